/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.extension.sdk.api.services.consumer;

import com.hivemq.extension.sdk.api.services.consumer.options.ConsumerOptions;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

/** Registers consumers that take PUBLISH messages off the broker's shared queues. */
public interface ConsumerService {

    CompletableFuture<Void> registerConsumer(String consumerId, ConsumerOptions options, Supplier<MessageConsumer> consumerSupplier);

    CompletableFuture<Void> removeConsumer(String consumerId);
}
