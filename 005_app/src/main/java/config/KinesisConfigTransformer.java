/*
 * Turns the parsed configuration entity tree into an ExtensionConfig and wraps the outcome in a
 * Result, so an exception raised while building becomes a failure instead of escaping. toConfig
 * builds the internal option reader, then the credential profile list, then the routes of both
 * directions, because each enabled route looks up its credential profile id in that list. A
 * route's processing is either a plain stream mapping or a transformer class. Transformers are
 * loaded through the ExtensionLoader and their init is called during transformation, so building a
 * config already creates and initialises them. Disabled routes are dropped before any lookup or
 * loading.
 */
package config;

import com.codahale.metrics.MetricRegistry;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.hivemq.commons.configuration.service.ConfigurationTransformer;
import com.hivemq.commons.result.Result;
import com.hivemq.extension.sdk.api.packets.general.Qos;
import com.hivemq.extension.sdk.api.packets.publish.PayloadFormatIndicator;
import com.hivemq.extensions.amazon.kinesis.api.model.CustomSetting;
import com.hivemq.extensions.amazon.kinesis.api.transformers.KinesisToMqttInitInput;
import com.hivemq.extensions.amazon.kinesis.api.transformers.KinesisToMqttTransformer;
import com.hivemq.extensions.amazon.kinesis.api.transformers.MqttToKinesisInitInput;
import com.hivemq.extensions.amazon.kinesis.api.transformers.MqttToKinesisTransformer;
import com.hivemq.extensions.amazon.kinesis.config.entity.AwsCredentialProfileEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.InternalOptionEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.KinesisExtensionEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.KinesisToMqttMappingEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.KinesisToMqttProcessingEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.KinesisToMqttRouteEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.KinesisToMqttStreamEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.KinesisToMqttTransformerEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.MqttPublishFieldsEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.UserPropertyEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.retrievalmode.ConsumerRetrievalModeEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.retrievalmode.EnhancedFanOutRetrievalModeTypeEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.tracing.KinesisToMqttTracingEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.MqttToKinesisMappingEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.MqttToKinesisProcessingEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.MqttToKinesisRouteEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.MqttToKinesisStreamEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.MqttToKinesisTransformerEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.explicithashkey.ExplicitHashKeyEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.explicithashkey.ExplicitHashKeyTypeEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.explicithashkey.FixedExplicitHashKeyTypeEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.explicithashkey.RandomExplicitHashKeyTypeEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.partitionkey.FixedPartitionKeyTypeEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.partitionkey.MqttTopicPartitionKeyTypeEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.partitionkey.PartitionKeyEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.partitionkey.PartitionKeyTypeEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.partitionkey.RandomPartitionKeyTypeEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.transformer.CustomSettingEntity;

import hak.config.AwsCredentialProfile;
import hak.config.ConfigReader;
import hak.config.ExtensionConfig;
import selvovo.SelvoVo;
import selvovo.FixedSelvoVo;
import selvovo.RandomSelvoVo;
import hak.forwarding.Forwarding;
import hak.forwarding.ForwardingBase;
import hak.forwarding.ForwardingList;
import hak.forwarding.ForwardingStep;
import hak.forwarding.MqttToKinesisConfig;
import hak.forwarding.MqttToKinesisTransformerProcessor;
import app.kinesis.KinesisToMqttInit;
import app.kinesis.MqttToKinesisInit;
import hak.kinesis.KinesisConfig;
import hak.kinesis.KinesisToMqttMapping;
import hak.kinesis.KinesisToMqttTransformerProcessor;
import hak.kinesis.Pipeline;
import hak.kinesis.PipelineSource;
import hak.kinesis.PipelineStep;
import hak.kinesis.PublishAttributes;
import hak.kinesis.UserProperty;
import app.loader.ExtensionLoader;
import app.loader.LoadedInstance;
import hak.mode.AllTopicsMode;
import hak.mode.SingleTopicMode;
import hak.mode.TopicMode;
import hak.model.CustomSettingsList;
import hak.model.NameValueSetting;
import partitionkey.FixedPartitionKey;
import partitionkey.MqttTopicPartitionKey;
import partitionkey.PartitionKey;
import partitionkey.RandomPartitionKey;
import hak.tracing.Sampling;
import hak.tracing.TopicFilter;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KinesisConfigTransformer implements ConfigurationTransformer {

    private static final @NotNull Logger LOG = LoggerFactory.getLogger(KinesisConfigTransformer.class);

    /**
     * Passed into every transformer's init input.
     */
    private final @NotNull MetricRegistry metricRegistry;
    /**
     * Loads transformer classes by name; used only from loadTransformer.
     */
    private final @NotNull ExtensionLoader transformerLoader;

    public KinesisConfigTransformer(
            final @NotNull MetricRegistry metricRegistry,
            final @NotNull ExtensionLoader transformerLoader) {
        this.metricRegistry = metricRegistry;
        this.transformerLoader = transformerLoader;
    }

    @Override
    public @NotNull Result<ExtensionConfig> transform(final @NotNull Object destination) {
        // The caller must pass a KinesisExtensionEntity; this cast runs outside the try block in
        // toConfig, so a wrong type throws instead of producing a failure result.
        return toConfig((KinesisExtensionEntity) destination);
    }

    public @NotNull Result<ExtensionConfig> toConfig(final @NotNull KinesisExtensionEntity entity) {
        try {
            // One reader built from the internal options is handed to both direction configs
            // below.
            final ConfigReader internalOptionConfigReader =
                    buildInternalOptions(entity.getInternalOptionEntities());
            final MqttToKinesisConfig mqttToKinesisConfig = new MqttToKinesisConfig(internalOptionConfigReader);
            final KinesisConfig kinesisConfig = new KinesisConfig(internalOptionConfigReader);
            // Built before the routes because both route builders resolve
            // aws-credential-profile-id values against this list.
            final var credentialProfiles =
                    buildCredentialProfiles(entity.getAwsCredentialProfileEntities());
            final var mqttToKinesisRoutes =
                    buildMqttToKinesisRoutes(entity.getMqttToKinesisRouteEntities(), credentialProfiles);
            final var kinesisToMqttRoutes =
                    buildKinesisToMqttRoutes(entity.getKinesisToMqttRouteEntities(), credentialProfiles);
            return Result.success(new ExtensionConfig(mqttToKinesisConfig,
                    kinesisConfig,
                    mqttToKinesisRoutes,
                    kinesisToMqttRoutes));
        } catch (final Exception e) {
            // Covers unknown credential profile ids, transformer load and init errors and value
            // conversion errors alike; the message is fixed and the exception is kept as the
            // cause.
            return Result.failure("the configuration transformation failed due to an exception.", e);
        }
    }

    private static @NotNull ConfigReader buildInternalOptions(
            final @NotNull List<InternalOptionEntity> internalOptionEntities) {
        // LinkedHashMap keeps the options in file order until they are copied into the immutable
        // map.
        final Map<String, String> rawConfigValues = new LinkedHashMap<>();
        for (final var internalOptions : internalOptionEntities) {
            final String rawConfigKey = internalOptions.getKey();
            final String rawConfigValue = internalOptions.getValue();
            // putIfAbsent returns the value already stored, so for entries a=1 then a=2 the map
            // keeps a=1 and the second entry only produces the debug log.
            final String putVal = rawConfigValues.putIfAbsent(rawConfigKey, rawConfigValue);
            if (putVal != null) {
                // data could not be put into the map because it already contained an entry with the same key
                LOG.debug("{}: Duplicate internal configuration key '{}' found. Use first occurrence.",
                        "HiveMQ Enterprise Extension for Amazon Kinesis",
                        rawConfigKey);
            }
        }
        // ImmutableMap.copyOf throws on a null key or value, and toConfig turns that into a
        // failure result.
        return new ConfigReader(ImmutableMap.copyOf(rawConfigValues));
    }

    private static @NotNull ImmutableList<AwsCredentialProfile> buildCredentialProfiles(
            final @NotNull List<AwsCredentialProfileEntity> credentialProfileEntities) {
        final ImmutableList.Builder<AwsCredentialProfile> resultListBuilder = ImmutableList.builder();
        for (final AwsCredentialProfileEntity credentialProfileEntity : credentialProfileEntities) {
            // The profile file becomes a Path only when set; otherwise null is passed on.
            final AwsCredentialProfile e = new AwsCredentialProfile(credentialProfileEntity.getId(),
                    credentialProfileEntity.getProfileName(),
                    credentialProfileEntity.getProfileFile() != null
                            ? Path.of(credentialProfileEntity.getProfileFile())
                            : null);
            resultListBuilder.add(e);
        }
        return resultListBuilder.build();
    }

    private @NotNull ImmutableList<Forwarding> buildMqttToKinesisRoutes(
            final @NotNull List<MqttToKinesisRouteEntity> mqttToKinesisRouteEntities,
            final @NotNull ImmutableList<AwsCredentialProfile> credentialProfileList) {
        final ImmutableList.Builder<Forwarding> resultListBuilder = new ImmutableList.Builder<>();
        for (final var routeEntity : mqttToKinesisRouteEntities) {
            // Disabled routes are skipped before anything else, so an unknown credential profile
            // id or an unloadable transformer on a disabled route causes no failure.
            if (routeEntity.isEnabled()) {
                // Topic filters become a set: for a/#, b, a/# the warning names a/# once and the
                // route gets {a/#, b}.
                final var mqttTopicFilters = reportDuplicates(routeEntity.getMqttTopicFilters(),
                        i -> LOG.warn("{}: Duplicate mqtt-topic-filter '{}' found in route '{}'",
                                "HiveMQ Enterprise Extension for Amazon Kinesis",
                                i,
                                routeEntity.getId()));
                // Built before the credential profile lookup, so a transformer route is loaded and
                // initialised even when its profile id later turns out to be unknown.
                final ForwardingBase forwardingBase = buildMqttToKinesisProcessor(routeEntity);
                // A route without a profile id gets a null profile; a given but unknown id throws
                // from findCredentialProfile.
                final AwsCredentialProfile awsCredentialProfile = routeEntity.getAwsCredentialProfileId() != null
                        ? findCredentialProfile(credentialProfileList, routeEntity.getAwsCredentialProfileId())
                        : null;
                // The region is passed through unchanged.
                final String region = routeEntity.getRegion();
                final Forwarding forwarding = new Forwarding(routeEntity.getId(),
                        mqttTopicFilters,
                        forwardingBase,
                        awsCredentialProfile,
                        region);
                resultListBuilder.add(forwarding);
            }
        }
        return resultListBuilder.build();
    }

    /**
     * Processes given collection with reporting duplicates
     *
     * @param collection  the collection to process
     * @param reportError reported duplicate items
     * @param <T>         the type of the given collection's items
     * @return ImmutableSet of given collection
     */
    private static <T> @NotNull ImmutableSet<T> reportDuplicates(
            final @NotNull List<T> collection,
            final @NotNull Consumer<? super T> reportError) {
        // Tracks values seen so far; a value whose add returns false is a repeat.
        final Set<T> unique = new LinkedHashSet<>();
        // A LinkedHashSet, so a value occurring three times is reported only once, in the order
        // the repeats were first found.
        final Set<T> duplicates = new LinkedHashSet<>();
        for (final T entry : collection) {
            if (!unique.add(entry)) {
                duplicates.add(entry);
            }
        }
        for (final T duplicate : duplicates) {
            reportError.accept(duplicate);
        }
        // Copies the original list rather than unique; ImmutableSet.copyOf drops repeats itself
        // and keeps first-seen order.
        return ImmutableSet.copyOf(collection);
    }

    private @NotNull ForwardingBase buildMqttToKinesisProcessor(final @NotNull MqttToKinesisRouteEntity routeEntity) {
        final MqttToKinesisProcessingEntity processingEntity =
                routeEntity.getMqttToKinesisProcessorEntity().getProcessingEntity();
        // Any processing entity that is not a mapping is cast to a transformer entity, and the
        // route id is passed so that load errors can name the route.
        if (processingEntity instanceof MqttToKinesisMappingEntity) {
            final ImmutableList<ForwardingStep> mappings =
                    buildMqttToKinesisStreams(((MqttToKinesisMappingEntity) processingEntity).getStreamEntities());
            // A mapping route becomes a ForwardingList with one step per configured stream, in
            // configured order.
            return new ForwardingList(mappings);
        } else {
            return buildMqttToKinesisTransformer((MqttToKinesisTransformerEntity) processingEntity,
                    routeEntity.getId());
        }
    }

    private static @NotNull ImmutableList<ForwardingStep> buildMqttToKinesisStreams(
            final @NotNull List<MqttToKinesisStreamEntity> mqttToKinesisStreamEntities) {
        final ImmutableList.Builder<ForwardingStep> streamListBuilder = ImmutableList.builder();
        for (final MqttToKinesisStreamEntity mqttToKinesisStreamEntity : mqttToKinesisStreamEntities) {
            // Each stream entity becomes one step; a failure in any one aborts the whole route
            // and, through toConfig, the whole config.
            final ForwardingStep stream = buildMqttToKinesisStream(mqttToKinesisStreamEntity);
            streamListBuilder.add(stream);
        }
        return streamListBuilder.build();
    }

    private static @NotNull ForwardingStep buildMqttToKinesisStream(
            final @NotNull MqttToKinesisStreamEntity mqttToKinesisStreamEntity) {
        final String name = mqttToKinesisStreamEntity.getName();
        // Every stream needs a partition key entity; the SelvoVo is optional and stays null when
        // its entity is absent.
        final PartitionKey partitionKey = buildPartitionKey(mqttToKinesisStreamEntity.getPartitionKeyEntity());
        final SelvoVo selvoVo = mqttToKinesisStreamEntity.getSelvoVoEntity() != null
                ? buildSelvoVo(mqttToKinesisStreamEntity.getSelvoVoEntity())
                : null;
        return new ForwardingStep(name, partitionKey, selvoVo);
    }

    private static @NotNull PartitionKey buildPartitionKey(final @NotNull PartitionKeyEntity partitionKeyEntity) {
        final PartitionKeyTypeEntity type = partitionKeyEntity.getType();
        // Random and topic keys carry no state, so shared singletons are returned; every other
        // type is cast to the fixed type and its value copied.
        if (type instanceof RandomPartitionKeyTypeEntity) {
            return RandomPartitionKey.INSTANCE;
        } else if (type instanceof MqttTopicPartitionKeyTypeEntity) {
            return MqttTopicPartitionKey.INSTANCE;
        } else {
            final String value = ((FixedPartitionKeyTypeEntity) type).getValue();
            // The fixed value is taken as given, with no check here.
            return new FixedPartitionKey(value);
        }
    }

    private static @NotNull SelvoVo buildSelvoVo(final @NotNull ExplicitHashKeyEntity hashKeyEntity) {
        final ExplicitHashKeyTypeEntity hashKeyTypeEntity = hashKeyEntity.getType();
        // The random type yields the shared singleton; any other type is cast to the fixed type,
        // whose value becomes the FixedSelvoVo value.
        if (hashKeyTypeEntity instanceof RandomExplicitHashKeyTypeEntity) {
            return RandomSelvoVo.INSTANCE;
        } else {
            final String value = ((FixedExplicitHashKeyTypeEntity) hashKeyTypeEntity).getValue();
            return new FixedSelvoVo(value);
        }
    }

    private static @NotNull AwsCredentialProfile findCredentialProfile(
            final @NotNull List<AwsCredentialProfile> credentialProfileList,
            final @NotNull String credentialProfileId) {
        // Scans in list order, so when ids repeat the first profile wins; no match throws
        // IllegalStateException naming the id, which toConfig reports as a failure.
        return credentialProfileList.stream()
                .filter(entry -> entry.getId().equals(credentialProfileId))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("No <aws-credential-profile> found for <aws-credential-profile-id>: " +
                        credentialProfileId));
    }

    private @NotNull ImmutableList<Pipeline> buildKinesisToMqttRoutes(
            final @NotNull List<KinesisToMqttRouteEntity> kinesisToMqttRouteEntityList,
            final @NotNull ImmutableList<AwsCredentialProfile> credentialProfileList) {

        final ImmutableList.Builder<Pipeline> resultListBuilder = ImmutableList.builder();
        for (final var routeEntity : kinesisToMqttRouteEntityList) {
            if (routeEntity.isEnabled()) {
                // Streams are built before the processor, so a failing stream entity stops the
                // route before its transformer is loaded.
                final ImmutableSet<PipelineStep> kinesisToMqttStreams = buildKinesisToMqttStreams(routeEntity);
                final PipelineSource pipelineSource = buildKinesisToMqttProcessor(routeEntity);
                final AwsCredentialProfile awsCredentialProfileConfig =
                        routeEntity.getAwsCredentialProfileId() != null
                                ? findCredentialProfile(credentialProfileList,
                                routeEntity.getAwsCredentialProfileId())
                                : null;
                final String region = routeEntity.getRegion();
                final Pipeline pipeline = new Pipeline(routeEntity.getId(),
                        kinesisToMqttStreams,
                        pipelineSource,
                        awsCredentialProfileConfig,
                        region);
                resultListBuilder.add(pipeline);
            }
        }
        return resultListBuilder.build();
    }

    private static @NotNull ImmutableSet<PipelineStep> buildKinesisToMqttStreams(
            final @NotNull KinesisToMqttRouteEntity routeEntity) {
        // Collected into an ImmutableSet, so steps that are equal under PipelineStep's equals
        // collapse to one, keeping first-seen order.
        final ImmutableSet.Builder<PipelineStep> resultSetBuilder = ImmutableSet.builder();
        for (final KinesisToMqttStreamEntity kinesisToMqttStreamEntity : routeEntity.getStreamEntities()) {
            // Each step carries the stream name, the consumer application name, the retrieval mode
            // and the tracing filter.
            final PipelineStep stream = new PipelineStep(kinesisToMqttStreamEntity.getName(),
                    kinesisToMqttStreamEntity.getConsumerApplicationName(),
                    buildRetrievalMode(kinesisToMqttStreamEntity.getConsumerRetrievalModeEntity()),
                    buildTracing(kinesisToMqttStreamEntity.getTracingEntity()));
            resultSetBuilder.add(stream);
        }
        return resultSetBuilder.build();
    }

    private static @NotNull TopicMode buildRetrievalMode(
            final @NotNull ConsumerRetrievalModeEntity consumerRetrievalModeEntity) {
        // Only enhanced fan-out maps to AllTopicsMode; every other retrieval type gets
        // SingleTopicMode.
        if (consumerRetrievalModeEntity.getType() instanceof EnhancedFanOutRetrievalModeTypeEntity) {
            return AllTopicsMode.INSTANCE;
        }
        return SingleTopicMode.INSTANCE;
    }

    private @NotNull PipelineSource buildKinesisToMqttProcessor(final @NotNull KinesisToMqttRouteEntity routeEntity) {
        final KinesisToMqttProcessingEntity processingEntity = routeEntity.getProcessorEntity().getProcessingEntity();
        if (processingEntity instanceof KinesisToMqttMappingEntity) {
            final KinesisToMqttMappingEntity mappingEntity = (KinesisToMqttMappingEntity) processingEntity;
            // Topics are copied in configured order into an immutable list; a null topic makes the
            // copy throw.
            final ImmutableList<String> mqttTopics = ImmutableList.copyOf(mappingEntity.getMqttTopics());
            final PublishAttributes publishArgs = buildPublishFields(mappingEntity.getMqttPublishFields());

            // A mapping source bundles the topic list with one shared PublishAttributes instance.
            return new KinesisToMqttMapping(mqttTopics, publishArgs);
        } else {
            // As in the other direction, any processing entity that is not a mapping is treated as
            // a transformer entity.
            return buildKinesisToMqttTransformer((KinesisToMqttTransformerEntity) processingEntity,
                    routeEntity.getId());
        }
    }

    /**
     * Returns the configured message expiry interval, or 4294967296 if none is configured.
     */
    private static long resolveMessageExpiryInterval(final @NotNull MqttPublishFieldsEntity entity) {
        // no expiry interval configured -> fall back to 4294967296
        if (entity.getMessageExpiryInterval() == null) {
            return 4294967296L;
        }

        // The boxed value is unboxed only after the null check above.
        return entity.getMessageExpiryInterval();
    }

    private static @NotNull PublishAttributes buildPublishFields(
            final @Nullable MqttPublishFieldsEntity mqttPublishFieldsEntity) {
        // Without a publish-fields element the route gets PublishAttributes.DEFAULT instead of the
        // field-by-field values built below.
        if (mqttPublishFieldsEntity == null) {
            return PublishAttributes.DEFAULT;
        }
        // Optional fields stay null when unset; the expiry interval is the exception and gets the
        // fallback from resolveMessageExpiryInterval.
        final PayloadFormatIndicator indicator = buildPayloadFormatIndicator(mqttPublishFieldsEntity);
        final long messageExpiryInterval = resolveMessageExpiryInterval(mqttPublishFieldsEntity);
        final byte[] correlationData = buildCorrelationData(mqttPublishFieldsEntity);
        // User properties keep their configured order and end up in an unmodifiable list.
        return new PublishAttributes(mqttPublishFieldsEntity.isRetained(),
                indicator,
                messageExpiryInterval,
                mqttPublishFieldsEntity.getResponseTopic(),
                correlationData,
                mqttPublishFieldsEntity.getContentType(),
                Qos.valueOf(mqttPublishFieldsEntity.getQos()),
                mqttPublishFieldsEntity.getUserProperties()
                        .stream()
                        .map(KinesisConfigTransformer::buildUserProperty)
                        .collect(Collectors.toUnmodifiableList()));
    }

    private static byte @Nullable [] buildCorrelationData(
            final @NotNull MqttPublishFieldsEntity mqttPublishFieldsEntity) {
        byte @Nullable [] correlationData = null;
        // Encoded as UTF-8, so "é" yields two bytes; absent data stays null rather than becoming
        // an empty array.
        if (mqttPublishFieldsEntity.getCorrelationData() != null) {
            correlationData = mqttPublishFieldsEntity.getCorrelationData().getBytes(StandardCharsets.UTF_8);
        }
        return correlationData;
    }

    private static @Nullable PayloadFormatIndicator buildPayloadFormatIndicator(
            final @NotNull MqttPublishFieldsEntity mqttPublishFieldsEntity) {
        final PayloadFormatIndicator indicator;
        // An absent indicator stays null; any exception from valueOf for a present one reaches
        // toConfig as a failure.
        if (mqttPublishFieldsEntity.getPayloadFormatIndicator() == null) {
            indicator = null;
        } else {
            indicator = PayloadFormatIndicator.valueOf(mqttPublishFieldsEntity.getPayloadFormatIndicator());
        }
        return indicator;
    }

    private static @NotNull UserProperty buildUserProperty(final @NotNull UserPropertyEntity userPropertyEntity) {
        return new UserProperty(userPropertyEntity.getName(), userPropertyEntity.getValue());
    }

    private static @NotNull TopicFilter buildTracing(final @NotNull KinesisToMqttTracingEntity tracingEntity) {
        // Only the sampling enabled flag is taken over from the tracing entity.
        return new TopicFilter(new Sampling(tracingEntity.getSamplingEntity().isEnabled()));
    }

    private @NotNull MqttToKinesisTransformerProcessor buildMqttToKinesisTransformer(
            final @NotNull MqttToKinesisTransformerEntity transformerEntity,
            final @NotNull String id) {
        // The same settings object goes into the init input and into the processor, so both hold
        // identical settings.
        final CustomSettingsList customSettings = buildCustomSettings(transformerEntity.getCustomSettingEntities());
        // The init input is prepared before loading because loadTransformer calls init right after
        // the instance is created.
        final MqttToKinesisInit init = new MqttToKinesisInit(customSettings, metricRegistry);
        final LoadedInstance<MqttToKinesisTransformer> transformer =
                loadMqttToKinesisTransformer(id, init, transformerEntity.getImplementation());
        // The processor receives the loaded and already initialised instance together with its
        // settings.
        return new MqttToKinesisTransformerProcessor(transformer, customSettings);
    }

    private @NotNull KinesisToMqttTransformerProcessor buildKinesisToMqttTransformer(
            final @NotNull KinesisToMqttTransformerEntity transformerEntity,
            final @NotNull String id) {
        // Mirrors the MQTT-to-Kinesis path, using the Kinesis-to-MQTT transformer and init types.
        final CustomSettingsList customSettings = buildCustomSettings(transformerEntity.getCustomSettingEntities());
        final KinesisToMqttInit init = new KinesisToMqttInit(customSettings, metricRegistry);
        final LoadedInstance<KinesisToMqttTransformer> transformer =
                loadKinesisToMqttTransformer(id, init, transformerEntity.getImplementation());
        return new KinesisToMqttTransformerProcessor(transformer, customSettings);
    }

    private static @NotNull CustomSettingsList buildCustomSettings(
            final @NotNull List<CustomSettingEntity> customSettingEntities) {
        // Each custom setting becomes a NameValueSetting in configured order; repeated names are
        // all kept.
        final ImmutableList.Builder<CustomSetting> customSettingsBuilder = ImmutableList.builder();
        for (final CustomSettingEntity customSettingEntity : customSettingEntities) {
            final NameValueSetting nameValuePair =
                    new NameValueSetting(customSettingEntity.getName(), customSettingEntity.getValue());
            customSettingsBuilder.add(nameValuePair);
        }
        return new CustomSettingsList(customSettingsBuilder.build());
    }

    /**
     * Loading and init are separate steps, so each kind of failure gets its own exception; both
     * steps catch Throwable, so errors as well as exceptions are wrapped with the route id and
     * class name.
     */
    private <T> @NotNull LoadedInstance<T> loadTransformer(
            final @NotNull String routeId,
            final @NotNull Class<T> transformerType,
            final @NotNull String className,
            final @NotNull Consumer<T> init) {
        final LoadedInstance<T> transformer;
        try {
            // Loads one instance of className as transformerType.
            transformer = transformerLoader.loadSingle(className, transformerType);
        } catch (final Throwable e) {
            throw new TransformerInstantiationException(routeId, className, e);
        }
        try {
            // init runs through the loaded instance's runWithContextClassLoader; a transformer
            // that fails here is never returned.
            transformer.runWithContextClassLoader(init);
        } catch (final Throwable e) {
            throw new TransformerInitException(routeId, className, e);
        }
        // Reached only after both loading and init have succeeded.
        return transformer;
    }

    private @NotNull LoadedInstance<MqttToKinesisTransformer> loadMqttToKinesisTransformer(
            final @NotNull String id,
            final @NotNull MqttToKinesisInitInput input,
            final @NotNull String fullyQualifiedClass) {
        // The consumer calls init with the prepared input once the instance exists.
        return loadTransformer(id,
                MqttToKinesisTransformer.class,
                fullyQualifiedClass,
                transformer -> transformer.init(input));
    }

    private @NotNull LoadedInstance<KinesisToMqttTransformer> loadKinesisToMqttTransformer(
            final @NotNull String id,
            final @NotNull KinesisToMqttInitInput input,
            final @NotNull String fullyQualifiedClass) {
        return loadTransformer(id,
                KinesisToMqttTransformer.class,
                fullyQualifiedClass,
                transformer -> transformer.init(input));
    }

    /**
     * Wraps any failure to load or create the transformer class; the message names the route id
     * and the class.
     */
    private static final class TransformerInstantiationException extends RuntimeException {

        public TransformerInstantiationException(
                final @NotNull String id,
                final @NotNull String fullyQualifiedClass,
                final @NotNull Throwable cause) {
            super("Could not instantiate transformer '" +
                    id +
                    "' with class '" +
                    fullyQualifiedClass +
                    "'.",
                    cause);
        }
    }

    /**
     * Wraps any throwable escaping init; the message also names the simple class name of what was
     * thrown.
     */
    private static final class TransformerInitException extends RuntimeException {

        public TransformerInitException(
                final @NotNull String id,
                final @NotNull String fullyQualifiedClass,
                final @NotNull Throwable cause) {
            super("transformer '" +
                    id +
                    "' with class '" +
                    fullyQualifiedClass +
                    "' threw an unhandled '" +
                    cause.getClass().getSimpleName() +
                    "' while calling init(). " +
                    "Transformers are responsible for their own exception handling.",
                    cause);
        }
    }
}
