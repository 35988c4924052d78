/*
 * Runs every audit log database operation on one dedicated thread per directory and keeps one
 * service per directory in a static map. get creates and starts a service when none is cached or
 * the cached one is closed. start opens an HSQL database on the worker thread and wraps it in an
 * AuditLog. Callers submit Worker lambdas through queue, which returns a Future, or through
 * invokeNow, which blocks. A counter guarded by queueLengthLock tracks pending work, triggers
 * memory checks and throttling on large backlogs, and lets waitForQueueToEmpty block until the
 * queue drains. A null executor is what marks a service closed.
 */
package com.nortetix.mirror.config.server;

import com.nortetix.core.AppSettings;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.Engine;
import com.nortetix.sync.HsqlJoinStore;
import com.nortetix.thread.MyThreadFactory;
import com.nortetix.thread.ThreadUtil;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AuditLogService implements AutoCloseable {

    private static final Logger log = Logger.getLogger(AuditLogService.class.getName());
    /**
     * Keyed by java.io.File, whose equality compares path names, so a relative and an absolute
     * path to the same directory are different keys.
     */
    private static final ConcurrentMap<File, AuditLogService> servicesByDir = new ConcurrentHashMap<>();
    private ExecutorService executorService;
    private AuditLog auditLog;
    @NotNull private final File auditLogDir;
    /**
     * Counts tasks submitted and not yet finished, including the one running; queue increments it
     * and each task's finally block decrements it.
     */
    private int queueLength = 0;
    private final Object queueLengthLock = new Object();
    /**
     * At or above this backlog, submitting threads sleep in 30-second steps before submitting.
     */
    private static final int MAX_QUEUE_LENGTH = 100000;

    private AuditLogService(@NotNull File auditLogDir) {
        this.auditLogDir = auditLogDir;
    }

    private void start(@Nullable MirrorConfig config) {
        // A single-thread executor is what serializes all access to the one HSQL connection.
        executorService = Executors.newSingleThreadExecutor(new MyThreadFactory("AuditLogService (" + (config == null ? "<No configuration>" : config.getName()) + ")"));
        log.log(Level.INFO, "Starting up " + this);

        try {
            // The open runs on the executor thread and join blocks the caller until it is done;
            // failures inside openAuditLogConnection are handled there, so this catch handles
            // exceptions from the runAsync or join calls themselves.
            ThreadUtil.runAsync(() -> openAuditLogConnection(config), executorService).join();
        } catch (Exception e) {
            try {
                close();
            } catch (Exception ex) {
                log.log(Level.SEVERE, "AuditLog could not be opened, and also threw an exception when trying to close it", ex);
            }
            throw e;
        }
    }

    private void openAuditLogConnection(@Nullable MirrorConfig config) {
        try {
            try {
                Class.forName("org.hsqldb.jdbc.JDBCDriver");
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException("hsql jar is not loaded in the classpath", e);
            }

            File dataDirectory = this.auditLogDir;
            final String dbName = "AuditLog";
            // The open fails only when the directory neither exists nor can be created.
            if (!dataDirectory.exists() && !dataDirectory.mkdirs()) {
                throw new IOException("Could not create AuditLog data directory at " + dataDirectory);
            }

            final File dataFile = new File(dataDirectory, dbName);

            System.setProperty("hsqldb.reconfig_logging", "false");

            log.config("Opening AuditLog HSQL connection to file at " + dataFile.getAbsolutePath());
            final String url;
            // externalHsqlServer switches from an in-process file database to an HSQL server on
            // localhost serving the same file.
            if (Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("externalHsqlServer"))) {
                url = "jdbc:hsqldb:hsql://localhost;file:" + dataFile.getAbsolutePath();
            } else {
                url = "jdbc:hsqldb:file:" + dataFile.getAbsolutePath();
            }
            Properties props = new Properties();
            props.setProperty("shutdown", "true"); // close down the database when the last connection is closed
            props.setProperty("user", "SA");
            props.setProperty("password", "");
            props.setProperty("hx.keep_log", "1");
            props.setProperty("hsqldb.cache_file_scale", "256");
            props.setProperty("hsqldb.lock_file", "false");
            props.setProperty("hsqldb.files_space", "true"); // lets createSchema give tables NEW SPACE

            Driver hsqlDriver = DriverManager.getDriver(url);
            Connection connection;
            // There are three attempts: with user SA, then with an empty user, then after
            // HsqlJoinStore.rewriteDatabase has rebuilt the files. If the last attempt throws
            // SQLException, the first exception is rethrown.
            try {
                connection = hsqlDriver.connect(url, props);
            } catch (Exception e) {
                // Try again with an empty user name
                props.setProperty("user", "");
                try {
                    connection = hsqlDriver.connect(url, props);
                } catch (Exception e1) {
                    log.log(Level.WARNING, "Failed to connect to AuditLog database at " + dataFile, e1);
                    try {
                        HsqlJoinStore.rewriteDatabase(e, dataDirectory, dbName, "", "");
                        connection = hsqlDriver.connect(url, props);
                    } catch (SQLException e2) {
                        throw e;
                    }
                }
            }
            Statement statement = connection.createStatement();
            // The cache size comes from internalDatabaseCache, default 15000, and is concatenated
            // into the SQL as given.
            statement.execute("SET FILES CACHE SIZE " + AppSettings.getSharedInstance().getProperty("internalDatabaseCache", "15000"));

            log.config("Finished opening HSQL connection to AuditLog file at " + dataFile.getAbsolutePath());

            AuditLog result = new AuditLog(connection);
            result.createSchemaIfNeeded();

            // Without a config, only the base schema exists and no configuration-specific tables
            // or columns are created.
            if (config != null) {
                result.createTablesAndColumns(config);
            } else {
                log.log(Level.WARNING, "Starting AuditLog with null config, tables & columns may not be generated!");
            }

            // Assigned only after every step has succeeded, so a failed open leaves auditLog null.
            this.auditLog = result;
        } catch (Throwable e) {
            // Because everything is caught here, start's join completes normally. The service
            // instead ends with a null executor, which makes it closed, and whatever instance was
            // registered for this directory is removed and closed.
            log.log(Level.SEVERE, "Could not instantiate AuditLog, removing " + this, e);
            executorService.shutdownNow();
            Optional.ofNullable(servicesByDir.remove(this.auditLogDir)).ifPresent(AuditLogService::close);
            executorService = null;
        }
    }

    @Nullable
    public static AuditLogService get(@Nullable MirrorConfig config, File auditLogDir, boolean createIfNecessary) {
        AuditLogService result = servicesByDir.get(auditLogDir);
        if ((result == null || result.isClosed()) && createIfNecessary) {
            if (result != null) {
                log.log(Level.WARNING, "Cache hit for closed " + result + ", instantiating new AuditLog");
            }
            result = new AuditLogService(auditLogDir);
            result.start(config);
            // Stored even when the open failed; the next get then sees isClosed() and replaces it.
            servicesByDir.put(auditLogDir, result);
        }
        return result;
    }

    public static Map<File, AuditLogService> getServicesByDir() {
        // A read-only view backed by the live map, so it shows later additions and removals.
        return Collections.unmodifiableMap(servicesByDir);
    }

    public int getQueueLength() {
        synchronized (queueLengthLock) {
            return queueLength;
        }
    }

    @NotNull
    public File getAuditLogDir() {
        return auditLogDir;
    }

    /**
     * The main entry point for running operations that deal with the AuditLog.
     * Using this central entry point guarantees that only one thread will be doing operations with the file
     * at a time.
     * @return returns a Future in order to support blocking until a result is returned as necessary.
     */
    public <E> Future<E> queue(Worker<E> worker) {
        // A closed service rejects work at once instead of queueing it.
        if (executorService == null) {
            String msg = worker + " was not invoked, as " + this + " is closed";
            log.log(Level.SEVERE, msg);
            throw new IllegalStateException(msg);
        }

        int queueLength;
        synchronized (queueLengthLock) {
            queueLength = ++this.queueLength;
            // The memory check runs only on every 100th submission once the backlog reaches 1000,
            // for example at 1000, 1100 and 1200, while 1050 skips it.
            if (queueLength >= 1000 && queueLength % 100 == 0) {
                log.info("After queuing AuditLog operation, queue length is " + queueLength +
                        ". This indicates high activity volume. It may also mean that the disk where the sync data is being stored is slow.");
                // The wait releases queueLengthLock so workers can keep decrementing. The loop
                // ends when memory is sufficient, the queue is empty or the thread is interrupted;
                // otherwise it re-checks memory after a notify or after 30 seconds.
                while(this.queueLength > 0) {
                    try {
                        Engine.memoryCheck("Queued items in audit log", Level.INFO);
                        break;
                    } catch (AbortException e) {
                        log.log(Level.WARNING, "Memory is very low while queuing operations to the audit log. Will wait 30 seconds", e);
                        try {
                            queueLengthLock.wait(1000 * 30);
                        } catch (InterruptedException e1) {
                            log.log(Level.SEVERE, "30 second pause to recover memory has been interrupted");
                            break;
                        }
                    }
                }
            }
        }

        // Runs outside the lock so sleeping does not block the workers' decrements. The local
        // count includes this task and is re-read after each sleep; an interrupt only logs and the
        // loop checks again.
        while (queueLength >= MAX_QUEUE_LENGTH) {
            log.warning("Queue size has reached " + new DecimalFormat("#,###").format(MAX_QUEUE_LENGTH) + " - will block the current thread (" + Thread.currentThread().getName() + ") for 30 seconds to allow the audit log time to catch up. This will slow down the sync. To prevent this, either disable the audit logging in the context.xml file, or get a faster disk.");
            try {
                //noinspection BusyWait
                Thread.sleep(1000 * 30);
                synchronized (queueLengthLock) {
                    queueLength = this.queueLength;
                }
                log.info("Finished blocking; queueLength (including the task that was blocked from running) is now " + queueLength);
            } catch (InterruptedException e) {
                log.log(Level.WARNING, "Interrupted while waiting for audit log to clear out.");
            }
        }

        return executorService.submit(() -> {
            try {
                // auditLog is read when the task runs on the worker thread, not when it is queued.
                return worker.call(auditLog);
            } catch (Exception e) {
                // Errors whose message contains "data file size limit is reached" are logged
                // without a stack trace and all others with one; both are rethrown, so Future.get
                // reports them as ExecutionException.
                if (e.getMessage() != null && e.getMessage().toLowerCase().contains("data file size limit is reached")) {
                    log.log(Level.WARNING, worker + " error for queued operation: " + e);
                } else {
                    log.log(Level.WARNING, worker + " error for queued operation: " + e, e);
                }
                throw e;
            } finally {
                int queueLengthAfterDecrement;
                synchronized (queueLengthLock) {
                    // Runs on success and on failure, so each increment in queue is matched by
                    // exactly one decrement.
                    queueLengthAfterDecrement = --AuditLogService.this.queueLength;
                    if (queueLengthAfterDecrement <= 0) {
                        // Wakes both the low-memory wait in queue and waitForQueueToEmpty.
                        queueLengthLock.notifyAll();
                    }
                }
                if (queueLengthAfterDecrement > 1000 && queueLengthAfterDecrement % 100 == 0) {
                    log.info("After finishing AuditLog queued operation, queue length is still " + queueLengthAfterDecrement);
                }
            }
        });
    }

    /**
     * Synchronously invoke the operation on the audit log, blocking until the operation completes.
     * Runs on the audit log executor thread instead of the caller thread.
     */
    public <E> E invokeNow(Worker<E> worker) throws InterruptedException {
        try {
            // Blocks on the Future; worker exceptions reach the generic catch below, are logged
            // and are rethrown.
            return ThreadUtil.getInterruptible(queue(worker));
        } catch (InterruptedException e) {
            log.log(Level.SEVERE, "AuditLogService " + worker + " on thread " + Thread.currentThread().getName() + " was interrupted", e);
            // Restores the interrupt flag that the blocking wait cleared before rethrowing.
            Thread.currentThread().interrupt();
            throw e;
        } catch (Exception e) {
            log.log(Level.SEVERE, "Could not invoke " + worker + " on thread " + Thread.currentThread().getName(), e);
            throw e;
        }
    }

    public interface Worker<E> {
        E call(AuditLog auditLog) throws Exception;
    }

    public static void stopAll() {
        // Copies the values first because close removes entries from the map during the loop.
        Collection<AuditLogService> values = new ArrayList<>(servicesByDir.values());
        for (AuditLogService eachService : values) {
            eachService.close();
        }
    }

    @Override
    public void close() {
        // Makes repeated calls a no-op once the executor has been cleared.
        if (isClosed()) return;

        log.log(Level.INFO, "Closing AuditLogService " + this);
        try {
            auditLog.close();
            // The entry is removed only when auditLog.close succeeds; on failure it stays in the
            // map, but the executor is still shut down below, so the service reports closed.
            servicesByDir.remove(auditLogDir);
        } catch (Exception e) {
            log.log(Level.SEVERE, "Failed to close audit log for directory " + auditLogDir, e);
        }

        if (executorService != null) {
            // shutdown lets tasks already queued run; if they are not done within the wait,
            // shutdownNow interrupts them.
            executorService.shutdown();
            boolean didShutdown = false;
            try {
                // Give HSQL up to 20 seconds to shut down
                didShutdown = executorService.awaitTermination(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                log.log(Level.WARNING, "Interruption while waiting for AuditLogService.close()");
            }
            if (!didShutdown) {
                executorService.shutdownNow();
            }
            executorService = null;
        }
    }

    public boolean isClosed() {
        // The executor field is the only closed marker; close and a failed open both set it to
        // null.
        return executorService == null;
    }

    public void waitForQueueToEmpty() throws InterruptedException {
        synchronized (queueLengthLock) {
            while(queueLength > 0) {
                log.info("AuditLogQueue length is " + queueLength + " for " + this.auditLogDir.getName() + "; will wait for it to empty...");
                // The timed wait re-logs the backlog every 20 seconds even when no task reaches
                // zero and calls notifyAll.
                queueLengthLock.wait(1000 * 20);
            }

            // A negative value means more decrements than increments.
            if (queueLength < 0) {
                log.warning("Queue length should never be negative, but it is: " + queueLength + " for " + this.auditLogDir.getName());
            }
        }

        log.info("AuditLogQueue is empty for " + this.auditLogDir.getName());
    }

    @Override
    public String toString() {
        return "AuditLogService{" +
                "auditLogDir=" + auditLogDir +
                '}';
    }
}
