/*
 * Turns a StAX XML context into a CreateLBCookieStickinessPolicyResponse built from an empty
 * builder, so the result holds no values read from the XML; callers reach the one shared
 * unmarshaller through getInstance.
 */
package software.amazon.awssdk.services.elasticloadbalancing.transform;

import software.amazon.awssdk.awscore.protocol.xml.StaxUnmarshallerContext;
import software.amazon.awssdk.core.runtime.transform.Unmarshaller;
import software.amazon.awssdk.services.elasticloadbalancing.model.CreateLBCookieStickinessPolicyResponse;

public class CreateLBCookieStickinessPolicyResponseUnmarshaller implements
        Unmarshaller<CreateLBCookieStickinessPolicyResponse, StaxUnmarshallerContext> {

    @Override
    public CreateLBCookieStickinessPolicyResponse unmarshall(StaxUnmarshallerContext context) throws Exception {
        // A fresh builder is created on every call, so each call returns a new response object.
        CreateLBCookieStickinessPolicyResponse.Builder createLBCookieStickinessPolicyResponse = CreateLBCookieStickinessPolicyResponse
                .builder();

        int originalDepth = context.getCurrentDepth();
        // Target depth is one level below the current element, or three levels below at document
        // start; a start at depth 0 gives 3.
        int targetDepth = originalDepth + 1;
        if (context.isStartOfDocument())
            targetDepth += 2;
        return (CreateLBCookieStickinessPolicyResponse) createLBCookieStickinessPolicyResponse.build();
    }

    /**
     * Created once when the class loads; unmarshall keeps nothing in fields, so every caller uses
     * this one instance.
     */
    private static final CreateLBCookieStickinessPolicyResponseUnmarshaller INSTANCE = new CreateLBCookieStickinessPolicyResponseUnmarshaller();

    public static CreateLBCookieStickinessPolicyResponseUnmarshaller getInstance() {
        return INSTANCE;
    }
}
