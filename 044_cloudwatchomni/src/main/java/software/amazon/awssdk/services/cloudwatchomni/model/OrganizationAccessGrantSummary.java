package software.amazon.awssdk.services.cloudwatchomni.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * A summary of an Organization access grant, containing key information about
 * the grant without full details.
 * </p>
 */
public final class OrganizationAccessGrantSummary implements SdkPojo, Serializable,
        ToCopyableBuilder<OrganizationAccessGrantSummary.Builder, OrganizationAccessGrantSummary> {
    /**
     * Each SdkField ties a JSON payload member name to a getter on the model and a setter on the
     * builder. memberName and locationName must stay in step with the keys in
     * memberNameToFieldInitializer and getValueForField.
     */
    private static final SdkField<String> GRANT_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("grantId").getter(getter(OrganizationAccessGrantSummary::grantId))
            .setter(setter(Builder::grantId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("grantId").build()).build();

    private static final SdkField<String> GRANT_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("grantArn").getter(getter(OrganizationAccessGrantSummary::grantArn))
            .setter(setter(Builder::grantArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("grantArn").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("name")
            .getter(getter(OrganizationAccessGrantSummary::name)).setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    private static final SdkField<String> DOMAIN_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("domainId").getter(getter(OrganizationAccessGrantSummary::domainId)).setter(setter(Builder::domainId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("domainId").build()).build();

    /**
     * A nested structure needs the constructor hook. Unmarshalling creates an
     * OrganizationAccessGrantPrincipal builder through it, before the value is set on this model's
     * builder.
     */
    private static final SdkField<OrganizationAccessGrantPrincipal> PRINCIPAL_FIELD = SdkField
            .<OrganizationAccessGrantPrincipal> builder(MarshallingType.SDK_POJO).memberName("principal")
            .getter(getter(OrganizationAccessGrantSummary::principal)).setter(setter(Builder::principal))
            .constructor(OrganizationAccessGrantPrincipal::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("principal").build()).build();

    /**
     * The getter reads permissionAsString, so the raw string is marshalled. A value this model has
     * no enum constant for still goes back out unchanged.
     */
    private static final SdkField<String> PERMISSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("permission").getter(getter(OrganizationAccessGrantSummary::permissionAsString))
            .setter(setter(Builder::permission))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("permission").build()).build();

    /**
     * Like permission, grantType marshals its raw string, not the enum.
     */
    private static final SdkField<String> GRANT_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("grantType").getter(getter(OrganizationAccessGrantSummary::grantTypeAsString))
            .setter(setter(Builder::grantType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("grantType").build()).build();

    private static final SdkField<Instant> CREATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("createdAt").getter(getter(OrganizationAccessGrantSummary::createdAt)).setter(setter(Builder::createdAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("createdAt").build()).build();

    private static final SdkField<Instant> UPDATED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("updatedAt").getter(getter(OrganizationAccessGrantSummary::updatedAt)).setter(setter(Builder::updatedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("updatedAt").build()).build();

    /**
     * This list fixes the field order for any code that walks sdkFields(). It is unmodifiable
     * because every instance and builder returns this same object.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(GRANT_ID_FIELD, GRANT_ARN_FIELD, NAME_FIELD, DOMAIN_ID_FIELD, PRINCIPAL_FIELD,
                    PERMISSION_FIELD, GRANT_TYPE_FIELD, CREATED_AT_FIELD, UPDATED_AT_FIELD));

    /**
     * SDK_NAME_TO_FIELD must stay below the field constants. Static initializers run in textual
     * order, so moving it above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String grantId;

    private final String grantArn;

    private final String name;

    private final String domainId;

    private final OrganizationAccessGrantPrincipal principal;

    /**
     * permission and grantType are stored as raw strings, not enums. An unrecognized value then
     * survives equals, hashCode, toBuilder and marshalling intact.
     */
    private final String permission;

    private final String grantType;

    private final Instant createdAt;

    private final Instant updatedAt;

    /**
     * Each builder field is read once here. Later setter calls on the same builder do not change
     * an instance that is already built.
     */
    private OrganizationAccessGrantSummary(BuilderImpl builder) {
        this.grantId = builder.grantId;
        this.grantArn = builder.grantArn;
        this.name = builder.name;
        this.domainId = builder.domainId;
        this.principal = builder.principal;
        this.permission = builder.permission;
        this.grantType = builder.grantType;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
    }

    /**
     * <p>
     * The unique identifier of the grant.
     * </p>
     * 
     * @return The unique identifier of the grant.
     */
    public final String grantId() {
        return grantId;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the grant.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the grant.
     */
    public final String grantArn() {
        return grantArn;
    }

    /**
     * <p>
     * The name of the grant.
     * </p>
     * 
     * @return The name of the grant.
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * The identifier of the domain.
     * </p>
     * 
     * @return The identifier of the domain.
     */
    public final String domainId() {
        return domainId;
    }

    /**
     * <p>
     * The principal receiving access.
     * </p>
     * 
     * @return The principal receiving access.
     */
    public final OrganizationAccessGrantPrincipal principal() {
        return principal;
    }

    /**
     * <p>
     * The permission level of the grant.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current
     * SDK version, {@link #permission} will return
     * {@link OrganizationGrantPermission#UNKNOWN_TO_SDK_VERSION}. The raw value
     * returned by the service is available from
     * {@link #permissionAsString()}.
     * </p>
     * 
     * @return The permission level of the grant.
     * @see OrganizationGrantPermission
     */
    public final OrganizationGrantPermission permission() {
        // The conversion runs on every call; only the raw string is stored.
        return OrganizationGrantPermission.fromValue(permission);
    }

    /**
     * <p>
     * The permission level of the grant.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current
     * SDK version, {@link #permission} will return
     * {@link OrganizationGrantPermission#UNKNOWN_TO_SDK_VERSION}. The raw value
     * returned by the service is available from
     * {@link #permissionAsString()}.
     * </p>
     * 
     * @return The permission level of the grant.
     * @see OrganizationGrantPermission
     */
    public final String permissionAsString() {
        return permission;
    }

    /**
     * <p>
     * The type of grant.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current
     * SDK version, {@link #grantType} will return
     * {@link AccessGrantType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by
     * the service is available from {@link #grantTypeAsString()}.
     * </p>
     * 
     * @return The type of grant.
     * @see AccessGrantType
     */
    public final AccessGrantType grantType() {
        return AccessGrantType.fromValue(grantType);
    }

    /**
     * <p>
     * The type of grant.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current
     * SDK version, {@link #grantType} will return
     * {@link AccessGrantType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by
     * the service is available from {@link #grantTypeAsString()}.
     * </p>
     * 
     * @return The type of grant.
     * @see AccessGrantType
     */
    public final String grantTypeAsString() {
        return grantType;
    }

    /**
     * <p>
     * The timestamp when the grant was created.
     * </p>
     * 
     * @return The timestamp when the grant was created.
     */
    public final Instant createdAt() {
        return createdAt;
    }

    /**
     * <p>
     * The timestamp when the grant was last updated.
     * </p>
     * 
     * @return The timestamp when the grant was last updated.
     */
    public final Instant updatedAt() {
        return updatedAt;
    }

    /**
     * The new builder starts from this instance's values, and changing it leaves this instance
     * untouched.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder class, whose getX/setX pairs give bean-style access to
     * every member.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // The hash covers the same nine values as equals, using the raw strings for the two
        // enum-backed fields. For example, with every field null each step adds 0, so the result
        // is 31^9 wrapped to int: -196513505.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(grantId());
        hashCode = 31 * hashCode + Objects.hashCode(grantArn());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(domainId());
        hashCode = 31 * hashCode + Objects.hashCode(principal());
        hashCode = 31 * hashCode + Objects.hashCode(permissionAsString());
        hashCode = 31 * hashCode + Objects.hashCode(grantTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(createdAt());
        hashCode = 31 * hashCode + Objects.hashCode(updatedAt());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality compares raw strings, not enums. Two values this model does not recognize
        // therefore differ if their strings differ, even though both map to the same enum.
        return equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so this instanceof check behaves like an exact class check and
        // equals stays symmetric.
        if (!(obj instanceof OrganizationAccessGrantSummary)) {
            return false;
        }
        OrganizationAccessGrantSummary other = (OrganizationAccessGrantSummary) obj;
        return Objects.equals(grantId(), other.grantId()) && Objects.equals(grantArn(), other.grantArn())
                && Objects.equals(name(), other.name()) && Objects.equals(domainId(), other.domainId())
                && Objects.equals(principal(), other.principal())
                && Objects.equals(permissionAsString(), other.permissionAsString())
                && Objects.equals(grantTypeAsString(), other.grantTypeAsString())
                && Objects.equals(createdAt(), other.createdAt()) && Objects.equals(updatedAt(), other.updatedAt());
    }

    @Override
    public final String toString() {
        // All nine members are printed, with the enum-backed ones shown as raw strings.
        return ToString.builder("OrganizationAccessGrantSummary").add("GrantId", grantId()).add("GrantArn", grantArn())
                .add("Name", name()).add("DomainId", domainId()).add("Principal", principal())
                .add("Permission", permissionAsString()).add("GrantType", grantTypeAsString()).add("CreatedAt", createdAt())
                .add("UpdatedAt", updatedAt()).build();
    }

    /**
     * Keys are the member names ("grantId"), not the labels used by toString ("GrantId"). An
     * unknown name or a null value yields an empty Optional. A clazz the value is not an instance
     * of throws ClassCastException.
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
            // This returns the raw string, so a caller must ask for String.class, not
            // OrganizationGrantPermission.class.
            return Optional.ofNullable(clazz.cast(permissionAsString()));
        case "grantType":
            return Optional.ofNullable(clazz.cast(grantTypeAsString()));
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
     * Every key must equal the memberName of the field it maps to; a missing entry makes that
     * member unreachable by name. The result is unmodifiable because it is shared across all
     * instances.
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
        map.put("createdAt", CREATED_AT_FIELD);
        map.put("updatedAt", UPDATED_AT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed getter to Object input. Passing anything but an
     * OrganizationAccessGrantSummary throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<OrganizationAccessGrantSummary, T> g) {
        return obj -> g.apply((OrganizationAccessGrantSummary) obj);
    }

    /**
     * Setters target the Builder, not the model, because the model's fields are final. Any other
     * receiver type throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * The builder is mutable and not thread safe, so one instance must not be shared across
     * threads while being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, OrganizationAccessGrantSummary> {
        /**
         * <p>
         * The unique identifier of the grant.
         * </p>
         * 
         * @param grantId
         *        The unique identifier of the grant.
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         */
        Builder grantId(String grantId);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the grant.
         * </p>
         * 
         * @param grantArn
         *        The Amazon Resource Name (ARN) of the grant.
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         */
        Builder grantArn(String grantArn);

        /**
         * <p>
         * The name of the grant.
         * </p>
         * 
         * @param name
         *        The name of the grant.
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * The identifier of the domain.
         * </p>
         * 
         * @param domainId
         *        The identifier of the domain.
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         */
        Builder domainId(String domainId);

        /**
         * <p>
         * The principal receiving access.
         * </p>
         * 
         * @param principal
         *        The principal receiving access.
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         */
        Builder principal(OrganizationAccessGrantPrincipal principal);

        /**
         * <p>
         * The principal receiving access.
         * </p>
         * This is a convenience method that creates an instance of the
         * {@link OrganizationAccessGrantPrincipal.Builder} avoiding the need to
         * create one manually via {@link OrganizationAccessGrantPrincipal#builder()}.
         *
         * When the {@link Consumer} completes,
         * {@link OrganizationAccessGrantPrincipal.Builder#build()} is called
         * immediately and its result is passed to {@link #principal(OrganizationAccessGrantPrincipal)}.
         * 
         * @param principal
         *        a consumer that will call methods on
         *        {@link OrganizationAccessGrantPrincipal.Builder}
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         * @see #principal(OrganizationAccessGrantPrincipal)
         */
        default Builder principal(Consumer<OrganizationAccessGrantPrincipal.Builder> principal) {
            // The consumer's result is built at once and replaces any principal already set;
            // nothing is merged with an earlier value.
            return principal(OrganizationAccessGrantPrincipal.builder().applyMutation(principal).build());
        }

        /**
         * <p>
         * The permission level of the grant.
         * </p>
         * 
         * @param permission
         *        The permission level of the grant.
         * @see OrganizationGrantPermission
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         * @see OrganizationGrantPermission
         */
        Builder permission(String permission);

        /**
         * <p>
         * The permission level of the grant.
         * </p>
         * 
         * @param permission
         *        The permission level of the grant.
         * @see OrganizationGrantPermission
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         * @see OrganizationGrantPermission
         */
        Builder permission(OrganizationGrantPermission permission);

        /**
         * <p>
         * The type of grant.
         * </p>
         * 
         * @param grantType
         *        The type of grant.
         * @see AccessGrantType
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         * @see AccessGrantType
         */
        Builder grantType(String grantType);

        /**
         * <p>
         * The type of grant.
         * </p>
         * 
         * @param grantType
         *        The type of grant.
         * @see AccessGrantType
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         * @see AccessGrantType
         */
        Builder grantType(AccessGrantType grantType);

        /**
         * <p>
         * The timestamp when the grant was created.
         * </p>
         * 
         * @param createdAt
         *        The timestamp when the grant was created.
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         */
        Builder createdAt(Instant createdAt);

        /**
         * <p>
         * The timestamp when the grant was last updated.
         * </p>
         * 
         * @param updatedAt
         *        The timestamp when the grant was last updated.
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         */
        Builder updatedAt(Instant updatedAt);
    }

    static final class BuilderImpl implements Builder {
        private String grantId;

        private String grantArn;

        private String name;

        private String domainId;

        private OrganizationAccessGrantPrincipal principal;

        private String permission;

        private String grantType;

        private Instant createdAt;

        private Instant updatedAt;

        private BuilderImpl() {
        }

        /**
         * Copying goes through the String overloads of permission and grantType, so an
         * unrecognized raw value is carried over as is.
         */
        private BuilderImpl(OrganizationAccessGrantSummary model) {
            grantId(model.grantId);
            grantArn(model.grantArn);
            name(model.name);
            domainId(model.domainId);
            principal(model.principal);
            permission(model.permission);
            grantType(model.grantType);
            createdAt(model.createdAt);
            updatedAt(model.updatedAt);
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
         * This returns a builder derived from the stored principal, or null if none is set. The
         * stored principal changes only when a setter is called.
         */
        public final OrganizationAccessGrantPrincipal.Builder getPrincipal() {
            return principal != null ? principal.toBuilder() : null;
        }

        /**
         * The incoming builder is built right away, so edits made to it afterwards are not seen
         * here. A null argument clears the principal.
         */
        public final void setPrincipal(OrganizationAccessGrantPrincipal.BuilderImpl principal) {
            this.principal = principal != null ? principal.build() : null;
        }

        @Override
        public final Builder principal(OrganizationAccessGrantPrincipal principal) {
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
        public final Builder permission(OrganizationGrantPermission permission) {
            // The enum is stored as its string form, and a null argument clears the field.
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
            // The enum is stored as its string form, and a null argument clears the field.
            this.grantType(grantType == null ? null : grantType.toString());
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

        /**
         * Every call returns a new instance, so one builder can produce several models.
         */
        @Override
        public OrganizationAccessGrantSummary build() {
            return new OrganizationAccessGrantSummary(this);
        }

        /**
         * The builder shares the model's field tables, so setters found by member name apply to
         * this builder.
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
