/*
 * Describes one disk that a restore produces, either as a Cinder volume or as a Glance image.
 * Three factories fill it from different sources: a restored backup file plus the stored OpenStack
 * disk record found by its guid, a newly created Cinder volume paired with its import file, or a
 * requested Glance image. Instances have no setters, so every value is fixed when the nested
 * builder calls the constructor and is then only read through getters. isNovaVolumeImage combines
 * the bootable, image and guid fields to pick out the image-boot case.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy;

import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.vmDiskType.VMDiskType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.image.RequestedImage;

public class ImportedVolume {
    private String vmDiskName;
    private String vmDiskGuid;
    /**
     * OpenStack id of the Cinder volume; stays null for Glance entries and for backup files whose
     * disk record could not be found.
     */
    private String volumeExternalId;
    /**
     * For Glance entries this holds the image id; for volume entries it holds the source taken
     * from the disk record or from the created volume.
     */
    private String imageRef;
    private String hwDiskBus;
    /**
     * Device path on the instance; createGlance fixes it at /dev/vda, and the other factories copy
     * it from the disk record or the import file.
     */
    private String fullDevicePath;
    /**
     * True only for entries built by createGlance; both other factories leave it false.
     */
    private boolean isImage;
    private VMDiskType vmDiskType;

    /**
     * Defaults to false whenever the builder is not told otherwise, as for a backup file with no
     * stored disk record.
     */
    private boolean bootable;
    private String currentPath;
    /**
     * Stays null when built from a restored backup file, because that factory never sets it.
     */
    private Long size;

    /**
     * Looks up the stored disk record by the guid of the backup file's disk, so values known only
     * to OpenStack can be filled in. If the backup file has no disk, no lookup happens and name
     * and guid stay null. If the lookup returns null, only path, name and guid are set, bootable
     * is false and size is null.
     */
    public static ImportedVolume of(RestoredBackupFile file, OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository) {
        OpenstackVirtualMachineDisk vmDisk = null;
        if (file.getBackupFile().getVmDisk() != null) {
            vmDisk = virtualMachineDiskRepository.get(file.getBackupFile().getVmDisk().getGuid());
        }

        // The bus is cleared explicitly, so entries made from a backup file never carry one.
        ImportedVolumeBuilder volume = ImportedVolume.builder()
                .currentPath(file.getRestorePath())
                .vmDiskName(file.getBackupFile().getVmDisk() != null ? file.getBackupFile().getVmDisk().getName() : null)
                .vmDiskGuid(file.getBackupFile().getVmDisk() != null ? file.getBackupFile().getVmDisk().getGuid() : null)
                .hwDiskBus(null);

        // The stored type is mapped by its name, so its toString must match a VMDiskType constant,
        // or valueOf throws IllegalArgumentException.
        if (vmDisk != null) {
            volume.volumeExternalId(vmDisk.getUuid())
                  .bootable(vmDisk.isBootable())
                  .imageRef(vmDisk.getVolumeSource())
                  .fullDevicePath(vmDisk.getDevicePath())
                  .vmDiskType(VMDiskType.valueOf(vmDisk.getType().toString()));
        }

        return volume.build();
    }

    /**
     * Builds a Cinder entry from a volume that was just created and its import file. The volume
     * supplies the external id and the image reference; the import file supplies everything else,
     * including size, bus and current file path.
     */
    public static ImportedVolume of(CreatedVolume volume, ImportFile importFile) {
        return ImportedVolume.builder()
                .volumeExternalId(volume.getExternalId())
                .vmDiskType(VMDiskType.OPENSTACK_CINDER)
                .vmDiskName(importFile.getTargetName())
                .vmDiskGuid(importFile.getSourceDiskGuid())
                .hwDiskBus(importFile.getSourceHwDiskBus())
                .fullDevicePath(importFile.getSourceDevicePath())
                .bootable(importFile.isBootable())
                .imageRef(volume.getImageRef())
                .size(importFile.getSize())
                .currentPath(importFile.getCurrentFilePath())
                .build();
    }

    /**
     * Describes a Glance image as a bootable image with no disk guid at /dev/vda, so
     * isNovaVolumeImage returns true for every result of this factory. Volume id, name, bus and
     * current path stay null.
     */
    public static ImportedVolume createGlance(RequestedImage glanceImage) {
        return ImportedVolume.builder()
                .imageRef(glanceImage.getExternalId())
                .vmDiskType(VMDiskType.OPENSTACK_GLANCE)
                .vmDiskGuid(null)
                .fullDevicePath("/dev/vda")
                .size(glanceImage.getSize())
                .isImage(true)
                .bootable(true)
                .build();
    }

    /**
     * True only when all three conditions hold. For example, a createGlance result gives true,
     * while an of(CreatedVolume, ImportFile) result gives false because isImage is never set
     * there, whatever its bootable flag.
     */
    public boolean isNovaVolumeImage() {
        return bootable && isImage && vmDiskGuid == null;
    }

    /**
     * Package-private, so instances are normally made through the builder, which passes its fields
     * in exactly this order.
     */
    ImportedVolume(String vmDiskName, String vmDiskGuid, String volumeExternalId, String imageRef, String hwDiskBus, String fullDevicePath, boolean isImage, VMDiskType vmDiskType, boolean bootable, String currentPath, Long size) {
        this.vmDiskName = vmDiskName;
        this.vmDiskGuid = vmDiskGuid;
        this.volumeExternalId = volumeExternalId;
        this.imageRef = imageRef;
        this.hwDiskBus = hwDiskBus;
        this.fullDevicePath = fullDevicePath;
        this.isImage = isImage;
        this.vmDiskType = vmDiskType;
        this.bootable = bootable;
        this.currentPath = currentPath;
        this.size = size;
    }

    public static ImportedVolumeBuilder builder() {
        return new ImportedVolumeBuilder();
    }

    public String getVmDiskName() {
        return this.vmDiskName;
    }

    public String getVmDiskGuid() {
        return this.vmDiskGuid;
    }

    public String getVolumeExternalId() {
        return this.volumeExternalId;
    }

    public String getImageRef() {
        return this.imageRef;
    }

    public String getHwDiskBus() {
        return this.hwDiskBus;
    }

    public String getFullDevicePath() {
        return this.fullDevicePath;
    }

    public boolean isImage() {
        return this.isImage;
    }

    public VMDiskType getVmDiskType() {
        return this.vmDiskType;
    }

    public boolean isBootable() {
        return this.bootable;
    }

    public String getCurrentPath() {
        return this.currentPath;
    }

    public Long getSize() {
        return this.size;
    }

    /**
     * Collects field values through chained calls. Each call overwrites the previous value, and
     * any field never set reaches the instance as null or false.
     */
    public static class ImportedVolumeBuilder {
        private String vmDiskName;
        private String vmDiskGuid;
        private String volumeExternalId;
        private String imageRef;
        private String hwDiskBus;
        private String fullDevicePath;
        private boolean isImage;
        private VMDiskType vmDiskType;
        private boolean bootable;
        private String currentPath;
        private Long size;

        ImportedVolumeBuilder() {
        }

        public ImportedVolumeBuilder vmDiskName(String vmDiskName) {
            this.vmDiskName = vmDiskName;
            return this;
        }

        public ImportedVolumeBuilder vmDiskGuid(String vmDiskGuid) {
            this.vmDiskGuid = vmDiskGuid;
            return this;
        }

        public ImportedVolumeBuilder volumeExternalId(String volumeExternalId) {
            this.volumeExternalId = volumeExternalId;
            return this;
        }

        public ImportedVolumeBuilder imageRef(String imageRef) {
            this.imageRef = imageRef;
            return this;
        }

        public ImportedVolumeBuilder hwDiskBus(String hwDiskBus) {
            this.hwDiskBus = hwDiskBus;
            return this;
        }

        public ImportedVolumeBuilder fullDevicePath(String fullDevicePath) {
            this.fullDevicePath = fullDevicePath;
            return this;
        }

        public ImportedVolumeBuilder isImage(boolean isImage) {
            this.isImage = isImage;
            return this;
        }

        public ImportedVolumeBuilder vmDiskType(VMDiskType vmDiskType) {
            this.vmDiskType = vmDiskType;
            return this;
        }

        public ImportedVolumeBuilder bootable(boolean bootable) {
            this.bootable = bootable;
            return this;
        }

        public ImportedVolumeBuilder currentPath(String currentPath) {
            this.currentPath = currentPath;
            return this;
        }

        public ImportedVolumeBuilder size(Long size) {
            this.size = size;
            return this;
        }

        /**
         * Each call creates a new instance from the current values, so one builder can produce
         * several equal objects.
         */
        public ImportedVolume build() {
            return new ImportedVolume(this.vmDiskName, this.vmDiskGuid, this.volumeExternalId, this.imageRef, this.hwDiskBus, this.fullDevicePath, this.isImage, this.vmDiskType, this.bootable, this.currentPath, this.size);
        }

        /**
         * Lists every pending field, null ones included, in a single string.
         */
        public String toString() {
            return "ImportedVolume.ImportedVolumeBuilder(vmDiskName=" + this.vmDiskName + ", vmDiskGuid=" + this.vmDiskGuid + ", volumeExternalId=" + this.volumeExternalId + ", imageRef=" + this.imageRef + ", hwDiskBus=" + this.hwDiskBus + ", fullDevicePath=" + this.fullDevicePath + ", isImage=" + this.isImage + ", vmDiskType=" + this.vmDiskType + ", bootable=" + this.bootable + ", currentPath=" + this.currentPath + ", size=" + this.size + ")";
        }
    }
}
