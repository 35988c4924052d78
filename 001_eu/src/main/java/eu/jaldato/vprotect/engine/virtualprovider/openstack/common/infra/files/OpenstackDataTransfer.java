package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.files;

/** Copies restored disk data onto a device attached to the proxy VM. */
public interface OpenstackDataTransfer {
}
