/*
 * Adds nothing to ConnectorObject; it is a separate request type for users.
 */
package org.dalvavo.api.connector.model;

public class UserConnectorObject extends ConnectorObject {
}
