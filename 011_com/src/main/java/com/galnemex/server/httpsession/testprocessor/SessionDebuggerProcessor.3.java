package com.galnemex.server.httpsession.testprocessor;
import com.galnemex.server.httpsession.AnchorLeftRightPatternVariableAssigner;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.ReplaceTextPatternVariableAssigner;
import com.galnemex.server.httpsession.ReplaceUrlHostVariableAssigner;
import com.galnemex.server.httpsession.ReplaceUrlPathVariableAssigner;
import com.galnemex.server.httpsession.ReplaceUrlPortVariableAssigner;
import com.galnemex.server.httpsession.ReplaceUrlProtocolVariableAssigner;
import com.galnemex.server.httpsession.ReplaceUrlQueryParameterValueVariableAssigner;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.httpsession.lib.ReplaceUrlHost;
import com.galnemex.server.httpsession.lib.ReplaceUrlPath;
import com.galnemex.server.httpsession.lib.ReplaceUrlPort;
import com.galnemex.server.httpsession.lib.ReplaceUrlProtocol;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.http.HTTPRequest;
import com.galnemex.tools.http.HTTPRequestHeader;
import com.galnemex.tools.lib.ParseURL;
import com.galnemex.tools.lib.ReplaceUrlQueryStringParameterValue;
import com.galnemex.tools.text.SearchAndReplaceTextInContent;
import com.galnemex.tools.text.SimplePatternAnchorValueAssigner;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

/**
 * Handles debugger requests for an HttpSession and answers each with one JSON message put on
 * jsonOutputQueue.
 */
public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface
	{
	private HttpSession httpSession;	
	/**
	 * Replies are inserted at the head of the deque with putFirst, so a later reply is taken
	 * before older queued messages.
	 */
	private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue; // Queue for sending JSON Messages
	
	

	/**
	 * Defines a variable assigner on a URL session element and immediately applies the variable's
	 * current value to the element's last request URL.
	 */
	public void defineHttpRequestUrlVarAssigner(JsonObject inputObject) throws InterruptedException
		{
		// Missing fields fall back to -1 or "", which the checks below turn into error replies; an
		// unknown elementId is not checked before the cast.
		long elementId = inputObject.getLong("elementId", -1);
		String variableName = inputObject.getString("variableName", "");
		int assignerType = inputObject.getInt("assignerType", -1);
		
		// These names are the error fields that setErrorFieldError may flag for the client.
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[] {"variableNameError", "replaceTextError", "searchAnchorError", "leftSideTextError", "rightSideTextError"});
		jsonApiResponse.addPayload("action", "defineHttpRequestUrlVarAssigner");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		jsonApiResponse.addPayload("assignerType", assignerType);	
	
		// Get the VariablesMap and Variable
		Variable variable = httpSession.getVariablesMap().getVariable(variableName);
		// An unknown variable name is reported before any element lookup, so no request is
		// changed.
		if (variable == null)
			{
			// Error: Variable does not exist
			jsonApiResponse.setErrorFieldError("variableNameError");
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());	
			return;
			}

		// Get the URLSessionElement
		URLSessionElement urlSessionElement = (URLSessionElement)httpSession.getSessionElement(elementId);
		// Only the last HTTPRequest of the element is read and rewritten.
		HTTPRequest httpRequest = urlSessionElement.getLastHTTPRequest(); // -> last HTTPRequest
		String url = httpRequest.getUrl();

		// Create Assigner-Object and parse & replace URLs
		switch (assignerType)
			{
			// Replace Text
			case 1:
				String replaceText = inputObject.getString("replaceText", "");
				boolean allMatches = inputObject.getBoolean("allMatches", false);
				int matchNo = inputObject.getInt("matchNo", -1);
				int encodeAlgorithm = inputObject.getInt("encodeAlgorithm", -1);
				boolean forAllUrlsWithSameHostAndPort = inputObject.getBoolean("forAllUrlsWithSameHostAndPort", false);
				// With allMatches set, matchNo becomes -1 regardless of the sent value; -1 is also
				// the default when matchNo is absent.
				if (allMatches == true) matchNo = -1;
				if (replaceText.length() == 0)
					{
					jsonApiResponse.setErrorFieldError("replaceTextError");
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());	
					return;
					}

				try
					{
					// Get the current value of the Variable
					String currentVariableValue = variable.getCurrentValue();

					// Encode current Variable value depending on the selected Encode-Algorithm?
					switch (encodeAlgorithm)
						{
						// Encode algorithm values: 0 keeps the value, 1 escapes it, 2 unescapes
						// it; any other value, including the default -1, is rejected.
						case 0: // no encoding
							// No action
							break;
						case 1: // escape
							currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
							break;
						case 2: // unescape
							currentVariableValue = ParseURL.escapedTextToPlainText(currentVariableValue);
							// A null result means the escaped text could not be decoded; the error
							// text quotes the raw value, not a partly decoded one.
							if (currentVariableValue == null)
								{
								jsonApiResponse.setGenericErrorText("Failed to decode variable value '" + variable.getCurrentValue() + "'");
								jsonOutputQueue.putFirst(jsonApiResponse.toJson());
								return;
								}
							break;
						default:
							jsonApiResponse.setGenericErrorText("Invalid encode algorithm: " + encodeAlgorithm);
							jsonOutputQueue.putFirst(jsonApiResponse.toJson());
							return;
						}
					
					// Try to replace
					SearchAndReplaceTextInContent searchAndReplaceTextInContent = new SearchAndReplaceTextInContent(url, replaceText, currentVariableValue, matchNo);
					int numReplaces = searchAndReplaceTextInContent.getNumReplaces();
					String resultUrl = searchAndReplaceTextInContent.getResultContent();
					jsonApiResponse.addPayload("numReplaces", numReplaces);
					jsonApiResponse.addPayload("resultUrl", resultUrl);
					// A zero count means the text was not found in the URL; nothing is registered
					// and the request is left as it was.
					if (numReplaces > 0)
						{
						// Add the Replace Text Var Assigner to the Variable's Assigner-List and hook it to the URL Session Elements depending on the Param "forAllUrlsWithSameHostAndPort"
						ReplaceTextPatternVariableAssigner replaceTextPatternVariableAssigner = null;
						if (forAllUrlsWithSameHostAndPort == true)
							{
							// Get all URL Session Elements with the same Host and Port
							ParseURL parseURL = new ParseURL(url);
							String host = parseURL.getHost();
							int port = parseURL.getPort();
							ArrayList<URLSessionElement> selectedUrlSessionElementList = httpSession.getUrlSessionElementsByHostnameAndPort(host, port);
							for (URLSessionElement selectedUrlSessionElement : selectedUrlSessionElementList)
								{
								replaceTextPatternVariableAssigner = new ReplaceTextPatternVariableAssigner(selectedUrlSessionElement.getElementId(), 0, replaceText, matchNo, encodeAlgorithm);
								// addVariableAssigner returns null for an assigner already
								// defined, so the variable keeps only the last element's result; a
								// duplicate on an earlier element is lost when a later one
								// succeeds, and only a null from the final element in the list is
								// reported as "Assigner already defined".
								replaceTextPatternVariableAssigner = (ReplaceTextPatternVariableAssigner)variable.addVariableAssigner(replaceTextPatternVariableAssigner);
								}
							}
						else
							{
							// Add this Assigner to the URL Session Element only
							replaceTextPatternVariableAssigner = new ReplaceTextPatternVariableAssigner(elementId, 0, replaceText, matchNo, encodeAlgorithm);
							replaceTextPatternVariableAssigner = (ReplaceTextPatternVariableAssigner)variable.addVariableAssigner(replaceTextPatternVariableAssigner);
							}
						// This null check only runs after the loop, so it reflects the last
						// selected element alone; with an empty element list the variable stays
						// null and the reply says "already defined" although nothing was added.
						if (replaceTextPatternVariableAssigner == null)
							{
							// Assigner already defined
							jsonApiResponse.addPayload("numReplaces", 0);
							jsonApiResponse.addPayload("resultUrl", url); // Don't replace
							jsonApiResponse.addPayload("assignerErrorMessage", "Assigner already defined");
							}
						else
							{
							// Set the resulting URL to the URL Session Element HTTPRequest
							httpRequest.replaceUrl(resultUrl);
							
							// Ok - assign the variable
							assignVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, replaceTextPatternVariableAssigner);				
							}
						}
					}
				catch (MalformedURLException mex)
					{
					jsonApiResponse.setGenericErrorText("Malformed URL Session Element detected");
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
					}
				catch (Exception ex)
					{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
					}
					
				break;
				
			// Anchor Left-Right Pattern
			case 2:
				// Get params
				String searchAnchor = inputObject.getString("searchAnchor", "");
				String leftSideText = inputObject.getString("leftSideText", "");
				String rightSideText = inputObject.getString("rightSideText", "");
				boolean searchReverse = inputObject.getBoolean("searchReverse", false);
				allMatches = inputObject.getBoolean("allMatches", false);
				int matchPosition = inputObject.getInt("matchPosition", -1);
				if (allMatches == true) matchPosition = -1;
				boolean escapeValue = inputObject.getBoolean("escapeValue", false);
				
				// All three empty fields are flagged before returning, so the client sees every
				// missing field in one reply.
				if (searchAnchor.length() == 0)
					{
					jsonApiResponse.setErrorFieldError("searchAnchorError");
					}
				if (leftSideText.length() == 0)
					{
					jsonApiResponse.setErrorFieldError("leftSideTextError");
					}
				if (rightSideText.length() == 0)
					{
					jsonApiResponse.setErrorFieldError("rightSideTextError");
					}
				if (jsonApiResponse.isError() == true)
					{
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());	
					return;
					}

				try
					{		
					// Get the current value of the Variable
					String currentVariableValue = variable.getCurrentValue();

					// Escape the Variable value depending on the "escapeValue" setting
					if (escapeValue == true) currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
					
					// Try to replace
					SimplePatternAnchorValueAssigner simplePatternAnchorValueAssigner = new SimplePatternAnchorValueAssigner(url, searchAnchor, leftSideText, rightSideText, currentVariableValue, matchPosition);
					simplePatternAnchorValueAssigner.setSearchReverse(searchReverse);
					int numReplaces = simplePatternAnchorValueAssigner.execute();
					String resultUrl = simplePatternAnchorValueAssigner.getResultContent();
					jsonApiResponse.addPayload("numReplaces", numReplaces);
					jsonApiResponse.addPayload("resultUrl", resultUrl);
					if (numReplaces > 0)
						{
						// Add a Anchor-Left-Right Pattern Var Assigner to the URL Session Element, add it to the Variable's Assigner-List and hook it
						AnchorLeftRightPatternVariableAssigner anchorLeftRightPatternVariableAssigner = new AnchorLeftRightPatternVariableAssigner(elementId, 0, searchAnchor, leftSideText, rightSideText, searchReverse, matchPosition, escapeValue);
						// Unlike the replace-text case, the result is not checked for null, so a
						// duplicate assigner is passed on as null to assignVariableSuccess and the
						// URL is still replaced.
						anchorLeftRightPatternVariableAssigner = (AnchorLeftRightPatternVariableAssigner)variable.addVariableAssigner(anchorLeftRightPatternVariableAssigner);
						// Set the resulting URL to the URL Session Element HTTPRequest
						httpRequest.replaceUrl(resultUrl);
						// Ok - assign the variable
						assignVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, anchorLeftRightPatternVariableAssigner);
						}
					}
				catch (Exception ex)
					{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
					}
					
				break;
				
			// URL Protocol
			case 10:
				boolean forAllUrlsWithSameHostname = inputObject.getBoolean("forAllUrlsWithSameHostname", false);
				
				try
					{
					// Add the Replace URL Protocol Assigner to the Variable's Assigner-List and hook it to the URL Session Elements depending on the Param "forAllUrlsWithSameHostname"
					ReplaceUrlProtocolVariableAssigner replaceUrlProtocolVariableAssigner = null;
					// Protocol and host assigners select by hostname only, so every port on that
					// host receives the assigner; the port case instead selects by host and port.
					if (forAllUrlsWithSameHostname == true)
						{
						// Get all URL Session Elements with the same Host
						String hostname = (new ParseURL(url)).getHost();
						ArrayList<URLSessionElement> selectedUrlSessionElementList = httpSession.getUrlSessionElementsByHostname(hostname);
						for (URLSessionElement selectedUrlSessionElement : selectedUrlSessionElementList)
							{
							replaceUrlProtocolVariableAssigner = new ReplaceUrlProtocolVariableAssigner(selectedUrlSessionElement.getElementId());
							replaceUrlProtocolVariableAssigner = (ReplaceUrlProtocolVariableAssigner)variable.addVariableAssigner(replaceUrlProtocolVariableAssigner);
							}
						}
					else
						{
						// Add this Assigner to the URL Session Element only
						replaceUrlProtocolVariableAssigner = new ReplaceUrlProtocolVariableAssigner(elementId);
						replaceUrlProtocolVariableAssigner = (ReplaceUrlProtocolVariableAssigner)variable.addVariableAssigner(replaceUrlProtocolVariableAssigner);
						}
					if (replaceUrlProtocolVariableAssigner == null)
						{
						// Assigner already defined
						jsonApiResponse.addPayload("numReplaces", 0);
						jsonApiResponse.addPayload("resultUrl", url); // Don't replace
						jsonApiResponse.addPayload("assignerErrorMessage", "Assigner already defined");
						}
					else
						{
						// Ok - Set the current variable value as URL protocol and replace the URL Session Element HTTPRequest new URL
						ReplaceUrlProtocol replaceUrlProtocol = new ReplaceUrlProtocol(url, variable.getCurrentValue());
						String resultUrl = replaceUrlProtocol.getResultUrl();
						httpRequest.replaceUrl(resultUrl);
						// Ok - assign the variable!
						jsonApiResponse.addPayload("numReplaces", 1);
						jsonApiResponse.addPayload("resultUrl", resultUrl);
						assignVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, replaceUrlProtocolVariableAssigner);
						}
					}
				catch (MalformedURLException mex)
					{
					jsonApiResponse.setGenericErrorText("Malformed URL Session Element detected");
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
					}
				catch (Exception ex)
					{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
					}
					
				break;

			// URL Host
			case 11:
				forAllUrlsWithSameHostname = inputObject.getBoolean("forAllUrlsWithSameHostname", false);
				
				try
					{			
					// Add the Replace URL Host Assigner to the Variable's Assigner-List and hook it to the URL Session Elements depending on the Param "forAllUrlsWithSameHostname"
					ReplaceUrlHostVariableAssigner replaceUrlHostVariableAssigner = null;
					if (forAllUrlsWithSameHostname == true)
						{
						// Get all URL Session Elements with the same Host
						String hostname = (new ParseURL(url)).getHost();
						ArrayList<URLSessionElement> selectedUrlSessionElementList = httpSession.getUrlSessionElementsByHostname(hostname);
						for (URLSessionElement selectedUrlSessionElement : selectedUrlSessionElementList)
							{
							replaceUrlHostVariableAssigner = new ReplaceUrlHostVariableAssigner(selectedUrlSessionElement.getElementId());
							replaceUrlHostVariableAssigner = (ReplaceUrlHostVariableAssigner)variable.addVariableAssigner(replaceUrlHostVariableAssigner);
							}
						}
					else
						{
						// Add this Assigner to the URL Session Element only
						replaceUrlHostVariableAssigner = new ReplaceUrlHostVariableAssigner(elementId);
						replaceUrlHostVariableAssigner = (ReplaceUrlHostVariableAssigner)variable.addVariableAssigner(replaceUrlHostVariableAssigner);
						}
					if (replaceUrlHostVariableAssigner == null)
						{
						// Assigner already defined
						jsonApiResponse.addPayload("numReplaces", 0);
						jsonApiResponse.addPayload("resultUrl", url); // Don't replace
						jsonApiResponse.addPayload("assignerErrorMessage", "Assigner already defined");
						}
					else
						{
						// Ok - Set the current variable value as URL host and replace the URL Session Element HTTPRequest new URL
						ReplaceUrlHost replaceUrlHost = new ReplaceUrlHost(url, variable.getCurrentValue());
						String resultUrl = replaceUrlHost.getResultUrl();
						httpRequest.replaceUrl(resultUrl);
						// Ok - assign the variable!
						jsonApiResponse.addPayload("numReplaces", 1);
						jsonApiResponse.addPayload("resultUrl", resultUrl);
						assignVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, replaceUrlHostVariableAssigner);
						}					
					}
				catch (MalformedURLException mex)
					{
					jsonApiResponse.setGenericErrorText("Malformed URL Session Element detected");
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
					}
				catch (Exception ex)
					{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
					}
					
				break;
				
			// URL Port
			case 12:
				forAllUrlsWithSameHostAndPort = inputObject.getBoolean("forAllUrlsWithSameHostAndPort", false);
				
				try
					{			
					// Parse the new port number
					int newPort;
					try
						{ 
						// The port is parsed before any assigner is added, so a non-numeric value
						// such as "80a" returns early without changing the variable or the
						// request.
						newPort = Integer.parseInt(variable.getCurrentValue());
						}
					catch (NumberFormatException nfe)
						{
						jsonApiResponse.setGenericErrorText("Current value of variable cannot converted to integer");
						jsonOutputQueue.putFirst(jsonApiResponse.toJson());
						return;
						}
					
					// Add the Replace URL Port Assigner to the Variable's Assigner-List and hook it to the URL Session Elements depending on the Param "forAllUrlsWithSameHostAndPort"
					ReplaceUrlPortVariableAssigner replaceUrlPortVariableAssigner = null;
					if (forAllUrlsWithSameHostAndPort == true)
						{
						// Get all URL Session Elements with the same Host and Port
						ParseURL parseURL = new ParseURL(url);
						String host = parseURL.getHost();
						int port = parseURL.getPort();
						ArrayList<URLSessionElement> selectedUrlSessionElementList = httpSession.getUrlSessionElementsByHostnameAndPort(host, port);
						for (URLSessionElement selectedUrlSessionElement : selectedUrlSessionElementList)
							{
							replaceUrlPortVariableAssigner = new ReplaceUrlPortVariableAssigner(selectedUrlSessionElement.getElementId());
							replaceUrlPortVariableAssigner = (ReplaceUrlPortVariableAssigner)variable.addVariableAssigner(replaceUrlPortVariableAssigner);
							}
						}
					else
						{
						// Add this Assigner to the URL Session Element only
						replaceUrlPortVariableAssigner = new ReplaceUrlPortVariableAssigner(elementId);
						replaceUrlPortVariableAssigner = (ReplaceUrlPortVariableAssigner)variable.addVariableAssigner(replaceUrlPortVariableAssigner);
						}
					if (replaceUrlPortVariableAssigner == null)
						{
						// Assigner already defined
						jsonApiResponse.addPayload("numReplaces", 0);
						jsonApiResponse.addPayload("resultUrl", url); // Don't replace
						jsonApiResponse.addPayload("assignerErrorMessage", "Assigner already defined");
						}
					else
						{
						// Ok - Set the current variable value as URL port and replace the URL Session Element HTTPRequest new URL
						ReplaceUrlPort replaceUrlPort = new ReplaceUrlPort(url, newPort);
						String resultUrl = replaceUrlPort.getResultUrl();
						httpRequest.replaceUrl(resultUrl);
						// Ok - assign the variable!
						jsonApiResponse.addPayload("numReplaces", 1);
						jsonApiResponse.addPayload("resultUrl", resultUrl);
						assignVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, replaceUrlPortVariableAssigner);
						}					
					}
				catch (MalformedURLException mex)
					{
					jsonApiResponse.setGenericErrorText("Malformed URL Session Element detected");
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
					}
				catch (Exception ex)
					{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
					}
					
				break;
				
			// URL Path
			case 13:
				try
					{			
					// Get the new path from the variable's current value
					String newPath = variable.getCurrentValue();		
					// A value like "api/v1" becomes "/api/v1"; a value already starting with '/'
					// is kept as is, and an empty value becomes "/".
					if (newPath.startsWith("/") == false) newPath = "/" + newPath; // Add '/' prefix if missing
					
					// Add the Replace URL Path Assigner to the Variable's Assigner-List and hook it to the URL Session Element
					ReplaceUrlPathVariableAssigner replaceUrlPathVariableAssigner = new ReplaceUrlPathVariableAssigner(elementId);
					// Path assigners always target just this element and, unlike the other URL
					// cases, are not checked for a duplicate before the URL is replaced.
					replaceUrlPathVariableAssigner = (ReplaceUrlPathVariableAssigner)variable.addVariableAssigner(replaceUrlPathVariableAssigner);

					// Ok - Replace the URL Session Element HTTPRequest new URL path
					ReplaceUrlPath replaceUrlPath = new ReplaceUrlPath(url, newPath);
					String resultUrl = replaceUrlPath.getResultUrl();
					httpRequest.replaceUrl(resultUrl);
					// Ok - assign the variable!
					jsonApiResponse.addPayload("numReplaces", 1);
					jsonApiResponse.addPayload("resultUrl", resultUrl);
					assignVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, replaceUrlPathVariableAssigner);
					}
				catch (MalformedURLException mex)
					{
					jsonApiResponse.setGenericErrorText("Malformed URL Session Element detected");
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
					}
				catch (Exception ex)
					{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
					}
					
				break;
				
			// URL Query String-Parameter Value
			case 14:
				// Get params
				String queryParameterName = inputObject.getString("queryParameterName", "");
				escapeValue = inputObject.getBoolean("escapeValue", false);
				
				try
					{			
					// Create the new URL from the variable's current value as the new URL Query String-Parameter value
					ReplaceUrlQueryStringParameterValue replaceUrlQueryStringParameterValue = new ReplaceUrlQueryStringParameterValue(url, queryParameterName, variable.getCurrentValue(), escapeValue);
					int numReplaces = replaceUrlQueryStringParameterValue.getNumReplaces();
					String resultUrl = replaceUrlQueryStringParameterValue.getResultUrl();
					jsonApiResponse.addPayload("numReplaces", numReplaces);
					jsonApiResponse.addPayload("resultUrl", resultUrl);
					// The assigner is only created when the named parameter was actually found and
					// replaced; a zero count still returns the unchanged resultUrl to the client.
					if (numReplaces > 0)
						{
						// Add the URL Query String-Parameter Value Assigner to the URL Session Element and the Variable's Assigner-List and hook it
						ReplaceUrlQueryParameterValueVariableAssigner replaceUrlQueryParameterValueVariableAssigner = new ReplaceUrlQueryParameterValueVariableAssigner(elementId, queryParameterName, escapeValue);
						replaceUrlQueryParameterValueVariableAssigner = (ReplaceUrlQueryParameterValueVariableAssigner)variable.addVariableAssigner(replaceUrlQueryParameterValueVariableAssigner);
						// Ok - Set the resulting URL to the URL Session Element HTTPRequest
						httpRequest.replaceUrl(resultUrl);
						// Ok - assign the variable!
						assignVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, replaceUrlQueryParameterValueVariableAssigner);
						}
					}
				catch (MalformedURLException mex)
					{
					jsonApiResponse.setGenericErrorText("Malformed URL Session Element detected");
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
					}
				catch (Exception ex)
					{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
					}
					
				break;
				
			// Unsupported
			default:
				jsonApiResponse.setGenericErrorText("Unsupported Assigner Type");
			}
		
		// Send response
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());	
		}
	
	/**
	 * Returns the URL and header lines of the element's last request, optionally with the
	 * variables map, as a single reply.
	 */
	public void getSentHttpRequestHeader(long elementId, boolean includeVariablesMap) throws InterruptedException
		{
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "getSentHttpRequestHeader");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		
		try
			{
			URLSessionElement urlSessionElement = (URLSessionElement)httpSession.getSessionElement(elementId);
			HTTPRequest httpRequest = urlSessionElement.getLastHTTPRequest();
			
			jsonApiResponse.addPayload("url", httpRequest.getUrl());
			
			HTTPRequestHeader requestHeader = httpRequest.getHttpRequestHeader();
			jsonApiResponse.addPayload("firstHeaderLine", requestHeader.getFirstRequestLine());
			JsonArray requestHeaderLinesArray = new JsonArray();
			for (String requestHeaderLine : requestHeader.getHeaderFields())  requestHeaderLinesArray.add(requestHeaderLine);
			jsonApiResponse.addPayload("requestHeaderLinesArray", requestHeaderLinesArray);
			
			// Ok - include the VariablesMap?
			if (includeVariablesMap == true) jsonApiResponse.addPayload("variablesMap", httpSession.getVariablesMap().getJsonObject(false));
			}
		catch (Exception ex)
			{
			jsonApiResponse.setGenericErrorText("Failed to get HTTP request header. " + ex.getMessage());
			}
		
		// Send response
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());	
		}
	}
