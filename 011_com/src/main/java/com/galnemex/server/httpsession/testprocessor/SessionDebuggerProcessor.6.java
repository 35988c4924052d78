package com.galnemex.server.httpsession.testprocessor;
import com.galnemex.server.httpsession.AnchorDelimiterCharsVariableExtractor;
import com.galnemex.server.httpsession.AnchorLeftRightPatternVariableExtractor;
import com.galnemex.server.httpsession.HttpHeaderFieldValueVariableExtractor;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.HttpStatusCodeVariableExtractor;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.http.HTTPContentType;
import com.galnemex.tools.http.HTTPRequest;
import com.galnemex.tools.http.HTTPResponse;
import com.galnemex.tools.http.HTTPResponseHeader;
import com.galnemex.tools.lib.Utils;
import com.galnemex.tools.text.AnchorDelimiterCharsTokenValueExtractor;
import com.galnemex.tools.text.SimplePatternAnchorValueExtractor;
import java.util.ArrayList;
import java.util.Base64;
import java.util.concurrent.LinkedBlockingDeque;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

/**
 * Session debugger handlers that read HTTP response headers and content
 * and that define variable extractors on them.
 */
public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface
{
	/**
	 * Session whose elements, variables map and element indexes all handlers read; every handler
	 * dereferences it without a null check.
	 */
	private HttpSession				httpSession = null;

	/**
	 * Volatile so a reference set on one thread is seen by the threads running the handlers. Every
	 * handler ends by putting exactly one JSON response here, except when an exception escapes
	 * before that point.
	 */
	private volatile LinkedBlockingDeque<JsonObject>             jsonOutputQueue = null;


	// ---------------------------------------------------------------------------------------------------------------------------------------------
	// getReceivedHttpResponseHeader - HTTP RESPONSE
	// ---------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Puts the header of the last received HTTP response of a URL session element into the output queue.
	 * @throws InterruptedException 
	 */
	public void getReceivedHttpResponseHeader(long elementId) throws InterruptedException
	{
		JsonApiResponse						jsonApiResponse = null;
		
		
		// No field-error names are needed because this request has no user input to validate.
		jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "getReceivedHttpResponseHeader");
		// Wall-clock milliseconds, so the client can order responses to repeated requests.
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		try
		{
			// Any failure here is caught and reported as the generic error text. This covers an
			// unknown id, an element of another type, or no response received yet.
			URLSessionElement			urlSessionElement = (URLSessionElement) this.httpSession.getSessionElement(elementId);
			HTTPResponse					httpResponse = urlSessionElement.getLastHTTPResponse();
			HTTPRequest						httpRequest = httpResponse.getHttpRequest();

			jsonApiResponse.addPayload("url", httpRequest.getUrl());
			
			HTTPResponseHeader				responseHeader = httpResponse.getHttpResponseHeader();
			// The status line is sent apart from the header fields, which the loop below copies
			// one entry per line.
			jsonApiResponse.addPayload("firstHeaderLine", responseHeader.getFirstResponseLine());
			JsonArray						responseHeaderLinesArray = new JsonArray();
			for (String responseHeaderLine : responseHeader.getHeaderFields())
			{
				responseHeaderLinesArray.add(responseHeaderLine);
			}
			jsonApiResponse.addPayload("responseHeaderLinesArray", responseHeaderLinesArray);
		}
		catch (Exception ex)
		{
			jsonApiResponse.setGenericErrorText("Failed to get HTTP request header. " + ex.getMessage());
		}
		
		// putFirst places the response at the head of the deque, ahead of anything already queued.
		// It waits if the deque is bounded and full, which is why InterruptedException is
		// declared.
		this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------------
	// testHttpResponseHeaderExtractVar
	// ---------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Tests a variable extractor on the last received HTTP response header without defining it.
	 * @throws InterruptedException 
	 */
	public void testHttpResponseHeaderExtractVar(JsonObject inputObject) throws InterruptedException
	{
		long 							elementId = inputObject.getLong("elementId", -1L);
		String 							variableName = inputObject.getString("variableName", "");
		int 							extractorType = inputObject.getInt("extractorType", -1);
		// These names are the only field-error keys setErrorFieldError is called with in this
		// method.
		JsonApiResponse					jsonApiResponse = new JsonApiResponse(
													new String[] {"variableNameError", "searchAnchorError", "leftSideTextError", "rightSideTextError", "delimiterCharsError"});
		
		jsonApiResponse.addPayload("action", "testHttpResponseHeaderExtractVar");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		jsonApiResponse.addPayload("extractorType", extractorType);

		// Check parameters
		Variable						variable = this.httpSession.getVariablesMap().getVariable(variableName);
		// An unknown or missing variable name is rejected first. The variable must exist even
		// though this test never modifies it.
		if (variable == null)
		{
			jsonApiResponse.setErrorFieldError("variableNameError");
			this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}

		// Unlike the other steps, these lookups sit outside any try block. An exception from them
		// leaves the method without a response being queued.
		URLSessionElement				urlSessionElement = (URLSessionElement) this.httpSession.getSessionElement(elementId);
		HTTPResponseHeader				httpResponseHeader = urlSessionElement.getLastHTTPResponse().getHttpResponseHeader();

		switch (extractorType)
		{
			case 1:		// Anchor,Left,Right,Pattern Var Extractor
				{
					String					searchAnchor = inputObject.getString("searchAnchor", "");
					String					leftSideText = inputObject.getString("leftSideText", "");
					String					rightSideText = inputObject.getString("rightSideText", "");
					boolean					searchReverse = inputObject.getBoolean("searchReverse", false);
					boolean					trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
					int						matchNo = inputObject.getInt("matchNo", -1);

					// All empty-field checks run before the single isError test, so the client
					// gets every missing field in one response.
					if (searchAnchor.length() == 0) jsonApiResponse.setErrorFieldError("searchAnchorError");
					if (leftSideText.length() == 0) jsonApiResponse.setErrorFieldError("leftSideTextError");
					if (rightSideText.length() == 0) jsonApiResponse.setErrorFieldError("rightSideTextError");
					if (jsonApiResponse.isError())
					{
						this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
						return;
					}

					// matchNo is 1-based, as sent by the client. Values outside 1..count give
					// matchFound false, but the found values are still listed.
					jsonApiResponse.addPayload("selectedMatchNo", matchNo);
					try
					{
						// Join the header fields into a single string to search in
						ArrayList<String>		headerFields = httpResponseHeader.getHeaderFields();
						StringBuilder sb = new StringBuilder();
						for (String headerField : headerFields)
						{
							sb.append(headerField);
							sb.append("\r\n");
						}
						String					syntheticHeader = sb.toString();
						SimplePatternAnchorValueExtractor		simplePatternAnchorValueExtractor = new SimplePatternAnchorValueExtractor(syntheticHeader, searchAnchor, leftSideText, rightSideText);
						simplePatternAnchorValueExtractor.setSearchReverse(searchReverse);
						simplePatternAnchorValueExtractor.setTrimExtractedValues(trimExtractedValue);

						String[] 				extractedValues = simplePatternAnchorValueExtractor.getExtractedValues();
						// A null result means the search anchor was not found at all. A non-null
						// array means the anchor matched, even if the requested match number does
						// not exist.
						if (extractedValues == null)
						{
							jsonApiResponse.addPayload("searchAnchorFound", false);
							jsonApiResponse.addPayload("matchFound", false);
						}
						else
						{
							jsonApiResponse.addPayload("searchAnchorFound", true);
							// For example, with 3 extracted values, matchNo 3 is found, while 0, 4
							// or the default -1 are not.
							if (matchNo > 0  &&  matchNo <= extractedValues.length)
							{
								jsonApiResponse.addPayload("matchFound", true);
							}
							else
							{
								jsonApiResponse.addPayload("matchFound", false);
							}
							JsonArray			allExtractedValuesArray = new JsonArray();
							for (String extractedValue : extractedValues)
							{
								allExtractedValuesArray.add(extractedValue);
							}
							jsonApiResponse.addPayload("allExtractedValuesArray", allExtractedValuesArray);
						}
					}
					catch (Exception ex)
					{
						// The exception is reported to the client as the generic error and does
						// not abort the handler, so the response is still queued below.
						ex.printStackTrace();
						jsonApiResponse.setGenericErrorText(ex.getMessage());
					}
				}
				break;
			case 4:		// Anchor, Delimiters
				{
					String					searchAnchor = inputObject.getString("searchAnchor", "");
					String					delimiterChars = inputObject.getString("delimiterChars", "");
					boolean					searchReverse = inputObject.getBoolean("searchReverse", false);
					boolean					trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
					int						matchNo = inputObject.getInt("matchNo", -1);

					// Type 4 needs only an anchor and delimiter chars. The left and right text
					// fields are not used.
					if (searchAnchor.length() == 0) jsonApiResponse.setErrorFieldError("searchAnchorError");
					if (delimiterChars.length() == 0) jsonApiResponse.setErrorFieldError("delimiterCharsError");
					if (jsonApiResponse.isError())
					{
						this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
						return;
					}

					jsonApiResponse.addPayload("selectedMatchNo", matchNo);
					try
					{
						// Join the header fields into a single string to search in
						ArrayList<String>		headerFields = httpResponseHeader.getHeaderFields();
						StringBuilder sb = new StringBuilder();
						for (String headerField : headerFields)
						{
							sb.append(headerField);
							sb.append("\r\n");
						}
						String					syntheticHeader = sb.toString();
						AnchorDelimiterCharsTokenValueExtractor anchorDelimiterCharsTokenValueExtractor = new AnchorDelimiterCharsTokenValueExtractor(syntheticHeader, searchAnchor, delimiterChars);
						anchorDelimiterCharsTokenValueExtractor.setSearchReverse(searchReverse);
						anchorDelimiterCharsTokenValueExtractor.setTrimExtractedValues(trimExtractedValue);

						String[] 				extractedValues = anchorDelimiterCharsTokenValueExtractor.getExtractedValues();
						if (extractedValues == null)
						{
							jsonApiResponse.addPayload("searchAnchorFound", false);
							jsonApiResponse.addPayload("matchFound", false);
						}
						else
						{
							jsonApiResponse.addPayload("searchAnchorFound", true);
							if (matchNo > 0  &&  matchNo <= extractedValues.length)
							{
								jsonApiResponse.addPayload("matchFound", true);
							}
							else
							{
								jsonApiResponse.addPayload("matchFound", false);
							}
							JsonArray			allExtractedValuesArray = new JsonArray();
							for (String extractedValue : extractedValues)
							{
								allExtractedValuesArray.add(extractedValue);
							}
							jsonApiResponse.addPayload("allExtractedValuesArray", allExtractedValuesArray);
						}
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						jsonApiResponse.setGenericErrorText(ex.getMessage());
					}
				}
				break;
			case 5:		// HTTP Status Code
				{
					// No parameters to validate. The numeric status code is reported as a string,
					// for example 200 becomes "200".
					String					extractedValue = "" + httpResponseHeader.getHttpStatusCode();
					jsonApiResponse.addPayload("extractedValue", extractedValue);
				}
				break;
			case 6:		// HTTP Header Field Value
				{
					String					httpHeaderFieldName = inputObject.getString("httpHeaderFieldName", "");
					// A null result means the header has no field with that name. This includes an
					// empty name, because no name is required by validation.
					String					extractedValue = httpResponseHeader.getHeaderField(httpHeaderFieldName);
					if (extractedValue == null)
					{
						jsonApiResponse.setGenericErrorText("HTTP Header Field not found");
					}
					else
					{
						jsonApiResponse.addPayload("extractedValue", extractedValue);
					}
				}
				break;
			default:
				jsonApiResponse.setGenericErrorText("Unsupported Extractor Type");
				break;
		}
		
		this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------------------
	// defineHttpResponseHeaderVarExtractor - HTTP RESPONSE
	// ---------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Defines a variable extractor on the last received HTTP response header and sets the variable's current value.
	 * @throws InterruptedException 
	 */
	public void defineHttpResponseHeaderVarExtractor(JsonObject inputObject) throws InterruptedException
	{
		long 							elementId = inputObject.getLong("elementId", -1L);
		String 							variableName = inputObject.getString("variableName", "");
		int 							extractorType = inputObject.getInt("extractorType", -1);
		JsonApiResponse					jsonApiResponse = new JsonApiResponse(
													new String[] {"variableNameError", "searchAnchorError", "leftSideTextError", "rightSideTextError", "delimiterCharsError"});
		
		jsonApiResponse.addPayload("action", "defineHttpResponseHeaderVarExtractor");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		jsonApiResponse.addPayload("extractorType", extractorType);

		// Check parameters
		Variable						variable = this.httpSession.getVariablesMap().getVariable(variableName);
		if (variable == null)
		{
			jsonApiResponse.setErrorFieldError("variableNameError");
			this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}

		URLSessionElement				urlSessionElement = (URLSessionElement) this.httpSession.getSessionElement(elementId);
		HTTPResponseHeader				httpResponseHeader = urlSessionElement.getLastHTTPResponse().getHttpResponseHeader();

		switch (extractorType)
		{
			case 1:		// Anchor,Left,Right,Pattern Var Extractor
				{
					String					searchAnchor = inputObject.getString("searchAnchor", "");
					String					leftSideText = inputObject.getString("leftSideText", "");
					String					rightSideText = inputObject.getString("rightSideText", "");
					boolean					searchReverse = inputObject.getBoolean("searchReverse", false);
					boolean					trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
					int						matchNo = inputObject.getInt("matchNo", -1);

					if (searchAnchor.length() == 0) jsonApiResponse.setErrorFieldError("searchAnchorError");
					if (leftSideText.length() == 0) jsonApiResponse.setErrorFieldError("leftSideTextError");
					if (rightSideText.length() == 0) jsonApiResponse.setErrorFieldError("rightSideTextError");
					if (jsonApiResponse.isError())
					{
						this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
						return;
					}

					jsonApiResponse.addPayload("selectedMatchNo", matchNo);
					try
					{
						// Join the header fields into a single string to search in
						ArrayList<String>		headerFields = httpResponseHeader.getHeaderFields();
						StringBuilder sb = new StringBuilder();
						for (String headerField : headerFields)
						{
							sb.append(headerField);
							sb.append("\r\n");
						}
						String					syntheticHeader = sb.toString();
						SimplePatternAnchorValueExtractor		simplePatternAnchorValueExtractor = new SimplePatternAnchorValueExtractor(syntheticHeader, searchAnchor, leftSideText, rightSideText);
						simplePatternAnchorValueExtractor.setSearchReverse(searchReverse);
						simplePatternAnchorValueExtractor.setTrimExtractedValues(trimExtractedValue);

						String[] 				extractedValues = simplePatternAnchorValueExtractor.getExtractedValues();
						if (extractedValues == null)
						{
							jsonApiResponse.addPayload("searchAnchorFound", false);
							jsonApiResponse.addPayload("matchFound", false);
						}
						else
						{
							jsonApiResponse.addPayload("searchAnchorFound", true);
							if (matchNo > 0  &&  matchNo <= extractedValues.length)
							{
								jsonApiResponse.addPayload("matchFound", true);
								
								// Converts the client's 1-based matchNo to an array index. For
								// example, matchNo 2 reads extractedValues[1].
								String							extractedValue = extractedValues[matchNo - 1];
								
								// The stored extractor keeps the 0-based index (matchNo-1) rather
								// than the client's 1-based number. The constant 1 is passed as
								// shown in every header extractor built here.
								AnchorLeftRightPatternVariableExtractor anchorLeftRightPatternVariableExtractor = new AnchorLeftRightPatternVariableExtractor(
																			elementId, 1,
																			searchAnchor, leftSideText, rightSideText,
																			searchReverse, trimExtractedValue, matchNo-1);
								// The instance returned by addVariableExtractor is the one used
								// from here on. The original value is recorded on that instance,
								// and that instance is reported.
								anchorLeftRightPatternVariableExtractor = (AnchorLeftRightPatternVariableExtractor) variable.addVariableExtractor(anchorLeftRightPatternVariableExtractor);
								// Records the value seen at definition time, alongside the
								// extractor.
								anchorLeftRightPatternVariableExtractor.setOriginalExtractedValue(extractedValue);

								// Update session variable
								this.httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
								this.extractVariableSuccess(this.httpSession.getSessionElementIndex(elementId), variable, anchorLeftRightPatternVariableExtractor);
							}
							else
							{
								jsonApiResponse.addPayload("matchFound", false);
							}
						}
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						jsonApiResponse.setGenericErrorText(ex.getMessage());
					}
				}
				break;
			case 4:		// Anchor, Delimiters
				{
					String					searchAnchor = inputObject.getString("searchAnchor", "");
					String					delimiterChars = inputObject.getString("delimiterChars", "");
					boolean					searchReverse = inputObject.getBoolean("searchReverse", false);
					boolean					trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
					int						matchNo = inputObject.getInt("matchNo", -1);

					if (searchAnchor.length() == 0) jsonApiResponse.setErrorFieldError("searchAnchorError");
					if (delimiterChars.length() == 0) jsonApiResponse.setErrorFieldError("delimiterCharsError");
					if (jsonApiResponse.isError())
					{
						this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
						return;
					}

					jsonApiResponse.addPayload("selectedMatchNo", matchNo);
					try
					{
						// Join the header fields into a single string to search in
						ArrayList<String>		headerFields = httpResponseHeader.getHeaderFields();
						StringBuilder sb = new StringBuilder();
						for (String headerField : headerFields)
						{
							sb.append(headerField);
							sb.append("\r\n");
						}
						String					syntheticHeader = sb.toString();
						AnchorDelimiterCharsTokenValueExtractor anchorDelimiterCharsTokenValueExtractor = new AnchorDelimiterCharsTokenValueExtractor(syntheticHeader, searchAnchor, delimiterChars);
						anchorDelimiterCharsTokenValueExtractor.setSearchReverse(searchReverse);
						anchorDelimiterCharsTokenValueExtractor.setTrimExtractedValues(trimExtractedValue);

						String[] 				extractedValues = anchorDelimiterCharsTokenValueExtractor.getExtractedValues();
						if (extractedValues == null)
						{
							jsonApiResponse.addPayload("searchAnchorFound", false);
							jsonApiResponse.addPayload("matchFound", false);
						}
						else
						{
							jsonApiResponse.addPayload("searchAnchorFound", true);
							if (matchNo > 0  &&  matchNo <= extractedValues.length)
							{
								jsonApiResponse.addPayload("matchFound", true);
								
								// Same 1-based to 0-based conversion as the type 1 branch. The
								// extractor stores matchNo-1.
								String							extractedValue = extractedValues[matchNo - 1];
								
								AnchorDelimiterCharsVariableExtractor anchorDelimiterCharsVariableExtractor = new AnchorDelimiterCharsVariableExtractor(
																			elementId, 1,
																			searchAnchor, delimiterChars,
																			searchReverse, trimExtractedValue, matchNo-1);
								anchorDelimiterCharsVariableExtractor = (AnchorDelimiterCharsVariableExtractor) variable.addVariableExtractor(anchorDelimiterCharsVariableExtractor);
								anchorDelimiterCharsVariableExtractor.setOriginalExtractedValue(extractedValue);

								// Update session variable
								this.httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
								this.extractVariableSuccess(this.httpSession.getSessionElementIndex(elementId), variable, anchorDelimiterCharsVariableExtractor);
							}
							else
							{
								jsonApiResponse.addPayload("matchFound", false);
							}
						}
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						jsonApiResponse.setGenericErrorText(ex.getMessage());
					}
				}
				break;
			case 5:		// HTTP Status Code
				{
					// The status code always exists, so type 5 always succeeds and defines an
					// extractor without further checks.
					String					extractedValue = "" + httpResponseHeader.getHttpStatusCode();

					jsonApiResponse.addPayload("matchFound", true);
					
					HttpStatusCodeVariableExtractor httpStatusCodeVariableExtractor = new HttpStatusCodeVariableExtractor(
																elementId);

					httpStatusCodeVariableExtractor = (HttpStatusCodeVariableExtractor) variable.addVariableExtractor(httpStatusCodeVariableExtractor);
					httpStatusCodeVariableExtractor.setOriginalExtractedValue(extractedValue);

					// Update session variable
					this.httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
					this.extractVariableSuccess(this.httpSession.getSessionElementIndex(elementId), variable, httpStatusCodeVariableExtractor);
				}
				break;
			case 6:		// HTTP Header Field Value
				{
					String					httpHeaderFieldName = inputObject.getString("httpHeaderFieldName", "");
					// The extractor is only defined when the field is present. Otherwise only the
					// generic error is reported and the variable is left unchanged.
					String					extractedValue = httpResponseHeader.getHeaderField(httpHeaderFieldName);

					if (extractedValue == null)
					{
						jsonApiResponse.setGenericErrorText("HTTP Header Field not found");
					}
					else
					{
						jsonApiResponse.addPayload("matchFound", true);

						HttpHeaderFieldValueVariableExtractor httpHeaderFieldValueVariableExtractor = new HttpHeaderFieldValueVariableExtractor(
																	elementId, httpHeaderFieldName);
						
						httpHeaderFieldValueVariableExtractor = (HttpHeaderFieldValueVariableExtractor) variable.addVariableExtractor(httpHeaderFieldValueVariableExtractor);
						httpHeaderFieldValueVariableExtractor.setOriginalExtractedValue(extractedValue);

						// Update session variable
						this.httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
						this.extractVariableSuccess(this.httpSession.getSessionElementIndex(elementId), variable, httpHeaderFieldValueVariableExtractor);
					}
				}
				break;
			default:
				jsonApiResponse.setGenericErrorText("Unsupported Extractor Type");
				break;
		}
		
		this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------------------
	// getReceivedHttpResponseContentB64 - HTTP RESPONSE
	// ---------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Puts the Base64 encoded content of the last received HTTP response of a URL session element into the output queue.
	 * @throws InterruptedException 
	 */
	public void getReceivedHttpResponseContentB64(long elementId) throws InterruptedException
	{
		JsonApiResponse						jsonApiResponse = null;
		
		
		jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "getReceivedHttpResponseContentB64");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		try
		{
			URLSessionElement			urlSessionElement = (URLSessionElement) this.httpSession.getSessionElement(elementId);
			HTTPResponse				httpResponse = urlSessionElement.getLastHTTPResponse();
			jsonApiResponse.addPayload("url", httpResponse.getHttpRequest().getUrl());
			jsonApiResponse.addPayload("httpStatusCode", httpResponse.getHttpStatusCode());
			byte[]						responseContent = httpResponse.getHttpResponseContent().getContent();
			jsonApiResponse.addPayload("receivedHttpResponseContentB64", Base64.getEncoder().encodeToString(responseContent));
			HTTPContentType				httpContentType = httpResponse.getContentType();
			// Mime type and charset are reported as the response header declared them, apart from
			// the encoded bytes.
			jsonApiResponse.addPayload("contentType", httpContentType.getMimeType());
			jsonApiResponse.addPayload("contentTypeCharset", httpContentType.getCharset());
			// Computed on the raw bytes, not on the Base64 text.
			jsonApiResponse.addPayload("isLatinHumanReadable", Utils.is90HumanReadableASCII(responseContent));
		}
		catch (Exception ex)
		{
			jsonApiResponse.setGenericErrorText("Failed to get HTTP response content. " + ex.getMessage());
		}
		
		this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}

}
