package com.galnemex.tools.logging;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

//----------------------------------------------------------------------------
//This is a logger that writes log entries to stdout.
//----------------------------------------------------------------------------
public class StdoutLogAdapter implements LogAdapterInterface {
    //------------------------------------------------------------------------------
    // Private
    //------------------------------------------------------------------------------
    private static final SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    /**
     * Starts at INFO, so DEBUG and TRACE messages are not printed until setLogLevel lowers the
     * level.
     */
    private int logLevel=LogAdapterInterface.LOG_INFO;
    /**
     * The lock is static, so all StdoutLogAdapter instances serialize on one lock and their blocks
     * do not interleave with each other. Output written to System.out by other code does not take
     * this lock.
     */
    private static Integer stdoutWriteLock=new Integer(0);

    //------------------------------------------------------------------------------
    // Initialize this logger.
    //------------------------------------------------------------------------------
    public void init(String[] initParameter) {
    }

    //------------------------------------------------------------------------------
    // Set the log level for this logger.
    //------------------------------------------------------------------------------
    public void setLogLevel(int logLevel) {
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
        message(logLevel,Thread.currentThread().getName(),message);
    }

    //------------------------------------------------------------------------------
    // Write array with message lines to the log. The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    //------------------------------------------------------------------------------
    public void message(int logLevel, ArrayList<String> messageAsStringArrayList) {
        LogAdapterInterface.verifyLogLevel(logLevel);
        // Messages below the adapter level are dropped before the lock is taken. An equal level is
        // printed.
        if (logLevel<this.logLevel) return;

        // write all lines of this array synchronized, so that all lines of an array stay in one log block.
        String threadName=Thread.currentThread().getName();
        // One lock hold for the whole list keeps its lines adjacent on stdout. An empty list
        // prints nothing.
        synchronized(stdoutWriteLock) {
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

        // writeMessage prints one entry with seven separate print calls and uses the shared
        // SimpleDateFormat. Holding the lock keeps each entry on one line and keeps date
        // formatting single-threaded.
        synchronized (stdoutWriteLock) {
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
        synchronized(stdoutWriteLock) {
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

        // The message line is printed before the stack trace. With a null throwable,
        // writeStackTrace throws NullPointerException after the message has already appeared.
        synchronized (stdoutWriteLock) {
            writeMessage(logLevel,context,message);
            writeStackTrace(logLevel, context, t);
        }
    }

    //------------------------------------------------------------------------------
    // Write a message to the log including a complete stacktrace.
    // The context defines the class + method producing
    // this log message, a thread name associated to the method and the like.
    // Method is not meant for usage in the productive code but only for usage in log or
    // debugging - use message(context,message,t) instead.
    //------------------------------------------------------------------------------
    public void messageStacktrace(int logLevel, String message) {
        LogAdapterInterface.verifyLogLevel(logLevel);
        if (logLevel < this.logLevel) return;

        synchronized (stdoutWriteLock) {
            writeMessage(logLevel,Thread.currentThread().getName(),message);
            StackTraceElement[] stackTraceElements=Thread.currentThread().getStackTrace();
            // Starting at index 2 skips the getStackTrace frame and this method's own frame, so
            // the printed stack begins at the caller.
            for(int x=2; x<stackTraceElements.length; x++) {
                writeMessage(logLevel,Thread.currentThread().getName(),stackTraceElements[x].toString());
            }

        }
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
        if (logLevel<this.logLevel) return;

        synchronized (stdoutWriteLock) {
            writeMessage(logLevel,Thread.currentThread().getName(),message);
            // The throwable's trace is printed first, then the current thread's stack, all under
            // one lock hold.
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
    public void clearLog() throws IOException {
    }

    //------------------------------------------------------------------------------
    // Write a message to the stdout.
    //------------------------------------------------------------------------------
    private void writeMessage(int logLevel, String context, String message) {
        // Only the final println ends the line, so these calls must all run under stdoutWriteLock
        // to stay on one line.
        System.out.print(sdf.format(new Date()));
        System.out.print(" | ");
        System.out.print(context);
        System.out.print(" | ");
        System.out.print(LogAdapterInterface.logLevelToString(logLevel));
        System.out.print(" | ");
        System.out.println(message);
    }

    //------------------------------------------------------------------------------
    // Write stacktrace of a throwable to stdout, one line per log entry.
    //------------------------------------------------------------------------------
    private void writeStackTrace(int logLevel, String context, Throwable t) {
        StringWriter sw=new StringWriter();
        PrintWriter pw=new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        sw.flush();
        String stackTraceString=sw.toString();
        // Either CR or LF acts as a break, and empty tokens are skipped. Each trace line becomes
        // one formatted entry, and blank lines are dropped.
        StringTokenizer strtok=new StringTokenizer(stackTraceString,"\r\n");
        while(strtok.hasMoreTokens()) {
            writeMessage(logLevel,context,strtok.nextToken());
        }
        // The writers are closed after their text has been read. Closing a StringWriter does not
        // discard that text.
        try {
            pw.close();
            sw.close();
        } catch(IOException ie) {
            ie.printStackTrace();
        }
    }
}
