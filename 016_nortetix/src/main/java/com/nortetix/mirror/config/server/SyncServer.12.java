package com.nortetix.mirror.config.server;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.data.tuple.Pair;
import com.nortetix.exception.CanceledException;
import com.nortetix.io.IOUtils;
import com.nortetix.io.InputStreamInfo;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.mirror.config.server.http.FileMakerDatabaseV6;
import com.nortetix.mirror.config.server.http.FileMakerServerDatabaseV6;
import com.nortetix.mirror.config.server.http.FileMakerServerInfoV6;
import com.nortetix.mirror.model.ClientExtensionLoader;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.FMServerPropertiesV6;
import com.nortetix.mirror.model.FileMakerPropertiesV6;
import com.nortetix.mirror.model.IDatabaseType;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.ServerUnavailableException;
import com.nortetix.mirror.model.SyncSchedule;
import com.nortetix.security.LoginFailedException;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.HsqlJoinStore;
import com.nortetix.sync.MissingConfigurationException;
import com.nortetix.sync.NoSuchDatabaseException;
import com.nortetix.thread.MyThreadFactory;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;
import org.jetbrains.annotations.Nullable;

public class SyncServer {
    private static final Logger log = Logger.getLogger( SyncServer.class.getName() );
    private final File dataDir;
    protected final LicenseChecker licenseChecker;
    private final Object syncServerLock = new Object();
    private final ConfigurationData configurations = new ConfigurationData( this );
    /**
     * Keyed by the absolute path of each configuration's sync data directory.
     */
    private Map<String, Connection> hsqlPersistentConnections;

    /**
     * When SyncServer is initializing to process sync data (checking for tasks to complete, synchronizing new data, etc.),
     * this will be true, until the processing is satisfactorily done.
     * <p>
     * This should only ever be accessed and/or modified when {@link #syncServerLock} is being used.
     */
    private boolean managingSyncData = false;
    /**
     * Where all of the config data gets serialized to
     */
    private File serializedData;
    private final String contextName;

    /**
     * Call this method to write the current state of the SyncServer to disk.
     * <p>
     * This method contains no logic to determine if a configuration SHOULD be stored, but it logs an error
     * if {@link #serializedData} is not set.
     */
    public void persistSettings() {
        if( serializedData != null ) {
            synchronized (syncServerLock) {
                // compactSyncData sets this flag, so changes made during compaction are not
                // written by this call; only a log entry records the skip.
                if (managingSyncData) {
                    log.info( "persistSettings() was skipped, because managingSyncData is true" );
                } else {
                    try {
                        // Writing to a temporary file first leaves the existing serialized data
                        // intact if serialization fails partway.
                        File configTempFile = new File( serializedData.getParentFile(), "configData.tmp" );
                        try ( ObjectOutputStream out = new ObjectOutputStream( Files.newOutputStream( configTempFile.toPath() ) ) ) {
                            out.writeObject( configurations );
                        }
                        // When the new serialization matches the file on disk byte for byte,
                        // nothing is replaced and no backup is made.
                        if ( IOUtils.areFilesIdentical(configTempFile, serializedData ) ) {
                            if ( !configTempFile.delete() ) {
                                log.warning( "Could not delete temporary config file; it will be left over as garbage at '" + configTempFile.getAbsolutePath() + "'" );
                            }
                        } else {
                            File backupFile = IOUtils.ensureUniqueFilename( serializedData, false );
                            if ( serializedData.renameTo( backupFile ) ) {
                                log.config( "Serialized configuration data was backed up to " + backupFile.getAbsolutePath() );

                                // Clean up old backup files
                                File parentDir = serializedData.getParentFile();
                                if (parentDir != null && parentDir.isDirectory()) {
                                    String baseName = serializedData.getName();
                                    int suffixDot = baseName.lastIndexOf('.');
                                    String prefix = suffixDot != -1 ? baseName.substring(0, suffixDot) : baseName;
                                    String suffix = suffixDot != -1 ? baseName.substring(suffixDot) : "";
                                    // Backups are recognized as the base name plus a dash and
                                    // digits before the extension, so data.bin matches data-12.bin
                                    // but not data.bin or data-x.bin.
                                    Pattern backupPattern = Pattern.compile(
                                        Pattern.quote(prefix) + "-(\\d+)" + Pattern.quote(suffix)
                                    );
                                    File[] matchingFiles = parentDir.listFiles((dir, name) -> backupPattern.matcher(name).matches());

                                    if (matchingFiles != null) {
                                        long now = System.currentTimeMillis();
                                        // Five days in milliseconds: 5 × 24 × 60 × 60 × 1000 =
                                        // 432,000,000.
                                        long maxAgeMillis = 5L * 24 * 60 * 60 * 1000;
                                        // Sort by lastModified descending (newest first)
                                        Arrays.sort(matchingFiles, Comparator.comparingLong((File f) -> f.lastModified()).reversed());
                                        // The three newest backups are always kept whatever their
                                        // age; any other backup is deleted only once it is older
                                        // than five days.
                                        Set<File> preserved = new HashSet<>(Arrays.asList(matchingFiles).subList(0, Math.min(3, matchingFiles.length)));
                                        for (File file : matchingFiles) {
                                            if (preserved.contains(file)) continue;
                                            long age = now - file.lastModified();
                                            if (age > maxAgeMillis) {
                                                if (file.delete()) {
                                                    log.fine("Deleted old backup file: " + file.getAbsolutePath());
                                                } else {
                                                    log.warning("Could not delete old backup file: " + file.getAbsolutePath());
                                                }
                                            }
                                        }
                                    } else {
                                        log.warning("Could not list backup files for cleanup in " + parentDir.getAbsolutePath());
                                    }
                                } else {
                                    log.warning("Could not determine directory of base file for backup cleanup.");
                                }
                            } else {
                                log.warning( "Could not archive serializedData '" + serializedData.getAbsolutePath() + "' to file '" + backupFile.getAbsolutePath() + "', will overwrite" );
                                // Renaming onto an existing file can fail on some platforms, so
                                // the old file is deleted to let the temporary file take its
                                // place.
                                if ( !serializedData.delete() ) {
                                    log.warning( "Also, could not delete the serializedData. On Windows, this will probably result in not being able to save the configuration changes." );
                                }
                            }
                            if ( configTempFile.renameTo( serializedData ) ) {
                                log.config( "persistSettings() was called, configurations have been written to " + serializedData.getAbsolutePath() );
                            } else {
                                log.severe( "Could not overwrite serialized configuration data " + serializedData + " with temporary configuration data: " + configTempFile );
                            }
                        }
                    } catch ( IOException e ) {
                        log.log( Level.WARNING, "Could not write configurations to disk; they will be lost when the server quits.", e );
                    }
                }
            }
        } else {
            // The exception is created only so the log shows the stack of the caller that tried to
            // save.
            log.log(Level.SEVERE, "serializedData is not set, unable to save this configuration", new RuntimeException());
        }
    }

    public List<MirrorConfig> getConfigurations() {
        // Reads under the same lock that persistSettings holds while serializing these
        // configurations.
        synchronized ( syncServerLock ) {
            return configurations.getConfigurations();
        }
    }

    public List<Pair<MirrorConfig, SyncSchedule>> getConfigurationsAndSchedules() {
        synchronized ( syncServerLock ) {
            return configurations.getConfigurationsAndSchedules();
        }
    }

    public String getContextName() {
        return contextName;
    }

    /**
     * An invalid license yields an empty result instead of an exception.
     */
    public Optional<Integer> getOrderId() {
        try {
            return Optional.of( licenseChecker.getRegistration().getLicense(false).getOrderID() );
        } catch ( InvalidLicenseException e ) {
            log.log( Level.WARNING, "Couldn't get orderId because the license is invalid", e );
            return Optional.empty();
        }
    }
    public File getDataDir() {
        return dataDir;
    }

    /**
     * Creates an instance of {@link SyncServer} that should only be used to test non-static methods.
     *
     * @return a brand-new, empty SyncServer.
     */
    public static SyncServer createTestInstance() {
        return new SyncServer();
    }

    Collection<IDatabaseType> getDatabaseTypes() {
        return ClientExtensionLoader.readDatabaseTypesFromLocalClassPath();
    }



    /**
     * Runs a backup of the HSQL database if it hasn't been run in about a week.
     *
     * @param config The configuration being synced.
     */
    private void weeklyBackupSyncData( MirrorConfig config ) {
        File backupDirForConfig = getBackupDirForConfig( config );
        File[] gzipFiles = backupDirForConfig.listFiles((dir, name) -> name.endsWith(".tar.gz"));
        File latestBackup = Optional.ofNullable( gzipFiles )
            .filter( ( files ) -> files.length > 0 )
            .map( ( files ) -> files[ files.length - 1 ] )
            .orElse( null );
        long thresholdHours = 167; // just under a week
        // 167 × 60 × 60 × 1000 = 601,200,000 milliseconds.
        long thresholdMillis = ( thresholdHours * 60 * 60 * 1000 );
        // Also runs when no backup exists yet, including when the backup directory cannot be
        // listed.
        if ( latestBackup == null || ( System.currentTimeMillis() - latestBackup.lastModified() > thresholdMillis ) ) {
            if ( latestBackup == null ) {
                log.info( "No backup exists in backupDir " + backupDirForConfig );
            } else {
                log.info( "Most recent backup is " + latestBackup + "; last modified is " + new Date( latestBackup.lastModified() ) + "; age is " + ( System.currentTimeMillis() - latestBackup.lastModified() ) + " milliseconds" );
            }

            File syncDataDir = dataDirForConfig( config );
            // Called with false as the second argument, where compactSyncData passes true for its
            // exclusive lock; the lock is released even if the backup throws.
            Lock syncDataLock = lockSyncData( syncDataDir, false, null );
            try {
                backupSyncData( syncDataDir, backupDirForConfig, false );
            } finally {
                syncDataLock.unlock();
            }
            // Delete old backups
            if ( gzipFiles != null ) {
                for (File file : gzipFiles ) {
                    log.info( "Deleting old backup file: " + file );
                    if ( !file.delete() ) {
                        log.warning( "Could not delete old backup file: " + file );
                    }
                }
            }
        }
    }

    /**
     * Actually runs the backup calls.
     *
     * @param syncDataDir The Directory for HSQL data
     * @param backupDirForConfig The File representing the backup directory
     * @param blocking Whether the backup blocks other database access while it runs
     */
    private void backupSyncData( File syncDataDir, File backupDirForConfig, boolean blocking ) {
        long start = System.currentTimeMillis();
        log.info( "Backing up sync data at " + backupDirForConfig.getAbsolutePath() + "; blocking: " + blocking );
        Connection connection = openPersistentHsqlConnection( syncDataDir );
        try ( Statement stmt = connection.createStatement() ) {
            // Trigger HSQL checkpoint
            stmt.execute( "CHECKPOINT" );

            String backupPath = backupDirForConfig.getAbsolutePath();
            // HSQLDB treats a backup target ending in a separator as a directory and names the
            // archive itself; without it the path would be taken as the archive file name.
            if ( !backupPath.endsWith( File.separator ) ) {
                backupPath = backupPath + File.separator;
            }
            // Single quotes in the path are doubled so they stay inside the SQL string literal
            String sql = "BACKUP DATABASE TO '" + backupPath.replace( "'", "''" ) + "'";
            // NOT BLOCKING lets other connections keep using the database during the backup;
            // compactSyncData passes true, so nothing changes under the backup.
            if ( !blocking ) {
                sql = sql + " NOT BLOCKING";
            }
            stmt.execute( sql );
            long duration = System.currentTimeMillis() - start;
            log.info( "Finished backup of sync data at " + backupDirForConfig.getAbsolutePath() + " in " + duration + " milliseconds" );
        } catch ( SQLException e ) {
            // SQL errors are only logged, so callers are not told whether the backup succeeded.
            log.log( Level.SEVERE, "Weekly backup failed", e );
        }
    }

    /**
     * Runs the SHUTDOWN COMPACT operation on a HSQLDB sync database associated with the given configuration.
     * <p>
     * A blocking backup is made first. The sync data is locked exclusively while the operation runs, and this
     * method blocks until the operation is complete, after which the persistent connection is reopened.
     *
     * @param id The ID of the configuration whose sync database will be compacted.
     * @throws MissingConfigurationException if thrown by getConfigById.
     * @throws MirrorSyncException when an SQL error occurs during the compact operation
     * @throws RuntimeException when there is no open connection for the sync database
     */
    void compactSyncData( String id ) throws MissingConfigurationException, MirrorSyncException {
        MirrorConfig config = getConfigById( id, false );
        log.info( "Compacting sync data for configuration " + config.getName() );
        File folderForConfig = dataDirForConfig( config );
        String path = folderForConfig.getAbsolutePath();
        Connection connection = hsqlPersistentConnections.get( path );
        // The connection is checked before the flag and lock are set, so a missing connection
        // leaves managingSyncData untouched.
        if ( connection == null ) {
            throw new RuntimeException( "There is not a connection open for the database at " + path );
        }
        synchronized ( syncServerLock ) {
            // While this is true, persistSettings skips writing configurations to disk.
            managingSyncData = true;
        }
        Lock syncDataLock = lockSyncData( folderForConfig, true, null );
        backupSyncData( folderForConfig, getBackupDirForConfig( config ), true );
        try {
            try ( Statement statement = connection.createStatement() ) {
                long start = System.currentTimeMillis();
                log.info("Starting SHUTDOWN COMPACT operation");
                statement.execute( "SHUTDOWN COMPACT" );
                HsqlJoinStore.closeConnection(connection, HsqlJoinStore.ShutdownMode.noCheckpoint, "Closing after compaction operation", null);
                long duration = System.currentTimeMillis() - start;
                log.info("Finished SHUTDOWN COMPACT in " + duration + " milliseconds");
                // Clearing the reference makes the finally block open a fresh connection, since
                // SHUTDOWN COMPACT closed the database.
                connection = null;
            } finally {
                // If the statement failed but left the connection closed, it is reopened too; a
                // connection still open after a failure is kept.
                if ( connection == null || connection.isClosed() ) {
                    connection = HsqlJoinStore.openConnection( folderForConfig, "mirrorsync", "Open HSQL persistent connection after compaction until MirrorSync is shut down for configuration '" + config.getName() + "'" );
                    // Replaces the closed connection under the same absolute path key.
                    hsqlPersistentConnections.put( path, connection );
                }
                synchronized ( syncServerLock ) {
                    managingSyncData = false;
                }
                // The flag is cleared and the lock released only after the connection is back in
                // the map.
                syncDataLock.unlock();
            }
        } catch( SQLException e ) {
            throw new MirrorSyncException( e );
        }
    }

    /**
     * Runs the invalid data check on the given configuration.
     *
     * @param configurationId The ID of the configuration to check.
     * @return The result of the invalid data checks on the configuration's hub and spokes.
     * @throws MissingConfigurationException if thrown by getConfigById.
     */
    String invalidDataCheck( String configurationId ) throws MissingConfigurationException, DatabaseException {
        MirrorConfig configuration = getConfigById( configurationId, false );
        log.info( "Running invalid data check on configuration: " + configuration.getName() );
        List<MirrorSyncDatabase> databases = new ArrayList<>();
        try {
            MirrorSyncDatabase hubDatabase = DatabaseFactory.createDatabase( configuration.getHubDatabaseProperties(), false );
            databases.add( hubDatabase );
            for ( DatabaseProperties spokeProps : configuration.getSpokesDatabaseProperties() ) {
                MirrorSyncDatabase spokeDb = DatabaseFactory.createDatabase( spokeProps, false );
                databases.add( spokeDb );
            }

            // One thread per database, at least one because the hub is always added; only
            // FileMakerServerDatabaseV6 instances are actually submitted.
            ExecutorService worker = Executors.newFixedThreadPool( databases.size(), new MyThreadFactory("Invalid data check worker") );
            try {
                List<Future<String>> futures = databases.stream()
                        .filter( database -> database instanceof FileMakerServerDatabaseV6 )
                        .map( database -> worker.submit( () -> {
                            try {
                                database.establishConnection( new FileMakerServerInfoV6( (FileMakerPropertiesV6) configuration.getHubDatabaseProperties() ) );
                            } catch ( NoSuchDatabaseException ex ) {
                                return "=== "
                                        + ( database.isHub() ? "Hub" : "Spoke" )
                                        + " on "
                                        + ( (FileMakerDatabaseV6) database ).name()
                                        + " could not be found. "
                                        + ( database.isHub() ? "" : "This may be normal if the database isn't open, or hasn't been copied to the spoke server yet." )
                                        + "Make sure the database is present, open, and has the fmrest extended privilege set on the account you specified. ===\n";
                            }
                            return database.invalidDataCheck( configuration.getHubTables() );
                        }))
                        .toList();
                StringBuilder result = new StringBuilder();
                // Futures are read in submission order, so the hub's result, if any, comes first.
                for ( Future<String> future : futures ) {
                    try {
                        String dbResult = future.get();
                        if ( !StringUtils.isEmpty( dbResult ) ) {
                            // The leading blank lines are added once, before the first non-empty
                            // result only.
                            if ( result.isEmpty() ) {
                                result.append( "\n\n" );
                            }
                            result.append( dbResult );
                        }
                    } catch ( InterruptedException e ) {
                        // Interruption is turned into DatabaseException so callers handle a single
                        // checked type.
                        throw new DatabaseException( "Invalid data check was canceled" );
                    } catch ( ExecutionException e ) {
                        ExceptionCoreUtils.rethrowTypeSafeException( e, false, true, DatabaseException.class );
                    }
                }
                log.info( "Result of invalid data check: " + result );
                return result.toString();
            } finally {
                worker.shutdown();
            }
        } finally {
            // Close all database connections
            for ( MirrorSyncDatabase db : databases ) {
                try {
                    db.close();
                } catch ( Exception e ) {
                    // Log but don't throw
                    log.warning("Failed to close database: " + e.getMessage());
                }
            }
        }
    }

    public record DownloadMetadata( MirrorConfig whichConfig, boolean isClone, boolean initialSyncOnServer ) { }

    public DownloadMetadata getDownloadMetadata( String configDownloadUUID, String databaseId ) throws ServerUnavailableException {
        // A null UUID is rejected outright because it cannot match any download ID.
        if ( configDownloadUUID == null ) {
            throw new IllegalArgumentException( "You cannot download with a null URL" );
        } else {
            Collection<MirrorConfig> configurations = getConfigurations();
            // The first configuration with a match wins; within one, full downloads are checked
            // before clones and plain downloads before initial-sync ones.
            for ( MirrorConfig config : configurations ) {
                if ( config.getFullDownloadUUIDs().contains( configDownloadUUID ) ) {
                    return new DownloadMetadata( config, false, false );
                }
                if ( config.getCloneDownloadUUIDs().contains( configDownloadUUID ) ) {
                    return new DownloadMetadata( config, true, false );
                }
                if ( config.getFullInitialSyncUUIDs().contains( configDownloadUUID ) ) {
                    return new DownloadMetadata( config, false, true );
                }
                if ( config.getCloneInitialSyncUUIDs().contains( configDownloadUUID ) ) {
                    return new DownloadMetadata( config, true, true );
                }
                // The configuration ID or an autoupdate UUID does not say whether the client is a
                // clone, so that is looked up from the database ID; any failure falls back to a
                // full, non-clone download.
                if ( config.getId().toString().equals( configDownloadUUID ) || config.getAutoupdateUUIDs().contains( configDownloadUUID ) ) {
                    try {
                        return getClientDownloadSettings( config, databaseId );
                    } catch ( Throwable e ) {
                        log.log( Level.WARNING, "Could not determine whether client for database Id " + databaseId + " is a clone or not, will assume false", e );
                        return new DownloadMetadata( config, false, false );
                    }
                }
            }
            // Reached when no configuration knows the UUID, for instance after it was revoked or
            // the configuration deleted.
            throw new ServerUnavailableException( "No configuration exists with download ID " + configDownloadUUID + ". This download URL may have been revoked, or the configuration was deleted. Check with the MirrorSync administrator to get a new download URL." );
        }
    }

    /**
     * Downloads the databases described by the given download metadata, running the initial sync on the server first if requested.
     */
    public InputStreamInfo downloadDatabasesFromURL( SyncServer.DownloadMetadata downloadMetadata, boolean requestCompression, boolean iOS, boolean downloadExternalContainers, @Nullable String username, @Nullable String password, String passwordToken ) throws IOException, LoginFailedException, ServerUnavailableException, CanceledException, DatabaseException {
        // Works on a deep copy of the configuration rather than the one held by the server.
        MirrorConfig config = downloadMetadata.whichConfig().deepClone();
        // orElseThrow throws NoSuchElementException when the configuration has no download
        // properties, and the cast fails unless they are FMServerPropertiesV6.
        FMServerPropertiesV6 downloadProperties = (FMServerPropertiesV6) config.getDatabaseDownloadProperties().orElseThrow();
        // Both the FMS admin username and password must be non-empty; either one missing stops the
        // download.
        if ( StringUtils.isEmpty(getFmsUsername( downloadProperties )) || StringUtils.isEmpty(getFmsAdminPassword( downloadProperties ) )) {
            throw new NoStoredCredentials( "There is no FMS Admin username or password stored in the configuration. You must edit the configuration in order for this to work." );
        } else {
            log.info( "downloadDatabasesFromURL for config " + config.getName() + " / initial sync on server: " + downloadMetadata.initialSyncOnServer() + " / clone: " + downloadMetadata.isClone() );
            if ( iOS ) {
                // iOS downloads never include external containers, whatever the caller asked for.
                downloadExternalContainers = false;
            }
            Collection<String> allDatabaseNames = config.getSpokeDownloadDatabaseNames();
            if ( downloadMetadata.initialSyncOnServer() ) {
                return runInitialSyncOnServer( downloadMetadata, downloadExternalContainers, username, password, passwordToken, config, downloadProperties, allDatabaseNames );
            } else {
                return createHubDatabaseStream( config, allDatabaseNames, downloadMetadata.isClone(), requestCompression, iOS, downloadExternalContainers );
            }
        }
    }
}
