package com.galnemex.server.httpsession.testprocessor;
import com.galnemex.server.httpsession.AbstractVariableAssigner;
import com.galnemex.server.httpsession.AbstractVariableExtractor;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.UserInputFieldSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.product.UserInputField;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.server.utils.VerifyBasicInput;
import com.galnemex.tools.http.HTTPClient;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.http.HTTPCookieHandler;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

/**
 * Answers debugger requests for one HTTP session and its HTTP client. Each public method builds
 * one JSON response carrying the action name, the caller's context and a timestamp, and queues it
 * for the client.
 */
public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface
{
	private HttpSession httpSession = null;
	private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue = null;
	private HTTPClient httpClient = null;
	
	// ========================
	// === PUBLIC ENDPOINTS ===
	// ========================
	public void deleteAllVariables(int varScope, boolean excludeUserInputFields, String context) throws InterruptedException
	{
		ArrayList<AbstractVariableExtractor> userInputFieldVariableExtractors;
		final ArrayList<Variable> selectedVariablesList, deleteVariablesList;
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "deleteAllVariables");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		// A scope of -1 selects variables of every scope; any other value must be in
		// Variable.VALID_SCOPES_SET or nothing is deleted and only an error is queued.
		if(varScope == -1)
		{
			selectedVariablesList = httpSession.getVariablesMap().getAllVariables();
		}
		else if(Variable.VALID_SCOPES_SET.contains(varScope))
		{
			selectedVariablesList = httpSession.getVariablesMap().getAllVariables(varScope);
		}
		else
		{
			jsonApiResponse.setGenericErrorText("Invalid variable scope");
			// putFirst puts the response at the head of the output queue, ahead of output already
			// waiting. It blocks only if the queue is bounded and full, which is why
			// InterruptedException is declared.
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}
		
		if(excludeUserInputFields)
		{
			deleteVariablesList = new ArrayList<Variable>();
			
			// A variable is kept when at least one of its extractors reads from data source type
			// 4, even if it also has other extractors.
			for(Variable variable : selectedVariablesList)
			{
				// data source type 4: user input field
				userInputFieldVariableExtractors = variable.getVariableExtractorsOfDataSourceType(4);
				
				if(userInputFieldVariableExtractors.size() == 0)
				{
					deleteVariablesList.add(variable);
				}
			}
		}
		else
		{
			// Uses the selected list directly; deletion runs by name through the variables map,
			// not through this list.
			deleteVariablesList = selectedVariablesList;
		}
		
		for(Variable variable : deleteVariablesList)
		{
			httpSession.getVariablesMap().deleteVariable(variable.getName());
		}
		
		// The map is sent after deletion so the client sees what remains, including any protected
		// user input field variables.
		jsonApiResponse.addPayload("variablesMap", httpSession.getVariablesMap().getJsonObject(true));
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	public void getVariableExtractor(String varName, long extractorId, String context) throws InterruptedException
	{
		final Variable variable;
		final AbstractVariableExtractor variableExtractor;
		
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{"varNameError", "extractorIdError"});
		jsonApiResponse.addPayload("action", "getVariableExtractor");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		variable = httpSession.getVariablesMap().getVariable(varName);
		if(variable == null)
		{
			// The error field names used here must be among those passed to the JsonApiResponse
			// constructor.
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else
		{
			variableExtractor = variable.getVariableExtractor(extractorId);
			if(variableExtractor == null)
			{
				jsonApiResponse.setErrorFieldError("extractorIdError");
			}
			else
			{
				jsonApiResponse.addPayload("varName", varName);
				jsonApiResponse.addPayload("variableExtractor", variableExtractor.toJsonObject());				
			}
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	public void getVariableAssigner(String varName, long assignerId, String context) throws InterruptedException
	{
		final Variable variable;
		final AbstractVariableAssigner variableAssigner;
		
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{"varNameError", "assignerIdError"});
		jsonApiResponse.addPayload("action", "getVariableAssigner");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		variable = httpSession.getVariablesMap().getVariable(varName);
		if(variable == null)
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else
		{
			variableAssigner = variable.getVariableAssigner(assignerId);
			if(variableAssigner == null)
			{
				jsonApiResponse.setErrorFieldError("assignerIdError");
			}
			else
			{
				jsonApiResponse.addPayload("varName", varName);
				jsonApiResponse.addPayload("variableAssigner", variableAssigner.toJsonObject());				
			}
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
		
	
	public void deleteVariableExtractor(String varName, long extractorId, String context) throws InterruptedException
	{
		final Variable variable;
		
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{"varNameError", "extractorIdError"});
		jsonApiResponse.addPayload("action", "deleteVariableExtractor");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		variable = httpSession.getVariablesMap().getVariable(varName);
		if(variable == null)
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else
		{
			// Reports extractorIdError when the variable has no extractor with this id. On success
			// the response holds no payload beyond action, context and timestamp.
			if(variable.removeVariableExtractor(extractorId) == false)
			{
				jsonApiResponse.setErrorFieldError("extractorIdError");
			}
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	public void deleteVariableAssigner(String varName, long assignerId, String context) throws InterruptedException
	{
		final Variable variable;
		
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{"varNameError", "assignerIdError"});
		jsonApiResponse.addPayload("action", "deleteVariableAssigner");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		variable = httpSession.getVariablesMap().getVariable(varName);
		if(variable == null)
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else
		{
			if(variable.removeVariableAssigner(assignerId) == false)
			{
				jsonApiResponse.setErrorFieldError("assignerIdError");
			}
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}

	
	public void getVariablesMap(String context) throws InterruptedException
	{
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "getVariablesMap");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("variablesMap", httpSession.getVariablesMap().getJsonObject(true));
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	public void setUserInputFieldsCurrentValue(JsonObject inputObject) throws InterruptedException
	{
		JsonObject o;
		final JsonArray invalidValueElementIdArray;
		long elementId;
		UserInputFieldSessionElement userInputFieldSessionElement;
		final String context = inputObject.getString("context", "");
		String currentValue;
		final JsonArray userInputFieldsArray;

		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{"invalidValueError"});
		jsonApiResponse.addPayload("action", "setUserInputFieldsCurrentValue");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		// Throws if "userInputFieldsArray" is absent or not an array. An empty array passes
		// validation and sends a success response with nothing changed.
		userInputFieldsArray = inputObject.get("userInputFieldsArray").asArray();
		
		// first make sure all values are valid
		invalidValueElementIdArray = new JsonArray();
		for(libs.com.eclipsesource.json.JsonValue jsonValue : userInputFieldsArray)
		{
			o = jsonValue.asObject();

			elementId = o.getLong("elementId", -1L);
			currentValue = o.getString("currentValue", "");
			
			// The cast assumes every id sent here names a user input field element; an id of
			// another element type throws ClassCastException rather than taking the null branch. A
			// missing "elementId" becomes -1 and is looked up like any other id.
			userInputFieldSessionElement = (UserInputFieldSessionElement) httpSession.getSessionElement(elementId);
			if(userInputFieldSessionElement == null)
			{
				jsonApiResponse.setGenericErrorText("Invalid session element id");
				// An unknown id stops validation at once, so invalid value ids after it are not
				// reported. The response is already an error, so nothing is applied.
				break;
			}
			else
			{
				// A value is checked twice, against the generic rules and against its input type,
				// so one element id can appear twice in the invalid id list. Input types other
				// than integer, real and boolean get only the generic check.
				if(VerifyBasicInput.verifyUserInputFieldDefaultValue(currentValue) == false)
				{
					jsonApiResponse.setErrorFieldError("invalidValueError");
					invalidValueElementIdArray.add(elementId);
				}
				
				switch(userInputFieldSessionElement.getInputType())
				{
					case "integer":
						if(UserInputField.verifyIntegerInput(currentValue) == false)
						{
							jsonApiResponse.setErrorFieldError("invalidValueError");
							invalidValueElementIdArray.add(elementId);
						}
						break;
					case "real":
						if(UserInputField.verifyRealInput(currentValue) == false)
						{
							jsonApiResponse.setErrorFieldError("invalidValueError");
							invalidValueElementIdArray.add(elementId);
						}
						break;
					case "boolean":
						if(UserInputField.verifyBooleanInput(currentValue) == false)
						{
							jsonApiResponse.setErrorFieldError("invalidValueError");
							invalidValueElementIdArray.add(elementId);
						}
						break;
				}
			}
		}
		
		if(jsonApiResponse.isError())
		{
			jsonApiResponse.addPayload("invalidValueElementIdArray", invalidValueElementIdArray);
		}
		else
		{
			// now set each value as transient current value and execute it
			for(libs.com.eclipsesource.json.JsonValue jsonValue : userInputFieldsArray)
			{
				o = jsonValue.asObject();

				elementId = o.getLong("elementId", -1L);
				currentValue = o.getString("currentValue", "");
				
				userInputFieldSessionElement = (UserInputFieldSessionElement) httpSession.getSessionElement(elementId);
				userInputFieldSessionElement.setTransientCurrentValue(currentValue);
				
				// Each field is executed right after its transient value is set, in array order,
				// so a later field sees the effects of the earlier ones.
				executeUserInputField(httpSession.getSessionElementIndex(elementId), userInputFieldSessionElement);
			}
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}

	
	public void getCookies(String context) throws InterruptedException
	{
		JsonObject cookieObject;
		final JsonArray cookiesArray;
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "getCookies");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		// Cookies are sorted by domain, path and name so the list comes out in a stable order.
		ArrayList<HttpCookie> allCookiesList = httpClient.getCookieHandler().getAllCookies();
		allCookiesList.sort(HTTPCookieHandler.domainPathNameComparator);
		
		cookiesArray = new JsonArray();
		for(HttpCookie httpCookie : allCookiesList)
		{
			cookieObject = new JsonObject();
			cookieObject.add("domain", httpCookie.getDomain());
			cookieObject.add("path", httpCookie.getPath());
			cookieObject.add("name", httpCookie.getName());
			cookieObject.add("value", httpCookie.getValue());
			cookieObject.add("maxAge", httpCookie.getMaxAge());
			cookieObject.add("secure", httpCookie.getSecure());
			cookieObject.add("httpOnly", httpCookie.isHttpOnly());
			cookiesArray.add(cookieObject);
		}
		jsonApiResponse.addPayload("cookiesArray", cookiesArray);
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	public void deleteCookie(String domain, String path, String name, String context) throws InterruptedException
	{
		boolean deleted;
		
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "deleteCookie");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		ArrayList<HttpCookie> allCookiesList = httpClient.getCookieHandler().getAllCookies();
		
		deleted = false;
		for(HttpCookie cookie : allCookiesList)
		{
			// Domain, path and name must match exactly and case-sensitively. A cookie with a null
			// domain or path throws here.
			if(cookie.getDomain().compareTo(domain) == 0 && cookie.getPath().compareTo(path) == 0 && cookie.getName().compareTo(name) == 0)
			{
				// Only the first match is removed. If the handler reports it was not removed, the
				// response says the cookie does not exist.
				deleted = httpClient.getCookieHandler().removeCookie(cookie);
				break;
			}
		}
		
		if(deleted == false)
		{
			jsonApiResponse.setGenericErrorText("Cookie does not exists");
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	public void modifyCookie(String domain, String path, String name, String value, String context) throws InterruptedException
	{
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "modifyCookie");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		ArrayList<HttpCookie> allCookiesList = httpClient.getCookieHandler().getAllCookies();
		
		boolean found = false;
		for(HttpCookie cookie : allCookiesList)
		{
			if(cookie.getDomain().compareTo(domain) == 0 && cookie.getPath().compareTo(path) == 0 && cookie.getName().compareTo(name) == 0)
			{
				// The value is changed on the cookie object returned by the handler, with no call
				// back to the handler, so the change holds only if that list holds the handler's
				// own objects.
				cookie.setValue(value);
				found = true;
				break;
			}
		}
		
		if(found == false)
		{
			jsonApiResponse.setGenericErrorText("Cookie does not exists");
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());		
	}
}
