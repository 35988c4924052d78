/*
 * Builds a ready route for one forwarding configuration. createRoute first builds a Kinesis client
 * for the route. When the strategy is a ForwardingList it makes a FanOutKinesisRoute with one
 * batch aggregator per step; otherwise it delegates to SingleStreamRouteFactory, which receives
 * the same client. Extension-wide settings come from the injected MqttToKinesisConfig held in
 * this.config, which differs from the per-route Forwarding parameter that several methods also
 * name config. Any failure is logged and returned as a null route.
 */
package app.delivery;

import app.backoff.DefaultChainCredentialsProvider;
import app.backoff.ProfileChainCredentialsProvider;
import app.forwarding.KinesisRecordSender;
import app.forwarding.RecordEntry;
import com.hivemq.commons.batching.BatchAggregator;
import com.hivemq.platform.sdk.api.services.tracing.TracingService;

import hak.config.AwsCredentialProfile;
import hak.forwarding.Forwarding;
import hak.forwarding.ForwardingList;
import hak.forwarding.ForwardingStep;
import hak.forwarding.MqttToKinesisConfig;
import hak.forwarding.MqttToKinesisTransformerProcessor;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.core.client.config.SdkAdvancedAsyncClientOption;
import software.amazon.awssdk.core.exception.SdkException;
import software.amazon.awssdk.core.retry.RetryPolicy;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.kinesis.KinesisAsyncClient;
import software.amazon.awssdk.services.kinesis.KinesisAsyncClientBuilder;

@Singleton
public class RouteFactory {

    @NotNull
    private static final Logger LOG = LoggerFactory.getLogger(RouteFactory.class);

    @NotNull
    private final MqttToKinesisConfig config;

    @NotNull
    private final TracingService tracingService;

    @NotNull
    private final SingleStreamRouteFactory singleRouteFactory;

    @Inject
    public RouteFactory(@NotNull final MqttToKinesisConfig config,
                        final @NotNull TracingService tracingService,
                        final @NotNull SingleStreamRouteFactory singleRouteFactory) {
        this.config = config;
        this.tracingService = tracingService;
        this.singleRouteFactory = singleRouteFactory;
    }

    /**
     * @param config The configuration of the mqtt-to-kinesis-route.
     * @return null on failure.
     */
    public @Nullable BaseKinesisRoute createRoute(@NotNull final Forwarding config) {
        try {
            final var kinesisClient = buildClient(config);
            // Any strategy that is not a ForwardingList is cast to
            // MqttToKinesisTransformerProcessor; any other type fails the cast, ends in the
            // generic catch below and yields null.
            if (config.getStrategy() instanceof ForwardingList) {
                final List<FanOutKinesisRoute.RouteTarget> targets;
                targets = createTargets(
                        config.getName(),
                        (ForwardingList) config.getStrategy(),
                        kinesisClient);

                return new FanOutKinesisRoute(config, kinesisClient, targets);
            } else {
                return singleRouteFactory.createRoute(
                        config, (MqttToKinesisTransformerProcessor) config.getStrategy(), kinesisClient);
            }
        } catch (final SdkException e) {
            // SDK errors are logged with their message only and no stack trace, while other
            // exceptions are logged with the stack trace; both paths fall through to null.
            LOG.error("{}: Not able to configure mqtt-to-kinesis-route '{}': " + e.getMessage(),
                    "Stream Bridge Extension", config.getName());
        } catch (final Exception e) {
            LOG.error("{}: Not able to configure mqtt-to-kinesis-route '{}'.",
                    "Stream Bridge Extension", config.getName(), e);
        }
        return null;
    }

    private @NotNull KinesisAsyncClient buildClient(@NotNull final Forwarding config) {

        // Setting the future completion executor to Runnable::run makes the SDK complete its
        // futures on the thread that finishes the call, with no hand-off to another executor.
        // Retries are disabled, so each call has a single attempt, and the attempt timeout and the
        // whole-call timeout get the same value.
        final KinesisAsyncClientBuilder builder = KinesisAsyncClient.builder()
                .asyncConfiguration(it -> it.advancedOption(
                        SdkAdvancedAsyncClientOption.FUTURE_COMPLETION_EXECUTOR, Runnable::run))
                .overrideConfiguration(it -> it.apiCallAttemptTimeout(this.config.getApiCallTimeout())
                        .apiCallTimeout(this.config.getApiCallTimeout())
                        .retryPolicy(RetryPolicy.none()))
                .credentialsProvider(credentialsProvider(config.getExtras()));

        // The endpoint override is extension-wide, from MqttToKinesisConfig, while the region
        // comes from the route's getDescription value; a null description leaves the region to the
        // SDK builder's own lookup.
        if (this.config.getEndpointOverride() != null) {
            builder.endpointOverride(this.config.getEndpointOverride());
        }

        if (config.getDescription() != null) {
            builder.region(Region.of(config.getDescription()));
        }
        return builder.build();
    }

    /**
     * A non-null profile from getExtras selects ProfileChainCredentialsProvider; null selects
     * DefaultChainCredentialsProvider.
     */
    private static @NotNull AwsCredentialsProvider credentialsProvider(@Nullable final AwsCredentialProfile extras) {
        return (extras != null) ? new ProfileChainCredentialsProvider(extras)
                : new DefaultChainCredentialsProvider();
    }

    private @NotNull List<FanOutKinesisRoute.RouteTarget> createTargets(@NotNull final String routeId,
                                                                        @NotNull final ForwardingList strategy,
                                                                        @NotNull final KinesisAsyncClient client) {
        final List<FanOutKinesisRoute.RouteTarget> targets = new ArrayList<>(strategy.getRoutes().size());
        for (final ForwardingStep target : strategy.getRoutes()) {

            // Aggregators are created eagerly, one per step, and all send through the same client;
            // each sender is tagged with the route id and the step name. The thread name joins the
            // two, so route "r1" with step "s1" gives "batch-aggregator-r1-s1". Each batch holds
            // at most 500 elements.
            final BatchAggregator<RecordEntry> aggregator = BatchAggregator.builder(RecordEntry.class)
                    .name("Stream Bridge Extension")
                    .consumer(new KinesisRecordSender(routeId, target.getName(), client,
                            tracingService)::send)
                    .queueCapacity(config.getApiCallQueueCapacity())
                    .thresholdElements(config.getApiCallThresholdElements())
                    .maxElements(500)
                    .thresholdDuration(config.getApiCallThresholdDuration())
                    .threadName("batch-aggregator-" + routeId + "-" + target.getName())
                    .build();

            targets.add(new FanOutKinesisRoute.RouteTarget(target, aggregator));
        }
        return targets;
    }
}
