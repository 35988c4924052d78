/*
 * Exports the image-backed disks of an OpenStack VM. export asks the image API for the VM's image
 * disks, drops those that are not present, and sends each remaining disk through exportImage.
 * exportImage uses the full image exporter only when the disk is not excluded and the settings
 * allow downloading from Glance; otherwise it uses the excluded-image exporter. The static create
 * methods build both exporters with the same TransferApi and staging path.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackImageApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.OpenstackExportStagingPath;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.image.OpenStackExcludedImageExporter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.export.image.OpenStackImageExporter;

import java.util.Collection;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ImageExporter {
    private static final Logger LOGGER = LogManager.getLogger();
    private final OpenStackImageExporter export;
    private final OpenStackImageExporter excludedExporter;
    private final OpenstackSettings openStackSettings;
    private final OpenStackImageApi openStackImageApi;

    public ImageExporter(OpenStackImageExporter export,
                         OpenStackImageExporter excludedExporter, OpenstackSettings openStackSettings, OpenStackImageApi openStackImageApi) {
        this.export = export;
        this.excludedExporter = excludedExporter;
        this.openStackSettings = openStackSettings;
        this.openStackImageApi = openStackImageApi;
    }

    public static ImageExporter create(OpenStackApiFactory apiFactory, BackupType backupType, OpenStackImageApi imageApi, OpenstackSettings openStackSettings, OpenstackExportStagingPath stagingPath) {
        // Delegates to the full factory method with a null TransferApi.
        return create(apiFactory, backupType, imageApi, openStackSettings, null, stagingPath);
    }

    public static ImageExporter create(OpenStackApiFactory apiFactory, BackupType backupType, OpenStackImageApi imageApi, OpenstackSettings openStackSettings, TransferApi transferApi, OpenstackExportStagingPath stagingPath) {
        OpenStackImageExporter exporter = OpenStackImageExporter.create(backupType, apiFactory, transferApi, stagingPath);
        OpenStackExcludedImageExporter excludedExporter = new OpenStackExcludedImageExporter(transferApi, stagingPath);
        // The full exporter's behaviour depends on the backup type, while the excluded exporter is
        // the same for every backup type.
        return new ImageExporter(exporter, excludedExporter, openStackSettings, imageApi);
    }

    public List<BackupFile> export(OpenstackVirtualMachine vm) {
        LOGGER.info("Start exporting image");
        // Each disk may yield several files; the per-disk lists are flattened in disk order.
        return openStackImageApi
                .fetchAsVmDisks(vm)
                .stream()
                .filter(OpenstackVirtualMachineDisk::isPresent)
                .map(disk -> exportImage(disk, vm))
                .flatMap(Collection::stream)
                .toList();
    }

    private List<BackupFile> exportImage(OpenstackVirtualMachineDisk vmDisk, OpenstackVirtualMachine vm) {
        // The setting is read again for every disk rather than once per export call.
        boolean isDownloadImageFromGlance = openStackSettings.isDownloadImageFromGlance();
        LOGGER.info("isDownloadImageFromGlance : {}", isDownloadImageFromGlance);
        // Both conditions must hold: an excluded disk with Glance download on and a normal disk
        // with it off both go to the excluded exporter.
        if (!vmDisk.isExcludedFromBackup() && isDownloadImageFromGlance) {
            return export.export(vmDisk, vm);
        } else {
            return excludedExporter.export(vmDisk, vm);
        }
    }
}
