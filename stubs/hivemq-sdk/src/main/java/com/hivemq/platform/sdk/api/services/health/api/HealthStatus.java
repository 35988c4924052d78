/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.platform.sdk.api.services.health.api;

/** Health states. */
public enum HealthStatus {
    UP,
    DEGRADED
}
