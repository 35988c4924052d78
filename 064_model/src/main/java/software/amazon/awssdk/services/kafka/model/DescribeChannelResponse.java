/*
 * Holds the result of a describe-channel call as thirteen final member values, including nested
 * configuration objects, a list of topic configurations and a string-to-string tag map, and links
 * each member to its wire name. The static SdkField descriptors, collected in SDK_FIELDS and
 * SDK_NAME_TO_FIELD, each pair a member with a getter that reads it from a finished response and a
 * setter that writes it into a Builder. Data comes in through those setters or the fluent Builder
 * methods. BuilderImpl.build() then copies the builder state into a new response, and toBuilder()
 * runs the same path backwards through the builder setters. The list and map members start as
 * auto-construct placeholders, so the hasX methods, equality, hashing and toString can tell an
 * unset member from one that was set.
 */
package software.amazon.awssdk.services.kafka.model;

import java.time.Instant;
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
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.TimestampFormatTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

/**
 * Every instance is made by BuilderImpl.build() or by toBuilder() followed by build(), because the
 * only constructor is private and takes a BuilderImpl.
 */
public final class DescribeChannelResponse extends KafkaResponse implements
        ToCopyableBuilder<DescribeChannelResponse.Builder, DescribeChannelResponse> {
    /**
     * Each descriptor joins three names. The member name ("ChannelArn") is the one used by
     * getValueForField and toString, the location name ("channelArn") is the payload key, and the
     * getter/setter pair reads a response and writes a Builder through the casting adapters
     * further down.
     */
    private static final SdkField<String> CHANNEL_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ChannelArn").getter(getter(DescribeChannelResponse::channelArn))
            .setter(setter(Builder::channelArn))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("channelArn").build() }).build();

    private static final SdkField<String> CHANNEL_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ChannelName").getter(getter(DescribeChannelResponse::channelName))
            .setter(setter(Builder::channelName))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("channelName").build() }).build();

    /**
     * SDK_POJO descriptors also carry a constructor reference, here
     * EncryptionConfiguration::builder. A nested object read from the payload can then be filled
     * into a fresh builder of its own type before it is handed to the setter.
     */
    private static final SdkField<EncryptionConfiguration> ENCRYPTION_CONFIGURATION_FIELD = SdkField
            .<EncryptionConfiguration> builder(MarshallingType.SDK_POJO).memberName("EncryptionConfiguration")
            .getter(getter(DescribeChannelResponse::encryptionConfiguration)).setter(setter(Builder::encryptionConfiguration))
            .constructor(EncryptionConfiguration::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("encryptionConfiguration").build() })
            .build();

    /**
     * Same nested-object pattern as the encryption descriptor. The payload key is
     * "icebergDestinationConfiguration" and nested builders come from
     * IcebergDestinationConfiguration::builder.
     */
    private static final SdkField<IcebergDestinationConfiguration> ICEBERG_DESTINATION_CONFIGURATION_FIELD = SdkField
            .<IcebergDestinationConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("IcebergDestinationConfiguration").getter(getter(DescribeChannelResponse::icebergDestinationConfiguration))
            .setter(setter(Builder::icebergDestinationConfiguration))
            .constructor(IcebergDestinationConfiguration::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("icebergDestinationConfiguration")
                    .build() }).build();

    /**
     * Same nested-object pattern, keyed "s3DestinationConfiguration", with builders from
     * S3DestinationConfiguration::builder.
     */
    private static final SdkField<S3DestinationConfiguration> S3_DESTINATION_CONFIGURATION_FIELD = SdkField
            .<S3DestinationConfiguration> builder(MarshallingType.SDK_POJO).memberName("S3DestinationConfiguration")
            .getter(getter(DescribeChannelResponse::s3DestinationConfiguration))
            .setter(setter(Builder::s3DestinationConfiguration)).constructor(S3DestinationConfiguration::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("s3DestinationConfiguration")
                    .build() }).build();

    /**
     * The getter is statusAsString and the setter is the String overload of Builder.status. The
     * descriptor therefore moves the raw payload string and never goes through the ChannelStatus
     * conversion that status() performs.
     */
    private static final SdkField<String> STATUS_FIELD = SdkField.<String> builder(MarshallingType.STRING).memberName("Status")
            .getter(getter(DescribeChannelResponse::statusAsString)).setter(setter(Builder::status))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("status").build() }).build();

    /**
     * Like STATUS_FIELD, this moves the raw destination type string through
     * destinationTypeAsString and the String overload of Builder.destinationType.
     */
    private static final SdkField<String> DESTINATION_TYPE_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("DestinationType").getter(getter(DescribeChannelResponse::destinationTypeAsString))
            .setter(setter(Builder::destinationType))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("destinationType").build() }).build();

    /**
     * Besides the payload location, this descriptor carries a TimestampFormatTrait set to
     * ISO_8601, which fixes the textual timestamp format used for creationTime on the wire.
     */
    private static final SdkField<Instant> CREATION_TIME_FIELD = SdkField.<Instant> builder(MarshallingType.INSTANT)
            .memberName("CreationTime").getter(getter(DescribeChannelResponse::creationTime)).setter(setter(Builder::creationTime))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("creationTime").build(),
                    TimestampFormatTrait.create(TimestampFormatTrait.Format.ISO_8601) }).build();

    /**
     * The outer LocationTrait places the list under "topicConfigurationList". The ListTrait's
     * member field info describes one element: an SDK_POJO built through
     * TopicConfiguration::builder with location name "member", while the list's member location
     * name is left null.
     */
    private static final SdkField<List<TopicConfiguration>> TOPIC_CONFIGURATION_LIST_FIELD = SdkField
            .<List<TopicConfiguration>> builder(MarshallingType.LIST).memberName("TopicConfigurationList")
            .getter(getter(DescribeChannelResponse::topicConfigurationList)).setter(setter(Builder::topicConfigurationList))
            .traits(new Trait[] {
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("topicConfigurationList").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<TopicConfiguration> builder(MarshallingType.SDK_POJO)
                                            .constructor(TopicConfiguration::builder)
                                            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build() }).build()).build() }).build();

    /**
     * Nested logging object under "loggingInfo", built through ChannelLoggingInfo::builder.
     */
    private static final SdkField<ChannelLoggingInfo> LOGGING_INFO_FIELD = SdkField.<ChannelLoggingInfo> builder(MarshallingType.SDK_POJO)
            .memberName("LoggingInfo").getter(getter(DescribeChannelResponse::loggingInfo)).setter(setter(Builder::loggingInfo))
            .constructor(ChannelLoggingInfo::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("loggingInfo").build() }).build();

    /**
     * Nested state object under "stateInfo", built through ChannelStateInfo::builder.
     */
    private static final SdkField<ChannelStateInfo> STATE_INFO_FIELD = SdkField.<ChannelStateInfo> builder(MarshallingType.SDK_POJO)
            .memberName("StateInfo").getter(getter(DescribeChannelResponse::stateInfo)).setter(setter(Builder::stateInfo))
            .constructor(ChannelStateInfo::builder)
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("stateInfo").build() }).build();

    /**
     * Plain string member under "clusterOperationArn".
     */
    private static final SdkField<String> CLUSTER_OPERATION_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ClusterOperationArn").getter(getter(DescribeChannelResponse::clusterOperationArn))
            .setter(setter(Builder::clusterOperationArn))
            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("clusterOperationArn").build() })
            .build();

    /**
     * The MapTrait names entry keys "key" and values "value". Its value field info declares every
     * map value a STRING, so tags can only hold string-to-string pairs.
     */
    private static final SdkField<Map<String, String>> TAGS_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP)
            .memberName("Tags")
            .getter(getter(DescribeChannelResponse::tags))
            .setter(setter(Builder::tags))
            .traits(new Trait[] {
                    LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tags").build(),
                    MapTrait
                            .builder()
                            .keyLocationName("key")
                            .valueLocationName("value")
                            .valueFieldInfo(
                                    SdkField.<String> builder(MarshallingType.STRING)
                                            .traits(new Trait[] { LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("value").build() }).build()).build() }).build();

    /**
     * Unmodifiable list of all thirteen descriptors in declaration order. Both the response and
     * BuilderImpl return this same instance from sdkFields().
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CHANNEL_ARN_FIELD,
            CHANNEL_NAME_FIELD, ENCRYPTION_CONFIGURATION_FIELD, ICEBERG_DESTINATION_CONFIGURATION_FIELD,
            S3_DESTINATION_CONFIGURATION_FIELD, STATUS_FIELD, DESTINATION_TYPE_FIELD, CREATION_TIME_FIELD,
            TOPIC_CONFIGURATION_LIST_FIELD, LOGGING_INFO_FIELD, STATE_INFO_FIELD, CLUSTER_OPERATION_ARN_FIELD, TAGS_FIELD));

    /**
     * Static initializers run in textual order, so this must stay below every *_FIELD constant. If
     * it moved above them, memberNameToFieldInitializer would store null descriptors.
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String channelArn;

    private final String channelName;

    private final EncryptionConfiguration encryptionConfiguration;

    private final IcebergDestinationConfiguration icebergDestinationConfiguration;

    private final S3DestinationConfiguration s3DestinationConfiguration;

    /**
     * Kept as the raw string. status() converts it on each call, while equals, hashCode, toString
     * and the STATUS_FIELD descriptor use the string itself.
     */
    private final String status;

    /**
     * Raw string, treated the same way as status: destinationType() converts it, and everything
     * else uses the string.
     */
    private final String destinationType;

    private final Instant creationTime;

    /**
     * Holds whatever the builder held. That is the DefaultSdkAutoConstructList placeholder when
     * the list was never set, which hasTopicConfigurationList detects.
     */
    private final List<TopicConfiguration> topicConfigurationList;

    private final ChannelLoggingInfo loggingInfo;

    private final ChannelStateInfo stateInfo;

    private final String clusterOperationArn;

    /**
     * Holds the builder's map, or the DefaultSdkAutoConstructMap placeholder when tags were never
     * set, which hasTags detects.
     */
    private final Map<String, String> tags;

    /**
     * Passes the builder to the KafkaResponse constructor first, then assigns each member by
     * reference from the builder's current state. Any copying of the list and map happened
     * earlier, in the builder setters.
     */
    private DescribeChannelResponse(BuilderImpl builder) {
        super(builder);
        this.channelArn = builder.channelArn;
        this.channelName = builder.channelName;
        this.encryptionConfiguration = builder.encryptionConfiguration;
        this.icebergDestinationConfiguration = builder.icebergDestinationConfiguration;
        this.s3DestinationConfiguration = builder.s3DestinationConfiguration;
        this.status = builder.status;
        this.destinationType = builder.destinationType;
        this.creationTime = builder.creationTime;
        this.topicConfigurationList = builder.topicConfigurationList;
        this.loggingInfo = builder.loggingInfo;
        this.stateInfo = builder.stateInfo;
        this.clusterOperationArn = builder.clusterOperationArn;
        this.tags = builder.tags;
    }

    public final String channelArn() {
        return channelArn;
    }

    public final String channelName() {
        return channelName;
    }

    public final EncryptionConfiguration encryptionConfiguration() {
        return encryptionConfiguration;
    }

    public final IcebergDestinationConfiguration icebergDestinationConfiguration() {
        return icebergDestinationConfiguration;
    }

    public final S3DestinationConfiguration s3DestinationConfiguration() {
        return s3DestinationConfiguration;
    }

    /**
     * Returns the status converted to {@link ChannelStatus}. The raw value is available from {@link #statusAsString}.
     *
     * @see ChannelStatus
     */
    public final ChannelStatus status() {
        // The conversion runs anew on every call; the field itself is never replaced by an enum
        // value.
        return ChannelStatus.fromValue(status);
    }

    /**
     * Returns the raw status value.
     *
     * @see ChannelStatus
     */
    public final String statusAsString() {
        return status;
    }

    /**
     * Returns the destination type converted to {@link ChannelDestinationType}. The raw value is available from
     * {@link #destinationTypeAsString}.
     *
     * @see ChannelDestinationType
     */
    public final ChannelDestinationType destinationType() {
        // Converts the stored raw string on every call, the same way status() does.
        return ChannelDestinationType.fromValue(destinationType);
    }

    /**
     * Returns the raw destination type value.
     *
     * @see ChannelDestinationType
     */
    public final String destinationTypeAsString() {
        return destinationType;
    }

    public final Instant creationTime() {
        return creationTime;
    }

    /**
     * Returns true if the TopicConfigurationList property holds a value other than the auto-constructed default. This
     * does not check that the value is non-empty.
     */
    public final boolean hasTopicConfigurationList() {
        // Example: a response built from builder() without calling topicConfigurationList keeps
        // DefaultSdkAutoConstructList.getInstance(), which is an SdkAutoConstructList, so this
        // returns false. A response whose field is null also returns false.
        return topicConfigurationList != null && !(topicConfigurationList instanceof SdkAutoConstructList);
    }

    public final List<TopicConfiguration> topicConfigurationList() {
        // Returns the stored list as is, which may be the placeholder. Call
        // hasTopicConfigurationList first to tell an unset list from a set one.
        return topicConfigurationList;
    }

    public final ChannelLoggingInfo loggingInfo() {
        return loggingInfo;
    }

    public final ChannelStateInfo stateInfo() {
        return stateInfo;
    }

    public final String clusterOperationArn() {
        return clusterOperationArn;
    }

    /**
     * Returns true if the Tags property holds a value other than the auto-constructed default. This does not check
     * that the value is non-empty.
     */
    public final boolean hasTags() {
        // Same test as hasTopicConfigurationList, applied to the map. Both null and the
        // DefaultSdkAutoConstructMap placeholder give false.
        return tags != null && !(tags instanceof SdkAutoConstructMap);
    }

    public final Map<String, String> tags() {
        // Returns the stored map as is, possibly the placeholder; hasTags tells the cases apart.
        return tags;
    }

    @Override
    public Builder toBuilder() {
        // The new builder is filled through its fluent setters, so the list and map go through the
        // builder's copiers again. Later edits to the builder therefore go through those setters
        // rather than writing into this response's fields.
        return new BuilderImpl(this);
    }

    public static Builder builder() {
        return new BuilderImpl();
    }

    /**
     * Exposes BuilderImpl, whose getX/setX bean pairs take and return nested builder types for the
     * nested members.
     */
    public static Class<? extends Builder> serializableBuilderClass() {
        return BuilderImpl.class;
    }

    @Override
    public final int hashCode() {
        // Folds with a multiplier of 31, starting from 1, super.hashCode() first and then each
        // member in field order. Example: with super hash h, after two steps the value is 31*(31 +
        // h) + hash(channelArn). The int arithmetic wraps on overflow.
        int hashCode = 1;
        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(channelArn());
        hashCode = 31 * hashCode + Objects.hashCode(channelName());
        hashCode = 31 * hashCode + Objects.hashCode(encryptionConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(icebergDestinationConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(s3DestinationConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(statusAsString());
        hashCode = 31 * hashCode + Objects.hashCode(destinationTypeAsString());
        hashCode = 31 * hashCode + Objects.hashCode(creationTime());
        // An unset list is hashed as null, so the placeholder instance never takes part in the
        // hash.
        hashCode = 31 * hashCode + Objects.hashCode(hasTopicConfigurationList() ? topicConfigurationList() : null);
        hashCode = 31 * hashCode + Objects.hashCode(loggingInfo());
        hashCode = 31 * hashCode + Objects.hashCode(stateInfo());
        hashCode = 31 * hashCode + Objects.hashCode(clusterOperationArn());
        // Unset tags are likewise hashed as null, matching the treatment of the list above.
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Both the KafkaResponse-level equality and the member-by-member comparison must hold.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        // Compares only the thirteen members and not the state held by KafkaResponse. A reference
        // to the same object short-circuits to true.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Any other type, including other KafkaResponse subclasses, is unequal.
        if (!(obj instanceof DescribeChannelResponse)) {
            return false;
        }
        DescribeChannelResponse other = (DescribeChannelResponse) obj;
        // Status and destination type are compared as raw strings. For the list and map, the hasX
        // flags are compared before the values, so an unset member and a set one fail on the flag
        // check rather than on the value comparison.
        return Objects.equals(channelArn(), other.channelArn()) && Objects.equals(channelName(), other.channelName())
                && Objects.equals(encryptionConfiguration(), other.encryptionConfiguration())
                && Objects.equals(icebergDestinationConfiguration(), other.icebergDestinationConfiguration())
                && Objects.equals(s3DestinationConfiguration(), other.s3DestinationConfiguration())
                && Objects.equals(statusAsString(), other.statusAsString())
                && Objects.equals(destinationTypeAsString(), other.destinationTypeAsString())
                && Objects.equals(creationTime(), other.creationTime())
                && hasTopicConfigurationList() == other.hasTopicConfigurationList()
                && Objects.equals(topicConfigurationList(), other.topicConfigurationList())
                && Objects.equals(loggingInfo(), other.loggingInfo()) && Objects.equals(stateInfo(), other.stateInfo())
                && Objects.equals(clusterOperationArn(), other.clusterOperationArn()) && hasTags() == other.hasTags()
                && Objects.equals(tags(), other.tags());
    }

    /**
     * Returns a string representation of this object.
     */
    @Override
    public final String toString() {
        // Unset list and map members print as null instead of showing the placeholder objects. All
        // other members print whatever their getters return, including nested objects' own
        // toString output.
        return ToString.builder("DescribeChannelResponse").add("ChannelArn", channelArn())
                .add("ChannelName", channelName()).add("EncryptionConfiguration", encryptionConfiguration())
                .add("IcebergDestinationConfiguration", icebergDestinationConfiguration())
                .add("S3DestinationConfiguration", s3DestinationConfiguration()).add("Status", statusAsString())
                .add("DestinationType", destinationTypeAsString()).add("CreationTime", creationTime())
                .add("TopicConfigurationList", hasTopicConfigurationList() ? topicConfigurationList() : null)
                .add("LoggingInfo", loggingInfo()).add("StateInfo", stateInfo())
                .add("ClusterOperationArn", clusterOperationArn()).add("Tags", hasTags() ? tags() : null).build();
    }

    /**
     * Looks up members by their capitalized member names ("Status", not "status"). A null member
     * or an unknown name gives Optional.empty(). clazz.cast throws ClassCastException when the
     * stored type differs. Example: getValueForField("Status", String.class) returns the raw
     * status string, while passing ChannelStatus.class would throw. An unset list returns the
     * placeholder wrapped in an Optional, not an empty Optional.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "ChannelArn":
            return Optional.ofNullable(clazz.cast(channelArn()));
        case "ChannelName":
            return Optional.ofNullable(clazz.cast(channelName()));
        case "EncryptionConfiguration":
            return Optional.ofNullable(clazz.cast(encryptionConfiguration()));
        case "IcebergDestinationConfiguration":
            return Optional.ofNullable(clazz.cast(icebergDestinationConfiguration()));
        case "S3DestinationConfiguration":
            return Optional.ofNullable(clazz.cast(s3DestinationConfiguration()));
        case "Status":
            return Optional.ofNullable(clazz.cast(statusAsString()));
        case "DestinationType":
            return Optional.ofNullable(clazz.cast(destinationTypeAsString()));
        case "CreationTime":
            return Optional.ofNullable(clazz.cast(creationTime()));
        case "TopicConfigurationList":
            return Optional.ofNullable(clazz.cast(topicConfigurationList()));
        case "LoggingInfo":
            return Optional.ofNullable(clazz.cast(loggingInfo()));
        case "StateInfo":
            return Optional.ofNullable(clazz.cast(stateInfo()));
        case "ClusterOperationArn":
            return Optional.ofNullable(clazz.cast(clusterOperationArn()));
        case "Tags":
            return Optional.ofNullable(clazz.cast(tags()));
        default:
            return Optional.empty();
        }
    }

    @Override
    public final List<SdkField<?>> sdkFields() {
        // Same shared unmodifiable list as BuilderImpl.sdkFields().
        return SDK_FIELDS;
    }

    @Override
    public final Map<String, SdkField<?>> sdkFieldNameToField() {
        return SDK_NAME_TO_FIELD;
    }

    /**
     * Keys are the payload location names (lower camel case), unlike the member names that
     * getValueForField switches on. The map is wrapped as unmodifiable before it is returned.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("channelArn", CHANNEL_ARN_FIELD);
        map.put("channelName", CHANNEL_NAME_FIELD);
        map.put("encryptionConfiguration", ENCRYPTION_CONFIGURATION_FIELD);
        map.put("icebergDestinationConfiguration", ICEBERG_DESTINATION_CONFIGURATION_FIELD);
        map.put("s3DestinationConfiguration", S3_DESTINATION_CONFIGURATION_FIELD);
        map.put("status", STATUS_FIELD);
        map.put("destinationType", DESTINATION_TYPE_FIELD);
        map.put("creationTime", CREATION_TIME_FIELD);
        map.put("topicConfigurationList", TOPIC_CONFIGURATION_LIST_FIELD);
        map.put("loggingInfo", LOGGING_INFO_FIELD);
        map.put("stateInfo", STATE_INFO_FIELD);
        map.put("clusterOperationArn", CLUSTER_OPERATION_ARN_FIELD);
        map.put("tags", TAGS_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the Object-taking form SdkField expects. Applying it to anything
     * other than a DescribeChannelResponse throws ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<DescribeChannelResponse, T> g) {
        return obj -> g.apply((DescribeChannelResponse) obj);
    }

    /**
     * Adapts a typed Builder setter the same way. The object passed in must be a Builder, or the
     * cast throws ClassCastException.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends KafkaResponse.Builder, SdkPojo, CopyableBuilder<Builder, DescribeChannelResponse> {
        Builder channelArn(String channelArn);

        Builder channelName(String channelName);

        Builder encryptionConfiguration(EncryptionConfiguration encryptionConfiguration);

        /**
         * Starts a fresh EncryptionConfiguration builder, applies the consumer and builds it, then
         * stores the result through the plain setter. Any value set before is replaced, not merged
         * with.
         */
        default Builder encryptionConfiguration(Consumer<EncryptionConfiguration.Builder> encryptionConfiguration) {
            return encryptionConfiguration(EncryptionConfiguration.builder().applyMutation(encryptionConfiguration).build());
        }

        Builder icebergDestinationConfiguration(IcebergDestinationConfiguration icebergDestinationConfiguration);

        /**
         * Same pattern: a fresh nested builder, the consumer's changes, build, and then the result
         * replaces the current value.
         */
        default Builder icebergDestinationConfiguration(Consumer<IcebergDestinationConfiguration.Builder> icebergDestinationConfiguration) {
            return icebergDestinationConfiguration(IcebergDestinationConfiguration.builder()
                    .applyMutation(icebergDestinationConfiguration).build());
        }

        Builder s3DestinationConfiguration(S3DestinationConfiguration s3DestinationConfiguration);

        /**
         * Same fresh-builder pattern; a second call replaces the first value.
         */
        default Builder s3DestinationConfiguration(Consumer<S3DestinationConfiguration.Builder> s3DestinationConfiguration) {
            return s3DestinationConfiguration(S3DestinationConfiguration.builder().applyMutation(s3DestinationConfiguration)
                    .build());
        }

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ChannelStatus
         */
        Builder status(String status);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ChannelStatus
         */
        Builder status(ChannelStatus status);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ChannelDestinationType
         */
        Builder destinationType(String destinationType);

        /**
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see ChannelDestinationType
         */
        Builder destinationType(ChannelDestinationType destinationType);

        Builder creationTime(Instant creationTime);

        /**
         * The other two overloads both end up calling this Collection form, so all list input goes
         * through the same copier.
         */
        Builder topicConfigurationList(Collection<TopicConfiguration> topicConfigurationList);

        Builder topicConfigurationList(TopicConfiguration... topicConfigurationList);

        Builder topicConfigurationList(Consumer<TopicConfiguration.Builder>... topicConfigurationList);

        Builder loggingInfo(ChannelLoggingInfo loggingInfo);

        /**
         * Fresh ChannelLoggingInfo builder with the consumer applied; the built value replaces any
         * earlier one.
         */
        default Builder loggingInfo(Consumer<ChannelLoggingInfo.Builder> loggingInfo) {
            return loggingInfo(ChannelLoggingInfo.builder().applyMutation(loggingInfo).build());
        }

        Builder stateInfo(ChannelStateInfo stateInfo);

        /**
         * Fresh ChannelStateInfo builder with the consumer applied; the built value replaces any
         * earlier one.
         */
        default Builder stateInfo(Consumer<ChannelStateInfo.Builder> stateInfo) {
            return stateInfo(ChannelStateInfo.builder().applyMutation(stateInfo).build());
        }

        Builder clusterOperationArn(String clusterOperationArn);

        /**
         * Stores a copy made by the string-map copier, not the map passed in.
         */
        Builder tags(Map<String, String> tags);
    }

    /**
     * Each member has a fluent setter from Builder plus a bean-style getX/setX pair. The bean
     * pairs exchange builder types for nested members and return null for unset list and map
     * members.
     */
    static final class BuilderImpl extends KafkaResponse.BuilderImpl implements Builder {
        private String channelArn;

        private String channelName;

        private EncryptionConfiguration encryptionConfiguration;

        private IcebergDestinationConfiguration icebergDestinationConfiguration;

        private S3DestinationConfiguration s3DestinationConfiguration;

        private String status;

        private String destinationType;

        private Instant creationTime;

        /**
         * Starting from the shared placeholder lets the response's hasTopicConfigurationList
         * return false when this member is never set.
         */
        private List<TopicConfiguration> topicConfigurationList = DefaultSdkAutoConstructList.getInstance();

        private ChannelLoggingInfo loggingInfo;

        private ChannelStateInfo stateInfo;

        private String clusterOperationArn;

        /**
         * Shared map placeholder, used the same way so that hasTags returns false when tags are
         * never set.
         */
        private Map<String, String> tags = DefaultSdkAutoConstructMap.getInstance();

        private BuilderImpl() {
        }

        /**
         * Copies the KafkaResponse state through super(model), then each member through its fluent
         * setter. The list and map pass through their copiers again, and status and
         * destinationType go through the String overloads, so the raw strings survive unchanged.
         */
        private BuilderImpl(DescribeChannelResponse model) {
            super(model);
            channelArn(model.channelArn);
            channelName(model.channelName);
            encryptionConfiguration(model.encryptionConfiguration);
            icebergDestinationConfiguration(model.icebergDestinationConfiguration);
            s3DestinationConfiguration(model.s3DestinationConfiguration);
            status(model.status);
            destinationType(model.destinationType);
            creationTime(model.creationTime);
            topicConfigurationList(model.topicConfigurationList);
            loggingInfo(model.loggingInfo);
            stateInfo(model.stateInfo);
            clusterOperationArn(model.clusterOperationArn);
            tags(model.tags);
        }

        public final String getChannelArn() {
            return channelArn;
        }

        public final void setChannelArn(String channelArn) {
            this.channelArn = channelArn;
        }

        @Override
        public final Builder channelArn(String channelArn) {
            this.channelArn = channelArn;
            return this;
        }

        public final String getChannelName() {
            return channelName;
        }

        public final void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        @Override
        public final Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        /**
         * Returns the stored value's toBuilder() result, or null when no value is set. Changes to
         * the returned builder reach this builder only when its built result is passed back to a
         * setter.
         */
        public final EncryptionConfiguration.Builder getEncryptionConfiguration() {
            return encryptionConfiguration != null ? encryptionConfiguration.toBuilder() : null;
        }

        /**
         * Accepts a nested builder and stores its built value, or clears the member when given
         * null.
         */
        public final void setEncryptionConfiguration(EncryptionConfiguration.BuilderImpl encryptionConfiguration) {
            this.encryptionConfiguration = encryptionConfiguration != null ? encryptionConfiguration.build() : null;
        }

        @Override
        public final Builder encryptionConfiguration(EncryptionConfiguration encryptionConfiguration) {
            this.encryptionConfiguration = encryptionConfiguration;
            return this;
        }

        /**
         * Same conversion as getEncryptionConfiguration: the stored value's toBuilder(), or null
         * when unset.
         */
        public final IcebergDestinationConfiguration.Builder getIcebergDestinationConfiguration() {
            return icebergDestinationConfiguration != null ? icebergDestinationConfiguration.toBuilder() : null;
        }

        /**
         * Builds the given nested builder and stores the result; null clears the member.
         */
        public final void setIcebergDestinationConfiguration(
                IcebergDestinationConfiguration.BuilderImpl icebergDestinationConfiguration) {
            this.icebergDestinationConfiguration = icebergDestinationConfiguration != null ? icebergDestinationConfiguration
                    .build() : null;
        }

        @Override
        public final Builder icebergDestinationConfiguration(IcebergDestinationConfiguration icebergDestinationConfiguration) {
            this.icebergDestinationConfiguration = icebergDestinationConfiguration;
            return this;
        }

        /**
         * Returns the stored value's toBuilder(), or null when unset.
         */
        public final S3DestinationConfiguration.Builder getS3DestinationConfiguration() {
            return s3DestinationConfiguration != null ? s3DestinationConfiguration.toBuilder() : null;
        }

        /**
         * Builds the given nested builder and stores the result; null clears the member.
         */
        public final void setS3DestinationConfiguration(S3DestinationConfiguration.BuilderImpl s3DestinationConfiguration) {
            this.s3DestinationConfiguration = s3DestinationConfiguration != null ? s3DestinationConfiguration.build() : null;
        }

        @Override
        public final Builder s3DestinationConfiguration(S3DestinationConfiguration s3DestinationConfiguration) {
            this.s3DestinationConfiguration = s3DestinationConfiguration;
            return this;
        }

        public final String getStatus() {
            return status;
        }

        public final void setStatus(String status) {
            this.status = status;
        }

        @Override
        public final Builder status(String status) {
            this.status = status;
            return this;
        }

        @Override
        public final Builder status(ChannelStatus status) {
            // Stores the enum constant's toString() so that only the raw string is ever held; a
            // null argument clears the status.
            this.status(status == null ? null : status.toString());
            return this;
        }

        public final String getDestinationType() {
            return destinationType;
        }

        public final void setDestinationType(String destinationType) {
            this.destinationType = destinationType;
        }

        @Override
        public final Builder destinationType(String destinationType) {
            this.destinationType = destinationType;
            return this;
        }

        @Override
        public final Builder destinationType(ChannelDestinationType destinationType) {
            // Stores the enum's toString() as the raw value; a null argument clears it.
            this.destinationType(destinationType == null ? null : destinationType.toString());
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

        /**
         * Turns the stored list into a list of element builders and returns null when the result
         * is the auto-construct placeholder. Bean-style readers therefore see an unset list as
         * null rather than as an empty list.
         */
        public final List<TopicConfiguration.Builder> getTopicConfigurationList() {
            List<TopicConfiguration.Builder> result = ___listOfTopicConfigurationCopier
                    .copyToBuilder(this.topicConfigurationList);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        /**
         * The inverse of getTopicConfigurationList: the element builders go through the copier's
         * copyFromBuilder, and its result replaces the stored list.
         */
        public final void setTopicConfigurationList(Collection<TopicConfiguration.BuilderImpl> topicConfigurationList) {
            this.topicConfigurationList = ___listOfTopicConfigurationCopier.copyFromBuilder(topicConfigurationList);
        }

        @Override
        public final Builder topicConfigurationList(Collection<TopicConfiguration> topicConfigurationList) {
            this.topicConfigurationList = ___listOfTopicConfigurationCopier.copy(topicConfigurationList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder topicConfigurationList(TopicConfiguration... topicConfigurationList) {
            // Wraps the array with Arrays.asList and hands it to the Collection overload. Passing
            // a null array makes Arrays.asList throw NullPointerException.
            topicConfigurationList(Arrays.asList(topicConfigurationList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder topicConfigurationList(Consumer<TopicConfiguration.Builder>... topicConfigurationList) {
            // Each consumer gets its own fresh TopicConfiguration builder. The built elements are
            // collected in argument order and replace the whole stored list through the Collection
            // overload.
            topicConfigurationList(Stream.of(topicConfigurationList)
                    .map(c -> TopicConfiguration.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        /**
         * The stored value's toBuilder(), or null when unset.
         */
        public final ChannelLoggingInfo.Builder getLoggingInfo() {
            return loggingInfo != null ? loggingInfo.toBuilder() : null;
        }

        /**
         * Builds the given nested builder and stores it; null clears the member.
         */
        public final void setLoggingInfo(ChannelLoggingInfo.BuilderImpl loggingInfo) {
            this.loggingInfo = loggingInfo != null ? loggingInfo.build() : null;
        }

        @Override
        public final Builder loggingInfo(ChannelLoggingInfo loggingInfo) {
            this.loggingInfo = loggingInfo;
            return this;
        }

        /**
         * The stored value's toBuilder(), or null when unset.
         */
        public final ChannelStateInfo.Builder getStateInfo() {
            return stateInfo != null ? stateInfo.toBuilder() : null;
        }

        /**
         * Builds the given nested builder and stores it; null clears the member.
         */
        public final void setStateInfo(ChannelStateInfo.BuilderImpl stateInfo) {
            this.stateInfo = stateInfo != null ? stateInfo.build() : null;
        }

        @Override
        public final Builder stateInfo(ChannelStateInfo stateInfo) {
            this.stateInfo = stateInfo;
            return this;
        }

        public final String getClusterOperationArn() {
            return clusterOperationArn;
        }

        public final void setClusterOperationArn(String clusterOperationArn) {
            this.clusterOperationArn = clusterOperationArn;
        }

        @Override
        public final Builder clusterOperationArn(String clusterOperationArn) {
            this.clusterOperationArn = clusterOperationArn;
            return this;
        }

        /**
         * Returns null for the placeholder and otherwise the stored map itself, without a further
         * copy.
         */
        public final Map<String, String> getTags() {
            if (tags instanceof SdkAutoConstructMap) {
                return null;
            }
            return tags;
        }

        public final void setTags(Map<String, String> tags) {
            // Goes through the same copier as the fluent tags(Map) setter, so both ways of setting
            // tags store the same kind of copied map.
            this.tags = ___mapOf__stringCopier.copy(tags);
        }

        @Override
        public final Builder tags(Map<String, String> tags) {
            this.tags = ___mapOf__stringCopier.copy(tags);
            return this;
        }

        @Override
        public DescribeChannelResponse build() {
            // Every call creates a new response from the current state, so the builder can be
            // changed and built again without touching responses it built before.
            return new DescribeChannelResponse(this);
        }

        @Override
        public List<SdkField<?>> sdkFields() {
            // The builder returns the same descriptor list as the response, so it can act as an
            // SdkPojo whose members the SdkField setters fill in.
            return SDK_FIELDS;
        }

        @Override
        public Map<String, SdkField<?>> sdkFieldNameToField() {
            // Returns the shared map keyed by payload location names, the same instance the
            // response returns.
            return SDK_NAME_TO_FIELD;
        }
    }
}
