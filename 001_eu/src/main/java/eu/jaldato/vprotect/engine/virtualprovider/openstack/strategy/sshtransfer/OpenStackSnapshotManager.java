/*
 * Base for strategies that create, check and remove disk snapshots of one libvirt VM over SSH.
 * fetchSnapshotTypeOrThrow obtains the concrete manager from the driver of a disk's config. Every
 * manager is bound to one SSH connector and VM name, and builds its VirshExecutor from that same
 * connector, so plain SSH and virsh commands reach the same host. The constants give subclasses
 * the device path prefix and shared log message patterns.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;
import eu.jaldato.vprotect.engine.util.VirshExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProtectedEntitySnapshotRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;

import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

abstract class OpenStackSnapshotManager {

    private static final Logger log = LogManager.getLogger(OpenStackSnapshotManager.class);

    /**
     * OpenStackQcow2SnapshotManagerUtil also uses this prefix to keep device-backed disks out of
     * file snapshots and strips it from device paths before comparing them.
     */
    public static final String LVM_PATH_PREFIX = "/dev/";

    protected static final String VM_META_EDIT_ERROR = "Unable to edit vm metadata xml";
    /**
     * The {} placeholders are filled in order by the log4j parameters passed with these messages.
     */
    protected static final String SNAP_REMOVAL_ERROR = "Snapshot {} for disk {} cannot be merged and deleted. Error: {}";
    protected static final String SNAP_OR_META_REMOVAL_ERROR = "Snapshot {} cannot be merged and deleted. Error: {}";

    protected final SshConnector ssh;
    protected final String vmName;
    protected final VirshExecutor virshExecutor;

    protected OpenStackSnapshotManager(SshConnector ssh, String vmName) {
        this.ssh = ssh;
        this.vmName = vmName;
        this.virshExecutor = VirshExecutor.of(ssh);
    }

    public abstract List<OpenStackDiskSnapshot> createSnapshots(List<OpenStackDiskPathAndTarget> diskPathAndTargets, String snapName);

    /**
     * By default the same list is handed back unchanged; subclasses that must prepare disks before
     * snapshotting override this.
     */
    public List<OpenStackDiskPathAndTarget> initiateDisks(List<OpenStackDiskPathAndTarget> diskPathAndTarget) {
        return diskPathAndTarget;
    }

    public abstract void removeSnap(Map<String, String> diskTargetsToDiskPaths, Map<String, List<String>> diskTargetToSnapshots, String snapName,
                                    List<OpenStackLibvirtDisk> libvirtDisks);

    public abstract boolean snapshotExists(Map<String, String> diskTargetsToDiskPaths, String snapName, Map<String, String> diskTargetToActiveSnap);

    public abstract List<String> getSnapshotFilePaths(ProtectedEntitySnapshot snapshot, String diskPath);

    /**
     * A substring test against every disk tag read from the VM metadata, so a path contained in a
     * longer tag also counts; an empty tag list gives false.
     */
    protected boolean snapshotExistsInVmMetadata(String snapshotPath) {
        List<String> diskTags = OpenStackVirshUtil.getDiskTagsFromMetadata(ssh, vmName);
        return diskTags.stream().anyMatch(d -> d.contains(snapshotPath));
    }

    /**
     * The driver of the given disk config picks the concrete manager; a null result becomes an
     * ExternalAPIException, so callers never receive null.
     */
    public static OpenStackSnapshotManager fetchSnapshotTypeOrThrow(SshConnector ssh, String vmNameOrUuid,
                                                                    OpenStackLibvirtDiskConfig disk,
                                                                    OpenstackHypervisorRepository hypervisorRepository,
                                                                    OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository,
                                                                    OpenstackProtectedEntitySnapshotRepository protectedEntitySnapshotRepository) {
        OpenStackSnapshotManager snapshotManager = disk.getDriver().getSnapshotManager(ssh, vmNameOrUuid, disk, hypervisorRepository, virtualMachineDiskRepository, protectedEntitySnapshotRepository);
        if (snapshotManager == null) {
            throw new ExternalAPIException("Unsupported storage configuration");
        }
        return snapshotManager;
    }
}
