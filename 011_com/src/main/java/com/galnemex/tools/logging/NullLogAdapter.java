package com.galnemex.tools.logging;

import java.io.IOException;
import java.util.ArrayList;

//---------------------------------------------------------------------------------------------------------------
// This class implements a logger that does absolutely nothing ;-)
//---------------------------------------------------------------------------------------------------------------
public class NullLogAdapter implements LogAdapterInterface {
    //------------------------------------------------------------------------------
    // Private.
    //------------------------------------------------------------------------------
    private int logLevel=LOG_DEBUG;

    //------------------------------------------------------------------------------
    // Initialize this logger.
    //------------------------------------------------------------------------------
    public void init(String[] initParameter) {
    }

    //------------------------------------------------------------------------------
    // Set the log level for this logger.
    //------------------------------------------------------------------------------
    public void setLogLevel(int logLevel) {
        // The level is validated and stored like in the other adapters, so setLogLevel and
        // getLogLevel behave the same. No message method here reads it.
        LogAdapterInterface.verifyLogLevel(logLevel);
        this.logLevel=logLevel;
    }

    //------------------------------------------------------------------------------
    // Get the current log level for this logger.
    //------------------------------------------------------------------------------
    public int getLogLevel() {
        // Starts at LOG_DEBUG, unlike the other adapters, which start at LOG_INFO. This only
        // affects what callers read back.
        return this.logLevel;
    }

    //------------------------------------------------------------------------------
    // Write a message line to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public void message(int logLevel, String message) {
        // The thread name is looked up only to delegate. Nothing is written or stored.
        message(logLevel,Thread.currentThread().getName(),message);
    }

    //------------------------------------------------------------------------------
    // Write array with message lines to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public void message(int logLevel, ArrayList<String> messageAsStringArrayList) {
        // Only the level is checked. An invalid level still throws IllegalArgumentException, so
        // call sites are validated the same way as with a real adapter. A null list is accepted.
        LogAdapterInterface.verifyLogLevel(logLevel);
    }

    //------------------------------------------------------------------------------
    // Write a message line to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public void message(int logLevel, String context, String message) {
        // Context and message are ignored, and null values cause no error.
        LogAdapterInterface.verifyLogLevel(logLevel);
    }

    //------------------------------------------------------------------------------
    // Write array with message lines to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public void message(int logLevel, String context, ArrayList<String> messageAsStringArrayList) {
        LogAdapterInterface.verifyLogLevel(logLevel);
    }

    //------------------------------------------------------------------------------
    // Write a message line and a stacktrace to the log. A stacktrace is also written if an
    // exception occurred. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public void message(int logLevel, String message, Throwable t) {
        message(logLevel,Thread.currentThread().getName(),message,t);
    }

    //------------------------------------------------------------------------------
    // Write a message line and a stacktrace to the log. A stacktrace is also written if an
    // exception occurred. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public void message(int logLevel, String context, String message, Throwable t) {
        // The throwable is ignored, so a null throwable does not throw here, while the other
        // adapters throw for it.
        LogAdapterInterface.verifyLogLevel(logLevel);
    }

    //------------------------------------------------------------------------------
    // Write a message to the log including a complete stacktrace.
    // The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    // Method is not meant for usage in the productive code but only for usage in log or
    // debugging - use message(context,message,t) instead.
    //------------------------------------------------------------------------------
    public void messageStacktrace(int logLevel, String message) {
        // No stack is captured, so calls with a valid level cost only the validation.
        LogAdapterInterface.verifyLogLevel(logLevel);
    }

    //------------------------------------------------------------------------------
    // Write a message to the log including a complete stacktrace.
    // The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    // Method is not meant for usage in the productive code but only for usage in log or
    // debugging - use message(context,message,t) instead.
    //------------------------------------------------------------------------------
    public void messageStacktrace(int logLevel, String message, Throwable t) {
        LogAdapterInterface.verifyLogLevel(logLevel);
    }

    //------------------------------------------------------------------------------
    // Clear the log.
    //------------------------------------------------------------------------------
    public void clearLog() throws IOException {
    }
}
