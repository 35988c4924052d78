package software.amazon.awssdk.services.cloudwatchomni.model;

import java.io.Serializable;
import java.util.Arrays;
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
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable model for an alert condition; every member is optional and may be null, and nothing
 * checks the values against each other, for instance that a warning threshold lies below a
 * critical one.
 */
public final class AlertCondition implements SdkPojo, Serializable, ToCopyableBuilder<AlertCondition.Builder, AlertCondition> {
    private static final SdkField<String> THRESHOLD_MODE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("thresholdMode")
            .getter(getter(AlertCondition::thresholdModeAsString)).setter(setter(Builder::thresholdMode))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("thresholdMode").build()).build();

    private static final SdkField<String> THRESHOLD_FIELD_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("thresholdField").getter(getter(AlertCondition::thresholdField))
            .setter(setter(Builder::thresholdField))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("thresholdField").build()).build();

    private static final SdkField<String> COMPARATOR_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("comparator").getter(getter(AlertCondition::comparatorAsString))
            .setter(setter(Builder::comparator))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("comparator").build()).build();

    private static final SdkField<Double> WARNING_THRESHOLD_FIELD = SdkField
            .<Double> builder(MarshallingType.DOUBLE).memberName("warningThreshold")
            .getter(getter(AlertCondition::warningThreshold)).setter(setter(Builder::warningThreshold))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("warningThreshold").build()).build();

    private static final SdkField<Double> CRITICAL_THRESHOLD_FIELD = SdkField
            .<Double> builder(MarshallingType.DOUBLE).memberName("criticalThreshold")
            .getter(getter(AlertCondition::criticalThreshold)).setter(setter(Builder::criticalThreshold))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("criticalThreshold").build())
            .build();

    /**
     * The order of this list is the member order the SDK marshaller walks; a member left out of
     * both this list and the name map below is never sent or read.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(THRESHOLD_MODE_FIELD,
            THRESHOLD_FIELD_FIELD, COMPARATOR_FIELD, WARNING_THRESHOLD_FIELD, CRITICAL_THRESHOLD_FIELD));

    /**
     * Built only after all the field constants above it, because static initializers run in text
     * order; moving this line higher would put nulls into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    /**
     * Enum-backed members are kept as raw strings, so a value this client does not know still
     * survives a round trip instead of being dropped.
     */
    private final String thresholdMode;

    private final String thresholdField;

    private final String comparator;

    private final Double warningThreshold;

    private final Double criticalThreshold;

    private AlertCondition(BuilderImpl builder) {
        this.thresholdMode = builder.thresholdMode;
        this.thresholdField = builder.thresholdField;
        this.comparator = builder.comparator;
        this.warningThreshold = builder.warningThreshold;
        this.criticalThreshold = builder.criticalThreshold;
    }

    /**
     * <p>
     * The mode of the threshold
     * </p>
     * <p>
     * The raw value is available from {@link #thresholdModeAsString}.
     * </p>
     * 
     * @return The mode of the threshold
     * @see ThresholdMode
     */
    public final ThresholdMode thresholdMode() {
        // Raw strings that match no known constant become ThresholdMode.UNKNOWN_TO_SDK_VERSION
        // rather than failing, and a null raw value returns null; use thresholdModeAsString when
        // the exact text matters.
        return ThresholdMode.fromValue(thresholdMode);
    }

    /**
     * <p>
     * The mode of the threshold, as its raw string value
     * </p>
     * 
     * @return The mode of the threshold
     * @see ThresholdMode
     */
    public final String thresholdModeAsString() {
        return thresholdMode;
    }

    /**
     * <p>
     * The field to apply the threshold
     * </p>
     * 
     * @return The field to apply the threshold
     */
    public final String thresholdField() {
        return thresholdField;
    }

    /**
     * <p>
     * The condition to apply the threshold
     * </p>
     * <p>
     * The raw value is available from {@link #comparatorAsString}.
     * </p>
     * 
     * @return The condition to apply the threshold
     * @see Comparator
     */
    public final Comparator comparator() {
        // Same mapping as thresholdMode: unrecognised text yields UNKNOWN_TO_SDK_VERSION and null
        // stays null, so compare with comparatorAsString when round-tripping.
        return Comparator.fromValue(comparator);
    }

    /**
     * <p>
     * The condition to apply the threshold, as its raw string value
     * </p>
     * 
     * @return The condition to apply the threshold
     * @see Comparator
     */
    public final String comparatorAsString() {
        return comparator;
    }

    /**
     * <p>
     * The value of the warning threshold
     * </p>
     * 
     * @return The value of the warning threshold
     */
    public final Double warningThreshold() {
        return warningThreshold;
    }

    /**
     * <p>
     * The value of the critical threshold
     * </p>
     * 
     * @return The value of the critical threshold
     */
    public final Double criticalThreshold() {
        return criticalThreshold;
    }

    @Override
    public Builder toBuilder() {
        // The builder copies each field reference, so later edits to the builder never change this
        // instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type so the SDK can create it reflectively during
     * deserialization.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Hashes the raw strings, not the enum views, so two unknown values with different text
        // still hash apart, in line with equals.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(thresholdModeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(thresholdField());
        hashCode = 31 * hashCode + Objects.hashCode(comparatorAsString());
        hashCode = 31 * hashCode + Objects.hashCode(warningThreshold());
        hashCode = 31 * hashCode + Objects.hashCode(criticalThreshold());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Equality looks at the raw strings and boxed doubles; Double.equals treats NaN as equal
        // to NaN and 0.0 as unequal to -0.0.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof AlertCondition)) {
            return false;
        }
        AlertCondition other = (AlertCondition) obj;
        return Objects.equals(thresholdModeAsString(), other.thresholdModeAsString())
                && Objects.equals(thresholdField(), other.thresholdField())
                && Objects.equals(comparatorAsString(), other.comparatorAsString())
                && Objects.equals(warningThreshold(), other.warningThreshold())
                && Objects.equals(criticalThreshold(), other.criticalThreshold());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("AlertCondition").add("ThresholdMode", thresholdModeAsString())
                .add("ThresholdField", thresholdField()).add("Comparator", comparatorAsString())
                .add("WarningThreshold", warningThreshold()).add("CriticalThreshold", criticalThreshold()).build();
    }

    /**
     * Returns an empty Optional both for an unknown name and for a null member; a clazz that does
     * not match the member type throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "thresholdMode":
            // Yields the raw string, not the ThresholdMode enum, so callers must ask for
            // String.class here.
            return Optional.ofNullable(clazz.cast(thresholdModeAsString()));
        case "thresholdField":
            return Optional.ofNullable(clazz.cast(thresholdField()));
        case "comparator":
            return Optional.ofNullable(clazz.cast(comparatorAsString()));
        case "warningThreshold":
            return Optional.ofNullable(clazz.cast(warningThreshold()));
        case "criticalThreshold":
            return Optional.ofNullable(clazz.cast(criticalThreshold()));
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
     * Keys must match each field's memberName exactly, or lookups by name will miss that field.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("thresholdMode", THRESHOLD_MODE_FIELD);
        map.put("thresholdField", THRESHOLD_FIELD_FIELD);
        map.put("comparator", COMPARATOR_FIELD);
        map.put("warningThreshold", WARNING_THRESHOLD_FIELD);
        map.put("criticalThreshold", CRITICAL_THRESHOLD_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Lets the untyped SdkField machinery call a typed accessor; passing any other type of object
     * fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<AlertCondition, T> g) {
        return obj -> g.apply((AlertCondition) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, AlertCondition> {
        /**
         * <p>
         * The mode of the threshold
         * </p>
         * 
         * @param thresholdMode
         *        The mode of the threshold
         * @see ThresholdMode
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThresholdMode
         */
        Builder thresholdMode(String thresholdMode);

        /**
         * <p>
         * The mode of the threshold
         * </p>
         * 
         * @param thresholdMode
         *        The mode of the threshold
         * @see ThresholdMode
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ThresholdMode
         */
        Builder thresholdMode(ThresholdMode thresholdMode);

        /**
         * <p>
         * The field to apply the threshold
         * </p>
         * 
         * @param thresholdField
         *        The field to apply the threshold
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder thresholdField(String thresholdField);

        /**
         * <p>
         * The condition to apply the threshold
         * </p>
         * 
         * @param comparator
         *        The condition to apply the threshold
         * @see Comparator
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see Comparator
         */
        Builder comparator(String comparator);

        /**
         * <p>
         * The condition to apply the threshold
         * </p>
         * 
         * @param comparator
         *        The condition to apply the threshold
         * @see Comparator
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see Comparator
         */
        Builder comparator(Comparator comparator);

        /**
         * <p>
         * The value of the warning threshold
         * </p>
         * 
         * @param warningThreshold
         *        The value of the warning threshold
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder warningThreshold(Double warningThreshold);

        /**
         * <p>
         * The value of the critical threshold
         * </p>
         * 
         * @param criticalThreshold
         *        The value of the critical threshold
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder criticalThreshold(Double criticalThreshold);
    }

    static final class BuilderImpl implements Builder {
        private String thresholdMode;

        private String thresholdField;

        private String comparator;

        private Double warningThreshold;

        private Double criticalThreshold;

        private BuilderImpl() {
        }

        private BuilderImpl(AlertCondition model) {
            // Goes through the fluent setters, so any logic later added to them also runs when
            // copying an existing model.
            thresholdMode(model.thresholdMode);
            thresholdField(model.thresholdField);
            comparator(model.comparator);
            warningThreshold(model.warningThreshold);
            criticalThreshold(model.criticalThreshold);
        }

        public final String getThresholdMode() {
            return thresholdMode;
        }

        public final void setThresholdMode(String thresholdMode) {
            this.thresholdMode = thresholdMode;
        }

        @Override
        public final Builder thresholdMode(String thresholdMode) {
            this.thresholdMode = thresholdMode;
            return this;
        }

        @Override
        public final Builder thresholdMode(ThresholdMode thresholdMode) {
            // Stores the enum's wire text, so the String and enum overloads fill the same field;
            // null clears the field.
            this.thresholdMode(thresholdMode == null ? null : thresholdMode.toString());
            return this;
        }

        public final String getThresholdField() {
            return thresholdField;
        }

        public final void setThresholdField(String thresholdField) {
            this.thresholdField = thresholdField;
        }

        @Override
        public final Builder thresholdField(String thresholdField) {
            this.thresholdField = thresholdField;
            return this;
        }

        public final String getComparator() {
            return comparator;
        }

        public final void setComparator(String comparator) {
            this.comparator = comparator;
        }

        @Override
        public final Builder comparator(String comparator) {
            this.comparator = comparator;
            return this;
        }

        @Override
        public final Builder comparator(Comparator comparator) {
            // As with thresholdMode, the enum is stored as its string form and null clears the
            // value.
            this.comparator(comparator == null ? null : comparator.toString());
            return this;
        }

        public final Double getWarningThreshold() {
            return warningThreshold;
        }

        public final void setWarningThreshold(Double warningThreshold) {
            this.warningThreshold = warningThreshold;
        }

        @Override
        public final Builder warningThreshold(Double warningThreshold) {
            this.warningThreshold = warningThreshold;
            return this;
        }

        public final Double getCriticalThreshold() {
            return criticalThreshold;
        }

        public final void setCriticalThreshold(Double criticalThreshold) {
            this.criticalThreshold = criticalThreshold;
        }

        @Override
        public final Builder criticalThreshold(Double criticalThreshold) {
            this.criticalThreshold = criticalThreshold;
            return this;
        }

        @Override
        public AlertCondition build() {
            // No member is checked for null or range here, so an empty builder yields a condition
            // with every field null.
            return new AlertCondition(this);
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
