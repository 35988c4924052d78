/*
 * Spring command registered as deleteGroupCommand that answers a group delete request. It plugs
 * into the AWS command hierarchy, taking a GroupConnectorObject and returning a
 * DeleteGroupProvisioningConnectorResponse.
 */
package org.dalvavo.connector.aws.group;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dalvavo.api.connector.group.response.DeleteGroupProvisioningConnectorResponse;
import org.dalvavo.api.connector.model.GroupConnectorObject;
import org.dalvavo.base.ws.ResponseStatus;
import org.dalvavo.connector.aws.base.AbstractAWSCommand;
import org.dalvavo.connector.core.base.exception.ConnectorException;
import org.springframework.stereotype.Component;

@Component("deleteGroupCommand")
public class DeleteGroupCommandExecutor extends AbstractAWSCommand<GroupConnectorObject, DeleteGroupProvisioningConnectorResponse> {

    private static final Log log = LogFactory.getLog(DeleteGroupCommandExecutor.class);

    /**
     * Builds a fresh response and marks it SUCCESS; the request argument is not read and no AWS
     * client is called.
     */
    @Override
    public DeleteGroupProvisioningConnectorResponse perform(GroupConnectorObject crudRequest) throws ConnectorException {
        DeleteGroupProvisioningConnectorResponse response = new DeleteGroupProvisioningConnectorResponse();
        response.setStatus(ResponseStatus.SUCCESS);
        return response;
    }
}
