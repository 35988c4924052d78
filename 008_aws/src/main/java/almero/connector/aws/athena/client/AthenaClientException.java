/*
 * Unchecked exception for Athena client failures, carrying a message and optionally the underlying
 * cause.
 */
package almero.connector.aws.athena.client;

public class AthenaClientException extends RuntimeException {
    public AthenaClientException(String message) {
        super(message);
    }

    public AthenaClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
