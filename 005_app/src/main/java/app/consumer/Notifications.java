/*
 * Holds fixed control-center notifications, each at ERROR level, that describe why a message to
 * Kinesis was dropped. As shared constants, the same instance can be passed to addNotification
 * repeatedly. processingFailed is the one attached when route processing throws something other
 * than a ControlCenterException.
 */
package app.consumer;

import com.hivemq.extension.sdk.api.services.controlcenter.parameter.Notification;
import com.hivemq.extension.sdk.api.services.controlcenter.parameter.NotificationLevel;

import org.jetbrains.annotations.NotNull;

public final class Notifications {

    /**
     * Used when a Kinesis request exceeds the allowed size.
     */
    public static final @NotNull Notification requestTooLarge = new Notification() {
        @Override
        public @NotNull NotificationLevel getLevel() {
            return NotificationLevel.ERROR;
        }

        @Override
        public @NotNull String getMessage() {
            return "Dropped Message: Amazon Kinesis request size exceeded";
        }
    };

    public static final @NotNull Notification processingFailed = new Notification() {
        @Override
        public @NotNull NotificationLevel getLevel() {
            return NotificationLevel.ERROR;
        }

        @Override
        public @NotNull String getMessage() {
            return "Dropped Message: Amazon Kinesis record processing failed";
        }
    };

    /**
     * Used when sending a request to Kinesis failed.
     */
    public static final @NotNull Notification sendingFailed = new Notification() {
        @Override
        public @NotNull NotificationLevel getLevel() {
            return NotificationLevel.ERROR;
        }

        @Override
        public @NotNull String getMessage() {
            return "Dropped Message: Amazon Kinesis request sending failed";
        }
    };

}
