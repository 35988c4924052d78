/*
 * Carries the failure of a single Kinesis record, together with an Action that tells the handler
 * whether to drop or resend it, a short reason code and an optional control-center notification.
 * Instances are built only through Builder. Its build step fills in a missing reason or detail
 * from the notification or the cause, and it removes SDK exceptions from the cause. The stack
 * trace is never captured, so creating one instance per failed record stays cheap.
 */
package app.forwarding;

import com.hivemq.extension.sdk.api.services.controlcenter.parameter.Notification;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.core.exception.SdkException;

public final class KinesisException extends RuntimeException {

    /**
     * Each exception starts from its Action, because that is the only value build cannot derive.
     */
    public static @NotNull Builder builder(final @NotNull Action action) {
        return new Builder(action);
    }

    private final @NotNull Action action;
    /**
     * The short reason code, kept apart from the detail text, which becomes the Throwable message.
     */
    private final @NotNull String reason;
    private final @Nullable Notification notification;

    private KinesisException(
            final @NotNull Action action,
            final @NotNull String reason,
            final @NotNull String detailMessage,
            final @Nullable Throwable cause,
            final @Nullable Notification notification) {
        // The detail, not the reason, goes to super, so getMessage() returns the detail text.
        super(detailMessage, cause);
        this.action = action;
        this.reason = reason;
        this.notification = notification;
    }

    public @NotNull Action getAction() {
        return action;
    }

    public @NotNull String getReason() {
        return reason;
    }

    public @Nullable Notification getNotification() {
        return notification;
    }

    /**
     * Returning this without calling super leaves the stack trace empty, which avoids walking the
     * stack for every failed record.
     */
    @Override
    public @NotNull Throwable fillInStackTrace() {
        // stack trace is not captured
        return this;
    }

    /**
     * The sender uses these values as follows: a missing stream gives RESEND_MESSAGE_LOG_ONCE, an
     * invalid argument or an oversize record gives DROP_MESSAGE, and other failures give
     * RESEND_MESSAGE.
     */
    public enum Action {
        DROP_MESSAGE,
        RESEND_MESSAGE,
        RESEND_MESSAGE_LOG_ONCE,
    }

    public static final class Builder {

        private final @NotNull Action action;

        private @Nullable String message;
        private @Nullable String detail;
        private @Nullable Throwable cause;
        private @Nullable Notification notification;

        private Builder(final @NotNull Action action) {
            this.action = action;
        }

        public @NotNull Builder withMessage(final @NotNull String message) {
            this.message = message;
            return this;
        }

        public @NotNull Builder withDetail(final @NotNull String detail) {
            this.detail = detail;
            return this;
        }

        public @NotNull Builder withCause(final @NotNull Throwable cause) {
            this.cause = cause;
            return this;
        }

        public @NotNull Builder withNotification(final @NotNull Notification notification) {
            this.notification = notification;
            return this;
        }

        /**
         * Example: with only a cause of IOException("timeout") set, the reason becomes
         * "IOException" and the detail becomes "timeout". With nothing set, both become "unknown".
         */
        public @NotNull KinesisException build() {
            String message = this.message;
            if (message == null) {
                if (notification != null) {
                    message = notification.getMessage();
                } else if (cause != null) {
                    message = cause.getClass().getSimpleName();
                }
                // This also covers a notification or cause that yields a null message.
                if (message == null) {
                    message = "unknown";
                }
            }

            String detail = this.detail;
            if (detail == null) {
                if (cause != null) {
                    detail = cause.getMessage();
                }
                if (detail == null) {
                    detail = message;
                }
            }

            // The reason and detail have already been read from the SDK cause above, so its text
            // is kept even though the cause object is dropped.
            Throwable cause = this.cause;
            if (cause instanceof SdkException) {
                // SDK exceptions are not kept as cause
                cause = null;
            }

            return new KinesisException(action, message, detail, cause, notification);
        }
    }
}
