/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.platform.sdk.api.services.health.api;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Health of one component: a status and details. */
public final class HealthComponent {

    private final HealthStatus status;
    private final Map<String, Object> details;

    private HealthComponent(final HealthStatus status, final Map<String, Object> details) {
        this.status = status;
        this.details = details;
    }

    public HealthStatus getStatus() {
        return status;
    }

    public Map<String, Object> getDetails() {
        return details;
    }

    @Override
    public String toString() {
        return status + " " + details;
    }

    public static final class Builder {
        private HealthStatus status = HealthStatus.UP;
        private final Map<String, Object> details = new LinkedHashMap<>();

        public Builder status(final HealthStatus status) {
            this.status = status;
            return this;
        }

        public Builder detail(final String name, final Object value) {
            details.put(name, value);
            return this;
        }

        public HealthComponent build() {
            return new HealthComponent(status, Collections.unmodifiableMap(new LinkedHashMap<>(details)));
        }
    }
}
