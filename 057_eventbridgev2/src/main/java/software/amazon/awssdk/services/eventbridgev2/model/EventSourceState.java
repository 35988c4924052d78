/*
 * Lists the lifecycle states of an event source as wire strings, with UNKNOWN_TO_SDK_VERSION
 * standing in for any string the enum does not list.
 */
package software.amazon.awssdk.services.eventbridgev2.model;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

import software.amazon.awssdk.utils.internal.EnumUtils;

public enum EventSourceState {
    CREATING("CREATING"),

    ACTIVE("ACTIVE"),

    UPDATING("UPDATING"),

    CREATE_FAILED("CREATE_FAILED"),

    UPDATE_FAILED("UPDATE_FAILED"),

    DELETING("DELETING"),

    DELETE_FAILED("DELETE_FAILED"),

    UNKNOWN_TO_SDK_VERSION(null);

    private final String value;

    private static final Map<String, EventSourceState> VALUE_MAP = EnumUtils.uniqueIndex(EventSourceState.class,
                                                                                         EventSourceState::toString);

    EventSourceState(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }

    /**
     * Null in gives null out; "ACTIVE" maps to ACTIVE, and an unlisted string such as "ARCHIVED"
     * maps to UNKNOWN_TO_SDK_VERSION.
     */
    public static EventSourceState fromValue(String value) {
        if (value == null) {
            return null;
        }
        return VALUE_MAP.getOrDefault(value, UNKNOWN_TO_SDK_VERSION);
    }

    /**
     * Returns a new, modifiable set of the seven listed states, leaving out
     * UNKNOWN_TO_SDK_VERSION.
     */
    public static Set<EventSourceState> knownValues() {
        Set<EventSourceState> knownValues = EnumSet.allOf(EventSourceState.class);
        knownValues.remove(UNKNOWN_TO_SDK_VERSION);
        return knownValues;
    }
}
