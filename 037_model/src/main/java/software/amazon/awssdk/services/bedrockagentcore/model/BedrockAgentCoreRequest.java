package software.amazon.awssdk.services.bedrockagentcore.model;

import software.amazon.awssdk.awscore.AwsRequest;

/**
 * Base class of every BedrockAgentCore service request: carries the SDK request state of {@link AwsRequest}.
 */
public abstract class BedrockAgentCoreRequest extends AwsRequest {
    protected BedrockAgentCoreRequest(Builder builder) {
        super(builder);
    }

    @Override
    public abstract Builder toBuilder();

    public interface Builder extends AwsRequest.Builder {
        @Override
        BedrockAgentCoreRequest build();
    }

    protected abstract static class BuilderImpl extends AwsRequest.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(BedrockAgentCoreRequest request) {
            super(request);
        }
    }
}
