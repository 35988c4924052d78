package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception;

/** OpenStack or the hypervisor manager settings do not allow the operation. */
public class OpenStackConfigurationException extends OpenStackException {

    public OpenStackConfigurationException(String message) {
        super(message);
    }
}
