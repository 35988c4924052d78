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

public abstract class Engine {
	/**
	 * Special value marking a field write that is to be skipped
	 */
	public static final Object SKIP_FIELD_WRITE = new Object() {
		@Override
		public String toString() {
			return "SKIP_FIELD_WRITE";
		}
	};

    private static final Lock presyncLock = new ReentrantLock();
    private static final Map<String, SyncLockInfo> syncJoinLocks = new HashMap<>();

    /**
     * These products are computed in int and fit: 86,400,000 and 600,000 ms.
     */
    private static final long ONE_DAY = 1000 * 60 * 60 * 24;
    private static final long TEN_MINUTES = 1000 * 60 * 10;

    public static Object debugObject;

	private static final Logger log = Logger.getLogger(Engine.class.getName());

	public static final String DELETION_SCANNING_AUTO = "auto";
	public static final String DELETION_SCANNING_NEVER = "never";
	public static final String DELETION_SCANNING_SPOKETOHUB = "spokeToHub";
	public static final String DELETION_SCANNING_ALWAYS = "always";

    private final HsqlJoinStore syncJoinStore;
	private final NodeConfiguration mainConfiguration;

	private final AtomicInteger temporarySyncIds = new AtomicInteger(-1);

	private final List<Exception> fatalWriteExceptions = new LinkedList<>();
	private final Map<Node, AccessibleCount> allAccessibleCounts;
	private final Set<HsqlSyncJoin> connectedJoins = new LinkedHashSet<>();
	private final @Nullable String syncStartId;
	private final Logger auditLogger;
	private volatile boolean lowMem = false;
	private Long databaseTimeout = null;
	private Long syncStartTimestamp = null;

	public void setOperationSummary(OperationsSummary operationSummary) {
		this.operationSummary = operationSummary;
	}

	private DebugTimer syncTimer;

	private long startTime;
	private SyncRun currentSync;
	private int additionalSyncCount = 0;
    Map<Integer, HsqlSyncJoin> hubPresyncJoins = null;
	private volatile boolean isProgressModelRequested = false;
	private ExecutorService readWorker;
	private ExecutorService writeWorker;
	private ExecutorService deletionScanTasks;

	private String syncDescription = "";
	private OperationsSummary operationSummary = null;

	/**
	 * Five minutes, i.e. 300,000 ms. The first tickle is due that long after construction.
	 */
	private static final int tickleFrequency = 1000 * 60 * 5;
	private long nextTickle = System.currentTimeMillis() + tickleFrequency;
	private final Object prog_Lock = new Object();
	private BoundedRangeModel prog_RangeModel = null;
	private Long prog_WriteStartTimestamp = null;
	private String prog_CurrentStatus = "";

	private Integer prog_maxForGroup = null;        // the final maximum for the current group
	private int prog_finishedPreviousGroups = 0;    // total prog for groups previous to this one

    private byte[] emergencyBuffer;
	private boolean showProgress = true;

	private final AtomicInteger prog_maxForGroupEstimate = new AtomicInteger(0);
	private final AtomicInteger prog_finishedForGroup = new AtomicInteger(0);

	private Long nextProgUpdate = null;
	private volatile boolean syncFinished = false;

	private static final ResourceBundle resourceBundle;     // localized resources
	private static final ResourceBundle resourceBundle_en;

	static {
		// The default-locale bundle is for text shown to the user, and the US bundle keeps logs in
		// English.
		resourceBundle = ResourceBundle.getBundle("com.nortetix.sync.sync");
		resourceBundle_en = ResourceBundle.getBundle("com.nortetix.sync.sync", Locale.US);
	}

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
            return "AccessibleCount{" +
                    "count=" + count +
                    ", filtered=" + filtered +
                    '}';
        }
    }

    public Engine(NodeConfiguration nodeConfig) throws SyncStoreException {
        this.syncJoinStore = nodeConfig.getSyncJoinStore();
        this.auditLogger = nodeConfig.getAuditLogger();
        this.mainConfiguration = nodeConfig;
		nodeConfig.validate();
		syncJoinStore.validateWritability();
		// A concurrent map, since counts may be recorded from several worker threads.
		allAccessibleCounts = new ConcurrentHashMap<>(64);
		this.syncStartId = nodeConfig.getSyncStartId();

	}

	protected void setCurrentStatus (String bundleKey, Object[] args, boolean shouldLog) {
		synchronized (prog_Lock) {
			if (shouldLog) {
				// Apostrophes are doubled so that MessageFormat prints them literally instead of
				// treating them as the start of a quoted section.
				String logMessage = MessageFormat.format(getStringOrBundleKey(resourceBundle_en, bundleKey).replace("'", "''"), args);
				// The write speed is appended to the log at most once every 5 seconds, and only
				// after writing has started.
				if (prog_WriteStartTimestamp != null && (nextProgUpdate == null || System.currentTimeMillis() > nextProgUpdate)) {
					logMessage += "\n" + getWriteSpeedMessage (true);
					nextProgUpdate = System.currentTimeMillis() + 5000;
				}
				log.info(logMessage);
			}

			// The status shown to the user uses the default-locale bundle, while the logged copy
			// above always uses the US bundle.
			prog_CurrentStatus = MessageFormat.format(getStringOrBundleKey(resourceBundle, bundleKey).replace("'", "''"), args);
		}
	}

	public void setSyncDescription(String syncDescription) {
		this.syncDescription = syncDescription;
	}

	public String getSyncDescription() {
		return syncDescription;
	}

	public void close() throws InterruptedException {
		// Shutdown runs only when all three executors exist.
		if (readWorker == null | writeWorker == null | deletionScanTasks == null) {
			log.info("Executors were never created; will skip shutdown");
			return;
		}

		readWorker.shutdownNow();
		writeWorker.shutdownNow();
		deletionScanTasks.shutdownNow();

		boolean didComplete = readWorker.awaitTermination(2, TimeUnit.MINUTES);
		// The waits short-circuit, so once one executor times out the later ones are not awaited.
		// Each wait can take up to 2 minutes.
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
     * A missing translation falls back to the key itself with a warning, so the status never fails
     * over a bundle entry.
     */
    private String getStringOrBundleKey (ResourceBundle whichBundle, String bundleKey) {
        if (whichBundle.containsKey(bundleKey)) {
            return whichBundle.getString(bundleKey);
        } else {
            log.log(Level.WARNING, "No bundle definition for " + bundleKey);
            return bundleKey;
        }
    }

	private String getWriteSpeedMessage(boolean forceEnglish) {
		synchronized (prog_Lock) {
			Locale locale = forceEnglish ? Locale.US : Locale.getDefault();

			// Elapsed time is clamped to at least 1 ms so the rate never divides by zero. For
			// example, 500 finished records after 2000 ms gives 250.00 operations per second.
			// Callers must first check that prog_WriteStartTimestamp is set.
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
				// Unlike getStringOrBundleKey, getString throws MissingResourceException if this
				// key is absent from the bundle.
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
		synchronized (prog_Lock) {
			String result = prog_CurrentStatus;

			// Write speed is appended only while a sync is current and its writing phase has
			// started.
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

    public void setLowMem(boolean lowMem) {
        log.info("lowMem set to " + lowMem);
        this.lowMem = lowMem;
    }

    public Long getDatabaseTimeout() {
        return databaseTimeout;
    }

    /**
     * The lock is only probed: tryLock then unlock, so the answer may already be stale when
     * returned. Because the lock is reentrant, a thread that already holds it also gets true.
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
		synchronized (prog_Lock) {
			isProgressModelRequested = true;

			// Use the final maximum once it is known, otherwise the running estimate, then add
			// earlier groups. For example, 100 finished earlier plus an estimate of 50 and 20 done
			// gives a maximum of 150 and a value of 120.
			Integer max = prog_maxForGroup;
			if (max == null)
				max = prog_maxForGroupEstimate.intValue();
			max += prog_finishedPreviousGroups;

			// With nothing to show, the model is dropped and null is returned, so callers must
			// handle null.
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

		try (DebugTimer dt = new DebugTimer("Initial sync setup", detailedDebugTimer, Level.CONFIG)) {
			doSync (dt);
		}
	}
}
