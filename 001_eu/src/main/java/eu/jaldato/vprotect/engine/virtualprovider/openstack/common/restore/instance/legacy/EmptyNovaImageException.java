package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instance.legacy;

/** The restored server has no boot disk: no Nova volume, no root volume and no image to boot from. */
public class EmptyNovaImageException extends RuntimeException {

    public EmptyNovaImageException(String message) {
        super(message);
    }
}
