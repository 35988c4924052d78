/*
 * Posts notifications raised by the node to the server's system notification endpoint over
 * ServerApi.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackSystemNotificationRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackSystemNotification;

import java.util.Map;

/** Notifications the node raises on the server. */
public final class OpenstackSystemNotificationRepositoryAdapter implements OpenstackSystemNotificationRepository {

    private final ServerApi api;

    private OpenstackSystemNotificationRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackSystemNotificationRepositoryAdapter of(ServerApi api) {
        return new OpenstackSystemNotificationRepositoryAdapter(api);
    }

    @Override
    public void sendNotification(OpenstackSystemNotification notification) {
        // The notification object itself is the request body; the reply is read as a Map and
        // dropped, so the caller gets nothing back to check.
        api.post("/system-notifications", notification, Map.class);
    }
}
