package com.nortetix.fmcaldav;

import com.nortetix.fmpjdbc.FmResultSet;
import com.nortetix.webdav.ActionUnauthorizedException;
import com.nortetix.webdav.AlreadyLockedException;
import com.nortetix.webdav.CollectionResource;
import com.nortetix.webdav.IllegalRequestException;
import com.nortetix.webdav.NeedLoginException;
import com.nortetix.webdav.PreconditionFailedException;
import com.nortetix.webdav.PropFind;
import com.nortetix.webdav.Report;
import com.nortetix.webdav.Resource;
import com.nortetix.webdav.ResourceAdaptor;
import com.nortetix.webdav.ResourceManager;
import com.nortetix.webdav.WebDAV;
import com.nortetix.webdav.WriteResult;
import com.nortetix.zulu.shared.EventProperty;
import com.nortetix.zulu.shared.FieldMap;
import com.nortetix.zulu.shared.ICalUtil;
import com.nortetix.zulu.shared.VEventWrapper;
import com.nortetix.zulu.shared.todo.FieldMapTodo;
import com.nortetix.zulu.shared.todo.TodoProperty;

import java.io.IOException;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.apache.commons.collections4.CollectionUtils;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.Text;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a single calendar, containing zero or more events.
 *
 */
public class EventsCollectionResource extends ResourceAdaptor implements
        CollectionResource {
    private static final Logger log =
            Logger.getLogger(EventsCollectionResource.class.getName());

    static final boolean isFilemakerDB = true;
    private static final String CALLBACK_PRE_DELETE = "Zulu_PreDelete";
    private static final String CALLBACK_PRE_DELETE_TODO = "Zulu_PreDelete_Todo";
    /**
     * Table holding one row per calendar; setProperty writes zulu_color and zulu_displayName back
     * to it, using PK_NAME to find the row.
     */
    public static final String CONFIG_TABLE_NAME = "ZuluCalendarList";
    /**
     * Column read as the calendar id in fromResultSet, which also uses that id as the last path
     * segment of the calendar href.
     */
    public static final String PK_NAME = "zulu_uuid";

    /**
     * Record id of the config row, taken from FmResultSet.getRecordId, which readProperties
     * publishes as the calendar-order property.
     */
    private String recordId;

    private String eventTableName;
    private String todoTableName;

    private String todoFilterKey;
    private String todoFilterValue;

    private FieldMapTodo todoMapping;
    private TimeZone timeZone;
    /**
     * Event field map; null when the config row has no zulu_properties value, which makes
     * supportsEvents return false.
     */
    private FieldMap mapping;
    /**
     * Optional column and value that restrict event rows: a value starting with '=' becomes an
     * exact match, any other non-empty value a LIKE pattern. The pair is also passed on to event
     * inserts and updates.
     */
    private String filterKey;
    private String filterValue;
    /**
     * Null means no day limit; when set, _getEvents and _getTodos derive a default start or end of
     * the time range from the current day.
     */
    private Integer syncDaysInPast;
    private Integer syncDaysInFuture;
    /**
     * Set to load time by fromResultSet and raised by getChildren to the newest child's modified
     * time; the calendar etag is derived from it.
     */
    private Date lastModified;
    private String color;
    /**
     * Connection taken from the statement that produced the config row; every query and update in
     * this class runs on it.
     */
    private Connection connection;
    /**
     * Lazily filled map from child href to resource; null until getChildren succeeds.
     */
    private Map<String, Resource> children;
    /**
     * Primary key and etag of the most recent insert or update, recorded by the insert and write
     * methods.
     */
    private String lastInsertionId;
    private String lastEtag;
    private SyncAccount syncAccount;
    /**
     * Calendar primary key from the config row; setProperty uses it as the WHERE key and getId
     * returns it.
     */
    private String uuid;
    private String database;
    /**
     * Parent collection whose href prefixes this calendar's href.
     */
    private final CalendarsCollectionResource calendarsCollection;

    /**
     * Used in log messages such as the warning _getEvents logs when no fields are mapped.
     */
    @Override
    public String toString() {
        return "FileMaker calendar " + getDisplayName() + "; layout=" + eventTableName +
                (filterKey == null ? "" : "; filterKey=" + filterKey + "; filterValue=" +
                        filterValue);
    }

    public EventsCollectionResource(FieldMap mapping, String color, String displayName,
                                    String database, String id,
                                    String eventTableName, String filterKey,
                                    String filterValue, Integer syncDaysInPast,
                                    Integer syncDaysInFuture,
                                    @SuppressWarnings("NullableProblems") @NotNull Date lastModified,
                                    TimeZone timeZone, String href, Connection connection,
                                    CalendarsCollectionResource calendarsCollection) {
        super(href, displayName);
        this.database = database;
        this.eventTableName = eventTableName;
        this.timeZone = timeZone;
        this.mapping = mapping;
        this.filterKey = filterKey;
        this.filterValue = filterValue;
        this.syncDaysInPast = syncDaysInPast;
        this.syncDaysInFuture = syncDaysInFuture;
        this.lastModified = lastModified;
        // A null or empty colour falls back to a fixed default string, so readProperties always
        // has a colour to publish.
        if (color == null || color.length() == 0) color = "#414182";
        this.color = color;
        this.connection = connection;
        this.uuid = id;
        this.calendarsCollection = calendarsCollection;
    }

    private EventsCollectionResource(FieldMap mapping,
                                    FieldMapTodo fieldMapTodo,
                                    String color, String displayName, String database,
                                    String id,
                                    String eventTableName, String filterKey,
                                    String filterValue, String todoTableName,
                                     String todoFilterKey,
                                     String todoFilterValue,
                                     Integer syncDaysInPast,
                                    Integer syncDaysInFuture,
                                    @SuppressWarnings("NullableProblems") @NotNull Date lastModified,
                                    TimeZone timeZone, String href, Connection connection,
                                    CalendarsCollectionResource calendarsCollection) {
        super(href, displayName);
        this.database = database;
        this.eventTableName = eventTableName;
        this.timeZone = timeZone;
        this.mapping = mapping;
        this.filterKey = filterKey;
        this.filterValue = filterValue;
        this.syncDaysInPast = syncDaysInPast;
        this.syncDaysInFuture = syncDaysInFuture;
        this.lastModified = lastModified;
        if (color == null || color.length() == 0) color = "#414182";
        this.color = color;
        this.connection = connection;
        this.uuid = id;
        this.calendarsCollection = calendarsCollection;
        this.todoTableName = todoTableName;
        this.todoFilterKey = todoFilterKey;
        this.todoFilterValue = todoFilterValue;
        this.todoMapping = fieldMapTodo;
    }


    /**
     * Both the table name and the mapping are needed; fromResultSet can set a table name while
     * leaving the mapping null when zulu_properties is missing.
     */
    public boolean supportsEvents() {
        return getEventTableName() != null &&
                getMapping() != null;
    }

    public boolean supportsTodos() {
        return getTodoTableName() != null &&
                getTodoMapping() != null;
    }

    /**
     * @return true if the calendar has either a mapped event table configured, or a mapped todo table configured.
     */
    public boolean isValid() {
        return supportsEvents() || supportsTodos();
    }

    /**
     * Only logs warnings for inconsistent configuration; it never throws, so fromResultSet still
     * returns a calendar that has no usable table and callers must check isValid themselves.
     */
    public static void validateEventsCollectionResource(EventsCollectionResource col) {
        if (col.getTodoTableName() != null && col.getTodoMapping() == null) {
            log.log(Level.WARNING, "The zulu_todo_properties field is empty, or missing from the layout, but the zulu_todo_layoutName field is populated.  Try re-publishing your calendars, or ensuring that the zulu_todo_properties field is on the layout");
        }
        if (col.getEventTableName() != null && col.getMapping() == null) {
            log.log(Level.WARNING, "The zulu_properties field is empty, or missing from the layout, but the zulu_layoutName field is populated.  Try re-publishing your calendars, or ensuring that the zulu_properties field is on the layout.  ");
        }

        if (col.getEventTableName() == null && col.getTodoTableName() == null) {
            log.log(Level.WARNING, "The calendar record with displayName: " + col.getDisplayName() + " has neither a todo layout nor an events layout.  this calendar will be skipped.");
        }
    }
    /**
     * Caller must take care of closing the ResultSet.
     *
     * @param resultSet          Results from the config table
     */
    public static EventsCollectionResource fromResultSet(ResultSet resultSet,
                                                         boolean includeShowDayFilter,
                                                         TimeZone defaultTimeZone, CalendarsCollectionResource calendarsCollection) throws SQLException, IOException {
        // getStringSilently turns a missing column into null, which leaves the mapping null
        // instead of failing; text that is present but malformed throws IOException with that text
        // in the message.
        String serializedPropertyData = getStringSilently(resultSet, "zulu_properties");

        FieldMap mapping;
        if (serializedPropertyData != null) {
            try {
                mapping = FieldMap.fromSerialized(serializedPropertyData);
            } catch (Exception e) {
                throw new IOException("Could not read file mappings from serialized data: " +
                        serializedPropertyData, e);
            }
        } else {
            mapping = null;
        }

        String todoSerializedProperties = getStringSilently(resultSet, "zulu_todo_properties");
        FieldMapTodo mappingTodo;
        if (todoSerializedProperties != null) {
            try {
                mappingTodo = FieldMapTodo.fromSerialized(todoSerializedProperties);
            } catch (Exception e) {
                throw new IOException("Could not read file mappings from serialized data: " +
                        todoSerializedProperties, e);
            }
        } else {

            mappingTodo = null;
        }

        // These four columns are read with plain getString, so a missing column raises
        // SQLException to the caller, unlike the optional ones read below.
        String color = resultSet.getString("zulu_color");
        String displayName = resultSet.getString("zulu_displayName");
        String database = resultSet.getString("zulu_databaseName");
        String id = resultSet.getString(PK_NAME);


        // The modified date is the load time, not a stored value, so each newly loaded instance
        // gets a new date and therefore a new etag.
        Timestamp dateModified = new Timestamp(System.currentTimeMillis());
        String layoutName = getStringSilently(resultSet, "zulu_layoutName");
        String filterKey = getStringSilently(resultSet, "zulu_filterKey");
        String filterValue = getStringSilently(resultSet, "zulu_filterValue");

        String todoLayoutName = getStringSilently(resultSet, "zulu_todo_layoutName");
        String todoFilterKey = getStringSilently(resultSet, "zulu_todo_filterKey");
        String todoFilterValue = getStringSilently(resultSet, "zulu_todo_filterValue");

        // The cast requires the result set to be an FmResultSet; any other ResultSet
        // implementation raises ClassCastException here.
        String recordId = ((FmResultSet) resultSet).getRecordId();

        TimeZone timeZone = null;
        // the calendar list does not store a time zone, so the default one is used
        if (timeZone == null) timeZone = defaultTimeZone;
        String syncDaysInPast = null;
        String syncDaysInFuture = null;
        // The show-day columns are read only when asked for; if either is missing the failure is
        // logged and both stay null, meaning no day limit.
        if (includeShowDayFilter) {
            try {
                syncDaysInPast = resultSet.getString("zulu_showDaysInPast");
                syncDaysInFuture = resultSet.getString("zulu_showDaysInFuture");
            } catch (SQLException e) {
                log.log(Level.SEVERE, "Unable to retrieve syncDaysInPast and syncDaysInFuture. Add these to your ZuluCalendarList layout");
            }
        }


        // For example a parent href "/cal/user/" and id "abc" give "/cal/user/abc/"; the trailing
        // slash lets child hrefs be built by plain concatenation.
        String href = calendarsCollection.getHref() + id + "/";


        // intForString maps null or empty day counts to null; non-numeric text throws
        // NumberFormatException out of this method.
        EventsCollectionResource eventsCollectionResource = new EventsCollectionResource(mapping,
                mappingTodo,
                color, displayName, database, id, layoutName, filterKey, filterValue,
                todoLayoutName, todoFilterKey, todoFilterValue,
                intForString(syncDaysInPast), intForString(syncDaysInFuture), dateModified, timeZone, href, resultSet.getStatement().getConnection(), calendarsCollection);
        // The record id is not a constructor argument, so it is set here before the configuration
        // is checked.
        eventsCollectionResource.setRecordId(recordId);

        validateEventsCollectionResource(eventsCollectionResource);
        return eventsCollectionResource;
    }

    /**
     * Prevent throwing exceptions on get.
     */
    @Nullable
    private static String getStringSilently(ResultSet rs, String column) {
        try {
            return rs.getString(column);
        } catch (SQLException e) {
            return null;
        }
    }

    /**
     * Supplies the two REPORT handlers this calendar answers: calendar-multiget and
     * calendar-query.
     */
    @Override
    public Collection<? extends Report> getReports() {
        //noinspection MismatchedQueryAndUpdateOfCollection
        Collection<Report> result = new LinkedList<Report>();

        result.add(new Report() {
            @Override
            public QName getReportType() {
                return DOMUtil.CALENDAR_MULTIGET;
            }

            /**
             * Handles a REPORT request of type c:calendar-multiget
             * <p/>
             * <pre>
             * &lt;C:calendar-multiget xmlns:D=&quot;DAV:&quot; xmlns:C=&quot;urn:ietf:params:xml:ns:caldav&quot;&gt;
             *  &lt;D:prop&gt;
             *       &lt;D:getetag/&gt;
             *       &lt;C:calendar-data/&gt;
             *   &lt;/D:prop&gt;
             *   &lt;D:href&gt;/zulu/testuser/calendars/events/welcome-to-zulu-information-you-need-to-know-before-you-start.ics&lt;/D:href&gt;
             *   &lt;D:href&gt;/zulu/testuser/calendars/events/wanna-share-your-calendar-but-dont-want-to-share-all-your-phone-contacts-go-to-settings--general--reset-and-tap-reset-contacts._.ics&lt;/D:href&gt;
             * &lt;/C:calendar-multiget&gt;
             * </pre>
             */
            @Override
            public void doReport(HttpServletRequest request, HttpServletResponse response, Element reportElement,
                                 ResourceManager manager) throws ActionUnauthorizedException, IOException, NeedLoginException {
                PropFind propFind = null;
                // A LinkedHashMap keeps the hrefs in request order; each value starts as null and
                // stays null unless the manager finds a resource for that href.
                Map<String, Resource> requestedHrefs = new LinkedHashMap<>();
                for (Object eachChild : reportElement.getChildren()) {
                    if (eachChild instanceof Element) {
                        Element eachElement = (Element) eachChild;
                        Namespace namespace = eachElement.getNamespace();
                        String name = eachElement.getName();
                        if ("prop".equals(name) && namespace.equals(WebDAV.DAV)) {
                            // Only a DAV:prop element is accepted as the property list; if several
                            // appear, the last one is used.
                            propFind = new PropFind(eachElement, 1);
                        } else if ("href".equals(name) && namespace.equals(WebDAV.DAV)) {
                            // Hrefs are URL-decoded before being used as keys, so "%20" becomes a
                            // space and, under URLDecoder's form rules, '+' also becomes a space.
                            String href = URLDecoder.decode(eachElement.getText(), "utf-8");
                            requestedHrefs.put(href, null);
                        }
                    }
                }

                // A multiget without a DAV:prop is rejected before any resources are looked up.
                if (propFind == null)
                    throw new ActionUnauthorizedException("There were no properties included in the report request");
                // Retrieve resources by their href.
                manager.getResources(requestedHrefs, request, response, null);

                // Write out an entry for each resource found; missing resources are only logged.
                for (Map.Entry<String, Resource> entry : requestedHrefs.entrySet()) {
                    // Hrefs that match no resource are logged and left out of the multistatus body
                    // rather than failing the whole report.
                    if (entry.getValue() == null) {
                        log.info("Missing requested href in batch request: " + entry.getKey());
                    } else
                        propFind.appendResource(entry.getValue(), manager, request, response, 0);
                }
                propFind.writeResponse(request, response);
            }
        });

        result.add(new Report() {
            @Override
            public QName getReportType() {
                return DOMUtil.CALENDAR_QUERY;
            }

            @Override
            public void doReport(HttpServletRequest request, HttpServletResponse response, Element reportElement,
                                 ResourceManager manager) throws ActionUnauthorizedException, IOException,
                    NeedLoginException, IllegalRequestException {
                Element filterElement = reportElement.getChild("filter", DOMUtil.namespaceCalDAV());
                ReportFilter filter = new ReportFilter(filterElement);
                try {
                    Collection<Resource> eventResources = _getEvents(filter);
                    eventResources.addAll(_getTodos(filter));
                    Element inputProp = reportElement.getChild("prop", DOMUtil.namespaceWebDAV());
                    PropFind propFind = new PropFind(inputProp, 1);

                    for (Resource resource : eventResources) {
                        propFind.appendResource(resource, manager, request, response, 0);
                    }
                    propFind.writeResponse(request, response);
                } catch (SQLException e) {
                    // SQL failures are rethrown as IOException, keeping the SQLException as the
                    // cause.
                    IOException ioe = new IOException("Error while generating report: " + e.toString());
                    ioe.initCause(e);
                    throw ioe;
                }
            }
        });

        return result;
    }

    /**
     * Returns the cached value, which includes children's modified times only after getChildren
     * has run.
     */
    @Override
    @NotNull
    public Date getLastModified() {
        // note, this should get the latest event in the calendar
        Date lastModified = this.lastModified;
        return lastModified;
    }

    public String getDatabase() {
        return database;
    }

    public String getEventTableName() {
        return eventTableName;
    }

    /**
     * Joins database and event table names, for example "Sales" and "Events" give "Sales_Events";
     * a null part appears as the text "null".
     */
    public Object getDatabaseTag() {
        return database + "_" + eventTableName;
    }

    public FieldMap getMapping() {
        return mapping;
    }

    public String getTodoTableName() {
        return todoTableName;
    }

    public String getTodoFilterKey() {
        return todoFilterKey;
    }

    public String getTodoFilterValue() {
        return todoFilterValue;
    }

    public FieldMapTodo getTodoMapping() {
        return todoMapping;
    }
    /**
     * Adds calendar-specific properties to the base WebDAV ones: resource type, etag, ctag,
     * colour, order and the supported component types.
     */
    @Override
    public void readProperties(PropFind propFind, PropFind.FindResponse response, HttpServletRequest request) throws IOException {
        super.readProperties(propFind, response, request);
        response.add(WebDAV.RESOURCE_TYPE, WebDAV.createElement(DOMUtil.CALENDAR_TYPE));

        // the etag follows the calendar's last modified date
        response.add(WebDAV.ETAG, new Text(CalDAVResourceManager.etagForModifiedDate(this.lastModified)));

        // this caldav-specific tag forces clients to re-check if any events have been added, removed
        // so now it will always change each time props are requested
        response.add(DOMUtil.CTAG, new Text(CalDAVResourceManager.etagForModifiedDate(new Date())));

        // The colour written here is whatever setProperty or setColor last stored in memory.
        response.add(DOMUtil.COLOR, new Text(color));

        response.add(DOMUtil.CALENDAR_ORDER, new Text(recordId));

        // Each supported type gets its own supported-calendar-component-set entry, so a calendar
        // with both tables reports two entries, one for VEVENT and one for VTODO.
        if (supportsEvents()) {
            Element veventComponent = WebDAV.createElement(new QName("urn:ietf:params:xml:ns:caldav", "comp", "C"));
            veventComponent.setAttribute("name", "VEVENT");
            response.add(new QName("urn:ietf:params:xml:ns:caldav", "supported-calendar-component-set", "C"),
                    veventComponent);
        }

        if (supportsTodos()) {
            Element veventComponent = WebDAV.createElement(new QName("urn:ietf:params:xml:ns:caldav", "comp", "C"));
            veventComponent.setAttribute("name", "VTODO");
            response.add(new QName("urn:ietf:params:xml:ns:caldav", "supported-calendar-component-set", "C"),
                    veventComponent);
        }
    }


    @Override
    public Map<String, Resource> getChildren(HttpServletRequest request, Collection<QName> properties) throws IOException {
        if (this.children == null) {
            this.children = new HashMap<String, Resource>();
            try {
                long lastModifiedMillis = lastModified.getTime();
                for (Resource child : CollectionUtils.union(_getEvents(new ReportFilter()),_getTodos(new ReportFilter()))) {
                    // A child with no modified date counts as 0; for example a load time of 1000
                    // and children at 500 and 2000 raise lastModified to 2000.
                    lastModifiedMillis = Math.max(lastModifiedMillis, (child.getLastModified() == null ? 0 : child.getLastModified().getTime()));
                    this.children.put(child.getHref(), child);
                }
                lastModified = new Date(lastModifiedMillis);
            } catch (Exception e) {
                IOException ioe = new IOException("Couldn't retrieve events in calendar: " + e.toString());
                ioe.initCause(e);
                // The cache is reset on failure so the next call retries the queries instead of
                // returning a partial map.
                this.children = null;
                throw ioe;
            }
        }
        return this.children;
    }

    /**
     * Fills <code>hrefs</code> with EventResources
     */
    public void getCalendarEventsForHrefs(Map<String, Resource> hrefs,
                                 HttpServletRequest request, HttpServletResponse response, Connection connection
    ) throws SQLException, IOException {
        // Builds one "uuid-column LIKE ?" condition per href, joined by OR, then puts each
        // matching event back into hrefs under its own href.
        String hrefColumnName = mapping.getUUIDColumnQuoted();
        // The capacity of 70 characters per href only sizes the buffer; the builder grows if
        // conditions are longer.
        StringBuilder whereClause = new StringBuilder(70 * hrefs.size());
        whereClause.append("WHERE ");
        List<String> parameters = new LinkedList<String>();
        String delim = "";
        for (String eachHref : hrefs.keySet()) {
            String eventUuid = null;
            try {
                // Hrefs whose event UUID cannot be extracted are skipped without adding a
                // condition or a parameter, which keeps placeholders and parameters in step.
                eventUuid = DBUtil.eventUUIDForHref(eachHref);
            } catch (IllegalArgumentException e) {
                log.log(Level.CONFIG, "Null event id, skipping");
                continue;
            }
            whereClause.append(delim);
            delim = " OR ";
            // quotes and backslashes are dropped, and @ is escaped so it is not a wildcard
            String encodedUuid = eventUuid.replaceAll("[\"\\\\]", "").replace("@", "\\@");
            whereClause.append(hrefColumnName + " LIKE ?");
            parameters.add(encodedUuid);
        }

        String sql = EventResource.createEventQuery(whereClause.toString(), mapping,
                eventTableName);

        // The statement and result set are closed by try-with-resources; placeholders are numbered
        // from 1 in the same order the conditions were added.
        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            int i = 1;
            for (String eachParam : parameters) statement.setString(i++, eachParam);
            try (ResultSet rs = statement.executeQuery()) {

                while (rs.next()) {
                    EventResource eachEvent = EventResource.fromResultSet(rs, timeZone, mapping,
                            getHref(), eventTableName);
                    // A matched event is stored under the href it builds itself, which replaces
                    // the null placeholder when that href equals the requested key.
                    if (eachEvent != null)
                        hrefs.put(eachEvent.getHref(), eachEvent);
                }
            }
        }
    }

    public void getCalendarTodosForHrefs(Map<String, Resource> hrefs,
                                 HttpServletRequest request, HttpServletResponse response, Connection connection
    ) throws SQLException, IOException {
        String hrefColumnName = todoMapping.getUUIDColumnQuoted();
        StringBuilder whereClause = new StringBuilder(70 * hrefs.size());
        whereClause.append("WHERE ");
        List<String> parameters = new LinkedList<String>();
        String delim = "";
        for (String eachHref : hrefs.keySet()) {
            String eventUuid = null;
            try {
                eventUuid = DBUtil.eventUUIDForHref(eachHref);
            } catch (Exception e) {
                log.log(Level.CONFIG, "Null event id, skipping");
                continue;
            }
            whereClause.append(delim);
            delim = " OR ";

            // quotes and backslashes are dropped, and @ is escaped so it is not a wildcard
            String encodedUuid = eventUuid.replaceAll("[\"\\\\]", "").replace("@","\\@");
            whereClause.append(hrefColumnName + " LIKE ?");
            parameters.add(encodedUuid);
        }

        String sql = TodoResource.createQuery(whereClause.toString(), todoMapping,
                todoTableName);

        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            int i = 1;
            for (String eachParam : parameters) statement.setString(i++, eachParam);
            try (ResultSet rs = statement.executeQuery()) {

                while (rs.next()) {
                    TodoResource eachEvent = TodoResource.fromResultSet(rs, timeZone, todoMapping, getHref(), todoTableName);
                    if (eachEvent != null) hrefs.put(eachEvent.getHref(), eachEvent);
                }
            }
        }
    }
    /**
     * Returns an empty list when events are unsupported, no fields are mapped, or the filter
     * excludes events; otherwise it builds a parameterised WHERE clause and turns each row into an
     * EventResource.
     */
    public Collection<com.nortetix.webdav.Resource> _getEvents(ReportFilter filter)
            throws SQLException, IOException {
        if (!supportsEvents()) return Collections.emptyList();
        if (mapping.getFieldMappings().isEmpty()) {
            log.log(Level.WARNING, "No mapped fields for " +
                    this);
            return Collections.emptyList();
        }
        if (!filter.isIncludeEvents()) {
            return Collections.emptyList();
        }
        // The delimiter starts as " WHERE " and becomes " AND " after the first condition, so each
        // condition block can be added or skipped independently.
        String delimiter = " WHERE ";
        StringBuilder whereClause = new StringBuilder();

        // Parameters are added in the same order as their placeholders and bound by position with
        // setObject.
        List<Object> parameters = new LinkedList<Object>();
        if (filterKey != null) {
            whereClause.append(delimiter);

            // if the key value starts with an =, users are querying for an exact value
            boolean startsWithEqual = filterValue != null&& filterValue.length() != 0
                            && filterValue.charAt(0) == '=';

            String operator = (!startsWithEqual) && (filterValue != null && filterValue.length() != 0) ? "LIKE": "=";
            whereClause.append(DBUtil.quoteColumnName(filterKey)).append(" ")
                    .append(operator).append(" ?");
            parameters.add(startsWithEqual ? filterValue.substring(1) : filterValue);
            delimiter = " AND ";
        }


        // if the days in past and days in future has been set for the events collection, set up
        // additional query filters.
        if (syncDaysInPast != null) {
            if (filter == null) {
                filter = new ReportFilter(new HashMap());
            }
            if (filter.getEventTimeRangeStart() == null) {
                java.util.GregorianCalendar cal = new java.util.GregorianCalendar();
                ICalUtil.setTimeToFirstSecondOfDay(cal);
                cal.add(java.util.GregorianCalendar.DAY_OF_YEAR, (syncDaysInPast) * -1);
                filter.setEventTimeRangeStart(cal.getTime());
            }
        }


        // For example with 3 days, the start of today plus 4 days minus one second is the last
        // second of the third day ahead; a client-supplied end is kept.
        if (syncDaysInFuture != null) {
            if (filter == null) {
                filter = new ReportFilter(new HashMap());
            }
            if (filter.getEventTimeRangeEnd() == null) {

                java.util.GregorianCalendar cal = new java.util.GregorianCalendar();
                ICalUtil.setTimeToFirstSecondOfDay(cal);
                cal.add(java.util.GregorianCalendar.DAY_OF_YEAR, syncDaysInFuture + 1);
                cal.add(java.util.GregorianCalendar.SECOND,
                        -1); // want up to 11:59:59 pm on the future date
                filter.setEventTimeRangeEnd(cal.getTime());
            }
        }

        if (filter != null) {

            // Both range ends are compared against the date-start field, so an item counts as in
            // range by its start date alone.
            if (filter.getEventTimeRangeStart() != null) {
                whereClause.append(delimiter);
                whereClause.append(mapping.getDateStartField()).append(" >= ?");
                parameters.add(new java.sql.Date(filter.getEventTimeRangeStart().getTime()));
                delimiter = " AND ";
            }
            if (filter.getEventTimeRangeEnd() != null) {
                whereClause.append(delimiter);
                whereClause.append(mapping.getDateStartField()).append(" <= ?");
                parameters.add(new java.sql.Date(filter.getEventTimeRangeEnd().getTime()));
                delimiter = " AND ";
            }
            if (filter.getModifiedFromMinimum() != null) {
                whereClause.append(delimiter);
                whereClause.append(mapping.getModifiedColumnQuoted()).append(" >= ?");
                parameters.add(filter.getModifiedFromMinimum());
                delimiter = " AND ";
            }

            // A true delete flag binds "1" and a false one binds null to the deleted-field
            // comparison.
            if (filter.getDeleteFlag() != null) {
                whereClause.append(delimiter);
                whereClause.append(mapping.getDeletedField()).append("=?");
                parameters.add(filter.getDeleteFlag() ? "1" : null);
                delimiter = " AND ";
            }

            // A UID match compares against the ics field; any other key is compared as a
            // single-quoted name after escapeColumnName strips quotes, percent signs and
            // backslashes.
            for (Map.Entry<String, String> eachEntry : filter.getEventPropertyTextMatch().entrySet()) {
                if ("UID".equals(eachEntry.getKey())) {
                    whereClause.append(delimiter);
                    whereClause.append(mapping.getIcsField()).append(" = ?");
                    parameters.add(eachEntry.getValue());
                    delimiter = " AND ";
                } else if (filter instanceof ReportFilter) {
                    whereClause.append(delimiter);
                    whereClause.append("'"+escapeColumnName(eachEntry.getKey())+"'").append(" = ?");
                    parameters.add(eachEntry.getValue());
                    delimiter = " AND ";
                }
            }
        }

        // don't show deleted events
        if (mapping.isMapped(EventProperty.DELETED)) {
            // Added after all other conditions using the current delimiter, so it becomes the
            // WHERE clause itself when nothing else was added.
            whereClause.append(delimiter).append(mapping.columnNameQuotedForProperty(EventProperty.DELETED)).append("!=1");
        }

        PreparedStatement ps =
                connection.prepareStatement(
                        EventResource.createEventQuery(whereClause.toString(), mapping, eventTableName));
        // Closing the statement in finally also closes the result set it produced.
        try {
            int i = 1;
            for (Object eachParam : parameters) ps.setObject(i++, eachParam);
            ResultSet resultSet = ps.executeQuery();
            List<com.nortetix.webdav.Resource> result = new LinkedList<com.nortetix.webdav.Resource>();
                while (resultSet.next()) {
                    EventResource eventResource = EventResource.fromResultSet(resultSet, timeZone, mapping, getHref(), eventTableName);
                    // Rows for which EventResource.fromResultSet returns null are dropped from the
                    // result.
                    if (eventResource != null)
                        result.add(eventResource);
                }
                return result;
        } finally {
            ps.close();
        }
    }

    public Collection<com.nortetix.webdav.Resource> _getTodos(ReportFilter filter)
            throws SQLException, IOException {
        if (!supportsTodos()) {
            log.log(Level.WARNING, "Todos not supported by: " + this );
            return Collections.emptyList();
        }
        if (!filter.isIncludeEvents()) {
            return Collections.emptyList();
        }
        String delimiter = " WHERE ";
        StringBuilder whereClause = new StringBuilder();

        List<Object> parameters = new LinkedList<Object>();
        if (todoFilterKey != null) {
            whereClause.append(delimiter);

            // if the key value starts with an =, users are querying for an exact value
            boolean startsWithEqual = todoFilterValue != null&& todoFilterValue.length() != 0
                            && todoFilterValue.charAt(0) == '=';

            String operator = (!startsWithEqual) && (todoFilterValue != null && todoFilterValue.length() != 0) ? "LIKE": "=";
            whereClause.append(DBUtil.quoteColumnName(todoFilterKey)).append(" ")
                    .append(operator).append(" ?");
            parameters.add(startsWithEqual ? todoFilterValue.substring(1) : todoFilterValue);
            delimiter = " AND ";
        }


        // if the days in past and days in future has been set for the events collection, set up
        // additional query filters.
        if (syncDaysInPast != null) {
            if (filter == null) {
                filter = new ReportFilter(new HashMap());
            }
            if (filter.getEventTimeRangeStart() == null) {
                java.util.GregorianCalendar cal = new java.util.GregorianCalendar();
                ICalUtil.setTimeToFirstSecondOfDay(cal);
                cal.add(java.util.GregorianCalendar.DAY_OF_YEAR, (syncDaysInPast) * -1);
                filter.setEventTimeRangeStart(cal.getTime());
            }
        }


        if (syncDaysInFuture != null) {
            if (filter == null) {
                filter = new ReportFilter(new HashMap());
            }
            if (filter.getEventTimeRangeEnd() == null) {

                java.util.GregorianCalendar cal = new java.util.GregorianCalendar();
                ICalUtil.setTimeToFirstSecondOfDay(cal);
                cal.add(java.util.GregorianCalendar.DAY_OF_YEAR, syncDaysInFuture + 1);
                cal.add(java.util.GregorianCalendar.SECOND,
                        -1); // want up to 11:59:59 pm on the future date
                filter.setEventTimeRangeEnd(cal.getTime());
            }
        }

        if (filter != null) {

            if (filter.getEventTimeRangeStart() != null) {
                whereClause.append(delimiter);
                whereClause.append(todoMapping.getDateStartField()).append(" >= ?");
                parameters.add(new java.sql.Date(filter.getEventTimeRangeStart().getTime()));
                delimiter = " AND ";
            }
            if (filter.getEventTimeRangeEnd() != null) {
                whereClause.append(delimiter);
                whereClause.append(todoMapping.getDateStartField()).append(" <= ?");
                parameters.add(new java.sql.Date(filter.getEventTimeRangeEnd().getTime()));
                delimiter = " AND ";
            }
            if (filter.getModifiedFromMinimum() != null) {
                whereClause.append(delimiter);
                whereClause.append(todoMapping.getModifiedColumnQuoted()).append(" >= ?");
                parameters.add(filter.getModifiedFromMinimum());
                delimiter = " AND ";
            }

            if (filter.getDeleteFlag() != null) {
                whereClause.append(delimiter);
                whereClause.append(todoMapping.getDeletedField()).append("=?");
                parameters.add(filter.getDeleteFlag() ? "1" : null);
                delimiter = " AND ";
            }

            for (Map.Entry<String, String> eachEntry : filter.getEventPropertyTextMatch().entrySet()) {
                if ("UID".equals(eachEntry.getKey())) {
                    whereClause.append(delimiter);
                    whereClause.append(todoMapping.getIcsField()).append(" = ?");
                    parameters.add(eachEntry.getValue());
                    delimiter = " AND ";
                } else if (filter instanceof ReportFilter) {
                    whereClause.append(delimiter);
                    whereClause.append("'"+escapeColumnName(eachEntry.getKey())+"'").append(" = ?");
                    parameters.add(eachEntry.getValue());
                    delimiter = " AND ";
                }
            }
        }

        // don't show deleted todos
        if (todoMapping.isMapped(TodoProperty.DELETED)) {
            whereClause.append(delimiter).append(
                    todoMapping.columnNameQuotedForProperty(TodoProperty.DELETED)).append("!=1");
        }

        // The statement is closed in finally, which also closes the result set.
        PreparedStatement ps = connection.prepareStatement(TodoResource
                .createQuery(whereClause.toString(), todoMapping, todoTableName));
        try {
            int i = 1;
            for (Object eachParam : parameters) ps.setObject(i++, eachParam);
            ResultSet resultSet = ps.executeQuery();

            List<com.nortetix.webdav.Resource> result = new LinkedList<com.nortetix.webdav.Resource>();
                while (resultSet.next()) {
                    TodoResource todoResource = TodoResource.fromResultSet(resultSet, timeZone, todoMapping, getHref(), todoTableName);
                    if (todoResource != null)
                        result.add(todoResource);
                }
                return result;
        } finally {
            ps.close();
        }
    }

    /**
     * For example null or "" gives null, "14" gives 14, and "abc" throws NumberFormatException.
     */
    private static Integer intForString(String s) {
        return s == null || s.length() == 0 ? null : Integer.valueOf(s);
    }

    /**
     * Removes single quotes, percent signs and backslashes, for example O'Brien% becomes OBrien,
     * before the key is wrapped in quotes.
     */
    private String escapeColumnName(String key) {
        return key.replaceAll("['%\\\\]","");
    }

    /**
     * The etag is the current time in milliseconds inside double quotes, for example "12345", the
     * same form that timestampForIfMatch parses back into a Timestamp. The child href is the
     * calendar href plus the id plus ".ics", and the new primary key and etag are recorded after
     * the insert.
     */
    EventResource _insertNewEvent(VEventWrapper eventData, String eventId) throws SQLException, IOException {
        String etag = '\"' + String.valueOf(System.currentTimeMillis()) + '\"';
        EventResource event = new EventResource(getHref() + eventId + ".ics", eventId, etag, eventData, null);
        event.insertToDatabase(connection, mapping, filterKey, filterValue, timeZone, eventTableName);
        lastInsertionId = String.valueOf(event.getPkValue());
        lastEtag = event.getEtag();
        return event;
    }



    TodoResource _insertNewTodo(VEventWrapper eventData, String eventId) throws SQLException, IOException {
        String etag = '\"' + String.valueOf(System.currentTimeMillis()) + '\"';
        TodoResource event = new TodoResource(getHref() + eventId + ".ics", eventId, etag, eventData, null);
        event.insertToDatabase(connection, todoMapping, todoFilterKey, todoFilterValue, timeZone, todoTableName);
        lastInsertionId = String.valueOf(event.getPkValue());
        lastEtag = event.getEtag();
        return event;
    }

    /**
     * Implements setting color, displayName
     */
    public void setProperty(boolean write, QName property, Element value, String language)
            throws ActionUnauthorizedException, IllegalRequestException, IOException, AlreadyLockedException {
        // Only colour and display name are handled; other properties fall through without effect,
        // and a call with write false returns before anything changes.
        if (DOMUtil.COLOR.equals(property)) {
            if (!write) return;

            // if write is true, update the calendar color
            color = value.getTextTrim();
            try {
                PreparedStatement ps =
                        connection.prepareStatement("UPDATE " + CONFIG_TABLE_NAME + " set zulu_color=? WHERE " + PK_NAME + "=?");
                try {
                    ps.setString(1, color);
                    ps.setString(2, uuid);
                    int updateCount = ps.executeUpdate();
                    // IllegalRequestException is not a SQLException, so a zero-row update passes
                    // straight through the catch below to the caller.
                    if (updateCount == 0)
                        throw new IllegalRequestException("No records matched update");
                } finally {
                    ps.close();
                }
            } catch (SQLException e) {
                // SQL errors are translated in order: unauthorised, then locked, then any other
                // error as IllegalRequestException.
                if (new FMErrorCodes().isUnauthorizedException(e))
                    throw new ActionUnauthorizedException(e.toString(), e);
                if (new FMErrorCodes().isLockedException(e))
                    throw new AlreadyLockedException();
                throw new IllegalRequestException("Event is locked or could not be written", e);
            }
        } else if (DOMUtil.DISPLAY_NAME.equals(property)) {
            if (!write) return;

            // As with colour, the display name changes in memory first and is then written to the
            // config row.
            setDisplayName(value.getTextTrim());
            try {
                PreparedStatement ps =
                        connection.prepareStatement("UPDATE " + CONFIG_TABLE_NAME + " set zulu_displayName=? WHERE " + PK_NAME + "=?");
                try {
                    ps.setString(1, getDisplayName());
                    ps.setString(2, uuid);
                    int updateCount = ps.executeUpdate();
                    if (updateCount == 0)
                        throw new IllegalRequestException("No records matched update");
                } finally {
                    ps.close();
                }
            } catch (SQLException e) {
                if (new FMErrorCodes().isUnauthorizedException(e))
                    throw new ActionUnauthorizedException(e.toString(), e);
                if (new FMErrorCodes().isLockedException(e))
                    throw new AlreadyLockedException();
                throw new IllegalRequestException("Event is locked or could not be written", e);
            }
        }
    }

    public WriteResult writeEvent(HttpServletRequest request, HttpServletResponse response,
                                  VEventWrapper eventData, String href, String dbName, String tableId,
                                  String eventUuid) throws IllegalRequestException, IOException,
            SQLException, NeedLoginException, ActionUnauthorizedException,
            AlreadyLockedException, PreconditionFailedException {
        try {
            if (eventData.getEvent() != null) {

                EventResource oldEvt = EventResource.lookupByUUID(connection, getHref(),
                        eventUuid, mapping, eventTableName, timeZone);
                if (oldEvt == null) {
                    // A new item takes its UUID from the request path, not from the eventUuid
                    // argument.
                    String uuid = DBUtil.eventUUIDForHref(request.getPathInfo());
                    EventResource newEvent = _insertNewEvent(eventData, uuid);

                    lastEtag = newEvent.getEtag();
                    lastInsertionId = String.valueOf(newEvent.getPkValue());
                    return new WriteResult(false, lastEtag, newEvent);
                }

                // Each update gets a new millisecond etag, so an If-Match based on the old etag no
                // longer matches afterwards.
                String etag = '\"' + String.valueOf(System.currentTimeMillis()) + '\"';
                EventResource evt = new EventResource(href, eventUuid, etag, eventData, oldEvt.getPkValue());
                evt.updateToDatabase(connection, mapping, request, filterKey, filterValue, timeZone,
                        eventTableName);
                lastEtag = evt.getEtag();
                return new WriteResult(true, lastEtag, evt);

            } else if (eventData.getTodo() != null) {

                // check if this is a new todo
                TodoResource oldEvt = TodoResource.lookupByUUID(connection, getHref(),
                        eventUuid, todoMapping, todoTableName, timeZone);
                if (oldEvt == null) {
                    String uuid = DBUtil.eventUUIDForHref(request.getPathInfo());
                    TodoResource newEvent = _insertNewTodo(eventData, uuid);

                    lastEtag = newEvent.getEtag();
                    lastInsertionId = String.valueOf(newEvent.getPkValue());
                    return new WriteResult(false, lastEtag, newEvent);
                }

                String etag = '\"' + String.valueOf(System.currentTimeMillis()) + '\"';
                TodoResource evt = new TodoResource(href, eventUuid, etag, eventData, oldEvt.getPkValue());

                evt.updateToDatabase(connection, todoMapping, request, todoFilterKey, todoFilterValue, timeZone,
                        todoTableName);
                lastEtag = evt.getEtag();
                return new WriteResult(true, lastEtag, evt);

            } else {
                throw new IllegalRequestException("No events or todos found in request: " + eventData.getCalendar().toString() );
            }
        } catch (SQLException e) {
            // An unauthorised error becomes NeedLoginException when the request has no
            // Authorization header, so the client is asked to log in, and
            // ActionUnauthorizedException otherwise; locked rows become AlreadyLockedException and
            // other errors are rethrown.
            FMErrorCodes errorCodes = new FMErrorCodes();
            if (errorCodes.isUnauthorizedException(e)) {
                if (request.getHeader("Authorization") == null)
                    throw new NeedLoginException("Zulu");
                throw new ActionUnauthorizedException(e);
            }
            if (errorCodes.isLockedException(e))
                throw new AlreadyLockedException();
            throw e;
        }
    }


    public WriteResult writeTodo(HttpServletRequest request, HttpServletResponse response,
                                  VEventWrapper eventData, String href, String dbName, String tableId,
                                  String eventUuid) throws IllegalRequestException, IOException,
            SQLException, NeedLoginException, ActionUnauthorizedException,
            AlreadyLockedException, PreconditionFailedException {
        try {

                TodoResource oldEvt = TodoResource.lookupByUUID(connection, getHref(),
                        eventUuid, todoMapping, todoTableName, timeZone);
                if (oldEvt == null) {
                    String uuid = DBUtil.eventUUIDForHref(request.getPathInfo());
                    EventResource newEvent = _insertNewEvent(eventData, uuid);

                    lastEtag = newEvent.getEtag();
                    lastInsertionId = String.valueOf(newEvent.getPkValue());
                    return new WriteResult(false, null, newEvent);
                }

                String etag = '\"' + String.valueOf(System.currentTimeMillis()) + '\"';
                EventResource evt = new EventResource(href, eventUuid, etag, eventData, oldEvt.getPkValue());
                evt.updateToDatabase(connection, mapping, request, filterKey, filterValue, timeZone,
                        eventTableName);
                lastEtag = evt.getEtag();
                return new WriteResult(true, null, evt);
        } catch (SQLException e) {
            FMErrorCodes errorCodes = new FMErrorCodes();
            if (errorCodes.isUnauthorizedException(e)) {
                if (request.getHeader("Authorization") == null)
                    throw new NeedLoginException("Zulu");
                throw new ActionUnauthorizedException(e);
            }
            if (errorCodes.isLockedException(e))
                throw new AlreadyLockedException();
            throw e;
        }
    }

    /**
     * Finds the item by UUID, runs a pre-delete lookup that may replace pk, then either sets the
     * deleted flag or deletes the row, optionally only if its modified time matches If-Match.
     */
    public void deleteEvent(@Nullable HttpServletRequest request, @Nullable String pk, @Nullable String uuid, Connection connection) throws PreconditionFailedException, NeedLoginException, ActionUnauthorizedException, AlreadyLockedException, SQLException {

        try {
            Timestamp ifMatchTimestamp = null;
            if (request != null) {
                // A valid If-Match becomes an extra condition on the modified column, so the
                // delete only applies to an unchanged row.
                ifMatchTimestamp = timestampForIfMatch(request.getHeader("If-Match"));
            }
            // find the event or todo to delete
            Resource toBeDeleted = null;
            try {
                if ( supportsEvents() )
                    toBeDeleted = EventResource.lookupByUUID(connection, getHref(), uuid, mapping, eventTableName, timeZone);
                if ( toBeDeleted == null && supportsTodos() )
                    toBeDeleted = TodoResource.lookupByUUID(connection, getHref(), uuid, todoMapping, todoTableName, timeZone);
            } catch (IOException e) {
                throw new SQLException(e);
            }

            // Returning quietly makes deleting an item that is already gone succeed.
            if (toBeDeleted == null) {
                // event already gone
                return;
            }
            boolean hasPk = pk != null;

            String pkColumnNameQuoted;
            String uuidColumnNameQuoted;
            String eventToDelete;
            String ifMatchWhereClause;
            String getEventTableNameQuoted;
            String callBackPreDelete;
            if (toBeDeleted instanceof  EventResource) {
                pkColumnNameQuoted = mapping.getIdColumnQuoted();
                uuidColumnNameQuoted = mapping.getUUIDColumnQuoted();
                // eventToDelete is only used in exception messages.
                if ( hasPk ) eventToDelete = pkColumnNameQuoted + "=" + pk;
                else eventToDelete = uuidColumnNameQuoted + "=" + uuid;
                ifMatchWhereClause = ifMatchTimestamp != null ?
                        " AND " + getMapping().getModifiedColumnQuoted() + "=? " : "";

                getEventTableNameQuoted = DBUtil.quoteTableName(eventTableName);
                callBackPreDelete = CALLBACK_PRE_DELETE;
            } else {
                pkColumnNameQuoted = todoMapping.getIdColumnQuoted();
                uuidColumnNameQuoted = todoMapping.getUUIDColumnQuoted();
                if ( hasPk ) eventToDelete = pkColumnNameQuoted + "=" + pk;
                else eventToDelete = uuidColumnNameQuoted + "=" + uuid;
                ifMatchWhereClause = ifMatchTimestamp != null ?
                        " AND " + getTodoMapping().getModifiedColumnQuoted() + "=? " : "";

                getEventTableNameQuoted = DBUtil.quoteTableName(todoTableName);
                callBackPreDelete = CALLBACK_PRE_DELETE_TODO;
            }

            // The SELECT carries the callback script name as a "-script LIKE ?" condition. On
            // success pk becomes the row's key and the If-Match condition is dropped, since this
            // query already applied it. Every failure here, including a
            // PreconditionFailedException for no matching row, is caught and logged, and the
            // original pk and If-Match clause then go on to the delete.
            try {
                // run the pre-delete callback script and look up the primary key;
                // failures here are only logged
                String sql = null;
                if ( hasPk ) {
                    sql = "SELECT " + pkColumnNameQuoted + " FROM " + getEventTableNameQuoted + " WHERE "
                            + pkColumnNameQuoted + "=? AND -script LIKE ?"
                            + ifMatchWhereClause;
                    log.log(Level.INFO, sql + " ; id=" + pk + ", ifmatchtimestamp=" + ifMatchTimestamp);
                } else {
                    sql = "SELECT " + pkColumnNameQuoted + " FROM " + getEventTableNameQuoted + " WHERE "
                            + uuidColumnNameQuoted + "=? AND -script LIKE ?"
                            + ifMatchWhereClause;
                    log.log(Level.INFO, sql + " ; uuid=" + uuid + ", ifmatchtimestamp=" + ifMatchTimestamp);
                }

                PreparedStatement script = connection.prepareStatement(sql);
                try {
                    if ( hasPk ) script.setString(1, pk);
                    else script.setString(1, uuid);
                    script.setString(2, callBackPreDelete);
                    // The timestamp is bound only when the clause was added, keeping placeholder
                    // positions in step with the SQL.
                    if (ifMatchWhereClause.length() > 0)
                        script.setTimestamp(3, ifMatchTimestamp);
                    ResultSet rs = script.executeQuery();
                    if (!rs.next()) {
                        throw new PreconditionFailedException("Failed to delete " + eventToDelete + ", no rows were updated");
                    }
                    pk = rs.getString(1);
                    hasPk = true;
                    ifMatchWhereClause = "";
                } finally {
                    script.close();
                }
            } catch (Throwable e) {
                log.log(Level.SEVERE, "Could not execute pre-delete callback script", e);
            }

            // When the event mapping maps DELETED, the row is kept and its flag set to 1, which
            // the list queries then filter out.
            if (getMapping().isMapped(EventProperty.DELETED)) {
                String sql = "UPDATE " + getEventTableNameQuoted + " SET " +
                        getMapping().columnNameQuotedForProperty(EventProperty.DELETED) + "=1 WHERE " +
                        pkColumnNameQuoted + "=? " + ifMatchWhereClause;
                PreparedStatement ps = connection.prepareStatement(sql);
                try {
                    ps.setString(1, pk);
                    if (ifMatchWhereClause.length() > 0)
                        ps.setTimestamp(2, ifMatchTimestamp);
                    log.log(Level.INFO, sql + " ; id=" + pk + ", ifmatchtimestamp=" + ifMatchTimestamp);
                    int updateCount = ps.executeUpdate();
                    // Zero updated rows, for example because the If-Match timestamp no longer
                    // matches, is reported as a failed precondition.
                    if (updateCount == 0) {
                        throw new PreconditionFailedException("Failed to delete " + eventToDelete + ", no rows were updated");
                    }
                } finally {
                    DBUtil.closeQuietly(ps);
                }
            } else {
                // Without a deleted flag the row is removed; zero deleted rows is a failed
                // precondition, while more than one is only logged.
                String sql = "DELETE FROM " + getEventTableNameQuoted + " WHERE " + pkColumnNameQuoted + "=? " + ifMatchWhereClause;
                int deleteCount;
                PreparedStatement ps = connection.prepareStatement(sql);
                try {
                    ps.setString(1, pk);
                    if (ifMatchWhereClause.length() > 0)
                        ps.setTimestamp(2, ifMatchTimestamp);
                    log.log(Level.INFO, sql + " ; id=" + pk + ", ifmatchtimestamp=" + ifMatchTimestamp);
                    deleteCount = ps.executeUpdate();

                } finally {
                    DBUtil.closeQuietly(ps);
                }
                if (deleteCount == 0) {
                    throw new PreconditionFailedException("Failed to delete " + eventToDelete + ", no rows were updated");
                }

                if (deleteCount > 1) {
                    log.log(Level.SEVERE, "Delete query affected " + deleteCount + " rows");
                }
            }

        } catch (SQLException e) {
            // Same translation as writeEvent: unauthorised becomes a login request or an
            // authorisation error depending on the Authorization header, locked becomes
            // AlreadyLockedException, anything else is rethrown.
            FMErrorCodes errorCodes = new FMErrorCodes();
            if (errorCodes.isUnauthorizedException(e)) {
                if (request.getHeader("Authorization") == null)
                    throw new NeedLoginException("Zulu");
                throw new ActionUnauthorizedException(e);
            }
            if (errorCodes.isLockedException(e))
                throw new AlreadyLockedException();
            throw e;
        }

    }

    /**
     * Ensures that the filter query can be done against a field from this DB, and
     * that the modified date field has a value in every row. If either is not
     * true, throws an IllegalStateException describing the issue.
     *
     * @throws SQLException if any other kind of SQL error occurs
     */
    public void validate() throws SQLException {
        // Both checks run on one Statement, and the statement is closed in finally whichever check
        // fails.
        Statement stmt = connection.createStatement();
        try {
            // Only whether this query runs matters; its rows are never read, so it fails when the
            // filter column cannot be selected from the event table.
            if (filterKey != null)
                stmt.executeQuery("SELECT " +
                        DBUtil.quoteColumnName(filterKey) + " FROM " +
                        DBUtil.quoteTableName(eventTableName));

            // sanity check all rows to make sure they have a modification date set
            String sql = "SELECT " + mapping.getIdColumnQuoted() + " FROM " +
                    DBUtil.quoteTableName(eventTableName) + " WHERE " +
                    mapping.getModifiedColumnQuoted() + "is null";
            ResultSet rs = stmt.executeQuery(sql);
            // Any row returned means at least one record lacks a modified timestamp, which is
            // reported as IllegalStateException.
            if (rs.next()) {
                throw new IllegalStateException("One or more fields has an empty value for " +
                        getMapping().getModifiedColumnQuoted() + ". This must contain a modification timestamp for every record.");
            }
        } catch (SQLException e) {
            // filemaker specific error codes
            if (e.getErrorCode() == 102) {
                throw new IllegalStateException("There is a calendar event filter based on the field '" +
                        filterKey + "', but this field is not on the layout '" +
                        eventTableName + "'. You must add the field to this layout in order to search by it.");

            } else throw e;
        } finally {
            stmt.close();
        }
    }

    /**
     * Converts an if-match value directly into a sql Timestamp.
     *
     * @param ifMatch The If-Match header, in quotes
     * @return A timestamp representing that
     */
    public static Timestamp timestampForIfMatch(String ifMatch) {
        if (ifMatch == null || ifMatch.length() < 2) return null;

        // If-Match values are in quotes
        String noQuotes = ifMatch.substring(1, ifMatch.length() - 1);
        try {
            long millis = Long.parseLong(noQuotes);
            return new Timestamp(millis);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public SyncAccount getSyncAccount() {
        return syncAccount;
    }


    public String getColor() {
        return color;
    }

    /**
     * Changes only the in-memory colour; setProperty is the path that also writes it to the config
     * table.
     */
    public void setColor(String color) {
        this.color = color;
    }

    public String getId() {
        return uuid;
    }

    /**
     * Called by fromResultSet with the config row's record id, which readProperties publishes as
     * the calendar order.
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
