/*
 * Holds one token id and its log-probability as an immutable value, with a mutable builder to make
 * and copy it. The two SdkField descriptors link each member name and wire location to a getter on
 * the model and a setter on the builder. Marshalling code can then read and write values
 * generically through sdkFields(), sdkFieldNameToField() and getValueForField(). Equality, hashing
 * and toString use only the two members.
 */
package software.amazon.awssdk.services.sagemakertrainingsessionruntime.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class TokenLogprob implements SdkPojo, Serializable,
                                           ToCopyableBuilder<TokenLogprob.Builder, TokenLogprob> {
    /**
     * Describes tokenId as an integer read from the payload under the key "tokenId". The getter
     * and setter adapters let generic code reach the typed accessor from an Object.
     */
    private static final SdkField<Integer> TOKEN_ID_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
        .memberName("tokenId").getter(getter(TokenLogprob::tokenId)).setter(setter(Builder::tokenId))
        .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tokenId").build()}).build();

    private static final SdkField<Double> LOGPROB_FIELD = SdkField.<Double> builder(MarshallingType.DOUBLE)
        .memberName("logprob").getter(getter(TokenLogprob::logprob)).setter(setter(Builder::logprob))
        .traits(new Trait[]{LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("logprob").build()}).build();

    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(TOKEN_ID_FIELD,
                                                                                                  LOGPROB_FIELD));

    /**
     * Static initializers run in textual order, so this must stay below TOKEN_ID_FIELD and
     * LOGPROB_FIELD. If it moved above them, the map would be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final Integer tokenId;

    private final Double logprob;

    /**
     * Copies both values out of the builder, so later changes to the builder do not affect this
     * instance.
     */
    private TokenLogprob(BuilderImpl builder) {
        this.tokenId = builder.tokenId;
        this.logprob = builder.logprob;
    }

    public final Integer tokenId() {
        return this.tokenId;
    }

    public final Double logprob() {
        return this.logprob;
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
     * Combines both members with the 31-multiplier scheme, and a null member adds 0. For example,
     * tokenId 5 and logprob null give 31*1+5=36, then 31*36+0=1116.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(tokenId());
        hashCode = 31 * hashCode + Objects.hashCode(logprob());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        return equalsBySdkFields(obj);
    }

    /**
     * Compares both members with Objects.equals, so two nulls match. Double.equals treats NaN as
     * equal to NaN but 0.0 as different from -0.0, which keeps this consistent with hashCode.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof TokenLogprob)) {
            return false;
        }
        TokenLogprob other = (TokenLogprob) obj;
        return Objects.equals(tokenId(), other.tokenId()) && Objects.equals(logprob(), other.logprob());
    }

    @Override
    public final String toString() {
        return ToString.builder("TokenLogprob").add("TokenId", tokenId()).add("Logprob", logprob()).build();
    }

    /**
     * An unknown name or a null value yields an empty Optional. Asking for a present value with a
     * type that doesn't match, such as "tokenId" with Double.class, throws ClassCastException from
     * clazz.cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "tokenId":
            return Optional.ofNullable(clazz.cast(tokenId()));
        case "logprob":
            return Optional.ofNullable(clazz.cast(logprob()));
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
     * The result is wrapped as unmodifiable, so the shared map returned to every caller cannot be
     * altered.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("tokenId", TOKEN_ID_FIELD);
        map.put("logprob", LOGPROB_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to the Object-typed form SdkField expects. Passing anything other
     * than a TokenLogprob throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<TokenLogprob, T> g) {
        return obj -> g.apply((TokenLogprob) obj);
    }

    /**
     * Does the same for the builder side, casting the target to Builder before applying the typed
     * setter.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, TokenLogprob> {
        Builder tokenId(Integer tokenId);

        Builder logprob(Double logprob);
    }

    static final class BuilderImpl implements Builder {
        private Integer tokenId;

        private Double logprob;

        private BuilderImpl() {
        }

        /**
         * Starts a builder from an existing model's values, so toBuilder().logprob(x).build()
         * changes only logprob.
         */
        private BuilderImpl(TokenLogprob model) {
            tokenId(model.tokenId);
            logprob(model.logprob);
        }

        /**
         * These bean-style get/set pairs read and write the same fields as the fluent setters. The
         * setters return nothing, for code that expects that convention.
         */
        public final Integer getTokenId() {
            return tokenId;
        }

        public final void setTokenId(Integer tokenId) {
            this.tokenId = tokenId;
        }

        @Override
        public final Builder tokenId(Integer tokenId) {
            this.tokenId = tokenId;
            return this;
        }

        public final Double getLogprob() {
            return logprob;
        }

        public final void setLogprob(Double logprob) {
            this.logprob = logprob;
        }

        @Override
        public final Builder logprob(Double logprob) {
            this.logprob = logprob;
            return this;
        }

        /**
         * Each call yields a new TokenLogprob snapshot of the builder's current values.
         */
        @Override
        public TokenLogprob build() {
            return new TokenLogprob(this);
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
