/*
 * One named step of a Pipeline, pairing a topic string with a TopicMode and a TopicFilter. All
 * four fields are required and take part in equality and hashing, which lets Pipeline's step set
 * drop duplicates.
 */
package hak.kinesis;

import java.util.Objects;

import hak.tracing.TopicFilter;
import hak.mode.TopicMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class PipelineStep {
    private final @NotNull String name;
    private final @NotNull String topic;
    /**
     * AllTopicsMode and SingleTopicMode are singletons without an equals override, so for them
     * mode equality is identity.
     */
    private final @NotNull TopicMode mode;
    private final @NotNull TopicFilter filter;

    public PipelineStep(
            final @NotNull String name,
            final @NotNull String topic,
            final @NotNull TopicMode mode,
            final @NotNull TopicFilter filter) {

        this.name = name;
        this.topic = topic;
        this.mode = mode;
        this.filter = filter;
    }


    public @NotNull String getName() {
        return this.name;
    }

    public @NotNull String getTopic() {
        return this.topic;
    }

    public @NotNull TopicMode getMode() {
        return this.mode;
    }

    public @NotNull TopicFilter getFilter() {
        return this.filter;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (this == o) {
            return true;
        }
        // Exact class check, so subclasses never compare equal to a plain PipelineStep.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final PipelineStep that = (PipelineStep) o;
        // Short-circuits on the first differing field, checking in the same order that hashCode
        // passes them.
        return this.name.equals(that.name) &&
                this.topic.equals(that.topic) &&
                this.mode.equals(that.mode) &&
                this.filter.equals(that.filter);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same four fields, so equal steps hash alike, as the ImmutableSet
        // in Pipeline requires.
        return Objects.hash(this.name, this.topic, this.mode, this.filter);
    }
}
