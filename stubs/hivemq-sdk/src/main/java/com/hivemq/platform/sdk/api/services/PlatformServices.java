/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.platform.sdk.api.services;

import com.hivemq.platform.sdk.api.services.health.PlatformHealthService;
import com.hivemq.platform.sdk.api.services.licensing.PlatformLicenseService;
import com.hivemq.platform.sdk.api.services.tracing.TracingService;

import java.util.Map;

/** Static access to the platform services; the host fills {@code services} (class name -> instance) before loading extensions. */
public class PlatformServices {

    private static Map<String, Object> services;

    public static TracingService tracingService() {
        return get(TracingService.class);
    }

    public static PlatformLicenseService platformLicenseService() {
        return get(PlatformLicenseService.class);
    }

    public static PlatformHealthService platformHealthService() {
        return get(PlatformHealthService.class);
    }

    private static <T> T get(final Class<T> type) {
        if (services == null || !services.containsKey(type.getName())) {
            throw new UnsupportedOperationException(type.getSimpleName() + " is not available from this host");
        }
        return type.cast(services.get(type.getName()));
    }
}
