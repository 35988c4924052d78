/*
 * Init input for an MQTT-to-Kinesis transformer, carrying only the shared custom settings and
 * metric registry with no per-message data.
 */
package app.kinesis;

import com.codahale.metrics.MetricRegistry;
import com.hivemq.extensions.amazon.kinesis.api.model.CustomSettings;
import com.hivemq.extensions.amazon.kinesis.api.transformers.MqttToKinesisInitInput;

import org.jetbrains.annotations.NotNull;

public class MqttToKinesisInit extends ExtensionInput implements MqttToKinesisInitInput {

  public MqttToKinesisInit(
          final @NotNull CustomSettings customSettings,
          final @NotNull MetricRegistry metricRegistry) {

    super(customSettings, metricRegistry);
  }
}
