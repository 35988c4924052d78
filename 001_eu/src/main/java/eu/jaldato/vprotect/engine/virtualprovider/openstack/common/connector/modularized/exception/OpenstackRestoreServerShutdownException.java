package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.exception;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;

/** A restored instance could not be stopped. Unchecked like OpenStackException. */
public class OpenstackRestoreServerShutdownException extends OpenStackException {

    public OpenstackRestoreServerShutdownException(String message) {
        super(message);
    }
}
