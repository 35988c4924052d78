/*
 * Represents a Service Unavailable error from S3 Tables that adds no modeled members of its own.
 * Its field list and its name-to-field map are both empty, so everything it carries is state held
 * by the parent exception builder: message, request id, status code, error details, cause,
 * stack-trace flag and attempt count. Instances come only through BuilderImpl: builder() starts
 * empty, toBuilder() seeds a builder from an existing exception, and build() hands the builder to
 * the private constructor. isRetryableException reports true in every case.
 */
package software.amazon.awssdk.services.s3tables.model;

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

public final class ServiceUnavailableException extends S3TablesException implements
        ToCopyableBuilder<ServiceUnavailableException.Builder, ServiceUnavailableException> {
    /**
     * Empty because this exception declares no members, and the same list is returned by both the
     * exception and its builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.emptyList();

    /**
     * Filled by memberNameToFieldInitializer, which returns an empty map, so a lookup by any
     * member name finds nothing.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    /**
     * Private, so BuilderImpl.build() is the only way to create an instance; the parent
     * constructor takes its values from the builder.
     */
    private ServiceUnavailableException(BuilderImpl builder) {
        super(builder);
    }

    @Override
    public Builder toBuilder() {
        // Seeds a fresh builder from this exception's values through the parent builder's copy
        // constructor.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class for code that needs a serializable builder type rather
     * than the interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public boolean isRetryableException() {
        // Fixed at true whatever the status code, message or attempt count.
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
        return Collections.emptyMap();
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ServiceUnavailableException>,
            S3TablesException.Builder {
        /**
         * Each parent setter is redeclared with this Builder as its return type, so chained calls
         * keep this type and build() yields a ServiceUnavailableException.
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

    static final class BuilderImpl extends S3TablesException.BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        private BuilderImpl(ServiceUnavailableException model) {
            super(model);
        }

        @Override
        public BuilderImpl awsErrorDetails(AwsErrorDetails awsErrorDetails) {
            // The assigned fields are inherited from the parent BuilderImpl; each setter stores
            // its value and returns this for chaining.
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
        public ServiceUnavailableException build() {
            // Every call makes a new exception from the builder's current values.
            return new ServiceUnavailableException(this);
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
