/*
 * Defines the validation error for this service's runtime client, with no fields beyond those
 * SageMakerTrainingSessionRuntimeException already holds. Creation always goes through the nested
 * builder: builder() gives an empty one, toBuilder() one seeded from an existing exception, and
 * build() hands the builder to the superclass constructor. Empty field metadata is returned from
 * both the exception and its builder, since no member needs marshalling here.
 */
package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.awscore.exception.AwsErrorDetails;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class ValidationException extends SageMakerTrainingSessionRuntimeException implements
                                                                                       ToCopyableBuilder<ValidationException.Builder, ValidationException> {
    /**
     * Left empty because every value carried, such as message, request id, status code and error
     * details, is a superclass builder field.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.emptyList();

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    /**
     * Kept private so the builder is the only entry point, and the superclass pulls all values
     * from it.
     */
    private ValidationException(BuilderImpl builder) {
        super(builder);
    }

    /**
     * Seeds a new builder through the superclass copy constructor, so a rebuilt exception keeps
     * the original's message, status and details unless overridden.
     */
    @Override
    public ValidationException.Builder toBuilder() {
        return new BuilderImpl(this);
    }

    /**
     * Each call returns a separate builder, so concurrent callers do not share mutable state.
     */
    public static ValidationException.Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends ValidationException.Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        return Collections.emptyMap();
    }

    /**
     * The overrides narrow each return type to ValidationException.Builder, so fluent chains end
     * with build() producing a ValidationException.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SageMakerTrainingSessionRuntimeException.Builder,
                                     SdkPojo,
                                     CopyableBuilder<ValidationException.Builder, ValidationException> {
        @Override
        ValidationException.Builder awsErrorDetails(AwsErrorDetails awsErrorDetails);

        @Override
        ValidationException.Builder message(String message);

        @Override
        ValidationException.Builder requestId(String requestId);

        @Override
        ValidationException.Builder statusCode(int statusCode);

        @Override
        ValidationException.Builder cause(Throwable cause);

        @Override
        ValidationException.Builder writableStackTrace(Boolean writableStackTrace);

        @Override
        ValidationException.Builder numAttempts(Integer numAttempts);
    }

    /**
     * Holds no fields of its own. Every setter assigns an inherited protected field and returns
     * this, narrowed to the concrete type.
     */
    static final class BuilderImpl extends SageMakerTrainingSessionRuntimeException.BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        private BuilderImpl(ValidationException model) {
            super(model);
        }

        @Override
        public ValidationException.BuilderImpl awsErrorDetails(AwsErrorDetails awsErrorDetails) {
            this.awsErrorDetails = awsErrorDetails;
            return this;
        }

        @Override
        public ValidationException.BuilderImpl message(String message) {
            this.message = message;
            return this;
        }

        @Override
        public ValidationException.BuilderImpl requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        /**
         * statusCode takes a primitive int, unlike the Boolean and Integer setters, so it cannot
         * be cleared back to null.
         */
        @Override
        public ValidationException.BuilderImpl statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        @Override
        public ValidationException.BuilderImpl cause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        @Override
        public ValidationException.BuilderImpl writableStackTrace(Boolean writableStackTrace) {
            this.writableStackTrace = writableStackTrace;
            return this;
        }

        @Override
        public ValidationException.BuilderImpl numAttempts(Integer numAttempts) {
            this.numAttempts = numAttempts;
            return this;
        }

        /**
         * Builds a new exception from the builder's current values on every call, leaving the
         * builder reusable.
         */
        @Override
        public ValidationException build() {
            return new ValidationException(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
