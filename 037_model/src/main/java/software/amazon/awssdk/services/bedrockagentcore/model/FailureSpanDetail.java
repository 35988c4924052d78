package software.amazon.awssdk.services.bedrockagentcore.model;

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
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * Detail about a specific span (action node) including its failure signals.
 * </p>
 */
public final class FailureSpanDetail implements SdkPojo, Serializable,
        ToCopyableBuilder<FailureSpanDetail.Builder, FailureSpanDetail> {
    private static final SdkField<String> SPAN_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("spanId").getter(getter(FailureSpanDetail::spanId))
            .setter(setter(Builder::spanId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("spanId").build()).build();

    private static final SdkField<String> TRACE_ID_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("traceId").getter(getter(FailureSpanDetail::traceId))
            .setter(setter(Builder::traceId))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("traceId").build()).build();

    private static final SdkField<List<InsightsFailureSignal>> SIGNALS_FIELD = SdkField
            .<List<InsightsFailureSignal>> builder(MarshallingType.LIST).memberName("signals")
            .getter(getter(FailureSpanDetail::signals))
            .setter(setter(Builder::signals))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("signals").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<InsightsFailureSignal> builder(MarshallingType.SDK_POJO)
                                            .constructor(InsightsFailureSignal::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build())
            .build();

    /**
     * Fields are marshalled in this order; add any new field here and to the name map below.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(SPAN_ID_FIELD, TRACE_ID_FIELD,
            SIGNALS_FIELD));

    /**
     * Must follow the field constants, since static initialisers run top to bottom and earlier
     * placement would store nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String spanId;

    private final String traceId;

    private final List<InsightsFailureSignal> signals;

    private FailureSpanDetail(BuilderImpl builder) {
        this.spanId = builder.spanId;
        this.traceId = builder.traceId;
        // The builder's setters have already copied the list or left the sentinel, so no further
        // copy is made here.
        this.signals = builder.signals;
    }

    /**
     * <p>
     * The span identifier.
     * </p>
     * 
     * @return The span identifier.
     */
    public final String spanId() {
        return spanId;
    }

    /**
     * <p>
     * The trace this span belongs to.
     * </p>
     * 
     * @return The trace this span belongs to.
     */
    public final String traceId() {
        return traceId;
    }

    /**
     * For responses, this returns true if the service returned a value for the Signals property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true if a
     * value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasSignals() {
        // Only the SdkAutoConstructList sentinel means "not set"; a list sent empty by the service
        // still counts as present.
        return signals != null && !(signals instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * The failure signals for this span.
     * </p>
     * 
     * @return The failure signals for this span.
     */
    public final List<InsightsFailureSignal> signals() {
        return signals;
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
        hashCode = 31 * hashCode + Objects.hashCode(spanId());
        hashCode = 31 * hashCode + Objects.hashCode(traceId());
        // Null stands in for an unset list so the hash agrees with equals, which keeps empty and
        // unset apart.
        hashCode = 31 * hashCode + Objects.hashCode(hasSignals() ? signals() : null);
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
        if (!(obj instanceof FailureSpanDetail)) {
            return false;
        }
        FailureSpanDetail other = (FailureSpanDetail) obj;
        return Objects.equals(spanId(), other.spanId()) && Objects.equals(traceId(), other.traceId())
                && hasSignals() == other.hasSignals() && Objects.equals(signals(), other.signals());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging. Sensitive data will be
     * redacted from this string using a placeholder value.
     */
    @Override
    public final String toString() {
        return ToString.builder("FailureSpanDetail").add("SpanId", spanId()).add("TraceId", traceId())
                .add("Signals", hasSignals() ? signals() : null).build();
    }

    /**
     * Keyed by wire member name; unknown names give an empty Optional, and a wrong class throws
     * ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "spanId":
            return Optional.ofNullable(clazz.cast(spanId()));
        case "traceId":
            return Optional.ofNullable(clazz.cast(traceId()));
        case "signals":
            // Returns the sentinel, not null, when unset, so the Optional is present even then.
            return Optional.ofNullable(clazz.cast(signals()));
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
        map.put("spanId", SPAN_ID_FIELD);
        map.put("traceId", TRACE_ID_FIELD);
        map.put("signals", SIGNALS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<FailureSpanDetail, T> g) {
        return obj -> g.apply((FailureSpanDetail) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> {
            s.accept((Builder) obj, val);
        };
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, FailureSpanDetail> {
        /**
         * <p>
         * The span identifier.
         * </p>
         * 
         * @param spanId
         *        The span identifier.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder spanId(String spanId);

        /**
         * <p>
         * The trace this span belongs to.
         * </p>
         * 
         * @param traceId
         *        The trace this span belongs to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder traceId(String traceId);

        /**
         * <p>
         * The failure signals for this span.
         * </p>
         * 
         * @param signals
         *        The failure signals for this span.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder signals(Collection<InsightsFailureSignal> signals);

        /**
         * <p>
         * The failure signals for this span.
         * </p>
         * 
         * @param signals
         *        The failure signals for this span.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder signals(InsightsFailureSignal... signals);

        /**
         * <p>
         * The failure signals for this span.
         * </p>
         * This is a convenience method that creates an instance of the {@link InsightsFailureSignal.Builder} avoiding the need
         * to create one manually via {@link InsightsFailureSignal#builder()}.
         *
         * When the {@link Consumer} completes, {@link InsightsFailureSignal.Builder#build()} is called immediately and its
         * result is passed to {@link #signals(List<InsightsFailureSignal>)}.
         * 
         * @param signals
         *        a consumer that will call methods on {@link InsightsFailureSignal.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #signals(java.util.Collection<InsightsFailureSignal>)
         */
        Builder signals(Consumer<InsightsFailureSignal.Builder>... signals);
    }

    static final class BuilderImpl implements Builder {
        private String spanId;

        private String traceId;

        /**
         * The sentinel default keeps hasSignals() false on a model built without calling any
         * signals setter.
         */
        private List<InsightsFailureSignal> signals = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Routing through the fluent setters re-copies the list so this builder does not alias the
         * model's list.
         */
        private BuilderImpl(FailureSpanDetail model) {
            spanId(model.spanId);
            traceId(model.traceId);
            signals(model.signals);
        }

        public final String getSpanId() {
            return spanId;
        }

        public final void setSpanId(String spanId) {
            this.spanId = spanId;
        }

        @Override
        public final Builder spanId(String spanId) {
            this.spanId = spanId;
            return this;
        }

        public final String getTraceId() {
            return traceId;
        }

        public final void setTraceId(String traceId) {
            this.traceId = traceId;
        }

        @Override
        public final Builder traceId(String traceId) {
            this.traceId = traceId;
            return this;
        }

        /**
         * Returns null rather than an empty list when unset, so bean-based serialisers omit the
         * field.
         */
        public final List<InsightsFailureSignal.Builder> getSignals() {
            List<InsightsFailureSignal.Builder> result = InsightsFailureSignalListCopier.copyToBuilder(signals);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * Each builder in the collection is built into a model here; a null collection leaves the
         * field unset.
         */
        public final void setSignals(Collection<InsightsFailureSignal.BuilderImpl> signals) {
            this.signals = InsightsFailureSignalListCopier.copyFromBuilder(signals);
        }

        @Override
        public final Builder signals(Collection<InsightsFailureSignal> signals) {
            // Takes an unmodifiable copy, so later changes to the caller's collection are not
            // seen; null means unset.
            this.signals = InsightsFailureSignalListCopier.copy(signals);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder signals(InsightsFailureSignal... signals) {
            signals(Arrays.asList(signals));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder signals(Consumer<InsightsFailureSignal.Builder>... signals) {
            // Each consumer configures a new signal builder that is built immediately, keeping
            // argument order in the list.
            signals(Stream.of(signals).map(c -> InsightsFailureSignal.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        @Override
        public FailureSpanDetail build() {
            return new FailureSpanDetail(this);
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
