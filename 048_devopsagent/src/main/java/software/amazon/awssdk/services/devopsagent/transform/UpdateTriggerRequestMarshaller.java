/*
 * Builds the PATCH SdkHttpFullRequest for an UpdateTriggerRequest. Each marshall call requires a
 * non-null request and creates a protocol marshaller for the static triggers binding from the JSON
 * factory supplied at construction. It returns that marshaller's result or throws an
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
import software.amazon.awssdk.services.devopsagent.model.UpdateTriggerRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateTriggerRequestMarshaller implements Marshaller<UpdateTriggerRequest> {

    /**
     * This static binding is shared by all instances. agentSpaceId and triggerId fill the two path
     * labels, and with implicit payload members the other members become the JSON body.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo
            .builder().requestUri("/trigger/agent-space/{agentSpaceId}/triggers/{triggerId}")
            .httpMethod(SdkHttpMethod.PATCH).hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true)
            .hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateTriggerRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateTriggerRequest updateTriggerRequest) {

        // Checked before the try, so a null request is reported directly. Failures after this
        // point are caught below and wrapped with the original exception as the cause.
        Validate.paramNotNull(updateTriggerRequest, "updateTriggerRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);

            return protocolMarshaller.marshall(updateTriggerRequest);
        } catch (Exception e) {
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e)
                    .build();
        }
    }
}
