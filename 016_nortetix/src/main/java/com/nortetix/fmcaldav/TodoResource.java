package com.nortetix.fmcaldav;

import com.nortetix.core.AppSettings;
import com.nortetix.database.DatabaseWriter;
import com.nortetix.fmpjdbc.FmResultSet;
import com.nortetix.google.CalendarEventInterface;
import com.nortetix.google.InvalidCalendarDataException;
import com.nortetix.shared.StringUtils;
import com.nortetix.webdav.PlainResource;
import com.nortetix.webdav.PreconditionFailedException;
import com.nortetix.webdav.PropFind;
import com.nortetix.webdav.ResourceAdaptor;
import com.nortetix.webdav.WebDAV;
import com.nortetix.zulu.shared.DateAndTimeZone;
import com.nortetix.zulu.shared.FieldMapping;
import com.nortetix.zulu.shared.ICalUtil;
import com.nortetix.zulu.shared.TimeAndTimeZone;
import com.nortetix.zulu.shared.VEventWrapper;
import com.nortetix.zulu.shared.todo.FieldMapTodo;
import com.nortetix.zulu.shared.todo.FieldMappingTodo;
import com.nortetix.zulu.shared.todo.TodoProperty;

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
import java.text.ParseException;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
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
import net.fortuna.ical4j.model.ParameterList;
import net.fortuna.ical4j.model.Property;
import net.fortuna.ical4j.model.PropertyList;
import net.fortuna.ical4j.model.TimeZoneRegistry;
import net.fortuna.ical4j.model.TimeZoneRegistryFactory;
import net.fortuna.ical4j.model.component.VAlarm;
import net.fortuna.ical4j.model.component.VToDo;
import net.fortuna.ical4j.model.parameter.Value;
import net.fortuna.ical4j.model.parameter.XParameter;
import net.fortuna.ical4j.model.property.Action;
import net.fortuna.ical4j.model.property.Attendee;
import net.fortuna.ical4j.model.property.Completed;
import net.fortuna.ical4j.model.property.Created;
import net.fortuna.ical4j.model.property.DateProperty;
import net.fortuna.ical4j.model.property.Description;
import net.fortuna.ical4j.model.property.DtEnd;
import net.fortuna.ical4j.model.property.DtStamp;
import net.fortuna.ical4j.model.property.DtStart;
import net.fortuna.ical4j.model.property.Due;
import net.fortuna.ical4j.model.property.LastModified;
import net.fortuna.ical4j.model.property.Location;
import net.fortuna.ical4j.model.property.PercentComplete;
import net.fortuna.ical4j.model.property.Priority;
import net.fortuna.ical4j.model.property.Sequence;
import net.fortuna.ical4j.model.property.Status;
import net.fortuna.ical4j.model.property.Summary;
import net.fortuna.ical4j.model.property.Trigger;
import net.fortuna.ical4j.model.property.Uid;
import net.fortuna.ical4j.model.property.Url;
import net.fortuna.ical4j.model.property.XProperty;
import net.fortuna.ical4j.validate.ValidationException;

import org.jdom.CDATA;
import org.jdom.Text;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each instance owns one wrapped VToDo plus the key, uuid and etag that tie it to its database
 * row. The WebDAV methods serialise that VToDo, and the calendar interface methods edit it.
 */
public class TodoResource extends ResourceAdaptor implements PlainResource, CalendarEventInterface {
    private static final Logger log = Logger.getLogger(TodoResource.class.getName());
    /**
     * Shared by getIcalTimezone to resolve zone IDs to iCalendar time zone definitions.
     */
    private static final TimeZoneRegistry ZONE_REGISTRY = TimeZoneRegistryFactory.getInstance().createRegistry();
    /**
     * Passed under the "-script" key on every insert and update that createEventWriter builds.
     */
    private static final String CALLBACK_POST_EDIT = "Zulu_PostEdit_Todo";

    /**
     * The wrapped to-do that every getter, setter and serialisation reads and edits;
     * setRecurrence(String[]) can replace it wholesale.
     */
    private VEventWrapper vevent;
    /**
     * Primary key of the backing row. It is set when the row is loaded or from generated keys
     * after insertToDatabase, and it is bound in the WHERE clause of updates.
     */
    private Object pkValue;
    /**
     * Entity tag derived from the row's modification timestamp; it is refreshed after UUID
     * write-back, insert and update.
     */
    private String etag;
    /**
     * Identifier behind the href, the UID property and getId; it is fixed at construction.
     */
    private final String uuid;
    private static String zuluTimeZone = AppSettings.getSharedInstance().getProperty("zulu.timezone");


    /**
     * Cached length of the resource content (the length is expensive to compute).
     * -1 means it has not been computed yet.
     */
    private long length = -1L;

    /**
     * The display name passed to the superclass is the to-do's SUMMARY value, or null when it has
     * none. A UID property is added only when a uuid is given and the to-do has none, so a UID
     * already present in the stored iCalendar text wins over the uuid argument.
     */
    public TodoResource(String href, String uuid, String etag, VEventWrapper wrapper, Object pkValue) throws IOException {
        super(href, propertyValue(wrapper.getTodo().getSummary()));
        this.vevent = wrapper;

        this.pkValue = pkValue;
        this.etag = etag;
        this.uuid = uuid;

        if (uuid != null) {
            if (wrapper.getTodo().getProperty(Property.UID) == null) {
                wrapper.getTodo().getProperties().add(new Uid(uuid));
            }
        }
    }

    /** Returns the todo in the sql database whose UUID matches.
     * @param parentHref The href of the parent (the calendar) (not the href of the todo)
     * @param eventUUID The UUID of the todo
     * @param mapping The field mapping
     * @param eventTableName The name of the table from the database
     * @return The todo found, or null if there is none
     */
    public static TodoResource lookupByUUID (Connection connection, String parentHref, String eventUUID, FieldMapTodo mapping, String eventTableName, TimeZone timeZone) throws SQLException, IOException {
        String hrefColumnName = mapping.getUUIDColumnQuoted();
        // Selects all mapped columns and matches the UUID column against a bound parameter, so the
        // UUID text never enters the SQL. Only the first matching row is used, and fromResultSet
        // may still return null for a row it skips (no primary key, blank summary, failed
        // write-back). Closing the statement in finally also releases its result set under JDBC
        // rules.
        PreparedStatement ps = connection.prepareStatement(createQuery("WHERE " + hrefColumnName + " = ?", mapping, eventTableName));
        try {
            ps.setString(1, eventUUID);
            ResultSet resultSet = ps.executeQuery();
            if (resultSet.next()) {
                return fromResultSet(resultSet, timeZone, mapping, parentHref, eventTableName);
            } else {
                return null;
            }
        } finally {
            DBUtil.closeQuietly(ps);
        }
    }

    /**
     * Lists the quoted column of every mapping in the map's iteration order. fromResultSet reads
     * columns by position in that same order, so both must walk the same map. The where clause is
     * appended verbatim after the quoted table name: a clause "WHERE x = ?" yields SELECT a, b
     * FROM t WHERE x = ?, with the columns and table in their quoted forms. A null clause selects
     * every row.
     */
    public static String createQuery(String whereClause, FieldMapTodo mapping, String eventTableName) {
        StringBuilder query = new StringBuilder ("SELECT ");
        String delim = "";
        for (FieldMappingTodo eachMapping : mapping.getMap().values()) {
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


    /** Create the FMCalDAV representation of a todo from a row in sql
     * @param mapping A map from the internal enumeration fields to the columns.
     * @param parentHref The href of the parent (the calendar) (not the href of the todo).
     * Append the UUID value to this to get a href for the todo.
     */
    public static TodoResource fromResultSet(ResultSet resultSet, @Nullable TimeZone timeZoneForCalendar, FieldMapTodo mapping, String parentHref,
                                             String todoTableName) throws SQLException, IOException {
        ZonedDateTime utcZonedStartDate = null; //time in utc
        ZonedDateTime utcZonedEndDate = null; //time in utc
        new LinkedList<>();
        EnumMap <TodoProperty, Object> row;

        try {
            // index into the result set; columns come back in mapping order
            int i = 0;
            //row holds the value of the field for certain types, with the
            //enum type as the key

            row = new EnumMap<TodoProperty, Object>(TodoProperty.class); //properties translated from the fmp todo table
            // Walks the mappings in the same order createQuery listed them. i is advanced before
            // each read, so the first mapping reads column 1; a case that failed to advance i
            // would shift every later column.
            for (FieldMappingTodo eachFieldMapping : mapping.getMap().values()) {
                TodoProperty property = eachFieldMapping.getProperty();
                Object value;
                switch (property) {
                    // A date-only column is kept as a LocalDate with no zone attached.
                    case START_DATE:
                        i++;
                        Date date = resultSet.getDate(i);
                        if (date == null) {
                            value = null;
                        } else {
                            value = date.toLocalDate();
                        }
                        break;

                    case CREATION_TIMESTAMP:
                    case MODIFICATION_TIMESTAMP:
                    case COMPLETED:
                    case DUE:
                    case ALARM_TRIGGER_TIMESTAMP:
                        // NOTE: if using text field for any of these, will need to customize this
                        i++;
                        // Timestamp columns become wall-clock LocalDateTime values. They are
                        // turned into instants later through localDateTimeToMillis, which reads
                        // them in the zulu.timezone zone.
                        Timestamp timestamp = resultSet.getTimestamp(i);
                        if (timestamp == null) {
                            value = null;
                        } else {
                            value = timestamp.toLocalDateTime();
                        }

                        break;

                    default:
                        i++;
                        // Every other property keeps whatever object the driver returns. The casts
                        // below rely on that type, for instance Double for numeric columns and
                        // String for text.
                        value = resultSet.getObject(i);
                }

                // wasNull reflects the column just read, so any driver default for a missing value
                // becomes null whatever the property type.
                if (resultSet.wasNull()) {
                    value = null;
                }

                // Each mapped property is stored even when null, so a later get simply returns
                // null.
                row.put(property, value);
            }

        } catch (SQLException e) {
            // Any read error is rethrown with a hint, and the original is kept as the cause.
            throw new SQLException("Error while fetching event fields.  This could indicate you need to re-publish your calendars and try again.  Error message: " + e.getMessage(), e);
        }

        String iCalData = (String)row.get(TodoProperty.ICAL_DATA);
        String uuid = (String)row.get(TodoProperty.UUID);
        String summary = (String)row.get(TodoProperty.SUMMARY);
        Object pkEvent = (Object)row.get(TodoProperty.PKEVENT);
        String status = (String)row.get(TodoProperty.STATUS);
        LocalDateTime completed = (LocalDateTime)row.get(TodoProperty.COMPLETED);
        LocalDateTime due = (LocalDateTime)row.get(TodoProperty.DUE);
        String activity = (String)row.get(TodoProperty.ACTIVITY);

        LocalDateTime alarmTriggerTimestamp = (LocalDateTime)row.get(TodoProperty.ALARM_TRIGGER_TIMESTAMP);
        String alarmComplexTitle = (String)row.get(TodoProperty.ALARM_COMPLEX_TITLE);
        String alarmDescription = (String)row.get(TodoProperty.ALARM_COMPLEX_TITLE);
        String alarmProximity = (String)row.get(TodoProperty.ALARM_PROXIMITY);
        String alarmLocationAddress = (String)row.get(TodoProperty.ALARM_LOCATION_ADDRESS);
        String alarmLocationTitle = (String)row.get(TodoProperty.ALARM_LOCATION_TITLE);
        // Radius and priority arrive as Double and are truncated to int, so 2.9 becomes 2. A
        // non-Double object here would fail the cast.
        Integer alarmRadius = row.get(TodoProperty.ALARM_RADIUS) == null ? null : ((Double)row.get(TodoProperty.ALARM_RADIUS)).intValue();

        Integer priority = row.get(TodoProperty.PRIORITY) == null ? null : ((Double)row.get(TodoProperty.PRIORITY)).intValue();
        Double alarmLattitude = (Double)row.get(TodoProperty.ALARM_LATITUDE);
        Double alarmLongitude = (Double)row.get(TodoProperty.ALARM_LONGITUDE);
        String alarmAction = (String)row.get(TodoProperty.ALARM_ACTION);
        String alarmTimestampUUID = (String)row.get(TodoProperty.ALARM_TIMESTAMP_UUID);
        String alarmProximityUUID = (String)row.get(TodoProperty.ALARM_PROXIMITY_UUID);

        String url = (String) row.get(TodoProperty.URL);

        // updateToDatabase needs pkValue for its WHERE clause, so a row without a primary key is
        // skipped by returning null rather than failing the whole listing.
        if (pkEvent == null) {
            log.info("Primary key must be supplied; skipping. UUID: " + uuid);
            return null;
        }

        LocalDate startDate = (LocalDate)row.get(TodoProperty.START_DATE);

        // set modification timestamp using local time. this timestamp will be used for etags
        LocalDateTime modificationTimestamp = ((LocalDateTime)row.get(TodoProperty.MODIFICATION_TIMESTAMP));
        LocalDateTime creationTimestamp = ((LocalDateTime)row.get(TodoProperty.CREATION_TIMESTAMP));
        String description = (String)row.get(TodoProperty.DESCRIPTION);


        // The modification timestamp feeds the etag, so a row without one stops the sync with an
        // exception instead of being skipped.
        if (modificationTimestamp == null) {
            throw new IllegalStateException("Sync failed because record ID " + pkEvent + " in the event table has an empty modification timestamp." +
                    " Please do a replace operation in FileMaker to set a modification timestamp on all records.");
        }

        VEventWrapper eventWrapper;

        // Stored iCalendar text is the base, and database columns are applied on top of it, so
        // column values win wherever both carry a property.
        if (iCalData != null) {
            try {
                eventWrapper = ICalUtil.icalEventForString(iCalData); //parse to ICal4J object
            } catch (Exception e) {
                log.log(Level.WARNING, "Could not parse eventData for " + uuid, e);
                log.log(Level.CONFIG, "ics data: (" + iCalData + ")");
                // Text that cannot be parsed falls back to an empty to-do, and any properties only
                // that text held are lost.
                eventWrapper = new VEventWrapper(new VToDo());
            }

        } else {
            // initialise event data if not present
            eventWrapper = new VEventWrapper(new VToDo(new net.fortuna.ical4j.model.Date(System.currentTimeMillis()), "New Event"));
            eventWrapper.getTodo().getProperties().add(new Uid(uuid));
        }


        // generate any missing uuids; they are written back to the database below

        boolean didGenerateUUID = false;
        boolean didGenerateAlarmTimestampUUID = false;
        boolean didGenerateAlarmProximityUUID = false;

        // A blank uuid is replaced with a random one, but only for rows that have a summary; rows
        // lacking both are skipped. The flag marks the new uuid for write-back.
        if (StringUtils.isEmptyOrWhitespace(uuid)) {
            if (summary == null) {
                log.log(Level.WARNING, "summary is null for event with primary key " + pkEvent + ", skipping");
                return null;
            }
            uuid = UUID.randomUUID().toString();
            didGenerateUUID = true;
        }

        //set the uuid on the corresponding alarms if needed
        if (alarmTriggerTimestamp != null) {
            // A timestamp alarm needs its own UUID and an action, and a blank action column
            // defaults to DISPLAY. Proximity alarm UUIDs are handled further down, once the
            // proximity value is known to be present.
            if (StringUtils.isEmptyOrWhitespace(alarmTimestampUUID)) {
                alarmTimestampUUID = UUID.randomUUID().toString();
                didGenerateAlarmTimestampUUID = true;
            }
            if (StringUtils.isEmptyOrWhitespace(alarmAction)) {
                alarmAction = Action.DISPLAY.getValue();
            }
        }


        VToDo todo = eventWrapper.getTodo();

        // SEQUENCE follows the driver's modification count for the row, and the cast means this
        // method accepts only FmResultSet result sets. The property is added when missing and
        // rewritten only when its number differs.
        long sequence = ((FmResultSet) resultSet).getModCount();

        if (todo.getSequence() == null) {
            todo.getProperties().add(new Sequence(Long.valueOf(sequence).intValue()));
        } else if (todo.getSequence().getSequenceNo() != sequence) {
            todo.getSequence().setValue(String.valueOf(sequence));
        }

        if (startDate != null) {
            DtStart startDate1 = todo.getStartDate();
            // START_DATE is applied as a date-only value at midnight in the zulu.timezone zone. It
            // replaces the date of an existing DTSTART or adds a new one.
            net.fortuna.ical4j.model.Date date = new net.fortuna.ical4j.model.Date(localDateTimeToMillis(startDate.atTime(0, 0))); //00:00:00 (midnight)
            if (startDate1 != null) {
                startDate1.setDate(date);
            } else {
                todo.getProperties().add(new DtStart(date));
            }
        }

        // A database completion time replaces or adds COMPLETED. An empty column removes any
        // COMPLETED the stored text carried, so the column decides.
        if (completed != null) {
            Completed dateCompleted = todo.getDateCompleted();
            DateTime date = new DateTime(localDateTimeToMillis(completed));
            if (dateCompleted != null) {
                dateCompleted.setDate(date);
            } else {
                todo.getProperties().add(new Completed(new DateTime(localDateTimeToMillis(completed))));
            }
        } else {
            todo.getProperties().remove(todo.getDateCompleted());
        }

        // DUE is only overwritten or added; an empty column leaves a stored DUE as it was.
        if (due != null) {
            if (todo.getDue() != null) {
                todo.getDue().setDate(new DateTime(localDateTimeToMillis(due)));
            } else {
                todo.getProperties().add(new Due(new DateTime(localDateTimeToMillis(due))));
            }
        }

        // The activity goes into X-APPLE-ACTIVITY, and a newly created property is tagged
        // VALUE=URI. If setting the value on an existing property throws, the old value stays and
        // a warning is logged.
        if (activity != null) {
            Property property = todo.getProperty("X-APPLE-ACTIVITY");
            if (property != null) {
                try {
                    property.setValue(activity);
                } catch (URISyntaxException | ParseException e) {
                    log.log(Level.WARNING, "Could not parse the activity property for record with pk: " + pkEvent + ".  Will skip the activity for this todo");
                }
            } else {
                ParameterList parameters = new ParameterList();
                parameters.add(new Value("URI"));
                XProperty xProperty = new XProperty("X-APPLE-ACTIVITY", parameters, activity);
                todo.getProperties().add(xProperty);
            }
        }

        // Priority is replaced by removing and re-adding rather than by setting in place. A null
        // column removes any stored PRIORITY.
        if (priority != null) {
            if (todo.getPriority() == null) {
                todo.getProperties().add(new Priority(priority));
            } else {
                todo.getProperties().remove(todo.getPriority());
                todo.getProperties().add(new Priority(priority));
            }
        } else {
            if (todo.getPriority() != null) {
                todo.getProperties().remove(todo.getPriority());
            }
        }

        // A non-empty URL column replaces the stored URL, and a value that is not a valid URI is
        // logged and not added. An empty column leaves the stored URL unchanged.
        if (!StringUtils.isEmptyOrWhitespace(url)) {
            if (todo.getUrl() != null) {
                todo.getProperties().remove(todo.getUrl());
            }

            try {
                URI uri = new URI(url);
                todo.getProperties().add(new Url(uri));
            } catch (URISyntaxException e) {
                log.log(Level.WARNING, "Could not parse url: " + url + ". Will not add this to the todo");
            }
        }

        VAlarm dateAlarm;
        VAlarm proximityAlarm;

        dateAlarm = null;
        proximityAlarm = null;

        if (alarmTriggerTimestamp != null) {
            dateAlarm = getDateAlarm(alarmAction, alarmTriggerTimestamp, alarmDescription, alarmTimestampUUID);
        }

        // A proximity alarm is built only when the proximity column has text. Its UUID is
        // generated if blank, but the write-back flag is set only after the alarm builds without
        // error, so a failed alarm writes nothing back.
        if (!StringUtils.isEmptyOrWhitespace(alarmProximity)) {
            try {
                boolean didGenerate = false;
                if (StringUtils.isEmptyOrWhitespace(alarmProximityUUID)) {
                    alarmProximityUUID = UUID.randomUUID().toString();
                    didGenerate = true;
                }

                // String.valueOf turns a null radius, latitude or longitude into the text "null".
                // getProximityAlarm treats a "null" radius as missing and rejects "null"
                // coordinates as unparseable.
                proximityAlarm = getProximityAlarm(description, alarmProximity, alarmComplexTitle,
                        String.valueOf(alarmRadius), alarmLocationTitle, alarmLocationAddress, alarmProximityUUID, String.valueOf(alarmLattitude), String.valueOf(alarmLongitude));

                didGenerateAlarmProximityUUID = didGenerate;
            } catch (URISyntaxException | ValidationException e) {
                log.log(Level.WARNING, "Was not able to parse the alarm fields for todo with primary key: " + pkEvent + ", will not add the alarm.  Error message: " + e.getMessage());
            }
        }

        // Stored alarms are dropped only when the columns yield at least one alarm. Otherwise the
        // alarms from the stored iCalendar text remain unchanged.
        if (todo.getAlarms().size() > 0 && (dateAlarm != null || proximityAlarm != null)) {
            todo.getAlarms().clear();
        }


        if (dateAlarm != null) {

            todo.getAlarms().add(dateAlarm);
        }

        if (proximityAlarm != null) {
            todo.getAlarms().add(proximityAlarm);
        }

        // STATUS and PERCENT-COMPLETE are always cleared first, then rebuilt from the status
        // column. A COMPLETED status also adds PERCENT-COMPLETE of 100, and a null status leaves
        // neither property.
        todo.getProperties().remove(todo.getStatus());
        todo.getProperties().remove(todo.getPercentComplete());
        if (status != null) {
            todo.getProperties().add(new Status(status));
            if ("COMPLETED".equals(status)) {
                todo.getProperties().add((new PercentComplete(100)));
            }
        }

        // The href is the parent href plus uuid plus ".ics", so parent "/cal/" with uuid "abc"
        // gives "/cal/abc.ics". The initial etag comes from the row's modification timestamp.
        TodoResource result = new TodoResource(parentHref + uuid + ".ics", uuid, CalDAVResourceManager.etagForModifiedDate(modificationTimestamp), eventWrapper, pkEvent);

        // Generated UUIDs are written to the row before returning. That update changes the row's
        // modification timestamp, so the returned timestamp replaces the old one and
        // updateEventUUID resets the etag to match. Any failure in the write skips the row by
        // returning null.
        if (didGenerateUUID || didGenerateAlarmTimestampUUID || didGenerateAlarmProximityUUID) {
            // write the generated uuids back and pick up the new modification timestamp
            try {
                modificationTimestamp = result.updateEventUUID(pkEvent, uuid, didGenerateUUID, alarmTimestampUUID, didGenerateAlarmTimestampUUID,
                        alarmProximityUUID, didGenerateAlarmProximityUUID, resultSet.getStatement().getConnection(), mapping, todoTableName).toLocalDateTime();
            } catch (Exception e) {
                log.log(Level.WARNING, "Unable to write uuid data " + uuid + " to event with primary key " + pkEvent + "; skipping", e);
                return null;
            }
        }

        // LAST-MODIFIED and DTSTAMP take the latest modification time, and CREATED takes the
        // creation time. Summary and description columns then overwrite the text's values; an
        // empty description leaves the stored one.
        result.setLastModified(new Date(localDateTimeToMillis(modificationTimestamp)));
        result.setCreatedDate(new Date(localDateTimeToMillis(creationTimestamp)));
        result.setSummary(summary);
        if (description != null && description.length() > 0) {
            result.setDescription(description);
        }

        // The key is stored in its string form, replacing the object given to the constructor, and
        // later updates bind it as VARCHAR.
        result.setPkValue(pkEvent.toString());

        return result;
    }

    /**
     * Builds a VALARM triggered at an absolute time, read in the zulu.timezone zone. The same UUID
     * goes into UID and X-WR-ALARMUID; when none is given, a random one is used that is stored
     * nowhere else. A null action becomes DISPLAY and a blank description becomes "Event
     * Reminder", while a null trigger time returns null.
     */
    static VAlarm getDateAlarm(String alarmAction, LocalDateTime alarmTriggerTimestamp, String alarmDescription, String alarmTimestampUUID) {

        if (alarmTriggerTimestamp == null) {
            return null;
        }

        VAlarm dateAlarm = new VAlarm(new DateTime(localDateTimeToMillis(alarmTriggerTimestamp)));

        PropertyList<Property> properties = dateAlarm.getProperties();

        if (!StringUtils.isEmptyOrWhitespace(alarmTimestampUUID)) {
            properties.add(new Uid(alarmTimestampUUID));
            properties.add(new XProperty("X-WR-ALARMUID", alarmTimestampUUID));
        } else {
            String tempUUID = UUID.randomUUID().toString();
            properties.add(new Uid(tempUUID));
            properties.add(new XProperty("X-WR-ALARMUID", tempUUID));
        }

        String tempAction;

        if (alarmAction != null) {
            tempAction = alarmAction;
        } else {
            tempAction = "DISPLAY";
        }

        properties.add(new Action(tempAction));

        String tempDescription;

        if (!StringUtils.isEmptyOrWhitespace(alarmDescription)) {
            tempDescription = alarmDescription;
        } else {
            tempDescription = "Event Reminder";
        }

        properties.add(new Description(tempDescription));



        return dateAlarm;
    }

    static VAlarm getProximityAlarm(String description, String proximity, String complexTitle, String range, String locationTitle, String locationAddress, String uuid, String lattitude, String longitude) throws URISyntaxException, ValidationException  {
        if (uuid == null) {
            throw new ValidationException("UUID missing for proximity alarm");
        }


        if (lattitude == null || longitude == null)  {
            throw new ValidationException("Lattitude or Longitude missing for proximity alarm");
        } else {
            try {
                Double.valueOf(lattitude);
                Double.valueOf(longitude);
            } catch (NumberFormatException e) {
                throw new ValidationException("Could not parse the lattitude or longitude number values.  Lattitude: " + lattitude + ".  Longitude: " + longitude);
            }
        }

        if ("null".equals(range) || StringUtils.isEmptyOrWhitespace(range)) {
            range = "400"; //default range for the proximity alarm
        }

        PropertyList<Property> properties = new PropertyList<>();
        properties.add(new Trigger(new DateTime(197168145000L))); //placeholder trigger
        properties.add(new Uid(uuid));
        properties.add(new Description(description));
        properties.add(new Action("DISPLAY"));
        properties.add(new XProperty("X-WR-ALARMUID", uuid));
        properties.add(new XProperty("X-APPLE-PROXIMITY", proximity));

        ParameterList plist = new ParameterList();
        plist.add(new Value.Factory().createParameter("URI"));
        plist.add(new XParameter.Factory("X-APPLE-ABUID").createParameter("\"ab://" + complexTitle + "\""));
        plist.add(new XParameter.Factory("X-APPLE-RADIUS").createParameter(range));
        plist.add(new XParameter.Factory("X-TITLE").createParameter(locationTitle));
        plist.add(new XParameter.Factory("X-ADDRESS").createParameter(locationAddress));
        XProperty locationReminder = new XProperty("X-APPLE-STRUCTURED-LOCATION", plist, "geo:" + lattitude + "," + longitude);

        properties.add(locationReminder);

        VAlarm vAlarm = new VAlarm(properties);
        vAlarm.validate();

        return vAlarm;
    }


    /**
     * Adds CalDAV properties after the superclass ones: the etag, a content type naming the VTODO
     * component, and the serialised calendar data. The calendar data is added only when the
     * PROPFIND asks for it.
     */
    @Override
    public void readProperties(final PropFind propFind,
                               final PropFind.FindResponse response, final HttpServletRequest request)
            throws IOException {
        super.readProperties(propFind, response, request);

        // Add other relevant properties

        response.add(WebDAV.ETAG, new Text(etag));
        response.add(WebDAV.CONTENT_TYPE, new Text("text/calendar; component=vtodo"));
        if (propFind.isQuerying(DOMUtil.CALENDAR_DATA)) {
            response.add(
                    DOMUtil.CALENDAR_DATA,
                    new CDATA(ICalUtil.stringForVEvent(vevent, false, CalDAVResourceManager.VERSION, true)));
        }
        response.add(WebDAV.SUPPORTED_REPORT_SET, WebDAV.createElement(WebDAV.SUPPORTED_REPORT_SET));
    }

    /**
     * Retrieve the resource content.
     *
     * @param request http request
     * @return the content of the file
     * @throws java.io.IOException when error occurs generating input stream from content
     */
    public InputStream getInputStream(HttpServletRequest request) throws IOException {
        // Serialises the current to-do on every call and encodes it as UTF-8, the same encoding
        // getSize counts.
        String icsString = ICalUtil.stringForVEvent(vevent, false, CalDAVResourceManager.VERSION, true);
        return new ByteArrayInputStream(icsString.getBytes("utf-8"));
    }

    /**
     * Returns the length of the content of this resource.
     *
     * @return the length of the content
     */
    @Override
    public long getSize() {
        // The size is computed once by serialising and counting UTF-8 bytes, not characters, so a
        // two-byte character counts as 2. Later calls return the cached value.
        if (length == -1L) {
            String icsString;
            try {
                icsString = ICalUtil.stringForVEvent(vevent, false, CalDAVResourceManager.VERSION, true);
                length = icsString.getBytes("utf-8").length;
            } catch (IOException e) {
                // getSize declares no checked exception, so an encoding failure is wrapped.
                throw new RuntimeException(e);
            }
        }
        return length;
    }

    /**
     * Returns the current HTTP ETag for this resource.
     *
     * @return the ETag
     */
    @Override
    public String getETag() {
        return etag;
    }

    public VEventWrapper getEventData() {
        return vevent;
    }

    @Override
    public List<String> getAlarmTypes() {
        // Returns the ACTION value of each alarm in order, for example [DISPLAY, EMAIL], or null
        // rather than an empty list when there are no alarms.
        List<String> result = new ArrayList<String>();

        ComponentList alarms = vevent.getTodo().getAlarms();

        if (alarms == null || alarms.isEmpty()) {
            return null;
        }
        for (Object eachAlarm : alarms) {
            result.add(((VAlarm) eachAlarm).getAction().getValue());
        }

        return result;
    }

    @Override
    public void setEmailAlarm(List<String> alarmRecipients, Integer alarmTriggerMinutes) {
        // An empty recipient list removes every email alarm instead of leaving one without
        // attendees. Otherwise the first email alarm is reused or a new one is created, and its
        // trigger becomes a negative duration: 15 minutes turns into minus 15 minutes, before the
        // point the trigger is relative to.
        if (alarmRecipients.isEmpty()) {
            clearEmailAlarm();
        } else {
            VAlarm emailAlarm = _setEmailAlarmRecipients(alarmRecipients );
            // set the minutes before event to trigger
            Integer minutes = -1 * alarmTriggerMinutes;
            emailAlarm.getTrigger().setDuration(Duration.ofMinutes(minutes));
        }
    }

    @Override
    public void setEmailAlarm(List<String> alarmRecipients, java.util.Date alarmTriggerTimestamp) {
        // Recipients are handled as in the minutes variant, but the trigger becomes an absolute
        // date-time.
        if (alarmRecipients.isEmpty()) {
            clearEmailAlarm();
        } else {
            VAlarm emailAlarm = _setEmailAlarmRecipients(alarmRecipients);
            emailAlarm.getTrigger().setDate( new DateTime(alarmTriggerTimestamp));
        }
    }

    @Override
    public void clearEmailAlarm() {
        removeAlarmsOfType (Action.EMAIL);
    }

    /**
     * Finds or creates the email alarm and adds one ATTENDEE per recipient, skipping blank
     * entries. An entry without mailto: has its display name stripped, meaning everything up to
     * the last '<' and from the next '>' is removed, and then gets the mailto: prefix. Entries
     * that still do not form a valid URI are logged and dropped rather than failing the call.
     */
    private VAlarm _setEmailAlarmRecipients(List<String> alarmRecipients) {
        VAlarm emailAlarm = getOrCreateAlarmOfType(Action.EMAIL);
        emailAlarm.getProperties("ATTENDEE").clear();
        for (String eachRecipient : alarmRecipients) {
            if (eachRecipient == null || eachRecipient.length() == 0) {
                continue;
            }
            if (!eachRecipient.toLowerCase().startsWith("mailto:")) {
                if (eachRecipient.indexOf('<') != -1) {
                    eachRecipient = eachRecipient.replaceAll("^.*<", "").replaceAll(">.*$", "");
                }
                eachRecipient = "mailto:" + eachRecipient;
            }
            try {
                emailAlarm.getProperties().add (new Attendee(eachRecipient));
            } catch (URISyntaxException e) {
                log.log(Level.WARNING, "Invalid ALARM_EMAIL_RECIPIENT value of " + eachRecipient);
            }
        }
        return emailAlarm;
    }

    @Override
    public List<String> getEmailAlarmRecipients() {
        // Collects attendee values from the first email alarm only, ignoring later email alarms.
        // With no email alarm, the result is an empty list.
        List<String> result = new ArrayList<>();

        ComponentList alarms = vevent.getTodo().getAlarms();
        for (Object eachObject : alarms) {
            VAlarm eachAlarm = (VAlarm) eachObject;
            if (!eachAlarm.getAction().getValue().equals(Action.EMAIL.getValue())) {
                continue;
            }

            PropertyList attendeeList = eachAlarm.getProperties("ATTENDEE");
            for (Object anAttendeeList : attendeeList) {
                Attendee eachAttendee = (Attendee) anAttendeeList;
                result.add(eachAttendee.getValue());
            }
            return result; // only return the first alarm.
        }

        return result;
    }

    @Override
    public void setAlertAlarm(Integer alarmTriggerMinutes) {
        // A non-null minute count reuses or creates the first DISPLAY alarm and sets a negative
        // trigger duration, so 10 becomes minus 10 minutes. A null count removes all DISPLAY
        // alarms.
        log.log(Level.FINE, "Attempting to set alarm alert " + alarmTriggerMinutes + " minutes before event due");
        if (alarmTriggerMinutes != null) {
            VAlarm alarm = getOrCreateAlarmOfType(Action.DISPLAY);
            int minutes = -1 * alarmTriggerMinutes;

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
    public void setAlertAlarm (java.util.Date alarmTriggerTimestamp) {
        // Absolute-time version: the first DISPLAY alarm's trigger is set to the given instant,
        // and null removes all DISPLAY alarms.
        if (alarmTriggerTimestamp != null) {
            VAlarm alarm = getOrCreateAlarmOfType(Action.DISPLAY);
            alarm.getTrigger().setDateTime(new DateTime(alarmTriggerTimestamp));
        } else {
            clearAlertAlarm();
        }
    }

    public void setAudioAlarm (Integer alarmTriggerMinutes) {
        // Sets the first AUDIO alarm, reused or created, to trigger the given minutes before, as a
        // negative duration.
        if (alarmTriggerMinutes != null) {
            VAlarm alarm = getOrCreateAlarmOfType(Action.AUDIO);
            int minutes = -1 * alarmTriggerMinutes;
            alarm.getTrigger().setDuration(Duration.ofMinutes(minutes));
        } else {
            clearAlertAlarm();
        }
    }

    public void setAudioAlarm (java.util.Date alarmTriggerTimestamp) {
        // Sets the first AUDIO alarm, reused or created, to trigger at an absolute instant.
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

    /**
     * Removes every alarm whose ACTION text matches. The iterator's own remove is used so the list
     * can change while it is being walked.
     */
    private void removeAlarmsOfType(Action type) {
        ComponentList alarms = vevent.getTodo().getAlarms();
        ListIterator iterator = alarms.listIterator();
        while (iterator.hasNext()) {
            VAlarm eachAlarm = (VAlarm) iterator.next();
            if (eachAlarm.getAction().getValue().equals(type.getValue())) {
                iterator.remove();
                // continue searching - there could be more than one alarm of this type
            }
        }
    }

    /**
     * Returns the first alarm whose ACTION matches, or appends a new one with the summary as its
     * description, the action and an empty TRIGGER for the caller to fill. Email alarms also get a
     * fixed SUMMARY and a second DESCRIPTION.
     */
    private VAlarm getOrCreateAlarmOfType(Action type) {
        ComponentList alarms = vevent.getTodo().getAlarms();
        for (Object o : alarms) {
            VAlarm eachAlarm = (VAlarm) o;
            if (eachAlarm.getAction().getValue().equals(type.getValue())) {
                log.log(Level.FINE, "Found an existing alarm of type: " + type.getName());
                return eachAlarm;
            }
        }
        log.log(Level.FINE, "Didn't find an existing alarm of type: " + type.getName() + ", creating a new one.");
        VAlarm newAlarm = new VAlarm();
        newAlarm.getProperties().add(new Description(getSummary()));
        newAlarm.getProperties().add(type);
        net.fortuna.ical4j.model.property.Trigger trigger = new net.fortuna.ical4j.model.property.Trigger();
        newAlarm.getProperties().add(trigger);
        vevent.getTodo().getAlarms().add(newAlarm);
        if (type.getValue().equals(Action.EMAIL.getValue())) {
            newAlarm.getProperties().add(new Summary("Alarm notification"));
            newAlarm.getProperties().add(new Description("This is an event reminder"));
        }
        log.log(Level.FINE, "New alarm created of type " + newAlarm.getProperties().getProperty("type"));
        return newAlarm;
    }

    /**
     * A null-tolerant property read used by the getters and the constructor.
     */
    private static String propertyValue(Property p) {
        return p == null ? null : p.getValue();
    }

    /**
     * Sets a date property by name. Date-times are switched to UTC first, and date-only values are
     * left as they are. When the to-do lacks the property, a property of one of the four supported
     * types is built for the name, and any other name throws. The CREATED and LAST-MODIFIED cases
     * require a date-time.
     */
    private void setDate(VToDo todo, String propName, net.fortuna.ical4j.model.Date date) {
        DateTime datetemp = null;
        if (date instanceof DateTime) {
            datetemp = (DateTime)date;
            datetemp.setUtc(true);
        }

        DateProperty prop = (DateProperty) todo.getProperty(propName);
        if ( prop == null) {
            switch (propName) {
                case "CREATED":
                    assert datetemp != null;
                    prop = new Created(datetemp);
                    break;
                case "LAST-MODIFIED":
                    assert datetemp != null;
                    prop = new LastModified(datetemp);
                    break;
                case "DTSTART":
                    prop = new net.fortuna.ical4j.model.property.DtStart(date);
                    break;
                case "DTEND":
                    prop = new net.fortuna.ical4j.model.property.DtEnd(date);
                    break;
                default:
                    throw new RuntimeException("Could not determine date type for property name: " + propName + " in event with summary: " + todo.getSummary().getValue());
            }
        }

        prop.setDate(date);
    }

    /**
     * Stores the key as a String; fromResultSet calls this with the key's string form.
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

    @Override
    public void setCreatedDate(java.util.Date createdDate) {
        // A null date leaves CREATED unchanged.
        if (createdDate != null) {
            setDate(vevent.getTodo(), "CREATED", new DateTime(createdDate));
        }
    }

    @Override
    public String getSummary() {
        return propertyValue(vevent.getTodo().getSummary());
    }

    @Override
    public void setSummary(String summary) throws IOException {
        // Edits SUMMARY in place when present, otherwise adds a new one.
        VToDo event = vevent.getTodo();
        Summary summary1 = event.getSummary();
        if (summary1 == null) {
            event.getProperties().add(new Summary(summary));
        } else {
            summary1.setValue(summary);
        }
    }

    @Override
    public void setDescription(String description) throws IOException {
        VToDo event = vevent.getTodo();
        Description description1 = event.getDescription();
        if (description1 == null) {
            event.getProperties().add(new Description(description));
        } else {
            description1.setValue(description);
        }
    }

    @Override
    public String getDescription() {
        return propertyValue(vevent.getTodo().getDescription());
    }

    @Override
    public void setLocation(String location) throws IOException {
        VToDo event = vevent.getTodo();
        Location locationProperty = event.getLocation();
        if (locationProperty == null) {
            event.getProperties().add(new Location(location));
        } else {
            locationProperty.setValue(location);
        }
    }

    @Override
    public String getLocation() {
        return propertyValue(vevent.getTodo().getLocation());
    }

    @Override
    public void setUrl(@NotNull String url) throws IOException {
        VToDo event = vevent.getTodo();
        Url url1 = event.getUrl();
        if (url1 == null) {
            event.getProperties().add(new Url(URI.create(url)));
        } else {
            url1.setUri(URI.create(url));
        }
    }

    @Override
    public String getUrl() {
        return propertyValue(vevent.getTodo().getUrl());
    }

    @Override
    public java.util.Date getLastModified() {
        // Reads DTSTAMP rather than LAST-MODIFIED, matching setLastModified, which writes both. It
        // returns null when there is no to-do or no DTSTAMP.
        return vevent.getTodo() == null ? date(null) : date(vevent.getTodo().getDateStamp());

    }

    public void setLastModified(java.util.Date modifiedDate) {
        // DTSTAMP and LAST-MODIFIED get the same instant, and the DTSTAMP property must already
        // exist.
        DtStamp property = (DtStamp) vevent.getTodo().getProperty("DTSTAMP");
        property.setDateTime(new DateTime(modifiedDate.getTime()));
        setDate(vevent.getTodo(), "LAST-MODIFIED", new DateTime(modifiedDate));
    }

    /**
     * A null-tolerant date read shared by the date getters.
     */
    private java.util.Date date(DateProperty created) {
        return created == null ? null : created.getDate();
    }

    @Override
    public void setWhen(java.util.Date start, TimeZone startTimezone, java.util.Date end, TimeZone endTimeZone, boolean allDay) throws InvalidCalendarDataException {
        if (end == null) {
            end = start;
        }
        if (start.after(end)) {
            throw new InvalidCalendarDataException("Start date "
                    + new java.util.Date(start.getTime()) + " is after end date "
                    + new java.util.Date(end.getTime()) + " for " + getId());
        }
        if (allDay) {
            setDate(vevent.getTodo(), "DTSTART", new net.fortuna.ical4j.model.Date(start));
            setDate(vevent.getTodo(), "DTEND", new net.fortuna.ical4j.model.Date(end));
        } else {
            setDate(vevent.getTodo(), "DTSTART", new DateTime(start));
            setDate(vevent.getTodo(), "DTEND", new DateTime(end));

            if (startTimezone != null) {
                vevent.getTodo().getStartDate().setUtc(false);

                vevent.getTodo().getStartDate().getDate().setTime(start.getTime());

                net.fortuna.ical4j.model.TimeZone icalTimezone = TodoResource.getIcalTimezone(startTimezone);

                vevent.getTodo().getStartDate().setTimeZone(icalTimezone);

            }
        }
    }

    /**
     * Turns four US abbreviations into region IDs before lookup, so a zone with ID "PST" resolves
     * as America/Los_Angeles with its daylight rules. Any other ID goes unchanged to the shared
     * registry.
     */
    public static net.fortuna.ical4j.model.TimeZone getIcalTimezone(TimeZone startTimezone) {
        String id = startTimezone.getID();
        if ("EST".equals(id)) {
            id = "America/New_York";
        } else if ("PST".equals(id)) {
            id = "America/Los_Angeles";
        } else if ("CST".equals(id)) {
            id = "America/Chicago";
        } else if ("MST".equals(id)) {
            id = "America/Denver";
        }

        return ZONE_REGISTRY.getTimeZone(id);
    }

    /**
     * Adds the date's milliseconds, the time-of-day milliseconds and the zone's offset at instant
     * 0. For a UTC-5 zone the offset is -18000000, so a time of 3600000 ms on a date at 0 ms gives
     * -14400000. A null time counts as 0, and a null zone throws NullPointerException.
     */
    static long millisecondsFromDateAndTime(@NotNull Date date, @Nullable Time time, @NotNull TimeZone timeZone) {
        if (timeZone == null) throw new NullPointerException();
        long timeMillis = time == null ? 0 : time.getTime(); //only needed for 'times', not dates

        long dateMillis = date.getTime();
        long timeZoneOffset = timeZone.getOffset(0);

        return dateMillis + timeMillis + timeZoneOffset;
    }


    /**
     * Writes only the UUIDs whose flag is set, then rereads the modification column to refresh the
     * etag, and returns that timestamp. fromResultSet calls it only when at least one flag is
     * true, so the SET list is never empty. With two UUIDs flagged the SQL is UPDATE t SET a=?,
     * b=? WHERE id=?, with the values bound to parameters 1 and 2 and the key to 3.
     */
    private Timestamp updateEventUUID (Object primaryKeyValue, String uuid, boolean didGenerateUUID, String timestampUuid, boolean didGenerateTimestampUUID,
                                       String proximityUuid, boolean didGenerateProximityUUID, Connection connection, FieldMapTodo mapping, String eventTableName) throws SQLException {
        String quotedEventTable = DBUtil.quoteTableName(eventTableName);

        ArrayList<TodoProperty> todoProperties = new ArrayList<>();
        HashMap<TodoProperty, String> fieldValuePairs = new HashMap<>();

        if (uuid != null && didGenerateUUID) {
            todoProperties.add(TodoProperty.UUID);
            fieldValuePairs.put(TodoProperty.UUID, uuid);
        }

        if (timestampUuid != null && didGenerateTimestampUUID) {
            todoProperties.add(TodoProperty.ALARM_TIMESTAMP_UUID);
            fieldValuePairs.put(TodoProperty.ALARM_TIMESTAMP_UUID, timestampUuid);
        }

        if (proximityUuid != null && didGenerateProximityUUID) {
            todoProperties.add(TodoProperty.ALARM_PROXIMITY_UUID);
            fieldValuePairs.put(TodoProperty.ALARM_PROXIMITY_UUID, proximityUuid);
        }

        StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("UPDATE " + quotedEventTable + " SET ");

        // Each column gets a trailing comma, and the last one is removed after the loop.
        for (TodoProperty todoProperty : todoProperties) {
            queryBuilder.append(" " + mapping.columnNameQuotedForProperty(todoProperty) + "=?,");
        }
        // drop the trailing comma
        queryBuilder.deleteCharAt(queryBuilder.length() - 1);
        queryBuilder.append(" ");
        queryBuilder.append("WHERE " + mapping.getIdColumnQuoted() + "=?");
        String updateSql = queryBuilder.toString();

        log.log(Level.INFO, "Update query: " + updateSql);

        PreparedStatement update = connection.prepareStatement(updateSql);
        String selectSql = "SELECT " + mapping.getModifiedColumnQuoted() + " FROM " + quotedEventTable + " WHERE " + mapping.getIdColumnQuoted() + " = ?";

        PreparedStatement select = connection.prepareStatement(selectSql);
        try {
            int param = 0;
            // Parameters are bound in the same list order that built the SET clause, so the list,
            // not the map, fixes the positions.
            for (TodoProperty todoProperty : todoProperties) {
                param++;
                update.setString (param, fieldValuePairs.get (todoProperty));
            }

            param++;

            update.setObject(param, primaryKeyValue);

            log.log(Level.INFO, updateSql + " ; href=" + uuid + " ; id=" + primaryKeyValue);
            int updateCount = update.executeUpdate();
            // No updated row means the key matched nothing. fromResultSet catches the exception
            // and skips the row.
            if (updateCount == 0) {
                throw new SQLException("Failed to update href for " + getHref());
            }
            select.setObject(1, primaryKeyValue);
            ResultSet rs = select.executeQuery();
            log.log(Level.INFO, selectSql + " ; href=" + uuid + " ; id=" + primaryKeyValue);
            rs.next();
            Timestamp dateRowModified = rs.getTimestamp(1);
            // The etag comes from the new timestamp, so clients see the change made by the
            // write-back.
            this.setEtag(CalDAVResourceManager.etagForModifiedDate(dateRowModified));
            return dateRowModified;
        } finally {
            DBUtil.closeQuietly(update);
            DBUtil.closeQuietly(select);
        }
    }

    @Override
    public boolean isAllDay() {
        // To-dos are always treated as timed, so createEventWriter always takes its zulu.timezone
        // branch for start dates.
        return false;
    }

    @Override
    public java.util.Date getStartDate() {
        return date(vevent.getTodo().getStartDate());
    }

    @Override
    public java.util.Date getEndDate() {
        return null; //not supported
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    /**
     * Builds an insert or update for the mappings flagged for that operation, converting each
     * value read from the to-do into a column setting. The filter column is left out of the loop
     * and set at the end from filterValue. A null value is skipped, except for COMPLETED, which is
     * set to NULL so that clearing a completion clears the column.
     */
    private DatabaseWriter createEventWriter(boolean insert, FieldMapTodo mapping, String filterKey,
                                             String filterValue, TimeZone timeZone, String quoteString, String eventTableName) throws IOException {
        //this is called by update and insert

        ZoneId zuluZoneId = ZoneId.of(AppSettings.getSharedInstance().getProperty("zulu.timezone"));
        // The flag chooses insert or update, and the unquoted id column name is handed to the
        // writer as its key column list.
        DatabaseWriter writer = new DatabaseWriter(quoteString, insert ? DatabaseWriter.OperationType.Insert : DatabaseWriter.OperationType.Update, null,
                eventTableName, false, new String[] {mapping.getIdColumnNotQuoted()});

        for (FieldMappingTodo eachMapping : mapping.getMap().values()) {
            //insert vs update field updating control
            boolean include = insert ? eachMapping.includeInInsert() : eachMapping.includeInUpdate();

            if (include) {
                if (eachMapping.getColumnName().equalsIgnoreCase(filterKey)) {
                    // will be set later
                    continue;
                }

                Object value = eachMapping.getValueFromTodo(vevent, uuid);
                if (value == null) {
                    // an empty completion date clears the column
                    if (eachMapping.getProperty() == TodoProperty.COMPLETED) {
                        writer.setNull(eachMapping.getColumnName(), false, Types.VARCHAR, null);
                    }

                    continue;
                }

                // The start date column is filled from getStartDate rather than the mapped value,
                // as a calendar date in the zulu.timezone zone; isAllDay is false, so the UTC
                // branch is not taken. A start at 03:00 UTC in a UTC-5 zone lands on the previous
                // calendar day.
                if (eachMapping.getProperty() == TodoProperty.START_DATE) {
                    Date sqlDate;
                    if (isAllDay()) { // create a date using just the date in utc
                        ZonedDateTime utc = Instant.ofEpochMilli(getStartDate().getTime()).atZone(ZoneId.of("UTC"));

                        sqlDate = java.sql.Date.valueOf(utc.toLocalDate());
                    } else {
                        //timedate, take into account the zulu time zone
                        ZonedDateTime zonedDateTime = Instant.ofEpochMilli(getStartDate().getTime()).atZone(zuluZoneId);
                        sqlDate = java.sql.Date.valueOf(zonedDateTime.toLocalDate());
                    }

                    writer.setDate(eachMapping.getColumnName(), sqlDate, null, false, null);
                    continue;
                }

                // The remaining values are dispatched by runtime type, and any type not listed
                // throws IllegalArgumentException naming the class.
                if (value instanceof String) {
                    writer.setString(eachMapping.getColumnName(), (String)value);
                } else if (value instanceof Integer) {
                    writer.setInt(eachMapping.getColumnName(), (Integer)value, null);
                } else if (value instanceof DateAndTimeZone dtz) {
                    if (isAllDay()) {
                        dtz = new DateAndTimeZone(dtz.getTime(), TimeZone.getTimeZone("GMT"));
                    }

                    boolean alwaysFormatDatesAndTimesInLocalTimeOrCalendarTimeIfWeDecideToMapThat = true;
                    if (alwaysFormatDatesAndTimesInLocalTimeOrCalendarTimeIfWeDecideToMapThat) {
                        if (dtz.getTimeZone() == null) {
                            writer.setDate(eachMapping.getColumnName(), dtz);
                        } else {
                            ((DatabaseWriter) writer).setDate(eachMapping.getColumnName(), dtz);
                        }

                    }

                } else if (value instanceof TimeAndTimeZone) {
                    TimeAndTimeZone ttz = (TimeAndTimeZone)value;
                    // A time without a zone is written as given. A zoned time becomes the
                    // wall-clock time of the same instant in the zulu.timezone zone.
                    if (ttz.getTimeZone() == null) {
                        writer.setTime(eachMapping.getColumnName(), (TimeAndTimeZone)value, null, false, null);
                    } else {
                        //if the time zone for the time field is set, convert from utc to the zulu time zone
                        ZonedDateTime zonedDateTime = Instant.ofEpochMilli(ttz.getTime()).atZone(zuluZoneId);
                        Time time = Time.valueOf(zonedDateTime.toLocalTime());
                        writer.setTime(eachMapping.getColumnName(), time, null, false, null);
                    }
                } else if (value instanceof Date) {
                    writer.setDate(eachMapping.getColumnName(), (Date)value);
                } else if (value instanceof Timestamp) {
                    ZonedDateTime zonedDateTime = Instant.ofEpochMilli(((Timestamp)value).getTime()).atZone(zuluZoneId);
                    writer.setTimestamp(eachMapping.getColumnName(),
                            Timestamp.from(zonedDateTime.toInstant()), false, null);
                } else {
                    throw new IllegalArgumentException("Unable to set object of type '" + value.getClass().getName() + "'");
                }

            }
        }

        if (!StringUtils.isEmpty(filterKey)) {
            String filterValueParameter;
            // One leading '=' is stripped, so "=Work" is stored as "Work"; a null filterValue is
            // passed on as null.
            if (filterValue != null && filterValue.startsWith("=")) {
                filterValueParameter = filterValue.substring(1);
            } else {
                filterValueParameter = filterValue;
            }
            writer.setString(filterKey, filterValueParameter, false);
        }

        writer.setString("-script", CALLBACK_POST_EDIT, false);
        return writer;
    }

    /**
     * Inserts this todo as a row using the passed in connection, then stores the generated ID and etag.
     */
    void insertToDatabase(Connection connection, FieldMapTodo mapping, String filterKey, String filterValue, TimeZone timeZone, String eventTableName) throws SQLException, IOException {
        // The quote string comes from the connection's metadata, so identifiers are quoted the way
        // this driver expects.
        DatabaseWriter writer = createEventWriter(true, mapping, filterKey, filterValue, timeZone, connection.getMetaData().getIdentifierQuoteString(), eventTableName);


        writer.execute(connection);
        Statement ps = writer.getStatement();
        // get auto assigned ID from the driver
        try {
            // The driver's generated keys supply the new primary key and modification timestamp,
            // read by unquoted column name. If no key row comes back, pkValue and etag stay as
            // they were.
            ResultSet genKeys = ps.getGeneratedKeys();
            if (genKeys.next()) {
                setPkValue(genKeys.getString(mapping.getIdColumnNotQuoted()));
                setEtag(CalDAVResourceManager.etagForModifiedDate(genKeys.getTimestamp(mapping.getModifiedColumnNotQuoted())));
            }
        } finally {
            // Closing the statement also closes its generated-keys result set under JDBC rules.
            ps.close();
        }
    }

    /**
     * Performs an optimistic update. When the request's If-Match header converts to a timestamp,
     * the WHERE clause also requires the row's modification column to equal it, so a row changed
     * since the client read its etag is not overwritten.
     */
    void updateToDatabase(Connection connection, FieldMapTodo mapping, @Nullable HttpServletRequest request,
                          String filterKey, String filterValue, TimeZone timeZone, String eventTableName) throws IOException, SQLException, PreconditionFailedException {
        String modifiedFieldName = mapping.getModifiedColumnNotQuoted();
        Timestamp ifMatchTimestampOptional = null;

        if (request != null) {
            ifMatchTimestampOptional = EventsCollectionResource.timestampForIfMatch(request.getHeader("If-Match"));
        }

        boolean useModTime = ifMatchTimestampOptional != null && modifiedFieldName != null;

        DatabaseWriter writer = createEventWriter(false, mapping, filterKey, filterValue, timeZone, connection.getMetaData().getIdentifierQuoteString(), eventTableName);
        // The key is bound as VARCHAR, which matches the string form fromResultSet stores.
        writer.where(mapping.getIdColumnNotQuoted(), pkValue, Types.VARCHAR);
        if (useModTime) {
            writer.where(modifiedFieldName, ifMatchTimestampOptional, Types.TIMESTAMP);
        }


        writer.execute(connection);

        int updateCount = writer.getUpdateCount();
        // Zero rows means either the If-Match timestamp no longer matches or the key is gone. Both
        // cases surface as a precondition failure.
        if (updateCount == 0) {
            throw new PreconditionFailedException("Another user has modified this event");
        }

        // Get new etag from the newly modified record
        String pkNameQuoted = mapping.getIdColumnQuoted();
        // The new etag is read back from the row's modification column. A missing row leaves the
        // etag null and logs a warning.
        PreparedStatement etagPs = connection.prepareStatement("SELECT " + DBUtil.quoteColumnName(modifiedFieldName)
                + " FROM " + DBUtil.quoteTableName (eventTableName) + " WHERE " + pkNameQuoted + "=?");
        etagPs.setObject(1, pkValue);
        String newEtag = null;
        ResultSet rs = etagPs.executeQuery();
        try {
            if (rs.next()) {
                newEtag = CalDAVResourceManager.etagForModifiedDate(rs.getTimestamp(1));
            } else {
                log.warning("Could not retrieve modified row from database to get the ETag value; using null instead");
            }
        } finally {
            rs.close();
        }

        setEtag(newEtag);
    }


    @Override
    public TimeZone getTimeZone() {
        return vevent.getTimeZone();
    }

    @Override
    public java.util.Date getCreatedDate() {
        return date(vevent.getTodo().getCreated());
    }

    @Override
    public java.util.Date getModifiedDate() {
        // Like getLastModified, this reads DTSTAMP, while setModifiedDate writes only
        // LAST-MODIFIED.
        return date(vevent.getTodo().getDateStamp());
    }

    @Override
    public void setModifiedDate(java.util.Date modifiedDate) {
        setDate(vevent.getTodo(), "LAST-MODIFIED", new DateTime(modifiedDate));
    }

    @Override
    public String getRecurrence() {
        return propertyValue(vevent.getTodo().getRecurrenceId());
    }

    @Override
    public void setRecurrence(String recurrence) {
        throw new AbstractMethodError("not implemented");
    }

    /**
     * Wraps the first array entry in a minimal VCALENDAR holding a VEVENT and replaces the wrapped
     * component with the parsed result. A parse failure is logged and the old component is kept;
     * entries after the first are ignored.
     */
    public void setRecurrence(String[] recurrence) {
        try {
            String fullIcsString = "BEGIN:VCALENDAR\nVERSION:2.0\nPRODID:-//ExampleVendor//FMCalDAV 1.253//EN\n" +
                    "CALSCALE:GREGORIAN\n" +
                    "BEGIN:VEVENT\n" +
                    recurrence[0] +
                    "\n" + "END:VEVENT\n" +
                    "END:VCALENDAR";
            vevent = ICalUtil.icalEventForString(fullIcsString);
        } catch (ParserException e) {
            log.log(Level.SEVERE, "Could not parse the VEVENT data from the Google recurrence data. This event will not have its fields set correctly. Error message: " + e.toString(), e);
        }
    }

    /**
     * Returns the same value as getUuid.
     */
    public String getId()  {
        return uuid;
    }

    /**  Convert a local date time in the configured zulu time zone to milliseconds since the epoch
     *
     * @param ldt Date time to convert
     * @return Milliseconds since the epoch
     */
    public static long localDateTimeToMillis(LocalDateTime ldt) {
        // The setting is read on each call, and a missing or invalid zone ID makes ZoneId.of
        // throw. In a zone at UTC-5, a wall time of 09:00 maps to the instant 14:00 UTC.
        String zuluTimeZone = AppSettings.getSharedInstance().getProperty("zulu.timezone");
        return ldt.atZone(ZoneId.of(zuluTimeZone)).toInstant().toEpochMilli();
    }

    /**
     * Holds a field mapping together with a value for it.
     */
    private static class CustomValue {
        private FieldMapping fieldMapping;
        private Object value;

        private CustomValue(FieldMapping fieldMapping, Object value) {
            this.fieldMapping = fieldMapping;
            this.value = value;
        }
    }
}
