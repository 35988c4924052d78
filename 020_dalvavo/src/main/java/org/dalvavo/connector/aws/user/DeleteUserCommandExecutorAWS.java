/*
 * Deletes one user either from AWS IAM or from the AWS identity store, chosen by the IAM type
 * value in the request metadata. On the IAM path it looks the user up, takes the user out of each
 * listed group, deletes the login profile and then deletes the user. On the identity-store path it
 * resolves the user id and deletes by that id together with the identity store id. Both paths
 * assign the inherited client fields from their factories just before use, and any exception is
 * logged and rethrown as a ConnectorException holding a fixed message instead of the original
 * cause.
 */
package org.dalvavo.connector.aws.user;

import com.amazonaws.services.identitymanagement.model.DeleteLoginProfileRequest;
import com.amazonaws.services.identitymanagement.model.DeleteUserRequest;
import com.amazonaws.services.identitymanagement.model.ListGroupsForUserRequest;
import com.amazonaws.services.identitymanagement.model.ListGroupsForUserResult;
import com.amazonaws.services.identitymanagement.model.RemoveUserFromGroupRequest;
import com.amazonaws.services.identitymanagement.model.User;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dalvavo.api.connector.model.UserConnectorObject;
import org.dalvavo.api.connector.user.response.DeleteUserProvisioningConnectorResponse;
import org.dalvavo.base.ws.ResponseStatus;
import org.dalvavo.connector.aws.base.AWSEnum;
import org.dalvavo.connector.aws.base.AbstractAWSCommand;
import org.dalvavo.connector.aws.factory.AmazonIdentityCenterClientFactory;
import org.dalvavo.connector.aws.factory.AmazonIdentityManagementClientFactory;
import org.dalvavo.connector.core.base.exception.ConnectorErrorCode;
import org.dalvavo.connector.core.base.exception.ConnectorException;
import org.springframework.stereotype.Component;

import software.amazon.awssdk.services.identitystore.model.GetUserIdResponse;

@Component("deleteUserCommand")
public class DeleteUserCommandExecutorAWS extends AbstractAWSCommand<UserConnectorObject, DeleteUserProvisioningConnectorResponse> {
    private static final Log log = LogFactory.getLog(DeleteUserCommandExecutorAWS.class);


    @Override
    public DeleteUserProvisioningConnectorResponse perform(UserConnectorObject connectorObject) throws ConnectorException {
        final DeleteUserProvisioningConnectorResponse response = new DeleteUserProvisioningConnectorResponse();
        // FAILURE is the default, so an IAM user that lookupUser does not find comes back as a
        // FAILURE response, not as an exception.
        response.setStatus(ResponseStatus.FAILURE);
        try {
            String iamTypeValue = getIAMTypeValue(connectorObject.getMetaData());
            String identityStoreId = getIdentityStoreId(connectorObject.getMetaData());
            // The match ignores case; any other value, including null, selects the identity-store
            // path.
            if (AWSEnum.IAM.val().equalsIgnoreCase(iamTypeValue)) {
                final User user = lookupUser(connectorObject);
                if (user != null) {
                    client = AmazonIdentityManagementClientFactory.getInstance(connectorObject.getMetaData());
                    final ListGroupsForUserRequest groupsForUserRequest = new ListGroupsForUserRequest();
                    groupsForUserRequest.setUserName(user.getUserName());
                    final ListGroupsForUserResult groupsForUserResult = client.listGroupsForUser(groupsForUserRequest);
                    // IAM rejects deleting a user that still belongs to groups or still has a
                    // login profile, so the memberships and the profile are removed before
                    // deleteUser.
                    if (groupsForUserResult != null && CollectionUtils.isNotEmpty(groupsForUserResult.getGroups())) {
                        groupsForUserResult.getGroups().forEach(g -> client.removeUserFromGroup(new RemoveUserFromGroupRequest(g.getGroupName(), user.getUserName())));
                    }
                    final DeleteLoginProfileRequest profileRequest = new DeleteLoginProfileRequest();
                    profileRequest.setUserName(user.getUserName());
                    client.deleteLoginProfile(profileRequest);

                    final DeleteUserRequest request = new DeleteUserRequest();
                    request.setUserName(user.getUserName());
                    client.deleteUser(request);

                    response.setStatus(ResponseStatus.SUCCESS);
                }
            } else {
                log.debug("Deleting users from idenity store");
                identitystoreClient = AmazonIdentityCenterClientFactory.getInstance(connectorObject.getMetaData());
                final GetUserIdResponse getUserIdResponse = getUserIdFromIdentityStore(connectorObject);
                // A user not found in the identity store is skipped, yet the status below is still
                // set to SUCCESS.
                if (getUserIdResponse != null) {
                    final software.amazon.awssdk.services.identitystore.model.DeleteUserRequest deleteUserRequest = software.amazon.awssdk.services.identitystore.model.DeleteUserRequest.builder().userId(getUserIdResponse.userId())
                            .identityStoreId(identityStoreId).build();
                    identitystoreClient.deleteUser(deleteUserRequest);
                    log.debug(String.format("User with userId %s deleted from identity store.", getUserIdResponse.userId()));
                }
                response.setStatus(ResponseStatus.SUCCESS);
            }
            return response;
        } catch (Exception ex) {
            // Every exception, including those from the client calls above, ends here, so callers
            // only see ERROR_ON_DELETE_USER and the cause survives only in the log.
            log.error(ex);
            throw new ConnectorException(ConnectorErrorCode.ERROR_ON_DELETE_USER, new Exception("Can't delete user!"));
        }
    }
}
