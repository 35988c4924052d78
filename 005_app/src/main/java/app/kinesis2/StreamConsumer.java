/*
 * Runs one Kinesis Client Library scheduler for a route and reports through a caller-supplied
 * future whether it started. consume opens the AWS clients, probes DynamoDB and Kinesis access,
 * builds the scheduler, records it in a shared reference and then blocks in its run loop, closing
 * the clients when that returns. Listeners inside the scheduler complete the future: TRUE on the
 * first record-processing task, and on shutdown either FALSE or the captured initialization error.
 * stop, called from another thread, takes the recorded scheduler and shuts it down on the
 * executor, while replaceConfig swaps the PublishMapper that processors read through a supplier.
 */
package app.kinesis2;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.jetbrains.annotations.NotNull;

import software.amazon.awssdk.services.dynamodb.model.ResourceNotFoundException;
import software.amazon.awssdk.services.kinesis.KinesisAsyncClient;
import software.amazon.awssdk.services.kinesis.model.DescribeStreamSummaryResponse;
import software.amazon.awssdk.services.kinesis.model.GetShardIteratorResponse;
import software.amazon.awssdk.services.kinesis.model.ListShardsResponse;
import software.amazon.awssdk.services.kinesis.model.ShardIteratorType;
import software.amazon.kinesis.checkpoint.CheckpointConfig;
import software.amazon.kinesis.common.InitialPositionInStream;
import software.amazon.kinesis.common.InitialPositionInStreamExtended;
import software.amazon.kinesis.common.StreamConfig;
import software.amazon.kinesis.common.StreamIdentifier;
import software.amazon.kinesis.coordinator.CoordinatorConfig;
import software.amazon.kinesis.coordinator.Scheduler;
import software.amazon.kinesis.coordinator.WorkerStateChangeListener;
import software.amazon.kinesis.leases.LeaseManagementConfig;
import software.amazon.kinesis.lifecycle.LifecycleConfig;
import software.amazon.kinesis.lifecycle.TaskExecutionListener;
import software.amazon.kinesis.lifecycle.TaskType;
import software.amazon.kinesis.lifecycle.events.TaskExecutionListenerInput;
import software.amazon.kinesis.metrics.MetricsConfig;
import software.amazon.kinesis.metrics.NullMetricsFactory;
import software.amazon.kinesis.processor.ProcessorConfig;
import software.amazon.kinesis.processor.SingleStreamTracker;
import software.amazon.kinesis.retrieval.RetrievalConfig;
import software.amazon.kinesis.retrieval.fanout.FanOutConfig;
import software.amazon.kinesis.retrieval.polling.PollingConfig;

import hak.kinesis.KinesisConfig;
import hak.kinesis.PipelineStep;
import hak.mode.SingleTopicMode;
import app.publish.PublishMapper;

class StreamConsumer {

    private final @NotNull String routeName;

    private final @NotNull RouteConfig routeConfig;

    private final @NotNull PipelineStep streamSettings;

    /**
     * Held atomically because processors read it through currentConfig::get while replaceConfig
     * may swap it from another thread.
     */
    private final @NotNull AtomicReference<PublishMapper> currentConfig;

    private final @NotNull ScheduledExecutorService executor;

    private final @NotNull KinesisRecordProcessorFactory processorFactory;

    /**
     * Converted once from KinesisConfig's Duration and passed to LeaseManagementConfig for every
     * scheduler this consumer builds.
     */
    private final long shardSyncIntervalMillis;

    private final @NotNull StreamClientsFactory clientsFactory;

    /**
     * Non-null only while a scheduler is live. consume claims it with compareAndSet from null, and
     * both stop and the SHUT_DOWN listener reset it to null, so a later consume can claim it
     * again.
     */
    private final @NotNull AtomicReference<Scheduler> scheduler = new AtomicReference<>();

    /**
     * Set only by the worker-state listener. stop reads it to decide whether a graceful shutdown
     * is worth requesting.
     */
    private final @NotNull AtomicBoolean started = new AtomicBoolean();

    @AssistedInject
    public StreamConsumer(final @Assisted @NotNull String routeName,
                          final @Assisted @NotNull RouteConfig routeConfig,
                          final @Assisted @NotNull PipelineStep streamSettings,
                          final @Assisted @NotNull PublishMapper publishMapper,
                          final @NotNull ScheduledExecutorService executor,
                          final @NotNull KinesisRecordProcessorFactory processorFactory,
                          final @NotNull KinesisConfig kinesisConfig,
                          final @NotNull StreamClientsFactory clientsFactory) {

        this.routeName = routeName;
        this.routeConfig = routeConfig;
        this.streamSettings = streamSettings;
        this.currentConfig = new AtomicReference<>(publishMapper);
        this.executor = executor;
        this.processorFactory = processorFactory;
        this.shardSyncIntervalMillis = kinesisConfig.getShardSyncInterval().toMillis();
        this.clientsFactory = clientsFactory;
    }

    /**
     * Blocks the calling thread for the scheduler's whole lifetime. Every outcome lands in
     * startFuture: TRUE once a PROCESS task begins, FALSE or an error at shutdown, or an exception
     * from any setup step. Because completing a CompletableFuture twice is a no-op, the first
     * outcome wins.
     */
    public void consume(final @NotNull CompletableFuture<Boolean> startFuture) {

        // Try-with-resources closes both AWS clients when the scheduler's run loop returns or any
        // step throws, so the clients live exactly as long as one scheduler.
        try (final StreamClients clients = clientsFactory.create(routeConfig)) {

            // Verify access to Kinesis / DynamoDB
            verifyAccess(clients);

            // Create Kinesis scheduler
            final Scheduler kinesisScheduler = createScheduler(startFuture, clients);

            // Set Kinesis scheduler for later tear down
            if (!scheduler.compareAndSet(null, kinesisScheduler)) {
                // Another scheduler is already recorded, so this one is discarded without running,
                // and the clients are closed on return.
                startFuture.completeExceptionally(new IllegalStateException("Already running"));
                return;
            }

            // Start / Run Kinesis scheduler (this call blocks!)
            kinesisScheduler.run();

        } catch (final Throwable t) {
            // The access probes block on .get(), which wraps AWS errors in ExecutionException.
            // Unwrapping hands the caller the actual service exception, for example an
            // access-denied error rather than its wrapper.
            startFuture.completeExceptionally(t instanceof ExecutionException && t.getCause() != null ? t.getCause() : t);
        }
    }

    /**
     * Fails fast on permission or naming problems before any scheduler is built. Each AWS call is
     * awaited with get(), so a failure surfaces as an ExecutionException or InterruptedException
     * thrown to consume.
     */
    private void verifyAccess(final @NotNull StreamClients clients) throws InterruptedException, ExecutionException {

        // Verify access to DynamoDB
        try {
            // The table probed is named after the topic, the same name later given to
            // LeaseManagementConfig as its lease table.
            clients
                    .getDynamoClient()
                    .describeTable(builder -> builder
                            .tableName(streamSettings.getTopic()))
                    .get();

        } catch (final ExecutionException e) {
            if (!(e.getCause() instanceof ResourceNotFoundException)) {
                // Only a missing table is tolerated here; any other failure is rethrown.
                throw e;
            }
        }

        // Verify access to Kinesis
        final KinesisAsyncClient kinesisAsyncClient = clients.getKinesisClient();
        // One shard is enough, either to prove that listing works or to pick the shard whose
        // records are read below.
        final ListShardsResponse listShards = kinesisAsyncClient.listShards(builder -> builder
                .streamName(streamSettings.getName())
                .maxResults(1))
                .get();

        // Single-topic mode uses polling retrieval, so read access to a shard is tested. Every
        // other mode uses fan-out, so access to the stream consumer is tested instead.
        if (streamSettings.getMode() == SingleTopicMode.INSTANCE) {

            // Verify read access to the first shard
            if (listShards.shards().isEmpty()) {
                // Reading a record needs a shard id, so an empty shard list is treated as a
                // failure rather than skipped.
                throw new IllegalStateException("No shards found");
            }

            // A TRIM_HORIZON iterator and a getRecords limit of 1 prove read permission while
            // fetching at most one record.
            final GetShardIteratorResponse shardIterator = kinesisAsyncClient.getShardIterator(builder -> builder
                    .streamName(streamSettings.getName())
                    .shardId(listShards.shards().get(0).shardId())
                    .shardIteratorType(ShardIteratorType.TRIM_HORIZON))
                    .get();
            kinesisAsyncClient.getRecords(builder -> builder
                    .shardIterator(shardIterator.shardIterator())
                    .limit(1))
                    .get();

        } else {

            // Find the stream's ARN
            final DescribeStreamSummaryResponse describeStreamSummary = kinesisAsyncClient
                    .describeStreamSummary(builder -> builder
                            .streamName(streamSettings.getName()))
                    .get();

            // Verify access to stream consumer
            try {
                // The consumer name is the topic, matching the applicationName given to
                // FanOutConfig below. The stream ARN comes from the summary fetched just before.
                kinesisAsyncClient
                        .describeStreamConsumer(builder -> builder
                                .consumerName(streamSettings.getTopic())
                                .streamARN(describeStreamSummary.streamDescriptionSummary().streamARN()))
                        .get();

            } catch (final ExecutionException e) {
                // The Kinesis ResourceNotFoundException is written fully qualified because the
                // simple name is already imported for the DynamoDB one.
                if (!(e.getCause() instanceof software.amazon.awssdk.services.kinesis.model.ResourceNotFoundException)) {
                    // Only a missing stream consumer is tolerated here; any other failure is rethrown.
                    throw e;
                }
            }
        }
    }

    /**
     * Builds but does not start the scheduler. Its listeners capture startFuture, scheduler and
     * started, so the scheduler's lifecycle events drive the same state that consume and stop use.
     */
    private @NotNull Scheduler createScheduler(final @NotNull CompletableFuture<Boolean> startFuture,
                                               final @NotNull StreamClients clients) {

        // A single initialization attempt with no backoff makes a failed start end the scheduler
        // at once, so the error reaches startFuture. Retrying is left to the caller, such as
        // StreamWorker.retryStart.
        final CoordinatorConfig coordinatorConfig = new CoordinatorConfig(streamSettings.getTopic())
                .maxInitializationAttempts(1)
                .schedulerInitializationBackoffTimeMillis(0L)
                .workerStateChangeListener(new WorkerStateChangeListener() {

                    // Holds the initialization error until SHUT_DOWN arrives, because only that
                    // later event completes the future.
                    private final @NotNull AtomicReference<Throwable> failure = new AtomicReference<>();

                    @Override
                    public void onWorkerStateChange(final @NotNull WorkerState newState) {

                        switch (newState) {
                            case STARTED:
                                started.set(true);
                                break;

                            // Clears started and the scheduler reference so that consume can claim
                            // a new one. If startFuture already holds TRUE, the complete calls
                            // here change nothing.
                            case SHUT_DOWN:
                                started.set(false);
                                scheduler.set(null);
                                final Throwable throwable = failure.get();
                                if (throwable == null) {
                                    startFuture.complete(Boolean.FALSE);
                                } else {
                                    startFuture.completeExceptionally(throwable);
                                }
                                break;

                            default:
                                // Ignore other worker states.
                                break;
                        }
                    }

                    @Override
                    public void onAllInitializationAttemptsFailed(final @NotNull Throwable throwable) {

                        // Only an exact RuntimeException with a cause is unwrapped, not its
                        // subclasses. For example, a RuntimeException wrapping an access-denied
                        // error is reported as that error.
                        failure.set(throwable.getClass() == RuntimeException.class && throwable.getCause() != null
                                ? throwable.getCause()
                                : throwable);
                    }
                });

        // The worker identifier is a fresh random UUID on each scheduler build, so a restarted
        // consumer never reuses an earlier worker's id.
        final LeaseManagementConfig leaseManagementConfig = new LeaseManagementConfig(
                streamSettings.getTopic(),
                clients.getDynamoClient(),
                clients.getKinesisClient(),
                UUID.randomUUID().toString())
                .shardSyncIntervalMillis(shardSyncIntervalMillis);

        final LifecycleConfig lifecycleConfig = new LifecycleConfig()
                .taskExecutionListener(new TaskExecutionListener() {
                    @Override
                    public void beforeTaskExecution(final @NotNull TaskExecutionListenerInput input) {
                        // The first PROCESS task is taken as proof that records flow. Later tasks
                        // call complete again, which has no effect.
                        if (input.taskType() == TaskType.PROCESS) {
                            startFuture.complete(Boolean.TRUE);
                        }
                    }

                    @Override
                    public void afterTaskExecution(final @NotNull TaskExecutionListenerInput input) {
                        // Ignore
                    }
                });

        // Tracks this single stream only. Leases with no checkpoint start from the oldest retained
        // record.
        final StreamIdentifier streamIdentifier = StreamIdentifier.singleStreamInstance(streamSettings.getName());
        final StreamConfig streamConfig = new StreamConfig(
                streamIdentifier,
                InitialPositionInStreamExtended.newInitialPosition(InitialPositionInStream.TRIM_HORIZON));

        // The choice of retrieval mirrors verifyAccess. Single-topic mode polls with a 250 ms
        // pause between reads, and any other mode uses enhanced fan-out, registering under the
        // topic as its application name.
        final RetrievalConfig retrievalConfig = new RetrievalConfig(
                clients.getKinesisClient(),
                new SingleStreamTracker(streamIdentifier, streamConfig),
                streamSettings.getTopic())
                .retrievalSpecificConfig(
                        streamSettings.getMode() == SingleTopicMode.INSTANCE
                                ? new PollingConfig(streamSettings.getName(), clients.getKinesisClient())
                                .idleTimeBetweenReadsInMillis(250)
                                : new FanOutConfig(clients.getKinesisClient())
                                .applicationName(streamSettings.getTopic())
                                .streamName(streamSettings.getName()));

        // Checkpointing uses the library defaults, and metrics are routed to NullMetricsFactory,
        // so none are published.
        return new Scheduler(
                new CheckpointConfig(),
                coordinatorConfig,
                leaseManagementConfig,
                lifecycleConfig,
                new MetricsConfig(null, null)
                        .metricsFactory(new NullMetricsFactory()),
                new ProcessorConfig(
                        () -> processorFactory.create(routeName, currentConfig::get, streamSettings)),
                retrievalConfig);
    }

    /**
     * Returns immediately and does the shutdown on the injected executor, because both graceful
     * and forced shutdown can take time.
     */
    public @NotNull CompletableFuture<Void> stop() {

        final CompletableFuture<Void> stopFuture = new CompletableFuture<>();
        CompletableFuture.runAsync(
                () -> {
                    // getAndSet(null) lets only one of several concurrent stop calls shut a given
                    // scheduler down. The others find null and complete at once.
                    try {
                        // De-reference scheduler
                        final Scheduler kinesisScheduler = scheduler.getAndSet(null);
                        if (kinesisScheduler != null) {
                            // If scheduler exists, stop it
                            if (started.get()) {
                                // A graceful shutdown is only requested once the worker reported
                                // STARTED. The forced shutdown on the next line runs in either
                                // case.
                                kinesisScheduler.createGracefulShutdownCallable().call();
                            }
                            kinesisScheduler.shutdown();
                        }
                        // Complete stop future
                        stopFuture.complete(null);
                    } catch (final Throwable t) {
                        stopFuture.completeExceptionally(t);
                    }
                },
                executor);
        return stopFuture;
    }

    /**
     * Returns the mapper that was replaced, so the caller can tell what was in effect before.
     */
    public @NotNull PublishMapper replaceConfig(final @NotNull PublishMapper config) {
        return currentConfig.getAndSet(config);
    }

    public @NotNull PublishMapper getConfig() {
        return currentConfig.get();
    }
}
