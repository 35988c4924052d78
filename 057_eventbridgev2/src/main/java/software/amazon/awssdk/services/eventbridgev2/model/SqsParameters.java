package software.amazon.awssdk.services.eventbridgev2.model;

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
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Immutable model of the SQS target settings. All state is copied in from a BuilderImpl, and the
 * map fields are never null, only possibly the auto-construct sentinel.
 */
public final class SqsParameters implements SdkPojo, Serializable, ToCopyableBuilder<SqsParameters.Builder, SqsParameters> {
    private static final SdkField<String> MESSAGE_GROUP_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("MessageGroupId").getter(getter(SqsParameters::messageGroupId)).setter(setter(Builder::messageGroupId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("MessageGroupId").build() }).build();

    private static final SdkField<String> MESSAGE_DEDUPLICATION_ID_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("MessageDeduplicationId").getter(getter(SqsParameters::messageDeduplicationId))
            .setter(setter(Builder::messageDeduplicationId))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("MessageDeduplicationId").build() })
            .build();

    private static final SdkField<String> DELAY_SECONDS_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("DelaySeconds").getter(getter(SqsParameters::delaySeconds)).setter(setter(Builder::delaySeconds))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("DelaySeconds").build() }).build();

    /**
     * Map entries are serialized as key/value pairs. Each value is a nested
     * SqsMessageAttributeValue built from its own builder.
     */
    private static final SdkField<Map<String, SqsMessageAttributeValue>> MESSAGE_ATTRIBUTES_FIELD = SdkField
            .<Map<String, SqsMessageAttributeValue>> builder(MarshallingType.MAP).memberName("MessageAttributes")
            .getter(getter(SqsParameters::messageAttributes))
            .setter(setter(Builder::messageAttributes))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("MessageAttributes").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField
                                            .<SqsMessageAttributeValue> builder(MarshallingType.SDK_POJO)
                                            .constructor(SqsMessageAttributeValue::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("value").build()).build()).build()).build();

    private static final SdkField<Map<String, SqsMessageAttributeValue>> MESSAGE_SYSTEM_ATTRIBUTES_FIELD = SdkField
            .<Map<String, SqsMessageAttributeValue>> builder(MarshallingType.MAP).memberName("MessageSystemAttributes")
            .getter(getter(SqsParameters::messageSystemAttributes))
            .setter(setter(Builder::messageSystemAttributes))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("MessageSystemAttributes").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField
                                            .<SqsMessageAttributeValue> builder(MarshallingType.SDK_POJO)
                                            .constructor(SqsMessageAttributeValue::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("value").build()).build()).build()).build();

    /**
     * This order is the order fields are walked when the object is marshalled or compared by
     * fields.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(MESSAGE_GROUP_ID_FIELD,
            MESSAGE_DEDUPLICATION_ID_FIELD, DELAY_SECONDS_FIELD, MESSAGE_ATTRIBUTES_FIELD, MESSAGE_SYSTEM_ATTRIBUTES_FIELD));

    /**
     * Must be initialized after the field constants above, because static initializers run in
     * source order and earlier ones would see nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private static final long serialVersionUID = 1L;

    private final String messageGroupId;

    private final String messageDeduplicationId;

    private final String delaySeconds;

    private final Map<String, SqsMessageAttributeValue> messageAttributes;

    private final Map<String, SqsMessageAttributeValue> messageSystemAttributes;

    /**
     * The builder already holds read-only copies made by the copier, so the maps are taken over
     * without another copy.
     */
    private SqsParameters(BuilderImpl builder) {
        this.messageGroupId = builder.messageGroupId;
        this.messageDeduplicationId = builder.messageDeduplicationId;
        this.delaySeconds = builder.delaySeconds;
        this.messageAttributes = builder.messageAttributes;
        this.messageSystemAttributes = builder.messageSystemAttributes;
    }

    /**
     * <p>
     * The FIFO message group ID to use as the target.
     * </p>
     * 
     * @return The FIFO message group ID to use as the target.
     */
    public final String messageGroupId() {
        return messageGroupId;
    }

    /**
     * <p>
     * The FIFO message deduplication ID to use as the target.
     * </p>
     * 
     * @return The FIFO message deduplication ID to use as the target.
     */
    public final String messageDeduplicationId() {
        return messageDeduplicationId;
    }

    /**
     * <p>
     * The time period, in seconds, to wait before sending the event.
     * </p>
     * 
     * @return The time period, in seconds, to wait before sending the event.
     */
    public final String delaySeconds() {
        return delaySeconds;
    }

    /**
     * For responses, this returns true if the service returned a value for the MessageAttributes property. This DOES NOT
     * check that the value is non-empty (for which, you should check the `isEmpty()` method on the property). This is
     * useful because the SDK will never return a null collection or map, but you may need to differentiate between the
     * service returning nothing (or null) and the service returning an empty collection or map. For requests, this
     * returns true if a value for the property was specified in the request builder, and false if a value was not
     * specified.
     *
     * @return True if a value was specified in the request builder, and false otherwise.
     */
    public final boolean hasMessageAttributes() {
        // The auto-construct sentinel means the map was never set. An explicitly set empty map
        // still returns true.
        return messageAttributes != null && !(messageAttributes instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * The SQS message attributes.
     * </p>
     * 
     * @return The SQS message attributes.
     */
    public final Map<String, SqsMessageAttributeValue> messageAttributes() {
        return messageAttributes;
    }

    /**
     * For responses, this returns true if the service returned a value for the MessageSystemAttributes property. This
     * DOES NOT check that the value is non-empty (for which, you should check the `isEmpty()` method on the property).
     * This is useful because the SDK will never return a null collection or map, but you may need to differentiate
     * between the service returning nothing (or null) and the service returning an empty collection or map. For
     * requests, this returns true if a value for the property was specified in the request builder, and false if a value
     * was not specified.
     *
     * @return True if a value was specified in the request builder, and false otherwise.
     */
    public final boolean hasMessageSystemAttributes() {
        return messageSystemAttributes != null && !(messageSystemAttributes instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * The SQS message system attributes.
     * </p>
     * 
     * @return The SQS message system attributes.
     */
    public final Map<String, SqsMessageAttributeValue> messageSystemAttributes() {
        return messageSystemAttributes;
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
     * Maps that were never set hash as null, so the sentinel and an explicit null give the same
     * hash.
     */
    @Override
    public final int hashCode() {
        int hashCode = 1;

        hashCode = 31 * hashCode + Objects.hashCode(messageGroupId());
        hashCode = 31 * hashCode + Objects.hashCode(messageDeduplicationId());
        hashCode = 31 * hashCode + Objects.hashCode(delaySeconds());
        // This uses the has-check like equals does, so hashCode stays consistent with equals.
        hashCode = 31 * hashCode + Objects.hashCode(hasMessageAttributes() ? messageAttributes() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasMessageSystemAttributes() ? messageSystemAttributes() : null);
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
        if (!(obj instanceof SqsParameters)) {
            return false;
        }
        SqsParameters other = (SqsParameters) obj;
        // The has-flags are compared as well as the contents, so an unset map and an explicitly
        // empty map are not equal even though both are empty.
        return Objects.equals(messageGroupId(), other.messageGroupId())
                && Objects.equals(messageDeduplicationId(), other.messageDeduplicationId())
                && Objects.equals(delaySeconds(), other.delaySeconds())
                && hasMessageAttributes() == other.hasMessageAttributes()
                && Objects.equals(messageAttributes(), other.messageAttributes())
                && hasMessageSystemAttributes() == other.hasMessageSystemAttributes()
                && Objects.equals(messageSystemAttributes(), other.messageSystemAttributes());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        return ToString.builder("SqsParameters").add("MessageGroupId", messageGroupId())
                .add("MessageDeduplicationId", messageDeduplicationId()).add("DelaySeconds", delaySeconds())
                .add("MessageAttributes", hasMessageAttributes() ? messageAttributes() : null)
                .add("MessageSystemAttributes", hasMessageSystemAttributes() ? messageSystemAttributes() : null).build();
    }

    /**
     * Returns empty for unknown names. A wrong clazz throws ClassCastException from cast, and a
     * null value gives an empty Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "MessageGroupId":
            return Optional.ofNullable(clazz.cast(messageGroupId()));
        case "MessageDeduplicationId":
            return Optional.ofNullable(clazz.cast(messageDeduplicationId()));
        case "DelaySeconds":
            return Optional.ofNullable(clazz.cast(delaySeconds()));
        case "MessageAttributes":
            return Optional.ofNullable(clazz.cast(messageAttributes()));
        case "MessageSystemAttributes":
            return Optional.ofNullable(clazz.cast(messageSystemAttributes()));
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
        map.put("MessageGroupId", MESSAGE_GROUP_ID_FIELD);
        map.put("MessageDeduplicationId", MESSAGE_DEDUPLICATION_ID_FIELD);
        map.put("DelaySeconds", DELAY_SECONDS_FIELD);
        map.put("MessageAttributes", MESSAGE_ATTRIBUTES_FIELD);
        map.put("MessageSystemAttributes", MESSAGE_SYSTEM_ATTRIBUTES_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts typed accessors to the Object-based signatures that SdkField expects. The cast fails
     * if the object is not this type.
     */
    private static <T> Function<Object, T> getter(Function<SqsParameters, T> g) {
        return obj -> g.apply((SqsParameters) obj);
    }

    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends SdkPojo, CopyableBuilder<Builder, SqsParameters> {
        /**
         * <p>
         * The FIFO message group ID to use as the target.
         * </p>
         * 
         * @param messageGroupId
         *        The FIFO message group ID to use as the target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder messageGroupId(String messageGroupId);

        /**
         * <p>
         * The FIFO message deduplication ID to use as the target.
         * </p>
         * 
         * @param messageDeduplicationId
         *        The FIFO message deduplication ID to use as the target.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder messageDeduplicationId(String messageDeduplicationId);

        /**
         * <p>
         * The time period, in seconds, to wait before sending the event.
         * </p>
         * 
         * @param delaySeconds
         *        The time period, in seconds, to wait before sending the event.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder delaySeconds(String delaySeconds);

        /**
         * <p>
         * The SQS message attributes.
         * </p>
         * 
         * @param messageAttributes
         *        The SQS message attributes.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder messageAttributes(Map<String, SqsMessageAttributeValue> messageAttributes);

        /**
         * <p>
         * The SQS message system attributes.
         * </p>
         * 
         * @param messageSystemAttributes
         *        The SQS message system attributes.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder messageSystemAttributes(Map<String, SqsMessageAttributeValue> messageSystemAttributes);
    }

    /**
     * Mutable and not thread-safe. The map fields start as the auto-construct sentinel, so
     * has-checks on an untouched build return false.
     */
    static final class BuilderImpl implements Builder {
        private String messageGroupId;

        private String messageDeduplicationId;

        private String delaySeconds;

        private Map<String, SqsMessageAttributeValue> messageAttributes = DefaultSdkAutoConstructMap.getInstance();

        private Map<String, SqsMessageAttributeValue> messageSystemAttributes = DefaultSdkAutoConstructMap.getInstance();

        private BuilderImpl() {
        }

        /**
         * Goes through the fluent setters so the maps are copied again, and the new builder shares
         * no mutable state with the model.
         */
        private BuilderImpl(SqsParameters model) {
            messageGroupId(model.messageGroupId);
            messageDeduplicationId(model.messageDeduplicationId);
            delaySeconds(model.delaySeconds);
            messageAttributes(model.messageAttributes);
            messageSystemAttributes(model.messageSystemAttributes);
        }

        public final String getMessageGroupId() {
            return messageGroupId;
        }

        public final void setMessageGroupId(String messageGroupId) {
            this.messageGroupId = messageGroupId;
        }

        @Override
        public final Builder messageGroupId(String messageGroupId) {
            this.messageGroupId = messageGroupId;
            return this;
        }

        public final String getMessageDeduplicationId() {
            return messageDeduplicationId;
        }

        public final void setMessageDeduplicationId(String messageDeduplicationId) {
            this.messageDeduplicationId = messageDeduplicationId;
        }

        @Override
        public final Builder messageDeduplicationId(String messageDeduplicationId) {
            this.messageDeduplicationId = messageDeduplicationId;
            return this;
        }

        public final String getDelaySeconds() {
            return delaySeconds;
        }

        public final void setDelaySeconds(String delaySeconds) {
            this.delaySeconds = delaySeconds;
        }

        @Override
        public final Builder delaySeconds(String delaySeconds) {
            this.delaySeconds = delaySeconds;
            return this;
        }

        /**
         * Returns null instead of the sentinel, so bean-style serializers see an unset map as
         * absent.
         */
        public final Map<String, SqsMessageAttributeValue.Builder> getMessageAttributes() {
            Map<String, SqsMessageAttributeValue.Builder> result = SqsMessageAttributeMapCopier.copyToBuilder(messageAttributes);
            if (result instanceof SdkAutoConstructMap) {
                return null;
            }
            return result;
        }

        /**
         * Bean-style setter that takes builders and builds each value straight away.
         */
        public final void setMessageAttributes(Map<String, SqsMessageAttributeValue.BuilderImpl> messageAttributes) {
            this.messageAttributes = SqsMessageAttributeMapCopier.copyFromBuilder(messageAttributes);
        }

        @Override
        public final Builder messageAttributes(Map<String, SqsMessageAttributeValue> messageAttributes) {
            this.messageAttributes = SqsMessageAttributeMapCopier.copy(messageAttributes);
            return this;
        }

        public final Map<String, SqsMessageAttributeValue.Builder> getMessageSystemAttributes() {
            Map<String, SqsMessageAttributeValue.Builder> result = SqsMessageAttributeMapCopier
                    .copyToBuilder(messageSystemAttributes);
            if (result instanceof SdkAutoConstructMap) {
                return null;
            }
            return result;
        }

        public final void setMessageSystemAttributes(Map<String, SqsMessageAttributeValue.BuilderImpl> messageSystemAttributes) {
            this.messageSystemAttributes = SqsMessageAttributeMapCopier.copyFromBuilder(messageSystemAttributes);
        }

        @Override
        public final Builder messageSystemAttributes(Map<String, SqsMessageAttributeValue> messageSystemAttributes) {
            this.messageSystemAttributes = SqsMessageAttributeMapCopier.copy(messageSystemAttributes);
            return this;
        }

        @Override
        public SqsParameters build() {
            return new SqsParameters(this);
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
