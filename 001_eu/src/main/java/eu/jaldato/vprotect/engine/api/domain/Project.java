package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/** Inventory record of a hypervisor manager as the server keeps it. */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class Project {
    private String guid;
    private String name;
    /** The project's id in the hypervisor manager. */
    private String uuid;
    private NameAndGuid sourceAuthenticationDomain;
    private boolean active;
    private NameAndGuid hvManager;
}
