package com.hivemq.commons.configuration.service;

import com.hivemq.commons.result.VoidResult;

import org.jetbrains.annotations.NotNull;

/**
 *
 * A validator to perform validation of a configuration.
 * @param <E> instantiated xml configuration object form the underlying Xsd schema
 */
@FunctionalInterface
public interface ConfigurationValidator<E> {

    /**
     * A failure result stops the load before transformation; its message and cause are passed on.
     */
    @NotNull VoidResult validate(@NotNull E configurationEntity);

}
