package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import eu.jaldato.vprotect.engine.api.enums.HypervisorType;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;

/** A compute host of the cloud, the cluster (availability zone) it is in and its storage type. */
public record HypervisorRecord(String host, HypervisorType type, String sshKeyPath, String clusterExternalId,
                               UnderlyingStorageType storageType) {
}
