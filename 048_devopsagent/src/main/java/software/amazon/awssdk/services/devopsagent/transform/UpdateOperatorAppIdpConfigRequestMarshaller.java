/*
 * Converts an UpdateOperatorAppIdpConfigRequest into a PATCH SdkHttpFullRequest. A static binding
 * names the idp path under an agent space. Each marshall call validates the request and hands it
 * to a protocol marshaller created from the stored JSON factory.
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
import software.amazon.awssdk.services.devopsagent.model.UpdateOperatorAppIdpConfigRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateOperatorAppIdpConfigRequestMarshaller implements Marshaller<UpdateOperatorAppIdpConfigRequest> {

    /**
     * Only agentSpaceId is a path label here. Because payload members are implicit, every member
     * not bound to the URI is serialized into the JSON object body.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo
            .builder().requestUri("/v1/agentspaces/{agentSpaceId}/operator/idp")
            .httpMethod(SdkHttpMethod.PATCH).hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true)
            .hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateOperatorAppIdpConfigRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateOperatorAppIdpConfigRequest updateOperatorAppIdpConfigRequest) {

        // Fails before any protocol work. Because it lies outside the try, a null argument is
        // reported by this validation's exception instead of through the SdkClientException path
        // below.
        Validate.paramNotNull(updateOperatorAppIdpConfigRequest, "updateOperatorAppIdpConfigRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory
                    .createProtocolMarshaller(SDK_OPERATION_BINDING);

            return protocolMarshaller.marshall(updateOperatorAppIdpConfigRequest);
        } catch (Exception e) {
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e)
                    .build();
        }
    }
}
