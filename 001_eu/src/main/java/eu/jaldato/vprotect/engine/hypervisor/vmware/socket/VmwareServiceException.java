package eu.jaldato.vprotect.engine.hypervisor.vmware.socket;

/** The VDDK connector daemon failed a request or could not be reached often enough. */
public class VmwareServiceException extends RuntimeException {
    public VmwareServiceException(String message) {
        super(message);
    }

    public VmwareServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
