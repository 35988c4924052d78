/*
 * Holds the collector identifier for a delete call and exposes it to generic SDK code through
 * static field metadata. Callers get a BuilderImpl from builder() or toBuilder(), set collectorId,
 * and call build(), which copies the value into a final field. The request and its builder share
 * one COLLECTOR_ID_FIELD descriptor, through both the list and the name map, so marshalling can
 * read or write the value without knowing this type. The location trait places the identifier in
 * the request path. Equality and hashing combine the superclass result with collectorId.
 */
package software.amazon.awssdk.services.continuum.model;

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

public final class DeleteCollectorRequest extends ContinuumRequest implements
        ToCopyableBuilder<DeleteCollectorRequest.Builder, DeleteCollectorRequest> {
    /**
     * The getter reads from a built request, the setter writes into a Builder, and the location
     * trait binds the value to the path segment named collectorId.
     */
    private static final SdkField<String> COLLECTOR_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("collectorId")
            .getter(getter(DeleteCollectorRequest::collectorId))
            .setter(setter(Builder::collectorId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PATH).locationName("collectorId").build() }).build();

    /**
     * The request and its builder both return this one unmodifiable list, so callers cannot alter
     * the shared static metadata.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(COLLECTOR_ID_FIELD));

    /**
     * This must stay below COLLECTOR_ID_FIELD because static initializers run in textual order,
     * and declaring it earlier would put null into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String collectorId;

    /**
     * The builder's value is copied once, so later changes to that builder do not reach this
     * request.
     */
    private DeleteCollectorRequest(BuilderImpl builder) {
        super(builder);
        this.collectorId = builder.collectorId;
    }

    /**
     * <p>
     * The collector to delete.
     * </p>
     * 
     * @return The collector to delete.
     */
    public final String collectorId() {
        return collectorId;
    }

    @Override
    public Builder toBuilder() {
        // The new builder is seeded with this request's value, so editing and building it yields a
        // separate request and leaves this one as it was.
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
        // Starts at 1, folds in super.hashCode(), then adds collectorId's hash, which is 0 when
        // the id is null.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(collectorId());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the superclass check and the field comparison must pass.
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
        if (!(obj instanceof DeleteCollectorRequest)) {
            return false;
        }
        DeleteCollectorRequest other = (DeleteCollectorRequest) obj;
        // Objects.equals treats two null identifiers as equal.
        return Objects.equals(collectorId(), other.collectorId());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("DeleteCollectorRequest").add("CollectorId", collectorId()).build();
    }

    /**
     * The match uses the member name "collectorId", not the "CollectorId" label from toString, and
     * any other name yields empty. A null id also yields empty, while a clazz that cannot hold a
     * String makes cast throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "collectorId":
            return Optional.ofNullable(clazz.cast(collectorId()));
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
        map.put("collectorId", COLLECTOR_ID_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<DeleteCollectorRequest, T> g) {
        // Adapts a typed accessor to Object input for the field descriptor, and the cast throws if
        // the argument is not a DeleteCollectorRequest.
        return obj -> g.apply((DeleteCollectorRequest) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        // Does the same for setters, whose target must be a Builder.
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends ContinuumRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, DeleteCollectorRequest> {
        /**
         * <p>
         * The collector to delete.
         * </p>
         * 
         * @param collectorId
         *        The collector to delete.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder collectorId(String collectorId);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends ContinuumRequest.BuilderImpl implements Builder {
        private String collectorId;

        private BuilderImpl() {
        }

        private BuilderImpl(DeleteCollectorRequest model) {
            super(model);
            // Copies through the fluent setter, the same path that caller-supplied values take.
            collectorId(model.collectorId);
        }

        public final String getCollectorId() {
            return collectorId;
        }

        /**
         * This bean-style setter writes the same field as the fluent collectorId method but
         * returns nothing, so it cannot be chained.
         */
        public final void setCollectorId(String collectorId) {
            this.collectorId = collectorId;
        }

        @Override
        public final Builder collectorId(String collectorId) {
            this.collectorId = collectorId;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public DeleteCollectorRequest build() {
            // Each call creates a new request from the builder's current state, so the builder can
            // be reused.
            return new DeleteCollectorRequest(this);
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
