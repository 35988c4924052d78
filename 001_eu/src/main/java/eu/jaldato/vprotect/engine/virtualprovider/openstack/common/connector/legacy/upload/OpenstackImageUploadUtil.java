/*
 * Turns a restored backup file into a registered OpenStack image record plus an open stream of the
 * file's bytes, both needed by a later upload step. prepareImageForUpload builds the image
 * description from saved ImageMetadata when it exists, or else from the restored disk's own
 * details. It registers that description through the client the api factory currently holds, then
 * opens the restored file as a payload. Both results are returned together in a
 * PreparedImageForUpload; no image bytes are sent from here.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.upload;

import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.ImageMetadata;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.image.RestoredImageFile;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import lombok.SneakyThrows;
import org.openstack4j.api.Builders;
import org.openstack4j.model.common.Payload;
import org.openstack4j.model.common.Payloads;
import org.openstack4j.model.image.v2.ContainerFormat;
import org.openstack4j.model.image.v2.DiskFormat;
import org.openstack4j.model.image.v2.Image;
import org.openstack4j.model.image.v2.builder.ImageBuilder;

public class OpenstackImageUploadUtil {

    private final OpenStackApiFactory apiFactory;

    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;

    public OpenstackImageUploadUtil(OpenStackApiFactory apiFactory,
                                    OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository) {
        this.apiFactory = apiFactory;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
    }


    /**
     * The image is registered before the file is opened, so an unreadable restore path fails only
     * after the image record exists; Lombok's SneakyThrows lets the FileNotFoundException escape
     * without a throws clause.
     */
    @SneakyThrows
    public PreparedImageForUpload prepareImageForUpload(RestoredImageFile restoredImageFile) {
        Image image = createImage(restoredImageFile);
        Payload<InputStream> payload = createPayload(restoredImageFile.getRestoredImageFile());

        return new PreparedImageForUpload(image, payload);
    }

    private Payload<InputStream> createPayload(RestoredBackupFile restoredImage) throws FileNotFoundException {
        // The stream is opened on the restore path and handed to the payload without being read or
        // closed here, so whoever receives the PreparedImageForUpload takes over the open stream.
        return Payloads.create(new FileInputStream((restoredImage).getRestorePath()));
    }

    private Image createImage(RestoredImageFile restoredImageFile) {
        Image image;
        // Metadata saved with the backup wins; only when it is null is a minimal image described
        // from the disk itself.
        if (restoredImageFile.getImageMetadata() == null) {
            image = volumeToImage(restoredImageFile.getRestoredImageFile());
        } else {
            image = metadataToImage(restoredImageFile.getImageMetadata());
        }
        // Returns the object given back by imagesV2().create rather than the locally built
        // description, so callers work with the client's result.
        return client().imagesV2().create(image);
    }


    /**
     * The name is the uuid the disk repository holds for the file's VM disk guid. Container format
     * BARE and PRIVATE visibility are fixed. The disk format is looked up by passing the backup
     * format enum constant's name to DiskFormat.value.
     */
    private Image volumeToImage(RestoredBackupFile disk) {
        return Builders.imageV2()
                .name(virtualMachineDiskRepository.get(disk.fetchVmDiskGuid()).getUuid())
                .containerFormat(ContainerFormat.BARE)
                .visibility(Image.ImageVisibility.PRIVATE)
                .diskFormat(DiskFormat.value(disk.getBackupFile().getFormat().name()))
                .build();
    }


    private Image metadataToImage(ImageMetadata metadata) {
        ImageBuilder image = Builders.imageV2()
                .containerFormat(metadata.getContainerFormat())
                .diskFormat(metadata.getDiskFormat())
                .name(metadata.getName())
                .visibility(metadata.getVisibility())
                .architecture(metadata.getArchitecture())
                .isProtected(metadata.getIsProtected())
                .kernelId(metadata.getKernelId())
                .minDisk(metadata.getMinDisk())
                .minRam(metadata.getMinRam())
                .osDistro(metadata.getOsDistro())
                .osVersion(metadata.getOsVersion())
                .ramdiskId(metadata.getRamdiskId())
                .tags(metadata.getTags());
        // Extra properties are optional; each map entry becomes one additionalProperty call with
        // its key and value.
        if (metadata.getAdditionalProperties() != null) {
            metadata.getAdditionalProperties().forEach(image::additionalProperty);
        }
        return image.build();
    }

    private OpenStackSdkClient client() {
        return apiFactory.getClient();
    }

}
