/*
 * Marshalls an UpdatePolicyRequest into a PATCH request on a policy path through the JSON protocol
 * factory supplied at construction. Each call to marshall creates a protocol marshaller from one
 * static operation binding and delegates the conversion to it. Any failure during that work comes
 * back as SdkClientException.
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
import software.amazon.awssdk.services.networksecuritymanager.model.UpdatePolicyRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdatePolicyRequestMarshaller implements Marshaller<UpdatePolicyRequest> {

    /**
     * The policyIdentifier segment of the URI is taken from the request. The flags say the body is
     * built from implicit members rather than one explicit payload member.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder().requestUri("/policies/{policyIdentifier}")
            .httpMethod(SdkHttpMethod.PATCH).hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true)
            .hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdatePolicyRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdatePolicyRequest updatePolicyRequest) {
        // Null input throws outside the try, so callers see the validation error itself rather
        // than a marshalling error.
        Validate.paramNotNull(updatePolicyRequest, "updatePolicyRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory.createProtocolMarshaller(SDK_OPERATION_BINDING);
            // A new protocol marshaller is created per call; only the operation binding and the
            // factory are held between calls.
            return protocolMarshaller.marshall(updatePolicyRequest);
        } catch (Exception e) {
            // The wrapped exception is kept as cause and its message is appended, e.g. "Unable to
            // marshall request to JSON: bad field".
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e).build();
        }
    }
}
