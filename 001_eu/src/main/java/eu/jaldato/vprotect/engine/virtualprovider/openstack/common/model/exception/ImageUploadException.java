package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception;

/** An image could not be uploaded to Glance. */
public class ImageUploadException extends OpenStackException {

    public ImageUploadException(String message) {
        super(message);
    }

    public ImageUploadException(String message, Throwable cause) {
        super(message, cause);
    }
}
