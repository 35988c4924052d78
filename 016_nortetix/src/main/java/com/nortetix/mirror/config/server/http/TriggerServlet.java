/*
 * Starts a sync from an HTTP request whose path, after the leading slash, names what to sync. The
 * name is first looked up as a single configuration; if none exists, it is treated as a graph
 * name, and the userToken parameter is passed along in both cases. With a wait parameter, the
 * request blocks until the sync ends and then returns the last finished status text; without it,
 * nothing is written and the sync continues in the background. Licenses with a major version below
 * 3 get a 400 response.
 */
package com.nortetix.mirror.config.server.http;

import com.nortetix.exception.CanceledException;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.mirror.config.server.ConfigServerImpl;
import com.nortetix.mirror.config.server.SyncResult;
import com.nortetix.mirror.config.server.SyncServer;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.ServerUnavailableException;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.InitialSyncModeUnspecifiedException;
import com.nortetix.sync.MissingConfigurationException;
import com.nortetix.thread.ThreadUtil;

import java.io.IOException;
import java.util.Optional;
import java.util.concurrent.Future;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class TriggerServlet extends HttpServlet {

    @Override
    protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        // POST requests are handled exactly like GET.
        doGet ( request, response );
    }

    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        final SyncServer instance = SyncServer.getInstance();

        try {
            if(instance.getLicenseMajorVersion ().shortValue () < 3){
                response.setStatus ( HttpServletResponse.SC_BAD_REQUEST );
                response.getWriter ().write ("Server-to-server syncs must be triggered from the MirrorSync admin utility.");
                return;
            }

            // Only the presence of the parameter matters, so both ?wait and ?wait=false make the
            // request wait.
            boolean wait = request.getParameter("wait") != null;

            if(StringUtils.isEmpty(request.getPathInfo ())) throw new ServletException("Invalid trigger URL");


            // substring(1) drops the leading slash, so the path "/Orders" triggers "Orders".
            String trigger = request.getPathInfo ().substring(1);

            // The ConfigServerImpl is closed when this block exits, on every return path inside
            // it.
            try (ConfigServerImpl configServer = new ConfigServerImpl(instance)) {

                String userToken = request.getParameter("userToken");

                Future<SyncResult> future;

                try {

                    // try looking up the configuration; the presence of it means that it's a normal, single-spoke type of configuration
                    MirrorConfig config = SyncServer.getInstance().getConfigNamed ( trigger, false );
                    future = configServer.triggerSyncFromURL(config, userToken);

                } catch ( MissingConfigurationException e) {

                    // otherwise, assume it's a graph configuration
                    future = configServer.triggerSyncFromURL(trigger, userToken);
                }

                try {
                    if (wait) {
                        // wait for the sync to finish
                        ThreadUtil.getInterruptible ( future, InitialSyncModeUnspecifiedException.class, CanceledException.class, DatabaseException.class );
                        // The status comes from the server-wide last finished sync, not from the
                        // future, and is written after "SUCCESS" and a CRLF.
                        SyncStatus status = SyncServer.getInstance ().getStatus ().getLastFinishedSyncStatus ();
                        response.getWriter ().write ( "SUCCESS\r\n" + status.getText () );
                        return;
                    }
                } catch ( InterruptedException e ) {
                    // An interrupted wait is reported as 503 with a cancellation message.
                    response.setStatus ( HttpServletResponse.SC_SERVICE_UNAVAILABLE );
                    response.getWriter ().write ( "Sync was canceled by an administrator on the server." );
                    return;
                } catch ( Exception e) {

                    response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
                    // The message prefers the message of the exception's cause, and falls back to
                    // the exception's own toString when there is no cause.
                    String message = Optional.ofNullable ( e.getCause () ).map ( Throwable::getMessage ).orElse ( e.toString () );
                    if ( message == null )
                        message = e.getCause ().toString ();
                    response.getWriter ().write ( message );
                    return;
                }
            } catch (ServerUnavailableException e) {
                // A ServerUnavailableException from either trigger call becomes a 400 response
                // carrying its message.
                response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
                response.getWriter ().write(e.getMessage ());
                return;
            }
        } catch ( InvalidLicenseException e ) {
            // License errors reach the servlet container as a ServletException.
            throw new ServletException(e);
        }
    }
}
