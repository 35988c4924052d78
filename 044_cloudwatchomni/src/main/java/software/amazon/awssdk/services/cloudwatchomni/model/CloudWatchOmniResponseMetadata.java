/*
 * Typed response metadata for this service. The private constructor forces creation through
 * create(), which wraps any AwsResponseMetadata by passing it to the AwsResponseMetadata
 * constructor.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.awscore.AwsResponseMetadata;

@SdkPublicApi
public final class CloudWatchOmniResponseMetadata extends AwsResponseMetadata {

    private CloudWatchOmniResponseMetadata(AwsResponseMetadata responseMetadata) {
        super(responseMetadata);
    }

    /**
     * Always returns a new instance; the response builder calls this on every metadata set.
     */
    public static CloudWatchOmniResponseMetadata create(AwsResponseMetadata responseMetadata) {
        return new CloudWatchOmniResponseMetadata(responseMetadata);
    }
}
