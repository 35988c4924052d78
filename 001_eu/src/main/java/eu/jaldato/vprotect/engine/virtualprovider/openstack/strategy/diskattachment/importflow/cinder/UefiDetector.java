/*
 * Decides whether the restored backup contains a bootable UEFI volume by reading each metadata
 * JSON file through the fetcher and checking its image metadata for hw_firmware_type. Instances
 * are built with of() and hold only the fetcher.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.importflow.cinder;

import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.VolumeMetadata;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

class UefiDetector {

    private VolumeMetadataFetcher volumeMetadataFetcher;

    /**
     * Skips null entries, non-metadata files, null metadata and volumes whose bootable is null or
     * false, and stops at the first UEFI match; an empty list gives false.
     */
    public boolean isUefi(List<RestoredBackupFile> restoredFiles) {
        final Optional<VolumeMetadata> bootableUefiVolume = restoredFiles.stream()
                .filter(Objects::nonNull)
                .filter(UefiDetector::isMetadata)
                .map(rbf -> volumeMetadataFetcher.fetch(rbf.getRestorePath()))
                .filter(Objects::nonNull)
                .filter(volumeMetadata -> volumeMetadata.getBootable() != null)
                .filter(VolumeMetadata::getBootable)
                .filter(this::isUefiFirmwareInMeta)
                .findFirst();
        return bootableUefiVolume.isPresent();
    }

    private static boolean isMetadata(RestoredBackupFile rbf) {
        return BackupFileFormat.DISK_META_JSON.equals(rbf.getBackupFile().getFormat())
                || BackupFileFormat.DISK_META_JSON_INC.equals(rbf.getBackupFile().getFormat());
    }

    /**
     * For image metadata containing hw_firmware_type uefi this returns true; a value of bios, a
     * missing key or no image metadata returns false.
     */
    private boolean isUefiFirmwareInMeta(VolumeMetadata volumeMeta) {
        if (volumeMeta.getVolumeImageMetadata() != null) {
            String firmware = (String) volumeMeta.getVolumeImageMetadata().get("hw_firmware_type");
            return firmware != null && firmware.equals("uefi");
        } else {
            return false;
        }
    }

    public static UefiDetector of(VolumeMetadataFetcher fileFetcher) {
        return new UefiDetector(fileFetcher);
    }

    private UefiDetector(VolumeMetadataFetcher volumeMetadataFetcher){
        this.volumeMetadataFetcher = volumeMetadataFetcher;
    }
}
