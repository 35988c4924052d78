/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.extension.sdk.api.services.builders.publish;

import com.hivemq.extension.sdk.api.services.builder.PublishBuilder;

import io.opentelemetry.context.Context;

/** Publish builder that also carries a trace context. */
public interface EnterprisePublishBuilder extends PublishBuilder {

    EnterprisePublishBuilder traceContext(Context traceContext);
}
