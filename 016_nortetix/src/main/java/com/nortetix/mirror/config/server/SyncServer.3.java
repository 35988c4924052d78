package com.nortetix.mirror.config.server;

import com.nortetix.core.AppSettings;
import com.nortetix.core.FeedbackException;
import com.nortetix.format.ByteLengthFormat;
import com.nortetix.io.IOUtils;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.SyncSchedule;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.shared.DebugTimer;
import com.nortetix.sync.HsqlJoinStore;
import com.nortetix.sync.MissingConfigurationException;
import com.nortetix.sync.SyncStoreException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SyncServer {
    private static final Logger log = Logger.getLogger(SyncServer.class.getName());
    private final File dataDir;
    private final File deviceDataDir;
    protected final LicenseChecker licenseChecker;
    private final Object syncServerLock = new Object();

    private final ConfigurationData configurations = new ConfigurationData(this);
    /**
     * Keyed by the absolute path of a data directory, with at most one persistent HSQL connection
     * per directory. The sync data locks use the canonical path instead.
     */
    private Map<String, Connection> hsqlPersistentConnections;
    private boolean managingSyncData = false;
    private final Set<String> schemaCheckedConfigs = new HashSet<>();

    protected void addConfiguration(MirrorConfig additionalConfig, boolean checkLicense, boolean clearConfigurationCaches) throws InvalidLicenseException, IOException, FeedbackException {
        log.info("Adding configuration " + additionalConfig.getId().toString() + " (" + additionalConfig.getName() + ")...");
        additionalConfig.validate();
        synchronized (syncServerLock) {
            // Make sure configuration license is valid.
            if (checkLicense) {
                // The license is checked under the same lock as the add below, so no other add can
                // slip in between the check and the add.
                licenseChecker.validateConfigurations(configurations.getConfigurations(), additionalConfig, true);
            }
            // If there is already a config with this ID, close its persistent
            // connection, so that two HSQL connections are not open to the
            // same data dir.
            MirrorConfig oldConfig = configurations.getConfig(additionalConfig.getId().toString());
            // An existing ID is replaced. Its connection is checkpointed and closed first, so two
            // HSQL connections are never open on the same directory.
            if (oldConfig != null) {
                File configData = dataDirForConfig(oldConfig);
                // If the configuration already exists, then close the
                // connection, and optionally clear its config caches
                closePersistentConnection(configData, false, "Adding new configuration");
                if (clearConfigurationCaches) {
                    clearConfigCaches(configData, additionalConfig.getId().toString());
                }
            }
            configurations.addConfiguration(additionalConfig);
        }
        // The connection is opened after syncServerLock is released, under the shared lock.
        // Otherwise a running exclusive operation would block every configuration lookup.
        File dataDirForConfig = dataDirForConfig(additionalConfig);
        // Open the persistent connection while holding a shared lock on the
        // sync data.
        Lock lockForSyncData = lockSyncData(dataDirForConfig, false, null);
        try {
            openPersistentHsqlConnection(dataDirForConfig);
            persistSettings();
        } finally {
            lockForSyncData.unlock();
        }
        // The default is "true". Boolean.parseBoolean treats any other value, such as "yes", as
        // false and wipes the passwords.
        if (!Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("enableSavingPasswords", "true"))) {
            try {
                removeAllPasswords(dataDirForConfig);
            } catch (SQLException e) {
                log.log(Level.WARNING, "Passwords could not be wiped for configuration: " + additionalConfig, e);
            }
        }
        // The export file is named by the configuration name, so two configurations with the same
        // name and data directory overwrite each other's copy.
        exportConfiguration(additionalConfig);
        log.info("Added configuration " + additionalConfig.getId().toString() + " (" + additionalConfig.getName() + ")");
        // Adjust the audit log for new configuration.
        AuditLogService auditLog = getAuditLogServiceFor(additionalConfig, true);
        if (auditLog != null) {
            try {
                auditLog.invokeNow(auditLog1 -> {
                    log.info("Adjusting audit log schema for new configuration " + additionalConfig.getId().toString());
                    try {
                        auditLog1.createSchemaIfNeeded();
                        auditLog1.createTablesAndColumns(additionalConfig);
                    } finally {
                        log.info("Finished updating audit log for new configuration " + additionalConfig.getId().toString());
                    }
                    return null;
                });
            } catch (Exception e) {
                log.log(Level.SEVERE, "Could not create AuditLog service", e);
            }
        } else {
            log.info("Audit logging is disabled; will not start a thread for it.");
        }
    }

    private void exportConfiguration(MirrorConfig whichConfig) {
        String configFileName = whichConfig.getName() + ".txt";
        try {
            // Store a JSON copy of the configuration in its data directory.
            File dir = dataDirForConfig(whichConfig);
            IOUtils.ensureDirectoryIsReady(dir);
            File configExport = new File(dir, configFileName);
            try (OutputStreamWriter writer = new OutputStreamWriter(Files.newOutputStream(configExport.toPath()), StandardCharsets.UTF_8)) {
                writer.write(whichConfig.toJSON());
                log.info("Exported configuration " + whichConfig.getName() + " to " + configExport.getAbsolutePath());
            }
        } catch (IOException e) {
            log.log(Level.SEVERE, "Unable to export " + configFileName, e);
        }
    }

    /**
     * Callers must check for null.
     */
    @Nullable
    public AuditLogService getAuditLogServiceFor(MirrorConfig config, boolean createIfNecessary) throws IllegalStateException {
        // Create auditLog on demand.
        File auditLogDir = getAuditLogDir(config);
        return AuditLogService.get(config, auditLogDir, createIfNecessary);
    }

    private File getAuditLogDir(MirrorConfig config) {
        return new File(dataDir, "AuditLog" + File.separatorChar + config.toString());
    }

    /**
     * Enforce the license agreement, to make sure the user does not utilize too many spokes.
     *
     * @param additionalConfig The configuration to add, or null if it is not known yet.
     * @throws InvalidLicenseException Thrown if there are too many spokes used.
     */
    void validateAdditionalConfigurationAllowed(@Nullable MirrorConfig additionalConfig) throws InvalidLicenseException {
        int configurationsUsed = _configurationsUsed();
        // An unknown addition counts as one more spoke. For example, 3 configurations with 2
        // spokes each use 6, so 7 is validated.
        if (additionalConfig == null) {
            // An unknown number of spokes is potentially being added.
            configurationsUsed++;
            licenseChecker.validateConfigurationCount(configurationsUsed);
        } else {
            synchronized (syncServerLock) {
                // Only a new ID adds its spokes. Updating an existing ID keeps the current count,
                // even if its spoke list changed.
                if (configurations.getConfig(additionalConfig.getId().toString()) == null) {
                    // Only count spokes for a new configuration; an update to
                    // an existing one uses the same number of spokes.
                    configurationsUsed += additionalConfig.getSpokesDatabaseProperties().size();
                }
                licenseChecker.validateConfigurationCount(configurationsUsed);
                licenseChecker.validateConfigurations(configurations.getConfigurations(), additionalConfig, true);
            }
        }
    }

    /**
     * This is a sum of spokes, not of configurations. Two configurations with 2 and 3 spokes give
     * 5.
     */
    private int _configurationsUsed() {
        int result = 0;
        for (MirrorConfig mirrorConfig : getConfigurations()) {
            result += mirrorConfig.getSpokesDatabaseProperties().size();
        }
        return result;
    }

    protected void removeConfiguration(String configId, boolean userInitiated) throws MissingConfigurationException {
        // See if we should remove sync data.
        boolean removeSyncData = true;
        MirrorConfig oldConfig = getConfigById(configId, false);
        try {
            File configData = dataDirForConfig(oldConfig);
            // If there is another config that points to the same directory,
            // then the sync data is kept.
            for (MirrorConfig otherConfig : getConfigurations()) {
                // Identity comparison. oldConfig is the very instance held in the configuration
                // list.
                if (otherConfig == oldConfig) {
                    // This is the one to remove; does not count as another
                    // config.
                } else {
                    if (dataDirForConfig(otherConfig).equals(configData)) {
                        removeSyncData = false;
                        // Found another config with the same data directory.
                        break;
                    }
                }
            }
        } catch (Throwable t) {
            log.log(Level.SEVERE, "Could not get data directory for config: " + oldConfig, t);
        }
        removeConfiguration(oldConfig, removeSyncData);
    }

    private void removeConfiguration(MirrorConfig config, boolean removeSyncData) {
        log.info("Removing configuration " + config.getName() + " (removeSyncData: " + removeSyncData + ")");
        synchronized (syncServerLock) {
            String configId = config.getId().toString();
            // Removal happens under syncServerLock, so license checks and lookups stop seeing this
            // configuration at once.
            MirrorConfig oldConfig = configurations.removeConfiguration(configId);
            if (oldConfig != null) {
                File configData;
                try {
                    configData = dataDirForConfig(config);
                } catch (Throwable t) {
                    log.log(Level.SEVERE, "Could not get data dir for config: " + config, t);
                    configData = null;
                }
                if (configData != null) {
                    // Close the persistent connection with a checkpoint,
                    // without fully shutting the database down.
                    closePersistentConnection(configData, false, "Removing configuration");
                    if (removeSyncData) {
                        try {
                            removeSyncData(configId);
                        } catch (Exception e) {
                            log.log(Level.SEVERE, "SyncData could not be deleted for configuration being removed: " + config.getName(), e);
                        }
                    }
                    // Clear the config cache. Swallow exceptions; the best we
                    // can do is to leave the config cache stale.
                    try {
                        clearConfigCaches(configData, configId);
                    } catch (Exception e) {
                        log.log(Level.WARNING, "Could not clear configCaches for " + config.getName() + "; will proceed with removal", e);
                    }
                    // Persist the settings without the removed configuration.
                    persistSettings();
                    log.info("Finished removing configuration " + config.getName() + " (removeSyncData: " + removeSyncData + ")");
                }
            } else {
                log.warning("No configuration with ID " + configId + " was found to remove.");
            }
        }
    }

    private void clearConfigCaches(File configData, String configId) {
        Connection configurationConnection = HsqlJoinStore.openConnection(configData, "mirrorsync", "Clear configuration cache");
        try {
            // First clear the ConfigCache2 entries
            try (PreparedStatement ps = configurationConnection
                    .prepareStatement("DELETE FROM ConfigCache2 WHERE configurationUUID = ?")) {
                ps.setString(1, configId);
                int removedCount = ps.executeUpdate();
                log.config("Removed " + removedCount + " cached configurations, due to configuration " + configId + " being removed");
            } catch (SQLException e) {
                // A missing table is expected; only other errors are logged.
                if (!e.getMessage().toLowerCase().contains("user lacks privilege or object not found: configcache2")) {
                    log.log(Level.WARNING, "Could not remove old configuration caches", e);
                }
            }
            try (PreparedStatement ps = configurationConnection
                    .prepareStatement("DELETE FROM ConfigCache WHERE configurationUUID = ?")) {
                ps.setString(1, configId);
                int removedCount = ps.executeUpdate();
                log.config("Removed " + removedCount + " cached configurations, due to configuration being removed");
            } catch (SQLException e) {
                // A missing table is expected; only other errors are logged.
                if (!e.getMessage().toLowerCase().contains("user lacks privilege or object not found: configcache")) {
                    log.log(Level.WARNING, "Could not remove old configuration caches", e);
                }
            }
        } finally {
            // This is a separate short-lived connection, closed without a checkpoint.
            HsqlJoinStore.closeConnection(configurationConnection, HsqlJoinStore.ShutdownMode.noCheckpoint, "Clear configuration cache", null);
        }
    }

    /**
     * Rebuilds the HSQLDB sync data of a configuration from its backed up transaction logs.
     *
     * @param whichConfigId The config to repair.
     * @throws IOException If the sync data cannot be rebuilt, or memory runs out while rebuilding it
     * @throws FeedbackException If an external database is used for sync metadata
     * @throws SQLException If the sync data is too old to be repaired, or cannot be restored.
     * @throws MissingConfigurationException If there is no configuration with this ID
     */
    void repairSyncData(String whichConfigId) throws IOException, SQLException, FeedbackException, MissingConfigurationException {
        boolean devMode = false;
        log.log(Level.WARNING, "Repairing sync data for config ID " + whichConfigId);
        MirrorConfig configToRepair = getConfigById(whichConfigId, false);
        File existingDir = dataDirForConfig(configToRepair);
        File backupDir = getBackupDirForConfig(configToRepair);
        // This is checked before taking the exclusive lock, so the refusal never waits on running
        // syncs.
        if (Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("externalHsqlServer"))) {
            throw new FeedbackException("Repairing sync data cannot be done when using an external database for sync metadata.");
        }
        // Repairing sync data needs exclusive access to the sync data.
        try (DebugTimer dt = new DebugTimer("Locking sync data for exclusive access during repair")) {
            Lock syncDataLock = lockSyncData(existingDir, true, null);
            try {
                dt.markTime("Close persistent connection(s)");
                // We may be trying to repair database that is too corrupted to open
                // with HSQLDB, so be able to fall through to deal with that special case
                Connection connection = hsqlPersistentConnections.get(existingDir.getAbsolutePath());
                // A null here means the database was never opened, probably because it is too
                // corrupted. The repair then skips the version probe.
                if (connection == null) {
                    log.warning("Connection does not exist for database at " + existingDir.getAbsolutePath() +
                            ". This probably means that it is too corrupted to open; we will proceed with repair without checking version.");
                } else {
                    try (Statement stmt = connection.createStatement()) {
                        // This probe only succeeds on sync data that has the KEEP_LOG_FILES
                        // setting. Any failure here stops the repair before the database is shut
                        // down.
                        stmt.executeQuery("SELECT KEEP_LOG_FILES FROM SyncJoinSettings").close();
                    } catch (SQLException e) {
                        throw new SQLException("Repairing sync data is only supported for sync data that was initially created in MirrorSync version 3.11 or later.");
                    }
                }

                // Fully shut the database down before rebuilding it.
                closePersistentConnection(existingDir, true, "Repairing sync data");
                synchronized (this) {
                    // While this is set, getConfigById reports a missing configuration as "still
                    // updating" rather than as deleted.
                    managingSyncData = true;
                }
                try {
                    HsqlJoinStore.rebuildHsqlDatabaseFromLogs(existingDir, backupDir, "mirrorsync", dt);
                } catch (OutOfMemoryError e) {
                    String allocation = new ByteLengthFormat().format(Runtime.getRuntime().maxMemory());
                    String message = "MirrorSync ran out of memory trying to repair the sync data. This is a very memory intensive process. Current allocation is {0}. Please allocate as much RAM as possible to MirrorSync following the instructions at https://docs.vendor.example/products/MirrorSync/advanced-topics#outofmemoryerror";
                    throw new IOException(MessageFormat.format(message, allocation));
                } finally {
                    synchronized (this) {
                        managingSyncData = false;
                    }
                    // The connection is reopened in the finally block, so it comes back even when
                    // the rebuild fails or runs out of memory.
                    openPersistentHsqlConnection(existingDir);
                }
                File deviceDataDir = new File(dataDir, "DeviceData");
                // The device data database is repaired as well, after the configuration's own sync
                // data has been reopened.
                HsqlJoinStore.repairHsqldb(new File(deviceDataDir, "mirrorsync").getAbsolutePath());
            } finally {
                syncDataLock.unlock();
            }
        }
    }

    protected void removeSyncData(@NotNull String oldConfigId) throws IOException, MissingConfigurationException {
        try (DebugTimer dt = new DebugTimer("Removing sync data")) {
            MirrorConfig oldConfig = getConfigById(oldConfigId, false);
            File dataFile = dataDirForConfig(oldConfig);
            log.log(Level.INFO, "Removing sync data for config ID " + oldConfigId + " from directory " + dataFile);
            // Obtain an exclusive lock on the sync data, so that nothing else
            // uses it while it is deleted.
            dt.markTime("Obtaining lock");
            Lock lockSyncData = lockSyncData(dataFile, true, null);
            try {
                // Remove sync data in background on each database - this can
                // take awhile with a slow connection.
                new Thread(() -> {
                    try (MirrorSyncDatabase hubDatabase = DatabaseFactory
                            .createConnectedDatabase(oldConfig.getHubDatabaseProperties(), true)) {
                        hubDatabase.resetSyncData(oldConfig, true);
                    } catch (Exception e1) {
                        log.log(Level.WARNING, "Error while resetting sync data on hub", e1);
                    }
                    for (DatabaseProperties properties : oldConfig.getSpokesDatabaseProperties()) {
                        try (MirrorSyncDatabase spokeDatabase = DatabaseFactory.createConnectedDatabase(properties, true)) {
                            spokeDatabase.resetSyncData(oldConfig, false);
                        } catch (Exception e1) {
                            log.log(Level.WARNING, "Error while resetting sync data on spoke", e1);
                        }
                    }
                }, "Remove sync data on database").start();
                dt.markTime("Closing audit log");
                AuditLogService auditLogService = getAuditLogServiceFor(oldConfig, false);
                if (auditLogService != null) {
                    try {
                        // Close the audit log before deleting its files.
                        auditLogService.close();
                        IOUtils.deleteRecursive(auditLogService.getAuditLogDir());
                    } catch (Exception e) {
                        log.log(Level.WARNING, "Cannot delete audit log files for config " + oldConfigId, e);
                    }
                }
                dt.markTime("Resetting connection cache");
                // The connection cache is reset before the shutdown and delete below, so no cached
                // connection keeps the files open.
                HsqlJoinStore.resetConnectionCache();
                dt.markTime("Closing persistent connections");
                closePersistentConnection(dataFile, true, "Removing sync data");
                dt.markTime("Deleting files from hard drive");
                IOUtils.deleteRecursive(dataFile);
                log.info("Configuration " + oldConfigId + " has cleared it's SyncData; the data was permanently deleted");
                dt.markTime("Wrapping up");
                // Forget which schemas have been checked, since the sync data
                // was deleted.
                schemaCheckedConfigs.clear();
                // The delete above also removed the exported JSON copy, so it is written again.
                exportConfiguration(oldConfig);
                // A new, empty database is opened in the directory while the exclusive lock is
                // still held.
                openPersistentHsqlConnection(dataFile);
            } finally {
                lockSyncData.unlock();
            }
        }
    }

    protected void removeAuditLog(@NotNull String oldConfigId) throws MissingConfigurationException {
        try (DebugTimer dt = new DebugTimer("Removing auditLog")) {
            MirrorConfig oldConfig = getConfigById(oldConfigId, false);
            AuditLogService auditLogService = getAuditLogServiceFor(oldConfig, false);
            if (auditLogService != null) {
                log.log(Level.INFO,
                        "Removing audit log for config ID " + oldConfigId + " from directory " + auditLogService.getAuditLogDir());
                try {
                    dt.markTime("Closing AuditLog");
                    auditLogService.close();
                    dt.markTime("Deleting files on disk");
                    IOUtils.deleteRecursive(auditLogService.getAuditLogDir());
                } catch (Exception e) {
                    log.log(Level.WARNING, "Cannot delete audit log files for config " + oldConfigId, e);
                }
            }
        }
    }

    private void closePersistentConnection(File dataFile, boolean closeAllConnections, String reason) {
        String msg = "Get connection to SHUTDOWN database: " + reason;
        String path = dataFile.getAbsolutePath();
        // The entry is removed before closing, so it is gone from the map even if closing fails.
        // An absent or already closed connection is simply dropped.
        Optional.ofNullable(hsqlPersistentConnections.remove(path)).ifPresent((persistentConnection -> {
            try {
                if (!persistentConnection.isClosed()) {
                    // true fully shuts the database down, which is needed before its files are
                    // rebuilt or deleted. false only checkpoints it.
                    HsqlJoinStore.closeConnection(persistentConnection,
                            closeAllConnections ? HsqlJoinStore.ShutdownMode.shutdown : HsqlJoinStore.ShutdownMode.checkpoint,
                            msg, null);
                }
            } catch (SQLException e) {
                log.log(Level.WARNING, "Could not determine with HSQL connection was open or closed while remove sync data", e);
            }
        }));
    }

    void rewindSyncData(@NotNull MirrorConfig mirrorConfig, @Nullable Date rewindTo, Collection<String> hubTableNames) throws SyncStoreException {
        File dataFile = dataDirForConfig(mirrorConfig);
        // Obtain an exclusive lock on the sync data, so that no sync uses it
        // while it is rewound.
        Lock syncDataLock = lockSyncData(dataFile, true, null);
        // The store is opened only after the lock is taken. Try-with-resources closes it before
        // the finally block unlocks.
        try (HsqlJoinStore joinStore = new HsqlJoinStore(dataFile, "mirrorsync")) {
            joinStore.rewindLastSyncTimetamp(rewindTo, hubTableNames);
        } finally {
            syncDataLock.unlock();
        }
    }
    @NotNull
    public MirrorConfig getConfigById(String id, boolean checkSchema) throws MissingConfigurationException {
        MirrorConfig result;
        synchronized (syncServerLock) {
            result = configurations.getConfig(id);
            if (result == null) {
                // There will be cases here where sync is attempted at a time
                // when the MirrorSync schema is being updated. Provide a
                // better message for that situation, else it looks like
                // somebody deleted the configuration in question.
                if (managingSyncData) {
                    // This is unchecked, unlike MissingConfigurationException. It only happens
                    // when the ID is missing while sync data is being rebuilt.
                    throw new IllegalArgumentException(
                            "MirrorSync is updating its internal metadata and is not ready to sync yet. Please try again in a few minutes. For very large databases, this could take several hours.");
                }
                throw new MissingConfigurationException("There is no configuration with ID " + id + "; MirrorSync directory is at " + dataDir
                        + ". Somebody may have deleted this configuration in MirrorSync Admin.");
            }
        }
        // The schema check runs outside syncServerLock, because it may wait on the sync data lock.
        if (checkSchema) {
            checkSchemaForConfig(result);
        }

        return result;
    }

    public MirrorConfig getConfigNamed(String configurationName, boolean checkSchema) throws MissingConfigurationException {
        MirrorConfig result;
        synchronized (syncServerLock) {
            result = configurations.getConfigNamed(configurationName);
        }
        if (checkSchema) {
            checkSchemaForConfig(result);
        }
        return result;
    }

    private void checkSchemaForConfig(MirrorConfig result) {
        String id = result.getId().toString();
        File dataFile = dataDirForConfig(result);
        // The key combines directory and ID, so configurations that share a directory are each
        // checked once.
        String lookupKey = dataFile.getAbsolutePath() + "~" + id;
        if (!schemaCheckedConfigs.contains(lookupKey)) {
            Lock syncDataLock = lockSyncData(dataFile, false, null);
            try {
                Connection connection = HsqlJoinStore.openConnection(dataFile, "mirrorsync", "(3) Check config schema");
                try (Statement stmt = connection.createStatement()) {
                    checkSyncClientSchema(stmt);
                    // We checked schema; forget about it from now on.
                    schemaCheckedConfigs.add(lookupKey);
                } finally {
                    HsqlJoinStore.closeConnection(connection, HsqlJoinStore.ShutdownMode.noCheckpoint, "(3) Check config schema", null);
                }
            } catch (Exception e) {
                // Log and go on without marking the schema as checked.
                log.log(Level.SEVERE, "Could not create / update schema for configuration " + id, e);
            } finally {
                syncDataLock.unlock();
            }
        }
    }

    private final Map<String, ReentrantReadWriteLock> syncDataToLock = new ConcurrentHashMap<>();
    private String lastStatus;

    private Lock lockSyncData(File file, boolean exclusive, @Nullable SyncStatus syncStatus) {
        if (exclusive) {
            log.info("Getting exclusive sync data lock on " + file.getAbsolutePath());
        }
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            // Fall back to the absolute path.
            log.log(Level.SEVERE, "Could not get canonical path, will call getAbsolutePath() instead", e);
            path = file.getAbsolutePath();
        }
        ReentrantReadWriteLock reentrantReadWriteLock = syncDataToLock.computeIfAbsent(path, (key) -> new ReentrantReadWriteLock());
        // Locks are keyed by canonical path, so different spellings of the same directory share
        // one lock. If the canonical path cannot be found, the absolute path is used. Entries are
        // never removed, so there is one lock per distinct path for the life of the server.
        Lock lock = exclusive ? reentrantReadWriteLock.writeLock() : reentrantReadWriteLock.readLock();
        // Try first without waiting, so a wait is logged and shown in the sync status only when
        // the lock is actually held by someone else.
        if (!lock.tryLock()) {
            long start = System.currentTimeMillis();
            log.log(Level.WARNING, "Thread " + Thread.currentThread() + " cannot get lock on " + path + " because it is in use; will wait for it to become free...");
            if (syncStatus != null) {
                syncStatus.setText("Waiting for sync data to become available; it is currently locked by some other operation", false);
            }
            try {
                // Interruptible, so a canceled operation stops waiting. The interruption becomes
                // an unchecked IllegalStateException.
                lock.lockInterruptibly();
            } catch (InterruptedException e) {
                throw new IllegalStateException("User canceled while attempting to lock the sync data file");
            }
            log.info("Thread " + Thread.currentThread() + " acquired lock on " + path + " after " + (System.currentTimeMillis() - start) + " milliseconds");
        }
        if (exclusive) {
            log.info("Exclusive sync data lock obtained by thread " + Thread.currentThread() + " for sync data at " + path);
        }

        // The caller must unlock this in a finally block on the same thread.
        return lock;
    }

    protected void scheduleConfiguration(String configId, @Nullable SyncSchedule syncSchedule) {
        log.log(Level.INFO, "set schedule " + configId + " schedule=" + syncSchedule + "; configuration ID: " + configId);
        boolean didChange;
        synchronized (syncServerLock) {
            didChange = configurations.scheduleConfiguration(configId, syncSchedule);
        }
        // Settings are written only on a real change, outside syncServerLock.
        if (didChange) {
            persistSettings();
        }
    }
}
