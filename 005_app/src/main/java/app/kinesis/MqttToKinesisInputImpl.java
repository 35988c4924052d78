/*
 * Hands an MQTT-to-Kinesis transformer the incoming PUBLISH packet along with the shared settings
 * and metrics.
 */
package app.kinesis;

import com.codahale.metrics.MetricRegistry;
import com.hivemq.extension.sdk.api.packets.publish.PublishPacket;
import com.hivemq.extensions.amazon.kinesis.api.model.CustomSettings;
import com.hivemq.extensions.amazon.kinesis.api.transformers.MqttToKinesisInput;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class MqttToKinesisInputImpl extends ExtensionInput implements MqttToKinesisInput {

  private final @NotNull PublishPacket publishPacket;

  /**
   * Argument order differs from the sibling inputs: packet, then metrics, then settings. The super
   * call reorders the last two, so callers must follow this order.
   */
  public MqttToKinesisInputImpl(
          final @NotNull PublishPacket publishPacket,
          final @NotNull MetricRegistry metricRegistry,
          final @NotNull CustomSettings customSettings) {

    super(customSettings, metricRegistry);
    this.publishPacket = publishPacket;
  }

  @Override
  public @NotNull PublishPacket getPublishPacket() {
    return publishPacket;
  }
}
