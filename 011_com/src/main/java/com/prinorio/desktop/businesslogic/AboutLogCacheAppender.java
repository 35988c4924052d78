/*
 * Log4j appender that renders each log event through its layout and appends the text to a
 * StringBuilder supplied by the caller. The append itself runs on the JavaFX application thread
 * via Platform.runLater. Events are dropped until setLogCache has been called. Before each append
 * to a non-empty buffer, trimTextIfExceeded cuts whole leading lines once the buffer passes
 * 1,000,000 characters. The log4j plugin system builds instances through createAppender.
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

@Plugin(name = "AboutLogCacheAppender", category = "Core", elementType = "appender", printObject = true)
public final class AboutLogCacheAppender extends AbstractAppender {

    private static final Logger logger = LoggerFactory.getLogger(AboutLogCacheAppender.class);

    /**
     * Target buffer owned by the caller; null until setLogCache is called, and only read or
     * changed inside the runnables posted to the JavaFX thread.
     */
    private StringBuilder logCache;
    private final Lock readLock = new ReentrantReadWriteLock().readLock();

    protected AboutLogCacheAppender(String name, Filter filter, Layout<? extends Serializable> layout, boolean ignoreExceptions) {
        super(name, filter, layout, ignoreExceptions, Property.EMPTY_ARRAY);
    }

    @Override
    public void append(LogEvent event) {
        readLock.lock();
        // The layout's bytes are decoded with the platform default charset, here on the logging
        // thread, so the posted runnable only captures the finished string.
        String message = new String(getLayout().toByteArray(event));
        // append log text to the log cache on the JavaFX thread
        try {
            // Platform.runLater throws IllegalStateException when the JavaFX toolkit is not
            // running; that case is logged below and the event is lost.
            Platform.runLater(() -> {
                try {
                    if (logCache != null) {
                        if (logCache.length() == 0) {
                            logCache.append(message);
                        } else {
                            // trimTextIfExceeded edits the builder in place and returns that same
                            // object, so logCache keeps pointing at the caller's buffer. Trimming
                            // happens before the append, so the buffer can exceed the limit by up
                            // to one message.
                            StringBuilder trimmedText = trimTextIfExceeded(logCache);
                            logCache = trimmedText.append(message);
                        }
                    }
                } catch (final Throwable t) {
                    logger.warn("Error while append to TextArea: ", t);
                }
            });
        } catch (IllegalStateException ex) {
            logger.warn("An unexpected error while post the runnable to the queue: ", ex);
            return;
        } finally {
            readLock.unlock();
        }
    }

    @SuppressWarnings("deprecation")
    @PluginFactory
    public static AboutLogCacheAppender createAppender(@PluginAttribute("name") String name,
            @PluginElement("Layout") Layout<? extends Serializable> layout,
            @PluginElement("Filter") Filter filter) {
        // Without a name no appender is built; a missing layout falls back to log4j's default
        // pattern layout, and ignoreExceptions is always passed as true.
        if (name == null) {
            logger.error("No name provided for AboutLogCacheAppender");
            return null;
        }
        if (layout == null) {
            layout = PatternLayout.createDefaultLayout();
        }
        return new AboutLogCacheAppender(name, filter, layout, true);
    }


    /**
     * The posted runnables check logCache when they run, so any that run before this call drop
     * their text.
     */
    public void setLogCache(final StringBuilder logCache) {
        this.logCache = logCache;
    }

    /**
     * Takes the largest of the three first line-break positions found at or after the excess
     * point, then deletes through it. Example: at 1,000,050 characters the excess is 50; with a
     * \r\n at index 60 the searches give \n=61, \r\n=60 and \r=60, so 61 wins, 62 characters are
     * deleted and 999,988 remain. With no line break after the excess point, nothing is trimmed.
     */
    private StringBuilder trimTextIfExceeded(StringBuilder message) {
        final int exceededNumberOfCharacters = message.length() - 1000000;
        if (exceededNumberOfCharacters > 0) {
            int slashNIndex = message.indexOf("\n", exceededNumberOfCharacters);
            int slashRslashNIndex = message.indexOf("\r\n", exceededNumberOfCharacters);
            int slashRIndex = message.indexOf("\r", exceededNumberOfCharacters);
            final IntStream stream = IntStream.of(slashNIndex, slashRslashNIndex, slashRIndex);
            final OptionalInt optionalInt = stream.max();
            if (optionalInt.isPresent() && optionalInt.getAsInt() > -1) {
                return message.delete(0, optionalInt.getAsInt() + 1);
            }

        }
        return message;
    }
}
