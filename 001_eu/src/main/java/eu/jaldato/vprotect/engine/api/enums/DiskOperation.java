package eu.jaldato.vprotect.engine.api.enums;

/** What is done with a disk on the proxy VM. */
public enum DiskOperation {
    ATTACH,
    DETACH
}
