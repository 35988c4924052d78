/*
 * Turns an UpdateEnvironmentRequest into an HTTP PATCH request for the environment path. A static
 * operation binding holds the URI template, method and body layout. On each marshall call the
 * injected JSON protocol factory builds a marshaller from that binding, and it writes the
 * request's fields into the HTTP request.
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
import software.amazon.awssdk.services.continuum.model.UpdateEnvironmentRequest;
import software.amazon.awssdk.utils.Validate;

/**
 * Marshaller for UpdateEnvironmentRequest
 */
@SdkInternalApi
public class UpdateEnvironmentRequestMarshaller
        implements Marshaller<UpdateEnvironmentRequest> {

    /**
     * Shared by all instances; no explicit payload member plus implicit members means the JSON
     * body is built from the request's separate members, not from one designated field.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder()
            .requestUri("/environments/{environmentId}").httpMethod(SdkHttpMethod.PATCH)
            .hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true).hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateEnvironmentRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateEnvironmentRequest updateEnvironmentRequest) {

        // Checked before the try, so a null request fails directly instead of becoming a client
        // exception.
        Validate.paramNotNull(updateEnvironmentRequest, "updateEnvironmentRequest");
        try {
            // Created afresh for every request, so nothing carries over between calls.
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);
            return protocolMarshaller.marshall(updateEnvironmentRequest);
        } catch (Exception e) {
            // For a cause whose message is "bad value", the result reads "Unable to marshall
            // request to JSON: bad value" with the cause attached.
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e)
                    .build();
        }
    }
}
