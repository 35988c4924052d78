/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.platform.sdk.api.services.packets.publish;

import com.hivemq.extension.sdk.api.packets.publish.PublishPacket;

import io.opentelemetry.context.Context;

/** A PUBLISH packet with the trace context it arrived with (null when none). */
public interface PlatformPublishPacket extends PublishPacket {

    Context getTraceContext();
}
