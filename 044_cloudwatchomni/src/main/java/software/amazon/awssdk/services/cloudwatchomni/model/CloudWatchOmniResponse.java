/*
 * Abstract root for this service's responses, adding a typed CloudWatchOmniResponseMetadata.
 * Metadata set on the builder is wrapped into that type on the way in, and the constructor copies
 * the wrapped value from the builder. Copying a response back into a builder carries the metadata
 * over unchanged, so responseMetadata() never needs a cast.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import software.amazon.awssdk.awscore.AwsResponse;
import software.amazon.awssdk.awscore.AwsResponseMetadata;

/**
 * Base class for all CloudWatch Omni responses.
 */
public abstract class CloudWatchOmniResponse extends AwsResponse {

    private final CloudWatchOmniResponseMetadata responseMetadata;

    protected CloudWatchOmniResponse(CloudWatchOmniResponse.Builder b) {
        super(b);
        // Reads the already wrapped value from the builder; it is null if responseMetadata was
        // never set there.
        this.responseMetadata = b.responseMetadata();
    }

    @Override
    public CloudWatchOmniResponseMetadata responseMetadata() {
        return responseMetadata;
    }

    /**
     * The builder definition for all CloudWatch Omni responses.
     */
    public interface Builder extends AwsResponse.Builder {

        @Override
        CloudWatchOmniResponse build();

        @Override
        CloudWatchOmniResponseMetadata responseMetadata();

        @Override
        Builder responseMetadata(AwsResponseMetadata responseMetadata);
    }

    protected abstract static class BuilderImpl extends AwsResponse.BuilderImpl implements Builder {

        private CloudWatchOmniResponseMetadata responseMetadata;

        protected BuilderImpl() {
        }

        protected BuilderImpl(CloudWatchOmniResponse r) {
            super(r);
            // Takes the response's existing wrapped metadata directly, without wrapping it a
            // second time.
            this.responseMetadata = r.responseMetadata();
        }

        @Override
        public CloudWatchOmniResponseMetadata responseMetadata() {
            return responseMetadata;
        }

        @Override
        public Builder responseMetadata(AwsResponseMetadata responseMetadata) {
            // Every call wraps the given metadata in a new CloudWatchOmniResponseMetadata, even
            // when it already is one.
            this.responseMetadata = CloudWatchOmniResponseMetadata.create(responseMetadata);
            return this;
        }
    }
}
