/*
 * Offers two ways to attach. One is an empty disk for a recorded VM disk on a given storage. The
 * other is an existing disk by uuid together with a snapshot uuid, and only that one declares
 * checked interruption, timeout and I/O exceptions.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra;

import eu.jaldato.vprotect.engine.proxyvm.AttachedDisk;
import eu.jaldato.vprotect.engine.proxyvm.IProxyVmProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/** Attaches disks to the proxy VM (this node) through its provider. */
public interface OpenstackDiskOperations {

    AttachedDisk attachEmptyDisk(IProxyVmProvider provider, String proxyVmUuid, OpenstackVirtualMachineDisk disk, String storageId);

    AttachedDisk attachDisk(IProxyVmProvider provider, String proxyVmUuid, String diskUuid, String snapshotUuid)
            throws InterruptedException, TimeoutException, IOException;
}
