/*
 * Builds the PATCH HTTP request for an UpdateAssetRequest. A single static binding supplies the
 * URI template and method. Each marshall call gets a new protocol marshaller for that binding from
 * the injected JSON factory and delegates the conversion to it.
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
import software.amazon.awssdk.services.devopsagent.model.UpdateAssetRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateAssetRequestMarshaller implements Marshaller<UpdateAssetRequest> {

    /**
     * agentSpaceId and assetId are path labels filled from request members. Because payload
     * members are implicit, the members not bound to the URI are written into the JSON body.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo
            .builder()
            .requestUri("/asset/agent-space/{agentSpaceId}/assets/{assetId}")
            .httpMethod(SdkHttpMethod.PATCH).hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true)
            .hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateAssetRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateAssetRequest updateAssetRequest) {

        Validate.paramNotNull(updateAssetRequest, "updateAssetRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);

            return protocolMarshaller.marshall(updateAssetRequest);
        } catch (Exception e) {
            // For example, a cause whose message is "bad id" becomes "Unable to marshall request
            // to JSON: bad id". A null cause message appends the text null.
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e)
                    .build();
        }
    }
}
