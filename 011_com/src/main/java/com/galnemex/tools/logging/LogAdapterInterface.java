package com.galnemex.tools.logging;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

//---------------------------------------------------------------------------------------------------------------
// Interface for writing log messages.
//---------------------------------------------------------------------------------------------------------------
public interface LogAdapterInterface {
    //------------------------------------------------------------------------------
    // Public
    //------------------------------------------------------------------------------
    public static final int LOG_DEBUG = 4;
    /**
     * Levels are ordered by numeric value, and an adapter writes a message only when the message
     * level is >= its own level. TRACE (6) therefore ranks above DEBUG (4). An adapter set to INFO
     * (7) drops both, while one set to DEBUG keeps everything.
     */
    public static final int LOG_TRACE = 6;
    public static final int LOG_INFO = 7;
    public static final int LOG_WARN = 8;
    public static final int LOG_ERROR = 9;
    public static final int LOG_FATAL = 10;
    /**
     * 20 is above every message level, so an adapter set to LOG_OFF writes nothing. A message sent
     * with level LOG_OFF passes the filter of every adapter. Values 5 and 11..19 belong to no
     * level and are rejected by verifyLogLevel.
     */
    public static final int LOG_OFF = 20; // no logging/all logging of this level disabled.
    //------------------------------------------------------------------------------
    // Set of all valid log levels
    //------------------------------------------------------------------------------
    static final HashSet<Integer> logLevelSet = new HashSet<Integer>(Arrays.asList(LOG_DEBUG,LOG_INFO,LOG_TRACE,LOG_WARN,LOG_ERROR,LOG_FATAL,LOG_OFF));
    //------------------------------------------------------------------------------
    // Static functions
    //------------------------------------------------------------------------------
    static void verifyLogLevel(int logLevel) {
        // Every adapter calls this before comparing against its own level. An invalid level throws
        // even when the message would have been filtered out, and even in NullLogAdapter.
        if (!logLevelSet.contains(logLevel)) {
            throw new IllegalArgumentException("Invalid value for log level: "+logLevel);
        }
    }

    //------------------------------------------------------------------------------
    // For a loglevel integer value return a loglevel string.
    //------------------------------------------------------------------------------
    static String logLevelToString(int logLevel) {
        // Never throws. An unknown value such as 5 yields "???", while stringToLogLevel throws for
        // unknown input.
        switch(logLevel) {
            case LOG_DEBUG: return "DEBUG";
            case LOG_INFO: return "INFO";
            case LOG_TRACE: return "TRACE";
            case LOG_WARN: return "WARN";
            case LOG_ERROR: return "ERROR";
            case LOG_FATAL: return "FATAL";
            // "LOG OFF" contains a space and does not round-trip: stringToLogLevel accepts only
            // "off", so feeding this output back in throws.
            case LOG_OFF:   return "LOG OFF";
            default: return "???";
        }
    }

    //------------------------------------------------------------------------------
    // For a loglevel string value return a loglevel integer value.
    //------------------------------------------------------------------------------
    static int stringToLogLevel(String logLevelAsString) {
        // Matching ignores case, so "WARN", "Warn" and "warn" all give 8. A null argument throws
        // NullPointerException from toLowerCase.
        switch(logLevelAsString.toLowerCase()) {
            case "debug": return LOG_DEBUG;
            case "info": return LOG_INFO;
            case "trace": return LOG_TRACE;
            case "warn": return LOG_WARN;
            case "error": return LOG_ERROR;
            case "fatal": return LOG_FATAL;
            case "off": return LOG_OFF;
            // Unlike logLevelToString, unknown names are rejected rather than mapped to a
            // placeholder.
            default: throw new IllegalArgumentException("Invalid argument value: "+logLevelAsString);
        }
    }

    //------------------------------------------------------------------------------
    // Initialize this logger.
    //------------------------------------------------------------------------------
    public abstract void init(String[] initParameter);

    //------------------------------------------------------------------------------
    // Set the log level for this logger.
    //------------------------------------------------------------------------------
    public abstract void setLogLevel(int logLevel);

    //------------------------------------------------------------------------------
    // Get the current log level for this logger.
    //------------------------------------------------------------------------------
    public abstract int getLogLevel();

    //------------------------------------------------------------------------------
    // Write a message line to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public abstract void message(int logLevel, String message);

    //------------------------------------------------------------------------------
    // Write array with message lines to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public abstract void message(int logLevel, ArrayList<String> messageAsStringArrayList);

    //------------------------------------------------------------------------------
    // Write a message line to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public abstract void message(int logLevel, String context, String message);

    //------------------------------------------------------------------------------
    // Write array with message lines to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public abstract void message(int logLevel, String context, ArrayList<String> messageAsStringArrayList);

    //------------------------------------------------------------------------------
    // Write a message line and a stacktrace to the log. A stacktrace is also written if an
    // exception occurred. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public abstract void message(int logLevel, String message, Throwable t);

    //------------------------------------------------------------------------------
    // Write a message line and a stacktrace to the log. A stacktrace is also written if an
    // exception occurred. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public abstract void message(int logLevel, String context, String message, Throwable t);

    //------------------------------------------------------------------------------
    // Write a message to the log including a complete stacktrace.
    // The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    // Method is not meant for usage in the productive code but only for usage in log or
    // debugging - use message(context,message,t) instead.
    //------------------------------------------------------------------------------
    public abstract void messageStacktrace(int logLevel, String message);

    //------------------------------------------------------------------------------
    // Write a message to the log including a complete stacktrace.
    // The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    // Method is not meant for usage in the productive code but only for usage in log or
    // debugging - use message(context,message,t) instead.
    //------------------------------------------------------------------------------
    public abstract void messageStacktrace(int logLevel, String message, Throwable t);

    //------------------------------------------------------------------------------
    // Clear the log.
    //------------------------------------------------------------------------------
    public abstract void clearLog() throws IOException;
}
