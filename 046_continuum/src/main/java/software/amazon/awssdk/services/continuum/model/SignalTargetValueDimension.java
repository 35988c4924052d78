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
 * The dimension scores that are based on the signal.
 * </p>
 */
public final class SignalTargetValueDimension implements SdkPojo, Serializable,
        ToCopyableBuilder<SignalTargetValueDimension.Builder, SignalTargetValueDimension> {
    /**
     * The getter reads the raw string, not the enum. This way a value unknown to SignalTargetValue
     * is marshalled back unchanged, not as the placeholder constant.
     */
    private static final SdkField<String> VALUE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("value")
            .getter(getter(SignalTargetValueDimension::valueAsString)).setter(setter(Builder::value))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value").build()).build();

    /**
     * This member also marshals its raw string, for the same reason: an unrecognised basis passes
     * through unchanged.
     */
    private static final SdkField<String> BASIS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("basis")
            .getter(getter(SignalTargetValueDimension::basisAsString)).setter(setter(Builder::basis))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("basis").build()).build();

    /**
     * Reason and missingInfo are plain strings with no enum view, so the getter is the accessor
     * itself.
     */
    private static final SdkField<String> REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("reason")
            .getter(getter(SignalTargetValueDimension::reason)).setter(setter(Builder::reason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reason").build()).build();

    private static final SdkField<String> MISSING_INFO_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("missingInfo").getter(getter(SignalTargetValueDimension::missingInfo))
            .setter(setter(Builder::missingInfo))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("missingInfo").build()).build();

    /**
     * This order sets the payload member order when marshalling.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(VALUE_FIELD, BASIS_FIELD,
            REASON_FIELD, MISSING_INFO_FIELD));

    /**
     * This must follow the four descriptors, because static initialisers run in text order.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    /**
     * Value and basis are stored as the raw wire strings. The enum accessors convert them on each
     * call, so an unknown string is kept rather than lost.
     */
    private final String value;

    private final String basis;

    private final String reason;

    private final String missingInfo;

    /**
     * Strings are immutable, so copying the references keeps this instance independent of the
     * builder.
     */
    private SignalTargetValueDimension(BuilderImpl builder) {
        this.value = builder.value;
        this.basis = builder.basis;
        this.reason = builder.reason;
        this.missingInfo = builder.missingInfo;
    }

    /**
     * <p>
     * The score value of the dimension.
     * </p>
     * 
     * @return The score value of the dimension.
     * @see SignalTargetValue
     */
    public final SignalTargetValue value() {
        // The conversion happens on every call. A string not known to SignalTargetValue maps to
        // UNKNOWN_TO_SDK_VERSION; a null stored value goes straight to fromValue.
        return SignalTargetValue.fromValue(value);
    }

    /**
     * <p>
     * The score value of the dimension.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #value} will return
     * {@link SignalTargetValue#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #valueAsString}.
     * </p>
     * 
     * @return The score value of the dimension.
     * @see SignalTargetValue
     */
    public final String valueAsString() {
        return value;
    }

    /**
     * <p>
     * The signal basis that was used to determine the value.
     * </p>
     * 
     * @return The signal basis that was used to determine the value.
     * @see SignalBasis
     */
    public final SignalBasis basis() {
        // The same conversion applies for SignalBasis. Code that needs to round-trip the service
        // value should use basisAsString.
        return SignalBasis.fromValue(basis);
    }

    /**
     * <p>
     * The signal basis that was used to determine the value.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #basis} will return
     * {@link SignalBasis#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #basisAsString}.
     * </p>
     * 
     * @return The signal basis that was used to determine the value.
     * @see SignalBasis
     */
    public final String basisAsString() {
        return basis;
    }

    /**
     * <p>
     * The assessment that supports the score.
     * </p>
     * 
     * @return The assessment that supports the score.
     */
    public final String reason() {
        return reason;
    }

    /**
     * <p>
     * Information that is missing to score the dimension.
     * </p>
     * 
     * @return Information that is missing to score the dimension.
     */
    public final String missingInfo() {
        return missingInfo;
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
     * The hash uses the raw strings, not the enums. Two instances with different unknown values
     * therefore hash differently, even though both enum views are UNKNOWN_TO_SDK_VERSION.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(valueAsString());
        hashCode = 31 * hashCode + Objects.hashCode(basisAsString());
        hashCode = 31 * hashCode + Objects.hashCode(reason());
        hashCode = 31 * hashCode + Objects.hashCode(missingInfo());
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
        if (!(obj instanceof SignalTargetValueDimension)) {
            return false;
        }
        SignalTargetValueDimension other = (SignalTargetValueDimension) obj;
        // Comparison is on raw strings, matching hashCode. Two different unrecognised values are
        // not equal.
        return Objects.equals(valueAsString(), other.valueAsString()) && Objects.equals(basisAsString(), other.basisAsString())
                && Objects.equals(reason(), other.reason()) && Objects.equals(missingInfo(), other.missingInfo());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // The raw strings are printed, so unknown enum values show as the service sent them.
        return ToString.builder("SignalTargetValueDimension").add("Value", valueAsString()).add("Basis", basisAsString())
                .add("Reason", reason()).add("MissingInfo", missingInfo()).build();
    }

    /**
     * Value and basis come back as their raw strings, so clazz must be String.class for them.
     * Asking for the enum class throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "value":
            return Optional.ofNullable(clazz.cast(valueAsString()));
        case "basis":
            return Optional.ofNullable(clazz.cast(basisAsString()));
        case "reason":
            return Optional.ofNullable(clazz.cast(reason()));
        case "missingInfo":
            return Optional.ofNullable(clazz.cast(missingInfo()));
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
     * The keys must match each descriptor's memberName.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("value", VALUE_FIELD);
        map.put("basis", BASIS_FIELD);
        map.put("reason", REASON_FIELD);
        map.put("missingInfo", MISSING_INFO_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This casts the untyped target. Any other type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<SignalTargetValueDimension, T> g) {
        return obj -> g.apply((SignalTargetValueDimension) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Both the String and enum overloads write the same raw field, so the last call wins.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, SignalTargetValueDimension> {
        /**
         * <p>
         * The score value of the dimension.
         * </p>
         * 
         * @param value
         *        The score value of the dimension.
         * @see SignalTargetValue
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SignalTargetValue
         */
        Builder value(String value);

        /**
         * <p>
         * The score value of the dimension.
         * </p>
         * 
         * @param value
         *        The score value of the dimension.
         * @see SignalTargetValue
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SignalTargetValue
         */
        Builder value(SignalTargetValue value);

        /**
         * <p>
         * The signal basis that was used to determine the value.
         * </p>
         * 
         * @param basis
         *        The signal basis that was used to determine the value.
         * @see SignalBasis
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SignalBasis
         */
        Builder basis(String basis);

        /**
         * <p>
         * The signal basis that was used to determine the value.
         * </p>
         * 
         * @param basis
         *        The signal basis that was used to determine the value.
         * @see SignalBasis
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SignalBasis
         */
        Builder basis(SignalBasis basis);

        /**
         * <p>
         * The assessment that supports the score.
         * </p>
         * 
         * @param reason
         *        The assessment that supports the score.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reason(String reason);

        /**
         * <p>
         * Information that is missing to score the dimension.
         * </p>
         * 
         * @param missingInfo
         *        Information that is missing to score the dimension.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder missingInfo(String missingInfo);
    }

    static final class BuilderImpl implements Builder {
        private String value;

        private String basis;

        private String reason;

        private String missingInfo;

        private BuilderImpl() {
        }

        /**
         * The copy goes through the String overloads so raw values, including unknown ones, are
         * kept exactly.
         */
        private BuilderImpl(SignalTargetValueDimension model) {
            value(model.value);
            basis(model.basis);
            reason(model.reason);
            missingInfo(model.missingInfo);
        }

        public final String getValue() {
            return value;
        }

        /**
         * This bean-style setter takes the raw string and does not check it against
         * SignalTargetValue.
         */
        public final void setValue(String value) {
            this.value = value;
        }

        @Override
        public final Builder value(String value) {
            this.value = value;
            return this;
        }

        /**
         * The enum is stored via toString, so the stored string is whatever the constant renders
         * as. Null clears the field.
         */
        @Override
        public final Builder value(SignalTargetValue value) {
            this.value(value == null ? null : value.toString());
            return this;
        }

        public final String getBasis() {
            return basis;
        }

        /**
         * The raw basis is stored without checking it against SignalBasis.
         */
        public final void setBasis(String basis) {
            this.basis = basis;
        }

        @Override
        public final Builder basis(String basis) {
            this.basis = basis;
            return this;
        }

        /**
         * The enum is stored through its string form. Null clears the field.
         */
        @Override
        public final Builder basis(SignalBasis basis) {
            this.basis(basis == null ? null : basis.toString());
            return this;
        }

        public final String getReason() {
            return reason;
        }

        public final void setReason(String reason) {
            this.reason = reason;
        }

        @Override
        public final Builder reason(String reason) {
            this.reason = reason;
            return this;
        }

        public final String getMissingInfo() {
            return missingInfo;
        }

        public final void setMissingInfo(String missingInfo) {
            this.missingInfo = missingInfo;
        }

        @Override
        public final Builder missingInfo(String missingInfo) {
            this.missingInfo = missingInfo;
            return this;
        }

        /**
         * No member is required. An empty builder gives all-null fields, and value() then calls
         * fromValue with null.
         */
        @Override
        public SignalTargetValueDimension build() {
            return new SignalTargetValueDimension(this);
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
