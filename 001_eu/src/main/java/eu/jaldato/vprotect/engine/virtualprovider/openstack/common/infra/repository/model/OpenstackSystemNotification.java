/*
 * An immutable value that can only be set through Lombok's builder and read through its getters,
 * since every field is final and there are no setters.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import io.swagger.client.model.SystemNotificationRequest;

import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/** A notification the node raises about a restore job. */
@Getter
@Builder
public class OpenstackSystemNotification {
    private final String restoreJobGuid;
    private final String nodeGuid;
    private final SystemNotificationRequest.LevelEnum level;
    private final SystemNotificationRequest.NotificationCodeEnum notificationCode;
    /**
     * This is a primitive int, so it is 0 when the builder never sets it.
     */
    private final int notificationCodeVersion;
    /**
     * Named values for the message; the field is null when the builder never sets it, because it
     * has no builder default.
     */
    private final Map<String, String> messageParameters;
}
