/*
 * Unchecked base exception that holds only a message and never a cause.
 */
package almero.connector.commons.http.client;

public class RestException extends RuntimeException {

    public RestException(String message) {
        super(message);
    }
}
