package software.amazon.awssdk.services.appconfig.model;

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
 * This is an immutable value type; every member is optional, and equality covers all twelve fields
 * plus whether treatments was explicitly set.
 */
public final class ExperimentDefinitionSnapshot implements
        SdkPojo,
        Serializable,
        ToCopyableBuilder<ExperimentDefinitionSnapshot.Builder, ExperimentDefinitionSnapshot> {
    private static final SdkField<String> APPLICATION_ID_FIELD = SdkField.builder(MarshallingType.STRING)
                                                                         .memberName("ApplicationId").getter(getter(ExperimentDefinitionSnapshot::applicationId))
                                                                         .setter(setter(Builder::applicationId))
                                                                         .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("ApplicationId").build()).build();

    private static final SdkField<String> ID_FIELD = SdkField.builder(MarshallingType.STRING).memberName("Id")
                                                             .getter(getter(ExperimentDefinitionSnapshot::id)).setter(setter(Builder::id))
                                                             .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Id").build()).build();

    private static final SdkField<String> NAME_FIELD = SdkField.builder(MarshallingType.STRING).memberName("Name")
                                                               .getter(getter(ExperimentDefinitionSnapshot::name)).setter(setter(Builder::name))
                                                               .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Name").build()).build();

    private static final SdkField<String> HYPOTHESIS_FIELD = SdkField.builder(MarshallingType.STRING)
                                                                     .memberName("Hypothesis").getter(getter(ExperimentDefinitionSnapshot::hypothesis))
                                                                     .setter(setter(Builder::hypothesis))
                                                                     .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Hypothesis").build()).build();

    private static final SdkField<String> CONFIGURATION_PROFILE_ID_FIELD = SdkField.builder(MarshallingType.STRING)
                                                                                   .memberName("ConfigurationProfileId")
                                                                                   .getter(getter(ExperimentDefinitionSnapshot::configurationProfileId))
                                                                                   .setter(setter(Builder::configurationProfileId))
                                                                                   .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                                                                        .locationName("ConfigurationProfileId").build())
                                                                                   .build();

    private static final SdkField<String> ENVIRONMENT_ID_FIELD = SdkField.builder(MarshallingType.STRING)
                                                                         .memberName("EnvironmentId").getter(getter(ExperimentDefinitionSnapshot::environmentId))
                                                                         .setter(setter(Builder::environmentId))
                                                                         .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                                                              .locationName("EnvironmentId").build()).build();

    private static final SdkField<String> FLAG_KEY_FIELD = SdkField.builder(MarshallingType.STRING)
                                                                   .memberName("FlagKey").getter(getter(ExperimentDefinitionSnapshot::flagKey))
                                                                   .setter(setter(Builder::flagKey))
                                                                   .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("FlagKey").build())
                                                                   .build();

    private static final SdkField<String> AUDIENCE_RULE_FIELD = SdkField.builder(MarshallingType.STRING)
                                                                        .memberName("AudienceRule").getter(getter(ExperimentDefinitionSnapshot::audienceRule))
                                                                        .setter(setter(Builder::audienceRule))
                                                                        .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("AudienceRule").build())
                                                                        .build();

    private static final SdkField<String> AUDIENCE_DESCRIPTION_FIELD = SdkField.builder(MarshallingType.STRING)
                                                                               .memberName("AudienceDescription")
                                                                               .getter(getter(ExperimentDefinitionSnapshot::audienceDescription))
                                                                               .setter(setter(Builder::audienceDescription))
                                                                               .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                                                                    .locationName("AudienceDescription").build()).build();

    private static final SdkField<String> LAUNCH_CRITERIA_FIELD = SdkField.builder(MarshallingType.STRING)
                                                                          .memberName("LaunchCriteria").getter(getter(ExperimentDefinitionSnapshot::launchCriteria))
                                                                          .setter(setter(Builder::launchCriteria))
                                                                          .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                                                               .locationName("LaunchCriteria").build()).build();

    /**
     * Each list element is marshalled as a nested structure built with Treatment::builder, under
     * the member name "member".
     */
    private static final SdkField<List<Treatment>> TREATMENTS_FIELD = SdkField
            .<List<Treatment>> builder(MarshallingType.LIST).memberName("Treatments")
            .getter(getter(ExperimentDefinitionSnapshot::treatments))
            .setter(setter(Builder::treatments))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Treatments").build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField.<Treatment> builder(MarshallingType.SDK_POJO).constructor(Treatment::builder)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                    .build()).build()).build();

    /**
     * Control is one nested Treatment structure, built with the same constructor that the list
     * elements use.
     */
    private static final SdkField<Treatment> CONTROL_FIELD = SdkField.<Treatment> builder(MarshallingType.SDK_POJO)
                                                                     .memberName("Control").getter(getter(ExperimentDefinitionSnapshot::control))
                                                                     .setter(setter(Builder::control)).constructor(Treatment::builder)
                                                                     .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Control").build())
                                                                     .build();

    /**
     * The order here is the order of the fields in sdkFields(), and it matches the order of the
     * members below.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(APPLICATION_ID_FIELD, ID_FIELD,
                                                                                                   NAME_FIELD, HYPOTHESIS_FIELD, CONFIGURATION_PROFILE_ID_FIELD, ENVIRONMENT_ID_FIELD, FLAG_KEY_FIELD,
                                                                                                   AUDIENCE_RULE_FIELD, AUDIENCE_DESCRIPTION_FIELD, LAUNCH_CRITERIA_FIELD, TREATMENTS_FIELD,
                                                                                                   CONTROL_FIELD));

    /**
     * This must come after the field constants, because static initializers run in order and the
     * map would otherwise capture nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String applicationId;

    private final String id;

    private final String name;

    private final String hypothesis;

    private final String configurationProfileId;

    private final String environmentId;

    private final String flagKey;

    private final String audienceRule;

    private final String audienceDescription;

    private final String launchCriteria;

    private final List<Treatment> treatments;

    private final Treatment control;

    /**
     * Every field may be null; the constructor does no validation, and a treatments list that was
     * never set keeps the auto-construct placeholder.
     */
    private ExperimentDefinitionSnapshot(BuilderImpl builder) {
        this.applicationId = builder.applicationId;
        this.id = builder.id;
        this.name = builder.name;
        this.hypothesis = builder.hypothesis;
        this.configurationProfileId = builder.configurationProfileId;
        this.environmentId = builder.environmentId;
        this.flagKey = builder.flagKey;
        this.audienceRule = builder.audienceRule;
        this.audienceDescription = builder.audienceDescription;
        this.launchCriteria = builder.launchCriteria;
        // Fields are taken by reference from the builder, so the snapshot relies on the builder
        // setters having already copied the list.
        this.treatments = builder.treatments;
        this.control = builder.control;
    }

    /**
     * <p>
     * The application ID.
     * </p>
     * 
     * @return The application ID.
     */
    public final String applicationId() {
        return applicationId;
    }

    /**
     * <p>
     * The experiment's unique ID.
     * </p>
     * 
     * @return The experiment's unique ID.
     */
    public final String id() {
        return id;
    }

    /**
     * <p>
     * The experiment name.
     * </p>
     * 
     * @return The experiment name.
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * Expected outcome of the experiment.
     * </p>
     * 
     * @return Expected outcome of the experiment.
     */
    public final String hypothesis() {
        return hypothesis;
    }

    /**
     * <p>
     * The unique ID of the configuration profile used by the experiment.
     * </p>
     * 
     * @return The unique ID of the configuration profile used by the experiment.
     */
    public final String configurationProfileId() {
        return configurationProfileId;
    }

    /**
     * <p>
     * The unique ID of the environment used by the experiment.
     * </p>
     * 
     * @return The unique ID of the environment used by the experiment.
     */
    public final String environmentId() {
        return environmentId;
    }

    /**
     * <p>
     * The flag key.
     * </p>
     * 
     * @return The flag key.
     */
    public final String flagKey() {
        return flagKey;
    }

    /**
     * <p>
     * The audience rule.
     * </p>
     * 
     * @return The audience rule.
     */
    public final String audienceRule() {
        return audienceRule;
    }

    /**
     * <p>
     * The audience description.
     * </p>
     * 
     * @return The audience description.
     */
    public final String audienceDescription() {
        return audienceDescription;
    }

    /**
     * <p>
     * The launch criteria.
     * </p>
     * 
     * @return The launch criteria.
     */
    public final String launchCriteria() {
        return launchCriteria;
    }

    /**
     * Returns true if a value for the Treatments property was set, i.e. it is non-null and not the auto-constructed
     * default list. This does not check that the value is non-empty.
     */
    public final boolean hasTreatments() {
        // An explicitly set empty list counts as present here, while the shared auto-construct
        // placeholder from the builder does not, so "never set" and "set to []" stay
        // distinguishable.
        return treatments != null && !(treatments instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The experiment's treatments.
     * </p>
     * 
     * @return The experiment's treatments.
     */
    public final List<Treatment> treatments() {
        return treatments;
    }

    /**
     * <p>
     * The experiment's control treatment.
     * </p>
     * 
     * @return The experiment's control treatment.
     */
    public final Treatment control() {
        return control;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from copies of this snapshot's values, so editing it leaves this
        // snapshot unchanged.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder type so serialization frameworks can create and fill it
     * through its get/set bean methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // This uses the usual 31-multiplier fold over all twelve fields in declaration order; a
        // null field adds 0 before the next multiply.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(applicationId());
        hashCode = 31 * hashCode + Objects.hashCode(id());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(hypothesis());
        hashCode = 31 * hashCode + Objects.hashCode(configurationProfileId());
        hashCode = 31 * hashCode + Objects.hashCode(environmentId());
        hashCode = 31 * hashCode + Objects.hashCode(flagKey());
        hashCode = 31 * hashCode + Objects.hashCode(audienceRule());
        hashCode = 31 * hashCode + Objects.hashCode(audienceDescription());
        hashCode = 31 * hashCode + Objects.hashCode(launchCriteria());
        // Treatments enter the hash only when explicitly set; an unset list hashes as null so it
        // agrees with equals, which also compares hasTreatments().
        hashCode = 31 * hashCode + Objects.hashCode(hasTreatments() ? treatments() : null);
        hashCode = 31 * hashCode + Objects.hashCode(control());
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
        // A subclass is not possible because the class is final, so this instanceof check works as
        // an exact type check.
        if (!(obj instanceof ExperimentDefinitionSnapshot)) {
            return false;
        }
        ExperimentDefinitionSnapshot other = (ExperimentDefinitionSnapshot) obj;
        // Every field is compared with null-tolerant equality, so two snapshots with the same
        // fields null are equal.
        return Objects.equals(applicationId(), other.applicationId())
               && Objects.equals(id(), other.id())
               && Objects.equals(name(), other.name())
               && Objects.equals(hypothesis(), other.hypothesis())
               && Objects.equals(configurationProfileId(), other.configurationProfileId())
               && Objects.equals(environmentId(), other.environmentId())
               && Objects.equals(flagKey(), other.flagKey())
               && Objects.equals(audienceRule(), other.audienceRule())
               && Objects.equals(audienceDescription(), other.audienceDescription())
               && Objects.equals(launchCriteria(), other.launchCriteria())
               && hasTreatments() == other.hasTreatments()
               && Objects.equals(treatments(), other.treatments())
               && Objects.equals(control(), other.control());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // The output names every member by its wire name.
        return ToString.builder("ExperimentDefinitionSnapshot").add("ApplicationId", applicationId()).add("Id", id())
                       .add("Name", name()).add("Hypothesis", hypothesis()).add("ConfigurationProfileId", configurationProfileId())
                       .add("EnvironmentId", environmentId()).add("FlagKey", flagKey()).add("AudienceRule", audienceRule())
                       .add("AudienceDescription", audienceDescription()).add("LaunchCriteria", launchCriteria())
                       .add("Treatments", hasTreatments() ? treatments() : null).add("Control", control()).build();
    }

    /**
     * Lookup is by wire member name and is case-sensitive; an unknown name gives an empty Optional
     * and a null value gives an empty Optional too, while a clazz that does not fit the field's
     * type throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "ApplicationId":
                return Optional.ofNullable(clazz.cast(applicationId()));
            case "Id":
                return Optional.ofNullable(clazz.cast(id()));
            case "Name":
                return Optional.ofNullable(clazz.cast(name()));
            case "Hypothesis":
                return Optional.ofNullable(clazz.cast(hypothesis()));
            case "ConfigurationProfileId":
                return Optional.ofNullable(clazz.cast(configurationProfileId()));
            case "EnvironmentId":
                return Optional.ofNullable(clazz.cast(environmentId()));
            case "FlagKey":
                return Optional.ofNullable(clazz.cast(flagKey()));
            case "AudienceRule":
                return Optional.ofNullable(clazz.cast(audienceRule()));
            case "AudienceDescription":
                return Optional.ofNullable(clazz.cast(audienceDescription()));
            case "LaunchCriteria":
                return Optional.ofNullable(clazz.cast(launchCriteria()));
            case "Treatments":
                // Unlike hashCode and toString, this returns the auto-construct placeholder when
                // treatments was never set, not null.
                return Optional.ofNullable(clazz.cast(treatments()));
            case "Control":
                return Optional.ofNullable(clazz.cast(control()));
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
        // Keys are the wire member names, not the Java accessor names, and they match the switch
        // in getValueForField.
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("ApplicationId", APPLICATION_ID_FIELD);
        map.put("Id", ID_FIELD);
        map.put("Name", NAME_FIELD);
        map.put("Hypothesis", HYPOTHESIS_FIELD);
        map.put("ConfigurationProfileId", CONFIGURATION_PROFILE_ID_FIELD);
        map.put("EnvironmentId", ENVIRONMENT_ID_FIELD);
        map.put("FlagKey", FLAG_KEY_FIELD);
        map.put("AudienceRule", AUDIENCE_RULE_FIELD);
        map.put("AudienceDescription", AUDIENCE_DESCRIPTION_FIELD);
        map.put("LaunchCriteria", LAUNCH_CRITERIA_FIELD);
        map.put("Treatments", TREATMENTS_FIELD);
        map.put("Control", CONTROL_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<ExperimentDefinitionSnapshot, T> g) {
        // The cast assumes the marshaller passes only snapshot instances to these getters; any
        // other type throws ClassCastException.
        return obj -> g.apply((ExperimentDefinitionSnapshot) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        // Setters receive the builder, not the snapshot, because unmarshalling fills a builder and
        // builds afterwards.
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder is mutable and must not be shared between threads without outside locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, ExperimentDefinitionSnapshot> {
        /**
         * <p>
         * The application ID.
         * </p>
         * 
         * @param applicationId
         *        The application ID.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder applicationId(String applicationId);

        /**
         * <p>
         * The experiment's unique ID.
         * </p>
         * 
         * @param id
         *        The experiment's unique ID.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder id(String id);

        /**
         * <p>
         * The experiment name.
         * </p>
         * 
         * @param name
         *        The experiment name.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * Expected outcome of the experiment.
         * </p>
         * 
         * @param hypothesis
         *        Expected outcome of the experiment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hypothesis(String hypothesis);

        /**
         * <p>
         * The unique ID of the configuration profile used by the experiment.
         * </p>
         * 
         * @param configurationProfileId
         *        The unique ID of the configuration profile used by the experiment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder configurationProfileId(String configurationProfileId);

        /**
         * <p>
         * The unique ID of the environment used by the experiment.
         * </p>
         * 
         * @param environmentId
         *        The unique ID of the environment used by the experiment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder environmentId(String environmentId);

        /**
         * <p>
         * The flag key.
         * </p>
         * 
         * @param flagKey
         *        The flag key.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder flagKey(String flagKey);

        /**
         * <p>
         * The audience rule.
         * </p>
         * 
         * @param audienceRule
         *        The audience rule.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder audienceRule(String audienceRule);

        /**
         * <p>
         * The audience description.
         * </p>
         * 
         * @param audienceDescription
         *        The audience description.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder audienceDescription(String audienceDescription);

        /**
         * <p>
         * The launch criteria.
         * </p>
         * 
         * @param launchCriteria
         *        The launch criteria.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder launchCriteria(String launchCriteria);

        /**
         * <p>
         * The experiment's treatments.
         * </p>
         * 
         * @param treatments
         *        The experiment's treatments.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder treatments(Collection<Treatment> treatments);

        /**
         * <p>
         * The experiment's treatments.
         * </p>
         * 
         * @param treatments
         *        The experiment's treatments.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder treatments(Treatment... treatments);

        /**
         * <p>
         * The experiment's treatments.
         * </p>
         * This is a convenience method that creates an instance of the {@link Treatment.Builder} avoiding the need to
         * create one manually via {@link Treatment#builder()}.
         *
         * When the {@link Consumer} completes, {@link Treatment.Builder#build()} is called immediately and its result
         * is passed to {@link #treatments(Collection)}.
         * 
         * @param treatments
         *        a consumer that will call methods on {@link Treatment.Builder} This is a convenience method that
         *        creates an instance of the {@link Treatment.Builder} avoiding the need to create one manually via
         *        {@link Treatment#builder()}.
         *        <p>
         *        When the {@link Consumer} completes, {@link Treatment.Builder#build()} is called immediately and its
         *        result is passed to {@link #treatments(Collection)}.
         * @return Returns a reference to this object so that method calls can be chained together.
         */

        Builder treatments(Consumer<Treatment.Builder>... treatments);

        /**
         * <p>
         * The experiment's control treatment.
         * </p>
         * 
         * @param control
         *        The experiment's control treatment.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder control(Treatment control);

        /**
         * <p>
         * The experiment's control treatment.
         * </p>
         * This is a convenience method that creates an instance of the {@link Treatment.Builder} avoiding the need to
         * create one manually via {@link Treatment#builder()}.
         *
         * When the {@link Consumer} completes, {@link Treatment.Builder#build()} is called immediately and its result
         * is passed to {@link #control(Treatment)}.
         * 
         * @param control
         *        a consumer that will call methods on {@link Treatment.Builder} This is a convenience method that
         *        creates an instance of the {@link Treatment.Builder} avoiding the need to create one manually via
         *        {@link Treatment#builder()}.
         *        <p>
         *        When the {@link Consumer} completes, {@link Treatment.Builder#build()} is called immediately and its
         *        result is passed to {@link #control(Treatment)}.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #control(Treatment)
         */
        default Builder control(Consumer<Treatment.Builder> control) {
            // The consumer works on a new Treatment builder, and the built result replaces any
            // control set before.
            return control(Treatment.builder().applyMutation(control).build());
        }
    }

    /**
     * This class carries two setter styles for each member: fluent ones that return the builder,
     * and void bean ones with get/set names.
     */
    static final class BuilderImpl implements Builder {
        private String applicationId;

        private String id;

        private String name;

        private String hypothesis;

        private String configurationProfileId;

        private String environmentId;

        private String flagKey;

        private String audienceRule;

        private String audienceDescription;

        private String launchCriteria;

        /**
         * Starting from the shared auto-construct placeholder instead of null is what lets
         * hasTreatments() report false for a snapshot built without ever touching treatments.
         */
        private List<Treatment> treatments = DefaultSdkAutoConstructList.getInstance();

        private Treatment control;

        private BuilderImpl() {
        }

        private BuilderImpl(ExperimentDefinitionSnapshot model) {
            applicationId(model.applicationId);
            id(model.id);
            name(model.name);
            hypothesis(model.hypothesis);
            configurationProfileId(model.configurationProfileId);
            environmentId(model.environmentId);
            flagKey(model.flagKey);
            audienceRule(model.audienceRule);
            audienceDescription(model.audienceDescription);
            launchCriteria(model.launchCriteria);
            // The copy constructor goes through the public setter, so the list passes through
            // TreatmentListCopier again and the new builder does not alias the snapshot's list.
            treatments(model.treatments);
            control(model.control);
        }

        public final String getApplicationId() {
            return applicationId;
        }

        public final void setApplicationId(String applicationId) {
            this.applicationId = applicationId;
        }

        @Override
        public final Builder applicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public final String getId() {
            return id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        @Override
        public final Builder id(String id) {
            this.id = id;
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

        public final String getHypothesis() {
            return hypothesis;
        }

        public final void setHypothesis(String hypothesis) {
            this.hypothesis = hypothesis;
        }

        @Override
        public final Builder hypothesis(String hypothesis) {
            this.hypothesis = hypothesis;
            return this;
        }

        public final String getConfigurationProfileId() {
            return configurationProfileId;
        }

        public final void setConfigurationProfileId(String configurationProfileId) {
            this.configurationProfileId = configurationProfileId;
        }

        @Override
        public final Builder configurationProfileId(String configurationProfileId) {
            this.configurationProfileId = configurationProfileId;
            return this;
        }

        public final String getEnvironmentId() {
            return environmentId;
        }

        public final void setEnvironmentId(String environmentId) {
            this.environmentId = environmentId;
        }

        @Override
        public final Builder environmentId(String environmentId) {
            this.environmentId = environmentId;
            return this;
        }

        public final String getFlagKey() {
            return flagKey;
        }

        public final void setFlagKey(String flagKey) {
            this.flagKey = flagKey;
        }

        @Override
        public final Builder flagKey(String flagKey) {
            this.flagKey = flagKey;
            return this;
        }

        public final String getAudienceRule() {
            return audienceRule;
        }

        public final void setAudienceRule(String audienceRule) {
            this.audienceRule = audienceRule;
        }

        @Override
        public final Builder audienceRule(String audienceRule) {
            this.audienceRule = audienceRule;
            return this;
        }

        public final String getAudienceDescription() {
            return audienceDescription;
        }

        public final void setAudienceDescription(String audienceDescription) {
            this.audienceDescription = audienceDescription;
        }

        @Override
        public final Builder audienceDescription(String audienceDescription) {
            this.audienceDescription = audienceDescription;
            return this;
        }

        public final String getLaunchCriteria() {
            return launchCriteria;
        }

        public final void setLaunchCriteria(String launchCriteria) {
            this.launchCriteria = launchCriteria;
        }

        @Override
        public final Builder launchCriteria(String launchCriteria) {
            this.launchCriteria = launchCriteria;
            return this;
        }

        public final List<Treatment.Builder> getTreatments() {
            // Copying to builders preserves the auto-construct marker, so a list that was never
            // set comes back as null rather than as an empty list; bean-style consumers can then
            // tell "unset" apart from "set to empty".
            List<Treatment.Builder> result = TreatmentListCopier.copyToBuilder(this.treatments);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setTreatments(Collection<Treatment.BuilderImpl> treatments) {
            // This is the bean-style path: each Treatment builder is turned back into a built
            // Treatment when it is stored.
            this.treatments = TreatmentListCopier.copyFromBuilder(treatments);
        }

        @Override
        public final Builder treatments(Collection<Treatment> treatments) {
            // Every collection that comes in is run through TreatmentListCopier, so later changes
            // to the caller's collection do not reach this builder or the snapshots it builds.
            this.treatments = TreatmentListCopier.copy(treatments);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder treatments(Treatment... treatments) {
            // Arrays.asList only wraps the varargs array; the copier in treatments(Collection) is
            // what detaches the stored list from that array.
            treatments(Arrays.asList(treatments));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder treatments(Consumer<Treatment.Builder>... treatments) {
            // Each consumer is applied to its own fresh Treatment builder and built at once, so
            // the list keeps the same order as the consumers.
            treatments(Stream.of(treatments).map(c -> Treatment.builder().applyMutation(c).build())
                             .collect(Collectors.toList()));
            return this;
        }

        public final Treatment.Builder getControl() {
            // A stored null stays null here; otherwise a fresh builder is returned, so changing it
            // does not alter the control already held.
            return control != null ? control.toBuilder() : null;
        }

        public final void setControl(Treatment.BuilderImpl control) {
            // A null builder clears the control instead of failing; a non-null one is built right
            // away, so the builder holds only finished Treatment values.
            this.control = control != null ? control.build() : null;
        }

        @Override
        public final Builder control(Treatment control) {
            this.control = control;
            return this;
        }

        @Override
        public ExperimentDefinitionSnapshot build() {
            // build() may be called more than once; each call makes a new snapshot from the
            // current state, and all of them share the builder's current list reference.
            return new ExperimentDefinitionSnapshot(this);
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
