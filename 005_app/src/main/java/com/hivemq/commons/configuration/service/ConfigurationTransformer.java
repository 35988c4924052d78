package com.hivemq.commons.configuration.service;

import com.hivemq.commons.result.Result;

import org.jetbrains.annotations.NotNull;

/**
 *
 * A transformer to convert the deserialized configuration object into an immutable configuration.
 * @param <E> instantiated xml configuration object from the underlying Xsd schema
 * @param <C> immutable configuration object
 */
@FunctionalInterface
public interface ConfigurationTransformer<E, C> {

    /**
     * A failure result stops the load; onLoad callbacks and archiving are skipped.
     */
    @NotNull Result<C> transform(@NotNull E configurationEntity);
}
