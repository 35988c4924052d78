package software.amazon.awssdk.services.continuum.model;

import java.io.Serializable;
import java.time.Instant;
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
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * A summary item for an issue artifact.
 */
public final class IssueArtifactItem implements SdkPojo, Serializable,
        ToCopyableBuilder<IssueArtifactItem.Builder, IssueArtifactItem> {
    /**
     * Each SdkField ties a wire member name to a getter on the model and a setter on the builder,
     * so renaming an accessor must be mirrored here or marshalling silently loses the value.
     */
    private static final SdkField<String> ARTIFACT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("artifactId").getter(getter(IssueArtifactItem::artifactId)).setter(setter(Builder::artifactId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("artifactId").build()).build();

    /**
     * The getter reads the raw string rather than the enum, so values this SDK does not know still
     * round-trip unchanged.
     */
    private static final SdkField<String> ARTIFACT_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("artifactType").getter(getter(IssueArtifactItem::artifactTypeAsString))
            .setter(setter(Builder::artifactType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("artifactType").build()).build();

    private static final SdkField<String> MEDIA_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("mediaType").getter(getter(IssueArtifactItem::mediaType)).setter(setter(Builder::mediaType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("mediaType").build()).build();

    /**
     * The constructor hook lets the unmarshaller build the nested producer through its own builder
     * before handing it to Builder::producer.
     */
    private static final SdkField<IssueArtifactProducerSummary> PRODUCER_FIELD = SdkField
            .<IssueArtifactProducerSummary> builder(MarshallingType.SDK_POJO).memberName("producer")
            .getter(getter(IssueArtifactItem::producer)).setter(setter(Builder::producer))
            .constructor(IssueArtifactProducerSummary::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("producer").build()).build();

    private static final SdkField<Long> CONTENT_SIZE_BYTES_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("contentSizeBytes").getter(getter(IssueArtifactItem::contentSizeBytes))
            .setter(setter(Builder::contentSizeBytes))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("contentSizeBytes").build())
            .build();

    /**
     * Timestamps are written and read as ISO 8601 text in the payload, not as epoch numbers.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(IssueArtifactItem::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * This order is the order fields are marshalled and listed; keep it in step with
     * memberNameToFieldInitializer when adding a member.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ARTIFACT_ID_FIELD,
            ARTIFACT_TYPE_FIELD, MEDIA_TYPE_FIELD, PRODUCER_FIELD, CONTENT_SIZE_BYTES_FIELD, CREATED_AT_FIELD));

    /**
     * Must be declared after the field constants, since static initialisers run top to bottom and
     * the map would otherwise hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections.unmodifiableMap(memberNameToFieldInitializer());

    private static final long serialVersionUID = 1L;

    private final String artifactId;

    private final String artifactType;

    private final String mediaType;

    private final IssueArtifactProducerSummary producer;

    private final Long contentSizeBytes;

    private final Instant createdAt;

    /**
     * Fields are copied by reference; the builder can be reused afterwards without affecting this
     * instance because every field type here is immutable.
     */
    private IssueArtifactItem(BuilderImpl builder) {
        this.artifactId = builder.artifactId;
        this.artifactType = builder.artifactType;
        this.mediaType = builder.mediaType;
        this.producer = builder.producer;
        this.contentSizeBytes = builder.contentSizeBytes;
        this.createdAt = builder.createdAt;
    }

    /**
     * <p>
     * The artifact identifier.
     * </p>
     * 
     * @return The artifact identifier.
     */
    public final String artifactId() {
        return artifactId;
    }

    /**
     * <p>
     * The artifact type.
     * </p>
     * 
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #artifactType} will
     * return {@link IssueArtifactType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #artifactTypeAsString}.
     * </p>
     * 
     * @return The artifact type.
     * @see IssueArtifactType
     */
    public final IssueArtifactType artifactType() {
        // Returns null when no type was set, and UNKNOWN_TO_SDK_VERSION for a non-null value this
        // SDK does not list.
        return IssueArtifactType.fromValue(artifactType);
    }

    /**
     * <p>
     * The artifact type.
     * </p>
     * 
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #artifactType} will
     * return {@link IssueArtifactType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #artifactTypeAsString}.
     * </p>
     * 
     * @return The artifact type.
     * @see IssueArtifactType
     */
    public final String artifactTypeAsString() {
        return artifactType;
    }

    /**
     * <p>
     * The artifact media type.
     * </p>
     * 
     * @return The artifact media type.
     */
    public final String mediaType() {
        return mediaType;
    }

    /**
     * <p>
     * The artifact producer.
     * </p>
     * 
     * @return The artifact producer.
     */
    public final IssueArtifactProducerSummary producer() {
        return producer;
    }

    /**
     * <p>
     * The artifact size in bytes.
     * </p>
     * 
     * @return The artifact size in bytes.
     */
    public final Long contentSizeBytes() {
        return contentSizeBytes;
    }

    /**
     * <p>
     * The timestamp when the artifact was created.
     * </p>
     * 
     * @return The timestamp when the artifact was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with this object's values, so changing it and calling build
        // yields a separate instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class so bean-style deserialisers can use its get and set
     * methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Hashes the raw artifact type string, matching equals, so two items with different unknown
     * types never collapse to the same enum value.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(artifactId());
        hashCode = 31 * hashCode + Objects.hashCode(artifactTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(mediaType());
        hashCode = 31 * hashCode + Objects.hashCode(producer());
        hashCode = 31 * hashCode + Objects.hashCode(contentSizeBytes());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality compares every member value, not identity; a null member equals only another
        // null.
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so instanceof here cannot admit a subclass with extra state.
        if (!(obj instanceof IssueArtifactItem)) {
            return false;
        }
        IssueArtifactItem other = (IssueArtifactItem) obj;
        // Compares raw type strings rather than enums, so unknown values that differ stay unequal.
        return Objects.equals(artifactId(), other.artifactId())
                && Objects.equals(artifactTypeAsString(), other.artifactTypeAsString())
                && Objects.equals(mediaType(), other.mediaType()) && Objects.equals(producer(), other.producer())
                && Objects.equals(contentSizeBytes(), other.contentSizeBytes())
                && Objects.equals(createdAt(), other.createdAt());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("IssueArtifactItem").add("ArtifactId", artifactId()).add("ArtifactType", artifactTypeAsString())
                .add("MediaType", mediaType()).add("Producer", producer()).add("ContentSizeBytes", contentSizeBytes())
                .add("CreatedAt", createdAt()).build();
    }

    /**
     * Returns empty for an unknown name and for a member that is null; a clazz not matching the
     * member type throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "artifactId":
            return Optional.ofNullable(clazz.cast(artifactId()));
        case "artifactType":
            // Yields the raw string, not the enum, so callers must ask for String.class.
            return Optional.ofNullable(clazz.cast(artifactTypeAsString()));
        case "mediaType":
            return Optional.ofNullable(clazz.cast(mediaType()));
        case "producer":
            return Optional.ofNullable(clazz.cast(producer()));
        case "contentSizeBytes":
            return Optional.ofNullable(clazz.cast(contentSizeBytes()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("artifactId", ARTIFACT_ID_FIELD);
        map.put("artifactType", ARTIFACT_TYPE_FIELD);
        map.put("mediaType", MEDIA_TYPE_FIELD);
        map.put("producer", PRODUCER_FIELD);
        map.put("contentSizeBytes", CONTENT_SIZE_BYTES_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        return map;
    }

    /**
     * Adapts a typed accessor to the untyped Object form SdkField expects; passing any other type
     * fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<IssueArtifactItem, T> g) {
        return obj -> g.apply((IssueArtifactItem) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not safe to share between threads without outside locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, IssueArtifactItem> {
        /**
         * <p>
         * The artifact identifier.
         * </p>
         * 
         * @param artifactId
         *        The artifact identifier.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder artifactId(String artifactId);

        /**
         * <p>
         * The artifact type.
         * </p>
         * 
         * @param artifactType
         *        The artifact type.
         * @see IssueArtifactType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see IssueArtifactType
         */
        Builder artifactType(String artifactType);

        /**
         * <p>
         * The artifact type.
         * </p>
         * 
         * @param artifactType
         *        The artifact type.
         * @see IssueArtifactType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see IssueArtifactType
         */
        Builder artifactType(IssueArtifactType artifactType);

        /**
         * <p>
         * The artifact media type.
         * </p>
         * 
         * @param mediaType
         *        The artifact media type.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder mediaType(String mediaType);

        /**
         * <p>
         * The artifact producer.
         * </p>
         * 
         * @param producer
         *        The artifact producer.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder producer(IssueArtifactProducerSummary producer);

        /**
         * <p>
         * The artifact producer.
         * </p>
         * This is a convenience method that creates an instance of the {@link IssueArtifactProducerSummary.Builder} avoiding
         * the need to create one manually via {@link IssueArtifactProducerSummary#builder()}.
         * 
         * <p>
         * When the {@link Consumer} completes, {@link IssueArtifactProducerSummary.Builder#build()} is called immediately
         * and its result is passed to {@link #producer(IssueArtifactProducerSummary)}.
         * </p>
         * 
         * @param producer
         *        a consumer that will call methods on {@link IssueArtifactProducerSummary.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #producer(IssueArtifactProducerSummary)
         */
        default Builder producer(Consumer<IssueArtifactProducerSummary.Builder> producer) {
            // The consumer fills a fresh producer builder, which is built at once, so later
            // changes to that builder do not reach this one.
            return producer(IssueArtifactProducerSummary.builder().applyMutation(producer).build());
        }

        /**
         * <p>
         * The artifact size in bytes.
         * </p>
         * 
         * @param contentSizeBytes
         *        The artifact size in bytes.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contentSizeBytes(Long contentSizeBytes);

        /**
         * <p>
         * The timestamp when the artifact was created.
         * </p>
         * 
         * @param createdAt
         *        The timestamp when the artifact was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);
    }

    static final class BuilderImpl implements Builder {
        private String artifactId;

        private String artifactType;

        private String mediaType;

        private IssueArtifactProducerSummary producer;

        private Long contentSizeBytes;

        private Instant createdAt;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so any conversion they apply also applies when copying
         * an existing item.
         */
        private BuilderImpl(IssueArtifactItem model) {
            artifactId(model.artifactId);
            artifactType(model.artifactType);
            mediaType(model.mediaType);
            producer(model.producer);
            contentSizeBytes(model.contentSizeBytes);
            createdAt(model.createdAt);
        }

        public final String getArtifactId() {
            return artifactId;
        }

        public final void setArtifactId(String artifactId) {
            this.artifactId = artifactId;
        }

        @Override
        public final Builder artifactId(String artifactId) {
            this.artifactId = artifactId;
            return this;
        }

        public final String getArtifactType() {
            return artifactType;
        }

        public final void setArtifactType(String artifactType) {
            this.artifactType = artifactType;
        }

        @Override
        public final Builder artifactType(String artifactType) {
            this.artifactType = artifactType;
            return this;
        }

        @Override
        public final Builder artifactType(IssueArtifactType artifactType) {
            // Stores the enum's wire string; UNKNOWN_TO_SDK_VERSION becomes the text "null"
            // through toString, not a null reference.
            this.artifactType(artifactType == null ? null : artifactType.toString());
            return this;
        }

        public final String getMediaType() {
            return mediaType;
        }

        public final void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }

        @Override
        public final Builder mediaType(String mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        /**
         * Hands out a fresh builder each call, so edits to the returned builder do not change the
         * stored producer.
         */
        public final IssueArtifactProducerSummary.Builder getProducer() {
            return producer != null ? producer.toBuilder() : null;
        }

        /**
         * Takes the concrete builder type so bean deserialisers can populate it; it is built
         * immediately and the builder is not kept.
         */
        public final void setProducer(IssueArtifactProducerSummary.BuilderImpl producer) {
            this.producer = producer != null ? producer.build() : null;
        }

        @Override
        public final Builder producer(IssueArtifactProducerSummary producer) {
            this.producer = producer;
            return this;
        }

        public final Long getContentSizeBytes() {
            return contentSizeBytes;
        }

        public final void setContentSizeBytes(Long contentSizeBytes) {
            this.contentSizeBytes = contentSizeBytes;
        }

        @Override
        public final Builder contentSizeBytes(Long contentSizeBytes) {
            this.contentSizeBytes = contentSizeBytes;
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

        @Override
        public IssueArtifactItem build() {
            // Each call creates a new immutable item from the current builder state.
            return new IssueArtifactItem(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
