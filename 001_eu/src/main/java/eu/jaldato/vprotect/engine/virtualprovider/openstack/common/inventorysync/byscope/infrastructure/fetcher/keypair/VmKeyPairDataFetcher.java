/*
 * Looks up each key pair a VM names, with one connector call per distinct name, and turns the ones
 * found into records with no project ids.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.keypair;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.KeyPairRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.OsKeyPair;

import java.util.List;
import java.util.Objects;
import java.util.Set;

/** The key pairs the VMs name; one the user cannot see is left out. */
public record VmKeyPairDataFetcher(OpenstackConnectorProvider connector) implements KeyPairFetcher {

    public static KeyPairFetcher of(OpenstackConnectorProvider connector) {
        return new VmKeyPairDataFetcher(connector);
    }

    @Override
    public List<KeyPairRecord> getData(Set<String> vmsKeyPairNames) {
        // The input is a set, so each name is looked up once, and a null lookup result drops that
        // name. The bound method reference evaluates connector.keyPair() once, when the stream is
        // built.
        return vmsKeyPairNames.stream().map(connector.keyPair()::detailsByName).filter(Objects::nonNull)
                .map(keyPair -> toRecord(keyPair, List.of())).toList();
    }

    /**
     * Package-private so the project fetcher can share it. It copies the name, fingerprint, public
     * key and user id, and takes the project ids as given.
     */
    static KeyPairRecord toRecord(OsKeyPair keyPair, List<String> projectExternalIds) {
        return new KeyPairRecord(keyPair.name(), keyPair.fingerprint(), keyPair.publicKey(), keyPair.userId(), projectExternalIds);
    }
}
