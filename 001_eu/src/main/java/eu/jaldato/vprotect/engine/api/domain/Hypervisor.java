package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.enums.HypervisorType;

import lombok.Data;

/** A hypervisor host known to the server. */
@Data
public class Hypervisor {
    private String guid;
    private String name;
    private String host;
    private HypervisorType type;
}
