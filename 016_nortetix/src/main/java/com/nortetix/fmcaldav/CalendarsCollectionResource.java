/*
 * Presents one database's calendars as a WebDAV collection. PROPFIND answers point the principal
 * URL, calendar home set and current user principal all at this collection's own href. getChildren
 * queries the ZuluCalendarList table for rows matching the database name, turns each row into an
 * EventsCollectionResource, drops invalid ones and caps the rest at the registration's license
 * limit. The remaining getters give fixed batch sizes and identifiers derived from the connection
 * and the registration.
 */
package com.nortetix.fmcaldav;

import com.nortetix.servlet.ServletUtil;
import com.nortetix.servlet.UnsupportedAuthenticationException;
import com.nortetix.webdav.CollectionResource;
import com.nortetix.webdav.PropFind;
import com.nortetix.webdav.Resource;
import com.nortetix.webdav.ResourceAdaptor;
import com.nortetix.webdav.WebDAV;
import com.nortetix.zulu.shared.CalDAVRegistration;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.jdom.Content;
import org.jdom.Element;

public class CalendarsCollectionResource extends ResourceAdaptor implements CollectionResource {
    private static final Logger log = Logger.getLogger(CalendarsCollectionResource.class.getName());

    /**
     * Bound as the query parameter in getChildren, so only calendar rows for this database are
     * returned.
     */
    private String databaseName;
    /**
     * Shared with every child built in getChildren; this class opens and closes only statements on
     * it, never the connection itself.
     */
    private Connection connection;

    /**
     * Supplies the calendar count limit and the company name used in getClientId.
     */
    private CalDAVRegistration registration;

    /**
     * Handed to each EventsCollectionResource created from a row.
     */
    private TimeZone defaultTimeZone;

    public CalendarsCollectionResource(Connection connection, String href, String databaseName,
            CalDAVRegistration registration, TimeZone defaultTimeZone) {
        super(href, databaseName);
        this.databaseName = databaseName;
        this.connection = connection;
        this.registration = registration;
        this.defaultTimeZone = defaultTimeZone;

    }

    @Override
    public void readProperties(PropFind propFind, PropFind.FindResponse response, HttpServletRequest request) throws IOException {
        super.readProperties(propFind, response, request);
        {
            // The same href element is used for both properties; the clone is needed because a
            // JDOM element can belong to only one parent.
            Element thisHrefElement = WebDAV.createElement(WebDAV.HREF).addContent(getHref());
            response.add(WebDAV.PRINCIPAL_URL, thisHrefElement);
            response.add(DOMUtil.CALENDAR_HOME_SET, (Content) thisHrefElement.clone());
        }

        Element currentUserHrefElement = WebDAV.createElement(WebDAV.HREF).addContent(getHref());
        response.add(WebDAV.CURRENT_USER_PRINCIPAL, currentUserHrefElement);

        if (propFind.isQuerying(DOMUtil.CALENDAR_USER_ADDRESS_SET)) {
            try {

                ServletUtil.credentialsForRequest(request, null, null).getUsername();
            } catch (UnsupportedAuthenticationException e) {
                log.log(Level.WARNING, "Can not extract user credentials from request: " + e.toString(), e);
            }

        }
    }

    public Object getDatabaseTag() {
        return "ZuluCalendarList";
    }

    /**
     * Reads the user from the JDBC connection metadata and wraps any SQLException in an unchecked
     * exception.
     */
    public String getUsername() {
        try {
            return connection.getMetaData().getUserName();
        } catch (SQLException e) {
            throw new RuntimeException("Could not get username", e);
        }
    }

    @Override
    public Date getLastModified() {
        // Returns the time of the call, so the collection reports a new modification time on every
        // request.
        return new Date(System.currentTimeMillis());
    }

    public Map<String, Resource> getChildren(HttpServletRequest request, Collection<QName> properties)
            throws IOException {
        try {
            // Table and column names go through DBUtil quoting, while the database name is bound
            // as a parameter; rows come back oldest first by creation date.
            String sql = "SELECT * FROM " + DBUtil.quoteTableName("ZuluCalendarList") + " WHERE " + DBUtil.quoteColumnName("zulu_databaseName") + "=? ORDER BY zulu_dateCreated";
            PreparedStatement ps = connection.prepareStatement(sql);
            try {
                ps.setString(1, databaseName);
                ResultSet resultSet = ps.executeQuery();

                // Insertion order is kept, so children are listed in creation order and the oldest
                // calendars are the ones kept under the limit.
                Map<String, Resource> result = new LinkedHashMap<>();

                // Example with limit 3 and rows A (invalid), B, C, D, E: A is skipped without
                // counting, B, C and D are kept, and E is excluded with a warning.
                int limit = registration.getLicenseLimit();
                while (resultSet.next()) {
                    EventsCollectionResource calendarData = EventsCollectionResource.fromResultSet(resultSet, true, defaultTimeZone, this);

                    if ( !calendarData.isValid() ) {
                        log.log(Level.WARNING, "Skipping invalid calendar: " + calendarData.getDisplayName() + " because neither the events nor todos are configured correctly." );

                    } else if ( result.size() < limit) {
                        result.put(calendarData.getHref(), calendarData);
                    } else {
                        log.log(Level.WARNING, "Excluding calendar due to " + limit + " calendar limit: " + calendarData.getDisplayName());
                    }
                }

                return result;

            } finally {
                // Closing the statement also closes its ResultSet under JDBC rules, on both the
                // normal and the exception path.
                DBUtil.closeQuietly(ps);
            }

        } catch (SQLException e) {
            // The SQLException is kept as the cause so the IOException required by the interface
            // still carries the database error.
            IOException ioe = new IOException("Could not retrieve children for calendar " + getDisplayName() + "; " + e.getMessage());
            ioe.initCause(e);
            throw ioe;
        }
    }

    public boolean isTimeZoneAware() {
        return false;
    }

    public String getName() {
        return "GoogleCalendarList" + hashCode();
    }

    /**
     * Inserts are batched up to 10 items; updates, change notifications, deletes and sync-object
     * fetches up to 100.
     */
    public int getMaxBatchInsertSize() {
        return 10;
    }

    public int getMaxBatchUpdateSize() {
        return 100;
    }

    public int getMaxBatchNotifyChangeSize() {
        return 100;
    }

    public int getMaxBatchDeleteSize() {
        return 100;
    }

    public int getMaxGetSyncObjectsSize() {
        return 100;
    }

    /**
     * Built from the registration's company name, so every instance under the same registration
     * reports the same client id.
     */
    public String getClientId() {
        return "Calendar_" + registration.getCompanyName();
    }

    public boolean isUUID() {
        return true;
    }

}
