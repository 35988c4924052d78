package software.amazon.awssdk.services.endusermessaging.model;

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
 * <p>
 * List of updateable parameter fields for code configuration.
 * </p>
 */
public final class UpdateCodeConfigurationParameters implements SdkPojo, Serializable,
        ToCopyableBuilder<UpdateCodeConfigurationParameters.Builder, UpdateCodeConfigurationParameters> {
    /**
     * Reads through codeTypeAsString and writes through the String overload of codeType (T is
     * String here), so marshalling never converts to or from the enum.
     */
    private static final SdkField<String> CODE_TYPE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING)
            .memberName("codeType")
            .getter(getter(UpdateCodeConfigurationParameters::codeTypeAsString)).setter(setter(Builder::codeType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeType").build()).build();

    /**
     * Boxed so that null can mean not set, distinct from 0. Nothing here checks ranges, so zero,
     * negative or very large lengths, periods and attempt counts pass through as given.
     */
    private static final SdkField<Integer> CODE_LENGTH_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("codeLength").getter(getter(UpdateCodeConfigurationParameters::codeLength)).setter(setter(Builder::codeLength))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("codeLength").build()).build();

    private static final SdkField<Integer> VALIDITY_PERIOD_MINUTES_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("validityPeriodMinutes").getter(getter(UpdateCodeConfigurationParameters::validityPeriodMinutes))
            .setter(setter(Builder::validityPeriodMinutes))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("validityPeriodMinutes").build())
            .build();

    private static final SdkField<Integer> MAX_ATTEMPTS_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("maxAttempts").getter(getter(UpdateCodeConfigurationParameters::maxAttempts))
            .setter(setter(Builder::maxAttempts))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maxAttempts").build()).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CODE_TYPE_FIELD,
            CODE_LENGTH_FIELD, VALIDITY_PERIOD_MINUTES_FIELD, MAX_ATTEMPTS_FIELD));

    /**
     * Must come after the four field constants. Static initializers run top to bottom, so an
     * earlier position would store nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    /**
     * Kept as the raw string rather than CodeType, so a value the enum does not list still passes
     * unchanged through the builder, equals and marshalling.
     */
    private final String codeType;

    private final Integer codeLength;

    private final Integer validityPeriodMinutes;

    private final Integer maxAttempts;

    /**
     * Copies values as given without validation, so any member may be null. Later builder edits do
     * not reach this instance.
     */
    private UpdateCodeConfigurationParameters(BuilderImpl builder) {
        this.codeType = builder.codeType;
        this.codeLength = builder.codeLength;
        this.validityPeriodMinutes = builder.validityPeriodMinutes;
        this.maxAttempts = builder.maxAttempts;
    }

    /**
     * <p>
     * Type of OTP code.
     * </p>
     * <p>
     * The raw value is available from {@link #codeTypeAsString}.
     * </p>
     *
     * @return Type of OTP code.
     * @see CodeType
     */
    public final CodeType codeType() {
        // Converted from the stored string on every call. For the exact raw value, including one
        // the enum lacks, use codeTypeAsString.
        return CodeType.fromValue(codeType);
    }

    /**
     * <p>
     * Type of OTP code, as its raw value.
     * </p>
     *
     * @return Type of OTP code.
     * @see CodeType
     */
    public final String codeTypeAsString() {
        return codeType;
    }

    /**
     * <p>
     * Length of the generated OTP code.
     * </p>
     *
     * @return Length of the generated OTP code.
     */
    public final Integer codeLength() {
        return codeLength;
    }

    /**
     * <p>
     * Time the generated OTP code is valid in minutes.
     * </p>
     *
     * @return Time the generated OTP code is valid in minutes.
     */
    public final Integer validityPeriodMinutes() {
        return validityPeriodMinutes;
    }

    /**
     * <p>
     * Maximum permitted verification attempts for the generated code.
     * </p>
     *
     * @return Maximum permitted verification attempts for the generated code.
     */
    public final Integer maxAttempts() {
        return maxAttempts;
    }

    /**
     * Starts a builder with this instance's values, including the raw code type string.
     */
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
        // Uses the raw string, matching equalsBySdkFields. With only codeLength set to 6 the
        // result is ((1*31)*31 + 6)*31*31 = 929287, and with every member null it is 923521.
        hashCode = 31 * hashCode + Objects.hashCode(codeTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(codeLength());
        hashCode = 31 * hashCode + Objects.hashCode(validityPeriodMinutes());
        hashCode = 31 * hashCode + Objects.hashCode(maxAttempts());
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
        if (!(obj instanceof UpdateCodeConfigurationParameters)) {
            return false;
        }
        UpdateCodeConfigurationParameters other = (UpdateCodeConfigurationParameters) obj;
        // Compares raw code type strings, so equality does not depend on how codeType() maps them
        // to the enum.
        return Objects.equals(codeTypeAsString(), other.codeTypeAsString())
                && Objects.equals(codeLength(), other.codeLength())
                && Objects.equals(validityPeriodMinutes(), other.validityPeriodMinutes())
                && Objects.equals(maxAttempts(), other.maxAttempts());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("UpdateCodeConfigurationParameters").add("CodeType", codeTypeAsString())
                .add("CodeLength", codeLength()).add("ValidityPeriodMinutes", validityPeriodMinutes())
                .add("MaxAttempts", maxAttempts()).build();
    }

    /**
     * "codeType" yields the raw String, so clazz must be String.class, and asking for
     * CodeType.class throws ClassCastException when a value is set. Unknown names and unset
     * members give an empty Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "codeType":
            return Optional.ofNullable(clazz.cast(codeTypeAsString()));
        case "codeLength":
            return Optional.ofNullable(clazz.cast(codeLength()));
        case "validityPeriodMinutes":
            return Optional.ofNullable(clazz.cast(validityPeriodMinutes()));
        case "maxAttempts":
            return Optional.ofNullable(clazz.cast(maxAttempts()));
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
        map.put("codeType", CODE_TYPE_FIELD);
        map.put("codeLength", CODE_LENGTH_FIELD);
        map.put("validityPeriodMinutes", VALIDITY_PERIOD_MINUTES_FIELD);
        map.put("maxAttempts", MAX_ATTEMPTS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<UpdateCodeConfigurationParameters, T> g) {
        return obj -> g.apply((UpdateCodeConfigurationParameters) obj);
    }

    /**
     * Adapts a Builder setter to the untyped form SdkField stores. The first argument must be a
     * Builder, or a ClassCastException follows.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            s.accept((Builder) obj, val);
        };
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, UpdateCodeConfigurationParameters> {
        /**
         * <p>
         * Type of OTP code, as its raw value.
         * </p>
         *
         * @param codeType
         *        Type of OTP code.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CodeType
         */
        Builder codeType(String codeType);

        /**
         * <p>
         * Type of OTP code.
         * </p>
         *
         * @param codeType
         *        Type of OTP code.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see CodeType
         */
        Builder codeType(CodeType codeType);

        /**
         * <p>
         * Length of the generated OTP code.
         * </p>
         *
         * @param codeLength
         *        Length of the generated OTP code.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder codeLength(Integer codeLength);

        /**
         * <p>
         * Time the generated OTP code is valid in minutes.
         * </p>
         *
         * @param validityPeriodMinutes
         *        Time the generated OTP code is valid in minutes.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder validityPeriodMinutes(Integer validityPeriodMinutes);

        /**
         * <p>
         * Maximum permitted verification attempts for the generated code.
         * </p>
         *
         * @param maxAttempts
         *        Maximum permitted verification attempts for the generated code.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder maxAttempts(Integer maxAttempts);
    }

    static final class BuilderImpl implements Builder {
        private String codeType;

        private Integer codeLength;

        private Integer validityPeriodMinutes;

        private Integer maxAttempts;

        private BuilderImpl() {
        }

        /**
         * Copies the raw string through the String overload, so no enum conversion happens on
         * toBuilder.
         */
        private BuilderImpl(UpdateCodeConfigurationParameters model) {
            codeType(model.codeType);
            codeLength(model.codeLength);
            validityPeriodMinutes(model.validityPeriodMinutes);
            maxAttempts(model.maxAttempts);
        }

        public final String getCodeType() {
            return codeType;
        }

        /**
         * Bean-style setter taking only the raw string; unlike the fluent setter it returns
         * nothing.
         */
        public final void setCodeType(String codeType) {
            this.codeType = codeType;
        }

        @Override
        public final Builder codeType(String codeType) {
            this.codeType = codeType;
            return this;
        }

        @Override
        public final Builder codeType(CodeType codeType) {
            // Stores the enum's toString() through the String overload, so the raw string stays
            // the only stored form. Null clears the value.
            this.codeType(codeType == null ? null : codeType.toString());
            return this;
        }

        public final Integer getCodeLength() {
            return codeLength;
        }

        public final void setCodeLength(Integer codeLength) {
            this.codeLength = codeLength;
        }

        @Override
        public final Builder codeLength(Integer codeLength) {
            this.codeLength = codeLength;
            return this;
        }

        public final Integer getValidityPeriodMinutes() {
            return validityPeriodMinutes;
        }

        public final void setValidityPeriodMinutes(Integer validityPeriodMinutes) {
            this.validityPeriodMinutes = validityPeriodMinutes;
        }

        @Override
        public final Builder validityPeriodMinutes(Integer validityPeriodMinutes) {
            this.validityPeriodMinutes = validityPeriodMinutes;
            return this;
        }

        public final Integer getMaxAttempts() {
            return maxAttempts;
        }

        public final void setMaxAttempts(Integer maxAttempts) {
            this.maxAttempts = maxAttempts;
        }

        @Override
        public final Builder maxAttempts(Integer maxAttempts) {
            this.maxAttempts = maxAttempts;
            return this;
        }

        @Override
        public UpdateCodeConfigurationParameters build() {
            // Each call makes a new, independent instance from the builder's current values.
            return new UpdateCodeConfigurationParameters(this);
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
