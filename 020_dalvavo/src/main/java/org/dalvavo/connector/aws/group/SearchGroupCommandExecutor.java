/*
 * Lists groups from AWS and turns each one into a GroupConnectorObject that carries only the
 * attributes the request asks for. perform picks the back end from the IAM type in the request
 * metadata. The IAM value, compared case-insensitively, selects the SDK v1 IAM client; anything
 * else selects the SDK v2 Identity Store client, scoped to the identity store ID. Both clients
 * come from the factories and are stored in inherited fields, and the IAM mapper uses that field
 * for per-group policy lookups. Failures inside the lookup surface as SEARCH_GROUP_FAILED.
 */
package org.dalvavo.connector.aws.group;

import com.amazonaws.services.identitymanagement.model.Group;
import com.amazonaws.services.identitymanagement.model.ListAttachedGroupPoliciesRequest;
import com.amazonaws.services.identitymanagement.model.ListAttachedGroupPoliciesResult;
import com.amazonaws.services.identitymanagement.model.ListGroupsResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dalvavo.api.connector.group.response.SearchGroupProvisioningConnectorResponse;
import org.dalvavo.api.connector.model.GroupConnectorObject;
import org.dalvavo.api.connector.model.StringConnectorAttribute;
import org.dalvavo.api.connector.model.StringOperationalConnectorValue;
import org.dalvavo.base.AttributeOperationEnum;
import org.dalvavo.base.ws.ResponseStatus;
import org.dalvavo.connector.aws.base.AWSEnum;
import org.dalvavo.connector.aws.base.AbstractAWSCommand;
import org.dalvavo.connector.aws.factory.AmazonIdentityCenterClientFactory;
import org.dalvavo.connector.aws.factory.AmazonIdentityManagementClientFactory;
import org.dalvavo.connector.core.base.exception.ConnectorErrorCode;
import org.dalvavo.connector.core.base.exception.ConnectorException;
import org.springframework.stereotype.Component;

import software.amazon.awssdk.services.identitystore.model.ListGroupsRequest;
import software.amazon.awssdk.services.identitystore.model.ListGroupsResponse;

@Component("searchGroupCommand")
public class SearchGroupCommandExecutor extends AbstractAWSCommand<GroupConnectorObject, SearchGroupProvisioningConnectorResponse> {

    private static final Log log = LogFactory.getLog(SearchGroupCommandExecutor.class);

    /**
     * Returns SUCCESS with whichever list was built; the attribute-name set is read once and
     * shared by every mapped group.
     */
    @Override
    public SearchGroupProvisioningConnectorResponse perform(GroupConnectorObject request) throws ConnectorException {
        SearchGroupProvisioningConnectorResponse response = new SearchGroupProvisioningConnectorResponse();
        // This call and the attribute-name lookup run before the try block, so anything they throw
        // is not turned into SEARCH_GROUP_FAILED.
        String iamTypeValue = getIAMTypeValue(request.getMetaData());
        List<GroupConnectorObject> result = new ArrayList<>();
        Set<String> attributeNames = getReturnAttributeNames(request);
        try {
            // Sits inside the try, so a failure resolving the ID becomes SEARCH_GROUP_FAILED even
            // on the IAM path.
            String identityStoreId = getIdentityStoreId(request.getMetaData());

            if(AWSEnum.IAM.val().equalsIgnoreCase(iamTypeValue)){
                // The shared field must be assigned before mapping, because the policies case in
                // awsGroupToExtensibleAttributes calls through it.
                client = AmazonIdentityManagementClientFactory.getInstance(request.getMetaData());
                ListGroupsResult groupsResult = client.listGroups();
                if(groupsResult != null && CollectionUtils.isNotEmpty(groupsResult.getGroups())){
                    result.addAll(groupsResult.getGroups().stream().map(group -> awsGroupToExtensibleAttributes(group, attributeNames)).collect(Collectors.toList()));
                } else {
                    // A null result or an empty group list yields an immutable empty list, so the
                    // response holds no groups either way.
                    result = Collections.emptyList();
                }
            }else {
                log.debug("Listing all the groups in identity store");
                identitystoreClient = AmazonIdentityCenterClientFactory.getInstance(request.getMetaData());

                ListGroupsRequest listGroupsRequest = ListGroupsRequest.builder().identityStoreId(identityStoreId).build();
                ListGroupsResponse listGroupResponse = identitystoreClient.listGroups(listGroupsRequest);
                if(listGroupResponse != null && CollectionUtils.isNotEmpty(listGroupResponse.groups())){
                    log.debug("All groups from identity store: "+listGroupResponse.groups());
                    result.addAll(listGroupResponse.groups().stream().map(group -> awsGroupToExtensibleAttributesIsm(group, attributeNames)).collect(Collectors.toList()));
                } else {
                    result = Collections.emptyList();
                }
            }

        } catch (Exception exception) {
            log.error(exception);
            // Keeps only the message; the full exception is logged on the line above.
            throw new ConnectorException(ConnectorErrorCode.SEARCH_GROUP_FAILED, new Exception(exception.getMessage()));
        }
        response.setGroupList(result);
        response.setStatus(ResponseStatus.SUCCESS);

        return response;
    }

    /**
     * Maps an IAM group: identityName is the group name, and each requested name adds at most one
     * attribute, while unknown names are skipped. Example: names {name, policies} for group dev
     * with attached policies P1 and P2 give a name attribute dev and a policies attribute whose
     * values are P1 and P2, both NO_CHANGE. A null group returns an empty object with no
     * attributes set.
     */
    private GroupConnectorObject awsGroupToExtensibleAttributes(Group awsGroup, Set<String> attributeNames){
        GroupConnectorObject group = new GroupConnectorObject();
        List<StringConnectorAttribute> attributes = new ArrayList<>();
        if(awsGroup != null){
            group.setIdentityName(awsGroup.getGroupName());
            for (String name : attributeNames) {
                switch (name) {
                    case "name":
                        attributes.add(fillAttribute(name, awsGroup.getGroupName()));
                        break;
                    case "arn":
                        attributes.add(fillAttribute(name, awsGroup.getArn()));
                        break;
                    case "policies":
                        ListAttachedGroupPoliciesRequest request = new ListAttachedGroupPoliciesRequest();
                        request.withGroupName(awsGroup.getGroupName());
                        // Makes one extra IAM call per group, only when policies is requested; a
                        // group with no attached policies gets no policies attribute at all.
                        ListAttachedGroupPoliciesResult policyResult = client.listAttachedGroupPolicies(request);
                        if(policyResult != null && CollectionUtils.isNotEmpty(policyResult.getAttachedPolicies())){
                            StringConnectorAttribute attribute = new StringConnectorAttribute(name);
                            policyResult.getAttachedPolicies().forEach(policy -> attribute.addValue(new StringOperationalConnectorValue(policy.getPolicyName(), AttributeOperationEnum.NO_CHANGE)));
                            attributes.add(attribute);
                        }
                        break;
                }
            }
            group.setAttributes(attributes);
        }
        return group;
    }

    /**
     * Maps an Identity Store group the same way, using the display name as the identity name. Here
     * arn carries the group ID, and a requested policies name has no case, so it is ignored.
     */
    private GroupConnectorObject awsGroupToExtensibleAttributesIsm(software.amazon.awssdk.services.identitystore.model.Group identityGroup, Set<String> attributeNames){
        GroupConnectorObject group = new GroupConnectorObject();
        List<StringConnectorAttribute> attributes = new ArrayList<>();
        if(identityGroup != null){
            group.setIdentityName(identityGroup.displayName());
            for (String name : attributeNames) {
                switch (name) {
                    case "name":
                        attributes.add(fillAttribute(name, identityGroup.displayName()));
                        break;
                    case "arn":
                        attributes.add(fillAttribute(name, identityGroup.groupId()));
                        break;
                }
            }
            group.setAttributes(attributes);
        }
        return group;
    }


}
