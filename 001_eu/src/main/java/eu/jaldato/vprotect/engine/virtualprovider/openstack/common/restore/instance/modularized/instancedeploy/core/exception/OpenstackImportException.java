package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.modularized.instancedeploy.core.exception;

/** An import step could not make what it was to make in OpenStack. */
public class OpenstackImportException extends RuntimeException {

    public OpenstackImportException(String message) {
        super(message);
    }
}
