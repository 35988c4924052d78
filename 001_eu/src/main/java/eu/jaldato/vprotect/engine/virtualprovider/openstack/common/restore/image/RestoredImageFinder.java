/*
 * Finds, among restored backup files, the data file of a Glance or Nova disk whose UUID equals a
 * requested image UUID. It pairs that file with image metadata parsed from the DISK_META_JSON file
 * of the same disk GUID. Each candidate file triggers a disk repository lookup by its GUID, and
 * the metadata file is parsed from its restore path on every call.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.image;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.util.ExceptionUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.ImageMetadata;

import java.io.File;
import java.util.Collection;
import java.util.Optional;

class RestoredImageFinder {

    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;

    RestoredImageFinder(OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository) {
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
    }

    public Optional<RestoredImageFile> find(String imageUuid, Collection<RestoredBackupFile> restoredFiles) {
        Optional<RestoredBackupFile> imageFile = findImageInRestoredFiles(imageUuid, restoredFiles);
        // createRestoredImageFile always returns a present value, so the result is empty only when
        // no data file matches; the metadata inside may still be null.
        return imageFile.flatMap(restoredBackupFile -> createRestoredImageFile(restoredFiles, restoredBackupFile));
    }

    private Optional<RestoredImageFile> createRestoredImageFile(Collection<RestoredBackupFile> restoredFiles, RestoredBackupFile imageFile) {
        ImageMetadata imageMetadata = findImageMetadata(imageFile, restoredFiles);
        return Optional.of(new RestoredImageFile(imageFile, imageMetadata));
    }

    private Optional<RestoredBackupFile> findImageInRestoredFiles(String imageUuid, Collection<RestoredBackupFile> restoredFiles) {
        // The first match in the collection's iteration order wins.
        return restoredFiles.stream()
                .filter(restoredBackupFile -> isGlanceImage(restoredBackupFile, imageUuid))
                .findFirst();
    }

    private boolean isGlanceImage(RestoredBackupFile restoredBackupFile, String imageUuid) {
        String vmDiskGuid = restoredBackupFile.fetchVmDiskGuid();
        // Files without a disk GUID and metadata files are rejected before any repository lookup.
        if (vmDiskGuid == null || isMetadata(restoredBackupFile)) return false;

        OpenstackVirtualMachineDisk vmDisk = virtualMachineDiskRepository.get(vmDiskGuid);
        if (isGlanceOrNova(vmDisk)) {
            // The UUID comparison is exact and case-sensitive, while GUID matching for metadata
            // ignores case.
            return vmDisk.getUuid().equals(imageUuid);
        } else {
            return false;
        }
    }

    private boolean isGlanceOrNova(OpenstackVirtualMachineDisk vmDisk) {
        return VirtualMachineDiskType.OPENSTACK_GLANCE.equals(vmDisk.getType()) ||
                VirtualMachineDiskType.OPENSTACK_NOVA.equals(vmDisk.getType());
    }

    private boolean isMetadata(RestoredBackupFile restoredBackupFile) {
        return BackupFileFormat.DISK_META_JSON.equals(restoredBackupFile.getBackupFile().getFormat());
    }

    private ImageMetadata findImageMetadata(RestoredBackupFile restoredImage, Collection<RestoredBackupFile> filesToRestore) {
        // Unknown JSON properties are ignored so extra metadata fields do not fail parsing.
        ObjectMapper mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return filesToRestore.stream()
                .filter(restoredBackupFile -> restoredBackupFile.fetchVmDiskGuid() != null)
                .filter(restoredBackupFile -> restoredBackupFile.fetchVmDiskGuid().equalsIgnoreCase(restoredImage.fetchVmDiskGuid()))
                .filter(restoredBackupFile -> BackupFileFormat.DISK_META_JSON.equals(restoredBackupFile.getBackupFile().getFormat()))
                .map(ExceptionUtil.wrap(restoredBackupFile -> mapper.readValue(new File(restoredBackupFile.getRestorePath()), ImageMetadata.class)))
                .findFirst()
                .orElse(null);
    }
}
