/*
 * Supplies a fixed timeout policy for volume removal: a five-second wait between tries and a try
 * count that TimeoutUtil derives from the value 5 and that wait.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout;

import eu.jaldato.vprotect.engine.util.TimeoutUtil;

import java.util.concurrent.TimeUnit;

public class DefaultVolumeRemoveTimeoutPolicy implements TimeoutPolicy {

    private final long timeout = TimeUnit.SECONDS.toMillis(5);
    private final long retries = TimeoutUtil.countRetries(5, timeout);

    @Override
    public Integer getNumberOfTries() {
        // Math.toIntExact throws ArithmeticException instead of truncating if the retry count
        // falls outside the int range.
        return Math.toIntExact(retries);
    }

    @Override
    public Long getWaitTimeOut() {
        return timeout;
    }

}
