package software.amazon.awssdk.services.networksecuritymanager.model;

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
 * <p>
 * Response attribute for the update scope operation
 * </p>
 */
public final class UpdateScopeResponse extends NetworkSecurityManagerResponse implements
        ToCopyableBuilder<UpdateScopeResponse.Builder, UpdateScopeResponse> {
    /**
     * Every member is read from and written to the payload under its own member name. The getter
     * and setter adapters let generic code reach the member without knowing this class.
     */
    private static final SdkField<String> SCOPE_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("scopeId").getter(getter(UpdateScopeResponse::scopeId))
            .setter(setter(Builder::scopeId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeId").build()).build();

    private static final SdkField<String> SCOPE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("scopeArn")
            .getter(getter(UpdateScopeResponse::scopeArn)).setter(setter(Builder::scopeArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeArn").build()).build();

    private static final SdkField<String> SCOPE_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("scopeName")
            .getter(getter(UpdateScopeResponse::scopeName)).setter(setter(Builder::scopeName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeName").build()).build();

    private static final SdkField<String> SCOPE_DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("scopeDescription")
            .getter(getter(UpdateScopeResponse::scopeDescription)).setter(setter(Builder::scopeDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeDescription").build())
            .build();

    /**
     * The constructor supplies a ScopeConfiguration builder so that the nested object can be
     * populated field by field.
     */
    private static final SdkField<ScopeConfiguration> SCOPE_CONFIGURATION_FIELD = SdkField
            .<ScopeConfiguration> builder(MarshallingType.SDK_POJO).memberName("scopeConfiguration")
            .getter(getter(UpdateScopeResponse::scopeConfiguration)).setter(setter(Builder::scopeConfiguration))
            .constructor(ScopeConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeConfiguration").build())
            .build();

    /**
     * The getter reads the raw string and the setter resolves to status(String), so a value that
     * EntityStatus does not list is still carried through unchanged.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("status")
            .getter(getter(UpdateScopeResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> VERSION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("version")
            .getter(getter(UpdateScopeResponse::version)).setter(setter(Builder::version))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version").build()).build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("updateToken")
            .getter(getter(UpdateScopeResponse::updateToken)).setter(setter(Builder::updateToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build()).build();

    private static final SdkField<Boolean> IS_SNAPSHOT_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN).memberName("isSnapshot").getter(getter(UpdateScopeResponse::isSnapshot))
            .setter(setter(Builder::isSnapshot))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isSnapshot").build()).build();

    private static final SdkField<Boolean> HAS_PUBLISHED_VERSION_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN).memberName("hasPublishedVersion")
            .getter(getter(UpdateScopeResponse::hasPublishedVersion)).setter(setter(Builder::hasPublishedVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hasPublishedVersion").build())
            .build();

    /**
     * Marshalled with the ISO 8601 timestamp format.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT).memberName("updatedAt")
            .getter(getter(UpdateScopeResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * This list and the map built at memberNameToFieldInitializer must name the same eleven
     * fields. A new member also needs a line in the constructor, the copy constructor, hashCode,
     * equalsBySdkFields, toString and getValueForField, or it is silently dropped from that path.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SCOPE_ID_FIELD,
            SCOPE_ARN_FIELD, SCOPE_NAME_FIELD, SCOPE_DESCRIPTION_FIELD, SCOPE_CONFIGURATION_FIELD, STATUS_FIELD, VERSION_FIELD,
            UPDATE_TOKEN_FIELD, IS_SNAPSHOT_FIELD, HAS_PUBLISHED_VERSION_FIELD, UPDATED_AT_FIELD));

    /**
     * This map must stay declared after every field constant, because static initializers run in
     * source order. Moved above them, the map would be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String scopeId;

    private final String scopeArn;

    private final String scopeName;

    private final String scopeDescription;

    private final ScopeConfiguration scopeConfiguration;

    private final String status;

    private final String version;

    private final String updateToken;

    /**
     * Boxed so that an absent value stays null rather than false. Unboxing it in a boolean context
     * throws NullPointerException when the member was not set.
     */
    private final Boolean isSnapshot;

    /**
     * Boxed for the same reason as isSnapshot: null means the member was not present.
     */
    private final Boolean hasPublishedVersion;

    private final Instant updatedAt;

    /**
     * Copies each reference from the builder once. Later setter calls on the builder replace the
     * builder's own fields and do not reach this instance. The ScopeConfiguration object itself is
     * shared by reference.
     */
    private UpdateScopeResponse(BuilderImpl builder) {
        // Hands the base response state to the parent before this class copies its own members.
        super(builder);
        this.scopeId = builder.scopeId;
        this.scopeArn = builder.scopeArn;
        this.scopeName = builder.scopeName;
        this.scopeDescription = builder.scopeDescription;
        this.scopeConfiguration = builder.scopeConfiguration;
        this.status = builder.status;
        this.version = builder.version;
        this.updateToken = builder.updateToken;
        this.isSnapshot = builder.isSnapshot;
        this.hasPublishedVersion = builder.hasPublishedVersion;
        this.updatedAt = builder.updatedAt;
    }

    /**
     * <p>
     * The scope id.
     * </p>
     * 
     * @return The scope id.
     */
    public final String scopeId() {
        return scopeId;
    }

    /**
     * <p>
     * The scope AWS resource name (ARN).
     * </p>
     * 
     * @return The scope AWS resource name (ARN).
     */
    public final String scopeArn() {
        return scopeArn;
    }

    /**
     * <p>
     * The scope name.
     * </p>
     * 
     * @return The scope name.
     */
    public final String scopeName() {
        return scopeName;
    }

    /**
     * <p>
     * The description of the scope.
     * </p>
     * 
     * @return The description of the scope.
     */
    public final String scopeDescription() {
        return scopeDescription;
    }

    /**
     * <p>
     * Scope Configuration.
     * </p>
     * 
     * @return Scope Configuration.
     */
    public final ScopeConfiguration scopeConfiguration() {
        return scopeConfiguration;
    }

    /**
     * <p>
     * Scope status.
     * </p>
     * <p>
     * The raw value returned by the service is available from {@link #statusAsString}.
     * </p>
     * 
     * @return Scope status.
     * @see EntityStatus
     */
    public final EntityStatus status() {
        // Converts the stored raw string on every call. Callers that need the exact value sent by
        // the service should use statusAsString().
        return EntityStatus.fromValue(status);
    }

    /**
     * <p>
     * Scope status, as the raw value returned by the service.
     * </p>
     * 
     * @return Scope status.
     * @see EntityStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * Returns the version of the scope.
     * </p>
     * 
     * @return Returns the version of the scope.
     */
    public final String version() {
        return version;
    }

    /**
     * <p>
     * Returns the update token.
     * </p>
     * 
     * @return Returns the update token.
     */
    public final String updateToken() {
        return updateToken;
    }

    /**
     * <p>
     * Returns boolean, indicating whether the version of the scope is a snapshot version.
     * </p>
     * 
     * @return Returns boolean, indicating whether the version of the scope is a snapshot version.
     */
    public final Boolean isSnapshot() {
        return isSnapshot;
    }

    /**
     * <p>
     * Returns boolean, indicating whether the scope has a published version.
     * </p>
     * 
     * @return Returns boolean, indicating whether the scope has a published version.
     */
    public final Boolean hasPublishedVersion() {
        return hasPublishedVersion;
    }

    /**
     * <p>
     * The Scope last updated timestamp.
     * </p>
     * 
     * @return The Scope last updated timestamp.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * Building the returned builder unchanged yields a response equal to this one.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * The bean-style get and set pairs on this class mirror the fluent setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Folds in the base hash first, so that hashCode agrees with equals, which also consults
        // super.equals. Each step multiplies the running value by 31 and adds the member's hash,
        // with null hashing to 0. Int overflow just wraps.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(scopeId());
        hashCode = 31 * hashCode + Objects.hashCode(scopeArn());
        hashCode = 31 * hashCode + Objects.hashCode(scopeName());
        hashCode = 31 * hashCode + Objects.hashCode(scopeDescription());
        hashCode = 31 * hashCode + Objects.hashCode(scopeConfiguration());
        // Hashes the raw status string rather than the enum, so two responses holding the same raw
        // value hash alike even when EntityStatus cannot represent it.
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(version());
        hashCode = 31 * hashCode + Objects.hashCode(updateToken());
        hashCode = 31 * hashCode + Objects.hashCode(isSnapshot());
        hashCode = 31 * hashCode + Objects.hashCode(hasPublishedVersion());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Two responses are equal only if the base response parts match as well as every member.
        // equalsBySdkFields alone ignores the base part.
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
        // A response of any other type is never equal here, even with matching values.
        if (!(obj instanceof UpdateScopeResponse)) {
            return false;
        }
        UpdateScopeResponse other = (UpdateScopeResponse) obj;
        return Objects.equals(scopeId(), other.scopeId()) && Objects.equals(scopeArn(), other.scopeArn())
                && Objects.equals(scopeName(), other.scopeName())
                && Objects.equals(scopeDescription(), other.scopeDescription())
                && Objects.equals(scopeConfiguration(), other.scopeConfiguration())
                && Objects.equals(statusAsString(), other.statusAsString()) && Objects.equals(version(), other.version())
                && Objects.equals(updateToken(), other.updateToken()) && Objects.equals(isSnapshot(), other.isSnapshot())
                && Objects.equals(hasPublishedVersion(), other.hasPublishedVersion())
                && Objects.equals(updatedAt(), other.updatedAt());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // The labels are capitalized and so differ from the member names accepted by
        // getValueForField.
        return ToString.builder("UpdateScopeResponse").add("ScopeId", scopeId()).add("ScopeArn", scopeArn())
                .add("ScopeName", scopeName()).add("ScopeDescription", scopeDescription())
                .add("ScopeConfiguration", scopeConfiguration()).add("Status", statusAsString()).add("Version", version())
                .add("UpdateToken", updateToken()).add("IsSnapshot", isSnapshot())
                .add("HasPublishedVersion", hasPublishedVersion()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Keys are the lower-camel member names used in SDK_NAME_TO_FIELD, not the capitalized labels
     * printed by toString. An unknown name or a null value yields Optional.empty(). A clazz that
     * does not match the member's type throws ClassCastException. "status" returns the raw String,
     * so clazz must be String.class, not EntityStatus.class.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "scopeId":
            return Optional.ofNullable(clazz.cast(scopeId()));
        case "scopeArn":
            return Optional.ofNullable(clazz.cast(scopeArn()));
        case "scopeName":
            return Optional.ofNullable(clazz.cast(scopeName()));
        case "scopeDescription":
            return Optional.ofNullable(clazz.cast(scopeDescription()));
        case "scopeConfiguration":
            return Optional.ofNullable(clazz.cast(scopeConfiguration()));
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "version":
            return Optional.ofNullable(clazz.cast(version()));
        case "updateToken":
            return Optional.ofNullable(clazz.cast(updateToken()));
        case "isSnapshot":
            return Optional.ofNullable(clazz.cast(isSnapshot()));
        case "hasPublishedVersion":
            return Optional.ofNullable(clazz.cast(hasPublishedVersion()));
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
     * The map is wrapped as unmodifiable, so the shared instance returned to every caller cannot
     * be altered.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("scopeId", SCOPE_ID_FIELD);
        map.put("scopeArn", SCOPE_ARN_FIELD);
        map.put("scopeName", SCOPE_NAME_FIELD);
        map.put("scopeDescription", SCOPE_DESCRIPTION_FIELD);
        map.put("scopeConfiguration", SCOPE_CONFIGURATION_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("version", VERSION_FIELD);
        map.put("updateToken", UPDATE_TOKEN_FIELD);
        map.put("isSnapshot", IS_SNAPSHOT_FIELD);
        map.put("hasPublishedVersion", HAS_PUBLISHED_VERSION_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Casts the untyped argument, so passing anything other than an UpdateScopeResponse throws
     * ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateScopeResponse, T> g) {
        return obj -> g.apply((UpdateScopeResponse) obj);
    }

    /**
     * The first argument must be a Builder, or the cast throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Setters return the same builder for chaining. An instance must not be shared across threads
     * while it is being mutated.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, UpdateScopeResponse> {
        /**
         * <p>
         * The scope id.
         * </p>
         * 
         * @param scopeId
         *        The scope id.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scopeId(String scopeId);

        /**
         * <p>
         * The scope AWS resource name (ARN).
         * </p>
         * 
         * @param scopeArn
         *        The scope AWS resource name (ARN).
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scopeArn(String scopeArn);

        /**
         * <p>
         * The scope name.
         * </p>
         * 
         * @param scopeName
         *        The scope name.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scopeName(String scopeName);

        /**
         * <p>
         * The description of the scope.
         * </p>
         * 
         * @param scopeDescription
         *        The description of the scope.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scopeDescription(String scopeDescription);

        /**
         * <p>
         * Scope Configuration.
         * </p>
         * 
         * @param scopeConfiguration
         *        Scope Configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scopeConfiguration(ScopeConfiguration scopeConfiguration);

        /**
         * <p>
         * Scope Configuration.
         * </p>
         * This is a convenience method that creates an instance of the {@link ScopeConfiguration.Builder} avoiding the
         * need to create one manually via {@link ScopeConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link ScopeConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #scopeConfiguration(ScopeConfiguration)}.
         * 
         * @param scopeConfiguration
         *        a consumer that will call methods on {@link ScopeConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #scopeConfiguration(ScopeConfiguration)
         */
        default Builder scopeConfiguration(Consumer<ScopeConfiguration.Builder> scopeConfiguration) {
            // Creates and builds the nested value as soon as the consumer returns. The result
            // replaces any value set earlier, and later edits to that nested builder are not seen.
            return scopeConfiguration(ScopeConfiguration.builder().applyMutation(scopeConfiguration).build());
        }

        /**
         * <p>
         * Scope status.
         * </p>
         * 
         * @param status
         *        Scope status.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(String status);

        /**
         * <p>
         * Scope status.
         * </p>
         * 
         * @param status
         *        Scope status.
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(EntityStatus status);

        /**
         * <p>
         * Returns the version of the scope.
         * </p>
         * 
         * @param version
         *        Returns the version of the scope.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder version(String version);

        /**
         * <p>
         * Returns the update token.
         * </p>
         * 
         * @param updateToken
         *        Returns the update token.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updateToken(String updateToken);

        /**
         * <p>
         * Returns boolean, indicating whether the version of the scope is a snapshot version.
         * </p>
         * 
         * @param isSnapshot
         *        Returns boolean, indicating whether the version of the scope is a snapshot version.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isSnapshot(Boolean isSnapshot);

        /**
         * <p>
         * Returns boolean, indicating whether the scope has a published version.
         * </p>
         * 
         * @param hasPublishedVersion
         *        Returns boolean, indicating whether the scope has a published version.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hasPublishedVersion(Boolean hasPublishedVersion);

        /**
         * <p>
         * The Scope last updated timestamp.
         * </p>
         * 
         * @param updatedAt
         *        The Scope last updated timestamp.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Holds the mutable state for one response under construction. Instances are only obtained
     * through builder() or toBuilder().
     */
    static final class BuilderImpl extends NetworkSecurityManagerResponse.BuilderImpl implements Builder {
        private String scopeId;

        private String scopeArn;

        private String scopeName;

        private String scopeDescription;

        private ScopeConfiguration scopeConfiguration;

        private String status;

        private String version;

        private String updateToken;

        private Boolean isSnapshot;

        private Boolean hasPublishedVersion;

        private Instant updatedAt;

        /**
         * Starts with every member null.
         */
        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters, so the new builder starts with exactly the values of
         * the given response.
         */
        private BuilderImpl(UpdateScopeResponse model) {
            super(model);
            scopeId(model.scopeId);
            scopeArn(model.scopeArn);
            scopeName(model.scopeName);
            scopeDescription(model.scopeDescription);
            scopeConfiguration(model.scopeConfiguration);
            // The raw string is passed in, so this resolves to status(String) and an unrecognized
            // status survives the copy unchanged.
            status(model.status);
            version(model.version);
            updateToken(model.updateToken);
            isSnapshot(model.isSnapshot);
            hasPublishedVersion(model.hasPublishedVersion);
            updatedAt(model.updatedAt);
        }

        public final String getScopeId() {
            return scopeId;
        }

        public final void setScopeId(String scopeId) {
            this.scopeId = scopeId;
        }

        @Override
        public final Builder scopeId(String scopeId) {
            this.scopeId = scopeId;
            return this;
        }

        public final String getScopeArn() {
            return scopeArn;
        }

        public final void setScopeArn(String scopeArn) {
            this.scopeArn = scopeArn;
        }

        @Override
        public final Builder scopeArn(String scopeArn) {
            this.scopeArn = scopeArn;
            return this;
        }

        public final String getScopeName() {
            return scopeName;
        }

        public final void setScopeName(String scopeName) {
            this.scopeName = scopeName;
        }

        @Override
        public final Builder scopeName(String scopeName) {
            this.scopeName = scopeName;
            return this;
        }

        public final String getScopeDescription() {
            return scopeDescription;
        }

        public final void setScopeDescription(String scopeDescription) {
            this.scopeDescription = scopeDescription;
        }

        @Override
        public final Builder scopeDescription(String scopeDescription) {
            this.scopeDescription = scopeDescription;
            return this;
        }

        public final ScopeConfiguration.Builder getScopeConfiguration() {
            // Returns a fresh builder made from the stored value on each call, or null if none is
            // set. Changes to that builder have no effect here unless it is passed back through
            // the setter.
            return scopeConfiguration != null ? scopeConfiguration.toBuilder() : null;
        }

        public final void setScopeConfiguration(ScopeConfiguration.BuilderImpl scopeConfiguration) {
            // Builds the nested value immediately, so later changes to the passed builder are not
            // seen. A null argument clears the field.
            this.scopeConfiguration = scopeConfiguration != null ? scopeConfiguration.build() : null;
        }

        @Override
        public final Builder scopeConfiguration(ScopeConfiguration scopeConfiguration) {
            this.scopeConfiguration = scopeConfiguration;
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

        @Override
        public final Builder status(EntityStatus status) {
            // Stores the enum's string form, and null clears the field. After this call,
            // statusAsString() returns that string.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getVersion() {
            return version;
        }

        public final void setVersion(String version) {
            this.version = version;
        }

        @Override
        public final Builder version(String version) {
            this.version = version;
            return this;
        }

        public final String getUpdateToken() {
            return updateToken;
        }

        public final void setUpdateToken(String updateToken) {
            this.updateToken = updateToken;
        }

        @Override
        public final Builder updateToken(String updateToken) {
            this.updateToken = updateToken;
            return this;
        }

        public final Boolean getIsSnapshot() {
            return isSnapshot;
        }

        public final void setIsSnapshot(Boolean isSnapshot) {
            this.isSnapshot = isSnapshot;
        }

        @Override
        public final Builder isSnapshot(Boolean isSnapshot) {
            this.isSnapshot = isSnapshot;
            return this;
        }

        public final Boolean getHasPublishedVersion() {
            return hasPublishedVersion;
        }

        public final void setHasPublishedVersion(Boolean hasPublishedVersion) {
            this.hasPublishedVersion = hasPublishedVersion;
        }

        @Override
        public final Builder hasPublishedVersion(Boolean hasPublishedVersion) {
            this.hasPublishedVersion = hasPublishedVersion;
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
        public UpdateScopeResponse build() {
            // Each call creates a new response, so the builder can keep being changed and built
            // again.
            return new UpdateScopeResponse(this);
        }

        /**
         * The builder exposes the same field metadata as the built response.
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
