package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;

/** The subnet a restored port is to be placed in. */
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class OpenstackRestoreSubnet {
    private String externalId;
}
