/*
 * Exposes the calendars of the configured Google account as table names and maps their display
 * names to calendar ids. Calendars are fetched page by page from the Google Calendar API and
 * cached in a static list shared by every instance. getTableNames and getCalendarIds refill the
 * list when it is null or empty, and clearCalendarCache makes the next call fetch again. Display
 * names are made unique before caching, and table details come from GoogleEventNode.schema rather
 * than from Google.
 */
package com.nortetix.google;

import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.CalendarList;
import com.google.api.services.calendar.model.CalendarListEntry;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.ServerInfo;
import com.nortetix.mirror.model.DatabaseInfo;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.shared.Retry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Nullable;

public class GoogleCalendarInfo extends ServerInfo {

    private static final Logger log = Logger.getLogger(GoogleCalendarInfo.class.getName());
    private final GoogleProperties properties;
    /**
     * Static, so the cache outlives each instance and is shared by all of them, whichever account
     * their properties hold; only clearCalendarCache or a refill replaces it.
     */
    private static List<CalendarListEntry> googleCalendars;

    public GoogleCalendarInfo(GoogleProperties properties) {
        this.properties = properties;
    }

    /**
     * Details are looked up by table name in GoogleEventNode.schema, not fetched from the Google
     * API.
     */
    private TableInfo _getTableDetail(String tableName) {
        return GoogleEventNode.schema.get(tableName);
    }

    public String getName() {
        return properties.getName();
    }

    public static void clearCalendarCache() {
        log.info("Busting Google Calendar Cache");
        googleCalendars = null;
    }

    /**
     * Requires an account in properties. The service is built from that account's tokens, and a
     * failure there is logged and wrapped as a MirrorSyncException.
     */
    private void populateGoogleCalendars() throws MirrorSyncException {
        log.info("GoogleCalendarInfo populating Google Calendar cache");
        GoogleOAuth auth = GoogleOAuth.getSharedInstance();
        if (properties.getAccount() == null) throw new MirrorSyncException("Google Account not instantiated, exiting");
        GoogleTokenStore accessTokens = properties.getAccount().getAccessTokens();
        Calendar calendarService;
        try {
            calendarService = auth.getServiceFromAccessTokens(accessTokens);
        } catch (IOException e) {
            String msg = "An exception occurred while trying to fetch the calendar service for populating Google calendars";
            log.log(Level.WARNING, msg, e);
            throw new MirrorSyncException(msg, e);
        }
        // The cache is replaced by a new empty list before paging starts and is filled as each
        // page arrives.
        googleCalendars = new ArrayList<>();
        String pageToken = null;
        do {
            // Grab a calendar list batch by batch using API
            String pageTokenTemp = pageToken;
            CalendarList list;
            try {
                // Perform the call, or retry if appropriate
                list = new Retry().doTask(3, 1000, IOException.class, (whichAttempt, maxAttempts) -> calendarService.calendarList()
                        .list().setPageToken(pageTokenTemp).setShowDeleted(false).setShowHidden(false).execute());
            } catch (NullPointerException e) {
                // Paging stops here, and the calendars gathered so far stay as the cache.
                log.log(Level.WARNING, "NPE thrown while listing calendars from google. This is probably because the user is reconfiguring their account.", e);
                break;
            } catch (IOException e) {
                log.log(Level.WARNING, "An exception occurred while trying to get a list of calendar names from Google", e);
                throw new MirrorSyncException("An exception occurred while trying to get a list of calendar names from Google");
            }
            // Save database names and update page token
            List<CalendarListEntry> cals = list.getItems();
            // Drops any calendar whose summary is exactly the holidays name below; the literal is
            // the receiver of equals, so a null summary is kept rather than throwing.
            googleCalendars.addAll(cals.stream().filter(cal -> !"Holidays in United States".equals(cal.getSummary())).toList());
            // A null next-page token ends the loop.
            pageToken = list.getNextPageToken();
        }
        while (pageToken != null);

        // Apply a primary-key style hack, and apply an increment to remove any duplicate printable googleCalendars.
        Map<String, Integer> summaryCount = new HashMap<>(googleCalendars.size());
        // Renames repeats by order of appearance: three calendars named Work become Work, Work (2)
        // and Work (3). The summary is set on the cached entries themselves, and the unique names
        // keep Collectors.toMap in getCalendarIds from failing on duplicate keys.
        googleCalendars = googleCalendars.stream().peek(cal -> {
            String summary = cal.getSummary();
            if (summaryCount.containsKey(summary)) {
                summaryCount.put(summary, summaryCount.get(summary) + 1); // increment
                summary += " (" + summaryCount.get(summary) + ")";
            } else {
                summaryCount.put(summary, 1);
            }
            cal.setSummary(summary);
        }).collect(Collectors.toList());
    }

    public List<String> getTableNames() throws MirrorSyncException {
        log.info("Called getTableNames() on GoogleCalendarInfo");
        // An empty list triggers a refetch just as null does, so an account with no calendars is
        // queried again on every call.
        if (googleCalendars == null || googleCalendars.isEmpty()) {
            log.info("No cached Google calendars found, populating cache.");
            populateGoogleCalendars();
        }
        return googleCalendars.stream().map(CalendarListEntry::getSummary).toList();
    }

    public Map<String, String> getCalendarIds() throws MirrorSyncException {
        log.info("Called getCalendarIds() on GoogleCalendarInfo, fetching list of Google Calendars.");
        if (googleCalendars == null || googleCalendars.isEmpty()) {
            log.info("No cached Google calendars found, populating cache.");
            populateGoogleCalendars();
        }
        // Keys are the de-duplicated summaries, so each cached calendar gets its own entry.
        return googleCalendars.stream().collect(Collectors.toMap(CalendarListEntry::getSummary, CalendarListEntry::getId));
    }

    public List<TableInfo> getTableDetails(Collection<String> whichTables) {
        // One entry per requested name, in the iteration order of whichTables.
        ArrayList<TableInfo> result = new ArrayList<>(whichTables.size());
        for (String eachTable : whichTables) {
            result.add(_getTableDetail(eachTable));
        }
        return result;
    }

    @Nullable
    public DatabaseProperties getDatabaseProperties() {
        return properties;
    }

    @Override
    public List<DatabaseInfo> getDatabaseNames() {
        throw new AbstractMethodError("This feature has not been implemented yet.");
    }

    @Override
    public List<String> getSchemaNames() {
        throw new AbstractMethodError("This feature has not been implemented yet.");
    }

    @Override
    public MirrorSyncDatabase createDatabase() {
        // The cast holds because the properties field is declared as GoogleProperties.
        return new GoogleDatabase((GoogleProperties) getDatabaseProperties());
    }

    public Map<String, Set<ForeignKeyInfo>> autoDetectForeignKeys(List<TableConfig> tableConfigs, List<TableInfo> tableInfos, String configurationName) {
        // No foreign keys are reported; the result is always an empty map.
        return Collections.emptyMap();
    }
}
