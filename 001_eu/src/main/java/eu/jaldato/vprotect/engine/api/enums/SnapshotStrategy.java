package eu.jaldato.vprotect.engine.api.enums;

/**
 * How the VM snapshot of an OpenStack disk-attachment backup is taken: one Cinder snapshot per
 * volume (API) or one Cinder group snapshot over all the VM's volumes (GENERIC).
 */
public enum SnapshotStrategy {
    API,
    GENERIC
}
