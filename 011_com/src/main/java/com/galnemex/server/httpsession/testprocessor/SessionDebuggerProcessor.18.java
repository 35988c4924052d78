package com.galnemex.server.httpsession.testprocessor;

import com.galnemex.server.httpsession.AbstractVariableAssigner;
import com.galnemex.server.httpsession.AnchorDelimiterCharsVariableAssigner;
import com.galnemex.server.httpsession.AnchorLeftRightPatternVariableAssigner;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.ReplaceHttpHeaderFieldValueVariableAssigner;
import com.galnemex.server.httpsession.ReplaceTextPatternRegexVariableAssigner;
import com.galnemex.server.httpsession.ReplaceTextPatternVariableAssigner;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariableMapAssigner;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.http.HTTPHeaderField;
import com.galnemex.tools.http.HTTPRequest;
import com.galnemex.tools.http.HTTPRequestHeader;
import com.galnemex.tools.lib.ParseURL;
import com.galnemex.tools.text.AnchorDelimiterCharsTokenValueAssigner;
import com.galnemex.tools.text.SearchAndReplaceTextInContent;
import com.galnemex.tools.text.SimplePatternAnchorValueAssigner;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.PatternSyntaxException;

/**
 * Handles HTTP client debugger callbacks and listens for changes to the session variables map for
 * the held HTTP session.
 */
public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface {

  private HttpSession httpSession = null;

  // Applies the variable assigners of a session element to the HTTP request header of that element.
  private void assignVarsToRequestHeader(URLSessionElement urlSessionElement, HTTPRequest httpRequest) throws InterruptedException {
    // The position of the element in the session is resolved once and reused in every success and
    // failure report.
    int elementIndex = httpSession.getSessionElementIndex(urlSessionElement.getElementId());
    
    // Assigners run in list order on the same header, so each later assigner sees the header as
    // changed by the earlier ones.
    ArrayList<VariableMapAssigner> variableMapAssigners = httpSession.getVariablesMap().getAllVariableMapAssignersOfSessionElement(urlSessionElement.getElementId());
    for (VariableMapAssigner variableMapAssigner : variableMapAssigners) {
      Variable variable = variableMapAssigner.getVariable();
      AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
      
      // 1 = assign to the HTTP request header
      if (variableAssigner.getAssignToType() == 1) {
        HTTPRequestHeader requestHeader = httpRequest.getHttpRequestHeader();
        switch (variableAssigner.getAssignerType()) {
          case 1:
            ReplaceTextPatternVariableAssigner replaceTextPatternVariableAssigner = (ReplaceTextPatternVariableAssigner)variableAssigner;
            
            try {
              String currentVariableValue = variable.getCurrentValue();
              // 0 = none, 1 = escape, 2 = unescape
              switch (replaceTextPatternVariableAssigner.getEncodeAlgorithm()) {
                case 0:
                  break;
                case 1:
                  currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
                  break;
                case 2:
                  currentVariableValue = ParseURL.escapedTextToPlainText(currentVariableValue);
                  if (currentVariableValue == null) {
                    // The message shows the value before decoding, because the decoded value is
                    // null at this point.
                    assignVariableFailed(elementIndex, variable, variableAssigner, "Failed to decode variable value '" + variable.getCurrentValue() + "'");
                    // A failed decode or an unknown encode algorithm returns from the whole method
                    // rather than skipping to the next assigner, so any later assigners of this
                    // element are not applied.
                    return;
                  }
                  break;
                default:
                  assignVariableFailed(elementIndex, variable, variableAssigner, "Invalid encode algorithm: " + replaceTextPatternVariableAssigner.getEncodeAlgorithm());
                  return;
              }

              // The header fields are joined into one text with a CRLF after every field, so a
              // pattern can match across a name, its colon and its value. For example, fields
              // "Host: a" and "X: 1" give "Host: a\r\nX: 1\r\n".
              ArrayList<String> headerFields = requestHeader.getHeaderFields();
              
              StringBuilder sb = new StringBuilder();
              for (String headerField : headerFields) {
                sb.append(headerField);
                sb.append("\r\n");
              }
              String syntheticHeader = sb.toString();
              
              SearchAndReplaceTextInContent searchAndReplaceTextInContent = new SearchAndReplaceTextInContent(syntheticHeader, 
                                                                                                              replaceTextPatternVariableAssigner.getReplaceText(), 
                                                                                                              currentVariableValue, 
                                                                                                              replaceTextPatternVariableAssigner.getReplacePosition());
              int numReplaces = searchAndReplaceTextInContent.getNumReplaces();
              String resultSyntheticHeader = searchAndReplaceTextInContent.getResultContent();
  
              // Zero replacements leave the request header unchanged; only a successful
              // replacement writes the reparsed field list back.
              if (numReplaces == 0) {
                assignVariableFailed(elementIndex, variable, variableAssigner, "Failed to replace text: " + replaceTextPatternVariableAssigner.getReplaceText());
              }
              else {
                // Each CRLF-separated line becomes one field, split at the first colon with both
                // sides trimmed, so a value that itself contains a colon keeps it. A line without
                // a colon becomes a field whose name is the whole line and whose value is empty,
                // and blank lines are dropped because StringTokenizer skips empty tokens.
                ArrayList<HTTPHeaderField> newHeaderFiledList = new ArrayList<HTTPHeaderField>();
                StringTokenizer strtok = new StringTokenizer(resultSyntheticHeader, "\r\n");
                while (strtok.hasMoreTokens()) {
                  String token = strtok.nextToken().trim();
                  String fieldName = token;
                  String fieldValue = "";
                  int colonIndex = token.indexOf(":");
                  if (colonIndex != -1) {
                    fieldName = token.substring(0, colonIndex).trim();
                    fieldValue = token.substring(colonIndex+1).trim();
                  }
                  newHeaderFiledList.add(new HTTPHeaderField(fieldName, fieldValue));
                }
                
                // The whole field list is replaced by the reparsed one, so a replacement value
                // containing CR or LF splits into extra fields here.
                requestHeader.setHeaderFieldList(newHeaderFiledList);
                assignVariableSuccess(elementIndex, variable, replaceTextPatternVariableAssigner);
              }
              
            }
            catch (Exception e) {
              e.printStackTrace();
              assignVariableFailed(elementIndex, variable, variableAssigner, "Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + e.getMessage());
            }

            break;

          case 2:
            AnchorLeftRightPatternVariableAssigner anchorLeftRightPatternVariableAssigner = (AnchorLeftRightPatternVariableAssigner)variableAssigner;
            
            try {
              String currentVariableValue = variable.getCurrentValue();
              
              // This type only offers escaping or no encoding; there is no unescape option as with
              // the encode algorithm types.
              if (anchorLeftRightPatternVariableAssigner.isEscapeValue()) {
                currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
              }
              
              ArrayList<String> headerFields = requestHeader.getHeaderFields();
              
              StringBuilder sb = new StringBuilder();
              for (String headerField : headerFields) {
                sb.append(headerField);
                sb.append("\r\n");
              }
              String syntheticHeader = sb.toString();
              
              SimplePatternAnchorValueAssigner simplePatternAnchorValueAssigner = new SimplePatternAnchorValueAssigner(syntheticHeader, 
                                                                                                                       anchorLeftRightPatternVariableAssigner.getAnchorPattern(), 
                                                                                                                       anchorLeftRightPatternVariableAssigner.getLeftSidePattern(), 
                                                                                                                       anchorLeftRightPatternVariableAssigner.getRightSidePattern(), 
                                                                                                                       currentVariableValue, 
                                                                                                                       anchorLeftRightPatternVariableAssigner.getReplacePosition());
              // The search direction is set before execute() runs, so it affects which anchor
              // match is used.
              simplePatternAnchorValueAssigner.setSearchReverse(anchorLeftRightPatternVariableAssigner.isSearchReverse());
              int numReplaces = simplePatternAnchorValueAssigner.execute();
              String resultSyntheticHeader = simplePatternAnchorValueAssigner.getResultContent();
              
              if (numReplaces == 0) {
                assignVariableFailed(elementIndex, variable, variableAssigner, "No text replaced");
              }
              else {
                ArrayList<HTTPHeaderField> newHeaderFiledList = new ArrayList<HTTPHeaderField>();
                StringTokenizer strtok = new StringTokenizer(resultSyntheticHeader, "\r\n");
                while (strtok.hasMoreTokens()) {
                  String token = strtok.nextToken().trim();
                  String fieldName = token;
                  String fieldValue = "";
                  int colonIndex = token.indexOf(":");
                  if (colonIndex != -1) {
                    fieldName = token.substring(0, colonIndex).trim();
                    fieldValue = token.substring(colonIndex+1).trim();
                  }
                  newHeaderFiledList.add(new HTTPHeaderField(fieldName, fieldValue));
                }
                
                requestHeader.setHeaderFieldList(newHeaderFiledList);
                assignVariableSuccess(elementIndex, variable, anchorLeftRightPatternVariableAssigner);
              }
                
            }
            catch (Exception e) {
              e.printStackTrace();
              assignVariableFailed(elementIndex, variable, variableAssigner, "Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + e.getMessage());
            }
            break;
            
          case 3:
            AnchorDelimiterCharsVariableAssigner anchorDelimiterCharsVariableAssigner = (AnchorDelimiterCharsVariableAssigner)variableAssigner;
            
            try {
              String currentVariableValue = variable.getCurrentValue();
              switch (anchorDelimiterCharsVariableAssigner.getEncodeAlgorithm()) {
                case 0:
                  break;
                case 1:
                  currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
                  break;
                case 2:
                  currentVariableValue = ParseURL.escapedTextToPlainText(currentVariableValue);
                  if (currentVariableValue == null) {
                    assignVariableFailed(elementIndex, variable, variableAssigner, "Failed to decode variable value '" + variable.getCurrentValue() + "'");
                    return;
                  }
                  break;
                default:
                  assignVariableFailed(elementIndex, variable, variableAssigner, "Invalid encode algorithm: " + anchorDelimiterCharsVariableAssigner.getEncodeAlgorithm());
                  return;
              }
              
              ArrayList<String> headerFields = requestHeader.getHeaderFields();
              StringBuilder sb = new StringBuilder();
              for (String headerField : headerFields) {
                sb.append(headerField);
                sb.append("\r\n");
              }
              
              String syntheticHeader = sb.toString();
              AnchorDelimiterCharsTokenValueAssigner anchorDelimiterCharsTokenValueAssigner = new AnchorDelimiterCharsTokenValueAssigner(syntheticHeader, 
                                                                                                                                          anchorDelimiterCharsVariableAssigner.getAnchorPattern(), 
                                                                                                                                          anchorDelimiterCharsVariableAssigner.getDelimiterChars(), 
                                                                                                                                          currentVariableValue, 
                                                                                                                                          anchorDelimiterCharsVariableAssigner.getReplacePosition());
              anchorDelimiterCharsTokenValueAssigner.setReplaceReverse(anchorDelimiterCharsVariableAssigner.isReplaceReverse());
              
              // This helper reports success as a boolean, unlike the text-pattern helpers, which
              // return a replacement count.
              boolean textReplaced = anchorDelimiterCharsTokenValueAssigner.execute();
              
              if (textReplaced == false) {
                assignVariableFailed(elementIndex, variable, variableAssigner, "No text replaced");
              }
              else {
                // The result is read only after a successful execute().
                String resultSyntheticHeader = anchorDelimiterCharsTokenValueAssigner.getResultContent();
                ArrayList<HTTPHeaderField> newHeaderFiledList = new ArrayList<HTTPHeaderField>();
                StringTokenizer strtok = new StringTokenizer(resultSyntheticHeader, "\r\n");
                while (strtok.hasMoreTokens()) {
                  String token = strtok.nextToken().trim();
                  String fieldName = token;
                  String fieldValue = "";
                  int colonIndex = token.indexOf(":");
                  if (colonIndex != -1) {
                    fieldName = token.substring(0, colonIndex).trim();
                    fieldValue = token.substring(colonIndex+1).trim();
                  }
                  newHeaderFiledList.add(new HTTPHeaderField(fieldName, fieldValue));
                }
                
                requestHeader.setHeaderFieldList(newHeaderFiledList);
                assignVariableSuccess(elementIndex, variable, anchorDelimiterCharsVariableAssigner);
              }
            }
            catch (Exception e) {
              e.printStackTrace();
              assignVariableFailed(elementIndex, variable, variableAssigner, "Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + e.getMessage());
            }

            break;
            
          case 5:
            ReplaceHttpHeaderFieldValueVariableAssigner replaceHtmlElementAttributeValueVariableAssigner = (ReplaceHttpHeaderFieldValueVariableAssigner)variableAssigner;
            
            try {
              String currentVariableValue = variable.getCurrentValue();
              switch (replaceHtmlElementAttributeValueVariableAssigner.getEncodeAlgorithm()) {
                case 0:
                  break;
                case 1:
                  currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
                  break;
                case 2:
                  currentVariableValue = ParseURL.escapedTextToPlainText(currentVariableValue);
                  if (currentVariableValue == null) {
                    assignVariableFailed(elementIndex, variable, variableAssigner, "Failed to decode variable value '" + variable.getCurrentValue() + "'");
                    return;
                  }
                  break;
                default:
                  assignVariableFailed(elementIndex, variable, variableAssigner, "Invalid encode algorithm: " + replaceHtmlElementAttributeValueVariableAssigner.getEncodeAlgorithm());
                  return;
              }
              
              // Field names are compared without regard to case, as header names are
              // case-insensitive. Every matching field counts, so a duplicated header is counted
              // once for each occurrence.
              int numReplaces = 0;
              ArrayList<HTTPHeaderField> httpHeaderFields = requestHeader.getHeaderFieldList();
              for (HTTPHeaderField headerField : httpHeaderFields) {
                if (headerField.getName().equalsIgnoreCase(replaceHtmlElementAttributeValueVariableAssigner.getHttpHeaderFieldName())) {
                  numReplaces++;
                  // The original spelling of the field name is passed back, so the stored name
                  // keeps its case. The loop iterates the list returned by getHeaderFieldList()
                  // while addOrReplaceHeaderField runs inside it.
                  requestHeader.addOrReplaceHeaderField(headerField.getName(), currentVariableValue);
                }
              }
              
              if (numReplaces == 0) {
                assignVariableFailed(elementIndex, variable, variableAssigner, "HTTP Header Field not exists: " + replaceHtmlElementAttributeValueVariableAssigner.getHttpHeaderFieldName());
              }
              else {
                assignVariableSuccess(elementIndex, variable, replaceHtmlElementAttributeValueVariableAssigner);
              }
                
            }
            catch (Exception e) {
              e.printStackTrace();
              assignVariableFailed(elementIndex, variable, variableAssigner, "Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + e.getMessage());
            }

            break;
            
          case 6:
            ReplaceTextPatternRegexVariableAssigner replaceTextPatternRegexVariableAssigner = (ReplaceTextPatternRegexVariableAssigner)variableAssigner;

            try {
              String currentVariableValue = variable.getCurrentValue();
              
              if (replaceTextPatternRegexVariableAssigner.isEscapeValue()) {
                currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
              }

              ArrayList<String> headerFields = requestHeader.getHeaderFields();
              
              StringBuilder sb = new StringBuilder();
              for (String headerField : headerFields) {
                sb.append(headerField);
                sb.append("\r\n");
              }
              String syntheticHeader = sb.toString();

              try {
                String resultSyntheticHeader;
                // Unlike the other assigner types, a regex that matches nothing is still reported
                // as a success, and the header is rebuilt unchanged.
                if (replaceTextPatternRegexVariableAssigner.isReplaceAll()) {
                  // quoteReplacement makes "$" and "\" in the variable value literal, so a value
                  // like "a$1" is inserted as-is instead of being read as a group reference.
                  resultSyntheticHeader = syntheticHeader.replaceAll(replaceTextPatternRegexVariableAssigner.getRegex(), Matcher.quoteReplacement(currentVariableValue));
                }
                else {
                  resultSyntheticHeader = syntheticHeader.replaceFirst(replaceTextPatternRegexVariableAssigner.getRegex(), Matcher.quoteReplacement(currentVariableValue));
                }
                
                ArrayList<HTTPHeaderField> newHeaderFiledList = new ArrayList<HTTPHeaderField>();
                StringTokenizer strtok = new StringTokenizer(resultSyntheticHeader, "\r\n");
                while (strtok.hasMoreTokens()) {
                  String token = strtok.nextToken().trim();
                  String fieldName = token;
                  String fieldValue = "";
                  int colonIndex = token.indexOf(":");
                  if (colonIndex != -1) {
                    fieldName = token.substring(0, colonIndex).trim();
                    fieldValue = token.substring(colonIndex+1).trim();
                  }
                  newHeaderFiledList.add(new HTTPHeaderField(fieldName, fieldValue));
                }
                
                requestHeader.setHeaderFieldList(newHeaderFiledList);
                assignVariableSuccess(elementIndex, variable, replaceTextPatternRegexVariableAssigner);
              }
              catch (PatternSyntaxException pex) {
                assignVariableFailed(elementIndex, variable, variableAssigner, "Invalid Regex syntax: " + replaceTextPatternRegexVariableAssigner.getRegex());
                // This continue skips the rest of the current assigner and moves to the next one,
                // which is the same effect as the break below.
                continue;                
              }
            }
            catch (Exception e) {
              e.printStackTrace();
              assignVariableFailed(elementIndex, variable, variableAssigner, "Internal Error [Assigner Type = \"" + AbstractVariableAssigner.assignerTypeToString(variableAssigner.getAssignerType()) + "\"]: " + e.getMessage());
            }
            break;
            
          // Assigner type 4 and any unknown type have no handling for the request header and are
          // reported as failures.
          default:
            assignVariableFailed(elementIndex, variable, variableAssigner, "Internal Error: Unsupported Assigner Type for HTTP Request Header");
            break;
        }
      }
    }
  }
  
  
}
