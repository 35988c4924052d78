package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.sender;

/** The link the scoped inventory's sender hands its results to the server over. */
public interface ServerConnector {
}
