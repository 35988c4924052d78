/*
 * Runs each image file of an import context through create-then-upload in Glance. importImages
 * keeps only image files. For each one, importImage creates a private bare image, uploads the file
 * to its id, and returns the id with the file size. Each result becomes a Glance imported volume
 * added to the context. Files are handled one after another in list order, and a failed upload
 * throws and ends the step.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.image.deploy;

import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.image.ImageRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.image.RequestedImage;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core.exception.OpenstackImportException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy.ImportedVolume;

import java.io.File;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.api.Builders;
import org.openstack4j.model.common.Payloads;
import org.openstack4j.model.image.v2.ContainerFormat;
import org.openstack4j.model.image.v2.DiskFormat;
import org.openstack4j.model.image.v2.Image;

/**
 * Restore step that uploads the context's image files (the boot image, a Nova root disk) as
 * private Glance images; each becomes an imported volume the server can boot from.
 */
public class ImageDeployStep {
    private static final Logger log = LogManager.getLogger(ImageDeployStep.class);

    private final OpenstackConnectorProvider openstackConnector;

    public ImageDeployStep(OpenstackConnectorProvider openstackConnector) {
        this.openstackConnector = openstackConnector;
    }

    public ImportContext importImages(ImportContext importContext) {
        // The stream is lazy, so the work starts at toList; an exception on one file leaves the
        // images made for earlier files in Glance.
        List<ImportedVolume> images = importContext.getImportFiles().stream()
                .filter(ImportFile::isImage)
                .map(this::importImage)
                .map(ImportedVolume::createGlance)
                .toList();
        // With no image files, an empty list is passed.
        return importContext.addImportedVolumes(images);
    }

    private RequestedImage importImage(ImportFile importFile) {
        // The image record must exist before data can be sent to its id.
        ImageRecord image = openstackConnector.image().create(Builders.imageV2()
                .name(importFile.getTargetName())
                .containerFormat(ContainerFormat.BARE)
                .visibility(Image.ImageVisibility.PRIVATE)
                .diskFormat(importFile.getBackupFileFormat() == BackupFileFormat.QCOW2 ? DiskFormat.QCOW2 : DiskFormat.RAW)
                .build());
        log.info("Uploading image {} [{}] from {}", image.name(), image.externalId(), importFile.getCurrentFilePath());
        ActionResponse response = openstackConnector.image().uploadPayload(image.externalId(), Payloads.create(new File(importFile.getCurrentFilePath())));
        // A null response counts as success; only a reported failure aborts, with its fault text
        // in the message.
        if (response != null && !response.isSuccess()) {
            throw new OpenstackImportException(String.format("Upload of image %s failed: %s", image.externalId(), response.getFault()));
        }
        // The size is the import file's own, not one read back from Glance.
        return RequestedImage.of(image.externalId(), importFile.getSize());
    }
}
