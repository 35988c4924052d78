package software.amazon.awssdk.services.s3tables.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

/**
 * UNKNOWN_TO_SDK_VERSION has a null value. It stands for any string the service returns that none
 * of these constants matches.
 */
public enum MigrationState {
    NEW("new"),
    PLANNING("planning"),
    PENDING_REVIEW("pendingReview"),
    QUEUED("queued"),
    MIGRATING("migrating"),
    SUCCEEDED("succeeded"),
    FAILED("failed"),
    CANCELLING("cancelling"),
    CANCELLED("cancelled"),
    UNKNOWN_TO_SDK_VERSION(null);

    private final String value;

    private MigrationState(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // String.valueOf turns the null value of UNKNOWN_TO_SDK_VERSION into the text "null"
        // instead of throwing.
        return String.valueOf(value);
    }

    /**
     * The map is keyed by toString(). UNKNOWN_TO_SDK_VERSION is indexed under "null", so a raw
     * "null" string maps to it.
     */
    private static final Map<String, MigrationState> VALUE_MAP = EnumUtils.uniqueIndex(MigrationState.class,
            MigrationState::toString);

    /**
     * Use this in place of valueOf to convert the raw string returned by the service into the enum value.
     * 
     * @param value
     *        real value
     * @return MigrationState corresponding to the value
     */
    public static MigrationState fromValue(String value) {
        // A null input returns null, not UNKNOWN_TO_SDK_VERSION. Matching is exact and
        // case-sensitive, so "New" is treated as unknown.
        if (value == null) {
            return null;
        }
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    /**
     * Returns a {@link Set} of defined values for this enum. It does not contain UNKNOWN_TO_SDK_VERSION type.
     */
    public static Set<MigrationState> knownValues() {
        // A new EnumSet is built on every call, so callers may modify the result freely.
        Set<MigrationState> knownValues = EnumSet.allOf(MigrationState.class);
        knownValues.remove(MigrationState.UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
