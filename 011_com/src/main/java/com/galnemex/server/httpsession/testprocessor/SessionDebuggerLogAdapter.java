package com.galnemex.server.httpsession.testprocessor;

import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.logging.LogAdapterInterface;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.concurrent.LinkedBlockingDeque;

import libs.com.eclipsesource.json.JsonObject;

/**
 *******************************************************
 * Log adapter which puts session debugger log messages
 * as JSON objects into the output queue
 *
 *******************************************************
 */
public class SessionDebuggerLogAdapter implements LogAdapterInterface
{
	/**
	 * Shared by all instances; SimpleDateFormat is not thread-safe, so any use would need the
	 * shared lock.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
	/**
	 * Default threshold is 7; lower levels are discarded before any JSON is built.
	 */
	private int logLevel = 7;
	/**
	 * Static lock separate from the HTTP client adapter's, so the two adapters' lines may
	 * interleave in a shared queue.
	 */
	private static Integer stdoutWriteLock = Integer.valueOf(0);
	private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue;


	/**
	 *******************************************************
	 * Creates SessionDebuggerLogAdapter
	 *
	 * @param jsonOutputQueue JSON output web socket queue
	 */
	public SessionDebuggerLogAdapter(LinkedBlockingDeque<JsonObject> jsonOutputQueue)
	{
		this.jsonOutputQueue = jsonOutputQueue;
	}

	/**
	 *******************************************************
	 * Initializes the log adapter
	 * @param args ignored
	 */
	@Override
	public void init(String[] args)
	{
	}

	/**
	 *******************************************************
	 * Sets the log level.
	 * <br>Verifies valid log level.
	 *
	 * @param logLevel log level
	 */
	@Override
	public void setLogLevel(int logLevel)
	{
		LogAdapterInterface.verifyLogLevel(logLevel);
		this.logLevel = logLevel;
	}

	/**
	 *******************************************************
	 * Returns the current log level
	 *
	 * @return The current log level
	 */
	@Override
	public int getLogLevel()
	{
		return this.logLevel;
	}

	/**
	 *******************************************************
	 * Write message to log.
	 * Thread name from current thread will be used.
	 *
	 * @param logLevel log level
	 * @param message message text
	 */
	@Override
	public void message(int logLevel, String message)
	{
		message(logLevel, Thread.currentThread().getName(), message);
	}

	@Override
	public void message(int logLevel, ArrayList<String> messageList)
	{
		LogAdapterInterface.verifyLogLevel(logLevel);
		if (logLevel < this.logLevel)
		{
			return;
		}
		final String threadName = Thread.currentThread().getName();
		// The whole list is queued under one lock hold, so its lines arrive in order without other
		// messages between them.
		synchronized (stdoutWriteLock)
		{
			for (String message : messageList)
			{
				writeMessage(logLevel, threadName, message);
			}
		}
	}

	@Override
	public void message(int logLevel, String context, String message)
	{
		LogAdapterInterface.verifyLogLevel(logLevel);
		if (logLevel < this.logLevel)
		{
			return;
		}
		synchronized (stdoutWriteLock)
		{
			writeMessage(logLevel, context, message);
		}
	}

	@Override
	public void message(int logLevel, String context, ArrayList<String> messageList)
	{
		LogAdapterInterface.verifyLogLevel(logLevel);
		if (logLevel < this.logLevel)
		{
			return;
		}
		synchronized (stdoutWriteLock)
		{
			for (String message : messageList)
			{
				writeMessage(logLevel, context, message);
			}
		}
	}

	/**
	 *******************************************************
	 * Write message and stacktrace to log.
	 * Thread name from current thread will be used.
	 *
	 * @param logLevel log level
	 * @param message message text
	 * @param throwable Exception etc. to write stack trace to log
	 */
	@Override
	public void message(int logLevel, String message, Throwable throwable)
	{
		message(logLevel, Thread.currentThread().getName(), message, throwable);
	}

	@Override
	public void message(int logLevel, String context, String message, Throwable throwable)
	{
		LogAdapterInterface.verifyLogLevel(logLevel);
		if (logLevel < this.logLevel)
		{
			return;
		}
		// Message and its stack trace are queued together under the same lock.
		synchronized (stdoutWriteLock)
		{
			writeMessage(logLevel, context, message);
			writeStackTrace(logLevel, context, throwable);
		}
	}

	/**
	 *******************************************************
	 * Logs message and current programm stack trace
	 *
	 * @param logLevel log level
	 * @param message message to write to log
	 */
	@Override
	public void messageStacktrace(int logLevel, String message)
	{
		LogAdapterInterface.verifyLogLevel(logLevel);
		if (logLevel < this.logLevel)
		{
			return;
		}
		synchronized (stdoutWriteLock)
		{
			writeMessage(logLevel, Thread.currentThread().getName(), message);
			final StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			// Index 2 skips the getStackTrace and messageStacktrace frames so output begins at the
			// caller.
			for (int x = 2; x < stackTraceElements.length; ++x)
			{
				writeMessage(logLevel, Thread.currentThread().getName(), stackTraceElements[x].toString());
			}
		}
	}

	/**
	 *******************************************************
	 * Logs message, the program stacktrace and the passed stacktrace
	 *
	 * @param logLevel log level
	 * @param message message to write to log
	 * @param throwable Exception etc. to write stack trace to log
	 */
	@Override
	public void messageStacktrace(int logLevel, String message, Throwable throwable)
	{
		LogAdapterInterface.verifyLogLevel(logLevel);
		if (logLevel < this.logLevel)
		{
			return;
		}
		synchronized (stdoutWriteLock)
		{
			writeMessage(logLevel, Thread.currentThread().getName(), message);
			writeStackTrace(logLevel, Thread.currentThread().getName(), throwable);
			// The passed throwable's trace is written before the current call stack.
			final StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
			for (int x = 2; x < stackTraceElements.length; ++x)
			{
				writeMessage(logLevel, Thread.currentThread().getName(), stackTraceElements[x].toString());
			}
		}
	}

	/**
	 *******************************************************
	 * Clearing the log is not supported
	 */
	@Override
	public void clearLog() throws IOException
	{
		// do nothing
	}

	/**
	 *******************************************************
	 * Write one line to log
	 *
	 * @param message message to write to log
	 */
	private void writeMessage(int logLevel, String context, String message)
	{
		final JsonObject logObject = new JsonObject();
		logObject.add("context", context);
		logObject.add("logLevel", logLevel);
		logObject.add("message", message);
		// Tagged "debuggerProcessorLogData" so the receiver can tell these lines from the HTTP
		// client log lines.
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "debuggerProcessorLogData");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("logObject", logObject);
		try
		{
			// putFirst places the newest line at the head of the deque; it blocks while a bounded
			// deque is full.
			this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
		}
		catch(InterruptedException ie)
		{
			// If interrupted, this line is dropped and the thread's interrupt status is not
			// restored.
			ie.printStackTrace();
		}
	}

	/**
	 *******************************************************
	 * Write stacktrace to log
	 *
	 * @param throwable object in which stacktrace to log
	 */
	private void writeStackTrace(int logLevel, String context, Throwable throwable)
	{
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
        // A null throwable throws a NullPointerException here.
        throwable.printStackTrace(pw);
        pw.flush();
        sw.flush();
        String stackTraceString = sw.toString();
        // Both CR and LF act as delimiters, so CRLF endings yield no empty entries.
        StringTokenizer strtok = new StringTokenizer(stackTraceString, "\r\n");
        while (strtok.hasMoreTokens())
        {
			writeMessage(logLevel, context, strtok.nextToken());
        }
		try
		{
			pw.close();
	        sw.close();
		}
		catch (IOException ie)
		{
			ie.printStackTrace();
		}
	}
}
