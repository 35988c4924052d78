package software.amazon.awssdk.services.networksecuritymanager;

import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.regions.ServiceMetadata;
import software.amazon.awssdk.services.networksecuritymanager.model.AccessDeniedException;
import software.amazon.awssdk.services.networksecuritymanager.model.ConflictException;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateDeploymentRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateDeploymentResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateDeploymentSnapshotRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateDeploymentSnapshotResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.CreatePolicyRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.CreatePolicyResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.CreatePolicySnapshotRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.CreatePolicySnapshotResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateRuleRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateRuleResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateRuleSnapshotRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateRuleSnapshotResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateScopeRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateScopeResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateScopeSnapshotRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateScopeSnapshotResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateTemplateRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateTemplateResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateTemplateSnapshotRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.CreateTemplateSnapshotResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.DeleteAdminAccountRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.DeleteAdminAccountResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.DeleteDeploymentRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.DeleteDeploymentResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.DeletePolicyRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.DeletePolicyResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.DeleteRuleRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.DeleteRuleResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.DeleteScopeRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.DeleteScopeResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.DeleteTemplateRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.DeleteTemplateResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.GenerateRuleConfigurationRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.GenerateRuleConfigurationResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.GetAdminAccountRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.GetAdminAccountResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.GetDeploymentRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.GetDeploymentResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.GetPolicyRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.GetPolicyResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.GetRuleRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.GetRuleResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.GetScopeRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.GetScopeResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.GetTemplateRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.GetTemplateResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.InternalServerException;
import software.amazon.awssdk.services.networksecuritymanager.model.ListAdminAccountsRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListAdminAccountsResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ListAggregateResourceSynchronizationStatusesRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListAggregateResourceSynchronizationStatusesResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ListDeploymentSnapshotsRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListDeploymentSnapshotsResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ListDeploymentsRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListDeploymentsResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ListPoliciesRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListPoliciesResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ListPolicySnapshotsRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListPolicySnapshotsResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ListResourceAssociationsRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListResourceAssociationsResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ListResourceSynchronizationStatusesRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListResourceSynchronizationStatusesResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ListRuleSnapshotsRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListRuleSnapshotsResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ListRulesRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListRulesResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ListScopeSnapshotsRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListScopeSnapshotsResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ListScopesRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListScopesResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ListTagsForResourceRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListTagsForResourceResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ListTemplateSnapshotsRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListTemplateSnapshotsResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ListTemplatesRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.ListTemplatesResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.NetworkSecurityManagerException;
import software.amazon.awssdk.services.networksecuritymanager.model.PutAdminAccountRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.PutAdminAccountResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ResourceNotFoundException;
import software.amazon.awssdk.services.networksecuritymanager.model.ServiceQuotaExceededException;
import software.amazon.awssdk.services.networksecuritymanager.model.ServiceUnavailableException;
import software.amazon.awssdk.services.networksecuritymanager.model.TagPolicyViolationException;
import software.amazon.awssdk.services.networksecuritymanager.model.TagResourceRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.TagResourceResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ThrottlingException;
import software.amazon.awssdk.services.networksecuritymanager.model.UntagResourceRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.UntagResourceResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.UpdateDeploymentRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.UpdateDeploymentResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.UpdatePolicyRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.UpdatePolicyResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.UpdateRuleRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.UpdateRuleResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.UpdateScopeRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.UpdateScopeResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.UpdateTemplateRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.UpdateTemplateResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.ValidationException;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListAdminAccountsIterable;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListAggregateResourceSynchronizationStatusesIterable;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListDeploymentSnapshotsIterable;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListDeploymentsIterable;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListPoliciesIterable;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListPolicySnapshotsIterable;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListResourceAssociationsIterable;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListResourceSynchronizationStatusesIterable;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListRuleSnapshotsIterable;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListRulesIterable;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListScopeSnapshotsIterable;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListScopesIterable;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListTemplateSnapshotsIterable;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListTemplatesIterable;

/**
 * Service client for accessing Network Security Manager. This can be created using the static
 * {@link #builder()} method.
 */
@SdkPublicApi
@ThreadSafe
public interface NetworkSecurityManagerClient
 extends
AwsClient 
{
 /**
  * SERVICE_NAME and SERVICE_METADATA_ID share one value but are separate constants. Only
  * SERVICE_METADATA_ID is read in this file, by serviceMetadata().
  */
 static final String SERVICE_NAME = "network-security-manager";
 static final String SERVICE_METADATA_ID = "network-security-manager";
 /**
 * Creates a deployment.
 */
 default CreateDeploymentResponse createDeployment(CreateDeploymentRequest createDeploymentRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, ServiceUnavailableException, TagPolicyViolationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // Every request-object operation in this interface throws UnsupportedOperationException by
  // default. A concrete client must override each operation it supports. Any operation it leaves
  // alone fails on the first call, not at construction.
  throw new UnsupportedOperationException();
 }

 /**
 * Creates a deployment.
 * <br />
 * This is a convenience which creates an instance of the {@link CreateDeploymentRequest.Builder} avoiding 
 * the need to create one manually via {@link CreateDeploymentRequest#builder()}
 *
 * @param createDeploymentRequest A  {@link Consumer} that will call methods on  {@link CreateDeploymentRequest.Builder}   to create a request.
 */
 default CreateDeploymentResponse createDeployment(Consumer<CreateDeploymentRequest.Builder> createDeploymentRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, ServiceUnavailableException, TagPolicyViolationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // The builder overload builds the request and delegates to the request-object overload.
  // Overriding that one method therefore covers both call forms. Overriding only this one leaves
  // direct request-object callers on the throwing default.
  return createDeployment(CreateDeploymentRequest.builder().applyMutation(createDeploymentRequest).build());
 }

 /**
 * Create a snapshot of a deployment.
 */
 default CreateDeploymentSnapshotResponse createDeploymentSnapshot(CreateDeploymentSnapshotRequest createDeploymentSnapshotRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // Snapshot creation declares ResourceNotFoundException but not ServiceUnavailableException or
  // TagPolicyViolationException, unlike the plain create operations. Callers should catch based on
  // this list, not on the create operations' list.
  throw new UnsupportedOperationException();
 }

 /**
 * Create a snapshot of a deployment.
 * <br />
 * This is a convenience which creates an instance of the {@link CreateDeploymentSnapshotRequest.Builder} avoiding 
 * the need to create one manually via {@link CreateDeploymentSnapshotRequest#builder()}
 *
 * @param createDeploymentSnapshotRequest A  {@link Consumer} that will call methods on  {@link CreateDeploymentSnapshotRequest.Builder}   to create a request.
 */
 default CreateDeploymentSnapshotResponse createDeploymentSnapshot(Consumer<CreateDeploymentSnapshotRequest.Builder> createDeploymentSnapshotRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // The consumer is applied to a new, empty builder, so every field the call needs must be set
  // inside the consumer. Nothing is carried over between calls.
  return createDeploymentSnapshot(CreateDeploymentSnapshotRequest.builder().applyMutation(createDeploymentSnapshotRequest).build());
 }

 /**
 * Creates a new policy.
 */
 default CreatePolicyResponse createPolicy(CreatePolicyRequest createPolicyRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, ServiceUnavailableException, TagPolicyViolationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default, like the other request-object operations. The declared list includes
  // TagPolicyViolationException alongside the quota and conflict failures.
  throw new UnsupportedOperationException();
 }

 /**
 * Creates a new policy.
 * <br />
 * This is a convenience which creates an instance of the {@link CreatePolicyRequest.Builder} avoiding 
 * the need to create one manually via {@link CreatePolicyRequest#builder()}
 *
 * @param createPolicyRequest A  {@link Consumer} that will call methods on  {@link CreatePolicyRequest.Builder}   to create a request.
 */
 default CreatePolicyResponse createPolicy(Consumer<CreatePolicyRequest.Builder> createPolicyRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, ServiceUnavailableException, TagPolicyViolationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload, so behavior and thrown types match that method
  // exactly.
  return createPolicy(CreatePolicyRequest.builder().applyMutation(createPolicyRequest).build());
 }

 /**
 * Create a Snapshot of A Policy.
 */
 default CreatePolicySnapshotResponse createPolicySnapshot(CreatePolicySnapshotRequest createPolicySnapshotRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. It declares ResourceNotFoundException because the source policy must
  // exist.
  throw new UnsupportedOperationException();
 }

 /**
 * Create a Snapshot of A Policy.
 * <br />
 * This is a convenience which creates an instance of the {@link CreatePolicySnapshotRequest.Builder} avoiding 
 * the need to create one manually via {@link CreatePolicySnapshotRequest#builder()}
 *
 * @param createPolicySnapshotRequest A  {@link Consumer} that will call methods on  {@link CreatePolicySnapshotRequest.Builder}   to create a request.
 */
 default CreatePolicySnapshotResponse createPolicySnapshot(Consumer<CreatePolicySnapshotRequest.Builder> createPolicySnapshotRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This builds from an empty builder and delegates. An unset field is passed on unset, not
  // defaulted here.
  return createPolicySnapshot(CreatePolicySnapshotRequest.builder().applyMutation(createPolicySnapshotRequest).build());
 }

 /**
 * Creates a new rule.
 */
 default CreateRuleResponse createRule(CreateRuleRequest createRuleRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, ServiceUnavailableException, TagPolicyViolationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. The declared failures match createPolicy.
  throw new UnsupportedOperationException();
 }

 /**
 * Creates a new rule.
 * <br />
 * This is a convenience which creates an instance of the {@link CreateRuleRequest.Builder} avoiding 
 * the need to create one manually via {@link CreateRuleRequest#builder()}
 *
 * @param createRuleRequest A  {@link Consumer} that will call methods on  {@link CreateRuleRequest.Builder}   to create a request.
 */
 default CreateRuleResponse createRule(Consumer<CreateRuleRequest.Builder> createRuleRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, ServiceUnavailableException, TagPolicyViolationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to createRule(CreateRuleRequest). Overriding that method is enough for both
  // forms.
  return createRule(CreateRuleRequest.builder().applyMutation(createRuleRequest).build());
 }

 /**
 * Create a Snapshot of A Rule.
 */
 default CreateRuleSnapshotResponse createRuleSnapshot(CreateRuleSnapshotRequest createRuleSnapshotRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. It declares ResourceNotFoundException like the other snapshot
  // operations.
  throw new UnsupportedOperationException();
 }

 /**
 * Create a Snapshot of A Rule.
 * <br />
 * This is a convenience which creates an instance of the {@link CreateRuleSnapshotRequest.Builder} avoiding 
 * the need to create one manually via {@link CreateRuleSnapshotRequest#builder()}
 *
 * @param createRuleSnapshotRequest A  {@link Consumer} that will call methods on  {@link CreateRuleSnapshotRequest.Builder}   to create a request.
 */
 default CreateRuleSnapshotResponse createRuleSnapshot(Consumer<CreateRuleSnapshotRequest.Builder> createRuleSnapshotRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates after building from a fresh builder.
  return createRuleSnapshot(CreateRuleSnapshotRequest.builder().applyMutation(createRuleSnapshotRequest).build());
 }

 /**
 * Creates a new scope.
 */
 default CreateScopeResponse createScope(CreateScopeRequest createScopeRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, ServiceUnavailableException, TagPolicyViolationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. The declared failures match the other plain create operations.
  throw new UnsupportedOperationException();
 }

 /**
 * Creates a new scope.
 * <br />
 * This is a convenience which creates an instance of the {@link CreateScopeRequest.Builder} avoiding 
 * the need to create one manually via {@link CreateScopeRequest#builder()}
 *
 * @param createScopeRequest A  {@link Consumer} that will call methods on  {@link CreateScopeRequest.Builder}   to create a request.
 */
 default CreateScopeResponse createScope(Consumer<CreateScopeRequest.Builder> createScopeRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, ServiceUnavailableException, TagPolicyViolationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return createScope(CreateScopeRequest.builder().applyMutation(createScopeRequest).build());
 }

 /**
 * Create a Snapshot of A Scope.
 */
 default CreateScopeSnapshotResponse createScopeSnapshot(CreateScopeSnapshotRequest createScopeSnapshotRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. The declared list has no ServiceUnavailableException, unlike
  // createScope.
  throw new UnsupportedOperationException();
 }

 /**
 * Create a Snapshot of A Scope.
 * <br />
 * This is a convenience which creates an instance of the {@link CreateScopeSnapshotRequest.Builder} avoiding 
 * the need to create one manually via {@link CreateScopeSnapshotRequest#builder()}
 *
 * @param createScopeSnapshotRequest A  {@link Consumer} that will call methods on  {@link CreateScopeSnapshotRequest.Builder}   to create a request.
 */
 default CreateScopeSnapshotResponse createScopeSnapshot(Consumer<CreateScopeSnapshotRequest.Builder> createScopeSnapshotRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates after building the request.
  return createScopeSnapshot(CreateScopeSnapshotRequest.builder().applyMutation(createScopeSnapshotRequest).build());
 }

 /**
 * Creates a new template.
 */
 default CreateTemplateResponse createTemplate(CreateTemplateRequest createTemplateRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, ServiceUnavailableException, TagPolicyViolationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. It declares TagPolicyViolationException, as the other plain creates
  // do.
  throw new UnsupportedOperationException();
 }

 /**
 * Creates a new template.
 * <br />
 * This is a convenience which creates an instance of the {@link CreateTemplateRequest.Builder} avoiding 
 * the need to create one manually via {@link CreateTemplateRequest#builder()}
 *
 * @param createTemplateRequest A  {@link Consumer} that will call methods on  {@link CreateTemplateRequest.Builder}   to create a request.
 */
 default CreateTemplateResponse createTemplate(Consumer<CreateTemplateRequest.Builder> createTemplateRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, ServiceUnavailableException, TagPolicyViolationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to createTemplate(CreateTemplateRequest).
  return createTemplate(CreateTemplateRequest.builder().applyMutation(createTemplateRequest).build());
 }

 /**
 * Create a Snapshot of a template.
 */
 default CreateTemplateSnapshotResponse createTemplateSnapshot(CreateTemplateSnapshotRequest createTemplateSnapshotRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. It may report a missing source through ResourceNotFoundException.
  throw new UnsupportedOperationException();
 }

 /**
 * Create a Snapshot of a template.
 * <br />
 * This is a convenience which creates an instance of the {@link CreateTemplateSnapshotRequest.Builder} avoiding 
 * the need to create one manually via {@link CreateTemplateSnapshotRequest#builder()}
 *
 * @param createTemplateSnapshotRequest A  {@link Consumer} that will call methods on  {@link CreateTemplateSnapshotRequest.Builder}   to create a request.
 */
 default CreateTemplateSnapshotResponse createTemplateSnapshot(Consumer<CreateTemplateSnapshotRequest.Builder> createTemplateSnapshotRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates after building the request.
  return createTemplateSnapshot(CreateTemplateSnapshotRequest.builder().applyMutation(createTemplateSnapshotRequest).build());
 }

 /**
 * Deletes the admin account.
 */
 default DeleteAdminAccountResponse deleteAdminAccount(DeleteAdminAccountRequest deleteAdminAccountRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. Its declared list is narrower than most, with no conflict, quota or
  // not-found types.
  throw new UnsupportedOperationException();
 }

 /**
 * Deletes the admin account.
 * <br />
 * This is a convenience which creates an instance of the {@link DeleteAdminAccountRequest.Builder} avoiding 
 * the need to create one manually via {@link DeleteAdminAccountRequest#builder()}
 *
 * @param deleteAdminAccountRequest A  {@link Consumer} that will call methods on  {@link DeleteAdminAccountRequest.Builder}   to create a request.
 */
 default DeleteAdminAccountResponse deleteAdminAccount(Consumer<DeleteAdminAccountRequest.Builder> deleteAdminAccountRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return deleteAdminAccount(DeleteAdminAccountRequest.builder().applyMutation(deleteAdminAccountRequest).build());
 }

 /**
 * Delete a deployment.
 */
 default DeleteDeploymentResponse deleteDeployment(DeleteDeploymentRequest deleteDeploymentRequest) throws ValidationException, ConflictException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. Delete operations declare ConflictException but not
  // ResourceNotFoundException.
  throw new UnsupportedOperationException();
 }

 /**
 * Delete a deployment.
 * <br />
 * This is a convenience which creates an instance of the {@link DeleteDeploymentRequest.Builder} avoiding 
 * the need to create one manually via {@link DeleteDeploymentRequest#builder()}
 *
 * @param deleteDeploymentRequest A  {@link Consumer} that will call methods on  {@link DeleteDeploymentRequest.Builder}   to create a request.
 */
 default DeleteDeploymentResponse deleteDeployment(Consumer<DeleteDeploymentRequest.Builder> deleteDeploymentRequest) throws ValidationException, ConflictException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to deleteDeployment(DeleteDeploymentRequest).
  return deleteDeployment(DeleteDeploymentRequest.builder().applyMutation(deleteDeploymentRequest).build());
 }

 /**
 * Deletes a policy.
 */
 default DeletePolicyResponse deletePolicy(DeletePolicyRequest deletePolicyRequest) throws ValidationException, ConflictException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. The declared failures match deleteDeployment.
  throw new UnsupportedOperationException();
 }

 /**
 * Deletes a policy.
 * <br />
 * This is a convenience which creates an instance of the {@link DeletePolicyRequest.Builder} avoiding 
 * the need to create one manually via {@link DeletePolicyRequest#builder()}
 *
 * @param deletePolicyRequest A  {@link Consumer} that will call methods on  {@link DeletePolicyRequest.Builder}   to create a request.
 */
 default DeletePolicyResponse deletePolicy(Consumer<DeletePolicyRequest.Builder> deletePolicyRequest) throws ValidationException, ConflictException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates after building the request.
  return deletePolicy(DeletePolicyRequest.builder().applyMutation(deletePolicyRequest).build());
 }

 /**
 * Deletes a rule.
 */
 default DeleteRuleResponse deleteRule(DeleteRuleRequest deleteRuleRequest) throws ValidationException, ConflictException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * Deletes a rule.
 * <br />
 * This is a convenience which creates an instance of the {@link DeleteRuleRequest.Builder} avoiding 
 * the need to create one manually via {@link DeleteRuleRequest#builder()}
 *
 * @param deleteRuleRequest A  {@link Consumer} that will call methods on  {@link DeleteRuleRequest.Builder}   to create a request.
 */
 default DeleteRuleResponse deleteRule(Consumer<DeleteRuleRequest.Builder> deleteRuleRequest) throws ValidationException, ConflictException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return deleteRule(DeleteRuleRequest.builder().applyMutation(deleteRuleRequest).build());
 }

 /**
 * Deletes a scope.
 */
 default DeleteScopeResponse deleteScope(DeleteScopeRequest deleteScopeRequest) throws ValidationException, ConflictException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * Deletes a scope.
 * <br />
 * This is a convenience which creates an instance of the {@link DeleteScopeRequest.Builder} avoiding 
 * the need to create one manually via {@link DeleteScopeRequest#builder()}
 *
 * @param deleteScopeRequest A  {@link Consumer} that will call methods on  {@link DeleteScopeRequest.Builder}   to create a request.
 */
 default DeleteScopeResponse deleteScope(Consumer<DeleteScopeRequest.Builder> deleteScopeRequest) throws ValidationException, ConflictException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return deleteScope(DeleteScopeRequest.builder().applyMutation(deleteScopeRequest).build());
 }

 /**
 * Deletes a template.
 */
 default DeleteTemplateResponse deleteTemplate(DeleteTemplateRequest deleteTemplateRequest) throws ValidationException, ConflictException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * Deletes a template.
 * <br />
 * This is a convenience which creates an instance of the {@link DeleteTemplateRequest.Builder} avoiding 
 * the need to create one manually via {@link DeleteTemplateRequest#builder()}
 *
 * @param deleteTemplateRequest A  {@link Consumer} that will call methods on  {@link DeleteTemplateRequest.Builder}   to create a request.
 */
 default DeleteTemplateResponse deleteTemplate(Consumer<DeleteTemplateRequest.Builder> deleteTemplateRequest) throws ValidationException, ConflictException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return deleteTemplate(DeleteTemplateRequest.builder().applyMutation(deleteTemplateRequest).build());
 }

 /**
 * Generates a rule configuration.
 */
 default GenerateRuleConfigurationResponse generateRuleConfiguration(GenerateRuleConfigurationRequest generateRuleConfigurationRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. Its declared list has no not-found, conflict or quota types.
  throw new UnsupportedOperationException();
 }

 /**
 * Generates a rule configuration.
 * <br />
 * This is a convenience which creates an instance of the {@link GenerateRuleConfigurationRequest.Builder} avoiding 
 * the need to create one manually via {@link GenerateRuleConfigurationRequest#builder()}
 *
 * @param generateRuleConfigurationRequest A  {@link Consumer} that will call methods on  {@link GenerateRuleConfigurationRequest.Builder}   to create a request.
 */
 default GenerateRuleConfigurationResponse generateRuleConfiguration(Consumer<GenerateRuleConfigurationRequest.Builder> generateRuleConfigurationRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates after building the request.
  return generateRuleConfiguration(GenerateRuleConfigurationRequest.builder().applyMutation(generateRuleConfigurationRequest).build());
 }

 /**
 * Gets an admin account.
 */
 default GetAdminAccountResponse getAdminAccount(GetAdminAccountRequest getAdminAccountRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. It declares ResourceNotFoundException, unlike listAdminAccounts.
  throw new UnsupportedOperationException();
 }

 /**
 * Gets an admin account.
 * <br />
 * This is a convenience which creates an instance of the {@link GetAdminAccountRequest.Builder} avoiding 
 * the need to create one manually via {@link GetAdminAccountRequest#builder()}
 *
 * @param getAdminAccountRequest A  {@link Consumer} that will call methods on  {@link GetAdminAccountRequest.Builder}   to create a request.
 */
 default GetAdminAccountResponse getAdminAccount(Consumer<GetAdminAccountRequest.Builder> getAdminAccountRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return getAdminAccount(GetAdminAccountRequest.builder().applyMutation(getAdminAccountRequest).build());
 }

 /**
 * Get information about a specific deployment.
 */
 default GetDeploymentResponse getDeployment(GetDeploymentRequest getDeploymentRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. Get operations declare ResourceNotFoundException.
  throw new UnsupportedOperationException();
 }

 /**
 * Get information about a specific deployment.
 * <br />
 * This is a convenience which creates an instance of the {@link GetDeploymentRequest.Builder} avoiding 
 * the need to create one manually via {@link GetDeploymentRequest#builder()}
 *
 * @param getDeploymentRequest A  {@link Consumer} that will call methods on  {@link GetDeploymentRequest.Builder}   to create a request.
 */
 default GetDeploymentResponse getDeployment(Consumer<GetDeploymentRequest.Builder> getDeploymentRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return getDeployment(GetDeploymentRequest.builder().applyMutation(getDeploymentRequest).build());
 }

 /**
 * Gets a specific policy.
 */
 default GetPolicyResponse getPolicy(GetPolicyRequest getPolicyRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * Gets a specific policy.
 * <br />
 * This is a convenience which creates an instance of the {@link GetPolicyRequest.Builder} avoiding 
 * the need to create one manually via {@link GetPolicyRequest#builder()}
 *
 * @param getPolicyRequest A  {@link Consumer} that will call methods on  {@link GetPolicyRequest.Builder}   to create a request.
 */
 default GetPolicyResponse getPolicy(Consumer<GetPolicyRequest.Builder> getPolicyRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return getPolicy(GetPolicyRequest.builder().applyMutation(getPolicyRequest).build());
 }

 /**
 * Gets a rule.
 */
 default GetRuleResponse getRule(GetRuleRequest getRuleRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * Gets a rule.
 * <br />
 * This is a convenience which creates an instance of the {@link GetRuleRequest.Builder} avoiding 
 * the need to create one manually via {@link GetRuleRequest#builder()}
 *
 * @param getRuleRequest A  {@link Consumer} that will call methods on  {@link GetRuleRequest.Builder}   to create a request.
 */
 default GetRuleResponse getRule(Consumer<GetRuleRequest.Builder> getRuleRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return getRule(GetRuleRequest.builder().applyMutation(getRuleRequest).build());
 }

 /**
 * Gets a scope.
 */
 default GetScopeResponse getScope(GetScopeRequest getScopeRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * Gets a scope.
 * <br />
 * This is a convenience which creates an instance of the {@link GetScopeRequest.Builder} avoiding 
 * the need to create one manually via {@link GetScopeRequest#builder()}
 *
 * @param getScopeRequest A  {@link Consumer} that will call methods on  {@link GetScopeRequest.Builder}   to create a request.
 */
 default GetScopeResponse getScope(Consumer<GetScopeRequest.Builder> getScopeRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return getScope(GetScopeRequest.builder().applyMutation(getScopeRequest).build());
 }

 /**
 * Gets a template.
 */
 default GetTemplateResponse getTemplate(GetTemplateRequest getTemplateRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * Gets a template.
 * <br />
 * This is a convenience which creates an instance of the {@link GetTemplateRequest.Builder} avoiding 
 * the need to create one manually via {@link GetTemplateRequest#builder()}
 *
 * @param getTemplateRequest A  {@link Consumer} that will call methods on  {@link GetTemplateRequest.Builder}   to create a request.
 */
 default GetTemplateResponse getTemplate(Consumer<GetTemplateRequest.Builder> getTemplateRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return getTemplate(GetTemplateRequest.builder().applyMutation(getTemplateRequest).build());
 }

 /**
 * Returns information about admin accounts.
 */
 default ListAdminAccountsResponse listAdminAccounts(ListAdminAccountsRequest listAdminAccountsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. It returns a single page; the paginator variant walks all pages.
  throw new UnsupportedOperationException();
 }

 /**
 * Returns information about admin accounts.
 * <br />
 * This is a convenience which creates an instance of the {@link ListAdminAccountsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListAdminAccountsRequest#builder()}
 *
 * @param listAdminAccountsRequest A  {@link Consumer} that will call methods on  {@link ListAdminAccountsRequest.Builder}   to create a request.
 */
 default ListAdminAccountsResponse listAdminAccounts(Consumer<ListAdminAccountsRequest.Builder> listAdminAccountsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return listAdminAccounts(ListAdminAccountsRequest.builder().applyMutation(listAdminAccountsRequest).build());
 }

 /**
 * Returns information about admin accounts.
 * <br />
 * This is a variant of
 *                {@link #listAdminAccounts(software.amazon.awssdk.services.networksecuritymanager.model.ListAdminAccountsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 *
 * @param listAdminAccountsRequest the request for the first page.
 */
 default ListAdminAccountsIterable listAdminAccountsPaginator(ListAdminAccountsRequest listAdminAccountsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // The returned iterable holds this client and the first-page request. Each page it fetches
    // goes through listAdminAccounts(ListAdminAccountsRequest). An implementation that overrides
    // only the paginator still leaves page fetching dependent on that base method, which throws by
    // default.
    return new ListAdminAccountsIterable(this, listAdminAccountsRequest);
 }

 /**
 * Returns information about admin accounts.
 * <br />
 * This is a variant of
 *                {@link #listAdminAccounts(software.amazon.awssdk.services.networksecuritymanager.model.ListAdminAccountsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 * <p>
 * This is a convenience which creates an instance of the {@link ListAdminAccountsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListAdminAccountsRequest#builder()}
 *
 * @param listAdminAccountsRequest A  {@link Consumer} that will call methods on  {@link ListAdminAccountsRequest.Builder}   to create a request.
 */
 default ListAdminAccountsIterable listAdminAccountsPaginator(Consumer<ListAdminAccountsRequest.Builder> listAdminAccountsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This builds the first-page request and delegates to the request-object paginator, so both
    // forms return the same iterable type. No service call happens here.
    return listAdminAccountsPaginator(ListAdminAccountsRequest.builder().applyMutation(listAdminAccountsRequest).build());
 }

 /**
 * Lists aggregate resource synchronization statuses.
 */
 default ListAggregateResourceSynchronizationStatusesResponse listAggregateResourceSynchronizationStatuses(ListAggregateResourceSynchronizationStatusesRequest listAggregateResourceSynchronizationStatusesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. The matching paginator depends on it.
  throw new UnsupportedOperationException();
 }

 /**
 * Lists aggregate resource synchronization statuses.
 * <br />
 * This is a convenience which creates an instance of the
 * {@link ListAggregateResourceSynchronizationStatusesRequest.Builder} avoiding the need to create one manually via
 * {@link ListAggregateResourceSynchronizationStatusesRequest#builder()}
 *
 * @param listAggregateResourceSynchronizationStatusesRequest
 *        A {@link Consumer} that will call methods on
 *        {@link ListAggregateResourceSynchronizationStatusesRequest.Builder} to create a request.
 */
 default ListAggregateResourceSynchronizationStatusesResponse listAggregateResourceSynchronizationStatuses(Consumer<ListAggregateResourceSynchronizationStatusesRequest.Builder> listAggregateResourceSynchronizationStatusesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return listAggregateResourceSynchronizationStatuses(ListAggregateResourceSynchronizationStatusesRequest.builder().applyMutation(listAggregateResourceSynchronizationStatusesRequest).build());
 }

 /**
 * Lists aggregate resource synchronization statuses.
 * <br />
 * This is a variant of
 *                {@link #listAggregateResourceSynchronizationStatuses(software.amazon.awssdk.services.networksecuritymanager.model.ListAggregateResourceSynchronizationStatusesRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 *
 * @param listAggregateResourceSynchronizationStatusesRequest the request for the first page.
 */
 default ListAggregateResourceSynchronizationStatusesIterable listAggregateResourceSynchronizationStatusesPaginator(ListAggregateResourceSynchronizationStatusesRequest listAggregateResourceSynchronizationStatusesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This makes no call on construction. Pages are fetched through the base list operation during
    // iteration.
    return new ListAggregateResourceSynchronizationStatusesIterable(this, listAggregateResourceSynchronizationStatusesRequest);
 }

 /**
 * Lists aggregate resource synchronization statuses.
 * <br />
 * This is a variant of
 *                {@link #listAggregateResourceSynchronizationStatuses(software.amazon.awssdk.services.networksecuritymanager.model.ListAggregateResourceSynchronizationStatusesRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 * <p>
 * This is a convenience which creates an instance of the
 * {@link ListAggregateResourceSynchronizationStatusesRequest.Builder} avoiding the need to create one manually via
 * {@link ListAggregateResourceSynchronizationStatusesRequest#builder()}
 *
 * @param listAggregateResourceSynchronizationStatusesRequest
 *        A {@link Consumer} that will call methods on
 *        {@link ListAggregateResourceSynchronizationStatusesRequest.Builder} to create a request.
 */
 default ListAggregateResourceSynchronizationStatusesIterable listAggregateResourceSynchronizationStatusesPaginator(Consumer<ListAggregateResourceSynchronizationStatusesRequest.Builder> listAggregateResourceSynchronizationStatusesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This delegates to the request-object paginator.
    return listAggregateResourceSynchronizationStatusesPaginator(ListAggregateResourceSynchronizationStatusesRequest.builder().applyMutation(listAggregateResourceSynchronizationStatusesRequest).build());
 }

 /**
 * List the snapshots of a deployment.
 */
 default ListDeploymentSnapshotsResponse listDeploymentSnapshots(ListDeploymentSnapshotsRequest listDeploymentSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. It declares ResourceNotFoundException for a missing deployment.
  throw new UnsupportedOperationException();
 }

 /**
 * List the snapshots of a deployment.
 * <br />
 * This is a convenience which creates an instance of the {@link ListDeploymentSnapshotsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListDeploymentSnapshotsRequest#builder()}
 *
 * @param listDeploymentSnapshotsRequest A  {@link Consumer} that will call methods on  {@link ListDeploymentSnapshotsRequest.Builder}   to create a request.
 */
 default ListDeploymentSnapshotsResponse listDeploymentSnapshots(Consumer<ListDeploymentSnapshotsRequest.Builder> listDeploymentSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return listDeploymentSnapshots(ListDeploymentSnapshotsRequest.builder().applyMutation(listDeploymentSnapshotsRequest).build());
 }

 /**
 * List the snapshots of a deployment.
 * <br />
 * This is a variant of
 *                {@link #listDeploymentSnapshots(software.amazon.awssdk.services.networksecuritymanager.model.ListDeploymentSnapshotsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 *
 * @param listDeploymentSnapshotsRequest the request for the first page.
 */
 default ListDeploymentSnapshotsIterable listDeploymentSnapshotsPaginator(ListDeploymentSnapshotsRequest listDeploymentSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This makes no call on construction. Iteration uses
    // listDeploymentSnapshots(ListDeploymentSnapshotsRequest).
    return new ListDeploymentSnapshotsIterable(this, listDeploymentSnapshotsRequest);
 }

 /**
 * List the snapshots of a deployment.
 * <br />
 * This is a variant of
 *                {@link #listDeploymentSnapshots(software.amazon.awssdk.services.networksecuritymanager.model.ListDeploymentSnapshotsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 * <p>
 * This is a convenience which creates an instance of the {@link ListDeploymentSnapshotsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListDeploymentSnapshotsRequest#builder()}
 *
 * @param listDeploymentSnapshotsRequest A  {@link Consumer} that will call methods on  {@link ListDeploymentSnapshotsRequest.Builder}   to create a request.
 */
 default ListDeploymentSnapshotsIterable listDeploymentSnapshotsPaginator(Consumer<ListDeploymentSnapshotsRequest.Builder> listDeploymentSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This delegates to the request-object paginator.
    return listDeploymentSnapshotsPaginator(ListDeploymentSnapshotsRequest.builder().applyMutation(listDeploymentSnapshotsRequest).build());
 }

 /**
 * List the deployments.
 */
 default ListDeploymentsResponse listDeployments(ListDeploymentsRequest listDeploymentsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * List the deployments.
 * <br />
 * This is a convenience which creates an instance of the {@link ListDeploymentsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListDeploymentsRequest#builder()}
 *
 * @param listDeploymentsRequest A  {@link Consumer} that will call methods on  {@link ListDeploymentsRequest.Builder}   to create a request.
 */
 default ListDeploymentsResponse listDeployments(Consumer<ListDeploymentsRequest.Builder> listDeploymentsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return listDeployments(ListDeploymentsRequest.builder().applyMutation(listDeploymentsRequest).build());
 }

 /**
 * List the deployments.
 * <br />
 * This is a variant of
 *                {@link #listDeployments(software.amazon.awssdk.services.networksecuritymanager.model.ListDeploymentsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 *
 * @param listDeploymentsRequest the request for the first page.
 */
 default ListDeploymentsIterable listDeploymentsPaginator(ListDeploymentsRequest listDeploymentsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This is a lazy iterable that calls the base list operation per page.
    return new ListDeploymentsIterable(this, listDeploymentsRequest);
 }

 /**
 * List the deployments.
 * <br />
 * This is a variant of
 *                {@link #listDeployments(software.amazon.awssdk.services.networksecuritymanager.model.ListDeploymentsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 * <p>
 * This is a convenience which creates an instance of the {@link ListDeploymentsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListDeploymentsRequest#builder()}
 *
 * @param listDeploymentsRequest A  {@link Consumer} that will call methods on  {@link ListDeploymentsRequest.Builder}   to create a request.
 */
 default ListDeploymentsIterable listDeploymentsPaginator(Consumer<ListDeploymentsRequest.Builder> listDeploymentsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This delegates to the request-object paginator.
    return listDeploymentsPaginator(ListDeploymentsRequest.builder().applyMutation(listDeploymentsRequest).build());
 }

 /**
 * List the policies.
 */
 default ListPoliciesResponse listPolicies(ListPoliciesRequest listPoliciesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * List the policies.
 * <br />
 * This is a convenience which creates an instance of the {@link ListPoliciesRequest.Builder} avoiding 
 * the need to create one manually via {@link ListPoliciesRequest#builder()}
 *
 * @param listPoliciesRequest A  {@link Consumer} that will call methods on  {@link ListPoliciesRequest.Builder}   to create a request.
 */
 default ListPoliciesResponse listPolicies(Consumer<ListPoliciesRequest.Builder> listPoliciesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return listPolicies(ListPoliciesRequest.builder().applyMutation(listPoliciesRequest).build());
 }

 /**
 * List the policies.
 * <br />
 * This is a variant of
 *                {@link #listPolicies(software.amazon.awssdk.services.networksecuritymanager.model.ListPoliciesRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 *
 * @param listPoliciesRequest the request for the first page.
 */
 default ListPoliciesIterable listPoliciesPaginator(ListPoliciesRequest listPoliciesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This is a lazy iterable over listPolicies pages.
    return new ListPoliciesIterable(this, listPoliciesRequest);
 }

 /**
 * List the policies.
 * <br />
 * This is a variant of
 *                {@link #listPolicies(software.amazon.awssdk.services.networksecuritymanager.model.ListPoliciesRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 * <p>
 * This is a convenience which creates an instance of the {@link ListPoliciesRequest.Builder} avoiding 
 * the need to create one manually via {@link ListPoliciesRequest#builder()}
 *
 * @param listPoliciesRequest A  {@link Consumer} that will call methods on  {@link ListPoliciesRequest.Builder}   to create a request.
 */
 default ListPoliciesIterable listPoliciesPaginator(Consumer<ListPoliciesRequest.Builder> listPoliciesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This delegates to the request-object paginator.
    return listPoliciesPaginator(ListPoliciesRequest.builder().applyMutation(listPoliciesRequest).build());
 }

 /**
 * List the snapshots of a policy.
 */
 default ListPolicySnapshotsResponse listPolicySnapshots(ListPolicySnapshotsRequest listPolicySnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * List the snapshots of a policy.
 * <br />
 * This is a convenience which creates an instance of the {@link ListPolicySnapshotsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListPolicySnapshotsRequest#builder()}
 *
 * @param listPolicySnapshotsRequest A  {@link Consumer} that will call methods on  {@link ListPolicySnapshotsRequest.Builder}   to create a request.
 */
 default ListPolicySnapshotsResponse listPolicySnapshots(Consumer<ListPolicySnapshotsRequest.Builder> listPolicySnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return listPolicySnapshots(ListPolicySnapshotsRequest.builder().applyMutation(listPolicySnapshotsRequest).build());
 }

 /**
 * List the snapshots of a policy.
 * <br />
 * This is a variant of
 *                {@link #listPolicySnapshots(software.amazon.awssdk.services.networksecuritymanager.model.ListPolicySnapshotsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 *
 * @param listPolicySnapshotsRequest the request for the first page.
 */
 default ListPolicySnapshotsIterable listPolicySnapshotsPaginator(ListPolicySnapshotsRequest listPolicySnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This is a lazy iterable over listPolicySnapshots pages.
    return new ListPolicySnapshotsIterable(this, listPolicySnapshotsRequest);
 }

 /**
 * List the snapshots of a policy.
 * <br />
 * This is a variant of
 *                {@link #listPolicySnapshots(software.amazon.awssdk.services.networksecuritymanager.model.ListPolicySnapshotsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 * <p>
 * This is a convenience which creates an instance of the {@link ListPolicySnapshotsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListPolicySnapshotsRequest#builder()}
 *
 * @param listPolicySnapshotsRequest A  {@link Consumer} that will call methods on  {@link ListPolicySnapshotsRequest.Builder}   to create a request.
 */
 default ListPolicySnapshotsIterable listPolicySnapshotsPaginator(Consumer<ListPolicySnapshotsRequest.Builder> listPolicySnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This delegates to the request-object paginator.
    return listPolicySnapshotsPaginator(ListPolicySnapshotsRequest.builder().applyMutation(listPolicySnapshotsRequest).build());
 }

 /**
 * List the resource associations.
 */
 default ListResourceAssociationsResponse listResourceAssociations(ListResourceAssociationsRequest listResourceAssociationsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * List the resource associations.
 * <br />
 * This is a convenience which creates an instance of the {@link ListResourceAssociationsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListResourceAssociationsRequest#builder()}
 *
 * @param listResourceAssociationsRequest A  {@link Consumer} that will call methods on  {@link ListResourceAssociationsRequest.Builder}   to create a request.
 */
 default ListResourceAssociationsResponse listResourceAssociations(Consumer<ListResourceAssociationsRequest.Builder> listResourceAssociationsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return listResourceAssociations(ListResourceAssociationsRequest.builder().applyMutation(listResourceAssociationsRequest).build());
 }

 /**
 * List the resource associations.
 * <br />
 * This is a variant of
 *                {@link #listResourceAssociations(software.amazon.awssdk.services.networksecuritymanager.model.ListResourceAssociationsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 *
 * @param listResourceAssociationsRequest the request for the first page.
 */
 default ListResourceAssociationsIterable listResourceAssociationsPaginator(ListResourceAssociationsRequest listResourceAssociationsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This is a lazy iterable over listResourceAssociations pages.
    return new ListResourceAssociationsIterable(this, listResourceAssociationsRequest);
 }

 /**
 * List the resource associations.
 * <br />
 * This is a variant of
 *                {@link #listResourceAssociations(software.amazon.awssdk.services.networksecuritymanager.model.ListResourceAssociationsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 * <p>
 * This is a convenience which creates an instance of the {@link ListResourceAssociationsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListResourceAssociationsRequest#builder()}
 *
 * @param listResourceAssociationsRequest A  {@link Consumer} that will call methods on  {@link ListResourceAssociationsRequest.Builder}   to create a request.
 */
 default ListResourceAssociationsIterable listResourceAssociationsPaginator(Consumer<ListResourceAssociationsRequest.Builder> listResourceAssociationsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This delegates to the request-object paginator.
    return listResourceAssociationsPaginator(ListResourceAssociationsRequest.builder().applyMutation(listResourceAssociationsRequest).build());
 }

 /**
 * Lists resource synchronization statuses.
 */
 default ListResourceSynchronizationStatusesResponse listResourceSynchronizationStatuses(ListResourceSynchronizationStatusesRequest listResourceSynchronizationStatusesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. It declares ResourceNotFoundException, unlike the aggregate variant.
  throw new UnsupportedOperationException();
 }

 /**
 * Lists resource synchronization statuses.
 * <br />
 * This is a convenience which creates an instance of the {@link ListResourceSynchronizationStatusesRequest.Builder} avoiding 
 * the need to create one manually via {@link ListResourceSynchronizationStatusesRequest#builder()}
 *
 * @param listResourceSynchronizationStatusesRequest A  {@link Consumer} that will call methods on  {@link ListResourceSynchronizationStatusesRequest.Builder}   to create a request.
 */
 default ListResourceSynchronizationStatusesResponse listResourceSynchronizationStatuses(Consumer<ListResourceSynchronizationStatusesRequest.Builder> listResourceSynchronizationStatusesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return listResourceSynchronizationStatuses(ListResourceSynchronizationStatusesRequest.builder().applyMutation(listResourceSynchronizationStatusesRequest).build());
 }

 /**
 * Lists resource synchronization statuses.
 * <br />
 * This is a variant of
 *                {@link #listResourceSynchronizationStatuses(software.amazon.awssdk.services.networksecuritymanager.model.ListResourceSynchronizationStatusesRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 *
 * @param listResourceSynchronizationStatusesRequest the request for the first page.
 */
 default ListResourceSynchronizationStatusesIterable listResourceSynchronizationStatusesPaginator(ListResourceSynchronizationStatusesRequest listResourceSynchronizationStatusesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This is a lazy iterable over listResourceSynchronizationStatuses pages.
    return new ListResourceSynchronizationStatusesIterable(this, listResourceSynchronizationStatusesRequest);
 }

 /**
 * Lists resource synchronization statuses.
 * <br />
 * This is a variant of
 *                {@link #listResourceSynchronizationStatuses(software.amazon.awssdk.services.networksecuritymanager.model.ListResourceSynchronizationStatusesRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 * <p>
 * This is a convenience which creates an instance of the {@link ListResourceSynchronizationStatusesRequest.Builder} avoiding 
 * the need to create one manually via {@link ListResourceSynchronizationStatusesRequest#builder()}
 *
 * @param listResourceSynchronizationStatusesRequest A  {@link Consumer} that will call methods on  {@link ListResourceSynchronizationStatusesRequest.Builder}   to create a request.
 */
 default ListResourceSynchronizationStatusesIterable listResourceSynchronizationStatusesPaginator(Consumer<ListResourceSynchronizationStatusesRequest.Builder> listResourceSynchronizationStatusesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This delegates to the request-object paginator.
    return listResourceSynchronizationStatusesPaginator(ListResourceSynchronizationStatusesRequest.builder().applyMutation(listResourceSynchronizationStatusesRequest).build());
 }

 /**
 * List the snapshots of a rule.
 */
 default ListRuleSnapshotsResponse listRuleSnapshots(ListRuleSnapshotsRequest listRuleSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * List the snapshots of a rule.
 * <br />
 * This is a convenience which creates an instance of the {@link ListRuleSnapshotsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListRuleSnapshotsRequest#builder()}
 *
 * @param listRuleSnapshotsRequest A  {@link Consumer} that will call methods on  {@link ListRuleSnapshotsRequest.Builder}   to create a request.
 */
 default ListRuleSnapshotsResponse listRuleSnapshots(Consumer<ListRuleSnapshotsRequest.Builder> listRuleSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return listRuleSnapshots(ListRuleSnapshotsRequest.builder().applyMutation(listRuleSnapshotsRequest).build());
 }

 /**
 * List the snapshots of a rule.
 * <br />
 * This is a variant of
 *                {@link #listRuleSnapshots(software.amazon.awssdk.services.networksecuritymanager.model.ListRuleSnapshotsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 *
 * @param listRuleSnapshotsRequest the request for the first page.
 */
 default ListRuleSnapshotsIterable listRuleSnapshotsPaginator(ListRuleSnapshotsRequest listRuleSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This is a lazy iterable over listRuleSnapshots pages.
    return new ListRuleSnapshotsIterable(this, listRuleSnapshotsRequest);
 }

 /**
 * List the snapshots of a rule.
 * <br />
 * This is a variant of
 *                {@link #listRuleSnapshots(software.amazon.awssdk.services.networksecuritymanager.model.ListRuleSnapshotsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 * <p>
 * This is a convenience which creates an instance of the {@link ListRuleSnapshotsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListRuleSnapshotsRequest#builder()}
 *
 * @param listRuleSnapshotsRequest A  {@link Consumer} that will call methods on  {@link ListRuleSnapshotsRequest.Builder}   to create a request.
 */
 default ListRuleSnapshotsIterable listRuleSnapshotsPaginator(Consumer<ListRuleSnapshotsRequest.Builder> listRuleSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This delegates to the request-object paginator.
    return listRuleSnapshotsPaginator(ListRuleSnapshotsRequest.builder().applyMutation(listRuleSnapshotsRequest).build());
 }

 /**
 * List all rules.
 */
 default ListRulesResponse listRules(ListRulesRequest listRulesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * List all rules.
 * <br />
 * This is a convenience which creates an instance of the {@link ListRulesRequest.Builder} avoiding 
 * the need to create one manually via {@link ListRulesRequest#builder()}
 *
 * @param listRulesRequest A  {@link Consumer} that will call methods on  {@link ListRulesRequest.Builder}   to create a request.
 */
 default ListRulesResponse listRules(Consumer<ListRulesRequest.Builder> listRulesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return listRules(ListRulesRequest.builder().applyMutation(listRulesRequest).build());
 }

 /**
 * List all rules.
 * <br />
 * This is a variant of
 *                {@link #listRules(software.amazon.awssdk.services.networksecuritymanager.model.ListRulesRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 *
 * @param listRulesRequest the request for the first page.
 */
 default ListRulesIterable listRulesPaginator(ListRulesRequest listRulesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This is a lazy iterable over listRules pages.
    return new ListRulesIterable(this, listRulesRequest);
 }

 /**
 * List all rules.
 * <br />
 * This is a variant of
 *                {@link #listRules(software.amazon.awssdk.services.networksecuritymanager.model.ListRulesRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 * <p>
 * This is a convenience which creates an instance of the {@link ListRulesRequest.Builder} avoiding 
 * the need to create one manually via {@link ListRulesRequest#builder()}
 *
 * @param listRulesRequest A  {@link Consumer} that will call methods on  {@link ListRulesRequest.Builder}   to create a request.
 */
 default ListRulesIterable listRulesPaginator(Consumer<ListRulesRequest.Builder> listRulesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This delegates to the request-object paginator.
    return listRulesPaginator(ListRulesRequest.builder().applyMutation(listRulesRequest).build());
 }

 /**
 * List the snapshots of a scope.
 */
 default ListScopeSnapshotsResponse listScopeSnapshots(ListScopeSnapshotsRequest listScopeSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * List the snapshots of a scope.
 * <br />
 * This is a convenience which creates an instance of the {@link ListScopeSnapshotsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListScopeSnapshotsRequest#builder()}
 *
 * @param listScopeSnapshotsRequest A  {@link Consumer} that will call methods on  {@link ListScopeSnapshotsRequest.Builder}   to create a request.
 */
 default ListScopeSnapshotsResponse listScopeSnapshots(Consumer<ListScopeSnapshotsRequest.Builder> listScopeSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return listScopeSnapshots(ListScopeSnapshotsRequest.builder().applyMutation(listScopeSnapshotsRequest).build());
 }

 /**
 * List the snapshots of a scope.
 * <br />
 * This is a variant of
 *                {@link #listScopeSnapshots(software.amazon.awssdk.services.networksecuritymanager.model.ListScopeSnapshotsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 *
 * @param listScopeSnapshotsRequest the request for the first page.
 */
 default ListScopeSnapshotsIterable listScopeSnapshotsPaginator(ListScopeSnapshotsRequest listScopeSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This is a lazy iterable over listScopeSnapshots pages.
    return new ListScopeSnapshotsIterable(this, listScopeSnapshotsRequest);
 }

 /**
 * List the snapshots of a scope.
 * <br />
 * This is a variant of
 *                {@link #listScopeSnapshots(software.amazon.awssdk.services.networksecuritymanager.model.ListScopeSnapshotsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 * <p>
 * This is a convenience which creates an instance of the {@link ListScopeSnapshotsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListScopeSnapshotsRequest#builder()}
 *
 * @param listScopeSnapshotsRequest A  {@link Consumer} that will call methods on  {@link ListScopeSnapshotsRequest.Builder}   to create a request.
 */
 default ListScopeSnapshotsIterable listScopeSnapshotsPaginator(Consumer<ListScopeSnapshotsRequest.Builder> listScopeSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This delegates to the request-object paginator.
    return listScopeSnapshotsPaginator(ListScopeSnapshotsRequest.builder().applyMutation(listScopeSnapshotsRequest).build());
 }

 /**
 * List all the scopes.
 */
 default ListScopesResponse listScopes(ListScopesRequest listScopesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * List all the scopes.
 * <br />
 * This is a convenience which creates an instance of the {@link ListScopesRequest.Builder} avoiding 
 * the need to create one manually via {@link ListScopesRequest#builder()}
 *
 * @param listScopesRequest A  {@link Consumer} that will call methods on  {@link ListScopesRequest.Builder}   to create a request.
 */
 default ListScopesResponse listScopes(Consumer<ListScopesRequest.Builder> listScopesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return listScopes(ListScopesRequest.builder().applyMutation(listScopesRequest).build());
 }

 /**
 * List all the scopes.
 * <br />
 * This is a variant of
 *                {@link #listScopes(software.amazon.awssdk.services.networksecuritymanager.model.ListScopesRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 *
 * @param listScopesRequest the request for the first page.
 */
 default ListScopesIterable listScopesPaginator(ListScopesRequest listScopesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This is a lazy iterable over listScopes pages.
    return new ListScopesIterable(this, listScopesRequest);
 }

 /**
 * List all the scopes.
 * <br />
 * This is a variant of
 *                {@link #listScopes(software.amazon.awssdk.services.networksecuritymanager.model.ListScopesRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 * <p>
 * This is a convenience which creates an instance of the {@link ListScopesRequest.Builder} avoiding 
 * the need to create one manually via {@link ListScopesRequest#builder()}
 *
 * @param listScopesRequest A  {@link Consumer} that will call methods on  {@link ListScopesRequest.Builder}   to create a request.
 */
 default ListScopesIterable listScopesPaginator(Consumer<ListScopesRequest.Builder> listScopesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This delegates to the request-object paginator.
    return listScopesPaginator(ListScopesRequest.builder().applyMutation(listScopesRequest).build());
 }

 /**
 * List the tags for a resource.
 */
 default ListTagsForResourceResponse listTagsForResource(ListTagsForResourceRequest listTagsForResourceRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. No paginator variant is declared for tags.
  throw new UnsupportedOperationException();
 }

 /**
 * List the tags for a resource.
 * <br />
 * This is a convenience which creates an instance of the {@link ListTagsForResourceRequest.Builder} avoiding 
 * the need to create one manually via {@link ListTagsForResourceRequest#builder()}
 *
 * @param listTagsForResourceRequest A  {@link Consumer} that will call methods on  {@link ListTagsForResourceRequest.Builder}   to create a request.
 */
 default ListTagsForResourceResponse listTagsForResource(Consumer<ListTagsForResourceRequest.Builder> listTagsForResourceRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return listTagsForResource(ListTagsForResourceRequest.builder().applyMutation(listTagsForResourceRequest).build());
 }

 /**
 * List the snapshots of a template.
 */
 default ListTemplateSnapshotsResponse listTemplateSnapshots(ListTemplateSnapshotsRequest listTemplateSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * List the snapshots of a template.
 * <br />
 * This is a convenience which creates an instance of the {@link ListTemplateSnapshotsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListTemplateSnapshotsRequest#builder()}
 *
 * @param listTemplateSnapshotsRequest A  {@link Consumer} that will call methods on  {@link ListTemplateSnapshotsRequest.Builder}   to create a request.
 */
 default ListTemplateSnapshotsResponse listTemplateSnapshots(Consumer<ListTemplateSnapshotsRequest.Builder> listTemplateSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return listTemplateSnapshots(ListTemplateSnapshotsRequest.builder().applyMutation(listTemplateSnapshotsRequest).build());
 }

 /**
 * List the snapshots of a template.
 * <br />
 * This is a variant of
 *                {@link #listTemplateSnapshots(software.amazon.awssdk.services.networksecuritymanager.model.ListTemplateSnapshotsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 *
 * @param listTemplateSnapshotsRequest the request for the first page.
 */
 default ListTemplateSnapshotsIterable listTemplateSnapshotsPaginator(ListTemplateSnapshotsRequest listTemplateSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This is a lazy iterable over listTemplateSnapshots pages.
    return new ListTemplateSnapshotsIterable(this, listTemplateSnapshotsRequest);
 }

 /**
 * List the snapshots of a template.
 * <br />
 * This is a variant of
 *                {@link #listTemplateSnapshots(software.amazon.awssdk.services.networksecuritymanager.model.ListTemplateSnapshotsRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 * <p>
 * This is a convenience which creates an instance of the {@link ListTemplateSnapshotsRequest.Builder} avoiding 
 * the need to create one manually via {@link ListTemplateSnapshotsRequest#builder()}
 *
 * @param listTemplateSnapshotsRequest A  {@link Consumer} that will call methods on  {@link ListTemplateSnapshotsRequest.Builder}   to create a request.
 */
 default ListTemplateSnapshotsIterable listTemplateSnapshotsPaginator(Consumer<ListTemplateSnapshotsRequest.Builder> listTemplateSnapshotsRequest) throws ValidationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This delegates to the request-object paginator.
    return listTemplateSnapshotsPaginator(ListTemplateSnapshotsRequest.builder().applyMutation(listTemplateSnapshotsRequest).build());
 }

 /**
 * List the templates.
 */
 default ListTemplatesResponse listTemplates(ListTemplatesRequest listTemplatesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * List the templates.
 * <br />
 * This is a convenience which creates an instance of the {@link ListTemplatesRequest.Builder} avoiding 
 * the need to create one manually via {@link ListTemplatesRequest#builder()}
 *
 * @param listTemplatesRequest A  {@link Consumer} that will call methods on  {@link ListTemplatesRequest.Builder}   to create a request.
 */
 default ListTemplatesResponse listTemplates(Consumer<ListTemplatesRequest.Builder> listTemplatesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return listTemplates(ListTemplatesRequest.builder().applyMutation(listTemplatesRequest).build());
 }

 /**
 * List the templates.
 * <br />
 * This is a variant of
 *                {@link #listTemplates(software.amazon.awssdk.services.networksecuritymanager.model.ListTemplatesRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 *
 * @param listTemplatesRequest the request for the first page.
 */
 default ListTemplatesIterable listTemplatesPaginator(ListTemplatesRequest listTemplatesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This is a lazy iterable over listTemplates pages.
    return new ListTemplatesIterable(this, listTemplatesRequest);
 }

 /**
 * List the templates.
 * <br />
 * This is a variant of
 *                {@link #listTemplates(software.amazon.awssdk.services.networksecuritymanager.model.ListTemplatesRequest)}
 *                operation. The return type is a custom iterable that can be used to iterate through all the pages.
 *                <p>
 *                When this operation is called, a custom iterable is returned but no service calls are made yet.
 *                </p>
 * <p>
 * This is a convenience which creates an instance of the {@link ListTemplatesRequest.Builder} avoiding 
 * the need to create one manually via {@link ListTemplatesRequest#builder()}
 *
 * @param listTemplatesRequest A  {@link Consumer} that will call methods on  {@link ListTemplatesRequest.Builder}   to create a request.
 */
 default ListTemplatesIterable listTemplatesPaginator(Consumer<ListTemplatesRequest.Builder> listTemplatesRequest) throws ValidationException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
    // This delegates to the request-object paginator.
    return listTemplatesPaginator(ListTemplatesRequest.builder().applyMutation(listTemplatesRequest).build());
 }

 /**
 * Creates or updates an administrative account.
 */
 default PutAdminAccountResponse putAdminAccount(PutAdminAccountRequest putAdminAccountRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, ServiceUnavailableException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. Its declared list has no TagPolicyViolationException or
  // ResourceNotFoundException.
  throw new UnsupportedOperationException();
 }

 /**
 * Creates or updates an administrative account.
 * <br />
 * This is a convenience which creates an instance of the {@link PutAdminAccountRequest.Builder} avoiding 
 * the need to create one manually via {@link PutAdminAccountRequest#builder()}
 *
 * @param putAdminAccountRequest A  {@link Consumer} that will call methods on  {@link PutAdminAccountRequest.Builder}   to create a request.
 */
 default PutAdminAccountResponse putAdminAccount(Consumer<PutAdminAccountRequest.Builder> putAdminAccountRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, ServiceUnavailableException, InternalServerException, AccessDeniedException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return putAdminAccount(PutAdminAccountRequest.builder().applyMutation(putAdminAccountRequest).build());
 }

 /**
 * Associate tags to a Network Security Manager resource.
 */
 default TagResourceResponse tagResource(TagResourceRequest tagResourceRequest) throws ValidationException, TagPolicyViolationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. It declares TagPolicyViolationException and ResourceNotFoundException.
  throw new UnsupportedOperationException();
 }

 /**
 * Associate tags to a Network Security Manager resource.
 * <br />
 * This is a convenience which creates an instance of the {@link TagResourceRequest.Builder} avoiding 
 * the need to create one manually via {@link TagResourceRequest#builder()}
 *
 * @param tagResourceRequest A  {@link Consumer} that will call methods on  {@link TagResourceRequest.Builder}   to create a request.
 */
 default TagResourceResponse tagResource(Consumer<TagResourceRequest.Builder> tagResourceRequest) throws ValidationException, TagPolicyViolationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return tagResource(TagResourceRequest.builder().applyMutation(tagResourceRequest).build());
 }

 /**
 * Removes a tag or tags from a resource.
 */
 default UntagResourceResponse untagResource(UntagResourceRequest untagResourceRequest) throws ValidationException, TagPolicyViolationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. Removing tags declares the same failures as adding them.
  throw new UnsupportedOperationException();
 }

 /**
 * Removes a tag or tags from a resource.
 * <br />
 * This is a convenience which creates an instance of the {@link UntagResourceRequest.Builder} avoiding 
 * the need to create one manually via {@link UntagResourceRequest#builder()}
 *
 * @param untagResourceRequest A  {@link Consumer} that will call methods on  {@link UntagResourceRequest.Builder}   to create a request.
 */
 default UntagResourceResponse untagResource(Consumer<UntagResourceRequest.Builder> untagResourceRequest) throws ValidationException, TagPolicyViolationException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return untagResource(UntagResourceRequest.builder().applyMutation(untagResourceRequest).build());
 }

 /**
 * Updates a deployment.
 */
 default UpdateDeploymentResponse updateDeployment(UpdateDeploymentRequest updateDeploymentRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default. Update operations declare quota, conflict and not-found failures.
  throw new UnsupportedOperationException();
 }

 /**
 * Updates a deployment.
 * <br />
 * This is a convenience which creates an instance of the {@link UpdateDeploymentRequest.Builder} avoiding 
 * the need to create one manually via {@link UpdateDeploymentRequest#builder()}
 *
 * @param updateDeploymentRequest A  {@link Consumer} that will call methods on  {@link UpdateDeploymentRequest.Builder}   to create a request.
 */
 default UpdateDeploymentResponse updateDeployment(Consumer<UpdateDeploymentRequest.Builder> updateDeploymentRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return updateDeployment(UpdateDeploymentRequest.builder().applyMutation(updateDeploymentRequest).build());
 }

 /**
 * Updates a policy.
 */
 default UpdatePolicyResponse updatePolicy(UpdatePolicyRequest updatePolicyRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * Updates a policy.
 * <br />
 * This is a convenience which creates an instance of the {@link UpdatePolicyRequest.Builder} avoiding 
 * the need to create one manually via {@link UpdatePolicyRequest#builder()}
 *
 * @param updatePolicyRequest A  {@link Consumer} that will call methods on  {@link UpdatePolicyRequest.Builder}   to create a request.
 */
 default UpdatePolicyResponse updatePolicy(Consumer<UpdatePolicyRequest.Builder> updatePolicyRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return updatePolicy(UpdatePolicyRequest.builder().applyMutation(updatePolicyRequest).build());
 }

 /**
 * Updates a rule.
 */
 default UpdateRuleResponse updateRule(UpdateRuleRequest updateRuleRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * Updates a rule.
 * <br />
 * This is a convenience which creates an instance of the {@link UpdateRuleRequest.Builder} avoiding 
 * the need to create one manually via {@link UpdateRuleRequest#builder()}
 *
 * @param updateRuleRequest A  {@link Consumer} that will call methods on  {@link UpdateRuleRequest.Builder}   to create a request.
 */
 default UpdateRuleResponse updateRule(Consumer<UpdateRuleRequest.Builder> updateRuleRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return updateRule(UpdateRuleRequest.builder().applyMutation(updateRuleRequest).build());
 }

 /**
 * Updates a scope.
 */
 default UpdateScopeResponse updateScope(UpdateScopeRequest updateScopeRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * Updates a scope.
 * <br />
 * This is a convenience which creates an instance of the {@link UpdateScopeRequest.Builder} avoiding 
 * the need to create one manually via {@link UpdateScopeRequest#builder()}
 *
 * @param updateScopeRequest A  {@link Consumer} that will call methods on  {@link UpdateScopeRequest.Builder}   to create a request.
 */
 default UpdateScopeResponse updateScope(Consumer<UpdateScopeRequest.Builder> updateScopeRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return updateScope(UpdateScopeRequest.builder().applyMutation(updateScopeRequest).build());
 }

 /**
 * Updates a template.
 */
 default UpdateTemplateResponse updateTemplate(UpdateTemplateRequest updateTemplateRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This throws by default.
  throw new UnsupportedOperationException();
 }

 /**
 * Updates a template.
 * <br />
 * This is a convenience which creates an instance of the {@link UpdateTemplateRequest.Builder} avoiding 
 * the need to create one manually via {@link UpdateTemplateRequest#builder()}
 *
 * @param updateTemplateRequest A  {@link Consumer} that will call methods on  {@link UpdateTemplateRequest.Builder}   to create a request.
 */
 default UpdateTemplateResponse updateTemplate(Consumer<UpdateTemplateRequest.Builder> updateTemplateRequest) throws ValidationException, ServiceQuotaExceededException, ConflictException, InternalServerException, AccessDeniedException, ResourceNotFoundException, ThrottlingException, AwsServiceException, SdkClientException, NetworkSecurityManagerException {
  // This delegates to the request-object overload.
  return updateTemplate(UpdateTemplateRequest.builder().applyMutation(updateTemplateRequest).build());
 }

 /**
 * Create a {@link NetworkSecurityManagerClient} with the default builder settings.
 */
 static NetworkSecurityManagerClient create() {
  // The client is built with no settings applied, so region, credentials and HTTP client all come
  // from the builder's defaults. It is equivalent to builder().build().
  return builder().build();
 }

 /**
 * Create a builder that can be used to configure and create a
 * {@link NetworkSecurityManagerClient}.
 */
 static NetworkSecurityManagerClientBuilder builder() {
  // Each call returns a new builder, so settings applied to one builder never leak into clients
  // built from another.
  return new DefaultNetworkSecurityManagerClientBuilder();
 }

 /**
 * Returns the configuration of this service client.
 */
 @Override
 default NetworkSecurityManagerServiceClientConfiguration serviceClientConfiguration() {
  // This default throws UnsupportedOperationException, so any concrete client must override it. It
  // is also the only instance method here that overrides an inherited AwsClient member. Code that
  // reads region or endpoint settings through this method fails at run time on an implementation
  // that leaves it as is.
  throw new UnsupportedOperationException();
 }

 /**
 * Returns the metadata of this service.
 */
 static ServiceMetadata serviceMetadata() {
  // The lookup key is SERVICE_METADATA_ID, not SERVICE_NAME. The two constants happen to hold the
  // same text, so changing either one alone would make them diverge without a compile error.
  return ServiceMetadata.of(SERVICE_METADATA_ID);
 }
}
