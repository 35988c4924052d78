package software.amazon.awssdk.services.networksecuritymanager.model;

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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 *
 * <p>
 * Global Policy Configuration.
 * </p>
 */
public final class PolicyConfiguration implements SdkPojo, Serializable,
        ToCopyableBuilder<PolicyConfiguration.Builder, PolicyConfiguration> {
    /**
     * Binds the JSON payload member "remediationEnabled" to the getter and builder setter; the
     * memberName must match the key used in SDK_NAME_TO_FIELD and getValueForField.
     */
    private static final SdkField<Boolean> REMEDIATION_ENABLED_FIELD = SdkField.builder(MarshallingType.BOOLEAN)
            .memberName("remediationEnabled").getter(getter(PolicyConfiguration::remediationEnabled))
            .setter(setter(Builder::remediationEnabled))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("remediationEnabled").build())
            .build();

    private static final SdkField<Boolean> RESOURCES_CLEAN_UP_FIELD = SdkField.builder(MarshallingType.BOOLEAN)
            .memberName("resourcesCleanUp").getter(getter(PolicyConfiguration::resourcesCleanUp))
            .setter(setter(Builder::resourcesCleanUp))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("resourcesCleanUp").build())
            .build();

    /**
     * Nested structure field; the constructor supplies a fresh WafConfig builder so unmarshalling
     * can fill it before building the value.
     */
    private static final SdkField<WafConfig> WAF_CONFIG_FIELD = SdkField.builder(MarshallingType.SDK_POJO)
            .memberName("wafConfig").getter(getter(PolicyConfiguration::wafConfig)).setter(setter(Builder::wafConfig))
            .constructor(WafConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("wafConfig").build()).build();

    /**
     * Order here is the order fields are walked when marshalling and unmarshalling; a new field
     * must be added here, to the name map and to getValueForField.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(REMEDIATION_ENABLED_FIELD,
            RESOURCES_CLEAN_UP_FIELD, WAF_CONFIG_FIELD));

    /**
     * Must stay after the three field constants, because static initializers run in textual order
     * and the map would otherwise hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Fixed serial version; changing the field set without bumping it can break reading previously
     * serialized instances.
     */
    private static final long serialVersionUID = 1L;

    private final Boolean remediationEnabled;

    private final Boolean resourcesCleanUp;

    private final WafConfig wafConfig;

    /**
     * Copies the builder's references as they are, so every property may be null when it was never
     * set; later builder changes do not reach the built object.
     */
    private PolicyConfiguration(BuilderImpl builder) {
        this.remediationEnabled = builder.remediationEnabled;
        this.resourcesCleanUp = builder.resourcesCleanUp;
        this.wafConfig = builder.wafConfig;
    }

    /**
     * Returns the value of the RemediationEnabled property for this object.
     *
     * @return The value of the RemediationEnabled property for this object.
     */
    public final Boolean remediationEnabled() {
        return remediationEnabled;
    }

    /**
     * Returns the value of the ResourcesCleanUp property for this object.
     *
     * @return The value of the ResourcesCleanUp property for this object.
     */
    public final Boolean resourcesCleanUp() {
        return resourcesCleanUp;
    }

    /**
     * Returns the value of the WafConfig property for this object.
     *
     * @return The value of the WafConfig property for this object.
     */
    public final WafConfig wafConfig() {
        return wafConfig;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this object's values; changing the builder leaves this
        // instance unchanged because its fields are final.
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
        // Standard 31-multiplier combination; Objects.hashCode maps null to 0, so unset properties
        // still hash consistently with equals.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(remediationEnabled());
        hashCode = 31 * hashCode + Objects.hashCode(resourcesCleanUp());
        hashCode = 31 * hashCode + Objects.hashCode(wafConfig());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is by property values only, matching the fields hashed in hashCode.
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
        // instanceof alone would also cover null, but the class is final so no subclass can break
        // symmetry.
        if (!(obj instanceof PolicyConfiguration)) {
            return false;
        }
        PolicyConfiguration other = (PolicyConfiguration) obj;
        return Objects.equals(remediationEnabled(), other.remediationEnabled())
                && Objects.equals(resourcesCleanUp(), other.resourcesCleanUp())
                && Objects.equals(wafConfig(), other.wafConfig());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("PolicyConfiguration").add("RemediationEnabled", remediationEnabled())
                .add("ResourcesCleanUp", resourcesCleanUp()).add("WafConfig", wafConfig()).build();
    }

    /**
     * Returns empty for unknown names and for unset values alike; clazz.cast throws
     * ClassCastException when the requested type does not match the property type.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "remediationEnabled":
            return Optional.ofNullable(clazz.cast(remediationEnabled()));
        case "resourcesCleanUp":
            return Optional.ofNullable(clazz.cast(resourcesCleanUp()));
        case "wafConfig":
            return Optional.ofNullable(clazz.cast(wafConfig()));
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
     * Wrapped unmodifiable so the shared static map cannot be altered through sdkFieldNameToField.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("remediationEnabled", REMEDIATION_ENABLED_FIELD);
        map.put("resourcesCleanUp", RESOURCES_CLEAN_UP_FIELD);
        map.put("wafConfig", WAF_CONFIG_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField expects; passing an object of another
     * type fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<PolicyConfiguration, T> g) {
        return obj -> g.apply((PolicyConfiguration) obj);
    }

    /**
     * Same adaptation for setters; the target must be a Builder, not the built model.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, PolicyConfiguration> {
        /**
         * Sets the value of the RemediationEnabled property for this object.
         *
         * @param remediationEnabled
         *        The new value for the RemediationEnabled property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder remediationEnabled(Boolean remediationEnabled);

        /**
         * Sets the value of the ResourcesCleanUp property for this object.
         *
         * @param resourcesCleanUp
         *        The new value for the ResourcesCleanUp property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder resourcesCleanUp(Boolean resourcesCleanUp);

        /**
         * Sets the value of the WafConfig property for this object.
         *
         * @param wafConfig
         *        The new value for the WafConfig property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder wafConfig(WafConfig wafConfig);

        /**
         * Sets the value of the WafConfig property for this object. This is a convenience method that creates an instance of
         * the {@link WafConfig.Builder} avoiding the need to create one manually via {@link WafConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link WafConfig.Builder#build()} is called immediately and its result is
         * passed to {@link #wafConfig(WafConfig)}.
         *
         * @param wafConfig
         *        a consumer that will call methods on {@link WafConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #wafConfig(WafConfig)
         */
        default Builder wafConfig(Consumer<WafConfig.Builder> wafConfig) {
            // The consumer customizes a fresh WafConfig builder, and the built result replaces any
            // WafConfig set earlier.
            return wafConfig(WafConfig.builder().applyMutation(wafConfig).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private Boolean remediationEnabled;

        private Boolean resourcesCleanUp;

        private WafConfig wafConfig;

        private BuilderImpl() {
        }

        /**
         * Routes through the fluent setters so copying an instance follows the same path as manual
         * configuration.
         */
        private BuilderImpl(PolicyConfiguration model) {
            remediationEnabled(model.remediationEnabled);
            resourcesCleanUp(model.resourcesCleanUp);
            wafConfig(model.wafConfig);
        }

        public final Boolean getRemediationEnabled() {
            return remediationEnabled;
        }

        public final void setRemediationEnabled(Boolean remediationEnabled) {
            this.remediationEnabled = remediationEnabled;
        }

        @Override
        public final Builder remediationEnabled(Boolean remediationEnabled) {
            this.remediationEnabled = remediationEnabled;
            return this;
        }

        public final Boolean getResourcesCleanUp() {
            return resourcesCleanUp;
        }

        public final void setResourcesCleanUp(Boolean resourcesCleanUp) {
            this.resourcesCleanUp = resourcesCleanUp;
        }

        @Override
        public final Builder resourcesCleanUp(Boolean resourcesCleanUp) {
            this.resourcesCleanUp = resourcesCleanUp;
            return this;
        }

        /**
         * Returns a new builder each call, so edits to the returned builder do not change the
         * value held here.
         */
        public final WafConfig.Builder getWafConfig() {
            return wafConfig != null ? wafConfig.toBuilder() : null;
        }

        /**
         * Bean-style setter taking the concrete builder type, used for deserialization; it builds
         * immediately and keeps null as null.
         */
        public final void setWafConfig(WafConfig.BuilderImpl wafConfig) {
            this.wafConfig = wafConfig != null ? wafConfig.build() : null;
        }

        @Override
        public final Builder wafConfig(WafConfig wafConfig) {
            this.wafConfig = wafConfig;
            return this;
        }

        @Override
        public PolicyConfiguration build() {
            return new PolicyConfiguration(this);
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
