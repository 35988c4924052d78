/*
 * Implements the key pair step: restore looks up the name in the target's key pair list and
 * returns that name whether it found the pair or created it. The access key repository is read
 * only when the name is missing, and its public key is the only input to the creation.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAccessKeyRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAccessKey;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.OsKeyPair;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.keypair.OpenstackKeyPairRestoreCommand;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.keypair.OpenstackKeyPairUseCase;

import java.util.Objects;

import lombok.extern.log4j.Log4j2;

/** Uses the key pair of that name when the target user has it, else imports it from the access key's public key. */
@Log4j2
class KeyPairRestoreService implements OpenstackKeyPairUseCase {

    private final OpenstackConnectorProvider openstackConnector;
    private final OpenstackAccessKeyRepository accessKeyRepository;

    private KeyPairRestoreService(OpenstackConnectorProvider openstackConnector, OpenstackAccessKeyRepository accessKeyRepository) {
        this.openstackConnector = openstackConnector;
        this.accessKeyRepository = accessKeyRepository;
    }

    static KeyPairRestoreService of(OpenstackConnectorProvider openstackConnector, OpenstackAccessKeyRepository accessKeyRepository) {
        return new KeyPairRestoreService(Objects.requireNonNull(openstackConnector), accessKeyRepository);
    }

    @Override
    public String restore(OpenstackKeyPairRestoreCommand command) {
        String name = command.getKeyPairName();
        // The match is by name only, so an existing pair with this name but a different public key
        // is reused as it is.
        boolean exists = openstackConnector.keyPair().list().stream().map(OsKeyPair::name).anyMatch(name::equals);
        if (exists) {
            return name;
        }
        OpenstackAccessKey accessKey = accessKeyRepository.get(command.getAccessKeyGuid());
        // Without a stored access key or a public key no pair can be made, so the step fails here
        // with OpenStackException.
        if (accessKey == null || accessKey.getPublicKey() == null) {
            throw new OpenStackException("Cannot restore key pair " + name + ": its public key is not known");
        }
        log.info("Creating key pair {}", name);
        // The pair is created under the command's name, so the returned name refers to this new
        // pair.
        openstackConnector.keyPair().create(name, accessKey.getPublicKey());
        return name;
    }
}
