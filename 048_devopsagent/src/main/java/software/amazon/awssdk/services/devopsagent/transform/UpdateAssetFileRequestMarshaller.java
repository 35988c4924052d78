/*
 * Converts an UpdateAssetFileRequest into a PATCH SdkHttpFullRequest. The constructor keeps a JSON
 * protocol factory. marshall checks for null, gets a marshaller for the static binding from that
 * factory, and lets it build the URI and body.
 */
package software.amazon.awssdk.services.devopsagent.transform;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.runtime.transform.Marshaller;
import software.amazon.awssdk.http.SdkHttpFullRequest;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.protocols.core.OperationInfo;
import software.amazon.awssdk.protocols.core.ProtocolMarshaller;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.services.devopsagent.model.UpdateAssetFileRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateAssetFileRequestMarshaller implements Marshaller<UpdateAssetFileRequest> {

    /**
     * The trailing {path+} is a greedy label, so a path value such as docs/a.md can fill it with
     * its slashes kept as separators. agentSpaceId and assetId each take one segment.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo
            .builder()
            .requestUri("/asset/agent-space/{agentSpaceId}/assets/{assetId}/files/{path+}")
            .httpMethod(SdkHttpMethod.PATCH).hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true)
            .hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateAssetFileRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateAssetFileRequest updateAssetFileRequest) {

        Validate.paramNotNull(updateAssetFileRequest, "updateAssetFileRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);

            return protocolMarshaller.marshall(updateAssetFileRequest);
        } catch (Exception e) {
            // Wraps any exception from creating or running the protocol marshaller. The original
            // is kept as the cause, and its message is appended after the fixed prefix.
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e)
                    .build();
        }
    }
}
