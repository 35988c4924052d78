/*
 * Keeps a title, an optional HTML color and a text for a test result, plus its annotation events
 * keyed by event id. The add, get, list and remove methods synchronize on the event map, and both
 * the list and the JSON output return events sorted by timestamp. mergeClusterMemberData folds a
 * member's annotations into this object without overwriting anything already set. The JSON
 * constructor and toJsonObject convert the whole object in both directions.
 */
package com.galnemex.server.product;

import com.galnemex.server.utils.VerifyBasicInput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;
import libs.com.eclipsesource.json.JsonValue;

public class TestResultAnnotations {

    private String annotationTitle = "";
    private String annotationColor = "";  // HTML color
    private String annotationText = "";
    /**
     * Keyed by event id, so each id appears once; since the id ranges of the event types don't
     * overlap, one map holds all types without clashes.
     */
    private final HashMap<Integer, TestResultAnnotationEvent> annotationEventMap = new HashMap<>();


    public TestResultAnnotations() {
        // Do nothing
    }


    public TestResultAnnotations(JsonObject o) {
        o.getString("productVersion", "");

        this.annotationTitle = o.getString("annotationTitle", "");
        this.annotationColor = o.getString("annotationColor", "");
        this.annotationText = o.getString("annotationText", "");

        // Unlike the strings, the event array key has no default; an event whose id repeats one
        // earlier in the array replaces the earlier event in the map.
        JsonArray testAnnotationEventArray = o.get("testResultAnnotationEventArray").asArray();
        for (JsonValue jsonValue : testAnnotationEventArray) {
            JsonObject testAnnotationEventJsonObject = jsonValue.asObject();
            TestResultAnnotationEvent annotationEvent = new TestResultAnnotationEvent(testAnnotationEventJsonObject);
            annotationEventMap.put(annotationEvent.getEventId(), annotationEvent);
        }

        // The color is checked only after the events are parsed; an empty color means none and
        // skips the check.
        if ((annotationColor.length() > 0) && (!VerifyBasicInput.verifyHTMLColor(annotationColor))) {
            throw new TestResultInvalidDataException("Invalid annotation color: " + annotationColor);
        }
    }


    // Method called while performing the merging of member test result annotations into the "master" test result annotations object
    public void mergeClusterMemberData(TestResultAnnotations memberData) {

        // Take over some basic properties only if needed
        if ((this.annotationTitle.length() == 0) && (memberData.annotationTitle.length() > 0)) {
            // A field is copied only when ours is empty and the member's is not, so with several
            // members the first non-empty value wins and later ones are ignored.
            this.annotationTitle = memberData.annotationTitle;
        }
        if ((this.annotationColor.length() == 0) && (memberData.annotationColor.length() > 0)) {
            this.annotationColor = memberData.annotationColor;
        }
        if ((this.annotationText.length() == 0) && (memberData.annotationText.length() > 0)) {
            this.annotationText = memberData.annotationText;
        }

        // Now merge all annotation events from the member test result object into our own from the "master" test result object
        for (Map.Entry<Integer, TestResultAnnotationEvent> entry : memberData.annotationEventMap.entrySet()) {
            int memberEventId = entry.getKey();
            TestResultAnnotationEvent memberAnnotationEvent = entry.getValue();

            // Annotation event may only be added if event id is not existing yet
            if (!this.annotationEventMap.containsKey(memberEventId)) {
                // On an id clash the parent's event is kept and the member's dropped; the stored
                // copy means the parent map never shares the member's event instance.
                this.annotationEventMap.put(memberEventId, new TestResultAnnotationEvent(memberAnnotationEvent)); // use here the "clone pattern"
            }
        }
    }


    public void setAnnotationTitle(String annotationTitle) {
        this.annotationTitle = annotationTitle;
    }


    public String getAnnotationTitle() {
        return annotationTitle;
    }


    public void setAnnotationColor(String annotationColor) {
        // Same rule as the JSON constructor: an empty string clears the color, anything else must
        // pass the HTML color check, and on failure the old color stays.
        if ((annotationColor.length() > 0) && (!VerifyBasicInput.verifyHTMLColor(annotationColor))) {
            throw new TestResultInvalidDataException("Invalid annotation color: " + annotationColor);
        }
        this.annotationColor = annotationColor;
    }


    public String getAnnotationColor() {
        return annotationColor;
    }


    public void setAnnotationText(String annotationText) {
        this.annotationText = annotationText;
    }


    public String getAnnotationText() {
        return annotationText;
    }


    public boolean addAnnotationEvent(TestResultAnnotationEvent annotationEvent) {
        synchronized (this.annotationEventMap) {
            // Returns false and keeps the existing event if the id is taken; check and put sit in
            // one synchronized block so two callers can't both add the same id.
            if (this.annotationEventMap.containsKey(annotationEvent.getEventId())) {
                return false;
            }
            this.annotationEventMap.put(annotationEvent.getEventId(), annotationEvent);
        }
        return true;
    }


    public TestResultAnnotationEvent getAnnotationEvent(int eventId) {
        TestResultAnnotationEvent event;
        synchronized (this.annotationEventMap) {
            // The lock only guards the lookup; null means no event has this id.
            event = this.annotationEventMap.get(eventId);
        }
        return event;
    }


    public List<TestResultAnnotationEvent> getAnnotationEventList() {
        ArrayList<TestResultAnnotationEvent> resultList;
        synchronized (this.annotationEventMap) {
            // Values are copied under the lock and sorted outside it, so callers get a snapshot
            // that later map changes don't affect.
            resultList = new ArrayList<>(this.annotationEventMap.values());
        }
        Collections.sort(resultList);
        return resultList;
    }


    // The boolean return value indicates whether an event with the given id was removed
    public boolean removeAnnotationEvent(int eventId) {
        boolean success;
        synchronized (this.annotationEventMap) {
            // HashMap.remove returns null for an unknown id, so removing a missing id returns
            // false and changes nothing.
            success = (this.annotationEventMap.remove(eventId) != null);
        }
        return success;
    }


    public JsonObject toJsonObject() {
        JsonObject o = new JsonObject();
        o.add("productVersion", "4.7.4");

        o.add("annotationTitle", this.annotationTitle);
        o.add("annotationColor", this.annotationColor);
        o.add("annotationText", this.annotationText);

        JsonArray testResultAnnotationEventArray = new JsonArray();
        // Events are written in timestamp order; the JSON constructor rekeys them by id, so that
        // order is not needed to read them back.
        for(TestResultAnnotationEvent annotationEvent : this.getAnnotationEventList()) {
            testResultAnnotationEventArray.add(annotationEvent.toJsonObject());
        }
        o.add("testResultAnnotationEventArray", testResultAnnotationEventArray);
        return o;
    }

}
