/*
 * The base error for the Iot service, which adds no fields to AwsServiceException. builder()
 * starts empty, and toBuilder() copies this exception's status, message and other state into a new
 * builder. build() always constructs an IotException, so subtypes supply their own builders.
 */
package software.amazon.awssdk.services.iot.model;

import software.amazon.awssdk.awscore.exception.AwsServiceException;

/**
 * Base class of every error that the Iot service returns.
 */
public class IotException extends AwsServiceException {
    /**
     * Constant id for Java serialization compatibility.
     */
    private static final long serialVersionUID = 1L;

    protected IotException(Builder builder) {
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
        IotException build();
    }

    protected static class BuilderImpl extends AwsServiceException.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(IotException ex) {
            super(ex);
        }

        @Override
        public IotException build() {
            return new IotException(this);
        }
    }
}
