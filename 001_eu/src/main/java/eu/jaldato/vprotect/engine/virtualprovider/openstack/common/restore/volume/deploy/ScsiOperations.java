package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy;

import eu.jaldato.vprotect.engine.api.enums.DiskOperation;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/** Checks on the proxy VM that a volume attach or detach has reached its SCSI devices. */
public interface ScsiOperations {

    /** The device the volume shows up as after an attach; null after a detach. */
    String verifyScsiOperationSuccess(String volumeExternalId, DiskOperation operation) throws InterruptedException, TimeoutException, IOException;

    void verifyScsiOperation(String volumeExternalId, DiskOperation operation) throws InterruptedException, TimeoutException, IOException;
}
