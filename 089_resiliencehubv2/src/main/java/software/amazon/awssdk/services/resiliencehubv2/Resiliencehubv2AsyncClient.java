/*
 * Declares the asynchronous client contract for the resiliencehub service, where each operation is
 * a pair of default methods: one takes a built request object, the other takes a Consumer that
 * fills in a fresh request builder. In this interface each operation's request-object overload
 * throws UnsupportedOperationException, so a working client must be a class that overrides them.
 * The Consumer overloads, paginator factories, create and builder already have bodies and pass
 * control into those overridable methods. waiter and serviceClientConfiguration also throw until
 * overridden. The static create and builder methods obtain a concrete instance through
 * DefaultResiliencehubv2AsyncClientBuilder.
 */
package software.amazon.awssdk.services.resiliencehubv2;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.awscore.AwsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateAssertionRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateAssertionResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateInputSourceRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateInputSourceResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.CreatePolicyRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.CreatePolicyResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateReportRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateReportResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateServiceFunctionRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateServiceFunctionResourcesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateServiceFunctionResourcesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateServiceFunctionResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateServiceRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateServiceResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateSystemRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateSystemResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateTestRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateTestResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateUserJourneyRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.CreateUserJourneyResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteAssertionRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteAssertionResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteInputSourceRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteInputSourceResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.DeletePolicyRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.DeletePolicyResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteServiceFunctionRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteServiceFunctionResourcesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteServiceFunctionResourcesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteServiceFunctionResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteServiceRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteServiceResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteSystemRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteSystemResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteTestRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteTestResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteTestSourcesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteTestSourcesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteUserJourneyRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.DeleteUserJourneyResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.GetDependencyInsightsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.GetDependencyInsightsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.GetFailureModeFindingRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.GetFailureModeFindingResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.GetPolicyRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.GetPolicyResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.GetServiceRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.GetServiceResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.GetSystemRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.GetSystemResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.GetTestRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.GetTestResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.GetTestRunRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.GetTestRunResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.GetTestTemplateRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.GetTestTemplateResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.GetUserJourneyRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.GetUserJourneyResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ImportAppRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ImportAppResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ImportPolicyRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ImportPolicyResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListAssertionsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListAssertionsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListDependenciesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListDependenciesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListFailureModeAssessmentsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListFailureModeAssessmentsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListFailureModeFindingsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListFailureModeFindingsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListInputSourcesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListInputSourcesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListPoliciesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListPoliciesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListPolicyEventsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListPolicyEventsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListReportsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListReportsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListResolvedTestRunTargetResourcesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListResolvedTestRunTargetResourcesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListResourcesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListResourcesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListServiceEventsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListServiceEventsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListServiceFunctionsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListServiceFunctionsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListServiceTopologyEdgesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListServiceTopologyEdgesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListServicesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListServicesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListSystemEventsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListSystemEventsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListSystemsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListSystemsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTagsForResourceRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTagsForResourceResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunDependenciesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunDependenciesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunEventsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunEventsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourceEventsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourceEventsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourcesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunSourcesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestRunsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestSourcesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestSourcesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestTemplatesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestTemplatesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListTestsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.ListUserJourneysRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.ListUserJourneysResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.PutTestSourcesRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.PutTestSourcesResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.StartDependencyInsightsRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.StartDependencyInsightsResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.StartFailureModeAssessmentRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.StartFailureModeAssessmentResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.StartTestRunRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.StartTestRunResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.StopTestRunRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.StopTestRunResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.TagResourceRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.TagResourceResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.UntagResourceRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.UntagResourceResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateAssertionRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateAssertionResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateDependencyRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateDependencyResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateFailureModeFindingRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateFailureModeFindingResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdatePolicyRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdatePolicyResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateServiceFunctionRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateServiceFunctionResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateServiceRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateServiceResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateSystemRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateSystemResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateTestRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateTestResponse;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateUserJourneyRequest;
import software.amazon.awssdk.services.resiliencehubv2.model.UpdateUserJourneyResponse;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListAssertionsPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListDependenciesPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListFailureModeAssessmentsPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListFailureModeFindingsPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListInputSourcesPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListPoliciesPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListPolicyEventsPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListReportsPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListResolvedTestRunTargetResourcesPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListResourcesPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListServiceEventsPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListServiceFunctionsPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListServiceTopologyEdgesPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListServicesPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListSystemEventsPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListSystemsPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestRunDependenciesPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestRunEventsPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestRunSourceEventsPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestRunSourcesPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestRunsPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestSourcesPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListTestsPublisher;
import software.amazon.awssdk.services.resiliencehubv2.paginators.ListUserJourneysPublisher;
import software.amazon.awssdk.services.resiliencehubv2.waiters.Resiliencehubv2AsyncWaiter;

/**
 * The SDK's public-API and thread-safety annotations sit on the interface itself. It extends
 * AwsClient, and serviceClientConfiguration is overridden near the end with a more specific return
 * type, which Java allows only because the override's type is covariant with the parent's.
 */
@SdkPublicApi
@ThreadSafe
public interface Resiliencehubv2AsyncClient extends AwsClient {

    /**
     * Interface fields are implicitly public, static and final, so this constant is shared by
     * every implementation and cannot be reassigned. Its literal lacks the v2 suffix used in the
     * package and type names, so code that matches on the service name must read this constant
     * rather than derive it from the package.
     */
    String SERVICE_NAME = "resiliencehub";

    /**
     * Holds the same literal as SERVICE_NAME, but the two are separate constants, so editing one
     * leaves the other unchanged and code that compares them would then see a difference.
     */
    String SERVICE_METADATA_ID = "resiliencehub";

    /**
     * Throws synchronously rather than returning a failed future. A caller holding only this
     * interface therefore gets the exception at the call site and never receives a
     * CompletableFuture. A concrete client supplies the real behavior by overriding this overload.
     */
    default CompletableFuture<CreateAssertionResponse> createAssertion(CreateAssertionRequest createAssertionRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Creates a fresh builder on each call, lets the caller's Consumer set fields on it, then
     * builds and delegates to the request-object overload above. Because of that delegation,
     * overriding only the request-object overload also serves this one. If the Consumer throws,
     * the exception escapes here before any request exists.
     */
    default CompletableFuture<CreateAssertionResponse> createAssertion(
        Consumer<CreateAssertionRequest.Builder> createAssertionRequest) {
        return createAssertion(CreateAssertionRequest.builder().applyMutation(createAssertionRequest).build());
    }

    /**
     * Like every operation's request-object overload in this interface, the body only throws.
     * Implementations must override it for createInputSource to do anything, including calls that
     * arrive through the Consumer overload below.
     */
    default CompletableFuture<CreateInputSourceResponse> createInputSource(CreateInputSourceRequest createInputSourceRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * The builder is created inside the call, so two concurrent callers never share builder state.
     * The built request goes through the request-object overload, and on a bare implementation
     * that ends in UnsupportedOperationException.
     */
    default CompletableFuture<CreateInputSourceResponse> createInputSource(
        Consumer<CreateInputSourceRequest.Builder> createInputSourceRequest) {
        return createInputSource(CreateInputSourceRequest.builder().applyMutation(createInputSourceRequest).build());
    }

    /**
     * Throws until overridden. Because the throw happens before a future exists, chaining
     * callbacks onto the result of this default is impossible: control never reaches the caller's
     * next statement.
     */
    default CompletableFuture<CreatePolicyResponse> createPolicy(CreatePolicyRequest createPolicyRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Runs the Consumer against a new CreatePolicyRequest builder, calls build, and hands the
     * result to createPolicy(CreatePolicyRequest). A Consumer that does nothing still yields a
     * request built from an untouched builder.
     */
    default CompletableFuture<CreatePolicyResponse> createPolicy(
        Consumer<CreatePolicyRequest.Builder> createPolicyRequest) {
        return createPolicy(CreatePolicyRequest.builder().applyMutation(createPolicyRequest).build());
    }

    /**
     * Default body for createReport. An overriding client must return the future here, since the
     * Consumer variant below has no logic of its own beyond building the request.
     */
    default CompletableFuture<CreateReportResponse> createReport(CreateReportRequest createReportRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * The order of steps matters: applyMutation must run before build, or the Consumer's settings
     * would not reach the request passed to createReport(CreateReportRequest).
     */
    default CompletableFuture<CreateReportResponse> createReport(
        Consumer<CreateReportRequest.Builder> createReportRequest) {
        return createReport(CreateReportRequest.builder().applyMutation(createReportRequest).build());
    }

    /**
     * Throws UnsupportedOperationException immediately; createService only becomes callable in a
     * class that overrides this overload.
     */
    default CompletableFuture<CreateServiceResponse> createService(CreateServiceRequest createServiceRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Converts the Consumer form into a CreateServiceRequest and forwards it. Any exception raised
     * by the Consumer or by build propagates directly to the caller, not through a future.
     */
    default CompletableFuture<CreateServiceResponse> createService(
        Consumer<CreateServiceRequest.Builder> createServiceRequest) {
        return createService(CreateServiceRequest.builder().applyMutation(createServiceRequest).build());
    }

    /**
     * Request-object form of createServiceFunction. It throws here, and the Consumer form below
     * depends on it, so both stay unusable until this one is overridden.
     */
    default CompletableFuture<CreateServiceFunctionResponse> createServiceFunction(
        CreateServiceFunctionRequest createServiceFunctionRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds a CreateServiceFunctionRequest from a new builder mutated by the caller and passes it
     * to the overload above. The call is split across two lines only for width, with the same
     * builder, mutation, build sequence.
     */
    default CompletableFuture<CreateServiceFunctionResponse> createServiceFunction(
        Consumer<CreateServiceFunctionRequest.Builder> createServiceFunctionRequest) {
        return createServiceFunction(CreateServiceFunctionRequest.builder().applyMutation(createServiceFunctionRequest)
                .build());
    }

    /**
     * Throws unless overridden. Note that this is a separate operation from createServiceFunction,
     * with its own request and response types, so overriding one does not cover the other.
     */
    default CompletableFuture<CreateServiceFunctionResourcesResponse> createServiceFunctionResources(
        CreateServiceFunctionResourcesRequest createServiceFunctionResourcesRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Same build-then-delegate path as the other Consumer overloads, targeting
     * createServiceFunctionResources(CreateServiceFunctionResourcesRequest); the Consumer sees the
     * builder before build is called.
     */
    default CompletableFuture<CreateServiceFunctionResourcesResponse> createServiceFunctionResources(
        Consumer<CreateServiceFunctionResourcesRequest.Builder> createServiceFunctionResourcesRequest) {
        return createServiceFunctionResources(CreateServiceFunctionResourcesRequest.builder()
                .applyMutation(createServiceFunctionResourcesRequest).build());
    }

    /**
     * Default implementation for createSystem, which only throws; real clients override it.
     */
    default CompletableFuture<CreateSystemResponse> createSystem(CreateSystemRequest createSystemRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Wraps the Consumer into a CreateSystemRequest and calls createSystem with it, so the
     * returned future, if any, is exactly the one the request-object overload returns.
     */
    default CompletableFuture<CreateSystemResponse> createSystem(Consumer<CreateSystemRequest.Builder> createSystemRequest) {
        return createSystem(CreateSystemRequest.builder().applyMutation(createSystemRequest).build());
    }

    /**
     * Throws; createTest has no working default.
     */
    default CompletableFuture<CreateTestResponse> createTest(CreateTestRequest createTestRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Applies the caller's Consumer to a fresh CreateTestRequest builder, then delegates. No
     * caching or reuse of builders occurs between calls.
     */
    default CompletableFuture<CreateTestResponse> createTest(Consumer<CreateTestRequest.Builder> createTestRequest) {
        return createTest(CreateTestRequest.builder().applyMutation(createTestRequest).build());
    }

    /**
     * Request-object form of createUserJourney; the default throws synchronously.
     */
    default CompletableFuture<CreateUserJourneyResponse> createUserJourney(CreateUserJourneyRequest createUserJourneyRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds CreateUserJourneyRequest from the Consumer and forwards it. The result future comes
     * unchanged from the overload above.
     */
    default CompletableFuture<CreateUserJourneyResponse> createUserJourney(
        Consumer<CreateUserJourneyRequest.Builder> createUserJourneyRequest) {
        return createUserJourney(CreateUserJourneyRequest.builder().applyMutation(createUserJourneyRequest).build());
    }

    /**
     * First of the delete operations. As with the create operations, the request-object overload
     * throws until an implementation overrides it.
     */
    default CompletableFuture<DeleteAssertionResponse> deleteAssertion(DeleteAssertionRequest deleteAssertionRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer convenience for deleteAssertion: new builder, caller mutation, build, then the
     * request-object call. Passing a null Consumer fails inside applyMutation before any request
     * is built.
     */
    default CompletableFuture<DeleteAssertionResponse> deleteAssertion(
        Consumer<DeleteAssertionRequest.Builder> deleteAssertionRequest) {
        return deleteAssertion(DeleteAssertionRequest.builder().applyMutation(deleteAssertionRequest).build());
    }

    /**
     * Throws UnsupportedOperationException; no deletion happens in this default.
     */
    default CompletableFuture<DeleteInputSourceResponse> deleteInputSource(DeleteInputSourceRequest deleteInputSourceRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Delegates to deleteInputSource(DeleteInputSourceRequest) after building the request from the
     * caller's Consumer.
     */
    default CompletableFuture<DeleteInputSourceResponse> deleteInputSource(
        Consumer<DeleteInputSourceRequest.Builder> deleteInputSourceRequest) {
        return deleteInputSource(DeleteInputSourceRequest.builder().applyMutation(deleteInputSourceRequest).build());
    }

    /**
     * Default deletePolicy request overload; throws.
     */
    default CompletableFuture<DeletePolicyResponse> deletePolicy(DeletePolicyRequest deletePolicyRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Forms a DeletePolicyRequest from the Consumer and delegates, so implementations need to
     * override only the request-object method.
     */
    default CompletableFuture<DeletePolicyResponse> deletePolicy(
        Consumer<DeletePolicyRequest.Builder> deletePolicyRequest) {
        return deletePolicy(DeletePolicyRequest.builder().applyMutation(deletePolicyRequest).build());
    }

    /**
     * Throws until a concrete client overrides deleteService.
     */
    default CompletableFuture<DeleteServiceResponse> deleteService(DeleteServiceRequest deleteServiceRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer variant of deleteService; builds once per call and forwards the single built
     * request.
     */
    default CompletableFuture<DeleteServiceResponse> deleteService(
        Consumer<DeleteServiceRequest.Builder> deleteServiceRequest) {
        return deleteService(DeleteServiceRequest.builder().applyMutation(deleteServiceRequest).build());
    }

    /**
     * Throws; the Consumer overload below relies on this method, so it throws too on a bare
     * implementation.
     */
    default CompletableFuture<DeleteServiceFunctionResponse> deleteServiceFunction(
        DeleteServiceFunctionRequest deleteServiceFunctionRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds DeleteServiceFunctionRequest from the caller's Consumer and passes it on. The
     * statement wraps across two lines without any extra step.
     */
    default CompletableFuture<DeleteServiceFunctionResponse> deleteServiceFunction(
        Consumer<DeleteServiceFunctionRequest.Builder> deleteServiceFunctionRequest) {
        return deleteServiceFunction(DeleteServiceFunctionRequest.builder().applyMutation(deleteServiceFunctionRequest)
                .build());
    }

    /**
     * Separate operation from deleteServiceFunction, with its own types; its default also throws.
     */
    default CompletableFuture<DeleteServiceFunctionResourcesResponse> deleteServiceFunctionResources(
        DeleteServiceFunctionResourcesRequest deleteServiceFunctionResourcesRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Delegates to deleteServiceFunctionResources(DeleteServiceFunctionResourcesRequest) after the
     * usual builder, mutation and build sequence.
     */
    default CompletableFuture<DeleteServiceFunctionResourcesResponse> deleteServiceFunctionResources(
        Consumer<DeleteServiceFunctionResourcesRequest.Builder> deleteServiceFunctionResourcesRequest) {
        return deleteServiceFunctionResources(DeleteServiceFunctionResourcesRequest.builder()
                .applyMutation(deleteServiceFunctionResourcesRequest).build());
    }

    /**
     * deleteSystem's default throws before producing a future.
     */
    default CompletableFuture<DeleteSystemResponse> deleteSystem(DeleteSystemRequest deleteSystemRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Turns the Consumer into a DeleteSystemRequest and forwards it.
     */
    default CompletableFuture<DeleteSystemResponse> deleteSystem(Consumer<DeleteSystemRequest.Builder> deleteSystemRequest) {
        return deleteSystem(DeleteSystemRequest.builder().applyMutation(deleteSystemRequest).build());
    }

    /**
     * Throws; deleteTest must be overridden to work.
     */
    default CompletableFuture<DeleteTestResponse> deleteTest(DeleteTestRequest deleteTestRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds DeleteTestRequest from a fresh builder mutated by the Consumer, then calls deleteTest
     * with it.
     */
    default CompletableFuture<DeleteTestResponse> deleteTest(Consumer<DeleteTestRequest.Builder> deleteTestRequest) {
        return deleteTest(DeleteTestRequest.builder().applyMutation(deleteTestRequest).build());
    }

    /**
     * Default for deleteTestSources; throws. It is the removal counterpart to putTestSources
     * further down, and both throw here.
     */
    default CompletableFuture<DeleteTestSourcesResponse> deleteTestSources(DeleteTestSourcesRequest deleteTestSourcesRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer form of deleteTestSources; the request is built before delegation, so builder
     * validation errors surface synchronously.
     */
    default CompletableFuture<DeleteTestSourcesResponse> deleteTestSources(
        Consumer<DeleteTestSourcesRequest.Builder> deleteTestSourcesRequest) {
        return deleteTestSources(DeleteTestSourcesRequest.builder().applyMutation(deleteTestSourcesRequest).build());
    }

    /**
     * Throws UnsupportedOperationException for deleteUserJourney.
     */
    default CompletableFuture<DeleteUserJourneyResponse> deleteUserJourney(DeleteUserJourneyRequest deleteUserJourneyRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds DeleteUserJourneyRequest and delegates; the Consumer is invoked exactly once per
     * call.
     */
    default CompletableFuture<DeleteUserJourneyResponse> deleteUserJourney(
        Consumer<DeleteUserJourneyRequest.Builder> deleteUserJourneyRequest) {
        return deleteUserJourney(DeleteUserJourneyRequest.builder().applyMutation(deleteUserJourneyRequest).build());
    }

    /**
     * First of the get operations; the default throws like the others.
     */
    default CompletableFuture<GetDependencyInsightsResponse> getDependencyInsights(
        GetDependencyInsightsRequest getDependencyInsightsRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for getDependencyInsights; builds the request and hands it to the
     * throwing-by-default overload above.
     */
    default CompletableFuture<GetDependencyInsightsResponse> getDependencyInsights(
        Consumer<GetDependencyInsightsRequest.Builder> getDependencyInsightsRequest) {
        return getDependencyInsights(GetDependencyInsightsRequest.builder().applyMutation(getDependencyInsightsRequest)
                .build());
    }

    /**
     * Throws; getFailureModeFinding needs an override.
     */
    default CompletableFuture<GetFailureModeFindingResponse> getFailureModeFinding(
        GetFailureModeFindingRequest getFailureModeFindingRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds GetFailureModeFindingRequest from the Consumer and forwards it to the request-object
     * method.
     */
    default CompletableFuture<GetFailureModeFindingResponse> getFailureModeFinding(
        Consumer<GetFailureModeFindingRequest.Builder> getFailureModeFindingRequest) {
        return getFailureModeFinding(GetFailureModeFindingRequest.builder().applyMutation(getFailureModeFindingRequest)
                .build());
    }

    /**
     * getPolicy's default throws before any future exists.
     */
    default CompletableFuture<GetPolicyResponse> getPolicy(GetPolicyRequest getPolicyRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Applies the Consumer to a new GetPolicyRequest builder and delegates, returning that
     * overload's future unchanged.
     */
    default CompletableFuture<GetPolicyResponse> getPolicy(Consumer<GetPolicyRequest.Builder> getPolicyRequest) {
        return getPolicy(GetPolicyRequest.builder().applyMutation(getPolicyRequest).build());
    }

    /**
     * Throws until overridden.
     */
    default CompletableFuture<GetServiceResponse> getService(GetServiceRequest getServiceRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer form of getService; one new builder per call, then delegation.
     */
    default CompletableFuture<GetServiceResponse> getService(Consumer<GetServiceRequest.Builder> getServiceRequest) {
        return getService(GetServiceRequest.builder().applyMutation(getServiceRequest).build());
    }

    /**
     * Default for getSystem; throws.
     */
    default CompletableFuture<GetSystemResponse> getSystem(GetSystemRequest getSystemRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds GetSystemRequest from the Consumer and delegates.
     */
    default CompletableFuture<GetSystemResponse> getSystem(Consumer<GetSystemRequest.Builder> getSystemRequest) {
        return getSystem(GetSystemRequest.builder().applyMutation(getSystemRequest).build());
    }

    /**
     * Throws; getTest has no default behavior.
     */
    default CompletableFuture<GetTestResponse> getTest(GetTestRequest getTestRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Applies the Consumer, builds GetTestRequest and calls getTest with it.
     */
    default CompletableFuture<GetTestResponse> getTest(Consumer<GetTestRequest.Builder> getTestRequest) {
        return getTest(GetTestRequest.builder().applyMutation(getTestRequest).build());
    }

    /**
     * getTestRun's default throws UnsupportedOperationException.
     */
    default CompletableFuture<GetTestRunResponse> getTestRun(GetTestRunRequest getTestRunRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds GetTestRunRequest from the Consumer and forwards it, so overriding
     * getTestRun(GetTestRunRequest) covers both forms.
     */
    default CompletableFuture<GetTestRunResponse> getTestRun(Consumer<GetTestRunRequest.Builder> getTestRunRequest) {
        return getTestRun(GetTestRunRequest.builder().applyMutation(getTestRunRequest).build());
    }

    /**
     * Throws; getTestTemplate must be overridden.
     */
    default CompletableFuture<GetTestTemplateResponse> getTestTemplate(GetTestTemplateRequest getTestTemplateRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer overload for getTestTemplate, following the same build-then-delegate path.
     */
    default CompletableFuture<GetTestTemplateResponse> getTestTemplate(
        Consumer<GetTestTemplateRequest.Builder> getTestTemplateRequest) {
        return getTestTemplate(GetTestTemplateRequest.builder().applyMutation(getTestTemplateRequest).build());
    }

    /**
     * Default getUserJourney request overload; throws.
     */
    default CompletableFuture<GetUserJourneyResponse> getUserJourney(GetUserJourneyRequest getUserJourneyRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds GetUserJourneyRequest and delegates to the overload above.
     */
    default CompletableFuture<GetUserJourneyResponse> getUserJourney(
        Consumer<GetUserJourneyRequest.Builder> getUserJourneyRequest) {
        return getUserJourney(GetUserJourneyRequest.builder().applyMutation(getUserJourneyRequest).build());
    }

    /**
     * importApp throws in this default.
     */
    default CompletableFuture<ImportAppResponse> importApp(ImportAppRequest importAppRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Turns the Consumer into an ImportAppRequest and forwards it.
     */
    default CompletableFuture<ImportAppResponse> importApp(Consumer<ImportAppRequest.Builder> importAppRequest) {
        return importApp(ImportAppRequest.builder().applyMutation(importAppRequest).build());
    }

    /**
     * Throws; importPolicy needs a concrete implementation.
     */
    default CompletableFuture<ImportPolicyResponse> importPolicy(ImportPolicyRequest importPolicyRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ImportPolicyRequest from the Consumer and delegates.
     */
    default CompletableFuture<ImportPolicyResponse> importPolicy(Consumer<ImportPolicyRequest.Builder> importPolicyRequest) {
        return importPolicy(ImportPolicyRequest.builder().applyMutation(importPolicyRequest).build());
    }

    /**
     * Single-page call for listAssertions; throws here. The paginator factories below take the
     * same request type.
     */
    default CompletableFuture<ListAssertionsResponse> listAssertions(ListAssertionsRequest listAssertionsRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListAssertionsRequest from the Consumer and passes it to the single-page overload.
     */
    default CompletableFuture<ListAssertionsResponse> listAssertions(
        Consumer<ListAssertionsRequest.Builder> listAssertionsRequest) {
        return listAssertions(ListAssertionsRequest.builder().applyMutation(listAssertionsRequest).build());
    }

    /**
     * Unlike the single-page overloads, this default does not throw. It constructs a
     * ListAssertionsPublisher from this client instance and the given request, so the publisher is
     * tied to this object and whatever overrides it carries.
     */
    default ListAssertionsPublisher listAssertionsPaginator(ListAssertionsRequest listAssertionsRequest) {
        return new ListAssertionsPublisher(this, listAssertionsRequest);
    }

    /**
     * Builds the request from the Consumer, then goes through
     * listAssertionsPaginator(ListAssertionsRequest) rather than constructing the publisher
     * directly, so an override of that overload also applies here.
     */
    default ListAssertionsPublisher listAssertionsPaginator(
        Consumer<ListAssertionsRequest.Builder> listAssertionsRequest) {
        return listAssertionsPaginator(ListAssertionsRequest.builder().applyMutation(listAssertionsRequest).build());
    }

    /**
     * Single-page listDependencies; throws until overridden.
     */
    default CompletableFuture<ListDependenciesResponse> listDependencies(
        ListDependenciesRequest listDependenciesRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListDependenciesRequest and delegates to the single-page overload.
     */
    default CompletableFuture<ListDependenciesResponse> listDependencies(
        Consumer<ListDependenciesRequest.Builder> listDependenciesRequest) {
        return listDependencies(ListDependenciesRequest.builder().applyMutation(listDependenciesRequest).build());
    }

    /**
     * Returns a new ListDependenciesPublisher holding this client and the request. Each call
     * yields a separate publisher object.
     */
    default ListDependenciesPublisher listDependenciesPaginator(ListDependenciesRequest listDependenciesRequest) {
        return new ListDependenciesPublisher(this, listDependenciesRequest);
    }

    /**
     * Builds the request from the Consumer and routes it through the request-object paginator
     * factory above.
     */
    default ListDependenciesPublisher listDependenciesPaginator(
        Consumer<ListDependenciesRequest.Builder> listDependenciesRequest) {
        return listDependenciesPaginator(ListDependenciesRequest.builder().applyMutation(listDependenciesRequest).build());
    }

    /**
     * listFailureModeAssessments throws in this default.
     */
    default CompletableFuture<ListFailureModeAssessmentsResponse> listFailureModeAssessments(
        ListFailureModeAssessmentsRequest listFailureModeAssessmentsRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Consumer form: builds ListFailureModeAssessmentsRequest and forwards it to the single-page
     * overload.
     */
    default CompletableFuture<ListFailureModeAssessmentsResponse> listFailureModeAssessments(
        Consumer<ListFailureModeAssessmentsRequest.Builder> listFailureModeAssessmentsRequest) {
        return listFailureModeAssessments(ListFailureModeAssessmentsRequest.builder()
                .applyMutation(listFailureModeAssessmentsRequest).build());
    }

    /**
     * Wraps this client and the request in a new ListFailureModeAssessmentsPublisher; this default
     * itself performs no request.
     */
    default ListFailureModeAssessmentsPublisher listFailureModeAssessmentsPaginator(
        ListFailureModeAssessmentsRequest listFailureModeAssessmentsRequest) {
        return new ListFailureModeAssessmentsPublisher(this, listFailureModeAssessmentsRequest);
    }

    /**
     * Builds the request from the Consumer and delegates to the paginator factory above, keeping
     * one construction point for the publisher.
     */
    default ListFailureModeAssessmentsPublisher listFailureModeAssessmentsPaginator(
        Consumer<ListFailureModeAssessmentsRequest.Builder> listFailureModeAssessmentsRequest) {
        return listFailureModeAssessmentsPaginator(ListFailureModeAssessmentsRequest.builder()
                .applyMutation(listFailureModeAssessmentsRequest).build());
    }

    /**
     * Throws; the single-page listFailureModeFindings needs an override.
     */
    default CompletableFuture<ListFailureModeFindingsResponse> listFailureModeFindings(
        ListFailureModeFindingsRequest listFailureModeFindingsRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListFailureModeFindingsRequest from the Consumer and delegates.
     */
    default CompletableFuture<ListFailureModeFindingsResponse> listFailureModeFindings(
        Consumer<ListFailureModeFindingsRequest.Builder> listFailureModeFindingsRequest) {
        return listFailureModeFindings(ListFailureModeFindingsRequest.builder().applyMutation(listFailureModeFindingsRequest)
                .build());
    }

    /**
     * Constructs a ListFailureModeFindingsPublisher from this client and the request.
     */
    default ListFailureModeFindingsPublisher listFailureModeFindingsPaginator(
        ListFailureModeFindingsRequest listFailureModeFindingsRequest) {
        return new ListFailureModeFindingsPublisher(this, listFailureModeFindingsRequest);
    }

    /**
     * Consumer route into listFailureModeFindingsPaginator(ListFailureModeFindingsRequest).
     */
    default ListFailureModeFindingsPublisher listFailureModeFindingsPaginator(
        Consumer<ListFailureModeFindingsRequest.Builder> listFailureModeFindingsRequest) {
        return listFailureModeFindingsPaginator(ListFailureModeFindingsRequest.builder()
                .applyMutation(listFailureModeFindingsRequest).build());
    }

    /**
     * Single-page listInputSources; throws here.
     */
    default CompletableFuture<ListInputSourcesResponse> listInputSources(
        ListInputSourcesRequest listInputSourcesRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListInputSourcesRequest and forwards it.
     */
    default CompletableFuture<ListInputSourcesResponse> listInputSources(
        Consumer<ListInputSourcesRequest.Builder> listInputSourcesRequest) {
        return listInputSources(ListInputSourcesRequest.builder().applyMutation(listInputSourcesRequest).build());
    }

    /**
     * Returns a fresh ListInputSourcesPublisher bound to this client and the request.
     */
    default ListInputSourcesPublisher listInputSourcesPaginator(ListInputSourcesRequest listInputSourcesRequest) {
        return new ListInputSourcesPublisher(this, listInputSourcesRequest);
    }

    /**
     * Builds the request from the Consumer and reuses the request-object paginator factory.
     */
    default ListInputSourcesPublisher listInputSourcesPaginator(
        Consumer<ListInputSourcesRequest.Builder> listInputSourcesRequest) {
        return listInputSourcesPaginator(ListInputSourcesRequest.builder().applyMutation(listInputSourcesRequest).build());
    }

    /**
     * listPolicies throws by default.
     */
    default CompletableFuture<ListPoliciesResponse> listPolicies(ListPoliciesRequest listPoliciesRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Converts the Consumer into ListPoliciesRequest and delegates to the single-page call.
     */
    default CompletableFuture<ListPoliciesResponse> listPolicies(
        Consumer<ListPoliciesRequest.Builder> listPoliciesRequest) {
        return listPolicies(ListPoliciesRequest.builder().applyMutation(listPoliciesRequest).build());
    }

    /**
     * Creates a ListPoliciesPublisher from this client and the request without throwing.
     */
    default ListPoliciesPublisher listPoliciesPaginator(ListPoliciesRequest listPoliciesRequest) {
        return new ListPoliciesPublisher(this, listPoliciesRequest);
    }

    /**
     * Builds the request, then delegates to listPoliciesPaginator(ListPoliciesRequest).
     */
    default ListPoliciesPublisher listPoliciesPaginator(Consumer<ListPoliciesRequest.Builder> listPoliciesRequest) {
        return listPoliciesPaginator(ListPoliciesRequest.builder().applyMutation(listPoliciesRequest).build());
    }

    /**
     * Throws; listPolicyEvents must be overridden.
     */
    default CompletableFuture<ListPolicyEventsResponse> listPolicyEvents(
        ListPolicyEventsRequest listPolicyEventsRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListPolicyEventsRequest from the Consumer and delegates.
     */
    default CompletableFuture<ListPolicyEventsResponse> listPolicyEvents(
        Consumer<ListPolicyEventsRequest.Builder> listPolicyEventsRequest) {
        return listPolicyEvents(ListPolicyEventsRequest.builder().applyMutation(listPolicyEventsRequest).build());
    }

    /**
     * Returns a ListPolicyEventsPublisher holding this client and the request.
     */
    default ListPolicyEventsPublisher listPolicyEventsPaginator(ListPolicyEventsRequest listPolicyEventsRequest) {
        return new ListPolicyEventsPublisher(this, listPolicyEventsRequest);
    }

    /**
     * Consumer path into the request-object paginator factory for policy events.
     */
    default ListPolicyEventsPublisher listPolicyEventsPaginator(
        Consumer<ListPolicyEventsRequest.Builder> listPolicyEventsRequest) {
        return listPolicyEventsPaginator(ListPolicyEventsRequest.builder().applyMutation(listPolicyEventsRequest).build());
    }

    /**
     * listReports throws in this default.
     */
    default CompletableFuture<ListReportsResponse> listReports(ListReportsRequest listReportsRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListReportsRequest and forwards it.
     */
    default CompletableFuture<ListReportsResponse> listReports(Consumer<ListReportsRequest.Builder> listReportsRequest) {
        return listReports(ListReportsRequest.builder().applyMutation(listReportsRequest).build());
    }

    /**
     * Constructs a ListReportsPublisher from this client and the request.
     */
    default ListReportsPublisher listReportsPaginator(ListReportsRequest listReportsRequest) {
        return new ListReportsPublisher(this, listReportsRequest);
    }

    /**
     * Builds the request from the Consumer and delegates to
     * listReportsPaginator(ListReportsRequest).
     */
    default ListReportsPublisher listReportsPaginator(Consumer<ListReportsRequest.Builder> listReportsRequest) {
        return listReportsPaginator(ListReportsRequest.builder().applyMutation(listReportsRequest).build());
    }

    /**
     * Single-page listResolvedTestRunTargetResources; throws until overridden.
     */
    default CompletableFuture<ListResolvedTestRunTargetResourcesResponse> listResolvedTestRunTargetResources(
        ListResolvedTestRunTargetResourcesRequest listResolvedTestRunTargetResourcesRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListResolvedTestRunTargetResourcesRequest from the Consumer and forwards it.
     */
    default CompletableFuture<ListResolvedTestRunTargetResourcesResponse> listResolvedTestRunTargetResources(
        Consumer<ListResolvedTestRunTargetResourcesRequest.Builder> listResolvedTestRunTargetResourcesRequest) {
        return listResolvedTestRunTargetResources(ListResolvedTestRunTargetResourcesRequest.builder()
                .applyMutation(listResolvedTestRunTargetResourcesRequest).build());
    }

    /**
     * Returns a new ListResolvedTestRunTargetResourcesPublisher bound to this client and the
     * request.
     */
    default ListResolvedTestRunTargetResourcesPublisher listResolvedTestRunTargetResourcesPaginator(
        ListResolvedTestRunTargetResourcesRequest listResolvedTestRunTargetResourcesRequest) {
        return new ListResolvedTestRunTargetResourcesPublisher(this, listResolvedTestRunTargetResourcesRequest);
    }

    /**
     * Builds the request, then goes through the request-object paginator factory above.
     */
    default ListResolvedTestRunTargetResourcesPublisher listResolvedTestRunTargetResourcesPaginator(
        Consumer<ListResolvedTestRunTargetResourcesRequest.Builder> listResolvedTestRunTargetResourcesRequest) {
        return listResolvedTestRunTargetResourcesPaginator(ListResolvedTestRunTargetResourcesRequest.builder()
                .applyMutation(listResolvedTestRunTargetResourcesRequest).build());
    }

    /**
     * listResources throws by default.
     */
    default CompletableFuture<ListResourcesResponse> listResources(ListResourcesRequest listResourcesRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListResourcesRequest from the Consumer and delegates.
     */
    default CompletableFuture<ListResourcesResponse> listResources(Consumer<ListResourcesRequest.Builder> listResourcesRequest) {
        return listResources(ListResourcesRequest.builder().applyMutation(listResourcesRequest).build());
    }

    /**
     * Creates a ListResourcesPublisher holding this client and the request.
     */
    default ListResourcesPublisher listResourcesPaginator(ListResourcesRequest listResourcesRequest) {
        return new ListResourcesPublisher(this, listResourcesRequest);
    }

    /**
     * Consumer route into listResourcesPaginator(ListResourcesRequest).
     */
    default ListResourcesPublisher listResourcesPaginator(Consumer<ListResourcesRequest.Builder> listResourcesRequest) {
        return listResourcesPaginator(ListResourcesRequest.builder().applyMutation(listResourcesRequest).build());
    }

    /**
     * Throws; listServiceEvents needs an override.
     */
    default CompletableFuture<ListServiceEventsResponse> listServiceEvents(
        ListServiceEventsRequest listServiceEventsRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListServiceEventsRequest and forwards it to the single-page call.
     */
    default CompletableFuture<ListServiceEventsResponse> listServiceEvents(
        Consumer<ListServiceEventsRequest.Builder> listServiceEventsRequest) {
        return listServiceEvents(ListServiceEventsRequest.builder().applyMutation(listServiceEventsRequest).build());
    }

    /**
     * Returns a ListServiceEventsPublisher from this client and the request.
     */
    default ListServiceEventsPublisher listServiceEventsPaginator(ListServiceEventsRequest listServiceEventsRequest) {
        return new ListServiceEventsPublisher(this, listServiceEventsRequest);
    }

    /**
     * Builds the request from the Consumer and delegates to the paginator factory above.
     */
    default ListServiceEventsPublisher listServiceEventsPaginator(
        Consumer<ListServiceEventsRequest.Builder> listServiceEventsRequest) {
        return listServiceEventsPaginator(ListServiceEventsRequest.builder().applyMutation(listServiceEventsRequest).build());
    }

    /**
     * Single-page listServiceFunctions; throws here.
     */
    default CompletableFuture<ListServiceFunctionsResponse> listServiceFunctions(
        ListServiceFunctionsRequest listServiceFunctionsRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListServiceFunctionsRequest from the Consumer and delegates.
     */
    default CompletableFuture<ListServiceFunctionsResponse> listServiceFunctions(
        Consumer<ListServiceFunctionsRequest.Builder> listServiceFunctionsRequest) {
        return listServiceFunctions(ListServiceFunctionsRequest.builder().applyMutation(listServiceFunctionsRequest).build());
    }

    /**
     * Constructs a ListServiceFunctionsPublisher bound to this client and the request.
     */
    default ListServiceFunctionsPublisher listServiceFunctionsPaginator(
        ListServiceFunctionsRequest listServiceFunctionsRequest) {
        return new ListServiceFunctionsPublisher(this, listServiceFunctionsRequest);
    }

    /**
     * Consumer path into listServiceFunctionsPaginator(ListServiceFunctionsRequest).
     */
    default ListServiceFunctionsPublisher listServiceFunctionsPaginator(
        Consumer<ListServiceFunctionsRequest.Builder> listServiceFunctionsRequest) {
        return listServiceFunctionsPaginator(ListServiceFunctionsRequest.builder().applyMutation(listServiceFunctionsRequest)
                .build());
    }

    /**
     * listServiceTopologyEdges throws by default.
     */
    default CompletableFuture<ListServiceTopologyEdgesResponse> listServiceTopologyEdges(
        ListServiceTopologyEdgesRequest listServiceTopologyEdgesRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListServiceTopologyEdgesRequest and forwards it.
     */
    default CompletableFuture<ListServiceTopologyEdgesResponse> listServiceTopologyEdges(
        Consumer<ListServiceTopologyEdgesRequest.Builder> listServiceTopologyEdgesRequest) {
        return listServiceTopologyEdges(ListServiceTopologyEdgesRequest.builder().applyMutation(listServiceTopologyEdgesRequest)
                .build());
    }

    /**
     * Returns a new ListServiceTopologyEdgesPublisher holding this client and the request.
     */
    default ListServiceTopologyEdgesPublisher listServiceTopologyEdgesPaginator(
        ListServiceTopologyEdgesRequest listServiceTopologyEdgesRequest) {
        return new ListServiceTopologyEdgesPublisher(this, listServiceTopologyEdgesRequest);
    }

    /**
     * Builds the request and delegates to the request-object paginator factory.
     */
    default ListServiceTopologyEdgesPublisher listServiceTopologyEdgesPaginator(
        Consumer<ListServiceTopologyEdgesRequest.Builder> listServiceTopologyEdgesRequest) {
        return listServiceTopologyEdgesPaginator(ListServiceTopologyEdgesRequest.builder()
                .applyMutation(listServiceTopologyEdgesRequest).build());
    }

    /**
     * Throws; listServices must be overridden.
     */
    default CompletableFuture<ListServicesResponse> listServices(ListServicesRequest listServicesRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListServicesRequest from the Consumer and delegates.
     */
    default CompletableFuture<ListServicesResponse> listServices(Consumer<ListServicesRequest.Builder> listServicesRequest) {
        return listServices(ListServicesRequest.builder().applyMutation(listServicesRequest).build());
    }

    /**
     * Creates a ListServicesPublisher from this client and the request.
     */
    default ListServicesPublisher listServicesPaginator(ListServicesRequest listServicesRequest) {
        return new ListServicesPublisher(this, listServicesRequest);
    }

    /**
     * Consumer route into listServicesPaginator(ListServicesRequest).
     */
    default ListServicesPublisher listServicesPaginator(Consumer<ListServicesRequest.Builder> listServicesRequest) {
        return listServicesPaginator(ListServicesRequest.builder().applyMutation(listServicesRequest).build());
    }

    /**
     * Single-page listSystemEvents; throws.
     */
    default CompletableFuture<ListSystemEventsResponse> listSystemEvents(
        ListSystemEventsRequest listSystemEventsRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListSystemEventsRequest and forwards it.
     */
    default CompletableFuture<ListSystemEventsResponse> listSystemEvents(
        Consumer<ListSystemEventsRequest.Builder> listSystemEventsRequest) {
        return listSystemEvents(ListSystemEventsRequest.builder().applyMutation(listSystemEventsRequest).build());
    }

    /**
     * Returns a ListSystemEventsPublisher bound to this client and the request.
     */
    default ListSystemEventsPublisher listSystemEventsPaginator(ListSystemEventsRequest listSystemEventsRequest) {
        return new ListSystemEventsPublisher(this, listSystemEventsRequest);
    }

    /**
     * Builds the request from the Consumer and delegates to the paginator factory above.
     */
    default ListSystemEventsPublisher listSystemEventsPaginator(
        Consumer<ListSystemEventsRequest.Builder> listSystemEventsRequest) {
        return listSystemEventsPaginator(ListSystemEventsRequest.builder().applyMutation(listSystemEventsRequest).build());
    }

    /**
     * listSystems throws by default.
     */
    default CompletableFuture<ListSystemsResponse> listSystems(ListSystemsRequest listSystemsRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListSystemsRequest from the Consumer and delegates.
     */
    default CompletableFuture<ListSystemsResponse> listSystems(Consumer<ListSystemsRequest.Builder> listSystemsRequest) {
        return listSystems(ListSystemsRequest.builder().applyMutation(listSystemsRequest).build());
    }

    /**
     * Constructs a ListSystemsPublisher holding this client and the request.
     */
    default ListSystemsPublisher listSystemsPaginator(ListSystemsRequest listSystemsRequest) {
        return new ListSystemsPublisher(this, listSystemsRequest);
    }

    /**
     * Consumer path into listSystemsPaginator(ListSystemsRequest).
     */
    default ListSystemsPublisher listSystemsPaginator(Consumer<ListSystemsRequest.Builder> listSystemsRequest) {
        return listSystemsPaginator(ListSystemsRequest.builder().applyMutation(listSystemsRequest).build());
    }

    /**
     * Throws until overridden. Unlike most list operations here, listTagsForResource has no
     * paginator factory in this interface, so callers get only the single-call form.
     */
    default CompletableFuture<ListTagsForResourceResponse> listTagsForResource(
        ListTagsForResourceRequest listTagsForResourceRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListTagsForResourceRequest from the Consumer and forwards it.
     */
    default CompletableFuture<ListTagsForResourceResponse> listTagsForResource(
        Consumer<ListTagsForResourceRequest.Builder> listTagsForResourceRequest) {
        return listTagsForResource(ListTagsForResourceRequest.builder().applyMutation(listTagsForResourceRequest).build());
    }

    /**
     * listTestRunDependencies throws in this default.
     */
    default CompletableFuture<ListTestRunDependenciesResponse> listTestRunDependencies(
        ListTestRunDependenciesRequest listTestRunDependenciesRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListTestRunDependenciesRequest and delegates to the single-page call.
     */
    default CompletableFuture<ListTestRunDependenciesResponse> listTestRunDependencies(
        Consumer<ListTestRunDependenciesRequest.Builder> listTestRunDependenciesRequest) {
        return listTestRunDependencies(ListTestRunDependenciesRequest.builder()
                .applyMutation(listTestRunDependenciesRequest).build());
    }

    /**
     * Returns a new ListTestRunDependenciesPublisher from this client and the request.
     */
    default ListTestRunDependenciesPublisher listTestRunDependenciesPaginator(
        ListTestRunDependenciesRequest listTestRunDependenciesRequest) {
        return new ListTestRunDependenciesPublisher(this, listTestRunDependenciesRequest);
    }

    /**
     * Builds the request and goes through the request-object paginator factory.
     */
    default ListTestRunDependenciesPublisher listTestRunDependenciesPaginator(
        Consumer<ListTestRunDependenciesRequest.Builder> listTestRunDependenciesRequest) {
        return listTestRunDependenciesPaginator(ListTestRunDependenciesRequest.builder()
                .applyMutation(listTestRunDependenciesRequest).build());
    }

    /**
     * Throws; listTestRunEvents needs an override.
     */
    default CompletableFuture<ListTestRunEventsResponse> listTestRunEvents(
        ListTestRunEventsRequest listTestRunEventsRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListTestRunEventsRequest from the Consumer and forwards it.
     */
    default CompletableFuture<ListTestRunEventsResponse> listTestRunEvents(
        Consumer<ListTestRunEventsRequest.Builder> listTestRunEventsRequest) {
        return listTestRunEvents(ListTestRunEventsRequest.builder().applyMutation(listTestRunEventsRequest).build());
    }

    /**
     * Creates a ListTestRunEventsPublisher bound to this client and the request.
     */
    default ListTestRunEventsPublisher listTestRunEventsPaginator(ListTestRunEventsRequest listTestRunEventsRequest) {
        return new ListTestRunEventsPublisher(this, listTestRunEventsRequest);
    }

    /**
     * Consumer route into listTestRunEventsPaginator(ListTestRunEventsRequest).
     */
    default ListTestRunEventsPublisher listTestRunEventsPaginator(
        Consumer<ListTestRunEventsRequest.Builder> listTestRunEventsRequest) {
        return listTestRunEventsPaginator(ListTestRunEventsRequest.builder().applyMutation(listTestRunEventsRequest).build());
    }

    /**
     * Single-page listTestRunSourceEvents; throws.
     */
    default CompletableFuture<ListTestRunSourceEventsResponse> listTestRunSourceEvents(
        ListTestRunSourceEventsRequest listTestRunSourceEventsRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListTestRunSourceEventsRequest and delegates.
     */
    default CompletableFuture<ListTestRunSourceEventsResponse> listTestRunSourceEvents(
        Consumer<ListTestRunSourceEventsRequest.Builder> listTestRunSourceEventsRequest) {
        return listTestRunSourceEvents(ListTestRunSourceEventsRequest.builder()
                .applyMutation(listTestRunSourceEventsRequest).build());
    }

    /**
     * Returns a ListTestRunSourceEventsPublisher holding this client and the request.
     */
    default ListTestRunSourceEventsPublisher listTestRunSourceEventsPaginator(
        ListTestRunSourceEventsRequest listTestRunSourceEventsRequest) {
        return new ListTestRunSourceEventsPublisher(this, listTestRunSourceEventsRequest);
    }

    /**
     * Builds the request from the Consumer and delegates to the paginator factory above.
     */
    default ListTestRunSourceEventsPublisher listTestRunSourceEventsPaginator(
        Consumer<ListTestRunSourceEventsRequest.Builder> listTestRunSourceEventsRequest) {
        return listTestRunSourceEventsPaginator(ListTestRunSourceEventsRequest.builder()
                .applyMutation(listTestRunSourceEventsRequest).build());
    }

    /**
     * listTestRunSources throws by default.
     */
    default CompletableFuture<ListTestRunSourcesResponse> listTestRunSources(
        ListTestRunSourcesRequest listTestRunSourcesRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListTestRunSourcesRequest and forwards it.
     */
    default CompletableFuture<ListTestRunSourcesResponse> listTestRunSources(
        Consumer<ListTestRunSourcesRequest.Builder> listTestRunSourcesRequest) {
        return listTestRunSources(ListTestRunSourcesRequest.builder().applyMutation(listTestRunSourcesRequest).build());
    }

    /**
     * Constructs a ListTestRunSourcesPublisher from this client and the request.
     */
    default ListTestRunSourcesPublisher listTestRunSourcesPaginator(ListTestRunSourcesRequest listTestRunSourcesRequest) {
        return new ListTestRunSourcesPublisher(this, listTestRunSourcesRequest);
    }

    /**
     * Consumer path into listTestRunSourcesPaginator(ListTestRunSourcesRequest).
     */
    default ListTestRunSourcesPublisher listTestRunSourcesPaginator(
        Consumer<ListTestRunSourcesRequest.Builder> listTestRunSourcesRequest) {
        return listTestRunSourcesPaginator(ListTestRunSourcesRequest.builder().applyMutation(listTestRunSourcesRequest)
                .build());
    }

    /**
     * Throws; listTestRuns must be overridden.
     */
    default CompletableFuture<ListTestRunsResponse> listTestRuns(ListTestRunsRequest listTestRunsRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListTestRunsRequest from the Consumer and delegates.
     */
    default CompletableFuture<ListTestRunsResponse> listTestRuns(Consumer<ListTestRunsRequest.Builder> listTestRunsRequest) {
        return listTestRuns(ListTestRunsRequest.builder().applyMutation(listTestRunsRequest).build());
    }

    /**
     * Returns a new ListTestRunsPublisher bound to this client and the request.
     */
    default ListTestRunsPublisher listTestRunsPaginator(ListTestRunsRequest listTestRunsRequest) {
        return new ListTestRunsPublisher(this, listTestRunsRequest);
    }

    /**
     * Builds the request and delegates to listTestRunsPaginator(ListTestRunsRequest).
     */
    default ListTestRunsPublisher listTestRunsPaginator(Consumer<ListTestRunsRequest.Builder> listTestRunsRequest) {
        return listTestRunsPaginator(ListTestRunsRequest.builder().applyMutation(listTestRunsRequest).build());
    }

    /**
     * Single-page listTestSources; throws here.
     */
    default CompletableFuture<ListTestSourcesResponse> listTestSources(
        ListTestSourcesRequest listTestSourcesRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListTestSourcesRequest and forwards it.
     */
    default CompletableFuture<ListTestSourcesResponse> listTestSources(
        Consumer<ListTestSourcesRequest.Builder> listTestSourcesRequest) {
        return listTestSources(ListTestSourcesRequest.builder().applyMutation(listTestSourcesRequest).build());
    }

    /**
     * Creates a ListTestSourcesPublisher holding this client and the request.
     */
    default ListTestSourcesPublisher listTestSourcesPaginator(ListTestSourcesRequest listTestSourcesRequest) {
        return new ListTestSourcesPublisher(this, listTestSourcesRequest);
    }

    /**
     * Consumer route into the request-object paginator factory for test sources.
     */
    default ListTestSourcesPublisher listTestSourcesPaginator(
        Consumer<ListTestSourcesRequest.Builder> listTestSourcesRequest) {
        return listTestSourcesPaginator(ListTestSourcesRequest.builder().applyMutation(listTestSourcesRequest).build());
    }

    /**
     * Throws until overridden. Like listTagsForResource, listTestTemplates has no paginator
     * factory in this interface.
     */
    default CompletableFuture<ListTestTemplatesResponse> listTestTemplates(
        ListTestTemplatesRequest listTestTemplatesRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListTestTemplatesRequest from the Consumer and delegates.
     */
    default CompletableFuture<ListTestTemplatesResponse> listTestTemplates(
        Consumer<ListTestTemplatesRequest.Builder> listTestTemplatesRequest) {
        return listTestTemplates(ListTestTemplatesRequest.builder().applyMutation(listTestTemplatesRequest).build());
    }

    /**
     * listTests throws by default.
     */
    default CompletableFuture<ListTestsResponse> listTests(ListTestsRequest listTestsRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListTestsRequest and forwards it to the single-page call.
     */
    default CompletableFuture<ListTestsResponse> listTests(Consumer<ListTestsRequest.Builder> listTestsRequest) {
        return listTests(ListTestsRequest.builder().applyMutation(listTestsRequest).build());
    }

    /**
     * Returns a ListTestsPublisher from this client and the request.
     */
    default ListTestsPublisher listTestsPaginator(ListTestsRequest listTestsRequest) {
        return new ListTestsPublisher(this, listTestsRequest);
    }

    /**
     * Builds the request from the Consumer and delegates to listTestsPaginator(ListTestsRequest).
     */
    default ListTestsPublisher listTestsPaginator(Consumer<ListTestsRequest.Builder> listTestsRequest) {
        return listTestsPaginator(ListTestsRequest.builder().applyMutation(listTestsRequest).build());
    }

    /**
     * Throws; listUserJourneys needs an override.
     */
    default CompletableFuture<ListUserJourneysResponse> listUserJourneys(
        ListUserJourneysRequest listUserJourneysRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds ListUserJourneysRequest and delegates.
     */
    default CompletableFuture<ListUserJourneysResponse> listUserJourneys(
        Consumer<ListUserJourneysRequest.Builder> listUserJourneysRequest) {
        return listUserJourneys(ListUserJourneysRequest.builder().applyMutation(listUserJourneysRequest).build());
    }

    /**
     * Constructs a ListUserJourneysPublisher bound to this client and the request.
     */
    default ListUserJourneysPublisher listUserJourneysPaginator(ListUserJourneysRequest listUserJourneysRequest) {
        return new ListUserJourneysPublisher(this, listUserJourneysRequest);
    }

    /**
     * Consumer path into listUserJourneysPaginator(ListUserJourneysRequest).
     */
    default ListUserJourneysPublisher listUserJourneysPaginator(
        Consumer<ListUserJourneysRequest.Builder> listUserJourneysRequest) {
        return listUserJourneysPaginator(ListUserJourneysRequest.builder().applyMutation(listUserJourneysRequest).build());
    }

    /**
     * putTestSources throws in this default; deleteTestSources above is its removal counterpart
     * and also throws.
     */
    default CompletableFuture<PutTestSourcesResponse> putTestSources(PutTestSourcesRequest putTestSourcesRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds PutTestSourcesRequest from the Consumer and forwards it.
     */
    default CompletableFuture<PutTestSourcesResponse> putTestSources(
        Consumer<PutTestSourcesRequest.Builder> putTestSourcesRequest) {
        return putTestSources(PutTestSourcesRequest.builder().applyMutation(putTestSourcesRequest).build());
    }

    /**
     * Throws; startDependencyInsights must be overridden. getDependencyInsights above is a
     * separate method with its own default, which also throws.
     */
    default CompletableFuture<StartDependencyInsightsResponse> startDependencyInsights(
        StartDependencyInsightsRequest startDependencyInsightsRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds StartDependencyInsightsRequest and delegates.
     */
    default CompletableFuture<StartDependencyInsightsResponse> startDependencyInsights(
        Consumer<StartDependencyInsightsRequest.Builder> startDependencyInsightsRequest) {
        return startDependencyInsights(StartDependencyInsightsRequest.builder()
                .applyMutation(startDependencyInsightsRequest).build());
    }

    /**
     * startFailureModeAssessment throws by default, as do the listFailureModeAssessments
     * overloads.
     */
    default CompletableFuture<StartFailureModeAssessmentResponse> startFailureModeAssessment(
        StartFailureModeAssessmentRequest startFailureModeAssessmentRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds StartFailureModeAssessmentRequest from the Consumer and forwards it.
     */
    default CompletableFuture<StartFailureModeAssessmentResponse> startFailureModeAssessment(
        Consumer<StartFailureModeAssessmentRequest.Builder> startFailureModeAssessmentRequest) {
        return startFailureModeAssessment(StartFailureModeAssessmentRequest.builder()
                .applyMutation(startFailureModeAssessmentRequest).build());
    }

    /**
     * Throws until overridden; startTestRun and stopTestRun each need their own override.
     */
    default CompletableFuture<StartTestRunResponse> startTestRun(StartTestRunRequest startTestRunRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds StartTestRunRequest and delegates to the request-object overload.
     */
    default CompletableFuture<StartTestRunResponse> startTestRun(Consumer<StartTestRunRequest.Builder> startTestRunRequest) {
        return startTestRun(StartTestRunRequest.builder().applyMutation(startTestRunRequest).build());
    }

    /**
     * stopTestRun throws in this default.
     */
    default CompletableFuture<StopTestRunResponse> stopTestRun(StopTestRunRequest stopTestRunRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds StopTestRunRequest from the Consumer and forwards it.
     */
    default CompletableFuture<StopTestRunResponse> stopTestRun(Consumer<StopTestRunRequest.Builder> stopTestRunRequest) {
        return stopTestRun(StopTestRunRequest.builder().applyMutation(stopTestRunRequest).build());
    }

    /**
     * Throws; tagResource must be overridden, separately from untagResource and
     * listTagsForResource.
     */
    default CompletableFuture<TagResourceResponse> tagResource(TagResourceRequest tagResourceRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds TagResourceRequest and delegates.
     */
    default CompletableFuture<TagResourceResponse> tagResource(Consumer<TagResourceRequest.Builder> tagResourceRequest) {
        return tagResource(TagResourceRequest.builder().applyMutation(tagResourceRequest).build());
    }

    /**
     * untagResource throws by default.
     */
    default CompletableFuture<UntagResourceResponse> untagResource(UntagResourceRequest untagResourceRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds UntagResourceRequest from the Consumer and forwards it.
     */
    default CompletableFuture<UntagResourceResponse> untagResource(
        Consumer<UntagResourceRequest.Builder> untagResourceRequest) {
        return untagResource(UntagResourceRequest.builder().applyMutation(untagResourceRequest).build());
    }

    /**
     * First of the update operations. The default throws until a concrete client overrides it.
     */
    default CompletableFuture<UpdateAssertionResponse> updateAssertion(UpdateAssertionRequest updateAssertionRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds UpdateAssertionRequest and delegates, so overriding the request-object method covers
     * both forms.
     */
    default CompletableFuture<UpdateAssertionResponse> updateAssertion(
        Consumer<UpdateAssertionRequest.Builder> updateAssertionRequest) {
        return updateAssertion(UpdateAssertionRequest.builder().applyMutation(updateAssertionRequest).build());
    }

    /**
     * Throws; updateDependency has no working default.
     */
    default CompletableFuture<UpdateDependencyResponse> updateDependency(UpdateDependencyRequest updateDependencyRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds UpdateDependencyRequest from the Consumer and forwards it.
     */
    default CompletableFuture<UpdateDependencyResponse> updateDependency(
        Consumer<UpdateDependencyRequest.Builder> updateDependencyRequest) {
        return updateDependency(UpdateDependencyRequest.builder().applyMutation(updateDependencyRequest).build());
    }

    /**
     * updateFailureModeFinding throws in this default.
     */
    default CompletableFuture<UpdateFailureModeFindingResponse> updateFailureModeFinding(
        UpdateFailureModeFindingRequest updateFailureModeFindingRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds UpdateFailureModeFindingRequest and delegates to the overload above.
     */
    default CompletableFuture<UpdateFailureModeFindingResponse> updateFailureModeFinding(
        Consumer<UpdateFailureModeFindingRequest.Builder> updateFailureModeFindingRequest) {
        return updateFailureModeFinding(UpdateFailureModeFindingRequest.builder()
                .applyMutation(updateFailureModeFindingRequest).build());
    }

    /**
     * Throws until overridden.
     */
    default CompletableFuture<UpdatePolicyResponse> updatePolicy(UpdatePolicyRequest updatePolicyRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds UpdatePolicyRequest from the Consumer and forwards it.
     */
    default CompletableFuture<UpdatePolicyResponse> updatePolicy(
        Consumer<UpdatePolicyRequest.Builder> updatePolicyRequest) {
        return updatePolicy(UpdatePolicyRequest.builder().applyMutation(updatePolicyRequest).build());
    }

    /**
     * updateService throws by default.
     */
    default CompletableFuture<UpdateServiceResponse> updateService(UpdateServiceRequest updateServiceRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds UpdateServiceRequest and delegates.
     */
    default CompletableFuture<UpdateServiceResponse> updateService(
        Consumer<UpdateServiceRequest.Builder> updateServiceRequest) {
        return updateService(UpdateServiceRequest.builder().applyMutation(updateServiceRequest).build());
    }

    /**
     * Throws; updateServiceFunction needs an override.
     */
    default CompletableFuture<UpdateServiceFunctionResponse> updateServiceFunction(
        UpdateServiceFunctionRequest updateServiceFunctionRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds UpdateServiceFunctionRequest from the Consumer and forwards it; the statement wraps
     * across two lines without any extra step.
     */
    default CompletableFuture<UpdateServiceFunctionResponse> updateServiceFunction(
        Consumer<UpdateServiceFunctionRequest.Builder> updateServiceFunctionRequest) {
        return updateServiceFunction(UpdateServiceFunctionRequest.builder().applyMutation(updateServiceFunctionRequest)
                .build());
    }

    /**
     * updateSystem throws in this default.
     */
    default CompletableFuture<UpdateSystemResponse> updateSystem(UpdateSystemRequest updateSystemRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds UpdateSystemRequest and delegates.
     */
    default CompletableFuture<UpdateSystemResponse> updateSystem(Consumer<UpdateSystemRequest.Builder> updateSystemRequest) {
        return updateSystem(UpdateSystemRequest.builder().applyMutation(updateSystemRequest).build());
    }

    /**
     * Throws until overridden.
     */
    default CompletableFuture<UpdateTestResponse> updateTest(UpdateTestRequest updateTestRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds UpdateTestRequest from the Consumer and forwards it.
     */
    default CompletableFuture<UpdateTestResponse> updateTest(Consumer<UpdateTestRequest.Builder> updateTestRequest) {
        return updateTest(UpdateTestRequest.builder().applyMutation(updateTestRequest).build());
    }

    /**
     * updateUserJourney throws by default.
     */
    default CompletableFuture<UpdateUserJourneyResponse> updateUserJourney(UpdateUserJourneyRequest updateUserJourneyRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * Builds UpdateUserJourneyRequest and delegates, returning that overload's future unchanged.
     */
    default CompletableFuture<UpdateUserJourneyResponse> updateUserJourney(
        Consumer<UpdateUserJourneyRequest.Builder> updateUserJourneyRequest) {
        return updateUserJourney(UpdateUserJourneyRequest.builder().applyMutation(updateUserJourneyRequest).build());
    }

    /**
     * No waiter is available from this default; it throws before creating one, so callers need a
     * concrete client that overrides waiter to get a Resiliencehubv2AsyncWaiter.
     */
    default Resiliencehubv2AsyncWaiter waiter() {
        throw new UnsupportedOperationException();
    }

    /**
     * Overrides AwsClient's accessor with the service-specific configuration type and throws here.
     * Code holding this interface as a plain AwsClient will also hit this throw unless a concrete
     * client overrides it.
     */
    @Override
    default Resiliencehubv2ServiceClientConfiguration serviceClientConfiguration() {
        throw new UnsupportedOperationException();
    }

    /**
     * Calls builder and immediately builds it with nothing set, so the resulting client uses only
     * the builder's own defaults. Use builder directly when any setting must differ.
     */
    static Resiliencehubv2AsyncClient create() {
        return builder().build();
    }

    /**
     * Returns a new DefaultResiliencehubv2AsyncClientBuilder on every call. Two calls never share
     * a builder, so settings applied to one do not leak into clients built from another.
     */
    static Resiliencehubv2AsyncClientBuilder builder() {
        return new DefaultResiliencehubv2AsyncClientBuilder();
    }
}
