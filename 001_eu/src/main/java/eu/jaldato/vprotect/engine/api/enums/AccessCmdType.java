/*
 * Marks an access command as the pre or post one.
 */
package eu.jaldato.vprotect.engine.api.enums;

public enum AccessCmdType {
    PRE, POST
}
