package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception;

/** Volumes made for an export or restore could not be removed. */
public class OpenStackVolumeRemovalException extends OpenStackException {

    public OpenStackVolumeRemovalException(String message) {
        super(message);
    }
}
