/*
 * Pairs a restored backup file with the image metadata parsed for it. When RestoredImageFinder
 * finds no metadata file, the metadata is null.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.image;

import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.ImageMetadata;

public class RestoredImageFile {

    private RestoredBackupFile restoredImageFile;
    private ImageMetadata imageMetadata;

    public boolean isNotExcluded() {
        // Compares the format enum's name as text with "EXCLUDED_DISK".
        return !getRestoredImageFile().getBackupFile().getFormat().name().equals("EXCLUDED_DISK");
    }

    public RestoredBackupFile getRestoredImageFile() {
        return restoredImageFile;
    }

    public ImageMetadata getImageMetadata() {
        return imageMetadata;
    }

    public RestoredImageFile(RestoredBackupFile restoredImageFile, ImageMetadata imageMetadata) {
        this.restoredImageFile = restoredImageFile;
        this.imageMetadata = imageMetadata;
    }
}
