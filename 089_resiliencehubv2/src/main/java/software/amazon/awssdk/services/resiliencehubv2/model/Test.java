package software.amazon.awssdk.services.resiliencehubv2.model;

import java.io.Serializable;
import java.time.Instant;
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
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * A test.
 * </p>
 */
public final class Test implements SdkPojo, Serializable, ToCopyableBuilder<Test.Builder, Test> {
    /**
     * Each SdkField ties a wire member name to its getter and setter; the locationName must match
     * the member name the service uses in the payload.
     */
    private static final SdkField<String> TEST_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("testId").getter(getter(Test::testId))
            .setter(setter(Builder::testId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("testId").build()).build();

    private static final SdkField<String> TEST_TEMPLATE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("testTemplateArn").getter(getter(Test::testTemplateArn))
            .setter(setter(Builder::testTemplateArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("testTemplateArn").build()).build();

    private static final SdkField<String> SERVICE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("serviceArn").getter(getter(Test::serviceArn))
            .setter(setter(Builder::serviceArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("serviceArn").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("name")
            .getter(getter(Test::name)).setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    /**
     * Each list element is unmarshalled as a TestAction through TestAction::builder, with "member"
     * as its per-element location name.
     */
    private static final SdkField<List<TestAction>> ACTIONS_FIELD = SdkField
            .<List<TestAction>> builder(MarshallingType.LIST).memberName("actions").getter(getter(Test::actions))
            .setter(setter(Builder::actions))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("actions").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<TestAction> builder(MarshallingType.SDK_POJO)
                                            .constructor(TestAction::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<LoggingConfiguration> LOGGING_CONFIGURATION_FIELD = SdkField
            .<LoggingConfiguration> builder(MarshallingType.SDK_POJO).memberName("loggingConfiguration")
            .getter(getter(Test::loggingConfiguration)).setter(setter(Builder::loggingConfiguration))
            .constructor(LoggingConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("loggingConfiguration").build())
            .build();

    private static final SdkField<List<StopCondition>> STOP_CONDITIONS_FIELD = SdkField
            .<List<StopCondition>> builder(MarshallingType.LIST).memberName("stopConditions")
            .getter(getter(Test::stopConditions)).setter(setter(Builder::stopConditions))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stopConditions").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<StopCondition> builder(MarshallingType.SDK_POJO)
                                            .constructor(StopCondition::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<String> ROLE_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("roleName").getter(getter(Test::roleName))
            .setter(setter(Builder::roleName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("roleName").build()).build();

    /**
     * Map values are themselves lists of strings, so the value field info nests a ListTrait inside
     * the MapTrait.
     */
    private static final SdkField<Map<String, List<String>>> PARAMETERS_FIELD = SdkField
            .<Map<String, List<String>>> builder(MarshallingType.MAP).memberName("parameters")
            .getter(getter(Test::parameters)).setter(setter(Builder::parameters))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("parameters").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField
                                            .<List<String>> builder(MarshallingType.LIST)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("value").build(),
                                                    ListTrait
                                                            .builder()
                                                            .memberLocationName(null)
                                                            .memberFieldInfo(
                                                                    SdkField
                                                                            .<String> builder(MarshallingType.STRING)
                                                                            .traits(LocationTrait.builder()
                                                                                    .location(MarshallLocation.PAYLOAD)
                                                                                    .locationName("member").build()).build()).build()).build()).build())
                .build();

    private static final SdkField<Integer> TOTAL_TEST_RUNS_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("totalTestRuns").getter(getter(Test::totalTestRuns))
            .setter(setter(Builder::totalTestRuns))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("totalTestRuns").build()).build();

    private static final SdkField<Integer> SUCCESSFUL_TEST_RUNS_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("successfulTestRuns").getter(getter(Test::successfulTestRuns))
            .setter(setter(Builder::successfulTestRuns))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("successfulTestRuns").build())
            .build();

    private static final SdkField<Instant> CREATION_TIME_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("creationTime").getter(getter(Test::creationTime))
            .setter(setter(Builder::creationTime))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("creationTime").build()).build();

    /**
     * Marshallers walk this list in order. A new field has to be added here, in
     * memberNameToFieldInitializer, and in getValueForField, or it will be skipped in one of those
     * paths.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TEST_ID_FIELD,
            TEST_TEMPLATE_ARN_FIELD, SERVICE_ARN_FIELD, NAME_FIELD, ACTIONS_FIELD, LOGGING_CONFIGURATION_FIELD,
            STOP_CONDITIONS_FIELD, ROLE_NAME_FIELD, PARAMETERS_FIELD, TOTAL_TEST_RUNS_FIELD, SUCCESSFUL_TEST_RUNS_FIELD,
            CREATION_TIME_FIELD));

    /**
     * This is built during static initialization from the field constants declared above, so it
     * must stay after them in the source.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String testId;

    private final String testTemplateArn;

    private final String serviceArn;

    private final String name;

    private final List<TestAction> actions;

    private final LoggingConfiguration loggingConfiguration;

    private final List<StopCondition> stopConditions;

    private final String roleName;

    private final Map<String, List<String>> parameters;

    private final Integer totalTestRuns;

    private final Integer successfulTestRuns;

    private final Instant creationTime;

    /**
     * The builder's collections are already copies from the copiers, so they are stored as they
     * are, without being copied a second time.
     */
    private Test(BuilderImpl builder) {
        this.testId = builder.testId;
        this.testTemplateArn = builder.testTemplateArn;
        this.serviceArn = builder.serviceArn;
        this.name = builder.name;
        this.actions = builder.actions;
        this.loggingConfiguration = builder.loggingConfiguration;
        this.stopConditions = builder.stopConditions;
        this.roleName = builder.roleName;
        this.parameters = builder.parameters;
        this.totalTestRuns = builder.totalTestRuns;
        this.successfulTestRuns = builder.successfulTestRuns;
        this.creationTime = builder.creationTime;
    }

    /**
     * <p>
     * The test ID.
     * </p>
     * 
     * @return The test ID.
     */
    public final String testId() {
        return testId;
    }

    /**
     * <p>
     * The test template ARN.
     * </p>
     * 
     * @return The test template ARN.
     */
    public final String testTemplateArn() {
        return testTemplateArn;
    }

    /**
     * <p>
     * The ARN of the service being tested.
     * </p>
     * 
     * @return The ARN of the service being tested.
     */
    public final String serviceArn() {
        return serviceArn;
    }

    /**
     * <p>
     * The name of the test.
     * </p>
     * 
     * @return The name of the test.
     */
    public final String name() {
        return name;
    }

    /**
     * For responses, this returns true if the service returned a value for the Actions property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasActions() {
        // The null check matters because BuilderImpl's constructor from a model passes
        // model.actions straight back through the copier, and a list that was never set stays the
        // auto-construct placeholder, not null.
        return actions != null && !(actions instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The test actions.
     * </p>
     * 
     * @return The test actions.
     */
    public final List<TestAction> actions() {
        return actions;
    }

    /**
     * <p>
     * The logging configuration.
     * </p>
     * 
     * @return The logging configuration.
     */
    public final LoggingConfiguration loggingConfiguration() {
        return loggingConfiguration;
    }

    /**
     * For responses, this returns true if the service returned a value for the StopConditions property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This
     * is useful because the SDK will never return a null collection or map, but you may need to differentiate between
     * the service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     */
    public final boolean hasStopConditions() {
        return stopConditions != null && !(stopConditions instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The stop conditions of the test.
     * </p>
     * 
     * @return The stop conditions of the test.
     */
    public final List<StopCondition> stopConditions() {
        return stopConditions;
    }

    /**
     * <p>
     * The name of the role.
     * </p>
     * 
     * @return The name of the role.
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
        return parameters != null && !(parameters instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * The test parameters.
     * </p>
     * 
     * @return The test parameters.
     */
    public final Map<String, List<String>> parameters() {
        return parameters;
    }

    /**
     * <p>
     * The total number of times the test has run.
     * </p>
     * 
     * @return The total number of times the test has run.
     */
    public final Integer totalTestRuns() {
        return totalTestRuns;
    }

    /**
     * <p>
     * The number of successful test runs.
     * </p>
     * 
     * @return The number of successful test runs.
     */
    public final Integer successfulTestRuns() {
        return successfulTestRuns;
    }

    /**
     * <p>
     * The date and time when the test was created.
     * </p>
     * 
     * @return The date and time when the test was created.
     */
    public final Instant creationTime() {
        return creationTime;
    }

    @Override
    public Builder toBuilder() {
        // The new builder goes back through the fluent setters, so the collections are copied
        // again and edits to the builder leave this instance unchanged.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Lets serialization frameworks find the concrete builder class with the bean-style getters
     * and setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(testId());
        hashCode = 31 * hashCode + Objects.hashCode(testTemplateArn());
        hashCode = 31 * hashCode + Objects.hashCode(serviceArn());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        // The placeholder is hashed as null, so an instance built without actions hashes the same
        // as one where the field is genuinely null, which keeps hashCode consistent with equals.
        hashCode = 31 * hashCode + Objects.hashCode(hasActions() ? actions() : null);
        hashCode = 31 * hashCode + Objects.hashCode(loggingConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode((hasStopConditions() ? stopConditions() : null));
        hashCode = 31 * hashCode + Objects.hashCode(roleName());
        hashCode = 31 * hashCode + Objects.hashCode((hasParameters() ? parameters() : null));
        hashCode = 31 * hashCode + Objects.hashCode(totalTestRuns());
        hashCode = 31 * hashCode + Objects.hashCode(successfulTestRuns());
        hashCode = 31 * hashCode + Objects.hashCode(creationTime());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Test)) {
            return false;
        }
        Test other = (Test) obj;
        return Objects.equals(testId(), other.testId()) && Objects.equals(testTemplateArn(), other.testTemplateArn())
                && Objects.equals(serviceArn(), other.serviceArn()) && Objects.equals(name(), other.name())
                && hasActions() == other.hasActions() && Objects.equals(actions(), other.actions())
                && Objects.equals(loggingConfiguration(), other.loggingConfiguration())
                && hasStopConditions() == other.hasStopConditions() && Objects.equals(stopConditions(), other.stopConditions())
                && Objects.equals(roleName(), other.roleName()) && hasParameters() == other.hasParameters()
                && Objects.equals(parameters(), other.parameters())
                && Objects.equals(totalTestRuns(), other.totalTestRuns())
                && Objects.equals(successfulTestRuns(), other.successfulTestRuns())
                && Objects.equals(creationTime(), other.creationTime());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset collections print as null instead of as an empty list, so the output shows whether
        // a value was actually supplied.
        return ToString.builder("Test").add("TestId", testId()).add("TestTemplateArn", testTemplateArn())
                .add("ServiceArn", serviceArn()).add("Name", name())
                .add("Actions", hasActions() ? actions() : null)
                .add("LoggingConfiguration", loggingConfiguration())
                .add("StopConditions", hasStopConditions() ? stopConditions() : null).add("RoleName", roleName())
                .add("Parameters", hasParameters() ? parameters() : null).add("TotalTestRuns", totalTestRuns())
                .add("SuccessfulTestRuns", successfulTestRuns()).add("CreationTime", creationTime()).build();
    }

    /**
     * Returns an empty Optional both for unknown names and for fields that are null; clazz.cast
     * throws ClassCastException if the type does not match the field.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "testId":
                return Optional.ofNullable(clazz.cast(testId()));
            case "testTemplateArn":
                return Optional.ofNullable(clazz.cast(testTemplateArn()));
            case "serviceArn":
                return Optional.ofNullable(clazz.cast(serviceArn()));
            case "name":
                return Optional.ofNullable(clazz.cast(name()));
            case "actions":
                return Optional.ofNullable(clazz.cast(actions()));
            case "loggingConfiguration":
                return Optional.ofNullable(clazz.cast(loggingConfiguration()));
            case "stopConditions":
                return Optional.ofNullable(clazz.cast(stopConditions()));
            case "roleName":
                return Optional.ofNullable(clazz.cast(roleName()));
            case "parameters":
                return Optional.ofNullable(clazz.cast(parameters()));
            case "totalTestRuns":
                return Optional.ofNullable(clazz.cast(totalTestRuns()));
            case "successfulTestRuns":
                return Optional.ofNullable(clazz.cast(successfulTestRuns()));
            case "creationTime":
                return Optional.ofNullable(clazz.cast(creationTime()));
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

    /**
     * The keys must match the memberName given to each SdkField above.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("testId", TEST_ID_FIELD);
        map.put("testTemplateArn", TEST_TEMPLATE_ARN_FIELD);
        map.put("serviceArn", SERVICE_ARN_FIELD);
        map.put("name", NAME_FIELD);
        map.put("actions", ACTIONS_FIELD);
        map.put("loggingConfiguration", LOGGING_CONFIGURATION_FIELD);
        map.put("stopConditions", STOP_CONDITIONS_FIELD);
        map.put("roleName", ROLE_NAME_FIELD);
        map.put("parameters", PARAMETERS_FIELD);
        map.put("totalTestRuns", TOTAL_TEST_RUNS_FIELD);
        map.put("successfulTestRuns", SUCCESSFUL_TEST_RUNS_FIELD);
        map.put("creationTime", CREATION_TIME_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField needs; applying it to anything other
     * than a Test throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<Test, T> g) {
        return obj -> g.apply((Test) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread safe, so confine each one to a single thread until
     * build() is called.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, Test> {
        /**
         * <p>
         * The test ID.
         * </p>
         * 
         * @param testId
         *        The test ID.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder testId(String testId);

        /**
         * <p>
         * The test template ARN.
         * </p>
         * 
         * @param testTemplateArn
         *        The test template ARN.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder testTemplateArn(String testTemplateArn);

        /**
         * <p>
         * The ARN of the service being tested.
         * </p>
         * 
         * @param serviceArn
         *        The ARN of the service being tested.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder serviceArn(String serviceArn);

        /**
         * <p>
         * The name of the test.
         * </p>
         * 
         * @param name
         *        The name of the test.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * The test actions.
         * </p>
         * 
         * @param actions
         *        The test actions.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder actions(Collection<TestAction> actions);

        /**
         * <p>
         * The test actions.
         * </p>
         * 
         * @param actions
         *        The test actions.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder actions(TestAction... actions);

        /**
         * <p>
         * The test actions.
         * </p>
         * This is a convenience that creates an instance of the {@link TestAction.Builder} avoiding the need to create
         * one manually via {@link TestAction#builder()}.
         *
         * When the {@link Consumer} completes, {@link TestAction.Builder#build()} is called on each builder and the
         * results are passed to {@link #actions(Collection)}.
         * 
         * @param actions
         *        a consumer that will call methods on {@link TestAction.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #actions(Collection)
         */
        Builder actions(Consumer<TestAction.Builder>... actions);

        /**
         * <p>
         * The logging configuration.
         * </p>
         * 
         * @param loggingConfiguration
         *        The logging configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder loggingConfiguration(LoggingConfiguration loggingConfiguration);

        /**
         * <p>
         * The logging configuration.
         * </p>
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
            // The nested configuration is built immediately, so later changes to the consumer's
            // builder have no effect.
            return loggingConfiguration(LoggingConfiguration.builder().applyMutation(loggingConfiguration).build());
        }

        /**
         * <p>
         * The stop conditions of the test.
         * </p>
         * 
         * @param stopConditions
         *        The stop conditions of the test.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stopConditions(Collection<StopCondition> stopConditions);

        /**
         * <p>
         * The stop conditions of the test.
         * </p>
         * 
         * @param stopConditions
         *        The stop conditions of the test.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stopConditions(StopCondition... stopConditions);

        /**
         * <p>
         * The stop conditions of the test.
         * </p>
         * This is a convenience that creates an instance of the {@link StopCondition.Builder} avoiding the need to
         * create one manually via {@link StopCondition#builder()}.
         *
         * When the {@link Consumer} completes, {@link StopCondition.Builder#build()} is called on each builder and the
         * results are passed to {@link #stopConditions(Collection)}.
         * 
         * @param stopConditions
         *        a consumer that will call methods on {@link StopCondition.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #stopConditions(Collection)
         */
        Builder stopConditions(Consumer<StopCondition.Builder>... stopConditions);

        /**
         * <p>
         * The name of the role.
         * </p>
         * 
         * @param roleName
         *        The name of the role.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder roleName(String roleName);

        /**
         * <p>
         * The test parameters.
         * </p>
         * 
         * @param parameters
         *        The test parameters.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder parameters(Map<String, ? extends Collection<String>> parameters);

        /**
         * <p>
         * The total number of times the test has run.
         * </p>
         * 
         * @param totalTestRuns
         *        The total number of times the test has run.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder totalTestRuns(Integer totalTestRuns);

        /**
         * <p>
         * The number of successful test runs.
         * </p>
         * 
         * @param successfulTestRuns
         *        The number of successful test runs.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder successfulTestRuns(Integer successfulTestRuns);

        /**
         * <p>
         * The date and time when the test was created.
         * </p>
         * 
         * @param creationTime
         *        The date and time when the test was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder creationTime(Instant creationTime);
    }

    static final class BuilderImpl implements Builder {
        private String testId;

        private String testTemplateArn;

        private String serviceArn;

        private String name;

        /**
         * Starts as the shared auto-construct placeholder rather than null, so actions() never
         * returns null, while hasActions() can still tell that nothing was set.
         */
        private List<TestAction> actions = DefaultSdkAutoConstructList.getInstance();

        private LoggingConfiguration loggingConfiguration;

        private List<StopCondition> stopConditions = DefaultSdkAutoConstructList.getInstance();

        private String roleName;

        /**
         * Same placeholder scheme as the lists, using the map variant that hasParameters() checks
         * for.
         */
        private Map<String, List<String>> parameters = DefaultSdkAutoConstructMap.getInstance();

        private Integer totalTestRuns;

        private Integer successfulTestRuns;

        private Instant creationTime;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters rather than assigning fields directly, so the copiers
         * run and the new builder does not share collections with the model.
         */
        private BuilderImpl(Test model) {
            testId(model.testId);
            testTemplateArn(model.testTemplateArn);
            serviceArn(model.serviceArn);
            name(model.name);
            actions(model.actions);
            loggingConfiguration(model.loggingConfiguration);
            stopConditions(model.stopConditions);
            roleName(model.roleName);
            parameters(model.parameters);
            totalTestRuns(model.totalTestRuns);
            successfulTestRuns(model.successfulTestRuns);
            creationTime(model.creationTime);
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

        public final List<TestAction.Builder> getActions() {
            // The copier may hand back the placeholder for an unset list; that case is reported as
            // null so bean-style callers see "not set" rather than an empty list.
            List<TestAction.Builder> result = TestActionListCopier.copyToBuilder(this.actions);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setActions(Collection<TestAction.BuilderImpl> actions) {
            // Each builder in the collection is built into an immutable TestAction when this runs,
            // so later changes to those builders do not reach this list.
            this.actions = TestActionListCopier.copyFromBuilder(actions);
        }

        @Override
        public final Builder actions(Collection<TestAction> actions) {
            // The copy is taken here, so later changes to the caller's collection do not reach the
            // built Test.
            this.actions = TestActionListCopier.copy(actions);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder actions(TestAction... actions) {
            // Routes through the Collection overload so the varargs array is copied in the same
            // way; an empty array gives an empty but set list.
            actions(Arrays.asList(actions));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder actions(Consumer<TestAction.Builder>... actions) {
            // Every consumer gets a fresh TestAction builder that is built at once, and the
            // resulting list order follows the argument order.
            actions(Stream.of(actions).map(c -> TestAction.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final LoggingConfiguration.Builder getLoggingConfiguration() {
            // Hands out a new builder from toBuilder(), so editing the returned builder does not
            // change the stored configuration until it is set again.
            return loggingConfiguration != null ? loggingConfiguration.toBuilder() : null;
        }

        public final void setLoggingConfiguration(LoggingConfiguration.BuilderImpl loggingConfiguration) {
            // A null argument clears the field instead of failing.
            this.loggingConfiguration = loggingConfiguration != null ? loggingConfiguration.build() : null;
        }

        @Override
        public final Builder loggingConfiguration(LoggingConfiguration loggingConfiguration) {
            this.loggingConfiguration = loggingConfiguration;
            return this;
        }

        public final List<StopCondition.Builder> getStopConditions() {
            List<StopCondition.Builder> result = StopConditionListCopier.copyToBuilder(this.stopConditions);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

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
            stopConditions(Arrays.asList(stopConditions));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stopConditions(Consumer<StopCondition.Builder>... stopConditions) {
            stopConditions(Stream.of(stopConditions).map(c -> StopCondition.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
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

        public final Map<String, ? extends Collection<String>> getParameters() {
            // Unlike the list getters, the stored map is returned directly rather than as a copy.
            if (parameters instanceof SdkAutoConstructMap) {
                return null;
            }
            return parameters;
        }

        public final void setParameters(Map<String, ? extends Collection<String>> parameters) {
            // The bean setter and the fluent parameters() method both copy through
            // TestParametersCopier, so they store the same form.
            this.parameters = TestParametersCopier.copy(parameters);
        }

        @Override
        public final Builder parameters(Map<String, ? extends Collection<String>> parameters) {
            this.parameters = TestParametersCopier.copy(parameters);
            return this;
        }

        public final Integer getTotalTestRuns() {
            return totalTestRuns;
        }

        public final void setTotalTestRuns(Integer totalTestRuns) {
            this.totalTestRuns = totalTestRuns;
        }

        @Override
        public final Builder totalTestRuns(Integer totalTestRuns) {
            this.totalTestRuns = totalTestRuns;
            return this;
        }

        public final Integer getSuccessfulTestRuns() {
            return successfulTestRuns;
        }

        public final void setSuccessfulTestRuns(Integer successfulTestRuns) {
            this.successfulTestRuns = successfulTestRuns;
        }

        @Override
        public final Builder successfulTestRuns(Integer successfulTestRuns) {
            this.successfulTestRuns = successfulTestRuns;
            return this;
        }

        public final Instant getCreationTime() {
            return creationTime;
        }

        public final void setCreationTime(Instant creationTime) {
            this.creationTime = creationTime;
        }

        @Override
        public final Builder creationTime(Instant creationTime) {
            this.creationTime = creationTime;
            return this;
        }

        @Override
        public Test build() {
            // Every call produces a separate Test, and the builder can still be reused after it.
            return new Test(this);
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
