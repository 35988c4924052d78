/*
 * Supplies Glance images for an OpenStack restore. It either reuses an image already in Glance or
 * uploads one from the restored backup files. To reuse, it first looks up the image by ID,
 * preferring a custom ID, then an image this importer uploaded earlier, then the original ID. If
 * that finds nothing, it searches by the OS hash stored in the restored image metadata. Uploads go
 * through the image API with the progress monitor. Each upload is recorded in a map from original
 * UUID to the new image ID, so a later request for the same original reuses it. Root disks of Nova
 * and Cinder instances are uploaded as private bare images named after the disk UUID. Because of
 * that map, one instance keeps state across calls for the whole restore.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.image;

import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.AbstractProgressMonitor;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackImageApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.ImageMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackStorageDevice;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackImageRestoreException;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.openstack4j.model.image.v2.ContainerFormat;
import org.openstack4j.model.image.v2.DiskFormat;
import org.openstack4j.model.image.v2.Image;

public class OpenstackImageImporter implements ImageImporter {

    private static final String EMPTY_UUID = "";
    private final OpenStackImageApi imageApi;
    private final AbstractProgressMonitor progressMonitor;
    private final RestoredImageFinder restoredImageFinder;
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;

    /**
     * Key is the original image UUID, value is the Glance ID of the image uploaded by this
     * instance. getExistingImageUuid reads it so that a repeated import fetches the uploaded copy
     * instead of uploading again.
     */
    private final Map<String, String> originalUuidToUploadedImageUuid;
    /**
     * Holds the result of the most recent ID lookup and is overwritten on every call to
     * findImageById.
     */
    private Optional<Image> fetchedImage;

    public OpenstackImageImporter(OpenStackApiFactory openStackApiFactory, AbstractProgressMonitor progressMonitor, OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository) {
        this.imageApi = openStackApiFactory.createImageApi();
        this.progressMonitor = progressMonitor;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
        this.restoredImageFinder = new RestoredImageFinder(virtualMachineDiskRepository);
        this.originalUuidToUploadedImageUuid = new HashMap<>();
    }

    @Override
    public Optional<Image> importImageForCinderRootDisk(RestoredBackupFile restoredBackupFile) {
        // The prefix plus the disk UUID forms the image name, e.g. prefix "cinder-" and disk UUID
        // "abc" give "cinder-abc". Here and in importNovaVolumeAsImage the file is always
        // uploaded; no existing image is looked for.
        RestoredImageFile imageFromNova = createImageFromNova("cinder-", restoredBackupFile);
        return uploadImage(imageFromNova);
    }

    @Override
    public Optional<Image> importNovaVolumeAsImage(RestoredBackupFile restoredBackupFile) {
        RestoredImageFile imageFromNova = createImageFromNova("nova-", restoredBackupFile);
        return uploadImage(imageFromNova);
    }

    private RestoredImageFile createImageFromNova(String imageNamePrefix, RestoredBackupFile restoredBackupFile) {
        ImageMetadata metadataForNova = createImageMetadataForNova(imageNamePrefix, restoredBackupFile);
        return new RestoredImageFile(restoredBackupFile, metadataForNova);
    }

    private ImageMetadata createImageMetadataForNova(String imageNamePrefix, RestoredBackupFile restoredBackupFile) {
        // The disk is looked up by the GUID attached to the restored file, and its UUID, not the
        // GUID, goes into the name.
        String imageName = imageNamePrefix + virtualMachineDiskRepository.get(restoredBackupFile.fetchVmDiskGuid()).getUuid();
        return ImageMetadata.builder()
                .name(imageName)
                .containerFormat(ContainerFormat.BARE)
                .visibility(Image.ImageVisibility.PRIVATE)
                .diskFormat(DiskFormat.value(restoredBackupFile.getBackupFile().getFormat().name()))
                .build();
    }

    @Override
    public List<Image> importImage(Collection<RestoredBackupFile> restoredFiles, String customImageUuid) {
        return restoredFiles.stream()
                .filter(rbf -> Objects.nonNull(rbf.fetchVmDiskGuid()))
                .filter(disk -> !BackupFileFormat.DISK_META_JSON.equals(disk.getBackupFile().getFormat()))
                .map(this::getImageAsVirtualMachineDisk)
                .filter(Optional::isPresent)
                .map(Optional::get)
                .filter(vmDisk -> !vmDisk.isExcludedFromBackup())
                .map(disk -> importImage(disk.getUuid(), Optional.ofNullable(customImageUuid).orElse(EMPTY_UUID), restoredFiles))
                .filter(Optional::isPresent)
                .map(Optional::get)
                .collect(Collectors.toList());
    }

    private Optional<OpenstackVirtualMachineDisk> getImageAsVirtualMachineDisk(RestoredBackupFile restoredBackupFile) {
        OpenstackVirtualMachineDisk virtualMachineDisk = virtualMachineDiskRepository.get(restoredBackupFile.fetchVmDiskGuid());
        // An unknown disk GUID is skipped rather than treated as an error.
        if (virtualMachineDisk == null) return Optional.empty();

        if (virtualMachineDisk.getType().equals(VirtualMachineDiskType.OPENSTACK_GLANCE)) {
            return Optional.of(virtualMachineDisk);
        } else {
            return Optional.empty();
        }
    }

    @Override
    public Optional<Image> importImage(String originalImageUuid, Collection<RestoredBackupFile> restoredFiles) {
        return importImage(originalImageUuid, EMPTY_UUID, restoredFiles);
    }

    @Override
    public Optional<Image> importImage(String originalImageUuid, String customImageUuid, Collection<RestoredBackupFile> restoredFiles) {
        return importImageAsOpenstackStorageDevice(originalImageUuid, customImageUuid, restoredFiles).map(OpenstackStorageDevice::getImage);
    }

    @Override
    public Optional<OpenstackStorageDevice> importImageAsOpenstackStorageDevice(String originalImageUuid, String customImageUuid, Collection<RestoredBackupFile> restoredFiles) {
        // When the image already exists its size is still reported to the progress monitor, so
        // reused images count toward progress. The device's disk is resolved by the original UUID.
        Optional<Image> existingImageInGlance = useExistingImage(originalImageUuid, customImageUuid, restoredFiles);
        if (existingImageInGlance.isPresent()) {
            progressMonitor.updateByteCount(existingImageInGlance.get().getSize());
            OpenstackVirtualMachineDisk glanceDisk = virtualMachineDiskRepository.getByUuid(originalImageUuid);
            return Optional.of(new OpenstackStorageDevice(glanceDisk, existingImageInGlance.get()));
        }
        return uploadImage(originalImageUuid, restoredFiles);
    }

    @Override
    public Optional<Image> useExistingImage(String originalImageUuid, String customImageUuid, Collection<RestoredBackupFile> restoredFiles) {
        // The ID lookup comes first and the hash search second. If a custom ID was given but not
        // found, findImageById throws, so the hash search is never reached.
        Optional<Image> existingImageById = findImageById(originalImageUuid, customImageUuid);
        if (existingImageById.isEmpty()) {
            return findImageByHashValue(originalImageUuid, restoredFiles);
        }
        return existingImageById;
    }

    private Optional<Image> findImageByHashValue(String originalImageUuid, Collection<RestoredBackupFile> restoredFiles) {
        RestoredImageFile restoredImageFile = findImageInRestoredBackupFiles(originalImageUuid, restoredFiles).orElse(null);
        // The hash search needs both a matching restored file and parsed metadata. A blank hash
        // returns empty instead of querying Glance.
        if (restoredImageFile != null && restoredImageFile.getImageMetadata() != null) {
            String hashValue = restoredImageFile.getImageMetadata().getOsHashValue();
            if (StringUtils.isBlank(hashValue)) {
                return Optional.empty();
            } else {
                return imageApi.findByHashValue(hashValue);
            }
        } else {
            return Optional.empty();
        }
    }

    private Optional<OpenstackStorageDevice> uploadImage(String originalImageUuid, Collection<RestoredBackupFile> restoredFiles) {
        RestoredImageFile restoredImageFile = findImageInRestoredBackupFiles(originalImageUuid, restoredFiles)
                .orElse(null);

        // With no restored file for this original UUID there is nothing to upload, so the result
        // is empty.
        if (restoredImageFile == null) return Optional.empty();

        Optional<Image> uploadedImage = uploadImage(restoredImageFile);
        // The mapping is recorded only when the upload returned an image.
        uploadedImage.ifPresent(image -> originalUuidToUploadedImageUuid.put(originalImageUuid, image.getId()));
        if (uploadedImage.isPresent()) {
            // The device's disk comes from the restored file's disk GUID, not from the original
            // image UUID.
            String vmDiskGuid = restoredImageFile.getRestoredImageFile().fetchVmDiskGuid();
            OpenstackVirtualMachineDisk virtualMachineDisk = virtualMachineDiskRepository.get(vmDiskGuid);
            return Optional.of(new OpenstackStorageDevice(virtualMachineDisk, uploadedImage.get()));
        } else {
            return Optional.empty();
        }
    }

    private Optional<Image> uploadImage(RestoredImageFile restoredImageFile) {
        // Files whose format is EXCLUDED_DISK are never uploaded.
        if (restoredImageFile == null || !restoredImageFile.isNotExcluded()) {
            return Optional.empty();
        }

        // A null result from the image API becomes an empty Optional.
        return Optional.ofNullable(imageApi.upload(restoredImageFile, progressMonitor));
    }

    private Optional<RestoredImageFile> findImageInRestoredBackupFiles(String originalImageUuid, Collection<RestoredBackupFile> restoredFiles) {
        return restoredImageFinder.find(originalImageUuid, restoredFiles);
    }

    private Optional<Image> findImageById(String originalImageUuid, String customImageUuid) {
        // A blank original UUID returns empty before the custom ID is ever considered.
        if (StringUtils.isBlank(originalImageUuid)) return Optional.empty();

        String existingImageUuid = getExistingImageUuid(originalImageUuid, customImageUuid);

        fetchedImage = imageApi.fetch(existingImageUuid);
        // Only a missing custom image is an error; a missing original or uploaded image just lets
        // the caller fall back.
        throwExceptionIfCustomImageNotExists(existingImageUuid, customImageUuid, fetchedImage.isPresent());

        return fetchedImage;
    }

    private void throwExceptionIfCustomImageNotExists(String existingImageUuid, String customImageUuid, boolean isFetchedImagePresent) {
        if (existingImageUuid.equals(customImageUuid) && !isFetchedImagePresent)
            throw new OpenStackImageRestoreException("Cannot find given custom image id: " + customImageUuid);
    }

    private String getExistingImageUuid(String originalImageUuid, String customImageUuid) {
        // Order of precedence: custom ID, then uploaded copy, then original. E.g. with no custom
        // ID and original "img1" uploaded earlier as "img9", "img9" is fetched.
        if (StringUtils.isNotBlank(customImageUuid)) {
            return customImageUuid;
        } else if (isImageUploaded(originalImageUuid)) {
            return originalUuidToUploadedImageUuid.get(originalImageUuid);
        } else {
            return originalImageUuid;
        }
    }

    private boolean isImageUploaded(String originalImageUuid) {
        return originalUuidToUploadedImageUuid.containsKey(originalImageUuid);
    }
}
