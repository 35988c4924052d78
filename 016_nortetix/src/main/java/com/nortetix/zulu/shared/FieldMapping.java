/*
 * Maps one calendar event property to a named database column and pulls that property's value out
 * of a wrapped iCalendar event for storage. A caller can ask valueIsSpecified whether the event
 * carries a value, then call getValueFromEvent, and use includeInInsert and includeInUpdate to
 * decide whether the column joins an insert or an update. Both value methods switch on the same
 * EventProperty field, so their cases have to agree. Result types differ per property: strings,
 * timestamps, date-or-time holders paired with a time zone, or a minute count. Instances are
 * serializable and can also be built empty and filled through setters.
 */
package com.nortetix.zulu.shared;

import com.nortetix.core.AppSettings;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.time.Duration;
import java.time.Period;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.fortuna.ical4j.model.ComponentList;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.Property;
import net.fortuna.ical4j.model.PropertyList;
import net.fortuna.ical4j.model.component.VAlarm;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.property.Attendee;
import net.fortuna.ical4j.model.property.DateProperty;
import net.fortuna.ical4j.model.property.Trigger;
import net.fortuna.ical4j.model.property.UtcProperty;

public class FieldMapping implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final Logger log = Logger.getLogger(FieldMapping.class.getName());
    /**
     * The mapped event property. Every switch below dispatches on it, so it must be non-null
     * before valueIsSpecified or getValueFromEvent runs.
     */
    private EventProperty property;
    private String columnName;
    /**
     * Name of the iCalendar property read for CUSTOM mappings. When set, getIcalName returns it
     * instead of the enum name.
     */
    private String customIcalAttributeName;

    /**
     * When true, the column is left out of updates but still takes part in inserts, since only
     * includeInUpdate checks it.
     */
    private boolean readOnly;

    /**
     * Leaves every field at its default, property included, so setProperty must be called before
     * either value method is used.
     */
    public FieldMapping() {

    }

    /**
     * Construction for non-custom properties.
     * @param property
     * @param columnName
     */
    public FieldMapping(EventProperty property, String columnName) {
        // Rejects a null property up front, because the switches in the value methods would
        // otherwise fail later.
        if (property == null) {
            throw new NullPointerException();
        }

        this.property = property;
        this.columnName = columnName;
    }

    /**
     * Construction for custom ical properties.
     * @param property
     * @param columnName
     * @param customIcalAttributeName
     */
    public FieldMapping(EventProperty property, String columnName, String customIcalAttributeName) {
        // Only CUSTOM may carry a custom attribute name. Any other property passed here throws
        // IllegalArgumentException.
        if (property != EventProperty.CUSTOM) {
            throw new IllegalArgumentException();
        }

        this.property = property;
        this.columnName = columnName;
        this.customIcalAttributeName = customIcalAttributeName;
    }

    public String getColumnName() {
        return columnName;
    }

    /**
     * Wraps the name in double quotes without altering it, so a column named start becomes
     * "start".
     */
    public String getColumnNameQuoted() {
        return "\"" + columnName + "\"";
    }

    /**
     * Reports whether the event holds a value for the mapped property, mirroring the cases of
     * getValueFromEvent. PKEVENT is never specified. UUID and DELETED always are, because their
     * stored values do not come from the event.
     */
    public boolean valueIsSpecified(VEventWrapper vEventWrapper) {
        final VEvent vevent = vEventWrapper.getEvent();
        final ComponentList alarms = vEventWrapper.getEvent().getAlarms();

        switch (this.property) {
            case ICAL_DATA:
                return vevent != null;
            case CREATION_TIMESTAMP:
                return vevent.getCreated() != null;
            case CUSTOM:
                Property customProperty = vevent.getProperty(customIcalAttributeName);
                return customProperty != null;
            case DESCRIPTION:
                return vevent.getDescription() != null;
            case END_DATE:
                return vevent.getEndDate() != null;
            case END_TIME:
                return vevent.getEndDate() != null;
            case MODIFICATION_TIMESTAMP:
                return vevent.getDateStamp() != null;
            case START_DATE:
                return vevent.getStartDate() != null;
            case START_TIME:
                return vevent.getStartDate() != null;
            case LOCATION:
                return vevent.getLocation() != null;
            case PKEVENT:
                return false;
            case SUMMARY:
                return vevent.getSummary() != null;
            case TIMEZONE:
                // Checks the wrapper's own time zone, not a property of the event.
                return vEventWrapper.getTimeZone() != null;
            case URL:
                return vevent.getUrl() != null;
            case UUID:
                return true;
            case ALARM_TYPE:
                return alarms != null && !alarms.isEmpty();
            case ALARM_TRIGGER_MINUTES:
                // Only the first alarm's trigger is examined, matching the trigger cases of
                // getValueFromEvent.
                return alarms != null && !alarms.isEmpty() && ((VAlarm) alarms.get(0)).getTrigger().getDuration() != null;
            case ALARM_TRIGGER_TIMESTAMP:
                return alarms != null && !alarms.isEmpty() && ((VAlarm) alarms.get(0)).getTrigger().getDateTime() != null;
            case ALARM_EMAIL_RECIPIENTS:
                // Returns true as soon as any alarm has at least one ATTENDEE property. An empty
                // or missing alarm list gives false.
                if (alarms != null && !alarms.isEmpty()) {
                    for (Object eachAlarm : alarms) {
                        PropertyList attendeeList = ((VAlarm) eachAlarm).getProperties(Property.ATTENDEE);
                        if (attendeeList != null && !attendeeList.isEmpty()) {
                            return true;
                        }
                    }
                    return false;
                } else {
                    return false;
                }
            case DELETED:
                return true;
            default:
                log.log(Level.WARNING, "Unknown property " + property);
                return false;
        }
    }

    /**
     * A read-only mapping is never updated. Neither are the primary key or the creation and
     * modification timestamp columns.
     */
    public boolean includeInUpdate() {
        if (readOnly) {
            return false;
        }
        return property != EventProperty.CREATION_TIMESTAMP
                && property != EventProperty.PKEVENT
                && property != EventProperty.MODIFICATION_TIMESTAMP;
    }

    /**
     * Converts the mapped property into the value to store, and missing event properties generally
     * yield null. The uuid argument is passed straight through for the UUID column, and ICAL_DATA
     * renders the whole event as iCalendar text.
     */
    public Object getValueFromEvent(VEventWrapper eventWrapper, String uuid) throws IOException {
        final VEvent vevent = eventWrapper.getEvent();
        final ComponentList alarms = vevent.getAlarms();

        switch (property) {
            case ICAL_DATA:
                // Serializes the wrapped event, stamping it with the zulu.version setting, or
                // "0.00" when that setting is absent.
                return ICalUtil.stringForVEvent(eventWrapper, 
                        false, 
                        AppSettings.getSharedInstance().getProperty("zulu.version", "0.00"), 
                        false);
                
            case CREATION_TIMESTAMP:
                // timestampForProperty does not check for null, so a missing CREATED property
                // throws here. valueIsSpecified lets callers check first.
                return timestampForProperty(vevent.getCreated());

            case CUSTOM:
                Property customProperty = vevent.getProperty(customIcalAttributeName);
                return customProperty == null ? null
                        : customProperty.getValue();

            case DESCRIPTION:
                return propertyValue(vevent.getDescription());

            case END_DATE:
                // The date and time columns both derive from the same start or end property and
                // carry that property's time zone.
                return dateAndTimezoneForProperty(vevent.getEndDate());

            case END_TIME:
                return timeAndTimezoneForProperty(vevent.getEndDate());

            case MODIFICATION_TIMESTAMP:
                return timestampForProperty(vevent.getDateStamp());

            case START_DATE:
                return dateAndTimezoneForProperty(vevent.getStartDate());

            case START_TIME:
                return timeAndTimezoneForProperty(vevent.getStartDate());

            case LOCATION:
                return propertyValue(vevent.getLocation());

            case PKEVENT:
                // The primary key has no event value. Callers must skip PKEVENT, which
                // includeInInsert and includeInUpdate already exclude.
                throw new AbstractMethodError("Not Implemented");

            case SUMMARY:
                return propertyValue(vevent.getSummary());

            case TIMEZONE:
                TimeZone vTimeZone = eventWrapper.getTimeZone();
                return vTimeZone == null ? null : vTimeZone.getID();

            case URL:
                return propertyValue(vevent.getUrl());

            case UUID:
                return uuid;
                
            case ALARM_TYPE:
                // Joins every alarm's ACTION value with newlines, so two alarms give, for example,
                // "DISPLAY\nEMAIL". A single component that is not a VAlarm makes the whole result
                // null.
                if (alarms == null || alarms.isEmpty()) {
                    return null;
                } else {
                    StringBuilder alarmTypes = new StringBuilder();
                    for (Object eachAlarm : alarms) {
                        if (!(eachAlarm instanceof VAlarm)) {
                            return null;
                        }
                        if (alarmTypes.length() != 0) {
                            alarmTypes.append("\n");
                        }
                        String alarmAction = ((VAlarm) eachAlarm).getAction().getValue();
                        alarmTypes.append(alarmAction);
                    }
                    return alarmTypes.toString();
                }
                
            // Converts the first alarm's relative trigger into a minute count. Only the day count
            // of a Period is used, at 86400 seconds per day, while a Duration contributes its
            // whole seconds.
            case ALARM_TRIGGER_MINUTES:
                if (alarms == null || alarms.isEmpty()) {
                    return null;
                } else {
                    if (!(alarms.get(0) instanceof VAlarm)) {
                        return null;
                    }
                    final Trigger durationTrigger = ((VAlarm) alarms.get(0)).getTrigger();
                    if (durationTrigger == null || durationTrigger.getDuration() == null) {
                        return null;
                    } else {
                        final long seconds ;
                        if (durationTrigger.getDuration() instanceof Period) {
                            seconds = ((Period) durationTrigger.getDuration()).getDays() * 60L * 60 * 24;
                        } else {
                             seconds = ((Duration) durationTrigger.getDuration()).getSeconds();
                        }
                        // Magnitude and sign are split, so truncation to whole minutes behaves the
                        // same for both signs. For example, -PT15M gives seconds -900, minutes 15
                        // and isNegative true, and the method returns 15.
                        int minutes = (int) (Math.abs(seconds) / 60);
                        boolean isNegative = seconds < 0;

                        int minutesPrecedingEvent = 0;
                        // For a positive trigger the minutes are subtracted from 60, so PT15M (900
                        // seconds) returns 45. Triggers shorter than one minute return 0.
                        if (minutes > 0) { // otherwise the alarm is 0 minutes before event
                            if (isNegative) {
                                minutesPrecedingEvent += minutes;
                            } else {
                                minutesPrecedingEvent += 60 - minutes;
                            }
                        }

                        return minutesPrecedingEvent;
                    }
                }

            case ALARM_TRIGGER_TIMESTAMP:
                if (alarms == null || alarms.isEmpty()) {
                    return null;
                } else {
                    if (!(alarms.get(0) instanceof VAlarm)) {
                        return null;
                    }
                    final Trigger timestampTrigger = ((VAlarm) alarms.get(0)).getTrigger();
                    if (timestampTrigger == null || timestampTrigger.getDateTime() == null) {
                        return null;
                    } else {
                        // An absolute trigger's DATE-TIME instant becomes a Timestamp with the
                        // same epoch milliseconds.
                        return new Timestamp(timestampTrigger.getDateTime().getTime());
                    }
                }

            case ALARM_EMAIL_RECIPIENTS:
                 if (alarms == null || alarms.isEmpty()) {
                    return null;
                } else {
                    // Collects recipient addresses from every alarm, separated by newlines. When
                    // alarms exist but none has attendees, the result is an empty string rather
                    // than null.
                    StringBuilder result = new StringBuilder();
                    for (Object eachAlarm : alarms) {
                        if (!(eachAlarm instanceof VAlarm)) {
                            continue; // skip this alarm
                        }
                        final PropertyList attendeeList = ((VAlarm) eachAlarm).getProperties(Property.ATTENDEE);
                        if (attendeeList == null || attendeeList.isEmpty()) {
                            ;; // no email recipients on this alarm
                        } else {
                            for (Object eachAttendee : attendeeList) {
                                try {
                                    // The scheme-specific part drops the URI scheme, so a mailto
                                    // address yields only the text after "mailto:". An attendee
                                    // that fails here is logged and skipped, and the remaining
                                    // attendees are still collected.
                                    final String emailAddress = ((Attendee) eachAttendee).getCalAddress().getSchemeSpecificPart();
                                    if (result.length() != 0) {
                                        result.append("\n");
                                    }
                                    result.append(emailAddress);
                                } catch (Exception e) {
                                    log.log(Level.WARNING, "Unable to parse email address from " + eachAttendee, e);
                                }
                            }
                        }
                    }
                    return result.toString();
                 }
                
            case DELETED:
                // No value is read from the event for DELETED, even though valueIsSpecified
                // reports it as specified.
                return null;
                
            default:
                log.log(Level.WARNING, "Unknown property " + property);
                return null;
        }
    }

    /**
     * Returns null when the property is absent. Otherwise it pairs the normalised date from
     * dateForProperty with the property's own time zone.
     */
    private DateAndTimeZone dateAndTimezoneForProperty(final DateProperty startDate) {
        Date date = dateForProperty(startDate);
        if (date == null) {
            return null;
        }
        DateAndTimeZone dateAndTimeZone = new DateAndTimeZone(date, startDate.getTimeZone());
        return dateAndTimeZone;
    }

    /**
     * Works like dateAndTimezoneForProperty, but keeps the date's epoch milliseconds for a
     * time-of-day column.
     */
    private TimeAndTimeZone timeAndTimezoneForProperty(DateProperty startDate) {
        Date date = dateForProperty(startDate);
        if (date == null) {
            return null;
        }
        return new TimeAndTimeZone(date.getTime(), startDate.getTimeZone());
    }

    /**
     * Delegates to timeOrNull, so a Time comes back only for date-time values.
     */
    private Time timeForProperty(final DateProperty property) {
        final Time time = timeOrNull(property);
        return time;
    }

    /**
     * A date-time keeps its instant unchanged. A date-only value is shifted by the default zone's
     * offset at that instant. For example, with a default zone two hours ahead of UTC, 86,400,000
     * ms becomes 86,400,000 − 7,200,000 = 79,200,000 ms.
     */
    private Date dateForProperty(final DateProperty property) {
        if (property == null) {
            return null;
        }
        if (property.getDate() instanceof DateTime) {
            return new Date(property.getDate().getTime());
        } else {
            // ical4j controls all its dates in its own time zone - for day only events, we need 00:00 local time everywhere
            return new Date(property.getDate().getTime() - TimeZone.getDefault().getOffset(property.getDate().getTime()));
        }
    }

    /**
     * Returns the property's text value, or null when the event lacks the property.
     */
    private String propertyValue(Property property) {
        return property == null ? null
                : property.getValue();
    }

    /**
     * The caller must pass a non-null property. The UTC date-time's epoch milliseconds carry over
     * unchanged.
     */
    private Timestamp timestampForProperty(UtcProperty created) {
        return new Timestamp(created.getDateTime().getTime());
    }

    /**
     * Unlike includeInUpdate, this ignores readOnly, so read-only columns are still written on
     * insert.
     */
    public boolean includeInInsert() {
        return property != EventProperty.PKEVENT
                && property != EventProperty.CREATION_TIMESTAMP
                && property != EventProperty.MODIFICATION_TIMESTAMP;
    }

    /**
     * Returns null for a missing property or date. It also returns null for date-only values,
     * which have no time of day.
     */
    private static Time timeOrNull(DateProperty prop) {
        return prop == null || prop.getDate() == null ? null
                : (prop.getDate() instanceof DateTime) ? new Time(prop.getDate().getTime())
                : null;
    }

    public EventProperty getProperty() {
        return property;
    }

    public String getCustomIcalAttributeName() {
        return customIcalAttributeName;
    }

    public void setProperty(EventProperty property) {
        this.property = property;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setCustomIcalAttributeName(String customIcalAttributeName) {
        this.customIcalAttributeName = customIcalAttributeName;
    }

    /**
     * Default serialization writes all four instance fields. The logger is static and is not
     * written.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * Custom mappings report their iCalendar attribute name. Other mappings fall back to the enum
     * constant's toString.
     */
    public String getIcalName() {
        return customIcalAttributeName != null ? customIcalAttributeName : property.toString();
    }

    @Override
    public String toString() {
        return "FieldMapping{property=" + property + ", columnName='" + columnName + "', customIcalAttributeName='" + customIcalAttributeName + "', readOnly=" + readOnly + '}';
    }
}
