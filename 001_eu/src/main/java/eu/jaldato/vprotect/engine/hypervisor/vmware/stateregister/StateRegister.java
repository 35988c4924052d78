package eu.jaldato.vprotect.engine.hypervisor.vmware.stateregister;

/**
 * Progress of one export or import through the connector: whether the connection broke during the
 * current pass and how often it was reconnected. The sender marks connection errors; the strategy
 * reconnects until the retry limit is reached.
 */
public abstract class StateRegister {
    public static final int RETRY_LIMIT = 5;
    private volatile boolean connectionError;
    private int retryCount;

    public boolean isConnectionError() {
        return connectionError;
    }

    public void setConnectionError(boolean connectionError) {
        this.connectionError = connectionError;
    }

    /** Counts one reconnect; the new pass starts without a connection error. */
    public void incrementRetryCount() {
        retryCount++;
        connectionError = false;
    }

    public boolean isRetryLimitExceeded() {
        return retryCount > RETRY_LIMIT;
    }
}
