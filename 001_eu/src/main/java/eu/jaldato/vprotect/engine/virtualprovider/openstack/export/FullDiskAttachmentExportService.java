/*
 * Exports every disk of an OpenStack VM for a full backup and returns the backup files produced.
 * exportDisks fetches the VM's disks and, when the microversion toggle is on and any disk is
 * multiattach, may re-scope the client to a newer Nova microversion. It then builds the attachment
 * exporter and the snapshot-backed full-volume exporter from whichever API factory is in effect.
 * exportAttachedVolumes sizes one ProgressMonitor to the total disk size and picks parallel or
 * sequential export by a second toggle. In both modes excluded disks go to exportExcludedDisk and
 * the rest to the full-volume exporter.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackVolumeApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.NovaApiVersionChecker;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.AttachedVolumeExporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.OpenStackExporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.OpenStackMultiattachmentValidator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.OpenstackDiskAttachmentExporterFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.OpenstackParallelExportExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.SnapshotBackedFullVolumeExporter;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class FullDiskAttachmentExportService {
    private static final Logger log = LogManager.getLogger(FullDiskAttachmentExportService.class);
    /**
     * Lowest Nova microversion accepted for multiattach volumes; the current client version is
     * checked against it with NovaApiVersionChecker.isVersionAtLeast.
     */
    public static final String MULTIATTACH_MIN_VERSION = "2.60";

    private final OpenStackApiFactory apiFactory;
    private final Task task;
    private final OpenStackVolumeApi volumeApi;
    private final OpenstackConnectorProvider openstackConnectorProvider;
    private final OpenstackClientFactory clientRegistry;
    private final ToggleClient toggleClient;
    private final TransferApi transferApi;
    private final OpenstackSettings settings;
    private final OpenstackInfra infra;

    public FullDiskAttachmentExportService(OpenStackApiFactory apiFactory, Task task, OpenstackConnectorProvider openstackConnectorProvider, OpenstackClientFactory clientRegistry, ToggleClient toggleClient, OpenstackInfra infra, OpenstackSettings settings, TransferApi transferApi) {
        this.apiFactory = apiFactory;
        this.task = task;
        // Built once from the constructor's factory and used only to list the VM's disks, so that
        // listing never goes through a re-scoped client.
        this.volumeApi = apiFactory.createVolumeApi();
        this.openstackConnectorProvider = openstackConnectorProvider;
        this.clientRegistry = clientRegistry;
        this.toggleClient = toggleClient;
        // A null TransferApi is replaced by TransferApi.unsupported(), so the exporters built
        // later never receive null here.
        this.transferApi = Objects.requireNonNullElse(transferApi, TransferApi.unsupported());
        this.settings = settings;
        this.infra = infra;
    }

    /**
     * Returns the backup files of all disks, excluded ones included, as one flat list; the disk
     * list is fetched before any client refresh so the multiattach check can inspect it.
     */
    public List<BackupFile> exportDisks(VirtualMachine vm, ProtectedEntitySnapshot currentSnapshot) {
        log.info("Start exporting disks");
        List<OpenstackVirtualMachineDisk> vmDisks = volumeApi.fetchVmDisks(vm);
        // Starts as the constructor's factory and is swapped only when the client is re-scoped
        // below; everything built afterwards uses this value.
        OpenStackApiFactory effectiveApiFactory = apiFactory;

        if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_NOVA_MICROVERSION_ORCHESTRATION_ROUTER)) {
            OpenStackMultiattachmentValidator validator = new OpenStackMultiattachmentValidator(openstackConnectorProvider);
            // Collects the UUIDs of every disk, excluded ones too, so one multiattach volume
            // anywhere on the VM triggers the version check.
            List<String> volumeIds = vmDisks.stream()
                    .map(OpenstackVirtualMachineDisk::getUuid)
                    .collect(Collectors.toList());

            if (validator.isMultiattach(volumeIds)) {
                // Empty when the client reports no microversion header.
                Optional<String> currentVersion = getCurrentNovaMicroversion();
                
                // Multiattach volumes need a Nova client scoped to at least the minimum microversion
                if (currentVersion.isEmpty() || !NovaApiVersionChecker.isVersionAtLeast(currentVersion.get(), MULTIATTACH_MIN_VERSION)) {
                    log.info("Detected multiattach volumes. Refreshing OpenStack client with version {} [Current: {}]",
                            MULTIATTACH_MIN_VERSION, currentVersion);
                    // The registry is re-scoped first and its factory is read only afterwards, so
                    // the new factory comes from the client scoped to the minimum microversion.
                    clientRegistry.scopeClientFromVMWithNovaMicroversion(vm, MULTIATTACH_MIN_VERSION);
                    OpenStackApiFactory newApiFactory = clientRegistry.apiFactory();
                    effectiveApiFactory = newApiFactory;
                }
            } else {
                log.trace("No multiattach volumes detected for VM {}. Skipping OpenStack client refresh", vm.getUuid());
            }
        }

        // Both exporters share the effective factory; the full-volume exporter wraps the
        // attachment exporter and receives it as a dependency.
        AttachedVolumeExporter diskAttachmentExporter = OpenstackDiskAttachmentExporterFactory
                .create(effectiveApiFactory, task, toggleClient, clientRegistry, infra, settings, transferApi);
        OpenStackExporter fullVolumeExporter = SnapshotBackedFullVolumeExporter.create(effectiveApiFactory, diskAttachmentExporter);

        log.info("Start exporting volumes");

        return exportAttachedVolumes(vm, currentSnapshot, vmDisks, fullVolumeExporter, diskAttachmentExporter, effectiveApiFactory);
    }

    private List<BackupFile> exportAttachedVolumes(VirtualMachine vm,
                                                   ProtectedEntitySnapshot currentSnapshot,
                                                   List<OpenstackVirtualMachineDisk> vmDisks,
                                                   OpenStackExporter fullVolumeExporter,
                                                   AttachedVolumeExporter diskAttachmentExporter,
                                                   OpenStackApiFactory effectiveApiFactory) {
        // The progress total is the sum of all disk sizes, excluded disks included; disks of 10
        // and 20 give 30, and an empty list gives 0.
        ProgressMonitor progressMonitor = new ProgressMonitor(vmDisks.stream().mapToLong(OpenstackVirtualMachineDisk::getSize).sum(), task);

        if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_NEW_VOLUME_ATTACHER)) {
            // Only the parallel path needs the effective factory, which it hands to the executor
            // along with the disks.
            return exportAttachedVolumesParallel(vm, currentSnapshot, vmDisks, fullVolumeExporter, diskAttachmentExporter, effectiveApiFactory, progressMonitor);
        } else {
            return exportAttachedVolumesSequentially(vm, currentSnapshot, vmDisks, fullVolumeExporter, diskAttachmentExporter, progressMonitor);
        }
    }

    private List<BackupFile> exportAttachedVolumesSequentially(VirtualMachine vm,
                                                               ProtectedEntitySnapshot currentSnapshot,
                                                               List<OpenstackVirtualMachineDisk> vmDisks,
                                                               OpenStackExporter fullVolumeExporter,
                                                               AttachedVolumeExporter diskAttachmentExporter,
                                                               ProgressMonitor progressMonitor) {
        // Disks are exported one after another, and flatMap keeps the output in the same order as
        // vmDisks.
        return vmDisks.stream()
                .flatMap(vmDisk -> {
                    if (vmDisk.isExcludedFromBackup()) {
                        return diskAttachmentExporter.exportExcludedDisk(vm, vmDisk, task).stream();
                    }
                    return fullVolumeExporter.export(vmDisk, vm, currentSnapshot, progressMonitor, task).stream();
                })
                .toList();
    }

    private List<BackupFile> exportAttachedVolumesParallel(VirtualMachine vm,
                                                           ProtectedEntitySnapshot currentSnapshot,
                                                           List<OpenstackVirtualMachineDisk> vmDisks,
                                                           OpenStackExporter fullVolumeExporter,
                                                           AttachedVolumeExporter diskAttachmentExporter,
                                                           OpenStackApiFactory effectiveApiFactory,
                                                           ProgressMonitor progressMonitor) {
        // The executor returns one list of files per disk; these are flattened into a single list.
        return OpenstackParallelExportExecutor.map(vmDisks, effectiveApiFactory, vmDisk -> {
                    if (vmDisk.isExcludedFromBackup()) {
                        return diskAttachmentExporter.exportExcludedDisk(vm, vmDisk, task);
                    }
                    return fullVolumeExporter.export(vmDisk, vm, currentSnapshot, progressMonitor, task);
                }).stream()
                .flatMap(Collection::stream)
                .toList();
    }

    /**
     * Reads the header from the connector provider's client, which is not the client re-scoped
     * through clientRegistry.
     */
    private Optional<String> getCurrentNovaMicroversion() {
        return openstackConnectorProvider.getClient()
                .fetchNovaMicroversionHeader();
    }
}
