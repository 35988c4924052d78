/*
 * Converts a restore task's network choices into the OpenStack restore's model, keeping their
 * order. Network and card references carry name, guid and uuid; the subnet carries only its uuid.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.api.domain.RestoredNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.NameGuidAndExternalId;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoreSubnet;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.model.OpenstackRestoredNetwork;

import java.util.List;

/** The networks a restore task connects the restored VM to, as the OpenStack restore reads them. */
public final class OpenstackRestoredNetworkMapper {
    private OpenstackRestoredNetworkMapper() {
    }

    public static List<OpenstackRestoredNetwork> map(List<RestoredNetwork> restoredNetworks) {
        // Null input gives an empty immutable list, so callers can iterate without a null check.
        if (restoredNetworks == null) {
            return List.of();
        }
        // One output per input, in order; toList returns an unmodifiable list. A null subnet stays
        // null instead of becoming an empty subnet.
        return restoredNetworks.stream()
                .map(network -> new OpenstackRestoredNetwork(
                        toExternalId(network.getNetwork()),
                        toExternalId(network.getNetworkInterfaceCard()),
                        network.getMacAddress(),
                        network.getSubnet() == null ? null : new OpenstackRestoreSubnet(network.getSubnet().getUuid()),
                        network.getMetadata()))
                .toList();
    }

    private static NameGuidAndExternalId toExternalId(RestoredNetwork.Resource resource) {
        // A null resource stays null; otherwise name, guid and uuid are passed in that order.
        return resource == null ? null : NameGuidAndExternalId.of(resource.getName(), resource.getGuid(), resource.getUuid());
    }
}
