package software.amazon.awssdk.services.networkmanager.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

/**
 * <p>
 * Describes the state of an attachment.
 * </p>
 */
public enum AttachmentState {
    /**
     * <p>
     * The attachment has been rejected.
     * </p>
     */
    REJECTED("REJECTED"),
    /**
     * <p>
     * The attachment is pending attachment acceptance.
     * </p>
     */
    PENDING_ATTACHMENT_ACCEPTANCE("PENDING_ATTACHMENT_ACCEPTANCE"),
    /**
     * <p>
     * The attachment is being created.
     * </p>
     */
    CREATING("CREATING"),
    /**
     * <p>
     * The attachment has failed.
     * </p>
     */
    FAILED("FAILED"),
    /**
     * <p>
     * The attachment is available.
     * </p>
     */
    AVAILABLE("AVAILABLE"),
    /**
     * <p>
     * The attachment is updating.
     * </p>
     */
    UPDATING("UPDATING"),
    /**
     * <p>
     * The attachment is pending a network update.
     * </p>
     */
    PENDING_NETWORK_UPDATE("PENDING_NETWORK_UPDATE"),
    /**
     * <p>
     * The attachment is pending tag acceptance.
     * </p>
     */
    PENDING_TAG_ACCEPTANCE("PENDING_TAG_ACCEPTANCE"),
    /**
     * <p>
     * The attachment is being deleted.
     * </p>
     */
    DELETING("DELETING"),

    /**
     * An enum value representing values sent by the service that are not explicitly defined in this enum.
     */
    UNKNOWN_TO_SDK_VERSION(null);

    /**
     * Keys come from toString(). UNKNOWN_TO_SDK_VERSION is indexed under the string "null", so
     * every constant needs a distinct wire value.
     */
    private static final Map<String, AttachmentState> VALUE_MAP = EnumUtils.uniqueIndex(AttachmentState.class,
                                                                                        AttachmentState::toString);

    private final String value;

    private AttachmentState(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // String.valueOf turns the null value of UNKNOWN_TO_SDK_VERSION into "null" instead of
        // throwing.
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
    public static AttachmentState fromValue(String value) {
        // A null input stays null and is not mapped to UNKNOWN_TO_SDK_VERSION.
        if (value == null) {
            return null;
        }
        // Matching is exact and case-sensitive, so "available" maps to UNKNOWN_TO_SDK_VERSION, not
        // AVAILABLE.
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    /**
     * Returns a set of all the known {@link AttachmentState}s, excluding {@link #UNKNOWN_TO_SDK_VERSION}.
     *
     * @return A set of the known {@link AttachmentState}s
     */
    public static Set<AttachmentState> knownValues() {
        // A new set is built on each call, so callers may modify it freely.
        Set<AttachmentState> knownValues = EnumSet.allOf(AttachmentState.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
