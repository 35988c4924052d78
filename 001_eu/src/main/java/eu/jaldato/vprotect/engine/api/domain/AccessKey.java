package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

import java.util.List;

import lombok.Data;

/** Inventory record of a hypervisor manager as the server keeps it. */
@Data
public class AccessKey {
    private String guid;
    private String name;
    /** The user the key pair belongs to on the hypervisor manager. */
    private String userId;
    private List<NameAndGuid> projects;
}
