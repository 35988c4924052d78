/*
 * An immutable value holding four optional integer account limits, made through a mutable builder.
 * Each limit is described by an SdkField that carries its member name, a getter on the model, a
 * setter on the builder and a payload location. This lets generic marshalling code read and write
 * the limits without naming the accessors. The field list and name map are static and shared by
 * the model and its builder. equals and hashCode compare all four values null-safely, and
 * toBuilder copies them into a fresh builder so a changed copy can be built without touching the
 * original.
 */
package software.amazon.awssdk.services.lambdaweb.model;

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

public final class AccountQuotas implements SdkPojo, Serializable,
        ToCopyableBuilder<AccountQuotas.Builder, AccountQuotas> {
    /**
     * Payload member "maxTotalArmVCpus". The getter reads a built AccountQuotas and the setter
     * writes a Builder, each through the casting adapters defined below. The same name string also
     * appears in getValueForField and the name map.
     */
    private static final SdkField<Integer> MAX_TOTAL_ARM_V_CPUS_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("maxTotalArmVCpus").getter(getter(AccountQuotas::maxTotalArmVCpus))
            .setter(setter(Builder::maxTotalArmVCpus))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maxTotalArmVCpus").build())
            .build();

    /**
     * Same pattern as above, for the rate limit member.
     */
    private static final SdkField<Integer> MAX_TOTAL_RATE_LIMIT_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("maxTotalRateLimit").getter(getter(AccountQuotas::maxTotalRateLimit))
            .setter(setter(Builder::maxTotalRateLimit))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maxTotalRateLimit").build())
            .build();

    /**
     * Same pattern, for the revisions-per-function member.
     */
    private static final SdkField<Integer> MAX_REVISIONS_PER_FUNCTION_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("maxRevisionsPerFunction").getter(getter(AccountQuotas::maxRevisionsPerFunction))
            .setter(setter(Builder::maxRevisionsPerFunction))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maxRevisionsPerFunction").build())
            .build();

    /**
     * Same pattern, for the endpoints-per-function member.
     */
    private static final SdkField<Integer> MAX_ENDPOINTS_PER_FUNCTION_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("maxEndpointsPerFunction").getter(getter(AccountQuotas::maxEndpointsPerFunction))
            .setter(setter(Builder::maxEndpointsPerFunction))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("maxEndpointsPerFunction").build())
            .build();

    /**
     * Gives the order in which sdkFields reports the members. It is unmodifiable, so no caller can
     * change the shared list.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(MAX_TOTAL_ARM_V_CPUS_FIELD, MAX_TOTAL_RATE_LIMIT_FIELD,
                    MAX_REVISIONS_PER_FUNCTION_FIELD, MAX_ENDPOINTS_PER_FUNCTION_FIELD));
    /**
     * Must stay below the four field constants, because static initializers run in textual order.
     * If moved above them, the map would be filled with nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;
    /**
     * Boxed Integer, so null means the limit was never set. A builder field left untouched stays
     * null here.
     */
    private final Integer maxTotalArmVCpus;
    private final Integer maxTotalRateLimit;
    private final Integer maxRevisionsPerFunction;
    private final Integer maxEndpointsPerFunction;

    /**
     * Copies the four values as they are, with no validation or defaults, so nulls and negative
     * numbers pass through unchanged.
     */
    private AccountQuotas(BuilderImpl builder) {
        this.maxTotalArmVCpus = builder.maxTotalArmVCpus;
        this.maxTotalRateLimit = builder.maxTotalRateLimit;
        this.maxRevisionsPerFunction = builder.maxRevisionsPerFunction;
        this.maxEndpointsPerFunction = builder.maxEndpointsPerFunction;
    }

    public final Integer maxTotalArmVCpus() {
        return maxTotalArmVCpus;
    }

    public final Integer maxTotalRateLimit() {
        return maxTotalRateLimit;
    }

    public final Integer maxRevisionsPerFunction() {
        return maxRevisionsPerFunction;
    }

    public final Integer maxEndpointsPerFunction() {
        return maxEndpointsPerFunction;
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
        // Uses the usual 31-multiplier fold, where a null value contributes 0. For example, with
        // all four null the result goes 1 → 31 → 961 → 29791 → 923521. Equal values always give
        // equal hashes, which keeps this consistent with equals.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(maxTotalArmVCpus());
        hashCode = 31 * hashCode + Objects.hashCode(maxTotalRateLimit());
        hashCode = 31 * hashCode + Objects.hashCode(maxRevisionsPerFunction());
        hashCode = 31 * hashCode + Objects.hashCode(maxEndpointsPerFunction());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is field by field, so two separately built instances with the same four values
        // are equal.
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
        // The class is final, so this check matches only AccountQuotas itself.
        if (!(obj instanceof AccountQuotas)) {
            return false;
        }
        AccountQuotas other = (AccountQuotas) obj;
        // Objects.equals treats two nulls as equal, so limits left unset on both sides compare
        // equal.
        return Objects.equals(maxTotalArmVCpus(), other.maxTotalArmVCpus())
                && Objects.equals(maxTotalRateLimit(), other.maxTotalRateLimit())
                && Objects.equals(maxRevisionsPerFunction(), other.maxRevisionsPerFunction())
                && Objects.equals(maxEndpointsPerFunction(), other.maxEndpointsPerFunction());
    }

    @Override
    public final String toString() {
        return ToString.builder("AccountQuotas").add("MaxTotalArmVCpus", maxTotalArmVCpus())
                .add("MaxTotalRateLimit", maxTotalRateLimit()).add("MaxRevisionsPerFunction", maxRevisionsPerFunction())
                .add("MaxEndpointsPerFunction", maxEndpointsPerFunction()).build();
    }

    /**
     * Looks values up by the camel-case member name, not the capitalized toString label. An
     * unknown name gives an empty Optional instead of an error. A null value also gives an empty
     * Optional. A non-null value with a mismatched clazz, such as String.class, makes clazz.cast
     * throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "maxTotalArmVCpus":
            return Optional.ofNullable(clazz.cast(maxTotalArmVCpus()));
        case "maxTotalRateLimit":
            return Optional.ofNullable(clazz.cast(maxTotalRateLimit()));
        case "maxRevisionsPerFunction":
            return Optional.ofNullable(clazz.cast(maxRevisionsPerFunction()));
        case "maxEndpointsPerFunction":
            return Optional.ofNullable(clazz.cast(maxEndpointsPerFunction()));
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
        // A plain HashMap is filled here and then wrapped read-only before it is shared. Its keys
        // are the same member names used in the SdkField definitions.
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("maxTotalArmVCpus", MAX_TOTAL_ARM_V_CPUS_FIELD);
        map.put("maxTotalRateLimit", MAX_TOTAL_RATE_LIMIT_FIELD);
        map.put("maxRevisionsPerFunction", MAX_REVISIONS_PER_FUNCTION_FIELD);
        map.put("maxEndpointsPerFunction", MAX_ENDPOINTS_PER_FUNCTION_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * SdkField stores getters typed on Object, so this adapter casts. Passing anything other than
     * an AccountQuotas throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<AccountQuotas, T> g) {
        return obj -> g.apply((AccountQuotas) obj);
    }

    /**
     * The setter counterpart of the getter adapter: it casts the target to Builder before applying
     * the typed setter.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * The fluent setter for each limit returns the builder, so calls can be chained and finished
     * with build().
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, AccountQuotas> {
        Builder maxTotalArmVCpus(Integer maxTotalArmVCpus);

        Builder maxTotalRateLimit(Integer maxTotalRateLimit);

        Builder maxRevisionsPerFunction(Integer maxRevisionsPerFunction);

        Builder maxEndpointsPerFunction(Integer maxEndpointsPerFunction);
    }

    /**
     * Holds the same four values in mutable form. A new builder starts with all of them null.
     */
    static final class BuilderImpl implements Builder {
        private Integer maxTotalArmVCpus;
        private Integer maxTotalRateLimit;
        private Integer maxRevisionsPerFunction;
        private Integer maxEndpointsPerFunction;

        private BuilderImpl() {
        }

        /**
         * Fills the copy through the fluent setters, so a copy starts with exactly the model's
         * four values.
         */
        private BuilderImpl(AccountQuotas model) {
            maxTotalArmVCpus(model.maxTotalArmVCpus);
            maxTotalRateLimit(model.maxTotalRateLimit);
            maxRevisionsPerFunction(model.maxRevisionsPerFunction);
            maxEndpointsPerFunction(model.maxEndpointsPerFunction);
        }

        /**
         * The bean-style getter and void setter work on the same field as the fluent method below.
         * Changes made through either style are what build() reads.
         */
        public final Integer getMaxTotalArmVCpus() {
            return maxTotalArmVCpus;
        }

        public final void setMaxTotalArmVCpus(Integer maxTotalArmVCpus) {
            this.maxTotalArmVCpus = maxTotalArmVCpus;
        }

        @Override
        public final Builder maxTotalArmVCpus(Integer maxTotalArmVCpus) {
            this.maxTotalArmVCpus = maxTotalArmVCpus;
            return this;
        }

        /**
         * Bean-style pair for the rate limit. It shares its field with the fluent setter below.
         */
        public final Integer getMaxTotalRateLimit() {
            return maxTotalRateLimit;
        }

        public final void setMaxTotalRateLimit(Integer maxTotalRateLimit) {
            this.maxTotalRateLimit = maxTotalRateLimit;
        }

        @Override
        public final Builder maxTotalRateLimit(Integer maxTotalRateLimit) {
            this.maxTotalRateLimit = maxTotalRateLimit;
            return this;
        }

        /**
         * Bean-style pair for revisions per function. It shares its field with the fluent setter
         * below.
         */
        public final Integer getMaxRevisionsPerFunction() {
            return maxRevisionsPerFunction;
        }

        public final void setMaxRevisionsPerFunction(Integer maxRevisionsPerFunction) {
            this.maxRevisionsPerFunction = maxRevisionsPerFunction;
        }

        @Override
        public final Builder maxRevisionsPerFunction(Integer maxRevisionsPerFunction) {
            this.maxRevisionsPerFunction = maxRevisionsPerFunction;
            return this;
        }

        /**
         * Bean-style pair for endpoints per function. It shares its field with the fluent setter
         * below.
         */
        public final Integer getMaxEndpointsPerFunction() {
            return maxEndpointsPerFunction;
        }

        public final void setMaxEndpointsPerFunction(Integer maxEndpointsPerFunction) {
            this.maxEndpointsPerFunction = maxEndpointsPerFunction;
        }

        @Override
        public final Builder maxEndpointsPerFunction(Integer maxEndpointsPerFunction) {
            this.maxEndpointsPerFunction = maxEndpointsPerFunction;
            return this;
        }

        /**
         * Each call builds a new instance from the current values. Integer is immutable, so later
         * changes to the builder do not affect instances already built.
         */
        @Override
        public AccountQuotas build() {
            return new AccountQuotas(this);
        }

        /**
         * Returns the same static list as the model, so the builder and the model describe
         * identical members.
         */
        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        /**
         * Returns the shared name map, giving a builder the same name-based field lookup as the
         * model.
         */
        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
