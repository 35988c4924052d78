/*
 * Bridges a sync engine to a Google account's calendar list, treating each user-created calendar
 * as a record keyed by its calendar id and versioned by its etag. connect() must run before reads
 * and writes; it caches a Calendar service that disconnect() and close() drop again. Reads page
 * through the calendar list and convert entries into SyncCalendar data. Inserts create a Calendar
 * and then a matching CalendarListEntry in two batched rounds, updates rewrite list entries in one
 * batch, and deletes remove entries one request at a time, with results reported through the
 * supplied OperationCallback. Colours are snapped to Google's fixed palette by nearest RGB
 * distance.
 */
package com.nortetix.google;

import com.google.api.client.googleapis.batch.BatchRequest;
import com.google.api.client.googleapis.batch.json.JsonBatchCallback;
import com.google.api.client.googleapis.json.GoogleJsonError;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpHeaders;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.nortetix.security.LoginFailedException;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.Database;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DeleteOperation;
import com.nortetix.sync.DeleteResult;
import com.nortetix.sync.DidNotWriteRecordException;
import com.nortetix.sync.InsertResult;
import com.nortetix.sync.NoSuchRecordException;
import com.nortetix.sync.NodeIdIterator;
import com.nortetix.sync.OperationCallback;
import com.nortetix.sync.SyncObject;
import com.nortetix.sync.SyncObjectStream;
import com.nortetix.sync.UpdateResult;
import com.nortetix.sync.WriteOperation;
import com.nortetix.sync.WritebackMode;
import com.nortetix.zulu.shared.SyncCalendar;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GoogleCalendarNode extends GoogleNode {
    //=========== Constants
    private static final Logger log = Logger.getLogger(GoogleEventNode.class.getName());

    //================= Instance Fields
    private Calendar service;
    /**
     * Overwritten by each successful insert or update callback, so after a batch they hold the
     * etag and id of whichever entry's callback ran last.
     */
    private String lastEtag, lastInsertionId;
    /**
     * Identifies the Google account: it picks the cached service in connect(), and it alone drives
     * equals(), hashCode(), getName() and the username-based tags.
     */
    private Account credentials;
    /**
     * Filled by the three-argument getModificationsSince(); getAccessibleRecordCount() reads its
     * size, so that method has to run first.
     */
    private List<SyncObject> allCalendars;

    /**
     * Cleared and refilled by each three-argument getModificationsSince() with the calendar-list
     * entries Google marks as deleted.
     */
    protected ArrayList<CalendarListEntry> deletions = new ArrayList<CalendarListEntry>();
    //CalendarColorRules:

    private static int[][] legalColors;
    /**
     * Reset at the start of every insert() and filled by the first batch's callbacks, keyed by the
     * WriteOperation that queued the request; the second round reads these maps to decide which
     * operations go on to get a list entry.
     */
    private Map<WriteOperation, com.google.api.services.calendar.model.Calendar> calendarsCreated;
    private Map<WriteOperation, GoogleJsonError> calendarsNotCreated;
    private Map<WriteOperation, com.google.api.services.calendar.model.Calendar> calendarsModified;
    private Map<WriteOperation, GoogleJsonError> calendarsNotModified;

    static {
        // The array position matters: getClosestGoogleColor() returns position plus one as
        // Google's numeric colorId, so reordering entries would change which colour Google shows.
        try {
            //Don't change the order of this array! (it's used to get the index for the google color id
            //   (see docs for com.google.api.services.calendar.model.Colors
            legalColors = new int[][]{
                    decode("#ac725e"), decode("#d06b64"), decode("#f83a22"), decode("#fa573c"),     //1,2,3,4,
                    decode("#ff7537"), decode("#ffad46"), decode("#42d692"), decode("#16a765"),     //5,6,7,8
                    decode("#7bd148"), decode("#b3dc6c"), decode("#fbe983"), decode("#fad165"),     //9,10,11,12,
                    decode("#92e1c0"), decode("#9fe1e7"), decode("#9fc6e7"), decode("#4986e7"),     //13,14,15,16,
                    decode("#9a9cff"), decode("#b99aff"), decode("#c2c2c2"), decode("#cabdbf"),     //17,18,19,20,
                    decode("#cca6ac"), decode("#f691b2"), decode("#cd74e6"), decode("#a47ae2")};    //21,22,23,24

        } catch (Throwable t) {
            // On any failure the palette is left null rather than partly filled.
            log.log(Level.SEVERE, "Could not create list of legal colors in GoogleCalendarNode", t);
            legalColors = null;
        }
    }
    //=============Construction & configuration

    public GoogleCalendarNode(Account credentials, @NotNull Database database, boolean hub) {
        // The hub flag and database are handed to GoogleNode unchanged; this class keeps only the
        // credentials.
        super(database, hub);
        this.credentials = credentials;
    }

    /**
     * Parses a colour string into {red, green, blue}. Integer.decode reads a leading "#" as hex,
     * so "#102030" gives 0x102030, and the shifts and masks give {16, 32, 48}. Input it cannot
     * parse throws NumberFormatException.
     */
    public static int[] decode(String s) {
        Integer i = Integer.decode(s);
        return new int[]{(i >> 16) & 0xFF, (i >> 8) & 0xFF, i & 0xFF}; //RedGreenBlue
    }

    /**
     * Guards the write paths: service is only set by connect() and is set back to null by
     * disconnect() and close().
     */
    private void checkConnected() throws IllegalStateException {
        if (service == null) throw new IllegalStateException("You must call connect() first");
    }

    public Object getDatabaseTag() {
        return credentials.getUsername();
    }

    @Override
    public String toString() {
        return "GoogleCalendarNode:" + credentials.getUsername();
    }

    //======================= API
    public void connect() throws IOException, LoginFailedException {
        // Calling connect() again while connected does nothing; after disconnect() or close() it
        // fetches the cached service again.
        if (service == null) {
            try {
                this.service = GoogleNode.getCachedService(Calendar.class, credentials);
            } catch (Exception e) {
                // Any failure to obtain the service, not just an authentication error, surfaces as
                // LoginFailedException.
                throw new LoginFailedException("Could not authenticate to Google with token", e);
            }
        }
    }

    @Override
    public SyncObjectStream getModificationsSince(long timeInMilliseconds, String lastSyncToken, boolean includeEtag, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException {
        return null;

    }

    /**
     * Fills the caller's map in place: each key is looked up with getSyncObject() and its value
     * replaced. Replacing values of existing keys is not a structural change, so iterating
     * keySet() while calling put() is allowed by LinkedHashMap. A missing record aborts the loop
     * as an unchecked exception, leaving earlier keys already filled.
     */
    @Override
    public void getSyncObjects(@NotNull LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException, UnsupportedOperationException {
        List<SyncObject> results = new LinkedList<SyncObject>();
        for (String id : nodeIds.keySet()) {
            try {
                nodeIds.put(id, this.getSyncObject(id));
            } catch (NoSuchRecordException e) {
                throw new RuntimeException(e);    //TODO: fix this.
            }
        }
    }

    /**
     * Fetches one calendar-list entry synchronously and wraps the raw CalendarListEntry, not a
     * SyncCalendar, with the entry's own etag as version.
     */
    public SyncObject getSyncObject(String id) throws NoSuchRecordException {
        try {
            CalendarListEntry entry = service.calendarList().get(id).execute();
            return new SyncObject(entry, -1, -1, id, generateEtag(entry), -1, -1);
        } catch (GoogleJsonResponseException e) {
            // Any JSON error response from Google is reported as a missing record, whatever its
            // status code.
            throw new NoSuchRecordException(e.getMessage());
        } catch (Exception x) {
            throw new RuntimeException(x);    //TODO: fix this.
        }
    }

    private String generateEtag(CalendarListEntry updateEntry) {
        return updateEntry.getEtag();
    }

    public Long getAccessibleRecordCount() throws IOException {
        //TODO: test this
        return (long) allCalendars.size();
    }

    /**
     * Pages through the whole calendar list, ignoring the time argument, and rebuilds allCalendars
     * and deletions from scratch. Only ids ending in "group.calendar.google.com" are kept; deleted
     * ones go to deletions, the rest become SyncCalendar records. Requires connect() first.
     */
    @SuppressWarnings("ResultOfMethodCallIgnored")
    public SyncObjectStream getModificationsSince(long timeInMilliseconds, boolean includeEtag, boolean includeData) throws IOException, SQLException {
        checkConnected();
        // Cleared before fetching so entries from a previous call do not linger if the fetch fails
        // partway.
        this.deletions.clear();  // Treat DELETED entries as "deletions"

        List<CalendarListEntry> allCals = new ArrayList<CalendarListEntry>();

        String pageToken = null;

        // A null token on the first request asks for the first page; each response's next-page
        // token is fed back until Google returns none, so every page is read before any filtering
        // starts.
        do {
            CalendarList list = service.calendarList().list().setPageToken(pageToken).execute();
            List<CalendarListEntry> cals = list.getItems();

            for (CalendarListEntry cal : cals) {
                allCals.add(cal);
            }

            pageToken = list.getNextPageToken();

        } while (pageToken != null);

        //TODO: factor out this code - largely duplicated between this and CalendarNode

        this.allCalendars = new ArrayList<SyncObject>(allCals.size());

        log.log(Level.CONFIG, "Fetched " + allCals.size() + " google calendar(s) from account");

        for (CalendarListEntry entry : allCals) {
            // The primary calendar and subscribed calendars have other id suffixes, so they are
            // never offered to the sync engine.
            if (!entry.getId().endsWith("group.calendar.google.com")) continue; //Skip this one - it's not a user-created calendar.

            if (this.isDeleted(entry)) {
                log.log(Level.INFO, entry + " was deleted from google");
                deletions.add(entry);
                continue;
            }

            // Maps list-entry fields across: summary becomes title, description becomes summary,
            // backgroundColor becomes color, and timeZone is copied; fields Google leaves null
            // keep SyncCalendar's defaults.
            SyncCalendar calendar = new SyncCalendar();

            if (entry.getSummary() != null) {
                calendar.title = entry.getSummary();
            }
            if (entry.getDescription() != null) {
                calendar.summary = entry.getDescription();
            }
            if (entry.getBackgroundColor() != null) {
                calendar.color = entry.getBackgroundColor();
            }
            if (entry.getTimeZone() != null) {
                calendar.timeZone = entry.getTimeZone();
            }

            long timestamp = -1; //TODO: what is this for?
            // With includeData false only the id and etag are kept, which is enough to detect
            // changes without carrying calendar contents.
            SyncObject syncObject = new SyncObject(includeData ? calendar : null, -1, -1, getIdForEntry(entry), generateEtag(entry), -1, -1);
            allCalendars.add(syncObject);
        }

        return null;
    }

    private boolean isDeleted(CalendarListEntry entry) {
        return entry.isDeleted();
    }

    /**
     * Creates calendars in two stages because Google keeps a calendar and its place in the user's
     * list as separate resources. Stage one batches Calendar inserts and records each outcome in
     * calendarsCreated or calendarsNotCreated; only after that batch has executed can stage two
     * read those maps and batch CalendarListEntry inserts carrying each new calendar's id. Each
     * operation reaches the callback from stage two, either as a failure when its calendar was not
     * created or from the list-entry batch's callbacks.
     */
    @Override
    @NotNull
    public void insert(@NotNull List<WriteOperation> inserts, @NotNull OperationCallback callback, boolean skipWritebackValue) throws AbortException, UnsupportedOperationException {
        //This is a 2-stage operation in google (as opposed to CalDAV where a single PUT creates a new
        // calendar).
        //
        //So, first create a map of the calendars to create, then once that succeeds,
        // add CalendarListEntry records to represent them in this user's list.
        calendarsCreated = new HashMap<WriteOperation, com.google.api.services.calendar.model.Calendar>();
        calendarsNotCreated = new HashMap<WriteOperation, GoogleJsonError>();

        // Checked after the maps are reset, so a disconnected call fails before any request is
        // queued.
        checkConnected();

        BatchRequest calendarBatch = service.batch();
        BatchRequest calendarListEntryBatch = service.batch();

        for (final WriteOperation eachInsert : inserts) {

            // One callback per operation, closing over that operation, so responses are matched to
            // operations regardless of the order Google answers in.
            JsonBatchCallback<com.google.api.services.calendar.model.Calendar> jsonCallback =
                    new JsonBatchCallback<com.google.api.services.calendar.model.Calendar>() {
                        public void onSuccess(com.google.api.services.calendar.model.Calendar calendar, HttpHeaders responseHeaders) {
                            calendarsCreated.put(eachInsert, calendar);
                        }

                        public void onFailure(GoogleJsonError e, HttpHeaders responseHeaders)  {
                            calendarsNotCreated.put(eachInsert, e);
                        }
                    };

            com.google.api.services.calendar.model.Calendar newCal = new com.google.api.services.calendar.model.Calendar();
            try {
                // The Calendar overload copies title, description and time zone; colour belongs to
                // the list entry and is applied in stage two.
                setEntryFields(newCal, (SyncCalendar) (Object) eachInsert.getData());
                service.calendars().insert(newCal).queue(calendarBatch, jsonCallback);
            } catch (IOException e1) {
                //TODO: add to the list of failures!
            }
        }

        try {
            // Callbacks run while execute() processes the responses, so both result maps are
            // complete once this returns.
            calendarBatch.execute();
        } catch (IOException e1) {
            //TODO: add to the list of failures!
        }


        //===============
        //Now that we've created the raw calendars, add them to this users list:

        for (final WriteOperation eachInsert : inserts) {
            // An operation found in calendarsCreated goes on to stage two; otherwise the error
            // Google returned for it becomes a DidNotWriteRecordException carrying Google's error
            // code.
            com.google.api.services.calendar.model.Calendar didCreate = calendarsCreated.get(eachInsert);
            if (didCreate == null) {
                GoogleJsonError didntCreate = calendarsNotCreated.get(eachInsert);

                DidNotWriteRecordException exception = new DidNotWriteRecordException("Did not create Calendar in Google skipping CalendarListEntry create attempt", true, didntCreate.getCode());
                callback.operationDidExecute(new InsertResult(eachInsert, exception));
                continue;
            }
            if (calendarsNotCreated.get(eachInsert) == null) {
                //Batch callback approach
                JsonBatchCallback<CalendarListEntry> jsonCallback = new JsonBatchCallback<CalendarListEntry>() {
                // Reports the new list entry's id and etag to the sync engine; the -1 and null
                // arguments fill the timestamp, sequence and count slots this node does not track.
                public void onSuccess(CalendarListEntry entry, HttpHeaders responseHeaders) {
                    log.log(Level.INFO, "Adding new google calendar '" + entry + "' to " + this);
                    lastEtag = generateEtag(entry);
                    lastInsertionId = getIdForEntry(entry);

                    InsertResult result = new InsertResult(eachInsert,
                            lastInsertionId,
                            lastEtag,
                            -1,
                            null, //timestamp
                            -1, //seqno
                            -1,  //count
                            true,
                            null);
                    callback.operationDidExecute(result);
                }

                // Reached when the calendar exists in Google but could not be added to the user's
                // list.
                public void onFailure(GoogleJsonError e, HttpHeaders responseHeaders){
                    DidNotWriteRecordException exception = new DidNotWriteRecordException("Successfully created Calendar in Google, but unable to create CalendarListEntry", true, e.getCode());
                    callback.operationDidExecute(new InsertResult(eachInsert, exception));
                }
            };

                CalendarListEntry entry = new CalendarListEntry();
                try {
                    // The list entry gets the colour and hidden flag from the same SyncCalendar
                    // data.
                    setEntryFields(entry, (SyncCalendar) (Object) eachInsert.getData());
                    // Ties the list entry to the calendar created in stage one; without this id
                    // Google would not know which calendar to add to the list.
                    entry.setId(didCreate.getId());
                    service.calendarList().insert(entry).queue(calendarListEntryBatch, jsonCallback);
                } catch (IOException e1) {
                    //TODO: add to the list of failures!
                }
            }
        }

        try {
            calendarListEntryBatch.execute();
        } catch (IOException e1) {
            //TODO: add to the list of failures!
        }
    }


    public String getLastInsertionId() {
        return lastInsertionId;
    }

    /**
     * Each target entry is fetched synchronously, edited, and its update queued into one batch
     * that runs after the loop. An IOException while fetching or queuing one entry is logged and
     * that operation is left out of the batch; a failure executing the batch aborts the whole
     * call.
     */
    @Override
    @NotNull
    public void update(@NotNull List<WriteOperation> updates, WritebackMode writebackMode, @NotNull OperationCallback callback) throws AbortException, UnsupportedOperationException {
        checkConnected();
        BatchRequest calendarListEntryBatch = service.batch();

        for (final WriteOperation eachUpdate : updates) {
            // On success the updated entry's etag and id are reported back; the id is passed twice
            // to UpdateResult.
            JsonBatchCallback<CalendarListEntry> jsonCallback = new JsonBatchCallback<CalendarListEntry>() {
                @Override
                public void onSuccess(CalendarListEntry entry, HttpHeaders responseHeaders) {
                    log.log(Level.INFO, "Updating google calendar '" + entry.getSummary() + "' in " + this);
                    lastEtag = generateEtag(entry);
                    lastInsertionId = getIdForEntry(entry);
                    callback.operationDidExecute(new UpdateResult(eachUpdate, lastEtag, -1, null, true, lastInsertionId, lastInsertionId, -1, null));
                }

                public void onFailure(GoogleJsonError e, HttpHeaders responseHeaders){
                    DidNotWriteRecordException exception = new DidNotWriteRecordException("Successfully updated Calendar in Google, but unable to update CalendarListEntry", true, e.getCode());
                    callback.operationDidExecute(new UpdateResult(eachUpdate, exception));
                }
            };


            try {
                //TODO: patch
                CalendarListEntry updateEntry = service.calendarList().get(eachUpdate.getTargetNodeId()).execute();
                // Only colour and the hidden flag are changed on the fetched entry; title,
                // description and time zone are not written by this overload.
                setEntryFields(updateEntry, (SyncCalendar) (Object) eachUpdate.getData());
                service.calendarList().update(updateEntry.getId(), updateEntry).queue(calendarListEntryBatch, jsonCallback);

            } catch (IOException e) {
                log.log(Level.WARNING, "IOException occurred while updating a batch", e);
            }
        }


        try {
            calendarListEntryBatch.execute();
        } catch (IOException e) {
            // Batch-level failure turns into AbortException; individual request failures arrive
            // through the callbacks instead.
            throw new AbortException("Fatal error occurred while updating batch " + updates.toString(), false, e);

        }
    }

    public String getLastEtag() {
        return lastEtag;
    }

    /**
     * Drops the service so later writes fail checkConnected() until connect() runs again.
     */
    public void disconnect() {
        service = null;
    }


    //==================== Calendar-specific methods

    private void setEntryFields(CalendarListEntry entry, SyncCalendar data) {
        // A null colour leaves the entry's colorId untouched.
        if (data.color != null) {
            try {
                int colorID;
                int[] colorObj;
                try {
                    colorObj = decode(data.color);
                } catch (NumberFormatException e) {
                    // Handles strings longer than "#" plus six hex digits, such as ones with an
                    // alpha suffix, by parsing only the first seven characters.
                    colorObj = decode(data.color.substring(0, 7));   //fall back to the first six hex digits
                }
                // The parsed RGB is reduced to the nearest palette slot, and Google receives the
                // slot number as a string, for example "5".
                colorID = getClosestGoogleColor(colorObj);   //TODO: examine exception handling a bit more
                entry.setColorId("" + colorID);
            } catch (NumberFormatException e) {
                // If both parse attempts fail, the colorId is simply not set and the rest of the
                // entry is still written.
                log.log(Level.WARNING, "Could not parse calendar color: " + data.color, e);
            }
        }

        // Every entry written here is made visible in the user's calendar list.
        entry.setHidden(false);  //Default is false

        //TODO: finish. access control
        //TODO - setSelected, deleted?
    }

    /**
     * Copies title to summary, summary to description and timeZone as given; null fields are
     * skipped so they keep whatever the Calendar object already holds.
     */
    private void setEntryFields(com.google.api.services.calendar.model.Calendar entry, SyncCalendar data) {
        if (data.title != null) {
            entry.setSummary(data.title);
        }
        if (data.summary != null) {
            entry.setDescription(data.summary);
        }
        if (data.timeZone != null) {
            entry.setTimeZone(data.timeZone);  //TODO: translate based on supported IANA time zone names
        }
    }

    /**
     * Measures distance as the sum of absolute red, green and blue differences against each
     * palette entry and returns the one-based position of the closest. The strict comparison keeps
     * the earliest entry on a tie: if positions 0 and 3 both lie 10 away, the result is 1.
     */
    public static int getClosestGoogleColor(int[] target) {
        int result = 1;
        // Starting at the largest int guarantees the first palette entry becomes the initial best
        // match.
        int closestMatch = Integer.MAX_VALUE;

        for (int i = 0; i < legalColors.length; i++) {
            int[] candidate = legalColors[i];
            int colorDistance = Math.abs(candidate[0] - target[0]) + Math.abs(candidate[1] - target[1]) + Math.abs(candidate[2] - target[2]);
            if (colorDistance < closestMatch) {
                result = i + 1;   //function result is one-based 
                closestMatch = colorDistance;
            }
        }

        //TODO: we should be returning an array with two elements - the actual CalendarListEntry.colorId (result above), and a
        //and a backgroundcolor (the original target).
        return result;
    }

    /**
     * Two nodes are equal when their credentials are equal, matching hashCode() so nodes can serve
     * as map keys per account.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GoogleCalendarNode that = (GoogleCalendarNode) o;

        return credentials.equals(that.credentials);

    }

    @Override
    public int hashCode() {
        return credentials.hashCode();
    }

    public String getUsername() {
        return credentials.getUsername();
    }

    /**
     * Sends one delete request per operation, synchronously and in list order, and reports each
     * outcome through the callback. A 404 becomes a failure result with code 404; exceptions other
     * than Google JSON errors become a failure result with code 0.
     */
    @Override
    public void delete(@NotNull List<DeleteOperation> deletions, @NotNull OperationCallback callback) throws AbortException, UnsupportedOperationException {
        for (DeleteOperation deletion : deletions) {
            log.log(Level.INFO, "Deleting " + deletion.getTargetNodeId() + " event from " + this);
            try {
                service.calendarList().delete(deletion.getTargetNodeId()).execute();
                callback.operationDidExecute(new DeleteResult(deletion, true));
            } catch (GoogleJsonResponseException e) {
                if (e.getStatusCode() == 404) {
                    log.log(Level.WARNING, "Unable to locate google calendar with id " + deletion.getTargetNodeId(), e);
                    DidNotWriteRecordException exception = new DidNotWriteRecordException("Couldn't delete calendar " + deletion.getTargetNodeId() + ". Calendar does not exist.", false, 404, e);
                    callback.operationDidExecute(new DeleteResult(deletion, exception));
                }
            } catch (Exception e) {
                log.log(Level.WARNING, "Unable to delete calendar " + deletion.getTargetNodeId(), e);
                DidNotWriteRecordException exception = new DidNotWriteRecordException("Couldn't delete calendar " + deletion.getTargetNodeId() + ". Unknown Error", false, 0, e);
                callback.operationDidExecute(new DeleteResult(deletion, exception));
            }
        }
    }

    /**
     * Removes one calendar from the user's list without a callback; a 404 response is only logged,
     * and non-Google failures are rethrown as unchecked exceptions.
     */
    public void deleteCalendar(String nodeId) throws IOException {
        log.log(Level.INFO, "Deleting " + nodeId + " event from " + this);

        try {
            service.calendarList().delete(nodeId).execute();
        } catch (GoogleJsonResponseException e) {
            if (e.getStatusCode() == 404) {
                log.log(Level.WARNING, "Unable to locate google calendar with id " + nodeId, e);
            }
        } catch (Exception e) {
            throw new RuntimeException("Could not delete " + nodeId, e);
        }


    }

    //TODO: Just an experiment!
    public List<SyncObject> getZuluCalendars() throws IOException, SQLException, InterruptedException, AbortException, DatabaseException {
        SyncObjectStream allData = getModificationsSince(-1, true, true);
        List<SyncObject> result = new ArrayList<SyncObject>(allData.getObjectCountEstimate());
        while(allData.hasNext()){
            //do the filter
        }
        return result;

    }

    /**
     * Takes a snapshot list from getZuluCalendars() when the iterator is built, then hands out ids
     * by draining it from the front.
     */
    public NodeIdIterator getNodeIds() throws IOException, SQLException, AbortException {
        //TODO: need to filter for calendars that just contain the hash

        try {
            return new NodeIdIterator() {
                LinkedList<SyncObject> calendars = (LinkedList<SyncObject>) getZuluCalendars();

                @Override
                public boolean isReverseCreationOrder() {
                    return false;
                }

                @Override
                public boolean isNextItemBuffered() throws DatabaseException {
                    return false;
                }

                @Override
                public boolean hasNext() throws DatabaseException, AbortException {
                    // peekFirst() returns null on an empty list instead of throwing, so this
                    // simply reports whether any ids remain.
                    return calendars.peekFirst() != null;
                }

                @Override
                public RecordInfo next() throws DatabaseException {
                    // Removes as it reads, so getCount() falls by one per call and a second pass
                    // needs a new iterator.
                    return new RecordInfo(calendars.removeFirst().getNodeID(), null);
                }

                @Override
                @Nullable
                public Long getCount() {
                    // Counts only the ids not yet returned by next().
                    return (long) calendars.size();
                }

                @Override
                public void close() {
                    // Releases the list; calls after close() are not expected.
                    calendars = null;
                }
            };
        } catch (DatabaseException | InterruptedException e) {
            throw new AbortException("getNodeIds() was interrupted", false, e);
        }
    }

    public boolean isTimeZoneAware() {
        return false;
    }


    @Override
    public String getName() {
        // Built from hashCode(), so every node for the same credentials gets the same name.
        return "GoogleCalendarList" + hashCode();
    }

    @Override
    public void deleteAll() throws UnsupportedOperationException, AbortException {

        //Not supported.
    }

    @Override
    public boolean isUUID() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;  //TODO: what is this used for?
    }

    /**
     * The sync engine may hand insert() at most this many operations at once; each becomes up to
     * two requests, one per batch stage.
     */
    @Override
    public int getMaxBatchInsertSize() {
        return 10;
    }

    @Override
    public int getMaxBatchUpdateSize() {
        return 100;
    }

    public int getMaxBatchNotifyChangeSize() {
        return 100;
    }

    @Override
    public int getMaxBatchDeleteSize() {
        return 100;
    }

    @Override
    public int getMaxGetSyncObjectsSize() {
        return 100;
    }

    /**
     * Prefixed with "Calendar_" so the id is distinct per account and per kind of node.
     */
    public String getClientId() {
        return "Calendar_" + credentials.getUsername();
    }

    /**
     * The Google calendar id is used directly as this node's record id.
     */
    protected String getIdForEntry(CalendarListEntry entry) {
        return entry.getId();
    }

    /**
     * Same effect as disconnect(): the service reference is dropped and connect() is needed again.
     */
    @Override
    public void close() throws IOException {  //This one actually closes the connection...
        service = null;
    }


    // Utility methods

    @Override
    public String hashForDataObject(@NotNull Object data, boolean fromThisNode, String sourceNodeId, boolean logStringValues) {
        return null;
    }

    /**
     * Treats data as an Object[] and sums the hash codes of its non-null elements, so order does
     * not matter and overflow simply wraps. For elements hashing to 5, null and 7 the result is
     * "12".
     */
    public String hashForDataObject(@NotNull Object data, boolean fromThisNode, String sourceNodeId) {
        //  TODO: This needs to sort the events in the list either (1) here, or (2) before calling this method.

        int result = 0;
        // With -1 no position matches, because n starts at 0 on the first element, so every column
        // is included.
        int modstampDataColumn = -1;
        int n = -1;
        for (Object eachValue : (Object[]) data) {
            n++;
            if (n == modstampDataColumn) continue;
            if (eachValue == null) continue;
            result += eachValue.hashCode();
        }
        return String.valueOf(result);
    }

    @Override
    public List<String> getDeletionsSince(long timeInMilliseconds) {
        return null;
    }


}
