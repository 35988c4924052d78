/*
 * Log4j appender plugin that copies each formatted log event into a shared StringBuffer on the
 * JavaFX application thread. Log4j builds it from configuration through createAppender. The buffer
 * is supplied later through setLogCache, and events posted before that are dropped. Once the
 * buffer grows past the character limit, the oldest complete lines are cut before the next message
 * is added.
 */
package com.prinorio.desktop.businesslogic;

import java.io.Serializable;
import java.util.OptionalInt;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.IntStream;

import javafx.application.Platform;

import org.apache.logging.log4j.core.Filter;
import org.apache.logging.log4j.core.Layout;
import org.apache.logging.log4j.core.LogEvent;
import org.apache.logging.log4j.core.appender.AbstractAppender;
import org.apache.logging.log4j.core.config.Property;
import org.apache.logging.log4j.core.config.plugins.Plugin;
import org.apache.logging.log4j.core.config.plugins.PluginAttribute;
import org.apache.logging.log4j.core.config.plugins.PluginElement;
import org.apache.logging.log4j.core.config.plugins.PluginFactory;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Plugin(name = "LogCacheAppender", category = "Core", elementType = "appender", printObject = true)
public final class LogCacheAppender extends AbstractAppender {

    private static final Logger logger = LoggerFactory.getLogger(LogCacheAppender.class);

    private StringBuffer logCache;

    private final Lock readLock = new ReentrantReadWriteLock().readLock();

    // Maximum number of characters kept in the log cache.
    private static final int TEXTAREA_MAX_LENGTH = 1000000;

    protected LogCacheAppender(String name, Filter filter, Layout<? extends Serializable> layout, final boolean ignoreExceptions) {
        super(name, filter, layout, ignoreExceptions, Property.EMPTY_ARRAY);
    }

    @Override
    public void append(LogEvent event) {
        readLock.lock();
        // The event is formatted on the logging thread, before the hand-off. The layout's bytes
        // become a String using the JVM default charset.
        String message = new String(getLayout().toByteArray(event));
        try {
            // runLater queues the work for the JavaFX thread. It throws IllegalStateException when
            // the toolkit is not running, which the catch below logs.
            Platform.runLater(
                    () -> {
                        // The cache may not have been set yet.
                        if (logCache == null) {
                            return;
                        }
                        // Locking on the buffer object lets any code holding the same lock read it
                        // only between whole trim-and-append updates.
                        synchronized(logCache) {
                            try {
                                if (logCache != null) {
                                    // The first message is appended without a trim check. Later
                                    // messages trim first, so the limit is checked before the new
                                    // message is added, not after.
                                    if (logCache.length() == 0) {
                                        logCache.append(message);
                                    } else {
                                        StringBuffer trimmedText = trimTextIfExceeded(logCache);
                                        logCache = trimmedText.append(message);
                                    }
                                }
                            } catch (Throwable t) {
                                logger.warn("Error while append to TextArea: ", t);
                            }
                        }
                    } );
        } catch (IllegalStateException ex) {
            logger.warn("An unexpected error while post the runnable to the queue: ", ex);
        } finally {
            readLock.unlock();
        }
    }

    @PluginFactory
    public static LogCacheAppender createAppender(@PluginAttribute("name") String name,
                                                @PluginElement("Layout") Layout<? extends Serializable> layout,
                                                @PluginElement("Filter") Filter filter) {

        if (name == null) {
            logger.error("No name provided for LogCacheAppender");
            return null;
        }

        if (layout == null) {
            // Without a configured layout, Log4j's default pattern layout is used.
            layout = PatternLayout.createDefaultLayout();
        }

        // With ignoreExceptions set to true, Log4j handles errors from this appender itself
        // instead of passing them to the logging caller.
        return new LogCacheAppender(name, filter, layout, true);
    }

    public void setLogCache(StringBuffer logCache) {
        this.logCache = logCache;
    }

    private StringBuffer trimTextIfExceeded(StringBuffer message) {
        // Only the excess over 1,000,000 is measured: at 1,000,050 characters the search for a
        // line break starts at index 50. The largest of the three indexes found is taken. For
        // "\r\n" at 60, the "\n" at 61 wins and delete removes 62 characters. If no break follows
        // index 50, nothing is cut.
        int exceededNumberOfCharacters = message.length() - TEXTAREA_MAX_LENGTH;
        if (exceededNumberOfCharacters > 0) {
            int slashNIndex = message.indexOf("\n",exceededNumberOfCharacters);
            int slashRslashNIndex = message.indexOf("\r\n",exceededNumberOfCharacters);
            int slashRIndex = message.indexOf("\r",exceededNumberOfCharacters);

            IntStream stream = IntStream.of(slashNIndex, slashRslashNIndex, slashRIndex);
            OptionalInt optionalInt = stream.max();
            if (optionalInt.isPresent() && optionalInt.getAsInt()>-1) {
                return message.delete(0, optionalInt.getAsInt() + 1);
            }
        }
        return message;
    }
}
