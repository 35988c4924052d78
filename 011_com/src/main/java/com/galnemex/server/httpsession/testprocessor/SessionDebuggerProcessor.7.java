package com.galnemex.server.httpsession.testprocessor;

import com.galnemex.server.httpsession.AnchorDelimiterCharsVariableExtractor;
import com.galnemex.server.httpsession.AnchorLeftRightPatternVariableExtractor;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.SimpleJsonQueryVariableExtractor;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.server.utils.VerifyBasicInput;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.http.HTTPResponse;
import com.galnemex.tools.json.SimpleJsonValueExtractor;
import com.galnemex.tools.json.eclipsesource.JsonValue;
import com.galnemex.tools.json.eclipsesource.ParseException;
import com.galnemex.tools.text.AnchorDelimiterCharsTokenValueExtractor;
import com.galnemex.tools.text.SimplePatternAnchorValueExtractor;
import java.util.concurrent.LinkedBlockingDeque;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface
{
	// fields
	private HttpSession httpSession = null;

	private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue = null;
	/**
	 * HTTP response content: test to extract the value of a variable
	 * @param inputObject Input object
	 */
	public void testHttpResponseContentExtractVar(JsonObject inputObject) throws InterruptedException
	{
		long elementId = inputObject.getLong("elementId", -1);
		String variableName = inputObject.getString("variableName", "");
		int extractorType = inputObject.getInt("extractorType", -1);
		
		// create default response
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{ "variableNameError", "searchAnchorError", "leftSideTextError", "rightSideTextError", "delimiterCharsError", "jsonQueryError" });
		jsonApiResponse.addPayload("action", "testHttpResponseContentExtractVar");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		jsonApiResponse.addPayload("extractorType", extractorType);

		// try to get the variable
		Variable variable = httpSession.getVariablesMap().getVariable(variableName);
		if (variable == null)
		{
			jsonApiResponse.setErrorFieldError("variableNameError");
			// putFirst places every response at the head of the output queue, ahead of entries
			// already waiting. It blocks while the queue is full, which is why the methods declare
			// InterruptedException.
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}

		// try to get HTTP response
		URLSessionElement urlSessionElement = (URLSessionElement)httpSession.getSessionElement(elementId);
		// A null response, or a failure to read its content, is caught below and reported as a
		// generic error.
		HTTPResponse httpResponse = urlSessionElement.getLastHTTPResponse();
		String responseContent = null;
		try
		{
			responseContent = httpResponse.getHttpResponseContent().getContentAsString();
		}
		catch (Exception ex)
		{
			jsonApiResponse.setGenericErrorText("Failed to get HTTP response content. " + ex.getMessage());
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}

		
		// do extractor specific test
		switch (extractorType)
		{
			case 1:		// anchor left right pattern
			{
				String searchAnchor = inputObject.getString("searchAnchor", "");
				String leftSideText = inputObject.getString("leftSideText", "");
				String rightSideText = inputObject.getString("rightSideText", "");
				boolean searchReverse = inputObject.getBoolean("searchReverse", false);
				boolean trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
				int matchNo = inputObject.getInt("matchNo", -1);
				
				// All empty-field checks run before the error test, so the response names every
				// missing field at once, not only the first.
				if (searchAnchor.length() == 0)
					jsonApiResponse.setErrorFieldError("searchAnchorError");
				if (leftSideText.length() == 0)
					jsonApiResponse.setErrorFieldError("leftSideTextError");
				if (rightSideText.length() == 0)
					jsonApiResponse.setErrorFieldError("rightSideTextError");

				// On a field error the response is sent at once and the method returns, so no
				// extraction is attempted.
				if (jsonApiResponse.isError())
				{
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}

				// set the matchNo of extracted value that the user has selected - not the index
				jsonApiResponse.addPayload("selectedMatchNo", matchNo);
				
				// try to extract the values
				try
				{
					// create extractor and set the options
					SimplePatternAnchorValueExtractor simplePatternAnchorValueExtractor = new SimplePatternAnchorValueExtractor(responseContent, searchAnchor, leftSideText, rightSideText);
					simplePatternAnchorValueExtractor.setSearchReverse(searchReverse);
					simplePatternAnchorValueExtractor.setTrimExtractedValues(trimExtractedValue);
					
					// try to extract the value(s)
					String[] extractedValues = simplePatternAnchorValueExtractor.getExtractedValues();
	
					// nothing was found?
					if (extractedValues == null)
					{
						jsonApiResponse.addPayload("searchAnchorFound", false);
						jsonApiResponse.addPayload("matchFound", false);
						break;
					}
					
					jsonApiResponse.addPayload("searchAnchorFound", true);
	
					// matchNo in the valid range?
					if (matchNo > 0 && matchNo <= extractedValues.length)
					{
						jsonApiResponse.addPayload("matchFound", true);
						jsonApiResponse.addPayload("extractedValue", extractedValues[matchNo - 1]);
					}
					else
					{
						jsonApiResponse.addPayload("matchFound", false);
					}
					
					// add all matches as JsonArray
					JsonArray allExtractedValuesArray = new JsonArray();
					for (String extractedValue : extractedValues)
						allExtractedValuesArray.add(extractedValue);
					jsonApiResponse.addPayload("allExtractedValuesArray", allExtractedValuesArray);
					break;
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			}
			case 4:		// anchor delimiter chars
			{
				String searchAnchor = inputObject.getString("searchAnchor", "");
				String delimiterChars = inputObject.getString("delimiterChars", "");
				boolean searchReverse = inputObject.getBoolean("searchReverse", false);
				boolean trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
				int matchNo = inputObject.getInt("matchNo", -1);
				
				if (searchAnchor.length() == 0)
					jsonApiResponse.setErrorFieldError("searchAnchorError");
				if (delimiterChars.length() == 0)
					jsonApiResponse.setErrorFieldError("delimiterCharsError");

				if (jsonApiResponse.isError())
				{
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}

				// set the matchNo of extracted value that the user has selected - not the index
				jsonApiResponse.addPayload("selectedMatchNo", matchNo);
				
				// try to extract the values
				try
				{
					// create extractor and set the options
					AnchorDelimiterCharsTokenValueExtractor anchorDelimiterCharsTokenValueExtractor = new AnchorDelimiterCharsTokenValueExtractor(responseContent, searchAnchor, delimiterChars);
					anchorDelimiterCharsTokenValueExtractor.setSearchReverse(searchReverse);
					anchorDelimiterCharsTokenValueExtractor.setTrimExtractedValues(trimExtractedValue);
					String[] extractedValues = anchorDelimiterCharsTokenValueExtractor.getExtractedValues();
	
					// nothing was found?
					if (extractedValues == null)
					{
						jsonApiResponse.addPayload("searchAnchorFound", false);
						jsonApiResponse.addPayload("matchFound", false);
						break;
					}
					
					jsonApiResponse.addPayload("searchAnchorFound", true);
	
					// matchNo in the valid range?
					if (matchNo > 0 && matchNo <= extractedValues.length)
					{
						jsonApiResponse.addPayload("matchFound", true);
						jsonApiResponse.addPayload("extractedValue", extractedValues[matchNo - 1]);
					}
					else
					{
						jsonApiResponse.addPayload("matchFound", false);
					}
					
					// add all matches as JsonArray
					JsonArray allExtractedValuesArray = new JsonArray();
					for (String extractedValue : extractedValues)
						allExtractedValuesArray.add(extractedValue);
					jsonApiResponse.addPayload("allExtractedValuesArray", allExtractedValuesArray);
					break;
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			}
			case 3:		// simple JSON query
			{
				String simpleJsonQuery = inputObject.getString("simpleJsonQuery", "");

				if (simpleJsonQuery.length() == 0)
				{
					jsonApiResponse.setErrorFieldError("jsonQueryError");
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}
				
				// try to extract the values
				try
				{
					try
					{
						// create extractor
						SimpleJsonValueExtractor jsonValueExtractor = new SimpleJsonValueExtractor(responseContent);
						
						// try to extract the value
						try
						{
							boolean selectSuccess = jsonValueExtractor.select(simpleJsonQuery);
							// This flag is set to true before the select result is checked, so it
							// is true even when nothing is selected. If the select throws
							// IllegalArgumentException, the catch below overwrites it with false.
							jsonApiResponse.addPayload("jsonResponseContentValid", true);
							if (selectSuccess)  // extracted string was not null
							{
								JsonValue jsonValue = jsonValueExtractor.getQueryResult();
								jsonApiResponse.addPayload("matchFound", true);
								jsonApiResponse.addPayload("extractedValue", SimpleJsonValueExtractor.JsonValueToString(jsonValue));
								// This break and the one below leave the switch from inside the
								// try blocks, so the response is queued once, by the common
								// putFirst at the end of the method.
								break;
							}
							else  // nothing selected
							{
								jsonApiResponse.addPayload("matchFound", false);
								// An empty selection is reported both as matchFound false and as a
								// field error on the query, which the anchor-based cases do not
								// do.
								jsonApiResponse.setErrorFieldError("jsonQueryError");
								break;
							}
						}
						catch (IllegalArgumentException iae)
						{
							// IllegalArgumentException is taken as content that cannot be queried.
							// It must be caught here, before the outer generic handler, so it
							// becomes payload flags and not a generic error text.
							jsonApiResponse.addPayload("jsonResponseContentValid", false);
							jsonApiResponse.addPayload("matchFound", false);
						}
					}
					catch (ParseException pex)
					{
						jsonApiResponse.addPayload("jsonResponseContentValid", false);
						jsonApiResponse.addPayload("matchFound", false);
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			}
			// Only types 1, 3 and 4 are handled. The -1 default for a missing extractorType ends
			// here as a generic error.
			default:
			{
				jsonApiResponse.setGenericErrorText("Unsupported Extractor Type");
				break;
			}
		}

		// Every path that breaks out of the switch ends here, so each call queues exactly one
		// response.
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
		return;
	}

	/**
	 * HTTP response content: define a variable extractor
	 * @param inputObject Input object
	 */
	public void defineHttpResponseContentVarExtractor(JsonObject inputObject) throws InterruptedException
	{
		long elementId = inputObject.getLong("elementId", -1);
		String variableName = inputObject.getString("variableName", "");
		int extractorType = inputObject.getInt("extractorType", -1);
		
		// create default response
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{ "variableNameError", "searchAnchorError", "leftSideTextError", "rightSideTextError", "delimiterCharsError", "jsonQueryError" });
		jsonApiResponse.addPayload("action", "defineHttpResponseContentVarExtractor");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		jsonApiResponse.addPayload("extractorType", extractorType);

		// try to get the variable
		Variable variable = httpSession.getVariablesMap().getVariable(variableName);
		if (variable == null)
		{
			jsonApiResponse.setErrorFieldError("variableNameError");
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}

		// try to get HTTP response
		URLSessionElement urlSessionElement = (URLSessionElement)httpSession.getSessionElement(elementId);
		HTTPResponse httpResponse = urlSessionElement.getLastHTTPResponse();
		String responseContent = null;
		try
		{
			responseContent = httpResponse.getHttpResponseContent().getContentAsString();
		}
		catch (Exception ex)
		{
			jsonApiResponse.setGenericErrorText("Failed to get HTTP response content. " + ex.getMessage());
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}
		
		
		// do extractor specific test and definition
		switch (extractorType)
		{
			case 1:		// anchor left right pattern
			{
				String searchAnchor = inputObject.getString("searchAnchor", "");
				String leftSideText = inputObject.getString("leftSideText", "");
				String rightSideText = inputObject.getString("rightSideText", "");
				boolean searchReverse = inputObject.getBoolean("searchReverse", false);
				boolean trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
				int matchNo = inputObject.getInt("matchNo", -1);
				
				if (searchAnchor.length() == 0)
					jsonApiResponse.setErrorFieldError("searchAnchorError");
				if (leftSideText.length() == 0)
					jsonApiResponse.setErrorFieldError("leftSideTextError");
				if (rightSideText.length() == 0)
					jsonApiResponse.setErrorFieldError("rightSideTextError");

				if (jsonApiResponse.isError())
				{
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}

				// set the matchNo of extracted value that the user has selected - not the index
				jsonApiResponse.addPayload("selectedMatchNo", matchNo);
				
				// try to extract the values
				try
				{
					// create extractor and set the options, then get the extracted values
					SimplePatternAnchorValueExtractor simplePatternAnchorValueExtractor = new SimplePatternAnchorValueExtractor(responseContent, searchAnchor, leftSideText, rightSideText);
					simplePatternAnchorValueExtractor.setSearchReverse(searchReverse);
					simplePatternAnchorValueExtractor.setTrimExtractedValues(trimExtractedValue);
					String[] extractedValues = simplePatternAnchorValueExtractor.getExtractedValues();
					
					// nothing was found?
					if (extractedValues == null)
					{
						jsonApiResponse.addPayload("matchFound", false);
						break;
					}
	
					// matchNo is not set in the valid range?
					if (matchNo <= 0 || matchNo > extractedValues.length)
					{
						jsonApiResponse.addPayload("matchFound", false);
						break;
					}
				
					// matchNo is 1-based as chosen by the user: with three extracted values and
					// matchNo 2 the value at index 1 is taken. The range check above guarantees
					// this index exists.
					String extractedValue = extractedValues[matchNo - 1];
					jsonApiResponse.addPayload("matchFound", true);

					// create the VariableExtractor and add it to the variable
					AnchorLeftRightPatternVariableExtractor anchorLeftRightPatternVariableExtractor = new AnchorLeftRightPatternVariableExtractor(elementId, 2, searchAnchor, leftSideText, rightSideText, searchReverse, trimExtractedValue, matchNo - 1);
					// The result of addVariableExtractor is used from here on, not the object just
					// created, so the original extracted value is set on the instance the variable
					// actually holds.
					anchorLeftRightPatternVariableExtractor = (AnchorLeftRightPatternVariableExtractor)variable.addVariableExtractor(anchorLeftRightPatternVariableExtractor);

					// immediately set the extracted value as current value of the variable
					anchorLeftRightPatternVariableExtractor.setOriginalExtractedValue(extractedValue);
					// The current value is set right after the definition, so later session
					// elements can use the variable before the element runs again.
					httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
					extractVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, anchorLeftRightPatternVariableExtractor);
					break;
				}  // try
				catch (Exception ex)
				{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			}  // anchor left right pattern
			case 4:		// anchor delimiter chars
			{
				String searchAnchor = inputObject.getString("searchAnchor", "");
				String delimiterChars = inputObject.getString("delimiterChars", "");
				boolean searchReverse = inputObject.getBoolean("searchReverse", false);
				boolean trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
				int matchNo = inputObject.getInt("matchNo", -1);
				
				if (searchAnchor.length() == 0)
					jsonApiResponse.setErrorFieldError("searchAnchorError");
				if (delimiterChars.length() == 0)
					jsonApiResponse.setErrorFieldError("delimiterCharsError");

				if (jsonApiResponse.isError())
				{
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}

				// set the matchNo of extracted value that the user has selected - not the index
				jsonApiResponse.addPayload("selectedMatchNo", matchNo);
				
				// try to extract the values
				try
				{
					// create extractor and set the options, then get the extracted values
					AnchorDelimiterCharsTokenValueExtractor anchorDelimiterCharsTokenValueExtractor = new AnchorDelimiterCharsTokenValueExtractor(responseContent, searchAnchor, delimiterChars);
					anchorDelimiterCharsTokenValueExtractor.setSearchReverse(searchReverse);
					anchorDelimiterCharsTokenValueExtractor.setTrimExtractedValues(trimExtractedValue);
					String[] extractedValues = anchorDelimiterCharsTokenValueExtractor.getExtractedValues();
					
					// nothing was found?
					if (extractedValues == null)
					{
						jsonApiResponse.addPayload("matchFound", false);
						break;
					}
	
					// matchNo is not set in the valid range?
					if (matchNo <= 0 || matchNo > extractedValues.length)
					{
						jsonApiResponse.addPayload("matchFound", false);
						break;
					}
				
					String extractedValue = extractedValues[matchNo - 1];
					jsonApiResponse.addPayload("matchFound", true);

					// create the VariableExtractor and add it to the variable
					AnchorDelimiterCharsVariableExtractor anchorDelimiterCharsVariableExtractor = new AnchorDelimiterCharsVariableExtractor(elementId, 2, searchAnchor, delimiterChars, searchReverse, trimExtractedValue, matchNo - 1);
					// As in the left/right case, the returned instance is the one used further on.
					anchorDelimiterCharsVariableExtractor = (AnchorDelimiterCharsVariableExtractor)variable.addVariableExtractor(anchorDelimiterCharsVariableExtractor);

					// immediately set the extracted value as current value of the variable
					anchorDelimiterCharsVariableExtractor.setOriginalExtractedValue(extractedValue);
					httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
					extractVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, anchorDelimiterCharsVariableExtractor);
					break;
				}  // try
				catch (Exception ex)
				{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			}  // anchor delimiters
			case 3:		// simple JSON query
			{
				String simpleJsonQuery = inputObject.getString("simpleJsonQuery", "");
				if (simpleJsonQuery.length() == 0)
				{
					jsonApiResponse.setErrorFieldError("jsonQueryError");
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}
				
				// try to extract the values
				try
				{
					try
					{
						// create extractor
						SimpleJsonValueExtractor jsonValueExtractor = new SimpleJsonValueExtractor(responseContent);
						
						// try to extract the value
						try
						{
							boolean selectSuccess = jsonValueExtractor.select(simpleJsonQuery);
							if (selectSuccess)  // extracted string was not null
							{
								JsonValue jsonValue = jsonValueExtractor.getQueryResult();
								String extractedValue = SimpleJsonValueExtractor.JsonValueToString(jsonValue);
								jsonApiResponse.addPayload("matchFound", true);

								// create the VariableExtractor and add it to the variable
								SimpleJsonQueryVariableExtractor simpleJsonQueryVariableExtractor = new SimpleJsonQueryVariableExtractor(elementId, 2, simpleJsonQuery);
								simpleJsonQueryVariableExtractor = (SimpleJsonQueryVariableExtractor)variable.addVariableExtractor(simpleJsonQueryVariableExtractor);

								// immediately set the extracted value as current value of the variable
								simpleJsonQueryVariableExtractor.setOriginalExtractedValue(extractedValue);
								httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
								extractVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, simpleJsonQueryVariableExtractor);
								break;
							}
							else  // nothing selected
							{
								// An empty selection defines no extractor and, unlike the test
								// method, sets no field error.
								jsonApiResponse.addPayload("matchFound", false);
								break;
							}
					
						}
						catch (IllegalArgumentException iae)
						{
							// An unqueryable or unparsable response defines no extractor and sets
							// only matchFound false.
							jsonApiResponse.addPayload("matchFound", false);
						}
					}
					catch (ParseException pex)
					{
						jsonApiResponse.addPayload("matchFound", false);
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			}
			default:
			{
				jsonApiResponse.setGenericErrorText("Unsupported Extractor Type");
				break;
			}
		}

		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
		return;
	}

	/**
	 * Define session variable
	 * @param varScope The scope the variable has
	 * @param varName The name of the session variable
	 * @param defaultValue The default value the variable has
	 * @param context The context of the action which triggers the function call. Simply returned as part of the result. Can be used by the GUI to interpret the result.
	 */
	public void defineVariable(int varScope, String varName, String defaultValue, String context) throws InterruptedException
	{
		// create default response
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{ "varNameError" } );
		jsonApiResponse.addPayload("action", "defineVariable");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		// test validity of variable name
		if (! VerifyBasicInput.verifyVariableName(varName))
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		// variable name already used?
		else if (httpSession.getVariablesMap().getVariable(varName) != null)
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else if (! Variable.VALID_SCOPES_SET.contains(varScope))
		{
			jsonApiResponse.setGenericErrorText("Invalid scope of variable");
		}
		else  // variable name is valid
		{
			// define variable and its default value
			Variable variable = httpSession.getVariablesMap().defineVariable(varName, varScope, defaultValue);

			// set the default value of the variable also as current value
			httpSession.getVariablesMap().setVariableCurrentValue(variable, defaultValue);

			// return the updated variable map of this session that has been changed due to the new variable
			jsonApiResponse.addPayload("variablesMap", httpSession.getVariablesMap().getJsonObject(true));
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
		return;
	}

	/**
	 * Delete session variable
	 * @param varName The name of the session variable
	 * @param context The context of the action which triggers the function call. Simply returned as part of the result. Can be used by the GUI to interpret the result.
	 */
	public void deleteVariable(String varName, String context) throws InterruptedException
	{
		// create default response
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{ "varNameError" } );
		jsonApiResponse.addPayload("action", "deleteVariable");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		// test validity of variable name
		if (! VerifyBasicInput.verifyVariableName(varName))
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else if (! httpSession.getVariablesMap().deleteVariable(varName))
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else  // variable deleted
		{
			// return the updated variable map of this session that has been changed due to the deleted variable
			jsonApiResponse.addPayload("variablesMap", httpSession.getVariablesMap().getJsonObject(true));
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
		return;
	}

	/**
	 * Modify the scope, default value and current value of a variable
	 * @param varName The name of the session variable
	 * @param varScope The new scope of the variable
	 * @param defaultValue The new default value of the variable
	 * @param currentValue The new current value of the variable
	 * @param context The context of the action which triggered the function call. Simply returned as part of the result. Can be used by the GUI to interpret the result.
	 */
	public void modifyVariable(String varName, int varScope, String defaultValue, String currentValue, String context) throws InterruptedException
	{
		// create default response
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{ "varNameError" } );
		jsonApiResponse.addPayload("action", "modifyVariable");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		// test validity of variable name
		if (! VerifyBasicInput.verifyVariableName(varName))
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else
		{
			Variable variable = httpSession.getVariablesMap().getVariable(varName);
			if (variable == null)
			{
				jsonApiResponse.setErrorFieldError("varNameError");
			}
			else if (! Variable.VALID_SCOPES_SET.contains(varScope))
			{
				jsonApiResponse.setGenericErrorText("Invalid scope of variable");
			}
			else  // variable name is valid and variable can be found
			{
				// set variable scope
				httpSession.getVariablesMap().setVariableScope(variable, varScope);

				// set new default value of the variable
				variable.setDefaultValue(defaultValue);

				// set the new current value of the variable
				httpSession.getVariablesMap().setVariableCurrentValue(variable, currentValue);

				// return the updated variable map of this session that has been changed due to the modified variable
				jsonApiResponse.addPayload("variablesMap", httpSession.getVariablesMap().getJsonObject(true));
			}
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
		return;
	}
}
