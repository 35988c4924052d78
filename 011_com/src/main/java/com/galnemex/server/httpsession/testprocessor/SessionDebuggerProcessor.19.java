package com.galnemex.server.httpsession.testprocessor;

import com.galnemex.server.httpsession.AbstractVariableAssigner;
import com.galnemex.server.httpsession.AnchorLeftRightPatternVariableAssigner;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.ReplaceTextPatternRegexVariableAssigner;
import com.galnemex.server.httpsession.ReplaceTextPatternVariableAssigner;
import com.galnemex.server.httpsession.ReplaceWWWFormParameterValueVariableAssigner;
import com.galnemex.server.httpsession.SimpleJsonQueryVariableAssigner;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariableMapAssigner;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.http.HTTPRequest;
import com.galnemex.tools.json.SimpleJsonValueModifier;
import com.galnemex.tools.json.eclipsesource.Json;
import com.galnemex.tools.json.eclipsesource.JsonValue;
import com.galnemex.tools.lib.ParseURL;
import com.galnemex.tools.lib.ReplaceWWWFormParameterValue;
import com.galnemex.tools.text.SearchAndReplaceTextInContent;
import com.galnemex.tools.text.SimplePatternAnchorValueAssigner;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * This class assigns session variables into HTTP requests while they are being debugged. It is
 * registered both as an HTTP client debugger and as a listener on the variables map.
 */
public class SessionDebuggerProcessor
	implements HTTPClientDebuggerInterface, VariablesMapListenerInterface {
	
	private HttpSession httpSession;
	
	/**
	 * This method applies every variable assigner bound to this session element whose target is
	 * the request content (assign-to type 2). Assigners with any other target are skipped. Success
	 * or failure is reported once for each assigner, except when an encode step ends the method
	 * early.
	 */
	private void assignVarsToRequestContent(URLSessionElement urlSessionElement, HTTPRequest httpRequest)
		throws InterruptedException
	{
		// The element index is worked out once here and is then used in all success and failure
		// reports.
		int elementIndex = this.httpSession.getSessionElementIndex(urlSessionElement.getElementId());
		
		/* !!! VARIABLEN in Request-CONTENT zuweisen !!! */
		
		/* 0. Variablen-Map Assigner ermitteln, die sich auf die aktuelle Session-Element ID beziehen */
		ArrayList<VariableMapAssigner> variableMapAssigners = 
				this.httpSession.getVariablesMap().getAllVariableMapAssignersOfSessionElement(urlSessionElement.getElementId());
			
		for (VariableMapAssigner variableMapAssigner : variableMapAssigners) {
			Variable variable = variableMapAssigner.getVariable();
			AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
		
			// Zuweisung in den Request-Content
			if (variableAssigner.getAssignToType() == 2) {
			
				// Auf den Request Content wird nur zugegriffen, wenn eine Variablen-Zuweisung erfolgen muss

				byte[] requestContentBytes = httpRequest.getHttpRequestContent().getRawMergedContent();
				// The content is re-read from the request on every loop pass, so each assigner
				// works on the result of the assigners before it, in list order.
				String requestContent = new String(requestContentBytes, StandardCharsets.UTF_8);

				switch (variableAssigner.getAssignerType()) {
					case 1: {	
						ReplaceTextPatternVariableAssigner replaceTextPatternVariableAssigner = (ReplaceTextPatternVariableAssigner) variableAssigner;

						try {
							/* 1. Zu ersetzende Variable holen */
							String variableValue = variable.getCurrentValue();

							/* 2. Variablenwert ggf. codieren */
							switch (replaceTextPatternVariableAssigner.getEncodeAlgorithm()) {
								// Encode algorithm 0 passes the value through unchanged, 1
								// URL-escapes it, and 2 decodes an escaped value. Any other value
								// is rejected.
								case 0:
									// keine Codierung
									break;
								case 1:
									variableValue = ParseURL.plainTextToEscapedText(variableValue); 
									break;
								case 2:
									// Decoding returns null when the value cannot be decoded. That
									// case is handled just below and stops this method.
									variableValue = ParseURL.escapedTextToPlainText(variableValue); 
									// Wenn der Escape-Text nicht decodiert werden konnte, wird null zurückgeliefert
									if (variableValue == null) {
										assignVariableFailed(elementIndex, variable, variableAssigner, "Failed to decode variable value '" + variable.getCurrentValue() + "'");
										// Returning here ends the whole method, so any assigners
										// after this one in the list are not applied to the
										// request content for this element.
										return;
									}
									break;
								default:
									assignVariableFailed(elementIndex, variable, variableAssigner, "Invalid encode algorithm: " + replaceTextPatternVariableAssigner.getEncodeAlgorithm());
									return;
							}
								
							/* 3. Replace-Text und Position holen */
							String replaceText = replaceTextPatternVariableAssigner.getReplaceText();
							// A replace position of -1 is treated separately in the failure
							// message below.
							int replacePosition = replaceTextPatternVariableAssigner.getReplacePosition();
							
							/* 4. Ggf. Variablen mit dem Inhalt "replaceText"-Pattern im Request-Content ersetzen */
							SearchAndReplaceTextInContent searchAndReplaceTextInContent =
									new SearchAndReplaceTextInContent(requestContent, replaceText, variableValue, replacePosition);
							
							/* 5. Ggf. Fehler melden */
							if (searchAndReplaceTextInContent.getNumReplaces() == 0) {
								String errorMessage = "Replace Text not found";
								// A replace position of -1 adds no match number to the message.
								// Any other value is shown as the match number, and the replace
								// text is shown as well.
								if (replacePosition != -1) {
									errorMessage += " for Match No. " + replacePosition;
									errorMessage += ": '" + replaceText + "'";
								}
								assignVariableFailed(elementIndex, variable, variableAssigner, errorMessage);
								// This break leaves the switch, not the loop. The request content
								// stays unchanged and the next assigner is processed.
								break;
							}
							
							// The Content-Length is taken from the UTF-8 byte count, not from the
							// string length, so multi-byte characters are counted correctly. For
							// example, "ä" is one char but two bytes.
							requestContentBytes = searchAndReplaceTextInContent.getResultContent().getBytes(StandardCharsets.UTF_8);
							
							// HTTP-Parameter ContentLength anpassen
							httpRequest.getHttpRequestHeader().addOrReplaceHeaderField("Content-Length", ("" + requestContentBytes.length));
	
							// neuen Content übernehmen
							httpRequest.getHttpRequestContent().clearContent();
							// The old content is cleared before the new bytes are added, so the
							// body is replaced rather than appended to.
							httpRequest.getHttpRequestContent().addContent(requestContentBytes);

							// VARIABLE assigned
							assignVariableSuccess(elementIndex, variable, replaceTextPatternVariableAssigner);
						}
						catch(Exception e) {
							// Any unexpected exception is turned into an assignment failure, so
							// one bad assigner does not stop the other assigners in the loop.
							e.printStackTrace();
							assignVariableFailed(elementIndex, variable, variableAssigner, "Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + e.getMessage());
						}
						
						break;
					}
					case 2: {	
						AnchorLeftRightPatternVariableAssigner anchorLeftRightPatternVariableAssigner = (AnchorLeftRightPatternVariableAssigner) variableAssigner;

						try {
							/* 1. Zu ersetzende Variable holen */
							String variableValue = variable.getCurrentValue();

							/* 2. Werte ggf. codieren */
							if (anchorLeftRightPatternVariableAssigner.isEscapeValue()) {
								variableValue = ParseURL.plainTextToEscapedText(variableValue);
							}
							
							/* 3. Text ersetzen */
							SimplePatternAnchorValueAssigner simplePatternAnchorValueAssigner =
								    new SimplePatternAnchorValueAssigner(requestContent,
								    		anchorLeftRightPatternVariableAssigner.getAnchorPattern(),
								    		anchorLeftRightPatternVariableAssigner.getLeftSidePattern(),
								    		anchorLeftRightPatternVariableAssigner.getRightSidePattern(),
								    		variableValue,
								    		anchorLeftRightPatternVariableAssigner.getReplacePosition()
								    	); 
							// Whether the anchor is searched from the end of the content or from
							// the start is set before execute() runs, so this setting decides
							// which match counts as the replace position.
							simplePatternAnchorValueAssigner.setSearchReverse(anchorLeftRightPatternVariableAssigner.isSearchReverse());
							int numReplaces = simplePatternAnchorValueAssigner.execute();
							
							/* 4. Ggf. Fehler melden */
							if (numReplaces == 0) {
								String errorMessage = "No Text replaced";
								// A replace position of -1 adds no match number to the failure
								// message.
								if (anchorLeftRightPatternVariableAssigner.getReplacePosition() != -1) {
									errorMessage += " for Match No. " + anchorLeftRightPatternVariableAssigner.getReplacePosition();
								}
								assignVariableFailed(elementIndex, variable, variableAssigner, errorMessage);
								break;
							}
							
							requestContentBytes = simplePatternAnchorValueAssigner.getResultContent().getBytes(StandardCharsets.UTF_8);
							
							// HTTP-Parameter ContentLength anpassen
							httpRequest.getHttpRequestHeader().addOrReplaceHeaderField("Content-Length", ("" + requestContentBytes.length));
	
							// neuen Content übernehmen
							httpRequest.getHttpRequestContent().clearContent();
							httpRequest.getHttpRequestContent().addContent(requestContentBytes);

							// VARIABLE assigned
							assignVariableSuccess(elementIndex, variable, anchorLeftRightPatternVariableAssigner);
						}
						catch(Exception e) {
							e.printStackTrace();
							assignVariableFailed(elementIndex, variable, variableAssigner, "Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + e.getMessage());
						}
						
						break;
					}
					// Assigner type 3 is deliberately ignored for request content, with no success
					// or failure reported. The default branch is different, because it reports a
					// failure.
					case 3: {
						// nicht unterstützt für Ersetzen Request Content
						break;
					}
					case 4: {	
						SimpleJsonQueryVariableAssigner simpleJsonQueryVariableAssigner = (SimpleJsonQueryVariableAssigner) variableAssigner;

						try {
							/* 1. Zu ersetzende Variable holen */
							JsonValue currentValue = null;
							try {
								if (simpleJsonQueryVariableAssigner.isAssignToString() == true) {
									// The raw value is wrapped in double quotes so that it parses
									// as a JSON string literal rather than as a number, boolean or
									// object.
									currentValue = Json.parse("\"" + variable.getCurrentValue() + "\"");
								}
								else {
									// Without string mode the value must itself be valid JSON, for
									// example 42, true or {"a":1}, or parsing throws.
									currentValue = Json.parse(variable.getCurrentValue());
								}
							}
							catch(Exception e) {
								// No break here: currentValue stays null, so the block below is
								// skipped and only this failure is reported.
								assignVariableFailed(elementIndex, variable, variableAssigner, "Failed to convert Variable Value to Json Value");
							}
							
							if (currentValue != null) {
								SimpleJsonValueModifier simpleJsonValueModifier = new SimpleJsonValueModifier(requestContent);
								
								// A false result is reported as an invalid query and leaves the
								// request content unchanged.
								boolean updateOk = simpleJsonValueModifier.update(simpleJsonQueryVariableAssigner.getAssignQuery(), currentValue);
								if (updateOk == false) {
									assignVariableFailed(elementIndex, variable, variableAssigner, "Invalid Simple Json Query");
									break;
								}
								
								JsonValue resultRoot = simpleJsonValueModifier.getResultRoot();
								// The body is rebuilt from the modified JSON tree, so the original
								// formatting and whitespace of the content are not kept.
								requestContentBytes = resultRoot.toString().getBytes(StandardCharsets.UTF_8);
								
								// HTTP-Parameter ContentLength anpassen
								httpRequest.getHttpRequestHeader().addOrReplaceHeaderField("Content-Length", ("" + requestContentBytes.length));
		
								// neuen Content übernehmen
								httpRequest.getHttpRequestContent().clearContent();
								httpRequest.getHttpRequestContent().addContent(requestContentBytes);
	
								// VARIABLE assigned
								assignVariableSuccess(elementIndex, variable, simpleJsonQueryVariableAssigner);
							}
						}
						catch(Exception e) {
							e.printStackTrace();
							assignVariableFailed(elementIndex, variable, variableAssigner, "Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + e.getMessage());
						}

						break;
					}
					case 6: {	
						ReplaceTextPatternRegexVariableAssigner replaceTextPatternRegexVariableAssigner = (ReplaceTextPatternRegexVariableAssigner) variableAssigner;

						try {
							/* 1. Zu ersetzende Variable holen */
							String variableValue = variable.getCurrentValue();

							/* 2. Ggf. Variablenwert codieren */
							if (replaceTextPatternRegexVariableAssigner.isEscapeValue()) {
								variableValue = ParseURL.plainTextToEscapedText(variableValue);
							}
								
							/* 3. Regex-Treffer im Request-Content durch den Variablenwert ersetzen */
							String resultContent;
							if (replaceTextPatternRegexVariableAssigner.isReplaceAll() == true) {
								// The variable value is used as a regex replacement string, so any
								// $ or backslash in it is treated as a group reference or an
								// escape.
								resultContent = requestContent.replaceAll(replaceTextPatternRegexVariableAssigner.getRegex(), variableValue);
							}
							else {
								// Only the first regex match is replaced. A regex that matches
								// nothing leaves the content unchanged and is still reported as a
								// success.
								resultContent = requestContent.replaceFirst(replaceTextPatternRegexVariableAssigner.getRegex(), variableValue);
							}
							
							requestContentBytes = resultContent.getBytes(StandardCharsets.UTF_8);
							
							// HTTP-Parameter ContentLength anpassen
							httpRequest.getHttpRequestHeader().addOrReplaceHeaderField("Content-Length", ("" + requestContentBytes.length));
	
							// neuen Content übernehmen
							httpRequest.getHttpRequestContent().clearContent();
							httpRequest.getHttpRequestContent().addContent(requestContentBytes);

							// VARIABLE assigned
							assignVariableSuccess(elementIndex, variable, replaceTextPatternRegexVariableAssigner);
						}
						catch(Exception e) {
							e.printStackTrace();
							assignVariableFailed(elementIndex, variable, variableAssigner, "Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + e.getMessage());
						}
						
						break;
					}
					case 7: {	
						ReplaceWWWFormParameterValueVariableAssigner replaceWWWFormParameterValueVariableAssigner = (ReplaceWWWFormParameterValueVariableAssigner) variableAssigner;

						try {
							// Wert wird an dieser Stelle nicht codiert, erfolgt im Tool ReplaceWWWFormParameterValue
							
							/* 1. Ggf. Variablen im WWW Form Parameter in Form x-www-urlencoded ersetzen */
							ReplaceWWWFormParameterValue replaceWWWFormParameterValue;
							replaceWWWFormParameterValue = new ReplaceWWWFormParameterValue(
									requestContent,
									replaceWWWFormParameterValueVariableAssigner.getFormParameterName(),
									variable.getCurrentValue(),
									replaceWWWFormParameterValueVariableAssigner.isEscapeValue()
								);
							
							int numReplaces = replaceWWWFormParameterValue.getNumReplaces();
							// A count of zero means the named form parameter was not found in the
							// content.
							if (numReplaces == 0) {
								assignVariableFailed(elementIndex, variable, variableAssigner, "Form parameter name '" + replaceWWWFormParameterValueVariableAssigner.getFormParameterName() + "' not exists");
								break;
							}
							
							requestContentBytes = replaceWWWFormParameterValue.getResultWWWFormData().getBytes(StandardCharsets.UTF_8);
							
							// HTTP-Parameter ContentLength anpassen
							httpRequest.getHttpRequestHeader().addOrReplaceHeaderField("Content-Length", ("" + requestContentBytes.length));
	
							// neuen Content übernehmen
							httpRequest.getHttpRequestContent().clearContent();
							httpRequest.getHttpRequestContent().addContent(requestContentBytes);

							// VARIABLE assigned
							assignVariableSuccess(elementIndex, variable, replaceWWWFormParameterValueVariableAssigner);
						}
						catch(Exception e) {
							e.printStackTrace();
							assignVariableFailed(elementIndex, variable, variableAssigner, "Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + e.getMessage());
						}
						
						break;
					}
					default:
						// Any assigner type not handled above, such as 5, ends up here as a
						// failure for this element. The loop then continues with the next
						// assigner.
						assignVariableFailed(elementIndex, variable, variableAssigner, "Internal Error: Unsupported Assigner Type for HTTP Request Content");
						break;
				}
			}
		}
	}
}
