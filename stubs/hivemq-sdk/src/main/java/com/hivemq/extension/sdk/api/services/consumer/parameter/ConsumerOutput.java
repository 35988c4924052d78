/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.extension.sdk.api.services.consumer.parameter;

import com.hivemq.extension.sdk.api.async.Async;

/** Lets a consumer finish asynchronously or hand the message back. */
public interface ConsumerOutput {

    Async<ConsumerOutput> async();

    void cancelConsumption();
}
