package software.amazon.awssdk.services.resiliencehubv2.model;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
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
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * The source of a test summary.
 * </p>
 * <p>
 * This is a Union data type; {@link #type()} reports which member is set.
 * </p>
 */
public final class TestSourceSummary implements SdkPojo, Serializable, ToCopyableBuilder<TestSourceSummary.Builder, TestSourceSummary> {
    private static final SdkField<SuccessCriteriaAlarmSummary> SUCCESS_CRITERIA_ALARM_FIELD = SdkField.<SuccessCriteriaAlarmSummary> builder(MarshallingType.SDK_POJO)
            .memberName("successCriteriaAlarm").getter(getter(TestSourceSummary::successCriteriaAlarm))
            .setter(setter(Builder::successCriteriaAlarm))
            .constructor(SuccessCriteriaAlarmSummary::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("successCriteriaAlarm")
                    .build() }).build();

    private static final SdkField<ObservabilityAlarmSummary> OBSERVABILITY_ALARM_FIELD = SdkField.<ObservabilityAlarmSummary> builder(MarshallingType.SDK_POJO)
            .memberName("observabilityAlarm").getter(getter(TestSourceSummary::observabilityAlarm))
            .setter(setter(Builder::observabilityAlarm))
            .constructor(ObservabilityAlarmSummary::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("observabilityAlarm").build() })
            .build();

    /**
     * The order of this list is the order in which the fields are listed by sdkFields().
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(
            SUCCESS_CRITERIA_ALARM_FIELD, OBSERVABILITY_ALARM_FIELD));

    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final SuccessCriteriaAlarmSummary successCriteriaAlarm;

    private final ObservabilityAlarmSummary observabilityAlarm;

    private final Type type;

    private TestSourceSummary(BuilderImpl builder) {
        this.successCriteriaAlarm = builder.successCriteriaAlarm;
        this.observabilityAlarm = builder.observabilityAlarm;
        // Copies the type the builder worked out; it is not checked again here, so it may be null
        // when both members are set.
        this.type = builder.type;
    }

    /**
     * Returns the value of the SuccessCriteriaAlarm property for this object.
     *
     * @return The value of the SuccessCriteriaAlarm property for this object.
     */
    public final SuccessCriteriaAlarmSummary successCriteriaAlarm() {
        return successCriteriaAlarm;
    }

    /**
     * Returns the value of the ObservabilityAlarm property for this object.
     *
     * @return The value of the ObservabilityAlarm property for this object.
     */
    public final ObservabilityAlarmSummary observabilityAlarm() {
        return observabilityAlarm;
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
     * Leaves type out, as equals does, so unions with the same members are equal no matter how
     * their type was reached.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(successCriteriaAlarm());
        hashCode = 31 * hashCode + Objects.hashCode(observabilityAlarm());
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
        if (!(obj instanceof TestSourceSummary)) {
            return false;
        }
        TestSourceSummary other = (TestSourceSummary) obj;
        return Objects.equals(successCriteriaAlarm(), other.successCriteriaAlarm())
                && Objects.equals(observabilityAlarm(), other.observabilityAlarm());
    }

    /**
     * Returns a string representation of this object. This is useful for
     * testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("TestSourceSummary").add("SuccessCriteriaAlarm", successCriteriaAlarm())
                .add("ObservabilityAlarm", observabilityAlarm()).build();
    }

    /**
     * Names not matched here give empty rather than an error; a member that does not fit clazz
     * throws ClassCastException from the cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "successCriteriaAlarm":
            return Optional.ofNullable(clazz.cast(successCriteriaAlarm()));
        case "observabilityAlarm":
            return Optional.ofNullable(clazz.cast(observabilityAlarm()));
        default:
            return Optional.empty();
        }
    }

    /**
     * Create an instance of this class with {@link #successCriteriaAlarm()}
     * initialized to the given value.
     *
     * @param successCriteriaAlarm
     *        The value of the SuccessCriteriaAlarm member.
     * @return an instance of this union class with the
     *         {@code successCriteriaAlarm} member of the
     *         union set.
     */
    public static TestSourceSummary fromSuccessCriteriaAlarm(SuccessCriteriaAlarmSummary successCriteriaAlarm) {
        return builder().successCriteriaAlarm(successCriteriaAlarm).build();
    }

    /**
     * Create an instance of this class with {@link #successCriteriaAlarm()}
     * initialized to the given value.
     *
     * @param successCriteriaAlarm
     *        A method that accepts one parameter of type
     *        {@link SuccessCriteriaAlarmSummary.Builder} and returns back the
     *        result after all builder mutations have been applied to it.
     *
     * @return an instance of this union class with the
     *         {@code successCriteriaAlarm} member of the
     *         union set.
     */
    public static TestSourceSummary fromSuccessCriteriaAlarm(Consumer<SuccessCriteriaAlarmSummary.Builder> successCriteriaAlarm) {
        // The consumer changes a new builder, and the built result goes through the value
        // overload, so both forms set the union member the same way.
        SuccessCriteriaAlarmSummary.Builder builder = SuccessCriteriaAlarmSummary.builder();

        successCriteriaAlarm.accept(builder);

        return fromSuccessCriteriaAlarm(builder.build());
    }

    /**
     * Create an instance of this class with {@link #observabilityAlarm()}
     * initialized to the given value.
     *
     * @param observabilityAlarm
     *        The value of the ObservabilityAlarm member.
     * @return an instance of this union class with the
     *         {@code observabilityAlarm} member of the
     *         union set.
     */
    public static TestSourceSummary fromObservabilityAlarm(ObservabilityAlarmSummary observabilityAlarm) {
        return builder().observabilityAlarm(observabilityAlarm).build();
    }

    /**
     * Create an instance of this class with {@link #observabilityAlarm()}
     * initialized to the given value.
     *
     * @param observabilityAlarm
     *        A method that accepts one parameter of type
     *        {@link ObservabilityAlarmSummary.Builder} and returns back the
     *        result after all builder mutations have been applied to it.
     *
     * @return an instance of this union class with the
     *         {@code observabilityAlarm} member of the
     *         union set.
     */
    public static TestSourceSummary fromObservabilityAlarm(Consumer<ObservabilityAlarmSummary.Builder> observabilityAlarm) {
        ObservabilityAlarmSummary.Builder builder = ObservabilityAlarmSummary.builder();

        observabilityAlarm.accept(builder);

        return fromObservabilityAlarm(builder.build());
    }

    public Type type() {
        return type;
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
     * Keys must match the memberName values of the fields so that lookups by name find the same
     * SdkField instances as SDK_FIELDS.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("successCriteriaAlarm", SUCCESS_CRITERIA_ALARM_FIELD);
        map.put("observabilityAlarm", OBSERVABILITY_ALARM_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-based form SdkField needs; the cast throws if it is
     * given anything other than a TestSourceSummary.
     */
    private static <T> Function<Object, T> getter(Function<TestSourceSummary, T> g) {
        return obj -> g.apply((TestSourceSummary) obj);
    }

    @SuppressWarnings("unchecked")
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, TestSourceSummary> {
        /**
         * Sets the value of the SuccessCriteriaAlarm property for this object.
         *
         * <p>
         * This is a convenience that creates an instance of the
         * {@link SuccessCriteriaAlarmSummary.Builder} avoiding the need to create
         * one manually via {@link SuccessCriteriaAlarmSummary#builder()}.
         * </p>
         *
         * @param successCriteriaAlarm
         *        a consumer that will mutate an instance of
         *        {@link SuccessCriteriaAlarmSummary.Builder}
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         */
        default Builder successCriteriaAlarm(
            Consumer<SuccessCriteriaAlarmSummary.Builder> successCriteriaAlarm) {
            // Builds the nested value first and then uses the value setter, so union tracking runs
            // only once.
            return successCriteriaAlarm(SuccessCriteriaAlarmSummary.builder().applyMutation(successCriteriaAlarm).build());
        }

        /**
         * Sets the value of the SuccessCriteriaAlarm property for this object.
         *
         * @param successCriteriaAlarm
         *        The value of the SuccessCriteriaAlarm member.
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         */
        Builder successCriteriaAlarm(SuccessCriteriaAlarmSummary successCriteriaAlarm);

        /**
         * Sets the value of the ObservabilityAlarm property for this object.
         *
         * <p>
         * This is a convenience that creates an instance of the
         * {@link ObservabilityAlarmSummary.Builder} avoiding the need to create
         * one manually via {@link ObservabilityAlarmSummary#builder()}.
         * </p>
         *
         * @param observabilityAlarm
         *        a consumer that will mutate an instance of
         *        {@link ObservabilityAlarmSummary.Builder}
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         */
        default Builder observabilityAlarm(Consumer<ObservabilityAlarmSummary.Builder> observabilityAlarm) {
            return observabilityAlarm(ObservabilityAlarmSummary.builder().applyMutation(observabilityAlarm).build());
        }

        /**
         * Sets the value of the ObservabilityAlarm property for this object.
         *
         * @param observabilityAlarm
         *        The value of the ObservabilityAlarm member.
         * @return Returns a reference to this object so that method calls can be
         *         chained together.
         */
        Builder observabilityAlarm(ObservabilityAlarmSummary observabilityAlarm);
    }

    static final class BuilderImpl implements Builder {
        private SuccessCriteriaAlarmSummary successCriteriaAlarm;

        private ObservabilityAlarmSummary observabilityAlarm;

        /**
         * Stays UNKNOWN_TO_SDK_VERSION until a member is set through one of the setters, so an
         * empty builder builds a union with that type.
         */
        private Type type = Type.UNKNOWN_TO_SDK_VERSION;

        /**
         * Holds the members that currently have a real value; its size decides what type becomes.
         */
        private Set<Type> setTypes = EnumSet.noneOf(Type.class);

        private BuilderImpl() {
        }

        /**
         * Goes through the setters rather than copying fields so that setTypes and type are
         * rebuilt from the model's values.
         */
        private BuilderImpl(TestSourceSummary model) {
            successCriteriaAlarm(model.successCriteriaAlarm);
            observabilityAlarm(model.observabilityAlarm);
        }

        public final SuccessCriteriaAlarmSummary.Builder getSuccessCriteriaAlarm() {
            // Returns a fresh builder each call; changes made to it are not written back unless it
            // is passed to a setter.
            return this.successCriteriaAlarm != null ? this.successCriteriaAlarm.toBuilder() : null;
        }

        public final void setSuccessCriteriaAlarm(SuccessCriteriaAlarmSummary.BuilderImpl successCriteriaAlarm) {

            Object oldValue = this.successCriteriaAlarm;
            // Builds the passed builder right away, so later changes to that builder do not reach
            // this one.
            this.successCriteriaAlarm = successCriteriaAlarm != null ? successCriteriaAlarm.build() : null;
            handleUnionValueChange(Type.SUCCESS_CRITERIA_ALARM, oldValue, this.successCriteriaAlarm);
        }

        @Override
        public final Builder successCriteriaAlarm(SuccessCriteriaAlarmSummary successCriteriaAlarm) {

            Object oldValue = this.successCriteriaAlarm;
            this.successCriteriaAlarm = successCriteriaAlarm;
            handleUnionValueChange(Type.SUCCESS_CRITERIA_ALARM, oldValue, this.successCriteriaAlarm);
            return this;
        }

        public final ObservabilityAlarmSummary.Builder getObservabilityAlarm() {
            return this.observabilityAlarm != null ? this.observabilityAlarm.toBuilder() : null;
        }

        public final void setObservabilityAlarm(ObservabilityAlarmSummary.BuilderImpl observabilityAlarm) {

            Object oldValue = this.observabilityAlarm;
            this.observabilityAlarm = observabilityAlarm != null ? observabilityAlarm.build() : null;
            handleUnionValueChange(Type.OBSERVABILITY_ALARM, oldValue, this.observabilityAlarm);
        }

        @Override
        public final Builder observabilityAlarm(ObservabilityAlarmSummary observabilityAlarm) {

            Object oldValue = this.observabilityAlarm;
            this.observabilityAlarm = observabilityAlarm;
            handleUnionValueChange(Type.OBSERVABILITY_ALARM, oldValue, this.observabilityAlarm);
            return this;
        }

        @Override
        public TestSourceSummary build() {
            return new TestSourceSummary(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }

        // Tracks which union members are set; type is null when more than one is.
        private final void handleUnionValueChange(Type type, Object oldValue, Object newValue) {
            // A member that already matches type is already counted in setTypes, and an unchanged
            // reference changes nothing, so both cases return early.
            if (this.type == type || oldValue == newValue) {
                return;
            }
            // Auto-construct lists and maps count as unset, just like null, so only a real value
            // marks a member as present.
            if (newValue != null && !(newValue instanceof SdkAutoConstructList)
                    && !(newValue instanceof SdkAutoConstructMap)) {
                // Adds the type only when moving from unset to set, so replacing one non-null
                // value with another leaves setTypes as it was.
                if (oldValue == null || oldValue instanceof SdkAutoConstructList
                        || oldValue instanceof SdkAutoConstructMap) {
                    setTypes.add(type);
                }
            } else {
                // Null or auto-construct values clear the member from the set types.
                setTypes.remove(type);
            }

            // Exactly one set member names the type, none gives UNKNOWN_TO_SDK_VERSION, and more
            // than one gives null, so callers of type() must handle null.
            if (setTypes.size() == 1) {
                this.type = setTypes.iterator().next();
            } else if (setTypes.isEmpty()) {
                this.type = Type.UNKNOWN_TO_SDK_VERSION;
            } else {
                this.type = null;
            }
        }
    }

    /**
     * UNKNOWN_TO_SDK_VERSION stands for a union with no member set.
     */
    public enum Type {
        SUCCESS_CRITERIA_ALARM, OBSERVABILITY_ALARM, UNKNOWN_TO_SDK_VERSION;
    }
}
