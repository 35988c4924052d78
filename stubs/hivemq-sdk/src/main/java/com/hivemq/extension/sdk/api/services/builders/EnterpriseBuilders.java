/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.extension.sdk.api.services.builders;

import com.hivemq.extension.sdk.api.services.consumer.options.ConsumerOptions;

/** Builders of the enterprise SDK. */
public class EnterpriseBuilders {

    public static ConsumerOptions.Builder consumerOptions() {
        return new ConsumerOptions.Builder();
    }
}
