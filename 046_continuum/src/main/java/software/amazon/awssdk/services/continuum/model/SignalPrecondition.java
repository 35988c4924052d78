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
 * A precondition of a signal.
 * </p>
 */
public final class SignalPrecondition implements SdkPojo, Serializable,
        ToCopyableBuilder<SignalPrecondition.Builder, SignalPrecondition> {
    /**
     * The boxed Boolean keeps three states: null means unset, which is distinct from false.
     */
    private static final SdkField<Boolean> VALUE_FIELD = SdkField
            .<Boolean> builder(MarshallingType.BOOLEAN).memberName("value").getter(getter(SignalPrecondition::value))
            .setter(setter(Builder::value))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value").build()).build();

    /**
     * The getter reads the raw string, not the SignalBasis form. Whatever text was received or set
     * is written out unchanged, independent of the enum mapping.
     */
    private static final SdkField<String> BASIS_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("basis").getter(getter(SignalPrecondition::basisAsString))
            .setter(setter(Builder::basis))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("basis").build()).build();

    private static final SdkField<String> REASON_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("reason").getter(getter(SignalPrecondition::reason)).setter(setter(Builder::reason))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("reason").build()).build();

    private static final SdkField<String> MISSING_INFO_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("missingInfo").getter(getter(SignalPrecondition::missingInfo)).setter(setter(Builder::missingInfo))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("missingInfo").build()).build();

    /**
     * Must follow the four field constants because static initializers run in textual order. The
     * list order is the marshalling order.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(VALUE_FIELD, BASIS_FIELD,
            REASON_FIELD, MISSING_INFO_FIELD));

    /**
     * The same ordering rule as SDK_FIELDS applies. Keys are payload member names, not the labels
     * used by toString.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Changing this value makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private final Boolean value;

    /**
     * Holds the raw text. The enum form is derived on each call to basis().
     */
    private final String basis;

    private final String reason;

    private final String missingInfo;

    /**
     * Strings and Boolean are immutable, so the built object cannot change when the builder is
     * edited later.
     */
    private SignalPrecondition(BuilderImpl builder) {
        this.value = builder.value;
        this.basis = builder.basis;
        this.reason = builder.reason;
        this.missingInfo = builder.missingInfo;
    }

    /**
     * <p>
     * The value of the precondition.
     * </p>
     * 
     * @return The value of the precondition.
     */
    public final Boolean value() {
        return value;
    }

    /**
     * <p>
     * The basis of the precondition.
     * </p>
     * <p>
     * The raw value is available from {@link #basisAsString}.
     * </p>
     * 
     * @return The basis of the precondition.
     * @see SignalBasis
     */
    public final SignalBasis basis() {
        // The conversion runs on every call and is not cached. Equals, hashCode and toString all
        // use the raw string, so two objects with different basis strings are unequal even if both
        // map to the same SignalBasis.
        return SignalBasis.fromValue(basis);
    }

    /**
     * <p>
     * The basis of the precondition, as its raw string value.
     * </p>
     * 
     * @return The basis of the precondition.
     * @see SignalBasis
     */
    public final String basisAsString() {
        return basis;
    }

    /**
     * <p>
     * The reason for the precondition.
     * </p>
     * 
     * @return The reason for the precondition.
     */
    public final String reason() {
        return reason;
    }

    /**
     * <p>
     * Missing information for the precondition.
     * </p>
     * 
     * @return Missing information for the precondition.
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

    @Override
    public final int hashCode() {
        int hashCode = 1;

        // This follows the same field order as equals, and nulls add 0. An object with all four
        // fields unset hashes to 923521, which is 31 to the fourth power.
        hashCode = 31 * hashCode + Objects.hashCode(value());
        hashCode = 31 * hashCode + Objects.hashCode(basisAsString());
        hashCode = 31 * hashCode + Objects.hashCode(reason());
        hashCode = 31 * hashCode + Objects.hashCode(missingInfo());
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
        if (!(obj instanceof SignalPrecondition)) {
            return false;
        }
        SignalPrecondition other = (SignalPrecondition) obj;
        return Objects.equals(value(), other.value()) && Objects.equals(basisAsString(), other.basisAsString())
                && Objects.equals(reason(), other.reason()) && Objects.equals(missingInfo(), other.missingInfo());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("SignalPrecondition").add("Value", value()).add("Basis", basisAsString())
                .add("Reason", reason()).add("MissingInfo", missingInfo()).build();
    }

    /**
     * An unknown name or an unset field gives an empty Optional. The basis entry yields the raw
     * String, so asking for SignalBasis.class throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "value":
            return Optional.ofNullable(clazz.cast(value()));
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

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("value", VALUE_FIELD);
        map.put("basis", BASIS_FIELD);
        map.put("reason", REASON_FIELD);
        map.put("missingInfo", MISSING_INFO_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<SignalPrecondition, T> g) {
        return obj -> g.apply((SignalPrecondition) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Builders are mutable and must not be shared between threads without outside synchronization.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, SignalPrecondition> {
        /**
         * <p>
         * The value of the precondition.
         * </p>
         * 
         * @param value
         *        The value of the precondition.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder value(Boolean value);

        /**
         * <p>
         * The basis of the precondition.
         * </p>
         * 
         * @param basis
         *        The basis of the precondition.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SignalBasis
         */
        Builder basis(String basis);

        /**
         * <p>
         * The basis of the precondition.
         * </p>
         * 
         * @param basis
         *        The basis of the precondition.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SignalBasis
         */
        Builder basis(SignalBasis basis);

        /**
         * <p>
         * The reason for the precondition.
         * </p>
         * 
         * @param reason
         *        The reason for the precondition.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder reason(String reason);

        /**
         * <p>
         * Missing information for the precondition.
         * </p>
         * 
         * @param missingInfo
         *        Missing information for the precondition.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder missingInfo(String missingInfo);
    }

    static final class BuilderImpl implements Builder {
        private Boolean value;

        private String basis;

        private String reason;

        private String missingInfo;

        private BuilderImpl() {
        }

        /**
         * The raw basis string is copied through basis(String), so no enum round trip can alter
         * it.
         */
        private BuilderImpl(SignalPrecondition model) {
            value(model.value);
            basis(model.basis);
            reason(model.reason);
            missingInfo(model.missingInfo);
        }

        public final Boolean getValue() {
            return value;
        }

        /**
         * These bean-style setters mirror the fluent ones but return nothing, so they cannot be
         * chained.
         */
        public final void setValue(Boolean value) {
            this.value = value;
        }

        @Override
        public final Builder value(Boolean value) {
            this.value = value;
            return this;
        }

        public final String getBasis() {
            return basis;
        }

        public final void setBasis(String basis) {
            this.basis = basis;
        }

        @Override
        public final Builder basis(String basis) {
            this.basis = basis;
            return this;
        }

        @Override
        public final Builder basis(SignalBasis basis) {
            // Stores the enum's string form, and null clears the field. Reads through basis()
            // convert it back each time.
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

        @Override
        public SignalPrecondition build() {
            return new SignalPrecondition(this);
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
