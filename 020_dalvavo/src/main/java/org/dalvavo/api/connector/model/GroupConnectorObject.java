/*
 * Adds nothing to ConnectorObject; it is a separate request type for groups.
 */
package org.dalvavo.api.connector.model;

public class GroupConnectorObject extends ConnectorObject {
}
