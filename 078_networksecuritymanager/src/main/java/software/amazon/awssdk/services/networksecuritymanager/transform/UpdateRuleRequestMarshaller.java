/*
 * Converts an UpdateRuleRequest into a PATCH HTTP request aimed at one rule path. The protocol
 * factory given to the constructor produces, on each marshall call, a marshaller configured by the
 * static operation binding. That marshaller builds the request, and any exception it or the
 * factory raises is rethrown as SdkClientException.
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
import software.amazon.awssdk.services.networksecuritymanager.model.UpdateRuleRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateRuleRequestMarshaller implements Marshaller<UpdateRuleRequest> {

    /**
     * One binding serves all instances. ruleIdentifier in the URI comes from the request, and the
     * remaining members go into the JSON body since no explicit payload member is declared.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder().requestUri("/rules/{ruleIdentifier}")
            .httpMethod(SdkHttpMethod.PATCH).hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true)
            .hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateRuleRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateRuleRequest updateRuleRequest) {
        // Rejecting null here happens before the try, so it escapes unwrapped.
        Validate.paramNotNull(updateRuleRequest, "updateRuleRequest");

        try {
            // The factory builds the protocol marshaller from the binding on every call instead of
            // caching it.
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory.createProtocolMarshaller(SDK_OPERATION_BINDING);
            return protocolMarshaller.marshall(updateRuleRequest);
        } catch (Exception e) {
            // Wraps any exception, cause included. A cause message "x" yields "Unable to marshall
            // request to JSON: x", and a null message yields "...: null".
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e).build();
        }
    }
}
