/*
 * Maps one row of a database event table to an iCalendar VEVENT and back, so the event can be
 * served as a CalDAV resource and written back after client edits. Reading starts in lookupByUUID
 * or another caller, which runs the SELECT built by createEventQuery and hands the row to
 * fromResultSet. fromResultSet parses any stored iCal text, then overlays dates, text fields,
 * alarms and custom X-properties from the columns, giving a row without a UUID a generated one
 * that is written back. readProperties, getInputStream and getSize serialize the wrapped event for
 * clients. insertToDatabase and updateToDatabase turn the event back into column values through
 * createEventWriter and then refresh the etag. The shared state is the VEventWrapper, the primary
 * key and an etag taken from the row's modification timestamp.
 */
package com.nortetix.fmcaldav;

import com.nortetix.core.AppSettings;
import com.nortetix.database.DatabaseWriter;
import com.nortetix.fmpjdbc.FileMakerException;
import com.nortetix.google.CalendarEventInterface;
import com.nortetix.google.InvalidCalendarDataException;
import com.nortetix.shared.StringUtils;
import com.nortetix.webdav.PlainResource;
import com.nortetix.webdav.PreconditionFailedException;
import com.nortetix.webdav.PropFind;
import com.nortetix.webdav.ResourceAdaptor;
import com.nortetix.webdav.WebDAV;
import com.nortetix.zulu.shared.DateAndTimeZone;
import com.nortetix.zulu.shared.EventProperty;
import com.nortetix.zulu.shared.FieldMap;
import com.nortetix.zulu.shared.FieldMapping;
import com.nortetix.zulu.shared.ICalUtil;
import com.nortetix.zulu.shared.TimeAndTimeZone;
import com.nortetix.zulu.shared.VEventWrapper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.TimeZone;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

import net.fortuna.ical4j.data.ParserException;
import net.fortuna.ical4j.model.ComponentList;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.Property;
import net.fortuna.ical4j.model.PropertyList;
import net.fortuna.ical4j.model.TimeZoneRegistry;
import net.fortuna.ical4j.model.TimeZoneRegistryFactory;
import net.fortuna.ical4j.model.component.VAlarm;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.property.Action;
import net.fortuna.ical4j.model.property.Attendee;
import net.fortuna.ical4j.model.property.Created;
import net.fortuna.ical4j.model.property.DateProperty;
import net.fortuna.ical4j.model.property.Description;
import net.fortuna.ical4j.model.property.DtEnd;
import net.fortuna.ical4j.model.property.DtStart;
import net.fortuna.ical4j.model.property.LastModified;
import net.fortuna.ical4j.model.property.Location;
import net.fortuna.ical4j.model.property.Summary;
import net.fortuna.ical4j.model.property.Trigger;
import net.fortuna.ical4j.model.property.Uid;
import net.fortuna.ical4j.model.property.Url;
import net.fortuna.ical4j.model.property.XProperty;

import org.jdom.CDATA;
import org.jdom.Text;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One calendar event that is both a WebDAV resource and a calendar event. vevent holds the iCal
 * data that is served and written back, pkValue locates the row for updates, and etag follows the
 * row's modification timestamp so clients can detect changes.
 */
public class EventResource extends ResourceAdaptor implements PlainResource, CalendarEventInterface {
    private final static Logger log = Logger.getLogger(EventResource.class.getName());

    /**
     * Built once and shared by all instances; getIcalTimezone resolves zone IDs through it when
     * DTSTART and DTEND are given a time zone.
     */
    private static final TimeZoneRegistry ZONE_REGISTRY = TimeZoneRegistryFactory.getInstance().createRegistry();

    /**
     * Sent as the "-script" value on every insert and update built by createEventWriter.
     */
    private static final String CALLBACK_POST_EDIT = "Zulu_PostEdit";

    private VEventWrapper vevent;
    /**
     * Starts as the raw key from the row; fromResultSet and insertToDatabase replace it with a
     * String, and updateToDatabase binds it as VARCHAR in its WHERE clause.
     */
    private Object pkValue;
    /**
     * Always produced by CalDAVResourceManager.etagForModifiedDate from a modification timestamp;
     * it is replaced after a UUID write-back, an insert with generated keys, and every successful
     * update.
     */
    private String etag;

    // Confusing but using to keep UUID and hrefName synced in data
    private final String uuid;
    /**
     * Cached UTF-8 byte length of the serialized event; -1 means it has not been computed yet, and
     * nothing resets it afterwards.
     */
    private long length = -1;

    /**
     * The display name comes from the event's SUMMARY. A UID is added only when the parsed event
     * has none, so a UID already present in stored iCal data is kept even if it differs from uuid.
     */
    public EventResource(
            String href,
            String uuid,
            String etag,
            VEventWrapper event,
            Object pkValue) throws IOException {

        super(href, propertyValue(event.getEvent().getSummary()));
        this.vevent = event;
        this.pkValue = pkValue;
        this.etag = etag;
        this.uuid = uuid;
        if (uuid != null && event.getEvent().getProperty(Property.UID) == null) {
            event.getEvent().getProperties().add(new Uid(uuid));
        }
    }

    /**
     * Returns null when no row has the given UUID; when several rows match, only the first one
     * returned is used. The statement is closed in the finally block whether the row converts, is
     * skipped or throws. fromResultSet can also return null for a row that cannot become an event.
     */
    public static EventResource lookupByUUID(Connection connection,
                                             String parentHref,
                                             String eventUUID,
                                             FieldMap mapping,
                                             String eventTableName,
                                             TimeZone timeZone) throws SQLException, IOException {

        // The column name is quoted by the mapping, and the UUID is bound as a parameter instead
        // of being put into the SQL text.
        String hrefColumnName = mapping.getUUIDColumnQuoted();
        PreparedStatement ps = connection.prepareStatement(
                createEventQuery("WHERE " + hrefColumnName + " = ?", mapping, eventTableName));

        try {
            ps.setString(1, eventUUID);

            ResultSet resultSet = ps.executeQuery();
            if (!resultSet.next()) {
                return null;
            }
            return fromResultSet(resultSet, timeZone, mapping, parentHref, eventTableName);
        }
        finally {
            DBUtil.closeQuietly(ps);
        }
    }

    /**
     * Lists one column per field mapping, in the same order fromResultSet reads them by index, so
     * both must iterate the same FieldMap. With mappings for key and summary, the result reads
     * SELECT key, summary FROM table followed by the clause. whereClause must include its own
     * WHERE keyword; null selects every row.
     */
    public static String createEventQuery(String whereClause, FieldMap mapping, String eventTableName) {

        StringBuilder query = new StringBuilder("SELECT ");

        // delim is empty before the first column and ", " after it, so the list has no leading
        // comma.
        String delim = "";
        for (FieldMapping eachMapping : mapping.getFieldMappings()) {
            query.append(delim).append(eachMapping.getColumnNameQuoted());
            delim = ", ";
        }
        query.append(" FROM ");
        query.append(DBUtil.quoteTableName(eventTableName)).append(" ");

        if (whereClause != null) {
            query.append(whereClause);
        }

        return query.toString();
    }

    /*
        Builds an event from the current row of the result set.  Returns null when the row
        can't be turned into an event (no primary key, no start date, invalid dates, ...).
    */
    public static EventResource fromResultSet(ResultSet resultSet,
                                              TimeZone timeZoneForCalendar,
                                              FieldMap mapping,
                                              String parentHref,
                                              String eventTableName) throws SQLException, IOException {

        ZonedDateTime utcZonedStartDate = null;
        ZonedDateTime utcZonedEndDate = null;

        java.util.Date tempDateStart;
        java.util.Date tempDateEnd;

        // We need to store fields mapped as custom fields as a list so
        // we have ensured order.  So we do this in two passes
        List<CustomValue> customValues = new LinkedList<>();

        // Keyed by property, so a property mapped to two columns keeps only the later column's
        // value; CUSTOM columns are kept in customValues instead.
        EnumMap<EventProperty, Object> row;
        // Read once per row and used only to turn timed start and end values into instants below.
        String zuluTimeZone = AppSettings.getSharedInstance().getProperty("zulu.timezone");
        try {
            // i is the 1-based JDBC column index. It is incremented exactly once per mapping in
            // every branch so it stays aligned with the column order from createEventQuery.
            int i = 0;
            row = new EnumMap<>(EventProperty.class);
            for (FieldMapping eachFieldMapping : mapping.getFieldMappings()) {
                EventProperty property = eachFieldMapping.getProperty();
                Object value;
                switch (property) {
                    // The key is always read as a String, so a numeric key comes back as text,
                    // such as "42".
                    case PKEVENT:
                        value = resultSet.getString(++i);
                        break;
                    case START_DATE:
                    case END_DATE:
                        // SQL dates and times become LocalDate and LocalTime here, so the
                        // inference below can use equals and plusHours without zone effects.
                        Date date = resultSet.getDate(++i);
                        value = (date == null) ? null : date.toLocalDate();
                        break;
                    case START_TIME:
                    case END_TIME:
                        Time time = resultSet.getTime(++i);
                        value = (time == null) ? null : time.toLocalTime();
                        break;
                    default:
                        value = resultSet.getObject(++i);
                        break;
                }
                // wasNull refers to the column just read, so any SQL NULL becomes null whichever
                // getter was used.
                if (resultSet.wasNull()) {
                    value = null;
                }
                // Several columns can be mapped as CUSTOM and would overwrite each other under one
                // map key, so each is kept with its mapping in column order.
                if (property == EventProperty.CUSTOM) {
                    customValues.add(new CustomValue(eachFieldMapping, value));
                } else {
                    row.put(property, value);
                }
            }
        }
        catch (SQLException e) {
            // Rewraps any read error with advice about re-publishing and keeps the original as the
            // cause; a column count that no longer matches the mapping would fail here.
            throw new SQLException("Error while fetching event fields.  This could indicate you need to re-publish " +
                    "your calendars and try again.  Error message: " + e.getMessage(), e);

        }

        // These casts assume the column types match the mapping; a mismatch throws
        // ClassCastException out of this method rather than skipping the row.
        String ics = (String) row.get(EventProperty.ICAL_DATA);
        String uuid = (String) row.get(EventProperty.UUID);
        String summary = (String) row.get(EventProperty.SUMMARY);
        Object pkValue = row.get(EventProperty.PKEVENT);

        // Returning null skips only this row, so one bad record does not stop the rest of a
        // listing.
        if (pkValue == null) {
            log.info("Primary key must be supplied; skipping. UUID: " + uuid);
            return null;
        }

        LocalDate dateStart = (LocalDate) row.get(EventProperty.START_DATE);
        if (dateStart == null) {
            log.info("No start date for event with primary key " + pkValue + "; skipping. UUID: " + uuid);
            return null;
        }
        LocalTime timeStart = (LocalTime) row.get(EventProperty.START_TIME);

        LocalDate dateEnd = (LocalDate) row.get(EventProperty.END_DATE);
        LocalTime timeEnd = (LocalTime) row.get(EventProperty.END_TIME);
        Timestamp dateRowModified = (Timestamp) row.get(EventProperty.MODIFICATION_TIMESTAMP);
        Timestamp dateCreated = (Timestamp) row.get(EventProperty.CREATION_TIMESTAMP);

        String description = (String) row.get(EventProperty.DESCRIPTION);
        String location = (String) row.get(EventProperty.LOCATION);
        String url = (String) row.get(EventProperty.URL);
        String alarmType = (String) row.get(EventProperty.ALARM_TYPE);
        Number alarmTriggerMinutes = (Number) row.get(EventProperty.ALARM_TRIGGER_MINUTES);
        Timestamp alarmTriggerTimestamp = (Timestamp) row.get(EventProperty.ALARM_TRIGGER_TIMESTAMP);
        String alarmEmailRecipients = (String) row.get(EventProperty.ALARM_EMAIL_RECIPIENTS);

        // This is a query-level requirement: the event table must have a modification timestamp that this code uses for
        // an updated date and for etags:
        if (dateRowModified == null) {
            // Unlike the skips above, a missing modification timestamp throws and aborts the
            // caller, because the etag and LAST-MODIFIED are both built from it.
            throw new IllegalStateException("Sync failed because record ID " + pkValue + " in the event table" +
                    " has an empty modification timestamp. Please do a replace operation in FileMaker to set a modification timestamp on all records.");
        }

        TimeZone timeZoneForEvent = null;
        VEventWrapper eventWrapper;
        // Stored iCal text supplies the fields that have no column, such as extra properties. When
        // it cannot be parsed, an empty VEVENT and the calendar's zone are used, and the columns
        // alone then fill the event.
        if (ics != null) {
            try {
                // Parse the stored iCal data for this event
                eventWrapper = ICalUtil.icalEventForString(ics);
                timeZoneForEvent = eventWrapper.getTimeZone();
            } catch (Exception e) {
                log.log(Level.WARNING, "Could not parse eventData for " + uuid, e);
                log.log(Level.CONFIG, "ics data: (" + ics + ")");
                eventWrapper = new VEventWrapper(new VEvent());
                timeZoneForEvent = timeZoneForCalendar;
            }
        } else {
            // No stored iCal data, so start from a new event
            eventWrapper = new VEventWrapper(new VEvent(new net.fortuna.ical4j.model.Date(System.currentTimeMillis()), "New Event"));
            eventWrapper.getEvent().getProperties().add(new Uid(uuid));
            timeZoneForEvent = timeZoneForCalendar;
        }

        // We might have the timezone explicitly in the fields so use that if we can
        String timeZoneId = (String) row.get(EventProperty.TIMEZONE);
        if (timeZoneId != null) {
            timeZoneForEvent = TimeZone.getTimeZone(timeZoneId);
        }

        VEvent eventData = eventWrapper.getEvent();
        PropertyList propertyList = eventData.getProperties();

        boolean didGenerateUUID = false;
        // A row without a UUID needs one to get an href. A row that also has no summary is skipped
        // before anything is written to the database.
        if (uuid == null || uuid.length() == 0) {
            // Rows without a UUID get a generated one, which is written back to the database below
            if (summary == null) {
                log.log(Level.WARNING, "summary is null for event with primary key " + pkValue + ", skipping");
                return null;
            }
            uuid = UUID.randomUUID().toString();
            didGenerateUUID = true;
        }

        // The href is the parent href plus the UUID plus ".ics", so parent "/cal/" and UUID "abc"
        // give "/cal/abc.ics". The initial etag comes from the timestamp read with the row.
        EventResource result = new EventResource(
                parentHref + uuid + ".ics", uuid, CalDAVResourceManager.etagForModifiedDate(dateRowModified), eventWrapper, pkValue);

        if (didGenerateUUID) {
            try {
                // Writing the UUID changes the row's modification timestamp, so the returned
                // re-read value replaces dateRowModified and updateEventUUID also resets the etag.
                // A failed write skips the row, which then gets a new random UUID on the next
                // read.
                dateRowModified = result.updateEventUUID(pkValue, uuid, resultSet.getStatement().getConnection(), mapping, eventTableName);
            } catch (Exception e) {
                log.log(Level.WARNING, "Unable to write uuid data " + uuid + " to event with primary key " + pkValue + "; skipping", e);
                return null;
            }
        }

        // Infer the intended start and end from whichever date and time fields are filled in
        if (timeStart != null && dateEnd != null && timeEnd == null) {
            if (dateStart.equals(dateEnd)) {
                // same day without an end time: treated as a one-hour event below
                dateEnd = null;
            } else {
                // an all-day event that spans the date given in dateStart and date in dateEnd
                timeStart = null;
            }
        } else if (timeStart == null && dateEnd != null && timeEnd != null) {
            // no start time: ignore the end time and treat it as an all-day event
            timeEnd = null;
        }

        try {
            // All-day events use midnight UTC with an exclusive end. Start D with no end date
            // gives DTSTART D and DTEND D+1; start D and end D+2 give DTEND D+3. createEventWriter
            // subtracts the extra day again when writing back.
            if (timeStart == null) {
                if (dateEnd == null) {
                    dateEnd = dateStart;
                }

                tempDateStart = new java.util.Date(dateStart.atTime(0,0,0,0).atZone(ZoneId.of("UTC")).toInstant().toEpochMilli());
                tempDateEnd = new java.util.Date(dateEnd.plusDays(1).atTime(0,0,0,0).atZone(ZoneId.of("UTC")).toInstant().toEpochMilli());

                result.setWhen(
                        tempDateStart, null,
                        tempDateEnd, null, true);
            } else {
                // Without an end time the event lasts one hour on the start date. LocalTime wraps
                // past midnight, so a 23:30 start gets a 00:30 end on the same date; setWhen then
                // sees the start after the end and throws, and the row is skipped.
                if (timeEnd == null) {
                    timeEnd = timeStart.plusHours(1);
                    dateEnd = dateStart;
                    if (dateEnd == null) {
                        dateEnd = dateStart;
                    } else {
                        // this can't happen from logic earlier in this routine
                        if (dateStart != dateEnd) {
                            throw new IllegalStateException("Programming error; dateStart " + dateStart + " is not the same as date end " + dateEnd);
                        }
                    }
                } else {
                    if (dateEnd == null) {
                        dateEnd = dateStart;
                    }
                }

                // Wall-clock values are read in the zulu.timezone setting. timeZoneForEvent only
                // chooses the zone that setWhen writes on DTSTART and DTEND, and setWhen keeps the
                // same instants.
                tempDateStart = new java.util.Date(dateStart.atTime(timeStart).atZone(ZoneId.of(zuluTimeZone)).toInstant().toEpochMilli());
                tempDateEnd = new java.util.Date(dateEnd.atTime(timeEnd).atZone(ZoneId.of(zuluTimeZone)).toInstant().toEpochMilli());

                result.setWhen(
                        tempDateStart, timeZoneForEvent,
                        tempDateEnd, timeZoneForEvent, false);
            }
        }
        catch (InvalidCalendarDataException e) {
            log.log(Level.WARNING, "Could not generate calendar data:" + e);
            return null;
        }

        // LAST-MODIFIED reflects the latest known row timestamp, including the one re-read after a
        // UUID write-back.
        result.setLastModified(dateRowModified);
        result.setCreatedDate(dateCreated);

        result.setSummary(summary);
        // A blank description is not written, so any DESCRIPTION from the stored iCal data stays.
        if (description != null && description.length() > 0) {
            result.setDescription(description);
        }
        // URI.create throws IllegalArgumentException for bad syntax. The URL is then left out and
        // the rest of the event is still returned.
        if (url != null) {
            try {
                result.setUrl(url);
            } catch (IllegalArgumentException e) {
                log.log(Level.WARNING, "Invalid url found when constructing EventResource.  URL will not be included in the event with pk: " + result.getId(), e);
            }
        }
        result.setLocation(location);
        // From here on the key is a String, matching the VARCHAR binding in updateToDatabase.
        result.setPkValue(pkValue.toString());

        // The column may hold several newline-separated types, matched without regard to case.
        // Each gets its own alarm, with a trigger from minutes first, then a timestamp, else 10
        // minutes before the start. For example, "email" and "message" on two lines give one EMAIL
        // alarm and one DISPLAY alarm.
        if (alarmType != null && alarmType.length() != 0) {

            for (String eachType : alarmType.split("\n")) {
                eachType = eachType.toUpperCase();

                // MESSAGE is treated as a display alarm
                if ("MESSAGE".equals(eachType)) {
                    eachType = "DISPLAY";
                }

                // EMAIL with no recipients column value matches none of the later branches and
                // ends up logged as an unrecognized type.
                if ("EMAIL".equalsIgnoreCase(eachType) && alarmEmailRecipients != null) {

                    log.log(Level.FINE, "alarm of type Email for " + result.getUuid());

                    List<String> recipients = Arrays.asList(alarmEmailRecipients.split("\n"));
                    if (alarmTriggerMinutes != null) {
                        result.setEmailAlarm(recipients, alarmTriggerMinutes.intValue());
                    } else if (alarmTriggerTimestamp != null) {
                        result.setEmailAlarm(recipients, alarmTriggerTimestamp);
                    } else {
                        result.setEmailAlarm(recipients, 10);
                    }
                } else if ("DISPLAY".equalsIgnoreCase(eachType)) {
                    log.log(Level.FINE, "alarm of type Display for " + result.getUuid());
                    if (alarmTriggerMinutes != null) {
                        result.setAlertAlarm(alarmTriggerMinutes.intValue());
                    } else if (alarmTriggerTimestamp != null) {
                        result.setAlertAlarm(alarmTriggerTimestamp);
                    } else {
                        result.setAlertAlarm(10);
                    }
                } else if ("AUDIO".equalsIgnoreCase(eachType)) {
                    log.log(Level.FINE, "alarm of type Audio for " + result.getUuid());
                    if (alarmTriggerMinutes != null) {
                        result.setAudioAlarm(alarmTriggerMinutes.intValue());
                    } else if (alarmTriggerTimestamp != null) {
                        result.setAudioAlarm(alarmTriggerTimestamp);
                    } else {
                        result.setAudioAlarm(10);
                    }
                } else if ("NONE".equalsIgnoreCase(eachType)) {
                    // NONE: no alarm to set
                } else if ("PROCEDURE".equalsIgnoreCase(eachType)) {
                    log.info("Ignoring PROCEDURE alarm type; this is not supported by Zulu");
                } else {
                    log.warning("Unrecognized alarm type when reading from FileMaker: " + eachType);
                }
            }
        }

        // Each custom column replaces any existing X-property of the same name taken from the
        // stored iCal data. Values are cast to String, so a non-text custom column throws
        // ClassCastException.
        for (CustomValue eachCustomValue : customValues) {
            Property oldCustom = (Property) propertyList.getProperty(eachCustomValue.fieldMapping.getCustomIcalAttributeName());
            if (oldCustom != null) {
                propertyList.remove(oldCustom);
            }
            propertyList.add(new XProperty(eachCustomValue.fieldMapping.getCustomIcalAttributeName(), (String) eachCustomValue.value));
        }

        return result;
    }

    /**
     * Adds this resource's etag, content type and supported-report-set to the superclass
     * properties. It serializes the full event only when the PROPFIND asks for calendar-data.
     */
    @Override
    public void readProperties(PropFind propFind, PropFind.FindResponse response, HttpServletRequest request) throws IOException {
        super.readProperties(propFind, response, request);
        response.add(WebDAV.ETAG, new Text(etag));
        response.add(WebDAV.CONTENT_TYPE, new Text("text/calendar; component=vevent"));
        if (propFind.isQuerying(DOMUtil.CALENDAR_DATA)) {
            response.add(DOMUtil.CALENDAR_DATA, new CDATA(ICalUtil.stringForVEvent(vevent, false, CalDAVResourceManager.VERSION, true)));
        }
        response.add(WebDAV.SUPPORTED_REPORT_SET, WebDAV.createElement(WebDAV.SUPPORTED_REPORT_SET));
    }

    /**
     * Uses the same serialization call as getSize, so the byte count reported matches the stream
     * returned.
     */
    public InputStream getInputStream(HttpServletRequest request) throws IOException {
        String icsString = ICalUtil.stringForVEvent(vevent, false, CalDAVResourceManager.VERSION, true);
        return new ByteArrayInputStream(icsString.getBytes("utf-8"));
    }

    @Override
    public long getSize() {
        // Serializes once and caches the length. Serialization failures become an unchecked
        // RuntimeException because the overridden signature declares no checked exception.
        if (length == -1) {
            try {
                String icsString = ICalUtil.stringForVEvent(vevent, false, CalDAVResourceManager.VERSION, true);
                length = icsString.getBytes("utf-8").length;
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        return length;
    }

    @Override
    public String getETag() {
        return etag;
    }

    // Attribute access

    public VEventWrapper getEventData() {
        return vevent;
    }

    /**
     * Returns the ACTION values of all alarms in order, or null rather than an empty list when the
     * event has none.
     */
    @Override
    public List<String> getAlarmTypes() {
        List<String> result = new ArrayList<>();
        ComponentList alarms = vevent.getEvent().getAlarms();
        if (alarms == null || alarms.isEmpty()) {
            return null;
        } else {
            for (Object eachAlarm : alarms) {
                result.add(((VAlarm)eachAlarm).getAction().getValue());
            }
        }
        return result;
    }

    @Override
    public void setEmailAlarm(List<String> alarmRecipients, Integer alarmTriggerMinutes) {
        if (alarmRecipients.isEmpty()) {
            clearEmailAlarm();
        } else {
            VAlarm emailAlarm = _setEmailAlarmRecipients(alarmRecipients);
            emailAlarm.getTrigger().setDuration(Duration.ofMinutes(-1 * alarmTriggerMinutes));
        }
    }

    @Override
    public void setEmailAlarm(List<String> alarmRecipients, java.util.Date alarmTriggerTimestamp) {
        if (alarmRecipients.isEmpty()) {
            clearEmailAlarm();
        } else {
            VAlarm emailAlarm = _setEmailAlarmRecipients(alarmRecipients);
            emailAlarm.getTrigger().setDate(new DateTime(alarmTriggerTimestamp));
        }
    }

    @Override
    public void clearEmailAlarm() {
        removeAlarmsOfType(Action.EMAIL);
    }

    /**
     * Returns the EMAIL alarm after replacing its attendees. Blank entries are skipped, and values
     * without a mailto: prefix are trimmed to the part inside angle brackets before the prefix is
     * added, so "Name <addr>" becomes "mailto:addr". Entries that are not valid URIs are logged
     * and left out.
     */
    private VAlarm _setEmailAlarmRecipients(List<String> alarmRecipients) {
        VAlarm emailAlarm = getOrCreateAlarmOfType(Action.EMAIL);
        // Always remove any old attendees.
        emailAlarm.getProperties(Property.ATTENDEE).clear();
        for (String eachRecipient : alarmRecipients) {
            if (eachRecipient != null && eachRecipient.length() != 0) {
                if (!eachRecipient.toLowerCase().startsWith("mailto:")) {
                    if (eachRecipient.indexOf('<') != -1) {
                        eachRecipient = eachRecipient.replaceAll("^.*<","").replaceAll(">.*$", "");
                    }
                    eachRecipient = "mailto:" + eachRecipient;
                }
                try {
                    emailAlarm.getProperties().add(new Attendee(eachRecipient));
                } catch (URISyntaxException e) {
                    log.log(Level.WARNING, "Invalid ALARM_EMAIL_RECIPIENT value of " + eachRecipient);
                }
            }
        }
        return emailAlarm;
    }

    @Override
    public List<String> getEmailAlarmRecipients() {
        List<String> result = new ArrayList<>();
        ComponentList alarms = vevent.getEvent().getAlarms();
        for (Object eachObject : alarms) {
            VAlarm eachAlarm = (VAlarm)eachObject;
            if (eachAlarm.getAction().getValue().equals(Action.EMAIL.getValue())) {
                PropertyList attendeeList = eachAlarm.getProperties(Property.ATTENDEE);
                for (Object anAttendeeList : attendeeList) {
                    Attendee eachAttendee = (Attendee) anAttendeeList;
                    result.add(eachAttendee.getValue());
                }
                break;
            }
        }
        return result;
    }

    @Override
    public void setAlertAlarm(Integer alarmTriggerMinutes) {

        log.log(Level.FINE, "Attempting to set alarm alert " + alarmTriggerMinutes + " minutes before event due");

        if (alarmTriggerMinutes != null) {
            VAlarm alarm = getOrCreateAlarmOfType(Action.DISPLAY);
            int minutes = -1 * alarmTriggerMinutes; // negative duration: before the event
            if (alarm == null) {
                log.warning("alarm was null");
            } else if (alarm.getTrigger() == null) {
                log.warning("trigger was null");
            }
            alarm.getTrigger().setDuration(Duration.ofMinutes(minutes));
        } else {
            clearAlertAlarm();
        }
    }

    @Override
    public void setAlertAlarm(java.util.Date alarmTriggerTimestamp) {
        if (alarmTriggerTimestamp != null) {
            VAlarm alarm = getOrCreateAlarmOfType(Action.DISPLAY);
            alarm.getTrigger().setDateTime(new DateTime(alarmTriggerTimestamp));
        } else {
            clearAlertAlarm();
        }
    }

    /**
     * Same pattern as setAlertAlarm for the AUDIO alarm; 5 becomes a trigger 5 minutes before the
     * start.
     */
    public void setAudioAlarm(Integer alarmTriggerMinutes) {
        if (alarmTriggerMinutes != null) {
            VAlarm alarm = getOrCreateAlarmOfType(Action.AUDIO);
            int minutes = -1 * alarmTriggerMinutes; // negative duration: before the event
            alarm.getTrigger().setDuration(Duration.ofMinutes(minutes));
        } else {
            clearAlertAlarm();
        }
    }

    public void setAudioAlarm(java.util.Date alarmTriggerTimestamp) {
        if (alarmTriggerTimestamp != null) {
            VAlarm alarm = getOrCreateAlarmOfType(Action.AUDIO);
            alarm.getTrigger().setDateTime(new DateTime(alarmTriggerTimestamp));
        } else {
            clearAlertAlarm();
        }
    }

    @Override
    public void clearAlertAlarm() {
        removeAlarmsOfType(Action.DISPLAY);
    }

    private void removeAlarmsOfType(Action type) {
        // Removes through the iterator so every matching alarm can go in one pass without
        // invalidating the loop.
        ListIterator iterator = vevent.getEvent().getAlarms().listIterator();
        while (iterator.hasNext()) {
            VAlarm eachAlarm = (VAlarm) iterator.next();
            if (eachAlarm.getAction().getValue().equals(type.getValue())) {
                iterator.remove();
            }
        }
    }

    /**
     * Alarms are matched by ACTION value, so at most one alarm per type is ever edited through
     * this class. A new alarm gets a DESCRIPTION taken from the current summary, which is why
     * fromResultSet sets the summary before the alarms. It also gets an empty TRIGGER that callers
     * fill in, and EMAIL alarms also receive a fixed summary and a second description.
     */
    private VAlarm getOrCreateAlarmOfType(Action type) {

        // If we've already got an ALARM property with the action value, return it.
        for (Object o : vevent.getEvent().getAlarms()) {
            VAlarm eachAlarm = (VAlarm) o;

            if (eachAlarm.getAction().getValue().equals(type.getValue())) {
                log.log(Level.FINE, "Found an existing alarm of type: " + type.getName());
                return eachAlarm;
            }
        }
        log.log(Level.FINE, "Didn't find an existing alarm of type: " + type.getName() + ", creating a new one.");

        // Otherwise create a new ALARM property with the action value.
        VAlarm newAlarm = new VAlarm();
        newAlarm.getProperties().add(new Description(getSummary()));
        newAlarm.getProperties().add(type);
        Trigger trigger = new Trigger();
        newAlarm.getProperties().add(trigger);
        vevent.getEvent().getAlarms().add(newAlarm);
        if (type.getValue().equals(Action.EMAIL.getValue())) {
            newAlarm.getProperties().add(new Summary("Alarm notification"));
            newAlarm.getProperties().add(new Description("This is an event reminder"));
        }

        log.log(Level.FINE, "New alarm created of type " + newAlarm.getProperties().getProperty("type"));

        return newAlarm;
    }

    private static String propertyValue(Property p) {
        return p == null ? null : p.getValue();
    }

    /**
     * DateTime values are switched to UTC before use. An existing property of that name is updated
     * in place; otherwise the matching property class is created. CREATED and LAST-MODIFIED need a
     * DateTime, and any name other than the four handled throws a RuntimeException.
     */
    private void setDate(VEvent event, String propName, net.fortuna.ical4j.model.Date date) {

        DateTime datetimeTemp = null;
        if (date instanceof DateTime) {
            datetimeTemp = (DateTime) date;
            datetimeTemp.setUtc(true);
        }

        DateProperty p = (DateProperty) event.getProperty(propName);

        if (p == null) {
            // We have to use different classes here so we can't just use Date
            DateProperty d;
            switch (propName) {
                case "CREATED":
                    assert datetimeTemp != null;
                    d = new Created( datetimeTemp);
                    break;
                case "LAST-MODIFIED":
                    assert datetimeTemp != null;
                    d = new LastModified( datetimeTemp);
                    break;
                case "DTSTART":
                    d = new DtStart(date);
                    break;
                case "DTEND":
                    d = new DtEnd(date);
                    break;
                default:
                    throw new RuntimeException("Could not determine date type for property name: " + propName + " in event with summary: " + event.getSummary().getValue());
            }

            event.getProperties().add(d);
        } else {
            p.setDate(date);
        }
    }

    /**
     * Stored as a String and bound as VARCHAR when updating, whatever the key column's type.
     */
    public void setPkValue(String pkValue) {
        this.pkValue = pkValue;
    }

    public Object getPkValue() {
        return pkValue;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * A null date is ignored, so an existing CREATED value stays.
     */
    @Override
    public void setCreatedDate(java.util.Date createdDate) {
        if (createdDate != null) {
            setDate(vevent.getEvent(), "CREATED", new DateTime(createdDate));
        }
    }

    // CalendarEvent
    @Override
    public String getSummary() {
        return propertyValue(vevent.getEvent().getSummary());
    }

    @Override
    public void setSummary(String summary) throws IOException {
        VEvent event = vevent.getEvent();
        Summary summaryProp = event.getSummary();
        if (summaryProp == null) {
            event.getProperties().add(new Summary(summary));
        } else {
            summaryProp.setValue(summary);
        }
    }

    @Override
    public void setDescription(String description) throws IOException {
        VEvent event = vevent.getEvent();
        Description descriptionProp = event.getDescription();
        if (descriptionProp == null) {
            event.getProperties().add(new Description(description));
        } else {
            descriptionProp.setValue(description);
        }
    }

    @Override
    public String getDescription() {
        return propertyValue(vevent.getEvent().getDescription());
    }

    @Override
    public void setLocation(String location) throws IOException {
        VEvent event = vevent.getEvent();
        Location locationProp = event.getLocation();
        if (locationProp == null) {
            event.getProperties().add(new Location(location));
        } else {
            locationProp.setValue(location);
        }
    }

    @Override
    public String getLocation() {
        return propertyValue(vevent.getEvent().getLocation());
    }

    @Override
    public void setUrl(@NotNull String url) throws IOException {
        VEvent event = vevent.getEvent();
        Url urlProp = event.getUrl();
        if (urlProp == null) {
            event.getProperties().add(new Url(URI.create(url)));
        } else {
            urlProp.setUri(URI.create(url));
        }
    }

    @Override
    public String getUrl() {
        return propertyValue(vevent.getEvent().getUrl());
    }

    @Override
    public java.util.Date getLastModified() {
        return vevent.getEvent() == null ? date(null) : date(vevent.getEvent().getDateStamp());
    }

    public void setLastModified(java.util.Date modifiedDate) {
        setDate(vevent.getEvent(), "LAST-MODIFIED", new DateTime(modifiedDate));
    }

    /**
     * Returns null for a missing property, so callers need not check each property first.
     */
    private java.util.Date date(DateProperty created) {
        return created == null ? null : created.getDate();
    }

    @Override
    public void setWhen(java.util.Date start,
                        TimeZone startTimezone,
                        java.util.Date end,
                        TimeZone endTimeZone,
                        boolean allDay) throws InvalidCalendarDataException {

        if (end == null) {
            end = start;
        }

        if (start.after(end)) {

            throw new InvalidCalendarDataException("Start date " +
                    new java.util.Date(start.getTime()) + " is after end date " + new java.util.Date(end.getTime()) +
                    " for " + getId());

        }

        if (allDay) {
            setDate(vevent.getEvent(), "DTSTART", new net.fortuna.ical4j.model.Date( start));
            setDate(vevent.getEvent(), "DTEND", new net.fortuna.ical4j.model.Date( end));
        } else {
            setDate(vevent.getEvent(), "DTSTART", new DateTime( start));
            setDate(vevent.getEvent(), "DTEND", new DateTime( end));

            if (startTimezone != null) {
                // Turns off UTC and reapplies the same millisecond value before attaching the
                // zone, so DTSTART keeps its instant but is written in the given zone.
                vevent.getEvent().getStartDate().setUtc(false);
                vevent.getEvent().getStartDate().getDate().setTime(start.getTime());
                net.fortuna.ical4j.model.TimeZone icalTimezone = getIcalTimezone(startTimezone);
                vevent.getEvent().getStartDate().setTimeZone(icalTimezone);
            }

            // The end zone is applied only when DTEND exists; unlike the start, the instant is not
            // reapplied here.
            if (endTimeZone != null && vevent.getEvent().getEndDate() != null) {
                vevent.getEvent().getEndDate().setUtc(false);
                vevent.getEvent().getEndDate().setTimeZone(getIcalTimezone(endTimeZone));
            }
        }
    }

    /**
     * The registry is looked up by ID. The abbreviations EST, PST, CST and MST are first swapped
     * for region IDs, and every other ID is passed through as is.
     */
    public static net.fortuna.ical4j.model.TimeZone getIcalTimezone(TimeZone startTimezone) {
        String id = startTimezone.getID();
        switch (id) {
            case "EST":
                id = "America/New_York";
                break;
            case "PST":
                id = "America/Los_Angeles";
                break;
            case "CST":
                id = "America/Chicago";
                break;
            case "MST":
                id = "America/Denver";
                break;
        }
        return ZONE_REGISTRY.getTimeZone(id);
    }

    /**
     * Writes the UUID into the row found by primary key, then re-reads the modification timestamp,
     * updates the etag and returns the timestamp. A failure whose cause carries error code 200 is
     * rewrapped with a message about the UUID field, other errors are rethrown, and zero updated
     * rows throws SQLException.
     */
    private Timestamp updateEventUUID(Object primaryKeyValue, String uuid, Connection connection, FieldMap mapping, String eventTableName) throws SQLException {
        String quotedEventTable = DBUtil.quoteTableName(eventTableName);
        String updateSql = "UPDATE " + quotedEventTable + " SET  " + mapping.getUUIDColumnQuoted() + "=? WHERE " + mapping.getIdColumnQuoted() + "=?";
        try (PreparedStatement update = connection.prepareStatement(updateSql)) {
            int param = 0;
            update.setString(++param, uuid);
            update.setObject(++param, primaryKeyValue);
            log.log(Level.INFO, updateSql + " ; href=" + uuid + " ; id=" + primaryKeyValue);
            int updateCount;
            try {
                updateCount = update.executeUpdate();
            } catch (SQLException e) {
                if (e.getCause() instanceof FileMakerException && ((FileMakerException) e.getCause()).getErrorCode() == 200) {
                    throw new SQLException("Could not populate the zulu_UUID field with a UUID.  This is required for CalDAV Accounts.  Error: " + e.getMessage(), e);
                } else {
                    throw e;
                }
            }
            if (updateCount == 0) {
                throw new SQLException("Failed to update href for " + getHref());
            }
        }

        String selectSql = "SELECT " + mapping.getModifiedColumnQuoted() + " FROM " + quotedEventTable +
                " WHERE " + mapping.getIdColumnQuoted() + " = ?";
        try (PreparedStatement select = connection.prepareStatement(selectSql)) {
            select.setObject(1, primaryKeyValue);
            ResultSet rs = select.executeQuery();
            log.log(Level.INFO, selectSql + " ; href=" + uuid + " ; id=" + primaryKeyValue);
            rs.next();
            Timestamp dateRowModified = rs.getTimestamp(1);
            setEtag(CalDAVResourceManager.etagForModifiedDate(dateRowModified));
            return dateRowModified;

        }
    }

    @Override
    public boolean isAllDay() {
        return vevent.getEvent().getStartDate() != null && !(vevent.getEvent().getStartDate().getDate() instanceof DateTime);
    }

    @Override
    public java.util.Date getStartDate() {
        return date(vevent.getEvent().getStartDate());
    }

    @Override
    public java.util.Date getEndDate() {
        return date(vevent.getEvent().getEndDate());
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    /**
     * Builds the column values for an insert or an update from the event, using only mappings
     * flagged for that operation. The filter column is skipped here and set once at the end. Null
     * values are skipped, so an update leaves those columns unchanged. Any value type not handled
     * below throws IllegalArgumentException and aborts the write.
     */
    private DatabaseWriter createEventWriter(boolean insert, FieldMap mapping, String filterKey, String filterValue, TimeZone timeZone, String quoteString, String eventTableName) throws IOException {

        ZoneId zuluZoneId = ZoneId.of(AppSettings.getSharedInstance().getProperty("zulu.timezone"));

        DatabaseWriter writer = new DatabaseWriter(
                quoteString,
                insert ? DatabaseWriter.OperationType.Insert : DatabaseWriter.OperationType.Update,
                null,
                eventTableName,
                false,
                new String[]{mapping.getIdColumnNotQuoted()});

        for (FieldMapping eachMapping : mapping.getFieldMappings()) {

            boolean include = insert ? eachMapping.includeInInsert() : eachMapping.includeInUpdate();
            if (include && !eachMapping.getColumnName().equalsIgnoreCase(filterKey)) {

                Object value = eachMapping.getValueFromEvent(vevent, uuid);
                if (value == null) {
                    continue;
                }
                // All-day events have no times, so mapped start and end time columns are written
                // as empty strings.
                if ((eachMapping.getProperty() == EventProperty.END_TIME || eachMapping.getProperty() == EventProperty.START_TIME) && isAllDay()) {

                    writer.setString(eachMapping.getColumnName(), "");

                } else if (eachMapping.getProperty() == EventProperty.START_DATE) {
                    Date sqlDate;

                    // Start dates follow the same conventions fromResultSet reads with: midnight
                    // UTC for all-day events, and the date in the zulu.timezone setting for timed
                    // events. A timed start at 23:30 in that zone is stored on that day even when
                    // the UTC date is already the next day.
                    if (isAllDay()) {
                        // All-day dates are stored at midnight UTC
                        ZonedDateTime utc = Instant.ofEpochMilli(getStartDate().getTime()).atZone(ZoneId.of("UTC"));
                        sqlDate = Date.valueOf(utc.toLocalDate());
                    } else {
                        // Use the date in the Zulu server's time zone
                        ZonedDateTime zonedDateTime = Instant.ofEpochMilli(getStartDate().getTime()).atZone(zuluZoneId);
                        sqlDate = Date.valueOf(zonedDateTime.toLocalDate());
                    }

                    writer.setDate(eachMapping.getColumnName(), sqlDate, null, false, null);
                } else if (eachMapping.getProperty() == EventProperty.END_DATE) {
                    Date sqlDate;
                    // Reverses the extra day fromResultSet adds, so an all-day DTEND of D+3 is
                    // stored as D+2 and the event reads back with the same span.
                    if (isAllDay()) {
                        // The all-day end date is exclusive, so store the day before it
                        ZonedDateTime utc = Instant.ofEpochMilli(getEndDate().getTime()).atZone(ZoneId.of("UTC")).minusDays(1);
                        sqlDate = Date.valueOf(utc.toLocalDate());
                    } else {
                        // Use the date in the Zulu server's time zone
                        ZonedDateTime zonedDateTime = Instant.ofEpochMilli(getEndDate().getTime()).atZone(zuluZoneId);
                        sqlDate = Date.valueOf(zonedDateTime.toLocalDate());
                    }
                    writer.setDate(eachMapping.getColumnName(), sqlDate, null, false, null);

                } else if (value instanceof String) {
                    writer.setString(eachMapping.getColumnName(), (String) value);

                } else if (value instanceof Integer) {
                    writer.setInt(eachMapping.getColumnName(), (Integer) value, null);

                } else if (value instanceof DateAndTimeZone) {

                    // For all-day events the value is treated as GMT, matching the midnight-UTC
                    // dates used for them.
                    DateAndTimeZone dtz = (DateAndTimeZone)value;
                    if (isAllDay()) {
                        dtz = new DateAndTimeZone(dtz.getTime(), TimeZone.getTimeZone("GMT"));
                    }
                    if (dtz.getTimeZone() == null) {
                        writer.setDate(eachMapping.getColumnName(), dtz);
                    } else if (dtz.getTimeZone() != null) {
                        DateAndTimeZone dtzValue = dtz;
                        boolean alwaysFormatDatesAndTimesInLocalTimeOrCalendarTimeIfWeDecideToMapThat = true;
                        writer.setDate(eachMapping.getColumnName(), dtzValue);
                    }

                } else if (value instanceof TimeAndTimeZone) {

                    TimeAndTimeZone ttz = (TimeAndTimeZone) value;
                    if (ttz.getTimeZone() == null) {
                         writer.setTime(eachMapping.getColumnName(), ttz, null, false, null);
                    } else {
                        // A time carrying a zone is stored as the wall-clock time in the
                        // zulu.timezone setting, matching how fromResultSet reads start and end
                        // times.
                        ZonedDateTime zonedDateTime = Instant.ofEpochMilli(ttz.getTime()).atZone(zuluZoneId);
                        java.sql.Time time = java.sql.Time.valueOf(zonedDateTime.toLocalTime());
                        writer.setTime(eachMapping.getColumnName(), time, null, false, null);
                    }

                } else if (value instanceof java.sql.Date) {
                    writer.setDate(eachMapping.getColumnName(), (java.sql.Date) value);

                } else if (value instanceof java.sql.Timestamp) {
                    ZonedDateTime zonedDateTime = Instant.ofEpochMilli(((java.sql.Timestamp)value).getTime()).atZone(zuluZoneId);
                    writer.setTimestamp(eachMapping.getColumnName(), java.sql.Timestamp.from(zonedDateTime.toInstant()), false, null);

                } else {
                    throw new IllegalArgumentException("Unable to set object of type '" + value.getClass().getName() + "'");
                }
            }

        }
        // A filter value starting with "=" loses that first character, so "=Sales" is stored as
        // "Sales".
        if (!StringUtils.isEmpty(filterKey)) {
            String filterValueParameter = (filterValue != null && filterValue.startsWith("=")) ? filterValue.substring(1) : filterValue;
            writer.setString(filterKey, filterValueParameter);
        }

        writer.setString("-script", CALLBACK_POST_EDIT);

        return writer;
    }

    /**
     * After the insert, the generated key row is read by column name for both the new primary key
     * and the modification timestamp that becomes the etag. When no generated key row is returned,
     * pkValue and etag keep their previous values. The statement is closed in finally even if
     * reading the keys throws.
     */
    void insertToDatabase(Connection connection, FieldMap mapping, String filterKey, String filterValue, TimeZone timeZone, String eventTableName) throws SQLException, IOException {

        DatabaseWriter writer = createEventWriter(true, mapping, filterKey, filterValue, timeZone, connection.getMetaData().getIdentifierQuoteString(), eventTableName);

        writer.execute(connection);

        Statement ps = writer.getStatement();
        try {

            ResultSet genKeys = ps.getGeneratedKeys();
            if (genKeys.next()) {

                setPkValue(genKeys.getString(mapping.getIdColumnNotQuoted()));

                setEtag(CalDAVResourceManager.etagForModifiedDate(genKeys.getTimestamp(mapping.getModifiedColumnNotQuoted())));
            }

        }
        finally {

            ps.close();

        }

    }

    /**
     * Uses optimistic concurrency: the update matches the primary key and, when the request
     * carries a usable If-Match timestamp and a modified column is mapped, also that timestamp. No
     * matching row means another change came first. After success the new modification timestamp
     * is re-read so the etag follows the row; if the row cannot be read back, the etag becomes
     * null.
     */
    void updateToDatabase(
            Connection connection,
            FieldMap mapping,
            @Nullable HttpServletRequest request,
            String filterKey,
            String filterValue,
            TimeZone timeZone,
            String eventTableName) throws IOException, SQLException, PreconditionFailedException {

        String modifiedFieldName = mapping.getModifiedColumnNotQuoted();

        Timestamp ifMatchTimestampOptional = null;

        if (request != null) {
            ifMatchTimestampOptional = EventsCollectionResource.timestampForIfMatch(request.getHeader("If-Match"));
        }
        boolean useModTime = (ifMatchTimestampOptional != null && modifiedFieldName != null);

        DatabaseWriter writer = createEventWriter(false, mapping, filterKey, filterValue, timeZone, connection.getMetaData().getIdentifierQuoteString(), eventTableName);
        // The key is bound as VARCHAR, matching the String that setPkValue stores.
        writer.where(mapping.getIdColumnNotQuoted(), pkValue, Types.VARCHAR);

        if (useModTime) {
            writer.where(modifiedFieldName, ifMatchTimestampOptional, Types.TIMESTAMP);
        }

        writer.execute(connection);

        int updateCount = writer.getUpdateCount();
        // Zero rows also results when the key no longer matches any row, and that case is reported
        // the same way.
        if (updateCount == 0) {
            // If someone has updated then it's been modified

            throw new PreconditionFailedException("Another user has modified this event");
        }

        String pkNameQuoted = mapping.getIdColumnQuoted();
        PreparedStatement etagPs = connection.prepareStatement("SELECT " + DBUtil.quoteColumnName(modifiedFieldName) + " FROM " + DBUtil.quoteTableName(eventTableName) + " WHERE " + pkNameQuoted + "=?");
        etagPs.setObject(1, pkValue);

        String newEtag = null;
        ResultSet rs = etagPs.executeQuery();
        try {

            if (rs.next()) {
                newEtag = CalDAVResourceManager.etagForModifiedDate(rs.getTimestamp(1));
            }
            else {
                log.warning("Could not retrieve modified row from database to get the ETag value; using null instead");

            }
        }
        finally {
            rs.close();
        }
        setEtag(newEtag);
    }

    /**
     * Pairs a CUSTOM mapping with its column value so fromResultSet can apply custom properties in
     * column order after the event is built.
     */
    private static class CustomValue {

        private FieldMapping fieldMapping;
        private Object value;

        private CustomValue(FieldMapping fieldMapping, Object value) {
            this.fieldMapping = fieldMapping;
            this.value = value;
        }
    }

    @Override
    public java.util.TimeZone getTimeZone() {
        return vevent.getTimeZone();
    }

    @Override
    public java.util.Date getCreatedDate() {
        return date(vevent.getEvent().getCreated());
    }

    @Override
    public java.util.Date getModifiedDate() {
        return date(vevent.getEvent().getDateStamp());
    }

    @Override
    public void setModifiedDate(java.util.Date modifiedDate) {
        setDate(vevent.getEvent(), "LAST-MODIFIED", new DateTime(modifiedDate));
    }

    @Override
    public String getRecurrence() {
        return propertyValue(vevent.getEvent().getRecurrenceId());

    }

    @Override
    public void setRecurrence(String recurrence) {
        throw new AbstractMethodError("not implemented");
    }

    /**
     * Only the first element is used, as the body of a VEVENT inside a minimal VCALENDAR. On
     * success it replaces the whole wrapper, so fields set earlier are lost. On a parse error the
     * previous event is kept and the error is logged.
     */
    public void setRecurrence(String[] recurrence) {
        try {
            String fullIcsString = "BEGIN:VCALENDAR\n" +
                    "VERSION:2.0\n" +
                    "PRODID:-//Example Vendor//FMCalDAV 1.253//EN\n" +
                    "CALSCALE:GREGORIAN\n" +
                    "BEGIN:VEVENT\n" +
                    recurrence[0] + "\n" +
                    "END:VEVENT\n" +
                    "END:VCALENDAR";
            vevent = ICalUtil.icalEventForString(fullIcsString);
        }
        catch (ParserException e) {
            log.log(Level.SEVERE, "Could not parse the VEVENT data from the Google recurrence data. This event will not have its fields set correctly. Error message: " + e.toString(), e);
        }
    }

    /**
     * The UUID doubles as the id, so error messages such as the one from setWhen identify events
     * by UUID, not by primary key.
     */
    public String getId() {
        return uuid;
    }
}
