/*
 * attach finds the proxy VM from this node's self info and the backed-up VM from the repository,
 * then decides whether a cross-project transfer is needed. It transfers if so, attaches the
 * volume, and returns an AttachedVolume whose close detaches it and, after a transfer, waits for
 * the volume to become available and then hands it back. Callers should close the result,
 * typically with try-with-resources, since that is the only path that detaches and returns the
 * volume.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.proxyvm.AttachedDisk;
import eu.jaldato.vprotect.engine.proxyvm.DiskOperator;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackSdkClientFactoryUseCase.ClientScope;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackNodeRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.TimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.OpenStackVolumeManager;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.transfer.VolumeTransferrer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.OpenStackProxyVmProvider;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.util.List;
import java.util.Objects;

import lombok.SneakyThrows;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Attaches a volume to the proxy VM (this node) for reading. Without the new-attacher toggle the
 * attach goes through the singleton DiskOperator, one disk at a time. When the client is not
 * scoped by auto-scan and the proxy VM lives in another project than the backed-up VM, the volume
 * is first transferred to the proxy VM's project and given back after it was detached.
 */
public class OpenstackVolumeAttacher {
    private static final Logger log = LogManager.getLogger(OpenstackVolumeAttacher.class);

    private final ToggleClient toggleClient;
    private final OpenstackClientFactory clientRegistry;
    private final TimeoutPolicy timeoutPolicy;
    private final OpenStackProxyVmProvider provider;
    private final OpenStackVolumeManager volumeManager;
    private final OpenstackNodeRepository nodeRepository;
    private final OpenstackVirtualMachineRepository virtualMachineRepository;
    private final ThreadOps threadOps;
    /**
     * Fixed at construction; when true, isTransferRequired is always false.
     */
    private final boolean autoScanAuthDomains;

    public OpenstackVolumeAttacher(ToggleClient toggleClient, OpenstackClientFactory clientRegistry, TimeoutPolicy timeoutPolicy,
                                   OpenStackProxyVmProvider provider, OpenStackVolumeManager volumeManager,
                                   OpenstackNodeRepository nodeRepository, OpenstackVirtualMachineRepository virtualMachineRepository,
                                   ThreadOps threadOps, boolean autoScanAuthDomains) {
        this.toggleClient = toggleClient;
        this.clientRegistry = clientRegistry;
        this.timeoutPolicy = timeoutPolicy;
        this.provider = provider;
        this.volumeManager = volumeManager;
        this.nodeRepository = nodeRepository;
        this.virtualMachineRepository = virtualMachineRepository;
        this.threadOps = threadOps;
        this.autoScanAuthDomains = autoScanAuthDomains;
    }

    /**
     * The returned attachment detaches the volume when closed. If attaching fails, a volume that
     * was transferred is given back before the exception propagates.
     */
    @SneakyThrows
    public AttachedVolume attach(Task task, String volumeUuid, VirtualMachine vm) {
        String proxyVmUuid = nodeRepository.getSelfInfo().getProxyVmUuid();
        // The proxy VM is looked up under the task's hypervisor manager guid; if either lookup
        // returns null, no transfer is made.
        OpenstackVirtualMachine proxyVm = virtualMachineRepository.getByUuidAndHvmGuid(proxyVmUuid, task.getHypervisorManager().getGuid());
        OpenstackVirtualMachine sourceVm = virtualMachineRepository.get(vm.getGuid());
        // The lambda below captures this flag, so close knows whether to hand the volume back.
        boolean transferred = isTransferRequired(proxyVm, sourceVm);
        if (transferred) {
            log.info("Transferring volume {} to the project {} of the proxy VM", volumeUuid, proxyVm.getProjectName());
            // Runs before the attach, so the volume sits in the proxy VM's project by the time it
            // is attached.
            volumeTransferrer().transfer(ClientScope.scopeFrom(sourceVm), ClientScope.scopeFrom(proxyVm), List.of(volumeUuid));
        }
        AttachedDisk attachedDisk;
        // @SneakyThrows lets the checked exceptions of attachDisk pass through without being
        // declared.
        try {
            attachedDisk = attachDisk(proxyVmUuid, volumeUuid);
        } catch (Exception e) {
            if (transferred) {
                giveBack(volumeUuid, proxyVm, sourceVm);
            }
            // If giveBack throws, its exception propagates in place of e.
            throw e;
        }
        // The partition of the attached disk becomes the device path that readers open.
        return new AttachedVolume(attachedDisk.getPartition(), () -> {
            // The detach comes first; if it throws, the give-back below does not run.
            provider.detachDisk(proxyVmUuid, attachedDisk);
            if (transferred) {
                // Waiting for the volume to leave in-use ensures the detach has finished before
                // the volume is transferred back.
                volumeManager.waitUntilVolumeIsAvailable(volumeUuid);
                giveBack(volumeUuid, proxyVm, sourceVm);
            }
        });
    }

    private boolean isTransferRequired(OpenstackVirtualMachine proxyVm, OpenstackVirtualMachine sourceVm) {
        // All four conditions must hold: toggle on, auto-scan off, both VMs found and project
        // guids that differ. Objects.equals counts two null guids as the same project.
        return toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_AUTH_DOMAIN_AUTOSCAN) && !autoScanAuthDomains
                && proxyVm != null && sourceVm != null
                && !Objects.equals(proxyVm.getProject().getGuid(), sourceVm.getProject().getGuid());
    }

    private AttachedDisk attachDisk(String proxyVmUuid, String volumeUuid) throws Exception {
        // The toggle is read on each attach, so switching it affects later attaches only.
        if (toggleClient.isEnabled(FeatureToggleDefinitions.OPENSTACK_NEW_VOLUME_ATTACHER)) {
            return provider.attachDisk(proxyVmUuid, volumeUuid, null);
        }
        return DiskOperator.getInstance().attachDisk(provider, proxyVmUuid, volumeUuid, null);
    }

    private void giveBack(String volumeUuid, OpenstackVirtualMachine proxyVm, OpenstackVirtualMachine sourceVm) {
        log.info("Transferring volume {} back to the project {} of VM {}", volumeUuid, sourceVm.getProjectName(), sourceVm.getName());
        // Reverses the first transfer, from the proxy VM's scope back to the source VM's scope.
        volumeTransferrer().transfer(ClientScope.scopeFrom(proxyVm), ClientScope.scopeFrom(sourceVm), List.of(volumeUuid));
    }

    private VolumeTransferrer volumeTransferrer() {
        // A new transferrer is built for each transfer from the same registry, timeout policy and
        // ThreadOps.
        return new VolumeTransferrer(clientRegistry, timeoutPolicy, threadOps);
    }

    /** A volume attached to the proxy VM as the device at devicePath; closing detaches it. */
    public record AttachedVolume(String devicePath, Runnable detach) implements AutoCloseable {
        @Override
        public void close() {
            // Each call runs the full detach again; nothing here guards against a second close.
            detach.run();
        }
    }
}
