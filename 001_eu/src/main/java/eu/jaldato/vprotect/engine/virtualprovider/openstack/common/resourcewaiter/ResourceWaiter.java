/*
 * Polls a caller-supplied condition on a resource id until it holds, sleeping through ThreadOps
 * between checks. It throws TimeoutException when the tries run out. Callers either use the
 * built-in five-second period with its derived retry count or take both values from a
 * TimeoutPolicy.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.resourcewaiter;

import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.util.TimeoutUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.TimeoutPolicy;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Predicate;

import lombok.AllArgsConstructor;
import lombok.SneakyThrows;

@AllArgsConstructor
public class ResourceWaiter {

    private static final long WAIT_PERIOD_MILLIS = TimeUnit.SECONDS.toMillis(5);
    private static final long MAX_RETRIES = TimeoutUtil.countRetries(5, WAIT_PERIOD_MILLIS);

    private final ThreadOps threadOps;

    public void waitForStatus(String resourceId, Predicate<String> condition) {
        waitForStatus(resourceId, condition, MAX_RETRIES, WAIT_PERIOD_MILLIS);
    }

    public void waitForStatus(String resourceId, Predicate<String> condition, TimeoutPolicy timeoutPolicy) {
        waitForStatus(resourceId, condition, timeoutPolicy.getNumberOfTries(), timeoutPolicy.getWaitTimeOut());
    }

    /**
     * The condition is tested maxRetries + 1 times, at counter 0 through maxRetries, with a sleep
     * only between checks. For example, maxRetries 3 and 5000 ms give 4 checks and 3 sleeps, about
     * 15 seconds. SneakyThrows lets the checked TimeoutException escape without a throws clause.
     */
    @SneakyThrows
    private void waitForStatus(String resourceId, Predicate<String> condition, long maxRetries, long waitPeriodMillis) {
        long counter = 0;

        while (true) {
            if (counter > maxRetries) {
                // The reported minutes are rounded down, so 3 retries of 5000 ms report 0 minutes.
                long minutes = TimeUnit.MILLISECONDS.toMinutes(maxRetries * waitPeriodMillis);
                throw new TimeoutException(String.format("Timed out (minutes: %s) waiting for resource %s. This may be due to performance issues on your Openstack environment.", minutes, resourceId));
            }

            if (condition.test(resourceId)) {
                return;
            }

            // no sleep after the last attempt
            if (counter < maxRetries)
                threadOps.sleep(waitPeriodMillis);

            counter++;
        }

    }

}
