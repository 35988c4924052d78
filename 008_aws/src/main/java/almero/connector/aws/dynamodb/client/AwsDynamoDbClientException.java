/*
 * Unchecked exception for failed DynamoDB listing calls, carrying a message and an optional cause.
 */
package almero.connector.aws.dynamodb.client;

public class AwsDynamoDbClientException extends RuntimeException {

    public AwsDynamoDbClientException(String message) {
        super(message);
    }

    public AwsDynamoDbClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
