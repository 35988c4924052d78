/*
 * A mutable record of an OpenStack instance with Lombok accessors. Its project, flavor, hypervisor
 * and manager are held as name and guid pairs, and getNameAndGuid builds such a pair for the VM
 * itself.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** An OpenStack instance as the server keeps it. */
@Getter
@Setter
@NoArgsConstructor
public class OpenstackVirtualMachine {
    private String guid;
    private String name;
    /** The server id in Nova. */
    private String uuid;
    private NameAndGuid project;
    private String projectName;
    private NameAndGuid vmFlavor;
    private NameAndGuid hypervisor;
    private NameAndGuid hypervisorManager;
    private HypervisorManagerType hvmType;
    /**
     * A new instance counts as present until it is set otherwise; Lombok names the getter
     * isPresent for this boolean.
     */
    private boolean present = true;

    /**
     * Kept out of Jackson serialization, so the derived pair is not written as a property of its
     * own.
     */
    @JsonIgnore
    public NameAndGuid getNameAndGuid() {
        // Builds a new pair on each call from the current guid and name.
        return new NameAndGuid(guid, name);
    }
}
