/*
 * Assisted factory that creates StreamClients for a given RouteConfig.
 */
package app.kinesis2;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface StreamClientsFactory {

    @NotNull StreamClients create(final @NotNull RouteConfig routeConfig);
}
