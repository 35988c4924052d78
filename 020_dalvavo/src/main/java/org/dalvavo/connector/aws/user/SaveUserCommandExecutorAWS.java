/*
 * Creates or updates one user in either AWS IAM or the AWS identity store, picked by the IAM type
 * value in the metadata. perform looks the user up in the chosen backend and calls doAdd when the
 * user is absent or doUpdate when present. Each of those reads the type again and builds its
 * client from a factory into the inherited fields. Group changes come from groupMembershipToAws,
 * called with ADD for memberships to create and DELETE for memberships to drop, and on update the
 * removals run before the additions. Failures in doAdd or doUpdate are caught by perform and
 * reported as error text on a FAILURE response rather than thrown.
 */
package org.dalvavo.connector.aws.user;

import com.amazonaws.services.identitymanagement.AmazonIdentityManagementClient;
import com.amazonaws.services.identitymanagement.model.AddUserToGroupRequest;
import com.amazonaws.services.identitymanagement.model.CreateLoginProfileRequest;
import com.amazonaws.services.identitymanagement.model.CreateUserRequest;
import com.amazonaws.services.identitymanagement.model.RemoveUserFromGroupRequest;
import com.amazonaws.services.identitymanagement.model.User;

import java.io.IOException;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dalvavo.api.connector.model.UserConnectorObject;
import org.dalvavo.api.connector.user.response.SaveUserProvisioningConnectorResponse;
import org.dalvavo.base.AttributeOperationEnum;
import org.dalvavo.base.ws.ResponseStatus;
import org.dalvavo.connector.aws.base.AWSEnum;
import org.dalvavo.connector.aws.base.AbstractAWSCommand;
import org.dalvavo.connector.aws.factory.AmazonIdentityCenterClientFactory;
import org.dalvavo.connector.aws.factory.AmazonIdentityManagementClientFactory;
import org.dalvavo.connector.core.base.exception.ConnectorErrorCode;
import org.dalvavo.connector.core.base.exception.ConnectorException;
import org.springframework.stereotype.Component;

import software.amazon.awssdk.services.identitystore.IdentitystoreClient;
import software.amazon.awssdk.services.identitystore.model.CreateGroupMembershipRequest;
import software.amazon.awssdk.services.identitystore.model.DeleteGroupMembershipRequest;
import software.amazon.awssdk.services.identitystore.model.GetGroupMembershipIdRequest;
import software.amazon.awssdk.services.identitystore.model.GetUserIdResponse;
import software.amazon.awssdk.services.identitystore.model.MemberId;
import software.amazon.awssdk.services.identitystore.model.Name;
import software.amazon.awssdk.services.identitystore.model.UpdateUserRequest;

@Component("saveUserCommand")
public class SaveUserCommandExecutorAWS extends AbstractAWSCommand<UserConnectorObject, SaveUserProvisioningConnectorResponse> {
    private static final Log log = LogFactory.getLog(SaveUserCommandExecutorAWS.class);


    @Override
    public SaveUserProvisioningConnectorResponse perform(UserConnectorObject userConnectorObject) throws ConnectorException {
        final SaveUserProvisioningConnectorResponse response = new SaveUserProvisioningConnectorResponse();
        // Stays FAILURE unless the add or update step returns without throwing.
        response.setStatus(ResponseStatus.FAILURE);
        // This call sits outside the try, so an exception thrown here leaves perform instead of
        // becoming error text.
        String iamTypeValue = getIAMTypeValue(userConnectorObject.getMetaData());
        try {
            // The match ignores case; any other value, null included, sends the request to the
            // identity store.
            if (AWSEnum.IAM.val().equalsIgnoreCase(iamTypeValue)) {
                final User user = lookupUser(userConnectorObject);
                if (user == null) {
                    doAdd(userConnectorObject);
                } else {
                    doUpdate(userConnectorObject);
                }
            } else {
                // A null response is taken to mean the user does not exist there yet.
                final GetUserIdResponse identityStoreUserId = getUserIdFromIdentityStore(userConnectorObject);
                if (identityStoreUserId == null) {
                    doAdd(userConnectorObject);
                } else {
                    doUpdate(userConnectorObject);
                }
            }
            response.setStatus(ResponseStatus.SUCCESS);
        } catch (Exception e) {
            // Only the exception message reaches the caller; the exception is not logged here and
            // the status stays FAILURE.
            response.setErrorText(e.getMessage());
        }
        return response;
    }

    /**
     * Maps the connector object to an IAM User named by its identity value, creates it in the
     * chosen backend, then adds the requested group memberships; every exception is wrapped as
     * OTHER_ERROR.
     */
    private void doAdd(UserConnectorObject userConnectorObject) throws ConnectorException {
        try {
            final User user = extensibleUserToAWS(userConnectorObject, userConnectorObject.getIdentityValue());
            String iamTypeValue = getIAMTypeValue(userConnectorObject.getMetaData());
            String identityStoreId = getIdentityStoreId(userConnectorObject.getMetaData());
            if (AWSEnum.IAM.val().equalsIgnoreCase(iamTypeValue)) {
                client = AmazonIdentityManagementClientFactory.getInstance(userConnectorObject.getMetaData());
                final CreateUserRequest userRequest = new CreateUserRequest();
                userRequest.setUserName(user.getUserName());
                // The login profile request is built before the user exists but sent only after
                // createUser, because a login profile can only be attached to an existing IAM
                // user.
                final CreateLoginProfileRequest profileRequest = new CreateLoginProfileRequest(userRequest.getUserName(),
                        user.getPath());

                client.createUser(userRequest);
                client.createLoginProfile(profileRequest);

                // Group membership follows creation so that the groups can name the new user.
                addGroup(userConnectorObject, client, user);
            } else {

                identitystoreClient = AmazonIdentityCenterClientFactory.getInstance(userConnectorObject.getMetaData());
                // Given and family names are split from the user name at dots: "alpha.beta" gives
                // "alpha" and "beta", and "alpha.mid.beta" gives "alpha" and "mid". A name without
                // a dot throws ArrayIndexOutOfBoundsException, which is wrapped as OTHER_ERROR.
                // The user name also serves as the display name.
                final software.amazon.awssdk.services.identitystore.model.CreateUserRequest createUserRequest = software.amazon.awssdk.services.identitystore.model.CreateUserRequest.builder().userName(user.getUserName())
                        .displayName(user.getUserName())
                        .name(Name.builder()
                                .givenName(user.getUserName().split("\\.")[0])
                                .familyName(user.getUserName().split("\\.")[1]).build())
                        .identityStoreId(identityStoreId).build();
                identitystoreClient.createUser(createUserRequest);
                log.debug(String.format("user created in identity store %s ", user.getUserName()));
                // Runs after createUser because it resolves the new user's id from the identity
                // store for every group.
                addUserToGroupInIdentityStore(userConnectorObject, identitystoreClient);
            }
        } catch (Exception e) {
            throw new ConnectorException(ConnectorErrorCode.OTHER_ERROR, e);
        }
    }

    /**
     * Applies group membership changes to an existing user, and on IAM no user attribute is
     * changed. Removals run before additions, so a group in both lists is removed and then added
     * back if it exists.
     */
    private void doUpdate(UserConnectorObject userConnectorObject) throws ConnectorException {
        try {
            final User user = extensibleUserToAWS(userConnectorObject, userConnectorObject.getIdentityValue());
            String iamTypeValue = getIAMTypeValue(userConnectorObject.getMetaData());
            if (AWSEnum.IAM.val().equalsIgnoreCase(iamTypeValue)) {
                client = AmazonIdentityManagementClientFactory.getInstance(userConnectorObject.getMetaData());
                removeGroup(userConnectorObject, client, user);
                addGroup(userConnectorObject, client, user);
            } else {
                log.debug("Updating user and its associated groups in identity store");
                identitystoreClient = AmazonIdentityCenterClientFactory.getInstance(userConnectorObject.getMetaData());
                String identityStoreId = getIdentityStoreId(userConnectorObject.getMetaData());
                // Only userId and identityStoreId are set, so no user attribute is sent in this
                // request.
                final UpdateUserRequest updateUserRequest = UpdateUserRequest.builder()
                        .userId(getUserIdFromIdentityStore(userConnectorObject).userId())
                        .identityStoreId(identityStoreId).build();
                identitystoreClient.updateUser(updateUserRequest);
                // Errors while removing memberships are logged inside the helper, so the additions
                // on the next line still run.
                removeUserGroupMemebershipInIdentityStore(userConnectorObject, identitystoreClient, user);
                addUserToGroupInIdentityStore(userConnectorObject, identitystoreClient);
            }
        } catch (Exception e) {
            throw new ConnectorException(ConnectorErrorCode.OTHER_ERROR, e);
        }
    }

    /**
     * Adds the user to each group from the ADD list, skipping names for which isGroupExist is
     * false; an empty or null list does nothing.
     */
    private void addGroup(UserConnectorObject userConnectorObject, AmazonIdentityManagementClient client, User user) throws IOException {
        final List<String> targetMembershipList = groupMembershipToAws(userConnectorObject, AttributeOperationEnum.ADD);
        if (CollectionUtils.isNotEmpty(targetMembershipList)) {
            for (String grp : targetMembershipList) {
                if (isGroupExist(client, grp)) {
                    AddUserToGroupRequest addUserToGroupRequest = new AddUserToGroupRequest();
                    addUserToGroupRequest.setUserName(user.getUserName());
                    addUserToGroupRequest.setGroupName(grp);
                    client.addUserToGroup(addUserToGroupRequest);
                }
            }
        }
    }

    /**
     * Identity-store counterpart of addGroup: for each ADD group that exists, it resolves the
     * group id, the identity store id and the user's id, then creates the membership.
     */
    private void addUserToGroupInIdentityStore(UserConnectorObject userConnectorObject, IdentitystoreClient client) {
        final List<String> targetMembershipList = groupMembershipToAws(userConnectorObject, AttributeOperationEnum.ADD);
        if (CollectionUtils.isNotEmpty(targetMembershipList)) {
            for (String grp : targetMembershipList) {
                if (isGroupExistInIdentityStore(client, grp, userConnectorObject.getMetaData())) {
                    // The lookups sit inside a per-group try, so a failure for one group is logged
                    // and the loop moves to the next, and the save still reports SUCCESS.
                    try {
                        String groupId = getGroupIdInIdentityStore(client, grp, userConnectorObject.getMetaData());
                        String identityStoreId = getIdentityStoreId(userConnectorObject.getMetaData());
                        // The user's id is fetched again on every iteration rather than once
                        // before the loop.
                        String userId = getUserIdFromIdentityStore(userConnectorObject).userId();
                        final CreateGroupMembershipRequest createGroupMembershipRequest = CreateGroupMembershipRequest.builder()
                                .groupId(groupId).memberId(MemberId.fromUserId(userId)).identityStoreId(identityStoreId).build();
                        client.createGroupMembership(createGroupMembershipRequest);
                        log.debug(String.format("user with userId %s added to the group with groupId %s ", userId, groupId));
                    } catch (Exception exception) {
                        log.error(exception);
                    }
                }
            }
        }
    }


    /**
     * Removes the user from each group in the DELETE list, calling IAM only when isMemberOf
     * reports a current membership, so groups the user never joined are skipped.
     */
    private void removeGroup(UserConnectorObject userConnectorObject, AmazonIdentityManagementClient client, User user) throws IOException {
        final List<String> targetMembershipList = groupMembershipToAws(userConnectorObject, AttributeOperationEnum.DELETE);
        if (CollectionUtils.isNotEmpty(targetMembershipList)) {
            for (String grp : targetMembershipList) {
                if (isMemberOf(client, user.getUserName(), grp)) {
                    client.removeUserFromGroup(new RemoveUserFromGroupRequest(grp, user.getUserName()));
                }
            }
        }
    }

    /**
     * Identity-store counterpart of removeGroup: it resolves the user's id once, then for each
     * DELETE group the user belongs to, it finds the membership id from the group id and member id
     * and deletes that membership.
     */
    private void removeUserGroupMemebershipInIdentityStore(UserConnectorObject userConnectorObject, IdentitystoreClient client, User user) throws IOException, ConnectorException {
        // This call sits before the try, so an exception here reaches doUpdate and is wrapped as
        // OTHER_ERROR.
        final List<String> targetMembershipList = groupMembershipToAws(userConnectorObject, AttributeOperationEnum.DELETE);
        try {
            String memberId = getUserIdFromIdentityStore(userConnectorObject).userId();
            if (CollectionUtils.isNotEmpty(targetMembershipList)) {
                for (String grp : targetMembershipList) {
                    if (isMemberOfIdentityStore(client, user.getUserName(), grp, userConnectorObject.getMetaData())) {
                        String identityStoreId = getIdentityStoreId(userConnectorObject.getMetaData());
                        // Deletion needs the membership id rather than the group and user ids,
                        // hence this extra lookup.
                        String membershipId = client.getGroupMembershipId(GetGroupMembershipIdRequest.builder()
                                .groupId(getGroupIdInIdentityStore(client, grp, userConnectorObject.getMetaData()))
                                .memberId(MemberId.fromUserId(memberId)).identityStoreId(identityStoreId).build()).membershipId();
                        DeleteGroupMembershipRequest deleteGroupMembershipRequest = DeleteGroupMembershipRequest.builder()
                                .membershipId(membershipId).identityStoreId(identityStoreId).build();
                        client.deleteGroupMembership(deleteGroupMembershipRequest);
                        log.debug(String.format("removed group membership %s of user with userId %s ", membershipId, memberId));
                    }
                }
            }
        } catch (Exception exception) {
            // One try covers the whole loop, so the first failure stops the remaining removals;
            // the failure is only logged, and doUpdate goes on to add groups.
            log.error(exception);
        }
    }
}
