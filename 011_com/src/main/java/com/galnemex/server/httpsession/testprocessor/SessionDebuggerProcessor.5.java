package com.galnemex.server.httpsession.testprocessor;
import com.galnemex.server.httpsession.AnchorLeftRightPatternVariableAssigner;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.ReplaceTextPatternVariableAssigner;
import com.galnemex.server.httpsession.SimpleJsonQueryVariableAssigner;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.http.HTTPContentType;
import com.galnemex.tools.http.HTTPRequest;
import com.galnemex.tools.json.SimpleJsonValueModifier;
import com.galnemex.tools.json.eclipsesource.Json;
import com.galnemex.tools.json.eclipsesource.JsonValue;
import com.galnemex.tools.lib.ParseURL;
import com.galnemex.tools.lib.Utils;
import com.galnemex.tools.text.SearchAndReplaceTextInContent;
import com.galnemex.tools.text.SimplePatternAnchorValueAssigner;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.concurrent.LinkedBlockingDeque;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

/**
 * Debugger-side processor that answers client actions about the requests of an HttpSession. Every
 * action builds one JsonApiResponse and pushes it onto jsonOutputQueue, including validation
 * failures, so each request gets exactly one reply.
 */
public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface {
	private HttpSession httpSession = null;
	private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue = null;
	
	
	
	
	/**
	 * Reports the raw bytes last sent for one URL element. Content is Base64 encoded because the
	 * body may be binary, and isLatinHumanReadable tells the client whether it can be shown as
	 * text.
	 */
	public void getSentHttpRequestContentB64(long elementId, boolean includeVariablesMap) throws InterruptedException {
		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		jsonApiResponse.addPayload("action", "getSentHttpRequestContentB64");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);

		try {
			URLSessionElement urlSessionElement = (URLSessionElement) httpSession.getSessionElement(elementId);
			HTTPRequest httpRequest = urlSessionElement.getLastHTTPRequest();
			jsonApiResponse.addPayload("url", httpRequest.getUrl());
			byte[] requestContent = httpRequest.getHttpRequestContent().getRawMergedContent();
			jsonApiResponse.addPayload("sentHttpRequestContentB64", Base64.getEncoder().encodeToString(requestContent));
			
			HTTPContentType httpContentType = httpRequest.getHttpRequestHeader().getContentType();
			jsonApiResponse.addPayload("contentType", httpContentType.getMimeType());
			jsonApiResponse.addPayload("contentTypeCharset", httpContentType.getCharset());
			jsonApiResponse.addPayload("isLatinHumanReadable", Utils.is90HumanReadableASCII(requestContent));
	
			if (includeVariablesMap) {
				jsonApiResponse.addPayload("variablesMap", httpSession.getVariablesMap().getJsonObject(false));
			}			
		
		} catch (Exception ex) {
			jsonApiResponse.setGenericErrorText("Failed to get HTTP request content. " + ex.getMessage());
		}
		
		// send response
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}	
	
	
	
	/**
	 * Dry run of a variable assigner on the last sent request body. It returns the would-be
	 * content and replace count but never changes the request or the variable.
	 */
	public void testHttpRequestContentAssignVar(JsonObject inputObject) throws InterruptedException {
		long elementId = inputObject.getLong("elementId", -1);
		String variableName = inputObject.getString("variableName", "");
		int assignerType = inputObject.getInt("assignerType", -1);
		
		// prepare to create response
		JsonApiResponse jsonApiResponse = new JsonApiResponse("variableNameError", 
				"replaceTextError", "searchAnchorError", "leftSideTextError", "rightSideTextError",
				"jsonAssignQueryError", "jsonDatatypeError");
		jsonApiResponse.addPayload("action", "testHttpRequestContentAssignVar");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		jsonApiResponse.addPayload("assignerType", assignerType);

		// check variable name
		Variable variable = httpSession.getVariablesMap().getVariable(variableName);
		if (variable == null) {
			// send response with error message
			jsonApiResponse.setErrorFieldError("variableNameError");
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}

		URLSessionElement urlSession = (URLSessionElement) httpSession.getSessionElement(elementId);
		HTTPRequest httpRequest = urlSession.getLastHTTPRequest();
		byte[] requestContentBytes = httpRequest.getHttpRequestContent().getRawMergedContent();
		// The body is always decoded as UTF-8, whatever charset the Content-Type header names.
		String requestContent = new String(requestContentBytes, StandardCharsets.UTF_8);
		jsonApiResponse.addPayload("contentType", httpRequest.getHttpRequestHeader().getContentType().getMimeType());
		jsonApiResponse.addPayload("contentTypeCharset", httpRequest.getHttpRequestHeader().getContentType().getCharset());
		jsonApiResponse.addPayload("isLatinHumanReadable", Utils.is90HumanReadableASCII(requestContentBytes));
		
		switch (assignerType) {
		case 1:	// replace text pattern
			String replaceText = inputObject.getString("replaceText", "");
			boolean allMatches = inputObject.getBoolean("allMatches", false);
			int matchPosition = inputObject.getInt("matchPosition", -1);
			// A missing encodeAlgorithm defaults to -1, which the switch below rejects as invalid.
			int encodeAlgorithm = inputObject.getInt("encodeAlgorithm", -1);
			if (replaceText.length() == 0) {
				// send response with error message
				jsonApiResponse.setErrorFieldError("replaceTextError");
				jsonOutputQueue.putFirst(jsonApiResponse.toJson());
				return;
			}

			try {
				// allMatches overrides any given position; -1 means replace every match.
				if (allMatches == true) {
					matchPosition = -1;
				}
				String currentVariableValue = variable.getCurrentValue();
				// The variable value is encoded before it is inserted, so the replacement uses the
				// encoded form while the pattern is matched against the unchanged body.
				switch (encodeAlgorithm) {
				case 0:	// no encoding
					break;
				case 1:	// plain text to escaped text
					currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
					break;
				case 2:	// escaped text to plain text
					String decoded = ParseURL.escapedTextToPlainText(currentVariableValue);
					// A value that cannot be unescaped aborts with its own reply rather than
					// inserting a partial value.
					if (decoded == null) {
						jsonApiResponse.setGenericErrorText("Failed to decode variable value '" + currentVariableValue + "'");
						jsonOutputQueue.putFirst(jsonApiResponse.toJson());
						return;
					} else {
						currentVariableValue = decoded;
					}
					break;
				default:
					jsonApiResponse.setGenericErrorText("Invalid encode algorithm: " + encodeAlgorithm);
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}
				SearchAndReplaceTextInContent searchAndReplaceTextInContent = new SearchAndReplaceTextInContent(
						requestContent, replaceText, currentVariableValue, matchPosition);
				String resultContent = searchAndReplaceTextInContent.getResultContent();
				int numReplaces = searchAndReplaceTextInContent.getNumReplaces();

				jsonApiResponse.addPayload("numReplaces", numReplaces);
				jsonApiResponse.addPayload("resultContentB64", Base64.getEncoder().encodeToString(resultContent.getBytes(StandardCharsets.UTF_8)));
			} catch (Exception ex) {
				ex.printStackTrace();
				jsonApiResponse.setGenericErrorText(ex.getMessage());
			}
			break;
			
		case 2:	// anchor left right pattern
			String searchAnchor = inputObject.getString("searchAnchor", "");
			String leftSideText = inputObject.getString("leftSideText", "");
			String rightSideText = inputObject.getString("rightSideText", "");
			boolean searchReverse = inputObject.getBoolean("searchReverse", false);
			allMatches = inputObject.getBoolean("allMatches", false);
			matchPosition = inputObject.getInt("matchPosition", -1);
			// All three fields are checked before returning, so the client sees every empty field
			// in one reply.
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
				// send response with error message
				jsonOutputQueue.putFirst(jsonApiResponse.toJson());
				return;
			}

			try {
				if (allMatches == true) {
					matchPosition = -1;
				}
				SimplePatternAnchorValueAssigner simplePatternAnchorValueAssigner = 
						new SimplePatternAnchorValueAssigner(
								requestContent,
								searchAnchor, 
								leftSideText,
								rightSideText, 
								variable.getCurrentValue(),
								matchPosition);
				if (searchReverse == true) {
					simplePatternAnchorValueAssigner.setSearchReverse(true);
				}
				int numReplaces = simplePatternAnchorValueAssigner.execute();
				String resultContent = simplePatternAnchorValueAssigner.getResultContent();
				boolean anchorFound = simplePatternAnchorValueAssigner.isAnchorFound();
				// The replaced fragments are returned so the client can show which original text
				// the variable value would stand in for.
				ArrayList<String> originalTextFragmentList = simplePatternAnchorValueAssigner.getReplacedTextList();

				jsonApiResponse.addPayload("numReplaces", numReplaces);
				jsonApiResponse.addPayload("resultContentB64", Base64.getEncoder().encodeToString(resultContent.getBytes(StandardCharsets.UTF_8)));
				jsonApiResponse.addPayload("anchorFound", anchorFound);
				
				JsonArray originalTextFragmentArray = new JsonArray();
				for (String originalTextFragment: originalTextFragmentList) {
					originalTextFragmentArray.add(originalTextFragment);
				}
				jsonApiResponse.addPayload("originalTextFragmentArray", originalTextFragmentArray);
			} catch (Exception ex) {
				ex.printStackTrace();
				jsonApiResponse.setGenericErrorText(ex.getMessage());
			}
			break;
			
		case 4:	// simple JSON query
			String assignQuery = inputObject.getString("assignQuery", "");
			boolean assignToString = inputObject.getBoolean("assignToString", false);
			
			// The query check and the value parse both run before the single isError test, so both
			// errors can be reported together.
			if (assignQuery.length() == 0) {
				jsonApiResponse.setErrorFieldError("jsonAssignQueryError");
			}
			
			JsonValue jsonValue = null;
			try {
				// With assignToString the value is wrapped in quotes and parsed as a JSON string;
				// otherwise it must itself be valid JSON, such as a number or object.
				if (assignToString == true) {
					jsonValue = Json.parse("\"" + variable.getCurrentValue() + "\"");
				} else {
					jsonValue = Json.parse(variable.getCurrentValue());
				}
			} catch (Exception ex) {
				jsonApiResponse.setErrorFieldError("jsonDatatypeError");
			}
			
			if (jsonApiResponse.isError()) {
				// send response with error message
				jsonOutputQueue.putFirst(jsonApiResponse.toJson());
				return;
			}
			
			try {
				SimpleJsonValueModifier simpleJsonValueModifier = new SimpleJsonValueModifier(requestContent);
				boolean updateOk = simpleJsonValueModifier.update(assignQuery, jsonValue);
				if (updateOk) {
					JsonValue resultRoot = simpleJsonValueModifier.getResultRoot();
					
					// A JSON query update sets a single value, so a successful update counts as
					// one replace.
					int numReplaces = 1;
					jsonApiResponse.addPayload("numReplaces", numReplaces);
					jsonApiResponse.addPayload("resultContentB64", Base64.getEncoder().encodeToString(resultRoot.toString().getBytes(StandardCharsets.UTF_8)));
				} else {
					jsonApiResponse.setErrorFieldError("jsonAssignQueryError");
					// send response with error message
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				jsonApiResponse.setGenericErrorText(ex.getMessage());
			}
			break;
		default:
			jsonApiResponse.setGenericErrorText("Unsupported Assigner Type");
		}
		
		// send response
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}	
	
	
	/**
	 * Same as testHttpRequestContentAssignVar, but when at least one replacement happens it writes
	 * the new body into the stored request and attaches the assigner to the variable.
	 */
	public void defineHttpRequestContentVarAssigner(JsonObject inputObject) throws InterruptedException {
		long elementId = inputObject.getLong("elementId", -1);
		String variableName = inputObject.getString("variableName", "");
		int assignerType = inputObject.getInt("assignerType", -1);
		
		// prepare to create response
		JsonApiResponse jsonApiResponse = new JsonApiResponse("variableNameError", 
				"replaceTextError", "searchAnchorError", "leftSideTextError", "rightSideTextError",
				"jsonAssignQueryError", "jsonDatatypeError");
		jsonApiResponse.addPayload("action", "defineHttpRequestContentVarAssigner");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		jsonApiResponse.addPayload("assignerType", assignerType);

		// check variable name
		Variable variable = httpSession.getVariablesMap().getVariable(variableName);
		if (variable == null) {
			// send response with error message
			jsonApiResponse.setErrorFieldError("variableNameError");
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}

		URLSessionElement urlSession = (URLSessionElement) httpSession.getSessionElement(elementId);
		HTTPRequest httpRequest = urlSession.getLastHTTPRequest();
		byte[] requestContentBytes = httpRequest.getHttpRequestContent().getRawMergedContent();
		String requestContent = new String(requestContentBytes, StandardCharsets.UTF_8);
		jsonApiResponse.addPayload("contentType", httpRequest.getHttpRequestHeader().getContentType().getMimeType());
		jsonApiResponse.addPayload("contentTypeCharset", httpRequest.getHttpRequestHeader().getContentType().getCharset());
		jsonApiResponse.addPayload("isLatinHumanReadable", Utils.is90HumanReadableASCII(requestContentBytes));
		
		switch (assignerType) {
		case 1:	// replace text pattern
			String replaceText = inputObject.getString("replaceText", "");
			boolean allMatches = inputObject.getBoolean("allMatches", false);
			int matchPosition = inputObject.getInt("matchPosition", -1);
			int encodeAlgorithm = inputObject.getInt("encodeAlgorithm", -1);
			// An empty pattern is rejected before any change is made to the request.
			if (replaceText.length() == 0) {
				// send response with error message
				jsonApiResponse.setErrorFieldError("replaceTextError");
				jsonOutputQueue.putFirst(jsonApiResponse.toJson());
				return;
			}

			try {
				String currentVariableValue = variable.getCurrentValue();
				switch (encodeAlgorithm) {
				case 0:	// no encoding
					break;
				case 1:	// plain text to escaped text
					currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
					break;
				case 2:	// escaped text to plain text
					String decoded = ParseURL.escapedTextToPlainText(currentVariableValue);
					if (decoded == null) {
						jsonApiResponse.setGenericErrorText("Failed to decode variable value '" + currentVariableValue + "'");
						jsonOutputQueue.putFirst(jsonApiResponse.toJson());
						return;
					} else {
						currentVariableValue = decoded;
					}
					break;
				default:
					jsonApiResponse.setGenericErrorText("Invalid encode algorithm: " + encodeAlgorithm);
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}
				// Set after the encode switch but before the assigner is built, so the stored
				// assigner keeps -1 and replaces all matches on later runs too.
				if (allMatches == true) {
					matchPosition = -1;
				}
				SearchAndReplaceTextInContent searchAndReplaceTextInContent = new SearchAndReplaceTextInContent(
						requestContent, replaceText, currentVariableValue, matchPosition);
				int numReplaces = searchAndReplaceTextInContent.getNumReplaces();
				byte[] resultContentBytes = searchAndReplaceTextInContent.getResultContent().getBytes(StandardCharsets.UTF_8);

				// With no match nothing is stored, so the request and variable stay untouched and
				// only the unchanged content is returned.
				if (numReplaces > 0) {
					// set modified content in HTTP request
					httpRequest.getHttpRequestHeader().addOrReplaceHeaderField("Content-Length", 
							"" + resultContentBytes.length);
					// The old content is cleared first so the new bytes replace it instead of
					// being appended.
					httpRequest.getHttpRequestContent().clearContent();
					httpRequest.getHttpRequestContent().addContent(resultContentBytes);

					// add variable assigner, source type 2: HTTP request content
					ReplaceTextPatternVariableAssigner replaceTextPatternVariableAssigner = new ReplaceTextPatternVariableAssigner(
							elementId, 2, replaceText, matchPosition, encodeAlgorithm);
					// The instance returned by addVariableAssigner is the one passed on from here,
					// not the one just constructed.
					replaceTextPatternVariableAssigner = (ReplaceTextPatternVariableAssigner) variable.addVariableAssigner(replaceTextPatternVariableAssigner);
					// The element index, not its id, is passed on to report the assignment.
					assignVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, replaceTextPatternVariableAssigner);
				}
				
				jsonApiResponse.addPayload("numReplaces", numReplaces);
				jsonApiResponse.addPayload("resultContentB64", Base64.getEncoder().encodeToString(resultContentBytes));
			} catch (Exception ex) {
				ex.printStackTrace();
				jsonApiResponse.setGenericErrorText(ex.getMessage());
			}
			break;
			
		case 2:	// anchor left right pattern
			String searchAnchor = inputObject.getString("searchAnchor", "");
			String leftSideText = inputObject.getString("leftSideText", "");
			String rightSideText = inputObject.getString("rightSideText", "");
			boolean searchReverse = inputObject.getBoolean("searchReverse", false);
			allMatches = inputObject.getBoolean("allMatches", false);
			matchPosition = inputObject.getInt("matchPosition", -1);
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
				// send response with error message
				jsonOutputQueue.putFirst(jsonApiResponse.toJson());
				return;
			}

			try {
				if (allMatches == true) {
					matchPosition = -1;
				}
				SimplePatternAnchorValueAssigner simplePatternAnchorValueAssigner = 
						new SimplePatternAnchorValueAssigner(
								requestContent,
								searchAnchor, 
								leftSideText,
								rightSideText, 
								variable.getCurrentValue(),
								matchPosition);
				if (searchReverse == true) {
					simplePatternAnchorValueAssigner.setSearchReverse(true);
				}
				int numReplaces = simplePatternAnchorValueAssigner.execute();
				// Read after execute, since the result content only exists once the replacements
				// have run.
				byte[] resultContentBytes = simplePatternAnchorValueAssigner.getResultContent().getBytes(StandardCharsets.UTF_8);

				if (numReplaces > 0) {
					// set modified content in HTTP request
					httpRequest.getHttpRequestHeader().addOrReplaceHeaderField("Content-Length", 
							"" + resultContentBytes.length);
					httpRequest.getHttpRequestContent().clearContent();
					httpRequest.getHttpRequestContent().addContent(resultContentBytes);

					// add variable assigner, source type 2: HTTP request content
					AnchorLeftRightPatternVariableAssigner anchorLeftRightPatternVariableAssigner = new AnchorLeftRightPatternVariableAssigner(
							elementId, 2, searchAnchor, leftSideText, rightSideText, searchReverse, matchPosition, false);
					anchorLeftRightPatternVariableAssigner = (AnchorLeftRightPatternVariableAssigner) variable.addVariableAssigner(anchorLeftRightPatternVariableAssigner);
					assignVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, anchorLeftRightPatternVariableAssigner);
				}
				jsonApiResponse.addPayload("numReplaces", numReplaces);
				jsonApiResponse.addPayload("resultContentB64", Base64.getEncoder().encodeToString(resultContentBytes));
			} catch (Exception ex) {
				ex.printStackTrace();
				jsonApiResponse.setGenericErrorText(ex.getMessage());
			}
			break;
			
		case 4:	// simple JSON query
			String assignQuery = inputObject.getString("assignQuery", "");
			boolean assignToString = inputObject.getBoolean("assignToString", false);
			
			if (assignQuery.length() == 0) {
				jsonApiResponse.setErrorFieldError("jsonAssignQueryError");
			}
			
			JsonValue jsonValue = null;
			try {
				if (assignToString == true) {
					jsonValue = Json.parse("\"" + variable.getCurrentValue() + "\"");
				} else {
					jsonValue = Json.parse(variable.getCurrentValue());
				}
			} catch (Exception ex) {
				jsonApiResponse.setErrorFieldError("jsonDatatypeError");
			}
			
			if (jsonApiResponse.isError()) {
				// send response with error message
				jsonOutputQueue.putFirst(jsonApiResponse.toJson());
				return;
			}
			
			try {
				SimpleJsonValueModifier simpleJsonValueModifier = new SimpleJsonValueModifier(requestContent);
				boolean updateOk = simpleJsonValueModifier.update(assignQuery, jsonValue);
				// The result root is read even when the update fails, so the unchanged content is
				// still returned with numReplaces 0.
				JsonValue resultRoot = simpleJsonValueModifier.getResultRoot();
				byte[] resultContentBytes = resultRoot.toString().getBytes(StandardCharsets.UTF_8);

				// Only a successful update changes the request body and registers the assigner; a
				// failed query leaves the session unchanged.
				if (updateOk) {
					// set modified content in HTTP request
					httpRequest.getHttpRequestHeader().addOrReplaceHeaderField("Content-Length", 
							"" + resultContentBytes.length);
					httpRequest.getHttpRequestContent().clearContent();
					httpRequest.getHttpRequestContent().addContent(resultContentBytes);

					// add variable assigner, source type 2: HTTP request content
					SimpleJsonQueryVariableAssigner simpleJsonQueryVariableAssigner = new SimpleJsonQueryVariableAssigner(
							elementId, 2, assignQuery, assignToString);
					simpleJsonQueryVariableAssigner = (SimpleJsonQueryVariableAssigner) variable.addVariableAssigner(simpleJsonQueryVariableAssigner);
					assignVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, simpleJsonQueryVariableAssigner);
					jsonApiResponse.addPayload("numReplaces", 1);
				} else {
					jsonApiResponse.addPayload("numReplaces", 0);
				}
				jsonApiResponse.addPayload("resultContentB64", Base64.getEncoder().encodeToString(resultContentBytes));
			} catch (Exception ex) {
				ex.printStackTrace();
				jsonApiResponse.setGenericErrorText(ex.getMessage());
			}
			break;
		default:
			jsonApiResponse.setGenericErrorText("Unsupported Assigner Type");
		}
		
		// send response
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}	


}
