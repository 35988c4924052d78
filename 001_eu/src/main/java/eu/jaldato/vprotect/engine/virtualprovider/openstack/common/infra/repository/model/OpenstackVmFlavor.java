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
    private int ram;
    private int vcpus;
    private long totalDiskSpace;
}
