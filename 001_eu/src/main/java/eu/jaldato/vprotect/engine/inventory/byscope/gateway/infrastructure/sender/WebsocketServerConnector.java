package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.sender;

/** The server link over the node's WebSocket session with the server. */
public class WebsocketServerConnector implements ServerConnector {
}
