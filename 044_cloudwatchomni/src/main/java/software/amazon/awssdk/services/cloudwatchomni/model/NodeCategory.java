package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

/**
 * Each constant carries the exact string the service uses; UNKNOWN_TO_SDK_VERSION holds null so
 * that no service string ever maps to it.
 */
public enum NodeCategory {
    GEN_AI_AGENT("GEN_AI_AGENT"),

    GEN_AI_MODEL("GEN_AI_MODEL"),

    DATABASE("DATABASE"),

    MESSAGING_QUEUE("MESSAGING_QUEUE"),

    COMPUTE("COMPUTE"),

    STORAGE("STORAGE"),

    NETWORK("NETWORK"),

    UNKNOWN_TO_SDK_VERSION(null);

    private final String value;

    /**
     * The index is keyed by toString, so UNKNOWN_TO_SDK_VERSION is indexed under the text "null",
     * which String.valueOf returns for it.
     */
    private static final Map<String, NodeCategory> VALUE_MAP = EnumUtils.uniqueIndex(NodeCategory.class,
                                                                                     NodeCategory::toString);

    NodeCategory(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Use this in place of valueOf to convert the raw string returned by the service into the enum value.
     *
     * @param value
     *        real value
     * @return NodeCategory corresponding to the value
     */
    public static NodeCategory fromValue(String value) {
        // Null stays null, while any non-null string not listed here, such as a newer category,
        // becomes UNKNOWN_TO_SDK_VERSION instead of throwing as valueOf would.
        if (value == null) {
            return null;
        }
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    /**
     * Returns all enum values except {@link #UNKNOWN_TO_SDK_VERSION}.
     */
    public static Set<NodeCategory> knownValues() {
        // A fresh EnumSet is built on each call, so callers may change the result.
        Set<NodeCategory> knownValues = EnumSet.allOf(NodeCategory.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
