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
 * Response structure for scope creation.
 * </p>
 */
public final class CreateScopeResponse extends NetworkSecurityManagerResponse implements
        ToCopyableBuilder<CreateScopeResponse.Builder, CreateScopeResponse> {
    /**
     * Each member name appears in four places: the field's memberName, the payload locationName,
     * the getValueForField switch and the name-to-field map. They must stay identical, or lookups
     * by name miss the field while the payload still carries it.
     */
    private static final SdkField<String> SCOPE_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("scopeId")
            .getter(getter(CreateScopeResponse::scopeId))
            .setter(setter(Builder::scopeId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeId").build()).build();

    private static final SdkField<String> SCOPE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("scopeArn")
            .getter(getter(CreateScopeResponse::scopeArn))
            .setter(setter(Builder::scopeArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeArn").build()).build();

    private static final SdkField<String> SCOPE_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("scopeName")
            .getter(getter(CreateScopeResponse::scopeName))
            .setter(setter(Builder::scopeName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeName").build()).build();

    private static final SdkField<String> SCOPE_DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("scopeDescription")
            .getter(getter(CreateScopeResponse::scopeDescription))
            .setter(setter(Builder::scopeDescription))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeDescription")
                            .build()).build();

    /**
     * The constructor supplies a fresh ScopeConfiguration builder to fill while reading a nested
     * payload object. Without it, the nested structure has nothing to be built into.
     */
    private static final SdkField<ScopeConfiguration> SCOPE_CONFIGURATION_FIELD = SdkField
            .<ScopeConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("scopeConfiguration")
            .getter(getter(CreateScopeResponse::scopeConfiguration))
            .setter(setter(Builder::scopeConfiguration))
            .constructor(ScopeConfiguration::builder)
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("scopeConfiguration")
                            .build()).build();

    /**
     * The getter is statusAsString, not status, so the raw service string is written back
     * unchanged. A value this SDK does not recognize survives a round trip.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("status").getter(getter(CreateScopeResponse::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<String> VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("version").getter(getter(CreateScopeResponse::version)).setter(setter(Builder::version))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("version").build()).build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("updateToken").getter(getter(CreateScopeResponse::updateToken)).setter(setter(Builder::updateToken))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updateToken").build()).build();

    /**
     * The value is a boxed Boolean, so an absent member stays null and is distinct from false.
     */
    private static final SdkField<Boolean> IS_SNAPSHOT_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isSnapshot").getter(getter(CreateScopeResponse::isSnapshot)).setter(setter(Builder::isSnapshot))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isSnapshot").build()).build();

    private static final SdkField<Boolean> HAS_PUBLISHED_VERSION_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("hasPublishedVersion").getter(getter(CreateScopeResponse::hasPublishedVersion))
            .setter(setter(Builder::hasPublishedVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("hasPublishedVersion").build())
            .build();

    /**
     * The ISO 8601 trait fixes how updatedAt is read from and written to the payload as text.
     * Removing it leaves the format to the protocol default.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(CreateScopeResponse::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * Code that walks sdkFields only sees the fields listed here. A field added to the class but
     * not to this list is never read from or written to the payload.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SCOPE_ID_FIELD,
            SCOPE_ARN_FIELD, SCOPE_NAME_FIELD, SCOPE_DESCRIPTION_FIELD, SCOPE_CONFIGURATION_FIELD, STATUS_FIELD, VERSION_FIELD,
            UPDATE_TOKEN_FIELD, IS_SNAPSHOT_FIELD, HAS_PUBLISHED_VERSION_FIELD, UPDATED_AT_FIELD));

    /**
     * This must stay below every field constant it references. Static initializers run in source
     * order, so moving it above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * All members are final and only ever set from a builder. A response never changes after
     * construction; changes go through toBuilder.
     */
    private final String scopeId;

    private final String scopeArn;

    private final String scopeName;

    private final String scopeDescription;

    private final ScopeConfiguration scopeConfiguration;

    private final String status;

    private final String version;

    private final String updateToken;

    /**
     * A null value means the member was absent from the payload, which is different from false.
     */
    private final Boolean isSnapshot;

    private final Boolean hasPublishedVersion;

    private final Instant updatedAt;

    /**
     * Values are copied by reference at build time. Later calls on the same builder reassign its
     * own fields and do not change a response already built.
     */
    private CreateScopeResponse(BuilderImpl builder) {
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
     * Returns the value of the ScopeId property for this object.
     * </p>
     * 
     * @return The value of the ScopeId property for this object.
     */
    public final String scopeId() {
        return scopeId;
    }

    /**
     * <p>
     * Returns the value of the ScopeArn property for this object.
     * </p>
     * 
     * @return The value of the ScopeArn property for this object.
     */
    public final String scopeArn() {
        return scopeArn;
    }

    /**
     * <p>
     * Returns the value of the ScopeName property for this object.
     * </p>
     * 
     * @return The value of the ScopeName property for this object.
     */
    public final String scopeName() {
        return scopeName;
    }

    /**
     * <p>
     * Returns the value of the ScopeDescription property for this object.
     * </p>
     * 
     * @return The value of the ScopeDescription property for this object.
     */
    public final String scopeDescription() {
        return scopeDescription;
    }

    /**
     * <p>
     * Returns the value of the ScopeConfiguration property for this object.
     * </p>
     * 
     * @return The value of the ScopeConfiguration property for this object.
     */
    public final ScopeConfiguration scopeConfiguration() {
        return scopeConfiguration;
    }

    /**
     * <p>
     * Returns the value of the Status property for this object.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The value of the Status property for this object.
     * @see EntityStatus
     */
    public final EntityStatus status() {
        // The raw string is what is stored. Two responses with different unrecognized status
        // strings are unequal and hash differently, even though both map to the same enum constant
        // here.
        return EntityStatus.fromValue(status);
    }

    /**
     * <p>
     * Returns the value of the Status property for this object.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #status} will return
     * {@link EntityStatus#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #statusAsString}.
     * </p>
     * 
     * @return The value of the Status property for this object.
     * @see EntityStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * Returns the value of the Version property for this object.
     * </p>
     * 
     * @return The value of the Version property for this object.
     */
    public final String version() {
        return version;
    }

    /**
     * <p>
     * Returns the value of the UpdateToken property for this object.
     * </p>
     * 
     * @return The value of the UpdateToken property for this object.
     */
    public final String updateToken() {
        return updateToken;
    }

    /**
     * <p>
     * Returns the value of the IsSnapshot property for this object.
     * </p>
     * 
     * @return The value of the IsSnapshot property for this object.
     */
    public final Boolean isSnapshot() {
        return isSnapshot;
    }

    /**
     * <p>
     * Returns the value of the HasPublishedVersion property for this object.
     * </p>
     * 
     * @return The value of the HasPublishedVersion property for this object.
     */
    public final Boolean hasPublishedVersion() {
        return hasPublishedVersion;
    }

    /**
     * <p>
     * Returns the value of the UpdatedAt property for this object.
     * </p>
     * 
     * @return The value of the UpdatedAt property for this object.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this response's current values. The response itself stays
        // unchanged whatever is later set on the builder.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder type, which carries bean-style getX/setX pairs alongside
     * the fluent setters of the Builder interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies by 31 and adds the next member's hash, starting from 1. The
        // superclass hash is included so the result stays consistent with equals, which also
        // requires super.equals. A null member contributes 0.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(scopeId());
        hashCode = 31 * hashCode + Objects.hashCode(scopeArn());
        hashCode = 31 * hashCode + Objects.hashCode(scopeName());
        hashCode = 31 * hashCode + Objects.hashCode(scopeDescription());
        hashCode = 31 * hashCode + Objects.hashCode(scopeConfiguration());
        // The raw string is hashed, matching equalsBySdkFields, so unknown status values still
        // distinguish objects.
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
        // Both checks must pass. equalsBySdkFields alone compares only the members declared here
        // and ignores state held by the superclass.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // The identity check is a shortcut; a response always equals itself by the member
        // comparison too.
        if (this == obj) {
            return true;
        }
        // A null argument is never equal.
        if (obj == null) {
            return false;
        }
        // The class is final, so instanceof admits no subclass and equality stays symmetric.
        if (!(obj instanceof CreateScopeResponse)) {
            return false;
        }
        CreateScopeResponse other = (CreateScopeResponse) obj;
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
        return ToString.builder("CreateScopeResponse").add("ScopeId", scopeId()).add("ScopeArn", scopeArn())
                .add("ScopeName", scopeName()).add("ScopeDescription", scopeDescription())
                .add("ScopeConfiguration", scopeConfiguration()).add("Status", statusAsString()).add("Version", version())
                .add("UpdateToken", updateToken()).add("IsSnapshot", isSnapshot())
                .add("HasPublishedVersion", hasPublishedVersion()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * A null member and an unknown field name both give an empty Optional. clazz.cast throws
     * ClassCastException when a non-null value is asked for as the wrong type. Status must be
     * requested as String.class, because the raw string is returned, not the enum. For example,
     * getValueForField("isSnapshot", Boolean.class) yields the boxed flag or empty.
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
     * Keys must equal each field's memberName. The map is wrapped unmodifiable because the same
     * instance is handed out by both the model and the builder.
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
     * This adapts a typed getter to the untyped form SdkField stores. Passing an object that is
     * not a CreateScopeResponse throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CreateScopeResponse, T> g) {
        return obj -> g.apply((CreateScopeResponse) obj);
    }

    /**
     * SdkField setters are applied to builders, not to the immutable response, so the target is
     * cast to Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerResponse.Builder, SdkPojo,
            CopyableBuilder<Builder, CreateScopeResponse> {
        /**
         * <p>
         * Unique identifier for the created scope
         * </p>
         * 
         * @param scopeId
         *        Unique identifier for the created scope
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scopeId(String scopeId);

        /**
         * <p>
         * ARN of the created scope
         * </p>
         * 
         * @param scopeArn
         *        ARN of the created scope
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scopeArn(String scopeArn);

        /**
         * <p>
         * Name of the created scope
         * </p>
         * 
         * @param scopeName
         *        Name of the created scope
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scopeName(String scopeName);

        /**
         * <p>
         * Description of the scope
         * </p>
         * 
         * @param scopeDescription
         *        Description of the scope
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scopeDescription(String scopeDescription);

        /**
         * <p>
         * Configuration of the created scope
         * </p>
         * 
         * @param scopeConfiguration
         *        Configuration of the created scope
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder scopeConfiguration(ScopeConfiguration scopeConfiguration);

        /**
         * Sets the value of the ScopeConfiguration property for this object.
         *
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
            // A new ScopeConfiguration is built from scratch and replaces any earlier value;
            // nothing set before is merged in.
            return scopeConfiguration(ScopeConfiguration.builder().applyMutation(scopeConfiguration).build());
        }

        /**
         * <p>
         * Status of the scope
         * </p>
         * 
         * @param status
         *        Status of the scope
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(String status);

        /**
         * <p>
         * Status of the scope
         * </p>
         * 
         * @param status
         *        Status of the scope
         * @see EntityStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EntityStatus
         */
        Builder status(EntityStatus status);

        /**
         * <p>
         * Version of the scope
         * </p>
         * 
         * @param version
         *        Version of the scope
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder version(String version);

        /**
         * <p>
         * Token for updating the scope
         * </p>
         * 
         * @param updateToken
         *        Token for updating the scope
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updateToken(String updateToken);

        /**
         * <p>
         * Whether this scope is a snapshot
         * </p>
         * 
         * @param isSnapshot
         *        Whether this scope is a snapshot
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isSnapshot(Boolean isSnapshot);

        /**
         * <p>
         * Whether this scope is published
         * </p>
         * 
         * @param hasPublishedVersion
         *        Whether this scope is published
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hasPublishedVersion(Boolean hasPublishedVersion);

        /**
         * <p>
         * Timestamp when the scope was last updated
         * </p>
         * 
         * @param updatedAt
         *        Timestamp when the scope was last updated
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    /**
     * This class holds all mutable state while the response is assembled, and one instance should
     * not be shared across threads. It is package-private, so callers reach it only through
     * builder() or toBuilder().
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
         * Every member starts as null, meaning absent.
         */
        private BuilderImpl() {
        }

        /**
         * super(model) copies the state held by the base response before the members declared here
         * are copied. The raw status string is copied, so an unrecognized value is kept as is.
         */
        private BuilderImpl(CreateScopeResponse model) {
            super(model);
            scopeId(model.scopeId);
            scopeArn(model.scopeArn);
            scopeName(model.scopeName);
            scopeDescription(model.scopeDescription);
            scopeConfiguration(model.scopeConfiguration);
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

        /**
         * This bean-style setter and the fluent scopeId method assign the same field. The only
         * difference is that this one returns nothing.
         */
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

        /**
         * The configuration is stored built, so this getter has to return a builder derived from
         * it. When the configuration is unset, the result is null.
         */
        public final ScopeConfiguration.Builder getScopeConfiguration() {
            return scopeConfiguration != null ? scopeConfiguration.toBuilder() : null;
        }

        public final void setScopeConfiguration(ScopeConfiguration.BuilderImpl scopeConfiguration) {
            // build() is called at once and only its result is kept, not the builder passed in. A
            // null argument clears the configuration.
            this.scopeConfiguration = scopeConfiguration != null ? scopeConfiguration.build() : null;
        }

        @Override
        public final Builder scopeConfiguration(ScopeConfiguration scopeConfiguration) {
            this.scopeConfiguration = scopeConfiguration;
            return this;
        }

        /**
         * Only the raw string is returned, never the enum. Converting it to EntityStatus is left
         * to the response's status method.
         */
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
            // This delegates to the String setter, so both overloads store the same raw field. A
            // null enum clears the status; otherwise the enum's string form is stored.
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

        /**
         * A null result here means the value was never set, not false.
         */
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
        public CreateScopeResponse build() {
            // Each call creates a new response from the current values, so one builder can produce
            // several independent instances.
            return new CreateScopeResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder returns the same static descriptors as the model, so field lookups
            // resolve identically on both.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
