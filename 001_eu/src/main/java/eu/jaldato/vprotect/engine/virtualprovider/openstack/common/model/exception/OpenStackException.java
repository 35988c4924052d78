package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception;

/**
 * An OpenStack operation failed or could not be started; unchecked, callers throw it without a
 * throws clause.
 */
public class OpenStackException extends RuntimeException {

    public OpenStackException(String message) {
        super(message);
    }

    public OpenStackException(String message, Throwable cause) {
        super(message, cause);
    }
}
