/*
 * Bridges the servlet container to a CalDAV handler: init reads the servlet context into a Config,
 * builds a CalDAVResourceManager from it and wraps that in a CalDAV object, which then receives
 * every request. On shutdown it tears down the handler and the ZuluSyncServer singleton, then
 * releases JDK HTTP keep-alive resources so the webapp's class loader is less likely to stay
 * pinned in memory.
 */
package com.nortetix.fmcaldav;

import com.nortetix.zulu.shared.ZuluSyncServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.Enumeration;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import sun.net.www.http.HttpClient;
import sun.net.www.http.KeepAliveCache;

public class CalDAVServlet extends HttpServlet {
    private static final Logger log = Logger.getLogger(CalDAVServlet.class.getName());
    /**
     * Assigned only in init; if init throws, this stays null.
     */
    private CalDAV webdav;

    @Override
    public void init(ServletConfig config) throws ServletException {

        super.init(config);
        try {
            // The Config constructor loads the JDBC driver class, so a missing driver surfaces
            // here as ClassNotFoundException and is rethrown as a ServletException that fails
            // servlet startup.
            CalDAVResourceManager manager = new CalDAVResourceManager(new Config(config.getServletContext()));

            webdav = new CalDAV(manager, CalDAVResourceManager.VERSION);

        } catch (ClassNotFoundException e) {
            throw new ServletException(e);
        }
    }

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

        // Overriding service rather than doGet/doPost routes every HTTP method, including WebDAV
        // verbs such as PROPFIND and REPORT, into the CalDAV handler.
        webdav.service(req, resp, getServletContext());
    }

    @SuppressWarnings("deprecation")
    @Override
    public void destroy() {
        super.destroy();
        webdav.destroy();

        // Only logs drivers that are still registered; nothing is deregistered here.
        Enumeration<Driver> en = DriverManager.getDrivers();
        while (en.hasMoreElements()) {
            log.info("Driver is still registered: " + en.nextElement());
        }

        // Settings are persisted before shutdown so they are written while the server is still
        // running.
        if (ZuluSyncServer.getInstance() != null) {
            ZuluSyncServer.getInstance().persistSettings();
            ZuluSyncServer.getInstance().shutdown();
        }

        try {
            // HttpClient keeps its keep-alive cache in a static field, hence get(null); any
            // reflection failure is logged as a warning and shutdown carries on.
            Field field = HttpClient.class.getDeclaredField("kac");
            field.setAccessible(true);
            KeepAliveCache kac = (KeepAliveCache) field.get(null);
            kac.clear();
            log.info("Cleared keep-alive cache");
        } catch (Exception e) {
            log.log(Level.WARNING, "Could not clear keepalive cache", e);
        }

        // Waits at most 10 * 1000 = 10000 ms for the first thread whose name starts with
        // "Keep-Alive-Timer"; the break means any further matching threads are not waited on.
        Set<Thread> allThreads = Thread.getAllStackTraces().keySet();

        boolean keepAliveRunning = false;
        for (Thread thread : allThreads) {
            if (thread.getName().startsWith("Keep-Alive-Timer")) {
                keepAliveRunning = true;
                try {
                    thread.join(10 * 1000);
                    if (thread.isAlive()) {
                        log.warning("Keep-alive thread is still running after 10 seconds; exiting anyway. The webapp will leak memory.");
                    } else {
                        log.info("Keep-alive thread was successfully shut down.");
                    }
                } catch (InterruptedException e) {
                    log.log(Level.WARNING, "Interrupted while waiting for keep-alive thread to finish");
                }
                break;
            }
        }

        if (!keepAliveRunning) {
            log.info("Keep-alive thread was not running at the point of shutdown.");
        }
    }
}
