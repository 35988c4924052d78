package software.amazon.awssdk.services.continuum.model;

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

public final class PrevalidationSignal implements SdkPojo, Serializable, ToCopyableBuilder<PrevalidationSignal.Builder, PrevalidationSignal> {
    private static final SdkField<String> SUBJECT_REF_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("subjectRef")
            .getter(getter(PrevalidationSignal::subjectRef))
            .setter(setter(Builder::subjectRef))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("subjectRef").build()).build();

    /**
     * The getter reads the raw string through dimensionAsString. Because of this, a value unknown
     * to this SDK still marshals back out unchanged, instead of being collapsed to
     * UNKNOWN_TO_SDK_VERSION.
     */
    private static final SdkField<String> DIMENSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("dimension").getter(getter(PrevalidationSignal::dimensionAsString)).setter(setter(Builder::dimension))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("dimension").build()).build();

    /**
     * As with DIMENSION_FIELD, the raw string getter keeps values unknown to this SDK intact on a
     * round trip.
     */
    private static final SdkField<String> SIGNAL_STRENGTH_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("signalStrength").getter(getter(PrevalidationSignal::signalStrengthAsString))
            .setter(setter(Builder::signalStrength))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("signalStrength").build()).build();

    private static final SdkField<String> CONCLUSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("conclusion").getter(getter(PrevalidationSignal::conclusion)).setter(setter(Builder::conclusion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("conclusion").build()).build();

    private static final SdkField<String> PRODUCER_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("producerId").getter(getter(PrevalidationSignal::producerId)).setter(setter(Builder::producerId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("producerId").build()).build();

    private static final SdkField<String> PRODUCER_VERSION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("producerVersion").getter(getter(PrevalidationSignal::producerVersion))
            .setter(setter(Builder::producerVersion))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("producerVersion").build()).build();

    private static final SdkField<Double> CONFIDENCE_FIELD = SdkField.<Double> builder(MarshallingType.DOUBLE)
            .memberName("confidence").getter(getter(PrevalidationSignal::confidence)).setter(setter(Builder::confidence))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("confidence").build()).build();

    /**
     * The constructor supplies a fresh nested builder, which the unmarshaller fills before
     * building the nested member.
     */
    private static final SdkField<SignalConfidenceReasoning> CONFIDENCE_REASONING_FIELD = SdkField
            .<SignalConfidenceReasoning> builder(MarshallingType.SDK_POJO).memberName("confidenceReasoning")
            .getter(getter(PrevalidationSignal::confidenceReasoning)).setter(setter(Builder::confidenceReasoning))
            .constructor(SignalConfidenceReasoning::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("confidenceReasoning").build())
            .build();

    private static final SdkField<SignalComputation> COMPUTED_FIELD = SdkField.<SignalComputation> builder(MarshallingType.SDK_POJO)
            .memberName("computed").getter(getter(PrevalidationSignal::computed)).setter(setter(Builder::computed))
            .constructor(SignalComputation::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("computed").build()).build();

    private static final SdkField<SignalPreconditions> PRECONDITIONS_FIELD = SdkField
            .<SignalPreconditions> builder(MarshallingType.SDK_POJO).memberName("preconditions")
            .getter(getter(PrevalidationSignal::preconditions)).setter(setter(Builder::preconditions))
            .constructor(SignalPreconditions::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("preconditions").build()).build();

    private static final SdkField<SignalImpactDimensions> IMPACT_DIMENSIONS_FIELD = SdkField
            .<SignalImpactDimensions> builder(MarshallingType.SDK_POJO).memberName("impactDimensions")
            .getter(getter(PrevalidationSignal::impactDimensions)).setter(setter(Builder::impactDimensions))
            .constructor(SignalImpactDimensions::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("impactDimensions").build())
            .build();

    private static final SdkField<SignalExploitability> EXPLOITABILITY_FIELD = SdkField
            .<SignalExploitability> builder(MarshallingType.SDK_POJO).memberName("exploitability")
            .getter(getter(PrevalidationSignal::exploitability)).setter(setter(Builder::exploitability))
            .constructor(SignalExploitability::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("exploitability").build())
            .build();

    /**
     * The order of this list is the order in which the marshaller walks the members. It must hold
     * every *_FIELD constant. A constant left out here is never written or read, even though it is
     * declared.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SUBJECT_REF_FIELD,
            DIMENSION_FIELD, SIGNAL_STRENGTH_FIELD, CONCLUSION_FIELD, PRODUCER_ID_FIELD, PRODUCER_VERSION_FIELD,
            CONFIDENCE_FIELD, CONFIDENCE_REASONING_FIELD, COMPUTED_FIELD, PRECONDITIONS_FIELD, IMPACT_DIMENSIONS_FIELD,
            EXPLOITABILITY_FIELD));

    /**
     * This must stay after the field constants. Static initializers run in textual order, so if it
     * moved earlier, memberNameToFieldInitializer would put null values into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * This is fixed at 1, so a serialized form is read back only while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;

    private final String subjectRef;

    private final String dimension;

    private final String signalStrength;

    private final String conclusion;

    private final String producerId;

    private final String producerVersion;

    private final Double confidence;

    private final SignalConfidenceReasoning confidenceReasoning;

    private final SignalComputation computed;

    private final SignalPreconditions preconditions;

    private final SignalImpactDimensions impactDimensions;

    private final SignalExploitability exploitability;

    /**
     * Values are taken from the builder as they are, with no checks. Any member may be null, and
     * later changes to the builder do not reach this instance.
     */
    private PrevalidationSignal(BuilderImpl builder) {
        this.subjectRef = builder.subjectRef;
        this.dimension = builder.dimension;
        this.signalStrength = builder.signalStrength;
        this.conclusion = builder.conclusion;
        this.producerId = builder.producerId;
        this.producerVersion = builder.producerVersion;
        this.confidence = builder.confidence;
        this.confidenceReasoning = builder.confidenceReasoning;
        this.computed = builder.computed;
        this.preconditions = builder.preconditions;
        this.impactDimensions = builder.impactDimensions;
        this.exploitability = builder.exploitability;
    }

    /**
     * The subject this signal addresses.
     *
     * 
     * @return The subject this signal addresses.
     */
    public final String subjectRef() {
        return subjectRef;
    }

    /**
     * The signaling dimension.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #dimension} will
     * return {@link SignalDimension#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #dimensionAsString}.
     * </p>
     * 
     * @return The signaling dimension.
     * @see SignalDimension
     */
    public final SignalDimension dimension() {
        // Each call converts the stored raw string through SignalDimension.fromValue, so the
        // result depends on which enum constants this SDK knows.
        return SignalDimension.fromValue(dimension);
    }

    /**
     * The signaling dimension.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #dimension} will
     * return {@link SignalDimension#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #dimensionAsString}.
     * </p>
     * 
     * @return The signaling dimension.
     * @see SignalDimension
     */
    public final String dimensionAsString() {
        return dimension;
    }

    /**
     * The strength of the signal.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@code signalStrength}
     * will return {@link SignalStrength#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #signalStrengthAsString}.
     * </p>
     * 
     * @return The strength of the signal.
     * @see SignalStrength
     */
    public final SignalStrength signalStrength() {
        // The conversion happens on every call, and the raw string is never replaced by the enum.
        return SignalStrength.fromValue(signalStrength);
    }

    /**
     * The strength of the signal.
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@code signalStrength}
     * will return {@link SignalStrength#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #signalStrengthAsString}.
     * </p>
     * 
     * @return The strength of the signal.
     * @see SignalStrength
     */
    public final String signalStrengthAsString() {
        return signalStrength;
    }

    /**
     * The evaluation conclusion for this signal.
     * 
     * @return The evaluation conclusion for this signal.
     */
    public final String conclusion() {
        return conclusion;
    }

    /**
     * The producer id.
     * 
     * @return The producer id.
     */
    public final String producerId() {
        return producerId;
    }

    /**
     * The producer version.
     * 
     * @return The producer version.
     */
    public final String producerVersion() {
        return producerVersion;
    }

    /**
     * The confidence in this signal.
     * 
     * @return The confidence in this signal.
     */
    public final Double confidence() {
        return confidence;
    }

    /**
     * The confidence reasoning details.
     * 
     * @return The confidence reasoning details.
     */
    public final SignalConfidenceReasoning confidenceReasoning() {
        return confidenceReasoning;
    }

    /**
     * The computation details for this signal.
     * 
     * @return The computation details for this signal.
     */
    public final SignalComputation computed() {
        return computed;
    }

    /**
     * The precondition evaluation details.
     * 
     * @return The precondition evaluation details.
     */
    public final SignalPreconditions preconditions() {
        return preconditions;
    }

    /**
     * Returns the value of the ImpactDimensions property for this object.
     * 
     * @return The value of the ImpactDimensions property for this object.
     */
    public final SignalImpactDimensions impactDimensions() {
        return impactDimensions;
    }

    /**
     * Returns the value of the Exploitability property for this object.
     * 
     * @return The value of the Exploitability property for this object.
     */
    public final SignalExploitability exploitability() {
        return exploitability;
    }

    /**
     * The builder starts as a copy of this instance's members. Setting values on it leaves this
     * object unchanged.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, whose get/set pairs suit bean-style (de)serialization.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(subjectRef());
        hashCode = 31 * hashCode + Objects.hashCode(dimensionAsString());
        hashCode = 31 * hashCode + Objects.hashCode(signalStrengthAsString());
        hashCode = 31 * hashCode + Objects.hashCode(conclusion());
        hashCode = 31 * hashCode + Objects.hashCode(producerId());
        hashCode = 31 * hashCode + Objects.hashCode(producerVersion());
        hashCode = 31 * hashCode + Objects.hashCode(confidence());
        hashCode = 31 * hashCode + Objects.hashCode(confidenceReasoning());
        hashCode = 31 * hashCode + Objects.hashCode(computed());
        hashCode = 31 * hashCode + Objects.hashCode(preconditions());
        hashCode = 31 * hashCode + Objects.hashCode(impactDimensions());
        hashCode = 31 * hashCode + Objects.hashCode(exploitability());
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
        if (!(obj instanceof PrevalidationSignal)) {
            return false;
        }
        PrevalidationSignal other = (PrevalidationSignal) obj;
        // Objects.equals treats two null members as equal, so an unset member matches only another
        // unset member. confidence is compared with Double.equals, so NaN matches NaN, while 0.0
        // does not match -0.0.
        return Objects.equals(subjectRef(), other.subjectRef()) && Objects.equals(dimensionAsString(), other.dimensionAsString())
                && Objects.equals(signalStrengthAsString(), other.signalStrengthAsString())
                && Objects.equals(conclusion(), other.conclusion()) && Objects.equals(producerId(), other.producerId())
                && Objects.equals(producerVersion(), other.producerVersion())
                && Objects.equals(confidence(), other.confidence())
                && Objects.equals(confidenceReasoning(), other.confidenceReasoning())
                && Objects.equals(computed(), other.computed()) && Objects.equals(preconditions(), other.preconditions())
                && Objects.equals(impactDimensions(), other.impactDimensions())
                && Objects.equals(exploitability(), other.exploitability());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("PrevalidationSignal").add("SubjectRef", subjectRef())
                .add("Dimension", dimensionAsString()).add("SignalStrength", signalStrengthAsString())
                .add("Conclusion", conclusion()).add("ProducerId", producerId())
                .add("ProducerVersion", producerVersion()).add("Confidence", confidence())
                .add("ConfidenceReasoning", confidenceReasoning()).add("Computed", computed())
                .add("Preconditions", preconditions()).add("ImpactDimensions", impactDimensions())
                .add("Exploitability", exploitability()).build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "subjectRef":
                return Optional.ofNullable(clazz.cast(subjectRef()));
            case "dimension":
                return Optional.ofNullable(clazz.cast(dimensionAsString()));
            case "signalStrength":
                return Optional.ofNullable(clazz.cast(signalStrengthAsString()));
            case "conclusion":
                return Optional.ofNullable(clazz.cast(conclusion()));
            case "producerId":
                return Optional.ofNullable(clazz.cast(producerId()));
            case "producerVersion":
                return Optional.ofNullable(clazz.cast(producerVersion()));
            case "confidence":
                return Optional.ofNullable(clazz.cast(confidence()));
            case "confidenceReasoning":
                return Optional.ofNullable(clazz.cast(confidenceReasoning()));
            case "computed":
                return Optional.ofNullable(clazz.cast(computed()));
            case "preconditions":
                return Optional.ofNullable(clazz.cast(preconditions()));
            case "impactDimensions":
                return Optional.ofNullable(clazz.cast(impactDimensions()));
            case "exploitability":
                return Optional.ofNullable(clazz.cast(exploitability()));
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
     * The keys are the wire member names and must match each field's memberName exactly. They are
     * also the names getValueForField switches on. The map is wrapped unmodifiable because the
     * same instance is handed to every caller, including builders.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("subjectRef", SUBJECT_REF_FIELD);
        map.put("dimension", DIMENSION_FIELD);
        map.put("signalStrength", SIGNAL_STRENGTH_FIELD);
        map.put("conclusion", CONCLUSION_FIELD);
        map.put("producerId", PRODUCER_ID_FIELD);
        map.put("producerVersion", PRODUCER_VERSION_FIELD);
        map.put("confidence", CONFIDENCE_FIELD);
        map.put("confidenceReasoning", CONFIDENCE_REASONING_FIELD);
        map.put("computed", COMPUTED_FIELD);
        map.put("preconditions", PRECONDITIONS_FIELD);
        map.put("impactDimensions", IMPACT_DIMENSIONS_FIELD);
        map.put("exploitability", EXPLOITABILITY_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the untyped Function that SdkField expects. The cast throws
     * ClassCastException if the marshaller passes an object that is not a PrevalidationSignal.
     */
    private static <T> Function<Object, T> getter(Function<PrevalidationSignal, T> g) {
        return obj -> g.apply((PrevalidationSignal) obj);
    }

    /**
     * The setter target is the Builder, not the model, because unmarshalling fills a builder and
     * then builds it. The cast fails if anything else is passed.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, PrevalidationSignal> {
        /**
         * The subject this signal addresses.
         * 
         * @param subjectRef
         *        The subject this signal addresses.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder subjectRef(String subjectRef);

        /**
         * The signaling dimension.
         * 
         * @param dimension
         *        The signaling dimension.
         * @see SignalDimension
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SignalDimension
         */
        Builder dimension(String dimension);

        /**
         * The signaling dimension.
         * 
         * @param dimension
         *        The signaling dimension.
         * @see SignalDimension
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SignalDimension
         */
        Builder dimension(SignalDimension dimension);

        /**
         * The strength of the signal.
         * 
         * @param signalStrength
         *        The strength of the signal.
         * @see SignalStrength
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SignalStrength
         */
        Builder signalStrength(String signalStrength);

        /**
         * The strength of the signal.
         * 
         * @param signalStrength
         *        The strength of the signal.
         * @see SignalStrength
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SignalStrength
         */
        Builder signalStrength(SignalStrength signalStrength);

        /**
         * The evaluation conclusion for this signal.
         * 
         * @param conclusion
         *        The evaluation conclusion for this signal.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder conclusion(String conclusion);

        /**
         * The producer id.
         * 
         * @param producerId
         *        The producer id.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder producerId(String producerId);

        /**
         * The producer version.
         * 
         * @param producerVersion
         *        The producer version.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder producerVersion(String producerVersion);

        /**
         * The confidence in this signal.
         * 
         * @param confidence
         *        The confidence in this signal.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder confidence(Double confidence);

        /**
         * The confidence reasoning details.
         * 
         * @param confidenceReasoning
         *        The confidence reasoning details.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder confidenceReasoning(SignalConfidenceReasoning confidenceReasoning);

        /**
         * The confidence reasoning details. This is a convenience method that creates an instance of the
         * {@link SignalConfidenceReasoning.Builder} avoiding the need to create one manually via
         * {@link SignalConfidenceReasoning#builder()}.
         *
         * When the {@link Consumer} completes, {@link SignalConfidenceReasoning.Builder#build()} is called immediately
         * and its result is passed to {@link #confidenceReasoning(SignalConfidenceReasoning)}.
         * 
         * @param confidenceReasoning
         *        a consumer that will call methods on {@link SignalConfidenceReasoning.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #confidenceReasoning(SignalConfidenceReasoning)
         */
        default Builder confidenceReasoning(Consumer<SignalConfidenceReasoning.Builder> confidenceReasoning) {
            // The nested builder is built as soon as the consumer returns. Anything the consumer
            // keeps and changes afterwards has no effect here.
            return confidenceReasoning(SignalConfidenceReasoning.builder().applyMutation(confidenceReasoning).build());
        }

        /**
         * The computation details for this signal.
         * 
         * @param computed
         *        The computation details for this signal.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder computed(SignalComputation computed);

        /**
         * The computation details for this signal. This is a convenience method that creates an instance of the
         * {@link SignalComputation.Builder} avoiding the need to create one manually via
         * {@link SignalComputation#builder()}.
         *
         * When the {@link Consumer} completes, {@link SignalComputation.Builder#build()} is called immediately and its
         * result is passed to {@link #computed(SignalComputation)}.
         * 
         * @param computed
         *        a consumer that will call methods on {@link SignalComputation.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #computed(SignalComputation)
         */
        default Builder computed(Consumer<SignalComputation.Builder> computed) {
            return computed(SignalComputation.builder().applyMutation(computed).build());
        }

        /**
         * The precondition evaluation details.
         * 
         * @param preconditions
         *        The precondition evaluation details.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder preconditions(SignalPreconditions preconditions);

        /**
         * The precondition evaluation details. This is a convenience method that creates an instance of the
         * {@link SignalPreconditions.Builder} avoiding the need to create one manually via
         * {@link SignalPreconditions#builder()}.
         *
         * When the {@link Consumer} completes, {@link SignalPreconditions.Builder#build()} is called immediately and its
         * result is passed to {@link #preconditions(SignalPreconditions)}.
         * 
         * @param preconditions
         *        a consumer that will call methods on {@link SignalPreconditions.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #preconditions(SignalPreconditions)
         */
        default Builder preconditions(Consumer<SignalPreconditions.Builder> preconditions) {
            return preconditions(SignalPreconditions.builder().applyMutation(preconditions).build());
        }

        /**
         * Sets the value of the ImpactDimensions property for this object.
         * 
         * @param impactDimensions
         *        The new value for the ImpactDimensions property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder impactDimensions(SignalImpactDimensions impactDimensions);

        /**
         * Sets the value of the ImpactDimensions property for this object.
         *
         * This is a convenience method that creates an instance of the {@link SignalImpactDimensions.Builder} avoiding
         * the need to create one manually via {@link SignalImpactDimensions#builder()}.
         *
         * When the {@link Consumer} completes, {@link SignalImpactDimensions.Builder#build()} is called immediately and
         * its result is passed to {@link #impactDimensions(SignalImpactDimensions)}.
         * 
         * @param impactDimensions
         *        a consumer that will call methods on {@link SignalImpactDimensions.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #impactDimensions(SignalImpactDimensions)
         */
        default Builder impactDimensions(Consumer<SignalImpactDimensions.Builder> impactDimensions) {
            return impactDimensions(SignalImpactDimensions.builder().applyMutation(impactDimensions).build());
        }

        /**
         * Sets the value of the Exploitability property for this object.
         * 
         * @param exploitability
         *        The new value for the Exploitability property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder exploitability(SignalExploitability exploitability);

        /**
         * Sets the value of the Exploitability property for this object.
         *
         * This is a convenience method that creates an instance of the {@link SignalExploitability.Builder} avoiding the
         * need to create one manually via {@link SignalExploitability#builder()}.
         *
         * When the {@link Consumer} completes, {@link SignalExploitability.Builder#build()} is called immediately and
         * its result is passed to {@link #exploitability(SignalExploitability)}.
         * 
         * @param exploitability
         *        a consumer that will call methods on {@link SignalExploitability.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #exploitability(SignalExploitability)
         */
        default Builder exploitability(Consumer<SignalExploitability.Builder> exploitability) {
            return exploitability(SignalExploitability.builder().applyMutation(exploitability).build());
        }
    }

    /**
     * Enum members are held as raw strings, so a value unknown to this SDK survives
     * toBuilder().build() unchanged.
     */
    static final class BuilderImpl implements Builder {
        private String subjectRef;

        private String dimension;

        private String signalStrength;

        private String conclusion;

        private String producerId;

        private String producerVersion;

        private Double confidence;

        private SignalConfidenceReasoning confidenceReasoning;

        private SignalComputation computed;

        private SignalPreconditions preconditions;

        private SignalImpactDimensions impactDimensions;

        private SignalExploitability exploitability;

        private BuilderImpl() {
        }

        /**
         * This goes through the fluent setters, so the same assignment rules apply as for a
         * caller. Nested members are shared as references, not rebuilt.
         */
        private BuilderImpl(PrevalidationSignal model) {
            subjectRef(model.subjectRef);
            dimension(model.dimension);
            signalStrength(model.signalStrength);
            conclusion(model.conclusion);
            producerId(model.producerId);
            producerVersion(model.producerVersion);
            confidence(model.confidence);
            confidenceReasoning(model.confidenceReasoning);
            computed(model.computed);
            preconditions(model.preconditions);
            impactDimensions(model.impactDimensions);
            exploitability(model.exploitability);
        }

        public final String getSubjectRef() {
            return subjectRef;
        }

        public final void setSubjectRef(String subjectRef) {
            this.subjectRef = subjectRef;
        }

        @Override
        public final Builder subjectRef(String subjectRef) {
            this.subjectRef = subjectRef;
            return this;
        }

        public final String getDimension() {
            return dimension;
        }

        public final void setDimension(String dimension) {
            this.dimension = dimension;
        }

        @Override
        public final Builder dimension(String dimension) {
            this.dimension = dimension;
            return this;
        }

        @Override
        public final Builder dimension(SignalDimension dimension) {
            // A null enum clears the member rather than throwing. A non-null enum is stored by its
            // toString form.
            this.dimension(dimension == null ? null : dimension.toString());
            return this;
        }

        public final String getSignalStrength() {
            return signalStrength;
        }

        public final void setSignalStrength(String signalStrength) {
            this.signalStrength = signalStrength;
        }

        @Override
        public final Builder signalStrength(String signalStrength) {
            this.signalStrength = signalStrength;
            return this;
        }

        @Override
        public final Builder signalStrength(SignalStrength signalStrength) {
            // A null enum clears the member, the same as in dimension(SignalDimension).
            this.signalStrength(signalStrength == null ? null : signalStrength.toString());
            return this;
        }

        public final String getConclusion() {
            return conclusion;
        }

        public final void setConclusion(String conclusion) {
            this.conclusion = conclusion;
        }

        @Override
        public final Builder conclusion(String conclusion) {
            this.conclusion = conclusion;
            return this;
        }

        public final String getProducerId() {
            return producerId;
        }

        public final void setProducerId(String producerId) {
            this.producerId = producerId;
        }

        @Override
        public final Builder producerId(String producerId) {
            this.producerId = producerId;
            return this;
        }

        public final String getProducerVersion() {
            return producerVersion;
        }

        public final void setProducerVersion(String producerVersion) {
            this.producerVersion = producerVersion;
        }

        @Override
        public final Builder producerVersion(String producerVersion) {
            this.producerVersion = producerVersion;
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
         * This returns a new nested builder on each call. Changes made to it do not reach this
         * builder unless it is passed back through setConfidenceReasoning.
         */
        public final SignalConfidenceReasoning.Builder getConfidenceReasoning() {
            return confidenceReasoning != null ? confidenceReasoning.toBuilder() : null;
        }

        /**
         * This takes the concrete BuilderImpl, for bean-style deserializers, and builds it at
         * once. Later edits to the argument are not seen. A null argument clears the member.
         */
        public final void setConfidenceReasoning(SignalConfidenceReasoning.BuilderImpl confidenceReasoning) {
            this.confidenceReasoning = confidenceReasoning != null ? confidenceReasoning.build() : null;
        }

        @Override
        public final Builder confidenceReasoning(SignalConfidenceReasoning confidenceReasoning) {
            this.confidenceReasoning = confidenceReasoning;
            return this;
        }

        public final SignalComputation.Builder getComputed() {
            return computed != null ? computed.toBuilder() : null;
        }

        /**
         * The nested builder is built at set time, and null clears the member.
         */
        public final void setComputed(SignalComputation.BuilderImpl computed) {
            this.computed = computed != null ? computed.build() : null;
        }

        @Override
        public final Builder computed(SignalComputation computed) {
            this.computed = computed;
            return this;
        }

        public final SignalPreconditions.Builder getPreconditions() {
            return preconditions != null ? preconditions.toBuilder() : null;
        }

        /**
         * The nested builder is built at set time, and null clears the member.
         */
        public final void setPreconditions(SignalPreconditions.BuilderImpl preconditions) {
            this.preconditions = preconditions != null ? preconditions.build() : null;
        }

        @Override
        public final Builder preconditions(SignalPreconditions preconditions) {
            this.preconditions = preconditions;
            return this;
        }

        public final SignalImpactDimensions.Builder getImpactDimensions() {
            return impactDimensions != null ? impactDimensions.toBuilder() : null;
        }

        /**
         * The nested builder is built at set time, and null clears the member.
         */
        public final void setImpactDimensions(SignalImpactDimensions.BuilderImpl impactDimensions) {
            this.impactDimensions = impactDimensions != null ? impactDimensions.build() : null;
        }

        @Override
        public final Builder impactDimensions(SignalImpactDimensions impactDimensions) {
            this.impactDimensions = impactDimensions;
            return this;
        }

        public final SignalExploitability.Builder getExploitability() {
            return exploitability != null ? exploitability.toBuilder() : null;
        }

        /**
         * The nested builder is built at set time, and null clears the member.
         */
        public final void setExploitability(SignalExploitability.BuilderImpl exploitability) {
            this.exploitability = exploitability != null ? exploitability.build() : null;
        }

        @Override
        public final Builder exploitability(SignalExploitability exploitability) {
            this.exploitability = exploitability;
            return this;
        }

        @Override
        public PrevalidationSignal build() {
            return new PrevalidationSignal(this);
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
