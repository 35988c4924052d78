package com.nortetix.fmcaldav;

import com.nortetix.core.AppSettings;
import com.nortetix.data.Credentials;
import com.nortetix.io.IOUtils;
import com.nortetix.servlet.ServletUtil;
import com.nortetix.servlet.UnsupportedAuthenticationException;
import com.nortetix.webdav.ActionUnauthorizedException;
import com.nortetix.webdav.AlreadyLockedException;
import com.nortetix.webdav.BadRequestException;
import com.nortetix.webdav.CollectionResource;
import com.nortetix.webdav.IllegalRequestException;
import com.nortetix.webdav.NeedLoginException;
import com.nortetix.webdav.NoSuchParentException;
import com.nortetix.webdav.NoSuchResourceException;
import com.nortetix.webdav.PlainResource;
import com.nortetix.webdav.PreconditionFailedException;
import com.nortetix.webdav.PropFind;
import com.nortetix.webdav.PropPatch;
import com.nortetix.webdav.Report;
import com.nortetix.webdav.Resource;
import com.nortetix.webdav.ResourceAdaptor;
import com.nortetix.webdav.ResourceExistsException;
import com.nortetix.webdav.ResourceManager;
import com.nortetix.webdav.ResourceManagerCOPYorMOVE;
import com.nortetix.webdav.ResourceManagerDELETE;
import com.nortetix.webdav.ResourceManagerPUT;
import com.nortetix.webdav.UnsupportedMethodException;
import com.nortetix.webdav.WriteResult;
import com.nortetix.zulu.shared.CalDAVRegistration;
import com.nortetix.zulu.shared.ICalUtil;
import com.nortetix.zulu.shared.VEventWrapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import net.fortuna.ical4j.data.ParserException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A single instance can serve many requests because it holds no per-request fields; each call
 * builds its own ParsedHref and opens its own connections.
 */
public class CalDAVResourceManager implements ResourceManager, ResourceManagerCOPYorMOVE,
        ResourceManagerDELETE, ResourceManagerPUT {

    /**
     * Shared by all instances; connection URLs and usernames are logged at CONFIG level, and
     * failed iCalendar parses at WARNING.
     */
    private static final Logger log = Logger.getLogger(CalDAVResourceManager.class.getName());

    /**
     * Read once when the class loads, falling back to "0.00" when the setting is absent; it is
     * only used in the constructor's log line.
     */
    public static final String VERSION = AppSettings.getSharedInstance().getProperty("zulu.version", "0.00");

    /**
     * Supplies the database host, the SSL flag, the default credentials and the default time zone
     * used when building resources.
     */
    private final Config config;

    public CalDAVResourceManager(Config config) {
        this.config = config;
        log.info("Instantiating CalDAVResourceManager for Zulu version " + VERSION);

    }

    /**
     * Nothing is prepared per request, because every operation opens its own connection through
     * getConnection when it needs one.
     */
    @Override
    public void setup(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {

        // No current intialization to be performed
    }

    @Override
    public void tearDown(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) {
        // no op.
    }

    enum ResourceType {
        CalendarsCollection,
        EventsCollection,
        Event
    }

    /**
     * Splits a request href into database, calendar and event parts and precomputes the hrefs used
     * as lookup keys. Its constructor must run before any database work, because the database name
     * decides which connection is opened.
     */
    private class ParsedHref {
        public String path;
        public String dbName;
        public String calendarId;
        public String eventId;
        public String hrefBase;    // first two path segments
        public String dbHref;      // hrefBase plus the database name, with trailing slash
        /**
         * The raw, undecoded calendar segment with a trailing slash. It is compared against the
         * child hrefs of the calendar list, and it stays null when the href has no calendar
         * segment.
         */
        private String calendarHref;
        private ResourceType resourceType;

        public ParsedHref(String href, HttpServletRequest request) throws IllegalRequestException {
            // The leading slash is removed before splitting, so "/dav/zulu/MyDB/cal1/abc.ics"
            // gives ["dav","zulu","MyDB","cal1","abc.ics"]. A trailing slash adds no empty piece,
            // because split drops trailing empty strings.
            String[] hrefPieces = href.substring(1).split("/");
            // The first two segments are always discarded. The href must therefore have at least
            // two segments before the database name, or the array size computed here is negative.
            String[] pieces = new String[hrefPieces.length-2];
            System.arraycopy(hrefPieces, 2, pieces, 0, pieces.length);

            // Fewer than one or more than three remaining segments fall outside every
            // ResourceType, so the href is rejected.
            if (pieces.length < 1 || pieces.length > 3) {
                throw new IllegalRequestException("Invalid zulu URL: " + href);
            }

            if (pieces.length == 1) resourceType = ResourceType.CalendarsCollection;
            else if (pieces.length == 2) resourceType = ResourceType.EventsCollection;
            else resourceType = ResourceType.Event;

            try {
                // Only the database name is URL-decoded. The calendar and event segments are kept
                // in their raw form so that they still match hrefs built from the same raw pieces.
                dbName = URLDecoder.decode(pieces[0], "utf-8");
            } catch (UnsupportedEncodingException e) {
                // utf-8 should be supported
                throw new RuntimeException(e);
            }
            if (pieces.length > 1) {
                calendarId = pieces[1];
            }
            if (pieces.length > 2) {
                // The extension check ignores case, so "ABC.ICS" is accepted and yields eventId
                // "ABC". The last four characters are cut off whatever their case.
                if (!(pieces[2].toLowerCase().endsWith(".ics"))) {
                    throw new IllegalRequestException("Invalid zulu URL: " + href);
                }
                // trim the ".ics" extension
                eventId = pieces[2].substring(0, pieces[2].length()-4);
            }

            // With the example href this gives hrefBase "/dav/zulu" and dbHref "/dav/zulu/MyDB/",
            // still using the undecoded database segment.
            hrefBase = String.format("/%s", String.join("/", Arrays.copyOfRange(hrefPieces, 0, 2)));
            dbHref = String.format("/%s/", String.join("/", Arrays.copyOfRange(hrefPieces, 0, 3)));
            // With the example href calendarHref becomes "/dav/zulu/MyDB/cal1/".
            if (calendarId != null)
                calendarHref = String.format("/%s/", String.join("/", Arrays.copyOfRange(hrefPieces, 0, 4)));
        }

    }



    @NotNull @Override
    public Resource getResourceHeader(String path, String href, HttpServletRequest request,
                                      HttpServletResponse response, int depth, @Nullable Collection<QName> properties)
            throws IOException, ActionUnauthorizedException, NeedLoginException, NoSuchResourceException,
            IllegalRequestException, BadRequestException, UnsupportedMethodException {


        ParsedHref parsedHref = new ParsedHref(href, request);

        Connection conn;
        try {
            conn = getConnection(request, parsedHref.dbName);
        } catch (SQLException e) {
            // A driver error code of 212 is reported as NeedLoginException. Authorization failures
            // have already been turned into ActionUnauthorizedException by getConnection, and any
            // other SQL failure is wrapped in an IOException.
            if (e.getErrorCode() == 212) {
                throw new NeedLoginException("Zulu");
            }
            IOException ioe = new IOException("Could not establish connection to database");
            ioe.initCause(e);
            throw ioe;
        }

        CalDAVRegistration registration = CalDAVRegistration.sharedInstance();

        // A calendar list needs no calendar lookup, so it is built here with the full request href
        // rather than dbHref.
        if (parsedHref.resourceType == ResourceType.CalendarsCollection) {
            return new CalendarsCollectionResource(conn, href, parsedHref.dbName, registration, config.getDefaultTimeZone());
        }

        // shared path code for Calendar and Event requests
        EventsCollectionResource whichCalendar = findCalendar(parsedHref, href, request, conn, registration, depth > 0);

        // For a calendar href, findCalendar's result is itself the answer, with its children
        // preloaded only when depth is above zero.
        if (parsedHref.resourceType == ResourceType.EventsCollection) {
            return whichCalendar;
        }

        try {
            EventResource result;

            // It is possible that this eventId refers to a VEvent or a VTodo, but we don't know at this point.
            // If the calendar supports events we query the event table for the eventId, then, if it supports todos,
            // the todo table. If neither finds it, the resource doesn't exist.
            if (whichCalendar.supportsEvents() &&
                    (result = EventResource.lookupByUUID(conn, href, parsedHref.eventId,
                            whichCalendar.getMapping(),
                            whichCalendar.getEventTableName(), config.getDefaultTimeZone()))
                    != null) {
                return result;
            }

            TodoResource result1;

            if (whichCalendar.supportsTodos() &&
                    (result1 = TodoResource.lookupByUUID(conn, href, parsedHref.eventId,
                            whichCalendar.getTodoMapping(),
                            whichCalendar.getTodoTableName(), config.getDefaultTimeZone()))
                    != null) {
                return result1;

            }
            throw new NoSuchResourceException(href);
        } catch (SQLException e) {
            IOException ioe = new IOException("Could not retrieve event information from database");
            ioe.initCause(e);
            throw ioe;
        }
    }

    @Override
    public InputStream getResourceBody(PlainResource plainResource, HttpServletRequest request, HttpServletResponse response) throws IOException {

        if (plainResource instanceof EventResource) {
            return ((EventResource)plainResource).getInputStream(request);
        }
        if (plainResource instanceof TodoResource) {
            return ((TodoResource)plainResource).getInputStream(request);
        }
        throw new AbstractMethodError("getResourceBody is unimplemented for " + plainResource.getClass().getName() + " resource types.");
    }

    @Override
    public WriteResult copyTo(String srcUri, boolean isDir, String srcAbsoluteUri, String destAbsoluteUri,
                               HttpServletRequest request, HttpServletResponse response, int depth, boolean overwrite) throws ActionUnauthorizedException, ResourceExistsException, NoSuchParentException, IOException, NeedLoginException, NoSuchResourceException, UnsupportedMethodException {
        throw new AbstractMethodError("copyto is unimplemented");
    }

    /**
     * The requested property names are not used; the three-argument overload loads the same
     * resources whatever properties were asked for.
     */
    @Override
    public void getResources(Map<String, Resource> map, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, Collection<QName> collection) throws IOException, ActionUnauthorizedException, NeedLoginException {
        getResources(map, httpServletRequest, httpServletResponse);
    }

    @Override
    public List<? extends Resource> getChildren(CollectionResource collectionResource, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse, @Nullable Collection<QName> collection) throws ActionUnauthorizedException, IOException {
        // The children map is keyed by href, and only its values are copied into a new list.
        return new ArrayList<>(collectionResource.getChildren(httpServletRequest, collection).values());
    }

    /**
     * The resource must be a ResourceAdaptor, as every resource built here is assumed to be; the
     * cast fails for any other type.
     */
    @Override
    public void readProperties(Resource resource, PropFind propFind, PropFind.FindResponse findResponse, HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws IOException {
        ((ResourceAdaptor)resource).readProperties(propFind, findResponse, httpServletRequest);
    }

    @Override
    public Collection<? extends Report> getReports(Resource resource) {
        return ((ResourceAdaptor)resource).getReports();
    }

    /**
     * Acts only in the write phase, and each property it accepts is written to the calendar list
     * table with its own connection. The in-memory calendar is updated before the database, so it
     * holds the new value even if the update then fails. The first unsupported property records an
     * error and stops the loop, so any later patches are left untouched.
     */
    @Override
    public void applyPatch(Resource resource, List<PropPatch.Patch> list, boolean writePhase, HttpServletRequest httpServletRequest) throws IOException {
        if (!writePhase) return;

        // we only support updating display name and color
        for (PropPatch.Patch patch : list) {
            if (DOMUtil.COLOR.equals(patch.getProperty()) || DOMUtil.DISPLAY_NAME.equals(patch.getProperty())) {

                String newValue = patch.getValue().getTextTrim();
                // Only a calendar resource can be patched; the cast fails for a calendar list or
                // an item.
                EventsCollectionResource calendar = (EventsCollectionResource) resource;
                String TABLE_NAME = "ZuluCalendarList";

                String updateSql;
                if (DOMUtil.COLOR.equals(patch.getProperty())) {
                    calendar.setColor(newValue);
                    updateSql = "UPDATE " + TABLE_NAME + " set zulu_color=? WHERE zulu_uuid=?";
                } else {
                    calendar.setDisplayName(newValue);
                    updateSql = "UPDATE " + TABLE_NAME + " set zulu_displayName=? WHERE zulu_uuid=?";
                }

                try (PreparedStatement ps = getConnection(httpServletRequest, calendar.getDatabase()).prepareStatement(updateSql)) {
                    ps.setString(1, newValue);
                    ps.setString(2, calendar.getId());
                    int updateCount = ps.executeUpdate();
                    // Zero updated rows means no calendar list row has this calendar's UUID, which
                    // is reported as an error on this patch instead of being thrown.
                    if (updateCount == 0) {
                        patch.setWriteError(new IllegalRequestException("While trying to update property " + patch.getProperty()
                                + ", no Calendar was found with UUID " + calendar.getId()));
                    }
                } catch (SQLException e) {
                    // SQL failures are sorted into an authorization error, a lock error, or a
                    // general request error, and each is recorded on the patch so the remaining
                    // patches still run.
                    if (new FMErrorCodes().isUnauthorizedException(e)) {
                        patch.setWriteError(new ActionUnauthorizedException(e.toString(), e));
                    } else if (new FMErrorCodes().isLockedException(e)) {
                        patch.setWriteError(new AlreadyLockedException());
                    } else {
                        patch.setWriteError(new IllegalRequestException("Connection was authenticated, and record is not locked, but request failed", e));
                    }
                } catch (ActionUnauthorizedException e) {
                    patch.setWriteError(e);
                }

            } else {
                patch.setWriteError(new IllegalRequestException("The patch operation " + patch.getProperty() + " is not supported"));
                break; // stop processing the list
            }
        }

    }

    public void getResources(Map<String, Resource> hrefs, HttpServletRequest request,
                             HttpServletResponse resp) throws IOException, ActionUnauthorizedException, NeedLoginException {
        try {
            String href = request.getRequestURI();
            try {
                ParsedHref parsedHref = new ParsedHref(href, request);
                Connection conn = getConnection(request, parsedHref.dbName);

                EventsCollectionResource
                        calendar = findCalendar(parsedHref, href, request, conn,
                        CalDAVRegistration.sharedInstance(), false);
                if (calendar.supportsEvents()) {
                    calendar.getCalendarEventsForHrefs(hrefs, request, resp, conn);
                }
                if (calendar.supportsTodos()) {
                    calendar.getCalendarTodosForHrefs(hrefs, request, resp, conn);
                }
            } catch (NoSuchResourceException e) {
                // The calendar wasn't found; log it and leave the map as it is
                log.log(Level.WARNING, "Couldn't find the calendar for " + href, e);
            }
        } catch (Exception e) {
            throw new IOException("Could not find calendar associated with this request: " + e.toString(), e);
        }
    }

    /**
     * Builds the calendar list at dbHref, loads its children keyed by href, and returns the one
     * stored under calendarHref. includeEvents additionally loads that calendar's children, which
     * the caller reads from the calendar object. A missing entry is reported as
     * NoSuchResourceException for the full href.
     */
    private EventsCollectionResource findCalendar(ParsedHref parsedHref, String href, HttpServletRequest request, Connection conn, CalDAVRegistration registration, boolean includeEvents) throws ActionUnauthorizedException, IOException, NoSuchResourceException {

        EventsCollectionResource whichCalendar = null;

        // To find the CalendarId, we first open the calendar list
        CalendarsCollectionResource
                calendarsCollection = new CalendarsCollectionResource(conn, parsedHref.dbHref, parsedHref.dbName, registration, config.getDefaultTimeZone());

        // Then we find the calendar that relates to our calendarName
        Map<String, Resource> calendars = calendarsCollection.getChildren(request, null);
        if (calendars.get(parsedHref.calendarHref) != null) {
            whichCalendar = (EventsCollectionResource) calendars.get(parsedHref.calendarHref);
            // Optionally load the calendar's events as well
            if (includeEvents)
                whichCalendar.getChildren(request, null);
        } else {
            // Couldn't find the calendar for this event!
            throw new NoSuchResourceException(href);
        }
        return whichCalendar;
    }

    /**
     * Used by PUT and DELETE, which only accept an item href; any other href is rejected with
     * IllegalRequestException. A missing calendar is reported as NoSuchParentException for the
     * calendar href, so a write into an unknown calendar fails as a missing parent. The connection
     * is opened before the href type is checked.
     */
    private EventsCollectionResource findCalendar(HttpServletRequest request, String href, ParsedHref parsedHref) throws IllegalRequestException, ActionUnauthorizedException, IOException, SQLException, NeedLoginException {
        EventsCollectionResource whichCalendar;
        Connection connection = getConnection(request, parsedHref.dbName);
        if (parsedHref.resourceType != ResourceType.Event) {
            throw new IllegalRequestException("This is not a valid event href: " + href);
        }
        try {
            whichCalendar = findCalendar(parsedHref, href, request, connection, CalDAVRegistration.sharedInstance(), false);
        } catch (NoSuchResourceException e) {
            throw new NoSuchParentException(parsedHref.calendarHref);
        }
        return whichCalendar;
    }

    @Override
    public Collection<? extends String> getExtraDavOptions() {
        // Advertises the CalDAV "calendar-access" capability in the DAV options; no extra HTTP
        // methods are declared.
        return Collections.singletonList("calendar-access");
    }

    @Override
    public Collection<? extends String> getExtraMethods() {
        return null;
    }

    @Override
    public WriteResult moveTo(String srcUri, String srcAbsoluteUri, boolean isDir, String destUri,
                               String destAbsoluteUri, HttpServletRequest request, HttpServletResponse response,
                               boolean overwrite) throws ActionUnauthorizedException, IllegalRequestException, NoSuchParentException, IOException, NeedLoginException, NoSuchResourceException, BadRequestException, AlreadyLockedException, UnsupportedMethodException, PreconditionFailedException {

        CalDAVRegistration registration = CalDAVRegistration.sharedInstance();

        try {
            // Parse source
            ParsedHref parsedHrefSource = new ParsedHref(srcAbsoluteUri, request);

            Connection sourceConnection = getConnection(request, parsedHrefSource.dbName);

            // To find the CalendarId, we first open the calendar list for the Source
            EventsCollectionResource sourceCalendar = findCalendar(parsedHrefSource, srcAbsoluteUri, request, sourceConnection, registration, false);

            // and find the EventResource we want moved

            EventResource sourceEvent = EventResource.lookupByUUID(sourceConnection, parsedHrefSource.calendarHref, parsedHrefSource.eventId, sourceCalendar.getMapping(),
                    sourceCalendar.getEventTableName(), sourceCalendar.getTimeZone());

            // Parse target
            ParsedHref parsedHrefTarget = new ParsedHref(destAbsoluteUri, request);

            // The source connection is reused when the database names match, so no second
            // connection is opened for the target.
            boolean isSameDb = parsedHrefSource.dbName.equals(parsedHrefTarget.dbName);
            Connection targetConnection = isSameDb ? sourceConnection : getConnection(request, parsedHrefTarget.dbName);

            // To find the CalendarId, we first open the calendar list for the target db
            EventsCollectionResource targetCalendar = findCalendar(parsedHrefTarget, destAbsoluteUri, request, targetConnection, registration, false);

            // Event tables are compared by name only, so two calendars in one database that share
            // a table count as the same table.
            boolean isSameTable = sourceCalendar.getEventTableName().equals(targetCalendar.getEventTableName());

            if (isSameDb && isSameTable) {
                // all the stars have aligned, this is an ordinary writeEvent into a new location
                return targetCalendar.writeEvent(request, response, sourceEvent.getEventData(), destAbsoluteUri, parsedHrefTarget.dbName, parsedHrefTarget.calendarId, parsedHrefTarget.eventId);
            }
            // Now we have to delete the old event in sourceCalendar and then write into targetCalendar
            sourceCalendar.deleteEvent(request, null, parsedHrefSource.eventId, sourceConnection);
            return targetCalendar.writeEvent(request, response, sourceEvent.getEventData(), destAbsoluteUri, parsedHrefTarget.dbName, parsedHrefTarget.calendarId, parsedHrefTarget.eventId);

        } catch (SQLException e) {
            IOException ioe = new IOException("Error trying to move event to different calendar: " + e.toString());
            ioe.initCause(e);
            throw ioe;
        }
    }

    /**
     * An extra copy overload that is not part of the interface method above; like it, every call
     * throws AbstractMethodError.
     */
    public boolean copyTo(String srcAbsoluteUri, String destAbsoluteUri, String url, HttpServletRequest request, HttpServletResponse resp, int depth, boolean overwrite) throws ActionUnauthorizedException, ResourceExistsException, NoSuchParentException, IOException, NeedLoginException, NoSuchResourceException, UnsupportedMethodException {
        throw new AbstractMethodError("This feature has not been implemented yet.");
    }

    /**
     * Works from the request URI rather than the resource argument. The href must name an item in
     * an existing calendar, and deletion is delegated to that calendar on a newly opened
     * connection.
     */
    @Override
    public void delete(Resource resource, String url, HttpServletRequest request, HttpServletResponse response) throws ActionUnauthorizedException, IOException, NoSuchResourceException, NeedLoginException, IllegalRequestException, PreconditionFailedException, AlreadyLockedException, BadRequestException {
        String href = request.getRequestURI();
        ParsedHref parsedHref = new ParsedHref(href, request);
        try {
            EventsCollectionResource whichCalendar = findCalendar(request, href, parsedHref);
            whichCalendar.deleteEvent(request, null, parsedHref.eventId, getConnection(request, parsedHref.dbName));
        } catch (SQLException e) {
            IOException ioe = new IOException("Error trying to get calendar or write event: " + e.toString());
            ioe.initCause(e);
            throw ioe;
        }
    }

    /**
     * Stores an uploaded iCalendar body at the request URI. The url argument and writeInt are not
     * used. The body is buffered completely so it can be parsed twice, and the parsed event is
     * passed to the calendar's writeEvent with the database, calendar and event ids from the
     * parsed href.
     */
    @Override
    public WriteResult writeResource(String url, InputStream is, HttpServletRequest request,
                           HttpServletResponse resp, long writeInt
                                    ) throws IllegalRequestException,
            NoSuchParentException, IOException, ActionUnauthorizedException, NeedLoginException,
            BadRequestException, PreconditionFailedException,
            AlreadyLockedException {
        String href = request.getRequestURI();
        ParsedHref parsedHref = new ParsedHref(href, request);
        try {
            EventsCollectionResource whichCalendar = findCalendar(request, href, parsedHref);

            // tee the stream
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Copies the whole upload into memory in chunks of 8192 bytes. The stream is then
            // replaced with one over the buffered bytes, and only that replacement is closed in
            // the finally block.
            IOUtils.writeInputToOutput(is, baos, 8192);
            byte[] bytes = baos.toByteArray();
            is = new ByteArrayInputStream(bytes);

            VEventWrapper eventData;
            try {
                eventData = ICalUtil.icalEventForInputStream(is);
            } catch (ParserException e) {
                // The workaround attempted is to strip the VTIMEZONE data, and see if the iCal data processes
                log.log(Level.WARNING, "Parsing ical data failed, stripping timezone data and trying again");
                // The buffered bytes are decoded with the platform default charset here, and
                // encoded with it again for the retry.
                String iCalData = baos.toString();
                int timezoneStart = iCalData.indexOf("BEGIN:VTIMEZONE");
                int eventStart = iCalData.indexOf("BEGIN:VEVENT");
                // Stripping needs a VTIMEZONE that appears before a VEVENT. A missing VTIMEZONE, a
                // missing VEVENT (index -1), or a VEVENT placed first all mean the data is
                // reported as invalid.
                if (timezoneStart < 0 || eventStart < timezoneStart) {
                    // Nothing to strip, the data is simply invalid
                    throw new IllegalRequestException("Invalid iCal Data: " + iCalData, e);
                }
                // Everything from the first "BEGIN:VTIMEZONE" up to the first "BEGIN:VEVENT" is
                // cut out. For "BEGIN:VCALENDAR…BEGIN:VTIMEZONE…END:VTIMEZONE\nBEGIN:VEVENT…",
                // this keeps the calendar header and everything from the event onward, including
                // any other lines that lay between the two markers.
                iCalData = iCalData.substring(0, timezoneStart) +
                                             iCalData.substring(eventStart, iCalData.length());
                // Retry parsing with the timezone data removed
                try {
                    eventData = ICalUtil.icalEventForInputStream(new ByteArrayInputStream(iCalData.getBytes()));

                } catch (ParserException f) {
                    log.log(Level.WARNING, "Parsing ical data failed after stripping timezone data.");
                    throw new IllegalRequestException("Invalid iCal Data: " + iCalData, f);
                }
            } finally{
                is.close();
            }
            return whichCalendar.writeEvent(request, resp, eventData, href, parsedHref.dbName, parsedHref.calendarId, parsedHref.eventId);

        } catch (SQLException e) {
            IOException ioe = new IOException("Error trying to get calendar or write event: " + e.toString());
            ioe.initCause(e);
            throw ioe;
        }

    }

    public Connection getConnection(Credentials credentials, String databaseName) throws SQLException, ActionUnauthorizedException {
        String host = config.getDbHost();
        if (host == null) {
            host = "localhost";
        }

        String jdbcUrl = String.format("jdbc:fmp360://%s/%s", host, databaseName);
        Properties props = new Properties();
        props.put("user", credentials.getUsername());
        props.put("password", credentials.getPassword());
        // The ssl property is added only when the configuration enables it; otherwise it is left
        // unset rather than set to false.
        if (config.isDbSsl()) {
            props.put("ssl", "true");
        }
        // Only the URL and the username are logged, never the password.
        log.config("Connecting to JDBC URL " + jdbcUrl + " with username " + credentials.getUsername());
        try {
            return DriverManager.getConnection(jdbcUrl, props);
        } catch (SQLException e) {
            // Authorization failures become ActionUnauthorizedException, and every other
            // SQLException is rethrown unchanged for the caller to classify.
            if (new FMErrorCodes().isUnauthorizedException(e)) {
                throw new ActionUnauthorizedException("Unauthorized to access database " + databaseName, e);
            }
            throw e;
        }
    }


    /**
     * Takes the credentials from the request, passing the configured default username and password
     * along. An unsupported authentication scheme is reported as ActionUnauthorizedException.
     */
    public Connection getConnection(HttpServletRequest req, String database) throws SQLException, ActionUnauthorizedException {
        try {
            return getConnection(ServletUtil.credentialsForRequest(req, config.getDefaultUsername(), config.getDefaultPassword()), database);
        } catch (UnsupportedAuthenticationException e) {
            throw new ActionUnauthorizedException("Unsupported authentication method" , e);
        }
    }

    /**
     * The ETag is the modification time in epoch milliseconds inside quotes, so 1234 ms gives
     * "\"1234\"". A null date gives a random quoted value that differs on every call.
     */
    public static String etagForModifiedDate(Date dateModified) {
        if (dateModified == null) {
            return "\"" + Math.random() + "\"";
        } else {
            return "\"" + dateModified.getTime() + "\"";
        }
    }

    /**
     * The local date-time is read as a time in the zone named by the "zulu.timezone" setting, so
     * that setting must hold a valid zone id or ZoneId.of throws. The result is quoted epoch
     * milliseconds, matching the Date overload, and null is handled the same way.
     */
    public static String etagForModifiedDate(LocalDateTime dateModified) {
        if (dateModified == null) {
            return "\"" + Math.random() + "\"";
        } else {
            String zuluTimeZone = AppSettings.getSharedInstance().getProperty("zulu.timezone");
            return "\"" + dateModified.atZone(ZoneId.of(zuluTimeZone)).toInstant().toEpochMilli() + "\"";
        }
    }
}
