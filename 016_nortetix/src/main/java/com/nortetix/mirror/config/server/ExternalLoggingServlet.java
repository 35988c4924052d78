/*
 * Receives log messages that other programs POST as JSON and writes them to this server's
 * java.util.logging log. A request is processed only when SecurityUtils.consumeKey accepts its
 * X-ExternalLoggingAuth header. The body's logSource, message and loggingLevel fields pick the
 * text and level, and missing fields fall back to defaults. Requests without that acceptance are
 * only logged, and get no JSON reply.
 */
package com.nortetix.mirror.config.server;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortetix.misc.security.SecurityUtils;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSessionListener;

public class ExternalLoggingServlet extends HttpServlet implements HttpSessionListener {

    private static final Logger log = Logger.getLogger(ExternalLoggingServlet.class.getName());
    private static final ObjectMapper objectMapper = new ObjectMapper();

    @Override
    protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        // The header value goes to SecurityUtils.consumeKey first, so the "NoAuthSupplied" branch
        // is reached only when that value is not accepted.
        if (SecurityUtils.consumeKey(req.getHeader("X-ExternalLoggingAuth"))) {
            // The body's lines are joined with no separator, so line breaks between JSON tokens
            // are dropped; line breaks inside JSON strings are escaped and survive.
            String rawBody = req.getReader().lines().collect(Collectors.joining());
            try {
                JsonNode json = objectMapper.readTree(rawBody);

                String logSource = json.path("logSource").asText("unknown source");
                // Carriage returns are turned into line feeds so the logged message only uses \n.
                String message = json.path("message").asText("(no message attribute supplied)").replace('\r', '\n');
                // Upper-casing lets "warning" parse as Level.WARNING; an unknown name such as
                // "verbose" makes Level.parse throw, and the catch below falls back to INFO.
                String loggingLevel = json.path("loggingLevel").asText("INFO").toUpperCase();
                Level level;
                try {
                    level = Level.parse(loggingLevel);
                } catch (Exception e) {
                    log.log(Level.WARNING, "Could not parse '" + loggingLevel + "; using INFO. " + e);
                    level = Level.INFO;
                }

                String userAgent = req.getHeader("User-Agent");
                // When the request has no User-Agent header, String.format prints the text "null"
                // in its place.
                log.log(level, String.format("External log received from %s with User-Agent %s. Message: \n%s", logSource, userAgent, message));
                resp.setContentType("application/json");
                resp.getWriter().write("{\"status\":\"ok\"}");
            } catch (JsonProcessingException e) {
                // A malformed body is logged, but the request is still acknowledged.
                log.log(Level.WARNING, "External log request was received and authenticated, but its body was malformed. Body: " + rawBody);
                // Unlike the success path, this reply does not set the content type.
                resp.getWriter().write("{\"status\":\"ok\"}");
            } catch (Exception e) {
                log.log(Level.SEVERE, "Failed to process external log message", e);
                // Any other failure after authentication, for example while reading the body or
                // writing the reply, gets a 500 instead of the ok body.
                resp.sendError(500);
            }

        } else if ("NoAuthSupplied".equals(req.getHeader("X-ExternalLoggingAuth"))) {
            // Sent by MirrorSyncLauncher when the MirrorSync script cannot pass authentication to it.
            log.log(Level.INFO, "A MirrorSyncLauncher instance attempted to submit an external log message, but the " +
                    "MirrorSync 6 script doesn't have the required change to do pass authentication to " +
                    "MirrorSyncLauncher. The MirrorSyncLauncher file will attempt to save the log as " +
                    "'MirrorSyncLauncher.log' in the local documents folder.");

        } else {
            // Nothing is written to the response here.
            log.severe("Some entity tried to log an external log message, but it didn't supply a valid X-ExternalLoggingAuth header in the request.");
        }
    }
}
