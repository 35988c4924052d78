/*
 * Converts a sample-training-session request into a full HTTP request for the JSON protocol. A
 * static operation binding supplies a POST path template with a training-session-name placeholder.
 * The marshall method passes that binding and the request to a protocol marshaller built by the
 * injected factory.
 */
package software.amazon.awssdk.services.sagemakertrainingsessionruntime.transform;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.runtime.transform.Marshaller;
import software.amazon.awssdk.http.SdkHttpFullRequest;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.protocols.core.OperationInfo;
import software.amazon.awssdk.protocols.core.ProtocolMarshaller;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.services.sagemakertrainingsessionruntime.model.SampleTrainingSessionRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class SampleTrainingSessionRequestMarshaller implements Marshaller<SampleTrainingSessionRequest> {

    /**
     * Built once and shared by every instance; the flags tell the protocol marshaller that the
     * body comes from one explicit payload member and no implicit ones.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder()
            .requestUri("/training-sessions/{trainingSessionName}/sample").httpMethod(SdkHttpMethod.POST)
            .hasExplicitPayloadMember(true).hasImplicitPayloadMembers(false).hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public SampleTrainingSessionRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(SampleTrainingSessionRequest sampleTrainingSessionRequest) {
        // Rejects a null request before the factory is touched.
        Validate.paramNotNull(sampleTrainingSessionRequest, "sampleTrainingSessionRequest");

        try {
            // A new protocol marshaller is created on each call, so calls share no marshalling
            // state.
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);
            return protocolMarshaller.marshall(sampleTrainingSessionRequest);
        } catch (Exception e) {
            // Any failure comes back as an SdkClientException with the original exception as its
            // cause.
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage())
                    .cause(e).build();
        }
    }
}
