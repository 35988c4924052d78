/*
 * Converts an update-endpoint request into a full HTTP PATCH request for the JSON protocol. One
 * static binding holds the URI template and payload flags for every call, and marshall pairs it
 * with the protocol factory passed to the constructor.
 */
package software.amazon.awssdk.services.lambdaweb.transform;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.runtime.transform.Marshaller;
import software.amazon.awssdk.http.SdkHttpFullRequest;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.protocols.core.OperationInfo;
import software.amazon.awssdk.protocols.core.ProtocolMarshaller;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.services.lambdaweb.model.UpdateWebFunctionEndpointRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateWebFunctionEndpointRequestMarshaller implements Marshaller<UpdateWebFunctionEndpointRequest> {

    /**
     * No explicit payload member but implicit ones, so body fields come from the request's
     * non-path members.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder()
            .requestUri("/2025-03-07/web-functions/{functionName}/endpoints/{endpointName}").httpMethod(SdkHttpMethod.PATCH)
            .hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true).hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateWebFunctionEndpointRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateWebFunctionEndpointRequest updateWebFunctionEndpointRequest) {

        // A null request fails here, before the factory is touched.
        Validate.paramNotNull(updateWebFunctionEndpointRequest, "updateWebFunctionEndpointRequest");

        try {
            // A fresh protocol marshaller is made per call from the shared static binding.
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);

            return protocolMarshaller.marshall(updateWebFunctionEndpointRequest);
        } catch (Exception e) {
            // Any exception, checked or runtime, becomes an SdkClientException whose message
            // carries the original message and whose cause keeps the original.
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e)
                    .build();
        }
    }
}
