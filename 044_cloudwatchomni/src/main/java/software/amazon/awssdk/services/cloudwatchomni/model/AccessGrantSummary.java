package software.amazon.awssdk.services.cloudwatchomni.model;

import java.io.Serializable;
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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Summary of an access grant.
 */
public final class AccessGrantSummary implements SdkPojo, Serializable,
        ToCopyableBuilder<AccessGrantSummary.Builder, AccessGrantSummary> {
    /**
     * Each SdkField binds a wire name to a getter on the model and a setter on the builder, so
     * marshalling reads from built objects and unmarshalling writes into builders; the member
     * name, location name and accessor pair must stay in step.
     */
    private static final SdkField<String> GRANT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("grantId").getter(getter(AccessGrantSummary::grantId)).setter(setter(Builder::grantId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("grantId").build()).build();

    private static final SdkField<String> GRANT_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("grantArn").getter(getter(AccessGrantSummary::grantArn)).setter(setter(Builder::grantArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("grantArn").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("name")
            .getter(getter(AccessGrantSummary::name)).setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    private static final SdkField<String> DOMAIN_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("domainId").getter(getter(AccessGrantSummary::domainId)).setter(setter(Builder::domainId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("domainId").build()).build();

    /**
     * The constructor supplies a fresh AccessGrantPrincipal builder so a nested JSON object can be
     * filled before it is built and handed to the setter.
     */
    private static final SdkField<AccessGrantPrincipal> PRINCIPAL_FIELD = SdkField.<AccessGrantPrincipal> builder(
            MarshallingType.SDK_POJO).memberName("principal").getter(getter(AccessGrantSummary::principal))
            .setter(setter(Builder::principal)).constructor(AccessGrantPrincipal::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("principal").build()).build();

    /**
     * Permission is marshalled through permissionAsString so a value this enum does not know still
     * round-trips unchanged instead of collapsing to UNKNOWN_TO_SDK_VERSION.
     */
    private static final SdkField<String> PERMISSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("permission").getter(getter(AccessGrantSummary::permissionAsString))
            .setter(setter(Builder::permission))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("permission").build()).build();

    /**
     * Like permission, grantType is read and written as its raw string so unrecognised service
     * values survive a copy.
     */
    private static final SdkField<String> GRANT_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("grantType").getter(getter(AccessGrantSummary::grantTypeAsString))
            .setter(setter(Builder::grantType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("grantType").build()).build();

    private static final SdkField<String> SPACE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("spaceId").getter(getter(AccessGrantSummary::spaceId)).setter(setter(Builder::spaceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("spaceId").build()).build();

    /**
     * The order of this list is the order fields are walked when marshalling; it is wrapped
     * unmodifiable because every instance and builder shares it.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(GRANT_ID_FIELD,
            GRANT_ARN_FIELD, NAME_FIELD, DOMAIN_ID_FIELD, PRINCIPAL_FIELD, PERMISSION_FIELD, GRANT_TYPE_FIELD, SPACE_ID_FIELD));

    /**
     * This must be declared after the field constants it reads, because static initialisers run
     * top to bottom and an earlier position would store nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String grantId;

    private final String grantArn;

    private final String name;

    private final String domainId;

    private final AccessGrantPrincipal principal;

    private final String permission;

    private final String grantType;

    private final String spaceId;

    /**
     * Fields are copied once from the builder and never reassigned, so later changes to that
     * builder do not reach this object.
     */
    private AccessGrantSummary(BuilderImpl builder) {
        this.grantId = builder.grantId;
        this.grantArn = builder.grantArn;
        this.name = builder.name;
        this.domainId = builder.domainId;
        this.principal = builder.principal;
        this.permission = builder.permission;
        this.grantType = builder.grantType;
        this.spaceId = builder.spaceId;
    }

    /**
     * Unique identifier for the access grant
     * 
     * @return Unique identifier for the access grant
     */
    public final String grantId() {
        return grantId;
    }

    /**
     * ARN of the access grant
     * 
     * @return ARN of the access grant
     */
    public final String grantArn() {
        return grantArn;
    }

    /**
     * Name of the entity with access
     * 
     * @return Name of the entity with access
     */
    public final String name() {
        return name;
    }

    /**
     * Domain ID
     * 
     * @return Domain ID
     */
    public final String domainId() {
        return domainId;
    }

    /**
     * Principal with access
     * 
     * @return Principal with access
     */
    public final AccessGrantPrincipal principal() {
        return principal;
    }

    /**
     * Permissions that the access grants provides
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #permission} will
     * return {@link AccessGrantPermission#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #permissionAsString}.
     * </p>
     * 
     * @return Permissions that the access grants provides
     * @see AccessGrantPermission
     */
    public final AccessGrantPermission permission() {
        // The raw string is converted on every call; a value this enum does not list maps to
        // UNKNOWN_TO_SDK_VERSION, while the stored string is kept.
        return AccessGrantPermission.fromValue(permission);
    }

    /**
     * Permissions that the access grants provides
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #permission} will
     * return {@link AccessGrantPermission#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #permissionAsString}.
     * </p>
     * 
     * @return Permissions that the access grants provides
     * @see AccessGrantPermission
     */
    public final String permissionAsString() {
        return permission;
    }

    /**
     * Type of the grant
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #grantType} will
     * return {@link AccessGrantType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #grantTypeAsString}.
     * </p>
     * 
     * @return Type of the grant
     * @see AccessGrantType
     */
    public final AccessGrantType grantType() {
        return AccessGrantType.fromValue(grantType);
    }

    /**
     * Type of the grant
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #grantType} will
     * return {@link AccessGrantType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #grantTypeAsString}.
     * </p>
     * 
     * @return Type of the grant
     * @see AccessGrantType
     */
    public final String grantTypeAsString() {
        return grantType;
    }

    /**
     * Space ID
     * 
     * @return Space ID
     */
    public final String spaceId() {
        return spaceId;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with this object's values, and building it yields a separate
        // instance, leaving this one untouched.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type so frameworks that bind bean-style setters such as
     * setPrincipal can create it.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Uses the raw enum strings rather than the enum getters so two summaries with different
     * unknown values hash differently; this must cover exactly the fields equals compares.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(grantId());
        hashCode = 31 * hashCode + Objects.hashCode(grantArn());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(domainId());
        hashCode = 31 * hashCode + Objects.hashCode(principal());
        hashCode = 31 * hashCode + Objects.hashCode(permissionAsString());
        hashCode = 31 * hashCode + Objects.hashCode(grantTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(spaceId());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Enum members compare by their raw strings, so distinct unrecognised values are not
        // treated as equal even though both map to UNKNOWN_TO_SDK_VERSION.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AccessGrantSummary)) {
            return false;
        }
        AccessGrantSummary other = (AccessGrantSummary) obj;
        return Objects.equals(grantId(), other.grantId()) && Objects.equals(grantArn(), other.grantArn())
                && Objects.equals(name(), other.name()) && Objects.equals(domainId(), other.domainId())
                && Objects.equals(principal(), other.principal())
                && Objects.equals(permissionAsString(), other.permissionAsString())
                && Objects.equals(grantTypeAsString(), other.grantTypeAsString())
                && Objects.equals(spaceId(), other.spaceId());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("AccessGrantSummary").add("GrantId", grantId()).add("GrantArn", grantArn())
                .add("Name", name()).add("DomainId", domainId()).add("Principal", principal())
                .add("Permission", permissionAsString()).add("GrantType", grantTypeAsString()).add("SpaceId", spaceId())
                .build();
    }

    /**
     * Looks a field up by its wire member name; an unknown name or a null value gives an empty
     * Optional, and a clazz that does not match the field's type throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "grantId":
                return Optional.ofNullable(clazz.cast(grantId()));
            case "grantArn":
                return Optional.ofNullable(clazz.cast(grantArn()));
            case "name":
                return Optional.ofNullable(clazz.cast(name()));
            case "domainId":
                return Optional.ofNullable(clazz.cast(domainId()));
            case "principal":
                return Optional.ofNullable(clazz.cast(principal()));
            case "permission":
                return Optional.ofNullable(clazz.cast(permissionAsString()));
            case "grantType":
                return Optional.ofNullable(clazz.cast(grantTypeAsString()));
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

    /**
     * Keys must match the memberName of each field above; the map is unmodifiable because it is
     * shared by every instance.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("grantId", GRANT_ID_FIELD);
        map.put("grantArn", GRANT_ARN_FIELD);
        map.put("name", NAME_FIELD);
        map.put("domainId", DOMAIN_ID_FIELD);
        map.put("principal", PRINCIPAL_FIELD);
        map.put("permission", PERMISSION_FIELD);
        map.put("grantType", GRANT_TYPE_FIELD);
        map.put("spaceId", SPACE_ID_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-based form SdkField needs; a wrong argument type fails
     * with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<AccessGrantSummary, T> g) {
        return obj -> g.apply((AccessGrantSummary) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, AccessGrantSummary> {
        /**
         * Unique identifier for the access grant
         * 
         * @param grantId
         *        Unique identifier for the access grant
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder grantId(String grantId);

        /**
         * ARN of the access grant
         * 
         * @param grantArn
         *        ARN of the access grant
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder grantArn(String grantArn);

        /**
         * Name of the entity with access
         * 
         * @param name
         *        Name of the entity with access
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * Domain ID
         * 
         * @param domainId
         *        Domain ID
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder domainId(String domainId);

        /**
         * Principal with access
         * 
         * @param principal
         *        Principal with access
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder principal(AccessGrantPrincipal principal);

        /**
         * Principal with access
         * <p>
         * This is a convenience method that creates an instance of the {@link AccessGrantPrincipal.Builder} avoiding the
         * need to create one manually via {@link AccessGrantPrincipal#builder()}.
         *
         * When the {@link Consumer} completes, {@link AccessGrantPrincipal.Builder#build()} is called immediately and
         * its result is passed to {@link #principal(AccessGrantPrincipal)}.
         * 
         * @param principal
         *        a consumer that will call methods on {@link AccessGrantPrincipal.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #principal(AccessGrantPrincipal)
         */
        default Builder principal(Consumer<AccessGrantPrincipal.Builder> principal) {
            // The principal is built as soon as the consumer returns, so later changes to that
            // builder have no effect here.
            return principal(AccessGrantPrincipal.builder().applyMutation(principal).build());
        }

        /**
         * Permissions that the access grants provides
         * 
         * @param permission
         *        Permissions that the access grants provides
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AccessGrantPermission
         */
        Builder permission(String permission);

        /**
         * Permissions that the access grants provides
         * 
         * @param permission
         *        Permissions that the access grants provides
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AccessGrantPermission
         */
        Builder permission(AccessGrantPermission permission);

        /**
         * Type of the grant
         * 
         * @param grantType
         *        Type of the grant
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AccessGrantType
         */
        Builder grantType(String grantType);

        /**
         * Type of the grant
         * 
         * @param grantType
         *        Type of the grant
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AccessGrantType
         */
        Builder grantType(AccessGrantType grantType);

        /**
         * Space ID
         * 
         * @param spaceId
         *        Space ID
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder spaceId(String spaceId);
    }

    /**
     * Mutable and not thread safe; each call to build gives a new summary from the current values.
     */
    static final class BuilderImpl implements Builder {
        private String grantId;

        private String grantArn;

        private String name;

        private String domainId;

        private AccessGrantPrincipal principal;

        private String permission;

        private String grantType;

        private String spaceId;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so copying takes the same path as normal population,
         * passing enum values as raw strings.
         */
        private BuilderImpl(AccessGrantSummary model) {
            grantId(model.grantId);
            grantArn(model.grantArn);
            name(model.name);
            domainId(model.domainId);
            principal(model.principal);
            permission(model.permission);
            grantType(model.grantType);
            spaceId(model.spaceId);
        }

        public final String getGrantId() {
            return grantId;
        }

        public final void setGrantId(String grantId) {
            this.grantId = grantId;
        }

        @Override
        public final Builder grantId(String grantId) {
            this.grantId = grantId;
            return this;
        }

        public final String getGrantArn() {
            return grantArn;
        }

        public final void setGrantArn(String grantArn) {
            this.grantArn = grantArn;
        }

        @Override
        public final Builder grantArn(String grantArn) {
            this.grantArn = grantArn;
            return this;
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        @Override
        public final Builder name(String name) {
            this.name = name;
            return this;
        }

        public final String getDomainId() {
            return domainId;
        }

        public final void setDomainId(String domainId) {
            this.domainId = domainId;
        }

        @Override
        public final Builder domainId(String domainId) {
            this.domainId = domainId;
            return this;
        }

        /**
         * Returns a new builder each call, so changes to it do not reach the stored principal
         * unless passed back through a setter.
         */
        public final AccessGrantPrincipal.Builder getPrincipal() {
            return principal != null ? principal.toBuilder() : null;
        }

        /**
         * Bean-style setter used by frameworks that hand over a builder; it is built straight
         * away, and null clears the principal.
         */
        public final void setPrincipal(AccessGrantPrincipal.BuilderImpl principal) {
            this.principal = principal != null ? principal.build() : null;
        }

        @Override
        public final Builder principal(AccessGrantPrincipal principal) {
            this.principal = principal;
            return this;
        }

        public final String getPermission() {
            return permission;
        }

        public final void setPermission(String permission) {
            this.permission = permission;
        }

        @Override
        public final Builder permission(String permission) {
            this.permission = permission;
            return this;
        }

        @Override
        public final Builder permission(AccessGrantPermission permission) {
            // Stores the enum's wire string; null clears the field instead of throwing.
            this.permission(permission == null ? null : permission.toString());
            return this;
        }

        public final String getGrantType() {
            return grantType;
        }

        public final void setGrantType(String grantType) {
            this.grantType = grantType;
        }

        @Override
        public final Builder grantType(String grantType) {
            this.grantType = grantType;
            return this;
        }

        @Override
        public final Builder grantType(AccessGrantType grantType) {
            // Same conversion as permission: null clears the value, otherwise the enum's string
            // form is kept.
            this.grantType(grantType == null ? null : grantType.toString());
            return this;
        }

        public final String getSpaceId() {
            return spaceId;
        }

        public final void setSpaceId(String spaceId) {
            this.spaceId = spaceId;
        }

        @Override
        public final Builder spaceId(String spaceId) {
            this.spaceId = spaceId;
            return this;
        }

        @Override
        public AccessGrantSummary build() {
            return new AccessGrantSummary(this);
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
