/*
 * Connects the mirror framework to Exchange calendars over EWS: each calendar folder acts as a
 * table, and _createConnectedNode serves a table with an ExchangeEventNode. The exchangeService
 * field stays null until one of the establishConnection overloads builds it through
 * ExchangeCalendarInfo.createExchangeService. getTableNames, getCalendarIds and nodes using
 * getExchangeService therefore need a connection first. Calendar names map to EWS folder ids,
 * covering the default calendar, folders listed beneath it and an optional shared-mailbox
 * calendar. The sync bookkeeping methods return null or do nothing.
 */
package com.nortetix.exchange;

import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.ServerInfo;
import com.nortetix.mirror.config.server.UserInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.Node;
import com.nortetix.sync.OperationsSummary;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import microsoft.exchange.webservices.data.core.ExchangeService;
import microsoft.exchange.webservices.data.core.enumeration.property.WellKnownFolderName;
import microsoft.exchange.webservices.data.core.service.folder.CalendarFolder;
import microsoft.exchange.webservices.data.core.service.folder.Folder;
import microsoft.exchange.webservices.data.property.complex.FolderId;
import microsoft.exchange.webservices.data.property.complex.Mailbox;
import microsoft.exchange.webservices.data.search.FindFoldersResults;
import microsoft.exchange.webservices.data.search.FolderView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExchangeDatabase extends MirrorSyncDatabase {

    private static final Logger log = Logger.getLogger(ExchangeDatabase.class.getName());

    /**
     * Package-visible and null until establishConnection runs; each connect call replaces it.
     */
    ExchangeService exchangeService;

    public ExchangeDatabase(ExchangeProperties properties) {
        super(properties);
        try {
            // Forces ExchangeEventNode to load and run its static initialization before any node
            // is created; if the class is missing, construction fails.
            Class.forName(ExchangeEventNode.class.getName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected Node _createConnectedNode(@NotNull MirrorConfig mainConfig, @NotNull TableConfig tableConfig) {
        return new ExchangeEventNode(mainConfig, tableConfig, this);
    }

    @Override
    public boolean isTimeZoneAware() {
        return true;
    }

    @Override
    public Collection<TableInfo> getTableDetails(Collection<String> whichTables) {
        return null;
    }

    @Override
    @NotNull
    public Collection<String> getTableNames() throws DatabaseException {
        log.info("Called getTableNames() on ExchangeCalendarInfo, fetching list of Exchange Calendars.");
        Map<String,String> calendarIds = getCalendarIds();
        // Table names are calendar display names, and the folder ids from the map are discarded
        // here.
        return new ArrayList<>(calendarIds.keySet());
    }

    @Override
    protected void establishConnection( MirrorConfig mainConfig, boolean hub, @Nullable MirrorSyncDatabase hubDatabase,
                                        @NotNull UserInfo userInfo, @Nullable OperationsSummary operationsSummary,
                                        boolean collectData )
            throws DatabaseException {
        // The superclass runs first so the framework state is set before the EWS service is built.
        super.establishConnection(mainConfig, hub, hubDatabase, userInfo, operationsSummary, collectData);
        // The hub flag picks which side's properties to use; they must be ExchangeProperties, or
        // the cast throws ClassCastException.
        ExchangeProperties properties = (ExchangeProperties) (hub ? mainConfig.getHubDatabaseProperties() : mainConfig.getFirstSpokeProperties());
        exchangeService = new ExchangeCalendarInfo(properties).createExchangeService();

    }

    @Override
    public void establishConnection( ServerInfo serverInfo ) throws DatabaseException {
        // Expects the ExchangeCalendarInfo named by ExchangeCalendar.getServerInfoClassName, and
        // builds the service from that info's properties rather than from this database's.
        exchangeService = ((ExchangeCalendarInfo) serverInfo).createExchangeService();
    }

    @Override
    @Nullable
    public String getDatabaseIdentifier() {
        // Null when the properties have no unique id, as with ExchangeProperties built by the
        // no-arg constructor.
        return Optional.ofNullable(getProperties().getUniqueId()).map(UUID::toString).orElse(null);
    }

    @Override
    @Nullable
    public Long getLastSyncCompletion() {
        return null;
    }

    @Override
    @Nullable
    public Long getLastSyncSuccess() {
        return null;
    }

    @Override
    public void setLastSyncSuccess( Long lastSyncSuccess ) {
    }

    @Override
    @Nullable
    public Long getLastSyncWriteTime() {
        return null;
    }

    @Override
    @Nullable
    public String getDatabaseInitialSyncToken() {
        return null;
    }

    public ExchangeService getExchangeService() {
        return exchangeService;
    }

    public Map<String,String> getCalendarIds() throws DatabaseException {
        log.info("Called getCalendarIds() on ExchangeCalendarInfo, fetching list of Exchange Calendars.");
        try {
            // The default calendar is bound and added under its own name, because findFolders
            // lists only folders beneath it.
            CalendarFolder mainFolder = CalendarFolder.bind(exchangeService, WellKnownFolderName.Calendar);
            // A page size of Integer.MAX_VALUE asks for all listed folders in one page.
            FindFoldersResults calendars = exchangeService.findFolders(WellKnownFolderName.Calendar, new FolderView(Integer.MAX_VALUE));
            ArrayList<Folder> childCals = calendars.getFolders();
            // The map is keyed by display name, so when two folders share a name only the one put
            // last survives. The extra slot is for the main calendar.
            Map<String,String> result = new HashMap<>(childCals.size() + 1);
            result.put(mainFolder.getDisplayName(), mainFolder.getId().getUniqueId());
            for (Folder cal : childCals)
                result.put(cal.getDisplayName(), cal.getId().getUniqueId());

            ExchangeProperties exchangeProperties = (ExchangeProperties) getProperties();
            if (exchangeProperties.getAccount().getSharedEmail() != null) {
                try {
                    FolderId id = new FolderId(WellKnownFolderName.Calendar,
                            Mailbox.getMailboxFromString(exchangeProperties.getAccount().getSharedEmail()));
                    CalendarFolder bind = CalendarFolder.bind(exchangeService, id);
                    result.put(bind.getDisplayName() + " <" + exchangeProperties.getAccount().getSharedEmail() + ">", bind.getId().getUniqueId());
                } catch (Exception e) {
                    String msg = "Exception thrown fetching calendar IDs from ExchangeCalendarInfo: " + e.getMessage();
                    log.log(Level.SEVERE, msg);
                    // The outer catch below wraps this again as a DatabaseException and logs it a
                    // second time.
                    throw new MirrorSyncException(msg, e);
                }
            }
            return result;

        } catch (Exception e) {
            String msg = "Exception thrown fetching calendar IDs from ExchangeCalendarInfo: "+e.getMessage();
            log.log(Level.SEVERE, msg);
            // Failures from the EWS calls above reach callers as DatabaseException with the
            // original as cause.
            throw new DatabaseException(msg, e);
        }
    }

}
