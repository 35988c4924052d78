package eu.jaldato.vprotect.engine.api.domain;

import lombok.Data;

/** Inventory record of a hypervisor manager as the server keeps it. */
@Data
public class SecurityGroup {
    private String guid;
    private String name;
}
