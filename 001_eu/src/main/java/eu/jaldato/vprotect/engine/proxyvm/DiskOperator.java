package eu.jaldato.vprotect.engine.proxyvm;

import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * Attaches volumes to the proxy VM one at a time for the whole node, so that a new device is never
 * taken for another task's volume while both show up.
 */
public final class DiskOperator {
    private static final DiskOperator INSTANCE = new DiskOperator();

    private DiskOperator() {
    }

    public static DiskOperator getInstance() {
        return INSTANCE;
    }

    public synchronized AttachedDisk attachEmptyDisk(IProxyVmProvider provider, String proxyVmUuid, VirtualMachineDisk disk, String storageId) {
        return provider.attachEmptyDisk(proxyVmUuid, disk, storageId);
    }

    public synchronized AttachedDisk attachDisk(IProxyVmProvider provider, String proxyVmUuid, String diskUuid, String snapshotUuid)
            throws InterruptedException, TimeoutException, IOException {
        return provider.attachDisk(proxyVmUuid, diskUuid, snapshotUuid);
    }
}
