package eu.jaldato.vprotect.engine.api.enums;

/** The storage a hypervisor storage or a backed-up disk lies on. */
public enum UnderlyingStorageType {
    FILE,
    LVM,
    LVM_THIN,
    CEPH,
    PURE,
    OPENSTACK_VOLUME_TYPE
}
