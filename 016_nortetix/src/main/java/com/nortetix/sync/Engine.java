/*
 * Runs a hub-and-spoke record synchronization between one hub database and its spoke databases,
 * keeping the state of each hub/spoke pair in sync joins held by a join store. The public doSync
 * first prepares every initial-sync join: it may run a hub-only presync against a FakeNode to
 * capture hub state, then matches spoke records against that state. It then loops over SyncRun
 * passes until no further pass is requested. Each SyncRun takes exclusive per-database-pair locks
 * and reads changes group by group in sync order. It scans for deletions, turns the collected
 * SyncEvents into Operations through replicate and replicateUndoEvents, and writes inserts and
 * updates per group, then second-pass writes, then every delete in reverse group order, and last
 * the resolved conflicts. Progress and status are shared with UI callers under prog_Lock, static
 * locks coordinate engines in the same JVM, and close() only shuts down executors that a doSync
 * call has created.
 */
package com.nortetix.sync;

import com.nortetix.shared.DebugTimer;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import org.jetbrains.annotations.Nullable;
import com.nortetix.core.AppSettings;
import com.nortetix.data.MultiMap;
import com.nortetix.shared.StringUtils;
import com.nortetix.thread.MyThreadFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import com.nortetix.data.tuple.Pair;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.model.InvalidDataException;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import com.nortetix.data.AggregatorLong;
import org.jetbrains.annotations.NotNull;
import com.nortetix.shared.CollectionUtils;
import java.io.IOException;
import java.util.ListIterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import com.nortetix.database.BlobAndMetaData2;
import com.nortetix.data.IteratorComparatorDissimilar;
import com.nortetix.shared.Bool;
import java.text.DecimalFormat;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import com.nortetix.data.IteratorComparator;
import com.nortetix.format.ByteLengthFormat;
import com.nortetix.misc.infrastructure.MemUtils;
import java.io.File;
import java.sql.SQLException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

/**
 * Holds the state of one engine across its sync runs: executors created anew by each doSync,
 * progress counters read by UI threads, and the fatal exceptions gathered while writing. Concrete
 * subclasses must supply flagDatabaseForRecovery. They may override the no-op hooks such as
 * didReadChanges, willWriteToNodes, willExecuteChanges and didExecuteChanges, which the read and
 * write paths call at fixed points.
 */
public abstract class Engine {
	/**
	 * Special value marking a field write that is to be skipped
	 */
	public static final Object SKIP_FIELD_WRITE = new Object() {
		@Override
		public String toString() {
			// Gives the marker a readable name, so it prints as SKIP_FIELD_WRITE when a data array
			// is shown, for example in the exception message built by
			// validateSkippedFieldsAllowed.
			return "SKIP_FIELD_WRITE";
		}
	};

    /**
     * Static, so every Engine in the JVM shares it. doSync holds it from the first initial-sync
     * join it meets until its setup loop ends, so initial-sync setups, and the hub presyncs they
     * start, run one at a time. A doSync with no initial-sync join never takes it.
     */
    private static final Lock presyncLock = new ReentrantLock();
    /**
     * Static map from a hub~spoke~store key to the exclusive lock for that pair of databases. It
     * is only read or changed inside synchronized(syncJoinLocks). Entries are added on first use
     * and kept, so every later SyncRun between the same pair contends for the same lock object.
     */
    private static final Map<String, SyncLockInfo> syncJoinLocks = new HashMap<>();

    /**
     * One day in milliseconds: 1000 * 60 * 60 * 24 = 86,400,000, the same value
     * getDbDownloadThresholdOffset uses for databases that are not time-zone aware.
     */
    private static final long ONE_DAY = 1000 * 60 * 60 * 24;
    /**
     * Ten minutes in milliseconds: 1000 * 60 * 10 = 600,000, the value used for time-zone-aware
     * databases.
     */
    private static final long TEN_MINUTES = 1000 * 60 * 10;

    public static Object debugObject;

	private static final Logger log = Logger.getLogger(Engine.class.getName());

	/**
	 * Recognised values of the deletionScanning application setting. deriveDeletions compares
	 * never and spokeToHub ignoring case, and always exactly. Any other value, including auto or
	 * an unset setting, leaves the count-based decision in place.
	 */
	public static final String DELETION_SCANNING_AUTO = "auto";
	public static final String DELETION_SCANNING_NEVER = "never";
	public static final String DELETION_SCANNING_SPOKETOHUB = "spokeToHub";
	public static final String DELETION_SCANNING_ALWAYS = "always";

    /**
     * Store of all sync joins for this configuration. doSync saves it before the passes start and
     * again in its finally block. adjustSyncJoinForRecentChanges holds its monitor while it writes
     * initial-sync matches into a join.
     */
    private final HsqlJoinStore syncJoinStore;
	/**
	 * The configuration given to the constructor. SyncRuns for the regular passes use it, while
	 * the hub presync builds its own NodeConfiguration on the same hub database and join store.
	 */
	private final NodeConfiguration mainConfiguration;

	/**
	 * Source of temporary sync IDs for placeholder SyncStates. getAndDecrement hands out -1, -2,
	 * -3 and so on, so each placeholder created by this engine gets its own negative value.
	 */
	private final AtomicInteger temporarySyncIds = new AtomicInteger(-1);

	/**
	 * Exceptions recorded by writeOperations and by write callbacks. doSync clears the list at
	 * entry, and SyncRun.doSync rethrows its first entry after the last sync timestamps are
	 * written. A non-empty list also stops the slow-write check from asking for another pass.
	 */
	private final List<Exception> fatalWriteExceptions = new LinkedList<>();
	/**
	 * Record counts per node as stored by readChanges, cleared at each doSync.
	 * adjustSyncJoinForRecentChanges reads the hub node's entry without a null check, so a
	 * readChanges call for that node must come first; the hub presync makes that call.
	 * deriveDeletions and getSyncObjects treat a missing entry as an unknown count.
	 */
	private final Map<Node, AccessibleCount> allAccessibleCounts;
	/**
	 * Joins whose nodes were set up for reading in some SyncRun; updateLastSyncTimestamp does
	 * nothing for a join outside this set. Insertion order is kept, and entries stay across
	 * passes.
	 */
	private final Set<HsqlSyncJoin> connectedJoins = new LinkedHashSet<>();
	/**
	 * Identifier from the configuration; it only appears in the end-of-sync timing log.
	 */
	private final @Nullable String syncStartId;
	/**
	 * Receives the record-level audit text of every insert, update and delete batch when INFO is
	 * loggable, and the warning written before a spoke is erased.
	 */
	private final Logger auditLogger;
	/**
	 * Volatile because setLowMem can be called from another thread. readChanges reads it on every
	 * call to decide on headers only, while SyncRun copies it once at construction to choose
	 * single-threaded deletion scanning.
	 */
	private volatile boolean lowMem = false;
	private Long databaseTimeout = null;
	/**
	 * Start time of the current SyncRun pass, set at the top of SyncRun.doSync. It stamps the
	 * delete events built during that pass and becomes each join's last sync timestamp. The hub
	 * presync is itself a SyncRun, so this is already set when adjustSyncJoinForRecentChanges
	 * builds its placeholder deletes.
	 */
	private Long syncStartTimestamp = null;

	/**
	 * The summary is optional; every use below checks it for null, so leaving it unset only turns
	 * off the statistics.
	 */
	public void setOperationSummary(OperationsSummary operationSummary) {
		this.operationSummary = operationSummary;
	}

	/**
	 * Timer passed to doSync. Most methods call markTime on it, directly or through
	 * logAndMarkTime, so they may only run after doSync has stored it.
	 */
	private DebugTimer syncTimer;

	/**
	 * Wall-clock time when doSync began; the finally block subtracts it to log the total time of
	 * the engine.
	 */
	private long startTime;
	/**
	 * Most recent SyncRun of this engine. getCurrentStatus appends the write speed only while this
	 * is set and a write start time exists.
	 */
	private SyncRun currentSync;
	/**
	 * Number of extra passes taken because a SyncRun asked for another. It lives on the Engine, so
	 * it grows over every pass this engine runs, and the pass that finds it at 3 stops asking for
	 * more.
	 */
	private int additionalSyncCount = 0;
    /**
     * Hub-side joins captured by the presync, keyed by table ID. It is null until
     * doHubPresyncIfNeeded succeeds, which also makes that method run the presync at most once per
     * engine.
     */
    Map<Integer, HsqlSyncJoin> hubPresyncJoins = null;
	/**
	 * Set the first time getProgressModel is called and not cleared in this class. Once set, write
	 * batches are capped at 10,000 instead of 100,000, and notify and writeback batches at 100, so
	 * the progress bar moves in smaller steps.
	 */
	private volatile boolean isProgressModelRequested = false;
	/**
	 * Thread pools made by each doSync with descriptive thread names. readWorker runs
	 * updateLastSyncTimestamp, writeWorker loads event data and runs write batches, and
	 * deletionScanTasks runs deletion scans when they are not single-threaded.
	 */
	private ExecutorService readWorker;
	private ExecutorService writeWorker;
	private ExecutorService deletionScanTasks;

	/**
	 * Appears in the executor thread names, so it should be set before doSync creates them.
	 */
	private String syncDescription = "";
	private OperationsSummary operationSummary = null;

	/**
	 * Five minutes in milliseconds (1000 * 60 * 5 = 300,000). The first connection tickle is due
	 * one interval after construction, and tickleDatabaseConnections schedules each later one
	 * 300,000 ms ahead.
	 */
	private static final int tickleFrequency = 1000 * 60 * 5;
	private long nextTickle = System.currentTimeMillis() + tickleFrequency;
	/**
	 * Monitor for the prog_* fields, showProgress and prog_CurrentStatus, so UI threads see a
	 * status string and progress values written together. The two AtomicInteger counters below are
	 * updated without it.
	 */
	private final Object prog_Lock = new Object();
	/**
	 * Created lazily by getProgressModel and set back to null at the end of each SyncRun, so a new
	 * pass starts with a fresh model.
	 */
	private BoundedRangeModel prog_RangeModel = null;
	/**
	 * Set when a SyncRun starts and cleared in doSync's finally block. While it is set, status
	 * strings get the write-speed line. getWriteSpeedMessage unboxes it, so that method must not
	 * run while this is null.
	 */
	private Long prog_WriteStartTimestamp = null;
	private String prog_CurrentStatus = "";

	private Integer prog_maxForGroup = null;        // the final maximum for the current group
	private int prog_finishedPreviousGroups = 0;    // total prog for groups previous to this one

    /**
     * About 5 MB (5 * 1024 * 1024 bytes) reserved at the start of each SyncRun and dropped when an
     * OutOfMemoryError reaches SyncRun.doSync, which frees that much heap while the error unwinds.
     */
    private byte[] emergencyBuffer;
	/**
	 * When true, a record that produced no change lowers the progress estimate, since it will not
	 * be written.
	 */
	private boolean showProgress = true;

	/**
	 * Atomic because readers and write callbacks update them from worker threads. The estimate
	 * grows by each node's object count estimate and by each queued deletion; the finished count
	 * grows in finishedPendingEvent.
	 */
	private final AtomicInteger prog_maxForGroupEstimate = new AtomicInteger(0);
	private final AtomicInteger prog_finishedForGroup = new AtomicInteger(0);

	/**
	 * Earliest time the log may again include the write speed; setCurrentStatus moves it 5,000 ms
	 * ahead each time it adds that line.
	 */
	private Long nextProgUpdate = null;
	/**
	 * Set in doSync's outermost finally block, so it becomes true whether the sync succeeded or
	 * threw; nothing in this class sets it back to false.
	 */
	private volatile boolean syncFinished = false;

	/**
	 * Bundle in the default locale for status text shown to users. resourceBundle_en is fixed to
	 * Locale.US so log lines stay in English whatever the UI language.
	 */
	private static final ResourceBundle resourceBundle;     // localized resources
	private static final ResourceBundle resourceBundle_en;

	static {
		// getBundle throws MissingResourceException when the base bundle is absent, and that would
		// make loading this class fail.
		resourceBundle = ResourceBundle.getBundle("com.nortetix.sync.sync");
		resourceBundle_en = ResourceBundle.getBundle("com.nortetix.sync.sync", Locale.US);
	}

    /**
     * Snapshot of one node's record count from its last readChanges. count is the stream's total,
     * plus the reference's adjustment when the stream is cached, and may be null when the node
     * cannot report it. filtered says whether the stream applied a filter. unfilteredCount is used
     * by getSyncObjects when it fetches without a filter.
     */
    private static class AccessibleCount {
        @Nullable Long count;
        Long unfilteredCount;
        boolean filtered;

        public AccessibleCount(@Nullable Long count, boolean filtered, Long unfilteredCount) {
            this.count = count;
            this.filtered = filtered;
            this.unfilteredCount = unfilteredCount;

        }

        @Override
        public String toString() {
            // Leaves out unfilteredCount; only count and filtered show in logs such as the
            // forceFullScan warning.
            return "AccessibleCount{" +
                    "count=" + count +
                    ", filtered=" + filtered +
                    '}';
        }
    }

    /**
     * Reads the join store and audit logger before validating, then lets validate and
     * validateWritability throw, so a bad configuration or a store that cannot be written stops
     * construction.
     */
    public Engine(NodeConfiguration nodeConfig) throws SyncStoreException {
        this.syncJoinStore = nodeConfig.getSyncJoinStore();
        this.auditLogger = nodeConfig.getAuditLogger();
        this.mainConfiguration = nodeConfig;
		nodeConfig.validate();
		syncJoinStore.validateWritability();
		allAccessibleCounts = new ConcurrentHashMap<>(64);
		this.syncStartId = nodeConfig.getSyncStartId();

	}

	/**
	 * Builds the status text twice from the same key and arguments: in English for the log when
	 * shouldLog is set, and in the default locale for prog_CurrentStatus. Each apostrophe is
	 * doubled before formatting because MessageFormat treats a single quote as the start of quoted
	 * text. For example Can't open {0} becomes Can''t open {0} and prints Can't open Orders.
	 */
	protected void setCurrentStatus (String bundleKey, Object[] args, boolean shouldLog) {
		synchronized (prog_Lock) {
			if (shouldLog) {
				String logMessage = MessageFormat.format(getStringOrBundleKey(resourceBundle_en, bundleKey).replace("'", "''"), args);
				// Appends the write speed only while writes are being timed, and at most once
				// every 5,000 ms, so frequent status updates do not repeat it.
				if (prog_WriteStartTimestamp != null && (nextProgUpdate == null || System.currentTimeMillis() > nextProgUpdate)) {
					logMessage += "\n" + getWriteSpeedMessage (true);
					nextProgUpdate = System.currentTimeMillis() + 5000;
				}
				log.info(logMessage);
			}

			prog_CurrentStatus = MessageFormat.format(getStringOrBundleKey(resourceBundle, bundleKey).replace("'", "''"), args);
		}
	}

	public void setSyncDescription(String syncDescription) {
		this.syncDescription = syncDescription;
	}

	public String getSyncDescription() {
		return syncDescription;
	}

	/**
	 * Stops the three executors made by doSync. The null test uses the non-short-circuit | so all
	 * three references are read, and any null means doSync never created them. shutdownNow
	 * interrupts running tasks. Each awaitTermination waits up to two minutes, and because of && a
	 * pool that does not stop in time skips the waits for the pools after it, so the total wait is
	 * at most six minutes.
	 */
	public void close() throws InterruptedException {
		if (readWorker == null | writeWorker == null | deletionScanTasks == null) {
			log.info("Executors were never created; will skip shutdown");
			return;
		}

		readWorker.shutdownNow();
		writeWorker.shutdownNow();
		deletionScanTasks.shutdownNow();

		boolean didComplete = readWorker.awaitTermination(2, TimeUnit.MINUTES);
		didComplete = didComplete && writeWorker.awaitTermination(2, TimeUnit.MINUTES);
		didComplete = didComplete && deletionScanTasks.awaitTermination(2, TimeUnit.MINUTES);
		if (didComplete) {
			log.info("Engine closed cleanly; executors closed within time limit");
		} else {
			log.warning("Engine closed, but executors did not complete within time limit");
		}
	}

    protected NodeConfiguration getNodeConfiguration() {
        return mainConfiguration;
    }

    /**
     * Falls back to the key itself when the bundle lacks it, so the status shows text such as
     * status.deletingOldRecords instead of throwing. getWriteSpeedMessage calls getString directly
     * and has no such fallback.
     */
    private String getStringOrBundleKey (ResourceBundle whichBundle, String bundleKey) {
        if (whichBundle.containsKey(bundleKey)) {
            return whichBundle.getString(bundleKey);
        } else {
            log.log(Level.WARNING, "No bundle definition for " + bundleKey);
            return bundleKey;
        }
    }

	/**
	 * Precondition: prog_WriteStartTimestamp is not null, because it is unboxed. The rate counts
	 * records finished in earlier groups plus the current one, and the elapsed time is at least 1
	 * ms so the division cannot be by zero. For example 12,000 records over 60,000 ms gives 200.00
	 * per second. The start time, record count and rate are passed to status.writeSpeedMessage as
	 * arguments 0, 1 and 2, formatted for US English or the default locale.
	 */
	private String getWriteSpeedMessage(boolean forceEnglish) {
		synchronized (prog_Lock) {
			Locale locale = forceEnglish ? Locale.US : Locale.getDefault();

			int timeSinceWriteStarted = (int) Math.max(1, System.currentTimeMillis() - prog_WriteStartTimestamp);
			int finishedRecords = (prog_finishedForGroup.get()) + prog_finishedPreviousGroups;
			float opsPerSecond = (1000f * finishedRecords) / timeSinceWriteStarted;
			DateFormat timeFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale);
			NumberFormat opsPerSecondFormat = NumberFormat.getNumberInstance(locale);
			opsPerSecondFormat.setMinimumFractionDigits(2);
			opsPerSecondFormat.setMaximumFractionDigits(2);
			NumberFormat opsCompletedFormat = NumberFormat.getIntegerInstance(locale);
			String timeString = timeFormat.format(new Date(prog_WriteStartTimestamp));
			String opsCompleteString = opsCompletedFormat.format(finishedRecords);
			String opsPerSecondString = opsPerSecondFormat.format(opsPerSecond);

			if (forceEnglish) {
				return MessageFormat.format(resourceBundle_en.getString("status.writeSpeedMessage").replace("'", "''"), timeString, opsCompleteString, opsPerSecondString);
			} else {
				return MessageFormat.format(resourceBundle.getString("status.writeSpeedMessage").replace("'", "''"), timeString, opsCompleteString, opsPerSecondString);
			}
		}
	}

	/**
	 * the current status, with the write speed appended while a sync is writing
	 */

	public final String getCurrentStatus() {
		// Reads the status and the write-speed inputs under prog_Lock, so a UI thread does not mix
		// a new status with counters from another moment; the nested lock in getWriteSpeedMessage
		// is reentrant.
		synchronized (prog_Lock) {
			String result = prog_CurrentStatus;

			if (currentSync != null && prog_WriteStartTimestamp != null) {
				result += "\n" + getWriteSpeedMessage(false);
			}

			return result;
		}
	}

	/**
	 * If set, this sync was aborted
	 */
	private AbortException abortException;

    /**
     * The new value takes effect at once for readChanges and, for deletion scanning, from the next
     * SyncRun created.
     */
    public void setLowMem(boolean lowMem) {
        log.info("lowMem set to " + lowMem);
        this.lowMem = lowMem;
    }

    public Long getDatabaseTimeout() {
        return databaseTimeout;
    }

    /**
     * A snapshot only: it briefly takes and releases the lock, so another engine may take it right
     * after this returns true. Because the lock is reentrant, the thread that already holds it
     * also gets true.
     */
    public static boolean isPresyncLockAvailable() {
        if (presyncLock.tryLock()) {
            presyncLock.unlock();
            return true;
        }
        return false;
    }

    public void setDatabaseTimeout(@Nullable Long databaseTimeout) {
        this.databaseTimeout = databaseTimeout;
    }

	/**
	 * get a BoundedRangeModel appropriate for display as a progress bar
	 */
	public final BoundedRangeModel getProgressModel() {
		// Also marks the progress model as requested, which shrinks write batches from then on.
		// The maximum is the final count for the current group if known, else its running
		// estimate, plus everything finished in earlier groups. For example 500 finished before,
		// an estimate of 200 and 50 done now give maximum 700 and value 550. A maximum of 0 drops
		// the model and returns null. DefaultBoundedRangeModel keeps the value within its range,
		// so a finished count above the estimate shows as full.
		synchronized (prog_Lock) {
			isProgressModelRequested = true;

			Integer max = prog_maxForGroup;
			if (max == null)
				max = prog_maxForGroupEstimate.intValue();
			max += prog_finishedPreviousGroups;

			if (max == 0) {
				prog_RangeModel = null;
			} else {
				if (prog_RangeModel == null) {
					prog_RangeModel = new DefaultBoundedRangeModel();
				}
				prog_RangeModel.setMaximum(max);
				int newValue = prog_finishedForGroup.get() + prog_finishedPreviousGroups;
				prog_RangeModel.setValue(newValue);
			}

			return prog_RangeModel;
		}
	}

	/**
	 * Pairs the exclusive lock for one hub~spoke~store key with a description of the sync holding
	 * it, which a competing SyncRun quotes in its DatabasesInUseException.
	 */
	private static class SyncLockInfo {
		Lock lockObject;
		String syncDescription;

		private SyncLockInfo(Lock lockObject) {
			this.lockObject = lockObject;
		}
	}

	/**
	 * Performs a sync, timing the setup with a debug timer that is detailed in dev mode
	 */

	public void doSync() throws AbortException, InitialSyncModeUnspecifiedException, DatabaseException {
		// Detailed timing is enabled only when the system property com.nortetix.devmode is "true".
		boolean detailedDebugTimer = Boolean.parseBoolean(System.getProperty("com.nortetix.devmode", "false"));

		// The timer is closed by try-with-resources whether doSync(dt) returns or throws.
		try (DebugTimer dt = new DebugTimer("Initial sync setup", detailedDebugTimer, Level.CONFIG)) {
			doSync (dt);
		}
	}


	//region Main Synchronization Methods

	static long getDbDownloadThresholdOffset(Database database) {
		// Go back ten minutes for time-zone-aware databases, and a full day for databases that are not,
		// since their timestamps may be offset from UTC differently than ours.
		return -(database.isTimeZoneAware() ? 600000L : 86400000L);
	}


	/**
	 * Checks to see whether any or all of the hub's data needs to be copied to the spoke because of the InitialSyncMode
	 * setting for each join, then runs the sync.
	 */
	public void doSync(DebugTimer dt) throws AbortException, InitialSyncModeUnspecifiedException, DatabaseException {
		// The timer and start time are stored on the engine because every helper, the SyncRun
		// passes included, marks times on syncTimer.
		this.syncTimer = dt;
		this.startTime = System.currentTimeMillis();
		log.info("Engine.doSync() on thread " + Thread.currentThread().getName());

		try {
			// Aborts before anything changes if less than 100 MB is free after two garbage
			// collections.
			memoryCheck("Sync entry point", Level.INFO);
			this.syncJoinStore.preSyncValidate();
			// Exceptions and counts left from a previous doSync on this engine are cleared so they
			// do not leak into this run.
			this.fatalWriteExceptions.clear();
			this.allAccessibleCounts.clear();
			// New executors are made for every doSync. The inner finally block shuts them down
			// without interrupting, and close() later forces them down.
			this.readWorker = Executors.newCachedThreadPool(new MyThreadFactory("Read tasks (" + this.syncDescription + ")", true));
			this.writeWorker = Executors.newCachedThreadPool(new MyThreadFactory("Write tasks (" + this.syncDescription + ")", true));
			this.deletionScanTasks = Executors.newCachedThreadPool(new MyThreadFactory("Scan database for deletions (" + this.syncDescription + ")"));
			this.syncTimer.markTime("Save syncJoinStore prior to sync");
			// Saves with the same true flag that the final save names clearActiveJoins.
			this.syncJoinStore.save(true);
			this.syncTimer.markTime("Creating writeExecutor");
			this.syncTimer.markTime("Establish node group dependencies");
			// Groups come in the order used for reading and for writing inserts and updates;
			// deletes are written later in the reverse of this order.
			final List<NodeGroup> nodeGroupsInSyncOrder = this.mainConfiguration.getNodeGroupsInSyncOrder();
			this.syncTimer.markTime("Checking to see if initial sync mode " + this.mainConfiguration.getInitialSyncMode() + " is valid");
			// May set a guessed initial sync mode on the main configuration; throws
			// InitialSyncModeUnspecifiedException naming every node that still has none.
			throwInitialSyncExceptionIfNeeded(this.mainConfiguration);
			try {
				this.syncTimer.markTime("Check initial sync status");
				// Determine whether we need to set up sync data for each spoke on its initial sync
				MultiMap<NodeReference, Operation> initialSyncOperations = new MultiMap<>();
				// The presync lock is taken at the first initial-sync join and then kept for every
				// later join in this loop; the finally block below releases it once.
				boolean didObtainPresyncLock = false;
				try {
					for (NodeGroup eachGroup : nodeGroupsInSyncOrder) {
						for (HsqlSyncJoin syncJoin : this.mainConfiguration.getJoinsForGroup(eachGroup)) {
							final Database spokeDatabase = syncJoin.getSpokeNodeRef().getNode().getDatabase();
							// Every join receives the spoke database's download date, even when it
							// is not an initial sync, because deletion scanning builds a threshold
							// from the join's value.
							syncJoin.setDbDownloadDate(spokeDatabase.getDbDownloadDate());
							if (!syncJoin.isInitialSync())
								continue;
							else {
								log.info("== Initial sync for " + syncJoin + " ==");
								// Wait for any other engine holding the presync lock to release it.
								if (!didObtainPresyncLock) {
									// tryLock comes first so the wait is logged only when another
									// engine holds the lock; lockInterruptibly lets a canceled
									// sync stop waiting with an AbortException.
									if (!Engine.presyncLock.tryLock()) {
										log.warning("presyncLock is in use; waiting until it becomes available...");
										try {
											Engine.presyncLock.lockInterruptibly();
											log.info("presyncLock obtained; proceeding");
										} catch (InterruptedException e) {
											throw new AbortException("Sync was canceled while waiting to obtain presyncLock", true, e);
										}
									}
								}
								didObtainPresyncLock = true;
								// Refreshes database connections when at least five minutes have
								// passed since the last tickle.
								tickleDatabaseConnections();
								// An empty spoke needs no matching. Its join's download date is
								// set to -1, so in deletion scanning no spoke record counts as
								// created before the download, and the loop moves on without
								// setting a last sync timestamp.
								boolean isSpokeEmpty = syncJoin.getSpokeNodeRef().isEmpty();
								if (isSpokeEmpty) {
									log.info("Spoke is empty; don't set up initial sync data for " + syncJoin);
									syncJoin.setDbDownloadDate(-1L);
									continue;
								}
								if (this.operationSummary != null)
									this.operationSummary.setInitialSync(true);
								Node hubNode = syncJoin.getHubNodeRef().getNode();
								Node targetNode = syncJoin.getSpokeNodeRef().getNode();

								// mergeRecords is handled as rebuildSyncData from here on; the
								// join's own mode is still read below where the configured value
								// matters.
								InitialSyncMode initialSyncMode = syncJoin.getInitialSyncMode() == InitialSyncMode.mergeRecords ? InitialSyncMode.rebuildSyncData : syncJoin.getInitialSyncMode();

								// spokeIsDuplicate: the spoke began as a copy of the hub, so hub
								// state for records created before the threshold is copied from
								// the presync join, and only records changed after it are compared
								// one by one.
								if (initialSyncMode == InitialSyncMode.spokeIsDuplicate) {
									doHubPresyncIfNeeded();
									{
										logAndMarkTime(Level.INFO, "== Copying spoke SyncJoins from hub for group " + eachGroup.getHubTableName() + " ==");
										setCurrentStatus("status.settingUpSyncDatabaseFor", new Object[]{targetNode}, true);
										// For a download date D, a time-zone-aware hub gives D -
										// 600,000 ms and any other hub gives D - 86,400,000 ms;
										// the modification threshold takes the same value.
										long creationThreshold = syncJoin.getDbDownloadDate() + getDbDownloadThresholdOffset(hubNode.getDatabase());
										long modstampThreshold = creationThreshold;
										memoryCheck("Copying state from hub for duplicate spoke", Level.INFO);
										syncJoin.copyStateFromHub(this.hubPresyncJoins.get(eachGroup.getTableId()), creationThreshold);
										adjustSyncJoinForRecentChanges(syncJoin, modstampThreshold, creationThreshold, initialSyncOperations, initialSyncMode);
										long startingTimestamp = creationThreshold;
										// The first regular read then fetches everything modified
										// since the threshold, which covers changes made after the
										// copy was taken.
										syncJoin.setLastSyncTimestamp(startingTimestamp, null, null, true);
									}
								} else if (initialSyncMode == InitialSyncMode.rebuildSyncData) {
									// Need to build sync data for this spoke based on what's in both
									final boolean isDeveloperManaged = hubNode.isUUID();
									final boolean supportsAlternateId = hubNode instanceof NodeAlternateId && ((NodeAlternateId) hubNode).supportsAlternateId();
									// Rebuilding needs a way to pair records: either
									// developer-managed UUID keys, or an alternate ID the hub node
									// supports.
									if (!isDeveloperManaged && !supportsAlternateId) {
										throw new AbortException("Rebuilding sync data is currently only supported with developer-managed keys.", false);
									}
									log.warning("Rebuilding sync data for developer-managed / alternateId nodes in group " + eachGroup);
									long creationThreshold, modstampThreshold;
									// A threshold of -1 scans every record. The join's configured
									// mode decides here, not the mapped local value: a join
									// configured as rebuildSyncData scans everything unless the
									// rebuildScanningCutoff setting equals sinceLastSuccess
									// ignoring case, and a join configured as mergeRecords goes to
									// the else branch.
									if (syncJoin.getInitialSyncMode() == InitialSyncMode.eraseSpoke
											|| syncJoin.getInitialSyncMode() == InitialSyncMode.matchById
											|| syncJoin.getInitialSyncMode() == InitialSyncMode.rebuildSyncData && !"sinceLastSuccess".equalsIgnoreCase(AppSettings.getSharedInstance().getProperty("rebuildScanningCutoff"))) {
										creationThreshold = modstampThreshold = -1;
									} else {
										// When initial sync mode is spokeIsDuplicate AND last sync success is null then we use download date as the watermark.
										if (spokeDatabase.getLastSyncSuccess() == null && syncJoin.getInitialSyncMode() == InitialSyncMode.spokeIsDuplicate) {
											creationThreshold = modstampThreshold = syncJoin.getDbDownloadDate();
											log.info("lastSyncSuccess was empty; will use dbDownloadDate of " + new Date(creationThreshold));
										} else if (spokeDatabase.getLastSyncSuccess() == null) {
											// Without a last sync success from the spoke database,
											// both thresholds fall back to -1 and every spoke
											// record is compared.
											modstampThreshold = creationThreshold = -1;
											log.info("Spoke database does not report last sync success; will scan all records");
										} else {
											// The modification offset is the larger of the two
											// offsets in size. For a time-zone-aware hub
											// (-600,000) and a spoke that is not (-86,400,000),
											// with last success S, creationThreshold is S -
											// 600,000 and modstampThreshold is S - 86,400,000, so
											// changed records are looked for over the wider
											// window.
											final long creationOffset = getDbDownloadThresholdOffset(hubNode.getDatabase());
											final long modificationOffset = Math.min(creationOffset, getDbDownloadThresholdOffset(spokeDatabase));
											modstampThreshold = spokeDatabase.getLastSyncSuccess() + modificationOffset;
											creationThreshold = spokeDatabase.getLastSyncSuccess() + creationOffset;
											log.info("lastSyncSuccess was " + new Date(spokeDatabase.getLastSyncSuccess()) + "; will use that instead of dbDownloadDate (" + new Date(syncJoin.getDbDownloadDate()) + "). modstampThreshold: " + new Date(modstampThreshold) + "; creationThreshold: " + new Date(creationThreshold));
										}
									}

									// Runs after the thresholds are chosen and before
									// adjustSyncJoinForRecentChanges, which needs the presync join
									// for this table and the hub's accessible count that the
									// presync records.
									doHubPresyncIfNeeded();

									// A threshold of -1 means all records are scanned, so no state is copied from the hub.
									if (creationThreshold != -1 || modstampThreshold != -1) {
										logAndMarkTime(Level.INFO, "== Copying spoke SyncJoins from hub for group " + eachGroup.getHubTableName() + " ==");
										setCurrentStatus("status.settingUpSyncDatabaseFor", new Object[]{targetNode}, true);
										memoryCheck("Copying state from hub to rebuild sync data", Level.INFO);
										syncJoin.copyStateFromHub(this.hubPresyncJoins.get(eachGroup.getTableId()), creationThreshold);
									}
									// Called even when no state was copied, so every spoke record
									// modified since the threshold is matched against the presync
									// join.
									adjustSyncJoinForRecentChanges(syncJoin, modstampThreshold, creationThreshold, initialSyncOperations, initialSyncMode);
									// Set the last sync date such that future sync runs will pick up any new data.
									long startingTimestamp = creationThreshold;
									syncJoin.setLastSyncTimestamp(startingTimestamp, null, null, true);
								} else if (initialSyncMode == InitialSyncMode.dataCollector) {
									// dataCollector: no state is copied and all spoke records are
									// compared; any spoke record that matches a hub record aborts
									// the sync. A last sync timestamp of -1 makes the first read
									// fetch everything.
									doHubPresyncIfNeeded();
									adjustSyncJoinForRecentChanges(syncJoin, -1L, -1L, initialSyncOperations, initialSyncMode);
									syncJoin.setLastSyncTimestamp(-1L, null, null, true);
								} else {
									// matchById: every spoke record is compared against the hub
									// presync join, since both thresholds are -1; no last sync
									// timestamp is set here.
									final boolean isDeveloperManaged = hubNode.isUUID();
									if (initialSyncMode == InitialSyncMode.matchById
											|| initialSyncMode == InitialSyncMode.mergeRecords && isDeveloperManaged) // mergeRecords was already mapped to rebuildSyncData above
									{
										doHubPresyncIfNeeded();
										adjustSyncJoinForRecentChanges(syncJoin, -1L, -1L, initialSyncOperations, initialSyncMode);
									} else if (initialSyncMode == InitialSyncMode.mergeRecords) {
										throw new AbstractMethodError("mergeRecords initial sync mode is no longer supported. Use rebuildSyncData instead.");
									}
								}
								// Delete records in the spoke if necessary.
								if (initialSyncMode == InitialSyncMode.eraseSpoke) {
									// eraseSpoke has no matching step above; the spoke is emptied
									// instead, but only while the spoke side of the join, counted
									// by getSize(false), holds nothing.
									final boolean spokeSyncJoinIsEmpty = syncJoin.getSize(false) == 0;
									if (spokeSyncJoinIsEmpty) {
										try {
											log.info("Deleting all records from the spoke on initial sync, initialSyncMode = eraseSpoke");
											setCurrentStatus("status.deletingOldRecords", new Object[]{targetNode}, true);
											this.auditLogger.warning("Will delete all records from " + targetNode);
											// A node that cannot delete everything throws
											// UnsupportedOperationException, which is only logged;
											// the join then stays initial and the sync adds
											// records on top of the existing ones.
											syncJoin.getSpokeNodeRef().deleteAll();
											if (this.mainConfiguration.isRecoveryNeededForAnyDatabase()) {
												log.info("Disabling recovery mode. Since we're deleting spoke, recovery mode is irrelevant");
												// Recovery flags are cleared for every database, not
												// just this spoke's.
												this.mainConfiguration.clearRecoveryDatabases();
											}
											// Clearing the initial-sync flag keeps later steps,
											// such as readChanges' 1 ms download-date adjustment
											// and the initial-sync deletion rules, from treating
											// this join as initial.
											syncJoin.setInitialSync(false);
										} catch (UnsupportedOperationException e) {
											log.log(Level.WARNING, syncJoin.getSpokeNodeRef() + " does not support the deleteAll() method - we will add new records to it, which might cause duplication.");
										}
									} else {
										// eraseSpoke, but the sync join contains records, so the device is treated as partially synced.
										log.info("This is an initial sync on a spoke device where the initialSyncMode is eraseSpoke, but the sync join contains records, so we'll assume that it has been partially synced and continue. Otherwise, deleting the records in the spoke but leaving them in the SyncJoin would later lead to deletions on the hub.");
									}
								}
							}
						}
					}
				}
				finally {
					// Released only if it was taken, exactly once, even when setup throws.
					if (didObtainPresyncLock)
						presyncLock.unlock();
				}

				if (this.operationSummary != null) {
					// Reported after setup, because an eraseSpoke setup may have just cleared
					// recovery for all databases.
					this.operationSummary.setRecoveryMode(this.mainConfiguration.isRecoveryNeededForAnyDatabase());
				}

				// Runs one pass, then more passes for as long as the last SyncRun asks for one;
				// every pass after the first fetches record headers only.
				boolean keepSyncing = false;
				do {
					if (keepSyncing)
						log.info("Starting another sync run after the first one; this is usually caused by a long sync or by the customization script modifying a record that needs to be re-synced immediately.");
					logAndMarkTime(Level.FINE, "Starting new SyncRun");
					// Each pass gets a fresh SyncRun, so its change lists, pending events and
					// reread set start empty.
					this.currentSync = new SyncRun(this.mainConfiguration);
					// Before we start data transfers, write all operations generated by the adjustSyncJoinForRecentChanges() calls
					if (!initialSyncOperations.isEmpty()) {
						log.info("== Running initialSyncOperations queued up during adjustSyncJoinForRecentChanges ==");
						// Operations queued by the matching step are written once, before the
						// first pass reads anything, so placeholder deletes and sync-join entries
						// are already in place.
						int opCount = initialSyncOperations.values().stream().mapToInt(Collection::size).sum();
						// writeOperations can add to the Futures collection, need to preallocate more space
						Collection<Future<?>> resultFutures = new ArrayList<>(opCount * 4);
						// Writes every operation type, without interrupt checks but with change
						// counting.
						this.currentSync.writeOperations(initialSyncOperations, resultFutures, false, true, OperationType.values());
						// Second-pass operations raised by these writes are dropped instead of
						// being carried into the pass.
						this.currentSync.secondPassOperations.clear();
						waitForSyncJoinOperations(resultFutures);
						logAndMarkTime(Level.CONFIG, "Finished initialSyncOperations");
						// Cleared so a later pass does not write them again.
						initialSyncOperations.clear();
					}
					// Repeat passes fetch headers only; readChanges reads this flag.
					if (keepSyncing)
						this.currentSync.setHeadersOnly(true);
					setCurrentStatus("status.startingSyncEngine", null, true);
					try {
						this.currentSync.doSync();
						// The SyncRun decides this itself, from resync requests, slow writes, or
						// writes to the hub when more than one database takes part.
						keepSyncing = this.currentSync.isAdditionalSyncNeeded();
						if (keepSyncing) {
							// If we're going to do another run, then we don't need to be in database recovery mode any longer
							this.mainConfiguration.clearRecoveryDatabases();
							log.fine("doSync returned true; will run again.");
							// Cached database data is dropped so the next pass sees what this pass
							// wrote.
							if (this.mainConfiguration.getHubDatabase() != null)
								this.mainConfiguration.getHubDatabase().invalidateCaches();
							for (Database database : this.mainConfiguration.getSpokeDatabases())
								database.invalidateCaches();
						}
					} catch (OutOfMemoryError e) {
						// Two garbage collections run before the error is logged and rethrown.
						System.gc();
						System.gc();
						if (!this.lowMem) {
						}
						log.log(Level.SEVERE, "Ran out of memory even after setting lowMem(true). Re-throwing exception!", e);
						throw e;
					}
				} while (keepSyncing);
			} finally {
				// The timing report is built in this finally block, so it is logged even when
				// setup or a pass failed.
				StringBuilder sb = new StringBuilder();
				String delimiter = "";
				// the amount of time spent in sync nodes with hub identifiers
				int hubNodeTime = 0;
				// amount of time spent in sync nodes with spoke identifiers
				int spokeNodeTime = 0;
				// Sort the joins so that the ones with the most node time are listed first.
				// A copy of allActiveJoins is used to avoid ConcurrentModificationExceptions.
				List<HsqlSyncJoin> allActiveJoins = new ArrayList<>(this.syncJoinStore.getAllActiveJoins());
				// Joins are ordered by the sum of their nodes' timer totals, largest first: a join
				// whose nodes took 500 and 400 ms (900) is listed before one at 300 and 200 (500).
				allActiveJoins.sort(Comparator.<HsqlSyncJoin>comparingInt(syncJoin -> syncJoin.getNodes().stream().mapToInt(NodeReference::getTimerTotal).sum()).reversed());
				for (HsqlSyncJoin syncJoin : allActiveJoins) {
					for (NodeReference nodeReference : syncJoin.getNodes()) {
						if (this.operationSummary != null) {
							this.operationSummary.addNode(nodeReference);
						}
						// Only non-empty timer strings are joined, separated by StringUtils.CR,
						// while every node's total adds to the hub or spoke sum.
						String s = nodeReference.getTimers();
						int timeForNode = nodeReference.getTimerTotal();
						if (nodeReference.isHub())
							hubNodeTime += timeForNode;
						else
							spokeNodeTime += timeForNode;
						if (!StringUtils.isEmpty(s)) {
							sb.append(delimiter).append(s);
							delimiter = StringUtils.CR;
						}
					}
				}
				long engineDuration = System.currentTimeMillis() - this.startTime;
				log.info("== Sync node speeds for syncStartId " + this.syncStartId + " ==" + StringUtils.CR + sb + StringUtils.CR + "Total time for nodes: " + (hubNodeTime + spokeNodeTime) + StringUtils.CR + "Total time for engine: " + engineDuration + StringUtils.CR);
				logAndMarkTime(Level.INFO, "Saving SyncJoinStore");
				final boolean clearActiveJoins = true;
				// The active joins were copied above, before this save clears them.
				this.syncJoinStore.save(clearActiveJoins);
				synchronized (this.prog_Lock) {
					// Clearing the write start stops getCurrentStatus from adding a write-speed
					// line after the sync.
					this.prog_WriteStartTimestamp = null;
				}
				// shutdown lets queued tasks finish; close() is the call that interrupts them. The
				// executors exist here, since they are created before this try block begins.
				this.readWorker.shutdown();
				this.writeWorker.shutdown();
				this.deletionScanTasks.shutdown();
			}
		} finally {
			this.syncFinished = true;
			log.info("Finished Engine.doSync() on thread " + Thread.currentThread().getName());
		}
	}


  /**
   * Matches the spoke's recent records against the hub presync join during an initial sync. Spoke
   * records modified since modstampThreshold are read. Each one that matches a hub record by node
   * ID, creation time or alternate ID is written into syncJoin as existing on both sides, with
   * real or placeholder etags depending on whether its modstamp or content hash agrees. Unmatched
   * records are left for the regular pass to insert into the hub, or, when created before
   * creationThreshold, under matchById, or hidden by a hub filter, rechecked and turned into
   * queued spoke deletes or ignore entries for read-only spokes.
   */
  private void adjustSyncJoinForRecentChanges(
      HsqlSyncJoin syncJoin, long modstampThreshold,
      long creationThreshold, MultiMap<NodeReference, Operation> initialSyncOperations,
      InitialSyncMode initialSyncMode)
      throws DatabaseException, AbortException
  {
    NodeReference spokeNodeRef = syncJoin.getSpokeNodeRef();
    // The presync join for this table must exist. It is missing when the presync did not add the
    // group, for example because all its spokes were empty.
    HsqlSyncJoin presyncJoin = hubPresyncJoins.get(syncJoin.getTableId());
    if (presyncJoin == null)
    {
      throw new IllegalStateException(
          "No hub pre-sync join could be found for tableId " + syncJoin.getTableId());
    }

    Node spokeNode = spokeNodeRef.getNode();

    // The threshold is printed in local time; a threshold of -1 shows the instant just before the
    // epoch.
    logAndMarkTime(Level.INFO, "adjustSyncJoinForRecentChanges for node " + spokeNode + " since " +
        new SimpleDateFormat("HH:mm:ss.SSS M/d/yyyy").format(new Date(modstampThreshold)) +
        " (adjusted for client offset); initialSyncMode: " + initialSyncMode +
        "; presyncJoin ID: " + presyncJoin.getJoinId());

    Map<String, String> hubHashes = new LinkedHashMap<>();
    NodeReference hubNodeRef = syncJoin.getHubNodeRef();
    Node hubNode = hubNodeRef.getNode();
    // Content hashes are only built when the mode needs them: always for rebuildSyncData and
    // matchById, and for spokeIsDuplicate only when the hub's etags need record data.
    boolean includeData = initialSyncMode == InitialSyncMode.rebuildSyncData ||
        initialSyncMode == InitialSyncMode.matchById ||
        (initialSyncMode == InitialSyncMode.spokeIsDuplicate && hubNode.reconciliationEtagRequiresData());

    boolean skipContentMatching = false;
    if (includeData)
    {
      // The skipContentMatchingLayouts setting is a comma separated list of node names for which
      // content matching is skipped.
      String skipContentMatchingLayoutsString =
          AppSettings.getSharedInstance().getProperty("skipContentMatchingLayouts", "");
      // The setting is split on commas, trimmed and lower-cased, so Customers, orders excludes
      // both customers and orders. An empty setting yields a set holding one empty string, which
      // matches no node that has a name.
      Set<String> skipContentMatchingLayouts =
          Arrays.stream(skipContentMatchingLayoutsString.split(",")).
              map(String::trim).map(String::toLowerCase).collect(Collectors.toSet());
      if (!skipContentMatchingLayouts.isEmpty())
        log.info("skipContentMatchingLayouts: " + skipContentMatchingLayouts);
      // Compared in lower case on both sides, so the setting ignores case.
      if (skipContentMatchingLayouts.contains(hubNode.getName().toLowerCase()))
      {
        log.warning("Skipping content matching for " + hubNodeRef.getNode() +
            " because it is specifically excluded in the context.xml skipContentMatchingLayouts setting");
        // Turning data off means no hashes are built, and skipContentMatching later lets a record
        // with differing modstamps keep its real etags.
        includeData = false;
        skipContentMatching = true;
      }
      else
      {
        log.info("Will fetch all data from " + hubNodeRef.getNode().getName() +
            " in order to do content matching");
      }
    }

    Map<String, String> hubAlternateIdToNodeId;


    if (includeData)
    {
      // Hash the hub node's data once up front, so each spoke record can be compared against the table
      log.info("Fetching all data from hub node " + hubNode.getName() +
          " since " + new Date(modstampThreshold) + " to build hash table for spoke comparisons");
      // All hub records modified since the threshold are read with etags, data and the hub's
      // filter.
      SyncObjectStream syncObjectStream =
          hubNodeRef.getModificationsSince(modstampThreshold, null, true, true, true);

      // The alternate-ID map is only built when the two nodes do not both use UUID keys and the
      // hub supports alternate IDs. An estimate of -1 means unknown, so the map then starts at the
      // default size.
      if (hubNode.isUUID() && spokeNode.isUUID())
        hubAlternateIdToNodeId = null;
      else if (hubNode instanceof NodeAlternateId && ((NodeAlternateId) hubNode).supportsAlternateId())
        hubAlternateIdToNodeId = syncObjectStream.getObjectCountEstimate() == -1 ?
            new HashMap<>() :
            new HashMap<>(syncObjectStream.getObjectCountEstimate());
      else
        hubAlternateIdToNodeId = null;

      while (syncObjectStream.hasNext())
      {
        SyncObject syncObject = syncObjectStream.next();
        // Keyed by hub node ID; only the hash is kept from each record.
        hubHashes.put(syncObject.getNodeID(),
            hubNode.hashForDataObject(syncObject.getData(), true, syncObject.getNodeID(), /*logHashString=*/false));
        // Records without an alternate ID are skipped; if two hub records share one, the later
        // record's node ID replaces the earlier.
        if (hubAlternateIdToNodeId != null)
        {
          ((NodeAlternateId) hubNode).alternateIdForObject(syncObject.getData(), hubNode).ifPresent(
              alternateId -> hubAlternateIdToNodeId.put(alternateId, syncObject.getNodeID()));
        }
        // Data is released right after hashing so the hub's full records are not all held at once.
        hubNode.free(syncObject.getData());
      }
    }
    else
    {
      hubAlternateIdToNodeId = null;
    }

    // Spoke etags are requested only when spoke data is, matching the hub read above.
    boolean includeEtag = includeData;

    SyncObjectStream syncObjectStream =
        spokeNodeRef.getModificationsSince(modstampThreshold, null, includeEtag, includeData, true);

    int countEstimate = syncObjectStream.getObjectCountEstimate();

    log.info("Found " + countEstimate + " objects in spoke node " + spokeNode +
        " modified since cutoff date; will compare them to see if they match records on the hub.");

    int matchingNoChangeCount = 0;
    int matchingChangedCount = 0;
    int nonMatchingCount = 0;

    // Progress is reported about every 1% of the estimate. With 50,000 records the step is 500 and
    // the first report comes at 500 matches. With 5,000 the step of 50 is below 100, so no reports
    // are made, and an estimate of -1 gives step 0 and also no reports.
    int reportingIncrement = countEstimate / 100;
    int nextReport = reportingIncrement;
    if (nextReport < 100)
    {
      // Too few objects to be worth reporting progress on
      nextReport = Integer.MAX_VALUE;
    }


    // If the hub node is filtered, a spoke record without a match may still exist on the hub but be hidden
    // by the filter, so such records are checked again further down.
    AccessibleCount accessibleCount = allAccessibleCounts.get(hubNode);
    // Dereferenced without a null check: readChanges must already have stored the hub node's
    // count, which the presync does.
    boolean hubIsFiltered = accessibleCount.filtered;
    log.info("hub node '" + hubNode + " is filtered: " + hubIsFiltered);

    // Futures from sync-join writes are collected here and waited on after the monitor is
    // released.
    Collection<Future<?>> resultFutures = new ArrayList<>();

    // The store's monitor is held for the whole spoke scan and the follow-up deletes, so other
    // code that synchronizes on the store waits until matching ends.
    synchronized (syncJoinStore)
    {
      // Hash strings are logged only for the first non-matching record
      boolean didLogHashString = false;
      // Insert orders of spoke records that matched nothing; an insert order of -1 means none and
      // is not checked.
      Set<Long> extraInsertOrders = new HashSet<>();
      boolean isHubUUID = hubNode.isUUID();
      // Records to delete from the spoke, each paired with its hub record or null, and candidates
      // that may only be hidden on the hub, keyed by spoke node ID in scan order.
      List<Pair<SyncObject, SyncObject>> definitelyDelete = new LinkedList<>();
      Map<String, SyncObject> maybeDelete = new LinkedHashMap<>();

      while (syncObjectStream.hasNext())
      {
        SyncObject spokeObject;
        try
        {
          // A read error is skipped for a writeOnlyRelaxed spoke and rethrown for any other sync
          // direction.
          spokeObject = syncObjectStream.next();
        }
        catch (Exception e)
        {
          if (mainConfiguration.getSyncDirection(spokeNode) == SyncDirection.writeOnlyRelaxed)
          {
            // Read errors are skipped for writeOnlyRelaxed spokes
          }
          else
            throw e;
          continue;
        }
        String spokeNodeId = spokeObject.getNodeID();
        // A record without a node ID cannot be matched or written, so the sync stops.
        if (spokeNodeId == null)
        {
          throw new AbortException(
              "Received an empty nodeId from spoke node '" + spokeNode + "'." +
                  " This problem must be fixed.", false);
        }

        // Looks up the spoke's node ID among the hub-side states of the presync join.
        SyncState hubState = presyncJoin.getSyncStateForNodeId(spokeNodeId, true);
        // isMatchingRecord is true if we either match by nodeId or by alternate ID
        boolean isMatchingRecord;
        // No node-ID hit and no alternate IDs to try: the record is distinct from every hub
        // record.
        if (hubState == null && hubAlternateIdToNodeId == null)
        {
          isMatchingRecord = false;

          // Non-matching records must have distinct insert orders within this SyncJoin
          if (spokeObject.getInsertOrder() != -1 &&
              !extraInsertOrders.add(spokeObject.getInsertOrder()))
          {
            throw new AbortException(
                "Spoke node " + spokeNode + " is returning a duplicate insert order: " +
                    spokeObject.getInsertOrder(), false);
          }
        }
        // With UUIDs on both sides, a matching node ID is enough
        else if (isHubUUID && spokeNode.isUUID() && hubState != null)
        {
          isMatchingRecord = true;
        }
        // Otherwise compare the hub and spoke creationstamps, falling back to alternate IDs
        else
        {
          Long hubCreationstamp = presyncJoin.getHubCreationstamp(spokeNodeId);
          // In the presync join a hub state comes with a creation timestamp; a state without one
          // stops the sync.
          if (hubState != null && hubCreationstamp == null)
          {
            throw new IllegalStateException(
                "hubState is not null, but hubCreationstamp is null. hubState: " + hubState);
          }

          // The same node ID counts as the same record when the creation timestamps agree, or when
          // the hub has no creation time (-1).
          if (hubState != null && (hubCreationstamp == spokeObject.getCreationTimestamp() || hubCreationstamp == -1))
          {
            isMatchingRecord = true;
          }
          else
          {
            // Without an alternate-ID map, a node-ID hit whose creation time differs is a
            // different record that reuses the ID.
            if (hubAlternateIdToNodeId == null)
            {
              isMatchingRecord = false;
              log.info("hubCreationTimestamp " + hubCreationstamp + " does not match syncObjectCreationTimestamp " +
                  spokeObject.getCreationTimestamp() + " for nodeId " + spokeNodeId +
                  "; will treat as a distinct object (not copying to SyncJoin)");

              // Non-matching records must have distinct insert orders within this SyncJoin
              if (spokeObject.getInsertOrder() != -1 &&
                  !extraInsertOrders.add(spokeObject.getInsertOrder()))
              {
                throw new AbortException(
                    "Spoke node " + spokeNode + " is returning a duplicate insert order: " +
                        spokeObject.getInsertOrder(), false);
              }
            }
            else // we have an alternate ID map
            {
              // The spoke's alternate ID comes from the spoke node's own implementation when it
              // supports one, otherwise from the hub's implementation applied to the spoke data.
              Optional<String> spokeAlternateIdOptional;
              if (spokeNode instanceof NodeAlternateId &&
                  ((NodeAlternateId) spokeNode).supportsAlternateId())
              {
                spokeAlternateIdOptional = ((NodeAlternateId) spokeNode)
                    .alternateIdForObject(spokeObject.getData(), spokeNode);
              }
              else
              {
                spokeAlternateIdOptional = ((NodeAlternateId) hubNode)
                    .alternateIdForObject(spokeObject.getData(), spokeNode);
              }

              if (spokeAlternateIdOptional.isPresent())
              {
                // Maps the alternate ID back to the hub record's node ID collected during hashing.
                String hubNodeId = hubAlternateIdToNodeId.get(spokeAlternateIdOptional.get());

                if (hubNodeId == null)
                {
                  isMatchingRecord = false;
                  log.info("hubCreationTimestamp " + hubCreationstamp +
                      " does not match syncObjectCreationTimestamp " + spokeObject.getCreationTimestamp() +
                      " for nodeId " + spokeNodeId + " and no alternative ID in the hub matches the alternative spoke ID ('" +
                      spokeAlternateIdOptional.get() +
                      "'); will treat as a distinct object (not copying to SyncJoin)");
                }
                else
                {
                  // From here hubState is the hub record found by alternate ID, so its node ID may
                  // differ from the spoke's.
                  hubState = presyncJoin.getSyncStateForNodeId(hubNodeId, true);
                  if (hubState == null)
                  {
                    throw new IllegalStateException("Hub nodeId '" + hubNodeId +
                        "', looked up from alternate ID '" + spokeAlternateIdOptional.get() +
                        "', does not exist in the pre-sync join. This is a programming error, all hub " +
                        "node IDs should exist in the pre-sync join.");
                  }
                  isMatchingRecord = true;
                }
              }
              else
              {
                isMatchingRecord = false;
                log.info("hubCreationTimestamp " + hubCreationstamp +
                    " does not match syncObjectCreationTimestamp " + spokeObject.getCreationTimestamp() +
                    " for nodeId " + spokeNodeId + " and no alternative ID is available for the hub" +
                    "; will treat as a distinct object (not copying to SyncJoin)");
              }
            }
          }
        }

        if (isMatchingRecord)
        {
          long hubInsertOrder = spokeObject.getInsertOrder();

          // Modstamps are compared down to the second.
          boolean modstampsMatch =
              hubState.getModificationTimestamp() / 1000 == spokeObject.getModificationTimestamp(false) / 1000;


          // Node ID of the matched hub record; it is the key into the hub hashes.
          String hubNodeId = hubState.getNodeId();

          // A one-way sync from spoke to hub cannot start with spoke records that match hub records.
          if (initialSyncMode == InitialSyncMode.dataCollector)
          {
            throw new AbortException("For one-way syncs from spoke to hub, the spoke database cannot start off " +
                "with records that match existing records on the hub. The problem was first detected in the '" +
                spokeNode.getName() + "' table. Try emptying all records from the spoke database and then " +
                "sync again.", false);
          }

          // Integer division by 1000 compares whole seconds: 12:00:00.100 and 12:00:00.900 match,
          // 12:00:00.900 and 12:00:01.100 do not. When they differ and data was read, the spoke
          // data is hashed with the hub node's hash function and compared with the hub hash for
          // the same hub node ID; equal hashes count as a match.
          if (!modstampsMatch && includeData)
          {
            String hubHash = hubHashes.get(hubNodeId);
            String spokeHash = hubNode.hashForDataObject(spokeObject.getData(), /*isHub=*/
                false, hubNodeId, /*logHashString=*/false);
            if (hubHash != null && hubHash.equals(spokeHash))
            {
              modstampsMatch = true;
            }
            else if (!didLogHashString)
            {
              // Only the first mismatch is explained in detail: the hub record is fetched again
              // straight from the hub node and both hash strings are logged, then the flag stops
              // further logging.
              log.info("Logging first non-matching hash strings for hub nodeId: " + hubNodeId +
                  " in node " + hubNode + " with spoke modification timestamp " +
                  new Date(spokeObject.getModificationTimestamp(false)) + ". First log is hub hash, second log is spoke hash");
              LinkedHashMap<String, SyncObject> map = new LinkedHashMap<>(1);
              map.put(hubNodeId, null);
              hubNode.getSyncObjects(map, true, false);
              SyncObject hubObject = map.get(hubNodeId);
              hubNode.hashForDataObject(hubObject.getData(), /*isHub=*/true, hubNodeId, /*logHashString=*/true);
              hubNode.hashForDataObject(spokeObject.getData(), /*isHub=*/false, hubNodeId, /*logHashString=*/true);
              didLogHashString = true;
            }
          }

          String hubEtag;
          String spokeEtag;
          long spokeModcount;
          // When skipContentMatching is set, differing modstamps do not lead here, so the record
          // keeps its real etags as if unchanged.
          if (!modstampsMatch && !skipContentMatching)
          {
            // Placeholder etags mark the record as changed on both sides
            hubEtag = "hubInitialSync";
            spokeEtag = "spokeInitialSync";
            spokeModcount = -1;

            // The placeholder case goes with a spoke modcount of -1.
            matchingChangedCount++;
            log.config("Found matching primary key and creation timestamp for spoke nodeId " + spokeNodeId +
                " in " + spokeNode + "; will add to SyncJoin as an existing record on the hub and spoke" +
                " (modstamps and contents match: false; hub modstamp: " + new Date(hubState.getModificationTimestamp()) +
                "; spoke modstamp: " + new Date(spokeObject.getModificationTimestamp(false)) + ")");
          }
          else
          {
            // The hub etag is the precomputed content hash when there is one, otherwise the etag
            // stored in the hub state; the spoke keeps its own etag and modcount.
            String hubContentHash = hubHashes.get(hubNodeId);
            hubEtag = hubContentHash != null ?
                hubContentHash /* use the hash we pre-fetched from the hub */
                : hubState.getEtag() /* use the etag that we already have for the hub row */;
            spokeEtag = spokeObject.getEtag();
            spokeModcount = spokeObject.getModcount();
            matchingNoChangeCount++;

            // This is logged for every matching record, so only at FINE
            if (log.isLoggable(Level.FINE))
            {
              log.fine("Found matching primary key and creation timestamp for spoke nodeId " + spokeNodeId +
                  " in " + spokeNode + "; will add to SyncJoin as an existing record on the hub and spoke" +
                  " (modstamps or contents match: true)");
            }
          }


          // Writes the pair into the join as existing on hub and spoke, under the hub record's
          // sync ID, with the spoke's timestamps and a hub modcount of -1.
          syncJoin.setHubAndSpokeData(
              false, hubState.getSyncId(), hubNodeId, spokeNodeId,
              hubInsertOrder, spokeObject.getInsertOrder(), true, true,
              spokeObject.getModificationTimestamp(false), spokeObject.getCreationTimestamp(),
              hubEtag, spokeEtag, spokeModcount, /*hubModcount=*/-1L, resultFutures);
        }
        else
        {
          // A spoke record created before the threshold should have come from the hub copy, so
          // with no match it was deleted or filtered on the hub. A threshold of -1 makes this
          // false for every record.
          boolean createdOnTheHub = spokeObject.getCreationTimestamp() < creationThreshold;

          if (createdOnTheHub)
          {
            log.warning("Record id '" + spokeNodeId + "' on spoke node '" + spokeNode +
                "' was modified either by the user or on the server within 24 hours prior to the initial sync, " +
                "but this record was either deleted on the server or it was removed by a filter. This record will be " +
                "deleted from the spoke (if the record exists on the hub but was filtered) " +
                "or inserted to the hub (if it doesn't exist there at all). Modification timestamp: " +
                new Date(spokeObject.getModificationTimestamp()) + "; creation timestamp: " +
                new Date(spokeObject.getCreationTimestamp()) + "; creationThreshold: " +
                new Date(creationThreshold));
            maybeDelete.put(spokeNodeId, spokeObject);
          }
          else // !createdOnTheHub
          {
            // matchById uses thresholds of -1, so every spoke record without a hub match reaches
            // this branch and is queued for deletion from the spoke.
            if (syncJoin.getInitialSyncMode() == InitialSyncMode.matchById)
            {
              log.info("Found non-matching record id '" + spokeNodeId + "' on spoke node '" + spokeNode +
                  " which is not a duplicate of server file. This record will be deleted during initial sync.");
              definitelyDelete.add(new Pair<>(null, spokeObject));
            }
            else if (hubIsFiltered)
            {
              // With a filtered hub the record may exist there but be hidden, so it is rechecked
              // without the filter below.
              maybeDelete.put(spokeNodeId, spokeObject);
            }
            else
            {
              // Nothing is queued for this record; the regular pass sees it as new and inserts it
              // into the hub.
              log.info("Found a recently created, recently modified, non-matching record id '" + spokeNodeId +
                  "' on spoke node '" + spokeNode +
                  " which does not exist on the hub. This record will be inserted into the hub node (if the hub is writeable in this sync config).");
            }
          }
          nonMatchingCount++;
        }


        // Only matched records count toward progress, so a spoke with many unmatched records
        // reports less often.
        if (matchingNoChangeCount + matchingChangedCount >= nextReport)
        {
          int completedCount = (matchingNoChangeCount + matchingChangedCount);
          // The arguments are the count so far, the share of the estimate as a percentage (500 of
          // 50,000 shows 1%), the estimate and the node name.
          setCurrentStatus("status.settingUpInitialSync", new Object[]{completedCount,
                  NumberFormat.getPercentInstance()
                      .format((float) completedCount / countEstimate), countEstimate,
              spokeNode.getName()},
              true);
          nextReport += reportingIncrement;
        }
        // Spoke data is released after each record.
        spokeNode.free(spokeObject.getData());
      }

      if (!maybeDelete.isEmpty())
      {
        log.info("Found " + maybeDelete.size() + " records on the spoke which are created after the " +
            "creationThreshold, and which do not exist on the hub. Calling getSyncObjects without " +
            "filtering to check to see if these records exist on the hub, but are just hidden.");
        // The node IDs are requested from the hub with no filter and without needing a sync-join
        // entry; getSyncObjects fills in values for the records that exist.
        LinkedHashMap<String, SyncObject> nodeIdMap = new LinkedHashMap<>(maybeDelete.size());
        for (String spokeNodeId : maybeDelete.keySet())
        {
          nodeIdMap.put(spokeNodeId, null);
        }
        // Re-get them from the hub, getting back any that exist but were filtered out by the hub
        getSyncObjects(syncJoin.getHubNodeRef(), nodeIdMap, false, /*onlyIfExistsInSyncJoin=*/
            false, /*applyFilter=*/false, "Initial sync; check to see if record is excluded by filtering");
        for (Map.Entry<String, SyncObject> entry : nodeIdMap.entrySet())
        {
          SyncObject hubSyncObject = entry.getValue();

          if (hubSyncObject == null)
          {
            // Not on the hub even without filtering; leave it so it gets inserted to the hub
            log.info("Spoke record '" + entry.getKey() + "' was either deleted on the hub after the spoke " +
                "copy was made or created on the spoke; it's hard to tell which so it will be re-inserted " +
                "to the hub.");
            continue;
          }

          // A hub hit whose creation time differs, when the nodes do not both use UUIDs, is
          // treated as a different record and left out.
          String spokeNodeId = entry.getKey();
          // The record is only filtered out of the hub; delete it from the spoke if both sides use UUIDs
          // or the creationstamps match.
          if ((isHubUUID && spokeNode.isUUID()) ||
              (hubSyncObject.getCreationTimestamp() ==
                  maybeDelete.get(spokeNodeId).getCreationTimestamp()))
          {
            log.info("Spoke record '" + spokeNodeId + "' exists on spoke node " + spokeNode.getName() +
                " as well as the hub during initial sync, but it is filtered out from the hub. It will be " +
                "deleted from the spoke.");
            definitelyDelete.add(new Pair<>(hubSyncObject, maybeDelete.get(spokeNodeId)));
          }
        }
      }


      // Each pair holds the hub object (or null) and the spoke object to be removed from the spoke.
      for (Pair<SyncObject, SyncObject> objects : definitelyDelete)
      {
        // Each delete gets its own negative temporary sync ID, shared by its source and target
        // states.
        int temporarySyncIdsAndDecrement = temporarySyncIds.getAndDecrement();
        SyncObject spokeObject = objects.b;
        // A writeable spoke gets a delete operation queued in initialSyncOperations, which doSync
        // writes before the first pass.
        if (spokeNodeRef.getSyncDirection().isWriteable())
        {
          // Queue a delete of the spoke record, sourced from a random hub node ID that does not exist
          String nonexistentNode = UUID.randomUUID().toString();
          // Both placeholder states use the etag DeleteMe, a zero count and the current pass start
          // time.
          SyncState sourceState =
              new SyncState(
                  nonexistentNode, temporarySyncIdsAndDecrement, "DeleteMe", 0L, syncStartTimestamp,
                  true, true);
          SyncState targetState =
              new SyncState(
                  spokeObject.getNodeID(), temporarySyncIdsAndDecrement, "DeleteMe", 0L,
                  syncStartTimestamp,
                  true, true);
          DeleteOperation deleteOp =
              new DeleteOperation(
                  new SyncDeleteEvent(
                      syncJoin.getHubNodeRef(), sourceState, syncStartTimestamp,
                      null), spokeNodeRef, targetState, syncStartTimestamp, true, mainConfiguration);

          initialSyncOperations.addValue(spokeNodeRef, deleteOp);
        }
        else
        {
          // The read-only spoke cannot be changed, so add a sync join entry so the record is ignored later
          log.warning(
              "Record " + spokeObject.getNodeID() + " will not be deleted on the spoke, because the spoke is " +
                  "read-only. Adding an entry to the sync join in order to ignore it on future syncs.");
          // The hub etag is set to the spoke's own etag, so both sides of the entry carry the same
          // etag.
          String hubEtag = spokeObject.getEtag();

          SyncObject hubObject = objects.a;
          if (hubObject == null)
          {
            // No hub record exists, so the spoke node ID is used as the hub node ID as well
            syncJoin.setHubAndSpokeData(false, temporarySyncIdsAndDecrement,
                spokeObject.getNodeID(), spokeObject.getNodeID(), -1L, spokeObject.getInsertOrder(),
                true, true, spokeObject.getModificationTimestamp(false),
                spokeObject.getCreationTimestamp(), hubEtag, spokeObject.getEtag(),
                spokeObject.getModcount(), /*hubModcount=*/-1L, resultFutures);
          }
          else
          {
            // With a hub record, its node ID, insert order and modcount are stored for the hub
            // side.
            syncJoin.setHubAndSpokeData(false, temporarySyncIdsAndDecrement,
                hubObject.getNodeID(), spokeObject.getNodeID(), hubObject.getInsertOrder(),
                spokeObject.getInsertOrder(), true, true, spokeObject.getModificationTimestamp(false),
                spokeObject.getCreationTimestamp(), hubEtag, spokeObject.getEtag(),
                spokeObject.getModcount(), hubObject.getModcount(), resultFutures);
          }
        }
      }


      log.info("adjustSyncJoinForRecentChanges updated/inserted in the syncJoin for " + hubNode.
          getName() + ": " +
          matchingNoChangeCount + " rows exactly match; " +
          matchingChangedCount + " rows with same nodeId and creationstamp but different modstamps; " +
          nonMatchingCount + " spoke rows that do not have a matching record on the hub.");

      String spokeRecordCount;
      try
      {
        // Nodes that cannot count all their records report <Unknown> in the log.
        spokeRecordCount = String.valueOf(syncObjectStream.getAllObjectCount());
      }
      catch (UnsupportedOperationException e)
      {
        // The node does not support a total count
        spokeRecordCount = "<Unknown>";
      }
      logAndMarkTime(Level.INFO, "Fetch nodeIds and syncIds for SyncJoin " + syncJoin + "; spoke record count is " +
          spokeRecordCount);
    }

    // Waited on after leaving the synchronized block.
    waitForSyncJoinOperations(resultFutures);

    syncTimer.markTime("Finished adjustSyncForRecentChanges");
  }


    /**
     * Outcome of processEachChange for one record: the kind of result, the nanoseconds spent
     * looking up its sync state, and whether an insert flush ran.
     */
    static class RecordProcessMeta {
        /**
         * true if the SyncJoin database was flushed
         */
        boolean didFlush = false;
        RecordProcessType type;
        long getSyncStateTimeNanos;
    }


    public boolean isSyncFinished() {
        return syncFinished;
    }


    /**
     * One pass of the sync for a configuration, either the main one or the presync one. It
     * collects SyncEvents into changes, turns them into operations in operationsByNode, writes
     * them, and tracks joins that must be read again. As an inner class it shares the engine's
     * executors, progress counters and sync start time.
     */
    public class SyncRun {
        private final List<NodeGroup> nodeGroupsInSyncOrder;
        private final List<NodeGroup> nodeGroupsInReverseSyncOrder;
        final NodeConfiguration whichNodes;
        /**
         * Collects SyncEvents by kind (insert, update/delete, conflict) for all groups of this
         * pass; conflicts found in any group accumulate here until they are resolved at the end.
         */
        private final Changes changes;
        /**
         * Joins whose last sync timestamp must not advance, so their records are read again next
         * sync; filled when writes fail or ask for a retry.
         */
        final Set<HsqlSyncJoin> readAgainJoins = new HashSet<>(syncJoinStore.getAllActiveJoins().size());
        /**
         * Operations to redo after all groups, raised when a written record refers to a join it
         * depends on that could not be resolved yet.
         */
        final List<Operation> secondPassOperations = new LinkedList<>();
        final Set<String> initialSyncNodeNames = new HashSet<>();
        final boolean singleThreadedReads = true;
        /**
         * Copied from lowMem when the run is created, so a later setLowMem does not change this
         * pass.
         */
        final boolean singleThreadedDeletionScanning = lowMem;
        /**
         * Operations by target node for the whole pass. writeOperations removes each one it
         * executes, so the deletes still here after the group loop are written together at the
         * end.
         */
        final MultiMap<NodeReference, Operation> operationsByNode = new MultiMap<>();
        /**
         * Set once a write changed a hub record; with more than one database it asks for another
         * pass.
         */
        boolean didWriteToHub = false;
        boolean isAdditionalSyncNeeded = false;
        /**
         * Events still waiting to finish. Its size becomes the group's final progress maximum, and
         * finishedPendingEvent removes entries.
         */
        private final ConcurrentMap<SyncEvent, Object> pendingEvents = new ConcurrentHashMap<>();
        /**
         * Set by doHubPresyncIfNeeded for the hub-only presync. It turns on the timestamp warnings
         * and the record count check, and turns off the slow-write resync check.
         */
        public boolean presync = false;
        private boolean headersOnly = false;

        private SyncRun(NodeConfiguration nodeConfig) {
            whichNodes = nodeConfig;
            nodeGroupsInSyncOrder = whichNodes.getNodeGroupsInSyncOrder();
            ArrayList<NodeGroup> _nodeGroupsInReverseSyncOrder = new ArrayList<>(nodeGroupsInSyncOrder);
            Collections.reverse(_nodeGroupsInReverseSyncOrder);
            nodeGroupsInReverseSyncOrder = _nodeGroupsInReverseSyncOrder;
            changes = new Changes(whichNodes);
        }

        public void doSync() throws DatabaseException, AbortException {
            syncStartTimestamp = System.currentTimeMillis();
            syncTimer.markTime("Getting syncJoinLocks");
            // Obtain locks for syncing the pairs of joins in the group
            Map<String, SyncLockInfo> lockedJoins = new HashMap<>();
            // Keep track of the Database that corresponds to each lock
            Map<SyncLockInfo, Database> lockInfoToDatabase = new IdentityHashMap<>(nodeGroupsInSyncOrder.size() * 2);
            synchronized (syncJoinLocks) {
                for (NodeGroup eachGroup : nodeGroupsInSyncOrder) {
                    for (Node spokeNode : eachGroup.getSpokeNodes()) {
                        Node hubNode = eachGroup.getHubNode();

                        // syncJoinLocks is structured to prevent two syncs between the same two databases
                        String lookupKey = HsqlJoinStore.identifierFor(hubNode) + "~" + HsqlJoinStore.identifierFor(spokeNode);
                        lookupKey += "~" + whichNodes.getHubDatabase().getSyncStoreIdentifier();

                        SyncLockInfo lockInfo = syncJoinLocks.get(lookupKey);
                        if (lockInfo == null) {
                            lockInfo = new SyncLockInfo(new ReentrantReadWriteLock().writeLock());
                            syncJoinLocks.put(lookupKey, lockInfo);
                        }
                        lockInfoToDatabase.put(lockInfo, spokeNode.getDatabase());
                        lockedJoins.put(lookupKey, lockInfo);
                    }
                }
            }
            try {
                // Take every lock, so that no other sync runs between the same databases at the same time
                syncTimer.markTime("Checking exclusive access to syncJoinLocks");
                try {
                    for (Map.Entry<String, SyncLockInfo> entry : lockedJoins.entrySet()) {
                        SyncLockInfo syncLockInfo = entry.getValue();
                        if (syncLockInfo.lockObject.tryLock()) {
                            syncLockInfo.syncDescription = lockInfoToDatabase.get(syncLockInfo).getDescription() + ". Sync started at " + new SimpleDateFormat("MMM d yyyy, h:mm:ss a z").format(new Date());
                        } else {
                            log.warning("syncJoinLocks: " + lockedJoins.keySet());
                            throw new DatabasesInUseException("Another sync is currently running between the same set of databases. " +
                                    "This usually either means that 1) a sync was running, and then retried from the same device, which is " +
                                    "not a serious problem (just try again in a few minutes, or stop and start MirrorSync), " +
                                    "or 2) multiple devices share the same databaseId, which is a serious problem. " +
                                    "Running sync: " + syncLockInfo.syncDescription);
                        }
                    }
                } finally {
                    lockInfoToDatabase = null;
                }

                // Reserved memory that is released as soon as an OutOfMemoryError occurs
                emergencyBuffer = new byte[5 * 1024 * 1024];

                try {
                    // Set the progress bar to 0
                    synchronized (prog_Lock) {
                        showProgress = true;
                        prog_finishedForGroup.set(0);
                        prog_maxForGroupEstimate.set(0);
                        prog_maxForGroup = null;
                        prog_WriteStartTimestamp = System.currentTimeMillis();
                        prog_finishedPreviousGroups = 0;
                    }

                    // This will collect all the joins that are synchronized in the group
                    Collection<HsqlSyncJoin> allSyncedJoins = new LinkedList<>();
                    try {
                        Map<NodeGroup, Long> fetchTimesForNodeGroups = new HashMap<>(nodeGroupsInSyncOrder.size());
                        Map<Database, Map<Node, Long>> fetchTimesForDatabaseNodes = new HashMap<>(2);
                        logAndMarkTime(Level.INFO, "== Calculating fetch times for " + nodeGroupsInSyncOrder.size() + " NodeGroups ==");
                        for (NodeGroup eachGroup : nodeGroupsInSyncOrder) {
                            List<HsqlSyncJoin> joinsForGroup = whichNodes.getJoinsForGroup(eachGroup);
                            if (joinsForGroup.size() != 1) {
                                log.info("joinsForGroup size is " + joinsForGroup.size() + " for " + eachGroup);
                            }

                            Database hubDatabase = null;
                            for (HsqlSyncJoin eachJoin : joinsForGroup) {
                                if (hubDatabase == null) {
                                    hubDatabase = eachJoin.getHubNodeRef().getNode().getDatabase();
                                }
                                if (eachJoin.isInitialSync()) {
                                    // Passed to the conflict resolver
                                    initialSyncNodeNames.add(eachJoin.getHubNodeRef().getNode().getName());
                                }
                            }
                            if (hubDatabase == null) {
                                throw new IllegalStateException("hubDatabase is null");
                            }

                            // Calc the minimum sync timestamp of any join in the group, since all nodes in the group
                            // must be synced from the same timestamp in order to detect potential conflicting changes.
                            long fetchTimestampTemp = Long.MAX_VALUE;
                            for (HsqlSyncJoin eachJoin : joinsForGroup) {
                                HsqlSyncJoin.LastSyncInfo lastSyncInfo = eachJoin.getLastSyncTimestamp();

                                log.log(eachJoin.getSpokeNodeRef().getNode() instanceof FakeNode ? Level.CONFIG : Level.FINE,
                                        "Last sync timestamp for " + eachJoin + ": " + new Date(lastSyncInfo.lastTimestamp));

                                Database[] databases = new Database[2];
                                databases[0] = eachJoin.getHubNodeRef().getNode().getDatabase();
                                databases[1] = eachJoin.getSpokeNodeRef().getNode().getDatabase();

                                long spokeDbDownloadDate = databases[1].getDbDownloadDate();

                                for (int n = 0; n < databases.length; n++) {
                                    Database database = databases[n];
                                    Long dbLastSyncCompletion = database.getLastSyncCompletion();
                                    boolean hub = n == 0;
                                    // In recovery mode, fetch from the database's last completed sync, or from the spoke's dbDownloadDate if that is later
                                    if (whichNodes.isRecoveryNeeded(database) && dbLastSyncCompletion != null && dbLastSyncCompletion < lastSyncInfo.lastTimestamp) {
                                        String msg = (hub ? "Hub" : "Spoke") + " database " + database.getDescription() + " is in recovery mode; ";
                                        if (spokeDbDownloadDate > dbLastSyncCompletion) {
                                            // spoke database was downloaded after the last completed sync
                                            msg += "will use the dbDownloadDate of " + spokeDbDownloadDate + " instead of the sync join timestamp of " + new Date(lastSyncInfo.lastTimestamp);
                                            lastSyncInfo.lastTimestamp = spokeDbDownloadDate;
                                        } else {
                                            // last sync completion timestamp was newer than the dbDownloadDate - pick the last sync completion time.
                                            msg += "will use its last successful sync timestamp of " + new Date(dbLastSyncCompletion) + " instead of the sync join timestamp of " + new Date(lastSyncInfo.lastTimestamp);
                                            lastSyncInfo.lastTimestamp = dbLastSyncCompletion;
                                        }
                                        log.info(msg);
                                    }
                                }

                                fetchTimestampTemp = Math.min(fetchTimestampTemp, lastSyncInfo.lastTimestamp);
                            }
                            long fetchTimeForNodesInGroup = fetchTimestampTemp;
                            fetchTimesForNodeGroups.put(eachGroup, fetchTimeForNodesInGroup);

                            // Group the fetch times together by database

                            for (HsqlSyncJoin join : joinsForGroup) {
                                if (join.getHubNodeRef().getNode().equals(join.getSpokeNodeRef().getNode())) {
                                    log.warning("The hub and spoke point to the same underlying node! : " + join.getHubNodeRef().getNode() + " / " + join.getSpokeNodeRef().getNode());
                                } else if (join.getSpokeNodeRef().getNode() instanceof FakeNode) {
                                    // it's normal for a FakeNode to share the hub's database
                                    log.info("Spoke %s is a FakeNode, it is normal to share the same database as the hub.".formatted(join.getSpokeNodeRef().getNode().getName()));
                                } else if (join.getHubNodeRef().getNode().getDatabase().equals(join.getSpokeNodeRef().getNode().getDatabase())) {
                                    log.warning("The hub and spoke both point to the same database: " + join.getHubNodeRef().getNode().getDatabase());
                                }

                                // Each fetch time includes the database time offset minus the node's fetch overlap time, except when it is -1
                                Database hubDb = join.getHubNodeRef().getNode().getDatabase();
                                Map<Node, Long> nodeToTimestamp = fetchTimesForDatabaseNodes.computeIfAbsent(hubDb, db -> new HashMap<>(nodeGroupsInSyncOrder.size()));
                                long hubFetchTime = fetchTimeForNodesInGroup + (fetchTimeForNodesInGroup == -1 ? 0 : (hubDb.getTimeOffset() - join.getHubNodeRef().getNode().getFetchOverlapTime()));
                                nodeToTimestamp.put(join.getHubNodeRef().getNode(), hubFetchTime);

                                Database spokeDb = join.getSpokeNodeRef().getNode().getDatabase();
                                Map<Node, Long> nodeToTimestamp1 = fetchTimesForDatabaseNodes.computeIfAbsent(spokeDb, db -> new HashMap<>(nodeGroupsInSyncOrder.size()));
                                long spokeFetchTime = fetchTimeForNodesInGroup + (fetchTimeForNodesInGroup == -1 ? 0 : (spokeDb.getTimeOffset() - join.getSpokeNodeRef().getNode().getFetchOverlapTime()));
                                nodeToTimestamp1.put(join.getSpokeNodeRef().getNode(), spokeFetchTime);
                            }
                        }

                        if (fetchTimesForDatabaseNodes.size() > 1) {
                            Iterator<Map<Node, Long>> it = fetchTimesForDatabaseNodes.values().iterator();
                            if (it.next().size() != it.next().size()) {
                                log.warning("fetchTimesForDatabaseNodes have different numbers of nodes!\n" + fetchTimesForDatabaseNodes);
                            }
                        }

                        try (DebugTimer dt = new DebugTimer("nodeFetchTimes will be updated for " + fetchTimesForDatabaseNodes.size() + " databases")) {
                            for (Map.Entry<Database, Map<Node, Long>> entry : fetchTimesForDatabaseNodes.entrySet()) {
                                Database db = entry.getKey();
                                String msg = "Setting nodeFetchTimes for database " + db;
                                dt.markTime(msg);
                                log.info(msg);
                                db.setNodeFetchTimes(entry.getValue());
                            }
                        }

                        // Save SyncStates for changes detected in each group
                        for (NodeGroup eachGroup : nodeGroupsInSyncOrder) {
                            logAndMarkTime(Level.INFO, "== Starting readChanges for NodeGroup " + eachGroup + " ==");
                            tickleDatabaseConnections();
                            // Identify all NodeReference instances for all joined tables
                            List<HsqlSyncJoin> joinsForGroup = whichNodes.getJoinsForGroup(eachGroup);
                            allSyncedJoins.addAll(joinsForGroup);

                            // Find changes on each node
                            {
                                logAndMarkTime(Level.FINER, "Read changes for nodes " + joinsForGroup);

                                Map<NodeReference, Collection<String>> allTrackedDeletions = new ConcurrentHashMap<>(joinsForGroup.size());
                                // We'll use this to determine when records are no longer waiting to be read. When it is empty again, then we know the queuing is finished
                                final Vector<NodeReference> waitingNodes = new Vector<>(joinsForGroup.size() * 2);
                                for (HsqlSyncJoin syncJoin : joinsForGroup) {
                                    for (NodeReference nodeReference : syncJoin.getNodes()) {
                                        SyncDirection syncDirection = whichNodes.getSyncDirection(nodeReference.getNode());
                                        if (syncDirection.isReadable()) {
                                            waitingNodes.add(nodeReference);
                                        } else {
                                            log.config("Skipping read changes for " + nodeReference + " because of its sync direction: " + syncDirection);
                                        }
                                    }
                                }
                                List<Callable<Void>> readChangesTasks = new ArrayList<>(joinsForGroup.size());
                                memoryCheck("Before readChanges for " + eachGroup, Level.INFO);
                                for (HsqlSyncJoin eachJoin : joinsForGroup) {
                                    ArrayList<NodeReference> nodesToRead = new ArrayList<>(eachJoin.getNodes());

                                    for (NodeReference nodeReference : nodesToRead) {
                                        connectedJoins.add(nodeReference.getSyncJoin());
                                        SyncDirection syncDirection = whichNodes.getSyncDirection(nodeReference.getNode());
                                        if (syncDirection == SyncDirection.writeOnlyRelaxed || syncDirection == SyncDirection.noSync) {
                                            continue;
                                        }

                                        final NodeReference outerNodeReference = nodeReference;

                                        HsqlSyncJoin.LastSyncInfo lastSyncInfo = outerNodeReference.getSyncJoin().getLastSyncTimestamp();
                                        String lastSyncToken = nodeReference.isHub() ? lastSyncInfo.lastHubToken : lastSyncInfo.lastSpokeToken;

                                        // Each task reads changes (creates SyncEvents and writes identifying data into the SyncJoin) for one node
                                        readChangesTasks.add(new Callable<Void>() {
                                            @Override
                                            public String toString() {
                                                return "ReadChanges task on thread " + Thread.currentThread();
                                            }

                                            @Override
                                            public Void call() throws DatabaseException, AbortException {
                                                SyncRun.this.readChanges(outerNodeReference, allTrackedDeletions, fetchTimesForNodeGroups.get(eachGroup), lastSyncToken, waitingNodes);
                                                return null;
                                            }
                                        });
                                    }
                                }

                                try {
                                    for (Callable<Void> callable : readChangesTasks) {
                                        callable.call();
                                    }
                                    Collection<Future<?>> futures = flushInserts(eachGroup);
                                    waitForSyncJoinOperations(futures);

                                    syncTimer.markTime("Finished read operations for " + eachGroup.getHubTableName());
                                } catch (AbortException | DatabaseException | RuntimeException | Error e) {
                                    throw e;
                                } catch (Throwable e) {
                                    throw new RuntimeException("Unexpected error while reading changes from database: " + e, e);
                                }

                                // Detect deletions on each node and queue them as SyncDeleteEvents
                                List<Callable<Void>> scanDeletionTasks = new LinkedList<>();
                                for (HsqlSyncJoin spokeJoin : joinsForGroup) {
                                    scanDeletionTasks.add(new Callable<Void>() {
                                        @Override
                                        public String toString() {
                                            return "DeleteScanning task on " + Thread.currentThread();
                                        }

                                        @Override
                                        public Void call() throws AbortException, DatabaseException, InvalidDataException {
                                            for (NodeReference nodeRef : spokeJoin.getNodes()) {
                                                boolean pullFromHub = nodeRef.isHub();
                                                // During an initial matchById or mergeRecords sync, look up sync states from the spoke side
                                                if (pullFromHub && spokeJoin.isInitialSync() && (spokeJoin.getInitialSyncMode() == InitialSyncMode.matchById
                                                || spokeJoin.getInitialSyncMode() == InitialSyncMode.mergeRecords)) {
                                                    pullFromHub = false;
                                                    log.info("Switching pullFromHub from true to false; spokeJoin.getInitialSyncMode() is " + spokeJoin.getInitialSyncMode());
                                                }
                                                syncTimer.markTime("Delete detection for NodeReference " + nodeRef);

                                                if (nodeRef.getNode() instanceof DeleteTrackingNode) {

                                                    Collection<String> deletedNodeIds = allTrackedDeletions.get(nodeRef);
                                                    if (deletedNodeIds == null) {
                                                        deletedNodeIds = new ArrayList<>();
                                                    }

                                                    syncTimer.markTime("Queueing SyncDeleteEvents for " + deletedNodeIds.size() + " deletions");
                                                    for (String deletedNodeId : deletedNodeIds) {

                                                        SyncState state = spokeJoin.getSyncStateForNodeId(deletedNodeId, pullFromHub);
                                                        if (state == null) {
                                                            continue;
                                                        }
                                                        SyncDeleteEvent syncDeleteEvent = new SyncDeleteEvent(nodeRef, state, syncStartTimestamp, SyncRun.this);
                                                        changes.addSyncEvent(syncDeleteEvent);
                                                        prog_maxForGroupEstimate.incrementAndGet();

                                                    }

                                                }

                                                if (nodeRef.getNode() instanceof DeleteScanningNode) {

                                                    DeletionInfo deletions = deriveDeletions(nodeRef, changes);

                                                    boolean spokeInitialSync = spokeJoin.isInitialSync() && !nodeRef.isHub() && (spokeJoin.getInitialSyncMode() == InitialSyncMode.spokeIsDuplicate || spokeJoin.getInitialSyncMode() == InitialSyncMode.matchById || spokeJoin.getInitialSyncMode() == InitialSyncMode.mergeRecords);
                                                    if (!deletions.deletedSyncIds.isEmpty() && !whichNodes.isDeletionIgnore(nodeRef.getNode())) {
                                                        List<Long> syncIds = deletions.deletedSyncIds;
                                                        syncTimer.markTime("Queueing SyncDeleteEvents for " + syncIds.size() + " deletions");

                                                        StringBuilder sb = new StringBuilder();
                                                        sb.append("Deleted nodeIds: ");
                                                        final int logLimit = 100;
                                                        int n = 0;
                                                        String delim = "";
                                                        LinkedHashMap<String, SyncObject> nodeIdsToCheck = deletions.didScanSubset ? new LinkedHashMap<>(deletions.deletedSyncIds.size()) : null;
                                                        List<SyncState> deletedStates = new ArrayList<>(deletions.deletedSyncIds.size());
                                                        for (Long eachSyncId : syncIds) {
                                                            SyncState state = spokeJoin.getSyncStateForSyncId(eachSyncId, pullFromHub, HsqlSyncJoin.SyncStateFilter.IncludeAll);
                                                            if (state != null) {
                                                                deletedStates.add(state);
                                                                if (nodeIdsToCheck != null) {
                                                                    // double-check below that the record is really gone
                                                                    nodeIdsToCheck.put(state.getNodeId(), null);
                                                                }
                                                            } else {
                                                                throw new IllegalStateException("syncId " + eachSyncId + " was detected as deleted in " + nodeRef + ", but the sync state for it is null.");
                                                            }
                                                        }

                                                        if (nodeIdsToCheck != null) {
                                                            getSyncObjects(nodeRef, nodeIdsToCheck, false, false, true, "Double-checking deletion results to ensure that records do not exist");
                                                            for (Map.Entry<String, SyncObject> entry : nodeIdsToCheck.entrySet()) {
                                                                if (entry.getValue() != null) {
                                                                    // something went wrong with the fast scanning
                                                                    log.log(Level.WARNING, "NodeId " + entry.getKey() + " was indicated as being deleted by fast scanning, but it is actually still present on the node (" + nodeRef + ")! This can be caused if the insert order for records changes, so that records that were relatively newer than other records are now older than them. Switching to slow deletion scanning." + " SyncObject: " + entry.getValue(), false);
                                                                    // turn off insert order tracking for this side of the join and scan again
                                                                    if (nodeRef.isHub()) {
                                                                        spokeJoin.setHubInsertOrderTracked(false);
                                                                    } else {
                                                                        spokeJoin.setSpokeInsertOrderTracked(false);
                                                                    }
                                                                    call();
                                                                }
                                                            }
                                                        }

                                                        for (SyncState deletedState : deletedStates) {
                                                            SyncDeleteEvent syncDeleteEvent = new SyncDeleteEvent(nodeRef, deletedState, syncStartTimestamp, SyncRun.this);

                                                            boolean undo = false;
                                                            if (spokeInitialSync) {
                                                                undo = true;
                                                                log.info("Deletions found during the spoke initial sync. Because we cannot accurately detect deletions without a sync join, these will be undone and inserted back to the spoke.");
                                                            } else if (whichNodes.isRecoveryNeeded(nodeRef.getNode().getDatabase())) {
                                                                boolean isNodeWriteable = whichNodes.getSyncDirection(nodeRef.getNode()).isWriteable();
                                                                if (isNodeWriteable) {
                                                                    undo = true;
                                                                    log.warning("Deletion of nodeId " + deletedState.getNodeId() + " / syncId " + deletedState.getSyncId() + " found in " + nodeRef.getNode() + " during a recovery mode sync. Recovery mode means that the last sync did not finish cleanly, so we cannot count on this deletion info being correct. These will be undone and inserted back to where they originated.");
                                                                } else {
                                                                    log.warning("Deletions of nodeId " + deletedState.getNodeId() + " / syncId " + deletedState.getSyncId() + " found in " + nodeRef.getNode() + " during a recovery mode sync. We cannot count on this deletion info being correct, but it's a one-way sync and this node is not writeable, so we will treat these deletions normally.");
                                                                }
                                                            }

                                                            if (undo) {
                                                                syncDeleteEvent.setUndo(true);
                                                            }
                                                            changes.addSyncEvent(syncDeleteEvent);
                                                            prog_maxForGroupEstimate.incrementAndGet();
                                                            if (n < logLimit) {
                                                                sb.append(delim).append(deletedState.getNodeId());
                                                                delim = ", ";
                                                            } else {
                                                                if (n == logLimit) {
                                                                    sb.append(delim).append("<truncated...>");
                                                                }
                                                            }
                                                            n++;
                                                        }
                                                        log.info(sb.toString());
                                                        memoryCheck("After queueing deletions", Level.INFO);

                                                    }

                                                    if (!deletions.extraNodeIds.isEmpty()) {
                                                        // Add records to the other node
                                                        int _insertFlushSize;
                                                        try {
                                                            _insertFlushSize = nodeRef.getOtherNodeReference().getNode().getMaxBatchInsertSize();
                                                        } catch (UnsupportedOperationException e) {
                                                            _insertFlushSize = Integer.MAX_VALUE;
                                                        }
                                                        final int otherInsertFlushSize = _insertFlushSize;

                                                        syncTimer.markTime("Handling " + deletions.extraNodeIds.size() + " extra nodeIds discovered during deletion scanning.");
                                                        // These nodeIds exist in the table but not in the SyncJoin
                                                        LinkedHashMap<String, SyncObject> recordsToFetch = new LinkedHashMap<>(deletions.extraNodeIds.size());
                                                        boolean includeData = !(nodeRef.getOtherNodeReference().getNode() instanceof FakeNode);
                                                        deletions.extraNodeIds.forEach(nodeId -> recordsToFetch.put(nodeId, null));
                                                        {
                                                            log.info("Found " + recordsToFetch.size() + " records in " + nodeRef + " that do not exist in SyncJoin. Fetching them using getSyncObjects(). IDs: " + recordsToFetch.keySet());
                                                            boolean applyFilter = AppSettings.getSharedInstance().getBoolean("filterExtraRecordsById");
                                                            getSyncObjects(nodeRef, recordsToFetch, includeData, false, applyFilter, "Extra records found during deletion scanning; fetching");

                                                        }

                                                        if (nodeRef.isHub()) {
                                                            // Process extra records as if they were in the delta
                                                            log.info("Processing " + recordsToFetch.size() + " extra records discovered in hub node " + nodeRef.getNode().getName());
                                                            for (SyncObject syncObject : recordsToFetch.values()) {
                                                                if (syncObject != null) {
                                                                    RecordProcessMeta processResult = processEachChange(nodeRef, syncObject, null, otherInsertFlushSize, false);
                                                                    log.config("Extra record processing result for record " + syncObject.getNodeID() + ": " + processResult.type);
                                                                } else {
                                                                    log.warning("Extra record processing result: Skipping one record in recordsToFetch because it is null");
                                                                }
                                                            }

                                                        } else {
                                                            if (spokeInitialSync) {
                                                                log.info(deletions.extraNodeIds.size() + " extra node IDs were detected during a spoke sync. This is normal if records were deleted on the hub between the time the db was copied from the hub and then initially synced on the spoke, or when doing an initial sync with filtered record access.");
                                                            } else {
                                                                log.warning(deletions.extraNodeIds.size() + " extra node IDs were detected during a spoke sync, NOT during an initial sync. This probably means that filtering is being done on the spoke, which is almost always a bad idea.");
                                                            }

                                                            int spokeInsertFlushSize;
                                                            try {
                                                                spokeInsertFlushSize = nodeRef.getNode().getMaxBatchInsertSize();
                                                            } catch (UnsupportedOperationException e) {
                                                                spokeInsertFlushSize = Integer.MAX_VALUE;
                                                            }
                                                            HsqlSyncJoin syncJoin = nodeRef.getSyncJoin();
                                                            Date dbDownloadThresholdDate = new Date(syncJoin.getDbDownloadDate() + getDbDownloadThresholdOffset(syncJoin.getHubNodeRef().getNode().getDatabase()));
                                                            {
                                                                // UUID records that might also exist on the hub; they are checked below
                                                                Map<String, SyncObject> maybeKeep = new HashMap<>();
                                                                for (Map.Entry<String, SyncObject> entry : recordsToFetch.entrySet()) {
                                                                    SyncObject syncObject = entry.getValue();
                                                                    if (syncObject != null) {
                                                                        boolean isDuplicateFromHub = syncJoin.getInitialSyncMode() == InitialSyncMode.spokeIsDuplicate;
                                                                        boolean isSimilarToHub = syncJoin.getInitialSyncMode() == InitialSyncMode.matchById;

                                                                        boolean createdBeforeInitialSync = syncObject.getCreationTimestamp() <= dbDownloadThresholdDate.getTime();
                                                                        if (syncJoin.isInitialSync() && (isSimilarToHub || (isDuplicateFromHub && createdBeforeInitialSync))) {
                                                                            // Delete the SyncObject from the spoke
                                                                            String nodeId = syncObject.getNodeID();
                                                                            String reason = isSimilarToHub ? " because it's a separate mobile file" : "because its modification timestamp " + new Date(syncObject.getModificationTimestamp()) + " is prior to dbDownloadDate threshold " + dbDownloadThresholdDate + ", and therefore was probably deleted from the hub prior to initial sync ";
                                                                            log.info("nodeId " + nodeId + " existed on the spoke but not the hub during initial sync; it will be deleted from the spoke ( " + reason + " )");
                                                                            int temporarySyncIdsAndDecrement = temporarySyncIds.getAndDecrement();
                                                                            String deleteMarker = "deletedDuringInitialSync";
                                                                            SyncState targetState = new SyncState(nodeId, temporarySyncIdsAndDecrement, deleteMarker, 0L, syncStartTimestamp, true, true);
                                                                            SyncDeleteEvent deleteEvent = new SyncDeleteEvent(nodeRef, targetState, syncStartTimestamp, SyncRun.this);
                                                                            operationsByNode.addValue(nodeRef, new DeleteOperation(deleteEvent, nodeRef, targetState, syncStartTimestamp, true, whichNodes));
                                                                        } else {
                                                                            if (nodeRef.getNode().isUUID()) {
                                                                                // The record may exist on the hub as well; it is looked up there below
                                                                                maybeKeep.put(syncObject.getNodeID(), syncObject);
                                                                            } else {
                                                                                processEachChange(nodeRef, syncObject, null, spokeInsertFlushSize, false);
                                                                            }
                                                                        }
                                                                    } else {
                                                                        log.warning("Received an extra nodeId '" + entry.getKey() + "' during deletion scanning of " + nodeRef.getNode() + ", but received a null value when trying to fetch the actual object");
                                                                    }
                                                                }

                                                                if (!maybeKeep.isEmpty()) {
                                                                    Collection<Future<?>> resultFutures = new ArrayList<>(maybeKeep.size());
                                                                    List<SyncObject> spokeObjectsToInsertToHub = new ArrayList<>();
                                                                    NodeReference hubNodeRef = syncJoin.getHubNodeRef();
                                                                    {
                                                                        LinkedHashMap<String, SyncObject> hubObjects = new LinkedHashMap<>(maybeKeep.size());
                                                                        for (String nodeId : maybeKeep.keySet()) {
                                                                            hubObjects.put(nodeId, null);
                                                                        }

                                                                        getSyncObjects(hubNodeRef, hubObjects, false, false, false, "Extra records found on spoke during deletion scanning. Checking to see if they also exist on the hub.");

                                                                        // Records from the spoke that do not exist on the hub are queued up for insertion
                                                                        for (Map.Entry<String, SyncObject> entry : hubObjects.entrySet()) {
                                                                            String nodeId = entry.getKey();
                                                                            SyncObject hubObject = entry.getValue();
                                                                            SyncObject spokeObject = maybeKeep.get(nodeId);
                                                                            if (hubObject == null) {
                                                                                spokeObjectsToInsertToHub.add(spokeObject);
                                                                            } else {
                                                                                HsqlSyncJoin.SyncIdLookupResult syncIdLookupResult = syncJoin.fetchOrInsertSyncId(true, hubObject.getCreationTimestamp(), hubObject.getNodeID());

                                                                                if (hubObject.getModificationTimestamp(false) == spokeObject.getModificationTimestamp(false)) {
                                                                                    // Same modification timestamp: record both sides with their own etags
                                                                                    syncJoin.setHubAndSpokeData(true, syncIdLookupResult.syncId(), nodeId, nodeId, hubObject.getInsertOrder(), spokeObject.getInsertOrder(), true, true, spokeObject.getModificationTimestamp(false), spokeObject.getCreationTimestamp(), hubObject.getEtag(), spokeObject.getEtag(), spokeObject.getModcount(), hubObject.getModcount(), resultFutures);
                                                                                } else {
                                                                                    // Different modification timestamps: store a marker etag and process both records
                                                                                    String etag = "DiscoveredDuringDeleteScanning";
                                                                                    syncJoin.setHubAndSpokeData(true, syncIdLookupResult.syncId(), nodeId, nodeId, hubObject.getInsertOrder(), spokeObject.getInsertOrder(), true, true, spokeObject.getModificationTimestamp(false), spokeObject.getCreationTimestamp(), etag, etag, spokeObject.getModcount(), hubObject.getModcount(), resultFutures);
                                                                                    processEachChange(hubNodeRef, hubObject, null, spokeInsertFlushSize, false);
                                                                                    processEachChange(nodeRef, spokeObject, null, otherInsertFlushSize, false);

                                                                                }
                                                                            }
                                                                        }

                                                                        // Queue up the spokeObjects that still need to go into the hub
                                                                        for (SyncObject syncObject : spokeObjectsToInsertToHub) {
                                                                            processEachChange(nodeRef, syncObject, null, spokeInsertFlushSize, false);
                                                                        }
                                                                        waitForSyncJoinOperations(resultFutures);
                                                                        syncTimer.markTime("Finished sync operations in adjustSyncForRecentChanges for node " + nodeRef.getNode().getName());
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        memoryCheck("After queuing extra records", Level.INFO);
                                                    }
                                                }

                                            }
                                            syncTimer.markTime("Flush inserts for " + eachGroup);
                                            Collection<Future<?>> futures = flushInserts(eachGroup);
                                            waitForSyncJoinOperations(futures);
                                            syncTimer.markTime("Finished flushing inserts for " + eachGroup);

                                            return null;
                                        }
                                    });
                                }

                                try {
                                    logAndMarkTime(Level.FINER, "Delete detection threads for nodes " + joinsForGroup);
                                    if (singleThreadedDeletionScanning) {
                                        for (Callable<Void> callable : scanDeletionTasks) {
                                            callable.call();
                                        }
                                    } else {
                                        for (Callable<Void> task : scanDeletionTasks) {
                                            Future<Void> future = deletionScanTasks.submit(task);
                                            try {
                                                future.get();
                                            } catch (ExecutionException e) {
                                                ExceptionCoreUtils.rethrowTypeSafeException(e, false, true, AbortException.class, DatabaseException.class, InvalidDataException.class);
                                            } catch (InterruptedException e) {
                                                try {
                                                    future.get(10000L, TimeUnit.MILLISECONDS);
                                                } catch (TimeoutException e1) {
                                                    throw new AbortException("The sync was canceled during the 'DeleteScanning' phase.", true, e1);
                                                }
                                            }
                                        }
                                    }
                                } catch (AbortException | DatabaseException | RuntimeException | Error e) {
                                    throw e;
                                } catch (TimeoutException e) {
                                    throw new AbortException("Operation timed out", false, e);
                                } catch (Throwable e) {
                                    throw new RuntimeException("Unexpected error while reading changes from database: " + e, e);
                                }
                            }

                            didReadChanges();

                            logAndMarkTime(Level.INFO, "== writeChanges (insert/update only) for " + eachGroup.getHubTableName() + " ==");
                            syncJoinStore.validateWritability();

                            // Write un-conflicting changes to each node in the group
                            List<SyncEvent> changesForGroup = changes.getUpdateDeleteSyncEvents(eachGroup);
                            {
                                log.config("There are " + changesForGroup.size() + " change operations to write for " + eachGroup.getHubTableName());

                                final MultiMap<NodeReference, SyncEvent> undoEventsByNode = new MultiMap<>();
                                replicate(changesForGroup, operationsByNode, undoEventsByNode);
                                try {
                                    replicateUndoEvents(operationsByNode, undoEventsByNode);
                                } catch (AbortException e) {
                                    if (secondPassOperations.isEmpty()) {
                                        Thread.currentThread().interrupt();
                                    }
                                    break;
                                }

                                synchronized (prog_Lock) {
                                    prog_maxForGroup = pendingEvents.size();
                                }

                                // write changes
                                int opCount = operationsByNode.values().stream().mapToInt(Collection::size).sum();
                                Collection<Future<?>> resultFutures = new ArrayList<>(opCount * 4);
                                writeOperations(operationsByNode, resultFutures, true, true, OperationType.insert, OperationType.update);
                                waitForSyncJoinOperations(resultFutures);
                                // Reset the progress counters for the next group
                                synchronized (prog_Lock) {
                                    showProgress = true;
                                    prog_finishedPreviousGroups += prog_finishedForGroup.get();
                                    prog_finishedForGroup.set(0);
                                    prog_maxForGroup = null;
                                    prog_maxForGroupEstimate.set(0);
                                }

                                if (presync) {
                                    for (HsqlSyncJoin syncJoin : joinsForGroup) {
                                        Node hubNode = syncJoin.getHubNodeRef().getNode();
                                        AccessibleCount accessibleCount = allAccessibleCounts.get(hubNode);
                                        if (accessibleCount != null && accessibleCount.count != null) {
                                            long hubNodeCount = accessibleCount.count;
                                            long syncJoinCount = 0;
                                            try {
                                                syncJoinCount = syncJoin.getSize(true);
                                            } catch (Exception e) {
                                                log.log(Level.SEVERE, "Error reading syncJoinCount: " + e.getLocalizedMessage(), e);
                                            }
                                            if (hubNodeCount != syncJoinCount) {
                                                log.log(Level.WARNING, "After presync, the hub node " + hubNode + " contains " + hubNodeCount + " records, but the SyncJoin hub count is " + syncJoinCount);
                                            }
                                        }
                                    }
                                } else if (!headersOnly && !isAdditionalSyncNeeded) {
                                    // If writing to a node took longer than its resync threshold, run an additional header-only sync
                                    outer:
                                    for (HsqlSyncJoin syncJoin : joinsForGroup) {
                                        for (NodeReference nodeRef : syncJoin.getNodes()) {
                                            if (nodeRef.getFirstWriteTime() == null) {
                                                continue;
                                            }
                                            long duration = System.currentTimeMillis() - nodeRef.getFirstWriteTime();
                                            int resyncThreshold = nodeRef.getNode().getFetchOverlapTime() * 2;
                                            resyncThreshold = Math.max(resyncThreshold, 10000);
                                            if (duration > resyncThreshold && getFatalWriteExceptions().isEmpty() && readAgainJoins.isEmpty()) {
                                                isAdditionalSyncNeeded = true;
                                                log.log(Level.WARNING, "Executing operations for " + nodeRef.getNode() + " took " + duration + " milliseconds. This is longer than the re-sync threshold of " + resyncThreshold + " milliseconds and will trigger a header-only resync operation. Setting additionalSyncNeeded to true.");
                                                break outer;
                                            }
                                        }
                                    }
                                }

                                for (HsqlSyncJoin syncJoin : joinsForGroup) {
                                    // no longer an initial sync on joins
                                    syncJoin.setInitialSync(false);
                                }

                            }
                            boolean secondPassWrites = !secondPassOperations.isEmpty();
                            boolean conflicts = !changes.getConflictEvents().isEmpty();

                            if (conflicts) {
                                log.info("Because of conflicts in this or some previous group, last sync timestamp will not be updated for any nodes in the first pass (node group " + eachGroup + ")");
                            } else if (secondPassWrites) {
                                log.info("Because of second pass writes that need to occur in one or more node groups, last sync timestamp will not be updated for any nodes in the first pass");
                            } else {
                                for (HsqlSyncJoin syncJoin : joinsForGroup) {
                                    // Only done when there are no conflicts and no second pass writes
                                    updateLastSyncTimestamp(syncJoin);
                                }
                            }

                        }

                        secondPassWrite();

                        // write all deletions
                        logAndMarkTime(Level.INFO, "== Writing all delete operations for all nodes ==");
                        int opCount = operationsByNode.values().stream().mapToInt(Collection::size).sum();
                        Collection<Future<?>> resultFutures = new ArrayList<>(opCount * 4);
                        writeOperations(operationsByNode, resultFutures, true, true, OperationType.delete);

                        List<Conflict> conflictsForAllNodes = new LinkedList<>();
                        for (List<SyncEvent> events : changes.getConflictEvents()) {
                            conflictsForAllNodes.add(new Conflict(events));
                        }
                        if (!conflictsForAllNodes.isEmpty()) {
                            synchronized (prog_Lock) {
                                prog_maxForGroup = conflictsForAllNodes.size();
                            }

                            logAndMarkTime(Level.INFO, "== Resolving and writing conflicts ==");
                            setCurrentStatus("status.resolvingAndWritingConflicts", null, false);
                            // Attempt to resolve all conflicts; replicate the winning SyncEvent of each conflict
                            String conflictsDescription = "[" + StringUtils.join(", ", 1024 * 1024, conflictsForAllNodes) + "]";
                            log.config(conflictsForAllNodes.size() + " conflicts: " + conflictsDescription);

                            int objectCount = 0;
                            MultiMap<NodeReference, SyncChangeEvent> syncEventsByNode = new MultiMap<>();
                            for (Conflict conflict : conflictsForAllNodes) {
                                for (ConflictElement element : conflict.getConflictingElements()) {
                                    SyncEvent syncEvent = element.getSyncEvent();
                                    if (syncEvent instanceof SyncChangeEvent) {
                                        syncEventsByNode.addValue(syncEvent.getSourceNodes().get(0), (SyncChangeEvent) syncEvent);
                                        ++objectCount;
                                    }
                                }
                            }

                            syncTimer.markTime("Loading full event data for " + objectCount + " objects");
                            // Load the full data of the conflicting records from each node
                            try {
                                for (Map.Entry<NodeReference, Collection<SyncChangeEvent>> entry : syncEventsByNode.entrySet()) {
                                    try {
                                        NodeReference key = entry.getKey();

                                        NodeGroup nodeGroup = whichNodes.getNodeGroupForNode(key.getNode());

                                        loadEventData(entry, nodeGroup);

                                    } catch (AbortException e) {
                                        Collection<SyncChangeEvent> records = entry.getValue();
                                        log.log(Level.SEVERE, "Could not load event data from " + entry.getKey() + " for " + records.size() + " SyncObjects", e);
                                        throw e;
                                    } catch (Exception e) {
                                        Collection<SyncChangeEvent> records = entry.getValue();
                                        log.log(Level.SEVERE, "Could not load event data from " + entry.getKey() + " for " + records + " SyncObjects", e);
                                        throw new AbortException("An error occurred while loading event data to resolve conflicts", false, e);
                                    }
                                }

                                log.info("Resolving conflicts using " + whichNodes.getConflictResolver());
                                syncTimer.markTime("Resolving conflicts");

                                whichNodes.getConflictResolver().resolveConflicts(whichNodes, conflictsForAllNodes, initialSyncNodeNames);

                                int unresolvedConflictCount = 0;
                                for (Conflict conflict : conflictsForAllNodes) {
                                    if (conflict.getWinner() == null) {
                                        ++unresolvedConflictCount;
                                    }
                                }
                                if (unresolvedConflictCount > 0) {
                                    throw new IllegalStateException("Out of " + conflictsForAllNodes.size() + " conflicts; " + unresolvedConflictCount + " were not resolved. Please file a problem report to report this to ExampleSoft.");
                                }

                                if (operationSummary != null) {
                                    operationSummary.incrementConflictCount(conflictsForAllNodes.size());
                                }

                                List<SyncEvent> conflictWinners = new ArrayList<>(conflictsForAllNodes.size());
                                for (Conflict conflictResult : conflictsForAllNodes) {
                                    SyncEvent theEvent = conflictResult.getWinner();
                                    if (theEvent == null) {
                                        throw new IllegalStateException("Conflict was not resolved: " + conflictResult);
                                    }
                                    theEvent.setConflictingElements(conflictResult.getConflictingElements());
                                    conflictWinners.add(theEvent);
                                }
                                MultiMap<NodeReference, SyncEvent> undoEventsByNode = new MultiMap<>();
                                replicate(conflictWinners, operationsByNode, undoEventsByNode);
                                replicateUndoEvents(operationsByNode, undoEventsByNode);
                                writeOperations(operationsByNode, resultFutures, true, true, OperationType.values());

                                waitForSyncJoinOperations(resultFutures);
                                syncTimer.markTime("Finished writing all conflicts");
                            } finally {
                                syncEventsByNode.forEach((node, syncEvents) -> {
                                    syncEvents.forEach(syncEvent -> {
                                        node.getNode().free(syncEvent.getSyncObject().getData());
                                    });
                                });
                            }
                        }

                        setCurrentStatus("status.finishedWritingChanges", null, true);
                        waitForSyncJoinOperations(resultFutures);
                        syncTimer.markTime("Finished writing all conflicts and deletions");
                    } finally {
                        if (!pendingEvents.isEmpty()) {
                            String message = "pendingEvents contains " + pendingEvents.size() + " SyncEvents that were not cleaned up normally";
                            log.warning(message);
                            for (SyncEvent pendingEvent : pendingEvents.keySet()) {
                                pendingEvent.doCleanup(null);
                            }
                        }
                        synchronized (prog_Lock) {
                            prog_RangeModel = null;
                        }
                    }
                    assert pendingEvents.isEmpty();

                    logAndMarkTime(Level.FINER, "Update sync timestamps");
                    for (HsqlSyncJoin join : allSyncedJoins) {
                        updateLastSyncTimestamp(join);
                    }
                    assert pendingEvents.isEmpty();
                    if (!fatalWriteExceptions.isEmpty()) {
                        Exception exception = fatalWriteExceptions.get(0);
                        if (exception instanceof AbortException) {
                            throw (AbortException) exception;
                        } else if (exception instanceof RuntimeException) {
                            throw (RuntimeException) exception;
                        }
                        throw new RuntimeException("Tell Alex that Robin was right and he was wrong!", exception);
                    }

                    if (!isAdditionalSyncNeeded) {
                        isAdditionalSyncNeeded = didWriteToHub && whichNodes.getDatabaseCount() > 1;
                        if (isAdditionalSyncNeeded) {
                            log.info("Did write to shared node and there are " + whichNodes.getNodeGroups().size() + " groupings. Setting additionalSyncNeeded to true.");
                        }
                    }
                    if (isAdditionalSyncNeeded) {
                        // Give up after three additional passes
                        if (additionalSyncCount == 3) {
                            log.severe("We seem to be stuck in an infinite sync loop. This can happen if the customization script in FileMaker modifies the records as they are written, and if the other database has more changes each time that happens. Sync has not finished after the initial pass plus " + additionalSyncCount + " more retries; exiting.");
                            isAdditionalSyncNeeded = false;
                        } else {
                            additionalSyncCount++;
                            log.warning("== Additional sync is true; we will run another pass through the sync method (additional sync number " + additionalSyncCount + "). ==");
                            if (additionalSyncCount > 1) {
                                log.warning("This is retry number " + additionalSyncCount + "; this should rarely happen unless spokes are being rapidly modified mid-sync.");
                            }
                        }
                    }
                    assert syncJoinStore.assertSyncDataIsCorrect();

                } catch (OutOfMemoryError e) {
                    log.info("Releasing emergency buffer " + System.identityHashCode(emergencyBuffer));
                    emergencyBuffer = null;
                    System.gc();
                    throw e;
                }

            } finally {
                for (Map.Entry<String, SyncLockInfo> entry : lockedJoins.entrySet()) {
                    try {
                        entry.getValue().lockObject.unlock();
                    } catch (Exception e) {
                        log.log(Level.WARNING, "Failed to release lock " + entry.getKey() + ". This is probably because we never got it in the first place, which is harmless.", e);
                    }
                }
            }

        }

    

        private void updateLastSyncTimestamp(HsqlSyncJoin join) {
            if (!connectedJoins.contains(join)) {
                return;
            }
            if (readAgainJoins.contains(join)) {
                log.warning("Need to retry join " + join + " on the next sync. Will NOT update last sync timestamp.");
                return;
            }
            try {
                Future<?> future = readWorker.submit(() -> {
                    log.fine("updateLastSyncTimestamp inner task on thread " + Thread.currentThread().getName() + " for join " + join);
                    String hubLastSyncToken = join.getHubNodeRef().getNode().updateSyncTimestamp();
                    String spokeLastSyncToken = join.getSpokeNodeRef().getNode().updateSyncTimestamp();
                    join.setLastSyncTimestamp(syncStartTimestamp, hubLastSyncToken, spokeLastSyncToken, false);
                });
                future.get();
            } catch (Exception e) {
                log.log(Level.SEVERE, "Error while waiting for last sync timestamp to be recorded", e);
            }
        }


        /**
         * @return true if another sync is needed
         */
        public boolean isAdditionalSyncNeeded() {
            return isAdditionalSyncNeeded;
        }


        private void readChanges(final NodeReference nodeRef, final Map<NodeReference, Collection<String>> allTrackedDeletions, final long fetchTimeForAllNodes, String lastSyncToken, Vector<NodeReference> waitingNodeRefs) throws DatabaseException, AbortException {

            logAndMarkTime(Level.INFO, "Starting readChanges for " + nodeRef);
            long nodeStartTime = System.currentTimeMillis();

            final @NotNull Node node = nodeRef.getNode();

            setCurrentStatus("status.readingChangesFromSingleNode", new Object[]{node.toString()}, true);

            boolean fetchFullRecords = true; // false fetches record headers only
            @NotNull HsqlSyncJoin syncJoin = nodeRef.getSyncJoin();
            if (lowMem) {
                log.warning("Fetch headers only; Memory is low");
                fetchFullRecords = false;
            } else if (syncJoin.getSpokeNodeRef().getNode() instanceof FakeNode) {
                log.info("Fetch headers only for FakeNode sync");
                fetchFullRecords = false;
            } else if (headersOnly) {
                log.info("Fetch headers only; headersOnly = true. This indicates a second-pass sync.");
                fetchFullRecords = false;
            }

            boolean canDetectDeletions = false;
            if (node instanceof DeleteTrackingNode) {
                canDetectDeletions = true;
                final Collection<String> nodeIdsToDelete;
                nodeIdsToDelete = nodeRef.getDeletionsSince(fetchTimeForAllNodes);
                allTrackedDeletions.put(nodeRef, nodeIdsToDelete);
            } else if (node instanceof DeleteScanningNode) {
                if (!whichNodes.isDeletionIgnore(node)) {
                    canDetectDeletions = true;
                }
            }
            if(!canDetectDeletions) {
                log.config("Node (" + node + ") does not implement a deletion tracking or scanning strategy; deletions will not be synced.");
            }

            /*
            Adjust the fetch timestamp by the database's time offset.
            */
            long fetchTimeForThisNode = fetchTimeForAllNodes;
            if (fetchTimeForThisNode != -1) {
                long timeOffset = node.getDatabase().getTimeOffset();
                fetchTimeForThisNode += timeOffset;

                log.log(Level.FINE, "Time offset for " + nodeRef + " is " + timeOffset + " milliseconds.");
                if (syncJoin.isInitialSync() && !nodeRef.isHub() && syncJoin.getSpokeNodeRef().getNode().getDatabase().getDbDownloadDate() != -1) {
                    // Initial sync of a spoke whose database was downloaded: start 1ms after the fetch time
                    fetchTimeForThisNode += 1;
                } else {
                    fetchTimeForThisNode -= (long) node.getFetchOverlapTime();
                }
            }

            log.config("About to fetch records from " + node + " on thread " + Thread.currentThread()
                    + "; fetch full records " + fetchFullRecords
                    + "; timestamp is " + new Date(fetchTimeForThisNode) + " (adjusted for client offset)"
                    + "; firstSyncTimestamp: " + new Date(syncJoin.getFirstSyncTimestamp())
            );
            SyncObjectStream modsForNode
                    = nodeRef.getModificationsSince(fetchTimeForThisNode, lastSyncToken, true, fetchFullRecords, true);

            try {

                //Retrieve how many objects are in the store now and record it...
                Long allObjectCount = modsForNode.getAllObjectCount();

                if (allObjectCount != null && modsForNode.isCached()) {
                    // Cached streams need the node reference's count adjustment added
                    allObjectCount = allObjectCount + nodeRef.getCountAdjustment();
                }
                nodeRef.resetAdjustmentCount();

                allAccessibleCounts.put(node, new AccessibleCount(allObjectCount, modsForNode.isFiltered(), modsForNode.getAllObjectUnfilteredCount()));
                if (allObjectCount != null) {
                    log.fine("Setting allAccessibleCounts for " + node + " to " + allObjectCount);
                    if (operationSummary != null) {
                        operationSummary.setObjectCount(nodeRef, allObjectCount);
                    }
                }

                long duration = System.currentTimeMillis() - nodeStartTime;
                log.info("Fetched " + (modsForNode.getObjectCountEstimate() == -1 ? "<unknown>" : modsForNode.getObjectCountEstimate())
                        + " records modified since " + new Date(fetchTimeForThisNode) + " from "
                        + node + " on thread " + Thread.currentThread().getName() + " in " + duration + " milliseconds."
                        + " Total record count: " + allObjectCount);

                // Add the estimate, if there is one, for progress reporting
                if (modsForNode.getObjectCountEstimate() == -1) {
                    log.finest("modsForNode does not have any objectCountEstimatte");
                } else {
                    prog_maxForGroupEstimate.addAndGet(modsForNode.getObjectCountEstimate());
                }

                try {
                    syncTimer.markTime("Comparing changed records for incremental sync in " + node);
                    long processingStartTime = System.currentTimeMillis();

                    setCurrentStatus("status.processingChangesForNode", new Object[]{node, modsForNode.getObjectCountEstimate() == -1 ? "<unknown>" : modsForNode.getObjectCountEstimate()}, false);
                    final Set<String> nodeDuplicateCheck;
                    if (modsForNode.getObjectCountEstimate() == -1) {
                        nodeDuplicateCheck = new HashSet<String>(1024);
                    } else {
                        nodeDuplicateCheck = new HashSet<String>(modsForNode.getObjectCountEstimate());
                    }

                    int _insertFlushSize;
                    try {
                        _insertFlushSize = nodeRef.getOtherNodeReference().getNode().getMaxBatchInsertSize();
                    } catch (java.lang.UnsupportedOperationException e) {
                        // No batch insert limit available; treat it as unlimited
                        _insertFlushSize = Integer.MAX_VALUE;
                    }
                    _insertFlushSize = Math.min(_insertFlushSize, 10_000);
                    final int insertFlushSize = _insertFlushSize;

                    final int SYNCED_INSERT = 0;
                    final int SYNCED_UPDATE = 1;
                    final int SYNCED_IGNORED_UPDATE = 2;
                    final int SYNCED_DUPLICATE = 3;
                    final int SYNCED_ERROR = 4;
                    int[] processResults = new int[5];

                    boolean hasChanges = false;
                    long cumulativeGetSyncStateTimeNanos = 0L;

                    AggregatorLong aggregator = new AggregatorLong();

                    int rowCount = 0;
                    final boolean syncJoinIsEmpty = syncJoin.isInitialSync() && syncJoin.getSize(nodeRef.isHub()) == 0L;

                while (modsForNode.hasNext()) {
                    hasChanges = true;

                    try {
                        SyncObject eachRecord = modsForNode.next();
                        long rawTimestamp = eachRecord.getModificationTimestamp(false);

                        if (rawTimestamp != -1 && rawTimestamp < fetchTimeForThisNode && (fetchTimeForThisNode - rawTimestamp) > 1000L) {
                            // Records more than 1s older than the requested timestamp should not have been returned
                            log.warning("Node " + nodeRef.getNode() + " returned record " + eachRecord.getNodeID() + " with modification timestamp " + new Date(rawTimestamp) + ", which is older than requested timestamp: " + new Date(fetchTimeForThisNode) + ". This is probably the result of an incorrect MirrorSync Customization script.");
                        }

                        RecordProcessMeta processResult = processEachChange(nodeRef, eachRecord, nodeDuplicateCheck, insertFlushSize, syncJoinIsEmpty);
                        
                        cumulativeGetSyncStateTimeNanos += processResult.getSyncStateTimeNanos;
                        
                        rowCount++;
                        if (rowCount % 100 == 0 || processResult.didFlush) {
                            // Log every 100 rows and on every flush
                            log.info("Processed rows up to %d. Cumulative getSyncStateTime since last log message is %d ms. Did flush: %s".formatted((rowCount), cumulativeGetSyncStateTimeNanos/1000/1000, processResult.didFlush));
                            cumulativeGetSyncStateTimeNanos = 0;
                        }

                        //Keep track of how our processing is going
                        switch (processResult.type) {
                            case insert:
                                processResults[SYNCED_INSERT]++;
                                break;
                            case update:
                                processResults[SYNCED_UPDATE]++;
                                break;
                            case ignored:
                                processResults[SYNCED_IGNORED_UPDATE]++;
                                break;
                            case duplicate:
                                processResults[SYNCED_DUPLICATE]++;
                                break;
                        }

                        if (processResult.type != RecordProcessType.ignored) {
                            // Only the range of changes that are actually processed is aggregated
                            aggregator.addNumber(rawTimestamp);
                        }
                    } catch (DatabaseException e) {
                        String message = "Couldn't read a record in " + node + " because of an error reading from the database: " + e;
                        log.log(Level.WARNING, message, e);
                        didWarningOccur(e, null);
                        processResults[SYNCED_ERROR]++;
                    } catch (InvalidDataException e) {
                        log.log(Level.WARNING, "Couldn't read a record in " + node + " because of a data validation failure: " + e, e);
                        didWarningOccur(e, null);
                        processResults[SYNCED_ERROR]++;
                    }
                }
                
                int processedCount = Arrays.stream(processResults).sum();

                String str = "Processing results for " + node + ": "
                        + processResults[SYNCED_INSERT] + " inserts; "
                        + processResults[SYNCED_UPDATE] + " updates; "
                        + processResults[SYNCED_IGNORED_UPDATE] + " ignored updates; "
                        + processResults[SYNCED_DUPLICATE] + " duplicates; "
                        + processResults[SYNCED_ERROR] + " errors; "
                        + processedCount + " total records processed.";
                if (aggregator.getSize() > 0) {
                    str += " For non-ignored records, oldest modstamp is " + new Date(aggregator.getMin())
                            + ", newest is " + new Date(aggregator.getMax())
                            + ", median is " + new Date(aggregator.getMedian())
                            + " and standard deviation is " + aggregator.getStdDev() + "ms";
                }

                log.log(hasChanges ? Level.INFO : Level.FINE, str);
                    // Now, check for deletion logs
                    if (nodeRef.isHub() && !syncJoin.isInitialSync()) {
                        syncTimer.markTime("Getting deletion logs from hub node " + nodeRef.getNode().getName());
                        List<com.nortetix.sync.DeleteLog> deletedRecords = Collections.emptyList();
                        assert assertNoDuplicateDeleteLogs(deletedRecords);

                        syncTimer.markTime("There are no deletion logs for " + nodeRef.getNode().getName() + "; proceeding with processing changes");
                    }
                    long processingDuration = System.currentTimeMillis() - processingStartTime;

                    log.fine("Finished processing changes for " + node + " in " + processingDuration + " milliseconds");

                } catch (AbortException e) {
                    throw e;
                } catch (Exception e) {
                    String message = "Failure while recording changes from " + node + ": " + e.getMessage();
                    throw new DatabaseException(message, e);
                }

            } finally {
                //Make sure that the reader has relinquished any and all resources.
                try {
                    modsForNode.close();
                } catch (Exception e) {
                    log.log(Level.WARNING, "Eror while closing SyncObjectStream", e);
                }
                waitingNodeRefs.remove(nodeRef);
            }

            syncTimer.markTime("Finished readChanges for " + nodeRef);
        }


        private boolean assertNoDuplicateDeleteLogs(List<DeleteLog> records) {

            Set<Long> uniqueRecords = new HashSet<Long>(records.size());

            for (Iterator<DeleteLog> it = records.iterator(); it.hasNext();) {
                DeleteLog deleteLog = it.next();
                if (!(uniqueRecords.add(deleteLog.getSyncId()))) {
                    //false => already used
                    throw new AssertionError("Found duplicate syncId in list of deletions: " + deleteLog.getSyncId());
                }
            }
            return true;
        }


        private synchronized void writeOperations(MultiMap<NodeReference, Operation> operationsByNode,
                @Nullable Collection<Future<?>> resultFutures, boolean allowInterrupt,
                boolean countChanges, @NotNull OperationType... operationTypes)
                throws AbortException
        {
            if (operationsByNode.isEmpty())
                return;
            try {
                abortException = null;
                try {
                    willWriteToNodes(operationsByNode.keySet());
                    Throwable fatalWriteRecordException = null;
                    for (OperationType type : operationTypes) {
                        List<NodeGroup> operationOrder = (type == OperationType.delete ? nodeGroupsInReverseSyncOrder : nodeGroupsInSyncOrder);
                        for (NodeGroup nodeGroup : operationOrder) {
                            for (HsqlSyncJoin syncJoin : whichNodes.getJoinsForGroup(nodeGroup)) {
                                for (NodeReference nodeRef : syncJoin.getNodes()) {
                                    List<Operation> operationsToExecute = (List<Operation>) operationsByNode.get(nodeRef);
                                    if (operationsToExecute != null && !operationsToExecute.isEmpty()) {
                                        logAndMarkTime(Level.CONFIG, "Filtering " + operationsToExecute.size() + " changes in " +
                                                nodeRef.getNode() + " to only include " + type + " operations");
                                        boolean countForOperation = countChanges;
                                        boolean didDisplayStatus = false;
                                        Node node = nodeRef.getNode();

                                        // A node that does not support this operation type gets a batch size of -1; see the check below.
                                        int maxSupportedBatch;
                                        try {
                                            maxSupportedBatch = switch (type) {
                                                case insert -> node.getMaxBatchInsertSize();
                                                case update -> node.getMaxBatchUpdateSize();
                                                case delete -> node.getMaxBatchDeleteSize();
                                            };
                                        } catch (UnsupportedOperationException e) {
                                            maxSupportedBatch = -1; // See check for this condition below.
                                        }

                                        final int _batchSize = (maxSupportedBatch == -1 ? 0 : maxSupportedBatch);
                                        // Use smaller batches when a progress model has been requested.
                                        final int batchSize = isProgressModelRequested ? Math.min(_batchSize, 10_000) : Math.min(_batchSize, 100_000);
                                        log.config("Batch size for %s node %s for %s is %d".formatted(node.isHub(), node.getName(), type, batchSize));
                                        final Object nodeLock = new Object();
                                        final Map<Long, Operation> opsBatch = new LinkedHashMap<>(batchSize);
                                        final List<WriteResult> writeResults = new ArrayList<>(batchSize);
                                        final AtomicLong lastCallbackTimestamp = new AtomicLong(System.currentTimeMillis());
                                        final OperationCallback callback = new OperationCallback()
                                        {
                                            @Override public NodeGroup getNodeGroup() { return nodeGroup; }

                                            @Override
                                            public void stillAlive()
                                            {
                                                synchronized (this) {
                                                    lastCallbackTimestamp.set(System.currentTimeMillis());
                                                    notifyAll();
                                                }
                                            }

                                            @Override
                                            public void operationDidExecute(WriteResult writeResult)
                                            {
                                                synchronized (this) {
                                                    lastCallbackTimestamp.set(System.currentTimeMillis());
                                                    notifyAll();
                                                }
                                                synchronized (nodeLock) { // The callback monitor is used for activity tracking, so the batch state has its own lock.
                                                    try {
                                                        writeResults.add(writeResult);
                                                        final Operation op = writeResult.getOperation();
                                                        final SyncEvent syncEvent = op.getSyncEvent();
                                                        opsBatch.remove(syncEvent.getSyncId());

                                                        if (writeResult.getEtag() == "RESYNC_ETAG") {
                                                            log.info("Resync requested for operation " + op + ". Setting additionalSyncNeeded to true.");
                                                            isAdditionalSyncNeeded = true;
                                                        }
                                                        if (writeResult.getWriteRecordException() == null) {
                                                            HsqlSyncJoin missingRelationship = op.getMissingRelationship();
                                                            if (missingRelationship != null) {
                                                                if (whichNodes.isNodeDependentOn(op.getTargetNode().getNodeGroup().getHubNode(), missingRelationship)) {
                                                                    SyncState state = new SyncState(writeResult.getNodeId(), syncEvent.getSyncId(), writeResult.getEtag(), 0L, writeResult.getModificationTimestamp(true), true, true);
                                                                    SyncEvent replacementEvent = syncEvent.replaceSyncState(state);
                                                                    if (secondPassOperations.isEmpty())
                                                                        log.warning("A second pass will be done on this operation, because of a circular dependency in foreign keys.");
                                                                    replacementEvent.convertToOperation(SyncRun.this, op.getTargetNode(), state, true)
                                                                            .ifPresent(secondPassOperations::add);
                                                                } else
                                                                    log.warning("Missing relationship cannot be resolved for " + op + ". The foreign key will be set to null.");
                                                            }
                                                            if (!didWriteToHub && writeResult.isNodeChanged() && op.getTargetNode().isHub())
                                                                didWriteToHub = true;

                                                            if (writeResult instanceof InsertResult && writeResult.isNodeChanged()) {
                                                                nodeRef.incrementCount();
                                                                log.fine("Incremented record adjustment count to " + nodeRef.getCountAdjustment() + " in node " + nodeRef + " " +
                                                                        System.identityHashCode(nodeRef) + " as a result of this operation: " + op);
                                                            } else if (writeResult instanceof DeleteResult && writeResult.isNodeChanged())
                                                                nodeRef.decrementCount();
                                                            // If the nodeId changed, find the syncId that belongs to the new nodeId.
                                                            else if (writeResult instanceof UpdateResult updateResult && updateResult.didNodeIdChange()) {
                                                                Long actualSyncId = null;
                                                                String updatedNodeId = updateResult.getNodeId();
                                                                // Look for a stored sync state matching the updated nodeId first, then fall back to the pending operations.
                                                                SyncState syncStateForNodeId = op.getTargetNode().getSyncJoin().getSyncStateForNodeId(updatedNodeId, op.getTargetNode().isHub());
                                                                if (syncStateForNodeId != null)
                                                                    actualSyncId = syncStateForNodeId.getSyncId();
                                                                else
                                                                    for (Operation operation : operationsToExecute) {
                                                                        if (updatedNodeId != null && !updatedNodeId.equals(operation.getSyncEvent().getNodeId()))
                                                                            continue;
                                                                        actualSyncId = operation.getSyncEvent().getSyncId();
                                                                        if (operation.isNotification())
                                                                            operation.setIgnoreCleanup(true);
                                                                    }
                                                                if (actualSyncId != null)
                                                                    updateResult.setTargetSyncId(actualSyncId);
                                                                if (updatedNodeId != null && updatedNodeId.equals(op.getTargetNodeId()))
                                                                    log.warning("During an update of syncId " + actualSyncId + " in node " + op.getTargetNode().getNode() +
                                                                            " with nodeId " + op.getTargetNodeId() + ", syncId changed to " + updateResult.getTargetSyncId() +
                                                                            ". This can happen in an undelete operation, or if an insert is converted to an update.");
                                                                else
                                                                    log.warning("During an update of syncId " + actualSyncId + " in node " + op.getTargetNode().getNode() +
                                                                            ", nodeId changed from " + op.getTargetNodeId() +
                                                                            " to " + updatedNodeId + " and syncId changed to " + updateResult.getTargetSyncId());
                                                            }
                                                            if (writeResult.getFieldExceptions() != null)
                                                                for (DidNotWriteFieldsException fieldsException : writeResult.getFieldExceptions()) {
                                                                    String fieldFailedMessage = fieldsException.getMessage();
                                                                    if (fieldsException.getErrorCode() != null)
                                                                        fieldFailedMessage += "(error code " + fieldsException.getErrorCode() + ")";
                                                                    didWarningOccur(new DidNotWriteFieldsException(fieldFailedMessage,
                                                                            fieldsException.getTargetNodeName(),
                                                                            fieldsException.getTargetNodeId(),
                                                                            fieldsException.getColumnName(),
                                                                            fieldsException.getFailedData(),
                                                                            fieldsException.getErrorCode(),
                                                                            fieldsException.isRetryNextSync()), writeResult);
                                                                }
                                                            cleanup(writeResult, resultFutures);
                                                        } else {
                                                            // The record could not be written: describe the failed operation and report it as a warning.
                                                            DidNotWriteRecordException e = writeResult.getWriteRecordException();
                                                            if (op.getOperationType() == OperationType.insert)
                                                                e.setOperationDescription(op.getOperationType() + " operation for table " + op.getTargetNode().getNode() + " failed for source nodeId '" + ((WriteOperation) op).getSourceNodeId() + "'. ");
                                                            else
                                                                e.setOperationDescription(op.getOperationType() + " operation for table " + op.getTargetNode().getNode() + " failed for target nodeId '" + op.getTargetNodeId() + "'. ");
                                                            if (!(writeResult instanceof DeleteResult) || e.isRetryNextSync())
                                                                didWarningOccur(e, writeResult);
                                                            cleanup(writeResult, resultFutures);
                                                        }
                                                        if (writeResult.retry())
                                                            // Read the source joins again so the record is picked up once more.
                                                            for (NodeReference nodeReference : syncEvent.getSourceNodes())
                                                                readAgainJoins.add(nodeReference.getSyncJoin());
                                                    } catch (RuntimeException e) {
                                                        fatalWriteExceptions.add(e);
                                                        log.log(Level.SEVERE, "An error occurred during WriteResult.cleanup(). This should never happen. WriteResult: " + writeResult, e);
                                                        assert false : "An exception occurred during WriteResult.cleanup()";
                                                    }
                                                }
                                            }

                                            @Override
                                            public void triggerRescan()
                                            {
                                                log.info("Resync requested for executeOperations batch. Setting additionalSyncNeeded to true.");
                                                isAdditionalSyncNeeded = true;
                                            }
                                        };
                                        // Clear any operations left over from a previous batch.
                                        opsBatch.clear();
                                        for (ListIterator<Operation> it = operationsToExecute.listIterator(); it.hasNext(); ) {
                                            if (allowInterrupt && Thread.currentThread().isInterrupted())
                                                throw new AbortException("Sync was canceled", false);
                                            Operation candidateOp = it.next();
                                            if (candidateOp == null)
                                                log.log(Level.WARNING, "Null value for candidateOp in operationsToExecute. First 100 items in operationsToExecute: " + CollectionUtils.truncateList(operationsToExecute, 100));
                                            else if (!candidateOp.isNotification()) { // Notification operations are sent through executeNotifyChanges
                                                if (fatalWriteRecordException == null) {
                                                    if (candidateOp.getOperationType() == type) {
                                                        opsBatch.put(candidateOp.getSyncEvent().getSyncId(), candidateOp); // Keyed by syncId so the callback can remove it.
                                                        if (!didDisplayStatus) {
                                                            setCurrentStatus(type.getResourceKey(), new Object[]{node}, true);
                                                            didDisplayStatus = true;
                                                        }
                                                        it.remove();
                                                    }
                                                } else {
                                                    // An earlier batch failed fatally: read the source again on the next sync and
                                                    // report the failure for operations of this type.
                                                    for (NodeReference nodeReference : candidateOp.getSyncEvent().getSourceNodes())
                                                        readAgainJoins.add(nodeReference.getSyncJoin());
                                                    if (candidateOp.getOperationType() == type)
                                                        cleanupException(candidateOp, fatalWriteRecordException, callback);
                                                    it.remove();
                                                }
                                            }
                                            if (!opsBatch.isEmpty() && (opsBatch.size() == batchSize || !it.hasNext())) {
                                                memoryCheck("Before executeOperations batch", Level.INFO);
                                                logAndMarkTime(Level.CONFIG, "Writing " + opsBatch.size() + " " + type + " operations to " +
                                                        nodeRef.getNode());
                                                if (maxSupportedBatch == -1) {
                                                    String message = "Node '" + node + "' does not support " + type + " operations; skipping " + opsBatch.size() + " operations";
                                                    countForOperation = false;
                                                    didWarningOccur(new DidNotWriteRecordException(message, false, null), null);
                                                    log.warning(message);
                                                    continue;
                                                }
                                                writeResults.clear();
                                                int batchSizeSent = 0;
                                                willExecuteChanges(opsBatch.values());
                                                try {
                                                    batchSizeSent = opsBatch.size();

                                                    final boolean[] finished = { false };
                                                    if (type == OperationType.insert || type == OperationType.update) {
                                                        // Load the event data for the batch on the write worker before writing.
                                                        Callable<Void> loadEventData = () -> {
                                                            MultiMap<NodeReference, SyncChangeEvent> objectsToFetch = new MultiMap<>();
                                                            for (Operation op : opsBatch.values()) {
                                                                WriteOperation write = (WriteOperation) op;
                                                                for (NodeReference sourceNode : write.getSyncEvent().getSourceNodes())
                                                                    objectsToFetch.addValue(sourceNode, (SyncChangeEvent) write.getSyncEvent());
                                                            }
                                                            for (Map.Entry<NodeReference, Collection<SyncChangeEvent>> nodeReferenceAndSyncObjects : objectsToFetch.entrySet()) {
                                                                loadEventData(nodeReferenceAndSyncObjects, nodeGroup);
                                                                syncTimer.markTime("loadEventData finished; writing inserts/updates to " + nodeRef.getNode());
                                                            }
                                                            return null;
                                                        };
                                                        Future<Void> future = writeWorker.submit(loadEventData);
                                                        try {
                                                            future.get(); // Pause until all the data is loaded.
                                                        } catch (ExecutionException e) {
                                                            ExceptionCoreUtils.rethrowTypeSafeException(e, false, true,
                                                                    DatabaseException.class, AbortException.class);
                                                        }
                                                    }

                                                    final List<Operation> opsBatchCopy = List.copyOf(opsBatch.values());

                                                    Callable<Void> writeChanges = new Callable<>()
                                                    {
                                                        @Override
                                                        public String toString() { return "WriteChanges task on " + Thread.currentThread(); }

                                                        @Override
                                                        public Void call() throws AbortException
                                                        {
                                                            try {
                                                                StringBuilder sb = new StringBuilder();
                                                                try {
                                                                    if (Thread.interrupted())
                                                                        throw new AbortException("Sync was canceled during " + type.name() + " operation to " + node.getName(), false);
                                                                    if (type == OperationType.insert) {
                                                                        log.fine("Will insert records to " + node + ": " + opsBatch);
                                                                        boolean skipWritebackValue = nodeRef.isHub();
                                                                        if (auditLogger.isLoggable(Level.INFO)) {
                                                                            sb.append("Inserting " + opsBatch.size() + " records to " + node);
                                                                            for (Operation operation : opsBatch.values()) {
                                                                                flushIfTooLarge(sb, auditLogger);
                                                                                sb.append(StringUtils.CR).append("=============================================").append(StringUtils.CR);
                                                                                sb.append(operation.getAuditLogDescription());
                                                                            }
                                                                            sb.append(StringUtils.CR).append(StringUtils.CR);
                                                                            // Nulling out the StringBuilder first allows the VM to clear some memory.
                                                                            String msg = sb.toString();
                                                                            sb = null;
                                                                            auditLogger.info(msg);
                                                                        }
                                                                        final ArrayList<WriteOperation> writeOperations = new ArrayList<>(opsBatch.size());
                                                                        opsBatch.values().forEach((op) -> {
                                                                            if (op instanceof WriteOperation writeOp)
                                                                                writeOperations.add(writeOp);
                                                                        });
                                                                        // During a recovery sync, inserts to a developer-managed node are sent as updates.
                                                                        if (nodeRef.getNode().isUUID() && (whichNodes.isRecoveryNeeded(nodeRef.getNode().getDatabase()) || whichNodes.isRecoveryNeeded(nodeRef.getOtherNodeReference().getNode().getDatabase()))) {
                                                                            log.warning("Inserts were found during a recovery sync. Because this node is developer-managed, these will be sent as updates instead of inserts to ensure that we do not get duplicate records. The node implementation should convert them to insert operations if they do not exist");
                                                                            for (Operation o : opsBatch.values()) {
                                                                                WriteOperation op = (WriteOperation) o;
                                                                                op.setOperationType(OperationType.update);
                                                                            }
                                                                            validateSkippedFieldsAllowed(writeOperations);
                                                                            nodeRef.update(new ArrayList<>(writeOperations), WritebackMode.setAllButWriteback, callback);
                                                                        } else
                                                                            nodeRef.insert(new ArrayList<>(writeOperations), callback, skipWritebackValue);
                                                                    } else if (type == OperationType.update) {
                                                                        log.fine("Will update records in " + node + ": " + opsBatch);
                                                                        if (auditLogger.isLoggable(Level.INFO)) {
                                                                            sb.append("Updating " + opsBatch.size() + " records in " + node);
                                                                            for (Operation operation : opsBatch.values()) {
                                                                                flushIfTooLarge(sb, auditLogger);
                                                                                sb.append(StringUtils.CR).append("=============================================").append(StringUtils.CR);
                                                                                sb.append(operation.getAuditLogDescription());
                                                                            }
                                                                            sb.append(StringUtils.CR).append(StringUtils.CR);
                                                                            // Nulling out the StringBuilder first allows the VM to clear some memory.
                                                                            String msg = sb.toString();
                                                                            sb = null;
                                                                            auditLogger.info(msg);
                                                                        }
                                                                        final ArrayList<WriteOperation> writeOperations = new ArrayList<>(opsBatch.size());
                                                                        opsBatch.values().forEach((op) -> {
                                                                            if (op instanceof WriteOperation writeOp)
                                                                                writeOperations.add(writeOp);
                                                                        });
                                                                        validateSkippedFieldsAllowed(writeOperations);
                                                                        nodeRef.update(new ArrayList<>(writeOperations), WritebackMode.ignoreWriteback, callback);
                                                                    } else if (type == OperationType.delete) {
                                                                        log.fine("Will delete records in " + node + ": " + opsBatch);
                                                                        if (auditLogger.isLoggable(Level.INFO)) {
                                                                            sb.append("Deleting " + opsBatch.size() + " records in " + node);
                                                                            for (Operation operation : opsBatch.values()) {
                                                                                flushIfTooLarge(sb, auditLogger);
                                                                                sb.append(StringUtils.CR).append("=============================================").append(StringUtils.CR);
                                                                                sb.append(operation.getAuditLogDescription());
                                                                            }
                                                                            sb.append(StringUtils.CR).append(StringUtils.CR);
                                                                            // Nulling out the StringBuilder first allows the VM to clear some memory.
                                                                            String msg = sb.toString();
                                                                            sb = null;
                                                                            auditLogger.info(msg);
                                                                        }
                                                                        final ArrayList<DeleteOperation> deleteOperations = new ArrayList<>(opsBatch.size());
                                                                        opsBatch.values().forEach((op) -> {
                                                                            if (op instanceof DeleteOperation deleteOp)
                                                                                deleteOperations.add(deleteOp);
                                                                        });
                                                                        nodeRef.delete(deleteOperations, callback);
                                                                    } else
                                                                        throw new IllegalStateException("Illegal operation type: " + type);
                                                                } catch (AbortException e) {
                                                                    log.log(Level.WARNING, "Error during write operations: " + e, e);
                                                                    throw e;
                                                                }
                                                                // Last sanity check.
                                                                if (!opsBatch.isEmpty()) {
                                                                    String message = "Node " + node + " did not trigger a callback for these operations: " + opsBatch.values();
                                                                    log.log(Level.WARNING, message);
                                                                    if (Boolean.getBoolean("com.nortetix.devmode"))
                                                                        throw new IllegalStateException(message);
                                                                }
                                                                return null;
                                                            } finally {
                                                                synchronized (callback) {
                                                                    finished[0] = true;
                                                                    callback.notifyAll();
                                                                }
                                                            }
                                                        }

                                                        private void validateSkippedFieldsAllowed(ArrayList<WriteOperation> writeOperations)
                                                        {
                                                            if (!node.getDatabase().isSkippingFieldsAllowed()) {
                                                                writeOperations.forEach((writeOp) -> {
                                                                    final SyncEvent eventValue = writeOp.getSyncEvent();
                                                                    if (eventValue instanceof SyncChangeEvent changeEvent) {
                                                                        Object dataValue = changeEvent.getSyncObject().getData();
                                                                        if (dataValue instanceof Object[] dataArray)
                                                                            for (Object o : dataArray)
                                                                                if (o == SKIP_FIELD_WRITE)
                                                                                    throw new IllegalStateException("Node " + node + " does not support skipping field values, but the provided data array is missing one or more values: " + Arrays.asList(dataArray));
                                                                    }
                                                                });
                                                            }
                                                        }
                                                    };

                                                    final long activityTimeout = node.getDatabase().getWriteTimeout(type);
                                                    final Future<Void> future = writeWorker.submit(writeChanges);
                                                    String abortMessage = null;
                                                    boolean userAborted = false;
                                                    synchronized (callback) {
                                                        while (!finished[0]) {
                                                            try {
                                                                // The + 100 ensures that the wait ends just after the timeout rather than exactly at it.
                                                                callback.wait(activityTimeout + 100);
                                                            } catch (InterruptedException e) {
                                                                log.info("Database write activity was interrupted; interrupting child thread");
                                                                future.cancel(true);
                                                                abortMessage = "Sync was canceled by user or administrator while waiting to write to " + node;
                                                                userAborted = true;
                                                            }
                                                            long inactivityPeriod = System.currentTimeMillis() - lastCallbackTimestamp.get();
                                                            if (!finished[0] && inactivityPeriod > activityTimeout) {
                                                                log.info("Database " + node + " appears to be hung; interrupting child thread (inactive for " + inactivityPeriod + " milliseconds)");
                                                                future.cancel(true);
                                                                abortMessage = "Database server at " + node + " appears to be hung; sync is automatically being aborted. Please try the sync again.";
                                                            }
                                                        }
                                                    }
                                                    if (abortMessage != null)
                                                        throw new AbortException(abortMessage, userAborted);
                                                    log.info("Finished executeOperation loop pass");
                                                    try {
                                                        // Throws an exception if one occurred on the submitted task.
                                                        future.get();
                                                    } catch (ExecutionException e) {
                                                        ExceptionCoreUtils.rethrowTypeSafeException(e, false, true, AbortException.class, IOException.class);
                                                    }
                                                    // Send the notifications associated with the written operations, grouped by their target node.
                                                    Map<NodeReference, List<Operation>> notifications = opsBatchCopy.stream().map(Operation::getAssociatedNotification).filter(Objects::nonNull).collect(Collectors.groupingBy(Operation::getTargetNode));
                                                    for (Map.Entry<NodeReference, List<Operation>> entry : notifications.entrySet())
                                                        executeNotifyChanges(entry.getKey(), entry.getValue(), resultFutures);
                                                } catch (Throwable t) {
                                                    log.log(Level.WARNING, "Error occurred while writing operation batch to node " + node, t);
                                                    fatalWriteRecordException = t;
                                                    synchronized (nodeLock) {
                                                        // Reread the operations of this batch, since some writes may have succeeded before the failure.
                                                        reread(new ArrayList<>(opsBatch.values()), writeResults);
                                                        Collection<Object> unfinishedOperations = new ArrayList<>(opsBatch.values()); // Copy before cleaning up
                                                        for (Object operation : unfinishedOperations)
                                                            cleanupException((Operation) operation, fatalWriteRecordException, callback);
                                                    }
                                                    if (t instanceof Error) throw (Error) t;
                                                    else if (t instanceof AbortException) throw (AbortException) t;
                                                    else throw new AbortException(t instanceof RuntimeException ? t.toString() : t.getLocalizedMessage(), false, t);
                                                } finally {
                                                    synchronized (nodeLock) {
                                                        // A correctly written node implementation will issue a write event for each operation that was included.
                                                        if (writeResults.size() != batchSizeSent)
                                                            log.log(Level.SEVERE, "Sent a batch of " + batchSizeSent + " " + type + " operations  to node " + node +
                                                                    ", but received " + writeResults.size() + " WriteResult records. This indicates a bug in the node implementation, and could lead to record duplication.");
                                                        if (countForOperation)
                                                            didExecuteChanges(writeResults);
                                                    }

                                                }
                                                opsBatch.clear();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (fatalWriteRecordException != null) {
                        if (fatalWriteRecordException instanceof DatabaseException)
                            throw (DatabaseException) fatalWriteRecordException;
                        if (fatalWriteRecordException instanceof RuntimeException)
                            throw (RuntimeException) fatalWriteRecordException;
                        if (!(fatalWriteRecordException instanceof AbortException)) {
                            if (fatalWriteRecordException instanceof Error)
                                throw (Error) fatalWriteRecordException;
                            throw new RuntimeException(fatalWriteRecordException);
                        }
                        abortException = (AbortException) fatalWriteRecordException;
                    }
                } catch (DatabaseException e) {
                    log.warning(e.toString());
                    fatalWriteExceptions.add(e);
                } finally {
                    for (NodeGroup group : nodeGroupsInSyncOrder)
                        for (HsqlSyncJoin joinsForGroup : whichNodes.getJoinsForGroup(group))
                            for (NodeReference nodeRef : joinsForGroup.getNodes()) {
                                List<Operation> operationsForJoin = (List<Operation>) operationsByNode.get(nodeRef);
                                if (operationsForJoin == null)
                                    continue;
                                executeNotifyChanges(nodeRef, operationsForJoin, resultFutures);
                            }
                }
                if (abortException != null)
                    throw abortException;
            } catch (AbortException e) {
                fatalWriteExceptions.add(e);
                throw e;
            }
        }



    private void secondPassWrite() throws AbortException {
      if (!secondPassOperations.isEmpty()){
        log.info("There are " + secondPassOperations.size() + " second pass operations; executing now.");
        MultiMap<NodeReference, Operation> secondPassOperationsByNode = new MultiMap<>(new HashMap<>(secondPassOperations.size()));
        for (Operation operation : secondPassOperations) {
          secondPassOperationsByNode.addValue(operation.getTargetNode(), operation);
        }

        HsqlSyncJoin join = null;
        for (Map.Entry<NodeReference, Collection<Operation>> entry : secondPassOperationsByNode.entrySet()) {
          NodeReference nodeRef = entry.getKey();
          if (join == null) {
            join = nodeRef.getSyncJoin();
          }
          Collection<Operation> ops = entry.getValue();
          for (Operation op : ops) {
            if (op.getSyncEvent() instanceof SyncChangeEvent event) {
              Object[] data = (Object[]) event.getSyncObject().getData();
              if (data != null) {
                for (int i = 0; i < data.length; i++) {
                  if (data[i] instanceof BlobAndMetaData2) {
                    data[i] = SKIP_FIELD_WRITE;
                  }
                }
              }
            }
          }
        }

        syncTimer.markTime("Second pass operations");
        writeOperations(secondPassOperationsByNode, null, false, false, OperationType.values());
        secondPassOperations.clear();
      }

      syncTimer.markTime("Post-sync cleanup operations");
    }


    private RecordProcessMeta processEachChange(final NodeReference nodeRef, final SyncObject eachRecord, @Nullable final Set<String> nodeDuplicateCheck, final int insertFlushSize, final boolean syncJoinIsEmpty) throws AbortException, InvalidDataException, DatabaseException {
      RecordProcessMeta result = new RecordProcessMeta();
      if(Thread.currentThread().isInterrupted()) throw new AbortException("Sync was canceled while processing changes", false);
      eachRecord.validate(nodeRef.getNode());
      if(nodeDuplicateCheck != null){
        if(nodeDuplicateCheck.size() > 1_000_000) nodeDuplicateCheck.clear(); //avoid making this eat up too much memory
        if(!nodeDuplicateCheck.add(eachRecord.getNodeID())){
          boolean failIfDuplicatesDetected = Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("failIfDuplicatesDetected", "false"));
          String msg = "Encountered duplicate node IDs (" + eachRecord.getNodeID() + ") when scanning for changes in " + nodeRef.getNode() + ". Each node must have primary keys / IDs that are unique to each record. First duplicate ID: " + eachRecord.getNodeID() + "; insert order " + eachRecord.getInsertOrder();
          if(!failIfDuplicatesDetected && !nodeRef.isHub()){
            Engine.log.log(Level.SEVERE, msg);
            result.type = RecordProcessType.duplicate;
            return result;
          }else{
            throw new AbortException(msg, false);
          }
        }
      }

      if(presync
        && eachRecord.getModificationTimestamp(false) != -1L // modification timestamp can be -1 when it is not available
        && eachRecord.getCreationTimestamp() > (eachRecord.getModificationTimestamp() + 86400000L) // one day
      )
        Engine.log.warning("Invalid timestamps. Creation timestamp is significantly after modification timestamp for record " + eachRecord.getNodeID() + " in " + nodeRef.getNode() + "; creation timestamp is " + new Date(eachRecord.getCreationTimestamp()) + " and modification timestamp is " + new Date(eachRecord.getModificationTimestamp(false)));

      long start = System.nanoTime();
      SyncState state = syncJoinIsEmpty ? null : nodeRef.getSyncJoin().getSyncStateForNodeId(eachRecord.getNodeID(), nodeRef.isHub(), HsqlSyncJoin.SyncStateFilter.IncludeDeleted);
      result.getSyncStateTimeNanos = System.nanoTime() - start;
      SyncChangeEvent syncEvent;
      boolean syncChange;

      if (state == null) {
        String nodeID = eachRecord.getNodeID();
        long creationStamp = eachRecord.getCreationTimestamp();
        if(creationStamp == -1) creationStamp = eachRecord.getModificationTimestamp();

        HsqlSyncJoin.SyncIdLookupResult syncIdLookupResult = nodeRef.getSyncJoin().fetchOrInsertSyncId(nodeRef.isHub(), creationStamp, nodeID);
        if (syncIdLookupResult.didExistInHubTable()){
        }
        long syncId = syncIdLookupResult.syncId();

        syncEvent = new SyncChangeEvent(nodeRef, null, syncId, eachRecord, this, OperationType.insert);
        syncChange = changes.addSyncEvent(syncEvent);

        if(syncChange){
          result.type = RecordProcessType.insert;
        }else{
          result.type = RecordProcessType.ignored;
        }

        if (Thread.currentThread().isInterrupted()) {
          log.info("Thread is interrupted; ignoring");
        }
      } else {
        //update or delete
        syncEvent = new SyncChangeEvent(nodeRef, state, state.getSyncId(), eachRecord, this, OperationType.update);
        syncChange = changes.addSyncEvent(syncEvent);

        if(syncChange){
          result.type = RecordProcessType.update;
        }else{
          result.type = RecordProcessType.ignored;
          if(showProgress) //this record will not be written, so it no longer counts toward the progress estimate
            prog_maxForGroupEstimate.decrementAndGet();
        }
      }

      if(syncChange){
        if(syncEvent.getOperationType() == OperationType.insert && changes.getInsertCount() >= insertFlushSize){
          log.info("Flushing batch of %d insert operations for %s...".formatted(changes.getInsertCount(), nodeRef.getNodeGroup().getHubTableName()));
          Collection<Future<?>> resultFutures = flushInserts(nodeRef.getNodeGroup());
          log.info("Insert flush finished");
          if(!resultFutures.isEmpty()) {
            log.info("Waiting for " + resultFutures.size() + " insert batch future objects for " + nodeRef + " to complete...");
            syncTimer.markTime("Waiting for insert batch future objects for " + nodeRef.getNodeGroup().getHubTableName());
            waitForSyncJoinOperations(resultFutures);
            result.didFlush = true;
            logAndMarkTime(Level.INFO, "Finished inserting batch of " + resultFutures.size() + " operations for " + nodeRef.getNodeGroup().getHubTableName());
          }
        }
      } else {
        //record did not produce a change
        log.fine("Change in table " + nodeRef.getNode().getName() + " / record " + eachRecord.getNodeID() + " did not result in a change, so calling free() on it now.");
        nodeRef.getNode().free(eachRecord.getData());
      }

      return result;
    }


    public void finishedPendingEvent(SyncEvent syncEvent) {
      Object removedObject = pendingEvents.remove(syncEvent);
      if(removedObject == null)
        log.warning("pendingEvents did not contain this syncEvent: " + syncEvent);
      prog_finishedForGroup.incrementAndGet();
    }


    /**
     * Replicates the pending insert events of the group and writes the resulting insert operations.
     * @throws DatabaseException if there is a problem reading / writing data from hub, node, or sync DBs
     */
    @NotNull
    private synchronized Collection<Future<?>> flushInserts(final NodeGroup eachGroup) throws DatabaseException, AbortException {
      for (final HsqlSyncJoin syncJoin : whichNodes.getJoinsForGroup(eachGroup)) {
        for (final NodeReference nodeRef : syncJoin.getNodes()) {
          //consume the syncevent and build the ops for all of the inserts
          List<SyncEvent> allInserts = changes.getInsertSyncEvents(nodeRef, true);
          if (!allInserts.isEmpty()) {
            MultiMap<NodeReference, SyncEvent> undoEventsByNode = new MultiMap<>();
            replicate(allInserts, operationsByNode, undoEventsByNode);
            replicateUndoEvents(operationsByNode, undoEventsByNode);
          }
        }
      }

      int opCount = operationsByNode.values().stream().mapToInt(Collection::size).sum();
      Collection<Future<?>> resultFutures = new ArrayList<>(opCount * 4);

      writeOperations(operationsByNode, resultFutures, true, true, OperationType.insert);
      return resultFutures;
    }



    private void reread(List<? extends Operation> allOps, @Nullable List<WriteResult> writeResults) {
      HashSet<Operation> rereadOperations = new HashSet<>(allOps);
      if(writeResults != null) {
        for (WriteResult result : writeResults) {
          if (result.getWriteRecordException() == null) {
            rereadOperations.remove(result.getOperation());
          }
        }
      }
      for (Operation operation : rereadOperations) {
        for (NodeReference nodeReference : operation.getSyncEvent().getSourceNodes()) {
          readAgainJoins.add(nodeReference.getSyncJoin());
        }
      }
    }


    private void executeNotifyChanges(final NodeReference nodeRef, final List<Operation> operationsForJoin, @Nullable Collection<Future<?>> resultFutures) throws AbortException {
      /** A notification operation paired with the writeback operation that replaces it. */
      record NotificationAndWriteback(Operation notification, WriteOperation writeback) {}

      if(operationsForJoin.isEmpty()) return;
      log.info("executeNotifyChanges called with " + operationsForJoin.size() + " operations for nodeRef " + nodeRef);
      Node node = nodeRef.getNode();
      Engine.this.setCurrentStatus("status.updatingInternalSyncDatabase", new Object[]{node}, false);
      int notifyBatchSize = operationsForJoin.size(), updateBatchSize = Math.min(operationsForJoin.size(), node.getMaxBatchUpdateSize());
      if (updateBatchSize < 0) updateBatchSize = 0;
      if (isProgressModelRequested) {
        notifyBatchSize = Math.min(notifyBatchSize, 100);
        updateBatchSize = Math.min(updateBatchSize, 100);
      }
      List<NotificationAndWriteback> updateBatch = new ArrayList<>(updateBatchSize);
      List<Operation> notifyBatch = new ArrayList<>(notifyBatchSize);
      ListIterator<Operation> it = operationsForJoin.listIterator();
      while (it.hasNext()) {
        Operation candidateOperation = it.next();
        if (candidateOperation == null) {
          throw new IllegalStateException("operationsForJoin passed to executeNotifyChanages contains null objects. List size: " + operationsForJoin.size() + "; First 100 list contents: " + CollectionUtils.truncateList(operationsForJoin, 100));
        } else {
          if (candidateOperation.isNotification()) {
            if (candidateOperation.didCleanup()) {
              log.finest("executeNotifyOperation has already run on this operation; will skip. We normally run executeNotifyChanges once during each writebatch as well as once for all operations at the end in a finally block, so this is normal.");
            } else {
              SyncEvent syncEvent = candidateOperation.getSyncEvent();
              WriteResult firstChangeResult = syncEvent.getFirstChangeResult();
              if(!nodeRef.isHub() && syncEvent instanceof SyncChangeEvent syncChangeEvent && firstChangeResult != null){
                Object writebackValue = firstChangeResult.getWritebackValue();
                if(writebackValue != null && node.getMaxBatchUpdateSize() > 0) {
                  SyncObject syncObject = syncChangeEvent.getSyncObject();
                  //the writeback replaces this notification, so it is no longer pending
                  syncChangeEvent.removePendingOperation(candidateOperation);
                  WriteOperation writeback = new WriteOperation(syncChangeEvent, nodeRef, new SyncState(syncEvent.getNodeId(), syncEvent.getSyncId(), syncChangeEvent.getSyncObjectEtag(), 0L, syncObject.getModificationTimestamp(true), true, true), true, writebackValue, whichNodes);
                  updateBatch.add(new NotificationAndWriteback(candidateOperation, writeback));
                }else{
                  notifyBatch.add(candidateOperation);
                }
              }else{
                notifyBatch.add(candidateOperation);
              }
            }
            it.remove();
          }

          if (!updateBatch.isEmpty() && (updateBatch.size() == updateBatchSize || !it.hasNext())) {
            nodeRef.update(updateBatch.stream().map(NotificationAndWriteback::writeback).toList(), WritebackMode.setWritebackOnly, new OperationCallback() {
              @Override
              public void stillAlive() {
              }
              @Override
              public void operationDidExecute(WriteResult writeResult) {
                Engine.this.cleanup(writeResult, resultFutures);
                //for writebacks, didNotifyChanges is called directly
                Engine.this.didNotifyChanges(Collections.singletonList(writeResult));
              }
              @Override
              public void triggerRescan() {
              }
              @Override
              public NodeGroup getNodeGroup() {
                return nodeRef.getNodeGroup();
              }
            });
            updateBatch.stream().map(NotificationAndWriteback::notification).forEach(Operation::setDidCleanup);
            updateBatch = new ArrayList<>(updateBatchSize);
          }

          if (!notifyBatch.isEmpty() && (notifyBatch.size() == notifyBatchSize || !it.hasNext())) {
            String msg = "notifyBatch for %d operations in %s".formatted(notifyBatch.size(), nodeRef);
            try(DebugTimer dt = new DebugTimer(msg, false) ) {
              log.config(msg);
              for (Operation eachOperation : notifyBatch) {
                final WriteResult writeResult;
                if (eachOperation instanceof WriteOperation writeOp) {
                  SyncChangeEvent syncEvent = (SyncChangeEvent) writeOp.getSyncEvent();
                  String etag = syncEvent.getSyncObjectEtag();
                  if (writeOp.getTargetNodeId() == null) {
                    writeResult = new InsertResult(writeOp, writeOp.getRecord().getNodeID(), etag, syncEvent.getSyncObject().getModcount(), null, writeOp.getRecord().getInsertOrder(), writeOp.getRecord().getCreationTimestamp(), false, null);
                  } else {
                    writeResult = new UpdateResult(writeOp, etag, syncEvent.getSyncObject().getModcount(), null, false, null);
                  }
                } else {
                  DeleteOperation deleteOp = (DeleteOperation) eachOperation;
                  writeResult = new DeleteResult(deleteOp, false);
                }

                try {
                  Engine.this.cleanup(writeResult, resultFutures);
                } catch (Throwable t) {
                  log.log(Level.SEVERE, "An error occurred during WriteResult.cleanup() for notifyChanges. This should never happen. WriteResult: " + writeResult + " / Operation: " + writeResult.getOperation(), t);
                  assert false : "An exception occurred during WriteResult.cleanup()";
                }
              }
              notifyBatch = new LinkedList<>();
            }
          }
        }
      }//while it.hasNext()
    }


    private DeletionInfo deriveDeletions(NodeReference nodeRef, Changes changes) throws DatabaseException, AbortException
    {
      boolean initialSync=nodeRef.getSyncJoin().isInitialSync();
      DeletionInfo result=new DeletionInfo();
      Node node=nodeRef.getNode();
      AccessibleCount accessibleCount=allAccessibleCounts.get(nodeRef.getNode());
      String deletionScanningSetting=String.valueOf(AppSettings.getSharedInstance().get("deletionScanning"));

      /// If the config parameter 'deletionScanning' is set to never, don't do any deletion scanning at all.
      /// Same thing if the user set the node to deletionIgnore.
      /// If 'deletionScanning' is spokeToHub, one-way spoke-to-hub nodes are scanned regardless of deletionIgnore.
      if ("never".equalsIgnoreCase(deletionScanningSetting))
      {
        log.log(Level.INFO, "Skipping deletion scanning because the 'deletionScanning' xml config parameter is set to 'never'.");
        return result;
      }

      if ("spokeToHub".equalsIgnoreCase(deletionScanningSetting) && nodeRef.getSyncDirection()==SyncDirection.readOnly)
      {
        log.config("Deletion scanning on node "+nodeRef.getNode()+" even though it is one-way from spoke to hub, " +
          "because 'deletionScanning' xml config parameter is set to 'spokeToHub'");
      }
      else if (whichNodes.isDeletionIgnore(nodeRef.getNode()))
      {
        log.config("Ignoring any deletions that may have occurred in "+nodeRef.getNode()+" because they were specifically set to ignore deletes in the node configuration");
        return result;
      }

      boolean forceFullScan=false;
      
      String initialSyncScanTableNames;
      if ("always".equals(deletionScanningSetting))
      {
        forceFullScan=true;
      }
      else if (accessibleCount!=null && accessibleCount.filtered)
      {
        if (Optional.ofNullable(accessibleCount.count).orElse(-1L)==1)
        {
          forceFullScan=true;
          log.info("Accessible count is 1, and filtering is true, so forceFullScan is true");
        }
        // If the hub is paired with a fake spoke, check the initialSyncScanTableNames setting
        else
        {
          if (nodeRef.isHub() && nodeRef.getNodeGroup().getSpokeNodes().get(0) instanceof FakeNode)
          {
            initialSyncScanTableNames=(String) AppSettings.getSharedInstance().getOrDefault("initialSyncScanTableNames","");


            for (String eachTable: initialSyncScanTableNames.split(","))
            {
              if (eachTable.trim().equalsIgnoreCase(nodeRef.getNode().getName()))
              {
                forceFullScan=true;
                log.info("initialSyncScanTableNames contains '"+nodeRef.getNode().getName()+", so forceFullScan is set to true");
                break;
              }
            }
          }
        }
      }

      @Nullable 
      Long startingCount= accessibleCount == null ? null :accessibleCount.count;
      if (startingCount==null)
      {
        log.info("Cannot scan for deletions in "+node+" because accessible record count is unknown.");
      }
      else if (node instanceof DeleteScanningNode deleteScanningNode)
      {
        setCurrentStatus("status.checkingForDeletions",new Object[]{ nodeRef.getNode() },true);
        List<String> deletedNodeIds=changes.getDeletedNodeIds(nodeRef);
        HsqlSyncJoin syncJoin=nodeRef.getSyncJoin();
        result.startingCount=startingCount;
        boolean hub = nodeRef.isHub();
        syncTimer.markTime("Getting size of syncJoin for "+node.getName()+"; hub: "+hub);
        result.deletedCount =deletedNodeIds.size();
        result.adjustmentCount=nodeRef.getCountAdjustment();
        result.actualCount=result.startingCount+result.adjustmentCount;

        result.sizeFromSyncJoin=syncJoin.getSize(hub);
        syncTimer.markTime("Size from cache is "+result.sizeFromSyncJoin+"; proceeding with deletion scanning");


        result.expectedSize=result.sizeFromSyncJoin -result.deletedCount;

        result.expectedMissingCount=(int)(result.expectedSize-result.actualCount);
        boolean similarSpokeInitialSync=syncJoin.isInitialSync() && (syncJoin.getInitialSyncMode()==InitialSyncMode.matchById || syncJoin.getInitialSyncMode()==InitialSyncMode.mergeRecords);

        if (forceFullScan || result.expectedMissingCount!=0)
        {
          /// Possible deleted records. Create and populate a set of all sync IDs in the sync join. That
          /// way, we can search for all records in spoke that aren't in hub and hub that aren't in spoke.

          long startTime=System.currentTimeMillis();
          int mode= hub ?1:2;

          // Get a copy of all nodeIds and sync IDs that existed in the database prior to this sync run.
          HsqlSyncJoin.DeletionScanData deletionScanData=syncJoin.getSourceNodeAndSyncIdsCopy(mode);
          LinkedHashMap<String,HsqlSyncJoin.SyncIdAndInsertOrder> knownHubNodeIds=deletionScanData.nodeAndSyncIds;

          if (knownHubNodeIds.size()!=result.sizeFromSyncJoin && !similarSpokeInitialSync)
          {
            log.warning("knownHubNodeIds.size is "+knownHubNodeIds.size()+", but result.sizeFromSyncJoin is "+result.sizeFromSyncJoin+". These two values should always match. knownHubNodeIds is the real value from counting records in SyncJoin. Setting result.sizeFromSyncJoin to knownHubNodeIds count.");
            // With assertions enabled, dump the sync data and fail
            try
            {
              assert false;
            }
            catch (AssertionError ae)
            {
              syncJoinStore.dumpAllSyncData(true);
              throw ae;
            }

            syncJoin.setCachedSize(hub,knownHubNodeIds.size());
            result.sizeFromSyncJoin=syncJoin.getSize(hub);
            syncTimer.markTime("Size from syncJoin is "+result.sizeFromSyncJoin+"; proceeding with deletion scanning");


            result.expectedSize=result.sizeFromSyncJoin -result.deletedCount;

            result.expectedMissingCount=(int)(result.expectedSize-result.actualCount);
            log.info("After adjusting cache, result.expectedMissingCount is %d".formatted(result.expectedMissingCount));

          }
          long retrieveNodeIdsFromSyncJoinsTime =System.currentTimeMillis()-startTime;

          if (forceFullScan || result.expectedMissingCount!=0)
          {
            if (operationSummary!=null) operationSummary.incrementDeletionScanCount();

            logAndMarkTime(Level.FINE,"Beginning actual deletion scanning for "+nodeRef);
            if (result.actualCount ==0)
            {
              log.warning("Expected to find "+result.expectedSize+" records; but found none. Either every record in '"+node.getName()+"' was deleted by the user, or an empty table replaced the one which previously had data. Proceeding to delete all records");
            }
            boolean spokeInitialSync=initialSync && !hub;
            if (result.expectedMissingCount>0)
              log.info("We expected to find "+result.expectedSize+
                " records ("+result.sizeFromSyncJoin+" from SyncJoin - "+ result.deletedCount +" deleted ) in "+deleteScanningNode+
                ", but there are only "+ result.actualCount +" ("+startingCount+" starting + "
                 + result.adjustmentCount + " inserted). "+ result.expectedMissingCount +" records are missing from "+deleteScanningNode+"; scanning all records to detect which ones were deleted");
            else if (result.expectedMissingCount!=0)
            {
              Level level;
              if (spokeInitialSync)
                level=Level.INFO;
              else
                level=Level.WARNING;

              log.log(level,
                "We expected to find "+result.expectedSize+
                " records ("+result.sizeFromSyncJoin+" from SyncJoin - "+ result.deletedCount +" deleted ) in "+deleteScanningNode+
                ", but there are "+ result.actualCount +" ("+startingCount+" starting + "
                + result.adjustmentCount + " inserted). "+ "There are " + -1* result.expectedMissingCount + " extra records that were not treated as insertions. This is usually caused by 1) a record access change where previously restricted records are now visible, 2) a record being deleted from the hub between the dbDownloadDate and initial sync of the spoke, 3) records created in the 25 hour span prior to the dbDownloadDate, 4) records in the spoke that are copied over from the hub on initial sync that do not fit filter criteria, 5) duplicate primary keys, 6) records being added very quickly while the sync runs, 7) resuming a previously aborted initial sync.");
            }

            if (nodeRef.getSyncJoin().getSpokeNodeRef().getNode() instanceof FakeNode)
              setCurrentStatus("status.gettingListOfPrimaryKeys",new Object[]{ nodeRef.getNode() },false);
            else if (result.expectedMissingCount>0)
              setCurrentStatus("status.recordsAreMissing",new Object[]{ deleteScanningNode },false);
            else
            {
              if (spokeInitialSync)
                setCurrentStatus("status.nodeContainsRecordsThatDoNotExistOnServer",new Object[]{ deleteScanningNode },false);
              else
                setCurrentStatus("status.extraRecordsNotRecentlyModified",new Object[]{ deleteScanningNode },false);
            }

            startTime=System.currentTimeMillis();

            NodeIdIterator actualNodeIds;
            if (result.actualCount ==0)
            {
              actualNodeIds=new NodeIdIterator()
              {
                @Override public boolean isReverseCreationOrder() {return true;}
                @Override public boolean isNextItemBuffered() {return false;}
                @Override public boolean hasNext() {return false;}

                @Override public RecordInfo next() {return null;}
                @Override public Long getCount() {return 0L;}
              };
            }
            else
              actualNodeIds=nodeRef.getNodeIds();
            long retrieveNodeIteratorTime =System.currentTimeMillis()-startTime;
            try
            {
              try
              {
                assert actualNodeIds.getCount()==null || actualNodeIds.getCount()== result.actualCount :"When scanning node "+nodeRef.getNode()+" for deletions, actual node count is "+actualNodeIds.getCount()+" but result.actualCount is "+ result.actualCount +". Deletion result: "+ result;
              }
              catch (AssertionError ae)
              {
                syncJoinStore.dumpAllSyncData(true);
                throw ae;
              }
              boolean syncJoinTracksInsertOrder= hub ? syncJoin.isHubInsertOrderTracked() : syncJoin.isSpokeInsertOrderTracked();

              /**
               * Fast scanning is only used when the sync join data is pristine, no full scan is forced, no matchById or mergeRecords
               * initial sync is running, and both the node and the sync join keep records in reverse creation order.
               */
              boolean fastScanning;
              if (!deletionScanData.pristine)
              {
                log.warning("deletionScanData.pristine = false; doing full deletion scan");
                fastScanning=false;
              }
              else if (forceFullScan)
              {
                log.warning("forceFullScan is true. Accessible count info: "+accessibleCount);
                fastScanning=false;
              }
              else if (similarSpokeInitialSync)
                fastScanning=false;
              else if (actualNodeIds.isReverseCreationOrder() && syncJoinTracksInsertOrder)
              {
                log.info("Enabling fast scanning for "+syncJoin);
                fastScanning=true;
              }
              else if (actualNodeIds.isReverseCreationOrder())
              {
                fastScanning=false;
                log.warning("The node "+deleteScanningNode+" is returning nodeIds in strict reverse creation order, but they are not stored that way in the HsqlSyncJoin: "+syncJoin+". Fast deletion scanning will be disabled.");
              }
              else if (syncJoinTracksInsertOrder)
              {
                fastScanning=false;
                log.warning("The HsqlSyncJoin "+syncJoin+" "+ "stores records in strict reverse creation order, but the node "+deleteScanningNode+
                  " is not returning nodeIds in strict reverse creation order. Fast deletion scanning will be disabled.");
              }
              else
              {
                fastScanning=false;
                log.fine("Neither node "+deleteScanningNode+" nor HsqlSyncJoin "+syncJoin+" is returning records by insertion order, don't attempt fast deletion scanning.");
              }
              result.inReverseInsertOrder =fastScanning;

              startTime=System.currentTimeMillis();
              if (fastScanning)
              {
                try
                {
                  fastDeletionScan(result,deleteScanningNode,deletedNodeIds,syncJoin,deletionScanData,actualNodeIds,hub);
                }
                catch (FastScanException e)
                {
                  log.log(Level.WARNING,"Fast deletion scanning failed; falling back to slow deletion scanning",e);
                  result.getDeletedSyncIds().clear();
                  result.getExtraNodeIds().clear();

                  // If scanning in reverse insert order has failed, fall back to the
                  // slow deletion scan instead.
                  actualNodeIds.close();
                  actualNodeIds=nodeRef.getNodeIds();
                  slowDeletionScan(result,deleteScanningNode,deletedNodeIds,knownHubNodeIds,actualNodeIds,syncJoin,hub);
                }
              }
              else
              {
                HsqlSyncJoin syncJoinToRepair=( deletionScanData.pristine ? null : syncJoin);
                slowDeletionScan(result,deleteScanningNode,deletedNodeIds,knownHubNodeIds,actualNodeIds,syncJoinToRepair,hub);
              }
            }
            finally
            {
              actualNodeIds.close();
            }
            long findMissingNodeIdsTime =System.currentTimeMillis()-startTime;

            if (result.deletedSyncIds.size()!= result.expectedMissingCount)
            {
              log.log(Level.WARNING,"Deletion scanning mismatch in "+nodeRef+". " +
                "Deleted record count ("+result.deletedSyncIds.size()+") does not equal expected missing count (" + result.expectedMissingCount +
                "). This will probably lead to false deletion scans on every sync after this.\nDelete results: "+ result);
              if (operationSummary!=null) operationSummary.incrementDeletionMismatch();
            }

            Collections.reverse(result.deletedSyncIds);

            // Extra node IDs found while scanning in reverse creation order are put back into creation order
            if (actualNodeIds.isReverseCreationOrder() && ! result.extraNodeIds.isEmpty())
              Collections.reverse(result.extraNodeIds);


            log.log(Level.INFO,"Detected "+ result.deletedSyncIds.size()+" record(s) deleted from "+deleteScanningNode+" and "+ result.extraNodeIds.size()+
               " extra records that will be added to the sync");
            didScanForDeletions(nodeRef,retrieveNodeIdsFromSyncJoinsTime,retrieveNodeIteratorTime,findMissingNodeIdsTime,result);
          }
        }
      }
      else
        log.info("Skipping deletion scan on node "+node+" because it doesn't implement the DeleteScanningNode interface.");
      return result;
    }


    private void slowDeletionScan(DeletionInfo result,DeleteScanningNode deleteScanningNode,List<String> deletedNodeIds,
      LinkedHashMap<String,HsqlSyncJoin.SyncIdAndInsertOrder> knownHubNodeIds, NodeIdIterator actualNodeIds,
      @Nullable HsqlSyncJoin syncJoinToRepair, boolean hub) throws DatabaseException, AbortException
    {
      // Build a record of all primary keys that were found while checking for deletions. Duplicate primary keys fail the sync on the hub
      // or when failIfDuplicatesDetected is set; otherwise they are logged.
      Set<String> dupeCheck=new HashSet<>(knownHubNodeIds.size());
      for (String deletedNodeId:deletedNodeIds)
      {
        knownHubNodeIds.remove(deletedNodeId);
      }

      long scanCount=0;
      try
      {
        while (actualNodeIds.hasNext())
        {
          scanCount++;
          NodeIdIterator.RecordInfo recordInfo=actualNodeIds.next();
          String nodeId=recordInfo.nodeId;
          if (StringUtils.isEmpty(nodeId))
          {
            String message="There are one or more empty primary keys in "+deleteScanningNode+". Sync cannot proceed until this is resolved.";
            if (recordInfo.insertOrder!=null)
            {
              if (recordInfo.insertOrder==0)
                message="One or more records in "+deleteScanningNode+" has an insertOrder of 0. This is a bug in MirrorSync, and might be caused by an " +
                  "empty found set. Please report this problem to Example Software.";
              else
                message+=" Internal record ID is "+ recordInfo.insertOrder;
            }
            throw new AbortException(message,false);
          }
          else
          {
            if (syncJoinToRepair!=null && recordInfo.insertOrder!=null)
            {
              syncJoinToRepair.setInsertOrder(nodeId, recordInfo.insertOrder,hub);
            }

            if (!dupeCheck.add(nodeId))
            {
              boolean failIfDuplicatesDetected=Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("failIfDuplicatesDetected","false"));

              String msg="There is a duplicate ID in node "+deleteScanningNode+". Duplicate ID: '"+nodeId+"'";
              if (failIfDuplicatesDetected || hub)
                throw new AbortException(msg,false);
              else
                log.log(Level.SEVERE,msg);
            }
            if (knownHubNodeIds.remove(nodeId)==null)
            {
              if (log.isLoggable(Level.FINEST))
                log.finest("While scanning records in "+deleteScanningNode+" for deletion, encountered nodeId "+nodeId+" which does not exist in the sync join.");
              result.extraNodeIds.add(nodeId);
            }
          }
        }
        if (dupeCheck.size()!= result.actualCount)
          log.warning("Node "+deleteScanningNode+" reports "+ result.actualCount+" objects as the total count but fetching all objects gives us "+dupeCheck.size()+" objects. This could happen if there are duplicate primary keys, or records are being added or removed while the sync is running.");

        // Build a list of deleted record IDs to pass to the delete method.
        result.deletedSyncIds=new ArrayList<>(knownHubNodeIds.values().stream().map(entry->entry.syncId()).toList());
      }
      finally
      {

        if (syncJoinToRepair!=null)
        {
          log.info("Updated the insert order for "+scanCount+" records in "+syncJoinToRepair);
        }
        if (operationSummary!=null)
        {
          operationSummary.incrementFullDeletionCount();
          if (result.countsDoMatch())
          {
            // Full deletion scan wasn't wasted
            operationSummary.addScanCounts(scanCount,scanCount);
          }
          else
          {
            // Otherwise the scan counts as wasted
            operationSummary.addWastedScanCounts(scanCount,scanCount);
          }
        }
      }
    }


        private void fastDeletionScan(final DeletionInfo result, final DeleteScanningNode scanningNode,
                                               final List<String> deletedNodeIds, final HsqlSyncJoin syncJoin,
                                               final HsqlSyncJoin.DeletionScanData deletionScanData,
                                               final NodeIdIterator actualNodeIds,
                                               final boolean hub) throws FastScanException, AbortException {
            final LinkedHashMap<String, HsqlSyncJoin.SyncIdAndInsertOrder> knownHubNodeIds = deletionScanData.nodeAndSyncIds;
            final Set<Long> deletedSyncIds = new LinkedHashSet<>(Math.max(0, result.expectedMissingCount));

            final Set<String> dupeCheck = new HashSet<>(knownHubNodeIds.size());

            final AtomicBoolean foundAllExpectedDeletions = new AtomicBoolean(false);
            final AtomicBoolean areInsertOrdersHosed = new AtomicBoolean(false);
            final AtomicReference<FastScanException> fastScanException = new AtomicReference<>();

            // One compared item: a node ID with its insert order, from either the node or the SyncJoin
            class NodeIdAndInsertOrder {
                final String nodeId;
                final long insertOrder;

                NodeIdAndInsertOrder(String nodeId, long insertOrder) {
                    this.nodeId = nodeId;
                    this.insertOrder = insertOrder;
                }

                @Override
                public String toString() {
                    return nodeId + " (insertOrder " + insertOrder + ")";
                }
            }

            IteratorComparatorDissimilar<NodeIdAndInsertOrder, NodeIdAndInsertOrder> comparator =
                    new IteratorComparatorDissimilar<>() {
                        @Override
                        protected boolean itemsAreEqual(@NotNull NodeIdAndInsertOrder itemA,
                                                        @NotNull NodeIdAndInsertOrder itemB) {
                            return Bool.equals(itemA.nodeId, itemB.nodeId);
                        }

                        @Override
                        protected boolean foundMatchingItems(NodeIdAndInsertOrder databaseRow,
                                                             NodeIdAndInsertOrder syncJoinRecord) {
                            if (databaseRow.insertOrder != syncJoinRecord.insertOrder) {
                                // The node's insert order disagrees with the SyncJoin: store the node's value and
                                // flag the mismatch so the fast scan is abandoned.
                                log.warning("Node insertOrder mismatch for ID '" + databaseRow.nodeId + ": "
                                        + "insertOrder in node is " + databaseRow.insertOrder + ", but "
                                        + "value stored in syncJoin is " + syncJoinRecord.insertOrder);
                                syncJoin.setInsertOrder(databaseRow.nodeId, databaseRow.insertOrder, hub);
                                areInsertOrdersHosed.set(true);
                            }

                            boolean keepScanning;

                            if (foundAllExpectedDeletions.get()) {
                                // all expected deletions are found; stop unless more items are already buffered
                                try {
                                    if (actualNodeIds.isNextItemBuffered()) {
                                        keepScanning = true;
                                    } else {
                                        keepScanning = false;
                                    }
                                } catch (Exception e) {
                                    log.log(Level.WARNING, "Could not determine whether next item is buffered or not; " +
                                            "will keep scanning.", e);
                                    keepScanning = true;
                                }

                            } else {
                                // we haven't found all the expected deletions yet
                                keepScanning = true;
                            }

                            return keepScanning;
                        }

                        @Override
                        protected boolean foundExtraItemA(NodeIdAndInsertOrder extraDatabaseRow) {
                            boolean keepScanning = true;

                            HsqlSyncJoin.SyncIdAndInsertOrder matchingItemFromSyncJoin =
                                    knownHubNodeIds.get(extraDatabaseRow.nodeId);

                            if (matchingItemFromSyncJoin != null) {
                                log.warning("Node ID " + extraDatabaseRow.nodeId + " was reported as an extra item in " +
                                        "node '" + scanningNode + "', but a record with that nodeId exists in the SyncJoin. " +
                                        "Something is wrong with the insert order. Insert order from node: " +
                                        extraDatabaseRow.insertOrder + "; insert order from SyncJoin: " +
                                        matchingItemFromSyncJoin.insertOrder());

                                // the record is known, so the insert orders are out of step; stop the fast scan
                                areInsertOrdersHosed.set(true);
                                keepScanning = false;
                            }

                            if (log.isLoggable(Level.FINE)) {
                                log.fine("Found nodeId '" + extraDatabaseRow + "' in " + scanningNode + " which " +
                                        "is not in the SyncJoin. This could be caused by a record becoming visible " +
                                        "that was previously filtered by scripting or record level access privileges.");
                            }

                            result.getExtraNodeIds().add(extraDatabaseRow.nodeId);

                            // Extra records older than the newest known record raise the expected missing count
                            if (extraDatabaseRow.insertOrder > deletionScanData.highestInsertOrder) {
                                log.info("During deletion scanning, found an extra record created after the last " +
                                        "fetchModificationsSince finished: " + extraDatabaseRow);

                            } else {
                                int previousExpectedMissingCount = result.expectedMissingCount++;
                                log.warning("During deletion scanning, found an extra record created prior " +
                                        "to a more recent record in our sync data. This indicates that it " +
                                        "was previously filtered and is now visible. Incrementing expected missing " +
                                        "count from " + previousExpectedMissingCount + " to " +
                                        result.expectedMissingCount + ". Extra row: " + extraDatabaseRow);
                            }

                            foundAllExpectedDeletions.set(deletedSyncIds.size() == result.expectedMissingCount);
                            return keepScanning;
                        }

                        @Override
                        protected boolean foundExtraItemB(NodeIdAndInsertOrder extraSyncJoinRecord) {
                            if (deletedNodeIds.contains(extraSyncJoinRecord.nodeId)) {
                                // we already know about this one
                            } else {
                                if (log.isLoggable(Level.FINE)) {
                                    log.fine("Found nodeId '" + extraSyncJoinRecord + "' in the SyncJoin which is not in " +
                                            scanningNode + "; this means it was deleted in the node.");
                                }
                                deletedSyncIds.add(knownHubNodeIds.get(extraSyncJoinRecord.nodeId).syncId());
                                foundAllExpectedDeletions.set(deletedSyncIds.size() == result.expectedMissingCount);
                            }

                            return true;
                        }
                    };

            final int[] scannedRecordCount = new int[] { 0 };

            final Iterator<NodeIdAndInsertOrder> nodeIdIterator = new Iterator<NodeIdAndInsertOrder>() {
                @Override
                public boolean hasNext() {
                    try {
                        return actualNodeIds.hasNext();
                    } catch (Exception e) {
                        log.log(Level.SEVERE, "Error occurred while fetching node ids from " +
                                scanningNode, e);
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public NodeIdAndInsertOrder next() {
                    try {
                        NodeIdIterator.RecordInfo recordInfo = actualNodeIds.next();
                        String nodeId = recordInfo.nodeId;

                        ++scannedRecordCount[0];

                        if (StringUtils.isEmpty(nodeId)) {
                            String message = "There are one or more empty primary keys in " + scanningNode + ". " +
                                    "Sync cannot proceed until this is resolved.";

                            if (recordInfo.insertOrder != null) {
                                if (recordInfo.insertOrder == 0) {
                                    message = "One or more records in " + scanningNode + " has an insertOrder " +
                                            "of 0. This is a bug in MirrorSync, and might be caused by an " +
                                            "empty found set. Please report this problem to Example Software.";
                                } else {
                                    message += " Internal record ID is " + recordInfo.insertOrder;
                                }
                            }

                            throw new AbortException(message, false);
                        }

                        if (!dupeCheck.add(nodeId)) {
                            boolean allowDuplicates = Boolean.parseBoolean(
                                    AppSettings.getSharedInstance().getProperty("failIfDuplicatesDetected",
                                            "false")
                            );
                            String msg = "There is a duplicate ID in node " + scanningNode + ". Duplicate ID: '" +
                                    nodeId + "'";
                            if (allowDuplicates || hub) {
                                throw new AbortException(msg, false);
                            } else {
                                throw new FastScanException(msg);
                            }
                        }

                        if (recordInfo.insertOrder == null || recordInfo.insertOrder == -1) {
                            throw new RuntimeException("insertOrder is null for nodeId " + nodeId + " in " +
                                    "node " + scanningNode.getName() + ", but the NodeIdIterator returns true for " +
                                    "isReverseCreationOrder");
                        }

                        return new NodeIdAndInsertOrder(nodeId, recordInfo.insertOrder);
                    } catch (Exception e) {
                        throw new RuntimeException(e.getMessage(), e);
                    }
                }

                @Override
                public void remove() {
                    throw new AbstractMethodError("This feature has not been implemented yet.");
                }
            };

            try {
                Iterator<Map.Entry<String, HsqlSyncJoin.SyncIdAndInsertOrder>> delegate = knownHubNodeIds.entrySet().iterator();
                Iterator<NodeIdAndInsertOrder> syncJoinIterator = new Iterator<NodeIdAndInsertOrder>() {
                    @Override
                    public boolean hasNext() {
                        return delegate.hasNext();
                    }

                    @Override
                    public NodeIdAndInsertOrder next() {
                        Map.Entry<String, HsqlSyncJoin.SyncIdAndInsertOrder> entry = delegate.next();
                        return new NodeIdAndInsertOrder(entry.getKey(), entry.getValue().insertOrder());
                    }

                    @Override
                    public void remove() {
                        throw  new AbstractMethodError("This feature has not been implemented yet.");
                    }
                };

                boolean checkSortOrder = false;

                if (nodeIdIterator.hasNext()) {
                    try {
                        comparator.detectMissingItems(nodeIdIterator, syncJoinIterator, checkSortOrder);

                        if (areInsertOrdersHosed.get()) {
                            throw new FastScanException("Insert orders do not match between node and SyncJoin, " +
                                    "re-run with slow deletion scanning enabled.");
                        }
                    } catch (IllegalArgumentException e) {
                        // an ordering problem between node and SyncJoin; fall back to a slow scan
                        throw new FastScanException(e);
                    } catch (RuntimeException e) {
                        // unwrap exceptions thrown from inside the iterators

                        if (e.getCause() instanceof AbortException) {
                            throw (AbortException) e.getCause();

                        } else if (e.getCause() instanceof FastScanException) {
                            throw (FastScanException) e.getCause();

                        } else {
                            throw e;
                        }
                    }

                    if(fastScanException.get() != null){
                        throw fastScanException.get();
                    }
                } else {
                    // there are no records, but there can be records in the SyncJoin, which means they were deleted
                    log.info("There are no records in node " + scanningNode + "; will treat all known records " +
                            "in syncjoin as having been deleted.");

                    while (syncJoinIterator.hasNext()) {
                        final String eachNodeIdInSyncJoin = syncJoinIterator.next().nodeId;
                        deletedSyncIds.add(knownHubNodeIds.get(eachNodeIdInSyncJoin).syncId());
                    }
                }

                final float percentScanned = (float) scannedRecordCount[0] / result.actualCount;
                log.info("Fast deletion scanned " + scannedRecordCount[0] + " records out of " +
                        result.actualCount + " records in " + scanningNode + " (" +
                        new DecimalFormat("##.##%").format(percentScanned) + ")");

                actualNodeIds.close();

                if (scannedRecordCount[0] != result.actualCount) {
                    result.didScanSubset = true;
                }

                result.deletedSyncIds = new ArrayList<>(deletedSyncIds);

            } finally {
                if (operationSummary != null) {
                    if (result.countsDoMatch()) {
                        operationSummary.addScanCounts(scannedRecordCount[0], result.actualCount);
                    } else {
                        operationSummary.addWastedScanCounts(scannedRecordCount[0], result.actualCount);
                    }
                }
            }
        }


        private void replicate(List<SyncEvent> syncEvents,
                               MultiMap<NodeReference, Operation> operationsByNode,
                               MultiMap<NodeReference, SyncEvent> undoEventsByNode) {
            for (SyncEvent syncEvent : syncEvents) {
                boolean writeToAll = syncEvent.getSourceNodes().size() > 1;

                NodeReference firstSourceNode = syncEvent.getSourceNodes().get(0);
                SyncDirection sourceDirection = whichNodes.getSyncDirection(firstSourceNode.getNode());

                boolean didReplicateToHub = false;
                Set<NodeReference> nodesToReplicateTo = new HashSet<>(2);

                // Get the set of nodes to replicate to
                for (NodeReference eachSourceNode : syncEvent.getSourceNodes()) {
                    for (NodeReference eachAssociatedNode : eachSourceNode.getSyncJoin().getNodes()) {
                        if (eachAssociatedNode.isHub()) {
                            didReplicateToHub = true;
                        }
                        nodesToReplicateTo.add(eachAssociatedNode);
                    }
                }

                // Also replicate to the source nodes of conflicting elements
                if (syncEvent.getConflictingElements() != null) {
                    for (ConflictElement conflictElement : syncEvent.getConflictingElements()) {
                        for (NodeReference nodeReference : conflictElement.getSyncEvent().getSourceNodes()) {
                            if (nodeReference.isHub() && didReplicateToHub) {
                                // don't add the hub twice
                                continue;
                            }
                            nodesToReplicateTo.add(nodeReference);
                            if (nodeReference.isHub()) {
                                didReplicateToHub = true;
                            }
                        }
                    }
                }

                List<Operation> operationsForEvent = new ArrayList<>(2);

                for (NodeReference targetNodeRef : nodesToReplicateTo) {
                    boolean isHubTarget = targetNodeRef.isHub();
                    @Nullable SyncState targetState = targetNodeRef.getSyncJoin().getSyncStateForSyncId(
                            syncEvent.getSyncId(),
                            isHubTarget,
                            HsqlSyncJoin.SyncStateFilter.IncludeDeleted
                    );

                    if (targetState != null && syncEvent.getOperationType() == OperationType.insert) {
                    }

                    if (syncEvent.isUndo()) {
                        if (firstSourceNode != targetNodeRef) {
                            // undo events are recorded once, for their first source node only
                            continue;
                        }
                    }

                    if (syncEvent.isUndo()) {
                        // undo events are collected per source node and handled later
                        undoEventsByNode.addValue(syncEvent.getSourceNodes().get(0), syncEvent);
                    } else {
                        boolean shouldWrite;

                        if (syncEvent.isNotifyOnly() || (firstSourceNode == targetNodeRef && !writeToAll)) {
                            // we need this event to convert to an operation, but we do not need to actually write it
                            shouldWrite = false;
                        } else {
                            if (!whichNodes.getSyncDirection(targetNodeRef.getNode()).isWriteable() || !sourceDirection.isReadable()) {
                                continue;
                            } else {
                                shouldWrite = true;
                            }
                        }

                        if (shouldWrite) {
                            if (syncEvent.getConflictingElements() != null && syncEvent instanceof SyncChangeEvent) {
                                if (((SyncChangeEvent) syncEvent).isSourceNodeContentsAreIdentical()) {
                                    if (syncEvent.getSourceNodes().stream().map(NodeReference::getNode).anyMatch(node -> node == targetNodeRef.getNode())) {
                                        shouldWrite = false;
                                    }
                                }
                            }
                        }

                        syncEvent.convertToOperation(this, targetNodeRef, targetState, shouldWrite).ifPresent(operation -> {
                            operationsByNode.addValue(targetNodeRef, operation);
                            operationsForEvent.add(operation);
                        });
                    }
                }

                List<Operation> notifications = operationsForEvent.stream()
                        .filter(Operation::isNotification)
                        .toList();

                List<Operation> writes = operationsForEvent.stream()
                        .filter(Operation::isWrite)
                        .toList();

                if (writes.size() == 1 && notifications.size() == 1) {
                    writes.get(0).setAssociatedNotification(notifications.get(0));
                }
            }
        }


        /**
         * Turns undo events into operations. For each node with undo events, the undone records are fetched
         * from the other nodes of its group and written back to the undo node as inserts; undo events that
         * no other node can restore from are converted to operations without writing.
         *
         * @param operationsByNode Collection of operations by node; the operations created here are added to it.
         * @param undoEventsByNode The undo events, keyed by the node the event came from.
         */
        private void replicateUndoEvents(MultiMap<NodeReference, Operation> operationsByNode,
                                         MultiMap<NodeReference, SyncEvent> undoEventsByNode)
                throws DatabaseException, AbortException {

            for (Map.Entry<NodeReference, Collection<SyncEvent>> entry : undoEventsByNode.entrySet()) {
                NodeReference undoNodeReference = entry.getKey();
                List<SyncEvent> undoEventsForNode =
                        new ArrayList<>(entry.getValue());

                Map<Long, SyncEvent> missingSyncIds = new LinkedHashMap<>(undoEventsForNode.size());

                for (SyncEvent undoEvent : undoEventsForNode) {
                    missingSyncIds.put(undoEvent.getSyncId(), undoEvent);
                }

                for (HsqlSyncJoin restoreJoin : whichNodes.getJoinsForGroup(undoNodeReference.getNodeGroup())) {
                    for (NodeReference restoreNode : restoreJoin.getNodes()) {
                        if (restoreNode == undoNodeReference || missingSyncIds.isEmpty()) {
                            continue;

                        } else {
                            Map<String, Long> nodeIdToSyncId = new HashMap<>(missingSyncIds.size());
                            LinkedHashMap<String, SyncObject> recordsByNodeId = new LinkedHashMap<>(missingSyncIds.size());

                            for (Long syncId : missingSyncIds.keySet()) {
                                SyncState restoreState = restoreJoin.getSyncStateForSyncId(syncId, restoreNode.isHub());

                                if (restoreState != null) {
                                    nodeIdToSyncId.put(restoreState.getNodeId(), syncId);
                                    recordsByNodeId.put(restoreState.getNodeId(), null);
                                }
                            }

                            if (!recordsByNodeId.isEmpty()) {
                                log.info("Fetching " + recordsByNodeId.size() + " records from '" +
                                        restoreNode.getNode() + "' to undo changes in " +
                                        undoNodeReference.getNode());

                                getSyncObjects(restoreNode, recordsByNodeId, true, false,
                                        true, "Undo change");
                                ArrayList<SyncObject> restoreObjects = new ArrayList<>(recordsByNodeId.values());

                                for (SyncObject restoreObject : restoreObjects) {
                                    if (restoreObject != null) {
                                        Long restoredSyncId = nodeIdToSyncId.get(restoreObject.getNodeID());
                                        SyncEvent undoEvent = missingSyncIds.remove(restoredSyncId)
                                                ;

                                        SyncChangeEvent restoreEvent = new SyncChangeEvent(restoreNode,
                                                null, restoredSyncId, restoreObject, this, OperationType.insert);

                                        WriteOperation undoOperation = new WriteOperation(restoreEvent,
                                                undoNodeReference, undoEvent.getState(), true, null, whichNodes);

                                        // undoing a delete during an initial sync restores the record as an insert
                                        if (undoEvent instanceof SyncDeleteEvent && undoNodeReference.getSyncJoin().isInitialSync()) {
                                            undoOperation.setExpectInsert(true);
                                        }

                                        operationsByNode.addValue(undoNodeReference, undoOperation);
                                    }
                                }
                            }
                        }
                    }
                }

                // Undo events that no other node could restore from
                for (SyncEvent unrestorableEvent : missingSyncIds.values()) {
                    log.warning("Could not undo the operation " + unrestorableEvent + " because that record " +
                            "could not be found in any other node to restore from.");

                    unrestorableEvent.convertToOperation(this, undoNodeReference,
                                    unrestorableEvent.getState(), false)
                            .ifPresent(operation -> operationsByNode.addValue(undoNodeReference,
                            operation));
                }
            }
        }


        /**
         * Loads event data for the given node reference, in batches no larger than the node allows.
         * @param nodeReferenceAndSyncObjects the node reference and the events to load
         */
        private void loadEventData(Map.Entry<NodeReference, Collection<SyncChangeEvent>> nodeReferenceAndSyncObjects, NodeGroup nodeGroup)
                throws DatabaseException, AbortException
        {
            NodeReference nodeRef = nodeReferenceAndSyncObjects.getKey();
            Collection<SyncChangeEvent> syncChangeEvents = nodeReferenceAndSyncObjects.getValue();
            if (syncChangeEvents.isEmpty()) return;
            if (syncChangeEvents.size() > 1) logAndMarkTime(Level.CONFIG, "loadEventData called on " + nodeRef.getNode() + " with " + syncChangeEvents.size() + " requested events");

            Node node = nodeRef.getNode();
            int maxBatch = node.getMaxGetSyncObjectsSize();
            if (maxBatch == -1) {
                String message = "loadEventData called, but " + node + " does not support that operation.";
                log.log(Level.INFO, message);
            }
            else {
                int recordsToFetch = syncChangeEvents.size();
                if (recordsToFetch <= maxBatch)
                    nodeRef.loadEventData(syncChangeEvents, nodeGroup, getNodeConfiguration().isSkippingFieldsAllowed());
                else {
                    Iterator<SyncChangeEvent> syncObjectIterator = syncChangeEvents.iterator();
                    int startingChunk = 0;
                    while (startingChunk < recordsToFetch)
                    {
                        if(Thread.currentThread().isInterrupted())
                            throw new AbortException("Thread was interrupted during loadEventData()", true);
                        int chunkSize = recordsToFetch - startingChunk;
                        chunkSize = Math.min(chunkSize, maxBatch);
                        Collection<SyncChangeEvent> tempObjs;
                        tempObjs = new ArrayList<SyncChangeEvent>(chunkSize);
                        while (syncObjectIterator.hasNext() && tempObjs.size() < chunkSize) {
                            SyncChangeEvent obj = syncObjectIterator.next();
                            tempObjs.add(obj);
                        }

                        if(!tempObjs.isEmpty())
                            nodeRef.loadEventData(tempObjs, nodeGroup, getNodeConfiguration().isSkippingFieldsAllowed());
                        startingChunk += chunkSize;
                    }
                }
            }
        }


        public ConcurrentMap<SyncEvent, Object> getPendingEvents() {
            return this.pendingEvents;
        }


        public void setHeadersOnly(boolean headersOnly) {
            this.headersOnly = headersOnly;
        }
}


    enum RecordProcessType {
        duplicate, insert, update, ignored
    }


    private void waitForSyncJoinOperations(Collection<Future<?>> futures) {
    }


    protected abstract void flagDatabaseForRecovery(Database database);


    private void tickleDatabaseConnections()
        throws AbortException
    {
        if(System.currentTimeMillis() > nextTickle)
        {
            mainConfiguration.getHubDatabase().tickleConnections();
            for (Database spokeDb : mainConfiguration.getSpokeDatabases()) {
                spokeDb.tickleConnections();
            }
            nextTickle = System.currentTimeMillis() + 300000; // 5 minutes
        }
    }


    /**
     * Throws AbortException if enough memory could not be found
     * @param operationDescription What is this about to do?
     * @throws AbortException if enough memory could not be found
     */
    public static void memoryCheck(String operationDescription, Level logLevel)
            throws AbortException
    {
        long requiredMemory = 100 * 1024 * 1024; // 100 MB
        int attempts = 0;
        while (true) {
            Runtime rt = Runtime.getRuntime();
            long usedMemory = rt.totalMemory() - rt.freeMemory();
            long totalAvailableMemory = rt.maxMemory() - usedMemory;
            String availMemString = new ByteLengthFormat().format(totalAvailableMemory);
            if (log.isLoggable(logLevel)) {
                log.log(logLevel, "Memory check: " + availMemString + " available memory for operation: " + operationDescription);
            }
            if (totalAvailableMemory >= requiredMemory) return;
            attempts++;
            if (attempts == 3)
            {
                String message = "Cannot proceed with the sync because memory is critically low ({0} available). Consult the advanced MirrorSync documentation for the word ''OutOfMemory'' for recommendations on fixing this.";
                try {
                    File dumpLocation = MemUtils.dumpHeap(null, true);
                    log.log(Level.INFO, "Memory dump was written to " + dumpLocation.getAbsolutePath());
                } catch (Throwable t) {
                    log.log(Level.WARNING, "Could not generate memory dump", t);
                }
                throw new AbortException(MessageFormat.format(message, availMemString), false);
            } // end if
            log.warning("Free memory is very low (" + availMemString + "), running garbage collection");
            System.gc();
            try {
                Thread.sleep(1000); // wait a short time to allow for the memory to be garbage collected
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } // end while
    }


    private void getSyncObjects(NodeReference nodeRef, final LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean onlyIfExistsInSyncJoin, boolean applyFilter, String reason)
        throws DatabaseException, AbortException
    {
        if (nodeIds.isEmpty()) return;
        syncTimer.markTime("getSyncObjects called with " + nodeIds.size() + " requested nodeIds");
        Node node = nodeRef.getNode();
        int maxBatch = node.getMaxGetSyncObjectsSize();
        if (maxBatch == -1) {
            String message = "getSyncObjects called, but " + node + " does not support that operation.";
            log.log(Level.SEVERE, message);
        }
        else {
            HsqlSyncJoin syncJoin = nodeRef.getSyncJoin();
            int recordsToFetch = nodeIds.size();
            AccessibleCount accessibleCount = allAccessibleCounts.get(nodeRef.getNode());
            boolean convertToFetchAll = false;
            if (accessibleCount != null && accessibleCount.count != null && accessibleCount.unfilteredCount != null) {
                // here we decide whether to load the records in small batches from the database
                // or load *all* of them at once.
                long nodeCount = applyFilter ? accessibleCount.count : accessibleCount.unfilteredCount;
                nodeCount += nodeRef.getCountAdjustment();

                float syncObjectThreshold = 0.2f;       // if we're fetching more than syncObjectThreshold*100% of the objects, just do fetch all
                convertToFetchAll = nodeIds.size() > (nodeCount*syncObjectThreshold);
                if (convertToFetchAll) {
                    log.info("Changing getSyncObjects to getModificationsSince with no timestamp threshold because we are fetching " + nodeIds.size() + " objects out of " + nodeCount + "; so it's more efficient");
                }
            }

            if(convertToFetchAll) {
                long start = System.currentTimeMillis();
                SyncObjectStream syncObjectStream = nodeRef.getModificationsSince(-1, null, true, includeData, applyFilter);
                long duration = System.currentTimeMillis() - start;
                log.info("Estimated object count is " + syncObjectStream.getObjectCountEstimate() + "; fetched in " + duration + " milliseconds.");
                int loopCount = 0;
                while(syncObjectStream.hasNext()) {
                    loopCount++;
                    SyncObject syncObject = syncObjectStream.next();
                    String nodeID = syncObject.getNodeID();
                    if (nodeIds.containsKey(nodeID) && (!onlyIfExistsInSyncJoin || syncJoin.getSyncStateForNodeId(nodeID, nodeRef.isHub()) != null)) {
                    nodeIds.put(nodeID, syncObject);
                    }
                }
                log.info("Actual object count is " + loopCount + " objects");
            } else {
                Iterator<String> nodeIdIterator = nodeIds.keySet().iterator();
                int startingChunk = 0;
                while (startingChunk < recordsToFetch)
                {
                    if(Thread.currentThread().isInterrupted())
                        throw new AbortException("Thread was interrupted during getSyncObjects()", true);
                    int chunkSize = recordsToFetch - startingChunk;
                    chunkSize = Math.min(chunkSize, maxBatch);
                    LinkedHashMap<String, SyncObject> tempMap;
                    tempMap = new LinkedHashMap<String, SyncObject>(chunkSize);
                    // Ids that are not in the sync join are skipped when onlyIfExistsInSyncJoin is set.
                    while (nodeIdIterator.hasNext() && tempMap.size() < chunkSize) {
                        String id = nodeIdIterator.next();
                        if (!onlyIfExistsInSyncJoin || syncJoin.getSyncStateForNodeId (id, nodeRef.isHub()) != null)
                            tempMap.put(id, null);
                    }
                    if(!tempMap.isEmpty()) {
                        nodeRef.getSyncObjects(tempMap, includeData, applyFilter, reason);
                        nodeIds.putAll(tempMap);
                    }
                    startingChunk += chunkSize;
                }
            }
        }
    }


    public void rebuildSyncData(long lastSuccessfulSync)
            throws IllegalStateException
    {
        if (lastSuccessfulSync == -1) {
            lastSuccessfulSync = 0;
        }
        log.warning("Rebuilding sync data");
        for (NodeGroup eachGroup : mainConfiguration.getNodeGroupsInSyncOrder())
        {
            for (final HsqlSyncJoin syncJoin : mainConfiguration.getJoinsForGroup(eachGroup))
            {
                if(!syncJoin.isInitialSync()) {
                    throw new IllegalStateException("SyncJoin " + syncJoin + " has been synced before; you can not rebuild it.");
                }
                Node node = syncJoin.getHubNodeRef().getNode();
                List<SyncObject> hubObjects;
                setCurrentStatus("status.readingAllRecordsFromNode", new Object[] {node, eachGroup.getHubTableName()},true);
                try {
                    SyncObjectStream stream = syncJoin.getHubNodeRef().getModificationsSince(-1, null, false, false, true);
                    int capacity = stream.getObjectCountEstimate();
                    if (capacity == -1) capacity = 0;
                    hubObjects = new ArrayList<SyncObject>(capacity);
                    while (stream.hasNext()) {
                        SyncObject syncObject = stream.next();
                        if (syncObject.getNodeID() != null) hubObjects.add(syncObject);
                    }
                    hubObjects.sort(Comparator.comparing(SyncObject::getNodeID));
                } catch (UnsupportedOperationException e) {
                    hubObjects = Collections.emptyList();
                } catch (Exception e) {
                    hubObjects = Collections.emptyList();
                    node.getDatabase().getDescription();
                    String message = "Couldn't read records in " + node + " in " + node.getDatabase().getDescription() + " because of an error reading from the database: " + e;
                    SQLException sqle = new SQLException(message, e);
                    log.log(Level.WARNING,  message,e);
                    didWarningOccur(sqle, null);
                }

                Node spokeNode = syncJoin.getSpokeNodeRef().getNode();
                List<SyncObject> spokeObjects;
                setCurrentStatus("status.readingAllRecordsFromNode", new Object[] { spokeNode, eachGroup.getHubTableName()},true);
                try {
                    SyncObjectStream stream = syncJoin.getSpokeNodeRef().getModificationsSince(-1, null, false, false, true);
                    int capacity = stream.getObjectCountEstimate();
                    if (capacity == -1) capacity = 0;
                    spokeObjects = new ArrayList<SyncObject>(capacity);
                    while (stream.hasNext()) {
                        SyncObject syncObject = stream.next();
                        if (syncObject.getNodeID() != null) spokeObjects.add(syncObject);
                    }
                    spokeObjects.sort(Comparator.comparing(SyncObject::getNodeID));
                } catch (UnsupportedOperationException e) {
                    spokeObjects = Collections.emptyList();
                } catch (Exception e) {
                    spokeObjects = Collections.emptyList();
                    String message = "Couldn't read records in " + spokeNode + " in " + spokeNode.getDatabase().getDescription() + " because of an error reading from the database: " + e;
                    SQLException sqle = new SQLException(message, e);
                    log.log(Level.WARNING, message, e);
                    didWarningOccur(sqle, null);
                }

                final String etag = "RebuildSyncData";
                final int[] counts = new int[3]; // for things in hub only, spoke only, in both
                int opCount = Math.max(hubObjects.size(), spokeObjects.size());
                Collection<Future<?>> resultFutures = new ArrayList<Future<?>>(opCount * 4); // 4 == overestimation of # operations per object

                IteratorComparator<SyncObject, SyncObject> comparator = new IteratorComparator<SyncObject, SyncObject>() {
                    @Override
                    protected boolean foundExtraItemA(SyncObject syncObject) {
                        counts[0] ++;
                        HsqlSyncJoin.SyncIdLookupResult lookupResult = syncJoin.fetchOrInsertSyncId(true, syncObject.getCreationTimestamp(), syncObject.getNodeID());
                        syncJoin.setHubDataOnly(lookupResult.syncId(), syncObject.getNodeID(), syncObject.getInsertOrder(), true, syncObject.getModificationTimestamp(false), syncObject.getCreationTimestamp(), etag, syncObject.getModcount(), resultFutures);
                        return true;
                    }

                    @Override
                    protected boolean foundExtraItemB(SyncObject syncObject) {
                        counts[1] ++;
                        HsqlSyncJoin.SyncIdLookupResult lookupResult = syncJoin.fetchOrInsertSyncId(false, syncObject.getCreationTimestamp(), syncObject.getNodeID());
                        syncJoin.setSpokeDataOnly(lookupResult.syncId(), syncObject.getNodeID(), syncObject.getInsertOrder(), true, syncObject.getModificationTimestamp(), syncObject.getModcount(), etag, resultFutures);
                        return true;
                    }

                    @Override
                    protected void foundMatchingItems( @NotNull SyncObject hubObject, @NotNull SyncObject spokeObject) {
                        counts[2] ++;
                        HsqlSyncJoin.SyncIdLookupResult lookupResult = syncJoin.fetchOrInsertSyncId(true, hubObject.getCreationTimestamp(), hubObject.getNodeID());
                        syncJoin.setHubAndSpokeData(true,  lookupResult.syncId(), hubObject.getNodeID(), spokeObject.getNodeID(), hubObject.getInsertOrder(), spokeObject.getInsertOrder(), true, true, spokeObject.getModificationTimestamp(false), spokeObject.getCreationTimestamp(), etag, etag, spokeObject.getModcount(), hubObject.getModcount(), resultFutures);
                    }
                };
                comparator.detectMissingItems(hubObjects.iterator(), spokeObjects.iterator(), (objectA, objectB) -> objectA.getNodeID().compareTo(objectB.getNodeID()));
                log.info("There were " + hubObjects.size() + " objects in hub, and " + counts[0] + " of them were unique. "
                		+ "There were " + spokeObjects.size() + " objects in the spoke, and " + counts[1] + " of them were unique. "
                		+ "There were " + counts[2] + " objects that existed in both the hub and the spoke.");
                waitForSyncJoinOperations(resultFutures);

                // now update last sync timestamp
                syncJoin.setLastSyncTimestamp(lastSuccessfulSync, null, null, false);
            }
        }
        syncJoinStore.save(true);
    }

    /**
     * Runs the presync needed for {@link InitialSyncMode#eraseSpoke InitialSyncMode.eraseSpoke} for cases where the spoke
     * has data.  This is done as a separate sync run that <b>only</b> fetches from the hub.
     * @throws AbortException
     */
    void doHubPresyncIfNeeded() throws AbortException
    {
        //we don't want to repeat a presync
        if (hubPresyncJoins == null)
        {
            //logs both to debugging log and DebugTimer
            logAndMarkTime(Level.INFO, "== Starting presync for initial sync ==");

            //presync is done with eraseSpoke
            NodeConfiguration presyncConfig = new NodeConfiguration(mainConfiguration.getHubDatabase(),
                                                              mainConfiguration.getConfigurationId(),
                                                              syncJoinStore, mainConfiguration.getAdminLog(),
                                                              auditLogger);
            presyncConfig.setInitialSyncMode(InitialSyncMode.eraseSpoke);

            //add all node groups that are initial sync and have spokes with records
            for (NodeGroup group : mainConfiguration.getNodeGroups())
            {
                //TODO: can just ask the NodeConfiguration somehow?

                boolean allSpokesAreEmpty = true;

                Node hubNode = group.getHubNode();

                //check if empty
                for (Node spokeNode : group.getSpokeNodes())
                {
                    boolean thisSpokeIsEmpty = spokeNode.isEmpty();
                    if (!thisSpokeIsEmpty)
                    {
                        allSpokesAreEmpty = false;
                        break;
                    }
                }

                if (!allSpokesAreEmpty)
                {
                    //one or more spokes have records, so in main sync, we will need the hub data here
                    boolean isGroupInitialSync = mainConfiguration.getJoinsForGroup(group).stream().anyMatch(HsqlSyncJoin::isInitialSync);

                    //for each group in our main sync, decide if we need a presync

                    //we will use a fake spoke to avoid actually writing anything
                    if (isGroupInitialSync)
                    {
                        FakeNode spokeNode = new FakeNode(hubNode);
                        presyncConfig.addGroup(group.getIdentifier(), hubNode, spokeNode);

                        //do not report any deletions
                        presyncConfig.ignoreDeletions(spokeNode);

                        //only fetch from hub during sync
                        presyncConfig.setSyncDirection(spokeNode, SyncDirection.noSync);
                    }
                }
            }

            HashMap<Integer, HsqlSyncJoin> result = new HashMap<>(mainConfiguration.getNodeGroups().size());
            SyncRun syncRun = new SyncRun(presyncConfig);
            syncRun.presync = true;
            //do the actual presync
            try
            {
                syncRun.doSync();
                for (HsqlSyncJoin syncJoin : presyncConfig.getAllSyncJoins())
                {
                    //track insert order of the spoke data the same way as the hub's
                    syncJoin.setSpokeInsertOrderTracked(syncJoin.isHubInsertOrderTracked());
                    //HsqlSyncJoin has transient maps which still should be saved in memory from the presync
                    result.put(syncJoin.getTableId(), syncJoin);
                }
                log.info("== Presync finished ==");
            }
            catch (AbortException e)
            {
                log.log(Level.SEVERE, "Hub presync failed", e);
                throw e;
            }
            catch (Exception e)
            {
                log.log(Level.SEVERE, "Hub presync failed", e);

                //TODO: how to handle another exception? wrap this in a custom sync exception object? which log(s) does this need to land in?
                throw new RuntimeException(e);
            }

            //keeps hash tables from presync
            hubPresyncJoins = result;
        }
    }

    /**
     * Must be called after sync join is obtained.
     * Creates a temporary table holding a data hash for every hub record.
     * @param join the key hash join to compare
     * @return table name if records were found; null if table is empty.
     */
    private String buildTempHubHashTable(HsqlSyncJoin join) throws DatabaseException, AbortException
    {
        //build hash table from hub
        NodeReference hubRef = join.getHubNodeRef();
        Connection joinConn = syncJoinStore.getConnection();
        String tempTableName = "TMPHUBHASH" + UUID.randomUUID().toString().substring(0, 5);
        String createTableSql = "CREATE CACHED TABLE " + tempTableName + "( " +
                                //reuse existing table template
                                "LIKE " + "SYNCSTATE" + " INCLUDING IDENTITY INCLUDING DEFAULTS INCLUDING GENERATED, " +
                                //extend with hash field
                                "DATAHASH VARCHAR(150) )";
        try
        {
            SyncObjectStream hubMods = hubRef.getModificationsSince(-1, null, true, true, true);
            //is the whole hub empty?
            if (!hubMods.hasNext())
            {
                return null;
            }
            Statement s = joinConn.createStatement();
            s.execute(createTableSql);

            //now insert the table by loading each from hub and hashing them into a new record in the hash table
            final PreparedStatement ps = joinConn.prepareStatement("INSERT INTO " + tempTableName + " (JOINID, NODEID, SYNCID, HUBETAG, MODSTAMP, EXISTSONHUB, EXISTSONSPOKE, DATAHASH) VALUES(?, ?, ?, ?, ?, ?, ?, ?)");
            do
            {
                //get next from hub
                final SyncObject obj = hubMods.next();
                //syncid is needed for joining to syncstate later
                final HsqlSyncJoin.SyncIdLookupResult syncIdResult = join.fetchOrInsertSyncId(true, obj.getCreationTimestamp(), obj.getNodeID());
                ps.setInt(1, join.getJoinId());
                //copy dbnodeid, syncid, etag and modstamp
                ps.setString(2, obj.getNodeID());
                ps.setLong(3, syncIdResult.syncId());
                ps.setString(4, obj.getEtag());
                ps.setLong(5, obj.getModificationTimestamp());
                //only exists on the hub until same bits are found
                ps.setBoolean(6, true);
                ps.setBoolean(7, false);
                //hash data object
                Object[] data = (Object[]) obj.getData();
                if (data == null)
                {
                    throw new IllegalStateException("Empty data object was retrieved; cannot use this for merging");
                }
                String dataHash = hubRef.getNode().hashForDataObject(data, true, obj.getNodeID(), false);
                ps.setString(8, dataHash);
                ps.addBatch();
            }
            while (hubMods.hasNext());
            ps.executeBatch();
            join.clearInMemoryMaps();
        }
        catch (SQLException e)
        {
            throw new AbortException(e.getLocalizedMessage(), false, e);
       }
        return tempTableName;
    }


    /**
     * Fails the sync if any spoke has no initial sync mode set and none can be guessed.
     * @throws InitialSyncModeUnspecifiedException
     * @throws AbortException
     */
    private void throwInitialSyncExceptionIfNeeded(NodeConfiguration whichNodes) throws InitialSyncModeUnspecifiedException, AbortException
    {
        HashSet<InitialSyncMode> validInitialSyncModes =
                new HashSet<InitialSyncMode>(Arrays.asList(InitialSyncMode.values()));
        Collection<String> nodeNames = new ArrayList<String>(whichNodes.getNodeGroups().size());
        Long lastSyncSuccessful = null;
        boolean areAllNodesDeveloperManaged = true;

        for (NodeGroup eachGroup : whichNodes.getNodeGroups())
        {
            syncTimer.markTime("Checking initial sync mode for " + eachGroup.getIdentifier());
            for (Node spokeNode : eachGroup.getSpokeNodes())
            {
                //a spoke whose database does not store metadata resets the last successful sync
                if (lastSyncSuccessful != null && lastSyncSuccessful > -1 &&
                    !spokeNode.getDatabase().isMetadataStored())
                {
                    lastSyncSuccessful = -1L;
                }
                try
                {
                    HsqlSyncJoin syncJoin;

                    //is the initial sync mode set?
                    try
                    {
                        syncJoin = this.syncJoinStore.getSyncJoinFor(eachGroup.getHubNode(), spokeNode, whichNodes);
                    }
                    catch (InitialSyncModeUnspecifiedException e)
                    {
                        //get back to a valid join
                        log.info("Initial sync mode is not set for " + eachGroup + "; will guess.");
                        @Nullable InitialSyncMode guessedInitialSyncMode = guessInitialSyncMode(whichNodes,
                                                                                                eachGroup.getHubNode(),
                                                                                                spokeNode);
                        if (guessedInitialSyncMode != null)
                        {
                            whichNodes.setInitialSyncMode(guessedInitialSyncMode);

                            syncJoin = this.syncJoinStore.getSyncJoinFor(eachGroup.getHubNode(), spokeNode, whichNodes);
                        }
                        else
                        {
                            //could not set initial sync mode automatically for a group;
                            //rethrow exception to collect all groups/nodes
                            throw e;
                        }
                    }
                    log.log((syncJoin.isInitialSync() ? Level.INFO : Level.FINE),
                            "Initial sync mode for " + syncJoin + ": " + syncJoin.getInitialSyncMode());
                }
                catch (InitialSyncModeUnspecifiedException e)
                {
                    //keep the earliest last successful sync
                    if (lastSyncSuccessful == null || lastSyncSuccessful > e.getLastSyncSuccessful())
                    {
                        lastSyncSuccessful = e.getLastSyncSuccessful();
                    }

                    if (!e.isDeveloperManaged())
                    {
                        areAllNodesDeveloperManaged = false;
                    }

                    //might be duplicate names - but that's okay
                    nodeNames.addAll(e.getInitialSyncNodeNames());

                    //report back exactly which modes are practical to use; this will be an intersection of all options specified
                    validInitialSyncModes.retainAll(Arrays.asList(e.getValidSyncModes()));
                }
            }
        }
        //if any node lacked an initial sync mode, fail the sync
        if (!nodeNames.isEmpty())
        {
            String message =
                    "These nodes contain records, but it's an initial sync and there is no initial sync mode specified: " +
                    nodeNames;
            log.warning(message);

            //forget cached joins so the next sync run checks again
            this.syncJoinStore.resetCache();

            throw new InitialSyncModeUnspecifiedException("gui.error.syncStatus.oneOrMoreHaveRecords",
                                                          nodeNames,
                                                          lastSyncSuccessful,
                                                          areAllNodesDeveloperManaged,
                                                          validInitialSyncModes.toArray(new InitialSyncMode[0]));
        }
    }


    @Nullable
    protected InitialSyncMode guessInitialSyncMode(NodeConfiguration nodes, Node hubNode, Node spokeNode)
            throws InitialSyncModeUnspecifiedException, AbortException
    {
        //special case: if the spoke is empty, it's safe to combine all records
        if (spokeNode.isEmpty())
        {
            return InitialSyncMode.combineAllRecords;
        }
        return null;
    }


    private void logAndMarkTime(Level level, String message)
    {
        log.log(level, message);
        syncTimer.markTime(message);
    }


    private void flushIfTooLarge(StringBuilder sb, Logger auditLog)
    {
        //write the collected text to the audit log before the builder gets too large
        if (sb.length() > 5000000)
        {
            sb.append("...").append(StringUtils.CR).append(StringUtils.CR);
            String msg = sb.toString();
            sb.delete(0, sb.length());
            auditLog.info(msg);
            sb.append("<Continued...>").append(StringUtils.CR);
        }
    }


    protected void didReadChanges()
    {
        //for subclass override
    }


    protected void didScanForDeletions(NodeReference deleteScanningNode,
            long retrieveNodeIdsFromSyncJoinsTime,
            long retrieveNodeIteratorTime,
            long findMissingNodeIdsTime,
            DeletionInfo result)
    {
        //for subclass override
        log.info("Found " + result.deletedSyncIds.size() + " missing records (expected missing count was " + result.expectedMissingCount + ") and " + result.extraNodeIds.size() + " extra records in " + deleteScanningNode + StringUtils.CR +
                "Elapsed times in milliseconds for fetching from HsqlSyncJoin: " + retrieveNodeIdsFromSyncJoinsTime + " / getting Node ID iterator: " + retrieveNodeIteratorTime + " / comparing iterator to HsqlSyncJoin: " + findMissingNodeIdsTime);
    }


    public static class DeletionInfo
    {
        private int expectedMissingCount = 0;
        private List<Long> deletedSyncIds = Collections.emptyList();
        private final List<String> extraNodeIds = new ArrayList<String>();
        public long sizeFromSyncJoin;
        public long expectedSize;
        public int adjustmentCount;
        public long actualCount;
        public long startingCount;
        public int deletedCount;
        public boolean inReverseInsertOrder = false;
        private boolean didScanSubset = false;

        public int getExpectedMissingCount()
        {
            return expectedMissingCount;
        }

        public List<Long> getDeletedSyncIds()
        {
            return deletedSyncIds;
        }

        public List<String> getExtraNodeIds()
        {
            return extraNodeIds;
        }

        public boolean countsDoMatch()
        {
            return expectedMissingCount == deletedSyncIds.size();
        }

        @Override
        public String toString()
        {
            return "DeletionInfo{" +
                    "startingCount:" + startingCount +
                    " + adjustmentCount:" + adjustmentCount +
                    " = actualCount:" + actualCount +
                    "; sizeFromSyncJoin:" + sizeFromSyncJoin +
                    " - deletedCount:" + deletedCount +
                    " = expectedSize:" + expectedSize +
                    ", " +
                    " expectedSize - actualCount = missingRecordCount:" + expectedMissingCount +
                    ", deletedSyncIds=" + deletedSyncIds +
                    ", extraNodeIds=" + extraNodeIds + "}";
        }
    }


    private SQLException sqlExceptionWithCause(SQLException exception, Throwable cause)
    {
        exception.initCause(cause);
        return exception;
    }


    protected void didNotifyChanges(List<WriteResult> writeResults)
    {
        //for subclass override
    }


    protected void willWriteToNodes(Collection<NodeReference> nodeReferences)
    {
        //for subclass override
    }


    protected void willExecuteChanges(Collection<Operation> operations)
    {
        //for subclass override
    }


    protected void didExecuteChanges(List<WriteResult> writeResults)
    {
        //for subclass override
    }


    protected void didWarningOccur(Exception e, @Nullable WriteResult writeResult)
    {
        log.log(Level.WARNING, "Warning occured during sync. writeResult: " + writeResult, e);
    }


    /**
     * Reports a failed operation to the callback as a result carrying a DidNotWriteRecordException.
     * @param operation The operation that needs to be cleaned up
     * @param fatalWriteException the exception that killed this operation
     * @param callback The callback that will be fed the did-not-write results
     */
    private void cleanupException(Operation operation, Throwable fatalWriteException, OperationCallback callback)
    {
        if (operation.getOperationType() == OperationType.delete)
        {
            DeleteResult result = new DeleteResult(operation, new DidNotWriteRecordException(fatalWriteException.getMessage(), true, null, fatalWriteException));
            callback.operationDidExecute(result);
        }
        else if (operation.getOperationType() == OperationType.insert)
        {
            InsertResult result = new InsertResult(operation, new DidNotWriteRecordException(fatalWriteException.getMessage(), true, null, fatalWriteException));
            callback.operationDidExecute(result);
        }
        else if (operation.getOperationType() == OperationType.update)
        {
            UpdateResult result = new UpdateResult(operation, new DidNotWriteRecordException(fatalWriteException.getMessage(), true, null, fatalWriteException));
            callback.operationDidExecute(result);
        }
    }


    /**
     * Marks the result's operation as cleaned up and, the first time, hands the result to its sync event.
     * @param result the finalized result to handle
     * @param resultFutures futures relevant to the operation of the result, or null
     * @return true if the result has already been cleaned up before
     */
    protected boolean cleanup(WriteResult result, @Nullable Collection<Future<?>> resultFutures)
    {
        boolean wasAlreadyCleanedUp = result.getOperation().setDidCleanup();

        if (!wasAlreadyCleanedUp)
        {
            result.getOperation().getSyncEvent().addFinishedResult(result, resultFutures);
        }
        return wasAlreadyCleanedUp;
    }


    public final List<Exception> getFatalWriteExceptions()
    {
        return fatalWriteExceptions;
    }


    public Long getSyncStartTimestamp()
    {
        return syncStartTimestamp;
    }


    /**
     * A replacement Node that does nothing for operations, so we can collect changes but never reflect them
     * to a database.  The original node is kept for its name, data descriptions and database.
     */
    //used when executing a presync
    static class FakeNode implements Node
    {
        private final Node originalNode;

        FakeNode(Node originalNode)
        {
            this.originalNode = originalNode;
        }

        @Override
        public SyncObjectStream getModificationsSince(long timeInMilliseconds, String lastSyncToken, boolean includeEtag, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public int getFetchOverlapTime()
        {
            return 0;
        }

        @Override
        public String updateSyncTimestamp()
        {
            return null;
        }

        @Override
        public boolean isEmpty()
        {
            return false;
        }

        @Override
        public void getSyncObjects(@NotNull LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public void loadEventData(Collection<SyncChangeEvent> objects, NodeGroup nodeGroup, @NotNull HsqlSyncJoin syncJoin, boolean isSkippingFieldsAllowed)
        {
            throw new UnsupportedOperationException();
        }

        @Override
        public boolean isUUID()
        {
            return false;
        }

        public Long getAccessibleRecordCount()
        {
            return null;
        }

        @Override
        public int getMaxBatchInsertSize()
        {
            return ALL_BATCH_SIZE;
        }

        @Override
        public int getMaxBatchUpdateSize()
        {
            return ALL_BATCH_SIZE;
        }

        public int getMaxBatchNotifyChangeSize()
        {
            return ALL_BATCH_SIZE;
        }

        @Override
        public int getMaxBatchDeleteSize()
        {
            return ALL_BATCH_SIZE;
        }

        @Override
        public int getMaxGetSyncObjectsSize()
        {
            return ALL_BATCH_SIZE;
        }

        @Override
        public boolean isHub()
        {
            //it's always a spoke so return false
            return false;
        }

        @Override
        public void insert(@NotNull List<WriteOperation> inserts, @NotNull OperationCallback callback, boolean skipWritebackValue) throws AbortException
        {
            //report each insert as written, keeping the record's own node id and etag
            for (WriteOperation insert : inserts)
            {
                callback.operationDidExecute(new InsertResult(insert,
                                                              insert.getRecord().getNodeID(),
                                                              insert.getRecord().getEtag(),
                                                              -1L,
                                                              null,
                                                              -1L,
                                                              -1L,
                                                              true,
                                                              null));
            }
        }

        @Override
        public void update(@NotNull List<WriteOperation> updates, WritebackMode writebackMode, @NotNull OperationCallback callback) throws AbortException
        {
            for (WriteOperation update : updates)
            {
                //report as written, keeping the record's etag, similar to insert
                callback.operationDidExecute(new UpdateResult(update,
                                                              update.getRecord().getEtag(),
                                                              -1L,
                                                              null,
                                                              true,
                                                              null));
            }
        }

        @Override
        public void delete(@NotNull List<DeleteOperation> deletions, @NotNull OperationCallback callback) throws AbortException
        {
            for (DeleteOperation deletion : deletions)
            {
                callback.operationDidExecute(new DeleteResult(deletion));
            }
        }

        @Override
        @NotNull
        public String getName()
        {
            //show that this is a fake node
            return "virtual_" + originalNode.getName();
        }

        @Override
        public String getDataDescription(@NotNull Object data)
        {
            return originalNode.getDataDescription(data);
        }

        @Override
        public void deleteAll() throws UnsupportedOperationException
        {
            throw new UnsupportedOperationException();
        }

        @Override
        @NotNull
        public Database getDatabase()
        {
            return originalNode.getDatabase();
        }

        @Override
        public void close()
        {
            //nothing to close
        }

        @Override
        public void free(Object data)
        {
            //nothing to free
        }

        @Override
        public String hashForDataObject(@NotNull Object data, boolean fromThisNode, String sourceNodeId, boolean logStringValues)
        {
            throw new UnsupportedOperationException();
        }

        final static private int ALL_BATCH_SIZE = 10000;
    }
}
