/*
 * Converts an UpdateAgentSpaceRequest into a PATCH SdkHttpFullRequest. Each marshall call
 * validates the request and asks the stored JSON protocol factory for a marshaller bound to the
 * static operation binding. It returns that marshaller's output and wraps any failure in an
 * SdkClientException.
 */
package software.amazon.awssdk.services.devopsagent.transform;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.runtime.transform.Marshaller;
import software.amazon.awssdk.http.SdkHttpFullRequest;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.protocols.core.OperationInfo;
import software.amazon.awssdk.protocols.core.ProtocolMarshaller;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.services.devopsagent.model.UpdateAgentSpaceRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateAgentSpaceRequestMarshaller implements Marshaller<UpdateAgentSpaceRequest> {

    /**
     * Built once and shared by all instances. Because the payload members are implicit, the fields
     * not bound to the agentSpaceId path label form the JSON body.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder()
            .requestUri("/v1/agentspaces/{agentSpaceId}").httpMethod(SdkHttpMethod.PATCH)
            .hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true).hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateAgentSpaceRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateAgentSpaceRequest updateAgentSpaceRequest) {

        // This check sits outside the try, so a null request fails with the validation exception
        // itself rather than an SdkClientException.
        Validate.paramNotNull(updateAgentSpaceRequest, "updateAgentSpaceRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory.createProtocolMarshaller(SDK_OPERATION_BINDING);

            return protocolMarshaller.marshall(updateAgentSpaceRequest);
        } catch (Exception e) {
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e).build();
        }
    }
}
