package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception;

/** No hypervisor storage of that name in the hypervisor manager. */
public class CannotFindHypervisorStorageException extends OpenStackException {

    public CannotFindHypervisorStorageException(String message) {
        super(message);
    }
}
