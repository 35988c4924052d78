/*
 * Wraps one inbound Kinesis record together with the shared settings and metrics, so a
 * Kinesis-to-MQTT transformer receives all three through a single input object.
 */
package app.kinesis;

import com.codahale.metrics.MetricRegistry;
import com.hivemq.extensions.amazon.kinesis.api.model.CustomSettings;
import com.hivemq.extensions.amazon.kinesis.api.model.InboundKinesisRecord;
import com.hivemq.extensions.amazon.kinesis.api.transformers.KinesisToMqttInput;

import org.jetbrains.annotations.NotNull;

public final class InboundKinesisInput extends ExtensionInput implements KinesisToMqttInput {

  private final @NotNull InboundKinesisRecord inboundRecord;

  public InboundKinesisInput(
          final @NotNull CustomSettings customSettings,
          final @NotNull MetricRegistry metricRegistry,
          final @NotNull InboundKinesisRecord inboundRecord) {

    super(customSettings, metricRegistry);
    this.inboundRecord = inboundRecord;
  }

  /**
   * The record is stored as given and returned unchanged on every call.
   */
  @Override
  public @NotNull InboundKinesisRecord getInboundKinesisRecord() {
    return inboundRecord;
  }
}
