/*
 * Holds the result of creating a scope snapshot as an immutable object with eleven members, plus
 * whatever response state the parent class carries. Each member has a static SdkField descriptor
 * that ties its payload member name to a getter on the response and a setter on the Builder.
 * Generic SDK code can therefore walk sdkFields() to read and write values without knowing this
 * class. A BuilderImpl collects values, either through fluent setters, getX/setX pairs or those
 * descriptors, and build() copies them into a new instance; toBuilder() copies them back out.
 * Status is kept as the raw string, and the EntityStatus view is computed only when status() is
 * called.
 */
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
 * Every field is final and there are no mutators, so an instance cannot change after construction;
 * modified copies come from toBuilder().
 */
public final class CreateScopeSnapshotResponse extends NetworkSecurityManagerResponse implements
        ToCopyableBuilder<CreateScopeSnapshotResponse.Builder, CreateScopeSnapshotResponse> {
    /**
     * Describes scopeId as a string member read from and written to the payload under the name
     * "scopeId"; the getter and setter adapters below let it sit in an untyped list with the other
     * descriptors.
     */
    private static final SdkField<String> SCOPE_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("scopeId")
            .getter(getter(CreateScopeSnapshotResponse::scopeId))
            .setter(setter(Builder::scopeId))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("scopeId").build()).build();

    private static final SdkField<String> SCOPE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("scopeArn")
            .getter(getter(CreateScopeSnapshotResponse::scopeArn))
            .setter(setter(Builder::scopeArn))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("scopeArn").build()).build();

    private static final SdkField<String> SCOPE_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("scopeName")
            .getter(getter(CreateScopeSnapshotResponse::scopeName))
            .setter(setter(Builder::scopeName))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("scopeName").build()).build();

    private static final SdkField<String> SCOPE_DESCRIPTION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("scopeDescription")
            .getter(getter(CreateScopeSnapshotResponse::scopeDescription))
            .setter(setter(Builder::scopeDescription))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("scopeDescription").build()).build();

    /**
     * Marked SDK_POJO with ScopeConfiguration::builder as its constructor, so code filling a
     * nested object gets a fresh ScopeConfiguration builder to populate before the built value
     * reaches Builder::scopeConfiguration.
     */
    private static final SdkField<ScopeConfiguration> SCOPE_CONFIGURATION_FIELD = SdkField
            .<ScopeConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("scopeConfiguration")
            .getter(getter(CreateScopeSnapshotResponse::scopeConfiguration))
            .setter(setter(Builder::scopeConfiguration))
            .constructor(ScopeConfiguration::builder)
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("scopeConfiguration").build()).build();

    /**
     * The getter is statusAsString rather than status(), so the raw string is written back
     * unchanged even when it matches no EntityStatus constant; the setter binds to the String
     * overload for the same reason.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("status")
            .getter(getter(CreateScopeSnapshotResponse::statusAsString))
            .setter(setter(Builder::status))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("status").build()).build();

    private static final SdkField<String> VERSION_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("version")
            .getter(getter(CreateScopeSnapshotResponse::version))
            .setter(setter(Builder::version))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("version").build()).build();

    private static final SdkField<String> UPDATE_TOKEN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("updateToken")
            .getter(getter(CreateScopeSnapshotResponse::updateToken))
            .setter(setter(Builder::updateToken))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("updateToken").build()).build();

    /**
     * Boxed Boolean, so an absent member stays null and can be told apart from false.
     */
    private static final SdkField<Boolean> IS_SNAPSHOT_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isSnapshot")
            .getter(getter(CreateScopeSnapshotResponse::isSnapshot))
            .setter(setter(Builder::isSnapshot))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("isSnapshot").build()).build();

    private static final SdkField<Boolean> HAS_PUBLISHED_VERSION_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("hasPublishedVersion")
            .getter(getter(CreateScopeSnapshotResponse::hasPublishedVersion))
            .setter(setter(Builder::hasPublishedVersion))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("hasPublishedVersion").build()).build();

    /**
     * The ISO_8601 format trait fixes how this Instant is turned into text in the payload and
     * parsed back.
     */
    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField
            .<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt")
            .getter(getter(CreateScopeSnapshotResponse::updatedAt))
            .setter(setter(Builder::updatedAt))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                            .locationName("updatedAt").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601)).build();

    /**
     * The list order is the order in which generic code visits members; it is unmodifiable because
     * the same static list is handed out by both sdkFields() methods.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SCOPE_ID_FIELD,
            SCOPE_ARN_FIELD, SCOPE_NAME_FIELD, SCOPE_DESCRIPTION_FIELD, SCOPE_CONFIGURATION_FIELD, STATUS_FIELD,
            VERSION_FIELD, UPDATE_TOKEN_FIELD, IS_SNAPSHOT_FIELD, HAS_PUBLISHED_VERSION_FIELD, UPDATED_AT_FIELD));

    /**
     * Must stay below the field constants: static initializers run top to bottom, so moving it
     * above them would put null descriptors into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Each member may be null when the value was never set.
     */
    private final String scopeId;

    private final String scopeArn;

    private final String scopeName;

    private final String scopeDescription;

    private final ScopeConfiguration scopeConfiguration;

    private final String status;

    private final String version;

    private final String updateToken;

    private final Boolean isSnapshot;

    private final Boolean hasPublishedVersion;

    private final Instant updatedAt;

    /**
     * super(builder) takes the inherited response state; the members are then assigned by
     * reference, so the ScopeConfiguration held here is the same object the builder held.
     */
    private CreateScopeSnapshotResponse(BuilderImpl builder) {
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

    public final String scopeId() {
        return scopeId;
    }

    public final String scopeArn() {
        return scopeArn;
    }

    public final String scopeName() {
        return scopeName;
    }

    public final String scopeDescription() {
        return scopeDescription;
    }

    public final ScopeConfiguration scopeConfiguration() {
        return scopeConfiguration;
    }

    /**
     * Returns the value of the Status property for this object.
     * <p>
     * The raw value returned by the service is available from {@link #statusAsString}.
     * </p>
     *
     * @return The value of the Status property for this object.
     * @see EntityStatus
     */
    public final EntityStatus status() {
        return EntityStatus.fromValue(status);
    }

    /**
     * Returns the raw value of the Status property for this object.
     *
     * @return The value of the Status property for this object.
     * @see EntityStatus
     */
    public final String statusAsString() {
        return status;
    }

    public final String version() {
        return version;
    }

    public final String updateToken() {
        return updateToken;
    }

    public final Boolean isSnapshot() {
        return isSnapshot;
    }

    public final Boolean hasPublishedVersion() {
        return hasPublishedVersion;
    }

    public final Instant updatedAt() {
        return updatedAt;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with a copy of every member, so setting values on it never
        // changes this instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, which carries bean-style getX/setX pairs next to the
     * fluent setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Starts at 1, folds in the parent hash and then each member with multiplier 31, in the
        // same order equalsBySdkFields compares them. With a parent hash of 0 and every member
        // null, each step multiplies by 31, giving 31 to the 12th power wrapped to int range.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(scopeId());
        hashCode = 31 * hashCode + Objects.hashCode(scopeArn());
        hashCode = 31 * hashCode + Objects.hashCode(scopeName());
        hashCode = 31 * hashCode + Objects.hashCode(scopeDescription());
        hashCode = 31 * hashCode + Objects.hashCode(scopeConfiguration());
        // Hashes the raw status string, matching equalsBySdkFields, so two responses with the same
        // unrecognised status still hash alike.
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
        // Requires the parent's equals to pass as well, so inherited response state takes part;
        // equalsBySdkFields alone looks only at the eleven members.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Identity short-circuits the member comparison.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so passing this check means obj is exactly this type.
        if (!(obj instanceof CreateScopeSnapshotResponse)) {
            return false;
        }
        CreateScopeSnapshotResponse other = (CreateScopeSnapshotResponse) obj;
        // Every comparison uses Objects.equals, so two null members count as equal; status is
        // compared as raw text.
        return Objects.equals(scopeId(), other.scopeId()) && Objects.equals(scopeArn(), other.scopeArn())
                && Objects.equals(scopeName(), other.scopeName())
                && Objects.equals(scopeDescription(), other.scopeDescription())
                && Objects.equals(scopeConfiguration(), other.scopeConfiguration())
                && Objects.equals(statusAsString(), other.statusAsString()) && Objects.equals(version(), other.version())
                && Objects.equals(updateToken(), other.updateToken()) && Objects.equals(isSnapshot(), other.isSnapshot())
                && Objects.equals(hasPublishedVersion(), other.hasPublishedVersion())
                && Objects.equals(updatedAt(), other.updatedAt());
    }

    @Override
    public final String toString() {
        // Prints the raw status string, so an unrecognised value shows as sent rather than as an
        // enum constant.
        return ToString.builder("CreateScopeSnapshotResponse").add("ScopeId", scopeId()).add("ScopeArn", scopeArn())
                .add("ScopeName", scopeName()).add("ScopeDescription", scopeDescription())
                .add("ScopeConfiguration", scopeConfiguration()).add("Status", statusAsString())
                .add("Version", version()).add("UpdateToken", updateToken()).add("IsSnapshot", isSnapshot())
                .add("HasPublishedVersion", hasPublishedVersion()).add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Looks a value up by its payload member name, the same keys used in SDK_NAME_TO_FIELD. A null
     * member or an unknown name gives Optional.empty. clazz.cast throws ClassCastException when a
     * non-null value is asked for as the wrong type: getValueForField("status", String.class)
     * returns the raw text, while asking for EntityStatus.class with a status present throws.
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
     * Keys repeat each descriptor's memberName, so lookups by name and walks of SDK_FIELDS find
     * the same descriptors; the map is wrapped unmodifiable because it is shared statically.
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
     * Widens a typed getter to Function<Object, T> so descriptors of differing types fit one list;
     * passing any other type throws ClassCastException at the cast.
     */
    private static <T> Function<Object, T> getter(Function<CreateScopeSnapshotResponse, T> g) {
        return obj -> g.apply((CreateScopeSnapshotResponse) obj);
    }

    /**
     * Same widening for setters, casting the target to Builder; descriptors can therefore be
     * applied to a BuilderImpl but never to a built response.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Fluent setters return the builder for chaining; per its annotations the builder is mutable
     * and must not be shared across threads while being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends NetworkSecurityManagerResponse.Builder,
            SdkPojo, CopyableBuilder<Builder, CreateScopeSnapshotResponse> {
        Builder scopeId(String scopeId);

        Builder scopeArn(String scopeArn);

        Builder scopeName(String scopeName);

        Builder scopeDescription(String scopeDescription);

        Builder scopeConfiguration(ScopeConfiguration scopeConfiguration);

        /**
         * Builds a fresh ScopeConfiguration from an empty builder and the given mutation,
         * replacing any value set earlier rather than merging with it.
         */
        default Builder scopeConfiguration(Consumer<ScopeConfiguration.Builder> scopeConfiguration) {
            return scopeConfiguration(ScopeConfiguration.builder().applyMutation(scopeConfiguration).build());
        }

        Builder status(String status);

        /**
         * Accepts the enum for convenience but stores its string form, so a builder holds only raw
         * status text.
         */
        Builder status(EntityStatus status);

        Builder version(String version);

        Builder updateToken(String updateToken);

        Builder isSnapshot(Boolean isSnapshot);

        Builder hasPublishedVersion(Boolean hasPublishedVersion);

        Builder updatedAt(Instant updatedAt);
    }

    /**
     * Holds the same eleven members as the response; for each, the fluent setter and the setX
     * method write the same field, so the last call of either wins.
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
         * Leaves every member null; only reachable through builder().
         */
        private BuilderImpl() {
        }

        /**
         * super(model) carries over inherited response state; status is copied as the raw string,
         * so an unrecognised value survives a toBuilder() round trip.
         */
        private BuilderImpl(CreateScopeSnapshotResponse model) {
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
         * Returns a new builder made from the stored immutable value, so edits to it do nothing
         * here until they are built and set back.
         */
        public final ScopeConfiguration.Builder getScopeConfiguration() {
            return scopeConfiguration != null ? scopeConfiguration.toBuilder() : null;
        }

        /**
         * Builds the given builder at once, so later changes to that builder are not seen by this
         * one.
         */
        public final void setScopeConfiguration(ScopeConfiguration.BuilderImpl scopeConfiguration) {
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
            // Maps a null enum to null rather than to text, then stores through the String
            // overload.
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
        public CreateScopeSnapshotResponse build() {
            // Each call makes a new response from the current state; the builder stays usable and
            // later changes do not affect instances already built.
            return new CreateScopeSnapshotResponse(this);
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
