package software.amazon.awssdk.services.agentregistrycontrol.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

public enum RegistryStatus {
    CREATING("CREATING"),

    READY("READY"),

    UPDATING("UPDATING"),

    CREATE_FAILED("CREATE_FAILED"),

    UPDATE_FAILED("UPDATE_FAILED"),

    DELETING("DELETING"),

    DELETE_FAILED("DELETE_FAILED"),

    /**
     * Has no wire value. Its toString gives "null" through String.valueOf.
     */
    UNKNOWN_TO_SDK_VERSION(null);

    private final String value;

    RegistryStatus(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Built from toString after every constant exists. Lookups are exact and case-sensitive.
     */
    private static final Map<String, RegistryStatus> VALUE_MAP = EnumUtils.uniqueIndex(RegistryStatus.class, e -> e.toString());

    /**
     * Use this in place of {@link #valueOf(String)} when unknown values should map to {@link #UNKNOWN_TO_SDK_VERSION}.
     *
     * @param value
     *        Real value
     * @return RegistryStatus corresponding to the value, or null if the value is null
     */
    public static RegistryStatus fromValue(String value) {
        // Null gives null, while any unmatched string, such as "ready", gives
        // UNKNOWN_TO_SDK_VERSION.
        if (value == null) {
            return null;
        }
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    /**
     * Return the set of known values for EnumSet or EnumMap building.
     *
     * @return Enums which have a corresponding string value. {@link #UNKNOWN_TO_SDK_VERSION} is not included in this set.
     */
    public static Set<RegistryStatus> knownValues() {
        // Returns a fresh mutable set on each call, so callers may change it.
        Set<RegistryStatus> knownValues = EnumSet.allOf(RegistryStatus.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
