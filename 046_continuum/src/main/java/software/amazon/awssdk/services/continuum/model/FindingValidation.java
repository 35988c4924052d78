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
 * Immutable model for one finding validation. Enum-typed members are stored as raw strings so
 * values this SDK does not know survive a round trip.
 */
public final class FindingValidation implements SdkPojo, Serializable,
        ToCopyableBuilder<FindingValidation.Builder, FindingValidation> {
    /**
     * Each SdkField links a member name, its wire location and the getter and setter used for
     * generic marshalling; the getter reads the raw string, not the enum.
     */
    private static final SdkField<String> VERDICT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("verdict").getter(getter(FindingValidation::verdictAsString)).setter(setter(Builder::verdict))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("verdict").build()).build();

    private static final SdkField<String> BLOCKING_REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("blockingReason").getter(getter(FindingValidation::blockingReasonAsString))
            .setter(setter(Builder::blockingReason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("blockingReason").build())
            .build();

    private static final SdkField<Double> CONFIDENCE_FIELD = SdkField.<Double> builder(MarshallingType.DOUBLE)
            .memberName("confidence").getter(getter(FindingValidation::confidence)).setter(setter(Builder::confidence))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("confidence").build()).build();

    private static final SdkField<String> RATIONALE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("rationale").getter(getter(FindingValidation::rationale)).setter(setter(Builder::rationale))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("rationale").build()).build();

    private static final SdkField<String> SEVERITY_ADJUSTMENT_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("severityAdjustment").getter(getter(FindingValidation::severityAdjustmentAsString))
            .setter(setter(Builder::severityAdjustment))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("severityAdjustment").build())
            .build();

    /**
     * Every list element goes in the payload under the location name "member".
     */
    private static final SdkField<List<String>> MITIGATING_CONTROLS_FIELD = SdkField.<List<String>> builder(MarshallingType.LIST)
            .memberName("mitigatingControls")
            .getter(getter(FindingValidation::mitigatingControls))
            .setter(setter(Builder::mitigatingControls))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("mitigatingControls").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    private static final SdkField<List<String>> PRECONDITIONS_FIELD = SdkField.<List<String>> builder(MarshallingType.LIST)
            .memberName("preconditions")
            .getter(getter(FindingValidation::preconditions))
            .setter(setter(Builder::preconditions))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("preconditions").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    /**
     * Elements are nested objects built through FindingEvidence::builder when unmarshalled.
     */
    private static final SdkField<List<FindingEvidence>> EVIDENCE_FIELD = SdkField
            .<List<FindingEvidence>> builder(MarshallingType.LIST).memberName("evidence")
            .getter(getter(FindingValidation::evidence))
            .setter(setter(Builder::evidence))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("evidence").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<FindingEvidence> builder(MarshallingType.SDK_POJO)
                                            .constructor(FindingEvidence::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("member").build())
                                            .build()).build()).build();

    /**
     * Order here is the field order used by generic marshalling; a new member needs an entry here,
     * in memberNameToFieldInitializer, and in getValueForField.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(VERDICT_FIELD,
            BLOCKING_REASON_FIELD, CONFIDENCE_FIELD, RATIONALE_FIELD, SEVERITY_ADJUSTMENT_FIELD, MITIGATING_CONTROLS_FIELD,
            PRECONDITIONS_FIELD, EVIDENCE_FIELD));
    /**
     * Must come after the SdkField constants, since static initializers run in textual order and
     * would otherwise read nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();
    private static final long serialVersionUID = 1L;

    private final String verdict;
    private final String blockingReason;
    private final Double confidence;
    private final String rationale;
    private final String severityAdjustment;
    private final List<String> mitigatingControls;
    private final List<String> preconditions;
    private final List<FindingEvidence> evidence;

    /**
     * Takes the builder's list references as they are; the builder setters already made them
     * immutable copies.
     */
    private FindingValidation(BuilderImpl builder) {
        this.verdict = builder.verdict;
        this.blockingReason = builder.blockingReason;
        this.confidence = builder.confidence;
        this.rationale = builder.rationale;
        this.severityAdjustment = builder.severityAdjustment;
        this.mitigatingControls = builder.mitigatingControls;
        this.preconditions = builder.preconditions;
        this.evidence = builder.evidence;
    }

    /**
     * Returns the verdict converted with {@link FindingVerdict#fromValue}. The raw value is available from
     * {@link #verdictAsString}.
     * 
     * @see FindingVerdict
     */
    public final FindingVerdict verdict() {
        // An unrecognised raw string comes back as the enum's unknown constant; null stays null.
        return FindingVerdict.fromValue(verdict);
    }

    /**
     * Returns the raw verdict value.
     * 
     * @see FindingVerdict
     */
    public final String verdictAsString() {
        return verdict;
    }

    /**
     * Returns the blocking reason converted with {@link FindingBlockingReason#fromValue}. The raw value is available from
     * {@link #blockingReasonAsString}.
     * 
     * @see FindingBlockingReason
     */
    public final FindingBlockingReason blockingReason() {
        return FindingBlockingReason.fromValue(blockingReason);
    }

    /**
     * Returns the raw blocking reason value.
     * 
     * @see FindingBlockingReason
     */
    public final String blockingReasonAsString() {
        return blockingReason;
    }

    public final Double confidence() {
        return confidence;
    }

    public final String rationale() {
        return rationale;
    }

    /**
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #severityAdjustment}
     * will return {@link FindingSeverityAdjustment#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is
     * available from {@link #severityAdjustmentAsString}.
     * </p>
     * 
     * @see FindingSeverityAdjustment
     */
    public final FindingSeverityAdjustment severityAdjustment() {
        return FindingSeverityAdjustment.fromValue(severityAdjustment);
    }

    /**
     * Returns the raw severity adjustment value.
     * 
     * @see FindingSeverityAdjustment
     */
    public final String severityAdjustmentAsString() {
        return severityAdjustment;
    }

    /**
     * For responses, this returns true if the service returned a value for the MitigatingControls property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this returns
     * true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasMitigatingControls() {
        // True only if a value was set, including an empty list; the auto-construct default counts
        // as unset.
        return mitigatingControls != null && !(mitigatingControls instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * This list is immutable. To replace the entire list the {@link Builder#mitigatingControls} method can be used.
     * </p>
     */
    public final List<String> mitigatingControls() {
        // Never null when built through BuilderImpl, since unset lists default to the
        // auto-construct instance.
        return mitigatingControls;
    }

    /**
     * For responses, this returns true if the service returned a value for the Preconditions property. This DOES NOT check
     * that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this returns
     * true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasPreconditions() {
        return preconditions != null && !(preconditions instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * This list is immutable. To replace the entire list the {@link Builder#preconditions} method can be used.
     * </p>
     */
    public final List<String> preconditions() {
        return preconditions;
    }

    /**
     * For responses, this returns true if the service returned a value for the Evidence property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true if a
     * value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasEvidence() {
        return evidence != null && !(evidence instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * This list is immutable. To replace the entire list the {@link Builder#evidence} method can be used.
     * </p>
     */
    public final List<FindingEvidence> evidence() {
        return evidence;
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
        int hashCode = 1;

        // 31-based fold over the members in declaration order, so the hash matches equals.
        hashCode = 31 * hashCode + Objects.hashCode(verdictAsString());
        hashCode = 31 * hashCode + Objects.hashCode(blockingReasonAsString());
        hashCode = 31 * hashCode + Objects.hashCode(confidence());
        hashCode = 31 * hashCode + Objects.hashCode(rationale());
        hashCode = 31 * hashCode + Objects.hashCode(severityAdjustmentAsString());
        // Unset lists hash as null, so an unset list and an empty list that was set hash
        // differently.
        hashCode = 31 * hashCode + Objects.hashCode(hasMitigatingControls() ? mitigatingControls() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasPreconditions() ? preconditions() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasEvidence() ? evidence() : null);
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
        if (!(obj instanceof FindingValidation)) {
            return false;
        }
        FindingValidation other = (FindingValidation) obj;
        // Enum members are compared by raw string, so two distinct unknown values stay unequal
        // even though both map to UNKNOWN_TO_SDK_VERSION.
        return Objects.equals(verdictAsString(), other.verdictAsString())
                && Objects.equals(blockingReasonAsString(), other.blockingReasonAsString())
                && Objects.equals(confidence(), other.confidence()) && Objects.equals(rationale(), other.rationale())
                && Objects.equals(severityAdjustmentAsString(), other.severityAdjustmentAsString())
                && hasMitigatingControls() == other.hasMitigatingControls()
                && Objects.equals(mitigatingControls(), other.mitigatingControls())
                && hasPreconditions() == other.hasPreconditions() && Objects.equals(preconditions(), other.preconditions())
                && hasEvidence() == other.hasEvidence() && Objects.equals(evidence(), other.evidence());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists print as null so they can be told apart from empty ones.
        return ToString.builder("FindingValidation").add("Verdict", verdictAsString())
                .add("BlockingReason", blockingReasonAsString()).add("Confidence", confidence())
                .add("Rationale", rationale()).add("SeverityAdjustment", severityAdjustmentAsString())
                .add("MitigatingControls", hasMitigatingControls() ? mitigatingControls() : null)
                .add("Preconditions", hasPreconditions() ? preconditions() : null)
                .add("Evidence", hasEvidence() ? evidence() : null).build();
    }

    /**
     * Keys are the wire member names; an unknown name gives an empty Optional, and a wrong clazz
     * throws ClassCastException from cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "verdict":
            // The raw string is returned, not the enum.
            return Optional.ofNullable(clazz.cast(verdictAsString()));
        case "blockingReason":
            return Optional.ofNullable(clazz.cast(blockingReasonAsString()));
        case "confidence":
            return Optional.ofNullable(clazz.cast(confidence()));
        case "rationale":
            return Optional.ofNullable(clazz.cast(rationale()));
        case "severityAdjustment":
            return Optional.ofNullable(clazz.cast(severityAdjustmentAsString()));
        case "mitigatingControls":
            return Optional.ofNullable(clazz.cast(mitigatingControls()));
        case "preconditions":
            return Optional.ofNullable(clazz.cast(preconditions()));
        case "evidence":
            return Optional.ofNullable(clazz.cast(evidence()));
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
     * Keys must match the memberName of each SdkField; the wrapper makes the shared map read-only.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("verdict", VERDICT_FIELD);
        map.put("blockingReason", BLOCKING_REASON_FIELD);
        map.put("confidence", CONFIDENCE_FIELD);
        map.put("rationale", RATIONALE_FIELD);
        map.put("severityAdjustment", SEVERITY_ADJUSTMENT_FIELD);
        map.put("mitigatingControls", MITIGATING_CONTROLS_FIELD);
        map.put("preconditions", PRECONDITIONS_FIELD);
        map.put("evidence", EVIDENCE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-typed form SdkField wants; the cast fails if given
     * anything other than a FindingValidation.
     */
    private static <T> Function<Object, T> getter(Function<FindingValidation, T> g) {
        return obj -> g.apply((FindingValidation) obj);
    }

    /**
     * Same adaptation for setters; the target must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, FindingValidation> {
        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingVerdict
         */
        Builder verdict(String verdict);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingVerdict
         */
        Builder verdict(FindingVerdict verdict);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingBlockingReason
         */
        Builder blockingReason(String blockingReason);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingBlockingReason
         */
        Builder blockingReason(FindingBlockingReason blockingReason);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder confidence(Double confidence);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder rationale(String rationale);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingSeverityAdjustment
         */
        Builder severityAdjustment(String severityAdjustment);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see FindingSeverityAdjustment
         */
        Builder severityAdjustment(FindingSeverityAdjustment severityAdjustment);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder mitigatingControls(Collection<String> mitigatingControls);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder mitigatingControls(String... mitigatingControls);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder preconditions(Collection<String> preconditions);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder preconditions(String... preconditions);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evidence(Collection<FindingEvidence> evidence);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder evidence(FindingEvidence... evidence);

        /**
         * This is a convenience method that creates an instance of the {@link FindingEvidence.Builder} avoiding the need
         * to create one manually via {@link FindingEvidence#builder()}.
         *
         * When the {@link Consumer} completes, {@link FindingEvidence.Builder#build()} is called immediately and its result
         * is passed to {@link #evidence(java.util.Collection)}.
         * 
         * @param evidence
         *        a consumer that will call methods on {@link FindingEvidence.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #evidence(java.util.Collection)
         */
        Builder evidence(Consumer<FindingEvidence.Builder>... evidence);
    }

    /**
     * Mutable and not thread safe. Lists start as the auto-construct instance so build() never
     * yields null lists and unset stays distinguishable from empty.
     */
    static final class BuilderImpl implements Builder {
        private String verdict;

        private String blockingReason;

        private Double confidence;

        private String rationale;

        private String severityAdjustment;

        private List<String> mitigatingControls = DefaultSdkAutoConstructList.getInstance();

        private List<String> preconditions = DefaultSdkAutoConstructList.getInstance();

        private List<FindingEvidence> evidence = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the setters so lists are copied again and the builder never shares a
         * mutable list with the model.
         */
        private BuilderImpl(FindingValidation model) {
            verdict(model.verdict);
            blockingReason(model.blockingReason);
            confidence(model.confidence);
            rationale(model.rationale);
            severityAdjustment(model.severityAdjustment);
            mitigatingControls(model.mitigatingControls);
            preconditions(model.preconditions);
            evidence(model.evidence);
        }

        public final String getVerdict() {
            return verdict;
        }

        public final void setVerdict(String verdict) {
            this.verdict = verdict;
        }

        @Override
        public final Builder verdict(String verdict) {
            this.verdict = verdict;
            return this;
        }

        @Override
        public final Builder verdict(FindingVerdict verdict) {
            // Stores the enum's wire string; UNKNOWN_TO_SDK_VERSION would store the string "null".
            this.verdict(verdict == null ? null : verdict.toString());
            return this;
        }

        public final String getBlockingReason() {
            return blockingReason;
        }

        public final void setBlockingReason(String blockingReason) {
            this.blockingReason = blockingReason;
        }

        @Override
        public final Builder blockingReason(String blockingReason) {
            this.blockingReason = blockingReason;
            return this;
        }

        @Override
        public final Builder blockingReason(FindingBlockingReason blockingReason) {
            this.blockingReason(blockingReason == null ? null : blockingReason.toString());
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

        public final String getRationale() {
            return rationale;
        }

        public final void setRationale(String rationale) {
            this.rationale = rationale;
        }

        @Override
        public final Builder rationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public final String getSeverityAdjustment() {
            return severityAdjustment;
        }

        public final void setSeverityAdjustment(String severityAdjustment) {
            this.severityAdjustment = severityAdjustment;
        }

        @Override
        public final Builder severityAdjustment(String severityAdjustment) {
            this.severityAdjustment = severityAdjustment;
            return this;
        }

        @Override
        public final Builder severityAdjustment(FindingSeverityAdjustment severityAdjustment) {
            this.severityAdjustment(severityAdjustment == null ? null : severityAdjustment.toString());
            return this;
        }

        /**
         * Unset gives null here, unlike the model getter, which returns the auto-construct list.
         */
        public final Collection<String> getMitigatingControls() {
            if (mitigatingControls instanceof SdkAutoConstructList) {
                return null;
            }
            return mitigatingControls;
        }

        /**
         * A null argument resets the field to unset instead of storing null.
         */
        public final void setMitigatingControls(Collection<String> mitigatingControls) {
            this.mitigatingControls = FindingStringListCopier.copy(mitigatingControls);
        }

        @Override
        public final Builder mitigatingControls(Collection<String> mitigatingControls) {
            this.mitigatingControls = FindingStringListCopier.copy(mitigatingControls);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder mitigatingControls(String... mitigatingControls) {
            // Arrays.asList throws NullPointerException on a null varargs array itself; null
            // elements are kept.
            mitigatingControls(Arrays.asList(mitigatingControls));
            return this;
        }

        public final Collection<String> getPreconditions() {
            if (preconditions instanceof SdkAutoConstructList) {
                return null;
            }
            return preconditions;
        }

        public final void setPreconditions(Collection<String> preconditions) {
            this.preconditions = FindingStringListCopier.copy(preconditions);
        }

        @Override
        public final Builder preconditions(Collection<String> preconditions) {
            this.preconditions = FindingStringListCopier.copy(preconditions);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder preconditions(String... preconditions) {
            preconditions(Arrays.asList(preconditions));
            return this;
        }

        /**
         * Hands out fresh builders, so editing them does not change the stored evidence until set
         * again.
         */
        public final List<FindingEvidence.Builder> getEvidence() {
            List<FindingEvidence.Builder> result = FindingEvidenceListCopier.copyToBuilder(this.evidence);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Builds every element now; later edits to the given builders have no effect.
         */
        public final void setEvidence(Collection<FindingEvidence.BuilderImpl> evidence) {
            this.evidence = FindingEvidenceListCopier.copyFromBuilder(evidence);
        }

        @Override
        public final Builder evidence(Collection<FindingEvidence> evidence) {
            this.evidence = FindingEvidenceListCopier.copy(evidence);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder evidence(FindingEvidence... evidence) {
            evidence(Arrays.asList(evidence));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder evidence(Consumer<FindingEvidence.Builder>... evidence) {
            // Each consumer is applied to a fresh builder and built at once, and the result
            // replaces any earlier evidence list.
            evidence(Stream.of(evidence).map(c -> FindingEvidence.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public FindingValidation build() {
            // Every build() makes a new instance from the current state; the builder can be reused
            // afterwards.
            return new FindingValidation(this);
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
