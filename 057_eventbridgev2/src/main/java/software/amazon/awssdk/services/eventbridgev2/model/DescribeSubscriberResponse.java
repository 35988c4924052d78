package software.amazon.awssdk.services.eventbridgev2.model;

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

/**
 * Immutable result of describing a subscriber. Every member may be null when absent from the
 * payload. Enum-like members (Type, StartingPosition, State) are kept as the raw service string,
 * so values this SDK version does not know survive round trips through toBuilder and equality.
 */
public final class DescribeSubscriberResponse extends EventBridgeV2Response
        implements ToCopyableBuilder<DescribeSubscriberResponse.Builder, DescribeSubscriberResponse> {
    /**
     * Each SdkField binds a payload member name to this class's getter and the Builder's setter.
     * The memberName, the locationName, the key in SDK_NAME_TO_FIELD and the case label in
     * getValueForField must all use the same spelling, or that member is lost on one of those
     * paths.
     */
    private static final SdkField<String> SUBSCRIBER_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("SubscriberArn").getter(getter(DescribeSubscriberResponse::subscriberArn))
            .setter(setter(Builder::subscriberArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("SubscriberArn").build())
            .build();

    private static final SdkField<String> NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Name")
            .getter(getter(DescribeSubscriberResponse::name)).setter(setter(Builder::name))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Name").build()).build();

    private static final SdkField<String> EVENT_BUS_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("EventBusArn").getter(getter(DescribeSubscriberResponse::eventBusArn))
            .setter(setter(Builder::eventBusArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("EventBusArn").build()).build();

    private static final SdkField<InvokeConfiguration> INVOKE_CONFIGURATION_FIELD = SdkField
            .<InvokeConfiguration> builder(MarshallingType.SDK_POJO).memberName("InvokeConfiguration")
            .getter(getter(DescribeSubscriberResponse::invokeConfiguration)).setter(setter(Builder::invokeConfiguration))
            .constructor(InvokeConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("InvokeConfiguration").build())
            .build();

    private static final SdkField<String> DESCRIPTION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("Description").getter(getter(DescribeSubscriberResponse::description))
            .setter(setter(Builder::description))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Description").build()).build();

    private static final SdkField<FilterConfiguration> FILTER_CONFIGURATION_FIELD = SdkField
            .<FilterConfiguration> builder(MarshallingType.SDK_POJO).memberName("FilterConfiguration")
            .getter(getter(DescribeSubscriberResponse::filterConfiguration)).setter(setter(Builder::filterConfiguration))
            .constructor(FilterConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("FilterConfiguration").build())
            .build();

    /**
     * The getter is typeAsString, not type, so the raw string is read back rather than the enum,
     * which may be UNKNOWN_TO_SDK_VERSION. The setter is the String overload of Builder::type.
     */
    private static final SdkField<String> TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Type")
            .getter(getter(DescribeSubscriberResponse::typeAsString)).setter(setter(Builder::type))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Type").build()).build();

    /**
     * This reads the raw string for the same reason as TYPE_FIELD, so unrecognized starting
     * positions are kept as they came.
     */
    private static final SdkField<String> STARTING_POSITION_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("StartingPosition").getter(getter(DescribeSubscriberResponse::startingPositionAsString))
            .setter(setter(Builder::startingPosition))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("StartingPosition").build())
            .build();

    private static final SdkField<PointInTimeConfiguration> POINT_IN_TIME_CONFIGURATION_FIELD = SdkField
            .<PointInTimeConfiguration> builder(MarshallingType.SDK_POJO).memberName("PointInTimeConfiguration")
            .getter(getter(DescribeSubscriberResponse::pointInTimeConfiguration))
            .setter(setter(Builder::pointInTimeConfiguration)).constructor(PointInTimeConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("PointInTimeConfiguration").build())
            .build();

    private static final SdkField<BatchConfiguration> BATCH_CONFIGURATION_FIELD = SdkField
            .<BatchConfiguration> builder(MarshallingType.SDK_POJO).memberName("BatchConfiguration")
            .getter(getter(DescribeSubscriberResponse::batchConfiguration)).setter(setter(Builder::batchConfiguration))
            .constructor(BatchConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("BatchConfiguration").build())
            .build();

    private static final SdkField<Transformer> TRANSFORMER_FIELD = SdkField.<Transformer> builder(MarshallingType.SDK_POJO)
            .memberName("Transformer").getter(getter(DescribeSubscriberResponse::transformer)).setter(setter(Builder::transformer))
            .constructor(Transformer::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Transformer").build()).build();

    private static final SdkField<RetryPolicy> RETRY_POLICY_FIELD = SdkField.<RetryPolicy> builder(MarshallingType.SDK_POJO)
            .memberName("RetryPolicy").getter(getter(DescribeSubscriberResponse::retryPolicy)).setter(setter(Builder::retryPolicy))
            .constructor(RetryPolicy::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("RetryPolicy").build()).build();

    private static final SdkField<OnFailureConfiguration> ON_FAILURE_CONFIGURATION_FIELD = SdkField
            .<OnFailureConfiguration> builder(MarshallingType.SDK_POJO).memberName("OnFailureConfiguration")
            .getter(getter(DescribeSubscriberResponse::onFailureConfiguration)).setter(setter(Builder::onFailureConfiguration))
            .constructor(OnFailureConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("OnFailureConfiguration").build())
            .build();

    private static final SdkField<LogConfiguration> LOG_CONFIGURATION_FIELD = SdkField
            .<LogConfiguration> builder(MarshallingType.SDK_POJO).memberName("LogConfiguration")
            .getter(getter(DescribeSubscriberResponse::logConfiguration)).setter(setter(Builder::logConfiguration))
            .constructor(LogConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LogConfiguration").build())
            .build();

    /**
     * This reads the raw string for the same reason as TYPE_FIELD, so unrecognized states are kept
     * as they came.
     */
    private static final SdkField<String> STATE_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("State")
            .getter(getter(DescribeSubscriberResponse::stateAsString)).setter(setter(Builder::state))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("State").build()).build();

    private static final SdkField<Boolean> REVOKED_FIELD = SdkField.<Boolean> builder(MarshallingType.BOOLEAN)
            .memberName("Revoked").getter(getter(DescribeSubscriberResponse::revoked)).setter(setter(Builder::revoked))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("Revoked").build()).build();

    private static final SdkField<Instant> CREATION_TIME_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("CreationTime").getter(getter(DescribeSubscriberResponse::creationTime)).setter(setter(Builder::creationTime))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("CreationTime").build()).build();

    private static final SdkField<Instant> LAST_MODIFIED_TIME_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("LastModifiedTime").getter(getter(DescribeSubscriberResponse::lastModifiedTime))
            .setter(setter(Builder::lastModifiedTime))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("LastModifiedTime").build()).build();

    /**
     * The list must hold every field constant exactly once. It is shared, unmodifiable, by both
     * this class and BuilderImpl through sdkFields(). Adding a member means adding its field here,
     * to the name map, to the constructor, equals, hashCode, toString and getValueForField.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections
            .unmodifiableList(Arrays.asList(SUBSCRIBER_ARN_FIELD, NAME_FIELD, EVENT_BUS_ARN_FIELD, INVOKE_CONFIGURATION_FIELD,
                    DESCRIPTION_FIELD, FILTER_CONFIGURATION_FIELD, TYPE_FIELD, STARTING_POSITION_FIELD,
                    POINT_IN_TIME_CONFIGURATION_FIELD, BATCH_CONFIGURATION_FIELD, TRANSFORMER_FIELD, RETRY_POLICY_FIELD,
                    ON_FAILURE_CONFIGURATION_FIELD, LOG_CONFIGURATION_FIELD, STATE_FIELD, REVOKED_FIELD, CREATION_TIME_FIELD,
                    LAST_MODIFIED_TIME_FIELD));

    /**
     * This initializer reads the *_FIELD constants. Static fields initialize in declaration order,
     * so this line must stay below all of them, or the map would hold nulls.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String subscriberArn;

    private final String name;

    private final String eventBusArn;

    private final InvokeConfiguration invokeConfiguration;

    private final String description;

    private final FilterConfiguration filterConfiguration;

    private final String type;

    private final String startingPosition;

    private final PointInTimeConfiguration pointInTimeConfiguration;

    private final BatchConfiguration batchConfiguration;

    private final Transformer transformer;

    private final RetryPolicy retryPolicy;

    private final OnFailureConfiguration onFailureConfiguration;

    private final LogConfiguration logConfiguration;

    private final String state;

    private final Boolean revoked;

    private final Instant creationTime;

    private final Instant lastModifiedTime;

    /**
     * Copies each builder value into a final field. Later changes to the same builder do not
     * affect an instance already built, so a builder can be reused after build().
     */
    private DescribeSubscriberResponse(BuilderImpl builder) {
        // Lets the parent response type take its own state from the builder, which equals and
        // hashCode then include through super.
        super(builder);
        this.subscriberArn = builder.subscriberArn;
        this.name = builder.name;
        this.eventBusArn = builder.eventBusArn;
        this.invokeConfiguration = builder.invokeConfiguration;
        this.description = builder.description;
        this.filterConfiguration = builder.filterConfiguration;
        this.type = builder.type;
        this.startingPosition = builder.startingPosition;
        this.pointInTimeConfiguration = builder.pointInTimeConfiguration;
        this.batchConfiguration = builder.batchConfiguration;
        this.transformer = builder.transformer;
        this.retryPolicy = builder.retryPolicy;
        this.onFailureConfiguration = builder.onFailureConfiguration;
        this.logConfiguration = builder.logConfiguration;
        this.state = builder.state;
        this.revoked = builder.revoked;
        this.creationTime = builder.creationTime;
        this.lastModifiedTime = builder.lastModifiedTime;
    }

    /**
     * <p>
     * The ARN of the subscriber.
     * </p>
     *
     * @return The ARN of the subscriber.
     */
    public final String subscriberArn() {
        return subscriberArn;
    }

    /**
     * <p>
     * The name of the subscriber.
     * </p>
     *
     * @return The name of the subscriber.
     */
    public final String name() {
        return name;
    }

    /**
     * <p>
     * The event bus that the subscription is added to.
     * </p>
     *
     * @return The event bus that the subscription is added to.
     */
    public final String eventBusArn() {
        return eventBusArn;
    }

    /**
     * <p>
     * The configuration for the destination of the subscription.
     * </p>
     *
     * @return The configuration for the destination of the subscription.
     */
    public final InvokeConfiguration invokeConfiguration() {
        return invokeConfiguration;
    }

    /**
     * <p>
     * The description of the subscriber.
     * </p>
     *
     * @return The description of the subscriber.
     */
    public final String description() {
        return description;
    }

    /**
     * <p>
     * The filter expression that is used for this subscription.
     * </p>
     *
     * @return The filter expression that is used for this subscription.
     */
    public final FilterConfiguration filterConfiguration() {
        return filterConfiguration;
    }

    /**
     * <p>
     * The ordering type of the messages.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #type} will return
     * {@link OrderingType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #typeAsString}.
     * </p>
     *
     * @return The ordering type of the messages.
     * @see OrderingType
     */
    public final OrderingType type() {
        // Converts on every call rather than caching. An unrecognized string maps to
        // UNKNOWN_TO_SDK_VERSION, which is why equals and hashCode use typeAsString instead.
        return OrderingType.fromValue(type);
    }

    /**
     * <p>
     * The ordering type of the messages.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #type} will return
     * {@link OrderingType#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #typeAsString}.
     * </p>
     *
     * @return The ordering type of the messages.
     * @see OrderingType
     */
    public final String typeAsString() {
        return type;
    }

    /**
     * <p>
     * The starting position of the subscription.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #startingPosition}
     * will return {@link StartingPosition#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #startingPositionAsString}.
     * </p>
     *
     * @return The starting position of the subscription.
     * @see StartingPosition
     */
    public final StartingPosition startingPosition() {
        // Converts on every call; see type() for why comparisons use the raw string.
        return StartingPosition.fromValue(startingPosition);
    }

    /**
     * <p>
     * The starting position of the subscription.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #startingPosition}
     * will return {@link StartingPosition#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available
     * from {@link #startingPositionAsString}.
     * </p>
     *
     * @return The starting position of the subscription.
     * @see StartingPosition
     */
    public final String startingPositionAsString() {
        return startingPosition;
    }

    /**
     * <p>
     * The point in time that was used for your subscription.
     * </p>
     *
     * @return The point in time that was used for your subscription.
     */
    public final PointInTimeConfiguration pointInTimeConfiguration() {
        return pointInTimeConfiguration;
    }

    /**
     * <p>
     * The batch configuration for the subscription.
     * </p>
     *
     * @return The batch configuration for the subscription.
     */
    public final BatchConfiguration batchConfiguration() {
        return batchConfiguration;
    }

    /**
     * <p>
     * The transformer that is used for the subscription.
     * </p>
     *
     * @return The transformer that is used for the subscription.
     */
    public final Transformer transformer() {
        return transformer;
    }

    /**
     * <p>
     * The retry policy that is used for the subscription.
     * </p>
     *
     * @return The retry policy that is used for the subscription.
     */
    public final RetryPolicy retryPolicy() {
        return retryPolicy;
    }

    /**
     * <p>
     * The failure configuration for the subscription.
     * </p>
     *
     * @return The failure configuration for the subscription.
     */
    public final OnFailureConfiguration onFailureConfiguration() {
        return onFailureConfiguration;
    }

    /**
     * <p>
     * The log configuration for the subscription.
     * </p>
     *
     * @return The log configuration for the subscription.
     */
    public final LogConfiguration logConfiguration() {
        return logConfiguration;
    }

    /**
     * <p>
     * The state of the subscription.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #state} will return
     * {@link SubscriberState#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #stateAsString}.
     * </p>
     *
     * @return The state of the subscription.
     * @see SubscriberState
     */
    public final SubscriberState state() {
        // Converts on every call; see type() for why comparisons use the raw string.
        return SubscriberState.fromValue(state);
    }

    /**
     * <p>
     * The state of the subscription.
     * </p>
     * <p>
     * If the service returns an enum value that is not available in the current SDK version, {@link #state} will return
     * {@link SubscriberState#UNKNOWN_TO_SDK_VERSION}. The raw value returned by the service is available from
     * {@link #stateAsString}.
     * </p>
     *
     * @return The state of the subscription.
     * @see SubscriberState
     */
    public final String stateAsString() {
        return state;
    }

    /**
     * <p>
     * The revoked state of the subscription.
     * </p>
     *
     * @return The revoked state of the subscription.
     */
    public final Boolean revoked() {
        return revoked;
    }

    /**
     * <p>
     * The time when the subscription was created.
     * </p>
     *
     * @return The time when the subscription was created.
     */
    public final Instant creationTime() {
        return creationTime;
    }

    /**
     * <p>
     * The time when the subscription was last modified.
     * </p>
     *
     * @return The time when the subscription was last modified.
     */
    public final Instant lastModifiedTime() {
        return lastModifiedTime;
    }

    @Override
    public Builder toBuilder() {
        // Starts a builder preloaded with every value of this instance, including the parent's
        // state, so changing the builder never touches this object.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes the concrete builder type, whose get/set bean methods take and return nested
     * builders rather than built objects.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier hash. It covers exactly the members compared in
        // equalsBySdkFields, plus super.hashCode, so equal objects always hash alike. Change both
        // methods together.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(subscriberArn());
        hashCode = 31 * hashCode + Objects.hashCode(name());
        hashCode = 31 * hashCode + Objects.hashCode(eventBusArn());
        hashCode = 31 * hashCode + Objects.hashCode(invokeConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(description());
        hashCode = 31 * hashCode + Objects.hashCode(filterConfiguration());
        // Hashes the raw string, matching equalsBySdkFields, so two different unknown values do
        // not collapse into one UNKNOWN_TO_SDK_VERSION hash.
        hashCode = 31 * hashCode + Objects.hashCode(typeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(startingPositionAsString());
        hashCode = 31 * hashCode + Objects.hashCode(pointInTimeConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(batchConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(transformer());
        hashCode = 31 * hashCode + Objects.hashCode(retryPolicy());
        hashCode = 31 * hashCode + Objects.hashCode(onFailureConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(logConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(stateAsString());
        hashCode = 31 * hashCode + Objects.hashCode(revoked());
        hashCode = 31 * hashCode + Objects.hashCode(creationTime());
        hashCode = 31 * hashCode + Objects.hashCode(lastModifiedTime());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the parent's state and every SDK field must match. equalsBySdkFields alone ignores
        // whatever the parent compares.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    /**
     * Compares only the modeled members, with null equal to null. Any object that is not a
     * DescribeSubscriberResponse is unequal.
     */
    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DescribeSubscriberResponse)) {
            return false;
        }
        DescribeSubscriberResponse other = (DescribeSubscriberResponse) obj;
        return Objects.equals(subscriberArn(), other.subscriberArn()) && Objects.equals(name(), other.name())
                && Objects.equals(eventBusArn(), other.eventBusArn())
                && Objects.equals(invokeConfiguration(), other.invokeConfiguration())
                && Objects.equals(description(), other.description())
                && Objects.equals(filterConfiguration(), other.filterConfiguration())
                && Objects.equals(typeAsString(), other.typeAsString())
                && Objects.equals(startingPositionAsString(), other.startingPositionAsString())
                && Objects.equals(pointInTimeConfiguration(), other.pointInTimeConfiguration())
                && Objects.equals(batchConfiguration(), other.batchConfiguration())
                && Objects.equals(transformer(), other.transformer()) && Objects.equals(retryPolicy(), other.retryPolicy())
                && Objects.equals(onFailureConfiguration(), other.onFailureConfiguration())
                && Objects.equals(logConfiguration(), other.logConfiguration())
                && Objects.equals(stateAsString(), other.stateAsString()) && Objects.equals(revoked(), other.revoked())
                && Objects.equals(creationTime(), other.creationTime())
                && Objects.equals(lastModifiedTime(), other.lastModifiedTime());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Lists every member under its payload name. Enum members appear as raw strings.
        return ToString.builder("DescribeSubscriberResponse").add("SubscriberArn", subscriberArn()).add("Name", name())
                .add("EventBusArn", eventBusArn()).add("InvokeConfiguration", invokeConfiguration())
                .add("Description", description()).add("FilterConfiguration", filterConfiguration()).add("Type", typeAsString())
                .add("StartingPosition", startingPositionAsString())
                .add("PointInTimeConfiguration", pointInTimeConfiguration()).add("BatchConfiguration", batchConfiguration())
                .add("Transformer", transformer()).add("RetryPolicy", retryPolicy())
                .add("OnFailureConfiguration", onFailureConfiguration()).add("LogConfiguration", logConfiguration())
                .add("State", stateAsString()).add("Revoked", revoked()).add("CreationTime", creationTime())
                .add("LastModifiedTime", lastModifiedTime()).build();
    }

    /**
     * Looks a member up by its payload name. An unknown name, or a member that is null, gives
     * Optional.empty(). Enum members come back as String, so asking for the enum class there
     * throws ClassCastException from clazz.cast, as does any other type mismatch.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "SubscriberArn":
            return Optional.ofNullable(clazz.cast(subscriberArn()));
        case "Name":
            return Optional.ofNullable(clazz.cast(name()));
        case "EventBusArn":
            return Optional.ofNullable(clazz.cast(eventBusArn()));
        case "InvokeConfiguration":
            return Optional.ofNullable(clazz.cast(invokeConfiguration()));
        case "Description":
            return Optional.ofNullable(clazz.cast(description()));
        case "FilterConfiguration":
            return Optional.ofNullable(clazz.cast(filterConfiguration()));
        case "Type":
            return Optional.ofNullable(clazz.cast(typeAsString()));
        case "StartingPosition":
            return Optional.ofNullable(clazz.cast(startingPositionAsString()));
        case "PointInTimeConfiguration":
            return Optional.ofNullable(clazz.cast(pointInTimeConfiguration()));
        case "BatchConfiguration":
            return Optional.ofNullable(clazz.cast(batchConfiguration()));
        case "Transformer":
            return Optional.ofNullable(clazz.cast(transformer()));
        case "RetryPolicy":
            return Optional.ofNullable(clazz.cast(retryPolicy()));
        case "OnFailureConfiguration":
            return Optional.ofNullable(clazz.cast(onFailureConfiguration()));
        case "LogConfiguration":
            return Optional.ofNullable(clazz.cast(logConfiguration()));
        case "State":
            return Optional.ofNullable(clazz.cast(stateAsString()));
        case "Revoked":
            return Optional.ofNullable(clazz.cast(revoked()));
        case "CreationTime":
            return Optional.ofNullable(clazz.cast(creationTime()));
        case "LastModifiedTime":
            return Optional.ofNullable(clazz.cast(lastModifiedTime()));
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
     * Keys must equal each field's memberName. The result is wrapped unmodifiable because it is
     * one shared static instance.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("SubscriberArn", SUBSCRIBER_ARN_FIELD);
        map.put("Name", NAME_FIELD);
        map.put("EventBusArn", EVENT_BUS_ARN_FIELD);
        map.put("InvokeConfiguration", INVOKE_CONFIGURATION_FIELD);
        map.put("Description", DESCRIPTION_FIELD);
        map.put("FilterConfiguration", FILTER_CONFIGURATION_FIELD);
        map.put("Type", TYPE_FIELD);
        map.put("StartingPosition", STARTING_POSITION_FIELD);
        map.put("PointInTimeConfiguration", POINT_IN_TIME_CONFIGURATION_FIELD);
        map.put("BatchConfiguration", BATCH_CONFIGURATION_FIELD);
        map.put("Transformer", TRANSFORMER_FIELD);
        map.put("RetryPolicy", RETRY_POLICY_FIELD);
        map.put("OnFailureConfiguration", ON_FAILURE_CONFIGURATION_FIELD);
        map.put("LogConfiguration", LOG_CONFIGURATION_FIELD);
        map.put("State", STATE_FIELD);
        map.put("Revoked", REVOKED_FIELD);
        map.put("CreationTime", CREATION_TIME_FIELD);
        map.put("LastModifiedTime", LAST_MODIFIED_TIME_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped Function the SdkField API takes. Passing any object
     * that is not a DescribeSubscriberResponse throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<DescribeSubscriberResponse, T> g) {
        return obj -> g.apply((DescribeSubscriberResponse) obj);
    }

    /**
     * Adapts a typed Builder setter the same way. The target object must be a Builder, or the cast
     * fails.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    /**
     * Mutable and not thread-safe; confine each builder instance to one thread or synchronize
     * externally.
     */
    @Mutable
    @NotThreadSafe
    public interface Builder extends EventBridgeV2Response.Builder, SdkPojo, CopyableBuilder<Builder, DescribeSubscriberResponse> {
        /**
         * <p>
         * The ARN of the subscriber.
         * </p>
         *
         * @param subscriberArn
         *        The ARN of the subscriber.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder subscriberArn(String subscriberArn);

        /**
         * <p>
         * The name of the subscriber.
         * </p>
         *
         * @param name
         *        The name of the subscriber.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder name(String name);

        /**
         * <p>
         * The event bus that the subscription is added to.
         * </p>
         *
         * @param eventBusArn
         *        The event bus that the subscription is added to.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder eventBusArn(String eventBusArn);

        /**
         * <p>
         * The configuration for the destination of the subscription.
         * </p>
         *
         * @param invokeConfiguration
         *        The configuration for the destination of the subscription.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder invokeConfiguration(InvokeConfiguration invokeConfiguration);

        /**
         * Sets the value of the InvokeConfiguration property for this object.
         *
         * This is a convenience method that creates an instance of the {@link InvokeConfiguration.Builder} avoiding the
         * need to create one manually via {@link InvokeConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link InvokeConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #invokeConfiguration(InvokeConfiguration)}.
         *
         * @param invokeConfiguration
         *        a consumer that will call methods on {@link InvokeConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #invokeConfiguration(InvokeConfiguration)
         */
        default Builder invokeConfiguration(Consumer<InvokeConfiguration.Builder> invokeConfiguration) {
            // Builds a fresh InvokeConfiguration on every call and replaces any value already set;
            // it does not merge into the existing one.
            return invokeConfiguration(InvokeConfiguration.builder().applyMutation(invokeConfiguration).build());
        }

        /**
         * <p>
         * The description of the subscriber.
         * </p>
         *
         * @param description
         *        The description of the subscriber.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder description(String description);

        /**
         * <p>
         * The filter expression that is used for this subscription.
         * </p>
         *
         * @param filterConfiguration
         *        The filter expression that is used for this subscription.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder filterConfiguration(FilterConfiguration filterConfiguration);

        /**
         * Sets the value of the FilterConfiguration property for this object.
         *
         * This is a convenience method that creates an instance of the {@link FilterConfiguration.Builder} avoiding the
         * need to create one manually via {@link FilterConfiguration#builder()}.
         *
         * When the {@link Consumer} completes,
         * {@link software.amazon.awssdk.services.eventbridgev2.model.FilterConfiguration.Builder#build()} is called
         * immediately and its result is passed to {@link #filterConfiguration(FilterConfiguration)}.
         *
         * @param filterConfiguration
         *        a consumer that will call methods on {@link FilterConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #filterConfiguration(FilterConfiguration)
         */
        default Builder filterConfiguration(Consumer<FilterConfiguration.Builder> filterConfiguration) {
            // Builds fresh on every call and replaces rather than merges with the existing value.
            return filterConfiguration(FilterConfiguration.builder().applyMutation(filterConfiguration).build());
        }

        /**
         * <p>
         * The ordering type of the messages.
         * </p>
         *
         * @param type
         *        The ordering type of the messages.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see OrderingType
         */
        Builder type(String type);

        /**
         * <p>
         * The ordering type of the messages.
         * </p>
         *
         * @param type
         *        The ordering type of the messages.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see OrderingType
         */
        Builder type(OrderingType type);

        /**
         * <p>
         * The starting position of the subscription.
         * </p>
         *
         * @param startingPosition
         *        The starting position of the subscription.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see StartingPosition
         */
        Builder startingPosition(String startingPosition);

        /**
         * <p>
         * The starting position of the subscription.
         * </p>
         *
         * @param startingPosition
         *        The starting position of the subscription.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see StartingPosition
         */
        Builder startingPosition(StartingPosition startingPosition);

        /**
         * <p>
         * The point in time that was used for your subscription.
         * </p>
         *
         * @param pointInTimeConfiguration
         *        The point in time that was used for your subscription.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder pointInTimeConfiguration(PointInTimeConfiguration pointInTimeConfiguration);

        /**
         * Sets the value of the PointInTimeConfiguration property for this object.
         *
         * This is a convenience method that creates an instance of the {@link PointInTimeConfiguration.Builder} avoiding
         * the need to create one manually via {@link PointInTimeConfiguration#builder()}.
         *
         * When the {@link Consumer} completes,
         * {@link software.amazon.awssdk.services.eventbridgev2.model.PointInTimeConfiguration.Builder#build()} is called
         * immediately and its result is passed to {@link #pointInTimeConfiguration(PointInTimeConfiguration)}.
         *
         * @param pointInTimeConfiguration
         *        a consumer that will call methods on {@link PointInTimeConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #pointInTimeConfiguration(PointInTimeConfiguration)
         */
        default Builder pointInTimeConfiguration(Consumer<PointInTimeConfiguration.Builder> pointInTimeConfiguration) {
            // Builds fresh on every call and replaces rather than merges with the existing value.
            return pointInTimeConfiguration(PointInTimeConfiguration.builder().applyMutation(pointInTimeConfiguration).build());
        }

        /**
         * <p>
         * The batch configuration for the subscription.
         * </p>
         *
         * @param batchConfiguration
         *        The batch configuration for the subscription.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder batchConfiguration(BatchConfiguration batchConfiguration);

        /**
         * Sets the value of the BatchConfiguration property for this object.
         *
         * This is a convenience method that creates an instance of the {@link BatchConfiguration.Builder} avoiding the
         * need to create one manually via {@link BatchConfiguration#builder()}.
         *
         * When the {@link Consumer} completes,
         * {@link software.amazon.awssdk.services.eventbridgev2.model.BatchConfiguration.Builder#build()} is called
         * immediately and its result is passed to {@link #batchConfiguration(BatchConfiguration)}.
         *
         * @param batchConfiguration
         *        a consumer that will call methods on {@link BatchConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #batchConfiguration(BatchConfiguration)
         */
        default Builder batchConfiguration(Consumer<BatchConfiguration.Builder> batchConfiguration) {
            // Builds fresh on every call and replaces rather than merges with the existing value.
            return batchConfiguration(BatchConfiguration.builder().applyMutation(batchConfiguration).build());
        }

        /**
         * <p>
         * The transformer that is used for the subscription.
         * </p>
         *
         * @param transformer
         *        The transformer that is used for the subscription.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder transformer(Transformer transformer);

        /**
         * Sets the value of the Transformer property for this object.
         *
         * This is a convenience method that creates an instance of the {@link Transformer.Builder} avoiding the need to
         * create one manually via {@link Transformer#builder()}.
         *
         * When the {@link Consumer} completes, {@link Transformer.Builder#build()} is called immediately and its result
         * is passed to {@link #transformer(Transformer)}.
         *
         * @param transformer
         *        a consumer that will call methods on {@link Transformer.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #transformer(Transformer)
         */
        default Builder transformer(Consumer<Transformer.Builder> transformer) {
            // Builds fresh on every call and replaces rather than merges with the existing value.
            return transformer(Transformer.builder().applyMutation(transformer).build());
        }

        /**
         * <p>
         * The retry policy that is used for the subscription.
         * </p>
         *
         * @param retryPolicy
         *        The retry policy that is used for the subscription.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder retryPolicy(RetryPolicy retryPolicy);

        /**
         * Sets the value of the RetryPolicy property for this object.
         *
         * This is a convenience method that creates an instance of the {@link RetryPolicy.Builder} avoiding the need to
         * create one manually via {@link RetryPolicy#builder()}.
         *
         * When the {@link Consumer} completes, {@link RetryPolicy.Builder#build()} is called immediately and its result
         * is passed to {@link #retryPolicy(RetryPolicy)}.
         *
         * @param retryPolicy
         *        a consumer that will call methods on {@link RetryPolicy.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #retryPolicy(RetryPolicy)
         */
        default Builder retryPolicy(Consumer<RetryPolicy.Builder> retryPolicy) {
            // Builds fresh on every call and replaces rather than merges with the existing value.
            return retryPolicy(RetryPolicy.builder().applyMutation(retryPolicy).build());
        }

        /**
         * <p>
         * The failure configuration for the subscription.
         * </p>
         *
         * @param onFailureConfiguration
         *        The failure configuration for the subscription.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder onFailureConfiguration(OnFailureConfiguration onFailureConfiguration);

        /**
         * Sets the value of the OnFailureConfiguration property for this object.
         *
         * This is a convenience method that creates an instance of the {@link OnFailureConfiguration.Builder} avoiding
         * the need to create one manually via {@link OnFailureConfiguration#builder()}.
         *
         * When the {@link Consumer} completes,
         * {@link software.amazon.awssdk.services.eventbridgev2.model.OnFailureConfiguration.Builder#build()} is called
         * immediately and its result is passed to {@link #onFailureConfiguration(OnFailureConfiguration)}.
         *
         * @param onFailureConfiguration
         *        a consumer that will call methods on {@link OnFailureConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #onFailureConfiguration(OnFailureConfiguration)
         */
        default Builder onFailureConfiguration(Consumer<OnFailureConfiguration.Builder> onFailureConfiguration) {
            // Builds fresh on every call and replaces rather than merges with the existing value.
            return onFailureConfiguration(OnFailureConfiguration.builder().applyMutation(onFailureConfiguration).build());
        }

        /**
         * <p>
         * The log configuration for the subscription.
         * </p>
         *
         * @param logConfiguration
         *        The log configuration for the subscription.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder logConfiguration(LogConfiguration logConfiguration);

        /**
         * Sets the value of the LogConfiguration property for this object.
         *
         * This is a convenience method that creates an instance of the {@link LogConfiguration.Builder} avoiding the need
         * to create one manually via {@link LogConfiguration#builder()}.
         *
         * When the {@link Consumer} completes,
         * {@link software.amazon.awssdk.services.eventbridgev2.model.LogConfiguration.Builder#build()} is called
         * immediately and its result is passed to {@link #logConfiguration(LogConfiguration)}.
         *
         * @param logConfiguration
         *        a consumer that will call methods on {@link LogConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #logConfiguration(LogConfiguration)
         */
        default Builder logConfiguration(Consumer<LogConfiguration.Builder> logConfiguration) {
            // Builds fresh on every call and replaces rather than merges with the existing value.
            return logConfiguration(LogConfiguration.builder().applyMutation(logConfiguration).build());
        }

        /**
         * <p>
         * The state of the subscription.
         * </p>
         *
         * @param state
         *        The state of the subscription.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SubscriberState
         */
        Builder state(String state);

        /**
         * <p>
         * The state of the subscription.
         * </p>
         *
         * @param state
         *        The state of the subscription.
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see SubscriberState
         */
        Builder state(SubscriberState state);

        /**
         * <p>
         * The revoked state of the subscription.
         * </p>
         *
         * @param revoked
         *        The revoked state of the subscription.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder revoked(Boolean revoked);

        /**
         * <p>
         * The time when the subscription was created.
         * </p>
         *
         * @param creationTime
         *        The time when the subscription was created.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder creationTime(Instant creationTime);

        /**
         * <p>
         * The time when the subscription was last modified.
         * </p>
         *
         * @param lastModifiedTime
         *        The time when the subscription was last modified.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder lastModifiedTime(Instant lastModifiedTime);
    }

    /**
     * Holds each member in the same form the response stores it: raw strings for enums and built
     * objects for nested structures. build() then copies the values without conversion. Alongside
     * the fluent setters it has bean-style get/set pairs.
     */
    static final class BuilderImpl extends EventBridgeV2Response.BuilderImpl implements Builder {
        private String subscriberArn;

        private String name;

        private String eventBusArn;

        private InvokeConfiguration invokeConfiguration;

        private String description;

        private FilterConfiguration filterConfiguration;

        private String type;

        private String startingPosition;

        private PointInTimeConfiguration pointInTimeConfiguration;

        private BatchConfiguration batchConfiguration;

        private Transformer transformer;

        private RetryPolicy retryPolicy;

        private OnFailureConfiguration onFailureConfiguration;

        private LogConfiguration logConfiguration;

        private String state;

        private Boolean revoked;

        private Instant creationTime;

        private Instant lastModifiedTime;

        private BuilderImpl() {
        }

        /**
         * Assigns the model's raw fields, not its accessors, so enum members are copied as the
         * original strings, unknown values included. Nested objects are carried over as the same
         * references.
         */
        private BuilderImpl(DescribeSubscriberResponse model) {
            // Copies the parent response state first, so a toBuilder round trip keeps it.
            super(model);
            subscriberArn(model.subscriberArn);
            name(model.name);
            eventBusArn(model.eventBusArn);
            invokeConfiguration(model.invokeConfiguration);
            description(model.description);
            filterConfiguration(model.filterConfiguration);
            // Passing the String field selects the String overload, so no enum conversion happens
            // here.
            type(model.type);
            startingPosition(model.startingPosition);
            pointInTimeConfiguration(model.pointInTimeConfiguration);
            batchConfiguration(model.batchConfiguration);
            transformer(model.transformer);
            retryPolicy(model.retryPolicy);
            onFailureConfiguration(model.onFailureConfiguration);
            logConfiguration(model.logConfiguration);
            state(model.state);
            revoked(model.revoked);
            creationTime(model.creationTime);
            lastModifiedTime(model.lastModifiedTime);
        }

        public final String getSubscriberArn() {
            return subscriberArn;
        }

        public final void setSubscriberArn(String subscriberArn) {
            this.subscriberArn = subscriberArn;
        }

        @Override
        public final Builder subscriberArn(String subscriberArn) {
            this.subscriberArn = subscriberArn;
            return this;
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

        public final String getEventBusArn() {
            return eventBusArn;
        }

        public final void setEventBusArn(String eventBusArn) {
            this.eventBusArn = eventBusArn;
        }

        @Override
        public final Builder eventBusArn(String eventBusArn) {
            this.eventBusArn = eventBusArn;
            return this;
        }

        public final InvokeConfiguration.Builder getInvokeConfiguration() {
            // Returns a new builder made from the stored value, or null when unset. Edits to the
            // returned builder do not change this builder until they are set back.
            return invokeConfiguration != null ? invokeConfiguration.toBuilder() : null;
        }

        public final void setInvokeConfiguration(InvokeConfiguration.BuilderImpl invokeConfiguration) {
            // Builds immediately, so later changes to the passed builder are not seen. A null
            // argument clears the member.
            this.invokeConfiguration = invokeConfiguration != null ? invokeConfiguration.build() : null;
        }

        @Override
        public final Builder invokeConfiguration(InvokeConfiguration invokeConfiguration) {
            this.invokeConfiguration = invokeConfiguration;
            return this;
        }

        public final String getDescription() {
            return description;
        }

        public final void setDescription(String description) {
            this.description = description;
        }

        @Override
        public final Builder description(String description) {
            this.description = description;
            return this;
        }

        public final FilterConfiguration.Builder getFilterConfiguration() {
            // Returns a copy as a builder, as with getInvokeConfiguration; edits need setting
            // back.
            return filterConfiguration != null ? filterConfiguration.toBuilder() : null;
        }

        public final void setFilterConfiguration(FilterConfiguration.BuilderImpl filterConfiguration) {
            // Builds immediately; a null argument clears the member.
            this.filterConfiguration = filterConfiguration != null ? filterConfiguration.build() : null;
        }

        @Override
        public final Builder filterConfiguration(FilterConfiguration filterConfiguration) {
            this.filterConfiguration = filterConfiguration;
            return this;
        }

        public final String getType() {
            return type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        @Override
        public final Builder type(String type) {
            this.type = type;
            return this;
        }

        @Override
        public final Builder type(OrderingType type) {
            // Stores the enum's string form, so both overloads leave the same raw value. A null
            // argument clears the member.
            this.type(type == null ? null : type.toString());
            return this;
        }

        public final String getStartingPosition() {
            return startingPosition;
        }

        public final void setStartingPosition(String startingPosition) {
            this.startingPosition = startingPosition;
        }

        @Override
        public final Builder startingPosition(String startingPosition) {
            this.startingPosition = startingPosition;
            return this;
        }

        @Override
        public final Builder startingPosition(StartingPosition startingPosition) {
            // Stores the enum's string form; a null argument clears the member.
            this.startingPosition(startingPosition == null ? null : startingPosition.toString());
            return this;
        }

        public final PointInTimeConfiguration.Builder getPointInTimeConfiguration() {
            // Returns a copy as a builder; edits need setting back.
            return pointInTimeConfiguration != null ? pointInTimeConfiguration.toBuilder() : null;
        }

        public final void setPointInTimeConfiguration(PointInTimeConfiguration.BuilderImpl pointInTimeConfiguration) {
            // Builds immediately; a null argument clears the member.
            this.pointInTimeConfiguration = pointInTimeConfiguration != null ? pointInTimeConfiguration.build() : null;
        }

        @Override
        public final Builder pointInTimeConfiguration(PointInTimeConfiguration pointInTimeConfiguration) {
            this.pointInTimeConfiguration = pointInTimeConfiguration;
            return this;
        }

        public final BatchConfiguration.Builder getBatchConfiguration() {
            // Returns a copy as a builder; edits need setting back.
            return batchConfiguration != null ? batchConfiguration.toBuilder() : null;
        }

        public final void setBatchConfiguration(BatchConfiguration.BuilderImpl batchConfiguration) {
            // Builds immediately; a null argument clears the member.
            this.batchConfiguration = batchConfiguration != null ? batchConfiguration.build() : null;
        }

        @Override
        public final Builder batchConfiguration(BatchConfiguration batchConfiguration) {
            this.batchConfiguration = batchConfiguration;
            return this;
        }

        public final Transformer.Builder getTransformer() {
            // Returns a copy as a builder; edits need setting back.
            return transformer != null ? transformer.toBuilder() : null;
        }

        public final void setTransformer(Transformer.BuilderImpl transformer) {
            // Builds immediately; a null argument clears the member.
            this.transformer = transformer != null ? transformer.build() : null;
        }

        @Override
        public final Builder transformer(Transformer transformer) {
            this.transformer = transformer;
            return this;
        }

        public final RetryPolicy.Builder getRetryPolicy() {
            // Returns a copy as a builder; edits need setting back.
            return retryPolicy != null ? retryPolicy.toBuilder() : null;
        }

        public final void setRetryPolicy(RetryPolicy.BuilderImpl retryPolicy) {
            // Builds immediately; a null argument clears the member.
            this.retryPolicy = retryPolicy != null ? retryPolicy.build() : null;
        }

        @Override
        public final Builder retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        public final OnFailureConfiguration.Builder getOnFailureConfiguration() {
            // Returns a copy as a builder; edits need setting back.
            return onFailureConfiguration != null ? onFailureConfiguration.toBuilder() : null;
        }

        public final void setOnFailureConfiguration(OnFailureConfiguration.BuilderImpl onFailureConfiguration) {
            // Builds immediately; a null argument clears the member.
            this.onFailureConfiguration = onFailureConfiguration != null ? onFailureConfiguration.build() : null;
        }

        @Override
        public final Builder onFailureConfiguration(OnFailureConfiguration onFailureConfiguration) {
            this.onFailureConfiguration = onFailureConfiguration;
            return this;
        }

        public final LogConfiguration.Builder getLogConfiguration() {
            // Returns a copy as a builder; edits need setting back.
            return logConfiguration != null ? logConfiguration.toBuilder() : null;
        }

        public final void setLogConfiguration(LogConfiguration.BuilderImpl logConfiguration) {
            // Builds immediately; a null argument clears the member.
            this.logConfiguration = logConfiguration != null ? logConfiguration.build() : null;
        }

        @Override
        public final Builder logConfiguration(LogConfiguration logConfiguration) {
            this.logConfiguration = logConfiguration;
            return this;
        }

        public final String getState() {
            return state;
        }

        public final void setState(String state) {
            this.state = state;
        }

        @Override
        public final Builder state(String state) {
            this.state = state;
            return this;
        }

        @Override
        public final Builder state(SubscriberState state) {
            // Stores the enum's string form; a null argument clears the member.
            this.state(state == null ? null : state.toString());
            return this;
        }

        public final Boolean getRevoked() {
            return revoked;
        }

        public final void setRevoked(Boolean revoked) {
            this.revoked = revoked;
        }

        @Override
        public final Builder revoked(Boolean revoked) {
            this.revoked = revoked;
            return this;
        }

        public final Instant getCreationTime() {
            return creationTime;
        }

        public final void setCreationTime(Instant creationTime) {
            this.creationTime = creationTime;
        }

        @Override
        public final Builder creationTime(Instant creationTime) {
            this.creationTime = creationTime;
            return this;
        }

        public final Instant getLastModifiedTime() {
            return lastModifiedTime;
        }

        public final void setLastModifiedTime(Instant lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
        }

        @Override
        public final Builder lastModifiedTime(Instant lastModifiedTime) {
            this.lastModifiedTime = lastModifiedTime;
            return this;
        }

        @Override
        public DescribeSubscriberResponse build() {
            // Each call yields a new instance holding the builder's current values, and the
            // builder stays usable afterwards.
            return new DescribeSubscriberResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // Shares the response's static field list, so a setter found there applies to this
            // builder.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            return SDK_NAME_TO_FIELD;
        }
    }
}
