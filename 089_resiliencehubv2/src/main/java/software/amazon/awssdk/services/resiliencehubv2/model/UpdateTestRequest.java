package software.amazon.awssdk.services.resiliencehubv2.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class UpdateTestRequest extends Resiliencehubv2Request implements
        ToCopyableBuilder<UpdateTestRequest.Builder, UpdateTestRequest> {
    /**
     * memberName is the key used by SDK_NAME_TO_FIELD and getValueForField, and all three must use
     * the same spelling. locationName is the name the value carries in the request payload.
     */
    private static final SdkField<String> TEST_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("testId").getter(getter(UpdateTestRequest::testId))
            .setter(setter(Builder::testId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("testId").build()).build();

    private static final SdkField<String> SERVICE_ARN_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("serviceArn").getter(getter(UpdateTestRequest::serviceArn))
            .setter(setter(Builder::serviceArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceArn").build()).build();

    private static final SdkField<LoggingConfiguration> LOGGING_CONFIGURATION_FIELD = SdkField
            .<LoggingConfiguration> builder(MarshallingType.SDK_POJO).memberName("loggingConfiguration")
            .getter(getter(UpdateTestRequest::loggingConfiguration)).setter(setter(Builder::loggingConfiguration))
            .constructor(LoggingConfiguration::builder).traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                    .locationName("loggingConfiguration").build()).build();

    /**
     * Each element is a nested StopCondition object built through StopCondition::builder. The list
     * itself has no member location name.
     */
    private static final SdkField<List<StopCondition>> STOP_CONDITIONS_FIELD = SdkField
            .<List<StopCondition>> builder(MarshallingType.LIST).memberName("stopConditions")
            .getter(getter(UpdateTestRequest::stopConditions)).setter(setter(Builder::stopConditions))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stopConditions").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<StopCondition> builder(MarshallingType.SDK_POJO)
                                            .constructor(StopCondition::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> ROLE_NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("roleName").getter(getter(UpdateTestRequest::roleName))
            .setter(setter(Builder::roleName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("roleName").build()).build();

    /**
     * Values are lists of strings, so the map trait carries a nested list trait for each value;
     * the element type is described twice, once per level.
     */
    private static final SdkField<Map<String, List<String>>> PARAMETERS_FIELD = SdkField
            .<Map<String, List<String>>> builder(MarshallingType.MAP).memberName("parameters")
            .getter(getter(UpdateTestRequest::parameters)).setter(setter(Builder::parameters))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("parameters").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField
                                            .<List<String>> builder(MarshallingType.LIST)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value")
                                                            .build(),
                                                    ListTrait
                                                            .builder()
                                                            .memberLocationName(null)
                                                            .memberFieldInfo(
                                                                    SdkField.<String> builder(MarshallingType.STRING)
                                                                            .traits(LocationTrait.builder()
                                                                                    .location(MarshallLocation.PAYLOAD).locationName("member")
                                                                                    .build()).build()).build()).build()).build()).build();

    /**
     * Static initializers run in textual order. This list and SDK_NAME_TO_FIELD must stay below
     * the field constants they read, or they would capture nulls.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TEST_ID_FIELD,
            SERVICE_ARN_FIELD, LOGGING_CONFIGURATION_FIELD, STOP_CONDITIONS_FIELD, ROLE_NAME_FIELD, PARAMETERS_FIELD));

    /**
     * This reads the *_FIELD constants, so it must stay after them for the same reason as
     * SDK_FIELDS.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String testId;

    private final String serviceArn;

    private final LoggingConfiguration loggingConfiguration;

    private final List<StopCondition> stopConditions;

    private final String roleName;

    private final Map<String, List<String>> parameters;

    /**
     * Only references are taken here; no copy is made. The collections reach this point through
     * the builder setters, which pass them through the copier classes.
     */
    private UpdateTestRequest(BuilderImpl builder) {
        super(builder);
        this.testId = builder.testId;
        this.serviceArn = builder.serviceArn;
        this.loggingConfiguration = builder.loggingConfiguration;
        this.stopConditions = builder.stopConditions;
        this.roleName = builder.roleName;
        this.parameters = builder.parameters;
    }

    /**
     * <p>
     * The unique identifier of the test to update.
     * </p>
     *
     * @return The unique identifier of the test to update.
     */
    public final String testId() {
        return testId;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the service to update in the test.
     * </p>
     *
     * @return The Amazon Resource Name (ARN) of the service to update in the test.
     */
    public final String serviceArn() {
        return serviceArn;
    }

    /**
     * <p>
     * The new logging configuration settings for the test.
     * </p>
     *
     * @return The new logging configuration settings for the test.
     */
    public final LoggingConfiguration loggingConfiguration() {
        return loggingConfiguration;
    }

    /**
     * For responses, this returns true if the service returned a value for the StopConditions property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a value
     * was not specified.
     */
    public final boolean hasStopConditions() {
        // Only the auto-construct placeholder counts as unset, and the builder starts with it. So
        // an explicitly supplied empty list still reports true here, and that difference reaches
        // the service.
        return stopConditions != null && !(stopConditions instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The new conditions to stop the test.
     * </p>
     *
     * @return The new conditions to stop the test.
     */
    public final List<StopCondition> stopConditions() {
        return stopConditions;
    }

    /**
     * <p>
     * The new role name to be used for the test.
     * </p>
     *
     * @return The new role name to be used for the test.
     */
    public final String roleName() {
        return roleName;
    }

    /**
     * For responses, this returns true if the service returned a value for the Parameters property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasParameters() {
        // Same rule as hasStopConditions: the builder's initial placeholder map means unset, and
        // an explicitly set empty map returns true.
        return parameters != null && !(parameters instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * The new parameters for the test.
     * </p>
     *
     * @return The new parameters for the test.
     */
    public final Map<String, List<String>> parameters() {
        return parameters;
    }

    /**
     * The new builder starts from this request's values, and its collections pass through the
     * copiers again.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the builder class with its getX and setX pairs for bean-style access.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Base request state is folded in first. equals also requires super.equals, so the two
        // stay consistent.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(testId());
        hashCode = 31 * hashCode + Objects.hashCode(serviceArn());
        hashCode = 31 * hashCode + Objects.hashCode(loggingConfiguration());
        // An unset list hashes as null, not as the placeholder. This matches equals, which treats
        // presence as part of the value.
        hashCode = 31 * hashCode + Objects.hashCode(hasStopConditions() ? stopConditions() : null);
        hashCode = 31 * hashCode + Objects.hashCode(roleName());
        hashCode = 31 * hashCode + Objects.hashCode(hasParameters() ? parameters() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // equalsBySdkFields compares only the members of this class; base request state is checked
        // by super.equals.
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
        // Since this class is final, the instanceof check admits only UpdateTestRequest.
        if (!(obj instanceof UpdateTestRequest)) {
            return false;
        }
        UpdateTestRequest other = (UpdateTestRequest) obj;
        return Objects.equals(testId(), other.testId())
                && Objects.equals(serviceArn(), other.serviceArn())
                && Objects.equals(loggingConfiguration(), other.loggingConfiguration())
                && hasStopConditions() == other.hasStopConditions()
                && Objects.equals(stopConditions(), other.stopConditions())
                && Objects.equals(roleName(), other.roleName())
                && hasParameters() == other.hasParameters()
                && Objects.equals(parameters(), other.parameters());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdateTestRequest").add("TestId", testId()).add("ServiceArn", serviceArn())
                .add("LoggingConfiguration", loggingConfiguration())
                .add("StopConditions", hasStopConditions() ? stopConditions() : null).add("RoleName", roleName())
                .add("Parameters", hasParameters() ? parameters() : null).build();
    }

    /**
     * Keys are the memberName strings. An unknown name gives an empty Optional, and a null field
     * does too. When stopConditions or parameters are unset this returns the non-null placeholder,
     * not empty. A clazz that does not match the field's type throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "testId":
                return Optional.ofNullable(clazz.cast(testId()));
            case "serviceArn":
                return Optional.ofNullable(clazz.cast(serviceArn()));
            case "loggingConfiguration":
                return Optional.ofNullable(clazz.cast(loggingConfiguration()));
            case "stopConditions":
                return Optional.ofNullable(clazz.cast(stopConditions()));
            case "roleName":
                return Optional.ofNullable(clazz.cast(roleName()));
            case "parameters":
                return Optional.ofNullable(clazz.cast(parameters()));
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
     * Keys must equal each field's memberName. The map is wrapped as unmodifiable because one
     * shared instance is returned to every caller.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("testId", TEST_ID_FIELD);
        map.put("serviceArn", SERVICE_ARN_FIELD);
        map.put("loggingConfiguration", LOGGING_CONFIGURATION_FIELD);
        map.put("stopConditions", STOP_CONDITIONS_FIELD);
        map.put("roleName", ROLE_NAME_FIELD);
        map.put("parameters", PARAMETERS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to Object for SdkField. Passing any other object type throws
     * ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateTestRequest, T> g) {
        return obj -> g.apply((UpdateTestRequest) obj);
    }

    /**
     * Same adaptation for setters; the target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends Resiliencehubv2Request.Builder, SdkPojo, CopyableBuilder<Builder, UpdateTestRequest> {
        /**
         * <p>
         * The unique identifier of the test to update.
         * </p>
         *
         * @param testId
         *        The unique identifier of the test to update.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder testId(String testId);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the service to update in the test.
         * </p>
         *
         * @param serviceArn
         *        The Amazon Resource Name (ARN) of the service to update in the test.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceArn(String serviceArn);

        /**
         * <p>
         * The new logging configuration settings for the test.
         * </p>
         *
         * @param loggingConfiguration
         *        The new logging configuration settings for the test.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder loggingConfiguration(LoggingConfiguration loggingConfiguration);

        /**
         * Sets the value of the LoggingConfiguration property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link LoggingConfiguration.Builder} avoiding the
         * need to create one manually via {@link LoggingConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link LoggingConfiguration.Builder#build()} is called immediately and
         * its result is passed to {@link #loggingConfiguration(LoggingConfiguration)}.
         * 
         * @param loggingConfiguration
         *        a consumer that will call methods on {@link LoggingConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #loggingConfiguration(LoggingConfiguration)
         */

        default Builder loggingConfiguration(Consumer<LoggingConfiguration.Builder> loggingConfiguration) {
            // The nested builder is built when this call returns. Later changes made through the
            // consumer's builder have no effect on this request.
            return loggingConfiguration((LoggingConfiguration) LoggingConfiguration.builder().applyMutation(loggingConfiguration)
                    .build());
        }

        /**
         * <p>
         * The new conditions to stop the test.
         * </p>
         *
         * @param stopConditions
         *        The new conditions to stop the test.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stopConditions(Collection<StopCondition> stopConditions);

        /**
         * <p>
         * The new conditions to stop the test.
         * </p>
         *
         * @param stopConditions
         *        The new conditions to stop the test.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stopConditions(StopCondition... stopConditions);

        /**
         * <p>
         * The new conditions to stop the test.
         * </p>
         * This is a convenience method that creates an instance of the {@link StopCondition.Builder} avoiding the need to
         * create one manually via {@link StopCondition#builder()}.
         *
         * When the {@link Consumer} completes, {@link StopCondition.Builder#build()} is called immediately and its
         * result is passed to {@link #stopConditions(Collection)}.
         *
         * @param stopConditions
         *        a consumer that will call methods on {@link StopCondition.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stopConditions(Consumer<StopCondition.Builder>... stopConditions);

        /**
         * <p>
         * The new role name to be used for the test.
         * </p>
         *
         * @param roleName
         *        The new role name to be used for the test.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder roleName(String roleName);

        /**
         * <p>
         * The new parameters for the test.
         * </p>
         *
         * @param parameters
         *        The new parameters for the test.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder parameters(Map<String, ? extends Collection<String>> parameters);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends Resiliencehubv2Request.BuilderImpl implements Builder {
        private String testId;

        private String serviceArn;

        private LoggingConfiguration loggingConfiguration;

        /**
         * This placeholder marks the list as unset. hasStopConditions and getStopConditions test
         * for it, so do not replace it with an ordinary empty list.
         */
        private List<StopCondition> stopConditions = DefaultSdkAutoConstructList.getInstance();

        private String roleName;

        /**
         * This placeholder marks the map as unset; hasParameters and getParameters test for it.
         */
        private Map<String, List<String>> parameters = DefaultSdkAutoConstructMap.getInstance();

        private BuilderImpl() {
        }

        /**
         * Every value goes through the same fluent setters a caller would use, so stopConditions
         * and parameters are passed through the copiers again.
         */
        private BuilderImpl(UpdateTestRequest model) {
            super(model);
            testId(model.testId);
            serviceArn(model.serviceArn);
            loggingConfiguration(model.loggingConfiguration);
            stopConditions(model.stopConditions);
            roleName(model.roleName);
            parameters(model.parameters);
        }

        public final String getTestId() {
            return testId;
        }

        public final void setTestId(String testId) {
            this.testId = testId;
        }

        @Override
        public final Builder testId(String testId) {
            this.testId = testId;
            return this;
        }

        public final String getServiceArn() {
            return serviceArn;
        }

        public final void setServiceArn(String serviceArn) {
            this.serviceArn = serviceArn;
        }

        @Override
        public final Builder serviceArn(String serviceArn) {
            this.serviceArn = serviceArn;
            return this;
        }

        /**
         * Returns a new builder on each call. Edits to it do not change this builder unless it is
         * passed back through setLoggingConfiguration.
         */
        public final LoggingConfiguration.Builder getLoggingConfiguration() {
            return loggingConfiguration != null ? loggingConfiguration.toBuilder() : null;
        }

        /**
         * The nested builder is built at once; null clears the field.
         */
        public final void setLoggingConfiguration(LoggingConfiguration.BuilderImpl loggingConfiguration) {
            this.loggingConfiguration = loggingConfiguration != null ? loggingConfiguration.build() : null;
        }

        @Override
        public final Builder loggingConfiguration(LoggingConfiguration loggingConfiguration) {
            this.loggingConfiguration = loggingConfiguration;
            return this;
        }

        /**
         * Returns null instead of the placeholder, so a bean-style reader sees an unset list as
         * absent. Each call converts the stored objects into new builders.
         */
        public final List<StopCondition.Builder> getStopConditions() {
            List<StopCondition.Builder> result = StopConditionListCopier.copyToBuilder(this.stopConditions);
            // The copier's result is tested here, not the field, so an unset list comes back as
            // null.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * The builders are turned into StopCondition objects at set time, so later edits to those
         * builders do not reach this request.
         */
        public final void setStopConditions(Collection<StopCondition.BuilderImpl> stopConditions) {
            this.stopConditions = StopConditionListCopier.copyFromBuilder(stopConditions);
        }

        @Override
        public final Builder stopConditions(Collection<StopCondition> stopConditions) {
            this.stopConditions = StopConditionListCopier.copy(stopConditions);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stopConditions(StopCondition... stopConditions) {
            // The varargs array is wrapped and then handed to the Collection overload, so it goes
            // through the same copier. A null array makes Arrays.asList throw
            // NullPointerException.
            stopConditions(Arrays.asList(stopConditions));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stopConditions(Consumer<StopCondition.Builder>... stopConditions) {
            // Each consumer gets its own fresh builder, and each result is built right away. The
            // list keeps the order of the arguments.
            stopConditions(Stream.of(stopConditions)
                    .map(c -> StopCondition.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final String getRoleName() {
            return roleName;
        }

        public final void setRoleName(String roleName) {
            this.roleName = roleName;
        }

        @Override
        public final Builder roleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        /**
         * Returns null for the placeholder so that unset is reported as absent, not as an empty
         * map.
         */
        public final Map<String, ? extends Collection<String>> getParameters() {
            if (parameters instanceof SdkAutoConstructMap) {
                return null;
            }
            return parameters;
        }

        /**
         * Bean setter and fluent setter both go through TestParametersCopier, so both store the
         * same List-valued form.
         */
        public final void setParameters(Map<String, ? extends Collection<String>> parameters) {
            this.parameters = TestParametersCopier.copy(parameters);
        }

        @Override
        public final Builder parameters(Map<String, ? extends Collection<String>> parameters) {
            this.parameters = TestParametersCopier.copy(parameters);
            return this;
        }

        /**
         * These overrides narrow the return type to this Builder, so chained calls keep the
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
         * Every call creates a new request from the builder's current values.
         */
        @Override
        public UpdateTestRequest build() {
            return new UpdateTestRequest(this);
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
