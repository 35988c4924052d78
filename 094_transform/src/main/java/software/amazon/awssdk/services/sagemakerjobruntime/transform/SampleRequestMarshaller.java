/*
 * Turns a SampleRequest into a POST request to "/sample" whose body comes from one explicit
 * payload member. The protocol factory passed to the constructor builds a new protocol marshaller
 * on each call from the shared static operation binding. Any error during marshalling is rethrown
 * as a client exception.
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
import software.amazon.awssdk.services.sagemakerjobruntime.model.SampleRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class SampleRequestMarshaller implements Marshaller<SampleRequest> {

    /**
     * These flags say the HTTP body is taken from the single member marked as the payload.
     * Remaining members are not gathered into an implicit JSON body.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder().requestUri("/sample")
            .httpMethod(SdkHttpMethod.POST).hasExplicitPayloadMember(true).hasImplicitPayloadMembers(false).hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public SampleRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(SampleRequest sampleRequest) {
        // A null request fails here, naming the parameter, before the factory is touched.
        Validate.paramNotNull(sampleRequest, "sampleRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory.createProtocolMarshaller(SDK_OPERATION_BINDING);
            return protocolMarshaller.marshall(sampleRequest);
        } catch (Exception e) {
            // Every exception from the factory or the marshaller, checked or not, ends up here.
            // The original message is kept in the text, and the exception is kept as the cause.
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e).build();
        }
    }
}
