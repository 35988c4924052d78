package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception;

/** No Nova service matches a hypervisor. */
public class ServiceNotFoundException extends OpenStackException {

    public ServiceNotFoundException(String message) {
        super(message);
    }
}
