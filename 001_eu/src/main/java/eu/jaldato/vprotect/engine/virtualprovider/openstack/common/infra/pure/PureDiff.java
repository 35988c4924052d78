package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.pure;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One extent of a Pure volume snapshot as the array's volume diff lists it: offset and length in
 * bytes. Against a base snapshot it is a changed extent, without one an allocated extent.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class PureDiff {
    private long offset;
    private long length;
}
