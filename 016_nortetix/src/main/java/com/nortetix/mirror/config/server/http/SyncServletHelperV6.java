/*
 * Serves the HTTP side of a long-polling sync protocol: a client opens a session with a ping GET,
 * sends its initial request and later replies by POST, and each of these requests waits up to ten
 * seconds for the next batch of server messages, which go back as newline-separated text. Live
 * sessions sit in a static Guava cache keyed by the client's sessionId that expires two hours
 * after last access. Every removal copies the model into a second cache kept for thirty seconds,
 * so late requests for a just-finished sync still find it, and any removal other than an explicit
 * invalidate cancels the sync. GET also dispatches four admin actions (conflict form, audit
 * history, batch detail, record detail), three of them gated by a devmode system property. The
 * constructor lifts Tomcat POST size limits and schedules periodic cache cleanup; destroy
 * interrupts waiting request threads and stops that cleanup.
 */
package com.nortetix.mirror.config.server.http;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.RemovalCause;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.google.common.collect.ImmutableMap;
import com.nortetix.core.AppSettings;
import com.nortetix.core.FeedbackException;
import com.nortetix.data.Credentials;
import com.nortetix.fm.ErrorCodes;
import com.nortetix.io.IOUtils;
import com.nortetix.license.client.LicenseExceededException;
import com.nortetix.mirror.MirrorSyncContextListener;
import com.nortetix.mirror.config.server.AuditLog;
import com.nortetix.mirror.config.server.AuditLogService;
import com.nortetix.mirror.config.server.LoginHandler;
import com.nortetix.mirror.config.server.SyncServer;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.security.LoginFailedException;
import com.nortetix.servlet.ServletUtil;
import com.nortetix.shared.Bool;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.HsqlJoinStore;
import com.nortetix.sync.MissingConfigurationException;
import com.nortetix.sync.Node;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.SortedMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.catalina.connector.Connector;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Instances hold the request bookkeeping and cleanup timer, while the session caches and the
 * SyncServer reference are static and shared by every instance.
 */
public class SyncServletHelperV6 {

    private static final Logger log = Logger.getLogger(SyncServletHelperV6.class.getName());

    /**
     * Owned by this instance and stopped in destroy; it only runs the periodic cleanUp task
     * scheduled in the constructor.
     */
    private final ScheduledExecutorService cacheCleanupService = Executors.newSingleThreadScheduledExecutor();

    /**
        Maps incoming servletrequest sessionId to the corresponding SyncServletModelV6
    */
    static Cache<String, SyncServletModelV6> modelsBySessionId;

    /**
     * Receives every model removed from modelsBySessionId, whatever the cause, and keeps it for
     * thirty seconds after its last access, so a final poll or abort arriving just after a sync
     * ends still resolves to its model instead of raising SessionExpiredException.
     */
    private static final Cache<String, SyncServletModelV6> finishedModelsBySessionId;

    static
    {
        // 2 * 60 * 60 * 1000 = 7,200,000 milliseconds; the int does not overflow.
        int TWO_HOURS = 2 * 60 * 60 * 1000;
        modelsBySessionId =
            CacheBuilder.newBuilder()
                .expireAfterAccess(TWO_HOURS, TimeUnit.MILLISECONDS)
                .removalListener(new RemovalListener<String, SyncServletModelV6>() {
                    @Override
                    public void onRemoval(@NotNull RemovalNotification<String, SyncServletModelV6> objectRemovalNotification) {
                        // Guava runs removal listeners synchronously on whichever thread performs
                        // cache maintenance, so this body can run inside a request thread or
                        // inside the scheduled cleanUp task.
                        log.info("Removing sessionId " + objectRemovalNotification.getKey() + " from cache");
                        assert objectRemovalNotification.getKey() != null;
                        assert objectRemovalNotification.getValue() != null;
                        // The copy happens before the cause is checked, so even models cancelled
                        // below stay findable for thirty seconds and an abort or poll can still
                        // reach them.
                        finishedModelsBySessionId.put(objectRemovalNotification.getKey(), objectRemovalNotification.getValue());
                        // EXPLICIT removals are syncs that finished normally; any other removal cancels the sync
                        RemovalCause cause = objectRemovalNotification.getCause();
                        // With no size limit and no weak or soft references, the possible causes
                        // are EXPLICIT from invalidate, EXPIRED after two idle hours, and REPLACED
                        // when putModel overwrites a key; a replaced model therefore falls into
                        // the else branch and is cancelled.
                        if(cause == RemovalCause.EXPLICIT) {
                            log.log(Level.FINEST, "Sync session was removed from cache because the sync finished normally.");
                        } else {
                            if(cause == RemovalCause.EXPIRED) {
                                log.log(Level.CONFIG, "Removing stale entry from nodesBySessionId because session has expired: " + objectRemovalNotification);
                            } else {
                                log.log(Level.WARNING, "Sync session was removed from cache for reason: " + cause + ": " + objectRemovalNotification);
                            }
                            SyncServletModelV6 value = objectRemovalNotification.getValue();
                            if(value != null) {
                                value.cancel(FileMakerDatabaseV6.CancelReason.SessionExpired, new DatabaseException("Client did not reply within the session limit of two hours; sync was aborted (sessionId " + objectRemovalNotification.getKey() + ")"));
                            }
                        }
                    }
                }).build();

        // No removal listener here: entries simply vanish thirty seconds after their last read,
        // after which getModel without creation throws SessionExpiredException for that sessionId.
        finishedModelsBySessionId =
            CacheBuilder.newBuilder()
                .expireAfterAccess(30, TimeUnit.SECONDS)
                .build();
    }
    /**
     * Used as a concurrent set of threads currently blocked inside _getResponseFromNode; the map
     * value is always DUMMY because ConcurrentHashMap rejects null values.
     */
    private final Map<Thread, Object> requestsInProgress = new ConcurrentHashMap<Thread, Object>(16);


    /**
     * Null until the first instance is constructed; getModel passes it to each new
     * SyncServletModelV6, so a helper must exist before any session is created.
     */
    private static SyncServer syncServer;

    /** Constructor */
    public SyncServletHelperV6() {
        log.info("Configuring Tomcat connectors");
        // Run once per construction; dumpConnectorPostSizes repeats it later if a connector is
        // found limited again.
        enableLargePosts();

        // Only the first constructor assigns the shared reference; later instances reuse it.
        if(syncServer == null) {
            syncServer = SyncServer.getInstance();
        }

        /*
        Remove cache entries that expire (2 hours since last access) or that are old finished sync models (30 seconds since last access).

        If nobody accesses the caches again, obsolete entries would otherwise be left in memory.
         */
        long ONE_MINUTE = 60 * 1000;
        // Guava only evicts expired entries during other cache operations, so this explicit
        // cleanUp is what fires the removal listener, and thus cancels abandoned syncs, when no
        // requests arrive. The first run is after one minute, then one minute after each run
        // finishes.
        cacheCleanupService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                modelsBySessionId.cleanUp();
                finishedModelsBySessionId.cleanUp();
            }
        }, ONE_MINUTE, ONE_MINUTE, TimeUnit.MILLISECONDS);
    }

    /**
     Returns true if all Tomcat connectors accept large POST sizes, false if one or more connectors is limited to 2 megabytes or less.
     Side effect: if any connector is limited, the limit is removed again for all connectors.
    */
    private boolean dumpConnectorPostSizes() {
        // A limit of zero or below is treated as unlimited, matching the -1 that enableLargePosts
        // writes.
        boolean result = true; // will set to false if any connector cannot handle the POST size we need
        try {
            // Only the connectors of the first service returned by the server factory are
            // inspected.
            for(Connector connector : ServletUtil.getServerFactory().findServices()[0].findConnectors()) {
                int maxPostSize = connector.getMaxPostSize();
                log.info("MaxPostSize is " + maxPostSize + " for connector: " + connector);
                // The threshold is 2 * 1024 * 1024 = 2,097,152 bytes: a connector at 2,097,152
                // counts as limited, one at 2,097,153 or at -1 does not.
                if(maxPostSize > 0 && maxPostSize <= (2 * 1024 * 1024)) {
                    result = false;
                    log.warning("At least one connector is not adjusted for large POST sizes. MaxPostSize: " + maxPostSize);
                }

            }
        } catch(Throwable e) {
            log.log(Level.SEVERE, "Could not get maxPostSize", e);
        }

        if(!result) {
            // Lifts the limit on every connector, not only the limited ones, before reporting
            // false.
            enableLargePosts();
        }
        return result;
    }

    private void enableLargePosts() {
        try {
            for(Connector connector : ServletUtil.getServerFactory().findServices()[0].findConnectors()) {
                // Tomcat treats a negative maxPostSize as no limit.
                connector.setMaxPostSize(-1);
                log.info("maxPostSize was set to 0, which removes any limit");
            }
        } catch(Throwable e) {
            // Failure is logged and swallowed so construction continues even when the connector
            // lookup fails.
            log.log(Level.SEVERE, "Could not set maxPostSize, clients will be limited to posting 2 megabytes of data unless server.xml file is manually edited", e);

        }
    }

    /**
     * Dispatch order matters: ping is tested first, then the four admin actions, then abort, and
     * only a request matching none of them is treated as a poll for the next server messages.
     */
    public byte[] doGet(HttpServletRequest servletRequest, HttpServletResponse servletResponse, Map<String, String[]> paramMap, ServletContext context, @NotNull Charset responseCharset) throws IOException, ServletException {
        String remoteAddress = ServletUtil.getRequestIpAddress(servletRequest);
        String queryString = servletRequest.getQueryString();
        String adminToken = servletRequest.getParameter("adminToken");
        String databaseId = servletRequest.getParameter("databaseId");
        String sessionId = servletRequest.getParameter("sessionId");
        String sequence = servletRequest.getParameter("sequence");
        String configurationName = servletRequest.getParameter("configurationName");
        String batchId = servletRequest.getParameter("batchId");
        String tableName = servletRequest.getParameter("table");
        String syncId = servletRequest.getParameter("syncId");
        String ping = servletRequest.getParameter("ping");
        String action = servletRequest.getParameter("action");
        String abort = servletRequest.getParameter("abort");
        try {
            log.fine("Received GET request from client at address " + remoteAddress + " with sequence number " + sequence);
            if("1".equals(ping) || "ping".equals(action)) {
                log.info("=== START PING databaseId boundary: " + databaseId + " ===");
                // This is the only GET path that creates a session, so a client must ping before
                // its first POST; a missing sessionId throws MissingSessionException and yields
                // the 410 page below.
                getModel(sessionId, true);
                servletResponse.setContentType("text/html");
                return "PING".getBytes(responseCharset);
            }
            if("resolveConflicts".equals(action)) {
                return doResolveConflictsForm(servletResponse, databaseId, configurationName, adminToken).getBytes(responseCharset);
            }
            if("auditLog".equals(action)) {
                return doAuditLog(databaseId, configurationName, context, servletRequest, servletResponse).getBytes(responseCharset);
            }
            if("batchInfo".equals(action)) {
                return doBatchInfo(batchId, configurationName, servletResponse).getBytes(responseCharset);
            }
            if("auditRecordDetail".equals(action)) {
                return doAuditRecordDetail(tableName, syncId, configurationName, servletResponse).getBytes(responseCharset);
            }
            if("true".equals(abort)) {
                log.warning("Client aborted sync");
                // Both caches are consulted so an abort that arrives just after the sync finished
                // or was evicted can still cancel the model.
                SyncServletModelV6 model = modelsBySessionId.getIfPresent(sessionId);
                if(model == null) {
                    model = finishedModelsBySessionId.getIfPresent(sessionId);
                }
                String errorMessage = null;
                if(paramMap.get("error") != null) {
                    // The first value of the error parameter, already decoded by the container, is
                    // URL-decoded again as UTF-8, which also turns any plus sign into a space.
                    errorMessage = URLDecoder.decode(paramMap.get("error")[0], StandardCharsets.UTF_8);
                    // Append the description of the FileMaker error code, if the message contains one
                    errorMessage = errorMessage + parseErrorCode(errorMessage).map(code -> " (" + ErrorCodes.getMessage(code) + ")").orElse("");
                }
                if(errorMessage == null) {
                    log.warning("Received an abort request, but there was no error message specified.");
                } else {
                    log.warning("Error message from client: " + errorMessage);
                }
                if(model == null) {
                    log.warning("No SyncServletModelV6 could be found for sessionId " + sessionId + "; cannot cancel it. It's possible that it was started so long ago that it's already been evicted from the cache (2 hour eviction period)");
                } else {
                    model.cancel(FileMakerDatabaseV6.CancelReason.UserAborted, new DatabaseException(errorMessage));
                }
                // The empty body is returned whether or not a model was found to cancel.
                return new byte[0];
            }
            // Polls never create a session; if neither cache holds the sessionId this throws
            // SessionExpiredException, handled below.
            SyncServletModelV6 model = getModel(sessionId, false);
            // A GET has no body, so the counted length starts at zero and only the query string is
            // added; sequence validation is enabled for GETs but disabled for POSTs.
            return _getResponseFromNode(model, servletRequest, queryString, responseCharset, sequence, 0, true, null);
        } catch(MissingSessionException e) {
            // MissingSessionException here only means the sessionId parameter was absent.
            return showMissingSessionMessage(servletResponse).getBytes(responseCharset);
        } catch(SessionExpiredException e) {
            // The $$noBugReport flag tells the client not to offer a bug report for this expected
            // condition; the message is formatted with a null model so no request is counted, and
            // it is encoded as UTF-8 whatever responseCharset is.
            MessageToClient messageToClient = new MessageToClient("error", sessionId, null, null, 0.0f)
                    .set("$serverError", e.getLocalizedMessage(), false, false)
                    .set("$authenticationFailed", false, false, false)
                    .set("$$noBugReport", true, false, false);
            return formatMessagesToClient(null, 0, Collections.singletonList(messageToClient), StandardCharsets.UTF_8);
        }
    }


    private Optional<Integer> parseErrorCode(@Nullable String errorMessage) {
        if(errorMessage != null) {
            // Lowercasing makes the marker match regardless of case, as in "Error Code: 8" or
            // "ERROR CODE 8".
            String source = errorMessage.toLowerCase();
            // The colon form is tried first, then the form with a space.
            Optional<String> errorCode = StringUtils.textAfter(source, "error code:");
            if(errorCode.isEmpty()) {
                errorCode = StringUtils.textAfter(source, "error code ");
            }
            try {
                // Optional.map runs eagerly, so a parse failure throws inside this try; the text
                // found after the marker is trimmed, so " 401" yields 401, while anything
                // non-numeric logs a warning and falls through to an empty result.
                return errorCode.map(String::trim).map(Integer::parseInt);
            } catch(NumberFormatException e) {
                log.log(Level.WARNING, "Couldn't parse error code from message: " + errorMessage);
            }
        }
        return Optional.empty();
    }

    /**
     Renders conflict resolution form user interface
     */
    private String doResolveConflictsForm(HttpServletResponse servletResponse, String databaseId, String configurationName, String adminToken) {
        String responseString;

        MirrorConfig config;
        try {
            // An unknown configuration name surfaces as an unchecked exception that doGet does not
            // catch, so it propagates out of the request.
            config = syncServer.getConfigNamed(configurationName, true);
        } catch(MissingConfigurationException e) {
            throw new RuntimeException(e);
        }

        if (databaseId == null || databaseId.isEmpty()) {
            throw new IllegalStateException("Missing databaseId in request");
        }
        // The conflicts live on in-memory client data looked up by databaseId; a client that is
        // absent or has no conflicts gets a plain message instead of an exception.
        TransientClientData client = TransientClientData.clientWithId(databaseId);

        if(client == null || client.getConflicts().isEmpty()) {
            return "There are no conflicts to resolve. Try syncing again.";
        }

        // If an adminToken is given, it must match the client's current token
        boolean adminTokenMatches = false;
        // A null adminToken skips the check and renders the form with adminTokenMatches false; a
        // non-null token that differs from the client's current one gets a refusal message.
        if (adminToken != null) {
            adminTokenMatches = adminToken.equals(client.getAdminToken());
            if (!adminTokenMatches) {
                return "Your adminToken is no longer valid. Check for a newer conflict email from the user.";
            }
        }

        // The join store is reopened for the duration of rendering and, in the finally block,
        // saved and closed even if rendering fails.
        HsqlJoinStore newSyncJoinStore = client.getNodeConfiguration().reopenSyncJoinStore();
        try {
            AuditLogService auditLogService = syncServer.getAuditLogServiceFor(config, true);

            // Copied into an effectively final local because the lambda below cannot capture the
            // reassigned adminTokenMatches.
            boolean finalAdminTokenMatches = adminTokenMatches;
            // Without an audit log service the form is rendered with a null audit log; otherwise
            // rendering is queued on the service and get() blocks this request thread until it
            // finishes.
            responseString = (auditLogService == null) ?
                    new ResolveConflictForm().generateResolveConflictsHtml(config, databaseId, client, null, finalAdminTokenMatches) :
                    auditLogService.queue((auditLog) -> new ResolveConflictForm().generateResolveConflictsHtml(config, databaseId, client, auditLog, finalAdminTokenMatches)).get();

            servletResponse.setContentType("text/html");
            servletResponse.setCharacterEncoding("UTF-8");
        } catch(Exception e) {
            throw new RuntimeException(e);
        } finally {
            newSyncJoinStore.save(true);
            newSyncJoinStore.close();
        }
        return responseString;
    }

    /**
     Applies a submitted conflict resolution form to the client's conflicts
     */
    private void doResolveConflicts(String clientId, String adminToken, String data) {
        log.log(Level.INFO, "Saving conflicts");
        // Thrown unchecked here and in the conflict check below, so doPost's RuntimeException
        // handler returns the exception message as the response body.
        if (clientId == null) {
            throw new IllegalStateException("Missing clientId in request");
        }

        TransientClientData client = TransientClientData.clientWithId(clientId);
        if(client == null || client.getConflicts().isEmpty()) {
            log.warning("Unable to locate conflicts for clientId " + clientId);
            throw new IllegalArgumentException("There are no conflicts to resolve. Try syncing again.");
        }

        // The raw form data and the admin token are handed on unvalidated; any checking happens in
        // processFormSubmission.
        new ResolveConflictAction().processFormSubmission(client, data, adminToken);
    }

    private String doAuditLog(String databaseId, String configurationName, ServletContext context, HttpServletRequest servletRequest, HttpServletResponse servletResponse) throws IOException {
        StringBuilder responseString = new StringBuilder();
        // The admin login check comes before the devmode check, so an unauthenticated caller
        // receives the 401 challenge even when devmode is off.
        if(sendLoginRequestIfNeeded(servletRequest, servletResponse, context, responseString)) {
            return responseString.toString();
        }
        // Boolean.getBoolean reads a JVM system property and is true only when it equals "true",
        // ignoring case.
        if(!Boolean.getBoolean("com.nortetix.devmode")) {
            throw new IllegalStateException("Only available in devmode");
        }

        if(configurationName == null) {
            throw new IllegalArgumentException("configurationName must not be null.");
        }

        MirrorConfig config;
        try {
            config = syncServer.getConfigNamed(configurationName, true);

            if(databaseId == null) {
                throw new IllegalStateException("Missing databaseId in request");
            }

            AuditLogService auditLogService = syncServer.getAuditLogServiceFor(config, true);
            if(auditLogService == null) {
                throw new IllegalStateException("There is no auditLogService for config " + config.getName() + " / " + config.getId());
            }
            // The page is generated on the audit log service's queue and get() blocks until it is
            // done; any failure, including the IllegalStateExceptions above, is rethrown wrapped
            // in RuntimeException.
            responseString.append(auditLogService.queue((auditLog) -> new AuditHistoryPage().generateHtml(auditLog, config, databaseId)).get());

            servletResponse.setContentType("text/html");
            servletResponse.setCharacterEncoding("UTF-8");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
        return responseString.toString();
    }

    private String doBatchInfo(String batchId, String configurationName, HttpServletResponse servletResponse) {
        if(!Boolean.getBoolean("com.nortetix.devmode")) {
            throw new IllegalStateException("Only available in devmode");
        }

        try {
            MirrorConfig config = syncServer.getConfigNamed(configurationName, true);
            AuditLogService auditLogService = syncServer.getAuditLogServiceFor(config, true);
            if(auditLogService == null) {
                throw new IllegalStateException("There is no auditLogService for config " + configurationName);
            }
            // batchId must parse as a long; a null or non-numeric value throws
            // NumberFormatException, which is wrapped in RuntimeException like every other failure
            // in this method.
            String json = auditLogService.invokeNow((auditLog) -> MirrorConfig.jsonConfigMapper.writeValueAsString(auditLog.fetchBatchDetails(Long.parseLong(batchId))));
            servletResponse.setContentType("application/json;charset=utf-8");
            return json;
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    private String doAuditRecordDetail(String tableName, String syncId, String configurationName, HttpServletResponse servletResponse) {
        if(!Boolean.getBoolean("com.nortetix.devmode")) {
            throw new IllegalStateException("Only available in devmode");
        }

        try {
            MirrorConfig config = syncServer.getConfigNamed(configurationName, true);
            AuditLogService auditLog = syncServer.getAuditLogServiceFor(config, true);
            if(auditLog == null) {
                throw new IllegalStateException("There is no auditLogService for config " + configurationName);
            }
            // The history maps each batch to the record's field values in that batch, ordered by
            // the SortedMap's ordering of AuditLog.Batch; a null value marks a batch in which the
            // record was deleted.
            SortedMap<AuditLog.Batch, Map<String, String>> history = auditLog.queue((__auditLog) -> __auditLog.auditLog(tableName, Long.parseLong(syncId))).get();

            // Each entry becomes a map with batch, record and deleted keys, serialised as a JSON
            // array in the history's order.
            List<Map<String, Object>> payload = new ArrayList<Map<String, Object>>(history.size());
            for(Map.Entry<AuditLog.Batch, Map<String, String>> eachEntry : history.entrySet()) {
                // note if this is null, Jackson won't serialize it :(
                payload.add(ImmutableMap.of("batch", eachEntry.getKey(), "record", eachEntry.getValue() == null ? new Object() : eachEntry.getValue(), "deleted", eachEntry.getValue() == null));
            }

            servletResponse.setContentType("application/json;charset=utf-8");
            return MirrorConfig.jsonConfigMapper.writeValueAsString(payload);
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the next messages for the client and returns them formatted as the response body */
    private byte[] _getResponseFromNode(SyncServletModelV6 model, HttpServletRequest request, String queryString, @NotNull Charset charset, String sequence, int requestLength, boolean validateSequence, Object overrideValue) throws ServletException {
        // The counted request size is the body length passed in plus the query string length; for
        // example a 500-character body with a 40-character query counts as 540.
        requestLength += queryString == null ? 0 : queryString.length();

        // Threads waiting for messages for the client; these are interrupted on destroy()
        requestsInProgress.put(Thread.currentThread(), DUMMY);

        try {
            List<MessageToClient> messagesToClient = null;
            try {
                // Wait for the messages to send to the connected client
                messagesToClient = model.getMessageForClient(10, TimeUnit.SECONDS, queryString, sequence, validateSequence, overrideValue);
                byte[] result = formatMessagesToClient(model, requestLength, messagesToClient, charset);

                // Bytes are counted on the database before any per-node counting, so the database
                // total always includes this response.
                model.getDatabase().incrementTotalBytesToDevice(result.length);

                if (messagesToClient != null && !messagesToClient.isEmpty()) {
                    MessageToClient firstMessage = messagesToClient.get(0);
                    // Only the first message's input log size is stored, in the HTTP session,
                    // which is created if needed.
                    if (firstMessage.getMaxInputLogSize() != null) {
                        HttpSession session = ServletUtil.getOrCreateSession(request, "SyncServletHelperV6 setting inputLogMaxSize");
                        session.setAttribute("inputLogMaxSize", firstMessage.getMaxInputLogSize());
                    }

                    // Count the sent bytes for the node of the second message, or of the only one
                    Node targetNode;
                    // With several messages the bytes are credited to the second message's node,
                    // otherwise to the only message's node, and only when that node is a
                    // FileMakerNodeV6.
                    if (messagesToClient.size() > 1) {
                        targetNode = messagesToClient.get(1).getNode();
                    } else {
                        targetNode = messagesToClient.get(0).getNode();
                    }
                    if (targetNode instanceof FileMakerNodeV6) {
                        ((FileMakerNodeV6) targetNode).incrementTotalBytesToDevice(result.length);
                    }

                    // A final message ends the HTTP session tied to this sync; getSession(false)
                    // avoids creating one just to invalidate it.
                    if (firstMessage.isFinalMessage()) {
                        HttpSession session = request.getSession(false);
                        if (session != null) {
                            try {
                                try {
                                    log.info("Invalidating HTTP session " + session.getId());
                                    session.invalidate();
                                } catch (IllegalStateException e) {
                                    // ignore "Session already invalidated"
                                    if (!e.getMessage().contains("Session already invalidated")) {
                                        log.log(Level.WARNING, "Exception when invalidating session: " + e, e);
                                    }
                                }
                            } catch (Exception e) {
                                log.log(Level.WARNING, "Error when invalidating HTTP session for " + this, e);
                            }
                        }
                    }
                }
                return result;
            } catch (Throwable e) {
                // Any failure while waiting or formatting cancels the whole sync, counts the
                // request with zero response bytes, and reaches the servlet as a ServletException.
                model.cancel(FileMakerDatabaseV6.CancelReason.UnexpectedError, e);
                String msg = "Failed getting message for " + queryString + ": " + e;
                log.log(Level.WARNING, msg, e);
                model.incrementRequests(requestLength, 0, false);
                throw new ServletException(msg, e);
            }
        } finally {
            // Deregistration runs on every exit path so destroy never interrupts a thread that has
            // moved on to an unrelated request.
            requestsInProgress.remove(Thread.currentThread());
        }
    }

    private byte[] formatMessagesToClient(@Nullable SyncServletModelV6 model, int requestLength, List<MessageToClient> messagesToClient, @NotNull Charset charset) throws IOException {
        boolean retry = false;
        byte[] result;
        if(messagesToClient == null) {
            // Ask the client to wait longer before sending again
            result = "RETRY".getBytes(charset);
            // The retry flag lets incrementRequests tell timed-out polls from real replies.
            retry = true;
        } else {
            // Only an initial buffer capacity: three messages start at 12,288 bytes and the buffer
            // grows as needed.
            int lengthEstimate = messagesToClient.size() * 4096;

            try (
                ByteArrayOutputStream baos = new ByteArrayOutputStream(lengthEstimate);
                OutputStreamWriter writer = new OutputStreamWriter(baos, charset);
            ) {
                String delim = "";
                for (MessageToClient eachMessage : messagesToClient) {
                    writer.write(delim);
                    // Messages are separated by single newlines with none after the last, so one
                    // message produces no newline at all.
                    delim = "\n";
                    eachMessage.appendTo(writer);
                }

                // OutputStreamWriter buffers encoded characters, so without this flush toByteArray
                // could miss the tail of the output.
                writer.flush();

                result = baos.toByteArray();
            }
        }

        // Error replies pass a null model so they are not counted as sync requests.
        if(model != null) {
            model.incrementRequests(requestLength, result.length, retry);
        }
        return result;
    }

    /**
     * Counts consecutive POSTs whose sessionId was missing; it is shared by all clients of this
     * instance and reset to zero by any successful POST.
     */
    private volatile int missingSessionCount = 0;

    private String showMissingSessionMessage(HttpServletResponse response) {
        String message = "MirrorSync is up and running. However, only the MirrorSync script should call this URL.";
        log.fine(message);
        // 410 Gone tells the caller the URL is not meant for direct use.
        response.setStatus(HttpServletResponse.SC_GONE); // 410: permanent failure
        response.setContentType("text/html");
        return "<html><title>Missing session ID</title><body><p>MirrorSync is up and running. However, only the MirrorSync script should call this URL.</p></body></html>";
    }

    /**
     Fetches a cached sync session that was previously initiated from a client device, also looking among recently finished ones. If none is found, creates a new sync session when createIfNecessary is true, otherwise throws SessionExpiredException.
     */
    public static @NotNull SyncServletModelV6 getModel(String sessionId, boolean createIfNecessary) throws ServletException, MissingSessionException, SessionExpiredException {
        // Captured before the cache lookup so a newly created model records when this request
        // arrived, not when loading finished.
        long requestTimestamp = System.currentTimeMillis();
        // A null sessionId is reported as MissingSessionException rather than
        // SessionExpiredException, which lets doPost tell a dropped POST body from an expired
        // sync.
        if(sessionId == null) {
            throw new MissingSessionException("Missing sessionId");
        }

        SyncServletModelV6 model;
        try {
            if (createIfNecessary) {
                // Cache.get runs the loader at most once per key while concurrent callers wait, so
                // simultaneous pings with one sessionId share a single model; a loader failure
                // arrives as ExecutionException and is rethrown as ServletException.
                model = modelsBySessionId.get(sessionId, () -> {
                    // A sync finished within the last thirty seconds is moved back into the live
                    // cache instead of starting a new one, so a ping right after completion
                    // resumes that model.
                    SyncServletModelV6 result = finishedModelsBySessionId.getIfPresent(sessionId);
                    if (result == null) {
                        // Read inside the loader, so the count excludes the session being created.
                        long otherSyncCount = modelsBySessionId.size();
                        log.info("No session exists for sessionId " + sessionId + "; creating a new one. At this time there are " + otherSyncCount + " other active sync models.");
                        result = new SyncServletModelV6(syncServer, sessionId, requestTimestamp);
                    } else {
                        log.finer("Found a finished sync for this sessionId");
                    }
                    return result;
                });
            } else {
                // The live cache is checked first, then recently finished syncs; neither lookup
                // creates anything.
                model = modelsBySessionId.getIfPresent(sessionId);
                if (model == null) {
                    model = finishedModelsBySessionId.getIfPresent(sessionId);
                }
                if (model == null) {
                    throw new SessionExpiredException("The session for this sync no longer exists; that usually indicates that the device took too long to respond to a command. Please try the sync again. Moving to a faster network may help.");
                }
            }
        } catch(ExecutionException e) {
            throw new ServletException(e);
        }

        return model;
    }

    public static void putModel(String sessionId, SyncServletModelV6 model) {
        // Overwriting an existing sessionId fires the removal listener with cause REPLACED, which
        // moves the old model to the finished cache and cancels it.
        modelsBySessionId.put(sessionId, model);
    }

    /**
     If the request is not logged in as a MirrorSync admin, sets up a basic authentication challenge, appends its body to responseString and returns true.
     */
    private boolean sendLoginRequestIfNeeded(HttpServletRequest servletRequest, HttpServletResponse servletResponse, ServletContext servletContext, StringBuilder responseString) throws IOException {
        boolean loggedIn = isLoggedIn(servletRequest, servletContext);
        if (!loggedIn) {
            // The 401 status with a WWW-Authenticate header makes browsers prompt for basic
            // credentials; the caller returns the appended text as the body.
            servletResponse.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
            String realm = URLEncoder.encode("MirrorSync", StandardCharsets.UTF_8);
            servletResponse.setHeader("WWW-Authenticate", "basic realm=\"" + realm + "\"");
            servletResponse.setContentType("text/plain;charset=UTF-8");
            responseString.append("Enter MirrorSync admin credentials");
            return true;
        }
        return false;
    }

    private boolean isLoggedIn(HttpServletRequest servletRequest, ServletContext servletContext) {
        try {
            Credentials credentials = ServletUtil.credentialsForRequest(servletRequest, null, null);
            String contextName = ServletUtil.getContextName(servletContext, "MirrorSync");
            File dataDir = MirrorSyncContextListener.locateDataDir(contextName);
            LoginHandler loginHandler = MirrorSyncContextListener.createLoginHandler(servletContext, contextName, AppSettings.getSharedInstance(), dataDir, false);
            // A successful login is closed immediately, since the login is only needed to validate
            // the credentials; only LoginFailedException means not logged in, and any other
            // failure is rethrown unchecked.
            loginHandler.login(credentials.username(), credentials.password(), null).close();
            return true;
        } catch(LoginFailedException e) {
            return false;
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void destroy() {
        log.info("Destroy called on " + Thread.currentThread());
        // wake the threads that are waiting for messages for clients
        for(Thread thread : requestsInProgress.keySet()) {
            thread.interrupt();
        }

        // Stops future cleanup runs; the removal listener will no longer fire without cache
        // traffic.
        cacheCleanupService.shutdown();
    }

    /**
     * Shared placeholder value for requestsInProgress, whose keys alone carry the meaning.
     */
    private static final Object DUMMY = new Object();

    /** Handles POST requests from sync clients, and submissions of the conflict resolution form */
    public byte[] doPost(HttpServletRequest servletRequest, HttpServletResponse servletResponse, @NotNull Charset responseCharset) throws ServletException {
        // Taken before any parsing so the model's timing includes body reading and JSON decoding.
        long requestReceivedTime = System.currentTimeMillis();
        try (DebugTimer dt = new DebugTimer("Started doPostV6", false)) {
            String databaseId = servletRequest.getParameter("databaseId");
            String sessionId = servletRequest.getParameter("sessionId");
            String syncStartId = servletRequest.getParameter("syncStartId");

            String action = servletRequest.getParameter("action");
            // Conflict form submissions bypass the session machinery entirely; a
            // RuntimeException's message, or its toString when the message is null, becomes the
            // body of a normal response.
            if ("resolveConflicts".equals(action)) {
                try {
                    String data = servletRequest.getParameter("data");
                    if (data == null) {
                        throw new FeedbackException("Did not receive any data in the POST section of the initial request. This can be caused if the client sends data exceeding the maxPostSize, or by running a version of FileMaker Pro less than 11.");
                    }
                    doResolveConflicts(servletRequest.getParameter("clientId"), servletRequest.getParameter("adminToken"), data);
                    return "OK".getBytes(responseCharset);
                } catch(RuntimeException e) {
                    log.log(Level.WARNING, "Runtime error during conflict resolve save", e);
                    String responseString = e.getMessage() == null ? e.toString() : e.getMessage();
                    return responseString.getBytes(responseCharset);
                } catch(Exception e) {
                    throw new ServletException("param map was unavailable for conflict resolution, aborting", e);
                }
            }

            // Declared outside the try so the finally block can cancel the model once one was
            // found; it stays null when getModel itself throws.
            SyncServletModelV6 model = null;

            // Set by every error handler below; the finally block cancels the model only when both
            // this and the model are non-null.
            Throwable fatalException = null;
            try {
                try {
                    dt.markTime("Getting node for request");
                    model = getModel(sessionId, false);

                    Object overrideValue = null;
                    // A model without a database has not yet read its initial request, so this
                    // POST carries the client's initial request in its body and starts the sync.
                    if (model.getDatabase() == null) {
                        // This is the first POST for this new sync process
                        log.info("\n\n\n=== START CLIENT SYNC databaseId boundary: " + databaseId + " ===");

                        dt.markTime("Starting sync thread");
                        String clientIpAddress = ServletUtil.getRequestIpAddress(servletRequest);

                        InitialRequest initialRequest;
                        try {
                            String initialRequestString = IOUtils.readerAsString(servletRequest.getReader(), null);
                            try {
                                initialRequest = MirrorConfig.jsonConfigMapper.readValue(initialRequestString, InitialRequest.class);
                            } catch(JsonProcessingException e) {
                                // Retry without the trailing lastInsertTable data
                                int mark1 = initialRequestString.indexOf(",\"lastInsertTable\"");
                                if (mark1 != -1) {
                                    initialRequestString = initialRequestString.substring(0, mark1) + "}";
                                }
                                initialRequest = MirrorConfig.jsonConfigMapper.readValue(initialRequestString, InitialRequest.class);
                                log.log(Level.WARNING, "Encountered error parsing JSON containing a lastInsertResult; stripped that off", e);
                            }
                        } catch(JsonProcessingException e) {
                            log.severe("Could not parse InitialRequest JSON data");
                            // Rethrown checked, so the outer Throwable handler turns it into a
                            // ServletException and the sync is cancelled.
                            throw e; // which will result in code 500 being returned to client
                        }

                        // Jackson returns null when the body is the JSON literal null, so this is
                        // distinct from malformed input.
                        if (initialRequest == null) {
                            throw new FeedbackException("The connection to the server was lost. This could have happened if the laptop / iPad / iPhone went to sleep during the sync, or lost the network connection for more than two hours.");
                        }
                        // Assigned after parsing, so these server-side values always overwrite
                        // anything the client sent under the same names.
                        initialRequest.clientIpAddress = clientIpAddress;
                        initialRequest.syncStartId = syncStartId;

                        HttpSession httpSession = ServletUtil.getOrCreateSession(servletRequest, "DeviceSessionId " + sessionId);
                        model.readInitialRequest(initialRequest, requestReceivedTime, httpSession);
                        // The initial POST's content length is counted as bytes from the device
                        // once the database exists.
                        model.getDatabase().incrementTotalBytesFromDevice(ServletUtil.getContentLength(servletRequest));

                        boolean didInitiateSync;
                        // syncStartIdToTask is guarded by its own monitor; an absent syncStartId
                        // means this request initiated the sync rather than joining one already
                        // registered.
                        synchronized(SyncServer.syncStartIdToTask) {
                            didInitiateSync = !SyncServer.syncStartIdToTask.containsKey(syncStartId);
                        }

                        // Only non-server clients that initiated a new sync replace earlier ones
                        // from the same device, device name and application version.
                        if ((model.getInitialRequest().getFileMakerType() != InitialRequest.FileMakerType.server) && didInitiateSync) {
                            // Close earlier syncs from the same device, name and application version
                            for (SyncServletModelV6 previousModel: modelsBySessionId.asMap().values()) {
                                if (previousModel != model) {
                                    if (Bool.equals(previousModel.getDeviceId(), model.getDeviceId()) &&
                                        Bool.equals(model.getDeviceName(), previousModel.getDeviceName()) &&
                                        Bool.equals(model.getInitialRequest().applicationVersion, previousModel.getInitialRequest().applicationVersion)) {

                                        // Only unfinished syncs are cancelled; finished ones are
                                        // just removed below.
                                        if (previousModel.getCurrentMode() != FileMakerDatabaseV6.ClientMode.finishedSync) {
                                            try {
                                                String msg = "Closing unfinished sync because a new sync started from the same device (" +
                                                        " deviceId : " + model.getDeviceId() +
                                                        " / deviceName: '" + model.getDeviceName() +
                                                        " / applicationVersion: " + model.getInitialRequest().applicationVersion + " )." +
                                                        " Previous sync model: " + previousModel +
                                                        " from databaseId " + databaseId +
                                                        " with deviceId " + previousModel.getDeviceId();
                                                log.log(Level.WARNING, msg);

                                                previousModel.cancel(20000, FileMakerDatabaseV6.CancelReason.SyncRestarted, new DatabaseException(msg));
                                            } catch(Exception e) {
                                                log.log(Level.SEVERE, "Could not close previous sync", e);
                                            }
                                        }
                                        // Every match is invalidated, finished or not, which is an
                                        // EXPLICIT removal, so the listener moves it to the
                                        // finished cache without cancelling it a second time.
                                        modelsBySessionId.invalidate(previousModel.getInitialRequest().sessionId);
                                    }
                                }
                            }
                        }
                        // Started only after earlier syncs from the device are closed, so the old
                        // and new syncs do not run side by side.
                        model.startSync();

                    } else {
                        dt.markTime("Notifying of message from client");
                        ClientRequestPayload clientRequestPayload = new ClientRequestPayload(servletRequest, requestReceivedTime,model.getDeviceName());
                        try {
                            // Hands the client's reply to the node waiting for it; an unexpected
                            // POST is answered with the node's pending reply instead of failing
                            // the sync.
                            model.notifyWaitingNode(clientRequestPayload);
                        } catch(UnexpectedPOSTException e) {
                            // The node was not expecting this POST; reply with the pending reply instead
                            overrideValue = e.getPendingReply();
                            log.log(Level.WARNING, e.getMessage(), e);
                        }
                    }

                    dt.markTime("Waiting for response to client");

                    // Marks the response for compression; the flag is a request attribute, not a
                    // header.
                    servletRequest.setAttribute("compression-eligible", Boolean.TRUE);

                    servletResponse.setContentType("text/html");
                    servletResponse.setCharacterEncoding("UTF-8");
                    // Any successfully handled POST ends a streak of missing-session requests.
                    missingSessionCount = 0; // reset to a good state now that we've successfully processed a request

                    // Unlike GET, sequence validation is off and the counted length starts from
                    // the request's content length.
                    return _getResponseFromNode(model, servletRequest, servletRequest.getQueryString(), responseCharset, servletRequest.getParameter("sequence"), servletRequest.getContentLength(), false, overrideValue);
                } catch (FeedbackException | MissingConfigurationException | AbortException e) {
                    // Send the error to the client so it can show it to the user
                    fatalException = e;
                    log.log(Level.SEVERE, "Error occurred handling POST operation for sessionId " + servletRequest.getParameter("sessionId"), e);
                    MessageToClient messageToClient = new MessageToClient("error", sessionId, null, null, 0.0f)
                            .set("$serverError", e.getLocalizedMessage(), false, false)
                            .set("$authenticationFailed", false,false, false);
                    // Bug reports are suppressed only when the AbortException asks for it;
                    // FeedbackException and MissingConfigurationException still allow one.
                    if (e instanceof AbortException && ((AbortException)e).isSuppressBugReport()) {
                        messageToClient.set("$$noBugReport", true, false, false);
                    }

                    // Note we don't increment the requests on the model for this message
                    return formatMessagesToClient(null, 0, Collections.singletonList(messageToClient), responseCharset);
                } catch(MissingSessionException e) {
                    // Only reached when the sessionId parameter is missing, which happens when the
                    // POST body and its parameters were lost; the model is still null, so nothing
                    // is cancelled.
                    fatalException = e;
                    log.warning("Did not receive any data in the POST request. This is because the client sent data exceeding the maxPostSize, or because the network dropped. Request a re-send");
                    // Also lifts connector limits when any was found, so the next attempt can
                    // succeed even though this one reports a configuration error.
                    boolean isPostSizeAdjusted = dumpConnectorPostSizes();
                    if (!isPostSizeAdjusted) {
                        List<MessageToClient> error = Collections.singletonList(new MessageToClient("error", sessionId, null, null, 0.0f)
                                .set("$serverError", "MirrorSync is incorrectly configured and cannot accept POST sizes larger than 2 gigabytes. Try restarting Tomcat using the 360Works Admin utility. If this does not work, then make sure you are using the 360Works installer instead of running your own instance of Tomcat. If that still doesn't help, then please file a problem report with 360Works.", false, false)
                                .set("$authenticationFailed", false,false, false)
                        );
                        return formatMessagesToClient(null, 0, error, responseCharset);
                    }
                    missingSessionCount++;
                    // The fourth and later consecutive occurrences get the 410 page; the first
                    // three ask the client to repeat the request, as does every one after a
                    // successful POST resets the count.
                    if (missingSessionCount > 3) {
                        return showMissingSessionMessage(servletResponse).getBytes(responseCharset);
                    }

                    List<MessageToClient> repeat = Collections.singletonList(new MessageToClient("repeat", sessionId, null, null, 0.0f));
                    return formatMessagesToClient(null, 0, repeat, responseCharset);

                } catch(SessionExpiredException | LicenseExceededException e) {
                    // The model is null when SessionExpiredException is thrown, so only a license
                    // failure after the model was found leads to a cancel in the finally block.
                    if(e instanceof SessionExpiredException) {
                        log.severe("Received a message for session " + sessionId + " after it expired; this is often a sign that the client was very slow but not hung");
                    }

                    fatalException = e;
                    MessageToClient messageToClient = new MessageToClient("error", sessionId, null, null, 0.0f)
                            .set("$serverError", e.getLocalizedMessage(), false, false)
                            .set("$authenticationFailed", false,false, false)
                            .set("$$noBugReport", true, false, false); // don't show a Bug Reported dialog
                    // Note we don't increment the requests on the model for this message
                    return formatMessagesToClient(null, 0, Collections.singletonList(messageToClient), StandardCharsets.UTF_8);
                }
            } catch (Throwable e) { // also catches Errors such as OutOfMemoryError
                // Also catches exceptions thrown inside the inner handlers, such as an IOException
                // while formatting an error reply.
                log.log(Level.SEVERE, "Error: " + e, e);
                fatalException = e;
                String message;
                // Checked exceptions with a message contribute just that text, while runtime
                // exceptions and Errors use toString, which includes the class name: an
                // IOException("disk full") gives "disk full", a bare NullPointerException gives
                // "java.lang.NullPointerException".
                if(!(e instanceof RuntimeException) && !(e instanceof Error) && e.getMessage() != null) {
                    message = e.getLocalizedMessage();
                } else {
                    message = e.toString();
                }
                throw new ServletException("Error while processing request: " + message, e);
            } finally {
                if(fatalException != null && model != null) {
                    // Runs after whichever handler set fatalException, so every handled failure
                    // after the model was found cancels the sync with UnexpectedError.
                    model.cancel(FileMakerDatabaseV6.CancelReason.UnexpectedError, fatalException);
                }
            }
        }
    }
}
