/*
 * Implements the synchronous service client: each operation method builds JSON success and error
 * handlers, applies any per-request plugins to a per-call configuration, chooses metric
 * publishers, and hands everything to the shared AwsSyncClientHandler. During execution the
 * handler calls back into resolveAuthSchemeOptions and resolveEndpoint through method references.
 * Service errors become typed exceptions through one code-to-exception mapper shared by every
 * operation. Metrics are published in a finally block, so a failed call still reports. The
 * configuration, protocol factory and handler are fixed at construction, and the only mutable
 * shared state is the region-keyed auth-scheme cache, which concurrent calls on one client can
 * touch together.
 */
package software.amazon.awssdk.services.ecrpublic;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.function.Function;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.awscore.AwsExecutionAttribute;
import software.amazon.awssdk.awscore.client.handler.AwsSyncClientHandler;
import software.amazon.awssdk.awscore.endpoints.AwsEndpointAttribute;
import software.amazon.awssdk.awscore.endpoints.AwsEndpointProviderUtils;
import software.amazon.awssdk.awscore.endpoints.authscheme.EndpointAuthScheme;
import software.amazon.awssdk.awscore.exception.AwsServiceException;
import software.amazon.awssdk.awscore.internal.AwsProtocolMetadata;
import software.amazon.awssdk.awscore.internal.AwsServiceProtocol;
import software.amazon.awssdk.awscore.retry.AwsRetryStrategy;
import software.amazon.awssdk.core.RequestOverrideConfiguration;
import software.amazon.awssdk.core.SdkPlugin;
import software.amazon.awssdk.core.SdkRequest;
import software.amazon.awssdk.core.SelectedAuthScheme;
import software.amazon.awssdk.core.client.config.ClientOverrideConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientConfiguration;
import software.amazon.awssdk.core.client.config.SdkClientOption;
import software.amazon.awssdk.core.client.handler.ClientExecutionParams;
import software.amazon.awssdk.core.client.handler.SyncClientHandler;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.http.HttpResponseHandler;
import software.amazon.awssdk.core.interceptor.ExecutionAttributes;
import software.amazon.awssdk.core.interceptor.SdkExecutionAttribute;
import software.amazon.awssdk.core.interceptor.SdkInternalExecutionAttribute;
import software.amazon.awssdk.core.metrics.CoreMetric;
import software.amazon.awssdk.core.retry.RetryMode;
import software.amazon.awssdk.endpoints.Endpoint;
import software.amazon.awssdk.http.auth.spi.scheme.AuthSchemeOption;
import software.amazon.awssdk.metrics.MetricCollector;
import software.amazon.awssdk.metrics.MetricPublisher;
import software.amazon.awssdk.metrics.NoOpMetricCollector;
import software.amazon.awssdk.protocols.core.ExceptionMetadata;
import software.amazon.awssdk.protocols.json.AwsJsonProtocol;
import software.amazon.awssdk.protocols.json.AwsJsonProtocolFactory;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.protocols.json.JsonOperationMetadata;
import software.amazon.awssdk.retries.api.RetryStrategy;
import software.amazon.awssdk.services.ecrpublic.auth.scheme.EcrPublicAuthSchemeParams;
import software.amazon.awssdk.services.ecrpublic.auth.scheme.EcrPublicAuthSchemeProvider;
import software.amazon.awssdk.services.ecrpublic.auth.scheme.internal.DefaultEcrPublicAuthSchemeProvider;
import software.amazon.awssdk.services.ecrpublic.endpoints.EcrPublicEndpointParams;
import software.amazon.awssdk.services.ecrpublic.endpoints.EcrPublicEndpointProvider;
import software.amazon.awssdk.services.ecrpublic.endpoints.internal.EcrPublicEndpointResolverUtils;
import software.amazon.awssdk.services.ecrpublic.internal.EcrPublicServiceClientConfigurationBuilder;
import software.amazon.awssdk.services.ecrpublic.model.AssociateRepositoriesRequest;
import software.amazon.awssdk.services.ecrpublic.model.AssociateRepositoriesResponse;
import software.amazon.awssdk.services.ecrpublic.model.AssociationAlreadyExistsException;
import software.amazon.awssdk.services.ecrpublic.model.AssociationNotFoundException;
import software.amazon.awssdk.services.ecrpublic.model.BatchCheckLayerAvailabilityRequest;
import software.amazon.awssdk.services.ecrpublic.model.BatchCheckLayerAvailabilityResponse;
import software.amazon.awssdk.services.ecrpublic.model.BatchDeleteImageRequest;
import software.amazon.awssdk.services.ecrpublic.model.BatchDeleteImageResponse;
import software.amazon.awssdk.services.ecrpublic.model.CompleteLayerUploadRequest;
import software.amazon.awssdk.services.ecrpublic.model.CompleteLayerUploadResponse;
import software.amazon.awssdk.services.ecrpublic.model.ConflictException;
import software.amazon.awssdk.services.ecrpublic.model.CreatePremiumRepositoryRequest;
import software.amazon.awssdk.services.ecrpublic.model.CreatePremiumRepositoryResponse;
import software.amazon.awssdk.services.ecrpublic.model.CreateRepositoryRequest;
import software.amazon.awssdk.services.ecrpublic.model.CreateRepositoryResponse;
import software.amazon.awssdk.services.ecrpublic.model.DeletePremiumRepositoryPolicyRequest;
import software.amazon.awssdk.services.ecrpublic.model.DeletePremiumRepositoryPolicyResponse;
import software.amazon.awssdk.services.ecrpublic.model.DeletePremiumRepositoryRequest;
import software.amazon.awssdk.services.ecrpublic.model.DeletePremiumRepositoryResponse;
import software.amazon.awssdk.services.ecrpublic.model.DeleteRepositoryPolicyRequest;
import software.amazon.awssdk.services.ecrpublic.model.DeleteRepositoryPolicyResponse;
import software.amazon.awssdk.services.ecrpublic.model.DeleteRepositoryRequest;
import software.amazon.awssdk.services.ecrpublic.model.DeleteRepositoryResponse;
import software.amazon.awssdk.services.ecrpublic.model.DeletionNotAllowedException;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledImageTagsRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledImageTagsResponse;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledImagesRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledImagesResponse;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledRepositoriesRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeEntitledRepositoriesResponse;
import software.amazon.awssdk.services.ecrpublic.model.DescribeImageScanFindingsRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeImageScanFindingsResponse;
import software.amazon.awssdk.services.ecrpublic.model.DescribeImageTagsRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeImageTagsResponse;
import software.amazon.awssdk.services.ecrpublic.model.DescribeImagesRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeImagesResponse;
import software.amazon.awssdk.services.ecrpublic.model.DescribePremiumRepositoriesRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribePremiumRepositoriesResponse;
import software.amazon.awssdk.services.ecrpublic.model.DescribeRegistriesRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeRegistriesResponse;
import software.amazon.awssdk.services.ecrpublic.model.DescribeRepositoriesRequest;
import software.amazon.awssdk.services.ecrpublic.model.DescribeRepositoriesResponse;
import software.amazon.awssdk.services.ecrpublic.model.DisassociateRepositoriesRequest;
import software.amazon.awssdk.services.ecrpublic.model.DisassociateRepositoriesResponse;
import software.amazon.awssdk.services.ecrpublic.model.EcrPublicException;
import software.amazon.awssdk.services.ecrpublic.model.EmptyUploadException;
import software.amazon.awssdk.services.ecrpublic.model.EntitlementNotFoundException;
import software.amazon.awssdk.services.ecrpublic.model.GetAuthorizationTokenRequest;
import software.amazon.awssdk.services.ecrpublic.model.GetAuthorizationTokenResponse;
import software.amazon.awssdk.services.ecrpublic.model.GetDownloadUrlForPublisherReportRequest;
import software.amazon.awssdk.services.ecrpublic.model.GetDownloadUrlForPublisherReportResponse;
import software.amazon.awssdk.services.ecrpublic.model.GetPremiumRepositoryCatalogDataRequest;
import software.amazon.awssdk.services.ecrpublic.model.GetPremiumRepositoryCatalogDataResponse;
import software.amazon.awssdk.services.ecrpublic.model.GetPremiumRepositoryPolicyRequest;
import software.amazon.awssdk.services.ecrpublic.model.GetPremiumRepositoryPolicyResponse;
import software.amazon.awssdk.services.ecrpublic.model.GetRegistryCatalogDataRequest;
import software.amazon.awssdk.services.ecrpublic.model.GetRegistryCatalogDataResponse;
import software.amazon.awssdk.services.ecrpublic.model.GetRepositoryCatalogDataRequest;
import software.amazon.awssdk.services.ecrpublic.model.GetRepositoryCatalogDataResponse;
import software.amazon.awssdk.services.ecrpublic.model.GetRepositoryPolicyRequest;
import software.amazon.awssdk.services.ecrpublic.model.GetRepositoryPolicyResponse;
import software.amazon.awssdk.services.ecrpublic.model.ImageAlreadyExistsException;
import software.amazon.awssdk.services.ecrpublic.model.ImageDigestDoesNotMatchException;
import software.amazon.awssdk.services.ecrpublic.model.ImageNotFoundException;
import software.amazon.awssdk.services.ecrpublic.model.ImageTagAlreadyExistsException;
import software.amazon.awssdk.services.ecrpublic.model.InitiateLayerUploadRequest;
import software.amazon.awssdk.services.ecrpublic.model.InitiateLayerUploadResponse;
import software.amazon.awssdk.services.ecrpublic.model.InvalidLayerException;
import software.amazon.awssdk.services.ecrpublic.model.InvalidLayerPartException;
import software.amazon.awssdk.services.ecrpublic.model.InvalidParameterException;
import software.amazon.awssdk.services.ecrpublic.model.InvalidTagParameterException;
import software.amazon.awssdk.services.ecrpublic.model.LayerAlreadyExistsException;
import software.amazon.awssdk.services.ecrpublic.model.LayerPartTooSmallException;
import software.amazon.awssdk.services.ecrpublic.model.LayersNotFoundException;
import software.amazon.awssdk.services.ecrpublic.model.LimitExceededException;
import software.amazon.awssdk.services.ecrpublic.model.ListPublisherReportsRequest;
import software.amazon.awssdk.services.ecrpublic.model.ListPublisherReportsResponse;
import software.amazon.awssdk.services.ecrpublic.model.ListTagsForResourceRequest;
import software.amazon.awssdk.services.ecrpublic.model.ListTagsForResourceResponse;
import software.amazon.awssdk.services.ecrpublic.model.PublisherReportNotFoundException;
import software.amazon.awssdk.services.ecrpublic.model.PutImageRequest;
import software.amazon.awssdk.services.ecrpublic.model.PutImageResponse;
import software.amazon.awssdk.services.ecrpublic.model.PutPremiumRepositoryCatalogDataRequest;
import software.amazon.awssdk.services.ecrpublic.model.PutPremiumRepositoryCatalogDataResponse;
import software.amazon.awssdk.services.ecrpublic.model.PutPremiumRepositoryProductsRequest;
import software.amazon.awssdk.services.ecrpublic.model.PutPremiumRepositoryProductsResponse;
import software.amazon.awssdk.services.ecrpublic.model.PutRegistryCatalogDataRequest;
import software.amazon.awssdk.services.ecrpublic.model.PutRegistryCatalogDataResponse;
import software.amazon.awssdk.services.ecrpublic.model.PutRepositoryCatalogDataRequest;
import software.amazon.awssdk.services.ecrpublic.model.PutRepositoryCatalogDataResponse;
import software.amazon.awssdk.services.ecrpublic.model.ReferencedImagesNotFoundException;
import software.amazon.awssdk.services.ecrpublic.model.RegistryNotFoundException;
import software.amazon.awssdk.services.ecrpublic.model.RepositoryAlreadyExistsException;
import software.amazon.awssdk.services.ecrpublic.model.RepositoryCatalogDataNotFoundException;
import software.amazon.awssdk.services.ecrpublic.model.RepositoryNotEmptyException;
import software.amazon.awssdk.services.ecrpublic.model.RepositoryNotFoundException;
import software.amazon.awssdk.services.ecrpublic.model.RepositoryPolicyNotFoundException;
import software.amazon.awssdk.services.ecrpublic.model.ScanNotFoundException;
import software.amazon.awssdk.services.ecrpublic.model.ServerException;
import software.amazon.awssdk.services.ecrpublic.model.SetImageStatusRequest;
import software.amazon.awssdk.services.ecrpublic.model.SetImageStatusResponse;
import software.amazon.awssdk.services.ecrpublic.model.SetPremiumRepositoryPolicyRequest;
import software.amazon.awssdk.services.ecrpublic.model.SetPremiumRepositoryPolicyResponse;
import software.amazon.awssdk.services.ecrpublic.model.SetRepositoryPolicyRequest;
import software.amazon.awssdk.services.ecrpublic.model.SetRepositoryPolicyResponse;
import software.amazon.awssdk.services.ecrpublic.model.SetRepositoryStateRequest;
import software.amazon.awssdk.services.ecrpublic.model.SetRepositoryStateResponse;
import software.amazon.awssdk.services.ecrpublic.model.TagResourceRequest;
import software.amazon.awssdk.services.ecrpublic.model.TagResourceResponse;
import software.amazon.awssdk.services.ecrpublic.model.TooManyTagsException;
import software.amazon.awssdk.services.ecrpublic.model.UnsupportedCommandException;
import software.amazon.awssdk.services.ecrpublic.model.UntagResourceRequest;
import software.amazon.awssdk.services.ecrpublic.model.UntagResourceResponse;
import software.amazon.awssdk.services.ecrpublic.model.UploadLayerPartRequest;
import software.amazon.awssdk.services.ecrpublic.model.UploadLayerPartResponse;
import software.amazon.awssdk.services.ecrpublic.model.UploadNotFoundException;
import software.amazon.awssdk.services.ecrpublic.model.ValidationException;
import software.amazon.awssdk.services.ecrpublic.transform.AssociateRepositoriesRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.BatchCheckLayerAvailabilityRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.BatchDeleteImageRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.CompleteLayerUploadRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.CreatePremiumRepositoryRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.CreateRepositoryRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.DeletePremiumRepositoryPolicyRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.DeletePremiumRepositoryRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.DeleteRepositoryPolicyRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.DeleteRepositoryRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.DescribeEntitledImageTagsRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.DescribeEntitledImagesRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.DescribeEntitledRepositoriesRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.DescribeImageScanFindingsRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.DescribeImageTagsRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.DescribeImagesRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.DescribePremiumRepositoriesRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.DescribeRegistriesRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.DescribeRepositoriesRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.DisassociateRepositoriesRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.GetAuthorizationTokenRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.GetDownloadUrlForPublisherReportRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.GetPremiumRepositoryCatalogDataRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.GetPremiumRepositoryPolicyRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.GetRegistryCatalogDataRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.GetRepositoryCatalogDataRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.GetRepositoryPolicyRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.InitiateLayerUploadRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.ListPublisherReportsRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.ListTagsForResourceRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.PutImageRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.PutPremiumRepositoryCatalogDataRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.PutPremiumRepositoryProductsRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.PutRegistryCatalogDataRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.PutRepositoryCatalogDataRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.SetImageStatusRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.SetPremiumRepositoryPolicyRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.SetRepositoryPolicyRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.SetRepositoryStateRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.TagResourceRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.UntagResourceRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.transform.UploadLayerPartRequestMarshaller;
import software.amazon.awssdk.services.ecrpublic.waiters.EcrPublicWaiter;
import software.amazon.awssdk.utils.Logger;
import software.amazon.awssdk.utils.Validate;

/**
 * Internal implementation of {@link EcrPublicClient}.
 */
@SdkInternalApi
final class DefaultEcrPublicClient implements EcrPublicClient {
    private static final Logger log = Logger.loggerFor(DefaultEcrPublicClient.class);

    /**
     * Passed to the execution params of every operation and marks the wire protocol as AWS JSON,
     * which matches the AWS_JSON protocol that init gives the protocol factory.
     */
    private static final AwsProtocolMetadata protocolMetadata = AwsProtocolMetadata.builder()
            .serviceProtocol(AwsServiceProtocol.AWS_JSON).build();

    /**
     * Executes every operation and is released by close(). It is built from the configuration
     * exactly as the constructor receives it, so it does not carry the SDK_CLIENT and API_METADATA
     * options that the constructor adds to the stored configuration below.
     */
    private final SyncClientHandler clientHandler;

    /**
     * Creates each operation's success and error response handlers and is handed to every request
     * marshaller. It is built once by init from the stored configuration and shared by all calls.
     */
    private final AwsJsonProtocolFactory protocolFactory;

    /**
     * Base configuration for every call. It already holds this client as SDK_CLIENT. Operations
     * never write to it: when a request carries plugins they work on the separate configuration
     * returned by updateSdkClientConfiguration instead.
     */
    private final SdkClientConfiguration clientConfiguration;

    // Maps a service error code to the modeled exception and its HTTP status.
    private final Function<String, Optional<ExceptionMetadata>> exceptionMetadataMapper = errorCode -> {
        // Checked before the switch because switching on a null String throws
        // NullPointerException. A null code gets the same empty result as an unrecognised one.
        if (errorCode == null) {
            return Optional.empty();
        }
        // Matching uses String equality, so it is exact and case-sensitive:
        // "ImageNotFoundException" maps to ImageNotFoundException with status 400, while
        // "imageNotFoundException" falls to default. Each hit builds a fresh ExceptionMetadata
        // whose builder supplier creates the typed exception. The mapper is shared, so any listed
        // code maps to its type even for an operation whose throws clause does not name it.
        switch (errorCode) {
        // Every case from here on records status 400 except ServerException, which records 500.
        // The error code string and the supplier in each case must name the same exception.
        case "LayerPartTooSmallException":
            return Optional.of(ExceptionMetadata.builder().errorCode("LayerPartTooSmallException").httpStatusCode(400)
                    .exceptionBuilderSupplier(LayerPartTooSmallException::builder).build());
        case "InvalidParameterException":
            return Optional.of(ExceptionMetadata.builder().errorCode("InvalidParameterException").httpStatusCode(400)
                    .exceptionBuilderSupplier(InvalidParameterException::builder).build());
        case "RepositoryNotEmptyException":
            return Optional.of(ExceptionMetadata.builder().errorCode("RepositoryNotEmptyException").httpStatusCode(400)
                    .exceptionBuilderSupplier(RepositoryNotEmptyException::builder).build());
        case "LayerAlreadyExistsException":
            return Optional.of(ExceptionMetadata.builder().errorCode("LayerAlreadyExistsException").httpStatusCode(400)
                    .exceptionBuilderSupplier(LayerAlreadyExistsException::builder).build());
        case "RegistryNotFoundException":
            return Optional.of(ExceptionMetadata.builder().errorCode("RegistryNotFoundException").httpStatusCode(400)
                    .exceptionBuilderSupplier(RegistryNotFoundException::builder).build());
        case "EmptyUploadException":
            return Optional.of(ExceptionMetadata.builder().errorCode("EmptyUploadException").httpStatusCode(400)
                    .exceptionBuilderSupplier(EmptyUploadException::builder).build());
        case "ReferencedImagesNotFoundException":
            return Optional.of(ExceptionMetadata.builder().errorCode("ReferencedImagesNotFoundException")
                    .httpStatusCode(400).exceptionBuilderSupplier(ReferencedImagesNotFoundException::builder).build());
        case "RepositoryAlreadyExistsException":
            return Optional.of(ExceptionMetadata.builder().errorCode("RepositoryAlreadyExistsException")
                    .httpStatusCode(400).exceptionBuilderSupplier(RepositoryAlreadyExistsException::builder).build());
        case "RepositoryPolicyNotFoundException":
            return Optional.of(ExceptionMetadata.builder().errorCode("RepositoryPolicyNotFoundException")
                    .httpStatusCode(400).exceptionBuilderSupplier(RepositoryPolicyNotFoundException::builder).build());
        case "ImageAlreadyExistsException":
            return Optional.of(ExceptionMetadata.builder().errorCode("ImageAlreadyExistsException").httpStatusCode(400)
                    .exceptionBuilderSupplier(ImageAlreadyExistsException::builder).build());
        case "LimitExceededException":
            return Optional.of(ExceptionMetadata.builder().errorCode("LimitExceededException").httpStatusCode(400)
                    .exceptionBuilderSupplier(LimitExceededException::builder).build());
        case "AssociationAlreadyExistsException":
            return Optional.of(ExceptionMetadata.builder().errorCode("AssociationAlreadyExistsException")
                    .httpStatusCode(400).exceptionBuilderSupplier(AssociationAlreadyExistsException::builder).build());
        case "DeletionNotAllowedException":
            return Optional.of(ExceptionMetadata.builder().errorCode("DeletionNotAllowedException").httpStatusCode(400)
                    .exceptionBuilderSupplier(DeletionNotAllowedException::builder).build());
        case "UploadNotFoundException":
            return Optional.of(ExceptionMetadata.builder().errorCode("UploadNotFoundException").httpStatusCode(400)
                    .exceptionBuilderSupplier(UploadNotFoundException::builder).build());
        case "UnsupportedCommandException":
            return Optional.of(ExceptionMetadata.builder().errorCode("UnsupportedCommandException").httpStatusCode(400)
                    .exceptionBuilderSupplier(UnsupportedCommandException::builder).build());
        case "TooManyTagsException":
            return Optional.of(ExceptionMetadata.builder().errorCode("TooManyTagsException").httpStatusCode(400)
                    .exceptionBuilderSupplier(TooManyTagsException::builder).build());
        case "ConflictException":
            return Optional.of(ExceptionMetadata.builder().errorCode("ConflictException").httpStatusCode(400)
                    .exceptionBuilderSupplier(ConflictException::builder).build());
        case "InvalidLayerPartException":
            return Optional.of(ExceptionMetadata.builder().errorCode("InvalidLayerPartException").httpStatusCode(400)
                    .exceptionBuilderSupplier(InvalidLayerPartException::builder).build());
        case "AssociationNotFoundException":
            return Optional.of(ExceptionMetadata.builder().errorCode("AssociationNotFoundException").httpStatusCode(400)
                    .exceptionBuilderSupplier(AssociationNotFoundException::builder).build());
        case "ImageTagAlreadyExistsException":
            return Optional.of(ExceptionMetadata.builder().errorCode("ImageTagAlreadyExistsException")
                    .httpStatusCode(400).exceptionBuilderSupplier(ImageTagAlreadyExistsException::builder).build());
        // The only case in the switch that records status 500; all the others use 400.
        case "ServerException":
            return Optional.of(ExceptionMetadata.builder().errorCode("ServerException").httpStatusCode(500)
                    .exceptionBuilderSupplier(ServerException::builder).build());
        case "PublisherReportNotFoundException":
            return Optional.of(ExceptionMetadata.builder().errorCode("PublisherReportNotFoundException")
                    .httpStatusCode(400).exceptionBuilderSupplier(PublisherReportNotFoundException::builder).build());
        case "ScanNotFoundException":
            return Optional.of(ExceptionMetadata.builder().errorCode("ScanNotFoundException").httpStatusCode(400)
                    .exceptionBuilderSupplier(ScanNotFoundException::builder).build());
        case "ValidationException":
            return Optional.of(ExceptionMetadata.builder().errorCode("ValidationException").httpStatusCode(400)
                    .exceptionBuilderSupplier(ValidationException::builder).build());
        case "ImageDigestDoesNotMatchException":
            return Optional.of(ExceptionMetadata.builder().errorCode("ImageDigestDoesNotMatchException")
                    .httpStatusCode(400).exceptionBuilderSupplier(ImageDigestDoesNotMatchException::builder).build());
        case "InvalidTagParameterException":
            return Optional.of(ExceptionMetadata.builder().errorCode("InvalidTagParameterException").httpStatusCode(400)
                    .exceptionBuilderSupplier(InvalidTagParameterException::builder).build());
        case "ImageNotFoundException":
            return Optional.of(ExceptionMetadata.builder().errorCode("ImageNotFoundException").httpStatusCode(400)
                    .exceptionBuilderSupplier(ImageNotFoundException::builder).build());
        // Wrapped over three lines only because of length; it maps the same way as the other
        // cases, to status 400.
        case "RepositoryCatalogDataNotFoundException":
            return Optional.of(ExceptionMetadata.builder().errorCode("RepositoryCatalogDataNotFoundException")
                    .httpStatusCode(400).exceptionBuilderSupplier(RepositoryCatalogDataNotFoundException::builder)
                    .build());
        case "LayersNotFoundException":
            return Optional.of(ExceptionMetadata.builder().errorCode("LayersNotFoundException").httpStatusCode(400)
                    .exceptionBuilderSupplier(LayersNotFoundException::builder).build());
        case "InvalidLayerException":
            return Optional.of(ExceptionMetadata.builder().errorCode("InvalidLayerException").httpStatusCode(400)
                    .exceptionBuilderSupplier(InvalidLayerException::builder).build());
        case "RepositoryNotFoundException":
            return Optional.of(ExceptionMetadata.builder().errorCode("RepositoryNotFoundException").httpStatusCode(400)
                    .exceptionBuilderSupplier(RepositoryNotFoundException::builder).build());
        case "EntitlementNotFoundException":
            return Optional.of(ExceptionMetadata.builder().errorCode("EntitlementNotFoundException").httpStatusCode(400)
                    .exceptionBuilderSupplier(EntitlementNotFoundException::builder).build());
        // Codes not listed here return empty, so no typed exception is chosen. The protocol
        // factory then has only its default, set in init to EcrPublicException::builder, to fall
        // back on.
        default:
            return Optional.empty();
        }
    };

    // Auth scheme options resolved by the default provider, keyed by region.
    private final ConcurrentHashMap<String, List<AuthSchemeOption>> authSchemeCache = new ConcurrentHashMap<>();

    /**
     * Order matters here. The clientConfiguration field must be assigned before init runs, because
     * init passes that field to the protocol factory builder; if the factory were built first it
     * would be handed null. The handler, by contrast, is built from the unmodified argument.
     */
    protected DefaultEcrPublicClient(SdkClientConfiguration clientConfiguration) {
        this.clientHandler = new AwsSyncClientHandler(clientConfiguration);
        // Stored configuration is a rebuilt copy that adds two options: this instance as
        // SDK_CLIENT and an API metadata string.
        this.clientConfiguration = clientConfiguration.toBuilder()
                .option(SdkClientOption.SDK_CLIENT, this)
                .option(SdkClientOption.API_METADATA, "ECR_PUBLIC#2.60.x").build();
        // init reads this.clientConfiguration, which is why this line must follow the assignment
        // above.
        this.protocolFactory = init(AwsJsonProtocolFactory.builder()).build();
    }

    /**
     * Sends AssociateRepositories and shows the pattern every operation below follows. It builds
     * handlers from fixed JSON metadata, derives the per-call configuration from request plugins,
     * picks publishers and a collector, reports the service id and operation name, then lets the
     * handler marshal, resolve auth and endpoint, send, and parse. A service code of
     * "AssociationAlreadyExistsException" reaches the caller as that typed exception.
     */
    @Override
    public AssociateRepositoriesResponse associateRepositories(AssociateRepositoriesRequest associateRepositoriesRequest)
            throws ServerException, InvalidParameterException, LimitExceededException, RepositoryNotFoundException,
            UnsupportedCommandException, AssociationAlreadyExistsException, AwsServiceException, SdkClientException,
            EcrPublicException {
        // Every operation in this client builds the same metadata: a non-streaming success
        // response with a JSON payload. The same object feeds both handlers, so success and error
        // parsing agree on the body format.
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        // Parses a successful JSON body through the response type's builder.
        HttpResponseHandler<AssociateRepositoriesResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, AssociateRepositoriesResponse::builder);
        // Error handler backed by the shared mapper. A returned error code such as
        // "RepositoryNotFoundException" becomes the matching typed exception, which execute then
        // throws.
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // This local shadows the field. It is the field itself when the request has no plugins;
        // otherwise it is a rebuilt configuration holding the plugin changes and a recomputed
        // retry strategy. Everything below uses the local.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(associateRepositoriesRequest,
                this.clientConfiguration);

        // Publisher choice uses the request override first and then the possibly plugin-altered
        // local configuration, so a plugin that sets METRIC_PUBLISHERS affects this call only.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, associateRepositoriesRequest
                .overrideConfiguration().orElse(null));
        // With no publishers, a no-op collector avoids gathering data that nobody would read.
        // Otherwise a collector named ApiCall gathers this call's metrics.
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        // try/finally so that publishMetrics runs whether execute returns normally or throws.
        try {
            // Recorded before execution, so the service id and the operation name are present even
            // in metrics for a call that fails.
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "AssociateRepositories");

            // The operation name is passed here and also reported as a metric above; keep both
            // strings identical when adding an operation. Auth options and endpoint come from this
            // instance's resolvers via method references, and a new marshaller is created for each
            // call over the shared protocol factory.
            return clientHandler.execute(new ClientExecutionParams<AssociateRepositoriesRequest, AssociateRepositoriesResponse>()
                    .withOperationName("AssociateRepositories").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(associateRepositoriesRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint).withMarshaller(new AssociateRepositoriesRequestMarshaller(protocolFactory)));
        } finally {
            // Runs after the handler returns or throws. It does nothing when the publisher list is
            // empty.
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends BatchCheckLayerAvailability through the same pipeline as associateRepositories. Among
     * its declared service errors is RegistryNotFoundException, which the mapper builds only when
     * the error code is exactly "RegistryNotFoundException", with status 400.
     */
    @Override
    public BatchCheckLayerAvailabilityResponse batchCheckLayerAvailability(
            BatchCheckLayerAvailabilityRequest batchCheckLayerAvailabilityRequest) throws RepositoryNotFoundException,
            InvalidParameterException, ServerException, RegistryNotFoundException, UnsupportedCommandException,
            AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<BatchCheckLayerAvailabilityResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, BatchCheckLayerAvailabilityResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // If batchCheckLayerAvailabilityRequest has no override configuration, or one with an
        // empty plugin list, this returns the field unchanged and no rebuild happens.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(batchCheckLayerAvailabilityRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, batchCheckLayerAvailabilityRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "BatchCheckLayerAvailability");

            // Binds the BatchCheckLayerAvailability name, the request and a marshaller for this
            // request type. The auth and endpoint resolvers shared by all operations are invoked
            // by the handler during execute.
            return clientHandler
                    .execute(new ClientExecutionParams<BatchCheckLayerAvailabilityRequest, BatchCheckLayerAvailabilityResponse>()
                            .withOperationName("BatchCheckLayerAvailability").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(batchCheckLayerAvailabilityRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new BatchCheckLayerAvailabilityRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends BatchDeleteImage. Its declared errors include DeletionNotAllowedException, which the
     * shared mapper produces for the code "DeletionNotAllowedException". Other mapped codes can
     * still surface as their own unchecked types even though they are not listed in the throws
     * clause.
     */
    @Override
    public BatchDeleteImageResponse batchDeleteImage(BatchDeleteImageRequest batchDeleteImageRequest) throws ServerException,
            InvalidParameterException, RepositoryNotFoundException, UnsupportedCommandException,
            DeletionNotAllowedException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        // Success bodies are parsed into BatchDeleteImageResponse through its builder.
        HttpResponseHandler<BatchDeleteImageResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                BatchDeleteImageResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(batchDeleteImageRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, batchDeleteImageRequest
                .overrideConfiguration().orElse(null));
        // Example: if the request override lists no publishers and the client option lists one,
        // the ApiCall collector is used and that one client-level publisher receives the result.
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "BatchDeleteImage");

            return clientHandler.execute(new ClientExecutionParams<BatchDeleteImageRequest, BatchDeleteImageResponse>()
                    .withOperationName("BatchDeleteImage").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(batchDeleteImageRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint).withMarshaller(new BatchDeleteImageRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends CompleteLayerUpload. It declares the widest set of upload-related errors:
     * UploadNotFound, InvalidLayer, LayerPartTooSmall, LayerAlreadyExists, EmptyUpload and
     * RegistryNotFound, each mapped from its exact code with status 400, alongside ServerException
     * at 500.
     */
    @Override
    public CompleteLayerUploadResponse completeLayerUpload(CompleteLayerUploadRequest completeLayerUploadRequest)
            throws ServerException, InvalidParameterException, RepositoryNotFoundException, UploadNotFoundException,
            InvalidLayerException, LayerPartTooSmallException, LayerAlreadyExistsException, EmptyUploadException,
            RegistryNotFoundException, UnsupportedCommandException, AwsServiceException, SdkClientException,
            EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<CompleteLayerUploadResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, CompleteLayerUploadResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // Per-call configuration. Request plugins applied here change only this call; the field
        // and later calls keep the client settings.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(completeLayerUploadRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, completeLayerUploadRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CompleteLayerUpload");

            // A fresh CompleteLayerUploadRequestMarshaller is created on each call. The operation
            // name given here matches the one reported as a metric above.
            return clientHandler.execute(new ClientExecutionParams<CompleteLayerUploadRequest, CompleteLayerUploadResponse>()
                    .withOperationName("CompleteLayerUpload").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(completeLayerUploadRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new CompleteLayerUploadRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends CreatePremiumRepository. Its throws clause matches createRepository's plus
     * ValidationException; the mapper turns the code "ValidationException" into that type with
     * status 400.
     */
    @Override
    public CreatePremiumRepositoryResponse createPremiumRepository(CreatePremiumRepositoryRequest createPremiumRepositoryRequest)
            throws ServerException, InvalidParameterException, InvalidTagParameterException, TooManyTagsException,
            RepositoryAlreadyExistsException, LimitExceededException, UnsupportedCommandException,
            ValidationException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<CreatePremiumRepositoryResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, CreatePremiumRepositoryResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(createPremiumRepositoryRequest,
                this.clientConfiguration);

        // Publishers named in the request override replace the client's list for this call rather
        // than adding to it.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, createPremiumRepositoryRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreatePremiumRepository");

            // Execution carries this request, its marshaller and the per-call configuration; the
            // metric collector chosen above receives whatever the handler records during the call.
            return clientHandler
                    .execute(new ClientExecutionParams<CreatePremiumRepositoryRequest, CreatePremiumRepositoryResponse>()
                            .withOperationName("CreatePremiumRepository").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(createPremiumRepositoryRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new CreatePremiumRepositoryRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends CreateRepository. Tag-related codes "InvalidTagParameterException" and
     * "TooManyTagsException" are mapped to their typed exceptions at status 400, as are
     * RepositoryAlreadyExists and LimitExceeded.
     */
    @Override
    public CreateRepositoryResponse createRepository(CreateRepositoryRequest createRepositoryRequest) throws ServerException,
            InvalidParameterException, InvalidTagParameterException, TooManyTagsException,
            RepositoryAlreadyExistsException, LimitExceededException, UnsupportedCommandException, AwsServiceException,
            SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<CreateRepositoryResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                CreateRepositoryResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // Returns the field itself unless createRepositoryRequest carries plugins; with plugins,
        // the retry strategy is recomputed before this call uses the result.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(createRepositoryRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, createRepositoryRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "CreateRepository");

            // The marshaller for CreateRepositoryRequest shares the protocol factory that also
            // built both handlers above.
            return clientHandler.execute(new ClientExecutionParams<CreateRepositoryRequest, CreateRepositoryResponse>()
                    .withOperationName("CreateRepository").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(createRepositoryRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint).withMarshaller(new CreateRepositoryRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends DeletePremiumRepository. Declared errors include RepositoryNotEmptyException and
     * LimitExceededException, both mapped from their exact codes with status 400.
     */
    @Override
    public DeletePremiumRepositoryResponse deletePremiumRepository(
            DeletePremiumRepositoryRequest deletePremiumRepositoryRequest) throws ServerException,
            InvalidParameterException, LimitExceededException, RepositoryNotFoundException,
            RepositoryNotEmptyException, UnsupportedCommandException, AwsServiceException, SdkClientException,
            EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DeletePremiumRepositoryResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DeletePremiumRepositoryResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(deletePremiumRepositoryRequest,
                this.clientConfiguration);

        // Only a non-empty request-level publisher list overrides the client's list; an empty one
        // falls back to the client.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, deletePremiumRepositoryRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeletePremiumRepository");

            // The handler calls resolveEndpoint and resolveAuthSchemeOptions for this request
            // during execute; neither is called directly here.
            return clientHandler
                    .execute(new ClientExecutionParams<DeletePremiumRepositoryRequest, DeletePremiumRepositoryResponse>()
                            .withOperationName("DeletePremiumRepository").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(deletePremiumRepositoryRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new DeletePremiumRepositoryRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends DeletePremiumRepositoryPolicy. RepositoryPolicyNotFoundException is among its declared
     * errors and is built from the code "RepositoryPolicyNotFoundException".
     */
    @Override
    public DeletePremiumRepositoryPolicyResponse deletePremiumRepositoryPolicy(
            DeletePremiumRepositoryPolicyRequest deletePremiumRepositoryPolicyRequest) throws ServerException,
            InvalidParameterException, LimitExceededException, RepositoryNotFoundException,
            RepositoryPolicyNotFoundException, UnsupportedCommandException, AwsServiceException, SdkClientException,
            EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DeletePremiumRepositoryPolicyResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DeletePremiumRepositoryPolicyResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(deletePremiumRepositoryPolicyRequest,
                this.clientConfiguration);

        // The override configuration is read from the request again here, separately from the
        // plugin step above; a request without one passes null.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                deletePremiumRepositoryPolicyRequest.overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeletePremiumRepositoryPolicy");

            // Binds the DeletePremiumRepositoryPolicy operation name, which is also the name the
            // auth-scheme parameters and host prefix lookup use during execution.
            return clientHandler
                    .execute(new ClientExecutionParams<DeletePremiumRepositoryPolicyRequest, DeletePremiumRepositoryPolicyResponse>()
                            .withOperationName("DeletePremiumRepositoryPolicy").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(deletePremiumRepositoryPolicyRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new DeletePremiumRepositoryPolicyRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends DeleteRepository. It shares RepositoryNotEmptyException with deletePremiumRepository
     * but does not declare LimitExceededException; that code is still mapped if the service
     * returns it.
     */
    @Override
    public DeleteRepositoryResponse deleteRepository(DeleteRepositoryRequest deleteRepositoryRequest) throws ServerException,
            InvalidParameterException, RepositoryNotFoundException, RepositoryNotEmptyException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DeleteRepositoryResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                DeleteRepositoryResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(deleteRepositoryRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, deleteRepositoryRequest
                .overrideConfiguration().orElse(null));
        // With no publishers resolved, the no-op collector is created, and publishMetrics in the
        // finally block then loops over an empty list.
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteRepository");

            // Success and error handlers built above are both passed in, so the handler can choose
            // between them based on the response.
            return clientHandler.execute(new ClientExecutionParams<DeleteRepositoryRequest, DeleteRepositoryResponse>()
                    .withOperationName("DeleteRepository").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(deleteRepositoryRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint).withMarshaller(new DeleteRepositoryRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends DeleteRepositoryPolicy. The code "RepositoryPolicyNotFoundException" reaches the
     * caller as that typed exception with status 400.
     */
    @Override
    public DeleteRepositoryPolicyResponse deleteRepositoryPolicy(
            DeleteRepositoryPolicyRequest deleteRepositoryPolicyRequest) throws ServerException, InvalidParameterException,
            RepositoryNotFoundException, RepositoryPolicyNotFoundException, UnsupportedCommandException,
            AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DeleteRepositoryPolicyResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DeleteRepositoryPolicyResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // A request plugin that changes retry settings takes effect for this call only, through
        // the retry strategy recomputed in updateSdkClientConfiguration.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(deleteRepositoryPolicyRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, deleteRepositoryPolicyRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DeleteRepositoryPolicy");

            // A new DeleteRepositoryPolicyRequestMarshaller is created per call and is not cached
            // on the client.
            return clientHandler.execute(new ClientExecutionParams<DeleteRepositoryPolicyRequest, DeleteRepositoryPolicyResponse>()
                    .withOperationName("DeleteRepositoryPolicy").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(deleteRepositoryPolicyRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new DeleteRepositoryPolicyRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends DescribeEntitledImageTags. EntitlementNotFoundException is declared and is mapped from
     * the exact code "EntitlementNotFoundException", with status 400.
     */
    @Override
    public DescribeEntitledImageTagsResponse describeEntitledImageTags(
            DescribeEntitledImageTagsRequest describeEntitledImageTagsRequest) throws ServerException,
            InvalidParameterException, LimitExceededException, EntitlementNotFoundException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DescribeEntitledImageTagsResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribeEntitledImageTagsResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(describeEntitledImageTagsRequest,
                this.clientConfiguration);

        // Publisher resolution never returns null, so the isEmpty check below is always safe to
        // make.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, describeEntitledImageTagsRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeEntitledImageTags");

            // Runs the call with the shared protocol metadata that marks it as AWS JSON.
            return clientHandler
                    .execute(new ClientExecutionParams<DescribeEntitledImageTagsRequest, DescribeEntitledImageTagsResponse>()
                            .withOperationName("DescribeEntitledImageTags").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(describeEntitledImageTagsRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new DescribeEntitledImageTagsRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends DescribeEntitledImages. It adds ImageNotFoundException to the entitlement errors; both
     * are mapped at status 400.
     */
    @Override
    public DescribeEntitledImagesResponse describeEntitledImages(DescribeEntitledImagesRequest describeEntitledImagesRequest)
            throws ServerException, InvalidParameterException, LimitExceededException, EntitlementNotFoundException,
            ImageNotFoundException, UnsupportedCommandException, AwsServiceException, SdkClientException,
            EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DescribeEntitledImagesResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribeEntitledImagesResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(describeEntitledImagesRequest,
                this.clientConfiguration);

        // If the request override sets publishers [A] and the client has [B], only A receives this
        // call's metrics.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, describeEntitledImagesRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeEntitledImages");

            // The execution params tie together the response handler, the error handler, the
            // marshaller and the resolvers, all for this one call.
            return clientHandler
                    .execute(new ClientExecutionParams<DescribeEntitledImagesRequest, DescribeEntitledImagesResponse>()
                            .withOperationName("DescribeEntitledImages").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(describeEntitledImagesRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new DescribeEntitledImagesRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends DescribeEntitledRepositories. Its throws clause names no not-found type; a not-found
     * code from the service would still map to its typed exception through the shared mapper.
     */
    @Override
    public DescribeEntitledRepositoriesResponse describeEntitledRepositories(
            DescribeEntitledRepositoriesRequest describeEntitledRepositoriesRequest) throws ServerException,
            InvalidParameterException, LimitExceededException, UnsupportedCommandException, AwsServiceException,
            SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DescribeEntitledRepositoriesResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribeEntitledRepositoriesResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // Plugins from describeEntitledRepositoriesRequest, if any, are applied in list order to a
        // new builder.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(describeEntitledRepositoriesRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, describeEntitledRepositoriesRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeEntitledRepositories");

            // The operation name string must stay equal to the metric value recorded just above.
            return clientHandler
                    .execute(new ClientExecutionParams<DescribeEntitledRepositoriesRequest, DescribeEntitledRepositoriesResponse>()
                            .withOperationName("DescribeEntitledRepositories").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(describeEntitledRepositoriesRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new DescribeEntitledRepositoriesRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends DescribeImageScanFindings. It declares ScanNotFound and ValidationException, and it
     * does not list UnsupportedCommandException; a response with that code still maps to the typed
     * exception, which is unchecked, so callers get it anyway.
     */
    @Override
    public DescribeImageScanFindingsResponse describeImageScanFindings(
            DescribeImageScanFindingsRequest describeImageScanFindingsRequest) throws ServerException,
            InvalidParameterException, RepositoryNotFoundException, ImageNotFoundException, ScanNotFoundException,
            ValidationException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DescribeImageScanFindingsResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribeImageScanFindingsResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(describeImageScanFindingsRequest,
                this.clientConfiguration);

        // Publisher lookup reads both the per-call configuration and the request override.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, describeImageScanFindingsRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeImageScanFindings");

            // The marshaller turns this request into the JSON body that the protocol factory's AWS
            // JSON 1.1 settings describe.
            return clientHandler
                    .execute(new ClientExecutionParams<DescribeImageScanFindingsRequest, DescribeImageScanFindingsResponse>()
                            .withOperationName("DescribeImageScanFindings").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(describeImageScanFindingsRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new DescribeImageScanFindingsRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends DescribeImageTags. Declared service errors are ServerException,
     * InvalidParameterException, RepositoryNotFoundException and UnsupportedCommandException.
     */
    @Override
    public DescribeImageTagsResponse describeImageTags(DescribeImageTagsRequest describeImageTagsRequest)
            throws ServerException, InvalidParameterException, RepositoryNotFoundException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DescribeImageTagsResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                DescribeImageTagsResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(describeImageTagsRequest,
                this.clientConfiguration);

        // The same request object supplies both the plugin list earlier and the publisher list
        // here, through its override configuration.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, describeImageTagsRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeImageTags");

            // Response parsing uses DescribeImageTagsResponse::builder, set when the response
            // handler was created above.
            return clientHandler.execute(new ClientExecutionParams<DescribeImageTagsRequest, DescribeImageTagsResponse>()
                    .withOperationName("DescribeImageTags").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(describeImageTagsRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new DescribeImageTagsRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends DescribeImages. ImageNotFoundException is declared here as well as
     * RepositoryNotFoundException; both map from exact codes at status 400.
     */
    @Override
    public DescribeImagesResponse describeImages(DescribeImagesRequest describeImagesRequest) throws ServerException,
            InvalidParameterException, RepositoryNotFoundException, ImageNotFoundException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DescribeImagesResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                DescribeImagesResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(describeImagesRequest,
                this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, describeImagesRequest
                .overrideConfiguration().orElse(null));
        // The collector name ApiCall is used only when at least one publisher exists.
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeImages");

            // Execution is synchronous; execute returns the parsed response or throws, and the
            // finally block publishes in either case.
            return clientHandler.execute(new ClientExecutionParams<DescribeImagesRequest, DescribeImagesResponse>()
                    .withOperationName("DescribeImages").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(describeImagesRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint).withMarshaller(new DescribeImagesRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends DescribePremiumRepositories. It declares LimitExceededException together with
     * RepositoryNotFoundException.
     */
    @Override
    public DescribePremiumRepositoriesResponse describePremiumRepositories(
            DescribePremiumRepositoriesRequest describePremiumRepositoriesRequest) throws ServerException,
            InvalidParameterException, LimitExceededException, RepositoryNotFoundException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DescribePremiumRepositoriesResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribePremiumRepositoriesResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(describePremiumRepositoriesRequest,
                this.clientConfiguration);

        // Publishers are resolved after the plugins have run, so a plugin that adds client-level
        // publishers is honoured for this call.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                describePremiumRepositoriesRequest.overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribePremiumRepositories");

            // The auth resolver reads this call's region, and for the default provider it may
            // answer from the cache without calling the provider.
            return clientHandler
                    .execute(new ClientExecutionParams<DescribePremiumRepositoriesRequest, DescribePremiumRepositoriesResponse>()
                            .withOperationName("DescribePremiumRepositories").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(describePremiumRepositoriesRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new DescribePremiumRepositoriesRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends DescribeRegistries. Its declared service errors are only InvalidParameterException,
     * UnsupportedCommandException and ServerException; none of them is repository-specific.
     */
    @Override
    public DescribeRegistriesResponse describeRegistries(DescribeRegistriesRequest describeRegistriesRequest)
            throws InvalidParameterException, UnsupportedCommandException, ServerException, AwsServiceException,
            SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DescribeRegistriesResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                DescribeRegistriesResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(describeRegistriesRequest,
                this.clientConfiguration);

        // A request without an override configuration passes null here and falls back to client
        // publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, describeRegistriesRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeRegistries");

            // The DescribeRegistries request is marshalled per call by a new marshaller built on
            // the shared factory.
            return clientHandler.execute(new ClientExecutionParams<DescribeRegistriesRequest, DescribeRegistriesResponse>()
                    .withOperationName("DescribeRegistries").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(describeRegistriesRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new DescribeRegistriesRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends DescribeRepositories. RepositoryNotFoundException maps from the code
     * "RepositoryNotFoundException", with status 400.
     */
    @Override
    public DescribeRepositoriesResponse describeRepositories(DescribeRepositoriesRequest describeRepositoriesRequest)
            throws ServerException, InvalidParameterException, RepositoryNotFoundException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DescribeRepositoriesResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DescribeRepositoriesResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(describeRepositoriesRequest,
                this.clientConfiguration);

        // Publisher choice follows the rule in resolveMetricPublishers: the request list if it is
        // non-empty, otherwise the client list, otherwise none.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, describeRepositoriesRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DescribeRepositories");

            // If endpoint resolution fails inside execute, the SdkClientException from
            // resolveEndpoint propagates out of this method after the metrics are published.
            return clientHandler.execute(new ClientExecutionParams<DescribeRepositoriesRequest, DescribeRepositoriesResponse>()
                    .withOperationName("DescribeRepositories").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(describeRepositoriesRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new DescribeRepositoriesRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends DisassociateRepositories. It declares AssociationNotFoundException, while
     * associateRepositories declares AssociationAlreadyExistsException; both come from the shared
     * mapper.
     */
    @Override
    public DisassociateRepositoriesResponse disassociateRepositories(
            DisassociateRepositoriesRequest disassociateRepositoriesRequest) throws ServerException,
            InvalidParameterException, LimitExceededException, RepositoryNotFoundException,
            UnsupportedCommandException, AssociationNotFoundException, AwsServiceException, SdkClientException,
            EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<DisassociateRepositoriesResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, DisassociateRepositoriesResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(disassociateRepositoriesRequest,
                this.clientConfiguration);

        // Override publishers from disassociateRepositoriesRequest, if non-empty, are used in
        // place of the client list.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, disassociateRepositoriesRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "DisassociateRepositories");

            // The execution params must name DisassociateRepositories so that the
            // operation-dependent auth and host prefix lookups see the right operation.
            return clientHandler
                    .execute(new ClientExecutionParams<DisassociateRepositoriesRequest, DisassociateRepositoriesResponse>()
                            .withOperationName("DisassociateRepositories").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(disassociateRepositoriesRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new DisassociateRepositoriesRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends GetAuthorizationToken. The declared service errors are ServerException (status 500),
     * InvalidParameterException and UnsupportedCommandException (status 400).
     */
    @Override
    public GetAuthorizationTokenResponse getAuthorizationToken(
            GetAuthorizationTokenRequest getAuthorizationTokenRequest) throws ServerException,
            InvalidParameterException, UnsupportedCommandException, AwsServiceException, SdkClientException,
            EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<GetAuthorizationTokenResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, GetAuthorizationTokenResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(getAuthorizationTokenRequest,
                this.clientConfiguration);

        // With no request override and no client publishers, the list is empty and the no-op
        // collector follows.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, getAuthorizationTokenRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetAuthorizationToken");

            // The auth options for this call come from resolveAuthSchemeOptions, which uses
            // "GetAuthorizationToken" as the operation parameter on a cache miss.
            return clientHandler.execute(new ClientExecutionParams<GetAuthorizationTokenRequest, GetAuthorizationTokenResponse>()
                    .withOperationName("GetAuthorizationToken").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(getAuthorizationTokenRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new GetAuthorizationTokenRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends GetDownloadUrlForPublisherReport. PublisherReportNotFoundException is declared and is
     * mapped from its exact code with status 400.
     */
    @Override
    public GetDownloadUrlForPublisherReportResponse getDownloadUrlForPublisherReport(
            GetDownloadUrlForPublisherReportRequest getDownloadUrlForPublisherReportRequest) throws ServerException,
            InvalidParameterException, LimitExceededException, PublisherReportNotFoundException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<GetDownloadUrlForPublisherReportResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, GetDownloadUrlForPublisherReportResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(getDownloadUrlForPublisherReportRequest,
                this.clientConfiguration);

        // The override configuration is looked up once for plugins and once here for publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                getDownloadUrlForPublisherReportRequest.overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetDownloadUrlForPublisherReport");

            // The response handler built above parses the success body into
            // GetDownloadUrlForPublisherReportResponse.
            return clientHandler
                    .execute(new ClientExecutionParams<GetDownloadUrlForPublisherReportRequest, GetDownloadUrlForPublisherReportResponse>()
                            .withOperationName("GetDownloadUrlForPublisherReport").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(getDownloadUrlForPublisherReportRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new GetDownloadUrlForPublisherReportRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends GetPremiumRepositoryCatalogData. It declares RepositoryCatalogDataNotFoundException,
     * whose mapper case is the only one wrapped over three lines, with status 400.
     */
    @Override
    public GetPremiumRepositoryCatalogDataResponse getPremiumRepositoryCatalogData(
            GetPremiumRepositoryCatalogDataRequest getPremiumRepositoryCatalogDataRequest) throws ServerException,
            InvalidParameterException, LimitExceededException, RepositoryCatalogDataNotFoundException,
            RepositoryNotFoundException, UnsupportedCommandException, AwsServiceException, SdkClientException,
            EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<GetPremiumRepositoryCatalogDataResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, GetPremiumRepositoryCatalogDataResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(getPremiumRepositoryCatalogDataRequest,
                this.clientConfiguration);

        // If the plugins changed METRIC_PUBLISHERS, the changed list is what this lookup falls
        // back to.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                getPremiumRepositoryCatalogDataRequest.overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetPremiumRepositoryCatalogData");

            // The collector passed here is the same one that publishMetrics later collects from.
            return clientHandler
                    .execute(new ClientExecutionParams<GetPremiumRepositoryCatalogDataRequest, GetPremiumRepositoryCatalogDataResponse>()
                            .withOperationName("GetPremiumRepositoryCatalogData").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(getPremiumRepositoryCatalogDataRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new GetPremiumRepositoryCatalogDataRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends GetPremiumRepositoryPolicy. Declared errors include RepositoryPolicyNotFoundException
     * and LimitExceededException.
     */
    @Override
    public GetPremiumRepositoryPolicyResponse getPremiumRepositoryPolicy(
            GetPremiumRepositoryPolicyRequest getPremiumRepositoryPolicyRequest) throws ServerException,
            InvalidParameterException, LimitExceededException, RepositoryNotFoundException,
            RepositoryPolicyNotFoundException, UnsupportedCommandException, AwsServiceException, SdkClientException,
            EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<GetPremiumRepositoryPolicyResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, GetPremiumRepositoryPolicyResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(getPremiumRepositoryPolicyRequest,
                this.clientConfiguration);

        // Request publishers take precedence; an empty request list does not suppress the client's
        // publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, getPremiumRepositoryPolicyRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetPremiumRepositoryPolicy");

            // Endpoint resolution for this call may add a host prefix determined by the operation
            // name and the request.
            return clientHandler
                    .execute(new ClientExecutionParams<GetPremiumRepositoryPolicyRequest, GetPremiumRepositoryPolicyResponse>()
                            .withOperationName("GetPremiumRepositoryPolicy").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(getPremiumRepositoryPolicyRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new GetPremiumRepositoryPolicyRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends GetRegistryCatalogData. Its throws clause has the fewest service types of any
     * operation here, ServerException and UnsupportedCommandException, though any mapped code can
     * still be thrown.
     */
    @Override
    public GetRegistryCatalogDataResponse getRegistryCatalogData(GetRegistryCatalogDataRequest getRegistryCatalogDataRequest)
            throws ServerException, UnsupportedCommandException, AwsServiceException, SdkClientException,
            EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<GetRegistryCatalogDataResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, GetRegistryCatalogDataResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(getRegistryCatalogDataRequest,
                this.clientConfiguration);

        // Same publisher rule as the other operations; the result is never null.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, getRegistryCatalogDataRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetRegistryCatalogData");

            // The request passes through the marshaller even though the throws clause suggests no
            // parameter validation errors are expected.
            return clientHandler.execute(new ClientExecutionParams<GetRegistryCatalogDataRequest, GetRegistryCatalogDataResponse>()
                    .withOperationName("GetRegistryCatalogData").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(getRegistryCatalogDataRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new GetRegistryCatalogDataRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends GetRepositoryCatalogData. It declares RepositoryCatalogDataNotFound and
     * RepositoryNotFound, but not the LimitExceededException that getPremiumRepositoryCatalogData
     * declares.
     */
    @Override
    public GetRepositoryCatalogDataResponse getRepositoryCatalogData(
            GetRepositoryCatalogDataRequest getRepositoryCatalogDataRequest) throws ServerException,
            InvalidParameterException, RepositoryCatalogDataNotFoundException, RepositoryNotFoundException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<GetRepositoryCatalogDataResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, GetRepositoryCatalogDataResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(getRepositoryCatalogDataRequest,
                this.clientConfiguration);

        // Publishers from the per-call configuration are consulted only when the request supplies
        // no non-empty list.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, getRepositoryCatalogDataRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetRepositoryCatalogData");

            // Parsing, error mapping and marshalling all run through the one protocol factory.
            return clientHandler
                    .execute(new ClientExecutionParams<GetRepositoryCatalogDataRequest, GetRepositoryCatalogDataResponse>()
                            .withOperationName("GetRepositoryCatalogData").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(getRepositoryCatalogDataRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new GetRepositoryCatalogDataRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends GetRepositoryPolicy. A service code of "RepositoryPolicyNotFoundException" becomes
     * that type with status 400.
     */
    @Override
    public GetRepositoryPolicyResponse getRepositoryPolicy(GetRepositoryPolicyRequest getRepositoryPolicyRequest)
            throws ServerException, InvalidParameterException, RepositoryNotFoundException,
            RepositoryPolicyNotFoundException, UnsupportedCommandException, AwsServiceException, SdkClientException,
            EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<GetRepositoryPolicyResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, GetRepositoryPolicyResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(getRepositoryPolicyRequest,
                this.clientConfiguration);

        // A null override configuration leads straight to the client-level publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, getRepositoryPolicyRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "GetRepositoryPolicy");

            // The shared protocolMetadata and the per-call configuration go into the params
            // unchanged.
            return clientHandler.execute(new ClientExecutionParams<GetRepositoryPolicyRequest, GetRepositoryPolicyResponse>()
                    .withOperationName("GetRepositoryPolicy").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(getRepositoryPolicyRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new GetRepositoryPolicyRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends InitiateLayerUpload. It declares RegistryNotFoundException, as do completeLayerUpload,
     * uploadLayerPart and batchCheckLayerAvailability.
     */
    @Override
    public InitiateLayerUploadResponse initiateLayerUpload(InitiateLayerUploadRequest initiateLayerUploadRequest)
            throws ServerException, InvalidParameterException, RepositoryNotFoundException, RegistryNotFoundException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<InitiateLayerUploadResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, InitiateLayerUploadResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(initiateLayerUploadRequest,
                this.clientConfiguration);

        // Publishers for this call come from the request override when it names any.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, initiateLayerUploadRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "InitiateLayerUpload");

            // A new InitiateLayerUploadRequestMarshaller is created per call; nothing about the
            // upload is kept on the client between calls.
            return clientHandler.execute(new ClientExecutionParams<InitiateLayerUploadRequest, InitiateLayerUploadResponse>()
                    .withOperationName("InitiateLayerUpload").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(initiateLayerUploadRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new InitiateLayerUploadRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends ListPublisherReports. The declared service errors are ServerException,
     * InvalidParameterException, LimitExceededException and UnsupportedCommandException.
     */
    @Override
    public ListPublisherReportsResponse listPublisherReports(ListPublisherReportsRequest listPublisherReportsRequest)
            throws ServerException, InvalidParameterException, LimitExceededException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<ListPublisherReportsResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, ListPublisherReportsResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(listPublisherReportsRequest,
                this.clientConfiguration);

        // The publisher list chosen here decides whether a real ApiCall collector or a no-op
        // collector is used.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, listPublisherReportsRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListPublisherReports");

            // Execute returns the parsed ListPublisherReportsResponse; the metrics are published
            // afterwards in the finally block.
            return clientHandler.execute(new ClientExecutionParams<ListPublisherReportsRequest, ListPublisherReportsResponse>()
                    .withOperationName("ListPublisherReports").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(listPublisherReportsRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new ListPublisherReportsRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends ListTagsForResource. Its throws clause lists InvalidParameter, RepositoryNotFound,
     * UnsupportedCommand and ServerException, in that order.
     */
    @Override
    public ListTagsForResourceResponse listTagsForResource(ListTagsForResourceRequest listTagsForResourceRequest)
            throws InvalidParameterException, RepositoryNotFoundException, UnsupportedCommandException,
            ServerException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<ListTagsForResourceResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, ListTagsForResourceResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(listTagsForResourceRequest,
                this.clientConfiguration);

        // An empty request publisher list falls through to the client option, just as a missing
        // one does.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, listTagsForResourceRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "ListTagsForResource");

            // Tag listing uses the same JSON metadata and handlers as every other operation; none
            // of them streams.
            return clientHandler.execute(new ClientExecutionParams<ListTagsForResourceRequest, ListTagsForResourceResponse>()
                    .withOperationName("ListTagsForResource").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(listTagsForResourceRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new ListTagsForResourceRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends PutImage. It has the longest throws clause, covering image, layer, tag, digest,
     * registry, validation and conflict errors; for example, the code
     * "ImageDigestDoesNotMatchException" becomes that typed exception at status 400.
     */
    @Override
    public PutImageResponse putImage(PutImageRequest putImageRequest) throws ServerException, InvalidParameterException,
            RepositoryNotFoundException, ImageAlreadyExistsException, LayersNotFoundException,
            ReferencedImagesNotFoundException, LimitExceededException, ImageTagAlreadyExistsException,
            ImageDigestDoesNotMatchException, RegistryNotFoundException, ValidationException, ConflictException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<PutImageResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                PutImageResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        // Fits on one line here but behaves like the others: the field is returned when there are
        // no plugins, and a rebuilt configuration is returned otherwise.
        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(putImageRequest, this.clientConfiguration);

        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, putImageRequest
                .overrideConfiguration().orElse(null));
        // Metrics are gathered only when a publisher exists; otherwise the no-op collector
        // discards the reports below.
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "PutImage");

            // A new PutImageRequestMarshaller is created for every call over the shared protocol
            // factory.
            return clientHandler.execute(new ClientExecutionParams<PutImageRequest, PutImageResponse>()
                    .withOperationName("PutImage").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(putImageRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint).withMarshaller(new PutImageRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends PutPremiumRepositoryCatalogData. It declares LimitExceededException and
     * RepositoryNotFoundException among its service errors.
     */
    @Override
    public PutPremiumRepositoryCatalogDataResponse putPremiumRepositoryCatalogData(
            PutPremiumRepositoryCatalogDataRequest putPremiumRepositoryCatalogDataRequest) throws ServerException,
            InvalidParameterException, LimitExceededException, RepositoryNotFoundException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<PutPremiumRepositoryCatalogDataResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, PutPremiumRepositoryCatalogDataResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(putPremiumRepositoryCatalogDataRequest,
                this.clientConfiguration);

        // Publisher choice is per call, so concurrent calls with different override publishers do
        // not interfere.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                putPremiumRepositoryCatalogDataRequest.overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "PutPremiumRepositoryCatalogData");

            // The operation name is used by execute and by the two resolver callbacks during this
            // call.
            return clientHandler
                    .execute(new ClientExecutionParams<PutPremiumRepositoryCatalogDataRequest, PutPremiumRepositoryCatalogDataResponse>()
                            .withOperationName("PutPremiumRepositoryCatalogData").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(putPremiumRepositoryCatalogDataRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new PutPremiumRepositoryCatalogDataRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends PutPremiumRepositoryProducts. It has the same declared errors as
     * putPremiumRepositoryCatalogData.
     */
    @Override
    public PutPremiumRepositoryProductsResponse putPremiumRepositoryProducts(
            PutPremiumRepositoryProductsRequest putPremiumRepositoryProductsRequest) throws ServerException,
            InvalidParameterException, LimitExceededException, RepositoryNotFoundException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<PutPremiumRepositoryProductsResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, PutPremiumRepositoryProductsResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(putPremiumRepositoryProductsRequest,
                this.clientConfiguration);

        // The request override is read again here; a request without one yields null and the
        // client publishers.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration,
                putPremiumRepositoryProductsRequest.overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "PutPremiumRepositoryProducts");

            // The marshaller for PutPremiumRepositoryProductsRequest is created for this call
            // only.
            return clientHandler
                    .execute(new ClientExecutionParams<PutPremiumRepositoryProductsRequest, PutPremiumRepositoryProductsResponse>()
                            .withOperationName("PutPremiumRepositoryProducts").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(putPremiumRepositoryProductsRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new PutPremiumRepositoryProductsRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends PutRegistryCatalogData. The declared service errors are ServerException,
     * InvalidParameterException and UnsupportedCommandException, with no repository-level types.
     */
    @Override
    public PutRegistryCatalogDataResponse putRegistryCatalogData(PutRegistryCatalogDataRequest putRegistryCatalogDataRequest)
            throws ServerException, InvalidParameterException, UnsupportedCommandException, AwsServiceException,
            SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<PutRegistryCatalogDataResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, PutRegistryCatalogDataResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(putRegistryCatalogDataRequest,
                this.clientConfiguration);

        // The collector below is real only if this lookup finds at least one publisher.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, putRegistryCatalogDataRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "PutRegistryCatalogData");

            // Params carry the per-call configuration, which reflects any plugin edits made for
            // this request.
            return clientHandler.execute(new ClientExecutionParams<PutRegistryCatalogDataRequest, PutRegistryCatalogDataResponse>()
                    .withOperationName("PutRegistryCatalogData").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(putRegistryCatalogDataRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new PutRegistryCatalogDataRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends PutRepositoryCatalogData. It declares RepositoryNotFoundException but not
     * LimitExceededException, unlike the premium variant.
     */
    @Override
    public PutRepositoryCatalogDataResponse putRepositoryCatalogData(
            PutRepositoryCatalogDataRequest putRepositoryCatalogDataRequest) throws ServerException,
            InvalidParameterException, RepositoryNotFoundException, UnsupportedCommandException,
            AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<PutRepositoryCatalogDataResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, PutRepositoryCatalogDataResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(putRepositoryCatalogDataRequest,
                this.clientConfiguration);

        // Request publishers win only when the list is non-empty.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, putRepositoryCatalogDataRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "PutRepositoryCatalogData");

            // The response type's builder supplied above shapes the value that execute returns.
            return clientHandler.execute(new ClientExecutionParams<PutRepositoryCatalogDataRequest, PutRepositoryCatalogDataResponse>()
                    .withOperationName("PutRepositoryCatalogData").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(putRepositoryCatalogDataRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new PutRepositoryCatalogDataRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends SetImageStatus. It declares ImageNotFound, ValidationException and ConflictException;
     * the code "ConflictException" maps to that type with status 400.
     */
    @Override
    public SetImageStatusResponse setImageStatus(SetImageStatusRequest setImageStatusRequest) throws ServerException,
            InvalidParameterException, RepositoryNotFoundException, ImageNotFoundException, ValidationException,
            ConflictException, UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<SetImageStatusResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                SetImageStatusResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(setImageStatusRequest,
                this.clientConfiguration);

        // Publishers resolved here receive this call's metrics once execute finishes or fails.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, setImageStatusRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "SetImageStatus");

            // Execution uses the per-call configuration, so plugin-set options such as the retry
            // strategy apply to this request only.
            return clientHandler.execute(new ClientExecutionParams<SetImageStatusRequest, SetImageStatusResponse>()
                    .withOperationName("SetImageStatus").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(setImageStatusRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new SetImageStatusRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends SetPremiumRepositoryPolicy. It declares LimitExceededException and
     * RepositoryNotFoundException.
     */
    @Override
    public SetPremiumRepositoryPolicyResponse setPremiumRepositoryPolicy(
            SetPremiumRepositoryPolicyRequest setPremiumRepositoryPolicyRequest) throws ServerException,
            InvalidParameterException, LimitExceededException, RepositoryNotFoundException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<SetPremiumRepositoryPolicyResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, SetPremiumRepositoryPolicyResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(setPremiumRepositoryPolicyRequest,
                this.clientConfiguration);

        // Same publisher precedence as the other operations: a non-empty request list first, then
        // the client list.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, setPremiumRepositoryPolicyRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "SetPremiumRepositoryPolicy");

            // The handler resolves auth options and the endpoint before sending this request.
            return clientHandler
                    .execute(new ClientExecutionParams<SetPremiumRepositoryPolicyRequest, SetPremiumRepositoryPolicyResponse>()
                            .withOperationName("SetPremiumRepositoryPolicy").withProtocolMetadata(protocolMetadata)
                            .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                            .withRequestConfiguration(clientConfiguration).withInput(setPremiumRepositoryPolicyRequest)
                            .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                            .withEndpointResolver(this::resolveEndpoint)
                            .withMarshaller(new SetPremiumRepositoryPolicyRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends SetRepositoryPolicy. The declared service errors are ServerException,
     * InvalidParameterException, RepositoryNotFoundException and UnsupportedCommandException.
     */
    @Override
    public SetRepositoryPolicyResponse setRepositoryPolicy(SetRepositoryPolicyRequest setRepositoryPolicyRequest)
            throws ServerException, InvalidParameterException, RepositoryNotFoundException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<SetRepositoryPolicyResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, SetRepositoryPolicyResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(setRepositoryPolicyRequest,
                this.clientConfiguration);

        // A missing override configuration gives null here, which resolveMetricPublishers treats
        // as "no request publishers".
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, setRepositoryPolicyRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "SetRepositoryPolicy");

            // The request is marshalled per call by a new SetRepositoryPolicyRequestMarshaller.
            return clientHandler.execute(new ClientExecutionParams<SetRepositoryPolicyRequest, SetRepositoryPolicyResponse>()
                    .withOperationName("SetRepositoryPolicy").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(setRepositoryPolicyRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new SetRepositoryPolicyRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends SetRepositoryState. It declares LimitExceededException and
     * RepositoryNotFoundException.
     */
    @Override
    public SetRepositoryStateResponse setRepositoryState(SetRepositoryStateRequest setRepositoryStateRequest)
            throws ServerException, InvalidParameterException, LimitExceededException, RepositoryNotFoundException,
            UnsupportedCommandException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<SetRepositoryStateResponse> responseHandler = protocolFactory.createResponseHandler(
                operationMetadata, SetRepositoryStateResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(setRepositoryStateRequest,
                this.clientConfiguration);

        // The publisher list decides both whether metrics are gathered and who receives them.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, setRepositoryStateRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "SetRepositoryState");

            // The operation name must match the metric recorded above and the case used by the
            // resolvers.
            return clientHandler.execute(new ClientExecutionParams<SetRepositoryStateRequest, SetRepositoryStateResponse>()
                    .withOperationName("SetRepositoryState").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(setRepositoryStateRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new SetRepositoryStateRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends TagResource. Tag codes "InvalidTagParameterException" and "TooManyTagsException" map
     * to their typed exceptions at status 400.
     */
    @Override
    public TagResourceResponse tagResource(TagResourceRequest tagResourceRequest) throws InvalidParameterException,
            InvalidTagParameterException, TooManyTagsException, RepositoryNotFoundException,
            UnsupportedCommandException, ServerException, AwsServiceException, SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<TagResourceResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                TagResourceResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(tagResourceRequest,
                this.clientConfiguration);

        // Publisher lookup falls back to the client option when tagResourceRequest names none.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, tagResourceRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "TagResource");

            // A fresh TagResourceRequestMarshaller is created per call.
            return clientHandler.execute(new ClientExecutionParams<TagResourceRequest, TagResourceResponse>()
                    .withOperationName("TagResource").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(tagResourceRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint).withMarshaller(new TagResourceRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends UntagResource. It declares the same tag errors as tagResource, TooManyTagsException
     * included.
     */
    @Override
    public UntagResourceResponse untagResource(UntagResourceRequest untagResourceRequest)
            throws InvalidParameterException, InvalidTagParameterException, TooManyTagsException,
            RepositoryNotFoundException, UnsupportedCommandException, ServerException, AwsServiceException,
            SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<UntagResourceResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                UntagResourceResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(untagResourceRequest,
                this.clientConfiguration);

        // The same publisher rule applies: request first, then client, then an empty list.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, untagResourceRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "UntagResource");

            // Execute runs the untag request; the finally block publishes metrics whether it
            // succeeds or fails.
            return clientHandler.execute(new ClientExecutionParams<UntagResourceRequest, UntagResourceResponse>()
                    .withOperationName("UntagResource").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(untagResourceRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new UntagResourceRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Sends UploadLayerPart. It declares InvalidLayerPart, UploadNotFound, LimitExceeded and
     * RegistryNotFound, all mapped from exact codes with status 400.
     */
    @Override
    public UploadLayerPartResponse uploadLayerPart(UploadLayerPartRequest uploadLayerPartRequest) throws ServerException,
            InvalidParameterException, InvalidLayerPartException, RepositoryNotFoundException, UploadNotFoundException,
            LimitExceededException, RegistryNotFoundException, UnsupportedCommandException, AwsServiceException,
            SdkClientException, EcrPublicException {
        JsonOperationMetadata operationMetadata = JsonOperationMetadata.builder().hasStreamingSuccessResponse(false)
                .isPayloadJson(true).build();
        HttpResponseHandler<UploadLayerPartResponse> responseHandler = protocolFactory.createResponseHandler(operationMetadata,
                UploadLayerPartResponse::builder);
        HttpResponseHandler<AwsServiceException> errorResponseHandler = createErrorResponseHandler(protocolFactory,
                operationMetadata, exceptionMetadataMapper);

        SdkClientConfiguration clientConfiguration = updateSdkClientConfiguration(uploadLayerPartRequest,
                this.clientConfiguration);

        // Publishers named in the request override are used for this call in place of the
        // client's.
        List<MetricPublisher> metricPublishers = resolveMetricPublishers(clientConfiguration, uploadLayerPartRequest
                .overrideConfiguration().orElse(null));
        MetricCollector metricCollector = metricPublishers.isEmpty() ? NoOpMetricCollector.create() : MetricCollector
                .create("ApiCall");
        try {
            metricCollector.reportMetric(CoreMetric.SERVICE_ID, "ECR PUBLIC");
            metricCollector.reportMetric(CoreMetric.OPERATION_NAME, "UploadLayerPart");

            // A new UploadLayerPartRequestMarshaller is created per call; the shared protocol
            // factory formats the body.
            return clientHandler.execute(new ClientExecutionParams<UploadLayerPartRequest, UploadLayerPartResponse>()
                    .withOperationName("UploadLayerPart").withProtocolMetadata(protocolMetadata)
                    .withResponseHandler(responseHandler).withErrorResponseHandler(errorResponseHandler)
                    .withRequestConfiguration(clientConfiguration).withInput(uploadLayerPartRequest)
                    .withMetricCollector(metricCollector).withAuthSchemeOptionsResolver(this::resolveAuthSchemeOptions)
                    .withEndpointResolver(this::resolveEndpoint)
                    .withMarshaller(new UploadLayerPartRequestMarshaller(protocolFactory)));
        } finally {
            publishMetrics(metricPublishers, metricCollector);
        }
    }

    /**
     * Builds a new waiter on each call, bound to this client; nothing is cached here, so each call
     * returns a distinct waiter.
     */
    @Override
    public EcrPublicWaiter waiter() {
        return EcrPublicWaiter.builder().client(this).build();
    }

    /**
     * Returns a fixed service name string. The method is final, and the class is final as well.
     */
    @Override
    public final String serviceName() {
        return "ecr-public";
    }

    /**
     * Picks one list and never merges two. A non-empty request list wins; a null or empty one
     * falls back to the client's METRIC_PUBLISHERS; if that is also null the result is an empty
     * list, never null. For example, request [A] with client [B, C] gives [A]; request [] with
     * client [B, C] gives [B, C]; no override and no option gives [].
     */
    private static List<MetricPublisher> resolveMetricPublishers(SdkClientConfiguration clientConfiguration,
                                                                 RequestOverrideConfiguration requestOverrideConfiguration) {
        List<MetricPublisher> publishers = null;
        // Null when the request has no override configuration, because the callers pass
        // orElse(null).
        if (requestOverrideConfiguration != null) {
            publishers = requestOverrideConfiguration.metricPublishers();
        }
        // An empty request list counts as unset, so it cannot be used to silence the client-level
        // publishers.
        if (publishers == null || publishers.isEmpty()) {
            publishers = clientConfiguration.option(SdkClientOption.METRIC_PUBLISHERS);
        }
        // Guarantees a non-null return, which callers rely on for isEmpty() and for the loop in
        // publishMetrics.
        if (publishers == null) {
            publishers = Collections.emptyList();
        }
        return publishers;
    }

    /**
     * collect() is invoked once per publisher rather than once for all of them. With an empty list
     * nothing is collected or published; that is the case where the caller created a no-op
     * collector.
     */
    private static void publishMetrics(List<MetricPublisher> metricPublishers, MetricCollector apiCallMetricCollector) {
        for (MetricPublisher metricPublisher : metricPublishers) {
            metricPublisher.publish(apiCallMetricCollector.collect());
        }
    }

    /**
     * Called by the handler for each execution. A request-level provider from the override
     * configuration takes priority; otherwise the provider in the AUTH_SCHEME_RESOLVER attribute
     * is used. Either one must be an EcrPublicAuthSchemeProvider or Validate.isInstanceOf throws.
     * Only the built-in default provider's results are reused per region; custom or request-level
     * providers are asked on every call.
     */
    private List<AuthSchemeOption> resolveAuthSchemeOptions(SdkRequest request, ExecutionAttributes executionAttributes) {
        String operationName = executionAttributes.getAttribute(SdkExecutionAttribute.OPERATION_NAME);

        // The Optional chain gives null when there is no override or the override has no provider.
        // A provider of the wrong type fails here with the given message.
        EcrPublicAuthSchemeProvider requestAuthSchemeProvider = request.overrideConfiguration()
                .flatMap(c -> c.authSchemeProvider())
                .map(p -> Validate.isInstanceOf(EcrPublicAuthSchemeProvider.class, p,
                        "Expected an instance of EcrPublicAuthSchemeProvider"))
                .orElse(null);

        // Falls back to the client-wide provider stored in the execution attributes, checked for
        // type in the same way.
        EcrPublicAuthSchemeProvider authSchemeProvider = requestAuthSchemeProvider != null ? requestAuthSchemeProvider
                : Validate.isInstanceOf(EcrPublicAuthSchemeProvider.class,
                executionAttributes.getAttribute(SdkInternalExecutionAttribute.AUTH_SCHEME_RESOLVER),
                "Expected an instance of EcrPublicAuthSchemeProvider");

        // Only results of the default provider are cached.
        boolean useCache = requestAuthSchemeProvider == null && authSchemeProvider instanceof DefaultEcrPublicAuthSchemeProvider;
        // String.valueOf turns an absent region into the key "null". Calls without a region
        // therefore share one entry instead of failing, since ConcurrentHashMap rejects null keys.
        String cacheKey = String.valueOf(executionAttributes.getAttribute(AwsExecutionAttribute.AWS_REGION));

        if (useCache) {
            // A hit returns the stored unmodifiable list directly and skips the provider.
            List<AuthSchemeOption> cached = authSchemeCache.get(cacheKey);
            if (cached != null) {
                return cached;
            }
        }

        // Parameters carry the operation name and the region read from the execution attributes.
        EcrPublicAuthSchemeParams.Builder paramsBuilder = EcrPublicAuthSchemeParams.builder().operation(operationName);

        paramsBuilder.region(executionAttributes.getAttribute(AwsExecutionAttribute.AWS_REGION));
        // Provider call. On a cache miss for the default provider, this result becomes the entry
        // for the region.
        List<AuthSchemeOption> options = authSchemeProvider.resolveAuthScheme(paramsBuilder.build());

        if (useCache) {
            // Wrapped as unmodifiable because the same list object is handed to every later caller
            // for this region. Two threads that miss at the same time both resolve, and the later
            // put replaces the earlier entry.
            options = Collections.unmodifiableList(options);
            authSchemeCache.put(cacheKey, options);
        }
        return options;
    }

    /**
     * Called by the handler to choose the endpoint for one call. It builds rule parameters, asks
     * the provider from the ENDPOINT_PROVIDER attribute, may add a host prefix, merges endpoint
     * auth-scheme properties into the selected auth scheme, records endpoint metric values, and
     * returns the endpoint. The provider answers with a future that is joined, so this method
     * blocks until resolution finishes.
     */
    private Endpoint resolveEndpoint(SdkRequest request, ExecutionAttributes executionAttributes) {
        String operationName = executionAttributes.getAttribute(SdkExecutionAttribute.OPERATION_NAME);
        EcrPublicEndpointProvider provider = executionAttributes
                .getAttribute(SdkInternalExecutionAttribute.ENDPOINT_PROVIDER);
        try {
            // Rule parameters are derived from the request and the execution attributes.
            EcrPublicEndpointParams endpointParams = EcrPublicEndpointResolverUtils.ruleParams(request,
                    executionAttributes);
            // join() wraps any provider failure in a CompletionException, which the catch below
            // handles.
            Endpoint endpoint = provider.resolveEndpoint(endpointParams).join();
            // Host prefix is applied unless injection is disabled in the attributes. It depends on
            // the operation name and the request, and an empty Optional leaves the resolved
            // endpoint as it is.
            if (!AwsEndpointProviderUtils.disableHostPrefixInjection(executionAttributes)) {
                Optional<String> hostPrefix = EcrPublicEndpointResolverUtils.hostPrefix(operationName, request);
                if (hostPrefix.isPresent()) {
                    endpoint = AwsEndpointProviderUtils.addHostPrefix(endpoint, hostPrefix.get());
                }
            }

            // Auth schemes that the endpoint rules attach, or null when there are none.
            List<EndpointAuthScheme> endpointAuthSchemes = endpoint.attribute(AwsEndpointAttribute.AUTH_SCHEMES);
            SelectedAuthScheme<?> selectedAuthScheme = (SelectedAuthScheme<?>) executionAttributes
                    .getAttribute(SdkInternalExecutionAttribute.SELECTED_AUTH_SCHEME);
            // Merge only when both are present. The merged scheme is written back to the attribute
            // so later stages of this call read it; if either is missing, the attribute is left
            // unchanged.
            if (endpointAuthSchemes != null && selectedAuthScheme != null) {
                selectedAuthScheme = EcrPublicEndpointResolverUtils.authSchemeWithEndpointSignerProperties(
                        endpointAuthSchemes, selectedAuthScheme);
                executionAttributes.putAttribute(SdkInternalExecutionAttribute.SELECTED_AUTH_SCHEME, selectedAuthScheme);
            }

            // Records endpoint-related values into the attributes before the endpoint is returned.
            EcrPublicEndpointResolverUtils.setMetricValues(endpoint, executionAttributes);

            return endpoint;
        } catch (CompletionException e) {
            // Unwraps the join failure. An SdkClientException cause is rethrown unchanged; any
            // other cause is wrapped with its message, so an IllegalStateException("bad rule")
            // becomes SdkClientException "Endpoint resolution failed: bad rule" with the original
            // kept as its cause.
            Throwable cause = e.getCause();
            if (cause instanceof SdkClientException) {
                throw (SdkClientException) cause;
            }
            throw SdkClientException.create("Endpoint resolution failed: " + cause.getMessage(), cause);
        }
    }

    /**
     * Thin delegate that keeps each operation's error-handler setup to a single call. Every
     * operation in this class passes the shared exceptionMetadataMapper field.
     */
    private HttpResponseHandler<AwsServiceException> createErrorResponseHandler(BaseAwsJsonProtocolFactory protocolFactory,
                                                                                JsonOperationMetadata operationMetadata,
                                                                                Function<String, Optional<ExceptionMetadata>> exceptionMetadataMapper) {
        return protocolFactory.createErrorResponseHandler(operationMetadata, exceptionMetadataMapper);
    }

    /**
     * Re-derives RETRY_STRATEGY after plugins may have changed retry settings through the
     * override-configuration view. Precedence: a retry mode wins; otherwise a configurator adjusts
     * a default strategy; otherwise an explicit strategy is copied; with none of these the
     * existing RETRY_STRATEGY stays. The three CONFIGURED_* options are cleared afterwards in
     * every case.
     */
    private void updateRetryStrategyClientConfiguration(SdkClientConfiguration.Builder configuration) {
        ClientOverrideConfiguration.Builder builder = configuration.asOverrideConfigurationBuilder();
        RetryMode retryMode = builder.retryMode();
        // Example: a plugin that sets retry mode STANDARD gets the strategy that AwsRetryStrategy
        // builds for STANDARD with the profile file and profile name; any configurator or strategy
        // also set is ignored.
        if (retryMode != null) {
            configuration.option(SdkClientOption.RETRY_STRATEGY, AwsRetryStrategy.forRetryMode(retryMode,
                    configuration.option(SdkClientOption.PROFILE_FILE_SUPPLIER),
                    configuration.option(SdkClientOption.PROFILE_NAME)));
        } else {
            // Configurator path: the base mode is resolved from the profile file, the profile name
            // and DEFAULT_RETRY_MODE, and the configurator then edits a strategy built for that
            // mode rather than supplying a whole new one.
            Consumer<RetryStrategy.Builder<?, ?>> configurator = builder.retryStrategyConfigurator();
            if (configurator != null) {
                RetryMode defaultRetryMode = RetryMode
                        .resolver()
                        .profileFile(configuration.option(SdkClientOption.PROFILE_FILE_SUPPLIER))
                        .profileName(configuration.option(SdkClientOption.PROFILE_NAME))
                        .defaultRetryMode(configuration.option(SdkClientOption.DEFAULT_RETRY_MODE)).resolve();
                RetryStrategy.Builder<?, ?> defaultBuilder = AwsRetryStrategy.forRetryMode(defaultRetryMode,
                        configuration.option(SdkClientOption.PROFILE_FILE_SUPPLIER),
                        configuration.option(SdkClientOption.PROFILE_NAME)).toBuilder();
                // The configurator changes the builder in place, so building after it captures its
                // edits.
                configurator.accept(defaultBuilder);
                configuration.option(SdkClientOption.RETRY_STRATEGY, defaultBuilder.build());
            } else {
                RetryStrategy retryStrategy = builder.retryStrategy();
                // Null here means no retry setting of any kind was given, so RETRY_STRATEGY keeps
                // its current value.
                if (retryStrategy != null) {
                    configuration.option(SdkClientOption.RETRY_STRATEGY, retryStrategy);
                }
            }
        }
        // Cleared in every branch, so the built configuration holds only the derived
        // RETRY_STRATEGY and not the raw inputs it came from.
        configuration.option(SdkClientOption.CONFIGURED_RETRY_MODE, null);
        configuration.option(SdkClientOption.CONFIGURED_RETRY_STRATEGY, null);
        configuration.option(SdkClientOption.CONFIGURED_RETRY_CONFIGURATOR, null);
    }

    /**
     * Applies request-level plugins. With no plugins, or no override configuration, the given
     * configuration object is returned as is and nothing is rebuilt. Otherwise a builder over it
     * is wrapped in the service configuration builder, each plugin edits it, the retry strategy is
     * recomputed, and a new configuration is built for this call; the field is not reassigned.
     */
    private SdkClientConfiguration updateSdkClientConfiguration(SdkRequest request,
                                                                SdkClientConfiguration clientConfiguration) {
        List<SdkPlugin> plugins = request.overrideConfiguration().map(c -> c.plugins())
                .orElse(Collections.emptyList());
        // Fast path taken by most calls: no rebuild, and the retry strategy is left untouched.
        if (plugins.isEmpty()) {
            return clientConfiguration;
        }
        SdkClientConfiguration.Builder configuration = clientConfiguration.toBuilder();
        EcrPublicServiceClientConfigurationBuilder serviceConfigBuilder = new EcrPublicServiceClientConfigurationBuilder(
                configuration);
        // Plugins run in list order, so when two plugins set the same option, the later write is
        // the one that gets built.
        for (SdkPlugin plugin : plugins) {
            plugin.configureClient(serviceConfigBuilder);
        }
        // Must come after the plugin loop, because it reads the retry settings the plugins have
        // just written.
        updateRetryStrategyClientConfiguration(configuration);
        return configuration.build();
    }

    /**
     * Shared protocol-factory setup: the stored client configuration, EcrPublicException as the
     * fallback exception builder, and the AWS JSON protocol at version 1.1. It is generic in the
     * builder type so the caller gets back the same builder and can call build().
     */
    private <T extends BaseAwsJsonProtocolFactory.Builder<T>> T init(T builder) {
        return builder.clientConfiguration(clientConfiguration)
                .defaultServiceExceptionSupplier(EcrPublicException::builder).protocol(AwsJsonProtocol.AWS_JSON)
                .protocolVersion("1.1");
    }

    /**
     * Returns a new view built from a builder over the stored configuration on each call.
     * Per-request plugin changes never appear here, because they affect only per-call
     * configurations.
     */
    @Override
    public final EcrPublicServiceClientConfiguration serviceClientConfiguration() {
        return new EcrPublicServiceClientConfigurationBuilder(this.clientConfiguration.toBuilder()).build();
    }

    /**
     * Closes the handler that runs every operation. The auth-scheme cache is not cleared here.
     */
    @Override
    public void close() {
        clientHandler.close();
    }
}
