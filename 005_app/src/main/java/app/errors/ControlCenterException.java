/*
 * An unchecked exception that carries a Control Center notification along with its message and an
 * optional cause.
 */
package app.errors;

import com.hivemq.extension.sdk.api.services.controlcenter.parameter.Notification;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ControlCenterException extends RuntimeException {
    private final @NotNull Notification notification;

    public ControlCenterException(
            final @NotNull String message,
            final @NotNull Notification notification,
            final @Nullable Throwable cause) {
        super(message, cause);
        this.notification = notification;
    }


    public @NotNull Notification getNotification() {
        return this.notification;
    }

    /**
     * Returning this without calling the superclass skips stack capture, so creating one is cheap
     * but its stack trace stays empty.
     */
    @Override
    public @NotNull Throwable fillInStackTrace() {
        return this;
    }
}
