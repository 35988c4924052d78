/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.extension.sdk.api.services.controlcenter.parameter;

/** A control center notification. */
public interface Notification {

    NotificationLevel getLevel();

    String getMessage();
}
