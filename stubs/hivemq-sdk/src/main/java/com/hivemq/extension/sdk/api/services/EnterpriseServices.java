/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.extension.sdk.api.services;

import com.hivemq.extension.sdk.api.services.consumer.ConsumerService;
import com.hivemq.extension.sdk.api.services.controlcenter.ControlCenterService;

import java.util.Map;

/** Static access to the enterprise services; the host fills {@code services} (class name -> instance) before loading extensions. */
public class EnterpriseServices {

    private static Map<String, Object> services;

    public static ConsumerService consumerService() {
        return get(ConsumerService.class);
    }

    public static ControlCenterService controlCenterService() {
        return get(ControlCenterService.class);
    }

    private static <T> T get(final Class<T> type) {
        if (services == null || !services.containsKey(type.getName())) {
            throw new UnsupportedOperationException(type.getSimpleName() + " is not available from this host");
        }
        return type.cast(services.get(type.getName()));
    }
}
