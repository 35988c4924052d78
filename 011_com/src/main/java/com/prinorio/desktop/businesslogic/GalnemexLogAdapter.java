/*
 * Implements the galnemex LogAdapterInterface by formatting each message as timestamp | context |
 * level name | text and logging it at INFO to the SLF4J logger named LogCacheLogger. Each public
 * entry point validates the level, drops messages below the configured threshold, and writes under
 * the shared writeLock. That keeps multi-line output (message lists, exception traces, call
 * stacks) contiguous. Overloads without a context use the current thread's name.
 */
package com.prinorio.desktop.businesslogic;

import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adapter that forwards log messages from the galnemex tools to the SLF4J logger "LogCacheLogger",
 * prefixed with time, context and level.
 */
public class GalnemexLogAdapter implements LogAdapterInterface {

    /**
     * Every line is logged at INFO; the galnemex level survives only as text inside the line, so
     * SLF4J level filtering cannot tell the levels apart.
     */
    private static final Logger logger = LoggerFactory.getLogger("LogCacheLogger");

    /**
     * SimpleDateFormat is not thread-safe; it is only used from writeMessage, which every caller
     * reaches while holding writeLock.
     */
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    /**
     * Threshold: messages with a level numerically below this value are dropped; it stays 7 until
     * setLogLevel changes it.
     */
    private int logLevel = 7;

    /**
     * Static monitor shared by all adapter instances, so writes from every instance are
     * serialized.
     */
    private static final Integer writeLock = Integer.valueOf(0);

    @Override public void init(String[] args) {
    }

    @Override public void setLogLevel(int logLevel) {
        // The interface's verifyLogLevel checks the new level before it is stored.
        LogAdapterInterface.verifyLogLevel(logLevel);
        this.logLevel = logLevel;
    }

    @Override public int getLogLevel() {
        return this.logLevel;
    }

    @Override public void message(int logLevel, String message) {
        message(logLevel, Thread.currentThread().getName(), message);
    }

    @Override public void message(int logLevel, ArrayList<String> messageList) {
        LogAdapterInterface.verifyLogLevel(logLevel);
        if (logLevel < this.logLevel) {
            return;
        }
        // The thread name is read once, so every line of the list carries the same context.
        String threadName = Thread.currentThread().getName();
        synchronized (writeLock) {
            for (String message : messageList) {
                writeMessage(logLevel, threadName, message);
            }
        }
    }

    @Override
    public void message(int logLevel, String context, String message) {
        LogAdapterInterface.verifyLogLevel(logLevel);
        if (logLevel < this.logLevel) {
            return;
        }
        synchronized (writeLock) {
            writeMessage(logLevel, context, message);
        }
    }

    @Override
    public void message(int logLevel, String context, ArrayList<String> messageList) {
        LogAdapterInterface.verifyLogLevel(logLevel);
        if (logLevel < this.logLevel) {
            return;
        }
        synchronized (writeLock) {
            for (String message : messageList)
                writeMessage(logLevel, context, message);
        }
    }

    @Override public void message(int logLevel, String message, Throwable throwable) {
        message(logLevel, Thread.currentThread().getName(), message, throwable);
    }

    @Override
    public void message(int logLevel, String context, String message, Throwable throwable) {
        LogAdapterInterface.verifyLogLevel(logLevel);
        if (logLevel < this.logLevel) {
            return;
        }
        synchronized (writeLock) {
            writeMessage(logLevel, context, message);
            // The exception's trace lines follow the message inside the same lock, so lines from
            // other threads cannot fall between them.
            writeStackTrace(logLevel, context, throwable);
        }
    }

    @Override public void messageStacktrace(int logLevel, String message) {
        LogAdapterInterface.verifyLogLevel(logLevel);
        if (logLevel < this.logLevel) {
            return;
        }
        synchronized (writeLock) {
            writeMessage(logLevel, Thread.currentThread().getName(), message);

            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            // Starts at index 2 to leave out the frames of getStackTrace and this method, so the
            // dump begins at the caller.
            for (int x = 2; x < stackTraceElements.length; x++) {
                writeMessage(logLevel, Thread.currentThread().getName(), stackTraceElements[x].toString());
            }
        }
    }

    @Override public void messageStacktrace(int logLevel, String message, Throwable throwable) {
        LogAdapterInterface.verifyLogLevel(logLevel);
        if (logLevel < this.logLevel) {
            return;
        }
        synchronized (writeLock) {
            writeMessage(logLevel, Thread.currentThread().getName(), message);
            // Order of output is the message, then the throwable's own trace, then the current
            // call stack from the caller upward.
            writeStackTrace(logLevel, Thread.currentThread().getName(), throwable);

            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            for (int x = 2; x < stackTraceElements.length; x++) {
                writeMessage(logLevel, Thread.currentThread().getName(), stackTraceElements[x].toString());
            }
        }
    }

    @Override public void clearLog() {
    }

    /*
     * ----------------------
     * PRIVATE METHODS
     * ----------------------
     */

    private void writeMessage(int logLevel, String context, String message) {
        StringBuilder sb = new StringBuilder(128);
        sb.append(sdf.format(new Date()));
        sb.append(" | ");
        sb.append(context);
        sb.append(" | ");
        sb.append(LogAdapterInterface.logLevelToString(logLevel));
        sb.append(" | ");
        sb.append(message);
        logger.info(sb.toString());
    }

    private void writeStackTrace(int logLevel, String context, Throwable throwable) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        sw.flush();
        String stackTraceString = sw.toString();
        // The delimiter set splits on each \r or \n, and StringTokenizer drops empty tokens, so a
        // \r\n counts as one break and blank lines in the trace are not written.
        StringTokenizer strtok = new StringTokenizer(stackTraceString, "\r\n");

        while (strtok.hasMoreTokens()) {
            writeMessage(logLevel, context, strtok.nextToken());
        }

        try {
            pw.close();
            sw.close();
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }

}
