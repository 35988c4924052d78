/*
 * Hands a system notification to the server; nothing comes back to the caller.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackSystemNotification;

public interface OpenstackSystemNotificationRepository {

    void sendNotification(OpenstackSystemNotification notification);
}
