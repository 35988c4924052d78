package eu.jaldato.vprotect.engine.shared.notification;

import io.swagger.client.model.SystemNotificationRequest;

/** Where the node sends its system notifications. */
public interface NotificationClient {

    void send(SystemNotificationRequest request);
}
