/*
 * Defines an EventBridgeV2Exception subtype with no members of its own: its field list and name
 * map are empty, so all error data lives in the inherited state. Instances come only from
 * BuilderImpl, whose setters write the parent builder's fields and return this. build() hands the
 * builder to the parent constructor, and toBuilder() goes the other way through the parent
 * builder's model constructor.
 */
package software.amazon.awssdk.services.eventbridgev2.model;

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

public final class IdempotentParameterMismatchException extends EventBridgeV2Exception implements
        ToCopyableBuilder<IdempotentParameterMismatchException.Builder, IdempotentParameterMismatchException> {
    /**
     * Empty because this error has no modeled members, so generic code finds no fields to marshal
     * or unmarshal.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.emptyList();

    /**
     * Always an empty map, since the initializer reads no other static field.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private IdempotentParameterMismatchException(BuilderImpl builder) {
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

    @Override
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
     * Redeclares each inherited setter with Builder as its return type, so chained calls keep this
     * subtype and end in a build() that returns IdempotentParameterMismatchException.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends EventBridgeV2Exception.Builder, SdkPojo,
            CopyableBuilder<Builder, IdempotentParameterMismatchException> {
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

    /**
     * Implements every setter by assigning the parent builder's field directly and returning this.
     * Nothing is validated here, so any value, including null for the reference-typed setters, is
     * accepted.
     */
    static final class BuilderImpl extends EventBridgeV2Exception.BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        /**
         * Leaves copying of the model's state to the parent builder's constructor.
         */
        private BuilderImpl(IdempotentParameterMismatchException model) {
            super(model);
        }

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
         * Takes a primitive int, so this setter can overwrite a status code but never clear it to
         * null.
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
        public IdempotentParameterMismatchException build() {
            return new IdempotentParameterMismatchException(this);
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
