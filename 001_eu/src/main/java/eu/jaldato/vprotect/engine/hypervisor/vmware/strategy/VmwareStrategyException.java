package eu.jaldato.vprotect.engine.hypervisor.vmware.strategy;

/** A VMware export or import step failed; carries the first failure a worker thread recorded. */
public class VmwareStrategyException extends RuntimeException {
    public VmwareStrategyException(String message) {
        super(message);
    }

    public VmwareStrategyException(String message, Throwable cause) {
        super(message, cause);
    }
}
