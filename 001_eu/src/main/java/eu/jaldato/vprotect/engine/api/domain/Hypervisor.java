package eu.jaldato.vprotect.engine.api.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.HypervisorType;
import eu.jaldato.vprotect.engine.api.enums.StorageType;
import eu.jaldato.vprotect.engine.api.enums.VmExportImportMode;

import lombok.Data;

/** A hypervisor host known to the server. */
@Data
public class Hypervisor {
    private String guid;
    private String name;
    private String host;
    private HypervisorType type;
    /** How the VMs of this host are exported and imported unless a VM sets its own mode. */
    private VmExportImportMode vmExportImportMode;
    /** The user the node signs in with over SSH, and the key it uses. */
    private String user;
    private String sshKeyPath;
    private NameAndGuid hvManager;
    private StorageType storageType;
    private NameAndGuid cluster;

    @JsonIgnore
    public NameAndGuid getNameAndGuid() {
        return new NameAndGuid(guid, name);
    }
}
