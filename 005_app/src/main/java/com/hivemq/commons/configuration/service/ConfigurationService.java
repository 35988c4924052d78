package com.hivemq.commons.configuration.service;

import java.net.URL;
import java.nio.file.Path;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ScheduledExecutorService;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Utility for loading and validating structured configuration files such as YML or XML.
 * <p>
 * A validating XML schema can be applied, non-schematic and dynamic validations can be
 * registered as well as a transformation step that converts the entity type (i.e.
 * the DTO corresponding to XML) into a model for further processing.
 * <p>
 * Load and reload steps are performed in a dedicated executor.
 * <p>
 * Registered on-update callbacks for the validated and transformed configuration
 * have a dedicated executor per callback and will be invoked in the order of
 * their registration.
 *
 * @param <C> type of the validated and transformed configuration model.
 */
public interface ConfigurationService<C> {

    /**
     * Create a new builder that converts the entity type into the config model.
     *
     * @param entityClass type of the entity
     * @param configClass type of the config model
     * @param <E>         entity
     * @param <C>         config
     * @return builder instance
     */
    static <E, C> Builder<E, C> builder(final @NotNull Class<E> entityClass, final @NotNull Class<C> configClass) {
        // Every call returns a new, independent builder.
        return new ConfigurationServiceImpl.BuilderImpl<>(entityClass, configClass);
    }

    /**
     * Starts the configuration service.
     * The first load will be triggered synchronously.
     * Subsequent reloads will be scheduled asynchronously.
     *
     * @return the configuration that was loaded initially.
     */
    @NotNull CompletableFuture<C> start();

    /**
     * Stops any further reload attempt and shuts down all executors.
     */
    void stop();

    /**
     * Register a new callback
     *
     * @param callback will be invoked on any reload of the configuration
     */
    void addConfigurationCallback(@NotNull ConfigurationLoadCallback<C> callback);

    /**
     * Builder for the Configuration Service.
     *
     * @param <E> type of the DTO entity
     * @param <C> type of the config model
     */
    interface Builder<E, C> {

        /**
         * Set the name of the application as prefix to all log outputs.
         *
         * @param name for the service
         * @return builder itself
         */
        @NotNull Builder<E, C> name(@NotNull String name);

        /**
         * Provide a planned configuration path.
         * The actual path is determined at {@link #build()} time to account for environment variables.
         *
         * @param path to the configuration
         * @return builder itself
         */
        @NotNull Builder<E, C> configPath(@NotNull Path path);

        /**
         * Provide a supplier for a planned configuration path.
         * The supplier is an easy way to provide a default configuration path.
         * The actual path is determined at {@link #build()} time to account for environment variables.
         *
         * @param pathSupplier that provides a path to the configuration
         * @return builder itself
         */
        @NotNull Builder<E, C> configPathSupplier(@NotNull Supplier<@NotNull Path> pathSupplier);

        /**
         * Set a validating schema for the configuration.
         *
         * @param schemaUrl for the configuration entity
         * @return builder itself
         */
        @NotNull Builder<E, C> schemaURL(@NotNull URL schemaUrl);

        /**
         * Add a callback that will be invoked with the config object.
         * Callbacks will be executed in order of their registration.
         *
         * @param callback that will be invoked with the config object
         * @return builder itself
         */
        @NotNull Builder<E, C> addCallback(@NotNull ConfigurationLoadCallback<C> callback);

        /**
         * Set a custom validator.
         *
         * @param validator for the configuration entity
         * @return builder itself
         */
        @NotNull Builder<E, C> validator(@NotNull ConfigurationValidator<E> validator);

        /**
         * Set the transformation step from the configuration entity to model.
         *
         * @param transformer for the configuration entity
         * @return builder itself
         */
        @NotNull Builder<E, C> transformer(@NotNull ConfigurationTransformer<E, C> transformer);

        /**
         * Replace the default environment variable notation pattern with a custom one.
         * {@code pattern} is used in {@link java.util.regex.Pattern#compile(String)} there should be EXACTLY one
         * capture group that represents the variable name with which to replace the placeholder with.
         *
         * @param pattern environment variable notation
         * @return builder itself
         */
        @NotNull Builder<E, C> envVarReplacementPattern(@NotNull String pattern);

        /**
         * By default, non-fatal errors are logged as warnings but ignored.
         * Errors in a single line of the configuration file will be logged and the line will be ignored.
         * Providing this setting shuts down the bootstrapping at initial load.
         *
         * @return builder itself
         */
        @NotNull Builder<E, C> failOnNonFatalError();

        /**
         * Set and apply reload configuration.
         *
         * @return the reload configuration builder
         */
        @NotNull ReloadConfigBuilder<E, C> reloadConfig();

        /**
         * Set and apply archive configuration.
         *
         * @return the archive configuration builder
         */
        @NotNull ArchiveConfigBuilder<E, C> archiveConfig();

        /**
         * Build the configuration service.
         *
         * @return the configuration service.
         */
        @NotNull ConfigurationService<C> build();
    }

    /**
     * Nested builder for reload settings. Its values reach the parent builder only through
     * applyReloadConfig().
     */
    interface ReloadConfigBuilder<E, C> {

        /**
         * Reloads are executed in a dedicated scheduled executor.
         * If the executor is not set, a default executor is created.
         *
         * @param executor for scheduling
         * @return builder itself
         */
        @NotNull ReloadConfigBuilder<E, C> executor(@NotNull ScheduledExecutorService executor);

        /**
         * Enable reload of the configuration
         *
         * @return builder itself
         */
        @NotNull ReloadConfigBuilder<E, C> enabled();

        /**
         * During the initial load of the configuration invalid configurations will block this operation.
         *
         * @return builder itself
         */
        @NotNull ReloadConfigBuilder<E, C> waitForValidConfiguration();

        /**
         * Configure the scheduling interval for reloading the configuration.
         *
         * @param interval for reloading the configuration
         * @return builder itself
         */
        @NotNull ReloadConfigBuilder<E, C> interval(@NotNull Duration interval);

        /**
         * Apply the reload configuration to the parent builder.
         *
         * @return the parent builder
         */
        @NotNull Builder<E, C> applyReloadConfig();
    }

    /**
     * Nested builder for archive settings. Its values reach the parent builder only through
     * applyArchiveConfig().
     */
    interface ArchiveConfigBuilder<E, C> {

        /**
         * Enable archiving configuration versions
         *
         * @return builder itself
         */
        @NotNull ArchiveConfigBuilder<E, C> enabled();

        /**
         * Provide the custom archive path.
         *
         * @param archivePath the archive folder
         * @return builder itself
         */
        @NotNull ArchiveConfigBuilder<E, C> archivePath(@NotNull Path archivePath);

        /**
         * Apply the archive configuration to the parent builder.
         *
         * @return the parent builder
         */
        @NotNull Builder<E, C> applyArchiveConfig();
    }
}
