package com.hivemq.commons.result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A representation of a failing result.
 */
class FailureImpl implements Failure {
    /**
     * Instances only hold the values they were given; nothing here checks that message is
     * non-null.
     */
    private final @NotNull String message;
    private final @Nullable Throwable cause;

    FailureImpl(final @NotNull String message, final @Nullable Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    /**
     * @return the message to be attached to the result object. - can never be {@code null}.
     */
    @Override
    public @NotNull String getMessage() {
        return message;
    }

    /**
     * @return the cause of the failing result. Instead of the cause you can also think about indicators that cause the
     * error. May be {@code null}.
     */
    @Override
    public @Nullable Throwable getCause() {
        return cause;
    }
}
