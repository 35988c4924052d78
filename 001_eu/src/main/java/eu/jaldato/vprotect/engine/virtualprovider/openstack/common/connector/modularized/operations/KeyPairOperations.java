/*
 * Key pair access: read one by name, register a public key under a name, or list every key pair.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.KeyPairRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.OsKeyPair;

import java.util.List;

public interface KeyPairOperations {

    OsKeyPair detailsByName(String name);

    KeyPairRecord create(String keyPairName, String publicKey);

    List<OsKeyPair> list();
}
