/*
 * A servlet that reports this instance's host name and servlet context name in response headers.
 * init looks up both values once, and every doGet reuses them.
 */
package com.nortetix.mirror.config.server;

import com.nortetix.net.LocalhostLookup;
import com.nortetix.servlet.ServletUtil;

import java.io.IOException;
import java.util.logging.Logger;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Return a few headers that might be handy: hostname and context name for this instance.
 *
 */
public class RmiInfoServlet extends HttpServlet {

    /**
     * May be null if the lookup found no name; doGet then falls back to the request's server name.
     */
    private String localhostName;
    private String contextName;

    private static final Logger log = Logger.getLogger(RmiInfoServlet.class.getName());

    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        localhostName = LocalhostLookup.getLocalhostName();
        contextName = ServletUtil.getContextName(config.getServletContext(), "MirrorSync");
    }

    @Override
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {

        String requestedHost = req.getServerName();
        String resultHost;
        if (localhostName == null) {
            resultHost = requestedHost;
        }
        else if ("localhost".equals(requestedHost) || "127.0.0.1".equals(requestedHost)) {
            resultHost = localhostName;
        }
        else {
            resultHost = requestedHost;
        }
        resp.setHeader("context-name", contextName);
        resp.setHeader("hostname", resultHost);
        resp.getWriter().write("MirrorSync RmiInfoServlet");
    }
}
