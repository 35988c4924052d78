package com.nortetix.mirror.config.server;

import com.nortetix.aws.ses.EmailSESLogHandler;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.ServerStatus;
import com.nortetix.mirror.model.SyncSchedule;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.sync.ConflictResolver;
import com.nortetix.sync.Engine;
import com.nortetix.sync.HsqlJoinStore;
import com.nortetix.thread.MyThreadFactory;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

public class SyncServer {
    private static final Logger log = Logger.getLogger(SyncServer.class.getName());
    static final EmailSESLogHandler emailLogHandler;
    private final File dataDir;
    protected final LicenseChecker licenseChecker;
    private final Collection<Engine> syncEngines = new Vector<>();
    private final Object syncServerLock = new Object(); // For syncing access to ConfigurationData configurations
    private final ScheduledExecutorService syncTimer;
    private final ConfigurationData configurations = new ConfigurationData(this);
    /**
     * Starts paused, so scheduled runs do nothing until startAllSync is called.
     */
    private volatile boolean isPaused = true;
    private final ServerStatus serverStatus = new ServerStatus();
    private final ScheduledExecutorService periodicMaintenance;
    private final ExecutorService syncMetrics;
    private boolean abortOnStaleClientToken = true;
    private static final ResourceBundle resourceBundle = ResourceBundle.getBundle("com.nortetix.strings");
    private String lastStatus;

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
}
