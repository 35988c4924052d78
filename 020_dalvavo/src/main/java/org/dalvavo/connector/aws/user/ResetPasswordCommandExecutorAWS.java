/*
 * Sets a new console password for an existing AWS IAM user. perform looks the user up, takes the
 * first attribute named exactly "password" and reads its value through getValue. It then sends an
 * update of the user's login profile through an IAM client built from the metadata. The response
 * stays FAILURE when the user or the attribute is missing, and any exception is logged and turned
 * into a ConnectorException with a fixed message.
 */
package org.dalvavo.connector.aws.user;

import com.amazonaws.services.identitymanagement.model.UpdateLoginProfileRequest;
import com.amazonaws.services.identitymanagement.model.User;

import java.util.Optional;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dalvavo.api.connector.model.StringConnectorAttribute;
import org.dalvavo.api.connector.model.UserConnectorObject;
import org.dalvavo.api.connector.user.response.ResetPasswordUserProvisioningConnectorResponse;
import org.dalvavo.base.ws.ResponseStatus;
import org.dalvavo.connector.aws.base.AbstractAWSCommand;
import org.dalvavo.connector.aws.factory.AmazonIdentityManagementClientFactory;
import org.dalvavo.connector.core.base.exception.ConnectorErrorCode;
import org.dalvavo.connector.core.base.exception.ConnectorException;
import org.springframework.stereotype.Component;

@Component("resetPasswordUserCommand")
public class ResetPasswordCommandExecutorAWS extends AbstractAWSCommand<UserConnectorObject, ResetPasswordUserProvisioningConnectorResponse> {
    private static final Log log = LogFactory.getLog(ResetPasswordCommandExecutorAWS.class);


    @Override
    public ResetPasswordUserProvisioningConnectorResponse perform(UserConnectorObject connectorObject) throws ConnectorException {
        final ResetPasswordUserProvisioningConnectorResponse response = new ResetPasswordUserProvisioningConnectorResponse();
        response.setStatus(ResponseStatus.FAILURE);
        try {
            User user = lookupUser(connectorObject);
            if (user != null) {
                // The name match is case-sensitive, and when several password attributes are
                // present only the first one in the list is used.
                Optional<StringConnectorAttribute> connectorAttributeOptional = connectorObject.getAttributes().stream().filter(a -> "password".equals(a.getName())).findFirst();
                if (connectorAttributeOptional.isPresent()) {
                    final String password = getValue(connectorAttributeOptional.get());

                    client = AmazonIdentityManagementClientFactory.getInstance(connectorObject.getMetaData());

                    // UpdateLoginProfile changes an existing login profile, so for a user without
                    // one this call fails and ends in the catch below.
                    final UpdateLoginProfileRequest request = new UpdateLoginProfileRequest(user.getUserName());
                    request.withPassword(password);
                    client.updateLoginProfile(request);

                    response.setStatus(ResponseStatus.SUCCESS);
                }
            }
            return response;
        } catch (Exception ex) {
            log.error(ex);
            throw new ConnectorException(ConnectorErrorCode.ERROR_ON_RESET_PASSWORD, new Exception("Can't reset user password!"));
        }
    }
}
