/*
 * Jackson fills this class from a Nova key pair's JSON attributes through its no-argument
 * constructor, ignoring unknown keys.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.NoArgsConstructor;

/** Nova GET /os-keypairs/{name}. */
@Getter
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class NovaKeyPairResponse {
    @JsonProperty("id")
    private String id;
    @JsonProperty("name")
    private String name;
    /**
     * Only this JSON path supplies the key type; an OsKeyPair built from an openstack4j Keypair
     * leaves it null.
     */
    @JsonProperty("type")
    private String type;
    @JsonProperty("fingerprint")
    private String fingerprint;
    @JsonProperty("public_key")
    private String publicKey;
    @JsonProperty("user_id")
    private String userId;
}
