/*
 * Adds the list of found groups; equals and hashCode also compare the inherited status and error
 * text.
 */
package org.dalvavo.api.connector.group.response;

import org.dalvavo.api.connector.AbstractConnectorResponse;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.dalvavo.api.connector.model.GroupConnectorObject;

@Data
@EqualsAndHashCode(callSuper = true)
public class SearchGroupProvisioningConnectorResponse extends AbstractConnectorResponse {
    private List<GroupConnectorObject> groupList;
}
