package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair;

import org.openstack4j.model.compute.Keypair;

public record OsKeyPair(String name, String fingerprint, String publicKey, String type, String userId) {

    public static OsKeyPair of(NovaKeyPairResponse response) {
        return new OsKeyPair(response.getName(), response.getFingerprint(), response.getPublicKey(), response.getType(), response.getUserId());
    }

    public static OsKeyPair of(Keypair keypair) {
        return new OsKeyPair(keypair.getName(), keypair.getFingerprint(), keypair.getPublicKey(), null, keypair.getUserId());
    }
}
