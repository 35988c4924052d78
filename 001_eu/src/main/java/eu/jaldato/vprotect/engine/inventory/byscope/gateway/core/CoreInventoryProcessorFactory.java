/*
 * Chooses the fetching process for a scoped inventory command by its scope. Only
 * AUTHENTICATION_DOMAIN has one, built from the fetcher factory, the synchronizer, the command and
 * a new TaskValidator. Every other scope throws UnsupportedOperationException naming the scope.
 */
package eu.jaldato.vprotect.engine.inventory.byscope.gateway.core;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.synchronizer.Synchronizer;
import eu.jaldato.vprotect.engine.task.state.infrastructure.TaskValidator;

/** The fetch process of a scoped inventory command; a domain command runs its domain then each project's steps. */
final class CoreInventoryProcessorFactory {

    static InventoryProcess create(DataFetcherFactory dataFetcherProvider, Synchronizer synchronizer, InventoryContext command) {
        return switch (command.getScope()) {
            case AUTHENTICATION_DOMAIN -> OpenStackDomainCoreInventoryProcessor.of(dataFetcherProvider, synchronizer, command, new TaskValidator());
            default -> throw new UnsupportedOperationException("No inventory process in this build for scope " + command.getScope());
        };
    }

    /**
     * Private because the class has only a static method and is not meant to be instantiated.
     */
    private CoreInventoryProcessorFactory() {
    }
}
