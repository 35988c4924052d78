// Example host for 016_nortetix's OAuth redirect Lambda over HTTP: stands in for API Gateway in front of the
// AWS Lambda runtime. Each HTTP request becomes an APIGatewayProxyRequestEvent (method, path, headers, query
// parameters), the handler loaded by name is invoked as the runtime would, and its proxy response (status,
// headers, body) is the HTTP answer; a handler that throws gives 502, as API Gateway answers a failed Lambda.
// Like ApiGatewayInvoke it first creates the handler's DynamoDB table if it is missing.
package stubs.lambdahost;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import com.amazonaws.services.lambda.runtime.RequestHandler;
import com.amazonaws.services.lambda.runtime.events.APIGatewayProxyRequestEvent;
import com.amazonaws.services.lambda.runtime.events.APIGatewayProxyResponseEvent;
import com.sun.net.httpserver.HttpServer;

import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

/**
 * Arguments: port, handler class name, table name, key attribute. DynamoDB is reached through AWS_ENDPOINT_URL /
 * aws.endpointUrl.
 */
public class ApiGatewayHttp {

	public static void main(String[] args) throws Exception {
		try (DynamoDbClient ddb = DynamoDbClient.create()) {
			ApiGatewayInvoke.ensureTable(ddb, args[2], args[3]);
		}
		@SuppressWarnings("unchecked")
		RequestHandler<APIGatewayProxyRequestEvent, APIGatewayProxyResponseEvent> handler = (RequestHandler<APIGatewayProxyRequestEvent, APIGatewayProxyResponseEvent>) Class
				.forName(args[1]).getDeclaredConstructor().newInstance();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/", exchange -> {
			Map<String, String> headers = new LinkedHashMap<>();
			exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, values.get(0)));
			String query = exchange.getRequestURI().getRawQuery();
			APIGatewayProxyRequestEvent event = new APIGatewayProxyRequestEvent().withHttpMethod(exchange.getRequestMethod())
					.withPath(exchange.getRequestURI().getPath()).withHeaders(headers)
					.withQueryStringParameters(query == null ? null : ApiGatewayInvoke.parseQuery(query));
			APIGatewayProxyResponseEvent response;
			try {
				response = handler.handleRequest(event, new ApiGatewayInvoke.PlainContext(args[1]));
			} catch (RuntimeException e) {
				e.printStackTrace();
				response = new APIGatewayProxyResponseEvent().withStatusCode(502).withBody("{\"message\": \"Internal server error\"}");
			}
			if (response.getHeaders() != null) {
				response.getHeaders().forEach(exchange.getResponseHeaders()::add);
			}
			byte[] body = response.getBody() == null ? new byte[0] : response.getBody().getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(response.getStatusCode(), body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		System.out.println("Lambda " + args[1] + " answering on http://127.0.0.1:" + args[0] + "/");
	}
}
