/*
 * Produces the PATCH HTTP request for an UpdateGoalRequest. marshall rejects null and obtains a
 * protocol marshaller for the static goals binding from the JSON factory given to the constructor.
 * It returns what that marshaller builds and rewraps any error.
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
import software.amazon.awssdk.services.devopsagent.model.UpdateGoalRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateGoalRequestMarshaller implements Marshaller<UpdateGoalRequest> {

    /**
     * For a request with agentSpaceId s1 and goalId g1, the path becomes
     * /backlog/agent-space/s1/goals/g1. The remaining members go into the JSON body, since payload
     * members are implicit.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo
            .builder().requestUri("/backlog/agent-space/{agentSpaceId}/goals/{goalId}")
            .httpMethod(SdkHttpMethod.PATCH).hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true)
            .hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateGoalRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateGoalRequest updateGoalRequest) {

        Validate.paramNotNull(updateGoalRequest, "updateGoalRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);

            return protocolMarshaller.marshall(updateGoalRequest);
        } catch (Exception e) {
            // The message keeps the cause's text after the prefix, so a null cause message yields
            // a message ending in null.
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e)
                    .build();
        }
    }
}
