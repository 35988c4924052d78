/*
 * Polls Cinder until a volume can no longer be fetched, which counts as removed. The
 * ResourceWaiter, built here from ThreadOps, repeats isRemoved under the given TimeoutPolicy, so
 * each poll costs one volume fetch.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle;

import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackVolumeApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackVolumeRemovalException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.TimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.resourcewaiter.ResourceWaiter;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import org.openstack4j.model.storage.block.Volume;

/**
 * Waits until a removed volume is gone from Cinder. A volume whose deletion failed (error_deleting) ends the wait at
 * once with OpenStackVolumeRemovalException when the skip-timeout toggle is on; otherwise the wait runs to its timeout.
 */
public final class VolumeRemoveWaiter {
    private final OpenStackVolumeApi volumeApi;
    private final TimeoutPolicy timeoutPolicy;
    private final ResourceWaiter resourceWaiter;
    private final ToggleClient toggleClient;

    /**
     * Private, so instances come only from of; the ResourceWaiter is created here and belongs to
     * this waiter alone.
     */
    private VolumeRemoveWaiter(OpenStackVolumeApi volumeApi, TimeoutPolicy timeoutPolicy, ThreadOps threadOps, ToggleClient toggleClient) {
        this.volumeApi = volumeApi;
        this.timeoutPolicy = timeoutPolicy;
        this.resourceWaiter = new ResourceWaiter(threadOps);
        this.toggleClient = toggleClient;
    }

    public static VolumeRemoveWaiter of(OpenStackVolumeApi volumeApi, TimeoutPolicy timeoutPolicy, ThreadOps threadOps, ToggleClient toggleClient) {
        return new VolumeRemoveWaiter(volumeApi, timeoutPolicy, threadOps, toggleClient);
    }

    /**
     * Blocks the calling thread; each poll passes volumeId to isRemoved, and the interval and
     * limit come from timeoutPolicy.
     */
    public void wait(String volumeId) {
        resourceWaiter.waitForStatus(volumeId, this::isRemoved, timeoutPolicy);
    }

    private boolean isRemoved(String volumeId) {
        // A null fetch means Cinder no longer knows the volume, and that is the only outcome
        // treated as removed.
        Volume volume = volumeApi.fetch(volumeId);
        if (volume == null) {
            return true;
        }
        // The toggle is read again on every poll that sees error_deleting, so switching it takes
        // effect during a wait that is already running.
        if (volume.getStatus() == Volume.Status.ERROR_DELETING
                && toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_SKIP_TIMEOUT_FOR_ERROR_REMOVING_VOLUMES)) {
            throw new OpenStackVolumeRemovalException("Removal of volume " + volumeId + " failed (status error_deleting)");
        }
        // Any other status, deleting included, keeps the wait going.
        return false;
    }
}
