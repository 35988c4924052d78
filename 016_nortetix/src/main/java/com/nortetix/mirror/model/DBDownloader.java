/*
 * Serves database downloads addressed by a token in the request path, with doGet choosing a branch
 * by path prefix. The /server-side/ and /client-side/ forms prompt for credentials or redirect to
 * the bare token URL. There, a listFiles request returns JSON, and a later request in the same
 * session starts the download on downloadWorker, limited by a five-permit semaphore, and stores
 * the CompletableFuture in the session attribute "downloadTicket"; each following poll streams the
 * result through sendStreamToClient once it is done. With an email parameter, the result is
 * registered under a random UUID for /finishedCopy/, mailed as a link, and deleted by the
 * scheduler after the retention hours. With retainForRetry=1, the finished file is hard-linked
 * into retainDir and served from /retryCopy/; retainLock keeps these copies within count and byte
 * caps, and scheduled checks reap them, while SessionListener cancels and closes the ticket of a
 * session that ends without an email attribute.
 */
package com.nortetix.mirror.model;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortetix.aws.exception.SESException;
import com.nortetix.aws.ses.SimpleEmailProxySender;
import com.nortetix.aws.ses.SimpleEmailSender;
import com.nortetix.core.AppSettings;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.data.Credentials;
import com.nortetix.exception.CanceledException;
import com.nortetix.exception.NestedException;
import com.nortetix.format.ByteLengthFormat;
import com.nortetix.format.SecondsDurationFormatter;
import com.nortetix.io.FileType;
import com.nortetix.io.IOUtils;
import com.nortetix.io.InputStreamInfo;
import com.nortetix.io.ProgressLogInputStream;
import com.nortetix.mirror.config.server.SyncServer;
import com.nortetix.misc.security.SecurityUtils;
import com.nortetix.security.LoginFailedException;
import com.nortetix.servlet.ServletUtil;
import com.nortetix.servlet.UnsupportedAuthenticationException;
import com.nortetix.servlet.UserAgent;
import com.nortetix.shared.StringUtils;
import com.nortetix.swing.verifiers.EmailInputVerifier;
import com.nortetix.sync.DatabaseException;
import com.nortetix.thread.MyThreadFactory;
import com.nortetix.thread.ThreadUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Stream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.annotation.WebListener;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.jetbrains.annotations.NotNull;

/**
 * A single servlet instance normally serves all concurrent requests, so its instance maps are
 * concurrent maps, admission to the retry-copy map is serialized on retainLock, and per-download
 * state lives in the HTTP session rather than in fields.
 */
@WebListener
public class DBDownloader extends HttpServlet {

    private static final Logger log = Logger.getLogger(DBDownloader.class.getName());

    /**
     * Limits how many downloads can be generated at the same time, as a safety mechanism
     * against too many requests.
     */
    private static final Semaphore semaphore = new Semaphore(5);
    /**
     * Shared by all requests to write the listFiles JSON result straight to the response writer;
     * an ObjectMapper can be used from several threads once configured.
     */
    static final ObjectMapper objectMapper = new ObjectMapper();
    /**
     * Cached thread pool created in init and shut down with interrupts in destroy; download tasks
     * run here rather than on the request thread, so an emailed download keeps running after its
     * request and session end.
     */
    private ExecutorService downloadWorker;
    /**
     * Single thread that runs the delayed deletions of finished copies and the retry-copy reaper
     * checks; destroy drains its queue and runs the pending tasks inline so their files are still
     * removed.
     */
    private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1,
            new MyThreadFactory("DbDownloaderScheduler"));

    /**
     * Finished spoke copies, keyed by the UUID in the download link that was emailed to the user.
     */
    private final ConcurrentMap<String, InputStreamInfo> uuidToRetainedSpokeCopy = new ConcurrentHashMap<>();

    // --------------------------------------------------------------
    // Retained spoke copies for a client-triggered retry download
    // --------------------------------------------------------------

    /**
     * Retry-copy retention limits.
     */
    private static final long RETRY_COPY_IDLE_TTL_MS = 15L * 60L * 1000L;   // deleted once unused for 15 minutes
    /**
     * Measured from creation: 2 × 3,600,000 = 7,200,000 ms; the reaper deletes a copy past this
     * age even while it is being served.
     */
    private static final long RETRY_COPY_MAX_LIFE_MS = 2 * 3600_000L;       // 2 hours, even if in use
    /**
     * At most eight retry copies; admitting a ninth first evicts the least recently accessed idle
     * entry, or refuses the new copy if every entry is being served.
     */
    private static final int RETRY_COPY_MAX_COUNT = 8;
    /**
     * 20 × 1024³ = 21,474,836,480 bytes, used when the retryCopyMaxBytes setting is missing or is
     * not a valid long.
     */
    private static final long RETRY_COPY_MAX_BYTES_DEFAULT = 20L * 1024 * 1024 * 1024;  // 20 GiB

    /**
     * A completed download retained as a hard-linked file, so that the client can fetch it again.
     */
    private static final class RetainedDownload {
        /**
         * Random UUID string that is both the map key and the /retryCopy/ token.
         */
        final String key;
        /**
         * Hard link inside retainDir rather than the original backing file, so deleting it leaves
         * the source name in place.
         */
        final Path file;
        /**
         * Name, content type and encoding are restored on each serve so the retry response carries
         * the same headers as the first download.
         */
        final String name;
        final String contentType;
        final String contentEncoding;
        /**
         * Copied from the stream info; a negative value is treated as unknown when headers are
         * built.
         */
        final long uncompressedLength;
        /**
         * The retained file's byte length from getLength(); this is what counts toward the byte
         * cap, with a negative value counted as zero.
         */
        final long compressedLength;
        /**
         * Fixed at construction and compared with RETRY_COPY_MAX_LIFE_MS by the reaper.
         */
        final long createdMillis = System.currentTimeMillis();
        /**
         * Written by serving threads at the start and end of each serve and read by the reaper and
         * by eviction on other threads, hence volatile.
         */
        volatile long lastAccessMillis = System.currentTimeMillis();
        /**
         * Number of serves in progress; eviction and the idle check skip an entry while it is
         * above zero.
         */
        final AtomicInteger inFlight = new AtomicInteger(0);

        RetainedDownload(String key, Path file, String name, String contentType, String contentEncoding,
                         long uncompressedLength, long compressedLength) {
            this.key = key;
            this.file = file;
            this.name = name;
            this.contentType = contentType;
            this.contentEncoding = contentEncoding;
            this.uncompressedLength = uncompressedLength;
            this.compressedLength = compressedLength;
        }
    }

    /**
     * Lock shared by the maps of retained download entries, which serializes
     * admission/eviction decisions so the retry copy caps stay race-free.
     */
    private final Object retainLock = new Object();

    /** key -&gt; retained copy for a client-triggered retry download */
    private final ConcurrentMap<String, RetainedDownload> retainedForRetry = new ConcurrentHashMap<>();

    /**
     * Shared directory for all this webapp's retained retry copies. Created at init,
     * and swept of leftover files at startup
     */
    private Path retainDir;

    /**
     * Maps version-update download UUIDs to their configuration, shared by all servlet instances.
     * The anonymous LinkedHashMap keeps insertion order and drops its eldest entry when a put
     * pushes the size past 100. LinkedHashMap is not thread-safe, so both accessors synchronize on
     * this map.
     */
    private static final Map<UUID, MirrorConfig> versionDownloads = new LinkedHashMap<>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            // Checked after each put: with 100 entries, a new put makes the size 101, the hook
            // returns true and the eldest is removed, leaving 100.
            return size() > 100;
        }
    };

    /**
     * The retry directory name joins the temp directory, "mirrorsync-retry" and the context path
     * with every character outside A–Z, a–z and 0–9 replaced by an underscore: "/mirror" gives
     * "mirrorsync-retry_mirror" and the root context gives "mirrorsync-retry". One directory per
     * web application keeps one application's startup sweep from deleting another's copies. A
     * failure to create it is only logged; the sweep then returns early, and later hard-link
     * attempts fail with an IOException that retainHardLink turns into null.
     */
    @Override
    public void init() throws ServletException {
        super.init();
        downloadWorker = Executors.newCachedThreadPool(new MyThreadFactory("downloadWorker"));
        retainDir = Path.of(System.getProperty("java.io.tmpdir"), "mirrorsync-retry"
                + getServletContext().getContextPath().replaceAll("[^A-Za-z0-9]", "_"));
        try { Files.createDirectories(retainDir); }
        catch (IOException e) { log.log(Level.WARNING, "Could not create retry copy dir " + retainDir, e); }
        // The retained map starts empty, so any file still in the directory belongs to an earlier
        // run and nothing can serve it.
        sweepOrphanedRetryFiles();
    }

    /**
     * Shutting the scheduler down first returns the queued deletions and reaper checks without
     * running them; running them here removes copies that would otherwise stay on disk. A reaper
     * check that runs after shutdown deletes its copy instead of re-arming. Each task runs in its
     * own try, so one failing task does not stop the rest.
     */
    @Override
    public void destroy() {
        List<Runnable> pendingDeletions = scheduler.shutdownNow();
        if (!pendingDeletions.isEmpty()) {
            log.info("Immediately running " + pendingDeletions.size() + " temp file cleanup tasks that had been pending");
            for (Runnable pendingDeletion : pendingDeletions) {
                try {
                    pendingDeletion.run();
                } catch (RuntimeException exception) {
                    log.log(Level.WARNING, "A pending cleanup task failed during shutdown", exception);
                }
            }
        }
        // Interrupts running download tasks; a task interrupted while waiting for a permit reports
        // the service as too busy.
        downloadWorker.shutdownNow();
        downloadWorker = null;
        // Removes any retry copies that the drained reaper tasks did not reach.
        deleteAllRetained(retainedForRetry);
        super.destroy();
    }

    /**
     * Listen for session destroy events and clean up the download session if necessary.
     * Prevents leaving "orphaned" temp files behind.
     */
    public static class SessionListener implements HttpSessionListener, ServletContextListener {

        /**
         * Created when the context starts; it runs session cleanup away from the thread that
         * destroys the session.
         */
        private ExecutorService cleanupWorker;

        @Override
        public void contextInitialized(ServletContextEvent sce) {
            cleanupWorker = Executors.newCachedThreadPool(new MyThreadFactory("cleanupWorker"));
        }

        /**
         * shutdown lets cleanup tasks already submitted finish, and the wait is bounded at 30
         * seconds so an undeploy cannot hang on a download that never completes.
         */
        @Override
        public void contextDestroyed(ServletContextEvent sce) {
            cleanupWorker.shutdown();
            int seconds = 30;
            try {
                boolean cleanupWorkerHasCompleted = cleanupWorker.awaitTermination(seconds, TimeUnit.SECONDS);
                if (!cleanupWorkerHasCompleted) {
                    log.log(Level.WARNING, "cleanupWorker did not complete with " + seconds + " seconds; assuming it may be hung and exiting anyway. May leave temporary files behind.");
                }
            } catch (InterruptedException exception) {
                log.log(Level.WARNING, "cleanupWorker was interrupted during a " + seconds + " second wait. May leave temporary files behind.", exception);
                // The finally block still clears the field before this return.
                return;
            } finally {
                cleanupWorker = null;
            }
        }

        @Override
        public void sessionCreated(HttpSessionEvent se) {
            HttpSession session = se.getSession();
            log.log(Level.INFO, "HttpSessionEvent sessionCreated: " + session.getId() + " created at " + new Date(session.getCreationTime()));
        }

        /**
         * Called by the container when a session times out or is invalidated, including the
         * invalidations in doGet.
         */
        @Override
        public void sessionDestroyed(HttpSessionEvent se) {
            HttpSession session = se.getSession();
            long duration = System.currentTimeMillis() - session.getCreationTime();
            log.log(Level.INFO, "HttpSessionEvent sessionDestroyed: " + session.getId() + " created at " + new Date(session.getCreationTime()) + "; duration " + new SecondsDurationFormatter(true).format(duration / 1000) + ". Session getMaxInactiveInterval() returns " + session.getMaxInactiveInterval());
            // A session with an email attribute belongs to an emailed download, whose result goes
            // to the finished-copy registry when it completes; closing it here would delete the
            // file behind the emailed link, so only sessions without the attribute have their
            // ticket cancelled and closed.
            if (session.getAttribute("email") == null) {
                // Clean up temp file used for download
                Optional.ofNullable(session.getAttribute("downloadTicket")).ifPresent(o -> {
                    // doGet sets this attribute only to the future returned for the download task.
                    @SuppressWarnings("unchecked") Future<InputStreamInfo> downloadTicket =
                            (Future<InputStreamInfo>) o;
                    // Do the cleanup work outside whatever threads are running here, which must complete ASAP
                    cleanupWorker.submit(() -> {
                        // Cancel the running task before waiting for it
                        downloadTicket.cancel(true);
                        // Up to 180 seconds for the task to stop or finish before its result is
                        // abandoned.
                        int seconds = 180;
                        try {
                            // If the download had already finished, cancel has no effect and get
                            // returns the result, whose close releases its stream and any temp
                            // file; a download that failed throws ExecutionException and leaves
                            // nothing to close.
                            InputStreamInfo streamInfo = downloadTicket.get(seconds, TimeUnit.SECONDS);
                            streamInfo.close();
                        } catch (InterruptedException | ExecutionException exception) {
                            // No result to clean up
                        } catch (TimeoutException exception) {
                            log.log(Level.WARNING, "The download operation did not complete within " + seconds + " seconds; will not be able to clean up InputStreamInfo which may leave temporary files on the hard drive.", exception);
                        } finally {
                            log.log(Level.INFO, "Cleanup complete for session " + session.getId());
                        }
                    });
                });
            }
        }

    }

    /**
     * POST requests take exactly the same path as GET, so form submissions and plain links behave
     * alike.
     */
    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        doGet(request, response);
    }

    /**
     * Paths starting with /server-side/, /client-side/, /retryCopy/ and /finishedCopy/ are handled
     * first, and any other path is a download token. For a token, a listFiles request returns the
     * database list, and a later request in the same session starts or polls the background
     * download and finally streams it.
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

        final String pathInfo = request.getPathInfo(); // the part of the URL after the servlet path
        // getPathInfo is null when the URL ends at the servlet path, so there is no token to work
        // with.
        if (pathInfo ==  null) {
            throw new ServletException("Invalid downloadUrl");
        }

        final String userAgentString = request.getHeader("user-agent");
        final String acceptEncoding = request.getHeader("Accept-Encoding");

        // Taken before any branch obtains a session, so it records whether the client arrived with
        // one; the download step rejects a request that did not.
        final boolean newRequest = request.getSession(false) == null;

        final SyncServer syncServer = SyncServer.getInstance();
        // Path plus query, reused to build redirects and the polling URL:
        // "/server-side/abc?listFiles=1" becomes the redirect target "../abc?listFiles=1".
        final String requestUrl = pathInfo + (StringUtils.isEmpty(request.getQueryString()) ? "" : "?" + request.getQueryString());
        // Only the presence of the parameter matters; its value is never read.
        final boolean listFiles = request.getParameterMap().containsKey("listFiles");
        final String clientVersionString = request.getParameter("version");

        if (pathInfo.startsWith("/server-side/")) {
            // This is a server-side (hub) download request
            ServletUtil.getOrCreateSession(request, "DBDownloader for server-side request " + requestUrl);
            // UUID for the download
            final String downloadUUID = pathInfo.substring("/server-side/".length()).trim();
            // Version-update UUIDs are checked before the configurations' own download tokens; a
            // token that is not a UUID makes this lookup throw IllegalArgumentException.
            MirrorConfig whichConfig = getConfigForVersionUpdate(downloadUUID);
            if (whichConfig == null) {
                // The first configuration that accepts the token wins.
                for (MirrorConfig config : syncServer.getConfigurations()) {
                    if (config.isDownloadAvailable(downloadUUID)) {
                        whichConfig = config;
                        break;
                    }
                }
            }
            if (whichConfig == null) {
                throw new ServletException("Invalid download URL, this does not match any configuration");
            }
            // With hub credentials the client needs none of its own, so it is sent straight on to
            // the bare token URL.
            if (whichConfig.isUseHubCredentials()) {
                // The hub credentials are used, so redirect straight to the download.
                response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
                // The request path ends in /server-side/<token>, so "../" resolves the target to
                // the sibling <token> URL, keeping the original query string.
                response.setHeader("Location", "../" + requestUrl.substring("/server-side/".length()));
            } else {
                if (listFiles) {
                    // Default with a null username, used when the request's authentication scheme
                    // is not supported.
                    Credentials credentials = new Credentials(null, null);
                    try {
                        credentials = ServletUtil.credentialsForRequest(request,null, null);
                    } catch (UnsupportedAuthenticationException exception) {
                        log.log(Level.WARNING, "Could not get credentials from request", exception);
                    }
                    // A null username, from missing or unsupported authentication, gets a 401 so
                    // the client can retry with credentials.
                    if (credentials.username() == null) {
                        // No credentials supplied; ask the client to authenticate
                        response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
                        response.getWriter().write("Authenticate with credentials for running a server-side sync");
                    } else {
                        response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
                        response.setHeader("Location", requestUrl.substring("/server-side/".length()));
                    }
                } else {
                    // Present a prompt for username and password.
                    try (InputStream stream = getClass().getResourceAsStream("DownloadPrompt.html")) {
                        String html = IOUtils.inputStreamAsString(stream);
                        html = html.replace("[ACTION]", escapeHtml("../"+ requestUrl.substring("/server-side/".length())));
                        log.info("Setting content type to text/html");
                        response.setContentType("text/html");
                        response.setStatus(HttpServletResponse.SC_OK);
                        response.getWriter().write(html);
                    }
                }
            }

        } else if (pathInfo.startsWith("/client-side/")) {
            // This is a client-side (spoke) download request
            ServletUtil.getOrCreateSession(request, "DBDownloader for client-side request " + requestUrl);
            // Spokes are redirected to the bare token URL with no credential check.
            response.setStatus(HttpServletResponse.SC_MOVED_TEMPORARILY);
            response.setHeader("Location", "../" + requestUrl.substring("/client-side/".length()));

        } else if (pathInfo.startsWith("/retryCopy/")) {
            // Client-triggered retry: re-serve the retained spoke copy for this token
            serveRetryCopy(request, response, pathInfo.substring("/retryCopy/".length()));
            // The retry branch writes its own response, so nothing below runs.
            return;

        } else if (pathInfo.startsWith("/finishedCopy/")) {
            final String finishedCopyUuid = pathInfo.substring("/finishedCopy/".length());
            // An entry exists from the moment an emailed download completes until the scheduled
            // deletion removes it after the retention hours.
            InputStreamInfo inputStreamInfo = uuidToRetainedSpokeCopy.get(finishedCopyUuid);
            if (inputStreamInfo == null) {
                final String noSuchDownload = """
                <html>
                <body>
                The requested file either never existed, or too much time has passed and it has been deleted.
                </body>
                </html>
                """;
                // 410 tells the client that the link is gone rather than malformed.
                response.setStatus(HttpServletResponse.SC_GONE);
                response.setContentType("text/html");
                response.getWriter().write(noSuchDownload);
            } else {
                // The file and renameTo parameters of this request decide whether one database is
                // extracted and how it is named.
                sendStreamToClient(request, response, inputStreamInfo);
            }
            return;

        } else {

            // The UUID for the download. Hex string with dashes by default, but could be almost anything.
            final String downloadUUID = pathInfo.substring(1).trim();
            // Will reuse existing session if present
            HttpSession session = ServletUtil.getOrCreateSession(request, "DBDownloader for request " + requestUrl);

// region listFiles (this checks to see if it is appropriate to prompt for a username/password instead)

            // Find which MirrorConfig this download is part of
            MirrorConfig whichConfig = (MirrorConfig) session.getAttribute("whichConfig");
            // The session caches the configuration. For an ordinary token, the version-update
            // lookup returns null, and storing null leaves the attribute unset, so the lookup
            // repeats until the download step stores the resolved configuration.
            if (whichConfig == null) {
                whichConfig = getConfigForVersionUpdate(downloadUUID);
                session.setAttribute("whichConfig", whichConfig);
            }
            // A version-update download is identified by its configuration's id and any other by
            // the token itself; the value is passed to getDownloadMetadata.
            final String configId = whichConfig == null ? downloadUUID : whichConfig.getId().toString();

            // Log the request URL along with all request headers and the client address
            StringBuilder sb = new StringBuilder(requestUrl);
            // A header name can carry several values, and each value gets its own line in the log
            // entry.
            for (Enumeration<?> headerNames = request.getHeaderNames(); headerNames.hasMoreElements(); ) {
                String key = String.valueOf(headerNames.nextElement());
                for (Enumeration<?> valueEn = request.getHeaders(key); valueEn.hasMoreElements(); ) {
                    Object value = valueEn.nextElement();
                    sb.append(StringUtils.CR).append(key).append(": ").append(value);
                }
            }
            sb.append(StringUtils.CR).append("Client address: ").append(ServletUtil.getRequestIpAddress(request));

            // Whether a ticket exists tells a first download request apart from a status poll.
            log.info("Received download " + (session.getAttribute("downloadTicket") == null ? "new" : "status") + " request for " + sb);

            if (listFiles) {
                // A missing version counts as 0, which selects the older reply format of plain
                // name strings.
                float clientVersion = Optional.ofNullable(clientVersionString).map(Float::parseFloat).orElse(0f);
                // Grab list of database names relevant to this configuration
                for (MirrorConfig config : syncServer.getConfigurations()) {
                    if (config.isDownloadAvailable(downloadUUID)) {
                        whichConfig = config;
                    }
                }
                if (whichConfig == null) {
                    response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                    response.getWriter().write("This download URL is invalid. Try generating a new one.");
                } else {
                    // For clients of version 6.5919 or later, each database name is sent as an array of two strings:
                    // the name on the server and the name to use on the spoke
                    List<Object> databaseNames = new ArrayList<>();
                    // The main database's server-side name comes from the server properties within
                    // the first spoke's properties.
                    String mainDatabase = ((FileMakerPropertiesV6) whichConfig.getFirstSpokeProperties())
                            .getServerProperties().getDatabase();
                    // renameTo applies to the main database only; additional databases keep their
                    // server names.
                    String mainSpokeDatabase = Optional.ofNullable(request.getParameter("renameTo"))
                            .orElse(mainDatabase);
                    // Compared as floats: version "6.6" gets [server name, spoke name] pairs,
                    // while "6.5" or no version gets bare names.
                    if (clientVersion >= 6.5919f){
                        databaseNames.add(new String[]{mainDatabase, mainSpokeDatabase});
                    } else {
                        databaseNames.add(mainDatabase);
                    }

                    // Add additional databases to the array, keeping their names on the spoke
                    @NotNull Collection<String> additionalDatabases = Optional.ofNullable(whichConfig.getAdditionalDatabases())
                                    .orElse(Collections.emptyList());
                    for (String additionalDatabase : additionalDatabases) {
                        if (clientVersion >= 6.5919f){
                            databaseNames.add(new String[]{additionalDatabase, additionalDatabase});
                        } else {
                            databaseNames.add(additionalDatabase);
                        }
                    }
                    // The JSON object holds databaseNames and promptForAuthentication, which is
                    // true when the configuration does not use hub credentials, plus
                    // singleUseAuthToken when the header asks for it.
                    Map<String, Object> result = new HashMap<>();
                    result.put("databaseNames", databaseNames);
                    result.put("promptForAuthentication", !whichConfig.isUseHubCredentials());
                    // Only requested by newer clients
                    if ("1".equals(request.getHeader("X-RequestSingleUseAuthToken"))) {
                        // The token comes from SecurityUtils.generateKey and is only returned to
                        // the client; nothing here stores it.
                        result.put("singleUseAuthToken", SecurityUtils.generateKey(null));
                    }
                    response.setContentType("application/json");
                    log.info("listFiles result: " + result);
                    objectMapper.writeValue(response.getWriter(), result);
                }

            } else {
// endregion

                if (newRequest) {
                    String sessionError = "This download URL has been triggered already, or it took too long to download the files and the session timed out. Re-paste the URL to download again.";
                    log.warning(sessionError);
                    throw new ServletException(sessionError);
                }
                session.setAttribute("userName", "DBDownloader");
                session.setAttribute("userAgent", userAgentString);

                // Set only after the status step completes without a throwable; otherwise the
                // finally block invalidates the session, including after the early returns for a
                // bad email and for an emailed download.
                boolean success = false;
                try {

                // status=0 makes this request block until the file is ready instead of returning
                // refresh pages.
                final boolean noStatusUpdates = "0".equals(request.getParameter("status"));

                CompletableFuture<InputStreamInfo> downloadTicket = (CompletableFuture<InputStreamInfo>) session.getAttribute("downloadTicket");
                // Only the first download request of a session starts work; every later request
                // goes on to the status step with the stored ticket.
                if (downloadTicket == null) {
                    log.info("Starting download thread for request " + requestUrl + "; sessionId " + session.getId());
                    // An empty email parameter is treated the same as none.
                    Optional<String> email = Optional.ofNullable(request.getParameter("email"))
                        .filter(StringUtils::nonEmpty);
                    // The rejected address is echoed escaped, since it comes from the request.
                    if (email.isPresent() && ! EmailInputVerifier.validateEmail(email.get())) {
                        // Email field is present but value is malformed
                        String htmlResponse = """
                                <html>
                                <p>The email address '%s' is invalid.<p>
                                </html>""".formatted(escapeHtml(email.get()));
                        response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                        response.setContentType("text/html");
                        response.getWriter().write(htmlResponse);
                        return;
                    }

                    // Credentials from the request's authentication, if any
                    Credentials credentials;
                    try {
                        credentials = ServletUtil.credentialsForRequest(request,null, null);
                        session.setAttribute("username", credentials.username());
                        session.setAttribute("password", credentials.password());
                    } catch (UnsupportedAuthenticationException exception) {
                        log.log(Level.WARNING, "Could not get credentials from request", exception);
                        // Continue without credentials
                        credentials = new Credentials(null, null);
                    }

                    // Explicit username and password parameters take precedence over credentials
                    // from the authentication header.
                    final String username = Optional.ofNullable(request.getParameter("username")).orElse(credentials.username());
                    final String password = Optional.ofNullable(request.getParameter("password")).orElse(credentials.password());
                    final String passwordToken = request.getParameter("passwordToken");

                    final String databaseId = request.getParameter("databaseId"); // could be null
                    final String file = request.getParameter("file"); // could be null

                    // Prepare for download based on what database files were requested
                    SyncServer.DownloadMetadata downloadMetadata = syncServer.getDownloadMetadata(configId, databaseId);
                    // The metadata's configuration replaces the one looked up earlier, and it is
                    // the one the retry-copy check later reads from the session.
                    whichConfig = downloadMetadata.whichConfig();
                    // Remember the resolved configuration for later requests in this session
                    session.setAttribute("whichConfig", downloadMetadata.whichConfig());

                    // The download runs in the background; status requests poll the resulting future until it completes.
                    Supplier<InputStreamInfo> downloadTask = () -> {
                        // Tracks whether a permit was really taken, so the finally block never
                        // releases one it does not hold.
                        boolean semaphoreAcquired = false;
                        try {
                            try {
                                log.info("Acquiring semaphore in thread "+Thread.currentThread().getName()+" for downloadUUID " + downloadUUID + "...");

                                // Server-side (email) downloads fail at once when busy; others wait up to 5 seconds
                                if (email.isPresent() ? !semaphore.tryAcquire() : !semaphore.tryAcquire(5, TimeUnit.SECONDS)) {
                                    log.info("Semaphore acquisition wait exceeded 5 seconds");
                                    // Thrown so that both the immediate and the timed failure
                                    // reach the same catch as an interrupted wait.
                                    throw new TimeoutException();
                                }
                                semaphoreAcquired = true;
                                log.info("Semaphore acquired.");
                            } catch (InterruptedException | TimeoutException exception) {
                                String message = "DBDownloader is too busy and was canceled.";
                                log.warning(message + " (Thread " + Thread.currentThread().getName() + ")");
                                // This checked exception is wrapped in NestedException by the
                                // outer catch before it leaves the task.
                                throw new ServletException(message);
                            }

                            UserAgent userAgent = UserAgent.parse(userAgentString);

                            // External containers are included for every client except FileMaker
                            boolean downloadExternalContainers = userAgent.getBrowserFamily() != UserAgent.BrowserFamily.FILEMAKER;
                            // A substring match on the header, so any Accept-Encoding value that
                            // mentions gzip enables compression.
                            boolean userAgentAcceptsGZIP = acceptEncoding != null && acceptEncoding.toLowerCase().contains("gzip");
                            // Escape sequences are requested only for iOS clients.
                            boolean escapeSequences = userAgent.getOperatingSystemFamily() == UserAgent.OperatingSystemFamily.iOS;

                            InputStreamInfo result;
                            // The login failure is not passed on as a cause, so the credentials don't end up in a stack trace
                            final InputStreamInfo rawResult;
                            try {
                                // The download itself, using credentials from the parameters or
                                // the header and the optional password token.
                                rawResult = syncServer.downloadDatabasesFromURL(
                                        downloadMetadata, userAgentAcceptsGZIP, escapeSequences,
                                        downloadExternalContainers, username, password, passwordToken);
                                result = rawResult;
                            } catch (LoginFailedException exception) {
                                throw new ServletException("The credentials stored for the download are no longer valid; they must have been changed in FileMaker Server Admin. You will need to re-generated the download URL.");
                            }

                            // If the client accepts gzip and the content is not compressed yet, compress it into
                            // a temp file and stream that to the client
                            if (StringUtils.isEmpty(rawResult.getContentEncoding()) &&
                                    userAgentAcceptsGZIP &&
                                    !FileType.fileTypeForMimeType(rawResult.getContentType()).isCompressed()) {
                                // Compress this file
                                Path tempFile = Files.createTempFile("gzip", ".dat");
                                // Receives the count of bytes read from the raw stream, which is
                                // the uncompressed size.
                                long uncompressedSize;
                                // Both streams are closed before the size is measured, so the gzip
                                // trailer is flushed and counted in compressedSize; a 64 KiB
                                // buffer is used for both the writer and the copy.
                                try (InputStream in = rawResult.getStream();
                                     GZIPOutputStream gzipOut = new GZIPOutputStream(Files.newOutputStream(tempFile), 65536)) {
                                    uncompressedSize = IOUtils.writeInputToOutput(in, gzipOut, 65536);
                                }
                                long compressedSize = Files.size(tempFile);
                                // Fraction saved, for the log only: 100,000,000 bytes compressed
                                // to 25,000,000 gives 1 − 0.25 = 0.75, printed as 75%.
                                float compression = 1.0f - ((float) compressedSize / (float) uncompressedSize);
                                NumberFormat intFormat = NumberFormat.getIntegerInstance();
                                log.info(" File compressed from " + intFormat.format(uncompressedSize)
                                        + " to " + intFormat.format(compressedSize) + " bytes ("
                                        + NumberFormat.getPercentInstance().format(compression)
                                        + " compression); will stream compressed bytes to client (temp file "
                                        + tempFile + ")");
                                // Closing this stream is the cleanup for the compressed copy: it
                                // releases its own handle, closes the raw result, then deletes the
                                // temp file, so whoever closes the returned info also releases the
                                // raw result.
                                InputStreamInfo gzippedResult = new InputStreamInfo(
                                        new FileInputStream(tempFile.toFile()) {
                                            @Override
                                            public void close() throws IOException {
                                                // The handle is closed before the delete so the file
                                                // is no longer open when it is removed.
                                                super.close();
                                                rawResult.close();
                                                try {
                                                    Files.delete(tempFile);
                                                } catch (NoSuchFileException ignored) {
                                                    // OK
                                                } catch (IOException exception) {
                                                    log.log(Level.WARNING, "Unable to delete compressed temp file after it was downloaded: " + tempFile.toAbsolutePath(), exception);
                                                }
                                            }
                                        },
                                        rawResult.getName(), compressedSize, rawResult.getContentType(),
                                        System.currentTimeMillis());
                                // Marking the content as gzip makes sendStreamToClient send the
                                // Content-Encoding header and skip further compression; the
                                // uncompressed size feeds X-Uncompressed-Length.
                                gzippedResult.setContentEncoding("gzip");
                                gzippedResult.setUncompressedLength(uncompressedSize);
                                // Remember this so that downstream code can make their own decisions about what
                                // to do with the file
                                gzippedResult.setStreamBackingFile(tempFile.toFile());
                                result = gzippedResult;
                            }

                            // When several databases are downloaded one file at a time, the stream must be re-readable
                            if (downloadMetadata.whichConfig().getSpokeDownloadDatabaseNames().size() > 1 &&
                                    file != null) {
                                // A buffer argument of 5 × 1024 × 1024 = 5,242,880 is passed. The
                                // condition holds when the configuration has more than one spoke
                                // database and the client asked for a single file, because the
                                // same result is then streamed once per requested database within
                                // one session.
                                result = result.repeatableStreamInfo(5 * 1024 * 1024L);
                            }

                            log.info("DBDownloader is finished and sending result " + result + " for requested URL " + requestUrl);
                            return result;
                        } catch (Exception exception) {
                            // Runtime exceptions pass through unchanged and checked ones are
                            // wrapped, because a Supplier cannot throw checked exceptions; the
                            // future then completes exceptionally with the thrown exception.
                            throw exception instanceof RuntimeException rte ? rte : new NestedException(exception);
                        } finally {
                            if (semaphoreAcquired) {
                                semaphore.release();
                                log.info("Released semaphore; after releasing, current available count is " + semaphore.availablePermits() + " and queue length is " + semaphore.getQueueLength());
                            }
                        }
                    };

                    // Perform action in background, which is particularly significant if email address
                    // is specified to make this a server-side activity that will last beyond the session
                    // lifespan
                    log.info("Starting download worker thread");
                    // Runs the task on downloadWorker and returns the future that the session, the
                    // status polls and the email callback all share.
                    downloadTicket = ThreadUtil.supplyAsync(downloadTask, downloadWorker);
                    session.setAttribute("downloadTicket", downloadTicket);

                    if (email.isPresent()) {
                        // Send email message notification and return
                        URL baseUrl = ServletUtil.getBaseUrlIncludingServlet(request);
                        // Set before the return because the finally block then invalidates the
                        // session; the session listener sees this attribute and skips cleanup, so
                        // the download keeps running for the email.
                        session.setAttribute("email", email.get());
                        @NotNull MirrorConfig finalWhichConfig = whichConfig;
                        // Runs once the task ends, on whichever thread completes it, long after
                        // this response was sent.
                        downloadTicket.whenComplete((inputStreamInfo, throwable) -> {
                            String fromEmail = "downloads@mailer.example";
                            SimpleEmailSender simpleEmailSender = new SimpleEmailProxySender()
                                    .setFrom(fromEmail)
                                    .addRecipientTo(email.get());
                            try {
                                if (throwable == null) {
                                    // Retention in hours from the shared settings, 24 when unset;
                                    // the same figure drives the scheduled deletion and the expiry
                                    // shown in the email.
                                    int spokeCopyRetentionHours = Integer.parseInt(AppSettings.getSharedInstance().getProperty("spokeCopyRetentionHours", "24"));
                                    String downloadUrl = generateUrlForFinishedFile(inputStreamInfo, spokeCopyRetentionHours, baseUrl);
                                    String filename = inputStreamInfo.getName();
                                    log.log(Level.INFO, "Server-side initial sync is complete for " + email.get() + ". filename: " + filename + " / downloadUrl: " + downloadUrl);
                                    // The expiry is counted from completion, as the scheduled
                                    // deletion is: completing at 9:00 with 24 hours shows 9:00 the
                                    // next day, formatted in the server's default time zone.
                                    GregorianCalendar expiration = new GregorianCalendar();
                                    expiration.add(GregorianCalendar.HOUR_OF_DAY, spokeCopyRetentionHours);
                                    String html = """
                                        <html>
                                        <body>
                                        <p>Your offline database copy is ready to download: <a href="%s">%s</a></p>
                                        <p>This download URL will expire on %s</p>
                                        <p>If you use this link to download more than one copy, do not share them across multiple users or devices; get a separate download for each device.</p>
                                        </body>
                                        </html>""".formatted(
                                            downloadUrl,
                                            filename,
                                            new SimpleDateFormat("M/d/yyyy hh:mm:ss a")
                                                    .format(expiration.getTime()));
                                    simpleEmailSender
                                            .setSubject("Your offline database copy is ready to download")
                                            .setBodyHtml(html)
                                            .call();
                                } else {
                                    // The failure email carries only the message of the exception
                                    // returned by ExceptionCoreUtils.getCheckedException.
                                    log.log(Level.SEVERE, "Server-side initial sync failed when creating offline copy for " + email.get(), throwable);
                                    simpleEmailSender
                                            .setSubject("An error occurred while creating your offline database copy")
                                            .setBodyText("Error message: " + ExceptionCoreUtils.getCheckedException(throwable).getMessage())
                                            .call();
                                    if (inputStreamInfo != null) {
                                        inputStreamInfo.close();
                                    }
                                }
                            } catch (IOException | SESException exception) {
                                // Mail failures are only logged; on success the finished copy
                                // stays registered until its scheduled deletion.
                                log.log(Level.SEVERE, "Failed to send email notification for server-side initial sync to " + email.get(), exception);
                            }
                        });
                        // Generate response
                        try (InputStream stream = getClass().getResourceAsStream("NotifyConfirmation.html")) {
                            String htmlResponse = IOUtils.inputStreamAsString(stream)
                                .replace("{emailAddress}", email.get());
                            response.setStatus(HttpServletResponse.SC_OK);
                            response.setContentType("text/html");
                            response.getWriter().write(htmlResponse);
                        }
                        return;
                    }
                }

                // Status function where client polls to see if the download is complete.
                try {
                    // The session gets an hour of inactivity allowance, and the wait stops 10
                    // seconds short of that, at 3,590 seconds; if it runs out, the
                    // TimeoutException reaches the outer catch and the client gets the error page.
                    if (noStatusUpdates) {
                        session.setMaxInactiveInterval(3600); // 1 hour to generate file (60 * 60)
                        downloadTicket.get(3600-10, TimeUnit.SECONDS); // -10 to give a chance to return a message
                    }
                    // A finished ticket is streamed; an unfinished one gets a page that reloads
                    // this same URL.
                    if (downloadTicket.isDone()) {
                        // The ticket is already done, so this returns at once or throws the task's
                        // failure as an ExecutionException.
                        InputStreamInfo inputStreamInfo = downloadTicket.get();
                        // Client-triggered retry: retain a reusable spoke copy (hard-link) and hand
                        // the client a stable retry URL before streaming consumes the file. It only
                        // retains when the client asked for it (?retainForRetry=1).
                        String retryUrl = registerRetryCopyIfRequested(request, inputStreamInfo);
                        if (retryUrl != null) {
                            response.setHeader("X-Retry-Url", retryUrl);
                        }
                        sendStreamToClient(request, response, inputStreamInfo);
                        // If successfully streamed to client, then clean up session and all related temporary files.
                        if (request.getParameter("file") == null) {
                            try {
                                session.invalidate();
                            } catch (Exception exception) {
                                log.log(Level.WARNING, "Invalidating the session failed. This is not a serious problem and can safely be ignored.", exception);
                            }
                        }
                    } else {
                        // While polling, the session expires after 30 seconds without a request,
                        // so the session listener reclaims an abandoned download soon after the
                        // client stops polling.
                        session.setMaxInactiveInterval(30); // 30 seconds
                        // Add session id to the URL if necessary (client has disabled cookies)
                        String encodedURL = response.encodeRedirectURL(getServletContext().getContextPath() + "/dbDownload" + requestUrl);
                        // Each poll holds the request for at most 1,500 ms before answering.
                        long waitTime = 1500;
                        try {
                            log.info("Waiting to generate download file...");
                            // If the file finishes within the wait, the page still only reloads;
                            // the reloaded request finds the ticket done and receives the file.
                            downloadTicket.get(waitTime, TimeUnit.MILLISECONDS); // check again after wait
                            log.info("Download file finished; sending finished message to client. URL: " + encodedURL);
                            response.setContentType("text/html");
                            // The URL is escaped because it carries the client's query string into
                            // an HTML attribute.
                            String refreshMessage = """
                                    <html><head><title>Offline file ready</title>\
                                    <meta name="viewport" content="width=device-width"></head>\
                                    <body><p>Download file is ready and should automatically start downloading now.</p>\
                                    <meta http-equiv="refresh" content="0; url=%url\" \
                                    /></body></html>""".replace("%url", escapeHtml(encodedURL));
                            response.getWriter().write(refreshMessage);
                        } catch (TimeoutException exception) {
                            log.info("Download file not ready after " + waitTime + " milliseconds; asking client to refresh. URL: " + encodedURL);
                            response.setContentType("text/html");
                            String refreshMessage = """
                                    <html><head><title>Generating offline file</title>\
                                    <meta name="viewport" content="width=device-width"></head>\
                                    <body><p>Download file is being generated and compressed, please wait a moment...</p>\
                                    <meta http-equiv="refresh" content="0; url=%url\" \
                                    /></body></html>""".replace("%url", escapeHtml(encodedURL));
                            response.getWriter().write(refreshMessage);
                        }
                    }
                } catch (ExecutionException exception) {
                    // The task failure's cause is passed with the listed exception types to
                    // ExceptionCoreUtils, and whatever it returns is thrown; the catch below turns
                    // that into the error page.
                    throw ExceptionCoreUtils.rethrowTypeSafeException(exception, false, true,
                            ServletException.class, DatabaseException.class, ServerUnavailableException.class,
                            CanceledException.class, IOException.class);
                }
                success = true;

                } catch (Throwable exception) {
                    log.log(Level.WARNING, "Downloading using URL encountered an error", exception);
                    try {
                        response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                        response.setContentType("text/html");
                        response.getWriter().write("<html><title>Download failed</title><body>" + escapeHtml(exception.getMessage()) + "</body></html>");
                        // The response may already be committed, in which case writing the error fails
                        // and is ignored
                    } catch (IOException | IllegalStateException ignore) {
                    }
                } finally {
                    log.info("DBDownloader returned response to request " + requestUrl);

                    // Invalidate the session unless the request completed normally
                    if (!success) {
                        try {
                            if (request.getParameter("file") == null) {
                                session.invalidate();
                            }
                        } catch (RuntimeException exception) {
                            log.log(Level.WARNING, "Failed to invalidate session after dbDownload completed", exception);
                        }
                    }
                }
            }
        }
    }

    /** Escapes text for safe inclusion in HTML. */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        // The ampersand is replaced first, so the entities added by the later replacements are not
        // escaped again: "<a&b>" becomes "&lt;a&amp;b&gt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Registers a finished copy so that it can be fetched after the temporary session ends,
     * and schedules its deletion after the retention period.
     *
     * @param baseUrl           base URL including the servlet path
     */
    private String generateUrlForFinishedFile(InputStreamInfo inputStreamInfo, int spokeCopyRetentionHours, URL baseUrl) {
        // The map entry under this random UUID is what lets the /finishedCopy/ branch serve the
        // link.
        String uuid = UUID.randomUUID().toString();
        uuidToRetainedSpokeCopy.put(uuid, inputStreamInfo);
        // Multiplying by long literals keeps the result a long: 24 hours gives 86,400 seconds.
        final long spokeCopyRetentionSeconds = spokeCopyRetentionHours * 60L * 60L;
        // The deletion closes the stream info, deletes the file it reports, and removes the map
        // entry last.
        scheduler.schedule(() -> {
            log.info("Deleting retained spoke copy: " + inputStreamInfo);
            inputStreamInfo.close();
            Optional.ofNullable(inputStreamInfo.getFile()).ifPresent(File::delete);

            uuidToRetainedSpokeCopy.remove(uuid);
        }, spokeCopyRetentionSeconds, TimeUnit.SECONDS);
        // The link is the base URL, which includes the servlet path, followed by "/finishedCopy/"
        // and the UUID.
        return baseUrl.toExternalForm() + "/finishedCopy/" + uuid;
    }

    /**
     * Retains a copy of a completed spoke download by hard-linking its backing file
     * into a per-webapp directory. Returns {@link RetainedDownload} or {@code null}
     * when it should not be retained (retry copies capped, copy not
     * possible, etc.).
     */
    private RetainedDownload retainHardLink(ConcurrentMap<String, RetainedDownload> map,
                                            String key,
                                            InputStreamInfo streamInfo) {
        // Only a file-backed result can be hard-linked; a plain stream yields null, and the retry
        // regenerates the download.
        File source = streamInfo.getBackingFile();
        if (source == null) {
            return null;
        }
        // An unknown length, reported as negative, counts as zero bytes against the cap.
        long newBytes = Math.max(streamInfo.getLength(), 0);
        long maxBytes = retryCopyMaxBytes();
        try {
            // The cap check, eviction and insertion all happen under one lock, so two concurrent
            // admissions cannot both claim the same free room.
            synchronized (retainLock) {
                // Evicts until both caps hold. With eight idle entries, the least recently
                // accessed one is deleted and the new copy becomes the eighth. If every remaining
                // entry is being served, nothing can be evicted and null is returned; a file
                // larger than the whole byte cap empties every idle entry and still ends with
                // null.
                while (map.size() >= RETRY_COPY_MAX_COUNT
                        || retainedBytes(map) + newBytes > maxBytes) {
                    // The candidate is the idle entry with the smallest lastAccessMillis, or null
                    // when every entry is in use.
                    String oldest = map.entrySet().stream()
                            .filter(entry -> entry.getValue().inFlight.get() == 0)
                            .min(Comparator.comparingLong(entry -> entry.getValue().lastAccessMillis))
                            .map(Map.Entry::getKey).orElse(null);
                    if (oldest == null) {
                        log.info("Not retaining a retry copy for '" + streamInfo.getName()
                                + "'; would exceed the retry cap, will regenerate on retry");
                        return null;
                    }
                    deleteRetainedCopy(map, oldest);
                }
                // createTempFile only supplies a unique unused name inside retainDir; it is
                // deleted again because createLink fails when the link path already exists.
                Path link = Files.createTempFile(retainDir, "retainedCopy", ".dat");
                Files.delete(link);
                // The hard link is a second name for the same data, so the copy survives when the
                // source name is later deleted. Creating it requires the source and retainDir to
                // be on one file system, and a failure lands in the IOException catch.
                Files.createLink(link, source.toPath());
                RetainedDownload rd = new RetainedDownload(key, link, streamInfo.getName(),
                        streamInfo.getContentType(), streamInfo.getContentEncoding(),
                        streamInfo.getUncompressedLength(), streamInfo.getLength());
                // Inserted and scheduled while still holding the lock, so the totals seen by the
                // next admission already include the new copy.
                map.put(key, rd);
                scheduleRetentionReap(map, key);
                return rd;
            }
        } catch (IOException e) {
            log.log(Level.WARNING, "Could not retain a copy; will fall back to regenerating", e);
            return null;
        }
    }

    /** Total compressed bytes currently retained for retry copies. */
    private static long retainedBytes(ConcurrentMap<String, RetainedDownload> map) {
        // Negative lengths count as zero, matching how admission measures a new copy.
        return map.values().stream().mapToLong(d -> Math.max(d.compressedLength, 0)).sum();
    }

    /** Configured retry copy byte cap, falling back to the default. */
    private static long retryCopyMaxBytes() {
        // Read from the shared settings on every call, so each admission uses the current value.
        try {
            return Long.parseLong(AppSettings.getSharedInstance()
                    .getProperty("retryCopyMaxBytes", String.valueOf(RETRY_COPY_MAX_BYTES_DEFAULT)));
        } catch (NumberFormatException e) {
            return RETRY_COPY_MAX_BYTES_DEFAULT;
        }
    }

    /**
     * If the client asked to retain this download for retry ({@code ?retainForRetry=1}), the
     * session's configuration is colocated with the download, and the spoke copy can be retained
     * (file backed, admitted within the caps), hard-links it for serving via the returned retry URL.
     * Returns {@code null} otherwise.
     */
    private String registerRetryCopyIfRequested(HttpServletRequest request, InputStreamInfo streamInfo) {
        // Only the exact value "1" asks for retention.
        if (!"1".equals(request.getParameter("retainForRetry"))) {
            return null;
        }
        // getSession(false) creates no session; without one there is no configuration, so nothing
        // is retained.
        HttpSession retrySession = request.getSession(false);
        MirrorConfig retryConfig = retrySession == null ? null
                : (MirrorConfig) retrySession.getAttribute("whichConfig");
        // Retention also requires SyncServer to report the download as colocated for the session's
        // configuration.
        if (retryConfig != null && SyncServer.getInstance().isDownloadColocated(retryConfig)) {
            RetainedDownload rd = retainHardLink(retainedForRetry, UUID.randomUUID().toString(), streamInfo);
            if (rd == null) {
                return null;
            }
            log.info("Retained a retry copy for '" + streamInfo.getName() + "' (" + rd.file + ")");
            // The file and renameTo parameters go into the retry URL because sendStreamToClient
            // reads them from the retry request to extract and name the database: file "Sales DB"
            // and renameTo "Copy" give "/retryCopy/<key>?file=Sales+DB&renameTo=Copy".
            String retryUrl = ServletUtil.getBaseUrlIncludingServlet(request).toExternalForm()
                    + "/retryCopy/" + rd.key;
            StringBuilder query = new StringBuilder();
            String file = request.getParameter("file");
            String renameTo = request.getParameter("renameTo");
            if (file != null) {
                query.append("file=")
                        .append(URLEncoder.encode(file, StandardCharsets.UTF_8));
            }
            if (renameTo != null) {
                if (query.length() > 0) query.append("&");
                query.append("renameTo=")
                        .append(URLEncoder.encode(renameTo, StandardCharsets.UTF_8));
            }
            return query.length() > 0 ? retryUrl + "?" + query : retryUrl;
        }
        return null;
    }

    /**
     * Schedules the reaper for a retained copy. The copy is deleted once it has been idle past the
     * TTL or has reached its maximum life; otherwise the check is re-armed while the copy is in use.
     * If the {@link #scheduler} has been shut down, the copy is deleted instead of re-armed.
     */
    private void scheduleRetentionReap(ConcurrentMap<String, RetainedDownload> map, String key) {
        // The first check runs 15 minutes after admission. A re-arm waits 60 seconds and then
        // calls this method again, which waits another 15 minutes, so later checks come every 16
        // minutes: at 15, 31, 47 minutes and so on. A copy kept busy past its two-hour life is
        // removed at the check at 127 minutes.
        scheduler.schedule(() -> {
            RetainedDownload rd = map.get(key);
            // Null means the copy was already evicted or deleted, so the chain of checks ends
            // here.
            if (rd == null) {
                return;
            }
            long now = System.currentTimeMillis();
            boolean idleExpired = now - rd.lastAccessMillis >= RETRY_COPY_IDLE_TTL_MS;
            boolean lifeExpired = now - rd.createdMillis >= RETRY_COPY_MAX_LIFE_MS;
            // Age alone deletes even a copy that is being served; idleness deletes only a copy
            // with no serve in progress, 15 minutes after its last access.
            if (lifeExpired || (rd.inFlight.get() == 0 && idleExpired)) {
                deleteRetainedCopy(map, key);
            } else if (scheduler.isShutdown()) {
                // Scheduler going down with the app -- best-effort delete rather than reschedule
                deleteRetainedCopy(map, key);
            } else {
                scheduler.schedule(() -> scheduleRetentionReap(map, key), 60, TimeUnit.SECONDS);
            }
        }, RETRY_COPY_IDLE_TTL_MS, TimeUnit.MILLISECONDS);
    }

    private void deleteRetainedCopy(ConcurrentMap<String, RetainedDownload> map, String key) {
        // remove is atomic, so when eviction, the reaper and destroy race on one key, only the
        // caller that actually removes the entry deletes its file.
        RetainedDownload rd = map.remove(key);
        if (rd == null) {
            return;
        }
        try {
            // deleteIfExists accepts a file that is already gone.
            Files.deleteIfExists(rd.file);
            log.info("Deleted retained copy " + key + " (" + rd.file + ")");
        } catch (IOException e) {
            log.log(Level.WARNING, "Could not delete retained copy " + rd.file, e);
        }
    }

    /** Deletes every retained copy; called from destroy. */
    private void deleteAllRetained(ConcurrentMap<String, RetainedDownload> map) {
        // Iterates over a snapshot of the keys, so the removals do not run through the live key
        // view.
        for (String key : new ArrayList<>(map.keySet())) {
            deleteRetainedCopy(map, key);
        }
    }

    /**
     * Deletes retained retry copies left over from a previous run so they do not accumulate.
     */
    private void sweepOrphanedRetryFiles() {
        // There is nothing to sweep when init could not create the directory.
        if (retainDir == null || !Files.isDirectory(retainDir)) {
            return;
        }
        // Files.list holds a directory handle, which the try-with-resources closes; each entry is
        // deleted on its own, so a failure is logged and the sweep goes on.
        try (Stream<Path> files = Files.list(retainDir)) {
            files.forEach(p -> {
                try {
                    Files.deleteIfExists(p);
                    log.info("Swept orphaned retry copy at startup: " + p);
                } catch (IOException e) {
                    log.log(Level.WARNING, "Could not delete orphaned retry copy " + p, e);
                }
            });
        } catch (IOException e) {
            log.log(Level.WARNING, "Could not sweep retry dir " + retainDir, e);
        }
    }

    /** Shared serve path for a retained copy streamed back to the client. */
    private void serveRetained(HttpServletRequest request, HttpServletResponse response,
                               RetainedDownload rd) throws IOException, ServletException {
        // The count is raised before the existence check, so eviction and the idle check leave
        // this copy alone for the whole serve.
        rd.inFlight.incrementAndGet();
        // The access time is stamped at the start and again at the end, so idleness counts from
        // the end of the last transfer rather than its start.
        rd.lastAccessMillis = System.currentTimeMillis();
        try {
            // The reaper's age rule or destroy can delete the file even while a serve is counted.
            if (!Files.exists(rd.file)) {
                // Removed out from under us (shutdown/sweep race) -- treat as gone so the
                // client relaunches from scratch rather than seeing a 500
                sendRetryExpired(response);
                return;
            }
            // A fresh stream info for each serve restores the stored name, encoding and
            // uncompressed length, so the headers match the first download.
            InputStreamInfo streamInfo = new InputStreamInfo(rd.file.toFile(), rd.contentType)
                    .renameTo(rd.name);
            streamInfo.setContentEncoding(rd.contentEncoding);
            streamInfo.setUncompressedLength(rd.uncompressedLength);
            // Applies the same extraction and renaming as the first download, driven by the file
            // and renameTo parameters in the retry URL.
            sendStreamToClient(request, response, streamInfo);
        }  catch (FileNotFoundException e) {
            // Removed out from under us (shutdown/sweep race) -- treat as gone so the
            // client relaunches from scratch rather than seeing a 500
            sendRetryExpired(response);
        } finally {
            rd.lastAccessMillis = System.currentTimeMillis();
            rd.inFlight.decrementAndGet();
        }
    }

    /** Looks up a retained spoke copy by token and serves it. */
    private void serveRetryCopy(HttpServletRequest request, HttpServletResponse response, String token)
            throws IOException, ServletException {
        // An unknown or reaped token gets the same 410 page as a file that disappeared.
        RetainedDownload rd = retainedForRetry.get(token);
        if (rd == null) {
            sendRetryExpired(response);
            return;
        }
        serveRetained(request, response, rd);
    }

    /**
     * 410 'gone' response type for retained copies not found.
     */
    private void sendRetryExpired(HttpServletResponse response) throws IOException {
        // Once the response is committed the status can no longer change, so nothing is written.
        if (response.isCommitted()) {
            return;
        }
        response.setStatus(HttpServletResponse.SC_GONE);
        response.setContentType("text/html");
        response.getWriter().write("<html><body>This retry download has expired. Request a new download URL.</body></html>");
    }

    /**
     * Returns the configuration registered through addVersionDownloadUUID, or null for a UUID that
     * was never registered or was evicted after 100 newer ones.
     */
    private MirrorConfig getConfigForVersionUpdate(String downloadUUID) {
        MirrorConfig whichConfig;
        synchronized (versionDownloads) {
            UUID key;
            try {
                // A token that is not a UUID is logged, and the IllegalArgumentException is
                // rethrown to the caller.
                key = UUID.fromString(downloadUUID);
            } catch (IllegalArgumentException exception) {
                log.log(Level.SEVERE, "Invalid downloadUUID: '%s'".formatted(downloadUUID));
                throw exception;
            }
            // The map keeps insertion order, so this get does not change which entry is evicted
            // next.
            whichConfig = versionDownloads.get(key);
            if (whichConfig != null) {
                log.info("Version update download triggered for configuration " + whichConfig.getName());
            }
        }
        return whichConfig;
    }

    /**
     * Given the http request and the already-prepared inputStreamInfo, send the stream to the client.
     * Sets all of the correct headers, and also takes care of extracting single-file downloads from ZIP files
     */
    private void sendStreamToClient(@NotNull HttpServletRequest request, @NotNull HttpServletResponse response, @NotNull InputStreamInfo streamInfo) throws IOException {
        // Both parameters come from the current request, so the first download, a finished copy
        // and a retry copy each apply whatever their own URL asks for.
        String file = request.getParameter("file");
        String renameTo = request.getParameter("renameTo");
        if (!StringUtils.isEmpty(renameTo)) {
            // renameTo "Sales" becomes "Sales.fmp12"; a name that already ends in .fmp12 is kept
            // as it is.
            if (!renameTo.endsWith(".fmp12")) {
                renameTo = renameTo + ".fmp12";
            }
            streamInfo = streamInfo.renameTo(renameTo);
        }
        // For an individual database, extract the entry named after the requested file (with .fmp12 extension)
        // from the zip archive
        boolean extractFromZip = file != null && FileType.doesMimeTypeMatch("application/zip", streamInfo.getContentType());
        // The zip source must stay open while its entry is streamed, so it is closed in the outer
        // finally after the copy.
        Closeable closeIfOpenedZipSource = null;
        try {
            if (extractFromZip) {
                // File "Sales" looks for an entry named "Sales.fmp12", compared case-insensitively
                // with the full entry name, so an entry in a subfolder such as "dir/Sales.fmp12"
                // does not match.
                String wantedEntryName = file + ".fmp12";
                // The extracted name is renameTo, which already got the .fmp12 ending above, or
                // else the file parameter as sent.
                String extractedName = Optional.ofNullable(renameTo).orElse(file);
                File zipBackingFile = streamInfo.getBackingFile();
                // With a backing file, ZipFile reads the archive's directory and opens the entry
                // directly instead of reading through the archive.
                if (zipBackingFile != null) {
                    ZipFile zipFile = new ZipFile(zipBackingFile);
                    closeIfOpenedZipSource = zipFile;
                    ZipEntry match = null;
                    for (var entries = zipFile.entries(); entries.hasMoreElements(); ) {
                        ZipEntry candidate = entries.nextElement();
                        if (wantedEntryName.equalsIgnoreCase(candidate.getName())) {
                            match = candidate;
                            break;
                        }
                    }
                    if (match == null) {
                        throw new IllegalArgumentException("The zip archive generated on the server " +
                                        "did not contain any files matching the requested file: " + file);
                    }
                    // ZipEntry.getSize returns -1 when the size is unknown, and then no
                    // Content-Length is sent.
                    streamInfo = new InputStreamInfo(
                            zipFile.getInputStream(match),
                            extractedName,
                            match.getSize(),
                            FileType.fmp12.getMimeType(),
                            match.getTime());
                } else {
                    // Without a backing file, read through the zip stream until the wanted entry is found
                    ZipInputStream zipIn = new ZipInputStream(streamInfo.getStream());
                    closeIfOpenedZipSource = zipIn;
                    ZipEntry zipEntry;
                    boolean found = false;
                    // A sequential scan; when the wanted entry is found, zipIn is positioned at
                    // its data and itself serves as the entry's stream.
                    while ((zipEntry = zipIn.getNextEntry()) != null) {
                        if (wantedEntryName.equalsIgnoreCase(zipEntry.getName())) {
                            streamInfo = new InputStreamInfo(
                                    zipIn,
                                    extractedName,
                                    zipEntry.getSize(),
                                    FileType.fmp12.getMimeType(),
                                    zipEntry.getTime());
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        throw new IllegalArgumentException("The zip archive generated on the server " +
                                "did not contain any files matching the requested file: " + file);
                    }
                }
            }
            // Content that is already gzip-encoded is not compressed again
            if ("gzip".equals(streamInfo.getContentEncoding())) {
                // The request attribute tells later handling of this response whether it may
                // compress the body.
                request.setAttribute("compression-eligible", Boolean.FALSE);
                log.info("Download is ready; Sending " + streamInfo.getName() + " to client with length of " + streamInfo.getLength() + "; gzip compression is already done");
            } else if ("application/zip".equals(streamInfo.getContentType())) {
                // Zip files are already compressed, so compression is disabled for them
                request.setAttribute("compression-eligible", Boolean.FALSE);
                log.info("Download is ready; Sending " + streamInfo.getName() + " to client with length of " + streamInfo.getLength() + "; no compression requested");
            } else {
                request.setAttribute("compression-eligible", Boolean.TRUE);
                log.info("Download is ready; Sending " + streamInfo.getName() + " to client with length of " + streamInfo.getLength() + "; compression requested");
            }

            // Set up headers
            if (streamInfo.getContentEncoding() != null) {
                response.setHeader("Content-Encoding", streamInfo.getContentEncoding());
            }
            response.setContentType(streamInfo.getContentType());
            // -1 means the length is unknown, so the body is sent without a length header.
            if (streamInfo.getLength() != -1) {
                // setContentLength takes an int, so a length such as 3,000,000,000 bytes, beyond
                // 2,147,483,647, is written as header text instead.
                if (streamInfo.getLength() <= Integer.MAX_VALUE) {
                    response.setContentLength((int) streamInfo.getLength());
                } else {
                    // Lengths beyond the int range are set as a plain header
                    response.setHeader("Content-Length", String.valueOf(streamInfo.getLength()));
                }
            }
            // The file name is also sent percent-encoded, for names containing spaces or non-ASCII characters
            String contentDispositionString = "attachment; filename=\"" + streamInfo.getName() + "\"; filename*=UTF-8''"
                    + URLEncoder.encode(streamInfo.getName(), StandardCharsets.UTF_8).replaceAll("\\+", "%20");
            // A name such as "Sales Q1.fmp12" is sent as filename="Sales Q1.fmp12" and as
            // filename*=UTF-8''Sales%20Q1.fmp12; URLEncoder writes spaces as "+", which is
            // replaced by %20 for the encoded form.
            response.setHeader("Content-Disposition", contentDispositionString);

            // Prepare to create headers for compressed and uncompressed file size.
            long advertisedCompressedLength = streamInfo.getLength();
            // An uncompressed 10,000-byte body with no stored uncompressed length advertises
            // 10,000 in both headers; a gzip body with no stored uncompressed length sends only
            // X-Compressed-Length.
            long advertisedUncompressedLength = streamInfo.getUncompressedLength();
            if (advertisedUncompressedLength < 0 && StringUtils.isEmpty(streamInfo.getContentEncoding())) {
                // It's not compressed, so we can simply reuse the compressed length
                advertisedUncompressedLength = advertisedCompressedLength;
            }
            if (advertisedUncompressedLength >= 0) {
                response.setHeader("X-Uncompressed-Length", String.valueOf(advertisedUncompressedLength));
            }
            if (advertisedCompressedLength >= 0) {
                response.setHeader("X-Compressed-Length", String.valueOf(advertisedCompressedLength));
            }

            // Both the response stream and the source stream are closed when the copy ends or
            // fails; the progress wrapper gets an interval argument of 8 × 1024 × 1024 bytes.
            try (
                    ServletOutputStream out = response.getOutputStream();
                    InputStream databaseInputStream = new ProgressLogInputStream(streamInfo.getStream(), 8*1024*1024)) {
                log.info("Starting download stream to client from StreamInfo: " + streamInfo);
                // Copies with a 128 KiB buffer and returns the byte count for the length check
                // below.
                long bytesWritten = IOUtils.writeInputToOutput(databaseInputStream, out, 128*1024);
                log.info("Download has been streamed to client (" + new ByteLengthFormat().format(bytesWritten) + ")");
                // A mismatch is only logged, because the body has already been sent by then.
                if (streamInfo.getLength() != -1 && streamInfo.getLength() != bytesWritten) {
                    log.severe("StreamInfo.length is " + streamInfo.getLength() + ", but " + bytesWritten + " bytes were written to client. These values should always match.");
                }
            } finally {
                // The header dump runs even when the copy failed, and any throwable from it is
                // logged instead of replacing the copy's exception.
                try {
                    log.info("sendStreamToClient finished; closing streams");
                    log.info("ServletResponse headers:\n" + ServletUtil.dumpResponseHeaders(response));
                } catch (Throwable exception) {
                    log.log(Level.WARNING, "Error occurred while closing connection to download client. They may have hit stop in their browser.", exception);
                }
            }
        } finally {
            if (closeIfOpenedZipSource != null) {
                closeIfOpenedZipSource.close();
            }
        }
    }
    /**
     * Registers a UUID under which the token URL resolves to this configuration; the map keeps
     * only the latest 100 registrations.
     */
    public static void addVersionDownloadUUID(UUID uuid, MirrorConfig config) {
        log.info("Adding version download UUID " + uuid + " for config " + config.getName());
        synchronized (versionDownloads) {
            versionDownloads.put(uuid, config);
        }
    }

}
