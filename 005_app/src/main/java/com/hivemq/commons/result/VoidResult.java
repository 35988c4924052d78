package com.hivemq.commons.result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A generic result type holding either an success without any further value (empty success) or an error string (error).
 */
public interface VoidResult {

    /**
     * A factory method to construct an object implementing {@link VoidResult} in order to indicate a successful result.
     *
     * @return an instance of an object implementing {@link VoidResult}.
     */
    static @NotNull VoidResult success() {
        // A success has no payload; only isSuccess and failure exist, and failure throws here.
        return new VoidResult() {

            @Override
            public boolean isSuccess() {
                return true;
            }

            @Override
            public @NotNull Failure failure() {
                throw new UnsupportedOperationException("Cannot obtain error state from a successful result.");
            }
        };
    }

    /**
     * A factory method to construct an object implementing {@link VoidResult} in order to indicate a failing result.
     *
     * @param message the result returned in case of running into an error. - must not be {@code null}.
     * @param cause   the cause for the error attached to the result. In cases the message is insufficient to describe
     *                the error, the cause can be utilized for indication.
     * @return an instance of an object implementing {@link VoidResult}.
     */
    static @NotNull VoidResult failure(final @NotNull String message, final @Nullable Throwable cause) {
        // The captured message and cause are wrapped in a new FailureImpl on every failure() call.
        return new VoidResult() {

            @Override
            public boolean isSuccess() {
                return false;
            }

            @Override
            public @NotNull Failure failure() {
                return new FailureImpl(message, cause);
            }
        };
    }

    /**
     * A factory method to construct an object implementing {@link VoidResult} in order to indicate a failing result.
     *
     * @param message the result returned in case of running into an error. - must not be {@code null}.
     * @return an instance of an object implementing {@link VoidResult}.
     */
    static @NotNull VoidResult failure(final @NotNull String message) {
        // Same as the two-argument form with no cause attached.
        return failure(message, null);
    }

    /**
     * Indicates whether the state of the current instance is a success or failure.
     *
     * @return {@code true} if the result contains a value and {@code false} if the result reflects an error.
     */
    boolean isSuccess();

    /**
     * @return the result in case of a failing operation. - Can never be {@code null}.
     * @throws UnsupportedOperationException if called when the instance is a successful one.
     */
    @NotNull Failure failure();
}
