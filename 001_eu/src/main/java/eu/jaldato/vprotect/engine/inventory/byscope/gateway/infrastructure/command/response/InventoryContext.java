package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response;

import eu.jaldato.vprotect.engine.api.enums.TaskType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;
import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * One scoped inventory command: what to sync (scope and external ids), where (hypervisor manager,
 * authentication domain) and for which tasks. A connector may come with it; the fetchers then use
 * it instead of logging in.
 */
@Getter
@Builder(toBuilder = true)
public class InventoryContext {
    private final ScopeEnum scope;
    private final List<String> externalIds;
    private final List<String> tasks;
    private final TaskType taskType;
    private final HypervisorManagerContext hvm;
    private final AuthenticationContext authenticationDomain;
    private final ToggleClient toggleClient;
    private final OpenstackConnectorProvider openstackConnector;
    /** The project whose entities are being sent. */
    @Setter
    private String currentProjectExternalId;
}
