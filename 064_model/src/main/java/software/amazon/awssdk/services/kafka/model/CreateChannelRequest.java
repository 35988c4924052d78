package software.amazon.awssdk.services.kafka.model;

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
import software.amazon.awssdk.awscore.AwsRequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkField;
import software.amazon.awssdk.core.SdkPojo;
import software.amazon.awssdk.core.protocol.MarshallLocation;
import software.amazon.awssdk.core.protocol.MarshallingType;
import software.amazon.awssdk.core.traits.ListTrait;
import software.amazon.awssdk.core.traits.LocationTrait;
import software.amazon.awssdk.core.traits.MapTrait;
import software.amazon.awssdk.core.traits.Trait;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructList;
import software.amazon.awssdk.core.util.DefaultSdkAutoConstructMap;
import software.amazon.awssdk.core.util.SdkAutoConstructList;
import software.amazon.awssdk.core.util.SdkAutoConstructMap;
import software.amazon.awssdk.utils.ToString;
import software.amazon.awssdk.utils.builder.CopyableBuilder;
import software.amazon.awssdk.utils.builder.ToCopyableBuilder;

public final class CreateChannelRequest extends KafkaRequest implements
        ToCopyableBuilder<CreateChannelRequest.Builder, CreateChannelRequest> {
    private static final SdkField<String> CHANNEL_NAME_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ChannelName").getter(getter(CreateChannelRequest::channelName))
            .setter(setter(Builder::channelName))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("channelName").build()).build();

    /**
     * This is the only field placed in the request path rather than the payload, so it becomes
     * part of the request URI instead of the JSON body.
     */
    private static final SdkField<String> CLUSTER_ARN_FIELD = SdkField.<String> builder(MarshallingType.STRING)
            .memberName("ClusterArn").getter(getter(CreateChannelRequest::clusterArn)).setter(setter(Builder::clusterArn))
            .traits(LocationTrait.builder().location(MarshallLocation.PATH).locationName("clusterArn").build()).build();

    private static final SdkField<EncryptionConfiguration> ENCRYPTION_CONFIGURATION_FIELD = SdkField
            .<EncryptionConfiguration> builder(MarshallingType.SDK_POJO).memberName("EncryptionConfiguration")
            .getter(getter(CreateChannelRequest::encryptionConfiguration)).setter(setter(Builder::encryptionConfiguration))
            .constructor(EncryptionConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("encryptionConfiguration").build())
            .build();

    private static final SdkField<IcebergDestinationConfiguration> ICEBERG_DESTINATION_CONFIGURATION_FIELD = SdkField
            .<IcebergDestinationConfiguration> builder(MarshallingType.SDK_POJO)
            .memberName("IcebergDestinationConfiguration")
            .getter(getter(CreateChannelRequest::icebergDestinationConfiguration))
            .setter(setter(Builder::icebergDestinationConfiguration))
            .constructor(IcebergDestinationConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("icebergDestinationConfiguration")
                    .build()).build();

    private static final SdkField<S3DestinationConfiguration> S3_DESTINATION_CONFIGURATION_FIELD = SdkField
            .<S3DestinationConfiguration> builder(MarshallingType.SDK_POJO).memberName("S3DestinationConfiguration")
            .getter(getter(CreateChannelRequest::s3DestinationConfiguration))
            .setter(setter(Builder::s3DestinationConfiguration)).constructor(S3DestinationConfiguration::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("s3DestinationConfiguration")
                    .build()).build();

    /**
     * Tags are sent in the payload as a map of string values; keys and values are written under
     * the names "key" and "value".
     */
    private static final SdkField<Map<String, String>> TAGS_FIELD = SdkField
            .<Map<String, String>> builder(MarshallingType.MAP).memberName("Tags")
            .getter(getter(CreateChannelRequest::tags))
            .setter(setter(Builder::tags))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("tags").build(),
                    MapTrait.builder().keyLocationName("key").valueLocationName("value")
                            .valueFieldInfo(SdkField.<String> builder(MarshallingType.STRING)
                                    .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("value")
                                            .build()).build()).build())
            .build();

    /**
     * Each list element is marshalled as a nested TopicConfiguration object, built through
     * TopicConfiguration::builder when reading.
     */
    private static final SdkField<List<TopicConfiguration>> TOPIC_CONFIGURATION_LIST_FIELD = SdkField
            .<List<TopicConfiguration>> builder(MarshallingType.LIST).memberName("TopicConfigurationList")
            .getter(getter(CreateChannelRequest::topicConfigurationList)).setter(setter(Builder::topicConfigurationList))
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("topicConfigurationList").build(),
                    ListTrait
                            .builder()
                            .memberLocationName(null)
                            .memberFieldInfo(
                                    SdkField.<TopicConfiguration> builder(MarshallingType.SDK_POJO)
                                            .constructor(TopicConfiguration::builder)
                                            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD)
                                                    .locationName("member").build()).build()).build()).build();

    private static final SdkField<ChannelLoggingInfo> LOGGING_INFO_FIELD = SdkField
            .<ChannelLoggingInfo> builder(MarshallingType.SDK_POJO).memberName("LoggingInfo")
            .getter(getter(CreateChannelRequest::loggingInfo)).setter(setter(Builder::loggingInfo))
            .constructor(ChannelLoggingInfo::builder)
            .traits(LocationTrait.builder().location(MarshallLocation.PAYLOAD).locationName("loggingInfo").build()).build();

    /**
     * The order here is the order in which fields are visited when marshalling; every field
     * declared above must appear in this list to be sent.
     */
    private static final List<SdkField<?>> SDK_FIELDS = Collections.unmodifiableList(Arrays.asList(CHANNEL_NAME_FIELD,
            CLUSTER_ARN_FIELD, ENCRYPTION_CONFIGURATION_FIELD, ICEBERG_DESTINATION_CONFIGURATION_FIELD,
            S3_DESTINATION_CONFIGURATION_FIELD, TAGS_FIELD, TOPIC_CONFIGURATION_LIST_FIELD, LOGGING_INFO_FIELD));

    /**
     * Keys here are the wire location names (camel case), unlike getValueForField, which uses the
     * member names such as "ChannelName".
     */
    private static final Map<String, SdkField<?>> SDK_NAME_TO_FIELD = memberNameToFieldInitializer();

    private final String channelName;

    private final String clusterArn;

    private final EncryptionConfiguration encryptionConfiguration;

    private final IcebergDestinationConfiguration icebergDestinationConfiguration;

    private final S3DestinationConfiguration s3DestinationConfiguration;

    private final Map<String, String> tags;

    private final List<TopicConfiguration> topicConfigurationList;

    private final ChannelLoggingInfo loggingInfo;

    /**
     * Fields are taken straight from the builder with no further copying, so the request holds
     * whatever the builder's setters already stored.
     */
    private CreateChannelRequest(BuilderImpl builder) {
        super(builder);
        this.channelName = builder.channelName;
        this.clusterArn = builder.clusterArn;
        this.encryptionConfiguration = builder.encryptionConfiguration;
        this.icebergDestinationConfiguration = builder.icebergDestinationConfiguration;
        this.s3DestinationConfiguration = builder.s3DestinationConfiguration;
        this.tags = builder.tags;
        this.topicConfigurationList = builder.topicConfigurationList;
        this.loggingInfo = builder.loggingInfo;
    }

    /**
     * <p>
     * The name of the channel.
     * </p>
     * 
     * @return The name of the channel.
     */
    public final String channelName() {
        return channelName;
    }

    /**
     * <p>
     * The Amazon Resource Name (ARN) of the cluster to create a channel for.
     * </p>
     * 
     * @return The Amazon Resource Name (ARN) of the cluster to create a channel for.
     */
    public final String clusterArn() {
        return clusterArn;
    }

    /**
     * <p>
     * The encryption configuration of the channel.
     * </p>
     * 
     * @return The encryption configuration of the channel.
     */
    public final EncryptionConfiguration encryptionConfiguration() {
        return encryptionConfiguration;
    }

    /**
     * <p>
     * The Iceberg destination configuration.
     * </p>
     * 
     * @return The Iceberg destination configuration.
     */
    public final IcebergDestinationConfiguration icebergDestinationConfiguration() {
        return icebergDestinationConfiguration;
    }

    /**
     * <p>
     * The S3 destination configuration.
     * </p>
     * 
     * @return The S3 destination configuration.
     */
    public final S3DestinationConfiguration s3DestinationConfiguration() {
        return s3DestinationConfiguration;
    }

    /**
     * For responses, this returns true if the service returned a value for the Tags property. This DOES NOT check that
     * the value is non-empty (for which, you should check the {@code isEmpty()} method on the property). This is useful
     * because the SDK will never return a null collection or map, but you may need to differentiate between the service
     * returning nothing (or null) and the service returning an empty collection or map. For requests, this returns true
     * if a value for the property was specified in the request builder, and false if a value was not specified.
     */
    public final boolean hasTags() {
        // True only when tags were explicitly supplied; the auto-construct sentinel placed by the
        // builder counts as absent even though it is a non-null, empty map. An explicitly set
        // empty map still returns true.
        return tags != null && !(tags instanceof SdkAutoConstructMap);
    }

    /**
     * <p>
     * A collection of tags associated with a resource.
     * </p>
     * 
     * @return A collection of tags associated with a resource.
     */
    public final Map<String, String> tags() {
        return tags;
    }

    /**
     * For responses, this returns true if the service returned a value for the TopicConfigurationList property. This
     * DOES NOT check that the value is non-empty (for which, you should check the {@code isEmpty()} method on the
     * property). This is useful because the SDK will never return a null collection or map, but you may need to
     * differentiate between the service returning nothing (or null) and the service returning an empty collection or
     * map. For requests, this returns true if a value for the property was specified in the request builder, and false
     * if a value was not specified.
     */
    public final boolean hasTopicConfigurationList() {
        // True only when the list was explicitly supplied; the auto-construct sentinel counts as
        // absent, while an explicitly set empty list returns true.
        return topicConfigurationList != null && !(topicConfigurationList instanceof SdkAutoConstructList);
    }

    /**
     * <p>
     * A list of topic configurations.
     * </p>
     * 
     * @return A list of topic configurations.
     */
    public final List<TopicConfiguration> topicConfigurationList() {
        return topicConfigurationList;
    }

    /**
     * <p>
     * Information about delivery logging configuration for the channel.
     * </p>
     * 
     * @return Information about delivery logging configuration for the channel.
     */
    public final ChannelLoggingInfo loggingInfo() {
        return loggingInfo;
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

        hashCode = 31 * hashCode + super.hashCode();
        hashCode = 31 * hashCode + Objects.hashCode(channelName());
        hashCode = 31 * hashCode + Objects.hashCode(clusterArn());
        hashCode = 31 * hashCode + Objects.hashCode(encryptionConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(icebergDestinationConfiguration());
        hashCode = 31 * hashCode + Objects.hashCode(s3DestinationConfiguration());
        // Unset tags hash as null rather than as the empty sentinel, matching equalsBySdkFields,
        // which also requires hasTags to agree before comparing the maps.
        hashCode = 31 * hashCode + Objects.hashCode(hasTags() ? tags() : null);
        hashCode = 31 * hashCode + Objects.hashCode(hasTopicConfigurationList() ? topicConfigurationList() : null);
        hashCode = 31 * hashCode + Objects.hashCode(loggingInfo());
        return hashCode;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality also requires the superclass check to pass, so requests with the same fields
        // but different override configuration are not equal.
        return super.equals(obj) && equalsBySdkFields(obj);
    }

    @Override
    public final boolean equalsBySdkFields(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof CreateChannelRequest)) {
            return false;
        }
        CreateChannelRequest other = (CreateChannelRequest) obj;
        // Collections are compared on both presence and content, so a request with tags set to an
        // empty map is not equal to one where tags were never set, even though both maps are
        // empty.
        return Objects.equals(channelName(), other.channelName()) && Objects.equals(clusterArn(), other.clusterArn())
                && Objects.equals(encryptionConfiguration(), other.encryptionConfiguration())
                && Objects.equals(icebergDestinationConfiguration(), other.icebergDestinationConfiguration())
                && Objects.equals(s3DestinationConfiguration(), other.s3DestinationConfiguration())
                && hasTags() == other.hasTags() && Objects.equals(tags(), other.tags())
                && hasTopicConfigurationList() == other.hasTopicConfigurationList()
                && Objects.equals(topicConfigurationList(), other.topicConfigurationList())
                && Objects.equals(loggingInfo(), other.loggingInfo());
    }

    /**
     * Returns a string representation of this object. This is useful for testing and debugging.
     */
    @Override
    public final String toString() {
        // Unset collections print as null so an omitted value is distinguishable from an
        // explicitly empty one.
        return ToString.builder("CreateChannelRequest").add("ChannelName", channelName()).add("ClusterArn", clusterArn())
                .add("EncryptionConfiguration", encryptionConfiguration())
                .add("IcebergDestinationConfiguration", icebergDestinationConfiguration())
                .add("S3DestinationConfiguration", s3DestinationConfiguration()).add("Tags", hasTags() ? tags() : null)
                .add("TopicConfigurationList", hasTopicConfigurationList() ? topicConfigurationList() : null)
                .add("LoggingInfo", loggingInfo()).build();
    }

    /**
     * Looks up a field by member name; an unknown name yields an empty Optional, and a clazz that
     * does not match the field type throws ClassCastException from cast. Unlike toString and
     * equals, Tags and TopicConfigurationList return the sentinel when unset, not empty.
     */
    public final <T> Optional<T> getValueForField(String fieldName, Class<T> clazz) {
        switch (fieldName) {
        case "ChannelName":
            return Optional.ofNullable(clazz.cast(channelName()));
        case "ClusterArn":
            return Optional.ofNullable(clazz.cast(clusterArn()));
        case "EncryptionConfiguration":
            return Optional.ofNullable(clazz.cast(encryptionConfiguration()));
        case "IcebergDestinationConfiguration":
            return Optional.ofNullable(clazz.cast(icebergDestinationConfiguration()));
        case "S3DestinationConfiguration":
            return Optional.ofNullable(clazz.cast(s3DestinationConfiguration()));
        case "Tags":
            return Optional.ofNullable(clazz.cast(tags()));
        case "TopicConfigurationList":
            return Optional.ofNullable(clazz.cast(topicConfigurationList()));
        case "LoggingInfo":
            return Optional.ofNullable(clazz.cast(loggingInfo()));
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
     * Builds the location-name lookup once at class load and wraps it as unmodifiable, since the
     * same map is shared by all instances and builders.
     */
    private static Map<String, SdkField<?>> memberNameToFieldInitializer() {
        Map<String, SdkField<?>> map = new HashMap<>();
        map.put("channelName", CHANNEL_NAME_FIELD);
        map.put("clusterArn", CLUSTER_ARN_FIELD);
        map.put("encryptionConfiguration", ENCRYPTION_CONFIGURATION_FIELD);
        map.put("icebergDestinationConfiguration", ICEBERG_DESTINATION_CONFIGURATION_FIELD);
        map.put("s3DestinationConfiguration", S3_DESTINATION_CONFIGURATION_FIELD);
        map.put("tags", TAGS_FIELD);
        map.put("topicConfigurationList", TOPIC_CONFIGURATION_LIST_FIELD);
        map.put("loggingInfo", LOGGING_INFO_FIELD);
        return Collections.unmodifiableMap(map);
    }

    /**
     * Adapts a typed getter to the untyped form SdkField expects; passing an object that is not a
     * CreateChannelRequest fails with ClassCastException.
     */
    private static <T> Function<Object, T> getter(Function<CreateChannelRequest, T> g) {
        return obj -> g.apply((CreateChannelRequest) obj);
    }

    /**
     * Adapts a typed builder setter to the untyped form SdkField expects; the target must be a
     * Builder.
     */
    private static <T> BiConsumer<Object, T> setter(BiConsumer<Builder, T> s) {
        return (obj, val) -> s.accept((Builder) obj, val);
    }

    @Mutable
    @NotThreadSafe
    public interface Builder extends KafkaRequest.Builder, SdkPojo,
            CopyableBuilder<Builder, CreateChannelRequest> {
        /**
         * <p>
         * The name of the channel.
         * </p>
         * 
         * @param channelName
         *        The name of the channel.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder channelName(String channelName);

        /**
         * <p>
         * The Amazon Resource Name (ARN) of the cluster to create a channel for.
         * </p>
         * 
         * @param clusterArn
         *        The Amazon Resource Name (ARN) of the cluster to create a channel for.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder clusterArn(String clusterArn);

        /**
         * <p>
         * The encryption configuration of the channel.
         * </p>
         * 
         * @param encryptionConfiguration
         *        The encryption configuration of the channel.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder encryptionConfiguration(EncryptionConfiguration encryptionConfiguration);

        /**
         * <p>
         * The encryption configuration of the channel. This is a convenience method that creates an instance of the
         * {@link EncryptionConfiguration.Builder} avoiding the need to create one manually via
         * {@link EncryptionConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link EncryptionConfiguration.Builder#build()} is called immediately
         * and its result is passed to {@link #encryptionConfiguration(EncryptionConfiguration)}.
         * 
         * @param encryptionConfiguration
         *        a consumer that will call methods on {@link EncryptionConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #encryptionConfiguration(EncryptionConfiguration)
         */
        default Builder encryptionConfiguration(Consumer<EncryptionConfiguration.Builder> encryptionConfiguration) {
            // The consumer acts on a fresh builder, so any encryption configuration set earlier is
            // replaced, not merged.
            return encryptionConfiguration(EncryptionConfiguration.builder().applyMutation(encryptionConfiguration).build());
        }

        /**
         * <p>
         * The Iceberg destination configuration.
         * </p>
         * 
         * @param icebergDestinationConfiguration
         *        The Iceberg destination configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder icebergDestinationConfiguration(IcebergDestinationConfiguration icebergDestinationConfiguration);

        /**
         * <p>
         * The Iceberg destination configuration. This is a convenience method that creates an instance of the
         * {@link IcebergDestinationConfiguration.Builder} avoiding the need to create one manually via
         * {@link IcebergDestinationConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link IcebergDestinationConfiguration.Builder#build()} is called
         * immediately and its result is passed to
         * {@link #icebergDestinationConfiguration(IcebergDestinationConfiguration)}.
         * 
         * @param icebergDestinationConfiguration
         *        a consumer that will call methods on {@link IcebergDestinationConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #icebergDestinationConfiguration(IcebergDestinationConfiguration)
         */
        default Builder icebergDestinationConfiguration(Consumer<IcebergDestinationConfiguration.Builder> icebergDestinationConfiguration) {
            return icebergDestinationConfiguration(IcebergDestinationConfiguration.builder()
                    .applyMutation(icebergDestinationConfiguration).build());
        }

        /**
         * <p>
         * The S3 destination configuration.
         * </p>
         * 
         * @param s3DestinationConfiguration
         *        The S3 destination configuration.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder s3DestinationConfiguration(S3DestinationConfiguration s3DestinationConfiguration);

        /**
         * <p>
         * The S3 destination configuration. This is a convenience method that creates an instance of the
         * {@link S3DestinationConfiguration.Builder} avoiding the need to create one manually via
         * {@link S3DestinationConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link S3DestinationConfiguration.Builder#build()} is called immediately
         * and its result is passed to
         * {@link #s3DestinationConfiguration(S3DestinationConfiguration)}.
         * 
         * @param s3DestinationConfiguration
         *        a consumer that will call methods on {@link S3DestinationConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #s3DestinationConfiguration(S3DestinationConfiguration)
         */
        default Builder s3DestinationConfiguration(Consumer<S3DestinationConfiguration.Builder> s3DestinationConfiguration) {
            return s3DestinationConfiguration(S3DestinationConfiguration.builder().applyMutation(s3DestinationConfiguration)
                    .build());
        }

        /**
         * <p>
         * A collection of tags associated with a resource.
         * </p>
         * 
         * @param tags
         *        A collection of tags associated with a resource.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder tags(Map<String, String> tags);

        /**
         * <p>
         * A list of topic configurations.
         * </p>
         * 
         * @param topicConfigurationList
         *        A list of topic configurations.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder topicConfigurationList(Collection<TopicConfiguration> topicConfigurationList);

        /**
         * <p>
         * A list of topic configurations.
         * </p>
         * 
         * @param topicConfigurationList
         *        A list of topic configurations.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder topicConfigurationList(TopicConfiguration... topicConfigurationList);

        /**
         * <p>
         * A list of topic configurations.
         * </p>
         * This is a convenience method that creates an instance of the {@link TopicConfiguration.Builder} avoiding the
         * need to create one manually via {@link TopicConfiguration#builder()}.
         *
         * When the {@link Consumer} completes, {@link TopicConfiguration.Builder#build()} is called immediately and its
         * result is passed to {@link #topicConfigurationList(java.util.Collection<TopicConfiguration>)}.
         * 
         * @param topicConfigurationList
         *        a consumer that will call methods on {@link TopicConfiguration.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #topicConfigurationList(java.util.Collection<TopicConfiguration>)
         */

        Builder topicConfigurationList(Consumer<TopicConfiguration.Builder>... topicConfigurationList);

        /**
         * <p>
         * Information about delivery logging configuration for the channel.
         * </p>
         * 
         * @param loggingInfo
         *        Information about delivery logging configuration for the channel.
         * @return Returns a reference to this object so that method calls can be chained together.
         */
        Builder loggingInfo(ChannelLoggingInfo loggingInfo);

        /**
         * <p>
         * Information about delivery logging configuration for the channel. This is a convenience method that creates an
         * instance of the {@link ChannelLoggingInfo.Builder} avoiding the need to create one manually via
         * {@link ChannelLoggingInfo#builder()}.
         *
         * When the {@link Consumer} completes, {@link ChannelLoggingInfo.Builder#build()} is called immediately and its
         * result is passed to {@link #loggingInfo(ChannelLoggingInfo)}.
         * 
         * @param loggingInfo
         *        a consumer that will call methods on {@link ChannelLoggingInfo.Builder}
         * @return Returns a reference to this object so that method calls can be chained together.
         * @see #loggingInfo(ChannelLoggingInfo)
         */
        default Builder loggingInfo(Consumer<ChannelLoggingInfo.Builder> loggingInfo) {
            // As with the other consumer overloads, the earlier logging info is replaced by a new
            // object rather than edited.
            return loggingInfo(ChannelLoggingInfo.builder().applyMutation(loggingInfo).build());
        }

        @Override
        Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration);

        @Override
        Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer);
    }

    static final class BuilderImpl extends KafkaRequest.BuilderImpl implements Builder {
        private String channelName;

        private String clusterArn;

        private EncryptionConfiguration encryptionConfiguration;

        private IcebergDestinationConfiguration icebergDestinationConfiguration;

        private S3DestinationConfiguration s3DestinationConfiguration;

        private Map<String, String> tags = DefaultSdkAutoConstructMap.getInstance();

        private List<TopicConfiguration> topicConfigurationList = DefaultSdkAutoConstructList.getInstance();

        private ChannelLoggingInfo loggingInfo;

        private BuilderImpl() {
        }

        /**
         * Copying goes through the fluent setters so tags and topic configurations pass through
         * the same copiers as a fresh build; a sentinel from the source request is passed on as
         * well.
         */
        private BuilderImpl(CreateChannelRequest model) {
            super(model);
            channelName(model.channelName);
            clusterArn(model.clusterArn);
            encryptionConfiguration(model.encryptionConfiguration);
            icebergDestinationConfiguration(model.icebergDestinationConfiguration);
            s3DestinationConfiguration(model.s3DestinationConfiguration);
            tags(model.tags);
            topicConfigurationList(model.topicConfigurationList);
            loggingInfo(model.loggingInfo);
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

        public final String getClusterArn() {
            return clusterArn;
        }

        public final void setClusterArn(String clusterArn) {
            this.clusterArn = clusterArn;
        }

        @Override
        public final Builder clusterArn(String clusterArn) {
            this.clusterArn = clusterArn;
            return this;
        }

        public final EncryptionConfiguration.Builder getEncryptionConfiguration() {
            // Returns a new builder from the stored value each time, so changes to the returned
            // builder do not alter this builder until it is set back.
            return encryptionConfiguration != null ? encryptionConfiguration.toBuilder() : null;
        }

        public final void setEncryptionConfiguration(EncryptionConfiguration.BuilderImpl encryptionConfiguration) {
            // Bean-style setter takes a builder and stores its built result; null clears the
            // field.
            this.encryptionConfiguration = encryptionConfiguration != null ? encryptionConfiguration.build() : null;
        }

        @Override
        public final Builder encryptionConfiguration(EncryptionConfiguration encryptionConfiguration) {
            this.encryptionConfiguration = encryptionConfiguration;
            return this;
        }

        public final IcebergDestinationConfiguration.Builder getIcebergDestinationConfiguration() {
            return icebergDestinationConfiguration != null ? icebergDestinationConfiguration.toBuilder() : null;
        }

        public final void setIcebergDestinationConfiguration(IcebergDestinationConfiguration.BuilderImpl icebergDestinationConfiguration) {
            this.icebergDestinationConfiguration = icebergDestinationConfiguration != null ? icebergDestinationConfiguration.build() : null;
        }

        @Override
        public final Builder icebergDestinationConfiguration(IcebergDestinationConfiguration icebergDestinationConfiguration) {
            this.icebergDestinationConfiguration = icebergDestinationConfiguration;
            return this;
        }

        public final S3DestinationConfiguration.Builder getS3DestinationConfiguration() {
            return s3DestinationConfiguration != null ? s3DestinationConfiguration.toBuilder() : null;
        }

        public final void setS3DestinationConfiguration(S3DestinationConfiguration.BuilderImpl s3DestinationConfiguration) {
            this.s3DestinationConfiguration = s3DestinationConfiguration != null ? s3DestinationConfiguration.build() : null;
        }

        @Override
        public final Builder s3DestinationConfiguration(S3DestinationConfiguration s3DestinationConfiguration) {
            this.s3DestinationConfiguration = s3DestinationConfiguration;
            return this;
        }

        /**
         * Returns null instead of the sentinel so bean-style serializers see an unset map as
         * absent rather than as an empty one.
         */
        public final Map<String, String> getTags() {
            if (tags instanceof SdkAutoConstructMap) {
                return null;
            }
            return tags;
        }

        public final void setTags(Map<String, String> tags) {
            // The map is passed through the copier so the builder does not store the caller's map;
            // later changes to the argument are not meant to reach the request.
            this.tags = ___mapOf__stringCopier.copy(tags);
        }

        @Override
        public final Builder tags(Map<String, String> tags) {
            this.tags = ___mapOf__stringCopier.copy(tags);
            return this;
        }

        /**
         * Converts the stored models into fresh builders; the sentinel check keeps an unset list
         * reported as null instead of as an empty list.
         */
        public final List<TopicConfiguration.Builder> getTopicConfigurationList() {
            List<TopicConfiguration.Builder> result = ___listOfTopicConfigurationCopier.copyToBuilder(topicConfigurationList);
            if (result instanceof SdkAutoConstructList) {
                return null;
            }
            return result;
        }

        public final void setTopicConfigurationList(Collection<TopicConfiguration.BuilderImpl> topicConfigurationList) {
            this.topicConfigurationList = ___listOfTopicConfigurationCopier.copyFromBuilder(topicConfigurationList);
        }

        @Override
        public final Builder topicConfigurationList(Collection<TopicConfiguration> topicConfigurationList) {
            // The copier replaces the stored list, so each call overwrites any earlier list rather
            // than appending to it.
            this.topicConfigurationList = ___listOfTopicConfigurationCopier.copy(topicConfigurationList);
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder topicConfigurationList(TopicConfiguration... topicConfigurationList) {
            // Delegates to the collection overload so the varargs form gets the same copying and
            // replacement behavior.
            topicConfigurationList(Arrays.asList(topicConfigurationList));
            return this;
        }

        @Override
        @SafeVarargs
        public final Builder topicConfigurationList(Consumer<TopicConfiguration.Builder>... topicConfigurationList) {
            // Each consumer is applied to its own new TopicConfiguration builder and built at
            // once, so the list order follows the argument order; a call with no consumers still
            // replaces the list with an empty one.
            topicConfigurationList(Stream.of(topicConfigurationList)
                    .map(c -> TopicConfiguration.builder().applyMutation(c).build()).collect(Collectors.toList()));
            return this;
        }

        public final ChannelLoggingInfo.Builder getLoggingInfo() {
            return loggingInfo != null ? loggingInfo.toBuilder() : null;
        }

        public final void setLoggingInfo(ChannelLoggingInfo.BuilderImpl loggingInfo) {
            this.loggingInfo = loggingInfo != null ? loggingInfo.build() : null;
        }

        @Override
        public final Builder loggingInfo(ChannelLoggingInfo loggingInfo) {
            this.loggingInfo = loggingInfo;
            return this;
        }

        @Override
        public Builder overrideConfiguration(AwsRequestOverrideConfiguration overrideConfiguration) {
            super.overrideConfiguration(overrideConfiguration);
            return this;
        }

        @Override
        public Builder overrideConfiguration(Consumer<AwsRequestOverrideConfiguration.Builder> builderConsumer) {
            super.overrideConfiguration(builderConsumer);
            return this;
        }

        @Override
        public CreateChannelRequest build() {
            return new CreateChannelRequest(this);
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
