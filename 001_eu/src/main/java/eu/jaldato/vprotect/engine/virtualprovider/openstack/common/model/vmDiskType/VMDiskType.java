package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.vmDiskType;

/**
 * The kind of an OpenStack disk in the restore flow. The constants carry the names of the
 * server's VirtualMachineDiskType, so a stored disk type converts by name.
 */
public enum VMDiskType {
    OPENSTACK_CINDER,
    OPENSTACK_GLANCE,
    OPENSTACK_NOVA,
    OPENSTACK_EPHEMERAL,
    OPENSTACK_SWAP
}
