/*
 * Checks an AWS connection by choosing the IAM or Identity Center client factory from the IAM type
 * in the metadata. Success means only that the factory returned a non-null client; no AWS request
 * is sent here.
 */
package org.dalvavo.connector.aws.user;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dalvavo.api.connector.model.UserConnectorObject;
import org.dalvavo.api.connector.user.response.TestProvisioningConnectorResponse;
import org.dalvavo.base.ws.ResponseStatus;
import org.dalvavo.connector.aws.base.AWSEnum;
import org.dalvavo.connector.aws.base.AbstractAWSCommand;
import org.dalvavo.connector.aws.factory.AmazonIdentityCenterClientFactory;
import org.dalvavo.connector.aws.factory.AmazonIdentityManagementClientFactory;
import org.dalvavo.connector.core.base.exception.ConnectorException;
import org.springframework.stereotype.Component;

@Component("testConnectionCommand")
public class TestConnectionCommandExecutorAWS extends AbstractAWSCommand<UserConnectorObject, TestProvisioningConnectorResponse> {

    private static final Log log = LogFactory.getLog(TestConnectionCommandExecutorAWS.class);

    @Override
    public TestProvisioningConnectorResponse perform(UserConnectorObject connectorObject) throws ConnectorException {
        TestProvisioningConnectorResponse response = new TestProvisioningConnectorResponse();
        response.setStatus(ResponseStatus.FAILURE);
        // A null or non-IAM value takes the identity-store branch, because equalsIgnoreCase
        // returns false for null.
        String iamTypevalue = getIAMTypeValue(connectorObject.getMetaData());
        if (AWSEnum.IAM.val().equalsIgnoreCase(iamTypevalue)) {
            client = AmazonIdentityManagementClientFactory.getInstance(connectorObject.getMetaData());
            // The client is stored in the inherited field as a side effect, and SUCCESS reflects
            // client creation alone.
            if (client != null)
                response.setStatus(ResponseStatus.SUCCESS);
        } else {
            identitystoreClient = AmazonIdentityCenterClientFactory.getInstance(connectorObject.getMetaData());
            if (identitystoreClient != null)
                response.setStatus(ResponseStatus.SUCCESS);
        }
        return response;
}
}
