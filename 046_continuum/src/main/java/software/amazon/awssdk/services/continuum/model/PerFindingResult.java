package software.amazon.awssdk.services.continuum.model;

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
 * <p>
 * The validation verdict for one finding.
 * </p>
 */
public final class PerFindingResult implements SdkPojo, Serializable,
        ToCopyableBuilder<PerFindingResult.Builder, PerFindingResult> {
    /**
     * Wire descriptor for findingId: the getter reads it from a built object and the setter writes
     * it into a Builder, and the value is carried in the payload under the same name.
     */
    private static final SdkField<String> FINDING_ID_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("findingId").getter(getter(PerFindingResult::findingId)).setter(setter(Builder::findingId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("findingId").build()).build();

    /**
     * The getter uses exploitableAsString so the raw service string is marshalled as received,
     * including values that ExploitabilityVerdict does not recognise.
     */
    private static final SdkField<String> EXPLOITABLE_FIELD = SdkField.builder(MarshallingType.STRING)
            .memberName("exploitable").getter(getter(PerFindingResult::exploitableAsString))
            .setter(setter(Builder::exploitable))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("exploitable").build()).build();

    private static final SdkField<Double> CONFIDENCE_FIELD = SdkField.builder(MarshallingType.DOUBLE)
            .memberName("confidence").getter(getter(PerFindingResult::confidence)).setter(setter(Builder::confidence))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("confidence").build()).build();

    /**
     * List descriptor: each element is unmarshalled as a FlowVerdict built through
     * FlowVerdict::builder, with the per-element location name "member".
     */
    private static final SdkField<List<FlowVerdict>> FLOW_VERDICTS_FIELD = SdkField
            .<List<FlowVerdict>> builder(MarshallingType.LIST).memberName("flowVerdicts")
            .getter(getter(PerFindingResult::flowVerdicts))
            .setter(setter(Builder::flowVerdicts))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("flowVerdicts").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<FlowVerdict> builder(MarshallingType.SDK_POJO).constructor(FlowVerdict::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Same shape as flowVerdicts: each element is a ReasoningStep created through
     * ReasoningStep::builder.
     */
    private static final SdkField<List<ReasoningStep>> REASONING_CHAIN_FIELD = SdkField
            .<List<ReasoningStep>> builder(MarshallingType.LIST)
            .memberName("reasoningChain")
            .getter(getter(PerFindingResult::reasoningChain))
            .setter(setter(Builder::reasoningChain))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reasoningChain").build(),
                    ListTrait.builder().memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<ReasoningStep> builder(MarshallingType.SDK_POJO)
                                            .constructor(ReasoningStep::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Nested structure: the constructor supplies a ValidationExploitArtifact builder for the
     * unmarshaller to fill in.
     */
    private static final SdkField<ValidationExploitArtifact> EXPLOIT_ARTIFACT_FIELD = SdkField
            .<ValidationExploitArtifact> builder(MarshallingType.SDK_POJO).memberName("exploitArtifact")
            .getter(getter(PerFindingResult::exploitArtifact)).setter(setter(Builder::exploitArtifact))
            .constructor(ValidationExploitArtifact::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("exploitArtifact").build())
            .build();

    /**
     * The order here is the order in which generic SdkPojo code visits the fields; every
     * descriptor must appear once, and the list is unmodifiable so it can be shared by all
     * instances and builders.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(FINDING_ID_FIELD,
            EXPLOITABLE_FIELD, CONFIDENCE_FIELD, FLOW_VERDICTS_FIELD, REASONING_CHAIN_FIELD, EXPLOIT_ARTIFACT_FIELD));

    /**
     * This runs after the field constants above because static initialisers run in textual order;
     * moving it higher would put null descriptors into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String findingId;

    private final String exploitable;

    private final Double confidence;

    private final List<FlowVerdict> flowVerdicts;

    private final List<ReasoningStep> reasoningChain;

    private final ValidationExploitArtifact exploitArtifact;

    /**
     * The lists are taken from the builder as they are, without another copy, because the builder
     * setters already stored copies made by the copiers.
     */
    private PerFindingResult(BuilderImpl builder) {
        this.findingId = builder.findingId;
        this.exploitable = builder.exploitable;
        this.confidence = builder.confidence;
        this.flowVerdicts = builder.flowVerdicts;
        this.reasoningChain = builder.reasoningChain;
        this.exploitArtifact = builder.exploitArtifact;
    }

    /**
     * <p>
     * The finding identifier this verdict applies to.
     * </p>
     * 
     * @return The finding identifier this verdict applies to.
     */
    public final String findingId() {
        return findingId;
    }

    /**
     * <p>
     * The exploitability verdict. If this returns an unknown enum value, see {@link #exploitableAsString()} to retrieve the
     * raw value returned by the service.
     * </p>
     * 
     * @return The exploitability verdict.
     * @see ExploitabilityVerdict
     */
    public final ExploitabilityVerdict exploitable() {
        // An unrecognised or null raw value is passed to fromValue; the raw string is still
        // available from exploitableAsString.
        return ExploitabilityVerdict.fromValue(exploitable);
    }

    /**
     * <p>
     * The exploitability verdict as the raw string value.
     * </p>
     * 
     * @return The exploitability verdict.
     * @see ExploitabilityVerdict
     */
    public final String exploitableAsString() {
        return exploitable;
    }

    /**
     * <p>
     * A confidence score for the verdict.
     * </p>
     * 
     * @return A confidence score for the verdict.
     */
    public final Double confidence() {
        return confidence;
    }

    /**
     * Returns true if the {@code flowVerdicts} property was specified by the sender (it may be empty), or false if the sender
     * did not specify the value (it will be empty).
     * 
     * @return True if this property was specified by the sender (it may be empty), or false if the sender did not specify the
     *         value.
     */
    public final boolean hasFlowVerdicts() {
        // An SdkAutoConstructList placeholder means the list was never set, so an empty list that
        // was set explicitly still returns true.
        return flowVerdicts != null && !(flowVerdicts instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Per-flow verdicts for this finding.
     * </p>
     * <p>
     * If this property has no value set, it will resolve to an empty list when you call this method.
     * </p>
     * 
     * @return Per-flow verdicts for this finding.
     */
    public final List<FlowVerdict> flowVerdicts() {
        // When the list was never set, this returns the shared auto-construct placeholder, not
        // null.
        return flowVerdicts;
    }

    /**
     * Returns true if the {@code reasoningChain} property was specified by the sender (it may be empty), or false if the
     * sender did not specify the value (it will be empty).
     * 
     * @return True if this property was specified by the sender (it may be empty), or false if the sender did not specify the
     *         value.
     */
    public final boolean hasReasoningChain() {
        // Same rule as hasFlowVerdicts: the auto-construct placeholder counts as unset.
        return reasoningChain != null && !(reasoningChain instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The reasoning steps.
     * </p>
     * <p>
     * If this property has no value set, it will resolve to an empty list when you call this method.
     * </p>
     * 
     * @return The reasoning steps.
     */
    public final List<ReasoningStep> reasoningChain() {
        return reasoningChain;
    }

    /**
     * <p>
     * The exploit artifact.
     * </p>
     * 
     * @return The exploit artifact.
     */
    public final ValidationExploitArtifact exploitArtifact() {
        return exploitArtifact;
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

    /**
     * Unset lists hash as null, so the auto-construct placeholder and a missing value give the
     * same hash. This matches equals, which also compares the has-flags.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(findingId());
        hashCode = 31 * hashCode + Objects.hashCode(exploitableAsString());
        hashCode = 31 * hashCode + Objects.hashCode(confidence());
        hashCode = 31 * hashCode + Objects.hashCode(hasFlowVerdicts() ? flowVerdicts() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasReasoningChain() ? reasoningChain() : null);
        hashCode = 31 * hashCode + Objects.hashCode(exploitArtifact());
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
        if (!(obj instanceof PerFindingResult)) {
            return false;
        }
        PerFindingResult other = (PerFindingResult) obj;
        // The has-flags are compared before the lists, so an unset list and an explicitly empty
        // list are not equal, even though both contain nothing.
        return Objects.equals(findingId(), other.findingId()) && Objects.equals(exploitableAsString(), other.exploitableAsString())
                && Objects.equals(confidence(), other.confidence()) && hasFlowVerdicts() == other.hasFlowVerdicts()
                && Objects.equals(flowVerdicts(), other.flowVerdicts()) && hasReasoningChain() == other.hasReasoningChain()
                && Objects.equals(reasoningChain(), other.reasoningChain()) && Objects.equals(exploitArtifact(), other.exploitArtifact());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("PerFindingResult").add("FindingId", findingId()).add("Exploitable", exploitableAsString())
                .add("Confidence", confidence()).add("FlowVerdicts", hasFlowVerdicts() ? flowVerdicts() : null)
                .add("ReasoningChain", hasReasoningChain() ? reasoningChain() : null)
                .add("ExploitArtifact", exploitArtifact()).build();
    }

    /**
     * Looks fields up by wire member name. An unknown name gives an empty Optional, and a Class
     * that does not match the field type throws ClassCastException from clazz.cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "findingId":
            return Optional.ofNullable(clazz.cast(findingId()));
        case "exploitable":
            return Optional.ofNullable(clazz.cast(exploitableAsString()));
        case "confidence":
            return Optional.ofNullable(clazz.cast(confidence()));
        case "flowVerdicts":
            return Optional.ofNullable(clazz.cast(flowVerdicts()));
        case "reasoningChain":
            return Optional.ofNullable(clazz.cast(reasoningChain()));
        case "exploitArtifact":
            return Optional.ofNullable(clazz.cast(exploitArtifact()));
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
     * The keys must match the memberName values of the descriptors exactly, because generic code
     * looks fields up by those names.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("findingId", FINDING_ID_FIELD);
        map.put("exploitable", EXPLOITABLE_FIELD);
        map.put("confidence", CONFIDENCE_FIELD);
        map.put("flowVerdicts", FLOW_VERDICTS_FIELD);
        map.put("reasoningChain", REASONING_CHAIN_FIELD);
        map.put("exploitArtifact", EXPLOIT_ARTIFACT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-based signature that SdkField needs. The cast assumes
     * the SDK only ever passes PerFindingResult instances.
     */
    private static <T> Function<Object, T> getter(Function<PerFindingResult, T> g) {
        return obj -> g.apply((PerFindingResult) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and not thread-safe. build() captures the current field values, so a
     * builder can be reused after a build.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, PerFindingResult> {
        /**
         * <p>
         * The finding identifier this verdict applies to.
         * </p>
         * 
         * @param findingId
         *        The finding identifier this verdict applies to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder findingId(String findingId);

        /**
         * <p>
         * The exploitability verdict.
         * </p>
         * 
         * @param exploitable
         *        The exploitability verdict.
         * @see ExploitabilityVerdict
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ExploitabilityVerdict
         */
        Builder exploitable(String exploitable);

        /**
         * <p>
         * The exploitability verdict.
         * </p>
         * 
         * @param exploitable
         *        The exploitability verdict.
         * @see ExploitabilityVerdict
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ExploitabilityVerdict
         */
        Builder exploitable(ExploitabilityVerdict exploitable);

        /**
         * <p>
         * A confidence score for the verdict.
         * </p>
         * 
         * @param confidence
         *        A confidence score for the verdict.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder confidence(Double confidence);

        /**
         * <p>
         * Per-flow verdicts for this finding.
         * </p>
         * 
         * @param flowVerdicts
         *        Per-flow verdicts for this finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder flowVerdicts(Collection<FlowVerdict> flowVerdicts);

        /**
         * <p>
         * Per-flow verdicts for this finding.
         * </p>
         * 
         * @param flowVerdicts
         *        Per-flow verdicts for this finding.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder flowVerdicts(FlowVerdict... flowVerdicts);

        /**
         * <p>
         * Per-flow verdicts for this finding.
         * </p>
         * This is a convenience method that creates an instance of the {@link FlowVerdict.Builder} avoiding the need to
         * create one manually via {@link FlowVerdict#builder()}.
         *
         * When the {@link Consumer} completes, {@link FlowVerdict.Builder#build()} is called immediately and its result is
         * passed to {@link #flowVerdicts(java.util.Collection<FlowVerdict>)}.
         * 
         * @param flowVerdicts
         *        a consumer that will call methods on {@link FlowVerdict.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #flowVerdicts(java.util.Collection<FlowVerdict>)
         */
        Builder flowVerdicts(Consumer<FlowVerdict.Builder>... flowVerdicts);

        /**
         * <p>
         * The reasoning steps.
         * </p>
         * 
         * @param reasoningChain
         *        The reasoning steps.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reasoningChain(Collection<ReasoningStep> reasoningChain);

        /**
         * <p>
         * The reasoning steps.
         * </p>
         * 
         * @param reasoningChain
         *        The reasoning steps.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reasoningChain(ReasoningStep... reasoningChain);

        /**
         * <p>
         * The reasoning steps.
         * </p>
         * This is a convenience method that creates an instance of the {@link ReasoningStep.Builder} avoiding the need to
         * create one manually via {@link ReasoningStep#builder()}.
         *
         * When the {@link Consumer} completes, {@link ReasoningStep.Builder#build()} is called immediately and its result is
         * passed to {@link #reasoningChain(java.util.Collection<ReasoningStep>)}.
         * 
         * @param reasoningChain
         *        a consumer that will call methods on {@link ReasoningStep.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #reasoningChain(java.util.Collection<ReasoningStep>)
         */
        Builder reasoningChain(Consumer<ReasoningStep.Builder>... reasoningChain);

        /**
         * <p>
         * The exploit artifact.
         * </p>
         * 
         * @param exploitArtifact
         *        The exploit artifact.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder exploitArtifact(ValidationExploitArtifact exploitArtifact);

        /**
         * <p>
         * The exploit artifact.
         * </p>
         * This is a convenience method that creates an instance of the {@link ValidationExploitArtifact.Builder} avoiding the
         * need to create one manually via {@link ValidationExploitArtifact#builder()}.
         *
         * When the {@link Consumer} completes, {@link ValidationExploitArtifact.Builder#build()} is called immediately and
         * its result is passed to {@link #exploitArtifact(ValidationExploitArtifact)}.
         * 
         * @param exploitArtifact
         *        a consumer that will call methods on {@link ValidationExploitArtifact.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #exploitArtifact(ValidationExploitArtifact)
         */
        default Builder exploitArtifact(Consumer<ValidationExploitArtifact.Builder> exploitArtifact) {
            return exploitArtifact(ValidationExploitArtifact.builder().applyMutation(exploitArtifact).build());
        }
    }

    /**
     * Both list fields start as the auto-construct placeholder so that a result built without
     * setting them reports hasX() as false.
     */
    static final class BuilderImpl implements Builder {
        private String findingId;

        private String exploitable;

        private Double confidence;

        private List<FlowVerdict> flowVerdicts = DefaultSdkAutoConstructList.getInstance();

        private List<ReasoningStep> reasoningChain = DefaultSdkAutoConstructList.getInstance();

        private ValidationExploitArtifact exploitArtifact;

        private BuilderImpl() {
        }

        /**
         * The setters run again here so the lists pass through the copiers. An unset placeholder
         * stays a placeholder, so toBuilder keeps the unset-versus-empty distinction.
         */
        private BuilderImpl(PerFindingResult model) {
            findingId(model.findingId);
            exploitable(model.exploitable);
            confidence(model.confidence);
            flowVerdicts(model.flowVerdicts);
            reasoningChain(model.reasoningChain);
            exploitArtifact(model.exploitArtifact);
        }

        public final String getFindingId() {
            return findingId;
        }

        public final void setFindingId(String findingId) {
            this.findingId = findingId;
        }

        @Override
        public final Builder findingId(String findingId) {
            this.findingId = findingId;
            return this;
        }

        public final String getExploitable() {
            return exploitable;
        }

        public final void setExploitable(String exploitable) {
            this.exploitable = exploitable;
        }

        @Override
        public final Builder exploitable(String exploitable) {
            this.exploitable = exploitable;
            return this;
        }

        @Override
        public final Builder exploitable(ExploitabilityVerdict exploitable) {
            // A null enum clears the field; any other value is stored as its string form.
            this.exploitable(exploitable == null ? null : exploitable.toString());
            return this;
        }

        public final Double getConfidence() {
            return confidence;
        }

        public final void setConfidence(Double confidence) {
            this.confidence = confidence;
        }

        @Override
        public final Builder confidence(Double confidence) {
            this.confidence = confidence;
            return this;
        }

        /**
         * Bean-style getter used in serialization. It returns null rather than the placeholder so
         * that an unset list is written as absent.
         */
        public final List<FlowVerdict.Builder> getFlowVerdicts() {
            List<FlowVerdict.Builder> result = FlowVerdictsCopier.copyToBuilder(this.flowVerdicts);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setFlowVerdicts(Collection<FlowVerdict.BuilderImpl> flowVerdicts) {
            this.flowVerdicts = FlowVerdictsCopier.copyFromBuilder(flowVerdicts);
        }

        @Override
        public final Builder flowVerdicts(Collection<FlowVerdict> flowVerdicts) {
            // The copier makes a defensive unmodifiable copy, so later changes to the caller's
            // collection do not reach this builder.
            this.flowVerdicts = FlowVerdictsCopier.copy(flowVerdicts);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder flowVerdicts(FlowVerdict... flowVerdicts) {
            // Arrays.asList is only a view of the varargs array; the copy made in
            // flowVerdicts(Collection) separates the stored list from that array.
            flowVerdicts(Arrays.asList(flowVerdicts));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder flowVerdicts(Consumer<FlowVerdict.Builder>... flowVerdicts) {
            // Each consumer is applied to a fresh FlowVerdict builder and built straight away, so
            // the consumer order becomes the list order.
            flowVerdicts(Stream.of(flowVerdicts).map(c -> FlowVerdict.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        /**
         * A null return means the reasoning chain was never set, which is different from an
         * explicitly empty list.
         */
        public final List<ReasoningStep.Builder> getReasoningChain() {
            List<ReasoningStep.Builder> result = ReasoningStepsCopier.copyToBuilder(this.reasoningChain);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setReasoningChain(Collection<ReasoningStep.BuilderImpl> reasoningChain) {
            this.reasoningChain = ReasoningStepsCopier.copyFromBuilder(reasoningChain);
        }

        @Override
        public final Builder reasoningChain(Collection<ReasoningStep> reasoningChain) {
            this.reasoningChain = ReasoningStepsCopier.copy(reasoningChain);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder reasoningChain(ReasoningStep... reasoningChain) {
            reasoningChain(Arrays.asList(reasoningChain));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder reasoningChain(Consumer<ReasoningStep.Builder>... reasoningChain) {
            // Each consumer is applied to a fresh ReasoningStep builder and built immediately,
            // keeping the consumer order.
            reasoningChain(Stream.of(reasoningChain).map(c -> ReasoningStep.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final ValidationExploitArtifact.Builder getExploitArtifact() {
            // Returns a new builder every time, so changes made to it do not affect this field
            // unless it is set again.
            return exploitArtifact != null ? exploitArtifact.toBuilder() : null;
        }

        public final void setExploitArtifact(ValidationExploitArtifact.BuilderImpl exploitArtifact) {
            // Building the bean-style input at once means later changes to that builder do not
            // reach this field.
            this.exploitArtifact = exploitArtifact != null ? exploitArtifact.build() : null;
        }

        @Override
        public final Builder exploitArtifact(ValidationExploitArtifact exploitArtifact) {
            this.exploitArtifact = exploitArtifact;
            return this;
        }

        @Override
        public PerFindingResult build() {
            return new PerFindingResult(this);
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
