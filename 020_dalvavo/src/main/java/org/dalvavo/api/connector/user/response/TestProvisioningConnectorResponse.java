/*
 * Adds no fields; it carries only the inherited status and error text.
 */
package org.dalvavo.api.connector.user.response;

import org.dalvavo.api.connector.AbstractConnectorResponse;

public class TestProvisioningConnectorResponse extends AbstractConnectorResponse {
}
