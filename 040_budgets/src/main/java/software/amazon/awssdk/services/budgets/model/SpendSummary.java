/*
 * SpendSummary is an immutable holder for four optional values (two integer counts, a nested Spend
 * and an Instant) that can only be created through BuilderImpl, whose state the private
 * constructor copies. Each static SdkField descriptor ties a member name to a getter on the model,
 * a setter on the Builder and a payload location, so generic marshalling code can read and write
 * members without knowing this class. SDK_FIELDS and SDK_NAME_TO_FIELD expose the same four
 * descriptors in order and by name. toBuilder copies the values back into a fresh builder, so a
 * changed copy can be built while the original stays unchanged.
 */
package software.amazon.awssdk.services.budgets.model;

import java.io.Serializable;
import java.time.Instant;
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
 * Represents aggregate spend reporting for a given budget.
 * </p>
 */
public final class SpendSummary implements SdkPojo, Serializable,
                                           ToCopyableBuilder<SpendSummary.Builder, SpendSummary> {
    /**
     * The member name and the payload location name are the same string, so this value is read
     * from and written to the "PrincipalsWithSpend" key; the getter is adapted to take Object and
     * the setter to target the Builder.
     */
    private static final SdkField<Integer> PRINCIPALS_WITH_SPEND_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER)
            .memberName("PrincipalsWithSpend")
            .getter(getter(SpendSummary::principalsWithSpend))
            .setter(setter(Builder::principalsWithSpend))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PrincipalsWithSpend").build() })
            .build();

    private static final SdkField<Integer> LIMITS_REACHED_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("LimitsReached").getter(getter(SpendSummary::limitsReached)).setter(setter(Builder::limitsReached))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LimitsReached").build() }).build();

    /**
     * Unlike the scalar fields, this descriptor supplies Spend::builder as its constructor,
     * because the value is a nested SDK_POJO structure that needs a builder to be filled member by
     * member.
     */
    private static final SdkField<Spend> TOTAL_SPEND_FIELD = SdkField.<Spend> builder(MarshallingType.SDK_POJO)
            .memberName("TotalSpend").getter(getter(SpendSummary::totalSpend)).setter(setter(Builder::totalSpend))
            .constructor(Spend::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("TotalSpend").build() }).build();

    /**
     * Marshalled with the INSTANT type rather than as a plain string or number.
     */
    private static final SdkField<Instant> LAST_UPDATED_TIME_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("LastUpdatedTime").getter(getter(SpendSummary::lastUpdatedTime))
            .setter(setter(Builder::lastUpdatedTime))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LastUpdatedTime").build() })
            .build();

    /**
     * The list keeps the declaration order of the four descriptors and cannot be modified by
     * callers of sdkFields.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PRINCIPALS_WITH_SPEND_FIELD,
                                                                                                  LIMITS_REACHED_FIELD,
                                                                                                  TOTAL_SPEND_FIELD,
                                                                                                  LAST_UPDATED_TIME_FIELD));

    /**
     * This must come after the four descriptor constants, because static initializers run in
     * textual order and an earlier call would put null descriptors into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    /**
     * Every member is a nullable wrapper or reference, and null means the value was not set.
     */
    private final Integer principalsWithSpend;

    private final Integer limitsReached;

    private final Spend totalSpend;

    private final Instant lastUpdatedTime;

    /**
     * The values are read from the builder once, so later setter calls on the same builder do not
     * change this instance.
     */
    private SpendSummary(BuilderImpl builder) {
        this.principalsWithSpend = builder.principalsWithSpend;
        this.limitsReached = builder.limitsReached;
        this.totalSpend = builder.totalSpend;
        this.lastUpdatedTime = builder.lastUpdatedTime;
    }

    /**
     * @return The PrincipalsWithSpend value.
     */
    public final Integer principalsWithSpend() {
        return this.principalsWithSpend;
    }

    /**
     * @return The LimitsReached value.
     */
    public final Integer limitsReached() {
        return this.limitsReached;
    }

    /**
     * @return The TotalSpend value.
     */
    public final Spend totalSpend() {
        return this.totalSpend;
    }

    /**
     * @return The LastUpdatedTime value.
     */
    public final Instant lastUpdatedTime() {
        return this.lastUpdatedTime;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with this object's four values, so only the members the caller
        // changes differ in the result.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder class rather than the interface, for code that must instantiate
     * the builder by class.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme, and Objects.hashCode gives 0 for null; with all
        // four members null the result is 1, 31, 961, 29791 and finally 923521.
        int hashCode = 1;
        hashCode = 31 * hashCode + Objects.hashCode(principalsWithSpend());
        hashCode = 31 * hashCode + Objects.hashCode(limitsReached());
        hashCode = 31 * hashCode + Objects.hashCode(totalSpend());
        hashCode = 31 * hashCode + Objects.hashCode(lastUpdatedTime());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Uses the same four members as hashCode, which keeps equal objects' hash codes equal.
        return equalsBySdkFields(obj);
    }

    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Because SpendSummary is final, the instanceof test admits only this exact class, so
        // equality stays symmetric.
        if (!(obj instanceof SpendSummary)) {
            return false;
        }
        SpendSummary other = (SpendSummary) obj;
        // Objects.equals treats two nulls as equal, so two summaries with the same members unset
        // compare equal.
        return Objects.equals(principalsWithSpend(), other.principalsWithSpend())
                && Objects.equals(limitsReached(), other.limitsReached()) && Objects.equals(totalSpend(), other.totalSpend())
                && Objects.equals(lastUpdatedTime(), other.lastUpdatedTime());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("SpendSummary").add("PrincipalsWithSpend", principalsWithSpend())
                .add("LimitsReached", limitsReached()).add("TotalSpend", totalSpend()).add("LastUpdatedTime", lastUpdatedTime())
                .build();
    }

    /**
     * An unknown field name gives an empty Optional, and so does a known name whose value is null;
     * a non-null value of a type other than clazz makes clazz.cast throw ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "PrincipalsWithSpend":
            return Optional.ofNullable(clazz.cast(principalsWithSpend()));
        case "LimitsReached":
            return Optional.ofNullable(clazz.cast(limitsReached()));
        case "TotalSpend":
            return Optional.ofNullable(clazz.cast(totalSpend()));
        case "LastUpdatedTime":
            return Optional.ofNullable(clazz.cast(lastUpdatedTime()));
        default:
            return Optional.empty();
        }
    }

    public final List<SdkField<?>> sdkFields() {
        return SDK_FIELDS;
    }

    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Wrapped as unmodifiable so the shared map returned by both the model and the builder cannot
     * be altered.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("PrincipalsWithSpend", PRINCIPALS_WITH_SPEND_FIELD);
        map.put("LimitsReached", LIMITS_REACHED_FIELD);
        map.put("TotalSpend", TOTAL_SPEND_FIELD);
        map.put("LastUpdatedTime", LAST_UPDATED_TIME_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Lets an SdkField hold a getter typed on Object; passing anything other than a SpendSummary
     * fails in the cast.
     */
    private static <T> Function<Object, T> getter(Function<SpendSummary, T> g) {
        return obj -> g.apply((SpendSummary) obj);
    }

    /**
     * Setters apply to a Builder, never to the immutable model, so unmarshalling fills a builder
     * and builds afterwards.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, SpendSummary> {
        /**
         * @param principalsWithSpend
         *        The PrincipalsWithSpend value.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder principalsWithSpend(Integer principalsWithSpend);

        /**
         * @param limitsReached
         *        The LimitsReached value.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder limitsReached(Integer limitsReached);

        /**
         * @param totalSpend
         *        The TotalSpend value.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder totalSpend(Spend totalSpend);

        /**
         * Sets the value of the TotalSpend property for this object.
         * 
         * This is a convenience method that creates an instance of the {@link Spend.Builder} avoiding the need to create
         * one manually via {@link Spend#builder()}.
         *
         * When the {@link Consumer} completes, {@link Spend.Builder#build()} is called immediately and its result is
         * passed to {@link #totalSpend(Spend)}.
         * 
         * @param totalSpend
         *        a consumer that will call methods on {@link Spend.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #totalSpend(Spend)
         */
        default Builder totalSpend(Consumer<Spend.Builder> totalSpend) {
            // The Spend is built as soon as the consumer returns, so later changes to that
            // Spend.Builder do not reach this builder.
            return totalSpend(Spend.builder().applyMutation(totalSpend).build());
        }

        /**
         * @param lastUpdatedTime
         *        The LastUpdatedTime value.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lastUpdatedTime(Instant lastUpdatedTime);
    }

    /**
     * Holds mutable state for one build and is not guarded for concurrent use.
     */
    static final class BuilderImpl implements Builder {
        private Integer principalsWithSpend;

        private Integer limitsReached;

        private Spend totalSpend;

        private Instant lastUpdatedTime;

        private BuilderImpl() {
        }

        /**
         * Copies through the fluent setters, so any logic later added to them also runs when
         * copying.
         */
        private BuilderImpl(SpendSummary model) {
            principalsWithSpend(model.principalsWithSpend);
            limitsReached(model.limitsReached);
            totalSpend(model.totalSpend);
            lastUpdatedTime(model.lastUpdatedTime);
        }

        /**
         * Bean-style get and set pairs sit beside the fluent setters and write the same fields, so
         * either style can fill the builder.
         */
        public final Integer getPrincipalsWithSpend() {
            return principalsWithSpend;
        }

        public final void setPrincipalsWithSpend(Integer principalsWithSpend) {
            this.principalsWithSpend = principalsWithSpend;
        }

        @Override
        public final Builder principalsWithSpend(Integer principalsWithSpend) {
            this.principalsWithSpend = principalsWithSpend;
            return this;
        }

        public final Integer getLimitsReached() {
            return limitsReached;
        }

        public final void setLimitsReached(Integer limitsReached) {
            this.limitsReached = limitsReached;
        }

        @Override
        public final Builder limitsReached(Integer limitsReached) {
            this.limitsReached = limitsReached;
            return this;
        }

        /**
         * Returns a fresh builder made from the stored Spend, so editing it changes nothing here
         * unless the result is set back; an unset value stays null.
         */
        public final Spend.Builder getTotalSpend() {
            return totalSpend != null ? totalSpend.toBuilder() : null;
        }

        /**
         * The bean setter takes a Spend builder and builds it at once, so the builder stores a
         * finished Spend in every case.
         */
        public final void setTotalSpend(Spend.BuilderImpl totalSpend) {
            this.totalSpend = totalSpend != null ? totalSpend.build() : null;
        }

        @Override
        public final Builder totalSpend(Spend totalSpend) {
            this.totalSpend = totalSpend;
            return this;
        }

        public final Instant getLastUpdatedTime() {
            return lastUpdatedTime;
        }

        public final void setLastUpdatedTime(Instant lastUpdatedTime) {
            this.lastUpdatedTime = lastUpdatedTime;
        }

        @Override
        public final Builder lastUpdatedTime(Instant lastUpdatedTime) {
            this.lastUpdatedTime = lastUpdatedTime;
            return this;
        }

        @Override
        public SpendSummary build() {
            // Each call creates a new instance from the current state, so one builder can produce
            // several summaries.
            return new SpendSummary(this);
        }

        /**
         * The builder shares the model's descriptor list and map, so both sides describe the same
         * four members.
         */
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
