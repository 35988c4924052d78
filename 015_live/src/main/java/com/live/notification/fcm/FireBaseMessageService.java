/*
 * Sends one push notification through Firebase Cloud Messaging to a set of device tokens carried
 * in a FireBaseMessageDto. sendPnsToTopic builds the title and body notification, cleans the token
 * list, attaches the DTO's data and notify type as data entries, and sends one multicast request
 * through the injected FirebaseMessaging client. Per-token failures are only logged, and nothing
 * is retried.
 */
package com.live.notification.fcm;

import com.google.firebase.messaging.BatchResponse;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingException;
import com.google.firebase.messaging.MulticastMessage;
import com.google.firebase.messaging.Notification;
import com.google.firebase.messaging.SendResponse;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class FireBaseMessageService {
    private static final Logger log = LoggerFactory.getLogger(FireBaseMessageService.class);

    private final FirebaseMessaging firebaseMessaging;

    public FireBaseMessageService(FirebaseMessaging firebaseMessaging){
        this.firebaseMessaging = firebaseMessaging;
    }

    /**
     * The returned string is null on every path, so callers cannot tell a send from a skip. Only
     * FirebaseMessagingException is caught, so an exception thrown while building the message
     * reaches the caller.
     */
    public String sendPnsToTopic(FireBaseMessageDto note){
        Notification notification = Notification.builder()
                .setTitle(note.getTitle())
                .setBody(note.getMessage())
                .build();
        String response = null;
        try {
            List<String> fcmTokens = note.getFcmTokens();
            // A null or empty token list returns before any network call is made.
            if(fcmTokens == null || fcmTokens.isEmpty()) return response;
            // Blank and null tokens are dropped and duplicates removed, so each device gets the
            // message once. For example, ["a", "", null, "a"] becomes ["a"].
            fcmTokens = fcmTokens.stream()
                    .filter(f -> f != null && !f.isEmpty())
                    .distinct()
                    .collect(Collectors.toList());
            // The list can be empty again after filtering, for example when every token was blank,
            // so the check is repeated before sending.
            if(fcmTokens.isEmpty()) return response;
            fcmTokens.forEach(log::info);
            MulticastMessage message = MulticastMessage.builder()
                    .setNotification(notification)
                    .addAllTokens(fcmTokens)
                    .putData("content", note.getData())
                    .putData("notify_type", note.getNotifyType().toString())
                    .build();
            // One multicast call covers every remaining token. The batch response holds one
            // SendResponse per token, in token order.
            BatchResponse batchResponse = firebaseMessaging.sendMulticast(message);
            log.info("getFailureCount: " + batchResponse.getFailureCount() + " - getSuccessCount: " + batchResponse.getSuccessCount());

            List<SendResponse> sendResponseList = batchResponse.getResponses();
            // Failed tokens are logged by their exception message only; they are not removed or
            // resent.
            sendResponseList.forEach(sendRes -> {
                if(!sendRes.isSuccessful()){
                    log.info(sendRes.getException().getMessage());
                }
            });
        }catch (FirebaseMessagingException firebaseEx){
            log.error("sendPnsToTopic()", firebaseEx);
        }
        return response;
    }
}
