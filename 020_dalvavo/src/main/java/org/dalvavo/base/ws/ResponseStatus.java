/*
 * CommandListener sets FAILURE on the answer to every failed command.
 */
package org.dalvavo.base.ws;

public enum ResponseStatus {
    SUCCESS, FAILURE
}
