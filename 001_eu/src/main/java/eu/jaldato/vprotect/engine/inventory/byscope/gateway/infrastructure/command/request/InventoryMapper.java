/*
 * Converts OpenStack-side inventory records (domains, clusters, hypervisors, storages, projects,
 * flavors, key pairs, networks, subnets, NICs, disks and virtual machines) into the generated
 * Swagger request models. Each public list method builds one detailed model per record and usually
 * attaches a freshly built hypervisor-manager reference taken from the InventoryContext. Related
 * entities are linked through lightweight models that carry only an external id, and sometimes a
 * name. Enum fields are converted by passing the source value's toString() to valueOf, so a name
 * that does not match exactly throws IllegalArgumentException. Null input is handled unevenly:
 * some lists become empty, while others throw NullPointerException.
 */
package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.request;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.HypervisorManagerRecord;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.AuthenticationContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.DomainRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HvStorageRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkInterfaceCardRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.VirtualMachineRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.VmDiskDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.KeyPairRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.network.SubnetRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;

import io.swagger.client.model.DetailedInventoryAccessKey;
import io.swagger.client.model.DetailedInventoryAuthenticationDomain;
import io.swagger.client.model.DetailedInventoryHypervisor;
import io.swagger.client.model.DetailedInventoryHypervisorCluster;
import io.swagger.client.model.DetailedInventoryHypervisorStorage;
import io.swagger.client.model.DetailedInventoryNetwork;
import io.swagger.client.model.DetailedInventoryNetworkInterfaceCard;
import io.swagger.client.model.DetailedInventoryProject;
import io.swagger.client.model.DetailedInventorySubnet;
import io.swagger.client.model.DetailedInventoryVirtualMachine;
import io.swagger.client.model.DetailedInventoryVmDisk;
import io.swagger.client.model.DetailedInventoryVmFlavor;
import io.swagger.client.model.HvmDTO;
import io.swagger.client.model.InventoryAccessKey;
import io.swagger.client.model.InventoryAuthenticationDomain;
import io.swagger.client.model.InventoryCluster;
import io.swagger.client.model.InventoryHypervisor;
import io.swagger.client.model.InventoryHypervisorManager;
import io.swagger.client.model.InventoryHypervisorStorage;
import io.swagger.client.model.InventoryNetwork;
import io.swagger.client.model.InventoryProject;
import io.swagger.client.model.InventoryTag;
import io.swagger.client.model.InventoryVirtualMachine;
import io.swagger.client.model.InventoryVmFlavor;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Holds only stateless static methods, so any thread may call them and the order of calls does not
 * matter.
 */
@Slf4j
public class InventoryMapper {

    /**
     * Builds a new manager reference on every call, so each mapped item gets its own instance
     * rather than a shared one.
     */
    public static InventoryHypervisorManager mapToHvmRequest(InventoryContext command) {
        var hvm = new InventoryHypervisorManager();
        hvm.setUrl(command.getHvm().getUrl());
        hvm.setInternalId(command.getHvm().getInternalId());
        // The context's type enum is matched to the request enum by constant name, so the two
        // enums must use the same names.
        hvm.type(InventoryHypervisorManager.TypeEnum.valueOf(command.getHvm().getType().toString()));
        return hvm;
    }

    /**
     * Used for virtual machines, so each VM carries the manager from its own record rather than
     * the one in the context.
     */
    public static InventoryHypervisorManager mapToHvmRequest(HypervisorManagerRecord hvmRecord) {
        var hvm = new InventoryHypervisorManager();
        hvm.setUrl(hvmRecord.url());
        hvm.setInternalId(hvmRecord.internalId());
        hvm.type(InventoryHypervisorManager.TypeEnum.valueOf(hvmRecord.type().toString()));
        return hvm;
    }

    /**
     * Calls stream() directly, so a null list throws NullPointerException. Stream.toList returns
     * an unmodifiable list, and each string becomes the cluster's external id.
     */
    private static List<InventoryCluster> mapToHvClustersInventory(List<String> clusterInternalId) {
        return clusterInternalId
                .stream()
                .map(InventoryMapper::mapToHvClusterInventory)
                .toList();
    }

    /**
     * This String overload and the HypervisorClusterRecord overload further down are chosen by
     * argument type.
     */
    private static InventoryCluster mapToHvClusterInventory(String clusterExternalId) {
        var inventoryCluster = new InventoryCluster();
        inventoryCluster.setExternalId(clusterExternalId);
        return inventoryCluster;
    }

    /**
     * Stores the type as a plain string, so unlike the request mappers no enum conversion can fail
     * here.
     */
    public static HvmDTO mapToHvmDTO(InventoryContext command) {
        var hvmDto = new HvmDTO();
        hvmDto.setInternalId(command.getHvm().getInternalId());
        hvmDto.setType(command.getHvm().getType().toString());
        hvmDto.setUrl(command.getHvm().getUrl());
        return hvmDto;
    }

    /**
     * Calls getters on the context's authentication domain directly, so a null domain in the
     * context throws NullPointerException.
     */
    private static InventoryAuthenticationDomain mapToAuthDomainRequest(AuthenticationContext authenticationDomain) {
        var authDomain = new InventoryAuthenticationDomain();
        authDomain.setDomainId(authenticationDomain.getDomainId());
        authDomain.setInternalId(authenticationDomain.getInternalId());
        return authDomain;
    }

    /**
     * Each domain gets a manager with only internal id and type, with no URL, unlike
     * mapToHvmRequest. A null domain list throws NullPointerException.
     */
    public static List<DetailedInventoryAuthenticationDomain> toDomainsRequest(List<DomainRecord> domains, InventoryContext command) {
        var list = new ArrayList<DetailedInventoryAuthenticationDomain>();
        for (DomainRecord osDomain : domains) {
            var hvm = new InventoryHypervisorManager();
            hvm.setInternalId(command.getHvm().getInternalId());
            hvm.setType(InventoryHypervisorManager.TypeEnum.valueOf(command.getHvm().getType().toString()));
            var detailedDomain = new DetailedInventoryAuthenticationDomain();
            detailedDomain.setName(osDomain.getName());
            detailedDomain.setHypervisorManager(hvm);
            detailedDomain.setDomainId(osDomain.getExternalId());
            // A null present flag becomes false.
            detailedDomain.present(Optional.ofNullable(osDomain.getPresent()).orElse(false));
            list.add(detailedDomain);
        }
        return list;
    }

    /**
     * The list is not null-checked, so a null list throws NullPointerException. One manager
     * instance is built per cluster.
     */
    public static List<DetailedInventoryHypervisorCluster> toClustersRequest(List<HypervisorClusterRecord> hypervisorClusters, InventoryContext command) {
        var list = new ArrayList<DetailedInventoryHypervisorCluster>();
        for (HypervisorClusterRecord osCluster : hypervisorClusters) {
            var hvCluster = new DetailedInventoryHypervisorCluster();
            hvCluster.setName(osCluster.name());
            hvCluster.setExternalId(osCluster.externalId());
            hvCluster.setHypervisorManager(mapToHvmRequest(command));
            list.add(hvCluster);
        }
        return list;
    }

    /**
     * The user is always set to root, whatever the record holds.
     */
    public static List<DetailedInventoryHypervisor> toHypervisorsRequest(List<HypervisorRecord> hypervisors, InventoryContext command) {
        var list = new ArrayList<DetailedInventoryHypervisor>();
        for (HypervisorRecord osHypervisor : hypervisors) {
            var hv = new DetailedInventoryHypervisor();
            hv.setHost(osHypervisor.host());
            hv.type(DetailedInventoryHypervisor.TypeEnum.valueOf(osHypervisor.type().toString()));
            hv.setUser("root");
            hv.setSshKeyPath(osHypervisor.sshKeyPath());
            hv.setHypervisorManager(mapToHvmRequest(command));
            // A blank or null cluster id leaves both cluster and storage type unset. When the id
            // is present, a null storageType throws NullPointerException at the toString call.
            if (StringUtils.isNotBlank(osHypervisor.clusterExternalId())) {
                hv.setCluster(mapToHvClusterInventory(osHypervisor.clusterExternalId()));
                hv.setStorageType(DetailedInventoryHypervisor.StorageTypeEnum.valueOf(osHypervisor.storageType().toString()));
            }
            list.add(hv);
        }
        return list;
    }

    /**
     * The storage type string goes straight to valueOf, which is case-sensitive, so it must equal
     * a constant name exactly. A null clusterExternalIds list throws NullPointerException.
     */
    public static List<DetailedInventoryHypervisorStorage> toHypervisorStoragesRequest(List<HvStorageRecord> hypervisorStorages, InventoryContext command) {
        var list = new ArrayList<DetailedInventoryHypervisorStorage>();
        for (HvStorageRecord osHvStorages : hypervisorStorages) {
            var hvStorage = new DetailedInventoryHypervisorStorage();
            hvStorage.setExternalId(osHvStorages.externalId());
            hvStorage.setName(osHvStorages.name());
            hvStorage.setClusters(mapToHvClustersInventory(osHvStorages.clusterExternalIds()));
            hvStorage.setHypervisorManager(mapToHvmRequest(command));
            hvStorage.setType(DetailedInventoryHypervisorStorage.TypeEnum.valueOf(osHvStorages.underlyingStorageType()));
            list.add(hvStorage);
        }
        return list;
    }

    /**
     * Every project gets the same source authentication domain, taken from the context. The
     * record's enabled flag becomes active.
     */
    public static List<DetailedInventoryProject> toProjectRequest(List<ProjectRecord> projects, InventoryContext command) {
        var list = new ArrayList<DetailedInventoryProject>();
        for (ProjectRecord osProject : projects) {
            var project = new DetailedInventoryProject();
            project.setExternalId(osProject.externalId());
            project.setName(osProject.name());
            project.setActive(osProject.enabled());
            project.setHypervisorManager(mapToHvmRequest(command));
            project.setSourceAuthenticationDomain(mapToAuthDomainRequest(command.getAuthenticationDomain()));
            list.add(project);
        }
        return list;
    }

    /**
     * A null flavor list yields an empty list instead of failing.
     */
    public static List<DetailedInventoryVmFlavor> toVmFlavorRequest(List<FlavorResponse> flavors, InventoryContext command) {
        var list = new ArrayList<DetailedInventoryVmFlavor>();
        if (flavors != null) {
            for (FlavorResponse osFlavor : flavors) {
                var flavor = new DetailedInventoryVmFlavor();
                // Makes the external id unique per manager. For example, flavor m1 under manager
                // internal id abc becomes m1:abc. mapToFlavorRequest builds the same form, so VM
                // flavor references match these ids.
                flavor.setExternalId(osFlavor.getExternalId() + ":" + command.getHvm().getInternalId());
                flavor.name(osFlavor.getName());
                flavor.ram(osFlavor.getRam());
                flavor.vcpus(osFlavor.getVcpus());
                // A null total disk space throws NullPointerException while it is unboxed.
                flavor.setTotalDiskSpace(osFlavor.getTotalDiskSpace().longValue());
                flavor.hvManager(mapToHvmRequest(command));
                flavor.shared(osFlavor.getIsPublic());
                flavor.setConfiguration(osFlavor.getConfiguration());

                // Only the ids of the projects the flavor is shared with are sent. A null access
                // list becomes an empty list.
                flavor.projects(mapToProjectsRequest(osFlavor.getAccessProjects()));
                flavor.present(true);
                list.add(flavor);
            }
        }
        return list;
    }

    /**
     * emptyIfNull turns a null list into an empty, unmodifiable result. Each id becomes a bare
     * project reference.
     */
    private static List<InventoryProject> mapToProjectsRequest(List<String> accessProjects) {
        return CollectionUtils.emptyIfNull(accessProjects)
                .stream()
                .map(osProject -> {
                    var project = new InventoryProject();
                    project.setExternalId(osProject);
                    return project;
                }).toList();
    }

    /**
     * References the VM's project by external id only. A null projectExternalId is passed through
     * unchanged.
     */
    private static InventoryProject mapToProjectRequestRequest(VirtualMachineRecord osVm) {
        var project = new InventoryProject();
        project.setExternalId(osVm.projectExternalId());
        return project;
    }

    /**
     * Like mapToProjectsRequest, but it reads ids from full project records, and a null list again
     * gives an empty list.
     */
    private static List<InventoryProject> mapToProjectRequestFromRecord(List<ProjectRecord> accessProjects) {
        return CollectionUtils.emptyIfNull(accessProjects)
                .stream()
                .map(osProject -> {
                    var project = new InventoryProject();
                    project.setExternalId(osProject.externalId());
                    return project;
                }).toList();
    }

    /**
     * The key pair list is not null-checked. The access key type is derived from the public key's
     * content, not from any type field on the record.
     */
    public static List<DetailedInventoryAccessKey> toAccessKeyRequest(List<KeyPairRecord> keypairs, InventoryContext command) {
        var list = new ArrayList<DetailedInventoryAccessKey>();
        for (KeyPairRecord osKeyPair : keypairs) {
            var accessKey = new DetailedInventoryAccessKey();

            accessKey.setExternalId(osKeyPair.externalId());
            accessKey.setPresent(true);
            accessKey.setName(osKeyPair.name());
            accessKey.userId(osKeyPair.userId());
            accessKey.setPublicKey(osKeyPair.publicKey());
            accessKey.setHypervisorManager(mapToHvmRequest(command));
            accessKey.setType(fetchAccessKeyType(osKeyPair.publicKey()));
            accessKey.setAuthenticationDomain(mapToAuthDomainRequest(command.getAuthenticationDomain()));
            accessKey.setProjects(mapToProjectsRequest(osKeyPair.projectExternalIds()));
            list.add(accessKey);
        }
        return list;
    }

    /**
     * A key that starts with the PEM certificate header is treated as X.509, and anything else as
     * SSH. A null key throws NullPointerException at startsWith.
     */
    private static DetailedInventoryAccessKey.TypeEnum fetchAccessKeyType(String publicKey) {
        if (publicKey.startsWith("-----BEGIN CERTIFICATE-----")) {
            return DetailedInventoryAccessKey.TypeEnum.X509_CERTIFICATE;
        }
        return DetailedInventoryAccessKey.TypeEnum.SSH;
    }

    public static List<DetailedInventoryNetwork> toNetworkRequest(List<NetworkRecord> networks, InventoryContext command) {
        var list = new ArrayList<DetailedInventoryNetwork>();
        for (NetworkRecord osNetwork : networks) {
            var network = new DetailedInventoryNetwork();
            network.setName(osNetwork.name());
            // A null externalId() wrapper would throw NullPointerException at value().
            network.externalId(osNetwork.externalId().value());
            network.setHypervisorManager(mapToHvmRequest(command));
            network.setPresent(true);
            network.setProjects(mapToProjectRequestFromRecord(osNetwork.projects()));
            // A null subnet list becomes an empty list, so the request always carries a subnet
            // collection.
            network.setSubnets(osNetwork.subnets() == null ? List.of() : osNetwork.subnets().stream()
                    .map(InventoryMapper::toSubnetRequest)
                    .toList());
            list.add(network);
        }
        return list;
    }

    /**
     * Marks every subnet present and copies its DHCP, CIDR and gateway settings.
     */
    private static DetailedInventorySubnet toSubnetRequest(SubnetRecord subnet) {
        var result = new DetailedInventorySubnet();
        result.setExternalId(subnet.externalId());
        result.setName(subnet.name());
        result.setPresent(true);
        result.setDhcpEnabled(subnet.dhcpEnabled());
        result.setCidr(subnet.cidr());
        result.setGatewayIp(subnet.gateway());
        // A null ip version stays null instead of failing.
        result.setIpVersion(subnet.ipVersion() == null ? null : subnet.ipVersion().getVersion());
        return result;
    }

    /**
     * A null list yields an empty list. No hypervisor manager is attached to the NICs.
     */
    public static List<DetailedInventoryNetworkInterfaceCard> toNicCardRequest(List<NetworkInterfaceCardRecord> networkInterfaceCards) {
        var list = new ArrayList<DetailedInventoryNetworkInterfaceCard>();
        if (networkInterfaceCards != null) {
            for (NetworkInterfaceCardRecord osNic : networkInterfaceCards) {
                var nic = new DetailedInventoryNetworkInterfaceCard();
                nic.setExternalId(osNic.externalId());
                nic.setPresent(true);
                nic.setName(osNic.name());
                nic.macAddress(osNic.macAddress());
                // The network and the VM are linked by external id only, so they must match ids
                // sent in the network and VM requests.
                nic.setNetwork(mapToNetworkRequest(osNic.networkExternalId()));
                nic.setVirtualMachine(mapToVmRequest(osNic.vmExternalId()));
                list.add(nic);
            }
        }
        return list;
    }

    private static InventoryVirtualMachine mapToVmRequest(String vmExternalId) {
        var vm = new InventoryVirtualMachine();
        vm.setExternalId(vmExternalId);
        return vm;
    }

    private static InventoryNetwork mapToNetworkRequest(String networkExternalId) {
        var network = new InventoryNetwork();
        network.setExternalId(networkExternalId);
        return network;
    }

    /**
     * A null list yields an empty list. A disk without a type aborts the whole call, and disks
     * already mapped are discarded.
     */
    public static List<DetailedInventoryVmDisk> toVmDisksRequest(List<VmDiskDetails> vmDisks) {
        var list = new ArrayList<DetailedInventoryVmDisk>();
        if (vmDisks != null) {
            for (VmDiskDetails osDisk : vmDisks) {
                var inventoryDisk = new DetailedInventoryVmDisk();
                inventoryDisk.setExternalId(osDisk.getExternalId());
                inventoryDisk.setName(osDisk.getName());
                inventoryDisk.bootable(osDisk.isBootable());
                inventoryDisk.size(osDisk.getSize());
                inventoryDisk.present(osDisk.isPresent());
                inventoryDisk.devicePath(osDisk.getDevicePath());
                inventoryDisk.image(osDisk.isImage());
                inventoryDisk.setVolumeSource(osDisk.getVolumeSourceExternalId());
                inventoryDisk.setVolumeType(osDisk.getVolumeTypeExternalId());
                inventoryDisk.setFullDevicePath(osDisk.getFullDevicePath());
                inventoryDisk.setOriginalStorage(mapToHvStorage(osDisk.getOriginalStorageExternalId()));
                // Checks explicitly before the enum conversion, so the error carries a clear
                // message instead of a NullPointerException from toString.
                if (osDisk.getType() == null) {
                    throw new IllegalArgumentException("Disk type cannot be null");
                }
                inventoryDisk.setType(DetailedInventoryVmDisk.TypeEnum.valueOf(osDisk.getType().toString()));
                inventoryDisk.setSupported(osDisk.isSupported());
                inventoryDisk.setVirtualMachine(mapToVmRequest(osDisk.getVmExternalId()));
                list.add(inventoryDisk);
            }
        }

        return list;
    }


    /**
     * References the disk's original storage by external id only. A null id is set unchanged.
     */
    private static InventoryHypervisorStorage mapToHvStorage(String originalStorageExternalId) {
        var hvStorage = new InventoryHypervisorStorage();
        hvStorage.setExternalId(originalStorageExternalId);
        return hvStorage;
    }

    /**
     * A null list yields an empty list. Each VM's manager comes from its own record, while hvmType
     * comes from the context.
     */
    public static List<DetailedInventoryVirtualMachine> toVmsRequest(List<VirtualMachineRecord> vms, InventoryContext command) {
        var list = new ArrayList<DetailedInventoryVirtualMachine>();
        if (vms != null) {
            for (VirtualMachineRecord osVm : vms) {
                var vm = new DetailedInventoryVirtualMachine();
                vm.externalId(osVm.externalId());
                vm.setProject(mapToProjectRequestRequest(osVm));
                vm.setName(osVm.name());
                vm.setPresent(true);
                vm.setHypervisorManager(mapToHvmRequest(osVm.hvm()));
                vm.setHvmType(DetailedInventoryVirtualMachine.HvmTypeEnum.valueOf(command.getHvm().getType().toString()));
                // A null hvCluster throws NullPointerException inside the record overload of
                // mapToHvClusterInventory.
                vm.setCluster(mapToHvClusterInventory(osVm.hvCluster()));
                vm.setFlavor(mapToFlavorRequest(osVm.flavor(), command.getHvm().getInternalId()));
                vm.setAccessKey(mapToAccessKeyRequest(osVm.keyPairName()));
                // The external id set on the VM above is used when a missing hypervisor is logged,
                // so externalId must be assigned before this call.
                vm.setHypervisor(mapToHvRequest(osVm.hv(), vm.getExternalId()));
                // A VM with null tags gets null here rather than an empty list.
                vm.setTags(mapToInventoryTag(osVm));
                list.add(vm);
            }
        }
        return list;
    }

    /**
     * Builds the same id form as toVmFlavorRequest so the VM's flavor reference matches a flavor
     * entry.
     */
    private static InventoryVmFlavor mapToFlavorRequest(FlavorResponse osFlavor, String hvmInternalId) {
        var flavor = new InventoryVmFlavor();
        // A missing flavor becomes the literal string "null", with no manager suffix. Otherwise it
        // becomes, for example, m1:abc.
        flavor.setExternalId(osFlavor == null ? "null" : osFlavor.getExternalId() + ":" + hvmInternalId);
        return flavor;
    }

    /**
     * A VM without a key pair gets a null access key.
     */
    private static InventoryAccessKey mapToAccessKeyRequest(KeyPairRecord keyPair) {
        if (keyPair == null) {
            return null;
        }
        var accessKey = new InventoryAccessKey();
        accessKey.setName(keyPair.name());
        accessKey.setExternalId(keyPair.externalId());
        return accessKey;
    }

    /**
     * A missing hypervisor is logged as an error and leaves the VM's hypervisor null, but the VM
     * is still included in the result.
     */
    private static InventoryHypervisor mapToHvRequest(HypervisorRecord osHv, String entityExternalId) {
        if (osHv == null) {
            log.error("Hypervisor for {} not found", entityExternalId);
            return null;
        }
        var inventoryHv = new InventoryHypervisor();
        inventoryHv.setHost(osHv.host());
        // The type is always KVM, whatever type the hypervisor record holds.
        inventoryHv.setType(InventoryHypervisor.TypeEnum.KVM);
        return inventoryHv;
    }

    /**
     * Unlike the String overload, this one also copies the cluster name.
     */
    private static InventoryCluster mapToHvClusterInventory(HypervisorClusterRecord osCluster) {
        var inventoryCluster = new InventoryCluster();
        inventoryCluster.setExternalId(osCluster.externalId());
        inventoryCluster.setName(osCluster.name());
        return inventoryCluster;
    }

    /**
     * Builds one tag per tag string. Duplicate tags are kept.
     */
    private static List<InventoryTag> mapToInventoryTag(VirtualMachineRecord vmr) {
        if (vmr.tags() == null) {
            return null;
        }
        var list = new ArrayList<InventoryTag>();
        // One VM reference instance is shared by all tags of this VM.
        var inventoryVirtualMachine = new InventoryVirtualMachine();
        inventoryVirtualMachine.setExternalId(vmr.externalId());
        for (var inventory : vmr.tags()) {
            var iTag = new InventoryTag();
            iTag.setName(inventory);
            iTag.setVirtualMachine(inventoryVirtualMachine);
            list.add(iTag);
        }
        return list;
    }

    /**
     * The private constructor keeps the class from being instantiated, since it has only static
     * methods.
     */
    private InventoryMapper() {
    }


}
