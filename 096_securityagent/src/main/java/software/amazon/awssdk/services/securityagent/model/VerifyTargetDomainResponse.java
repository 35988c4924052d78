package software.amazon.awssdk.services.securityagent.model;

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
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class VerifyTargetDomainResponse extends SecurityAgentResponse implements
                                                                           ToCopyableBuilder<VerifyTargetDomainResponse.Builder, VerifyTargetDomainResponse> {
    private static final SdkField<String> TARGET_DOMAIN_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("targetDomainId").getter(getter(VerifyTargetDomainResponse::targetDomainId))
            .setter(setter(VerifyTargetDomainResponse.Builder::targetDomainId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("targetDomainId").build())
            .build();

    private static final SdkField<String> DOMAIN_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("domainName").getter(getter(VerifyTargetDomainResponse::domainName))
            .setter(setter(VerifyTargetDomainResponse.Builder::domainName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("domainName").build()).build();

    /**
     * Timestamps in this shape are read and written as ISO 8601 strings in the payload, not as
     * epoch numbers. The same trait sits on updatedAt and verifiedAt, and all three must agree
     * with the wire format.
     */
    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(VerifyTargetDomainResponse::createdAt))
            .setter(setter(VerifyTargetDomainResponse.Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build(), TimestampFormatTrait
                    .create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(VerifyTargetDomainResponse::updatedAt))
            .setter(setter(VerifyTargetDomainResponse.Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(), TimestampFormatTrait
                    .create(TimestampFormatTrait.Format.ISO_8601)).build();

    private static final SdkField<Instant> VERIFIED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("verifiedAt").getter(getter(VerifyTargetDomainResponse::verifiedAt))
            .setter(setter(VerifyTargetDomainResponse.Builder::verifiedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("verifiedAt").build(), TimestampFormatTrait
                    .create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * The getter is statusAsString, not status, so that a raw service value unknown to
     * TargetDomainStatus is written back unchanged instead of being collapsed to
     * UNKNOWN_TO_SDK_VERSION.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("status")
            .getter(getter(VerifyTargetDomainResponse::statusAsString)).setter(setter(VerifyTargetDomainResponse.Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> VERIFICATION_STATUS_REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("verificationStatusReason").getter(getter(VerifyTargetDomainResponse::verificationStatusReason))
            .setter(setter(VerifyTargetDomainResponse.Builder::verificationStatusReason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("verificationStatusReason").build())
            .build();

    /**
     * Order here fixes the order fields are marshalled and unmarshalled. A field added without
     * being listed here and in memberNameToFieldInitializer is ignored by the generic protocol
     * code.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(TARGET_DOMAIN_ID_FIELD, DOMAIN_NAME_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD,
                    VERIFIED_AT_FIELD, STATUS_FIELD, VERIFICATION_STATUS_REASON_FIELD));

    /**
     * This must stay declared after the field constants, because static initializers run in text
     * order and the map would otherwise be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String targetDomainId;

    private final String domainName;

    private final Instant createdAt;

    private final Instant updatedAt;

    private final Instant verifiedAt;

    private final String status;

    private final String verificationStatusReason;

    /**
     * The fields are copied by reference from the builder. Strings and Instants are immutable, so
     * later changes to the builder do not reach this object.
     */
    private VerifyTargetDomainResponse(BuilderImpl builder) {
        super(builder);
        this.targetDomainId = builder.targetDomainId;
        this.domainName = builder.domainName;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
        this.verifiedAt = builder.verifiedAt;
        this.status = builder.status;
        this.verificationStatusReason = builder.verificationStatusReason;
    }

    /**
     * <p>
     * The unique identifier of the target domain that was verified.
     * </p>
     * 
     * @return The unique identifier of the target domain that was verified.
     */
    public final String targetDomainId() {
        return targetDomainId;
    }

    /**
     * <p>
     * The domain name of the target domain.
     * </p>
     * 
     * @return The domain name of the target domain.
     */
    public final String domainName() {
        return domainName;
    }

    /**
     * <p>
     * The timestamp when the target domain was created.
     * </p>
     * 
     * @return The timestamp when the target domain was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The timestamp when the target domain was last updated.
     * </p>
     * 
     * @return The timestamp when the target domain was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * <p>
     * The timestamp when the target domain was verified.
     * </p>
     * 
     * @return The timestamp when the target domain was verified.
     */
    public final Instant verifiedAt() {
        return verifiedAt;
    }

    /**
     * <p>
     * The verification status of the target domain.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will
     * return {@link TargetDomainStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The verification status of the target domain.
     * @see TargetDomainStatus
     */
    public final TargetDomainStatus status() {
        // This converts the raw string on every call and never caches it. Keeping the string as
        // the stored form means equality, hashing and marshalling never lose a value the enum does
        // not know.
        return TargetDomainStatus.fromValue(status);
    }

    /**
     * <p>
     * The verification status of the target domain.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will
     * return {@link TargetDomainStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The verification status of the target domain.
     * @see TargetDomainStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The reason for the verification status.
     * </p>
     * 
     * @return The reason for the verification status.
     */
    public final String verificationStatusReason() {
        return verificationStatusReason;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder class so that frameworks can instantiate it through its
     * bean-style get and set pairs.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // The parent's hash is folded in first, then each field in the same order used by
        // equalsBySdkFields. The status term uses the raw string so that it matches equals. Any
        // field that is null adds Objects.hashCode(null), which is 0.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(targetDomainId());
        hashCode = 31 * hashCode + Objects.hashCode(domainName());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        hashCode = 31 * hashCode + Objects.hashCode(verifiedAt());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(verificationStatusReason());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the parent's state and every modelled field must match. equalsBySdkFields alone
        // compares only the fields declared in this class.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * This compares the modelled members only, using the raw status string. Two responses with
     * different unknown status values therefore stay unequal even though both would map to
     * UNKNOWN_TO_SDK_VERSION.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof VerifyTargetDomainResponse)) {
            return false;
        }
        VerifyTargetDomainResponse other = (VerifyTargetDomainResponse) obj;
        return Objects.equals(targetDomainId(), other.targetDomainId())
               && Objects.equals(domainName(), other.domainName()) && Objects.equals(createdAt(), other.createdAt())
               && Objects.equals(updatedAt(), other.updatedAt()) && Objects.equals(verifiedAt(), other.verifiedAt())
               && Objects.equals(statusAsString(), other.statusAsString())
               && Objects.equals(verificationStatusReason(), other.verificationStatusReason());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("VerifyTargetDomainResponse").add("TargetDomainId", targetDomainId())
                .add("DomainName", domainName()).add("CreatedAt", createdAt()).add("UpdatedAt", updatedAt())
                .add("VerifiedAt", verifiedAt()).add("Status", statusAsString())
                .add("VerificationStatusReason", verificationStatusReason()).build();
    }

    /**
     * An unknown field name gives an empty Optional, and a null member does too. A clazz that does
     * not match the member's type throws ClassCastException rather than returning empty. The
     * status entry yields the raw String, so clazz must be String.class.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "targetDomainId":
            return Optional.ofNullable(clazz.cast(targetDomainId()));
        case "domainName":
            return Optional.ofNullable(clazz.cast(domainName()));
        case "createdAt":
            return Optional.ofNullable(clazz.cast(createdAt()));
        case "updatedAt":
            return Optional.ofNullable(clazz.cast(updatedAt()));
        case "verifiedAt":
            return Optional.ofNullable(clazz.cast(verifiedAt()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "verificationStatusReason":
            return Optional.ofNullable(clazz.cast(verificationStatusReason()));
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
     * The keys must equal each SdkField's memberName. The map is wrapped as unmodifiable because
     * it is shared by every instance and every builder.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("targetDomainId", TARGET_DOMAIN_ID_FIELD);
        map.put("domainName", DOMAIN_NAME_FIELD);
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        map.put("verifiedAt", VERIFIED_AT_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("verificationStatusReason", VERIFICATION_STATUS_REASON_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the Object-typed form SdkField expects. The cast fails if
     * the generic code passes anything other than this response type.
     */
    private static <T> Function<Object, T> getter(Function<VerifyTargetDomainResponse, T> g) {
        return obj -> g.apply((VerifyTargetDomainResponse) obj);
    }

    /**
     * Setters receive the Builder, not the response, because unmarshalling fills a builder and
     * then calls build().
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder is mutable and must not be shared across threads without outside synchronization.
     * Each build() call creates a new immutable response.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SecurityAgentResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, VerifyTargetDomainResponse> {
        /**
         * <p>
         * The unique identifier of the target domain that was verified.
         * </p>
         * 
         * @param targetDomainId
         *        The unique identifier of the target domain that was verified.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder targetDomainId(String targetDomainId);

        /**
         * <p>
         * The domain name of the target domain.
         * </p>
         * 
         * @param domainName
         *        The domain name of the target domain.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder domainName(String domainName);

        /**
         * <p>
         * The timestamp when the target domain was created.
         * </p>
         * 
         * @param createdAt
         *        The timestamp when the target domain was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The timestamp when the target domain was last updated.
         * </p>
         * 
         * @param updatedAt
         *        The timestamp when the target domain was last updated.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);

        /**
         * <p>
         * The timestamp when the target domain was verified.
         * </p>
         * 
         * @param verifiedAt
         *        The timestamp when the target domain was verified.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder verifiedAt(Instant verifiedAt);

        /**
         * <p>
         * The verification status of the target domain.
         * </p>
         * 
         * @param status
         *        The verification status of the target domain.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TargetDomainStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The verification status of the target domain.
         * </p>
         * 
         * @param status
         *        The verification status of the target domain.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see TargetDomainStatus
         */
        Builder status(TargetDomainStatus status);

        /**
         * <p>
         * The reason for the verification status.
         * </p>
         * 
         * @param verificationStatusReason
         *        The reason for the verification status.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder verificationStatusReason(String verificationStatusReason);
    }

    static final class BuilderImpl extends SecurityAgentResponse.BuilderImpl implements Builder {
        private String targetDomainId;

        private String domainName;

        private Instant createdAt;

        private Instant updatedAt;

        private Instant verifiedAt;

        private String status;

        private String verificationStatusReason;

        private BuilderImpl() {
        }

        /**
         * This copies the parent's state through super(model) first, then each member through the
         * fluent setters. Status is copied as its raw string so that unknown values survive the
         * toBuilder() round trip.
         */
        private BuilderImpl(VerifyTargetDomainResponse model) {
            super(model);
            targetDomainId(model.targetDomainId);
            domainName(model.domainName);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
            verifiedAt(model.verifiedAt);
            status(model.status);
            verificationStatusReason(model.verificationStatusReason);
        }

        /**
         * The bean-style get and set pairs duplicate the fluent setters so that reflection-based
         * tools can populate the builder. Both forms write the same field.
         */
        public final String getTargetDomainId() {
            return targetDomainId;
        }

        public final void setTargetDomainId(String targetDomainId) {
            this.targetDomainId = targetDomainId;
        }

        @Override
        public final Builder targetDomainId(String targetDomainId) {
            this.targetDomainId = targetDomainId;
            return this;
        }

        public final String getDomainName() {
            return domainName;
        }

        public final void setDomainName(String domainName) {
            this.domainName = domainName;
        }

        @Override
        public final Builder domainName(String domainName) {
            this.domainName = domainName;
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

        public final Instant getVerifiedAt() {
            return verifiedAt;
        }

        public final void setVerifiedAt(Instant verifiedAt) {
            this.verifiedAt = verifiedAt;
        }

        @Override
        public final Builder verifiedAt(Instant verifiedAt) {
            this.verifiedAt = verifiedAt;
            return this;
        }

        public final String getStatus() {
            return status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        @Override
        public final Builder status(String status) {
            this.status = status;
            return this;
        }

        /**
         * A null enum clears the status. Any other enum value is stored as its string form, so
         * both status overloads keep the same raw representation.
         */
        @Override
        public final Builder status(TargetDomainStatus status) {
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getVerificationStatusReason() {
            return verificationStatusReason;
        }

        public final void setVerificationStatusReason(String verificationStatusReason) {
            this.verificationStatusReason = verificationStatusReason;
        }

        @Override
        public final Builder verificationStatusReason(String verificationStatusReason) {
            this.verificationStatusReason = verificationStatusReason;
            return this;
        }

        /**
         * Every call returns a new response that snapshots the current builder values, so the
         * builder can keep changing afterward without affecting responses already built.
         */
        @Override
        public VerifyTargetDomainResponse build() {
            return new VerifyTargetDomainResponse(this);
        }

        /**
         * The builder returns the same shared field list and map as the response, so that one set
         * of SdkField definitions drives both reading and writing.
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
