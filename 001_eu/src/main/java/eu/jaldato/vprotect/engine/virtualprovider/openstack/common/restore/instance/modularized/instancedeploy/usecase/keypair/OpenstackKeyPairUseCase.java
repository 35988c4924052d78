package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.keypair;

/** Makes sure the key pair exists in the target project and gives its name. */
public interface OpenstackKeyPairUseCase {

    String restore(OpenstackKeyPairRestoreCommand command);
}
