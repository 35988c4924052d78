package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure;

/** The token of a Keystone log-in. */
public record AuthenticationResponse(String tokenExternalId) {
}
