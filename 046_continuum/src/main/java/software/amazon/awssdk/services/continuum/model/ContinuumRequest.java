package software.amazon.awssdk.services.continuum.model;

import software.amazon.awssdk.awscore.AwsRequest;

/**
 * Base class of every Continuum service request: carries the SDK request state of {@link AwsRequest}.
 */
public abstract class ContinuumRequest extends AwsRequest {
    protected ContinuumRequest(Builder builder) {
        super(builder);
    }

    @Override
    public abstract Builder toBuilder();

    public interface Builder extends AwsRequest.Builder {
        @Override
        ContinuumRequest build();
    }

    protected abstract static class BuilderImpl extends AwsRequest.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(ContinuumRequest request) {
            super(request);
        }
    }
}
