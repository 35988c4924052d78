/*
 * Passes the OpenStack layer's proxy-VM attach calls to the node's disk operator. It returns the
 * operator's AttachedDisk unchanged and lets its exceptions through. Only the empty-disk path
 * converts anything: the OpenStack disk model is mapped to the common disk type first.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.proxyvm.AttachedDisk;
import eu.jaldato.vprotect.engine.proxyvm.DiskOperator;
import eu.jaldato.vprotect.engine.proxyvm.IProxyVmProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackDiskOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDiskMapper;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/** The OpenStack layer's proxy-VM attachments through the node's disk operator (one attachment at a time). */
public final class OpenstackDiskOperationsAdapter implements OpenstackDiskOperations {
    /**
     * Shared by both calls; this adapter adds no state or locking of its own.
     */
    private final DiskOperator operator;

    private OpenstackDiskOperationsAdapter(DiskOperator operator) {
        this.operator = operator;
    }

    public static OpenstackDiskOperationsAdapter of(DiskOperator operator) {
        return new OpenstackDiskOperationsAdapter(operator);
    }

    @Override
    public AttachedDisk attachEmptyDisk(IProxyVmProvider provider, String proxyVmUuid, OpenstackVirtualMachineDisk disk, String storageId) {
        // The OpenStack disk is converted with OpenstackVirtualMachineDiskMapper before the
        // operator sees it; the other arguments pass unchanged.
        return operator.attachEmptyDisk(provider, proxyVmUuid, OpenstackVirtualMachineDiskMapper.toCommonDisk(disk), storageId);
    }

    @Override
    public AttachedDisk attachDisk(IProxyVmProvider provider, String proxyVmUuid, String diskUuid, String snapshotUuid)
            throws InterruptedException, TimeoutException, IOException {
        // A straight pass-through; interruption, timeout and I/O errors reach the caller as the
        // operator throws them.
        return operator.attachDisk(provider, proxyVmUuid, diskUuid, snapshotUuid);
    }
}
