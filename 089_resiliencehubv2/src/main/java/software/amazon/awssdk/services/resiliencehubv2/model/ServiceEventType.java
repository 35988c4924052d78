/*
 * Maps the service's event type strings to enum constants and back, with UNKNOWN_TO_SDK_VERSION
 * standing for any string this enum does not list. Each constant's wire text is kept in value and
 * returned by toString. VALUE_MAP indexes every constant by that text so fromValue can look
 * strings up. knownValues leaves out the fallback so callers see only the named types.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

public enum ServiceEventType {
    SERVICE_CREATED("SERVICE_CREATED"),

    SERVICE_DELETED("SERVICE_DELETED"),

    SERVICE_SYSTEM_ASSOCIATED("SERVICE_SYSTEM_ASSOCIATED"),

    SERVICE_SYSTEM_DISASSOCIATED("SERVICE_SYSTEM_DISASSOCIATED"),

    SERVICE_RESOURCES_ASSOCIATED("SERVICE_RESOURCES_ASSOCIATED"),

    SERVICE_RESOURCES_DISASSOCIATED("SERVICE_RESOURCES_DISASSOCIATED"),

    SERVICE_WORKFLOW_UPDATED("SERVICE_WORKFLOW_UPDATED"),

    SERVICE_INPUT_SOURCES_UPDATED("SERVICE_INPUT_SOURCES_UPDATED"),

    SERVICE_POLICY_ASSOCIATED("SERVICE_POLICY_ASSOCIATED"),

    SERVICE_POLICY_DISASSOCIATED("SERVICE_POLICY_DISASSOCIATED"),

    SERVICE_FUNCTION_CREATED("SERVICE_FUNCTION_CREATED"),

    SERVICE_FUNCTION_UPDATED("SERVICE_FUNCTION_UPDATED"),

    SERVICE_FUNCTION_DELETED("SERVICE_FUNCTION_DELETED"),

    SERVICE_FUNCTION_RESOURCES_ADDED("SERVICE_FUNCTION_RESOURCES_ADDED"),

    SERVICE_FUNCTION_RESOURCES_REMOVED("SERVICE_FUNCTION_RESOURCES_REMOVED"),

    SERVICE_ACHIEVABILITY_UPDATED("SERVICE_ACHIEVABILITY_UPDATED"),

    ASSERTION_CREATED("ASSERTION_CREATED"),

    ASSERTION_UPDATED("ASSERTION_UPDATED"),

    ASSERTION_DELETED("ASSERTION_DELETED"),

    /**
     * Has a null wire value, so its toString gives the text "null".
     */
    UNKNOWN_TO_SDK_VERSION(null);

    /**
     * Built once when the class loads, keyed by toString, so it also holds the key "null" for
     * UNKNOWN_TO_SDK_VERSION.
     */
    private static final Map<String, ServiceEventType> VALUE_MAP = EnumUtils.uniqueIndex(ServiceEventType.class, t -> t.toString());

    private final String value;

    private ServiceEventType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Use this in place of valueOf to convert the raw string returned by the service into the enum value.
     *
     * @param value real value
     * @return ServiceEventType corresponding to the value
     */
    public static ServiceEventType fromValue(String value) {
        // Null input gives null, not the fallback: fromValue(null) is null,
        // fromValue("ASSERTION_CREATED") is ASSERTION_CREATED, and fromValue("NEW_KIND") is
        // UNKNOWN_TO_SDK_VERSION.
        if (value == null) {
            return null;
        }
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    public static Set<ServiceEventType> knownValues() {
        // A fresh EnumSet is made on each call, so callers may change it; after the removal it
        // holds the 19 named constants.
        Set<ServiceEventType> knownValues = EnumSet.allOf(ServiceEventType.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
