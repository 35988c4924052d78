package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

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
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Sampling parameters controlling response generation behavior.
 */
public final class SamplingParams implements SdkPojo, Serializable, ToCopyableBuilder<SamplingParams.Builder, SamplingParams> {
    /**
     * Each SdkField ties a payload name to the model getter and the builder setter, so generic
     * marshalling code can read and write the member without knowing this class.
     */
    private static final SdkField<Integer> MAX_TOKENS_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER)
            .memberName("maxTokens")
            .getter(getter(SamplingParams::maxTokens))
            .setter(setter(Builder::maxTokens))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maxTokens").build())
            .build();

    private static final SdkField<Double> TEMPERATURE_FIELD = SdkField
            .<Double> builder(MarshallingType.DOUBLE)
            .memberName("temperature")
            .getter(getter(SamplingParams::temperature))
            .setter(setter(Builder::temperature))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("temperature").build())
            .build();

    private static final SdkField<Integer> TOPK_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER)
            .memberName("topK")
            .getter(getter(SamplingParams::topK))
            .setter(setter(Builder::topK))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("topK").build())
            .build();

    private static final SdkField<Double> TOPP_FIELD = SdkField
            .<Double> builder(MarshallingType.DOUBLE)
            .memberName("topP")
            .getter(getter(SamplingParams::topP))
            .setter(setter(Builder::topP))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("topP").build())
            .build();

    private static final SdkField<Integer> SEED_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER)
            .memberName("seed")
            .getter(getter(SamplingParams::seed))
            .setter(setter(Builder::seed))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("seed").build())
            .build();

    /**
     * List elements are plain STRING fields with the location name "member". The list itself is
     * named "stop" in the payload.
     */
    private static final SdkField<List<String>> STOP_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("stop")
            .getter(getter(SamplingParams::stop))
            .setter(setter(Builder::stop))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stop").build(), ListTrait
                    .builder()
                    .memberLocationName(null)
                    .memberFieldInfo(
                            SdkField.<String> builder(MarshallingType.STRING)
                                    .traits(
                                            LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member")
                                                    .build()).build()).build()).build();

    /**
     * This order is the order sdkFields() reports. A new member needs an entry here, in
     * SDK_NAME_TO_FIELD, in getValueForField, and in hashCode, equals and toString.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(MAX_TOKENS_FIELD,
                                                                                                  TEMPERATURE_FIELD, TOPK_FIELD,
                                                                                                  TOPP_FIELD, SEED_FIELD,
                                                                                                  STOP_FIELD));

    /**
     * Must stay below the field constants: static initializers run in textual order, so moving it
     * up would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final Integer maxTokens;

    private final Double temperature;

    private final Integer topK;

    private final Double topP;

    private final Integer seed;

    private final List<String> stop;

    /**
     * Only references are taken. The builder's stop list is either an unmodifiable copy or the
     * shared auto-construct default, so later builder calls replace it rather than change this
     * instance.
     */
    private SamplingParams(BuilderImpl builder) {
        this.maxTokens = builder.maxTokens;
        this.temperature = builder.temperature;
        this.topK = builder.topK;
        this.topP = builder.topP;
        this.seed = builder.seed;
        this.stop = builder.stop;
    }

    /**
     * <p>
     * Maximum number of tokens to generate.
     * </p>
     * 
     * @return Maximum number of tokens to generate.
     */
    public final Integer maxTokens() {
        return maxTokens;
    }

    /**
     * <p>
     * Sampling temperature. Higher values produce more random output.
     * </p>
     * 
     * @return Sampling temperature. Higher values produce more random output.
     */
    public final Double temperature() {
        return temperature;
    }

    /**
     * <p>
     * Top-K sampling: consider only the K most probable tokens at each step.
     * </p>
     * 
     * @return Top-K sampling: consider only the K most probable tokens at each step.
     */
    public final Integer topK() {
        return topK;
    }

    /**
     * <p>
     * Top-P (nucleus) sampling: consider tokens with cumulative probability up to P.
     * </p>
     * 
     * @return Top-P (nucleus) sampling: consider tokens with cumulative probability up to P.
     */
    public final Double topP() {
        return topP;
    }

    /**
     * <p>
     * Random seed for reproducible generation.
     * </p>
     * 
     * @return Random seed for reproducible generation.
     */
    public final Integer seed() {
        return seed;
    }

    /**
     * Returns true if a value was set for the Stop property, as opposed to the auto-constructed empty default. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property).
     */
    public final boolean hasStop() {
        // The auto-construct default counts as unset. An explicit empty list gives true, while
        // never calling stop gives false.
        return stop != null && !(stop instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Stop sequences that end generation.
     * </p>
     * <p>
     * If no value was set, this returns an auto-constructed empty list and {@code hasStop()} returns {@code false}.
     * </p>
     * 
     * @return Stop sequences that end generation.
     */
    public final List<String> stop() {
        // When built through the builder this is never null. An unset value comes back as the
        // shared empty auto-construct list.
        return stop;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this object's values. Editing it never alters this instance.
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
        // Folds every member with the usual 31 multiplier, in the same order as SDK_FIELDS.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(maxTokens());
        hashCode = 31 * hashCode + Objects.hashCode(temperature());
        hashCode = 31 * hashCode + Objects.hashCode(topK());
        hashCode = 31 * hashCode + Objects.hashCode(topP());
        hashCode = 31 * hashCode + Objects.hashCode(seed());
        // An unset list hashes as null, matching equals, which separates unset from an explicit
        // empty list.
        hashCode = 31 * hashCode + Objects.hashCode(hasStop() ? stop() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is by member values, so two separately built instances with the same values are
        // equal.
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
        if (!(obj instanceof SamplingParams)) {
            return false;
        }
        SamplingParams other = (SamplingParams) obj;
        // hasStop is compared as well as the list, so an explicit empty list and the unset default
        // are unequal even though both are empty.
        return Objects.equals(maxTokens(), other.maxTokens()) && Objects.equals(temperature(), other.temperature())
                && Objects.equals(topK(), other.topK()) && Objects.equals(topP(), other.topP())
                && Objects.equals(seed(), other.seed()) && hasStop() == other.hasStop()
                && Objects.equals(stop(), other.stop());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // An unset stop prints as null, so output tells it apart from an explicit empty list.
        return ToString.builder("SamplingParams").add("MaxTokens", maxTokens()).add("Temperature", temperature())
                .add("TopK", topK()).add("TopP", topP()).add("Seed", seed()).add("Stop", hasStop() ? stop() : null).build();
    }

    /**
     * Looks a member up by its payload name. Unknown names give an empty Optional, and a clazz
     * that does not match the member's type throws ClassCastException. For stop, an unset value
     * still yields the auto-construct list, not an empty Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "maxTokens":
            return Optional.ofNullable(clazz.cast(maxTokens()));
        case "temperature":
            return Optional.ofNullable(clazz.cast(temperature()));
        case "topK":
            return Optional.ofNullable(clazz.cast(topK()));
        case "topP":
            return Optional.ofNullable(clazz.cast(topP()));
        case "seed":
            return Optional.ofNullable(clazz.cast(seed()));
        case "stop":
            return Optional.ofNullable(clazz.cast(stop()));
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
     * Keys must match the memberName of each SdkField above.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("maxTokens", MAX_TOKENS_FIELD);
        map.put("temperature", TEMPERATURE_FIELD);
        map.put("topK", TOPK_FIELD);
        map.put("topP", TOPP_FIELD);
        map.put("seed", SEED_FIELD);
        map.put("stop", STOP_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter for SdkField. Passing anything but a SamplingParams throws
     * ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<SamplingParams, T> g) {
        return obj -> g.apply((SamplingParams) obj);
    }

    /**
     * Adapts a typed setter for SdkField. The target must be a Builder or the cast throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder holds mutable state and must not be shared between threads without outside
     * locking.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, SamplingParams> {
        /**
         * <p>
         * Maximum number of tokens to generate.
         * </p>
         * 
         * @param maxTokens
         *        Maximum number of tokens to generate.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder maxTokens(Integer maxTokens);

        /**
         * <p>
         * Sampling temperature. Higher values produce more random output.
         * </p>
         * 
         * @param temperature
         *        Sampling temperature. Higher values produce more random output.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder temperature(Double temperature);

        /**
         * <p>
         * Top-K sampling: consider only the K most probable tokens at each step.
         * </p>
         * 
         * @param topK
         *        Top-K sampling: consider only the K most probable tokens at each step.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder topK(Integer topK);

        /**
         * <p>
         * Top-P (nucleus) sampling: consider tokens with cumulative probability up to P.
         * </p>
         * 
         * @param topP
         *        Top-P (nucleus) sampling: consider tokens with cumulative probability up to P.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder topP(Double topP);

        /**
         * <p>
         * Random seed for reproducible generation.
         * </p>
         * 
         * @param seed
         *        Random seed for reproducible generation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder seed(Integer seed);

        /**
         * <p>
         * Stop sequences that end generation.
         * </p>
         * 
         * @param stop
         *        Stop sequences that end generation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stop(Collection<String> stop);

        /**
         * <p>
         * Stop sequences that end generation.
         * </p>
         * 
         * @param stop
         *        Stop sequences that end generation.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder stop(String... stop);
    }

    static final class BuilderImpl implements Builder {
        private Integer maxTokens;

        private Double temperature;

        private Integer topK;

        private Double topP;

        private Integer seed;

        /**
         * Starts at the shared auto-construct list, so a builder whose stop is never set builds a
         * model where hasStop() is false.
         */
        private List<String> stop = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, so the copied stop list gets the same copy-or-default
         * treatment as caller input.
         */
        private BuilderImpl(SamplingParams model) {
            maxTokens(model.maxTokens);
            temperature(model.temperature);
            topK(model.topK);
            topP(model.topP);
            seed(model.seed);
            stop(model.stop);
        }

        public final Integer getMaxTokens() {
            return maxTokens;
        }

        public final void setMaxTokens(Integer maxTokens) {
            this.maxTokens = maxTokens;
        }

        @Override
        public final Builder maxTokens(Integer maxTokens) {
            this.maxTokens = maxTokens;
            return this;
        }

        public final Double getTemperature() {
            return temperature;
        }

        public final void setTemperature(Double temperature) {
            this.temperature = temperature;
        }

        @Override
        public final Builder temperature(Double temperature) {
            this.temperature = temperature;
            return this;
        }

        public final Integer getTopK() {
            return topK;
        }

        public final void setTopK(Integer topK) {
            this.topK = topK;
        }

        @Override
        public final Builder topK(Integer topK) {
            this.topK = topK;
            return this;
        }

        public final Double getTopP() {
            return topP;
        }

        public final void setTopP(Double topP) {
            this.topP = topP;
        }

        @Override
        public final Builder topP(Double topP) {
            this.topP = topP;
            return this;
        }

        public final Integer getSeed() {
            return seed;
        }

        public final void setSeed(Integer seed) {
            this.seed = seed;
        }

        @Override
        public final Builder seed(Integer seed) {
            this.seed = seed;
            return this;
        }

        /**
         * Returns null while stop is still the auto-construct default, so bean-style callers see
         * unset as null rather than an empty list.
         */
        public final Collection<String> getStop() {
            if (stop instanceof SdkAutoConstructList) {
                return null;
            }
            return stop;
        }

        public final void setStop(Collection<String> stop) {
            // The caller's collection is copied, so later changes to it do not reach the builder.
            // Null resets to the unset default.
            this.stop = StopSequenceListCopier.copy(stop);
        }

        @Override
        public final Builder stop(Collection<String> stop) {
            this.stop = StopSequenceListCopier.copy(stop);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder stop(String... stop) {
            // The varargs array is wrapped and then copied, so later changes to the array are not
            // seen. Calling with no arguments sets an explicit empty list, and hasStop() becomes
            // true. A null array throws NullPointerException here, unlike the Collection overload.
            stop(Arrays.asList(stop));
            return this;
        }

        @Override
        public SamplingParams build() {
            // Each call creates a new instance. Instances built from the same builder share its
            // current unmodifiable list.
            return new SamplingParams(this);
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
