package software.amazon.awssdk.services.lambdaweb.model;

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
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class ServiceConfig implements SdkPojo, Serializable, ToCopyableBuilder<ServiceConfig.Builder, ServiceConfig> {
    private static final SdkField<String> EXECUTION_ROLE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("executionRoleArn")
            .getter(getter(ServiceConfig::executionRoleArn)).setter(setter(Builder::executionRoleArn))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("executionRoleArn").build())
            .build();

    private static final SdkField<Integer> TIMEOUT_SECONDS_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER)
            .memberName("timeoutSeconds").getter(getter(ServiceConfig::timeoutSeconds)).setter(setter(Builder::timeoutSeconds))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("timeoutSeconds").build())
            .build();

    private static final SdkField<String> EGRESS_NETWORK_CONNECTOR_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("egressNetworkConnectorArn")
            .getter(getter(ServiceConfig::egressNetworkConnectorArn))
            .setter(setter(Builder::egressNetworkConnectorArn))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("egressNetworkConnectorArn")
                            .build()).build();

    private static final SdkField<Integer> MAX_CONCURRENCY_PER_ENVIRONMENT_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER)
            .memberName("maxConcurrencyPerEnvironment")
            .getter(getter(ServiceConfig::maxConcurrencyPerEnvironment))
            .setter(setter(Builder::maxConcurrencyPerEnvironment))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maxConcurrencyPerEnvironment")
                            .build()).build();

    /**
     * Map values are marshalled as strings under the "value" location, keys under "key".
     */
    private static final SdkField<Map<String, String>> ENVIRONMENT_VARIABLES_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP)
            .memberName("environmentVariables")
            .getter(getter(ServiceConfig::environmentVariables))
            .setter(setter(Builder::environmentVariables))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("environmentVariables")
                            .build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField
                                            .<String> builder(MarshallingType.STRING)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("value").build()).build()).build()).build();

    /**
     * The constructor lets unmarshalling create a nested builder for this member before building
     * it.
     */
    private static final SdkField<TelemetryConfig> TELEMETRY_CONFIG_FIELD = SdkField
            .<TelemetryConfig> builder(MarshallingType.SDK_POJO)
            .memberName("telemetryConfig")
            .getter(getter(ServiceConfig::telemetryConfig)).setter(setter(Builder::telemetryConfig))
            .constructor(TelemetryConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("telemetryConfig").build())
            .build();

    /**
     * Fixed field order used for marshalling; each entry's member name must match a key in
     * memberNameToFieldInitializer and a case in getValueForField.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(EXECUTION_ROLE_ARN_FIELD,
            TIMEOUT_SECONDS_FIELD, EGRESS_NETWORK_CONNECTOR_ARN_FIELD, MAX_CONCURRENCY_PER_ENVIRONMENT_FIELD,
            ENVIRONMENT_VARIABLES_FIELD, TELEMETRY_CONFIG_FIELD));

    /**
     * Initialised after the field constants above because static initialisers run in textual
     * order; moving it earlier would store nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String executionRoleArn;

    private final Integer timeoutSeconds;

    private final String egressNetworkConnectorArn;

    private final Integer maxConcurrencyPerEnvironment;

    private final Map<String, String> environmentVariables;

    private final TelemetryConfig telemetryConfig;

    /**
     * Takes every value from the builder as it stands; the map was already copied when set, so
     * later builder changes do not leak into this object.
     */
    private ServiceConfig(BuilderImpl builder) {
        this.executionRoleArn = builder.executionRoleArn;
        this.timeoutSeconds = builder.timeoutSeconds;
        this.egressNetworkConnectorArn = builder.egressNetworkConnectorArn;
        this.maxConcurrencyPerEnvironment = builder.maxConcurrencyPerEnvironment;
        this.environmentVariables = builder.environmentVariables;
        this.telemetryConfig = builder.telemetryConfig;
    }

    /**
     * Returns the value of the ExecutionRoleArn property for this object.
     *
     * @return The value of the ExecutionRoleArn property for this object.
     */
    public final String executionRoleArn() {
        return executionRoleArn;
    }

    /**
     * Returns the value of the TimeoutSeconds property for this object.
     *
     * @return The value of the TimeoutSeconds property for this object.
     */
    public final Integer timeoutSeconds() {
        return timeoutSeconds;
    }

    /**
     * Returns the value of the EgressNetworkConnectorArn property for this object.
     *
     * @return The value of the EgressNetworkConnectorArn property for this object.
     */
    public final String egressNetworkConnectorArn() {
        return egressNetworkConnectorArn;
    }

    /**
     * Returns the value of the MaxConcurrencyPerEnvironment property for this object.
     *
     * @return The value of the MaxConcurrencyPerEnvironment property for this object.
     */
    public final Integer maxConcurrencyPerEnvironment() {
        return maxConcurrencyPerEnvironment;
    }

    /**
     * For responses, this returns true if the service returned a value for the EnvironmentVariables property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true if a
     * value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasEnvironmentVariables() {
        // An auto-construct map is the builder's placeholder for "never set", so it counts as
        // absent even though it is non-null and empty; an explicitly set empty map counts as
        // present.
        return environmentVariables != null && !(environmentVariables instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * Environment variables for the service instance.
     * </p>
     * <p>
     * IMPORTANT: Do <i>NOT</i> put secrets into environment variables. Secrets include passwords or API keys for services.
     * </p>
     * 
     * @return Environment variables for the service instance.</p>
     *         <p>
     *         IMPORTANT: Do <i>NOT</i> put secrets into environment variables. Secrets include passwords or API keys for
     *         services.
     */
    public final Map<String, String> environmentVariables() {
        return environmentVariables;
    }

    /**
     * Returns the value of the TelemetryConfig property for this object.
     *
     * @return The value of the TelemetryConfig property for this object.
     */
    public final TelemetryConfig telemetryConfig() {
        return telemetryConfig;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Gives serialization frameworks the concrete builder type, since the public Builder is an
     * interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination in the same field order as equals; keep the two in
        // step when adding a field.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(executionRoleArn());
        hashCode = 31 * hashCode + Objects.hashCode(timeoutSeconds());
        hashCode = 31 * hashCode + Objects.hashCode(egressNetworkConnectorArn());
        hashCode = 31 * hashCode + Objects.hashCode(maxConcurrencyPerEnvironment());
        // Hashes an unset (auto-construct) map as null so the hash agrees with equals, which
        // compares presence separately from contents.
        hashCode = 31 * hashCode + Objects.hashCode(hasEnvironmentVariables() ? environmentVariables() : null);
        hashCode = 31 * hashCode + Objects.hashCode(telemetryConfig());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Fast paths for identity and null before the field-by-field comparison.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses instanceof rather than class equality, which is sound here only because the class
        // is final.
        if (!(obj instanceof ServiceConfig)) {
            return false;
        }
        ServiceConfig other = (ServiceConfig) obj;
        return Objects.equals(executionRoleArn(), other.executionRoleArn())
                && Objects.equals(timeoutSeconds(), other.timeoutSeconds())
                && Objects.equals(egressNetworkConnectorArn(), other.egressNetworkConnectorArn())
                && Objects.equals(maxConcurrencyPerEnvironment(), other.maxConcurrencyPerEnvironment())
                && hasEnvironmentVariables() == other.hasEnvironmentVariables()
                && Objects.equals(environmentVariables(), other.environmentVariables())
                && Objects.equals(telemetryConfig(), other.telemetryConfig());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be redacted
     * from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("ServiceConfig").add("ExecutionRoleArn", executionRoleArn())
                .add("TimeoutSeconds", timeoutSeconds())
                .add("EgressNetworkConnectorArn", egressNetworkConnectorArn())
                .add("MaxConcurrencyPerEnvironment", maxConcurrencyPerEnvironment())
                .add("EnvironmentVariables", environmentVariables() == null ? null : "*** Sensitive Data Redacted ***")
                .add("TelemetryConfig", telemetryConfig()).build();
    }

    /**
     * Looks up by wire member name, not Java property name; an unknown name gives an empty
     * Optional, and a class that does not match the value's type throws ClassCastException from
     * cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "executionRoleArn":
            // A null property also gives an empty Optional, so callers cannot tell an unset field
            // from an unknown name.
            return Optional.ofNullable(clazz.cast(executionRoleArn()));
        case "timeoutSeconds":
            return Optional.ofNullable(clazz.cast(timeoutSeconds()));
        case "egressNetworkConnectorArn":
            return Optional.ofNullable(clazz.cast(egressNetworkConnectorArn()));
        case "maxConcurrencyPerEnvironment":
            return Optional.ofNullable(clazz.cast(maxConcurrencyPerEnvironment()));
        case "environmentVariables":
            return Optional.ofNullable(clazz.cast(environmentVariables()));
        case "telemetryConfig":
            return Optional.ofNullable(clazz.cast(telemetryConfig()));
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
        map.put("executionRoleArn", EXECUTION_ROLE_ARN_FIELD);
        map.put("timeoutSeconds", TIMEOUT_SECONDS_FIELD);
        map.put("egressNetworkConnectorArn", EGRESS_NETWORK_CONNECTOR_ARN_FIELD);
        map.put("maxConcurrencyPerEnvironment", MAX_CONCURRENCY_PER_ENVIRONMENT_FIELD);
        map.put("environmentVariables", ENVIRONMENT_VARIABLES_FIELD);
        map.put("telemetryConfig", TELEMETRY_CONFIG_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField needs; passing an object that is not a
     * ServiceConfig throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<ServiceConfig, T> g) {
        return obj -> g.apply((ServiceConfig) obj);
    }

    /**
     * Same adaptation for setters, which act on the builder, not on the immutable model.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ServiceConfig> {
        /**
         * <p>
         * The ARN of the Lambda execution role.
         * </p>
         * 
         * @param executionRoleArn
         *        The ARN of the Lambda execution role.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder executionRoleArn(String executionRoleArn);

        /**
         * <p>
         * Lambda function timeout in seconds.
         * </p>
         * 
         * @param timeoutSeconds
         *        Lambda function timeout in seconds.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder timeoutSeconds(Integer timeoutSeconds);

        /**
         * <p>
         * ARN for the Egress Network Connector.
         * </p>
         * 
         * @param egressNetworkConnectorArn
         *        ARN for the Egress Network Connector.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder egressNetworkConnectorArn(String egressNetworkConnectorArn);

        /**
         * <p>
         * Maximum concurrency per environment.
         * </p>
         * 
         * @param maxConcurrencyPerEnvironment
         *        Maximum concurrency per environment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder maxConcurrencyPerEnvironment(Integer maxConcurrencyPerEnvironment);

        /**
         * <p>
         * Environment variables for the service instance.
         * </p>
         * <p>
         * IMPORTANT: Do <i>NOT</i> put secrets into environment variables. Secrets include passwords or API keys for services.
         * </p>
         * 
         * @param environmentVariables
         *        Environment variables for the service instance.</p>
         *        <p>
         *        IMPORTANT: Do <i>NOT</i> put secrets into environment variables. Secrets include passwords or API keys for
         *        services.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder environmentVariables(Map<String, String> environmentVariables);

        /**
         * Sets the value of the TelemetryConfig property for this object.
         *
         * @param telemetryConfig
         *        The new value for the TelemetryConfig property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder telemetryConfig(TelemetryConfig telemetryConfig);

        /**
         * Sets the value of the TelemetryConfig property for this object.
         *
         * This is a convenience that creates an instance of the {@link TelemetryConfig.Builder} avoiding the need to create
         * one manually via {@link TelemetryConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link TelemetryConfig.Builder#build()} is called immediately and its result is
         * passed to {@link #telemetryConfig(TelemetryConfig)}.
         * 
         * @param telemetryConfig
         *        a consumer that will call methods on {@link TelemetryConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #telemetryConfig(TelemetryConfig)
         */
        default Builder telemetryConfig(Consumer<TelemetryConfig.Builder> telemetryConfig) {
            // The consumer mutates a fresh nested builder, which is built at once; a consumer that
            // sets nothing still yields a non-null empty TelemetryConfig that replaces any earlier
            // value.
            return telemetryConfig(TelemetryConfig.builder().applyMutation(telemetryConfig).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private String executionRoleArn;

        private Integer timeoutSeconds;

        private String egressNetworkConnectorArn;

        private Integer maxConcurrencyPerEnvironment;

        /**
         * Starts as the shared auto-construct placeholder rather than null, so an untouched
         * builder yields a non-null empty map while hasEnvironmentVariables still reports false.
         */
        private Map<String, String> environmentVariables = DefaultSdkAutoConstructMap.getInstance();

        private TelemetryConfig telemetryConfig;

        private BuilderImpl() {
        }

        private BuilderImpl(ServiceConfig model) {
            // Copies through the fluent setters rather than the fields directly, so any
            // normalising a setter does also applies to toBuilder copies.
            executionRoleArn(model.executionRoleArn);
            timeoutSeconds(model.timeoutSeconds);
            egressNetworkConnectorArn(model.egressNetworkConnectorArn);
            maxConcurrencyPerEnvironment(model.maxConcurrencyPerEnvironment);
            // Passes back through the copying setter, so a builder made from a model does not
            // share the model's map instance.
            environmentVariables(model.environmentVariables);
            telemetryConfig(model.telemetryConfig);
        }

        public final String getExecutionRoleArn() {
            return executionRoleArn;
        }

        public final void setExecutionRoleArn(String executionRoleArn) {
            this.executionRoleArn = executionRoleArn;
        }

        @Override
        public final Builder executionRoleArn(String executionRoleArn) {
            this.executionRoleArn = executionRoleArn;
            return this;
        }

        public final Integer getTimeoutSeconds() {
            return timeoutSeconds;
        }

        public final void setTimeoutSeconds(Integer timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
        }

        @Override
        public final Builder timeoutSeconds(Integer timeoutSeconds) {
            this.timeoutSeconds = timeoutSeconds;
            return this;
        }

        public final String getEgressNetworkConnectorArn() {
            return egressNetworkConnectorArn;
        }

        public final void setEgressNetworkConnectorArn(String egressNetworkConnectorArn) {
            this.egressNetworkConnectorArn = egressNetworkConnectorArn;
        }

        @Override
        public final Builder egressNetworkConnectorArn(String egressNetworkConnectorArn) {
            this.egressNetworkConnectorArn = egressNetworkConnectorArn;
            return this;
        }

        public final Integer getMaxConcurrencyPerEnvironment() {
            return maxConcurrencyPerEnvironment;
        }

        public final void setMaxConcurrencyPerEnvironment(Integer maxConcurrencyPerEnvironment) {
            this.maxConcurrencyPerEnvironment = maxConcurrencyPerEnvironment;
        }

        @Override
        public final Builder maxConcurrencyPerEnvironment(Integer maxConcurrencyPerEnvironment) {
            this.maxConcurrencyPerEnvironment = maxConcurrencyPerEnvironment;
            return this;
        }

        public final Map<String, String> getEnvironmentVariables() {
            // Reports the unset placeholder as null so bean-style access can tell "never set" from
            // "set to empty".
            if (environmentVariables instanceof SdkAutoConstructMap) {
                return null;
            }
            return environmentVariables;
        }

        public final void setEnvironmentVariables(Map<String, String> environmentVariables) {
            // Goes through the copier so later changes to the caller's map do not alter this
            // builder or the objects it builds.
            this.environmentVariables = EnvironmentVariablesCopier.copy(environmentVariables);
        }

        @Override
        public final Builder environmentVariables(Map<String, String> environmentVariables) {
            // Same copy as the bean setter; both paths must stay identical so either style of
            // population gives equal objects.
            this.environmentVariables = EnvironmentVariablesCopier.copy(environmentVariables);
            return this;
        }

        public final TelemetryConfig.Builder getTelemetryConfig() {
            // Exposes a fresh builder of the nested config; edits to it do not reach this builder
            // unless passed back via a setter.
            return telemetryConfig != null ? telemetryConfig.toBuilder() : null;
        }

        public final void setTelemetryConfig(TelemetryConfig.BuilderImpl telemetryConfig) {
            // Accepts the concrete nested builder and stores its built result, so the stored value
            // is always an immutable TelemetryConfig or null.
            this.telemetryConfig = telemetryConfig != null ? telemetryConfig.build() : null;
        }

        @Override
        public final Builder telemetryConfig(TelemetryConfig telemetryConfig) {
            this.telemetryConfig = telemetryConfig;
            return this;
        }

        @Override
        public ServiceConfig build() {
            return new ServiceConfig(this);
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
