package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.keypair;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.KeyPairRecord;

import java.util.List;
import java.util.Set;

public interface KeyPairFetcher {

    /** The key pairs of the scope; the VMs' key pair names are given for the scopes that need only those. */
    List<KeyPairRecord> getData(Set<String> vmsKeyPairNames);
}
