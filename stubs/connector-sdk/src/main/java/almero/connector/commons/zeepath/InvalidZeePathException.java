// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.zeepath;

public class InvalidZeePathException extends RuntimeException {
    public InvalidZeePathException(String message) {
        super(message);
    }
}
