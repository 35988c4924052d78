/*
 * An enum with no constants and no members.
 */
package org.dalvavo.connector.aws.base;

public enum AWSAPIConstants {
    ;
}
