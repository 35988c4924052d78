/*
 * A key pair fetcher that ignores the names it is given and always returns an empty immutable
 * list.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.keypair;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.KeyPairRecord;

import java.util.List;
import java.util.Set;

/** An export's inventory lists no key pairs. */
public class ExportScopeDummyKeyPairFetcher implements KeyPairFetcher {

    @Override
    public List<KeyPairRecord> getData(Set<String> vmsKeyPairNames) {
        return List.of();
    }
}
