/*
 * One step of volume deployment. It takes a restored disk file's path, its backup format and the
 * device the volume shows as, then either skips or passes path, format and device to the data
 * transfer. vmDiskInfo is only used in log lines.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy;

import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.OpenstackDataTransfer;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Copies a restored disk file onto the attached volume. A disk excluded from the backup has no
 * data, so its volume stays empty.
 */
public class CopyDataIfRequired {
    private static final Logger log = LogManager.getLogger(CopyDataIfRequired.class);

    private final OpenstackDataTransfer dataTransfer;

    public CopyDataIfRequired(OpenstackDataTransfer dataTransfer) {
        this.dataTransfer = dataTransfer;
    }

    public void copyDataIfRequired(String vmDiskInfo, String sourcePath, BackupFileFormat format, String devicePath) throws IOException {
        // Only the format is checked, so an excluded disk returns before sourcePath or devicePath
        // are used; they may be null then.
        if (format == BackupFileFormat.EXCLUDED_DISK) {
            log.info("Disk {} was excluded from the backup, its volume is left empty", vmDiskInfo);
            return;
        }
        log.info("Copying data of disk {} from {} to {}", vmDiskInfo, sourcePath, devicePath);
        // An IOException from the transfer reaches the caller unlogged, so the "copied" line is
        // logged only after success.
        dataTransfer.copy(sourcePath, format, devicePath);
        log.info("Data of disk {} copied", vmDiskInfo);
    }
}
