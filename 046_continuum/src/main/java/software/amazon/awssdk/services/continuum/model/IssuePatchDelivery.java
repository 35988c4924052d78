package software.amazon.awssdk.services.continuum.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collection;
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
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Delivery statistics for issue patches.
 * </p>
 */
public final class IssuePatchDelivery implements SdkPojo, Serializable, ToCopyableBuilder<IssuePatchDelivery.Builder, IssuePatchDelivery> {
    /**
     * Each SdkField ties a JSON payload member name to a getter on the model and a setter on the
     * builder. The marshaller reads values through the getter and the unmarshaller writes them
     * through the setter, so a renamed accessor has to be renamed here too.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("status")
            .getter(getter(IssuePatchDelivery::statusAsString)).setter(setter(Builder::status))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build()).build();

    private static final SdkField<Integer> PATCH_COUNT_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("patchCount").getter(getter(IssuePatchDelivery::patchCount)).setter(setter(Builder::patchCount))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("patchCount").build()).build();

    private static final SdkField<Integer> SUCCEEDED_COUNT_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("succeededCount").getter(getter(IssuePatchDelivery::succeededCount))
            .setter(setter(Builder::succeededCount))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("succeededCount").build()).build();

    private static final SdkField<Integer> FAILED_COUNT_FIELD = SdkField.<Integer> builder(MarshallingType.INTEGER)
            .memberName("failedCount").getter(getter(IssuePatchDelivery::failedCount)).setter(setter(Builder::failedCount))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("failedCount").build()).build();

    /**
     * The list field needs a ListTrait that describes its element type. Elements are plain
     * strings, with "member" as the location name of each entry. The getter and setter use the raw
     * string forms, so reason values the enum does not know still survive a round trip.
     */
    private static final SdkField<List<String>> FAILURE_REASONS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("failureReasons")
            .getter(getter(IssuePatchDelivery::failureReasonsAsStrings))
            .setter(setter(Builder::failureReasonsWithStrings))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("failureReasons").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The order of this list is the order in which fields are marshalled and visited generically.
     * Every field constant has to appear here and in memberNameToFieldInitializer, or that member
     * is silently skipped.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(STATUS_FIELD,
            PATCH_COUNT_FIELD, SUCCEEDED_COUNT_FIELD, FAILED_COUNT_FIELD, FAILURE_REASONS_FIELD));

    /**
     * This must be declared after all the *_FIELD constants. Static initializers run in textual
     * order, and an earlier position would store nulls in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String status;

    private final Integer patchCount;

    private final Integer succeededCount;

    private final Integer failedCount;

    private final List<String> failureReasons;

    private IssuePatchDelivery(BuilderImpl builder) {
        this.status = builder.status;
        this.patchCount = builder.patchCount;
        this.succeededCount = builder.succeededCount;
        this.failedCount = builder.failedCount;
        // The list is shared with the builder rather than copied. That is only sound because every
        // builder setter stores either an unmodifiable copy or the shared auto-construct
        // singleton.
        this.failureReasons = builder.failureReasons;
    }

    /**
     * <p>
     * The overall delivery status.
     * </p>
     * <p>
     * The raw value returned by the service is available from {@link #statusAsString}.
     * </p>
     * 
     * @return The overall delivery status.
     * @see IssuePatchDeliveryStatus
     */
    public final IssuePatchDeliveryStatus status() {
        // Unknown or new service values are not rejected here; fromValue maps them, and
        // statusAsString keeps the exact raw text.
        return IssuePatchDeliveryStatus.fromValue(status);
    }

    /**
     * <p>
     * The overall delivery status as its raw string value.
     * </p>
     * 
     * @return The overall delivery status.
     * @see IssuePatchDeliveryStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * <p>
     * The total number of patches.
     * </p>
     * 
     * @return The total number of patches.
     */
    public final Integer patchCount() {
        return patchCount;
    }

    /**
     * <p>
     * The number of successfully delivered patches.
     * </p>
     * 
     * @return The number of successfully delivered patches.
     */
    public final Integer succeededCount() {
        return succeededCount;
    }

    /**
     * <p>
     * The number of patches that failed to deliver.
     * </p>
     * 
     * @return The number of patches that failed to deliver.
     */
    public final Integer failedCount() {
        return failedCount;
    }

    /**
     * <p>
     * A list of failure reasons for the issue patch delivery, converted to {@link DeliveryReason} values.
     * </p>
     * 
     * @return A list of failure reasons for the issue patch delivery.
     */
    public final List<DeliveryReason> failureReasons() {
        // A fresh enum list is built on every call. When the field was never set, the result is an
        // empty auto-construct list rather than null.
        return IssuePatchDeliveryFailureReasonsCopier.copyStringToEnum(failureReasons);
    }

    /**
     * For responses, this returns true if the service returned a value for the FailureReasons property. This DOES NOT
     * check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This
     * is useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this returns
     * true if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasFailureReasons() {
        // An auto-construct list means the field was never set. This lets a caller tell an absent
        // field from an explicitly empty one, although both look empty through the getters.
        return failureReasons != null && !(failureReasons instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of failure reasons for the issue patch delivery, as raw string values.
     * </p>
     * <p>
     * Use {@link #hasFailureReasons()} to see if a value was sent in this field.
     * </p>
     * 
     * @return A list of failure reasons for the issue patch delivery.
     */
    public final List<String> failureReasonsAsStrings() {
        return failureReasons;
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
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(patchCount());
        hashCode = 31 * hashCode + Objects.hashCode(succeededCount());
        hashCode = 31 * hashCode + Objects.hashCode(failedCount());
        // This uses null when the field is absent, so that hashCode stays consistent with equals.
        // An unset list and an explicit empty list compare unequal in equals.
        hashCode = 31 * hashCode + Objects.hashCode(hasFailureReasons() ? failureReasonsAsStrings() : null);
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
        if (!(obj instanceof IssuePatchDelivery)) {
            return false;
        }
        IssuePatchDelivery other = (IssuePatchDelivery) obj;
        // Status is compared as the raw string, so two unknown status values that differ are not
        // equal even if both map to the same enum constant. The hasFailureReasons check keeps an
        // unset list distinct from an empty one, since the two compare equal as Lists.
        return Objects.equals(statusAsString(), other.statusAsString()) && Objects.equals(patchCount(), other.patchCount())
                && Objects.equals(succeededCount(), other.succeededCount())
                && Objects.equals(failedCount(), other.failedCount())
                && hasFailureReasons() == other.hasFailureReasons()
                && Objects.equals(failureReasonsAsStrings(), other.failureReasonsAsStrings());
    }

    @Override
    public final String toString() {
        return ToString.builder("IssuePatchDelivery").add("Status", statusAsString()).add("PatchCount", patchCount())
                .add("SucceededCount", succeededCount()).add("FailedCount", failedCount())
                .add("FailureReasons", hasFailureReasons() ? failureReasonsAsStrings() : null).build();
    }

    /**
     * Values are returned in raw wire form, so failureReasons comes back as strings. A clazz that
     * does not match the field's type throws ClassCastException, unless the value is null.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "patchCount":
            return Optional.ofNullable(clazz.cast(patchCount()));
        case "succeededCount":
            return Optional.ofNullable(clazz.cast(succeededCount()));
        case "failedCount":
            return Optional.ofNullable(clazz.cast(failedCount()));
        case "failureReasons":
            return Optional.ofNullable(clazz.cast(failureReasonsAsStrings()));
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
        map.put("status", STATUS_FIELD);
        map.put("patchCount", PATCH_COUNT_FIELD);
        map.put("succeededCount", SUCCEEDED_COUNT_FIELD);
        map.put("failedCount", FAILED_COUNT_FIELD);
        map.put("failureReasons", FAILURE_REASONS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * These adapters erase the concrete types so that SdkField can hold untyped accessors. The
     * casts assume the field is only ever applied to this model or to its builder.
     */
    private static <T> Function<Object, T> getter(Function<IssuePatchDelivery, T> g) {
        return obj -> g.apply((IssuePatchDelivery) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, IssuePatchDelivery> {
        /**
         * <p>
         * The overall delivery status.
         * </p>
         * 
         * @param status
         *        The overall delivery status.
         * @see IssuePatchDeliveryStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see IssuePatchDeliveryStatus
         */
        Builder status(String status);

        /**
         * <p>
         * The overall delivery status.
         * </p>
         * 
         * @param status
         *        The overall delivery status.
         * @see IssuePatchDeliveryStatus
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see IssuePatchDeliveryStatus
         */
        Builder status(IssuePatchDeliveryStatus status);

        /**
         * <p>
         * The total number of patches.
         * </p>
         * 
         * @param patchCount
         *        The total number of patches.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder patchCount(Integer patchCount);

        /**
         * <p>
         * The number of successfully delivered patches.
         * </p>
         * 
         * @param succeededCount
         *        The number of successfully delivered patches.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder succeededCount(Integer succeededCount);

        /**
         * <p>
         * The number of patches that failed to deliver.
         * </p>
         * 
         * @param failedCount
         *        The number of patches that failed to deliver.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failedCount(Integer failedCount);

        /**
         * <p>
         * A list of failure reasons for the issue patch delivery.
         * </p>
         * 
         * @param failureReasons
         *        A list of failure reasons for the issue patch delivery.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failureReasonsWithStrings(Collection<String> failureReasons);

        /**
         * <p>
         * A list of failure reasons for the issue patch delivery.
         * </p>
         * 
         * @param failureReasons
         *        A list of failure reasons for the issue patch delivery.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failureReasonsWithStrings(String... failureReasons);

        /**
         * <p>
         * A list of failure reasons for the issue patch delivery.
         * </p>
         * 
         * @param failureReasons
         *        A list of failure reasons for the issue patch delivery.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failureReasons(Collection<DeliveryReason> failureReasons);

        /**
         * <p>
         * A list of failure reasons for the issue patch delivery.
         * </p>
         * 
         * @param failureReasons
         *        A list of failure reasons for the issue patch delivery.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder failureReasons(DeliveryReason... failureReasons);
    }

    static final class BuilderImpl implements Builder {
        private String status;

        private Integer patchCount;

        private Integer succeededCount;

        private Integer failedCount;

        /**
         * The builder starts with the auto-construct sentinel rather than null, so a model built
         * without touching this field reports hasFailureReasons() == false.
         */
        private List<String> failureReasons = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        private BuilderImpl(IssuePatchDelivery model) {
            status(model.status);
            patchCount(model.patchCount);
            succeededCount(model.succeededCount);
            failedCount(model.failedCount);
            // The copier passes an auto-construct list through unchanged. An unset field therefore
            // stays unset through toBuilder().build().
            failureReasonsWithStrings(model.failureReasons);
        }

        public final String getStatus() {
            return status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        @Override
        public final Builder status(String status) {
            this.status = status;
            return this;
        }

        @Override
        public final Builder status(IssuePatchDeliveryStatus status) {
            // The enum is stored as its string form, so the model always holds the raw value. A
            // null enum clears the field.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final Integer getPatchCount() {
            return patchCount;
        }

        public final void setPatchCount(Integer patchCount) {
            this.patchCount = patchCount;
        }

        @Override
        public final Builder patchCount(Integer patchCount) {
            this.patchCount = patchCount;
            return this;
        }

        public final Integer getSucceededCount() {
            return succeededCount;
        }

        public final void setSucceededCount(Integer succeededCount) {
            this.succeededCount = succeededCount;
        }

        @Override
        public final Builder succeededCount(Integer succeededCount) {
            this.succeededCount = succeededCount;
            return this;
        }

        public final Integer getFailedCount() {
            return failedCount;
        }

        public final void setFailedCount(Integer failedCount) {
            this.failedCount = failedCount;
        }

        @Override
        public final Builder failedCount(Integer failedCount) {
            this.failedCount = failedCount;
            return this;
        }

        public final Collection<String> getFailureReasons() {
            // Bean-style access reports an unset list as null. This is the opposite of the model
            // getters, which return an empty list.
            if (failureReasons instanceof SdkAutoConstructList) {
                return null;
            }
            return failureReasons;
        }

        public final void setFailureReasons(Collection<String> failureReasons) {
            this.failureReasons = IssuePatchDeliveryFailureReasonsCopier.copy(failureReasons);
        }

        @Override
        public final Builder failureReasonsWithStrings(Collection<String> failureReasons) {
            this.failureReasons = IssuePatchDeliveryFailureReasonsCopier.copy(failureReasons);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder failureReasonsWithStrings(String... failureReasons) {
            // Arrays.asList throws NullPointerException when the varargs array itself is null. A
            // null Collection passed to the other overload instead resets the field to unset.
            failureReasonsWithStrings(Arrays.asList(failureReasons));
            return this;
        }

        @Override
        public final Builder failureReasons(Collection<DeliveryReason> failureReasons) {
            // A null element becomes a null string rather than being dropped, so the list keeps
            // its size and order.
            this.failureReasons = IssuePatchDeliveryFailureReasonsCopier.copyEnumToString(failureReasons);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder failureReasons(DeliveryReason... failureReasons) {
            failureReasons(Arrays.asList(failureReasons));
            return this;
        }

        @Override
        public IssuePatchDelivery build() {
            return new IssuePatchDelivery(this);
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
