package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

import java.util.ArrayList;
import java.util.List;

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
    /** The projects a private flavor is shared with; none for a public one. */
    private List<NameAndGuid> projects = new ArrayList<>();

    @JsonIgnore
    public List<String> getProjectGuids() {
        return projects.stream().map(NameAndGuid::getGuid).toList();
    }
}
