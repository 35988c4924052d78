/*
 * Abstract base for this service's responses that keeps response metadata as this service's own
 * metadata type. The builder wraps any AwsResponseMetadata it receives with
 * SageMakerTrainingSessionRuntimeResponseMetadata.create, and the constructor reads that wrapped
 * value back, so responseMetadata() returns the service type without a cast.
 */
package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import software.amazon.awssdk.awscore.AwsResponse;
import software.amazon.awssdk.awscore.AwsResponseMetadata;

public abstract class SageMakerTrainingSessionRuntimeResponse extends AwsResponse {
    private final SageMakerTrainingSessionRuntimeResponseMetadata responseMetadata;
    protected SageMakerTrainingSessionRuntimeResponse(Builder builder) {
        super(builder);
        // Copies whatever the builder holds, so the value stays null unless responseMetadata(...)
        // was called before build().
        this.responseMetadata = builder.responseMetadata();
    }

    @Override
    public SageMakerTrainingSessionRuntimeResponseMetadata responseMetadata() {
        return responseMetadata;
    }

    public interface Builder extends AwsResponse.Builder {
        @Override
        SageMakerTrainingSessionRuntimeResponse build();

        @Override
        SageMakerTrainingSessionRuntimeResponseMetadata responseMetadata();

        @Override
        Builder responseMetadata(AwsResponseMetadata responseMetadata);
    }

    protected abstract static class BuilderImpl extends AwsResponse.BuilderImpl implements Builder {
        private SageMakerTrainingSessionRuntimeResponseMetadata responseMetadata;
        protected BuilderImpl() {
        }

        protected BuilderImpl(SageMakerTrainingSessionRuntimeResponse response) {
            super(response);
            this.responseMetadata = response.responseMetadata();
        }

        @Override
        public SageMakerTrainingSessionRuntimeResponseMetadata responseMetadata() {
            return this.responseMetadata;
        }

        @Override
        public Builder responseMetadata(AwsResponseMetadata responseMetadata) {
            // Wrapping on input lets the getter return the narrower metadata type that Builder
            // declares.
            this.responseMetadata = SageMakerTrainingSessionRuntimeResponseMetadata.create(responseMetadata);
            return this;
        }
    }
}
