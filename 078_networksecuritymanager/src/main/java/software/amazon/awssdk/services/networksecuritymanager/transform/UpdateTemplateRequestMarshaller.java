/*
 * Produces a PATCH HTTP request for one template from an UpdateTemplateRequest through the AWS
 * JSON protocol. The constructor stores the protocol factory. On each marshall call, the factory
 * makes a protocol marshaller from the class's static binding, and that marshaller does the
 * conversion. Any exception raised during this step surfaces as SdkClientException.
 */
package software.amazon.awssdk.services.networksecuritymanager.transform;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.runtime.transform.Marshaller;
import software.amazon.awssdk.http.SdkHttpFullRequest;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.protocols.core.OperationInfo;
import software.amazon.awssdk.protocols.core.ProtocolMarshaller;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.services.networksecuritymanager.model.UpdateTemplateRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateTemplateRequestMarshaller implements Marshaller<UpdateTemplateRequest> {

    /**
     * Shared across instances. templateIdentifier in the URI is filled from the request, and with
     * no explicit payload member, the other members are serialized as the JSON body.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder()
            .requestUri("/templates/{templateIdentifier}").httpMethod(SdkHttpMethod.PATCH).hasExplicitPayloadMember(false)
            .hasImplicitPayloadMembers(true).hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateTemplateRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateTemplateRequest updateTemplateRequest) {
        // Null is checked before the try block, so that error reaches the caller as is.
        Validate.paramNotNull(updateTemplateRequest, "updateTemplateRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory.createProtocolMarshaller(SDK_OPERATION_BINDING);
            // Conversion is delegated entirely to the freshly created marshaller.
            return protocolMarshaller.marshall(updateTemplateRequest);
        } catch (Exception e) {
            // Any exception is wrapped with its cause kept. A cause message "bad field" gives
            // "Unable to marshall request to JSON: bad field", and a null message gives a trailing
            // "null".
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e).build();
        }
    }
}
