// Example host for 016_nortetix's OAuth redirect Lambda: stands in for the AWS Lambda runtime behind API
// Gateway for one request. It loads the handler class by name as the runtime does, turns a query string into
// an APIGatewayProxyRequestEvent, calls handleRequest with a plain Context and prints the proxy response.
// Before that it creates the handler's DynamoDB table if it is missing (what the deployment would have done).
package stubs.lambdahost;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.amazonaws.services.lambda.runtime.ClientContext;
import com.amazonaws.services.lambda.runtime.CognitoIdentity;
import com.amazonaws.services.lambda.runtime.Context;
import com.amazonaws.services.lambda.runtime.LambdaLogger;
import com.amazonaws.services.lambda.runtime.RequestHandler;
import com.amazonaws.services.lambda.runtime.events.APIGatewayProxyRequestEvent;
import com.amazonaws.services.lambda.runtime.events.APIGatewayProxyResponseEvent;

import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.KeyType;
import software.amazon.awssdk.services.dynamodb.model.ResourceNotFoundException;
import software.amazon.awssdk.services.dynamodb.model.ScalarAttributeType;

/**
 * Arguments: handler class name, query string (e.g. "state=abc&amp;code=xyz"), table name, key attribute.
 * DynamoDB is reached through AWS_ENDPOINT_URL / aws.endpointUrl.
 */
public class ApiGatewayInvoke {

	public static void main(String[] args) throws Exception {
		String handlerClass = args[0];
		String query = args[1];
		String table = args[2];
		String keyAttribute = args[3];

		try (DynamoDbClient ddb = DynamoDbClient.create()) {
			ensureTable(ddb, table, keyAttribute);

			@SuppressWarnings("unchecked")
			RequestHandler<APIGatewayProxyRequestEvent, APIGatewayProxyResponseEvent> handler = (RequestHandler<APIGatewayProxyRequestEvent, APIGatewayProxyResponseEvent>) Class
					.forName(handlerClass).getDeclaredConstructor().newInstance();
			APIGatewayProxyRequestEvent event = new APIGatewayProxyRequestEvent().withHttpMethod("GET").withPath("/oauth")
					.withQueryStringParameters(parseQuery(query));
			APIGatewayProxyResponseEvent response = handler.handleRequest(event, new PlainContext(handlerClass));
			System.out.println("statusCode: " + response.getStatusCode());
			System.out.println("headers: " + response.getHeaders());
			System.out.println("body: " + response.getBody());

			String state = event.getQueryStringParameters().get(keyAttribute);
			if (state != null) {
				Map<String, AttributeValue> item = ddb.getItem(b -> b.tableName(table).key(Map.of(keyAttribute, AttributeValue.fromS(state)))).item();
				System.out.println("stored item: " + item);
			}
		}
	}

	static void ensureTable(DynamoDbClient ddb, String table, String keyAttribute) {
		try {
			ddb.describeTable(b -> b.tableName(table));
		} catch (ResourceNotFoundException e) {
			ddb.createTable(b -> b.tableName(table)
					.keySchema(k -> k.attributeName(keyAttribute).keyType(KeyType.HASH))
					.attributeDefinitions(a -> a.attributeName(keyAttribute).attributeType(ScalarAttributeType.S))
					.provisionedThroughput(p -> p.readCapacityUnits(1L).writeCapacityUnits(1L)));
			ddb.waiter().waitUntilTableExists(b -> b.tableName(table));
		}
	}

	static Map<String, String> parseQuery(String query) {
		Map<String, String> parameters = new LinkedHashMap<>();
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			parameters.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
		return parameters;
	}

	/** The context the runtime hands to a handler; the logger writes to standard output. */
	static class PlainContext implements Context {
		private final String functionName;
		private final String requestId = UUID.randomUUID().toString();

		PlainContext(String functionName) {
			this.functionName = functionName;
		}

		@Override
		public String getAwsRequestId() {
			return requestId;
		}

		@Override
		public String getLogGroupName() {
			return "/aws/lambda/" + functionName;
		}

		@Override
		public String getLogStreamName() {
			return requestId;
		}

		@Override
		public String getFunctionName() {
			return functionName;
		}

		@Override
		public String getFunctionVersion() {
			return "$LATEST";
		}

		@Override
		public String getInvokedFunctionArn() {
			return "arn:aws:lambda:us-east-1:000000000000:function:" + functionName;
		}

		@Override
		public CognitoIdentity getIdentity() {
			return null;
		}

		@Override
		public ClientContext getClientContext() {
			return null;
		}

		@Override
		public int getRemainingTimeInMillis() {
			return 15000;
		}

		@Override
		public int getMemoryLimitInMB() {
			return 1024;
		}

		@Override
		public LambdaLogger getLogger() {
			return new LambdaLogger() {
				@Override
				public void log(String message) {
					System.out.println(message);
				}

				@Override
				public void log(byte[] message) {
					System.out.println(new String(message, StandardCharsets.UTF_8));
				}
			};
		}
	}
}
