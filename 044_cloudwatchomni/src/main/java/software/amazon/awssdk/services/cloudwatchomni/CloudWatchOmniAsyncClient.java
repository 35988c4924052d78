/*
 * Declares the asynchronous client contract for the cloudwatch-omni service as an interface made
 * entirely of constants, default methods and two static factories. Every operation comes as a pair
 * of overloads: one takes a finished request object, and the other takes a Consumer that fills in
 * a request builder, builds the request and passes it to the first overload. The request-object
 * overloads and serviceClientConfiguration throw UnsupportedOperationException unless an
 * implementation overrides them, so a working client needs to override only those. Paginator
 * methods do not throw; they wrap this client and a request in a publisher object. The static
 * create and builder methods obtain instances through a new
 * DefaultCloudWatchOmniAsyncClientBuilder.
 */
package software.amazon.awssdk.services.cloudwatchomni;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import software.amazon.awssdk.annotations.SdkPublicApi;
import software.amazon.awssdk.annotations.ThreadSafe;
import software.amazon.awssdk.awscore.AwsClient;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateAccessGrantRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateAccessGrantResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateAccessProfileRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateAccessProfileResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateAlertRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateAlertResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateDomainAccessGrantForOrganizationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateDomainAccessGrantForOrganizationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateDomainForOrganizationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateDomainForOrganizationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateDomainRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateDomainResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateIntegrationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateIntegrationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateOmniDashboardRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateOmniDashboardResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateOneTimeDeepLinkCodeRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateOneTimeDeepLinkCodeResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateSpaceRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateSpaceResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateViewRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.CreateViewResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteAccessGrantRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteAccessGrantResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteAccessProfileRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteAccessProfileResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteAlertRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteAlertResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteDomainAccessGrantForOrganizationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteDomainAccessGrantForOrganizationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteDomainForOrganizationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteDomainForOrganizationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteDomainRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteDomainResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteIntegrationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteIntegrationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteOmniDashboardRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteOmniDashboardResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteSpaceRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteSpaceResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteViewRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.DeleteViewResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.GetAccessGrantRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.GetAccessGrantResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.GetAccessProfileRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.GetAccessProfileResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.GetAlertRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.GetAlertResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.GetContextGraphRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.GetContextGraphResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.GetDomainAccessGrantForOrganizationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.GetDomainAccessGrantForOrganizationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.GetDomainForOrganizationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.GetDomainForOrganizationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.GetDomainRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.GetDomainResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.GetIntegrationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.GetIntegrationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.GetIntelligenceConfigurationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.GetIntelligenceConfigurationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.GetOmniDashboardRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.GetOmniDashboardResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.GetSpaceCredentialsForOrganizationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.GetSpaceCredentialsForOrganizationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.GetSpaceRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.GetSpaceResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.GetTelemetryQueryResultsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.GetTelemetryQueryResultsResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.GetViewRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.GetViewResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAccessGrantsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAccessGrantsResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAccessProfilesRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAccessProfilesResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAlertsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListAlertsResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.ListDomainAccessGrantsForOrganizationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListDomainAccessGrantsForOrganizationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.ListDomainsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListDomainsResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.ListIntegrationsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListIntegrationsResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.ListOmniDashboardsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListOmniDashboardsResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.ListSpacesForOrganizationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListSpacesForOrganizationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.ListSpacesRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListSpacesResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.ListTelemetryFieldsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListTelemetryFieldsResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.ListTelemetryQuerySessionsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListTelemetryQuerySessionsResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.ListViewsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.ListViewsResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.PutIntelligenceConfigurationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.PutIntelligenceConfigurationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.SearchPrincipalsRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.SearchPrincipalsResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.StartTelemetryQueryRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.StartTelemetryQueryResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.StartTelemetryQuerySessionRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.StartTelemetryQuerySessionResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.StopTelemetryQueryRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.StopTelemetryQueryResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.StopTelemetryQuerySessionRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.StopTelemetryQuerySessionResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateAccessProfileRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateAccessProfileResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateAlertRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateAlertResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateDomainForOrganizationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateDomainForOrganizationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateDomainRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateDomainResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateIntegrationRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateIntegrationResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateOmniDashboardRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateOmniDashboardResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateSpaceRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateSpaceResponse;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateViewRequest;
import software.amazon.awssdk.services.cloudwatchomni.model.UpdateViewResponse;
import software.amazon.awssdk.services.cloudwatchomni.paginators.GetContextGraphPublisher;
import software.amazon.awssdk.services.cloudwatchomni.paginators.GetTelemetryQueryResultsPublisher;
import software.amazon.awssdk.services.cloudwatchomni.paginators.ListAccessGrantsPublisher;
import software.amazon.awssdk.services.cloudwatchomni.paginators.ListAccessProfilesPublisher;
import software.amazon.awssdk.services.cloudwatchomni.paginators.ListAlertsPublisher;
import software.amazon.awssdk.services.cloudwatchomni.paginators.ListDomainAccessGrantsForOrganizationPublisher;
import software.amazon.awssdk.services.cloudwatchomni.paginators.ListDomainsPublisher;
import software.amazon.awssdk.services.cloudwatchomni.paginators.ListIntegrationsPublisher;
import software.amazon.awssdk.services.cloudwatchomni.paginators.ListOmniDashboardsPublisher;
import software.amazon.awssdk.services.cloudwatchomni.paginators.ListSpacesForOrganizationPublisher;
import software.amazon.awssdk.services.cloudwatchomni.paginators.ListSpacesPublisher;
import software.amazon.awssdk.services.cloudwatchomni.paginators.ListTelemetryFieldsPublisher;
import software.amazon.awssdk.services.cloudwatchomni.paginators.ListTelemetryQuerySessionsPublisher;
import software.amazon.awssdk.services.cloudwatchomni.paginators.ListViewsPublisher;
import software.amazon.awssdk.services.cloudwatchomni.paginators.SearchPrincipalsPublisher;

/**
 * The interface holds no state of its own. Apart from the two constants, every member is a default
 * or static method, so an implementer may override any subset and still compile. SdkPublicApi and
 * ThreadSafe are annotations only, and nothing here enforces them. An implementation has to make
 * itself safe to share across threads to match the ThreadSafe marker.
 */
@SdkPublicApi
@ThreadSafe
public interface CloudWatchOmniAsyncClient extends AwsClient {
    /**
     * As an interface field this is implicitly public static final, and as a string constant it is
     * inlined into callers at compile time, so changing it requires recompiling code that reads
     * it. Its value is not the same as SERVICE_METADATA_ID below, so the two should not be swapped
     * or merged.
     */
    String SERVICE_NAME = "cloudwatch";

    /**
     * A second identifier, kept separate from SERVICE_NAME. It carries the same compile-time
     * inlining caveat as the constant above.
     */
    String SERVICE_METADATA_ID = "cloudwatch-omni";

    /**
     * The default throws synchronously at call time rather than returning a CompletableFuture that
     * completes exceptionally. A caller that only attaches exceptionally or handle stages will
     * never see this failure; it escapes from the call itself. An implementation must override
     * this overload for createAccessGrant to work.
     */
    default CompletableFuture<CreateAccessGrantResponse> createAccessGrant(CreateAccessGrantRequest createAccessGrantRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * The Consumer overload obtains a builder from CreateAccessGrantRequest.builder(), lets the
     * consumer mutate it through applyMutation, builds it, and hands the result to the
     * request-object overload above. Because of that delegation, overriding only the
     * request-object overload makes both forms work. Overriding only this one leaves the
     * request-object form throwing.
     */
    default CompletableFuture<CreateAccessGrantResponse> createAccessGrant(
            Consumer<CreateAccessGrantRequest.Builder> createAccessGrantRequest) {
        // The request is built before delegation, so any exception thrown by the consumer or by
        // build() reaches the caller first, ahead of the default UnsupportedOperationException.
        return createAccessGrant(CreateAccessGrantRequest.builder().applyMutation(createAccessGrantRequest).build());
    }

    /**
     * Access profiles have create, update, delete, get and list operations in this interface. Each
     * uses its own request and response types, and each throws by default until it is overridden.
     */
    default CompletableFuture<CreateAccessProfileResponse> createAccessProfile(
            CreateAccessProfileRequest createAccessProfileRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * A builder is obtained on every call and is never stored by this interface, so nothing set by
     * a consumer in one call is kept by the interface for the next.
     */
    default CompletableFuture<CreateAccessProfileResponse> createAccessProfile(
            Consumer<CreateAccessProfileRequest.Builder> createAccessProfileRequest) {
        // applyMutation runs the consumer on the calling thread before build(), so the consumer's
        // work happens synchronously, before any future exists.
        return createAccessProfile(CreateAccessProfileRequest.builder().applyMutation(createAccessProfileRequest).build());
    }

    /**
     * Alerts have create, get, update, delete and list operations here, and only the list
     * operation is paired with a paginator.
     */
    default CompletableFuture<CreateAlertResponse> createAlert(CreateAlertRequest createAlertRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * This overload never touches createAlert's default directly. It reaches that default only
     * through the call below, so overriding the request-object form is enough to change both.
     */
    default CompletableFuture<CreateAlertResponse> createAlert(Consumer<CreateAlertRequest.Builder> createAlertRequest) {
        return createAlert(CreateAlertRequest.builder().applyMutation(createAlertRequest).build());
    }

    /**
     * createDomain takes the plain domain request. createDomainForOrganization further down is a
     * separate operation with its own request type, and neither default calls the other.
     */
    default CompletableFuture<CreateDomainResponse> createDomain(CreateDomainRequest createDomainRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * The builder used here comes from CreateDomainRequest.builder(), not from the
     * organization-scoped request type, so fields of the organization variant cannot be set
     * through this overload.
     */
    default CompletableFuture<CreateDomainResponse> createDomain(Consumer<CreateDomainRequest.Builder> createDomainRequest) {
        return createDomain(CreateDomainRequest.builder().applyMutation(createDomainRequest).build());
    }

    /**
     * Organization-scoped domain access grants have create, get, delete and list operations in
     * this interface but no update operation. Changing a grant through this interface therefore
     * means deleting it and creating it again.
     */
    default CompletableFuture<CreateDomainAccessGrantForOrganizationResponse> createDomainAccessGrantForOrganization(
            CreateDomainAccessGrantForOrganizationRequest createDomainAccessGrantForOrganizationRequest) {
        throw new UnsupportedOperationException();
    }

    /**
     * The parameter type is the builder of the organization-scoped grant request, which keeps it
     * distinct from createAccessGrant's Consumer overload at compile time.
     */
    default CompletableFuture<CreateDomainAccessGrantForOrganizationResponse> createDomainAccessGrantForOrganization(
            Consumer<CreateDomainAccessGrantForOrganizationRequest.Builder> createDomainAccessGrantForOrganizationRequest) {
        // The chained call is split over two lines only for length. It is the same builder,
        // applyMutation, build and delegate sequence used by the shorter overloads.
        return createDomainAccessGrantForOrganization(CreateDomainAccessGrantForOrganizationRequest.builder()
                .applyMutation(createDomainAccessGrantForOrganizationRequest).build());
    }

    /**
     * This default throws, like every request-object operation method. An implementation that adds
     * organization-scoped domains has to override it separately from createDomain.
     */
    default CompletableFuture<CreateDomainForOrganizationResponse> createDomainForOrganization(
            CreateDomainForOrganizationRequest createDomainForOrganizationRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<CreateDomainForOrganizationResponse> createDomainForOrganization(
            Consumer<CreateDomainForOrganizationRequest.Builder> createDomainForOrganizationRequest) {
        // The built CreateDomainForOrganizationRequest is passed unchanged to the overload above;
        // this method adds no defaults of its own.
        return createDomainForOrganization(CreateDomainForOrganizationRequest.builder().applyMutation(createDomainForOrganizationRequest).build());
    }

    /**
     * Integrations have create, get, update, delete and list operations, and only listIntegrations
     * has a paginator.
     */
    default CompletableFuture<CreateIntegrationResponse> createIntegration(
            CreateIntegrationRequest createIntegrationRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<CreateIntegrationResponse> createIntegration(
            Consumer<CreateIntegrationRequest.Builder> createIntegrationRequest) {
        // The result is whatever future the request-object overload returns, so cancellation and
        // completion behaviour come entirely from the implementation of that overload.
        return createIntegration(CreateIntegrationRequest.builder().applyMutation(createIntegrationRequest).build());
    }

    /**
     * Dashboards use the OmniDashboard request types throughout, with create, get, update, delete
     * and a paginated list.
     */
    default CompletableFuture<CreateOmniDashboardResponse> createOmniDashboard(
            CreateOmniDashboardRequest createOmniDashboardRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<CreateOmniDashboardResponse> createOmniDashboard(
            Consumer<CreateOmniDashboardRequest.Builder> createOmniDashboardRequest) {
        // This is the same build-then-delegate path as the other Consumer overloads. A null or
        // failing consumer stops the call before createOmniDashboard(CreateOmniDashboardRequest)
        // is reached.
        return createOmniDashboard(CreateOmniDashboardRequest.builder().applyMutation(createOmniDashboardRequest).build());
    }

    /**
     * createOneTimeDeepLinkCode has no companion get, list, update or delete method in this
     * interface, so its response is the only place its result appears.
     */
    default CompletableFuture<CreateOneTimeDeepLinkCodeResponse> createOneTimeDeepLinkCode(
            CreateOneTimeDeepLinkCodeRequest createOneTimeDeepLinkCodeRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<CreateOneTimeDeepLinkCodeResponse> createOneTimeDeepLinkCode(
            Consumer<CreateOneTimeDeepLinkCodeRequest.Builder> createOneTimeDeepLinkCodeRequest) {
        // The Consumer form builds a CreateOneTimeDeepLinkCodeRequest and delegates. Each call
        // produces a separate request object.
        return createOneTimeDeepLinkCode(CreateOneTimeDeepLinkCodeRequest.builder().applyMutation(createOneTimeDeepLinkCodeRequest).build());
    }

    /**
     * Spaces have create, get, update, delete and list operations, plus organization-scoped list
     * and credential operations. There is no organization-scoped create or delete for spaces in
     * this interface.
     */
    default CompletableFuture<CreateSpaceResponse> createSpace(CreateSpaceRequest createSpaceRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<CreateSpaceResponse> createSpace(Consumer<CreateSpaceRequest.Builder> createSpaceRequest) {
        // As with every Consumer overload, the request is fully built here before the
        // request-object overload sees it.
        return createSpace(CreateSpaceRequest.builder().applyMutation(createSpaceRequest).build());
    }

    /**
     * Views have create, get, update, delete and a paginated list, each with its own request type.
     */
    default CompletableFuture<CreateViewResponse> createView(CreateViewRequest createViewRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<CreateViewResponse> createView(Consumer<CreateViewRequest.Builder> createViewRequest) {
        // Overriding createView(CreateViewRequest) alone is enough for this overload to reach the
        // implementation.
        return createView(CreateViewRequest.builder().applyMutation(createViewRequest).build());
    }

    /**
     * Access grants have create, get, delete and a paginated list here but no update operation.
     */
    default CompletableFuture<DeleteAccessGrantResponse> deleteAccessGrant(
            DeleteAccessGrantRequest deleteAccessGrantRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<DeleteAccessGrantResponse> deleteAccessGrant(
            Consumer<DeleteAccessGrantRequest.Builder> deleteAccessGrantRequest) {
        // The built DeleteAccessGrantRequest is passed unchanged to the request-object overload
        // above.
        return deleteAccessGrant(DeleteAccessGrantRequest.builder().applyMutation(deleteAccessGrantRequest).build());
    }

    /**
     * This default throws synchronously, so a caller wrapping the call in a try block sees the
     * exception there, not in the returned future.
     */
    default CompletableFuture<DeleteAccessProfileResponse> deleteAccessProfile(
            DeleteAccessProfileRequest deleteAccessProfileRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<DeleteAccessProfileResponse> deleteAccessProfile(
            Consumer<DeleteAccessProfileRequest.Builder> deleteAccessProfileRequest) {
        return deleteAccessProfile(DeleteAccessProfileRequest.builder().applyMutation(deleteAccessProfileRequest).build());
    }

    /**
     * deleteAlert follows the same contract as the other delete methods: unusable until the
     * request-object overload is overridden.
     */
    default CompletableFuture<DeleteAlertResponse> deleteAlert(DeleteAlertRequest deleteAlertRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<DeleteAlertResponse> deleteAlert(Consumer<DeleteAlertRequest.Builder> deleteAlertRequest) {
        return deleteAlert(DeleteAlertRequest.builder().applyMutation(deleteAlertRequest).build());
    }

    /**
     * deleteDomain and deleteDomainForOrganization are independent defaults. Overriding one does
     * not provide the other.
     */
    default CompletableFuture<DeleteDomainResponse> deleteDomain(DeleteDomainRequest deleteDomainRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<DeleteDomainResponse> deleteDomain(Consumer<DeleteDomainRequest.Builder> deleteDomainRequest) {
        return deleteDomain(DeleteDomainRequest.builder().applyMutation(deleteDomainRequest).build());
    }

    /**
     * This operation is the delete counterpart of createDomainAccessGrantForOrganization and takes
     * its own request type.
     */
    default CompletableFuture<DeleteDomainAccessGrantForOrganizationResponse> deleteDomainAccessGrantForOrganization(
            DeleteDomainAccessGrantForOrganizationRequest deleteDomainAccessGrantForOrganizationRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<DeleteDomainAccessGrantForOrganizationResponse> deleteDomainAccessGrantForOrganization(
            Consumer<DeleteDomainAccessGrantForOrganizationRequest.Builder> deleteDomainAccessGrantForOrganizationRequest) {
        // The chain is wrapped over two lines for length only. The sequence is unchanged: builder,
        // applyMutation, build, delegate.
        return deleteDomainAccessGrantForOrganization(DeleteDomainAccessGrantForOrganizationRequest.builder()
                .applyMutation(deleteDomainAccessGrantForOrganizationRequest).build());
    }

    /**
     * The organization-scoped domain delete throws by default, like its plain counterpart
     * deleteDomain.
     */
    default CompletableFuture<DeleteDomainForOrganizationResponse> deleteDomainForOrganization(
            DeleteDomainForOrganizationRequest deleteDomainForOrganizationRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<DeleteDomainForOrganizationResponse> deleteDomainForOrganization(
            Consumer<DeleteDomainForOrganizationRequest.Builder> deleteDomainForOrganizationRequest) {
        // The built request flows to
        // deleteDomainForOrganization(DeleteDomainForOrganizationRequest), which is the method an
        // implementation has to override.
        return deleteDomainForOrganization(DeleteDomainForOrganizationRequest.builder().applyMutation(deleteDomainForOrganizationRequest).build());
    }

    /**
     * deleteIntegration throws until it is overridden. Its Consumer overload below depends on that
     * override.
     */
    default CompletableFuture<DeleteIntegrationResponse> deleteIntegration(
            DeleteIntegrationRequest deleteIntegrationRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<DeleteIntegrationResponse> deleteIntegration(
            Consumer<DeleteIntegrationRequest.Builder> deleteIntegrationRequest) {
        return deleteIntegration(DeleteIntegrationRequest.builder().applyMutation(deleteIntegrationRequest).build());
    }

    /**
     * The dashboard delete follows the request-object-first rule shared by every operation in the
     * interface.
     */
    default CompletableFuture<DeleteOmniDashboardResponse> deleteOmniDashboard(
            DeleteOmniDashboardRequest deleteOmniDashboardRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<DeleteOmniDashboardResponse> deleteOmniDashboard(
            Consumer<DeleteOmniDashboardRequest.Builder> deleteOmniDashboardRequest) {
        return deleteOmniDashboard(DeleteOmniDashboardRequest.builder().applyMutation(deleteOmniDashboardRequest).build());
    }

    /**
     * deleteSpace has no organization-scoped counterpart in this interface.
     */
    default CompletableFuture<DeleteSpaceResponse> deleteSpace(DeleteSpaceRequest deleteSpaceRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<DeleteSpaceResponse> deleteSpace(Consumer<DeleteSpaceRequest.Builder> deleteSpaceRequest) {
        return deleteSpace(DeleteSpaceRequest.builder().applyMutation(deleteSpaceRequest).build());
    }

    /**
     * deleteView throws by default. Its Consumer overload reaches the implementation only through
     * this method.
     */
    default CompletableFuture<DeleteViewResponse> deleteView(DeleteViewRequest deleteViewRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<DeleteViewResponse> deleteView(Consumer<DeleteViewRequest.Builder> deleteViewRequest) {
        return deleteView(DeleteViewRequest.builder().applyMutation(deleteViewRequest).build());
    }

    /**
     * Access grants can be fetched one at a time here or listed through listAccessGrants and its
     * paginator.
     */
    default CompletableFuture<GetAccessGrantResponse> getAccessGrant(GetAccessGrantRequest getAccessGrantRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<GetAccessGrantResponse> getAccessGrant(
            Consumer<GetAccessGrantRequest.Builder> getAccessGrantRequest) {
        // The consumer runs before getAccessGrant(GetAccessGrantRequest) is invoked, so validation
        // done by build() happens first.
        return getAccessGrant(GetAccessGrantRequest.builder().applyMutation(getAccessGrantRequest).build());
    }

    /**
     * getAccessProfile throws by default until an implementation overrides the request-object
     * overload.
     */
    default CompletableFuture<GetAccessProfileResponse> getAccessProfile(
            GetAccessProfileRequest getAccessProfileRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<GetAccessProfileResponse> getAccessProfile(
            Consumer<GetAccessProfileRequest.Builder> getAccessProfileRequest) {
        return getAccessProfile(GetAccessProfileRequest.builder().applyMutation(getAccessProfileRequest).build());
    }

    /**
     * getAlert returns a future of GetAlertResponse once overridden. The default never returns a
     * future at all.
     */
    default CompletableFuture<GetAlertResponse> getAlert(GetAlertRequest getAlertRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<GetAlertResponse> getAlert(Consumer<GetAlertRequest.Builder> getAlertRequest) {
        return getAlert(GetAlertRequest.builder().applyMutation(getAlertRequest).build());
    }

    /**
     * getContextGraph is one of the few get operations that also has a paginator, right below. The
     * other is getTelemetryQueryResults.
     */
    default CompletableFuture<GetContextGraphResponse> getContextGraph(
            GetContextGraphRequest getContextGraphRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<GetContextGraphResponse> getContextGraph(
            Consumer<GetContextGraphRequest.Builder> getContextGraphRequest) {
        // Both this overload and the paginator's Consumer overload build the same
        // GetContextGraphRequest type, so a single consumer can drive either.
        return getContextGraph(GetContextGraphRequest.builder().applyMutation(getContextGraphRequest).build());
    }

    /**
     * Unlike the operation methods, paginator defaults do not throw. They construct a
     * GetContextGraphPublisher from this client instance and the request as given, so the
     * publisher stays tied to the client it was created from.
     */
    default GetContextGraphPublisher getContextGraphPaginator(
            GetContextGraphRequest getContextGraphRequest) {
        // A new publisher is created on every call. Two calls with the same request give two
        // distinct publisher objects.
        return new GetContextGraphPublisher(this, getContextGraphRequest);
    }

    default GetContextGraphPublisher getContextGraphPaginator(
            Consumer<GetContextGraphRequest.Builder> getContextGraphRequest) {
        // The request is built first and then passed to the request-object paginator overload, so
        // overriding that overload also covers this one.
        return getContextGraphPaginator(GetContextGraphRequest.builder().applyMutation(getContextGraphRequest).build());
    }

    /**
     * getDomain covers the plain domain. getDomainForOrganization is the separate
     * organization-scoped read.
     */
    default CompletableFuture<GetDomainResponse> getDomain(GetDomainRequest getDomainRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<GetDomainResponse> getDomain(Consumer<GetDomainRequest.Builder> getDomainRequest) {
        return getDomain(GetDomainRequest.builder().applyMutation(getDomainRequest).build());
    }

    /**
     * This operation reads a single organization-scoped domain access grant. Listing them goes
     * through listDomainAccessGrantsForOrganization instead.
     */
    default CompletableFuture<GetDomainAccessGrantForOrganizationResponse> getDomainAccessGrantForOrganization(
            GetDomainAccessGrantForOrganizationRequest getDomainAccessGrantForOrganizationRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<GetDomainAccessGrantForOrganizationResponse> getDomainAccessGrantForOrganization(
            Consumer<GetDomainAccessGrantForOrganizationRequest.Builder> getDomainAccessGrantForOrganizationRequest) {
        // The line break inside the chain is only for width. The request is built and then
        // delegated like every other Consumer overload.
        return getDomainAccessGrantForOrganization(GetDomainAccessGrantForOrganizationRequest.builder()
                .applyMutation(getDomainAccessGrantForOrganizationRequest).build());
    }

    /**
     * getDomainForOrganization has no paginator; only the list operations and a few reads do.
     */
    default CompletableFuture<GetDomainForOrganizationResponse> getDomainForOrganization(
            GetDomainForOrganizationRequest getDomainForOrganizationRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<GetDomainForOrganizationResponse> getDomainForOrganization(
            Consumer<GetDomainForOrganizationRequest.Builder> getDomainForOrganizationRequest) {
        return getDomainForOrganization(GetDomainForOrganizationRequest.builder().applyMutation(getDomainForOrganizationRequest).build());
    }

    /**
     * getIntegration throws by default. Its Consumer overload reaches an implementation only
     * through this method.
     */
    default CompletableFuture<GetIntegrationResponse> getIntegration(
            GetIntegrationRequest getIntegrationRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<GetIntegrationResponse> getIntegration(
            Consumer<GetIntegrationRequest.Builder> getIntegrationRequest) {
        return getIntegration(GetIntegrationRequest.builder().applyMutation(getIntegrationRequest).build());
    }

    /**
     * The intelligence configuration is handled by a get and a put only, with no create, update,
     * delete or list methods in this interface.
     */
    default CompletableFuture<GetIntelligenceConfigurationResponse> getIntelligenceConfiguration(
            GetIntelligenceConfigurationRequest getIntelligenceConfigurationRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<GetIntelligenceConfigurationResponse> getIntelligenceConfiguration(
            Consumer<GetIntelligenceConfigurationRequest.Builder> getIntelligenceConfigurationRequest) {
        // The chain is split for length and does the same builder, applyMutation, build and
        // delegate sequence as elsewhere.
        return getIntelligenceConfiguration(GetIntelligenceConfigurationRequest.builder()
                .applyMutation(getIntelligenceConfigurationRequest).build());
    }

    /**
     * getOmniDashboard is the single-item read for dashboards. Bulk reads go through
     * listOmniDashboards or its paginator.
     */
    default CompletableFuture<GetOmniDashboardResponse> getOmniDashboard(
            GetOmniDashboardRequest getOmniDashboardRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<GetOmniDashboardResponse> getOmniDashboard(
            Consumer<GetOmniDashboardRequest.Builder> getOmniDashboardRequest) {
        return getOmniDashboard(GetOmniDashboardRequest.builder().applyMutation(getOmniDashboardRequest).build());
    }

    /**
     * getSpace reads one space. getSpaceCredentialsForOrganization below is a separate operation
     * with a different request and response type.
     */
    default CompletableFuture<GetSpaceResponse> getSpace(GetSpaceRequest getSpaceRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<GetSpaceResponse> getSpace(Consumer<GetSpaceRequest.Builder> getSpaceRequest) {
        return getSpace(GetSpaceRequest.builder().applyMutation(getSpaceRequest).build());
    }

    /**
     * The organization-scoped credential read has no plain counterpart in this interface, and it
     * throws by default like every other operation method.
     */
    default CompletableFuture<GetSpaceCredentialsForOrganizationResponse> getSpaceCredentialsForOrganization(
            GetSpaceCredentialsForOrganizationRequest getSpaceCredentialsForOrganizationRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<GetSpaceCredentialsForOrganizationResponse> getSpaceCredentialsForOrganization(
            Consumer<GetSpaceCredentialsForOrganizationRequest.Builder> getSpaceCredentialsForOrganizationRequest) {
        // This is the same build-then-delegate sequence as the other Consumer overloads, wrapped
        // for width.
        return getSpaceCredentialsForOrganization(GetSpaceCredentialsForOrganizationRequest.builder()
                .applyMutation(getSpaceCredentialsForOrganizationRequest).build());
    }

    /**
     * Among the telemetry query methods, only getTelemetryQueryResults has a paginator. The start
     * and stop methods have plain operation overloads only.
     */
    default CompletableFuture<GetTelemetryQueryResultsResponse> getTelemetryQueryResults(
            GetTelemetryQueryResultsRequest getTelemetryQueryResultsRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<GetTelemetryQueryResultsResponse> getTelemetryQueryResults(
            Consumer<GetTelemetryQueryResultsRequest.Builder> getTelemetryQueryResultsRequest) {
        // The built GetTelemetryQueryResultsRequest can also be passed straight to
        // getTelemetryQueryResultsPaginator, since both take the same request type.
        return getTelemetryQueryResults(GetTelemetryQueryResultsRequest.builder().applyMutation(getTelemetryQueryResultsRequest).build());
    }

    /**
     * This default does not throw. It wraps this client and the request in a new
     * GetTelemetryQueryResultsPublisher each time it is called.
     */
    default GetTelemetryQueryResultsPublisher getTelemetryQueryResultsPaginator(
            GetTelemetryQueryResultsRequest getTelemetryQueryResultsRequest) {
        return new GetTelemetryQueryResultsPublisher(this, getTelemetryQueryResultsRequest);
    }

    default GetTelemetryQueryResultsPublisher getTelemetryQueryResultsPaginator(
            Consumer<GetTelemetryQueryResultsRequest.Builder> getTelemetryQueryResultsRequest) {
        // The request is built and handed to the request-object paginator overload, which
        // constructs the publisher.
        return getTelemetryQueryResultsPaginator(GetTelemetryQueryResultsRequest.builder().applyMutation(getTelemetryQueryResultsRequest).build());
    }

    /**
     * getView throws until it is overridden and has no paginator.
     */
    default CompletableFuture<GetViewResponse> getView(GetViewRequest getViewRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<GetViewResponse> getView(Consumer<GetViewRequest.Builder> getViewRequest) {
        return getView(GetViewRequest.builder().applyMutation(getViewRequest).build());
    }

    /**
     * listAccessGrants returns a single response future. The paginator below wraps this client
     * instead of returning a future.
     */
    default CompletableFuture<ListAccessGrantsResponse> listAccessGrants(
            ListAccessGrantsRequest listAccessGrantsRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<ListAccessGrantsResponse> listAccessGrants(
            Consumer<ListAccessGrantsRequest.Builder> listAccessGrantsRequest) {
        return listAccessGrants(ListAccessGrantsRequest.builder().applyMutation(listAccessGrantsRequest).build());
    }

    /**
     * Creating the publisher is done here without calling listAccessGrants directly; the request
     * is passed to the publisher's constructor unchanged.
     */
    default ListAccessGrantsPublisher listAccessGrantsPaginator(
            ListAccessGrantsRequest listAccessGrantsRequest) {
        return new ListAccessGrantsPublisher(this, listAccessGrantsRequest);
    }

    default ListAccessGrantsPublisher listAccessGrantsPaginator(
            Consumer<ListAccessGrantsRequest.Builder> listAccessGrantsRequest) {
        // The Consumer paginator overload builds a ListAccessGrantsRequest and delegates to the
        // request-object paginator overload, so both return the same publisher type.
        return listAccessGrantsPaginator(ListAccessGrantsRequest.builder().applyMutation(listAccessGrantsRequest).build());
    }

    /**
     * listAccessProfiles and its paginator share ListAccessProfilesRequest, so one request value
     * can serve either path.
     */
    default CompletableFuture<ListAccessProfilesResponse> listAccessProfiles(
            ListAccessProfilesRequest listAccessProfilesRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<ListAccessProfilesResponse> listAccessProfiles(
            Consumer<ListAccessProfilesRequest.Builder> listAccessProfilesRequest) {
        return listAccessProfiles(ListAccessProfilesRequest.builder().applyMutation(listAccessProfilesRequest).build());
    }

    default ListAccessProfilesPublisher listAccessProfilesPaginator(
            ListAccessProfilesRequest listAccessProfilesRequest) {
        // Each call yields a fresh ListAccessProfilesPublisher bound to this client instance.
        return new ListAccessProfilesPublisher(this, listAccessProfilesRequest);
    }

    default ListAccessProfilesPublisher listAccessProfilesPaginator(
            Consumer<ListAccessProfilesRequest.Builder> listAccessProfilesRequest) {
        return listAccessProfilesPaginator(ListAccessProfilesRequest.builder().applyMutation(listAccessProfilesRequest).build());
    }

    /**
     * listAlerts is the only alert operation with a paginator.
     */
    default CompletableFuture<ListAlertsResponse> listAlerts(ListAlertsRequest listAlertsRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<ListAlertsResponse> listAlerts(Consumer<ListAlertsRequest.Builder> listAlertsRequest) {
        return listAlerts(ListAlertsRequest.builder().applyMutation(listAlertsRequest).build());
    }

    default ListAlertsPublisher listAlertsPaginator(ListAlertsRequest listAlertsRequest) {
        // The publisher is constructed from this and the given request with no other setup here.
        return new ListAlertsPublisher(this, listAlertsRequest);
    }

    default ListAlertsPublisher listAlertsPaginator(Consumer<ListAlertsRequest.Builder> listAlertsRequest) {
        // The request is built before the publisher exists, so a failing consumer prevents the
        // publisher from being created.
        return listAlertsPaginator(ListAlertsRequest.builder().applyMutation(listAlertsRequest).build());
    }

    /**
     * This is the organization-scoped grant listing; note the plural Grants in this name against
     * the singular Grant in the create, get and delete names.
     */
    default CompletableFuture<ListDomainAccessGrantsForOrganizationResponse> listDomainAccessGrantsForOrganization(
            ListDomainAccessGrantsForOrganizationRequest listDomainAccessGrantsForOrganizationRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<ListDomainAccessGrantsForOrganizationResponse> listDomainAccessGrantsForOrganization(
            Consumer<ListDomainAccessGrantsForOrganizationRequest.Builder> listDomainAccessGrantsForOrganizationRequest) {
        return listDomainAccessGrantsForOrganization(ListDomainAccessGrantsForOrganizationRequest.builder()
                .applyMutation(listDomainAccessGrantsForOrganizationRequest).build());
    }

    default ListDomainAccessGrantsForOrganizationPublisher listDomainAccessGrantsForOrganizationPaginator(
            ListDomainAccessGrantsForOrganizationRequest listDomainAccessGrantsForOrganizationRequest) {
        // The default passes this client and the request straight to the
        // ListDomainAccessGrantsForOrganizationPublisher constructor.
        return new ListDomainAccessGrantsForOrganizationPublisher(this, listDomainAccessGrantsForOrganizationRequest);
    }

    default ListDomainAccessGrantsForOrganizationPublisher listDomainAccessGrantsForOrganizationPaginator(
            Consumer<ListDomainAccessGrantsForOrganizationRequest.Builder> listDomainAccessGrantsForOrganizationRequest) {
        // The chain is wrapped for length. It builds the request and delegates to the
        // request-object paginator overload above.
        return listDomainAccessGrantsForOrganizationPaginator(ListDomainAccessGrantsForOrganizationRequest.builder()
                .applyMutation(listDomainAccessGrantsForOrganizationRequest).build());
    }

    /**
     * listDomains has no organization-scoped list counterpart in this interface, unlike spaces.
     */
    default CompletableFuture<ListDomainsResponse> listDomains(ListDomainsRequest listDomainsRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<ListDomainsResponse> listDomains(
            Consumer<ListDomainsRequest.Builder> listDomainsRequest) {
        return listDomains(ListDomainsRequest.builder().applyMutation(listDomainsRequest).build());
    }

    default ListDomainsPublisher listDomainsPaginator(ListDomainsRequest listDomainsRequest) {
        // The publisher receives this client and the request as given; nothing is copied or
        // checked here.
        return new ListDomainsPublisher(this, listDomainsRequest);
    }

    default ListDomainsPublisher listDomainsPaginator(
            Consumer<ListDomainsRequest.Builder> listDomainsRequest) {
        return listDomainsPaginator(ListDomainsRequest.builder().applyMutation(listDomainsRequest).build());
    }

    /**
     * listIntegrations throws by default, while its paginator overloads below do not.
     */
    default CompletableFuture<ListIntegrationsResponse> listIntegrations(
            ListIntegrationsRequest listIntegrationsRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<ListIntegrationsResponse> listIntegrations(
            Consumer<ListIntegrationsRequest.Builder> listIntegrationsRequest) {
        return listIntegrations(ListIntegrationsRequest.builder().applyMutation(listIntegrationsRequest).build());
    }

    default ListIntegrationsPublisher listIntegrationsPaginator(
            ListIntegrationsRequest listIntegrationsRequest) {
        // A new ListIntegrationsPublisher is returned on every call, bound to the client it was
        // called on.
        return new ListIntegrationsPublisher(this, listIntegrationsRequest);
    }

    default ListIntegrationsPublisher listIntegrationsPaginator(
            Consumer<ListIntegrationsRequest.Builder> listIntegrationsRequest) {
        return listIntegrationsPaginator(ListIntegrationsRequest.builder().applyMutation(listIntegrationsRequest).build());
    }

    /**
     * Dashboard listing uses the ListOmniDashboards request and response types, shared with the
     * paginator below.
     */
    default CompletableFuture<ListOmniDashboardsResponse> listOmniDashboards(
            ListOmniDashboardsRequest listOmniDashboardsRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<ListOmniDashboardsResponse> listOmniDashboards(
            Consumer<ListOmniDashboardsRequest.Builder> listOmniDashboardsRequest) {
        return listOmniDashboards(ListOmniDashboardsRequest.builder().applyMutation(listOmniDashboardsRequest).build());
    }

    default ListOmniDashboardsPublisher listOmniDashboardsPaginator(
            ListOmniDashboardsRequest listOmniDashboardsRequest) {
        // The paginator default builds no request of its own; it uses the one it is given.
        return new ListOmniDashboardsPublisher(this, listOmniDashboardsRequest);
    }

    default ListOmniDashboardsPublisher listOmniDashboardsPaginator(
            Consumer<ListOmniDashboardsRequest.Builder> listOmniDashboardsRequest) {
        return listOmniDashboardsPaginator(ListOmniDashboardsRequest.builder().applyMutation(listOmniDashboardsRequest).build());
    }

    /**
     * listSpaces and listSpacesForOrganization are separate operations with separate paginators.
     * Their paginator methods appear in a different order from their operation methods in this
     * file.
     */
    default CompletableFuture<ListSpacesResponse> listSpaces(ListSpacesRequest listSpacesRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<ListSpacesResponse> listSpaces(Consumer<ListSpacesRequest.Builder> listSpacesRequest) {
        return listSpaces(ListSpacesRequest.builder().applyMutation(listSpacesRequest).build());
    }

    /**
     * This is the organization-scoped listing of spaces, with its own request type and its own
     * publisher below.
     */
    default CompletableFuture<ListSpacesForOrganizationResponse> listSpacesForOrganization(
            ListSpacesForOrganizationRequest listSpacesForOrganizationRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<ListSpacesForOrganizationResponse> listSpacesForOrganization(
            Consumer<ListSpacesForOrganizationRequest.Builder> listSpacesForOrganizationRequest) {
        return listSpacesForOrganization(ListSpacesForOrganizationRequest.builder().applyMutation(listSpacesForOrganizationRequest).build());
    }

    default ListSpacesForOrganizationPublisher listSpacesForOrganizationPaginator(
            ListSpacesForOrganizationRequest listSpacesForOrganizationRequest) {
        // The ListSpacesForOrganizationPublisher is given this client and the request unchanged.
        return new ListSpacesForOrganizationPublisher(this, listSpacesForOrganizationRequest);
    }

    default ListSpacesForOrganizationPublisher listSpacesForOrganizationPaginator(
            Consumer<ListSpacesForOrganizationRequest.Builder> listSpacesForOrganizationRequest) {
        // The request is built from the consumer, then passed to the request-object paginator
        // overload above.
        return listSpacesForOrganizationPaginator(ListSpacesForOrganizationRequest.builder().applyMutation(listSpacesForOrganizationRequest).build());
    }

    /**
     * This paginator belongs to listSpaces, not to listSpacesForOrganization, even though it is
     * declared after the organization-scoped methods.
     */
    default ListSpacesPublisher listSpacesPaginator(ListSpacesRequest listSpacesRequest) {
        return new ListSpacesPublisher(this, listSpacesRequest);
    }

    default ListSpacesPublisher listSpacesPaginator(
            Consumer<ListSpacesRequest.Builder> listSpacesRequest) {
        // The Consumer paginator overload builds a ListSpacesRequest and delegates, like the other
        // paginator Consumer overloads.
        return listSpacesPaginator(ListSpacesRequest.builder().applyMutation(listSpacesRequest).build());
    }

    /**
     * listTelemetryFields is paginated, unlike the start and stop telemetry methods.
     */
    default CompletableFuture<ListTelemetryFieldsResponse> listTelemetryFields(
            ListTelemetryFieldsRequest listTelemetryFieldsRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<ListTelemetryFieldsResponse> listTelemetryFields(
            Consumer<ListTelemetryFieldsRequest.Builder> listTelemetryFieldsRequest) {
        return listTelemetryFields(ListTelemetryFieldsRequest.builder().applyMutation(listTelemetryFieldsRequest).build());
    }

    default ListTelemetryFieldsPublisher listTelemetryFieldsPaginator(
            ListTelemetryFieldsRequest listTelemetryFieldsRequest) {
        // A new ListTelemetryFieldsPublisher is returned per call; publishers are not cached by
        // this interface.
        return new ListTelemetryFieldsPublisher(this, listTelemetryFieldsRequest);
    }

    default ListTelemetryFieldsPublisher listTelemetryFieldsPaginator(
            Consumer<ListTelemetryFieldsRequest.Builder> listTelemetryFieldsRequest) {
        return listTelemetryFieldsPaginator(ListTelemetryFieldsRequest.builder().applyMutation(listTelemetryFieldsRequest).build());
    }

    /**
     * Query sessions can be listed and paginated here, while starting and stopping them are plain
     * operations further down.
     */
    default CompletableFuture<ListTelemetryQuerySessionsResponse> listTelemetryQuerySessions(
            ListTelemetryQuerySessionsRequest listTelemetryQuerySessionsRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<ListTelemetryQuerySessionsResponse> listTelemetryQuerySessions(
            Consumer<ListTelemetryQuerySessionsRequest.Builder> listTelemetryQuerySessionsRequest) {
        return listTelemetryQuerySessions(ListTelemetryQuerySessionsRequest.builder().applyMutation(listTelemetryQuerySessionsRequest).build());
    }

    default ListTelemetryQuerySessionsPublisher listTelemetryQuerySessionsPaginator(
            ListTelemetryQuerySessionsRequest listTelemetryQuerySessionsRequest) {
        // The publisher is tied to this client instance through the this reference passed to its
        // constructor.
        return new ListTelemetryQuerySessionsPublisher(this, listTelemetryQuerySessionsRequest);
    }

    default ListTelemetryQuerySessionsPublisher listTelemetryQuerySessionsPaginator(
            Consumer<ListTelemetryQuerySessionsRequest.Builder> listTelemetryQuerySessionsRequest) {
        return listTelemetryQuerySessionsPaginator(ListTelemetryQuerySessionsRequest.builder().applyMutation(listTelemetryQuerySessionsRequest).build());
    }

    /**
     * listViews throws by default. Its paginator overloads are the only view methods that return
     * without an override.
     */
    default CompletableFuture<ListViewsResponse> listViews(ListViewsRequest listViewsRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<ListViewsResponse> listViews(Consumer<ListViewsRequest.Builder> listViewsRequest) {
        return listViews(ListViewsRequest.builder().applyMutation(listViewsRequest).build());
    }

    default ListViewsPublisher listViewsPaginator(ListViewsRequest listViewsRequest) {
        // This constructs a ListViewsPublisher from this client and the request as given.
        return new ListViewsPublisher(this, listViewsRequest);
    }

    default ListViewsPublisher listViewsPaginator(Consumer<ListViewsRequest.Builder> listViewsRequest) {
        return listViewsPaginator(ListViewsRequest.builder().applyMutation(listViewsRequest).build());
    }

    /**
     * putIntelligenceConfiguration pairs with getIntelligenceConfiguration, and both throw until
     * they are overridden.
     */
    default CompletableFuture<PutIntelligenceConfigurationResponse> putIntelligenceConfiguration(
            PutIntelligenceConfigurationRequest putIntelligenceConfigurationRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<PutIntelligenceConfigurationResponse> putIntelligenceConfiguration(
            Consumer<PutIntelligenceConfigurationRequest.Builder> putIntelligenceConfigurationRequest) {
        // The built request goes unchanged to
        // putIntelligenceConfiguration(PutIntelligenceConfigurationRequest).
        return putIntelligenceConfiguration(PutIntelligenceConfigurationRequest.builder().applyMutation(putIntelligenceConfigurationRequest).build());
    }

    /**
     * searchPrincipals is the only search operation in the interface, and it has a paginator.
     */
    default CompletableFuture<SearchPrincipalsResponse> searchPrincipals(
            SearchPrincipalsRequest searchPrincipalsRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<SearchPrincipalsResponse> searchPrincipals(
            Consumer<SearchPrincipalsRequest.Builder> searchPrincipalsRequest) {
        return searchPrincipals(SearchPrincipalsRequest.builder().applyMutation(searchPrincipalsRequest).build());
    }

    default SearchPrincipalsPublisher searchPrincipalsPaginator(
            SearchPrincipalsRequest searchPrincipalsRequest) {
        // A fresh SearchPrincipalsPublisher is created on every call, bound to this client.
        return new SearchPrincipalsPublisher(this, searchPrincipalsRequest);
    }

    default SearchPrincipalsPublisher searchPrincipalsPaginator(
            Consumer<SearchPrincipalsRequest.Builder> searchPrincipalsRequest) {
        // The request is built first and then the request-object paginator overload creates the
        // publisher.
        return searchPrincipalsPaginator(SearchPrincipalsRequest.builder().applyMutation(searchPrincipalsRequest).build());
    }

    /**
     * startTelemetryQuery has matching stopTelemetryQuery and getTelemetryQueryResults methods,
     * and each is a separate default that throws until it is overridden.
     */
    default CompletableFuture<StartTelemetryQueryResponse> startTelemetryQuery(
            StartTelemetryQueryRequest startTelemetryQueryRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<StartTelemetryQueryResponse> startTelemetryQuery(
            Consumer<StartTelemetryQueryRequest.Builder> startTelemetryQueryRequest) {
        return startTelemetryQuery(StartTelemetryQueryRequest.builder().applyMutation(startTelemetryQueryRequest).build());
    }

    /**
     * Starting a query session uses its own request type, distinct from starting a single query.
     */
    default CompletableFuture<StartTelemetryQuerySessionResponse> startTelemetryQuerySession(
            StartTelemetryQuerySessionRequest startTelemetryQuerySessionRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<StartTelemetryQuerySessionResponse> startTelemetryQuerySession(
            Consumer<StartTelemetryQuerySessionRequest.Builder> startTelemetryQuerySessionRequest) {
        return startTelemetryQuerySession(StartTelemetryQuerySessionRequest.builder().applyMutation(startTelemetryQuerySessionRequest).build());
    }

    /**
     * stopTelemetryQuery has no paginator and returns a single response future once it is
     * overridden.
     */
    default CompletableFuture<StopTelemetryQueryResponse> stopTelemetryQuery(
            StopTelemetryQueryRequest stopTelemetryQueryRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<StopTelemetryQueryResponse> stopTelemetryQuery(
            Consumer<StopTelemetryQueryRequest.Builder> stopTelemetryQueryRequest) {
        return stopTelemetryQuery(StopTelemetryQueryRequest.builder().applyMutation(stopTelemetryQueryRequest).build());
    }

    /**
     * stopTelemetryQuerySession follows the same request-object-first rule as every other
     * operation.
     */
    default CompletableFuture<StopTelemetryQuerySessionResponse> stopTelemetryQuerySession(
            StopTelemetryQuerySessionRequest stopTelemetryQuerySessionRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<StopTelemetryQuerySessionResponse> stopTelemetryQuerySession(
            Consumer<StopTelemetryQuerySessionRequest.Builder> stopTelemetryQuerySessionRequest) {
        return stopTelemetryQuerySession(StopTelemetryQuerySessionRequest.builder().applyMutation(stopTelemetryQuerySessionRequest).build());
    }

    /**
     * Update operations exist for access profiles, alerts, domains, organization-scoped domains,
     * integrations, dashboards, spaces and views, but not for access grants.
     */
    default CompletableFuture<UpdateAccessProfileResponse> updateAccessProfile(
            UpdateAccessProfileRequest updateAccessProfileRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<UpdateAccessProfileResponse> updateAccessProfile(
            Consumer<UpdateAccessProfileRequest.Builder> updateAccessProfileRequest) {
        return updateAccessProfile(UpdateAccessProfileRequest.builder().applyMutation(updateAccessProfileRequest).build());
    }

    /**
     * updateAlert throws by default; its Consumer overload only builds the request and delegates.
     */
    default CompletableFuture<UpdateAlertResponse> updateAlert(UpdateAlertRequest updateAlertRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<UpdateAlertResponse> updateAlert(Consumer<UpdateAlertRequest.Builder> updateAlertRequest) {
        return updateAlert(UpdateAlertRequest.builder().applyMutation(updateAlertRequest).build());
    }

    /**
     * updateDomain and updateDomainForOrganization are independent defaults with separate request
     * types.
     */
    default CompletableFuture<UpdateDomainResponse> updateDomain(UpdateDomainRequest updateDomainRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<UpdateDomainResponse> updateDomain(Consumer<UpdateDomainRequest.Builder> updateDomainRequest) {
        return updateDomain(UpdateDomainRequest.builder().applyMutation(updateDomainRequest).build());
    }

    default CompletableFuture<UpdateDomainForOrganizationResponse> updateDomainForOrganization(
            UpdateDomainForOrganizationRequest updateDomainForOrganizationRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<UpdateDomainForOrganizationResponse> updateDomainForOrganization(
            Consumer<UpdateDomainForOrganizationRequest.Builder> updateDomainForOrganizationRequest) {
        // The organization-scoped domain update is built and delegated in the same way as the
        // plain updateDomain overload.
        return updateDomainForOrganization(UpdateDomainForOrganizationRequest.builder().applyMutation(updateDomainForOrganizationRequest).build());
    }

    /**
     * updateIntegration throws until it is overridden. Its Consumer overload depends on that
     * override.
     */
    default CompletableFuture<UpdateIntegrationResponse> updateIntegration(
            UpdateIntegrationRequest updateIntegrationRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<UpdateIntegrationResponse> updateIntegration(
            Consumer<UpdateIntegrationRequest.Builder> updateIntegrationRequest) {
        return updateIntegration(UpdateIntegrationRequest.builder().applyMutation(updateIntegrationRequest).build());
    }

    /**
     * The dashboard update uses the UpdateOmniDashboard request and response types.
     */
    default CompletableFuture<UpdateOmniDashboardResponse> updateOmniDashboard(
            UpdateOmniDashboardRequest updateOmniDashboardRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<UpdateOmniDashboardResponse> updateOmniDashboard(
            Consumer<UpdateOmniDashboardRequest.Builder> updateOmniDashboardRequest) {
        return updateOmniDashboard(UpdateOmniDashboardRequest.builder().applyMutation(updateOmniDashboardRequest).build());
    }

    /**
     * updateSpace has no organization-scoped counterpart in this interface.
     */
    default CompletableFuture<UpdateSpaceResponse> updateSpace(UpdateSpaceRequest updateSpaceRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<UpdateSpaceResponse> updateSpace(Consumer<UpdateSpaceRequest.Builder> updateSpaceRequest) {
        return updateSpace(UpdateSpaceRequest.builder().applyMutation(updateSpaceRequest).build());
    }

    /**
     * updateView is declared last among the operation methods and follows the same contract as the
     * others.
     */
    default CompletableFuture<UpdateViewResponse> updateView(UpdateViewRequest updateViewRequest) {
        throw new UnsupportedOperationException();
    }

    default CompletableFuture<UpdateViewResponse> updateView(Consumer<UpdateViewRequest.Builder> updateViewRequest) {
        return updateView(UpdateViewRequest.builder().applyMutation(updateViewRequest).build());
    }

    /**
     * This overrides AwsClient's serviceClientConfiguration with the narrower return type
     * CloudWatchOmniServiceClientConfiguration. The default throws, so code reading a client's
     * configuration through this interface needs an implementation that overrides it.
     */
    @Override
    default CloudWatchOmniServiceClientConfiguration serviceClientConfiguration() {
        throw new UnsupportedOperationException();
    }

    /**
     * create() is builder().build() with nothing set, so the client gets whatever defaults the
     * builder applies. Each call builds a separate client from a separate builder. AwsClient is
     * auto-closeable in the SDK, so a client obtained here should be closed once it is no longer
     * needed.
     */
    static CloudWatchOmniAsyncClient create() {
        return builder().build();
    }

    /**
     * Every call returns a new DefaultCloudWatchOmniAsyncClientBuilder, so settings applied to one
     * builder do not affect builders obtained by other calls.
     */
    static CloudWatchOmniAsyncClientBuilder builder() {
        return new DefaultCloudWatchOmniAsyncClientBuilder();
    }
}
