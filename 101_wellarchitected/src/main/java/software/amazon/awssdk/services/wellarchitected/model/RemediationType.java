/*
 * Lists the remediation types as constants carrying their wire strings, and maps strings back to
 * constants with a fallback for unlisted values.
 */
package software.amazon.awssdk.services.wellarchitected.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

public enum RemediationType {
    AUTO_REMEDIATION("AUTO_REMEDIATION"),

    CONSOLE("CONSOLE"),

    CLI("CLI"),

    SDK("SDK"),

    IAC("IAC"),

    MCP("MCP"),

    /**
     * Its null value makes toString return the text "null".
     */
    UNKNOWN_TO_SDK_VERSION(null);

    private static final Map<String, RemediationType> VALUE_MAP = EnumUtils.uniqueIndex(RemediationType.class,
            RemediationType::toString);

    private final String value;

    RemediationType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    public static RemediationType fromValue(String value) {
        if (value == null) {
            return null;
        }
        // A null input gives null; any string not among the six named types gives
        // UNKNOWN_TO_SDK_VERSION.
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    public static Set<RemediationType> knownValues() {
        // A new set is built on each call, and the unknown marker is left out.
        Set<RemediationType> knownValues = EnumSet.allOf(RemediationType.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
