package com.telsalix.search;

import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.controller.LoggingController;
import com.telsalix.search.exception.HSNotFoundException;
import com.telsalix.search.model.LogFileModel;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedDeque;

import org.apache.commons.io.input.Tailer;
import org.apache.commons.io.input.TailerListenerAdapter;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.FileAppender;
import org.apache.logging.log4j.core.appender.RollingFileAppender;

/**
 * Follows the service's log file: keeps its last lines (service.live-log-limit) for the live log and sends
 * each new line to the live log sessions; lists the log folder's files.
 */
public class LogTail {

	/** The last lines of the current log, oldest first. */
	public static final Deque<String> buffer = new ConcurrentLinkedDeque<>();

	private static Tailer tailer;

	public static synchronized void start() {
		if (tailer != null) {
			return;
		}
		tailer = Tailer.builder().setFile(getLog()).setDelayDuration(Duration.ofMillis(250))
				.setTailerListener(new TailerListenerAdapter() {
					@Override
					public void handle(String line) {
						buffer.addLast(line);
						while (buffer.size() > SystemConfigurations.service().getLiveLogLimit()) {
							buffer.pollFirst();
						}
						LoggingController.broadcast(line);
					}
				}).setStartThread(false).get();
		Thread thread = new Thread(tailer, "p4s-log-tail");
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * @return the file the log configuration writes to
	 */
	public static File getLog() {
		var context = (LoggerContext) LogManager.getContext(false);
		for (var appender : context.getConfiguration().getAppenders().values()) {
			if (appender instanceof RollingFileAppender a) {
				return new File(a.getFileName());
			}
			if (appender instanceof FileAppender a) {
				return new File(a.getFileName());
			}
		}
		throw new IllegalStateException("No log file appender configured");
	}

	public static List<LogFileModel> listLogFiles() {
		List<LogFileModel> list = new ArrayList<>();
		File[] files = getLog().getAbsoluteFile().getParentFile().listFiles(File::isFile);
		if (files != null) {
			for (File f : files) {
				list.add(new LogFileModel(f));
			}
		}
		list.sort(Comparator.comparing(LogFileModel::getName));
		return list;
	}

	/**
	 * @param name a file name in the log folder
	 */
	public static File findLogFile(String name) throws HSNotFoundException {
		File file = new File(getLog().getAbsoluteFile().getParentFile(), name);
		if (!file.isFile()) {
			throw new HSNotFoundException("hs.noLogFile^" + name);
		}
		return file;
	}
}
