package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout;

import eu.jaldato.vprotect.engine.util.TimeoutUtil;

import java.util.concurrent.TimeUnit;

/** Waiting for a generic (group) snapshot to be removed: a try every 5 seconds for 10 minutes. */
public class GenericSnapshotRemoverTimeoutPolicy implements TimeoutPolicy {
    private final long timeout = TimeUnit.SECONDS.toMillis(5);
    private final long retries = TimeoutUtil.countRetries(10, timeout);

    @Override
    public Integer getNumberOfTries() {
        return Math.toIntExact(retries);
    }

    @Override
    public Long getWaitTimeOut() {
        return timeout;
    }
}
