package eu.jaldato.vprotect.engine.api.domain;

import com.fasterxml.jackson.annotation.JsonIgnore;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

import java.net.URI;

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

    /** The one host the manager is reached at: the host of its API address. */
    @JsonIgnore
    public URI getSingleSourceHost() {
        return URI.create(url);
    }
}
