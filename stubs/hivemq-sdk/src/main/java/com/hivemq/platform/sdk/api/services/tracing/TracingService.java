/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.platform.sdk.api.services.tracing;

/** Gives the broker's tracer provider, or null when tracing is off. */
public interface TracingService {

    TracerProvider getTracerProvider();
}
