/*
 * Builds a list entry from an Event document and chooses which timestamp counts as its start.
 */
package com.live.controller.model.response;

import com.live.common.enums.EventType;
import com.live.entity.mongo.Event;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.util.Date;

@Setter
@Getter
@NoArgsConstructor
@AllArgsConstructor
public class EventList {
    private String id;

    private String name;

    private EventType eventType;

    private Date startTime;

    private Date endTime;

    public EventList(Event event) {
        this.id = event.getId();
        this.name = event.getNameStreamer();
        this.eventType = event.getEventType();
        // VIDEO events use their creation time as the start. Every other type uses startTime, and
        // so does a null event type, since equals is called on the constant.
        if (EventType.VIDEO.equals(event.getEventType())) {
            this.startTime = event.getCreatedDate();
        } else {
            this.startTime = event.getStartTime();
        }
        this.endTime = event.getEndTime();
    }
    /**
     * Uses the given name instead of the streamer name, and always takes startTime, even for VIDEO
     * events.
     */
    public EventList(Event event,String name){
        this.id = event.getId();
        this.name =name;
        this.eventType = event.getEventType();
        this.startTime = event.getStartTime();
        this.endTime = event.getEndTime();
    }
}
