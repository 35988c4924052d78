/*
 * Carries what the node needs to sign in to Keystone in one domain and region, except the
 * password, which the repository serves separately.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** A Keystone domain with the user the node signs in with. */
@Getter
@Setter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OpenstackAuthenticationDomain {
    private String guid;
    private String name;
    /** The domain id in Keystone. */
    private String domainId;
    private String user;
    private String defaultProjectName;
    private String region;
    private NameAndGuid hvManager;
    private boolean usedForAuthentication;

    /**
     * JsonIgnore keeps this derived pair out of JSON; it is built fresh from guid and name on each
     * call.
     */
    @JsonIgnore
    public NameAndGuid getNameAndGuid() {
        return new NameAndGuid(guid, name);
    }
}
