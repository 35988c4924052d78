/*
 * Adapts the engine's utility ScsiOperations class to this package's ScsiOperations interface. The
 * two share a simple name, so the field and constructor use the fully qualified one. of builds the
 * utility from the file provider's SCSI host and disk-by-id locations and from the timeout and
 * poll interval of the time settings.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy;

import eu.jaldato.vprotect.engine.api.enums.DiskOperation;
import eu.jaldato.vprotect.engine.cmdexecutor.ICommandExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files.FileProvider;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Rescans the proxy VM's SCSI hosts and looks the volume up among the disk links the file provider
 * points at, waiting as long as the time settings allow.
 */
public class ScsiOperator implements ScsiOperations {
    private final eu.jaldato.vprotect.engine.util.ScsiOperations scsi;

    public static ScsiOperator of(FileProvider files, TimeSettings timeSettings, ICommandExecutor commandExecutor) {
        return new ScsiOperator(new eu.jaldato.vprotect.engine.util.ScsiOperations(files.scsiHosts(), files.disksById(),
                timeSettings.getTimeout(), timeSettings.getPollInterval()));
    }

    @Override
    public String verifyScsiOperationSuccess(String volumeExternalId, DiskOperation operation) throws InterruptedException, TimeoutException, IOException {
        // Only ATTACH waits for the volume to appear. Any other operation, null included, waits
        // for it to disappear and returns null.
        if (operation == DiskOperation.ATTACH) {
            return scsi.waitForAttachment(volumeExternalId);
        }
        scsi.waitForDetachment(volumeExternalId);
        return null;
    }

    @Override
    public void verifyScsiOperation(String volumeExternalId, DiskOperation operation) throws InterruptedException, TimeoutException, IOException {
        // Runs the same checks and drops the device, for callers that need only the wait.
        verifyScsiOperationSuccess(volumeExternalId, operation);
    }

    private ScsiOperator(eu.jaldato.vprotect.engine.util.ScsiOperations scsi) {
        this.scsi = scsi;
    }
}
