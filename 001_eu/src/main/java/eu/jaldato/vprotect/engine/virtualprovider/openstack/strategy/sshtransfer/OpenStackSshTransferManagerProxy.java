/*
 * Gives the engine one entry point for an OpenStack hypervisor reached over SSH, forwarding every
 * call unchanged to a single OpenStackLibvirtHypervisor built in the constructor. The constructor
 * gets the SSH connector for this hypervisor and task, wires Ceph operations and the repositories
 * from the infra, and passes them all to that hypervisor. No logic lives here: caches, filters and
 * listing modes set through the proxy are handed to the same delegate that serves every later call
 * on this instance.
 */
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
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.exception.CmdExecException;
import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;
import eu.jaldato.vprotect.engine.remote.ssh.exception.SshExecException;
import eu.jaldato.vprotect.engine.task.domain.ImportTargetProperties;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.task.sync.NetworkInterfaceCardInventoryRequest;
import eu.jaldato.vprotect.engine.util.VirshExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph.OpenStackCephOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackVirtualMachineSyncWrapper;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OpenStackSshTransferManagerProxy {

    /**
     * The only state, assigned once and never replaced, so every call through one proxy works with
     * the same SSH connector and collaborators.
     */
    private final OpenStackLibvirtHypervisor libvirtHypervisor;

    /**
     * All collaborators are built eagerly, so constructing the proxy already asks the infra for
     * the SSH connector of this hypervisor and task.
     */
    public OpenStackSshTransferManagerProxy(OpenstackHypervisor hypervisor, Task task, OpenstackInfra infra) {
        SshConnector ssh = infra.hypervisorSshConnector().getSshConnector(hypervisor, task);
        // Ceph operations are assembled from the infra's repositories, storage provider, command
        // executor and Ceph device connector factory, then handed to the hypervisor next to the
        // SSH connector.
        OpenStackCephOperations cephOperations = new OpenStackCephOperations(infra.virtualMachineRepository(),
                infra.virtualMachineDiskRepository(), infra.hypervisorStorageRepository(),
                infra.storageProvider(), infra.commandExecutor(), infra.cephDeviceConnectorFactory()
        );

        // The VirshExecutor is created from the same SSH connector, so virsh commands run on the
        // same host as the plain SSH commands.
        this.libvirtHypervisor = new OpenStackLibvirtHypervisor(hypervisor, task, ssh, VirshExecutor.of(ssh), cephOperations,
                infra.virtualMachineRepository(), infra.virtualMachineDiskRepository(),
                infra.hypervisorStorageRepository(), infra.storageProvider(), infra.backupFileRepository(),
                infra.backupRepository(), infra.networkRepository(), infra.protectedEntitySnapshotRepository(),
                infra.hypervisorRepository()
        );
    }

    public Hypervisor getHypervisor() {
        return libvirtHypervisor.getHypervisor();
    }

    public String getHost() {
        return libvirtHypervisor.getHost();
    }

    public List<VirtualMachine> listVMs() {
        return libvirtHypervisor.listVMs();
    }

    /**
     * The cache is filled on the delegate, which is also used by the later listing and lookup
     * calls through this proxy; clearVmListCache empties it on the same object.
     */
    public void cacheVMs(List<String> instancesNames) {
        libvirtHypervisor.cacheVMs(instancesNames);
    }

    public String createSnapshotOnHv(VirtualMachine vm, Backup backup) {
        return libvirtHypervisor.createSnapshotOnHv(vm, backup);
    }

    public boolean isSnapshotMgmtSupported() {
        return libvirtHypervisor.isSnapshotMgmtSupported();
    }

    public void syncDisks(VirtualMachine protectedEntity) {
        libvirtHypervisor.syncDisks(protectedEntity);
    }

    /**
     * Forwards to listOpenstackVmDisks, a differently named delegate method; the nested map is
     * returned exactly as the delegate builds it.
     */
    public Map<String, Map<String, OpenstackVirtualMachineDisk>> listVmDisks(Map<String, NameAndGuid> vmUuidToNameAndGuidMap) {
        return libvirtHypervisor.listOpenstackVmDisks(vmUuidToNameAndGuidMap);
    }

    public Set<OpenstackVirtualMachineSyncWrapper> fillWithVmNameAndGuid(Map<String, NameAndGuid> vmUuidToNameAndGuidMap) {
        return libvirtHypervisor.fillWithVmNameAndGuid(vmUuidToNameAndGuidMap);
    }

    public List<Network> listNetworks() {
        return libvirtHypervisor.listNetworks();
    }

    public List<NetworkInterfaceCardInventoryRequest> listNetworkInterfaceCards() {
        return libvirtHypervisor.listNetworkInterfaceCards();
    }

    public List<BackupFile> exportFull(VirtualMachine vm, Backup backup, ProtectedEntitySnapshot snapshot) {
        return libvirtHypervisor.exportFull(vm, backup, snapshot);
    }

    public List<BackupFile> exportDisks(VirtualMachine vm, ProtectedEntitySnapshot lastStoredSnap) {
        return libvirtHypervisor.exportDisks(vm, lastStoredSnap);
    }

    public void importFull(VirtualMachine vm, Backup backup, ImportTargetProperties properties,
                           List<RestoredBackupFile> restoredFiles, FileSystemProgressMonitor progressMonitor) {
        libvirtHypervisor.importFull(vm, backup, properties, restoredFiles, progressMonitor);
    }

    public void removeSnapshotOnProvider(ProtectedEntitySnapshot snap) {
        libvirtHypervisor.removeSnapshotOnProvider(snap);
    }

    public List<HypervisorStorage> listHvStorages(Map<String, HypervisorCluster> hvClusterUuidToClusterMap) {
        return libvirtHypervisor.listHvStorages(hvClusterUuidToClusterMap);
    }

    /**
     * The checked SshExecException and CmdExecException thrown by the delegate reach the caller
     * unchanged.
     */
    public String fetchVersion() throws SshExecException, CmdExecException {
        return libvirtHypervisor.fetchVersion();
    }

    public boolean isOrigDirStructureRequired() {
        return libvirtHypervisor.isOrigDirStructureRequired();
    }

    public boolean isIncrementalExportSupported(Backup backup) {
        return libvirtHypervisor.isIncrementalExportSupported(backup);
    }

    public boolean isReadyForIncremental(VirtualMachine vm, Backup currentBackup, Backup parentBackup) {
        return libvirtHypervisor.isReadyForIncremental(vm, currentBackup, parentBackup);
    }

    public List<BackupFile> exportIncremental(VirtualMachine vm, Backup backup, ProtectedEntitySnapshot lastStoredSnapshot) {
        return libvirtHypervisor.exportIncremental(vm, backup, lastStoredSnapshot);
    }

    public Backup getParentBackup(Backup backup) {
        return libvirtHypervisor.getParentBackup(backup);
    }

    public boolean delete(VirtualMachine vm) {
        return libvirtHypervisor.delete(vm);
    }

    public boolean isImportSupported() {
        return libvirtHypervisor.isImportSupported();
    }

    public boolean isMergeRequired(List<Backup> backups) {
        return libvirtHypervisor.isMergeRequired(backups);
    }

    /**
     * An IOException raised while merging the full and incremental backup files passes straight to
     * the caller.
     */
    public void mergeFiles(BackupFile bff, BackupFile bfi, Map<String, String> restoredFiles) throws IOException {
        libvirtHypervisor.mergeFiles(bff, bfi, restoredFiles);
    }

    public boolean snapshotExists(ProtectedEntitySnapshot snapshot) {
        return libvirtHypervisor.snapshotExists(snapshot);
    }

    public boolean isSnapshotRemovalCheckSupported() {
        return libvirtHypervisor.isSnapshotRemovalCheckSupported();
    }

    public boolean isProtectedEntityPowerOnSupported() {
        return libvirtHypervisor.isProtectedEntityPowerOnSupported();
    }

    public boolean startProtectedEntity(ProtectedEntity entity) {
        return libvirtHypervisor.startProtectedEntity(entity);
    }

    /**
     * The filter is stored through the shared delegate, so it can shape the disk handling of calls
     * made afterwards through this proxy.
     */
    public void setLibvirtDiskFilter(OpenStackLibvirtDiskFilter libvirtDiskFilter) {
        libvirtHypervisor.setLibvirtDiskFilter(libvirtDiskFilter);
    }

    public void clearVmListCache() {
        libvirtHypervisor.clearVmListCache();
    }

    public boolean hasVmWithUuid(String uuid) {
        return libvirtHypervisor.hasVmWithUuid(uuid);
    }

    /**
     * Like the disk filter, this mode is set on the shared delegate and not kept in the proxy.
     */
    public void setShouldListByUuid(boolean shouldListByUuid) {
        libvirtHypervisor.setShouldListByUuid(shouldListByUuid);
    }

    public boolean isOnlyCephUnderlying() {
        return libvirtHypervisor.isOnlyCephUnderlying();
    }
}
