package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import eu.jaldato.vprotect.engine.api.enums.HypervisorType;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** A compute host, with the owner and group of the VM files on it. */
@Getter
@Setter
@NoArgsConstructor
public class OpenstackHypervisor {
    private String guid;
    private String name;
    private String host;
    private HypervisorType type;
    private String vmOwner;
    private String vmOwningGroup;
}
