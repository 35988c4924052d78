package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception;

/** A volume could not be created, attached or found for a disk attachment export or restore. */
public class OpenStackDiskAttachmentException extends OpenStackException {

    public OpenStackDiskAttachmentException(String message) {
        super(message);
    }
}
