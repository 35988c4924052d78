/*
 * Turns one image disk of a VM into exactly one BackupFile. export branches on backupType:
 * INCREMENTAL writes an empty marker, and any other value downloads the whole image. Both paths
 * stream through the transfer API when it reports support, and otherwise write into the staging
 * folder. The transfer helper is shared with subclasses, which makes any unsuccessful transfer an
 * IllegalStateException.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.image;

import eu.jaldato.vprotect.datatransfer.api.TransferApi;
import eu.jaldato.vprotect.datatransfer.api.TransferRequests;
import eu.jaldato.vprotect.datatransfer.request.TransferRequest;
import eu.jaldato.vprotect.datatransfer.transfer.result.TransferResult;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.datatransfer.destination.TransferResultMapper;
import eu.jaldato.vprotect.engine.util.FileUtil;
import eu.jaldato.vprotect.engine.util.byteunit.BinaryByteUnitCalculator;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackImageApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.OpenstackExportStagingPath;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;

import java.io.File;
import java.util.List;
import java.util.Objects;

import lombok.SneakyThrows;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.image.v2.DiskFormat;
import org.openstack4j.model.image.v2.Image;

/**
 * Exports the Glance image of a VM's image disk. A full backup downloads the image into the
 * staging folder as "<image id>.qcow2" or "<image id>.raw" (after the image's disk format), or streams
 * it through the transfer API when direct transfer is on. An incremental backup holds only an empty
 * marker "<image id>.raw.inc": an image does not change, its data stays in the full backup.
 */
public class OpenStackImageExporter {
    private static final Logger log = LogManager.getLogger(OpenStackImageExporter.class);
    /**
     * One mebibyte (1,048,576 bytes), the block size a streamed image is sent in.
     */
    private static final int TRANSFER_BLOCK_SIZE = (int) BinaryByteUnitCalculator.MEBIBYTE.toBytes(1);

    /**
     * Only INCREMENTAL changes the behaviour; any other value, null included, leads to a full
     * image export.
     */
    private final BackupType backupType;
    private final OpenStackImageApi imageApi;
    /**
     * Protected so that subclasses can send their own requests through transfer and build staging
     * paths.
     */
    protected final TransferApi transferApi;
    protected final OpenstackExportStagingPath stagingPath;

    protected OpenStackImageExporter(BackupType backupType, OpenStackImageApi imageApi, TransferApi transferApi,
                                     OpenstackExportStagingPath stagingPath) {
        this.backupType = backupType;
        this.imageApi = imageApi;
        // A null transferApi becomes the unsupported one, so every isSupported check below has an
        // object to ask, and a false answer sends the export to the staging folder.
        this.transferApi = Objects.requireNonNullElse(transferApi, TransferApi.unsupported());
        this.stagingPath = stagingPath;
    }

    /**
     * The image API is created from the factory once and kept for every export made by this
     * exporter.
     */
    public static OpenStackImageExporter create(BackupType backupType, OpenStackApiFactory apiFactory, TransferApi transferApi,
                                                OpenstackExportStagingPath stagingPath) {
        return new OpenStackImageExporter(backupType, apiFactory.createImageApi(), transferApi, stagingPath);
    }

    public List<BackupFile> export(OpenstackVirtualMachineDisk vmDisk, OpenstackVirtualMachine vm) {
        if (backupType == BackupType.INCREMENTAL) {
            return List.of(exportMarker(vmDisk, vm));
        }
        return List.of(exportImage(vmDisk, vm));
    }

    @SneakyThrows
    private BackupFile exportImage(OpenstackVirtualMachineDisk vmDisk, OpenstackVirtualMachine vm) {
        // The disk's uuid is used as the Glance image id, both here and in the file name.
        Image image = imageApi.get(vmDisk.getUuid());
        if (image == null) {
            throw new OpenStackException("Image " + vmDisk.getUuid() + " not found");
        }
        // Every format other than QCOW2 gets the .raw suffix and the RAW backup format; for
        // example, image abc in QCOW2 gives abc.qcow2, and in any other format abc.raw.
        boolean qcow2 = image.getDiskFormat() == DiskFormat.QCOW2;
        String fileName = vmDisk.getUuid() + (qcow2 ? ".qcow2" : ".raw");
        // The staging path is computed even when streaming, because the BackupFile records it
        // either way.
        String path = stagingPath.filePath(vm, fileName);
        BackupFile backupFile = new BackupFile(path, qcow2 ? BackupFileFormat.QCOW2 : BackupFileFormat.RAW, true, vmDisk.getNameAndGuid());
        log.info("Exporting image {} of {} to {}", vmDisk.getUuid(), vm.getName(), fileName);
        if (transferApi.isSupported()) {
            // Glance may report no size, in which case 0 is both the declared stream size and the
            // recorded file size.
            long size = image.getSize() == null ? 0 : image.getSize();
            // The supplier opens the download only when the transfer asks for data; transfer
            // throws on failure, so setSize runs only after a successful transfer.
            transfer(TransferRequests.streamedDiskImage(vmDisk.getUuid(), fileName, size, TRANSFER_BLOCK_SIZE,
                    () -> imageApi.openDownload(vmDisk.getUuid(), size)));
            backupFile.setSize(size);
            return backupFile;
        }
        File file = new File(path);
        // The VM's staging folder may not exist yet, and it has to be there before the file can be
        // written.
        FileUtil.makeParentDirsIfNecessary(file.toPath());
        // An empty Optional from download passes as success; only a response that is present and
        // not successful throws, carrying its fault text.
        imageApi.download(vmDisk.getUuid(), file)
                .filter(response -> !response.isSuccess())
                .ifPresent(response -> {
                    throw new OpenStackException("Image " + vmDisk.getUuid() + " download failed: " + response.getFault());
                });
        // The recorded size is the byte count actually on disk after the download.
        backupFile.setSize(file.length());
        return backupFile;
    }

    @SneakyThrows
    private BackupFile exportMarker(OpenstackVirtualMachineDisk vmDisk, OpenstackVirtualMachine vm) {
        // For example, image abc gives the marker abc.raw.inc.
        String fileName = vmDisk.getUuid() + ".raw.inc";
        String path = stagingPath.filePath(vm, fileName);
        if (transferApi.isSupported()) {
            transfer(TransferRequests.imageMarker(vmDisk.getUuid(), fileName));
        } else {
            FileUtil.createEmptyFile(path);
        }
        BackupFile backupFile = new BackupFile(path, BackupFileFormat.RAW_INC, true, vmDisk.getNameAndGuid());
        // The marker carries no data, so its size is 0 on both paths.
        backupFile.setSize(0L);
        return backupFile;
    }

    /**
     * Returns nothing on success; a failed result becomes an IllegalStateException with the mapped
     * failure message, which stops the export.
     */
    protected void transfer(TransferRequest request) {
        TransferResult result = transferApi.transfer(request);
        if (!result.isSuccess()) {
            throw new IllegalStateException("Image transfer failed: " + TransferResultMapper.failureMessage(result));
        }
    }
}
