/*
 * The base service error, which adds no fields to AwsServiceException. builder() starts an empty
 * BuilderImpl, toBuilder() copies this exception's state into a new one, and build() constructs
 * the base type. The class and its builder are open for extension, and the constructor is
 * protected for subtypes.
 */
package software.amazon.awssdk.services.bedrockagentcorecontrol.model;

import software.amazon.awssdk.awscore.exception.AwsServiceException;

/**
 * Base class of every error that the BedrockAgentCoreControl service returns.
 */
public class BedrockAgentCoreControlException extends AwsServiceException {
    /**
     * A fixed id keeps serialized instances readable as long as the value stays unchanged.
     */
    private static final long serialVersionUID = 1L;

    protected BedrockAgentCoreControlException(Builder builder) {
        super(builder);
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public interface Builder extends AwsServiceException.Builder {
        @Override
        BedrockAgentCoreControlException build();
    }

    protected static class BuilderImpl extends AwsServiceException.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(BedrockAgentCoreControlException ex) {
            super(ex);
        }

        @Override
        public BedrockAgentCoreControlException build() {
            // This always creates the base type, so a subclass keeps its own type across toBuilder
            // only by overriding toBuilder and build.
            return new BedrockAgentCoreControlException(this);
        }
    }
}
