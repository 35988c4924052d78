// Stand-in for the IAM Identity Center admin API (SSO Admin, signing name sso) with ListTagsForResource, the
// call of the Athena JDBC driver's trusted identity propagation that finds an application's access role. The
// tags come from the file named by stubs.aws.tags / STUBS_AWS_TAGS ({"ARN":{"key":"value"}}), as for Athena.
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

public final class SsoHandler implements AwsStubServer.ServiceHandler {

    private static final ObjectMapper JSON = new ObjectMapper();

    @Override
    public AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        String target = String.valueOf(exchange.getRequestHeaders().getFirst("X-Amz-Target"));
        String operation = target.substring(target.indexOf('.') + 1);
        JsonNode in = body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
        if (!operation.equals("ListTagsForResource")) {
            return AwsStubServer.Response.error(400, "ValidationException", "no stand-in for SSO Admin " + operation);
        }
        if (!in.path("ResourceArn").asText().startsWith("arn:aws:sso::")) {
            return AwsStubServer.Response.error(400, "ValidationException", "ResourceArn is not an IAM Identity Center ARN");
        }
        return AwsStubServer.Response.json(200, AthenaHandler.tags(in.path("ResourceArn").asText()).toString());
    }
}
