/*
 * Converts a StAX XML context into a SetLoadBalancerListenerSSLCertificateResponse through its
 * builder, reading only the context's current depth and document-start flag, and hands out one
 * shared unmarshaller through getInstance.
 */
package software.amazon.awssdk.services.elasticloadbalancing.transform;

import software.amazon.awssdk.awscore.protocol.xml.StaxUnmarshallerContext;
import software.amazon.awssdk.core.runtime.transform.Unmarshaller;
import software.amazon.awssdk.services.elasticloadbalancing.model.SetLoadBalancerListenerSSLCertificateResponse;

public class SetLoadBalancerListenerSSLCertificateResponseUnmarshaller
        implements Unmarshaller<SetLoadBalancerListenerSSLCertificateResponse, StaxUnmarshallerContext> {

    @Override
    public SetLoadBalancerListenerSSLCertificateResponse unmarshall(StaxUnmarshallerContext context) throws Exception {
        SetLoadBalancerListenerSSLCertificateResponse.Builder setLoadBalancerListenerSSLCertificateResponse = SetLoadBalancerListenerSSLCertificateResponse
                .builder();

        int originalDepth = context.getCurrentDepth();
        // Depth is the current depth plus one, plus two more when the reader is at document start,
        // so depth 2 mid-document gives 3 and a start at 0 also gives 3.
        int targetDepth = originalDepth + 1;
        if (context.isStartOfDocument())
            targetDepth += 2;
        return (SetLoadBalancerListenerSSLCertificateResponse) setLoadBalancerListenerSSLCertificateResponse.build();
    }

    /**
     * Built eagerly at class load and returned by getInstance, so all callers share this instance.
     */
    private static final SetLoadBalancerListenerSSLCertificateResponseUnmarshaller INSTANCE = new SetLoadBalancerListenerSSLCertificateResponseUnmarshaller();

    public static SetLoadBalancerListenerSSLCertificateResponseUnmarshaller getInstance() {
        return INSTANCE;
    }
}
