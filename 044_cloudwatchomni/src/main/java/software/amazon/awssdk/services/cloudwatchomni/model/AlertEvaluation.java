/*
 * Holds three optional integer timing settings (interval, pending duration and recovery duration,
 * in seconds) as a read-only value that is assembled through a mutable builder. Each member is
 * described once by a static SdkField. That descriptor's getter reads the model and its setter
 * writes the builder, and the descriptor list and name map expose the descriptors so generic code
 * can read or fill instances without knowing this class. Values flow from the builder through the
 * private constructor to the accessors, and toBuilder copies them back into a fresh builder.
 * Equality, hashing, toString and getValueForField all read the same three members.
 */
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

public final class AlertEvaluation implements SdkPojo, Serializable, ToCopyableBuilder<AlertEvaluation.Builder, AlertEvaluation> {
    /**
     * Descriptor for intervalSeconds: it is marshalled as an integer in the payload under the same
     * name. The getter and setter wrappers below adapt the typed method references to the untyped
     * Object signatures that SdkField takes.
     */
    private static final SdkField<Integer> INTERVAL_SECONDS_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER).memberName("intervalSeconds")
            .getter(getter(AlertEvaluation::intervalSeconds)).setter(setter(Builder::intervalSeconds))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("intervalSeconds").build()).build();

    private static final SdkField<Integer> PENDING_DURATION_SECONDS_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER).memberName("pendingDurationSeconds")
            .getter(getter(AlertEvaluation::pendingDurationSeconds)).setter(setter(Builder::pendingDurationSeconds))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("pendingDurationSeconds").build())
            .build();

    private static final SdkField<Integer> RECOVERY_DURATION_SECONDS_FIELD = SdkField
            .<Integer> builder(MarshallingType.INTEGER).memberName("recoveryDurationSeconds")
            .getter(getter(AlertEvaluation::recoveryDurationSeconds)).setter(setter(Builder::recoveryDurationSeconds))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("recoveryDurationSeconds").build())
            .build();

    /**
     * Fixed order of the three descriptors, shared by the model and the builder through
     * sdkFields(). It is wrapped as unmodifiable so callers cannot alter this shared static list.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(INTERVAL_SECONDS_FIELD,
            PENDING_DURATION_SECONDS_FIELD, RECOVERY_DURATION_SECONDS_FIELD));

    /**
     * This must stay below the three descriptor constants. Static fields initialize in textual
     * order, so running the initializer earlier would put null descriptors into the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final Integer intervalSeconds;

    private final Integer pendingDurationSeconds;

    private final Integer recoveryDurationSeconds;

    /**
     * Copies the builder's current values, so later changes to the builder do not reach this
     * instance. Any member left unset stays null.
     */
    private AlertEvaluation(BuilderImpl builder) {
        this.intervalSeconds = builder.intervalSeconds;
        this.pendingDurationSeconds = builder.pendingDurationSeconds;
        this.recoveryDurationSeconds = builder.recoveryDurationSeconds;
    }

    /**
     * <p>
     * The interval the alert is evaluated on
     * </p>
     * 
     * @return The interval the alert is evaluated on
     */
    public final Integer intervalSeconds() {
        return intervalSeconds;
    }

    /**
     * <p>
     * The pending duration in seconds
     * </p>
     * 
     * @return The pending duration in seconds
     */
    public final Integer pendingDurationSeconds() {
        return pendingDurationSeconds;
    }

    /**
     * <p>
     * The recovery duration in seconds
     * </p>
     * 
     * @return The recovery duration in seconds
     */
    public final Integer recoveryDurationSeconds() {
        return recoveryDurationSeconds;
    }

    /**
     * Starts a builder holding this instance's values, so a copy with one member changed can be
     * made without altering the original.
     */
    @Override
    public Builder toBuilder() {
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, which has bean-style get/set pairs alongside the fluent
     * setters.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;

        // A 31-multiplier fold over the members in order, where null members add 0. For example,
        // intervalSeconds 60 with both durations null gives 31+60=91, then 91*31=2821, then
        // 2821*31=87451. All three null gives 29791.
        hashCode = 31 * hashCode + Objects.hashCode(intervalSeconds());
        hashCode = 31 * hashCode + Objects.hashCode(pendingDurationSeconds());
        hashCode = 31 * hashCode + Objects.hashCode(recoveryDurationSeconds());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Delegates to the member-by-member comparison below, which reads the same three values as
        // hashCode, so equal objects hash alike.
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
        // The class is final, so this accepts only another AlertEvaluation and never a subclass.
        if (!(obj instanceof AlertEvaluation)) {
            return false;
        }
        AlertEvaluation other = (AlertEvaluation) obj;
        // Objects.equals treats two nulls as equal, so instances with the same unset members
        // compare equal.
        return Objects.equals(intervalSeconds(), other.intervalSeconds())
                && Objects.equals(pendingDurationSeconds(), other.pendingDurationSeconds())
                && Objects.equals(recoveryDurationSeconds(), other.recoveryDurationSeconds());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("AlertEvaluation").add("IntervalSeconds", intervalSeconds())
                .add("PendingDurationSeconds", pendingDurationSeconds())
                .add("RecoveryDurationSeconds", recoveryDurationSeconds()).build();
    }

    /**
     * Looks up a member by its wire name and casts it to the requested type. An unknown name or a
     * null value gives an empty Optional. A clazz that the Integer is not an instance of makes
     * clazz.cast throw ClassCastException, and a null fieldName makes the switch throw
     * NullPointerException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "intervalSeconds":
            return Optional.ofNullable(clazz.cast(intervalSeconds()));
        case "pendingDurationSeconds":
            return Optional.ofNullable(clazz.cast(pendingDurationSeconds()));
        case "recoveryDurationSeconds":
            return Optional.ofNullable(clazz.cast(recoveryDurationSeconds()));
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
     * The keys are the descriptors' memberName strings, the same ones matched in getValueForField.
     * Adding a member means updating its constant, SDK_FIELDS, this map and that switch together.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("intervalSeconds", INTERVAL_SECONDS_FIELD);
        map.put("pendingDurationSeconds", PENDING_DURATION_SECONDS_FIELD);
        map.put("recoveryDurationSeconds", RECOVERY_DURATION_SECONDS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to take Object input; the cast throws ClassCastException for
     * anything but an AlertEvaluation.
     */
    private static <T> Function<Object, T> getter(Function<AlertEvaluation, T> g) {
        return obj -> g.apply((AlertEvaluation) obj);
    }

    /**
     * The same adaptation for builder setters; the target object must be a Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, AlertEvaluation> {
        /**
         * <p>
         * The interval the alert is evaluated on
         * </p>
         * 
         * @param intervalSeconds
         *        The interval the alert is evaluated on
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder intervalSeconds(Integer intervalSeconds);

        /**
         * <p>
         * The pending duration in seconds
         * </p>
         * 
         * @param pendingDurationSeconds
         *        The pending duration in seconds
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pendingDurationSeconds(Integer pendingDurationSeconds);

        /**
         * <p>
         * The recovery duration in seconds
         * </p>
         * 
         * @param recoveryDurationSeconds
         *        The recovery duration in seconds
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder recoveryDurationSeconds(Integer recoveryDurationSeconds);
    }

    /**
     * Mutable holder behind Builder; its fields mirror the model's and remain null until set.
     */
    static final class BuilderImpl implements Builder {
        private Integer intervalSeconds;

        private Integer pendingDurationSeconds;

        private Integer recoveryDurationSeconds;

        private BuilderImpl() {
        }

        /**
         * Copies each value through the fluent setters. Integer values are immutable, so sharing
         * them with the model lets neither side affect the other.
         */
        private BuilderImpl(AlertEvaluation model) {
            intervalSeconds(model.intervalSeconds);
            pendingDurationSeconds(model.pendingDurationSeconds);
            recoveryDurationSeconds(model.recoveryDurationSeconds);
        }

        public final Integer getIntervalSeconds() {
            return intervalSeconds;
        }

        /**
         * Bean-style setter with the same effect as the fluent one below, but it returns nothing.
         */
        public final void setIntervalSeconds(Integer intervalSeconds) {
            this.intervalSeconds = intervalSeconds;
        }

        @Override
        public final Builder intervalSeconds(Integer intervalSeconds) {
            this.intervalSeconds = intervalSeconds;
            return this;
        }

        public final Integer getPendingDurationSeconds() {
            return pendingDurationSeconds;
        }

        public final void setPendingDurationSeconds(Integer pendingDurationSeconds) {
            this.pendingDurationSeconds = pendingDurationSeconds;
        }

        @Override
        public final Builder pendingDurationSeconds(Integer pendingDurationSeconds) {
            this.pendingDurationSeconds = pendingDurationSeconds;
            return this;
        }

        public final Integer getRecoveryDurationSeconds() {
            return recoveryDurationSeconds;
        }

        public final void setRecoveryDurationSeconds(Integer recoveryDurationSeconds) {
            this.recoveryDurationSeconds = recoveryDurationSeconds;
        }

        @Override
        public final Builder recoveryDurationSeconds(Integer recoveryDurationSeconds) {
            this.recoveryDurationSeconds = recoveryDurationSeconds;
            return this;
        }

        /**
         * Each call makes a new instance from the current values, so one builder can produce
         * several independent instances.
         */
        @Override
        public AlertEvaluation build() {
            return new AlertEvaluation(this);
        }

        /**
         * The builder shares the model's static descriptors, whose setters target Builder, so it
         * can be filled member by member through them.
         */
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
