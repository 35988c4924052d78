package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VirtualMachineDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;

import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import org.openstack4j.model.compute.Flavor;
import org.openstack4j.model.compute.SecurityGroup;
import org.openstack4j.model.compute.Server;

/** A Nova server as the inventory reads it, from either the SDK or the HTTP listing. */
@Getter
@Setter
@NoArgsConstructor
public class OsVirtualMachine {
    private String externalId;
    private String name;
    private String status;
    private String projectExternalId;
    private List<String> tags;
    private Map<String, String> metadata;
    private String availabilityZone;
    private String keyPairName;
    private String host;
    private String hvHostName;
    private String instanceName;
    private String flavorExternalId;
    private String flavorOriginalName;
    private Integer flavorVcpus;
    private Integer flavorRam;
    private Integer flavorDisk;
    private List<VirtualMachineDetailsResponse.SecurityGroupName> serverSecurityGroupsResponse;
    private HypervisorManagerType hypervisorManagerType;

    public static OsVirtualMachine of(VirtualMachineDetailsResponse server) {
        OsVirtualMachine vm = new OsVirtualMachine();
        vm.externalId = server.getExternalId();
        vm.name = server.getName();
        vm.status = server.getStatus();
        vm.projectExternalId = server.getProjectExternalId();
        vm.tags = server.getTags();
        vm.metadata = server.getMetadata();
        vm.availabilityZone = server.getAvailabilityZone();
        vm.keyPairName = server.getKeyName();
        vm.host = server.getHost();
        vm.hvHostName = server.getHypervisorHostname();
        vm.instanceName = server.getInstanceName();
        FlavorResponse flavor = server.getFlavor();
        if (flavor != null) {
            vm.flavorExternalId = flavor.getExternalId();
            vm.flavorOriginalName = flavor.getOriginalName() != null ? flavor.getOriginalName() : flavor.getName();
            vm.flavorVcpus = flavor.getVcpus();
            vm.flavorRam = flavor.getRam();
            vm.flavorDisk = flavor.getDisk();
        }
        vm.serverSecurityGroupsResponse = server.getSecurityGroups();
        return vm;
    }

    public static OsVirtualMachine of(VirtualMachineDetailsResponse server, HypervisorManagerType type) {
        OsVirtualMachine vm = of(server);
        vm.hypervisorManagerType = type;
        return vm;
    }

    public static OsVirtualMachine of(Server server) {
        OsVirtualMachine vm = new OsVirtualMachine();
        vm.externalId = server.getId();
        vm.name = server.getName();
        vm.status = server.getStatus() == null ? null : server.getStatus().name();
        vm.projectExternalId = server.getTenantId();
        vm.metadata = server.getMetadata();
        vm.availabilityZone = server.getAvailabilityZone();
        vm.keyPairName = server.getKeyName();
        vm.host = server.getHost();
        vm.hvHostName = server.getHypervisorHostname();
        vm.instanceName = server.getInstanceName();
        vm.flavorExternalId = server.getFlavorId();
        Flavor flavor = server.getFlavor();
        if (flavor != null) {
            vm.flavorExternalId = flavor.getId() != null ? flavor.getId() : vm.flavorExternalId;
            vm.flavorOriginalName = flavor.getName();
            vm.flavorVcpus = flavor.getVcpus();
            vm.flavorRam = flavor.getRam();
            vm.flavorDisk = flavor.getDisk();
        }
        if (server.getSecurityGroups() != null) {
            vm.serverSecurityGroupsResponse = server.getSecurityGroups().stream()
                    .map(SecurityGroup::getName).map(VirtualMachineDetailsResponse.SecurityGroupName::new).toList();
        }
        return vm;
    }

    public static OsVirtualMachine of(Server server, HypervisorManagerType type) {
        OsVirtualMachine vm = of(server);
        vm.hypervisorManagerType = type;
        return vm;
    }
}
