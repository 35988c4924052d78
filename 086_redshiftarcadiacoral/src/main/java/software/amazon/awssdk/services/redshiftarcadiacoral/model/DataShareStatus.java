/*
 * Maps service status strings to constants. VALUE_MAP is built once from each constant's toString
 * and serves fromValue, which returns null for null and UNKNOWN_TO_SDK_VERSION for any string not
 * in the map.
 */
package software.amazon.awssdk.services.redshiftarcadiacoral.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

public enum DataShareStatus {
    ACTIVE("ACTIVE"),

    PENDING_AUTHORIZATION("PENDING_AUTHORIZATION"),

    DEAUTHORIZED("DEAUTHORIZED"),

    REJECTED("REJECTED"),

    AVAILABLE("AVAILABLE"),

    AUTHORIZED("AUTHORIZED"),

    UNKNOWN_TO_SDK_VERSION(null);

    private static final Map<String, DataShareStatus> VALUE_MAP = EnumUtils.uniqueIndex(DataShareStatus.class,
            DataShareStatus::toString);

    private final String value;

    private DataShareStatus(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    /**
     * Use this in place of valueOf.
     *
     * @param value
     *        real value
     * @return DataShareStatus corresponding to the value
     */
    public static DataShareStatus fromValue(String value) {
        if (value == null) {
            return null;
        }
        // Matching is exact and case-sensitive, so "active" is not a key and comes back as
        // UNKNOWN_TO_SDK_VERSION.
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    public static Set<DataShareStatus> knownValues() {
        Set<DataShareStatus> knownValues = EnumSet.allOf(DataShareStatus.class);
        // EnumSet.allOf builds a new mutable set on each call, so removing the fallback here
        // leaves the six known statuses and affects no other caller.
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
