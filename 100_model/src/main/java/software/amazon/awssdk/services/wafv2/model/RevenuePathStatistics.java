/*
 * Holds the statistics for one revenue path as four optional members, all null until set. Values
 * enter through the Builder (built by hand, or filled by the SDK through each SdkField setter) and
 * are copied once into final fields by the private constructor. The SdkField descriptors pair each
 * wire name with a getter on this class and a setter on Builder, so the model and its builder
 * share one static description of the members. equals and hashCode both cover all four members,
 * and toBuilder lets a caller change a copy without touching the original.
 */
package software.amazon.awssdk.services.wafv2.model;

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
 * Statistics for a single revenue path.
 * </p>
 */
public final class RevenuePathStatistics implements SdkPojo, Serializable,
        ToCopyableBuilder<RevenuePathStatistics.Builder, RevenuePathStatistics> {
    /**
     * The getter reads from a built RevenuePathStatistics and the setter writes into a Builder;
     * the PAYLOAD location with name "Path" places the value under that key in the message body.
     */
    private static final SdkField<String> PATH_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("Path").getter(getter(RevenuePathStatistics::path))
            .setter(setter(Builder::path))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Path").build()).build();

    /**
     * Marshalled as DOUBLE into a boxed Double, so a missing value stays null instead of becoming
     * 0.0.
     */
    private static final SdkField<Double> PERCENTAGE_FIELD = SdkField
            .<Double> builder(MarshallingType.DOUBLE).memberName("Percentage")
            .getter(getter(RevenuePathStatistics::percentage)).setter(setter(Builder::percentage))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Percentage").build()).build();

    private static final SdkField<String> AMOUNT_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("Amount").getter(getter(RevenuePathStatistics::amount))
            .setter(setter(Builder::amount))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Amount").build()).build();

    /**
     * Marshalled as LONG into a boxed Long, so an absent count is null rather than 0.
     */
    private static final SdkField<Long> REQUEST_COUNT_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("RequestCount").getter(getter(RevenuePathStatistics::requestCount))
            .setter(setter(Builder::requestCount))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RequestCount").build()).build();

    /**
     * Unmodifiable because both the model and BuilderImpl return this same static list to every
     * caller.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(PATH_FIELD, PERCENTAGE_FIELD,
        AMOUNT_FIELD, REQUEST_COUNT_FIELD));

    /**
     * Must stay below the four field constants: static initializers run in textual order, and
     * memberNameToFieldInitializer reads those constants, so moving this line up would put null
     * descriptors into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String path;

    private final Double percentage;

    private final String amount;

    private final Long requestCount;

    /**
     * Copies the builder's current references, so later setter calls on that builder do not change
     * this instance.
     */
    private RevenuePathStatistics(BuilderImpl builder) {
        this.path = builder.path;
        this.percentage = builder.percentage;
        this.amount = builder.amount;
        this.requestCount = builder.requestCount;
    }

    /**
     * <p>
     * Revenue tracking category.
     * </p>
     * 
     * @return Revenue tracking category.
     */
    public final String path() {
        return path;
    }

    /**
     * <p>
     * Percentage of total revenue from this category.
     * </p>
     * 
     * @return Percentage of total revenue from this category.
     */
    public final Double percentage() {
        return percentage;
    }

    /**
     * <p>
     * Revenue amount from this category.
     * </p>
     * 
     * @return Revenue amount from this category.
     */
    public final String amount() {
        return amount;
    }

    /**
     * <p>
     * Number of requests in this category.
     * </p>
     * 
     * @return Number of requests in this category.
     */
    public final Long requestCount() {
        return requestCount;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts with this object's four values; changing it leaves this instance
        // as it is.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    public static Class<? extends Builder> serializableBuilderClass() {
        // Exposes the concrete builder type, which the public builder() method hides behind the
        // Builder interface.
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Folds the members in order with multiplier 31, and Objects.hashCode gives 0 for null;
        // with all four unset the result is 1 → 31 → 961 → 29791 → 923521.
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(path());
        hashCode = 31 * hashCode + Objects.hashCode(percentage());
        hashCode = 31 * hashCode + Objects.hashCode(amount());
        hashCode = 31 * hashCode + Objects.hashCode(requestCount());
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
        if (!(obj instanceof RevenuePathStatistics)) {
            return false;
        }
        RevenuePathStatistics other = (RevenuePathStatistics) obj;
        // Objects.equals counts two nulls as equal, and Percentage is compared with Double.equals,
        // so 0.0 and -0.0 differ while NaN equals NaN, which matches how hashCode treats the same
        // values.
        return Objects.equals(path(), other.path()) && Objects.equals(percentage(), other.percentage())
                && Objects.equals(amount(), other.amount()) && Objects.equals(requestCount(), other.requestCount());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Uses the same wire member names as the SdkField descriptors, in declaration order.
        return ToString.builder("RevenuePathStatistics").add("Path", path()).add("Percentage", percentage())
                .add("Amount", amount()).add("RequestCount", requestCount()).build();
    }

    /**
     * Matches fieldName case-sensitively against the wire names, and an unknown name gives
     * Optional.empty(). An unset member also gives empty, because clazz.cast(null) returns null. A
     * type mismatch, such as asking for "Percentage" with String.class, throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "Path":
            return Optional.ofNullable(clazz.cast(path()));
        case "Percentage":
            return Optional.ofNullable(clazz.cast(percentage()));
        case "Amount":
            return Optional.ofNullable(clazz.cast(amount()));
        case "RequestCount":
            return Optional.ofNullable(clazz.cast(requestCount()));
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
     * Keys must equal each descriptor's memberName so that lookup by wire name finds the right
     * field; the map is wrapped unmodifiable because it is shared.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("Path", PATH_FIELD);
        map.put("Percentage", PERCENTAGE_FIELD);
        map.put("Amount", AMOUNT_FIELD);
        map.put("RequestCount", REQUEST_COUNT_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to Object input so it fits SdkField; passing any other type fails with
     * ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<RevenuePathStatistics, T> g) {
        return obj -> g.apply((RevenuePathStatistics) obj);
    }

    /**
     * Casts the target to Builder, which is why the descriptors can only write into builders and
     * never into the built model.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable holder whose fields mirror the model's; build() reads them directly through the
     * private constructor.
     */
    static final class BuilderImpl implements Builder {
        private String path;

        private Double percentage;

        private String amount;

        private Long requestCount;

        private BuilderImpl() {
        }

        /**
         * Seeds the builder through the fluent setters, taking the model's field values exactly,
         * including nulls.
         */
        private BuilderImpl(RevenuePathStatistics model) {
            path(model.path);
            percentage(model.percentage);
            amount(model.amount);
            requestCount(model.requestCount);
        }

        /**
         * The JavaBean-style get/set pair reaches the same field as the fluent path(String), but
         * the setter returns void instead of the builder.
         */
        public final String getPath() {
            return path;
        }

        public final void setPath(String path) {
            this.path = path;
        }

        @Override
        public final Builder path(String path) {
            this.path = path;
            return this;
        }

        public final Double getPercentage() {
            return percentage;
        }

        public final void setPercentage(Double percentage) {
            this.percentage = percentage;
        }

        @Override
        public final Builder percentage(Double percentage) {
            this.percentage = percentage;
            return this;
        }

        public final String getAmount() {
            return amount;
        }

        public final void setAmount(String amount) {
            this.amount = amount;
        }

        @Override
        public final Builder amount(String amount) {
            this.amount = amount;
            return this;
        }

        public final Long getRequestCount() {
            return requestCount;
        }

        public final void setRequestCount(Long requestCount) {
            this.requestCount = requestCount;
        }

        @Override
        public final Builder requestCount(Long requestCount) {
            this.requestCount = requestCount;
            return this;
        }

        @Override
        public RevenuePathStatistics build() {
            // Each call makes a new instance, so one builder can be changed and built again
            // without affecting results already returned.
            return new RevenuePathStatistics(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Returns the same static descriptors as the model; their setter lambdas target this
            // builder type.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }

    /**
     * Marked mutable and not thread-safe: one builder must not be shared across threads while it
     * is being set.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, RevenuePathStatistics> {
        /**
         * <p>
         * Revenue tracking category.
         * </p>
         * 
         * @param path
         *        Revenue tracking category.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder path(String path);

        /**
         * <p>
         * Percentage of total revenue from this category.
         * </p>
         * 
         * @param percentage
         *        Percentage of total revenue from this category.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder percentage(Double percentage);

        /**
         * <p>
         * Revenue amount from this category.
         * </p>
         * 
         * @param amount
         *        Revenue amount from this category.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder amount(String amount);

        /**
         * <p>
         * Number of requests in this category.
         * </p>
         * 
         * @param requestCount
         *        Number of requests in this category.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder requestCount(Long requestCount);
    }
}
