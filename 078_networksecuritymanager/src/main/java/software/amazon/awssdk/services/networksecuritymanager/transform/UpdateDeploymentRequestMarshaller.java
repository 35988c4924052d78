/*
 * Turns an UpdateDeploymentRequest into a PATCH HTTP request for a single deployment path, using
 * the AWS JSON protocol support. The constructor keeps the protocol factory. Each marshall call
 * builds a new protocol marshaller from the shared static operation binding, hands it the request,
 * and wraps any failure.
 */
package software.amazon.awssdk.services.networksecuritymanager.transform;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.runtime.transform.Marshaller;
import software.amazon.awssdk.http.SdkHttpFullRequest;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.protocols.core.OperationInfo;
import software.amazon.awssdk.protocols.core.ProtocolMarshaller;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.services.networksecuritymanager.model.UpdateDeploymentRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateDeploymentRequestMarshaller implements Marshaller<UpdateDeploymentRequest> {

    /**
     * Shared by every instance. The deploymentIdentifier placeholder is filled from the request,
     * and because there is no explicit payload member, the request's other members form the JSON
     * body.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder()
            .requestUri("/deployments/{deploymentIdentifier}").httpMethod(SdkHttpMethod.PATCH).hasExplicitPayloadMember(false)
            .hasImplicitPayloadMembers(true).hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateDeploymentRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateDeploymentRequest updateDeploymentRequest) {
        // A null request fails here, before the try block, so that error is not wrapped in
        // SdkClientException.
        Validate.paramNotNull(updateDeploymentRequest, "updateDeploymentRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory.createProtocolMarshaller(SDK_OPERATION_BINDING);
            return protocolMarshaller.marshall(updateDeploymentRequest);
        } catch (Exception e) {
            // Any exception, including one from creating the marshaller, becomes
            // SdkClientException with its cause kept. A cause message "bad field" gives "Unable to
            // marshall request to JSON: bad field", and a null message ends in "null".
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e).build();
        }
    }
}
