package eu.jaldato.vprotect.engine.api.domain.protectedentities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/** A virtual machine and the kind of hypervisor manager it lives in. */
@Getter
@Setter
public class VirtualMachine extends ProtectedEntity {
    private HypervisorManagerType hvmType;
    /** The machine's id in its hypervisor manager. */
    private String uuid;
    private eu.jaldato.vprotect.engine.api.enums.VmExportImportMode vmExportImportMode;
    /** The OpenStack project the machine belongs to. */
    private NameAndGuid project;
    private NameAndGuid hypervisorManager;
    private List<String> tags;
    private NameAndGuid hvCluster;
    private NameAndGuid hypervisor;
    private NameAndGuid accessKey;
    private NameAndGuid vmFlavor;
    /** The flavor's values; RAM and disk in bytes. */
    private Integer flavorVcpus;
    private Long flavorRam;
    private Long flavorDisk;
    private String flavorName;

    @JsonIgnore
    public NameGuidAndType getNameGuidAndType() {
        return new NameGuidAndType(getName(), getGuid(), getType());
    }

    public String getProjectName() {
        return project == null ? null : project.getName();
    }
}
