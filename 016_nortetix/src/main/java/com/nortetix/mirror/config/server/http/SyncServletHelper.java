/*
 * Serves the HTTP side of a polling sync protocol. POST requests carry a client's initial request
 * and its later messages, and GET requests poll for server replies or ask for pings, aborts and
 * admin pages. Each sync is a SyncServletModel kept in a static Guava cache keyed by sessionId.
 * getNode creates the model on first use, the first POST starts its sync thread, and later
 * requests either hand data to it or wait on it through _getResponseFromNode, which wraps replies
 * in an HTML comment. Finished models are dropped in didProcessRequest, and expired ones are
 * cancelled by the cache's removal listener, which a scheduled cleanup keeps running.
 */
package com.nortetix.mirror.config.server.http;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.RemovalCause;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.google.common.collect.ImmutableMap;
import com.google.common.html.HtmlEscapers;
import com.nortetix.core.AppSettings;
import com.nortetix.core.FeedbackException;
import com.nortetix.data.Credentials;
import com.nortetix.mirror.MirrorSyncContextListener;
import com.nortetix.mirror.config.server.AuditLog;
import com.nortetix.mirror.config.server.AuditLogService;
import com.nortetix.mirror.config.server.LoginHandler;
import com.nortetix.mirror.config.server.MirrorNode;
import com.nortetix.mirror.config.server.SyncServer;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.security.LoginFailedException;
import com.nortetix.servlet.ServletUtil;
import com.nortetix.shared.Bool;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.HsqlJoinStore;
import com.nortetix.sync.MissingConfigurationException;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.catalina.connector.Connector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SyncServletHelper {

	private static final Logger log = Logger.getLogger(SyncServletHelper.class.getName());
	/**
	 * Shared by every helper instance and by the static getExistingNode. It is built once in the
	 * static initializer and keyed by the client's sessionId.
	 */
	private static Cache<String, SyncServletModel> nodesBySessionId;
	private SyncServer syncServer;
	/**
	 * Used as a concurrent set of request threads blocked in _getResponseFromNode, so destroy can
	 * interrupt them. Every value is DUMMY. It is concurrent because request threads add and
	 * remove entries while destroy iterates.
	 */
	private Map<Thread, Object> clientWaitingThreads = new ConcurrentHashMap<Thread, Object>(16);

	/**
	 * Runs only the periodic cache cleanup scheduled in the constructor, and is shut down in
	 * destroy.
	 */
	private final ScheduledExecutorService cacheCleanupService = Executors.newSingleThreadScheduledExecutor();

	/**
	 * Per-operation client timing estimates, read from servlet configuration. They are static, so
	 * each new helper overwrites the values seen by all other code.
	 */
	public static Float clientSecondsPerInsertion;
	public static Float clientSecondsPerContainerInsertion;
	public static Float clientSecondsPerUpdate;
	public static Float clientSecondsPerContainerUpdate;
	public static Float clientSecondsPerDeletion;
	public static Float clientSecondsPerFetchRecord;
	public static Float clientSecondsPerContainerFetchRecord;
	public static Float clientSecondsPerFetchHeader;


	public SyncServletHelper(ServletConfig config) {
		final ServletContext context = config.getServletContext();
        // Each setting falls back to the given string default and is parsed with Float.valueOf, so
        // a non-numeric configured value throws NumberFormatException and construction fails.
        clientSecondsPerInsertion = Float.valueOf(ServletUtil.configValueForKey(context, "clientSecondsPerInsertion", "1.5", true));
        clientSecondsPerContainerInsertion = Float.valueOf(ServletUtil.configValueForKey(context, "clientSecondsPerContainerInsertion", "15", true));
        clientSecondsPerUpdate = Float.valueOf(ServletUtil.configValueForKey(context, "clientSecondsPerUpdate", "5", true));
        clientSecondsPerContainerUpdate = Float.valueOf(ServletUtil.configValueForKey(context, "clientSecondsPerContainerUpdate", "15", true));
        clientSecondsPerDeletion = Float.valueOf(ServletUtil.configValueForKey(context, "clientSecondsPerDeletion", "1", true));
        clientSecondsPerFetchRecord = Float.valueOf(ServletUtil.configValueForKey(context, "clientSecondsPerFetchRecord", ".1", true));
        clientSecondsPerContainerFetchRecord = Float.valueOf(ServletUtil.configValueForKey(context, "clientSecondsPerContainerFetchRecord", "10", true));
        clientSecondsPerFetchHeader = Float.valueOf(ServletUtil.configValueForKey(context, "clientSecondsPerFetchHeader", ".03", true));

		log.info("Configuring Tomcat connectors");
		// Lifts connector POST limits before any request arrives, because the initial request
		// carries its whole JSON payload in one POST parameter.
		enableLargePosts();
		syncServer = SyncServer.getInstance();

		// Guava caches only evict expired entries during reads and writes. Without this one-minute
		// cleanUp, an idle server would keep expired models and never reach the removal listener
		// that cancels them. The first run is one minute after construction, and each later run
		// starts one minute after the previous one ends.
		final long ONE_MINUTE = 60 * 1000;
		cacheCleanupService.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				nodesBySessionId.cleanUp();
			}
		}, ONE_MINUTE, ONE_MINUTE, TimeUnit.MILLISECONDS);
	}

	/**
	 * Returns false if any connector has a positive maxPostSize of at most 2097152 bytes (2 MiB);
	 * zero, negative and larger values count as adjusted. A failed lookup is only logged and
	 * leaves the result true. On false it retries enableLargePosts but still returns false, so the
	 * caller reports the configuration error for this request.
	 */
	private boolean dumpConnectorPostSizes() {
		boolean result = true;
		try {
			// Only the connectors of the first Tomcat service are inspected, the same set that
			// enableLargePosts changes.
			for (Connector connector : ServletUtil.getServerFactory().findServices()[0].findConnectors()) {
				int maxPostSize = connector.getMaxPostSize();
				log.info("MaxPostSize is " + maxPostSize + " for connector: " + connector);
				// if it is set, but not too big
				if (maxPostSize > 0 && maxPostSize <= 2097152) {
					result = false;
					log.warning("At least one connector is not adjusted for large POST sizes. MaxPostSize: " + maxPostSize);
				}
			}
		}
		catch (Throwable e) {
			log.log(Level.SEVERE, "Could not get maxPostSize", e);
		}
		if (!result) {
			// if result is false, try once again to disable the post limits
			enableLargePosts();
		}
		return result;
	}

	/**
	 * Removes the maxPostSize limit on all Tomcat connectors.
	 */
	private void enableLargePosts() {
		// Any Throwable is logged rather than thrown, so the helper still starts and connectors
		// keep whatever limit they had.
		try {
			for (Connector connector : ServletUtil.getServerFactory().findServices()[0].findConnectors()) {
				// -1 means unlimited
				connector.setMaxPostSize(-1);
				log.info("maxPostSize was set to 0, which removes any limit");
			}
		}
		catch (Throwable e) {
			log.log(Level.SEVERE,
					"Could not set maxPostSize, clients will be limited to posting 2 megabytes of data unless server.xml file is manually edited", e);
		}
	}

	/**
	 * Returns the response body for one POST. Parameters are read from the raw query string when
	 * there is one. Otherwise paramMap is called, which defers reading the body until a value is
	 * needed. The request then takes one of three paths: a conflict-resolution submission, an
	 * initial request that creates and starts a sync, or a later message handed to the existing
	 * model. With includeResponse=true it waits for the model's reply; otherwise it returns a
	 * fixed acknowledgement page.
	 */
	public String doPost(Callable<Map<String, String[]>> paramMap, HttpServletRequest servletRequest, HttpServletResponse servletResponse,
	                     String requestURL, final String queryString) throws IOException, ServletException {
		// Taken before any parsing, so readInitialRequest records when the request arrived rather
		// than when processing reached it.
		long requestReceivedTime = System.currentTimeMillis();
		try (DebugTimer dt = new DebugTimer("Started doPost; reading parameter map", false)) {
			// In dev mode the system property makes every response close its connection.
			if (Boolean.getBoolean("com.nortetix.devmode")) {
				servletResponse.setHeader("connection", "close");
			}

			dt.markTime("Processing parameters");
			Map<String, String[]> requestParams = null;
			final String clientId;
			final String adminToken;
			final String databaseId;
			final String sessionId;
			final String sequence;
			boolean resolveConflicts;
			final boolean waitForResponse;
			final boolean nowait;

			// Only the first value of a repeated parameter is used, and an absent key becomes
			// null. Any failure while calling paramMap, including a runtime error in the map
			// lookups, is rethrown as IOException.
			if (queryString == null) {
				try {
					requestParams = paramMap.call();
					clientId = requestParams.get("clientId") == null ? null : requestParams.get("clientId")[0];
					adminToken = requestParams.get("adminToken") == null ? null : requestParams.get("adminToken")[0];
					databaseId = requestParams.get("databaseId") == null ? null : requestParams.get("databaseId")[0];
					sessionId = requestParams.get("sessionId") == null ? null : requestParams.get("sessionId")[0];
					sequence = requestParams.get("sequence") == null ? null : requestParams.get("sequence")[0];
					resolveConflicts = "resolveConflicts".equals(requestParams.get("action") == null ? null : requestParams
							.get("action")[0]);
					// Boolean.parseBoolean(null) is false, so a missing includeResponse means the
					// POST returns immediately without waiting.
					waitForResponse = Boolean.parseBoolean(requestParams.get("includeResponse") == null ? null : requestParams.get("includeResponse")[0]);
					nowait = "nowait".equals(requestParams.get("mode") == null ? null : requestParams.get("mode")[0]);
				}
				catch (Exception e) {
					throw new IOException("param map was unavailable and query string was null, aborting", e);
				}
			} else {
				// Values are cut from the query string with StringUtils.textBetween, using each
				// key and "&" as delimiters. orElse turns an absent key into null.
				clientId = StringUtils.textBetween(queryString, "clientId=", "&").orElse(null);
				adminToken = StringUtils.textBetween(queryString, "adminToken=", "&").orElse(null);
				databaseId = StringUtils.textBetween(queryString, "databaseId=", "&").orElse(null);
				sessionId = StringUtils.textBetween(queryString, "sessionId=", "&").orElse(null);
				sequence = StringUtils.textBetween(queryString, "sequence=", "&").orElse(null);
				resolveConflicts = "resolveConflicts".equals(StringUtils.textBetween(queryString, "action=", "&").orElse(null));
				waitForResponse = Boolean.parseBoolean(StringUtils.textBetween(queryString, "includeResponse=", "&").orElse(null));
				nowait = "nowait".equals(StringUtils.textBetween(queryString, "mode=", "&").orElse(null));
			}

			// Conflict submissions never look up a sync model. A RuntimeException, such as
			// doResolveConflicts finding no conflicts, becomes the plain-text body. Other
			// exceptions become IOException.
			if (resolveConflicts) {
				try {
					// When a query string was present, the body has not been read yet, so the map
					// is fetched here.
					if (requestParams == null) {
						requestParams = paramMap.call();
					}
					if (requestParams.get("data") == null) {
						throw new FeedbackException("Did not receive any data in the POST section of the initial request. This can be caused if the client sends data exceeding the maxPostSize, or by running a version of FileMaker Pro less than 11.");
					}
					final String data = requestParams.get("data")[0];
					doResolveConflicts(clientId, adminToken, data);

					return "OK";
				}
				catch (RuntimeException e) {
					log.log(Level.WARNING, "Runtime error during conflict resolve save", e);
					// Falls back to toString when the exception has no message, so the body is
					// never null.
					return e.getMessage() == null ? e.toString() : e.getMessage();
				}
				catch (Exception e) {
					throw new IOException("param map was unavailable for conflict resolution, aborting", e);
				}
			}

			SyncServletModel model = null;
			try {
				dt.markTime("Getting node for request");
				// getNode creates a model for an unknown sessionId, so the first POST of a session
				// always finds syncNotStarted. A null sessionId throws MissingSessionException
				// instead.
				model = getNode(databaseId, sessionId, requestURL);

				// By the servlet contract this is -1 when the length is unknown. It is used only
				// for request statistics.
				final int requestLength = servletRequest.getContentLength();
				if (model.getCurrentMode() == SyncServletModel.ClientMode.syncNotStarted) {
					// initial POST. Start syncing!
					log.info("\n\n\n=== START CLIENT SYNC databaseId boundary: " + databaseId + " ===");

					dt.markTime("Starting sync thread");
					final String clientIpAddress = ServletUtil.getRequestIpAddress(servletRequest);
					if (requestParams == null) {
						requestParams = paramMap.call();
					}
					String data;
					// The initial request's JSON must arrive in the "post" parameter. Its absence
					// is reported to the user as a FeedbackException.
					if (requestParams.get("post") != null) {
						data = requestParams.get("post")[0];
					} else {
						throw new FeedbackException("Did not receive any data in the POST section of the initial request. This can be caused if the client sends data exceeding the maxPostSize, or by running a version of FileMaker Pro less than 11.");
					}

					// Turns the literal tokens back into & and % before JSON parsing. The two
					// replacements cannot produce each other's token, so their order does not
					// matter.
					data = data.replace("~#~", "&").replace("~@~", "%");

					final InitialRequest initialRequest;

					// A parse failure is stored on the model and then rethrown, so it reaches the
					// Throwable handler below, which cancels this model.
					try {
						initialRequest = MirrorNode.parseJson(new StringReader(data), InitialRequest.class);
					} catch (Exception e) {
						log.severe("Could not parse InitialRequest JSON data");
						model.setLastClientError(e);
						throw e;
					}
					// A request whose tables are null is answered with the lost-connection message
					// instead of starting a sync.
					if (initialRequest.tables == null)
						throw new FeedbackException("The connection to the server was lost. This could have happened if the laptop / iPad / iPhone went to sleep during the sync, or lost the network connection for more than two hours.");

					// Filled in by the server from the HTTP request, overwriting whatever the
					// parsed JSON contained.
					initialRequest.clientIpAddress = clientIpAddress;

					// Gets or creates the HTTP session that is handed to the model along with the
					// initial request.
					HttpSession httpSession = ServletUtil.getOrCreateSession(servletRequest, "SyncServletHelper");

					model.readInitialRequest(initialRequest, requestReceivedTime, httpSession);

					// Clean up any other sync models with the same deviceId / deviceName combination
					for (SyncServletModel previousModel : nodesBySessionId.asMap().values()) {
						// There may be two models with the same device ID, but if the device name is different, then consider
						// them to be different databases.
						if (previousModel != model && Bool.equals(previousModel.getDeviceId(), model.getDeviceId()) && Bool.equals(model.getDeviceName(), previousModel.getDeviceName())) {
							if (previousModel.getCurrentMode() != SyncServletModel.ClientMode.finishedSync) {
								try {
									log.log(Level.WARNING, "Closing unfinished sync " + previousModel + " from databaseId " + databaseId
											+ " with deviceId " + previousModel.getDeviceId());
									previousModel.cancel(1000, SyncServletModel.CancelReason.SyncRestarted);
								}
								catch (Exception e) {
									log.log(Level.SEVERE, "Could not close previous sync", e);
								}
							}
							nodesBySessionId.invalidate(previousModel.getSessionId());
						}
					}

					// Started only after duplicates are cleared, so an old model cannot keep
					// running alongside the new one.
					model.startSyncThread(initialRequest);
				}
				else {
					// post subsequent requests to corresponding syncNode
					dt.markTime("Notifying of message from client");
					// The parameter callable is passed on unread, so the model decides when the
					// body is parsed.
					model.notifyWaitingNode(paramMap, sequence, requestLength);
				}
				if (waitForResponse) {
					dt.markTime("Waiting for response to client");
					// Marks the response as eligible for compression through a request attribute.
					servletRequest.setAttribute("compression-eligible", true);
					servletResponse.setContentType("text/html");
					servletResponse.setCharacterEncoding("UTF-8");
					if (!nowait) {
						// The keepalive header is sent only when the client will wait for server
						// messages.
						servletResponse.setHeader("x-MirrorSync-keepalive", "true");
					}

					// Looks the model up again by sessionId, which returns the same cached model.
					// The live request URL is passed but is used only if a new model has to be
					// created.
					SyncServletModel node = getNode(databaseId, sessionId, servletRequest.getRequestURL().toString());
					// A request that reaches a live model resets the run of consecutive
					// missing-session errors.
					missingSessionCount = 0;
					try {
						// didProcessRequest runs in finally, so a finished sync is removed from
						// the cache even when waiting fails.
						return _getResponseFromNode(node, nowait, queryString, sequence, requestLength, false);
					} finally {
						didProcessRequest(node);
					}
				}
				dt.markTime("Writing POST OK to client");
				servletResponse.setContentType("text/html");
				// Fixed acknowledgement for a fire-and-forget POST. It is counted in the model's
				// statistics as a non-retry request.
				String result = "<html><head></head><body><!-- POST OK --></body></html>";
				model.incrementRequests(requestLength, result.length(), false);
				return result;
			}
			catch (FeedbackException e) {
				// The user-facing message goes into $serverError inside an "error" message, with
				// $authenticationFailed false. It is formatted without a model, so no statistics
				// are recorded.
				List<MessageToClient> error = Arrays.asList(new MessageToClient[] {
						new MessageToClient("error", sessionId, null, null, 0f).set("$serverError",
								e.getLocalizedMessage(), false, false).set("$authenticationFailed", false, false, false) });
				return formatMessagesToClient(null, 0, null, error);
			}
			catch (MissingSessionException e) {
				log.warning("Did not receive any data in the POST request. This is because the client sent data exceeding the maxPostSize, or because the network dropped. Request a re-send");
				boolean isPostSizeAdjusted = this.dumpConnectorPostSizes(); // try to dump/disable post size limit
				if (!isPostSizeAdjusted) {

					List<MessageToClient> error = Arrays.asList(new MessageToClient[] {
							new MessageToClient("error", sessionId, null, null, 0f).set("$serverError",
									"MirrorSync is incorrectly configured and cannot accept POST sizes larger than 2 gigabytes. Try restarting Tomcat using the Acme Software Admin utility. If this does not work, then make sure you are using the Acme Software installer instead of running your own instance of Tomcat. If that still doesn't help, then please file a problem report with Acme Software.",
									false, false)
									.set("$authenticationFailed", false, false, false) });
					return formatMessagesToClient(null, 0, null, error);
				}
				else if (++missingSessionCount > 3) {
					return showMissingSessionMessage(servletResponse);
				}

				List<MessageToClient> repeat = Arrays.asList(new MessageToClient[] { new MessageToClient("repeat", sessionId, null,
						null, 0f) });
				return formatMessagesToClient(null, 0, null, repeat);
			}
			catch (Throwable e) {
				// Every other failure cancels the model, if one was obtained. A waiting client
				// receives a ServletException: checked exceptions contribute their localized
				// message, while runtime exceptions and errors use toString so the class name
				// shows. Other clients get the HTML-escaped message, where a null message appears
				// as "null".
				log.log(Level.SEVERE, "Error: " + e, e);
				if (model != null) {
					model.cancel(SyncServletModel.CancelReason.UnexpectedError);
				}
				if (waitForResponse) {
					String message;
					if (!(e instanceof RuntimeException || e instanceof Error))
						message = e.getLocalizedMessage();
					else
						message = e.toString();
					throw new ServletException("Error while processing request: " + message);
				}
				servletResponse.setContentType("text/html");
				return "<html><head></head><body>" + HtmlEscapers.htmlEscaper().escape(String.valueOf(e.getMessage())) + "</body></html>";
			}
		}
	}

	/**
	 * Counts consecutive missing-session POSTs across all sessions on this helper. It is volatile
	 * so request threads see each other's updates.
	 */
	private volatile int missingSessionCount = 0;
	/**
	 * Placeholder value for the clientWaitingThreads set.
	 */
	private static final Object DUMMY = new Object();

	static {
		// A model expires two hours after its last read or write. EXPLICIT removals, which come
		// from finished or restarted syncs, are only logged. Every other cause, such as expiry,
		// also cancels the model as SessionExpired, so abandoned syncs stop their work.
		final int TWO_HOURS = 2 * 60 * 60 * 1000;
		nodesBySessionId = CacheBuilder.newBuilder().expireAfterAccess(TWO_HOURS, TimeUnit.MILLISECONDS)
				.removalListener(new RemovalListener<String, SyncServletModel>() {

					@Override
					public void onRemoval(@NotNull RemovalNotification<String, SyncServletModel> objectRemovalNotification) {
						RemovalCause cause = objectRemovalNotification.getCause();
						if (cause == RemovalCause.EXPLICIT) {
							// explicitly removed once a sync has finished
							log.log(Level.FINEST, "Sync session was removed from cache because the sync finished normally.");

						} else if (cause == RemovalCause.EXPIRED) {
							// removed due to timeout
							log.log(Level.CONFIG, "Removing stale entry from nodesBySessionId because session has expired: "
									+ objectRemovalNotification.toString());
						} else {
							log.log(Level.WARNING,
									"Sync session was removed from cache for reason: " + cause + ": " + objectRemovalNotification.toString());
						}
						// The value is null-checked before cancelling, so a notification without a
						// value only gets logged.
						SyncServletModel value = objectRemovalNotification.getValue();
						if (value != null && cause != RemovalCause.EXPLICIT) {
							value.cancel(SyncServletModel.CancelReason.SessionExpired);
						}
					}
				}).build();
	}

	/**
	 * Handles a GET and returns the body. Parameters are parsed as in doPost, but the map is
	 * passed in already read. Dispatch order is ping, the action values, abort, and finally an
	 * ordinary poll. The poll waits for the model's reply with sequence validation turned on and a
	 * request length of zero.
	 */
	public String doGet(HttpServletRequest servletRequest, HttpServletResponse servletResponse, Map<String, String[]> paramMap,
			ServletContext context) throws IOException, ServletException {
		final String remoteAddress = ServletUtil.getRequestIpAddress(servletRequest);
		final String queryString = servletRequest.getQueryString();
		if (Boolean.getBoolean("com.nortetix.devmode")) {
			servletResponse.setHeader("connection", "close");
		}
		final String adminToken;
		final String databaseId;
		final String sessionId;
		final String sequence;
		final String configurationId;
		final String batchId;
		final String tableName;
		final String syncId;
		final boolean nowait;
		final String ping;
		final String action;
		final String abort;

		// Only the first value of each parameter is used, and an absent key gives null.
		if (queryString == null) {
			try {
				adminToken = paramMap.get("adminToken") == null ? null : paramMap.get("adminToken")[0];
				databaseId = paramMap.get("databaseId") == null ? null : paramMap.get("databaseId")[0];
				sessionId = paramMap.get("sessionId") == null ? null : paramMap.get("sessionId")[0];
				sequence = paramMap.get("sequence") == null ? null : paramMap.get("sequence")[0];
				configurationId = paramMap.get("configurationId") == null ? null : paramMap.get("configurationId")[0];
				batchId = paramMap.get("batchId") == null ? null : paramMap.get("batchId")[0];
				tableName = paramMap.get("table") == null ? null : paramMap.get("table")[0];
				syncId = paramMap.get("syncId") == null ? null : paramMap.get("syncId")[0];
				nowait = "nowait".equals(paramMap.get("mode") == null ? null : paramMap.get("mode")[0]);
				ping = paramMap.get("ping") == null ? null : paramMap.get("ping")[0];
				action = paramMap.get("action") == null ? null : paramMap.get("action")[0];
				abort = paramMap.get("abort") == null ? null : paramMap.get("abort")[0];
			}
			catch (Exception e) {
				throw new IOException("param map was unavailable and query string was null, aborting", e);
			}
		} else {
			adminToken = StringUtils.textBetween(queryString, "adminToken=", "&").orElse(null);
			databaseId = StringUtils.textBetween(queryString, "databaseId=", "&").orElse(null);
			sessionId = StringUtils.textBetween(queryString, "sessionId=", "&").orElse(null);
			sequence = StringUtils.textBetween(queryString, "sequence=", "&").orElse(null);
			configurationId = StringUtils.textBetween(queryString, "configurationId=", "&").orElse(null);
			batchId = StringUtils.textBetween(queryString, "batchId=", "&").orElse(null);
			tableName = StringUtils.textBetween(queryString, "table=", "&").orElse(null);
			syncId = StringUtils.textBetween(queryString, "syncId=", "&").orElse(null);
			nowait = "nowait".equals(StringUtils.textBetween(queryString, "mode=", "&").orElse(null));
			ping = StringUtils.textBetween(queryString, "ping=", "&").orElse(null);
			action = StringUtils.textBetween(queryString, "action=", "&").orElse(null);
			abort = StringUtils.textBetween(queryString, "abort=", "&").orElse(null);
		}

		log.fine("Received GET request from client at address " + remoteAddress + " with sequence number " + sequence);
		// A ping returns a fixed page without touching any model or session.
		if ("1".equals(ping)) {
			log.info("=== START PING databaseId boundary: " + databaseId + " ===");
			servletResponse.setContentType("text/html");
			return "<html><head></head><body><!--PING--></body></html>";
		}
		else if ("resolveConflicts".equals(action)) {
			// The admin and diagnostic actions below bypass the sync models and work from
			// configurationId.
			return doResolveConflictsForm(servletResponse, databaseId, configurationId, adminToken);
		}
		else if ("auditLog".equals(action)) {
			return doAuditLog(databaseId, configurationId, context, servletRequest, servletResponse);
		}
		else if ("batchInfo".equals(action)) {
			return doBatchInfo(batchId, configurationId, servletResponse);
		}

		else if ("auditRecordDetail".equals(action)) {
			return doAuditRecordDetail(tableName, syncId, configurationId, servletResponse);
		}

		else if ("ssb".equals(action)) {
			// The first content type is replaced by the JSON one before anything is written. The
			// response is the fixed curly-quoted string serialized by the shared config mapper.
			servletResponse.setContentType("text/plain;charset=utf-8");
			String s = "This is \u2018quoted\u2019 text";
			servletResponse.setContentType("application/json;charset=utf-8");
			return MirrorConfig.jsonConfigMapper.writeValueAsString(s);
		}
		else if ("true".equals(abort)) {
			log.info("Client aborted sync");
			// getIfPresent never creates a model, so aborting an unknown or evicted session only
			// logs a warning.
			SyncServletModel node = nodesBySessionId.getIfPresent(sessionId);
			if (node == null) {
				log.warning("No SyncServletModel could be found for sessionId " + sessionId
						+ "; cannot cancel it. It's possible that it was started so long ago that it's already been evicted from the cache (2 hour eviction period)");
			} else {
				node.cancel(SyncServletModel.CancelReason.UserAborted);
				didProcessRequest(node);
			}

			String errorMessage = null;
			if (paramMap.get("error") != null) {
				// The error text is always taken from paramMap, even when the other values came
				// from the query string, and it is URL-decoded as UTF-8.
				errorMessage = URLDecoder.decode(paramMap.get("error")[0], "utf-8");
			}
			if (errorMessage == null) {
				log.warning("Received an abort request, but there was no error message specified.");
			} else {
				log.warning("Error message from client: " + errorMessage);
			}
			return "";
		}

		try {
			// Any non-null sessionId yields a model, created if needed. Only a missing sessionId
			// ends in the 410 page.
			SyncServletModel node = getNode(databaseId, sessionId, servletRequest.getRequestURL().toString());
			try {
				return _getResponseFromNode(node, nowait, queryString, sequence, 0, true);
			} finally {
				didProcessRequest(node);
			}
		}
		catch (MissingSessionException e) {
			return showMissingSessionMessage(servletResponse);
		}
	}

	/**
	 * Builds the conflict-resolution HTML for the client whose id is databaseId. A missing
	 * configuration or databaseId fails with an exception. No client or an empty conflict list
	 * returns a plain message. A supplied adminToken must match the client's token. A missing
	 * token proceeds with adminTokenMatches false.
	 */
	private String doResolveConflictsForm(HttpServletResponse servletResponse, final String databaseId, String configurationId, String adminToken)
			throws IOException {
		final MirrorConfig config;
		try {
			config = syncServer.getConfigById(configurationId, true);
		}
		catch (MissingConfigurationException e) {
			throw new RuntimeException(e);
		}
		if (databaseId == null || databaseId.isEmpty()) {
			throw new IllegalStateException("Missing databaseId in request");
		}
		final TransientClientData client = TransientClientData.clientWithId(databaseId);
		if (client == null || client.getConflicts().isEmpty()) {
			return "There are no conflicts to resolve. Try syncing again.";
		}

		boolean adminTokenMatches = false;
		if (adminToken != null) {
			adminTokenMatches = adminToken.equals(client.getAdminToken());
			if (!adminTokenMatches) {
				return "Your adminToken is no longer valid. Check for a newer conflict email from the user.";
			}
		}
		// The join store is reopened before the page is built, and the finally block saves and
		// closes it whatever the outcome.
		final HsqlJoinStore newSyncJoinStore = client.getNodeConfiguration().reopenSyncJoinStore();
		try {
			final AuditLogService auditLogService = syncServer.getAuditLogServiceFor(config, true);

			// Copied into an effectively final local so the anonymous worker can capture it.
			final boolean finalAdminTokenMatches = adminTokenMatches;
			String html;
			if (auditLogService == null) {
				html = new ResolveConflictForm().generateResolveConflictsHtml(config, databaseId, client, null, finalAdminTokenMatches);
			} else {
				Future<String> conflictHtml = auditLogService.queue(new AuditLogService.Worker<String>() {
					@Override
					public String call(AuditLog auditLog) throws Exception {
						return new ResolveConflictForm().generateResolveConflictsHtml(config, databaseId, client, auditLog, finalAdminTokenMatches);
					}
				});

				// Blocks this request thread until the queued worker finishes. A worker failure
				// arrives as ExecutionException and is rethrown below as RuntimeException.
				html = conflictHtml.get();
			}
			servletResponse.setContentType("text/html");
			servletResponse.setCharacterEncoding("UTF-8");
			return html;
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
		finally {
			newSyncJoinStore.save(true);
			newSyncJoinStore.close();
		}
	}

	/**
	 * Requires clientId and an existing client with at least one conflict. Otherwise it throws,
	 * and doPost returns the message text to the caller. The submitted form data and adminToken
	 * are passed unchanged to processFormSubmission.
	 */
	private void doResolveConflicts(String clientId, String adminToken, String data) {
		log.log(Level.INFO, "Saving conflicts");
		if (clientId == null) {
			throw new IllegalStateException("Missing clientId in request");
		}
		TransientClientData client = TransientClientData.clientWithId(clientId);
		if (client == null || client.getConflicts().isEmpty()) {
			log.warning("Unable to locate conflicts for clientId " + clientId);
			throw new IllegalArgumentException("There are no conflicts to resolve. Try syncing again.");
		}

		new ResolveConflictAction().processFormSubmission(client, data, adminToken);
	}

	private String doAuditLog(final String databaseId, String configurationId, ServletContext context, HttpServletRequest servletRequest,
			HttpServletResponse servletResponse) throws IOException {
		final StringBuilder loginResponseBuilder = new StringBuilder();
		// The login check comes first, so an unauthenticated caller gets the 401 challenge even
		// when dev mode is off.
		if (sendLoginRequestIfNeeded(servletRequest, servletResponse, context, loginResponseBuilder))
			return loginResponseBuilder.toString();

		if (!Boolean.getBoolean("com.nortetix.devmode")) {
			throw new IllegalStateException("Only available in devmode");
		}
		if (configurationId == null) {
			throw new IllegalArgumentException("configurationId must not be null.");
		}
		try {
			final MirrorConfig config = syncServer.getConfigById(configurationId, true);
			if (databaseId == null) {
				throw new IllegalStateException("Missing databaseId in request");
			}
			final AuditLogService auditLogService = syncServer.getAuditLogServiceFor(config, true);
			// This local Future is named log and hides the static logger inside this block.
			Future<String> log = auditLogService.queue(new AuditLogService.Worker<String>() {
				@Override
				public String call(AuditLog auditLog) throws Exception {
					return new AuditHistoryPage().generateHtml(auditLog, config, databaseId);
				}
			});
			String html = log.get();
			servletResponse.setContentType("text/html");
			servletResponse.setCharacterEncoding("UTF-8");
			return html;

		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}



	/**
	 * Dev-mode only. batchId is parsed with Long.parseLong, so a null or non-numeric id throws
	 * inside invokeNow, and the failure is rethrown as RuntimeException.
	 */
	private String doBatchInfo(String batchId, String configurationId, HttpServletResponse response) {
		if (!Boolean.getBoolean("com.nortetix.devmode")) {
			throw new IllegalStateException("Only available in devmode");
		}
		try {
			AuditLogService auditLogService = syncServer.getAuditLogServiceFor(syncServer.getConfigById(configurationId, true), true);
			String json = auditLogService.invokeNow(batchLog -> MirrorConfig.jsonConfigMapper.writeValueAsString(batchLog.fetchBatchDetails(Long.parseLong(batchId))));
			response.setContentType("application/json;charset=utf-8");
			return json;
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns one record's history, looked up by table and syncId, as a JSON list. Each entry
	 * holds the batch, the record fields and a deleted flag. A null record means deleted: for
	 * example, an entry (B, null) becomes batch B, a placeholder Object as the record, and deleted
	 * true.
	 */
	private String doAuditRecordDetail(final String tableName, final String syncId, String configurationId, HttpServletResponse response) {
		if (!Boolean.getBoolean("com.nortetix.devmode")) {
			throw new IllegalStateException("Only available in devmode");
		}
		try {
			AuditLogService auditLogService = syncServer.getAuditLogServiceFor(syncServer.getConfigById(configurationId, true), true);
			SortedMap<AuditLog.Batch, Map<String, String>> history = (SortedMap<AuditLog.Batch, Map<String, String>>) auditLogService.queue(new AuditLogService.Worker<SortedMap<AuditLog.Batch, Map<String, String>>>() {
				@Override
				public SortedMap<AuditLog.Batch, Map<String, String>> call(AuditLog batchLog) throws Exception {
					return batchLog.auditLog(tableName, Long.parseLong(syncId));
				}
			}).get();

			List payload = new ArrayList(history.size());
			for (Map.Entry<AuditLog.Batch, Map<String, String>> eachEntry : history.entrySet()) {
				// ImmutableMap.of rejects null values, which is why a deleted record is replaced
				// by a placeholder object.
				payload.add(ImmutableMap.of("batch", eachEntry.getKey(), "record", eachEntry.getValue() == null ? new Object() : eachEntry.getValue(),
						"deleted", eachEntry.getValue() == null));
			}

			response.setContentType("application/json;charset=utf-8");
			return MirrorConfig.jsonConfigMapper.writeValueAsString(payload);
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Waits for messages for the client, appending whitespace while waiting so the client does not time out.
	 *
	 * @param requestLength Text length of request
	 * @return the formatted messages for the client
	 * @throws ServletException If anything went wrong
	 */
	private String _getResponseFromNode(SyncServletModel node, boolean nowait, String queryString, String sequence, int requestLength,
			boolean validateSequence) throws ServletException, IOException {
		// Adds the query string length to the request size. POST callers pass the content length
		// and GET callers pass 0, and the total is used only for statistics.
		requestLength += (queryString == null ? 0 : queryString.length());
		// Registered so destroy can interrupt this thread, and removed again in finally.
		clientWaitingThreads.put(Thread.currentThread(), DUMMY);
		StringWriter result = new StringWriter();
		try {
            List<MessageToClient> messagesToClient = null;
            int counter = 0;
            // Each poll waits up to 10 seconds. With nowait, the first timeout leaves the list
            // null, and formatMessagesToClient writes RETRY. Otherwise a space is appended and the
            // poll repeats. The 361st consecutive timeout, when counter reaches 360, throws after
            // roughly an hour. The spaces sit in the writer ahead of the HTML that is returned.
            while (messagesToClient == null) {
                messagesToClient = node.getMessageForClient(
                        10L, TimeUnit.SECONDS,
                        queryString, sequence, validateSequence);

                if (messagesToClient == null) {
                    if (nowait) {
                        break;
                    }
                    if (counter++ == 360) {
                        throw new TimeoutException(
                                "Server is taking too long to respond, aborting response to client");
                    }

                    log.log(Level.FINE, "Server did not respond within timeout period, flushing whitespace to client to keep it from timing out");
					try {
						result.append(" ");
					}
					catch (RuntimeException e) {
						log.log(Level.SEVERE, "Runtime exception writing an empty response back to FileMaker client", e);
						throw e;
					}

                }
            }
			return formatMessagesToClient(node, requestLength, result, messagesToClient);
		}
		catch (Throwable e) {
			// Any failure, including the timeout above or an interruption, cancels the model and
			// records the request with a response length of zero before rethrowing.
			node.cancel(SyncServletModel.CancelReason.UnexpectedError);
			String msg = "Failed getting message for " + queryString + ": " + e;
			log.log(Level.WARNING, msg, e);
			node.incrementRequests(requestLength, 0, false);
			throw new ServletException(msg, e);
		}
		finally {
			clientWaitingThreads.remove(Thread.currentThread());
		}
	}

	/**
	 * Wraps messages in an HTML comment and separates them with carriage returns. Messages A and B
	 * give "<html><head></head><body><!--A\rB--></body></html>", and an empty list gives an empty
	 * comment. A null list writes RETRY and flags the request as a retry. Statistics count the
	 * full string, including any leading spaces, and are recorded only when a node is given.
	 */
	private String formatMessagesToClient(@Nullable SyncServletModel node, int requestLength, @Nullable StringWriter result,
			List<MessageToClient> messagesToClient) throws IOException {
		if (result == null) {
			result = new StringWriter();
		}

		result.append("<html><head></head><body><!--");
		boolean retry = false; // if we need to retry as if the request had never arrived

		if (messagesToClient == null) { // no messages arrived in time
			result.append("RETRY");
			retry = true;
		} else {
			String delim = "";
			for (MessageToClient eachMessage : messagesToClient) {
				result.append(delim);
				delim = "\r";
				eachMessage.appendTo(result);
			}
		}
		result.append("--></body></html>");
		String resultString = result.toString();
		if (node != null) {
			node.incrementRequests(requestLength, resultString.length(), retry);
		}
		return resultString;
	}

	private void didProcessRequest(SyncServletModel node) {
		// Only finished syncs are removed. Invalidation is EXPLICIT, so the removal listener does
		// not cancel the model.
		if (node.getCurrentMode() == SyncServletModel.ClientMode.finishedSync) {
			nodesBySessionId.invalidate(node.getSessionId());

			long remainingSyncs = nodesBySessionId.size();

			String databaseId;
            try {
                // A failure to read the id must not block cleanup, so a placeholder is logged
                // instead.
                databaseId = node.getDatabaseId();
            }
            catch (Exception e) {
                databaseId = "<unknown>";
            }
            log.info("After an explicit close for databaseId " + databaseId + ", there are " + remainingSyncs
							+ " syncs still running.");

		}
	}

	private String showMissingSessionMessage(HttpServletResponse response) throws IOException {
		String message = "MirrorSync is up and running. However, only the MirrorSync script should call this URL.";
		log.fine(message);
		// 410 Gone tells the caller that this session no longer exists.
		response.setStatus(410);
		response.setContentType("text/html");
		return "<html><title>Missing session ID</title><body><p>" + message + "</p></body></html>";
	}

	/**
	 * Never returns null. A null sessionId throws MissingSessionException. The cache's get with a
	 * loader creates at most one model per sessionId, even under concurrent requests. databaseId,
	 * requestURL and the timestamp are used only when a model is created, so an existing model
	 * keeps its original values. A failure in the loader is rethrown as ServletException.
	 */
	@NotNull
	public SyncServletModel getNode(final String databaseId, final String sessionId, final String requestURL) throws ServletException,
			MissingSessionException {
		final long requestTimestamp = System.currentTimeMillis();

		if (sessionId == null) {
			throw new MissingSessionException("Missing sessionId");
		}

		SyncServletModel model;
		try {
			model = nodesBySessionId.get(sessionId, new Callable<SyncServletModel>() {
				@Override
				public SyncServletModel call() throws Exception {
					long otherSyncCount = nodesBySessionId.size();
					log.info("No session exists for sessionId " + sessionId + "; creating a new one. At this time there are "
							+ otherSyncCount + " other active sync models.");
					return new SyncServletModel(syncServer, databaseId, sessionId, requestTimestamp, requestURL);
				}
			});
		}
		catch (ExecutionException e) {
			throw new ServletException(e);
		}

        return model;
	}


    /**
     * Like getNode, but does not create a new node if the requested one does not exist.
     */
    public static SyncServletModel getExistingNode(String sessionId) {
        // Like any read, this also renews the entry's two-hour access expiry.
        SyncServletModel result = nodesBySessionId.getIfPresent(sessionId);
        if (result == null)
            return null;

        else if (!result.getSessionId().equals(sessionId))
            return null;
        else
            return result;
    }


    /**
	 * Returns true if the user is not logged in and a login request was written to the response; otherwise returns false.
	 */
	private boolean sendLoginRequestIfNeeded(HttpServletRequest request, HttpServletResponse response, ServletContext context, StringBuilder result)
			throws IOException {
		// Sends a 401 with a Basic authentication challenge and puts the prompt text into the
		// caller's builder for the body.
		if (!isLoggedIn(request, context)) {
			// so send 401 unauthorized and pop up the login dialog
			response.setStatus(401);
			String realm = URLEncoder.encode("MirrorSync", "utf-8");
			response.setHeader("WWW-Authenticate", "basic realm=\"" + realm + "\"");
			response.setContentType("text/plain;charset=UTF-8");
			result.append("Enter MirrorSync admin credentials");
			return true;
		}
		return false;
	}

	private boolean isLoggedIn(HttpServletRequest request, ServletContext context) {
		try {
			// Builds a new login handler for every check. A successful login's returned object is
			// closed at once. LoginFailedException means not logged in, and any other failure is
			// rethrown as RuntimeException.
			Credentials credentials = ServletUtil.credentialsForRequest(request, null, null);

			String contextName = ServletUtil.getContextName(context, "MirrorSync");
			File dataDir = MirrorSyncContextListener.locateDataDir(contextName);
			LoginHandler loginHandler = MirrorSyncContextListener.createLoginHandler(context, contextName, AppSettings.getSharedInstance(), dataDir,
					false);

			loginHandler.login(credentials.username(), credentials.password(), null).close();
			return true;
		}
		catch (LoginFailedException e) {
			return false;
		}
		catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void destroy() {
		log.info("Destroy called on " + Thread.currentThread());
		// Interrupt threads still waiting for responses to clients so they can exit
		for (Thread thread : clientWaitingThreads.keySet()) {
			thread.interrupt();
		}
		// Stops future cleanup runs. The static cache and its models are not cleared here.
		cacheCleanupService.shutdown();
	}
}
