package com.live.notification.fcm;

import com.live.common.enums.NotifyType;
import com.live.entity.mongo.Notification;

import java.util.List;

import lombok.Getter;

/**
 * One push message: title and text, the notification's content and type as data, and the device
 * tokens to reach.
 */
@Getter
public class FireBaseMessageDto {
    private final String title;
    private final String message;
    private final String data;
    private final NotifyType notifyType;
    private final List<String> fcmTokens;

    public FireBaseMessageDto(String title, String message, Notification notification, List<String> fcmTokens) {
        this.title = title;
        this.message = message;
        this.data = notification.getContent();
        this.notifyType = notification.getNotifyType();
        this.fcmTokens = fcmTokens;
    }
}
