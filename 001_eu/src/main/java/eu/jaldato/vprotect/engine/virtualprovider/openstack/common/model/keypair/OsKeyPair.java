/*
 * Holds a Nova key pair built either from a NovaKeyPairResponse read from JSON or from an
 * openstack4j Keypair; both factories copy name, fingerprint, public key and user id.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair;

import org.openstack4j.model.compute.Keypair;

public record OsKeyPair(String name, String fingerprint, String publicKey, String type, String userId, String externalId) {

    public static OsKeyPair of(NovaKeyPairResponse response) {
        return new OsKeyPair(response.getName(), response.getFingerprint(), response.getPublicKey(), response.getType(), response.getUserId(),
                response.getId());
    }

    public static OsKeyPair of(Keypair keypair) {
        // Type is left null here, and the id is turned to text, a null id staying null.
        return new OsKeyPair(keypair.getName(), keypair.getFingerprint(), keypair.getPublicKey(), null, keypair.getUserId(),
                keypair.getId() == null ? null : keypair.getId().toString());
    }

    public String getName() {
        return name;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getUserExternalId() {
        return userId;
    }

    /** The key pair's id in Nova. */
    public String getExternalId() {
        return externalId;
    }
}
