package eu.jaldato.vprotect.engine.shared.ceph;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.NoArgsConstructor;

/** The cluster's and its pools' usage as "ceph df --format json" gives it. */
@Data
@NoArgsConstructor
public class CephStats {
    private Map<String, Object> stats;
    private List<Map<String, Object>> pools;
}
