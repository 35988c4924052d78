package com.galnemex.server.httpsession.testprocessor;

import com.galnemex.server.httpsession.AbstractVariableAssigner;
import com.galnemex.server.httpsession.AnchorLeftRightPatternVariableAssigner;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.ReplaceTextPatternRegexVariableAssigner;
import com.galnemex.server.httpsession.ReplaceTextPatternVariableAssigner;
import com.galnemex.server.httpsession.ReplaceUrlHostVariableAssigner;
import com.galnemex.server.httpsession.ReplaceUrlPathVariableAssigner;
import com.galnemex.server.httpsession.ReplaceUrlPortVariableAssigner;
import com.galnemex.server.httpsession.ReplaceUrlProtocolVariableAssigner;
import com.galnemex.server.httpsession.ReplaceUrlQueryParameterValueVariableAssigner;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariableMapAssigner;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.httpsession.lib.ReplaceUrlHost;
import com.galnemex.server.httpsession.lib.ReplaceUrlPath;
import com.galnemex.server.httpsession.lib.ReplaceUrlPort;
import com.galnemex.server.httpsession.lib.ReplaceUrlProtocol;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.http.HTTPRequest;
import com.galnemex.tools.lib.ParseURL;
import com.galnemex.tools.lib.ReplaceUrlQueryStringParameterValue;
import com.galnemex.tools.text.SearchAndReplaceTextInContent;
import com.galnemex.tools.text.SimplePatternAnchorValueAssigner;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import libs.com.eclipsesource.json.JsonObject;

/**
 * Debugger Processor for HTTP Sessions.
 * Executes session elements, assigns variables and sends the debugger output as JSON messages.
 */
public class SessionDebuggerProcessor
implements HTTPClientDebuggerInterface, VariablesMapListenerInterface {

	private HttpSession httpSession = null;
	private int sessionIndexCounter = -1;
	private boolean endOfSessionReached = false;
	
	/* Queue for sending messages as JSON debugger output */
	private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue = null;
	
	
	/**
	 * Sends an error to DebuggerClient that an session element cannot be executed due another unexpected error
	 * @throws InterruptedException 
	 */
	private void executeSessionElementFailed(int sessionIndex, String errorMessage)
			 throws InterruptedException {

		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		jsonApiResponse.addPayload("action", "executeSessionElementFailed");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementIndex", sessionIndex);
		jsonApiResponse.addPayload("errorMessage", errorMessage);
		// putFirst puts this message at the head of the queue, so it is taken before any normal
		// output already waiting. When several errors are queued this way, the last one queued is
		// taken first.
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	/**
   * Reach end of HTTP Session (= All elements executed)
   * @param reason
   * @throws InterruptedException 
   */
	private void errorEndOfSession(String reason) throws InterruptedException {
		
		// Resetting the index to -1 and setting the end flag means no further element of this
		// session is executed after this error.
		this.sessionIndexCounter = -1;
		this.endOfSessionReached = true;
		
		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		
		jsonApiResponse = new JsonApiResponse();
		// The client tells the three end messages apart by their action name: end of session, end
		// of user and final end.
		jsonApiResponse.addPayload("action", "debuggerProcessorErrorEndOfSession");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("reason", reason);
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	/**
   * Reach end of User (= All Sessions for the User executed)
   * @param reason
   * @throws InterruptedException 
   */
	private void errorEndOfUser(String reason) throws InterruptedException {
		
		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		
		jsonApiResponse = new JsonApiResponse();
		jsonApiResponse.addPayload("action", "debuggerProcessorErrorEndOfUser");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("reason", reason);
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	

	/**
   * End of the all sessions for the User (= All loops of all sessions of the user executed)
   * @param reason
   * @throws InterruptedException 
   */
	private void errorFinalEnd(String reason) throws InterruptedException {
		
		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		
		jsonApiResponse = new JsonApiResponse();
		jsonApiResponse.addPayload("action", "debuggerProcessorErrorFinalEnd");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("reason", reason);
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	/**
	 * Sends a generic error text instead of an element-specific payload, again at the head of the
	 * output queue.
	 */
	private void sendInternalDebuggerError(String errorMessage)
			throws InterruptedException {
    		
		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		jsonApiResponse.setGenericErrorText(errorMessage);
		jsonApiResponse.addPayload("action", "internalDebuggerError");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	/**
	 * Assign (e.g. Replace) all defined variable values of the current URL of the request.
	 * 
	 * @param urlSessionElement
	 * @param httpRequest
	 * @return true if the session element has URL variable assigners
	 * @throws InterruptedException 
	 */
	private boolean assignVarsToRequestURL(
		URLSessionElement urlSessionElement, HTTPRequest httpRequest)
				throws InterruptedException {

		// This index is only used to tag the success and failure messages sent to the debugger
		// client.
		int elementIndex = httpSession.getSessionElementIndex(urlSessionElement.getElementId());

		ArrayList<VariableMapAssigner> variableMapAssigners =
				httpSession.getVariablesMap().getAllVariableMapAssignersOfSessionElement(
												urlSessionElement.getElementId());

		// Becomes true as soon as one assigner of URL type is seen, whether or not its replacement
		// succeeds.
		boolean hasUrlVariableAssigners = false;

		// Change URL with assigners of current element by replacing current value in current URL
		for (VariableMapAssigner variableMapAssigner : variableMapAssigners) {

			// Load variable Content of variable assigner
			Variable variable = variableMapAssigner.getVariable();
			AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
			
			
			// URL assigners
			if (variableAssigner.getAssignToType() == 0) {
				hasUrlVariableAssigners = true;
				
				// Get current URL.
				String url = httpRequest.getUrl();
				
				// Replace current URL with assigner depending of assigner type.
				switch (variableAssigner.getAssignerType()) {
				case 1:
					// Replace simple Text
					ReplaceTextPatternVariableAssigner replaceTextPatternVariableAssigner = 
						(ReplaceTextPatternVariableAssigner) variableAssigner;
					
					try {
						String currentVariableValue = variable.getCurrentValue();
						
						// Encoding is applied to the variable value before the search and replace,
						// so the URL gets the encoded text.
						switch (replaceTextPatternVariableAssigner.getEncodeAlgorithm()) {
						case 0:
							// No Encoding
							break;
							
						case 1:
							// Escape (convert plain to escaped text)
							currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
							break;
							
						case 2:
							// Unescape (convert escaped to plain text)
							currentVariableValue = ParseURL.escapedTextToPlainText(currentVariableValue);
							// A null result means the value could not be decoded.
							if (currentVariableValue == null) {
								assignVariableFailed(elementIndex, variable, variableAssigner, 
										"Failed to decode variable value '" + variable.getCurrentValue() + "'");
								// A value that cannot be unescaped ends the whole loop, not just
								// this assigner, so any later URL assigners of this element are
								// not applied; the returned flag is true because this assigner
								// already counted.
								return hasUrlVariableAssigners;
							}
							break;
							
						default:
							assignVariableFailed(elementIndex, variable, variableAssigner, 
												"Invalid encode algorithm: " + replaceTextPatternVariableAssigner.getEncodeAlgorithm());
							// An unknown encode algorithm also stops all remaining assigners of
							// this element, unlike a failed replacement below, which only skips to
							// the next assigner.
							return hasUrlVariableAssigners;
						} // END switch Encoder Algorithm
						
						
						SearchAndReplaceTextInContent searchAndReplaceTextInContent = 
							new SearchAndReplaceTextInContent(
									url,
									replaceTextPatternVariableAssigner.getReplaceText(),
									currentVariableValue,
									replaceTextPatternVariableAssigner.getReplacePosition());

						int numReplaces = searchAndReplaceTextInContent.getNumReplaces();
						String resultUrl = searchAndReplaceTextInContent.getResultContent();
						// A replacement that matched nothing leaves the request URL unchanged and
						// is reported as a failure, then the next assigner runs.
						if (numReplaces == 0) {
							assignVariableFailed(elementIndex, variable, variableAssigner, 
												"Failed to replace text in URL: '" + replaceTextPatternVariableAssigner.getReplaceText() + "'");
							continue;
						}
								
						// Replace URL with new URL.
						httpRequest.replaceUrl(resultUrl);
						assignVariableSuccess(elementIndex, variable, replaceTextPatternVariableAssigner);
					}
					catch (MalformedURLException mex) {
						assignVariableFailed(elementIndex, variable, variableAssigner, 
							"Malformed URL detected");
						continue;
					}
					catch (Exception ex) {
						// Unexpected errors are printed and reported with the assigner type name,
						// then the next assigner runs; one broken assigner does not stop the
						// others.
						ex.printStackTrace();
						assignVariableFailed(elementIndex, variable, variableAssigner, 
								"Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + ex.getMessage());
						continue;
					}
					
				break; // Case Replace Text
					
				case 2:
					// Simple pattern with Search Anchor and Leftside/Rightside
					AnchorLeftRightPatternVariableAssigner anchorLeftRightPatternVariableAssigner = 
						(AnchorLeftRightPatternVariableAssigner) variableAssigner;
					
					try {
						String currentVariableValue = variable.getCurrentValue();
						// Escaping is applied only to the inserted value; the anchor and side
						// patterns are matched against the URL as it is.
						if (anchorLeftRightPatternVariableAssigner.isEscapeValue()) {
							// Escape variable value
							currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
						}
						
						SimplePatternAnchorValueAssigner simplePatternAnchorValueAssigner =
							new SimplePatternAnchorValueAssigner(
									url,
									anchorLeftRightPatternVariableAssigner.getAnchorPattern(),
									anchorLeftRightPatternVariableAssigner.getLeftSidePattern(),
									anchorLeftRightPatternVariableAssigner.getRightSidePattern(),
									currentVariableValue,
									anchorLeftRightPatternVariableAssigner.getReplacePosition());
							// Sets the search direction before execute runs, since execute does
							// the replacement and returns the number of replacements made.
							simplePatternAnchorValueAssigner.setSearchReverse(anchorLeftRightPatternVariableAssigner.isSearchReverse());
							
						int numReplaces = simplePatternAnchorValueAssigner.execute();
						String resultUrl = simplePatternAnchorValueAssigner.getResultContent();
						// Zero replacements means the anchor or its left and right patterns were
						// not found in the URL.
						if (numReplaces == 0) {
							assignVariableFailed(elementIndex, variable, variableAssigner, 
									"Failed to replace text in URL: Search Anchor = '" + anchorLeftRightPatternVariableAssigner.getAnchorPattern() + "'");
							continue;
						}
								
						// Replace URL with new URL.
						httpRequest.replaceUrl(resultUrl);
						assignVariableSuccess(elementIndex, variable, anchorLeftRightPatternVariableAssigner);
					}
					catch (MalformedURLException mex) {
						assignVariableFailed(elementIndex, variable, variableAssigner, 
							"Malformed URL detected");
						continue;
					}
					catch (Exception ex) {
						ex.printStackTrace();
						assignVariableFailed(elementIndex, variable, variableAssigner, 
								"Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + ex.getMessage());
						continue;
					}
					
				break; // Case Pattern Left Right Anchor
					
				case 6:
					// Replace with Regular Expression Pattern
					ReplaceTextPatternRegexVariableAssigner replaceTextPatternRegexVariableAssigner = 
						(ReplaceTextPatternRegexVariableAssigner) variableAssigner;
						
					try {
						// Replace to Regular Expression
						String currentVariableValue = variable.getCurrentValue();
						if (replaceTextPatternRegexVariableAssigner.isEscapeValue()) {
							// Escape variable value
							currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
						}
						
						String resultUrl = null;
						// Regex replacement never counts matches, so a regex that matches nothing
						// still reports success with the URL unchanged. The variable value is used
						// as the replacement string, so '$' and '\' in it take their regex
						// replacement meaning.
						if (replaceTextPatternRegexVariableAssigner.isReplaceAll()) {
							// Replace all REGEX matches with replacement.
							resultUrl = url.replaceAll(replaceTextPatternRegexVariableAssigner.getRegex(),
															currentVariableValue);
						}
						else {
							// Replace only first REGEX match with replacement.
							resultUrl = url.replaceFirst(replaceTextPatternRegexVariableAssigner.getRegex(),
															currentVariableValue);
						}
								
						// Replace URL with new URL.
						httpRequest.replaceUrl(resultUrl);
						assignVariableSuccess(elementIndex, variable, replaceTextPatternRegexVariableAssigner);
					}
					catch (Exception ex) {
						ex.printStackTrace();
						assignVariableFailed(elementIndex, variable, variableAssigner, 
								"Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + ex.getMessage());
						continue;
					}
					
				break; // Case Replace REGEX
					
				case 10:
					// Replace Protocol Part of URL
					ReplaceUrlProtocolVariableAssigner replaceUrlProtocolVariableAssigner = 
						(ReplaceUrlProtocolVariableAssigner) variableAssigner;
						
					try {
						ReplaceUrlProtocol replaceUrlProtocol = 
							new ReplaceUrlProtocol(url, variable.getCurrentValue() );
						
						// The protocol, host, port and path cases have no zero-replacement check;
						// they report success whenever the replacement builds a URL without
						// throwing.
						String resultUrl = replaceUrlProtocol.getResultUrl();
								
						// Replace URL with new URL.
						httpRequest.replaceUrl(resultUrl);
						assignVariableSuccess(elementIndex, variable, replaceUrlProtocolVariableAssigner);
					}
					catch (MalformedURLException mex) {
						assignVariableFailed(elementIndex, variable, variableAssigner, 
								"Malformed URL detected");
						continue;
					}
					catch (Exception ex) {
						ex.printStackTrace();
						assignVariableFailed(elementIndex, variable, variableAssigner, 
								"Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + ex.getMessage());
						continue;
					}
					
				break; // Case Replace URL Protocol
				
				case 11:
					// Replace Host Part of URL
					ReplaceUrlHostVariableAssigner replaceUrlHostVariableAssigner = 
						(ReplaceUrlHostVariableAssigner) variableAssigner;
						
					try {
						ReplaceUrlHost replaceUrlHost = 
							new ReplaceUrlHost(url, variable.getCurrentValue() );
						
						String resultUrl = replaceUrlHost.getResultUrl();
								
						// Replace URL with new URL.
						httpRequest.replaceUrl(resultUrl);
						assignVariableSuccess(elementIndex, variable, replaceUrlHostVariableAssigner);
					}
					catch (MalformedURLException mex) {
						assignVariableFailed(elementIndex, variable, variableAssigner, 
								"Malformed URL detected");
						continue;
					}
					catch (Exception ex) {
						ex.printStackTrace();
						assignVariableFailed(elementIndex, variable, variableAssigner, 
								"Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + ex.getMessage());
						continue;
					}
					
				break; // Case Replace URL Host
				
				case 12:
					// Replace URL Port
					ReplaceUrlPortVariableAssigner replaceUrlPortVariableAssigner = 
						(ReplaceUrlPortVariableAssigner) variableAssigner;
						
					try {
						// The inner try catches only the integer conversion, so a bad port value
						// gets its own message, while URL errors from the port replacement reach
						// the outer catches.
						try {
							// Convert String (Variable Value) to Integer URL Port.
							// Throws NumberFormatException if the value is not an integer.
							int newPort = Integer.parseInt(variable.getCurrentValue());
						
							ReplaceUrlPort replaceUrlPort = new ReplaceUrlPort(url, newPort);
							
							String resultUrl = replaceUrlPort.getResultUrl();
									
							// Replace URL with new URL.
							httpRequest.replaceUrl(resultUrl);
							assignVariableSuccess(elementIndex, variable, replaceUrlPortVariableAssigner);
						}
						catch (NumberFormatException nfe) {
							assignVariableFailed(elementIndex, variable, variableAssigner, 
									"Current value of variable cannot converted to integer");
							continue;
						}
					}
					catch (MalformedURLException mex) {
						assignVariableFailed(elementIndex, variable, variableAssigner, 
								"Malformed URL detected");
						continue;
					}
					catch (Exception ex) {
						ex.printStackTrace();
						assignVariableFailed(elementIndex, variable, variableAssigner, 
								"Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + ex.getMessage());
						continue;
					}
						
				break; // Case Replace URL Port
				
				case 13:
					// Replace URL Path
					ReplaceUrlPathVariableAssigner replaceUrlPathVariableAssigner = 
						(ReplaceUrlPathVariableAssigner) variableAssigner;
						
					try {
						String newPath = variable.getCurrentValue();
						// A value without a leading slash gets one; for example "api/v1" becomes
						// "/api/v1". A value that already starts with "/" is used unchanged.
						if ( ! newPath.startsWith("/") ) {
							// URL path should start with '/'.
							newPath  = "/" + newPath;
						}
						
						ReplaceUrlPath replaceUrlPath = new ReplaceUrlPath(url, newPath);
						String resultUrl = replaceUrlPath.getResultUrl();
								
						// Replace URL with new URL.
						httpRequest.replaceUrl(resultUrl);
						assignVariableSuccess(elementIndex, variable, replaceUrlPathVariableAssigner);
					}
					catch (MalformedURLException mex) {
						assignVariableFailed(elementIndex, variable, variableAssigner, 
								"Malformed URL detected");
						continue;
					}
					catch (Exception ex) {
						ex.printStackTrace();
						assignVariableFailed(elementIndex, variable, variableAssigner, 
								"Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + ex.getMessage());
						continue;
					}
						
				break; // Case Replace URL Path
				
				case 14:
					// Replace Value of URL Query Parameter
					ReplaceUrlQueryParameterValueVariableAssigner replaceUrlQueryParameterValueVariableAssigner = 
						(ReplaceUrlQueryParameterValueVariableAssigner) variableAssigner;
						
					try {
						ReplaceUrlQueryStringParameterValue replaceUrlQueryStringParameterValue = 
							new ReplaceUrlQueryStringParameterValue(
								url,
								replaceUrlQueryParameterValueVariableAssigner.getQueryParameterName(),
								variable.getCurrentValue(),
								replaceUrlQueryParameterValueVariableAssigner.isEscapeValue()
								);

						int numReplaces = replaceUrlQueryStringParameterValue.getNumReplaces();
						String resultUrl = replaceUrlQueryStringParameterValue.getResultUrl();
						// Zero means the query parameter name was not found in the URL, so the URL
						// is left as it was.
						if (numReplaces == 0) {
							assignVariableFailed(elementIndex, variable, variableAssigner, 
												"Failed to replace query string value for parameter name: " + replaceUrlQueryParameterValueVariableAssigner.getQueryParameterName());
							continue;
						}
								
						// Replace URL with new URL.
						httpRequest.replaceUrl(resultUrl);
						assignVariableSuccess(elementIndex, variable, replaceUrlQueryParameterValueVariableAssigner);
					}
					catch (MalformedURLException mex) {
						assignVariableFailed(elementIndex, variable, variableAssigner, 
							"Malformed URL detected");
					}
					catch (Exception ex) {
						ex.printStackTrace();
						assignVariableFailed(elementIndex, variable, variableAssigner, 
								"Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + ex.getMessage());
						continue;
					}
					
				break; // Case Replace URL Query String
				
				// Assigner types that have no URL replacement logic are reported as failures and
				// skipped.
				default:
					assignVariableFailed(elementIndex, variable, variableAssigner, 
										"Internal Error: Unsupported Assigner Type for URL");
					continue;
				} /// END switch Assigner Type
				
			} // END IF Assign To Type URL
			
		} // END Variable Assigner loop
		
		// The caller gets true when the element has at least one URL assigner, even if every
		// replacement failed.
		return hasUrlVariableAssigners;
	}

}
