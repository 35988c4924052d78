/*
 * Holds the custom settings and metric registry that each transformer input or init object built
 * on it hands out. Subclasses add their own per-call data next to these two shared values.
 */
package app.kinesis;

import com.codahale.metrics.MetricRegistry;
import com.hivemq.extensions.amazon.kinesis.api.model.CustomSettings;

import org.jetbrains.annotations.NotNull;

public class ExtensionInput {

  private final @NotNull CustomSettings customSettings;
  private final @NotNull MetricRegistry metricRegistry;

  public ExtensionInput(
          final @NotNull CustomSettings customSettings,
          final @NotNull MetricRegistry metricRegistry) {

    this.customSettings = customSettings;
    this.metricRegistry = metricRegistry;
  }

  public @NotNull CustomSettings getCustomSettings() {
    return customSettings;
  }

  public @NotNull MetricRegistry getMetricRegistry() {
    return metricRegistry;
  }
}
