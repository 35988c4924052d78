/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.extension.sdk.api.services.consumer.parameter;

import com.hivemq.extension.sdk.api.packets.publish.PublishPacket;

/** The consumed PUBLISH. */
public interface ConsumerInput {

    PublishPacket getPublish();
}
