/*
 * Holds a key pair's server GUID, its name and its public key only; no private key is kept here.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/** A key pair. */
@Getter
@Setter
@NoArgsConstructor
public class OpenstackAccessKey {
    private String guid;
    private String name;
    private String publicKey;
}
