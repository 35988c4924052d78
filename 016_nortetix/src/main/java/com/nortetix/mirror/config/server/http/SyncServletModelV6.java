/*
 * Holds the server-side state of one sync session started by a client device. readInitialRequest
 * must run first: it resolves and clones the named configuration, builds the client-facing
 * database wrapper, records session attributes and assigns device and database identifiers.
 * startSync then either joins a sync task already registered under the request's syncStartId or
 * opens the hub database and triggers a new sync on a worker pool it owns. While the sync runs,
 * servlet calls pass client payloads in and messages out through the shared db field, and cancel
 * or close stop the worker and the future. Several methods synchronize on this instance around db,
 * syncTask and syncWorker.
 */
package com.nortetix.mirror.config.server.http;

import com.google.common.cache.Cache;
import com.nortetix.core.FeedbackException;
import com.nortetix.data.MultiMap;
import com.nortetix.exception.CanceledException;
import com.nortetix.exception.NestedException;
import com.nortetix.license.client.LicenseExceededException;
import com.nortetix.mirror.config.server.DatabaseFactory;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.SyncResult;
import com.nortetix.mirror.config.server.SyncServer;
import com.nortetix.mirror.config.server.UserInfo;
import com.nortetix.mirror.model.DatabaseClassification;
import com.nortetix.mirror.model.FileMakerGoPropertiesV6;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.InitialSyncMode;
import com.nortetix.sync.InitialSyncModeUnspecifiedException;
import com.nortetix.sync.MissingConfigurationException;
import com.nortetix.thread.MyThreadFactory;
import com.nortetix.thread.ThreadUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpSession;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SyncServletModelV6 {

	@NonNls private static final Logger log = Logger.getLogger(SyncServletModelV6.class.getName() );
	private MirrorConfig config;
	private final SyncServer syncServer;
	/**
	 * Created once per model and passed into triggerSync, so a sync this model starts reports its
	 * progress here.
	 */
	private final SyncStatus syncStatus = new SyncStatus();
	private final String syncSessionId;

	/**
	 * Set only by readInitialRequest; until then it is null, which is why incrementRequests,
	 * notifyWaitingNode and getMessageForClient check it first.
	 */
	private FileMakerDatabaseV6 db;
	
	/**
	 * Either taken from SyncServer.syncStartIdToTask when another model already started this sync,
	 * or returned by triggerSync when this model starts it.
	 */
	private CompletableFuture<SyncResult> syncTask;
	/**
	 * Created only when this model triggers the sync itself and stays null when it joins an
	 * existing task, so cancel and close only stop a pool this model created.
	 */
	private ExecutorService syncWorker;
	private InitialRequest initialRequest;
	/**
	 * Stays null unless the database is classified as fmClient, because only that branch asks the
	 * server for a device id.
	 */
	private Integer deviceId;
	private String deviceName;

	/**
	 * Forwards traffic counters to the database; calls that arrive before readInitialRequest has
	 * set db are dropped without error.
	 */
	public void incrementRequests (int requestLength, int responseLength, boolean retry) {
		synchronized ( this ) {
			if (db != null) {
				db.incrementRequests ( requestLength, responseLength, retry );
			}
		}
	}

	public SyncServletModelV6(SyncServer syncServer, String sessionId, long syncStartTime) {
		this.syncServer = syncServer;
		this.syncSessionId= sessionId;
		log.log ( Level.CONFIG, "Created new SyncServletModelV6, sessionId="+sessionId+" at "+new Date ( syncStartTime ) );
	}

	public InitialRequest getInitialRequest () {
		return initialRequest;
	}
	
	/**
	 * The request's sessionId is overwritten with this model's id so that later requests tie back
	 * to it. Every exception except MissingConfigurationException is written to the
	 * configuration's admin log before it is rethrown.
	 */
	public void readInitialRequest(InitialRequest initialRequest, long requestReceivedTime, HttpSession httpSession) throws LicenseExceededException, MissingConfigurationException, CanceledException {
		try {

			this.initialRequest = initialRequest;
			this.initialRequest.sessionId = syncSessionId;

			config = syncServer.getConfigNamed ( initialRequest.configurationName, true );

			// we need a specific instance for this sync so it doesn't affect any others
			config = config.deepClone();

			try {
				config.validate ();
			} catch (FeedbackException e) {
				// Wrapping as AbortException sends validation feedback to the client as an abort
				// instead of a raw FeedbackException, and it still passes through the admin-log
				// handler below.
				throw new AbortException ( e.getMessage (), false, e );
			}

			// Only the date chosen by getDateToUse is handed on to createDatabase; createDatabase
			// also aborts when the configuration is server-to-server.
			HttpSyncHelperV6.DbDownloadDateInfo dbDownloadDateInfo = HttpSyncHelperV6.readDbDownloadDate ( initialRequest, config.isSchemaMapped () );

			db = createDatabase ( config, dbDownloadDateInfo, initialRequest, httpSession, requestReceivedTime );

			log.info("Starting HTTP session " + httpSession.getId() );
			// These attributes put the client's identity, version and configuration name on the
			// HTTP session, where other code that reads the session can find them.
			httpSession.setAttribute("userName", initialRequest.clientName );
			httpSession.setAttribute("databaseId", initialRequest.databaseId );
			httpSession.setAttribute("machineName", initialRequest.machineName );
			httpSession.setAttribute("pingTime", initialRequest.pingTime );
			httpSession.setAttribute("platform", initialRequest.platform );
			httpSession.setAttribute("accountName", initialRequest.username );
			httpSession.setAttribute("clientVersion", initialRequest.version );
			httpSession.setAttribute("syncSessionId", syncSessionId);
			String configName = config.getName ();
			httpSession.setAttribute("configurationName", configName );
			// Platform code "3" gets the Go device type; any other value, including null, gets the
			// Pro type.
			String deviceType = "3".equals( initialRequest.platform ) ? "FileMaker Go" : "FileMaker Pro";
			Integer tempDeviceId = null;

			// if this is from FileMaker Pro/Go, make sure we have a license
			if(db.getProperties().getType().getDatabaseClassification() == DatabaseClassification.fmClient){
				try {
					if ( "8D05FB2A7CDC7D29F52C251CC4D9C17F".equals ( initialRequest.deviceId ) ) {
						String vers = initialRequest.applicationVersion;
						// Keeps only the text after the last space, so "App 12.0.7" becomes
						// "12.0.7"; with no space, lastIndexOf returns -1 and the whole string is
						// kept.
						vers = vers.substring ( vers.lastIndexOf ( ' ' ) + 1 );
						throw new Exception( "MirrorSync is not compatible with this version of FileMaker Go ("+vers+") running on iOS 7 or later. Please update to the most recent version of FileMaker Go (12.0.8 or later) and try again." );
					} else if (initialRequest.deviceId == null || initialRequest.deviceId.length () <= 15) {
						// this is an old worker script that's missing the device ID
						throw new AbortException( "There is no device ID in this request; be sure you have copied the latest MirrorSync worker script into your solution.", false);
					} else {
						String uniqueIdentifier = initialRequest.deviceId;
						tempDeviceId = syncServer.getOrCreateDeviceId(initialRequest.clientName, deviceType, initialRequest.clientIpAddress, uniqueIdentifier);
					}
				} catch ( LicenseExceededException e ) {
					// License errors are rethrown unchanged because the method declares them.
					// Every other failure, including the two thrown just above, is logged and
					// rewrapped as an AbortException.
					throw e;
				} catch ( Exception e ) {
					log.log ( Level.SEVERE, "Could not create deviceId for initial request "+initialRequest, e );
					throw new AbortException (e.getMessage(), false, e);
				}
			}
			// Assigned even when null, so a non-client database leaves no device id from an
			// earlier call.
			deviceId = tempDeviceId;
			deviceName = initialRequest.clientName;

			if (db.isUseForSync ()) {
				try {
					// A new database id is issued when the client sends none, or when the client
					// syncs against a hub and the server does not accept its current id.
					if (StringUtils.isEmpty ( db.getDatabaseIdentifier () ) || (db.isHub () && !syncServer.isDatabaseIdValid ( null, config, db.getDatabaseIdentifier () ))) {
						log.info ( "Initial sync from new client with deviceId: " + initialRequest.deviceId + " / clientName: " + initialRequest.clientName );
						// A download date of -1 is passed to createNewDatabaseId as the clone
						// flag.
						boolean clone = db.getDbDownloadDate () == -1;
						try {
							SyncServer.NewDatabaseInfo newDatabaseId = syncServer.createNewDatabaseId ( config, initialRequest.clientName, deviceId, clone, db.isInitialSyncOnServer (), null, initialRequest.msRecordCreationDate );
							db.setDatabaseIdentifier ( String.valueOf ( newDatabaseId.databaseId ) );
						} catch ( DatabaseException e ) {
							throw new AbortException ( "Unable to create a new databaseId, this indicates a problem reading or writing the sync data", false, e );
						}


						// Insert results from before the client got its new id are cleared here,
						// so startSync finds no lastInsertResult and replays none of them.
						initialRequest.lastInsertResult = null;
						initialRequest.lastInsertTable = null;
					} else {
						log.config ( "Syncing with existing client with token " + db.getDatabaseIdentifier () );
					}
				} catch ( SQLException e ) {
					// assume it's valid
					log.log ( Level.WARNING, "Could not determine whether hub database ID " + db.getDatabaseIdentifier () + " is valid; will proceed as if it is.", e );
				}
			}
		} catch ( MissingConfigurationException e ) {
			// don't log configuration errors for this; this can happen regularly when clients send their requests for sync
			throw e;
		} catch ( Exception e ) {
			// config holds whatever was assigned before the failure, so an early failure can log
			// against the uncloned lookup result rather than the per-sync clone.
			Logger adminLog = SyncServer.createAdminLog ( config );
			adminLog.log(Level.SEVERE, e.getLocalizedMessage (), e);
			SyncServer.flushAdminLog ( adminLog, config );
			throw e;
		}
	}
	
	/**
	 * Needs readInitialRequest to have run, because it uses db and initialRequest directly. An
	 * empty syncStartId, or the literal text "null", is rejected only when the database takes part
	 * in sync.
	 */
	public void startSync() throws AbortException {
		
		log.info("Starting new sync thread and reading initial request");

		final InitialRequest initReq = initialRequest;

		if ( db.isUseForSync () && (StringUtils.isEmpty(initReq.syncStartId) || initReq.syncStartId.equals("null")) ) {
			throw new IllegalStateException("Initial request syncStartId is empty");
		} 
		
		// reuse the sync task already running for this syncStartId, if there is one
		synchronized (SyncServer.syncStartIdToTask) {
			// While the lock on the shared map is held, models that check the same syncStartId run
			// one at a time through both the lookup and the triggering below.
			syncTask = SyncServer.syncStartIdToTask.get ( initReq.syncStartId );
			if(syncTask == null){

				log.info("Triggering sync from FileMaker Pro/Go v6 client");

				final UserInfo userInfo = new UserInfo();
				userInfo.username = initReq.username;
				userInfo.usertoken = initReq.usertoken;
				userInfo.syncStartId = initReq.syncStartId;
				userInfo.scriptName = initReq.scriptName;

				final MirrorSyncDatabase hubDatabase;

				synchronized(this){
					log.info("Entered synchronized block for startSyncThread()");

					if (initReq.version == null) {
						throw new IllegalArgumentException ( "No version attribute was provided with the request. Be sure to paste the newest MirrorSync 6 Worker script into your solution." );
					}

					// if we're not using the hub credentials, then use the client's credentials to access the hub
					MirrorConfig tmpConfig = config;
					// A null set of hub properties fails the instanceof test and lands in this
					// branch, where the check below rejects it before createDatabase is called.
					if (tmpConfig.isUseHubCredentials () || !(config.getHubDatabaseProperties () instanceof SqlProperties)) {
						if ( config.getHubDatabaseProperties () == null ) {
							throw new IllegalStateException ( "This configuration is misconfigured; there are no hub database proeprties set" );
						}
						hubDatabase = DatabaseFactory.createDatabase ( config.getHubDatabaseProperties (), false );
					} else {
						SqlProperties sqlHubProperties = (SqlProperties)config.getHubDatabaseProperties ();
						hubDatabase = DatabaseFactory.createDatabase ( sqlHubProperties.cloneWith ( initReq.username, "TemporaryPassword" ), false );
					}
				}

				final InitialSyncMode initialSyncMode = null;

				// collect the inserts from the client's last request, keyed by table
				MultiMap<String, OperationResponse> oldInsertsByTableName = null;
				// Only inserts from the client's previous request carry forward. Responses without
				// a newKey or an etag are skipped, and all the kept responses are filed under the
				// single lastInsertTable.
				if (initReq.lastInsertResult != null && initReq.lastInsertResult.size () > 0) {
					oldInsertsByTableName = new MultiMap<> ();
					List<OperationResponse> oldInserts = new ArrayList<> ( initReq.lastInsertResult.size () );
					for ( OperationResponse response : initReq.lastInsertResult ) {
						if (response.newKey == null || response.etag == null) {
							log.finer ( "Received non-insert response, discarding: " + response );
							continue;
						} else {
							oldInserts.add ( response );
						}
					}

					// If every response was discarded, an empty list is still stored under the
					// table name.
					oldInsertsByTableName.put ( initReq.lastInsertTable, oldInserts );

				}

				if ( "3".equals ( initReq.platform ) ) {
				}

				// Thread.interrupted also clears the interrupt flag, so this check reports a
				// pending interrupt only once.
				if (Thread.interrupted()) {
					// an upgrade failed or the sync was canceled
					// either way we can't sync
					throw new AbortException("Sync thread was canceled before the actual sync process was triggered.", true);
				}

				final String deviceDescription = initReq.clientName;
				// The pool is named after the syncStartId so its threads can be identified. cancel
				// shuts it down with interrupts and close shuts it down without them.
				syncWorker = Executors.newCachedThreadPool ( new MyThreadFactory ( "SyncWorker " + userInfo.syncStartId ) );
				synchronized (this) {
					syncTask = syncServer.triggerSync(config, syncWorker,  false, deviceId, deviceDescription, hubDatabase, db, db.getConflictResolverOverride (), initialSyncMode, null, oldInsertsByTableName, false, null, userInfo, syncStatus, false, true);

					syncTask.whenComplete ( (syncResult, e) -> {
						if (e != null) {
							// Unwrapping CompletionException or NestedException means the client
							// database receives the underlying cause, not the wrapper.
							db.sendErrorMessageToDatabase ( (e instanceof CompletionException || e instanceof NestedException) ? e.getCause () : e );
						}
					} );
				}
			} else {
				// A model that joins an existing task still adds its own callback, so a failure is
				// also reported to this model's client database.
				log.config("This SyncServletModel did not initiate the sync");

				syncTask.whenComplete ( (syncResult, e) -> {
					if (e != null) {
						db.sendErrorMessageToDatabase ( (e instanceof CompletionException || e instanceof NestedException) ? e.getCause () : e );
					}
				} );
			}
		}
	}

	/**
	 * Rejects configurations whose first spoke does not have client-type properties. It then casts
	 * the first entry of the spokes list and wraps it in an anonymous subclass, so closing the
	 * database also closes this model.
	 */
	@NotNull protected FileMakerDatabaseV6 createDatabase (MirrorConfig mainConfig, HttpSyncHelperV6.DbDownloadDateInfo dbDownloadDateInfo, InitialRequest initReq, final HttpSession httpSession, long requestReceivedTime) throws AbortException {

		FileMakerGoDatabaseV6 result;

		if (!(mainConfig.getFirstSpokeProperties () instanceof FileMakerGoPropertiesV6)) {
			throw new AbortException ( "This sync is configured as a server-to-server sync, but a sync is being initiated from a client device (FileMaker Pro or Go). This can also happen if there is a long delay between when MirrorSync initiates a server-to-server sync and when the server responds. For server-to-server syncs, trigger the sync from the MirrorSync configuration client. If this is intended to be a client-to-server sync, then either delete the configuration and re-create it (if it's new) or contact support@vendor.example for help restoring the configuration (if the configuration was not newly created).", false );
		}


		result = new FileMakerGoDatabaseV6( (FileMakerGoPropertiesV6)mainConfig.getSpokesDatabaseProperties ().get ( 0 ) ) {

			@Override
			public void close () {
				// This model's close runs first, which removes it from the session cache and stops
				// its worker, and then the database's own close runs.
				SyncServletModelV6.this.close ();
				super.close ();
			}
		};

		// The database gets the request, the configuration, the session and the chosen download
		// date before it is returned.
		result.setInitialRequest(initReq, mainConfig, httpSession, requestReceivedTime, dbDownloadDateInfo.getDateToUse ());
		if (result == null)
			reportNullReturn (0);
		return result;
	}

	@Override
	@NonNls public String toString() {
		return "SyncServletModel{" +
				"sessionId='" + syncSessionId + '\'' +
				", initialRequest=" + initialRequest +
				'}';
	}

	/**
	 * Fails fast if readInitialRequest has not set db; otherwise passes the client's posted
	 * payload to the database, which may throw UnexpectedPOSTException.
	 */
	public void notifyWaitingNode (ClientRequestPayload dataFromClient) throws UnexpectedPOSTException {
		if(db == null){
			throw new IllegalStateException("Database has not been set yet for " + this);
		}
		db.notifyWaitingNode(dataFromClient);
	}

	@SuppressWarnings("NullableProblems")
	@NotNull synchronized FileMakerDatabaseV6.ClientMode getCurrentMode () {
		// If the database reports no mode, reportNullReturn throws IllegalStateException instead
		// of returning null.
		FileMakerDatabaseV6.ClientMode result = db.getCurrentMode();
		if (result == null )
			reportNullReturn (1);
		return result;
	}

	Integer getDeviceId () {
		return deviceId;
	}

	public String getDeviceName () {
		return deviceName;
	}
		
	/**
	 * A wait time of -1 cancels without waiting for the task to finish.
	 */
	public void cancel(FileMakerDatabaseV6.CancelReason cancelReason, @Nullable Throwable abortException) {
		cancel(-1, cancelReason, abortException);
	}
	
	/**
	 * The database is cancelled first, then the worker is interrupted, then the caller may wait: 0
	 * waits until the task ends, a positive value waits that many milliseconds, and a negative
	 * value does not wait. Errors from the finished task are logged, not rethrown.
	 */
	public void cancel(int waitTime, FileMakerDatabaseV6.CancelReason cancelReason, @Nullable Throwable abortException) {

		synchronized ( this ) {
			try {

				if (db != null)
					db.cancel ( waitTime, cancelReason, abortException );

				if(syncTask == null) log.info("There is no syncTask on which to call cancel()");
				else {
					if ( syncWorker != null ) {
						log.info ( "SyncServletModeV6.cancel: Shutting down and interrupting syncWorker" );
						// shutdownNow interrupts the running sync threads, which lets the wait
						// below end.
						syncWorker.shutdownNow ();
					}

					if(waitTime >= 0){

						// a wait time of 0 means to wait indefinitely
						if(waitTime == 0){
							log.info("Waiting for syncTask to cancel...");
							ThreadUtil.getInterruptible ( syncTask, InitialSyncModeUnspecifiedException.class, CanceledException.class, DatabaseException.class );

						} else {
							try{
								log.info("Waiting "+waitTime+" milliseconds for syncTask to cancel...");
								// For example, a waitTime of 5000 waits up to five seconds; a
								// timeout is logged and cancellation goes on anyway.
								syncTask.get((long)waitTime, TimeUnit.MILLISECONDS);
							} catch(TimeoutException e){
								log.log(Level.WARNING, "syncThread is still alive after waiting "+waitTime+" milliseconds.", e);
							}
						}
					}
					log.info("Canceling syncTask future");
					if ( abortException != null ) {
						log.log ( Level.WARNING, "Sync was canceled for database "+getDatabase (), abortException );
						// Once the future has failed with abortException, the cancel(true) that
						// follows has no effect, because a CompletableFuture that has already
						// completed cannot be cancelled.
						syncTask.completeExceptionally ( abortException );
					}
					syncTask.cancel(true);
				}
			} catch (InterruptedException e) {
				log.log(Level.WARNING, "Thread was interrupted while waiting for cancelation to complete", e);

			} catch (ExecutionException | CanceledException | InitialSyncModeUnspecifiedException | DatabaseException e) {
				log.log(Level.WARNING, "Sync task exited with error. This should have already been previously logged", e);
			}
		}
	}

	/**
	 * Passes every argument through unchanged to the database; like notifyWaitingNode, it rejects
	 * calls made before db is set.
	 */
	public List<MessageToClient> getMessageForClient(int timeout, TimeUnit timeUnit, String queryString, String sequenceText, boolean validateSequence, Object overrideValue) throws InterruptedException {
		if(db == null){
			throw new IllegalStateException("Database has not been set yet for " + this);
		} else {
			return db.getMessageForClient(timeout, timeUnit, queryString, sequenceText, validateSequence, overrideValue);
		}
	}

	public FileMakerDatabaseV6 getDatabase () {
		return db;
	}

	/**
	 * Removes this model from the session-id cache and calls cleanUp so pending evictions run. The
	 * logged count is read before cleanUp, and Guava's size is approximate.
	 */
	void close () {
		// remove us from the client cache
		Cache<String,SyncServletModelV6> map = SyncServletHelperV6.modelsBySessionId;
		map.invalidate ( syncSessionId );
		long remainingSyncs = map.size ();
		log.info ( "After an explicit close, there are " + remainingSyncs + " syncs still running. Session ID: " + syncSessionId );

		map.cleanUp ();

		if ( syncWorker != null ) {
			// shutdown, unlike shutdownNow in cancel, lets the tasks already running finish
			// without interruption.
			syncWorker.shutdown ();
		}
	}

	// Generated
	private static void reportNullReturn(int methodIndex) {
		// Builds the IllegalStateException for @NotNull results: index 0 names createDatabase, and
		// any other index names getCurrentMode.
		Object[] arguments = new Object[2];
		arguments[0] = "com/prosc/mirror/config/server/http/SyncServletModelV6";
		switch(methodIndex){
			case 0:
				arguments[1] = "createDatabase";
				break;
			default:
				arguments[1] = "getCurrentMode";
		}

		throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", arguments));
	}
}
