package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Fields are final and set once from a builder. Nested values are held by reference and are not
 * copied.
 */
public final class SampleConfig implements SdkPojo, Serializable,
                                           ToCopyableBuilder<SampleConfig.Builder, SampleConfig> {
    /**
     * Each SdkField ties one member name to its getter, its builder setter and its payload
     * location. constructor() supplies the builder used to create the nested value.
     */
    private static final SdkField<ModelInput> PROMPT_FIELD = SdkField.<ModelInput> builder(MarshallingType.SDK_POJO)
            .memberName("prompt").getter(getter(SampleConfig::prompt)).setter(setter(Builder::prompt))
            .constructor(ModelInput::builder)
            .traits(new Trait[]{
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("prompt").build()}).build();

    private static final SdkField<Integer> NUM_SAMPLES_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("numSamples").getter(getter(SampleConfig::numSamples)).setter(setter(Builder::numSamples))
            .traits(new Trait[]{
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("numSamples").build()}).build();

    private static final SdkField<SamplingParams> SAMPLING_PARAMS_FIELD = SdkField
            .<SamplingParams> builder(MarshallingType.SDK_POJO).memberName("samplingParams")
            .getter(getter(SampleConfig::samplingParams)).setter(setter(Builder::samplingParams))
            .constructor(SamplingParams::builder)
            .traits(new Trait[]{
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("samplingParams").build()})
            .build();

    private static final SdkField<Boolean> INCLUDE_PROMPT_LOGPROBS_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("includePromptLogprobs").getter(getter(SampleConfig::includePromptLogprobs))
            .setter(setter(Builder::includePromptLogprobs))
            .traits(new Trait[]{
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("includePromptLogprobs").build()})
            .build();

    private static final SdkField<Integer> TOPK_PROMPT_LOGPROBS_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("topkPromptLogprobs").getter(getter(SampleConfig::topkPromptLogprobs))
            .setter(setter(Builder::topkPromptLogprobs))
            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("topkPromptLogprobs").build()})
            .build();

    private static final SdkField<String> MODEL_PACKAGE_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("modelPackageArn").getter(getter(SampleConfig::modelPackageArn))
            .setter(setter(Builder::modelPackageArn))
            .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("modelPackageArn").build()})
            .build();

    /**
     * Holds all six members. The list is unmodifiable, so one instance is shared by every object
     * and builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PROMPT_FIELD,
            NUM_SAMPLES_FIELD, SAMPLING_PARAMS_FIELD, INCLUDE_PROMPT_LOGPROBS_FIELD, TOPK_PROMPT_LOGPROBS_FIELD,
            MODEL_PACKAGE_ARN_FIELD));

    /**
     * This must stay below the field constants. Static initialisers run in textual order, so
     * moving it higher would put null values into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Changing this breaks the reading of instances serialized with the current value.
     */
    private static final long serialVersionUID = 1L;

    private final ModelInput prompt;

    private final Integer numSamples;

    private final SamplingParams samplingParams;

    private final Boolean includePromptLogprobs;

    private final Integer topkPromptLogprobs;

    private final String modelPackageArn;

    /**
     * Takes the builder's values once. Later changes to the builder do not reach this object.
     */
    private SampleConfig(BuilderImpl builder) {
        this.prompt = builder.prompt;
        this.numSamples = builder.numSamples;
        this.samplingParams = builder.samplingParams;
        this.includePromptLogprobs = builder.includePromptLogprobs;
        this.topkPromptLogprobs = builder.topkPromptLogprobs;
        this.modelPackageArn = builder.modelPackageArn;
    }

    public final ModelInput prompt() {
        return prompt;
    }

    /**
     * Integer rather than int, so null means unset and is kept apart from 0. The same holds for
     * the other boxed members.
     */
    public final Integer numSamples() {
        return numSamples;
    }

    public final SamplingParams samplingParams() {
        return samplingParams;
    }

    /**
     * Returns the value of the IncludePromptLogprobs property for this object.
     *
     * @return The value of the IncludePromptLogprobs property for this object.
     */
    public final Boolean includePromptLogprobs() {
        return includePromptLogprobs;
    }

    /**
     * Returns the value of the TopkPromptLogprobs property for this object.
     *
     * @return The value of the TopkPromptLogprobs property for this object.
     */
    public final Integer topkPromptLogprobs() {
        return topkPromptLogprobs;
    }

    /**
     * Returns the value of the ModelPackageArn property for this object.
     *
     * @return The value of the ModelPackageArn property for this object.
     */
    public final String modelPackageArn() {
        return modelPackageArn;
    }

    /**
     * The returned builder is seeded with the current values. Changing it leaves this object
     * untouched.
     */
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
        // Folds all six members with the multiplier 31, and a null member adds 0. With every
        // member null the result is 31^6 = 887503681. It must use the same members as
        // equalsBySdkFields to keep the equals/hashCode contract.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(prompt());
        hashCode = 31 * hashCode + Objects.hashCode(numSamples());
        hashCode = 31 * hashCode + Objects.hashCode(samplingParams());
        hashCode = 31 * hashCode + Objects.hashCode(includePromptLogprobs());
        hashCode = 31 * hashCode + Objects.hashCode(topkPromptLogprobs());
        hashCode = 31 * hashCode + Objects.hashCode(modelPackageArn());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is defined by the same six members that hashCode uses.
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
        // SampleConfig is final, so instanceof cannot admit a subclass, and equality stays
        // symmetric.
        if (!(obj instanceof SampleConfig)) {
            return false;
        }
        SampleConfig other = (SampleConfig) obj;
        return Objects.equals(prompt(), other.prompt()) && Objects.equals(numSamples(), other.numSamples())
               && Objects.equals(samplingParams(), other.samplingParams())
               && Objects.equals(includePromptLogprobs(), other.includePromptLogprobs())
               && Objects.equals(topkPromptLogprobs(), other.topkPromptLogprobs())
               && Objects.equals(modelPackageArn(), other.modelPackageArn());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        // The prompt's content is never printed. The output only shows whether it is set: null if
        // unset, otherwise a placeholder. Other members use their own toString, so the
        // SamplingParams appear in full.
        return ToString.builder("SampleConfig").add("Prompt", prompt() == null ? null : "*** Sensitive Data Redacted ***")
                .add("NumSamples", numSamples()).add("SamplingParams", samplingParams())
                .add("IncludePromptLogprobs", includePromptLogprobs()).add("TopkPromptLogprobs", topkPromptLogprobs())
                .add("ModelPackageArn", modelPackageArn()).build();
    }

    /**
     * Keys are the member names as used in the payload, and matching is case-sensitive. An unknown
     * name and an unset member both give an empty Optional. A set value that is not of class clazz
     * makes cast throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "prompt":
                return Optional.ofNullable(clazz.cast(prompt()));
            case "numSamples":
                return Optional.ofNullable(clazz.cast(numSamples()));
            case "samplingParams":
                return Optional.ofNullable(clazz.cast(samplingParams()));
            case "includePromptLogprobs":
                return Optional.ofNullable(clazz.cast(includePromptLogprobs()));
            case "topkPromptLogprobs":
                return Optional.ofNullable(clazz.cast(topkPromptLogprobs()));
            case "modelPackageArn":
                return Optional.ofNullable(clazz.cast(modelPackageArn()));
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
     * Keys must match the memberName strings given to the SdkField constants above.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("prompt", PROMPT_FIELD);
        map.put("numSamples", NUM_SAMPLES_FIELD);
        map.put("samplingParams", SAMPLING_PARAMS_FIELD);
        map.put("includePromptLogprobs", INCLUDE_PROMPT_LOGPROBS_FIELD);
        map.put("topkPromptLogprobs", TOPK_PROMPT_LOGPROBS_FIELD);
        map.put("modelPackageArn", MODEL_PACKAGE_ARN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-taking form SdkField expects. Passing anything but a
     * SampleConfig throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<SampleConfig, T> g) {
        return obj -> g.apply((SampleConfig) obj);
    }

    /**
     * Same as getter, but the target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder holds changing state and has no locking, so it should not be shared between
     * threads while it is being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, SampleConfig> {
        Builder prompt(ModelInput prompt);

        /**
         * Sets the value of the Prompt property for this object.
         *
         * This is a convenience method that creates an instance of the {@link ModelInput.Builder} avoiding the need
         * to create one manually via {@link ModelInput#builder()}.
         *
         * When the {@link Consumer} completes, {@link ModelInput.Builder#build()} is called immediately and its result
         * is passed to {@link #prompt(ModelInput)}.
         *
         * @param prompt
         *        a consumer that will call methods on {@link ModelInput.Builder}
         * @return a reference to this object so that method calls can be chained together.
         * @see #prompt(ModelInput)
         */
        default Builder prompt(Consumer<ModelInput.Builder> prompt) {
            // The nested value is built at once. Later changes to the consumer's builder do not
            // reach this one.
            return prompt(ModelInput.builder().applyMutation(prompt).build());
        }

        Builder numSamples(Integer numSamples);

        Builder samplingParams(SamplingParams samplingParams);

        /**
         * Sets the value of the SamplingParams property for this object.
         *
         * This is a convenience method that creates an instance of the {@link SamplingParams.Builder} avoiding the need
         * to create one manually via {@link SamplingParams#builder()}.
         *
         * When the {@link Consumer} completes, {@link SamplingParams.Builder#build()} is called immediately and its
         * result is passed to {@link #samplingParams(SamplingParams)}.
         *
         * @param samplingParams
         *        a consumer that will call methods on {@link SamplingParams.Builder}
         * @return a reference to this object so that method calls can be chained together.
         * @see #samplingParams(SamplingParams)
         */
        default Builder samplingParams(Consumer<SamplingParams.Builder> samplingParams) {
            return samplingParams(SamplingParams.builder().applyMutation(samplingParams).build());
        }

        /**
         * Sets the value of the IncludePromptLogprobs property for this object.
         *
         * @param includePromptLogprobs
         *        The new value for the IncludePromptLogprobs property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder includePromptLogprobs(Boolean includePromptLogprobs);

        /**
         * Sets the value of the TopkPromptLogprobs property for this object.
         *
         * @param topkPromptLogprobs
         *        The new value for the TopkPromptLogprobs property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder topkPromptLogprobs(Integer topkPromptLogprobs);

        /**
         * Sets the value of the ModelPackageArn property for this object.
         *
         * @param modelPackageArn
         *        The new value for the ModelPackageArn property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder modelPackageArn(String modelPackageArn);
    }

    /**
     * The bean-style get/set pairs and the fluent setters write the same fields. The fluent ones
     * return this so that calls can be chained.
     */
    static final class BuilderImpl implements Builder {
        private ModelInput prompt;

        private Integer numSamples;

        private SamplingParams samplingParams;

        private Boolean includePromptLogprobs;

        private Integer topkPromptLogprobs;

        private String modelPackageArn;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters. Nested prompt and samplingParams objects are shared
         * with the model, not copied.
         */
        private BuilderImpl(SampleConfig model) {
            prompt(model.prompt);
            numSamples(model.numSamples);
            samplingParams(model.samplingParams);
            includePromptLogprobs(model.includePromptLogprobs);
            topkPromptLogprobs(model.topkPromptLogprobs);
            modelPackageArn(model.modelPackageArn);
        }

        /**
         * Returns a new builder for the nested value. Editing it changes nothing here until the
         * result is passed back in.
         */
        public final ModelInput.Builder getPrompt() {
            return prompt != null ? prompt.toBuilder() : null;
        }

        /**
         * Accepts the implementation class and builds it straight away. A null argument clears the
         * member.
         */
        public final void setPrompt(ModelInput.BuilderImpl prompt) {
            this.prompt = prompt != null ? prompt.build() : null;
        }

        @Override
        public final Builder prompt(ModelInput prompt) {
            this.prompt = prompt;
            return this;
        }

        public final Integer getNumSamples() {
            return numSamples;
        }

        public final void setNumSamples(Integer numSamples) {
            this.numSamples = numSamples;
        }

        @Override
        public final Builder numSamples(Integer numSamples) {
            this.numSamples = numSamples;
            return this;
        }

        public final SamplingParams.Builder getSamplingParams() {
            return samplingParams != null ? samplingParams.toBuilder() : null;
        }

        /**
         * Built straight away, like setPrompt. A null argument clears the member.
         */
        public final void setSamplingParams(SamplingParams.BuilderImpl samplingParams) {
            this.samplingParams = samplingParams != null ? samplingParams.build() : null;
        }

        @Override
        public final Builder samplingParams(SamplingParams samplingParams) {
            this.samplingParams = samplingParams;
            return this;
        }

        public final Boolean getIncludePromptLogprobs() {
            return includePromptLogprobs;
        }

        public final void setIncludePromptLogprobs(Boolean includePromptLogprobs) {
            this.includePromptLogprobs = includePromptLogprobs;
        }

        @Override
        public final Builder includePromptLogprobs(Boolean includePromptLogprobs) {
            this.includePromptLogprobs = includePromptLogprobs;
            return this;
        }

        public final Integer getTopkPromptLogprobs() {
            return topkPromptLogprobs;
        }

        public final void setTopkPromptLogprobs(Integer topkPromptLogprobs) {
            this.topkPromptLogprobs = topkPromptLogprobs;
        }

        @Override
        public final Builder topkPromptLogprobs(Integer topkPromptLogprobs) {
            this.topkPromptLogprobs = topkPromptLogprobs;
            return this;
        }

        public final String getModelPackageArn() {
            return modelPackageArn;
        }

        public final void setModelPackageArn(String modelPackageArn) {
            this.modelPackageArn = modelPackageArn;
        }

        @Override
        public final Builder modelPackageArn(String modelPackageArn) {
            this.modelPackageArn = modelPackageArn;
            return this;
        }

        /**
         * Each call makes a new SampleConfig from the current state, so the builder can be changed
         * and built again.
         */
        @Override
        public SampleConfig build() {
            return new SampleConfig(this);
        }

        /**
         * Shares the model's field list, so the setters recorded in SDK_FIELDS are applied to this
         * builder.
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
