package software.amazon.awssdk.services.marketplaceagreement.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

public enum AgreementEntitlementStatusReasonCode {
    PROVISIONING_IN_PROGRESS("PROVISIONING_IN_PROGRESS"),

    FUTURE_START_DATE("FUTURE_START_DATE"),

    INVALID_PAYMENT_INSTRUMENT("INVALID_PAYMENT_INSTRUMENT"),

    INCOMPATIBLE_CURRENCY("INCOMPATIBLE_CURRENCY"),

    ACCOUNT_SUSPENDED("ACCOUNT_SUSPENDED"),

    UNSUPPORTED_OPERATION("UNSUPPORTED_OPERATION"),

    AGREEMENT_INACTIVE("AGREEMENT_INACTIVE"),

    AGREEMENT_ACTIVE("AGREEMENT_ACTIVE"),

    PRODUCT_RESTRICTED("PRODUCT_RESTRICTED"),
    /**
     * Sentinel with no wire value. Through String.valueOf its toString() gives the text "null".
     */
    UNKNOWN_TO_SDK_VERSION(null);

    /**
     * Keyed by each constant's toString(), so fromValue matches only the exact wire string.
     */
    private static final Map<String, AgreementEntitlementStatusReasonCode> VALUE_MAP = EnumUtils.uniqueIndex(
            AgreementEntitlementStatusReasonCode.class, AgreementEntitlementStatusReasonCode::toString);

    private final String value;

    private AgreementEntitlementStatusReasonCode(String value) {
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
     * @return AgreementEntitlementStatusReasonCode corresponding to the value
     */
    public static AgreementEntitlementStatusReasonCode fromValue(String value) {
        // A null input gives null, not UNKNOWN_TO_SDK_VERSION, so "absent" and "unlisted" stay
        // distinct.
        if (value == null) {
            return null;
        }
        // Any other string not in the map, including a different case of a listed one, gives
        // UNKNOWN_TO_SDK_VERSION.
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    /**
     * Returns all known enum values
     *
     * @return a Set of known AgreementEntitlementStatusReasonCode values
     */
    public static Set<AgreementEntitlementStatusReasonCode> knownValues() {
        // A new, modifiable EnumSet on every call, so callers may change it. The sentinel is
        // removed, leaving the nine listed codes.
        Set<AgreementEntitlementStatusReasonCode> knownValues = EnumSet.allOf(AgreementEntitlementStatusReasonCode.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
