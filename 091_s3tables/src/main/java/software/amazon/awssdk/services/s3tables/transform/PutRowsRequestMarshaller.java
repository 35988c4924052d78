/*
 * Turns a PutRowsRequest into an HTTP POST to /tables/rows by passing it to a JSON protocol
 * marshaller built from a fixed operation binding. The body comes from one explicit payload
 * member, not implicit members. Build once with a protocol factory, then call marshall per
 * request.
 */
package software.amazon.awssdk.services.s3tables.transform;

import software.amazon.awssdk.annotations.SdkInternalApi;
import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.core.runtime.transform.Marshaller;
import software.amazon.awssdk.http.SdkHttpFullRequest;
import software.amazon.awssdk.http.SdkHttpMethod;
import software.amazon.awssdk.protocols.core.OperationInfo;
import software.amazon.awssdk.protocols.core.ProtocolMarshaller;
import software.amazon.awssdk.protocols.json.BaseAwsJsonProtocolFactory;
import software.amazon.awssdk.services.s3tables.model.PutRowsRequest;
import software.amazon.awssdk.utils.Validate;

@SdkInternalApi
public class PutRowsRequestMarshaller implements Marshaller<PutRowsRequest> {
  /**
   * Static binding shared by every instance; changing the URI or payload flags changes every
   * request produced.
   */
  private static final OperationInfo SDK_OPERATION_BINDING = OperationInfo.builder()
                                                                          .requestUri("/tables/rows")
                                                                          .httpMethod(SdkHttpMethod.POST)
                                                                          .hasExplicitPayloadMember(true)
                                                                          .hasImplicitPayloadMembers(false)
                                                                          .hasPayloadMembers(true).build();

  private final BaseAwsJsonProtocolFactory protocolFactory;

  public PutRowsRequestMarshaller(BaseAwsJsonProtocolFactory protocolFactory) {
    this.protocolFactory = protocolFactory;
  }

  @Override
  public SdkHttpFullRequest marshall(PutRowsRequest putRowsRequest) {
    // A null request is rejected here, outside the try, so it is not wrapped as a client
    // exception.
    Validate.paramNotNull(putRowsRequest, "putRowsRequest");
    try {
      // A new protocol marshaller is created on every call.
      ProtocolMarshaller<SdkHttpFullRequest> protocolMarshaller = protocolFactory.createProtocolMarshaller(SDK_OPERATION_BINDING);
      return protocolMarshaller.marshall(putRowsRequest);
    } catch (Exception e) {
      // Any exception becomes an SdkClientException keeping the original as cause and its message.
      throw SdkClientException.builder()
                              .message("Unable to marshall request to JSON: " + e.getMessage())
                              .cause(e)
                              .build();
    }
  }
}
