/*
 * Registered under the loginUserCommand bean name, it makes no AWS call: perform ignores its
 * argument and returns a fresh response.
 */
package org.dalvavo.connector.aws.user;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dalvavo.api.connector.model.UserConnectorObject;
import org.dalvavo.api.connector.user.response.LoginUserProvisioningConnectorResponse;
import org.dalvavo.base.ws.ResponseStatus;
import org.dalvavo.connector.aws.base.AbstractAWSCommand;
import org.dalvavo.connector.core.base.exception.ConnectorException;
import org.springframework.stereotype.Component;

@Component("loginUserCommand")
public class LoginUserCommandExecutor extends AbstractAWSCommand<UserConnectorObject, LoginUserProvisioningConnectorResponse> {
    private static final Log log = LogFactory.getLog(LoginUserCommandExecutor.class);


    @Override
    public LoginUserProvisioningConnectorResponse perform(UserConnectorObject request) throws ConnectorException {
        final LoginUserProvisioningConnectorResponse response = new LoginUserProvisioningConnectorResponse();
        // No later step sets SUCCESS, so every call reports FAILURE and nothing is thrown.
        response.setStatus(ResponseStatus.FAILURE);
        return response;
    }
}
