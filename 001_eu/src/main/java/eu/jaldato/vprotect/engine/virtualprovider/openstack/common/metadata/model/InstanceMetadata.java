package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VirtualMachineDetailsResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;

import org.openstack4j.model.compute.Server;
import org.openstack4j.model.network.NetFloatingIP;
import org.openstack4j.model.network.Network;
import org.openstack4j.model.network.Port;
import org.openstack4j.openstack.compute.domain.NovaKeypair;
import org.openstack4j.openstack.compute.domain.NovaServer;
import org.openstack4j.openstack.networking.domain.NeutronFloatingIP;
import org.openstack4j.openstack.networking.domain.NeutronNetwork;
import org.openstack4j.openstack.networking.domain.NeutronPort;
import org.openstack4j.openstack.networking.domain.NeutronSecurityGroup;

/**
 * The backed-up server as its metadata file (VM_META_OPENSTACK) holds it: the Nova server, its
 * security groups, networks, ports, floating IPs and key pair, the attached volumes' flags and, when
 * fetched, the server's and ports' details from the HTTP API.
 */
@Getter
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class InstanceMetadata {
    private NovaServer instance;
    private List<NeutronSecurityGroup> securityGroups;
    private List<NeutronNetwork> networks;
    private List<NeutronPort> ports;
    private List<NeutronFloatingIP> floatingIps;
    private NovaKeypair keypair;
    private VolumesMetadata volumesMetadata;
    private VirtualMachineDetailsResponse serverDetails;
    private List<PortDetailsResponse> portDetails;

    public InstanceMetadata(Server instance,
                            List<NeutronSecurityGroup> securityGroups,
                            List<? extends Network> networks,
                            List<? extends Port> ports,
                            List<? extends NetFloatingIP> floatingIps,
                            NovaKeypair keypair,
                            VolumesMetadata volumesMetadata,
                            VirtualMachineDetailsResponse serverDetails,
                            List<PortDetailsResponse> portDetails) {
        this.instance = (NovaServer) instance;
        this.securityGroups = securityGroups;
        this.networks = networks.stream().map(NeutronNetwork.class::cast).toList();
        this.ports = ports.stream().map(NeutronPort.class::cast).toList();
        this.floatingIps = floatingIps.stream().map(NeutronFloatingIP.class::cast).toList();
        this.keypair = keypair;
        this.volumesMetadata = volumesMetadata;
        this.serverDetails = serverDetails;
        this.portDetails = portDetails;
    }

    /** Port details are empty when the file has none (backed up without the HTTP lookups). */
    public List<PortDetailsResponse> getPortDetails() {
        return portDetails == null ? new ArrayList<>() : portDetails;
    }

    /** User data and config drive from the server's HTTP details; none when the file has no details. */
    public AdditionalMetadata resolveAdditionalMetadata() {
        if (serverDetails == null) {
            return new AdditionalMetadata(null, null);
        }
        return new AdditionalMetadata(serverDetails.getUserData(), serverDetails.getConfigDrive());
    }
}
