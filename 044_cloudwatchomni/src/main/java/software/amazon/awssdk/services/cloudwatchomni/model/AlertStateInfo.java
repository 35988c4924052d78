package software.amazon.awssdk.services.cloudwatchomni.model;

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
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class AlertStateInfo implements SdkPojo, Serializable,
        ToCopyableBuilder<AlertStateInfo.Builder, AlertStateInfo> {
    private static final SdkField<String> VALUE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("value")
            .getter(getter(AlertStateInfo::valueAsString)).setter(setter(Builder::value))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value").build()).build();

    private static final SdkField<Instant> TRANSITIONED_AT_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("transitionedAt").getter(getter(AlertStateInfo::transitionedAt))
            .setter(setter(Builder::transitionedAt))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("transitionedAt").build()).build();

    private static final SdkField<ContributorSummary> CONTRIBUTOR_SUMMARY_FIELD = SdkField
            .<ContributorSummary> builder(MarshallingType.SDK_POJO).memberName("contributorSummary")
            .getter(getter(AlertStateInfo::contributorSummary)).setter(setter(Builder::contributorSummary))
            .constructor(ContributorSummary::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("contributorSummary").build())
            .build();

    private static final SdkField<AlertStateData> DATA_FIELD = SdkField.<AlertStateData> builder(MarshallingType.SDK_POJO)
            .memberName("data").getter(getter(AlertStateInfo::data)).setter(setter(Builder::data))
            .constructor(AlertStateData::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("data").build()).build();

    /**
     * Order here is the order the marshaller walks the fields; the list is shared by every
     * instance and its builders, so it must stay unmodifiable.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(VALUE_FIELD,
            TRANSITIONED_AT_FIELD, CONTRIBUTOR_SUMMARY_FIELD, DATA_FIELD));

    /**
     * Must be declared after the four field constants, since static initialisers run in textual
     * order and the map would otherwise capture nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * Changing the serialized field layout without bumping this breaks deserialization of
     * previously written instances.
     */
    private static final long serialVersionUID = 1L;

    private final String value;

    private final Instant transitionedAt;

    private final ContributorSummary contributorSummary;

    private final AlertStateData data;

    /**
     * Copies references only; nested objects are taken as-is, so immutability of the result relies
     * on those types being immutable.
     */
    private AlertStateInfo(BuilderImpl builder) {
        this.value = builder.value;
        this.transitionedAt = builder.transitionedAt;
        this.contributorSummary = builder.contributorSummary;
        this.data = builder.data;
    }

    /**
     * <p>
     * The state value.
     * </p>
     * <p>
     * The raw value is available from {@link #valueAsString}.
     * </p>
     * 
     * @return The state value.
     * @see AlertState
     */
    public final AlertState value() {
        // The stored string is converted on every call; a value this client does not recognise is
        // not rejected here, and valueAsString() keeps the raw text.
        return AlertState.fromValue(value);
    }

    /**
     * <p>
     * The state value.
     * </p>
     * 
     * @return The state value.
     * @see AlertState
     */
    public final String valueAsString() {
        return value;
    }

    /**
     * <p>
     * The timestamp when the alert state transitioned.
     * </p>
     * 
     * @return The timestamp when the alert state transitioned.
     */
    public final Instant transitionedAt() {
        return transitionedAt;
    }

    /**
     * Returns the value of the ContributorSummary property for this object.
     * 
     * @return The value of the ContributorSummary property for this object.
     */
    public final ContributorSummary contributorSummary() {
        return contributorSummary;
    }

    /**
     * Returns the value of the Data property for this object.
     * 
     * @return The value of the Data property for this object.
     */
    public final AlertStateData data() {
        return data;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this object's current values; later builder changes do not
        // affect this instance.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder so bean-style deserializers can use its getX/setX pairs.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Each field folds in as 31 * previous + field hash, starting from 1; a null field
        // contributes 0, so with all fields null the result is 31^4 = 923521.
        int hashCode = 1;
        // Hashes the raw string rather than the enum, so two objects with different unrecognised
        // state strings hash differently, matching equalsBySdkFields.
        hashCode = 31 * hashCode + Objects.hashCode(valueAsString());
        hashCode = 31 * hashCode + Objects.hashCode(transitionedAt());
        hashCode = 31 * hashCode + Objects.hashCode(contributorSummary());
        hashCode = 31 * hashCode + Objects.hashCode(data());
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
        if (!(obj instanceof AlertStateInfo)) {
            return false;
        }
        AlertStateInfo other = (AlertStateInfo) obj;
        // Compares raw strings so unrecognised state values still take part in equality; nested
        // objects compare through their own equals.
        return Objects.equals(valueAsString(), other.valueAsString())
                && Objects.equals(transitionedAt(), other.transitionedAt())
                && Objects.equals(contributorSummary(), other.contributorSummary()) && Objects.equals(data(), other.data());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("AlertStateInfo").add("Value", valueAsString()).add("TransitionedAt", transitionedAt())
                .add("ContributorSummary", contributorSummary()).add("Data", data()).build();
    }

    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "value":
                // clazz.cast throws ClassCastException when the requested type does not match the
                // field type; a null field gives an empty Optional rather than an error.
                return Optional.ofNullable(clazz.cast(valueAsString()));
            case "transitionedAt":
                return Optional.ofNullable(clazz.cast(transitionedAt()));
            case "contributorSummary":
                return Optional.ofNullable(clazz.cast(contributorSummary()));
            case "data":
                return Optional.ofNullable(clazz.cast(data()));
            // Unknown field names yield empty instead of throwing, so callers cannot tell an
            // unknown name from an unset field.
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("value", VALUE_FIELD);
        map.put("transitionedAt", TRANSITIONED_AT_FIELD);
        map.put("contributorSummary", CONTRIBUTOR_SUMMARY_FIELD);
        map.put("data", DATA_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed accessor to Object input so SdkField can call it generically; passing any
     * other type throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<AlertStateInfo, T> g) {
        return obj -> g.apply((AlertStateInfo) obj);
    }

    /**
     * Same adaptation for setters, which receive the builder, not the built object.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            Builder builder = (Builder) obj;
            s.accept(builder, val);
        };
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, AlertStateInfo> {
        /**
         * <p>
         * The state value.
         * </p>
         * 
         * @param value
         *        The state value.
         * @see AlertState
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AlertState
         */
        Builder value(String value);

        /**
         * <p>
         * The state value.
         * </p>
         * 
         * @param value
         *        The state value.
         * @see AlertState
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see AlertState
         */
        Builder value(AlertState value);

        /**
         * <p>
         * The timestamp when the alert state transitioned.
         * </p>
         * 
         * @param transitionedAt
         *        The timestamp when the alert state transitioned.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder transitionedAt(Instant transitionedAt);

        /**
         * Sets the value of the ContributorSummary property for this object.
         * 
         * @param contributorSummary
         *        The new value for the ContributorSummary property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder contributorSummary(ContributorSummary contributorSummary);

        /**
         * Sets the value of the ContributorSummary property for this object. This is a convenience method that creates an
         * instance of the {@link ContributorSummary.Builder} avoiding the need to create one manually via
         * {@link ContributorSummary#builder()}.
         *
         * When the {@link Consumer} completes, {@link ContributorSummary.Builder#build()} is called immediately and its
         * result is passed to {@link #contributorSummary(ContributorSummary)}.
         * 
         * @param contributorSummary
         *        a consumer that will call methods on {@link ContributorSummary.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #contributorSummary(ContributorSummary)
         */
        default Builder contributorSummary(Consumer<ContributorSummary.Builder> contributorSummary) {
            // The nested object is built as soon as the consumer returns, replacing any value set
            // earlier.
            return contributorSummary(ContributorSummary.builder().applyMutation(contributorSummary).build());
        }

        /**
         * Sets the value of the Data property for this object.
         * 
         * @param data
         *        The new value for the Data property for this object.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder data(AlertStateData data);

        /**
         * Sets the value of the Data property for this object. This is a convenience method that creates an instance of
         * the {@link AlertStateData.Builder} avoiding the need to create one manually via {@link AlertStateData#builder()}
         * .
         *
         * When the {@link Consumer} completes, {@link AlertStateData.Builder#build()} is called immediately and its
         * result is passed to {@link #data(AlertStateData)}.
         * 
         * @param data
         *        a consumer that will call methods on {@link AlertStateData.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #data(AlertStateData)
         */
        default Builder data(Consumer<AlertStateData.Builder> data) {
            return data(AlertStateData.builder().applyMutation(data).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private String value;

        private Instant transitionedAt;

        private ContributorSummary contributorSummary;

        private AlertStateData data;

        private BuilderImpl() {
        }

        private BuilderImpl(AlertStateInfo model) {
            value(model.value);
            transitionedAt(model.transitionedAt);
            contributorSummary(model.contributorSummary);
            data(model.data);
        }

        public final String getValue() {
            return value;
        }

        public final void setValue(String value) {
            this.value = value;
        }

        @Override
        public final Builder value(String value) {
            this.value = value;
            return this;
        }

        @Override
        public final Builder value(AlertState value) {
            // Stores the enum's string form so both overloads share one backing field; null clears
            // the value.
            this.value(value == null ? null : value.toString());
            return this;
        }

        public final Instant getTransitionedAt() {
            return transitionedAt;
        }

        public final void setTransitionedAt(Instant transitionedAt) {
            this.transitionedAt = transitionedAt;
        }

        @Override
        public final Builder transitionedAt(Instant transitionedAt) {
            this.transitionedAt = transitionedAt;
            return this;
        }

        /**
         * Returns a fresh builder each call, so changes to it are not written back here unless
         * passed to setContributorSummary.
         */
        public final ContributorSummary.Builder getContributorSummary() {
            return contributorSummary != null ? contributorSummary.toBuilder() : null;
        }

        public final void setContributorSummary(ContributorSummary.BuilderImpl contributorSummary) {
            // Builds immediately, so later changes to the passed builder are not seen by this
            // builder.
            this.contributorSummary = contributorSummary != null ? contributorSummary.build() : null;
        }

        @Override
        public final Builder contributorSummary(ContributorSummary contributorSummary) {
            this.contributorSummary = contributorSummary;
            return this;
        }

        public final AlertStateData.Builder getData() {
            // Like getContributorSummary, each call returns a new, detached builder.
            return data != null ? data.toBuilder() : null;
        }

        public final void setData(AlertStateData.BuilderImpl data) {
            this.data = data != null ? data.build() : null;
        }

        @Override
        public final Builder data(AlertStateData data) {
            this.data = data;
            return this;
        }

        @Override
        public AlertStateInfo build() {
            // Each call builds a new object from the current state; the builder can keep being
            // changed and reused afterwards.
            return new AlertStateInfo(this);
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
