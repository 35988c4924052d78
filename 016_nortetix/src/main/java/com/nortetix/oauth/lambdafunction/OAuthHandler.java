/*
 * Handles the API Gateway requests of an OAuth redirect flow, keeping one DynamoDB item per state
 * value. A request with 'state' and 'redirect', and neither 'code' nor 'error', records the
 * redirect target on that item and answers 201. A provider callback with 'code' writes all query
 * parameters and an expiry time onto the same item, then answers 302 to the stored redirect, or to
 * a static success page if none was stored. An 'error' callback sends its message to that page.
 * The redirect step must therefore run before the code callback for its target to be used.
 */
package com.nortetix.oauth.lambdafunction;

import com.amazonaws.services.lambda.runtime.Context;
import com.amazonaws.services.lambda.runtime.RequestHandler;
import com.amazonaws.services.lambda.runtime.events.APIGatewayProxyRequestEvent;
import com.amazonaws.services.lambda.runtime.events.APIGatewayProxyResponseEvent;
import com.nortetix.aws.lambda.Function;
import com.nortetix.oauth.OAuthWorkflow;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.logging.Logger;

import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeAction;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.AttributeValueUpdate;
import software.amazon.awssdk.services.dynamodb.model.ReturnValue;
import software.amazon.awssdk.services.dynamodb.model.UpdateItemResponse;

@Function(
		role="arn:aws:iam::123456789012:role/DynamoDB-OAuthRedirect-PutItem",
		name="OAuthRedirect",
		description="Facilitates OAuth redirect requests, and stores auth codes in DynamoDB for later retreival",
		timeoutSeconds=15, memoryMegabytes=1024)
public class OAuthHandler implements RequestHandler<APIGatewayProxyRequestEvent, APIGatewayProxyResponseEvent> {

	private final static Logger log=Logger.getLogger(OAuthHandler.class.getName());
	
	/**
	 * Built once per container and shared by every invocation it serves, so the table must exist
	 * in us-east-1.
	 */
	private final static DynamoDbClient ddb=DynamoDbClient.builder().region(Region.US_EAST_1).build();
	
	@Override
	public APIGatewayProxyResponseEvent handleRequest(APIGatewayProxyRequestEvent input, Context context) {

		// Writes the whole request to the log, query parameters included.
		log.info(input.toString());
		Map<String, String> parameters=input.getQueryStringParameters();
		String redirectUrl;
		String responseString;
		
		// When both 'error' and 'code' arrive, the error branch wins because it is checked first.
		if (parameters.containsKey("error") || parameters.containsKey("code")) {
			if (parameters.containsKey("error")) {
				responseString="There was an error processing your request.  Error Message: "+parameters.get("error");
				// For error=access_denied with a description, the text reads "...Error Message:
				// access_denied. Error Description: ...".
				if (parameters.get("error_description")!=null)
					responseString+=". Error Description: "+parameters.get("error_description");
				log.severe(responseString);
				
				// Encoding keeps spaces and punctuation in the message intact inside the query
				// string.
				redirectUrl="https://static.vendor.example/oauth/response.html?responseString="+URLEncoder.encode(responseString, StandardCharsets.UTF_8);
				
			} else {
				
				// With no state the invocation fails with an exception instead of a redirect.
				String state=Optional.ofNullable(parameters.get("state"))
						.orElseThrow(() -> new IllegalArgumentException("The 'state' parameter is missing and must be supplied"));
				
				log.info("Storing authorization code from provider into DynamoDB for state "+state);
				
				// Codes expire five minutes from now
				long ttl=(System.currentTimeMillis()/1000)+300;
				// The TTL is in epoch seconds, so a call at 1,700,000,000 stores 1,700,000,300.
				// PUT creates the item if it is absent and replaces any earlier parameter map.
				// ALL_NEW returns the whole item, including a redirect from an earlier call.
				try {
					// Add the parameters to the record associated with state
					UpdateItemResponse updateResult=ddb.updateItem(b -> b
							.tableName(OAuthWorkflow.OAUTHCODES_TABLENAME)
							.key(Map.of(OAuthWorkflow.OAUTHCODES_PRIMARY_KEY, AttributeValue.fromS(state)))
							.attributeUpdates(Map.of(
									OAuthWorkflow.OAUTHCODES_QUERY_PARAMETERS, AttributeValueUpdate.builder().action(AttributeAction.PUT).value(AttributeValue.fromM(convertParametersToDDBMap(parameters))).build(),
									OAuthWorkflow.OAUTHCODES_TTL_TIMESTAMP, AttributeValueUpdate.builder().action(AttributeAction.PUT).value(AttributeValue.fromN(String.valueOf(ttl))).build()
							))
							.returnValues(ReturnValue.ALL_NEW)
					);
					// If the record has a 'redirect' element, then use it for the Location
					if (updateResult.attributes().containsKey("redirect")) {
						// The stored value is used as the Location unchanged, with an empty body.
						redirectUrl=updateResult.attributes().get("redirect").s();
						responseString="";
					} else {
						// The default is just to display a success message
						responseString="Success! Your login was successful, you may now close this browser window";
						redirectUrl="https://static.vendor.example/oauth/response.html?responseString="+URLEncoder.encode(responseString, StandardCharsets.UTF_8);
					}
				} catch (Exception e) {
					// Logs the context and rethrows, so the failure still ends the invocation.
					log.info("state: "+state+"\nparameters: "+parameters);
					throw e;
				}
			}
			/* END 'code' handling */
		} else {
			// This is the branch that registers where to send the user once the code arrives.
			if (!parameters.containsKey("state") || !parameters.containsKey("redirect"))
				throw new RuntimeException("Parameters must include either 'error', 'code', or 'state' and 'redirect'");
			String state=parameters.get("state");
			String redirect=parameters.get("redirect");
			log.info("Setting redirectUrl for state "+state+" to "+redirect);
		
			// Uses the same key as the code branch and changes only 'redirect', so other
			// attributes are kept.
			ddb.updateItem(b -> b
					.tableName(OAuthWorkflow.OAUTHCODES_TABLENAME)
					.key(Map.of(OAuthWorkflow.OAUTHCODES_PRIMARY_KEY, AttributeValue.fromS(state)))
					.attributeUpdates(Map.of(
							"redirect", AttributeValueUpdate.builder().action(AttributeAction.PUT).value(AttributeValue.fromS(redirect)).build()
						)));
			return (new APIGatewayProxyResponseEvent()).withStatusCode(201); 
		}
		
		// Both the error and the code branches end here with a 302.
		return (new APIGatewayProxyResponseEvent()).withStatusCode(302)
				.withHeaders(Collections.singletonMap("Location", redirectUrl))
				.withBody(responseString);
	}
	
	
	/**
	 * Each value becomes a string attribute under the same key, so an empty map gives an empty
	 * map.
	 */
	public HashMap<String, AttributeValue> convertParametersToDDBMap(Map<String, String> parameters) {
		var attributeMap=new HashMap<String, AttributeValue>();
		for (Map.Entry<String, String> entry : parameters.entrySet())
			attributeMap.put(entry.getKey(), AttributeValue.fromS(entry.getValue()));
		return attributeMap;
	}

}
