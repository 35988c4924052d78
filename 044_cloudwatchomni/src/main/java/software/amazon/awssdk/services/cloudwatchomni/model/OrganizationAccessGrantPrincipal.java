package software.amazon.awssdk.services.cloudwatchomni.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Represents an organization grant principal.
 * </p>
 */
public final class OrganizationAccessGrantPrincipal implements SdkPojo, Serializable,
        ToCopyableBuilder<OrganizationAccessGrantPrincipal.Builder, OrganizationAccessGrantPrincipal> {
    private static final SdkField<String> PRINCIPAL_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("principalType").getter(getter(OrganizationAccessGrantPrincipal::principalTypeAsString))
            .setter(setter(Builder::principalType))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("principalType").build() })
            .build();

    private static final SdkField<String> PRINCIPAL_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("principalId").getter(getter(OrganizationAccessGrantPrincipal::principalId))
            .setter(setter(Builder::principalId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("principalId").build() }).build();

    private static final SdkField<List<AccessGrantPrincipalAttribute>> PRINCIPAL_ATTRIBUTES_FIELD = SdkField
            .<List<AccessGrantPrincipalAttribute>> builder(MarshallingType.LIST).memberName("principalAttributes")
            .getter(getter(OrganizationAccessGrantPrincipal::principalAttributes))
            .setter(setter(Builder::principalAttributes))
            .traits(new Trait[] {
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("principalAttributes").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<AccessGrantPrincipalAttribute> builder(MarshallingType.SDK_POJO)
                                            .constructor(AccessGrantPrincipalAttribute::builder)
                                            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build() }).build()).build() }).build();

    /**
     * Listing order sets the order in which fields are visited during marshalling.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PRINCIPAL_TYPE_FIELD,
            PRINCIPAL_ID_FIELD, PRINCIPAL_ATTRIBUTES_FIELD));

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String principalType;

    private final String principalId;

    private final List<AccessGrantPrincipalAttribute> principalAttributes;

    /**
     * Fields are taken straight from the builder; the list already went through the copier when it
     * was set, so it is either unmodifiable or the sentinel.
     */
    private OrganizationAccessGrantPrincipal(BuilderImpl builder) {
        this.principalType = builder.principalType;
        this.principalId = builder.principalId;
        this.principalAttributes = builder.principalAttributes;
    }

    /**
     * <p>
     * The type of organization grant principal.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #principalType} will
     * return {@link OrganizationGrantPrincipalType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is
     * available from {@link #principalTypeAsString}.
     * </p>
     * 
     * @return The type of organization grant principal.
     * @see OrganizationGrantPrincipalType
     */
    public final OrganizationGrantPrincipalType principalType() {
        // Unrecognised raw values come back as UNKNOWN_TO_SDK_VERSION; principalTypeAsString keeps
        // the original text.
        return OrganizationGrantPrincipalType.fromValue(principalType);
    }

    /**
     * <p>
     * The type of organization grant principal.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #principalType} will
     * return {@link OrganizationGrantPrincipalType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is
     * available from {@link #principalTypeAsString}.
     * </p>
     * 
     * @return The type of organization grant principal.
     * @see OrganizationGrantPrincipalType
     */
    public final String principalTypeAsString() {
        return principalType;
    }

    /**
     * <p>
     * The unique identifier of the organization grant principal.
     * </p>
     * 
     * @return The unique identifier of the organization grant principal.
     */
    public final String principalId() {
        return principalId;
    }

    /**
     * For responses, this returns true if the service returned a value for the PrincipalAttributes property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or map.
     * For requests, this returns true if a value for the property was specified in the request builder, and false if a
     * value was not specified.
     */
    public final boolean hasPrincipalAttributes() {
        // The sentinel marks a list that was never set, so an explicitly empty list returns true
        // and an unset one returns false.
        return principalAttributes != null && !(principalAttributes instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Additional attributes associated with the organization grant principal.
     * </p>
     * <p>
     * For responses, this returns an empty list if the service returned an empty value. This is useful because the SDK
     * will never return a null collection or map, but you may need to differentiate between the service returning
     * nothing (or null) and the service returning an empty collection or map. To determine whether you should call this
     * method, check {@link #hasPrincipalAttributes()}.
     * </p>
     * 
     * @return Additional attributes associated with the organization grant principal.
     */
    public final List<AccessGrantPrincipalAttribute> principalAttributes() {
        return principalAttributes;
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
        // The raw string is hashed, not the enum, so two values that both map to
        // UNKNOWN_TO_SDK_VERSION still hash apart.
        hashCode = 31 * hashCode + Objects.hashCode(principalTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(principalId());
        // An unset list hashes like null, matching the hasPrincipalAttributes check that equals
        // uses.
        hashCode = 31 * hashCode + Objects.hashCode(hasPrincipalAttributes() ? principalAttributes() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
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
        if (!(obj instanceof OrganizationAccessGrantPrincipal)) {
            return false;
        }
        OrganizationAccessGrantPrincipal other = (OrganizationAccessGrantPrincipal) obj;
        // Comparing hasPrincipalAttributes keeps an unset list from equalling an explicitly empty
        // one, even though both hold no elements.
        return Objects.equals(principalTypeAsString(), other.principalTypeAsString())
                && Objects.equals(principalId(), other.principalId()) && hasPrincipalAttributes() == other.hasPrincipalAttributes()
                && Objects.equals(principalAttributes(), other.principalAttributes());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("OrganizationAccessGrantPrincipal").add("PrincipalType", principalTypeAsString())
                .add("PrincipalId", principalId()).add("PrincipalAttributes", hasPrincipalAttributes() ? principalAttributes() : null)
                .build();
    }

    /**
     * Looks up by member name; an unknown name gives an empty Optional, and a value of the wrong
     * type makes clazz.cast throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "principalType":
            return Optional.ofNullable(clazz.cast(principalTypeAsString()));
        case "principalId":
            return Optional.ofNullable(clazz.cast(principalId()));
        case "principalAttributes":
            return Optional.ofNullable(clazz.cast(principalAttributes()));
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
     * Keys must match the memberName given to each SdkField above, or lookups by name will miss.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("principalType", PRINCIPAL_TYPE_FIELD);
        map.put("principalId", PRINCIPAL_ID_FIELD);
        map.put("principalAttributes", PRINCIPAL_ATTRIBUTES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField expects; the cast throws if the object is
     * not this model type.
     */
    private static <T> Function<Object, T> getter(Function<OrganizationAccessGrantPrincipal, T> g) {
        return obj -> g.apply((OrganizationAccessGrantPrincipal) obj);
    }

    /**
     * Same adaptation for setters, which always receive a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, OrganizationAccessGrantPrincipal> {
        /**
         * <p>
         * The type of organization grant principal.
         * </p>
         * 
         * @param principalType
         *        The type of organization grant principal.
         * @see OrganizationGrantPrincipalType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see OrganizationGrantPrincipalType
         */
        Builder principalType(String principalType);

        /**
         * <p>
         * The type of organization grant principal.
         * </p>
         * 
         * @param principalType
         *        The type of organization grant principal.
         * @see OrganizationGrantPrincipalType
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see OrganizationGrantPrincipalType
         */
        Builder principalType(OrganizationGrantPrincipalType principalType);

        /**
         * <p>
         * The unique identifier of the organization grant principal.
         * </p>
         * 
         * @param principalId
         *        The unique identifier of the organization grant principal.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder principalId(String principalId);

        /**
         * <p>
         * Additional attributes associated with the organization grant principal.
         * </p>
         * 
         * @param principalAttributes
         *        Additional attributes associated with the organization grant principal.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder principalAttributes(Collection<AccessGrantPrincipalAttribute> principalAttributes);

        /**
         * <p>
         * Additional attributes associated with the organization grant principal.
         * </p>
         * 
         * @param principalAttributes
         *        Additional attributes associated with the organization grant principal.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder principalAttributes(AccessGrantPrincipalAttribute... principalAttributes);

        /**
         * <p>
         * Additional attributes associated with the organization grant principal.
         * </p>
         * This is a convenience method that creates an instance of the {@link AccessGrantPrincipalAttribute.Builder}
         * avoiding the need to create one manually via {@link AccessGrantPrincipalAttribute#builder()}.
         *
         * When the {@link Consumer} completes,
         * {@link AccessGrantPrincipalAttribute.Builder#build()} is called immediately and its result is passed to
         * {@link #principalAttributes(java.util.Collection)}.
         * 
         * @param principalAttributes
         *        a consumer that will call methods on {@link AccessGrantPrincipalAttribute.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #principalAttributes(java.util.Collection)
         */
        Builder principalAttributes(Consumer<AccessGrantPrincipalAttribute.Builder>... principalAttributes);
    }

    static final class BuilderImpl implements Builder {
        private String principalType;

        private String principalId;

        /**
         * Starting with the sentinel lets build() tell an untouched list apart from one set to
         * empty.
         */
        private List<AccessGrantPrincipalAttribute> principalAttributes = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the setters so the list is copied again and a later edit to the builder
         * cannot change the source model.
         */
        private BuilderImpl(OrganizationAccessGrantPrincipal model) {
            principalType(model.principalType);
            principalId(model.principalId);
            principalAttributes(model.principalAttributes);
        }

        public final String getPrincipalType() {
            return principalType;
        }

        public final void setPrincipalType(String principalType) {
            this.principalType = principalType;
        }

        @Override
        public final Builder principalType(String principalType) {
            this.principalType = principalType;
            return this;
        }

        @Override
        public final Builder principalType(OrganizationGrantPrincipalType principalType) {
            // Stores the enum's string form, so both overloads leave the same raw value; null
            // clears the field.
            this.principalType(principalType == null ? null : principalType.toString());
            return this;
        }

        public final String getPrincipalId() {
            return principalId;
        }

        public final void setPrincipalId(String principalId) {
            this.principalId = principalId;
        }

        @Override
        public final Builder principalId(String principalId) {
            this.principalId = principalId;
            return this;
        }

        public final List<AccessGrantPrincipalAttribute.Builder> getPrincipalAttributes() {
            List<AccessGrantPrincipalAttribute.Builder> result = AccessGrantPrincipalAttributeListCopier
                    .copyToBuilder(this.principalAttributes);
            // An unset list is reported as null rather than an empty builder list, keeping unset
            // distinct from empty for bean-style access.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style setter that builds each element builder into a model before storing it.
         */
        public final void setPrincipalAttributes(Collection<AccessGrantPrincipalAttribute.BuilderImpl> principalAttributes) {
            this.principalAttributes = AccessGrantPrincipalAttributeListCopier.copyFromBuilder(principalAttributes);
        }

        @Override
        public final Builder principalAttributes(Collection<AccessGrantPrincipalAttribute> principalAttributes) {
            this.principalAttributes = AccessGrantPrincipalAttributeListCopier.copy(principalAttributes);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder principalAttributes(AccessGrantPrincipalAttribute... principalAttributes) {
            // Passing a null array makes Arrays.asList throw NullPointerException; null elements
            // are kept.
            principalAttributes(Arrays.asList(principalAttributes));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder principalAttributes(Consumer<AccessGrantPrincipalAttribute.Builder>... principalAttributes) {
            // Each consumer edits a fresh builder that is built at once, and the result replaces
            // any list set before.
            principalAttributes(Stream.of(principalAttributes)
                    .map(c -> AccessGrantPrincipalAttribute.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        @Override
        public OrganizationAccessGrantPrincipal build() {
            return new OrganizationAccessGrantPrincipal(this);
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
