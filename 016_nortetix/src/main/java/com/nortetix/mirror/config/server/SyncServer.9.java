package com.nortetix.mirror.config.server;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.nortetix.core.AppSettings;
import com.nortetix.core.FeedbackException;
import com.nortetix.data.tuple.Pair;
import com.nortetix.exception.CanceledException;
import com.nortetix.mirror.MirrorSyncContextListener;
import com.nortetix.mirror.config.MissingPrimaryKeyException;
import com.nortetix.mirror.config.NoSuchTableException;
import com.nortetix.mirror.config.TableDetectionException;
import com.nortetix.mirror.config.client.WizardModel;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.FileMakerPropertiesV6;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.ObsoleteVersionException;
import com.nortetix.mirror.model.ServerUnavailableException;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.security.LoginFailedException;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.ConflictResolver;
import com.nortetix.sync.Database;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.HsqlJoinStore;
import com.nortetix.sync.InitialSyncMode;
import com.nortetix.sync.NoSuchDatabaseException;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeConfiguration;
import com.nortetix.sync.NodeGroup;
import com.nortetix.sync.OperationsSummary;
import com.nortetix.sync.SyncDirection;
import com.nortetix.thread.MyThreadFactory;
import com.nortetix.thread.ThreadUtil;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SyncServer
{
	private static final Logger log = Logger.getLogger(SyncServer.class.getName());

	/**
	 * Outcome of pushing hub files to one spoke. A non-null exception means that spoke failed;
	 * hosted false means the upload finished but other databases were already in place.
	 */
	public static class DatabaseUploadResult
	{
		public final boolean hosted;
		public final String sessionId;
		private String newVersion;
		private Exception exception;
		private final MirrorSyncDatabase database;

		/**
		 * Only SyncServer creates these, so database always refers to the spoke the push targeted.
		 */
		private DatabaseUploadResult(MirrorSyncDatabase database, boolean hosted, String sessionId)
		{
			this.database = database;
			this.hosted = hosted;
			this.sessionId = sessionId;
		}

		public String getNewVersion()
		{
			return newVersion;
		}

		public void setNewVersion(String newVersion)
		{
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
}
