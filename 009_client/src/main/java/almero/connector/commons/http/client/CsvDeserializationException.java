/*
 * Unchecked exception that wraps a cause with a message; no throws clause needed.
 */
package almero.connector.commons.http.client;

public class CsvDeserializationException extends RuntimeException {

    public CsvDeserializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
