package software.amazon.awssdk.services.bedrockagentcorecontrol.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

/**
 * These are the status values for a payment connector. UNKNOWN_TO_SDK_VERSION stands for any
 * status this SDK version does not recognize.
 */
public enum PaymentConnectorStatus {
    CREATING("CREATING"),

    UPDATING("UPDATING"),

    DELETING("DELETING"),

    READY("READY"),

    CREATE_FAILED("CREATE_FAILED"),

    UPDATE_FAILED("UPDATE_FAILED"),

    DELETE_FAILED("DELETE_FAILED"),

    AWS_MARKETPLACE_SUBSCRIPTION_REQUIRED("AWS_MARKETPLACE_SUBSCRIPTION_REQUIRED"),

    PENDING_AUTHENTICATION("PENDING_AUTHENTICATION"),

    PROVISIONING("PROVISIONING"),

    AUTHENTICATION_EXPIRED("AUTHENTICATION_EXPIRED"),

    AUTHENTICATION_FAILED("AUTHENTICATION_FAILED"),

    /**
     * Its value is null, so toString returns "null". It is also indexed in VALUE_MAP under the key
     * "null".
     */
    UNKNOWN_TO_SDK_VERSION(null);

    /**
     * The index is keyed by wire string. uniqueIndex makes duplicate strings a startup error
     * rather than a silent overwrite.
     */
    private static final Map<String, PaymentConnectorStatus> VALUE_MAP = EnumUtils.uniqueIndex(PaymentConnectorStatus.class,
            PaymentConnectorStatus::toString);

    private final String value;

    PaymentConnectorStatus(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // String.valueOf makes the unknown constant print as "null" instead of throwing.
        return String.valueOf(value);
    }

    /**
     * Use this in place of valueOf.
     *
     * @param value
     *        real value
     * @return PaymentConnectorStatus corresponding to the value
     */
    public static PaymentConnectorStatus fromValue(String value) {
        if (value == null) {
            return null;
        }
        // Unrecognized strings map to UNKNOWN_TO_SDK_VERSION. Callers must keep the raw string
        // themselves if they need it.
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    /**
     * Returns a set of known {@link PaymentConnectorStatus}s that are supported by the current SDK version.
     * 
     * <p>
     * Enum constants that are returned by the service but are unknown to the SDK version in use will not be included in
     * the set. We recommend using {@link #fromValue} to retrieve the enum value for general-purpose usage.
     * </p>
     * 
     * @return a new {@link Set} containing the known {@link PaymentConnectorStatus}s
     */
    public static Set<PaymentConnectorStatus> knownValues() {
        // A new mutable set is made on each call, so callers may change it without affecting other
        // callers.
        Set<PaymentConnectorStatus> knownValues = EnumSet.allOf(PaymentConnectorStatus.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
