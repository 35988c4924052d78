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

/**
 * <p>
 * Filters that determine which topology edges are selected.
 * </p>
 */
public final class EdgeFilters implements SdkPojo, Serializable, ToCopyableBuilder<EdgeFilters.Builder, EdgeFilters> {
    /**
     * Every scalar member here is marshalled as a string in the payload, under the same name as
     * the member.
     */
    private static final SdkField<String> EDGE_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("edgeId").getter(getter(EdgeFilters::edgeId)).setter(setter(Builder::edgeId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("edgeId").build() }).build();

    private static final SdkField<String> FROM_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("from")
            .getter(getter(EdgeFilters::from)).setter(setter(Builder::from))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("from").build() }).build();

    private static final SdkField<String> TO_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("to")
            .getter(getter(EdgeFilters::to)).setter(setter(Builder::to))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("to").build() }).build();

    /**
     * The getter reads the raw string rather than the enum, so a value with no EdgeType constant
     * still marshals unchanged.
     */
    private static final SdkField<String> EDGE_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("edgeType").getter(getter(EdgeFilters::edgeTypeAsString)).setter(setter(Builder::edgeType))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("edgeType").build() }).build();

    /**
     * List members carry a ListTrait describing each element. Elements are strings located under
     * "member".
     */
    private static final SdkField<List<String>> OPERATIONS_FIELD = SdkField
            .<List<String>> builder(MarshallingType.LIST)
            .memberName("operations")
            .getter(getter(EdgeFilters::operations))
            .setter(setter(Builder::operations))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("operations").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * Elements of this list are nested objects. The unmarshaller creates each one through
     * `KeyFilter::builder` before filling it in.
     */
    private static final SdkField<List<KeyFilter>> TELEMETRY_ATTRIBUTES_FIELD = SdkField
            .<List<KeyFilter>> builder(MarshallingType.LIST)
            .memberName("telemetryAttributes")
            .getter(getter(EdgeFilters::telemetryAttributes))
            .setter(setter(Builder::telemetryAttributes))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("telemetryAttributes")
                            .build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<KeyFilter> builder(MarshallingType.SDK_POJO).constructor(KeyFilter::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * The getter and setter use the string forms of the sources. This way unmarshalled values that
     * match no Source constant are kept, not lost.
     */
    private static final SdkField<List<String>> SOURCES_FIELD = SdkField.<List<String>> builder(MarshallingType.LIST)
            .memberName("sources")
            .getter(getter(EdgeFilters::sourcesAsStrings))
            .setter(setter(Builder::sourcesWithStrings))
            .traits(
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sources").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    /**
     * This lists the fields in the order they are declared. It must sit below all the field
     * constants above, or it would capture nulls during static initialisation.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(EDGE_ID_FIELD, FROM_FIELD,
            TO_FIELD, EDGE_TYPE_FIELD, OPERATIONS_FIELD, TELEMETRY_ATTRIBUTES_FIELD, SOURCES_FIELD));

    /**
     * This has the same ordering rule: the initializer reads the field constants, so it must come
     * after them.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    /**
     * The class is Serializable. Changing the member layout without changing this id can break
     * deserialising previously written instances.
     */
    private static final long serialVersionUID = 1L;

    private final String edgeId;

    private final String from;

    private final String to;

    private final String edgeType;

    private final List<String> operations;

    private final List<KeyFilter> telemetryAttributes;

    private final List<String> sources;

    private EdgeFilters(BuilderImpl builder) {
        this.edgeId = builder.edgeId;
        this.from = builder.from;
        this.to = builder.to;
        this.edgeType = builder.edgeType;
        // The lists are taken as the builder holds them. They are either the builder's
        // auto-construct marker or whatever the copier methods produced, never the caller's
        // collection directly.
        this.operations = builder.operations;
        this.telemetryAttributes = builder.telemetryAttributes;
        this.sources = builder.sources;
    }

    /**
     * <p>
     * Edge ID to filter by.
     * </p>
     *
     * @return Edge ID to filter by.
     */
    public final String edgeId() {
        return edgeId;
    }

    /**
     * <p>
     * Source entity ID to filter edges by their origin point.
     * </p>
     *
     * @return Source entity ID to filter edges by their origin point.
     */
    public final String from() {
        return from;
    }

    /**
     * <p>
     * Destination entity ID to filter edges by their endpoint.
     * </p>
     *
     * @return Destination entity ID to filter edges by their endpoint.
     */
    public final String to() {
        return to;
    }

    /**
     * <p>
     * Type of edges to filter by.
     * </p>
     * <p>
     * The raw value is available from {@link #edgeTypeAsString}.
     * </p>
     *
     * @return Type of edges to filter by.
     * @see EdgeType
     */
    public final EdgeType edgeType() {
        // The stored string is converted on each call. Use `edgeTypeAsString()` when the exact
        // received value matters.
        return EdgeType.fromValue(edgeType);
    }

    /**
     * <p>
     * Type of edges to filter by, as the raw string value.
     * </p>
     *
     * @return Type of edges to filter by.
     * @see EdgeType
     */
    public final String edgeTypeAsString() {
        return edgeType;
    }

    /**
     * For responses, this returns true if the service returned a value for the Operations property. This DOES NOT check
     * that the value is non-empty (for example, an empty list). If you don't rely on the value of the collection, use
     * {@link #operations()} instead.
     *
     * @return True if the Operations property was specified by the sender (it may be empty), or false if the sender did
     *         not specify the value (it will be empty).
     */
    public final boolean hasOperations() {
        // The builder starts every list as the SdkAutoConstructList marker. So this is false when
        // the member was never set, and true for an explicitly supplied list even if it is empty.
        return operations != null && !(operations instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Operations to filter by.
     * </p>
     * <p>
     * If you want to use the value of this property, consider using {@link #hasOperations()} to see if a value was sent
     * in this field.
     * </p>
     *
     * @return Operations to filter by.
     */
    public final List<String> operations() {
        return operations;
    }

    /**
     * For responses, this returns true if the service returned a value for the TelemetryAttributes property. This DOES
     * NOT check that the value is non-empty (for example, an empty list). If you don't rely on the value of the
     * collection, use {@link #telemetryAttributes()} instead.
     *
     * @return True if the TelemetryAttributes property was specified by the sender (it may be empty), or false if the
     *         sender did not specify the value (it will be empty).
     */
    public final boolean hasTelemetryAttributes() {
        return telemetryAttributes != null && !(telemetryAttributes instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Key-value attributes for filtering telemetry data.
     * </p>
     * <p>
     * If you want to use the value of this property, consider using {@link #hasTelemetryAttributes()} to see if a value
     * was sent in this field.
     * </p>
     *
     * @return Key-value attributes for filtering telemetry data.
     */
    public final List<KeyFilter> telemetryAttributes() {
        return telemetryAttributes;
    }

    /**
     * <p>
     * Sources for filtering service map data. The raw values are available from {@link #sourcesAsStrings}.
     * </p>
     *
     * @return Sources for filtering service map data.
     */
    public final List<Source> sources() {
        // The raw strings are converted to Source values on every call. `sourcesAsStrings()`
        // returns the stored list itself.
        return SourceSetCopier.copyStringToEnum(sources);
    }

    /**
     * For responses, this returns true if the service returned a value for the Sources property. This DOES NOT check
     * that the value is non-empty (for example, an empty list). If you don't rely on the value of the collection, use
     * {@link #sources()} instead.
     *
     * @return True if the Sources property was specified by the sender (it may be empty), or false if the sender did not
     *         specify the value (it will be empty).
     */
    public final boolean hasSources() {
        return sources != null && !(sources instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * Sources for filtering service map data, as raw string values.
     * </p>
     * <p>
     * If you want to use the value of this property, consider using {@link #hasSources()} to see if a value was sent in
     * this field.
     * </p>
     *
     * @return Sources for filtering service map data.
     */
    public final List<String> sourcesAsStrings() {
        return sources;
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
        hashCode = 31 * hashCode + Objects.hashCode(edgeId());
        hashCode = 31 * hashCode + Objects.hashCode(from());
        hashCode = 31 * hashCode + Objects.hashCode(to());
        hashCode = 31 * hashCode + Objects.hashCode(edgeTypeAsString());
        // An unset list contributes a null here rather than its marker. This matches `equals`,
        // which first compares whether each list was set.
        hashCode = 31 * hashCode + Objects.hashCode(hasOperations() ? operations() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasTelemetryAttributes() ? telemetryAttributes() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasSources() ? sourcesAsStrings() : null);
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

        if (!(obj instanceof EdgeFilters)) {
            return false;
        }
        EdgeFilters other = (EdgeFilters) obj;
        // The has-checks are compared before the lists themselves. Without them, an unset list and
        // an explicitly empty one could be equal as lists, and so an unset member would equal an
        // empty one.
        return Objects.equals(edgeId(), other.edgeId()) && Objects.equals(from(), other.from())
                && Objects.equals(to(), other.to()) && Objects.equals(edgeTypeAsString(), other.edgeTypeAsString())
                && hasOperations() == other.hasOperations() && Objects.equals(operations(), other.operations())
                && hasTelemetryAttributes() == other.hasTelemetryAttributes()
                && Objects.equals(telemetryAttributes(), other.telemetryAttributes())
                && hasSources() == other.hasSources() && Objects.equals(sourcesAsStrings(), other.sourcesAsStrings());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Lists that were never set print as null, so they are easy to tell apart from an
        // explicitly empty list.
        return ToString.builder("EdgeFilters").add("EdgeId", edgeId()).add("From", from()).add("To", to())
                .add("EdgeType", edgeTypeAsString()).add("Operations", hasOperations() ? operations() : null)
                .add("TelemetryAttributes", hasTelemetryAttributes() ? telemetryAttributes() : null)
                .add("Sources", hasSources() ? sourcesAsStrings() : null).build();
    }

    /**
     * Unknown names and unset scalar members give an empty Optional. A `clazz` that does not fit
     * the member's type makes `cast` throw `ClassCastException`.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "edgeId":
                return Optional.ofNullable(clazz.cast(edgeId()));
            case "from":
                return Optional.ofNullable(clazz.cast(from()));
            case "to":
                return Optional.ofNullable(clazz.cast(to()));
            case "edgeType":
                return Optional.ofNullable(clazz.cast(edgeTypeAsString()));
            case "operations":
                return Optional.ofNullable(clazz.cast(operations()));
            case "telemetryAttributes":
                return Optional.ofNullable(clazz.cast(telemetryAttributes()));
            case "sources":
                return Optional.ofNullable(clazz.cast(sourcesAsStrings()));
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
        map.put("edgeId", EDGE_ID_FIELD);
        map.put("from", FROM_FIELD);
        map.put("to", TO_FIELD);
        map.put("edgeType", EDGE_TYPE_FIELD);
        map.put("operations", OPERATIONS_FIELD);
        map.put("telemetryAttributes", TELEMETRY_ATTRIBUTES_FIELD);
        map.put("sources", SOURCES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    private static <T> Function<Object, T> getter(Function<EdgeFilters, T> g) {
        return obj -> g.apply((EdgeFilters) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, EdgeFilters> {
        /**
         * <p>
         * Edge ID to filter by.
         * </p>
         *
         * @param edgeId
         *        Edge ID to filter by.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder edgeId(String edgeId);

        /**
         * <p>
         * Source entity ID to filter edges by their origin point.
         * </p>
         *
         * @param from
         *        Source entity ID to filter edges by their origin point.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder from(String from);

        /**
         * <p>
         * Destination entity ID to filter edges by their endpoint.
         * </p>
         *
         * @param to
         *        Destination entity ID to filter edges by their endpoint.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder to(String to);

        /**
         * <p>
         * Type of edges to filter by.
         * </p>
         *
         * @param edgeType
         *        Type of edges to filter by.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EdgeType
         */
        Builder edgeType(String edgeType);

        /**
         * <p>
         * Type of edges to filter by.
         * </p>
         *
         * @param edgeType
         *        Type of edges to filter by.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see EdgeType
         */
        Builder edgeType(EdgeType edgeType);

        /**
         * <p>
         * Operations to filter by.
         * </p>
         *
         * @param operations
         *        Operations to filter by.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder operations(Collection<String> operations);

        /**
         * <p>
         * Operations to filter by.
         * </p>
         *
         * @param operations
         *        Operations to filter by.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder operations(String... operations);

        /**
         * <p>
         * Key-value attributes for filtering telemetry data.
         * </p>
         *
         * @param telemetryAttributes
         *        Key-value attributes for filtering telemetry data.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder telemetryAttributes(Collection<KeyFilter> telemetryAttributes);

        /**
         * <p>
         * Key-value attributes for filtering telemetry data.
         * </p>
         *
         * @param telemetryAttributes
         *        Key-value attributes for filtering telemetry data.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder telemetryAttributes(KeyFilter... telemetryAttributes);

        /**
         * <p>
         * Key-value attributes for filtering telemetry data.
         * </p>
         * Each consumer is applied to a new {@link KeyFilter.Builder}, and the built results are passed to
         * {@link #telemetryAttributes(java.util.Collection)}.
         *
         * @param telemetryAttributes
         *        consumers that will call methods on {@link KeyFilter.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder telemetryAttributes(Consumer<KeyFilter.Builder>... telemetryAttributes);

        /**
         * <p>
         * Sources for filtering service map data.
         * </p>
         *
         * @param sources
         *        Sources for filtering service map data.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourcesWithStrings(Collection<String> sources);

        /**
         * <p>
         * Sources for filtering service map data.
         * </p>
         *
         * @param sources
         *        Sources for filtering service map data.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sourcesWithStrings(String... sources);

        /**
         * <p>
         * Sources for filtering service map data.
         * </p>
         *
         * @param sources
         *        Sources for filtering service map data.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sources(Collection<Source> sources);

        /**
         * <p>
         * Sources for filtering service map data.
         * </p>
         *
         * @param sources
         *        Sources for filtering service map data.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sources(Source... sources);
    }

    static final class BuilderImpl implements Builder {
        private String edgeId;

        private String from;

        private String to;

        private String edgeType;

        /**
         * Each list starts as the shared auto-construct marker. That is what keeps the has-methods
         * false until a setter runs.
         */
        private List<String> operations = DefaultSdkAutoConstructList.getInstance();

        private List<KeyFilter> telemetryAttributes = DefaultSdkAutoConstructList.getInstance();

        private List<String> sources = DefaultSdkAutoConstructList.getInstance();

        private BuilderImpl() {
        }

        /**
         * The copy goes through the fluent setters, so every list passes through its copier again.
         * `sourcesWithStrings` is used to keep raw values that match no Source constant.
         */
        private BuilderImpl(EdgeFilters model) {
            edgeId(model.edgeId);
            from(model.from);
            to(model.to);
            edgeType(model.edgeType);
            operations(model.operations);
            telemetryAttributes(model.telemetryAttributes);
            // This uses the string form, not `sources(...)`, so source values without an enum
            // constant are kept.
            sourcesWithStrings(model.sources);
        }

        public final String getEdgeId() {
            return edgeId;
        }

        public final void setEdgeId(String edgeId) {
            this.edgeId = edgeId;
        }

        @Override
        public final Builder edgeId(String edgeId) {
            this.edgeId = edgeId;
            return this;
        }

        public final String getFrom() {
            return from;
        }

        public final void setFrom(String from) {
            this.from = from;
        }

        @Override
        public final Builder from(String from) {
            this.from = from;
            return this;
        }

        public final String getTo() {
            return to;
        }

        public final void setTo(String to) {
            this.to = to;
        }

        @Override
        public final Builder to(String to) {
            this.to = to;
            return this;
        }

        public final String getEdgeType() {
            return edgeType;
        }

        public final void setEdgeType(String edgeType) {
            this.edgeType = edgeType;
        }

        @Override
        public final Builder edgeType(String edgeType) {
            this.edgeType = edgeType;
            return this;
        }

        @Override
        public final Builder edgeType(EdgeType edgeType) {
            // A null enum clears the member rather than failing. Any other value is stored as its
            // string form.
            this.edgeType(edgeType == null ? null : edgeType.toString());
            return this;
        }

        public final Collection<String> getOperations() {
            // Bean-style access reports an unset list as null instead of exposing the marker.
            if (operations instanceof SdkAutoConstructList) {
                return null;
            }
            return operations;
        }

        public final void setOperations(Collection<String> operations) {
            // The field-level setter and the fluent setter store the same copier result, so both
            // paths leave the builder in the same state.
            this.operations = StringSetCopier.copy(operations);
        }

        @Override
        public final Builder operations(Collection<String> operations) {
            this.operations = StringSetCopier.copy(operations);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder operations(String... operations) {
            operations(Arrays.asList(operations));
            return this;
        }

        public final List<KeyFilter.Builder> getTelemetryAttributes() {
            // The list is converted to builders first, then checked for the marker, so an unset
            // member is returned as null.
            List<KeyFilter.Builder> result = KeyFilterListCopier.copyToBuilder(this.telemetryAttributes);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setTelemetryAttributes(Collection<KeyFilter.BuilderImpl> telemetryAttributes) {
            // This bean-style setter takes builders and stores the objects built from them through
            // the copier.
            this.telemetryAttributes = KeyFilterListCopier.copyFromBuilder(telemetryAttributes);
        }

        @Override
        public final Builder telemetryAttributes(Collection<KeyFilter> telemetryAttributes) {
            this.telemetryAttributes = KeyFilterListCopier.copy(telemetryAttributes);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder telemetryAttributes(KeyFilter... telemetryAttributes) {
            telemetryAttributes(Arrays.asList(telemetryAttributes));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder telemetryAttributes(Consumer<KeyFilter.Builder>... telemetryAttributes) {
            // Each consumer is applied to a fresh KeyFilter builder and built at once. The results
            // keep the order of the arguments.
            telemetryAttributes(Stream.of(telemetryAttributes).map(c -> KeyFilter.builder().applyMutation(c).build())
                    .collect(Collectors.toList()));
            return this;
        }

        public final Collection<String> getSources() {
            if (sources instanceof SdkAutoConstructList) {
                return null;
            }
            return sources;
        }

        public final void setSources(Collection<String> sources) {
            this.sources = SourceSetCopier.copy(sources);
        }

        @Override
        public final Builder sourcesWithStrings(Collection<String> sources) {
            this.sources = SourceSetCopier.copy(sources);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder sourcesWithStrings(String... sources) {
            sourcesWithStrings(Arrays.asList(sources));
            return this;
        }

        @Override
        public final Builder sources(Collection<Source> sources) {
            // Enum values are stored as strings, the same form the string setters and the
            // marshaller use.
            this.sources = SourceSetCopier.copyEnumToString(sources);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder sources(Source... sources) {
            sources(Arrays.asList(sources));
            return this;
        }

        @Override
        public EdgeFilters build() {
            // Nothing is checked here. Every member may be unset, and lists left unset keep the
            // marker so the has-methods report them as not set.
            return new EdgeFilters(this);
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
