package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

public enum IntegrationStatus {
    /**
     * <p>
     * Integration is active and operational
     * </p>
     */
    ACTIVE("ACTIVE"),
    /**
     * <p>
     * Integration has been deleted
     * </p>
     */
    DELETED("DELETED"),
    /**
     * <p>
     * Integration creation is pending
     * </p>
     */
    PENDING("PENDING"),
    /**
     * <p>
     * Integration is pending OAuth authorization
     * </p>
     */
    PENDING_OAUTH("PENDING_OAUTH"),
    /**
     * <p>
     * Integration has encountered an error
     * </p>
     */
    ERROR("ERROR"),
    /**
     * <p>
     * Integration creation failed
     * </p>
     */
    FAILED("FAILED"),
    /**
     * Returned by fromValue for any string not in the list below; its toString gives "null", and
     * knownValues leaves it out.
     */
    UNKNOWN_TO_SDK_VERSION(null);

    private final String value;

    IntegrationStatus(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * A null input gives null, not UNKNOWN_TO_SDK_VERSION, so callers must check both.
     */
    public static IntegrationStatus fromValue(String value) {
        if (value == null) {
            return null;
        }
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    private static final Map<String, IntegrationStatus> VALUE_MAP = EnumUtils.uniqueIndex(IntegrationStatus.class,
            IntegrationStatus::toString);

    /**
     * A new mutable EnumSet on each call, so callers may change it freely.
     */
    public static Set<IntegrationStatus> knownValues() {
        Set<IntegrationStatus> knownValues = EnumSet.allOf(IntegrationStatus.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
