package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.common.libvirt.LibvirtDiskFormat;
import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProtectedEntitySnapshotRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/** One disk of a libvirt domain as its XML describes it. */
@Getter
@Setter
@ToString
public class OpenStackLibvirtDiskConfig {

    public enum OpenStackLibvirtDiskType {
        FILE, BLOCK, NETWORK
    }

    /** Where the disk lies and how qemu reads it; the driver decides how the disk is snapshotted. */
    public enum OpenStackLibvirtDiskDriver {
        FILE_QEMU_QCOW2, FILE_QEMU_RAW, BLOCK_QEMU_RAW, NETWORK_QEMU_RAW;

        /** File disks get external qcow2 overlays from libvirt; other storage has no snapshot manager here. */
        OpenStackSnapshotManager getSnapshotManager(SshConnector ssh, String vmNameOrUuid, OpenStackLibvirtDiskConfig disk,
                                                    OpenstackHypervisorRepository hypervisorRepository,
                                                    OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository,
                                                    OpenstackProtectedEntitySnapshotRepository protectedEntitySnapshotRepository) {
            return this == FILE_QEMU_QCOW2 || this == FILE_QEMU_RAW ? new OpenStackQcow2SnapshotManager(ssh, vmNameOrUuid) : null;
        }

        static OpenStackLibvirtDiskDriver of(OpenStackLibvirtDiskType type, String format) {
            boolean qcow2 = "qcow2".equals(format);
            return switch (type) {
                case FILE -> qcow2 ? FILE_QEMU_QCOW2 : FILE_QEMU_RAW;
                case BLOCK -> qcow2 ? null : BLOCK_QEMU_RAW;
                case NETWORK -> qcow2 ? null : NETWORK_QEMU_RAW;
            };
        }
    }

    /** The source element: a file, a block device or a network (RBD) image. */
    @Getter
    @Setter
    @ToString
    public static class Source {
        private String file;
        private String dev;
        private String name;
    }

    /** The disk as the domain runs it now: its active file, which is the newest snapshot overlay when there is one. */
    @Getter
    @Setter
    @ToString
    public static class LibvirtInstanceDisk {
        private String lastSnapshotPath;
    }

    private OpenStackLibvirtDiskType type;
    private OpenStackLibvirtDiskDriver driver;
    private LibvirtDiskFormat format;
    /** The file, device or pool/image the disk's data is read from. */
    private String path;
    /** The guest device name (vda). */
    private String target;
    /** For a Cinder volume, the volume's id. */
    private String serial;
    private Source source = new Source();
    private LibvirtInstanceDisk libvirtInstanceDisk = new LibvirtInstanceDisk();

    public UnderlyingStorageType getStorageType() {
        return switch (type) {
            case FILE -> UnderlyingStorageType.FILE;
            case BLOCK -> UnderlyingStorageType.LVM;
            case NETWORK -> UnderlyingStorageType.CEPH;
        };
    }
}
