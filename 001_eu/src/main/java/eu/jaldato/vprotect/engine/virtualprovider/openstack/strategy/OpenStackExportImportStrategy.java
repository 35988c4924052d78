/*
 * Defines the contract that each OpenStack backup and restore strategy fills in: listing VMs and
 * disks, creating and removing hypervisor snapshots, exporting full or incremental disks,
 * importing a full VM and merging delta files. Subclasses must implement the abstract methods. The
 * other methods are defaults: they report no incremental readiness, no artifacts and no
 * removal-check support, they assume snapshots exist, and their cleanup hooks do nothing. The only
 * mutable state is restoredVmId, which is never written here, so getRestoredVmId returns null
 * until a subclass assigns it. hasSnapshotsRequiredForIncremental delegates to snapshotExists, so
 * overriding snapshotExists changes both answers.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.engine.api.domain.AllocatedResource;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.TaskType;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.inventory.kernel.model.scope.InstanceScopedInventory;
import eu.jaldato.vprotect.engine.task.domain.ImportTargetProperties;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class OpenStackExportImportStrategy {

    /**
     * Built per instance from getClass(), so log entries carry the concrete subclass name rather
     * than this abstract class.
     */
    protected final Logger logger = LogManager.getLogger(getClass());

    /**
     * Protected so that subclasses can record the ID of the VM they restored; nothing in this
     * class assigns it.
     */
    protected String restoredVmId;

    /**
     * The argument is discarded by default; only subclasses that override this method keep a
     * TransferApi.
     */
    public void setTransferApi(TransferApi transferApi) {
        // optional
    }

    public abstract Map<String, Map<String, OpenstackVirtualMachineDisk>> listVmDisks(Map<String, NameAndGuid> nameAndGuidByKey, OpenstackAuthenticationDomain authenticationDomain);

    public abstract List<BackupFile> exportIncremental(final VirtualMachine vm, final Backup currentBackup, ProtectedEntitySnapshot snapshot);

    public abstract String createSnapshotOnHv(final VirtualMachine vm, final Backup currentBackup);

    /**
     * Returning false means that a strategy without an override never reports itself ready for an
     * incremental export.
     */
    public boolean isReadyForIncremental(final VirtualMachine vm, final Backup currentBackup, final Backup parentBackup) {
        return false;
    }

    public abstract List<BackupFile> exportFullDisks(final VirtualMachine vm, ProtectedEntitySnapshot snapshot);

    public abstract void removeSnapshotOnHv(ProtectedEntitySnapshot snapshot);

    public abstract InstanceScopedInventory importFull(final VirtualMachine vm, final Backup backup, final ImportTargetProperties importTargetProperties, final List<RestoredBackupFile> restoredBackupFiles, FileSystemProgressMonitor progressMonitor, List<OpenstackRestoredNetwork> list);

    public abstract boolean isProxyVmRequired(Backup backup);

    public abstract boolean startProtectedEntity(final ProtectedEntity protectedEntity);

    public abstract List<VirtualMachine> listVMs(OpenstackAuthenticationDomain authenticationDomain);

    public abstract void syncDisks(final VirtualMachine vm);

    /**
     * Returning true means that, without an override, every snapshot is treated as present, and
     * hasSnapshotsRequiredForIncremental is then also true.
     */
    public boolean snapshotExists(ProtectedEntitySnapshot snapshot) {
        return true;
    }

    public abstract boolean isSnapshotMgmtSupported();

    /**
     * Off by default, so the snapshotExists default of true does not have to be trusted for
     * removal checks.
     */
    public boolean isSnapshotRemovalCheckSupported() {
        return false;
    }

    public boolean backupArtifactsPresent(final VirtualMachine vm) {
        return false;
    }

    /**
     * The default does nothing, so strategies that do not use Ceph can ignore this call.
     */
    public void removeCephDiskSnapshots(final VirtualMachine vm) {
        //no op by default
    }

    public void removeAllocatedResources(List<AllocatedResource> allocatedResources) {
        //no op by default
    }

    /**
     * Returns true for every task type except the five listed. For example, TaskType.MOUNT or
     * TaskType.DELETE gives false, and any other value gives true, including null, because !=
     * comparisons on enums never throw.
     */
    protected static boolean isConnectionRequired(TaskType backup) {
        return backup != TaskType.BACKUP_CLEANUP && backup != TaskType.MOUNT && backup != TaskType.UNMOUNT &&
                backup != TaskType.BACKUP_DESTINATION_SYNC && backup != TaskType.DELETE;
    }

    public void restoreRequiredFiles(Backup requiredBackup, Backup backup, final VirtualMachine vm) {
        // no op by default
    }

    /**
     * Declared to throw IOException, so callers must handle failures of file access while merging
     * the delta into the current file.
     */
    public abstract void mergeFiles(BackupFile deltaBackupFile, BackupFile currentBackupFile, Map<String, String> settings) throws IOException;

    public abstract boolean isIncSnapRequired(final ProtectedEntity pe);

    public abstract void removeLeftover(final VirtualMachine virtualMachine);

    /**
     * Defaults to the plain existence check; override this method when an incremental backup needs
     * more than the one snapshot being present.
     */
    public boolean hasSnapshotsRequiredForIncremental(ProtectedEntitySnapshot snapshot) {
        return snapshotExists(snapshot);
    }

    /**
     * Returns null until a subclass has set restoredVmId.
     */
    public String getRestoredVmId() {
        return restoredVmId;
    }
}
