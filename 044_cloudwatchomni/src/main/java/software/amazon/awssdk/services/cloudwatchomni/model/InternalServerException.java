/*
 * Defines the service exception for internal server errors, adding one string member, errorCode,
 * to the details carried by CloudWatchOmniException. BuilderImpl extends the base exception
 * builder, stores errorCode itself and hands everything else up through super(builder). The single
 * SdkField descriptor lets the SDK's unmarshaller fill errorCode from the payload through the
 * Object-based getter and setter adapters. isRetryableException reports every instance as
 * retryable.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.awscore.exception.AwsErrorDetails;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Internal server error occurred.
 * </p>
 */
public final class InternalServerException extends CloudWatchOmniException implements
        ToCopyableBuilder<InternalServerException.Builder, InternalServerException> {
    /**
     * Binds errorCode for generic marshalling: it is read via errorCode(), written via
     * Builder::errorCode, and located in the payload under the key errorCode.
     */
    private static final SdkField<String> ERROR_CODE_FIELD = SdkField
            .builder(MarshallingType.STRING)
            .memberName("errorCode")
            .getter(getter(InternalServerException::errorCode))
            .setter(setter(Builder::errorCode))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("errorCode").build())
            .build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(ERROR_CODE_FIELD));

    /**
     * Declared after ERROR_CODE_FIELD because static fields initialize in textual order; an
     * earlier placement would map errorCode to null.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String errorCode;

    /**
     * Passes the builder to the base constructor for the inherited details; errorCode is the only
     * field set in this class.
     */
    private InternalServerException(BuilderImpl builder) {
        super(builder);
        this.errorCode = builder.errorCode;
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
     * <p>
     * Error code.
     * </p>
     * 
     * @return Error code.
     */
    public String errorCode() {
        return this.errorCode;
    }

    /**
     * Returns true without checking errorCode or status code, so any retry logic that consults
     * this flag treats every instance as retryable.
     */
    @Override
    public boolean isRetryableException() {
        return true;
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("errorCode", ERROR_CODE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<InternalServerException, T> g) {
        return obj -> g.apply((InternalServerException) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends CloudWatchOmniException.Builder,
            SdkPojo, CopyableBuilder<Builder, InternalServerException> {
        /**
         * <p>
         * Error code.
         * </p>
         * 
         * @param errorCode
         *        Error code.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder errorCode(String errorCode);

        /**
         * These overrides re-declare the base builder methods with this Builder as the return
         * type, so chained calls keep access to errorCode and to a build() that returns
         * InternalServerException.
         */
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
     * Stores errorCode locally, while the inherited detail fields belong to the base BuilderImpl
     * and are assigned directly by the overrides below.
     */
    static final class BuilderImpl extends CloudWatchOmniException.BuilderImpl implements Builder {
        private String errorCode;

        private BuilderImpl() {
        }

        /**
         * super(model) copies the inherited details from the exception, and errorCode is then
         * copied through the fluent setter.
         */
        private BuilderImpl(InternalServerException model) {
            super(model);
            errorCode(model.errorCode);
        }

        public final String getErrorCode() {
            return errorCode;
        }

        /**
         * Bean-style twin of errorCode(String); neither setter checks its argument, so null is
         * stored as given.
         */
        public final void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        @Override
        public final Builder errorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        /**
         * Returns BuilderImpl, a narrower type than the interface's Builder, so chaining on the
         * concrete class keeps that type; the overrides that follow do the same.
         */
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

        /**
         * Each call makes a new exception from the builder's current state, so one builder can
         * produce several instances.
         */
        @Override
        public InternalServerException build() {
            return new InternalServerException(this);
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
