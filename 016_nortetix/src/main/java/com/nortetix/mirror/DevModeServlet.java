/*
 * Exposes a development-only HTTP endpoint that refuses every request unless the JVM system
 * property com.nortetix.devmode is true. POST bodies are printed to standard output. GET requests
 * either run a SQL query against the audit log database of a chosen mirror configuration, or list
 * all configurations, and answer in JSON through MirrorConfig.jsonConfigMapper.
 */
package com.nortetix.mirror;

import com.nortetix.database.JDBCHelper;
import com.nortetix.io.IOUtils;
import com.nortetix.mirror.config.server.SyncServer;
import com.nortetix.mirror.model.MirrorConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DevModeServlet extends HttpServlet {

    private static final Logger log = Logger.getLogger(DevModeServlet.class.getName());

    @Override
    protected void service(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // Boolean.getBoolean reads a system property, not an application setting; a missing
        // property or any value other than "true" (case-insensitive) counts as false, and throwing
        // here skips doGet and doPost entirely.
        if (!Boolean.getBoolean("com.nortetix.devmode")) throw new IllegalStateException("This action is on available in devmode");
        super.service(req, resp);
    }

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // The reply is a fixed "OK" that does not depend on the body, so it is written before the
        // body is read.
        response.getWriter().write("OK");
        BufferedReader reader = request.getReader();
        System.out.println("You entered " + IOUtils.readerAsString(reader, new StringBuilder()));
        reader.close();
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        response.setContentType("application/json");
        try {
            SyncServer syncServer = SyncServer.getInstance();
            // The query runs through invokeNow, so it executes on the audit log's single worker
            // thread and this request blocks until it finishes.
            if (request.getPathInfo().endsWith("/query")) {
                String configIdString = request.getParameter("configId");
                JDBCHelper.QueryData data = syncServer.getAuditLogServiceFor(syncServer.getConfigById(configIdString, true), true).invokeNow(
                        (auditLog) -> new JDBCHelper(auditLog.getConnection()).executeQueryRows(request.getParameter("sql")));
                MirrorConfig.jsonConfigMapper.writeValue(response.getWriter(), data);
            } else if (request.getPathInfo().endsWith("configOptions")) {
                List<? extends MirrorConfig> configs = syncServer.getConfigurations();
                MirrorConfig.jsonConfigMapper.writeValue(response.getWriter(), configs);
            }
        } catch (Exception e) {
            // Any failure, including one raised on the audit log thread, becomes a 500 whose body
            // is the raw exception message rather than JSON.
            log.log(Level.SEVERE, "Error while processing DevMode request", e);
            response.setStatus(500);
            response.getWriter().write(e.getMessage());
        }
    }

}
