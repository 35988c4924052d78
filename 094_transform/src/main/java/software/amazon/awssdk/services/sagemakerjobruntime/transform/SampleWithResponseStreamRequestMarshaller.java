/*
 * Turns a SampleWithResponseStreamRequest into a POST request to "/sample-with-response-stream",
 * built the same way as the plain sample operation. Only the URI in the static binding differs
 * between the two. The injected JSON protocol factory creates a new protocol marshaller on each
 * call, and that marshaller writes the explicit payload member as the body. Any failure comes back
 * as an SdkClientException.
 */
package software.amazon.awssdk.services.sagemakerjobruntime.transform;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.runtime.transform.Marshaller;
import software.amazon.awssdk.http.SdkHttpFullRequest;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.protocols.core.OperationInfo;
import software.amazon.awssdk.protocols.core.ProtocolMarshaller;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.services.sagemakerjobruntime.model.SampleWithResponseStreamRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class SampleWithResponseStreamRequestMarshaller implements Marshaller<SampleWithResponseStreamRequest> {

    /**
     * The body is one explicit payload member, and there are no implicit payload members.
     * Marshalling this request follows the same path as the non-streaming operation.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder().requestUri("/sample-with-response-stream")
            .httpMethod(SdkHttpMethod.POST).hasExplicitPayloadMember(true).hasImplicitPayloadMembers(false)
            .hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public SampleWithResponseStreamRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(SampleWithResponseStreamRequest sampleWithResponseStreamRequest) {
        // A null request is rejected here with the parameter name, so the marshaller never sees
        // null.
        Validate.paramNotNull(sampleWithResponseStreamRequest, "sampleWithResponseStreamRequest");

        try {
            // A new protocol marshaller is made on each call, so calls share only the final
            // factory and the immutable binding.
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);
            return protocolMarshaller.marshall(sampleWithResponseStreamRequest);
        } catch (Exception e) {
            // Both checked and runtime failures are wrapped. The cause is kept, so the original
            // stack trace stays reachable.
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e).build();
        }
    }
}
