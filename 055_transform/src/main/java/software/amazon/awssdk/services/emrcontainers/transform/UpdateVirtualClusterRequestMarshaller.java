/*
 * Turns an UpdateVirtualClusterRequest into a PATCH HTTP request for the JSON protocol. The static
 * operation binding fixes the URI template and payload flags. Each marshall call asks the injected
 * protocol factory for a marshaller built from that binding and passes it the request.
 */
package software.amazon.awssdk.services.emrcontainers.transform;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.runtime.transform.Marshaller;
import software.amazon.awssdk.http.SdkHttpFullRequest;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.protocols.core.OperationInfo;
import software.amazon.awssdk.protocols.core.ProtocolMarshaller;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.services.emrcontainers.model.UpdateVirtualClusterRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateVirtualClusterRequestMarshaller implements Marshaller<UpdateVirtualClusterRequest> {

    /**
     * No explicit payload member is declared, but the flags mark implicit payload members, so
     * members not bound to the URI form the body.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder()
            .requestUri("/virtualclusters/{virtualClusterId}").httpMethod(SdkHttpMethod.PATCH).hasExplicitPayloadMember(false)
            .hasImplicitPayloadMembers(true).hasPayloadMembers(true).build();


    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateVirtualClusterRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateVirtualClusterRequest updateVirtualClusterRequest) {
        // A null request fails here, outside the try, so its error is not rewrapped as
        // SdkClientException.
        Validate.paramNotNull(updateVirtualClusterRequest, "updateVirtualClusterRequest");

        try {
            // A fresh protocol marshaller is created on every call from the shared static binding.
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);

            return protocolMarshaller.marshall(updateVirtualClusterRequest);
        } catch (Exception e) {
            // Any marshalling failure keeps the original exception as its cause and appends its
            // message.
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e)
                    .build();
        }
    }
}
