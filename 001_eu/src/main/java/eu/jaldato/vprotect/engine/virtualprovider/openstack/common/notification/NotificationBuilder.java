/*
 * Fills one SystemNotificationRequest through chained calls, each setting its own fields, so the
 * calls may come in any order.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.notification;

import io.swagger.client.model.SystemNotificationRequest;

import java.util.Map;

/** Builds an OpenStack system notification; withDefault() makes it a warning of code version 1. */
public final class NotificationBuilder {
    /**
     * The builder owns a single request, and build() hands out that same object, so calls made
     * after build() still change it; use create() for each new notification.
     */
    private final SystemNotificationRequest request = new SystemNotificationRequest();

    private NotificationBuilder() {
    }

    public static NotificationBuilder create() {
        return new NotificationBuilder();
    }

    public NotificationBuilder withDefault() {
        request.setLevel(SystemNotificationRequest.LevelEnum.WARNING);
        request.setNotificationCodeVersion(1);
        return this;
    }

    public NotificationBuilder withNotificationCode(SystemNotificationRequest.NotificationCodeEnum code) {
        request.setNotificationCode(code);
        return this;
    }

    public NotificationBuilder withMessageParameters(Map<String, String> parameters) {
        request.setMessageParameters(parameters);
        return this;
    }

    public SystemNotificationRequest build() {
        return request;
    }
}
