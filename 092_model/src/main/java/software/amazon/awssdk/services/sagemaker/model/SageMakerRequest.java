package software.amazon.awssdk.services.sagemaker.model;

import software.amazon.awssdk.awscore.AwsRequest;

/**
 * Base class of every SageMaker service request: carries the SDK request state of {@link AwsRequest}.
 */
public abstract class SageMakerRequest extends AwsRequest {
    protected SageMakerRequest(Builder builder) {
        super(builder);
    }

    @Override
    public abstract Builder toBuilder();

    public interface Builder extends AwsRequest.Builder {
        @Override
        SageMakerRequest build();
    }

    protected abstract static class BuilderImpl extends AwsRequest.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(SageMakerRequest request) {
            super(request);
        }
    }
}
