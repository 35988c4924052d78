/*
 * Turns validation code strings into enum constants: fromValue returns null for null input, looks
 * the string up in VALUE_MAP, which is keyed by each constant's toString, and falls back to
 * UNKNOWN_TO_SDK_VERSION for any string not found. knownValues lists every constant except that
 * fallback.
 */
package software.amazon.awssdk.services.partnercentralaccount.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

public enum FieldValidationCode {
    REQUIRED_FIELD_MISSING("REQUIRED_FIELD_MISSING"),

    DUPLICATE_VALUE("DUPLICATE_VALUE"),

    INVALID_VALUE("INVALID_VALUE"),

    INVALID_STRING_FORMAT("INVALID_STRING_FORMAT"),

    TOO_MANY_VALUES("TOO_MANY_VALUES"),

    ACTION_NOT_PERMITTED("ACTION_NOT_PERMITTED"),

    INVALID_ENUM_VALUE("INVALID_ENUM_VALUE"),

    INVALID_DATE_RANGE("INVALID_DATE_RANGE"),

    /**
     * Its value is null, and String.valueOf turns that into the text "null" in toString and in the
     * map key.
     */
    UNKNOWN_TO_SDK_VERSION(null);

    private static final Map<String, FieldValidationCode> VALUE_MAP = EnumUtils.uniqueIndex(FieldValidationCode.class,
                                                                                            FieldValidationCode::toString);

    private final String value;

    private FieldValidationCode(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Use this in place of valueOf.
     *
     * @param value
     *        real value
     * @return an instance of FieldValidationCode
     */
    public static FieldValidationCode fromValue(String value) {
        if (value == null) {
            return null;
        }
        // Matching is exact and case-sensitive; for example "invalid_value" maps to
        // UNKNOWN_TO_SDK_VERSION, not INVALID_VALUE.
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    /**
     * Get a set of known enums.
     *
     * @return this enums known values.
     */
    public static Set<FieldValidationCode> knownValues() {
        // A new EnumSet on each call, so a caller may change it without affecting other callers.
        Set<FieldValidationCode> knownValues = EnumSet.allOf(FieldValidationCode.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
