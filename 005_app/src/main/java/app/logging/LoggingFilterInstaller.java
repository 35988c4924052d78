/*
 * Installs NettyNoiseFilter into the Logback context as a turbo filter and keeps it there across
 * context resets. install and uninstall are synchronized on the class and toggle the installed
 * flag, which the reset listener reads under the same lock to decide whether to re-add the filter.
 * A Logback reset clears the turbo filters, so the listener, marked reset-resistant so that the
 * reset keeps it, restores the filter afterwards.
 */
package app.logging;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.spi.LoggerContextListener;

import org.jetbrains.annotations.NotNull;
import org.slf4j.LoggerFactory;

public final class LoggingFilterInstaller {

    /**
     * Guarded by the class lock; tells the reset listener whether the filter should be present.
     */
    private static boolean installed;

    public static synchronized void install() {
        // The cast assumes Logback is the SLF4J binding; any other binding throws
        // ClassCastException here.
        final var context = (LoggerContext) LoggerFactory.getILoggerFactory();
        // The contains checks make repeated install calls add the filter and the listener only
        // once.
        if (!context.getTurboFilterList().contains(NettyNoiseFilter.INSTANCE)) {
            context.addTurboFilter(NettyNoiseFilter.INSTANCE);
        }
        if (!context.getCopyOfListenerList().contains(ResetListener.INSTANCE)) {
            context.addListener(ResetListener.INSTANCE);
        }
        installed = true;
    }

    public static synchronized void uninstall() {
        final var context = (LoggerContext) LoggerFactory.getILoggerFactory();
        context.removeListener(ResetListener.INSTANCE);
        context.getTurboFilterList().remove(NettyNoiseFilter.INSTANCE);
        installed = false;
    }

    private LoggingFilterInstaller() {
    }

    // Re-adds the filter after the logging context has been reset
    private static final class ResetListener implements LoggerContextListener {

        private static final @NotNull ResetListener INSTANCE = new ResetListener();

        @Override
        public boolean isResetResistant() {
            return true;
        }

        @Override
        public void onStart(final @NotNull LoggerContext context) {
        }

        @Override
        public void onReset(final @NotNull LoggerContext context) {
            synchronized (LoggingFilterInstaller.class) {
                if (installed && !context.getTurboFilterList().contains(NettyNoiseFilter.INSTANCE)) {
                    context.addTurboFilter(NettyNoiseFilter.INSTANCE);
                }
            }
        }

        @Override
        public void onStop(final @NotNull LoggerContext context) {
        }

        @Override
        public void onLevelChange(final @NotNull Logger logger, final @NotNull Level level) {
        }
    }
}
