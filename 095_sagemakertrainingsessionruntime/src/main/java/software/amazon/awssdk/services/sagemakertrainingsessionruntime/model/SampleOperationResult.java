/*
 * Holds one operation result as a union of three payload members (a sample response, a
 * log-probability result or a weight-loading result), built through the nested builder or the
 * static fromX factories. Each member is described by an SdkField whose getter reads the built
 * object and whose setter writes into a Builder, so generic marshalling code can walk the fields
 * without knowing the class. The builder records which members are non-null and derives the union
 * Type from that set, which the constructor then copies into the immutable result. Equality,
 * hashing and string output cover the three members only.
 */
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
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class SampleOperationResult implements SdkPojo, Serializable,
        ToCopyableBuilder<SampleOperationResult.Builder, SampleOperationResult> {
    /**
     * Marshalled as a nested object in the request or response payload under the name "sample";
     * the constructor reference lets unmarshalling create a SampleResponse builder to fill.
     */
    private static final SdkField<SampleResponse> SAMPLE_FIELD = SdkField
            .<SampleResponse> builder(MarshallingType.SDK_POJO).memberName("sample").getter(getter(SampleOperationResult::sample))
            .setter(setter(Builder::sample)).constructor(SampleResponse::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sample").build()).build();

    private static final SdkField<ComputeLogprobsResult> COMPUTE_LOGPROBS_FIELD = SdkField
            .<ComputeLogprobsResult> builder(MarshallingType.SDK_POJO).memberName("computeLogprobs")
            .getter(getter(SampleOperationResult::computeLogprobs)).setter(setter(Builder::computeLogprobs))
            .constructor(ComputeLogprobsResult::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("computeLogprobs").build()).build();

    private static final SdkField<LoadWeightsForSamplingResult> LOAD_WEIGHTS_FOR_SAMPLING_FIELD = SdkField
            .<LoadWeightsForSamplingResult> builder(MarshallingType.SDK_POJO).memberName("loadWeightsForSampling")
            .getter(getter(SampleOperationResult::loadWeightsForSampling)).setter(setter(Builder::loadWeightsForSampling))
            .constructor(LoadWeightsForSamplingResult::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("loadWeightsForSampling").build())
            .build();

    /**
     * Order here matches the member order used by hashCode, equals and toString; marshalling code
     * iterates this list.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SAMPLE_FIELD,
            COMPUTE_LOGPROBS_FIELD, LOAD_WEIGHTS_FOR_SAMPLING_FIELD));

    /**
     * Built once from the already-initialised field constants above, so it must stay declared
     * after them or the map would hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final SampleResponse sample;

    private final ComputeLogprobsResult computeLogprobs;

    private final LoadWeightsForSamplingResult loadWeightsForSampling;

    /**
     * Copied from the builder, so it is null when more than one member was set and
     * UNKNOWN_TO_SDK_VERSION when none was.
     */
    private final Type type;

    private SampleOperationResult(BuilderImpl builder) {
        this.sample = builder.sample;
        this.computeLogprobs = builder.computeLogprobs;
        this.loadWeightsForSampling = builder.loadWeightsForSampling;
        this.type = builder.type;
    }

    public final SampleResponse sample() {
        return sample;
    }

    public final ComputeLogprobsResult computeLogprobs() {
        return computeLogprobs;
    }

    public final LoadWeightsForSamplingResult loadWeightsForSampling() {
        return loadWeightsForSampling;
    }

    @Override
    public Builder toBuilder() {
        // The copy constructor re-applies each member through its setter, so the new builder
        // recomputes its Type from the values rather than copying this object's type.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Combines the three members with the usual 31-multiplier scheme; type is left out, matching
     * equals, so equal objects always hash alike.
     */
    @Override
    public final int hashCode() {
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
        if (!(obj instanceof SampleOperationResult)) {
            return false;
        }
        SampleOperationResult other = (SampleOperationResult) obj;
        // Compares members only, so two results with the same values are equal even if their
        // derived Type differs.
        return Objects.equals(sample(), other.sample()) && Objects.equals(computeLogprobs(), other.computeLogprobs())
                && Objects.equals(loadWeightsForSampling(), other.loadWeightsForSampling());
    }

    @Override
    public final String toString() {
        // The sample member is never printed; a non-null value shows as a redaction marker and a
        // null one shows as null.
        return ToString.builder("SampleOperationResult").add("Sample", sample() == null ? null : "*** Sensitive Data Redacted ***")
                .add("ComputeLogprobs", computeLogprobs()).add("LoadWeightsForSampling", loadWeightsForSampling()).build();
    }

    /**
     * Unknown names give an empty Optional, while a known name with a class that does not fit the
     * stored value makes clazz.cast throw ClassCastException.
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
     * Sets exactly one member, so the built result's type() is SAMPLE when the argument is
     * non-null and UNKNOWN_TO_SDK_VERSION when it is null.
     */
    public static SampleOperationResult fromSample(SampleResponse sample) {
        return builder().sample(sample).build();
    }

    /**
     * The consumer fills a fresh SampleResponse builder, and the built value then goes through the
     * single-argument factory.
     */
    public static SampleOperationResult fromSample(Consumer<SampleResponse.Builder> sample) {
        SampleResponse.Builder builder = SampleResponse.builder();
        sample.accept(builder);

        return fromSample(builder.build());
    }

    public static SampleOperationResult fromComputeLogprobs(ComputeLogprobsResult computeLogprobs) {
        return builder().computeLogprobs(computeLogprobs).build();
    }

    public static SampleOperationResult fromComputeLogprobs(Consumer<ComputeLogprobsResult.Builder> computeLogprobs) {
        ComputeLogprobsResult.Builder builder = ComputeLogprobsResult.builder();
        computeLogprobs.accept(builder);

        return fromComputeLogprobs(builder.build());
    }

    public static SampleOperationResult fromLoadWeightsForSampling(LoadWeightsForSamplingResult loadWeightsForSampling) {
        return builder().loadWeightsForSampling(loadWeightsForSampling).build();
    }

    public static SampleOperationResult fromLoadWeightsForSampling(
            Consumer<LoadWeightsForSamplingResult.Builder> loadWeightsForSampling) {
        LoadWeightsForSamplingResult.Builder builder = LoadWeightsForSamplingResult.builder();
        loadWeightsForSampling.accept(builder);

        return fromLoadWeightsForSampling(builder.build());
    }

    /**
     * Returns null rather than a member type when more than one member was set on the builder.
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
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("sample", SAMPLE_FIELD);
        map.put("computeLogprobs", COMPUTE_LOGPROBS_FIELD);
        map.put("loadWeightsForSampling", LOAD_WEIGHTS_FOR_SAMPLING_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-based signature SdkField expects; the cast fails if
     * handed any other kind of object.
     */
    private static <T> Function<Object, T> getter(Function<SampleOperationResult, T> g) {
        return obj -> g.apply((SampleOperationResult) obj);
    }

    /**
     * Same adaptation for setters, casting the target to Builder so SdkField can write into any
     * builder of this class.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, SampleOperationResult> {
        Builder sample(SampleResponse sample);

        /**
         * Builds the nested SampleResponse from the consumer first, then stores it through the
         * plain setter so union tracking still runs.
         */
        default Builder sample(Consumer<SampleResponse.Builder> sample) {
            return sample(SampleResponse.builder().applyMutation(sample).build());
        }

        Builder computeLogprobs(ComputeLogprobsResult computeLogprobs);

        default Builder computeLogprobs(Consumer<ComputeLogprobsResult.Builder> computeLogprobs) {
            return computeLogprobs(ComputeLogprobsResult.builder().applyMutation(computeLogprobs).build());
        }

        Builder loadWeightsForSampling(LoadWeightsForSamplingResult loadWeightsForSampling);

        default Builder loadWeightsForSampling(Consumer<LoadWeightsForSamplingResult.Builder> loadWeightsForSampling) {
            return loadWeightsForSampling(LoadWeightsForSamplingResult.builder().applyMutation(loadWeightsForSampling).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private SampleResponse sample;

        private ComputeLogprobsResult computeLogprobs;

        private LoadWeightsForSamplingResult loadWeightsForSampling;

        /**
         * Starts as UNKNOWN_TO_SDK_VERSION, which is also what the type becomes whenever no member
         * is set.
         */
        private Type type = Type.UNKNOWN_TO_SDK_VERSION;

        /**
         * Holds the members currently set to a real value; its size decides whether type is one
         * member, unknown or null.
         */
        private Set<Type> setTypes = EnumSet.noneOf(Type.class);

        private BuilderImpl() {
        }

        private BuilderImpl(SampleOperationResult model) {
            sample(model.sample);
            computeLogprobs(model.computeLogprobs);
            loadWeightsForSampling(model.loadWeightsForSampling);
        }

        /**
         * Returns a fresh builder copied from the stored value, so edits to it do not change this
         * builder until passed back through a setter.
         */
        public final SampleResponse.Builder getSample() {
            return sample != null ? sample.toBuilder() : null;
        }

        /**
         * Takes a builder, builds it immediately and stores the result, then updates union
         * tracking exactly as the fluent setter does.
         */
        public final void setSample(SampleResponse.BuilderImpl sample) {
            Object oldValue = this.sample;
            this.sample = sample != null ? sample.build() : null;
            handleUnionValueChange(Type.SAMPLE, oldValue, this.sample);
        }

        @Override
        public final Builder sample(SampleResponse sample) {
            Object oldValue = this.sample;
            this.sample = sample;
            handleUnionValueChange(Type.SAMPLE, oldValue, this.sample);
            return this;
        }

        public final ComputeLogprobsResult.Builder getComputeLogprobs() {
            return computeLogprobs != null ? computeLogprobs.toBuilder() : null;
        }

        public final void setComputeLogprobs(ComputeLogprobsResult.BuilderImpl computeLogprobs) {
            Object oldValue = this.computeLogprobs;
            this.computeLogprobs = computeLogprobs != null ? computeLogprobs.build() : null;
            handleUnionValueChange(Type.COMPUTE_LOGPROBS, oldValue, this.computeLogprobs);
        }

        @Override
        public final Builder computeLogprobs(ComputeLogprobsResult computeLogprobs) {
            Object oldValue = this.computeLogprobs;
            this.computeLogprobs = computeLogprobs;
            handleUnionValueChange(Type.COMPUTE_LOGPROBS, oldValue, this.computeLogprobs);
            return this;
        }

        public final LoadWeightsForSamplingResult.Builder getLoadWeightsForSampling() {
            return loadWeightsForSampling != null ? loadWeightsForSampling.toBuilder() : null;
        }

        public final void setLoadWeightsForSampling(LoadWeightsForSamplingResult.BuilderImpl loadWeightsForSampling) {
            Object oldValue = this.loadWeightsForSampling;
            this.loadWeightsForSampling = loadWeightsForSampling != null ? loadWeightsForSampling.build() : null;
            handleUnionValueChange(Type.LOAD_WEIGHTS_FOR_SAMPLING, oldValue, this.loadWeightsForSampling);
        }

        @Override
        public final Builder loadWeightsForSampling(LoadWeightsForSamplingResult loadWeightsForSampling) {
            Object oldValue = this.loadWeightsForSampling;
            this.loadWeightsForSampling = loadWeightsForSampling;
            handleUnionValueChange(Type.LOAD_WEIGHTS_FOR_SAMPLING, oldValue, this.loadWeightsForSampling);
            return this;
        }

        @Override
        public SampleOperationResult build() {
            // Each call creates a new result from the builder's current state, so one builder can
            // produce several results.
            return new SampleOperationResult(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }

        // Tracks which union members are set; the type is known only when exactly one is set.
        private final void handleUnionValueChange(Type type, Object oldValue, Object newValue) {
            // Nothing is updated when this member's own type is already the current type.
            if (this.type != type) {
                // Compares references, so passing the same instance again leaves the tracked set
                // unchanged.
                if (oldValue != newValue) {
                    // A null or auto-constructed empty collection counts as unset, so the member
                    // is dropped from the set.
                    if (newValue == null || newValue instanceof SdkAutoConstructList
                            || newValue instanceof SdkAutoConstructMap) {
                        setTypes.remove(type);
                    } else if (oldValue == null || oldValue instanceof SdkAutoConstructList
                            || oldValue instanceof SdkAutoConstructMap) {
                        setTypes.add(type);
                    }
                    // For example, setting sample then computeLogprobs grows the set to two
                    // entries, so type becomes null; clearing one of them again brings the size
                    // back to one and type to that member.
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
     * UNKNOWN_TO_SDK_VERSION is the builder's value when no member is set.
     */
    public enum Type {
        SAMPLE, COMPUTE_LOGPROBS, LOAD_WEIGHTS_FOR_SAMPLING, UNKNOWN_TO_SDK_VERSION;
    }
}
