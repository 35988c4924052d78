package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception;

/** An inventory synchronization of an OpenStack hypervisor manager failed. */
public class OpenstackInventorySyncException extends OpenStackException {

    public OpenstackInventorySyncException(String message) {
        super(message);
    }
}
