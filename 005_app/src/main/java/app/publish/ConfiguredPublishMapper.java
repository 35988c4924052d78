/*
 * Turns one Kinesis record into MQTT publishes according to a fixed mapping: for each configured
 * topic it builds a publish that carries the record's data as payload and the mapping's publish
 * attributes. The mapping object is also the route key that the base class's isForRoute compares.
 * Each topic gets a fresh builder from PublishBuilderSource, so no builder settings carry over
 * from one topic's publish to the next.
 */
package app.publish;

import com.hivemq.extension.sdk.api.services.publish.Publish;
import com.hivemq.platform.sdk.api.services.builders.publish.PlatformPublishBuilder;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import hak.kinesis.KinesisToMqttMapping;
import hak.kinesis.PublishAttributes;
import hak.kinesis.UserProperty;

import io.opentelemetry.context.Context;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.kinesis.retrieval.KinesisClientRecord;

public class ConfiguredPublishMapper extends PublishMapper {

    @NotNull
    private final KinesisToMqttMapping mappingConfig;
    @NotNull
    private final PublishBuilderSource publishBuilderSource;

    @AssistedInject
    public ConfiguredPublishMapper(
            @Assisted @NotNull final KinesisToMqttMapping mappingConfig,
            @NotNull final PublishBuilderSource publishBuilderSource) {
        super(mappingConfig);
        this.mappingConfig = mappingConfig;
        this.publishBuilderSource = publishBuilderSource;
    }

    @Override
    @NotNull
    public List<Publish> map(@NotNull final String streamName, @NotNull final KinesisClientRecord record, @Nullable final Context traceContext) {
        // Sized to the topic count because the loop produces exactly one publish per topic; an
        // empty topic list returns an empty list.
        final List<Publish> publishes = new ArrayList<>(this.mappingConfig.getTopics().size());
        final PublishAttributes publishAttributes = this.mappingConfig.getPublishAttributes();

        for (final String topic : mappingConfig.getTopics()) {
            final PlatformPublishBuilder publishBuilder = this.publishBuilderSource.newPublishBuilder()
                    .topic(topic)
                    .payload(record.data())
                    .qos(publishAttributes.getQos())
                    .retain(publishAttributes.isRetain())
                    .contentType(publishAttributes.getContentType())
                    .responseTopic(publishAttributes.getResponseTopic())
                    .correlationData(publishAttributes.getPayload())
                    .payloadFormatIndicator(publishAttributes.getPayloadFormatIndicator())
                    .traceContext(traceContext);

            // expiry values of 2^32 or more are not passed to the builder
            if(publishAttributes.getMessageExpiryInterval() < 4294967296L) {
                // MQTT 5 carries the expiry as a four-byte unsigned integer, so 4294967295 is the
                // largest value passed on; for 4294967296 the builder's messageExpiryInterval is
                // simply not called.
                publishBuilder.messageExpiryInterval(publishAttributes.getMessageExpiryInterval());
            }

            // User properties are added in their configured order and repeated on every topic's
            // publish.
            for (final UserProperty userProperty: publishAttributes.getUserProperties()) {
                publishBuilder.userProperty(userProperty.getName(), userProperty.getValue());
            }

            publishes.add(publishBuilder.build());
        }
        return publishes;
    }
}
