/*
 * Mirrors one Google Calendar to and from the sync engine's records, where each record is an
 * Object array whose slots follow the configured data columns. The constructor resolves each event
 * property to its slot once. Reads go through _getModifications, which fills a list of changed
 * SyncObjects and a list of cancelled event ids; getModificationsSince and getDeletionsSince each
 * consume one of these lists. Writes build Calendar API batches whose callbacks report a
 * WriteResult for each operation to the caller's OperationCallback. setDataArrayFromValues
 * converts an event into a data array, and setValuesFromDataArray converts a data array into an
 * event; recurring series get extra handling in both directions.
 */
package com.nortetix.google;

import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.client.googleapis.batch.json.JsonBatchCallback;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;
import com.google.api.client.util.DateTime;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.Event;
import com.google.api.services.calendar.model.EventAttendee;
import com.google.api.services.calendar.model.EventDateTime;
import com.google.api.services.calendar.model.EventReminder;
import com.google.api.services.calendar.model.Events;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.nortetix.mirror.config.server.HashGenerator;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.security.LoginFailedException;
import com.nortetix.shared.Retry;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.Database;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DeleteOperation;
import com.nortetix.sync.DeleteResult;
import com.nortetix.sync.DidNotWriteFieldsException;
import com.nortetix.sync.DidNotWriteRecordException;
import com.nortetix.sync.HsqlSyncJoin;
import com.nortetix.sync.InsertResult;
import com.nortetix.sync.NodeGroup;
import com.nortetix.sync.OperationCallback;
import com.nortetix.sync.SyncChangeEvent;
import com.nortetix.sync.SyncObject;
import com.nortetix.sync.SyncObjectCollection;
import com.nortetix.sync.SyncObjectStream;
import com.nortetix.sync.UpdateResult;
import com.nortetix.sync.WriteOperation;
import com.nortetix.sync.WriteResult;
import com.nortetix.sync.WritebackMode;
import com.nortetix.zulu.shared.EventHashGenerator;
import com.nortetix.zulu.shared.EventProperty;
import com.nortetix.zulu.shared.ICalUtil;
import com.nortetix.zulu.shared.WebCalRecurrence;
import com.nortetix.zulu.shared.ZuluTableConfig;
import com.nortetix.zulu.shared.ZuluUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.fortuna.ical4j.data.ParserException;

import org.jetbrains.annotations.NotNull;

public class GoogleEventNode extends GoogleNode {
    private static final Logger log = Logger.getLogger(GoogleEventNode.class.getName());

    /**
     * Calendar client, null until connect succeeds and again after disconnect; the batch
     * operations and the change fetch call checkConnected before using it.
     */
    private Calendar service;
    private String lastEtag;
    private String lastInsertionId;
    private String lastUpdateId;
    /**
     * Ids of cancelled events from the last _getModifications run, or null once getDeletionsSince
     * has consumed them; a null value tells getDeletionsSince to fetch again.
     */
    protected List<String> deletionsSince;
    /**
     * Changed events from the last _getModifications run, or null once getModificationsSince has
     * consumed them; filled together with deletionsSince by the same fetch.
     */
    private List<SyncObject> modificationsSince;
    /**
     * Built from the same column order as the data arrays, so a hash is computed over the values
     * in their slots; hashForDataObject delegates to it.
     */
    private final HashGenerator hashGenerator;

    /**
     * Slot indexes into the data array for each event property, filled by setSyncOrderValues; -1
     * means the column is not mapped, and the read and write conversions test for -1 before
     * touching most slots.
     */
    private int endDate = -1;
    private int startDate = -1;
    private int optionalAttendees = -1;
    private int requiredAttendees = -1;
    private int description = -1;
    private int summary = -1;
    private int endTime = -1;
    private int startTime = -1;
    private int location = -1;
    private int alarmTriggerMinutes = -1;
    private int alarmType = -1;
    private int recurrence = -1;
    private int recurrenceId = -1;
    private int icalData = -1;


    private final Account credentials;
    private static final String TIMEZONE_ID_EXTENSION = "http://vendor.example/zulu#timezone.id";

    /**
     * Taken from the table occurrence name and passed as the calendar id in every Calendar API
     * call made here.
     */
    private final String calendarId;
    private String calendarName;

	/**
	 * Read from the calendar's own settings during connect; null until a connection has been made.
	 */
	private String calendarTimeZone;
    /**
     * Set to false in the constructor, so the reminder branches in setValuesFromDataArray, which
     * test for it being false, are taken whenever an alarm value is present.
     */
    private final boolean useDefaultReminders;
    private static final String HUB_ID_PROPERTY = "http://vendor.example/NortetixSync#hubId";

    private final TableConfig tableConfig;
    /**
     * Column order shared by every data array this class reads or writes; the array length equals
     * its size.
     */
    private final List<ColumnInfo> dataColumnsInSyncOrder;

    private final boolean retry = false;

    /**
     * Used both to write the recurrence column as JSON in setDataArrayFromValues and to parse it
     * back in setValuesFromDataArray, so both sides use the same WebCalRecurrence shape; HTML
     * escaping is off so characters such as '=' in RRULE text are written as they are.
     */
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();

    /**
     * Passed to every batch created here so that the batch HTTP request gets longer connect and
     * read timeouts.
     */
    private final HttpRequestInitializer controlledTimeoutRequestInitializer = new HttpRequestInitializer() {
        @Override
        public void initialize(HttpRequest request) {
            request.setConnectTimeout(3 * 60 * 1000);  // 180 seconds connect timeout
            request.setReadTimeout(3 * 60 * 1000);  // 180 seconds read timeout
        }
    };

    /**
     * Resolves the column slots at the end, so a column with an unknown name fails construction
     * with an IllegalStateException before any connection is attempted. No connection is made
     * here; the service is created lazily on first use.
     */
    public GoogleEventNode(MirrorConfig mirrorConfig, TableConfig tableConfig, Account credentials, @NotNull Database database) {
        super(database, false);
        this.credentials = credentials;
        calendarId = tableConfig.getTableOccurrenceName();
        dataColumnsInSyncOrder = mirrorConfig.getDataColumnsInSyncOrder(tableConfig);
        hashGenerator = new EventHashGenerator(-1, -1, dataColumnsInSyncOrder, tableConfig.getTableName());
        this.useDefaultReminders = false;
        this.tableConfig = tableConfig;
        this.calendarName = tableConfig.getTableName();
        setSyncOrderValues();
    }

    /**
     * Walks the columns in sync order and records each known property's position. For example,
     * columns [SUMMARY, START_DATE, END_DATE] give summary=0, startDate=1 and endDate=2, while
     * every other index stays -1. If a name appears twice, the later position wins.
     */
    private void setSyncOrderValues() {
        int index = 0;
        for (ColumnInfo column : dataColumnsInSyncOrder) {
            if (column.getName().equals(EventProperty.END_DATE.toString())) {
                endDate = index;
            } else if (column.getName().equals(EventProperty.START_DATE.toString())) {
                startDate = index;
            } else if (column.getName().equals(EventProperty.GOPTIONALATTENDEES.toString())) {
                optionalAttendees = index;
            } else if (column.getName().equals(EventProperty.GREQUIREDATTENDEES.toString())) {
                requiredAttendees = index;
            } else if (column.getName().equals(EventProperty.DESCRIPTION.toString())) {
                description = index;
            } else if (column.getName().equals(EventProperty.SUMMARY.toString())) {
                summary = index;
            } else if (column.getName().equals(EventProperty.END_TIME.toString())) {
                endTime = index;
            } else if (column.getName().equals(EventProperty.START_TIME.toString())) {
                startTime = index;
            } else if (column.getName().equals(EventProperty.LOCATION.toString())) {
                location = index;
            } else if (column.getName().equals(EventProperty.ALARM_TRIGGER_MINUTES.toString())) {
                alarmTriggerMinutes = index;
            } else if (column.getName().equals(EventProperty.ALARM_TYPE.toString())) {
                alarmType = index;
            } else if (column.getName().equals(EventProperty.RECURRENCE.toString())) {
                recurrence = index;
            } else if (column.getName().equals(EventProperty.RECURRENCEID.toString())) {
                recurrenceId = index;
            } else if (column.getName().equals(EventProperty.ICAL_DATA.toString())) {
                icalData = index;
            } else {
                // Any column name outside the known event properties stops construction, since its
                // slot would not be read or written anywhere.
                throw new IllegalStateException("Found unknown field: " + column.getName() + ". Please contact Example Software support.");
            }
            index++;
        }
    }

    /**
     * Connects on demand and turns connect's checked exceptions into an unchecked
     * IllegalStateException, so callers whose signatures do not declare IOException can still
     * trigger a connection.
     */
    private void checkConnected() throws IllegalStateException {
        if (service == null) {
            try {
                connect();
            } catch (IOException e) {
                throw new IllegalStateException("IOException occurred while attempting to establish Google connection", e);
            } catch (LoginFailedException e) {
                throw new IllegalStateException("LoginFailedException occurred while attempting to establish Google connection.", e);
            }
        }
    }

    public String getCalendarId() {
        return calendarId;
    }

    public String getCalendarTimeZone() {
		return calendarTimeZone;
	}
    
    @Override
    public String toString() {
        return "GoogleEventNode:" + credentials.getUsername() + " (calendarName=" + getName() + ")";
    }

    /**
     * Does nothing when a service already exists. Otherwise it obtains a cached Calendar service
     * for the account and reads the calendar's time zone; any exception from either step is
     * reported as a LoginFailedException.
     */
    public void connect() throws IOException, LoginFailedException {
        if (service != null) {
            return;
        }
        try {
        	service = getCachedService(Calendar.class, credentials);
            calendarTimeZone = service.calendars().get(getCalendarId()).execute().getTimeZone();
        } catch (Exception e) {
            throw new LoginFailedException("Could not authenticate to Google with token", e);
        }
    }

    /**
     * Runs one full change scan. It pages through the event list, splits cancelled events into
     * deletionsSince and live ones into allEvents, expands each recurring series into its parent
     * and instances with one extra query, and then turns each live event into a SyncObject. Both
     * caches are replaced at the start, so a failure partway through leaves them partly filled.
     */
    private void _getModifications(long timeInMilliseconds, final boolean includeEtag, boolean includeData) throws IOException {
        checkConnected();

        log.log(Level.INFO, "Instantiating new Arraylist for modificationsSince on thread " + Thread.currentThread().getName());
        // Fresh lists on each run; the getters then take ownership and set the fields back to
        // null.
        deletionsSince = new ArrayList<String>();
        modificationsSince = new ArrayList<SyncObject>();
        timeInMilliseconds = timeInMilliseconds - (3 * 60 * 1000); // give 3 minutes of overlap when capturing modifications
        // Deleted events are kept so cancellations can be reported. Recurring series are not
        // expanded into instances, so a series shows up through its parent or through its changed
        // instances, and the loop below fetches the rest by iCalUID.
        Calendar.Events.List query = service.events().list(calendarId).setShowDeleted(true).setMaxResults(1000).setSingleEvents(false);
        // Current time minus 20 days, in milliseconds; an updatedMin older than this is not sent,
        // and the list then covers the whole calendar.
        long oldestAllowed = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(
                ZoneId.of("UTC")).minusDays(20).toInstant().toEpochMilli();

        // The 3-minute overlap is subtracted first, so a caller's -1 becomes -180001. That value
        // is not -1 and is older than oldestAllowed, so the else branch runs and no updatedMin is
        // set; callers passing -1 therefore get every event.
        if (timeInMilliseconds != -1 && timeInMilliseconds > oldestAllowed) {
            query.setUpdatedMin(new DateTime(timeInMilliseconds));
        } else if (timeInMilliseconds != -1 && oldestAllowed > timeInMilliseconds) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            try {
                log.log(Level.INFO, "The Requested timestamp " + sdf.format(new java.sql.Timestamp(timeInMilliseconds)) +
                        " was older than Google's 20 day lookback limit. Will return all events from Calendar. Limit timestamp is " +
                        sdf.format(new java.sql.Date(oldestAllowed)));
            } catch (Exception e) {
                log.log(Level.INFO, "The Requested timestamp was older than Google's 20 day lookback limit. Will return all events from Calendar.");
            }
        }

        List<Event> allEvents = new ArrayList<Event>();
        String pageToken = null;

        // Holds plain event ids for single events and iCalUIDs for series, so a series is expanded
        // only once per run even when several of its instances appear across pages.
        Set<String> nodeDuplicateCheck = new HashSet<>(1024);

        // The cast assumes the table config passed to the constructor is a ZuluTableConfig; a null
        // minimum start date disables the start filter below.
        java.util.Date minStartDate = ((ZuluTableConfig)tableConfig).getMinStartDate();

        do {
            final String tokenToUse = pageToken;
            // Each page request goes through Retry.doTask with IOException as the retryable type;
            // the token is copied into a final local because the lambda cannot capture the
            // changing pageToken.
            Events eventsResult = new Retry().doTask(5, 1000, IOException.class, (whichAttempt, maxAttempts) ->  query.setPageToken(tokenToUse).execute());
            List<Event> events = eventsResult.getItems();

            for (Event event : events) {

                // All-day events carry only a date and timed events only a dateTime, so whichever
                // is present gives the start in milliseconds.
                long eventStartTime = event.getStart().getDate() != null ? event.getStart().getDate().getValue() :
                        event.getStart().getDateTime().getValue();
                // skip events that start before the minimum start date, along with their recurrence instances
                if (minStartDate != null && minStartDate.getTime() > eventStartTime) {
                    continue;
                }

                EventType eventType = getEventType(event);


                // For a single event, whether it is cancelled or live decides only which list it
                // goes to; the duplicate set guards against the same id showing up twice.
                if (eventType == EventType.SINGLE) {
                    if (nodeDuplicateCheck.add(event.getId())) {
                        if (isDeleted(event)) {
                            deletionsSince.add(event.getId());
                        } else {
                            allEvents.add(event);
                        }
                    }
                } else {
                    String ICalID;
                    if (event.getICalUID() != null) {
                        ICalID = event.getICalUID();
                    } else {
                        // When the instance has no iCalUID, an id is built from its series id with
                        // the @google.com suffix; the same string is used both as the duplicate
                        // key and in the iCalUID query.
                        ICalID = event.getRecurringEventId() + "@google.com";
                    }

                    if (nodeDuplicateCheck.add(ICalID)) {
                        // Lists every event sharing the iCalUID, including cancelled instances, so
                        // the whole series is handled at once no matter which instance was
                        // changed.
                        List<Event> items = new Retry().doTask(5, 1000, IOException.class, (whichAttempt, maxAttempts) ->
                                service.events().list(calendarId).setICalUID(ICalID).setShowDeleted(true).execute().getItems());

                        for (Event item : items) {
                            EventType recurringEventType = getEventType(item);
                            // Items are sorted by getEventType; cancelled instances become
                            // deletions and live ones are synced as records of their own.
                            if (recurringEventType == EventType.CHILD) {
                                if (isDeleted(item)) {
                                    log.log(Level.FINE, "Child event deleted, adding to deletionsSince.  Delete child id: " + item.getId());
                                    deletionsSince.add(item.getId());
                                } else {
                                    allEvents.add(item);
                                }
                            } else if (recurringEventType == EventType.PARENT) {
                                if (isDeleted(item)) {
                                    deletionsSince.add(item.getId());
                                } else {
                                    // A live parent gets a random etag, and its updated time is
                                    // moved to one millisecond past the adjusted cutoff when it is
                                    // older. Together these make the parent look modified on every
                                    // run in which any part of its series shows up.
                                    item.setEtag(String.valueOf(Math.random()));
                                    if (item.getUpdated().getValue() < timeInMilliseconds) {
                                        item.setUpdated(new DateTime(timeInMilliseconds + 1));
                                    }
                                    allEvents.add(item);
                                }
                            }
                        }
                    }
                }
            }

            // A null next-page token ends the paging loop.
            pageToken = eventsResult.getNextPageToken();
        } while (pageToken != null);
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        df.setTimeZone(TimeZone.getDefault());
        // The timestamp in this message is the overlap-adjusted value, three minutes earlier than
        // the one the caller passed in.
        log.log(allEvents.size() == 0 ? Level.CONFIG : Level.INFO, "Fetched " + allEvents.size() + " Google event(s) modified since " + df.format(new java.sql.Date(timeInMilliseconds)));

        for (Event entry : allEvents) {

            // Events with a null or empty summary never become SyncObjects.
            if (entry.getSummary() == null || entry.getSummary().isEmpty()) {
                log.log(Level.INFO, entry + " has no title, skipping");
                continue;
            }

            long createTimestamp = entry.getCreated().getValue();
            long modTimestamp;
            if (entry.getUpdated() != null) {
                modTimestamp = entry.getUpdated().getValue();
            } else {
                // -1 stands for a missing updated time in the SyncObject's modification timestamp.
                modTimestamp = -1;
            }
            SyncObject syncObject = null;
            // An IOException from the conversion, for example from the recurrence queries in
            // setDataArrayFromValues, skips only this event; the event then appears neither as a
            // modification nor as a deletion in this run.
            if (includeData) {
                Object[] dataArray = new Object[dataColumnsInSyncOrder.size()];
                try {
                    setDataArrayFromValues(entry, dataArray);
                    syncObject = new SyncObject(dataArray, modTimestamp, createTimestamp, entry.getId(), entry.getEtag(), -1, -1);
                } catch (IOException e) {
                    log.log(Level.WARNING, "There was an error when trying to fetch an event from Google.  " +
                            "This will be skipped.  Error message: " + e.getMessage() + "\n" +
                            "Summary: " + entry.getSummary() +"\n" + "Start Date: " + entry.getStart().toString() +"\n" +
                            "End Date: " + entry.getEnd().toString());
                }
            } else {
                // Without data, only the id, etag and timestamps are reported.
                syncObject = new SyncObject(null, modTimestamp, createTimestamp, entry.getId(), entry.getEtag(), -1, -1);
            }

            if (syncObject != null) {
                modificationsSince.add(syncObject);
            }
        }

    }

    private enum EventType {
        SINGLE, PARENT, CHILD;
    }

    /**
     * Sorts events by shape alone: any recurrence list makes a PARENT, an id containing an
     * underscore makes a CHILD instance, and an id without an underscore and with no original
     * start time makes a SINGLE event. An id without an underscore that still has an original
     * start time matches no case, and a RuntimeException is thrown.
     */
    private EventType getEventType(Event event) {
        if (event.getRecurrence() != null) {
            return EventType.PARENT;
        } else if (event.getId().contains("_")) {
            return EventType.CHILD;
        } else if (!event.getId().contains("_") && event.getOriginalStartTime() == null) {
            return EventType.SINGLE;
        } else {
            throw new RuntimeException("Could not determine type of event: " + event.toString());
        }
    }

    /**
     * Returns the cached changes when a previous fetch left them, otherwise runs _getModifications
     * with the given time. Either way the cache is cleared before returning, so the next call
     * fetches again. Because one fetch fills both caches, a call right after getDeletionsSince
     * reuses that fetch and ignores its own time argument.
     */
    @Override
    public SyncObjectStream getModificationsSince(long timeInMilliseconds, String lastSyncToken, boolean includeEtag, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException {

        if (modificationsSince == null) {
            try {
                _getModifications(timeInMilliseconds, includeEtag, true);
            } catch (IOException e) {
                throw new DatabaseException(e);
            }
        }

        // Both counts passed to the collection are the list size, since the whole result is
        // already in memory.
        SyncObjectCollection result =  new SyncObjectCollection(modificationsSince, (long) modificationsSince.size(),(long) modificationsSince.size(), false);
        log.log(Level.INFO, "Setting modificationsSince to null on thread" + Thread.currentThread().getName());
        modificationsSince = null;
        return result;
    }

    /**
     * Mirror of getModificationsSince for cancelled event ids: it uses the cache if present,
     * fetches otherwise, and then hands the caller a copy while clearing the field so the next
     * call fetches again.
     */
    @Override
    public List<String> getDeletionsSince(long timeInMilliseconds) {
        log.log(Level.INFO, "Getting deletions since " + new java.sql.Date(timeInMilliseconds).toString() + " for Google");
        if (deletionsSince == null) {
            log.log(Level.INFO, "Deletions array is null, will re-fetch deletions");
            try {
                _getModifications(timeInMilliseconds, false, true);
            } catch (IOException e) {
                throw new RuntimeException(e.getMessage(), e);
            }
            if (deletionsSince == null) {
                String msg = "Deletions array is null after populating it.  This shouldn't be possible.";
                log.log(Level.SEVERE, msg);
                throw new RuntimeException(msg);
            }

        }
        // A copy is returned because the field is reset to null on the next line and replaced on
        // the next fetch.
        List<String> result = new ArrayList<String>(deletionsSince);
        log.log(Level.INFO, "Setting deletionsSince to null on thread" + Thread.currentThread().getName());
        deletionsSince = null;
        return result;
    }

    /**
     * Cancelled events are the only ones treated as deleted; any other status, or none, counts as
     * live.
     */
    private boolean isDeleted(Event entry) {
        return entry.getStatus() != null && entry.getStatus().equals("cancelled");
    }

    /**
     * Converts each operation into a new Event and queues it in one batch. Records that fail
     * conversion are reported as failures right away and never queued. The batch runs only if
     * something was queued, and each queued insert is reported from its success or failure
     * callback while the batch executes.
     */
    @Override
    @NotNull
    public void insert(@NotNull final List<WriteOperation> inserts, @NotNull final OperationCallback callback, boolean skipWritebackValue) throws AbortException, UnsupportedOperationException {
        checkConnected();
        // All inserts for this call share one batch, created with the longer timeouts.
        BatchRequest eventBatch = service.batch(controlledTimeoutRequestInitializer);
        List<WriteOperation> actuallyWrite = new ArrayList<>();
        for (final WriteOperation insert : inserts) {
            try {
                Object[] data = (Object[]) insert.getData();
                final Event entry = new Event();
                ArrayList<DidNotWriteFieldsException> fieldExceptions = new ArrayList<>();
                // Conversion may throw DidNotWriteRecordException for the whole record, or add
                // field-level problems to fieldExceptions while still producing an event; those
                // field problems travel with the success result.
                setValuesFromDataArray(entry, data, insert.getSourceNodeId(), fieldExceptions);

                checkConnected();
                JsonBatchCallback<Event> jsonCallback = new JsonBatchCallback<Event>() {

                    @Override
                    public void onSuccess(Event event, HttpHeaders responseHeaders) {
                        log.log(Level.INFO, "Successfully added new Google event: " + event.getSummary() + " to calendar: " + calendarName);
                        // Google's new event id is reported both as the target node id and as a
                        // record id, together with its etag and created time, so later updates and
                        // deletes can address the event.
                        WriteResult successResult = new InsertResult(insert, event.getId(), event.getEtag(), -1, event.getId(), -1, event.getCreated().getValue(), true, fieldExceptions);
                        callback.operationDidExecute(successResult);
                    }

                    @Override
                    public void onFailure(GoogleJsonError e, HttpHeaders responseHeaders) {
                        Object[] data = (Object[]) insert.getData();
                        // Reads the summary slot from the original data so the log names the
                        // event; conversion already rejected a null summary.
                        String eventSummary = (String) data[summary];
                        log.log(Level.WARNING, "Failed to insert " + eventSummary + " into calendar: " + calendarName + ". Will try again next sync.");
                        DidNotWriteRecordException exception;
                        try {
                            // Insert failures reported by the API are marked retryable, carrying
                            // Google's error code; if the error's pretty string cannot be built,
                            // its plain toString is used.
                            exception  = new DidNotWriteRecordException(e.toPrettyString(), true, Integer.valueOf(e.getCode()));
                        } catch (IOException f) {
                            log.log(Level.WARNING, "Exception was thrown while fetching pretty string for Google insert failure", e);
                            exception = new DidNotWriteRecordException(e.toString(), true, Integer.valueOf(e.getCode()));
                        }
                        WriteResult failureResult = new InsertResult(insert, exception);
                        callback.operationDidExecute(failureResult);
                    }
                };
                service.events().insert(calendarId, entry).queue(eventBatch, jsonCallback);
                actuallyWrite.add(insert);
            } catch (DidNotWriteRecordException e) {
                WriteResult failureResult = new InsertResult(insert, e);
                callback.operationDidExecute(failureResult);
            } catch (IOException e) {
                throw new AbortException("An error occurred while queueing events in batch for insert", false, e);
            }
        }

        // An empty batch is never executed.
        if (actuallyWrite.size() > 0) {
            // Make the request.
            try {
                new Retry().doTask(5, 1000, IOException.class, (whichAttempt, maxAttempts) ->  {
                    eventBatch.execute();
                    return null;
                } );
            } catch (IOException e) {
                throw new AbortException("An error occurred while executing batch of inserts", false, e);
            }
        }
    }

    public String getLastInsertionId() {
        return lastInsertionId;
    }


    /**
     * Same flow as insert, but each Event replaces the existing event named by the operation's
     * target node id. A conversion failure is reported as a failed InsertResult for that update.
     * API errors of 404 or 410 are turned into non-retryable failures, and all other API errors
     * stay retryable.
     */
    @Override
    @NotNull
    public void update(@NotNull final List<WriteOperation> updates, WritebackMode writebackMode, @NotNull final OperationCallback callback)
            throws AbortException, UnsupportedOperationException {

        checkConnected();
        BatchRequest updateBatch = service.batch(controlledTimeoutRequestInitializer);
        for (final WriteOperation update : updates) {


            final Event event = new Event();
            ArrayList<DidNotWriteFieldsException> fieldExceptions = new ArrayList<>();
            try {
                // The new Event is filled only from the data array, so any field that
                // setValuesFromDataArray does not set is sent without a value in the full update.
                setValuesFromDataArray(event, (Object[]) update.getData(), update.getSourceNodeId(), fieldExceptions);
            } catch (DidNotWriteRecordException e) {
                WriteResult failureResult = new InsertResult(update, e);
                callback.operationDidExecute(failureResult);
                continue;
            }
            JsonBatchCallback<Event> updateCallback = new JsonBatchCallback<Event>() {
                @Override
                public void onSuccess(Event event, HttpHeaders responseHeaders) throws IOException {
                    log.log(Level.INFO, "Successfully updated Google event: " + event.getSummary() + " in calendar: " + calendarName);
                    // The new etag is reported so the next change scan can compare against it.
                    WriteResult successResult = new UpdateResult(update, event.getEtag(), -1, event.getId(), true, fieldExceptions);
                    callback.operationDidExecute(successResult);
                }

                @Override
                public void onFailure(GoogleJsonError e, HttpHeaders responseHeaders) throws IOException {
                    String fmPk = update.getSourceNodeId();
                    log.log(Level.WARNING, "Failed to update record with primary key '" + fmPk + "' in calendar '" + calendarName + "'");
                    DidNotWriteRecordException exception;
                    try {
                        // A 404 or 410 means the event is gone on Google's side, so the failure is
                        // marked not to be retried.
                        if (eventIsDeleted(e)) {
                            log.log(Level.WARNING, e.toPrettyString());
                            exception = new DidNotWriteRecordException("Tried to update event with primary key '" + fmPk +
                                    "' in calendar '" + calendarName + "' on Google Calendars but it was deleted more " +
                                    "than 20 days ago. Will not try again.", false, Integer.valueOf(e.getCode()));

                        } else {
                            exception = new DidNotWriteRecordException(e.toPrettyString(), true, Integer.valueOf(e.getCode()));
                        }
                    } catch (IOException f) {
                        log.log(Level.WARNING, "Exception was thrown while fetching pretty string for Google update failure", e);
                        exception = new DidNotWriteRecordException(e.toString(), true, Integer.valueOf(e.getCode()));
                    }
                    WriteResult failureResult = new InsertResult(update, exception);
                    callback.operationDidExecute(failureResult);
                }
            };

            try {
                // Queues a full update of the target event; the batch is sent only after all
                // updates are queued.
                service.events().update(calendarId, update.getTargetNodeId(), event).queue(updateBatch, updateCallback);
            } catch (IOException e) {
                String msg = "Could not queue update to batch: " + e.getMessage();
                log.log(Level.WARNING, msg);
                throw new AbortException(msg, false, e);
            }

        }
        // Uses the batch's own count of queued requests, since updates rejected during conversion
        // were never queued.
        if (updateBatch.size() > 0) {
            try {
                new Retry().doTask(5, 1000, IOException.class, (whichAttempt, maxAttempts) ->  {
                    updateBatch.execute();
                    return null;
                } );
            } catch (IOException e) {
                throw new AbortException("Could not execute batch update to Google: " + e.getMessage(), false, e);
            }
        }
    }

    /**
     * Shared by update, delete and deleteAll: a 404 or 410 counts as already deleted.
     */
    private boolean eventIsDeleted(GoogleJsonError e) {
        return e.getCode() == 404 || e.getCode() == 410;  //Treat "not found" as successfully deleted
    }

    /**
     * Queues one delete request per operation in a single batch and runs it through
     * executeBatchWithRetry; an event that is already missing is reported as a successful delete.
     */
    @Override
    public void delete(@NotNull final List<DeleteOperation> deletions, @NotNull final OperationCallback callback) throws AbortException, UnsupportedOperationException {

        checkConnected();
        BatchRequest eventBatch = service.batch(controlledTimeoutRequestInitializer);
        for (final DeleteOperation delete : deletions) {
            JsonBatchCallback<Void> jsonCallback = new JsonBatchCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid, HttpHeaders httpHeaders) throws IOException {
                    log.log(Level.INFO, "Successfully deleted Google event: " + delete.getTargetNodeId());
                    WriteResult successResult = new DeleteResult(delete);
                    callback.operationDidExecute(successResult);
                }

                @Override
                public void onFailure(GoogleJsonError e, HttpHeaders responseHeaders) {
                    // Since the target is already gone, a 404 or 410 gets the same result as a
                    // real delete; all other errors are reported as retryable failures.
                    if (eventIsDeleted(e)) {
                        log.log(Level.INFO, "Successfully deleted Google event: " + delete.getTargetNodeId());
                        WriteResult successResult = new DeleteResult(delete);
                        callback.operationDidExecute(successResult);
                    } else {
                        log.log(Level.WARNING, "Failed to delete " + delete.getTargetNodeId() + " from calendar: " + calendarName + ". Will try again next sync.");
                        DidNotWriteRecordException exception;
                        try {
                            exception = new DidNotWriteRecordException(e.toPrettyString(), true, Integer.valueOf(e.getCode()));
                        } catch (IOException f) {
                            log.log(Level.WARNING, "Exception was thrown while fetching pretty string for Google insert failure", e);
                            exception = new DidNotWriteRecordException(e.toString(), true, Integer.valueOf(e.getCode()));
                        }
                        WriteResult failureResult = new DeleteResult(delete, exception);
                        callback.operationDidExecute(failureResult);
                    }
                }
            };
            try {
                String eventToDelete = delete.getTargetNodeId();
                checkConnected();
                log.log(Level.INFO, "Attempting to delete google event " + eventToDelete + " from " + calendarName);
                service.events().delete(calendarId, eventToDelete).queue(eventBatch, jsonCallback);
            } catch (IOException e) {
                throw new AbortException("An error occurred while queueing events in batch for delete", false, e);
            }
        }
        // Unlike insert, the batch is executed even when deletions is empty.
        executeBatchWithRetry(eventBatch);
    }

    /**
     * Deletes every live event found by a full scan, in batches of up to getMaxBatchDeleteSize
     * requests. Failures other than 404 or 410 throw a RuntimeException from the batch callback,
     * and fetch or execution errors are rethrown as RuntimeException.
     */
    @Override
    public void deleteAll() {
        checkConnected();
        BatchRequest eventBatch = service.batch(controlledTimeoutRequestInitializer);
        SyncObjectStream modificationsSince;
        try {
            // Passing -1 turns into a full calendar scan; see the overlap trace in
            // _getModifications. Only events that are not cancelled are in the stream.
            modificationsSince = getModificationsSince(-1, null, false, false, false);
        } catch (AbortException | DatabaseException e) {
            log.log(Level.SEVERE, "Could not fetch ids from Google for delete all", e);
            throw new RuntimeException("Could not fetch ids from Google for delete all", e);
        }
        try {
            int batchSize = getMaxBatchDeleteSize();
            while (modificationsSince.hasNext()) {
                // The counter starts at 1 and is increased before each queue, so it runs from 2 to
                // 251 across 250 requests and the break after the 250th queued delete matches the
                // batch size of 250.
                int batchCounter = 1;
                while (modificationsSince.hasNext()) {
                    batchCounter += 1;
                    final SyncObject next = modificationsSince.next();
                    JsonBatchCallback<Void> jsonCallback = new JsonBatchCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid, HttpHeaders httpHeaders) throws IOException {
                        }

                        @Override
                        public void onFailure(GoogleJsonError e, HttpHeaders responseHeaders) {
                            // Events already gone are ignored, because deleting them is the goal
                            // anyway.
                            if (eventIsDeleted(e)) {
                                return;
                            }
                            log.log(Level.WARNING, "Failed to delete " + next.getNodeID() + " from calendar: " + calendarName + ". Will try again next sync.");
                            RuntimeException exception;
                            try {
                                exception = new RuntimeException(e.toPrettyString()+(" Error Code: " +e.getCode()));
                            } catch (IOException f) {
                                log.log(Level.WARNING, "Exception was thrown while fetching pretty string for Google insert failure", e);
                                exception = new RuntimeException(e.toString()+(" Error Code: " +e.getCode()));
                            }
                            // Thrown from inside the batch callback rather than reported through
                            // an OperationCallback, since this method has none.
                            throw exception;
                        }
                    };
                    service.events().delete(calendarId, next.getNodeID()).queue(eventBatch, jsonCallback);
                    if (batchCounter > batchSize) {
                        break;
                    }
                }
                // Sends the current batch of up to 250 requests before the outer loop queues the
                // next one into the same BatchRequest object.
                executeBatchWithRetry(eventBatch);
            }
        } catch (AbortException | IOException | DatabaseException e) {
            log.log(Level.SEVERE, "Could not fetch modifications from Google: " + e.getMessage(), e);
            throw new RuntimeException("Could not fetch modifications from Google: " + e.getMessage(), e);
        }

    }

    /**
     * Shared helper that runs a queued batch through Retry.doTask with IOException as the
     * retryable type and turns a final IOException into an AbortException.
     */
    private void executeBatchWithRetry(BatchRequest eventBatch) throws com.nortetix.sync.AbortException {
        try {
            new Retry().doTask(5, 1000, IOException.class, (whichAttempt, maxAttempts) ->  {
                eventBatch.execute();
                return null;
            } );
        } catch (IOException e) {
            throw new AbortException("An error occurred while executing batch", false, e);
        }
    }

    /**
     * Deletes a single event right away, without a batch, and reports success once delete(String)
     * returns without throwing.
     */
    @NotNull
    public WriteResult delete(DeleteOperation deletion) throws IOException {
        checkConnected();
        String nodeId = deletion.getTargetNodeId();
        delete(nodeId);
        return new DeleteResult(deletion);
    }

    /**
     * Sends a single delete request right away. A GoogleJsonResponseException is caught and does
     * not leave this method; only a 404 is logged. Any other exception is wrapped in a
     * RuntimeException.
     */
    void delete(String nodeId) throws IOException {
        log.log(Level.INFO, "Deleting " + nodeId + " event from " + this);
        try {
            service.events().delete(calendarId, nodeId).execute();
        } catch (GoogleJsonResponseException e) {
            if (e.getStatusCode() == 404) {
                log.log(Level.WARNING, "Unable to locate google event with id " + nodeId, e);
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not delete " + nodeId, e);
        }
    }


    /**
     * Fetches each requested event in one batch and, on success, replaces the map value under the
     * requested id with a fresh SyncObject. On failure only a warning is logged, so that key keeps
     * the value it had before. Map keys are read while the batch is queued and values are written
     * from the callbacks during execution.
     */
    @Override
    public void getSyncObjects(@NotNull LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException, UnsupportedOperationException {
        checkConnected();
        BatchRequest fetchBatch = service.batch(controlledTimeoutRequestInitializer);
        for (final String idToFetch : nodeIds.keySet()) {
            JsonBatchCallback<Event> fetchJsonCallback = new JsonBatchCallback<Event>() {
                @Override
                public void onSuccess(Event event, HttpHeaders httpHeaders) throws IOException {
                    log.log(Level.CONFIG, "successfully fetched event: " + event.getSummary() + " (ID: " + event.getId() + " )");

                    java.util.Date createTime = dateForDateTime(event.getCreated());
                    java.util.Date modTime;
                    String etag;
                    if (event.getRecurrence() != null) {
                        // A recurring parent gets a modification time one day ahead (24 × 3600 ×
                        // 1000 = 86,400,000 ms) and a random etag, so it always looks newer and
                        // changed, in line with the parent handling in _getModifications.
                        modTime = dateForDateTime(new DateTime(System.currentTimeMillis() + (24L * 3600L * 1000L)));
                        etag = String.valueOf(Math.random());
                    } else {
                        modTime = dateForDateTime(event.getUpdated());
                        etag = event.getEtag();
                    }

                    SyncObject syncObject;
                    if (includeData) {
                        Object[] data = new Object[dataColumnsInSyncOrder.size()];
                        // Can run the series queries in setDataArrayFromValues from inside the
                        // batch callback, which declares IOException.
                        setDataArrayFromValues(event, data);
                        syncObject = new SyncObject(data, modTime.getTime(), createTime.getTime(), event.getId(), etag, -1, -1);
                    } else {
                        syncObject = new SyncObject(null, modTime.getTime(), createTime.getTime(), event.getId(), etag, -1, -1);
                    }

                    // The result is stored under the requested id, not under event.getId(), so the
                    // caller's keys stay as they were.
                    nodeIds.put(idToFetch, syncObject);
                }

                @Override
                public void onFailure(GoogleJsonError e, HttpHeaders httpHeaders) throws IOException {
                    // The dummy RuntimeException only records where the failure was logged.
                    log.log(Level.WARNING, "getSyncObjects failed for Google event " + idToFetch + " because of a GoogleJsonError: " + e.toPrettyString(), new RuntimeException("Stack trace only"));
                }
            };
            try {
                service.events().get(calendarId, idToFetch).queue(fetchBatch, fetchJsonCallback);
            } catch (IOException e) {
                throw new DatabaseException(e);
            }
        }

        executeBatchWithRetry(fetchBatch);
    }

    public String getLastEtag() {
        return lastEtag;
    }

    /**
     * Only drops the client; the next checkConnected call runs connect again.
     */
    public void disconnect() throws IOException {
        service = null;
    }


    /**
     * Turns off default reminders on the event, creating the reminders holder and its override
     * list when missing, and appends a new override with the given method. The minutes argument is
     * not set here; callers set it on the returned reminder.
     */
    private EventReminder createReminder(Event entry, String type, Integer minutes) {
        EventReminder reminder = new EventReminder();
        reminder.setMethod(type);

        if (entry.getReminders() == null) {
            Event.Reminders reminders = new Event.Reminders();
            entry.setReminders(reminders);
        }
        entry.getReminders().setUseDefault(false);

        if (entry.getReminders().getOverrides() == null) {
            entry.getReminders().setOverrides(new ArrayList<EventReminder>());
        }
        entry.getReminders().getOverrides().add(reminder);
        return reminder;
    }

    /**
     * A null date gives null; the time zone, when given, is passed to the DateTime constructor
     * together with the date.
     */
    private DateTime dateTimeForDate(java.util.Date value, boolean allDay, TimeZone timeZone) {
        if (value == null) {
            return null;
        }
        DateTime result;
        if (timeZone != null) {
            result = new DateTime(value, timeZone);
        } else {
            result = new DateTime(value);
        }


        return result;
    }


    public String getUsername() {
        return credentials.getUsername();
    }

    /**
     * Wraps the DateTime's epoch milliseconds in a java.sql.Date; null gives null.
     */
    final java.sql.Date dateForDateTime(DateTime startTime) {
        if (startTime == null) {
            return null;
        }

        long value = startTime.getValue();
        return new java.sql.Date(value);
    }

    public String getCalendarName() {
        return calendarName;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public boolean isTimeZoneAware() {
        return false;
    }

    @Override
    public String getName() {
        return tableConfig.getTableName();
    }

    /**
     * Delegates to the EventHashGenerator built over the same column order as the data arrays.
     */
    @Override
    public String hashForDataObject(@NotNull Object data, boolean fromThisNode, String sourceNodeId, boolean logStringValues) {
        return hashGenerator.hashForDataObject(data, fromThisNode, sourceNodeId, logStringValues);
    }

    /**
     * The insert, update, notify, delete and get batch sizes are all 250; deleteAll uses the
     * delete size to split its batches.
     */
    @Override
    public int getMaxBatchInsertSize() {
        return 250;
    }

    @Override
    public int getMaxBatchUpdateSize() {
        return 250;
    }

    public int getMaxBatchNotifyChangeSize() { return 250; }

    @Override
    public int getMaxBatchDeleteSize() {
        return 250;
    }

    @Override
    public int getMaxGetSyncObjectsSize() {
        return 250;
    }

    /**
     * A no-op apart from the log line; change events passed here are not loaded.
     */
    @Override
    public void loadEventData(Collection<SyncChangeEvent> changeEvents, NodeGroup nodeGroup, @NotNull HsqlSyncJoin syncJoin, boolean isSkippingFieldsAllowed) throws DatabaseException, AbortException {
        log.log(Level.INFO, "Load event data was called for " + this + ".  Ignoring this.");
    }

    @Override
    public void close() throws IOException {
    }

    /**
     * Built from the account username with a Calendar_ prefix.
     */
    public String getClientId() {
        return "Calendar_" + credentials.getUsername();
    }

    /**
     * Fills the mapped slots of a fresh data array from one event, in the same encodings that
     * setValuesFromDataArray reads back. For a recurring parent it also queries the series and may
     * update the parent on Google to add EXDATE lines for cancelled instances. The start and end
     * date and time slots are written without a -1 check, so they must be mapped.
     */
    private void setDataArrayFromValues(Event event, Object[] data) throws IOException {


        if (summary != -1) {
            data[summary] = event.getSummary();
        }
        if (description != -1) {
            data[description] = event.getDescription();
        }
        if (location != -1) {
            data[location] = event.getLocation();
        }

        // Only parents carry the series rule; instances get no recurrence value.
        if (recurrence != -1 && getEventType(event) == EventType.PARENT) {
            // The query lists every event in the series, including cancelled ones, so cancelled
            // instances can be turned into exclusion dates below.
            List<Event> items = new Retry().doTask(5, 1000, IOException.class, (whichAttempt, maxAttempts) ->
                    service.events().list(calendarId).setICalUID(event.getICalUID()).setShowDeleted(true).execute().getItems());
            WebCalRecurrence recur = new WebCalRecurrence();
            ArrayList<String> exDates = new ArrayList<>();

            ArrayList<String> overrides = new ArrayList<>();
            boolean missingExdates = false;

            // Takes the RRULE and any existing EXDATE lines from the first PARENT in the list; any
            // other recurrence line types are not copied into recur.
            for (Event item : items) {
                EventType eventType = getEventType(item);
                if (eventType != EventType.PARENT) {
                    continue;
                }

                for (String rrule : item.getRecurrence()) {
                    if (rrule.startsWith("RRULE")) {
                        recur.setRrule(rrule);
                    } else if (rrule.startsWith("EXDATE")) {
                        exDates.add(rrule);
                    }
                }
                break;
            }

            // A cancelled instance's id has the form base_STAMP. The part after the underscore,
            // with any Z removed, becomes the EXDATE value, tagged VALUE=DATE for all-day events
            // and TZID=Etc/UTC otherwise. It is skipped when an existing EXDATE line already
            // contains that text.
            outer:
            for (Event item : items) {
                if (getEventType(item) == EventType.CHILD) {
                    if (isDeleted(item)) {
                        String id = item.getId();
                        String date = id.split("_")[1].replaceAll("Z", "");
                        String exdate;
                        if (isAllDay(item)) {
                            exdate = "EXDATE;VALUE=DATE:" + date;
                        } else {
                            exdate = "EXDATE;TZID=Etc/UTC:" + date;
                        }
                        for (String exDate : exDates) {
                            if (exDate.contains(date)) {
                                continue outer;
                            }
                        }
                        exDates.add(exdate);
                        missingExdates = true;
                    } else {
                        // Live instances are listed as overrides by event id, so the series value
                        // records which occurrences have their own records.
                        overrides.add(item.getId());
                    }
                }
            }

            recur.setExdates(exDates);
            recur.setOverrides(overrides);
            // Only when new exclusions were found is the parent's recurrence rewritten, to the
            // RRULE line followed by all EXDATE lines, and pushed to Google synchronously. A
            // failure is logged, and the JSON below still includes the new EXDATEs.
            if (missingExdates) {
                ArrayList<String> gRecur = new ArrayList<>();
                gRecur.add(recur.getRrule());
                gRecur.addAll(recur.getExdates());
                event.setRecurrence(gRecur);
                try {
                    new Retry().doTask(5, 1000, IOException.class, (whichAttempt, maxAttempts) ->
                            service.events().update(calendarId, event.getId(), event).execute());
                } catch (IOException e) {
                    String collect = String.join("\n", gRecur);
                    log.log(Level.WARNING, "Could not update parent event with EXDATES.  Error message: " + e.getMessage() + "\n" +
                            "Event Summary: " + event.getSummary() + "\nStart: " + event.getStart().toString() + "\nEnd: " + event.getEnd().toString() +
                            "\nRecurrence Rule we attempted to set: \n" + collect, e);
                }
            }
            // The whole recurrence, with rule, exclusions and override ids, is stored as one JSON
            // string in the recurrence slot.
            data[recurrence] = gson.toJson(recur, WebCalRecurrence.class);
        }

        // Both checks store the event's own id for anything that is not a SINGLE event, so parents
        // and instances carry their id in the recurrence id slot, and single events leave it
        // untouched.
        if (recurrenceId != -1 && (event.getRecurringEventId()!=null || event.getRecurrence()!=null || event.getId().contains("_"))) {
            data[recurrenceId] = event.getId();
        }
        if (recurrenceId != -1) {
            GoogleEventNode.EventType eventType = getEventType(event);
            if (eventType != GoogleEventNode.EventType.SINGLE) {
                data[recurrenceId] = event.getId();
            }
        }

        // Alarm columns are filled only when both are mapped and the event has override reminders;
        // otherwise those slots stay null. getReminders is called without a null check.
        if (alarmType != -1 && alarmTriggerMinutes != -1) {
            Integer alarmMinutesValue = null;
            HashMap<String, Integer> alarmMinutes = new HashMap<String, Integer>();
            if (event.getReminders().getOverrides() != null && !event.getReminders().getOverrides().isEmpty()) {
                for (EventReminder reminder : event.getReminders().getOverrides()) {
                    // Maps Google reminder methods to the stored alarm type names: email to EMAIL
                    // and popup to MESSAGE. A second reminder of the same method replaces the
                    // first in the map.
                    if (reminder.getMethod().equals("email")) {

                        alarmMinutes.put("EMAIL", new Integer(reminder.getMinutes()));
                    } else if (reminder.getMethod().equals("popup")) {

                        alarmMinutes.put("MESSAGE", new Integer(reminder.getMinutes()));
                    } else if (reminder.getMethod().equals("none")) {
                        alarmMinutes.put("NONE", null);
                    }
                }

                // The stored type is every distinct name joined with carriage returns, in the
                // HashMap's iteration order.
                String alarmTypes = StringUtils.join(alarmMinutes.keySet(), "\r");
                // The minutes value comes from the first EMAIL or MESSAGE key in iteration order;
                // a later one with different minutes only produces a warning.
                for (String alarmTypeGoogle : alarmMinutes.keySet()) {

                    if (alarmTypeGoogle.equals("EMAIL") || alarmTypeGoogle.equals("MESSAGE")) {
                        if (alarmMinutesValue == null) {
                            alarmMinutesValue = alarmMinutes.get(alarmTypeGoogle);
                        } else {
                            if (!alarmMinutesValue.equals(alarmMinutes.get(alarmTypeGoogle))) {
                                log.log(Level.WARNING, "There are two reminders configured for this event which have different alarm trigger minutes values. Only the first will be used.");
                            }
                        }
                    }
                }

                data[alarmType] = alarmTypes;
                data[alarmTriggerMinutes] = (Integer) alarmMinutesValue;
            }
            if (data[alarmTriggerMinutes] == null) {
            }
        }


        // An event with no start dateTime is treated as all-day, with null time slots.
        boolean allDay = event.getStart().getDateTime() == null;

        if (allDay) {
            long time = event.getStart().getDate().getValue();
            data[startDate] = new java.sql.Timestamp(time);
            data[startTime] = null;

            time = event.getEnd().getDate().getValue();

            // Google's all-day end date is exclusive, so one day (86,400,000 ms) is subtracted: a
            // one-day event ending on the following day is stored with its end date equal to its
            // start date. setValuesFromDataArray adds the day back.
            data[endDate] = new java.sql.Timestamp(time - 86400000L);
            data[endTime] = null;
        } else {
            long time = event.getStart().getDateTime().getValue();

            // For timed events the same instant is stored twice, as a Timestamp in the date slot
            // and as a Time in the time slot.
            data[startDate] = new java.sql.Timestamp(time);
            data[startTime] = new java.sql.Time(time);

            time = event.getEnd().getDateTime().getValue();

            data[endDate] = new java.sql.Timestamp(time);
            data[endTime] = new java.sql.Time(time);
        }

        // Attendees are stored one per line as DisplayName<email>, optional and required in
        // separate columns; a missing display name leaves just <email>.
        if (requiredAttendees != -1 || optionalAttendees != -1) {
            String optionalAttendeesString = "";
            String requiredAttendeesString = "";
            List<EventAttendee> attendees;
            if ((attendees = event.getAttendees()) != null) {
                for (EventAttendee attendee : attendees) {
                    if (attendee.isOptional()) {
                        if (attendee.getDisplayName() != null) {
                            optionalAttendeesString += attendee.getDisplayName();
                        }
                        optionalAttendeesString += "<";
                        optionalAttendeesString += attendee.getEmail();
                        optionalAttendeesString += ">";
                        optionalAttendeesString += "\n";
                    } else {
                        if (attendee.getDisplayName() != null) {
                            requiredAttendeesString += attendee.getDisplayName();
                        }
                        requiredAttendeesString += "<";
                        requiredAttendeesString += attendee.getEmail();
                        requiredAttendeesString += ">";
                        requiredAttendeesString += "\n";
                    }
                }
                // Strips the trailing newline added after the last attendee.
                if (!"".equals(optionalAttendeesString) && optionalAttendeesString.contains("\n")) {
                    optionalAttendeesString = optionalAttendeesString.substring(0, optionalAttendeesString.length() - 1);
                }
                if (!"".equals(requiredAttendeesString) && requiredAttendeesString.contains("\n")) {
                    requiredAttendeesString = requiredAttendeesString.substring(0, requiredAttendeesString.length() - 1);
                }
            }

            if (requiredAttendees != -1) {
                // An empty attendee string is stored as null rather than as an empty string.
                data[requiredAttendees] = requiredAttendeesString.isEmpty() ? null : requiredAttendeesString;
            }
            if (optionalAttendees != -1) {
                data[optionalAttendees] = optionalAttendeesString.isEmpty() ? null : optionalAttendeesString;
            }
        }
    }

    /**
     * Same rule as the allDay test in setDataArrayFromValues: no start dateTime means all-day.
     */
    private boolean isAllDay(Event event) {
        return event.getStart().getDateTime() == null;
    }

    /**
     * Validates a data array and fills a new Event from it, in the encodings produced by
     * setDataArrayFromValues. Record-level problems throw DidNotWriteRecordException, and only a
     * null array is marked retryable. Field-level attendee problems are added to fieldExceptions
     * and the record is still written.
     */
    private void setValuesFromDataArray(Event event, Object[] data, String pk, List<DidNotWriteFieldsException> fieldExceptions) throws DidNotWriteRecordException {

        // A null array is treated as retryable, unlike the value checks below.
        if (data == null) {
            DidNotWriteRecordException ex = new DidNotWriteRecordException("Event with pk " + pk + " had a null data array and could not be inserted", true, null);
            throw ex;
        }

        // The date, time and summary columns must all be mapped; a mapping without them is a
        // configuration error, not a record error, so it throws RuntimeException.
        if (!(startDate != -1 && endDate != -1 && startTime != -1 && endTime != -1 && summary != -1)) {
            throw new RuntimeException("Field Mapping is invalid.  Republish Calendars, re-setup configuration and try again.");
        }

        // Checks in order: start date present, end date present, start and end time both present
        // or both absent, Timestamp rather than java.sql.Date values, and start not after end.
        // Each failure names the pk and is not retried.
        if (data[startDate] == null) {
            DidNotWriteRecordException ex = new DidNotWriteRecordException("Event with pk " + pk + " does not have a start date and cannot be synced.", false, null);
            throw ex;
        } else if (data[endDate] == null) {
            DidNotWriteRecordException ex = new DidNotWriteRecordException("Event with pk " + pk + " does not have a end date and cannot be synced.", false, null);
            throw ex;
        } else if (data[startTime] != null && data[endTime] == null) {
            DidNotWriteRecordException ex = new DidNotWriteRecordException("Event with pk " + pk + " has a start time but no end time and cannot be synced.", false, null);
            throw ex;
        } else if (data[startTime] == null && data[endTime] != null) {
            DidNotWriteRecordException ex = new DidNotWriteRecordException("Event with pk " + pk + " has an end time but no start time and cannot be synced.", false, null);
            throw ex;

        } else if (data[startDate] instanceof java.sql.Date || data[endDate] instanceof java.sql.Date) {
            DidNotWriteRecordException ex = new DidNotWriteRecordException("Expected to receive Timestamp objects but got dates instead for record with pk: " + pk, false, null);
            throw ex;
        } else if (((java.sql.Timestamp) data[startDate]).getTime() > ((java.sql.Timestamp) data[endDate]).getTime()) {
            DidNotWriteRecordException ex = new DidNotWriteRecordException("Event with pk " + pk + " is invalid.  Start Date and Time occur after End Date and Time.", false, null);
            throw ex;
        }

        if (data[summary] == null) {
            DidNotWriteRecordException ex = new DidNotWriteRecordException("Event with pk " + pk + " is invalid.  It has no summary", false, null);
            throw ex;
        }

        if (summary != -1 && data[summary] != null) {
            event.setSummary(String.valueOf(data[summary]));
        } else {
            event.setSummary("");
        }
        // Missing description or location become empty strings, so an update clears those fields
        // on Google instead of leaving them unchanged.
        if (description != -1 && data[description] != null) {
            event.setDescription(String.valueOf(data[description]));
        } else {
            event.setDescription("");
        }
        if (location != -1 && data[location] != null) {
            event.setLocation(String.valueOf(data[location]));
        } else {
            event.setLocation("");
        }

        // Only affects an event that already has a reminders object; the events built by insert
        // and update start with none, so this block changes nothing there.
        if (event.getReminders() != null) {
            event.getReminders().setOverrides(null);
            event.getReminders().setUseDefault(true);

        }
        // The trigger minutes may arrive as an Integer or a Double; a Double is truncated, so 15.9
        // becomes 15. Any other type rejects the record.
        if (alarmType != -1 && alarmTriggerMinutes != -1 && data[alarmTriggerMinutes] != null) {
            Integer minutesValue;

            if (data[alarmTriggerMinutes] instanceof java.lang.Integer) {
                minutesValue = (Integer) data[alarmTriggerMinutes];
            } else if (data[alarmTriggerMinutes] instanceof java.lang.Double) {
                minutesValue = new Double((Double) data[alarmTriggerMinutes]).intValue();
            } else {
                DidNotWriteRecordException ex = new DidNotWriteRecordException("Error for record with pk: " + pk +
                        ".  Could not determine number type for alarmTriggerMinutes field ", false, null);
                throw ex;
            }

            // At most one reminder is added: any type string containing EMAIL gives an email
            // reminder, and otherwise MESSAGE, DISPLAY or AUDIO give a popup reminder. A type such
            // as EMAIL with MESSAGE joined by a carriage return therefore produces only the email
            // one.
            if (data[alarmType] != null && ((String) data[alarmType]).contains("EMAIL") && !useDefaultReminders) {
                EventReminder reminder = createReminder(event, "email", minutesValue);
                reminder.setMinutes(minutesValue);
            } else if (data[alarmType] != null && (((String) data[alarmType]).contains("MESSAGE") || ((String) data[alarmType]).contains("DISPLAY") ||
                    ((String) data[alarmType]).contains("AUDIO")) && !useDefaultReminders) {
                EventReminder reminder = createReminder(event, "popup", minutesValue);
                reminder.setMinutes(minutesValue);
            }
        }

        String[] requiredAttendeeArray;
        String[] optionalAttendeeArray;
        List<String> requiredAttendeeList = new ArrayList<>();
        List<String> optionalAttendeeList = new ArrayList<>();
        // Attendee columns are split on newlines, the reverse of the joining done in
        // setDataArrayFromValues.
        if (optionalAttendees != -1 && data[optionalAttendees] != null && !((String) data[optionalAttendees]).isEmpty()) {
            optionalAttendeeArray = ((String) data[optionalAttendees]).split("\n");
            optionalAttendeeList = Arrays.asList(optionalAttendeeArray);
        }
        if (requiredAttendees != -1 && data[requiredAttendees] != null && !((String) data[requiredAttendees]).isEmpty()) {
            requiredAttendeeArray = ((String) data[requiredAttendees]).split("\n");
            requiredAttendeeList = Arrays.asList(requiredAttendeeArray);
        }
        // Required attendees are added first, then optional ones, into one list.
        List<EventAttendee> newAttendees = new ArrayList<>();
        if (requiredAttendees != -1) {
            for (String eachEmail : requiredAttendeeList) {

                String name = null;
                String email;
                try {
                    // With no '<' in the entry, indexOf returns -1 and the first substring throws,
                    // so the catch below runs with name still null and uses the whole entry as the
                    // email.
                    name = eachEmail.substring(0, eachEmail.indexOf("<"));
                    email = eachEmail.substring(eachEmail.indexOf("<") + 1, eachEmail.indexOf(">"));
                    // The '@' check runs on the whole entry, not on the extracted email; an entry
                    // that fails it is reported as a field exception and left out.
                    if (!eachEmail.matches(".+@.+")) {
                        fieldExceptions.add(new DidNotWriteFieldsException("Google Calendar", pk, "GoogleRequiredAttendees", eachEmail, null,
                                "Malformed Email - must be formatted like \"Name <email@domain.tld>\"", false));
                        continue;
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    log.log(Level.INFO, "Found a required attendee string that was malformed." +
                            " Attendee strings must be formatted like \"Name <email@domain.tld>\" " +
                            "This one was " + eachEmail + ". Attempting to set raw value.");
                    if (!eachEmail.matches(".+@.+")) {
                        fieldExceptions.add(new DidNotWriteFieldsException("Google Calendar", pk, "GoogleRequiredAttendees", eachEmail, null,
                                "Malformed Email - must be formatted like \"Name <email@domain.tld>\"", false));
                        continue;
                    }

                    email = eachEmail;

                }

                EventAttendee attendee = new EventAttendee();
                attendee.setOptional(false);
                if (name != null) {
                    attendee.setDisplayName(name);
                }
                attendee.setEmail(email);
                newAttendees.add(attendee);
            }
        }

        if (optionalAttendees != -1) {
            for (String eachEmail : optionalAttendeeList) {

                String name = null;
                String email;
                try {
                    name = eachEmail.substring(0, eachEmail.indexOf("<"));
                    email = eachEmail.substring(eachEmail.indexOf("<") + 1, eachEmail.indexOf(">"));
                    if (!eachEmail.matches(".+@.+")) {
                        fieldExceptions.add(new DidNotWriteFieldsException("Google Calendar", pk, "GoogleOptionalAttendees", eachEmail, null,
                                "Malformed Email - must be formatted like \"Name <email@domain.tld>\"", false));
                        continue;
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    log.log(Level.INFO, "Found a optional attendee string that was malformed." +
                            " Attendee strings must be formatted like \"Name <email@domain.tld>\". " +
                            "This one was " + eachEmail + ". Attempting to set raw value.");
                    if (!eachEmail.matches(".+@.+")) {
                        fieldExceptions.add(new DidNotWriteFieldsException("Google Calendar", pk, "GoogleOptionalAttendees", eachEmail, null,
                                "Malformed Email - must be formatted like \"Name <email@domain.tld>\"", false));
                        continue;
                    }

                    email = eachEmail;

                }

                EventAttendee attendee = new EventAttendee();
                attendee.setOptional(true);
                if (name != null) {
                    attendee.setDisplayName(name);
                }
                attendee.setEmail(email);
                newAttendees.add(attendee);
            }
        }
        // The attendee list is replaced whenever either attendee column is mapped, so an empty
        // list removes all attendees on update.
        if (optionalAttendees != -1 || requiredAttendees != -1) {
            event.setAttendees(newAttendees);
        }

        if (data[startDate] == null) {
            DidNotWriteRecordException ex = new DidNotWriteRecordException("Event with pk " + pk + " does not have a start date and cannot be synced.", false, null);
            throw ex;
        }

        if (endDate != -1 && data[endDate] == null) {
            data[endDate] = data[startDate];
        }

        // The recurrence JSON must parse into a WebCalRecurrence and pass
        // ICalUtil.validateRecurrence; the rule and exclusions are then sent as the event's
        // recurrence lines, and the stored override ids are not sent.
        if (recurrence != -1 && data[recurrence] != null) {

            try {

                WebCalRecurrence webCalRecurrenceFM = gson.fromJson((String) data[recurrence], WebCalRecurrence.class);
                ICalUtil.validateRecurrence(webCalRecurrenceFM.getRrule(), webCalRecurrenceFM.getExdates());
                ArrayList<String> gRecur = new ArrayList<>();
                gRecur.add(webCalRecurrenceFM.getRrule());
                gRecur.addAll(webCalRecurrenceFM.getExdates());
                event.setRecurrence(gRecur);
            } catch (JsonSyntaxException | IllegalStateException | ParserException | IOException e) {
                throw new DidNotWriteRecordException("Recurrence is malformed and could not be parsed: " + e.getMessage(), false, null, e);
            }
        }

        // The validation above allows only both times present or both absent, so this is true only
        // when both are null.
        boolean allDay = data[startTime] == null && data[endTime] == null;

        if (allDay) { // no start or end time given

            java.sql.Timestamp dateValue = (java.sql.Timestamp) data[startDate];
            ZonedDateTime zonedDateTime = Instant.ofEpochMilli(dateValue.getTime()).atZone(ZoneId.of("UTC"));
            // All-day dates are formatted from the Timestamp in UTC as yyyy-MM-dd, so the stored
            // instant's UTC calendar day decides the day sent.
            DateTime dateTime = new DateTime(zonedDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            EventDateTime eventDateTime = new EventDateTime();
            eventDateTime.setDate(dateTime);
            event.setStart(eventDateTime);

            dateValue = (java.sql.Timestamp) data[endDate];
            // One day is added because Google's all-day end is exclusive, undoing the subtraction
            // in setDataArrayFromValues.
            zonedDateTime = Instant.ofEpochMilli(dateValue.getTime()).atZone(ZoneId.of("UTC")).plusDays(1);
            dateTime = new DateTime(zonedDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
            eventDateTime = new EventDateTime();
            eventDateTime.setDate(dateTime);
            event.setEnd(eventDateTime);
        } else { //If not all day it is recurring timed event or regular timed event
            java.sql.Timestamp dateValue = (java.sql.Timestamp) data[startDate];
            EventDateTime eventDateTime = new EventDateTime();
            // Timed events send the stored instant together with the zone id from
            // ZuluUtils.getZuluZoneId; the separate time slots are used only for the all-day test,
            // since the date slots already hold the full instant.
            eventDateTime.setDateTime(new DateTime(dateValue.getTime()))
                         .setTimeZone(ZuluUtils.getZuluZoneId().toString());
            event.setStart(eventDateTime);
            
            dateValue = (java.sql.Timestamp) data[endDate];
            eventDateTime = new EventDateTime();
            eventDateTime.setDateTime(new DateTime(dateValue.getTime()))
                         .setTimeZone(ZuluUtils.getZuluZoneId().toString());
            event.setEnd(eventDateTime);
        }
    }

}
