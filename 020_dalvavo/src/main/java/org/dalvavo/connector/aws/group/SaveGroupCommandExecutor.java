/*
 * Spring command registered as saveGroupCommand that answers a group save request. It plugs into
 * the AWS command hierarchy, taking a GroupConnectorObject and returning a
 * SaveGroupProvisioningConnectorResponse.
 */
package org.dalvavo.connector.aws.group;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dalvavo.api.connector.group.response.SaveGroupProvisioningConnectorResponse;
import org.dalvavo.api.connector.model.GroupConnectorObject;
import org.dalvavo.base.ws.ResponseStatus;
import org.dalvavo.connector.aws.base.AbstractAWSCommand;
import org.dalvavo.connector.core.base.exception.ConnectorException;
import org.springframework.stereotype.Component;

@Component("saveGroupCommand")
public class SaveGroupCommandExecutor extends AbstractAWSCommand<GroupConnectorObject, SaveGroupProvisioningConnectorResponse> {
    private static final Log log = LogFactory.getLog(SaveGroupCommandExecutor.class);
    /**
     * Builds a fresh response and marks it SUCCESS; the request argument is not read and no AWS
     * client is called.
     */
    @Override
    public SaveGroupProvisioningConnectorResponse perform(GroupConnectorObject request) throws ConnectorException {
        SaveGroupProvisioningConnectorResponse response = new SaveGroupProvisioningConnectorResponse();
        response.setStatus(ResponseStatus.SUCCESS);
        return response;
    }
}
