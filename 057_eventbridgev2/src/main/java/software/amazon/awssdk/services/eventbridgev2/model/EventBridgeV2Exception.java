/*
 * The root error type of the EventBridgeV2 service, which adds nothing to AwsServiceException.
 * builder() starts an empty BuilderImpl, toBuilder() seeds one from this exception's state, and
 * build() constructs an EventBridgeV2Exception.
 */
package software.amazon.awssdk.services.eventbridgev2.model;

import software.amazon.awssdk.awscore.exception.AwsServiceException;

/**
 * Base class of every error that the EventBridgeV2 service returns.
 */
public class EventBridgeV2Exception extends AwsServiceException {
    /**
     * Fixed so serialized instances stay readable while the value is unchanged.
     */
    private static final long serialVersionUID = 1L;

    protected EventBridgeV2Exception(Builder builder) {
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
        EventBridgeV2Exception build();
    }

    protected static class BuilderImpl extends AwsServiceException.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        protected BuilderImpl(EventBridgeV2Exception ex) {
            super(ex);
        }

        @Override
        public EventBridgeV2Exception build() {
            // This always yields the base type; subclasses override it to keep theirs.
            return new EventBridgeV2Exception(this);
        }
    }
}
