/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.platform.sdk.api.services.builders;

import com.hivemq.platform.sdk.api.services.builders.publish.PlatformPublishBuilder;
import com.hivemq.platform.sdk.api.services.health.api.HealthComponent;

import java.util.Map;
import java.util.function.Supplier;

/** Builders of the platform SDK; the host fills {@code builders} (class name -> supplier) before loading extensions. */
public class PlatformBuilders {

    private static Map<String, Supplier<Object>> builders;

    public static PlatformPublishBuilder publish() {
        if (builders == null || !builders.containsKey(PlatformPublishBuilder.class.getName())) {
            throw new UnsupportedOperationException("PlatformPublishBuilder is not available from this host");
        }
        return (PlatformPublishBuilder) builders.get(PlatformPublishBuilder.class.getName()).get();
    }

    public static HealthComponent.Builder healthComponent() {
        return new HealthComponent.Builder();
    }
}
