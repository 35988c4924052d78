package eu.jaldato.vprotect.engine.inventory.byscope.gateway.core;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Logs a failed scoped inventory with its stack trace. */
final class ErrorLogger {

    private static final Logger log = LogManager.getLogger(ErrorLogger.class);

    static void printStackTrace(Exception e) {
        log.error("Scoped inventory failed", e);
    }

    private ErrorLogger() {
    }
}
