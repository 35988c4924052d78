/*
 * Lists the recommendation sources as constants that each carry their wire string, and maps
 * strings back to constants through a lookup table built from toString.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

public enum RecommendationSource {
    TRUSTED_ADVISOR("TRUSTED_ADVISOR"),

    COST_EXPLORER("COST_EXPLORER"),

    CLOUDWATCH("CLOUDWATCH"),

    WELL_ARCHITECTED_TOOL("WELL_ARCHITECTED_TOOL"),

    WELL_ARCHITECTED_AGENT("WELL_ARCHITECTED_AGENT"),

    CUSTOMER_IAC("CUSTOMER_IAC"),

    /**
     * Its value is null, so toString returns the text "null" through String.valueOf.
     */
    UNKNOWN_TO_SDK_VERSION(null);

    private static final Map<String, RecommendationSource> VALUE_MAP = EnumUtils.uniqueIndex(RecommendationSource.class,
            RecommendationSource::toString);

    private final String value;

    RecommendationSource(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public static RecommendationSource fromValue(String value) {
        if (value == null) {
            return null;
        }
        // A null input returns null, and a string not in the table returns UNKNOWN_TO_SDK_VERSION
        // instead of throwing.
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    public static Set<RecommendationSource> knownValues() {
        // A new EnumSet is made on each call, and UNKNOWN_TO_SDK_VERSION is removed from it,
        // leaving the six named sources.
        Set<RecommendationSource> knownValues = EnumSet.allOf(RecommendationSource.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
