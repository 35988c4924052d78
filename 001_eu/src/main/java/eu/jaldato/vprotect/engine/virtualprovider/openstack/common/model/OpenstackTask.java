package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

/** What the OpenStack layer reads of the node's task: the domain it signs in with and a restore's target project. */
@Getter
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class OpenstackTask {
    private String guid;
    private OpenstackAuthenticationDomain authenticationDomain;
    /** The project a restore goes to; null for other tasks. */
    private NameAndGuid restoreProject;

    public String getRestoreProjectInternalId() {
        return restoreProject == null ? null : restoreProject.getGuid();
    }
}
