package com.nortetix.mirror.config.server;
import com.nortetix.infrastructure.Platform;
import com.nortetix.io.IOUtils;
import com.nortetix.io.RecursiveDirectoryScanner;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.Device;
import com.nortetix.mirror.model.LicenseInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.ExceptionUtils;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.Database;
import com.nortetix.sync.HsqlJoinStore;
import com.nortetix.sync.SyncStoreException;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

public class SyncServer {
    private static final Logger log = Logger.getLogger(SyncServer.class.getName());

    // Directory for data specific to this service instance. Sync data goes in the Configurations directory under it
    private final File dataDir;

    // Directory holding the database of devices that have synced
    private final File deviceDataDir;

    protected final LicenseChecker licenseChecker;

    private final ConfigurationData configurations = new ConfigurationData(this);

    /**
     * Every open and close of the device database in dataDirOverall() happens while holding this
     * lock.
     */
    private final Object overallDataLock = new Object();

    private File dataDirOverall() {
        return deviceDataDir;
    }

    /**
     * The directory name is the hub type plus "_" plus the hub's sync store identifier. When the
     * hub reports no identifier, the configuration id is used instead. Opens a hub connection on
     * every call. Throws IllegalStateException when there are no hub properties.
     */
    public File dataDirForConfig(MirrorConfig mirrorConfig) {
        DatabaseProperties hubProperties = mirrorConfig.getHubDatabaseProperties();
        if (hubProperties == null) {
            throw new IllegalStateException("This configuration does not have any hub properties: " + mirrorConfig);
        }

        String syncJoinIdentifier;
        try (Database db = DatabaseFactory.createDatabase(hubProperties, false)) {
            syncJoinIdentifier = db.getSyncStoreIdentifier();
        }

        if (syncJoinIdentifier == null) {
            syncJoinIdentifier = mirrorConfig.getId().toString();
        } else {
            syncJoinIdentifier = hubProperties.getType().toString() + "_" + syncJoinIdentifier;
        }

        // Every platform other than Linux gets the replacement. Afterwards no "://" is left in the
        // name, so both candidate directories below are the same file.
        if (!Platform.isLin()) {
            // Colons cannot appear in Windows file names
            syncJoinIdentifier = syncJoinIdentifier.replace(":",  "$");
        }

        // Use the directory name that includes the protocol only if it exists and the one without it doesn't.
        File resultWithProtocol = new File(dataDir, syncJoinIdentifier);

        File resultWithoutProtocol = new File(dataDir, StringUtils.textAfter(syncJoinIdentifier, "://").orElse(syncJoinIdentifier));
        // When both directories exist, or neither does, the name without the protocol wins, so new
        // data goes there.
        if (resultWithProtocol.exists() && !resultWithoutProtocol.exists()) {
            return resultWithProtocol;
        } else {
            return resultWithoutProtocol;
        }
    }


    /**
     * Upgrades the sync data schema step by step, in ascending version order. Each step stores its
     * version as soon as it is done, so a later call skips it. Also creates SyncClient,
     * MirrorSyncSettings and SyncPassword when they are missing.
     */
    private void checkSyncClientSchema(Statement stmt) throws SQLException {
        try {
            int schemaVersion = 0;
            try {
                // If the table does not exist, SQLException will be thrown and we will know we are at version 0
                ResultSet rs = stmt.executeQuery("SELECT schemaVersion FROM MirrorSyncSettings");
                rs.next();
                schemaVersion = rs.getInt(1);
                log.config("Checking client schema; schemaVersion is " + schemaVersion);
                rs.close();

                if (schemaVersion < 2) {
                    stmt.executeUpdate("ALTER TABLE SyncClient ADD COLUMN deletionDate BIGINT");
                    stmt.executeUpdate("ALTER TABLE SyncClient ADD COLUMN previousTimestamp BIGINT");
                    stmt.executeUpdate("ALTER TABLE SyncClient ADD COLUMN previousChecksum VARCHAR(32)");
                    stmt.executeUpdate("UPDATE MirrorSyncSettings SET schemaVersion=2");
                }
                if (schemaVersion < 4) {
                    stmt.executeUpdate("CREATE CACHED TABLE SyncPassword( token CHAR(36) PRIMARY KEY, databaseId INT, encryptedPassword VARCHAR(100) )");
                    stmt.executeUpdate("UPDATE MirrorSyncSettings SET schemaVersion=4");
                }
                if (schemaVersion < 5) {
                    stmt.executeUpdate("ALTER TABLE SyncClient ADD COLUMN initialSyncOnServer BOOLEAN DEFAULT false NOT NULL");
                    stmt.executeUpdate("UPDATE MirrorSyncSettings SET schemaVersion=5");
                }


            } catch (SQLException e) {
                // Only error code -5501 is treated as the tables being missing. Any other failure
                // propagates before anything is created.
                if (e.getErrorCode() != -5501) {
                    throw e;
                }
                // The table does not exist at all; create it.
                log.info("SyncClient table does not exist; creating.");
                stmt.execute("CREATE CACHED TABLE SyncClient( clientId INTEGER GENERATED BY DEFAULT AS IDENTITY (START WITH 2, INCREMENT BY 1) PRIMARY KEY, timestamp BIGINT NOT NULL, previousTimestamp BIGINT, checksum VARCHAR(32), previousChecksum VARCHAR(32), device_id INT NOT NULL, clone BOOLEAN NOT NULL, initialSyncOnServer BOOLEAN NOT NULL, deletionDate BIGINT, description VARCHAR(255) )");
                stmt.execute("CREATE CACHED TABLE MirrorSyncSettings( schemaVersion INT )");
                stmt.executeUpdate("CREATE CACHED TABLE SyncPassword( token CHAR(36) PRIMARY KEY, databaseId INT, encryptedPassword VARCHAR(100) )");
                stmt.executeUpdate("INSERT INTO MirrorSyncSettings(schemaVersion) VALUES(5)");
                log.info("SyncClient was created successfully");
            }

            // This step and the later ones also run right after the tables are freshly created,
            // because the local schemaVersion is still 0 there even though 5 was stored. Steps 2
            // to 5 are skipped on that path, since the new tables already include their columns.
            if (schemaVersion < 6) {
                // Cache tables for configurations and table information
                stmt.executeUpdate("CREATE CACHED TABLE ConfigCache( id INTEGER GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY, CachedTableConfigs BLOB, configurationUUID CHAR(36), databaseId VARCHAR(100) )");
                stmt.executeUpdate("CREATE INDEX configCacheLookup on ConfigCache(configurationUUID, databaseId)");
                stmt.executeUpdate("CREATE CACHED TABLE TableCache( id INTEGER GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY, TableInfoSerialized BLOB, configurationUUID CHAR(36), databaseId VARCHAR(100), tableName VARCHAR(100), modHash VARCHAR(100) )");
                stmt.executeUpdate("CREATE INDEX tableCacheLookup on TableCache(configurationUUID, databaseId, tableName)");
                stmt.executeUpdate("UPDATE MirrorSyncSettings SET schemaVersion=6");
            }

            // Any SQLException from these two creates is swallowed, not only a duplicate. The
            // version is set to 7 either way.
            if (schemaVersion < 7) {
                try {
                    stmt.executeUpdate("CREATE CACHED TABLE ConfigCache2( id INTEGER GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY, CachedHubTableConfigs BLOB, CachedSpokeTableConfigs BLOB, configurationUUID CHAR(36), databaseId VARCHAR(100) )");
                } catch (SQLException e) {
                    // Ignore; already there
                }
                try {
                    stmt.executeUpdate("CREATE INDEX configCacheLookup2 on ConfigCache2(configurationUUID, databaseId)");
                } catch (SQLException e) {
                    // Ignore; already there
                }
                stmt.executeUpdate("UPDATE MirrorSyncSettings SET schemaVersion=7");
            }

            if (schemaVersion < 8) {
                stmt.executeUpdate("ALTER TABLE SyncClient ADD COLUMN initialSyncToken VARCHAR(40)");
                stmt.executeUpdate("UPDATE MirrorSyncSettings SET schemaVersion=8");
            }
        } finally {
            // Commits even when a step throws, so work done before the failure is kept.
            stmt.getConnection().commit();
        }
    }

    public void clearConfigurationCaches(MirrorConfig config) throws SQLException {
        File dataFile = dataDirForConfig(config);
        // Each DELETE is tried on its own, so one missing cache table does not stop the others.
        Connection connection = HsqlJoinStore.openConnection(dataFile, "mirrorsync", "(15) Clear configuration caches");
        try (Statement stmt = connection.createStatement()) {
            try {
                stmt.executeUpdate("DELETE FROM ConfigCache");
            } catch (SQLException throwables) {
                log.log(Level.WARNING, "DELETE FROM ConfigCache failed", throwables);
            }
            try {
                stmt.executeUpdate("DELETE FROM ConfigCache2");
            } catch (SQLException throwables) {
                log.log(Level.WARNING, "DELETE FROM ConfigCache2 failed", throwables);
            }
            try {
                stmt.executeUpdate("DELETE FROM TableCache");
            } catch (SQLException throwables) {
                log.log(Level.WARNING, "DELETE FROM TableCache failed", throwables);
            }
        } finally {
            HsqlJoinStore.closeConnection(connection, HsqlJoinStore.ShutdownMode.noCheckpoint, "(15) Clear configuration caches", null);
        }
    }

    /**
     * Device ids start at 1. NetworkIdentifier links to Device only by device_id and has indexes
     * on both columns.
     */
    private void createDeviceSchema(Connection connection) throws SQLException {
        log.info("Device table does not exist; creating.");
        try (Statement stmt = connection.createStatement()) {
            stmt.execute("CREATE CACHED TABLE Device( id INTEGER GENERATED BY DEFAULT AS IDENTITY (START WITH 1, INCREMENT BY 1) PRIMARY KEY, firstSyncTimestamp BIGINT NOT NULL, lastSyncTimestamp BIGINT NOT NULL, lastIpAddress VARCHAR(42), name VARCHAR(100), type VARCHAR(64) )");
            stmt.execute("CREATE CACHED TABLE NetworkIdentifier( device_id INTEGER NOT NULL, networkIdentifier VARCHAR(40) NOT NULL )");
            stmt.execute("CREATE INDEX networkIdentifier on NetworkIdentifier(NetworkIdentifier)");
            stmt.execute("CREATE INDEX fk_device_id on NetworkIdentifier(device_id)");
        }
    }

    public LicenseInfo getLicenseInfo(boolean immediateRefresh, boolean includeDeviceDetails) throws SQLException, IOException {
        List<Device> deviceList = new LinkedList<>();

        synchronized (overallDataLock) {
            Connection connOverall;
            try {
                connOverall = HsqlJoinStore.openConnection(dataDirOverall(), "mirrorsync", "(8) get license info");
                try (PreparedStatement statement = connOverall.prepareStatement("SELECT id, name, firstSyncTimestamp, lastSyncTimestamp, lastIpAddress, type FROM Device");
                     ResultSet rs = statement.executeQuery()) {
                    while (rs.next()) {
                        // n is advanced before each read because JDBC columns start at 1. The
                        // reads must stay in the same order as the SELECT list.
                        int n = 0;
                        n++;
                        int id = rs.getInt(n);
                        n++;
                        String name = rs.getString(n);
                        n++;
                        long firstSyncTimestamp = rs.getLong(n);
                        n++;
                        long lastSyncTimestamp = rs.getLong(n);
                        n++;
                        String lastIpAddress = rs.getString(n);
                        n++;
                        String type = rs.getString(n);

                        Device device = new Device(id, name, firstSyncTimestamp, lastSyncTimestamp, lastIpAddress, type);
                        deviceList.add(device);
                    }
                } catch (SQLException e) {
                    // A missing Device table is not an error here. The device list just stays
                    // empty.
                    if (e.getErrorCode() != -5501) {
                        throw e;
                    }
                } finally {
                    HsqlJoinStore.closeConnection(connOverall, HsqlJoinStore.ShutdownMode.noCheckpoint, "(8) get license info", null);
                }
            } catch (SQLException e) {
                Throwable rootCause = ExceptionUtils.getRootCause(e);
                // Only an EOF root cause or a position-0 IO error counts as a damaged device
                // database. In that case the method goes on with an empty device list instead of
                // throwing.
                if (rootCause instanceof EOFException || e.toString().contains("IO error: position 0")) {
                    File[] filesToDelete = {
                            new File(dataDirOverall(), "mirrorsync.properties"),
                            new File(dataDirOverall(), "mirrorsync.data"),
                            new File(dataDirOverall(), "mirrorsync.script")
                    };

                    // The device database could not be opened, so get the damaged files out of the way.
                    // Move them to a specific tmp directory; if that fails, delete them.
                    try {
                        // The folder is wiped first, so only the most recent set of damaged files
                        // is kept.
                        File damagedFolder = new File(System.getProperty("java.io.tmpdir"), "mirrorsync_damaged");
                        if (damagedFolder.exists()) {
                            IOUtils.deleteRecursive(damagedFolder);
                        }
                        IOUtils.ensureDirectoryIsReady(damagedFolder);

                        for (File file : filesToDelete) {
                            IOUtils.moveFile(file, new File(damagedFolder, file.getName()));
                        }
                    } catch (IOException e1) {
                        // Files that were already moved no longer exist and are skipped. Only the
                        // ones left behind are deleted.
                        for (File file : filesToDelete) {
                            if (file.exists()) {
                                if (!file.delete()) {
                                    log.warning("Could not delete damaged sync file at " + file);
                                }
                            }
                        }
                    }
                } else {
                    throw e;
                }
            }
        }

        // These stay 0 when includeDeviceDetails is false, and they are reported that way.
        long totalAuditSize = 0;
        long totalSyncSize = 0;
        long allRowCount = 0;

        if (includeDeviceDetails) {
            File auditDir = new File(dataDir, "AuditLog");
            if (auditDir.exists()) {
                RecursiveDirectoryScanner scanner = new RecursiveDirectoryScanner(auditDir, null);
                while (scanner.hasNext()) {
                    File file = scanner.next();

                    if (file.isFile()) {
                        totalAuditSize += file.length();
                    }
                }
            }

            File configsDir = new File(dataDir, "Configurations");

            // Get the number of rows and files on this device as well, for each device
            long[][] deviceData = new long[deviceList.size()][2];

            Set<UUID> uuids = getConfigurations().stream().map(MirrorConfig::getId).collect(Collectors.toSet());

            for (UUID uuid : uuids) {
                File configDirectory = new File(configsDir, uuid.toString());

                // Configurations without a mirrorsync.data file are left out of both the size
                // total and the row counts.
                if (!configDirectory.exists() || !new File(configDirectory, "mirrorsync.data").exists()) {
                    continue;
                }

                RecursiveDirectoryScanner scanner = new RecursiveDirectoryScanner(configDirectory, null);

                while (scanner.hasNext()) {
                    File file = scanner.next();

                    if (file.isFile()) {
                        totalSyncSize += file.length();
                    }
                }

                Connection configConnection = HsqlJoinStore.openConnection(configDirectory, "mirrorsync", "(9) get size of syncdata");
                try (Statement stmt = configConnection.createStatement()) {
                    // Count all entries in SyncState
                    ResultSet allRowCountRs = stmt.executeQuery("SELECT COUNT(*) FROM SyncState");
                    allRowCountRs.next();
                    // Summed over all configurations. The same total is later set on every device.
                    allRowCount += allRowCountRs.getLong(1);
                    allRowCountRs.close();

                    int n = 0;
                    for(Device device: deviceList) {
                        // Only SyncClient rows without a deletionDate are counted.
                        String sql = "SELECT clientId FROM SyncClient WHERE device_id=" + device.getId() + " AND deletionDate IS NULL";
                        ResultSet clientTokenRs = null;

                        // There will likely be syncjoins that don't have a SyncClient table. That's okay; just skip them in that case.
                        try (ResultSet rs = stmt.executeQuery(sql)){
                            clientTokenRs = rs;
                            while (clientTokenRs.next()) {
                                deviceData[n][1]++;
                                int clientId = clientTokenRs.getInt(1);

                                // The underscore is escaped because a bare "_" in LIKE matches any
                                // one character. With clientId 12 the pattern matches spokeName
                                // "12_a" but not "123_a"; unescaped it would match both.
                                sql = "SELECT joinId FROM SyncJoin WHERE spokeName LIKE '" + clientId + "\\_%' ESCAPE '\\'";
                                try (ResultSet syncJoinRs = stmt.executeQuery(sql)){
                                    while (syncJoinRs.next()) {
                                        int joinId = syncJoinRs.getInt(1);
                                        ResultSet rowCountRs = stmt.executeQuery("SELECT COUNT(*) FROM SyncState WHERE joinId=" + joinId);
                                        rowCountRs.next();
                                        long rowCount = rowCountRs.getLong(1);
                                        deviceData[n][0] += rowCount;
                                        rowCountRs.close();
                                    }
                                }
                            }
                        } catch (SQLException e) {
                            log.log(Level.WARNING, "Could not get SyncClient count. This is normal when accessing very old sync data, before this table existed. SQL: " + sql, e);
                        }
                        // Advanced outside the try, so the index stays aligned with deviceList
                        // even when a device's queries fail.
                        n++;
                    }

                } catch (SQLException e) {
                    throw e;
                } finally {
                    HsqlJoinStore.closeConnection(configConnection, HsqlJoinStore.ShutdownMode.noCheckpoint, "(9) get size of syncdata", null);
                }
            }
            //now save row and file count for each device to the appropriate device obj
            int n = 0;
            for (Device device : deviceList){
                device.setTotalSize(totalSyncSize);
                device.setAllRowCount(allRowCount);
                device.setRowCount(deviceData[n][0]);
                device.setFileCount(deviceData[n][1]);
                n++;
            }

        }

        LicenseInfo result = licenseChecker.getLicenseInfo(deviceList, immediateRefresh);
        result.setSyncDataSize(totalSyncSize);
        result.setAuditLogSize(totalAuditSize);

        return result;
    }

    // This will remove all SyncJoins for the passed devices, and then delete each device entirely from the sync store
    LicenseInfo removeDevices(List<Integer> deviceIds) throws SQLException, SyncStoreException {
        String message = "removeDevices called with device list: " + deviceIds;
        log.warning(message);
        DebugTimer dt = new DebugTimer(message);
        try {
            File configsDir = new File(dataDir, "Configurations");

            // Old, obsolete or damaged configurations fail to open; they are logged and skipped.
            Collection<MirrorConfig> configurations = getConfigurations();
            for (MirrorConfig config : configurations) {
                log.info("Removing SyncJoins from configuration " + config.toString() + " for device list: " + deviceIds);
                try {
                    File configDirectory = new File(configsDir, config.getId().toString());


                    Connection configConnection = HsqlJoinStore.openConnection(configDirectory, "mirrorsync", "(10) remove SyncJoins for device");
                    try (Statement stmt = configConnection.createStatement()) {
                        // Runs first so that SyncClient and its deletionDate column exist before
                        // the queries below use them.
                        checkSyncClientSchema(stmt);

                        for (Integer deviceId : deviceIds) {
                            String sql = "SELECT clientId FROM SyncClient WHERE device_id=" + deviceId + " AND deletionDate IS NULL";
                            log.info(sql);
                            ResultSet clientTokenRs;
                            Integer clientId = null;

                            // There will likely be syncjoins that don't have a SyncClient table. That's okay; just skip changing them in that case.
                            try {
                                clientTokenRs = stmt.executeQuery(sql);
                            } catch (SQLException e) {
                                log.log(Level.WARNING, "Could not retrieve clientId; some older syncjoins may not have a SyncClient table.", e);
                                continue;
                            }

                            try {
                                while (clientTokenRs.next()) {
                                    clientId = clientTokenRs.getInt(1);

                                    sql = "SELECT joinId, hubName, spokeName FROM SyncJoin WHERE spokeName LIKE '" + clientId + "\\_%' ESCAPE '\\'";
                                    log.info(sql);
                                    try (ResultSet syncJoinRs = stmt.executeQuery(sql)) {
                                        while (syncJoinRs.next()) {
                                            int joinId = syncJoinRs.getInt(1);

                                            log.info("Deleting SyncJoin with id " + joinId);
                                            stmt.executeUpdate("DELETE FROM SyncJoin WHERE joinId=" + joinId);
                                        }
                                    }
                                }
                            } finally {
                                clientTokenRs.close();
                            }

                            // Stays null only when the device has no live SyncClient row in this
                            // configuration.
                            if (clientId == null) {
                                log.info("No SyncClient records exist for deviceId " + deviceId + " in configuration " + config + ". This is normal and just means that the device was not used with this configuration.");
                                continue;
                            }

                            // Mark all SyncClient rows of this device as deleted.
                            dt.markTime("Deleting rows from SyncClient for deviceId " + deviceId);
                            try {
                                // Stamps every row of the device with the current time, including
                                // rows that already had a deletionDate.
                                sql = "UPDATE SyncClient SET deletionDate=" + System.currentTimeMillis() + " WHERE device_id=" + deviceId;
                                log.info(sql);
                                int rowCount = stmt.executeUpdate(sql);
                                dt.markTime("Finished deleting " + rowCount + " rows");
                            } catch (SQLException e) {
                                log.log(Level.WARNING, "Could not delete rows from SyncClient. Some old SyncData files may not have a SyncClient.", e);
                            }
                        }
                    } finally {
                        dt.markTime("Closing connection for " + config.getName() + " and compacting database");
                        // Closed with a checkpoint after deleting, while read-only paths close
                        // with noCheckpoint.
                        HsqlJoinStore.closeConnection(configConnection, HsqlJoinStore.ShutdownMode.checkpoint, "(10) remove SyncJoins for device", null);
                    }
                } catch (SQLException e) {
                    log.log(Level.WARNING, "Could not open HSQL database to remove sync joins. This could be because of an old / obsolete damaged configuration, will skip and proceed with other configurations", e);
                }

            }

            for (int deviceId : deviceIds) {
                dt.markTime("Removing device " + deviceId);
                // The lock and the connection are taken again for each device, so other device
                // database users can run between removals.
                synchronized (overallDataLock) {
                    Connection connOverall = HsqlJoinStore.openConnection(dataDirOverall(), "mirrorsync", "(11) remove device");
                    try {
                        PreparedStatement statement = connOverall.prepareStatement("DELETE FROM Device WHERE id=?");
                        statement.setInt(1, deviceId);
                        statement.executeUpdate();
                        statement.close();

                        // NetworkIdentifier has no foreign key to Device, so its rows must be
                        // deleted separately.
                        statement = connOverall.prepareStatement("DELETE FROM NetworkIdentifier WHERE device_id=?");
                        statement.setInt(1, deviceId);
                        statement.executeUpdate();
                        statement.close();
                    } finally {
                        dt.markTime("Closing overall connection and compacting database");
                        HsqlJoinStore.closeConnection(connOverall, HsqlJoinStore.ShutdownMode.checkpoint, "(11) remove device", null);
                    }
                }
            }

            try {
                return getLicenseInfo(false, false);
            } catch (IOException e) {
                // IOException is wrapped because this method declares only SQLException and
                // SyncStoreException.
                throw new RuntimeException(e);
            } finally {
                log.info("Finished removeDevices()");
            }
        } finally {
            dt.stop();
        }
    }
}
