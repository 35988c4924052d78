package eu.jaldato.vprotect.engine.shared.notification;

import eu.jaldato.vprotect.engine.shared.registry.Registry;

import io.swagger.client.model.SystemNotificationRequest;

/** System notifications sent to the server through the registry's repositories. */
public class ServerNotificationApi implements NotificationClient {

    @Override
    public void send(SystemNotificationRequest request) {
        Registry.repo().systemNotification().sendNotification(request);
    }
}
