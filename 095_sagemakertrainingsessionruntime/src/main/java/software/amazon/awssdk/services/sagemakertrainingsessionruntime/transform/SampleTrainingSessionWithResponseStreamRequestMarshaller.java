/*
 * Converts a sample-with-response-stream request into a full HTTP request for the JSON protocol. A
 * static binding gives the POST path template with its training-session-name placeholder. The
 * marshall method passes that binding and the request to a protocol marshaller from the injected
 * factory. The request is built with the same flags as the non-streaming sample call, and nothing
 * in this marshaller handles a stream.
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
import software.amazon.awssdk.services.sagemakertrainingsessionruntime.model.SampleTrainingSessionWithResponseStreamRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class SampleTrainingSessionWithResponseStreamRequestMarshaller implements
                                                                      Marshaller<SampleTrainingSessionWithResponseStreamRequest> {

    /**
     * Shared static binding; only the path differs from the non-streaming sample binding, and its
     * flags keep the body to the single explicit payload member.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo
            .builder().requestUri("/training-sessions/{trainingSessionName}/sample-with-response-stream")
            .httpMethod(SdkHttpMethod.POST).hasExplicitPayloadMember(true)
            .hasImplicitPayloadMembers(false).hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public SampleTrainingSessionWithResponseStreamRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(SampleTrainingSessionWithResponseStreamRequest sampleTrainingSessionWithResponseStreamRequest) {
        // A null request fails here, ahead of any marshalling work.
        Validate.paramNotNull(sampleTrainingSessionWithResponseStreamRequest,
                              "sampleTrainingSessionWithResponseStreamRequest");

        try {
            // The protocol marshaller is created per call rather than cached, so concurrent calls
            // do not share one.
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);
            return protocolMarshaller.marshall(sampleTrainingSessionWithResponseStreamRequest);
        } catch (Exception e) {
            // Wraps every exception, checked or unchecked, in an SdkClientException that keeps the
            // cause and appends its message.
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage())
                    .cause(e).build();
        }
    }
}
