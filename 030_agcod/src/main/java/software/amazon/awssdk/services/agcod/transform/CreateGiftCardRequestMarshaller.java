/*
 * Builds the POST HTTP request for creating a gift card. The request object is checked for null,
 * then a protocol marshaller made from the injected factory and this class's operation binding
 * writes its members as a JSON body.
 */
package software.amazon.awssdk.services.agcod.transform;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.runtime.transform.Marshaller;
import software.amazon.awssdk.http.SdkHttpFullRequest;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.protocols.core.OperationInfo;
import software.amazon.awssdk.protocols.core.ProtocolMarshaller;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.services.agcod.model.CreateGiftCardRequest;
import software.amazon.awssdk.utils.Validate;

/**
 * {@link CreateGiftCardRequest} Marshaller
 */
@SdkInternalApi
public class CreateGiftCardRequestMarshaller implements Marshaller<CreateGiftCardRequest> {

    /**
     * Path, method and operation name are fixed here; only the request's contents vary between
     * calls.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder().requestUri("/CreateGiftCard")
            .httpMethod(SdkHttpMethod.POST).hasExplicitPayloadMember(false).hasPayloadMembers(true)
            .operationIdentifier("com.amazonaws.agcod.AGCODService.CreateGiftCard").build();


    /**
     * Supplied by the caller and kept for the marshaller's life; each call of marshall asks it for
     * a protocol marshaller.
     */
    private final BaseAwsJsonProtocolFactory protocolFactory;

    public CreateGiftCardRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(CreateGiftCardRequest createGiftCardRequest) {

        Validate.paramNotNull(createGiftCardRequest, "createGiftCardRequest");

        try {
            // A new protocol marshaller is requested on each call from the shared static binding.
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory.createProtocolMarshaller(SDK_OPERATION_BINDING);

            return protocolMarshaller.marshall(createGiftCardRequest);
        } catch (Exception e) {
            // Errors of any kind, unchecked ones included, leave as a client exception with the
            // original kept as the cause.
            throw SdkClientException.builder()
                                    .message("Unable to marshall request to JSON: " + e.getMessage())
                                    .cause(e)
                                    .build();
        }
    }

}
