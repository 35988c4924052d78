/*
 * Acts as an SLF4J service provider that, on initialize, finds the legacy static binder classes by
 * name through reflection and takes the logger factory, marker factory and MDC adapter from them.
 * When a binder cannot be reached, it uses a no-op or basic implementation in its place. The
 * getters return null until initialize has run.
 */
package org.slf4j.impl;

import org.slf4j.ILoggerFactory;
import org.slf4j.IMarkerFactory;
import org.slf4j.helpers.BasicMarkerFactory;
import org.slf4j.helpers.NOPLoggerFactory;
import org.slf4j.helpers.NOPMDCAdapter;
import org.slf4j.spi.MDCAdapter;
import org.slf4j.spi.SLF4JServiceProvider;

/**
 * Provide services based on the old {@link StaticLoggerBinder},
 * {@link StaticMarkerBinder}, and {@link org.slf4j.impl.StaticMDCBinder}
 * classes.
 */
@SuppressWarnings("Slf4jIllegalPassedClass")
public final class LegacyServiceProvider implements SLF4JServiceProvider {

    /**
     * These stay null until initialize assigns them.
     */
    private ILoggerFactory loggerFactory;
    private IMarkerFactory markerFactory;
    private MDCAdapter mdcAdapter;

    public ILoggerFactory getLoggerFactory() {
        return loggerFactory;
    }

    public IMarkerFactory getMarkerFactory() {
        return markerFactory;
    }

    public MDCAdapter getMDCAdapter() {
        return mdcAdapter;
    }

    public String getRequestedApiVersion() {
        return "2.0.99";
    }

    /**
     * Each lookup falls back on its own, so a missing marker binder does not discard a logger
     * factory that was found.
     */
    public void initialize() {
        loggerFactory = getFactory("org.slf4j.impl.StaticLoggerBinder", "getLoggerFactory",
            new NOPLoggerFactory());
        markerFactory = getFactory("org.slf4j.impl.StaticMarkerBinder", "getMarkerFactory",
            new BasicMarkerFactory());
        mdcAdapter = getFactory("org.slf4j.impl.StaticMDCBinder", "getMDCA",
            new NOPMDCAdapter());
    }

    /**
     * Call only after initialize, since each field is dereferenced.
     */
    public String toString() {
        return String.format("LegacyServiceProvider[%s, %s, %s]",
            loggerFactory.getClass(),
            markerFactory.getClass(),
            mdcAdapter.getClass());
    }

    /**
     * T is inferred from the default, and the cast is unchecked, so a factory of another type
     * fails only where initialize assigns it.
     */
    private static <T> T getFactory(
       String className,
       String methodName,
        T defaultFactory
    ) {
        try {
            // Class.forName(String) also runs the binder's static initialization.
            Class binderClass = Class.forName(
                className);
            Object binder;
            try {
                // binder exposing a static `getSingleton` method that returns the binder
                binder = binderClass.getMethod("getSingleton").invoke(
                    null
                );
            }
            catch (NoSuchMethodException ex) {
                // otherwise fall back to a public static field named `SINGLETON`
                binder = binderClass.getField("SINGLETON").get(
                    null
                );
            }
            // the binder then provides a public method for retrieving the factory
            return (T)binder.getClass().getMethod(methodName).invoke(
                binder
            );
        }
        catch (ReflectiveOperationException e) {}
        // Reached when any reflective step throws a ReflectiveOperationException: class not found,
        // neither getSingleton nor SINGLETON present, no such factory method, or the invoked
        // method throwing.
        return defaultFactory;
    }
}
