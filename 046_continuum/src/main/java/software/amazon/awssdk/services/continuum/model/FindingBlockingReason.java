/*
 * Maps the service's string codes for why a finding is blocked to seven known constants, with
 * UNKNOWN_TO_SDK_VERSION covering any code not listed here.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

public enum FindingBlockingReason {
    UNREACHABLE("UNREACHABLE"),

    PROTECTED("PROTECTED"),

    MISCLASSIFIED("MISCLASSIFIED"),

    EXCLUDED("EXCLUDED"),

    NOT_FEASIBLE("NOT_FEASIBLE"),

    RISK_MITIGATED("RISK_MITIGATED"),

    NONE("NONE"),

    UNKNOWN_TO_SDK_VERSION(null);

    /**
     * Keyed by toString, so the null-valued constant sits under the string "null"; fromValue falls
     * back to that same constant anyway.
     */
    private static final Map<String, FindingBlockingReason> VALUE_MAP = EnumUtils.uniqueIndex(FindingBlockingReason.class,
            FindingBlockingReason::toString);

    private final String value;

    private FindingBlockingReason(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public static FindingBlockingReason fromValue(String value) {
        // A null code gives null, not UNKNOWN_TO_SDK_VERSION, while an unlisted code such as
        // "OTHER" gives UNKNOWN_TO_SDK_VERSION.
        if (value == null) {
            return null;
        }
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    public static Set<FindingBlockingReason> knownValues() {
        // A new EnumSet is built on each call, so callers may change it without affecting later
        // results.
        Set<FindingBlockingReason> knownValues = EnumSet.allOf(FindingBlockingReason.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
