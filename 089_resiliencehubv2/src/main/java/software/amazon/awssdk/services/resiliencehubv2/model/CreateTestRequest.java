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

/**
 * Immutable request model. Every member is final and is assigned only from a BuilderImpl, so
 * instances change only by building a new one through toBuilder().
 */
public final class CreateTestRequest extends Resiliencehubv2Request implements
        ToCopyableBuilder<CreateTestRequest.Builder, CreateTestRequest> {
    /**
     * Each SdkField ties a wire name to its getter and its builder setter. The memberName here
     * must match the key used in memberNameToFieldInitializer and the case label in
     * getValueForField.
     */
    private static final SdkField<String> SERVICE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("serviceArn").getter(getter(CreateTestRequest::serviceArn)).setter(setter(Builder::serviceArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceArn").build()).build();

    private static final SdkField<String> TEST_TEMPLATE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("testTemplateArn").getter(getter(CreateTestRequest::testTemplateArn))
            .setter(setter(Builder::testTemplateArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("testTemplateArn").build())
            .build();

    private static final SdkField<LoggingConfiguration> LOGGING_CONFIGURATION_FIELD = SdkField
            .<LoggingConfiguration> builder(MarshallingType.SDK_POJO).memberName("loggingConfiguration")
            .getter(getter(CreateTestRequest::loggingConfiguration)).setter(setter(Builder::loggingConfiguration))
            .constructor(LoggingConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("loggingConfiguration").build())
            .build();

    /**
     * The list trait describes each element as a StopCondition object built through
     * StopCondition::builder. A null memberLocationName means the elements carry no wrapper name
     * of their own.
     */
    private static final SdkField<List<StopCondition>> STOP_CONDITIONS_FIELD = SdkField
            .<List<StopCondition>> builder(MarshallingType.LIST).memberName("stopConditions")
            .getter(getter(CreateTestRequest::stopConditions))
            .setter(setter(Builder::stopConditions))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stopConditions").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<StopCondition> builder(MarshallingType.SDK_POJO)
                                            .constructor(StopCondition::builder)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> ROLE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("roleName").getter(getter(CreateTestRequest::roleName)).setter(setter(Builder::roleName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("roleName").build()).build();

    /**
     * The nesting is a map whose values are lists of strings. Both the map value and the inner
     * list element need their own field info, or the inner strings would have no marshalling type.
     */
    private static final SdkField<Map<String, List<String>>> PARAMETERS_FIELD = SdkField
            .<Map<String, List<String>>> builder(MarshallingType.MAP)
            .memberName("parameters")
            .getter(getter(CreateTestRequest::parameters))
            .setter(setter(Builder::parameters))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("parameters").build(),
                    MapTrait.builder().keyLocationName("key").valueLocationName("value")
                            .valueFieldInfo(SdkField.<List<String>> builder(MarshallingType.LIST)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value").build(), ListTrait.builder()
                                            .memberLocationName(null)
                                            .memberFieldInfo(SdkField.<String> builder(MarshallingType.STRING)
                                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build()).build()).build())
                                    .build()).build()).build();

    /**
     * This holds all six member fields, each once. A new member must be added both here and in
     * memberNameToFieldInitializer, or the two views disagree.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SERVICE_ARN_FIELD,
            TEST_TEMPLATE_ARN_FIELD, LOGGING_CONFIGURATION_FIELD, STOP_CONDITIONS_FIELD, ROLE_NAME_FIELD, PARAMETERS_FIELD));

    /**
     * This must stay below the *_FIELD constants. Static initializers run in textual order, so if
     * it moved above them the map would hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String serviceArn;

    private final String testTemplateArn;

    private final LoggingConfiguration loggingConfiguration;

    private final List<StopCondition> stopConditions;

    private final String roleName;

    private final Map<String, List<String>> parameters;

    /**
     * Values are taken by reference. The copiers already ran when the builder's setters were
     * called, so build() does no copying, and repeated builds share the same list and map
     * instances.
     */
    private CreateTestRequest(BuilderImpl builder) {
        super(builder);
        this.serviceArn = builder.serviceArn;
        this.testTemplateArn = builder.testTemplateArn;
        this.loggingConfiguration = builder.loggingConfiguration;
        this.stopConditions = builder.stopConditions;
        this.roleName = builder.roleName;
        this.parameters = builder.parameters;
    }

    /**
     * Returns the value of the ServiceArn property for this object.
     * 
     * @return The value of the ServiceArn property for this object.
     */
    public final String serviceArn() {
        return serviceArn;
    }

    /**
     * Returns the value of the TestTemplateArn property for this object.
     * 
     * @return The value of the TestTemplateArn property for this object.
     */
    public final String testTemplateArn() {
        return testTemplateArn;
    }

    /**
     * Returns the value of the LoggingConfiguration property for this object.
     * 
     * @return The value of the LoggingConfiguration property for this object.
     */
    public final LoggingConfiguration loggingConfiguration() {
        return loggingConfiguration;
    }

    /**
     * For responses, this returns true if the service returned a value for the StopConditions property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a property value was assigned.
     * 
     * @return True if the StopConditions property was specified by the sender (it may be empty), or false if the sender
     *         did not specify the value (it will be empty).
     */
    public final boolean hasStopConditions() {
        // An unset list is the builder's auto-construct default. A caller-supplied empty list is a
        // different instance, so it counts as set even though both are empty.
        return stopConditions != null && !(stopConditions instanceof SdkAutoConstructList);
    }

    /**
     * Returns the value of the StopConditions property for this object.
     * 
     * @return The value of the StopConditions property for this object.
     */
    public final List<StopCondition> stopConditions() {
        return stopConditions;
    }

    /**
     * Returns the value of the RoleName property for this object.
     * 
     * @return The value of the RoleName property for this object.
     */
    public final String roleName() {
        return roleName;
    }

    /**
     * For responses, this returns true if the service returned a value for the Parameters property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a property value was assigned.
     * 
     * @return True if the Parameters property was specified by the sender (it may be empty), or false if the sender did
     *         not specify the value (it will be empty).
     */
    public final boolean hasParameters() {
        // The same rule as hasStopConditions: only the auto-construct default map counts as unset.
        return parameters != null && !(parameters instanceof SdkAutoConstructMap);
    }

    /**
     * Returns the value of the Parameters property for this object.
     * 
     * @return The value of the Parameters property for this object.
     */
    public final Map<String, List<String>> parameters() {
        return parameters;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the implementation class, whose get/set pairs are the bean-style accessors, rather
     * than the Builder interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Unset collections hash as null (0), and an explicitly empty list hashes as 1 by the List
     * contract. This keeps the two apart in line with equals. Arithmetic is int and wraps
     * silently. With every member null and super.hashCode() = s, the result is 31^7 + 31^6·s,
     * which is 1742810335 + 887503681·s modulo 2^32.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(serviceArn());
        hashCode = 31 * hashCode + Objects.hashCode(testTemplateArn());
        hashCode = 31 * hashCode + Objects.hashCode(loggingConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(hasStopConditions() ? stopConditions() : null);
        hashCode = 31 * hashCode + Objects.hashCode(roleName());
        hashCode = 31 * hashCode + Objects.hashCode(hasParameters() ? parameters() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both parts must hold. The base-class comparison runs first and the member comparison
        // second.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the six payload members. State held by the base class is checked only through
     * equals.
     */
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof CreateTestRequest)) {
            return false;
        }
        CreateTestRequest other = (CreateTestRequest) obj;
        // The has* flags are compared as well as the values, so an unset list and an explicitly
        // empty list are unequal even though both are empty.
        return Objects.equals(serviceArn(), other.serviceArn())
                && Objects.equals(testTemplateArn(), other.testTemplateArn())
                && Objects.equals(loggingConfiguration(), other.loggingConfiguration())
                && hasStopConditions() == other.hasStopConditions() && Objects.equals(stopConditions(), other.stopConditions())
                && Objects.equals(roleName(), other.roleName()) && hasParameters() == other.hasParameters()
                && Objects.equals(parameters(), other.parameters());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset collections print as null rather than as an empty list or map, which mirrors
        // hashCode.
        return ToString.builder("CreateTestRequest").add("ServiceArn", serviceArn())
                .add("TestTemplateArn", testTemplateArn()).add("LoggingConfiguration", loggingConfiguration())
                .add("StopConditions", hasStopConditions() ? stopConditions() : null).add("RoleName", roleName())
                .add("Parameters", hasParameters() ? parameters() : null).build();
    }

    /**
     * {@inheritDoc}
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        // An unknown name yields an empty Optional. A known name with the wrong clazz throws
        // ClassCastException. Collections are returned without the has* check, so an unset list
        // comes back as a present Optional holding the auto-construct default.
        switch (fieldName) {
        case "serviceArn":
            return Optional.ofNullable(clazz.cast(serviceArn()));
        case "testTemplateArn":
            return Optional.ofNullable(clazz.cast(testTemplateArn()));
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

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("serviceArn", SERVICE_ARN_FIELD);
        map.put("testTemplateArn", TEST_TEMPLATE_ARN_FIELD);
        map.put("loggingConfiguration", LOGGING_CONFIGURATION_FIELD);
        map.put("stopConditions", STOP_CONDITIONS_FIELD);
        map.put("roleName", ROLE_NAME_FIELD);
        map.put("parameters", PARAMETERS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to Object. Passing anything other than a CreateTestRequest throws
     * ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CreateTestRequest, T> g) {
        return obj -> g.apply((CreateTestRequest) obj);
    }

    /**
     * Adapts a typed builder setter to Object. The target must be a Builder, or the cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends Resiliencehubv2Request.Builder, SdkPojo,
            CopyableBuilder<Builder, CreateTestRequest> {
        /**
         * Sets the value of the ServiceArn property for this object.
         * 
         * @param serviceArn
         *        The new value for the ServiceArn property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceArn(String serviceArn);

        /**
         * Sets the value of the TestTemplateArn property for this object.
         * 
         * @param testTemplateArn
         *        The new value for the TestTemplateArn property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder testTemplateArn(String testTemplateArn);

        /**
         * Sets the value of the LoggingConfiguration property for this object.
         * 
         * @param loggingConfiguration
         *        The new value for the LoggingConfiguration property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder loggingConfiguration(LoggingConfiguration loggingConfiguration);

        /**
         * Sets the value of the LoggingConfiguration property for this object.
         *
         * This is a convenience method that creates an instance of the {@link LoggingConfiguration.Builder} avoiding
         * the need to create one manually via {@link LoggingConfiguration#builder()}.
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
            return loggingConfiguration(LoggingConfiguration.builder().applyMutation(loggingConfiguration).build());
        }

        /**
         * Sets the value of the StopConditions property for this object.
         * 
         * @param stopConditions
         *        The new value for the StopConditions property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stopConditions(Collection<StopCondition> stopConditions);

        /**
         * Sets the value of the StopConditions property for this object.
         * 
         * @param stopConditions
         *        The new value for the StopConditions property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stopConditions(StopCondition... stopConditions);

        /**
         * Sets the value of the StopConditions property for this object.
         *
         * This is a convenience method that creates an instance of the {@link StopCondition.Builder} avoiding the need to
         * create one manually via {@link StopCondition#builder()}.
         *
         * When the {@link Consumer} completes, {@link StopCondition.Builder#build()} is called immediately and its
         * result is passed to {@link #stopConditions(java.util.Collection<StopCondition>)}.
         * 
         * @param stopConditions
         *        a consumer that will call methods on {@link StopCondition.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #stopConditions(java.util.Collection<StopCondition>)
         */
        Builder stopConditions(Consumer<StopCondition.Builder>... stopConditions);

        /**
         * Sets the value of the RoleName property for this object.
         * 
         * @param roleName
         *        The new value for the RoleName property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder roleName(String roleName);

        /**
         * Sets the value of the Parameters property for this object.
         * 
         * @param parameters
         *        The new value for the Parameters property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder parameters(Map<String, ? extends Collection<String>> parameters);

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Mutable and not thread safe. Every fluent setter replaces the stored value outright; nothing
     * is appended or merged.
     */
    static final class BuilderImpl extends Resiliencehubv2Request.BuilderImpl implements Builder {
        private String serviceArn;

        private String testTemplateArn;

        private LoggingConfiguration loggingConfiguration;

        /**
         * The auto-construct default makes an unset list non-null after build() while
         * hasStopConditions() still reports false.
         */
        private List<StopCondition> stopConditions = DefaultSdkAutoConstructList.getInstance();

        private String roleName;

        /**
         * The auto-construct default for the map plays the same role as for the stop-condition
         * list.
         */
        private Map<String, List<String>> parameters = DefaultSdkAutoConstructMap.getInstance();

        private BuilderImpl() {
        }

        /**
         * Routes each member through the public setters, so the list and map pass through the same
         * copiers as caller-supplied values.
         */
        private BuilderImpl(CreateTestRequest model) {
            super(model);
            serviceArn(model.serviceArn);
            testTemplateArn(model.testTemplateArn);
            loggingConfiguration(model.loggingConfiguration);
            stopConditions(model.stopConditions);
            roleName(model.roleName);
            parameters(model.parameters);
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

        public final String getTestTemplateArn() {
            return testTemplateArn;
        }

        public final void setTestTemplateArn(String testTemplateArn) {
            this.testTemplateArn = testTemplateArn;
        }

        @Override
        public final Builder testTemplateArn(String testTemplateArn) {
            this.testTemplateArn = testTemplateArn;
            return this;
        }

        public final LoggingConfiguration.Builder getLoggingConfiguration() {
            // A null stays null. Otherwise the caller gets a builder derived from the stored
            // value, and the stored value changes only through a setter.
            return loggingConfiguration != null ? loggingConfiguration.toBuilder() : null;
        }

        public final void setLoggingConfiguration(LoggingConfiguration.BuilderImpl loggingConfiguration) {
            // The passed builder is built during this call. A null clears the value.
            this.loggingConfiguration = loggingConfiguration != null ? loggingConfiguration.build() : null;
        }

        @Override
        public final Builder loggingConfiguration(LoggingConfiguration loggingConfiguration) {
            this.loggingConfiguration = loggingConfiguration;
            return this;
        }

        public final List<StopCondition.Builder> getStopConditions() {
            // The auto-construct marker is reported as null, so a bean-style reader sees the
            // property as unset rather than empty.
            List<StopCondition.Builder> result = StopConditionListCopier.copyToBuilder(this.stopConditions);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setStopConditions(Collection<StopCondition.BuilderImpl> stopConditions) {
            // Each element builder is turned into a StopCondition here through the copier.
            this.stopConditions = StopConditionListCopier.copyFromBuilder(stopConditions);
        }

        @Override
        public final Builder stopConditions(Collection<StopCondition> stopConditions) {
            // Replaces any earlier list, including one set through the varargs or consumer forms.
            this.stopConditions = StopConditionListCopier.copy(stopConditions);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stopConditions(StopCondition... stopConditions) {
            // Delegates to the collection form, so the copier rule applies to varargs too.
            stopConditions(Arrays.asList(stopConditions));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stopConditions(Consumer<StopCondition.Builder>... stopConditions) {
            // Each consumer builds one StopCondition, in argument order. For example, three
            // consumers give a three-element list that replaces the current one.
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
         * The default map is reported as null. Any other map is returned as stored, not copied
         * here.
         */
        public final Map<String, ? extends Collection<String>> getParameters() {
            if (parameters instanceof SdkAutoConstructMap) {
                return null;
            }
            return parameters;
        }

        public final void setParameters(Map<String, ? extends Collection<String>> parameters) {
            // Runs the same copier as the fluent setter, so bean-style and fluent input are stored
            // alike.
            this.parameters = TestParametersCopier.copy(parameters);
        }

        @Override
        public final Builder parameters(Map<String, ? extends Collection<String>> parameters) {
            this.parameters = TestParametersCopier.copy(parameters);
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            // Delegates to the base builder and returns this, so chaining keeps the
            // CreateTestRequest builder type.
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public CreateTestRequest build() {
            return new CreateTestRequest(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
