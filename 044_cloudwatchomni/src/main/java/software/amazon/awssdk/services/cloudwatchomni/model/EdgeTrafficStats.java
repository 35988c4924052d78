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

/**
 * <p>
 * Traffic statistics for an edge. Contains
 * numerical counts of bytes, packets, and flows.
 * </p>
 */
public final class EdgeTrafficStats implements SdkPojo, Serializable, ToCopyableBuilder<EdgeTrafficStats.Builder, EdgeTrafficStats> {
    /**
     * Each field descriptor binds the JSON member name to the getter used when marshalling and the
     * builder setter used when unmarshalling; the name must match the case in getValueForField and
     * the key in initializeMap.
     */
    private static final SdkField<Long> BYTES_FIELD = SdkField.<Long> builder(MarshallingType.LONG).memberName("bytes")
            .getter(getter(EdgeTrafficStats::bytes)).setter(setter(Builder::bytes))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("bytes").build()).build();

    private static final SdkField<Long> PACKETS_FIELD = SdkField.<Long> builder(MarshallingType.LONG).memberName("packets")
            .getter(getter(EdgeTrafficStats::packets)).setter(setter(Builder::packets))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("packets").build()).build();

    private static final SdkField<Long> FLOWS_FIELD = SdkField.<Long> builder(MarshallingType.LONG).memberName("flows")
            .getter(getter(EdgeTrafficStats::flows)).setter(setter(Builder::flows))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("flows").build()).build();

    private static final SdkField<Long> SENT_BYTES_FIELD = SdkField.<Long> builder(MarshallingType.LONG).memberName("sentBytes")
            .getter(getter(EdgeTrafficStats::sentBytes)).setter(setter(Builder::sentBytes))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("sentBytes").build()).build();

    private static final SdkField<Long> RECEIVED_BYTES_FIELD = SdkField.<Long> builder(MarshallingType.LONG)
            .memberName("receivedBytes").getter(getter(EdgeTrafficStats::receivedBytes)).setter(setter(Builder::receivedBytes))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("receivedBytes").build()).build();

    /**
     * The order here is the order fields are visited when this object is marshalled or compared by
     * field.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(BYTES_FIELD, PACKETS_FIELD,
            FLOWS_FIELD, SENT_BYTES_FIELD, RECEIVED_BYTES_FIELD));

    /**
     * Built in a static initializer that reads the *_FIELD constants, so it must stay declared
     * after them or the map would hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = Collections.unmodifiableMap(initializeMap());

    private static final long serialVersionUID = 1L;

    private final Long bytes;

    private final Long packets;

    private final Long flows;

    private final Long sentBytes;

    private final Long receivedBytes;

    /**
     * All values are boxed Longs and may be null when the service omitted them; no value is
     * checked or defaulted here.
     */
    private EdgeTrafficStats(BuilderImpl builder) {
        this.bytes = builder.bytes;
        this.packets = builder.packets;
        this.flows = builder.flows;
        this.sentBytes = builder.sentBytes;
        this.receivedBytes = builder.receivedBytes;
    }

    /**
     * <p>
     * Total bytes transferred over the edge.
     * </p>
     * 
     * @return Total bytes transferred over the edge.
     */
    public final Long bytes() {
        return bytes;
    }

    /**
     * <p>
     * Total packets transferred over the edge.
     * </p>
     * 
     * @return Total packets transferred over the edge.
     */
    public final Long packets() {
        return packets;
    }

    /**
     * <p>
     * Total flows observed over the edge.
     * </p>
     * 
     * @return Total flows observed over the edge.
     */
    public final Long flows() {
        return flows;
    }

    /**
     * <p>
     * Bytes sent over the edge.
     * </p>
     * 
     * @return Bytes sent over the edge.
     */
    public final Long sentBytes() {
        return sentBytes;
    }

    /**
     * <p>
     * Bytes received over the edge.
     * </p>
     * 
     * @return Bytes received over the edge.
     */
    public final Long receivedBytes() {
        return receivedBytes;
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
     * Combines the same five fields that equalsBySdkFields compares, in the same order, so equal
     * objects hash equally; a null field contributes 0.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(bytes());
        hashCode = 31 * hashCode + Objects.hashCode(packets());
        hashCode = 31 * hashCode + Objects.hashCode(flows());
        hashCode = 31 * hashCode + Objects.hashCode(sentBytes());
        hashCode = 31 * hashCode + Objects.hashCode(receivedBytes());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality is purely by value of the five counts, with null equal only to null.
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
        if (!(obj instanceof EdgeTrafficStats)) {
            return false;
        }
        EdgeTrafficStats other = (EdgeTrafficStats) obj;
        return Objects.equals(bytes(), other.bytes()) && Objects.equals(packets(), other.packets())
                && Objects.equals(flows(), other.flows()) && Objects.equals(sentBytes(), other.sentBytes())
                && Objects.equals(receivedBytes(), other.receivedBytes());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        return ToString.builder("EdgeTrafficStats").add("Bytes", bytes()).add("Packets", packets()).add("Flows", flows())
                .add("SentBytes", sentBytes()).add("ReceivedBytes", receivedBytes()).build();
    }

    /**
     * Unknown names give an empty Optional rather than an error; a known name whose value is null
     * also gives empty. A clazz that does not fit Long throws ClassCastException.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "bytes":
            return Optional.ofNullable(clazz.cast(bytes()));
        case "packets":
            return Optional.ofNullable(clazz.cast(packets()));
        case "flows":
            return Optional.ofNullable(clazz.cast(flows()));
        case "sentBytes":
            return Optional.ofNullable(clazz.cast(sentBytes()));
        case "receivedBytes":
            return Optional.ofNullable(clazz.cast(receivedBytes()));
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
     * Keys are the wire member names, not the Java accessor names, and must stay in step with the
     * field descriptors above.
     */
    private static Map<String, SdkField<?>> initializeMap() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("bytes", BYTES_FIELD);
        map.put("packets", PACKETS_FIELD);
        map.put("flows", FLOWS_FIELD);
        map.put("sentBytes", SENT_BYTES_FIELD);
        map.put("receivedBytes", RECEIVED_BYTES_FIELD);
        return map;
    }

    /**
     * Adapts a typed accessor to the untyped form SdkField needs; passing any other type fails
     * with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<EdgeTrafficStats, T> g) {
        return obj -> g.apply((EdgeTrafficStats) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * A mutable builder meant for one thread; build() can be called repeatedly, and each call
     * returns a new immutable snapshot.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, EdgeTrafficStats> {
        /**
         * <p>
         * Total bytes transferred over the edge.
         * </p>
         * 
         * @param bytes
         *        Total bytes transferred over the edge.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder bytes(Long bytes);

        /**
         * <p>
         * Total packets transferred over the edge.
         * </p>
         * 
         * @param packets
         *        Total packets transferred over the edge.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder packets(Long packets);

        /**
         * <p>
         * Total flows observed over the edge.
         * </p>
         * 
         * @param flows
         *        Total flows observed over the edge.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder flows(Long flows);

        /**
         * <p>
         * Bytes sent over the edge.
         * </p>
         * 
         * @param sentBytes
         *        Bytes sent over the edge.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder sentBytes(Long sentBytes);

        /**
         * <p>
         * Bytes received over the edge.
         * </p>
         * 
         * @param receivedBytes
         *        Bytes received over the edge.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder receivedBytes(Long receivedBytes);
    }

    /**
     * Offers both fluent setters and bean-style get/set pairs so serializers that need JavaBean
     * accessors can fill the builder.
     */
    static final class BuilderImpl implements Builder {
        private Long bytes;

        private Long packets;

        private Long flows;

        private Long sentBytes;

        private Long receivedBytes;

        private BuilderImpl() {
        }

        /**
         * Copies the current values so a builder made by toBuilder() can be changed without
         * affecting the source object.
         */
        private BuilderImpl(EdgeTrafficStats model) {
            bytes(model.bytes);
            packets(model.packets);
            flows(model.flows);
            sentBytes(model.sentBytes);
            receivedBytes(model.receivedBytes);
        }

        public final Long getBytes() {
            return bytes;
        }

        public final void setBytes(Long bytes) {
            this.bytes = bytes;
        }

        @Override
        public final Builder bytes(Long bytes) {
            this.bytes = bytes;
            return this;
        }

        public final Long getPackets() {
            return packets;
        }

        public final void setPackets(Long packets) {
            this.packets = packets;
        }

        @Override
        public final Builder packets(Long packets) {
            this.packets = packets;
            return this;
        }

        public final Long getFlows() {
            return flows;
        }

        public final void setFlows(Long flows) {
            this.flows = flows;
        }

        @Override
        public final Builder flows(Long flows) {
            this.flows = flows;
            return this;
        }

        public final Long getSentBytes() {
            return sentBytes;
        }

        public final void setSentBytes(Long sentBytes) {
            this.sentBytes = sentBytes;
        }

        @Override
        public final Builder sentBytes(Long sentBytes) {
            this.sentBytes = sentBytes;
            return this;
        }

        public final Long getReceivedBytes() {
            return receivedBytes;
        }

        public final void setReceivedBytes(Long receivedBytes) {
            this.receivedBytes = receivedBytes;
        }

        @Override
        public final Builder receivedBytes(Long receivedBytes) {
            this.receivedBytes = receivedBytes;
            return this;
        }

        @Override
        public EdgeTrafficStats build() {
            return new EdgeTrafficStats(this);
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
