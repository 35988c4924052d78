package com.galnemex.tools.logging;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

//---------------------------------------------------------------------------------------------------------------
// This class collects all log messages in memory.
// There is a method to write all messages in this collection to stdout and an ArrayList<String> getter.
//---------------------------------------------------------------------------------------------------------------
public class MemoryLogAdapter implements LogAdapterInterface {
    //------------------------------------------------------------------------------
    // Private.
    //------------------------------------------------------------------------------
    private static final SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Starts at INFO, so DEBUG (4) and TRACE (6) messages are dropped until setLogLevel lowers the
     * level.
     */
    private int logLevel=LogAdapterInterface.LOG_INFO; // "LOG" log level. Log messages are written if the "message" loglevel is >= "LOG" loglevel.

    //------------------------------------------------------------------------------
    // Private constants and variables.
    //------------------------------------------------------------------------------
    private static final Integer writeLock=new Integer(0); // used for synchronized (writeLock) {}
    /**
     * Grows without bound until clearLog or writeToStdoutAndClear runs. Each entry is one fully
     * formatted line. The lock above is static and shared by all instances, while this list
     * belongs to a single instance.
     */
    private ArrayList<String> memoryList=new ArrayList<String>(256); // memory log in memory.

    //------------------------------------------------------------------------------
    // Initialize this logger.
    //------------------------------------------------------------------------------
    public void init(String[] initParameter) {
    }

    //------------------------------------------------------------------------------
    // Set the log level for this logger.
    //------------------------------------------------------------------------------
    public void setLogLevel(int logLevel) {
        // Validation happens before assignment, so a rejected value leaves the previous level in
        // place.
        LogAdapterInterface.verifyLogLevel(logLevel);
        this.logLevel=logLevel;
    }

    //------------------------------------------------------------------------------
    // Get the current log level for this logger.
    //------------------------------------------------------------------------------
    public int getLogLevel() {
        return this.logLevel;
    }

    //------------------------------------------------------------------------------
    // Write a message line to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public void message(int logLevel, String message) {
        // The calling thread's name fills the context column of the entry.
        message(logLevel,Thread.currentThread().getName(),message);
    }

    //------------------------------------------------------------------------------
    // Write array with message lines to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public void message(int logLevel, ArrayList<String> messageAsStringArrayList) {
        LogAdapterInterface.verifyLogLevel(logLevel);
        // Only levels strictly below the adapter level are dropped. An equal level is kept. The
        // check runs before the lock is taken, so filtered messages cost no lock contention.
        if (logLevel<this.logLevel) return;

        // write all lines of this array synchronized, so that all lines of an array stay in one log block.
        String threadName=Thread.currentThread().getName();
        // One lock hold covers the whole list, so the lines stay adjacent in memoryList. An empty
        // list adds nothing, and a null list throws NullPointerException.
        synchronized(writeLock) {
            for (String message:messageAsStringArrayList) {
                writeMessage(logLevel,threadName,message);
            }
        }
    }

    //------------------------------------------------------------------------------
    // Write a message line to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public void message(int logLevel, String context, String message) {
        LogAdapterInterface.verifyLogLevel(logLevel);
        if (logLevel<this.logLevel) return;

        // writeMessage is not synchronized itself and uses the static, shared SimpleDateFormat,
        // which is not thread-safe. Every call must therefore run under writeLock.
        synchronized (writeLock) {
            writeMessage(logLevel,context,message);
        }
    }

    //------------------------------------------------------------------------------
    // Write array with message lines to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public void message(int logLevel, String context, ArrayList<String> messageAsStringArrayList) {
        LogAdapterInterface.verifyLogLevel(logLevel);
        if (logLevel<this.logLevel) return;

        // write all lines of this array synchronized, so that all lines of an array stay in one log block.
        synchronized(writeLock) {
            for (String message:messageAsStringArrayList) {
                writeMessage(logLevel,context,message);
            }
        }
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
        LogAdapterInterface.verifyLogLevel(logLevel);
        if (logLevel<this.logLevel) return;

        // Message and stack trace share one lock hold, so the trace lines follow the message
        // directly. A null throwable throws NullPointerException in writeStackTrace after the
        // message line has already been stored.
        synchronized (writeLock) {
            writeMessage(logLevel,context,message);
            writeStackTrace(logLevel, context, t);
        }
    }

    //------------------------------------------------------------------------------
    // Write a message to the memory log including a complete stacktrace.
    // The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    // Method is not meant for usage in the productive code but only for usage in log or
    // debugging - use message(context,message,t) instead.
    //------------------------------------------------------------------------------
    public void messageStacktrace(int logLevel, String message) {
        LogAdapterInterface.verifyLogLevel(logLevel);
        if (logLevel < this.logLevel) return;

        synchronized (writeLock) {
            writeMessage(logLevel,Thread.currentThread().getName(),message);
            StackTraceElement[] stackTraceElements=Thread.currentThread().getStackTrace();
            // Starting at index 2 skips the getStackTrace frame and this method's own frame, so
            // the listing begins at the caller.
            for(int x=2; x<stackTraceElements.length; x++) {
                writeMessage(logLevel,Thread.currentThread().getName(),stackTraceElements[x].toString());
            }
        }
    }

    //------------------------------------------------------------------------------
    // Write a message to the memory log including a complete stacktrace.
    // The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    // Method is not meant for usage in the productive code but only for usage in log or
    // debugging - use message(context,message,t) instead.
    //------------------------------------------------------------------------------
    public void messageStacktrace(int logLevel, String message, Throwable t) {
        LogAdapterInterface.verifyLogLevel(logLevel);
        if (logLevel<this.logLevel) return;

        synchronized (writeLock) {
            writeMessage(logLevel,Thread.currentThread().getName(),message);
            // The throwable's trace comes first, followed by the current thread's stack. Both are
            // stored as separate lines under the same context.
            writeStackTrace(logLevel,Thread.currentThread().getName(),t);
            StackTraceElement[] stackTraceElements=Thread.currentThread().getStackTrace();
            for(int x=2; x<stackTraceElements.length; x++) {
                writeMessage(logLevel,Thread.currentThread().getName(),stackTraceElements[x].toString());
            }
        }
    }

    //------------------------------------------------------------------------------
    // Clear the log.
    //------------------------------------------------------------------------------
    public void clearLog() {
        synchronized (writeLock) {
            // Only the stored lines are removed. The log level is unchanged.
            memoryList.clear();
        }
    }

    //------------------------------------------------------------------------------
    // Write complete memory log to stdout and then clear memory.
    //------------------------------------------------------------------------------
    public void writeToStdoutAndClear() {
        // Printing and clearing share one lock hold, so no line can be added between the two and
        // then lost by the clear.
        synchronized(writeLock) {
            for(String logLine:memoryList) {
                System.out.println(logLine);
            }
            memoryList.clear();
        }
    }

    //------------------------------------------------------------------------------
    // Return current log as ArrayList<String>
    //------------------------------------------------------------------------------
    public ArrayList<String> getLog() {
        synchronized(writeLock) {
            // The copy is made under the lock. Later writes or clears do not affect the returned
            // list, and changes to the returned list do not affect the log.
            ArrayList<String> cloneList=new ArrayList<String>(memoryList.size());
            cloneList.addAll(memoryList);
            return cloneList;
        }
    }

    //------------------------------------------------------------------------------
    // Return current log as a single String.
    //------------------------------------------------------------------------------
    public String getLogAsString() {
        // Every line, including the last, ends with "\r\n". An empty log gives an empty string.
        StringBuilder sb=new StringBuilder(2048);
        synchronized(writeLock) {
            for(String logLine:memoryList) {
                sb.append(logLine);
                sb.append("\r\n");
            }
        }
        return sb.toString();
    }

    //------------------------------------------------------------------------------
    // Write a message to the memory log.
    // Every message is written on a separate line, so any cr/lf has be be replaced with spaces before calling
    // this function.
    //------------------------------------------------------------------------------
    private void writeMessage(int logLevel, String context, String message) {
        StringBuilder sb=new StringBuilder(128);
        // Each entry has the form "timestamp | context | LEVEL | message"; for example, level 8 is
        // written as WARN. The timestamp is taken at write time, not at the time of the call.
        sb.append(sdf.format(new Date()));
        sb.append(" | ");
        sb.append(context);
        sb.append(" | ");
        sb.append(LogAdapterInterface.logLevelToString(logLevel));
        sb.append(" | ");
        sb.append(message);
        memoryList.add(sb.toString());
    }

    //------------------------------------------------------------------------------
    // Write stacktrace of a throwable to the memory log.
    // The stack trace gets written multiline (pretty print) into the memory log.
    //------------------------------------------------------------------------------
    private void writeStackTrace(int logLevel, String context, Throwable t) {
        StringWriter sw=new StringWriter();
        PrintWriter pw=new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        sw.flush();
        String stackTraceString=sw.toString();
        // The delimiter string is a set of characters, so "\r\n" counts as one break. Empty tokens
        // are skipped, so blank lines in the trace are dropped.
        StringTokenizer strtok=new StringTokenizer(stackTraceString,"\r\n");
        while(strtok.hasMoreTokens()) {
            writeMessage(logLevel,context,strtok.nextToken());
        }
        // Both writers are closed only after the text has been read out. Closing a StringWriter
        // has no effect on the text already taken.
        try {
            pw.close();
            sw.close();
        } catch(IOException ie) {
            ie.printStackTrace();
        }
    }
}
