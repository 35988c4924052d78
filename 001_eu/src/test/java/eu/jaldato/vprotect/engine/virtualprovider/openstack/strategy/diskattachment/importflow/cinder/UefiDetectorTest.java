/*
 * Checks that UefiDetector reports UEFI only when a file of a disk metadata format (DISK_META_JSON
 * or DISK_META_JSON_INC) parses, says bootable "true" and has hw_firmware_type "uefi" under
 * volume_image_metadata.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.importflow.cinder;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Restore boots with UEFI only when a bootable volume's metadata names the uefi firmware. */
class UefiDetectorTest {
    @TempDir
    Path dir;

    /**
     * Writes the JSON to a file in the temp directory and wraps it as a restored backup file of
     * the given format, with that path used both as the backup path and as the restored path.
     */
    private RestoredBackupFile file(String name, BackupFileFormat format, String json) throws Exception {
        Path path = dir.resolve(name);
        Files.writeString(path, json);
        return new RestoredBackupFile(new BackupFile(path.toString(), format), path.toString());
    }

    @Test
    void onlyABootableVolumeWithUefiFirmwareInItsMetadataCounts() throws Exception {
        // Each of the four files fails one condition: not bootable, bios firmware, unparsable
        // JSON, and uefi metadata under the RAW format. So the result is false, and the broken
        // file makes isUefi return false rather than throw.
        RestoredBackupFile dataUefi = file("data.json", BackupFileFormat.DISK_META_JSON,
                "{\"bootable\":\"false\",\"volume_image_metadata\":{\"hw_firmware_type\":\"uefi\"}}");
        RestoredBackupFile bootBios = file("boot.json", BackupFileFormat.DISK_META_JSON,
                "{\"bootable\":\"true\",\"size\":1,\"volume_image_metadata\":{\"hw_firmware_type\":\"bios\"}}");
        RestoredBackupFile unreadable = file("broken.json", BackupFileFormat.DISK_META_JSON, "{");
        RestoredBackupFile notMetadata = file("disk.raw", BackupFileFormat.RAW,
                "{\"bootable\":\"true\",\"volume_image_metadata\":{\"hw_firmware_type\":\"uefi\"}}");
        UefiDetector detector = UefiDetector.of(new VolumeMetadataFetcher());
        assertFalse(detector.isUefi(List.of(dataUefi, bootBios, unreadable, notMetadata)));

        // The incremental metadata format counts as metadata too, and one qualifying file is
        // enough even beside the unreadable one.
        RestoredBackupFile bootUefi = file("boot-inc.json", BackupFileFormat.DISK_META_JSON_INC,
                "{\"bootable\":\"true\",\"volume_image_metadata\":{\"hw_firmware_type\":\"uefi\"}}");
        assertTrue(detector.isUefi(List.of(dataUefi, unreadable, bootUefi)));
    }
}
