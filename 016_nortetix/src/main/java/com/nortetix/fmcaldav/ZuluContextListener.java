package com.nortetix.fmcaldav;

import com.nortetix.core.AppSettings;
import com.nortetix.infrastructure.Platform;
import com.nortetix.io.IOUtils;
import com.nortetix.servlet.ServletUtil;
import com.nortetix.zulu.shared.ZuluSyncServer;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Start and stop of the Zulu web application: settings from the context, the JDBC drivers, the data folder
 * <code>&lt;360WorksDirectory&gt;/SyncData4_&lt;context&gt;</code> and the {@link ZuluSyncServer}, which the
 * admin application then starts.
 */
public class ZuluContextListener implements ServletContextListener {
    private static final Logger log = Logger.getLogger(ZuluContextListener.class.getName());
    private static final String DIR_LOOKUP_KEY_360_WORKS = "360WorksDirectory";

    @Override
    public void contextInitialized(ServletContextEvent sce) {
        final ServletContext context = sce.getServletContext();
        final String contextName = ServletUtil.getContextName(context, "Zulu");
        AppSettings.init(key -> ServletUtil.configValueForKey(context, key, null, true));
        AppSettings settings = AppSettings.getSharedInstance();
        settings.setProperty("contextName", contextName);
        String defaultDir = Platform.current == Platform.mac ? "/Library/360Works"
                : Platform.current == Platform.windows ? "C:\\Program Files\\360Works" : "/var/lib/360works";
        settings.setProperty(DIR_LOOKUP_KEY_360_WORKS, ServletUtil.configValueForKey(context, DIR_LOOKUP_KEY_360_WORKS, defaultDir, true));
        // Zulu's calendar databases list no tables to detect (the calendars are chosen in the wizard), so
        // schema detection before a sync is off unless the context turns it on.
        settings.setProperty("disableAutoConfiguration", ServletUtil.configValueForKey(context, "disableAutoConfiguration", "true", true));

        for (String driverName : new String[]{"com.nortetix.fmpjdbc.Driver", "org.hsqldb.jdbc.JDBCDriver"}) {
            try {
                Class.forName(driverName);
            } catch (Throwable t) {
                log.log(Level.SEVERE, "Could not load JDBC driver " + driverName, t);
            }
        }

        try {
            ZuluSyncServer.createInstance(contextName, locateDataDir(contextName));
        } catch (IOException | RuntimeException e) {
            log.log(Level.SEVERE, "Could not create the Zulu sync server for context '" + contextName + "'", e);
        }
    }

    /**
     * @return dir360/SyncData4_&lt;contextName&gt;, made ready for writing
     */
    public static File locateDataDir(String contextName) throws IOException {
        String dir360 = Objects.requireNonNull(AppSettings.getSharedInstance().getProperty(DIR_LOOKUP_KEY_360_WORKS),
                "The " + DIR_LOOKUP_KEY_360_WORKS + " setting is unset");
        File dataDir = new File(dir360, "SyncData4_" + contextName);
        IOUtils.ensureDirectoryIsReady(dataDir);
        return dataDir;
    }

    @Override
    public void contextDestroyed(ServletContextEvent sce) {
        try {
            ZuluSyncServer.getInstance().shutdown();
        } catch (RuntimeException e) {
            log.log(Level.WARNING, "Could not shut down the Zulu sync server", e);
        }
    }
}
