package eu.jaldato.vprotect.engine.shared.ceph;

import lombok.Data;
import lombok.NoArgsConstructor;

/** One snapshot of an RBD image as "rbd snap ls --format json" lists it. */
@Data
@NoArgsConstructor
public class CephSnapshot {
    private long id;
    private String name;
    private long size;
}
