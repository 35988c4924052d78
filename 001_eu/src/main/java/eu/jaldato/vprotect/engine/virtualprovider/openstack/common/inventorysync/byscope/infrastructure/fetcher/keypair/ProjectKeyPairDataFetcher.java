/*
 * Lists every key pair the connector returns and marks each one with the single project id this
 * fetcher was built with.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.keypair;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.KeyPairRecord;

import java.util.List;
import java.util.Set;

/** Every key pair of the project's session (Nova key pairs belong to the user). */
public record ProjectKeyPairDataFetcher(OpenstackConnectorProvider connector, String projectExternalId) implements KeyPairFetcher {

    public static KeyPairFetcher of(OpenstackConnectorProvider connector, String projectExternalId) {
        return new ProjectKeyPairDataFetcher(connector, projectExternalId);
    }

    @Override
    public List<KeyPairRecord> getData(Set<String> vmsKeyPairNames) {
        // The list is not narrowed by the VMs' key pair names, so key pairs no VM uses are kept
        // too. Records are built through VmKeyPairDataFetcher.toRecord, so both fetchers produce
        // them the same way.
        return connector.keyPair().list().stream().map(keyPair -> VmKeyPairDataFetcher.toRecord(keyPair, List.of(projectExternalId))).toList();
    }
}
