package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception;

/** The VM is not assigned to a hypervisor. */
public class MissingHypervisorException extends OpenStackException {

    public MissingHypervisorException(String message) {
        super(message);
    }
}
