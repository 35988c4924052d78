/*
 * Unchecked exception that only passes its optional message and cause on to RuntimeException, so
 * callers can throw it without declaring it.
 */
package com.galnemex.tools.javatest;

public class AbstractJavaTestPluginUserFailedException extends RuntimeException {
    public AbstractJavaTestPluginUserFailedException() {
        super();
    }

    public AbstractJavaTestPluginUserFailedException(String message) {
        super(message);
    }

    public AbstractJavaTestPluginUserFailedException(String message, Throwable cause) {
        super(message, cause);
    }

    public AbstractJavaTestPluginUserFailedException(Throwable cause) {
        super(cause);
    }
}
