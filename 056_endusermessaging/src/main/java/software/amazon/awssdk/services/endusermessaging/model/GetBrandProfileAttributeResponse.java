/*
 * Holds the immutable result of a brand-profile attribute lookup as ten nullable values: name,
 * type, value, description, category, media content type, size and download URL, plus created and
 * updated instants. Each value has an SdkField descriptor that ties its member name to a payload
 * key, reads it from a response and writes it into a Builder. The descriptors are collected in
 * SDK_FIELDS and indexed by member name in SDK_NAME_TO_FIELD. Values are gathered in BuilderImpl
 * and copied into final fields by build(); toBuilder() copies them back out. equals and hashCode
 * combine superclass state with all ten values, comparing the type as its raw string.
 */
package software.amazon.awssdk.services.endusermessaging.model;

import java.time.Instant;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class GetBrandProfileAttributeResponse extends EndUserMessagingResponse implements
        ToCopyableBuilder<GetBrandProfileAttributeResponse.Builder, GetBrandProfileAttributeResponse> {
    /**
     * The getter reads from a built response, but the setter writes into a Builder, because the
     * response has no mutators. A value read from the payload key "attributeName" therefore lands
     * in the builder before build() runs.
     */
    private static final SdkField<String> ATTRIBUTE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("attributeName").getter(getter(GetBrandProfileAttributeResponse::attributeName))
            .setter(setter(GetBrandProfileAttributeResponse.Builder::attributeName)).traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD).locationName("attributeName").build())
            .build();

    /**
     * The getter goes through attributeTypeAsString rather than attributeType(), so the raw string
     * is what gets marshalled. A type string that the enum may not map is carried through
     * unchanged.
     */
    private static final SdkField<String> ATTRIBUTE_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("attributeType").getter(getter(GetBrandProfileAttributeResponse::attributeTypeAsString))
            .setter(setter(GetBrandProfileAttributeResponse.Builder::attributeType)).traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD).locationName("attributeType").build())
            .build();

    private static final SdkField<String> ATTRIBUTE_VALUE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("attributeValue").getter(getter(GetBrandProfileAttributeResponse::attributeValue))
            .setter(setter(GetBrandProfileAttributeResponse.Builder::attributeValue)).traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD).locationName("attributeValue").build())
            .build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("description").getter(getter(GetBrandProfileAttributeResponse::description))
            .setter(setter(GetBrandProfileAttributeResponse.Builder::description)).traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD).locationName("description").build())
            .build();

    private static final SdkField<String> CATEGORY_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("category").getter(getter(GetBrandProfileAttributeResponse::category))
            .setter(setter(GetBrandProfileAttributeResponse.Builder::category)).traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD).locationName("category").build())
            .build();

    private static final SdkField<String> MEDIA_CONTENT_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("mediaContentType").getter(getter(GetBrandProfileAttributeResponse::mediaContentType))
            .setter(setter(GetBrandProfileAttributeResponse.Builder::mediaContentType)).traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD).locationName("mediaContentType").build())
            .build();

    /**
     * Stored as a boxed Long, so a missing size stays null instead of turning into 0.
     */
    private static final SdkField<Long> MEDIA_SIZE_BYTES_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("mediaSizeBytes").getter(getter(GetBrandProfileAttributeResponse::mediaSizeBytes))
            .setter(setter(GetBrandProfileAttributeResponse.Builder::mediaSizeBytes)).traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD).locationName("mediaSizeBytes").build())
            .build();

    private static final SdkField<String> MEDIA_DOWNLOAD_URL_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("mediaDownloadUrl").getter(getter(GetBrandProfileAttributeResponse::mediaDownloadUrl))
            .setter(setter(GetBrandProfileAttributeResponse.Builder::mediaDownloadUrl)).traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD).locationName("mediaDownloadUrl").build())
            .build();

    /**
     * Marked INSTANT, so this payload value is handled as a point in time rather than as plain
     * text. UPDATED_AT_FIELD below is declared the same way.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(GetBrandProfileAttributeResponse::createdAt))
            .setter(setter(GetBrandProfileAttributeResponse.Builder::createdAt)).traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD).locationName("createdAt").build())
            .build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(GetBrandProfileAttributeResponse::updatedAt))
            .setter(setter(GetBrandProfileAttributeResponse.Builder::updatedAt)).traits(LocationTrait.builder()
                    .location(MarshallLocation.PAYLOAD).locationName("updatedAt").build())
            .build();

    /**
     * The descriptors are listed in declaration order and the list cannot be modified. It must be
     * declared after the ten constants, since static initializers run in textual order and an
     * earlier position would capture nulls.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ATTRIBUTE_NAME_FIELD,
            ATTRIBUTE_TYPE_FIELD, ATTRIBUTE_VALUE_FIELD, DESCRIPTION_FIELD, CATEGORY_FIELD, MEDIA_CONTENT_TYPE_FIELD,
            MEDIA_SIZE_BYTES_FIELD, MEDIA_DOWNLOAD_URL_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD));

    /**
     * This map is built by memberNameToFieldInitializer, which reads the descriptor constants. It
     * therefore depends on being initialized after them, for the same textual-order reason as
     * SDK_FIELDS.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String attributeName;

    /**
     * Kept as the raw string. The enum view is produced on demand by attributeType().
     */
    private final String attributeType;

    private final String attributeValue;

    private final String description;

    private final String category;

    private final String mediaContentType;

    private final Long mediaSizeBytes;

    private final String mediaDownloadUrl;

    private final Instant createdAt;

    private final Instant updatedAt;

    /**
     * Copies every builder value into a final field, and super(builder) carries the base response
     * state. Later changes to the builder do not reach this instance, because only the references
     * are copied and String, Long and Instant are immutable.
     */
    private GetBrandProfileAttributeResponse(BuilderImpl builder) {
        super(builder);
        this.attributeName = builder.attributeName;
        this.attributeType = builder.attributeType;
        this.attributeValue = builder.attributeValue;
        this.description = builder.description;
        this.category = builder.category;
        this.mediaContentType = builder.mediaContentType;
        this.mediaSizeBytes = builder.mediaSizeBytes;
        this.mediaDownloadUrl = builder.mediaDownloadUrl;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
    }

    public final String attributeName() {
        return attributeName;
    }

    /**
     * Converts the stored string on each call through BrandProfileAttributeType.fromValue. Use
     * attributeTypeAsString when the exact text received is needed.
     */
    public final BrandProfileAttributeType attributeType() {
        return BrandProfileAttributeType.fromValue(attributeType);
    }

    public final String attributeTypeAsString() {
        return attributeType;
    }

    public final String attributeValue() {
        return attributeValue;
    }

    public final String description() {
        return description;
    }

    public final String category() {
        return category;
    }

    public final String mediaContentType() {
        return mediaContentType;
    }

    /**
     * Returns null when no size was set; unboxing it without a check would throw
     * NullPointerException.
     */
    public final Long mediaSizeBytes() {
        return mediaSizeBytes;
    }

    public final String mediaDownloadUrl() {
        return mediaDownloadUrl;
    }

    public final Instant createdAt() {
        return createdAt;
    }

    public final Instant updatedAt() {
        return updatedAt;
    }

    @Override
    public Builder toBuilder() {
        // Seeds a new builder with all of this response's values, so changes to the builder leave
        // this instance untouched.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, which carries bean-style getters and setters for every
     * member.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and folds in the superclass hash, then each value, multiplying by 31 at
        // every step with int overflow wrapping silently. With a superclass hash h and all ten
        // values null, the result is (31 + h) times 31 to the tenth power. The type is hashed as
        // its raw string, which keeps this consistent with equalsBySdkFields.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(attributeName());
        hashCode = 31 * hashCode + Objects.hashCode(attributeTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(attributeValue());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(category());
        hashCode = 31 * hashCode + Objects.hashCode(mediaContentType());
        hashCode = 31 * hashCode + Objects.hashCode(mediaSizeBytes());
        hashCode = 31 * hashCode + Objects.hashCode(mediaDownloadUrl());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two responses are equal only when the superclass comparison and the field-by-field
        // comparison both succeed.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Tries an identity shortcut first, then rejects null and non-matching types before
        // comparing all ten values with null-tolerant Objects.equals. Two responses holding the
        // same unrecognised type string still compare equal, because the raw string is compared.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GetBrandProfileAttributeResponse)) {
            return false;
        }
        GetBrandProfileAttributeResponse other = (GetBrandProfileAttributeResponse) obj;
        return Objects.equals(attributeName(), other.attributeName())
                && Objects.equals(attributeTypeAsString(), other.attributeTypeAsString())
                && Objects.equals(attributeValue(), other.attributeValue())
                && Objects.equals(description(), other.description()) && Objects.equals(category(), other.category())
                && Objects.equals(mediaContentType(), other.mediaContentType())
                && Objects.equals(mediaSizeBytes(), other.mediaSizeBytes())
                && Objects.equals(mediaDownloadUrl(), other.mediaDownloadUrl())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt());
    }

    @Override
    public final String toString() {
        // Replaces the name, value, description and download URL with a fixed mask when they are
        // present. A null is still printed as null, so the output shows whether a value exists
        // without revealing it. Type, category, content type, size and both timestamps are printed
        // as they are.
        return ToString.builder("GetBrandProfileAttributeResponse")
                .add("AttributeName", attributeName() == null ? null : "*** Sensitive Data Redacted ***")
                .add("AttributeType", attributeTypeAsString())
                .add("AttributeValue", attributeValue() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Description", description() == null ? null : "*** Sensitive Data Redacted ***")
                .add("Category", category()).add("MediaContentType", mediaContentType())
                .add("MediaSizeBytes", mediaSizeBytes())
                .add("MediaDownloadUrl", mediaDownloadUrl() == null ? null : "*** Sensitive Data Redacted ***")
                .add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Looks a value up by its exact, case-sensitive member name, so "AttributeName" falls to the
     * default case. An empty Optional means either an unknown name or a null value. clazz.cast
     * throws ClassCastException on a type mismatch, for example when asking for "mediaSizeBytes"
     * with String.class. The type is returned as its raw string.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "attributeName":
            return Optional.ofNullable(clazz.cast(attributeName()));
        case "attributeType":
            return Optional.ofNullable(clazz.cast(attributeTypeAsString()));
        case "attributeValue":
            return Optional.ofNullable(clazz.cast(attributeValue()));
        case "description":
            return Optional.ofNullable(clazz.cast(description()));
        case "category":
            return Optional.ofNullable(clazz.cast(category()));
        case "mediaContentType":
            return Optional.ofNullable(clazz.cast(mediaContentType()));
        case "mediaSizeBytes":
            return Optional.ofNullable(clazz.cast(mediaSizeBytes()));
        case "mediaDownloadUrl":
            return Optional.ofNullable(clazz.cast(mediaDownloadUrl()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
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

    /**
     * The keys must match the memberName strings given to each descriptor, or lookups by name will
     * miss that field. The returned map cannot be modified.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("attributeName", ATTRIBUTE_NAME_FIELD);
        map.put("attributeType", ATTRIBUTE_TYPE_FIELD);
        map.put("attributeValue", ATTRIBUTE_VALUE_FIELD);
        map.put("description", DESCRIPTION_FIELD);
        map.put("category", CATEGORY_FIELD);
        map.put("mediaContentType", MEDIA_CONTENT_TYPE_FIELD);
        map.put("mediaSizeBytes", MEDIA_SIZE_BYTES_FIELD);
        map.put("mediaDownloadUrl", MEDIA_DOWNLOAD_URL_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Wraps a typed accessor so a descriptor can call it on a plain Object. The cast throws
     * ClassCastException if the argument is not a GetBrandProfileAttributeResponse.
     */
    private static <T> Function<Object, T> getter(Function<GetBrandProfileAttributeResponse, T> g) {
        return obj -> g.apply((GetBrandProfileAttributeResponse) obj);
    }

    /**
     * Wraps a typed builder method in the same way, casting the target to Builder before applying
     * the value.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Fluent setters return the builder itself so calls can be chained. Per its annotations, the
     * builder is mutable and meant for use by one thread at a time.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends EndUserMessagingResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetBrandProfileAttributeResponse> {
        Builder attributeName(String attributeName);

        Builder attributeType(String attributeType);

        /**
         * An enum overload of the string setter. Both overloads end up storing a string.
         */
        Builder attributeType(BrandProfileAttributeType attributeType);

        Builder attributeValue(String attributeValue);

        Builder description(String description);

        Builder category(String category);

        Builder mediaContentType(String mediaContentType);

        Builder mediaSizeBytes(Long mediaSizeBytes);

        Builder mediaDownloadUrl(String mediaDownloadUrl);

        Builder createdAt(Instant createdAt);

        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Holds the values until build() is called. The bean-style get/set methods and the fluent
     * methods write the same fields, so a value set through either is seen by both.
     */
    static final class BuilderImpl extends EndUserMessagingResponse.BuilderImpl implements Builder {
        private String attributeName;

        private String attributeType;

        private String attributeValue;

        private String description;

        private String category;

        private String mediaContentType;

        private Long mediaSizeBytes;

        private String mediaDownloadUrl;

        private Instant createdAt;

        private Instant updatedAt;

        /**
         * Starts with every value null.
         */
        private BuilderImpl() {
        }

        /**
         * Reads the model's fields directly rather than through its accessors, so the type is
         * copied as its raw string with no enum round trip. super(model) copies the base response
         * state first.
         */
        private BuilderImpl(GetBrandProfileAttributeResponse model) {
            super(model);
            attributeName(model.attributeName);
            attributeType(model.attributeType);
            attributeValue(model.attributeValue);
            description(model.description);
            category(model.category);
            mediaContentType(model.mediaContentType);
            mediaSizeBytes(model.mediaSizeBytes);
            mediaDownloadUrl(model.mediaDownloadUrl);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
        }

        public final String getAttributeName() {
            return attributeName;
        }

        /**
         * A bean-style setter that writes the same field as the fluent attributeName method but
         * returns nothing.
         */
        public final void setAttributeName(String attributeName) {
            this.attributeName = attributeName;
        }

        @Override
        public final Builder attributeName(String attributeName) {
            this.attributeName = attributeName;
            return this;
        }

        public final String getAttributeType() {
            return attributeType;
        }

        public final void setAttributeType(String attributeType) {
            this.attributeType = attributeType;
        }

        @Override
        public final Builder attributeType(String attributeType) {
            this.attributeType = attributeType;
            return this;
        }

        @Override
        public final Builder attributeType(BrandProfileAttributeType attributeType) {
            // A null enum is stored as null. Otherwise the enum's toString form is passed through
            // the string overload, so both paths share one storage point.
            this.attributeType(attributeType == null ? null : attributeType.toString());
            return this;
        }

        public final String getAttributeValue() {
            return attributeValue;
        }

        public final void setAttributeValue(String attributeValue) {
            this.attributeValue = attributeValue;
        }

        @Override
        public final Builder attributeValue(String attributeValue) {
            this.attributeValue = attributeValue;
            return this;
        }

        public final String getDescription() {
            return description;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        @Override
        public final Builder description(String description) {
            this.description = description;
            return this;
        }

        public final String getCategory() {
            return category;
        }

        public final void setCategory(String category) {
            this.category = category;
        }

        @Override
        public final Builder category(String category) {
            this.category = category;
            return this;
        }

        public final String getMediaContentType() {
            return mediaContentType;
        }

        public final void setMediaContentType(String mediaContentType) {
            this.mediaContentType = mediaContentType;
        }

        @Override
        public final Builder mediaContentType(String mediaContentType) {
            this.mediaContentType = mediaContentType;
            return this;
        }

        public final Long getMediaSizeBytes() {
            return mediaSizeBytes;
        }

        public final void setMediaSizeBytes(Long mediaSizeBytes) {
            this.mediaSizeBytes = mediaSizeBytes;
        }

        /**
         * A null clears any size set earlier.
         */
        @Override
        public final Builder mediaSizeBytes(Long mediaSizeBytes) {
            this.mediaSizeBytes = mediaSizeBytes;
            return this;
        }

        public final String getMediaDownloadUrl() {
            return mediaDownloadUrl;
        }

        public final void setMediaDownloadUrl(String mediaDownloadUrl) {
            this.mediaDownloadUrl = mediaDownloadUrl;
        }

        @Override
        public final Builder mediaDownloadUrl(String mediaDownloadUrl) {
            this.mediaDownloadUrl = mediaDownloadUrl;
            return this;
        }

        public final Instant getCreatedAt() {
            return createdAt;
        }

        public final void setCreatedAt(Instant createdAt) {
            this.createdAt = createdAt;
        }

        @Override
        public final Builder createdAt(Instant createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public final Instant getUpdatedAt() {
            return updatedAt;
        }

        public final void setUpdatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
        }

        @Override
        public final Builder updatedAt(Instant updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }

        @Override
        public GetBrandProfileAttributeResponse build() {
            // Each call creates a new response from the builder's current values, so one builder
            // can produce several independent snapshots.
            return new GetBrandProfileAttributeResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder shares the response's descriptor list and name map, so both sides see
            // the same ten members.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
