/*
 * Appends formatted records to one file per calendar day, switching files lazily. Each publish
 * compares today's date with the date of the open stream and opens a new file when they differ. No
 * file is opened before the first loggable record. Publish is synchronized, so the day switch and
 * the write happen together.
 */
package com.nortetix.infrastructure;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.logging.ErrorManager;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

/**
 * Writes log records to one file per day, named prefix + yyyy-mm-dd + suffix in the given folder, appending to
 * the day's file if it exists.
 */
public class FileHandler extends StreamHandler {
    private final String directory;
    private final String prefix;
    private final String suffix;
    private LocalDate openDate;

    public FileHandler(String directory, String prefix, String suffix) {
        this.directory = directory;
        this.prefix = prefix;
        this.suffix = suffix;
        setFormatter(new SimpleFormatter());
    }

    public String getDirectory() {
        return directory;
    }

    public String getPrefix() {
        return prefix;
    }

    /** The file records of the given day go to. */
    public File fileFor(LocalDate date) {
        // LocalDate's text is yyyy-MM-dd, so the files of one prefix and suffix sort by day.
        return new File(directory, prefix + date + suffix);
    }

    @Override
    public synchronized void publish(LogRecord record) {
        if (!isLoggable(record)) {
            return;
        }
        // Taken in the JVM's default time zone, so the switch happens at local midnight.
        LocalDate today = LocalDate.now();
        if (!today.equals(openDate)) {
            try {
                File file = fileFor(today);
                File dir = file.getParentFile();
                if (dir != null) {
                    dir.mkdirs();
                }
                // StreamHandler.setOutputStream flushes and closes the previous day's stream, and
                // append mode keeps earlier records of the same day.
                setOutputStream(new FileOutputStream(file, true));
                // Set only after a successful open, so a failed open is retried with the next
                // record.
                openDate = today;
            } catch (IOException e) {
                reportError("Could not open the log file in " + directory, e, ErrorManager.OPEN_FAILURE);
                return;
            }
        }
        super.publish(record);
        // Flushing each record makes it visible in the file at once.
        flush();
    }
}
