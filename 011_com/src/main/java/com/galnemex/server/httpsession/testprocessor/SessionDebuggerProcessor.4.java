package com.galnemex.server.httpsession.testprocessor;

import com.galnemex.server.httpsession.AnchorLeftRightPatternVariableAssigner;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.ReplaceHttpHeaderFieldValueVariableAssigner;
import com.galnemex.server.httpsession.ReplaceTextPatternVariableAssigner;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.http.HTTPHeaderField;
import com.galnemex.tools.http.HTTPRequest;
import com.galnemex.tools.http.HTTPRequestHeader;
import com.galnemex.tools.lib.ParseURL;
import com.galnemex.tools.text.SearchAndReplaceTextInContent;
import com.galnemex.tools.text.SimplePatternAnchorValueAssigner;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.concurrent.LinkedBlockingDeque;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

/**
 * Handles debugger requests that test or define how a session variable is written into the last
 * recorded HTTP request header of a URL element. Every request ends with exactly one JSON response
 * pushed to the front of the output queue, including each early error return.
 */
public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface
{
  private HttpSession httpSession = null;
  /**
   * Volatile so that a queue reference set on one thread is seen by the thread that answers
   * requests. Responses go in with putFirst, so the newest response is at the head of the deque.
   */
  private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue = null;

  // Test HTTP Request Header Variable
  public void testHttpRequestHeaderAssignVar(JsonObject inputObject) throws InterruptedException
  {
    // Extract Input
    long elementId = inputObject.getLong("elementId", -1L);
    // Missing input falls back to defaults: elementId -1, variableName "" and assignerType -1. An
    // empty name is expected to fail the variable lookup below, and -1 reaches the
    // unsupported-assigner branch.
    String variableName = inputObject.getString("variableName", "");
    int assignerType = inputObject.getInt("assignerType", -1);

    // Return
    JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[] { "variableNameError", "replaceTextError", "searchAnchorError", "leftSideTextError", "rightSideTextError" });
    jsonApiResponse.addPayload("action", "testHttpRequestHeaderAssignVar");
    jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
    jsonApiResponse.addPayload("elementId", elementId);
    jsonApiResponse.addPayload("assignerType", assignerType);

    // Get Variable
    Variable variable = this.httpSession.getVariablesMap().getVariable(variableName);
    // An unknown variable is reported against the variableNameError field, before any session
    // element is read.
    if (variable == null)
    {
      jsonApiResponse.setErrorFieldError("variableNameError");
      this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
      return;
    }

    // Get last URLSessionElemnt and its HTTP Request Header
    URLSessionElement urlSessionElement = (URLSessionElement)this.httpSession.getSessionElement(elementId);
    // The test run only reads this header. The synthetic string and the result list built below
    // are copies, so the recorded request stays unchanged.
    HTTPRequest httpRequest = urlSessionElement.getLastHTTPRequest();
    HTTPRequestHeader httpRequestHeader = httpRequest.getHttpRequestHeader();

    // Test Assign Variable From HTTP Request Header ...depending on assigner type
    switch (assignerType)
    {
      // Type 1 is plain text search and replace across all header lines.
      case 1:
        // get, check and encode replaceText input data
        String replaceText = inputObject.getString("replaceText", "");
        // allMatches overrides any given position. -1 is passed on as the position meaning every
        // match.
        boolean allMatches = inputObject.getBoolean("allMatches", false);
        int matchPosition = inputObject.getInt("matchPosition", -1);
        if (allMatches)
          matchPosition = -1;
        int encodeAlgorithm = inputObject.getInt("encodeAlgorithm", -1);
        // An empty search text has nothing to match, so it is rejected as a field error before any
        // work is done.
        if (replaceText.length() == 0)
        {
          jsonApiResponse.setErrorFieldError("replaceTextError");
          this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
          return;
        }

        // Get Variable Value (plain text) and escape it depending on selected encode formatter...
        String currentVariableValue = variable.getCurrentValue();
        // The encoding applies only to the value that is inserted, never to the header text being
        // searched. Any code other than 0, 1 or 2 is rejected.
        switch (encodeAlgorithm)
        {
          // Case None
          case 0:
            break;

          // Case Plain Text To Escaped Text
          case 1:
            currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
            break;

          // Case Escaped Text To Plain Text
          case 2:
            currentVariableValue = ParseURL.escapedTextToPlainText(currentVariableValue);
            // A null result means the value could not be decoded. The error message quotes the
            // original, undecoded value.
            if (currentVariableValue == null)
            {
              jsonApiResponse.setGenericErrorText("Failed to decode variable value '"+variable.getCurrentValue()+"'");
              this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
              return;
            }
            break;

          // Case invalid encode algorithm
          default:
            jsonApiResponse.setGenericErrorText("Invalid encode algorithm: "+encodeAlgorithm);
            this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
            return;
        }

        // Build header fields list as one long string
        ArrayList<String> headerFields = httpRequestHeader.getHeaderFields();
        // Each field is followed by CRLF so the search works on one string. A search text may
        // therefore span a line break.
        StringBuilder sb = new StringBuilder();
        for (String headerField : headerFields)
        {
          sb.append(headerField);
          sb.append("\r\n");
        }
        String syntheticHeader = sb.toString();

        // Replace Text
        SearchAndReplaceTextInContent searchAndReplaceTextInContent = new SearchAndReplaceTextInContent(syntheticHeader, replaceText, currentVariableValue, matchPosition);
        int numReplaces = searchAndReplaceTextInContent.getNumReplaces();
        String resultSyntheticHeader = searchAndReplaceTextInContent.getResultContent();

        // For Return we need also a differentiated list of header lines again
        ArrayList<String> resultFields = new ArrayList<String>(headerFields.size());
        // StringTokenizer treats '\r' and '\n' as separate delimiters and never returns empty
        // tokens. A replacement that adds or removes line breaks therefore changes the number of
        // returned lines. Blank lines are also dropped.
        StringTokenizer strtok = new StringTokenizer(resultSyntheticHeader, "\r\n");
        while (strtok.hasMoreTokens())
          resultFields.add(strtok.nextToken());

        // Return
        jsonApiResponse.addPayload("numReplaces", numReplaces); // payload field for successful test run
        jsonApiResponse.addPayload("firstHeaderLine", httpRequestHeader.getFirstRequestLine()); // output HTTP Request Header
        JsonArray requestHeaderLinesArray = new JsonArray();
        for (String resultField : resultFields)
          requestHeaderLinesArray.add(resultField);
        jsonApiResponse.addPayload("requestHeaderLinesArray", requestHeaderLinesArray);
        break;

      // Type 2 replaces the text between the left and right texts found near an anchor. All three
      // texts are required.
      case 2:
        // get and check anchor input data
        String searchAnchor = inputObject.getString("searchAnchor", "");
        String leftSideText = inputObject.getString("leftSideText", "");
        String rightSideText = inputObject.getString("rightSideText", "");
        boolean searchReverse = inputObject.getBoolean("searchReverse", false);
        allMatches = inputObject.getBoolean("allMatches", false);
        matchPosition = inputObject.getInt("matchPosition", -1);
        if (allMatches)
          matchPosition = -1;
        // All empty inputs are flagged before returning, so the client sees every missing field in
        // one response.
        if (searchAnchor.length() == 0)
          jsonApiResponse.setErrorFieldError("searchAnchorError");
        if (leftSideText.length() == 0)
          jsonApiResponse.setErrorFieldError("leftSideTextError");
        if (rightSideText.length() == 0)
          jsonApiResponse.setErrorFieldError("rightSideTextError");
        if (jsonApiResponse.isError())
        {
          this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
          return;
        }

        // Build header fields list as one long string
        headerFields = httpRequestHeader.getHeaderFields();
        sb = new StringBuilder();
        for (String headerField : headerFields)
        {
          sb.append(headerField);
          sb.append("\r\n");
        }
        syntheticHeader = sb.toString();


        // Replace Text
        try
        {
          // Unlike type 1, the raw current value is used here with no encoding step.
          SimplePatternAnchorValueAssigner simplePatternAnchorValueAssigner = new SimplePatternAnchorValueAssigner(syntheticHeader, searchAnchor, leftSideText, rightSideText, variable.getCurrentValue(), matchPosition);
          simplePatternAnchorValueAssigner.setSearchReverse(searchReverse);
          numReplaces = simplePatternAnchorValueAssigner.execute();
          boolean anchorFound = simplePatternAnchorValueAssigner.isAnchorFound();
          resultSyntheticHeader = simplePatternAnchorValueAssigner.getResultContent();
          // The replaced fragments are returned so the client can show what the variable value
          // overwrote.
          ArrayList<String> originalTextFragmentList = simplePatternAnchorValueAssigner.getReplacedTextList();

          // For Return we need also a differentiated list of header lines again
          resultFields = new ArrayList<String>(headerFields.size());
          strtok = new StringTokenizer(resultSyntheticHeader, "\r\n");
          while (strtok.hasMoreTokens())
            resultFields.add(strtok.nextToken());

          // Return
          jsonApiResponse.addPayload("numReplaces", numReplaces); // payload field for successful test run
          jsonApiResponse.addPayload("firstHeaderLine", httpRequestHeader.getFirstRequestLine()); // output HTTP Request Header
          requestHeaderLinesArray = new JsonArray();
          for (String resultField : resultFields)
            requestHeaderLinesArray.add(resultField);
          jsonApiResponse.addPayload("requestHeaderLinesArray", requestHeaderLinesArray);
          jsonApiResponse.addPayload("anchorFound", anchorFound);
          JsonArray originalTextFragmentArray = new JsonArray();
          for (String originalTextFragment : originalTextFragmentList)
            originalTextFragmentArray.add(originalTextFragment);
          jsonApiResponse.addPayload("originalTextFragmentArray", originalTextFragmentArray);
        }
        catch (Exception ex)
        {
          // Any failure in the anchor search becomes a generic error in the response. The method
          // still reaches the final putFirst.
          ex.printStackTrace();
          jsonApiResponse.setGenericErrorText(ex.getMessage());
        }
        break;

      // Type 5 replaces the whole value of every header field whose name matches, ignoring case.
      case 5:
        // Extract HTTP Header Field Name
        String httpHeaderFieldName = inputObject.getString("httpHeaderFieldName", "");
        if (httpHeaderFieldName.length() == 0)
        {
          jsonApiResponse.setGenericErrorText("Missing HTTP header field name");
          this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
          return;
        }

        // Check if HTTP Request Header contains field name and change field value...
        ArrayList<HTTPHeaderField> headerFieldList = httpRequestHeader.getHeaderFieldList();
        ArrayList<HTTPHeaderField> resultList = new ArrayList<HTTPHeaderField>();
        numReplaces = 0;
        for (HTTPHeaderField headerField : headerFieldList)
        {
          // If field name found...
          if (headerField.getName().equalsIgnoreCase(httpHeaderFieldName))
          {
            // The matched field is rebuilt under the name as typed by the user, not its recorded
            // spelling. Duplicate fields with the same name are each counted.
            resultList.add(new HTTPHeaderField(httpHeaderFieldName, variable.getCurrentValue())); // put field value with current variable value in header field list
            numReplaces++;
          }

          // If field name not found...
          else
            resultList.add(headerField);
        }
        // A name that matches no field is an error, so zero replacements never reaches the success
        // payload.
        if (numReplaces == 0)
        {
          jsonApiResponse.setGenericErrorText("HTTP header field name not found");
          this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
          return;
        }

        // Return
        jsonApiResponse.addPayload("numReplaces", numReplaces); // payload field for successful test run
        jsonApiResponse.addPayload("firstHeaderLine", httpRequestHeader.getFirstRequestLine()); // output HTTP Request Header
        requestHeaderLinesArray = new JsonArray();
        for (HTTPHeaderField headerField : resultList)
          requestHeaderLinesArray.add(headerField.getName()+": "+headerField.getValue()); // reconstruct header line from header field name and value
        jsonApiResponse.addPayload("requestHeaderLinesArray", requestHeaderLinesArray);
        break;

      // Case not supported assigner type
      default:
        // No early return here, so the final putFirst sends this error.
        jsonApiResponse.setGenericErrorText("Unsupported Assigner Type");
    }

    // Send JSON Response To Output Queue
    this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
  }


  // Define HTTP Request Header Variable Assigner
  // Apply the variable to the HTTP request header and add the Variable Assigner to the variable
  public void defineHttpRequestHeaderVarAssigner(JsonObject inputObject) throws InterruptedException
  {
    // Extract Input
    long elementId = inputObject.getLong("elementId", -1L);
    String variableName = inputObject.getString("variableName", "");
    int assignerType = inputObject.getInt("assignerType", -1);

    // Return
    JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[] { "variableNameError", "replaceTextError", "searchAnchorError", "leftSideTextError", "rightSideTextError" });
    jsonApiResponse.addPayload("action", "defineHttpRequestHeaderVarAssigner");
    jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
    jsonApiResponse.addPayload("elementId", elementId);
    jsonApiResponse.addPayload("assignerType", assignerType);

    // Get Variable
    Variable variable = this.httpSession.getVariablesMap().getVariable(variableName);
    if (variable == null)
    {
      jsonApiResponse.setErrorFieldError("variableNameError");
      this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
      return;
    }

    // Get last URLSessionElemnt and its HTTP Request Header
    URLSessionElement urlSessionElement = (URLSessionElement)this.httpSession.getSessionElement(elementId);
    HTTPRequest httpRequest = urlSessionElement.getLastHTTPRequest();
    HTTPRequestHeader httpRequestHeader = httpRequest.getHttpRequestHeader();

    // Assign Variable To HTTP Request Header ...depending on assigner type
    switch (assignerType)
    {
      case 1:
        // get, check and encode replaceText input data
        String replaceText = inputObject.getString("replaceText", "");
        boolean allMatches = inputObject.getBoolean("allMatches", false);
        int matchPosition = inputObject.getInt("matchPosition", -1);
        if (allMatches)
          matchPosition = -1;
        int encodeAlgorithm = inputObject.getInt("encodeAlgorithm", -1);
        if (replaceText.length() == 0)
        {
          jsonApiResponse.setErrorFieldError("replaceTextError");
          this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
          return;
        }

        // Get Variable Value (plain text) and escape it depending on selected encode formatter...
        String currentVariableValue = variable.getCurrentValue();
        switch (encodeAlgorithm)
        {
          // Case None
          case 0:
            break;

          // Case Plain Text To Escaped Text
          case 1:
            currentVariableValue = ParseURL.plainTextToEscapedText(currentVariableValue);
            break;

          // Case Escaped Text To Plain Text
          case 2:
            currentVariableValue = ParseURL.escapedTextToPlainText(currentVariableValue);
            if (currentVariableValue == null)
            {
              jsonApiResponse.setGenericErrorText("Failed to decode variable value '"+variable.getCurrentValue()+"'");
              this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
              return;
            }
            break;

          // Case invalid encode algorithm
          default:
            jsonApiResponse.setGenericErrorText("Invalid encode algorithm: "+encodeAlgorithm);
            this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
            return;
        }

        // Build header fields list as one long string
        ArrayList<String> headerFields = httpRequestHeader.getHeaderFields();
        StringBuilder sb = new StringBuilder();
        for (String headerField : headerFields)
        {
          sb.append(headerField);
          sb.append("\r\n");
        }
        String syntheticHeader = sb.toString();

        // Replace Text
        SearchAndReplaceTextInContent searchAndReplaceTextInContent = new SearchAndReplaceTextInContent(syntheticHeader, replaceText, currentVariableValue, matchPosition);
        int numReplaces = searchAndReplaceTextInContent.getNumReplaces();
        String resultSyntheticHeader = searchAndReplaceTextInContent.getResultContent();

        // Build new header field list
        ArrayList<HTTPHeaderField> newHeaderFiledList = new ArrayList<HTTPHeaderField>();
        StringTokenizer strtok = new StringTokenizer(resultSyntheticHeader, "\r\n");
        while (strtok.hasMoreTokens())
        {
          String token = strtok.nextToken().trim();
          String fieldName = token; // for the case that the "field line" does not contain a ':' but the list entry still must be added
          String fieldValue = "";
          int colonIndex = token.indexOf(":");
          if (colonIndex != -1)
          {
            fieldName = token.substring(0, colonIndex).trim(); // extract field name
            fieldValue = token.substring(colonIndex + 1).trim(); // extract field value
          }
          newHeaderFiledList.add(new HTTPHeaderField(fieldName, fieldValue));
        }

        // Only if there was at least one replace..
        if (numReplaces > 0)
        {
          // Replace Http Request Header with new header
          httpRequestHeader.setHeaderFieldList(newHeaderFiledList);

          // Create new variable assigner and add it to the variable
          ReplaceTextPatternVariableAssigner replaceTextPatternVariableAssigner = new ReplaceTextPatternVariableAssigner(elementId, 1, replaceText, matchPosition, encodeAlgorithm);
          // The cast uses the object returned by addVariableAssigner, and that object is the one
          // reported. Whether it is the same instance passed in is decided inside Variable.
          replaceTextPatternVariableAssigner = (ReplaceTextPatternVariableAssigner)variable.addVariableAssigner(replaceTextPatternVariableAssigner);
          // The assigner is reported with the element's position in the session, not with its id.
          assignVariableSuccess(this.httpSession.getSessionElementIndex(elementId), variable, replaceTextPatternVariableAssigner);
        }

        // Return
        jsonApiResponse.addPayload("numReplaces", numReplaces);
        jsonApiResponse.addPayload("firstHeaderLine", httpRequestHeader.getFirstRequestLine()); // output HTTP Request Header
        JsonArray requestHeaderLinesArray = new JsonArray();
        for (HTTPHeaderField headerField : newHeaderFiledList)
          requestHeaderLinesArray.add(headerField.getName()+": "+headerField.getValue()); // reconstruct header line from header field name and value
        jsonApiResponse.addPayload("requestHeaderLinesArray", requestHeaderLinesArray);
        break;

      case 2:
        // get and check anchor input data
        String searchAnchor = inputObject.getString("searchAnchor", "");
        String leftSideText = inputObject.getString("leftSideText", "");
        String rightSideText = inputObject.getString("rightSideText", "");
        boolean searchReverse = inputObject.getBoolean("searchReverse", false);
        allMatches = inputObject.getBoolean("allMatches", false);
        matchPosition = inputObject.getInt("matchPosition", -1);
        if (allMatches)
          matchPosition = -1;
        if (searchAnchor.length() == 0)
          jsonApiResponse.setErrorFieldError("searchAnchorError");
        if (leftSideText.length() == 0)
          jsonApiResponse.setErrorFieldError("leftSideTextError");
        if (rightSideText.length() == 0)
          jsonApiResponse.setErrorFieldError("rightSideTextError");
        if (jsonApiResponse.isError())
        {
          this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
          return;
        }

        // Build header fields list as one long string
        headerFields = httpRequestHeader.getHeaderFields();
        sb = new StringBuilder();
        for (String headerField : headerFields)
        {
          sb.append(headerField);
          sb.append("\r\n");
        }
        syntheticHeader = sb.toString();

        // Replace Text
        try
        {
          // Unlike the replace-text path, the value is inserted unencoded, and the assigner below
          // records no encoding.
          SimplePatternAnchorValueAssigner simplePatternAnchorValueAssigner = new SimplePatternAnchorValueAssigner(syntheticHeader, searchAnchor, leftSideText, rightSideText, variable.getCurrentValue(), matchPosition);
          simplePatternAnchorValueAssigner.setSearchReverse(searchReverse);
          numReplaces = simplePatternAnchorValueAssigner.execute();
          resultSyntheticHeader = simplePatternAnchorValueAssigner.getResultContent();

          // Build new header field list
          newHeaderFiledList = new ArrayList<HTTPHeaderField>();
          strtok = new StringTokenizer(resultSyntheticHeader, "\r\n");
          while (strtok.hasMoreTokens())
          {
            String token = strtok.nextToken().trim();
            String fieldName = token; // for the case that the "field line" does not contain a ':' but the list entry still must be added
            String fieldValue = "";
            int colonIndex = token.indexOf(":");
            if (colonIndex != -1)
            {
              fieldName = token.substring(0, colonIndex).trim(); // extract field name
              fieldValue = token.substring(colonIndex + 1).trim(); // extract field value
            }
            newHeaderFiledList.add(new HTTPHeaderField(fieldName, fieldValue));
          }

          // Only if there was at least one replace..
          if (numReplaces > 0)
          {
            // Replace Http Request Header with new header
            httpRequestHeader.setHeaderFieldList(newHeaderFiledList);

            // Create new variable assigner and add it to the variable
            AnchorLeftRightPatternVariableAssigner anchorLeftRightPatternVariableAssigner = new AnchorLeftRightPatternVariableAssigner(elementId, 1, searchAnchor, leftSideText, rightSideText, searchReverse, matchPosition, false);
            anchorLeftRightPatternVariableAssigner = (AnchorLeftRightPatternVariableAssigner)variable.addVariableAssigner(anchorLeftRightPatternVariableAssigner);
            assignVariableSuccess(this.httpSession.getSessionElementIndex(elementId), variable, anchorLeftRightPatternVariableAssigner);
          }

          // Return
          jsonApiResponse.addPayload("numReplaces", numReplaces);
          jsonApiResponse.addPayload("firstHeaderLine", httpRequestHeader.getFirstRequestLine()); // output HTTP Request Header
          requestHeaderLinesArray = new JsonArray();
          for (HTTPHeaderField headerField : newHeaderFiledList)
            requestHeaderLinesArray.add(headerField.getName()+": "+headerField.getValue()); // reconstruct header line from header field name and value
          jsonApiResponse.addPayload("requestHeaderLinesArray", requestHeaderLinesArray);
        }
        catch (Exception ex)
        {
          // An exception here can come after the header was already replaced and the assigner
          // already added. The client still gets only a generic error.
          ex.printStackTrace();
          jsonApiResponse.setGenericErrorText(ex.getMessage());
        }
        break;

      case 5:
        // Extract HTTP Header Field Name
        String httpHeaderFieldName = inputObject.getString("httpHeaderFieldName", "");
        if (httpHeaderFieldName.length() == 0)
        {
          jsonApiResponse.setGenericErrorText("Missing HTTP header field name");
          this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
          return;
        }

        // Check if HTTP Request Header contains field name and change field value...
        ArrayList<HTTPHeaderField> headerFieldList = httpRequestHeader.getHeaderFieldList();
        numReplaces = 0;
        // Each match writes the variable value under that field's own recorded name. If the names
        // differ only in case, a second replace for the same name may overwrite the first.
        for (HTTPHeaderField headerField : headerFieldList)
        {
          // If field name found...
          if (headerField.getName().equalsIgnoreCase(httpHeaderFieldName))
          {
            httpRequestHeader.addOrReplaceHeaderField(headerField.getName(), variable.getCurrentValue()); // change HTTP request header field
            numReplaces++;
          }
        }
        // Returning here leaves the header unchanged and adds no assigner.
        if (numReplaces == 0)
        {
          jsonApiResponse.setGenericErrorText("HTTP header field name not found");
          this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
          return;
        }

        // Return
        jsonApiResponse.addPayload("numReplaces", numReplaces);
        jsonApiResponse.addPayload("firstHeaderLine", httpRequestHeader.getFirstRequestLine()); // output HTTP Request Header
        requestHeaderLinesArray = new JsonArray();
        // The header lines are read back after the change, so the response shows the header
        // exactly as it is now recorded.
        for (String requestHeaderLine : httpRequestHeader.getHeaderFields())
          requestHeaderLinesArray.add(requestHeaderLine);
        jsonApiResponse.addPayload("requestHeaderLinesArray", requestHeaderLinesArray);

        // Create new variable assigner and add it to the variable
        ReplaceHttpHeaderFieldValueVariableAssigner replaceHttpHeaderFieldValueVariableAssigner = new ReplaceHttpHeaderFieldValueVariableAssigner(elementId, httpHeaderFieldName, 0);
        replaceHttpHeaderFieldValueVariableAssigner = (ReplaceHttpHeaderFieldValueVariableAssigner)variable.addVariableAssigner(replaceHttpHeaderFieldValueVariableAssigner);
        assignVariableSuccess(this.httpSession.getSessionElementIndex(elementId), variable, replaceHttpHeaderFieldValueVariableAssigner);
        break;

      // Case not supported assigner type
      default:
        jsonApiResponse.setGenericErrorText("Unsupported Assigner Type");
    }

    // Send JSON Response To Output Queue
    this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
  }
}
