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
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.Mutable;
import software.amazon.awssdk.annotations.NotThreadSafe;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * <p>
 * The structured metric metadata.
 * </p>
 */
public final class MetricMetadata implements SdkPojo, Serializable,
        ToCopyableBuilder<MetricMetadata.Builder, MetricMetadata> {
    /**
     * Each SdkField pairs a getter on the built model with a setter on the builder, so generic
     * marshalling can read a MetricMetadata and fill a Builder without knowing either type.
     */
    private static final SdkField<String> NAME_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("name").getter(getter(MetricMetadata::name))
            .setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("name").build()).build();

    private static final SdkField<String> PREFERRED_STAT_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("preferredStat").getter(getter(MetricMetadata::preferredStat))
            .setter(setter(Builder::preferredStat))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("preferredStat").build()).build();

    private static final SdkField<String> METRIC_TYPE_FIELD = SdkField
            .<String> builder(MarshallingType.STRING).memberName("metricType").getter(getter(MetricMetadata::metricType))
            .setter(setter(Builder::metricType))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("metricType").build()).build();

    /**
     * The map field also carries a MapTrait that gives key and value their own location names, and
     * the value itself is marshalled as a plain string in the payload.
     */
    private static final SdkField<Map<String, String>> ATTRIBUTES_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP)
            .memberName("attributes")
            .getter(getter(MetricMetadata::attributes))
            .setter(setter(Builder::attributes))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("attributes").build(),
                    MapTrait.builder().keyLocationName("key").valueLocationName("value")
                            .valueFieldInfo(SdkField.<String> builder(MarshallingType.STRING)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value")
                                            .build()).build()).build()).build();

    /**
     * SDK_POJO fields need a constructor so that unmarshalling can start a nested MetricSemantics
     * builder before filling it.
     */
    private static final SdkField<MetricSemantics> SEMANTICS_FIELD = SdkField
            .<MetricSemantics> builder(MarshallingType.SDK_POJO).memberName("semantics")
            .getter(getter(MetricMetadata::semantics)).setter(setter(Builder::semantics))
            .constructor(MetricSemantics::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("semantics").build()).build();

    /**
     * The order here is the order in which generic code walks the fields, and it matches the order
     * of the members below.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(NAME_FIELD,
            PREFERRED_STAT_FIELD, METRIC_TYPE_FIELD, ATTRIBUTES_FIELD, SEMANTICS_FIELD));

    /**
     * This must stay after the field constants, because static initializers run top to bottom and
     * an earlier call would store nulls in the map.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String name;

    private final String preferredStat;

    private final String metricType;

    private final Map<String, String> attributes;

    private final MetricSemantics semantics;

    /**
     * The builder's map is stored as is; it is already an unmodifiable copy or the auto-construct
     * sentinel, because every builder setter passes through MetadataAttributeMapCopier.
     */
    private MetricMetadata(BuilderImpl builder) {
        this.name = builder.name;
        this.preferredStat = builder.preferredStat;
        this.metricType = builder.metricType;
        this.attributes = builder.attributes;
        this.semantics = builder.semantics;
    }

    /**
     * <p>
     * The name of the metric.
     * </p>
     *
     * @return The name of the metric.
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * The preferred statistic for the metric.
     * </p>
     *
     * @return The preferred statistic for the metric.
     */
    public final String preferredStat() {
        return preferredStat;
    }

    /**
     * <p>
     * The type of the metric.
     * </p>
     *
     * @return The type of the metric.
     */
    public final String metricType() {
        return metricType;
    }

    /**
     * For responses, this returns true if the service returned a value for the Attributes property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true if a
     * value for the property was specified in the request builder, and false if a value was not specified.
     *
     * @return true if the Attributes property was specified by the sender (it may be empty), or false if the sender did not
     *         specify the value (it will be empty).
     */
    public final boolean hasAttributes() {
        // An auto-construct map stands for "never set", so an explicitly empty map gives true and
        // an unset one gives false.
        return attributes != null && !(attributes instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * The attributes of the metric.
     * </p>
     * <p>
     * Use {@link #hasAttributes()} to check whether a value for this field was specified.
     * </p>
     *
     * @return The attributes of the metric.
     */
    public final Map<String, String> attributes() {
        return attributes;
    }

    /**
     * <p>
     * The semantics of the metric.
     * </p>
     *
     * @return The semantics of the metric.
     */
    public final MetricSemantics semantics() {
        return semantics;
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
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(preferredStat());
        hashCode = 31 * hashCode + Objects.hashCode(metricType());
        // Hashing null for an unset map makes the hash agree with equals, which also compares
        // hasAttributes.
        hashCode = 31 * hashCode + Objects.hashCode(hasAttributes() ? attributes() : null);
        hashCode = 31 * hashCode + Objects.hashCode(semantics());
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
        if (!(obj instanceof MetricMetadata)) {
            return false;
        }
        MetricMetadata other = (MetricMetadata) obj;
        // hasAttributes is compared so that an unset map and an explicitly empty map are not
        // equal, even though both contain no entries.
        return Objects.equals(name(), other.name()) && Objects.equals(preferredStat(), other.preferredStat())
                && Objects.equals(metricType(), other.metricType()) && hasAttributes() == other.hasAttributes()
                && Objects.equals(attributes(), other.attributes()) && Objects.equals(semantics(), other.semantics());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset attributes print as null rather than as an empty map, so the two cases can be told
        // apart in logs.
        return ToString.builder("MetricMetadata").add("Name", name()).add("PreferredStat", preferredStat())
                .add("MetricType", metricType()).add("Attributes", hasAttributes() ? attributes() : null)
                .add("Semantics", semantics()).build();
    }

    /**
     * Unknown field names give an empty Optional; a known field with a value of the wrong class
     * throws ClassCastException from clazz.cast.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
            case "name":
                return Optional.ofNullable(clazz.cast(name()));
            case "preferredStat":
                return Optional.ofNullable(clazz.cast(preferredStat()));
            case "metricType":
                return Optional.ofNullable(clazz.cast(metricType()));
            case "attributes":
                return Optional.ofNullable(clazz.cast(attributes()));
            case "semantics":
                return Optional.ofNullable(clazz.cast(semantics()));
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

    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("name", NAME_FIELD);
        map.put("preferredStat", PREFERRED_STAT_FIELD);
        map.put("metricType", METRIC_TYPE_FIELD);
        map.put("attributes", ATTRIBUTES_FIELD);
        map.put("semantics", SEMANTICS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * These adapters narrow the Object taken by SdkField to the concrete types, so a wrong object
     * type fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<MetricMetadata, T> g) {
        return obj -> g.apply((MetricMetadata) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, MetricMetadata> {
        /**
         * <p>
         * The name of the metric.
         * </p>
         *
         * @param name
         *        The name of the metric.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * The preferred statistic for the metric.
         * </p>
         *
         * @param preferredStat
         *        The preferred statistic for the metric.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder preferredStat(String preferredStat);

        /**
         * <p>
         * The type of the metric.
         * </p>
         *
         * @param metricType
         *        The type of the metric.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder metricType(String metricType);

        /**
         * <p>
         * The attributes of the metric.
         * </p>
         *
         * @param attributes
         *        The attributes of the metric.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder attributes(Map<String, String> attributes);

        /**
         * <p>
         * The semantics of the metric.
         * </p>
         *
         * @param semantics
         *        The semantics of the metric.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder semantics(MetricSemantics semantics);

        /**
         * <p>
         * The semantics of the metric.
         * </p>
         * This is a convenience method that creates an instance of the {@link MetricSemantics.Builder} avoiding the need to
         * create one manually via {@link MetricSemantics#builder()}.
         *
         * When the {@link Consumer} completes, {@link MetricSemantics.Builder#build()} is called immediately and its result
         * is passed to {@link #semantics(MetricSemantics)}.
         *
         * @param semantics
         *        a consumer that will call methods on {@link MetricSemantics.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #semantics(MetricSemantics)
         */
        default Builder semantics(Consumer<MetricSemantics.Builder> semantics) {
            // The consumer edits a fresh MetricSemantics builder, and the built result replaces
            // any semantics already set.
            return semantics(MetricSemantics.builder().applyMutation(semantics).build());
        }
    }

    static final class BuilderImpl implements Builder {
        private String name;

        private String preferredStat;

        private String metricType;

        /**
         * The builder starts with the auto-construct sentinel, so an untouched builder builds a
         * model where hasAttributes is false.
         */
        private Map<String, String> attributes = DefaultSdkAutoConstructMap.getInstance();

        private MetricSemantics semantics;

        private BuilderImpl() {
        }

        /**
         * Going through the setters sends attributes through the copier again, so the new builder
         * holds its own copy and the sentinel is kept as is.
         */
        private BuilderImpl(MetricMetadata model) {
            name(model.name);
            preferredStat(model.preferredStat);
            metricType(model.metricType);
            attributes(model.attributes);
            semantics(model.semantics);
        }

        public final String getName() {
            return name;
        }

        public final void setName(String name) {
            this.name = name;
        }

        @Override
        public final Builder name(String name) {
            this.name = name;
            return this;
        }

        public final String getPreferredStat() {
            return preferredStat;
        }

        public final void setPreferredStat(String preferredStat) {
            this.preferredStat = preferredStat;
        }

        @Override
        public final Builder preferredStat(String preferredStat) {
            this.preferredStat = preferredStat;
            return this;
        }

        public final String getMetricType() {
            return metricType;
        }

        public final void setMetricType(String metricType) {
            this.metricType = metricType;
        }

        @Override
        public final Builder metricType(String metricType) {
            this.metricType = metricType;
            return this;
        }

        /**
         * The sentinel is reported as null so that bean-style callers see "unset" instead of an
         * empty map.
         */
        public final Map<String, String> getAttributes() {
            if (attributes instanceof SdkAutoConstructMap) {
                return null;
            }
            return attributes;
        }

        public final void setAttributes(Map<String, String> attributes) {
            // A null argument becomes the auto-construct sentinel, not null, so attributes() on
            // the built model is not null when unset.
            this.attributes = MetadataAttributeMapCopier.copy(attributes);
        }

        @Override
        public final Builder attributes(Map<String, String> attributes) {
            this.attributes = MetadataAttributeMapCopier.copy(attributes);
            return this;
        }

        public final MetricSemantics.Builder getSemantics() {
            // A new builder is returned each call, so changes to it do not reach this builder
            // unless passed back in with setSemantics.
            return semantics != null ? semantics.toBuilder() : null;
        }

        public final void setSemantics(MetricSemantics.BuilderImpl semantics) {
            this.semantics = semantics != null ? semantics.build() : null;
        }

        @Override
        public final Builder semantics(MetricSemantics semantics) {
            this.semantics = semantics;
            return this;
        }

        @Override
        public MetricMetadata build() {
            return new MetricMetadata(this);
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
