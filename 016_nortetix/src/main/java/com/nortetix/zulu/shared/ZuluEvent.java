/*
 * Plain holder for one event's fields, stored exactly as passed. Start and end are zone-less
 * LocalDateTime values, the alarm offset and attendee lists are strings, and raw iCalendar data
 * and recurrence text are kept as well. The fields are package-private and have no accessors, so
 * only code in this package reads them.
 */
package com.nortetix.zulu.shared;

import java.time.LocalDateTime;

public class ZuluEvent {
    String summary;
    LocalDateTime start;
    LocalDateTime end;
    String note;
    String alarmTriggerMinutes;
    String location;
    String icalData;
    String recurrence;
    String recurrenceId;
    String attendeesRequired;
    String attendeesOptional;

    public ZuluEvent(String summary, LocalDateTime start, LocalDateTime end, String note, String alarmTriggerMinutes, String location, String icalData,
                     String recurrence, String recurrenceId, String attendeesRequired, String attendeesOptional) {
        this.summary = summary;
        this.start = start;
        this.end = end;
        this.note = note;
        this.alarmTriggerMinutes = alarmTriggerMinutes;
        this.location = location;
        this.icalData = icalData;
        this.recurrence = recurrence;
        this.recurrenceId = recurrenceId;
        this.attendeesRequired = attendeesRequired;
        this.attendeesOptional = attendeesOptional;
    }
}
