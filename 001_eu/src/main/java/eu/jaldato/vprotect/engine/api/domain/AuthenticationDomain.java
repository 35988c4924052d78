package eu.jaldato.vprotect.engine.api.domain;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/** A Keystone domain of a hypervisor manager, with the user the node signs in with, as the server keeps it. */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class AuthenticationDomain {
    private String guid;
    private String name;
    /** The domain id in Keystone. */
    private String domainId;
    private String user;
    private String defaultProjectName;
    private NameAndGuid hvManager;
    private boolean usedForAuthentication;
}
