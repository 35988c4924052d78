/*
 * Defines this service's exception type and its fluent builder. Callers get a builder from
 * builder() or toBuilder() and set values through the overridden setters; build() then passes the
 * builder to the protected constructor, which creates the exception. The Builder interface
 * re-declares each inherited setter only to narrow its return type, so chained calls keep this
 * service's type. BuilderImpl stores every value in fields it inherits from the parent builder and
 * returns itself from each setter.
 */
package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import software.amazon.awssdk.awscore.exception.AwsErrorDetails;
import software.amazon.awssdk.awscore.exception.AwsServiceException;

/**
 * Base class for exceptions returned by the SageMakerTrainingSessionRuntime service. Can be used for catch-all
 * exception handling.
 */
public class SageMakerTrainingSessionRuntimeException extends AwsServiceException {
    /**
     * Protected so that instances come from a builder; subclasses pass their own builders up
     * through here.
     */
    protected SageMakerTrainingSessionRuntimeException(Builder builder) {
        super(builder);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    @Override
    public Builder toBuilder() {
        // Seeds a new builder with this exception's values, so a changed copy can be built without
        // touching this instance.
        return new BuilderImpl(this);
    }

    /**
     * Returns the concrete builder class, since the public Builder type is an interface and
     * BuilderImpl itself is protected.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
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

        protected BuilderImpl(SageMakerTrainingSessionRuntimeException ex) {
            super(ex);
        }

        @Override
        public BuilderImpl awsErrorDetails(AwsErrorDetails awsErrorDetails) {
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
        public SageMakerTrainingSessionRuntimeException build() {
            // Always yields this base type, so a subclass builder needs its own build() to produce
            // a more specific exception.
            return new SageMakerTrainingSessionRuntimeException(this);
        }
    }
}
