package software.amazon.awssdk.services.cloudwatchomni.model;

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
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class Metadata implements SdkPojo, Serializable, ToCopyableBuilder<Metadata.Builder, Metadata> {
    /**
     * Describes metrics as a payload list named "metrics". Each element is a nested object created
     * through MetricMetadata::builder and located as "member".
     */
    private static final SdkField<List<MetricMetadata>> METRICS_FIELD = SdkField
            .<List<MetricMetadata>> builder(MarshallingType.LIST)
            .memberName("metrics")
            .getter(getter(Metadata::metrics))
            .setter(setter(Builder::metrics))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("metrics").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<MetricMetadata> builder(MarshallingType.SDK_POJO)
                                            .constructor(MetricMetadata::builder)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("member").build()).build()).build()).build();

    /**
     * Describes semantics as a single nested payload object, created through
     * NodeSemantics::builder when read.
     */
    private static final SdkField<NodeSemantics> SEMANTICS_FIELD = SdkField
            .<NodeSemantics> builder(MarshallingType.SDK_POJO).memberName("semantics").getter(getter(Metadata::semantics))
            .setter(setter(Builder::semantics))
            .constructor(NodeSemantics::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("semantics").build()).build();

    /**
     * This is the same list layout as metrics, with LogMetadata elements.
     */
    private static final SdkField<List<LogMetadata>> LOGS_FIELD = SdkField
            .<List<LogMetadata>> builder(MarshallingType.LIST)
            .memberName("logs")
            .getter(getter(Metadata::logs))
            .setter(setter(Builder::logs))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("logs").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<LogMetadata> builder(MarshallingType.SDK_POJO)
                                            .constructor(LogMetadata::builder)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("member").build()).build()).build()).build();

    /**
     * This is the same list layout as metrics, with TraceMetadata elements.
     */
    private static final SdkField<List<TraceMetadata>> TRACES_FIELD = SdkField
            .<List<TraceMetadata>> builder(MarshallingType.LIST)
            .memberName("traces")
            .getter(getter(Metadata::traces))
            .setter(setter(Builder::traces))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("traces").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField
                                            .<TraceMetadata> builder(MarshallingType.SDK_POJO)
                                            .constructor(TraceMetadata::builder)
                                            .traits(
                                                    LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                            .locationName("member").build()).build()).build()).build();

    /**
     * Like SDK_NAME_TO_FIELD, this list reads the field constants, so it must follow them. It is
     * unmodifiable and shared by every instance and builder.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(METRICS_FIELD,
            SEMANTICS_FIELD, LOGS_FIELD, TRACES_FIELD));

    /**
     * This must stay below the four field constants, because static initializers run in textual
     * order and the map reads those constants. Moved above them, the map would hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final List<MetricMetadata> metrics;

    private final NodeSemantics semantics;

    private final List<LogMetadata> logs;

    private final List<TraceMetadata> traces;

    /**
     * The builder's current references are taken as they are. Unset lists arrive as the
     * placeholder, and semantics may be null.
     */
    private Metadata(BuilderImpl builder) {
        this.metrics = builder.metrics;
        this.semantics = builder.semantics;
        this.logs = builder.logs;
        this.traces = builder.traces;
    }

    /**
     * Returns true if a value was set for the Metrics property, as opposed to the automatically constructed empty list.
     * This DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property).
     */
    public final boolean hasMetrics() {
        // Both null and the auto-constructed placeholder count as unset. Only a list passed
        // through a setter makes this true.
        return metrics != null && !(metrics instanceof SdkAutoConstructList);
    }

    /**
     * Returns the list of {@link MetricMetadata} for this object.
     * 
     * @return The list of {@link MetricMetadata} for this object.
     */
    public final List<MetricMetadata> metrics() {
        return metrics;
    }

    /**
     * Returns the value of the Semantics property for this object.
     * 
     * @return The value of the Semantics property for this object.
     */
    public final NodeSemantics semantics() {
        return semantics;
    }

    /**
     * Returns true if a value was set for the Logs property, as opposed to the automatically constructed empty list.
     * This DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property).
     */
    public final boolean hasLogs() {
        return logs != null && !(logs instanceof SdkAutoConstructList);
    }

    /**
     * Returns the list of {@link LogMetadata} for this object.
     * 
     * @return The list of {@link LogMetadata} for this object.
     */
    public final List<LogMetadata> logs() {
        return logs;
    }

    /**
     * Returns true if a value was set for the Traces property, as opposed to the automatically constructed empty list.
     * This DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property).
     */
    public final boolean hasTraces() {
        return traces != null && !(traces instanceof SdkAutoConstructList);
    }

    /**
     * Returns the list of {@link TraceMetadata} for this object.
     * 
     * @return The list of {@link TraceMetadata} for this object.
     */
    public final List<TraceMetadata> traces() {
        return traces;
    }

    @Override
    public Builder toBuilder() {
        // The new builder starts from this object's values, and later edits to it leave this
        // instance unchanged.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * This returns the concrete builder class rather than the Builder interface.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        int hashCode = 1;
        // Unset lists hash as null rather than as the empty auto-constructed list.
        // Objects.hashCode(null) is 0 while an empty List hashes to 1, so an explicitly set empty
        // list hashes differently from an unset one.
        hashCode = 31 * hashCode + Objects.hashCode(hasMetrics() ? metrics() : null);
        hashCode = 31 * hashCode + Objects.hashCode(semantics());
        hashCode = 31 * hashCode + Objects.hashCode(hasLogs() ? logs() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasTraces() ? traces() : null);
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
        if (!(obj instanceof Metadata)) {
            return false;
        }
        Metadata other = (Metadata) obj;
        // The hasX flags are compared as well as the contents. An unset list and an explicitly set
        // empty list are both empty, but they are not equal.
        return hasMetrics() == other.hasMetrics() && Objects.equals(metrics(), other.metrics())
                && Objects.equals(semantics(), other.semantics()) && hasLogs() == other.hasLogs()
                && Objects.equals(logs(), other.logs()) && hasTraces() == other.hasTraces()
                && Objects.equals(traces(), other.traces());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset lists print as null, matching hashCode and equals.
        return ToString.builder("Metadata").add("Metrics", hasMetrics() ? metrics() : null)
                .add("Semantics", semantics()).add("Logs", hasLogs() ? logs() : null).add("Traces", hasTraces() ? traces() : null)
                .build();
    }

    /**
     * This returns the raw field, so an unset list comes back as the empty placeholder, not as
     * Optional.empty(). An unknown name gives Optional.empty(). A null name throws
     * NullPointerException from the String switch, and a wrong clazz throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "metrics":
            return Optional.ofNullable(clazz.cast(metrics()));
        case "semantics":
            return Optional.ofNullable(clazz.cast(semantics()));
        case "logs":
            return Optional.ofNullable(clazz.cast(logs()));
        case "traces":
            return Optional.ofNullable(clazz.cast(traces()));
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
        map.put("metrics", METRICS_FIELD);
        map.put("semantics", SEMANTICS_FIELD);
        map.put("logs", LOGS_FIELD);
        map.put("traces", TRACES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * This adapts a typed accessor to the Object-based SdkField API. Passing anything other than a
     * Metadata throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<Metadata, T> g) {
        return obj -> g.apply((Metadata) obj);
    }

    /**
     * This adapts a typed builder setter to the Object-based SdkField API. The target must be a
     * Builder or the cast fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, Metadata> {
        /**
         * Sets the list of {@link MetricMetadata}.
         * 
         * @param metrics
         *        The list of {@link MetricMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder metrics(Collection<MetricMetadata> metrics);

        /**
         * Sets the list of {@link MetricMetadata}.
         * 
         * @param metrics
         *        The list of {@link MetricMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder metrics(MetricMetadata... metrics);

        /**
         * Sets the list of {@link MetricMetadata}, building each element from a consumer of a new
         * {@link MetricMetadata.Builder}.
         *
         * @param metrics
         *        consumers that will call methods on {@link MetricMetadata.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #metrics(java.util.Collection)
         */
        Builder metrics(Consumer<MetricMetadata.Builder>... metrics);

        /**
         * The {@link NodeSemantics} for this Node
         * 
         * @param semantics
         *        The {@link NodeSemantics} for this Node
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder semantics(NodeSemantics semantics);

        /**
         * The {@link NodeSemantics} for this Node This is a convenience method that creates an instance of the
         * {@link NodeSemantics.Builder} avoiding the need to create one manually via {@link NodeSemantics#builder()}.
         *
         * <p>
         * When the {@link Consumer} completes, {@link NodeSemantics.Builder#build()} is called immediately and its result is
         * passed to {@link #semantics(NodeSemantics)}.
         * 
         * @param semantics
         *        a consumer that will call methods on {@link NodeSemantics.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #semantics(NodeSemantics)
         */
        default Builder semantics(Consumer<NodeSemantics.Builder> semantics) {
            // The nested builder is built as soon as the consumer returns. Later changes to that
            // builder have no effect here.
            return semantics(NodeSemantics.builder().applyMutation(semantics).build());
        }

        /**
         * Sets the list of {@link LogMetadata}.
         * 
         * @param logs
         *        The list of {@link LogMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logs(Collection<LogMetadata> logs);

        /**
         * Sets the list of {@link LogMetadata}.
         * 
         * @param logs
         *        The list of {@link LogMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logs(LogMetadata... logs);

        /**
         * Sets the list of {@link LogMetadata}, building each element from a consumer of a new
         * {@link LogMetadata.Builder}.
         *
         * @param logs
         *        consumers that will call methods on {@link LogMetadata.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #logs(java.util.Collection)
         */
        Builder logs(Consumer<LogMetadata.Builder>... logs);

        /**
         * Sets the list of {@link TraceMetadata}.
         * 
         * @param traces
         *        The list of {@link TraceMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder traces(Collection<TraceMetadata> traces);

        /**
         * Sets the list of {@link TraceMetadata}.
         * 
         * @param traces
         *        The list of {@link TraceMetadata}.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder traces(TraceMetadata... traces);

        /**
         * Sets the list of {@link TraceMetadata}, building each element from a consumer of a new
         * {@link TraceMetadata.Builder}.
         *
         * @param traces
         *        consumers that will call methods on {@link TraceMetadata.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #traces(java.util.Collection)
         */
        Builder traces(Consumer<TraceMetadata.Builder>... traces);
    }

    static final class BuilderImpl implements Builder {
        /**
         * Lists start as the shared placeholder, so hasMetrics, hasLogs and hasTraces stay false
         * until a list setter runs.
         */
        private List<MetricMetadata> metrics = DefaultSdkAutoConstructList.getInstance();

        /**
         * There is no placeholder for a single object, so an unset semantics is simply null.
         */
        private NodeSemantics semantics;

        private List<LogMetadata> logs = DefaultSdkAutoConstructList.getInstance();

        private List<TraceMetadata> traces = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * Every value is routed through the fluent setters, so lists pass through the copiers
         * again rather than being shared field by field.
         */
        private BuilderImpl(Metadata model) {
            metrics(model.metrics);
            semantics(model.semantics);
            logs(model.logs);
            traces(model.traces);
        }

        /**
         * This returns null for an unset list instead of exposing the placeholder. That keeps the
         * unset state distinct from an empty list when read through the getter.
         */
        public final List<MetricMetadata.Builder> getMetrics() {
            List<MetricMetadata.Builder> result = MetricMetadataListCopier.copyToBuilder(this.metrics);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * This is the bean-style counterpart of getMetrics and takes builders rather than built
         * objects.
         */
        public final void setMetrics(Collection<MetricMetadata.BuilderImpl> metrics) {
            this.metrics = MetricMetadataListCopier.copyFromBuilder(metrics);
        }

        @Override
        public final Builder metrics(Collection<MetricMetadata> metrics) {
            this.metrics = MetricMetadataListCopier.copy(metrics);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder metrics(MetricMetadata... metrics) {
            // A null array makes Arrays.asList throw NullPointerException. The list then goes
            // through the Collection overload and its copier.
            metrics(Arrays.asList(metrics));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder metrics(Consumer<MetricMetadata.Builder>... metrics) {
            // Each consumer gets its own fresh builder, which is built before the list is stored.
            // Consumers run in array order, and that order carries into the list.
            metrics(Stream.of(metrics).map(c -> MetricMetadata.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        /**
         * This hands out a new builder made from the stored value. Edits to it change nothing here
         * until it is passed back through setSemantics.
         */
        public final NodeSemantics.Builder getSemantics() {
            return semantics != null ? semantics.toBuilder() : null;
        }

        public final void setSemantics(NodeSemantics.BuilderImpl semantics) {
            // The given builder is built at once, and null clears the property.
            this.semantics = semantics != null ? semantics.build() : null;
        }

        @Override
        public final Builder semantics(NodeSemantics semantics) {
            this.semantics = semantics;
            return this;
        }

        public final List<LogMetadata.Builder> getLogs() {
            List<LogMetadata.Builder> result = LogMetadataListCopier.copyToBuilder(this.logs);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setLogs(Collection<LogMetadata.BuilderImpl> logs) {
            this.logs = LogMetadataListCopier.copyFromBuilder(logs);
        }

        @Override
        public final Builder logs(Collection<LogMetadata> logs) {
            this.logs = LogMetadataListCopier.copy(logs);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder logs(LogMetadata... logs) {
            // This has the same null-array behaviour as metrics(MetricMetadata...).
            logs(Arrays.asList(logs));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder logs(Consumer<LogMetadata.Builder>... logs) {
            // This follows the same per-consumer build as metrics: one fresh builder per consumer,
            // built in array order.
            logs(Stream.of(logs).map(c -> LogMetadata.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final List<TraceMetadata.Builder> getTraces() {
            List<TraceMetadata.Builder> result = TraceMetadataListCopier.copyToBuilder(this.traces);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setTraces(Collection<TraceMetadata.BuilderImpl> traces) {
            this.traces = TraceMetadataListCopier.copyFromBuilder(traces);
        }

        @Override
        public final Builder traces(Collection<TraceMetadata> traces) {
            this.traces = TraceMetadataListCopier.copy(traces);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder traces(TraceMetadata... traces) {
            // This has the same null-array behaviour as metrics(MetricMetadata...).
            traces(Arrays.asList(traces));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder traces(Consumer<TraceMetadata.Builder>... traces) {
            // This follows the same per-consumer build as metrics: one fresh builder per consumer,
            // built in array order.
            traces(Stream.of(traces).map(c -> TraceMetadata.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        @Override
        public Metadata build() {
            // Nothing is validated here. Unset lists stay as placeholders and semantics may be
            // null.
            return new Metadata(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder exposes the same field descriptors as the built object.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
