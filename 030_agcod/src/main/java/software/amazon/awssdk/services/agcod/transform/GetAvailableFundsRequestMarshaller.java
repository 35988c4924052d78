/*
 * Marshals an available-funds query into a POST HTTP request with a JSON body. It follows the same
 * steps as the other marshallers here, pairing one static operation binding with a protocol
 * marshaller made by the injected factory.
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
import software.amazon.awssdk.services.agcod.model.GetAvailableFundsRequest;
import software.amazon.awssdk.utils.Validate;

/**
 * {@link GetAvailableFundsRequest} Marshaller
 */
@SdkInternalApi
public class GetAvailableFundsRequestMarshaller implements Marshaller<GetAvailableFundsRequest> {

    /**
     * The operation identifier tells the JSON protocol which service call this is, while the
     * request URI sets the path.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder().requestUri("/GetAvailableFunds")
            .httpMethod(SdkHttpMethod.POST).hasExplicitPayloadMember(false).hasPayloadMembers(true)
            .operationIdentifier("com.amazonaws.agcod.AGCODService.GetAvailableFunds").build();


    private final BaseAwsJsonProtocolFactory protocolFactory;

    /**
     * Stores the factory as given; marshall depends on it for every request.
     */
    public GetAvailableFundsRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(GetAvailableFundsRequest getAvailableFundsRequest) {

        // Only the request itself is checked; a null argument is rejected before the try block, so
        // it is not turned into a marshalling error.
        Validate.paramNotNull(getAvailableFundsRequest, "getAvailableFundsRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory.createProtocolMarshaller(SDK_OPERATION_BINDING);

            return protocolMarshaller.marshall(getAvailableFundsRequest);
        } catch (Exception e) {
            // The message is prefixed with the marshalling context, and the caught exception is
            // kept as the cause for diagnosis.
            throw SdkClientException.builder()
                                    .message("Unable to marshall request to JSON: " + e.getMessage())
                                    .cause(e)
                                    .build();
        }
    }

}
