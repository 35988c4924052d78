/*
 * Sets up the authenticated Wicket admin application. init() loads Config, mounts the login and
 * account pages and loads admin credentials. It then makes sure the sync server exists and is
 * started, applies any stored license to it, and logs every request exception. startSyncServer
 * must run before setRegistration, because the latter calls ZuluSyncServer.getInstance(), which
 * throws IllegalStateException when no instance exists. username and passwordHash are shared
 * state: loadAdminCredentials fills them, and AdminPasswordPage reads username and calls the
 * reload after a save.
 */
package com.nortetix.fmcaldav.admin;

import com.nortetix.fmcaldav.Config;
import com.nortetix.fmcaldav.ZuluContextListener;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.license.client.License;
import com.nortetix.servlet.ServletUtil;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.OperationsBatch;
import com.nortetix.zulu.shared.CalDAVRegistration;
import com.nortetix.zulu.shared.ZuluSyncServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.wicket.Page;
import org.apache.wicket.authroles.authentication.AuthenticatedWebApplication;
import org.apache.wicket.authroles.authentication.AuthenticatedWebSession;
import org.apache.wicket.markup.html.WebPage;
import org.apache.wicket.request.IRequestHandler;
import org.apache.wicket.request.cycle.AbstractRequestCycleListener;
import org.apache.wicket.request.cycle.RequestCycle;
import org.apache.wicket.settings.IExceptionSettings;
import org.apache.wicket.util.time.Duration;

/**
 * Application object for the Zulu admin web application.
 */
public class Application extends AuthenticatedWebApplication {

    private static final Logger log = Logger.getLogger(Application.class.getName());
    /**
     * Package-private so pages in this package can read it; set only by loadAdminCredentials.
     */
    String username;
    /**
     * Holds either a configured hash, an MD5 hash of a configured plain password, or the value
     * read from the properties file.
     */
    String passwordHash;
    private Config config;
    private OperationsBatch operations;

    /**
     * @see org.apache.wicket.Application#init()
     */
    @Override
    protected void init() {
        super.init();

        log.info("Initializing Wicket framework for Zulu");
        try {
            // Config's constructor throws ClassNotFoundException when the JDBC driver is missing;
            // rethrowing it unchecked makes init fail, so the application does not start.
            config = new Config(getServletContext());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("could not load JDBC driver: " + e.toString(), e);
        }

        // Requests may run for up to two hours before Wicket times them out.
        getRequestCycleSettings().setTimeout(Duration.hours(2));

        // Expects a non-empty context path that starts with "/"; for example "/zulu" becomes
        // "zulu", which is used to locate the data directory.
        String contextPath = getServletContext().getContextPath().substring(1);

        mountPage("login", LoginPage.class);

        mountPage("account", SyncAdminPage.class);
        mountPage("account/edit", SyncAccountEditPage.class);
        mountPage("account/auth", CreateSyncConfigurationPage.class);

        // Credentials are loaded during init, so they are in place before the first login request.
        loadAdminCredentials(contextPath);

        // Duration.NONE tells clients not to cache the application's resources.
        getResourceSettings().setDefaultCacheDuration(Duration.NONE);

        // Raising this logger to WARNING drops the per-request INFO output from the AWS SDK.
        Logger.getLogger("com.amazonaws.request").setLevel(Level.WARNING);

        // An expired page sends the user to the home page, SyncAdminPage, instead of Wicket's
        // expiry page.
        getApplicationSettings().setPageExpiredErrorPage(getHomePage());

        // Development utilities are enabled only when the system property is exactly "true".
        if ("true".equals(System.getProperty("com.nortetix.devmode")))
            getDebugSettings().setDevelopmentUtilitiesEnabled(true);

        startSyncServer(contextPath);

        setRegistration(contextPath);

        getExceptionSettings().setUnexpectedExceptionDisplay(IExceptionSettings.SHOW_EXCEPTION_PAGE);
        // The listener only logs the exception and then defers to the default handler, whose
        // result lets the exception settings above pick the error page.
        getRequestCycleListeners().add(new AbstractRequestCycleListener() {
            @Override
            public IRequestHandler onException(RequestCycle cycle, Exception ex) {
                log.log(Level.SEVERE, "Wicket exception occurred for request cycle "+cycle, ex);
                IRequestHandler result = super.onException(cycle, ex);
                return result;
            }
        });
    }

    private void startSyncServer(String contextPath) {
        ZuluSyncServer instance;
        try {
            // getInstance() throws IllegalStateException when no instance has been created yet,
            // which the catch below uses to create one here.
            instance = ZuluSyncServer.getInstance();
        } catch (IllegalStateException e) {
            log.log(Level.SEVERE, "Sync Server was not created previously.  This could mean the ZuluContextListener encountered an error.  Will try creating it here.", e);
            try {
                // The data directory is located from the same context path, so the server can be
                // created with the directory that loadAdminCredentials also reads.
                File dataPath = ZuluContextListener.locateDataDir(contextPath);
                instance = ZuluSyncServer.createInstance(contextPath, dataPath);
            } catch (IOException ioException) {
                log.log(Level.SEVERE, "Could not start Sync Server.", ioException);
                throw new RuntimeException("Could not start Sync Server.", ioException);
            }
        }

        // start() runs whether the instance was found or created here.
        instance.start();
    }

    private void setRegistration(String contextPath) {
        CalDAVRegistration calDAVRegistration = CalDAVRegistration.sharedInstance();
        try {
            License license = calDAVRegistration.getLicense();

            // Registration is pushed to the server only when a license exists and carries both
            // registeredTo and an encrypted key; otherwise only the class check below runs.
            if (!(license == null || license.getRegisteredTo() == null || license.getEncryptedKey() == null)) {
                // checkLicense may throw InvalidLicenseException; that case is recorded with
                // storeLicenseError and startup carries on.
                calDAVRegistration.checkLicense();
                String encryptedKey = license.getEncryptedKey();
                String registeredTo = license.getRegisteredTo();
                ZuluSyncServer.getInstance().setRegistration(encryptedKey, registeredTo);
            }
            // now check for the presence of the Google Calendar Node in the classpath. if it cannot find it, it will throw a ClassNotFoundException
            Class.forName("com.nortetix.google.GoogleEventNode");
        } catch (ClassNotFoundException e) {
            log.log(Level.SEVERE, "Could not find class GoogleEventNode. Please contact Examplesoft support.", e);
            // A missing class aborts startup, unlike the license and SQL failures, which only log.
            throw new RuntimeException("Could not find class GoogleEventNode.", e);
        } catch (InvalidLicenseException e) {
            calDAVRegistration.storeLicenseError(e);
            log.log(Level.WARNING, "Couldn't set registration in SyncServer. Will need to be set manually.", e);
        } catch (SQLException e) {
            log.log(Level.WARNING, "Couldn't set registration in SyncServer. Will need to be set manually.", e);
        }
    }

    @Override
    protected void onDestroy() {
    }


    /**
     * Gets the context path the same way init() does, so AdminPasswordPage can trigger a reload
     * without knowing the path.
     */
    public void loadAdminCredentials() {
        String contextPath = getServletContext().getContextPath().substring(1);
        loadAdminCredentials(contextPath);
    }

    /**
     * Lookup order: servlet config adminUsername and adminPasswordHash first, then an MD5 hash of
     * adminPassword if no hash was found. Only when the username is still empty is
     * .mirrorsync_properties in the data directory read, and then both username and hash are
     * replaced by its adminusername and adminpassword entries. Example: with adminUsername set but
     * no password keys, the file is not read and passwordHash stays empty.
     */
    public void loadAdminCredentials(String contextPath) {
        this.username = ServletUtil.configValueForKey(getServletContext(), "adminUsername");
        this.passwordHash = ServletUtil.configValueForKey(getServletContext(), "adminPasswordHash");

        if (passwordHash == null || passwordHash.length() == 0) {
            String password = ServletUtil.configValueForKey(getServletContext(), "adminPassword");
            if (password != null && password.length() > 0)
                passwordHash = StringUtils.generateMD5HashString(password);
        }

        if (this.username == null || this.username.length() == 0) {
            try {
                File propertiesFile = new File(ZuluContextListener.locateDataDir(contextPath), ".mirrorsync_properties");
                Properties props = new Properties();
                try (InputStream is = new FileInputStream(propertiesFile)) {
                    props.load(is);
                }
                username = props.getProperty("adminusername");
                passwordHash = props.getProperty("adminpassword");
            } catch (IOException e) {
                log.log(Level.SEVERE, "Could not read username and password properties file from the 360 directory", e);
            }
        }

        log.info("Admin username is " + username);

        String tempSwitch = "zulu.allowUnauthenticatedRequests";
        // Defaults to "true" when the key is absent, and the result is copied into a JVM-wide
        // system property.
        String allowUnauthenticatedRequests = ServletUtil.configValueForKey(getServletContext(), tempSwitch, "true");

        if (allowUnauthenticatedRequests != null)
            System.setProperty("allowUnauthenticatedRequests", allowUnauthenticatedRequests);
    }

    /**
     * @see org.apache.wicket.Application#getHomePage()
     */
    @Override
    public Class<? extends Page> getHomePage() {
        return SyncAdminPage.class;
    }

    @Override
    protected Class<? extends AuthenticatedWebSession> getWebSessionClass() {
        return ZuluAdminSession.class;
    }

    @Override
    protected Class<? extends WebPage> getSignInPageClass() {
        return LoginPage.class;
    }

    public OperationsBatch getLastSyncOperations() {
        return operations;
    }

    public Config getConfig() {
        return config;
    }
}
