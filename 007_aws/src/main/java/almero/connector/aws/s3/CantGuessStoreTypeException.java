/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package almero.connector.aws.s3;

public class CantGuessStoreTypeException extends RuntimeException {
    public CantGuessStoreTypeException(String message) {
        super(message);
    }
}
