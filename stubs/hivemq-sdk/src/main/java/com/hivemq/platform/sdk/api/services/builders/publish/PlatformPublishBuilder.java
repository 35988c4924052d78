/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.platform.sdk.api.services.builders.publish;

import com.hivemq.extension.sdk.api.packets.general.Qos;
import com.hivemq.extension.sdk.api.packets.publish.PayloadFormatIndicator;
import com.hivemq.extension.sdk.api.services.builders.publish.EnterprisePublishBuilder;
import com.hivemq.platform.sdk.api.services.publish.PlatformPublish;

import io.opentelemetry.context.Context;

import java.nio.ByteBuffer;

/** Publish builder of the platform; every setter returns this type and build() a PlatformPublish. */
public interface PlatformPublishBuilder extends EnterprisePublishBuilder {

    @Override PlatformPublishBuilder traceContext(Context traceContext);
    @Override PlatformPublishBuilder topic(String topic);
    @Override PlatformPublishBuilder payload(ByteBuffer payload);
    @Override PlatformPublishBuilder qos(Qos qos);
    @Override PlatformPublishBuilder retain(boolean retain);
    @Override PlatformPublishBuilder contentType(String contentType);
    @Override PlatformPublishBuilder responseTopic(String responseTopic);
    @Override PlatformPublishBuilder correlationData(ByteBuffer correlationData);
    @Override PlatformPublishBuilder payloadFormatIndicator(PayloadFormatIndicator indicator);
    @Override PlatformPublishBuilder messageExpiryInterval(long interval);
    @Override PlatformPublishBuilder userProperty(String name, String value);
    @Override PlatformPublish build();
}
