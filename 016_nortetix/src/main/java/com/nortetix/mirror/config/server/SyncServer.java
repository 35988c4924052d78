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
import com.nortetix.exception.CanceledException;
import com.nortetix.exception.NestedException;
import com.nortetix.infrastructure.EmailLogHandler;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.license.client.License;
import com.nortetix.license.client.Registration;
import com.nortetix.mirror.config.server.http.FileMakerServerDatabase;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.FMServerProperties;
import com.nortetix.mirror.model.FileMakerGoPropertiesV6;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.mirror.model.dbtypes.FileMakerServer;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DatabasesInUseException;
import com.nortetix.sync.InitialSyncModeUnspecifiedException;
import com.nortetix.thread.ThreadUtil;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.concurrent.Future;
import java.util.function.Supplier;
import java.util.logging.Handler;
import com.nortetix.core.FeedbackException;
import com.nortetix.format.ByteLengthFormat;
import com.nortetix.shared.DebugTimer;
import com.nortetix.sync.SyncStoreException;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.UUID;
import com.nortetix.aws.Signer;
import com.nortetix.aws.sns.Publish;
import com.nortetix.mirror.config.server.http.FileMakerDatabase;
import com.nortetix.mirror.config.server.http.FileMakerDatabaseV6;
import com.nortetix.mirror.config.server.http.FileMakerGoDatabase;
import com.nortetix.mirror.config.server.http.FileMakerGoDatabaseV6;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.InvalidCredentialsException;
import com.nortetix.sync.Database;
import com.nortetix.sync.DeleteOperation;
import com.nortetix.sync.HsqlSyncJoin;
import com.nortetix.sync.InsertResult;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeAlternateId;
import com.nortetix.sync.NodeConfiguration;
import com.nortetix.sync.NodeGroup;
import com.nortetix.sync.NodeReference;
import com.nortetix.sync.OperationType;
import com.nortetix.sync.OperationsSummary;
import com.nortetix.sync.SyncDirection;
import com.nortetix.sync.SyncState;
import com.nortetix.sync.UnresolvedConflictsException;
import com.nortetix.sync.WriteOperation;
import com.nortetix.sync.WriteResult;
import java.util.Collections;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.locks.ReentrantLock;
import com.nortetix.aws.cloudwatch.MetricDatum;
import com.nortetix.aws.cloudwatch.PutMetricDataRequest;
import com.nortetix.aws.cloudwatch.Unit;
import com.nortetix.data.Credentials;
import com.nortetix.mirror.config.server.http.HttpSyncHelperV6;
import com.nortetix.mirror.config.server.http.InitialRequest;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import javax.crypto.spec.SecretKeySpec;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.io.HttpClientUtils;
import com.nortetix.mirror.config.server.http.BinaryTransfer;
import com.nortetix.mirror.model.FileMakerCloudNoRelayException;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.ServerUnavailableException;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.servertoolbox.client.api.SoapApi;
import com.nortetix.servertoolbox.client.api.SoapApiService;
import com.nortetix.util.UrlUtil;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.function.Function;
import javax.net.ssl.HttpsURLConnection;
import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import com.nortetix.infrastructure.Platform;
import com.nortetix.io.RecursiveDirectoryScanner;
import com.nortetix.mirror.model.Device;
import com.nortetix.mirror.model.LicenseInfo;
import com.nortetix.shared.ExceptionUtils;
import java.io.EOFException;
import java.util.LinkedList;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.nortetix.mirror.MirrorSyncContextListener;
import com.nortetix.mirror.config.MissingPrimaryKeyException;
import com.nortetix.mirror.config.NoSuchTableException;
import com.nortetix.mirror.config.TableDetectionException;
import com.nortetix.mirror.config.client.WizardModel;
import com.nortetix.mirror.model.FileMakerPropertiesV6;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.ObsoleteVersionException;
import com.nortetix.security.LoginFailedException;
import com.nortetix.sync.NoSuchDatabaseException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.concurrent.atomic.AtomicBoolean;
import com.fasterxml.jackson.databind.JsonNode;
import com.nortetix.io.InputStreamInfo;
import com.nortetix.io.InputStreamRangeModel;
import com.nortetix.io.ProgressLogInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.util.Formatter;
import java.io.InputStreamReader;
import com.nortetix.mirror.config.server.http.FileMakerServerDatabaseV6;
import com.nortetix.mirror.config.server.http.FileMakerServerInfoV6;
import com.nortetix.mirror.model.ClientExtensionLoader;
import com.nortetix.mirror.model.IDatabaseType;
import java.util.Comparator;
import java.util.regex.Pattern;
import com.nortetix.fmapi.AdminClient;
import com.nortetix.fmapi.AdminClientUtils;
import com.nortetix.io.HttpIOException;
import com.nortetix.mirror.config.server.http.MessageToClient;
import java.io.BufferedInputStream;
import java.io.FileReader;
import java.io.Reader;
import java.net.URLDecoder;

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


    /**
     * Start a sync using the given configuration. This method is asynchronous, so it returns immediately. The sync
     * will be run on the given executor.
     *
     * @param config                     The configuration to use for the sync
     * @param syncWorker                 The executor to run the sync on
     * @param preview                    Whether this is a preview sync
     * @param deviceId                   The device ID
     * @param deviceDescription          The description of the device
     * @param conflictResolverOverride   If set, use this conflict resolver. Otherwise, use the one specified by the
     *                                   configuration
     * @param initialSyncMode            If performing an initial sync, how should we handle it?
     * @param initialSyncParam           Parameter for the initial sync
     * @param oldInsertsbyNodeName       Earlier inserts, keyed by node name
     * @param rebuildSyncData            Whether to rebuild the sync data
     * @param lastSyncDate               The date of the last sync, or null
     * @param userInfo                   General info about the user triggering the sync
     * @param syncStatus                 The object where we put data for progress bars etc. in the UI
     * @param includeSummaryResult       If true, the future's value is the SyncResult; otherwise it is null.
     * @param isScheduled                If true, this is a scheduled sync. If false, this is a manual sync.
     * @return A future for the SyncResult, which is null unless includeSummaryResult is true.
     */
    @SuppressWarnings({"CastToConcreteClass", "EffectivelyPrivate"})
    public CompletableFuture<SyncResult> triggerSync(final MirrorConfig config, ExecutorService syncWorker, boolean preview,
                                       final Integer deviceId, @Nullable String deviceDescription,
                                       @Nullable final ConflictResolver conflictResolverOverride,
                                       @Nullable final InitialSyncMode initialSyncMode,
                                       final Object initialSyncParam,
                                       @Nullable final MultiMap<String, OperationResponse> oldInsertsbyNodeName,
                                       final boolean rebuildSyncData,
                                       @Nullable final Date lastSyncDate,
                                       @NotNull final UserInfo userInfo,
                                       @NotNull final SyncStatus syncStatus,
                                       boolean includeSummaryResult, boolean isScheduled) {
        // Sync data between hub and spoke
        MirrorSyncDatabase hubDatabase = DatabaseFactory.createDatabase(config.getHubDatabaseProperties(), false);
        List<MirrorSyncDatabase> spokeDatabases = new ArrayList<>(config.getSpokesDatabaseProperties().size());

        for (final DatabaseProperties databaseProperties : config.getSpokesDatabaseProperties()) {
            // The cast assumes such properties are FMServerProperties; any other class throws
            // ClassCastException. Spoke order is kept, because the first spoke is later used for
            // the mobile file check and the long-sync message.
            if (databaseProperties instanceof SqlProperties && databaseProperties.getType() instanceof FileMakerServer) {
                FileMakerServerDatabase fmServerDatabase = new FileMakerServerDatabase((FMServerProperties) databaseProperties);
                spokeDatabases.add(fmServerDatabase);
            } else {
                spokeDatabases.add(DatabaseFactory.createDatabase(databaseProperties, false));
            }
        }

        if (spokeDatabases.size() > 1) {
            log.log(Level.INFO, "Triggering multi-spoke sync");
        }

        // persistConfigChanges is always true on this path.
        return triggerSync(config, syncWorker, preview, deviceId, deviceDescription, hubDatabase, spokeDatabases,
                conflictResolverOverride, initialSyncMode, oldInsertsbyNodeName, rebuildSyncData, lastSyncDate,
                userInfo, syncStatus, includeSummaryResult, initialSyncParam, isScheduled, true);
    }


    @SuppressWarnings("OverloadedMethodsWithSameNumberOfParameters")
    private CompletableFuture<SyncResult> triggerSync(final MirrorConfig config, ExecutorService syncWorker, final boolean preview,
            final Integer deviceId, @Nullable String deviceDescription,
            final MirrorSyncDatabase hubDatabase,
            @NotNull final List<MirrorSyncDatabase> spokeDbs,
            @Nullable final ConflictResolver conflictResolverOverride,
            @Nullable final InitialSyncMode initialSyncMode,
            @Nullable final MultiMap<String, OperationResponse> oldInsertsByNodeName,
            final boolean rebuildSyncData,
            @Nullable final Date lastSyncDate,
            @NotNull final UserInfo userInfo,
            @NotNull final SyncStatus syncStatus,
            final boolean includeSummaryResult, final Object initialSyncParam, boolean isScheduled, boolean persistConfigChanges) {
        // A new admin log is made for each sync and is flushed in the task's finally block.
        final Logger adminLog = createAdminLog(config);

        // Only hubDatabaseVersionTask completes this, and that task runs only for a separate
        // mobile file; otherwise nothing here ever completes it. Its value is the version read
        // through the first spoke's properties, or null when that version could not be read.
        CompletableFuture<String> hubDatabaseVersion = new CompletableFuture<>();

        // Supplier.get cannot throw checked exceptions, so they are wrapped in NestedException,
        // and the future completes exceptionally with that wrapper.
        Supplier<SyncResult> task = new Supplier<>() {
            @Override
            public SyncResult get() {
                try {
                    return runSync();
                } catch (Exception e) {
                    throw new NestedException(e);
                }
            }

            private SyncResult runSync() throws InitialSyncModeUnspecifiedException, CanceledException, DatabaseException {
                try {
                    // With no spokes this is an empty string, and the first spoke name below stays
                    // unset.
                    String spokeDescription = spokeDbs.stream().map(MirrorSyncDatabase::getDescription).collect(Collectors.joining(", "));
                    String hubDescription = config.getHubDatabaseProperties() == null ? "<No hub config>" : config.getHubDatabaseProperties().getDescription();

                    try {
                        try {
                            try {
                                // A failure here is only logged and does not stop the sync.
                                syncStatus.setLicenseMajorVersion(getLicenseMajorVersion());
                            } catch (Exception e) {
                                log.log(Level.INFO, "Couldn't set major licence version.");
                            }
                            // Registers this syncStatus under the config id; the finally removes
                            // exactly this value again.
                            synchronized (serverStatus) {
                                serverStatus.getSyncStatusMap().addValue(config.getId(), syncStatus);
                            }
                            syncStatus.setSyncActive(true);
                            syncStatus.setConfigName(config.getName());
                            syncStatus.setHubName(hubDatabase.getDescription());
                            if (!spokeDbs.isEmpty()) {
                                syncStatus.setFirstSpokeName(spokeDescription);
                            }
                            long startTime = System.currentTimeMillis();
                            log.info("--> Starting MirrorSync at " + new Date(startTime) + " on thread " + Thread.currentThread().getName() +
                                    " with configuration " + config.getId() + " / " + config.getName() + " / initialSyncMode: " + initialSyncMode);
                            final SyncResult finishedSync;
                            try {
                                    finishedSync = doSync(config, deviceId, deviceDescription, hubDatabase, spokeDbs,
                                                    preview, conflictResolverOverride, initialSyncMode, syncStatus,
                                                    oldInsertsByNodeName, adminLog, rebuildSyncData, lastSyncDate,
                                                    userInfo, startTime, initialSyncParam, isScheduled, persistConfigChanges,
                                                    hubDatabaseVersion);
                            } catch (MissingConfigurationException e) {
                                // A missing configuration is turned into an AbortException, so it
                                // goes through the failure handling below.
                                throw new AbortException(e.getLocalizedMessage(), false, e);
                            }

                            long endTime = System.currentTimeMillis();
                            long duration = endTime - startTime;
                            log.info("<-- Sync finished for configuration " + config.getName() + " in " + duration + " milliseconds");
                            NumberFormat secondsFormat = new DecimalFormat("#,##0.000");

                            String warnings = null;

                            // 3 and 2 are DateFormat.SHORT for the date and DateFormat.MEDIUM for
                            // the time.
                            String endTimeFormatted = DateFormat.getDateTimeInstance(3, 2).format(new Date(endTime));

                            // warnings stays null unless there is at least one warning, and that
                            // choice picks one of the two status branches below.
                            if (finishedSync.summary().getWarningCount() > 0) {
                                // The division is done in double. For example, 12345 ms becomes
                                // "12.345" and 1234567 ms becomes "1,234.567".
                                warnings =   "Finished sync in " + secondsFormat.format(duration / 1_000.) + " seconds with one or more warnings\n" + finishedSync.summary().getSummaryDetails() + "\n" + finishedSync.summary().getWarningSummary();
                            }

                            // Prepend a warning about impending license expiration if applicable.
                            String licenseExpirationMessage = "";
                            // Any failure while reading the license leaves the message empty. The
                            // sync result does not change.
                            try {
                                Registration registration = getRegistration();
                                License license = registration.getLicense();

                                long maxReleaseDateMillis = license.getMaxReleaseDate();

                                // Long.MAX_VALUE marks a perpetual license, and no message is
                                // added.
                                if (maxReleaseDateMillis == Long.MAX_VALUE) { // This is a perpetual license
                                    log.log(Level.INFO, "maxReleaseDateMillis was the long maximum value, indicating that this is a perpetual license.");
                                } else if (maxReleaseDateMillis > 0L) {
                                    // Expiration date in the system default time zone
                                    LocalDate expirationDate = Instant.ofEpochMilli(maxReleaseDateMillis)
                                                                      .atZone(ZoneId.systemDefault())
                                                                      .toLocalDate();
                                    // Counts calendar days in the system time zone. A license
                                    // ending two days from today gives 2 and "in 2 days"; one
                                    // ending today gives 0, shown as "tomorrow"; one more than 3
                                    // days away adds no message.
                                    long daysUntilExpiration = ChronoUnit.DAYS.between(LocalDate.now(), expirationDate);

                                    // Encode the encrypted key and registeredTo for use in the URL.
                                    String encodedKey = URLEncoder.encode(license.getEncryptedKey(), StandardCharsets.UTF_8);
                                    String encodedRegisteredTo = URLEncoder.encode(license.getRegisteredTo(), StandardCharsets.UTF_8);

                                    // Check if the license will expire in the next 3 days or if it already has.
                                    if (daysUntilExpiration >= 0L && daysUntilExpiration <= 3L) {
                                        // The license hasn't expired, but it won't last much longer.
                                        // Notify the user.
                                        String daysLeftString = daysUntilExpiration == 0L
                                                ? "tomorrow"
                                                : "in " + daysUntilExpiration + " day" + (daysUntilExpiration == 1L ? "" : "s");
                                        log.log(Level.WARNING, "This MirrorSync server will stop working " + daysLeftString + ". Notifying the user by prepending a warning to the sync status.");

                                        // The text block ends with a newline, so the summary
                                        // header that follows starts on its own line.
                                        licenseExpirationMessage =
                                                """
                                                This MirrorSync server will stop working %s if not renewed; you can renew it at https://store.vendor.example/licenses?licenseKey=%s&registeredTo=%s
                                                """.formatted(daysLeftString, encodedKey, encodedRegisteredTo);
                                    } else if (daysUntilExpiration < 0L) {
                                        log.log(Level.SEVERE, "License already expired; this license isn't eligible to sync, but they did it anyway somehow. Notifying the user by prepending a warning to the sync status.");
                                        licenseExpirationMessage =
                                            """
                                            This MirrorSync server's license is expired and needs to be renewed to continue service; you can renew it at https://store.vendor.example/licenses?licenseKey=%s&registeredTo=%s
                                            """.formatted(encodedKey, encodedRegisteredTo);
                                    }
                                } else {
                                    // A non-positive date adds no message.
                                    log.log(Level.SEVERE, "maxReleaseDateMillis was zero or negative. This shouldn't happen. maxReleaseDateMillis: " + maxReleaseDateMillis);
                                }
                            } catch (Exception e) {
                                log.log(Level.SEVERE, "Couldn't fetch license information to determine when the license will expire. Proceeding without checking.", e);
                            }

                            String summaryHeader = finishedSync.summary().getSummaryHeader();

                            if (warnings == null) {
                                String summaryDetails = finishedSync.summary().getSummaryDetails();
                                String statusLine = endTimeFormatted + ": \"" + config.getName() + "\" No warnings or errors in " + secondsFormat.format(duration / 1_000.) + " seconds.";
                                String message = licenseExpirationMessage + summaryHeader + "\n\n" + statusLine + "\n" + summaryDetails;
                                syncStatus.setText(message, true);
                                // Log to the admin log at info level only if any nodes were affected
                                message = "Sync for " + contextName + " / " + config.getName() + " between " + hubDescription + " and " + spokeDescription + "\n" + message;
                                // The admin log level comes from the config, so a sync that
                                // affected no nodes reaches the email handler only if that level
                                // lets FINE through.
                                if (!finishedSync.summary().getAffectedNodes().isEmpty() ) {
                                    adminLog.info(message);
                                } else {
                                    adminLog.fine(message);
                                }
                            } else {
                                String statusLine = endTimeFormatted + ": \"" + config.getName() + "\" " + warnings;
                                String message = licenseExpirationMessage + summaryHeader + "\n" + statusLine;
                                syncStatus.setText(message, true);
                                message = "Sync between " + hubDescription + " and " + spokeDescription + "\n" + message;
                                adminLog.warning(message);
                            }

                            // Clears any exception left from an earlier failed sync.
                            syncStatus.setException(null);
                            // With no summary result the future's value is null, even on success.
                            if (!includeSummaryResult) {
                                // The summary is still available in the syncStatus text
                                return null;
                            } else {
                                return finishedSync;
                            }
                        } catch (InitialSyncModeUnspecifiedException e) {
                            // Show a user-readable message in the sync status
                            String msg = resourceBundle.getString("gui.error.syncStatus.oneOrMoreHaveRecords");
                            syncStatus.setText(msg, true);
                            // Store the exception too
                            syncStatus.setInitialSyncModeUnspecifiedException(e);
                            // This checked exception is not covered by the catch below, so it is
                            // rethrown without going to the admin log.
                            throw e;
                        } catch (AbortException | RuntimeException | Error e) {
                            // A DatabasesInUseException during an autosync leaves the status text
                            // and the stored exception unchanged, so the status still shows what
                            // it held before.
                            if (e instanceof DatabasesInUseException && userInfo.autoSync) {
                                // Databases in use during an autosync are only logged at info level.
                                adminLog.info(e.getMessage());
                            } else {
                                String msg = "Last sync failed: " + e;
                                msg = "Sync between " + hubDescription + " and " + spokeDescription + "\n" + msg;
                                adminLog.severe(msg);
                                syncStatus.setText(msg, false);
                                // Also store the exception, in case calling code wants to examine it
                                syncStatus.setException(e);
                            }
                            throw e;
                        }
                    } finally {
                        // Runs for every outcome. notifyAll wakes threads waiting on serverStatus;
                        // they then see syncActive false and this status as the last finished one.
                        synchronized (serverStatus) {
                            syncStatus.setSyncActive(false);
                            syncStatus.setProgress(null);
                            // Update the overall sync status instance
                            serverStatus.getSyncStatusMap().removeValue(config.getId(), syncStatus);
                            serverStatus.setLastFinishedSyncStatus(syncStatus);
                            log.config("Notify serverStatus that sync finished");
                            serverStatus.notifyAll();
                        }

                        // Called after the lock is released, so the email handler is not flushed
                        // while serverStatus is held. flushAdminLog catches its own exceptions, so
                        // it cannot replace the sync's exception here.
                        flushAdminLog(adminLog, config);
                    }
                } catch (RuntimeException | Error | InitialSyncModeUnspecifiedException | AbortException e) {
                    log.log(Level.SEVERE, "Unexpected error while initiating sync: " + e.getLocalizedMessage(), e);
                    throw e;
                }
            }                      
        };

        Runnable hubDatabaseVersionTask = () -> {
            try {
                String message = "Checking database version in separate mobile file";
                log.info("Checking database version in separate mobile file");

                String result;

                // The first spoke is taken as the mobile file. With no spokes this get throws, and
                // the outer catch completes the future exceptionally.
                var mobileFileProperties = spokeDbs.get(0).getProperties();
                if (mobileFileProperties instanceof FileMakerGoPropertiesV6) {
                    try (var database = DatabaseFactory.createDatabase(mobileFileProperties, true)) {
                        database.establishConnection(config, false, null, userInfo, null, false);
                        result = database.getDatabaseVersion();
                    } catch (Throwable t) {
                        result = null;
                        log.log(Level.WARNING, "Unable to connect to FileMaker Server to check for mobile file version; will not do any version autoupdate. Server properties: " + mobileFileProperties, t);
                    }
                } else if (mobileFileProperties instanceof FMServerProperties) {
                    if (hubDatabase instanceof FileMakerServerDatabase) {
                        // Use the hub database's JDBC setting for the mobile file connection
                        ((FMServerProperties)mobileFileProperties).setJdbc(((FileMakerServerDatabase) hubDatabase).getProperties().isJdbc());
                    }

                    try (var database = new FileMakerServerDatabase((FMServerProperties) mobileFileProperties)) {
                        // A new UserInfo is passed here, while the other branch passes the
                        // caller's userInfo.
                        database.establishConnection(config, false, null, new UserInfo(), null, false);
                        result = database.getDatabaseVersion();
                    } catch (Throwable t) {
                        result = null;
                        log.log(Level.WARNING, "Unable to connect to FileMaker Server to check for mobile file version; will not do any version autoupdate. Server properties: " + mobileFileProperties, t);
                    }
                } else {
                    // Other spoke property types give no version, and the future completes with
                    // null.
                    result = null;
                }
                hubDatabaseVersion.complete(result);
            } catch (Exception e) {
                log.log(Level.SEVERE, "Unable to determine hub database version", e);
                hubDatabaseVersion.completeExceptionally(e);
            }
        };

        // Logs a warning every five minutes while the sync is still running
        Future<?> timeMarker = syncWorker.submit(() -> {
            // This loop holds one syncWorker thread for the whole sync and ends only when it is
            // cancelled, so syncWorker needs other threads for the sync task and the version
            // check. The start time here is when this thread begins, not when the sync itself
            // begins.
            long syncStartTime = System.currentTimeMillis();

            try {
                while (true) {
                    // 5 * 60_000 = 300,000 ms, so a warning is logged after 5, 10, 15 minutes and
                    // so on.
                    int logFrequency = 5 * 60_000;
                    Thread.sleep(logFrequency);
                    String syncStartString = DateFormat.getDateTimeInstance().format(new Date(syncStartTime));
                    long durationSeconds = (System.currentTimeMillis() - syncStartTime) / 1000;
                    String msg = "Long sync running for " + durationSeconds + " seconds; config " + config.getName()
                                 + " with first spoke " + spokeDbs.get(0)
                                 + "; username " + userInfo.username + "; started at " + syncStartString
                                 + " with syncStartId " + userInfo.syncStartId;
                    log.warning(msg);
                }
            } catch (InterruptedException e) {
                log.finest("timeMarker thread exiting");
            }
        });

        CompletableFuture<SyncResult> syncTask;

        // The task is started and its id is put in the map under one lock. The completion callback
        // takes the same lock to remove the id, so the removal cannot run before the put, even if
        // the sync ends at once. A second sync with the same syncStartId replaces the earlier
        // entry.
        synchronized (syncStartIdToTask) {
            log.info("=== Sync boundary: Starting new sync with syncStartId " + userInfo.syncStartId + " for configuration " + config.getName() + " ===");

            syncTask = ThreadUtil.supplyAsync(task, syncWorker);
            syncStartIdToTask.put(userInfo.syncStartId, syncTask);

            final CompletableFuture<Void> spokeDbVersionFuture;

            if (config.isSeparateMobileFile()) {
                spokeDbVersionFuture = CompletableFuture.runAsync(hubDatabaseVersionTask, syncWorker);
            } else {
                spokeDbVersionFuture = CompletableFuture.completedFuture(null);
            }

            // Runs once the sync ends, whether it succeeded or failed. Callers get syncTask
            // itself, not this stage, so code that joins the returned future can resume before the
            // id is removed and the timer is stopped.
            syncTask.whenComplete((result, error) -> {
                log.info("=== Sync boundary: Ending sync with syncStartId " + userInfo.syncStartId + " for configuration " + config.getName() + " ===");

                // Make sure the spokeDbVersionFuture is complete before clearing the syncStartId from the map and
                // leaving this block.
                spokeDbVersionFuture.join();

                synchronized (syncStartIdToTask) {
                    syncStartIdToTask.remove(userInfo.syncStartId);
                }

                // Interrupts the sleeping timer thread; the resulting InterruptedException ends
                // its loop.
                timeMarker.cancel(true);
            });
        }

        return syncTask;
    }


    /**
     * Flush the first EmailSESLogHandler of the given admin log: set the subject of its email from the most severe
     * level logged, then close it and remove it from the log.
     *
     * @param adminLog Admin log to flush
     * @param config The configuration to use
     */
    public static void flushAdminLog(Logger adminLog, MirrorConfig config) {
        try {
            log.info("Flushing admin log, there are " + adminLog.getHandlers().length + " handlers for this logger. Selecting the first handler to proceed.");
            // Only the first EmailSESLogHandler is handled. An EmailLogHandler, which
            // createAdminLog adds when an SMTP host is set, stays attached.
            Arrays.stream(adminLog.getHandlers())
                    .filter(handler -> handler instanceof EmailSESLogHandler)
                    .findFirst()
                    .ifPresent(adminLogHandler -> {
                        log.info("AdminLogHandler about to flush, classname of handler: " + adminLogHandler.getClass());
                        if (adminLogHandler instanceof EmailSESLogHandler sesHandler) {
                            Level mostSevereLevel = sesHandler.getMostSevereLevel();
                            String subject;
                            // For example, a most severe level of WARNING gives "Sync warning";
                            // anything below WARNING gives "Sync succeeded".
                            if (mostSevereLevel.intValue() >= Level.SEVERE.intValue()) {
                                subject = "Sync failed";
                            } else if (mostSevereLevel.intValue() >= Level.WARNING.intValue()) {
                                subject = "Sync warning";
                            } else {
                                subject = "Sync succeeded";
                            }

                            // This local variable hides the field. It is read from AppSettings and
                            // stays "<unknown>" if the lookup or the cast fails.
                            String contextName = "<unknown>";
                            try {
                                contextName = (String) AppSettings.getSharedInstance().get("contextName");
                            } catch (Exception e) {
                                log.log(Level.WARNING, "Couldn't get context name", e);
                            }
                            subject += " for config '" + config.getName() + "' running on " + EmailSESLogHandler.ipAddress + " / " + contextName;
                            String finalSubject = subject;
                            log.info("Setting subject of admin log email to \"" + finalSubject + "\"");
                            // The subject function is set before the handler is closed.
                            sesHandler.setSubjectFunction(logRecord -> finalSubject);
                        }
                        adminLogHandler.close();
                        // Removed so that later records on this logger do not reach the closed
                        // handler.
                        adminLog.removeHandler(adminLogHandler);
                    });
        } catch (Exception e) {
            log.log(Level.SEVERE, "Couldn't flush admin log", e);
        }
    }


    /**
     * Create a Logger to use as the admin log.
     *
     * @param config The configuration to use
     * @return The Logger instance to use
     */
    @SuppressWarnings("HardcodedFileSeparator")
    @NotNull
    public static Logger createAdminLog(@Nullable MirrorConfig config) {
        String configName = config == null ? "<No config>" : config.getName();
        // The anonymous subclass reaches Logger's protected constructor. The logger is not
        // registered with the LogManager, so each call gives a new logger with its own level and
        // handlers, not shared between syncs.
        Logger adminLog = new Logger("Admin Email log for config: " + configName, null) {};
        // With no config the level is WARNING, but no handler is added below.
        adminLog.setLevel(config == null ? Level.WARNING : config.getAdminEmailLevel());

        // Without an admin email no handler is added, so nothing logged here is sent by email.
        if (config != null && !StringUtils.isEmpty(config.getAdminEmail())) {
            // Email to the administrator: if mail.smtp.host is specified, use an EmailLogHandler.
            // Otherwise, use an EmailSESLogHandler.
            String from = AppSettings.getSharedInstance().getProperty("mail.from", "sync_server@mailer.example");
            String replyTo = AppSettings.getSharedInstance().getProperty("mail.replyTo", "sync_noreply@mailer.example");

            @Nullable
            String smtpHost = AppSettings.getSharedInstance().getProperty("mail.smtp.host");
            Handler adminLogHandler;
            // Setting any SMTP host selects EmailLogHandler, and replyTo is then not used.
            if (smtpHost == null) {
                EmailSESLogHandler emailSESLogHandler = new EmailSESLogHandler(null, from, config.getAdminEmail(), false);
                emailSESLogHandler.setReplyAddress(replyTo);
                adminLogHandler = emailSESLogHandler;
            } else {
                EmailLogHandler emailHandler = new EmailLogHandler();
                emailHandler.setToAddress(config.getAdminEmail());
                emailHandler.setFromAddress(from);
                adminLogHandler = emailHandler;
            }

            adminLog.addHandler(adminLogHandler);
        }

        return adminLog;
    }


    /**
     * Throws if the registration cannot be read; triggerSync catches that and only logs it.
     */
    public Short getLicenseMajorVersion() throws InvalidLicenseException {
        return licenseChecker.getRegistration().getLicense().getVersion();
    }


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


    private enum DatabaseSyncStatus {
        neverSynced, syncDataWasReset, syncDataMatches, operationNotSupported
    }


    @NotNull
    private ScheduledFuture<?> startAutoScheduler(int frequency, final MirrorConfig config) {
        log.info(config + " was added to the future list of schedules with frequency " + frequency);
        // Fixed delay counts from the end of each run and the first run waits one full period.
        // With a frequency of 60000 ms and a 20 s sync, syncs start at 60 s, 140 s, 220 s.
        ScheduledFuture<?> future = syncTimer.scheduleWithFixedDelay(new Runnable() {
            public void run() {
                try {
                    // While paused, a firing does nothing and the next one still comes one period
                    // later; pausing never cancels the schedule.
                    if (isPaused) {
                        log.info("Auto sync triggered for configuration " + config.getName() + ", but sync server is paused");
                    } else {
                        Runnable scheduledCommand = this;
                        log.info("Scheduled sync running for configuration " + config.getName()
                                + " for ExecutorService " + System.identityHashCode(syncTimer) + " / command " + System.identityHashCode(scheduledCommand));

                        // For auto-sync started by a schedule, we don't know or need to know which device will do the actual syncing
                        int serverDeviceId = -1;
                        UserInfo userInfo = new UserInfo();
                        userInfo.syncStartId = UUID.randomUUID().toString(); // Set databaseId to distinguish sync data start boundaries
                        userInfo.autoSync = true;
                        log.info("\n\n\n=== START SCHEDULED SERVER SYNC databaseId boundary (" + userInfo.syncStartId + ") for configuration " + config.getName() + " ===");
                        ConflictResolver conflictResolver = new ServerSideResolver(config, getContextName(), SyncServer.this);
                        // Each run gets its own worker pool, shut down in the finally below, so no
                        // threads outlive a run.
                        ExecutorService syncWorker = Executors.newCachedThreadPool(new MyThreadFactory("Scheduled SyncWorker " + userInfo.syncStartId, true));
                        Future<SyncResult> syncResultFuture = triggerSync(config, syncWorker,
                                false, serverDeviceId, null, conflictResolver, null, null,
                                null, false, null, userInfo, new SyncStatus(), true
                                , true);
                        try {
                            syncResultFuture.get(); // Waiting here keeps the fixed-delay timer from starting the next run before this sync completes
                        } catch (InterruptedException e) {
                            // Interruption, as from shutdownNow on the timer, cancels the sync and
                            // returns normally so the schedule stays in place.
                            syncResultFuture.cancel(true);
                            log.log(Level.WARNING, "Interrupted while waiting for schedule sync to finish");
                        } catch (Throwable t) {
                            syncResultFuture.cancel(true);
                            // Rethrown to the outer catch, which only logs it. A throwable
                            // escaping run would stop all later runs of this schedule.
                            throw t;
                        } finally {
                            log.info("Scheduled sync finished with syncStartId: " + userInfo.syncStartId);
                            syncWorker.shutdown();
                        }
                    }
                } catch (Throwable e) {
                    log.log(Level.SEVERE, "Scheduled sync failed", e);
                }
            }
        }, frequency, frequency, TimeUnit.MILLISECONDS);
        if (future == null) {
            $$$reportNull$$$0(14);
        }
        return future;
    }


    protected void disableScheduledSync(String configId) {
        // Lookup is only for logging; the schedule is removed even if the configuration cannot be
        // found.
        String configName = "<unknown>";
        try {
            configName = getConfigById(configId, false).getName();
        } catch (Exception e) {
            // just eat it; we'll go with unknown name
            log.log(Level.WARNING, "Couldn't get configuration for UUID " + configId, e);
        }
        log.info("Requesting to remove scheduled sync for configId " + configId + " / name: " + configName);
        synchronized (syncServerLock) {
            configurations.disableSchedule(configId);
        }
        // Settings are written after the lock is released, so disk I/O never holds syncServerLock.
        persistSettings();
    }


    @NotNull
    Map<String, SyncSchedule> getSchedules() {
        Map<String, SyncSchedule> schedules;
        synchronized (syncServerLock) {
            schedules = configurations.getSchedules();
        }
        if (schedules == null) {
            $$$reportNull$$$0(15);
        }
        return schedules;
    }


    private void setServerStatusText(String s) { // holds a lock on the serverStatus object just long enough for it to set the text
        synchronized (serverStatus) {
            // Only changed text is logged, but the timestamped text is refreshed on every call.
            if (lastStatus == null || !lastStatus.equals(s)) {
                log.info(s);
                lastStatus = s;
            }
            serverStatus.setText(new Date() + ": " + s);
            log.finer("Notify serverStatus that status text was changed");
            // notifyAll needs the serverStatus monitor, which this block holds.
            serverStatus.notifyAll(); // Let whoever is waiting on server status progress know that it changed
        }
    }


    /**
     * Returns the shared live object, not a copy; reads after return are not under the lock.
     */
    public ServerStatus getStatus() {
        synchronized (serverStatus) { // Once we have the serverStatus:
            for (Collection<SyncStatus> statuses : serverStatus.getSyncStatusMap().values()) { // the arrayList of statuses per UUID
                for (SyncStatus status : statuses) { // each SyncStatus object
                    Engine engine = (Engine) status.getEngine();
                    if (engine != null) {
                        status.setProgress(engine.getProgressModel()); // Activate the getProgressModel() method in Engine, to allow live reporting
                        status.setText(engine.getCurrentStatus(), false);
                        // Finished engines are detached so later calls stop polling them; the last
                        // progress and text stay on the status.
                        if (engine.isSyncFinished()) status.setEngine(null);
                    }
                }
            }
            return serverStatus; // once out of the synchronized block, releases the lock on serverStatus
        }
    }


    public void shutdown() {
        log.info("SyncServer shutting down.");
        // Maintenance is stopped first so it cannot act on engines and databases closed further
        // down.
        List<Runnable> waitingTasks = periodicMaintenance.shutdownNow();
        try {
            int waitTime = 30; // seconds
            if (!periodicMaintenance.awaitTermination(waitTime, TimeUnit.SECONDS)) {
                log.warning("Periodic maintenance thread did not shut down in " + waitTime + " seconds. Waiting for these tasks to finish: " + waitingTasks);
            }
        } catch (InterruptedException e) {
            log.log(Level.WARNING, "Interruption while waiting for periodic maintenance thread to stop", e);
        }
        if (syncMetrics != null) {
            syncMetrics.shutdownNow();
        }
        // Closing engines and setting isPaused before stopping the timer means any run still
        // firing is a no-op.
        pauseAllSync(true); // pauseAll will interrupt anything running
        syncTimer.shutdownNow();
        try {
            // Waits at most 30 s; on interruption shutdown goes on without waiting.
            syncTimer.awaitTermination(30000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            log.log(Level.WARNING, "Interrupted while waiting for syncTimer to shut down. Will skip ahead without waiting.", e);
        }
        log.info("Shutting down SyncServer with dataDir " + dataDir);

        log.info("Closing connection to license server, to release this license key");
        // Each step has its own try so one failure never skips the later steps.
        try {
            licenseChecker.close();
        } catch (Throwable t) {
            log.log(Level.SEVERE, "Failed to close license checker", t);
        }

        try {
            AuditLogService.stopAll();
        } catch (Exception e) {
            log.log(Level.WARNING, "Error while trying to shut down AuditLogService.", e);
        }

        shutdownAllDatabases();

        try {
            HsqlJoinStore.shutdown();
        } catch (Throwable t) {
            log.log(Level.WARNING, "Error while trying to shut down HsqlJoinStore.", t);
        }

        // Closed last, after every step that may still log.
        emailLogHandler.close();
    }


    void pauseAllSync(boolean interrupt) {
        if (interrupt) {
            log.warning("pauseAllSync was called with interrupt true: Interrupting all running syncWorkers");
            // Iterate over a copy, since engines may be removed while closing
            for (Engine syncEngine : new ArrayList<>(syncEngines)) {
                try {
                    setServerStatusText(resourceBundle.getString("status.waitingForSyncToCancel"));
                    syncEngine.close();
                    setServerStatusText(resourceBundle.getString("status.syncServerIsStopped"));
                } catch (InterruptedException e) {
                    log.log(Level.WARNING, "Sync thread did not complete after 2 minutes. Starting a new sync thread.", e);
                }
            }
        }
        // Same monitor as startAllSync, so pause and start cannot interleave. isPaused is volatile
        // because the timer thread reads it without this lock.
        synchronized (this) {
            log.log(Level.INFO, "pause all");
            isPaused = true;
            if (interrupt) {
                // The last finished status is cleared only when running syncs were interrupted.
                serverStatus.setLastFinishedSyncStatus(null);
            }
        }
    }


    void startAllSync() {
        synchronized (this) {
            // Only a paused server changes state; repeated calls leave the status text alone.
            if (isPaused) {
                isPaused = false;
                log.log(Level.INFO, "start all");
                setServerStatusText(resourceBundle.getString("status.noSyncOperationsSinceServerStarted"));
            }
        }
    }


    public void setAbortOnStaleClientToken(boolean abortOnStaleClientToken) {
        this.abortOnStaleClientToken = abortOnStaleClientToken;
    }


	/**
	 * This records one spoke database that needs a new version. Those not hosted and without an
	 * exception are hosted after a successful sync.
	 */
	public static class DatabaseUploadResult
	{
		public final boolean hosted;
		public final String sessionId;
		private String newVersion;
		private Exception exception;
		private final MirrorSyncDatabase database;

		private DatabaseUploadResult(MirrorSyncDatabase database, boolean hosted, String sessionId)
		{
			this.database = database;
			this.hosted = hosted;
			this.sessionId = sessionId;
		}

		public String getNewVersion() {
			return newVersion;
		}

		public void setNewVersion(String newVersion) {
			this.newVersion = newVersion;
		}

		@Override
		public String toString()
		{
			return "DatabaseUploadResult{" +
					"hosted=" + hosted +
					", sessionId='" + sessionId + '\'' +
					", newVersion='" + newVersion + '\'' +
					", exception=" + exception +
					", database=" + database +
					'}';
		}
	}


	/**
	 * This runs one sync of hub and spokes under the sync data lock. On success it returns the
	 * result. Errors are logged, copied into the status and rethrown. Cleanup of the store and
	 * databases runs on a separate thread once timestamps are recorded.
	 */
	private SyncResult doSync(MirrorConfig config,
			Integer clientUserId,
			@Nullable String clientDescription,
			MirrorSyncDatabase hub,
			List <? extends MirrorSyncDatabase> spokes,
			boolean preview,
			@Nullable ConflictResolver conflictResolver,
			InitialSyncMode initialSyncMode,
			@Nullable SyncStatus status,
			MultiMap <String, OperationResponse> previousInserts,
			Logger adminLog, boolean rebuildSyncData, @Nullable Date lastSyncDate,
			UserInfo userInfo, long syncStartTime, Object initialSyncModeData,
			boolean autoSync, boolean updateNodeConfig,
			CompletableFuture <String> initialHubVersionFuture)
	throws DatabaseException, CanceledException,
		InitialSyncModeUnspecifiedException, MissingConfigurationException
	{
		try {
			try (DebugTimer dt = new DebugTimer("Check license before starting sync")) {
				log.config("Notify serverStatus that sync is starting");
				// This wakes any threads waiting on serverStatus so that they notice a sync is
				// starting.
				synchronized (serverStatus) {
					serverStatus.notifyAll();
				}
	
				// nextLicenseCheck starts at -1, so the first sync after startup always checks the
				// license. After a valid check, the next one is due at the following UTC midnight.
				// For example, a sync at 15:30 UTC sets the calendar to today's 00:00, which is
				// not in the future, so one day is added. The millisecond field is not cleared and
				// keeps its current value.
				if (System.currentTimeMillis() > nextLicenseCheck) {
					try {
						licenseChecker.checkLicense(getConfigurations());
						GregorianCalendar cal = new GregorianCalendar();
						cal.setTimeZone(TimeZone.getTimeZone("UTC"));
						cal.set(GregorianCalendar.HOUR_OF_DAY, 0);
						cal.set(GregorianCalendar.MINUTE, 0);
						cal.set(GregorianCalendar.SECOND, 0);
	
						while (cal.getTimeInMillis() <= System.currentTimeMillis()) {
							cal.add(GregorianCalendar.DATE, 1); //ensure that this is in the future
						}
						nextLicenseCheck = cal.getTimeInMillis(); //schedule next check for start of next day
					} catch (InvalidLicenseException e) {
						throw new AbortException("Sync cannot run due to licensing problem; please contact support@vendor.example for assistance: " +
								e.getMessage(), false, e);
					}
				}
	
				dt.markTime("Prepping for sync");
				log.config("Did Notify serverStatus");
				log.config(LogUtils.getMemoryInfo());
	
				getConfigById(config.getId().toString(), true); //this will make sure we throw a MissingConfigurationException if it occurs
	
				File dataFile = dataDirForConfig(config);
				long space = dataFile.getUsableSpace();
				ByteLengthFormat format = new ByteLengthFormat();
				String spaceString = format.format(space);
				log.config("Free disk space check on SyncData volume (" + dataFile.getAbsolutePath() + "): " + spaceString);
				// The minimum free space is 2 × 1024³ = 2147483648 bytes.
				if (space < 2L * 1024L * 1024L * 1024L) { //2 Gb goal
					throw new AbortException("Aborting sync because there is only " + spaceString + " free space on the volume where MirrorSync is installed. There must be at least " +
							format.format(2L * 1024L * 1024L * 1024L) + " free to run a sync.", false);
				}
	
				Map <Node,List <ColumnInfo>> nodeToColumns = new HashMap <Node, List <ColumnInfo>> ();
				if (status != null) status.setText("Preparing sync data - do not cancel or initiate more syncs until complete", true);
				synchronized (serverStatus) {
					serverStatus.notifyAll();
				}
	
				Lock lock = lockSyncData(dataFile, false, status);
				try {
					// A non-empty spoke list nulls the client token below, and the cleanup log and
					// thread name then show null.
					boolean multiThreadedSync = !spokes.isEmpty();
					String clientToken = "<no database ID>";
					@Nullable AuditLogService auditLogService = null;
					List <DatabaseUploadResult> versionUpdates = new ArrayList <DatabaseUploadResult> (spokes.size());
					Throwable syncError = null;
					OperationsSummary summary = new OperationsSummary(config.getName(), log.isLoggable(Level.CONFIG),
						syncStartTime, userInfo.syncStartId);
					NodeConfiguration nodes;
					Map <String,String> databaseIdentifierToInitialSyncToken = new HashMap <String, String> ();
					HsqlJoinStore store;
					Runnable onExit;
					try {
						store = new HsqlJoinStore(dataFile, "mirrorsync");
						boolean ok = false;
						try {
							nodes = createNodeConfiguration(config, store, initialSyncMode, initialSyncModeData, hub, spokes, nodeToColumns, conflictResolver,
									status, userInfo, summary, clientDescription, clientUserId, adminLog, dt, autoSync,
									versionUpdates, updateNodeConfig, databaseIdentifierToInitialSyncToken);
							// With a separate mobile file this future is not completed here. The
							// per-spoke version check further down blocks on it.
							if (!config.isSeparateMobileFile())
								initialHubVersionFuture.complete(hub.getDatabaseVersion());
							if (multiThreadedSync) clientToken = null;
							else clientToken = spokes.get(0).getDatabaseIdentifier();
				
							// These are responses to inserts from an earlier sync. Their keys are
							// stored in the SyncJoin as spoke data, so that this sync does not
							// treat them as unknown records. An insert with a recordError is
							// stored as not existing and gets no insert order.
							if (previousInserts != null && !previousInserts.isEmpty()) {
								dt.markTime("Reconciling old insertions");
								int oldRecords = previousInserts.values().stream().mapToInt(Collection::size).sum();
								Collection <Future <?>> delayedInsertResults = new ArrayList <Future <?>> (oldRecords);
								for (NodeGroup nodeGroup : nodes.getNodeGroupsInSyncOrder()) {
									for (Node spoke : nodeGroup.getSpokeNodes())
									{
										Collection <OperationResponse> inserts = previousInserts.get(spoke.getName());
										if (inserts != null && !inserts.isEmpty())
										{
											if (log.isLoggable(Level.CONFIG)) log.warning("Found old inserts for node " + spoke +
												" from previous sync; will set the spoke data in the SyncJoin for them. Old insert responses: " + inserts);
											else log.warning("Found old inserts for node " + spoke +
													" from previous sync; will set the spoke data in the SyncJoin for them.");
				
											HsqlSyncJoin join = store.getSyncJoinFor(nodeGroup.getHubNode(), spoke, nodes);
											// Locking on the join's lookup key serializes these
											// writes with other users of the same SyncJoin.
											synchronized (join.getLookupKey())
											{
												for (OperationResponse insert : inserts)
												{
													boolean recordExists = false;
				
													Long insertOrder = null;
													long modificationTimestamp = System.currentTimeMillis();
													if (insert.recordError == null)
													{
														insertOrder = FmSqlRecords.convertRecidToInsertOrder(insert.recid, insert.newKey, spoke);
														recordExists = true;
													}
													SyncState state = new SyncState(insert.newKey, insert.syncId,
														insert.etag, -1L, modificationTimestamp, true, recordExists);
													join.setSpokeDataOnly(state.getSyncId(), state.getNodeId(), insertOrder,
														recordExists, state.getModificationTimestamp(), state.getModCount(), state.getEtag(),
														delayedInsertResults);
												}
											}
										}
									}
								}
								//wait for the above updates to finish
								for (Future <?> futureResult : delayedInsertResults) {
									try {
										// Failures of individual delayed updates are ignored. This
										// loop only waits for all of them to complete before the
										// sync proceeds.
										futureResult.get();
									} catch (Exception e) {
										//ignored
									}
								}
							}
							// One download UUID is set per sync, before the engine runs.
							summary.setVersionDownloadUUID(UUID.randomUUID()); //set this once here

							auditLogService = getAuditLogServiceFor(config, true);

							ok = true;
						} finally {
							// These copies exist because auditLogService and clientToken are
							// reassigned above, and the lambda can only capture effectively final
							// locals.
							@Nullable AuditLogService finalAuditLogService1 = auditLogService;
							String finalClientToken = clientToken;
							onExit = () -> {
								try {
									if (finalAuditLogService1 != null) {
										finalAuditLogService1.waitForQueueToEmpty();
									}

									store.save(true);
									store.close();

									hub.close();
									for (MirrorSyncDatabase spoke : spokes) {
										spoke.close();
									}
								} catch (Exception e) {
									log.log(Level.SEVERE, "Error while closing nodes, SyncJoins, and databases", e);
								} finally {
									log.info("=== END CLEANUP clientToken boundary: " + finalClientToken +
										" for configuration " + config.getName() + " ===");
								}
							};
							// When node configuration fails, cleanup runs at once and the
							// exception propagates. In that case no cleanup thread is started, so
							// onExit still runs exactly once.
							if (!ok)
								onExit.run();
						}
					} catch (IOException e) {
						throw new AbortException(e.getMessage(), false, e);
					}

					//create a thread that will close the databases and sync data once the sync is done
					Lock cleanupLock = new ReentrantLock();
					cleanupLock.lock();
					new Thread("Sync cleanup thread (" + clientToken + ")")
					{
						@Override
						public void run()
						{
							cleanupLock.lock();
							cleanupLock.unlock();
							onExit.run();
						}
					}
					.start();

					int simultaneousSyncCount;
					// This is incremented only after the cleanup thread is started and decremented
					// in the finally block below.
					summary.setActiveSyncCount(simultaneousSyncCount = activeSyncCount.incrementAndGet());
					log.info("Current count of active simultaneous running syncs, including this one: " + simultaneousSyncCount);

					summary.setHubDatabase(hub);
					summary.setSpokeDatabases(new ArrayList <> (spokes));

					SyncResult result = new SyncResult("Sync failed", summary);
					// Databases flagged here skip syncDidFinish when timestamps are recorded.
					Set <Database> dbsFlaggedForRecovery = new HashSet <Database> (2); //will be set during the sync if there is a problem
					try {
						AuditLogService finalAuditLogService = auditLogService;
						NodeConfiguration finalNodes = nodes;
						class SyncEngine extends Engine
						{
							private SyncEngine(NodeConfiguration nodes) throws SyncStoreException
							{
								super(nodes);
							}

							@Override
							protected void didWarningOccur(Exception e, @Nullable WriteResult writeResult) {
								summary.addWarning(e, writeResult);
							}

							@Override
							protected void flagDatabaseForRecovery(Database database) {
								dbsFlaggedForRecovery.add(database);
							}

							@Override
							@Nullable
							protected InitialSyncMode guessInitialSyncMode(NodeConfiguration nodeConfiguration, Node hub,
									Node spoke)
							throws AbortException, InitialSyncModeUnspecifiedException
							{
								InitialSyncMode syncMode;
								// An empty spoke has nothing to conflict with, so all records are
								// combined without asking the user.
								if (spoke.isEmpty())
								{
									syncMode = InitialSyncMode.combineAllRecords;
								}
								else
								{
									Database hubDb = hub.getDatabase();
									Database spokeDb = spoke.getDatabase();
									final boolean isClientDB = spokeDb instanceof FileMakerGoDatabase ||
											spokeDb instanceof FileMakerGoDatabaseV6 ||
											(spokeDb instanceof FileMakerDatabaseV6 &&
											((FileMakerDatabaseV6) spokeDb).isInitialSyncOnServer());
									final boolean developerManagedHub = hub.isUUID();
									final boolean schemaIsDuplicate = !config.isSchemaMapped();
									final boolean databaseCanStoreMetadata = spokeDb.isMetadataStored();
									final Long lastSuccessfulSyncCompletion = (databaseCanStoreMetadata) ? spokeDb.getLastSyncCompletion() : null;
									SyncDirection syncDirection = nodeConfiguration.getSyncDirection(spoke);

									boolean originalDBsFM = ((hubDb instanceof FileMakerDatabase) ||
											(hubDb instanceof FileMakerDatabaseV6)) &&
											((spokeDb instanceof FileMakerDatabase) ||
											(spokeDb instanceof FileMakerDatabaseV6));

									DatabaseSyncStatus spokeDBStatus; //refers to spoke database
									if (spokeDb instanceof MirrorSyncDatabase)
									{
										MirrorSyncDatabase mirrorSyncDb = (MirrorSyncDatabase) spokeDb;

										// Spoke status is derived from the spoke's sync data
										// creation date. If it is null, the spoke counts as never
										// synced unless it has a last completion. An epoch value
										// of 0 means never synced. An older date means our data
										// was reset. A newer date aborts, and an equal date
										// matches.
										Date hubSyncCreationDate = store.getSchemaCreationDate();
										Date syncDataCreationDate = mirrorSyncDb.getSyncDataCreationDate();
										if (syncDataCreationDate == null) {
											if (mirrorSyncDb.getLastSyncCompletion() == null)
												spokeDBStatus = DatabaseSyncStatus.neverSynced;
											else
												spokeDBStatus = DatabaseSyncStatus.syncDataWasReset;
										} else if (syncDataCreationDate.getTime() == 0L) {
											spokeDBStatus = DatabaseSyncStatus.neverSynced;
										} else {
											int cmp = syncDataCreationDate.compareTo(hubSyncCreationDate);
											if (cmp < 0)
												spokeDBStatus = DatabaseSyncStatus.syncDataWasReset;
											else if (cmp > 0)
												throw new AbortException("Database sync data is newer than internal MirrorSync sync data; this indicates that it was last synced with some other copy of MirrorSync.", false);
											else
												spokeDBStatus = DatabaseSyncStatus.syncDataMatches;
										}
									}
									else
									{
										spokeDBStatus = DatabaseSyncStatus.operationNotSupported;
									}

									// developerManagedHub already makes this true, so the nested
									// check against it below reduces to this flag alone.
									boolean canRebuildSyncData = developerManagedHub || (hub instanceof NodeAlternateId
											&& ((NodeAlternateId) hub).supportsAlternateId());

									// A read-only spoke may only start out without a download
									// date, in which case it acts as a data collector. Otherwise
									// the user must choose between rebuilding sync data and
									// erasing the spoke.
									if (syncDirection == SyncDirection.readOnly)
									{
										if (spokeDb.getDbDownloadDate() != -1L) {
											SyncServer.log.warning("Read-only spoke node '" + spoke.getName() + "' contains records; this is invalid for initial sync.");
											throw new InitialSyncModeUnspecifiedException(null, Collections.singleton(hub.getName()),
												(databaseCanStoreMetadata) ? spokeDb.getLastSyncSuccess() : null, hub.isUUID(), InitialSyncMode.rebuildSyncData, InitialSyncMode.eraseSpoke);
										} else syncMode = InitialSyncMode.dataCollector;
									}
									else
									{
										// A pair that is not FileMakerDatabase/FileMakerDatabaseV6
										// on both sides, with a spoke that is not a client
										// database, never gets a guessed mode. The user is always
										// asked, and the offered choices depend on whether the hub
										// can rebuild sync data.
										if (!originalDBsFM && !isClientDB) {
											if (!developerManagedHub && !canRebuildSyncData) {
												throw new InitialSyncModeUnspecifiedException(null, Collections.singleton(hub.getName()), lastSuccessfulSyncCompletion,
													hub.isUUID(), InitialSyncMode.eraseSpoke, InitialSyncMode.combineAllRecords);
											} else {
												throw new InitialSyncModeUnspecifiedException(null, Collections.singleton(hub.getName()), lastSuccessfulSyncCompletion, hub.isUUID(), InitialSyncMode.eraseSpoke, InitialSyncMode.rebuildSyncData);
											}
										}

										switch (spokeDBStatus)
										{
											case syncDataMatches:
											case neverSynced:
											case operationNotSupported:
												// A schema-mapped spoke with no download date: a
												// client database is erased, and any other spoke
												// prompts the user. All other cases treat the spoke
												// as a duplicate of the hub.
												if (!schemaIsDuplicate &&
													spoke.getDatabase().getDbDownloadDate() == -1L) {
													if (isClientDB)
														syncMode = InitialSyncMode.eraseSpoke;
													else
														throw new InitialSyncModeUnspecifiedException(null, Collections.singleton(hub.getName()),
															(databaseCanStoreMetadata) ? spokeDb.getLastSyncSuccess() : null, hub.isUUID(), InitialSyncMode.eraseSpoke, InitialSyncMode.rebuildSyncData);
												} else {
													syncMode = InitialSyncMode.spokeIsDuplicate;
												}
												break;

											case syncDataWasReset:
												String msg = "Spoke node '" + spoke.getName() + "' has been synced before, and the sync data has been reset.";
												SyncServer.log.warning(msg);

												// Rebuilding needs a UUID hub or alternate-id
												// support. Client databases rebuild automatically
												// unless the disableSyncDataRebuild setting is
												// "true". Other databases prompt the user, and hubs
												// that cannot rebuild abort without a bug report.
												if (canRebuildSyncData) {
													if (isClientDB) {
														boolean disableSyncRebuild = Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("disableSyncDataRebuild", "false"));
														if (disableSyncRebuild) {
															msg = msg + " You will need to get a new, un-synced copy of the database and try again.";
															throw new AbortException(msg, false);
														}

														SyncServer.log.info("Will rebuild sync data for client node '" + spoke.getName() + "'");
														syncMode = InitialSyncMode.rebuildSyncData;
													} else {
														SyncServer.log.warning("Will prompt the user to select a sync rebuild mode for node '" + spoke.getName() + "'");
														throw new InitialSyncModeUnspecifiedException(null, Collections.singleton(hub.getName()), (databaseCanStoreMetadata) ? spokeDb.getLastSyncSuccess() : null, hub.isUUID(), InitialSyncMode.eraseSpoke, InitialSyncMode.rebuildSyncData);
													}
												} else {
													msg = msg + " Rebuilding sync data for MirrorSync-managed keys is not supported. " +
													"Get a new offline copy and use that to sync.";
													SyncServer.log.warning(msg);
													throw new AbortException(msg, false).setSuppressBugReport(true);
												}
						
												break;
				
											default:
												throw new RuntimeException("Unexpected databaseSyncStatus: " + spokeDBStatus);
										}
									}
								}

								return syncMode;
							}

							@Override
							protected void willWriteToNodes(Collection <NodeReference> nodes) {
								super.willWriteToNodes(nodes);
								for (NodeReference nodeReference : nodes)
								{
									Database db = nodeReference.getNode().getDatabase();
									// Every node written to must wrap a MirrorSyncDatabase, or
									// this cast throws. Only the first write in a sync sets the
									// timestamp.
									MirrorSyncDatabase mirrorSyncDB = (MirrorSyncDatabase) db;

									//record the time of the first write to this database during the sync
									if (!mirrorSyncDB.didSetLastSyncWrite()) {
										long preSyncDbWrite = System.currentTimeMillis();

										mirrorSyncDB.setLastSyncWrite(preSyncDbWrite);
									}
								}
							}
							
							@Override
							protected void didExecuteChanges(List<WriteResult> writeResults) {
								summary.addWriteResults(writeResults);
							}

							@Override
							protected boolean cleanup(WriteResult writeResult, @Nullable Collection <Future <?>> results) {
								boolean result = super.cleanup(writeResult, results);

								// Audit entries are queued only when the base cleanup returned
								// false, the write had no exception, the node actually changed,
								// and the node group has auditing enabled. The values are read now
								// and applied later on the audit queue.
								if (SyncServer.this.enableAuditLogging && !result) {
									try {
										if (writeResult.getWriteRecordException() == null && writeResult.isNodeChanged()) {
											NodeReference nodeReference = writeResult.getOperation().getTargetNode();
											if (nodeReference.getNodeGroup().isAuditLogEnabled()) {
												Database db = nodeReference.getNode().getDatabase();
												String clientToken = db.getDatabaseIdentifier();
												int joinId = nodeReference.getSyncJoin().getJoinId();
												String details = nodeReference.getNode().getName();

												if (writeResult.getOperation() instanceof WriteOperation) {
													WriteOperation theOperation = (WriteOperation) writeResult.getOperation();
													finalAuditLogService.queue((auditLog) -> {
														List<ColumnInfo> columnInfos;
														Node hub = nodeReference.isHub() ? nodeReference.getNode() :
																nodeReference.getOtherNodeReference().getNode();
														columnInfos = nodeToColumns.get(hub);

														auditLog.applyValues(nodeReference.getNodeGroup().getIdentifier(),
																theOperation.getSyncEvent().getSyncId(), (Object[]) theOperation.getData(),
																columnInfos, clientToken, details, (writeResult instanceof InsertResult),
																getSyncStartTimestamp(), joinId, finalNodes);
														return null;
													});
												} else if (writeResult.getOperation() instanceof DeleteOperation) {
													DeleteOperation theOperation = (DeleteOperation) writeResult.getOperation();
													finalAuditLogService.queue((auditLog) -> {
														auditLog.applyDelete(nodeReference.getNodeGroup().getIdentifier(),
																theOperation.getSyncEvent().getSyncId(), clientToken, details, getSyncStartTimestamp(), joinId);
														return null;
													});
												}
											}
										}
									} catch (Exception e) {
										// Audit failures are logged as warnings and never fail the
										// write.
										SyncServer.log.warning("Error occurred while updating the AuditLog during cleanup for " + writeResult + " in " + this);
									}
								}
								return result;
							}

							@Override
							public void close() throws InterruptedException {
								if (SyncServer.this.enableAuditLogging) {
									try {
										// clearBatchCache is queued before super.close, so it runs
										// after any audit entries already queued by cleanup.
										finalAuditLogService.queue((auditLog) -> {
											auditLog.clearBatchCache();
											return null;
										});
									} catch (Exception e) {
										didWarningOccur(new RuntimeException("Error while closing audit log", e), null);
									}
								}

								super.close();
							}
						}

						SyncEngine engine = new SyncEngine(nodes);
						syncEngines.add(engine);
						// The summary is attached to the engine only when a metrics executor
						// exists.
						if (syncMetrics != null)
							engine.setOperationSummary(summary);

						String syncDescription = config.getName() + "/spoke " + spokes.get(0).getDatabaseIdentifier();
						engine.setSyncDescription(syncDescription);
						if (status != null) status.setEngine(engine);

						log.info(" === Running Engine sync process === ");
						try {
							// A rebuild requires lastSyncDate to be non-null.
							if (rebuildSyncData) {
								engine.rebuildSyncData(lastSyncDate.getTime());
							}

							dt.markTime("Run sync");
							engine.doSync();
						} finally {
							// The finally block always removes the engine from syncEngines, even
							// when the sync throws.
							if (status != null) status.setText(resourceBundle.getString("gui.syncStatus.syncFinished"), true);
							engine.close();
							syncEngines.remove(engine);
						}
						
						dt.markTime("Post-sync cleanup");

						Throwable joinStoreSaveError = store.getSyncJoinException();
						if (joinStoreSaveError != null) {
							String message = "An error occurred while updating the internal sync metadata. This can cause future syncs to run slowly, resolve conflicts incorrectly, or create duplicate records. Contact support@vendor.example for help resolving this.";

							summary.addSevere(message);
						}
						
						log.info("Sync summary: " + summary.getSummary());
						if (log.isLoggable(Level.CONFIG) || adminLog.isLoggable(Level.CONFIG))
						{
							//log a detailed summary of what changed in each node during the sync
							StringBuilder msg = new StringBuilder();
							msg.append("=== Sync detailed results ===").append(StringUtils.CR).append(StringUtils.CR);
							for (NodeReference node : summary.getAffectedNodes())
							{
								MirrorSyncDatabase spoke = (MirrorSyncDatabase) node.getNode().getDatabase();
								String name = spoke.getDescription();
								msg.append("Changes to ").append(node.getNode()).append(" in ").append(name).append(StringUtils.CR);
								for (OperationType operation : OperationType.values())
								{
									List <String> nodeIds = summary.getChangedNodeIds(node, operation);
									// For sets larger than 10000 ids, only the count is logged,
									// which keeps the log bounded.
									if (nodeIds.size() > 10000) { //only log the count for very large change sets
										msg.append(operation.getPluralForm()).append(": ").append(StringUtils.CR);
										msg.append(nodeIds.size()).append(" items");
										msg.append(StringUtils.CR);
									} else if (!nodeIds.isEmpty()) {
										msg.append(operation.getPluralForm()).append(": ").append(StringUtils.CR);
										for (String id : nodeIds) {
											msg.append(id).append(StringUtils.CR);
										}
										msg.append(StringUtils.CR);
									}
								}
							}
							log.config(msg.toString());
							// The detailed summary reaches the admin log at CONFIG only when some
							// node changed. Otherwise it goes out at FINE.
							if (!summary.getAffectedNodes().isEmpty()) adminLog.config(msg.toString());
							else adminLog.fine(msg.toString());
						}

						result = new SyncResult(Optional.ofNullable(status).map(SyncStatus::getDemoWarning).orElse(null), summary);
					} catch (UnresolvedConflictsException | InitialSyncModeUnspecifiedException e) {
						syncError = e;
						result = new SyncResult(e.getMessage(), summary);
						throw e;
					} catch (DatabasesInUseException | DatabaseException e) {
						syncError = e;
						result = new SyncResult(e.getMessage(), summary);
						throw e;
					} catch (AbortException e) {

						result = new SyncResult(e.getMessage(), summary);
						if (status != null && status.getCancelMessage() != null)
						{
							//override message with the message supplied by the user in the client, it is more descriptive
							e = new AbortException(status.getCancelMessage(), e.isClientInitiated(), e).setSuppressBugReport(e.isSuppressBugReport());
						}
						syncError = e;
						throw e;
					} catch (Exception e) {
						syncError = e;
						result = new SyncResult(e.getMessage(), summary);
						// For a RuntimeException, toString adds the class name, since its message
						// may be null.
						throw new AbortException((e instanceof RuntimeException) ? e.toString() : e.getMessage(), false, e);
					} finally {
						if (syncError != null) adminLog.severe(syncError.getMessage());
						// Except for a pending initial sync mode, every outcome (success or
						// failure) records sync completion in the databases and in the internal
						// client table.
						if (!(syncError instanceof InitialSyncModeUnspecifiedException)) //the sync timestamps are left alone until an initial sync mode is chosen
						{
							try {
								Connection mysqlcon = HsqlJoinStore.openConnection(dataFile, "mirrorsync",
																"(2) Update last sync timestamp on successful finished sync");

								try {
									long syncCompletionTimestamp = System.currentTimeMillis();

									Long lastSuccessfulSyncCompletion;

									try {
										Long lastSyncDbWrite;
										// A database flagged for recovery during the sync does not
										// get syncDidFinish. Its completion time is recorded as
										// now instead.
										if (dbsFlaggedForRecovery.contains(hub)) {
											lastSyncDbWrite = syncCompletionTimestamp;
										} else {
											MirrorSyncDatabase mirrorSyncDB = hub;
											mirrorSyncDB.syncDidFinish(result, syncError, nodes, null, status, store.getSchemaCreationDate());
											log.info("syncDidFinish message processed by hub database: " + mirrorSyncDB);

											lastSyncDbWrite = hub.getLastSyncCompletion();
										}
										lastSuccessfulSyncCompletion = lastSyncDbWrite;
									} catch (Throwable t) {
										log.log(Level.SEVERE, "Could not update last sync timestamp in hub database " + hub + " because of an error", t);
										lastSuccessfulSyncCompletion = syncCompletionTimestamp;
									}

									if (hub.isMetadataStored()) {
										// The client table is keyed by an integer, so a
										// non-numeric database identifier is only logged.
										if (hub.getDatabaseIdentifier() != null) {
											try {
												updateSyncClientTable(mysqlcon, lastSuccessfulSyncCompletion, Integer.valueOf(hub.getDatabaseIdentifier()));
											} catch (NumberFormatException e) {
												log.log(Level.SEVERE, "Could not update sync client table because the database identifier for " + hub.getDescription() + " is not an integer value: " + hub.getDatabaseIdentifier(), e);
											} catch (Throwable t) {
												log.log(Level.SEVERE, "Could not update last sync timestamp for " + hub + " in our internal database because of an error", t);
											}
										}
									}

									for (MirrorSyncDatabase db : spokes)
									{
										try {
											Long lastSyncDbWrite;
											if (dbsFlaggedForRecovery.contains(db)) {
												lastSyncDbWrite = syncCompletionTimestamp;
											} else {
												MirrorSyncDatabase mirrorSyncDB = db;
					
												CompletableFuture <String> preSyncDbVersion = initialHubVersionFuture;
												String initialHubVersion = null;
												try {
													initialHubVersion = preSyncDbVersion.get();
												} catch (InterruptedException | ExecutionException ignored) {
												}
												String spokeDatabaseVersion = mirrorSyncDB.getDatabaseVersion(); // spoke version string at end of sync
												String newVersion = null;
												// The version comparison ignores case. A spoke
												// update is requested only while the engine's
												// presync lock is available. An interrupted or
												// failed wait leaves initialHubVersion null, and
												// then no update is requested.
												if (initialHubVersion != null && !initialHubVersion.equalsIgnoreCase(spokeDatabaseVersion)) {
													if (Engine.isPresyncLockAvailable()) {
														log.info("hubDatabaseVersion '" + initialHubVersion + "' does not match spokeDatabaseVersion '" + spokeDatabaseVersion + "', will request a database update of the spoke.");
														newVersion = initialHubVersion;
													} else
														log.warning("hubDatabaseVersion '" + initialHubVersion + "' does not match spokeDatabaseVersion '" + spokeDatabaseVersion + "', but another initial sync is running. No version update message will be sent");
												}
												mirrorSyncDB.syncDidFinish(result, syncError, nodes, newVersion, status, store.getSchemaCreationDate());
												log.info("syncDidFinish message processed by spoke database: " + mirrorSyncDB);

												lastSyncDbWrite = db.getLastSyncCompletion();
											}
											// This variable is reused for each spoke and
											// overwritten on every iteration.
											lastSuccessfulSyncCompletion = lastSyncDbWrite;
										} catch (Throwable t) {
											log.log(Level.SEVERE, "Could not update last sync timestamp in spoke database " + db + " because of an error", t);
											lastSuccessfulSyncCompletion = syncCompletionTimestamp;
										}

										if (db.isMetadataStored() && db.getDatabaseIdentifier() != null) {
											dt.markTime("Update spoke database metadata in HSQL");
											try {
												updateSyncClientTable(mysqlcon, lastSuccessfulSyncCompletion, Integer.valueOf(db.getDatabaseIdentifier()));
											} catch (NumberFormatException e) {
												log.log(Level.SEVERE, "Could not update sync client table because the database identifier for " + db.getDescription() + " is not an integer value: " + db.getDatabaseIdentifier(), e);
											} catch (Throwable t) {
												log.log(Level.SEVERE, "Could not update last sync timestamp for " + db + " in our internal database because of an error", t);
											}
										}
									}
			
								} finally {
									dt.markTime("Closing HSQL connection after completing sync");
									// The connection is closed without a checkpoint.
									HsqlJoinStore.closeConnection(mysqlcon, HsqlJoinStore.ShutdownMode.noCheckpoint, "(2) Update last sync timestamp on successful finished sync", null);
								}
							} catch (Exception e) {
								log.log(Level.SEVERE, "Unable to handle syncDidFinish message", e);
							}
						}

						// The active count and the latch are always released here, whatever the
						// sync outcome.
						cleanupLock.unlock(); //release latch to run one-time cleanup operations (closing spokes/connections)
						
						activeSyncCount.decrementAndGet();
						
						if (syncMetrics != null && !syncMetrics.isShutdown()) {
							Throwable finalSyncError = syncError;
							// Metrics and the SNS error notice are sent asynchronously, so they
							// never delay or fail the sync. The notice is published only when
							// there was an error and a topic is configured.
							syncMetrics.submit(() -> {
								try {
									if (finalSyncError != null && !StringUtils.isEmpty(config.getSnsErrorTopic())) {
										Signer signer = new Signer(config.getAwsAccessKey(), config.getAwsSecretKey(),
												com.nortetix.aws.Region.valueOf(config.getAwsRegionName()));
										String msg = finalSyncError instanceof RuntimeException ?
												finalSyncError.toString() : finalSyncError.getLocalizedMessage();
										new Publish(signer, true, "Sync failed for configuration '" + config.getName() +
												"': " + msg,
												false, config.getSnsErrorTopic()).call();
									}
									long fileSize = store.getSizeOnDisk(false);
									reportMetrics(summary, finalSyncError, config, fileSize);
								} catch (Throwable t) {
									String urlString = String.valueOf(t.getMessage());
									// Only the first 1000 characters of the failure message are
									// logged. For example, a 4000-character message is cut to
									// 1000.
									log.log(Level.WARNING, "Could not report metrics data\n" + urlString.substring(0, Math.min(1000, urlString.length())));
								}
							});
						}
					}

					//spokes with outdated database versions that were not hosted during the sync
					List <DatabaseUploadResult> spokesToHost = versionUpdates.stream().filter(resp -> !resp.hosted && resp.exception == null).collect(Collectors.toList());
					if (!spokesToHost.isEmpty()) {
						log.info("There are " + spokesToHost.size() + " spokes that need to be updated with new database versions");
						if (syncError == null) {
							hostFilesOnSpoke(config, hub.getDatabaseVersion(), spokesToHost, status, "Hosting new version of databases...", summary);
						} else log.warning("An error occurred during sync, so the spoke database will not be replaced, even though it is an older version.");
					}
					return result;
				} finally {
					// The sync data lock taken by lockSyncData is held for the whole sync and
					// released here on every path.
					lock.unlock();
					log.config("Released syncDataLock on thread " + Thread.currentThread().getName());

					emailLogHandler.flush();

					getStatus();
				}
			}
		} catch (Throwable t) {
			// Invalid credentials are logged as a warning rather than severe. In every case the
			// status gets the failure text and the exception is rethrown unchanged.
			boolean invalidCredentialsAbort = t instanceof InvalidCredentialsException;

			log.log(invalidCredentialsAbort ? Level.WARNING : Level.SEVERE,
				"An error occurred before or during the sync process for syncStartId " + userInfo.syncStartId, t);

			synchronized (serverStatus) {
				String statusMsg = t.getLocalizedMessage();
				if (status != null) {
					status.setSyncActive(false);
					status.setText(statusMsg, false);

					serverStatus.setLastFinishedSyncStatus(status);
				}
				serverStatus.setText(statusMsg);
			}

			throw t;
		}
	}


    public static class NewDatabaseInfo {
        public Integer databaseId;
        public long timestamp;
    }


    private void reportMetrics(OperationsSummary summary, Throwable finalSyncError, MirrorConfig config, long sizeOnDisk) throws IOException {
        SyncMetrics syncMetrics = createSyncMetrics(summary, finalSyncError, sizeOnDisk);

        //Report cloudwatch data
        Set<String> cloudWatchMetrics = config.getCloudWatchMetrics();
        if (config.isCloudWatchNotifications() && cloudWatchMetrics != null) {
            String configName = config.getName();
            Signer signer = new Signer(config.getAwsAccessKey(), config.getAwsSecretKey(), com.nortetix.aws.Region.valueOf(config.getAwsRegionName()));
            Collection<MetricDatum> data = new ArrayList(cloudWatchMetrics.size());

            if (cloudWatchMetrics.contains("affectedNodeCount")) {
                data.add(new MetricDatum("affectedNodeCount", Unit.Count, syncMetrics.affectedNodesCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("conflictCount")) {
                data.add(new MetricDatum("conflictCount", Unit.Count, summary.getConflictCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("activeSyncCount")) {
                data.add(new MetricDatum("activeSyncCount", Unit.Count, summary.getActiveSyncCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("syncDataSize")) {
                data.add(new MetricDatum("syncDataSize", Unit.Bytes, syncMetrics.syncDataSizeOnDisk()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("failureCount")) {
                data.add(new MetricDatum("failureCount", Unit.Count, finalSyncError == null ? 0 : 1).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("warningCount")) {
                data.add(new MetricDatum("warningCount", Unit.Count, syncMetrics.warningCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("hubInsertCount")) {
                data.add(new MetricDatum("hubInsertCount", Unit.Count, syncMetrics.hubDatabase().insertCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("hubUpdateCount")) {
                data.add(new MetricDatum("hubUpdateCount", Unit.Count, syncMetrics.hubDatabase().updateCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("hubDeleteCount")) {
                data.add(new MetricDatum("hubDeleteCount", Unit.Count, syncMetrics.hubDatabase().deleteCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("spokeInsertCount")) {
                data.add(new MetricDatum("spokeInsertCount", Unit.Count, syncMetrics.spokeDatabase().insertCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("spokeUpdateCount")) {
                data.add(new MetricDatum("spokeUpdateCount", Unit.Count, syncMetrics.spokeDatabase().updateCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("spokeDeleteCount")) {
                data.add(new MetricDatum("spokeDeleteCount", Unit.Count, syncMetrics.spokeDatabase().deleteCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("duration")) {
                data.add(new MetricDatum("duration", Unit.Milliseconds, syncMetrics.durationMilliseconds()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("recoveryModeCount")) {
                data.add(new MetricDatum("recoveryModeCount", Unit.Count, summary.isRecoveryMode() ? 1 : 0).withDimension("configuration", configName));
            }

            PutMetricDataRequest cloudWatchCall = new PutMetricDataRequest(signer, "com.nortetix.mirrorsync", data.toArray(new MetricDatum[0]));
            cloudWatchCall.call();
            log.config("Successfully reported sync metrics to CloudWatch: " + data);
        } else {
            log.config("CloudWatch metrics are disabled");
        }

        if (reportStats) {
            //Try to report to EventBridge
            try {
                eb.putEvents(b -> b
                        .entries(b1 -> b1.eventBusName("custom-events")
                                .source("com.nortetix.mirrorsync")
                                .detailType("SyncFinished")
                                .detail(objectMapper.valueToTree(syncMetrics).toPrettyString())
                        )
                );
            } catch (Exception e) {
                log.log(Level.WARNING, "Unable to send metric data using EventBridge: " + e.getMessage(), e);
            }
        }
    }


    public SyncMetrics createSyncMetrics(OperationsSummary summary, Throwable finalSyncError, @Nullable Long syncDataSizeOnDisk) {
        int tableCount = (int) summary.getAllNodes().stream().filter(NodeReference::isHub).count();
        List<NodeReference> affectedNodes = summary.getAffectedNodes();
        long startTime = summary.getStartTime();
        long endTime = System.currentTimeMillis();
        String hubDbType = null;
        String spokeDbType = null;
        SyncMetrics.Database hubDatabase = null;
        SyncMetrics.Database spokeDatabase = null;
        Integer orderID = null;
        Date maxReleaseDate = null;

        try {
            License license = licenseChecker.getRegistration().getLicense();
            orderID = license.getOrderID();
            maxReleaseDate = new Date(license.getMaxReleaseDate());
        } catch (InvalidLicenseException e) {
            log.log(Level.WARNING, "Couldn't get orderID", e);
        }


        Database firstSpokeDb = summary.getSpokeDatabases().iterator().next();
        Database[] hubAndSpoke = new Database[]{summary.getHubDatabase(), firstSpokeDb};

        for (int n = 0; n < hubAndSpoke.length; n++) {
            Database eachDb = hubAndSpoke[n];
            SyncMetrics.Database syncMetricsDb = null;

            if (eachDb instanceof MirrorSyncDatabase msDb) {
                SyncMetrics.Database.FileMakerInfo fileMakerInfo = null;

                if (msDb instanceof FileMakerDatabaseV6) {
                    FileMakerDatabaseV6 fmDb = (FileMakerDatabaseV6) msDb;
                    @Nullable InitialRequest initialRequest = fmDb.getInitialRequest();
                    if (initialRequest == null) {
                        fileMakerInfo = new SyncMetrics.Database.FileMakerInfo(
                                fmDb.getDatabaseIdentifier(),
                                null, null, null, null,
                                null, null, null,
                                null,
                                null, fmDb.getRequestBytes(), fmDb.getResponseBytes(), fmDb.getRequestCount(),
                                fmDb.getRetryCount(),
                                firstSpokeDb.getTimeOffset());
                    } else {
                        fileMakerInfo = new SyncMetrics.Database.FileMakerInfo(
                                fmDb.getDatabaseIdentifier(),
                                initialRequest.clientName,
                                initialRequest.accountname,
                                initialRequest.version,
                                HttpSyncHelperV6.readDbDownloadDate(initialRequest, false).getDbDownloadDate(),
                                initialRequest.msRecordCreationDate,
                                initialRequest.fmVersion,
                                initialRequest.pingTime,
                                initialRequest.platform,
                                initialRequest.deviceId,
                                fmDb.getRequestBytes(),
                                fmDb.getResponseBytes(),
                                fmDb.getRequestCount(),
                                fmDb.getRetryCount(),
                                firstSpokeDb.getTimeOffset());
                    }

                }

                int insertCount = 0;
                int updateCount = 0;
                int deleteCount = 0;

                for (NodeReference affectedNode : affectedNodes) {
                    int[] counts = summary.getCountsForNode(affectedNode);
                    if ((affectedNode.isHub() && n == 0) || (!affectedNode.isHub() && n == 1)) {
                        insertCount += counts[0];
                        updateCount += counts[1];
                        deleteCount += counts[2];
                    }
                }

                var databaseProperties = msDb.getProperties();
                syncMetricsDb = new SyncMetrics.Database(databaseProperties == null ? null : databaseProperties.getType().getName(), insertCount, updateCount, deleteCount, fileMakerInfo);
            }

            if (n == 0) {
                hubDatabase = syncMetricsDb;
            } else {
                spokeDatabase = syncMetricsDb;
            }
        }

        SyncMetrics.Problem problem = null;
        SyncMetrics.ShortResult syncResult;
        if (finalSyncError != null) {
            problem = new SyncMetrics.Problem(finalSyncError.getMessage(), finalSyncError.getClass().getName());
            if (finalSyncError instanceof UnresolvedConflictsException) {
                syncResult = SyncMetrics.ShortResult.conflict;
            } else if (finalSyncError instanceof AbortException && ((AbortException) finalSyncError).isClientInitiated()) {
                syncResult = SyncMetrics.ShortResult.userAborted;
            } else {
                syncResult = SyncMetrics.ShortResult.error;
            }
        } else if (summary.getWarningCount() > 0) {
            problem = new SyncMetrics.Problem(summary.getWarningSummary(), summary.getFirstWarning().getClass().getName());
            syncResult = SyncMetrics.ShortResult.warning;
        } else {
            syncResult = SyncMetrics.ShortResult.success;
        }

        float serverVersion;
        try {
            serverVersion = Float.parseFloat(DeploymentInfo.getApplicationInstance().getVersion());
        } catch (IllegalStateException | NumberFormatException e) {
            log.log(Level.WARNING, "Couldn't parse serverVersion as a float: " + DeploymentInfo.getApplicationInstance().getVersion(), e);
            serverVersion = 0;
        }


        DateFormat df = new SimpleDateFormat("M/d/yyyy hh:mm:ss a");

        return new SyncMetrics(
                summary.getSyncStartId(),
                startTime,
                df.format(new Date(startTime)),
                df.format(new Date(endTime)),
                endTime - startTime,
                summary.getConfigurationName(),
                System.getProperty("java.version"),
                System.getProperty("os.name"),
                licenseChecker.getRegistration().getCompanyName(),
                orderID,
                maxReleaseDate == null ? null : df.format(maxReleaseDate),
                serverVersion,
                tableCount,
                affectedNodes.size(),
                summary.isInitialSync(),
                summary.getDeletionScanCount(),
                summary.getScannedCount(),
                summary.getActualCount(),
                summary.getWastedScanCount(),
                summary.getWastedActualCount(),
                summary.getFullDeletionCount(),
                summary.getDeletionMismatch(),
                summary.getHubObjectCount(),
                summary.getSpokeObjectCount(),
                summary.getConflictCount(),
                summary.getActiveSyncCount(),
                syncDataSizeOnDisk,
                summary.isRecoveryMode(),
                summary.getNodeTime(NodeReference.TimeType.Reading, true),
                summary.getNodeTime(NodeReference.TimeType.Deleting, true),
                summary.getNodeTime(NodeReference.TimeType.Inserting, true),
                summary.getNodeTime(NodeReference.TimeType.Updating, true),
                summary.getNodeTime(NodeReference.TimeType.ScanNode, true),
                summary.getNodeTime(NodeReference.TimeType.Reading, false),
                summary.getNodeTime(NodeReference.TimeType.Deleting, false),
                summary.getNodeTime(NodeReference.TimeType.Inserting, false),
                summary.getNodeTime(NodeReference.TimeType.Updating, false),
                summary.getNodeTime(NodeReference.TimeType.ScanNode, false),
                summary.getWarningCount(),
                Runtime.getRuntime().availableProcessors(),
                Runtime.getRuntime().freeMemory(),
                Runtime.getRuntime().maxMemory(),
                Runtime.getRuntime().totalMemory(),
                hubDatabase,
                spokeDatabase,
                problem,
                syncResult,
                summary.getSummary()
        );
    }


    /**
     * Records a database id for a client in the SyncClient table. A new id is generated unless assignedDatabaseId is
     * given, in which case that id is inserted or its existing row is updated.
     *
     * @return the database id and the timestamp that was stored with it
     */
    public synchronized NewDatabaseInfo createNewDatabaseId(MirrorConfig config, String description, @Nullable Integer deviceId, boolean clone, boolean initialSyncOnServer, @Nullable Integer assignedDatabaseId, @Nullable String initialSyncToken) throws DatabaseException {
        log.info("Create new databaseId for config " + config.getName() + " / description: " + description + " / device " + deviceId + " / clone: " + clone + " / initialSyncOnServer: " + initialSyncOnServer + " / assignedDatabaseId : " + assignedDatabaseId);

        File dataFile = dataDirForConfig(config);
        Lock syncDataLock = lockSyncData(dataFile, false, null);
        try {
            Connection connection = HsqlJoinStore.openConnection(dataFile, "mirrorsync", "(6) create new database id");
            try {
                if (deviceId == null) {
                    deviceId = -1;
                }
                String sql;
                if (assignedDatabaseId == null) {
                    sql = "INSERT INTO SyncClient(timestamp, description, device_id, clone, initialSyncOnServer, initialSyncToken) VALUES (?,?,?,?,?,?)";
                } else {
                    try (Statement stmt = connection.createStatement();) {
                        try (ResultSet rs = stmt.executeQuery("SELECT clientId FROM SyncClient WHERE clientId=" + assignedDatabaseId)) {
                            if (rs.next()) {
                                //This clientId already exists
                                sql = "UPDATE SyncClient SET timestamp=?, description=?, device_id=?, clone=?, initialSyncOnServer=?, initialSyncToken=? WHERE clientId=" + assignedDatabaseId;
                            } else {
                                sql = "INSERT INTO SyncClient(timestamp, description, device_id, clone, initialSyncOnServer, initialSyncToken, clientId) VALUES (?,?,?,?,?,?," + assignedDatabaseId + ")";
                            }
                        }
                    }
                }
                PreparedStatement stmt = connection.prepareStatement(sql, PreparedStatement.RETURN_GENERATED_KEYS);
                NewDatabaseInfo result = new NewDatabaseInfo();
                try {
                    if (description == null) {
                        description = "<No description>";
                    }
                    int n = 0;
                    stmt.setLong(++n, result.timestamp = System.currentTimeMillis());
                    String cookedDescription = description.substring(0, Math.min(description.length(), 255)); //Truncate the description to 255 characters
                    stmt.setString(++n, cookedDescription);
                    stmt.setInt(++n, deviceId);
                    stmt.setBoolean(++n, clone);
                    stmt.setBoolean(++n, initialSyncOnServer);
                    stmt.setString(++n, initialSyncToken);
                    stmt.executeUpdate();
                    if (assignedDatabaseId == null) {
                        ResultSet rs = stmt.getGeneratedKeys();
                        rs.next();
                        result.databaseId = rs.getInt(1);
                    } else {
                        result.databaseId = assignedDatabaseId;
                    }

                } finally {
                    stmt.close();
                }
                log.info("Created new databaseId " + result.databaseId + " for device id " + deviceId);

                return result;
            } finally {
                HsqlJoinStore.closeConnection(connection, HsqlJoinStore.ShutdownMode.checkpoint, "(6) create new client token", null);
            }
        } catch (SQLException e) {
            throw new DatabaseException(e);
        } finally {
            syncDataLock.unlock();
        }
    }


    @Nullable
    public Credentials getCredentialsForToken(MirrorConfig config, String token) {
        File dataFile = dataDirForConfig(config);
        Connection connection = HsqlJoinStore.openConnection(dataFile, "mirrorsync", "Retrieve password for token");
        try {
            try (PreparedStatement stmt = connection.prepareStatement("SELECT encryptedPassword from SyncPassword WHERE token=?")) {
                stmt.setString(1, token);
                try (ResultSet rs = stmt.executeQuery()) {
                    if (rs.next()) {

                        SqlProperties.DesSupport des = new SqlProperties.DesSupport(new SecretKeySpec(new String(new char[]{'c', 'h', 'a', 'n', 'g', 'e', 'm', 'e'}).getBytes(), "DES"));
                        String rawText = des.decrypt(rs.getString(1));
                        String[] split = rawText.split("~~!~~", -1);
                        String username;
                        String password;
                        if (split.length == 1) {
                            username = null;
                            password = split[0];
                        } else {
                            username = split[0];
                            password = split[1];
                        }
                        return new Credentials(
                                username,
                                password);
                    }
                    log.warning("There is no password existing for token " + token + " in configuration: " + config);
                    return null;
                }
            }

        } catch (SQLException e) {
            log.log(Level.SEVERE, "Could not read password from database because of a database error. Configuration: " + config, e);
            return null;
        } finally {
            HsqlJoinStore.closeConnection(connection, HsqlJoinStore.ShutdownMode.noCheckpoint, "Retrieve password for token", null);
        }
    }


    private void removeAllPasswords(File dataFile) throws SQLException {
        Connection connection = HsqlJoinStore.openConnection(dataFile, "mirrorsync", "Wipe all stored passwords");
        try {
            try (PreparedStatement stmt = connection.prepareStatement("DELETE FROM SyncPassword")) {
                int rowsDeleted = stmt.executeUpdate();
                if (rowsDeleted > 0) {
                    log.info(rowsDeleted + " passwords were wiped from the password database");
                }
            }
        } finally {
            HsqlJoinStore.closeConnection(connection, HsqlJoinStore.ShutdownMode.noCheckpoint, "Wipe all stored passwords", null);
        }
    }


    public String createPasswordToken(MirrorConfig config, @Nullable String username, @NotNull String password, int databaseId) throws SQLException {
        SqlProperties.DesSupport des = new SqlProperties.DesSupport(new SecretKeySpec(new String(new char[]{'c', 'h', 'a', 'n', 'g', 'e', 'm', 'e'}).getBytes(), "DES"));

        File dataFile = dataDirForConfig(config);
        Connection connection = HsqlJoinStore.openConnection(dataFile, "mirrorsync", "Store password and create token");
        try {
            //Delete old entries for this databaseId
            try (PreparedStatement stmt = connection.prepareStatement("DELETE FROM SyncPassword WHERE databaseId=?")) {
                stmt.setInt(1, databaseId);
                int rowsDeleted = stmt.executeUpdate();
                if (rowsDeleted > 0) {
                    log.info("Replaced " + rowsDeleted + " passwords with a new value for databaseId " + databaseId);
                }
            }

            String encodedAuth;
            if (username == null) {
                encodedAuth = password;
            } else {
                encodedAuth = username + "~~!~~" + password;
            }

            try (PreparedStatement stmt = connection.prepareStatement("INSERT INTO SyncPassword(token, encryptedPassword, databaseId ) VALUES(?,?,?)")) {
                String newToken = UUID.randomUUID().toString();
                stmt.setString(1, newToken);
                stmt.setString(2, des.encrypt(encodedAuth));
                stmt.setInt(3, databaseId);
                stmt.executeUpdate();
                return newToken;
            }
        } finally {
            HsqlJoinStore.closeConnection(connection, HsqlJoinStore.ShutdownMode.noCheckpoint, "Store password and create token", null);
        }
    }


    @Nullable
    public String getFmsUsername(@Nullable FMServerPropertiesV6 properties){
        String result = null;

        if (properties != null) {
            result = properties.getAdminUsername();
        }

        if (result == null) {
            result = AppSettings.getSharedInstance().getProperty("fmsAdminUsername");
        }

        return result;
    }


    @Nullable
    public String getFmsAdminPassword(@Nullable FMServerPropertiesV6 properties) {
        String result = null;

        if (properties != null) {
            result = properties.getAdminPassword();
        }

        if (result == null) {
            result = AppSettings.getSharedInstance().getProperty("fmsAdminPassword");
        }

        return result;
    }


    public Map<String, Set<ForeignKeyInfo>> autoDetectForeignKeys(MirrorSyncDatabase db, Collection<TableConfig> allTableConfigsInSync, Collection<TableInfo> tableInfos, String configurationName) throws DatabaseException {
        Map<String, Set<ForeignKeyInfo>> foreignKeys = db.autoDetectForeignKeys(tableInfos, allTableConfigsInSync, configurationName);
        // keep only foreign keys whose target table is synced and whose source column is available
        Map<String, TableConfig> tableNameToConfig = allTableConfigsInSync.stream().collect(Collectors.toMap(TableConfig::getTableName, Function.identity()));
        Map<String, TableInfo> tableNameToInfo = tableInfos.stream().collect(Collectors.toMap(TableInfo::getTableName, Function.identity()));
        // Values are replaced in place; every key the database returns stays, possibly with an
        // empty set. Each from-table key must have both a config and an info entry, or the lookup
        // throws NullPointerException.
        for (var entry : foreignKeys.entrySet()) {
            Set<ForeignKeyInfo> filteredKeys = entry.getValue().stream().filter((fk) -> {
                String fromTableName = entry.getKey();
                TableConfig fromConfig = tableNameToConfig.get(fromTableName);
                TableConfig toConfig = tableNameToConfig.get(fk.getToTable());
                if (toConfig == null) {
                    return false;
                } else {
                    // When the config is limited to layout fields, only those columns count as
                    // available.
                    return tableNameToInfo.get(fromTableName).getColumns(fromConfig.isLimitedToFieldsOnLayout())
                            .stream().anyMatch(column -> column.getName().equals(fk.getFromColumn()));
                }
            }).collect(Collectors.toSet());
            entry.setValue(filteredKeys);
        }
        return foreignKeys;
    }


    public record DownloadMetadata(MirrorConfig whichConfig, boolean isClone, boolean initialSyncOnServer) {
    }


    /**
     * The data-dir lock is held for the whole read, and the connection is closed before the lock
     * is released.
     */
    private DownloadMetadata getClientDownloadSettings(MirrorConfig config, String id) throws SQLException {
        File dataFile = dataDirForConfig(config);
        Lock syncDataLock = lockSyncData(dataFile, false, null);
        try {
            Connection connection = HsqlJoinStore.openConnection(dataFile, "mirrorsync", "Check to see if client is clone");
            try (PreparedStatement stmt = connection.prepareStatement("SELECT clone, initialSyncOnServer FROM SyncClient WHERE clientId=?")) {
                stmt.setString(1, id);
                try (ResultSet rs = stmt.executeQuery()) {
                    if (rs.next()) {
                        boolean clone = rs.getBoolean(1);
                        boolean initialSyncOnServer = rs.getBoolean(2);
                        // "clone" forces clone on and "fullCopy" forces it off; any other value
                        // keeps the stored flag. initialSyncOnServer is never overridden.
                        String overrideClientDownloadType = AppSettings.getSharedInstance().getProperty("overrideClientDownloadType", "default");
                        if (Objects.equals(overrideClientDownloadType, "clone")) {
                            clone = true;
                            log.info("Setting client download type to clone, respecting the override setting.");
                        } else if (Objects.equals(overrideClientDownloadType, "fullCopy")) {
                            clone = false;
                            log.info("Setting client download type to full copy, respecting the override setting.");
                        }
                        log.info("Client download settings: clone " + clone + " / initialSyncOnServer: " + initialSyncOnServer);
                        return new DownloadMetadata(config, clone, initialSyncOnServer);
                    }
                    // Reached only when no row matches the id.
                    throw new IllegalArgumentException("There is no client record with database ID "
                                                       +                              id);
                }
            } finally {
                // This path only reads, so it closes without a checkpoint.
                HsqlJoinStore.closeConnection(connection, HsqlJoinStore.ShutdownMode.noCheckpoint,
                                              "Check to see if client is clone", null);
            }
        } finally {
            syncDataLock.unlock();
        }

    }


    /**
     * A null timestamp makes this a no-op, and an unknown clientId updates zero rows without
     * error. This locks on the instance, not on overallDataLock.
     */
    private synchronized void updateSyncClientTable(Connection hsqlConnection, Long newTimestamp, @NotNull Integer databaseId) throws SQLException {
        if (newTimestamp != null) {
            try (Statement stmt = hsqlConnection.createStatement()) {
                String sql = "UPDATE SyncClient SET timestamp=" + newTimestamp + " WHERE clientId=" + databaseId;
                stmt.executeUpdate(sql);
                log.config("Updated sync client table: " + sql);
            }
        }
    }


    public record RelayInfo(URL url, String version, boolean localhost, boolean ignoreSslWarnings) {
    }


    /**
     * Finds a copy of MirrorSync reachable on the database server by testing combinations of protocol, port and
     * web app context, and returns the first one that answers, in order of preference.
     *
     * @param dbProperties           database properties for the dbServer we are syncing from
     * @param mirrorSyncAddress      the address at which MirrorSync is expected to be running
     * @param minVersion             the minimum version of MirrorSync that should be running in order for download testing to complete.
     *                               If null, any version will be accepted.
     * @param preferDirectConnection whether to try the MirrorSync ports before the default ports
     * @return The real accessible MirrorSync address as a {@link RelayInfo}.
     */
    public RelayInfo getRelayHost(DatabaseProperties dbProperties, String mirrorSyncAddress, @Nullable Float minVersion, boolean preferDirectConnection) throws ServerUnavailableException, NoStoredCredentials {

        URL _hostBaseUrl;// we'll use this to know what IP address to try to connect on

        if (dbProperties instanceof FMServerPropertiesV6 downloadProperties
                &&
                // If there are no FMS admin credentials let's not even bother
                (StringUtils.isEmpty(getFmsUsername(downloadProperties))
                        ||
                        StringUtils.isEmpty(getFmsAdminPassword(downloadProperties)))) {
            // Checked on the properties as passed in, before any unwrapping.
            throw new NoStoredCredentials("There is no FMS Admin username or password stored in the configuration. "
                    + "You must edit the configuration in order for this to work.");
        }

        // Everything below works on the server properties, including the ignoreSslWarnings flag
        // read in each probe.
        if (dbProperties instanceof FileMakerGoPropertiesV6 fmGo) {
            dbProperties = fmGo.getServerProperties();
        }

        if (dbProperties instanceof FMServerPropertiesV6 fmDb) {
            // can't do local connection to FileMaker Cloud
            if (fmDb.getHostname().toLowerCase().contains("filemaker-cloud.com")) {
                throw new FileMakerCloudNoRelayException("MirrorSync is compatible with FileMaker Cloud, but since FM Cloud does not have any file download API, you will need to manually download offline copies in the web admin console instead of using MirrorSync download URLs.");
            }

            // This URL may be https, in which case the localhost rewrite below does not apply.
            _hostBaseUrl = fmDb.getHostURL();

        } else if (dbProperties instanceof FMServerProperties fmDb) {
            boolean ssl = fmDb.isSsl();
            String protocol = ssl ? "https://" : "http://";
            try {
                // No port is given, so getPort() is -1 and the protocol default is used.
                _hostBaseUrl = new URL(protocol + fmDb.getDbServerInternalIp());
            } catch (MalformedURLException e) {
                throw new ServerUnavailableException("The host address for this FileMaker Database is invalid: " + fmDb.getDbServerInternalIp());
            }

        } else {
            throw new IllegalStateException("You cannot get the relay host for this type of database properties: " + dbProperties);
        }
        log.info("hostname for relay: " + _hostBaseUrl);

        // LinkedHashSet keeps insertion order as the order of preference and drops duplicates. For
        // example, if the host URL has no explicit port (-1) and port detection failed (-1), the
        // direct list holds only 42424, 8080 and -1.
        Set<Integer> portsToTry = new LinkedHashSet<>();
        // When a cleartext host is the same machine as this server, connect to localhost on the
        // same port and use the direct-port ordering. Localhost is a loopback address, so http is
        // then tried first.
        if (!"https".equals(_hostBaseUrl.getProtocol()) && UrlUtil.isSameHost(_hostBaseUrl.getHost(), mirrorSyncAddress, true)) {
            try {
                _hostBaseUrl = new URL("http", "localhost", _hostBaseUrl.getPort(), "/");
                preferDirectConnection = true;
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
        }

        int myPort;
        try {
            myPort = BinaryTransfer.whatIsMyPort(false);
        } catch (Exception e) {
            // -1 is also what a URL uses for the protocol's default port, so a failed detection
            // merges with the default-port entry rather than adding a candidate.
            myPort = -1;
            log.log(Level.WARNING, "Couldn't detect what port we're running on, will not test that port: " + e);
        }

        int mirrorSyncDefaultTomcatPort = 42424;


        boolean directConnectionCanBeCleartext;
        try {
            InetAddress relayAddress = InetAddress.getByName(_hostBaseUrl.getHost());
            // Only loopback, site-local, link-local and wildcard addresses allow http before
            // https.
            directConnectionCanBeCleartext = relayAddress.isLoopbackAddress()
                    || relayAddress.isSiteLocalAddress()
                    || relayAddress.isLinkLocalAddress()
                    || relayAddress.isAnyLocalAddress();
        } catch (UnknownHostException e) {
            // If it's an unknown host, not sure if we can safely talk to it via clear text or not
            directConnectionCanBeCleartext = false;
            log.log(Level.FINE, "Could not classify relay host " + _hostBaseUrl.getHost() + " as local or remote; will prefer https", e);
        }

        List<String> protocolsToTry = new ArrayList<>(2);
        if (preferDirectConnection) {
            portsToTry.add(mirrorSyncDefaultTomcatPort);
            portsToTry.add(8080);
            portsToTry.add(myPort);
            portsToTry.add(_hostBaseUrl.getPort());
            portsToTry.add(-1);
            if (directConnectionCanBeCleartext) {
                protocolsToTry.add("http");
                protocolsToTry.add("https");
            } else {
                protocolsToTry.add("https");
                protocolsToTry.add("http");
            }
        } else {
            portsToTry.add(-1);

            portsToTry.add(_hostBaseUrl.getPort());
            portsToTry.add(myPort);
            portsToTry.add(mirrorSyncDefaultTomcatPort);
            portsToTry.add(8080);
            protocolsToTry.add("https");
            protocolsToTry.add("http");

        }

        // Test both our own web app context name and the default one
        Set<String> contextsToTry = new LinkedHashSet<>();
        // If the context name is already "MirrorSync", the set holds one entry.
        contextsToTry.add(getContextName());
        contextsToTry.add("MirrorSync");

        List<URL> relaysToTry = new ArrayList<>(portsToTry.size() * contextsToTry.size());

        // Protocol is the outer loop, so every port and context over the first protocol comes
        // before any over the second. With five distinct ports and two contexts this yields 2 x 5
        // x 2 = 20 candidates, tried in that order.
        for (String protocol : protocolsToTry) {
            for (Integer port : portsToTry) {
                for (String context : contextsToTry) {
                    String pathToTest = "/" + context + "/";
                    try {


                        relaysToTry.add(new URL(protocol, _hostBaseUrl.getHost(), port, pathToTest));
                    } catch (MalformedURLException e) {
                        log.log(Level.SEVERE, "Invalid URL for protocol: " + protocol + " / pathToTest: " + pathToTest + " / context: " + context + ": " + e, e);
                    }

                }
            }

        }

        List<Callable<RelayInfo>> relayAttempts = new ArrayList<>();
        for (URL relayUrl : relaysToTry) {
            DatabaseProperties finalDbProperties = dbProperties;
            relayAttempts.add(() -> {
                URL testUrl = new URL(relayUrl, "fmServerAdminREST/version");


                try {
                    boolean ignoreSslWarnings = finalDbProperties instanceof FMServerPropertiesV6 fmsProperties && fmsProperties.isIgnoreSslWarnings();
                    HttpURLConnection connection = (HttpURLConnection) testUrl.openConnection();
                    if (ignoreSslWarnings && connection instanceof HttpsURLConnection) {

                        HttpClientUtils.trustInvalidCertificates(connection, true, true);
                    }
                    connection.setConnectTimeout(10_000);

                    int responseCode = connection.getResponseCode();
                    // Any 2xx response counts as a relay; anything else is reported as an
                    // IOException.
                    if (responseCode >= 200 && responseCode < 300) {
                        String version;
                        try (InputStream stream = connection.getInputStream()) {
                            version = IOUtils.inputStreamAsString(stream);

                            // The version body is parsed only when a minimum is given. A body that
                            // is not a number throws NumberFormatException, which is not caught
                            // here and ends up as the task's failure. For example, minimum 6.5
                            // with body "6.4" is rejected.
                            if (minVersion != null && minVersion > Float.parseFloat(version)) {
                                throw new ServerUnavailableException("MirrorSync version " + version + " running on " + relayUrl + " does not meet minimum requirements: " + minVersion);
                            }

                            log.info("Relay host worked: " + testUrl);
                        }
                        // getRelayHost always reports localhost as false.
                        return new RelayInfo(relayUrl, version, false, ignoreSslWarnings);
                    }
                    throw new IOException("Unexpected response code " + responseCode + " for URL " + connection.getURL());
                } catch (IOException | ServerUnavailableException e) {
                    // shutdownNow interrupts the candidates still running once one succeeds, so
                    // their failures are not logged.
                    if (!Thread.currentThread().isInterrupted()) {
                        log.log(Level.INFO, "Relay host testing failed (this is normal during testing): " + testUrl + " / " + e);
                    }
                    throw e;
                }


            });

        }

        try {
            // A cached pool starts one thread per candidate, so all probes run at once.
            ExecutorService threadPool = Executors.newCachedThreadPool(new MyThreadFactory("Testing FileMaker Server relays"));
            // All tests run in parallel; the first one in order of preference that succeeds is used
            try {
                List<Future<RelayInfo>> futures = relayAttempts.stream().map(threadPool::submit).toList();
                ExecutionException firstException = null;
                // Futures are read in preference order and each get() blocks, so a later candidate
                // that answers sooner still waits until every earlier one has failed. The result
                // is the most preferred working relay, not the fastest one.
                for (Future<RelayInfo> future : futures) {
                    try {
                        RelayInfo result = future.get();
                        threadPool.shutdownNow(); // So that the other tests don't end up throwing errors because we returned immediately

                        log.info("Final relay host to use: " + result.url);
                        return result;
                    } catch (ExecutionException e) {
                        // Keeps the first failure, but any later failure caused by
                        // ServerUnavailableException replaces it. So the last such failure wins,
                        // and the first failure of any kind is kept only when none of that type
                        // occurred.
                        if (firstException == null || e.getCause() instanceof ServerUnavailableException) {
                            // prefer to throw an actual ServerUnavailableException exception, if possible, rather than an error such as "Address already in use".
                            firstException = e;
                        }
                    }
                }

                // Throws the chosen failure into the catch blocks below, which turn it into
                // ServerUnavailableException.
                throw Optional.ofNullable(firstException).orElseGet(() -> new ExecutionException("There are no relays to try", null));
            } finally {
                // On the failure path every future has completed by here; on success, shutdownNow
                // already ran.
                threadPool.shutdown();
            }

        } catch (InterruptedException e) {
            throw new ServerUnavailableException("Looking for a copy of MirrorSync on the server where FileMaker is installed; but this was canceled.", e);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof ServerUnavailableException) {
                throw ExceptionCoreUtils.rethrowTypeSafeException(e, true, true, ServerUnavailableException.class);
            } else {
                throw new ServerUnavailableException("The download function only works when MirrorSync is running on the same computer as the FileMaker Server, or if you also install MirrorSync on your FileMaker Server. You can also download an offline copy of the database as you normally would by using the FileMaker Server Admin Console.\n\nYou can test this by going to " + relaysToTry.get(0) + " in your browser. Error message: " + e, e);
            }

        }


    }


    /**
     * Guards every use of the overall data store made by getOrCreateDeviceId.
     */
    private final Object overallDataLock = new Object();


    public int getOrCreateDeviceId(String deviceName, String deviceType, String ipAddress, @NotNull String clientIdentity) throws SQLException, InvalidLicenseException {
        // Lookup and insert must run under the same lock. Otherwise two calls with the same
        // identity could both miss the lookup and create two devices.
        synchronized (overallDataLock) {

            // Only the insert path switches this to checkpoint; the lookup and update paths close
            // without one.
            HsqlJoinStore.ShutdownMode shutdownMode = HsqlJoinStore.ShutdownMode.noCheckpoint;
            Connection connOverall = HsqlJoinStore.openConnection(dataDirOverall(), "mirrorsync", "(7) get or create device ID");
            try {
                Integer deviceId = null;
                try {
                    try (PreparedStatement stmt = connOverall.prepareStatement("SELECT networkIdentifier, device_id FROM NetworkIdentifier WHERE networkIdentifier=?")) {
                        stmt.setString(1, clientIdentity);
                        try (ResultSet rs = stmt.executeQuery()) {
                            // If several rows match, the last one's device_id is used.
                            while (rs.next()) {
                                deviceId = rs.getInt(2);
                            }
                        }
                    }
                } catch (SQLException e) {
                    // After the schema is created, deviceId is still null, so the create path
                    // below runs against the new empty tables.
                    if (e.getErrorCode() == -5501) {
                        // The NetworkIdentifier table doesn't exist yet, so the schema needs to be created
                        createDeviceSchema(connOverall);
                    } else {
                        throw e;
                    }
                }


                if (deviceId == null) {
                    Statement statement = connOverall.createStatement();
                    ResultSet rs = statement.executeQuery("SELECT COUNT(*) FROM Device");
                    int recordCount;
                    try {
                        rs.next();
                        recordCount = rs.getInt(1);
                    } finally {
                        rs.close();
                        statement.close();
                    }

                    // The limit is checked against the count after adding this device, e.g. 10
                    // existing devices checks 11. A refusal throws before anything is written,
                    // while the close mode is still noCheckpoint.
                    licenseChecker.checkDeviceLimit(recordCount + 1);

                    shutdownMode = HsqlJoinStore.ShutdownMode.checkpoint;


                    String sql = "INSERT INTO Device(lastSyncTimestamp, lastIpAddress, firstSyncTimestamp, name, type) VALUES(?,?,?,?,?)";
                    try (PreparedStatement stmt = connOverall.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {

                        stmt.setLong(1, System.currentTimeMillis());
                        stmt.setString(2, ipAddress);
                        stmt.setLong(3, System.currentTimeMillis());
                        stmt.setString(4, deviceName);
                        stmt.setString(5, deviceType);


                        stmt.executeUpdate();

                        try (ResultSet keys = stmt.getGeneratedKeys()) {
                            keys.next();
                            deviceId = keys.getInt(1);
                            log.info("Created new device ID " + deviceId + " / name '" + deviceName + "' for device type " + deviceType + " / ip address " + ipAddress + " / client identity " + clientIdentity);

                        }
                    }
                    log.info("Adding additional client identifiers to table: " + clientIdentity);
                    try (PreparedStatement stmt = connOverall.prepareStatement("INSERT INTO NetworkIdentifier(networkIdentifier,device_id) VALUES(?,?)", Statement.NO_GENERATED_KEYS)) {
                        stmt.setString(1, clientIdentity);
                        stmt.setInt(2, deviceId);
                        stmt.executeUpdate();
                        shutdownMode = HsqlJoinStore.ShutdownMode.checkpoint;
                    }


                } else {

                    // The name and IP are refreshed; type and firstSyncTimestamp are left as first
                    // recorded.
                    String sql = "UPDATE Device SET lastSyncTimestamp=?, lastIpAddress=?, name=? WHERE id=?";
                    try (PreparedStatement stmt = connOverall.prepareStatement(sql)) {
                        int n = 0;
                        stmt.setLong(++n, System.currentTimeMillis());
                        stmt.setString(++n, ipAddress);
                        stmt.setString(++n, deviceName);
                        stmt.setInt(++n, deviceId);


                        int updatedCount = stmt.executeUpdate();

                        // With no Device row, the ID from NetworkIdentifier is still returned.
                        if (updatedCount == 0) {
                            log.warning("Found deviceId " + deviceId + " in the NetworkIdentifier table, but it did not exist in the Device table. This may have been caused by deleting the device from the list of syncing devices. Client identity: " + clientIdentity);
                        } else {
                            log.info("Found existing device ID " + deviceId + " / name '" + deviceName + "' for device type " + deviceType + " / ip address " + ipAddress + " / client identity " + clientIdentity);

                        }


                    }

                    // Afterwards this device keeps only the current identity in NetworkIdentifier.
                    try (PreparedStatement stmt = connOverall.prepareStatement("DELETE FROM NetworkIdentifier WHERE device_id=? AND networkIdentifier != ?")) {
                        stmt.setInt(1, deviceId);
                        stmt.setString(2, clientIdentity);
                        int updatedRowCount = stmt.executeUpdate();
                        if (updatedRowCount > 0) {
                            log.info("Deleted " + updatedRowCount + " old rows from the Device table that were based on MAC address instead of persistent device ID");
                        }

                    }

                }
                return deviceId;
            } finally {
                HsqlJoinStore.closeConnection(connOverall, shutdownMode, "(7) get or create device ID", null);
            }
        }


    }



    @NotNull
    public SoapApi getFMServerAdminAPI(DatabaseProperties dbProperties, String mirrorSyncAddress) throws ServerUnavailableException, NoStoredCredentials {
        // No minimum version and no direct-connection preference, so https on the host's default
        // port is tried first.
        URL relayHost = getRelayHost(dbProperties, mirrorSyncAddress, null, false).url();
        log.info("relayHost: " + relayHost);

        final URL WSDL_LOCATION;

        SoapApi api;
        try {
            URL endpointAddress = new URL(relayHost, "fmServerAdminSOAP");
            WSDL_LOCATION = new URL(endpointAddress, "fmServerAdminSOAP?wsdl");
            log.info("WSDL address: " + WSDL_LOCATION);
            SoapApiService soapApiService = new SoapApiService(WSDL_LOCATION, new QName("http://api.servertoolbox.nortetix.com/", "SoapApiService"));

            api = soapApiService.getSoapApiPort();

            BindingProvider bp = (BindingProvider) api;

            // Send requests to the relay address that was found rather than the address given in the WSDL
            bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpointAddress.toExternalForm());

        } catch (MalformedURLException e) {
            throw new RuntimeException(e);

        }


        return api;

    }


    static {
        String from = "server@vendor.example";
        String to = "alerts@vendor.example";
        emailLogHandler = new EmailSESLogHandler(null, from, to, false) {

            @Override
            protected void publish(String subject, StringBuilder sb) {
                SyncServer.log.info("Sending email via with SESLogHandler to " + to);
                try {
                    super.publish(subject, sb);
                } catch (Throwable t) {
                    SyncServer.log.log(Level.SEVERE, "Failed to send notification email", t);
                }

            }
        };
        // The subject always carries the version. If the order ID cannot be read, the failure is
        // logged and the subject is sent without it.
        emailLogHandler.setSubjectFunction(logRecord -> {
            String result = "Urgent log message from MirrorSync " + DeploymentInfo.getApplicationInstance().getVersion();
            try {
                int orderID = SyncServer.getInstance().licenseChecker.getRegistration().getLicense().getOrderID();
                result = result + " / orderID " + orderID;
            } catch (Exception e) {
                log.log(Level.WARNING, "Unable to obtain orderID for urgent email subject line", e);
            }
            return result;

        });


        String msVersion = DeploymentInfo.getApplicationInstance().getVersion();
        // The context text is computed once, when the class loads.
        emailLogHandler.setContextInfo("MirrorSync version: " + msVersion + "\n\n" + LogUtils.getSystemInfo(true, true, true));
        // Only records logged to this named logger reach the email handler.
        Logger.getLogger("360Works Email").addHandler(emailLogHandler);
    }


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


	/**
	 * Builds the hub-and-spoke NodeConfiguration for one sync. Connects spokes first, then the
	 * hub, refreshes the table configuration from the cache and the live schema, then creates one
	 * node group per table. nodeToColumns and versionUpdates are filled in as outputs for the
	 * caller.
	 */
	private NodeConfiguration createNodeConfiguration(MirrorConfig config, HsqlJoinStore joinStore,
													  InitialSyncMode initialSyncMode, Object initialSyncParam,
													  @NotNull MirrorSyncDatabase hubDatabase, List<? extends MirrorSyncDatabase> spokeDatabases,
													  Map<Node, List<ColumnInfo>> nodeToColumns, @Nullable ConflictResolver conflictResolverOverride,
													  @Nullable SyncStatus syncStatus, UserInfo userInfo, OperationsSummary summary,
													  String deviceDescription, @Nullable Integer deviceId, @NotNull Logger adminLog,
													  DebugTimer dt, boolean isScheduled, @NotNull List<DatabaseUploadResult> versionUpdates,
													  boolean persistConfigChanges, Map<String,String> dbIdentifierToInitialSyncToken) throws IOException,
			CanceledException, DatabaseException
		{
		String msg = "Creating node configuration for syncStartId " + userInfo.syncStartId;
		log.info(msg);
		dt.markTime(msg);

		// A null version is treated like any version below 6, so the sync is canceled before any
		// connection or lock is taken.
		if (config.getMsVersion() == null || config.getMsVersion() < 6)
		{
			throw new CanceledException("The sync has been canceled because the configuration '" + config.getName() + "' was " +
					"created with a previous version of MirrorSync, and must be edited before it can be used.");
		}

		if(syncStatus != null)
		{
			syncStatus.setText("Establishing database connections...", true);
		}

		Set<String> databaseIdentifiers = new HashSet<>(2);

		File dataFile = dataDirForConfig(config);
		// Taken before the try so the finally only unlocks a lock that was actually acquired. It
		// stays held through spoke and hub connection and config-cache work, and is released
		// before nodes are created.
		Lock syncDataLock = lockSyncData(dataFile, false, syncStatus);
		List<MirrorSyncDatabase> readySpokes = new ArrayList<>(spokeDatabases.size());
		List<DatabaseException> spokeExceptions = new ArrayList<>(spokeDatabases.size());
		NodeConfiguration result = new NodeConfiguration(hubDatabase, config.getId().toString(), joinStore, adminLog,
				MirrorSyncContextListener.auditLogger);
		result.setInitialSyncMode(initialSyncMode);
		result.setSyncStartId(userInfo.syncStartId);
		try
		{
			List<TableConfig> cachedHubConfigs=null;
			Map<String, List<TableConfig>> cachedSpokeConfigs = new LinkedHashMap<>();
			boolean validateHub = false;
			dt.markTime("Establish connection to spoke databases");

			List<MirrorSyncDatabase> connectedSpokes;

			// One thread per spoke so all connections are attempted in parallel. Executors rejects
			// a pool size of zero, so spokeDatabases must not be empty.
			ExecutorService worker = Executors.newFixedThreadPool(spokeDatabases.size(),
					new MyThreadFactory("Establish connection for " + spokeDatabases.size() + " spoke(s)"));
			try
			{
				List<Future<MirrorSyncDatabase>> pendingConnection = new ArrayList<>(spokeDatabases.size());
				List<MirrorSyncDatabase> pushToSpoke = new ArrayList<>(spokeDatabases.size());
				for (MirrorSyncDatabase spokeDb : spokeDatabases)
				{
					// Each task returns the connected spoke, or null when the spoke was queued for
					// a push from the hub. Any other failure surfaces through its Future.
					pendingConnection.add(worker.submit(() ->
					{
						dt.markTime("Establish connection to spoke database: " + spokeDb);
						try
						{
							spokeDb.establishConnection(config, false, hubDatabase, userInfo, summary, true);
							return spokeDb;
						}
						catch (NoSuchDatabaseException e1)
						{
							// Scheduled syncs never copy files to a spoke; the missing database
							// stays an error for that spoke.
							if (isScheduled)
							{
								log.warning("Automatic push from hub to spoke only runs on manual syncs, not auto-syncs.");
								throw e1;
							}
							if (config.isFileMakerServerToFileMakerServer() && config.isFileMakerSpokeDuplicateOfHub())
							{
								// the database does not exist on this spoke; copy files over from the hub
								log.info("Database does not exist on spoke; will be copied over. Connection exception: " + e1);
								// Tasks run concurrently, so additions to this plain ArrayList
								// must be serialized.
								synchronized (pushToSpoke)
								{
									pushToSpoke.add(spokeDb);
								}
								return null;
							}
							else
								throw e1;

						}
					}));
				}
				connectedSpokes = new ArrayList<>(spokeDatabases.size());
				// Futures are awaited in submission order. A DatabaseException from one spoke is
				// recorded and the rest are still collected; an interrupt cancels the whole sync.
				for (Future<MirrorSyncDatabase> future : pendingConnection)
				{
					try
					{
						MirrorSyncDatabase connectedDatabase = ThreadUtil.getInterruptible(future, DatabaseException.class);
						if (connectedDatabase != null)
						{
							connectedSpokes.add(connectedDatabase);
						}
					}
					catch (InterruptedException e)
					{
						throw new CanceledException("Sync was canceled while establishing connection to spoke database(s)");
					}
					catch (DatabaseException e)
					{
						log.log(Level.SEVERE, "Failed to connect to one of the spokes; will proceed with remainder of spokes (if any)", e);
						spokeExceptions.add(e);
					}
				}
				// pushToSpoke only fills for FileMaker-server-to-FileMaker-server configs, which
				// is the case the cast to FileMakerPropertiesV6 relies on.
				if (!pushToSpoke.isEmpty())
				{
					log.warning("Databases " +
							(((FileMakerPropertiesV6) hubDatabase.getProperties()).getServerProperties().getDatabase()) +
							" does not exist on spoke server(s); will copy over from the hub.");

					Exception firstError = null;
					Collection<DatabaseUploadResult> areFilesHosted;
					try
					{
						areFilesHosted = pushHubFilesToSpokes(config, pushToSpoke, syncStatus, true);
						// Each pushed spoke is handled on its own. A failure becomes an entry in
						// spokeExceptions instead of stopping the loop, and only the first error
						// is kept for the abort message.
						for (DatabaseUploadResult uploadResult : areFilesHosted)
						{
							try
							{
								if (uploadResult.exception == null)
								{
									if (!uploadResult.hosted)
									{
										log.warning("Databases were uploaded to spoke, but there were already one or more " +
												"databases in their place. Throw the original error.");

										if (uploadResult.exception != null)
										{
											throw uploadResult.exception;
										}
									}
									// with luck, it is now hosted and can connect as normal.
									if (syncStatus != null)
									{
										syncStatus.setText("Establishing database connections...", true);
									}
									// Connects the same way as the initial attempt, now that the
									// files have been uploaded.
									uploadResult.database.establishConnection(config, false, hubDatabase, userInfo, summary, true);
									connectedSpokes.add(uploadResult.database);
								}
								else
								{
									throw uploadResult.exception;
								}
							}
							catch (DatabaseException ex)
							{
								if (firstError == null)
								{
									firstError = ex;
								}
								log.log(Level.WARNING, "Failed to host files from hub to spoke", ex);
								spokeExceptions.add(ex);
							}
							catch (Exception ex)
							{
								if (firstError == null)
								{
									firstError = ex;
								}
								log.log(Level.WARNING, "Failed to host files from hub to spoke", ex);
								spokeExceptions.add(new DatabaseException(ex));
							}
						}
					}
					catch (ServerUnavailableException | LoginFailedException | DatabaseException | ObsoleteVersionException e)
					{
						// The push call itself failed. The sync only continues if some other spoke
						// already connected.
						if (connectedSpokes.isEmpty())
						{
							throw new DatabaseException("An error prevented the database file(s) from being pushed to the " +
									"spoke server; sync will abort. First error message: " + firstError, firstError);
						}
						log.log(Level.WARNING, "Could not push database from hub to spokes; will still attempt to " +
								"sync with any other spokes that are working", e);
					}
				}

				// finish configuring all databases now that they have been successfully connected
				for(MirrorSyncDatabase spokeDb:connectedSpokes)
				{
					// we need to try validating the hub, since at least one of the spokes connected
					validateHub = true;

					// ensure that the database identifier is unique (no two databases share the same identifier)
					if(!databaseIdentifiers.add(spokeDb.getDatabaseIdentifier()))
						throw new AbortException("There are multiple spoke databases with an identifier of '" + spokeDb.getDatabaseIdentifier() + "'. " +
								"Please get a new offline spoke database for syncing, and then try again.", false);

					// A non-null result marks this spoke for recovery starting at that timestamp.
					Long recoveryTimestamp = validateSyncTimestamps(summary, spokeDb, joinStore, config, deviceDescription, deviceId,
							dbIdentifierToInitialSyncToken, joinStore.getSchemaCreationDate());
					if(recoveryTimestamp != null) result.addRecoveryDatabase(spokeDb, recoveryTimestamp);

					// A Long initial-sync parameter seeds the last success time, but only for
					// spokes that have never synced.
					if(spokeDb.getLastSyncSuccess() == null && initialSyncParam instanceof Long)
					{
						spokeDb.setLastSyncSuccess((Long)initialSyncParam);
					}

					readySpokes.add(spokeDb);
				}
			}
			finally
			{
				// Runs after every future has been awaited on the normal path; it does not
				// interrupt tasks still running when an exception leaves early.
				worker.shutdown();
			}

			dt.markTime("Establish connection to hub database " + hubDatabase);

			// The hub connects even when no spoke is ready. That case then ends in the exception
			// thrown near the end of this method.
			hubDatabase.establishConnection(config, true, hubDatabase, userInfo, summary, true);
			if (!readySpokes.isEmpty())
			{
				// ensure that the database identifier is unique (no two databases share the same identifier)
				if (!databaseIdentifiers.add(hubDatabase.getDatabaseIdentifier()))
					throw new AbortException("The hub database has the same identifier as one of the spokes: '" + hubDatabase.getDatabaseIdentifier() + "'. " +
							"Please get a new offline spoke database for syncing, and then try again.", false);

				if (validateHub)
				{
					Long recoveryTimestamp = validateSyncTimestamps(summary, hubDatabase, joinStore, config, deviceDescription,
							deviceId, dbIdentifierToInitialSyncToken, joinStore.getSchemaCreationDate());
					if (recoveryTimestamp != null) result.addRecoveryDatabase(hubDatabase, recoveryTimestamp);
				}
				else
				{
					log.info("Skip validating sync timestamp on hub, because one or more spokes is doing an initial sync");
				}

				// Spokes whose copy is older than the hub get new files. The results go to
				// versionUpdates for the caller, and push failures are only logged.
				List<MirrorSyncDatabase> spokesToUpdate = readySpokes.stream().filter(db -> db.needsUpdate(hubDatabase)).collect(Collectors.toList());
				if(!spokesToUpdate.isEmpty())
				{
					try
					{
						versionUpdates.addAll(pushHubFilesToSpokes(config, spokesToUpdate, syncStatus, false));
					}
					catch (ServerUnavailableException | ObsoleteVersionException | LoginFailedException e)
					{
						log.log(Level.WARNING, "The spoke database(s) need to be updated, but an updated version could " +
								"not be pushed from the hub. This generally means that the copy could not be " +
								"created on the hub.", e);
					}
				}

				// Setting name is "disableAutoConfiguration"; it defaults to false, so schema
				// detection runs unless turned off.
				boolean disableAutoConfiguration =
						Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("disableAutoConfiguration", "false"));

				if(!disableAutoConfiguration)
				{
					try
					{
						dt.markTime("Load cached/serialized table configs");
						boolean didReadFromConfigCache2 = false;

						// ConfigCache2 holds a hub and a spoke config list per (configuration,
						// spoke). Every spoke with a row overwrites cachedHubConfigs, so the last
						// such spoke's hub list is used.
						for(MirrorSyncDatabase spoke:readySpokes)
						{
							if(StringUtils.isEmpty(spoke.getDatabaseIdentifier()))
							{
								// no identifier to look up a cached config with
								continue;
							}

							log.config("Reading cached config table for databaseId " + spoke.getDatabaseIdentifier());

							try(PreparedStatement ps = joinStore.getConnection().prepareStatement(
									"SELECT CachedHubTableConfigs, CachedSpokeTableConfigs FROM ConfigCache2 WHERE configurationUUID = ? AND databaseId = ?"))
							{
								// JDBC parameters are 1-based; the pre-increment yields 1, then 2.
								int n=0;
								ps.setString(++n, config.getId().toString());
								ps.setString(++n, spoke.getDatabaseIdentifier());
								try(ResultSet rs = ps.executeQuery())
								{
									if(rs.next())
									{
										// load the hub config
										try(ObjectInputStream hubIn = new ObjectInputStream(rs.getBinaryStream(1)))
										{
											cachedHubConfigs = (List<TableConfig>) hubIn.readObject();

											String storedHubHashes = cachedHubConfigs.stream().map(tableConfig -> "Schema hash for "
													+ tableConfig.getTableName() + " is " + tableConfig.getTableSchemaHash())
													.collect(Collectors.joining(", "));

											// get the hashes as they were at the last save
											log.info("For spoke databaseId " + spoke.getDatabaseIdentifier()
													+ " and configuration " + config.getId().toString()
													+ ", Stored hashes for hub: " + storedHubHashes);
										}

										// load the spoke config
										try(ObjectInputStream spokeIn = new ObjectInputStream(rs.getBinaryStream(2)))
										{
											List<TableConfig> tableConfigsForSpoke =
													cachedSpokeConfigs.computeIfAbsent(spoke.getDatabaseIdentifier(),
															dbIdentifier -> new ArrayList<>());
											tableConfigsForSpoke.addAll((List<TableConfig>) spokeIn.readObject());

											String storedSpokeHashes = tableConfigsForSpoke.stream().map(tableConfig -> "Schema hash for "
													+ tableConfig.getTableName() + " is " + tableConfig.getTableSchemaHash())
													.collect(Collectors.joining(", "));

											// get the hashes as they were at the last save
											didReadFromConfigCache2 = true;
											log.info("For spoke databaseId " + spoke.getDatabaseIdentifier()
													+ " and configuration " + config.getId().toString()
													+ ", Stored hashes for spoke: " + storedSpokeHashes);
										}

										log.config("Did successfully load configurations from cache");
									}
									else
									{
										// no cached config
										log.info("No records in ConfigCache2: " + ps);
									}
								}
							}
						}

						ArrayList<MirrorSyncDatabase> databases = new ArrayList<>(2);
						databases.add(hubDatabase);
						databases.addAll(readySpokes);

						// The older ConfigCache table, with one row per database including the
						// hub, is read only when no spoke had a ConfigCache2 row.
						if(!didReadFromConfigCache2)
						{
							// read the old cache
							for(Database eachDatabase:databases)
							{
								if(StringUtils.isEmpty(eachDatabase.getDatabaseIdentifier()))
								{
									// no identifier to look up a cached config with
									continue;
								}

								try(PreparedStatement ps = joinStore.getConnection().prepareStatement(
										"SELECT CachedTableConfigs FROM ConfigCache WHERE configurationUUID = ? AND databaseId = ?"))
								{
									int n=0;
									ps.setString(++n, config.getId().toString());
									ps.setString(++n, eachDatabase.getDatabaseIdentifier());
									try(ResultSet rs = ps.executeQuery())
									{
										if(rs.next())
										{
											// load the hub or spoke config
											try(ObjectInputStream in = new ObjectInputStream(rs.getBinaryStream(1)))
											{
												if(eachDatabase == hubDatabase)
												{
													cachedHubConfigs = (List<TableConfig>) in.readObject();

													String storedHashes = cachedHubConfigs.stream().map(tableConfig -> "Schema hash for "
															+ tableConfig.getTableName() + " is " + tableConfig.getTableSchemaHash())
															.collect(Collectors.joining(", "));

													// get the hashes as they were at the last save
													log.info("Stored hashes for hub databaseId " + eachDatabase.getDatabaseIdentifier()
															+ " and configuration " + config.getId().toString() + ": " + storedHashes);
												}
												else
												{
													List<TableConfig> tableConfigsForSpoke =
															cachedSpokeConfigs.computeIfAbsent(eachDatabase.getDatabaseIdentifier(),
																	dbIdentifier -> new ArrayList<>());
													tableConfigsForSpoke.addAll((List<TableConfig>) in.readObject());

													String storedHashes = tableConfigsForSpoke.stream().map(tableConfig -> "Schema hash for "
															+ tableConfig.getTableName() + " is " + tableConfig.getTableSchemaHash())
															.collect(Collectors.joining(", "));

													// get the hashes as they were at the last save
													log.info("Stored hashes for spoke databaseId " + eachDatabase.getDatabaseIdentifier()
															+ " and configuration " + config.getId().toString() + ": " + storedHashes);
												}
											}
										}
									}
								}
							}
						}

						// there is a cached config; read it in
						if(cachedHubConfigs != null && !cachedSpokeConfigs.isEmpty())
						{
							// clear the config in-memory so it can be replaced with the ones that were read from the cache
							List<TableConfig> firstSpokeConfigs = cachedSpokeConfigs.values().iterator().next();
							// Hub and spoke lists are zipped by position below, so their lengths
							// must match. This IllegalStateException is caught by the generic
							// handler further down, which logs it and keeps the current config. It
							// is thrown before removeAllTablesToSync, so the config is left
							// intact.
							if(cachedHubConfigs.size() != firstSpokeConfigs.size())
							{
								throw new IllegalStateException("cachedHubConfigs has " + cachedHubConfigs.size() +
										" entries, but cachedSpokeConfigs has " + cachedSpokeConfigs.size() + " entries.\n" +
										"Hub entries: " + cachedHubConfigs + "\nSpoke entries: " + cachedSpokeConfigs);
							}
							// Only the first spoke's cached list, in readySpokes order, is used to
							// rebuild the table pairs.
							config.removeAllTablesToSync();
							Iterator<TableConfig> hubIterator = cachedHubConfigs.iterator();
							Iterator<TableConfig> spokeIterator = firstSpokeConfigs.iterator();
							while(hubIterator.hasNext())
							{
								// re-add with the cached configs
								config.addTablesToSync(hubIterator.next(), spokeIterator.next());
							}
						}
						else
						{
							log.info("The hub and/or one or more spokes does not have any cached TableConfigs; will use the TableConfigs " +
									"from the last sync where this configuration changed.");
						}

						dt.markTime("Checking for added/removed tables and comparing TableConfig / TableInfo hash values");
						// The config server is closed when reconfiguration finishes, whether or
						// not it succeeded.
						try (ConfigServerImpl configServer = new ConfigServerImpl(this, databases))
						{
							// A mutable holder so the anonymous WizardModel can see a later
							// decision not to save; a captured plain boolean would be fixed at
							// creation.
							AtomicBoolean shouldSave = new AtomicBoolean(persistConfigChanges);

							List<DatabaseProperties> spokeProperties = new ArrayList<>(readySpokes.size());
							for(MirrorSyncDatabase spoke:readySpokes)
							{
								spokeProperties.add(spoke.getProperties());
							}
							WizardModel wizardModel = new WizardModel(configServer, -1, config,
									hubDatabase.getProperties(), spokeProperties, true)
							{
								@Override
								protected void saveToServer() throws MirrorSyncException
								{
									if(shouldSave.get())
									{
										SyncServer.log.info("Saving configuration as a result of reconfiguring during a sync: " + getCurrentConfig());
										configServer.addConfig(getCurrentConfig(), false);
									}
								}
							};
							// Pair a is the added table names and b is the removed ones.
							Pair<Set<String>, Set<String>> addedRemovedTables = wizardModel.addRemoveTables();

							Set<String> addedTableNames = addedRemovedTables.a;
							Set<String> removedTableNames = addedRemovedTables.b;

							List<TableConfig> hubConfigs = wizardModel.getTableMap().values().stream()
									.map(pair -> (TableConfig) pair.a)
									.toList();
							// compare them using the hub database
							Set<String> changedHubTableNames = new HashSet<>(addedTableNames);
							changedHubTableNames.addAll(hubDatabase.getTableConfigsWithChangedSchema(hubConfigs));

							Set<String> changedSpokeTableNames = new HashSet<>();
							for(MirrorSyncDatabase spoke:readySpokes)
							{
								// A spoke with no cached configs is compared against the
								// spoke-side configs currently in the wizard model.
								List<TableConfig> cachedConfigsForSpoke = cachedSpokeConfigs.get(spoke.getDatabaseIdentifier());
								if(cachedConfigsForSpoke == null)
								{
									cachedConfigsForSpoke = wizardModel.getTableMap().values().stream()
											.map(pair -> (TableConfig) pair.b)
											.toList();
								}

								// compare them using the spoke database
								changedSpokeTableNames.addAll(spoke.getTableConfigsWithChangedSchema(cachedConfigsForSpoke));
							}
							// substract any tables that no longer exist; otherwise we may get a NoSuchTableException
							changedSpokeTableNames.removeAll(removedTableNames);
							// Maps a changed spoke table to its hub table by position. This relies
							// on getHubTables and getSpokeTables being index-aligned pairs; a name
							// that matches no spoke table makes indexOf return -1 and get fail.
							changedSpokeTableNames.stream().map(destName ->
									config.getHubTables().get(config.getSpokeTables().indexOf(config.getSpokeTableWithName(destName))).
											getTableName())
									.forEach(changedHubTableNames::add);

							// if any of them are out-of-sync or out-of-date
							if(changedHubTableNames.isEmpty() && removedTableNames.isEmpty())
							{
								log.finer("No tables were added, changed, or removed");
							}
							else
							{
								log.warning("These tables have changed from the configuration: " + changedHubTableNames +
										"; these have been removed: " + removedTableNames + "; will re-configure for " +
										"hub databaseId " + hubDatabase.getDatabaseIdentifier() + " and all spokes");

								// perform the configuration with the now-changed tables
								dt.markTime("Re-writing configuration based on updated TableInfos");

								if(syncStatus != null)
								{
									ArrayList<String> tableNames = new ArrayList<>(changedHubTableNames);
									tableNames.sort(String::compareTo);
									syncStatus.setText("Schema changes detected; scanning tables: " + tableNames, false);
								}

								boolean configDidChange = wizardModel.updateConfiguration(changedHubTableNames);
								if(configDidChange)
								{
									// save it so that it won't have to re-reconfigure next time
									if(shouldSave.get() && !StringUtils.isEmpty(AppSettings.getSharedInstance()
											.getProperty("layoutSelectionManualPrefix")) && !removedTableNames.isEmpty())
									{
										// don't save configuration changes if a table has been removed and layoutSelectionManualPrefix is set
										shouldSave.set(false);
										log.warning("Configuration changes will not be saved, because layoutSelectionManualPrefix shows that a " +
												"table has been removed; this would remove it from all devices, even ones that do have the layout");
									}

									wizardModel.save(false);
								}

								dt.markTime("Writing cached/serialized TableConfigs to HSQL");
								// store the schema hash values for the hub and spokes
								hubDatabase.updateConfigurationSchemaHash(config.getHubTables());

								for(MirrorSyncDatabase spoke:readySpokes)
								{
									// Each spoke hashes its own clones, so the TableConfigs held
									// by config are not modified.
									List<TableConfig> spokeTables = config.getSpokeTables().stream()
											.map(TableConfig::clone)	// don't modify any tables in config
											.toList();
									spoke.updateConfigurationSchemaHash(spokeTables);
									writeConfigToCache(config, config.getHubTables(), spokeTables,
											joinStore.getConnection(), spoke, !didReadFromConfigCache2);
								}
							}
						}
					}
					catch (TableDetectionException e)
					{
						// Metadata, missing-table and missing-key errors abort the sync. Any other
						// reconfiguration error is logged, and the sync continues with the
						// existing configuration.
						throw new AbortException("An error occurred while reading metadata for table '" + e.getTableName() + "': " +
								e.getMessage(), false, e);
					}
					catch (NoSuchTableException e)
					{
						throw new AbortException("Table '" + e.getTableName() + "' does not exist in either the hub or spoke database. " +
								"Either add that table to the database(s), or edit the configuration and remove it.", false, e);
					}
					catch (MissingPrimaryKeyException e)
					{
						throw new AbortException(e.getLocalizedMessage(), false, e);
					}
					catch(Exception e)
					{
						// something else happened; log it, but plow forward with the sync anyway
						log.log(Level.WARNING, ("A problem was encountered while trying to dynamically reconfigure the sync for config '%s'. The sync will " +
								"still run, but changes to fields and tables will not be detected.").formatted(config.getName()), e);
					}
					try
					{
						// A config that fails validation after reconfiguring is treated as a
						// program error, not user feedback.
						config.validate();
					}
					catch (FeedbackException e)
					{
						// an invalid configuration at this point is unexpected
						throw new IllegalStateException(e);
					}
				}
			}

			dt.markTime("Opening HSQL configuration connection");
			String s = "(4) validate sync timestamps and read cached TableConfigs";
		}
		finally
		{
			// Released even if connection or reconfiguration throws.
			syncDataLock.unlock();
		}

		dt.markTime("Create connected nodes");

		Iterator<TableConfig> hubTableIterator = config.getHubTables().iterator();
		Iterator<TableConfig> spokeTableIterator = config.getSpokeTables().iterator();

		List<Node> hubNodes = new LinkedList<>();

		// keep track of the nodes by name for setting up groups and dependencies
		Map<String, Node> hubNodesByName = new HashMap<>(config.getHubTables().size());
		// Keyed by spoke table name; each key collects one node per spoke that connected for that
		// table.
		Multimap<String, Node> spokeNodesByName = ArrayListMultimap.create(config.getHubTables().size(), spokeDatabases.size());

		// create a node for each combination
		if(!readySpokes.isEmpty())
		{
			// Hub and spoke table lists are walked in step. The spoke list must be at least as
			// long as the hub list.
			while(hubTableIterator.hasNext())
			{
				TableConfig hubTable = hubTableIterator.next();
				TableConfig spokeTable = spokeTableIterator.next();

				Node hubNode;
				try
				{
					hubNode = hubDatabase.createConnectedNode(config, hubTable);
					nodeToColumns.put(hubNode, config.getDataColumnsInSyncOrder(hubTable));
				}
				catch (SQLException e)
				{
					// rethrow as a DatabaseException
					throw new DatabaseException(e);
				}
				hubNodes.add(hubNode);
				// The hub's deletion scanning uses the inverse of the spoke direction, because the
				// direction is stated from the spoke's side.
				adjustDeletionScanningBasedOnSyncDirection(result, hubNode, spokeTable.getSyncDirection().inverseDirection());

				hubNodesByName.put(hubTable.getTableName(), hubNode);

				// A spoke that fails here with any SQLState other than NO_TABLE_PROPERTIES is
				// removed from readySpokes. That drops it from later tables, addSpokeDatabase and
				// willSync.
				ListIterator<? extends MirrorSyncDatabase> spokeIterator = readySpokes.listIterator();
				int tableExceptionCount = 0;
				while(spokeIterator.hasNext())
				{
					MirrorSyncDatabase spokeDatabase = spokeIterator.next();

					try
					{
						Node spokeNode = spokeDatabase.createConnectedNode(config, spokeTable);
						spokeNodesByName.put(spokeTable.getTableName(), spokeNode);

						SyncDirection spokeSyncDirection = spokeTable.getSyncDirection();
						result.setSyncDirection(spokeNode, spokeSyncDirection);
						// For a read-only spoke, deletions are ignored on both the spoke node and
						// the hub node of this table.
						if(spokeSyncDirection == SyncDirection.readOnly)
						{
							// make sure that rows are ignored from this spoke during deletion scanning
							result.ignoreDeletions(spokeNode);

							// and reciprocally ignore deletions on hub / slave nodes
							result.ignoreDeletions(hubNode);
						}

						// adjust deletion scanning for the spoke's sync direction
						adjustDeletionScanningBasedOnSyncDirection(result, spokeNode, spokeSyncDirection);

						// Matched by exact class name, so a subclass of that node class does not
						// get this treatment.
						if (spokeNode.getClass().getName().equals("com.nortetix.cps.CPSNode"))
						{
							//For CPS Nodes always ignore deletions on the hub.
							result.ignoreDeletions(hubNode);
						}

						nodeToColumns.put(spokeNode, config.getDataColumnsInSyncOrder(spokeTable));
					}
					catch (SQLException e)
					{
						// this table cannot be synced, probably it was not in a version that syncs with us
						if("NO_TABLE_PROPERTIES".equals(e.getSQLState()))
						{
							log.warning("Table " + spokeTable.getTableName() + " does not exist in the client. It must be syncing with an older version of the file. This table will be skipped.");
							// Only this table is skipped; the spoke stays in readySpokes for the
							// other tables.
							continue;
						}

						tableExceptionCount++;
						spokeExceptions.add(new DatabaseException(e));
						log.log(Level.WARNING, "Could not establish connection to spoke database: " + spokeDatabase, e);
						spokeIterator.remove();
					}
				}

				if(!readySpokes.isEmpty() && tableExceptionCount == readySpokes.size())
				{
					// all spokes are failing for this table; throw the first spoke exception
					throw spokeExceptions.get(0);
				}
				if(!spokeExceptions.isEmpty())
				{
					String msg1 = "There were " + spokeExceptions.size() + " spoke connection errors; but there were " + readySpokes.size()
							+ " successful connections so sync will proceed with the working spokes.";
					log.info(msg1);
					summary.addInfo(msg1);

					// send warnings for each of the sync errors to the client
					for(DatabaseException exception:spokeExceptions)
					{
						String msg11 = "Non-fatal spoke exception: " + exception.getMessage();
						log.log(Level.SEVERE, msg11, exception);
						summary.addWarning(exception.getLocalizedMessage());
					}
				}

				// only add the group if it has at least one spoke node
				if(!spokeNodesByName.get(spokeTable.getTableName()).isEmpty())
				{
					List<Node> hubAndSpokes = new ArrayList<>();
					hubAndSpokes.add(hubNode);
					hubAndSpokes.addAll(spokeNodesByName.get(spokeTable.getTableName()));
					result.addGroup(hubTable.getTableIdentifier(), hubAndSpokes);
				}
			}

			for (MirrorSyncDatabase spokeDatabase : readySpokes)
			{
				result.addSpokeDatabase(spokeDatabase);
			}
			log.info("Hub database time offset: " + hubDatabase.getTimeOffset());
			for (MirrorSyncDatabase spokeDatabase : readySpokes)
			{
				log.info("Spoke database time offset: " + spokeDatabase.getTimeOffset());
			}
		}
		else
		{
			// With no ready spoke, the first recorded spoke error is rethrown. An
			// IllegalStateException is thrown only when there were no errors to report.
			if(!spokeExceptions.isEmpty())
			{
				throw spokeExceptions.get(0);
			}
			else
			{
				throw new IllegalStateException("There are no connected spoke databases; sync cannot run");
			}
		}

		dt.markTime("Configure foreign key dependencies and doing misc. cleanup");

		for(NodeGroup group:result.getNodeGroups())
		{
			// find the foreign keys associated with this group
			TableConfig tableConfig = config.getHubTableWithName(group.getHubTableName());

			// audit only auto-merge, read-write tables
			boolean audit = tableConfig.isAutoMergeEnabled() && tableConfig.getSyncDirection() == SyncDirection.readWrite;

			group.setAuditLogEnabled(audit);

			// Dependencies link hub nodes only: the table holding the foreign key depends on the
			// table it references. Both tables must be synced tables, or an IllegalStateException
			// is thrown.
			for (ForeignKeyInfo keyInfo : tableConfig.getForeignKeys())
			{
				Node many = hubNodesByName.get(tableConfig.getTableName());
				if (many == null)
				{
					throw new IllegalStateException("No such tableName " + tableConfig.getTableName() + " in " +
							hubNodesByName.keySet());
				}
				Node one = hubNodesByName.get(keyInfo.getToTable());
				if (one == null)
				{
					throw new IllegalStateException("No such tableName " + keyInfo.getToTable() + " in " +
							hubNodesByName.keySet());
				}
				result.addDependency(many, one);
			}
		}
		if(conflictResolverOverride != null)
		{
			result.setConflictResolver(conflictResolverOverride);
		}
		// Each spoke gets a fresh list containing the spoke nodes of every ready spoke, not only
		// its own.
		for(MirrorSyncDatabase spokeDatabase:readySpokes)
		{
			List<Node> values = new ArrayList<>(spokeNodesByName.values());
			spokeDatabase.willSync(result, values, false, syncStatus);
		}
		// The hub is notified last, with its own nodes and the hub flag set to true.
		hubDatabase.willSync(result, hubNodes, true, syncStatus);
		return result;
	}
;

	private void adjustDeletionScanningBasedOnSyncDirection(NodeConfiguration result, Node node, SyncDirection syncDirection) {
		if (syncDirection == SyncDirection.writeOnlyRelaxed) {
			log.info("Skipping deletion scan on " + node + " because its sync direction is write-only relaxed, which means we ignore deletions.");
			result.ignoreDeletions(node);
		} else if (syncDirection == SyncDirection.noSync) {
			log.info("Skipping deletion scan on " + node + " because its sync direction is noSync");
			result.ignoreDeletions(node);
		}
	}


	/**
	 * Creates a single copy of the hub databases and streams it to all spokes at once, each over its own
	 * PUT connection to the spoke's FileMaker Server admin REST API.
	 *
	 * @return one {@link DatabaseUploadResult} per spoke, as reported by that spoke
	 */
	public Collection<DatabaseUploadResult> pushHubFilesToSpokes(MirrorConfig config, Collection<MirrorSyncDatabase> spokeDatabases, @Nullable SyncStatus syncStatus, boolean includeExternalContainers)
			throws ServerUnavailableException, IOException, CanceledException, LoginFailedException, DatabaseException, ObsoleteVersionException {
		if (spokeDatabases.isEmpty()) {
			return Collections.emptyList();
		}

		String msg = "Creating database copy for spoke...";
		log.info(msg);
		if (syncStatus != null) {
			syncStatus.setText(msg, false);
		}

		InputStreamInfo databaseStream = createHubDatabaseStream(config, config.getSpokeDownloadDatabaseNames(), false, true, false, includeExternalContainers);
		long length = databaseStream.getLength();

		try {
			if (spokeDatabases.size() == 1) {
				msg = "Preparing to move database over network from hub to spoke: " + spokeDatabases.iterator().next().getProperties().getDescription();
			} else {
				msg = "Preparing to move database over network from hub to spokes: " + spokeDatabases.stream().map((db) -> db.getProperties().getDescription()).collect(Collectors.joining(","));
			}

			log.info(msg);

			// Prefer a direct connection to the spoke when the size is unknown or larger than an int can hold.
			boolean preferDirectConnection = length == -1 || length > Integer.MAX_VALUE;

			if (syncStatus != null) {
				syncStatus.setText(msg, false);
			}

			List<Pair<MirrorSyncDatabase, HttpURLConnection>> spokeConnections = new ArrayList<>(spokeDatabases.size());
			for (MirrorSyncDatabase spokeDatabase : spokeDatabases) {
				final FMServerPropertiesV6 spokeProperties = (FMServerPropertiesV6) spokeDatabase.getProperties();

				final RelayInfo spokeMirrorSync = getRelayHost(spokeProperties, config.getSyncServerInternalAddress(), null, preferDirectConnection);

				URL spokeRestApiUrl = new URL(spokeMirrorSync.url(), "fmServerAdminREST/");
				String spokeDatabaseName = spokeProperties.getDatabase();
				if (databaseStream.getName().endsWith(".fmp12") && !spokeDatabaseName.endsWith(".fmp12")) {
					spokeDatabaseName += ".fmp12";
				}
				URL spokeRestApiDatabaseUrl = new URL(spokeRestApiUrl, IOUtils.urlEncoded("%s", spokeDatabaseName));
				// check if version >= minimum
				validateRestAPI(spokeRestApiUrl, spokeProperties.isIgnoreSslWarnings(), 5.9f);

				int relayPort = spokeMirrorSync.url().getPort();
				boolean relayViaWebServer = "https".equals(spokeMirrorSync.url().getProtocol())
						|| (relayPort == -1) || (relayPort == 80) || (relayPort == 443);

				log.info("Pushing seed to spoke '" + spokeProperties.getDescription() + "' via relay " + spokeMirrorSync.url()
						+ " [transfer=" + (length == -1 ? "chunked/4194304 bytes" : "fixed-length/" + length + " bytes")
						+ ", path=" + (relayViaWebServer ? "FRONT-END WEB SERVER" : "DIRECT MirrorSync/Tomcat port " + relayPort) + "]");
				if (relayViaWebServer && length == -1) {
					// Streamed uploads through a front-end web server are prone to failure, so warn about it.
					log.warning("Seed for spoke '" + spokeProperties.getDescription() + "' is being relayed through "
							+ "the front-end web server (" + spokeMirrorSync.url() + ") because the direct MirrorSync port "
							+ "(42424 or 8080) was not reachable from the hub. Large streamed uploads commonly fail here "
							+ "due to web-server request-size limits, request buffering, or idle timeouts. If this push "
							+ "fails, either open the direct MirrorSync port between hub and spoke, or on the spoke's web "
							+ "server raise the max request body size, disable request buffering, and increase the "
							+ "proxy/read timeouts.");
				}

				HttpURLConnection connection = (HttpURLConnection) spokeRestApiDatabaseUrl.openConnection();

				int connectionTimeoutMillis = 30000;
				connection.setConnectTimeout(connectionTimeoutMillis);
				if (spokeProperties.isIgnoreSslWarnings()) {
					HttpClientUtils.trustInvalidCertificates(connection, true, true);
				}

				{
					String fmsAdminPassword = getFmsAdminPassword(spokeProperties);
					IOUtils.setRequestAuthentication(connection, getFmsUsername(spokeProperties), fmsAdminPassword);
				}

				connection.setRequestProperty("Content-Type", databaseStream.getContentType());
				if (!StringUtils.isEmpty(databaseStream.getContentEncoding())) {
					connection.setRequestProperty("Content-Encoding", databaseStream.getContentEncoding());
				}
				connection.setRequestMethod("PUT");
				connection.setDoOutput(true);

				if (length == -1) {
					connection.setChunkedStreamingMode(4194304);
				} else {
					connection.setFixedLengthStreamingMode(length);
				}

				spokeConnections.add(new Pair<>(spokeDatabase, connection));
			}
			List<OutputStream> spokeOutputStreams = new ArrayList<>(spokeDatabases.size());
			for (Pair<MirrorSyncDatabase, HttpURLConnection> connection : spokeConnections) {
				spokeOutputStreams.add(connection.b.getOutputStream());
			}
			try {
				if (length == -1) {
					try {
						float percentComplete = 0;
						var percentFormat = NumberFormat.getPercentInstance();
						String progressMessage = "Moving database files over network from hub to " + spokeDatabases.size() + " spoke(s)...";
						if (syncStatus != null) {
							syncStatus.setText(new Formatter().format(progressMessage, percentFormat.format(percentComplete)).toString(), true);
						}
						try (ProgressLogInputStream progressLogInputStream = new ProgressLogInputStream(databaseStream.getStream(), 1024 * 1024 * 10)) {
							long bytesWritten = IOUtils.writeInputToOutputs(progressLogInputStream, spokeOutputStreams, 1048576, 300000L);
							log.fine("Wrote " + bytesWritten + " to remote spoke");
						}
					} catch (IOException e) {
						// Add whatever the spokes responded, if anything, to the error
						String spokeDiagnostics = describeSpokeHttpResponses(spokeConnections);
						log.log(Level.SEVERE, "Streamed seed push (size indeterminate) to spoke(s) failed: "
								+ e.getMessage() + spokeDiagnostics, e);
						throw new IOException("A network error occurred while moving databases (size indeterminate)" +
								" from the hub server to the spoke server, please try the sync again. If the problem " +
								"persists after trying several times, submit a problem report from the MirrorSync " +
								"launch page. Error message: " + e.getMessage() + spokeDiagnostics, e);
					}
				} else {
					try (InputStreamRangeModel in = new InputStreamRangeModel(databaseStream.getStream(), length)) {
						if (syncStatus != null) {
							var percentFormat = NumberFormat.getPercentInstance();
							String percentMessage = "Moving database files over network from hub to " + spokeDatabases.size() + " spoke(s) (%s of " + new ByteLengthFormat().format(length) + ")...";
							syncStatus.setText(new Formatter().format(percentMessage, percentFormat.format(0)).toString(), true);
							in.addChangeListener(evt -> {
								float percentComplete = (float) in.getValue() / in.getMaximum();
								syncStatus.setText(new Formatter().format(percentMessage, percentFormat.format(percentComplete)).toString(), true);
							});
						}

						long bytesWritten = IOUtils.writeInputToOutputs(in, spokeOutputStreams, 1048576, 300000L);
						log.fine("Wrote " + bytesWritten + " to remote spoke");
					} catch (IOException e) {
						// Add whatever the spokes responded, if anything, to the error
						String spokeDiagnostics = describeSpokeHttpResponses(spokeConnections);
						log.log(Level.SEVERE, "Fixed-length seed push (size " + new ByteLengthFormat().format(length) + ") to spoke(s) failed: "
								+ e.getMessage() + spokeDiagnostics, e);
						throw new IOException("A network error occurred while moving databases (size " + new ByteLengthFormat().format(length)
								+ ") from the hub server to the spoke server, please try the sync again. If the problem " +
								"persists after trying several times, submit a problem report from the MirrorSync " +
								"launch page. Error message: " + e.getMessage() + spokeDiagnostics, e);
					}
				}
			} finally {
				for (OutputStream stream: spokeOutputStreams) {
					try {
						stream.close();
					} catch (IOException e) {
						// We are about to try connection.getInputStream() next but that is likely to fail if this one failed
						log.log(Level.SEVERE, "Error closing output stream after pushing files from hub to spoke", e);
					}
				}
			}

			if (syncStatus != null) {
				syncStatus.setText("Processing uploaded databases...", true);
			}

			try {
				return ThreadUtil.doTasks(spokeConnections, (db) -> this.readDatabaseUploadResult(db.a, db.b));
			} catch (InterruptedException e) {
				throw new CanceledException("Sync was canceled while waiting for databases to be uploaded to spoke", e);
			} catch (ExecutionException e) {
				throw new RuntimeException(e);
			}
		} finally {
			databaseStream.getStream().close();
		}
	}


	/**
	 * Describes, for each spoke connection, the HTTP status, status message and (truncated) error body the spoke
	 * responded with, or that no response headers were received at all.
	 */
	private String describeSpokeHttpResponses(List<Pair<MirrorSyncDatabase, HttpURLConnection>> spokeConnections) {
		StringBuilder sb = new StringBuilder();
		for (Pair<MirrorSyncDatabase, HttpURLConnection> p: spokeConnections) {
			HttpURLConnection conn = p.b;
			String desc = p.a.getProperties().getDescription();
			try {
				int code = conn.getResponseCode();
				String responseMsg = conn.getResponseMessage();
				String body = null;
				InputStream err = conn.getErrorStream();
				if (err != null) {
					try {
						body = IOUtils.inputStreamAsString(err);
					} catch (IOException e) {
						body = "<could not read error body: " + String.valueOf(e) + ">";
					} finally {
						IOUtils.closeQuietly(err);
					}
				}
				sb.append("\n  Spoke '").append(desc).append("' [").append(conn.getURL()).append("]")
						.append(" responded HTTP ").append(code);
				if (responseMsg != null) sb.append(' ').append(responseMsg);
				if (body != null && !body.isEmpty()) {
					sb.append(" - server body: ").append(body.length() > 1000 ? body.substring(0, 1000) + "<truncated>" : body);
				}
			} catch (IOException e) {
				// The spoke never sent response headers
				sb.append("\n  Spoke '").append(desc).append("' [").append(conn.getURL()).append("]")
						.append(" sent no HTTP response - the connection was dropped before any response ")
						.append("headers were received (").append(String.valueOf(e)).append("). ")
						.append("This points at the network path between hub and spoke rather than the ")
						.append("spoke's web server configuration.");
			}
		}
		return sb.toString();
	}


	private void validateRestAPI(URL apiUrl, boolean ignoreSslWarnings, float minimumVersion) throws ObsoleteVersionException, ServerUnavailableException {
		URL versionCheck;
		try {
			versionCheck = new URL(apiUrl, "version");
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}

		log.config("validateRestAPI " + apiUrl);
		String versionString;
		try {
			HttpURLConnection connection = (HttpURLConnection) versionCheck.openConnection();
			connection.setInstanceFollowRedirects(true);

			if (ignoreSslWarnings) {
				HttpClientUtils.trustInvalidCertificates(connection, true, true);
			}

			versionString = IOUtils.urlConnectionAsString(connection);
		} catch (IOException e) {
			log.log(Level.WARNING, "Error checking version on server " + versionCheck, e);
			throw new ServerUnavailableException("MirrorSync does not seem to be installed on " + versionCheck.getHost() +
					", or there was a network problem contacting it. Failing URL: " + versionCheck, e);
		}
		float serverVersion = Float.parseFloat(versionString);
		if (serverVersion < minimumVersion) {
			throw new ObsoleteVersionException("Server version is " + versionString + ", but the minimum version is " + minimumVersion);
		}
	}


	/**
	 * Read the HTTP result of a database upload to a spoke.
	 *
	 * @return a description of what happened
	 */
	@NotNull
	private DatabaseUploadResult readDatabaseUploadResult(MirrorSyncDatabase database, HttpURLConnection connection) {
		try (InputStream in = connection.getInputStream()) {
			ObjectMapper mapper = new ObjectMapper();
			String resultRaw = IOUtils.inputStreamAsString(in);
			String sessionId = connection.getHeaderField("Set-Cookie");
			// remove ;Path=/;HttpOnly etc and any attributes after ";"
			int semicolonIndex;
			if (sessionId != null && (semicolonIndex = sessionId.indexOf(';')) != -1 ) {
				sessionId = sessionId.substring(0, semicolonIndex);
			}
			// e.g. {"result":"uploaded"}
			JsonNode resultJson = mapper.readTree(new StringReader(resultRaw));
			String resultCode = resultJson.at("/result").asText();
			if ("uploaded".equals(resultCode)) {
				return new DatabaseUploadResult(database,false, sessionId);
			} else if ("hosted".equals(resultCode)) {
				return new DatabaseUploadResult(database,true, sessionId);
			} else {
				log.warning("Unexpected result: " + resultCode);
				return new DatabaseUploadResult(database,false, sessionId);
			}
		} catch (IOException e) {
			// Java only shows us an exception code but FileMaker spoke servers seem to include a custom
			// message that is easier to read, so override with that if possible.
			DatabaseUploadResult result = new DatabaseUploadResult(database, false, null);
			try {
				throw IOUtils.rethrowHttpException(e, connection);
			} catch (IOException ioe) {
				result.exception = ioe;
			}
			return result;
		}
	}


	private void hostFilesOnSpoke(MirrorConfig config, String hubVersion, List<DatabaseUploadResult> uploads, SyncStatus syncStatus, String statusMessage, OperationsSummary summary) {
		try {
			ThreadUtil.doTasks(uploads, upload -> {
				MirrorSyncDatabase spokeDatabase = upload.database;
				try {
					String sessionId = upload.sessionId;
					FMServerPropertiesV6 spokeProperties = (FMServerPropertiesV6) spokeDatabase.getProperties();
					log.info("Hosting database on " + spokeProperties);
					RelayInfo spokeMirrorSync = getRelayHost(spokeProperties, config.getSyncServerInternalAddress(), null, false);
					URL spokeMirrorSyncRestAPI = new URL(spokeMirrorSync.url(), "fmServerAdminREST/host");
					HttpURLConnection connection = (HttpURLConnection) spokeMirrorSyncRestAPI.openConnection();
					if (spokeProperties.isIgnoreSslWarnings()) {
						HttpClientUtils.trustInvalidCertificates(connection, true, true);
					}
					IOUtils.setRequestAuthentication(connection, getFmsUsername(spokeProperties), getFmsAdminPassword(spokeProperties));
					connection.setRequestMethod("POST");
					// Send back the session cookie from the upload
					connection.setRequestProperty("Cookie", sessionId);
					connection.setDoOutput(true);
					connection.setFixedLengthStreamingMode(0);
					if (syncStatus != null) {
						syncStatus.setText(statusMessage, true);
					}
					DatabaseUploadResult databaseUploadResult = readDatabaseUploadResult(spokeDatabase, connection);
					log.info("Result of database hosting command: " + databaseUploadResult);
					if (databaseUploadResult.hosted && databaseUploadResult.exception == null) {
						summary.addWarning("Spoke database version was updated to version " + hubVersion + " on " + spokeProperties.getDescription());
					}
				} catch (ServerUnavailableException | IOException e) {
					log.log(Level.WARNING, "Could not update version of database on spoke " + spokeDatabase.getDescription());
				}
				return null;
			}, RuntimeException.class);
		} catch (InterruptedException e) {
			log.log(Level.WARNING, "Could not update versions of database on spoke, because the process was interrupted while waiting for the remote server to host the database", e);
		}
	}


	private void writeConfigToCache(MirrorConfig config, List<TableConfig> hubTableConfigs, List<TableConfig> spokeTableConfigs, Connection configurationConnection, Database spokeDatabase, boolean insert) throws IOException, SQLException {
		// Serialize both table config lists and store them as binary streams.
		try (ByteArrayOutputStream hubOutputBytes = new ByteArrayOutputStream();
			 ByteArrayOutputStream spokeOutputBytes = new ByteArrayOutputStream()) {
			try (ObjectOutputStream hubStream = new ObjectOutputStream(hubOutputBytes);
				 ObjectOutputStream spokeStream = new ObjectOutputStream(spokeOutputBytes)) {
				hubStream.writeObject(hubTableConfigs);
				spokeStream.writeObject(spokeTableConfigs);
			}
			// The serialized bytes are passed to the database as InputStreams
			try (
					InputStream hubInputBytes = new ByteArrayInputStream(hubOutputBytes.toByteArray());
					InputStream spokeInputBytes = new ByteArrayInputStream(spokeOutputBytes.toByteArray());
			) {
				String sql = insert
						? "INSERT INTO ConfigCache2( CachedHubTableConfigs, CachedSpokeTableConfigs, configurationUUID, databaseId ) VALUES (?,?,?,?)"
						: "UPDATE ConfigCache2 SET CachedHubTableConfigs=?, CachedSpokeTableConfigs=? WHERE configurationUUID = ? AND databaseId = ?";

				try (PreparedStatement ps = configurationConnection.prepareStatement(sql))
				{
					int n = 0;
					n++; ps.setBinaryStream(n, hubInputBytes);
					n++; ps.setBinaryStream(n, spokeInputBytes);
					n++; ps.setString(n, config.getId().toString());
					n++; ps.setString(n, spokeDatabase.getDatabaseIdentifier());

					int rowCount = ps.executeUpdate();
					String message = (insert ? "Inserted" : "Updated") + " " + rowCount + " configuration in ConfigCache2 for databaseId " + spokeDatabase.getDatabaseIdentifier() + " / configurationId " + config.getId().toString();
					log.info(message);
				}
			}
		}
	}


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


    private InputStreamInfo runInitialSyncOnServer(
        final DownloadMetadata downloadMetadata,
        final boolean downloadExternalContainers,
        @Nullable String username,
        final @Nullable String password,
        final String passwordToken,
        final MirrorConfig config,
        final FMServerPropertiesV6 downloadProperties,
        final Collection<String> allDatabaseNames) throws ServerUnavailableException, NoStoredCredentials, IOException, CanceledException, DatabaseException {

        log.info("Triggering initial sync on server");

        if (config.getAdditionalDatabases() != null && !config.getAdditionalDatabases().isEmpty()) {
            throw new DatabaseException("Server-side initial syncs only support single-file solutions. This configuration is for %d different database files. Run a client-side initial sync instead."
                    .formatted(1 + config.getAdditionalDatabases().size()));
        }

        // Duplicate databases to temporary files
        // ------------------------------------------------------
        final String suffix = " " + UUID.randomUUID();

        final DatabaseProperties hubProperties = config.getHubDatabaseProperties();
        final DatabaseProperties spokeProperties = config.getFirstSpokeProperties();

        final DatabaseProperties dbToDupeProperties;
        boolean relayNeeded;
        if (config.isSpokeDuplicate()) {
            dbToDupeProperties = hubProperties;
            relayNeeded = isRelayNeeded(config, dbToDupeProperties);
        } else if (spokeProperties instanceof FileMakerGoPropertiesV6) {
            dbToDupeProperties = ((FileMakerGoPropertiesV6) spokeProperties).getServerProperties();
            relayNeeded = isRelayNeeded(config, dbToDupeProperties);
        } else if (spokeProperties instanceof FMServerProperties) {
            relayNeeded = true;
            dbToDupeProperties = spokeProperties;
            if (hubProperties instanceof FMServerProperties) {
                ((FMServerProperties) dbToDupeProperties).setDbServerInternalIp(((FMServerProperties)hubProperties).getDbServerInternalIp());
            }
        } else {
            throw new ServerUnavailableException("Neither the hub or spoke are FileMaker; you cannot use the download function.");
        }

        
        try (MirrorSyncDatabase database = DatabaseFactory.createConnectedDatabase(dbToDupeProperties, true)) {
            if (database.getProperties() == hubProperties) {
                database.prepForDownload(null);
            } else {
                log.finer( "It's a hosted mobile / spoke file, we don't " +
                        "want to call prepForDownload, because that will change the sync4 field, which will mess up if the " +
                        "spoke database is pre-populated with a manually set sync4 value");
            }

            if (!downloadMetadata.isClone()) {
                database.validateMirrorSyncTable(dbToDupeProperties);
            }
        } catch (final Exception e) {
            log.log(Level.WARNING, "Could not prep hub database for download, but will proceed anyway", e);
        }

        final String adminUsername = getFmsUsername(downloadProperties);
        final String adminPassword = getFmsAdminPassword(downloadProperties);

        URL relayHost;

        try (final AdminClient adminClient = new AdminClient(adminUsername, adminPassword, "https://localhost")) {
            adminClient.setSslValidation(false);
            final AdminClientUtils adminClientUtils = new AdminClientUtils(adminClient);
            final Collection<String> duplicatedFilePaths;

            if (relayNeeded) {
                final RelayInfo hostAndVersion = getRelayHost(dbToDupeProperties, config.getSyncServerInternalAddress(), 6.9f, false);
                relayHost = hostAndVersion.url();

                log.info("Relay is needed; will use relay host " + relayHost);

                final StringBuilder path = new StringBuilder("fmServerAdminREST/duplicate?clone=" + downloadMetadata.isClone());
                for (final String ignore : allDatabaseNames) {
                    path.append("&db=%s");
                }
                final List<String> paramsList = new LinkedList<>(allDatabaseNames);
                path.append("&suffix=%s");
                paramsList.add(suffix);
                final String[] params = paramsList.toArray(new String[0]);
                final URL downloadUrl = new URL(relayHost, IOUtils.urlEncoded(path.toString(), (Object[]) params));
                final HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
                connection.setReadTimeout(0);

                if (dbToDupeProperties instanceof FMServerPropertiesV6 && ((FMServerPropertiesV6)dbToDupeProperties).isIgnoreSslWarnings()) {
                    HttpClientUtils.trustInvalidCertificates(connection, true, true);
                }

                IOUtils.setRequestAuthentication(connection, adminUsername, adminPassword);
                try (final InputStream jsonStream = connection.getInputStream()) {
                    final String[] duplicatedFilesArray = new ObjectMapper().readValue(jsonStream, String[].class);
                    duplicatedFilePaths = Arrays.asList(duplicatedFilesArray);
                } catch (final IOException e) {
                    try {
                        throw IOUtils.rethrowHttpException(e, connection);
                    } catch (final HttpIOException e1) {
                        if (e1.getErrorString() != null && e1.getErrorString().contains("database")) {
                            throw new ServerUnavailableException(e1.getErrorString(), e1);
                        }

                        log.log(Level.WARNING, "Error while downloading: " + e1, e1);
                        throw new ServerUnavailableException("This download function only works when MirrorSync is running on the same computer " +
                                "as the FileMaker Server, or if you also install MirrorSync on your FileMaker Server. " +
                                "You can also download an offline copy of the database as you normally would by using the FileMaker Server Admin Console.");
                    }
                }

                log.info("Server-side duplication complete on relay host; will begin sync");

            } else {
                relayHost = null;
                log.info("No relay; MirrorSync is running on FileMaker Server");

                try {
                    duplicatedFilePaths = adminClientUtils.duplicateDatabases(allDatabaseNames, downloadMetadata.isClone(), suffix).stream()
                            .map(com.nortetix.fmapi.Database::getFile)
                            .map(File::getAbsolutePath)
                            .collect(Collectors.toList());
                } catch (final Exception e) {
                    throw new IOException("Error duplicating databases using FileMaker Server Admin API: " + e.getMessage(), e);
                }

                log.info("Server-side duplication complete on local host; will begin sync");

            }
            boolean didInitialSyncSucceed = false;
            try {
                // ------------------------------------------------------
                // Run sync
                // ------------------------------------------------------

                final String convertedPassword;
                if (config.isUseHubCredentials() && dbToDupeProperties instanceof SqlProperties) {
                    convertedPassword = ((SqlProperties)dbToDupeProperties).getPassword();
                    username = ((SqlProperties)dbToDupeProperties).getUsername();
                } else if (StringUtils.isEmpty(password) && !StringUtils.isEmpty(passwordToken)) {
                    final Credentials storedCredentials = getCredentialsForToken(config, passwordToken);
                    if (storedCredentials == null) {
                        convertedPassword = null;
                    } else {
                        if (storedCredentials.username() != null) {
                            username = storedCredentials.username();
                        }

                        convertedPassword = storedCredentials.password();
                    }
                } else {
                    convertedPassword = password;
                }
                final String finalUsername = username;

                final SqlProperties tempSpokeProperties; // temp db on server used for sync
                try {
                    if (dbToDupeProperties instanceof FMServerProperties) {
                        tempSpokeProperties = (FMServerProperties) dbToDupeProperties.clone();
                        ((FMServerProperties) tempSpokeProperties).setJdbc(true);
                    } else if (dbToDupeProperties instanceof FMServerPropertiesV6) {
                        tempSpokeProperties = (FMServerPropertiesV6) dbToDupeProperties.clone();
                    } else {
                        throw new RuntimeException("Unsupported database type: " + dbToDupeProperties);
                    }
                } catch (CloneNotSupportedException e) {
                    throw new RuntimeException(e);
                }
                tempSpokeProperties.setDatabase(tempSpokeProperties.getDatabase() + suffix);
                tempSpokeProperties.setUsername(finalUsername);
                tempSpokeProperties.setPassword(convertedPassword);
                final MirrorSyncDatabase tempSpokeDb;
                if (tempSpokeProperties instanceof FMServerProperties) {
                    tempSpokeDb = new FileMakerServerDatabase((FMServerProperties) tempSpokeProperties) {
                        @Override
                        public boolean isInitialSyncOnServer() {
                            return true;
                        }

                        @Override
                        public void syncDidFinish(final SyncResult syncResult, final Throwable failure, final NodeConfiguration nodeConfiguration, final String newDatabaseVersion, final SyncStatus syncStatus, final Date syncDataResetTimestamp) throws SQLException, SyncStoreException {
                            super.syncDidFinish(syncResult, failure, nodeConfiguration, newDatabaseVersion, syncStatus, syncDataResetTimestamp);
                            if (!config.isUseHubCredentials() && Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("enableSavingPasswords", "true"))) {
                                final String postSyncDatabaseId = getDatabaseIdentifier();
                                if (postSyncDatabaseId == null) {
                                    SyncServer.log.warning("Could not save password token because there is no database identifier");
                                } else if (convertedPassword == null) {
                                    SyncServer.log.warning("There is no password to store");
                                } else {
                                    try {
                                        final int databaseIdInt = Integer.parseInt(postSyncDatabaseId);
                                        try (final PreparedStatement ps = getWriteConnection().prepareStatement("UPDATE MirrorSync SET sync1=? WHERE Type='Client'")) {
                                            final String newPasswordToken = SyncServer.this.createPasswordToken(config, finalUsername, convertedPassword, databaseIdInt);
                                            ps.setString(1, newPasswordToken);
                                            ps.executeUpdate();
                                        } catch (final Throwable e) {
                                            SyncServer.log.log(Level.SEVERE, "Could not create new password token for the client because an exception occurred", e);
                                        }
                                    } catch (final NumberFormatException e) {
                                        SyncServer.log.log(Level.WARNING, "Could not save password token because the database identifier is not an integer: '" + postSyncDatabaseId, e);
                                    }
                                }
                            }
                        }
                    };
                } else {
                    tempSpokeDb = new FileMakerServerDatabaseV6((FMServerPropertiesV6) tempSpokeProperties) {
                        @Override
                        public boolean isInitialSyncOnServer() {
                            return true;
                        }

                        @Override
                        public void syncDidFinish(final SyncResult syncResult, final Throwable failure, final NodeConfiguration nodeConfiguration, final String newDatabaseVersion, final SyncStatus syncStatus, final Date syncDataResetTimestamp) throws SyncStoreException {
                            super.syncDidFinish(syncResult, failure, nodeConfiguration, newDatabaseVersion, syncStatus, syncDataResetTimestamp);
                            if (getInitialRequest().getScriptVersionNumeric() < 6.0435f && !config.isUseHubCredentials() && Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("enableSavingPasswords", "true"))) {
                                final String postSyncDatabaseId = getDatabaseIdentifier();
                                if (postSyncDatabaseId == null) {
                                    SyncServer.log.warning("Could not save password token because there is no database identifier");
                                } else if (convertedPassword == null) {
                                    SyncServer.log.warning("There is no password to store");
                                } else {
                                    try {
                                        final int databaseIdInt = Integer.parseInt(postSyncDatabaseId);
                                        setPasswordToken(SyncServer.this.createPasswordToken(config, finalUsername, convertedPassword, databaseIdInt));
                                    } catch (final NumberFormatException e) {
                                        SyncServer.log.log(Level.WARNING, "Could not save password token because the database identifier is not an integer: '" + postSyncDatabaseId, e);
                                    } catch (SQLException e) {
                                        SyncServer.log.log(Level.WARNING, "Could not generate a password token", e);
                                    }
                                }
                            }
                        }

                        @Override
                        protected void onMessageCreation(final MessageToClient message) {
                            if ("syncComplete".equals(message.getCommand()) && getInitialRequest().getScriptVersionNumeric() >= 6.0435f) {
                                message.set("$resetClientName", 1, false, false);
                                if (!config.isUseHubCredentials() && Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("enableSavingPasswords", "true"))) {
                                    final String postSyncDatabaseId = getDatabaseIdentifier();
                                    if (postSyncDatabaseId == null) {
                                        SyncServer.log.warning("Could not save password token because there is no database identifier");
                                    } else if (convertedPassword != null) {
                                        try {
                                            final int databaseIdInt = Integer.parseInt(postSyncDatabaseId);
                                            message.set("$newPasswordToken", SyncServer.this.createPasswordToken(config, finalUsername, convertedPassword, databaseIdInt), false, false);
                                        } catch (final NumberFormatException e) {
                                            SyncServer.log.log(Level.WARNING, "Could not save password token because the database identifier is not an integer: '" + postSyncDatabaseId, e);
                                        } catch (SQLException e) {
                                            SyncServer.log.log(Level.WARNING, "Could not generate a password token", e);
                                        }
                                    }
                                }
                            }
                        }
                    };
                }

                final MirrorSyncDatabase hubDatabase;
                if (!config.isUseHubCredentials() && config.getHubDatabaseProperties() instanceof SqlProperties) {
                    hubDatabase = DatabaseFactory.createDatabase(((SqlProperties)config.getHubDatabaseProperties())
                                    .cloneWith(username, convertedPassword),
                            false);
                } else {
                    hubDatabase = DatabaseFactory.createDatabase(config.getHubDatabaseProperties(), false);
                }
                final UserInfo userInfo = new UserInfo();
                userInfo.syncStartId = UUID.randomUUID().toString();
                userInfo.username = username;
                final ExecutorService syncWorker = Executors.newCachedThreadPool(new MyThreadFactory("Server-side initial SyncWorker " + userInfo.syncStartId, true));
                try {
                    InitialSyncMode initialSyncMode = null;
                    final CompletableFuture<SyncResult> syncResultFuture = triggerSync(config, syncWorker, false, null, null, hubDatabase, tempSpokeDb, null, initialSyncMode, null, null, false, null, userInfo, new SyncStatus(), false, false);
                    syncResultFuture.get();
                } finally {
                    syncWorker.shutdown();
                }
                didInitialSyncSucceed = true;
            } catch (final InterruptedException e) {
                throw new CanceledException("Initial sync on server was canceled", e);
            } catch (final ExecutionException e) {
                ExceptionCoreUtils.rethrowTypeSafeException(e, false, true, CanceledException.class, DatabaseException.class);
            } catch (final Exception e) {
                throw new DatabaseException(e.getMessage(), e);
            } finally {
                // Remove the temporary duplicated files if the sync did not complete
                if (!didInitialSyncSucceed) {
                    if (relayNeeded) {
                        final URL deleteUrl = new URL(relayHost, "fmServerAdminREST/delete");
                        final HttpURLConnection connection = (HttpURLConnection) deleteUrl.openConnection();
                        connection.setDoOutput(true);
                        IOUtils.setRequestAuthentication(connection, adminUsername, adminPassword);
                        final ObjectMapper objectMapper = new ObjectMapper();
                        try (final OutputStream postdata = connection.getOutputStream()) {
                            final Map<String, Object> params = new HashMap<>();
                            params.put("gracePeriodSeconds", 0);
                            params.put("closeMessage", "");
                            params.put("duplicatedFiles", duplicatedFilePaths);

                            if (log.isLoggable(Level.CONFIG)) {
                                log.config("Sending delete message with this JSON payload: " + objectMapper.writeValueAsString(params));
                            }
                            objectMapper.writeValue(postdata, params);
                        }
                        try {
                            connection.getInputStream().close();
                        } catch (final IOException e) {
                            try {
                                throw IOUtils.rethrowHttpException(e, connection);
                            } catch (final IOException e1) {
                                log.log(Level.WARNING, "After failed server-side initial sync, the temporary files could not be deleted, and will be left on the hub server", e1);
                            }
                        }
                    } else {
                        adminClientUtils.closeDeleteDatabases(duplicatedFilePaths, 0, null);
                    }
                }
            }

            if (relayNeeded) {
                final URL downloadUrl = new URL(relayHost, "fmServerAdminREST/closeDownloadDelete");
                final HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
                connection.setDoOutput(true);
                IOUtils.setRequestAuthentication(connection, adminUsername, adminPassword);
                final ObjectMapper objectMapper = new ObjectMapper();
                try (final OutputStream postdata = connection.getOutputStream()) {
                    final Map<String, Object> params = new HashMap<>();
                    params.put("suffix", suffix);
                    params.put("includeExternalContainers", downloadExternalContainers);
                    params.put("gracePeriodSeconds", 0);
                    params.put("closeMessage", "");
                    params.put("duplicatedFiles", duplicatedFilePaths);

                    if (log.isLoggable(Level.CONFIG)) {
                        log.config("Sending closeDownloadDelete message with this JSON payload: " + objectMapper.writeValueAsString(params));
                    }
                    objectMapper.writeValue(postdata, params);
                }
                try {
                    final InputStream binaryStream = connection.getInputStream();
                    final String disposition = connection.getHeaderField("Content-Disposition");
                    final String filename = disposition.substring(disposition.indexOf("filename=") + "filename=".length());
                    return new InputStreamInfo(new BufferedInputStream(binaryStream, 1024 * 1024), filename, connection.getContentLengthLong(), connection.getContentType(), -1L);
                } catch (final IOException e) {
                    throw IOUtils.rethrowHttpException(e, connection);
                }
            } else {
                try {
                    return adminClientUtils.closeDownloadDeleteDatabases(duplicatedFilePaths, suffix, downloadExternalContainers, 0, null);
                } catch (final Exception e) {
                    throw new DatabaseException("Could not download the duplicated databases after the sync completed: " + duplicatedFilePaths, e);
                }
            }
        }
    }


	InputStreamInfo createHubDatabaseStream(MirrorConfig config, Collection<String> dbNames, boolean clone, boolean requestGzip, boolean iOS, boolean downloadExternalContainers) throws DatabaseException, IOException, ServerUnavailableException {
		log.info("Downloading databases " + dbNames);
		FMServerPropertiesV6 dbProperties = (FMServerPropertiesV6) config.getDatabaseDownloadProperties().orElseThrow();
		boolean relayNeeded = isRelayNeeded(config, dbProperties);

		try (MirrorSyncDatabase database = DatabaseFactory.createConnectedDatabase(dbProperties, true)) {
			if (dbProperties.isHub()) {
				database.prepForDownload(null);
			}
			//validate the sync client table when making a full copy of the database
			if (!clone) {
				database.validateMirrorSyncTable(dbProperties);
			}
		}

		if (downloadExternalContainers) {
			if (iOS) {
				log.config("External container files will not be downloaded because iOS does not support them.");
				downloadExternalContainers = false;
			} else if (!"true".equalsIgnoreCase(AppSettings.getSharedInstance().getProperty("includeContainerDataOnDownload"))) {
				log.config("External container files will not be downloaded because AppSettings is configured to skip them.");
				downloadExternalContainers = false;
			}
		}

		try {
			if (!relayNeeded) {
				try (AdminClient adminClient = new AdminClient(getFmsUsername(dbProperties), getFmsAdminPassword(dbProperties), "https://localhost")) {
					adminClient.setSslValidation(false);
					AdminClientUtils utils = new AdminClientUtils(adminClient);

					InputStreamInfo streamInfo = utils.downloadDatabasesStreaming(dbNames, null, clone, downloadExternalContainers);
					
					return streamInfo;
				}
			}

			boolean preferDirectConnection = true;
			RelayInfo relayInfo = getRelayHost(dbProperties, config.getSyncServerInternalAddress(), null, preferDirectConnection);
			String path = "fmServerAdminREST/download?clone=" + clone;
			for (int n=0; n < dbNames.size(); n++) {
				path += "&db=%s";
			}
			String[] dbArray = dbNames.toArray(new String[] {});
			path = IOUtils.urlEncoded(path, (Object[])dbArray);
			
			path += "&includeExternalContainers=" + (downloadExternalContainers ? "1" : "0");
			URL downloadUrl = new URL(relayInfo.url(), path);
			
			log.info("Sending download request to relay host at " + downloadUrl);
			HttpURLConnection connection = (HttpURLConnection)downloadUrl.openConnection();
			if (dbProperties.isIgnoreSslWarnings()) {
				HttpClientUtils.trustInvalidCertificates(connection, true, true);
			}
			try {
				IOUtils.setRequestAuthentication(connection, getFmsUsername(dbProperties), getFmsAdminPassword(dbProperties));
				if (requestGzip) {
					//tell the Relay that we can receive compressed data
					connection.setRequestProperty("Accept-Encoding", "gzip");
				}
				connection.setUseCaches(false);
				String mimeType = connection.getContentType();
				InputStream inputStream = connection.getInputStream();

				String disposition = connection.getHeaderField("Content-Disposition");
				//Content-Disposition: attachment; filename="mirror test.fmp12";filename*=UTF-8''mirror%20test.fmp12
				int utf8marker = disposition.indexOf("filename*=UTF-8''");
				String name;
				if (utf8marker == -1) {
					name = disposition.substring(disposition.indexOf(("filename=")) + "filename=".length());
				} else {
					name = disposition.substring(utf8marker + "filename*=UTF-8''".length());
					name = URLDecoder.decode(name, StandardCharsets.UTF_8);
				}
				InputStreamInfo result = new InputStreamInfo(inputStream, name, connection.getContentLength(), mimeType, -1L);
				result.setContentEncoding(connection.getHeaderField("Content-Encoding"));
				String relayUncompressed = connection.getHeaderField("X-Uncompressed-Length");
				if (relayUncompressed != null) {
					try {
						result.setUncompressedLength(Long.parseLong(relayUncompressed.trim()));
					} catch (NumberFormatException nfe) {}
				}

				return result;
			} catch (IOException ioe) {
				try {
					throw IOUtils.rethrowHttpException(ioe, connection);
				} catch (HttpIOException e) {
					IOException e2 = e;
					if (e.getErrorString() != null && e.getErrorString().contains("database")) {
						throw new ServerUnavailableException(e.getErrorString(), e);
					}
					String msg;
					if (e.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
						msg = "This download function only works when MirrorSync is running on the same computer as the FileMaker Server, or if you also install MirrorSync on your FileMaker Server. You can also download an offline copy of the database as you normally would by using the FileMaker Server Admin Console.";
					} else {
						msg = e.getMessage();
					}

					log.log(Level.WARNING, "Error while downloading: " + e2, e2);
					throw new ServerUnavailableException(msg);
				}
			}
		} catch (IOException | InterruptedException | NoStoredCredentials e) {
			throw new IOException("Error duplicating databases using FileMaker Server Admin API: " + e.getMessage(), e);
		} catch (RuntimeException r) {
			log.log(Level.SEVERE, "Could not download databases", r);
			throw r;
		} finally {
			log.info("Download exited for databases " + dbNames);
		}
	}

	
	public boolean isDownloadColocated(MirrorConfig config) {
		try {
			DatabaseProperties dbProperties = config.getDatabaseDownloadProperties().orElse(null);
			if (dbProperties == null) {
				return false;
			}
			return !isRelayNeeded(config, dbProperties);
		} catch (Throwable t) {
			//any failure is treated as not co-located
			log.log(Level.WARNING, "Could not determine whether download is co-located for " + (config == null ? "null" : config.getName()) + "; assuming split (will not retain a copy)", t);
			return false;
		}
	}


	private boolean isRelayNeeded(MirrorConfig config, DatabaseProperties dbProperties) {
		if (config == null) return false;
		String syncServerHostname = UrlUtil.convertToURL(config.getSyncServerInternalAddress(), false).getHost();
		if (dbProperties instanceof FMServerProperties fmDb) {
			//a relay is needed when the web server is separate and the database host differs from the sync server host
			return fmDb.isWebServerSeparate() && !fmDb.getDbServerInternalIp().equals(syncServerHostname);
		} 
		if (dbProperties instanceof FMServerPropertiesV6 fmDb) {
			//version 6 has a single host property. if it's local, no relay needed
			boolean isLoopback;
			try {
				isLoopback = InetAddress.getByName(UrlUtil.convertToURL(fmDb.getHostname(), true).getHost()).isLoopbackAddress();
			} catch (UnknownHostException e) {
				isLoopback = false;
			}
			if (isLoopback) {
				return false;
			}
			//no relay needed if the hostnames match
			if (fmDb.getHostname().equals(syncServerHostname)) {
				return false;
			}
			//compare the resolved IP addresses of the two servers
			try {
				String dbHostAddress = InetAddress.getByName(fmDb.getHostname()).getHostAddress();
				if (dbHostAddress.startsWith("http")) {
					//strip any URL scheme
					dbHostAddress = StringUtils.textAfter(dbHostAddress, "://").orElse(dbHostAddress);
				}
				String syncServerAddress = InetAddress.getByName(syncServerHostname).getHostAddress();
				if (syncServerAddress.startsWith("http")) {
					//strip any URL scheme
					syncServerAddress = StringUtils.textAfter(syncServerAddress, "://").orElse(syncServerAddress);
				}
				
				return !dbHostAddress.equals(syncServerAddress);
			} catch (UnknownHostException e) {
				log.log(Level.WARNING, "Could not convert hostnames (" + fmDb.getHostname() + ", " + syncServerHostname + ") to IP addresses, will assume relay is needed", e);
				return true;
			}
		}
		return false;
	}

	
	public static void main(String[] args) throws Exception {
		try (Reader r = new FileReader("/home/user1/Downloads/config-test.txt")) {
			MirrorConfig config = MirrorConfig.fromJSON(r);
			
			RelayInfo relayHost = createTestInstance().getRelayHost(config.getFirstSpokeProperties(), "https://sync-test.example", null, true);
			log.info("Final relay host: " +relayHost);
		}
	}
	/**
	 * Fails a method whose result is declared @NotNull but came out null: 14 is startAutoScheduler,
	 * 15 is getSchedules.
	 */
	private static void $$$reportNull$$$0(int index) {
		String method = index == 14 ? "startAutoScheduler" : "getSchedules";
		throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", "com/nortetix/mirror/config/server/SyncServer", method));
	}
}
