package eu.jaldato.vprotect.engine.exception;

/** A VM's host is none of the hypervisors known for its hypervisor manager. */
public class MissingHypervisorForVmException extends RuntimeException {

    public MissingHypervisorForVmException(String message) {
        super(message);
    }
}
