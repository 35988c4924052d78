/*
 * Passes the OpenStack layer's waits for a volume to appear and disappear on the node to the
 * node's SCSI operations. Their results and exceptions reach the caller unchanged.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.util.ScsiOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackScsiOperations;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/** The OpenStack layer's SCSI waits over the node's SCSI operations. */
public final class OpenstackScsiOperationsAdapter implements OpenstackScsiOperations {
    private final ScsiOperations scsi;

    private OpenstackScsiOperationsAdapter(ScsiOperations scsi) {
        this.scsi = scsi;
    }

    public static OpenstackScsiOperationsAdapter of(ScsiOperations scsi) {
        return new OpenstackScsiOperationsAdapter(scsi);
    }

    @Override
    public String waitForAttachment(String volumeUuid) throws InterruptedException, TimeoutException, IOException {
        // Returns exactly the string the node's wait returns for the volume uuid; nothing is
        // parsed here.
        return scsi.waitForAttachment(volumeUuid);
    }

    @Override
    public void waitForDetachment(String volumeUuid) throws InterruptedException, TimeoutException, IOException {
        // Interruption, timeout and I/O failures propagate unchanged.
        scsi.waitForDetachment(volumeUuid);
    }
}
