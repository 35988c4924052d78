package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/** Inventory record of a hypervisor manager as the server keeps it. */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class VmFlavor {
    private String guid;
    private String name;
    /** The flavor's id in the hypervisor manager. */
    private String uuid;
    /** RAM and disk (root and ephemeral) in bytes. */
    private long ram;
    private int vcpus;
    private long totalDiskSpace;
    private NameAndGuid hvManager;
    /** Public: usable by every project; otherwise only by the projects listed. */
    private Boolean shared;
    private String configuration;
    private Set<NameAndGuid> projects;
    private boolean present;
}
