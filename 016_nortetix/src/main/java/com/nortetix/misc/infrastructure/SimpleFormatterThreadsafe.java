package com.nortetix.misc.infrastructure;

import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

/**
 * A SimpleFormatter that formats one record at a time, so that records logged by several threads at once do not mix.
 */
public class SimpleFormatterThreadsafe extends SimpleFormatter {
    @Override
    public synchronized String format(LogRecord record) {
        return super.format(record);
    }

    /** Gives every handler of the root logger that uses a plain SimpleFormatter this formatter instead. */
    public static void enableThreadsafeLogging() {
        for (Handler handler : Logger.getLogger("").getHandlers()) {
            Formatter formatter = handler.getFormatter();
            if (formatter != null && formatter.getClass() == SimpleFormatter.class) {
                handler.setFormatter(new SimpleFormatterThreadsafe());
            }
        }
    }
}
