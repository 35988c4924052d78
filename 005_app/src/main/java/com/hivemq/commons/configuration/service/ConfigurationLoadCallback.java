package com.hivemq.commons.configuration.service;

import com.hivemq.commons.result.Failure;

import org.jetbrains.annotations.NotNull;

/**
 * Callback for configuration changes. Multiple of these can be registered
 * that will work in a distinct executor and sequential order of registration.
 *
 * @param <C> result type
 */
public interface ConfigurationLoadCallback<C> {

    /**
     * Closed executor.
     * Perform configuration actions or trigger configuration reload before
     * the actual load operation is executed.
     *
     * @param output for forced reloads.
     */
    default void beforeLoad(final @NotNull BeforeLoadOutput output) {}

    /**
     * First step in the executor.
     * This code is executed more than once due to reloads.
     * All newly booting up or changed services should be registered or configured here.
     *
     * @param config new configuration
     */
    void onLoad(@NotNull C config);

    /**
     * Last step in the executor. Final steps in the executor when the next reload will happen.
     *
     * @param result present if the configuration load succeeded.
     */
    default void afterLoad(final @NotNull AfterLoadInput<C> result) {}

    /**
     * Out-of-Executor callback. When a configuration is invalid for some reason.
     *
     * @param failure cause
     */
    default void onFailure(final @NotNull Failure failure) {}
}
