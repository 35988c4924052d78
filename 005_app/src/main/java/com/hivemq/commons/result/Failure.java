package com.hivemq.commons.result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A representation of a failing result.
 */
public interface Failure {

    /**
     * @return the message to be attached to the result object. - can never be {@code null}.
     */
    @NotNull String getMessage();

    /**
     * @return the cause of the failing result. Instead of the cause you can also think about indicators that cause the
     * error. May be {@code null}.
     */
    @Nullable Throwable getCause();
}
