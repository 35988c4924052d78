/*
 * Immutable value describing one named forwarding: a set of topics, a strategy, optional AWS
 * credential profile extras and an optional description. Equality and hashing cover all five
 * fields, so two forwardings built from equal parts are interchangeable as set members or map
 * keys. The topics are compared as a set, so their insertion order never affects equality.
 */
package hak.forwarding;

import com.google.common.collect.ImmutableSet;

import java.util.Objects;

import hak.config.AwsCredentialProfile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class Forwarding {
    private final @NotNull String name;
    private final @NotNull ImmutableSet<String> topics;
    private final @NotNull ForwardingBase strategy;
    /**
     * Null when no credential profile is attached; equals and hashCode both treat null as a
     * distinct value, so a missing profile matches only another missing one.
     */
    private final @Nullable AwsCredentialProfile extras;
    private final @Nullable String description;

    public Forwarding(
            final @NotNull String name,
            final @NotNull ImmutableSet<String> topics,
            final @NotNull ForwardingBase strategy,
            final @Nullable AwsCredentialProfile extras,
            final @Nullable String description) {
        this.name = name;
        this.topics = topics;
        this.strategy = strategy;
        this.extras = extras;
        this.description = description;
    }


    public @NotNull String getName() {
        return this.name;
    }

    public @NotNull ImmutableSet<String> getTopics() {
        return this.topics;
    }

    public @NotNull ForwardingBase getStrategy() {
        return this.strategy;
    }

    public @Nullable AwsCredentialProfile getExtras() {
        return this.extras;
    }

    public @Nullable String getDescription() {
        return this.description;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof pattern rejects null and any non-Forwarding, but a subclass instance can
        // still compare equal because no exact class check is made.
        if (!(o instanceof final Forwarding that)) {
            return false;
        }

        if (!this.name.equals(that.name)) {
            return false;
        }
        if (!this.topics.equals(that.topics)) {
            return false;
        }
        if (!this.strategy.equals(that.strategy)) {
            return false;
        }
        if (!Objects.equals(this.extras, that.extras)) {
            return false;
        }
        return Objects.equals(this.description, that.description);
    }

    @Override
    public int hashCode() {
        // Folds the same five fields that equals compares, multiplying by 31 at each step; a null
        // extras or description adds 0, so equal objects always hash alike.
        int result = this.name.hashCode();
        result = 31 * result + this.topics.hashCode();
        result = 31 * result + this.strategy.hashCode();
        result = 31 * result + (this.extras != null ? this.extras.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        return result;
    }
}
