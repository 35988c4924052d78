package eu.jaldato.vprotect.engine.api.enums;

/** How a hypervisor host keeps its VMs' disks; DEFAULT: the host's own default storage. */
public enum StorageType {
    DEFAULT
}
