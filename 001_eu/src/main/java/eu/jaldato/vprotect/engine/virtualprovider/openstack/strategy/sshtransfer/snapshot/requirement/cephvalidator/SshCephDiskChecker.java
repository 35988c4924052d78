package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.snapshot.requirement.cephvalidator;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.OpenStackSshTransferManagerProxy;

/** Whether the task's VM, as its compute host runs it, has its disks on Ceph. */
public final class SshCephDiskChecker {
    private final OpenStackSshTransferManagerProxy proxy;

    private SshCephDiskChecker(OpenStackSshTransferManagerProxy proxy) {
        this.proxy = proxy;
    }

    public static SshCephDiskChecker of(OpenStackSshTransferManagerProxy proxy) {
        return new SshCephDiskChecker(proxy);
    }

    /** False when the task has no compute host to ask. */
    public boolean isOnlyCeph() {
        return proxy != null && proxy.isOnlyCephUnderlying();
    }
}
