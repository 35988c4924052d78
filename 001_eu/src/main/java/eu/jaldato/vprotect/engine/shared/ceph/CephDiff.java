package eu.jaldato.vprotect.engine.shared.ceph;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One changed extent of an RBD image between two snapshots, as "rbd diff --format json" lists it:
 * offset and length in bytes, and whether the extent holds data ("true") or was discarded.
 */
@Data
@NoArgsConstructor
public class CephDiff {
    private long offset;
    private long length;
    private String exists;
}
