/*
 * Unchecked exception into which the QuickSight client wraps search and build failures, with an
 * optional cause.
 */
package almero.connector.aws.quicksight.client;

public class QuickSightClientException extends RuntimeException {

    public QuickSightClientException(String message) {
        super(message);
    }

    public QuickSightClientException(String message, Throwable cause) {
        super(message, cause);
    }

}
