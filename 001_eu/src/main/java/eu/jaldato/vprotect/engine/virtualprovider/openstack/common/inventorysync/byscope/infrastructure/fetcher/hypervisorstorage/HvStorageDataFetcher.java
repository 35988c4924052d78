/*
 * Turns every listed volume type into a storage record that is tied to all the given clusters by
 * name and tagged with the OpenStack volume type kind.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.hypervisorstorage;

import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HvStorageRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;

import java.util.List;

/** The Cinder volume types as storages, reachable from every given cluster. */
public record HvStorageDataFetcher(OpenstackConnectorProvider connector) implements HvStorageFetcher {

    public static HvStorageFetcher of(OpenstackConnectorProvider connector) {
        return new HvStorageDataFetcher(connector);
    }

    @Override
    public List<HvStorageRecord> getData(List<HypervisorClusterRecord> clusters, String hvmInternalId) {
        // The cluster names are collected once, and the same list goes into every record; an empty
        // cluster list gives storages linked to no cluster.
        List<String> clusterIds = clusters.stream().map(HypervisorClusterRecord::name).toList();
        // For example, volume types fast and slow with clusters az1 and az2 give two records, each
        // listing [az1, az2]. The kind is stored as the enum constant's name string.
        return connector.volumeType().list().stream()
                .map(type -> new HvStorageRecord(type.externalId(), type.name(), clusterIds,
                        UnderlyingStorageType.OPENSTACK_VOLUME_TYPE.name()))
                .toList();
    }
}
