/*
 * Sends each message as one whole text frame and waits for it to go out before returning. Both
 * methods are synchronized, so concurrent sends go one at a time and the session opens once. A
 * failed JSON write becomes IllegalArgumentException, and a failed open or send becomes
 * IllegalStateException carrying the underlying cause.
 */
package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.sender;

import com.fasterxml.jackson.core.JsonProcessingException;
import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.util.concurrent.ExecutionException;

/**
 * The server link over a WebSocket session with the server: the setting
 * {@code vprotect.server.inventoryWsUrl}, else the server's API address with ws(s) for http(s), at
 * {@code /inventory/ws}. The session opens on the first message.
 */
public class WebsocketServerConnector implements ServerConnector {

    /**
     * Null until the first send and again after close, so a send after close opens a new session.
     */
    private WebSocket webSocket;

    @Override
    public synchronized void send(Object message) throws InterruptedException {
        try {
            String text = ServerApi.MAPPER.writeValueAsString(message);
            open().sendText(text, true).get();
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("Inventory message cannot be written as JSON", e);
        } catch (ExecutionException e) {
            throw new IllegalStateException("Inventory message not sent to the server", e.getCause());
        }
    }

    private WebSocket open() throws InterruptedException, ExecutionException {
        if (webSocket == null) {
            URI uri = URI.create(System.getProperty("vprotect.server.inventoryWsUrl",
                    Registry.repo().api().baseUrl().replaceFirst("^http", "ws") + "/inventory/ws"));
            webSocket = HttpClient.newHttpClient().newWebSocketBuilder()
                    .buildAsync(uri, new WebSocket.Listener() { }).get();
        }
        return webSocket;
    }

    @Override
    public synchronized void close() {
        if (webSocket != null) {
            webSocket.sendClose(WebSocket.NORMAL_CLOSURE, "inventory sent").join();
            // Cleared after the close frame has gone out, so close can be called again without
            // effect.
            webSocket = null;
        }
    }
}
