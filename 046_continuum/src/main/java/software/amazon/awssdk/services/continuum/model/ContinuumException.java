/*
 * The base error type of the Continuum service, which adds nothing to AwsServiceException.
 * builder() gives an empty BuilderImpl, toBuilder() copies this exception's state into a new
 * builder, and build() always constructs a ContinuumException.
 */
package software.amazon.awssdk.services.continuum.model;

import software.amazon.awssdk.awscore.exception.AwsServiceException;

/**
 * Base class of every error that the Continuum service returns.
 */
public class ContinuumException extends AwsServiceException {
    /**
     * A fixed id keeps the serialized form compatible while the value is unchanged.
     */
    private static final long serialVersionUID = 1L;

    protected ContinuumException(Builder builder) {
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
        ContinuumException build();
    }

    protected static class BuilderImpl extends AwsServiceException.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(ContinuumException ex) {
            super(ex);
        }

        @Override
        public ContinuumException build() {
            // This creates the base type only; subclasses need their own build to keep their type.
            return new ContinuumException(this);
        }
    }
}
