package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

import java.util.List;
import java.util.Set;

import lombok.Data;

/** Inventory record of a hypervisor manager as the server keeps it. */
@Data
public class Network {
    private String guid;
    private String name;
    /** The network's id on the hypervisor manager. */
    private String uuid;
    private NameAndGuid hypervisorManager;
    private boolean present;
    private List<Subnet> subnets;
    /** The projects a network that is not shared belongs to. */
    private Set<NameAndGuid> projects;
}
