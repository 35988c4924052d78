package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.requirement.model;

import eu.jaldato.vprotect.engine.api.domain.StorageProvider;

/** What a disk's snapshot needs: whether its export must go through a storage-provider snapshot, and which provider. */
public record SnapshotRequirementDetailed(boolean snapshotBackedExport, StorageProvider storageProvider) {

    public boolean requiresSnapshotBackedExport() {
        return snapshotBackedExport;
    }

    public String log() {
        return "snapshotBackedExport=" + snapshotBackedExport + ", storageProvider="
                + (storageProvider == null ? null : storageProvider.getName() + " (" + storageProvider.getType() + ")");
    }
}
