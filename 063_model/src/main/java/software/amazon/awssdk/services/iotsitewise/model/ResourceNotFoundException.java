/*
 * Represents the service's not-found error as an exception that is put together through a fluent
 * builder. Callers get a builder from builder() or toBuilder(), set the inherited error properties
 * such as message, status code, request ID and cause, and then call build(). build() passes the
 * builder to the private constructor and on to the parent exception class. The exception models no
 * fields of its own, so its field list and its name-to-field map are both empty. The exception and
 * its builder return those same two instances.
 */
package software.amazon.awssdk.services.iotsitewise.model;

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
 * 
 * <p>
 * The requested resource can't be found.
 * </p>
 */
public final class ResourceNotFoundException extends IoTSiteWiseException implements
        ToCopyableBuilder<ResourceNotFoundException.Builder, ResourceNotFoundException> {
    /**
     * No service-specific members are modeled, so this list is empty; the exception's sdkFields
     * and the builder's sdkFields both return this one instance.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.emptyList();

    /**
     * Each setter writes a field inherited from the parent builder and returns this concrete type,
     * so a chain of calls keeps its narrower type up to build().
     */
    static final class BuilderImpl extends IoTSiteWiseException.BuilderImpl implements Builder {
        private BuilderImpl() {
        }

        /**
         * Used by toBuilder to start from an existing exception; the model is handed to the parent
         * builder's constructor that takes a model.
         */
        private BuilderImpl(ResourceNotFoundException model) {
            super(model);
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
        public ResourceNotFoundException build() {
            // Each call creates a new exception from the builder's current values.
            return new ResourceNotFoundException(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }

    /**
     * Holds the empty result of memberNameToFieldInitializer; the outer class and BuilderImpl both
     * read it.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    /**
     * Private, so within this class instances come only from BuilderImpl.build().
     */
    private ResourceNotFoundException(BuilderImpl builder) {
        super(builder);
    }

    @Override
    public Builder toBuilder() {
        // Returns a new builder seeded from this exception, so a changed copy can be built while
        // this instance stays as it is.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, which is package-private and cannot otherwise be named
     * from outside the package.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        // Returns an immutable empty map because there are no members to look up by name.
        return Collections.emptyMap();
    }

    /**
     * Redeclares each inherited setter so that it returns this Builder, keeping chained calls on
     * this type until build() yields a ResourceNotFoundException.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends IoTSiteWiseException.Builder, SdkPojo, CopyableBuilder<Builder, ResourceNotFoundException> {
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
}
