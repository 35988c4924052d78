/*
 * Marshalls an UpdateRecommendationRequest into a PATCH request under the backlog recommendations
 * path. The constructor stores the JSON protocol factory. marshall checks the request, builds a
 * protocol marshaller for the static binding, and returns the HTTP request it creates.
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
import software.amazon.awssdk.services.devopsagent.model.UpdateRecommendationRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateRecommendationRequestMarshaller implements Marshaller<UpdateRecommendationRequest> {

    /**
     * With agentSpaceId a1 and recommendationId r7, the URI resolves to
     * /backlog/agent-space/a1/recommendations/r7. The other members form the JSON body, as the
     * binding has no explicit payload member.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo
            .builder()
            .requestUri("/backlog/agent-space/{agentSpaceId}/recommendations/{recommendationId}")
            .httpMethod(SdkHttpMethod.PATCH).hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true)
            .hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateRecommendationRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateRecommendationRequest updateRecommendationRequest) {

        Validate.paramNotNull(updateRecommendationRequest, "updateRecommendationRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);

            return protocolMarshaller.marshall(updateRecommendationRequest);
        } catch (Exception e) {
            // Any exception from creating or using the protocol marshaller ends up here and is
            // rethrown as an SdkClientException holding the original as its cause.
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e)
                    .build();
        }
    }
}
