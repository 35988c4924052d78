/*
 * Declares how restored backup files become Glance images: for a Cinder root disk, for a Nova
 * disk, by original or custom image id, or by reusing an existing image. All but one of its
 * methods return Optional, so callers must handle a call that yields no image; the
 * collection-and-custom-id overload returns a list instead.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.image;

import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackStorageDevice;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.openstack4j.model.image.v2.Image;

/** Restores Glance images (and Nova disks as images) from restored backup files. */
public interface ImageImporter {

    Optional<Image> importImageForCinderRootDisk(RestoredBackupFile restoredBackupFile);

    Optional<Image> importNovaVolumeAsImage(RestoredBackupFile restoredBackupFile);

    List<Image> importImage(Collection<RestoredBackupFile> restoredFiles, String customImageUuid);

    Optional<Image> importImage(String originalImageUuid, Collection<RestoredBackupFile> restoredFiles);

    Optional<Image> importImage(String originalImageUuid, String customImageUuid, Collection<RestoredBackupFile> restoredFiles);

    /**
     * Unlike the other methods, this one yields an OpenstackStorageDevice rather than the Image
     * itself.
     */
    Optional<OpenstackStorageDevice> importImageAsOpenstackStorageDevice(String originalImageUuid, String customImageUuid, Collection<RestoredBackupFile> restoredFiles);

    Optional<Image> useExistingImage(String originalImageUuid, String customImageUuid, Collection<RestoredBackupFile> restoredFiles);
}
