/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.platform.sdk.api.services.health;

import com.hivemq.platform.sdk.api.services.health.api.HealthComponent;

import java.util.Map;
import java.util.function.Supplier;

/** Collects the health of the broker's components. */
public interface PlatformHealthService {

    void registerHealthCallback(Supplier<Map<String, HealthComponent>> callback);
}
