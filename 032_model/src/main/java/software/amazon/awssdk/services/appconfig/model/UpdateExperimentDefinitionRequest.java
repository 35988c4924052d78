package software.amazon.awssdk.services.appconfig.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * This is a request to update one experiment definition. The two identifiers go into the URL path,
 * and the remaining members go into the body.
 */
public final class UpdateExperimentDefinitionRequest extends AppConfigRequest implements
        ToCopyableBuilder<UpdateExperimentDefinitionRequest.Builder, UpdateExperimentDefinitionRequest> {
    /**
     * This member goes into the request URL path under the given location name, not into the body.
     * A null value therefore cannot be sent as an omitted body member.
     */
    private static final SdkField<String> APPLICATION_IDENTIFIER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ApplicationIdentifier").getter(getter(UpdateExperimentDefinitionRequest::applicationIdentifier))
            .setter(setter(Builder::applicationIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("ApplicationIdentifier").build()).build();

    /**
     * This is also a path member. Both identifiers together select the experiment definition to
     * update.
     */
    private static final SdkField<String> EXPERIMENT_DEFINITION_IDENTIFIER_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ExperimentDefinitionIdentifier").getter(getter(UpdateExperimentDefinitionRequest::experimentDefinitionIdentifier))
            .setter(setter(Builder::experimentDefinitionIdentifier))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("ExperimentDefinitionIdentifier").build()).build();

    /**
     * Treatments are sent in the payload as a list of TreatmentInput objects. Each element is
     * built through TreatmentInput::builder when the list is unmarshalled.
     */
    private static final SdkField<List<TreatmentInput>> TREATMENTS_FIELD = SdkField
            .<List<TreatmentInput>> builder(MarshallingType.LIST).memberName("Treatments")
            .getter(getter(UpdateExperimentDefinitionRequest::treatments))
            .setter(setter(Builder::treatments))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Treatments").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<TreatmentInput> builder(MarshallingType.SDK_POJO).constructor(TreatmentInput::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Control is a single nested TreatmentInput in the payload, separate from the treatments list.
     * It is built with the same constructor as the list elements.
     */
    private static final SdkField<TreatmentInput> CONTROL_FIELD = SdkField
            .<TreatmentInput> builder(MarshallingType.SDK_POJO).memberName("Control")
            .getter(getter(UpdateExperimentDefinitionRequest::control)).setter(setter(Builder::control))
            .constructor(TreatmentInput::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Control").build()).build();

    private static final SdkField<String> HYPOTHESIS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Hypothesis").getter(getter(UpdateExperimentDefinitionRequest::hypothesis))
            .setter(setter(Builder::hypothesis))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Hypothesis").build()).build();

    private static final SdkField<String> AUDIENCE_RULE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("AudienceRule").getter(getter(UpdateExperimentDefinitionRequest::audienceRule))
            .setter(setter(Builder::audienceRule))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("AudienceRule").build()).build();

    private static final SdkField<String> AUDIENCE_DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("AudienceDescription").getter(getter(UpdateExperimentDefinitionRequest::audienceDescription))
            .setter(setter(Builder::audienceDescription))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("AudienceDescription").build())
            .build();

    private static final SdkField<String> LAUNCH_CRITERIA_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("LaunchCriteria").getter(getter(UpdateExperimentDefinitionRequest::launchCriteria))
            .setter(setter(Builder::launchCriteria))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LaunchCriteria").build()).build();

    /**
     * This holds every member once, in a fixed order. Any member added to the class must also be
     * added here and in memberNameToFieldInitializer, or generic field-based marshalling and
     * lookup will not see it.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(APPLICATION_IDENTIFIER_FIELD,
            EXPERIMENT_DEFINITION_IDENTIFIER_FIELD, TREATMENTS_FIELD, CONTROL_FIELD, HYPOTHESIS_FIELD, AUDIENCE_RULE_FIELD,
            AUDIENCE_DESCRIPTION_FIELD, LAUNCH_CRITERIA_FIELD));

    /**
     * This map is built from the field constants above, which are already assigned because static
     * initializers run in textual order. Moving this declaration above those constants would put
     * null values into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections.unmodifiableMap(memberNameToFieldInitializer());

    private final String applicationIdentifier;

    private final String experimentDefinitionIdentifier;

    private final List<TreatmentInput> treatments;

    private final TreatmentInput control;

    private final String hypothesis;

    private final String audienceRule;

    private final String audienceDescription;

    private final String launchCriteria;

    /**
     * The request keeps the builder's references as they are, including the auto-construct marker
     * when treatments were never set. All fields are final, so the request does not change after
     * build().
     */
    private UpdateExperimentDefinitionRequest(BuilderImpl builder) {
        super(builder);
        this.applicationIdentifier = builder.applicationIdentifier;
        this.experimentDefinitionIdentifier = builder.experimentDefinitionIdentifier;
        this.treatments = builder.treatments;
        this.control = builder.control;
        this.hypothesis = builder.hypothesis;
        this.audienceRule = builder.audienceRule;
        this.audienceDescription = builder.audienceDescription;
        this.launchCriteria = builder.launchCriteria;
    }

    /**
     * <p>
     * The ID of the application that includes the experiment definition that you want to update.
     * </p>
     * 
     * @return The ID of the application that includes the experiment definition that you want to update.
     */
    public final String applicationIdentifier() {
        return applicationIdentifier;
    }

    /**
     * <p>
     * The ID of the experiment definition that you want to update.
     * </p>
     * 
     * @return The ID of the experiment definition that you want to update.
     */
    public final String experimentDefinitionIdentifier() {
        return experimentDefinitionIdentifier;
    }

    /**
     * Whether the Treatments property was explicitly set, as opposed to left as the auto-constructed empty list.
     */
    public final boolean hasTreatments() {
        // Unset treatments are held as the auto-construct list marker rather than null, so this
        // check separates "never set" from "set to an empty list". Both look like empty lists to
        // callers, but only an explicit value, even an empty one, makes this return true.
        return treatments != null && !(treatments instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The new treatments for the experiment definition that you want to update.
     * </p>
     * 
     * @return The new treatments for the experiment definition that you want to update.
     */
    public final List<TreatmentInput> treatments() {
        return treatments;
    }

    /**
     * <p>
     * The new control treatment that you want to update for the experiment definition.
     * </p>
     * 
     * @return The new control treatment that you want to update for the experiment definition.
     */
    public final TreatmentInput control() {
        return control;
    }

    /**
     * <p>
     * The new hypothesis that you want to update for the experiment definition.
     * </p>
     * 
     * @return The new hypothesis that you want to update for the experiment definition.
     */
    public final String hypothesis() {
        return hypothesis;
    }

    /**
     * <p>
     * The new audience rule that you want to update for the experiment definition.
     * </p>
     * 
     * @return The new audience rule that you want to update for the experiment definition.
     */
    public final String audienceRule() {
        return audienceRule;
    }

    /**
     * <p>
     * The new description of the audience for the experiment definition.
     * </p>
     * 
     * @return The new description of the audience for the experiment definition.
     */
    public final String audienceDescription() {
        return audienceDescription;
    }

    /**
     * <p>
     * The new launch criteria for the experiment definition.
     * </p>
     * 
     * @return The new launch criteria for the experiment definition.
     */
    public final String launchCriteria() {
        return launchCriteria;
    }

    @Override
    public Builder toBuilder() {
        // Returns a new builder filled from this request. Changing it does not alter this request.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the concrete builder, whose get/set pairs expose the members in bean style alongside
     * the fluent setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Each step multiplies the running value by 31 and adds the next member's hash, starting
        // from 1. For example, with parent hash 5 and a first identifier hashing to 7: 31*1+5 =
        // 36, then 31*36+7 = 1123. Members whose value is null contribute 0.
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(applicationIdentifier());
        hashCode = 31 * hashCode + Objects.hashCode(experimentDefinitionIdentifier());
        // An unset treatments list hashes as null, not as the empty marker list. This keeps
        // hashCode in step with equalsBySdkFields, which treats unset and explicitly empty as
        // different.
        hashCode = 31 * hashCode + Objects.hashCode(hasTreatments() ? treatments() : null);
        hashCode = 31 * hashCode + Objects.hashCode(control());
        hashCode = 31 * hashCode + Objects.hashCode(hypothesis());
        hashCode = 31 * hashCode + Objects.hashCode(audienceRule());
        hashCode = 31 * hashCode + Objects.hashCode(audienceDescription());
        hashCode = 31 * hashCode + Objects.hashCode(launchCriteria());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the inherited state and every member must match. equalsBySdkFields alone ignores
        // the parent's state.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // instanceof already rejects null, so this check and the null check above only return
        // early.
        if (!(obj instanceof UpdateExperimentDefinitionRequest)) {
            return false;
        }
        UpdateExperimentDefinitionRequest other = (UpdateExperimentDefinitionRequest) obj;
        return Objects.equals(applicationIdentifier(), other.applicationIdentifier())
                && Objects.equals(experimentDefinitionIdentifier(), other.experimentDefinitionIdentifier())
                && hasTreatments() == other.hasTreatments() && Objects.equals(treatments(), other.treatments())
                && Objects.equals(control(), other.control()) && Objects.equals(hypothesis(), other.hypothesis())
                && Objects.equals(audienceRule(), other.audienceRule())
                && Objects.equals(audienceDescription(), other.audienceDescription())
                && Objects.equals(launchCriteria(), other.launchCriteria());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdateExperimentDefinitionRequest").add("ApplicationIdentifier", applicationIdentifier())
                .add("ExperimentDefinitionIdentifier", experimentDefinitionIdentifier())
                .add("Treatments", hasTreatments() ? treatments() : null).add("Control", control())
                .add("Hypothesis", hypothesis()).add("AudienceRule", audienceRule())
                .add("AudienceDescription", audienceDescription()).add("LaunchCriteria", launchCriteria()).build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "ApplicationIdentifier":
            // clazz.cast throws ClassCastException when the requested type does not match the
            // member's type. A null member yields Optional.empty().
            return Optional.ofNullable(clazz.cast(applicationIdentifier()));
        case "ExperimentDefinitionIdentifier":
            return Optional.ofNullable(clazz.cast(experimentDefinitionIdentifier()));
        case "Treatments":
            // This returns the stored list even when treatments were never set, so callers get an
            // empty list here rather than Optional.empty(). Use hasTreatments() to tell the two
            // cases apart.
            return Optional.ofNullable(clazz.cast(treatments()));
        case "Control":
            return Optional.ofNullable(clazz.cast(control()));
        case "Hypothesis":
            return Optional.ofNullable(clazz.cast(hypothesis()));
        case "AudienceRule":
            return Optional.ofNullable(clazz.cast(audienceRule()));
        case "AudienceDescription":
            return Optional.ofNullable(clazz.cast(audienceDescription()));
        case "LaunchCriteria":
            return Optional.ofNullable(clazz.cast(launchCriteria()));
        default:
            // Names are matched exactly and are case-sensitive. Any name not listed, including the
            // Java getter name, yields an empty Optional rather than an exception.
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
     * The keys are the wire member names used in the SdkField definitions. They must match those
     * names exactly for sdkFieldNameToField lookups to work.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("ApplicationIdentifier", APPLICATION_IDENTIFIER_FIELD);
        map.put("ExperimentDefinitionIdentifier", EXPERIMENT_DEFINITION_IDENTIFIER_FIELD);
        map.put("Treatments", TREATMENTS_FIELD);
        map.put("Control", CONTROL_FIELD);
        map.put("Hypothesis", HYPOTHESIS_FIELD);
        map.put("AudienceRule", AUDIENCE_RULE_FIELD);
        map.put("AudienceDescription", AUDIENCE_DESCRIPTION_FIELD);
        map.put("LaunchCriteria", LAUNCH_CRITERIA_FIELD);
        return map;
    }

    /**
     * This adapts a typed getter to the untyped form SdkField expects. Passing any object that is
     * not this request type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<UpdateExperimentDefinitionRequest, T> g) {
        return obj -> g.apply((UpdateExperimentDefinitionRequest) obj);
    }

    /**
     * This adapts a typed builder setter to the untyped form SdkField expects. The target object
     * must be a Builder, or the cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            Builder builder = (Builder) obj;
            s.accept(builder, val);
        };
    }

    /**
     * Builders are mutable and marked not thread-safe. Share one across threads only with outside
     * synchronisation.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder
            extends AppConfigRequest.Builder, SdkPojo, CopyableBuilder<Builder, UpdateExperimentDefinitionRequest> {
        /**
         * <p>
         * The ID of the application that includes the experiment definition that you want to update.
         * </p>
         * 
         * @param applicationIdentifier
         *        The ID of the application that includes the experiment definition that you want to update.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder applicationIdentifier(String applicationIdentifier);

        /**
         * <p>
         * The ID of the experiment definition that you want to update.
         * </p>
         * 
         * @param experimentDefinitionIdentifier
         *        The ID of the experiment definition that you want to update.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder experimentDefinitionIdentifier(String experimentDefinitionIdentifier);

        /**
         * <p>
         * The new treatments for the experiment definition that you want to update.
         * </p>
         * 
         * @param treatments
         *        The new treatments for the experiment definition that you want to update.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder treatments(Collection<TreatmentInput> treatments);

        /**
         * <p>
         * The new treatments for the experiment definition that you want to update.
         * </p>
         * 
         * @param treatments
         *        The new treatments for the experiment definition that you want to update.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder treatments(TreatmentInput... treatments);

        /**
         * <p>
         * The new treatments for the experiment definition that you want to update.
         * </p>
         * This is a convenience method that creates an instance of the {@link TreatmentInput.Builder} avoiding the need
         * to create one manually via {@link TreatmentInput#builder()}.
         *
         * When the {@link Consumer} completes, {@link TreatmentInput.Builder#build()} is called immediately and its
         * result is passed to {@link #treatments(Collection)}.
         * 
         * @param treatments
         *        a consumer that will call methods on {@link TreatmentInput.Builder} to create a list of
         *        {@link TreatmentInput} objects. This is a convenience method that creates an instance of the
         *        {@link TreatmentInput.Builder} avoiding the need to create one manually via
         *        {@link TreatmentInput#builder()}.</p>
         *        <p>
         *        When the {@link Consumer} completes, {@link TreatmentInput.Builder#build()} is called immediately and
         *        its result is passed to {@link #treatments(Collection)}.
         * @return a reference to list of {@link TreatmentInput} objects.
         * @see #treatments(TreatmentInput...)
         */
        Builder treatments(Consumer<TreatmentInput.Builder>... treatments);

        /**
         * <p>
         * The new control treatment that you want to update for the experiment definition.
         * </p>
         * 
         * @param control
         *        The new control treatment that you want to update for the experiment definition.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder control(TreatmentInput control);

        /**
         * <p>
         * The new control treatment that you want to update for the experiment definition.
         * </p>
         * This is a convenience method that creates an instance of the {@link TreatmentInput.Builder} avoiding the need
         * to create one manually via {@link TreatmentInput#builder()}.
         *
         * When the {@link Consumer} completes, {@link TreatmentInput.Builder#build()} is called immediately and its
         * result is passed to {@link #control(TreatmentInput)}.
         * 
         * @param control
         *        a consumer that will call methods on {@link TreatmentInput.Builder} to create a new instance of the
         *        {@link TreatmentInput} object. This is a convenience method that creates an instance of the
         *        {@link TreatmentInput.Builder} avoiding the need to create one manually via
         *        {@link TreatmentInput#builder()}.</p>
         *        <p>
         *        When the {@link Consumer} completes, {@link TreatmentInput.Builder#build()} is called immediately and
         *        its result is passed to {@link #control(TreatmentInput)}.
         * @return a reference to this object so that method calls can be chained together.
         * @see #control(TreatmentInput)
         */
        default Builder control(Consumer<TreatmentInput.Builder> control) {
            // The consumer runs on a new TreatmentInput builder, and the built result replaces any
            // control set earlier.
            return control((TreatmentInput) TreatmentInput.builder().applyMutation(control).build());
        }

        /**
         * <p>
         * The new hypothesis that you want to update for the experiment definition.
         * </p>
         * 
         * @param hypothesis
         *        The new hypothesis that you want to update for the experiment definition.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder hypothesis(String hypothesis);

        /**
         * <p>
         * The new audience rule that you want to update for the experiment definition.
         * </p>
         * 
         * @param audienceRule
         *        The new audience rule that you want to update for the experiment definition.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder audienceRule(String audienceRule);

        /**
         * <p>
         * The new description of the audience for the experiment definition.
         * </p>
         * 
         * @param audienceDescription
         *        The new description of the audience for the experiment definition.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder audienceDescription(String audienceDescription);

        /**
         * <p>
         * The new launch criteria for the experiment definition.
         * </p>
         * 
         * @param launchCriteria
         *        The new launch criteria for the experiment definition.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder launchCriteria(String launchCriteria);

        /**
         * Overridden only to narrow the return type, so calls can keep chaining on this Builder.
         */
        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    /**
     * Every member except treatments defaults to null. Treatments defaults to the auto-construct
     * marker, so that unset and empty can be told apart.
     */
    static final class BuilderImpl extends AppConfigRequest.BuilderImpl implements Builder {
        private String applicationIdentifier;

        private String experimentDefinitionIdentifier;

        /**
         * Start from the shared auto-construct empty list instead of null, so treatments() on a
         * request built without treatments returns an empty list, and hasTreatments() can still
         * tell that nothing was set.
         */
        private List<TreatmentInput> treatments = DefaultSdkAutoConstructList.getInstance();

        private TreatmentInput control;

        private String hypothesis;

        private String audienceRule;

        private String audienceDescription;

        private String launchCriteria;

        private BuilderImpl() {
        }

        /**
         * Copying back to a builder goes through the fluent setters, so treatments passes through
         * the list copier again. An unset list stays recognisable as unset.
         */
        private BuilderImpl(UpdateExperimentDefinitionRequest model) {
            super(model);
            applicationIdentifier(model.applicationIdentifier);
            experimentDefinitionIdentifier(model.experimentDefinitionIdentifier);
            // The model's own field is passed here, not treatments(), so the auto-construct marker
            // is handed to the copier unchanged.
            treatments(model.treatments);
            control(model.control);
            hypothesis(model.hypothesis);
            audienceRule(model.audienceRule);
            audienceDescription(model.audienceDescription);
            launchCriteria(model.launchCriteria);
        }

        /**
         * The getX/setX pairs mirror the fluent setters for bean-style binding. The fluent form
         * returns the builder and the bean form returns nothing.
         */
        public final String getApplicationIdentifier() {
            return applicationIdentifier;
        }

        public final void setApplicationIdentifier(String applicationIdentifier) {
            this.applicationIdentifier = applicationIdentifier;
        }

        @Override
        public final Builder applicationIdentifier(String applicationIdentifier) {
            this.applicationIdentifier = applicationIdentifier;
            return this;
        }

        public final String getExperimentDefinitionIdentifier() {
            return experimentDefinitionIdentifier;
        }

        public final void setExperimentDefinitionIdentifier(String experimentDefinitionIdentifier) {
            this.experimentDefinitionIdentifier = experimentDefinitionIdentifier;
        }

        @Override
        public final Builder experimentDefinitionIdentifier(String experimentDefinitionIdentifier) {
            this.experimentDefinitionIdentifier = experimentDefinitionIdentifier;
            return this;
        }

        public final List<TreatmentInput.Builder> getTreatments() {
            List<TreatmentInput.Builder> result = TreatmentInputListCopier.copyToBuilder(this.treatments);
            // The copier's result is checked for the auto-construct marker so that bean-style
            // access reports an unset list as null. An explicitly set list, even an empty one, is
            // returned as a list of builders.
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setTreatments(Collection<TreatmentInput.BuilderImpl> treatments) {
            // Bean-style setter taking builder implementations. The copier turns them into the
            // stored TreatmentInput list.
            this.treatments = TreatmentInputListCopier.copyFromBuilder(treatments);
        }

        @Override
        public final Builder treatments(Collection<TreatmentInput> treatments) {
            // Every route that sets treatments ends here, so the list is always stored as the
            // copier's result. Calling this replaces the previous list rather than adding to it.
            this.treatments = TreatmentInputListCopier.copy(treatments);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder treatments(TreatmentInput... treatments) {
            // Arrays.asList wraps the varargs array. A null array passed as the whole argument
            // throws NullPointerException here.
            treatments(Arrays.asList(treatments));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder treatments(Consumer<TreatmentInput.Builder>... treatments) {
            // Each consumer is applied to a new TreatmentInput builder, which is built
            // immediately. The results keep the order of the arguments and replace any list set
            // before.
            treatments(Stream.of(treatments).map(c -> TreatmentInput.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final TreatmentInput.Builder getControl() {
            // A builder is derived from the stored control only when one is present. An unset
            // control is returned as null.
            return control != null ? control.toBuilder() : null;
        }

        public final void setControl(TreatmentInput.BuilderImpl control) {
            // The given builder is built at once, and only the result is kept. Later changes to
            // that builder do not reach this field.
            this.control = control != null ? control.build() : null;
        }

        @Override
        public final Builder control(TreatmentInput control) {
            this.control = control;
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

        /**
         * Delegates to the parent and returns this builder, so chaining keeps the subtype.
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

        @Override
        public UpdateExperimentDefinitionRequest build() {
            return new UpdateExperimentDefinitionRequest(this);
        }

        /**
         * The builder shares the same field list and map as the request, so field-driven
         * population uses the same members.
         */
        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
