package software.amazon.awssdk.services.bedrockagentcore.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

/**
 * Status values carried as raw strings by the service. Compare against these constants after
 * fromValue.
 */
public enum PaymentIntentStatus {
    CREATED("CREATED"),
    INITIATED("INITIATED"),
    AUTHORIZED("AUTHORIZED"),
    PARTIALLY_CAPTURED("PARTIALLY_CAPTURED"),
    CAPTURED("CAPTURED"),
    FAILED("FAILED"),
    CANCELLED("CANCELLED"),
    SAVE_PENDING("SAVE_PENDING"),
    SAVED("SAVED"),
    SAVE_FAILED("SAVE_FAILED"),
    REAUTH_REQUIRED("REAUTH_REQUIRED"),
    PAYMENT_DECLINED("PAYMENT_DECLINED"),
    /**
     * Catch-all for strings this enum does not list. Its toString returns the literal "null".
     */
    UNKNOWN_TO_SDK_VERSION(null);

    private static final Map<String, PaymentIntentStatus> VALUE_MAP = EnumUtils.uniqueIndex(PaymentIntentStatus.class,
            PaymentIntentStatus::toString);

    private final String value;

    private PaymentIntentStatus(String value) {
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
     * @return PaymentIntentStatus corresponding to the value
     */
    public static PaymentIntentStatus fromValue(String value) {
        if (value == null) {
            return null;
        }
        // Matching is exact and case-sensitive. Any unmatched non-null string becomes
        // UNKNOWN_TO_SDK_VERSION, while null stays null.
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    /**
     * Returns the set of known enum values. For values that are not known by this SDK, they will map to
     * {@link #UNKNOWN_TO_SDK_VERSION}.
     *
     * @return a Set of known enum values
     */
    public static Set<PaymentIntentStatus> knownValues() {
        // A new mutable set is built on each call, so callers may change it freely.
        Set<PaymentIntentStatus> knownValues = EnumSet.allOf(PaymentIntentStatus.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
