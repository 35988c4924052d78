/*
 * Syncs the appointments of one Exchange calendar folder with the sync engine's fixed-width data
 * arrays, in both directions. The constructor resolves the folder id and records which array slot
 * holds each event column. setDataArrayFromValues then reads an Appointment into those slots, and
 * setValuesFromDataArray writes a slot array back onto an Appointment. getModificationsSince pages
 * through the folder, loads full properties and adds each recurring master's modified occurrences;
 * getNodeIds and deleteAll reuse it to list every event. insert, update and delete push changes to
 * the server and report each record to the OperationCallback, converting recurrence between RRULE
 * text wrapped in JSON and the library's Recurrence patterns.
 */
package com.nortetix.exchange;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortetix.mirror.config.server.HashGenerator;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.shared.Retry;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DeleteOperation;
import com.nortetix.sync.DeleteResult;
import com.nortetix.sync.DeleteScanningNode;
import com.nortetix.sync.DidNotWriteFieldsException;
import com.nortetix.sync.DidNotWriteRecordException;
import com.nortetix.sync.HsqlSyncJoin;
import com.nortetix.sync.InsertResult;
import com.nortetix.sync.NodeAdaptor;
import com.nortetix.sync.NodeGroup;
import com.nortetix.sync.NodeIdIterator;
import com.nortetix.sync.OperationCallback;
import com.nortetix.sync.SyncChangeEvent;
import com.nortetix.sync.SyncObject;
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

import java.io.IOException;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.PropertySet;
import microsoft.exchange.webservices.data.core.enumeration.misc.error.ServiceError;
import microsoft.exchange.webservices.data.core.enumeration.property.BasePropertySet;
import microsoft.exchange.webservices.data.core.enumeration.property.BodyType;
import microsoft.exchange.webservices.data.core.enumeration.property.time.DayOfTheWeek;
import microsoft.exchange.webservices.data.core.enumeration.property.time.Month;
import microsoft.exchange.webservices.data.core.enumeration.search.LogicalOperator;
import microsoft.exchange.webservices.data.core.enumeration.service.ConflictResolutionMode;
import microsoft.exchange.webservices.data.core.enumeration.service.DeleteMode;
import microsoft.exchange.webservices.data.core.enumeration.service.MessageDisposition;
import microsoft.exchange.webservices.data.core.enumeration.service.SendCancellationsMode;
import microsoft.exchange.webservices.data.core.enumeration.service.SendInvitationsMode;
import microsoft.exchange.webservices.data.core.enumeration.service.SendInvitationsOrCancellationsMode;
import microsoft.exchange.webservices.data.core.enumeration.service.calendar.AffectedTaskOccurrence;
import microsoft.exchange.webservices.data.core.enumeration.service.calendar.AppointmentType;
import microsoft.exchange.webservices.data.core.exception.misc.ArgumentOutOfRangeException;
import microsoft.exchange.webservices.data.core.exception.service.local.ServiceLocalException;
import microsoft.exchange.webservices.data.core.exception.service.local.ServiceObjectPropertyException;
import microsoft.exchange.webservices.data.core.exception.service.local.ServiceValidationException;
import microsoft.exchange.webservices.data.core.exception.service.remote.ServiceResponseException;
import microsoft.exchange.webservices.data.core.response.ServiceResponse;
import microsoft.exchange.webservices.data.core.response.ServiceResponseCollection;
import microsoft.exchange.webservices.data.core.service.folder.CalendarFolder;
import microsoft.exchange.webservices.data.core.service.item.Appointment;
import microsoft.exchange.webservices.data.core.service.item.Item;
import microsoft.exchange.webservices.data.core.service.schema.AppointmentSchema;
import microsoft.exchange.webservices.data.core.service.schema.ItemSchema;
import microsoft.exchange.webservices.data.property.complex.Attendee;
import microsoft.exchange.webservices.data.property.complex.AttendeeCollection;
import microsoft.exchange.webservices.data.property.complex.DeletedOccurrenceInfo;
import microsoft.exchange.webservices.data.property.complex.DeletedOccurrenceInfoCollection;
import microsoft.exchange.webservices.data.property.complex.FolderId;
import microsoft.exchange.webservices.data.property.complex.ItemId;
import microsoft.exchange.webservices.data.property.complex.MessageBody;
import microsoft.exchange.webservices.data.property.complex.OccurrenceInfo;
import microsoft.exchange.webservices.data.property.complex.OccurrenceInfoCollection;
import microsoft.exchange.webservices.data.property.complex.recurrence.DayOfTheWeekCollection;
import microsoft.exchange.webservices.data.property.complex.recurrence.pattern.Recurrence;
import microsoft.exchange.webservices.data.property.complex.recurrence.pattern.Recurrence.DailyPattern;
import microsoft.exchange.webservices.data.property.complex.recurrence.pattern.Recurrence.MonthlyPattern;
import microsoft.exchange.webservices.data.property.complex.recurrence.pattern.Recurrence.WeeklyPattern;
import microsoft.exchange.webservices.data.property.complex.recurrence.pattern.Recurrence.YearlyPattern;
import microsoft.exchange.webservices.data.property.complex.time.TimeZoneDefinition;
import microsoft.exchange.webservices.data.property.definition.PropertyDefinitionBase;
import microsoft.exchange.webservices.data.search.FindItemsResults;
import microsoft.exchange.webservices.data.search.ItemView;
import microsoft.exchange.webservices.data.search.filter.SearchFilter;

import net.fortuna.ical4j.data.ParserException;
import net.fortuna.ical4j.model.Recur;
import net.fortuna.ical4j.model.WeekDay;

import org.jetbrains.annotations.NotNull;

/**
 * Each record is keyed by the Exchange item's unique id string. That string becomes the node id of
 * every SyncObject built here and is the target id read back by update and delete.
 */
public class ExchangeEventNode extends NodeAdaptor implements DeleteScanningNode {
    private static final Logger log = Logger.getLogger(ExchangeEventNode.class.getName());

    /**
     * HTML escaping is disabled so characters such as '=' and '<' in RRULE and EXDATE text are
     * written literally into the recurrence JSON instead of as unicode escapes; pretty printing
     * only affects layout.
     */
    private final Gson gson = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private final ExchangeService service;
    private final FolderId calendar;
    private final TableConfig tableConfig;
    private final List<ColumnInfo> dataColumnsInSyncOrder;
    /**
     * Filled lazily by getServerTimeZones on first use and then kept for the life of the node;
     * null means the server has not been asked yet.
     */
    private Collection<TimeZoneDefinition> serverTimeZones;

    // "Constants" that get set based on the sync order.
    private int endDate = -1;
    /**
     * Each of these fields holds the position of its column in dataColumnsInSyncOrder, or stays -1
     * when the table has no such column. Readers test for -1 before touching a slot, except for
     * the four start and end date and time slots, which setDataArrayFromValues writes without that
     * check.
     */
    private int startDate = -1;
    private int optionalAttendees = -1;
    private int requiredAttendees = -1;
    private int description = -1;
    private int summary = -1;
    private int endTime = -1;
    private int startTime = -1;
    private int location = -1;
    private int alarmTriggerMinutes = -1;
    @SuppressWarnings("unused")
    private int alarmType = -1;
    @SuppressWarnings("unused")
    private int icalData = -1;
    private int recurrence = -1;
    private int recurrenceId = -1;

    /**
     * Built from the same column order as the index fields, so the hashes it computes line up with
     * the slots filled by setDataArrayFromValues.
     */
    private final HashGenerator hashGenerator;

    /**
     * Assignment order matters: dataColumnsInSyncOrder must be set before the hash generator and
     * setSyncOrderValues read it. A folder id that cannot be built is logged and rethrown
     * unchecked, so no node exists without a calendar folder.
     */
    public ExchangeEventNode(MirrorConfig mirrorConfig, TableConfig tConfig, ExchangeDatabase database) {
        super(database, false);

        this.service = database.exchangeService;
        this.tableConfig = tConfig;
        this.dataColumnsInSyncOrder = mirrorConfig.getDataColumnsInSyncOrder(tableConfig);
        this.hashGenerator = new EventHashGenerator(-1, -1, dataColumnsInSyncOrder, tConfig.getTableName());

        try {
            // The table occurrence name is used directly as the folder's unique id string; every
            // find, create and update below targets this folder.
            calendar = new FolderId(tableConfig.getTableOccurrenceName());
        } catch (Exception e) {
            String msg = "Couldn't assign local FolderId by table occurrence name.";
            log.log(Level.SEVERE, msg, e);
            throw new RuntimeException(e);
        }
        setSyncOrderValues();
    }

    /**
     * Always true; node ids here are the server-assigned Exchange id strings rather than numbers.
     */
    @Override
    public boolean isUUID() {
        return true;
    }

    /**
     * Walks the columns in sync order with a running position counter. For example, columns
     * [SUMMARY, START_DATE, END_DATE] give summary=0, startDate=1, endDate=2 and leave every other
     * field at -1. A duplicate column name overwrites the earlier position. Any name without a
     * branch here throws, so adding an event column needs both a new field and a new branch.
     */
    private void setSyncOrderValues() {
        int index = 0;
        for (ColumnInfo column : dataColumnsInSyncOrder) {
            if (column.getName().equals(EventProperty.END_DATE.toString())) {
                this.endDate = index;
            } else if (column.getName().equals(EventProperty.START_DATE.toString())) {
                this.startDate = index;
            } else if (column.getName().equals(EventProperty.EOPTIONALATTENDEES.toString())) {
                this.optionalAttendees = index;
            } else if (column.getName().equals(EventProperty.EREQUIREDATTENDEES.toString())) {
                this.requiredAttendees = index;
            } else if (column.getName().equals(EventProperty.DESCRIPTION.toString())) {
                this.description = index;
            } else if (column.getName().equals(EventProperty.SUMMARY.toString())) {
                this.summary = index;
            } else if (column.getName().equals(EventProperty.END_TIME.toString())) {
                this.endTime = index;
            } else if (column.getName().equals(EventProperty.START_TIME.toString())) {
                this.startTime = index;
            } else if (column.getName().equals(EventProperty.LOCATION.toString())) {
                this.location = index;
            } else if (column.getName().equals(EventProperty.ALARM_TRIGGER_MINUTES.toString())) {
                this.alarmTriggerMinutes = index;
            } else if (column.getName().equals(EventProperty.ALARM_TYPE.toString())) {
                this.alarmType = index;
            } else if (column.getName().equals(EventProperty.RECURRENCE.toString())) {
                this.recurrence = index;
            } else if (column.getName().equals(EventProperty.RECURRENCEID.toString())) {
                this.recurrenceId = index;
            } else if (column.getName().equals(EventProperty.ICAL_DATA.toString())) {
                this.icalData = index;
            } else {
                // Thrown from the constructor, so a table with an unrecognised column never gets a
                // node.
                throw new IllegalStateException("Found unknown field: " + column.getName() + ". Please contact Northwind Software support.");
            }
            index++;
        }
    }

    /**
     * Works in three phases: find every item in the folder modified after timeInMilliseconds, page
     * by page; batch-load full properties and expand recurring masters; then filter by the minimum
     * start date and convert each item into a SyncObject. Everything is collected in memory before
     * the stream is returned. Callers pass -1 to get the whole folder, since every modification
     * time is later than one millisecond before the epoch.
     */
    @Override
    public SyncObjectStream getModificationsSince(long timeInMilliseconds, String lastSyncToken, boolean includeEtag, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException {
        ArrayList<Item> tempList = new ArrayList<Item>();
        PropertySet modificationPropertySet =  getPropertySet();
        // The cast requires the table config to be of this subtype; a null minimum start date
        // turns the start filter off.
        Date minStartDate = ((ZuluTableConfig) tableConfig).getMinStartDate();

        modificationPropertySet.setRequestedBodyType(BodyType.Text);
        int totalRecordCount;
        try {

            // Only IOException is passed to Retry for the folder bind; other exceptions fall
            // through to the catch below.
            CalendarFolder folder = new Retry().doTask(5, 1_000, IOException.class, ((whichAttempt, maxAttempts) -> CalendarFolder.bind(service, calendar)));
            // The folder's total item count, not the number of changed items; the returned stream
            // reports this figure for its estimate and all of its counts.
            totalRecordCount = folder.getTotalCount();
            // The page size comes from getMaxGetSyncObjectsSize, and the offset step below uses
            // the same value so that pages neither overlap nor skip items.
            ItemView view = new ItemView(getMaxGetSyncObjectsSize());

            SearchFilter greaterThanFilter = new SearchFilter.IsGreaterThan(ItemSchema.LastModifiedTime, new Date(timeInMilliseconds));
            // The single greater-than filter is wrapped in an And collection, leaving room to add
            // more conditions.
            SearchFilter filter = new SearchFilter.SearchFilterCollection(LogicalOperator.And, greaterThanFilter);

            int offset = 0;

            FindItemsResults<Item> results;
            do {
                // The same view object is reused on every call, so the offset set at the end of
                // each pass decides which page this call returns.
                results = new Retry().doTask(5, 1_000, Exception.class, (whichAttempt, maxAttempts) -> folder.findItems(filter, view));
                log.log(Level.INFO, "Fetched a page of " + results.getItems().size() + " appointments.");

                for (Item item : results.getItems()) {
                    // Only Appointment items are kept, which makes the Appointment casts further
                    // down hold for every item in tempList.
                    if (item instanceof Appointment) {

                        tempList.add(item);
                    } else {
                        // Building the log text can itself throw, for example if the item id is
                        // unavailable, so a fallback message without the details is logged
                        // instead.
                        try {
                            log.log(Level.WARNING, "When fetching appointments, a non-appointment was returned.  Ignoring this item: " + item.getXmlElementName() + " with id: " + item.getId().toString());
                        } catch (Exception e) {
                            log.log(Level.WARNING, "When fetching appointments, a non-appointment was returned.  Ignoring this item");
                        }
                    }
                }
                // Example with 600 matching items and a page size of 250: offsets 0, 250 and 500
                // are fetched; the third page holds 100 items and reports no more available, which
                // ends the loop.
                if (results.isMoreAvailable()) {
                    offset = offset + getMaxGetSyncObjectsSize();
                    view.setOffset(offset);
                }
            } while (results.isMoreAvailable());
        } catch (Exception e) {
            String msg = "Could not fetch changes from Exchange";
            log.log(Level.SEVERE, msg, e);
            throw new AbortException(msg + ": " + e, false, e);
        }

        ArrayList<Item> finalItems = new ArrayList<Item>();
        // Each pass loads properties for the items in tempList and then replaces tempList with
        // only those that got a transient error, so the loop runs until every item has either
        // loaded or aborted the fetch.
        while (tempList.size() != 0) {
            ArrayList<Item> retryItems = new ArrayList<>();
            ServiceResponseCollection<ServiceResponse> loadResponse;
            try {
                // The lambda needs an effectively final variable, and tempList is reassigned at
                // the end of each pass, so its current value is captured here.
                ArrayList<Item> finalList = tempList;
                loadResponse = new Retry().doTask(5, 1_000, Exception.class, ((whichAttempt, maxAttempts) -> {
                    return service.loadPropertiesForItems(finalList, modificationPropertySet);
                }));
            } catch (Exception e) {
                String msg = "Failed to load properties for Exchange items, after retrying 10 times: " + e.getMessage();
                log.log(Level.WARNING, msg, e);
                throw new AbortException("Failed to load properties for Exchange items after trying 10 times: " + e.getMessage(), false, e);
            }

            // Response i is matched with tempList.get(i), so this relies on the batch responses
            // coming back in request order.
            for (int i = 0; i < loadResponse.getCount(); i++) {
                ServiceResponse resp = loadResponse.getResponseAtIndex(i);
                Item item = tempList.get(i);

                if (resp.getErrorCode() == ServiceError.NoError) {
                    /*
                     *  Add to our final list for processing later.
                     */
                    finalItems.add(item);

                    try {
                        // A recurring master is followed in finalItems by each of its modified
                        // occurrences, fetched one by one, so every changed instance becomes its
                        // own record whose recurrence id points back to the master.
                        if(((Appointment) item).getAppointmentType() == AppointmentType.RecurringMaster) {
                            OccurrenceInfoCollection modifiedOccurrences = ((Appointment)item).getModifiedOccurrences();
                            if(modifiedOccurrences != null) {
                                for(OccurrenceInfo modifiedOccurrence: modifiedOccurrences) {
                                    Appointment override = fetchAppointmentWithRetry(modifiedOccurrence.getItemId());
                                    finalItems.add(override);
                                }
                            }
                        }
                    } catch (ServiceLocalException e) {
                        String msg = "Could not load properties from event: " + e.getMessage();
                        log.log(Level.SEVERE, msg, e);
                        throw new AbortException(msg, false, e);
                    }

                } else if (resp.getErrorCode() == ServiceError.ErrorServerBusy || resp.getErrorCode() == ServiceError.ErrorTimeoutExpired || resp.getErrorCode() == ServiceError.ErrorBatchProcessingStopped || resp.getErrorCode() == ServiceError.ErrorInternalServerError) {
                    /*
                     *  Add to our retry list for processing later.
                     */
                    retryItems.add(item);
                } else if (resp.getErrorCode() == ServiceError.ErrorRecurrenceHasNoOccurrence) {
                    // The event is skipped.
                    log.fine("Got an error code ErrorRecurrenceHasNoOccurrence - This shouldn't happen");
                } else {
                    // Any other error code aborts the whole fetch, including items already loaded
                    // successfully.
                    retryItems.add(item);
                    String msg = "Internal error from Exchange: " + resp.getErrorCode().toString();
                    log.log(Level.WARNING, msg);
                    throw new AbortException("An unexpected error occurred while loading properties for Exchange item: " + resp.getErrorMessage(), false);
                }
            }
            tempList = new ArrayList<>(retryItems);
        }

        // An empty result is logged at CONFIG so that repeated polls with no changes stay quiet at
        // INFO.
        log.log(finalItems.size() == 0 ? Level.CONFIG : Level.INFO, "Fetched " + finalItems.size() + " Exchange event(s) modified since " + new java.sql.Date(timeInMilliseconds));
        List<SyncObject> syncObjects = new ArrayList<SyncObject>(finalItems.size());
        try {
            for (Item item : finalItems) {
                // Events, including modified occurrences, whose start is earlier than the minimum
                // start date are left out. For example, with a minimum of midnight on day D, an
                // event starting at 23:00 on day D-1 is skipped.
                long eventStartTime = ((Appointment) item).getStart().getTime();
                if (minStartDate != null && (minStartDate.getTime() > eventStartTime)) {
                    continue;
                }
                String nodeId = item.getId().getUniqueId();
                long modTime = item.getLastModifiedTime().getTime();
                long createTime = item.getDateTimeCreated().getTime();
                // The array has one slot per data column; slots this node does not fill stay null.
                Object[] data = new Object[tableConfig.getDataColumnsCount()];
                setDataArrayFromValues((Appointment)item, data);
                SyncObject object;
                // The etag is hashed from this node's own data (fromThisNode true) only when the
                // caller asks for it; otherwise the SyncObject carries a null etag.
                if (includeEtag) {
                    String etag = hashGenerator.hashForDataObject(data, true, nodeId, true);
                    object = new SyncObject(data, modTime, createTime, nodeId, etag, -1L, -1L);
                } else {
                    object = new SyncObject(data, modTime, createTime, nodeId, null, -1L, -1L);
                }
                syncObjects.add(object);
            }
        } catch (ServiceLocalException e) {
            throw new AbortException("Failed to fetch properties from the Exchange Server, after loading them initially.  " + "Error message from Exchange: " + e.getMessage(), false, e);
        }
        // The stream just walks the prebuilt list; nothing is fetched lazily and no filter is
        // applied, matching isFiltered and isCached returning false.
        return new SyncObjectStream() {

            Iterator<SyncObject> listIterator = syncObjects.iterator();

            @Override
            public boolean hasNext() {
                return listIterator.hasNext();
            }

            @Override
            public SyncObject next() {
                return listIterator.next();
            }

            @Override
            public int getObjectCountEstimate() {
                return totalRecordCount;
            }

            @Override
            public void close() {
                // Dropping the iterator reference lets the list be collected; the stream cannot be
                // read after close.
                listIterator = null;    // enable gc of list
            }

            @Override
            public Long getAllObjectCount() {
                return Long.valueOf(totalRecordCount);
            }

            @Override
            public boolean isFiltered() {
                return false;
            }

            @Override
            public Long getAllObjectUnfilteredCount() {
                return Long.valueOf(totalRecordCount);
            }

            @Override
            public boolean isCached() {
                return false;
            }
        };
    }

    /**
     * Fills in the map's values in place: each key is bound as an item id, its first-class
     * properties are loaded, and the value is replaced with a fresh SyncObject. Putting an
     * existing key only replaces its value, so the map keeps its keys and their order. The etag is
     * always computed; data is left out when includeData is false. A failure on any id aborts the
     * call, and ids handled before it keep their new values.
     */
    @Override
    public void getSyncObjects(@NotNull LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean applyFilter) throws AbortException, UnsupportedOperationException {
        PropertySet fetchProperties = new PropertySet(BasePropertySet.FirstClassProperties);
        fetchProperties.setRequestedBodyType(BodyType.Text);
        try {
            Set<String> nodeSet = nodeIds.keySet();
            for (String id : nodeSet) {
                Appointment appt = new Retry().doTask(5, 1_000, Exception.class, ((whichAttempt, maxAttempts) -> Appointment.bind(service, new ItemId(id))));

                new Retry().doTask(5, 1_000, Exception.class, ((whichAttempt, maxAttempts) -> {
                   appt.load(fetchProperties);
                   return null;
                }));

                String nodeId = appt.getId().getUniqueId();
                long modTime = appt.getLastModifiedTime().getTime();
                long createTime = appt.getDateTimeCreated().getTime();
                Object[] data = new Object[tableConfig.getDataColumnsCount()];
                setDataArrayFromValues(appt, data);
                // Hashed from the local data with logStringValues false, like the etag in
                // getModificationsSince.
                String etag = hashForDataObject(data, true, id, false);
                SyncObject syncObject;
                if (includeData) {
                    syncObject = new SyncObject(data, modTime, createTime, nodeId, etag, -1L, -1L);
                } else {
                    syncObject = new SyncObject(null, modTime, createTime, nodeId, etag, -1L, -1L);
                }
                nodeIds.put(id, syncObject);
            }
        } catch (Exception e) {
            String msg = "Couldn't bind to Appointment ";
            log.log(Level.SEVERE, msg, e);
            throw new AbortException(msg, false, e);
        }
    }

    /**
     * All four limits are 250; getMaxGetSyncObjectsSize also sets the page size and offset step
     * used in getModificationsSince.
     */
    @Override
    public int getMaxBatchInsertSize() {
        return 250;
    }

    @Override
    public int getMaxBatchUpdateSize() {
        return 250;
    }

    @Override
    public int getMaxBatchDeleteSize() {
        return 250;
    }

    @Override
    public int getMaxGetSyncObjectsSize() {
        return 250;
    }

    /**
     * The list is fetched once and cached. A failure is wrapped unchecked and leaves the cache
     * null, so the next call asks the server again.
     */
    private Collection<TimeZoneDefinition> getServerTimeZones() {
        if (serverTimeZones == null) {
            try {
                serverTimeZones =  service.getServerTimeZones();
            } catch (Exception e) {
                throw new RuntimeException("Couldn't get server time zones", e);
            }
        }
        return serverTimeZones;
    }

    /**
     * Each optional slot is written only when its column exists. A property the server did not
     * return is logged and its slot left null, so one missing property does not lose the event.
     * The start and end date and time slots are written unconditionally, which requires the table
     * to map all four of those columns.
     */
    private void setDataArrayFromValues(Appointment apt, Object[] data) throws ServiceLocalException {

        if (this.summary != -1) {
            data[summary] = apt.getSubject();
        }

        if (this.description != -1) {
            try {
                data[description] = apt.getBody().toString();
            } catch (ServiceObjectPropertyException e) {
                logPropertyException(e);
            }
        }

        if (this.location != -1) {
            try {
                data[location] = apt.getLocation();
            } catch (ServiceObjectPropertyException e) {
                logPropertyException(e);
            }
        }

        // Reminder minutes are stored only when a reminder is set; otherwise the slot stays null,
        // and setValuesFromDataArray reads a null slot as no reminder.
        try {
            if (apt.getIsReminderSet() && this.alarmTriggerMinutes != -1) {
                data[alarmTriggerMinutes] = apt.getReminderMinutesBeforeStart();
            }
        } catch (ServiceObjectPropertyException e) {
            logPropertyException(e);
        }

        try {
            AttendeeCollection requiredAttendeesCollection = apt.getRequiredAttendees();
            AttendeeCollection optionalAttendeesCollection = apt.getOptionalAttendees();

            // Attendees are rendered as Name<address>, one per line, with an empty name when none
            // is set. For example, "Ann" at a@x and an unnamed b@y give "Ann<a@x>\n<b@y>\n", which
            // is trimmed below to "Ann<a@x>\n<b@y>". setValuesFromDataArray splits this same
            // format on newlines.
            StringBuilder requiredAttendeesString = new StringBuilder();
            StringBuilder optionalAttendeesString = new StringBuilder();

            for (Attendee attendee : requiredAttendeesCollection.getItems()) {
                requiredAttendeesString.append(attendee.getName() != null ? attendee.getName() : "").append("<").append(attendee.getAddress()).append(">");
                // A newline is added only when there is more than one attendee, so a single
                // attendee yields "Ann<a@x>" with no separator.
                if (requiredAttendeesCollection.getCount() > 1) {
                    requiredAttendeesString.append("\n");
                }
            }

            for (Attendee attendee : optionalAttendeesCollection.getItems()) {
                optionalAttendeesString.append(attendee.getName() != null ? attendee.getName() : "").append("<").append(attendee.getAddress()).append(">");
                if (optionalAttendeesCollection.getCount() > 1) {
                    optionalAttendeesString.append("\n");
                }
            }

            // Newlines exist only in the multi-attendee case, and then the last character is
            // always the trailing "\n", which is what the substring removes.
            if (!"".equals(optionalAttendeesString.toString()) && optionalAttendeesString.toString().contains("\n") ) {
                optionalAttendeesString = new StringBuilder(optionalAttendeesString.substring(0, optionalAttendeesString.length() - 1));
            }

            if (!"".equals(requiredAttendeesString.toString()) && requiredAttendeesString.toString().contains("\n") ) {
                requiredAttendeesString = new StringBuilder(requiredAttendeesString.substring(0, requiredAttendeesString.length() - 1));
            }

            if (this.optionalAttendees != -1) {
                data[optionalAttendees] = optionalAttendeesString.toString();
            }
            if (this.requiredAttendees != -1) {
                data[requiredAttendees] = requiredAttendeesString.toString();
            }

       } catch (ServiceObjectPropertyException e) {
           logPropertyException(e);
        }
        // The all-day branch leaves both time slots null, which is how setValuesFromDataArray
        // later tells an all-day event from a timed one. One day is subtracted from the end, so an
        // event whose server end is midnight starting day D+1 is stored with end date D. That is
        // the event's last day, and setValuesFromDataArray adds the day back.
        if (apt.getIsAllDayEvent()) {

            Date start = apt.getStart();
            long startMillis = start.getTime();
            data[startDate] = new Timestamp(startMillis);
            data[startTime] = null;
            Date end = apt.getEnd();
            long endMillis = end.getTime();
            // 24 * 60 * 60 * 1000 is one day in milliseconds, 86,400,000.
            endMillis = endMillis - 24 * 60 * 60 * 1000;

            data[endDate] = new Timestamp(endMillis);
            data[endTime] = null;
        } else {
            Date end = apt.getEnd();
            long endMillis = end.getTime();
            data[endDate] = new Timestamp(endMillis);
            data[endTime] = new Time(endMillis);

            Date start = apt.getStart();
            long startMillis = start.getTime();
            data[startDate] = new Timestamp(startMillis);
            data[startTime] = new Time(startMillis);
        }

        try {
            if (this.recurrence != -1) {
                // Only recurring masters that have a recurrence get a recurrence JSON; occurrences
                // and single events leave the slot null.
                if(apt.getRecurrence() != null && apt.getAppointmentType() == AppointmentType.RecurringMaster) {
                    String rruleForRecurrence = this.getRRULEForRecurrence(apt.getRecurrence());

                    // Setting EXDATEs
                    WebCalRecurrence webCalRecurrence = new WebCalRecurrence();
                    webCalRecurrence.setRrule(rruleForRecurrence);

                    ArrayList<String> exdates = new ArrayList<String>();
                    if (apt.getDeletedOccurrences() != null) {
                        List<DeletedOccurrenceInfo> items = apt.getDeletedOccurrences().getItems();
                        for (DeletedOccurrenceInfo item : items) {
                            // Each deleted occurrence's original start is formatted in UTC in the
                            // basic form yyyyMMdd'T'HHmmss'Z'. Moving to the system zone and then
                            // back to UTC keeps the same instant, so the output is simply that
                            // instant in UTC.
                            final long originalMillis = item.getOriginalStart().getTime();
                            String exceptionDate = Instant.ofEpochMilli(originalMillis)
                                    .atZone(ZoneId.systemDefault())
                                    .withZoneSameInstant(ZoneId.of("UTC"))
                                    .format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'"));

                            String exdate;
                            // Only the EXDATE prefix depends on the all-day flag; the value after
                            // the colon is built the same way in both cases.
                            if (apt.getIsAllDayEvent()) {
                                // Exdate format for an all-day event
                                exdate = "EXDATE;VALUE=DATE:" + exceptionDate;
                            } else {
                                // Exdate format needed for regular Event
                                exdate = "EXDATE;VALUE=DATE-TIME:" + exceptionDate;
                            }
                            exdates.add(exdate);
                        }
                    }

                    //Setting Overrides
                    ArrayList<String> overrides = new ArrayList<String>();
                    // Each override key is the master's iCal UID, an underscore, and the
                    // occurrence's original start in local time without a zone. This is the same
                    // key written into recurrenceId for that occurrence further down, so a
                    // master's overrides list names its exception records.
                    if (apt.getModifiedOccurrences() != null) {
                        OccurrenceInfoCollection modifiedOccurrences = apt.getModifiedOccurrences();
                        for (OccurrenceInfo occurence: modifiedOccurrences) {
                            String dateFormatted = (Instant.ofEpochMilli(occurence.getOriginalStart().getTime())
                                    .atZone(ZoneId.systemDefault())).format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss"));
                            overrides.add(apt.getICalUid() + "_" + dateFormatted);
                        }
                    }

                    webCalRecurrence.setExdates(exdates);
                    webCalRecurrence.setOverrides(overrides);

                    // Serialized with the pretty-printing, unescaped Gson instance defined on the
                    // class.
                    data[this.recurrence] = gson.toJson(webCalRecurrence, WebCalRecurrence.class);
                }
            }

            // Single events leave recurrenceId null. A master stores its bare iCal UID. An
            // occurrence or exception stores the UID plus "_" plus its local original start, for
            // example UID_..T090000 for an occurrence originally at 09:00 local time.
            if (this.recurrenceId != -1 && apt.getAppointmentType() != AppointmentType.Single) {
                // This is a master event or occurence.
                if (apt.getAppointmentType() == AppointmentType.RecurringMaster) {
                   data[this.recurrenceId] = apt.getICalUid();
                } else {
                    // Occurence
                    String dateFormatted = (Instant.ofEpochMilli(apt.getOriginalStart().getTime())
                            .atZone(ZoneId.systemDefault())).format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss"));
                    data[recurrenceId] = apt.getICalUid() + "_" + dateFormatted;
                }
            }
        } catch (ServiceObjectPropertyException e) {
            logPropertyException(e);
        }

    }

    /**
     * Validation runs before any property is set, so a rejected record leaves the Appointment
     * untouched. DidNotWriteRecordException rejects just this record. The RuntimeException for a
     * missing core mapping is caught by insert and update as a general Exception, which aborts the
     * whole batch. Field-level problems, such as bad attendee entries, are added to
     * fieldExceptions and the record is still written.
     */
    private void setValuesFromDataArray(Appointment apt, Object[] data, String pk, List<DidNotWriteFieldsException> fieldExceptions) throws Exception {
        if(data == null) {
            throw new DidNotWriteRecordException("Event with pk " + pk + " had a null data array and could not be inserted", true, null);
        }

        if (this.startDate == -1 || this.endDate == -1 || this.startTime == -1 || this.endTime == -1 || this.summary == -1) {
            throw new RuntimeException("Field Mapping is invalid.  Republish Calendars, re-setup configuration and try again.");
        }

        if (data[this.startDate] == null) {
            throw new DidNotWriteRecordException("Event with pk " + pk + " does not have a start date and cannot be synced.", false, null);
        }

        if (data[this.endDate] == null) {
            throw new DidNotWriteRecordException("Event with pk " + pk + " does not have a end date and cannot be synced.", false, null);
        }

        if (data[this.startTime] != null && data[this.endTime] == null) {
            throw new DidNotWriteRecordException("Event with pk " + pk + " has a start time but no end time and cannot be synced.", false, null);
        }

        if (data[this.startTime] == null && data[this.endTime] != null) {
            throw new DidNotWriteRecordException("Event with pk " + pk + " has an end time but no start time and cannot be synced.", false, null);
        }

        // Both date slots must hold Timestamps, because the comparison below and both branches of
        // the all-day logic cast them.
        if (data[this.startDate] instanceof java.sql.Date || data[this.endDate] instanceof java.sql.Date) {
            throw new DidNotWriteRecordException("Expected to receive Timestamp objects but got dates instead for record with pk: " + pk, false, null);
        }

        // A start strictly later than the end is rejected; an equal start and end passes.
        if (((Timestamp)data[this.startDate]).getTime() > ((Timestamp)data[this.endDate]).getTime()) {
            throw new DidNotWriteRecordException("Event with pk " + pk + " is invalid.  Start Date and Time occur after End Date and Time.", false, null);
        }

        if (data[this.summary] == null) {
            throw new DidNotWriteRecordException("Event with pk " + pk + " is invalid.  It has no summary", false, null);
        }

        if(data[this.summary] != null) {
            apt.setSubject((String) data[this.summary]);
        }

        // When the column exists, its value is always written, so a null description or location
        // clears the field on the server.
        if(this.description != -1) {
            apt.setBody(new MessageBody(BodyType.Text, (String) data[this.description]));
        }

        if(this.location != -1) {
            apt.setLocation((String) data[this.location]);
        }

        // Integer and Double values are accepted, and a Double is truncated by intValue (for
        // example 15.9 gives 15). A missing column or a null value turns the reminder off.
        if(this.alarmTriggerMinutes != -1 && data[this.alarmTriggerMinutes] != null) {
            apt.setIsReminderSet(true);
            Integer minutesValue;
            if(data[this.alarmTriggerMinutes] instanceof Integer) {
                minutesValue =  (Integer) data[this.alarmTriggerMinutes];
            } else if (data[this.alarmTriggerMinutes] instanceof Double) {
                minutesValue = ((Double)data[this.alarmTriggerMinutes]).intValue();
            } else {
                throw new DidNotWriteRecordException("Error for record with pk: " + pk + ".  Could not determine number type for alarmTriggerMinutes field ", false, null);
            }
            apt.setReminderMinutesBeforeStart(minutesValue);
        } else {
            apt.setIsReminderSet(false);
        }

        // Attendees are rewritten only when the slot holds a non-empty string; a null or empty
        // value leaves an updated appointment's existing attendees as they were. Each line is
        // parsed as Name<address>: "Ann<a@x>" gives name "Ann" and address "a@x", and "<b@y>"
        // gives an empty name and address "b@y". The format check tests the whole line, not the
        // extracted address.
        if(this.requiredAttendees != -1 && data[this.requiredAttendees] != null && !((String)data[this.requiredAttendees]).isEmpty()) {
            //need to clear the existing collection in order for it to sync correctly
            apt.getRequiredAttendees().clear();

            AttendeeCollection requiredAttendeesCollection = apt.getRequiredAttendees();
            String[] requiredAttendeeArray = ((String) data[this.requiredAttendees]).split("\n");
            List<String> requiredAttendeeList = Arrays.asList(requiredAttendeeArray);
            for (String eachEmail : requiredAttendeeList) {
                String email;
                String name = null;
                // The following line sets the default name
                try {
                    name = eachEmail.substring(0, eachEmail.indexOf("<"));
                    email = eachEmail.substring(eachEmail.indexOf("<") + 1, eachEmail.indexOf(">"));
                    // This case will hit when the email is maformed, and doesn't have the right format email@domain.tld
                    if(!eachEmail.matches(".+@.+")) {
                        fieldExceptions.add(new DidNotWriteFieldsException("Exchange Calendar", pk, "ExchangeRequiredAttendees", eachEmail, null, "\"Malformed Email - must be formatted like \"Name <email@domain.tld>\"", false));
                        continue;
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    log.log(Level.INFO, "Found a required attendee string that was malformed. Attendee strings must be formatted like \"Name <email@domain.tld>\". This one was " + eachEmail + ". Attempting to set raw value.");
                    // catches the case where the attendees are formatted without the name
                    if(eachEmail.matches(".+@.+")) {
                        email = eachEmail;
                    } else {
                        fieldExceptions.add(new DidNotWriteFieldsException("Exchange Calendar", pk, "ExchangeRequiredAttendees", eachEmail, null, "\"Malformed Email - must be formatted like \"Name <email@domain.tld>\"", false));
                        continue;
                    }
                }
                Attendee attendee = new Attendee();
                if(name != null) {
                    attendee.setName(name);
                }
                attendee.setAddress(email);
                requiredAttendeesCollection.add(attendee);
            }
        }

        // Same parsing rules as the required attendees above, applied to the optional attendee
        // slot.
        if(this.optionalAttendees != -1 && data[this.optionalAttendees] != null && !((String)data[this.optionalAttendees]).isEmpty()) {
            //need to clear the existing collection in order for it to sync correctly
            apt.getOptionalAttendees().clear();

            AttendeeCollection optionalAttendeesCollection = apt.getOptionalAttendees();
            String[] optionalAttendeeArray = ((String)data[this.optionalAttendees]).split("\n");
            List<String> optionalAttendeeList = Arrays.asList(optionalAttendeeArray);
            for(String eachEmail : optionalAttendeeList) {
                String email;
                String name = null;
                // The following line sets the default name
                try {
                    name = eachEmail.substring(0, eachEmail.indexOf("<"));
                    email = eachEmail.substring(eachEmail.indexOf("<") + 1, eachEmail.indexOf(">"));
                    // This case will hit when the email is malformed, doesn't have the right format email@domain.tld
                    if(!eachEmail.matches(".+@.+")) {
                        fieldExceptions.add(new DidNotWriteFieldsException("Exchange Calendar", pk, "ExchangeOptionalAttendees", eachEmail, null, "\"Malformed Email - must be formatted like \"Name <email@domain.tld>\"", false));
                        continue;
                    }
                } catch (StringIndexOutOfBoundsException e) {
                    log.log(Level.INFO, "Found a required attendee string that was malformed. Attendee strings must be formatted like \"Name <email@domain.tld>\". This one was " + eachEmail + ". Attempting to set raw value.");
                    // catches the case where the attendees are formatted without the name
                    if(eachEmail.matches(".+@.+")) {
                        email = eachEmail;
                    } else {
                        fieldExceptions.add(new DidNotWriteFieldsException("Exchange Calendar", pk, "ExchangeOptionalAttendees", eachEmail, null, "\"Malformed Email - must be formatted like \"Name <email@domain.tld>\"", false));
                        continue;
                    }
                }
                Attendee attendee = new Attendee();
                if(name != null) {
                    attendee.setName(name);
                }
                attendee.setAddress(email);
                optionalAttendeesCollection.add(attendee);
            }
        }

        // All-day is decided only by both time slots being null; the mixed cases were already
        // rejected during validation.
        boolean isAllDayEvent = (data[this.startTime] == null) && (data[this.endTime] == null);
        if(isAllDayEvent) {
            apt.setIsAllDayEvent(true);
            // All-day events are stored in UTC
            TimeZoneDefinition timeZoneDef = getExchangeUTCTimeZoneObject();
            if (timeZoneDef != null) {
                apt.setStartTimeZone(timeZoneDef);
                apt.setEndTimeZone(timeZoneDef);
            }
            Timestamp timestamp = (Timestamp) data[this.startDate];
            apt.setStart(timestamp);
            Timestamp timestamp1 = (Timestamp) data[this.endDate];
           // Adds one day in UTC to the stored end date, the inverse of the subtraction in
           // setDataArrayFromValues. For example, start and end both at day D 00:00 become start D
           // and end D+1 00:00, a one-day event.
           long time = Instant.ofEpochMilli(timestamp1.getTime()).atZone(ZoneId.of("UTC")).plusDays(1).toInstant().toEpochMilli();
            apt.setEnd(new Timestamp(time));
        } else {
            // Timed events copy the date slots' full instants; the time slots serve only to decide
            // the all-day case.
            apt.setIsAllDayEvent(false);
            Timestamp timestamp = (Timestamp)data[this.startDate];
            long time = timestamp.getTime();
            apt.setStart(new Timestamp(time));
            Timestamp timestamp1 = (Timestamp) data[this.endDate];
            long time1 = timestamp1.getTime();
            apt.setEnd(new Timestamp(time1));
        }

        // The recurrence JSON is validated first, so an unparsable rule rejects the record rather
        // than aborting the batch. The pattern is built from apt.getStart(), which is why the
        // start has to be set above first. EXDATEs are not applied here: insert and update remove
        // those occurrences after saving, through deleteChildItemsForRules.
        if(this.recurrence != -1 && data[this.recurrence] != null && !((String)data[this.recurrence]).isEmpty()) {
            String recurrenceJson = (String) data[this.recurrence];
            WebCalRecurrence webCalRecurrenceFM = new Gson().fromJson(recurrenceJson, WebCalRecurrence.class);
            try {
                ICalUtil.validateRecurrence(webCalRecurrenceFM.getRrule(), webCalRecurrenceFM.getExdates());
            } catch (ParserException | IOException e) {
                throw new DidNotWriteRecordException("Recurrence could not be parsed: " + recurrenceJson + ".  Because of error: " + e.getMessage(), false, null, e);
            }

            String rrule = webCalRecurrenceFM.getRrule();
            if (rrule != null) {
                 try {
                    Recurrence patternForRRULE = getPatternForRRULE(rrule, new java.sql.Date(apt.getStart().getTime()));
                    apt.setRecurrence(patternForRRULE);
                 } catch (ParseException | ServiceLocalException | ArgumentOutOfRangeException e) {
                    throw new DidNotWriteRecordException("Exchange rejected recurrence: " + recurrenceJson + ".  Because of error: " + e.getMessage(), false, null, e);
                 }
            }
       }
    }

    /**
     * Each operation is handled on its own: a new Appointment is filled, created in the folder,
     * reloaded, and cleaned of excluded occurrences, and the result is reported to the callback.
     * Invitations are sent only when the appointment has at least one attendee. A rejected record
     * or a server error response is reported as a failed result, and processing moves on to the
     * next operation. Any other exception aborts the batch, leaving later operations unprocessed.
     */
    @Override
    public void insert(List<WriteOperation> inserts, @NotNull OperationCallback callback, boolean skipWritebackValue) throws AbortException, UnsupportedOperationException {
        for (WriteOperation insert : inserts) {
            try {
                Appointment appt = new Appointment(service);
                Object[] data = (Object[]) insert.getData();
                ArrayList<DidNotWriteFieldsException> fieldExceptions = new ArrayList<DidNotWriteFieldsException>();
                setValuesFromDataArray(appt, data, insert.getSourceNodeId(), fieldExceptions);

                if (appt.getOptionalAttendees().getCount() > 0 || appt.getRequiredAttendees().getCount() > 0) {
                    new Retry().doTask(5, 1_000, Exception.class, ((whichAttempt, maxAttempts) -> {
                        service.createItem(appt, calendar, MessageDisposition.SendAndSaveCopy, SendInvitationsMode.SendToAllAndSaveCopy);
                        return null;
                    }));
                } else {
                    new Retry().doTask(5, 1_000, Exception.class, ((whichAttempt, maxAttempts) -> {
                        service.createItem(appt, calendar, MessageDisposition.SendAndSaveCopy, SendInvitationsMode.SendToNone);
                        return null;
                    }));
                }

                // The reload uses getPropertySet so that AppointmentType, Recurrence and
                // DeletedOccurrences are available to the checks and deleteChildItemsForRules
                // below.
                new Retry().doTask(5, 1_000, Exception.class, ((whichAttempt, maxAttempts) -> {
                    appt.load(getPropertySet());
                    return null;
                }));

                // The type test comes first, so the recurrence slot is read only for recurring
                // masters.
                if(appt.getAppointmentType() == AppointmentType.RecurringMaster && data[this.recurrence] != null) {
                   deleteChildItemsForRules(appt, (WebCalRecurrence) new Gson().fromJson((String) data[this.recurrence], WebCalRecurrence.class));
                }

                String calendarId = appt.getId().getUniqueId();
                // The etag is hashed from the incoming data with fromThisNode false, and the new
                // Exchange id is returned as the node id for later updates and deletes.
                WriteResult res = new InsertResult(insert, calendarId, hashForDataObject(data, false, calendarId, false), -1, calendarId, -1, appt.getDateTimeCreated().getTime(), true, fieldExceptions);
                callback.operationDidExecute(res);
            } catch (DidNotWriteRecordException e) {
                WriteResult failedResult = new InsertResult(insert, e);
                callback.operationDidExecute(failedResult);
            } catch (ServiceResponseException e) {
                String msg = "Event with id: " + insert.getSourceNodeId() + " could not be created because of an error: " + e.getMessage() + ".  Error Code: " + e.getErrorCode().toString();
                // The four transient codes produce a failed result constructed with true; every
                // other code produces one constructed with false.
                if (e.getErrorCode() == ServiceError.ErrorServerBusy || e.getErrorCode() == ServiceError.ErrorTimeoutExpired || e.getErrorCode() == ServiceError.ErrorBatchProcessingStopped || e.getErrorCode() == ServiceError.ErrorInternalServerError) {
                    log.log(Level.WARNING, msg);
                    DidNotWriteRecordException ex = new DidNotWriteRecordException(msg, true, null);
                    WriteResult failedResult = new InsertResult(insert, ex);
                    callback.operationDidExecute(failedResult);
                } else if(e.getErrorCode() == ServiceError.ErrorOccurrenceTimeSpanTooBig) {
                    log.log(Level.WARNING, msg);
                    DidNotWriteRecordException ex = new DidNotWriteRecordException(msg, false, null);
                    WriteResult failedResult = new InsertResult(insert, ex);
                    callback.operationDidExecute(failedResult);
                } else {
                    log.log(Level.WARNING, msg);
                    DidNotWriteRecordException ex = new DidNotWriteRecordException(msg, false, null);
                    WriteResult failedResult = new InsertResult(insert, ex);
                    callback.operationDidExecute(failedResult);
                }
            } catch (Exception e) {
                String msg = "Event with id: " + insert.getSourceNodeId() + " could not be created because of an error: " + e.getMessage();
                log.log(Level.WARNING, msg, e);
                throw new AbortException(msg, false, e);
            }
        }
    }

    /**
     * Binds the existing item by target id and rewrites its properties from the data array. The
     * update mirrors insert, using AutoResolve conflict handling and sending invitations only when
     * the appointment has attendees. An ErrorItemNotFound response becomes null inside the lambda,
     * so that case is not passed to Retry, and the operation is handed to insert instead. That
     * creates a new item with a new id and reports to the same callback.
     */
    @Override
    public void update(@NotNull List<WriteOperation> updates, WritebackMode writebackMode, @NotNull OperationCallback callback) throws AbortException, UnsupportedOperationException {
        for (WriteOperation update : updates) {
            try {
                ItemId updateId = new ItemId(update.getTargetNodeId());
                Appointment oldAppt = new Retry().doTask(5, 1_000, Exception.class, ((whichAttempt, maxAttempts) -> {
                    try {
                        return Appointment.bind(service, updateId, getPropertySet());
                    } catch (ServiceResponseException e1) {
                        if (e1.getResponse().getErrorCode() == ServiceError.ErrorItemNotFound) {
                            return null;
                        }
                        throw e1;
                    }
                }));

                if(oldAppt == null) {
                    insert(Collections.singletonList(update), callback, false);
                    continue;
                }
                Object[] data = (Object[]) update.getData();
                ArrayList<DidNotWriteFieldsException> fieldExceptions = new ArrayList<DidNotWriteFieldsException>();
                // Only the properties changed through the setters are sent by updateItem;
                // properties the data array does not map stay as they are on the server.
                setValuesFromDataArray(oldAppt, data, update.getSourceNodeId(), fieldExceptions);

                if (oldAppt.getOptionalAttendees().getCount() > 0 || oldAppt.getRequiredAttendees().getCount() > 0) {
                    new Retry().doTask(5, 1_000, Exception.class, ((whichAttempt, maxAttempts) -> {
                        service.updateItem(oldAppt, calendar, ConflictResolutionMode.AutoResolve,
                                MessageDisposition.SendAndSaveCopy, SendInvitationsOrCancellationsMode.SendToAllAndSaveCopy);
                        return null;
                    }));
                } else {
                    new Retry().doTask(5, 1_000, Exception.class, ((whichAttempt, maxAttempts) -> {
                        service.updateItem(oldAppt, calendar, ConflictResolutionMode.AutoResolve,
                                MessageDisposition.SendAndSaveCopy, SendInvitationsOrCancellationsMode.SendToNone);
                        return null;
                    }));
                }
                new Retry().doTask(5, 1_000, Exception.class, ((whichAttempt, maxAttempts) -> {
                    oldAppt.load(getPropertySet());
                    return null;
                }));

                // As in insert, the reloaded type decides whether excluded occurrences are
                // removed.
                if(oldAppt.getAppointmentType() == AppointmentType.RecurringMaster && data[this.recurrence] != null) {
                    WebCalRecurrence webCalRecurrence = (WebCalRecurrence) new Gson().fromJson((String) data[this.recurrence], WebCalRecurrence.class);
                    deleteChildItemsForRules(oldAppt, webCalRecurrence);
                }

                String calendarId = oldAppt.getId().getUniqueId();
                WriteResult res = new UpdateResult(update, hashForDataObject(data, false, calendarId, false), -1, calendarId, true, fieldExceptions);
                callback.operationDidExecute(res);
            } catch (DidNotWriteRecordException e) {
                WriteResult failedResult = new InsertResult(update, e);
                callback.operationDidExecute(failedResult);
            } catch (ServiceResponseException e) {
                // Only the four transient codes are reported per record. Every other server error
                // aborts the rest of the batch.
                if (e.getErrorCode() == ServiceError.ErrorServerBusy || e.getErrorCode() == ServiceError.ErrorTimeoutExpired || e.getErrorCode() == ServiceError.ErrorBatchProcessingStopped || e.getErrorCode() == ServiceError.ErrorInternalServerError) {
                    log.log(Level.SEVERE, "Could not update event with id: " + update.getSourceNodeId() + ".  Error message: " + e.getMessage());
                    DidNotWriteRecordException ex = new DidNotWriteRecordException("Error updating event with id: " + update.getSourceNodeId() + ".  Error message: " + e.getMessage(), true, null);
                    WriteResult failedResult = new UpdateResult(update, ex);
                    callback.operationDidExecute(failedResult);
                } else {
                    log.log(Level.WARNING, "Could not create new appointment: " + e.getMessage(), e);
                    throw new AbortException("Could not create new appointment: " + e.getMessage(), false, e);
                }
            } catch (Exception e) {
                log.log(Level.WARNING, "Could not create new appointment: " + e.getMessage(), e);
                throw new AbortException("Could not create new appointment: " + e.getMessage(), false, e);
            }
        }
    }

    /**
     * Builds every item id first, then sends the whole batch in one deleteItems call. HardDelete
     * removes the items permanently, unlike deleteAll, which moves them to Deleted Items. Response
     * i is matched with deletions.get(i), which relies on request order. ErrorEventNotFound is
     * reported as success, so deleting an already removed event does not fail the record.
     */
    @Override
    public void delete(List<DeleteOperation> deletions, @NotNull OperationCallback callback) throws AbortException, UnsupportedOperationException {
        List<ItemId> idsToDelete = new ArrayList<ItemId>(deletions.size());
        for (DeleteOperation delete : deletions) {
            String idToDelete = delete.getTargetNodeId();
            try {
                ItemId itemId = new ItemId(idToDelete);
                idsToDelete.add(itemId);
            } catch (Exception e) {
                String msg = "Couldn't fetch Appointment for delete: " + e.getMessage();
                log.log(Level.SEVERE, msg, e);
                throw new AbortException(msg, false, e);
            }
        }

        ServiceResponseCollection<ServiceResponse> response;
        try {
            response = new Retry().doTask(5, 1_000, Exception.class, ((whichAttempt, maxAttempts) -> service.deleteItems(idsToDelete, DeleteMode.HardDelete, SendCancellationsMode.SendOnlyToAll, AffectedTaskOccurrence.SpecifiedOccurrenceOnly)));
        } catch (Exception e) {
            String msg = "Couldn't delete from Exchange";
            log.log(Level.SEVERE, msg, e);
            throw new AbortException(msg, false, e);
        }

            for (int i = 0; i < response.getCount(); i++) {
            ServiceResponse resp = response.getResponseAtIndex(i);
            DeleteOperation deleteOperation = deletions.get(i);
            String targetNodeId = deleteOperation.getTargetNodeId();
            // This check runs only after the server call, so a null id stops result reporting
            // partway through the batch.
            if (targetNodeId == null) {
                throw new IllegalStateException("targetNodeId should never be null for a deletion operation");
            }
            if (resp.getErrorCode() == ServiceError.NoError) {
                DeleteResult result = new DeleteResult(deleteOperation, true);
                    // Only the first five characters of the id are logged.
                    String msg = "Successfully deleted Appointment " + targetNodeId.substring(0, 5) + " from Exchange.";
                    log.log(Level.INFO, msg);
                    callback.operationDidExecute(result);
                } else if (resp.getErrorCode() == ServiceError.ErrorEventNotFound) {
                    DeleteResult result = new DeleteResult(deleteOperation, true);
                    String msg = "Successfully deleted Appointment " + targetNodeId.substring(0, 5) + " from Exchange.";
                    log.log(Level.INFO, msg);
                    callback.operationDidExecute(result);
            } else {
                String msg = "Failed to delete Appointment " + targetNodeId.substring(0, 5) + " from Exchange because " + resp.getErrorMessage();
                log.log(Level.WARNING, msg);
                DidNotWriteRecordException exc = new DidNotWriteRecordException(msg, true, null);
                    DeleteResult result = new DeleteResult(deleteOperation, exc);
                    callback.operationDidExecute(result);
                }
            }
        }


    @Override
    public @NotNull String getName() {
        String tableName = tableConfig.getTableName();
        return tableName;
    }

    /**
     * Deletes all events from the folder this node is pointed at.
     */
    @Override
    public void deleteAll() throws UnsupportedOperationException, AbortException {
        // Lists every event through getModificationsSince(-1, ...), then deletes in batches,
        // moving items to Deleted Items. Ids that got a transient error start the next batch,
        // which is then topped up from the stream, so retries and new ids share one call. Any
        // other error code aborts. The loop ends once the stream is empty and no failed ids
        // remain.
        SyncObjectStream allEvents;
        try {
            allEvents = getModificationsSince(-1, null, false, false, false);
        } catch (DatabaseException e) {
            throw new AbortException("Couldn't fetch events from Exchange: " + e.getMessage(), false, e);
        }

        List<ItemId> failedToDelete = new ArrayList<>();
        int batchSize = 250;

        while (true) {
            List<ItemId> idsToDelete;
            int idCount;
            if (!failedToDelete.isEmpty()) {
                idsToDelete = new ArrayList<>(failedToDelete);
                idCount = idsToDelete.size();
            } else {
                idsToDelete = new ArrayList<>(batchSize);
                idCount = 0;
            }
            // Reset before the call, so only this round's transient failures carry into the next
            // round.
            failedToDelete = new ArrayList<>();

            try {
                if (!allEvents.hasNext() && idsToDelete.isEmpty()) {
                    break;
                }
                while (allEvents.hasNext() && idCount <= batchSize) {
                    SyncObject next = allEvents.next();
                    try {
                        ItemId itemId = new ItemId(next.getNodeID());
                        idsToDelete.add(itemId);
                        idCount++;
                    } catch (Exception e) {
                        throw new AbortException("Couldn't fetch Appointment for delete: " + e.getMessage(), false, e);
                    }
                }
            } catch (DatabaseException e) {
                throw new AbortException("Issue iterating through events: " + e.getMessage(), false, e);
            }
            ServiceResponseCollection<ServiceResponse> response;
            try {
                response = new Retry().doTask(5, 1_000, Exception.class, (whichAttempt, maxAttempts) -> service.deleteItems(idsToDelete, DeleteMode.MoveToDeletedItems, SendCancellationsMode.SendOnlyToAll, AffectedTaskOccurrence.SpecifiedOccurrenceOnly));
            } catch (Exception e) {
                throw new AbortException("Couldn't delete from Exchange", false, e);
            }

            for (int i = 0; i < response.getCount(); i++) {
                ServiceResponse resp = response.getResponseAtIndex(i);
                // Response i is matched with idsToDelete.get(i), so the id list must keep the
                // order in which it was sent.
                if (resp.getErrorCode() != ServiceError.NoError) {
                    if (resp.getErrorCode() == ServiceError.ErrorServerBusy || resp.getErrorCode() == ServiceError.ErrorTimeoutExpired || resp.getErrorCode() == ServiceError.ErrorBatchProcessingStopped || resp.getErrorCode() == ServiceError.ErrorInternalServerError) {
                        //add to retry list
                        failedToDelete.add(idsToDelete.get(i));
                    } else if(resp.getErrorCode() != ServiceError.NoError) {
                        String msg = "Failed to delete Appointment from Exchange because " + resp.getErrorMessage() + ".  Error code: " + resp.getErrorCode();
                        log.log(Level.WARNING, msg);
                        throw new AbortException(msg, false);
                    }
                }
            }
        }
    }

    /**
     * Always false; emptiness is never checked against the server.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void close() throws IOException {
        // no-op
    }

    /**
     * Delegates to the generator built in the constructor, so every etag in this class comes from
     * the same hashing path.
     */
    @Override
    public String hashForDataObject(@NotNull Object data, boolean fromThisNode, String sourceNodeId, boolean logStringValues) {
        return hashGenerator.hashForDataObject(data, fromThisNode, sourceNodeId, logStringValues);
    }

    /**
     * The listing is lazy: the first hasNext call fetches every event through
     * getModificationsSince and keeps only the node ids. Later calls walk that in-memory list.
     */
    @Override
    public NodeIdIterator getNodeIds() {
        return new NodeIdIterator() {
            Iterator<RecordInfo> iterator = null;
            List<NodeIdIterator.RecordInfo> backingList = null;

            @Override
            public boolean isReverseCreationOrder() {
                return false;
            }

            // Requires hasNext to have been called at least once, because the iterator stays null
            // until then.
            @Override
            public boolean isNextItemBuffered() {
                return iterator.hasNext();
            }

            @Override
            public boolean hasNext() throws DatabaseException, AbortException {
                if(iterator == null) {
                    SyncObjectStream allEvents = getModificationsSince(-1, null, false, false, false);
                    backingList = new ArrayList<>();
                    try {
                        while(allEvents.hasNext()) {
                            SyncObject object = allEvents.next();
                            backingList.add(new RecordInfo(object.getNodeID(), null));
                        }
                    } catch (RuntimeException e) {
                        // Runtime failures while draining the stream are turned into
                        // AbortException, matching the checked exceptions hasNext declares.
                        throw new AbortException("getNodeIds was interrupted", false, e);
                    }
                    iterator = backingList.iterator();
                }
                return iterator.hasNext();
            }

            @Override
            public RecordInfo next() {
                return iterator.next();
            }

            @Override
            public Long getCount() {
                // Unknown (null) until the first hasNext has loaded the list.
                if (backingList != null) {
                    return Long.valueOf(backingList.size());
                } else {
                    return null;
                }
            }

            @Override
            public void close() {
                iterator = null;
                backingList = null;
            }
        };
    }

    /**
     * Static, so the first UTC definition found is shared by every instance. When no match is
     * found nothing is cached, and the lookup runs again on each call.
     */
    private static TimeZoneDefinition timeZoneDef = null;
    private TimeZoneDefinition getExchangeUTCTimeZoneObject() {
        if (timeZoneDef == null) {
            // Reaching for this list might throw exception, in which case there is no way for Zulu
            // to operate, so just let it propogate up.
            String exchangeTimezoneForZulu = JavaExchangeTimeZoneMappings.UTC.getExchangeId();
            // The definition is matched by its id against the UTC mapping's Exchange id.
            for (TimeZoneDefinition timeZoneDefinition : getServerTimeZones()) {
                if (timeZoneDefinition.getId().equals(exchangeTimezoneForZulu)) {
                    timeZoneDef = timeZoneDefinition;
                    break;
                }
            }
            if (timeZoneDef == null) {
                throw new RuntimeException("Exchange Server does not support a UTC Timezone, events will not sync properly.");
            }
        }
        return timeZoneDef;
    }

    /**
     * Strips an "RRULE:" prefix, parses the rest with ical4j, and maps the frequency to a pattern
     * anchored at start. An interval that is not positive becomes 1. For example,
     * "RRULE:FREQ=WEEKLY;BYDAY=MO,WE" gives a weekly pattern with interval 1 on Monday and
     * Wednesday. MONTHLY uses the first BYMONTHDAY; YEARLY uses the first BYMONTH and BYMONTHDAY
     * and ignores the interval. When those lists are empty, get(0) throws. Any other frequency
     * throws a RuntimeException.
     */
    public static Recurrence getPatternForRRULE(@NotNull String rrule, @NotNull java.sql.Date start) throws ParseException, ArgumentOutOfRangeException {
        rrule = rrule.replace("RRULE:", "");
        Recur recur = new Recur(rrule);

        Recurrence r;
        if (recur.getFrequency() == Recur.Frequency.DAILY) {
            r = new DailyPattern(start, (recur.getInterval() > 0 ? recur.getInterval() : 1));
        } else if (recur.getFrequency() == Recur.Frequency.WEEKLY) {
            ArrayList<DayOfTheWeek> dow = new ArrayList<DayOfTheWeek>();
            for (WeekDay weekday : recur.getDayList()) {

                if (weekday.equals(WeekDay.MO)) {
                    dow.add(DayOfTheWeek.Monday);
                } else if (weekday.equals(WeekDay.TU)) {
                    dow.add(DayOfTheWeek.Tuesday);
                } else if (weekday.equals(WeekDay.WE)) {
                    dow.add(DayOfTheWeek.Wednesday);
                } else if (weekday.equals(WeekDay.TH)) {
                    dow.add(DayOfTheWeek.Thursday);
                } else if (weekday.equals(WeekDay.FR)) {
                    dow.add(DayOfTheWeek.Friday);
                } else if (weekday.equals(WeekDay.SA)) {
                    dow.add(DayOfTheWeek.Saturday);
                } else if (weekday.equals(WeekDay.SU)) {
                    dow.add(DayOfTheWeek.Sunday);
                }
            }
            DayOfTheWeek[] dayOfTheWeeks = dow.toArray(new DayOfTheWeek[0]);
            r = new WeeklyPattern(start, (recur.getInterval() > 0 ? recur.getInterval() : 1), dayOfTheWeeks);
        } else if (recur.getFrequency() == Recur.Frequency.MONTHLY) {
            r = new MonthlyPattern(start, (recur.getInterval() > 0 ? recur.getInterval() : 1), recur.getMonthDayList().get(0));
        } else if (recur.getFrequency() == Recur.Frequency.YEARLY) {
            // ical4j month numbers run from 1 to 12, each mapped to the matching Month constant
            // below.
            Integer month = recur.getMonthList().get(0).getMonthOfYear();
            Month monthEx;
            if (month == 1) {
                monthEx = Month.January;
            } else if (month == 2) {
                monthEx = Month.February;
            } else if (month == 3) {
                monthEx = Month.March;
            } else if (month == 4) {
                monthEx = Month.April;
            } else if (month == 5) {
                monthEx = Month.May;
            } else if (month == 6) {
                monthEx = Month.June;
            } else if (month == 7) {
                monthEx = Month.July;
            } else if (month == 8) {
                monthEx = Month.August;
            } else if (month == 9) {
                monthEx = Month.September;
            } else if (month == 10) {
                monthEx = Month.October;
            } else if (month == 11) {
                monthEx = Month.November;
            } else if (month == 12) {
                monthEx = Month.December;
            } else {
                throw new RuntimeException("Could not determine month from yearly RRULE: " + rrule);
            }

            r = new YearlyPattern(start, monthEx, recur.getMonthDayList().get(0));
        } else {
            throw new RuntimeException("Could not determine frequency of RRULE: " + rrule);
        }

        // UNTIL wins when both are present; a count of -1 is treated as no count, which leaves the
        // pattern without an end.
        if(recur.getUntil() != null) {
            r.setEndDate(recur.getUntil());
        } else if (recur.getCount() != -1) {
            r.setNumberOfOccurrences(recur.getCount());
        }
        return r;
    }

    /**
     * Inverse of getPatternForRRULE for the same four pattern types. For example, a weekly pattern
     * with interval 2 on Tuesday and Thursday and 10 occurrences gives
     * "RRULE:FREQ=WEEKLY;INTERVAL=2;BYDAY=TU,TH;COUNT=10". Yearly output has no INTERVAL. A
     * pattern of any other type adds nothing after "RRULE:" except the end clause.
     */
    public String getRRULEForRecurrence(Recurrence recurEx) throws ServiceValidationException {

        Recurrence r = recurEx;

        StringBuilder sb = new StringBuilder();
        sb.append("RRULE:");
        if (r instanceof DailyPattern) {
            sb.append("FREQ=DAILY");
            DailyPattern dp = (DailyPattern) r;
            int interval = dp.getInterval();
            sb.append(";INTERVAL=" + interval);
        } else if (r instanceof WeeklyPattern) {
            sb.append("FREQ=WEEKLY");
            WeeklyPattern weeklyPattern = (WeeklyPattern) r;
            sb.append(";INTERVAL=" + weeklyPattern.getInterval());
            StringBuilder dayBuilder = new StringBuilder();
            DayOfTheWeekCollection daysOfTheWeek = weeklyPattern.getDaysOfTheWeek();
            for (DayOfTheWeek dayOfTheWeek : daysOfTheWeek) {
                if (dayOfTheWeek.equals(DayOfTheWeek.Monday)) {
                    dayBuilder.append("MO,");
                } else if (dayOfTheWeek.equals(DayOfTheWeek.Tuesday)) {
                    dayBuilder.append("TU,");
                } else if (dayOfTheWeek.equals(DayOfTheWeek.Wednesday)) {
                    dayBuilder.append("WE,");
                } else if (dayOfTheWeek.equals(DayOfTheWeek.Thursday)) {
                    dayBuilder.append("TH,");
                } else if (dayOfTheWeek.equals(DayOfTheWeek.Friday)) {
                    dayBuilder.append("FR,");
                } else if (dayOfTheWeek.equals(DayOfTheWeek.Saturday)) {
                    dayBuilder.append("SA,");
                } else if (dayOfTheWeek.equals(DayOfTheWeek.Sunday)) {
                    dayBuilder.append("SU,");
                }
            }
            String s = dayBuilder.toString();
            sb.append(";BYDAY=");
            // Drops the trailing comma left by the loop.
            sb.append(s.substring(0, s.length() - 1));
        } else if (r instanceof MonthlyPattern) {
            sb.append("FREQ=MONTHLY");
            MonthlyPattern monthlyPattern = (MonthlyPattern) r;
            sb.append(";INTERVAL=" + monthlyPattern.getInterval());
            sb.append(";BYMONTHDAY=" + monthlyPattern.getDayOfMonth());
        } else if (r instanceof YearlyPattern) {
            sb.append("FREQ=YEARLY");
            YearlyPattern pattern = (YearlyPattern) r;
            if (pattern.getMonth() == Month.January) {
                sb.append(";BYMONTH=1");
            } else if (pattern.getMonth() == Month.February) {
                sb.append(";BYMONTH=2");
            } else if (pattern.getMonth() == Month.March) {
                sb.append(";BYMONTH=3");
            } else if (pattern.getMonth() == Month.April) {
                sb.append(";BYMONTH=4");
            } else if (pattern.getMonth() == Month.May) {
                sb.append(";BYMONTH=5");
            } else if (pattern.getMonth() == Month.June) {
                sb.append(";BYMONTH=6");
            } else if (pattern.getMonth() == Month.July) {
                sb.append(";BYMONTH=7");
            } else if (pattern.getMonth() == Month.August) {
                sb.append(";BYMONTH=8");
            } else if (pattern.getMonth() == Month.September) {
                sb.append(";BYMONTH=9");
            } else if (pattern.getMonth() == Month.October) {
                sb.append(";BYMONTH=10");
            } else if (pattern.getMonth() == Month.November) {
                sb.append(";BYMONTH=11");
            } else if (pattern.getMonth() == Month.December) {
                sb.append(";BYMONTH=12");
            }
            sb.append(";BYMONTHDAY=" + pattern.getDayOfMonth());

        }

        // A pattern with an end but no end date is taken as count-based; an end date is written as
        // UNTIL in UTC basic form, for example ...T000000Z.
        if (r.hasEnd()) {
            if (r.getEndDate() == null) {
                sb.append(";COUNT=" + r.getNumberOfOccurrences());
            } else {
                final long utcMillis = r.getEndDate().getTime();
                String until = (Instant.ofEpochMilli(utcMillis).atZone(ZoneId.systemDefault()))
                        .withZoneSameInstant(ZoneId.of("UTC"))
                        .format(DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'"));
                sb.append(";UNTIL=" + until);
            }
        }
        return sb.toString();

    }

    /**
     * A new PropertySet is built on each call, so callers can change it, as getModificationsSince
     * does, without affecting each other. It adds the recurrence and occurrence properties that
     * setDataArrayFromValues and deleteChildItemsForRules read on top of the first-class
     * properties, and asks for the body as plain text.
     */
    private PropertySet getPropertySet() {
        PropertySet properties = new PropertySet(BasePropertySet.FirstClassProperties, new PropertyDefinitionBase[]{
                AppointmentSchema.StartTimeZone,
                AppointmentSchema.AppointmentType,
                AppointmentSchema.AppointmentState,
                AppointmentSchema.Subject,
                AppointmentSchema.FirstOccurrence,
                AppointmentSchema.LastOccurrence,
                AppointmentSchema.ModifiedOccurrences,
                AppointmentSchema.DeletedOccurrences,
                AppointmentSchema.Recurrence
        });

        properties.setRequestedBodyType(BodyType.Text);
        return properties;
    }

    /**
     * The shouldRetry override rethrows at once any exception that is not one of the four
     * transient server codes. The final failure is wrapped as an AbortException.
     */
    private Appointment fetchAppointmentWithRetry(ItemId id) throws AbortException {
        Appointment appointment;
        try {
            appointment = new Retry() {
                @Override
                protected void shouldRetry(@NotNull Exception e) throws Exception {
                if(!shouldRetryExchangeCallException(e)) {
                    throw e;
                }
                }
            }.doTask(5, 1_000, Exception.class, ((whichAttempt, maxAttempts) -> Appointment.bind(service, id, getPropertySet())));
        } catch (Exception e) {
            throw new AbortException("Could not fetch events after retrying: " + e.getMessage(), false, e);
        }
        return appointment;
    }

    /**
     * Applies the EXDATEs of a saved master by deleting matching occurrences one at a time. It
     * first drops dates already in the master's deleted occurrences, then walks occurrence indexes
     * from 1 up to the pattern's occurrence count, or 100 when the count is null. Each bound
     * occurrence whose start equals a remaining date to the millisecond is moved to Deleted Items.
     * The walk stops when no dates remain or the index leaves the recurrence range. If the EXDATEs
     * cannot be parsed, this is logged and no occurrence is deleted.
     */
    private void deleteChildItemsForRules(Appointment appt, WebCalRecurrence webCalRecurrence) throws Exception {
        ArrayList<String> exdates = webCalRecurrence.getExdates();
        if (exdates.size() > 0) {
            DeletedOccurrenceInfoCollection deletedOccurrences = appt.getDeletedOccurrences();

            ArrayList<java.sql.Date> dates;
            try {
                dates = ICalUtil.parseDatesFromExDates(exdates);
            } catch (IOException | ParserException e) {
                log.log(Level.WARNING, "Could not parse dates from the EXDATEs list in FileMaker: " + e.getMessage() + "\nWill not be able to delete the child events specified by these EXDATEs");
                return;
            }

            ArrayList<java.sql.Date> datesToDelete;
            if (deletedOccurrences != null) {
                // filter EXDATEs by the ones that are not already deleted
                datesToDelete = new ArrayList<>();
                // The labeled continue skips a date as soon as one deleted occurrence matches it
                // exactly.
                outer: for (java.sql.Date date : dates) {
                    for (DeletedOccurrenceInfo deletedOccurrence : deletedOccurrences) {
                        if (deletedOccurrence.getOriginalStart().getTime() == date.getTime()) {
                            // skip this date
                            continue outer;
                        }
                    }
                    datesToDelete.add(date);
                }
            } else {
                datesToDelete = dates;
            }

            if (datesToDelete.size() > 0) {
                int numberOfOccurrences = appt.getRecurrence().getNumberOfOccurrences() == null ? 100 : appt.getRecurrence().getNumberOfOccurrences();
                for (int i = 1; i <= numberOfOccurrences; i++) {
                    // The inner loop walks a copy because datesToDelete is changed inside it;
                    // removing from the list being iterated would throw
                    // ConcurrentModificationException.
                    ArrayList<java.sql.Date> tempDates = new ArrayList<>(datesToDelete);
                    Appointment child;
                    try {
                        // Binding an occurrence is not wrapped in Retry. Any error other than the
                        // two handled codes is rethrown and reaches the caller's insert or update
                        // handling.
                        child = Appointment.bindToOccurrence(service, appt.getId(), i);
                    } catch (ServiceResponseException sre) {
                        log.log(Level.INFO, "Occurrence with this index was previously deleted from the recurrence. " + sre.getErrorCode().toString());
                        if (sre.getErrorCode() == ServiceError.ErrorCalendarOccurrenceIsDeletedFromRecurrence) {
                            continue;
                        }
                        if (sre.getErrorCode() == ServiceError.ErrorCalendarOccurrenceIndexIsOutOfRecurrenceRange) {
                            log.log(Level.INFO, "Reached the end of occurences");
                            return;
                        }
                        throw sre;
                    }
                    for (java.sql.Date date : tempDates) {
                        if (child.getStart().getTime() == date.getTime()) {
                            new Retry() {
                                @Override
                                protected void shouldRetry(@NotNull Exception e) throws Exception {
                                    if (!shouldRetryExchangeCallException(e)) {
                                        throw e;
                                    }
                                }
                            }.doTask(5, 1_000, Exception.class, ((whichAttempt, maxAttempts) -> {
                                child.delete(DeleteMode.MoveToDeletedItems, SendCancellationsMode.SendToAllAndSaveCopy);
                                return null;
                            }));

                            datesToDelete.remove(date);
                            break;
                        }
                    }
                    // Stops walking indexes once every wanted date has been matched, which saves
                    // server calls on long series.
                    if (datesToDelete.size() == 0) {
                        break;
                    }
                }
            }
        }
    }

    /**
     * The four codes treated as transient; getModificationsSince, insert, update and deleteAll
     * test the same set inline.
     */
    private boolean shouldRetryServiceResponseException(ServiceResponseException e) {
        return e.getErrorCode() == ServiceError.ErrorServerBusy ||
                e.getErrorCode() == ServiceError.ErrorTimeoutExpired ||
                e.getErrorCode() == ServiceError.ErrorBatchProcessingStopped ||
                e.getErrorCode() == ServiceError.ErrorInternalServerError;
    }

    private boolean shouldRetryExchangeCallException(Exception e) {
        if(e instanceof ServiceResponseException) {
            return shouldRetryServiceResponseException((ServiceResponseException) e);
        } else {
            return false;
        }
    }

    /**
     * Only logs; the caller leaves the matching slot unset, so the event is still synced without
     * that property.
     */
    private void logPropertyException(ServiceObjectPropertyException e) {
        String propertyName = e.getPropertyDefinition().getPrintableName();

        log.log(Level.WARNING, "Could not retrieve " + propertyName + " from Exchange, despite requesting it from the server: " + e.getMessage() + ".  Will not be able to import this property for this event");
    }

    /**
     * Does nothing beyond logging; no event data is loaded by this node.
     */
    @Override
    public void loadEventData(Collection<SyncChangeEvent> changeEvents, NodeGroup nodeGroup, @NotNull HsqlSyncJoin syncJoin, boolean isSkippingFieldsAllowed) throws DatabaseException, AbortException {
        log.log(Level.INFO, "Load event data was called for " + this + ".  Ignoring this.");
    }
}
