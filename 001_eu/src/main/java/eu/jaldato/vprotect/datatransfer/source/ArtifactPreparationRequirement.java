package eu.jaldato.vprotect.datatransfer.source;

/** What has to exist locally before a source can be transferred. */
public enum ArtifactPreparationRequirement {
    /** The source is transferred as it is. */
    NONE,
    /** The artifact is an empty marker file, made for the transfer and removed after it. */
    EMPTY_MARKER_FILE
}
