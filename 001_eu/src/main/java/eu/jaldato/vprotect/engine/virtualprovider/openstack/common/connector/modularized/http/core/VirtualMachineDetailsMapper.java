/*
 * Copies a raw Nova server detail response into the project's ServerResponse field by field, with
 * no network call.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VirtualMachineDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VolumeAttachedResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.type.StatusType;

public final class VirtualMachineDetailsMapper {

    private VirtualMachineDetailsMapper() {
    }

    /** Null stays null. */
    public static ServerResponse toServerResponse(VirtualMachineDetailsResponse server) {
        if (server == null) {
            return null;
        }
        // The status string goes through StatusType.from, and the project id lands in
        // tenantExternalId. A missing attachment list stays null rather than becoming empty.
        // Otherwise only each attached volume's id is kept, so two attachments give two ids in
        // their order.
        return ServerResponse.builder()
                .externalId(server.getExternalId())
                .name(server.getName())
                .status(StatusType.from(server.getStatus()))
                .tenantExternalId(server.getProjectExternalId())
                .availabilityZone(server.getAvailabilityZone())
                .host(server.getHost())
                .flavor(server.getFlavor())
                .osExtendedVolumesAttached(server.getAttachedVolume() == null ? null
                        : server.getAttachedVolume().stream().map(VolumeAttachedResponse::getExternalId).toList())
                .imageExternalId(server.getImageExternalId())
                .build();
    }
}
