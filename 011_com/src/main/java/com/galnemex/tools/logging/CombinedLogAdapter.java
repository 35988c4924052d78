package com.galnemex.tools.logging;

import java.io.IOException;
import java.util.ArrayList;

//---------------------------------------------------------------------------------------------------------------
// This class combines 1..n logging adapters and forwards log messages to all of those adapters.
//---------------------------------------------------------------------------------------------------------------
public class CombinedLogAdapter implements LogAdapterInterface {
    //------------------------------------------------------------------------------
    // Private.
    //------------------------------------------------------------------------------
    private ArrayList<LogAdapterInterface> logAdapterList=new ArrayList<LogAdapterInterface>();

    //------------------------------------------------------------------------------
    // Add logger that will receive log messages.
    //------------------------------------------------------------------------------
    public void addLogAdapter(LogAdapterInterface logAdapter) {
        // Neither null nor duplicates are rejected. An adapter added twice receives every message
        // twice. A null entry makes every later forwarding call throw NullPointerException.
        logAdapterList.add(logAdapter);
    }

    //------------------------------------------------------------------------------
    // get list of loggers that will receive log messages.
    //------------------------------------------------------------------------------
    public ArrayList<LogAdapterInterface> getLogAdapters() {
        // Returns the live list, not a copy, so changes made by the caller change which adapters
        // receive messages. The forwarding loops iterate this same ArrayList, so changing it while
        // a message is being forwarded can throw ConcurrentModificationException.
        return logAdapterList;
    }

    //------------------------------------------------------------------------------
    // Initialize this logger.
    //------------------------------------------------------------------------------
    @Override
    public void init(String[] initParameter) throws RuntimeException {
        // This class keeps no configuration of its own. Each child adapter must be initialized on
        // its own before or after it is added.
        throw new RuntimeException("Method not allowed by "+getClass().getSimpleName());
    }

    //------------------------------------------------------------------------------
    // Set the log level for this logger.
    //------------------------------------------------------------------------------
    @Override
    public void setLogLevel(int logLevel) throws RuntimeException {
        // There is no combined level. Each child filters by its own level, so the same message can
        // be written by one child and dropped by another.
        throw new RuntimeException("Method not allowed by "+getClass().getSimpleName());
    }

    //------------------------------------------------------------------------------
    // Get the current log level for this logger.
    //------------------------------------------------------------------------------
    @Override
    public int getLogLevel() throws RuntimeException {
        // Callers holding only a LogAdapterInterface get this exception instead of a value, so
        // level queries must go to the children.
        throw new RuntimeException("Method not allowed by "+getClass().getSimpleName());
    }

    //------------------------------------------------------------------------------
    // Write a message line to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    @Override
    public void message(int logLevel, String message) {
        // Children are called in the order they were added. With an empty list the message is
        // dropped silently. An exception thrown by one child stops delivery to all children after
        // it.
        for (LogAdapterInterface logAdapter:logAdapterList) {
            logAdapter.message(logLevel,message);
        }
    }

    //------------------------------------------------------------------------------
    // Write array with message lines to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    @Override
    public void message(int logLevel, ArrayList<String> messageList) {
        for (LogAdapterInterface logAdapter:logAdapterList) {
            // The same list object is handed to every child in turn, so any child that modifies it
            // changes what the later children receive.
            logAdapter.message(logLevel,messageList);
        }
    }

    //------------------------------------------------------------------------------
    // Write a message line to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    @Override
    public void message(int logLevel, String context, String message) {
        for (LogAdapterInterface logAdapter:logAdapterList) {
            logAdapter.message(logLevel,context,message);
        }
    }

    //------------------------------------------------------------------------------
    // Write array with message lines to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    @Override
    public void message(int logLevel, String context, ArrayList<String> messageList) {
        for (LogAdapterInterface logAdapter:logAdapterList) {
            logAdapter.message(logLevel,context,messageList);
        }
    }

    //------------------------------------------------------------------------------
    // Write a message line and a stacktrace to the log. A stacktrace is also written if an
    // exception occurred. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    @Override
    public void message(int logLevel, String message, Throwable throwable) {
        for (LogAdapterInterface logAdapter:logAdapterList) {
            // The throwable is passed through unchanged. Handling of a null throwable is left to
            // each child.
            logAdapter.message(logLevel,message,throwable);
        }
    }

    //------------------------------------------------------------------------------
    // Write a message line and a stacktrace to the log. A stacktrace is also written if an
    // exception occurred. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    @Override
    public void message(int logLevel, String context, String message, Throwable throwable) {
        for (LogAdapterInterface logAdapter:logAdapterList) {
            logAdapter.message(logLevel,context,message,throwable);
        }
    }

    //------------------------------------------------------------------------------
    // Write a message to the log including a complete stacktrace.
    // The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    // Method is not meant for usage in the productive code but only for usage in log or
    // debugging - use message(context,message,t) instead.
    //------------------------------------------------------------------------------
    @Override
    public void messageStacktrace(int logLevel, String message) {
        for (LogAdapterInterface logAdapter:logAdapterList) {
            // Each child records its own current stack, so children see frames from this
            // forwarding method as well as from the caller.
            logAdapter.messageStacktrace(logLevel,message);
        }
    }

    //------------------------------------------------------------------------------
    // Write a message to the log including a complete stacktrace.
    // The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    // Method is not meant for usage in the productive code but only for usage in log or
    // debugging - use message(context,message,t) instead.
    //------------------------------------------------------------------------------
    @Override
    public void messageStacktrace(int logLevel, String message, Throwable t) {
        for (LogAdapterInterface logAdapter:logAdapterList) {
            logAdapter.messageStacktrace(logLevel,message,t);
        }
    }

    //------------------------------------------------------------------------------
    // Clear the log.
    //------------------------------------------------------------------------------
    @Override
    public void clearLog() throws IOException {
        // The first IOException stops the loop, and the children after the failing one are not
        // cleared.
        for (LogAdapterInterface logAdapter:logAdapterList) {
            logAdapter.clearLog();
        }
    }


}
