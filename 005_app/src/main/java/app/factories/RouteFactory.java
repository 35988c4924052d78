/*
 * Dagger assisted factory that builds a RouteMetrics from a single string argument.
 */
package app.factories;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;

import app.metrics3.RouteMetrics;

@AssistedFactory
public interface RouteFactory {
    @NotNull
    RouteMetrics create(@NotNull String param);
}
