package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class OpenstackVmFlavor {
    private String guid;
    private String name;
    /** "<flavor id>:<hypervisor manager guid>". */
    private String uuid;
    /** In bytes. */
    private long ram;
    private int vcpus;
    private long totalDiskSpace;
}
