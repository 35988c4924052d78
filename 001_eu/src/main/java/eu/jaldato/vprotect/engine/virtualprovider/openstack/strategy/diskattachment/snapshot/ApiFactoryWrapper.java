package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.diskattachment.snapshot;

import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;

import java.util.List;

/**
 * The OpenStack calls a snapshot of a VM's disks needs: scope to the VM's project, snapshot every
 * disk under one id, and list the VM's disk UUIDs.
 */
interface ApiFactoryWrapper {

    void switchProject(VirtualMachine vm);

    /** The id the disks' snapshots were taken under. */
    String createSnapshot(VirtualMachine vm);

    List<String> fetchVmDisk(VirtualMachine vm);
}
