package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** Where the node reaches a Pure array's API and the token it uses. */
@Getter
@Setter
@NoArgsConstructor
public class OpenstackPureSettings {
    private String url;
    private String apiToken;

    /** Both the address and the token are set. */
    public boolean isComplete() {
        return url != null && !url.isBlank() && apiToken != null && !apiToken.isBlank();
    }
}
