/*
 * Service error type with no members of its own; it carries only the common error data held by
 * ContinuumException, such as message, request id, status code and error details. Its builder
 * overrides each inherited setter just to narrow the return type to this Builder, so chained calls
 * keep the subtype. Its build passes the filled builder up through the superclass constructor.
 * isRetryableException reports true, marking every such error as one that may be retried.
 */
package software.amazon.awssdk.services.continuum.model;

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

/**
 * <p>
 * An internal server error occurred.
 * </p>
 */
public final class InternalServerException extends ContinuumException implements
        ToCopyableBuilder<InternalServerException.Builder, InternalServerException> {
    /**
     * Empty because this error has no modeled members, so both field lookups return empty
     * collections.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.emptyList();

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private InternalServerException(BuilderImpl builder) {
        super(builder);
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Unconditionally true, regardless of status code, message or any other detail.
     */
    public boolean isRetryableException() {
        return true;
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
     * Each override redeclares an inherited setter with the narrower return type; removing one
     * would make a chained call after it return the parent builder type.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, InternalServerException>, ContinuumException.Builder {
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

    static final class BuilderImpl extends ContinuumException.BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        /**
         * Seeds the inherited fields from an existing exception through the parent copy
         * constructor.
         */
        private BuilderImpl(InternalServerException model) {
            super(model);
        }

        /**
         * The fields assigned here are inherited from ContinuumException.BuilderImpl; returning
         * BuilderImpl satisfies both this Builder and the parent builder interface.
         */
        public BuilderImpl awsErrorDetails(AwsErrorDetails awsErrorDetails) {
            this.awsErrorDetails = awsErrorDetails;
            return this;
        }

        public BuilderImpl message(String message) {
            this.message = message;
            return this;
        }

        public BuilderImpl requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        /**
         * statusCode is a primitive int, so unlike the other setters it cannot be set to null.
         */
        public BuilderImpl statusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        public BuilderImpl cause(Throwable cause) {
            this.cause = cause;
            return this;
        }

        public BuilderImpl writableStackTrace(Boolean writableStackTrace) {
            this.writableStackTrace = writableStackTrace;
            return this;
        }

        public BuilderImpl numAttempts(Integer numAttempts) {
            this.numAttempts = numAttempts;
            return this;
        }

        @Override
        public InternalServerException build() {
            // Each call makes a new exception from the current builder state, so one builder can
            // produce several exceptions.
            return new InternalServerException(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
