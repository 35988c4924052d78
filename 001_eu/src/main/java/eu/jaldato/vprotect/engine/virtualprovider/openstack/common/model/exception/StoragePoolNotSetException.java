package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception;

/** A hypervisor storage has no Ceph storage pool set. */
public class StoragePoolNotSetException extends OpenStackException {

    public StoragePoolNotSetException(String message) {
        super(message);
    }
}
