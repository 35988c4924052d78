/*
 * The role a destination plays in a rule: primary or secondary.
 */
package eu.jaldato.vprotect.engine.api.enums;

public enum BackupDestinationRoleType {
    PRIMARY, SECONDARY
}
