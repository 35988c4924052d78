package software.amazon.awssdk.services.agcod.model;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.awscore.AwsResponseMetadata;

/**
 * Provides additional metadata information for a request.
 */
@SdkPublicApi
public final class AgcodResponseMetadata extends AwsResponseMetadata {
  /**
   * Private so instances come only from create, keeping the wrapping in one place.
   */
  private AgcodResponseMetadata(AwsResponseMetadata responseMetadata) {
    super(responseMetadata);
  }

  /**
   * Create an instance of {@link AgcodResponseMetadata} with the {@link AwsResponseMetadata}.
   *
   * @param responseMetadata
   *        Response Metadata
   * @return Newly created {@link AgcodResponseMetadata}
   */
  public static AgcodResponseMetadata create(AwsResponseMetadata responseMetadata) {
    // Always returns a new wrapper; nothing here checks whether the argument is already service
    // metadata.
    return new AgcodResponseMetadata(responseMetadata);
  }
}
