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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Dimensions describing the impact of a signal.
 * </p>
 */
public final class SignalImpactDimensions implements SdkPojo, Serializable,
        ToCopyableBuilder<SignalImpactDimensions.Builder, SignalImpactDimensions> {
    /**
     * Each field constant ties a model getter and a builder setter to the payload member named in
     * its LocationTrait. The constructor supplier gives the unmarshaller a new nested builder.
     * Changing a location name changes the key read and written in the payload.
     */
    private static final SdkField<SignalAttackerGainsDimension> ATTACKER_GAINS_FIELD = SdkField
            .<SignalAttackerGainsDimension> builder(MarshallingType.SDK_POJO).memberName("attackerGains")
            .getter(getter(SignalImpactDimensions::attackerGains)).setter(setter(Builder::attackerGains))
            .constructor(SignalAttackerGainsDimension::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("attackerGains").build())
            .build();

    private static final SdkField<SignalBlastRadiusDimension> BLAST_RADIUS_FIELD = SdkField
            .<SignalBlastRadiusDimension> builder(MarshallingType.SDK_POJO).memberName("blastRadius")
            .getter(getter(SignalImpactDimensions::blastRadius)).setter(setter(Builder::blastRadius))
            .constructor(SignalBlastRadiusDimension::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("blastRadius").build())
            .build();

    private static final SdkField<SignalTargetValueDimension> TARGET_VALUE_FIELD = SdkField
            .<SignalTargetValueDimension> builder(MarshallingType.SDK_POJO).memberName("targetValue")
            .getter(getter(SignalImpactDimensions::targetValue)).setter(setter(Builder::targetValue))
            .constructor(SignalTargetValueDimension::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("targetValue").build())
            .build();

    /**
     * This list must stay below the three field constants. Static initializers run in textual
     * order, so moving it up would fill the list with nulls. The list order is also the order in
     * which fields are visited during marshalling.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(ATTACKER_GAINS_FIELD,
            BLAST_RADIUS_FIELD, TARGET_VALUE_FIELD));

    /**
     * The same ordering rule as SDK_FIELDS applies here. Keys are the payload member names, not
     * the capitalized labels that toString uses.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final SignalAttackerGainsDimension attackerGains;

    private final SignalBlastRadiusDimension blastRadius;

    private final SignalTargetValueDimension targetValue;

    /**
     * The builder's references are copied when build runs, so later builder calls do not change
     * this instance. The nested dimension objects themselves are shared, not copied.
     */
    private SignalImpactDimensions(BuilderImpl builder) {
        this.attackerGains = builder.attackerGains;
        this.blastRadius = builder.blastRadius;
        this.targetValue = builder.targetValue;
    }

    /**
     * <p>
     * The attacker gains dimension.
     * </p>
     * 
     * @return The attacker gains dimension.
     */
    public final SignalAttackerGainsDimension attackerGains() {
        return attackerGains;
    }

    /**
     * <p>
     * The blast radius dimension.
     * </p>
     * 
     * @return The blast radius dimension.
     */
    public final SignalBlastRadiusDimension blastRadius() {
        return blastRadius;
    }

    /**
     * <p>
     * The target value dimension.
     * </p>
     * 
     * @return The target value dimension.
     */
    public final SignalTargetValueDimension targetValue() {
        return targetValue;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with this object's three references, so building it unchanged
        // yields an equal object.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Returns the concrete builder class, whose bean-style set methods accept nested builders
     * rather than built values.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // This follows the same field order as equals, and an unset field adds 0. With all three
        // fields null the steps are 1, 31, 961, 29791, so the result is 29791.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(attackerGains());
        hashCode = 31 * hashCode + Objects.hashCode(blastRadius());
        hashCode = 31 * hashCode + Objects.hashCode(targetValue());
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
        // The instanceof check also rejects null. Because the class is final, no subclass can make
        // equality asymmetric.
        if (!(obj instanceof SignalImpactDimensions)) {
            return false;
        }
        SignalImpactDimensions other = (SignalImpactDimensions) obj;
        return Objects.equals(attackerGains(), other.attackerGains()) && Objects.equals(blastRadius(), other.blastRadius())
                && Objects.equals(targetValue(), other.targetValue());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("SignalImpactDimensions").add("AttackerGains", attackerGains())
                .add("BlastRadius", blastRadius()).add("TargetValue", targetValue()).build();
    }

    /**
     * The lookup uses payload member names. An unknown name or an unset field gives an empty
     * Optional. A class that does not match the field's type throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "attackerGains":
            return Optional.ofNullable(clazz.cast(attackerGains()));
        case "blastRadius":
            return Optional.ofNullable(clazz.cast(blastRadius()));
        case "targetValue":
            return Optional.ofNullable(clazz.cast(targetValue()));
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
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("attackerGains", ATTACKER_GAINS_FIELD);
        map.put("blastRadius", BLAST_RADIUS_FIELD);
        map.put("targetValue", TARGET_VALUE_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the untyped form that SdkField stores. Passing an object of
     * any other type fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<SignalImpactDimensions, T> g) {
        return obj -> g.apply((SignalImpactDimensions) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and must not be shared between threads without outside synchronization.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, SignalImpactDimensions> {
        /**
         * <p>
         * The attacker gains dimension.
         * </p>
         * 
         * @param attackerGains
         *        The attacker gains dimension.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder attackerGains(SignalAttackerGainsDimension attackerGains);

        /**
         * <p>
         * The attacker gains dimension.
         * </p>
         * This is a convenience method that creates an instance of the {@link SignalAttackerGainsDimension.Builder} avoiding
         * the need to create one manually via {@link SignalAttackerGainsDimension#builder()}.
         *
         * When the {@link Consumer} completes, {@link SignalAttackerGainsDimension.Builder#build()} is called
         * immediately and its result is passed to {@link #attackerGains(SignalAttackerGainsDimension)}.
         * 
         * @param attackerGains
         *        a consumer that will call methods on {@link SignalAttackerGainsDimension.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #attackerGains(SignalAttackerGainsDimension)
         */
        default Builder attackerGains(Consumer<SignalAttackerGainsDimension.Builder> attackerGains) {
            // The value is built at once from a fresh builder. It replaces any value set earlier
            // rather than merging with it.
            return attackerGains(SignalAttackerGainsDimension.builder().applyMutation(attackerGains).build());
        }

        /**
         * <p>
         * The blast radius dimension.
         * </p>
         * 
         * @param blastRadius
         *        The blast radius dimension.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder blastRadius(SignalBlastRadiusDimension blastRadius);

        /**
         * <p>
         * The blast radius dimension.
         * </p>
         * This is a convenience method that creates an instance of the {@link SignalBlastRadiusDimension.Builder} avoiding
         * the need to create one manually via {@link SignalBlastRadiusDimension#builder()}.
         *
         * When the {@link Consumer} completes, {@link SignalBlastRadiusDimension.Builder#build()} is called immediately
         * and its result is passed to {@link #blastRadius(SignalBlastRadiusDimension)}.
         * 
         * @param blastRadius
         *        a consumer that will call methods on {@link SignalBlastRadiusDimension.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #blastRadius(SignalBlastRadiusDimension)
         */
        default Builder blastRadius(Consumer<SignalBlastRadiusDimension.Builder> blastRadius) {
            // Builds at once from a fresh builder, replacing the previous blast radius instead of
            // merging into it.
            return blastRadius(SignalBlastRadiusDimension.builder().applyMutation(blastRadius).build());
        }

        /**
         * <p>
         * The target value dimension.
         * </p>
         * 
         * @param targetValue
         *        The target value dimension.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder targetValue(SignalTargetValueDimension targetValue);

        /**
         * <p>
         * The target value dimension.
         * </p>
         * This is a convenience method that creates an instance of the {@link SignalTargetValueDimension.Builder} avoiding
         * the need to create one manually via {@link SignalTargetValueDimension#builder()}.
         *
         * When the {@link Consumer} completes, {@link SignalTargetValueDimension.Builder#build()} is called immediately
         * and its result is passed to {@link #targetValue(SignalTargetValueDimension)}.
         * 
         * @param targetValue
         *        a consumer that will call methods on {@link SignalTargetValueDimension.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #targetValue(SignalTargetValueDimension)
         */
        default Builder targetValue(Consumer<SignalTargetValueDimension.Builder> targetValue) {
            // Builds at once from a fresh builder, replacing the previous target value instead of
            // merging into it.
            return targetValue(SignalTargetValueDimension.builder().applyMutation(targetValue).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private SignalAttackerGainsDimension attackerGains;

        private SignalBlastRadiusDimension blastRadius;

        private SignalTargetValueDimension targetValue;

        private BuilderImpl() {
        }

        /**
         * The copy goes through the fluent setters, following the same assignment path as caller
         * code.
         */
        private BuilderImpl(SignalImpactDimensions model) {
            attackerGains(model.attackerGains);
            blastRadius(model.blastRadius);
            targetValue(model.targetValue);
        }

        /**
         * This bean-style getter returns null when the field is unset. Edits to the returned
         * builder reach this builder only when it is passed to the matching setter.
         */
        public final SignalAttackerGainsDimension.Builder getAttackerGains() {
            return attackerGains != null ? attackerGains.toBuilder() : null;
        }

        /**
         * Null clears the field. A non-null builder is built immediately, so later edits to that
         * builder are not seen here.
         */
        public final void setAttackerGains(SignalAttackerGainsDimension.BuilderImpl attackerGains) {
            this.attackerGains = attackerGains != null ? attackerGains.build() : null;
        }

        @Override
        public final Builder attackerGains(SignalAttackerGainsDimension attackerGains) {
            this.attackerGains = attackerGains;
            return this;
        }

        public final SignalBlastRadiusDimension.Builder getBlastRadius() {
            return blastRadius != null ? blastRadius.toBuilder() : null;
        }

        public final void setBlastRadius(SignalBlastRadiusDimension.BuilderImpl blastRadius) {
            this.blastRadius = blastRadius != null ? blastRadius.build() : null;
        }

        @Override
        public final Builder blastRadius(SignalBlastRadiusDimension blastRadius) {
            this.blastRadius = blastRadius;
            return this;
        }

        public final SignalTargetValueDimension.Builder getTargetValue() {
            return targetValue != null ? targetValue.toBuilder() : null;
        }

        public final void setTargetValue(SignalTargetValueDimension.BuilderImpl targetValue) {
            this.targetValue = targetValue != null ? targetValue.build() : null;
        }

        @Override
        public final Builder targetValue(SignalTargetValueDimension targetValue) {
            this.targetValue = targetValue;
            return this;
        }

        @Override
        public SignalImpactDimensions build() {
            // Each call makes a new instance from the current state, so one builder can produce
            // several objects.
            return new SignalImpactDimensions(this);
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
