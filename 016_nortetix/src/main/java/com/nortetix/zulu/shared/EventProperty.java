/*
 * Event fields that a calendar table column can map to. EventHashGenerator compares column names
 * with these constant names, so renaming a constant changes which columns match.
 */
package com.nortetix.zulu.shared;

public enum EventProperty
{
    UUID,
    SUMMARY,
    DESCRIPTION,
    START_DATE,
    START_TIME,
    END_DATE,
    END_TIME,
    CREATION_TIMESTAMP,
    MODIFICATION_TIMESTAMP,
    PKEVENT,
    ICAL_DATA,
    TIMEZONE,
    LOCATION,
    URL,
    CUSTOM,
    ALARM_TYPE,
    ALARM_TRIGGER_MINUTES,
    ALARM_TRIGGER_TIMESTAMP,
    ALARM_EMAIL_RECIPIENTS,

    DELETED,
    RECURRENCE,
    RECURRENCEID,

    EOPTIONALATTENDEES,
    EREQUIREDATTENDEES,
    GOPTIONALATTENDEES,
    GREQUIREDATTENDEES

}
