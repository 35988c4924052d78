/*
 * Marshalls an UpdateAssociationRequest into a PATCH SdkHttpFullRequest for the JSON protocol. The
 * constructor stores the protocol factory. marshall validates the input, creates a protocol
 * marshaller from the static binding and returns the request it produces.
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
import software.amazon.awssdk.services.devopsagent.model.UpdateAssociationRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateAssociationRequestMarshaller implements Marshaller<UpdateAssociationRequest> {

    /**
     * The two URI labels, agentSpaceId and associationId, are taken from the request. The binding
     * declares no explicit payload member, so the body is a JSON object of the remaining members.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo
            .builder().requestUri("/v1/agentspaces/{agentSpaceId}/associations/{associationId}")
            .httpMethod(SdkHttpMethod.PATCH).hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true)
            .hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateAssociationRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateAssociationRequest updateAssociationRequest) {

        // Null is rejected here, before the try, so this check's exception reaches the caller
        // unwrapped instead of as an SdkClientException.
        Validate.paramNotNull(updateAssociationRequest, "updateAssociationRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);

            return protocolMarshaller.marshall(updateAssociationRequest);
        } catch (Exception e) {
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e)
                    .build();
        }
    }
}
