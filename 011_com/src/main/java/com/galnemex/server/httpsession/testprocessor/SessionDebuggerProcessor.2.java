package com.galnemex.server.httpsession.testprocessor;

import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.httpsession.lib.ReplaceUrlHost;
import com.galnemex.server.httpsession.lib.ReplaceUrlPath;
import com.galnemex.server.httpsession.lib.ReplaceUrlPort;
import com.galnemex.server.httpsession.lib.ReplaceUrlProtocol;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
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
 * Debugger-side processor for an HTTP session; results of assigner tests are delivered as JSON
 * objects on jsonOutputQueue rather than returned to the caller.
 */
public class SessionDebuggerProcessor
		implements HTTPClientDebuggerInterface, VariablesMapListenerInterface {

	private HttpSession httpSession = null;
	/**
	 * Volatile so that a queue reference assigned on one thread is visible to the thread that
	 * calls putFirst; every response is pushed to the head of the deque, so it is taken before
	 * older queued entries.
	 */
	private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue = null;


	/**
	 * Applies the requested assigner to the URL of a session element, using the current value
	 * of a variable, and queues the JSON result.
	 */
	public void testHttpRequestUrlAssignVar(JsonObject inputObject)
			throws InterruptedException {
		// Get input parameters
		long elementId = inputObject.getLong("elementId", -1L);
		String variableName = inputObject.getString("variableName", "");
		int assignerType = inputObject.getInt("assignerType", -1);

		// Create response object
		JsonApiResponse jsonApiResponse = new JsonApiResponse(
				new String[] {"variableNameError", "replaceTextError", "searchAnchorError", "leftSideTextError",
						"rightSideTextError"});
		jsonApiResponse.addPayload("action", "testHttpRequestUrlAssignVar");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		jsonApiResponse.addPayload("assignerType", assignerType);

		// Get variable
		Variable variable = this.httpSession.getVariablesMap().getVariable(variableName);
		if (variable == null) {
			jsonApiResponse.setErrorFieldError("variableNameError");
			this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}

		// Test assigner
		URLSessionElement urlSessionElement = (URLSessionElement) this.httpSession.getSessionElement(elementId);
		// The assigner is tested against the URL of the last recorded request of the element, not
		// against a freshly built request; the element id is not checked, and the cast assumes the
		// element is a URLSessionElement.
		String url = urlSessionElement.getLastHTTPRequest().getUrl();
		switch (assignerType) {
			case 1:
				// Search and replace: get and check parameters
				String replaceText = inputObject.getString("replaceText", "");
				boolean allMatches = inputObject.getBoolean("allMatches", false);
				int matchNo = inputObject.getInt("matchNo", -1);
				int encodeAlgorithm = inputObject.getInt("encodeAlgorithm", -1);
				boolean forAllUrlsWithSameHostAndPort = inputObject.getBoolean("forAllUrlsWithSameHostAndPort", false);
				// With allMatches set, matchNo is forced to -1, which is the value handed to the
				// search and replace for every match, overriding any matchNo sent by the client.
				if (allMatches) {
					matchNo = -1;
				}
				// An empty search text is rejected before any work, and the response is queued
				// with only replaceTextError set.
				if (replaceText.length() == 0) {
					jsonApiResponse.setErrorFieldError("replaceTextError");
					this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}
				try {
					// Get and encode current value
					String currentVariableValue = variable.getCurrentValue();
					// Encoding 0 keeps the value as is, 1 escapes it for a URL and 2 unescapes it;
					// any other value ends the request with a generic error.
					switch (encodeAlgorithm) {
						case 0:
							break;
						case 1:
							currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
							break;
						case 2:
							currentVariableValue = ParseURL.escapedTextToPlainText(currentVariableValue);
							// A null result means the value held an escape sequence that could not
							// be decoded; the error text shows the raw value, not the converted
							// one.
							if (currentVariableValue == null) {
								jsonApiResponse.setGenericErrorText(
										"Failed to decode variable value '" + variable.getCurrentValue() + "'");
								this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
								return;
							}
							break;
						default:
							jsonApiResponse.setGenericErrorText("Invalid encode algorithm: " + encodeAlgorithm);
							this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
							return;
					}
					// Execute the search and replace
					SearchAndReplaceTextInContent searchAndReplaceTextInContent =
							new SearchAndReplaceTextInContent(url, replaceText, currentVariableValue, matchNo);
					// Store result information in JSON object
					jsonApiResponse.addPayload("numReplaces", searchAndReplaceTextInContent.getNumReplaces());
					jsonApiResponse.addPayload("resultUrl", searchAndReplaceTextInContent.getResultContent());
					// Both the raw and the converted value are reported so the client can show
					// what was actually inserted into the URL.
					jsonApiResponse.addPayload("variableCurrentValue", variable.getCurrentValue());
					jsonApiResponse.addPayload("variableConvertedValue", currentVariableValue);
					// Store list with replaced values
					JsonArray replacedValueArray = new JsonArray();
					replacedValueArray.add(replaceText);
					jsonApiResponse.addPayload("replacedValueArray", replacedValueArray);
					// Store list with URL Session Elements to be replaced
					JsonArray selectedUrlSessionElementIdArray = new JsonArray();
					// The selection widens to every session element with the same host and port as
					// this URL; otherwise only the tested element is listed.
					if (forAllUrlsWithSameHostAndPort) {
						// Store URL Session Elements with same Hostname and Port in array
						ParseURL parseURL = new ParseURL(url);
						String host = parseURL.getHost();
						int port = parseURL.getPort();
						ArrayList<URLSessionElement> selectedUrlSessionElementList =
								this.httpSession.getUrlSessionElementsByHostnameAndPort(host, port);
						for (URLSessionElement se : selectedUrlSessionElementList) {
							selectedUrlSessionElementIdArray.add(se.getElementId());
						}
					} else {
						// Only store this UrlSessionElement in the array
						selectedUrlSessionElementIdArray.add(urlSessionElement.getElementId());
					}
					jsonApiResponse.addPayload("selectedUrlSessionElementIdArray", selectedUrlSessionElementIdArray);
				} catch (MalformedURLException mex) {
					jsonApiResponse.setGenericErrorText("Malformed URL Session Element detected");
					this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				} catch (Exception ex) {
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			case 2:
				// Simple pattern anchor: get and check parameters
				String searchAnchor = inputObject.getString("searchAnchor", "");
				String leftSideText = inputObject.getString("leftSideText", "");
				String rightSideText = inputObject.getString("rightSideText", "");
				boolean searchReverse = inputObject.getBoolean("searchReverse", false);
				// Reuses the variable declared in case 1; in a switch the declaration is in scope
				// for later cases, but its value is not, so it must be assigned here before use.
				allMatches = inputObject.getBoolean("allMatches", false);
				int matchPosition = inputObject.getInt("matchPosition", -1);
				if (allMatches) {
					matchPosition = -1;
				}
				boolean escapeValue = inputObject.getBoolean("escapeValue", false);
				// All three field checks run before the error test, so every empty field is
				// flagged in the same response rather than only the first.
				if (searchAnchor.length() == 0) {
					jsonApiResponse.setErrorFieldError("searchAnchorError");
				}
				if (leftSideText.length() == 0) {
					jsonApiResponse.setErrorFieldError("leftSideTextError");
				}
				if (rightSideText.length() == 0) {
					jsonApiResponse.setErrorFieldError("rightSideTextError");
				}
				if (jsonApiResponse.isError()) {
					this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}
				try {
					// Get and encode current value
					String currentVariableValue = variable.getCurrentValue();
					// Unlike case 1, escaping is the only conversion offered here; there is no
					// decode option.
					if (escapeValue) {
						currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
					}
					// Execute the simple pattern anchor value assigner
					SimplePatternAnchorValueAssigner simplePatternAnchorValueAssigner =
							new SimplePatternAnchorValueAssigner(url, searchAnchor, leftSideText, rightSideText,
							                                     currentVariableValue, matchPosition);
					// The search direction must be set before execute() runs the replacement.
					simplePatternAnchorValueAssigner.setSearchReverse(searchReverse);
					int numReplaces = simplePatternAnchorValueAssigner.execute();
					// Store result information in JSON object
					jsonApiResponse.addPayload("numReplaces", numReplaces);
					jsonApiResponse.addPayload("resultUrl", simplePatternAnchorValueAssigner.getResultContent());
					jsonApiResponse.addPayload("variableCurrentValue", variable.getCurrentValue());
					jsonApiResponse.addPayload("variableConvertedValue", currentVariableValue);
					// Store list with replaced values
					JsonArray replacedValueArray = new JsonArray();
					// Here the replaced list holds every original text fragment that was
					// overwritten, whereas case 1 reports only the search text once.
					ArrayList<String> originalTextFragmentList = simplePatternAnchorValueAssigner.getReplacedTextList();
					for (String originalTextFragment : originalTextFragmentList) {
						replacedValueArray.add(originalTextFragment);
					}
					jsonApiResponse.addPayload("replacedValueArray", replacedValueArray);
					// Store list with URL Session Elements to be replaced
					JsonArray selectedUrlSessionElementIdArray = new JsonArray();
					// Only store this UrlSessionElement in the array
					// (No replacements in other UrlSessionElements supported)
					selectedUrlSessionElementIdArray.add(urlSessionElement.getElementId());
					jsonApiResponse.addPayload("selectedUrlSessionElementIdArray", selectedUrlSessionElementIdArray);
				} catch (Exception ex) {
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			case 10:
				// Update URL protocol: get parameters
				boolean forAllUrlsWithSameHostname = inputObject.getBoolean("forAllUrlsWithSameHostname", false);
				try {
					ReplaceUrlProtocol replaceUrlProtocol =
							new ReplaceUrlProtocol(url, variable.getCurrentValue());
					// Store result information in JSON object
					jsonApiResponse.addPayload("numReplaces", replaceUrlProtocol.getNumReplaces());
					jsonApiResponse.addPayload("resultUrl", replaceUrlProtocol.getResultUrl());
					jsonApiResponse.addPayload("variableCurrentValue", variable.getCurrentValue());
					jsonApiResponse.addPayload("variableConvertedValue", variable.getCurrentValue());
					// Store list with replaced protocol
					JsonArray replacedValueArray = new JsonArray();
					replacedValueArray.add(replaceUrlProtocol.getReplacedProtocol());
					jsonApiResponse.addPayload("replacedValueArray", replacedValueArray);
					// Store list with URL Session Elements to be replaced
					JsonArray selectedUrlSessionElementIdArray = new JsonArray();
					if (forAllUrlsWithSameHostname) {
						// Store URL Session Elements with same Hostname in array
						try {
							ParseURL parseURL = new ParseURL(url);
							String hostname = parseURL.getHost();
							ArrayList<URLSessionElement> selectedUrlSessionElementList =
									this.httpSession.getUrlSessionElementsByHostname(hostname);
							for (URLSessionElement se : selectedUrlSessionElementList) {
								selectedUrlSessionElementIdArray.add(se.getElementId());
							}
						} catch (MalformedURLException mex) {
							jsonApiResponse.setGenericErrorText("Malformed URL Session Element detected");
							this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
							return;
						}
					} else {
						// Only store this UrlSessionElement in the array
						selectedUrlSessionElementIdArray.add(urlSessionElement.getElementId());
					}
					jsonApiResponse.addPayload("selectedUrlSessionElementIdArray", selectedUrlSessionElementIdArray);
				} catch (Exception ex) {
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			case 11:
				// Update URL host: get parameters
				forAllUrlsWithSameHostname = inputObject.getBoolean("forAllUrlsWithSameHostname", false);
				try {
					ReplaceUrlHost replaceUrlHost =
							new ReplaceUrlHost(url, variable.getCurrentValue());
					// Store result information in JSON object
					jsonApiResponse.addPayload("numReplaces", replaceUrlHost.getNumReplaces());
					jsonApiResponse.addPayload("resultUrl", replaceUrlHost.getResultUrl());
					jsonApiResponse.addPayload("variableCurrentValue", variable.getCurrentValue());
					jsonApiResponse.addPayload("variableConvertedValue", variable.getCurrentValue());
					// Store list with replaced hostname
					JsonArray replacedValueArray = new JsonArray();
					replacedValueArray.add(replaceUrlHost.getReplacedHost());
					jsonApiResponse.addPayload("replacedValueArray", replacedValueArray);
					// Store list with URL Session Elements to be replaced
					JsonArray selectedUrlSessionElementIdArray = new JsonArray();
					if (forAllUrlsWithSameHostname) {
						// Store URL Session Elements with same Hostname in array
						ParseURL parseURL = new ParseURL(url);
						String hostname = parseURL.getHost();
						ArrayList<URLSessionElement> selectedUrlSessionElementList =
								this.httpSession.getUrlSessionElementsByHostname(hostname);
						for (URLSessionElement se : selectedUrlSessionElementList) {
							selectedUrlSessionElementIdArray.add(se.getElementId());
						}
					} else {
						// Only store this UrlSessionElement in the array
						selectedUrlSessionElementIdArray.add(urlSessionElement.getElementId());
					}
					jsonApiResponse.addPayload("selectedUrlSessionElementIdArray", selectedUrlSessionElementIdArray);
				} catch (MalformedURLException mex) {
					jsonApiResponse.setGenericErrorText("Malformed URL Session Element detected");
					this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				} catch (Exception ex) {
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			case 12:
				// Update URL port: get parameters
				forAllUrlsWithSameHostAndPort = inputObject.getBoolean("forAllUrlsWithSameHostAndPort", false);
				try {
					// Convert port value to an integer
					int newPort = -1;
					try {
						// Only a plain decimal integer is accepted; for example "8080" gives 8080,
						// while "80a" or an empty value ends the request with an error. Both
						// converted-value fields still report the unparsed text.
						newPort = Integer.parseInt(variable.getCurrentValue());
					} catch (NumberFormatException nfe) {
						jsonApiResponse.setGenericErrorText(
								"Current value of variable cannot converted to integer");
						this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
						return;
					}
					// Analyze the URL and Store result information in JSON object
					ReplaceUrlPort replaceUrlPort =
							new ReplaceUrlPort(url, newPort);
					jsonApiResponse.addPayload("numReplaces", replaceUrlPort.getNumReplaces());
					jsonApiResponse.addPayload("resultUrl", replaceUrlPort.getResultUrl());
					jsonApiResponse.addPayload("variableCurrentValue", variable.getCurrentValue());
					jsonApiResponse.addPayload("variableConvertedValue", variable.getCurrentValue());
					// Store list with replaced port
					JsonArray replacedValueArray = new JsonArray();
					// The port number is turned into a string so the array holds the same element
					// type as in the other cases.
					replacedValueArray.add("" + replaceUrlPort.getReplacedPort());
					jsonApiResponse.addPayload("replacedValueArray", replacedValueArray);
					// Store list with URL Session Elements to be replaced
					JsonArray selectedUrlSessionElementIdArray = new JsonArray();
					if (forAllUrlsWithSameHostAndPort) {
						// Store URL Session Elements with same Hostname and Port in array
						ParseURL parseURL = new ParseURL(url);
						String host = parseURL.getHost();
						int port = parseURL.getPort();
						ArrayList<URLSessionElement> selectedUrlSessionElementList =
								this.httpSession.getUrlSessionElementsByHostnameAndPort(host, port);
						for (URLSessionElement se : selectedUrlSessionElementList) {
							selectedUrlSessionElementIdArray.add(se.getElementId());
						}
					} else {
						// Only store this UrlSessionElement in the array
						selectedUrlSessionElementIdArray.add(urlSessionElement.getElementId());
					}
					jsonApiResponse.addPayload("selectedUrlSessionElementIdArray", selectedUrlSessionElementIdArray);
				} catch (MalformedURLException mex) {
					jsonApiResponse.setGenericErrorText("Malformed URL Session Element detected");
					this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				} catch (Exception ex) {
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			case 13:
				// Update URL path: no parameters to be checked
				try {
					// The path must start with a '/'
					String currentValue = variable.getCurrentValue();
					// A value without a leading slash gets one, for example "api/v1" becomes
					// "/api/v1"; the converted value reported is this adjusted path.
					if (!currentValue.startsWith("/")) {
						currentValue = "/" + currentValue;
					}
					// Setting new path
					ReplaceUrlPath replaceUrlPath =
							new ReplaceUrlPath(url, currentValue);
					// Store result information in JSON object
					jsonApiResponse.addPayload("numReplaces", replaceUrlPath.getNumReplaces());
					jsonApiResponse.addPayload("resultUrl", replaceUrlPath.getResultUrl());
					jsonApiResponse.addPayload("variableCurrentValue", variable.getCurrentValue());
					jsonApiResponse.addPayload("variableConvertedValue", currentValue);
					// Store list with replaced path
					JsonArray replacedValueArray = new JsonArray();
					replacedValueArray.add("" + replaceUrlPath.getReplacedPath());
					jsonApiResponse.addPayload("replacedValueArray", replacedValueArray);
					// Store list with URL Session Elements to be replaced
					JsonArray selectedUrlSessionElementIdArray = new JsonArray();
					// Only store this UrlSessionElement in the array
					// (No replacements in other UrlSessionElements supported)
					selectedUrlSessionElementIdArray.add(urlSessionElement.getElementId());
					jsonApiResponse.addPayload("selectedUrlSessionElementIdArray", selectedUrlSessionElementIdArray);
				} catch (MalformedURLException mex) {
					jsonApiResponse.setGenericErrorText("Malformed URL Session Element detected");
					this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				} catch (Exception ex) {
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			case 14:
				// Update URL query string parameter value: get parameters
				String queryParameterName = inputObject.getString("queryParameterName", "");
				escapeValue = inputObject.getBoolean("escapeValue", false);

				try {
					// Analyze the URL and Store result information in JSON object
					ReplaceUrlQueryStringParameterValue replaceUrlQueryStringParameterValue =
							new ReplaceUrlQueryStringParameterValue(url, queryParameterName,
							                                        variable.getCurrentValue(), escapeValue);
					jsonApiResponse.addPayload("numReplaces", replaceUrlQueryStringParameterValue.getNumReplaces());
					jsonApiResponse.addPayload("resultUrl", replaceUrlQueryStringParameterValue.getResultUrl());
					jsonApiResponse.addPayload("variableCurrentValue", variable.getCurrentValue());
					// This repeats the escaping for display only; the replacer receives the
					// unescaped value together with the escapeValue flag.
					String variableConvertedValue = variable.getCurrentValue();
					if (escapeValue) {
						variableConvertedValue = ParseURL.plainTextToEscapedText(variableConvertedValue);
					}
					jsonApiResponse.addPayload("variableConvertedValue", variableConvertedValue);
					// Store list with replaced query string parameter value's
					ArrayList<String> replacedValueList = replaceUrlQueryStringParameterValue.getReplacedValueList();
					JsonArray replacedValueArray = new JsonArray();
					for (String replacedValue : replacedValueList) {
						// Replaced values are escaped, so decode them for displaying
						String plainReplacedValue = ParseURL.escapedTextToPlainText(replacedValue);
						if (plainReplacedValue == null) {
							plainReplacedValue = "[Invalid escaped char sequence]";
						}
						replacedValueArray.add(plainReplacedValue);
					}
					jsonApiResponse.addPayload("replacedValueArray", replacedValueArray);
					// Store list with URL Session Elements to be replaced
					JsonArray selectedUrlSessionElementIdArray = new JsonArray();
					// Only store this UrlSessionElement in the array
					// (No replacements in other UrlSessionElements supported)
					selectedUrlSessionElementIdArray.add(urlSessionElement.getElementId());
					jsonApiResponse.addPayload("selectedUrlSessionElementIdArray", selectedUrlSessionElementIdArray);
				} catch (MalformedURLException mex) {
					jsonApiResponse.setGenericErrorText("Malformed URL Session Element detected");
					this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				} catch (Exception ex) {
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			default:
				// An unknown assigner type yields only a generic error, but the response still
				// carries the action, timestamp, elementId and assignerType payload.
				jsonApiResponse.setGenericErrorText("Unsupported Assigner Type");
		}

		// Output JSON object as response
		this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}


}
