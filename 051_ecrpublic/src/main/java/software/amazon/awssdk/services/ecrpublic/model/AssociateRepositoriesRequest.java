package software.amazon.awssdk.services.ecrpublic.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class AssociateRepositoriesRequest extends EcrPublicRequest implements
        ToCopyableBuilder<AssociateRepositoriesRequest.Builder, AssociateRepositoriesRequest> {
    private static final SdkField<String> REGISTRY_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("registryId").getter(getter(AssociateRepositoriesRequest::registryId))
            .setter(setter(Builder::registryId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("registryId")
                    .build() }).build();

    private static final SdkField<String> REPOSITORY_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("repositoryName").getter(getter(AssociateRepositoriesRequest::repositoryName))
            .setter(setter(Builder::repositoryName))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("repositoryName").build() }).build();

    private static final SdkField<String> REPOSITORY_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("repositoryType").getter(getter(AssociateRepositoriesRequest::repositoryTypeAsString))
            .setter(setter(Builder::repositoryType))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("repositoryType").build() }).build();

    private static final SdkField<String> ASSOCIATED_REPOSITORY_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("associatedRepositoryName")
            .getter(getter(AssociateRepositoriesRequest::associatedRepositoryName))
            .setter(setter(Builder::associatedRepositoryName))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("associatedRepositoryName").build() }).build();

    private static final SdkField<String> ASSOCIATED_REPOSITORY_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("associatedRepositoryType")
            .getter(getter(AssociateRepositoriesRequest::associatedRepositoryTypeAsString))
            .setter(setter(Builder::associatedRepositoryType))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("associatedRepositoryType").build() }).build();

    /**
     * One shared unmodifiable list is returned by every instance and builder, so callers cannot
     * alter field metadata.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(REGISTRY_ID_FIELD,
            REPOSITORY_NAME_FIELD, REPOSITORY_TYPE_FIELD, ASSOCIATED_REPOSITORY_NAME_FIELD, ASSOCIATED_REPOSITORY_TYPE_FIELD));

    /**
     * Static initializers run in textual order, so this must stay below the field constants;
     * placed earlier, the map would silently hold null values.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String registryId;

    private final String repositoryName;

    /**
     * Enum-typed members are kept as raw strings, so values that do not map to a RepositoryType
     * are still stored and sent.
     */
    private final String repositoryType;

    private final String associatedRepositoryName;

    private final String associatedRepositoryType;

    /**
     * super(builder) carries the base request state, such as override configuration. The fields
     * are final, and the copied values are immutable strings, so later builder changes never reach
     * this instance.
     */
    private AssociateRepositoriesRequest(BuilderImpl builder) {
        super(builder);
        this.registryId = builder.registryId;
        this.repositoryName = builder.repositoryName;
        this.repositoryType = builder.repositoryType;
        this.associatedRepositoryName = builder.associatedRepositoryName;
        this.associatedRepositoryType = builder.associatedRepositoryType;
    }

    /**
     * <p>
     * Returns the value of the RegistryId property for this object.
     * </p>
     * 
     * @return The value of the RegistryId property for this object.
     */
    public final String registryId() {
        return registryId;
    }

    /**
     * <p>
     * Returns the value of the RepositoryName property for this object.
     * </p>
     * 
     * @return The value of the RepositoryName property for this object.
     */
    public final String repositoryName() {
        return repositoryName;
    }

    /**
     * <p>
     * Returns the value of the RepositoryType property for this object, converted to {@link RepositoryType}. The raw
     * value is available from {@link #repositoryTypeAsString}.
     * </p>
     * 
     * @return The value of the RepositoryType property for this object.
     * @see RepositoryType
     */
    public final RepositoryType repositoryType() {
        // Converts on every call; the stored value stays the raw string.
        return RepositoryType.fromValue(repositoryType);
    }

    /**
     * <p>
     * Returns the raw value of the RepositoryType property for this object.
     * </p>
     * 
     * @return The value of the RepositoryType property for this object.
     * @see RepositoryType
     */
    public final String repositoryTypeAsString() {
        return repositoryType;
    }

    /**
     * <p>
     * Returns the value of the AssociatedRepositoryName property for this object.
     * </p>
     * 
     * @return The value of the AssociatedRepositoryName property for this object.
     */
    public final String associatedRepositoryName() {
        return associatedRepositoryName;
    }

    /**
     * <p>
     * Returns the value of the AssociatedRepositoryType property for this object, converted to {@link RepositoryType}.
     * The raw value is available from {@link #associatedRepositoryTypeAsString}.
     * </p>
     * 
     * @return The value of the AssociatedRepositoryType property for this object.
     * @see RepositoryType
     */
    public final RepositoryType associatedRepositoryType() {
        return RepositoryType.fromValue(associatedRepositoryType);
    }

    /**
     * <p>
     * Returns the raw value of the AssociatedRepositoryType property for this object.
     * </p>
     * 
     * @return The value of the AssociatedRepositoryType property for this object.
     * @see RepositoryType
     */
    public final String associatedRepositoryTypeAsString() {
        return associatedRepositoryType;
    }

    /**
     * The returned builder starts from this request's values; changing it never alters this
     * request.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, whose bean-style get/set pairs mirror the fluent
     * setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Hashes the raw strings, not the converted enums, to stay consistent with equals. Example:
     * with super.hashCode() 0 and all five fields null, the result is 1*31 = 31, times 31^5
     * (28629151), giving 887503681. Larger values wrap silently in int arithmetic.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(registryId());
        hashCode = 31 * hashCode + Objects.hashCode(repositoryName());
        hashCode = 31 * hashCode + Objects.hashCode(repositoryTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(associatedRepositoryName());
        hashCode = 31 * hashCode + Objects.hashCode(associatedRepositoryTypeAsString());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the base request state and these fields must match; equalsBySdkFields alone ignores
        // the base state.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the five request fields, using their raw strings, so two requests with the
     * same unrecognised type text still match. Override configuration is checked separately by
     * super.equals in equals.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AssociateRepositoriesRequest)) {
            return false;
        }
        AssociateRepositoriesRequest other = (AssociateRepositoriesRequest) obj;
        return Objects.equals(registryId(), other.registryId())
                && Objects.equals(repositoryName(), other.repositoryName())
                && Objects.equals(repositoryTypeAsString(), other.repositoryTypeAsString())
                && Objects.equals(associatedRepositoryName(), other.associatedRepositoryName())
                && Objects.equals(associatedRepositoryTypeAsString(), other.associatedRepositoryTypeAsString());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("AssociateRepositoriesRequest").add("RegistryId", registryId())
                .add("RepositoryName", repositoryName()).add("RepositoryType", repositoryTypeAsString())
                .add("AssociatedRepositoryName", associatedRepositoryName())
                .add("AssociatedRepositoryType", associatedRepositoryTypeAsString()).build();
    }

    /**
     * Looks up a field by its wire member name. A null value or an unknown name gives
     * Optional.empty(). The two type fields are returned as raw strings, so clazz must accept
     * String, or a non-null value throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "registryId":
            return Optional.ofNullable(clazz.cast(registryId()));
        case "repositoryName":
            return Optional.ofNullable(clazz.cast(repositoryName()));
        case "repositoryType":
            return Optional.ofNullable(clazz.cast(repositoryTypeAsString()));
        case "associatedRepositoryName":
            return Optional.ofNullable(clazz.cast(associatedRepositoryName()));
        case "associatedRepositoryType":
            return Optional.ofNullable(clazz.cast(associatedRepositoryTypeAsString()));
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
     * Keys are the wire member names, which getValueForField also uses; a new field needs an entry
     * in both places and in SDK_FIELDS.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("registryId", REGISTRY_ID_FIELD);
        map.put("repositoryName", REPOSITORY_NAME_FIELD);
        map.put("repositoryType", REPOSITORY_TYPE_FIELD);
        map.put("associatedRepositoryName", ASSOCIATED_REPOSITORY_NAME_FIELD);
        map.put("associatedRepositoryType", ASSOCIATED_REPOSITORY_TYPE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField expects; passing any other object type
     * throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<AssociateRepositoriesRequest, T> g) {
        return obj -> g.apply((AssociateRepositoriesRequest) obj);
    }

    /**
     * Same adapter for setters; the target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * One builder must not be shared across threads without external synchronisation.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends EcrPublicRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, AssociateRepositoriesRequest> {
        /**
         * <p>
         * Sets the value of the RegistryId property for this object.
         * </p>
         * 
         * @param registryId
         *        The new value for the RegistryId property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder registryId(String registryId);

        /**
         * <p>
         * Sets the value of the RepositoryName property for this object.
         * </p>
         * 
         * @param repositoryName
         *        The new value for the RepositoryName property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder repositoryName(String repositoryName);

        /**
         * <p>
         * Sets the value of the RepositoryType property for this object.
         * </p>
         * 
         * @param repositoryType
         *        The new value for the RepositoryType property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RepositoryType
         */
        Builder repositoryType(String repositoryType);

        /**
         * <p>
         * Sets the value of the RepositoryType property for this object.
         * </p>
         * 
         * @param repositoryType
         *        The new value for the RepositoryType property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RepositoryType
         */
        Builder repositoryType(RepositoryType repositoryType);

        /**
         * <p>
         * Sets the value of the AssociatedRepositoryName property for this object.
         * </p>
         * 
         * @param associatedRepositoryName
         *        The new value for the AssociatedRepositoryName property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder associatedRepositoryName(String associatedRepositoryName);

        /**
         * <p>
         * Sets the value of the AssociatedRepositoryType property for this object.
         * </p>
         * 
         * @param associatedRepositoryType
         *        The new value for the AssociatedRepositoryType property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RepositoryType
         */
        Builder associatedRepositoryType(String associatedRepositoryType);

        /**
         * <p>
         * Sets the value of the AssociatedRepositoryType property for this object.
         * </p>
         * 
         * @param associatedRepositoryType
         *        The new value for the AssociatedRepositoryType property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see RepositoryType
         */
        Builder associatedRepositoryType(RepositoryType associatedRepositoryType);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends EcrPublicRequest.BuilderImpl implements Builder {
        private String registryId;

        private String repositoryName;

        private String repositoryType;

        private String associatedRepositoryName;

        private String associatedRepositoryType;

        private BuilderImpl() {
        }

        /**
         * Passes the raw strings through the String overloads, so type values are copied unchanged
         * without any enum conversion.
         */
        private BuilderImpl(AssociateRepositoriesRequest model) {
            super(model);
            registryId(model.registryId);
            repositoryName(model.repositoryName);
            repositoryType(model.repositoryType);
            associatedRepositoryName(model.associatedRepositoryName);
            associatedRepositoryType(model.associatedRepositoryType);
        }

        /**
         * Bean-style accessors read and write the same field as the fluent method below; the last
         * write of either kind wins.
         */
        public final String getRegistryId() {
            return registryId;
        }

        public final void setRegistryId(String registryId) {
            this.registryId = registryId;
        }

        @Override
        public final Builder registryId(String registryId) {
            this.registryId = registryId;
            return this;
        }

        public final String getRepositoryName() {
            return repositoryName;
        }

        public final void setRepositoryName(String repositoryName) {
            this.repositoryName = repositoryName;
        }

        @Override
        public final Builder repositoryName(String repositoryName) {
            this.repositoryName = repositoryName;
            return this;
        }

        public final String getRepositoryType() {
            return repositoryType;
        }

        public final void setRepositoryType(String repositoryType) {
            this.repositoryType = repositoryType;
        }

        @Override
        public final Builder repositoryType(String repositoryType) {
            this.repositoryType = repositoryType;
            return this;
        }

        /**
         * A null enum clears the field; otherwise its toString() text is stored through the String
         * overload.
         */
        @Override
        public final Builder repositoryType(RepositoryType repositoryType) {
            this.repositoryType(repositoryType == null ? null : repositoryType.toString());
            return this;
        }

        public final String getAssociatedRepositoryName() {
            return associatedRepositoryName;
        }

        public final void setAssociatedRepositoryName(String associatedRepositoryName) {
            this.associatedRepositoryName = associatedRepositoryName;
        }

        @Override
        public final Builder associatedRepositoryName(String associatedRepositoryName) {
            this.associatedRepositoryName = associatedRepositoryName;
            return this;
        }

        public final String getAssociatedRepositoryType() {
            return associatedRepositoryType;
        }

        public final void setAssociatedRepositoryType(String associatedRepositoryType) {
            this.associatedRepositoryType = associatedRepositoryType;
        }

        @Override
        public final Builder associatedRepositoryType(String associatedRepositoryType) {
            this.associatedRepositoryType = associatedRepositoryType;
            return this;
        }

        /**
         * A null enum clears the field; otherwise its toString() text is stored through the String
         * overload.
         */
        @Override
        public final Builder associatedRepositoryType(RepositoryType associatedRepositoryType) {
            this.associatedRepositoryType(associatedRepositoryType == null ? null : associatedRepositoryType.toString());
            return this;
        }

        /**
         * Overridden only to return this builder type, so chained calls keep access to the
         * request-specific setters.
         */
        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        /**
         * Each call creates a new request from the builder's current values, so one builder can
         * produce several independent requests.
         */
        @Override
        public AssociateRepositoriesRequest build() {
            return new AssociateRepositoriesRequest(this);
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
