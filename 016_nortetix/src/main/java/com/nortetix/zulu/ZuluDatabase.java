/*
 * Adapts the shared SQL mirror-sync database layer to a calendar store reached over JDBC. Creating
 * a node first makes sure the read connection exists through establishConnection. That call also
 * looks up the first hub table's calendar in ZuluCalendarList to load a days-in-past and
 * days-in-future window, which is passed to each FileMakerZuluNode. Settings come from
 * AppSettings: the SSL and JDBC preferences at construction, and the server time zone each time
 * getTimeOffset is called. Many capability questions get fixed answers, such as no batch
 * operations, no stored metadata and a constant identifier.
 */
package com.nortetix.zulu;

import com.nortetix.core.AppSettings;
import com.nortetix.mirror.config.NoSuchTableException;
import com.nortetix.mirror.config.server.MirrorSyncSqlDatabase;
import com.nortetix.mirror.config.server.ServerInfo;
import com.nortetix.mirror.config.server.UserInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.Node;
import com.nortetix.zulu.shared.ZuluTableConfig;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ZuluDatabase extends MirrorSyncSqlDatabase
{

    private static final Logger log;
    private final ZuluFileMakerServerInfo serverInfo;
    private PreparedStatement callServer;
    /**
     * Duration in milliseconds of the last connection setup done in establishConnection.
     */
    private long timeOffset;
    private boolean useJdbcIfAvailable;
    /**
     * Date window read from the calendar row; both stay 0 until a matching row has been found.
     */
    private int daysInPast;
    private int daysInFuture;
    private String tableName;
    protected String databaseIdentifier;
    protected Long lastSyncWrite;
    protected Long lastSyncComplete;
    private Long lastSyncSuccess;
    @Nullable
    private Connection jdbcConnection;
    private String identifierQuoteString;

    public ZuluDatabase(SqlProperties properties)
    {
        super(properties);
        // Boolean.valueOf gives true only for "true" in any letter case; a missing property means
        // false.
        useJdbcIfAvailable = Boolean.valueOf(AppSettings.getSharedInstance().getProperty("useJdbcIfAvailable"));
        lastSyncWrite = null;
        lastSyncComplete = null;
        lastSyncSuccess = null;
        identifierQuoteString = "\"";
        String ssl = AppSettings.getSharedInstance().getProperty("jdbc.ssl");
        // The SSL flag goes into the properties before serverInfo is built from them, so the
        // server info sees it; only the exact lowercase "true" enables it.
        properties.setSsl("true".equals(ssl));
        serverInfo = new ZuluFileMakerServerInfo(properties, this);
    }

    @Nullable
    public Connection getJdbcConnection()
    {
        return jdbcConnection;
    }

    public ZuluFileMakerServerInfo getServerInfo()
    {
        return serverInfo;
    }

    protected Node _createConnectedNode(@NotNull MirrorConfig mainConfig, @NotNull TableConfig tableConfig)
        throws IOException, SQLException
    {
        return _createConnectedNode(mainConfig, tableConfig, null);
    }

    /**
     * The window values read during establishConnection go into the node, so that call must come
     * before construction. DatabaseException is wrapped in SQLException to fit the declared
     * exceptions.
     */
    protected Node _createConnectedNode(@NotNull MirrorConfig mainConfig, @NotNull TableConfig tableConfig, UserInfo userInfo)
        throws IOException, SQLException
    {
        tableName = tableConfig.getTableOccurrenceName();
        try
        {
            establishConnection(serverInfo);
        }
        catch(DatabaseException e)
        {
            throw new SQLException(e);
        }
        FileMakerZuluNode result = new FileMakerZuluNode(this, mainConfig, (ZuluTableConfig)tableConfig, daysInPast, daysInFuture);
        result.connect();
        return result;
    }

    /**
     * Reads the current system-zone wall-clock time as the same wall-clock time in the configured
     * zone and returns the difference. Example: with the system on UTC and zulu.timezone
     * America/New_York in winter, 12:00 is taken as 12:00 New York, which is 17:00 UTC, so the
     * offset is now minus (now + 5h), that is -18,000,000 ms. An unknown zone ID makes ZoneId.of
     * throw.
     */
    public long getTimeOffset()
    {
        String tzId = AppSettings.getSharedInstance().getProperty("zulu.timezone");
        if(tzId == null)
        {
            log.info("No timezone specified for FMS, offset will be 0");
            return 0L;
        }
        log.info((new StringBuilder()).append("Calculating time offset for time zone: ").append(tzId).append(", with system time zone: ").append(ZoneId.systemDefault()).toString());
        long epochMilli = System.currentTimeMillis();
        log.info((new StringBuilder()).append("Current utc millis: ").append(epochMilli).toString());
        long convertedEpoch = Instant.ofEpochMilli(epochMilli).atZone(ZoneId.systemDefault()).withZoneSameLocal(ZoneId.of(tzId)).toInstant().toEpochMilli();
        log.info((new StringBuilder()).append("Converted millis: ").append(convertedEpoch).toString());
        long offset = epochMilli - convertedEpoch;
        log.info((new StringBuilder()).append("Time offset calculation: epochMillis - convertedMillis = offset : ").append(epochMilli).append(" - ").append(convertedEpoch).append(" = ").append(offset).toString());
        return offset;
    }

    public void establishConnection(ServerInfo serverInfo)
        throws DatabaseException
    {
        // A connection is opened only when none exists; the calendar query below runs on every
        // call.
        if(getReadConnection() == null)
        {
            long establishConnectionStart = System.currentTimeMillis();
            super.establishConnection(serverInfo);
            long establishConnectionEnd = System.currentTimeMillis();
            timeOffset = establishConnectionEnd - establishConnectionStart;
        }
        // Skipped when there is no mirror config or it has no hub tables; daysInPast and
        // daysInFuture then keep their earlier values.
        if(getMirrorConfig() != null && getMirrorConfig().getHubTables().size() > 0)
            try
            {
                String calendarName = ((ZuluTableConfig)getMirrorConfig().getHubTables().get(0)).getCalendarName();
                // Matches the calendar name with LIKE, so % or _ in the name act as wildcards, and
                // only the first matching row is read. The statement is closed in the finally
                // block after each use.
                callServer = getReadConnection().prepareStatement("SELECT \"zulu_uuid\",\"zulu_showDaysInPast\",\"zulu_showDaysInFuture\" FROM ZuluCalendarList WHERE zulu_displayName LIKE ?");
                try
                {
                    callServer.setString(1, calendarName);
                    ResultSet rs = callServer.executeQuery();
                    try
                    {
                        if(rs.next())
                        {
                            daysInPast = rs.getInt("zulu_showDaysInPast");
                            daysInFuture = rs.getInt("zulu_showDaysInFuture");
                        }
                    }
                    finally
                    {
                        rs.close();
                    }
                }
                finally
                {
                    callServer.close();
                }
            }
            catch(SQLException e)
            {
                // SQL failures in the calendar lookup surface as DatabaseException, as the
                // signature requires.
                throw new DatabaseException(e);
            }
    }

    public boolean isTimeZoneAware()
    {
        return false;
    }

    public List<TableInfo> getTableDetails(Collection<String> whichTables)
        throws DatabaseException, NoSuchTableException
    {
        return null;
    }

    @NotNull
    public Collection<String> getTableNames()
        throws DatabaseException
    {
        // Makes sure a connection exists and refreshes the calendar window before the superclass
        // lists the tables.
        establishConnection(serverInfo);
        Collection tableNames = super.getTableNames();
        return tableNames;
    }

    public void createTimestamp(String columnName, String tableName, boolean modification)
        throws MirrorSyncException
    {
    }

    /**
     * Returns the constant "1", whatever setDatabaseIdentifier has stored.
     */
    public String getDatabaseIdentifier()
    {
        return "1";
    }

    @Nullable
    public Long getLastSyncCompletion()
    {
        // These three sync-time getters return null on every call, whatever setLastSyncSuccess
        // stored.
        return null;
    }

    @Nullable
    public Long getLastSyncWriteTime()
    {
        return null;
    }

    @Nullable
    public Long getLastSyncSuccess()
    {
        return null;
    }

    public void setLastSyncSuccess(Long lastSyncSuccess)
    {
        this.lastSyncSuccess = lastSyncSuccess;
    }

    public String getIdentifierQuoteString()
    {
        return identifierQuoteString;
    }

    public void setIdentifierQuoteString(String identifierQuoteString)
    {
        this.identifierQuoteString = identifierQuoteString;
    }

    public String quoteIdentifier(@NotNull String quoteString, @Nullable TableConfig tableConfig, @Nullable String fieldName, Integer repetition)
    {
        // When a field name is given, the table config is passed on as null; only a call without a
        // field name reaches the superclass with the config.
        return super.quoteIdentifier(quoteString, fieldName != null ? ((TableConfig) (null)) : tableConfig, fieldName, repetition);
    }

    public boolean isBatchInsertSupported()
    {
        // All three batch capability checks report false.
        return false;
    }

    public boolean isBatchInsertSupportedWithGetGeneratedKeys()
    {
        return false;
    }

    public boolean isBatchOperationSupported()
    {
        return false;
    }

    public void setDatabaseIdentifier(String databaseIdentifier)
        throws DatabaseException
    {
        this.databaseIdentifier = databaseIdentifier;
    }

    @Nullable
    Long getCachedRecordCount(String tableName)
    {
        return null;
    }

    public boolean isMetadataStored()
    {
        return false;
    }

    static 
    {
        log = Logger.getLogger(ZuluDatabase.class.getName());
    }
}
