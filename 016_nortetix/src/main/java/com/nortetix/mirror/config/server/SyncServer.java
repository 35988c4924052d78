package com.nortetix.mirror.config.server;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortetix.aws.ses.EmailSESLogHandler;
import com.nortetix.core.AppSettings;
import com.nortetix.data.MultiMap;
import com.nortetix.data.tuple.Pair;
import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.infrastructure.ClassUtils;
import com.nortetix.infrastructure.LogUtils;
import com.nortetix.io.IOUtils;
import com.nortetix.mirror.config.server.http.OperationResponse;
import com.nortetix.mirror.model.FMServerPropertiesV6;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.ServerStatus;
import com.nortetix.mirror.model.SyncSchedule;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.mirror.model.SyncType;
import com.nortetix.misc.infrastructure.SimpleFormatterThreadsafe;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.ConflictResolver;
import com.nortetix.sync.Engine;
import com.nortetix.sync.HsqlJoinStore;
import com.nortetix.sync.InitialSyncMode;
import com.nortetix.sync.MissingConfigurationException;
import com.nortetix.thread.MyThreadFactory;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.eventbridge.EventBridgeClient;

public class SyncServer {


    public static final Map<String, CompletableFuture<SyncResult>> syncStartIdToTask = new HashMap<>();
    private static final Logger log = Logger.getLogger(SyncServer.class.getName());
    static final EmailSESLogHandler emailLogHandler;
    final EventBridgeClient eb = EventBridgeClient.builder().region(Region.US_EAST_1).credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create("YOUR_AWS_ACCESS_KEY_ID", "YOUR_AWS_SECRET_ACCESS_KEY"))).build();
    private final ObjectMapper objectMapper = new ObjectMapper();
    private static final int DOWNLOAD_PREP_FREQUENCY = 10 * 60 * 1000; // 10 minutes
    /**
     * 2 GB is 2^31 bytes, one more than the largest int, so this must be a long.
     */
    private static final long MIN_DISK_SPACE = 2147483648L; // 2GB
    public static final int ONE_MEGABYTE = 1024 * 1024;
    public static final long SPOKE_WRITE_STALL_TIMEOUT_MILLIS = 300000L; // 5 minutes
    private final boolean enableAuditLogging;
    private final File dataDir; // data folder
    private final File deviceDataDir;   // device data files folder (within data dir)
    protected final LicenseChecker licenseChecker;
    private final Collection<Engine> syncEngines = new Vector<>();
    private final Object syncServerLock = new Object();
    private final ScheduledExecutorService syncTimer;
    private final ConfigurationData configurations = new ConfigurationData(this);
    private Map<String, Connection> hsqlPersistentConnections; // configId -> persistent HSQL connection
    /**
     * The server starts paused.
     */
    private volatile boolean isPaused = true;
    private boolean managingSyncData = false;
    private final ServerStatus serverStatus = new ServerStatus();
    private File serializedData_v5;
    private File serializedData;
    private static SyncServer instance;
    private final String contextName;
    private final AtomicInteger activeSyncCount = new AtomicInteger();
    private final ScheduledExecutorService periodicMaintenance;
    private final ExecutorService syncMetrics;
    private final boolean reportStats;
    private boolean abortOnStaleClientToken = true;
    private static final ResourceBundle resourceBundle;
    private final Set<String> schemaCheckedConfigs = new HashSet<>();
    private long nextLicenseCheck = -1;
    private final boolean recoverSyncDataOnStartup = true;
    private static final String DELIVERY_STREAM_NAME = "SyncMetrics";

    static {
        resourceBundle = ResourceBundle.getBundle("com.nortetix.strings");
    }


    public static SyncServer createInstance(String contextName, File dataDir) throws IOException {
        SimpleFormatterThreadsafe.enableThreadsafeLogging();
        // The data directory is created before the singleton check, so a second call may still
        // create it before it throws.
        if (!dataDir.exists() && !dataDir.mkdirs())
            throw new IOException("Data directory at " + dataDir.getAbsolutePath() + " does not exist and could not be created.");
        if (instance == null) {
            instance = new SyncServer(contextName, dataDir);
            log.info("New SyncServer instance '" + contextName + "' created with dataDir: " + dataDir);
            return instance;
        } else
            throw new IllegalStateException("An instance of SyncServer has already been created; call getInstance instead");
    }

    private void logConfigInfo() {
        log.finest("Finest logging");
        log.finer("Finer logging");
        log.fine("Fine logging");
        log.config("Config logging");
        log.info("Info logging");
        log.warning("Warning logging");
        log.severe("Severe logging");
        DeploymentInfo deploymentInfo = DeploymentInfo.getApplicationInstance();
        String licenseInfo;
        try {
            licenseInfo = getLicenseInfo(true, false).toString();
        } catch (SQLException | IOException e) {
            log.log(Level.SEVERE, "Couldn't get license info", e);
            licenseInfo = "Error checking license: " + e;
        }
        log.info(StringUtils.CR + deploymentInfo.getSummary() + StringUtils.CR
                + LogUtils.getSystemInfo(true, true, true) + StringUtils.CR + "LicenseInfo: " + licenseInfo + StringUtils.CR + ClassUtils.dumpAllClassPaths(SyncServer.class.getClassLoader()));
    }

    public static SyncServer getInstance() {
        if (instance == null)
            throw new IllegalStateException("You must call createInstance() before getInstance()");
        return instance;
    }

    /**
     * This mock has no license checker and no executors, and its DeviceData folder is not created.
     * Code that uses those fields cannot run on it.
     */
    private SyncServer() {
        contextName = "MSMock";
        setServerStatusText("This is a mock server for testing purposes only");
        dataDir = new File("/tmp/MSMock");
        deviceDataDir = new File(dataDir, "DeviceData");
        licenseChecker = null;
        periodicMaintenance = null;
        syncTimer = null;
        syncMetrics = null;
        reportStats = false;
        enableAuditLogging = Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("enableAuditLogging"));
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own fields are
     * initialized and must not depend on them.
     */
    protected LicenseChecker getLicenseChecker(File prefsFile) throws IOException {
        return new LicenseChecker(prefsFile);
    }

    protected SyncServer(String contextName, File dataDir) throws IOException {
        this.contextName = contextName;
        this.dataDir = dataDir;
        log.info("dataDir is set to " + this.dataDir);
        // @formatter:off
        //------- Device dir setup -----
        this.deviceDataDir = new File(dataDir, "DeviceData");// device data files folder (within data dir)
        IOUtils.ensureDirectoryIsReady(deviceDataDir);
        //------- end Device dir setup -----

        File prefsFile = new File(dataDir, "MirrorSync.preferences");
        //@formatter:on

        licenseChecker = getLicenseChecker(prefsFile);

        enableAuditLogging = Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("enableAuditLogging"));

        setServerStatusText(resourceBundle.getString("status.noSyncOperationsSinceServerStarted"));

        // At most 8 scheduled syncs run at the same time; further due runs wait for a free thread.
        syncTimer = Executors.newScheduledThreadPool(8,
                new MyThreadFactory("Scheduled sync thread"));

        // A single thread means the maintenance pass and the daily log task never overlap, but a
        // long maintenance pass delays the daily log.
        periodicMaintenance = Executors.newScheduledThreadPool(1,
                new MyThreadFactory("Periodic maintenance", true));

        // Maintenance first runs 10 seconds after construction, then waits DOWNLOAD_PREP_FREQUENCY
        // after each run ends.
        long initialDelay = 10000;
        periodicMaintenance.scheduleWithFixedDelay(new Runnable() {
            @Override
            public String toString() {
                return "Running prepForDownload on all configurations";
            }

            @Override
            public void run() {
                log.info(this.toString());
                try {
                    for (MirrorConfig config : getConfigurations()) {
                        // Server-to-server counts only when both the hub and the first spoke use
                        // FMServerPropertiesV6.
                        boolean isFMServerToFMServer = config.getSyncType() == SyncType.serverToServer
                                && (config.getHubDatabaseProperties() instanceof FMServerPropertiesV6 && config.getFirstSpokeProperties() instanceof FMServerPropertiesV6);

                        if ((config.getSyncType() == SyncType.fmClientTofmServer || isFMServerToFMServer) && !config.isSchemaMapped()) {
                            // Configurations with no version or a version below 6 are only warned
                            // about, and the warning repeats every 10 minutes until the
                            // configuration is edited.
                            if (config.getMsVersion() == null || config.getMsVersion() < 6) {
                                log.warning("The configuration '" + config.getName() + "' was created with an older version of MirrorSync, and must be edited before it can be used.");
                            } else {
                                if (config.getHubDatabaseProperties() == null) {
                                    // This throw is outside the inner try. It goes to the outer
                                    // catch, which ends this pass: the remaining configurations
                                    // and the log cleanup wait for the next run.
                                    throw new IllegalStateException("There are no hub properties specified for this configuration: " + config);
                                }
                                try (MirrorSyncDatabase database = DatabaseFactory.createConnectedDatabase(config.getHubDatabaseProperties(), true)) {
                                    database.prepForDownload(config.getAdminEmail());
                                } catch (Throwable t) {
                                    log.log(Level.WARNING, "prepForDownload failed for " + config, t);
                                }
                            }
                        }


                        //Weekly backup of sync data, only if there are no active syncs
                        GregorianCalendar now = new GregorianCalendar();
                        // This runs on every pass from 00:00 to 06:59, every 10 minutes, so up to
                        // about 42 calls per configuration per night. Any once-a-week limit is not
                        // applied here.
                        if (now.get(Calendar.HOUR_OF_DAY) <= 6 && activeSyncCount.get() <= 0) {// before 7am
                            weeklyBackupSyncData(config);
                        }

                    }// end loop through configurations

                    // Delete log files if they are too old
                    Calendar deletionCutoff = new GregorianCalendar();
                    // A value that is not an integer throws NumberFormatException. The outer catch
                    // handles it, so old logs are not deleted on that pass.
                    int logRetentionDays = Integer.parseInt(AppSettings.getSharedInstance().getProperty("logRetentionDays", "14"));
                    // With the default 14, files last modified more than 14 days before now are
                    // deleted. A negative setting moves the cutoff into the future and makes every
                    // log file a candidate.
                    deletionCutoff.add(Calendar.DAY_OF_MONTH, logRetentionDays * -1); // delete files last modified more than the specified # of days ago
                    List<File> logFiles = LogUtils.locateLogFiles();
                    StringBuilder sb = new StringBuilder("=== Deleting old log files ===");
                    if (logFiles.isEmpty()) {
                        sb.append("\n").append("There are no log files");
                    } else {
                        for (File logFile : logFiles) {
                            if (logFile.lastModified() < deletionCutoff.getTimeInMillis()) {
                                sb.append("\n").append(logFile.getAbsolutePath());
                                if (logFile.exists() && !logFile.delete()) {
                                    log.log(Level.WARNING, "Could not delete log file at " + logFile.getAbsolutePath());
                                }
                            }
                        }
                    }
                    log.info(sb.toString());
                } catch (Throwable t) {
                    log.log(Level.SEVERE, "Periodic maintenance task failed", t);
                }
            }
        }, initialDelay, DOWNLOAD_PREP_FREQUENCY, TimeUnit.MILLISECONDS);

        // Periodically (once per day), log system configuration
        GregorianCalendar cal = new GregorianCalendar();
        cal.add(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 30);// schedule job to run at about 12:30am
        cal.set(Calendar.SECOND, 0);
        // The first daily run is set for 00:30 tomorrow, never today. At 23:00 the delay is 1.5
        // hours (5,400,000 ms); at 00:10 it is about 24h20m, so tonight's 00:30 is skipped. The
        // millisecond field is not cleared, so up to 999 ms more may be added.
        long delayTo1230AM = cal.getTimeInMillis() - System.currentTimeMillis();
        int millisecondsPerDay = 1000 * 60 * 60 * 24;// period between successive runs, of 24 hours
        // A fixed rate of exactly 24 hours does not follow daylight-saving changes, so the
        // wall-clock run time can drift by an hour after a clock change.
        periodicMaintenance.scheduleAtFixedRate(new Runnable() {
            @Override
            public String toString() {
                return "Periodic log config statement";
            }

            @Override
            public void run() {
                log.info(this.toString());
                logConfigInfo();
            }
        }, delayTo1230AM, millisecondsPerDay, TimeUnit.MILLISECONDS);
        syncMetrics = Executors.newCachedThreadPool(new MyThreadFactory("Stats reported"));
        // Only the exact string "true" turns stats on. The audit-logging flag uses parseBoolean,
        // which ignores case, so "TRUE" enables auditing but not stats.
        reportStats = "true".equals(AppSettings.getSharedInstance().get("reportStats"));
        if (reportStats) {
            log.info("syncMetrics are enabled");
        } else {
            log.info("syncMetrics are disabled (reportStats=" + AppSettings.getSharedInstance().get("reportStats") + ")");
        }
    }

    private File getBackupDirForConfig(MirrorConfig config) {
        File dataDirForConfig = dataDirForConfig(config);
        File allBackupsDir = new File(dataDirForConfig.getParentFile(), "backups");
        File backupDirForConfig = new File(allBackupsDir, dataDirForConfig.getName());
        if (!backupDirForConfig.exists()) {
            if (!backupDirForConfig.mkdirs()) {
                log.log(Level.WARNING, "Could not create sync data backup folder at " + backupDirForConfig);
            }
        }
        return backupDirForConfig;
    }

    private void shutdownAllDatabases() {
        log.info("Shutting down persistent HSQL database connections for configurations: " + hsqlPersistentConnections.keySet());
        // Looping over a copy means entries removed from the map while connections close do not
        // break the iteration.
        for (Map.Entry<String, Connection> entry : new ArrayList<>(hsqlPersistentConnections.entrySet())) {
            HsqlJoinStore.closeConnection(entry.getValue(), HsqlJoinStore.ShutdownMode.shutdown, "(13) Shutting down HSQL persistent connection; " + entry.getKey(), null);
        }
        log.info("All persistent HSQL database connections have now been closed.");
    }

    public CompletableFuture<SyncResult> triggerSync(MirrorConfig config,
                                                     ExecutorService syncWorker,
                                                     boolean preview,
                                                     Integer deviceId,
                                                     @Nullable String deviceDescription,
                                                     MirrorSyncDatabase hubDatabase,
                                                     MirrorSyncDatabase spokeDb,
                                                     @Nullable ConflictResolver conflictResolverOverride,
                                                     @Nullable InitialSyncMode initialSyncMode,
                                                     @Nullable Object initialSyncParam,
                                                     @Nullable MultiMap<String, OperationResponse> oldInsertsbyNodeName,
                                                     boolean rebuildSyncData,
                                                     @Nullable Date lastSyncDate,
                                                     @NotNull UserInfo userInfo,
                                                     @NotNull SyncStatus syncStatus,
                                                     boolean isScheduled,
                                                     boolean persistConfigChanges) {
        log.log(Level.INFO, "Triggering single-spoke sync");
        List<MirrorSyncDatabase> spokeDatabases = new ArrayList<>();
        spokeDatabases.add(spokeDb);
        return triggerSync(config, syncWorker, preview, deviceId, deviceDescription, hubDatabase, spokeDatabases, conflictResolverOverride, initialSyncMode, oldInsertsbyNodeName, rebuildSyncData, lastSyncDate, userInfo, syncStatus, true, initialSyncParam, isScheduled, persistConfigChanges);
    }

    public CompletableFuture<SyncResult> triggerSync(MirrorConfig config,
                                                     ExecutorService syncWorker,
                                                     boolean preview,
                                                     Integer deviceId,
                                                     @Nullable String deviceDescription,
                                                     MirrorSyncDatabase hubDatabase,
                                                     List<MirrorSyncDatabase> spokeDbs,
                                                     @Nullable ConflictResolver conflictResolverOverride,
                                                     @Nullable InitialSyncMode initialSyncMode,
                                                     @Nullable Object initialSyncParam,
                                                     @Nullable MultiMap<String, OperationResponse> oldInsertsbyNodeName,
                                                     boolean rebuildSyncData,
                                                     @Nullable Date lastSyncDate,
                                                     @NotNull UserInfo userInfo,
                                                     @NotNull SyncStatus syncStatus,
                                                     boolean isScheduled,
                                                     boolean persistConfigChanges) {
        log.log(Level.INFO, "Triggering multi-spoke sync");
        return triggerSync(config, syncWorker, preview, deviceId, deviceDescription, hubDatabase, spokeDbs, conflictResolverOverride, initialSyncMode, oldInsertsbyNodeName, rebuildSyncData, lastSyncDate, userInfo, syncStatus, true, initialSyncParam, isScheduled, persistConfigChanges);
    }

    /**
     * Holds configurations and schedules keyed by config id as a string. Only the two maps are
     * serialized; the server link and the running futures are transient.
     */
    static class ConfigurationData implements Serializable {
        private static final long serialVersionUID = 1L;
        @NotNull private transient SyncServer syncServer;
        private final Map<String, MirrorConfig> idToConfiguration;
        private final Map<String, SyncSchedule> idToSchedule;
        private transient Map<String, ScheduledFuture<?>> idToAutoRun; // keyed by config id

        ConfigurationData(@NotNull SyncServer syncServer) {
            idToConfiguration = new HashMap<>();
            idToSchedule = new HashMap<>();
            idToAutoRun = new HashMap<>();
            this.syncServer = syncServer;
        }

        /**
         * old version to new version of import
         *
         * @param old old version
         */
        ConfigurationData(@NotNull SyncServer syncServer, HashMap<MirrorConfig, Integer> old) {
            idToConfiguration = new HashMap<>();
            idToSchedule = new HashMap<>();
            idToAutoRun = new HashMap<>();
            this.syncServer = syncServer;
            for (Map.Entry<MirrorConfig, Integer> entry : old.entrySet()) {
                MirrorConfig config = entry.getKey();
                Integer frequency = entry.getValue();
                idToConfiguration.put(config.getId().toString(), config);
                if (frequency != null && frequency > 0) {
                    idToSchedule.put(config.getId().toString(), new SyncSchedule(frequency, true));
                }
            }

        }

        /**
         * defaultReadObject leaves transient fields null, so the future map is rebuilt here. The
         * server link stays null until setSyncServer is called.
         */
        private void readObject(ObjectInputStream ois) throws Exception {
            ois.defaultReadObject();
            idToAutoRun = new HashMap<>();
        }

        public void setSyncServer(@NotNull SyncServer syncServer) {
            this.syncServer = syncServer;
        }

        // Gets the configuration (not a copy) from the map, or else null
        MirrorConfig getConfig(String id) {
            return idToConfiguration.get(id);
        }

        MirrorConfig getConfigNamed(String name) throws MissingConfigurationException {
            // Names match case-insensitively and the first hit wins. If two names differ only by
            // case, HashMap order decides which one is returned.
            Optional<MirrorConfig> optional = idToConfiguration.values().stream().filter(config -> config.getName().equalsIgnoreCase(name)).findFirst();
            if (optional.isPresent()) {
                return optional.get();
            } else {
                // While sync data is being managed, a missing name is reported as "not ready"
                // rather than as a missing configuration.
                if (syncServer.managingSyncData) {
                    //@formatter:off
                    throw new IllegalArgumentException("MirrorSync is updating its internal metadata and is not ready to sync yet. Please try again in a few minutes. For very large databases, this could take several hours.");
                    //@formatter:on
                } else {
                    throw new MissingConfigurationException("There is no configuration named " + name + "; MirrorSync directory is at " + syncServer.dataDir + ". Somebody may have deleted this configuration in MirrorSync Admin.");
                }
            }
        }

        synchronized void addConfiguration(MirrorConfig config) {
            idToConfiguration.put(config.getId().toString(), config);
        }

        // stops the schedule, maintaining current settings but disabling
        void disableSchedule(@NotNull String id) {
            SyncSchedule schedule = idToSchedule.get(id);
            if (schedule != null && schedule.isEnabled()) {
                log.info("Disabling schedule for configId " + id);
                schedule.setEnabled(false);
            }
            stopSchedule(id);
        }

        private synchronized void stopSchedule(String configId) {
            ScheduledFuture<?> future = idToAutoRun.remove(configId);
            if (future != null) {
                // cancel(false) prevents later runs but lets a sync that is already running
                // finish.
                future.cancel(false);
                log.info(idToConfiguration.get(configId) + " was removed from future list of schedules.");
            } else {
                log.info(idToConfiguration.get(configId) + " was NOT removed from list of schedules, because there was no schedule item for it.");
            }
        }

        private synchronized void startSchedule(String configId, @NotNull SyncSchedule schedule) {
            // Put comes first so the map never lacks an entry while one is running. Any future it
            // replaces is then cancelled, which leaves one live schedule per config.
            ScheduledFuture<?> previousAutoRun = idToAutoRun.put(configId,
                    syncServer.startAutoScheduler(schedule.getFrequency(), idToConfiguration.get(configId)));

            // Make sure we don't end up with more than one schedule running for the same configuration
            if (previousAutoRun != null) {
                log.info("Canceling previous schedule %s so that newly scheduled job will be the only one".formatted(System.identityHashCode(previousAutoRun)));
                previousAutoRun.cancel(false);
            }
        }

        /**
         * The schedule is cancelled before the config is removed, so no new run starts for a
         * config that is gone, and stopSchedule can still log it.
         */
        MirrorConfig removeConfiguration(String id) {
            disableSchedule(id);
            log.info("Removing configuration " + id);
            idToSchedule.remove(id);
            return idToConfiguration.remove(id);
        }


        /**
         * Returns true only when a new schedule was stored. An unknown config or a null schedule
         * returns false, and so does a schedule equal to the current one, which is left running as
         * it is.
         */
        boolean scheduleConfiguration(String configId, @Nullable SyncSchedule schedule) {
            @Nullable MirrorConfig config = this.getConfig(configId);
            if (config != null && schedule != null) {
                SyncSchedule currentSchedule = idToSchedule.get(configId);
                if (schedule.equals(currentSchedule)) {
                    log.config("New schedule settings same as already existing, change nothing for config %s".formatted(configId));
                    return false;
                } else {
                    // The old future is stopped before the new one is stored, so switching
                    // schedules never leaves both running. A schedule with shouldRun false is
                    // stored but not started.
                    stopSchedule(configId);
                    idToSchedule.put(configId, schedule);
                    if (schedule.shouldRun()) {
                        startSchedule(configId, schedule);
                    }
                    return true;
                }
            }
            return false;
        }


        /**
         * The schedule in each pair is null for configurations that were never scheduled.
         */
        List<Pair<MirrorConfig, SyncSchedule>> getConfigurationsAndSchedules() {
            return idToConfiguration.values().stream().map(config -> {
                SyncSchedule schedule = idToSchedule.get(config.getId().toString());
                return new Pair<>(config, schedule);
            }).collect(Collectors.toList());
        }

        /**
         * Returns a new list holding the configurations.
         */
        public List<MirrorConfig> getConfigurations() {
            // syncServer can be null right after deserialization, before setSyncServer, so the
            // check is skipped in that state.
            if (syncServer != null && syncServer.managingSyncData) {
                //@formatter:off
                throw new IllegalArgumentException("MirrorSync is updating its internal metadata and is not ready to sync yet. Please try again in a few minutes. For very large databases, this could take several hours.");
                //@formatter:on
            }
            // The list is new, but the configurations in it are the stored objects, so changes to
            // them affect this data.
            return new ArrayList<>(idToConfiguration.values());
        }

        // returns a copy of the schedule map
        Map<String, SyncSchedule> getSchedules() {
            return new HashMap<>(idToSchedule);
        }
    }
}
