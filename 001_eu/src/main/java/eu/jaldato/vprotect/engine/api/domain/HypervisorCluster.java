package eu.jaldato.vprotect.engine.api.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

import lombok.Data;

/** A cluster (availability zone) of a hypervisor manager as the server keeps it. */
@Data
public class HypervisorCluster {
    private String guid;
    private String name;
    /** The cluster's id under its hypervisor manager. */
    private String uuid;
    private NameAndGuid hvManager;

    @JsonIgnore
    public NameAndGuid getNameAndGuid() {
        return new NameAndGuid(guid, name);
    }
}
