package eu.jaldato.vprotect.engine.proxyvm;

import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/** A hypervisor's way to attach volumes to the proxy VM (the node itself), so their data can be read or written locally. */
public interface IProxyVmProvider {

    AttachedDisk attachEmptyDisk(String proxyVmUuid, VirtualMachineDisk vmDisk, String storageId);

    AttachedDisk attachDisk(String proxyVmUuid, String diskUuid, String snapshotUuid) throws InterruptedException, TimeoutException, IOException;

    void detachDisk(String proxyVmUuid, AttachedDisk disk);
}
