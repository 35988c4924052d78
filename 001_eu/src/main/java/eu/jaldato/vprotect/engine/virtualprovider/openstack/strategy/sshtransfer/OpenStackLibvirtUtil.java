/*
 * Static helpers for an SSH-driven OpenStack libvirt backup and restore flow that runs commands on
 * a hypervisor host. They poll virsh until a disk block job ends, build and strip snapshot names,
 * map libvirt disk formats and drivers to backup formats, and resolve a disk's UUID either from
 * the Cinder disk map keyed by serial or from the VM UUID plus the disk target. Restore helpers
 * pick a destination path and add suffixes until it doesn't collide. LVM helpers run lvs/vgs,
 * trying JSON report output first and falling back to semicolon-separated text when that throws,
 * and turn /dev/mapper names into VG/LV paths.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.api.domain.HypervisorStorage;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.cmdexecutor.ExecResult;
import eu.jaldato.vprotect.engine.common.libvirt.LibvirtDiskFormat;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.exception.NotListedVolumeGroupsException;
import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;
import eu.jaldato.vprotect.engine.remote.ssh.transfer.AbstractSshTransfer;
import eu.jaldato.vprotect.engine.remote.ssh.transfer.SshLvmTransfer;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.util.ChmodUtil;
import eu.jaldato.vprotect.engine.util.VirshExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.io.File;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

final class OpenStackLibvirtUtil {
  private static final Logger log = LogManager.getLogger(OpenStackLibvirtUtil.class);
  private static final String NO_SUPPORTED_VM_DISKS_HAVE_BEEN_FOUND =
      "No supported VM disks have been found";
  private static final String DISK_SNAPSHOT_WAIT_MSG =
      "Waiting for disk snapshot to be removed ({} -> {})...";
  private static final String DISK_SNAPSHOT_REMOVE_TIMEOUT_MSG =
      "Timeout waiting for disk snapshot to be removed (%s -> %s)...";
  private static final long POLLING_INTERVAL = 5000L;

  /**
   * Polls at most 1000 times with 5 s sleeps, so it gives up after roughly 5000 s (about 83
   * minutes) by throwing; it returns at once if no block job is running on the first check. An
   * interrupt restores the thread's interrupt flag before wrapping the exception.
   */
  public static void waitForDiskSnapshotRemoval(SshConnector ssh, String vmName, String target) {
    for (int i = 0; i < 1000; i++) {
      boolean running = VirshExecutor.of(ssh).isBlockJobRunning(vmName, target);
      if (!running) return;
      try {
        log.debug(DISK_SNAPSHOT_WAIT_MSG, vmName, target);
        Thread.sleep(POLLING_INTERVAL);
      } catch (InterruptedException ex) {
        Thread.currentThread().interrupt();
        throw new ExternalAPIException(ex);
      }
    }
    throw new ExternalAPIException(
        String.format(DISK_SNAPSHOT_REMOVE_TIMEOUT_MSG, vmName, target));
  }

  public static String getSnapName(String snapUuid) {
    return "vProtect-" + snapUuid;
  }

  /**
   * replaceAll takes a regex, here "-vProtect-.*", which removes everything from the first
   * "-vProtect-" to the end of the string, including any extension: "/var/disk-vProtect-abc.qcow2"
   * becomes "/var/disk".
   */
  public static String removeSnapSuffix(String filePath) {
    return filePath.replaceAll("-" + getSnapName(".*"), "");
  }

  /**
   * An incremental backup is always QCOW2_INC whatever the disk format; any format other than
   * QCOW2, including null, maps to RAW.
   */
  static BackupFileFormat getFormat(LibvirtDiskFormat format, boolean incremental) {
    if (incremental) return BackupFileFormat.QCOW2_INC;
    return format == LibvirtDiskFormat.QCOW2 ? BackupFileFormat.QCOW2 : BackupFileFormat.RAW;
  }

  /**
   * Only raw file disks and raw network disks return true; qcow2 file disks and every other
   * driver, including null, return false.
   */
  static boolean supportsIncrementalBackup(OpenStackLibvirtDiskConfig.OpenStackLibvirtDiskDriver driver) {
    if (driver == OpenStackLibvirtDiskConfig.OpenStackLibvirtDiskDriver.FILE_QEMU_QCOW2) return false;
    return driver == OpenStackLibvirtDiskConfig.OpenStackLibvirtDiskDriver.FILE_QEMU_RAW
        || driver == OpenStackLibvirtDiskConfig.OpenStackLibvirtDiskDriver.NETWORK_QEMU_RAW;
  }

  /**
   * The VM-UUID-plus-target form is used when the filter is not an OpenStackDiskFilter, when a
   * Cinder disk's serial has no entry in the map, and for non-Cinder disks under the OpenStack
   * filter.
   */
  public static String fetchDiskUuid(
      String vmUuid,
      OpenStackLibvirtDiskConfig disk,
      Map<String, OpenstackVirtualMachineDisk> uuidToVmDisks,
      OpenStackLibvirtDiskFilter libvirtDiskFilter) {
    Optional<String> diskUuidForOpenstack =
        fetchDiskUuidForOpenstack(disk, uuidToVmDisks, libvirtDiskFilter, vmUuid);
    return diskUuidForOpenstack.orElseGet(() -> createDiskUuid(vmUuid, disk));
  }

  private static Optional<String> fetchDiskUuidForOpenstack(
      OpenStackLibvirtDiskConfig disk,
      Map<String, OpenstackVirtualMachineDisk> uuidToVmDisks,
      OpenStackLibvirtDiskFilter libvirtDiskFilter,
      String vmUuid) {
    if (!isOpenstackFilter(libvirtDiskFilter)) {
      return Optional.empty();
    }
    if (libvirtDiskFilter.isCinderVolume(disk)) {
      return fetchCinderUuidMatchedByDevicePath(uuidToVmDisks, disk);
    }
    return Optional.of(createDiskUuid(vmUuid, disk));
  }

  private static Optional<String> fetchCinderUuidMatchedByDevicePath(
      Map<String, OpenstackVirtualMachineDisk> uuidToVmDisks, OpenStackLibvirtDiskConfig disk) {
    Optional<OpenstackVirtualMachineDisk> vmDisk = fetchCinderDiskByUuid(uuidToVmDisks, disk);
    return vmDisk.map(OpenstackVirtualMachineDisk::getUuid);
  }

  private static Optional<OpenstackVirtualMachineDisk> fetchCinderDiskByUuid(
      Map<String, OpenstackVirtualMachineDisk> uuidToVmDisks, OpenStackLibvirtDiskConfig disk) {
    // The libvirt disk serial serves as the Cinder volume UUID, looked up in the map built by
    // fetchNonEmptyUuidToDiskMapOrThrow; a missing key yields empty.
    String cinderUuid = disk.getSerial();
    return Optional.ofNullable(uuidToVmDisks.get(cinderUuid));
  }

  public static boolean isOpenstackFilter(OpenStackLibvirtDiskFilter libvirtDiskFilter) {
    return libvirtDiskFilter instanceof OpenStackDiskFilter;
  }

  public static String createDiskUuid(String vmUuid, OpenStackLibvirtDiskConfig disk) {
    // For example, VM "abc" with target "vda" gives "abc-vda".
    return String.format("%s-%s", vmUuid, disk.getTarget());
  }

  public static Map<String, OpenstackVirtualMachineDisk> fetchNonEmptyUuidToDiskMapOrThrow(
      String vmGuid, OpenstackVirtualMachineDiskRepository virtualMachineDisk) {
    // Collectors.toMap throws IllegalStateException if two listed disks share a UUID.
    Map<String, OpenstackVirtualMachineDisk> vmDisks =
        virtualMachineDisk.list(vmGuid).stream()
            .collect(
                Collectors.toMap(OpenstackVirtualMachineDisk::getUuid, Function.identity()));
    if (vmDisks.isEmpty()) {
      throw new ExternalAPIException(NO_SUPPORTED_VM_DISKS_HAVE_BEEN_FOUND);
    }
    return vmDisks;
  }

  static String getDestinationPathForDisk(
      String storageId,
      boolean vmUsesQcow2,
      RestoredBackupFile file,
      OpenstackVirtualMachineDisk vmd,
      String targetPath) {
    // An explicit targetPath takes precedence over the disk's recorded device path.
    String diskPath = (targetPath == null) ? vmd.getDevicePath() : targetPath;
    // For qcow2 VMs the file lands in the storageId directory under the disk's base name with its
    // snapshot suffix stripped, or under the backup file's name when no VM disk is given.
    // Otherwise the path is /dev/<storageId>/<LV name>, where the LV name comes from the
    // mapper-to-real path conversion.
    if (vmUsesQcow2) {
      String fileName =
          new File(vmd != null ? removeSnapSuffix(diskPath) : file.getBackupFile().getPath())
              .getName();
      return Paths.get(storageId, fileName).toString();
    } else {
      String path = convertMapperPathToRealPath(diskPath);
      return Paths.get("/dev/", storageId, new File(path).getName()).toString();
    }
  }

  /**
   * Suffixes are always built from the original name, so they never pile up: "/d/a.qcow2" is
   * tried, then "/d/a_2.qcow2", then "/d/a_3.qcow2", and so on. The loop runs until a free name is
   * found, and the transfer's upload destination is left set to the returned path.
   */
  static String setUniqueDstPath(String dst, AbstractSshTransfer transfer) {
    transfer.setUploadDestination(dst);
    int suffixToMakeFilenameUnique = 2;
    String origDst = dst;
    while (transfer.uploadDestinationExists()) {
      String dstWithoutExt = FilenameUtils.removeExtension(origDst);
      String dstExt = FilenameUtils.getExtension(origDst);
      if (!dstExt.isEmpty()) dstExt = "." + dstExt;
      dst = String.format("%s_%d%s", dstWithoutExt, suffixToMakeFilenameUnique, dstExt);
      transfer.setUploadDestination(dst);
      suffixToMakeFilenameUnique++;
    }
    return dst;
  }

  public static UnderlyingStorageType findUnderlyingStorageType(
      SshConnector ssh, String diskPath) {
    // Any path outside /dev/ counts as file storage. Device paths are checked with lvs to tell
    // thin LVM from thick LVM.
    if (!diskPath.startsWith("/dev/")) {
      return UnderlyingStorageType.FILE;
    }
    return isThin(ssh, diskPath) ? UnderlyingStorageType.LVM_THIN : UnderlyingStorageType.LVM;
  }

  public static boolean isThin(SshConnector ssh, String devicePath) {
    List<OpenStackLv> lvs;
    // Any exception from the JSON attempt, including a parse failure where lvs lacks JSON output,
    // triggers the plain-text query. Errors in the fallback propagate.
    try {
      ExecResult result =
          ssh.exec(String.format("sudo lvs -o pool_lv --reportformat json %s", devicePath), false, true);
      lvs = OpenStackLvsOutputParser.parseLvs(result.getOutput());
    } catch (Exception e) {
      ExecResult result =
          ssh.exec(String.format("sudo lvs --noheadings --separator \";\" %s", devicePath), false, true);
      lvs = OpenStackLvsOutputParser.parseLvsWithoutJson(result.getOutput());
    }
    // Only the first reported LV is inspected, and an empty list throws. Quotes are stripped, and
    // a non-empty pool_lv means the volume is thin.
    String pool = lvs.get(0).getPool().replaceAll("\"", "");
    boolean isThin = StringUtils.isNotEmpty(pool);
    log.debug(
        "Device {} in pool: {}, preparing {} snapshot.",
        devicePath,
        isThin ? pool : "-",
        isThin ? "thin" : "thick");
    return isThin;
  }

  public static List<HypervisorStorage> fetchVgs(
      SshConnector ssh, OpenstackHypervisor hypervisor) {
    // Sizes are requested in bytes. In the text fallback, null or empty output throws
    // NotListedVolumeGroupsException. The parser gets an empty string there because the text is
    // passed to parseVgsWithoutJson instead.
    try {
      ExecResult vgsResult = ssh.exec("sudo vgs --reportformat json --units b");
      return new OpenStackVgsOutputParser(hypervisor, vgsResult.getOutput()).parseVgsCmdOutput();
    } catch (Exception e) {
      ExecResult vgsResult = ssh.exec("sudo vgs --noheadings --separator \";\" --units b");
      if (vgsResult.getOutput() != null && !vgsResult.getOutput().isEmpty()) {
        return new OpenStackVgsOutputParser(hypervisor, "")
            .parseVgsWithoutJson(vgsResult.getOutput());
      } else {
        throw new NotListedVolumeGroupsException("No volume groups.");
      }
    }
  }

  /**
   * Thin pools are derived from a full lvs listing in bytes, with the same JSON-first,
   * text-fallback order as fetchVgs; errors in the fallback propagate.
   */
  public static List<HypervisorStorage> fetchThinPools(
      SshConnector ssh, OpenstackHypervisor hypervisor) {
    try {
      ExecResult vgsResult = listLvs(ssh);
      return OpenStackLvsOutputParser.mapLvsToHvStorages(hypervisor, vgsResult.getOutput());
    } catch (Exception e) {
      ExecResult vgsResult = listLvsWithoutJson(ssh);
      return OpenStackLvsOutputParser.mapLvsToHvStoragesWithoutJson(
          hypervisor, vgsResult.getOutput());
    }
  }

  public static ExecResult listLvs(SshConnector ssh) {
    return ssh.exec("sudo lvs --reportformat json --units b");
  }

  public static ExecResult listLvsWithoutJson(SshConnector ssh) {
    return ssh.exec("sudo lvs --noheadings --separator \";\" --units b");
  }

  public static String convertMapperPathToRealPath(String path) {
    if (path.startsWith(SshLvmTransfer.DEV_MAPPER)) {
      String[] devPathTokens = path.split("/");
      // Splitting on "/" must give exactly four tokens, and the last one is the mapper name.
      if (devPathTokens.length != 4)
        throw new IllegalArgumentException("Invalid LVM device path: " + path);
      // mapper names join VG and LV with a single hyphen; hyphens inside names are doubled
      String[] vgLv = devPathTokens[3].split("(?<!-)-(?!-)");
      // For a mapper path such as "/dev/mapper/my--vg-lv--1", the name splits into "my--vg" and
      // "lv--1", which become VG "my-vg" and LV "lv-1", joined under SshLvmTransfer.DEV.
      String vg = vgLv[0].replace("--", "-");
      String lv = vgLv[1].replace("--", "-");
      return Paths.get(SshLvmTransfer.DEV, vg, lv).toString();
    } else {
      return path;
    }
  }

  /**
   * Failures are only logged as warnings, so a permission problem never aborts the caller.
   */
  public static void changeDiskSnapshotPermission(
      List<OpenStackDiskSnapshot> diskList, SshConnector sshConnector) {
    try {
      List<String> files =
          diskList.stream()
              .map(OpenStackDiskSnapshot::getSnapshotPath)
              .collect(Collectors.toList());
      ChmodUtil.chmodReadPermissionForAllUsers(files, sshConnector);
    } catch (Exception exception) {
      log.warn("Cannot set chmod permission for files", exception);
    }
  }

  /**
   * Blocks instantiation even through reflection.
   */
  private OpenStackLibvirtUtil() {
    throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
  }
}
