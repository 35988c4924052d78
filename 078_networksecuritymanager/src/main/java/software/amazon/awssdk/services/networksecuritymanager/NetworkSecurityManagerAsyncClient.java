/*
 * Declares the asynchronous client contract for the network-security-manager service. Each
 * operation returns a CompletableFuture of its response type, and the static create and builder
 * methods obtain an implementation from DefaultNetworkSecurityManagerAsyncClientBuilder. Every
 * operation comes as a pair of default methods: the overload taking a finished request object
 * throws UnsupportedOperationException unless an implementing class overrides it, and the overload
 * taking a Consumer of the request builder builds a new request and passes it to that first
 * overload. Fourteen list operations also get a pair of paginator methods that wrap this client
 * and a request in a publisher instead of issuing a call. The interface holds no state beyond two
 * string constants, so overriding the request-object overloads and serviceClientConfiguration is
 * enough for the consumer overloads and paginator factories to reach that code.
 */
package software.amazon.awssdk.services.networksecuritymanager;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.awscore.AwsRequest;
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
import software.amazon.awssdk.services.networksecuritymanager.model.PutAdminAccountRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.PutAdminAccountResponse;
import software.amazon.awssdk.services.networksecuritymanager.model.TagResourceRequest;
import software.amazon.awssdk.services.networksecuritymanager.model.TagResourceResponse;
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
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListAdminAccountsPublisher;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListAggregateResourceSynchronizationStatusesPublisher;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListDeploymentSnapshotsPublisher;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListDeploymentsPublisher;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListPoliciesPublisher;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListPolicySnapshotsPublisher;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListResourceAssociationsPublisher;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListResourceSynchronizationStatusesPublisher;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListRuleSnapshotsPublisher;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListRulesPublisher;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListScopeSnapshotsPublisher;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListScopesPublisher;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListTemplateSnapshotsPublisher;
import software.amazon.awssdk.services.networksecuritymanager.paginators.ListTemplatesPublisher;

/**
 * ThreadSafe declares that one instance may be shared across threads. The paginator methods below
 * hand this same instance to every publisher they create, so an implementation must not keep
 * per-call mutable state in the client itself.
 */
@SdkPublicApi
@ThreadSafe
public interface NetworkSecurityManagerAsyncClient extends AwsClient {
  /**
   * Interface fields are implicitly public, static and final, so this is a compile-time constant
   * that can be read without building a client.
   */
  String SERVICE_NAME = "network-security-manager";

  /**
   * Holds the same text as SERVICE_NAME but is a separate constant. Editing one leaves the other
   * unchanged, so code that matches on either must be checked on its own.
   */
  String SERVICE_METADATA_ID = "network-security-manager";

  /**
   * Request-object form of the operation, and the method the consumer overload below funnels into.
   * On this interface it throws on the calling thread rather than returning a failed future. Code
   * that handles errors only through the future will see the exception escape unless the
   * implementing class overrides this method.
   */
  default CompletableFuture<CreateDeploymentResponse> createDeployment(
      CreateDeploymentRequest createDeploymentRequest) {
    // The throw happens before any future exists, so callbacks a caller would chain with thenApply
    // or exceptionally never get a chance to run.
    throw new UnsupportedOperationException();
  }

  /**
   * Builder-lambda form, called as createDeployment(b -> ...), so the caller never names the
   * request class. The lambda receives a builder created for this call alone, so values set in one
   * call never leak into another.
   */
  default CompletableFuture<CreateDeploymentResponse> createDeployment(
      Consumer<CreateDeploymentRequest.Builder> createDeploymentRequest) {
    // The order is fixed: builder() gives an empty builder, applyMutation runs the caller's lambda
    // on it on the calling thread, and build() turns it into the request handed to the
    // request-object overload. Overriding that overload alone therefore makes this form work too.
    // An exception thrown inside the lambda reaches the caller here, before any request exists.
    return createDeployment(CreateDeploymentRequest.builder()
        .applyMutation(createDeploymentRequest).build());
  }

  /**
   * A separate operation with its own request type. Overriding createDeployment does not cover it,
   * because each request-object default throws independently of the others.
   */
  default CompletableFuture<CreateDeploymentSnapshotResponse> createDeploymentSnapshot(
      CreateDeploymentSnapshotRequest createDeploymentSnapshotRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Routes through createDeploymentSnapshot(CreateDeploymentSnapshotRequest) via a fresh builder,
   * so only that overload needs an implementation.
   */
  default CompletableFuture<CreateDeploymentSnapshotResponse> createDeploymentSnapshot(
      Consumer<CreateDeploymentSnapshotRequest.Builder> createDeploymentSnapshotRequest) {
    // If the lambda sets nothing, the request passed on is exactly what an untouched builder
    // produces.
    return createDeploymentSnapshot(CreateDeploymentSnapshotRequest.builder()
        .applyMutation(createDeploymentSnapshotRequest).build());
  }

  /**
   * Overloaded with the Consumer form below on parameter type alone. A bare null literal matches
   * both overloads and is rejected at compile time as ambiguous, so a caller must cast it to one
   * of the two parameter types to choose.
   */
  default CompletableFuture<CreatePolicyResponse> createPolicy(
      CreatePolicyRequest createPolicyRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Delegates to createPolicy(CreatePolicyRequest) after building the request, so both entry
   * points share a single override point.
   */
  default CompletableFuture<CreatePolicyResponse> createPolicy(
      Consumer<CreatePolicyRequest.Builder> createPolicyRequest) {
    return createPolicy(CreatePolicyRequest.builder().applyMutation(createPolicyRequest)
        .build());
  }

  /**
   * Throws like every request-object default here until overridden. The future's type names the
   * response that the implementation must complete it with.
   */
  default CompletableFuture<CreatePolicySnapshotResponse> createPolicySnapshot(
      CreatePolicySnapshotRequest createPolicySnapshotRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * The consumer sees a brand-new CreatePolicySnapshotRequest builder, so any fields it leaves
   * unset stay at whatever that builder starts with.
   */
  default CompletableFuture<CreatePolicySnapshotResponse> createPolicySnapshot(
      Consumer<CreatePolicySnapshotRequest.Builder> createPolicySnapshotRequest) {
    return createPolicySnapshot(CreatePolicySnapshotRequest.builder()
        .applyMutation(createPolicySnapshotRequest).build());
  }

  /**
   * Takes a fully built CreateRuleRequest. Callers that already hold a request can pass it here
   * directly and skip the builder step of the overload below.
   */
  default CompletableFuture<CreateRuleResponse> createRule(CreateRuleRequest createRuleRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Single expression: the built request goes straight to createRule(CreateRuleRequest), whose
   * override decides how the call is carried out.
   */
  default CompletableFuture<CreateRuleResponse> createRule(
      Consumer<CreateRuleRequest.Builder> createRuleRequest) {
    return createRule(CreateRuleRequest.builder().applyMutation(createRuleRequest).build());
  }

  /**
   * The default throws UnsupportedOperationException synchronously, so nothing happens until a
   * subclass supplies the body.
   */
  default CompletableFuture<CreateRuleSnapshotResponse> createRuleSnapshot(
      CreateRuleSnapshotRequest createRuleSnapshotRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Thin adapter over the request-object overload above, with no logic of its own.
   */
  default CompletableFuture<CreateRuleSnapshotResponse> createRuleSnapshot(
      Consumer<CreateRuleSnapshotRequest.Builder> createRuleSnapshotRequest) {
    return createRuleSnapshot(CreateRuleSnapshotRequest.builder()
        .applyMutation(createRuleSnapshotRequest).build());
  }

  /**
   * Throws on the interface. The implementation decides when and how the returned future
   * completes.
   */
  default CompletableFuture<CreateScopeResponse> createScope(
      CreateScopeRequest createScopeRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Exceptions from the lambda propagate out of applyMutation before
   * createScope(CreateScopeRequest) is reached.
   */
  default CompletableFuture<CreateScopeResponse> createScope(
      Consumer<CreateScopeRequest.Builder> createScopeRequest) {
    return createScope(CreateScopeRequest.builder().applyMutation(createScopeRequest)
        .build());
  }

  /**
   * Independent of createScope; each operation must be overridden on its own.
   */
  default CompletableFuture<CreateScopeSnapshotResponse> createScopeSnapshot(
      CreateScopeSnapshotRequest createScopeSnapshotRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Any override of this consumer form would bypass the shared path through
   * createScopeSnapshot(CreateScopeSnapshotRequest).
   */
  default CompletableFuture<CreateScopeSnapshotResponse> createScopeSnapshot(
      Consumer<CreateScopeSnapshotRequest.Builder> createScopeSnapshotRequest) {
    return createScopeSnapshot(CreateScopeSnapshotRequest.builder()
        .applyMutation(createScopeSnapshotRequest).build());
  }

  /**
   * The default body throws; an implementation overrides it to supply the behavior.
   */
  default CompletableFuture<CreateTemplateResponse> createTemplate(
      CreateTemplateRequest createTemplateRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Equivalent to the caller writing
   * createTemplate(CreateTemplateRequest.builder().applyMutation(lambda).build()) themselves.
   */
  default CompletableFuture<CreateTemplateResponse> createTemplate(
      Consumer<CreateTemplateRequest.Builder> createTemplateRequest) {
    return createTemplate(CreateTemplateRequest.builder().applyMutation(createTemplateRequest)
        .build());
  }

  /**
   * Like the other create operations, this has no paginator and yields a single future per call.
   */
  default CompletableFuture<CreateTemplateSnapshotResponse> createTemplateSnapshot(
      CreateTemplateSnapshotRequest createTemplateSnapshotRequest) {
    throw new UnsupportedOperationException();
  }

  default CompletableFuture<CreateTemplateSnapshotResponse> createTemplateSnapshot(
      Consumer<CreateTemplateSnapshotRequest.Builder> createTemplateSnapshotRequest) {
    return createTemplateSnapshot(CreateTemplateSnapshotRequest.builder()
        .applyMutation(createTemplateSnapshotRequest).build());
  }

  /**
   * Throws until overridden. It shares the two-overload shape with getAdminAccount,
   * listAdminAccounts and putAdminAccount.
   */
  default CompletableFuture<DeleteAdminAccountResponse> deleteAdminAccount(
      DeleteAdminAccountRequest deleteAdminAccountRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Builds the request from the lambda and hands it to
   * deleteAdminAccount(DeleteAdminAccountRequest).
   */
  default CompletableFuture<DeleteAdminAccountResponse> deleteAdminAccount(
      Consumer<DeleteAdminAccountRequest.Builder> deleteAdminAccountRequest) {
    return deleteAdminAccount(DeleteAdminAccountRequest.builder()
        .applyMutation(deleteAdminAccountRequest).build());
  }

  /**
   * Request-object overload; it throws synchronously on the bare interface.
   */
  default CompletableFuture<DeleteDeploymentResponse> deleteDeployment(
      DeleteDeploymentRequest deleteDeploymentRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form; its result is whatever future deleteDeployment(DeleteDeploymentRequest)
   * returns.
   */
  default CompletableFuture<DeleteDeploymentResponse> deleteDeployment(
      Consumer<DeleteDeploymentRequest.Builder> deleteDeploymentRequest) {
    return deleteDeployment(DeleteDeploymentRequest.builder()
        .applyMutation(deleteDeploymentRequest).build());
  }

  /**
   * Same throwing default as the other delete operations.
   */
  default CompletableFuture<DeletePolicyResponse> deletePolicy(
      DeletePolicyRequest deletePolicyRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Delegates after building, so an override of the request-object form is used by both overloads.
   */
  default CompletableFuture<DeletePolicyResponse> deletePolicy(
      Consumer<DeletePolicyRequest.Builder> deletePolicyRequest) {
    return deletePolicy(DeletePolicyRequest.builder().applyMutation(deletePolicyRequest)
        .build());
  }

  /**
   * Throws until an implementation overrides it; the consumer overload below depends on this
   * method.
   */
  default CompletableFuture<DeleteRuleResponse> deleteRule(DeleteRuleRequest deleteRuleRequest) {
    throw new UnsupportedOperationException();
  }

  default CompletableFuture<DeleteRuleResponse> deleteRule(
      Consumer<DeleteRuleRequest.Builder> deleteRuleRequest) {
    return deleteRule(DeleteRuleRequest.builder().applyMutation(deleteRuleRequest).build());
  }

  /**
   * Throwing default, which an implementation must override.
   */
  default CompletableFuture<DeleteScopeResponse> deleteScope(
      DeleteScopeRequest deleteScopeRequest) {
    throw new UnsupportedOperationException();
  }

  default CompletableFuture<DeleteScopeResponse> deleteScope(
      Consumer<DeleteScopeRequest.Builder> deleteScopeRequest) {
    return deleteScope(DeleteScopeRequest.builder().applyMutation(deleteScopeRequest)
        .build());
  }

  /**
   * Throwing default; the delete operations each have their own override point.
   */
  default CompletableFuture<DeleteTemplateResponse> deleteTemplate(
      DeleteTemplateRequest deleteTemplateRequest) {
    throw new UnsupportedOperationException();
  }

  default CompletableFuture<DeleteTemplateResponse> deleteTemplate(
      Consumer<DeleteTemplateRequest.Builder> deleteTemplateRequest) {
    return deleteTemplate(DeleteTemplateRequest.builder().applyMutation(deleteTemplateRequest)
        .build());
  }

  /**
   * Same two-overload shape as the create operations; the default still throws until an
   * implementation provides the call.
   */
  default CompletableFuture<GenerateRuleConfigurationResponse> generateRuleConfiguration(
      GenerateRuleConfigurationRequest generateRuleConfigurationRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form, routed through generateRuleConfiguration(GenerateRuleConfigurationRequest).
   */
  default CompletableFuture<GenerateRuleConfigurationResponse> generateRuleConfiguration(
      Consumer<GenerateRuleConfigurationRequest.Builder> generateRuleConfigurationRequest) {
    return generateRuleConfiguration(GenerateRuleConfigurationRequest.builder()
        .applyMutation(generateRuleConfigurationRequest).build());
  }

  /**
   * Throws on the interface; the get operations return a single response each, with no paginator.
   */
  default CompletableFuture<GetAdminAccountResponse> getAdminAccount(
      GetAdminAccountRequest getAdminAccountRequest) {
    throw new UnsupportedOperationException();
  }

  default CompletableFuture<GetAdminAccountResponse> getAdminAccount(
      Consumer<GetAdminAccountRequest.Builder> getAdminAccountRequest) {
    return getAdminAccount(GetAdminAccountRequest.builder().applyMutation(getAdminAccountRequest)
        .build());
  }

  /**
   * Request-object overload that an implementation must override.
   */
  default CompletableFuture<GetDeploymentResponse> getDeployment(
      GetDeploymentRequest getDeploymentRequest) {
    throw new UnsupportedOperationException();
  }

  default CompletableFuture<GetDeploymentResponse> getDeployment(
      Consumer<GetDeploymentRequest.Builder> getDeploymentRequest) {
    return getDeployment(GetDeploymentRequest.builder().applyMutation(getDeploymentRequest)
        .build());
  }

  /**
   * Throwing default; getPolicy(Consumer) relies on it.
   */
  default CompletableFuture<GetPolicyResponse> getPolicy(GetPolicyRequest getPolicyRequest) {
    throw new UnsupportedOperationException();
  }

  default CompletableFuture<GetPolicyResponse> getPolicy(
      Consumer<GetPolicyRequest.Builder> getPolicyRequest) {
    return getPolicy(GetPolicyRequest.builder().applyMutation(getPolicyRequest).build());
  }

  /**
   * Throwing default for the rule lookup.
   */
  default CompletableFuture<GetRuleResponse> getRule(GetRuleRequest getRuleRequest) {
    throw new UnsupportedOperationException();
  }

  default CompletableFuture<GetRuleResponse> getRule(
      Consumer<GetRuleRequest.Builder> getRuleRequest) {
    return getRule(GetRuleRequest.builder().applyMutation(getRuleRequest).build());
  }

  /**
   * Throwing default; the consumer form below reaches it.
   */
  default CompletableFuture<GetScopeResponse> getScope(GetScopeRequest getScopeRequest) {
    throw new UnsupportedOperationException();
  }

  default CompletableFuture<GetScopeResponse> getScope(
      Consumer<GetScopeRequest.Builder> getScopeRequest) {
    return getScope(GetScopeRequest.builder().applyMutation(getScopeRequest).build());
  }

  /**
   * Throwing default for templates; getTemplate(Consumer) delegates to it.
   */
  default CompletableFuture<GetTemplateResponse> getTemplate(
      GetTemplateRequest getTemplateRequest) {
    throw new UnsupportedOperationException();
  }

  default CompletableFuture<GetTemplateResponse> getTemplate(
      Consumer<GetTemplateRequest.Builder> getTemplateRequest) {
    return getTemplate(GetTemplateRequest.builder().applyMutation(getTemplateRequest).build());
  }

  /**
   * Single-call form. listAdminAccountsPaginator below is the publisher-returning alternative for
   * the same request type.
   */
  default CompletableFuture<ListAdminAccountsResponse> listAdminAccounts(
      ListAdminAccountsRequest listAdminAccountsRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Builds the request and calls listAdminAccounts(ListAdminAccountsRequest).
   */
  default CompletableFuture<ListAdminAccountsResponse> listAdminAccounts(
      Consumer<ListAdminAccountsRequest.Builder> listAdminAccountsRequest) {
    return listAdminAccounts(ListAdminAccountsRequest.builder()
        .applyMutation(listAdminAccountsRequest).build());
  }

  /**
   * Unlike listAdminAccounts, this has no throw: it only constructs a ListAdminAccountsPublisher
   * from this client and the caller's request, passed unchanged. Calling it sends nothing, and the
   * method body has no path that throws, even on an implementation that overrides nothing.
   */
  default ListAdminAccountsPublisher listAdminAccountsPaginator(
      ListAdminAccountsRequest listAdminAccountsRequest) {
    // Passing this ties the publisher to the exact instance the method was called on. Any
    // listAdminAccounts call the publisher makes on it dispatches to that instance's override.
    return new ListAdminAccountsPublisher(this, listAdminAccountsRequest);
  }

  /**
   * Builds the request from the lambda first and then calls the request-object paginator, so both
   * paginator overloads end in the same constructor.
   */
  default ListAdminAccountsPublisher listAdminAccountsPaginator(
      Consumer<ListAdminAccountsRequest.Builder> listAdminAccountsRequest) {
    return listAdminAccountsPaginator(ListAdminAccountsRequest.builder()
        .applyMutation(listAdminAccountsRequest).build());
  }

  /**
   * Request-object form; it throws until overridden, and the paginator below wraps the same
   * request type.
   */
  default CompletableFuture<ListAggregateResourceSynchronizationStatusesResponse> listAggregateResourceSynchronizationStatuses(
      ListAggregateResourceSynchronizationStatusesRequest listAggregateResourceSynchronizationStatusesRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form; the lambda customises a new builder before delegation.
   */
  default CompletableFuture<ListAggregateResourceSynchronizationStatusesResponse> listAggregateResourceSynchronizationStatuses(
      Consumer<ListAggregateResourceSynchronizationStatusesRequest.Builder> listAggregateResourceSynchronizationStatusesRequest) {
    return listAggregateResourceSynchronizationStatuses(ListAggregateResourceSynchronizationStatusesRequest.builder()
        .applyMutation(listAggregateResourceSynchronizationStatusesRequest).build());
  }

  /**
   * Builds a publisher only, with the request passed unchanged to the publisher's constructor
   * together with this client.
   */
  default ListAggregateResourceSynchronizationStatusesPublisher listAggregateResourceSynchronizationStatusesPaginator(
      ListAggregateResourceSynchronizationStatusesRequest listAggregateResourceSynchronizationStatusesRequest) {
    return new ListAggregateResourceSynchronizationStatusesPublisher(this, listAggregateResourceSynchronizationStatusesRequest);
  }

  /**
   * Lambda form of the paginator factory; it delegates after building the request.
   */
  default ListAggregateResourceSynchronizationStatusesPublisher listAggregateResourceSynchronizationStatusesPaginator(
      Consumer<ListAggregateResourceSynchronizationStatusesRequest.Builder> listAggregateResourceSynchronizationStatusesRequest) {
    return listAggregateResourceSynchronizationStatusesPaginator(ListAggregateResourceSynchronizationStatusesRequest.builder()
        .applyMutation(listAggregateResourceSynchronizationStatusesRequest).build());
  }

  /**
   * Throwing default; listDeploymentSnapshotsPaginator offers the publisher form.
   */
  default CompletableFuture<ListDeploymentSnapshotsResponse> listDeploymentSnapshots(
      ListDeploymentSnapshotsRequest listDeploymentSnapshotsRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Delegates to the request-object overload after building.
   */
  default CompletableFuture<ListDeploymentSnapshotsResponse> listDeploymentSnapshots(
      Consumer<ListDeploymentSnapshotsRequest.Builder> listDeploymentSnapshotsRequest) {
    return listDeploymentSnapshots(ListDeploymentSnapshotsRequest.builder()
        .applyMutation(listDeploymentSnapshotsRequest).build());
  }

  /**
   * Constructs a ListDeploymentSnapshotsPublisher around this client. Neither paginator overload
   * reaches a throwing default in this interface.
   */
  default ListDeploymentSnapshotsPublisher listDeploymentSnapshotsPaginator(
      ListDeploymentSnapshotsRequest listDeploymentSnapshotsRequest) {
    return new ListDeploymentSnapshotsPublisher(this, listDeploymentSnapshotsRequest);
  }

  /**
   * Builds the request, then calls the request-object paginator above.
   */
  default ListDeploymentSnapshotsPublisher listDeploymentSnapshotsPaginator(
      Consumer<ListDeploymentSnapshotsRequest.Builder> listDeploymentSnapshotsRequest) {
    return listDeploymentSnapshotsPaginator(ListDeploymentSnapshotsRequest.builder()
        .applyMutation(listDeploymentSnapshotsRequest).build());
  }

  /**
   * Throwing default; the paginator pair below shares its request type.
   */
  default CompletableFuture<ListDeploymentsResponse> listDeployments(
      ListDeploymentsRequest listDeploymentsRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form, delegating to listDeployments(ListDeploymentsRequest).
   */
  default CompletableFuture<ListDeploymentsResponse> listDeployments(
      Consumer<ListDeploymentsRequest.Builder> listDeploymentsRequest) {
    return listDeployments(ListDeploymentsRequest.builder().applyMutation(listDeploymentsRequest)
        .build());
  }

  /**
   * Wraps this client and the request in a ListDeploymentsPublisher; no call is made here.
   */
  default ListDeploymentsPublisher listDeploymentsPaginator(
      ListDeploymentsRequest listDeploymentsRequest) {
    return new ListDeploymentsPublisher(this, listDeploymentsRequest);
  }

  /**
   * Builds the request before delegating to the request-object paginator.
   */
  default ListDeploymentsPublisher listDeploymentsPaginator(
      Consumer<ListDeploymentsRequest.Builder> listDeploymentsRequest) {
    return listDeploymentsPaginator(ListDeploymentsRequest.builder()
        .applyMutation(listDeploymentsRequest).build());
  }

  /**
   * Throwing default for listing policies.
   */
  default CompletableFuture<ListPoliciesResponse> listPolicies(
      ListPoliciesRequest listPoliciesRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form of listPolicies.
   */
  default CompletableFuture<ListPoliciesResponse> listPolicies(
      Consumer<ListPoliciesRequest.Builder> listPoliciesRequest) {
    return listPolicies(ListPoliciesRequest.builder().applyMutation(listPoliciesRequest)
        .build());
  }

  /**
   * Returns a new publisher on each call, so two calls with the same request yield distinct
   * publisher objects.
   */
  default ListPoliciesPublisher listPoliciesPaginator(ListPoliciesRequest listPoliciesRequest) {
    return new ListPoliciesPublisher(this, listPoliciesRequest);
  }

  /**
   * Lambda form, ending in listPoliciesPaginator(ListPoliciesRequest).
   */
  default ListPoliciesPublisher listPoliciesPaginator(
      Consumer<ListPoliciesRequest.Builder> listPoliciesRequest) {
    return listPoliciesPaginator(ListPoliciesRequest.builder().applyMutation(listPoliciesRequest)
        .build());
  }

  /**
   * Throwing default; see listPolicySnapshotsPaginator for the publisher form.
   */
  default CompletableFuture<ListPolicySnapshotsResponse> listPolicySnapshots(
      ListPolicySnapshotsRequest listPolicySnapshotsRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Builds the request and delegates to it.
   */
  default CompletableFuture<ListPolicySnapshotsResponse> listPolicySnapshots(
      Consumer<ListPolicySnapshotsRequest.Builder> listPolicySnapshotsRequest) {
    return listPolicySnapshots(ListPolicySnapshotsRequest.builder()
        .applyMutation(listPolicySnapshotsRequest).build());
  }

  /**
   * Constructs the publisher from this client and the given request.
   */
  default ListPolicySnapshotsPublisher listPolicySnapshotsPaginator(
      ListPolicySnapshotsRequest listPolicySnapshotsRequest) {
    return new ListPolicySnapshotsPublisher(this, listPolicySnapshotsRequest);
  }

  /**
   * Builds the request, then delegates to the paginator above.
   */
  default ListPolicySnapshotsPublisher listPolicySnapshotsPaginator(
      Consumer<ListPolicySnapshotsRequest.Builder> listPolicySnapshotsRequest) {
    return listPolicySnapshotsPaginator(ListPolicySnapshotsRequest.builder()
        .applyMutation(listPolicySnapshotsRequest).build());
  }

  /**
   * Throwing default; it is paired with listResourceAssociationsPaginator.
   */
  default CompletableFuture<ListResourceAssociationsResponse> listResourceAssociations(
      ListResourceAssociationsRequest listResourceAssociationsRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form of listResourceAssociations.
   */
  default CompletableFuture<ListResourceAssociationsResponse> listResourceAssociations(
      Consumer<ListResourceAssociationsRequest.Builder> listResourceAssociationsRequest) {
    return listResourceAssociations(ListResourceAssociationsRequest.builder()
        .applyMutation(listResourceAssociationsRequest).build());
  }

  /**
   * No request is sent here; the method only constructs the publisher.
   */
  default ListResourceAssociationsPublisher listResourceAssociationsPaginator(
      ListResourceAssociationsRequest listResourceAssociationsRequest) {
    return new ListResourceAssociationsPublisher(this, listResourceAssociationsRequest);
  }

  /**
   * Lambda form of the paginator factory.
   */
  default ListResourceAssociationsPublisher listResourceAssociationsPaginator(
      Consumer<ListResourceAssociationsRequest.Builder> listResourceAssociationsRequest) {
    return listResourceAssociationsPaginator(ListResourceAssociationsRequest.builder()
        .applyMutation(listResourceAssociationsRequest).build());
  }

  /**
   * Throwing default for synchronization statuses of individual resources.
   */
  default CompletableFuture<ListResourceSynchronizationStatusesResponse> listResourceSynchronizationStatuses(
      ListResourceSynchronizationStatusesRequest listResourceSynchronizationStatusesRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form, delegating after building.
   */
  default CompletableFuture<ListResourceSynchronizationStatusesResponse> listResourceSynchronizationStatuses(
      Consumer<ListResourceSynchronizationStatusesRequest.Builder> listResourceSynchronizationStatusesRequest) {
    return listResourceSynchronizationStatuses(ListResourceSynchronizationStatusesRequest.builder()
        .applyMutation(listResourceSynchronizationStatusesRequest).build());
  }

  /**
   * Wraps this client and the request in a ListResourceSynchronizationStatusesPublisher.
   */
  default ListResourceSynchronizationStatusesPublisher listResourceSynchronizationStatusesPaginator(
      ListResourceSynchronizationStatusesRequest listResourceSynchronizationStatusesRequest) {
    return new ListResourceSynchronizationStatusesPublisher(this, listResourceSynchronizationStatusesRequest);
  }

  /**
   * Builds the request first, then delegates.
   */
  default ListResourceSynchronizationStatusesPublisher listResourceSynchronizationStatusesPaginator(
      Consumer<ListResourceSynchronizationStatusesRequest.Builder> listResourceSynchronizationStatusesRequest) {
    return listResourceSynchronizationStatusesPaginator(ListResourceSynchronizationStatusesRequest.builder()
        .applyMutation(listResourceSynchronizationStatusesRequest).build());
  }

  /**
   * Throwing default; paired with listRuleSnapshotsPaginator.
   */
  default CompletableFuture<ListRuleSnapshotsResponse> listRuleSnapshots(
      ListRuleSnapshotsRequest listRuleSnapshotsRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form of listRuleSnapshots.
   */
  default CompletableFuture<ListRuleSnapshotsResponse> listRuleSnapshots(
      Consumer<ListRuleSnapshotsRequest.Builder> listRuleSnapshotsRequest) {
    return listRuleSnapshots(ListRuleSnapshotsRequest.builder().applyMutation(listRuleSnapshotsRequest)
        .build());
  }

  /**
   * Constructs a ListRuleSnapshotsPublisher; the method itself contains no throw.
   */
  default ListRuleSnapshotsPublisher listRuleSnapshotsPaginator(
      ListRuleSnapshotsRequest listRuleSnapshotsRequest) {
    return new ListRuleSnapshotsPublisher(this, listRuleSnapshotsRequest);
  }

  /**
   * Builds, then delegates to the paginator above.
   */
  default ListRuleSnapshotsPublisher listRuleSnapshotsPaginator(
      Consumer<ListRuleSnapshotsRequest.Builder> listRuleSnapshotsRequest) {
    return listRuleSnapshotsPaginator(ListRuleSnapshotsRequest.builder()
        .applyMutation(listRuleSnapshotsRequest).build());
  }

  /**
   * Throwing default for listing rules.
   */
  default CompletableFuture<ListRulesResponse> listRules(ListRulesRequest listRulesRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form, delegating to listRules(ListRulesRequest).
   */
  default CompletableFuture<ListRulesResponse> listRules(
      Consumer<ListRulesRequest.Builder> listRulesRequest) {
    return listRules(ListRulesRequest.builder().applyMutation(listRulesRequest).build());
  }

  /**
   * Returns a new ListRulesPublisher bound to this client.
   */
  default ListRulesPublisher listRulesPaginator(ListRulesRequest listRulesRequest) {
    return new ListRulesPublisher(this, listRulesRequest);
  }

  /**
   * Lambda form of the rules paginator.
   */
  default ListRulesPublisher listRulesPaginator(
      Consumer<ListRulesRequest.Builder> listRulesRequest) {
    return listRulesPaginator(ListRulesRequest.builder().applyMutation(listRulesRequest).build());
  }

  /**
   * Throwing default; see the paginator pair below.
   */
  default CompletableFuture<ListScopeSnapshotsResponse> listScopeSnapshots(
      ListScopeSnapshotsRequest listScopeSnapshotsRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form of listScopeSnapshots.
   */
  default CompletableFuture<ListScopeSnapshotsResponse> listScopeSnapshots(
      Consumer<ListScopeSnapshotsRequest.Builder> listScopeSnapshotsRequest) {
    return listScopeSnapshots(ListScopeSnapshotsRequest.builder()
        .applyMutation(listScopeSnapshotsRequest).build());
  }

  /**
   * Constructs the publisher from this client and the request.
   */
  default ListScopeSnapshotsPublisher listScopeSnapshotsPaginator(
      ListScopeSnapshotsRequest listScopeSnapshotsRequest) {
    return new ListScopeSnapshotsPublisher(this, listScopeSnapshotsRequest);
  }

  /**
   * Builds the request, then delegates.
   */
  default ListScopeSnapshotsPublisher listScopeSnapshotsPaginator(
      Consumer<ListScopeSnapshotsRequest.Builder> listScopeSnapshotsRequest) {
    return listScopeSnapshotsPaginator(ListScopeSnapshotsRequest.builder()
        .applyMutation(listScopeSnapshotsRequest).build());
  }

  /**
   * Throwing default for listing scopes.
   */
  default CompletableFuture<ListScopesResponse> listScopes(ListScopesRequest listScopesRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form of listScopes.
   */
  default CompletableFuture<ListScopesResponse> listScopes(
      Consumer<ListScopesRequest.Builder> listScopesRequest) {
    return listScopes(ListScopesRequest.builder().applyMutation(listScopesRequest).build());
  }

  /**
   * Wraps this client and the request in a ListScopesPublisher.
   */
  default ListScopesPublisher listScopesPaginator(ListScopesRequest listScopesRequest) {
    return new ListScopesPublisher(this, listScopesRequest);
  }

  /**
   * Lambda form, ending in the request-object paginator.
   */
  default ListScopesPublisher listScopesPaginator(
      Consumer<ListScopesRequest.Builder> listScopesRequest) {
    return listScopesPaginator(ListScopesRequest.builder().applyMutation(listScopesRequest)
        .build());
  }

  /**
   * The one list operation here without a paginator pair, so callers get a single response per
   * call and have no publisher form.
   */
  default CompletableFuture<ListTagsForResourceResponse> listTagsForResource(
      ListTagsForResourceRequest listTagsForResourceRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Builds the request and delegates to listTagsForResource(ListTagsForResourceRequest).
   */
  default CompletableFuture<ListTagsForResourceResponse> listTagsForResource(
      Consumer<ListTagsForResourceRequest.Builder> listTagsForResourceRequest) {
    return listTagsForResource(ListTagsForResourceRequest.builder()
        .applyMutation(listTagsForResourceRequest).build());
  }

  /**
   * Throwing default; paired with listTemplateSnapshotsPaginator.
   */
  default CompletableFuture<ListTemplateSnapshotsResponse> listTemplateSnapshots(
      ListTemplateSnapshotsRequest listTemplateSnapshotsRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form of listTemplateSnapshots.
   */
  default CompletableFuture<ListTemplateSnapshotsResponse> listTemplateSnapshots(
      Consumer<ListTemplateSnapshotsRequest.Builder> listTemplateSnapshotsRequest) {
    return listTemplateSnapshots(ListTemplateSnapshotsRequest.builder()
        .applyMutation(listTemplateSnapshotsRequest).build());
  }

  /**
   * Constructs a ListTemplateSnapshotsPublisher around this client.
   */
  default ListTemplateSnapshotsPublisher listTemplateSnapshotsPaginator(
      ListTemplateSnapshotsRequest listTemplateSnapshotsRequest) {
    return new ListTemplateSnapshotsPublisher(this, listTemplateSnapshotsRequest);
  }

  /**
   * Builds the request, then delegates.
   */
  default ListTemplateSnapshotsPublisher listTemplateSnapshotsPaginator(
      Consumer<ListTemplateSnapshotsRequest.Builder> listTemplateSnapshotsRequest) {
    return listTemplateSnapshotsPaginator(ListTemplateSnapshotsRequest.builder()
        .applyMutation(listTemplateSnapshotsRequest).build());
  }

  /**
   * Throwing default for listing templates.
   */
  default CompletableFuture<ListTemplatesResponse> listTemplates(
      ListTemplatesRequest listTemplatesRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form, delegating after building.
   */
  default CompletableFuture<ListTemplatesResponse> listTemplates(
      Consumer<ListTemplatesRequest.Builder> listTemplatesRequest) {
    return listTemplates(ListTemplatesRequest.builder().applyMutation(listTemplatesRequest)
        .build());
  }

  /**
   * Last paginator factory in the interface; like the other thirteen, it only constructs a
   * publisher.
   */
  default ListTemplatesPublisher listTemplatesPaginator(ListTemplatesRequest listTemplatesRequest) {
    return new ListTemplatesPublisher(this, listTemplatesRequest);
  }

  /**
   * Lambda form of the templates paginator.
   */
  default ListTemplatesPublisher listTemplatesPaginator(
      Consumer<ListTemplatesRequest.Builder> listTemplatesRequest) {
    return listTemplatesPaginator(ListTemplatesRequest.builder().applyMutation(listTemplatesRequest)
        .build());
  }

  /**
   * Throwing default; it shares the admin-account family's two-overload shape.
   */
  default CompletableFuture<PutAdminAccountResponse> putAdminAccount(
      PutAdminAccountRequest putAdminAccountRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Builds a PutAdminAccountRequest and delegates to it.
   */
  default CompletableFuture<PutAdminAccountResponse> putAdminAccount(
      Consumer<PutAdminAccountRequest.Builder> putAdminAccountRequest) {
    return putAdminAccount(PutAdminAccountRequest.builder().applyMutation(putAdminAccountRequest)
        .build());
  }

  /**
   * tagResource, untagResource and listTagsForResource are the interface's three tagging
   * operations, and each throws until overridden.
   */
  default CompletableFuture<TagResourceResponse> tagResource(TagResourceRequest tagResourceRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form of tagResource.
   */
  default CompletableFuture<TagResourceResponse> tagResource(
      Consumer<TagResourceRequest.Builder> tagResourceRequest) {
    return tagResource(TagResourceRequest.builder().applyMutation(tagResourceRequest).build());
  }

  /**
   * Throwing default, paired with tagResource.
   */
  default CompletableFuture<UntagResourceResponse> untagResource(
      UntagResourceRequest untagResourceRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Builds the request and delegates to untagResource(UntagResourceRequest).
   */
  default CompletableFuture<UntagResourceResponse> untagResource(
      Consumer<UntagResourceRequest.Builder> untagResourceRequest) {
    return untagResource(UntagResourceRequest.builder().applyMutation(untagResourceRequest)
        .build());
  }

  /**
   * Throwing default; the update operations mirror the create operations one for one.
   */
  default CompletableFuture<UpdateDeploymentResponse> updateDeployment(
      UpdateDeploymentRequest updateDeploymentRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form of updateDeployment.
   */
  default CompletableFuture<UpdateDeploymentResponse> updateDeployment(
      Consumer<UpdateDeploymentRequest.Builder> updateDeploymentRequest) {
    return updateDeployment(UpdateDeploymentRequest.builder()
        .applyMutation(updateDeploymentRequest).build());
  }

  /**
   * Throwing default for policy updates.
   */
  default CompletableFuture<UpdatePolicyResponse> updatePolicy(
      UpdatePolicyRequest updatePolicyRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Delegates after building the request.
   */
  default CompletableFuture<UpdatePolicyResponse> updatePolicy(
      Consumer<UpdatePolicyRequest.Builder> updatePolicyRequest) {
    return updatePolicy(UpdatePolicyRequest.builder().applyMutation(updatePolicyRequest)
        .build());
  }

  /**
   * Throwing default for rule updates.
   */
  default CompletableFuture<UpdateRuleResponse> updateRule(UpdateRuleRequest updateRuleRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form of updateRule.
   */
  default CompletableFuture<UpdateRuleResponse> updateRule(
      Consumer<UpdateRuleRequest.Builder> updateRuleRequest) {
    return updateRule(UpdateRuleRequest.builder().applyMutation(updateRuleRequest).build());
  }

  /**
   * Throwing default for scope updates.
   */
  default CompletableFuture<UpdateScopeResponse> updateScope(
      UpdateScopeRequest updateScopeRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Consumer form of updateScope.
   */
  default CompletableFuture<UpdateScopeResponse> updateScope(
      Consumer<UpdateScopeRequest.Builder> updateScopeRequest) {
    return updateScope(UpdateScopeRequest.builder().applyMutation(updateScopeRequest).build());
  }

  /**
   * Final operation pair. Every operation in this interface uses the same throwing request
   * overload plus delegating consumer overload, so adding an operation means adding both.
   */
  default CompletableFuture<UpdateTemplateResponse> updateTemplate(
      UpdateTemplateRequest updateTemplateRequest) {
    throw new UnsupportedOperationException();
  }

  /**
   * Builds the request and delegates to updateTemplate(UpdateTemplateRequest).
   */
  default CompletableFuture<UpdateTemplateResponse> updateTemplate(
      Consumer<UpdateTemplateRequest.Builder> updateTemplateRequest) {
    return updateTemplate(UpdateTemplateRequest.builder().applyMutation(updateTemplateRequest)
        .build());
  }

  /**
   * The Override annotation means AwsClient declares this method. The return type here must be
   * that declared type or a subtype of it, which lets callers get the service-specific
   * configuration without a cast.
   */
  @Override
  default NetworkSecurityManagerServiceClientConfiguration serviceClientConfiguration() {
    // Throws like the operation defaults, so an implementing class must override this as well.
    throw new UnsupportedOperationException();
  }

  /**
   * Shortcut for builder().build() with no settings applied, so every value comes from whatever
   * the builder resolves at build time. Because builder() makes a new builder each time, two
   * create() calls share no builder state. Callers who need any custom setting must use builder()
   * instead.
   */
  static NetworkSecurityManagerAsyncClient create() {
    // Builds immediately; no caller code runs between creating the builder and building from it.
    return builder().build();
  }

  /**
   * Returns the concrete builder typed as NetworkSecurityManagerAsyncClientBuilder, so callers
   * depend only on that interface. DefaultNetworkSecurityManagerAsyncClientBuilder is referenced
   * without an import, so it lives in this same package.
   */
  static NetworkSecurityManagerAsyncClientBuilder builder() {
    // A new builder on every call, so configuration set on one builder never affects another.
    return new DefaultNetworkSecurityManagerAsyncClientBuilder();
  }
}
