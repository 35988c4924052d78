package eu.jaldato.vprotect.datatransfer.destination.api;

/** The part a destination plays for a backup. */
public enum DestinationRole {
    PRIMARY,
    SECONDARY
}
