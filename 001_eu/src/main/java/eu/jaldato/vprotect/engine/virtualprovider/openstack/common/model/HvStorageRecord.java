package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import java.util.List;

/** A storage of the hypervisors (e.g. a Cinder backend) and the clusters that reach it. */
public record HvStorageRecord(String externalId, String name, List<String> clusterExternalIds,
                              String underlyingStorageType) {
}
