/*
 * Storage provider kinds, each with the description shown for it, such as "Ceph RBD" for CEPH_RBD.
 */
package eu.jaldato.vprotect.engine.api.enums;

public enum StorageProviderType {
    AFS("Nutanix Files"), FILE_SYSTEM("File System"), CEPH_RBD("Ceph RBD"), PURE("Pure Storage");

    private final String description;

    StorageProviderType(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
