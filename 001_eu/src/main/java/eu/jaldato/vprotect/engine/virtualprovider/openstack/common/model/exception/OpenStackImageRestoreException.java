package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception;

/** The image a restored VM boots from cannot be found or made. */
public class OpenStackImageRestoreException extends OpenStackException {

    public OpenStackImageRestoreException(String message) {
        super(message);
    }
}
