/*
 * Holds a request with one optional string, spaceId, that is sent in the request body under the
 * key "spaceId". Callers fill a mutable BuilderImpl and call build(), whose private constructor
 * copies the value into an immutable request; toBuilder() copies it back into a fresh builder.
 * SPACE_ID_FIELD pairs a getter on the request with a setter on the builder, so generic SDK code
 * can read and write the member by name through sdkFields() and sdkFieldNameToField() without
 * knowing this class.
 */
package software.amazon.awssdk.services.cloudwatchomni.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class DeleteSpaceRequest extends CloudWatchOmniRequest implements
        ToCopyableBuilder<DeleteSpaceRequest.Builder, DeleteSpaceRequest> {
    /**
     * The getter and setter helpers wrap the method references so the descriptor can take untyped
     * Object arguments.
     */
    private static final SdkField<String> SPACE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("spaceId").getter(getter(DeleteSpaceRequest::spaceId)).setter(setter(Builder::spaceId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("spaceId").build() }).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SPACE_ID_FIELD));

    /**
     * This line must stay below SPACE_ID_FIELD, because static initializers run in textual order
     * and the map would otherwise store a null descriptor.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String spaceId;

    private DeleteSpaceRequest(BuilderImpl builder) {
        super(builder);
        this.spaceId = builder.spaceId;
    }

    /**
     * <p>
     * The ID of the space to delete.
     * </p>
     *
     * @return The ID of the space to delete.
     */
    public final String spaceId() {
        return spaceId;
    }

    @Override
    public Builder toBuilder() {
        // The builder holds its own copy of the value, so changes made through it never alter this
        // request.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Mixing in the parent hash keeps hashCode consistent with equals, which also checks
        // parent state.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(spaceId());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two requests are equal only when the parent state and spaceId both match;
        // equalsBySdkFields alone compares just spaceId.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof DeleteSpaceRequest)) {
            return false;
        }
        DeleteSpaceRequest other = (DeleteSpaceRequest) obj;
        return Objects.equals(spaceId(), other.spaceId());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("DeleteSpaceRequest").add("SpaceId", spaceId()).build();
    }

    /**
     * Looks up a member by its wire name; an unknown name or a null spaceId gives an empty
     * Optional, and a clazz that cannot hold a String makes cast throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "spaceId":
                return Optional.ofNullable(clazz.cast(spaceId()));
            default:
                return Optional.empty();
        }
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
        map.put("spaceId", SPACE_ID_FIELD);
        // The wrapped map makes the shared lookup table read-only for every caller.
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<DeleteSpaceRequest, T> g) {
        // Passing an object that is not a DeleteSpaceRequest makes this cast throw
        // ClassCastException.
        return obj -> g.apply((DeleteSpaceRequest) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends CloudWatchOmniRequest.Builder, SdkPojo, CopyableBuilder<Builder, DeleteSpaceRequest> {
        /**
         * <p>
         * The ID of the space to delete.
         * </p>
         *
         * @param spaceId
         *        The ID of the space to delete.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder spaceId(String spaceId);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * spaceId stays null until set, and build() does no validation, so a request can be built with
     * no space ID.
     */
    static final class BuilderImpl extends CloudWatchOmniRequest.BuilderImpl implements Builder {
        private String spaceId;

        private BuilderImpl() {
        }

        private BuilderImpl(DeleteSpaceRequest model) {
            super(model);
            // Copies through the fluent setter so every path into the field goes through one
            // assignment.
            spaceId(model.spaceId);
        }

        public final String getSpaceId() {
            return spaceId;
        }

        /**
         * These bean-style accessors and the fluent spaceId method write the same field.
         */
        public final void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
        }

        @Override
        public final Builder spaceId(String spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // The parent call stores the configuration; returning this keeps the chain typed as
            // this Builder rather than the parent's.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public DeleteSpaceRequest build() {
            // Each call makes a new request from the current state, so the builder can be changed
            // and built again.
            return new DeleteSpaceRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder shares the request's static descriptors, so both sides agree on member
            // names and order.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
