/*
 * Carries the outcome of one configuration load to the after-load callback: the load result plus
 * two flags, all fixed in the constructor and returned unchanged by the accessors.
 */
package com.hivemq.commons.configuration.service;

import com.hivemq.commons.result.Result;

import org.jetbrains.annotations.NotNull;

/**
 * Immutable implementation of the after-load callback input.
 *
 * @param <C> the configuration type
 */
class AfterLoadInputImpl<C> implements AfterLoadInput<C> {

    private final @NotNull Result<C> result;
    private final boolean forceReload;
    private final boolean initialLoad;

    /**
     * forceReload marks a reload requested by a before-load callback; initialLoad separates the
     * startup load from later reloads.
     */
    AfterLoadInputImpl(final @NotNull Result<C> result, final boolean forceReload, final boolean initialLoad) {
        this.result = result;
        this.forceReload = forceReload;
        this.initialLoad = initialLoad;
    }

    @Override
    public @NotNull Result<C> result() {
        return result;
    }

    @Override
    public boolean wasForceReload() {
        return forceReload;
    }

    @Override
    public boolean wasInitialLoad() {
        return initialLoad;
    }
}
