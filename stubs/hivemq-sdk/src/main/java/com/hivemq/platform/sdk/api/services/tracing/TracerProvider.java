/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.platform.sdk.api.services.tracing;

import io.opentelemetry.api.trace.Tracer;
import io.opentelemetry.context.Context;
import io.opentelemetry.context.propagation.TextMapGetter;

import java.util.function.Predicate;

/** The broker's tracer and its sampling decision for an incoming carrier. */
public interface TracerProvider {

    Tracer getTracer();

    /** Extracts the parent context from the carrier; the predicate says whether sampling is on for it. */
    <C> Context sample(C carrier, TextMapGetter<C> getter, Predicate<C> sampling);
}
