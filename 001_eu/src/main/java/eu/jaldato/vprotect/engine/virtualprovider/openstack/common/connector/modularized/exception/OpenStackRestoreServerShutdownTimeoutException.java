package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.exception;

/** A restored instance did not reach SHUTOFF in time. A kind of OpenstackRestoreServerShutdownException. */
public class OpenStackRestoreServerShutdownTimeoutException extends OpenstackRestoreServerShutdownException {

    public OpenStackRestoreServerShutdownTimeoutException(String message) {
        super(message);
    }
}
