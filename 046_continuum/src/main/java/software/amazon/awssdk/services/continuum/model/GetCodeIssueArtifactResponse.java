package software.amazon.awssdk.services.continuum.model;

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
import software.amazon.awssdk.core.document.Document;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable result of fetching one code issue artifact. All state is set once from a BuilderImpl,
 * and every member may be null when the service omits it.
 */
public final class GetCodeIssueArtifactResponse extends ContinuumResponse implements
        ToCopyableBuilder<GetCodeIssueArtifactResponse.Builder, GetCodeIssueArtifactResponse> {
    private static final SdkField<String> ARTIFACT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("artifactId").getter(getter(GetCodeIssueArtifactResponse::artifactId))
            .setter(setter(Builder::artifactId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("artifactId").build()).build();

    /**
     * The getter reads the raw string, not the enum, so a value unknown to IssueArtifactType
     * survives a round trip unchanged.
     */
    private static final SdkField<String> ARTIFACT_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("artifactType").getter(getter(GetCodeIssueArtifactResponse::artifactTypeAsString))
            .setter(setter(Builder::artifactType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("artifactType").build()).build();

    private static final SdkField<String> MEDIA_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("mediaType").getter(getter(GetCodeIssueArtifactResponse::mediaType)).setter(setter(Builder::mediaType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("mediaType").build()).build();

    /**
     * Nested structures carry a constructor so the unmarshaller can create an IssueArtifactBody
     * builder and fill it before calling the setter.
     */
    private static final SdkField<IssueArtifactBody> BODY_FIELD = SdkField.<IssueArtifactBody> builder(MarshallingType.SDK_POJO)
            .memberName("body").getter(getter(GetCodeIssueArtifactResponse::body)).setter(setter(Builder::body))
            .constructor(IssueArtifactBody::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("body").build()).build();

    private static final SdkField<Document> METADATA_FIELD = SdkField.<Document> builder(MarshallingType.DOCUMENT)
            .memberName("metadata").getter(getter(GetCodeIssueArtifactResponse::metadata)).setter(setter(Builder::metadata))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("metadata").build()).build();

    private static final SdkField<IssueArtifactProducerSummary> PRODUCER_FIELD = SdkField
            .<IssueArtifactProducerSummary> builder(MarshallingType.SDK_POJO).memberName("producer")
            .getter(getter(GetCodeIssueArtifactResponse::producer)).setter(setter(Builder::producer))
            .constructor(IssueArtifactProducerSummary::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("producer").build()).build();

    /**
     * createdAt is read and written as an ISO 8601 string in the payload rather than as epoch
     * seconds, so the wire format must match that trait.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(GetCodeIssueArtifactResponse::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * The order of this list is the order in which the marshaller visits members. It holds the
     * same seven fields as SDK_NAME_TO_FIELD, so adding a member means updating both.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ARTIFACT_ID_FIELD,
            ARTIFACT_TYPE_FIELD, MEDIA_TYPE_FIELD, BODY_FIELD, METADATA_FIELD, PRODUCER_FIELD, CREATED_AT_FIELD));

    /**
     * This must come after the field constants, because static initializers run in textual order
     * and an earlier placement would put nulls in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String artifactId;

    private final String artifactType;

    private final String mediaType;

    private final IssueArtifactBody body;

    private final Document metadata;

    private final IssueArtifactProducerSummary producer;

    private final Instant createdAt;

    private GetCodeIssueArtifactResponse(BuilderImpl builder) {
        super(builder);
        this.artifactId = builder.artifactId;
        this.artifactType = builder.artifactType;
        this.mediaType = builder.mediaType;
        this.body = builder.body;
        this.metadata = builder.metadata;
        this.producer = builder.producer;
        this.createdAt = builder.createdAt;
    }

    /**
     * <p>
     * The artifact ID.
     * </p>
     * 
     * @return The artifact ID.
     */
    public final String artifactId() {
        return artifactId;
    }

    /**
     * <p>
     * The artifact type.
     * </p>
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
        // This converts on every call and returns UNKNOWN_TO_SDK_VERSION for unrecognised values,
        // so the enum is never stored and the raw string stays authoritative.
        return IssueArtifactType.fromValue(artifactType);
    }

    /**
     * <p>
     * The artifact type.
     * </p>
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
     * The media type of the artifact body.
     * </p>
     * 
     * @return The media type of the artifact body.
     */
    public final String mediaType() {
        return mediaType;
    }

    /**
     * <p>
     * The artifact body.
     * </p>
     * 
     * @return The artifact body.
     */
    public final IssueArtifactBody body() {
        return body;
    }

    /**
     * <p>
     * Metadata about the artifact.
     * </p>
     * 
     * @return Metadata about the artifact.
     */
    public final Document metadata() {
        return metadata;
    }

    /**
     * <p>
     * Information about what produced the artifact.
     * </p>
     * 
     * @return Information about what produced the artifact.
     */
    public final IssueArtifactProducerSummary producer() {
        return producer;
    }

    /**
     * <p>
     * The time the artifact was created.
     * </p>
     * 
     * @return The time the artifact was created.
     */
    public final Instant createdAt() {
        return createdAt;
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
        // The hash mixes in the superclass state first, then each member in a fixed order. For
        // example, with every member null and a super hash of h, the result is 31^8 + 31^7·h.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(artifactId());
        // This hashes the raw string, matching equalsBySdkFields, so two unknown types with
        // different raw values do not collide as equal.
        hashCode = 31 * hashCode + Objects.hashCode(artifactTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(mediaType());
        hashCode = 31 * hashCode + Objects.hashCode(body());
        hashCode = 31 * hashCode + Objects.hashCode(metadata());
        hashCode = 31 * hashCode + Objects.hashCode(producer());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality needs both the superclass check and equality of every member. equalsBySdkFields
        // alone ignores superclass state.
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
        // Because the class is final, instanceof here behaves like an exact type check, which
        // keeps equality symmetric.
        if (!(obj instanceof GetCodeIssueArtifactResponse)) {
            return false;
        }
        GetCodeIssueArtifactResponse other = (GetCodeIssueArtifactResponse) obj;
        return Objects.equals(artifactId(), other.artifactId())
                && Objects.equals(artifactTypeAsString(), other.artifactTypeAsString())
                && Objects.equals(mediaType(), other.mediaType()) && Objects.equals(body(), other.body())
                && Objects.equals(metadata(), other.metadata()) && Objects.equals(producer(), other.producer())
                && Objects.equals(createdAt(), other.createdAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("GetCodeIssueArtifactResponse").add("ArtifactId", artifactId())
                .add("ArtifactType", artifactTypeAsString()).add("MediaType", mediaType()).add("Body", body())
                .add("Metadata", metadata()).add("Producer", producer()).add("CreatedAt", createdAt()).build();
    }

    /**
     * The name lookup is case-sensitive and uses member names, not the display names in toString.
     * An unknown name gives an empty result, while a wrong clazz throws ClassCastException from
     * cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "artifactId":
            return Optional.ofNullable(clazz.cast(artifactId()));
        case "artifactType":
            return Optional.ofNullable(clazz.cast(artifactTypeAsString()));
        case "mediaType":
            return Optional.ofNullable(clazz.cast(mediaType()));
        case "body":
            return Optional.ofNullable(clazz.cast(body()));
        case "metadata":
            return Optional.ofNullable(clazz.cast(metadata()));
        case "producer":
            return Optional.ofNullable(clazz.cast(producer()));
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

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("artifactId", ARTIFACT_ID_FIELD);
        map.put("artifactType", ARTIFACT_TYPE_FIELD);
        map.put("mediaType", MEDIA_TYPE_FIELD);
        map.put("body", BODY_FIELD);
        map.put("metadata", METADATA_FIELD);
        map.put("producer", PRODUCER_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        // The map is wrapped as unmodifiable because the same instance is handed out by both the
        // model and the builder.
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the untyped form SdkField needs. Passing an object of
     * another type fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<GetCodeIssueArtifactResponse, T> g) {
        return obj -> g.apply((GetCodeIssueArtifactResponse) obj);
    }

    /**
     * The setter targets the Builder interface, not the model, because unmarshalling fills a
     * builder and then calls build.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            Builder builder = (Builder) obj;
            s.accept(builder, val);
        };
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends ContinuumResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, GetCodeIssueArtifactResponse> {
        /**
         * <p>
         * The artifact ID.
         * </p>
         * 
         * @param artifactId
         *        The artifact ID.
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
         * The media type of the artifact body.
         * </p>
         * 
         * @param mediaType
         *        The media type of the artifact body.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder mediaType(String mediaType);

        /**
         * <p>
         * The artifact body.
         * </p>
         * 
         * @param body
         *        The artifact body.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder body(IssueArtifactBody body);

        /**
         * <p>
         * The artifact body.
         * </p>
         * This is a convenience method that creates an instance of the {@link IssueArtifactBody.Builder} avoiding the
         * need to create one manually via {@link IssueArtifactBody#builder()}.
         *
         * When the {@link Consumer} completes, {@link IssueArtifactBody.Builder#build()} is called immediately and its
         * result is passed to {@link #body(IssueArtifactBody)}.
         * 
         * @param body
         *        a consumer that will call methods on {@link IssueArtifactBody.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #body(IssueArtifactBody)
         */
        default Builder body(Consumer<IssueArtifactBody.Builder> body) {
            // The consumer mutates a fresh builder and build runs right away, so the consumer's
            // changes replace any body set earlier rather than merging into it.
            return body(IssueArtifactBody.builder().applyMutation(body).build());
        }

        /**
         * <p>
         * Metadata about the artifact.
         * </p>
         * 
         * @param metadata
         *        Metadata about the artifact.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder metadata(Document metadata);

        /**
         * <p>
         * Information about what produced the artifact.
         * </p>
         * 
         * @param producer
         *        Information about what produced the artifact.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder producer(IssueArtifactProducerSummary producer);

        /**
         * <p>
         * Information about what produced the artifact.
         * </p>
         * This is a convenience method that creates an instance of the {@link IssueArtifactProducerSummary.Builder}
         * avoiding the need to create one manually via {@link IssueArtifactProducerSummary#builder()}.
         *
         * When the {@link Consumer} completes, {@link IssueArtifactProducerSummary.Builder#build()} is called
         * immediately and its result is passed to {@link #producer(IssueArtifactProducerSummary)}.
         * 
         * @param producer
         *        a consumer that will call methods on {@link IssueArtifactProducerSummary.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #producer(IssueArtifactProducerSummary)
         */
        default Builder producer(Consumer<IssueArtifactProducerSummary.Builder> producer) {
            // Like body, this replaces any producer set earlier with a freshly built one instead
            // of editing it.
            return producer(IssueArtifactProducerSummary.builder().applyMutation(producer).build());
        }

        /**
         * <p>
         * The time the artifact was created.
         * </p>
         * 
         * @param createdAt
         *        The time the artifact was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);
    }

    /**
     * Mutable and not thread safe. build may be called repeatedly, and each call gives an
     * independent model that shares the same member references.
     */
    static final class BuilderImpl extends ContinuumResponse.BuilderImpl implements Builder {
        private String artifactId;

        private String artifactType;

        private String mediaType;

        private IssueArtifactBody body;

        private Document metadata;

        private IssueArtifactProducerSummary producer;

        private Instant createdAt;

        private BuilderImpl() {
        }

        /**
         * Copying calls the fluent setters, so a later change to a setter's behaviour also affects
         * toBuilder copies.
         */
        private BuilderImpl(GetCodeIssueArtifactResponse model) {
            super(model);
            artifactId(model.artifactId);
            artifactType(model.artifactType);
            mediaType(model.mediaType);
            body(model.body);
            metadata(model.metadata);
            producer(model.producer);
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
            // A null enum clears the field. Otherwise the enum's string form is stored, so both
            // overloads end in the same raw representation.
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

        public final IssueArtifactBody.Builder getBody() {
            // This bean-style getter returns a new builder each time, so changes made to it do not
            // reach this builder unless set back.
            return body != null ? body.toBuilder() : null;
        }

        public final void setBody(IssueArtifactBody.BuilderImpl body) {
            // Bean-style deserialisers pass a builder here, and it is built at once, so later
            // changes to the passed builder are not seen. A null argument clears the field.
            this.body = body != null ? body.build() : null;
        }

        @Override
        public final Builder body(IssueArtifactBody body) {
            this.body = body;
            return this;
        }

        public final Document getMetadata() {
            return metadata;
        }

        public final void setMetadata(Document metadata) {
            this.metadata = metadata;
        }

        @Override
        public final Builder metadata(Document metadata) {
            this.metadata = metadata;
            return this;
        }

        public final IssueArtifactProducerSummary.Builder getProducer() {
            return producer != null ? producer.toBuilder() : null;
        }

        public final void setProducer(IssueArtifactProducerSummary.BuilderImpl producer) {
            // Same as setBody: the passed builder is built immediately and null clears the field.
            this.producer = producer != null ? producer.build() : null;
        }

        @Override
        public final Builder producer(IssueArtifactProducerSummary producer) {
            this.producer = producer;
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
        public GetCodeIssueArtifactResponse build() {
            return new GetCodeIssueArtifactResponse(this);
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
