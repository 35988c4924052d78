/*
 * Defines a throttling error for this service's runtime client that carries no fields of its own
 * beyond those of SageMakerTrainingSessionRuntimeException. Instances are made only through the
 * nested builder. builder() starts empty and toBuilder() starts from an existing exception, and
 * build() passes the builder to the superclass constructor. The empty field list and empty name
 * map satisfy the SdkPojo contract for both the exception and its builder.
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

public final class ThrottlingException extends SageMakerTrainingSessionRuntimeException implements
                                                                                        ToCopyableBuilder<ThrottlingException.Builder, ThrottlingException> {
    /**
     * The list is empty because every value this exception holds, such as message, request id and
     * status code, lives in the superclass builder fields.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.emptyList();

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    /**
     * The constructor is private, so build() is the only way to create one, and the superclass
     * reads every value from the builder.
     */
    private ThrottlingException(BuilderImpl builder) {
        super(builder);
    }

    /**
     * The copy constructor is handed to the superclass builder, which fills the inherited fields
     * from this exception, so tweaking and rebuilding keeps the original's details.
     */
    @Override
    public ThrottlingException.Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static ThrottlingException.Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, so code that serializes builders can instantiate
     * BuilderImpl without naming the nested class itself.
     */
    public static Class<? extends ThrottlingException.Builder> serializableBuilderClass() {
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
     * Each override narrows the return type to this Builder, so a chain such as
     * message(...).statusCode(...) still ends in build() returning a ThrottlingException rather
     * than the base type.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SageMakerTrainingSessionRuntimeException.Builder,
                                     SdkPojo,
                                     CopyableBuilder<ThrottlingException.Builder, ThrottlingException> {
        @Override
        ThrottlingException.Builder awsErrorDetails(AwsErrorDetails awsErrorDetails);

        @Override
        ThrottlingException.Builder message(String message);

        @Override
        ThrottlingException.Builder requestId(String requestId);

        @Override
        ThrottlingException.Builder statusCode(int statusCode);

        @Override
        ThrottlingException.Builder cause(Throwable cause);

        @Override
        ThrottlingException.Builder writableStackTrace(Boolean writableStackTrace);

        @Override
        ThrottlingException.Builder numAttempts(Integer numAttempts);
    }

    /**
     * Stores nothing itself: each setter writes a protected field inherited from the superclass
     * BuilderImpl and returns this for chaining.
     */
    static final class BuilderImpl extends SageMakerTrainingSessionRuntimeException.BuilderImpl implements
                                                                                                ThrottlingException.Builder {
        private BuilderImpl() {
        }

        private BuilderImpl(ThrottlingException model) {
            super(model);
        }

        /**
         * The return type is narrowed again to BuilderImpl, which still meets the interface
         * because it implements Builder.
         */
        @Override
        public ThrottlingException.BuilderImpl awsErrorDetails(AwsErrorDetails awsErrorDetails) {
            this.awsErrorDetails = awsErrorDetails;
            return this;
        }

        @Override
        public ThrottlingException.BuilderImpl message(String message) {
            this.message = message;
            return this;
        }

        @Override
        public ThrottlingException.BuilderImpl requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        @Override
        public ThrottlingException.BuilderImpl statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        @Override
        public ThrottlingException.BuilderImpl cause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        @Override
        public ThrottlingException.BuilderImpl writableStackTrace(Boolean writableStackTrace) {
            this.writableStackTrace = writableStackTrace;
            return this;
        }

        @Override
        public ThrottlingException.BuilderImpl numAttempts(Integer numAttempts) {
            this.numAttempts = numAttempts;
            return this;
        }

        /**
         * Each call creates a new exception from the builder's current values, so one builder can
         * produce several exceptions with different settings.
         */
        @Override
        public ThrottlingException build() {
            return new ThrottlingException(this);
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
