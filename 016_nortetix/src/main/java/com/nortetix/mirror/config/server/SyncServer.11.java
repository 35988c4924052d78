package com.nortetix.mirror.config.server;

import com.nortetix.core.AppSettings;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.data.MultiMap;
import com.nortetix.data.tuple.Pair;
import com.nortetix.exception.CanceledException;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.license.client.Registration;
import com.nortetix.mirror.model.LicenseInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.SyncSchedule;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.HsqlJoinStore;
import com.nortetix.sync.OperationsSummary;
import com.nortetix.sync.SyncStoreException;
import com.nortetix.thread.MyThreadFactory;
import com.nortetix.thread.ThreadUtil;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Serves configurations and their sync data. Each data folder's HSQL connection is cached under
 * its absolute path.
 */
public class SyncServer {
    private static final Logger log = Logger.getLogger(SyncServer.class.getName());
    private final File dataDir;
    protected final LicenseChecker licenseChecker;
    public static class NewDatabaseInfo {
        public Integer databaseId;
        public long timestamp;
    }

    /**
     * This lock guards managingSyncData while configurations load on pool threads.
     */
    private final Object syncServerLock = new Object();
    /**
     * Connections that are kept open, to avoid constantly opening/closing the joinstore.<br>
     * Key is the absolute path of the HSQL connection.
     */
    private Map<String, Connection> hsqlPersistentConnections;

    /**
     * Whether or not the data thread is paused.
     */
    private volatile boolean isPaused = true;
    /**
     * Whether configurations are still being loaded and added at startup.
     */
    private boolean managingSyncData = false;

    /**
     * Older serialized configuration file, converted to the newer format at startup.
     */
    private File serializedData_v5;
    private File serializedData;
    private boolean abortOnStaleClientToken = true;

    /**
     * Checks whether the given database id exists in the SyncClient table. If no connection is given, one is opened
     * (holding a shared sync data lock) and closed again afterwards.
     */
    public boolean isDatabaseIdValid(@Nullable Connection connection, @NotNull MirrorConfig whichConfig, @NotNull String databaseId) throws SQLException {
        boolean closeConnection = false;
        Lock syncDataLock = null;
        if (connection == null) {
            closeConnection = true;
            File dataFile = dataDirForConfig(whichConfig);
            syncDataLock = lockSyncData(dataFile, false, null);
            connection = HsqlJoinStore.openConnection(dataFile, "mirrorsync", "Check databaseId");
        }
        boolean next;
        try (PreparedStatement ps = connection.prepareStatement("SELECT clientId FROM SyncClient WHERE clientId=?")) {
            // The parse runs inside the try, so a non-numeric id, which throws
            // NumberFormatException, still reaches the finally that closes the connection and
            // releases the lock.
            ps.setInt(1, Integer.parseInt(databaseId));
            try (ResultSet rs = ps.executeQuery()) {
                next = rs.next();
            }
        } finally {
            if (closeConnection) {
                try {
                    // The lock is released in the inner finally so it is freed even if closing the
                    // connection throws. syncDataLock is non-null exactly when closeConnection is
                    // true.
                    HsqlJoinStore.closeConnection(connection, HsqlJoinStore.ShutdownMode.noCheckpoint, "Check databaseId", null);
                    connection.close();
                } finally {
                    syncDataLock.unlock();
                }
            }
        }
        return next;
    }

    /**
     * Checks the database's last sync timestamps against the SyncData. When they match, the previous sync is marked
     * as finished in the SyncClient table. If the client token is invalid, a new database id is assigned.
     *
     * @return The timestamp that should be used to determine which operations were completed last sync when running
     * in recovery mode; 0 if recovery mode is forced by the "forceRecoveryMode" setting; null if there's no reason
     * to switch to recovery mode.
     * @throws CanceledException If the sync must be aborted.
     */
    @Nullable
    private Long validateSyncTimestamps(OperationsSummary summary, MirrorSyncDatabase database, HsqlJoinStore joinStore, MirrorConfig syncConfiguration, String deviceDescription,
                                        @Nullable Integer deviceId,
                                        @NotNull Map<String, String> dbIdentifierToInitialSyncToken, @NotNull Date syncDataSchemaCreationDate) throws CanceledException {
        // Callers must set an identifier first, because it keys both the SyncClient lookup and the
        // token map.
        if (database.getDatabaseIdentifier() == null) {
            throw new IllegalStateException("Database identifier is null; that is not allowed in this method. Database: " + database);
        }
        if (!database.isMetadataStored()) {
            // No sync metadata is stored for this database
            return null;
        }

        boolean syncDataIsNewer = false;
        boolean syncDataIsOlder = false;
        @NotNull
        String initialSyncToken = "";
        // These are read once, before the callable, because the anonymous class may only capture
        // effectively final locals.
        @Nullable final Long lastSyncCompletion = database.getLastSyncCompletion();
        @Nullable final Long lastSyncWriteTime = database.getLastSyncWriteTime();
        try {
            boolean checkSyncClientTable;
            try {
                // The parsed value is discarded; only the parse result matters. The id is
                // concatenated into the SQL text below, which is only reached after it has parsed
                // as an Integer.
                Integer.valueOf(database.getDatabaseIdentifier());
                checkSyncClientTable = true;
            } catch (NumberFormatException e) {
                // Not a numeric database id, so there is no SyncClient row to check
                checkSyncClientTable = false;
            }

            if (checkSyncClientTable) {
                Optional<String> initialSyncTokenOpt;
                try {
                    Future<Optional<String>> initialSyncTokenFuture = joinStore.callOnWorkerThread(new Callable<Optional<String>>() {
                        @Override
                        public Optional<String> call() throws InvalidClientToken, AbortException {
                            try {
                                try (Statement stmt = joinStore.getConnection().createStatement()) {
                                    try (ResultSet syncClientQuery = stmt
                                            .executeQuery("SELECT timestamp, previousTimestamp, deletionDate, initialSyncToken FROM SyncClient WHERE clientId=" + database.getDatabaseIdentifier())) {
                                        if (syncClientQuery.next()) {
                                            int n = 0;
                                            long recentSyncDate = syncClientQuery.getLong(++n);
                                            long previousSyncDate = syncClientQuery.getLong(++n);
                                            long deletionDate = syncClientQuery.getLong(++n);
                                            // wasNull() reports on the column read last, so this
                                            // check must come straight after reading deletionDate
                                            // and before the initialSyncToken column is read. Any
                                            // non-null deletionDate aborts the sync.
                                            if (!syncClientQuery.wasNull()) {
                                                throw new DeviceWasDeletedException("The device associated with database id " + database.getDatabaseIdentifier() +
                                                        " was removed from the device list on " + new Date(deletionDate)
                                                        + "; download a fresh copy of the database from the server and then sync.");
                                            }
                                            // A NULL initialSyncToken becomes an empty string, so
                                            // a normal return from this callable always yields a
                                            // present Optional.
                                            Optional<String> result = Optional.ofNullable(syncClientQuery.getString(++n)).or(() -> Optional.of(""));
                                            Date expectedDate = new Date(recentSyncDate);
                                            // If the timestamps given are too old, a different copy of this file did the previous sync.
                                            if (lastSyncCompletion != null && lastSyncCompletion < recentSyncDate) {
                                                Date inputDate = new Date(lastSyncCompletion);
                                                log.log(Level.WARNING,
                                                        (database.isHub() ? "Hub" : "Spoke")
                                                                + " database is older than the associated sync data (databaseId " + database.getDatabaseIdentifier() + "). "
                                                                + "Expected last sync timestamp: " + expectedDate + " / " + expectedDate.getTime()
                                                                + ", date reported by database: " + new Date(lastSyncCompletion) + " / " + lastSyncCompletion);
                                                // If the database's last sync matches the previous sync timestamp, use a more helpful error message.
                                                if (lastSyncCompletion == previousSyncDate) {
                                                    throw new ClientTokenMismatchException(
                                                            "The last sync from " + database.getDescription() +
                                                                    " on " + expectedDate + " did not complete successfully, or else that sync was actually from another copy of this file. "
                                                                    + "Last successful sync from this file was on " + inputDate,
                                                            inputDate,
                                                            expectedDate,
                                                            true);
                                                }
                                                // Every value from syncClientQuery has already been
                                                // read by here. Running another query on the same
                                                // Statement closes the ResultSet that was open on
                                                // it.
                                                try (ResultSet oldestTimestampsRs = stmt.executeQuery("SELECT MIN(timestamp), MIN(previousTimestamp) FROM SyncClient")) {
                                                    oldestTimestampsRs.next();
                                                    // MIN ignores NULLs, and getLong returns 0 for NULL.
                                                    // If every previousTimestamp is NULL,
                                                    // earliestSyncTimestamp becomes 0 and the warning
                                                    // below cannot fire.
                                                    long earliestSyncTimestamp = Math.min(oldestTimestampsRs.getLong(1), oldestTimestampsRs.getLong(2));
                                                    if (lastSyncCompletion < earliestSyncTimestamp) {
                                                        log.warning("Earliest device to ever sync with this server was on " + new Date(earliestSyncTimestamp) + ", "
                                                                + "but this " + (database.isHub() ? "hub" : "spoke") + " file was synced before that on " + new Date(lastSyncCompletion) + ". That means"
                                                                + " the sync data has been reset since this file was synced ( databaseId " + database.getDatabaseIdentifier() + ".");
                                                    }
                                                }
                                                throw new ClientTokenMismatchException(
                                                        "The last time this file was synced was on " + inputDate + ", but a different copy of this file has been synced more recently on " + expectedDate,
                                                        inputDate,
                                                        expectedDate,
                                                        true);
                                            } else {
                                                // This branch is reached when lastSyncCompletion is
                                                // null or not older than the sync data. Equal
                                                // timestamps and null both fall through to the
                                                // clean-finish update below.
                                                if (lastSyncCompletion != null && lastSyncCompletion > recentSyncDate) {
                                                    // The sync data is older than the database, so sync in recovery mode.
                                                    log.log(Level.SEVERE,
                                                            (database.isHub() ? "Hub" : "Spoke")
                                                                    + " sync data is older than the filemaker data (databaseId " + database.getDatabaseIdentifier() + "). "
                                                                    + "Sync data date: " + expectedDate + ", database sync date: " + new Date(lastSyncCompletion));
                                                    Date inputDate = new Date(lastSyncCompletion);

                                                    throw new ClientTokenMismatchException(
                                                            "MirrorSync's internal database is older than the database that it is syncing with; "
                                                                    + "this probably indicates that the MirrorSync data was restored from a backup. "
                                                                    + "Will sync in recovery mode.",
                                                            inputDate,
                                                            expectedDate,
                                                            true);
                                                } else {
                                                    log.config("Previous sync for " + (database.isHub() ? "hub" : "spoke") + " database " + database.getDescription() + " finished cleanly at " + expectedDate);
                                                    // This moves the current timestamp into
                                                    // previousTimestamp. A later sync that reports this
                                                    // same value is then caught by the equality check
                                                    // above, which gives the more specific message.
                                                    stmt.executeUpdate("UPDATE SyncClient SET previousTimestamp=timestamp, previousChecksum=checksum WHERE clientId=" + database.getDatabaseIdentifier());
                                                }
                                            }

                                            return result;
                                        } else {
                                            throw new InvalidClientToken("The device associated with database id " + database.getDatabaseIdentifier() +
                                                    " has already been synced, but either the sync data was reset or the sync was with another server. " +
                                                    "If you've moved MirrorSync from one server to another, be sure to read the advanced documentation section on that topic.");
                                        }
                                    } catch (SQLException e) {
                                        // Only this vendor error code is turned into
                                        // InvalidClientToken. Other SQLExceptions are rethrown and
                                        // become AbortException below.
                                        if (e.getErrorCode() == -5501) {
                                            throw new InvalidClientToken("A client token was provided, but there is no SyncData for this configuration - the SyncData was deleted on the server, " +
                                                    "or else the offline file did not originate from this server.");
                                        } else {
                                            throw e;
                                        }
                                    }
                                }
                            } catch (SQLException e) {
                                throw new AbortException(e.getMessage(), false, e);
                            }
                        }
                    });
                    // The worker thread's ExecutionException is unwrapped so that
                    // InvalidClientToken and AbortException reach the catch blocks below as
                    // themselves.
                    initialSyncTokenOpt = ThreadUtil.getUninterruptible(initialSyncTokenFuture);
                } catch (ExecutionException e) {
                    throw ExceptionCoreUtils.rethrowTypeSafeException(e,
                            false,
                            true,
                            InvalidClientToken.class,
                            AbortException.class);
                }
                if (initialSyncTokenOpt.isPresent()) {
                    initialSyncToken = initialSyncTokenOpt.get();
                }
            }
            // This runs for non-numeric identifiers too. For those it stores the initial value,
            // because no SyncClient row was read.
            dbIdentifierToInitialSyncToken.put(database.getDatabaseIdentifier(), initialSyncToken);
            // This returns before the forceRecoveryMode setting is consulted, so that setting has
            // no effect when the database stores no completion time.
            if (lastSyncCompletion == null) {
                log.info("Database " + database.getDescription() + " does not store last sync times, or else this is the initial sync, so we will not run in recovery mode.");
                return null;
            } else {
                if (lastSyncWriteTime == null) {
                    log.info("For database " + database.getDescription() + ", last successful sync was " + new Date(lastSyncCompletion) + ". The database has never been written to.");
                } else {
                    log.info("For database " + database.getDescription() + ", last sync write was " + new Date(lastSyncWriteTime) + " and last successful sync was " + new Date(lastSyncCompletion));
                }
            }
            if (!database.isHub()) {
                // This applies only to spokes. A write after the last completion, e.g. write 2000
                // vs completion 1500, makes the expected date later than the input date, so
                // syncDataIsNewer is set below.
                if (lastSyncWriteTime != null && lastSyncWriteTime > lastSyncCompletion) {
                    // The last sync wrote data, but did not complete.
                    throw new ClientTokenMismatchException("The last sync for database " + database.getDescription() + " wrote some data, but did not complete successfully. Switching to recovery mode for this database.",
                            new Date(lastSyncCompletion), new Date(lastSyncWriteTime), true);
                }
            }
        } catch (ClientTokenMismatchException e) {
            //noinspection deprecation
            if (e.getExpectedDate().getTime() > e.getInputDate().getTime()) {
                syncDataIsNewer = true;
            } else {
                syncDataIsOlder = true;
            }

            // Every ClientTokenMismatchException constructed in this method passes true for the
            // recoverable flag.
            if (e.isRecoverable()) {
                // Run in recovery mode for this database.
                log.log(Level.WARNING, "Previous sync did not complete normally; switching to recovery mode. DatabaseId: " + database.getDatabaseIdentifier() +
                        (database.isHub() ? ", hub." : ", spoke.") + " Configuration: " + database.getMirrorConfig().getName() + " SyncStartId: " + database.getUserInfo().syncStartId, e);
            } else {
                if (abortOnStaleClientToken) {
                    String msg = "A more recent sync has been done using a duplicate of this file. "
                            + "You must either use that more recent version, or download a fresh copy of the database from the server.";
                    summary.addSevere(msg);
                    throw new AbortException(msg, false);
                } else {
                    // Ignore the fact that the last sync crashed.
                    String msg = "The last sync from this file and device did not complete normally. "
                            + "The device may have crashed at the end of the sync process. MirrorSync will re-sync any necessary records and continue normally.";
                    // The sync continues. Because a mismatch flag was set above, the method still
                    // returns lastSyncCompletion.
                    summary.addSevere(msg);
                    log.log(Level.WARNING, msg, e);
                }
            }
        } catch (DeviceWasDeletedException e) {
            // A deleted device aborts the sync.
            throw new AbortException(e.getMessage(), false, e);
        } catch (InvalidClientToken e) {
            if (deviceDescription == null) {
                deviceDescription = database.getDescription();
            }
            // Create a new client token, and set the "last completed sync" from the new database id.
            boolean isClone = database.getDbDownloadDate() == -1;
            log.log(Level.WARNING, "Invalid client token; assigning a new one", e);
            try {
                // If InvalidClientToken came from the worker thread, initialSyncToken was never
                // assigned from the SyncClient row and still holds its initial value. A hub passes
                // 1 and a spoke passes null.
                NewDatabaseInfo newDatabaseInfo = createNewDatabaseId(
                        syncConfiguration,
                        deviceDescription,
                        deviceId,
                        isClone,
                        false,
                        database.isHub() ? 1 : null,
                        initialSyncToken);
                // On this path dbIdentifierToInitialSyncToken gets no entry, because the put above
                // was skipped by the exception.
                database.setDatabaseIdentifier(String.valueOf(newDatabaseInfo.databaseId));
                database.setLastSyncComplete(newDatabaseInfo.timestamp);
            } catch (DatabaseException ex) {
                throw new AbortException(ex.getMessage(), false, ex);
            }
        }
        @Nullable
        String forceRecoveryMode = AppSettings.getSharedInstance().getProperty("forceRecoveryMode");
        // "never" overrides even a detected mismatch.
        if ("never".equals(forceRecoveryMode)) {
            return null;
        } else {
            if (syncDataIsNewer || syncDataIsOlder) {
                // Every path that sets either flag had a non-null lastSyncCompletion, so the value
                // returned here is non-null.
                return lastSyncCompletion;
        } else {
                if ("true".equals(forceRecoveryMode) ||
                        ("hub".equals(forceRecoveryMode) && database.isHub()) ||
                        ("spoke".equals(forceRecoveryMode) && !database.isHub())) {
                    // Zero means no operation is assumed completed, so recovery covers everything.
                    return 0L;
                }
                return null;
            }
        }
    }

    /**
     * Registration is updated and read back under the same monitor. An IOException from reading
     * the license info is rethrown unchecked.
     */
    public synchronized LicenseInfo setRegistration(String key, String companyName) throws InvalidLicenseException, SQLException, SyncStoreException {
        licenseChecker.setRegistration(key, companyName);
        try {
            return getLicenseInfo(false, false);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public synchronized Registration getRegistration() {
        return licenseChecker.getRegistration();
    }

    /**
     * Opens the overall HSQL persistent connection and loads the saved configurations.
     */
    public void start() {
        // A failure to open the overall connection is only logged; saved settings are still read
        // afterwards.
        hsqlPersistentConnections = new HashMap<>();
        try {
            Connection overallConnection = HsqlJoinStore.openConnection(dataDirOverall(), "mirrorsync", "(14) Open overall HSQL persistent connection at startup");
            hsqlPersistentConnections.put(dataDirOverall().getAbsolutePath(), overallConnection);
        } catch (Exception e) {
            log.log(Level.SEVERE, "Could not read overall HSQL database at " + dataDirOverall() + "; this is a serious problem and probably indicates HSQL database corruption.", e);
        }

        readPersistentSettings();
    }

    /**
     * On a failed open, nothing is cached and null is returned, so the next call tries to open
     * again.
     */
    private Connection openPersistentHsqlConnection(File folderForConfig) {
        String path = folderForConfig.getAbsolutePath();
        Connection result = hsqlPersistentConnections.get(path);
        if (result == null) {
            try {
                result = HsqlJoinStore.openConnection(folderForConfig, "mirrorsync", "(13) Open HSQL persistent connection at startup until MirrorSync is shut down for sync data at '" + folderForConfig.getAbsolutePath() + "'");
                hsqlPersistentConnections.put(path, result);
            } catch (Exception e) {
                log.log(Level.SEVERE, "Could not read HSQL database at " + folderForConfig + "; this is a serious problem and probably indicates HSQL database corruption.", e);
            }
        }
        return result;
    }

    private void readPersistentSettings() {
        synchronized (this) {
            // isPaused is volatile, so readers see this without holding the monitor.
            isPaused = false;
        }

        serializedData_v5 = new File(dataDir, "MirrorSync_configurations.dat");
        serializedData = new File(dataDir, "MirrorSync_configsAndSchedules.dat");

        // Conversion runs only when the newer file is absent. The older file is left in place, and
        // its leading boolean is read and discarded.
        if (!serializedData.exists() && serializedData_v5.exists()) {
            log.warning("Converting from older " + serializedData_v5.getName() + " to newer " + serializedData.getName() + " format");
            try {
                ConfigurationData convertedData;
                try (ObjectInputStream inStream = new ObjectInputStream(Files.newInputStream(serializedData_v5.toPath()))) {
                    inStream.readBoolean();
                    //noinspection unchecked
                    HashMap<MirrorConfig, Integer> oldConfigs = (HashMap<MirrorConfig, Integer>) inStream.readObject();
                    convertedData = new ConfigurationData(this, oldConfigs);
                }

                try (ObjectOutputStream outStream = new ObjectOutputStream(Files.newOutputStream(serializedData.toPath()))) {
                    outStream.writeObject(convertedData);
                }
            } catch (Exception e) {
                log.log(Level.SEVERE, "Could not convert old configuration file to new format, will not load any configurations", e);
            }
        }

        boolean didReadSerializedData = false;
        ConfigurationData configsFromDisk = new ConfigurationData(this);
        if (serializedData.exists()) {
            log.info("Reading serialized configurations at startup from '" + serializedData.getAbsolutePath() + "'");

            // This is called whenever the serialized file exists, even if reading it then fails.
            startAllSync();

            try (ObjectInputStream inStream = new ObjectInputStream(Files.newInputStream(serializedData.toPath()))) {
                configsFromDisk = (ConfigurationData) inStream.readObject();
                // The server reference is set again after deserialization. Newly built
                // ConfigurationData receives it through its constructor instead.
                configsFromDisk.setSyncServer(this);
                log.config("Loaded configurations from serialized data at startup");
                didReadSerializedData = true;
            } catch (Exception e) {
                log.log(Level.WARNING, "Previous version cannot be deserialized. Get the stored JSON data and try to read from that instead.", e);
            }
        } else {
            log.warning("No serialized configurations exist at '" + serializedData.getAbsolutePath() + "'; configurations will start off empty");
        }

        // Read the JSON files from the config directory to have them re-created.
        if (!didReadSerializedData) {
            // Recovery looks only at .txt files inside immediate subdirectories, and the extension
            // match ignores case.
            File[] configDirs = dataDir.listFiles(File::isDirectory);
            if (configDirs == null) {
                log.warning("Could not read subdirectories for " + dataDir.getAbsolutePath());
            } else {
                log.warning("Did not or could not read serialized configurations; will attempt to recover from exported files");

                configsFromDisk = new ConfigurationData(this);

                MultiMap<String, File> configNameToFile = new MultiMap<>();
                Set<String> duplicateConfigNames = new HashSet<>();
                for (File configDir : configDirs) {
                    File[] textFiles = configDir.listFiles((dir, name) -> name.toLowerCase().endsWith(".txt"));
                    if (textFiles == null) {
                        // One unreadable subdirectory aborts the whole startup read, unlike a
                        // single bad file, which is only logged.
                        throw new IllegalStateException("Could not get the contents of configDir at " + configDir);
                    }

                    for (File potentialConfigFile : textFiles) {
                        log.info("Recovering configuration from " + potentialConfigFile);
                        try (InputStreamReader reader = new InputStreamReader(Files.newInputStream(potentialConfigFile.toPath()), StandardCharsets.UTF_8)) {
                            MirrorConfig mirrorConfig = MirrorConfig.fromJSON(reader);
                            // addValue returns all files for the name, so a size above 1 marks a
                            // duplicate. The config is still added here and removed below.
                            if (configNameToFile.addValue(mirrorConfig.getName(), potentialConfigFile).size() > 1) {
                                duplicateConfigNames.add(mirrorConfig.getName());
                            }

                            configsFromDisk.addConfiguration(mirrorConfig);
                        } catch (Exception readException) {
                            log.log(Level.WARNING, "Could not read jsonFile at " + potentialConfigFile, readException);
                        }
                    }
                }

                if (!duplicateConfigNames.isEmpty()) {
                    log.severe("Could not recreate configurations from text files, because there are multiple configuration files for the same configuration name.");
                    for (String name : duplicateConfigNames) {
                        log.severe("Configuration '" + name + "' is defined in multiple file: " + configNameToFile.get(name));
                    }
                    // Matches are collected first and removed afterwards, so the configuration
                    // list is not modified while it is being iterated. Every config with a
                    // duplicated name is dropped, including the first one seen.
                    List<MirrorConfig> configsToRemove = new LinkedList<>();
                    for (MirrorConfig config : configsFromDisk.getConfigurations()) {
                        if (duplicateConfigNames.contains(config.getName())) {
                            configsToRemove.add(config);
                        }
                    }
                    for (MirrorConfig duplicateConfig : configsToRemove) {
                        configsFromDisk.removeConfiguration(duplicateConfig.getId().toString());
                    }
                }
            }

            // This also logs when no subdirectories could be listed, and then reports 0.
            log.info("Successfully recovered " + configsFromDisk.getConfigurations().size() + " configurations from JSON exports");
        }

        List<MirrorConfig> configurations = configsFromDisk.getConfigurations();
        if (configurations.isEmpty()) {
            log.warning("There are no configurations in serialized file");
        } else {
            try {
                // In this path duplicate names are only logged; nothing is removed.
                Set<String> configNames = new HashSet<>(configurations.size());
                configurations.forEach(config -> {
                    if (!configNames.add(config.getName())) {
                        log.severe("When reading serialized configurations from disk, one or more duplicate named '" + config.getName() + "' were found.");
                    }
                });
                log.info("Configuration names: " + configNames);
            } catch (Exception e) {
                log.log(Level.SEVERE, e.getMessage(), e);
            }
            // Multithread the addition of configurations.
            ExecutorService service = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors(), new MyThreadFactory("Add configurations"));

            synchronized (syncServerLock) {
                managingSyncData = true;
            }

            log.info("Loading configurations");
            // Each configuration is added and scheduled within its own task. A failure is logged
            // for that configuration and does not stop the others.
            for (Pair<MirrorConfig, SyncSchedule> configAndSchedule : configsFromDisk.getConfigurationsAndSchedules()) {
                service.submit(() -> {
                    MirrorConfig mirrorConfig = configAndSchedule.a;
                    SyncSchedule schedule = configAndSchedule.b;
                    try {
                        addConfiguration(mirrorConfig, false, false);
                        // Schedule only after the configuration has been added.
                        scheduleConfiguration(mirrorConfig.getId().toString(), schedule);
                    } catch (InvalidLicenseException licenseException) {
                        log.log(Level.SEVERE, "Invalid license when adding configuration: " + mirrorConfig, licenseException);
                    } catch (Throwable failure) {
                        log.log(Level.SEVERE, "Error when adding configuration: " + mirrorConfig, failure);
                    }
                    return null;
                });
            }

            service.submit(() -> {
                synchronized (syncServerLock) {
                    log.info("Finished loading all configurations");
                    managingSyncData = false;
                    // shutdown() rejects new tasks but lets already submitted ones run to the end.
                    service.shutdown();
                }

                // Persist once all configurations have been added.
                persistSettings();
            });
        }

        // This runs right after submission, while configurations may still be loading on the pool.
        logConfigInfo();
    }

}
