/*
 * Abstract root for this service's request types. Each concrete request supplies toBuilder() and a
 * BuilderImpl subclass, and its constructor hands the builder up through here to AwsRequest.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import software.amazon.awssdk.awscore.AwsRequest;

/**
 * Base class for all CloudWatch Omni requests.
 */
public abstract class CloudWatchOmniRequest extends AwsRequest {
    protected CloudWatchOmniRequest(CloudWatchOmniRequest.Builder b) {
        super(b);
    }

    @Override
    public abstract CloudWatchOmniRequest.Builder toBuilder();

    /**
     * The builder definition for all CloudWatchOmni requests.
     */
    public interface Builder extends AwsRequest.Builder {
        /**
         * Narrows build() so that any request builder of this service returns a
         * CloudWatchOmniRequest.
         */
        @Override
        CloudWatchOmniRequest build();
    }

    protected abstract static class BuilderImpl extends AwsRequest.BuilderImpl implements
            CloudWatchOmniRequest.Builder {

        protected BuilderImpl() {
        }

        protected BuilderImpl(CloudWatchOmniRequest request) {
            super(request);
        }
    }
}
