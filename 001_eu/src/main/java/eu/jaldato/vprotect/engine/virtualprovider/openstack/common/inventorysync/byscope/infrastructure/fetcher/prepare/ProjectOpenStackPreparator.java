/*
 * Prepares a project scope by listing the servers the connector's session returns for the
 * hypervisor manager's type and wrapping them with PrepareStepOutput.of.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.prepare;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;

/** The VMs the project's session lists (the VM step keeps the target project's). */
public class ProjectOpenStackPreparator implements OpenstackPreparator {

    private final InventoryContext context;
    private final OpenstackConnectorProvider connector;

    public ProjectOpenStackPreparator(InventoryContext context, OpenstackConnectorProvider connector) {
        this.context = context;
        this.connector = connector;
    }

    @Override
    public PrepareStepOutput prepare() {
        // Nothing is filtered by project here; every server the session lists becomes part of the
        // scope.
        return PrepareStepOutput.of(connector.server().list(context.getHvm().getType()));
    }
}
