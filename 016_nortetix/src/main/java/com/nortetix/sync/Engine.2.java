package com.nortetix.sync;

import com.nortetix.core.AppSettings;
import com.nortetix.data.MultiMap;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.StringUtils;
import com.nortetix.thread.MyThreadFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.jetbrains.annotations.Nullable;

public abstract class Engine {

	// Only one engine at a time may set up initial sync data.
	private static final java.util.concurrent.locks.Lock presyncLock = new ReentrantLock();

	private static final Logger log = Logger.getLogger(Engine.class.getName());
	private final HsqlJoinStore syncJoinStore;
	private final NodeConfiguration mainConfiguration;
	private DebugTimer syncTimer;

	/**
	 * Exceptions encountered while writing during this synchronization.
	 */
	private final java.util.List<Exception> fatalWriteExceptions = new java.util.LinkedList<>();
	private final Map<Node, AccessibleCount> allAccessibleCounts;

	@Nullable
	private final String syncStartId;
	private final Logger auditLogger;
	private long startTime;
	Map<Integer, HsqlSyncJoin> hubPresyncJoins = null;
	/**
	 * Performs the actual reading of data
	 */
	private ExecutorService readWorker;
	/**
	 * Performs the actual data inserts and updates
	 */
	private ExecutorService writeWorker;
	/**
	 * Looks for possible deletions to handle
	 */
	private ExecutorService deletionScanTasks;
	private String syncDescription = "";

	private OperationsSummary operationSummary = null;

	private final Object prog_Lock = new Object();
	private Long prog_WriteStartTimestamp = null;

	private volatile boolean lowMem = false;

	private SyncRun currentSync;

	private volatile boolean syncFinished = false;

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
		this.syncTimer = dt;
		this.startTime = System.currentTimeMillis();
		log.info("Engine.doSync() on thread " + Thread.currentThread().getName());

		try {
			memoryCheck("Sync entry point", Level.INFO);
			this.syncJoinStore.preSyncValidate();
			// Results from a previous doSync on this engine are discarded so they do not carry
			// into this run.
			this.fatalWriteExceptions.clear();
			this.allAccessibleCounts.clear();
			this.readWorker = Executors.newCachedThreadPool(new MyThreadFactory("Read tasks (" + this.syncDescription + ")", true));
			this.writeWorker = Executors.newCachedThreadPool(new MyThreadFactory("Write tasks (" + this.syncDescription + ")", true));
			this.deletionScanTasks = Executors.newCachedThreadPool(new MyThreadFactory("Scan database for deletions (" + this.syncDescription + ")"));
			this.syncTimer.markTime("Save syncJoinStore prior to sync");
			// The store is saved before any initial-sync changes are made.
			this.syncJoinStore.save(true);
			this.syncTimer.markTime("Creating writeExecutor");
			this.syncTimer.markTime("Establish node group dependencies");
			final List<NodeGroup> nodeGroupsInSyncOrder = this.mainConfiguration.getNodeGroupsInSyncOrder();
			this.syncTimer.markTime("Checking to see if initial sync mode " + this.mainConfiguration.getInitialSyncMode() + " is valid");
			// An unusable initial sync mode is rejected before any lock is taken or any data is
			// changed.
			throwInitialSyncExceptionIfNeeded(this.mainConfiguration);
			try {
				this.syncTimer.markTime("Check initial sync status");
				// Determine whether we need to set up sync data for each spoke on its initial sync
				MultiMap<NodeReference, Operation> initialSyncOperations = new MultiMap<>();
				boolean didObtainPresyncLock = false;
				try {
					for (NodeGroup eachGroup : nodeGroupsInSyncOrder) {
						for (HsqlSyncJoin syncJoin : this.mainConfiguration.getJoinsForGroup(eachGroup)) {
							final Database spokeDatabase = syncJoin.getSpokeNodeRef().getNode().getDatabase();
							syncJoin.setDbDownloadDate(spokeDatabase.getDbDownloadDate());
							// The download date is copied onto every join, including joins that
							// are not on their initial sync.
							if (!syncJoin.isInitialSync())
								continue;
							else {
								log.info("== Initial sync for " + syncJoin + " ==");
								// Wait for any other engine holding the presync lock to release it.
								if (!didObtainPresyncLock) {
									// The lock is taken at most once per doSync, on the first join
									// that needs initial sync, and held across all remaining
									// groups until the finally block below. tryLock is tried first
									// only so that a wait can be logged; an interrupt while
									// waiting becomes an AbortException.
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
								// This flag is set only after the lock is held. If
								// lockInterruptibly throws, the flag stays false, so the finally
								// block never unlocks a lock this thread does not own.
								didObtainPresyncLock = true;
								tickleDatabaseConnections();
								boolean isSpokeEmpty = syncJoin.getSpokeNodeRef().isEmpty();
								if (isSpokeEmpty) {
									log.info("Spoke is empty; don't set up initial sync data for " + syncJoin);
									// An empty spoke gets a download date of -1, and none of the
									// initial-sync setup below runs for it.
									syncJoin.setDbDownloadDate(-1L);
									continue;
								}
								// operationSummary is optional and may be null, so every use is
								// guarded.
								if (this.operationSummary != null)
									this.operationSummary.setInitialSync(true);
								Node hubNode = syncJoin.getHubNodeRef().getNode();
								Node targetNode = syncJoin.getSpokeNodeRef().getNode();

								// mergeRecords is treated exactly like rebuildSyncData from here
								// on, so the branches below see only the mapped value.
								InitialSyncMode initialSyncMode = syncJoin.getInitialSyncMode() == InitialSyncMode.mergeRecords ? InitialSyncMode.rebuildSyncData : syncJoin.getInitialSyncMode();

								if (initialSyncMode == InitialSyncMode.spokeIsDuplicate) {
									doHubPresyncIfNeeded();
									{
										logAndMarkTime(Level.INFO, "== Copying spoke SyncJoins from hub for group " + eachGroup.getHubTableName() + " ==");
										setCurrentStatus("status.settingUpSyncDatabaseFor", new Object[]{targetNode}, true);
										// The threshold is the download date moved back by the
										// hub's offset. For example, a download at time T on a
										// time-zone-aware hub gives T - 600000, ten minutes
										// earlier.
										long creationThreshold = syncJoin.getDbDownloadDate() + getDbDownloadThresholdOffset(hubNode.getDatabase());
										long modstampThreshold = creationThreshold;
										memoryCheck("Copying state from hub for duplicate spoke", Level.INFO);
										// doHubPresyncIfNeeded must run first, because
										// hubPresyncJoins is read here.
										syncJoin.copyStateFromHub(this.hubPresyncJoins.get(eachGroup.getTableId()), creationThreshold);
										adjustSyncJoinForRecentChanges(syncJoin, modstampThreshold, creationThreshold, initialSyncOperations, initialSyncMode);
										long startingTimestamp = creationThreshold;
										// Later runs pick up changes made from the creation
										// threshold onward.
										syncJoin.setLastSyncTimestamp(startingTimestamp, null, null, true);
									}
								} else if (initialSyncMode == InitialSyncMode.rebuildSyncData) {
									// Need to build sync data for this spoke based on what's in both
									final boolean isDeveloperManaged = hubNode.isUUID();
									final boolean supportsAlternateId = hubNode instanceof NodeAlternateId && ((NodeAlternateId) hubNode).supportsAlternateId();
									if (!isDeveloperManaged && !supportsAlternateId) {
										throw new AbortException("Rebuilding sync data is currently only supported with developer-managed keys.", false);
									}
									log.warning("Rebuilding sync data for developer-managed / alternateId nodes in group " + eachGroup);
									long creationThreshold, modstampThreshold;
									// The raw setting is checked here, not the mapped mode. Plain
									// rebuildSyncData scans everything (-1) unless the
									// rebuildScanningCutoff property equals "sinceLastSuccess",
									// ignoring case. A raw mergeRecords always falls through to
									// the lastSyncSuccess-based thresholds.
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
											modstampThreshold = creationThreshold = -1;
											log.info("Spoke database does not report last sync success; will scan all records");
										} else {
											final long creationOffset = getDbDownloadThresholdOffset(hubNode.getDatabase());
											// Modification times use whichever lookback is larger.
											// For example, a time-zone-aware hub (-600000) with a
											// spoke that is not (-86400000) gives a
											// modstampThreshold one day before lastSyncSuccess and
											// a creationThreshold ten minutes before it.
											final long modificationOffset = Math.min(creationOffset, getDbDownloadThresholdOffset(spokeDatabase));
											modstampThreshold = spokeDatabase.getLastSyncSuccess() + modificationOffset;
											creationThreshold = spokeDatabase.getLastSyncSuccess() + creationOffset;
											log.info("lastSyncSuccess was " + new Date(spokeDatabase.getLastSyncSuccess()) + "; will use that instead of dbDownloadDate (" + new Date(syncJoin.getDbDownloadDate()) + "). modstampThreshold: " + new Date(modstampThreshold) + "; creationThreshold: " + new Date(creationThreshold));
										}
									}

									doHubPresyncIfNeeded();

									// A threshold of -1 means all records are scanned, so no state is copied from the hub.
									if (creationThreshold != -1 || modstampThreshold != -1) {
										logAndMarkTime(Level.INFO, "== Copying spoke SyncJoins from hub for group " + eachGroup.getHubTableName() + " ==");
										setCurrentStatus("status.settingUpSyncDatabaseFor", new Object[]{targetNode}, true);
										memoryCheck("Copying state from hub to rebuild sync data", Level.INFO);
										syncJoin.copyStateFromHub(this.hubPresyncJoins.get(eachGroup.getTableId()), creationThreshold);
									}
									adjustSyncJoinForRecentChanges(syncJoin, modstampThreshold, creationThreshold, initialSyncOperations, initialSyncMode);
									// Set the last sync date such that future sync runs will pick up any new data.
									long startingTimestamp = creationThreshold;
									syncJoin.setLastSyncTimestamp(startingTimestamp, null, null, true);
								} else if (initialSyncMode == InitialSyncMode.dataCollector) {
									doHubPresyncIfNeeded();
									adjustSyncJoinForRecentChanges(syncJoin, -1L, -1L, initialSyncOperations, initialSyncMode);
									syncJoin.setLastSyncTimestamp(-1L, null, null, true);
								} else {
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
									// Records are erased only when this sync join holds no records
									// yet. getSize(false) is the size check used for that
									// decision.
									final boolean spokeSyncJoinIsEmpty = syncJoin.getSize(false) == 0;
									if (spokeSyncJoinIsEmpty) {
										try {
											log.info("Deleting all records from the spoke on initial sync, initialSyncMode = eraseSpoke");
											setCurrentStatus("status.deletingOldRecords", new Object[]{targetNode}, true);
											this.auditLogger.warning("Will delete all records from " + targetNode);
											syncJoin.getSpokeNodeRef().deleteAll();
											if (this.mainConfiguration.isRecoveryNeededForAnyDatabase()) {
												log.info("Disabling recovery mode. Since we're deleting spoke, recovery mode is irrelevant");
												this.mainConfiguration.clearRecoveryDatabases();
											}
											// The join leaves initial-sync state only after a
											// successful deleteAll. If the spoke throws
											// UnsupportedOperationException, the flag is left as
											// it was and records are added on top.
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
					// Unlock only if this engine acquired the lock. An exception thrown anywhere
					// in the loop still releases it here.
					if (didObtainPresyncLock)
						presyncLock.unlock();
				}

				if (this.operationSummary != null) {
					this.operationSummary.setRecoveryMode(this.mainConfiguration.isRecoveryNeededForAnyDatabase());
				}

				boolean keepSyncing = false;
				do {
					if (keepSyncing)
						log.info("Starting another sync run after the first one; this is usually caused by a long sync or by the customization script modifying a record that needs to be re-synced immediately.");
					logAndMarkTime(Level.FINE, "Starting new SyncRun");
					this.currentSync = new SyncRun(this.mainConfiguration);
					// Before we start data transfers, write all operations generated by the adjustSyncJoinForRecentChanges() calls
					if (!initialSyncOperations.isEmpty()) {
						log.info("== Running initialSyncOperations queued up during adjustSyncJoinForRecentChanges ==");
						int opCount = initialSyncOperations.values().stream().mapToInt(Collection::size).sum();
						// writeOperations can add to the Futures collection, need to preallocate more space
						Collection<Future<?>> resultFutures = new ArrayList<>(opCount * 4);
						this.currentSync.writeOperations(initialSyncOperations, resultFutures, false, true, OperationType.values());
						this.currentSync.secondPassOperations.clear();
						// All initial-sync writes must finish before the regular data transfer
						// starts.
						waitForSyncJoinOperations(resultFutures);
						logAndMarkTime(Level.CONFIG, "Finished initialSyncOperations");
						// Cleared so these queued operations are written only once, before the
						// first run and never again in the repeat loop.
						initialSyncOperations.clear();
					}
					// Every run after the first transfers headers only.
					if (keepSyncing)
						this.currentSync.setHeadersOnly(true);
					setCurrentStatus("status.startingSyncEngine", null, true);
					try {
						this.currentSync.doSync();
						keepSyncing = this.currentSync.isAdditionalSyncNeeded();
						if (keepSyncing) {
							// If we're going to do another run, then we don't need to be in database recovery mode any longer
							this.mainConfiguration.clearRecoveryDatabases();
							log.fine("doSync returned true; will run again.");
							if (this.mainConfiguration.getHubDatabase() != null)
								this.mainConfiguration.getHubDatabase().invalidateCaches();
							for (Database database : this.mainConfiguration.getSpokeDatabases())
								database.invalidateCaches();
						}
					} catch (OutOfMemoryError e) {
						System.gc();
						System.gc();
						if (!this.lowMem) {
						}
						log.log(Level.SEVERE, "Ran out of memory even after setting lowMem(true). Re-throwing exception!", e);
						throw e;
					}
				} while (keepSyncing);
			} finally {
				StringBuilder sb = new StringBuilder();
				String delimiter = "";
				// the amount of time spent in sync nodes with hub identifiers
				int hubNodeTime = 0;
				// amount of time spent in sync nodes with spoke identifiers
				int spokeNodeTime = 0;
				// Sort the joins so that the ones with the most node time are listed first.
				// A copy of allActiveJoins is used to avoid ConcurrentModificationExceptions.
				List<HsqlSyncJoin> allActiveJoins = new ArrayList<>(this.syncJoinStore.getAllActiveJoins());
				// Joins are sorted by the summed timer totals of their nodes, largest first.
				allActiveJoins.sort(Comparator.<HsqlSyncJoin>comparingInt(syncJoin -> syncJoin.getNodes().stream().mapToInt(NodeReference::getTimerTotal).sum()).reversed());
				for (HsqlSyncJoin syncJoin : allActiveJoins) {
					for (NodeReference nodeReference : syncJoin.getNodes()) {
						if (this.operationSummary != null) {
							this.operationSummary.addNode(nodeReference);
						}
						String s = nodeReference.getTimers();
						int timeForNode = nodeReference.getTimerTotal();
						if (nodeReference.isHub())
							hubNodeTime += timeForNode;
						else
							spokeNodeTime += timeForNode;
						// The delimiter goes only between non-empty timer strings, so there are no
						// blank lines and no leading separator.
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
				// Saving with true clears the active joins, which is why they were copied and
				// summarized above first.
				this.syncJoinStore.save(clearActiveJoins);
				synchronized (this.prog_Lock) {
					this.prog_WriteStartTimestamp = null;
				}
				// shutdown stops new submissions but does not wait for tasks already submitted.
				// The pools are recreated on every doSync.
				this.readWorker.shutdown();
				this.writeWorker.shutdown();
				this.deletionScanTasks.shutdown();
			}
		} finally {
			// This is set in the outermost finally, so it is true after both normal and
			// exceptional exits. It is volatile so other threads see the change.
			this.syncFinished = true;
			log.info("Finished Engine.doSync() on thread " + Thread.currentThread().getName());
		}
	}

	//endregion
}
