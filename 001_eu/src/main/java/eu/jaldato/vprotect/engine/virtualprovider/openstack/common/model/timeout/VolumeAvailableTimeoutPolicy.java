package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout;

import eu.jaldato.vprotect.engine.util.TimeoutUtil;

import java.util.concurrent.TimeUnit;

/** Waiting for a detached volume to become available: a try every 5 seconds for 5 minutes. */
public class VolumeAvailableTimeoutPolicy implements TimeoutPolicy {
    private final long timeout = TimeUnit.SECONDS.toMillis(5);
    private final long retries = TimeoutUtil.countRetries(5, timeout);

    @Override
    public Integer getNumberOfTries() {
        return Math.toIntExact(retries);
    }

    @Override
    public Long getWaitTimeOut() {
        return timeout;
    }
}
