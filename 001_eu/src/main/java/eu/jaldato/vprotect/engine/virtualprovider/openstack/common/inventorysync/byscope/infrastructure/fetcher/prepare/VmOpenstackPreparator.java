/*
 * Prepares a VM scope by fetching, one at a time and with details, each external id named in the
 * inventory context, then wrapping the results in a PrepareStepOutput.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.prepare;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;

/** The VMs the command names by external id, with their details. */
public class VmOpenstackPreparator implements OpenstackPreparator {

    private final InventoryContext context;
    private final OpenstackConnectorProvider connector;

    public VmOpenstackPreparator(InventoryContext context, OpenstackConnectorProvider connector) {
        this.context = context;
        this.connector = connector;
    }

    @Override
    public PrepareStepOutput prepare() {
        // Makes one detailed remote call per id, in the context's order, so a duplicated id is
        // fetched twice and appears twice in the output.
        return PrepareStepOutput.of(context.getExternalIds().stream()
                .map(id -> connector.server().getDetailed(id, context.getHvm().getType())).toList());
    }
}
