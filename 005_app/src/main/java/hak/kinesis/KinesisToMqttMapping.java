/*
 * Holds the topic list and publish attributes of one mapping processor, fixed at construction,
 * with equality by value over both.
 */
package hak.kinesis;

import com.google.common.collect.ImmutableList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

/**
 * A mapping processor of a kinesis-to-mqtt route: each record is published to every topic with
 * the configured publish attributes.
 */
@Unmodifiable
public class KinesisToMqttMapping extends PipelineSource {

    /**
     * Topic order is kept; ConfiguredPublishMapperTest expects the PUBLISH packets in this same
     * order.
     */
    private final @NotNull ImmutableList<String> topics;
    private final @NotNull PublishAttributes publishAttributes;

    public KinesisToMqttMapping(
            final @NotNull ImmutableList<String> topics,
            final @NotNull PublishAttributes publishAttributes) {
        this.topics = topics;
        this.publishAttributes = publishAttributes;
    }

    public @NotNull ImmutableList<String> getTopics() {
        return topics;
    }

    public @NotNull PublishAttributes getPublishAttributes() {
        return publishAttributes;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        // List equality is order-sensitive, so the same topics in another order make an unequal
        // mapping.
        return o instanceof final KinesisToMqttMapping that && topics.equals(that.topics)
                && publishAttributes.equals(that.publishAttributes);
    }

    @Override
    public int hashCode() {
        // Uses the two values that equals compares, so equal mappings always share the result
        // 31*topics+attributes.
        return 31 * topics.hashCode() + publishAttributes.hashCode();
    }
}
