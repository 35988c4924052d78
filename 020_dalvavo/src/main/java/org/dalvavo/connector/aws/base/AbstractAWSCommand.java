/*
 * Shared helpers that command classes use to read users, groups and memberships from AWS IAM (v1
 * SDK) and the AWS Identity Store (v2 SDK). Clients come from factories keyed on the request's
 * connector metadata, and the identity store id is read from that metadata under
 * IDENTITY_STORE_ID. lookupUser and getUserIdFromIdentityStore also store the client they obtain
 * in the protected fields, so a subclass that reads those fields must call them first. The group
 * helpers turn every failure into null or false, while the user lookups turn only not-found into
 * null and raise ERROR_ON_SELECT_USER for other failures.
 */
package org.dalvavo.connector.aws.base;

import com.amazonaws.services.identitymanagement.AmazonIdentityManagementClient;
import com.amazonaws.services.identitymanagement.model.GetGroupRequest;
import com.amazonaws.services.identitymanagement.model.GetGroupResult;
import com.amazonaws.services.identitymanagement.model.GetUserRequest;
import com.amazonaws.services.identitymanagement.model.GetUserResult;
import com.amazonaws.services.identitymanagement.model.Group;
import com.amazonaws.services.identitymanagement.model.ListGroupsForUserRequest;
import com.amazonaws.services.identitymanagement.model.ListGroupsForUserResult;
import com.amazonaws.services.identitymanagement.model.NoSuchEntityException;
import com.amazonaws.services.identitymanagement.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dalvavo.api.connector.AbstractConnectorResponse;
import org.dalvavo.api.connector.model.ConnectorObject;
import org.dalvavo.api.connector.model.ConnectorObjectMetaData;
import org.dalvavo.api.connector.model.OperationalConnectorValue;
import org.dalvavo.api.connector.model.StringConnectorAttribute;
import org.dalvavo.api.connector.model.StringOperationalConnectorValue;
import org.dalvavo.api.connector.model.UserConnectorObject;
import org.dalvavo.base.AttributeOperationEnum;
import org.dalvavo.connector.aws.factory.AmazonIdentityCenterClientFactory;
import org.dalvavo.connector.aws.factory.AmazonIdentityManagementClientFactory;
import org.dalvavo.connector.core.base.commands.AbstractCommandExecutor;
import org.dalvavo.connector.core.base.exception.ConnectorErrorCode;
import org.dalvavo.connector.core.base.exception.ConnectorException;
import org.dalvavo.connector.core.base.utils.AttributeUtil;

import software.amazon.awssdk.core.document.internal.StringDocument;
import software.amazon.awssdk.services.identitystore.IdentitystoreClient;
import software.amazon.awssdk.services.identitystore.model.AlternateIdentifier;
import software.amazon.awssdk.services.identitystore.model.GetGroupIdRequest;
import software.amazon.awssdk.services.identitystore.model.GetGroupIdResponse;
import software.amazon.awssdk.services.identitystore.model.GetGroupMembershipIdRequest;
import software.amazon.awssdk.services.identitystore.model.GetGroupMembershipIdResponse;
import software.amazon.awssdk.services.identitystore.model.GetUserIdRequest;
import software.amazon.awssdk.services.identitystore.model.GetUserIdResponse;
import software.amazon.awssdk.services.identitystore.model.MemberId;
import software.amazon.awssdk.services.identitystore.model.ResourceNotFoundException;
import software.amazon.awssdk.services.identitystore.model.UniqueAttribute;

/**
 * Base class for performing commands against AWS IAM and the AWS Identity Store.
 */
public abstract class AbstractAWSCommand<Request extends ConnectorObject, Response extends AbstractConnectorResponse> extends AbstractCommandExecutor<Request, Response>{

    private static final Log log = LogFactory.getLog(AbstractAWSCommand.class);
    /**
     * Set as a side effect of lookupUser and replaced on each call with the client the factory
     * returns for that request's metadata.
     */
    protected AmazonIdentityManagementClient client;
    /**
     * Set as a side effect of getUserIdFromIdentityStore; the other Identity Store helpers take a
     * client argument instead of reading this field.
     */
    protected IdentitystoreClient identitystoreClient;

    /**
     * Fetches the IAM user named by the request's original identity value, or by its identity
     * value when the original is null. A missing user (NoSuchEntityException) is logged and gives
     * null, as does a null result. Any other failure is logged and rethrown as
     * ERROR_ON_SELECT_USER, whose cause holds only that code's message and not the caught
     * exception.
     */
    protected User lookupUser(Request request) throws ConnectorException {
        try {
            client = AmazonIdentityManagementClientFactory.getInstance(request.getMetaData());
            GetUserRequest getUserRequest = new GetUserRequest();
            getUserRequest.setUserName(request.getOriginalIdentityValue() == null ? request.getIdentityValue() : request.getOriginalIdentityValue());
            GetUserResult result = client.getUser(getUserRequest);
            if (result == null) {
                return null;
            }
            return result.getUser();
        } catch (NoSuchEntityException ex) {
            log.error(ex);
        } catch (Exception ex) {
            log.error(ex);
            throw new ConnectorException(ConnectorErrorCode.ERROR_ON_SELECT_USER, new Exception(ConnectorErrorCode.ERROR_ON_SELECT_USER.getMessage()));
        }
        return null;
    }

    /**
     * Resolves the Identity Store user id by a lookup on the UserName attribute, choosing the
     * identity value the same way as lookupUser (original first, then current). Not-found
     * exceptions give null, and other failures become ERROR_ON_SELECT_USER.
     */
    protected GetUserIdResponse getUserIdFromIdentityStore(Request request) throws ConnectorException {
        try {
            identitystoreClient = AmazonIdentityCenterClientFactory.getInstance(request.getMetaData());
            String identityStoreId = getIdentityStoreId(request.getMetaData());
            log.debug("getting userId from identity store if exist");
            GetUserIdRequest getUserIdRequest = GetUserIdRequest.builder()
                    .alternateIdentifier(AlternateIdentifier.builder()
                            .uniqueAttribute(UniqueAttribute.builder()
                                    .attributePath("UserName")
                                    .attributeValue(new StringDocument(request.getOriginalIdentityValue() == null ? request.getIdentityValue() : request.getOriginalIdentityValue()))
                                    .build())
                            .build())
                    .identityStoreId(identityStoreId)
                    .build();
            GetUserIdResponse getUserIdResponse = identitystoreClient.getUserId(getUserIdRequest);
            log.debug(String.format("userId of user in identity store %s ", getUserIdResponse.userId()));
            return getUserIdResponse;
        } catch (NoSuchEntityException | ResourceNotFoundException ex) {
            log.error(ex);
        } catch (Exception exception) {
            log.error(exception);
            throw new ConnectorException(ConnectorErrorCode.ERROR_ON_SELECT_USER, new Exception(ConnectorErrorCode.ERROR_ON_SELECT_USER.getMessage()));
        }
        return null;
    }

    /**
     * Runs the same UserName lookup as getUserIdFromIdentityStore, but for an explicit username
     * and a client passed in by the caller, and returns only the id string.
     * ResourceNotFoundException gives null; any other failure becomes ERROR_ON_SELECT_USER, which
     * isMemberOfIdentityStore catches.
     */
    protected String getMemberUserIdIdentityStore(IdentitystoreClient client, String username, ConnectorObjectMetaData connectorMetaData) throws ConnectorException {
        try {
            String identityStoreId = getIdentityStoreId(connectorMetaData);
            GetUserIdResponse getUserIdResponse = client.getUserId(GetUserIdRequest.builder()
                    .alternateIdentifier(AlternateIdentifier.builder()
                            .uniqueAttribute(UniqueAttribute.builder()
                                    .attributePath("UserName")
                                    .attributeValue(new StringDocument(username))
                                    .build())
                            .build())
                    .identityStoreId(identityStoreId)
                    .build());
            log.debug(String.format("get member userId in identity store %s ", getUserIdResponse.userId()));
            return getUserIdResponse.userId();
        } catch (ResourceNotFoundException ex) {
            log.error(ex);
        } catch (Exception ex) {
            log.error(ex);
            throw new ConnectorException(ConnectorErrorCode.ERROR_ON_SELECT_USER, new Exception(ConnectorErrorCode.ERROR_ON_SELECT_USER.getMessage()));
        }
        return null;
    }

    /**
     * Builds an IAM User named by id from the connector user's attributes. Attributes with blank
     * names are skipped, and names are trimmed before the switch matches them.
     */
    protected User extensibleUserToAWS(UserConnectorObject user, String id) {
        User awsUser = new User();
        awsUser.setUserName(id);
        for(StringConnectorAttribute a: user.getAttributes()) {
            if(StringUtils.isNotBlank(a.getName())) {
                switch (a.getName().trim()) {
                    case "password":
                        awsUser.setPath(getValue(a));
                        break;
                }
            }
        }
        return awsUser;
    }

    /**
     * Returns the attribute's first value, or null when the attribute is null or has no values;
     * any further values are ignored.
     */
    protected String getValue(StringConnectorAttribute a) {
        return (a!=null && !CollectionUtils.isEmpty(a.getValues()))? a.getValues().get(0).getValue(): null;
    }

    /**
     * Collects the group names for one operation. It finds the first attribute named groups
     * (case-insensitive) and keeps the values whose operation equals operationEnum. For example,
     * values admins(NO_CHANGE) and dev(another operation) filtered by NO_CHANGE give [admins]. A
     * missing attribute, an attribute with no values or no matching values all give an empty list
     * rather than null.
     */
    protected List<String> groupMembershipToAws(UserConnectorObject connectorObject, AttributeOperationEnum operationEnum) {
        final StringConnectorAttribute groupsAttribute = connectorObject.getAttributes().stream().filter(it -> AWSEnum.GROUPS.val().equalsIgnoreCase(it.getName())).findFirst().orElse(null);
        if (groupsAttribute != null && CollectionUtils.isNotEmpty(groupsAttribute.getValues())) {
            return groupsAttribute.getValues().stream().filter(it -> operationEnum.equals(it.getOperation())).map(OperationalConnectorValue::getValue).collect(Collectors.toList());
        }
        return new ArrayList<>();
    }

    /**
     * Checks an IAM group by fetching it and returns true only when the response carries a group
     * name. Any exception, including not found, is logged and gives false, so a failed call looks
     * the same as a missing group.
     */
    protected boolean isGroupExist(AmazonIdentityManagementClient client, String groupName) {
        boolean isExist = false;
        GetGroupRequest getGroupRequest = new GetGroupRequest(groupName);
        try {
            GetGroupResult grp = client.getGroup(getGroupRequest);
            if (grp != null && grp.getGroup() != null && grp.getGroup().getGroupName() != null)
                isExist = true;
        } catch (Exception e) {
            log.error(e);
        }
        return isExist;
    }

    /**
     * True when the Identity Store returns a non-empty group id for groupName.
     * getGroupIdInIdentityStore returns null on any failure, so errors also give false.
     */
    protected boolean isGroupExistInIdentityStore(IdentitystoreClient client, String groupName, ConnectorObjectMetaData connectorMetaData) {
        boolean isExist = false;
        try {
            String identityStoreGroupId = getGroupIdInIdentityStore(client, groupName, connectorMetaData);
            log.debug(String.format("Group exist in Identity store %s ", identityStoreGroupId));
            if (StringUtils.isNotEmpty(identityStoreGroupId)) {
                isExist = true;
            }
        } catch (Exception e) {
            log.error(e);
        }
        return isExist;
    }

    /**
     * Looks up the group by its displayName attribute in the store named in the metadata and
     * returns its id. Any exception, including not found, is logged and gives null.
     */
    protected String getGroupIdInIdentityStore(IdentitystoreClient identitystoreClient, String groupName, ConnectorObjectMetaData connectorMetaData) {
        try {
            String identityStoreId = getIdentityStoreId(connectorMetaData);
            GetGroupIdRequest getGroupIdRequest = GetGroupIdRequest.builder()
                    .alternateIdentifier(AlternateIdentifier.builder()
                            .uniqueAttribute(UniqueAttribute.builder()
                                    .attributePath("displayName")
                                    .attributeValue(new StringDocument(groupName))
                                    .build())
                            .build())
                    .identityStoreId(identityStoreId)
                    .build();
            GetGroupIdResponse getGroupIdResponse = identitystoreClient.getGroupId(getGroupIdRequest);
            log.debug(String.format("GroupId from identity store %s ", getGroupIdResponse.groupId()));
            return getGroupIdResponse.groupId();
        } catch (Exception e) {
            log.error(e);
            return null;
        }
    }

    /**
     * Lists the user's IAM groups and matches groupName case-insensitively, so Admins matches
     * admins. Any exception is logged and gives false. A null groupName throws only when the user
     * has groups, and the catch then turns it into false.
     */
    protected boolean isMemberOf(AmazonIdentityManagementClient client, String userName, String groupName) {
        boolean isMember = false;
        ListGroupsForUserRequest groupsForUserRequest = new ListGroupsForUserRequest(userName);
        try {
            ListGroupsForUserResult groupsForUser = client.listGroupsForUser(groupsForUserRequest);
            if (groupsForUser != null && CollectionUtils.isNotEmpty(groupsForUser.getGroups())) {
                for (Group group : groupsForUser.getGroups()) {
                    if (groupName.equalsIgnoreCase(group.getGroupName()))
                        isMember = true;
                }
            }
        } catch (Exception e) {
            log.error(e);
        }
        return isMember;
    }

    /**
     * Resolves the member's user id and the group id first, and asks for a membership id only when
     * both are non-empty; otherwise no request is sent and the result is false. A
     * ConnectorException from the member lookup is caught here as well, so every failure gives
     * false.
     */
    protected boolean isMemberOfIdentityStore(IdentitystoreClient identitystoreClient, String userName, String groupName, ConnectorObjectMetaData connectorMetaData) {
        boolean isMember = false;
        try {
            String memberId = getMemberUserIdIdentityStore(identitystoreClient, userName, connectorMetaData);
            String groupId = getGroupIdInIdentityStore(identitystoreClient, groupName, connectorMetaData);
            String identityStoreId = getIdentityStoreId(connectorMetaData);
            if (StringUtils.isNotEmpty(memberId) && StringUtils.isNotEmpty(groupId)) {
                GetGroupMembershipIdRequest getGroupMembershipIdRequest = GetGroupMembershipIdRequest.builder()
                        .groupId(groupId)
                        .memberId(MemberId.fromUserId(memberId))
                        .identityStoreId(identityStoreId)
                        .build();
                GetGroupMembershipIdResponse getGroupMembershipIdResponse = identitystoreClient.getGroupMembershipId(getGroupMembershipIdRequest);
                // a membership id is only returned when the user belongs to the group
                if (StringUtils.isNotEmpty(getGroupMembershipIdResponse.membershipId())) {
                    isMember = true;
                }
            }
        } catch (Exception e) {
            log.error(e);
        }
        log.debug(String.format("%s is member of %s in identity store or not? : %s ", userName, groupName, isMember));
        return isMember;
    }

    /**
     * Builds an attribute with a single value marked NO_CHANGE.
     */
    protected StringConnectorAttribute fillAttribute(String name, String value) {
        StringConnectorAttribute attribute = new StringConnectorAttribute(name);
        attribute.addValue(new StringOperationalConnectorValue(value, AttributeOperationEnum.NO_CHANGE));
        return attribute;
    }

    /**
     * Returns a new formatter on each call so that callers never share one; SimpleDateFormat keeps
     * mutable state while it formats or parses.
     */
    protected SimpleDateFormat getInstance() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Reads the metadata attribute named AWS Manager through AttributeUtil.
     */
    protected String getIAMTypeValue(ConnectorObjectMetaData connectorMetaData) {
        return AttributeUtil.getAttrVal(connectorMetaData.getAttributes(), AWSEnum.AWS_MANAGER.val());
    }

    /**
     * Reads the store id from the metadata attribute IDENTITY_STORE_ID; every Identity Store
     * request in this class is scoped by this value.
     */
    protected String getIdentityStoreId(ConnectorObjectMetaData connectorMetaData) {
        return AttributeUtil.getAttrVal(connectorMetaData.getAttributes(), AWSEnum.IDENTITY_STORE_ID.val());
    }
}
