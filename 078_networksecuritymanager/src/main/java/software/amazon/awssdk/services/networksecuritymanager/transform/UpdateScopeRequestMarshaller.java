/*
 * Builds the PATCH HTTP request for updating a scope from an UpdateScopeRequest, relying on the
 * JSON protocol factory passed in. The static operation binding fixes the path template and
 * payload layout for every instance. marshall validates its input, then has the factory create a
 * marshaller that performs the conversion. Failures are reported as SdkClientException.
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
import software.amazon.awssdk.services.networksecuritymanager.model.UpdateScopeRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class UpdateScopeRequestMarshaller implements Marshaller<UpdateScopeRequest> {

    /**
     * scopeIdentifier in the path is bound from the request. The payload flags make the non-path
     * members the implicit JSON body.
     */
    private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder().requestUri("/scopes/{scopeIdentifier}")
            .httpMethod(SdkHttpMethod.PATCH).hasExplicitPayloadMember(false).hasImplicitPayloadMembers(true)
            .hasPayloadMembers(true).build();

    private final BaseAwsJsonProtocolFactory protocolFactory;

    public UpdateScopeRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
        this.protocolFactory = protocolFactory;
    }

    @Override
    public SdkHttpFullRequest marshall(UpdateScopeRequest updateScopeRequest) {
        // A null argument throws at this point, outside the try block, and is not converted to
        // SdkClientException.
        Validate.paramNotNull(updateScopeRequest, "updateScopeRequest");

        try {
            ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory.createProtocolMarshaller(SDK_OPERATION_BINDING);
            // The marshaller reads the scope request using the binding's URI, method and payload
            // settings.
            return protocolMarshaller.marshall(updateScopeRequest);
        } catch (Exception e) {
            // Every caught exception becomes SdkClientException with the original as cause. For
            // example, message "bad field" gives "Unable to marshall request to JSON: bad field".
            throw SdkClientException.builder().message("Unable to marshall request to JSON: " + e.getMessage()).cause(e).build();
        }
    }
}
