/*
 * Builds an inventory snapshot of one restored OpenStack virtual machine straight after an import,
 * using the service class for API reads and the mapper for conversion. loadAll fetches the machine
 * first, because disks, images and network interfaces are all mapped against it. It then links the
 * network interfaces back onto the machine object. Image ids start from the import result and are
 * extended with the images that the attached volumes were created from; images are reported as
 * disk entries alongside the volumes. Flavors and access keys are filled with empty lists.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync;

import eu.jaldato.vprotect.engine.inventory.kernel.model.items.accesskey.InventoryAccessKeyDetails;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.accesskey.InventoryAccessKeyDetailsList;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.networkinterface.InventoryNetworkInterfaceDetailsList;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.virtualmachine.InventoryVirtualMachineDetails;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmdisk.InventoryVmDiskDetails;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmdisk.InventoryVmDiskDetailsList;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmflavor.InventoryVmFlavorDetails;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmflavor.InventoryVmFlavorDetailsList;
import eu.jaldato.vprotect.engine.inventory.kernel.model.scope.InstanceScopedInventory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorStorageRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.OpenstackHypervisorStorageMapProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

public class OpenstackPostRestoreInventoryLoader {

    private final OpenstackInventoryLoaderCommand command;
    private final OpenstackPostRestoreInventoryLoaderService clientFetcher;
    private final OpenstackInventoryFetcherMapper mapper;
    private final RestoredVirtualMachine server;
    /**
     * A mutable copy of the import result's images, which getImages extends in place; being a set,
     * it ensures each image id is fetched only once.
     */
    private final Set<String> images;

    /**
     * postFetchAdjustments must run after build, because it reads the assembled lists back from
     * the inventory and writes them onto the machine object.
     */
    public InstanceScopedInventory loadAll() {
        InventoryVirtualMachineDetails virtualMachine = getVirtualMachine();
        InstanceScopedInventory inventory = InstanceScopedInventory.builder()
                .virtualMachine(virtualMachine)
                .disks(getDisksAndImages(virtualMachine))
                .networkInterfaces(getNetworkInterfaces(virtualMachine))
                .flavors(new InventoryVmFlavorDetailsList(Set.of())) //TODO implement
                .accessKeys(new InventoryAccessKeyDetailsList(Set.of())) //TODO implement
                .build();

        postFetchAdjustments(inventory);
        return inventory;
    }

    /**
     * Image entries are merged into the disk list, so the inventory's disks field holds both
     * volumes and images.
     */
    private InventoryVmDiskDetailsList getDisksAndImages(InventoryVirtualMachineDetails virtualMachine) {
        InventoryVmDiskDetailsList diskDetailsList = getDisks(virtualMachine);
        InventoryVmDiskDetailsList imageDetailsList = getImages(virtualMachine);
        diskDetailsList.joinList(imageDetailsList);
        return diskDetailsList;
    }

    private InventoryVirtualMachineDetails getVirtualMachine() {
        return clientFetcher.fetchVirtualMachine(server);
    }

    /**
     * A null machine yields an empty disk list without any API call. Otherwise, each attached
     * volume is mapped against the machine's inventory form.
     */
    private InventoryVmDiskDetailsList getDisks(InventoryVirtualMachineDetails virtualMachine) {
        if (virtualMachine == null) {
            return InventoryVmDiskDetailsList.of(new HashSet<>());
        }

        Set<OpenstackVirtualMachineDisk> volumes = clientFetcher.fetchVirtualMachineDisks(server.getAttachedVolumesExternalIds(), server.getExternalId());

        Set<InventoryVmDiskDetails> vmDisks = volumes.stream()
                .map(disk -> mapper.mapVmDiskToInventoryVmDiskDetails(disk, virtualMachine.toInventoryVirtualMachine()))
                .collect(Collectors.toSet());
        return InventoryVmDiskDetailsList.of(vmDisks);
    }

    /**
     * Example: the import lists image A and the attached volumes reference A and B, so the set
     * becomes {A, B} and each image is fetched once. Null fetch results are dropped before
     * mapping.
     */
    private InventoryVmDiskDetailsList getImages(InventoryVirtualMachineDetails virtualMachine) {
        Set<String> imagesFromVolumes = clientFetcher.fetchImageIdsFromServer(server);
        addImages(imagesFromVolumes);

        Set<InventoryVmDiskDetails> vmDisks = clientFetcher.fetchImages(images)
                .stream()
                .filter(Objects::nonNull)
                .map(image -> mapper.mapImageToInventoryVmDiskDetails(image, command.getOpenStackSettings(), virtualMachine.toInventoryVirtualMachine()))
                .collect(Collectors.toSet());

        return InventoryVmDiskDetailsList.of(vmDisks);
    }

    /**
     * A null machine gives an empty list; otherwise ports are looked up by the machine's external
     * id.
     */
    private InventoryNetworkInterfaceDetailsList getNetworkInterfaces(InventoryVirtualMachineDetails virtualMachine) {
        if (virtualMachine == null) {
            return InventoryNetworkInterfaceDetailsList.of(new HashSet<>());
        }
        return InventoryNetworkInterfaceDetailsList.of(clientFetcher.fetchNetworkInterfaces(virtualMachine.getExternalId()));
    }

    private void postFetchAdjustments(InstanceScopedInventory inventory) {
        InventoryVirtualMachineDetails virtualMachine = inventory.getVirtualMachine();
        InventoryAccessKeyDetailsList accessKeyList = inventory.getAccessKeys();
        InventoryVmFlavorDetailsList vmFlavorList = inventory.getFlavors();
        InventoryNetworkInterfaceDetailsList networkInterfaces = inventory.getNetworkInterfaces();
        // The machine always receives the network interface list, even when it is empty.
        virtualMachine.setNetworkInterfaces(networkInterfaces.toInventoryNetworkInterfaceList());

        // Access key and flavor are set only when their lists are non-empty. The sources are sets,
        // so the value used is whichever element their iteration yields first.
        if(!inventory.getAccessKeys().isEmpty()) {
            ArrayList<InventoryAccessKeyDetails> list = new ArrayList<>(accessKeyList.getAccessKeys());
            virtualMachine.setAccessKey(list.get(0).toInventoryAccessKey());
        }
        if(!vmFlavorList.isEmpty()) {
            ArrayList<InventoryVmFlavorDetails> list = new ArrayList<>(vmFlavorList.getVmFlavors());
            virtualMachine.setFlavor(list.get(0).toInventoryVmFlavor());
        }
    }

    private void addImages(Set<String> images) {
        this.images.addAll(images);
    }

    /**
     * The mapper and the service share the hypervisor manager guid taken from the config, so every
     * mapped item points at the same manager. The restored machine comes from the import result.
     */
    public static OpenstackPostRestoreInventoryLoader of(OpenstackHypervisorManagerConfig hvManager, OpenstackConnectorProvider connectorProvider, OpenstackHypervisorStorageRepository hypervisorStorageRepository, ImportResult importResult) {
        OpenstackInventoryLoaderCommand command = OpenstackInventoryLoaderCommand.builder()
                .openStackSettings(hvManager.getOpenStackSettings())
                .hypervisorManagerInternalId(hvManager.getGuid())
                .build();
        OpenstackInventoryFetcherMapper mapper = new OpenstackInventoryFetcherMapper(command.getHypervisorManagerInternalId());
        OpenstackPostRestoreInventoryLoaderService clientFetcher = new OpenstackPostRestoreInventoryLoaderService(connectorProvider, command.getHypervisorManagerInternalId(), mapper, new OpenstackHypervisorStorageMapProvider(hypervisorStorageRepository));
        return new OpenstackPostRestoreInventoryLoader(command, clientFetcher, mapper, importResult.getImportedVirtualMachine(), new HashSet<>(importResult.getImages()));
    }

    private OpenstackPostRestoreInventoryLoader(OpenstackInventoryLoaderCommand command, OpenstackPostRestoreInventoryLoaderService clientFetcher, OpenstackInventoryFetcherMapper mapper, RestoredVirtualMachine server, Set<String> images) {
        this.command = command;
        this.clientFetcher = clientFetcher;
        this.mapper = mapper;
        this.server = server;
        this.images = images;
    }
}
