/*
 * Adapts an OpenStackApiFactory to the ApiFactoryWrapper interface by forwarding each call to it:
 * project switching, snapshot creation through the factory's snapshot manager, and disk lookup
 * through its volume API. Each method takes the VirtualMachine it works on, and the only state is
 * the factory given to the constructor.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.snapshot;

import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.util.List;

class OpenstackApiFactoryWrapper implements ApiFactoryWrapper {
    private final OpenStackApiFactory apiFactory;

    @Override
    public void switchProject(VirtualMachine vm) {
        apiFactory.switchProject(vm);
    }

    @Override
    public String createSnapshot(VirtualMachine vm) {
        return apiFactory.createSnapshotManager().create(vm);
    }

    @Override
    public List<String> fetchVmDisk(VirtualMachine vm) {
        // Reduces the fetched disk records to their UUIDs in fetch order; toList() returns an
        // unmodifiable list, so callers cannot add to it.
        return apiFactory.createVolumeApi().fetchVmDisks(vm)
                .stream()
                .map(OpenstackVirtualMachineDisk::getUuid)
                .toList();
    }

    public OpenstackApiFactoryWrapper(OpenStackApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }
}
