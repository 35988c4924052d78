package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume.exception;

/** The Ceph export block size set on the node is out of range. */
public class CephInvalidBlockSizeException extends RuntimeException {

    public CephInvalidBlockSizeException(String message) {
        super(message);
    }
}
