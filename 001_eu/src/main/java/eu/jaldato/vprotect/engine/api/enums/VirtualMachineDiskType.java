package eu.jaldato.vprotect.engine.api.enums;

/** What an OpenStack VM disk is: a Cinder volume, the Glance image it boots from, or a Nova disk. */
public enum VirtualMachineDiskType {
    OPENSTACK_CINDER,
    OPENSTACK_GLANCE,
    OPENSTACK_NOVA,
    OPENSTACK_EPHEMERAL,
    OPENSTACK_SWAP
}
