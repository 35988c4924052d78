package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.usecase.keypair;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The key pair (the server's access key record) a restored server is to get; none when both are null. */
@Getter
@AllArgsConstructor(staticName = "of")
public class OpenstackKeyPairRestoreCommand {
    private final String accessKeyGuid;
    private final String keyPairName;

    public Boolean shouldRestoreWithKeyPair() {
        return accessKeyGuid != null && keyPairName != null;
    }
}
