package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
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
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Configuration for sampling from a trained model.
 */
public final class SampleOperationConfig implements SdkPojo, Serializable,
                                                    ToCopyableBuilder<SampleOperationConfig.Builder, SampleOperationConfig> {
    private static final SdkField<SampleConfig> SAMPLE_FIELD = SdkField
            .<SampleConfig> builder(MarshallingType.SDK_POJO).memberName("sample")
            .getter(getter(SampleOperationConfig::sample)).setter(setter(Builder::sample)).constructor(SampleConfig::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sample").build() })
            .build();

    private static final SdkField<ComputeLogprobsConfig> COMPUTE_LOGPROBS_FIELD = SdkField
            .<ComputeLogprobsConfig> builder(MarshallingType.SDK_POJO).memberName("computeLogprobs")
            .getter(getter(SampleOperationConfig::computeLogprobs)).setter(setter(Builder::computeLogprobs))
            .constructor(ComputeLogprobsConfig::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("computeLogprobs").build() })
            .build();

    private static final SdkField<LoadWeightsForSamplingConfig> LOAD_WEIGHTS_FOR_SAMPLING_FIELD = SdkField
            .<LoadWeightsForSamplingConfig> builder(MarshallingType.SDK_POJO).memberName("loadWeightsForSampling")
            .getter(getter(SampleOperationConfig::loadWeightsForSampling))
            .setter(setter(Builder::loadWeightsForSampling))
            .constructor(LoadWeightsForSamplingConfig::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("loadWeightsForSampling").build() })
            .build();

    /**
     * This order is the order in which sdkFields() reports the members.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SAMPLE_FIELD,
            COMPUTE_LOGPROBS_FIELD, LOAD_WEIGHTS_FOR_SAMPLING_FIELD));

    /**
     * Must stay declared after the three field constants. Static initializers run in textual
     * order, and the map would otherwise be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Changing it makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    private final SampleConfig sample;

    private final ComputeLogprobsConfig computeLogprobs;

    private final LoadWeightsForSamplingConfig loadWeightsForSampling;

    private final Type type;

    /**
     * type arrives as the builder computed it and may be null when more than one member was set.
     */
    private SampleOperationConfig(BuilderImpl builder) {
        this.sample = builder.sample;
        this.computeLogprobs = builder.computeLogprobs;
        this.loadWeightsForSampling = builder.loadWeightsForSampling;
        this.type = builder.type;
    }

    /**
     * <p>
     * Configuration for sampling from the model.
     * </p>
     * <p>
     * This member used internally by the {@link SampleOperationConfig#type()} property.
     * </p>
     * 
     * @return Configuration for sampling from the model.
     */
    public final SampleConfig sample() {
        return sample;
    }

    /**
     * <p>
     * Configuration for computing log probabilities of tokens.
     * </p>
     * <p>
     * This member used internally by the {@link SampleOperationConfig#type()} property.
     * </p>
     * 
     * @return Configuration for computing log probabilities of tokens.
     */
    public final ComputeLogprobsConfig computeLogprobs() {
        return computeLogprobs;
    }

    /**
     * <p>
     * Configuration for loading model weights for sampling operations.
     * </p>
     * <p>
     * This member used internally by the {@link SampleOperationConfig#type()} property.
     * </p>
     * 
     * @return Configuration for loading model weights for sampling operations.
     */
    public final LoadWeightsForSamplingConfig loadWeightsForSampling() {
        return loadWeightsForSampling;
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
        // type is left out here and in equalsBySdkFields, so configs with the same three members
        // are equal and hash alike.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(sample());
        hashCode = 31 * hashCode + Objects.hashCode(computeLogprobs());
        hashCode = 31 * hashCode + Objects.hashCode(loadWeightsForSampling());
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
        if (!(obj instanceof SampleOperationConfig)) {
            return false;
        }
        SampleOperationConfig other = (SampleOperationConfig) obj;
        // Objects.equals treats two null members as matching.
        return Objects.equals(sample(), other.sample()) && Objects.equals(computeLogprobs(), other.computeLogprobs())
                && Objects.equals(loadWeightsForSampling(), other.loadWeightsForSampling());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("SampleOperationConfig").add("Sample", sample()).add("ComputeLogprobs", computeLogprobs())
                .add("LoadWeightsForSampling", loadWeightsForSampling()).build();
    }

    /**
     * A null member yields an empty Optional, as does an unknown name. clazz.cast throws
     * ClassCastException when a present value is not a clazz.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "sample":
            return Optional.ofNullable(clazz.cast(sample()));
        case "computeLogprobs":
            return Optional.ofNullable(clazz.cast(computeLogprobs()));
        case "loadWeightsForSampling":
            return Optional.ofNullable(clazz.cast(loadWeightsForSampling()));
        default:
            return Optional.empty();
        }
    }

    /**
     * Sets only sample, so type() is SAMPLE for a non-null argument. A null argument leaves type()
     * at UNKNOWN_TO_SDK_VERSION.
     */
    public static SampleOperationConfig fromSample(SampleConfig sample) {
        return builder().sample(sample).build();
    }

    /**
     * The consumer fills a fresh SampleConfig builder, which is built before the outer config.
     */
    public static SampleOperationConfig fromSample(Consumer<SampleConfig.Builder> sample) {
        SampleConfig.Builder builder = SampleConfig.builder();
        sample.accept(builder);
        return fromSample(builder.build());
    }

    /**
     * Sets only computeLogprobs, so type() is COMPUTE_LOGPROBS for a non-null argument.
     */
    public static SampleOperationConfig fromComputeLogprobs(ComputeLogprobsConfig computeLogprobs) {
        return builder().computeLogprobs(computeLogprobs).build();
    }

    public static SampleOperationConfig fromComputeLogprobs(Consumer<ComputeLogprobsConfig.Builder> computeLogprobs) {
        ComputeLogprobsConfig.Builder builder = ComputeLogprobsConfig.builder();
        computeLogprobs.accept(builder);
        return fromComputeLogprobs(builder.build());
    }

    /**
     * Sets only loadWeightsForSampling, so type() is LOAD_WEIGHTS_FOR_SAMPLING for a non-null
     * argument.
     */
    public static SampleOperationConfig fromLoadWeightsForSampling(LoadWeightsForSamplingConfig loadWeightsForSampling) {
        return builder().loadWeightsForSampling(loadWeightsForSampling).build();
    }

    public static SampleOperationConfig fromLoadWeightsForSampling(
            Consumer<LoadWeightsForSamplingConfig.Builder> loadWeightsForSampling) {
        LoadWeightsForSamplingConfig.Builder builder = LoadWeightsForSamplingConfig.builder();
        loadWeightsForSampling.accept(builder);
        return fromLoadWeightsForSampling(builder.build());
    }

    /**
     * Returns the single member that is set, UNKNOWN_TO_SDK_VERSION when none was set, or null
     * when several were.
     */
    public Type type() {
        return type;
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
        // Keys repeat each field's memberName. A renamed member must change here, in its SdkField
        // and in the switch of getValueForField.
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("sample", SAMPLE_FIELD);
        map.put("computeLogprobs", COMPUTE_LOGPROBS_FIELD);
        map.put("loadWeightsForSampling", LOAD_WEIGHTS_FOR_SAMPLING_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-based SdkField API. Anything other than a
     * SampleOperationConfig throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<SampleOperationConfig, T> g) {
        return obj -> g.apply((SampleOperationConfig) obj);
    }

    /**
     * Setters act on a Builder, never on the immutable model. Anything else throws
     * ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, SampleOperationConfig> {
        /**
         * <p>
         * Configuration for sampling from the model.
         * </p>
         * 
         * @param sample
         *        Configuration for sampling from the model.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sample(SampleConfig sample);

        /**
         * <p>
         * Configuration for sampling from the model.
         * </p>
         * This is a convenience that creates an instance of the {@link SampleConfig.Builder} avoiding the need to create
         * one manually via {@link SampleConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link SampleConfig.Builder#build()} is called immediately and its
         * result is passed to {@link #sample(SampleConfig)}.
         * 
         * @param sample
         *        a consumer that will call methods on {@link SampleConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #sample(SampleConfig)
         */
        default Builder sample(Consumer<SampleConfig.Builder> sample) {
            // applyMutation runs the consumer on a fresh builder. The built value then goes
            // through sample(SampleConfig) and its union tracking.
            return sample(SampleConfig.builder().applyMutation(sample).build());
        }

        /**
         * <p>
         * Configuration for computing log probabilities of tokens.
         * </p>
         * 
         * @param computeLogprobs
         *        Configuration for computing log probabilities of tokens.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder computeLogprobs(ComputeLogprobsConfig computeLogprobs);

        /**
         * <p>
         * Configuration for computing log probabilities of tokens.
         * </p>
         * This is a convenience that creates an instance of the {@link ComputeLogprobsConfig.Builder} avoiding the need
         * to create one manually via {@link ComputeLogprobsConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link ComputeLogprobsConfig.Builder#build()} is called immediately and
         * its result is passed to {@link #computeLogprobs(ComputeLogprobsConfig)}.
         * 
         * @param computeLogprobs
         *        a consumer that will call methods on {@link ComputeLogprobsConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #computeLogprobs(ComputeLogprobsConfig)
         */
        default Builder computeLogprobs(Consumer<ComputeLogprobsConfig.Builder> computeLogprobs) {
            return computeLogprobs(ComputeLogprobsConfig.builder().applyMutation(computeLogprobs).build());
        }

        /**
         * <p>
         * Configuration for loading model weights for sampling operations.
         * </p>
         * 
         * @param loadWeightsForSampling
         *        Configuration for loading model weights for sampling operations.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder loadWeightsForSampling(LoadWeightsForSamplingConfig loadWeightsForSampling);

        /**
         * <p>
         * Configuration for loading model weights for sampling operations.
         * </p>
         * This is a convenience that creates an instance of the {@link LoadWeightsForSamplingConfig.Builder} avoiding
         * the need to create one manually via {@link LoadWeightsForSamplingConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link LoadWeightsForSamplingConfig.Builder#build()} is called
         * immediately and its result is passed to {@link #loadWeightsForSampling(LoadWeightsForSamplingConfig)}.
         * 
         * @param loadWeightsForSampling
         *        a consumer that will call methods on {@link LoadWeightsForSamplingConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #loadWeightsForSampling(LoadWeightsForSamplingConfig)
         */
        default Builder loadWeightsForSampling(Consumer<LoadWeightsForSamplingConfig.Builder> loadWeightsForSampling) {
            return loadWeightsForSampling(LoadWeightsForSamplingConfig.builder().applyMutation(loadWeightsForSampling).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private SampleConfig sample;

        private ComputeLogprobsConfig computeLogprobs;

        private LoadWeightsForSamplingConfig loadWeightsForSampling;

        /**
         * A builder that sets nothing builds a config whose type() is UNKNOWN_TO_SDK_VERSION, not
         * null.
         */
        private Type type = Type.UNKNOWN_TO_SDK_VERSION;

        /**
         * Members that currently hold a value. With a single entry, iterator().next() is that
         * member.
         */
        private Set<Type> setTypes = EnumSet.noneOf(Type.class);

        private BuilderImpl() {
        }

        /**
         * Replays the model's members through the setters, so setTypes and type are recomputed
         * from the values rather than copied from the model.
         */
        private BuilderImpl(SampleOperationConfig model) {
            sample(model.sample);
            computeLogprobs(model.computeLogprobs);
            loadWeightsForSampling(model.loadWeightsForSampling);
        }

        /**
         * Returns a new builder from the stored value. Editing it changes nothing here until it is
         * passed back through setSample.
         */
        public final SampleConfig.Builder getSample() {
            return sample != null ? sample.toBuilder() : null;
        }

        /**
         * Bean-style setter taking a nested builder. It builds that builder at once and runs the
         * same union tracking as sample(SampleConfig).
         */
        public final void setSample(SampleConfig.BuilderImpl sample) {
            Object oldValue = this.sample;
            this.sample = sample != null ? sample.build() : null;
            handleUnionValueChange(Type.SAMPLE, oldValue, this.sample);
        }

        @Override
        public final Builder sample(SampleConfig sample) {
            Object oldValue = this.sample;
            this.sample = sample;
            handleUnionValueChange(Type.SAMPLE, oldValue, this.sample);
            return this;
        }

        public final ComputeLogprobsConfig.Builder getComputeLogprobs() {
            return computeLogprobs != null ? computeLogprobs.toBuilder() : null;
        }

        /**
         * Builds the nested builder at once and tracks the union like
         * computeLogprobs(ComputeLogprobsConfig).
         */
        public final void setComputeLogprobs(ComputeLogprobsConfig.BuilderImpl computeLogprobs) {
            Object oldValue = this.computeLogprobs;
            this.computeLogprobs = computeLogprobs != null ? computeLogprobs.build() : null;
            handleUnionValueChange(Type.COMPUTE_LOGPROBS, oldValue, this.computeLogprobs);
        }

        @Override
        public final Builder computeLogprobs(ComputeLogprobsConfig computeLogprobs) {
            Object oldValue = this.computeLogprobs;
            this.computeLogprobs = computeLogprobs;
            handleUnionValueChange(Type.COMPUTE_LOGPROBS, oldValue, this.computeLogprobs);
            return this;
        }

        public final LoadWeightsForSamplingConfig.Builder getLoadWeightsForSampling() {
            return loadWeightsForSampling != null ? loadWeightsForSampling.toBuilder() : null;
        }

        /**
         * Builds the nested builder at once and tracks the union like
         * loadWeightsForSampling(LoadWeightsForSamplingConfig).
         */
        public final void setLoadWeightsForSampling(LoadWeightsForSamplingConfig.BuilderImpl loadWeightsForSampling) {
            Object oldValue = this.loadWeightsForSampling;
            this.loadWeightsForSampling = loadWeightsForSampling != null ? loadWeightsForSampling.build() : null;
            handleUnionValueChange(Type.LOAD_WEIGHTS_FOR_SAMPLING, oldValue, this.loadWeightsForSampling);
        }

        @Override
        public final Builder loadWeightsForSampling(LoadWeightsForSamplingConfig loadWeightsForSampling) {
            Object oldValue = this.loadWeightsForSampling;
            this.loadWeightsForSampling = loadWeightsForSampling;
            handleUnionValueChange(Type.LOAD_WEIGHTS_FOR_SAMPLING, oldValue, this.loadWeightsForSampling);
            return this;
        }

        @Override
        public SampleOperationConfig build() {
            return new SampleOperationConfig(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }

        /**
         * Keeps type in step with which members hold a value. setTypes gathers every member that
         * is present, and type becomes that member when exactly one is present,
         * UNKNOWN_TO_SDK_VERSION when none is, and null when several are. Example: sample(...)
         * then computeLogprobs(...) gives {SAMPLE, COMPUTE_LOGPROBS} and type null; a later
         * computeLogprobs(null) shrinks the set to {SAMPLE}, so type becomes SAMPLE again.
         */
        private final void handleUnionValueChange(Type type, Object oldValue, Object newValue) {
            if (this.type != type) {
                // Compared by reference, so passing the same instance again leaves setTypes and
                // type untouched.
                if (oldValue != newValue) {
                    // Null and auto-construct list or map placeholders count as absent, so either
                    // one removes the member from setTypes.
                    if (newValue != null && (!(newValue instanceof SdkAutoConstructList) && !(newValue instanceof SdkAutoConstructMap))) {
                        // The member is added only on a change from absent to present, so
                        // replacing one value with another keeps the set as it was.
                        if (oldValue == null || oldValue instanceof SdkAutoConstructList
                                || oldValue instanceof SdkAutoConstructMap) {
                            setTypes.add(type);
                        }
                    } else {
                        setTypes.remove(type);
                    }
                    // Exactly one entry names the member, an empty set means nothing is chosen,
                    // and more than one is marked with null.
                    if (setTypes.size() == 1) {
                        this.type = setTypes.iterator().next();
                    } else if (setTypes.isEmpty()) {
                        this.type = Type.UNKNOWN_TO_SDK_VERSION;
                    } else {
                        this.type = null;
                    }
                }
            }
        }
    }

    /**
     * UNKNOWN_TO_SDK_VERSION also marks a config built with no member set.
     */
    public enum Type {
        SAMPLE,
        COMPUTE_LOGPROBS,
        LOAD_WEIGHTS_FOR_SAMPLING,
        /**
         * Used when a service returns a union targeting an older client which does not know of the new types.
         */
        UNKNOWN_TO_SDK_VERSION;
    }
}
