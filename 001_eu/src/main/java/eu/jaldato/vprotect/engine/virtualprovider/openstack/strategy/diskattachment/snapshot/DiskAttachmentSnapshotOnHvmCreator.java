/*
 * Takes the VM snapshot for a disk-attachment export after scoping the API to the VM's project.
 * Any strategy other than GENERIC goes straight to the per-disk snapshot call. GENERIC first loads
 * each disk's volume and throws OpenStackDiskAttachmentException if any volume lies outside the
 * VM's project or the volumes span more than one host. Otherwise it hands the disk ids to the
 * group snapshot creator.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.snapshot;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.SnapshotStrategy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackExportSettingsProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackDiskAttachmentException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.exporflow.lagacy.generic.core.GenericSnapshotCreator;

import java.util.List;
import java.util.Objects;

import org.openstack4j.model.storage.block.Volume;

/**
 * Takes the VM snapshot a disk-attachment backup exports from, in the VM's project: by default one
 * Cinder snapshot per volume under one id; with the task's GENERIC strategy one group snapshot of
 * all volumes, which Cinder makes only of volumes of one project on one storage node.
 */
public final class DiskAttachmentSnapshotOnHvmCreator {
    /**
     * Package-visible messages for the two GENERIC refusals.
     */
    static final String GENERIC_SNAPSHOT_NOT_IN_THE_SAME_PROJECT = "Generic snapshot is not supported, vm and disks are not in the same project";
    static final String GENERIC_SNAPSHOT_NOT_ON_THE_SAME_NODE = "Generic snapshot is not supported, disks are not in the same node";

    private final OpenstackConnectorProvider connector;
    private final ApiFactoryWrapper api;
    private final Task task;
    private final GenericSnapshotCreator genericCreator;

    private DiskAttachmentSnapshotOnHvmCreator(OpenstackConnectorProvider connector, ApiFactoryWrapper api, Task task,
                                               GenericSnapshotCreator genericCreator) {
        this.connector = connector;
        this.api = api;
        this.task = task;
        this.genericCreator = genericCreator;
    }

    /**
     * The API factory is wrapped so that the snapshot steps go through ApiFactoryWrapper.
     */
    public static DiskAttachmentSnapshotOnHvmCreator of(OpenstackConnectorProvider connector, OpenStackApiFactory apiFactory, Task task,
                                                        GenericSnapshotCreator genericCreator, OpenstackExportSettingsProvider exportSettingsProvider) {
        return new DiskAttachmentSnapshotOnHvmCreator(connector, new OpenstackApiFactoryWrapper(apiFactory), task, genericCreator);
    }

    /** The id the VM snapshot's volume snapshots were taken under. */
    public String createSnapshotOnHv(VirtualMachine vm, OpenstackProject vmProject) {
        // The project is switched first, on both paths, so the snapshot call, the disk listing and
        // the volume lookups all run in the VM's project.
        api.switchProject(vm);
        if (task.getSnapshotStrategy() != SnapshotStrategy.GENERIC) {
            return api.createSnapshot(vm);
        }
        List<String> volumeIds = api.fetchVmDisk(vm);
        // Ids for which the connector gives no volume are dropped here and so escape both checks,
        // while the create call below still gets every listed id.
        List<Volume> volumes = volumeIds.stream().map(connector::getVolume).filter(Objects::nonNull).toList();
        // Objects.equals makes a volume with no tenant id fail this check unless the project's
        // UUID is null too.
        if (volumes.stream().anyMatch(volume -> !Objects.equals(volume.getTenantId(), vmProject.getUuid()))) {
            throw new OpenStackDiskAttachmentException(GENERIC_SNAPSHOT_NOT_IN_THE_SAME_PROJECT);
        }
        // Two volumes on host a and one on host b give two distinct hosts and a refusal. All three
        // on a give one distinct host and pass, and no volumes give zero and also pass.
        if (volumes.stream().map(Volume::host).distinct().count() > 1) {
            throw new OpenStackDiskAttachmentException(GENERIC_SNAPSHOT_NOT_ON_THE_SAME_NODE);
        }
        return genericCreator.create(volumeIds);
    }
}
