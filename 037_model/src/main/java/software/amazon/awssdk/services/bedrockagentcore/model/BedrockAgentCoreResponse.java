package software.amazon.awssdk.services.bedrockagentcore.model;

import software.amazon.awssdk.awscore.AwsResponse;

/**
 * Base class of every BedrockAgentCore service response: carries the SDK response state of {@link AwsResponse}.
 */
public abstract class BedrockAgentCoreResponse extends AwsResponse {
    protected BedrockAgentCoreResponse(Builder builder) {
        super(builder);
    }

    public interface Builder extends AwsResponse.Builder {
        @Override
        BedrockAgentCoreResponse build();
    }

    protected abstract static class BuilderImpl extends AwsResponse.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(BedrockAgentCoreResponse response) {
            super(response);
        }
    }
}
