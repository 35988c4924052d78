package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.HypervisorCluster;
import eu.jaldato.vprotect.engine.api.domain.HypervisorStorage;
import eu.jaldato.vprotect.engine.api.domain.Network;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.common.libvirt.LibvirtDiskFormat;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;
import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;
import eu.jaldato.vprotect.engine.remote.ssh.exception.SshExecException;
import eu.jaldato.vprotect.engine.shared.ceph.CephSnapshot;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.task.domain.ImportTargetProperties;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.task.sync.NetworkInterfaceCardInventoryRequest;
import eu.jaldato.vprotect.engine.util.QemuUtil;
import eu.jaldato.vprotect.engine.util.VirshExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph.OpenStackCephApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph.OpenStackCephOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackBackupFileRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackBackupRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorStorageRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackNetworkRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProtectedEntitySnapshotRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackStorageProviderRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackVirtualMachineSyncWrapper;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * One KVM compute host of an OpenStack cloud, reached over SSH: its libvirt domains (the instances), their disk
 * snapshots and the copy of their disks to the node's staging folder. Instances are cached by instance name.
 */
class OpenStackLibvirtHypervisor {
    private static final Logger log = LogManager.getLogger(OpenStackLibvirtHypervisor.class);
    private static final String NOT_OVER_SSH = "%s is not done through the SSH transfer of a compute host";

    private final OpenstackHypervisor hypervisor;
    private final Task task;
    private final SshConnector ssh;
    private final VirshExecutor virsh;
    private final OpenStackCephOperations cephOperations;
    private final OpenstackVirtualMachineRepository virtualMachineRepository;
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;
    private final OpenstackHypervisorRepository hypervisorRepository;
    private final OpenstackProtectedEntitySnapshotRepository protectedEntitySnapshotRepository;
    private final OpenStackLibvirtVmFetcher vmFetcher = new OpenStackLibvirtVmFetcher();
    private final Map<String, OpenStackLibvirtVM> vmsByName = new LinkedHashMap<>();
    private OpenStackLibvirtDiskFilter libvirtDiskFilter = new OpenStackDisabledDiskFilter();

    OpenStackLibvirtHypervisor(OpenstackHypervisor hypervisor, Task task, SshConnector ssh, VirshExecutor virsh,
                               OpenStackCephOperations cephOperations, OpenstackVirtualMachineRepository virtualMachineRepository,
                               OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository,
                               OpenstackHypervisorStorageRepository hypervisorStorageRepository,
                               OpenstackStorageProviderRepository storageProvider, OpenstackBackupFileRepository backupFileRepository,
                               OpenstackBackupRepository backupRepository, OpenstackNetworkRepository networkRepository,
                               OpenstackProtectedEntitySnapshotRepository protectedEntitySnapshotRepository,
                               OpenstackHypervisorRepository hypervisorRepository) {
        this.hypervisor = hypervisor;
        this.task = task;
        this.ssh = ssh;
        this.virsh = virsh;
        this.cephOperations = cephOperations;
        this.virtualMachineRepository = virtualMachineRepository;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
        this.hypervisorRepository = hypervisorRepository;
        this.protectedEntitySnapshotRepository = protectedEntitySnapshotRepository;
    }

    Hypervisor getHypervisor() {
        return OpenstackHypervisorLegacyMapper.toHypervisor(hypervisor);
    }

    String getHost() {
        return hypervisor.getHost();
    }

    List<VirtualMachine> listVMs() {
        return vmsByName.values().stream().map(libvirtVm -> {
            VirtualMachine vm = new VirtualMachine();
            vm.setName(libvirtVm.getName());
            vm.setUuid(libvirtVm.getUuid());
            vm.setHypervisor(new NameAndGuid(hypervisor.getGuid(), hypervisor.getName()));
            return vm;
        }).toList();
    }

    /** Reads each named instance's domain from the host; one the host does not give fails the whole call. */
    void cacheVMs(List<String> instancesNames) {
        for (String name : instancesNames) {
            OpenStackLibvirtVM vm = fetchVm(name, name);
            vmsByName.put(vm.getName(), vm);
        }
        log.debug("Cached {} instances on {}", instancesNames.size(), hypervisor.getHost());
    }

    void clearVmListCache() {
        vmsByName.clear();
    }

    boolean hasVmWithUuid(String uuid) {
        try {
            return vmFetcher.getLibvirtVMByUuid(uuid, ssh).isPresent();
        } catch (Exception e) {
            throw new ExternalAPIException(e);
        }
    }

    void setShouldListByUuid(boolean shouldListByUuid) {
        vmFetcher.setShouldListByUuid(shouldListByUuid);
    }

    void setLibvirtDiskFilter(OpenStackLibvirtDiskFilter libvirtDiskFilter) {
        this.libvirtDiskFilter = libvirtDiskFilter;
    }

    /** The Nova disks (root, ephemeral, swap) of the cached instances among the VMs asked for; Cinder volumes are listed by Cinder. */
    Set<OpenstackVirtualMachineSyncWrapper> fillWithVmNameAndGuid(Map<String, NameAndGuid> vmUuidToNameAndGuidMap) {
        Set<OpenstackVirtualMachineSyncWrapper> vms = new HashSet<>();
        for (OpenStackLibvirtVM vm : vmsByName.values()) {
            NameAndGuid nameAndGuid = vmUuidToNameAndGuidMap.get(vm.getUuid());
            if (nameAndGuid == null) {
                continue;
            }
            List<OpenstackVirtualMachineDisk> disks = vm.getDisks().stream()
                    .filter(config -> !libvirtDiskFilter.isCinderVolume(config))
                    .map(config -> libvirtDiskFilter.mapTo(config, newNovaDisk(vm, config, nameAndGuid)))
                    .filter(Objects::nonNull)
                    .collect(Collectors.toCollection(ArrayList::new));
            vms.add(new OpenstackVirtualMachineSyncWrapper(vm.getUuid(), nameAndGuid, disks));
        }
        return vms;
    }

    Map<String, Map<String, OpenstackVirtualMachineDisk>> listOpenstackVmDisks(Map<String, NameAndGuid> vmUuidToNameAndGuidMap) {
        return OpenstackVirtualMachineSyncWrapper.toVmGuidToVmDiskMap(fillWithVmNameAndGuid(vmUuidToNameAndGuidMap));
    }

    private OpenstackVirtualMachineDisk newNovaDisk(OpenStackLibvirtVM vm, OpenStackLibvirtDiskConfig config, NameAndGuid vmNameAndGuid) {
        OpenstackVirtualMachineDisk disk = new OpenstackVirtualMachineDisk();
        disk.setUuid(OpenStackLibvirtUtil.createDiskUuid(vm.getUuid(), config));
        disk.setName(config.getTarget());
        // a Nova disk is known by its file on the host, and by its guest device as its full path
        disk.setDevicePath(config.getPath());
        disk.setFullDevicePath("/dev/" + config.getTarget());
        disk.setVirtualMachine(vmNameAndGuid);
        return disk;
    }

    /**
     * Takes a snapshot of the VM's disks that are backed up, named after a new snapshot UUID, which is returned: an
     * RBD snapshot of that name on each Ceph disk, qcow2 overlays on the other disks.
     */
    String createSnapshotOnHv(VirtualMachine vm, Backup backup) {
        OpenStackLibvirtVM libvirtVm = fetchVm(vm.getUuid(), vm.getUuid());
        return createSnapshot(libvirtVm, disksToBackUp(libvirtVm, vm.getGuid()));
    }

    private String createSnapshot(OpenStackLibvirtVM libvirtVm, List<OpenStackLibvirtDisk> disks) {
        if (disks.isEmpty()) {
            throw new ExternalAPIException("No supported VM disks have been found");
        }
        String snapUuid = UUID.randomUUID().toString();
        disks.stream().filter(OpenStackLibvirtHypervisor::isCeph).forEach(disk ->
                cephOperations.fetchCephApi(task, disk.getVmDisk()).createSnapshot(disk.getConfig().getPath(), snapUuid));
        List<OpenStackDiskPathAndTarget> pathAndTargets = disks.stream()
                .filter(disk -> !isCeph(disk))
                .map(disk -> new OpenStackDiskPathAndTarget(disk.getConfig().getPath(), disk.getConfig().getTarget(), disk))
                .toList();
        if (!pathAndTargets.isEmpty()) {
            snapshotManager(libvirtVm.getUuid(), pathAndTargets.get(0).getLibvirtDisk().getConfig()).createSnapshots(pathAndTargets, snapUuid);
        }
        return snapUuid;
    }

    List<BackupFile> exportFull(VirtualMachine vm, Backup backup, ProtectedEntitySnapshot snapshot) {
        return exportDisks(vm, snapshot);
    }

    /**
     * Copies each backed-up disk, as it lies beneath the snapshot's overlay, to the staging folder: a qcow2 disk
     * as qcow2, any other as raw. A Ceph disk is exported by the Ceph layer from its newest RBD snapshot that is
     * one of the VM's recorded snapshots.
     */
    List<BackupFile> exportDisks(VirtualMachine vm, ProtectedEntitySnapshot lastStoredSnap) {
        OpenStackLibvirtVM libvirtVm = fetchVm(vm.getUuid(), vm.getUuid());
        LegacyExportStagingPath staging = new LegacyExportStagingPath(task, vm);
        List<OpenStackLibvirtDisk> disks = disksToBackUp(libvirtVm, vm.getGuid());
        ProgressMonitor progress = new ProgressMonitor(disks.stream().mapToLong(disk -> disk.getVmDisk().getSize()).sum(), task);
        List<BackupFile> files = new ArrayList<>();
        for (OpenStackLibvirtDisk disk : disks) {
            OpenStackLibvirtDiskConfig config = disk.getConfig();
            if (isCeph(disk)) {
                OpenStackCephApi cephApi = cephOperations.fetchCephApi(task, disk.getVmDisk());
                String snapshot = config.getPath() + "@" + newestRecordedSnapshot(cephApi, config.getPath(), vm.getGuid());
                files.add(cephApi.exportDiskFull(vm, snapshot, progress, disk.getVmDisk(), task));
                continue;
            }
            BackupFileFormat format = OpenStackLibvirtUtil.getFormat(config.getFormat(), false);
            Path target = Path.of(staging.filePath(disk.getVmDisk().getUuid() + (format == BackupFileFormat.QCOW2 ? ".qcow2" : ".raw")));
            log.info("Exporting disk {} of {} from {}:{}", config.getTarget(), vm.getName(), hypervisor.getHost(), config.getPath());
            BackupFile file = backupFile(disk, target, download(vm, config, target), format);
            progress.updateByteCount(file.getSize());
            files.add(file);
        }
        return files;
    }

    private static BackupFile backupFile(OpenStackLibvirtDisk disk, Path target, long size, BackupFileFormat format) {
        BackupFile file = new BackupFile(target.toString(), format);
        file.setSize(size);
        file.setVmDisk(disk.getVmDisk().getNameAndGuid());
        file.setUnderlyingStorageType(disk.getConfig().getStorageType());
        return file;
    }

    /**
     * The disk as it lies beneath the snapshot's overlay. Where that is an earlier snapshot's overlay, kept as the
     * base of an incremental, or a qcow2 disk over a backing image, it is first made whole beside the disk on the
     * host in the disk's format (the copy holds the data beneath it too), and that copy is fetched and removed.
     */
    private long download(VirtualMachine vm, OpenStackLibvirtDiskConfig config, Path target) {
        List<String> chain = QemuUtil.getRemoteQcow2BackingChainIfFileIsPresent(ssh, config.getLibvirtInstanceDisk().getLastSnapshotPath(),
                vm.getName(), vm.getUuid());
        String beneath = chain.size() > 1 ? chain.get(1) : config.getPath();
        if (beneath.equals(config.getPath())
                && (config.getFormat() != LibvirtDiskFormat.QCOW2 || !QemuUtil.hasRemoteBackingFile(ssh, config.getPath()))) {
            return ssh.download(config.getPath(), target);
        }
        String whole = config.getPath() + "-vProtect-export";
        ssh.exec(String.format("sudo qemu-img convert -U -O %s '%s' '%s'", config.getFormat() == LibvirtDiskFormat.QCOW2 ? "qcow2" : "raw",
                beneath, whole));
        try {
            return ssh.download(whole, target);
        } finally {
            ssh.exec(String.format("sudo rm -f '%s'", whole));
        }
    }

    /**
     * Commits the snapshot's overlays back into the disks and removes its RBD snapshots from the Ceph disks; the
     * snapshot's entity name is the VM's UUID.
     */
    void removeSnapshotOnProvider(ProtectedEntitySnapshot snap) {
        if (cephOperations.isSnapshotExists(task, snap)) {
            cephOperations.deleteCephSnapshot(snap, task);
        }
        commitOverlays(snap.getProtectedEntity().getName(), OpenStackLibvirtUtil.getSnapName(snap.getUuid()));
    }

    /** Commits the snapshot's overlays, the active ones or ones kept further down a disk's chain, into the images beneath. */
    private void commitOverlays(String vmUuid, String snapName) {
        OpenStackLibvirtVM libvirtVm = fetchVm(vmUuid, vmUuid);
        Map<String, List<String>> targetToSnapshots = overlays(libvirtVm, snapName);
        Optional<OpenStackLibvirtDiskConfig> snapshotted = libvirtVm.getDisks().stream()
                .filter(disk -> targetToSnapshots.containsKey(disk.getTarget()))
                .findFirst();
        if (snapshotted.isEmpty()) {
            log.info("No disk of VM {} is on an overlay of snapshot {}", vmUuid, snapName);
            return;
        }
        snapshotManager(vmUuid, snapshotted.get()).removeSnap(virsh.domblklist(vmUuid), targetToSnapshots, snapName,
                libvirtVm.getDisks().stream().map(config -> new OpenStackLibvirtDisk(null, config)).toList());
    }

    /** Target -> the snapshot's overlay files among the node's overlays on each file disk, from the active file down. */
    private Map<String, List<String>> overlays(OpenStackLibvirtVM libvirtVm, String snapName) {
        Map<String, List<String>> targetToSnapshots = new LinkedHashMap<>();
        libvirtVm.getDisks().stream().filter(config -> config.getType() == OpenStackLibvirtDiskConfig.OpenStackLibvirtDiskType.FILE).forEach(config -> {
            List<String> files = QemuUtil.getRemoteQcow2BackingChainIfFileIsPresent(ssh, config.getLibvirtInstanceDisk().getLastSnapshotPath(),
                    libvirtVm.getName(), libvirtVm.getUuid()).stream().filter(file -> file.contains(snapName)).toList();
            if (!files.isEmpty()) {
                targetToSnapshots.put(config.getTarget(), files);
            }
        });
        return targetToSnapshots;
    }

    /** The VM writes to an overlay of the snapshot, or one is kept beneath the overlay it writes to. */
    boolean snapshotExists(ProtectedEntitySnapshot snapshot) {
        String vmUuid = virtualMachineRepository.get(snapshot.getProtectedEntity().getGuid()).getUuid();
        OpenStackLibvirtVM libvirtVm = fetchVm(vmUuid, vmUuid);
        Map<String, String> targetToPath = virsh.domblklist(vmUuid);
        String snapName = OpenStackLibvirtUtil.getSnapName(snapshot.getUuid());
        return snapshotManager(vmUuid, libvirtVm.getDisks().get(0)).snapshotExists(targetToPath, snapName, targetToPath)
                || !overlays(libvirtVm, snapName).isEmpty();
    }

    boolean isSnapshotMgmtSupported() {
        return true;
    }

    boolean isSnapshotRemovalCheckSupported() {
        return true;
    }

    boolean isProtectedEntityPowerOnSupported() {
        return true;
    }

    boolean startProtectedEntity(ProtectedEntity entity) {
        virsh.start(((VirtualMachine) entity).getUuid());
        return true;
    }

    String fetchVersion() {
        return virsh.version();
    }

    boolean isOrigDirStructureRequired() {
        return false;
    }

    /** The VM's disks all lie on Ceph (network disks), which the Ceph layer snapshots and exports. */
    boolean isOnlyCephUnderlying() {
        String vmUuid = virtualMachineRepository.get(task.getProtectedEntity().getGuid()).getUuid();
        return fetchVm(vmUuid, vmUuid).getDisks().stream()
                .allMatch(disk -> disk.getType() == OpenStackLibvirtDiskConfig.OpenStackLibvirtDiskType.NETWORK);
    }

    List<HypervisorStorage> listHvStorages(Map<String, HypervisorCluster> hvClusterUuidToClusterMap) {
        List<HypervisorStorage> storages = new ArrayList<>(OpenStackLibvirtUtil.fetchVgs(ssh, hypervisor));
        storages.addAll(OpenStackLibvirtUtil.fetchThinPools(ssh, hypervisor));
        return storages;
    }

    boolean isMergeRequired(List<Backup> backups) {
        return backups.stream().anyMatch(backup -> backup.getType() == BackupType.INCREMENTAL);
    }

    void mergeFiles(BackupFile bff, BackupFile bfi, Map<String, String> restoredFiles) throws IOException {
        QemuUtil.mergeQcow2(bff, bfi, restoredFiles);
    }

    /**
     * Incremental export is done for raw disks: on Ceph as the difference between two RBD snapshots, on the compute
     * host as the overlay the VM wrote to since the last snapshot.
     */
    boolean isIncrementalExportSupported(Backup backup) {
        return true;
    }

    /** Every backed-up disk of the VM is a raw disk, on Ceph or a file on the compute host; others are copied in full. */
    boolean isReadyForIncremental(VirtualMachine vm, Backup currentBackup, Backup parentBackup) {
        OpenStackLibvirtVM libvirtVm = fetchVm(vm.getUuid(), vm.getUuid());
        Optional<OpenStackLibvirtDisk> fullOnly = disksToBackUp(libvirtVm, vm.getGuid()).stream()
                .filter(disk -> !isIncremental(disk))
                .findFirst();
        fullOnly.ifPresent(disk -> log.info("VM {}: disk {} is not exported incrementally over SSH transfer",
                vm.getName(), disk.getConfig().getTarget()));
        return fullOnly.isEmpty();
    }

    /**
     * Takes a new snapshot of the VM's disks and exports what changed on each since the last stored snapshot: on a
     * Ceph disk the rbd diff between the two RBD snapshots, read from the new one mapped on the node; on a file disk
     * the last snapshot's overlay, which the new overlay now lies over (QCOW2_INC). The new snapshot is recorded for
     * the VM once every disk is exported, as the base of the next incremental; a failed export removes it again.
     */
    List<BackupFile> exportIncremental(VirtualMachine vm, Backup backup, ProtectedEntitySnapshot lastStoredSnapshot) {
        OpenStackLibvirtVM libvirtVm = fetchVm(vm.getUuid(), vm.getUuid());
        List<OpenStackLibvirtDisk> disks = disksToBackUp(libvirtVm, vm.getGuid());
        disks.stream().filter(disk -> !isIncremental(disk)).findFirst().ifPresent(disk -> {
            throw new ExternalAPIException(String.format("Disk %s of VM %s is not a raw disk, the only kind exported incrementally over SSH transfer",
                    disk.getConfig().getTarget(), vm.getName()));
        });
        String snapUuid = createSnapshot(libvirtVm, disks);
        List<OpenstackVirtualMachineDisk> vmDisks = virtualMachineDiskRepository.list(vm.getGuid());
        LegacyExportStagingPath staging = new LegacyExportStagingPath(task, vm);
        List<BackupFile> files = new ArrayList<>();
        try {
            for (OpenStackLibvirtDisk disk : disks) {
                String image = disk.getConfig().getPath();
                log.info("Exporting changes of disk {} of {} since snapshot {}", disk.getConfig().getTarget(), vm.getName(), lastStoredSnapshot.getUuid());
                if (!isCeph(disk)) {
                    String overlay = snapshotManager(libvirtVm.getUuid(), disk.getConfig()).getSnapshotFilePaths(lastStoredSnapshot, image).get(0);
                    Path target = Path.of(staging.filePath(disk.getVmDisk().getUuid() + ".qcow2"));
                    files.add(backupFile(disk, target, ssh.download(overlay, target), OpenStackLibvirtUtil.getFormat(disk.getConfig().getFormat(), true)));
                    continue;
                }
                files.addAll(cephOperations.fetchCephApi(task, disk.getVmDisk()).exportOpenstackCephDiskIncrementally(vm,
                        lastStoredSnapshot.getUuid(), image + "@" + snapUuid, disk.getConfig().getTarget(), vmDisks, task));
            }
        } catch (RuntimeException e) {
            disks.stream().filter(OpenStackLibvirtHypervisor::isCeph)
                    .forEach(disk -> cephOperations.fetchCephApi(task, disk.getVmDisk()).removeSnapshot(disk.getConfig().getPath(), snapUuid));
            commitOverlays(libvirtVm.getUuid(), OpenStackLibvirtUtil.getSnapName(snapUuid));
            throw e;
        }
        protectedEntitySnapshotRepository.create(vm.getGuid(), vm.getName() + "-" + backup.getGuid(), snapUuid, backup.getGuid());
        return files;
    }

    boolean isImportSupported() {
        return false;
    }

    void importFull(VirtualMachine vm, Backup backup, ImportTargetProperties properties,
                    List<RestoredBackupFile> restoredFiles, FileSystemProgressMonitor progressMonitor) {
        throw new UnsupportedOperationException(String.format(NOT_OVER_SSH, "A restore (it goes through Cinder volumes)"));
    }

    void syncDisks(VirtualMachine protectedEntity) {
        throw new UnsupportedOperationException(String.format(NOT_OVER_SSH, "A disk sync (it goes through the disk synchronizer)"));
    }

    List<Network> listNetworks() {
        throw new UnsupportedOperationException(String.format(NOT_OVER_SSH, "Listing networks (Neutron lists them)"));
    }

    List<NetworkInterfaceCardInventoryRequest> listNetworkInterfaceCards() {
        throw new UnsupportedOperationException(String.format(NOT_OVER_SSH, "Listing NICs (Neutron lists them)"));
    }

    Backup getParentBackup(Backup backup) {
        throw new UnsupportedOperationException(String.format(NOT_OVER_SSH, "Finding a parent backup"));
    }

    boolean delete(VirtualMachine vm) {
        throw new UnsupportedOperationException(String.format(NOT_OVER_SSH, "Deleting a VM (Nova deletes it)"));
    }

    /** The instance's domain as the host gives it now; fails as a remote command when the host has no such domain. */
    private OpenStackLibvirtVM fetchVm(String uuid, String name) {
        Optional<OpenStackLibvirtVM> vm;
        try {
            vm = vmFetcher.getLibvirtVMByNameOrUuid(uuid, name, ssh, false);
        } catch (Exception e) {
            throw new ExternalAPIException(e);
        }
        return vm.orElseThrow(() -> new SshExecException("Failed to execute remote command: virsh dumpxml " + name + " on "
                + hypervisor.getHost() + ": " + vmFetcher.getVirshDumpXmlSshResult().getError()));
    }

    /** The domain's disks matched to the VM's disk records (by Cinder serial, else VM UUID and target), supported and not excluded. */
    private List<OpenStackLibvirtDisk> disksToBackUp(OpenStackLibvirtVM libvirtVm, String vmGuid) {
        Map<String, OpenstackVirtualMachineDisk> uuidToVmDisks =
                OpenStackLibvirtUtil.fetchNonEmptyUuidToDiskMapOrThrow(vmGuid, virtualMachineDiskRepository);
        List<OpenStackLibvirtDisk> disks = libvirtVm.getDisks().stream()
                .map(config -> new OpenStackLibvirtDisk(
                        uuidToVmDisks.get(OpenStackLibvirtUtil.fetchDiskUuid(libvirtVm.getUuid(), config, uuidToVmDisks, libvirtDiskFilter)), config))
                .toList();
        return libvirtDiskFilter.filterSupportedDisksToExportViaLibvirt(disks).stream()
                .filter(disk -> disk.getVmDisk() != null && !disk.getVmDisk().isExcludedFromBackup())
                .toList();
    }

    /** Judged by the disk beneath the node's overlays, as the VM fetcher gives its path and format. */
    private static boolean isIncremental(OpenStackLibvirtDisk disk) {
        OpenStackLibvirtDiskConfig config = disk.getConfig();
        return OpenStackLibvirtUtil.supportsIncrementalBackup(OpenStackLibvirtDiskConfig.OpenStackLibvirtDiskDriver.of(config.getType(),
                config.getFormat() == LibvirtDiskFormat.QCOW2 ? "qcow2" : "raw"));
    }

    private static boolean isCeph(OpenStackLibvirtDisk disk) {
        return disk.getConfig().getType() == OpenStackLibvirtDiskConfig.OpenStackLibvirtDiskType.NETWORK;
    }

    private String newestRecordedSnapshot(OpenStackCephApi cephApi, String image, String vmGuid) {
        Set<String> recorded = protectedEntitySnapshotRepository.list(vmGuid).stream()
                .map(OpenstackProtectedEntitySnapshot::getUuid)
                .collect(Collectors.toSet());
        return cephApi.listSnapshots(image).stream()
                .filter(snapshot -> recorded.contains(snapshot.getName()))
                .max(Comparator.comparingLong(CephSnapshot::getId))
                .map(CephSnapshot::getName)
                .orElseThrow(() -> new ExternalAPIException("No snapshot of VM " + vmGuid + " on Ceph image " + image));
    }

    private OpenStackSnapshotManager snapshotManager(String vmNameOrUuid, OpenStackLibvirtDiskConfig disk) {
        return OpenStackSnapshotManager.fetchSnapshotTypeOrThrow(ssh, vmNameOrUuid, disk, hypervisorRepository,
                virtualMachineDiskRepository, protectedEntitySnapshotRepository);
    }
}
