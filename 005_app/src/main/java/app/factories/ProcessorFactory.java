/*
 * Assisted factory contract: createProcessor takes a non-null topic string and returns a non-null
 * RouteMetrics for it.
 */
package app.factories;

import app.metrics.RouteMetrics;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface ProcessorFactory {

  @NotNull RouteMetrics createProcessor(@NotNull String topic);
}
