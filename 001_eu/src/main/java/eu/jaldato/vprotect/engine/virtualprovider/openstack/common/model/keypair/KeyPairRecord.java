package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair;

import org.openstack4j.model.compute.Keypair;

public record KeyPairRecord(String name, String fingerprint, String publicKey) {

    public static KeyPairRecord of(Keypair keypair) {
        return keypair == null ? null : new KeyPairRecord(keypair.getName(), keypair.getFingerprint(), keypair.getPublicKey());
    }
}
