/*
 * Immutable response model carrying a single AccessGrant, with a mutable builder to create and
 * copy it. The static SdkField describes how the accessGrant member is read from and written to
 * the payload. Generic SDK code reaches the value through that field's getter and setter adapters
 * or through getValueForField. BuilderImpl extends the base response builder, so the constructor
 * hands the builder to the base class before taking the access grant; toBuilder and the copying
 * BuilderImpl constructor go the other way. Equality and hashing combine the base class's result
 * with the access grant.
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
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class GetAccessGrantResponse extends CloudWatchOmniResponse implements
        ToCopyableBuilder<GetAccessGrantResponse.Builder, GetAccessGrantResponse> {
    /**
     * The field is marked SDK_POJO with AccessGrant::builder as its constructor, so a fresh
     * AccessGrant builder is supplied when the nested object is filled in; the getter and setter
     * wrap the typed accessors below.
     */
    private static final SdkField<AccessGrant> ACCESS_GRANT_FIELD = SdkField.<AccessGrant> builder(MarshallingType.SDK_POJO)
            .memberName("accessGrant").getter(getter(GetAccessGrantResponse::accessGrant))
            .setter(setter(Builder::accessGrant)).constructor(AccessGrant::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("accessGrant").build()).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(ACCESS_GRANT_FIELD));

    /**
     * initializeMap reads ACCESS_GRANT_FIELD, so that field must stay declared above this line;
     * static initializers run in textual order, and a later declaration would put null into the
     * map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections.unmodifiableMap(initializeMap());

    private final AccessGrant accessGrant;

    private GetAccessGrantResponse(BuilderImpl builder) {
        super(builder);
        this.accessGrant = builder.accessGrant;
    }

    /**
     * <p>
     * The access grant.
     * </p>
     * 
     * @return The access grant.
     */
    public final AccessGrant accessGrant() {
        return accessGrant;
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
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        // Worked example: with super.hashCode() equal to 0 and no access grant, the value is 31 *
        // 1 + 0 = 31, then 31 * 31 + 0 = 961.
        hashCode = 31 * hashCode + Objects.hashCode(accessGrant());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both checks must pass; the base class comparison runs first, and the member comparison
        // is skipped when it fails.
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
        // The class is final, so this instanceof test accepts only GetAccessGrantResponse objects.
        if (!(obj instanceof GetAccessGrantResponse)) {
            return false;
        }
        GetAccessGrantResponse other = (GetAccessGrantResponse) obj;
        return Objects.equals(accessGrant(), other.accessGrant());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("GetAccessGrantResponse").add("AccessGrant", accessGrant()).build();
    }

    /**
     * Unknown names give an empty Optional, as does a null access grant; clazz.cast throws
     * ClassCastException when clazz cannot hold an AccessGrant.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "accessGrant":
            return Optional.ofNullable(clazz.cast(accessGrant()));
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

    private static Map<String, SdkField<?>> initializeMap() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("accessGrant", ACCESS_GRANT_FIELD);
        return map;
    }

    /**
     * Adapts a typed accessor to the Object-based getter that SdkField expects; passing any other
     * object type fails with ClassCastException at the cast.
     */
    private static <T> Function<Object, T> getter(Function<GetAccessGrantResponse, T> g) {
        return obj -> g.apply((GetAccessGrantResponse) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends CloudWatchOmniResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetAccessGrantResponse> {
        /**
         * <p>
         * The access grant.
         * </p>
         * 
         * @param accessGrant
         *        The access grant.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder accessGrant(AccessGrant accessGrant);

        /**
         * <p>
         * The access grant.
         * </p>
         * This is a convenience method that creates an instance of the {@link AccessGrant.Builder} avoiding the need
         * to create one manually via {@link AccessGrant#builder()}.
         *
         * When the {@link Consumer} completes, {@link AccessGrant.Builder#build()} is called immediately and its result
         * is passed to {@link #accessGrant(AccessGrant)}.
         * 
         * @param accessGrant
         *        a consumer that will call methods on {@link AccessGrant.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #accessGrant(AccessGrant)
         */
        default Builder accessGrant(Consumer<AccessGrant.Builder> accessGrant) {
            // Creates a new AccessGrant builder, lets the consumer configure it, builds it at once
            // and stores the result through accessGrant(AccessGrant), replacing any earlier value.
            return accessGrant(AccessGrant.builder().applyMutation(accessGrant).build());
        }
    }

    static final class BuilderImpl extends CloudWatchOmniResponse.BuilderImpl implements Builder {
        private AccessGrant accessGrant;

        private BuilderImpl() {
        }

        /**
         * The model's AccessGrant reference is reused as is, not rebuilt.
         */
        private BuilderImpl(GetAccessGrantResponse model) {
            super(model);
            accessGrant(model.accessGrant);
        }

        public final AccessGrant.Builder getAccessGrant() {
            // A null grant gives null. Otherwise a builder is derived from the stored grant on
            // each call, and editing it cannot change this builder's field until the grant is
            // passed back through a setter.
            return accessGrant != null ? accessGrant.toBuilder() : null;
        }

        public final void setAccessGrant(AccessGrant.BuilderImpl accessGrant) {
            // Builds the given builder immediately, so the stored value is a snapshot and later
            // changes to that builder are not seen; null clears the member.
            this.accessGrant = accessGrant != null ? accessGrant.build() : null;
        }

        @Override
        public final Builder accessGrant(AccessGrant accessGrant) {
            this.accessGrant = accessGrant;
            return this;
        }

        @Override
        public GetAccessGrantResponse build() {
            return new GetAccessGrantResponse(this);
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
