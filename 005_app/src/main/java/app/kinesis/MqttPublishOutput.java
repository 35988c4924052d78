/*
 * Collects the MQTT publishes a Kinesis-to-MQTT transformer produces. Builders come from the
 * shared PublishBuilderSource and are stamped with the trace context captured at construction, so
 * each publish built here carries that context. setPublishes stores the finished list and
 * getPublishes reads it back.
 */
package app.kinesis;

import com.google.common.collect.ImmutableList;
import com.hivemq.extension.sdk.api.services.builder.PublishBuilder;
import com.hivemq.extension.sdk.api.services.builders.publish.EnterprisePublishBuilder;
import com.hivemq.extension.sdk.api.services.publish.Publish;
import com.hivemq.extensions.amazon.kinesis.api.transformers.KinesisToMqttOutput;
import com.hivemq.platform.sdk.api.services.publish.PlatformPublish;

import app.publish.PublishBuilderSource;

import io.opentelemetry.context.Context;

import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MqttPublishOutput implements KinesisToMqttOutput {

  private final @NotNull PublishBuilderSource publishBuilderSource;
  private final @Nullable Context traceContext;
  private @NotNull ImmutableList<Publish> publishes = ImmutableList.of();

  public MqttPublishOutput(
          final @NotNull PublishBuilderSource publishBuilderSource,
          final @Nullable Context traceContext) {

    this.publishBuilderSource = publishBuilderSource;
    this.traceContext = traceContext;
  }

  public @NotNull EnterprisePublishBuilder createEnterprisePublishBuilder(){
    // The trace context may be null and is passed to the builder as is.
    return publishBuilderSource.newPublishBuilder().traceContext(traceContext);
  }

  @Override
  public void setPublishes(@NotNull List<@NotNull Publish> publishes) {
    Objects.requireNonNull(publishes, "The 'publishes' must not be null.");
    ImmutableList<Publish> immutableList = ImmutableList.copyOf(publishes);
    for (Publish publish : immutableList) {
      // A single element that is not a PlatformPublish rejects the whole list and keeps the
      // previously stored publishes.
      if (!(publish instanceof PlatformPublish)){
        throw new IllegalArgumentException("At least one passed 'publish' was not created by the builder.");
      }
    }

    this.publishes = immutableList;
  }

  public @NotNull ImmutableList<Publish> getPublishes() {
    return publishes;
  }

  @Override
  public @NotNull PublishBuilder newPublishBuilder() {
    // Delegates so that the plain SDK builder also carries the trace context.
    return createEnterprisePublishBuilder();
  }
}
