/*
 * Normalises a Nova server into one mutable shape, whether it comes from the HTTP details response
 * or the openstack4j Server. Inventory code can then read status, flavor, security group names,
 * MAC addresses and attached volume ids the same way. Each source has a plain factory and a second
 * one that also records the hypervisor manager type. The typed factories delegate to the plain
 * ones and then set that single field. The two paths differ in places: only the HTTP path copies
 * tags, and the flavor name and id rules differ as noted at each step.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VirtualMachineDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.type.StatusType;

import java.util.List;
import java.util.Map;
import java.util.Objects;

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
    private StatusType status;
    private String projectExternalId;
    private List<String> tags;
    private Map<String, String> metadata;
    private String availabilityZone;
    private String keyPairName;
    private String host;
    private String hvHostName;
    private String instanceName;
    /**
     * On the HTTP path this is the flavor's own id. On the SDK path it is the server's flavor id,
     * unless the embedded flavor carries an id.
     */
    private String flavorExternalId;
    private String flavorOriginalName;
    private Integer flavorVcpus;
    private Integer flavorRam;
    private Integer flavorDisk;
    /**
     * Holds only group names, whichever path filled it.
     */
    private List<VirtualMachineDetailsResponse.SecurityGroupName> serverSecurityGroupsResponse;
    /**
     * Null unless one of the typed factories was used.
     */
    private HypervisorManagerType hypervisorManagerType;
    /** The MAC addresses of the server's ports, as its addresses list them. */
    private List<String> macAddress = List.of();
    /** The volumes attached to the server (the listing gives no device). */
    private List<Attachment> attachments = List.of();

    /**
     * Fields the response lacks stay null. macAddress and attachments keep their empty-list
     * defaults when the response has no addresses or attached volumes.
     */
    public static OsVirtualMachine of(VirtualMachineDetailsResponse server) {
        OsVirtualMachine vm = new OsVirtualMachine();
        vm.externalId = server.getExternalId();
        vm.name = server.getName();
        vm.status = StatusType.from(server.getStatus());
        vm.projectExternalId = server.getProjectExternalId();
        vm.tags = server.getTags();
        vm.metadata = server.getMetadata();
        vm.availabilityZone = server.getAvailabilityZone();
        vm.keyPairName = server.getKeyName();
        vm.host = server.getHost();
        vm.hvHostName = server.getHypervisorHostname();
        vm.instanceName = server.getInstanceName();
        FlavorResponse flavor = server.getFlavor();
        // A missing flavor leaves all five flavor fields null.
        if (flavor != null) {
            vm.flavorExternalId = flavor.getExternalId();
            // The original name is preferred. For example, originalName m1.small with name custom
            // gives m1.small; with no original name it gives custom.
            vm.flavorOriginalName = flavor.getOriginalName() != null ? flavor.getOriginalName() : flavor.getName();
            vm.flavorVcpus = flavor.getVcpus();
            vm.flavorRam = flavor.getRam();
            vm.flavorDisk = flavor.getDisk();
        }
        vm.serverSecurityGroupsResponse = server.getSecurityGroups();
        if (server.getAddresses() != null) {
            // Addresses are grouped per network, so the lists are flattened, entries without a MAC
            // are dropped and duplicates are removed. A port listed with both an IPv4 and an IPv6
            // address therefore yields its MAC once.
            vm.macAddress = server.getAddresses().values().stream().flatMap(List::stream)
                    .map(VirtualMachineDetailsResponse.AddressResponse::getMacAddress).filter(Objects::nonNull).distinct().toList();
        }
        if (server.getAttachedVolume() != null) {
            // Each attached volume id is wrapped in an ExternalId, in the order the response lists
            // them.
            vm.attachments = server.getAttachedVolume().stream().map(v -> new Attachment(new ExternalId(v.getExternalId()), null)).toList();
        }
        return vm;
    }

    /**
     * Delegates to of(server) and then sets the manager type, the only field the plain factory
     * leaves unset.
     */
    public static OsVirtualMachine of(VirtualMachineDetailsResponse server, HypervisorManagerType type) {
        OsVirtualMachine vm = of(server);
        vm.hypervisorManagerType = type;
        return vm;
    }

    /**
     * Tags are not copied on this path, so tags stays null.
     */
    public static OsVirtualMachine of(Server server) {
        OsVirtualMachine vm = new OsVirtualMachine();
        vm.externalId = server.getId();
        vm.name = server.getName();
        // The SDK's status enum is turned into its constant name, or null when absent, so
        // StatusType.from gets the same kind of string as on the HTTP path.
        vm.status = StatusType.from(server.getStatus() == null ? null : server.getStatus().name());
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
            // The server's flavor id is the fallback. For example, flavorId abc with an embedded
            // flavor whose id is null keeps abc.
            vm.flavorExternalId = flavor.getId() != null ? flavor.getId() : vm.flavorExternalId;
            // Here the flavor's name is taken directly, with no original-name preference.
            vm.flavorOriginalName = flavor.getName();
            vm.flavorVcpus = flavor.getVcpus();
            vm.flavorRam = flavor.getRam();
            vm.flavorDisk = flavor.getDisk();
        }
        if (server.getSecurityGroups() != null) {
            // Security groups are reduced to their names and wrapped in the HTTP response's name
            // type, so both paths share one list type.
            vm.serverSecurityGroupsResponse = server.getSecurityGroups().stream()
                    .map(SecurityGroup::getName).map(VirtualMachineDetailsResponse.SecurityGroupName::new).toList();
        }
        // Both the Addresses wrapper and its inner map are checked because either may be null. The
        // MACs are then flattened, filtered and deduplicated as on the HTTP path.
        if (server.getAddresses() != null && server.getAddresses().getAddresses() != null) {
            vm.macAddress = server.getAddresses().getAddresses().values().stream().flatMap(List::stream)
                    .map(org.openstack4j.model.compute.Address::getMacAddr).filter(Objects::nonNull).distinct().toList();
        }
        if (server.getOsExtendedVolumesAttached() != null) {
            // Bare volume ids from os-extended-volumes are each wrapped with a null device.
            vm.attachments = server.getOsExtendedVolumesAttached().stream().map(id -> new Attachment(new ExternalId(id), null)).toList();
        }
        return vm;
    }

    /**
     * Same delegation as the HTTP variant: the plain factory runs first, then the type is set.
     */
    public static OsVirtualMachine of(Server server, HypervisorManagerType type) {
        OsVirtualMachine vm = of(server);
        vm.hypervisorManagerType = type;
        return vm;
    }
}
