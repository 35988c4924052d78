/*
 * Holds the backed-up server's metadata in immutable fields set through Lombok's builder; any
 * field the builder is not given stays null.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.AdditionalMetadata;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

import org.openstack4j.model.compute.Server;
import org.openstack4j.openstack.networking.domain.NeutronFloatingIP;
import org.openstack4j.openstack.networking.domain.NeutronNetwork;
import org.openstack4j.openstack.networking.domain.NeutronSecurityGroup;

/** The backed-up server's metadata as a restore uses it. */
@Getter
@Builder
public class DetailedInstanceMetadata {
    private final String instanceName;
    private final String imageExternalId;
    private final List<NeutronNetwork> networks;
    /**
     * The openstack4j server record; the admin password and config drive getters below read
     * through it.
     */
    private final Server instance;
    private final VolumesDeleteOnTerminationMetadata volumesMetadata;
    private final List<NeutronFloatingIP> floatingIps;
    private final List<NeutronSecurityGroup> securityGroups;
    private final String availabilityZone;
    private final AdditionalMetadata additionalMetadata;
    private final List<PortDetailsResponse> portDetails;

    /**
     * Both getters read instance without a null check, so they need metadata built with a server
     * record.
     */
    public String getAdminPass() {
        return instance.getAdminPass();
    }

    public String getConfigDrive() {
        return instance.getConfigDrive();
    }
}
