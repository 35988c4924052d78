/*
 * Loads an XML configuration file into an immutable configuration C, in four steps: parse it,
 * validate it if a validator is set, transform it, and then notify the registered callbacks. It
 * can also re-check the file on a fixed delay and archive each file that transformed successfully.
 * A builder collects the settings and constructs the service. start() runs a ReloadTask either
 * directly or on a scheduled executor, and the task compares a SHA-256 hash of the file with the
 * last stored hash to skip unchanged content. Every run holds a lock on the service instance, so
 * scheduled runs and test-triggered runs never overlap. The first completed load resolves the
 * future returned by start(); stop() cancels the schedule and shuts down only an executor the
 * service created itself.
 */
package com.hivemq.commons.configuration.service;

import com.google.common.hash.Hashing;
import com.google.common.io.Files;
import com.hivemq.commons.result.Result;
import com.hivemq.commons.result.VoidResult;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.VisibleForTesting;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.hivemq.commons.configuration.service.LogUtil.prependLogPrefix;
import static java.lang.String.format;

/**
 * @param <C> immutable configuration to hold for the application
 */
class ConfigurationServiceImpl<E, C> implements ConfigurationService<C> {

    private static final @NotNull Logger LOG = LoggerFactory.getLogger(ConfigurationService.class);

    /**
     * Hash of the file content seen by the last load attempt. It starts as null, so the first run
     * always loads. It is stored before loading, so a file that fails to load is not parsed again
     * until its content changes or a callback forces a reload.
     */
    private @NotNull final AtomicReference<String> currentHash = new AtomicReference<>();
    /**
     * Handle of the periodic reload. It stays null until start() schedules the task and is read by
     * stop() to cancel it.
     */
    private @NotNull final AtomicReference<@Nullable ScheduledFuture<?>> scheduledFuture = new AtomicReference<>();
    /**
     * Makes start() effective only once per instance.
     */
    private @NotNull final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Milliseconds that stop() waits for its own executor to terminate before forcing it; 1000 by
     * default.
     */
    private @NotNull final AtomicLong shutDownTimeout = new AtomicLong(1000);
    private final @Nullable String applicationName;
    private final @NotNull Supplier<Path> configPathSupplier;
    /**
     * Copy-on-write list, so addConfigurationCallback may add entries while a reload is iterating;
     * each iteration works on the snapshot taken when it began.
     */
    private final @NotNull List<ConfigurationLoadCallback<C>> callbackList;
    private final boolean reloadEnabled;
    private final long reloadInterval;
    private final boolean waitForValidConfig;
    private final @Nullable ScheduledExecutorService scheduledExecutorService;
    /**
     * True only when reload is enabled and an executor was passed in. It decides whether stop()
     * may shut the executor down.
     */
    private final boolean executorProvided;
    private final @Nullable ConfigurationValidator<E> validator;
    private final @NotNull ConfigurationTransformer<E, C> transformer;
    private final @NotNull XmlParser<E> xmlParser;
    private final @Nullable ConfigurationArchiver archiver;

    private ConfigurationServiceImpl(
            final @Nullable String applicationName,
            final @NotNull Supplier<Path> configPathSupplier,
            final @Nullable URL xsdPath,
            final @NotNull Class<E> topClass,
            final @Nullable ConfigurationValidator<E> validator,
            final @NotNull ConfigurationTransformer<E, C> transformer,
            final @NotNull List<ConfigurationLoadCallback<C>> callbackList,
            final @NotNull EnvironmentVariables environmentVariables,
            final boolean failOnNonFatalError,
            final boolean reloadEnabled,
            final long reloadInterval,
            final boolean waitForValidConfig,
            final @Nullable ScheduledExecutorService scheduledExecutorService,
            final boolean archiveEnabled,
            final @NotNull Path archivePath
    ) {

        this.applicationName = applicationName;
        this.configPathSupplier = configPathSupplier;
        // Copied, so later changes to the builder's list do not reach the running service.
        this.callbackList = new CopyOnWriteArrayList<>(callbackList);
        this.reloadEnabled = reloadEnabled;
        this.reloadInterval = reloadInterval;
        this.waitForValidConfig = waitForValidConfig;
        // An executor exists only when reload is enabled. With reload disabled it stays null and
        // start() never schedules anything.
        if (reloadEnabled) {
            if (scheduledExecutorService != null) {
                this.scheduledExecutorService = scheduledExecutorService;
                executorProvided = true;
            } else {
                // no executor provided, use an own single-threaded one that is shut down on stop
                this.scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
                executorProvided = false;
            }
        } else {
            executorProvided = false;
            this.scheduledExecutorService = null;
        }
        this.validator = validator;
        this.transformer = transformer;
        this.xmlParser = new XmlParser<>(
                topClass,
                applicationName,
                xsdPath,
                environmentVariables,
                failOnNonFatalError);
        // Without archiving the archiver stays null, and loadConfig skips the archive step.
        if (archiveEnabled) {
            this.archiver = new ConfigurationArchiver(archivePath, applicationName);
        } else {
            this.archiver = null;
        }
    }

    @Override
    public @NotNull CompletableFuture<C> start() {

        // Only the first caller gets past the compare-and-set. Every later call, including one
        // made after stop(), gets the failed future below.
        if (started.compareAndSet(false, true)) {
            final CompletableFuture<C> initialLoadFuture = new CompletableFuture<>();
            final ReloadTask reloadTask = new ReloadTask(initialLoadFuture);
            if (reloadEnabled) {
                // The first run is scheduled with delay 0 and repeats every reloadInterval ms.
                // Because completeInitialLoadFuture returns false in this mode, failed loads leave
                // the returned future pending until a valid configuration loads.
                if (waitForValidConfig) {
                    scheduledFuture.set(Objects.requireNonNull(scheduledExecutorService).scheduleWithFixedDelay(
                            reloadTask,
                            0,
                            reloadInterval,
                            TimeUnit.MILLISECONDS));
                } else {
                    // The first load runs synchronously on the caller's thread. A success or a
                    // failure of that load completes initialLoadFuture before whenComplete is
                    // attached.
                    reloadTask.run();
                    // Periodic reloading is scheduled only after a successful initial load,
                    // starting one interval later because the first load has already happened.
                    // After a failed initial load nothing is ever scheduled.
                    initialLoadFuture.whenComplete((c, e) -> {
                        if (e == null) {
                            scheduledFuture.set(Objects.requireNonNull(scheduledExecutorService).scheduleWithFixedDelay(
                                    reloadTask,
                                    reloadInterval,
                                    reloadInterval,
                                    TimeUnit.MILLISECONDS));
                        }
                    });
                }
            } else {
                // Reload disabled: exactly one synchronous load, and completeInitialLoadFuture
                // lets a failure complete the future exceptionally.
                reloadTask.run();
            }
            return initialLoadFuture;
        } else {
            return CompletableFuture.failedFuture(new UnsupportedOperationException(prependLogPrefix(
                    "Configuration service is already started, and restart is not supported.",
                    applicationName)));
        }
    }

    @Override
    public void stop() {
        // Read once, so the null check and the cancel use the same handle.
        final ScheduledFuture<?> scheduledFuture = this.scheduledFuture.get();
        // Nothing to stop when reload was disabled and nothing was scheduled.
        if (scheduledExecutorService != null || scheduledFuture != null) {
            LOG.debug(prependLogPrefix("Stopping configuration service.", applicationName));
            if (scheduledFuture != null) {
                // cancel(false) lets a reload that is already running finish instead of
                // interrupting it.
                scheduledFuture.cancel(false);
            }
            // An executor supplied through the builder belongs to its owner and is only cancelled,
            // never shut down here.
            if (!executorProvided && scheduledExecutorService != null) {
                scheduledExecutorService.shutdown();
                try {
                    // Waits up to shutDownTimeout ms (1000 by default) for a running reload to
                    // end.
                    if (!scheduledExecutorService.awaitTermination(shutDownTimeout.get(), TimeUnit.MILLISECONDS)) {
                        LOG.warn(prependLogPrefix(
                                "Could not stop configuration reload in time. Forceful shutdown initiated.",
                                applicationName));
                        scheduledExecutorService.shutdownNow();
                    }
                } catch (final InterruptedException ex) {
                    LOG.warn(prependLogPrefix(
                            "Could not stop configuration reload due to an error. Forceful shutdown initiated.",
                            applicationName), ex);
                    scheduledExecutorService.shutdownNow();
                }
            }
            LOG.debug(prependLogPrefix("Successfully stopped configuration service.", applicationName));
        }
    }

    @Override
    public void addConfigurationCallback(final @NotNull ConfigurationLoadCallback<C> changeCallback) {
        // Takes effect from the next ReloadTask run, including the beforeLoad phase.
        callbackList.add(changeCallback);
    }

    @VisibleForTesting
    void load() {
        // Uses a fresh, uncompleted future, so the run counts as an initial load. The hash check
        // still applies, so an unchanged file makes this a no-op.
        new ReloadTask(new CompletableFuture<>()).run();
    }

    @VisibleForTesting
    void setShutDownTimeout(final long shutDownTimeout) {
        this.shutDownTimeout.set(shutDownTimeout);
    }

    @VisibleForTesting
    @Nullable String getCurrentHash() {
        return currentHash.get();
    }

    /**
     * One load attempt per run(). The future it holds tells whether the configuration has loaded
     * yet, and it is completed at most once, successfully or exceptionally.
     */
    class ReloadTask implements Runnable {

        private final @NotNull CompletableFuture<C> initialLoadFuture;

        ReloadTask(final @NotNull CompletableFuture<C> initialLoadFuture) {
            this.initialLoadFuture = initialLoadFuture;
        }

        @Override
        public void run() {
            // Locks the outer service, so the scheduled task and load() serialize their reads and
            // writes of currentHash and their callback calls.
            synchronized (ConfigurationServiceImpl.this) {
                final BeforeLoadOutputImpl beforeLoadOutput = new BeforeLoadOutputImpl();
                // beforeLoad callbacks run before the hash check, so any of them can force a
                // reload of an unchanged file.
                callbackList.forEach(callback -> callback.beforeLoad(beforeLoadOutput));
                final boolean forceReload = beforeLoadOutput.isForceReload();
                // Captured before loading, because afterLoad may complete the future and the log
                // wording depends on the state before this run.
                final boolean initialLoad = !initialLoadFuture.isDone();

                final Path path = configPathSupplier.get();
                try {
                    final File file = path.toFile();
                    final String newHash = getFileHash(file);
                    // Skips the run when the reload is not forced and the hash equals the stored
                    // one. For example, an unchanged file on a periodic run returns here, and
                    // neither afterLoad nor the callbacks are invoked.
                    if (!(forceReload || !newHash.equals(currentHash.get()))) {
                        return;
                    }
                    currentHash.set(newHash);
                    final Result<C> loadResult = loadConfig(file);
                    // Logs the outcome, notifies onFailure and completes the future before the
                    // afterLoad callbacks are called.
                    afterLoad(loadResult, initialLoad, forceReload, path);
                    final AfterLoadInputImpl<C> afterLoadInput = new AfterLoadInputImpl<>(
                            loadResult,
                            forceReload,
                            initialLoad);
                    callbackList.forEach(callback -> callback.afterLoad(afterLoadInput));
                } catch (final Exception e) {
                    final Result<C> errorResult = Result.failure("an unexpected exception occurred.", e);
                    afterLoad(errorResult, initialLoad, forceReload, path);
                    final AfterLoadInputImpl<C> afterLoadInput = new AfterLoadInputImpl<>(
                            errorResult,
                            forceReload,
                            initialLoad);
                    callbackList.forEach(callback -> callback.afterLoad(afterLoadInput));
                }
            }
        }

        /**
         * Pipeline of parse, then validate (when a validator is set), then transform. Only a
         * successful transform triggers the onLoad callbacks and archiving. A parse or validation
         * failure is repackaged as a Result<C> that keeps its message and cause.
         */
        private @NotNull Result<C> loadConfig(final @NotNull File file) {
            final Result<E> parseResult = xmlParser.parse(file);
            if (parseResult.isSuccess()) {
                final E config = parseResult.get();
                if (validator != null) {
                    final VoidResult validateResult = validator.validate(config);
                    if (validateResult.isSuccess()) {
                        final Result<C> transformResult = transformer.transform(
                                config);
                        if (transformResult.isSuccess()) {
                            try {
                                // forEach stops at the first callback that throws, so the
                                // remaining onLoad callbacks are skipped. The exception is only
                                // logged, and the load still counts as successful.
                                callbackList.forEach(callback -> callback.onLoad(transformResult.get()));
                            } catch (final Exception e) {
                                LOG.error(prependLogPrefix(
                                        "Unhandled exception thrown in onLoad() callback.",
                                        applicationName), e);
                            }

                            // Archives only after a successful transform. An archiving error is
                            // logged and does not turn the load into a failure.
                            if (archiver != null) {
                                try {
                                    archiver.archive(file);
                                } catch (final Exception e) {
                                    LOG.warn(prependLogPrefix(
                                            "Archiving current configuration failed due to an exception.",
                                            applicationName), e);
                                }

                            }
                            return transformResult;
                        } else {
                            return transformResult;
                        }
                    } else {
                        // Validation failed: the transformer is never called.
                        final Throwable cause = validateResult.failure().getCause();
                        return Result.failure(validateResult.failure().getMessage(), cause);
                    }
                } else {
                    // Without a validator the parsed object goes straight to the transformer; the
                    // rest matches the validated branch.
                    final Result<C> transformResult = transformer.transform(config);
                    if (transformResult.isSuccess()) {
                        try {
                            callbackList.forEach(callback -> callback.onLoad(transformResult.get()));
                        } catch (final Exception e) {
                            LOG.error(prependLogPrefix(
                                    "Unhandled exception thrown in onLoad() callback.",
                                    applicationName), e);
                        }
                        if (archiver != null) {
                            try {
                                archiver.archive(file);
                            } catch (final Exception e) {
                                LOG.warn(prependLogPrefix(
                                        "Archiving current configuration failed due to an exception.",
                                        applicationName), e);
                            }
                        }
                        return transformResult;
                    } else {
                        return transformResult;
                    }
                }
            } else {
                // Parse failure: validator, transformer and callbacks are all skipped.
                return Result.failure(parseResult.failure().getMessage(), parseResult.failure().getCause());
            }
        }

        /**
         * Reports the outcome with a verb chosen in this order: a forced reload gives
         * reload/reloaded, otherwise an initial load gives load/loaded, otherwise update/updated.
         * For example, a periodic run that finds a changed file, with the future already done,
         * logs "updated".
         */
        private void afterLoad(
                final @NotNull Result<C> result,
                final boolean initialLoad,
                final boolean forceReload,
                final @NotNull Path path
        ) {
            if (result.isSuccess()) {
                LOG.info(prependLogPrefix(
                        "Successfully {} configuration from '{}'.",
                        applicationName), forceReload ? "reloaded" : initialLoad ? "loaded" : "updated", path);
                // Only the first success completes the future; later successes just log.
                if (!initialLoadFuture.isDone()) {
                    initialLoadFuture.complete(result.get());
                }
            } else {
                final Throwable cause = result.failure().getCause();
                final String messages = result.failure().getMessage();
                // Produces, for example, "Cannot update the configuration from '<path>' because
                // <failure message>". This text is also passed to onFailure and used for the
                // future's exception.
                final String completeMessage = format(
                        "Cannot %s the configuration from '%s' because %s",
                        forceReload ? "reload" : initialLoad ? "load" : "update",
                        path,
                        messages);

                if (cause == null) {
                    LOG.warn(prependLogPrefix(completeMessage, applicationName));
                } else {
                    LOG.warn(prependLogPrefix(completeMessage, applicationName), cause);
                }
                try {
                    final Result<C> errorResult = Result.failure(completeMessage, cause);
                    // As with onLoad, the first callback that throws stops the remaining onFailure
                    // callbacks.
                    callbackList.forEach(callback -> {
                        callback.onFailure(errorResult.failure());
                    });
                } catch (final Exception e) {
                    LOG.error(prependLogPrefix(
                            "Unhandled exception thrown in onError() callback.",
                            applicationName), e);
                }
                // A failure completes the future only when completeInitialLoadFuture allows it.
                if (completeInitialLoadFuture()) {
                    initialLoadFuture.completeExceptionally(new RuntimeException(completeMessage, cause));
                }
            }
        }

        /**
         * Returns false when the future is already done. It returns true when reload is disabled,
         * because no later attempt will come. Otherwise it returns the inverse of
         * waitForValidConfig, so in waiting mode failures leave the future pending for the
         * scheduled retries.
         */
        private boolean completeInitialLoadFuture() {
            if (initialLoadFuture.isDone()) {
                return false;
            }
            if (!reloadEnabled) {
                return true;
            }
            return !waitForValidConfig;
        }
    }


    /**
     * Collects settings for the service. build() checks the required pieces and reads the reload
     * and archive sub-builders' fields directly.
     */
    static class BuilderImpl<E, C> implements Builder<E, C> {

        private @Nullable String name;
        private @Nullable Supplier<Path> configPathSupplier;
        private @Nullable URL xsdPath;
        private final @NotNull Class<E> topClass;
        private @NotNull String envVarReplacementPatternStr = EnvironmentVariables.DEFAULT_ENV_VAR_REPLACEMENT_PATTERN;
        private @Nullable ConfigurationValidator<E> validator;
        private @Nullable ConfigurationTransformer<E, C> transformer;
        private final @NotNull List<ConfigurationLoadCallback<C>> configurationLoadCallbacks = new ArrayList<>();
        /**
         * The sub-builders change their own fields; their apply methods return this builder so
         * chaining can continue.
         */
        private final @NotNull ReloadConfigBuilderImpl<E, C> reloadConfigBuilder;
        private final @NotNull ArchiveConfigBuilderImpl<E, C> archiveConfigBuilder;
        private boolean failOnNonFatalError;

        BuilderImpl(final @NotNull Class<E> topClass, final @NotNull Class<C> configClass) {
            this.reloadConfigBuilder = new ReloadConfigBuilderImpl<>(this);
            this.archiveConfigBuilder = new ArchiveConfigBuilderImpl<>(this);
            this.topClass = topClass;
        }

        @Override
        public @NotNull Builder<E, C> name(final @NotNull String name) {
            this.name = name;
            return this;
        }

        @Override
        public @NotNull Builder<E, C> configPath(final @NotNull Path configPath) {
            // A fixed path is wrapped in a supplier. The supplier is called on every run, and a
            // later configPath or configPathSupplier call replaces it.
            this.configPathSupplier = () -> configPath;
            return this;
        }

        @Override
        public @NotNull Builder<E, C> configPathSupplier(final @NotNull Supplier<@Nullable Path> configPathSupplier) {
            this.configPathSupplier = configPathSupplier;
            return this;
        }

        @Override
        public @NotNull Builder<E, C> schemaURL(final @NotNull URL xsdPath) {
            this.xsdPath = xsdPath;
            return this;
        }

        @Override
        public @NotNull Builder<E, C> addCallback(final @NotNull ConfigurationLoadCallback<C> configurationLoadCallback) {
            configurationLoadCallbacks.add(configurationLoadCallback);
            return this;
        }

        @Override
        public @NotNull Builder<E, C> validator(final @NotNull ConfigurationValidator<E> validator) {
            this.validator = validator;
            return this;
        }

        @Override
        public @NotNull Builder<E, C> transformer(final @NotNull ConfigurationTransformer<E, C> transformer) {
            this.transformer = transformer;
            return this;
        }

        @Override
        public @NotNull Builder<E, C> envVarReplacementPattern(final @NotNull String regex) {
            envVarReplacementPatternStr = regex;
            return this;
        }

        @Override
        public @NotNull Builder<E, C> failOnNonFatalError() {
            failOnNonFatalError = true;
            return this;
        }

        @Override
        public @NotNull ReloadConfigBuilder<E, C> reloadConfig() {
            return reloadConfigBuilder;
        }

        @Override
        public @NotNull ArchiveConfigBuilder<E, C> archiveConfig() {
            return archiveConfigBuilder;
        }

        @Override
        public @NotNull ConfigurationService<C> build() {
            // Path supplier and transformer are mandatory; the validator and the schema URL are
            // optional.
            if (configPathSupplier == null) {
                throw new UnsupportedOperationException("A configuration path supplier must be set.");
            }
            if (transformer == null) {
                throw new UnsupportedOperationException("A transformer must be set.");
            }
            // Compile the pattern and check that it contains at least one capturing group
            final Pattern envVarReplacementPattern = Pattern.compile(envVarReplacementPatternStr);
            // groupCount depends only on the pattern, so an empty input is enough to read it.
            // Group 1 supplies the variable name; the default pattern has exactly one group.
            final Matcher matcher = envVarReplacementPattern.matcher("");
            if (matcher.groupCount() < 1) {
                throw new IllegalArgumentException(
                        "The environment variable replacement regex pattern must contain a capturing group.");
            }
            final EnvironmentVariables environmentVariables = new EnvironmentVariables(envVarReplacementPattern);

            return new ConfigurationServiceImpl<>(
                    name,
                    configPathSupplier,
                    xsdPath,
                    topClass,
                    validator,
                    transformer,
                    configurationLoadCallbacks,
                    environmentVariables,
                    failOnNonFatalError,
                    reloadConfigBuilder.enabled,
                    reloadConfigBuilder.interval,
                    reloadConfigBuilder.waitForValidConfiguration,
                    reloadConfigBuilder.executorService,
                    archiveConfigBuilder.enabled,
                    archiveConfigBuilder.archivePath);
        }
    }

    /**
     * Reload defaults: disabled, a 5000 ms interval, and not waiting for a valid configuration.
     */
    static class ReloadConfigBuilderImpl<E, C> implements ReloadConfigBuilder<E, C> {

        private final @NotNull BuilderImpl<E, C> builder;
        private @Nullable ScheduledExecutorService executorService = null;
        private long interval = RELOAD_INTERVAL_DEFAULT;
        private boolean enabled = RELOAD_ENABLED_DEFAULT;
        private boolean waitForValidConfiguration = WAIT_FOR_VALID_CONFIG_DEFAULT;

        ReloadConfigBuilderImpl(final @NotNull BuilderImpl<E, C> builder) {
            this.builder = builder;
        }

        @Override
        public @NotNull ReloadConfigBuilder<E, C> executor(final @NotNull ScheduledExecutorService executorService) {
            this.executorService = executorService;
            return this;
        }

        @Override
        public @NotNull ReloadConfigBuilder<E, C> enabled() {
            enabled = true;
            return this;
        }

        @Override
        public @NotNull ReloadConfigBuilder<E, C> waitForValidConfiguration() {
            waitForValidConfiguration = true;
            return this;
        }

        @Override
        public @NotNull ReloadConfigBuilder<E, C> interval(final @NotNull Duration interval) {
            // Stored in milliseconds; toMillis truncates, so for example 1500 microseconds becomes
            // 1 ms.
            this.interval = interval.toMillis();
            return this;
        }

        @Override
        public @NotNull Builder<E, C> applyReloadConfig() {
            return builder;
        }
    }

    /**
     * Archive defaults: disabled, with the relative path "config-archive".
     */
    static class ArchiveConfigBuilderImpl<E, C> implements ArchiveConfigBuilder<E, C> {

        private final @NotNull BuilderImpl<E, C> builder;
        private boolean enabled = ARCHIVING_ENABLED_DEFAULT;
        private @NotNull Path archivePath = Path.of("config-archive");

        ArchiveConfigBuilderImpl(final @NotNull BuilderImpl<E, C> builder) {
            this.builder = builder;
        }

        @Override
        public @NotNull ArchiveConfigBuilder<E, C> enabled() {
            enabled = true;
            return this;
        }

        @Override
        public @NotNull ArchiveConfigBuilder<E, C> archivePath(final @NotNull Path archivePath) {
            this.archivePath = archivePath;
            return this;
        }

        @Override
        public @NotNull Builder<E, C> applyArchiveConfig() {
            return builder;
        }
    }

    private static final long RELOAD_INTERVAL_DEFAULT = 5_000L;
    private static final boolean RELOAD_ENABLED_DEFAULT = false;
    private static final boolean ARCHIVING_ENABLED_DEFAULT = false;
    private static final boolean WAIT_FOR_VALID_CONFIG_DEFAULT = false;

    /**
     * Computes a SHA-256 hash of the file content, used to determine whether the file has changed.
     *
     * @param file for which the hash should be computed.
     * @return the hash code as String
     */
    @VisibleForTesting
    static @NotNull String getFileHash(final @NotNull File file) {
        // Because a read error still yields a hash, the run goes on to a load attempt whose
        // failure is reported through afterLoad. The same error text gives the same hash, so an
        // unchanged error is not reported again on every interval.
        try {
            return Files.asByteSource(file).hash(Hashing.sha256()).toString();
        } catch (final IOException e) {
            // the file could not be read, so the exception text is hashed instead
            return Hashing.sha256().hashString(e.toString(), StandardCharsets.UTF_8).toString();
        }
    }
}
