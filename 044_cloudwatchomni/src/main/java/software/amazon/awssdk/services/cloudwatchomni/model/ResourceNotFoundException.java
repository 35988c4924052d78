/*
 * Represents a service error for a resource that was not found. Besides the common error data held
 * by the parent exception, it carries the resource type, the resource identifier and an error
 * code. Instances are immutable and are made only through the nested builder: builder() or
 * toBuilder() yields a BuilderImpl, whose fluent or bean-style setters fill mutable fields, and
 * build() hands that builder to the private constructor, which copies each value once. Three
 * static SdkField descriptors tie each member name to a getter on the exception and a setter on
 * the builder, and the exception and its builder expose the same shared list and name map of them.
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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class ResourceNotFoundException extends CloudWatchOmniException implements
        ToCopyableBuilder<ResourceNotFoundException.Builder, ResourceNotFoundException> {
    /**
     * Each descriptor marks its member as a string placed in the payload under the same name as
     * the member; its getter reads a built exception while its setter writes into a builder.
     */
    private static final SdkField<String> RESOURCE_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("resourceType").getter(getter(ResourceNotFoundException::resourceType))
            .setter(setter(Builder::resourceType))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("resourceType").build() }).build();

    private static final SdkField<String> RESOURCE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("resourceId").getter(getter(ResourceNotFoundException::resourceId)).setter(setter(Builder::resourceId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("resourceId").build() }).build();

    private static final SdkField<String> ERROR_CODE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("errorCode").getter(getter(ResourceNotFoundException::errorCode)).setter(setter(Builder::errorCode))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("errorCode").build() }).build();

    /**
     * The order is fixed as resourceType, resourceId, errorCode, and the unmodifiable wrapper
     * keeps callers of sdkFields() from altering the shared metadata.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(RESOURCE_TYPE_FIELD,
            RESOURCE_ID_FIELD, ERROR_CODE_FIELD));

    /**
     * The initializer reads the three descriptor constants, so this line must stay below their
     * declarations: static fields initialize in text order, and moving it above them would put
     * null values into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String resourceType;

    private final String resourceId;

    private final String errorCode;

    /**
     * Being private, this constructor is reached only through BuilderImpl.build(). The parent
     * constructor takes the shared error data from the same builder before the three members are
     * copied, and later builder changes do not reach the built exception because the fields are
     * final.
     */
    private ResourceNotFoundException(BuilderImpl builder) {
        super(builder);
        this.resourceType = builder.resourceType;
        this.resourceId = builder.resourceId;
        this.errorCode = builder.errorCode;
    }

    @Override
    public Builder toBuilder() {
        // Starts a new builder prefilled with this exception's values; editing it leaves this
        // instance as it was.
        return new BuilderImpl(this);
    }

    /**
     * Creates a builder that is used to create this exception.
     */
    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * <p>
     * The type of resource that was not found.
     * </p>
     * 
     * @return The type of resource that was not found.
     */
    public String resourceType() {
        return resourceType;
    }

    /**
     * <p>
     * The identifier of the resource that was not found.
     * </p>
     * 
     * @return The identifier of the resource that was not found.
     */
    public String resourceId() {
        return resourceId;
    }

    /**
     * <p>
     * The error code for this exception.
     * </p>
     * 
     * @return The error code for this exception.
     */
    public String errorCode() {
        return errorCode;
    }

    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keys equal each descriptor's member name, so looking up "resourceId" returns
     * RESOURCE_ID_FIELD; the map is wrapped unmodifiable before being shared.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("resourceType", RESOURCE_TYPE_FIELD);
        map.put("resourceId", RESOURCE_ID_FIELD);
        map.put("errorCode", ERROR_CODE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField takes; the cast throws
     * ClassCastException when the object passed is not a ResourceNotFoundException.
     */
    private static <T> Function<Object, T> getter(Function<ResourceNotFoundException, T> g) {
        return obj -> g.apply((ResourceNotFoundException) obj);
    }

    /**
     * Setters are adapted the same way, but their target must be a Builder, since values are
     * written into builders and never into the immutable exception.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Setters return this Builder type so that a chain keeps access to resourceType, resourceId
     * and errorCode after any inherited setter. An instance is mutable and must not be filled from
     * several threads at once.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends CloudWatchOmniException.Builder, SdkPojo, CopyableBuilder<Builder, ResourceNotFoundException> {
        /**
         * <p>
         * The type of resource that was not found.
         * </p>
         * 
         * @param resourceType
         *        The type of resource that was not found.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder resourceType(String resourceType);

        /**
         * <p>
         * The identifier of the resource that was not found.
         * </p>
         * 
         * @param resourceId
         *        The identifier of the resource that was not found.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder resourceId(String resourceId);

        /**
         * <p>
         * The error code for this exception.
         * </p>
         * 
         * @param errorCode
         *        The error code for this exception.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder errorCode(String errorCode);

        /**
         * Redeclared with this Builder as the return type, so an inherited setter such as
         * message(...) does not drop the chain back to the parent builder type.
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
     * Holds values until build(); each member has a bean-style get/set pair and a fluent setter
     * writing the same field, so either style gives the same result.
     */
    static final class BuilderImpl extends CloudWatchOmniException.BuilderImpl implements Builder {
        private String resourceType;

        private String resourceId;

        private String errorCode;

        private BuilderImpl() {
        }

        /**
         * Copies the parent's shared error data first, then the three members, so toBuilder()
         * followed by build() with no changes gives an exception with equal values.
         */
        private BuilderImpl(ResourceNotFoundException model) {
            super(model);
            resourceType(model.resourceType);
            resourceId(model.resourceId);
            errorCode(model.errorCode);
        }

        public final String getResourceType() {
            return resourceType;
        }

        public final void setResourceType(String resourceType) {
            this.resourceType = resourceType;
        }

        @Override
        public final Builder resourceType(String resourceType) {
            this.resourceType = resourceType;
            return this;
        }

        public final String getResourceId() {
            return resourceId;
        }

        public final void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        @Override
        public final Builder resourceId(String resourceId) {
            this.resourceId = resourceId;
            return this;
        }

        public final String getErrorCode() {
            return errorCode;
        }

        public final void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        @Override
        public final Builder errorCode(String errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        /**
         * These overrides assign fields inherited from the parent builder and return this
         * BuilderImpl, keeping the chain on the subtype.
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

        /**
         * statusCode takes a primitive int and so cannot be set to null, while writableStackTrace
         * and numAttempts take boxed values that accept null.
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
        public ResourceNotFoundException build() {
            // Each call creates a new exception from the current values, so one builder can
            // produce several independent instances.
            return new ResourceNotFoundException(this);
        }

        /**
         * Returns the same shared constants as the exception, so the builder and the built object
         * describe identical fields.
         */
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
