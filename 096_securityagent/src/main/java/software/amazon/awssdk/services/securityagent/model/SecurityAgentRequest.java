package software.amazon.awssdk.services.securityagent.model;

import software.amazon.awssdk.awscore.AwsRequest;

/**
 * Base class of every SecurityAgent service request: carries the SDK request state of {@link AwsRequest}.
 */
public abstract class SecurityAgentRequest extends AwsRequest {
    protected SecurityAgentRequest(Builder builder) {
        super(builder);
    }

    @Override
    public abstract Builder toBuilder();

    public interface Builder extends AwsRequest.Builder {
        @Override
        SecurityAgentRequest build();
    }

    protected abstract static class BuilderImpl extends AwsRequest.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(SecurityAgentRequest request) {
            super(request);
        }
    }
}
