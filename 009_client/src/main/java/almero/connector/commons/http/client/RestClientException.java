/*
 * Subtype of RestException, so any handler catching RestException also catches this one.
 */
package almero.connector.commons.http.client;

public class RestClientException extends RestException {

    public RestClientException(String message) {
        super(message);
    }
}
