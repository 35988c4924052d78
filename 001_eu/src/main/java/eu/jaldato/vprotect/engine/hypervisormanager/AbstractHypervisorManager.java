package eu.jaldato.vprotect.engine.hypervisormanager;

import eu.jaldato.vprotect.engine.api.domain.AccessKey;
import eu.jaldato.vprotect.engine.api.domain.AllocatedResource;
import eu.jaldato.vprotect.engine.api.domain.AuthenticationDomain;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.HypervisorCluster;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.HypervisorStorage;
import eu.jaldato.vprotect.engine.api.domain.MountedBackup;
import eu.jaldato.vprotect.engine.api.domain.Network;
import eu.jaldato.vprotect.engine.api.domain.Project;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.SecurityGroup;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.VmFlavor;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.InstantRestoreType;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.inventory.kernel.model.scope.InstanceScopedInventory;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.task.ExportTaskSource;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.task.exception.InsufficientSpaceException;
import eu.jaldato.vprotect.engine.task.mount.strategy.instantrestorestrategy.instantrestore.InstantRestoreSettings;
import eu.jaldato.vprotect.engine.task.sync.NetworkInterfaceCardInventoryRequest;

import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A hypervisor manager as a source and target of virtual machines: its inventory, snapshots,
 * export and import. It takes the generic export task calls ({@link ExportTaskSource}) and turns
 * them into the manager's VM operations: a full export creates a snapshot and exports from it, an
 * incremental one exports the changes since the VM's last snapshot.
 */
public abstract class AbstractHypervisorManager implements ExportTaskSource {

    private static final Logger LOGGER = LogManager.getLogger(AbstractHypervisorManager.class);

    protected final HypervisorManagerType hvmType;
    protected final HypervisorManager hvManager;
    protected final Task task;
    /** Format of the VM metadata file of a full and of an incremental backup. */
    protected final BackupFileFormat metadataFormat;
    protected final BackupFileFormat incrementalMetadataFormat;

    protected AbstractHypervisorManager(HypervisorManagerType hvmType, HypervisorManager hvManager, Task task,
                                        BackupFileFormat metadataFormat, BackupFileFormat incrementalMetadataFormat) {
        this.hvmType = hvmType;
        this.hvManager = hvManager;
        this.task = task;
        this.metadataFormat = metadataFormat;
        this.incrementalMetadataFormat = incrementalMetadataFormat;
    }

    // --- inventory

    public abstract int getDefaultPort();

    public abstract List<VirtualMachine> listVMs();

    public abstract List<Hypervisor> listHypervisors(Map<String, HypervisorCluster> hvClusterUuidToClusterMap);

    public abstract List<HypervisorCluster> listClusters();

    public abstract List<HypervisorStorage> listHvStorages(Map<String, HypervisorCluster> clustersMap);

    /** VM uuid -> disk uuid -> disk, for the VMs given by uuid. */
    public abstract Map<String, Map<String, VirtualMachineDisk>> listVmDisks(Map<String, NameAndGuid> vmUuidToNameAndGuidMap);

    public abstract List<Network> listNetworks();

    public abstract List<NetworkInterfaceCardInventoryRequest> listNetworkInterfaceCards();

    public abstract List<Project> listHvmProjects();

    public abstract List<VmFlavor> listVmFlavors();

    public abstract List<SecurityGroup> listSecurityGroups();

    public abstract List<AccessKey> listAccessKeys();

    public abstract List<AuthenticationDomain> listAuthenticationDomains();

    public abstract String fetchVersion();

    public abstract void checkHypervisorManagerConnectivity();

    /** MAC address of this node -> uuid of the VM that has it (the node running as a VM of this manager). */
    protected abstract Map<String, String> fetchMacAddressToVmMap();

    // --- export

    public abstract List<BackupFile> exportFull(VirtualMachine vm, Backup backup, ProtectedEntitySnapshot snapshot);

    public abstract List<BackupFile> exportIncremental(VirtualMachine vm, Backup backup, ProtectedEntitySnapshot previousSnapshot);

    public abstract void syncDisks(VirtualMachine vm);

    public abstract void syncNics(VirtualMachine vm);

    public abstract boolean isIncSnapRequired(VirtualMachine vm);

    public abstract void restoreRequiredFiles(Backup requiredBackup, Backup currentBackup, VirtualMachine vm) throws Exception;

    public abstract boolean isReadyForIncremental(VirtualMachine vm, Backup backup, Backup lastSuccessfulBackup);

    public abstract boolean isProxyVmRequired(Backup backup);

    public abstract boolean isOrigDirStructureRequired();

    public abstract boolean isBackupCopySupported();

    public abstract boolean isBaseImageRequiredInIncremental();

    public abstract void mergeFiles(BackupFile bff, BackupFile bfi, Map<String, String> restoredFiles);

    public abstract void removeAllocatedResources(List<AllocatedResource> resources);

    // --- snapshots

    /** Creates the snapshot on the hypervisor and returns its id there. */
    public abstract String createSnapshotOnHv(VirtualMachine vm, Backup backup);

    public abstract void removeSnapshotOnProvider(ProtectedEntitySnapshot snap);

    public abstract boolean isSnapshotMgmtSupported();

    public abstract boolean snapshotExists(ProtectedEntitySnapshot snapshot);

    public abstract boolean hasSnapshotsRequiredForIncremental(ProtectedEntitySnapshot snapshot);

    public abstract boolean isSnapshotRemovalCheckSupported();

    public abstract void removeCephDisksSnapshots(VirtualMachine vm);

    public abstract void removeGenericSnapshotsLeftover(VirtualMachine vm);

    // --- import, instant restore, live migration

    public abstract InstanceScopedInventory importFull(VirtualMachine vm, Backup backup,
                                                       eu.jaldato.vprotect.engine.task.domain.ImportTargetProperties importTargetProperties,
                                                       List<RestoredBackupFile> restoredBackupFiles,
                                                       FileSystemProgressMonitor fileSystemProgressMonitor);

    public abstract boolean delete(VirtualMachine vm);

    public abstract boolean startProtectedEntity(ProtectedEntity protectedEntity);

    public abstract InstantRestoreSettings mountShare(InstantRestoreSettings instantRestoreSettings);

    public abstract String prepareDestinationPathForInstantRestore(String destinationPath, String shareFromGui);

    public abstract boolean isInstantRestoreAllowed();

    public abstract InstantRestoreType getInstantRestoreType();

    public abstract boolean isInstantRestoreMetadataAdjustable();

    public abstract String getInstantRestorePath(String storageMountPoint, String subDirName, MountedBackup mountedBackup);

    public abstract void clearArtifactsAfterUnmountInstantRestoreShare(MountedBackup mountedBackup, String instantRestoreDirectoryPath);

    public abstract void createDirectoryForInstantRestore(String pathToMounted);

    public abstract void clearMountPathDirectory(MountedBackup mountedBackup);

    public abstract boolean clearAfterLiveMigration(boolean cleanDuringLiveMigration);

    public abstract boolean isReadyForLiveMigration();

    public abstract void migrateVm(String destHost, MountedBackup mountedBackup, Task task, String destStorage);

    // --- the export task's calls

    @Override
    public String getHost() {
        return hvManager.getUrl() == null ? null : hvManager.getSingleSourceHost().getHost();
    }

    @Override
    public String getTypeName() {
        return hvmType.getLabel();
    }

    @Override
    public void setExportSourceForTask(Task task) {
        if (task.getHypervisorManager() == null) {
            task.setHypervisorManager(hvManager);
        }
    }

    @Override
    public void syncDisks(ProtectedEntity entity) {
        syncDisks((VirtualMachine) entity);
    }

    @Override
    public void syncNics(ProtectedEntity entity) {
        syncNics((VirtualMachine) entity);
    }

    @Override
    public boolean isIncSnapRequired(ProtectedEntity entity) {
        return isIncSnapRequired((VirtualMachine) entity);
    }

    @Override
    public void restoreRequiredFiles(Backup parentBackup, Backup backup, ProtectedEntity entity) throws Exception {
        restoreRequiredFiles(parentBackup, backup, (VirtualMachine) entity);
    }

    /** Backups of a hypervisor manager are merged on the node, never on the destination. */
    @Override
    public boolean isSyntheticPossible() {
        return false;
    }

    /**
     * A full export first takes a snapshot of the VM and exports from it; an incremental one
     * exports the changes since the VM's newest snapshot.
     */
    @Override
    public List<BackupFile> export(ProtectedEntity entity, Backup backup, Backup parentBackup, BackupType type, boolean incSnapRequired) throws Exception {
        VirtualMachine vm = (VirtualMachine) entity;
        if (type == BackupType.INCREMENTAL) {
            return exportIncremental(vm, backup, latestSnapshot(vm));
        }
        ProtectedEntitySnapshot snapshot = createSnapshot(vm, null, backup, task);
        return exportFull(vm, backup, snapshot);
    }

    /** Frees what the node still holds for this task (volumes attached to it). */
    @Override
    public void removeAllocatedResourcesAfterTask(ProtectedEntity entity) {
        List<AllocatedResource> resources = Registry.repo().api()
                .list("/allocated-resources?task=" + task.getGuid(), AllocatedResource.class);
        if (!resources.isEmpty()) {
            removeAllocatedResources(resources);
        }
    }

    /** The hypervisor manager is reached over stateless HTTP: nothing stays open. */
    @Override
    public void closeConnections() {
    }

    // --- snapshots as the server keeps them

    /**
     * Takes a snapshot on the hypervisor and records it on the server for the VM.
     *
     * @param backupRule the rule the snapshot is kept for; null for the task's own backup
     */
    public ProtectedEntitySnapshot createSnapshot(VirtualMachine vm, BackupRule backupRule, Backup backup, Task task)
            throws InsufficientSpaceException, IOException {
        String uuid = createSnapshotOnHv(vm, backup);
        ProtectedEntitySnapshot snapshot = new ProtectedEntitySnapshot();
        snapshot.setUuid(uuid);
        snapshot.setName(vm.getName() + "-" + (backup == null ? task.getGuid() : backup.getGuid()));
        snapshot.setSnapshotTime(Registry.time().nowOffsetDateTime());
        Map<String, Object> body = new java.util.LinkedHashMap<>();
        body.put("name", snapshot.getName());
        body.put("uuid", uuid);
        body.put("snapshotTime", snapshot.getSnapshotTime().toString());
        body.put("protectedEntity", vm.getGuid());
        body.put("backup", backup == null ? null : backup.getGuid());
        body.put("backupRule", backupRule == null ? null : backupRule.getGuid());
        ProtectedEntitySnapshot stored = Registry.repo().api().post("/protected-entity-snapshots", body, ProtectedEntitySnapshot.class);
        LOGGER.info("Snapshot {} of {} created", uuid, vm.getName());
        return stored;
    }

    /** Removes the snapshot on the hypervisor and marks it gone on the server. */
    public void removeSnapshot(ProtectedEntitySnapshot snapshot, Backup backup) {
        removeSnapshotOnProvider(snapshot);
        markSnapshotNotPresent(snapshot);
    }

    /** Records on the server that the snapshot is no longer on the hypervisor. */
    public void markSnapshotNotPresent(ProtectedEntitySnapshot snapshot) {
        Registry.repo().api().put("/protected-entity-snapshots/" + snapshot.getGuid(), Map.of("present", false), Map.class);
    }

    /** The VM's newest snapshot exists on the hypervisor. */
    public boolean isIncSnapshotAvailable(VirtualMachine vm, BackupRule backupRule) {
        ProtectedEntitySnapshot latest = latestSnapshot(vm);
        return latest != null && snapshotExists(latest);
    }

    private ProtectedEntitySnapshot latestSnapshot(VirtualMachine vm) {
        return Registry.repo().protectedEntitySnapshot().list(vm.getGuid()).stream()
                .filter(s -> s.getSnapshotTime() != null)
                .max(Comparator.comparing(ProtectedEntitySnapshot::getSnapshotTime))
                .orElse(null);
    }

    /**
     * Brings the server's disk records of one VM in line with the hypervisor: disks found there are
     * updated by their uuid, new ones are added.
     */
    protected void finishSyncDisks(String vmGuid, String vmUuid, NameAndGuid vm) {
        Map<String, VirtualMachineDisk> disks = listVmDisks(Map.of(vmUuid, vm)).getOrDefault(vmUuid, Map.of());
        var repository = Registry.repo().virtualMachineDisk();
        for (VirtualMachineDisk disk : disks.values()) {
            VirtualMachineDisk stored = repository.getByUuidAndVm(disk.getUuid(), vmGuid);
            disk.setVirtualMachine(vm);
            if (stored != null) {
                disk.setGuid(stored.getGuid());
                disk.setExcludedFromBackup(stored.isExcludedFromBackup());
                repository.update(disk);
            } else {
                Registry.repo().api().post("/vm-disks", disk, VirtualMachineDisk.class);
            }
        }
    }

    // --- import target

    public void removeArtifacts(Backup backup) {
        VirtualMachine vm = (VirtualMachine) Registry.repo().protectedEntity().get(backup.getProtectedEntity());
        removeCephDisksSnapshots(vm);
        removeGenericSnapshotsLeftover(vm);
    }

    /** The VM was exported from a manager of this platform. */
    public boolean isSourceTheSame(VirtualMachine vm) {
        return vm.getHvmType() == hvmType;
    }

    /** Deletes the VM that has the name the restored one is to get. */
    public void overwrite(Task task) {
        VirtualMachine existing = findByName(task.getRestoredPeName());
        if (existing != null) {
            delete(existing);
        }
    }

    public VirtualMachine findByName(String name) {
        return listVMs().stream().filter(vm -> Objects.equals(vm.getName(), name)).findFirst().orElse(null);
    }

    public void checkIfVersionSupported(Backup backup, VirtualMachine vm) {
    }

    /** Chains are merged before the import, so a VM is always imported in full. */
    public InstanceScopedInventory importIncremental(VirtualMachine vm, Backup backup, List<RestoredBackupFile> files,
                                                     FileSystemProgressMonitor monitor) {
        throw new UnsupportedOperationException("Incremental import is not supported by " + hvmType.getLabel());
    }

    public void setupNetworks() {
    }

    public void onImportCompleted() {
    }

    public void onImportFailed() {
    }

    public void powerOn(VirtualMachine vm) {
        startProtectedEntity(vm);
    }
}
