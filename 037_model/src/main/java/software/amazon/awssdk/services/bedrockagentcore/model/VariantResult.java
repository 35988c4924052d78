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
 * <p>
 * Contains the statistical results for a specific variant, including sample size,
 * performance metrics, changes compared to the control variant, and confidence intervals.
 * </p>
 */
public final class VariantResult implements SdkPojo, Serializable, ToCopyableBuilder<VariantResult.Builder, VariantResult> {
    /**
     * Each SdkField pairs a JSON member name with a getter on the model and a setter on the
     * builder. The marshaller reads values through the getter and the unmarshaller writes them
     * through the setter, so both lambdas have to name the same member.
     */
    private static final SdkField<String> VARIANT_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("variantName").getter(getter(VariantResult::variantName)).setter(setter(Builder::variantName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("variantName").build()).build();

    /**
     * The payload name must match the member name exactly, because the service JSON key is
     * "sampleSize" and a different spelling would silently drop the value.
     */
    private static final SdkField<Integer> SAMPLE_SIZE_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("sampleSize").getter(getter(VariantResult::sampleSize)).setter(setter(Builder::sampleSize))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sampleSize").build()).build();

    private static final SdkField<Double> MEAN_FIELD = SdkField.<Double> builder(MarshallingType.DOUBLE).memberName("mean")
            .getter(getter(VariantResult::mean)).setter(setter(Builder::mean))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("mean").build()).build();

    private static final SdkField<Double> ABSOLUTE_CHANGE_FIELD = SdkField.<Double> builder(MarshallingType.DOUBLE)
            .memberName("absoluteChange").getter(getter(VariantResult::absoluteChange)).setter(setter(Builder::absoluteChange))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("absoluteChange").build()).build();

    private static final SdkField<Double> PERCENT_CHANGE_FIELD = SdkField.<Double> builder(MarshallingType.DOUBLE)
            .memberName("percentChange").getter(getter(VariantResult::percentChange)).setter(setter(Builder::percentChange))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("percentChange").build()).build();

    /**
     * The member name is "pValue" with a lowercase p. The same spelling is used in
     * getValueForField and in the name map, so all three places must change together.
     */
    private static final SdkField<Double> P_VALUE_FIELD = SdkField.<Double> builder(MarshallingType.DOUBLE)
            .memberName("pValue").getter(getter(VariantResult::pValue)).setter(setter(Builder::pValue))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("pValue").build()).build();

    /**
     * A nested structure needs a constructor so the unmarshaller can obtain a ConfidenceInterval
     * builder, fill it, and pass the built result to the setter.
     */
    private static final SdkField<ConfidenceInterval> CONFIDENCE_INTERVAL_FIELD = SdkField.<ConfidenceInterval> builder(MarshallingType.SDK_POJO)
            .memberName("confidenceInterval").getter(getter(VariantResult::confidenceInterval))
            .setter(setter(Builder::confidenceInterval)).constructor(ConfidenceInterval::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("confidenceInterval").build()).build();

    private static final SdkField<Boolean> IS_SIGNIFICANT_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("isSignificant").getter(getter(VariantResult::isSignificant)).setter(setter(Builder::isSignificant))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("isSignificant").build()).build();

    /**
     * This list sets the order used by generic SDK code when it walks the fields. Any new field
     * has to be added here, in the name map, and in getValueForField, or it will be skipped in
     * some of those paths.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(VARIANT_NAME_FIELD,
            SAMPLE_SIZE_FIELD, MEAN_FIELD, ABSOLUTE_CHANGE_FIELD, PERCENT_CHANGE_FIELD, P_VALUE_FIELD,
            CONFIDENCE_INTERVAL_FIELD, IS_SIGNIFICANT_FIELD));

    /**
     * This must be declared after the field constants it reads. Static initializers run in textual
     * order, so moving it above them would put nulls into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * This is kept at 1 so serialized instances stay compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;

    private final String variantName;

    private final Integer sampleSize;

    private final Double mean;

    private final Double absoluteChange;

    private final Double percentChange;

    private final Double pValue;

    private final ConfidenceInterval confidenceInterval;

    private final Boolean isSignificant;

    /**
     * The constructor copies references without validating them, so every member may be null when
     * the service omits it or the caller never sets it. Null here means "absent", not zero or
     * false.
     */
    private VariantResult(BuilderImpl builder) {
        this.variantName = builder.variantName;
        this.sampleSize = builder.sampleSize;
        this.mean = builder.mean;
        this.absoluteChange = builder.absoluteChange;
        this.percentChange = builder.percentChange;
        this.pValue = builder.pValue;
        this.confidenceInterval = builder.confidenceInterval;
        this.isSignificant = builder.isSignificant;
    }

    /**
     * <p>
     * The name of the variant.
     * </p>
     * 
     * @return The name of the variant.
     */
    public final String variantName() {
        return variantName;
    }

    /**
     * <p>
     * The number of samples collected for this variant.
     * </p>
     * 
     * @return The number of samples collected for this variant.
     */
    public final Integer sampleSize() {
        return sampleSize;
    }

    /**
     * <p>
     * The mean of the performance metric for this variant.
     * </p>
     * 
     * @return The mean of the performance metric for this variant.
     */
    public final Double mean() {
        return mean;
    }

    /**
     * <p>
     * The absolute change in the mean compared to the control variant.
     * </p>
     * 
     * @return The absolute change in the mean compared to the control variant.
     */
    public final Double absoluteChange() {
        return absoluteChange;
    }

    /**
     * <p>
     * The percent change in the mean compared to the control variant.
     * </p>
     * 
     * @return The percent change in the mean compared to the control variant.
     */
    public final Double percentChange() {
        return percentChange;
    }

    /**
     * <p>
     * The p-value for the statistical test comparing this variant to the control.
     * </p>
     * 
     * @return The p-value for the statistical test comparing this variant to the control.
     */
    public final Double pValue() {
        return pValue;
    }

    /**
     * <p>
     * The confidence interval for the difference between this variant and the control variant.
     * </p>
     * 
     * @return The confidence interval for the difference between this variant and the control variant.
     */
    public final ConfidenceInterval confidenceInterval() {
        return confidenceInterval;
    }

    /**
     * <p>
     * Indicates whether the difference between this variant and the control is statistically significant.
     * </p>
     * 
     * @return Indicates whether the difference between this variant and the control is statistically significant.
     */
    public final Boolean isSignificant() {
        // This is a boxed Boolean and can be null, so unboxing it directly in an if statement
        // would throw NullPointerException when the member is absent.
        return isSignificant;
    }

    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This exposes the concrete builder class so that serialization frameworks can instantiate it
     * through its get and set bean methods.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // The hash uses the standard 31-multiplier fold over the same members, in the same order,
        // that equalsBySdkFields compares. Keep the two methods in step or equal objects could
        // hash differently. Null members contribute 0.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(variantName());
        hashCode = 31 * hashCode + Objects.hashCode(sampleSize());
        hashCode = 31 * hashCode + Objects.hashCode(mean());
        hashCode = 31 * hashCode + Objects.hashCode(absoluteChange());
        hashCode = 31 * hashCode + Objects.hashCode(percentChange());
        hashCode = 31 * hashCode + Objects.hashCode(pValue());
        hashCode = 31 * hashCode + Objects.hashCode(confidenceInterval());
        hashCode = 31 * hashCode + Objects.hashCode(isSignificant());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is by value over all members, so two results built separately from the same
        // data are equal.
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
        // The class is final, so instanceof is enough here and subclasses cannot break symmetry.
        if (!(obj instanceof VariantResult)) {
            return false;
        }
        VariantResult other = (VariantResult) obj;
        // Doubles are compared with Double.equals. That means NaN equals NaN, but 0.0 does not
        // equal -0.0, which differs from primitive == comparison.
        return Objects.equals(variantName(), other.variantName()) && Objects.equals(sampleSize(), other.sampleSize())
                && Objects.equals(mean(), other.mean()) && Objects.equals(absoluteChange(), other.absoluteChange())
                && Objects.equals(percentChange(), other.percentChange()) && Objects.equals(pValue(), other.pValue())
                && Objects.equals(confidenceInterval(), other.confidenceInterval())
                && Objects.equals(isSignificant(), other.isSignificant());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("VariantResult").add("VariantName", variantName()).add("SampleSize", sampleSize())
                .add("Mean", mean()).add("AbsoluteChange", absoluteChange()).add("PercentChange", percentChange())
                .add("PValue", pValue()).add("ConfidenceInterval", confidenceInterval())
                .add("IsSignificant", isSignificant()).build();
    }

    /**
     * This looks up a value by wire member name. An unknown name gives an empty Optional rather
     * than an error. A null member also gives an empty Optional. A clazz that does not match the
     * member's type throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "variantName":
            return Optional.ofNullable(clazz.cast(variantName()));
        case "sampleSize":
            return Optional.ofNullable(clazz.cast(sampleSize()));
        case "mean":
            return Optional.ofNullable(clazz.cast(mean()));
        case "absoluteChange":
            return Optional.ofNullable(clazz.cast(absoluteChange()));
        case "percentChange":
            return Optional.ofNullable(clazz.cast(percentChange()));
        case "pValue":
            return Optional.ofNullable(clazz.cast(pValue()));
        case "confidenceInterval":
            return Optional.ofNullable(clazz.cast(confidenceInterval()));
        case "isSignificant":
            return Optional.ofNullable(clazz.cast(isSignificant()));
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
     * The map is wrapped as unmodifiable because it is shared by every instance and builder
     * through sdkFieldNameToField.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("variantName", VARIANT_NAME_FIELD);
        map.put("sampleSize", SAMPLE_SIZE_FIELD);
        map.put("mean", MEAN_FIELD);
        map.put("absoluteChange", ABSOLUTE_CHANGE_FIELD);
        map.put("percentChange", PERCENT_CHANGE_FIELD);
        map.put("pValue", P_VALUE_FIELD);
        map.put("confidenceInterval", CONFIDENCE_INTERVAL_FIELD);
        map.put("isSignificant", IS_SIGNIFICANT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * These adapters widen typed method references to Object-based ones so that SdkField can call
     * them without knowing the model type. The cast fails if the wrong object kind is passed in.
     */
    private static <T> Function<Object, T> getter(Function<VariantResult, T> g) {
        return obj -> g.apply((VariantResult) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A builder instance must not be shared across threads. Each call mutates its state in place
     * and returns the same instance for chaining.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, VariantResult> {
        /**
         * <p>
         * The name of the variant.
         * </p>
         * 
         * @param variantName
         *        The name of the variant.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder variantName(String variantName);

        /**
         * <p>
         * The number of samples collected for this variant.
         * </p>
         * 
         * @param sampleSize
         *        The number of samples collected for this variant.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sampleSize(Integer sampleSize);

        /**
         * <p>
         * The mean of the performance metric for this variant.
         * </p>
         * 
         * @param mean
         *        The mean of the performance metric for this variant.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder mean(Double mean);

        /**
         * <p>
         * The absolute change in the mean compared to the control variant.
         * </p>
         * 
         * @param absoluteChange
         *        The absolute change in the mean compared to the control variant.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder absoluteChange(Double absoluteChange);

        /**
         * <p>
         * The percent change in the mean compared to the control variant.
         * </p>
         * 
         * @param percentChange
         *        The percent change in the mean compared to the control variant.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder percentChange(Double percentChange);

        /**
         * <p>
         * The p-value for the statistical test comparing this variant to the control.
         * </p>
         * 
         * @param pValue
         *        The p-value for the statistical test comparing this variant to the control.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pValue(Double pValue);

        /**
         * <p>
         * The confidence interval for the difference between this variant and the control variant.
         * </p>
         * 
         * @param confidenceInterval
         *        The confidence interval for the difference between this variant and the control variant.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder confidenceInterval(ConfidenceInterval confidenceInterval);

        /**
         * <p>
         * The confidence interval for the difference between this variant and the control variant.
         * </p>
         * This is a convenience that creates an instance of the {@link software.amazon.awssdk.services.bedrockagentcore.model.ConfidenceInterval.Builder}
         * avoiding the need to create one manually via {@link software.amazon.awssdk.services.bedrockagentcore.model.ConfidenceInterval#builder()}.
         *
         * When the {@link Consumer} completes, {@link software.amazon.awssdk.services.bedrockagentcore.model.ConfidenceInterval.Builder#build()} is called immediately
         * and its result is passed to {@link #confidenceInterval(ConfidenceInterval)}.
         * 
         * @param confidenceInterval
         *        a consumer that will call methods on
         *        {@link software.amazon.awssdk.services.bedrockagentcore.model.ConfidenceInterval.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #confidenceInterval(ConfidenceInterval)
         */
        default Builder confidenceInterval(Consumer<ConfidenceInterval.Builder> confidenceInterval) {
            // The consumer fills a fresh ConfidenceInterval builder. The result is then built and
            // replaces any interval already set, so nothing is merged with an earlier value.
            return confidenceInterval(ConfidenceInterval.builder().applyMutation(confidenceInterval).build());
        }

        /**
         * <p>
         * Indicates whether the difference between this variant and the control is statistically significant.
         * </p>
         * 
         * @param isSignificant
         *        Indicates whether the difference between this variant and the control is statistically significant.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder isSignificant(Boolean isSignificant);
    }

    /**
     * The bean-style getX and setX pairs are used by serialization frameworks. The fluent methods
     * serve callers. Both forms write the same field.
     */
    static final class BuilderImpl implements Builder {
        private String variantName;

        private Integer sampleSize;

        private Double mean;

        private Double absoluteChange;

        private Double percentChange;

        private Double pValue;

        private ConfidenceInterval confidenceInterval;

        private Boolean isSignificant;

        private BuilderImpl() {
        }

        /**
         * This copies each member through its fluent setter. The nested ConfidenceInterval is
         * copied by reference, which works because the model is immutable.
         */
        private BuilderImpl(VariantResult model) {
            variantName(model.variantName);
            sampleSize(model.sampleSize);
            mean(model.mean);
            absoluteChange(model.absoluteChange);
            percentChange(model.percentChange);
            pValue(model.pValue);
            confidenceInterval(model.confidenceInterval);
            isSignificant(model.isSignificant);
        }

        public final String getVariantName() {
            return variantName;
        }

        public final void setVariantName(String variantName) {
            this.variantName = variantName;
        }

        @Override
        public final Builder variantName(String variantName) {
            this.variantName = variantName;
            return this;
        }

        public final Integer getSampleSize() {
            return sampleSize;
        }

        public final void setSampleSize(Integer sampleSize) {
            this.sampleSize = sampleSize;
        }

        @Override
        public final Builder sampleSize(Integer sampleSize) {
            this.sampleSize = sampleSize;
            return this;
        }

        public final Double getMean() {
            return mean;
        }

        public final void setMean(Double mean) {
            this.mean = mean;
        }

        @Override
        public final Builder mean(Double mean) {
            this.mean = mean;
            return this;
        }

        public final Double getAbsoluteChange() {
            return absoluteChange;
        }

        public final void setAbsoluteChange(Double absoluteChange) {
            this.absoluteChange = absoluteChange;
        }

        @Override
        public final Builder absoluteChange(Double absoluteChange) {
            this.absoluteChange = absoluteChange;
            return this;
        }

        public final Double getPercentChange() {
            return percentChange;
        }

        public final void setPercentChange(Double percentChange) {
            this.percentChange = percentChange;
        }

        @Override
        public final Builder percentChange(Double percentChange) {
            this.percentChange = percentChange;
            return this;
        }

        public final Double getPValue() {
            return pValue;
        }

        public final void setPValue(Double pValue) {
            this.pValue = pValue;
        }

        @Override
        public final Builder pValue(Double pValue) {
            this.pValue = pValue;
            return this;
        }

        public final ConfidenceInterval.Builder getConfidenceInterval() {
            // Bean access exposes the nested structure as a fresh builder. Changing the returned
            // builder does not affect this builder until it is set back.
            return confidenceInterval != null ? confidenceInterval.toBuilder() : null;
        }

        public final void setConfidenceInterval(ConfidenceInterval.BuilderImpl confidenceInterval) {
            // The setter accepts the concrete nested builder type used by deserializers and builds
            // it immediately. A null argument clears the field.
            this.confidenceInterval = confidenceInterval != null ? confidenceInterval.build() : null;
        }

        @Override
        public final Builder confidenceInterval(ConfidenceInterval confidenceInterval) {
            this.confidenceInterval = confidenceInterval;
            return this;
        }

        public final Boolean getIsSignificant() {
            return isSignificant;
        }

        public final void setIsSignificant(Boolean isSignificant) {
            this.isSignificant = isSignificant;
        }

        @Override
        public final Builder isSignificant(Boolean isSignificant) {
            this.isSignificant = isSignificant;
            return this;
        }

        @Override
        public VariantResult build() {
            // Each call produces a new immutable snapshot, so later changes to the builder never
            // affect results that were already built.
            return new VariantResult(this);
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
