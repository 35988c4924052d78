package almero.connector.aws.common;

/**
 * Unchecked; an AWS SDK client could not be built from the connector configuration.
 */
public class AwsClientException extends RuntimeException {
    public AwsClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
