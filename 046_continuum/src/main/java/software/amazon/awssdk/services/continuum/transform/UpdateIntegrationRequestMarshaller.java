/*
 * Turns an UpdateIntegrationRequest into an HTTP PATCH request for the integration path. A single
 * static operation binding gives the URI template, method and payload layout. Every marshall call
 * gives that binding to the injected JSON protocol factory, whose marshaller serialises the
 * request; any serialisation failure comes back as SdkClientException.
 */
package software.amazon.awssdk.services.continuum.transform;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.runtime.transform.Marshaller;
import software.amazon.awssdk.http.SdkHttpFullRequest;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.protocols.core.OperationInfo;
import software.amazon.awssdk.protocols.core.ProtocolMarshaller;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.services.continuum.model.UpdateIntegrationRequest;
import software.amazon.awssdk.utils.Validate;

/**
 * Marshaller for UpdateIntegrationRequest
 */
@SdkInternalApi
public class UpdateIntegrationRequestMarshaller
        implements Marshaller<UpdateIntegrationRequest> {

    /**
     * Created once per class; because there is no explicit payload member, the body is built from
     * the request's implicit members rather than a single payload field.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder()
            .requestUri("/integrations/{integrationId}").httpMethod(SdkHttpMethod.PATCH)
            .hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true).hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateIntegrationRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateIntegrationRequest updateIntegrationRequest) {

        // Runs before the try, so a null request is not converted into an SdkClientException.
        Validate.paramNotNull(updateIntegrationRequest, "updateIntegrationRequest");
        try {
            // One protocol marshaller per request, so calls never share serialisation state.
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);
            return protocolMarshaller.marshall(updateIntegrationRequest);
        } catch (Exception e) {
            // Catches every exception type and keeps the original as the cause.
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e)
                    .build();
        }
    }
}
