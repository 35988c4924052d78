/*
 * Maps severity-adjustment strings to enum constants. Each constant except the unknown marker
 * carries its wire string. fromValue looks a string up in a map keyed by toString. It returns null
 * for null and UNKNOWN_TO_SDK_VERSION for any unmatched string.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

public enum FindingSeverityAdjustment {
    CRITICAL("CRITICAL"),

    HIGH("HIGH"),

    MEDIUM("MEDIUM"),

    LOW("LOW"),

    INFORMATIONAL("INFORMATIONAL"),

    UNCHANGED("UNCHANGED"),

    UNKNOWN_TO_SDK_VERSION(null);

    private static final Map<String, FindingSeverityAdjustment> VALUE_MAP = EnumUtils
            .uniqueIndex(FindingSeverityAdjustment.class, FindingSeverityAdjustment::toString);

    private final String value;

    FindingSeverityAdjustment(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // String.valueOf turns the null value of UNKNOWN_TO_SDK_VERSION into the text "null",
        // which becomes that constant's key in VALUE_MAP.
        return String.valueOf(this.value);
    }

    public static FindingSeverityAdjustment fromValue(String value) {
        if (value == null) {
            return null;
        }
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    public static Set<FindingSeverityAdjustment> knownValues() {
        // EnumSet.allOf builds a fresh mutable set on each call, so the removal below affects only
        // this caller's copy.
        Set<FindingSeverityAdjustment> knownValues = EnumSet.allOf(FindingSeverityAdjustment.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
