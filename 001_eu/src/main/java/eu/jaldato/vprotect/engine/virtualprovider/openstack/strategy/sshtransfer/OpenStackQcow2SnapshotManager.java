package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Snapshots of file disks as libvirt external disk-only snapshots: the VM goes on writing to a new qcow2 overlay
 * beside each disk, and the disk beneath stays as it was. Removing the snapshot commits the overlay back.
 */
class OpenStackQcow2SnapshotManager extends OpenStackSnapshotManager {
    private static final Logger log = LogManager.getLogger(OpenStackQcow2SnapshotManager.class);

    OpenStackQcow2SnapshotManager(SshConnector ssh, String vmName) {
        super(ssh, vmName);
    }

    /** The disks' overlays are named after snapUuid; every other disk of the VM is left out of the snapshot. */
    @Override
    public List<OpenStackDiskSnapshot> createSnapshots(List<OpenStackDiskPathAndTarget> diskPathAndTargets, String snapUuid) {
        Map<String, String> targetToPath = virshExecutor.domblklist(vmName);
        Map<String, String> pathToTarget = toPathToTarget(targetToPath);
        StringBuilder diskSpecs = new StringBuilder();
        Set<String> specifiedTargets = new HashSet<>();
        List<OpenStackDiskSnapshot> snapshots = new ArrayList<>();
        for (OpenStackDiskPathAndTarget disk : diskPathAndTargets) {
            OpenStackDiskSnapshotAndDiskSpecFlag spec = OpenStackQcow2SnapshotManagerUtil.toDiskSpecAndDiskSnapshot(snapUuid,
                    new OpenStackVirtualMachineDiskAndDiskSpecFlag(disk.getLibvirtDisk().getVmDisk(), disk.getPath(), disk.getLibvirtDisk()),
                    pathToTarget);
            diskSpecs.append(spec.getDiskSpecFlag());
            specifiedTargets.add(spec.getDiskSnapshot().getTarget());
            if (!spec.getDiskSpecFlag().endsWith(OpenStackQcow2SnapshotManagerUtil.EXCLUDE_FLAG)) {
                snapshots.add(spec.getDiskSnapshot());
            }
        }
        targetToPath.forEach((target, path) -> {
            if (!specifiedTargets.contains(target) && !path.equals("-")) {
                diskSpecs.append(String.format(" --diskspec %s,%s", target, OpenStackQcow2SnapshotManagerUtil.EXCLUDE_FLAG));
            }
        });
        virshExecutor.createDiskOnlySnapshot(vmName, OpenStackLibvirtUtil.getSnapName(snapUuid), diskSpecs.toString());
        OpenStackLibvirtUtil.changeDiskSnapshotPermission(snapshots, ssh);
        log.info("Snapshot {} of {} taken: {}", snapUuid, vmName, snapshots);
        return snapshots;
    }

    /**
     * Each of the snapshot's overlays in a disk's chain is committed into the image beneath it and deleted: the
     * active one, after which the disk goes back to that image, or one further down, over which the image above it
     * then lies. A disk that fails is logged and the others go on.
     */
    @Override
    public void removeSnap(Map<String, String> diskTargetsToDiskPaths, Map<String, List<String>> diskTargetToSnapshots, String snapName,
                           List<OpenStackLibvirtDisk> libvirtDisks) {
        diskTargetToSnapshots.forEach((target, paths) -> paths.stream().filter(path -> path.contains(snapName)).forEach(path -> {
            try {
                if (path.equals(diskTargetsToDiskPaths.get(target))) {
                    virshExecutor.blockCommit(vmName, target);
                } else {
                    virshExecutor.blockCommit(vmName, target, path);
                }
                OpenStackLibvirtUtil.waitForDiskSnapshotRemoval(ssh, vmName, target);
                ssh.exec(String.format("sudo rm -f '%s'", path));
            } catch (RuntimeException e) {
                log.error(SNAP_REMOVAL_ERROR, snapName, target, e.getMessage());
            }
        }));
    }

    /** The VM still writes to an overlay of the snapshot. */
    @Override
    public boolean snapshotExists(Map<String, String> diskTargetsToDiskPaths, String snapName, Map<String, String> diskTargetToActiveSnap) {
        return diskTargetsToDiskPaths.values().stream().anyMatch(path -> path.contains(snapName));
    }

    /** The overlay of the snapshot beside the disk. */
    @Override
    public List<String> getSnapshotFilePaths(ProtectedEntitySnapshot snapshot, String diskPath) {
        return List.of(OpenStackSnapshotManagerUtil.generateSnapshotPath(diskPath, snapshot.getUuid()));
    }

    private static Map<String, String> toPathToTarget(Map<String, String> targetToPath) {
        Map<String, String> pathToTarget = new LinkedHashMap<>();
        targetToPath.forEach((target, path) -> {
            if (!path.equals("-")) {
                pathToTarget.put(path, target);
            }
        });
        return pathToTarget;
    }
}
