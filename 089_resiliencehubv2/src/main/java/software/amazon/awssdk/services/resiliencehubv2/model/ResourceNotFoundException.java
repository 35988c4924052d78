/*
 * Models the error a service call raises when a resource it names is missing. On top of the base
 * exception's message, request id, status code and error details, it carries that resource's
 * identifier and type. Instances come only from the nested builder: builder() or toBuilder() hands
 * out a BuilderImpl, its setters fill it, and build() passes it to the private constructor. That
 * constructor lets the superclass take the common values and then copies the two own fields. The
 * two SdkField descriptors, their list and the name-to-field map are shared static data that let
 * generic SDK code read and write both members at their payload keys through the getter and setter
 * adapters.
 */
package software.amazon.awssdk.services.resiliencehubv2.model;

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
 * Thrown when a resource referenced in a request cannot be found.
 */
public final class ResourceNotFoundException extends Resiliencehubv2Exception implements
        ToCopyableBuilder<ResourceNotFoundException.Builder, ResourceNotFoundException> {
    /**
     * Describes resourceId as a string member stored at the payload key of the same name. The
     * getter reads from a built exception, while the setter writes into a Builder, so a payload
     * value can be set before any exception exists.
     */
    private static final SdkField<String> RESOURCE_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("resourceId").getter(getter(ResourceNotFoundException::resourceId))
            .setter(setter(Builder::resourceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("resourceId").build()).build();

    /**
     * Same shape as RESOURCE_ID_FIELD, for the resourceType payload key.
     */
    private static final SdkField<String> RESOURCE_TYPE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("resourceType").getter(getter(ResourceNotFoundException::resourceType))
            .setter(setter(Builder::resourceType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("resourceType").build()).build();

    /**
     * Both the exception and its builder return this one list, so a new member must be added here
     * and to the name map below, or generic code will not see it.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(RESOURCE_ID_FIELD, RESOURCE_TYPE_FIELD));

    /**
     * Must stay below the two field constants, because static initializers run top to bottom;
     * placed above them, the map would be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String resourceId;

    private final String resourceType;

    /**
     * super(builder) hands the inherited builder state to the base exception. The two own fields
     * are read once here, so later changes to the builder do not reach this instance.
     */
    private ResourceNotFoundException(BuilderImpl builder) {
        super(builder);
        this.resourceId = builder.resourceId;
        this.resourceType = builder.resourceType;
    }

    @Override
    public Builder toBuilder() {
        // Seeds a fresh builder with every value of this exception, the inherited ones through the
        // super copy constructor, so changing one value and calling build() gives a new exception
        // and leaves this one as it is.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the concrete class behind Builder, which is otherwise package-private.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * <p>
     * Identifier of the resource that could not be found.
     * </p>
     * 
     * @return Identifier of the resource that could not be found.
     */
    public String resourceId() {
        return resourceId;
    }

    /**
     * <p>
     * Resource type of the resource that could not be found.
     * </p>
     * 
     * @return Resource type of the resource that could not be found.
     */
    public String resourceType() {
        return resourceType;
    }

    /**
     * Returns the shared static unmodifiable list, not a per-instance copy.
     */
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keys must match each SdkField's memberName so a lookup by name finds the right descriptor;
     * the unmodifiable wrapper keeps callers of sdkFieldNameToField() from changing the shared
     * map.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("resourceId", RESOURCE_ID_FIELD);
        map.put("resourceType", RESOURCE_TYPE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped Function the SdkField API takes; the cast throws
     * ClassCastException if a field is read from any other kind of object.
     */
    private static <T> Function<Object, T> getter(Function<ResourceNotFoundException, T> g) {
        return obj -> g.apply((ResourceNotFoundException) obj);
    }

    /**
     * Same adapter for writes, except that the target is a Builder, because the exception's fields
     * are final.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            s.accept((Builder) obj, val);
        };
    }

    /**
     * Every inherited setter is redeclared here only to narrow its return type, so a chain such as
     * builder().message(m).resourceId(id) still reaches resourceId after an inherited call.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, Resiliencehubv2Exception.Builder,
            CopyableBuilder<Builder, ResourceNotFoundException> {
        /**
         * <p>
         * Identifier of the resource that could not be found.
         * </p>
         * 
         * @param resourceId
         *        Identifier of the resource that could not be found.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder resourceId(String resourceId);

        /**
         * <p>
         * Resource type of the resource that could not be found.
         * </p>
         * 
         * @param resourceType
         *        Resource type of the resource that could not be found.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder resourceType(String resourceType);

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
     * Holds values until build(); it extends the base exception's builder implementation, which
     * owns the inherited fields such as message and statusCode that the overrides below write.
     */
    static final class BuilderImpl extends Resiliencehubv2Exception.BuilderImpl implements Builder {
        private String resourceId;

        private String resourceType;

        /**
         * Used by builder(); both own fields start null.
         */
        private BuilderImpl() {
        }

        /**
         * super(model) copies the inherited values, then the fluent setters copy the two own
         * fields; these are immutable strings, so sharing them between builder and model is fine.
         */
        private BuilderImpl(ResourceNotFoundException model) {
            super(model);
            resourceId(model.resourceId);
            resourceType(model.resourceType);
        }

        /**
         * The bean-style get and set pairs mirror the fluent setters but return nothing, so the
         * builder also follows the JavaBean pattern.
         */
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

        /**
         * Each inherited setter writes the base builder's field directly and returns BuilderImpl,
         * which satisfies the return types of both the base builder and this Builder.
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
         * Each call makes a new exception from the current values, so one builder can produce
         * several exceptions.
         */
        @Override
        public ResourceNotFoundException build() {
            return new ResourceNotFoundException(this);
        }

        /**
         * Lets generic code walk a builder's members the same way it walks a built exception's.
         */
        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
