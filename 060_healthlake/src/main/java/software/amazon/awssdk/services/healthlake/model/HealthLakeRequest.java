package software.amazon.awssdk.services.healthlake.model;

import software.amazon.awssdk.awscore.AwsRequest;

/**
 * Base class of every HealthLake service request: carries the SDK request state of {@link AwsRequest}.
 */
public abstract class HealthLakeRequest extends AwsRequest {
    protected HealthLakeRequest(Builder builder) {
        super(builder);
    }

    @Override
    public abstract Builder toBuilder();

    public interface Builder extends AwsRequest.Builder {
        @Override
        HealthLakeRequest build();
    }

    protected abstract static class BuilderImpl extends AwsRequest.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(HealthLakeRequest request) {
            super(request);
        }
    }
}
