/*
 * Describes one timestamped annotation event of type system, execution or user, whose id must fall
 * in a range tied to that type, with JSON conversion and ordering by timestamp. The current-time,
 * given-time and JSON constructors each check the type and the id range through
 * verifyEventIdRange. The copy constructor skips these checks, since its source could only have
 * been built through the checked constructors.
 */
package com.galnemex.server.product;

import java.util.Arrays;
import java.util.HashSet;

import libs.com.eclipsesource.json.JsonObject;

public class TestResultAnnotationEvent implements Comparable<TestResultAnnotationEvent> {

    public static final int EVENT_TYPE_SYSTEM_EVENT = 1;
    public static final int EVENT_TYPE_EXECUTION_EVENT = 2;
    public static final int EVENT_TYPE_USER_ANNOTATION_EVENT = 3;

    /**
     * The three ranges don't overlap and 0 belongs to none: system ids are -1000000 and below,
     * execution ids run from -1 to -999999, and user ids are 1 and above, so an id alone tells the
     * type.
     */
    public static final int SYSTEM_EVENT_ID_RANGE_START = -1000000; // First id is -1000000 and continues towards negative infinity (Integer.MIN_VALUE)
    public static final int SYSTEM_EVENT_ID_RANGE_END = Integer.MIN_VALUE;
    public static final int EXECUTION_EVENT_ID_RANGE_START = -1; // First id is -1 and goes down to -999999
    public static final int EXECUTION_EVENT_ID_RANGE_END = -999999;
    public static final int USER_ANNOTATION_EVENT_ID_RANGE_START = 1; // First id is 1 and goes up to +2147483647 (Integer.MAX_VALUE)
    public static final int USER_ANNOTATION_EVENT_ID_RANGE_END = Integer.MAX_VALUE;

    /**
     * Type checks in every validating constructor go through this set; any int outside the three
     * types is rejected.
     */
    public static final HashSet<Integer> validEventTypeSet = new HashSet<>(Arrays.asList(
            EVENT_TYPE_SYSTEM_EVENT,
            EVENT_TYPE_EXECUTION_EVENT,
            EVENT_TYPE_USER_ANNOTATION_EVENT
    ));

    /**
     * Every constructor overwrites these defaults; only the JSON constructor can keep them, as
     * fallbacks for missing keys, and its type and timestamp checks reject -1.
     */
    private int eventId = -1;
    private int eventType = -1;
    private long eventTimestamp = -1;
    private String eventText = "";


    // Instantiate event with the current timestamp
    public TestResultAnnotationEvent(int eventId, int eventType, String eventText) {
        if (!validEventTypeSet.contains(eventType)) {
            throw new TestResultInvalidDataException("Invalid event type: " + eventType);
        }
        if (!verifyEventIdRange(eventType, eventId)) {
            throw new TestResultInvalidDataException("Event id out of valid range");
        }
        this.eventId = eventId;
        this.eventType = eventType;
        // Milliseconds since the epoch from the system clock at construction.
        this.eventTimestamp = System.currentTimeMillis();  // Current timestamp
        this.eventText = eventText;
    }


    // Instantiate event with a given timestamp
    public TestResultAnnotationEvent(int eventId, int eventType, String eventText, long eventTimestamp) {
        if (!validEventTypeSet.contains(eventType)) {
            throw new TestResultInvalidDataException("Invalid event type: " + eventType);
        }
        if (!verifyEventIdRange(eventType, eventId)) {
            throw new TestResultInvalidDataException("Event id out of valid range");
        }
        // Zero is accepted; any negative timestamp is rejected.
        if (eventTimestamp <= -1) {
            throw new TestResultInvalidDataException("Invalid event timestamp");
        }
        this.eventId = eventId;
        this.eventType = eventType;
        this.eventTimestamp = eventTimestamp;
        this.eventText = eventText;
    }


    // Used during cluster member merge
    public TestResultAnnotationEvent(TestResultAnnotationEvent instanceToClone) {
        this.eventId = instanceToClone.eventId;
        this.eventType = instanceToClone.eventType;
        this.eventTimestamp = instanceToClone.eventTimestamp;
        // new String gives the clone a distinct String object holding the same text.
        this.eventText = new String(instanceToClone.eventText);
    }


    public TestResultAnnotationEvent(JsonObject o) {
        o.getString("productVersion", "");
        this.eventId = o.getInt("eventId", -1);
        this.eventType = o.getInt("eventType", -1);
        this.eventTimestamp = o.getLong("eventTimestamp", -1);
        this.eventText = o.getString("eventText", "");

        if (!validEventTypeSet.contains(eventType)) {
            throw new TestResultInvalidDataException("Invalid event type: " + eventType);
        }
        if (!verifyEventIdRange(eventType, eventId)) {
            throw new TestResultInvalidDataException("Event id out of valid range");
        }
        if (eventTimestamp == -1) {
            throw new TestResultInvalidDataException("Invalid event timestamp");
        }
        if (eventText == null) {
            throw new TestResultInvalidDataException("Event text is null");
        }
    }


    /**
     * Example: (EXECUTION, -5) is true; (EXECUTION, -1000000) is false because that id is in the
     * system range; (USER, 0) is false; an unknown type is always false.
     */
    public static boolean verifyEventIdRange(int eventType, int eventId) {
        switch (eventType) {
            case TestResultAnnotationEvent.EVENT_TYPE_SYSTEM_EVENT: {
                return eventId <= SYSTEM_EVENT_ID_RANGE_START;
            }
            case TestResultAnnotationEvent.EVENT_TYPE_EXECUTION_EVENT: {
                return eventId <= EXECUTION_EVENT_ID_RANGE_START && eventId >= EXECUTION_EVENT_ID_RANGE_END;
            }
            case TestResultAnnotationEvent.EVENT_TYPE_USER_ANNOTATION_EVENT: {
                return eventId >= USER_ANNOTATION_EVENT_ID_RANGE_START;
            }
            default: {
                return false;
            }
        }
    }


    public int getEventId() {
        return eventId;
    }


    public int getEventType() {
        return eventType;
    }


    public long getEventTimestamp() {
        return eventTimestamp;
    }


    public String getEventText() {
        return eventText;
    }


    /**
     * Short labels for display; any unknown type maps to "???" rather than throwing.
     */
    public static String eventTypeToString(int eventType) {
        switch (eventType) {
            case TestResultAnnotationEvent.EVENT_TYPE_SYSTEM_EVENT: {
                return "System";
            }
            case TestResultAnnotationEvent.EVENT_TYPE_EXECUTION_EVENT: {
                return "Exec";
            }
            case TestResultAnnotationEvent.EVENT_TYPE_USER_ANNOTATION_EVENT: {
                return "User";
            }
            default: {
                return "???";
            }
        }
    }


    /**
     * Writes exactly the keys the JSON constructor reads back, so a round trip keeps id, type,
     * timestamp and text.
     */
    public JsonObject toJsonObject() {
        JsonObject resultObject = new JsonObject();
        resultObject.add("productVersion", "4.7.4");

        resultObject.add("eventId", this.eventId);
        resultObject.add("eventType", this.eventType);
        resultObject.add("eventTimestamp", this.eventTimestamp);
        resultObject.add("eventText", this.eventText);
        return resultObject;
    }


    @Override
    public int compareTo(TestResultAnnotationEvent otherTestAnnotationEvent) {
        // Compares timestamps only; events with equal timestamps compare as 0 regardless of id or
        // type.
        return Long.compare(this.eventTimestamp, otherTestAnnotationEvent.eventTimestamp);
    }

}
