/*
 * Collects a reload request from before-load callbacks; once set, the flag is never cleared here.
 */
package com.hivemq.commons.configuration.service;

class BeforeLoadOutputImpl implements BeforeLoadOutput {

    private boolean forceReload;

    @Override
    public void forceReload() {
        forceReload = true;
    }

    public boolean isForceReload() {
        return forceReload;
    }
}
