/* Stand-in for the HiveMQ Enterprise/Platform extension SDK (not served by any registry): only the members the Kinesis extension calls. */
package com.hivemq.extension.sdk.api.services.controlcenter.parameter;

/** Severity of a notification. */
public enum NotificationLevel {
    ERROR
}
