package com.hivemq.commons.result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A generic result type holding either an object of a type provided as the type parameter (success) or an error string
 * (error).
 *
 * @param <R> the type of the success.
 */
public interface Result<R> {

    /**
     * A factory method to construct an object implementing {@link Result} in order to indicate a successful result.
     *
     * @param value a value to set the result of the operation. - must not be {@code null}.
     * @param <R>   the type of the residual result. - must not be {@code null}.
     * @return an instance of an object implementing {@link Result}.
     */
    static @NotNull <R> Result<R> success(final @NotNull R value) {
        // A successful result carries the value as given; asking it for a failure throws rather
        // than returning null.
        return new Result<>() {

            @Override
            public boolean isSuccess() {
                return true;
            }

            @Override
            public @NotNull R get() {
                return value;
            }

            @Override
            public @NotNull Failure failure() {
                throw new UnsupportedOperationException("Cannot obtain error state from a successful result.");
            }
        };
    }

    /**
     * A factory method to construct an object implementing {@link Result} in order to indicate a failing result.
     *
     * @param message the result returned in case of running into an error. - must not be {@code null}.
     * @param cause   the cause for the error attached to the result. In cases the message is insufficient to describe
     *                the error, the cause can be utilized for indication.
     * @param <R>     the type of the residual result (unused). - must not be {@code null}.
     * @return an instance of an object implementing {@link Result}.
     */
    static @NotNull <R> Result<R> failure(final @NotNull String message, final @Nullable Throwable cause) {
        // Each failure() call builds a new FailureImpl from the captured message and cause, so two
        // calls return distinct but equal-content objects.
        return new Result<>() {
            @Override
            public boolean isSuccess() {
                return false;
            }

            @Override
            public @NotNull R get() {
                // Calling get on a failure throws, so callers must check isSuccess first.
                throw new UnsupportedOperationException("Cannot obtain result state from a erroneous result.");
            }

            @Override
            public @NotNull Failure failure() {
                return new FailureImpl(message, cause);
            }
        };
    }

    /**
     * A factory method to construct an object implementing {@link Result} in order to indicate a failing result.
     *
     * @param message the result returned in case of running into an error. - must not be {@code null}.
     * @param <R>     the type of the residual result (unused). - must not be {@code null}.
     * @return an instance of an object implementing {@link Result}.
     */
    static @NotNull <R> Result<R> failure(final @NotNull String message) {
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
     * @return the result in case of a successful assignment. - Can never be {@code null}.
     * @throws UnsupportedOperationException if called when the instance is a failed one (an error case).
     */
    @NotNull R get();

    /**
     * @return the result in case of a failing operation. - Can never be {@code null}.
     * @throws UnsupportedOperationException if called when the instance is a successful one.
     */
    @NotNull Failure failure();
}
