/*
 * Init input for a Kinesis-to-MQTT transformer, carrying only the shared custom settings and
 * metric registry with no per-record data.
 */
package app.kinesis;

import com.codahale.metrics.MetricRegistry;
import com.hivemq.extensions.amazon.kinesis.api.model.CustomSettings;
import com.hivemq.extensions.amazon.kinesis.api.transformers.KinesisToMqttInitInput;

import org.jetbrains.annotations.NotNull;

public class KinesisToMqttInit extends ExtensionInput implements KinesisToMqttInitInput {

  public KinesisToMqttInit(
          final @NotNull CustomSettings customSettings,
          final @NotNull MetricRegistry metricRegistry) {

    super(customSettings, metricRegistry);
  }
}
