/*
 * Runs one FileMaker client's side of a sync over long-polled HTTP, where the server cannot push
 * messages and must wait for the client to ask. Server code queues a command list on
 * responseToClient. The client picks it up with a GET through getMessageForClient and returns
 * results with a POST. notifyWaitingNode hands that POST to postFromClient, where sendCommand is
 * waiting. readStreamFromClient lets one command run at a time, stamps each with the next
 * commandSequence value, checks the number the client echoes back, and joins multi-chunk replies
 * into one stream. setInitialRequest must run first: it records the handshake, works out the
 * client's locale, timestamp format and clock offsets, and starts the two executors that close or
 * syncDidFinish later stop.
 */
package com.nortetix.mirror.config.server.http;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.nortetix.core.AppSettings;
import com.nortetix.data.Credentials;
import com.nortetix.fm.ErrorCodes;
import com.nortetix.fm.FMDateUtils;
import com.nortetix.fmapi.DataClient;
import com.nortetix.fmapi.ExecuteScriptRequest;
import com.nortetix.fmapi.InvalidCredentialsException;
import com.nortetix.fmapi.ScriptCall;
import com.nortetix.format.ByteLengthFormat;
import com.nortetix.function.ScoringSortFilter;
import com.nortetix.io.IOUtils;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.license.client.License;
import com.nortetix.license.client.Registration;
import com.nortetix.mirror.config.NoSuchTableException;
import com.nortetix.mirror.config.TableDetectionException;
import com.nortetix.mirror.config.server.AbstractMirrorNode;
import com.nortetix.mirror.config.server.FmSqlRecords;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.SyncMetrics;
import com.nortetix.mirror.config.server.SyncResult;
import com.nortetix.mirror.config.server.SyncServer;
import com.nortetix.mirror.config.server.UserInfo;
import com.nortetix.mirror.model.AutoEnter;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.DBDownloader;
import com.nortetix.mirror.model.FMServerPropertiesV6;
import com.nortetix.mirror.model.FileMakerPropertiesV6;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.misc.infrastructure.ThreadDumpUtil;
import com.nortetix.shared.Bool;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.Conflict;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.Engine;
import com.nortetix.sync.HsqlJoinStore;
import com.nortetix.sync.NoSuchDatabaseException;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeConfiguration;
import com.nortetix.sync.NodeReference;
import com.nortetix.sync.OperationType;
import com.nortetix.sync.OperationsSummary;
import com.nortetix.sync.SyncStoreException;
import com.nortetix.sync.UnresolvedConflictsException;
import com.nortetix.thread.MyThreadFactory;
import com.nortetix.util.UrlUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.servlet.http.HttpSession;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shared base for FileMaker client databases, with subclasses such as FileMakerServerDatabaseV6
 * and FileMakerGoDatabaseV6 that supply authenticate. Apart from the message protocol, it parses
 * the client's table catalog and per-layout metadata into TableInfo objects. It guesses primary
 * key, modification, creation and write-back fields by scoring columns, and caches the results per
 * configuration, database ID and layout.
 */
public abstract class FileMakerDatabaseV6 extends MirrorSyncDatabase {

	private static final Logger log = Logger.getLogger(FileMakerDatabaseV6.class.getName());
	private static final ObjectMapper objectMapper = new ObjectMapper();
	private static final ResourceBundle resourceBundle = ResourceBundle.getBundle("com.nortetix.strings");
	/**
	 * Compared with the script version from the handshake in setInitialRequest, so a worker script
	 * reporting 5.8 is rejected with an AbortException before any executor is started.
	 */
	public static final float MINIMUM_CLIENT_VERSION = 5.9f;

	/**
	 * Caps how many recoverable out-of-sequence replies sendCommand will answer by re-sending. The
	 * counter it is checked against is shared with the GET-side retry checks in
	 * getMessageForClient.
	 */
	private static final int MAX_SEQUENCE_FAILURE_RETRIES = 3;

	/**
	 * Reads the tableCatalog reply and the per-layout metadata replies; the private objectMapper
	 * above is used only to turn SyncMetrics into a JSON tree for the sync report.
	 */
	protected static final ObjectMapper mapper = new ObjectMapper();
	/**
	 * Seconds that establishConnection waits for the client to return its layout and table
	 * catalog.
	 */
	private static final int TABLE_CATALOG_TIMEOUT = 120;
	/**
	 * Appended to timeout errors only when this object is a FileMakerServerDatabaseV6, in
	 * setNodeFetchTimes and by the callers that pass it on to sendCommand.
	 */
	static final String SLOW_CUSTOMIZATION_SCRIPT = "This is most likely caused by an inefficient MirrorSync customization script. Check your script and make sure you're not doing any unindexed find operations (e.g. searching an unstored calculcation field). Contact support@examplesoft.example if you'd like to arrange for a consulting session to review your script. It could also happen if your server is temporarily running very slowly due to high CPU usage, or CPU throttling.";
	/**
	 * One day in milliseconds, 24 × 60 × 60,000 = 86,400,000, which still fits in an int before
	 * widening. It is the grace margin for detecting a client record created before the offline
	 * copy was downloaded.
	 */
	static final long TWENTY_FOUR_HOURS = 24 * 60 * 60_000;

	/**
	 * Sentinel payload compared by identity in sendCommand. getMessageForClient puts it on
	 * postFromClient when a GET arrives while a POST is still expected, telling the waiting thread
	 * to queue its command again.
	 */
	private static final ClientRequestPayload resendCommand = new ClientRequestPayload( null );
	/**
	 * Null until setInitialRequest runs; most methods dereference it directly, so they must only
	 * be called after the handshake.
	 */
	private volatile InitialRequest initialRequest;
	/**
	 * Set by cancel and read only to add the user-facing reason to the error raised when
	 * readStreamFromClient is interrupted.
	 */
	private volatile CancelReason cancelReason;
	/**
	 * Parsed JSON reply to the tableCatalog command, filled only on the forSync path of
	 * establishConnection and read lazily by parseLayoutAndTableData.
	 */
	protected JsonNode tableData;
	/**
	 * Set when the client user declines the "Use Newest" option; syncDidFinish then sends
	 * resolveConflicts instead of the normal completion messages.
	 */
	private boolean needsConflictResolution;

	/**
	 * Tracks where the GET/POST exchange stands. setInitialRequest moves syncNotStarted to
	 * waitingForServer, sendCommand sets waitingForGet, handing a message to a GET sets
	 * waitingForPost, a POST returns to waitingForServer, and cancel, close or syncDidFinish set
	 * finishedSync.
	 */
	enum ClientMode {
		syncNotStarted,
		waitingForServer,
		waitingForGet,
		finishedSync,
		waitingForPost
	}

	/**
	 * Raised by setDatabaseIdentifier and cleared by readStreamFromClient, which first sends a
	 * setDatabaseId command so that the client learns its new ID before any other command.
	 */
	private boolean newDatabaseId = false;

	/**
	 * Request counters fed only by incrementRequests and exposed through getRequestCount,
	 * getRequestBytes, getResponseBytes and getRetryCount.
	 */
	private int requestCount = 0, requestSize = 0, responseSize = 0, retryCount = 0;
	boolean authenticationError = false;
	/**
	 * Numeric worker script version used to gate features; the thresholds checked in this class
	 * are 6.1225, 6.22, 6.9012 and 7.0201.
	 */
	private float clientVersionNumeric;

	/**
	 * Query string of the previous GET; an identical GET gets lastMessage back unchanged, before
	 * any sequence checks.
	 */
	private String lastGetQueryString;
	private List<MessageToClient> lastMessage;
	/**
	 * Snapshot of commandSequence taken when a message list is handed to a GET; the next GET must
	 * carry this number, or one less if it is repeating.
	 */
	private volatile int nextGetSequence = 0;

	/**
	 * Read and written mostly inside synchronized blocks on this object, which also serves as the
	 * monitor for the isClientBusy wait and the five-second POST wait.
	 */
	@NotNull private ClientMode currentMode = ClientMode.syncNotStarted;
	// When the server wants to send a message to the client, the message is placed on responseToClient and the client picks it up
	// with a GET request. The client sends its results back with a POST request, which is placed on postFromClient.
	private List<MessageToClient> lastClientError;
	/**
	 * lastPostCount and lastRandom come from the last POST that passed the sequence check. A later
	 * out-of-sequence POST with the same postCount but a different random value shows that the
	 * client did not run the command, so even an unsafe command may be re-sent.
	 */
	private int lastPostCount = -1;
	private String lastRandom = null;
	/**
	 * Reset to zero after every POST whose sequence matches; incremented both by GET retries in
	 * getMessageForClient and by POST retries in sendCommand.
	 */
	private final AtomicInteger sequenceFailureCount = new AtomicInteger(0);
	/**
	 * Incremented once per command and once per "continue" request for further chunks; the value
	 * is stamped into $$sequence and the client must echo it back.
	 */
	private final AtomicInteger commandSequence = new AtomicInteger(0);
	/**
	 * Because this is a SynchronousQueue, sendCommand's offer succeeds only while a GET thread is
	 * polling in getMessageForClient, so a message is always handed straight to a waiting request
	 * and never buffered.
	 */
	private final SynchronousQueue<Object> responseToClient = new SynchronousQueue<>(); // Outgoing messages for the next GET request from the client
	/**
	 * Also a SynchronousQueue: the POST executor's offer completes only when sendCommand is
	 * polling for a reply, and cancel can slip an abort payload in the same way.
	 */
	private final SynchronousQueue<ClientRequestPayload> postFromClient = new SynchronousQueue<>(); // Results POSTed by the client
	/**
	 * Starts true so that sendCommand refuses work before the handshake. setInitialRequest clears
	 * it. A GET or POST timeout, a user cancel or an expired session sets it again, and
	 * syncDidFinish then skips all further messages.
	 */
	private volatile boolean clientUnresponsive = true;
	/**
	 * lastSyncWrite and lastSyncCompleted are seeded from the handshake; lastSyncCompleted is
	 * replaced with the current time by setLastSyncComplete when the sync finishes.
	 */
	private Long lastSyncWrite, lastSyncCompleted, lastSyncSuccess;

	private boolean didSetLastSyncWrite = false;
	/**
	 * Guarded by this object's monitor. While true, other callers of readStreamFromClient wait(),
	 * because the client can run only one command at a time.
	 */
	private boolean isClientBusy = false;
	private String databaseId;
	/**
	 * Download time of the offline copy in milliseconds, used in establishConnection to spot
	 * client records created before the download.
	 */
	private long dbDownloadDate;
	private MirrorConfig mainConfig;
	private final long syncStartTime;
	/**
	 * Client clock minus server receive time for the handshake, in milliseconds, including any
	 * time-zone difference.
	 */
	private long timeOffset;
	/**
	 * Like timeOffset but based on the client's UTC clock; null when the handshake carried no UTC
	 * time, which turns off per-POST latency measurement in sendCommand.
	 */
	@Nullable private Long utcOffset;
	/**
	 * Filled by setNodeFetchTimes from the client's fetchModificationCounts reply, keyed by table
	 * name.
	 */
	private Map<String, TableCounts> countsByTableName;
	/**
	 * Single-thread executor that, for chunked replies, keeps asking the client for the next chunk
	 * while the caller reads earlier ones.
	 */
	private ExecutorService clientStreamingService;
	private ExecutorService postFromClientService; // Handles messages received from the client
	/**
	 * Latency statistics for POSTs, updated by updatePostMessageNetworkTime; minimum and maximum
	 * start from the first sample.
	 */
	private int postMessageCount, postMessageMinNetworkTime, postMessageMaxNetworkTime, postMessageTotalNetworkTime;
	/**
	 * Client-reported processing time statistics, updated by updateProcessingTime only for replies
	 * tied to a node.
	 */
	private int totalProcessingCount, minProcessingTime, maxProcessingTime, totalProcessingTime;
	private long totalBytesFromDevice = 0, totalBytesToDevice = 0;
	private String syncResult;
	/**
	 * Both are chosen by computeLocaleAndFormats from the handshake samples; the timestamp pattern
	 * is later used to parse msRecordCreationDate.
	 */
	private Locale locale;
	private String timestampFormatString;

	/**
	 * Gathers one row of sync metrics. Insert, update and delete counts are summed from
	 * summary.getCountsForNode at indices 0, 1 and 2, but only for mirror nodes whose
	 * getDatabase() is this object. The handshake and configuration details need initialRequest
	 * and mainConfig set. Averages use integer division, so 250 ms over 3 posts gives 83. When the
	 * sync has not completed, the end time and duration are measured up to now.
	 */
	@Override
	@NotNull
	public LinkedHashMap<String, Object> getDatabaseMetrics( OperationsSummary summary ) {
		int insertCount = 0, updateCount = 0, deleteCount = 0;
		// Only count changes for nodes belonging to this database
		for( NodeReference affectedNode : summary.getAffectedNodes() ) {
			Node node = affectedNode.getNode();
			if( node instanceof AbstractMirrorNode mirrorNode && mirrorNode.getDatabase() == this ) {
				int[] counts = summary.getCountsForNode( affectedNode );
				insertCount += counts[0];
				updateCount += counts[1];
				deleteCount += counts[2];
			}
		}
		// A new SimpleDateFormat per call because SimpleDateFormat instances are not thread-safe.
		DateFormat formatter = new SimpleDateFormat( "dd-MM-yyyy HH:mm:ss" );
		LinkedHashMap<String, Object> result = new LinkedHashMap<>();
		result.put( "syncStartId", initialRequest.syncStartId );
		result.put( "sessionId", initialRequest.sessionId );
		result.put( "isHub", isHub() );
		result.put( "syncStartTime", formatter.format( new Date( syncStartTime ) ) );
		result.put( "databaseId", databaseId );
		result.put( "clientName", initialRequest.clientName );
		result.put( "applicationVersion", initialRequest.applicationVersion );
		result.put( "scriptVersion", initialRequest.getScriptVersionNumeric() );
		result.put( "dbDownloadDate", formatter.format( new Date( dbDownloadDate ) ) );
		result.put( "configurationName", mainConfig.getName() );
		result.put( "machineName", initialRequest.machineName );
		result.put( "username", initialRequest.username );
		result.put( "accountname", initialRequest.accountname );
		result.put( "handshakePingTime", initialRequest.pingTime );
		result.put( "insertCount", insertCount );
		result.put( "updateCount", updateCount );
		result.put( "deleteCount", deleteCount );
		result.put( "postMessageCount", postMessageCount );
		result.put( "postMessageMinNetworkTime", postMessageMinNetworkTime );
		result.put( "postMessageMaxNetworkTime", postMessageMaxNetworkTime );
		result.put( "postMessageTotalNetworkTime", postMessageTotalNetworkTime );
		// The total grows only in updatePostMessageNetworkTime, which also raises the count, so
		// once it is non-zero the divisor is at least one.
		result.put( "postMessageAvgNetworkTime", postMessageTotalNetworkTime != 0 ? postMessageTotalNetworkTime / postMessageCount : 0 );
		result.put( "totalBytesToDevice", totalBytesToDevice );
		result.put( "totalBytesFromDevice", totalBytesFromDevice );
		result.put( "minProcessingTime", minProcessingTime );
		result.put( "maxProcessingTime", maxProcessingTime );
		result.put( "totalProcessingTime", totalProcessingTime );
		result.put( "totalProcessingCount", totalProcessingCount );
		result.put( "avgProcessingTime", totalProcessingCount != 0 ? totalProcessingTime / totalProcessingCount : 0 );
		result.put( "networkRetryCount", retryCount );
		result.put( "syncResult", syncResult );
		// A sync that has not completed yet reports the current time as its end.
		long completionTimestamp = Optional.ofNullable( lastSyncCompleted ).orElse( System.currentTimeMillis() );
		result.put( "syncEndTime", formatter.format( new Date( completionTimestamp ) ) );
		result.put( "syncDurationMilliseconds", completionTimestamp - syncStartTime );
		return result;
	}

	@Override
	public void setSyncResult( String result ) {
		syncResult = result;
	}

	/**
	 * Folds one processing time into the running figures. For samples 40 then 25, the count
	 * becomes 2, the maximum 40, the minimum 25 and the total 65.
	 */
	private void updateProcessingTime( int processTime ) {
		totalProcessingCount++;
		maxProcessingTime = Math.max( maxProcessingTime, processTime );
		// The first value is the initial minimum
		minProcessingTime = totalProcessingCount == 1 ? processTime : Math.min( minProcessingTime, processTime );
		totalProcessingTime += processTime;
	}

	/**
	 * Same running update for POST latency. Because the first sample sets the minimum outright,
	 * the starting value of zero is never reported as the minimum.
	 */
	private void updatePostMessageNetworkTime( int postMessageTime ) {
		postMessageCount++;
		postMessageMaxNetworkTime = Math.max( postMessageMaxNetworkTime, postMessageTime );
		// The first value is the initial minimum
		postMessageMinNetworkTime = postMessageCount == 1 ? postMessageTime : Math.min( postMessageMinNetworkTime, postMessageTime );
		postMessageTotalNetworkTime += postMessageTime;
	}

	/**
	 * syncStartTime is taken at construction, so durations reported later include the handshake
	 * and connection set-up.
	 */
	public FileMakerDatabaseV6( FileMakerPropertiesV6 properties) {
		super( properties);
		syncStartTime = System.currentTimeMillis();
	}

	/**
	 * Must be called once per object, before establishConnection and before any message is sent.
	 * It stores the handshake, rejects old scripts and derives locale, formats and clock offsets.
	 * It then starts the two executors and clears clientUnresponsive. A second call throws
	 * IllegalStateException, with a specific message if cancel has already set finishedSync.
	 */
	public void setInitialRequest( @NotNull InitialRequest initialRequest, MirrorConfig mainConfig, HttpSession httpSession, long requestReceivedTime, long dbDownloadDate ) throws AbortException {
		this.initialRequest = initialRequest;
		this.dbDownloadDate = dbDownloadDate;
		this.mainConfig = mainConfig;
		log.info( "Initial request data: " + initialRequest );

		// getScriptVersionNumeric turns the script version into a float, so the comparison below
		// is numeric: 5.10 would read as 5.1 and be rejected.
		clientVersionNumeric = initialRequest.getScriptVersionNumeric();
		if( clientVersionNumeric < MINIMUM_CLIENT_VERSION)
			throw new AbortException( "Client version is " + initialRequest.version + ", but the minimum required version is 5.9. Replace your MirrorSync 6 Worker script with a newer version.", false );

		// Determine the client's number and timestamp formats, which are needed later for parsing client timestamps
		computeLocaleAndFormats(initialRequest.numericFormat, Optional.ofNullable(initialRequest.formatTime).filter(StringUtils::nonEmpty).orElse("4/23/2025 4:45:21 PM"));

		// Calculate the difference between when the server received the initial request, and the time that the worker script is using
		long clientTimeMilliseconds = FMDateUtils.fmTimestampNumberToMilliseconds(Long.parseLong(initialRequest.clientTime));
		// Difference between the client clock and the moment the server received the handshake; a
		// client reporting 10:00:05 for a request received at 10:00:00 gives 5,000 ms.
		timeOffset = clientTimeMilliseconds - requestReceivedTime;

		if( null == initialRequest.clientTimeUTC )
			utcOffset = null;

		else {
			// UTC-based offset used by sendCommand to move client request stamps onto the server
			// clock before computing network latency.
			utcOffset = FMDateUtils.fmTimestampMillisecondsToMilliseconds( Long.parseLong( initialRequest.clientTimeUTC ) ) - requestReceivedTime;

			log.config("UTC time offset (disregarding time zones) is " + utcOffset + " milliseconds (this is only different if clocks are wrong), and time offset accounting for timezones is " + timeOffset + " milliseconds (this will be different if servers are in different time zones) for " + this);

		}
		databaseId = initialRequest.databaseId;
		// Empty strings become null, but a non-numeric value makes Long.valueOf throw
		// NumberFormatException out of the handshake.
		lastSyncWrite = StringUtils.isEmpty( initialRequest.lastSyncWrite ) ? null : Long.valueOf( initialRequest.lastSyncWrite );
		lastSyncCompleted = StringUtils.isEmpty( initialRequest.lastSuccessfulSync ) ? null : Long.valueOf( initialRequest.lastSuccessfulSync );

		// Executors are created here and not in the constructor, so close and syncDidFinish can
		// only shut them down after this call.
		clientStreamingService = Executors.newSingleThreadExecutor( new MyThreadFactory( "Client streaming thread" ) );

		postFromClientService = Executors.newSingleThreadExecutor( new MyThreadFactory( "notifyWaitingNode for session " + initialRequest.sessionId) );
		// From this point sendCommand accepts commands; it stays false until a timeout or cancel
		// sets it again.
		clientUnresponsive = false;

		// Only the first call moves the state machine forward; any other starting mode is an error
		// below.
		if (currentMode == ClientMode.syncNotStarted) {
			currentMode = ClientMode.waitingForServer;
			log.info( "Sync started; currentMode is now " + currentMode );
			return;
		}

		if (currentMode == ClientMode.finishedSync) {
			// The sync was canceled before this request arrived
			log.log( Level.WARNING, "Thread dump at time of sendInitialRequest():\n" + ThreadDumpUtil.dumpThreadStackTrace() );
			throw new IllegalStateException( "startSync was called after cancel was called. This is often the result of starting a sync and then very quickly canceling it, before a connection can be established with the other database(s). Session ID " + initialRequest.sessionId );
		}

		throw new IllegalStateException( "startSync is already running; somehow this was called twice on the same SyncServletModel");
	}

	/**
	 * Finds a locale whose NumberFormat parses the client's sample number to exactly -1243.875. It
	 * tries the JVM default locale first, then every available locale. In each locale it also
	 * looks for a date-time pattern that parses the sample timestamp, and it stops once both are
	 * found. With no sample number the timestamp pattern stays null and only the locale falls back
	 * to the default. With a sample number but no usable pattern it throws IllegalStateException.
	 */
	private void computeLocaleAndFormats( String sampleNumber, String sampleTimestamp ) {
		// Look up any available number format based on sample numeric value sent to server
		if( !StringUtils.isEmpty( sampleNumber ) ) {
			// The value of the sample number, formatted by the client in its own locale
			float targetNumber = -1243.875F;

			Locale[] localesArray = NumberFormat.getAvailableLocales();
			List<Locale> locales = new ArrayList<>( localesArray.length + 1 );
			locales.add( Locale.getDefault() );
			locales.addAll( Arrays.asList( localesArray ) );

			for (Locale locale : locales) {
				try {
					NumberFormat candidate = NumberFormat.getNumberInstance( locale );
					// Exact float equality works because -1243.875 is exactly representable in
					// binary, so any locale that reads the client's digits correctly yields the
					// same float.
					if( candidate.parse( sampleNumber ).floatValue() == targetNumber ) {
						if( log.isLoggable( Level.FINEST ) && candidate instanceof DecimalFormat ) {
							log.log( Level.FINEST, "Decimal separator: " + ((DecimalFormat)candidate).getDecimalFormatSymbols().getDecimalSeparator() );
						}
						this.locale = locale;
					}
				} catch( ParseException e ) {
					// This can be safely ignored, unless we come up empty.
				}

				// With no usable sample timestamp the loop ends after the first locale, the
				// default. A number format found in a later locale is therefore never considered;
				// the fixed US-style pattern is used instead.
				if( StringUtils.isEmpty( sampleTimestamp ) || "?".equals( sampleTimestamp ) ) {
					timestampFormatString = "M/d/yyyy h:mm:ss a"; // Default
					break;
				}

				// Find the timestamp format string used by the client
				String pattern1 = ((SimpleDateFormat)DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM, locale ) ).toPattern();
				String pattern2 = pattern1.replace( ",", "" );
				String pattern3 = ((SimpleDateFormat)DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.SHORT, locale ) ).toPattern();
				String pattern4 = pattern3.replace( ",", "" );
				for (String pattern : new String[]{pattern4, pattern2, pattern1, pattern3}) {
					try {
						// new SimpleDateFormat(pattern) uses the default locale's symbols, and
						// parse(String) succeeds once a leading part of the text matches, so a
						// shorter pattern can win on a longer timestamp.
						new SimpleDateFormat( pattern ).parse( sampleTimestamp );
						timestampFormatString = pattern;
						break;
					} catch( ParseException ignored ) {
						// Try the next one in the list
					}
				}
				// The pattern is not reset between locales, so a pattern found under one locale
				// stays set while the search continues for a matching number format.
				if( this.locale != null && timestampFormatString!= null ) {
					// Found both a number format and a timestamp format
					break;
				}
			}

			if( timestampFormatString == null ) {
				// Either a new locale was found with no compatible timestampFormatString, or no new locale could be found
				throw new IllegalStateException( "No timestampFormatString could be found to parse sample timestamp %s" .formatted( sampleTimestamp ) );
			}
		}
		if( this.locale == null ) {
			// Either no sample number was sent or no locale parsed it to the target value; later
			// parsing then relies on the JVM's own locale.
			this.locale = Locale.getDefault(); // Fall back if no sample was provided or no locale matched it
		}
		else if( this.locale != Locale.getDefault() ) {
			log.info( "HttpSyncHelper: Using non-system locale " + this.locale + " based on supplied number format '" + sampleNumber + "'" );
		}
	}


	/**
	 * Prepares the client for syncing or just acknowledges it. With forSync the client is asked
	 * for its layout and table catalog, which is stored in tableData. A spoke is checked for a
	 * client record that predates the download, and then the superclass sets up the nodes. Without
	 * forSync a handshakeReceived message is sent with timeout 0, so no reply is awaited. Any
	 * IOException is wrapped in DatabaseException.
	 */
	@Override
	protected void establishConnection( MirrorConfig mainConfig, boolean hub, MirrorSyncDatabase hubDatabase, @NotNull UserInfo userInfo, OperationsSummary operationsSummary, boolean forSync ) throws DatabaseException {
		setHub( hub );
		useForSync = forSync;
		// A null handshake means setInitialRequest never ran, so no session exists to send
		// commands to.
		if( initialRequest == null )
			throw new DatabaseException( "The server did not respond to the MirrorSync script request; this sync will exit. If the problem persists, then restart the server: " + this );

		try {
			if( forSync ) {
				// Request the layout and table catalog from the client
				MessageToClient tableCatalog = new MessageToClient("tableCatalog", initialRequest.sessionId, null, null, clientVersionNumeric );
				// An automatic layout scan uses the configured prefix; otherwise a manual prefix
				// from the shared AppSettings is sent, and when neither applies $layoutPrefix is
				// left unset.
				if( mainConfig.isDetectLayouts() )
					tableCatalog.set( "$layoutPrefix", mainConfig.getLayoutScanPrefix(), false, false );
				else if( !StringUtils.isEmpty( AppSettings.getSharedInstance().getProperty( "layoutSelectionManualPrefix" ) ) )
					tableCatalog.set( "$layoutPrefix", AppSettings.getSharedInstance().getProperty( "layoutSelectionManualPrefix" ), false, false );

				// Request the field lists for layouts whose tables are limited to the fields on the layout
				List<TableConfig> tableConfigs = hub ? mainConfig.getHubTables() : mainConfig.getSpokeTables();
				// Joins the layout names with carriage returns, for example "Contacts\rInvoices",
				// listing only tables that sync just the fields placed on their layout.
				String layoutsToFetchFieldData = tableConfigs.stream().filter( TableConfig::isLimitedToFieldsOnLayout ).map( TableConfig::getTableName ).collect( Collectors.joining( "\r" ) );
				tableCatalog.set( "$layoutFields", layoutsToFetchFieldData, false, false );
				// The same delimiters are later given to FmSqlRecords in parseLayoutAndTableData,
				// so the client's catalog text can be split into rows and columns.
				tableCatalog.set( "$colDelim", HttpSyncHelperV6.columnDelimiter, false, false )
							.set("$rowDelim", HttpSyncHelperV6.rowDelimiter, false, false);
				if( hub )
					tableCatalog.set( "$$hub", "1", false, false );
				// Waits up to 120 seconds for the catalog and passes 1024 as the maxInputLogSize
				// setting of the first message.
				try (ClientResponseV6 tableCatalogStream = readStreamFromClient( Collections.singletonList( tableCatalog ), TABLE_CATALOG_TIMEOUT, null, 1024, null )) {
					try (Reader reader = tableCatalogStream.getReader()) {
						tableData = mapper.readTree( reader );

						// Unescape layout names that were escaped for FileMaker JSON
						@Nullable ObjectNode fieldData = (ObjectNode)tableData.get("fieldData" );
						if( fieldData != null ) {
							Map<String,JsonNode> renamedFields = new HashMap<>( fieldData.size() );
							// Changed keys are removed through the iterator and re-added after the
							// loop, because adding to the ObjectNode while iterating its fields
							// would disturb the iteration.
							for( Iterator<Map.Entry<String, JsonNode>> it = fieldData.fields(); it.hasNext(); ) {
								Map.Entry<String, JsonNode> entry = it.next();
								String unescaped = fromFileMakerJson( entry.getKey() );
								if( !unescaped.equals( entry.getKey() ) ) {
									it.remove();
									renamedFields.put( unescaped, entry.getValue() );
								}
							}
							for (Map.Entry<String, JsonNode> entry : renamedFields.entrySet()) {
								fieldData.set( entry.getKey(), entry.getValue() );
							}
						}
					}
				}

				// Only spokes are checked, and only when the handshake carried a creation date;
				// "?" means the client had no value.
				if( !isHub() && initialRequest.msRecordCreationDate != null && !"?".equals( initialRequest.msRecordCreationDate ) ) {
					// Detect client records that were created before this offline copy was downloaded
					try {

						long msRecordCreationMs;
						// Try a FileMaker timestamp first. If that fails, parse it with the client's timestamp format
						try {
							// The value is first read as a FileMaker timestamp number; text that
							// is not a number falls back to the client timestamp pattern found in
							// computeLocaleAndFormats.
							msRecordCreationMs = FMDateUtils.fmTimestampNumberToMilliseconds(Long.parseLong( initialRequest.msRecordCreationDate ));
						} catch( NumberFormatException e ) {
							msRecordCreationMs = new SimpleDateFormat( timestampFormatString ).parse( initialRequest.msRecordCreationDate ).getTime();
						}
						// Both tests are needed: the record must predate the download by more than
						// a day. For a download on day 10, a record from day 8 is 48 hours older
						// and fails, while one made two hours earlier passes.
						if( msRecordCreationMs < dbDownloadDate && dbDownloadDate - msRecordCreationMs > TWENTY_FOUR_HOURS ) {
							String msg = "The MirrorSync client record on this spoke database was created on " + new Date( msRecordCreationMs ) + ", which is before the database was downloaded on " + new Date( dbDownloadDate ) + ". " +
								"This indicates that the client record existed before the initial sync was run. Throw away this offline copy, and on the hub server, find the record in the MirrorSync table whose type='Client' and delete it. " +
								"Then download a new offline copy and try again.";
							// The ignoreOldClientRecords setting turns this hard failure into a
							// logged warning.
							if( !AppSettings.getSharedInstance().getBoolean( "ignoreOldClientRecords" ) ) {
								throw new DatabaseException( msg );
							} else {
								log.warning( msg );
							}
						}

					} catch( ParseException e ) {
						// An unparseable creation date does not block the connection
						log.log( Level.SEVERE, "Could not parse msRecordCreationDate: " + initialRequest.msRecordCreationDate, e );
					}
				}

				// Node creation in the superclass calls _createConnectedNode, which fills
				// connectedNodes for updateTotalRecordCounts.
				super.establishConnection( mainConfig, hub, hubDatabase, userInfo, operationsSummary, true );
			}
			else {
				MessageToClient messageToClient = new MessageToClient("handshakeReceived", initialRequest.sessionId, null, null, clientVersionNumeric );
				readStreamFromClient( Collections.singletonList( messageToClient ), 0, null, null, null ).close();
			}
		} catch( IOException e ) {
			throw new DatabaseException(e );
		}

	}

	/**
	 * Synchronized on this object, the same monitor that guards the client-busy flag and the mode.
	 */
	private synchronized TransientClientData setConflicts( NodeConfiguration whichNodes, List<Conflict> conflicts) {
		return TransientClientData.setConflicts( whichNodes, getDatabaseIdentifierNotNull(), conflicts );
	}

	/**
	 * Returns a resolver bound to this database. It stores conflicts through TransientClientData,
	 * builds its sync URL from getSyncUrlForDatabase plus "v6/sync", and asks the client user
	 * whether to resolve automatically.
	 */
	public RemoteConflictResolver getConflictResolverOverride() {
		return new RemoteConflictResolver( mainConfig, SyncServer.getInstance() ) {

			@Override
			public TransientClientData setConflicts( NodeConfiguration whichNodes, List<Conflict> allManualConflicts ) {
				return FileMakerDatabaseV6.this.setConflicts( whichNodes, allManualConflicts );
			}

			@Override
			protected String getSyncUrl() {
				return getSyncUrlForDatabase( true, false) + "v6/sync";
			}

			@Override
			protected String getDatabaseId() {
				return FileMakerDatabaseV6.this.getDatabaseIdentifier();
			}

			@Override
			public boolean promptUserForAutoResolve( NodeConfiguration whichNodes, List<Conflict> conflicts ) throws AbortException {
				log.finest( whichNodes.toString() );

				// Count conflicts per hub table
				Map<String, Integer> conflictCounts = new HashMap<>();
				for (Conflict conflict : conflicts) {
					// The table is taken from the first node of each conflict, so every conflict
					// counts once, under its hub table name.
					String tableName = conflict.getNodes().get( 0 ).getSyncJoin().getHubNodeRef().getNode().getName();
					Integer count = conflictCounts.get( tableName );
					if (count == null)
						count = 1;
					else
						count = count + 1;

					conflictCounts.put( tableName, count );
				}

				// Compose the message to the client so that the client user can see what's going on and chose options
				StringBuilder sb = new StringBuilder();
				NumberFormat nf = NumberFormat.getIntegerInstance();
				for (Map.Entry<String, Integer> eachEntry : conflictCounts.entrySet()) {
					// Entries are separated by carriage returns and the order follows the HashMap,
					// for example "Contacts: 3\rInvoices: 12".
					if (!sb.isEmpty())
						sb.append( "\r" );
					sb.append( eachEntry.getKey() + ": " + nf.format( eachEntry.getValue() ) );
				}

				// Prompt the client user
				try {

					try (ClientResponseV6 clientResponse = readStreamFromClient( Collections.singletonList( new MessageToClient( "promptForConflicts", initialRequest.sessionId, null, null, clientVersionNumeric )
						.set( "$$conflictCounts", sb.toString(), false, false )
						.set( "$$databaseId", getDatabaseId(), false, false ) ), 300, null, null, null )) {

						sb = new StringBuilder();
						String fromClientString;
						try (Reader reader = clientResponse.getReader()) {
							// The StringBuilder is reused as the buffer for reading the reply,
							// which is why a fresh one is created just above.
							fromClientString = IOUtils.readerAsString( reader, sb );
						}
						if ( "cancel conflict resolution".equals( fromClientString ) ) {
							throw new UnresolvedConflictsException( "Synchronization was canceled because of conflicts." );
						} else if ( fromClientString.trim().equalsIgnoreCase( "Use Newest" ) ) {
							return true;
						} else {
							needsConflictResolution = true;
							return false;
						}
					}
				} catch( DatabaseException | IOException e ) {
					throw new AbortException("Exception while prompting for auto-resolve of conflicts: " + e, false );
				}
			}
		};
	}

	public InitialRequest getInitialRequest() {
		return initialRequest;
	}

	Map<String, TableCounts> getCountsByTableName() {
		return countsByTableName;
	}

	/**
	 * Reads the client's lastSuccessfulTimestamp from the handshake and converts it from a
	 * FileMaker timestamp number; the lastSyncSuccess field is not consulted. Empty or unparseable
	 * values give null, the latter with a warning.
	 */
	@Override
	@Nullable
	public Long getLastSyncSuccess() {
		if( StringUtils.isEmpty( initialRequest.lastSuccessfulTimestamp ) )
			return null;
		try {
			return FMDateUtils.fmTimestampNumberToMilliseconds( Long.parseLong( initialRequest.lastSuccessfulTimestamp ) );
		} catch( Exception e ) {
			log.log( Level.WARNING, "Could not convert last sync success '" + initialRequest.lastSuccessfulTimestamp + "' to a timestamp; will return null" );
			return null;
		}
	}

	@Override
	public String getDescription() {
		// Before the handshake only the configured description is available; afterwards the
		// client's name, user, version, address and ping time are shown.
		if( initialRequest == null )
			return getProperties().getDescription();
		else
			return initialRequest.clientName + "( username '" + initialRequest.username + "', running " + initialRequest.applicationVersion + " on " + initialRequest.clientIpAddress + ", ping time: " + initialRequest.pingTime + " ms, machine name: '" + initialRequest.machineName + "', sessionId: " + initialRequest.sessionId + ")" ;
	}

	/**
	 * Creates the node for one table and records it in connectedNodes, which
	 * updateTotalRecordCounts later iterates; mainConfig is replaced with the one passed in.
	 */
	@Override
	public Node _createConnectedNode( @NotNull MirrorConfig mainConfig, @NotNull TableConfig spokeTable) {
		this.mainConfig = mainConfig;
		FileMakerNodeV6 result = new FileMakerNodeV6( spokeTable, this, mainConfig, initialRequest.sessionId, isHub() );
		connectedNodes.add( result );
		return result;
	}

	/**
	 * Filled only by _createConnectedNode; updateTotalRecordCounts uses it to ask for counts on
	 * every table.
	 */
	private final List<Node> connectedNodes = new LinkedList<>();
	/**
	 * Maps each layout to "modCount~fieldsHash", and only for layouts whose table occurrence
	 * appears in the catalog; built once by parseLayoutAndTableData.
	 */
	private Map<String, String> layoutNameToTableModCount;
	private Map<String, String> layoutNameToTableOccurrence;

	/**
	 * Asks for counts of records modified after the last day of the year 2500, a cutoff no record
	 * can pass. The reply therefore carries only total record counts, and every modified count is
	 * zero.
	 */
	void updateTotalRecordCounts() throws AbortException {
		Map<Node, Long> nodeFetchTimes = connectedNodes.stream().collect( Collectors.toMap( Function.identity(), node -> new GregorianCalendar( 2500, Calendar.DECEMBER, 31 ).getTimeInMillis() ) );

		log.config( "Doing a modstamp fetch for the year 2500 just to get total record counts, modified count should all be 0" );
		setNodeFetchTimes( nodeFetchTimes );
	}

	/**
	 * Sends one fetchModificationCounts command covering every FileMakerNodeV6 in the map, keyed
	 * by node name. The JSON reply is stored in countsByTableName. Each TableCounts is tagged with
	 * the timestamp it was asked for, and initialRequest.tables is replaced with the derived table
	 * properties. DatabaseException and IOException become an AbortException.
	 * IllegalStateException for a table lacking a modification field or primary key is not caught
	 * and propagates.
	 */
	@Override
	public void setNodeFetchTimes( Map<Node, Long> nodeFetchTimes ) throws AbortException {
		try {
			log.log( Level.INFO, "Requesting record counts for " + nodeFetchTimes.size() + " table(s) in " + this );
			// Nodes of other types are skipped; Collectors.toMap throws IllegalStateException if
			// two nodes share a name.
			Map<String, FmRecordCountRequest> toFetch = nodeFetchTimes.entrySet().stream().filter( entry -> entry.getKey() instanceof FileMakerNodeV6 ).collect( Collectors.toMap( e -> e.getKey().getName(), entry -> {
				FileMakerNodeV6 node = (FileMakerNodeV6)entry.getKey();
				TableConfig table = node.getTableConfig();
				if( table.getModTimeColumn() == null )
					throw new IllegalStateException( "Cannot fetch records from table '" + table.getTableName() + "' with no modification timestamp" );
				if( table.getPrimaryKey1() == null )
					throw new IllegalStateException( "Cannot fetch records from table '" + table.getTableName() + "' with no primary key" );
				// A cutoff of -1 becomes null, meaning no cutoff, only for scripts at 6.9012 or
				// later; older scripts get -1 converted like any other time.
				Long fmTimestampCutoff = ( entry.getValue() == -1 && getClientVersionNumeric() >= 6.9012 ) ? null : FMDateUtils.millisecondsToFMTimestamp( entry.getValue() );
				return new FmRecordCountRequest( table.getModTimeColumn().getName(), table.getPrimaryKey1().getName(), table.getPrimaryKey2() == null ? null : table.getPrimaryKey2().getName(), fmTimestampCutoff );
			} ) );

			MessageToClient msg = new MessageToClient( "fetchModificationCounts", initialRequest.sessionId, null, null, clientVersionNumeric );
			msg.set( "$tableCountRequests", MirrorConfig.jsonConfigMapper.writeValueAsString( toFetch ), false, true );
			if( !StringUtils.isEmpty( userInfo.usertoken ) )
				msg.set( "$$MIRRORSYNC_USERTOKEN", userInfo.usertoken, false, false );

			// Allows 30 seconds per table but never less than 180: 4 tables wait 180 seconds and
			// 10 tables wait 300.
			int timeoutSeconds = Math.max( 180, 30 * toFetch.size() );

			String timeoutMessage = null;
			if( this instanceof FileMakerServerDatabaseV6 )
				timeoutMessage = SLOW_CUSTOMIZATION_SCRIPT;

			String json;
			try( ClientResponseV6 fromClient = readStreamFromClient(Collections.singletonList(msg), timeoutSeconds, timeoutMessage, null, null ) ) {
				try( Reader reader = fromClient.getReader() ) {
					json = IOUtils.readerAsString( reader, null );
				}
			}
			// Markers are replaced across the whole JSON text, in values as well as in table-name
			// keys.
			json = fromFileMakerJson( json );
			countsByTableName = MirrorConfig.jsonConfigMapper.readValue( json, new TypeReference<Map<String, TableCounts>>() {} );
			nodeFetchTimes.forEach( (node, timestamp) -> {
				TableCounts tableCounts = countsByTableName.get( node.getName() );
				if( tableCounts != null ) {
					tableCounts.setForTimestamp( timestamp );
					if( tableCounts.isRecordLevelAccessFiltered() )
						log.info( node.getName() + " has record level access filtering applied" );
				}
			} );
			log.log( Level.INFO, "Stored " + countsByTableName.size() + " table(s) in countsByTableName" );

			// Keys are unescaped a second time here, after the whole-text replacement above.
			initialRequest.tables = countsByTableName.entrySet().stream().collect( Collectors.toMap( entry -> fromFileMakerJson( entry.getKey() ), entry -> entry.getValue().toTableProperties() ) );

		} catch( DatabaseException | IOException e ) {
			throw new AbortException( "Failed getting modification counts from client: " + e.getLocalizedMessage(), false, e );
		} finally {
			log.info( "Received record counts for " + this );
		}
	}

	@Override
	public boolean isSkippingFieldsAllowed() {
		// Skipping fields is offered only to scripts at 7.0201 or later.
		return getClientVersionNumeric() >= 7.0201;
	}

	@NotNull ClientMode getCurrentMode() {
		return currentMode;
	}

	@Override
	public String getDatabaseVersion() {
		return HttpSyncHelperV6.readDatabaseVersion( initialRequest );
	}

	@Override
	public void close() {
		super.close();
		currentMode = ClientMode.finishedSync;

		if( postFromClientService != null ) {
			postFromClientService.shutdownNow();
		}
		if( clientStreamingService != null ) {
			clientStreamingService.shutdownNow();
		}
	}

	@Override
	public void syncDidFinish( @Nullable SyncResult syncResult, Throwable failure , NodeConfiguration nodeConfiguration, @Nullable String newDatabaseVersion, SyncStatus syncStatus, Date syncDataResetTimestamp ) throws SyncStoreException {
		try {
			// The report is written only when the hub is a FileMaker Server database and a result
			// exists; createSyncReport does its work on its own thread.
			if( !isHub() && syncResult != null && nodeConfiguration.getHubDatabase() instanceof final FileMakerServerDatabaseV6 fmsHub ) {
				createSyncReport( syncResult, fmsHub.getProperties(), failure );
			}

			// Recorded before the unresponsive check, so the completion time is set even when no
			// message can reach the client.
			setLastSyncComplete( System.currentTimeMillis() );

			// Returning here still runs the finally block, which shuts the executors down.
			if( clientUnresponsive )
				return;

			if( needsConflictResolution) {

				// There were either too many conflicts for the client to auto-resolve, or the client user opted to manually resolve conflicts
				if (clientVersionNumeric >= 6.1225f) {

					// Send a message to the client to open the resolve conflicts screen
					try {
						readStreamFromClient( Collections.singletonList( new MessageToClient( "resolveConflicts", initialRequest.sessionId, null, null, clientVersionNumeric )
							.set( "$$databaseId", getDatabaseIdentifier(), false, false ) ), 0, null, null, null ).close();
					} catch( Exception e ) {
						log.log( Level.SEVERE, "Failed to send reesolveConflicts message to client", e );
					}
				}
			}
			else {

				// Sent even after a failed sync; a failure here is logged and does not stop the
				// summary below.
				if( clientVersionNumeric >= 6.1225 ) {
					// Communicate the new sync timestamp to the client, even if the sync failed
					MessageToClient setLastSyncTimestamp = new MessageToClient( "setLastSyncTimestamp", initialRequest.sessionId, null, null, clientVersionNumeric )
						.set( "$$lastSuccessfulSync", getLastSyncCompletion(), false, false );
					try {
						log.info( "Sending lastSyncTimestamp message to " + this );
						readStreamFromClient( Collections.singletonList( setLastSyncTimestamp ), 60, null, null, null ).close();
						log.info( "Completed lastSyncTimestamp message to " + this );
					} catch( Throwable t ) {
						log.log( Level.WARNING, "Could not set new client token on client; databaseId " + getDatabaseIdentifier(), t );
					}
				}

				if( failure == null && syncResult != null) {

					// "<noChange>" keeps the client's saved token, an empty string erases it, and
					// any other value replaces it.
					String newPasswordToken = "<noChange>";
					if( authenticationError ) {
						// Clear the password token; this will force the client user to enter the correct password on the next sync
						newPasswordToken = "";
					} else if( !mainConfig.isUseHubCredentials() && Boolean.parseBoolean( AppSettings.getSharedInstance().getProperty( "enableSavingPasswords", "true" ) ) ) {

						// Create a password token for FileMaker Go clients that don't have one yet
						try {
							// New tokens are made only for Go clients that have none yet, and only
							// when the hub's properties are SqlProperties supplying the username
							// and password.
							if( this instanceof FileMakerGoDatabaseV6 && ((MirrorSyncDatabase)nodeConfiguration.getHubDatabase()).getProperties() instanceof SqlProperties properties && StringUtils.isEmpty( getInitialRequest().passwordToken ))
								newPasswordToken = SyncServer.getInstance().createPasswordToken( mainConfig, properties.getUsername(),
									properties.getPassword(), Integer.parseInt( getDatabaseIdentifierNotNull() ) );
						} catch( Exception e ) {
							log.log( Level.SEVERE, "Could not create new password token for the client because an exception occurred", e );
						}
					}

					// Send to client, with operation summary, error counts, etc.
					MessageToClient syncFinishedMessage = new MessageToClient( "syncComplete", initialRequest.sessionId, null, null, clientVersionNumeric )
						.set( "$$databaseId", getDatabaseIdentifier(), false, false )
						.set( "$$lastSuccessfulSync", getLastSyncCompletion(), false, false )
						.set( "$newPasswordToken", newPasswordToken, false, false )
						.set( "$syncDataResetTimestamp", syncDataResetTimestamp.getTime(), false, false );

					// A non-empty new version has its download UUID registered before the client
					// is told the version and UUID.
					if( !StringUtils.isEmpty( newDatabaseVersion ) ) {
						// Register the version download and tell the client about the new database version
						UUID versionDownloadUUID = syncResult.summary().getVersionDownloadUUID();
						DBDownloader.addVersionDownloadUUID( versionDownloadUUID, mainConfig );
						syncFinishedMessage.set( "$$newDatabaseVersion", newDatabaseVersion, false, false )
											.set("$$newVersionUUID", versionDownloadUUID.toString(), false, false);
					}

					// Subclasses may change the message here, before the summary and warning count
					// are added below.
					onMessageCreation( syncFinishedMessage );
					int warningCount = syncResult.summary().getWarningCount();

					log.log( Level.FINE, "Sync complete for " + this );

					StringBuilder sb = new StringBuilder();

					// Go clients get a one-line summary; other clients get headers, per-table
					// changes and warnings.
					boolean isMobile = initialRequest.getFileMakerType() == InitialRequest.FileMakerType.go;
					float syncDuration = (System.currentTimeMillis() - syncStartTime ) / 1000f;
					// The short zone name honors daylight time at the moment of formatting.
					String endTimeFormatted = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM ).format( new Date() ) + " " + TimeZone.getDefault().getDisplayName( TimeZone.getDefault().inDaylightTime( new Date() ), TimeZone.SHORT );


					// Formats seconds with grouping and three decimals, so 1234.5 becomes
					// "1,234.500".
					DecimalFormat secondsFormat = new DecimalFormat( "#,##0.000" );

					if( isMobile ) {

						// Brief message for end users
						sb.append( "Sync finished at " ).append( endTimeFormatted ).append( ": Finished in " ).append( secondsFormat.format( syncDuration ) ).append( " seconds" );

					}
					else {
						// Detailed table-by-table summary of changes

						sb.append( syncResult.summary().getSummaryHeader() ).append( "¶¶" );

						if (syncResult.message() != null)
							sb.append( syncResult.message() );

						if( warningCount == 0 ) {
							sb.append( "Sync completed at " ).append( endTimeFormatted ).append( ". No warnings or errors in " ).append( secondsFormat.format( syncDuration ) ).append( " seconds." );
						}
						else {
							sb.append( "Sync completed at " ).append( endTimeFormatted ).append( ". Finished in " ).append( secondsFormat.format( syncDuration ) ).append( " seconds with " ).append( warningCount ).append( " warning" ).append( warningCount == 1 ? "" : "s" ).append( "." );
						}


						sb.append( "¶" );

						if( syncResult.summary().getAffectedNodes().isEmpty() )
							sb.append( resourceBundle.getString( "client.noChanges" ) );

						else {
							sb.append( "Changes:¶" );
							sb.append( syncResult.summary().getSummaryDetails().replace( "\n", "¶" ) );
						}
					}

					if( warningCount > 0 ) {
						if( !sb.isEmpty() )
							sb.append( "¶" );
						// Single quotes in the bundle text are doubled so MessageFormat keeps them
						// as literal apostrophes; the warning count is the only argument.
						sb.append( MessageFormat.format( resourceBundle.getString( "client.warnings" ).replace( "'", "''" ), warningCount ) ).append( ":¶" );
						sb.append( syncResult.summary().getWarningSummary() );
					}


					log.log( Level.INFO, "Sync complete: " + sb.toString().replace( "¶", StringUtils.CR ) );

					// Warn the client user in the sync summary if the license is about to expire or has expired
					Registration registration = SyncServer.getInstance().getRegistration();
					String licenseExpirationMessage = "";
					try {
						License license = registration.getLicense();
						long maxReleaseDateMillis = license.getMaxReleaseDate();
						// Long.MAX_VALUE marks a license without a release-date limit, so no
						// notice is added.
						if( maxReleaseDateMillis == Long.MAX_VALUE ) {
							log.log( Level.FINE, "maxReleaseDateMillis was the long maximum value, indicating that this is a perpetual license." );
						}
						else if( maxReleaseDateMillis > 0 ) {
							LocalDate expirationDate = Instant.ofEpochMilli( maxReleaseDateMillis ).atZone( ZoneId.systemDefault() ).toLocalDate();
							// Whole calendar days from today: 0 reads "tomorrow", 1 "in 1 day", 3
							// "in 3 days", a negative value gives the expired notice, and more
							// than 3 adds nothing.
							long daysUntilExpiration = ChronoUnit.DAYS.between( LocalDate.now(), expirationDate );
							log.log( Level.FINE, "About to validate whether key '%s' is about to expire with an expiration date of %s. Days until expiration calculated as %s." .formatted( license.getEncryptedKey(), expirationDate, daysUntilExpiration ) );
							String encodedKey = URLEncoder.encode(license.getEncryptedKey(), StandardCharsets.UTF_8);
							String encodedOrganization = URLEncoder.encode(license.getRegisteredTo(), StandardCharsets.UTF_8);
							if( daysUntilExpiration >= 0 && daysUntilExpiration <= 3 ) {
								String daysLeftString = daysUntilExpiration == 0 ? "tomorrow" : "in " + daysUntilExpiration + " day" + (daysUntilExpiration == 1 ? "" : "s");
								log.log( Level.WARNING, "This MirrorSync server will stop syncing " + daysLeftString + ". Notifying the client user by prepending a warning to the sync summary." );
								licenseExpirationMessage = "This MirrorSync server will stop syncing %s if its license is not renewed; you can renew it at https://store.examplesoft.example/licenses\n" .formatted( daysLeftString );
							}
							else if( daysUntilExpiration < 0 ) {
								log.log( Level.SEVERE, "License already expired; this license isn't eligible to sync, but they did it anyway somehow. Notifying the client user by prepending a warning to the sync summary." );
								licenseExpirationMessage = "This MirrorSync server's license is expired and needs to be renewed to continue service; you can renew it at https://store.examplesoft.example/licenses\n";
							}
						}
						else { // maxReleaseDateMillis <= 0
							log.log( Level.SEVERE, "maxReleaseDateMillis was zero or negative. This shouldn't happen. maxReleaseDateMillis: " + maxReleaseDateMillis );
						}
					} catch( InvalidLicenseException e ) {
						// An invalid license's own message becomes the notice.
						licenseExpirationMessage = e.getMessage();
					}
					sb.insert( 0, licenseExpirationMessage );

					syncFinishedMessage.set( "$warningCount", warningCount, false, false )
										.set("$syncSummary", sb, false, false);

					try {
						// Sent as the final message with no reply awaited; a failure is logged and
						// the sync result stands.
						readStreamFromClient( Collections.singletonList( syncFinishedMessage ), 0, null, null, null ).close();
					} catch( Throwable t ) {
						log.log( Level.WARNING, "Could not set new client token on client; databaseId " + getDatabaseIdentifier(), t );
					}

				}
				else {
					// An error or cancel caused the sync to fail
					if( failure == null )
						failure = new IllegalStateException( "syncResult is null, and there is no associated error object" );

					// Client-initiated aborts are logged as warnings; every other failure is
					// logged as severe.
					if( failure instanceof AbortException && ((AbortException)failure).isClientInitiated() )
						log.log( Level.WARNING, "Client aborted sync", failure );
					else
						log.log( Level.SEVERE, "Sync error!", failure) ;
				}
			}
		} finally {
			// Runs on every path. The POST executor is interrupted, while the streaming executor
			// is allowed to finish queued work.
			currentMode = ClientMode.finishedSync;
			log.info( "Shutting down postFromClientService for " + this );
			postFromClientService.shutdownNow();
			clientStreamingService.shutdown();
			log.info( "=== END CLIENT SYNC databaseId boundary: NEW TOKEN " + getDatabaseIdentifier() + " ===" );
		}
	}

	/**
	 * Builds the metrics now, then stores them from a new single-thread executor. It logs in to
	 * the reporting database, named by the reportingDatabaseName setting or by default the hub
	 * database name plus a fixed suffix, and runs the "Store SyncHistory" script with the metrics
	 * as pretty JSON. Calling shutdown right after submit lets the thread end once the task is
	 * done. A missing database and any other failure are only logged.
	 */
	private void createSyncReport( @NotNull SyncResult syncResult, FMServerPropertiesV6 hubProperties, Throwable failure) {

		// Store the sync metrics in the reporting database on the hub server, in the background
		SyncMetrics syncMetrics = SyncServer.getInstance().createSyncMetrics( syncResult.summary(), failure, null );
		ExecutorService worker = Executors.newSingleThreadExecutor( new MyThreadFactory( "SyncReport creation" ) );
		worker.submit( () -> {
			String syncReportDbName = Optional.ofNullable( AppSettings.getSharedInstance().getProperty( "reportingDatabaseName", "" ) ).filter( StringUtils::nonEmpty ).orElse( hubProperties.getDatabase() + "_MirrorSync" );
			try( DataClient client = new DataClient( syncReportDbName, hubProperties.getUsername(), hubProperties.getPassword(), FileMakerServerDatabaseV6.getHttpAddress(hubProperties), "SyncReport" ) ) {
				client.setSslValidation( !hubProperties.isIgnoreSslWarnings() );
				FileMakerServerDatabaseV6.clientLogin( client, hubProperties );

				ExecuteScriptRequest syncReportCreationRequest = new ExecuteScriptRequest( "SyncHistory_util", new ScriptCall( "Store SyncHistory", objectMapper.valueToTree( syncMetrics ).toPrettyString() ) );
				syncReportCreationRequest.execute( client );
				log.config( "Created SyncHistory report on " + syncReportDbName );

			} catch( NoSuchDatabaseException e ) {
				log.config( "Will not create a sync report, because no database exists named " + syncReportDbName + " on " + hubProperties.getHostname() );
			} catch( Throwable t ) {
				log.log( Level.WARNING, "Could not create syncReport; databaseId " + getDatabaseIdentifier(), t );
			}
		} );
		worker.shutdown();
	}


	// Override in a subclass to affect generation of the sync summary results
	@SuppressWarnings( "EmptyMethod" )
	protected void onMessageCreation( MessageToClient message ) {
	}

	/**
	 * Sends a command list and returns the client's reply as one stream, which the caller must
	 * close. A pending database-ID change is sent first, then the caller waits until no other
	 * command is running. The first message gets the next sequence number. Timeout 0 sends without
	 * waiting for a reply, and a null timeout waits without limit. A reply with lastChunk=0 is
	 * read lazily while a background task asks for the remaining chunks. The busy flag is then
	 * freed only when that task ends.
	 */
	@NotNull ClientResponseV6 readStreamFromClient(List<MessageToClient> messagesToClient, @Nullable Integer timeoutSeconds, @Nullable String timeoutMessage, @Nullable Integer maxInputLogSize, @Nullable AbstractMirrorNode node) throws DatabaseException {
		// The flag is cleared before the nested call, so the nested call sends setDatabaseId
		// without recursing again; it runs before this call takes the busy flag, so it does not
		// deadlock.
		if (useForSync && newDatabaseId) {
			newDatabaseId = false;
			// Tell the client its new database ID before sending anything else

			IOUtils.closeQuietly( readStreamFromClient( Collections.singletonList( new MessageToClient( "setDatabaseId", initialRequest.sessionId, null, null, clientVersionNumeric )
				.set( "$$databaseId", databaseId, false, false ) ), 30, timeoutMessage, maxInputLogSize, node) );
		}

		// The client processes only one command at a time, so callers wait here until it is free
		boolean streamResponse = false;
		try {
			synchronized (this) {
				// Make it impossible to send a queued command to a client that is already processing a command
				while (isClientBusy)
					wait();
				// Set inside the monitor; from here every exit path must clear it, either in the
				// finally block or, when streaming, in the background task.
				isClientBusy = true;
			}

			// Checked after the busy flag is taken; the finally block still frees the flag when
			// this throws.
			if (messagesToClient.isEmpty())
				throw new IllegalArgumentException( "queue was called with an empty list for the messageToClient parameter" );

			// Only the first message of the list carries the sequence; the client echoes it in the
			// POST that answers the list.
			int nextSequence = commandSequence.incrementAndGet();
			messagesToClient.get( 0 ).set( "$$sequence", nextSequence, false, false );

			long startTime = System.currentTimeMillis();

			// Marking the message final tells the client not to expect more, and the one-argument
			// sendCommand only hands the message over, without waiting for a POST.
			if (timeoutSeconds != null && timeoutSeconds == 0) {

				// Indicate that this is the last message
				messagesToClient.get( 0 ).setFinalMessage( true );

				sendCommand( messagesToClient, nextSequence ); // No response is expected, so there is no retry

				// Fake a response so that the close() method works
				return new ClientResponseV6( StandardCharsets.UTF_8, Collections.emptyMap(), Collections.emptyMap(), new ByteArrayInputStream( new byte[0] ) );
			}

			// A null timeout becomes Integer.MAX_VALUE seconds, and the same value bounds each
			// wait for a later chunk.
			int timeoutSecondsInt = timeoutSeconds == null ? Integer.MAX_VALUE : timeoutSeconds;

			if( maxInputLogSize != null && !messagesToClient.isEmpty() ) {
				messagesToClient.get(0).setMaxInputLogSize( maxInputLogSize );
			}

			ClientRequestPayload clientPayload = sendCommand(messagesToClient, timeoutSecondsInt, timeoutMessage, nextSequence, node );


			final ClientResponseV6 result;
			// Only an explicit "0" starts streaming; a missing parameter or "1" means the first
			// POST held the whole reply.
			if( clientPayload.getParamMap().containsKey( "lastChunk" ) && "0".equals( clientPayload.getParamMap().get( "lastChunk" ) ) ) {
				// More results are coming back in further chunks, and this is the first one. The client sends 0 as the value of
				// lastChunk until it sends the last one, which has 1 as the value of lastChunk.

				streamResponse = true;
				log.config( "Large response from client " + initialRequest.sessionId + "; will stream in chunks" );

				// One-element array so that the stream's close method and the background task can
				// share a flag they both change.
				final boolean[] isStreamClosed = new boolean[1];
				// Unbounded, so the background task never blocks on put; memory is checked before
				// each chunk is queued.
				BlockingQueue<ClientRequestPayload> chunks = new LinkedBlockingQueue<>();
				result = new ClientResponseV6( clientPayload.getCharset(), clientPayload.getHeaderMap(), clientPayload.getParamMap(), new InputStream() {

					// Starts with the first POST's body; nextChunk swaps in later bodies as each
					// one runs out.
					InputStream currentStream = clientPayload.getBodyStream();
					boolean lastChunk = false;

					@Override
					public int read() throws IOException {
						// At the end of a chunk that is not the last, the next chunk is fetched
						// and one more read is tried on it.
						int result = currentStream.read();
						if( result == -1 && !lastChunk ) {
							nextChunk();
							result = currentStream.read();
						}
						return result;
					}

					@Override
					public int read(byte @NotNull [] b) throws IOException {
						int result = currentStream.read( b );
						if (result == -1 && !lastChunk) {
							nextChunk();
							result = currentStream.read( b );
						}
						return result;
					}

					@Override
					public int read(byte @NotNull [] b, int off, int len) throws IOException {
						int result = currentStream.read( b, off, len );
						if (result == -1 && !lastChunk) {
							nextChunk();
							result = currentStream.read( b, off, len );
						}
						return result;
					}

					// Closing early closes queued chunk bodies and raises the flag, which makes
					// the background task stop asking for more chunks.
					@Override
					public void close() throws IOException {
						currentStream.close();
						ClientRequestPayload remainingPayload;
						while( (remainingPayload = chunks.poll()) != null)
							remainingPayload.getBodyStream().close();
						isStreamClosed[0] = true;
					}

					@Override
					public int available() throws IOException {
						return currentStream.available();
					}

					// Waits up to the command's timeout for the next queued chunk. When none
					// arrives, or the wait is interrupted, EOFException is thrown, because
					// lastChunk=1 has not been seen. A chunk with lastChunk=1 ends further
					// fetching.
					private void nextChunk() throws IOException {
						// Close the previous payload and wait for the next one from the client

						IOUtils.closeQuietly(currentStream);

						ClientRequestPayload nextChunk = null;
						try {
							nextChunk = chunks.poll( timeoutSecondsInt, TimeUnit.SECONDS );
						} catch( InterruptedException e ) {
							log.log( Level.WARNING, "Thread was interrupted while reading chunks from the client" );
						}

						if( nextChunk == null ) {
							throw new EOFException("Expected another ClientRequestPayload, because we did not receive a lastChunk=1 message, but there are no more or the thread was interrupted.") ;
						}

						// Switch to the next chunk
						currentStream = nextChunk.getBodyStream();
						if( "1".equals( nextChunk.getParamMap().get( "lastChunk" ) ) )
							lastChunk = true;
					}
				});

				// Request the remaining chunks from the client in the background
				result.future = clientStreamingService.submit( new Callable<>() {
					@Override
					public Void call() throws DatabaseException, InterruptedException {
						try {
							long bytesWritten = 0;

							ClientRequestPayload loopPayload = clientPayload;
							while (true) {
								// Counts the first POST too, so a final chunk is rejected only
								// when no chunk at all carried data.
								bytesWritten += loopPayload.getContentLength();
								if ("1".equals( loopPayload.getParamMap().get( "lastChunk" ) )) {
									if( bytesWritten == 0 )
										throw new IllegalStateException( "No data was sent from FileMaker. It's possible that the data may be too large for FileMaker to send. Contact plugins@examplesoft.example for help." );
									break;
								}
								// Checked before every request, so a reader that stopped early
								// costs at most one extra chunk.
								if (isStreamClosed[0]) {
									log.fine( "Stream has been closed by NortetixSync; will not request more chunks from FileMaker" );
									break;
								}

								log.fine( "Chunk is not finished yet. Map keys: " + loopPayload.getParamMap().keySet() );

								// Future.cancel or shutdownNow on the streaming executor
								// interrupts this thread and ends the loop here.
								if( Thread.currentThread().isInterrupted() )
									throw new InterruptedException( "Thread was canceled while reading batches of changes from " + getDescription() );
								int nextSequence = commandSequence.incrementAndGet();
								MessageToClient continueCommand = new MessageToClient( "continue", initialRequest.sessionId, null, node, clientVersionNumeric ).set( "$$sequence", nextSequence, false, false );
								loopPayload = sendCommand( Collections.singletonList( continueCommand ), timeoutSecondsInt, timeoutMessage, nextSequence, node );

								try {
									// Runs before queueing; an AbortException from the memory
									// check becomes a DatabaseException that ends the stream.
									Engine.memoryCheck( "Received large payload chunk from client", Level.CONFIG );
									chunks.put( loopPayload );
								} catch( AbortException e ) {
									throw new DatabaseException( "Ran out of memory reading large dataset from client: " + this + ". " + e.getLocalizedMessage(), e );
								}
							}

							// Duration is at least 1 ms so the division below cannot be by zero.
							long duration = Math.max(1, System.currentTimeMillis() - startTime);
							int bytesPerSecond = (int)(bytesWritten / (int)duration) * 1000 ;
							log.info( "Received " + bytesWritten + " total bytes from client POST stream in " + duration + " milliseconds (" + new ByteLengthFormat().format( bytesPerSecond ) + "/sec)" );

							return null;
						} finally {
							// Synchronized on the outer object, since this in the anonymous
							// Callable would mean the Callable itself.
							synchronized (FileMakerDatabaseV6.this) {
								isClientBusy = false;
								FileMakerDatabaseV6.this.notifyAll();
							}
						}
					}
				} );
			}
			else {
				result = new ClientResponseV6( clientPayload.getCharset(), clientPayload.getHeaderMap(), clientPayload.getParamMap(), clientPayload.getBodyStream() );
			}
			return result;
		} catch( InterruptedException e ) {
			// cancelReason is added when cancel set one, so the caller sees why the wait was cut
			// short.
			String msg = "Sync was interrupted/canceled while waiting for client to receive HTTP message.";
			if( cancelReason != null )
				msg += " Reason: " + cancelReason.getUserDescription() ;
			throw new DatabaseException( msg, e );
		} finally {
			// When streaming, the background task frees the flag; freeing it here too would let a
			// second command reach the client mid-stream.
			if (!streamResponse) {
				synchronized (this) {
					isClientBusy = false;
					notifyAll();
				}
			}
		}
	}

	/**
	 * Hands a command list to the next GET without waiting for a POST. It stamps $$hub on the
	 * first message, refuses when the client is unresponsive, and sets waitingForGet. It then
	 * waits up to 120 seconds for getMessageForClient to poll. If none does, the client is marked
	 * unresponsive and DatabaseException is thrown.
	 */
	private void sendCommand(List<MessageToClient> messagesToClient, int nextSequence) throws InterruptedException, DatabaseException {
		MessageToClient firstMessage = messagesToClient.iterator().next();
		firstMessage.set( "$$hub", isHub() ? "1" : "0", false, false );
		log.config( "Queueing " + messagesToClient.size() + " messages. First message: " + firstMessage );
		int seconds = 120;
		synchronized (this) {
			if( clientUnresponsive )
				throw new DatabaseException( "Client has sent an abort message or been flagged as unresponsive; aborting the queue operation. First message: " + firstMessage );
			currentMode = ClientMode.waitingForGet;
			log.config( "Queuing message for client sessionId " + initialRequest.sessionId + " with sequence #" + nextSequence + "; currentMode is now " + currentMode );
		}
		// With a SynchronousQueue this offer succeeds only when a GET thread is blocked in poll at
		// that moment.
		if (!responseToClient.offer( messagesToClient, seconds, TimeUnit.SECONDS)) {
			clientUnresponsive = true;
			String msg = "Client did not accept the message queued for it after " + (seconds) + " seconds. Session ID: " + initialRequest.sessionId + "; Client: " + initialRequest.clientName + "; Messages: " + messagesToClient;
			log.severe( msg );
			throw new DatabaseException( msg );
		}
	}

	/**
	 * Sends a command and waits for the POST that answers it, looping to re-send when needed. The
	 * GET side may ask for a re-send, a POST may arrive incomplete, or a recoverable sequence
	 * error may allow a retry. A timeout marks the client unresponsive and fails. An error placed
	 * by cancel is rethrown. On success it updates byte and latency statistics and returns the
	 * payload, whose body the caller must close.
	 */
	private @NotNull ClientRequestPayload sendCommand(List<MessageToClient> messagesToClient, int timeoutSeconds, @Nullable String timeoutMessage, int nextSequence, @Nullable AbstractMirrorNode node ) throws InterruptedException, DatabaseException {

		int networkRetryCount = 0;

		while (true) {

			long mark1 = System.currentTimeMillis();
			sendCommand( messagesToClient, nextSequence );
			long mark2 = System.currentTimeMillis();

			// A timeout of 0 here means wait without limit; readStreamFromClient has already
			// handled the send-only meaning of 0.
			if( timeoutSeconds == 0 )
				timeoutSeconds = Integer.MAX_VALUE;

			log.fine( "Waiting for response from client with timeout of " + timeoutSeconds + " seconds" );
			ClientRequestPayload result = postFromClient.poll( timeoutSeconds, TimeUnit.SECONDS );

			// The resend sentinel queues the same list with the same sequence number again;
			// nothing else is recorded.
			if( result == resendCommand )
				continue;

			long mark3 = System.currentTimeMillis();

			long totalTime = mark3 - mark1;
			MessageToClient firstMessage = messagesToClient.iterator().next();
			// Uses the message's own operation count when it has one, otherwise one operation per
			// message.
			int opCount = firstMessage.getOperationsCount().orElse( messagesToClient.size() );
			String command = messagesToClient.get( 0 ).getCommand();
			String tableName = Optional.ofNullable(messagesToClient.get( 0 ).getTableName()).orElse("<No table>");
			// Float division, so 50 operations in 250 ms gives 200.0, and a total time of 0 gives
			// Infinity instead of throwing.
			float opsPerSecond = (float) (opCount * 1000 ) / totalTime;

			String networkMessage = "Database sessionId " + initialRequest.sessionId + " retrieved message for sequence #" + nextSequence + " in " + (mark2 - mark1) + " ms; sent response in " + (mark3 - mark2) + "ms; " + opCount + " operations in " + totalTime + "ms; ops per second: " + opsPerSecond + "; command: " + command + "; table: " + tableName;

			if (result == null) {
				clientUnresponsive = true;
				String errorMessage =  "Database did not respond to request within " + timeoutSeconds + " second timeout period. ";
				if( this instanceof FileMakerGoDatabaseV6 )
					errorMessage += "This is usually caused by the syncing device 1) losing the network connection, 2) going into sleep mode, or 3) FileMaker Pro or Go quitting unexpectedly.";
				else
					errorMessage += "This is usually caused by slow performance on the FileMaker Server." ;
				if( timeoutMessage != null )
					errorMessage += " " + timeoutMessage;
				else
					errorMessage += " There were " + messagesToClient.size() + " messages. Session: " + initialRequest.sessionId + ".";
				if( !messagesToClient.isEmpty() )
					errorMessage += " First message: " + firstMessage;
				log.warning( errorMessage + " / Database: " + this );
				throw new DatabaseException(errorMessage) ;
			}

			// cancel places a payload that carries only a throwable; DatabaseExceptions are
			// rethrown unchanged and anything else is wrapped.
			if( result.getThrowable() != null ) {
				throw result.getThrowable() instanceof DatabaseException ? (DatabaseException)result.getThrowable() : new DatabaseException( result.getThrowable() );
			}

			// The body was cut short, for example by a size limit or a dropped connection. The
			// reply is discarded and a "repeat" command replaces the list for later loops.
			if( !result.isDidReadFully() ) {
				// The POST body was not received completely
				log.info( "Did not receive any data in the POST section of the request. This is because the client sent data " +
					"exceeding the maxPostSize, or because the network dropped. Request a re-send" );
				IOUtils.closeQuietly( result.getBodyStream() );
				// Ask the client to repeat the command
				messagesToClient = Collections.singletonList(new MessageToClient( "repeat", initialRequest.sessionId, null, node, clientVersionNumeric));
				continue;
			}

			long bytesReceived = result.getContentLength();
			totalBytesFromDevice += bytesReceived;

			// If the request timestamp is available for this message, determine how long it took, and compare message size to time
			if( result.getRequestTimestamp() != null && utcOffset != null ) {

				long adjustedRequeststamp =  result.getRequestTimestamp() - utcOffset;
				long requeststamp = FMDateUtils.fmTimestampMillisecondsToMilliseconds( adjustedRequeststamp );

				long networkLatency = result.getRequestReceivedTime() - requeststamp;
				updatePostMessageNetworkTime( (int)networkLatency );
				if( node != null )
					node.updatePostMessageNetworkTime( (int)networkLatency );

				if( log.isLoggable( Level.CONFIG ) && requeststamp > result.getRequestTimestamp() + 20 ||
					networkLatency < -100 )
					log.config( "Something is unusual with network timing; requeststamp is " + requeststamp + " and received stamp is " + result.getRequestReceivedTime() + "; network latency is " + networkLatency + " and utcOffset is " + utcOffset );

				final Format format = new ByteLengthFormat();
				// Latency is at least 1 ms here, so 70,000 bytes over 350 ms gives 200,000 bytes
				// per second.
				float bytesPerSecond = bytesReceived * 1000f / Math.max( networkLatency, 1 );
				networkMessage += ". Received " + format.format( bytesReceived ) + " in roughly " + networkLatency + " milliseconds which is " + format.format( bytesPerSecond ) + " per second.";
			}

			// Processing time is counted only for node-bound commands, and then in both this
			// database's and the node's figures.
			if( node != null ) {
				Integer resultProcessTime = result.getProcessingTime();
				if( resultProcessTime != null ) {
					updateProcessingTime( resultProcessTime );
					node.updateProcessingTime( resultProcessTime );
				}
				node.incrementTotalBytesFromDevice( bytesReceived );
			}

			String randomString = result.getParamMap().get( "random" );
			String postCountString = result.getParamMap().get( "postCount" );
			try {
				// A match resets the shared failure count and records random and postCount, the
				// baseline for judging later out-of-sequence POSTs.
				checkSequenceNumber( result.getParamMap().get( "sequence" ) );
				sequenceFailureCount.set( 0 );
				lastRandom = randomString;
				if( postCountString != null )
					lastPostCount = Integer.parseInt( postCountString );
			} catch( OutOfSequenceException e ) {
				// The mismatched body is closed at once, and each mismatch counts as a network
				// retry for the node.
				IOUtils.closeQuietly( result.getBodyStream() );
				networkRetryCount++;
				if (e.isRecoverable()) {
					boolean safeToResend = messagesToClient.get( 0 ).isSafeToResend();

					// A matching postCount with a new random value means the client did not execute the command, so it can be re-sent
					if( !safeToResend && postCountString != null && Integer.parseInt( postCountString ) == lastPostCount && randomString!= null && !randomString.equals( lastRandom ) ) {
						lastRandom = randomString;
						safeToResend = true;
						log.warning( "OutOfSequence on message that is normally unsafe to retry, but postCount matches and lastRandom does not match, which means the client did not execute the operation and we can safely re-send." );
					}


					// incrementAndGet makes the first three failures re-send and the fourth abort;
					// only messages judged safe are re-sent.
					if( sequenceFailureCount.incrementAndGet() <= MAX_SEQUENCE_FAILURE_RETRIES && !messagesToClient.isEmpty() && safeToResend ) { // only re-send messages that can be safely re-sent

						log.log( Level.WARNING, "Recoverable OutOfSequence exception; will re-send command to client (" + initialRequest.sessionId + "). expected sequence number: " + e.getExpectedSequence() + " / actual sequence number: " + e.getActualSequence() + " / sequenceFailureCount: " + sequenceFailureCount.get() + " / messagesToClient.size(): " + messagesToClient.size() + " / MessageToClient.isSafeToResend(): " + safeToResend );
						continue;
					}

					log.log( Level.SEVERE, "OutOfSequence exception. sequenceFailureCount: " + sequenceFailureCount.get() + " / messagesToClient.size(): " + messagesToClient.size() + " / MessageToClient.isSafeToResend(): " + safeToResend );

					String message = e.getMessage();
					if( sequenceFailureCount.get() > MAX_SEQUENCE_FAILURE_RETRIES )
						message += ". The maximum number of retries (" + MAX_SEQUENCE_FAILURE_RETRIES + ") was exceeded.";
					else if( !safeToResend )
						message += ". This message is not safe to retry, so the sync will abort.";
					throw new DatabaseException( message, e );
				}

				// Non-recoverable mismatches fail at once with the explanation built by
				// checkSequenceNumber.
				throw new DatabaseException( e.getMessage(), e );

			}

			// Records how many mismatches this command needed before it got through.
			if( node != null )
				node.setNetworkRetryCount( networkRetryCount );

			if( log.isLoggable( Level.CONFIG ) )
				log.config( networkMessage );
			return result;
		}
	}

	public void incrementTotalBytesToDevice(long increment) {
		totalBytesToDevice += increment;
	}

	public void incrementTotalBytesFromDevice(long increment) {
		totalBytesFromDevice += increment;
	}

	/**
	 * Adds one request's sizes to the totals; retry counts are what getDatabaseMetrics reports as
	 * networkRetryCount.
	 */
	public void incrementRequests( int requestLength, int responseLength, boolean retry ) {
		requestCount++;
		requestSize += requestLength;
		responseSize += responseLength;
		if( retry )
			retryCount++;
	}

	// When a POST is received, hand the data to the postFromClient queue on a separate thread and return immediately
	public void notifyWaitingNode(ClientRequestPayload dataFromClient) throws UnexpectedPOSTException {
		// Wakes any GET thread waiting in getMessageForClient for this POST, and sets the mode
		// before the payload is handed on.
		synchronized (this) {
			currentMode = ClientMode.waitingForServer;
			log.config( "Received POST request from client; currentMode is now " + currentMode );
			notifyAll();
		}
		// A message still waiting for the client means this POST was not expected
		Object pendingReply;
		// A non-blocking poll on the SynchronousQueue succeeds only when sendCommand is still
		// offering a message for a GET. A POST at that moment does not answer any delivered
		// command, so it is rejected.
		if( (pendingReply = responseToClient.poll()) != null)
			throw new UnexpectedPOSTException("The client (" + this + ") send an unexpected POST to the server (client sent a POST while there is another message still queued for the client). This indicates a network communication failure.", pendingReply );
		final Date date = new Date();

		// The postFromClientService may already have been shut down by a cancel or the end of the sync; in that case the POST is ignored
		// and its input stream is closed.
		try {
			// The hand-off runs on the POST executor, so the HTTP thread returns at once. It waits
			// up to 120 minutes for sendCommand to poll, and a payload never taken has its body
			// closed in finally.
			postFromClientService.submit( () -> {
				boolean wasAccepted = false;
				try {
					if( postFromClient.offer( dataFromClient, 120, TimeUnit.MINUTES )  )
						wasAccepted = true;
					else
						log.log( Level.SEVERE, "notifyWaitingNode thread eventually died because the POST message from the client was not handled by the server. Request came in at " + date + "; Handshake info: " + initialRequest );
				} catch( InterruptedException e1 ) {
					// The thread has been interrupted, so drop out
					log.log( Level.INFO, "POST data from client was discarded because the thread was interrupted" );
				}
				catch( RejectedExecutionException e) {
					log.log( Level.SEVERE, "Couldn't send message to client because the postfromClient queue has already been shutdown");
					throw e;
				}
				finally {
					if( !wasAccepted )
						// Ensure that the incoming stream is closed
						IOUtils.closeQuietly( dataFromClient.getBodyStream() );
				}
			} );
		} catch( RejectedExecutionException e ) {
			// After cancel or the end of the sync has shut the executor down, late POSTs land
			// here; their bodies are closed and the request is otherwise ignored.
			log.log( Level.WARNING, "Request from " + this + " was ignored because the postFromClientService has been shutdown due to a previous error or cancelation", e );
			IOUtils.closeQuietly( dataFromClient.getBodyStream() );
		}
	}

	/**
	 * Reasons a sync is canceled. The userCanceled flag, together with SessionExpired, decides in
	 * cancel whether the client is also marked unresponsive.
	 */
	enum CancelReason {
		UserAborted(true, "Sync was canceled by remote user."),
		SyncRestarted(true, "Sync was canceled because remote user started a new sync on the same device."),
		SessionExpired(false, "Sync was canceled because the remote user's session expired. This probably means that their device was turned off, lost network access, or exited FileMaker."),
		UnexpectedError(false, "Sync was canceled due to an error on the server.");

		final boolean userCanceled;
		private final String userDescription;

		CancelReason(boolean userCanceled, String userDescription) {
			this.userCanceled = userCanceled;
			this.userDescription = userDescription;
		}

		public String getUserDescription() {
			return userDescription;
		}
	}
	/**
	 * Ends the session from outside. It records the reason and, for user cancels and expired
	 * sessions, marks the client unresponsive. While a POST is awaited it offers a payload
	 * carrying the abort error to sendCommand. While the server side is busy it shuts the POST
	 * executor down so later POSTs are rejected. The mode always becomes finishedSync.
	 */
	void cancel(int waitTime, CancelReason cancelReason, Throwable abortException) {
		synchronized (this) {
			this.cancelReason = cancelReason;
			log.info( "Entered synchronized block for FileMakerDatabaseV6.cancel()" );

			if( cancelReason.userCanceled || cancelReason == CancelReason.SessionExpired )
				clientUnresponsive = true;

			// The offer succeeds only if sendCommand is polling postFromClient at that moment;
			// otherwise the payload is dropped.
			if (currentMode == ClientMode.waitingForPost)
				// Wake up the thread waiting for the POST with the abort exception
				postFromClient.offer( new ClientRequestPayload( abortException ));
			else if( currentMode == ClientMode.waitingForServer ) {
				log.info( "Shutting down postFromClientService" );
				postFromClientService.shutdownNow();
			}

			currentMode = ClientMode.finishedSync;
		}
		log.info( "Exited synchronized block for FileMakerDatabaseV6.cancel()" );
	}

	/**
	 *
	 * @param timeout How long to wait for a message to send to the client
	 * @param timeUnit
	 * @param queryString A concatenation of the GET request parameters from the client, for the purpose of finding exact duplicate requests
	 * @param sequenceText Sequence identifier supplied by the request so that we can validate that we are in sync with the client
	 * @return
	 */
	@Nullable
	List<MessageToClient> getMessageForClient(long timeout, TimeUnit timeUnit, String queryString, String sequenceText, boolean validateSequence, Object overrideValue) throws InterruptedException {

		// Check for exact duplicate requests from the client, and resend the last response object
		if( queryString != null && queryString.equals( lastGetQueryString)) {
			// Exact repeats of the last GET get the same reply, before sequence checks, so a
			// client retrying an identical request is not counted as a failure.
			log.info( "Client sent exact same GET request twice; re-sending previous message: " + lastMessage);
			return lastMessage;
		}


		// If the client did not receive the previous response, send the last message again
		if (validateSequence && initialRequest != null && nextGetSequence > 0) {
			// Sequence checks begin only after at least one message has gone out. With
			// nextGetSequence 7, a GET carrying 6 means our last reply was lost and gets it again.
			// A GET carrying 5 or 9 cancels the sync. A missing number is allowed up to three
			// times, counted in the failure counter shared with POSTs.
			Integer requestSequence = null;
			try {
				requestSequence = sequenceText == null ? null : Integer.valueOf( sequenceText );
			} catch( NumberFormatException e ) {
				log.log( Level.WARNING, "Could not parse sequence number from value provided: " + sequenceText, e );
			}

			if( requestSequence == null && sequenceFailureCount.get() < 3 ) {
                sequenceFailureCount.incrementAndGet();
                log.warning( "Received GET with sequence " + sequenceText + " but expected " + nextGetSequence + "; this means that the client did not receive our initial GET response. Re-sending previous response: " + lastMessage );
				return lastMessage;
			}

			// Unboxing compares numbers, not Integer references; a null sequence is handled first
			// to avoid a NullPointerException.
			if( requestSequence == null || requestSequence != nextGetSequence ) {
				if( ( requestSequence != null ) && (requestSequence + 1 == nextGetSequence) && sequenceFailureCount.get() < 3 ) {
	                // The client hasn't received our last response; resend the message and see if the client synchronizes properly
                    sequenceFailureCount.incrementAndGet();
                    log.warning( "Received GET with sequence " + requestSequence + " but expected " + nextGetSequence + "; this means that the client did not receive our last GET response. Re-sending previous response: " + lastMessage );
					return lastMessage;
				}

                // Out of sequence, or retried too often; cancel the sync
				String message = "Client is not receiving messages from the server, or it is sending requests out of the expected sequence (expected " + nextGetSequence + " but received " + requestSequence + "). This is usually caused by a bad network connection, or by two clients trying to sync with the same FileMaker file copied from each other. Please try the sync again with a better network connection, or else get a new offline copy of the file from the server. (Retried " + sequenceFailureCount.get() + " times prior to this attempt)";
				// Cancels with UnexpectedError and sends an error message straight back instead of
				// waiting for the queue.
				cancel( -1, CancelReason.UnexpectedError, new DatabaseException(message ) );
				return Collections.singletonList( new MessageToClient( "error", initialRequest.sessionId, null, null, clientVersionNumeric ).set( "$serverError", message, false, false ).set( "$authenticationFailed", false, false, false ) );
			}
		}

		synchronized (this) {
			log.fine( "Received GET request from client for sequence number " + sequenceText + " (currentMode is " + currentMode + ")" );
			// A GET while a POST is due waits up to five seconds on this monitor, which
			// notifyWaitingNode's notifyAll can end early. If no POST came, the resend sentinel is
			// put on postFromClient, blocking until sendCommand takes it.
			if (currentMode == ClientMode.waitingForPost) {
				log.warning( "GET received while mode is waitingForPost; waiting for POST before proceeding" );

				// Wait 5 seconds for the POST to come in
				wait(5000);
				log.config( "POST wait time is up" );

				if( currentMode == ClientMode.waitingForPost) {
					// Tell the waiting thread to re-send its command
					log.warning( "Client set a GET request, but a POST was expected." );
					postFromClient.put( resendCommand );
				}
				else {
					log.config( "Client sent a POST within the timeout period; proceeding normally" );
				}
			}
		}

		// Recorded only after the duplicate and sequence checks, so a GET that failed those checks
		// is not treated as the previous request.
		lastGetQueryString = queryString;

		List<MessageToClient> result;

		// Once sendErrorMessageToDatabase has stored an error, every later GET gets that same
		// error.
		if( lastClientError != null ) {
			// Keep sending the error that was already sent
			result = lastClientError;
		} else if( currentMode == ClientMode.finishedSync ) {
			MessageToClient messageToClient = new MessageToClient( "error", initialRequest.sessionId, null, null, clientVersionNumeric );
			messageToClient.set( "$serverError", "Client is still attempting to communicate with MirrorSync server after sync finished", false, false )
				.set( "$authenticationFailed", false, false, false );
			messageToClient.set( "$$lastSuccessfulSync", lastSyncCompleted, false, false );
			result = Collections.singletonList( messageToClient );
		} else {
			Object responseObject;

			// Polls for a command for the given time; an override list is sent instead and marked
			// idempotent.
			if( overrideValue == null )
				responseObject = responseToClient.poll(timeout, timeUnit);
			else
				responseObject = overrideValue;


			if( responseObject instanceof List ) {
				result = (List<MessageToClient>)responseObject;
                if( overrideValue != null )
                    ((List<MessageToClient>)overrideValue).forEach( MessageToClient::makeIdempotent );
			} else if( responseObject != null )
				throw new IllegalStateException( "Invalid object in responseToClient queue: " + responseObject );

			else { // responseObject is null
				// A null result tells the caller no command is ready yet; the client is expected
				// to ask again.
				log.info( "No response ready for client " + initialRequest.sessionId + " after " + timeout + " seconds, still processing..." );
				result = null;
			}
		}

		// Handing out a message records the sequence the next GET must carry and waits for the
		// POST, unless the sync has already finished.
		if( result != null )
			synchronized (this) {
				nextGetSequence = commandSequence.get();
				if( currentMode != ClientMode.finishedSync )
	                currentMode = ClientMode.waitingForPost;
				log.config( "Response will be sent to client with a timeout of " + timeout + " " + timeUnit + "; currentMode is now " + currentMode + ". " + this );
			}

		// Stored even when null, so an exact duplicate of a GET that got nothing also gets
		// nothing.
		lastMessage = result;
		return result;
	}

	public String name() {
		return initialRequest.clientName;
	}

	@Override
	public String toString() {
		// Safe to call before the handshake; the client name and session appear only once
		// initialRequest is set.
		return "Database ID " + databaseId + (initialRequest == null ? "" : " / " + initialRequest.clientName + " / session " + initialRequest.sessionId);
	}

	/**
	 * Builds the error message for the client and keeps it for every later GET. A credential
	 * exception up to two levels deep, or a SQL error code of 212, 1045 or 27079, counts as an
	 * authentication failure. That failure asks for a password, suppresses the bug report, and
	 * makes syncDidFinish clear the saved token. Other errors use toString for runtime errors and
	 * Error, otherwise the localized message, and skip the bug report for client-initiated aborts,
	 * unresolved conflicts or missing databases.
	 */
	void sendErrorMessageToDatabase(@NotNull Throwable pendingError) {

		Throwable cause = pendingError.getCause();
		Throwable cause2 = cause == null ? null : cause.getCause();

		// Wrapped Sql exception
		Throwable sqlException = (pendingError instanceof SQLException) ? pendingError : (cause instanceof SQLException) ? cause : null;
		authenticationError = cause instanceof InvalidCredentialsException || cause instanceof com.nortetix.mirror.model.InvalidCredentialsException || cause2 instanceof InvalidCredentialsException  ||
			(sqlException instanceof SQLException && (
				((SQLException)sqlException).getErrorCode() == 212 || // FileMaker error code for bad password
					((SQLException)sqlException).getErrorCode() == 1045 || // MySQL error code SQLSTATE: 28000 for bad password
					((SQLException)sqlException).getErrorCode() == 27079) );

		MessageToClient messageToClient = new MessageToClient( "error", initialRequest.sessionId, null, null, clientVersionNumeric );

		if( authenticationError ) {
			messageToClient.set("$serverError", "Authentication failed, try running the sync again, you will be prompted for a password.\r\r" + pendingError.getMessage(), false, false)
							.set( "$$noBugReport", true, false, false )
							.set("$authenticationFailed", true, false, false);
		}
		else {
			// toString keeps the class name for unchecked errors, whose messages alone are often
			// unclear; an empty message falls back to it as well.
			String serverErrorMessage = pendingError instanceof RuntimeException || pendingError instanceof Error ? pendingError.toString() : pendingError.getLocalizedMessage();
			if( StringUtils.isEmpty( serverErrorMessage ) )
				serverErrorMessage = pendingError.toString();

			boolean noBugReport = false;
			messageToClient.set("$serverError", serverErrorMessage, false, false)
							.set("$authenticationFailed", false, false, false);
			messageToClient.set( "$$lastSuccessfulSync", lastSyncCompleted, false, false );
			if( pendingError instanceof AbortException ) {
				AbortException abort = (AbortException)pendingError;
				if( abort.isClientInitiated() || abort.isSuppressBugReport() ) {
					noBugReport = true;
				}
			}
			if( pendingError instanceof UnresolvedConflictsException || pendingError instanceof NoSuchDatabaseException )
				noBugReport = true;

			if( noBugReport )
				messageToClient.set( "$$noBugReport", true, false, false );

		}

		// Remember the error so that it is sent again on later GET requests
		lastClientError = Collections.singletonList( messageToClient );
		// The non-blocking offer delivers only if a GET is polling right now; otherwise the stored
		// lastClientError reaches the client on its next GET.
		responseToClient.offer( lastClientError);
	}

	/**
	 * Compares the sequence echoed by a POST with the current commandSequence. With current 12, 12
	 * passes. 11 is a duplicate send and is the only case marked recoverable. 13 suggests another
	 * device or an older sync still running, and 9 arrived out of order. A missing or non-numeric
	 * value is also rejected.
	 */
	private void checkSequenceNumber(String sequenceText) throws OutOfSequenceException {
		int currentSequence = commandSequence.get();
		if (sequenceText == null)
			throw new OutOfSequenceException( "Missing sequence parameter in POST request. Please file a bug to notify ExampleSoft of this problem.", currentSequence, 0 );

		try {
			int sequenceFromClient = Integer.parseInt( sequenceText );
			if( sequenceFromClient == currentSequence )
				return;

			if( sequenceFromClient == currentSequence - 1 ) {
				throw new OutOfSequenceException( "A network error caused the same message to be sent multiple times. Try the sync again. (expected sequence " + currentSequence + " but received " + sequenceFromClient + ")", currentSequence, sequenceFromClient, true );
			}
			else if( sequenceFromClient > currentSequence ) {
				throw new OutOfSequenceException( "A request was received from a different computer with the same databaseId, or else a previous sync operation is still running. Do not copy files between devices once they have been synced. Try the sync again, or get a new offline copy from the server. (expected sequence " + currentSequence + " but received " + sequenceFromClient + ")", currentSequence, sequenceFromClient );
			}
			else {
				throw new OutOfSequenceException( "A network error caused the messages to be sent in the wrong order. Try the sync again. (expected sequence " + currentSequence + " but received " + sequenceFromClient + ")", currentSequence, sequenceFromClient );
			}
		} catch( NumberFormatException e ) {
			throw new OutOfSequenceException( "Invalid sequence parameter: " + sequenceText + ". Please file a bug to notify ExampleSoft of this problem." );
		}
	}

	@Override
	public long getTimeOffset() {
		return timeOffset;
	}

	@Override
	public String getDatabaseInitialSyncToken() {
		return initialRequest.msRecordCreationDate;
	}

	@Override
	@Nullable
	public Date getSyncDataCreationDate() {
		// Scripts below 6.22 do not report the reset timestamp, so null is returned; newer ones
		// without a value get the epoch, Date(0).
		if( clientVersionNumeric < 6.22f )
			return null;

		return Optional.ofNullable( initialRequest.syncDataResetTimestamp ).map( Date::new ).orElse( new Date( 0 ) );
	}

	@Override
	public long getDbDownloadDate() {
		return dbDownloadDate;
	}

	@Override
	public FileMakerPropertiesV6 getProperties() {
		return (FileMakerPropertiesV6) super.getProperties();
	}

	@Override
	public boolean isTimeZoneAware() {
		return false;
	}

	@Override
	public boolean isMetadataStored() {
		return true;
	}

	@Override
	public long getWriteTimeout(OperationType operationType) {
		// Every operation type gets 8 hours, 8 × 3,600,000 = 28,800,000 ms.
		return 8 * 3600_000L;
	}

	@Override
	@Nullable
	public String getDatabaseIdentifier() {
		return databaseId;
	}

	public Locale getLocale() {
		return locale;
	}

	public String getTimestampFormatString() {
		return timestampFormatString;
	}

	@NotNull
	public String getDatabaseIdentifierNotNull() {
		// Fails fast for callers that need an ID, such as creating password tokens or storing
		// conflicts.
		if( databaseId == null )
			throw new IllegalStateException( "DatabaseId is null" );
		return databaseId;
	}

	@Override
	public void setDatabaseIdentifier(String id) {
		databaseId = id;
		// Raising the flag makes the next readStreamFromClient call send setDatabaseId before its
		// own command.
		newDatabaseId = true; // The new ID is sent to the client before the next message
	}

	@Override
	@NotNull
	public Collection<String> getTableNames() throws DatabaseException {
		// Lists only layouts whose table occurrence was found in the catalog; layouts with a
		// missing occurrence are left out.
		parseLayoutAndTableData();
		Set<String> layoutNames = layoutNameToTableModCount.keySet();
		return layoutNames;
	}

	@Override
	@NotNull
	public Set<String> getTableConfigsWithChangedSchema(@NotNull List<TableConfig> tables) {
		parseLayoutAndTableData();
		Set<String> result = new HashSet<>();
		for( TableConfig table : tables ) {
			String storedHash = table.getTableSchemaHash();
			String currentHash = layoutNameToTableModCount.get( table.getTableName() );
			if( currentHash == null || storedHash == null ) {
				result.add( table.getTableName() );
			}
			else if( table.isLimitedToFieldsOnLayout() && !storedHash.equals( currentHash ) ) {
				log.info( "For " + ( hub ? "hub" : "spoke") + " table " + table.getTableName() + " in databaseId " + getDatabaseIdentifier() + ", stored hash value " + storedHash + " does not equal current hash value " + currentHash );
				result.add( table.getTableName() );
			}
			else if( !table.isLimitedToFieldsOnLayout() && !storedHash.split( "~" )[0].equals( currentHash.split( "~" )[0] ) ) {
				log.info( "For " + ( hub ? "hub" : "spoke") + " table " + table.getTableName() + " in databaseId " + getDatabaseIdentifier() + ", stored hash value " + storedHash + " does not equal current hash value " + currentHash );
				result.add( table.getTableName() );
			}
		}
		return result;
	}

	@Override
	public void updateConfigurationSchemaHash(@NotNull List<TableConfig> tables) {
		// Copies the current hash into each table config; a layout missing from the catalog gets
		// null, which the method above treats as changed next time.
		parseLayoutAndTableData();
		tables.forEach( table -> table.setTableSchemaHash( layoutNameToTableModCount.get( table.getTableName() ) ) );
	}

	/**
	 * Returns TableInfo for each requested layout, preferring the local cache table. A cached row
	 * whose stored hash equals the current "modCount~fieldsHash" is deserialized and used.
	 * Otherwise the client is sent tableMetadataDuringSync, waiting up to 300 seconds, and the
	 * parsed result replaces the cached row. An empty request returns an empty list without
	 * touching the cache. A layout absent from the hash map throws TableDetectionException.
	 */
	@Override
	public Collection<TableInfo> getTableDetails(Collection<String> whichTables) throws DatabaseException, NoSuchTableException {
		List<TableInfo> result = new ArrayList<>( whichTables.size() );
		if( !whichTables.isEmpty() ) {
			try {
				parseLayoutAndTableData();

				// Use the cached table info for this configuration / databaseId / table if its modCount hash matches the current one;
				// otherwise request the metadata from the client and cache it.
				String connectionDescription = "Check for cached table info";

				File dataFile = SyncServer.getInstance().dataDirForConfig( mainConfig );
				Connection conn = HsqlJoinStore.openConnection( dataFile, "mirrorsync", connectionDescription );
				try {
					for( String table : whichTables ) {
						String modCount = layoutNameToTableModCount.get( table );
						// A null hash with a known layout means its table occurrence was not in
						// the catalog; an unknown layout is reported with the list of valid names.
						if( modCount == null ) {
							if( layoutNameToTableOccurrence.containsKey( table ) ) {
								// Table occurrence associated with the layout has been deleted
								String tableOccurrence = layoutNameToTableOccurrence.get( table );
								throw new TableDetectionException( "The table occurrence '" + tableOccurrence + "' or base table associated with '" + table + "' does not exist; it must have been deleted.", table );
							} else {
								throw new TableDetectionException( "There is no metadata entry for '" + table + "', so the tableOccurence name could not be determined. Valid layout names: " + layoutNameToTableOccurrence.keySet(), table );
							}
						}

						// Stays true only when the cache had no row for this layout; the value is
						// passed to the client as $commitRecord.
						boolean commitRecord = true;
						try(PreparedStatement ps1 = conn.prepareStatement( "SELECT modHash, TableInfoSerialized FROM TableCache WHERE configurationUUID = ? AND databaseId = ? AND tableName = ?" )) {
							ps1.setString( 1, mainConfig.getId().toString() );
							ps1.setString( 2, databaseId );
							ps1.setString( 3, table );
							try( ResultSet rs1 = ps1.executeQuery() ) {
								if( rs1.next() ) {
									commitRecord = false;
									String cachedModCount = rs1.getString( 1 );
									if( Bool.equals( cachedModCount , modCount ) ) {
										log.finer( "Cached table information for " + ( hub ? "hub" : "spoke") + " table " + table + " / databaseId " + databaseId + " was successfully found with a modcount of " + cachedModCount + " which matches actual table modCount" );
										try( ObjectInputStream in = new ObjectInputStream( rs1.getBinaryStream( 2 ) ) ) {
											TableInfo cachedTableInfo = (TableInfo)in.readObject();
											result.add( cachedTableInfo );
											// The continue leaves the try-with-resources blocks,
											// closing the object stream, result set and statement
											// before the next layout.
											continue; // Out of this iteration of the loop
										}
									}
									log.config( "Cached table information for " + table + " / databaseId " + databaseId + " has a modCount of " + cachedModCount + " which does not match table modCount of " + modCount + "; will auto-detect schema" );
								} else {
									// Not in cache
									log.config( "No cached table information found for " + table + " / databaseId " + databaseId + "; will auto-detect schema" );
								}
							}
						}

						// Schema has changed; request the table metadata from the client
						MessageToClient messageToClient = new MessageToClient( "tableMetadataDuringSync", initialRequest.sessionId, null, null, clientVersionNumeric );
						messageToClient.set( "$layoutName", table, false, false );
						messageToClient.set( "$commitRecord", commitRecord, false, false);
						String timeoutMessage = "Contact support@examplesoft.example for help with this.";

						TableInfo tableInfo;

						try (ClientResponseV6 rawMetadata = readStreamFromClient( Collections.singletonList( messageToClient ), 300, timeoutMessage, null, null )) {
							try( Reader reader = rawMetadata.getReader() ) {
								tableInfo = parseSingleTableInfo( table, reader );
							}
						}
						result.add( tableInfo );

						ByteArrayOutputStream baos = new ByteArrayOutputStream();
						try( ObjectOutputStream out = new ObjectOutputStream( baos ) ) {
							out.writeObject( tableInfo );
						}
						byte[] bytes = baos.toByteArray();

						// Delete then insert replaces any existing row for the same configuration,
						// database ID and layout, leaving at most one row per key.
						try(InputStream in = new ByteArrayInputStream( bytes );
							PreparedStatement ps0 = conn.prepareStatement( "DELETE FROM TableCache WHERE configurationUUID = ? AND databaseId = ? AND tableName = ?" );
							PreparedStatement ps1 = conn.prepareStatement( "INSERT INTO TableCache( configurationUUID, databaseId, tableName, modHash, TableInfoSerialized ) VALUES (?,?,?,?,?)" ) ) {

							int n = 0;
							ps0.setString( ++n, mainConfig.getId().toString() );
							ps0.setString( ++n, databaseId );
							ps0.setString( ++n, table );
							ps0.executeUpdate();

							n = 0;
							ps1.setString( ++n, mainConfig.getId().toString() );
							ps1.setString( ++n, databaseId );
							ps1.setString( ++n, table );
							ps1.setString( ++n, modCount );
							ps1.setBinaryStream( ++n, in, bytes.length );
							ps1.executeUpdate();
						}
					}
				} finally {
					// Always closes the cache connection, even when a layout throws, and skips the
					// checkpoint on close.
					HsqlJoinStore.closeConnection( conn, HsqlJoinStore.ShutdownMode.noCheckpoint, connectionDescription, null );
				}
			} catch( IOException | ClassNotFoundException | SQLException e) {
				throw new DatabaseException(e) ;
			}
		}
		return result;
	}

	/**
	 * Builds the two layout maps once, from tableData, so it needs establishConnection to have run
	 * with forSync. layoutData alternates layout and table occurrence names separated by carriage
	 * returns and ends in a trailing delimiter. "Contacts\rContacts_TO\rInvoices\rInvoices_TO\r"
	 * gives two pairs. With fewer than two items the configured hub or spoke tables are used
	 * instead. Each layout's hash joins the catalog ModCount with a hash of its sorted field
	 * names.
	 */
	private void parseLayoutAndTableData() {
		// The tableCatalog response contains delimited strings for the layout names, table catalog and fields on each layout

		if( this.layoutNameToTableOccurrence == null ) {
			log.config( "Parsing results of tableCatalog to map from layoutName to table occurrence and modification hash. Database: " + this );
			String layoutDataString = tableData.get( "layoutData" ).textValue();
			if( !layoutDataString.isEmpty() ) {
				// Remove the trailing delimiter
				layoutDataString = layoutDataString.substring( 0, layoutDataString.length() - 1 );
			}

			JsonNode fieldData = tableData.get( "fieldData" );

			// Layout names and table occurrence names alternate
			String[] layoutAndTO = layoutDataString.split( "\r", -1 );
			// The pairing loop reads two items per step, so an even number of items is expected.
			if( layoutAndTO.length >= 2 ) {
				int layoutCount = layoutAndTO.length / 2;
				log.config( "Creating layout map from dynamically scanning " + ( hub ? "hub" : "spoke") + " for prefix; " + layoutCount + " layouts found" );
				layoutNameToTableOccurrence = new HashMap<>( layoutCount );
				for( int n = 0; n < layoutAndTO.length; n++ ) {
					layoutNameToTableOccurrence.put( layoutAndTO[n], layoutAndTO[++n] );
				}
			}
			else {
				log.config( "Creating layout map from manually selected hub layout names during configuration: " + mainConfig.getHubTables() + " layouts" );
				List<TableConfig> layoutsToSync = isHub() ? mainConfig.getHubTables() : mainConfig.getSpokeTables();
				// Manually chosen layouts take their occurrence names from the saved configuration
				// instead of the client's scan.
				layoutNameToTableOccurrence = layoutsToSync.stream().collect( Collectors.toMap( TableConfig::getTableName, TableConfig::getTableOccurrenceName) );
			}


			// Parse the FileMaker_Tables catalog to find the ModCount of each table occurrence
			String tableDataSql = tableData.get( "tableData" ).textValue();
			List<ColumnInfo> columnsToFetch = Arrays.asList(
				new ColumnInfo( "TableName", Types.VARCHAR, false ),
				new ColumnInfo( "TableID", Types.INTEGER, false ),
				new ColumnInfo( "BaseTableName", Types.VARCHAR, false ),
				new ColumnInfo( "BaseFileName", Types.VARCHAR, false ),
				new ColumnInfo( "ModCount", Types.INTEGER, false ) );
			List<Object[]> tableCatalog;
			try {
				// Reads the catalog's five columns; TableName, at index 0, keys the lookup map and
				// ModCount, at index 4, feeds the hash.
				tableCatalog = new FmSqlRecords( new StringReader( tableDataSql ), columnsToFetch, HttpSyncHelperV6.columnDelimiter, HttpSyncHelperV6.rowDelimiter, "FileMaker_Tables" ).toArray();
			} catch( DatabaseException e ) {
				throw new RuntimeException( e );
			}

			// Collectors.toMap throws IllegalStateException if two catalog rows share a table
			// name.
			Map<Object, Object[]> catalogByName = tableCatalog.stream().collect(Collectors.toMap(o -> o[0], Function.identity()));

			layoutNameToTableModCount = new HashMap<>( layoutNameToTableOccurrence.size() );
			for (Map.Entry<String, String> entry : layoutNameToTableOccurrence.entrySet()) {
				String layoutName = entry.getKey();
				String tableOccurrence = entry.getValue();
				Object[] tableMetadata = catalogByName.get( tableOccurrence );
				// Layouts with a missing occurrence are left out of the hash map, which
				// getTableDetails and getTableConfigsWithChangedSchema then report.
				if( tableMetadata == null ) {
					log.warning( "Layout '" + layoutName + "' references table occurrence '" + tableOccurrence + "', which does not exist." );
					continue;
				}

				String[] fieldsOnLayout = new String[0];
				if( fieldData != null ) {
					JsonNode fieldsJson = fieldData.get( layoutName );
					if( fieldsJson != null )
						fieldsOnLayout = fieldsJson.textValue().split( "\r" );
				}
				// Sorting makes the hash independent of field order on the layout.
				// parseSingleTableInfo computes its tableSchemaHash the same way, so the two can
				// be compared.
				Arrays.sort( fieldsOnLayout );
				String fieldsOnLayoutHash = String.valueOf( Arrays.hashCode( fieldsOnLayout ) );
				Integer newModCount = (Integer)tableMetadata[4];
				String newHash = newModCount + "~" + fieldsOnLayoutHash;

				layoutNameToTableModCount.put( layoutName, newHash );
			}

			log.finest( "Finished parsing layout" );
		}
	}

	/**
	 * Turns one layout's metadata reply into a TableInfo. Layout or insert error codes become a
	 * TableDetectionException, with known codes explained. Each field becomes a ColumnInfo with
	 * SQL type, auto-enter kind, nullability and presence on the layout. Separate scores then pick
	 * the primary key (one column, two tied ones or none), the modification and creation timestamp
	 * fields and the write-back field. The schema hash has the same form as the catalog hash.
	 */
	@NotNull
	protected TableInfo parseSingleTableInfo( String tableName, Reader tableAndFieldJson) throws IOException, NoSuchTableException {
		log.info( "parsing table '" + tableName + "' for " + this );
		JsonNode allMetadata = mapper.readTree( tableAndFieldJson );
		if( allMetadata == null )
			throw new IOException( "Attempt to read table metadata for table '" + tableName + "' returned an empty result. This might be caused by a problem with your MirrorSync scripts, table, or layout. Try deleting these and re-running the MirrorSync configuration process." );
		if( log.isLoggable( Level.CONFIG ) ) {
			log.config( "Metadata for table " + tableName + " in database " + this + ":\n" + allMetadata );
		}

		JsonNode layoutError = allMetadata.get( "layoutError" );
		// asInt(0) turns a missing or non-numeric code into 0, which counts as no error.
		if( layoutError != null && layoutError.asInt( 0 ) != 0 ) {
			throw new TableDetectionException( "There is no layout named '" + tableName + "' in " + this, tableName );
		}
		JsonNode insertError = allMetadata.get( "insertError" );
		if( insertError != null && insertError.asInt( 0 ) != 0 ) {
			String msg = "Could not scan table '" + tableName + "' in " + this + " for changes";
			if( insertError.asInt() == 303 )
				msg += ", because the field definitions are being modified. Try the sync again later after closing the manage database dialog.";
			else if( insertError.asInt() == 106 )
				msg += ", because the table occurrence associated with the layout is missing.";
			else if( insertError.asInt() == 100 ) {
				msg += ", because of an error 100 (File is missing). " +
					"This usually means that either 1) an external database file is not hosted on FileMaker Server, " +
					"2) the credentials used for the sync do not match the credentials in an external database, " +
					"3) the fmrest extended privilege is not enabled in the external database file, " +
					"or 4) the FileMaker service needs to be restarted, or the computer rebooted." ;
			}
			else {
				msg += ", because of an error " + insertError.asInt();
				String message = ErrorCodes.getMessage( insertError.asInt() );
				if( StringUtils.nonEmpty( message ) )
					msg += ". " + message;
			}
			throw new TableDetectionException( msg, tableName );
		}
		// JSON pointer lookups give a missing node instead of null, so absent keys mean an empty
		// field list and an empty on-layout string.
		JsonNode allFields = allMetadata.at( "/fieldsList" );
		String fieldsOnLayoutString = allMetadata.at( "/fieldsOnLayout" ).asText( "" );
		final HashSet<String> fieldsOnLayout;
		if( StringUtils.isEmpty( fieldsOnLayoutString ) )
			fieldsOnLayout = new HashSet<>();
		else {
			String[] fieldsOnLayoutArray = fieldsOnLayoutString.split( "\r" );
			fieldsOnLayout = new HashSet<>( Arrays.asList( fieldsOnLayoutArray ) );
		}

		final List<ColumnInfo> allColumns = new ArrayList<>(allFields.size());

		JsonNode tableTree = allMetadata.get( "tableData" );

		// tableData and its two members must be present; intValue gives 0 for a mod count that is
		// not an integer.
		final String tableOccurrenceName = tableTree.get( "tableOccurrence" ).asText();
		final int tableModCount = tableTree.get( "tableModCount" ).intValue();
		if( StringUtils.isEmpty( tableOccurrenceName ) )
			throw new TableDetectionException( "There is no table occurrence associated with layout '" + tableName + "'; it may have been deleted.", tableName );

		// Names of fields serialized on commit; they lose the sequential bonus in primary key
		// scoring but gain weight as write-back fields.
		final Set<String> serialCommitNames = new HashSet<>();
		for (Iterator<Map.Entry<String, JsonNode>> it = allFields.fields(); it.hasNext(); ) {
			Integer size = null;
			Integer precision = null;
			boolean writeable = true;
			boolean autoIncrement = false;
			boolean indexed = false;
			boolean summary = false;
			boolean global = false;
			boolean caseSensitive = false;
			AutoEnter autoEnter = AutoEnter.None;

			Map.Entry<String, JsonNode> entry = it.next();
			// Field names are escaped like layout names and are unescaped before any comparison
			// with the on-layout set.
			String fieldName = fromFileMakerJson( entry.getKey() );
			JsonNode field = entry.getValue();
			String fieldType;
			try {
				fieldType = field.get("fieldType").asText();
			} catch (RuntimeException e) {
				throw new RuntimeException("Error when parsing fieldtype in field " + fieldName + ", and value is " + field.toString(), e);
			}
			int dataType;
			// Text becomes VARCHAR sized 1,000,000, Number DOUBLE, the three container-like kinds
			// BLOB, and unknown kinds unsized VARCHAR.
			switch( fieldType ) {
				case "Text":
					dataType = Types.VARCHAR;
					size = 1000000;
					break;
				case "Number":
					dataType = Types.DOUBLE;
					break;
				case "Date":
					dataType = Types.DATE;
					break;
				case "Time":
					dataType = Types.TIME;
					break;
				case "Timestamp":
					dataType = Types.TIMESTAMP;
					break;
				case "Container":
				case "Secure":
				case "Open":
					dataType = Types.BLOB;
					break;
				default:
					// Unknown types are treated as text
					log.warning( "Unknown type '" + fieldType + "' for field '" + fieldName + "'" );
					dataType = Types.VARCHAR;
			}

			// The modification kind depends on the field type; the creation check below runs
			// afterwards, so a field with both flags ends up with the creation kind.
			JsonNode modification = field.get("autoEnterModification");
			if (modification != null && modification.asBoolean()) {
				final AutoEnter enter;
				switch (fieldType) {
					case "Timestamp":
						enter = AutoEnter.ModificationTimestamp;
						break;
					case "Text":
						enter = AutoEnter.ModificationAccountName;
						break;
					case "Date":
						enter = AutoEnter.ModificationDate;
						break;
					case "Time":
						enter = AutoEnter.ModificationTime;
						break;
					default:
						enter = AutoEnter.Other;
						break;
				}
				autoEnter = enter;
			}
			JsonNode creation = field.get("autoEnterCreation");
			if (creation != null && creation.asBoolean()) {
				final AutoEnter enter;
				switch (fieldType) {
					case "Timestamp":
						enter = AutoEnter.CreationTimestamp;
						break;
					case "Text":
						enter = AutoEnter.CreationAccountName;
						break;
					case "Date":
						enter = AutoEnter.CreationDate;
						break;
					case "Time":
						enter = AutoEnter.CreationTime;
						break;
					default:
						enter = AutoEnter.Other;
						break;
				}
				autoEnter = enter;
			}
			JsonNode required = field.get("required");
			// Fields are nullable unless "required" is present and true.
			final boolean nullable = required == null || !required.asBoolean();
			JsonNode writeableNode = field.get("writeable");
			if( writeableNode != null )
				writeable = writeableNode.asBoolean();

			// Serial and UUID options are read only when no creation or modification auto-enter
			// was found.
			if (autoEnter == AutoEnter.None) {
				JsonNode autoEnterNode = field.get("autoEnter");
				if (autoEnterNode != null) {
					switch (autoEnterNode.asText()) {
						case "SerialCreation":
							autoIncrement = true;
							autoEnter = AutoEnter.Sequential;
							break;
						case "SerialCreationCalc":
							autoIncrement = true;
							autoEnter = AutoEnter.SequentialCalc;
							break;
						case "SerialCommit":
							autoIncrement = true;
							autoEnter = AutoEnter.Sequential;
							serialCommitNames.add( fieldName );
							break;
						case "SerialCommitCalc":
							autoIncrement = true;
							autoEnter = AutoEnter.SequentialCalc;
							serialCommitNames.add( fieldName );
							break;
						case "UUID":
							autoEnter = AutoEnter.UUID;
							// UUID fields become fixed-width CHAR of 36; numeric UUIDs get 60.
							dataType = Types.CHAR; // FileMaker uses 36-character UUIDs
							size = 36;
							break;
						case "UUIDNumber":
							autoEnter = AutoEnter.UUID;
							dataType = Types.CHAR;
							size = 60;
							break;
						case "Other":
							autoEnter = AutoEnter.Other;
							break;
						default:
							log.warning( "Unexpected auto enter type: " + autoEnterNode.asText() );
							autoEnter = AutoEnter.Other;
							break;
					}
				}
			}

			// "repetitions" must be present on every field, or a NullPointerException ends the
			// parse.
			int repetitions = field.get("repetitions").asInt();

			boolean presentOnLayout = fieldsOnLayout.contains( fieldName );
			ColumnInfo eachColumn = new ColumnInfo( fieldName, dataType, size, precision, writeable, indexed, autoIncrement, nullable, caseSensitive, autoEnter, repetitions, summary, global, presentOnLayout , fieldType);

			allColumns.add( eachColumn );
		}

		// Primary key score. Ineligible columns lose 40,000, account-name auto-enters 20,000 and
		// read-only columns without auto-enter 10,000. UUID adds 10,000, non-commit serials 1,000
		// and non-nullable 500. Names score 200 for "primarykey", 100 for "pk", 10 for "id" and
		// -10 for "fk"; other auto-enters add 50 and layout presence 5. An eligible non-nullable
		// UUID field named "PrimaryKey" scores 2 + 10,000 + 500 + 200 = 10,702.
		ScoringSortFilter<ColumnInfo> scorer = new ScoringSortFilter<>( col -> {
			int result = 2;
			if( !col.isPrimaryKeyEligible() )
				result -= 10000 * 4;
			if( col.getAutoEnter() == AutoEnter.CreationAccountName || col.getAutoEnter() == AutoEnter.ModificationAccountName )
				result -= 10000 * 2;
			if( !col.isWriteable() && col.getAutoEnter() == AutoEnter.None )
				result -= 10000;
			if( col.getAutoEnter() == AutoEnter.UUID )
				result += 10000;
			if( col.getAutoEnter() == AutoEnter.Sequential && !serialCommitNames.contains( col.getName() ) )
				result += 1000;
			if( !col.isNullable() )
				result += 500;
			String name = col.getName().toLowerCase();
			if( name.contains( "primarykey" ) )
				result += 200;
			if( name.contains( "pk" ) )
				result += 100;
			if( col.getAutoEnter() == AutoEnter.Other )
				result += 50;
			if( name.contains( "id" ) )
				result += 10;
			if( col.isPresentOnLayout() )
				result += 5;
			if( name.contains( "fk" ) )
				result += -10;

			return result;
		} );
		// Moves the max values towards the end of the list
		List<ColumnInfo> pkCandidates = allColumns.stream().filter( scorer ).sorted( scorer ).toList();

		ColumnInfo pkCandidate1 = pkCandidates.isEmpty() ? null : pkCandidates.get( pkCandidates.size() - 1 );
		ColumnInfo pkCandidate2 = null;

		// When the top two scores tie, they become a compound key only if neither has an
		// auto-enter option; otherwise no key is chosen. When they do not tie, only the top column
		// is used.
		if( pkCandidates.size() > 1 ) {
			pkCandidate2 = pkCandidates.get( pkCandidates.size() - 2 );

			if( scorer.compare( pkCandidate1, pkCandidate2 ) == 0 ) {
				// Two equally-scored candidates are only used as a compound key if neither has an auto-enter option
				if( pkCandidate1.getAutoEnter() != AutoEnter.None || pkCandidate2.getAutoEnter() != AutoEnter.None ) {
					pkCandidate1 = null;
					pkCandidate2 = null;
				}
			}
			else {
				pkCandidate2 = null;
			}
		}

		// A third column tying with the pair also clears the key, since no single pair can then be
		// preferred.
		if( pkCandidates.size() > 2 && pkCandidate2 != null ) {
			// Three equally-scored candidates: no primary key can be chosen
			ColumnInfo pkCandidate3 = pkCandidates.get( pkCandidates.size() -3 );
			if( scorer.compare( pkCandidate3, pkCandidate1 ) == 0 ) {
				pkCandidate1 = null;
				pkCandidate2 = null;
			}
		}

		// Copies into effectively final variables so the write-back scorer lambda can refer to the
		// chosen key.
		ColumnInfo pkColumn1 = pkCandidate1;
		ColumnInfo pkColumn2 = pkCandidate2;


		// Modification stamp score, positive only for timestamps: 1,000 for a modification
		// auto-enter, 100 for "host", 10 for "mod", 5 on layout, plus 1. An auto-entered
		// "ModHostStamp" on the layout scores 1,116.
		scorer = new ScoringSortFilter<>( col -> {
			int result = 0;
			if( col.getDataType() == Types.TIMESTAMP) {
				if( col.getAutoEnter() == AutoEnter.ModificationTimestamp )
					result += 1000;
				if( col.getName().toLowerCase().contains( "host" ) )
					result += 100;
				if( col.getName().toLowerCase().contains( "mod" ) )
					result += 10;
				if( col.isPresentOnLayout() )
					result += 5;

				// Always ensure at least a result of 1 for a timestamp
				result += 1;
			}
			return result;
		} );
		List<ColumnInfo> modstampCandidates = allColumns.stream().filter( scorer ).sorted( scorer ).toList();
		// No timestamp field at all leaves the modification column null.
		String modStampColumn = modstampCandidates.isEmpty() ? null : modstampCandidates.get( modstampCandidates.size() - 1 ).getName();

		// Creation stamp score, also only for timestamps: 1,000 for a creation auto-enter, 100 for
		// "creat", 10 on layout, plus 1, so "CreationTimestamp" with auto-enter on the layout
		// scores 1,111.
		scorer = new ScoringSortFilter<>( col -> {
			int result = 0;
			if( col.getDataType() == Types.TIMESTAMP ) {
				if( col.getAutoEnter() == AutoEnter.CreationTimestamp )
					result += 1000;
				if( col.getName().toLowerCase().contains( "creat" ) )
					result += 100;
				if( col.isPresentOnLayout() )
					result += 10;

				// Always ensure at least a result of 1 for a timestamp
				result += 1;
			}
			return result;
		} );
		List<ColumnInfo> creationstampCandidates = allColumns.stream().filter( scorer ).sorted( scorer ).toList();
		String creationStampColumn = creationstampCandidates.isEmpty() ? null : creationstampCandidates.get( creationstampCandidates.size() - 1 ).getName();

		// Write-back score: 10,000 for a calculated serial, 1,000 for a commit serial, 100 for a
		// plain serial, and -10 when off the layout. The chosen primary key loses 100,000, so a
		// commit serial on the layout scores 1,100 normally and -98,900 as the key.
		scorer = new ScoringSortFilter<>( col -> {
			int score = 0;
			if( col.getAutoEnter() == AutoEnter.SequentialCalc )
				score += 10_000;
			if( serialCommitNames.contains( col.getName() ) )
				score += 1_000;
			if( col.getAutoEnter() == AutoEnter.Sequential )
				score += 100;
			if( !col.isPresentOnLayout() )
				score -= 10;
			if( pkColumn1 != null && col.getName().equals( pkColumn1.getName() ))
				score -= 100_000;
			return score;
		} );
		List<ColumnInfo> writebackCandidates = allColumns.stream().filter( scorer ).sorted( scorer ).toList();
		String writeback = writebackCandidates.isEmpty() ? null : writebackCandidates.get( writebackCandidates.size() - 1 ).getName();

		// Foreign keys are never detected from FileMaker metadata.
		List<ForeignKeyInfo> foreignKeys  = Collections.emptyList();
		// Same sort-and-hash as parseLayoutAndTableData, so an unchanged layout yields a
		// tableSchemaHash equal to its catalog hash.
		String[] fieldsOnLayoutArray = fieldsOnLayout.toArray( new String[] {} );
		Arrays.sort( fieldsOnLayoutArray );
		String fieldsOnLayoutHash = String.valueOf( Arrays.hashCode( fieldsOnLayoutArray ) );
		String tableSchemaHash = tableModCount + "~" + fieldsOnLayoutHash;
		return new TableInfo( tableName, tableOccurrenceName, pkColumn1 == null ? null : pkColumn1.getName(), pkColumn2 == null ? null : pkColumn2.getName(), modStampColumn, creationStampColumn, allColumns, foreignKeys, tableSchemaHash, writeback, false );
	}


	static String fromFileMakerJson( String json ) {
		// Reverses toFileMakerJson: "Invoice~~dot~~Total" becomes "Invoice.Total", and "~~pct~~"
		// and "~~lb~~" become "%" and "[". Text that already contained a marker is also changed.
		return json.replace( "~~dot~~", "." ).replace( "~~pct~~", "%" ).replace( "~~lb~~", "[" );
	}

	static String toFileMakerJson( String json ) {
		// Replaces dots, percent signs and left brackets with markers, so "a.b%[c" becomes
		// "a~~dot~~b~~pct~~~~lb~~c".
		return json.replace( ".", "~~dot~~" ).replace( "%", "~~pct~~" ).replace( "[", "~~lb~~" );
	}

	/**
	 * Builds the base URL of the sync server for this database
	 * @param internal
	 * @param useLocalhostIfPossible
	 * @return
	 */
	@SuppressWarnings( "SameParameterValue" )
	@NotNull
	protected String getSyncUrlForDatabase( boolean internal, boolean useLocalhostIfPossible) {
		String mirrorSyncAddress = getSyncServerAddress( getMirrorConfig(), internal );

		URL mirrorSyncUrl = UrlUtil.convertToURL( mirrorSyncAddress, true );
		String mirrorSyncHost = mirrorSyncUrl.getHost();
		String protocol = mirrorSyncUrl.getProtocol();
		int port = mirrorSyncUrl.getPort();

		boolean syncAndDbSeparate = true; // Treat as separate by default

		FMServerPropertiesV6 serverProperties = getProperties().getServerProperties();
		String dbHostname = serverProperties.getHostURL().getHost();

		if( isHub() )
			syncAndDbSeparate = serverProperties.isWebServerSeparate();

		try {
			// The DNS lookup runs only when the cheaper checks fail; an unknown host keeps the
			// configured host.
			if( useLocalhostIfPossible && ( !syncAndDbSeparate || mirrorSyncHost.equalsIgnoreCase( dbHostname ) || InetAddress.getByName( dbHostname ).isLoopbackAddress() ) ) {
				mirrorSyncHost = "localhost";
				protocol = "http";
			}
		} catch( UnknownHostException e ) {
			log.log( Level.WARNING, "Could not lookup DNS entry " + dbHostname + " for loopback checking; will ignore and use it instead of substituting localhost", e );
		}

		// Matches only dotted-quad IPv4 text; host names and IPv6 literals stay on https.
		boolean isRawIpAddress = mirrorSyncHost.matches( "\\b\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\b" );

		// Fall back to http for raw IP addresses (unless SSL warnings are ignored) and for non-443 ports
		if( "https".equals( protocol ) && isRawIpAddress && !serverProperties.isIgnoreSslWarnings() ) {
			protocol = "http";
		}
		else if( "https".equals( protocol ) && port != -1 ) {
			// Compares the decimal text, so 443 and 8443 keep https while 8080 switches to http.
			if( !String.valueOf( port ).endsWith( "443" ) )
				protocol = "http";
		}

		String contextName = SyncServer.getInstance().getContextName();
		String syncUrl = protocol + "://" + mirrorSyncHost + (port==-1 ? "" : ":" + port) + "/" + contextName + "/";
		return syncUrl;
	}

	protected String getSyncServerAddress( MirrorConfig config, boolean internal) {
		// internal selects the internal address; getSyncUrlForDatabase is always called with true
		// in this code.
		return internal ? config.getSyncServerInternalAddress() : config.getSyncServerExternalAddress();
	}

	public float getClientVersionNumeric() {
		return clientVersionNumeric;
	}

	@NotNull
	public abstract Credentials authenticate(boolean promptForPassword ) throws DatabaseException;

	@Override
	@Nullable
	public Long getLastSyncCompletion() {
		// Seeded from the client's lastSuccessfulSync at the handshake and replaced with the
		// current time by syncDidFinish.
		return lastSyncCompleted;
	}

	@Override
	public void setLastSyncComplete(long timestamp) {
		lastSyncCompleted = timestamp;
	}

	@Override
	public void setLastSyncSuccess(Long lastSyncSuccess) {
		this.lastSyncSuccess = lastSyncSuccess;
	}

	@Override
	@Nullable
	public Long getLastSyncWriteTime() {
		return lastSyncWrite;
	}

	public int getRequestBytes() {
		return requestSize;
	}

	public int getResponseBytes() {
		return responseSize;
	}

	public int getRequestCount() {
		return requestCount;
	}

	/**
	 * Decides whether a FileMaker error code is worth retrying; checks run in order and anything
	 * unmatched counts as temporary. 16, 300 to 399, 800 to 899, 1554 and 8003 are temporary,
	 * while 200 to 299 and 1553 are not. 500 to 599 follow the retryValidationFailure setting,
	 * false by default, so 504 is not retried but 401 is.
	 */
	public static boolean isErrorTemporary(int errorCode ) {
		if( errorCode == 16 )
			return true;

		if( errorCode >= 200 && errorCode <= 299 )
			return false; // User privileges, etc.

		if( errorCode >= 300 && errorCode <= 399 )
			return true;  // Record locks

		if( isValidationError( errorCode ) )
			return Boolean.parseBoolean( (String)AppSettings.getSharedInstance().getOrDefault( "retryValidationFailure", "false" ) );

		if( errorCode >= 800 && errorCode <= 899 )
			return true;

		if( errorCode == 1553 ) {
			return false;
		}

		if( errorCode == 1554 ) {
			return true;
		}

		if( errorCode == 8003 ) {
			return true;
		}

		return true;
	}

	public static boolean isValidationError( int errorCode ) {
		// Codes 500 through 599, inclusive.
		return errorCode >= 500 && errorCode <= 599;
	}

	public int getRetryCount() {
		return retryCount;
	}

	/**
	 * One table's count request, serialized to JSON in setNodeFetchTimes and keyed by table name.
	 * The second ID name is null for a single-field key, and a null cutoff asks for counts without
	 * a time limit.
	 */
	public record FmRecordCountRequest(String timestampFieldName, String idName1, String idName2, Long fmTimestampCutoff ) {}

}
