/*
 * Turns an UpdateCollectorRequest into an HTTP PATCH request for the collector path. A shared
 * static operation binding describes the URI template, method and body layout. Each marshall call
 * passes that binding to the injected JSON protocol factory, whose marshaller does the field
 * serialisation.
 */
package software.amazon.awssdk.services.continuum.transform;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.runtime.transform.Marshaller;
import software.amazon.awssdk.http.SdkHttpFullRequest;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.protocols.core.OperationInfo;
import software.amazon.awssdk.protocols.core.ProtocolMarshaller;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.services.continuum.model.UpdateCollectorRequest;
import software.amazon.awssdk.utils.Validate;

/**
 * Marshaller for UpdateCollectorRequest
 */
@SdkInternalApi
public class UpdateCollectorRequestMarshaller
        implements Marshaller<UpdateCollectorRequest> {

    /**
     * Built once and shared by every instance; with no explicit payload member but implicit
     * members, the body is assembled from the request's individual members.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder()
            .requestUri("/collectors/{collectorId}").httpMethod(SdkHttpMethod.PATCH)
            .hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true).hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateCollectorRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateCollectorRequest updateCollectorRequest) {

        // Sits outside the try, so a null request is reported as a null argument rather than
        // rewrapped.
        Validate.paramNotNull(updateCollectorRequest, "updateCollectorRequest");
        try {
            // A new protocol marshaller per call keeps no serialisation state between requests.
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);
            return protocolMarshaller.marshall(updateCollectorRequest);
        } catch (Exception e) {
            // Any checked or runtime failure is rewrapped with its message appended and kept as
            // the cause.
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e)
                    .build();
        }
    }
}
