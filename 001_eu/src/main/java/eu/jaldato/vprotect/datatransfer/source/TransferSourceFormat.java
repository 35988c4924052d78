/*
 * Names each kind of artifact a transfer carries and what must be prepared before it moves. The
 * incremental marker and the excluded disk need an empty marker file. Every other constant uses
 * the no-argument constructor and needs nothing.
 */
package eu.jaldato.vprotect.datatransfer.source;

/** Logical format of a transferred artifact. */
public enum TransferSourceFormat {
    DISK_IMAGE,
    DISK_IMAGE_INCREMENTAL,
    DISK_IMAGE_INCREMENTAL_DIFF,
    DISK_IMAGE_INCREMENTAL_MARKER(ArtifactPreparationRequirement.EMPTY_MARKER_FILE),
    EXCLUDED_DISK(ArtifactPreparationRequirement.EMPTY_MARKER_FILE),
    DISK_METADATA,
    VM_METADATA,
    VM_METADATA_INCREMENTAL,
    GENERIC_INCREMENTAL_FULL_DATABASE,
    GENERIC_INCREMENTAL_FULL_DISK,
    GENERIC_INCREMENTAL_INCREMENTAL_DATABASE,
    GENERIC_INCREMENTAL_INCREMENTAL_DISK,
    GENERIC_INCREMENTAL_INCREMENTAL_CHANGED_BLOCK_METADATA;

    private final ArtifactPreparationRequirement preparationRequirement;

    /**
     * Constants declared without an argument come through here and get NONE.
     */
    TransferSourceFormat() {
        this(ArtifactPreparationRequirement.NONE);
    }

    TransferSourceFormat(ArtifactPreparationRequirement preparationRequirement) {
        this.preparationRequirement = preparationRequirement;
    }

    public ArtifactPreparationRequirement preparationRequirement() {
        return preparationRequirement;
    }
}
