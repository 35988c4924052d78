/*
 * Turns an update-image-version request into an HTTP PATCH request in the JSON protocol. A static
 * operation binding holds the URI template, the method and the payload shape. Each marshall call
 * builds a protocol marshaller for that binding from the injected factory and hands the request to
 * it.
 */
package software.amazon.awssdk.services.lambdamicrovms.transform;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.runtime.transform.Marshaller;
import software.amazon.awssdk.http.SdkHttpFullRequest;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.protocols.core.OperationInfo;
import software.amazon.awssdk.protocols.core.ProtocolMarshaller;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.services.lambdamicrovms.model.UpdateMicrovmImageVersionRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateMicrovmImageVersionRequestMarshaller
        implements Marshaller<UpdateMicrovmImageVersionRequest> {

    /**
     * The two braced placeholders in the URI are path parameters. With no explicit payload member,
     * request members not bound elsewhere go into an implicit JSON body.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder()
            .requestUri("/2025-09-09/microvm-images/{imageIdentifier}/versions/{imageVersion}").httpMethod(SdkHttpMethod.PATCH)
            .hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true).hasPayloadMembers(true)
            .build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateMicrovmImageVersionRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateMicrovmImageVersionRequest updateMicrovmImageVersionRequest) {
        // A null request fails here, before any marshaller is created.
        Validate.paramNotNull(updateMicrovmImageVersionRequest, "updateMicrovmImageVersionRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory.createProtocolMarshaller(SDK_OPERATION_BINDING);

            return protocolMarshaller.marshall(updateMicrovmImageVersionRequest);
        } catch (Exception e) {
            // Failures from both creating the marshaller and marshalling are rethrown with the
            // original kept as cause.
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e)
                    .build();
        }
    }
}
