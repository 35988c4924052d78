/*
 * Abstract base for this service's requests. It adds no fields and hands each builder straight to
 * AwsRequest, while the abstract toBuilder() and build() make every concrete request supply its
 * own builder.
 */
package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import software.amazon.awssdk.awscore.AwsRequest;

public abstract class SageMakerTrainingSessionRuntimeRequest extends AwsRequest {
    protected SageMakerTrainingSessionRuntimeRequest(Builder builder) {
        super(builder);
    }

    @Override
    public abstract Builder toBuilder();

    public interface Builder extends AwsRequest.Builder {
        @Override
        SageMakerTrainingSessionRuntimeRequest build();
    }

    protected abstract static class BuilderImpl extends AwsRequest.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(SageMakerTrainingSessionRuntimeRequest request) {
            super(request);
        }
    }
}
