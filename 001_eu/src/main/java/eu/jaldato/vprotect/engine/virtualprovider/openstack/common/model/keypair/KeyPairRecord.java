package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair;

import java.util.List;
import org.openstack4j.model.compute.Keypair;

/** A Nova key pair: its name identifies it for its user; projectExternalIds are the projects it was read in. */
public record KeyPairRecord(String name, String fingerprint, String publicKey, String userId, List<String> projectExternalIds) {

    public static KeyPairRecord of(Keypair keypair) {
        return keypair == null ? null : new KeyPairRecord(keypair.getName(), keypair.getFingerprint(), keypair.getPublicKey(),
                keypair.getUserId(), List.of());
    }

    public String externalId() {
        return name;
    }
}
