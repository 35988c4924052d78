/*
 * Builds notification records and sends them out over two channels. createNotification makes an
 * unseen, UTC-stamped Notification. Both sendNotification overloads wrap it with a title and
 * message in a FireBaseMessageDto for the Firebase message service. sendNotifyLine posts a plain
 * text message to the configured notify URL for each admin that has a stored token, in English or
 * Japanese depending on that admin's session.
 */
package com.live.helper;

import com.live.common.enums.Language;
import com.live.common.enums.NotifyType;
import com.live.common.enums.SystemRole;
import com.live.common.util.AppConfig;
import com.live.common.util.DateUtil;
import com.live.entity.mongo.Notification;
import com.live.entity.mysql.Admin;
import com.live.entity.mysql.Session;
import com.live.notification.fcm.FireBaseMessageDto;
import com.live.notification.fcm.FireBaseMessageService;
import com.live.service.mysql.session.SessionService;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import kong.unirest.Unirest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NotificationHelper {

    @Autowired
    private FireBaseMessageService fireBaseMessageService;

    @Autowired
    private AppConfig appConfig;

    @Autowired
    private SessionService sessionService;


    /**
     * Only builds the object; saving it is up to the caller, and the data string is stored as the
     * content unchanged.
     */
    public Notification createNotification(String receiverId, SystemRole receiverType, NotifyType notifyType, String data) {
        Notification notification = new Notification();
        notification.setReceiverId(receiverId);
        notification.setReceiverRole(receiverType);
        notification.setNotifyType(notifyType);
        notification.setContent(data);
        notification.setCreatedDate(DateUtil.convertToUTC(new Date()));
        notification.setSeen(false);

        return notification;
    }

    public void sendNotification(@NotNull Notification notification, @NotNull String title, @NotNull String message,
                                 @NotEmpty List<String> fcmTokens) {
        FireBaseMessageDto fireBaseMessageDto = new FireBaseMessageDto(title, message, notification, fcmTokens);
        fireBaseMessageService.sendPnsToTopic(fireBaseMessageDto);
    }

    public void sendNotification(@NotNull Notification notification, @NotNull String title, @NotNull String message,
                                 @NotNull String fcmTokens) {
        // The single token is wrapped in a one-element list so both overloads hand the service the
        // same DTO shape.
        FireBaseMessageDto fireBaseMessageDto = new FireBaseMessageDto(title, message, notification, Collections.singletonList(fcmTokens));
        fireBaseMessageService.sendPnsToTopic(fireBaseMessageDto);
    }

    public void sendNotifyLine(List<Admin> admins, String messageEn, String messageJa) {
        // A null or empty list returns at once, before any session lookup.
        if (admins == null || admins.isEmpty()) {
            return;
        }
        admins.forEach(admin -> {
            // Admins whose line value is null or blank are skipped; for the rest that value is
            // sent as the bearer token.
            if (admin.getLine() != null && !admin.getLine().trim().isEmpty()) {
                Session session = sessionService.getByAuthUserId(admin.getId());
                String message = messageEn;
                // English is the default; the Japanese text is used only when the admin has a
                // session whose language is JA.
                if (session != null && session.getLanguage() != null && Language.JA.equals(session.getLanguage())) {
                    message = messageJa;
                }
                // The message goes in the query string, and the response from asEmpty is
                // discarded, so an error status from the notify service does not stop the loop
                // over the remaining admins.
                Unirest.post(appConfig.URL_NOTIFY_NOTIFY)
                        .header("Content-Type", "application/x-www-form-urlencoded")
                        .header("Authorization", "Bearer " + admin.getLine())
                        .queryString("message", message)
                        .asEmpty();
            }
        });
    }
}
