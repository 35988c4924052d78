/*
 * Starts up and shuts down the web application's server side and holds the admin login state it
 * needs. On startup, contextInitialized wires file logging, copies context configuration into the
 * shared AppSettings, resolves the base data directory, and records which JDBC drivers it
 * registers. It then calls locateDataDir and createLoginHandler, which read admin credentials,
 * start the SyncServer and publish a LoginHandler. locateDataDir reads the base directory from
 * AppSettings, so that setting must be stored before it runs. contextDestroyed undoes this: it
 * stops the SyncServer, deregisters the recorded drivers, and clears HTTP keep-alive state so the
 * webapp's classes can be unloaded.
 */
package com.nortetix.mirror;

import com.mysql.cj.jdbc.AbandonedConnectionCleanupThread;
import com.nortetix.core.AppSettings;
import com.nortetix.fm.FMDirectoryUtils;
import com.nortetix.infrastructure.FileHandler;
import com.nortetix.infrastructure.Platform;
import com.nortetix.io.IOUtils;
import com.nortetix.mirror.config.server.LoginHandler;
import com.nortetix.mirror.config.server.SyncServer;
import com.nortetix.servlet.ServletUtil;
import com.nortetix.shared.ExceptionUtils;
import com.nortetix.shared.ReflectionUtils;
import com.nortetix.shared.Retry;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.HsqlJoinStore;
import com.nortetix.windows.WindowsRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.rmi.RemoteException;
import java.rmi.server.ExportException;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletException;

import sun.net.www.http.HttpClient;
import sun.net.www.http.KeepAliveCache;

/**
 *
 * Servlet Context lifecycle handler.
 * 
 */
public class MirrorSyncContextListener implements ServletContextListener {

    /**
     * Logger for this class; its parent chain is climbed at startup to reach the root logger,
     * where the shared file handler is attached.
     */
    private static final Logger log = Logger.getLogger(MirrorSyncContextListener.class.getName());
    
    /**
     * Configuration key used both to read the base install/data directory from context
     * configuration and to store it in AppSettings; locateDataDir reads it back under the same
     * key.
     */
    private static final String DIR_LOOKUP_KEY_360_WORKS = "360WorksDirectory";
    /**
     * Registry path read on Windows for the install location when neither a system property nor a
     * context value supplies the base directory.
     */
    private static final String MIRRORSYNC_REGISTRY_LOCATION = "HKLM\\SOFTWARE\\360Works\\MirrorSync";

    /**
     * Drivers that became registered with DriverManager during startup; contextDestroyed
     * deregisters exactly these, plus the HSQL join-store driver.
     */
    private static final Set<Driver> jdbcDrivers = new HashSet<>();

    /**
     * Set by createLoginHandler, which resets it to null on every call before reading the
     * properties file and context overrides.
     */
    public static String adminUsername;
    /**
     * Hex MD5 hash of the admin password, either read as stored or computed in createLoginHandler
     * from a plain password.
     */
    public static String adminPasswordHash;
    /**
     * Assigned once contextInitialized finishes its login setup, either to a working handler or to
     * one built from the startup exception.
     */
    public static LoginHandler loginHandler;

    /**
     * Separate audit logger; at startup it is detached from parent handlers so audit records go
     * only to their own file, not to the general log.
     */
    public static final Logger auditLogger = Logger.getLogger("com.nortetix.sync.auditlog");

    /**
     * Startup hook.
     */
    public void contextInitialized(ServletContextEvent sce) {

        // Startup proceeds in a fixed order: logging, platform trust settings, AppSettings
        // population, driver registration, then data directory and login handler.
        final ServletContext context = sce.getServletContext();
        
        // Context name defaults to "MirrorSync" and is reused in log file prefixes, the data
        // directory name and the SyncServer instance.
        final String contextName = ServletUtil.getContextName(context, "MirrorSync");

        // Walks up the parent chain to the root logger so the file handler attached below receives
        // records from every logger in the JVM, not just this one.
        Logger roothandler = log;
        while (roothandler.getParent() != null) {
            roothandler = roothandler.getParent();
        }

        // Read this early because our default value depends on where we're currently running, not on some static value
        String logDir = ServletUtil.configValueForKey(context, "logDir", System.getProperty("catalina.base") + "/logs", true);
        log.info("MirrorSync Logging Directory: " + logDir);

        // General log files are prefixed with the context name and a dot; with contextName
        // "MirrorSync" the prefix is "MirrorSync." with suffix ".log".
        FileHandler fileHandler = new FileHandler(logDir, String.format("%s.", contextName), ".log");
        // Audit files get their own prefix, e.g. "MirrorSyncAuditLog." for context "MirrorSync",
        // so audit records never mix with the general log.
        FileHandler auditLogHandler = new FileHandler(logDir, String.format("%s%s.", contextName, "AuditLog"), ".log");
        // The audit handler drops records below CONFIG, while the general handler accepts every
        // level.
        auditLogHandler.setLevel(Level.CONFIG);
        fileHandler.setLevel(Level.ALL);

        try {
            fileHandler.setEncoding("UTF-8");
            auditLogHandler.setEncoding("UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java runtime must support, so this branch is not expected
            // to run; it converts the checked exception into an unchecked one.
            throw new RuntimeException(e);
        }

        roothandler.addHandler(fileHandler);
        // Disabling parent handlers keeps audit records out of the root logger's file handler;
        // removing existing handlers first prevents duplicate output if this code runs again in
        // the same JVM.
        auditLogger.setUseParentHandlers(false);
        Arrays.stream(auditLogger.getHandlers()).forEach(auditLogger::removeHandler);
        auditLogger.addHandler(auditLogHandler);

        log.info("MirrorSync context '" + context.getServletContextName() + "' starting up...");
        
        // Setting the trust store type to Windows-ROOT makes JSSE validate HTTPS certificates
        // against the Windows root certificate store instead of the JRE's bundled store.
        if (Platform.current == Platform.windows) {
            String propName = "javax.net.ssl.trustStoreType";
            // Provides a way for MirrorSync to find the certificates to validate so
            //   https connections can be made (for everything, current and future)
            System.setProperty(propName, "Windows-ROOT");
            log.info(propName + " is now set to " + System.getProperty(propName));
        }

        log.info("Starting ConfigServerServlet");
        auditLogger.info("=== Starting MirrorSync audit log ===");
        // Hands AppSettings a lookup that reads context configuration values with no default, so
        // settings not copied below can still be resolved from the context.
        AppSettings.init(key -> ServletUtil.configValueForKey(context, key, null, true));

        AppSettings settings = AppSettings.getSharedInstance();

        settings.setProperty("contextName", contextName);
        log.info("contextName: " + contextName);

        log.info("Context configuration parameters: " + ServletUtil.dumpConfigValues(context, "password"));

        // A -D system property takes precedence over all per-platform defaults and the registry.
        String dir360 = System.getProperty("360directory");
        log.info("360directory system property is " + dir360);
        // Can be set manually using -D360directory= <setting> flag

        if (dir360 == null) {
            // Per-platform resolution: macOS and Linux fall back to fixed default paths, Windows
            // tries context config then the registry then a fixed path, and unknown platforms rely
            // solely on the context value.
            switch (Platform.current) {
                case mac:
                    dir360 = ServletUtil.configValueForKey(context, DIR_LOOKUP_KEY_360_WORKS, "/Library/360Works", true);
                    break;
                case windows:
                    // The context setting takes priority; otherwise fall back to the registry
                    dir360 = ServletUtil.configValueForKey(context, DIR_LOOKUP_KEY_360_WORKS);
                    
                    if (StringUtils.isEmpty(dir360)) {
                        try {
                            // Any failure reading the registry, not only a missing key, falls
                            // through to the fixed default path.
                            dir360 = WindowsRegistry.readRegistry(MIRRORSYNC_REGISTRY_LOCATION, "InstallLocation");
                        } catch (Exception e) {
                            log.log(Level.INFO, "Couldn't read Windows registry for install location, using default: C:\\Program Files\\360Works");
                            dir360 = "C:\\Program Files\\360Works";
                        }
                    }
                    break;
                case linux:
                    dir360 = ServletUtil.configValueForKey(context, DIR_LOOKUP_KEY_360_WORKS, "/var/lib/360works", true);
                    break;
                default:
                    log.info("Unrecognized platform: " + System.getProperty("os.name") + "; will try to read install location from context.xml file");
                    dir360 = ServletUtil.configValueForKey(context, DIR_LOOKUP_KEY_360_WORKS);
                    break;
            }
        }

        // Only reachable empty on an unrecognized platform without a context value, or if a
        // configured value or registry value is empty; startup is aborted rather than continuing
        // without a data location.
        if (StringUtils.isEmpty(dir360)) {
            // Better to stop startup here than let them have a bunch of problems later and not understand what caused them.
            throw new IllegalStateException("MirrorSync is not configured to run on this platform: " + Platform.current
                + "; create a directory wherever you would like to store your sync data (ie. /var/lib/360works) "
                + "and then set that location for the " + DIR_LOOKUP_KEY_360_WORKS
                + " parameter in the " + "context.xml");
        }

        // Must be stored before locateDataDir runs, because that method reads this key from
        // AppSettings and throws if it is unset.
        settings.setProperty(DIR_LOOKUP_KEY_360_WORKS, dir360);
        settings.setProperty("tempFilesDir", ServletUtil.configValueForKey(context, "tempFilesDir", null, true));
        settings.setProperty("spokeCopyRetentionHours", ServletUtil.configValueForKey(context, "spokeCopyRetentionHours", "24", true));
        settings.setProperty("internalDatabaseCache", ServletUtil.configValueForKey(context, "internalDatabaseCache", "15000", true));
        settings.setProperty("maxSyncDatabaseSize", ServletUtil.configValueForKey(context, "maxSyncDatabaseSize", "256", true));
        // Timeouts are clamped to a floor: a configured 30 becomes 60 and 120 stays 120. A
        // non-numeric value makes Integer.parseInt throw and aborts startup.
        settings.setProperty("fmsGetSyncObjectsMinTimeout", String.valueOf(Math.max(60,
            Integer.parseInt(ServletUtil.configValueForKey(context, "fmsGetSyncObjectsMinTimeout", "60", true)))));
        // Same clamping with a floor of 300: a configured 100 yields 300, 600 yields 600.
        settings.setProperty("fmsLoadContainerMinTimeout", String.valueOf(Math.max(300,
            Integer.parseInt(ServletUtil.configValueForKey(context, "fmsLoadContainerMinTimeout", "300", true)))));
        // Floor of 240 applies here; a configured value below it is silently raised.
        settings.setProperty("getTableDetailsTimeout", String.valueOf(Math.max(240,
            Integer.parseInt(ServletUtil.configValueForKey(context, "getTableDetailsTimeout", "240", true)))));
        settings.setProperty("fmsBatchInsertSize", ServletUtil.configValueForKey(context, "fmsBatchInsertSize", "1000", true));
        settings.setProperty("fmsBatchUpdateSize", ServletUtil.configValueForKey(context, "fmsBatchUpdateSize", "1000", true));
        settings.setProperty("fmpBatchWriteSize", ServletUtil.configValueForKey(context, "fmpBatchWriteSize", "1000", true));
        settings.setProperty("fmpGoBatchWriteSize", ServletUtil.configValueForKey(context, "fmpGoBatchWriteSize", "250", true));
        settings.setProperty("fmpBatchWriteContainerSize", ServletUtil.configValueForKey(context, "fmpBatchWriteContainerSize", "25", true));
        settings.setProperty("fmpBatchDeleteSize", ServletUtil.configValueForKey(context, "fmpBatchDeleteSize", "1000", true));
        settings.setProperty("fmpBatchGetSyncObjectsSize", ServletUtil.configValueForKey(context, "fmpBatchGetSyncObjectsSize", "100", true));
        settings.setProperty("fmpBatchGetSyncObjectsWithContainerSize", ServletUtil.configValueForKey(context, "fmpBatchGetSyncObjectsWithContainerSize", "10", true));
        settings.setProperty("fmsBatchGetSyncObjectsWithContainerSize", ServletUtil.configValueForKey(context, "fmsBatchGetSyncObjectsWithContainerSize", "1000", true));
        settings.setProperty("includeContainerDataOnDownload", ServletUtil.configValueForKey(context, "includeContainerDataOnDownload", "true", true));

        String mysqlTimezone = ServletUtil.configValueForKey(context, "mysqlTimezone");
        if (!StringUtils.isEmpty(mysqlTimezone)) {
            settings.setProperty("mysqlTimezone", mysqlTimezone);
        }
        
        String fmUsersTimeZone = ServletUtil.configValueForKey(context, "fmUsersTimeZone");
        if (!StringUtils.isEmpty(fmUsersTimeZone)) {
            settings.setProperty("fmUsersTimeZone", fmUsersTimeZone);
        }

        // Boolean flags are parsed and re-stored as "true" or "false"; any value other than a
        // case-insensitive "true" becomes "false".
        boolean binaryTransferOnPrivatePort = Boolean.parseBoolean(ServletUtil.configValueForKey(context, "binaryTransferOnPrivatePort", "false", true));
        settings.setProperty("binaryTransferOnPrivatePort", String.valueOf(binaryTransferOnPrivatePort));

        boolean disableIpAddressCheck = Boolean.parseBoolean(ServletUtil.configValueForKey(context, "disableIpAddressCheck", "false", true));
        settings.setProperty("disableIpAddressCheck", String.valueOf(disableIpAddressCheck));

        boolean insertOrderTracked = Boolean.parseBoolean(ServletUtil.configValueForKey(context, "insertOrderTracked", "true", true));
        settings.setProperty("insertOrderTracked", String.valueOf(insertOrderTracked));
        
        settings.setProperty("layoutSelectionManualPrefix", ServletUtil.configValueForKey(context, "layoutSelectionManualPrefix", null, true));
        
        boolean verifyDeviceId = Boolean.parseBoolean(ServletUtil.configValueForKey(context, "verifyDeviceId", "true", true));
        settings.setProperty("verifyDeviceId", String.valueOf(verifyDeviceId));
        
        settings.setProperty("enableAuditLogging", ServletUtil.configValueForKey(context, "enableAuditLogging", "true", true));

        settings.setProperty("debugMode", ServletUtil.configValueForKey(context, "debugMode", "false", true));
        settings.setProperty("enableDatabaseMetrics", ServletUtil.configValueForKey(context, "enableDatabaseMetrics", "false", true));
        // An empty string default here means the property is present but blank, unlike the null
        // defaults used for optional keys elsewhere.
        settings.setProperty("reportingDatabaseName", ServletUtil.configValueForKey(context, "reportingDatabaseName", "", true));

        settings.setProperty("logRetentionDays", ServletUtil.configValueForKey(context, "logRetentionDays", "14", true));
        
        settings.setProperty("deletionScanning", ServletUtil.configValueForKey(context, "deletionScanning", "auto", true));

        // Unlike most keys here, this one passes false as the last lookup argument.
        settings.setProperty("initialSyncScanTableNames", ServletUtil.configValueForKey(context, "initialSyncScanTableNames", "", false));

        settings.setProperty("failIfDuplicatesDetected", ServletUtil.configValueForKey(context, "failIfDuplicatesDetected", "false", true));

        settings.setProperty("forceRecoveryMode", ServletUtil.configValueForKey(context, "forceRecoveryMode", "false", true));

        settings.setProperty("threadedMetadata", ServletUtil.configValueForKey(context, "threadedMetadata", "false", true));
        
        settings.setProperty("cleanupInvalidFileMakerData", ServletUtil.configValueForKey(context, "cleanupInvalidFileMakerData", "false", true));
        
        settings.setProperty("neverDeleteBinaryData", ServletUtil.configValueForKey(context, "neverDeleteBinaryData", "false", true));

        settings.setProperty("retryValidationFailure", ServletUtil.configValueForKey(context, "retryValidationFailure", "false", true));
        
        settings.setProperty("authenticateProblemReports", ServletUtil.configValueForKey(context, "authenticateProblemReports", "false", true));
        
        settings.setProperty("skipContentMatchingLayouts", ServletUtil.configValueForKey(context, "skipContentMatchingLayouts", "", true));

        settings.setProperty("rebuildScanningCutoff", ServletUtil.configValueForKey(context, "rebuildScanningCutoff", "", true));
        
        settings.setProperty("disableSyncDataRebuild", ServletUtil.configValueForKey(context, "disableSyncDataRebuild", "false", true));
        
        settings.setProperty("disableAutoConfiguration", ServletUtil.configValueForKey(context, "disableAutoConfiguration", "false", true));
        
        settings.setProperty("enableSavingPasswords", ServletUtil.configValueForKey(context, "enableSavingPasswords", "true", true));

        settings.setProperty("filterExtraRecordsById", ServletUtil.configValueForKey(context, "filterExtraRecordsById", "false", true));

        settings.setProperty("ignoreOldClientRecords", ServletUtil.configValueForKey(context, "ignoreOldClientRecords", "false", true));

        boolean keepContainerDataAfterDownload = Boolean.parseBoolean(ServletUtil.configValueForKey(context, "keepContainerDataAfterDownload", "false", true));
        settings.setProperty("keepContainerDataAfterDownload", String.valueOf(keepContainerDataAfterDownload));

        settings.setProperty("fmsAdminUsername", ServletUtil.configValueForKey(context, "fmsAdminUsername"));
        settings.setProperty("fmsAdminPassword", ServletUtil.configValueForKey(context, "fmsAdminPassword"));

        // Only the username is logged; the password value is stored in settings but never written
        // to the log.
        if (settings.getProperty("fmsAdminUsername") != null) {
            log.info("fmsAdminUsername is " + settings.getProperty("fmsAdminUsername"));
        }

        // Optional SMTP properties
        String smtpServer = ServletUtil.configValueForKey(context, "mail.smtp.host");
        // SMTP settings are copied only when a host is configured; without one, none of the
        // mail.smtp.* properties are stored.
        if (!StringUtils.isEmpty(smtpServer)) {
            log.info("SMTP Server is set to '" + smtpServer + "'; will use that instead of Amazon SES");        
            settings.setProperty("mail.smtp.host", smtpServer);
            settings.setProperty("mail.smtp.user", ServletUtil.configValueForKey(context, "mail.smtp.user"));
            settings.setProperty("mail.smtp.password", ServletUtil.configValueForKey(context, "mail.smtp.password"));
            settings.setProperty("mail.smtp.port", ServletUtil.configValueForKey(context, "mail.smtp.port", "587"));
            settings.setProperty("mail.smtp.auth", ServletUtil.configValueForKey(context, "mail.smtp.auth", "true"));
            settings.setProperty("mail.smtp.starttls.enable", ServletUtil.configValueForKey(context, "mail.smtp.starttls.enable", "true"));
            settings.setProperty("transport", ServletUtil.configValueForKey(context, "transport"));
        }

        settings.setProperty("mail.from", ServletUtil.configValueForKey(context, "mail.from", "noreply@mailer.example"));
        // Where to send admin emails.
        settings.setProperty("supportEmailAddress", ServletUtil.configValueForKey(context, "supportEmailAddress"));

        // Keeps 3608 if the configured value cannot be parsed; the warning logs the exception and
        // the fallback value.
        int rmiServerPort = 3608;
        try {
            rmiServerPort = Integer.parseInt(ServletUtil.configValueForKey(context, "rmiServerPort", "3608", true));
        } catch (Exception e) {
            log.log(Level.WARNING, "Could not read rmiServerPort from context.xml; using default value of " + rmiServerPort, e);
        }

        // Snapshot of drivers already registered before this webapp loads its own, used below to
        // tell which drivers this startup added.
        List<Driver> existingDrivers = new LinkedList<Driver>();
        Enumeration<Driver> existingDriverEnum = DriverManager.getDrivers();
        while (existingDriverEnum.hasMoreElements()) {
            existingDrivers.add(existingDriverEnum.nextElement());
        }

        // Loading each driver class triggers its static registration with DriverManager; a missing
        // or failing driver is logged and the others still load.
        for (String driverName : new String[]{"com.nortetix.fmpjdbc.Driver", "com.mysql.jdbc.Driver", "org.hsqldb.jdbc.JDBCDriver"}) {
            try {
                Class.forName(driverName);
            } catch (Throwable t) {
                log.log(Level.SEVERE, "Could not load JDBC driver " + driverName, t);
            }
        }

        List<Driver> newDrivers = new LinkedList<Driver>();
        Enumeration<Driver> newDriverEnum = DriverManager.getDrivers();
        while (newDriverEnum.hasMoreElements()) {
            newDrivers.add(newDriverEnum.nextElement());
        }

        // Removing the earlier snapshot leaves only drivers registered by this startup, so
        // shutdown deregisters those and not drivers owned by other webapps.
        newDrivers.removeAll(existingDrivers);

        jdbcDrivers.addAll(newDrivers);

        // Installs a JVM-wide handler for exceptions that escape any thread without its own
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(ExceptionUtils.defaultExceptionHandler);

        log.info("User-configured tmp directory is " + AppSettings.getSharedInstance().getTempDir());

        // Locates the data directory and builds the login handler. Any Exception from either step
        // is logged and turned into a LoginHandler wrapping that exception, so the context still
        // starts and the failure is reported through the handler.
        while (true) {
            try {
                while (true) {
                    try {
                        try {
                            // Relies on the base directory stored in AppSettings above; the true
                            // argument asks createLoginHandler to create the SyncServer instance.
                            File dataDir = locateDataDir(contextName);
                            loginHandler = createLoginHandler(context, contextName, settings, dataDir, true);
                            log.info("AppSettings\n" + settings.dumpSettings());
                        } catch (Exception e) {
                            String msg = "Could not start ConfigServer: " + e;
                            log.log(Level.SEVERE, msg, e);
                            loginHandler = new LoginHandler(e);
                        }
                        break;
                    } catch (ExportException e) {
                        // another service may already hold the port; try the next one
                        if (e.getMessage().toLowerCase().startsWith("port already in use")) {
                            rmiServerPort++;
                        } else {
                            throw new ServletException(e);
                        }
                    } catch (RemoteException e) {
                        throw new ServletException(e);
                    }
                }
            } catch (ServletException e) {
                // Logs RMI setup failure; the surrounding loop then runs the setup again.
                log.log(Level.SEVERE, "RMI setup failed, clients will not be able to log in with the MirrorSync admin utility.", e);
                continue;
            }
            break;
        }

        log.info("MirrorSync context '" + context.getServletContextName() + "' finished startup");
    }

    /**
     * Resolves admin credentials and starts the sync server. Order of precedence: the
     * .mirrorsync_properties file in dataDir, then context values for username, plain password and
     * hash. A non-empty context hash beats both a file hash and a plain password, because a hash
     * is computed only when none is set. Throws ServletException when the username or both
     * password forms are missing. With createSyncServer false the SyncServer singleton must
     * already exist.
     */
    static public LoginHandler createLoginHandler(final ServletContext context, String contextName,
            AppSettings settings, File dataDir, boolean createSyncServer)
            throws IOException, ServletException {

        // Cleared first so values from an earlier call cannot survive if this call finds no file
        // or overrides.
        adminUsername = null;
        adminPasswordHash = null;

        String adminPassword = null;

        File propsFile = new File(dataDir, ".mirrorsync_properties");
        // Defaults to "true" when neither the properties file nor context configuration supplies a
        // value.
        String reportStats = "true";
        if (propsFile.exists()) {
            // Properties keys are lowercase "adminusername" and "adminpassword"; the file's
            // password entry is taken as an already-hashed value.
            try (InputStream propStream = new FileInputStream(propsFile)) {
                Properties properties = new Properties();
                properties.load(propStream);
                adminUsername = properties.getProperty("adminusername");
                adminPasswordHash = properties.getProperty("adminpassword");
                reportStats = properties.getProperty("reportStats", "true");
            }
        } else {
            // shouldn't happen, but if it does, we can set the values in context.xml
            log.warning("No .mirrorsync_properties file exists at " + propsFile.getAbsolutePath());
        }

        // Allow overriding with the context.xml file
        if (!StringUtils.isEmpty(ServletUtil.configValueForKey(context, "adminUsername"))) {
            adminUsername = ServletUtil.configValueForKey(context, "adminUsername");
        }

        // Optional plain password in context.xml
        if (!StringUtils.isEmpty(ServletUtil.configValueForKey(context, "adminPassword"))) {
            adminPassword = ServletUtil.configValueForKey(context, "adminPassword");
        }

        // Password can also be specified as an MD5 hash string
        if (!StringUtils.isEmpty(ServletUtil.configValueForKey(context, "adminPasswordHash"))) {
            adminPasswordHash = ServletUtil.configValueForKey(context, "adminPasswordHash");
        }

        // A username and either a password or a password hash are required
        if (adminUsername == null || (adminPassword == null && adminPasswordHash == null)) {
            log.log(Level.WARNING, "Missing admin login info for context '" + contextName + "' in dataDir '" + dataDir + "'");
            if (Platform.isLin()) {
                throw new ServletException("There is no admin username or password set. Check the MirrorSync linux manual installation instructions for setting this.");
            } else {
                throw new ServletException("Could not read login properties file. You must re-install MirrorSync on the server to fix this, "
                        + "or else follow the instructions in the advanced documentation for setting them in the MirrorSync.xml file.");
            }
        } else {
            // An empty username passes the null check above; here it clears all three credential
            // values, and the LoginHandler below is then built with a null username and hash.
            if (StringUtils.isEmpty(adminUsername)) {
                adminUsername = null;
                adminPassword = null;
                adminPasswordHash = null;
            }

            // An empty hash from the file is turned into null so a plain context password, if
            // given, can still produce a hash below.
            if ("".equals(adminPasswordHash)) {
                // an empty hash is treated as unset
                adminPasswordHash = null;
            }

            // Generate the password MD5 hash string unless a hash is already set
            if (adminPasswordHash == null && adminPassword != null) {
                // Example: context adminPassword "secret" with no hash anywhere stores the MD5 hex
                // string of "secret"; the plain password is not kept in any field.
                adminPasswordHash = StringUtils.generateMD5HashString(adminPassword);
            }

            // context.xml overrides the saved reportStats value
            String reportStatsFromContextConfig = ServletUtil.configValueForKey(context, "reportStats");
            if (!StringUtils.isEmpty(reportStatsFromContextConfig)) {
                reportStats = reportStatsFromContextConfig;
            }

            // Written to the shared AppSettings instance rather than the settings parameter; the
            // two are the same object when called from contextInitialized.
            AppSettings.getSharedInstance().setProperty("reportStats", reportStats);

            if (createSyncServer) {
                // Must run before getInstance below; otherwise an already existing instance is
                // reused.
                SyncServer.createInstance(contextName, dataDir);
            }

            // These settings are stored after the SyncServer instance is created but before
            // start() is called.
            settings.setProperty("fmServerOverlapSeconds", ServletUtil.configValueForKey(context, "fmServerOverlapSeconds", "600", true));
            settings.setProperty("sqlFetchOverlapTime", ServletUtil.configValueForKey(context, "sqlFetchOverlapTime", "60", true));
            settings.setProperty("externalHsqlServer", ServletUtil.configValueForKey(context, "externalHsqlServer", "false", true));
            settings.setProperty("extraDatabaseTypes", ServletUtil.configValueForKey(context, "extraDatabaseTypes", "", false));
            settings.setProperty("customUpdaterAppUrl", ServletUtil.configValueForKey(context, "customUpdaterAppUrl", "", true));

            SyncServer syncServer = SyncServer.getInstance();
            syncServer.start();
            LoginHandler loginHandler = new LoginHandler(syncServer, adminUsername, adminPasswordHash);
            // Publishing the handler as a context attribute lets servlets in the same webapp reach
            // it without the static field.
            context.setAttribute("loginHandler", loginHandler);
            return loginHandler;
        }
    }

    /**
     * Returns the per-context data directory "SyncData4_<contextName>" under the configured base
     * directory, e.g. "SyncData4_MirrorSync". On macOS and Windows, if that directory lacks
     * mirrorsync.data, the first legacy directory with the same name that contains it is copied
     * in.
     */
    static public File locateDataDir(final String contextName) throws IOException {
        // Throws NullPointerException with this message when the base directory was never stored
        // in AppSettings.
        final String dir360 = Objects.requireNonNull(AppSettings.getSharedInstance().getProperty(DIR_LOOKUP_KEY_360_WORKS), "The " + DIR_LOOKUP_KEY_360_WORKS + " context.xml setting is unset");
        String dataDirName = "SyncData4_" + contextName;

        // Retry, because the installer may still be setting permissions on the directory
        File dataDir;
        try {
            // The task logs a failure from ensureDirectoryIsReady and still returns the directory,
            // so a not-yet-ready directory does not by itself abort this call.
            dataDir = new Retry().doTask(3, 4000, IOException.class, (whichAttempt, maxAttempts) -> {
                File result = new File(dir360, dataDirName);
                try {
                    IOUtils.ensureDirectoryIsReady(result);
                } catch (IOException e) {
                    log.log(Level.WARNING, "Exception while getting dir360 ready. This may be temporary if the installer is running at the same time; the installer may need to set permissions. dir360: " + result.getAbsolutePath(), e);
                }

                return result;
            });
        } catch (IOException e) {
            // Without a usable data directory the server cannot run
            throw new IOException(e.getMessage() + ". Fix the permissions, then stop and start Tomcat.", e);
        }

        // The presence of mirrorsync.data marks an existing data folder; when it is present no
        // legacy copy is attempted, so existing data is never overwritten.
        if (new File(dataDir, "mirrorsync.data").exists()) {
            log.info("Found existing writeable SyncData folder at " + dataDir);
        }
        else {
            // On Mac and Windows, copy forward data from legacy locations
            switch (Platform.current) {
                case mac:
                case windows:
                    try {
                        File fmsHome = FMDirectoryUtils.getFmsHome();
                        log.info("FMS Home path is " + fmsHome);

                        // Legacy locations are checked in this order: the FMS home directory, the
                        // user's home, the C: drive root, then the filesystem root; only the first
                        // match is copied.
                        File[] legacyLocations = new File[]{fmsHome,
                            new File(System.getProperty("user.home")),
                            new File("C:\\"),
                            new File("/")};

                        for (File legacyLocation : legacyLocations) {
                            File legacyDataDir = new File(legacyLocation, dataDirName);
                            log.info("Checking for legacy MirrorSync data at " + legacyDataDir);
                            // copy the first legacy data folder found
                            if (new File(legacyDataDir, "mirrorsync.data").exists()) {
                                log.info("Found legacy data dir at " + legacyDataDir + "; copying to " + dataDir);
                                IOUtils.copyDirectory(legacyDataDir, dataDir);
                                log.info("Copy finished");
                                break;
                            }
                        }
                    } catch (FileNotFoundException e) {
                        // A FileNotFoundException anywhere in the block, including from getFmsHome
                        // or the copy, ends the legacy search and leaves the directory as it is.
                        log.log(Level.INFO, "FileMaker Server is not installed on this computer; will not try to copy over old MirrorSync data.");
                    }
                    break;
                // Linux and other platforms skip the legacy search entirely.
                case linux:
                default:
            }
        }

        return dataDir;
    }

    /**
     * Stops static config server instance.
     */
    public void contextDestroyed(ServletContextEvent sce) {
        // Each cleanup step is guarded separately so a failure in one does not stop the others;
        // the outer catch logs anything that escapes.
        log.info("MirrorSync context '" + sce.getServletContext().getServletContextName() + "' shutting down...");

        try {
            try {
                // Failures while stopping the sync server are swallowed so driver and keep-alive
                // cleanup still run.
                SyncServer.getInstance().shutdown();
            } catch (Exception e) {
                // ignore
            }

            // A set is used because the HSQL join-store driver may already be among the recorded
            // drivers; adding it again does not deregister it twice.
            Set<Driver> driversToClose = new HashSet<Driver>(jdbcDrivers.size() + 1);
            driversToClose.addAll(jdbcDrivers);
            driversToClose.add(HsqlJoinStore.hsqlDriver);

            for (Driver jdbcDriver : driversToClose) {
                try {
                    DriverManager.deregisterDriver(jdbcDriver);
                    log.info("Deregistered JDBC driver: " + jdbcDriver);
                    // The MySQL driver also owns a background cleanup thread that must be stopped,
                    // otherwise it keeps the webapp's class loader reachable after undeploy.
                    if (jdbcDriver instanceof com.mysql.jdbc.Driver) {
                        AbandonedConnectionCleanupThread.checkedShutdown();
                    }
                } catch (SQLException e) {
                    log.log(Level.WARNING, "Could not unregister JDBC driver: " + jdbcDriver, e);
                }
            }

            // Logs any drivers still registered for diagnosis; drivers registered by other code
            // are left in place.
            Enumeration<Driver> driverEnum = DriverManager.getDrivers();
            while (driverEnum.hasMoreElements()) {
                log.info("Driver is still registered: " + driverEnum.nextElement());
            }

            log.info("Shutting down HTTP keep-alive threads");
            try {

                // HttpClient and its static keep-alive cache live in a JDK-internal package, which
                // must be opened to this module before reflection on it can succeed.
                ReflectionUtils.allowReflection("java.base", "sun.net.www.http", this.getClass().getModule());

                // Reads the static field "kac" (null target) and clears it so cached HTTP
                // connections are dropped.
                Field field = HttpClient.class.getDeclaredField("kac");
                field.setAccessible(true);
                KeepAliveCache kac = (KeepAliveCache) field.get(null);
                kac.clear();
                log.info("Cleared keep-alive cache");
            } catch (Throwable e) {
                log.log(Level.WARNING, "Could not clear keepalive cache", e);
            }

            // The keep-alive timer thread is located by its name prefix because there is no public
            // API for it.
            Set<Thread> allThreads = Thread.getAllStackTraces().keySet();
            boolean keepAliveRunning = false;
            for (Thread thread : allThreads) {
                if (thread.getName().startsWith("Keep-Alive-Timer")) {
                    keepAliveRunning = true;

                    try {
                        // Waits up to 10 seconds for the timer thread to end; if it is still alive
                        // the shutdown continues anyway and logs that memory will leak.
                        thread.join(10000);
                        if (thread.isAlive()) {
                            log.warning("Keep-alive thread is still running after 10 seconds; exiting anyway. The webapp will leak memory.");
                        } else {
                            log.info("Keep-alive thread was successfully shut down.");
                        }
                    } catch (InterruptedException e) {
                        log.log(Level.WARNING, "Interrupted while waiting for keep-alive thread to finish");
                    }

                    // Stops after the first thread whose name matches; any further matching
                    // threads are not waited on.
                    break;
                }
            }

            if (!keepAliveRunning) {
                log.info("Keep-alive thread was not running at the point of shutdown.");
            }
        } catch (Throwable t) {
            log.log(Level.SEVERE, "Exception while shutting down context", t);
        } finally {
            // Runs even when cleanup throws, so the completion message is always logged.
            log.info("MirrorSync context '" + sce.getServletContext().getServletContextName() + "' shutdown complete");
        }
    }
}
