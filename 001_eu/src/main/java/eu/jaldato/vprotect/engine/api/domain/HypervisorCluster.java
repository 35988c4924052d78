package eu.jaldato.vprotect.engine.api.domain;

import lombok.Data;

/** A cluster (availability zone) of a hypervisor manager as the server keeps it. */
@Data
public class HypervisorCluster {
    private String guid;
    private String name;
}
