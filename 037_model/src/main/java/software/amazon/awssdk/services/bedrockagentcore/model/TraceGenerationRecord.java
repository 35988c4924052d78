package software.amazon.awssdk.services.bedrockagentcore.model;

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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable value holding five optional nested configurations; all five may be null. Equality and
 * hashing compare every member by value.
 */
public final class TraceGenerationRecord implements SdkPojo, Serializable,
        ToCopyableBuilder<TraceGenerationRecord.Builder, TraceGenerationRecord> {
    /**
     * The payload location name matches the member name, so the wire key for this member is
     * sourceConfig.
     */
    private static final SdkField<TraceSourceConfig> SOURCE_CONFIG_FIELD = SdkField
            .<TraceSourceConfig> builder(MarshallingType.SDK_POJO).memberName("sourceConfig")
            .getter(getter(TraceGenerationRecord::sourceConfig)).setter(setter(Builder::sourceConfig))
            .constructor(TraceSourceConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sourceConfig").build())
            .build();

    private static final SdkField<GenerationSelectionRecord> SELECTION_FIELD = SdkField
            .<GenerationSelectionRecord> builder(MarshallingType.SDK_POJO).memberName("selection")
            .getter(getter(TraceGenerationRecord::selection)).setter(setter(Builder::selection))
            .constructor(GenerationSelectionRecord::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("selection").build()).build();

    private static final SdkField<GenerationSamplingConfig> SAMPLING_FIELD = SdkField
            .<GenerationSamplingConfig> builder(MarshallingType.SDK_POJO).memberName("sampling")
            .getter(getter(TraceGenerationRecord::sampling)).setter(setter(Builder::sampling))
            .constructor(GenerationSamplingConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sampling").build()).build();

    private static final SdkField<GroundTruthConfig> GROUND_TRUTH_FIELD = SdkField
            .<GroundTruthConfig> builder(MarshallingType.SDK_POJO).memberName("groundTruth")
            .getter(getter(TraceGenerationRecord::groundTruth)).setter(setter(Builder::groundTruth))
            .constructor(GroundTruthConfig::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("groundTruth").build())
            .build();

    private static final SdkField<RedactionConfiguration> REDACTION_CONFIGURATION_FIELD = SdkField
            .<RedactionConfiguration> builder(MarshallingType.SDK_POJO).memberName("redactionConfiguration")
            .getter(getter(TraceGenerationRecord::redactionConfiguration)).setter(setter(Builder::redactionConfiguration))
            .constructor(RedactionConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("redactionConfiguration")
                    .build()).build();

    /**
     * Holds the same five fields as SDK_NAME_TO_FIELD, in declaration order. Any member added to
     * the class must be added here, to the map, to equals, to hashCode and to toString together.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SOURCE_CONFIG_FIELD,
            SELECTION_FIELD, SAMPLING_FIELD, GROUND_TRUTH_FIELD, REDACTION_CONFIGURATION_FIELD));

    /**
     * This must stay below the five field constants. Static initializers run in textual order, so
     * moving it above them would fill the map with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Changing this value breaks Java deserialization of instances that were serialized with the
     * current value.
     */
    private static final long serialVersionUID = 1L;

    private final TraceSourceConfig sourceConfig;

    private final GenerationSelectionRecord selection;

    private final GenerationSamplingConfig sampling;

    private final GroundTruthConfig groundTruth;

    private final RedactionConfiguration redactionConfiguration;

    /**
     * Copies references out of the builder. Later calls on the same builder do not change this
     * instance, but the member objects themselves are shared with it.
     */
    private TraceGenerationRecord(BuilderImpl builder) {
        this.sourceConfig = builder.sourceConfig;
        this.selection = builder.selection;
        this.sampling = builder.sampling;
        this.groundTruth = builder.groundTruth;
        this.redactionConfiguration = builder.redactionConfiguration;
    }

    /**
     * Returns the value of the SourceConfig property for this object.
     * 
     * @return The value of the SourceConfig property for this object.
     */
    public final TraceSourceConfig sourceConfig() {
        return sourceConfig;
    }

    /**
     * Returns the value of the Selection property for this object.
     * 
     * @return The value of the Selection property for this object.
     */
    public final GenerationSelectionRecord selection() {
        return selection;
    }

    /**
     * Returns the value of the Sampling property for this object.
     * 
     * @return The value of the Sampling property for this object.
     */
    public final GenerationSamplingConfig sampling() {
        return sampling;
    }

    /**
     * Returns the value of the GroundTruth property for this object.
     * 
     * @return The value of the GroundTruth property for this object.
     */
    public final GroundTruthConfig groundTruth() {
        return groundTruth;
    }

    /**
     * Returns the value of the RedactionConfiguration property for this object.
     * 
     * @return The value of the RedactionConfiguration property for this object.
     */
    public final RedactionConfiguration redactionConfiguration() {
        return redactionConfiguration;
    }

    /**
     * The returned builder starts with this record's member instances. Building it unchanged
     * yields an equal record.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, whose bean-style get and set pairs take and return
     * nested builders.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    /**
     * Uses the same five members as equalsBySdkFields, so equal records get equal hashes. A null
     * member contributes 0, so an empty record hashes to 1 * 31^5 = 28629151.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(sourceConfig());
        hashCode = 31 * hashCode + Objects.hashCode(selection());
        hashCode = 31 * hashCode + Objects.hashCode(sampling());
        hashCode = 31 * hashCode + Objects.hashCode(groundTruth());
        hashCode = 31 * hashCode + Objects.hashCode(redactionConfiguration());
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
        // The instanceof test below would already reject null. This check only returns false
        // early.
        if (obj == null) {
            return false;
        }
        // The class is final, so instanceof here is an exact-type check and equality stays
        // symmetric.
        if (!(obj instanceof TraceGenerationRecord)) {
            return false;
        }
        TraceGenerationRecord other = (TraceGenerationRecord) obj;
        return Objects.equals(sourceConfig(), other.sourceConfig()) && Objects.equals(selection(), other.selection())
                && Objects.equals(sampling(), other.sampling()) && Objects.equals(groundTruth(), other.groundTruth())
                && Objects.equals(redactionConfiguration(), other.redactionConfiguration());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Lists all five members in declaration order, including null ones.
        return ToString.builder("TraceGenerationRecord").add("SourceConfig", sourceConfig()).add("Selection", selection())
                .add("Sampling", sampling()).add("GroundTruth", groundTruth())
                .add("RedactionConfiguration", redactionConfiguration()).build();
    }

    /**
     * An unknown name and a member that is null both give Optional.empty(), so callers cannot tell
     * the two apart. A clazz that does not match the member's type throws ClassCastException from
     * clazz.cast instead of returning empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "sourceConfig":
            return Optional.ofNullable(clazz.cast(sourceConfig()));
        case "selection":
            return Optional.ofNullable(clazz.cast(selection()));
        case "sampling":
            return Optional.ofNullable(clazz.cast(sampling()));
        case "groundTruth":
            return Optional.ofNullable(clazz.cast(groundTruth()));
        case "redactionConfiguration":
            return Optional.ofNullable(clazz.cast(redactionConfiguration()));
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
     * The keys must match the memberName of each field and the case labels in getValueForField. A
     * name missing here is still marshalled through SDK_FIELDS but cannot be looked up by name.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("sourceConfig", SOURCE_CONFIG_FIELD);
        map.put("selection", SELECTION_FIELD);
        map.put("sampling", SAMPLING_FIELD);
        map.put("groundTruth", GROUND_TRUTH_FIELD);
        map.put("redactionConfiguration", REDACTION_CONFIGURATION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts the typed accessor to the untyped form SdkField needs. Passing anything other than a
     * TraceGenerationRecord fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<TraceGenerationRecord, T> g) {
        return obj -> g.apply((TraceGenerationRecord) obj);
    }

    /**
     * The setter is applied to a Builder, not to the immutable record. The Object argument must be
     * a Builder or the cast throws.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            s.accept((Builder) obj, val);
        };
    }

    /**
     * Builder instances hold plain mutable fields with no synchronization and must not be shared
     * across threads while being filled.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, TraceGenerationRecord> {
        /**
         * Sets the value of the SourceConfig property for this object.
         *
         * @param sourceConfig
         *        The new value for the SourceConfig property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceConfig(TraceSourceConfig sourceConfig);

        /**
         * Sets the value of the SourceConfig property for this object.
         *
         * This is a convenience method that creates an instance of the {@link TraceSourceConfig.Builder} avoiding the
         * need to create one manually via {@link TraceSourceConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link TraceSourceConfig.Builder#build()} is called immediately and its
         * result is passed to {@link #sourceConfig(TraceSourceConfig)}.
         * 
         * @param sourceConfig
         *        a consumer that will call methods on {@link TraceSourceConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #sourceConfig(TraceSourceConfig)
         */
        default Builder sourceConfig(Consumer<TraceSourceConfig.Builder> sourceConfig) {
            // Starts from an empty builder, so the result replaces any earlier sourceConfig
            // outright instead of merging with it.
            return sourceConfig(TraceSourceConfig.builder().applyMutation(sourceConfig).build());
        }

        /**
         * Sets the value of the Selection property for this object.
         *
         * @param selection
         *        The new value for the Selection property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder selection(GenerationSelectionRecord selection);

        /**
         * Sets the value of the Selection property for this object.
         *
         * This is a convenience method that creates an instance of the {@link GenerationSelectionRecord.Builder}
         * avoiding the need to create one manually via {@link GenerationSelectionRecord#builder()}.
         *
         * When the {@link Consumer} completes, {@link GenerationSelectionRecord.Builder#build()} is called immediately
         * and its result is passed to {@link #selection(GenerationSelectionRecord)}.
         * 
         * @param selection
         *        a consumer that will call methods on {@link GenerationSelectionRecord.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #selection(GenerationSelectionRecord)
         */
        default Builder selection(Consumer<GenerationSelectionRecord.Builder> selection) {
            // Replaces any earlier selection outright; the consumer sees an empty builder, not the
            // current value.
            return selection(GenerationSelectionRecord.builder().applyMutation(selection).build());
        }

        /**
         * Sets the value of the Sampling property for this object.
         *
         * @param sampling
         *        The new value for the Sampling property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sampling(GenerationSamplingConfig sampling);

        /**
         * Sets the value of the Sampling property for this object.
         *
         * This is a convenience method that creates an instance of the {@link GenerationSamplingConfig.Builder} avoiding
         * the need to create one manually via {@link GenerationSamplingConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link GenerationSamplingConfig.Builder#build()} is called immediately
         * and its result is passed to {@link #sampling(GenerationSamplingConfig)}.
         * 
         * @param sampling
         *        a consumer that will call methods on {@link GenerationSamplingConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #sampling(GenerationSamplingConfig)
         */
        default Builder sampling(Consumer<GenerationSamplingConfig.Builder> sampling) {
            // Replaces any earlier sampling outright; the consumer sees an empty builder.
            return sampling(GenerationSamplingConfig.builder().applyMutation(sampling).build());
        }

        /**
         * Sets the value of the GroundTruth property for this object.
         *
         * @param groundTruth
         *        The new value for the GroundTruth property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder groundTruth(GroundTruthConfig groundTruth);

        /**
         * Sets the value of the GroundTruth property for this object.
         *
         * This is a convenience method that creates an instance of the {@link GroundTruthConfig.Builder} avoiding the
         * need to create one manually via {@link GroundTruthConfig#builder()}.
         *
         * When the {@link Consumer} completes, {@link GroundTruthConfig.Builder#build()} is called immediately and its
         * result is passed to {@link #groundTruth(GroundTruthConfig)}.
         * 
         * @param groundTruth
         *        a consumer that will call methods on {@link GroundTruthConfig.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #groundTruth(GroundTruthConfig)
         */
        default Builder groundTruth(Consumer<GroundTruthConfig.Builder> groundTruth) {
            // Replaces any earlier ground truth outright; the consumer sees an empty builder.
            return groundTruth(GroundTruthConfig.builder().applyMutation(groundTruth).build());
        }

        /**
         * Sets the value of the RedactionConfiguration property for this object.
         *
         * @param redactionConfiguration
         *        The new value for the RedactionConfiguration property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder redactionConfiguration(RedactionConfiguration redactionConfiguration);

        /**
         * Sets the value of the RedactionConfiguration property for this object.
         *
         * This is a convenience method that creates an instance of the {@link RedactionConfiguration.Builder} avoiding
         * the need to create one manually via {@link RedactionConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link RedactionConfiguration.Builder#build()} is called immediately and
         * its result is passed to {@link #redactionConfiguration(RedactionConfiguration)}.
         * 
         * @param redactionConfiguration
         *        a consumer that will call methods on {@link RedactionConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #redactionConfiguration(RedactionConfiguration)
         */
        default Builder redactionConfiguration(Consumer<RedactionConfiguration.Builder> redactionConfiguration) {
            // Replaces any earlier redaction configuration outright; the consumer sees an empty
            // builder.
            return redactionConfiguration(RedactionConfiguration.builder().applyMutation(redactionConfiguration).build());
        }
    }

    /**
     * Stores the built member objects, not their builders. Nested values are therefore fixed at
     * the moment each one is set.
     */
    static final class BuilderImpl implements Builder {
        private TraceSourceConfig sourceConfig;

        private GenerationSelectionRecord selection;

        private GenerationSamplingConfig sampling;

        private GroundTruthConfig groundTruth;

        private RedactionConfiguration redactionConfiguration;

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters, so the new builder holds the same member instances as
         * the model rather than copies. An absent member stays null.
         */
        private BuilderImpl(TraceGenerationRecord model) {
            sourceConfig(model.sourceConfig);
            selection(model.selection);
            sampling(model.sampling);
            groundTruth(model.groundTruth);
            redactionConfiguration(model.redactionConfiguration);
        }

        /**
         * Returns a fresh builder made from the stored value. Edits to it have no effect on this
         * builder unless the result is passed back through a setter; a null member gives null.
         */
        public final TraceSourceConfig.Builder getSourceConfig() {
            return sourceConfig != null ? sourceConfig.toBuilder() : null;
        }

        /**
         * Bean-style setter taking the concrete builder type. It builds at once, so changes made
         * to the argument afterwards are not seen; null clears the member.
         */
        public final void setSourceConfig(TraceSourceConfig.BuilderImpl sourceConfig) {
            this.sourceConfig = sourceConfig != null ? sourceConfig.build() : null;
        }

        @Override
        public final Builder sourceConfig(TraceSourceConfig sourceConfig) {
            this.sourceConfig = sourceConfig;
            return this;
        }

        /**
         * Same snapshot rule as getSourceConfig. The returned builder is detached from this one.
         */
        public final GenerationSelectionRecord.Builder getSelection() {
            return selection != null ? selection.toBuilder() : null;
        }

        /**
         * Builds immediately; null clears the selection.
         */
        public final void setSelection(GenerationSelectionRecord.BuilderImpl selection) {
            this.selection = selection != null ? selection.build() : null;
        }

        @Override
        public final Builder selection(GenerationSelectionRecord selection) {
            this.selection = selection;
            return this;
        }

        /**
         * Same snapshot rule as getSourceConfig. The returned builder is detached from this one.
         */
        public final GenerationSamplingConfig.Builder getSampling() {
            return sampling != null ? sampling.toBuilder() : null;
        }

        /**
         * Builds immediately; null clears the sampling.
         */
        public final void setSampling(GenerationSamplingConfig.BuilderImpl sampling) {
            this.sampling = sampling != null ? sampling.build() : null;
        }

        @Override
        public final Builder sampling(GenerationSamplingConfig sampling) {
            this.sampling = sampling;
            return this;
        }

        /**
         * Same snapshot rule as getSourceConfig. The returned builder is detached from this one.
         */
        public final GroundTruthConfig.Builder getGroundTruth() {
            return groundTruth != null ? groundTruth.toBuilder() : null;
        }

        /**
         * Builds immediately; null clears the ground truth.
         */
        public final void setGroundTruth(GroundTruthConfig.BuilderImpl groundTruth) {
            this.groundTruth = groundTruth != null ? groundTruth.build() : null;
        }

        @Override
        public final Builder groundTruth(GroundTruthConfig groundTruth) {
            this.groundTruth = groundTruth;
            return this;
        }

        /**
         * Same snapshot rule as getSourceConfig. The returned builder is detached from this one.
         */
        public final RedactionConfiguration.Builder getRedactionConfiguration() {
            return redactionConfiguration != null ? redactionConfiguration.toBuilder() : null;
        }

        /**
         * Builds immediately; null clears the redaction configuration.
         */
        public final void setRedactionConfiguration(RedactionConfiguration.BuilderImpl redactionConfiguration) {
            this.redactionConfiguration = redactionConfiguration != null ? redactionConfiguration.build() : null;
        }

        @Override
        public final Builder redactionConfiguration(RedactionConfiguration redactionConfiguration) {
            this.redactionConfiguration = redactionConfiguration;
            return this;
        }

        /**
         * Performs no validation. Every member may be null, and the builder can be reused, with
         * each call producing a separate record that shares the member objects.
         */
        @Override
        public TraceGenerationRecord build() {
            return new TraceGenerationRecord(this);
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
