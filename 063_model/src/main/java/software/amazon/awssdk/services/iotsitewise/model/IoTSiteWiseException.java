/*
 * The base error for the IoTSiteWise service, which adds no fields to AwsServiceException.
 * builder() starts an empty BuilderImpl, toBuilder() seeds one from this exception's state, and
 * build() constructs an IoTSiteWiseException.
 */
package software.amazon.awssdk.services.iotsitewise.model;

import software.amazon.awssdk.awscore.exception.AwsServiceException;

/**
 * Base class of every error that the IoTSiteWise service returns.
 */
public class IoTSiteWiseException extends AwsServiceException {
    /**
     * A fixed serialization id, so serialized instances match while the value stays unchanged.
     */
    private static final long serialVersionUID = 1L;

    protected IoTSiteWiseException(Builder builder) {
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
        IoTSiteWiseException build();
    }

    protected static class BuilderImpl extends AwsServiceException.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(IoTSiteWiseException ex) {
            super(ex);
        }

        @Override
        public IoTSiteWiseException build() {
            // Only the base type is built here, so a subclass overrides build to survive toBuilder
            // round trips.
            return new IoTSiteWiseException(this);
        }
    }
}
