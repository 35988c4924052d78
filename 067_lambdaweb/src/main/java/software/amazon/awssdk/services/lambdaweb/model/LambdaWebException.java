/*
 * The base error for the LambdaWeb service, which adds nothing to AwsServiceException. builder()
 * gives an empty BuilderImpl, toBuilder() copies this exception's state into a new builder, and
 * build() constructs a LambdaWebException.
 */
package software.amazon.awssdk.services.lambdaweb.model;

import software.amazon.awssdk.awscore.exception.AwsServiceException;

/**
 * Base class of every error that the LambdaWeb service returns.
 */
public class LambdaWebException extends AwsServiceException {
    /**
     * The serialization id stays fixed so serialized forms remain compatible.
     */
    private static final long serialVersionUID = 1L;

    protected LambdaWebException(Builder builder) {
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
        LambdaWebException build();
    }

    protected static class BuilderImpl extends AwsServiceException.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(LambdaWebException ex) {
            super(ex);
        }

        @Override
        public LambdaWebException build() {
            // This always builds the base type; a subclass must override build to keep its own.
            return new LambdaWebException(this);
        }
    }
}
