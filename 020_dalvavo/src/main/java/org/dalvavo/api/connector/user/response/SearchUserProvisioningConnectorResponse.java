/*
 * Adds the list of found users; equals and hashCode also compare the inherited status and error
 * text.
 */
package org.dalvavo.api.connector.user.response;

import org.dalvavo.api.connector.AbstractConnectorResponse;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.dalvavo.api.connector.model.UserConnectorObject;

@Data
@EqualsAndHashCode(callSuper = true)
public class SearchUserProvisioningConnectorResponse extends AbstractConnectorResponse {
    private List<UserConnectorObject> userList;
}
