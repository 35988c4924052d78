/*
 * Describes where a restored disk's data lives in OpenStack: a block storage volume or an image,
 * optionally with the disk record and its restore context. Each constructor sets only some fields,
 * and the rest stay null. When built from a DiskToRestore, the disk and restored backup file are
 * copied out of it so the getters agree with that object.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import org.openstack4j.model.image.v2.Image;
import org.openstack4j.model.storage.block.Volume;

public class OpenstackStorageDevice {

    private OpenstackVirtualMachineDisk disk;
    private Volume volume;
    private Image image;

    /**
     * Defaults to false. Only the three-argument DiskToRestore constructor can set it to true.
     */
    private boolean transferDataAfterInstanceCreation = false;

    private RestoredBackupFile restoredBackupFile;
    private DiskToRestore diskToRestore;

    public OpenstackStorageDevice(DiskToRestore diskToRestore, Volume volume, boolean transferDataAfterInstanceCreation) {
        this(diskToRestore);
        this.volume = volume;
        this.transferDataAfterInstanceCreation = transferDataAfterInstanceCreation;
    }

    public OpenstackStorageDevice(OpenstackVirtualMachineDisk disk, Volume volume) {
        this.disk = disk;
        this.volume = volume;
    }

    public OpenstackStorageDevice(DiskToRestore diskToRestore, Volume volume) {
        this(diskToRestore);
        this.volume = volume;
    }

    /**
     * The public DiskToRestore constructors chain to this one first and then set the volume. The
     * argument must not be null because its getters are called directly.
     */
    private OpenstackStorageDevice(DiskToRestore diskToRestore) {
        this.disk = diskToRestore.getVirtualMachineDisk();
        this.restoredBackupFile = diskToRestore.getRestoredBackupFile();
        this.diskToRestore = diskToRestore;
    }

    public OpenstackStorageDevice(OpenstackVirtualMachineDisk disk, Image image) {
        this.disk = disk;
        this.image = image;
    }

    /**
     * Image-only device: disk, volume, restoredBackupFile and diskToRestore all remain null.
     */
    public OpenstackStorageDevice(Image image) {
        this.image = image;
    }

    /**
     * @return the disk
     */
    public OpenstackVirtualMachineDisk getDisk() {
        return disk;
    }

    /**
     * @return the volume
     */
    public Volume getVolume() {
        return volume;
    }

    public Image getImage() {
        return image;
    }

    public boolean isTransferDataAfterInstanceCreation() {
        return transferDataAfterInstanceCreation;
    }

    /**
     * Omits restoredBackupFile, diskToRestore and the transfer flag, so two devices that differ
     * only in those print the same.
     */
    @Override
    public String toString() {
        return "OpenstackStorageDevice{" +
                "disk=" + disk +
                ", volume=" + volume +
                ", image=" + image +
                '}';
    }

    public RestoredBackupFile getRestoredBackupFile() {
        return restoredBackupFile;
    }

    public DiskToRestore getDiskToRestore() {
        return diskToRestore;
    }
}
