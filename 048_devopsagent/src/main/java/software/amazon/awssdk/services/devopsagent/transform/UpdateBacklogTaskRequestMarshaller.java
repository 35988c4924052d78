/*
 * Serializes an UpdateBacklogTaskRequest into a PATCH request on the backlog tasks path. marshall
 * needs a non-null request. It then uses the factory passed at construction to create a protocol
 * marshaller for the static binding, which substitutes agentSpaceId and taskId and writes the JSON
 * body.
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
import software.amazon.awssdk.services.devopsagent.model.UpdateBacklogTaskRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateBacklogTaskRequestMarshaller implements Marshaller<UpdateBacklogTaskRequest> {

    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo
            .builder()
            .requestUri("/backlog/agent-space/{agentSpaceId}/tasks/{taskId}")
            .httpMethod(SdkHttpMethod.PATCH).hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true)
            .hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateBacklogTaskRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateBacklogTaskRequest updateBacklogTaskRequest) {

        Validate.paramNotNull(updateBacklogTaskRequest, "updateBacklogTaskRequest");

        try {
            // A new protocol marshaller is created on every call while the binding stays shared.
            // This class therefore keeps no per-request state between calls; only the factory and
            // the binding persist.
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);

            return protocolMarshaller.marshall(updateBacklogTaskRequest);
        } catch (Exception e) {
            // Catching Exception turns every checked or unchecked marshalling failure into one
            // SdkClientException whose cause holds the original error.
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e)
                    .build();
        }
    }
}
