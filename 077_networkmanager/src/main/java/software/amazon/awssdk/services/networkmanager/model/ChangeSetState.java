package software.amazon.awssdk.services.networkmanager.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

/**
 * Service values not listed here parse to UNKNOWN_TO_SDK_VERSION through fromValue.
 */
public enum ChangeSetState {
    PENDING_GENERATION("PENDING_GENERATION"),
    FAILED_GENERATION("FAILED_GENERATION"),
    READY_TO_EXECUTE("READY_TO_EXECUTE"),
    EXECUTING("EXECUTING"),
    EXECUTION_SUCCEEDED("EXECUTION_SUCCEEDED"),
    OUT_OF_DATE("OUT_OF_DATE"),
    UNKNOWN_TO_SDK_VERSION(null);

    /**
     * Keys come from toString(), so wire values must stay distinct. The unknown constant occupies
     * the key "null".
     */
    private static final Map<String, ChangeSetState> VALUE_MAP = EnumUtils.uniqueIndex(ChangeSetState.class,
                                                                                        ChangeSetState::toString);

    private final String value;

    private ChangeSetState(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Use this in place of {@link #valueOf(String)} to look up the enum value whose {@link #toString()} matches the
     * specified string.
     *
     * @param value
     *        Value to look up.
     * @return The matching enum value, {@link #UNKNOWN_TO_SDK_VERSION} if none matches, or null if the value is null.
     */
    public static ChangeSetState fromValue(String value) {
        // Null maps to null, not to UNKNOWN_TO_SDK_VERSION.
        if (value == null) {
            return null;
        }
        // An exact, case-sensitive lookup. Any other string gives UNKNOWN_TO_SDK_VERSION.
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    /**
     * Returns a set of all the known {@link ChangeSetState}s, excluding {@link #UNKNOWN_TO_SDK_VERSION}.
     *
     * @return A set of the known {@link ChangeSetState}s
     */
    public static Set<ChangeSetState> knownValues() {
        // The set is fresh on each call and never contains UNKNOWN_TO_SDK_VERSION.
        Set<ChangeSetState> knownValues = EnumSet.allOf(ChangeSetState.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
