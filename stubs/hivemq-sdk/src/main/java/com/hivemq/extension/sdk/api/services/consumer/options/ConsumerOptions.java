/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.extension.sdk.api.services.consumer.options;

import java.util.List;

/** Options of a shared-subscription consumer: the topic filters it consumes. */
public final class ConsumerOptions {

    private final List<String> topicFilters;

    private ConsumerOptions(final List<String> topicFilters) {
        this.topicFilters = topicFilters;
    }

    public List<String> getTopicFilters() {
        return topicFilters;
    }

    public static final class Builder {
        private List<String> topicFilters = List.of();

        public Builder topicFilters(final String... filters) {
            this.topicFilters = List.of(filters);
            return this;
        }

        public ConsumerOptions build() {
            if (topicFilters.isEmpty()) {
                throw new IllegalStateException("at least one topic filter is required");
            }
            return new ConsumerOptions(topicFilters);
        }
    }
}
