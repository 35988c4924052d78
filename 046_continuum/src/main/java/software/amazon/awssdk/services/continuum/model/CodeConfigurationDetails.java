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

/**
 * <p>
 * Describes the configuration of code analysis for the environment.
 * </p>
 *
 */
public final class CodeConfigurationDetails implements
                SdkPojo, Serializable,
                ToCopyableBuilder<CodeConfigurationDetails.Builder, CodeConfigurationDetails> {
    /**
     * Each field descriptor binds the JSON member name to the getter and setter used by generic
     * marshalling; memberName, locationName, the switch in getValueForField and the name map must
     * all use the same string.
     */
    private static final SdkField<CollectorDetails> COLLECTOR_DETAILS_FIELD = SdkField
                    .<CollectorDetails> builder(MarshallingType.SDK_POJO)
                    .memberName("collectorDetails")
                    .getter(getter(CodeConfigurationDetails::collectorDetails))
                    .setter(setter(Builder::collectorDetails))
                    .constructor(CollectorDetails::builder)
                    .traits(LocationTrait.builder()
                                    .location(MarshallLocation.PAYLOAD)
                                    .locationName("collectorDetails").build())
                    .build();

    private static final SdkField<EnvironmentSourceConfiguration> SOURCE_CONFIGURATION_FIELD = SdkField
                    .<EnvironmentSourceConfiguration> builder(MarshallingType.SDK_POJO)
                    .memberName("sourceConfiguration")
                    .getter(getter(CodeConfigurationDetails::sourceConfiguration))
                    .setter(setter(Builder::sourceConfiguration))
                    .constructor(EnvironmentSourceConfiguration::builder)
                    .traits(LocationTrait.builder()
                                    .location(MarshallLocation.PAYLOAD)
                                    .locationName("sourceConfiguration").build())
                    .build();

    private static final SdkField<EnvironmentConfiguration> ENVIRONMENT_CONFIGURATION_FIELD = SdkField
                    .<EnvironmentConfiguration> builder(MarshallingType.SDK_POJO)
                    .memberName("environmentConfiguration")
                    .getter(getter(CodeConfigurationDetails::environmentConfiguration))
                    .setter(setter(Builder::environmentConfiguration))
                    .constructor(EnvironmentConfiguration::builder)
                    .traits(LocationTrait
                                    .builder()
                                    .location(MarshallLocation.PAYLOAD)
                                    .locationName("environmentConfiguration")
                                    .build()).build();

    private static final SdkField<CodeScanSummary> LATEST_SCAN_FIELD = SdkField
                    .<CodeScanSummary> builder(MarshallingType.SDK_POJO)
                    .memberName("latestScan")
                    .getter(getter(CodeConfigurationDetails::latestScan))
                    .setter(setter(Builder::latestScan))
                    .constructor(CodeScanSummary::builder)
                    .traits(LocationTrait.builder()
                                    .location(MarshallLocation.PAYLOAD)
                                    .locationName("latestScan").build()).build();

    /**
     * The order here is the order in which generic code walks the fields; the list is unmodifiable
     * because it is shared by every instance and builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
                    .unmodifiableList(Arrays.asList(COLLECTOR_DETAILS_FIELD,
                                    SOURCE_CONFIGURATION_FIELD,
                                    ENVIRONMENT_CONFIGURATION_FIELD,
                                    LATEST_SCAN_FIELD));

    /**
     * Must stay after the four field constants: static initializers run top to bottom, and an
     * earlier position would store null entries.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Fixed at 1 so serialized forms stay compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;

    private final CollectorDetails collectorDetails;

    private final EnvironmentSourceConfiguration sourceConfiguration;

    private final EnvironmentConfiguration environmentConfiguration;

    private final CodeScanSummary latestScan;

    /**
     * Field values are taken from the builder by reference; later setter calls on the same builder
     * do not affect this instance.
     */
    private CodeConfigurationDetails(BuilderImpl builder) {
        this.collectorDetails = builder.collectorDetails;
        this.sourceConfiguration = builder.sourceConfiguration;
        this.environmentConfiguration = builder.environmentConfiguration;
        this.latestScan = builder.latestScan;
    }

    /**
     * <p>
     * Returns the value of the CollectorDetails property for this object.
     * </p>
     * 
     * @return The value of the CollectorDetails property for this object.
     */
    public final CollectorDetails collectorDetails() {
        return collectorDetails;
    }

    /**
     * <p>
     * Returns the value of the SourceConfiguration property for this object.
     * </p>
     * 
     * @return The value of the SourceConfiguration property for this object.
     */
    public final EnvironmentSourceConfiguration sourceConfiguration() {
        return sourceConfiguration;
    }

    /**
     * <p>
     * Returns the value of the EnvironmentConfiguration property for this object.
     * </p>
     * 
     * @return The value of the EnvironmentConfiguration property for this object.
     */
    public final EnvironmentConfiguration environmentConfiguration() {
        return environmentConfiguration;
    }

    /**
     * <p>
     * Returns the value of the LatestScan property for this object.
     * </p>
     * 
     * @return The value of the LatestScan property for this object.
     */
    public final CodeScanSummary latestScan() {
        return latestScan;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this object's current values; changes to it never alter this
        // immutable instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class, whose bean-style get/set methods are meant for
     * reflective deserialization.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Example: with all four fields null, each step gives 31 * h + 0, so the result is 31^4 =
        // 923521.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(collectorDetails());
        hashCode = 31 * hashCode + Objects.hashCode(sourceConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(environmentConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(latestScan());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality compares the four fields only, matching hashCode so equal objects hash alike.
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The class is final, so instanceof accepts only this exact type and equality stays
        // symmetric.
        if (!(obj instanceof CodeConfigurationDetails)) {
            return false;
        }
        CodeConfigurationDetails other = (CodeConfigurationDetails) obj;
        return Objects.equals(collectorDetails(), other.collectorDetails())
                        && Objects.equals(sourceConfiguration(),
                                        other.sourceConfiguration())
                        && Objects.equals(environmentConfiguration(),
                                        other.environmentConfiguration())
                        && Objects.equals(latestScan(), other.latestScan());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("CodeConfigurationDetails")
                        .add("CollectorDetails", collectorDetails())
                        .add("SourceConfiguration", sourceConfiguration())
                        .add("EnvironmentConfiguration",
                                        environmentConfiguration())
                        .add("LatestScan", latestScan()).build();
    }

    /**
     * Returns empty for an unknown field name; a known name with a null value also gives empty. A
     * clazz that does not match the field type throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName,
                    Class<T> clazz) {
        switch (fieldName) {
            case "collectorDetails":
                return Optional.ofNullable(clazz.cast(collectorDetails()));
            case "sourceConfiguration":
                return Optional.ofNullable(clazz.cast(sourceConfiguration()));
            case "environmentConfiguration":
                return Optional.ofNullable(clazz
                                .cast(environmentConfiguration()));
            case "latestScan":
                return Optional.ofNullable(clazz.cast(latestScan()));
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
     * Keys must match each field's memberName; the map is unmodifiable because it is shared by all
     * instances.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("collectorDetails", COLLECTOR_DETAILS_FIELD);
        map.put("sourceConfiguration", SOURCE_CONFIGURATION_FIELD);
        map.put("environmentConfiguration", ENVIRONMENT_CONFIGURATION_FIELD);
        map.put("latestScan", LATEST_SCAN_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to Object so SdkField can call it generically; a wrong argument type
     * throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(
                    Function<CodeConfigurationDetails, T> g) {
        return obj -> g.apply((CodeConfigurationDetails) obj);
    }

    /**
     * Adapts a typed builder setter to Object so SdkField can call it generically on any Builder.
     */
    private static <T> BiConsumer<Object, T> setter(
                    BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends
                    SdkPojo,
                    CopyableBuilder<Builder, CodeConfigurationDetails> {
        /**
         * <p>
         * Sets the value of the CollectorDetails property for this object.
         * </p>
         * 
         * @param collectorDetails
         *            The new value for the CollectorDetails property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder collectorDetails(CollectorDetails collectorDetails);

        /**
         * Sets the value of the CollectorDetails property for this object.
         *
         * This is a convenience method that creates an instance of the
         * {@link CollectorDetails.Builder} avoiding the need to create one
         * manually via {@link CollectorDetails#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes,
         * {@link CollectorDetails.Builder#build()} is called immediately and
         * its result is passed to {@link #collectorDetails(CollectorDetails)}.
         * </p>
         * 
         * @param collectorDetails
         *            a consumer that will call methods on
         *            {@link CollectorDetails.Builder}.
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         * @see #collectorDetails(CollectorDetails)
         */
        default Builder collectorDetails(
                        Consumer<CollectorDetails.Builder> collectorDetails) {
            // The nested value is built as soon as the consumer returns; later changes made
            // through that consumer's builder are not seen.
            return collectorDetails(CollectorDetails.builder()
                                            .applyMutation(collectorDetails)
                                            .build());
        }

        /**
         * <p>
         * Sets the value of the SourceConfiguration property for this object.
         * </p>
         * 
         * @param sourceConfiguration
         *            The new value for the SourceConfiguration property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourceConfiguration(
                        EnvironmentSourceConfiguration sourceConfiguration);

        /**
         * Sets the value of the SourceConfiguration property for this object.
         *
         * This is a convenience method that creates an instance of the
         * {@link EnvironmentSourceConfiguration.Builder} avoiding the need to
         * create one manually via
         * {@link EnvironmentSourceConfiguration#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes,
         * {@link EnvironmentSourceConfiguration.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #sourceConfiguration(EnvironmentSourceConfiguration)}.
         * </p>
         * 
         * @param sourceConfiguration
         *            a consumer that will call methods on
         *            {@link EnvironmentSourceConfiguration.Builder}.
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         * @see #sourceConfiguration(EnvironmentSourceConfiguration)
         */
        default Builder sourceConfiguration(
                        Consumer<EnvironmentSourceConfiguration.Builder> sourceConfiguration) {
            return sourceConfiguration(EnvironmentSourceConfiguration
                                            .builder()
                                            .applyMutation(sourceConfiguration)
                                            .build());
        }

        /**
         * <p>
         * Sets the value of the EnvironmentConfiguration property for this object.
         * </p>
         * 
         * @param environmentConfiguration
         *            The new value for the EnvironmentConfiguration property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder environmentConfiguration(
                        EnvironmentConfiguration environmentConfiguration);

        /**
         * Sets the value of the EnvironmentConfiguration property for this object.
         *
         * This is a convenience method that creates an instance of the
         * {@link EnvironmentConfiguration.Builder} avoiding the need to create
         * one manually via {@link EnvironmentConfiguration#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes,
         * {@link EnvironmentConfiguration.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #environmentConfiguration(EnvironmentConfiguration)}.
         * </p>
         * 
         * @param environmentConfiguration
         *            a consumer that will call methods on
         *            {@link EnvironmentConfiguration.Builder}.
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         * @see #environmentConfiguration(EnvironmentConfiguration)
         */
        default Builder environmentConfiguration(
                        Consumer<EnvironmentConfiguration.Builder> environmentConfiguration) {
            return environmentConfiguration(EnvironmentConfiguration.builder()
                                            .applyMutation(
                                                            environmentConfiguration)
                                            .build());
        }

        /**
         * <p>
         * Sets the value of the LatestScan property for this object.
         * </p>
         * 
         * @param latestScan
         *            The new value for the LatestScan property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder latestScan(CodeScanSummary latestScan);

        /**
         * Sets the value of the LatestScan property for this object.
         *
         * This is a convenience method that creates an instance of the
         * {@link CodeScanSummary.Builder} avoiding the need to create one
         * manually via {@link CodeScanSummary#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes,
         * {@link CodeScanSummary.Builder#build()} is called immediately and its
         * result is passed to {@link #latestScan(CodeScanSummary)}.
         * </p>
         * 
         * @param latestScan
         *            a consumer that will call methods on
         *            {@link CodeScanSummary.Builder}.
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         * @see #latestScan(CodeScanSummary)
         */
        default Builder latestScan(
                        Consumer<CodeScanSummary.Builder> latestScan) {
            return latestScan(CodeScanSummary.builder()
                                            .applyMutation(latestScan).build());
        }
    }

    /**
     * Mutable and not thread-safe; each build() makes a new immutable instance from the current
     * field values.
     */
    static final class BuilderImpl implements Builder {
        private CollectorDetails collectorDetails;

        private EnvironmentSourceConfiguration sourceConfiguration;

        private EnvironmentConfiguration environmentConfiguration;

        private CodeScanSummary latestScan;

        /**
         * Starts with every field null, meaning not set.
         */
        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so copying from a model applies the same assignments as
         * user calls.
         */
        private BuilderImpl(CodeConfigurationDetails model) {
            collectorDetails(model.collectorDetails);
            sourceConfiguration(model.sourceConfiguration);
            environmentConfiguration(model.environmentConfiguration);
            latestScan(model.latestScan);
        }

        public final CollectorDetails.Builder getCollectorDetails() {
            // Returns a fresh builder each time, so editing the returned builder does not change
            // this builder until it is set back.
            return collectorDetails != null ? collectorDetails.toBuilder() : null;
        }

        public final void setCollectorDetails(
                        CollectorDetails.BuilderImpl collectorDetails) {
            // Bean-style setter for deserialization: the nested builder is built at once, and null
            // clears the field.
            this.collectorDetails = collectorDetails != null ? collectorDetails
                            .build() : null;
        }

        @Override
        public final Builder collectorDetails(
                        CollectorDetails collectorDetails) {
            this.collectorDetails = collectorDetails;
            return this;
        }

        public final EnvironmentSourceConfiguration.Builder getSourceConfiguration() {
            // A new builder on every call; null when the field is unset.
            return sourceConfiguration != null ? sourceConfiguration
                            .toBuilder() : null;
        }

        public final void setSourceConfiguration(
                        EnvironmentSourceConfiguration.BuilderImpl sourceConfiguration) {
            // Builds the nested value immediately; a null argument leaves the field unset.
            this.sourceConfiguration = sourceConfiguration != null ? sourceConfiguration
                            .build() : null;
        }

        @Override
        public final Builder sourceConfiguration(
                        EnvironmentSourceConfiguration sourceConfiguration) {
            this.sourceConfiguration = sourceConfiguration;
            return this;
        }

        public final EnvironmentConfiguration.Builder getEnvironmentConfiguration() {
            // A new builder on every call; null when the field is unset.
            return environmentConfiguration != null ? environmentConfiguration
                            .toBuilder() : null;
        }

        public final void setEnvironmentConfiguration(
                        EnvironmentConfiguration.BuilderImpl environmentConfiguration) {
            // Builds the nested value immediately; a null argument leaves the field unset.
            this.environmentConfiguration = environmentConfiguration != null ? environmentConfiguration
                            .build() : null;
        }

        @Override
        public final Builder environmentConfiguration(
                        EnvironmentConfiguration environmentConfiguration) {
            this.environmentConfiguration = environmentConfiguration;
            return this;
        }

        public final CodeScanSummary.Builder getLatestScan() {
            // A new builder on every call; null when the field is unset.
            return latestScan != null ? latestScan.toBuilder() : null;
        }

        public final void setLatestScan(CodeScanSummary.BuilderImpl latestScan) {
            // Builds the nested value immediately; a null argument leaves the field unset.
            this.latestScan = latestScan != null ? latestScan.build() : null;
        }

        @Override
        public final Builder latestScan(CodeScanSummary latestScan) {
            this.latestScan = latestScan;
            return this;
        }

        @Override
        public CodeConfigurationDetails build() {
            // May be called repeatedly; each call yields an independent instance with the current
            // values.
            return new CodeConfigurationDetails(this);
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
