package com.hivemq.commons.configuration.service;

import com.hivemq.commons.result.Result;

import org.jetbrains.annotations.NotNull;

/**
 * Input of the after-load callback.
 *
 * @param <C> the configuration type
 */
public interface AfterLoadInput<C> {

    /**
     * {@return the result forwarded to the on-load callback}
     */
    @NotNull Result<C> result();

    /**
     * {@return if the configuration load was forced by a before-load callback}
     */
    boolean wasForceReload();

    /**
     * {@return if this is the startup configuration} False indicates the configuration was reloaded.
     */
    boolean wasInitialLoad();
}
