/*
 * Polls the connector for a Cinder snapshot until it no longer shows up, with the retry count and
 * wait period taken from the command. The polling loop is delegated to ResourceWaiter, which gets
 * the check and a TimeoutPolicy built per call. ThreadOps comes in through the package-private
 * constructor, and createProd supplies a new one.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.remove.core;

import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.snapshot.VolumeSnapshotResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.TimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.resourcewaiter.ResourceWaiter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.remove.usecase.RemoveSnapshotCommand;

/**
 * Waits, through the connector, until a deleted Cinder snapshot is gone. A snapshot whose deletion failed
 * (error_deleting) ends the wait with an error.
 */
public final class SnapshotRemover {
    /**
     * Compared, ignoring case, with the status the connector reports.
     */
    private static final String ERROR_DELETING = "error_deleting";

    private final OpenstackConnectorProvider connector;
    private final ThreadOps threadOps;

    SnapshotRemover(OpenstackConnectorProvider connector, ThreadOps threadOps) {
        this.connector = connector;
        this.threadOps = threadOps;
    }

    public static SnapshotRemover createProd(OpenstackConnectorProvider connector) {
        return new SnapshotRemover(connector, new ThreadOps());
    }

    public void waitForDetach(RemoveSnapshotCommand command) {
        // The policy reads the command on every call. A maxRetries above Integer.MAX_VALUE makes
        // Math.toIntExact throw ArithmeticException.
        TimeoutPolicy policy = new TimeoutPolicy() {
            @Override
            public Integer getNumberOfTries() {
                return Math.toIntExact(command.maxRetries());
            }

            @Override
            public Long getWaitTimeOut() {
                return command.waitPeriodMillis();
            }
        };
        // The snapshot id is handed to isGone on each check.
        new ResourceWaiter(threadOps).waitForStatus(command.snapshotId(), this::isGone, policy);
    }

    private boolean isGone(String snapshotId) {
        VolumeSnapshotResponse response = connector.snapshot().get(snapshotId);
        // No response, or a response without a snapshot, counts as deleted.
        if (response == null || response.snapshot() == null) {
            return true;
        }
        // error_deleting raises OpenStackException from the check itself. Any other status, such
        // as one still deleting, returns false and leaves the next check to the waiter.
        if (ERROR_DELETING.equalsIgnoreCase(response.snapshot().status())) {
            throw new OpenStackException("Removal of snapshot " + snapshotId + " failed (status error_deleting)");
        }
        return false;
    }
}
