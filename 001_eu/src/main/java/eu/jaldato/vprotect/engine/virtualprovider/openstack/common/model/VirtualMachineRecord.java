package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.HypervisorManagerRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.KeyPairRecord;

import java.util.List;

/** A VM as the scoped inventory sends it, joined with its cluster, flavor, key pair and hypervisor. */
public record VirtualMachineRecord(String externalId, String name, String projectExternalId, HypervisorManagerRecord hvm,
                                   HypervisorClusterRecord hvCluster, FlavorResponse flavor, KeyPairRecord keyPairName,
                                   HypervisorRecord hv, List<String> tags) {
}
