package com.nortetix.mirror.config.server;

import com.nortetix.aws.ses.EmailSESLogHandler;
import com.nortetix.core.AppSettings;
import com.nortetix.data.MultiMap;
import com.nortetix.exception.CanceledException;
import com.nortetix.exception.NestedException;
import com.nortetix.infrastructure.EmailLogHandler;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.license.client.License;
import com.nortetix.license.client.Registration;
import com.nortetix.mirror.config.server.http.FileMakerServerDatabase;
import com.nortetix.mirror.config.server.http.OperationResponse;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.FMServerProperties;
import com.nortetix.mirror.model.FileMakerGoPropertiesV6;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.ServerStatus;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.mirror.model.dbtypes.FileMakerServer;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.ConflictResolver;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DatabasesInUseException;
import com.nortetix.sync.InitialSyncMode;
import com.nortetix.sync.InitialSyncModeUnspecifiedException;
import com.nortetix.sync.MissingConfigurationException;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.function.Supplier;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The state of the sync server. The sync server starts syncs, updates the sync status, and provides information
 * about the current state of the server.
 */
public class SyncServer {
    protected final LicenseChecker licenseChecker;
    private static final Logger log = Logger.getLogger(SyncServer.class.getName());
    private final ServerStatus serverStatus = new ServerStatus();
    public static final Map<String, CompletableFuture<SyncResult>> syncStartIdToTask = new HashMap<>();
    private final String contextName;
    private static final ResourceBundle resourceBundle = ResourceBundle.getBundle("com.nortetix.strings");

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
}
