/*
 * Unchecked exception pairing a message with its underlying cause, so callers need not declare it.
 */
package almero.connector.commons.http.client;

public class CsvSerealizationException extends RuntimeException {

    public CsvSerealizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
