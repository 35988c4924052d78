package com.nortetix.mirror.config.server;
import com.nortetix.aws.Signer;
import com.nortetix.aws.ses.EmailSESLogHandler;
import com.nortetix.aws.sns.Publish;
import com.nortetix.core.AppSettings;
import com.nortetix.data.MultiMap;
import com.nortetix.exception.CanceledException;
import com.nortetix.format.ByteLengthFormat;
import com.nortetix.infrastructure.LogUtils;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.mirror.config.server.http.FileMakerDatabase;
import com.nortetix.mirror.config.server.http.FileMakerDatabaseV6;
import com.nortetix.mirror.config.server.http.FileMakerGoDatabase;
import com.nortetix.mirror.config.server.http.FileMakerGoDatabaseV6;
import com.nortetix.mirror.config.server.http.OperationResponse;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.InvalidCredentialsException;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.ServerStatus;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.ConflictResolver;
import com.nortetix.sync.Database;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DatabasesInUseException;
import com.nortetix.sync.DeleteOperation;
import com.nortetix.sync.Engine;
import com.nortetix.sync.HsqlJoinStore;
import com.nortetix.sync.HsqlSyncJoin;
import com.nortetix.sync.InitialSyncMode;
import com.nortetix.sync.InitialSyncModeUnspecifiedException;
import com.nortetix.sync.InsertResult;
import com.nortetix.sync.MissingConfigurationException;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeAlternateId;
import com.nortetix.sync.NodeConfiguration;
import com.nortetix.sync.NodeGroup;
import com.nortetix.sync.NodeReference;
import com.nortetix.sync.OperationType;
import com.nortetix.sync.OperationsSummary;
import com.nortetix.sync.SyncDirection;
import com.nortetix.sync.SyncState;
import com.nortetix.sync.SyncStoreException;
import com.nortetix.sync.UnresolvedConflictsException;
import com.nortetix.sync.WriteOperation;
import com.nortetix.sync.WriteResult;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import org.jetbrains.annotations.Nullable;
import software.amazon.awssdk.regions.Region;

/**
 * Synchronization server.
 */
public class SyncServer
{
	private static final Logger log = Logger.getLogger(SyncServer.class.getName());
	static final EmailSESLogHandler emailLogHandler;
	private final boolean enableAuditLogging;
	protected final LicenseChecker licenseChecker;
	private final Collection <Engine> syncEngines = new Vector <Engine> ();
	private final ServerStatus serverStatus = new ServerStatus();
	private final AtomicInteger activeSyncCount = new AtomicInteger();
	private final ExecutorService syncMetrics;
	private static final ResourceBundle resourceBundle = ResourceBundle.getBundle("com.nortetix.strings");
	private long nextLicenseCheck = -1L;

	/**
	 * Result of comparing a spoke database's sync metadata with the internal sync data.
	 */
	private enum DatabaseSyncStatus
	{
		/** database has never been synced before */
		neverSynced,
		/** the database's sync data is older than our internal sync data, or was reset */
		syncDataWasReset,
		/** sync data matches what is in our sync data tables */
		syncDataMatches,
		/** operation is not supported for this database type */
		operationNotSupported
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
}
