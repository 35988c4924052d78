package eu.jaldato.vprotect.engine.hypervisor.vmware.socket;

/**
 * The id under which a VMware disk is known to the server and to the connector: the VM uuid, the
 * disk's backing uuid, its controller key and unit number joined by '_', so that two disks sharing
 * a backing uuid stay apart.
 */
public class VmwareDiskNonDuplicateUuidComponents {
    private static final String SEPARATOR = "_";
    private final String vmUuid;
    private final String diskUuid;
    private final String controllerKey;
    private final String unitNumber;

    public VmwareDiskNonDuplicateUuidComponents(String vmUuid, String diskUuid, String controllerKey, String unitNumber) {
        this.vmUuid = vmUuid;
        this.diskUuid = diskUuid;
        this.controllerKey = controllerKey;
        this.unitNumber = unitNumber;
    }

    public String toNonDuplicateDiskUuid() {
        return String.join(SEPARATOR, vmUuid, diskUuid, controllerKey, unitNumber);
    }

    /** The backing uuid part of a disk id made by {@link #toNonDuplicateDiskUuid()}; a plain uuid is returned as it is. */
    public static String parseVmDiskUuid(String nonDuplicateDiskUuid) {
        String[] parts = nonDuplicateDiskUuid.split(SEPARATOR);
        return parts.length == 4 ? parts[1] : nonDuplicateDiskUuid;
    }
}
