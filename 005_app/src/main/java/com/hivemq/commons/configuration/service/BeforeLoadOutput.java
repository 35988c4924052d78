package com.hivemq.commons.configuration.service;

/**
 * Callback for configuration operations taking place before the load operation.
 */
public interface BeforeLoadOutput {

    /**
     * Forces the configuration service to reload the configuration.
     */
    void forceReload();
}
