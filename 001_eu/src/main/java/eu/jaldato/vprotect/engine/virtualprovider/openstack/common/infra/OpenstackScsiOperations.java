package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/** Waits, with SCSI rescans, for a volume attached to the proxy VM (this node) to show up or go away. */
public interface OpenstackScsiOperations {

    /** The device path of the attached volume. */
    String waitForAttachment(String volumeUuid) throws InterruptedException, TimeoutException, IOException;

    void waitForDetachment(String volumeUuid) throws InterruptedException, TimeoutException, IOException;
}
