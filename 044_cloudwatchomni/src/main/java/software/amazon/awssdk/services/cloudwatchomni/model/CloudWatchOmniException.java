/*
 * Service-specific exception type, built through a builder. builder() starts an empty BuilderImpl,
 * and toBuilder() seeds one from an existing exception. The setters fill fields inherited from
 * AwsServiceException.BuilderImpl, and build() hands the builder to the protected constructor,
 * which passes it on to AwsServiceException. The Builder interface redeclares each inherited
 * setter only to narrow its return type, so chained calls stay typed to this service.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import software.amazon.awssdk.awscore.exception.AwsErrorDetails;
import software.amazon.awssdk.awscore.exception.AwsServiceException;

/**
 * Base class for all exceptions that can be thrown by the service client.
 */
public class CloudWatchOmniException extends AwsServiceException {
    /**
     * Protected, so instances come from build() here or from subclasses that pass their own
     * builders.
     */
    protected CloudWatchOmniException(CloudWatchOmniException.Builder b) {
        super(b);
    }

    public static CloudWatchOmniException.Builder builder() {
        return new BuilderImpl();
    }

    @Override
    public CloudWatchOmniException.Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * Returns BuilderImpl, the same class that builder() and toBuilder() instantiate.
     */
    public static Class<? extends CloudWatchOmniException.Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    public interface Builder extends AwsServiceException.Builder {
        @Override
        Builder awsErrorDetails(AwsErrorDetails awsErrorDetails);

        @Override
        Builder message(String message);

        @Override
        Builder requestId(String requestId);

        @Override
        Builder statusCode(int statusCode);

        @Override
        Builder cause(Throwable cause);

        @Override
        Builder writableStackTrace(Boolean writableStackTrace);

        @Override
        Builder numAttempts(Integer numAttempts);
    }

    protected static class BuilderImpl extends AwsServiceException.BuilderImpl implements Builder {
        protected BuilderImpl() {
        }

        /**
         * Copies the state of ex through the superclass copy constructor; toBuilder relies on
         * this.
         */
        protected BuilderImpl(CloudWatchOmniException ex) {
            super(ex);
        }

        @Override
        public BuilderImpl awsErrorDetails(AwsErrorDetails awsErrorDetails) {
            // Writes the protected field inherited from AwsServiceException.BuilderImpl and
            // returns this same builder, the pattern every setter below follows.
            this.awsErrorDetails = awsErrorDetails;
            return this;
        }

        @Override
        public BuilderImpl message(String message) {
            this.message = message;
            return this;
        }

        @Override
        public BuilderImpl requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        /**
         * statusCode takes a primitive int, so unlike the boxed writableStackTrace and numAttempts
         * it cannot be set back to null.
         */
        @Override
        public BuilderImpl statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        @Override
        public BuilderImpl cause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        @Override
        public BuilderImpl writableStackTrace(Boolean writableStackTrace) {
            this.writableStackTrace = writableStackTrace;
            return this;
        }

        @Override
        public BuilderImpl numAttempts(Integer numAttempts) {
            this.numAttempts = numAttempts;
            return this;
        }

        @Override
        public CloudWatchOmniException build() {
            // Each call creates a new exception from the builder's current fields, so one builder
            // can produce several exceptions.
            return new CloudWatchOmniException(this);
        }
    }
}
