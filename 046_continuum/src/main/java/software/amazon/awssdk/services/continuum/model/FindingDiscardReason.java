/*
 * Maps the service's string codes for why a finding was discarded to ten known constants. Any
 * other non-null code becomes UNKNOWN_TO_SDK_VERSION, so an unlisted code still parses.
 */
package software.amazon.awssdk.services.continuum.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

public enum FindingDiscardReason {
    SCANNER_VALIDATED_FALSE_POSITIVE("SCANNER_VALIDATED_FALSE_POSITIVE"),

    SCANNER_NEEDS_REVIEW("SCANNER_NEEDS_REVIEW"),

    FALSE_POSITIVE_VALIDATED_AGAINST_CONTEXT("FALSE_POSITIVE_VALIDATED_AGAINST_CONTEXT"),

    DUPLICATE_OF_OPEN_ISSUE("DUPLICATE_OF_OPEN_ISSUE"),

    DUPLICATE_OF_CLOSED_ISSUE("DUPLICATE_OF_CLOSED_ISSUE"),

    COMPENSATING_CONTROL_PRESENT("COMPENSATING_CONTROL_PRESENT"),

    OUT_OF_SCOPE("OUT_OF_SCOPE"),

    INSUFFICIENT_EVIDENCE("INSUFFICIENT_EVIDENCE"),

    PROCESSING_FAILED("PROCESSING_FAILED"),

    SOURCE_REPO_NOT_FOUND("SOURCE_REPO_NOT_FOUND"),

    UNKNOWN_TO_SDK_VERSION(null);

    private static final Map<String, FindingDiscardReason> VALUE_MAP = EnumUtils.uniqueIndex(FindingDiscardReason.class,
            FindingDiscardReason::toString);

    /**
     * Holds the wire string for each constant and is null only for UNKNOWN_TO_SDK_VERSION, whose
     * toString therefore returns "null" through String.valueOf.
     */
    private final String value;

    private FindingDiscardReason(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public static FindingDiscardReason fromValue(String value) {
        // Null input maps to null, so callers must treat an absent code separately from
        // UNKNOWN_TO_SDK_VERSION.
        if (value == null) {
            return null;
        }
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    public static Set<FindingDiscardReason> knownValues() {
        // Ten constants remain after the removal, in a set that is built fresh on each call and
        // can be modified.
        Set<FindingDiscardReason> knownValues = EnumSet.allOf(FindingDiscardReason.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
