package eu.jaldato.vprotect.engine.api.enums;

/** How a mounted backup is offered to the hypervisor for instant restore. */
public enum InstantRestoreType {
    NFS
}
