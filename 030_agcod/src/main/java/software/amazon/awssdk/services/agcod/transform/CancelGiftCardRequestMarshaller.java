/*
 * Turns a gift card cancellation request into a full HTTP request for a JSON protocol: the fixed
 * operation binding below is passed to the injected protocol factory, and the marshaller it builds
 * writes the request's members into a POST to a fixed path.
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
import software.amazon.awssdk.services.agcod.model.CancelGiftCardRequest;
import software.amazon.awssdk.utils.Validate;

/**
 * {@link CancelGiftCardRequest} Marshaller
 */
@SdkInternalApi
public class CancelGiftCardRequestMarshaller implements Marshaller<CancelGiftCardRequest> {

    /**
     * Static and immutable, so one binding is shared by every call; no single member forms the
     * whole body, and the request's members are written into it as JSON fields.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder().requestUri("/CancelGiftCard")
            .httpMethod(SdkHttpMethod.POST).hasExplicitPayloadMember(false).hasPayloadMembers(true)
            .operationIdentifier("com.amazonaws.agcod.AGCODService.CancelGiftCard").build();


    private final BaseAwsJsonProtocolFactory protocolFactory;

    public CancelGiftCardRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(CancelGiftCardRequest cancelGiftCardRequest) {

        // A null request fails here, naming the argument, before any marshaller is built.
        Validate.paramNotNull(cancelGiftCardRequest, "cancelGiftCardRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory.createProtocolMarshaller(SDK_OPERATION_BINDING);

            return protocolMarshaller.marshall(cancelGiftCardRequest);
        } catch (Exception e) {
            // Any failure while building the marshaller or writing the request is rethrown as a
            // client exception whose message keeps the cause's text.
            throw SdkClientException.builder()
                                    .message("Unable to marshall request to JSON: " + e.getMessage())
                                    .cause(e)
                                    .build();
        }
    }

}
