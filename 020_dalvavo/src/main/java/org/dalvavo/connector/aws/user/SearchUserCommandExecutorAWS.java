/*
 * Runs a user or role search against AWS and returns the matches as a list of UserConnectorObject
 * in a search response. perform reads the object type, search query and IAM type from the request
 * metadata, then picks a branch: IAM users, IAM roles or IAM policies, or Identity Center
 * identity-store users. Each branch maps the AWS results through one of the private converters,
 * and each converter fills only the attribute names the caller asked for. The converters call AWS
 * again through the inherited client and identitystoreClient fields, so perform must set those
 * fields before any mapping runs.
 */
package org.dalvavo.connector.aws.user;

import com.amazonaws.services.identitymanagement.model.GetPolicyRequest;
import com.amazonaws.services.identitymanagement.model.GetPolicyResult;
import com.amazonaws.services.identitymanagement.model.ListGroupsForUserRequest;
import com.amazonaws.services.identitymanagement.model.ListGroupsForUserResult;
import com.amazonaws.services.identitymanagement.model.ListPoliciesRequest;
import com.amazonaws.services.identitymanagement.model.ListPoliciesResult;
import com.amazonaws.services.identitymanagement.model.ListRolesResult;
import com.amazonaws.services.identitymanagement.model.ListUsersRequest;
import com.amazonaws.services.identitymanagement.model.ListUsersResult;
import com.amazonaws.services.identitymanagement.model.Policy;
import com.amazonaws.services.identitymanagement.model.Role;
import com.amazonaws.services.identitymanagement.model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dalvavo.api.connector.AbstractConnectorResponse;
import org.dalvavo.api.connector.helper.ConnectorObjectUtils;
import org.dalvavo.api.connector.model.ConnectorObjectMetaData;
import org.dalvavo.api.connector.model.StringConnectorAttribute;
import org.dalvavo.api.connector.model.StringOperationalConnectorValue;
import org.dalvavo.api.connector.model.UserConnectorObject;
import org.dalvavo.api.connector.user.response.SearchUserProvisioningConnectorResponse;
import org.dalvavo.base.AttributeOperationEnum;
import org.dalvavo.base.ws.ResponseStatus;
import org.dalvavo.connector.aws.base.AWSEnum;
import org.dalvavo.connector.aws.base.AbstractAWSCommand;
import org.dalvavo.connector.aws.factory.AmazonIdentityCenterClientFactory;
import org.dalvavo.connector.aws.factory.AmazonIdentityManagementClientFactory;
import org.dalvavo.connector.core.base.exception.ConnectorErrorCode;
import org.dalvavo.connector.core.base.exception.ConnectorException;
import org.dalvavo.constants.ProvisionConnectorConstant;
import org.dalvavo.provision.constant.ProvisioningObjectType;
import org.springframework.stereotype.Component;

import software.amazon.awssdk.services.identitystore.model.DescribeGroupRequest;
import software.amazon.awssdk.services.identitystore.model.ListGroupMembershipsForMemberRequest;
import software.amazon.awssdk.services.identitystore.model.ListGroupMembershipsForMemberResponse;
import software.amazon.awssdk.services.identitystore.model.ListUsersResponse;
import software.amazon.awssdk.services.identitystore.model.MemberId;

@Component("searchUserCommand")
public class SearchUserCommandExecutorAWS extends AbstractAWSCommand<UserConnectorObject, AbstractConnectorResponse> {

    private static final Log log = LogFactory.getLog(SearchUserCommandExecutorAWS.class);

    /**
     * Prefix of the error log written when an IAM listing comes back null or empty; the search
     * query is appended to it.
     */
    private static final String QUERY_NOT_FOUND = "Nothing has been found by query: ";

    @Override
    public SearchUserProvisioningConnectorResponse perform(UserConnectorObject userConnectorObject) throws ConnectorException {
        SearchUserProvisioningConnectorResponse response = new SearchUserProvisioningConnectorResponse();
        // Starts as FAILURE and becomes SUCCESS only after a result list is set; on any exception
        // the method throws instead of returning this response.
        response.setStatus(ResponseStatus.FAILURE);
        try {
            // Set before branching so that awsUserToExtensibleAttributes and
            // awsPolicyToExtensibleAttributes, which call client themselves, see the same IAM
            // client.
            client = AmazonIdentityManagementClientFactory.getInstance(userConnectorObject.getMetaData());
            final String type = ConnectorObjectUtils.readMetadataAttributeValue(userConnectorObject.getMetaData(),
                    ProvisionConnectorConstant.OBJECT_TYPE);
            final String searchQuery = ConnectorObjectUtils.readMetadataAttributeValue(userConnectorObject.getMetaData(),
                    ProvisionConnectorConstant.SEARCH_QUERY);
            // Requested attribute names; the converters emit an attribute only for names that
            // match one of their switch cases, and other names are skipped.
            final Set<String> attributeNames = getReturnAttributeNames(userConnectorObject);
            List<UserConnectorObject> result = new ArrayList<>();
            String iamTypeValue = getIAMTypeValue(userConnectorObject.getMetaData());
            String identityStoreId = getIdentityStoreId(userConnectorObject.getMetaData());
            // equalsIgnoreCase returns false for null, so a missing IAM type value falls through
            // to the identity-store branch.
            if (AWSEnum.IAM.val().equalsIgnoreCase(iamTypeValue)) {
                log.debug("Searching user in Identity and access management");
                if (ProvisioningObjectType.USER.toString().equals(type)) {
                    ListUsersRequest request = new ListUsersRequest();
                    // The path prefix comes from the first value of the metadata attribute
                    // literally named "searchQuery", cast to String; if that attribute is absent,
                    // no prefix is set on the request.
                    Optional<StringConnectorAttribute> attribute = userConnectorObject.getMetaData().getAttributes().stream()
                            .filter(connectorAttribute -> "searchQuery".equals(connectorAttribute.getName())).findFirst();
                    attribute.ifPresent(stringConnectorAttribute -> request.setPathPrefix(
                            (String) stringConnectorAttribute.getValues().get(0).getValue()));
                    ListUsersResult usersResult = client.listUsers(request);
                    if (usersResult != null && CollectionUtils.isNotEmpty(usersResult.getUsers())) {
                        result.addAll(usersResult.getUsers().stream().map(user -> awsUserToExtensibleAttributes(user, attributeNames))
                                .collect(Collectors.toList()));
                    } else {
                        log.error(QUERY_NOT_FOUND + searchQuery);
                        // Replaced with an immutable empty list, which response.setUserList
                        // receives as-is; the same happens in the two role-side else branches.
                        result = Collections.<UserConnectorObject>emptyList();
                    }
                } else if (ProvisioningObjectType.ROLE.toString().equals(type)) {
                    // The query switches ROLE searches to policies when it contains "policy"; for
                    // example "policy,includePolicyDescription" lists policies and also turns on
                    // per-policy descriptions in awsPolicyToExtensibleAttributes.
                    if (StringUtils.isNotBlank(searchQuery) && searchQuery.contains("policy")) {
                        final ListPoliciesRequest req = new ListPoliciesRequest();
                        // One listPolicies request for at most 1000 policies, and only this single
                        // call is made.
                        req.setMaxItems(1000);
                        ListPoliciesResult policiesResult = client.listPolicies(req);
                        if (policiesResult != null && CollectionUtils.isNotEmpty(policiesResult.getPolicies())) {
                            result.addAll(policiesResult.getPolicies().stream()
                                    .map(policy -> awsPolicyToExtensibleAttributes(policy, attributeNames, searchQuery)).collect(Collectors.toList()));
                        } else {
                            log.error(QUERY_NOT_FOUND + searchQuery);
                            result = Collections.<UserConnectorObject>emptyList();
                        }
                    } else {
                        final ListRolesResult rolesResult = client.listRoles();
                        if (rolesResult != null && CollectionUtils.isNotEmpty(rolesResult.getRoles())) {
                            result.addAll(rolesResult.getRoles().stream().map(role -> awsRoleToExtensibleAttributes(role, attributeNames))
                                    .collect(Collectors.toList()));
                        } else {
                            log.error(QUERY_NOT_FOUND + searchQuery);
                            result = Collections.<UserConnectorObject>emptyList();
                        }
                    }
                }
            } else {
                log.debug("Searching user in identity store");
                // Stored in the inherited field because awsUserToExtensibleAttributesIsm and
                // getGroupName reuse it for membership and group-name lookups.
                identitystoreClient = AmazonIdentityCenterClientFactory.getInstance(userConnectorObject.getMetaData());
                software.amazon.awssdk.services.identitystore.model.ListUsersRequest listUsersRequest =
                        software.amazon.awssdk.services.identitystore.model.ListUsersRequest.builder().identityStoreId(identityStoreId).build();
                // Neither the object type nor the search query affects this branch; it lists
                // identity-store users for the configured identity store only.
                ListUsersResponse listUserResponse = identitystoreClient.listUsers(listUsersRequest);
                result.addAll(listUserResponse.users().stream().map(user ->
                        awsUserToExtensibleAttributesIsm(user, attributeNames, userConnectorObject.getMetaData())).collect(Collectors.toList()));
            }
            response.setUserList(result);
            response.setStatus(ResponseStatus.SUCCESS);
            return response;
        } catch (final Exception ex) {
            log.error(ex);
            // Every failure, including one in a mapping lambda, is rethrown as
            // INVALID_SEARCH_QUERY, wrapping a new Exception that keeps only the original message.
            throw new ConnectorException(ConnectorErrorCode.INVALID_SEARCH_QUERY, new Exception(ex.getMessage()));
        }
    }

    /**
     * Maps an identity-store user. "arn" is filled with the user id, and "groups" costs one
     * membership call plus one describeGroup call per membership. For example, the names
     * {"userName","groups"} for a user in two groups yield a single-valued userName attribute and
     * a groups attribute holding two display names marked NO_CHANGE.
     */
    private UserConnectorObject awsUserToExtensibleAttributesIsm(final software.amazon.awssdk.services.identitystore.model.User identityStoreUser,
                                                                 final Set<String> attributeNames, ConnectorObjectMetaData metaData) {
        final UserConnectorObject user = new UserConnectorObject();
        final List<StringConnectorAttribute> attributes = new ArrayList<>();
        // A null input yields an empty UserConnectorObject with neither an identity name nor an
        // attribute list set.
        if (identityStoreUser != null) {
            user.setIdentityName(identityStoreUser.userName());
            for (final String name : attributeNames) {
                switch (name) {
                    case "userName":
                        attributes.add(fillAttribute(name, identityStoreUser.userName()));
                        break;
                    case "arn":
                        attributes.add(fillAttribute(name, identityStoreUser.userId()));
                        break;
                    case "groups":
                        try {
                            // The membership lookup is keyed by the identity-store user id, not
                            // the user name.
                            MemberId memberId = MemberId.fromUserId(identityStoreUser.userId());
                            String identityStoreId = getIdentityStoreId(metaData);
                            ListGroupMembershipsForMemberRequest listGroupMembershipsForMemberRequest =
                                    ListGroupMembershipsForMemberRequest.builder().memberId(memberId).identityStoreId(identityStoreId).build();
                            final ListGroupMembershipsForMemberResponse listGroupMembershipsForMemberResponse =
                                    identitystoreClient.listGroupMembershipsForMember(listGroupMembershipsForMemberRequest);
                            // The groups attribute is added only when at least one membership
                            // exists, so a user with no groups has no groups attribute at all.
                            if (listGroupMembershipsForMemberResponse != null &&
                                    CollectionUtils.isNotEmpty(listGroupMembershipsForMemberResponse.groupMemberships())) {
                                final StringConnectorAttribute attribute = new StringConnectorAttribute(name);
                                listGroupMembershipsForMemberResponse.groupMemberships().forEach(group ->
                                        attribute.addValue(new StringOperationalConnectorValue(getGroupName(group.groupId(), metaData), AttributeOperationEnum.NO_CHANGE)));
                                attributes.add(attribute);
                            }
                        } catch (Exception exception) {
                            log.error(exception);
                        }
                        break;
                }
            }
            user.setAttributes(attributes);
        }
        return user;
    }

    /**
     * Resolves a group id to its display name with one describeGroup call on identitystoreClient,
     * which must already be set; exceptions propagate to the caller's catch.
     */
    private String getGroupName(String groupId, ConnectorObjectMetaData metaData) {
        String identityStoreId = getIdentityStoreId(metaData);
        log.debug("returning group name from identity store");
        return identitystoreClient.describeGroup(DescribeGroupRequest.builder().groupId(groupId).identityStoreId(identityStoreId).build()).displayName();
    }

    /**
     * Maps an IAM user. "groups" triggers a listGroupsForUser call keyed by user name, and
     * "created" formats the creation date with the formatter returned by getInstance().
     */
    private UserConnectorObject awsUserToExtensibleAttributes(final User awsUser, final Set<String> attributeNames) {
        final UserConnectorObject user = new UserConnectorObject();
        final List<StringConnectorAttribute> attributes = new ArrayList<>();
        if (awsUser != null) {
            user.setIdentityName(awsUser.getUserName());
            for (final String name : attributeNames) {
                switch (name) {
                    case "userName":
                        attributes.add(fillAttribute(name, awsUser.getUserName()));
                        break;
                    case "arn":
                        attributes.add(fillAttribute(name, awsUser.getArn()));
                        break;
                    case "created":
                        attributes.add(fillAttribute(name, getInstance().format(awsUser.getCreateDate())));
                        break;
                    case "groups":
                        try {
                            final ListGroupsForUserRequest groupsForUserRequest = new ListGroupsForUserRequest(awsUser.getUserName());
                            final ListGroupsForUserResult groupsForUser = client.listGroupsForUser(groupsForUserRequest);
                            // As in the identity-store mapper, no groups attribute is added when
                            // the user belongs to no group.
                            if (groupsForUser != null && CollectionUtils.isNotEmpty(groupsForUser.getGroups())) {
                                final StringConnectorAttribute attribute = new StringConnectorAttribute(name);
                                groupsForUser.getGroups().forEach(group ->
                                        attribute.addValue(new StringOperationalConnectorValue(group.getGroupName(), AttributeOperationEnum.NO_CHANGE)));
                                attributes.add(attribute);
                            }
                        } catch (final Exception e) {
                            log.error(e);
                        }
                        break;
                }
            }
            user.setAttributes(attributes);
        }
        return user;
    }

    /**
     * Maps an IAM role into a UserConnectorObject named by the role name, using only data already
     * in the listRoles result, with no further AWS call.
     */
    private UserConnectorObject awsRoleToExtensibleAttributes(final Role awsRole, final Set<String> attributeNames) {
        final UserConnectorObject role = new UserConnectorObject();
        final List<StringConnectorAttribute> attributes = new ArrayList<>();
        if (awsRole != null) {
            role.setIdentityName(awsRole.getRoleName());
            for (final String name : attributeNames) {
                switch (name) {
                    case "arn":
                        attributes.add(fillAttribute(name, awsRole.getArn()));
                        break;
                    case "name":
                        attributes.add(fillAttribute(name, awsRole.getRoleName()));
                        break;
                    case "path":
                        attributes.add(fillAttribute(name, awsRole.getPath()));
                        break;
                    case "description":
                        attributes.add(fillAttribute(name, awsRole.getDescription()));
                        break;
                }
            }
            role.setAttributes(attributes);
        }
        return role;
    }

    /**
     * Maps an IAM policy into a UserConnectorObject. arn, name and path come from the listPolicies
     * result, and the description needs an extra call.
     */
    private UserConnectorObject awsPolicyToExtensibleAttributes(final Policy awsPolicy, final Set<String> attributeNames, final String searchQuery) {
        final UserConnectorObject role = new UserConnectorObject();
        final List<StringConnectorAttribute> attributes = new ArrayList<>();
        if (awsPolicy != null) {
            role.setIdentityName(awsPolicy.getPolicyName());
            for (final String name : attributeNames) {
                switch (name) {
                    case "arn":
                        attributes.add(fillAttribute(name, awsPolicy.getArn()));
                        break;
                    case "name":
                        attributes.add(fillAttribute(name, awsPolicy.getPolicyName()));
                        break;
                    case "path":
                        attributes.add(fillAttribute(name, awsPolicy.getPath()));
                        break;
                    case "description":
                        // The description requires a getPolicy call per policy and runs only if
                        // the query contains "includePolicyDescription"; otherwise a requested
                        // description is silently omitted.
                        if (StringUtils.isNotBlank(searchQuery) && searchQuery.contains("includePolicyDescription")) {
                            final GetPolicyRequest req = new GetPolicyRequest();
                            req.setPolicyArn(awsPolicy.getArn());
                            final GetPolicyResult res = client.getPolicy(req);
                            // No attribute is added when getPolicy returns nothing, so the
                            // attribute count can be lower than the number of requested names.
                            if (res != null && res.getPolicy() != null) {
                                attributes.add(fillAttribute(name, res.getPolicy().getDescription()));
                            }
                        }
                        break;
                }
            }
            role.setAttributes(attributes);
        }
        return role;
    }
}
