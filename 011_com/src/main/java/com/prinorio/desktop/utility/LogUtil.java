package com.prinorio.desktop.utility;

import com.prinorio.desktop.businesslogic.RealLoadCompanionException;

import org.slf4j.Logger;

/**
 * Logs an error and raises it as a RealLoadCompanionException.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void logAndRaiseRealLoadCompanionException(String message, Logger logger) {
        logger.error(message);
        throw new RealLoadCompanionException(message);
    }

    public static void logAndRaiseRealLoadCompanionException(String message, Logger logger, Exception cause) {
        logger.error(message, cause);
        throw new RealLoadCompanionException(message, cause);
    }
}
