/*
 * Unchecked error thrown by AwsGlueClient when listing Glue databases fails; the original cause is
 * kept.
 */
package almero.connector.aws.glue.client;

/** Erreur du {@link AwsGlueClient}. */
public class AwsGlueClientException extends RuntimeException {

  public AwsGlueClientException(String message) {
    super(message);
  }

  public AwsGlueClientException(String message, Throwable cause) {
    super(message, cause);
  }
}
