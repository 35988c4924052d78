/*
 * Builds the options for a broker message consumer so that it receives only publishes whose topics
 * match the given topic filters, using the enterprise SDK builder.
 */
package app.consumer;

import com.hivemq.extension.sdk.api.services.builders.EnterpriseBuilders;
import com.hivemq.extension.sdk.api.services.consumer.options.ConsumerOptions;

import org.jetbrains.annotations.NotNull;

public class ConsumerOptionsFactory {

    public @NotNull ConsumerOptions buildConsumerOptions(final @NotNull String... filters) {
        return EnterpriseBuilders.consumerOptions()
                .topicFilters(filters)
                .build();
    }
}
