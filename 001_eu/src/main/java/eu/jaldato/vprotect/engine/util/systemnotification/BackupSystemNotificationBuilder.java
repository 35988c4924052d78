/*
 * Each builder owns one request created with it. Every setter writes into that request and returns
 * the builder for chaining, and build hands back that same object, so calls made after build still
 * change it.
 */
package eu.jaldato.vprotect.engine.util.systemnotification;

import io.swagger.client.model.SystemNotificationRequest;

import java.util.Map;

/** Builds the server notification about one backup. */
public final class BackupSystemNotificationBuilder {
    private final SystemNotificationRequest request = new SystemNotificationRequest();

    private BackupSystemNotificationBuilder() {
    }

    /**
     * Every call starts with a new request, so one builder serves one notification.
     */
    public static BackupSystemNotificationBuilder builder() {
        return new BackupSystemNotificationBuilder();
    }

    public BackupSystemNotificationBuilder backupGuid(String backupGuid) {
        request.setBackupGuid(backupGuid);
        return this;
    }

    public BackupSystemNotificationBuilder level(SystemNotificationRequest.LevelEnum level) {
        request.setLevel(level);
        return this;
    }

    public BackupSystemNotificationBuilder notificationCode(SystemNotificationRequest.NotificationCodeEnum code) {
        request.setNotificationCode(code);
        return this;
    }

    public BackupSystemNotificationBuilder notificationCodeVersion(int version) {
        request.setNotificationCodeVersion(version);
        return this;
    }

    /**
     * The map is handed to the request as it is.
     */
    public BackupSystemNotificationBuilder messageParameters(Map<String, String> parameters) {
        request.setMessageParameters(parameters);
        return this;
    }

    public SystemNotificationRequest build() {
        return request;
    }
}
