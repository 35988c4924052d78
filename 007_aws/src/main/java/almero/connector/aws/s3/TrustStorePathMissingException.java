/*
 * Unchecked exception that carries only a message, so throwing code needs no throws clause.
 */
package almero.connector.aws.s3;

public class TrustStorePathMissingException extends RuntimeException {
    public TrustStorePathMissingException(String message) {
        super(message);
    }
}
