package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** A hypervisor manager (oVirt/RHV engine, vCenter, OpenStack) as the server keeps it. */
@Getter
@Setter
@NoArgsConstructor
public class HypervisorManager extends NameAndGuid {
    /** The manager's API address. */
    private String url;

    public HypervisorManager(String name, String guid) {
        super(name, guid);
    }
}
