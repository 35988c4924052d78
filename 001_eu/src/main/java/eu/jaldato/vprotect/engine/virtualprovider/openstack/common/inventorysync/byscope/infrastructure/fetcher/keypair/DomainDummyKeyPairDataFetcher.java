package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.keypair;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.KeyPairRecord;

import java.util.List;
import java.util.Set;

/** A domain's own steps list no key pairs; its projects do. */
public class DomainDummyKeyPairDataFetcher implements KeyPairFetcher {

    @Override
    public List<KeyPairRecord> getData(Set<String> vmsKeyPairNames) {
        return List.of();
    }
}
