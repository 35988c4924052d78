/*
 * Validates a parsed Kinesis extension configuration and gathers every problem into one error list
 * instead of stopping at the first. validateExtension reads the license information from the
 * injected callback, applies the Starter-edition route limits, and then runs structural checks on
 * route enablement, route ids, internal options, credential profiles and both route directions.
 * The check methods are static and share only the errors list they append to, so the order of
 * calls sets the order of messages in the report. Duplicate detection for route ids and consumer
 * applications shares the generic findDuplicates helper, which ConsumerKey supports with
 * value-based equality.
 */
package config;

import com.hivemq.commons.configuration.service.ConfigurationValidator;
import com.hivemq.commons.result.VoidResult;
import com.hivemq.extension.sdk.api.packets.publish.PayloadFormatIndicator;
import com.hivemq.extension.sdk.api.services.admin.LicenseEdition;
import com.hivemq.extensions.amazon.kinesis.config.entity.AwsCredentialProfileEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.InternalOptionEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.KinesisExtensionEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.KinesisToMqttMappingEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.KinesisToMqttRouteEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.KinesisToMqttStreamEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.KinesisToMqttTransformerEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.MqttPublishFieldsEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.MqttToKinesisMappingEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.MqttToKinesisRouteEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.MqttToKinesisStreamEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.MqttToKinesisTransformerEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.explicithashkey.ExplicitHashKeyEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.explicithashkey.FixedExplicitHashKeyTypeEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.partitionkey.FixedPartitionKeyTypeEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.partitionkey.PartitionKeyEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.partitionkey.RandomPartitionKeyTypeEntity;
import com.hivemq.platform.sdk.api.services.licensing.PlatformLicenseInformation;

import app.backoff.Limits;
import app.backoff.TopicValidator;
import app.backoff.Utf8Truncator;
import app.licensing.FeatureGates;

import java.math.BigInteger;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.regions.Region;

public class KinesisConfigValidator implements ConfigurationValidator {

    private static final @NotNull Logger LOGGER = LoggerFactory.getLogger(ConfigurationValidator.class);
    /**
     * Accepts ids of one or more word characters or hyphens; \w already covers the underscore, and
     * matches() needs the whole id to fit, so an empty id fails because of the plus.
     */
    private static final @NotNull Pattern ID_PATTERN = Pattern.compile("[\\w_-]+");

    /**
     * Source of license information and the target of markConfigurationChanged; it is the only
     * instance state, so each validation run is otherwise independent.
     */
    private final @NotNull LicenseCallback platformService;

    public KinesisConfigValidator(final @NotNull LicenseCallback platformService) {
        this.platformService = platformService;
    }

    /**
     * Adds one error when neither direction has an enabled route, which includes the case where
     * both lists are empty, since noneMatch on an empty stream returns true.
     */
    private static void checkRouteEnabled(
            final @NotNull KinesisExtensionEntity entity,
            final @NotNull List<String> errors) {
        if (entity.getKinesisToMqttRouteEntities()
                .stream()
                .noneMatch(KinesisToMqttRouteEntity::isEnabled)
                && entity.getMqttToKinesisRouteEntities()
                .stream()
                .noneMatch(MqttToKinesisRouteEntity::isEnabled)) {
            errors.add("No <mqtt-to-kinesis-route> or <kinesis-to-mqtt-route> is enabled.");
        }
    }

    private static void checkDistinctRouteIds(
            final @NotNull KinesisExtensionEntity entity,
            final @NotNull List<String> errors) {
        // Ids of enabled routes from both directions are merged into one list, so they share one
        // namespace: an enabled mqtt-to-kinesis route "r1" and an enabled kinesis-to-mqtt route
        // "r1" give one error, while a disabled route never clashes.
        final var duplicates = findDuplicates(Stream.of(
                entity.getMqttToKinesisRouteEntities().stream().filter(MqttToKinesisRouteEntity::isEnabled).map(MqttToKinesisRouteEntity::getId),
                entity.getKinesisToMqttRouteEntities().stream().filter(KinesisToMqttRouteEntity::isEnabled).map(KinesisToMqttRouteEntity::getId))
                .flatMap(Function.identity())
                .collect(Collectors.toList()));

        for (final var duplicate : duplicates) {
            errors.add("The route id '" + duplicate + "' is not distinct.");
        }
    }

    /**
     * Limits apply only to the Starter edition; every other edition returns at once. Each of the
     * four counts includes only enabled routes whose processor is of the matching kind, and it is
     * compared with the maximum that FeatureGates resolves from the license, so three enabled
     * mapping routes against a maximum of two give one error.
     */
    private static void checkLicenseLimits(
            final @NotNull KinesisExtensionEntity entity,
            final @NotNull List<String> errors,
            final @NotNull PlatformLicenseInformation licenseInformation) {
        if (licenseInformation.getEdition() != LicenseEdition.STARTER) {
            return;
        }

        final var mqttMappingsCount = entity.getMqttToKinesisRouteEntities()
                .stream()
                .filter(route -> route.getMqttToKinesisProcessorEntity().getProcessingEntity() instanceof MqttToKinesisMappingEntity)
                .filter(MqttToKinesisRouteEntity::isEnabled).count();
        final var mqttMappingsMax = FeatureGates.Feature.MQTT_TO_KINESIS_MAPPINGS.resolve(licenseInformation);
        if (mqttMappingsCount > mqttMappingsMax) {
            errors.add(String.format("Exceeded HiveMQ license limit: Configured %d <mqtt-to-kinesis-routes> with <mapping> <processor>, maximum is %d.", mqttMappingsCount, mqttMappingsMax));
        }

        final var kinesisMappingsCount = entity.getKinesisToMqttRouteEntities()
                .stream()
                .filter(route -> route.getProcessorEntity().getProcessingEntity() instanceof KinesisToMqttMappingEntity)
                .filter(KinesisToMqttRouteEntity::isEnabled)
                .count();
        final var kinesisMappingsMax = FeatureGates.Feature.KINESIS_TO_MQTT_MAPPINGS.resolve(licenseInformation);
        if (kinesisMappingsCount > kinesisMappingsMax) {
            errors.add(String.format("Exceeded HiveMQ license limit: Configured %d <kinesis-to-mqtt-routes> with <mapping> <processor>, maximum is %d.", kinesisMappingsCount, kinesisMappingsMax));
        }

        final var mqttTransformationsCount = entity.getMqttToKinesisRouteEntities()
                .stream()
                .filter(route -> route.getMqttToKinesisProcessorEntity().getProcessingEntity() instanceof MqttToKinesisTransformerEntity)
                .filter(MqttToKinesisRouteEntity::isEnabled)
                .count();
        final var mqttTransformationsMax = FeatureGates.Feature.MQTT_TO_KINESIS_TRANSFORMERS.resolve(licenseInformation);
        if (mqttTransformationsCount > mqttTransformationsMax) {
            errors.add(String.format("Exceeded HiveMQ license limit: Configured %d <mqtt-to-kinesis-routes> with <transformer> <processor>, maximum is %d.", mqttTransformationsCount, mqttTransformationsMax));
        }

        final var kinesisTransformationsCount = entity.getKinesisToMqttRouteEntities()
                .stream()
                .filter(route -> route.getProcessorEntity().getProcessingEntity() instanceof KinesisToMqttTransformerEntity)
                .filter(KinesisToMqttRouteEntity::isEnabled)
                .count();
        final var kinesisTransformationsMax = FeatureGates.Feature.KINESIS_TO_MQTT_TRANSFORMERS.resolve(licenseInformation);
        if (kinesisTransformationsCount > kinesisTransformationsMax) {
            errors.add(String.format("Exceeded HiveMQ license limit: Configured %d <kinesis-to-mqtt-routes> with <transformer> <processor>, maximum is %d.", kinesisTransformationsCount, kinesisTransformationsMax));
        }
    }

    /**
     * Key and value are checked on their own, so an option with neither gives two errors.
     */
    private static void checkInternalOptions(
            final @NotNull List<InternalOptionEntity> options,
            final @NotNull List<String> errors) {
        for (final var option : options) {
            if (option.getKey().isEmpty()) {
                errors.add("An internal option is missing a key.");
            }

            if (option.getValue().isEmpty()) {
                errors.add("An internal option is missing a value.");
            }
        }
    }

    private static void checkAwsCredentialProfiles(
            final @NotNull List<AwsCredentialProfileEntity> profiles,
            final @NotNull List<String> errors) {
        for (final var profile : profiles) {
            checkAwsCredentialProfile(profile, errors);
        }
    }

    /**
     * The profile file is tested in stages (parseable path, regular file, readable) and each
     * failing stage returns early, so a profile reports at most one file problem; a path to a
     * directory fails the regular-file test. When no profile file is set, only the id is checked.
     */
    private static void checkAwsCredentialProfile(
            final @NotNull AwsCredentialProfileEntity awsCredentialProfile,
            final @NotNull List<String> errors) {
        checkId(awsCredentialProfile.getId(), "<aws-credential-profile>", errors);

        if (awsCredentialProfile.getProfileFile() != null) {
            final Path path;
            try {
                path = Path.of(awsCredentialProfile.getProfileFile());
            } catch (final InvalidPathException e) {
                errors.add("<aws-credential-profile> contains an <profile-file> which is invalid '" + awsCredentialProfile.getProfileFile() + "'.");
                return;
            }

            if (!Files.isRegularFile(path)) {
                errors.add("<aws-credential-profile> contains an <profile-file> which points to a non-existing file '" + awsCredentialProfile.getProfileFile() + "'.");
                return;
            }

            if (!Files.isReadable(path)) {
                errors.add("<aws-credential-profile> contains an <profile-file> which points to a non-readable file '" + awsCredentialProfile.getProfileFile() + "'.");
            }
        }
    }

    /**
     * Every route is checked whether or not it is enabled, unlike the duplicate and license
     * checks. A missing credential profile id is not an error and is only logged at debug level.
     */
    private static void checkMqttToKinesisRoutes(
            final @NotNull List<MqttToKinesisRouteEntity> routes,
            final @NotNull List<String> errors) {
        for (final var route : routes) {
            checkId(route.getId(), "<mqtt-to-kinesis-route>", errors);
            checkRegion(route.getRegion(), route.getId(), "<mqtt-to-kinesis-route>", errors);
            checkTopicFilters(route.getMqttTopicFilters(), route.getId(), "<mqtt-to-kinesis-route>", errors);
            checkMqttToKinesisProcessor(route, errors);

            if (route.getAwsCredentialProfileId() == null) {
                LOGGER.debug("HiveMQ Enterprise Extension for Amazon Kinesis: No <aws-credential-profile-id> configured for <mqtt-to-kinesis-route> '" + route.getId() + "'. Fallback to AWS default credential provider chain.");
            }
        }
    }

    /**
     * An empty filter gives one error and skips the other checks for that filter. The length bound
     * of 65535 is the largest value of an unsigned 16-bit length field, and
     * TopicValidator.isValidSharedSubscription decides the final syntax check.
     */
    private static void checkTopicFilters(
            final @NotNull List<String> topicFilters,
            final @NotNull String routeId,
            final @NotNull String tag,
            final @NotNull List<String> errors) {
        for (final var topicFilter : topicFilters) {
            if (topicFilter.isEmpty()) {
                errors.add(tag + " '" + routeId + "' has an empty MQTT topic filter.");
                continue;
            }

            final var length = Utf8Truncator.utf8Length(topicFilter);
            if (length > 65535) {
                errors.add(tag + " '" + routeId + "' has an MQTT topic filter that is too long. It must not be longer than 65535 characters, but it has " + length + " characters.");
            }

            if (!TopicValidator.isValidSharedSubscription(topicFilter)) {
                errors.add(tag + " '" + routeId + "' has an invalid MQTT topic filter '" + topicFilter + "'.");
            }
        }
    }

    private static void checkTopics(
            final @NotNull List<String> topics,
            final @NotNull String routeId,
            final @NotNull String tag,
            final @NotNull List<String> errors) {
        // Inside this lambda, return moves on to the next topic like continue in a loop, so an
        // empty topic gets only the empty-topic error.
        topics.forEach((topic) -> {
            if (topic.isEmpty()) {
                errors.add(tag + " '" + routeId + "' has an empty MQTT topic.");
                return;
            }

            final var length = Utf8Truncator.utf8Length(topic);
            if (length > 65535) {
                errors.add(tag + " '" + routeId + "' has an MQTT topic that is too long. It must not be longer than 65535 characters, but it has " + length + " characters.");
            }

            if (!TopicValidator.isValidTopicName(topic)) {
                errors.add(tag + " '" + routeId + "' has an invalid MQTT topic '" + topic + "'.");
            }
        });
    }

    /**
     * Only mapping processors are looked at further; routes whose processor is of any other type
     * pass this step with no processor checks.
     */
    private static void checkMqttToKinesisProcessor(
            final @NotNull MqttToKinesisRouteEntity route,
            final @NotNull List<String> errors) {
        if (route.getMqttToKinesisProcessorEntity().getProcessingEntity() instanceof MqttToKinesisMappingEntity) {
            checkMqttToKinesisMapping(
                    (MqttToKinesisMappingEntity) route.getMqttToKinesisProcessorEntity().getProcessingEntity(),
                    errors);
        }
    }

    /**
     * The name pattern and the 128-character limit are checked on their own, so a long name with
     * bad characters gives two errors. The partition key is always checked and is read without a
     * null test.
     */
    private static void checkMqttToKinesisMapping(
            final @NotNull MqttToKinesisMappingEntity mapping,
            final @NotNull List<String> errors) {
        for (final MqttToKinesisStreamEntity stream : mapping.getStreamEntities()) {
            final var streamName = stream.getName();
            if (!Limits.namePattern.matcher(streamName).matches()) {
                errors.add("<kinesis-stream> with name '" + streamName + "' does not match the regular expression '" + Limits.namePattern.pattern() + "'.");
            }

            if (streamName.length() > 128) {
                errors.add("<kinesis-stream> has a name '" + streamName + "' which is longer than '128' characters.");
            }

            checkPartitionKey(errors, stream.getPartitionKeyEntity());
            // The explicit hash key is optional; when present it is validated, and a random
            // partition key only causes a warning, because the hash key then decides shard
            // placement.
            if (stream.getSelvoVoEntity() != null) {
                checkSelvoVo(errors, stream.getSelvoVoEntity());

                if (stream.getPartitionKeyEntity().getType() instanceof RandomPartitionKeyTypeEntity) {
                    LOGGER.warn("HiveMQ Enterprise Extension for Amazon Kinesis: Shard distribution of <partition-key> with <random> overruled by <explicit-hash-key>.");
                }
            }
        }
    }

    private static void checkId(
            final @NotNull String id,
            final @NotNull String tag,
            final @NotNull List<String> errors) {
        if (!ID_PATTERN.matcher(id).matches()) {
            errors.add(tag + " ID '" + id + "' contains forbidden characters, it must only contain alphanumeric characters, '-' and '_'.");
        }
    }

    /**
     * A null region is allowed and only logged, an empty region is an error, and any other value
     * must be among Region.regions(); Region.of accepts any string, so "us-east-1" passes while
     * "moon-1" builds a region object that is not in the known list and is reported as unknown.
     */
    private static void checkRegion(
            final @Nullable String region,
            final @NotNull String id,
            final @NotNull String tag,
            final @NotNull List<String> errors) {
        if (region != null) {
            if (region.isEmpty()) {
                errors.add(tag + " '" + id + "' has a blank <region>.");
            } else if (!Region.regions().contains(Region.of(region))) {
                errors.add(tag + " '" + id + "' has an unknown <region>.");
            }
        } else {
            LOGGER.debug("HiveMQ Enterprise Extension for Amazon Kinesis: No <region> configured for " + tag + " '" + id +
                    "'. Fallback to AWS default region provider chain.");
        }
    }

    /**
     * Only fixed partition keys carry a value to check; other key types pass. An empty value
     * returns early, so it is not also tested against the 256 limit, which counts String.length
     * units.
     */
    private static void checkPartitionKey(
            final @NotNull List<String> errors,
            final @NotNull PartitionKeyEntity partitionKeyEntity) {
        if (!(partitionKeyEntity.getType() instanceof FixedPartitionKeyTypeEntity)) {
            return;
        }

        final var fixed = (FixedPartitionKeyTypeEntity) partitionKeyEntity.getType();
        final var value = fixed.getValue();
        if (value.isEmpty()) {
            errors.add("<partition-key> with <fixed> has a blank <value>.");
            return;
        }

        if (value.length() > 256) {
            errors.add("<partition-key> with <fixed> must have a <value> with length less than or equal to '256'.");
        }
    }

    /**
     * Only fixed hash keys are checked. The value is parsed as a decimal BigInteger; any parse
     * failure leaves parsed null, which is reported with the same error as an out-of-range number,
     * so "abc" and "-1" both fail, while Limits.zero and Limits.uint128Max themselves are accepted
     * since the comparisons are inclusive.
     */
    private static void checkSelvoVo(
            final @NotNull List<String> errors,
            final ExplicitHashKeyEntity selvoVoEntity) {
        if (!(selvoVoEntity.getType() instanceof FixedExplicitHashKeyTypeEntity)) {
            return;
        }

        final var fixed = (FixedExplicitHashKeyTypeEntity) selvoVoEntity.getType();
        final var value = fixed.getValue();
        if (value.isEmpty()) {
            errors.add("<explicit-hash-key> with <fixed> has a blank <value>.");
            return;
        }

        BigInteger parsed = null;
        try {
            parsed = new BigInteger(value);
        } catch (final Exception ignored) {
        }

        if (parsed == null || parsed.compareTo(Limits.zero) < 0 || parsed.compareTo(Limits.uint128Max) > 0) {
            errors.add("<explicit-hash-key> with <fixed> must have a <value> with a number >= '0' and < '2^128'.");
        }
    }

    /**
     * Puts each error on its own tab-indented line after a fixed lead-in, so two errors "A" and
     * "B" give "of the following errors:\n\t- A\n\t- B\n".
     */
    private static @NotNull String formatErrors(final @NotNull List<String> errors) {
        final var stringBuilder = new StringBuilder();

        stringBuilder.append("of the following errors:\n");
        for (final var error : errors) {
            stringBuilder.append("\t- ").append(error).append("\n");
        }

        return stringBuilder.toString();
    }

    /**
     * The duplicate consumer check covers only enabled routes, while the id, region, stream and
     * processor checks below run for every route.
     */
    private static void checkKinesisToMqttRoutes(
            final @NotNull List<InternalOptionEntity> options,
            final @NotNull List<KinesisToMqttRouteEntity> routes,
            final @NotNull List<String> errors) {
        if (isDistinctValidationEnabled(options)) {
            checkDuplicateConsumerApplications(routes, errors);
        }

        for (final var route : routes) {
            checkId(route.getId(), "<kinesis-to-mqtt-route>", errors);
            checkRegion(route.getRegion(), route.getId(), "<kinesis-to-mqtt-route>", errors);
            checkKinesisToMqttStreams(route.getStreamEntities(), errors);

            if (route.getAwsCredentialProfileId() == null) {
                LOGGER.debug("HiveMQ Enterprise Extension for Amazon Kinesis: No <aws-credential-profile-id> configured for <kinesis-to-mqtt-route> '" + route.getId() + "'. Fallback to AWS default credential provider chain.");
            }

            checkKinesisToMqttProcessor(route, errors);
        }
    }

    /**
     * Looks for the option key and accepts "true" or "false" in any letter case; the first such
     * value found wins. Any other value is logged and skipped, the search goes on, and without a
     * usable value the result is true, so "TRUE" enables it, "false" disables it, and "yes" alone
     * leaves it enabled.
     */
    private static boolean isDistinctValidationEnabled(
            final @NotNull List<InternalOptionEntity> options) {

        for (final var eachOption : options) {
            if ("kinesis-to-mqtt.distinct-application-config-validation-enabled".equals(eachOption.getKey())) {
                if ("true".equalsIgnoreCase(eachOption.getValue())) {
                    return true;
                }

                if ("false".equalsIgnoreCase(eachOption.getValue())) {
                    return false;
                }

                LOGGER.warn("{}: Ignore invalid value '{}' for key '{}'.",
                        "HiveMQ Enterprise Extension for Amazon Kinesis",
                        eachOption.getValue(),
                        "kinesis-to-mqtt.distinct-application-config-validation-enabled");
            }
        }

        return true;
    }

    /**
     * One key is built per stream, so the same consumer application name on two streams of one
     * route also counts. For example, name "a" with region "eu-west-1" under profiles p1 and p2
     * gives the same key twice and one error, while with no region the keys (a, null, p1) and (a,
     * null, p2) differ.
     */
    private static void checkDuplicateConsumerApplications(
            final @NotNull List<KinesisToMqttRouteEntity> routes,
            final @NotNull List<String> errors) {
        final var consumerKeys = new ArrayList<ConsumerKey>();

        for (final var eachRoute : routes) {
            if (eachRoute.isEnabled()) {
                for (final var eachStream : eachRoute.getStreamEntities()) {
                    // the credential profile only takes part in the key when no region is configured
                    consumerKeys.add(new ConsumerKey(
                            eachStream.getConsumerApplicationName(),
                            eachRoute.getRegion(),
                            eachRoute.getRegion() != null ? null : eachRoute.getAwsCredentialProfileId()));
                }
            }
        }

        final var duplicates = findDuplicates(consumerKeys);
        for (final var duplicate : duplicates) {
            // The message names only the application, so duplicate keys that share a name but
            // differ in region yield identical lines.
            errors.add("The <consumer-application-name> '" + duplicate.consumerApplicationName + "' is used together with the same <region> and/or <aws-credential-profile> for multiple <kinesis-stream>.");
        }
    }

    /**
     * The first LinkedHashSet records what has been seen; an element that fails to be added again
     * is a repeat. Each repeated element is reported once, in the order it first repeated: [a, b,
     * a, a] gives {a}. Correct results rely on the element type's equals and hashCode.
     */
    private static @NotNull <T> Set<T> findDuplicates(final @NotNull List<T> things) {
        final var elements = new LinkedHashSet<T>();
        final var duplicates = new LinkedHashSet<T>();

        for (var element : things) {
            if (!elements.add(element)) {
                duplicates.add(element);
            }
        }

        return duplicates;
    }

    /**
     * Every rule is checked on its own, so one stream can add several errors; a consumer
     * application name must match the identifier pattern and have between 3 and 255 characters, so
     * "ab" fails at least the lower bound.
     */
    private static void checkKinesisToMqttStreams(
            final @NotNull List<KinesisToMqttStreamEntity> streams,
            final @NotNull List<String> errors) {
        for (final var stream : streams) {
            if (!Limits.namePattern.matcher(stream.getName()).matches()) {
                errors.add("<kinesis-stream> has a <name> '" +
                        stream.getName() +
                        "' which does not match the regular expression '" +
                        Limits.namePattern.pattern() +
                        "'.");
            }

            if (stream.getName().length() > 128) {
                errors.add("<kinesis-stream> has a <name> '" +
                        stream.getName() +
                        "' which is longer than '128' characters.");
            }

            if (!Limits.identifierPattern.matcher(stream.getConsumerApplicationName()).matches()) {
                errors.add("<kinesis-stream> has an <consumer-application-name> '" +
                        stream.getConsumerApplicationName() +
                        "' which does not match the regular expression '" +
                        Limits.identifierPattern.pattern() +
                        "'.");
            }

            if (stream.getConsumerApplicationName().length() > 255) {
                errors.add("<kinesis-stream> has an <consumer-application-name> '" +
                        stream.getConsumerApplicationName() +
                        "' which is longer than '255' characters.");
            }

            if (stream.getConsumerApplicationName().length() < 3) {
                errors.add("<kinesis-stream> has an <consumer-application-name> '" +
                        stream.getConsumerApplicationName() +
                        "' which is smaller than '3' characters.");
            }
        }
    }

    /**
     * As in the other direction, only mapping processors get further checks, here the topics and
     * the optional publish fields, tagged with the route id.
     */
    private static void checkKinesisToMqttProcessor(
            final @NotNull KinesisToMqttRouteEntity route,
            final @NotNull List<String> errors) {
        if (route.getProcessorEntity().getProcessingEntity() instanceof KinesisToMqttMappingEntity) {
            checkKinesisToMqttMapping(
                    (KinesisToMqttMappingEntity) route.getProcessorEntity().getProcessingEntity(),
                    route.getId(),
                    errors);
        }
    }

    private static void checkKinesisToMqttMapping(
            final KinesisToMqttMappingEntity mapping,
            final @NotNull String routeId,
            final @NotNull List<String> errors) {
        checkTopics(
                mapping.getMqttTopics(),
                routeId,
                "<kinesis-to-mqtt-route> with <mapping> <processor>",
                errors);

        checkMqttPublishFields(
                mapping.getMqttPublishFields(),
                routeId,
                errors);

    }

    /**
     * No publish fields means nothing to check. The expiry interval, when set, must lie from 0 to
     * 4294967295 seconds, the unsigned 32-bit maximum written as 0xffffffffL, so 4294967296 fails
     * the upper bound and -1 the lower one.
     */
    private static void checkMqttPublishFields(
            final @Nullable MqttPublishFieldsEntity mqttPublishFields,
            final @NotNull String routeId,
            final @NotNull List<String> errors) {
        if (mqttPublishFields == null) {
            return;
        }

        if (mqttPublishFields.getMessageExpiryInterval() != null) {
            final var expiryInterval = mqttPublishFields.getMessageExpiryInterval();
            if (expiryInterval < 0) {
                errors.add("<kinesis-to-mqtt-route> with <mapping> <processor> '" +
                        routeId +
                        "' has MQTT publish fields with a negative message expiry interval '" +
                        mqttPublishFields.getMessageExpiryInterval() +
                        "'.");
            }

            if (expiryInterval > 0xff_ff_ff_ffL) {
                errors.add("<kinesis-to-mqtt-route> with <mapping> <processor> '" +
                        routeId +
                        "' has MQTT publish fields with a message expiry interval '" +
                        mqttPublishFields.getMessageExpiryInterval() +
                        "' that exceeds the maximum of '" + 0xff_ff_ff_ffL + "' seconds.");
            }
        }

        final var payloadFormatIndicator = mqttPublishFields.getPayloadFormatIndicator();
        // The payload format indicator is compared with the enum constant names exactly, so
        // "UTF_8" passes but "utf_8" is reported; a null value is allowed.
        if (payloadFormatIndicator != null &&
                !payloadFormatIndicator.equals(PayloadFormatIndicator.UTF_8.name()) &&
                !payloadFormatIndicator.equals(PayloadFormatIndicator.UNSPECIFIED.name())) {
            errors.add("<kinesis-to-mqtt-route> with <mapping> <processor> '" +
                    routeId +
                    "' has MQTT publish fields with an invalid Payload format indicator '" +
                    mqttPublishFields.getPayloadFormatIndicator() +
                    "'. Only 'UTF_8' and 'UNSPECIFIED' are allowed.");
        }

        // QoS must be 0, 1 or 2; any other number adds an error.
        if (mqttPublishFields.getQos() < 0 || mqttPublishFields.getQos() > 2) {
            errors.add("<kinesis-to-mqtt-route> with <mapping> <processor> '" +
                    routeId +
                    "' has MQTT publish fields with an invalid QoS '" +
                    mqttPublishFields.getQos() +
                    "'. Only '0', '1', and '2' are allowed.");
        }
    }

    @Override
    public @NotNull VoidResult validate(final @NotNull Object configurationEntity) {
        return validateExtension((KinesisExtensionEntity) configurationEntity);
    }

    /**
     * All checks add to one list and the result is a success only if it stays empty; any exception
     * thrown while reading the license or running a check is turned into a failure that carries
     * the exception as its cause.
     */
    public @NotNull VoidResult validateExtension(final @NotNull KinesisExtensionEntity entity) {
        try {
            final var licenseInformation = platformService.getLicenseInformation();
            final var errors = new ArrayList<String>();
            checkLicenseLimits(entity, errors, licenseInformation);
            // At this point the list holds only license errors, which is why the license check
            // runs first: moving it after the other checks would make markConfigurationChanged
            // fire for any configuration error.
            if (!errors.isEmpty()) {
                platformService.markConfigurationChanged();
            }

            checkRouteEnabled(entity, errors);
            checkDistinctRouteIds(entity, errors);
            checkInternalOptions(entity.getInternalOptionEntities(), errors);
            checkAwsCredentialProfiles(entity.getAwsCredentialProfileEntities(), errors);
            checkMqttToKinesisRoutes(entity.getMqttToKinesisRouteEntities(), errors);
            checkKinesisToMqttRoutes(entity.getInternalOptionEntities(), entity.getKinesisToMqttRouteEntities(), errors);

            if (errors.isEmpty()) {
                return VoidResult.success();
            } else {
                return VoidResult.failure(formatErrors(errors));
            }
        } catch (final Exception e) {
            return VoidResult.failure("Validation failed.", e);
        }
    }

    /**
     * Identity of a consumer application for duplicate detection; equals and hashCode cover all
     * three fields with null-aware comparison so that equal keys collide in the LinkedHashSet of
     * findDuplicates.
     */
    private static final class ConsumerKey {

        private final @NotNull String consumerApplicationName;

        private final @Nullable String region;

        private final @Nullable String awsCredentialProfileId;

        private ConsumerKey(
                final @NotNull String consumerApplicationName,
                final @Nullable String region,
                final @Nullable String awsCredentialProfileId) {
            this.consumerApplicationName = consumerApplicationName;
            this.region = region;
            this.awsCredentialProfileId = awsCredentialProfileId;
        }

        @Override
        public boolean equals(final @Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ConsumerKey)) {
                return false;
            }

            final var that = (ConsumerKey) other;
            if (!consumerApplicationName.equals(that.consumerApplicationName)) {
                return false;
            }

            if (!Objects.equals(region, that.region)) {
                return false;
            }

            return Objects.equals(awsCredentialProfileId, that.awsCredentialProfileId);
        }

        @Override
        public int hashCode() {
            // Combines the three field hashes with the usual multiplier of 31, using 0 for a null
            // region or profile, which keeps it consistent with equals.
            var result = consumerApplicationName.hashCode();
            result = 31 * result + (region != null ? region.hashCode() : 0);
            result = 31 * result + (awsCredentialProfileId != null ? awsCredentialProfileId.hashCode() : 0);
            return result;
        }
    }
}
