package eu.jaldato.vprotect.engine.exception;

/** A task that needs the WebSocket link to the server cannot run without it. */
public class WebsocketException extends RuntimeException {
    public WebsocketException(String message) {
        super(message);
    }
}
