package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.fault.FaultResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.type.StatusType;

import java.util.Date;
import java.util.List;

import lombok.Builder;
import lombok.Getter;
import org.openstack4j.model.compute.Server;

/** A Nova server as the restore steps read it. */
@Getter
@Builder(toBuilder = true)
public class ServerResponse {
    private final String externalId;
    private final String name;
    private final StatusType status;
    private final String tenantExternalId;
    private final String availabilityZone;
    private final String host;
    /** The compute host the server runs on, as Nova names it (OS-EXT-SRV-ATTR:hypervisor_hostname). */
    private final String hypervisorHostname;
    private final FlavorResponse flavor;
    private final FaultResponse fault;
    private final Date launchedAt;
    private final List<String> osExtendedVolumesAttached;
    /** The image the server was booted from; null when it boots from a volume. */
    private final String imageExternalId;

    /** Null stays null; the flavor is the one the server embeds. */
    public static ServerResponse of(Server server) {
        return server == null ? null : of(server, FlavorResponse.of(server.getFlavor()));
    }

    public static ServerResponse of(Server server, FlavorResponse flavor) {
        if (server == null) {
            return null;
        }
        return ServerResponse.builder()
                .externalId(server.getId())
                .name(server.getName())
                .status(StatusType.from(server.getStatus() == null ? null : server.getStatus().name()))
                .tenantExternalId(server.getTenantId())
                .availabilityZone(server.getAvailabilityZone())
                .host(server.getHost())
                .hypervisorHostname(server.getHypervisorHostname())
                .flavor(flavor)
                .fault(FaultResponse.of(server.getFault()))
                .launchedAt(server.getLaunchedAt())
                .osExtendedVolumesAttached(server.getOsExtendedVolumesAttached())
                .imageExternalId(server.getImageId())
                .build();
    }
}
