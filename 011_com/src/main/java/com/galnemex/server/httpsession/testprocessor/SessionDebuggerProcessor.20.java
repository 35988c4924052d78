package com.galnemex.server.httpsession.testprocessor;
import com.galnemex.server.httpsession.AbstractVariableAssigner;
import com.galnemex.server.httpsession.AbstractVariableExtractor;
import com.galnemex.server.httpsession.AnchorDelimiterCharsVariableExtractor;
import com.galnemex.server.httpsession.AnchorLeftRightPatternVariableExtractor;
import com.galnemex.server.httpsession.HttpHeaderFieldValueVariableExtractor;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.HttpStatusCodeVariableExtractor;
import com.galnemex.server.httpsession.InputFileLineTokenVariableExtractor;
import com.galnemex.server.httpsession.InputFileSessionElement;
import com.galnemex.server.httpsession.SimpleJsonQueryVariableExtractor;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariableMapExtractor;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.http.HTTPResponse;
import com.galnemex.tools.http.HTTPResponseContent;
import com.galnemex.tools.http.HTTPResponseHeader;
import com.galnemex.tools.json.SimpleJsonValueExtractor;
import com.galnemex.tools.json.eclipsesource.JsonValue;
import com.galnemex.tools.text.AnchorDelimiterCharsTokenValueExtractor;
import com.galnemex.tools.text.SimplePatternAnchorValueExtractor;
import com.galnemex.tools.text.SimpleStringTokenizer;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import libs.com.eclipsesource.json.JsonObject;

/**
 * Receives HTTP client debugger callbacks and variable map events for one HttpSession. It reports
 * every extraction and assignment outcome as a JSON object on jsonOutputQueue.
 */
public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface
{
private HttpSession          httpSession         = null;
/**
 * Declared volatile so a thread reading the queue sees the most recently assigned deque reference.
 */
private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue = null;

/**
* Extract Variable Values from HTTP Response Header.
*/
private void extractVarsFromResponseHeader(URLSessionElement urlSessionElement, HTTPResponse httpResponse) throws InterruptedException
{
int elementIndex;
HTTPResponseHeader httpResponseHeader;
Variable variable;
AbstractVariableExtractor variableExtractor;
ArrayList<VariableMapExtractor> variableMapExtractors;
String extractedValue;

// The index reported to the client is the element's position in the session, not its element id.
elementIndex = httpSession.getSessionElementIndex(urlSessionElement.getElementId());
httpResponseHeader = httpResponse.getHttpResponseHeader();
// All extractors attached to this element are returned. Those for other data sources are skipped
// silently by the data source check below.
variableMapExtractors = httpSession.getVariablesMap().getAllVariableMapExtractorsOfSessionElement(urlSessionElement.getElementId());
for(VariableMapExtractor variableMapExtractor: variableMapExtractors)
   {
   variable         = variableMapExtractor.getVariable();
   variableExtractor = variableMapExtractor.getVariableExtractor();
   // data source 1 = HTTP response header
   if(variableExtractor.getDataSourceType() == 1)
     {
    // Extractor types 1, 4, 5 and 6 are valid for headers. Any other type is reported as
    // unsupported and does not stop the loop.
    switch(variableExtractor.getExtractorType())
        {
        // ======================================================================================================
        // HTTP Response Header - Anchor with Left/Right Side Pattern
        // ======================================================================================================
        case 1:
          AnchorLeftRightPatternVariableExtractor anchorLeftRightPatternVariableExtractor = (AnchorLeftRightPatternVariableExtractor)variableExtractor;
          try
          {
          SimplePatternAnchorValueExtractor simplePatternAnchorValueExtractor;
          ArrayList<String> headerFields = httpResponseHeader.getHeaderFields();
          // The header fields are joined into one text, and every field, including the last, is
          // followed by CRLF. For example, "A: 1" and "B: 2" become "A: 1\r\nB: 2\r\n", so a
          // right-side pattern of "\r\n" also matches the final field.
          StringBuilder sb = new StringBuilder();
          for(String headerField: headerFields)
             {
             sb.append(headerField);
             sb.append("\r\n");
             }
            String syntheticHeader    = sb.toString();
            simplePatternAnchorValueExtractor = new SimplePatternAnchorValueExtractor(syntheticHeader, anchorLeftRightPatternVariableExtractor.getAnchorPattern(), anchorLeftRightPatternVariableExtractor.getLeftSidePattern(), anchorLeftRightPatternVariableExtractor.getRightSidePattern());
            simplePatternAnchorValueExtractor.setSearchReverse(anchorLeftRightPatternVariableExtractor.isSearchReverse());
            simplePatternAnchorValueExtractor.setTrimExtractedValues(anchorLeftRightPatternVariableExtractor.isTrimExtractedValues());
            String extractedValues[] = simplePatternAnchorValueExtractor.getExtractedValues();
            // A null array means the anchor was not found at all. This is reported differently
            // from finding the anchor but having too few matches.
            if(extractedValues == null)
              {
              extractVariableFailed(elementIndex, variable, anchorLeftRightPatternVariableExtractor, "Search Anchor not found");
              // The continue applies to the for loop, so the break below is skipped and processing
              // moves on to the next extractor.
              continue;
              }
            // The extract index is zero-based, but the message shows it one-based. An index of 2
            // therefore reports "No Result for Match No. 3".
            int extractIndex = anchorLeftRightPatternVariableExtractor.getExtractIndex();
            // Both bounds are checked, so a negative index is reported as a failure rather than
            // throwing.
            if((extractIndex >= 0) && (extractIndex < extractedValues.length))
              {
              extractedValue = extractedValues[extractIndex];
              httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
              extractVariableSuccess(elementIndex, variable, anchorLeftRightPatternVariableExtractor);
              }
             else
              {
              extractVariableFailed(elementIndex, variable, anchorLeftRightPatternVariableExtractor, "No Result for Match No. " + (extractIndex + 1));
              }
          }
          catch(Exception ex)
          {
          // A trace is printed and a failure message is queued, so one faulty extractor does not
          // abort the remaining extractors of the element.
          ex.printStackTrace();
          extractVariableFailed(elementIndex, variable, variableExtractor,"Internal Error [Extractor Type = \"" + AbstractVariableExtractor.extractorTypeToString(variableExtractor.getExtractorType()) + "\"]: " + ex.getMessage());
          }
          break;

        // ======================================================================================================
        // HTTP Response Header - Anchor with Delimiter Chars
        // ======================================================================================================
        case 4:
          AnchorDelimiterCharsVariableExtractor anchorDelimiterCharsVariableExtractor = (AnchorDelimiterCharsVariableExtractor)variableExtractor;
          try
          {
          AnchorDelimiterCharsTokenValueExtractor anchorDelimiterCharsTokenValueExtractor;
          // The synthetic header is built the same way as for type 1, so the same anchor patterns
          // work for both extractor types.
          ArrayList<String> headerFields = httpResponseHeader.getHeaderFields();
          StringBuilder sb = new StringBuilder();
          for(String headerField: headerFields)
             {
             sb.append(headerField);
             sb.append("\r\n");
             }
            String syntheticHeader    = sb.toString();
            anchorDelimiterCharsTokenValueExtractor = new AnchorDelimiterCharsTokenValueExtractor(syntheticHeader, anchorDelimiterCharsVariableExtractor.getAnchorPattern(), anchorDelimiterCharsVariableExtractor.getDelimiterChars());
            anchorDelimiterCharsTokenValueExtractor.setSearchReverse(anchorDelimiterCharsVariableExtractor.isSearchReverse());
            anchorDelimiterCharsTokenValueExtractor.setTrimExtractedValues(anchorDelimiterCharsVariableExtractor.isTrimExtractedValues());
            String extractedValues[] = anchorDelimiterCharsTokenValueExtractor.getExtractedValues();
            if(extractedValues == null)
              {
              extractVariableFailed(elementIndex, variable, anchorDelimiterCharsVariableExtractor, "Search Anchor not found");
              continue;
              }
            int extractIndex = anchorDelimiterCharsVariableExtractor.getExtractIndex();
            if((extractIndex >= 0) && (extractIndex < extractedValues.length))
              {
              extractedValue = extractedValues[extractIndex];
              httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
              extractVariableSuccess(elementIndex, variable, anchorDelimiterCharsVariableExtractor);
              }
             else
              {
              extractVariableFailed(elementIndex, variable, anchorDelimiterCharsVariableExtractor, "No Result for Match No. " + (extractIndex + 1));
              }
          }
          catch(Exception ex)
          {
          ex.printStackTrace();
          extractVariableFailed(elementIndex, variable, variableExtractor, "Internal Error [Extractor Type = \"" + AbstractVariableExtractor.extractorTypeToString(variableExtractor.getExtractorType()) + "\"]: " + ex.getMessage());
          }
          break;
        
        // ======================================================================================================
        // HTTP Response Header - HTTP Status Code
        // ======================================================================================================
        case 5:
          HttpStatusCodeVariableExtractor httpStatusCodeVariableExtractor = (HttpStatusCodeVariableExtractor)variableExtractor;
          try
          {
          // The decimal status code is stored as a string, so 200 becomes "200".
          extractedValue = "" + httpResponseHeader.getHttpStatusCode();
          httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
          extractVariableSuccess(elementIndex, variable, httpStatusCodeVariableExtractor);
          }
          catch(Exception ex)
          {
          ex.printStackTrace();
          extractVariableFailed(elementIndex, variable, variableExtractor, "Internal Error [Extractor Type = \"" + AbstractVariableExtractor.extractorTypeToString(variableExtractor.getExtractorType()) + "\"]: " + ex.getMessage());
          }
          break;

        // ======================================================================================================
        // HTTP Response Header - HTTP Header-Field-Value
        // ======================================================================================================
        case 6:
          HttpHeaderFieldValueVariableExtractor httpHeaderFieldValueVariableExtractor = (HttpHeaderFieldValueVariableExtractor)variableExtractor;
          try
          {
          String headerFieldName = httpHeaderFieldValueVariableExtractor.getHttpHeaderFieldName();
          // A null result means the named field is absent from the response.
          extractedValue = httpResponseHeader.getHeaderField(headerFieldName);
          if(extractedValue == null)
            {
            extractVariableFailed(elementIndex, variable, httpHeaderFieldValueVariableExtractor, "HTTP Header Field '" + headerFieldName + "' not found");
            continue;
            }
          // Without token splitting, the whole field value is stored as it is.
          if(!httpHeaderFieldValueVariableExtractor.isSplitIntoTokens())
            {
            httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
            extractVariableSuccess(elementIndex, variable, httpHeaderFieldValueVariableExtractor);
            continue;
            }
           else
            {
            SimpleStringTokenizer simpleStringTokenizer = new SimpleStringTokenizer(extractedValue, httpHeaderFieldValueVariableExtractor.getTokenDelimiterChars(), httpHeaderFieldValueVariableExtractor.isTokenTrimValue());
            String extractedTokens[] = simpleStringTokenizer.getTokens();
            // The token index is zero-based. With 3 tokens, index 3 or higher fails, and the
            // message reports "token no. 4".
            if(httpHeaderFieldValueVariableExtractor.getTokenExtractIndex() > extractedTokens.length - 1)
              {
              extractVariableFailed(elementIndex, variable, httpHeaderFieldValueVariableExtractor, "HTTP Header Field '" + headerFieldName + "' extract token no. " + (httpHeaderFieldValueVariableExtractor.getTokenExtractIndex() + 1) + " out of range");
              continue;
              }
            httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedTokens[httpHeaderFieldValueVariableExtractor.getTokenExtractIndex()]);
            extractVariableSuccess(elementIndex, variable, httpHeaderFieldValueVariableExtractor);
            continue;
            }
          }
          catch(Exception ex)
          {
          ex.printStackTrace();
          extractVariableFailed(elementIndex, variable, variableExtractor, "Internal Error [Extractor Type = \"" + AbstractVariableExtractor.extractorTypeToString(variableExtractor.getExtractorType()) + "\"]: " + ex.getMessage());
          }
          break;

        default:
          extractVariableFailed(elementIndex, variable, variableExtractor, "Internal Error: Unsupported Extractor Type for HTTP Response Header");
          break;
        }
     }
   }
}

/**
* Extract Variable Values from HTTP Response Content.
*/
private void extractVarsFromResponseContent(URLSessionElement urlSessionElement, HTTPResponse httpResponse) throws InterruptedException
{
int elementIndex;
HTTPResponseContent httpResponseContent;
String              responseContentString;
Variable            variable;
AbstractVariableExtractor variableExtractor;
ArrayList<VariableMapExtractor> variableMapExtractors;
String extractedValue;

elementIndex = httpSession.getSessionElementIndex(urlSessionElement.getElementId());
httpResponseContent = httpResponse.getHttpResponseContent();
responseContentString = null;
// If the conversion throws, responseContentString stays null. Each extractor is then reported as
// failed instead of the exception propagating.
try
{
responseContentString = httpResponseContent.getContentAsString();         
}
catch(Exception ex)
{
responseContentString = null;
}   

variableMapExtractors = httpSession.getVariablesMap().getAllVariableMapExtractorsOfSessionElement(urlSessionElement.getElementId());
for(VariableMapExtractor variableMapExtractor: variableMapExtractors)
   {
   variable = variableMapExtractor.getVariable();
   variableExtractor = variableMapExtractor.getVariableExtractor();
   // This check comes before the data source check, so when the content is unusable, every
   // extractor of the element gets a failure message, including those for other data sources.
   if(responseContentString == null)
     {
     // Content cannot be handled
     extractVariableFailed(elementIndex, variable, variableExtractor, "Failed to decompress HTTP Response Content or HTTP Response Content too large");       
     continue;
     }
   // data source 2 = HTTP response content
   if(variableExtractor.getDataSourceType() == 2)
     {
    // Extractor types 1, 3 and 4 are valid for content. Type 5 and type 6 are header-only and fall
    // through to the unsupported branch.
    switch(variableExtractor.getExtractorType())
        {
        // ======================================================================================================
        // HTTP Response Content - Anchor with Left/Right Side Pattern
        // ======================================================================================================
        case 1:
          AnchorLeftRightPatternVariableExtractor anchorLeftRightPatternVariableExtractor = (AnchorLeftRightPatternVariableExtractor)variableExtractor;
          try
          {
            SimplePatternAnchorValueExtractor simplePatternAnchorValueExtractor;
            simplePatternAnchorValueExtractor = new SimplePatternAnchorValueExtractor(responseContentString, anchorLeftRightPatternVariableExtractor.getAnchorPattern(), anchorLeftRightPatternVariableExtractor.getLeftSidePattern(), anchorLeftRightPatternVariableExtractor.getRightSidePattern());
            simplePatternAnchorValueExtractor.setSearchReverse(anchorLeftRightPatternVariableExtractor.isSearchReverse());
            simplePatternAnchorValueExtractor.setTrimExtractedValues(anchorLeftRightPatternVariableExtractor.isTrimExtractedValues());
            String extractedValues[] = simplePatternAnchorValueExtractor.getExtractedValues();
            if(extractedValues == null)
              {
              extractVariableFailed(elementIndex, variable, anchorLeftRightPatternVariableExtractor, "Search Anchor not found");
              continue;
              }
            int extractIndex = anchorLeftRightPatternVariableExtractor.getExtractIndex();
            if((extractIndex >= 0) && (extractIndex < extractedValues.length))
              {
              extractedValue = extractedValues[extractIndex];
              httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
              extractVariableSuccess(elementIndex, variable, anchorLeftRightPatternVariableExtractor);
              }
             else
              {
              extractVariableFailed(elementIndex, variable, anchorLeftRightPatternVariableExtractor, "No Result for Match No. " + (extractIndex + 1));
              }
          }
          catch(Exception ex)
          {
          ex.printStackTrace();
          extractVariableFailed(elementIndex, variable, variableExtractor, "Internal Error [Extractor Type = \"" + AbstractVariableExtractor.extractorTypeToString(variableExtractor.getExtractorType()) + "\"]: " + ex.getMessage());
          }
          break;

        // ======================================================================================================
        // HTTP Response Content - Simple Json Query
        // ======================================================================================================
        case 3:
          SimpleJsonQueryVariableExtractor simpleJsonQueryVariableExtractor = (SimpleJsonQueryVariableExtractor)variableExtractor;
          try
          {
          SimpleJsonValueExtractor simpleJsonValueExtractor;
          simpleJsonValueExtractor = new SimpleJsonValueExtractor(responseContentString);
          // A false result from select means the query matched nothing. It is reported as a
          // failure, and the variable keeps its previous value.
          boolean selectOk = simpleJsonValueExtractor.select(simpleJsonQueryVariableExtractor.getExtractQuery());
          if(selectOk)
            {
            JsonValue jsonValue = simpleJsonValueExtractor.getQueryResult();
            // The JSON value is stored as a string, whatever its JSON type.
            httpSession.getVariablesMap().setVariableCurrentValue(variable, SimpleJsonValueExtractor.JsonValueToString(jsonValue));
            extractVariableSuccess(elementIndex, variable, simpleJsonQueryVariableExtractor);
            }
           else
            {
            extractVariableFailed(elementIndex, variable, simpleJsonQueryVariableExtractor, "No Result for Json Query '" + simpleJsonQueryVariableExtractor.getExtractQuery() + "'");
            }
          }
          catch(Exception ex)
          {
          ex.printStackTrace();
          extractVariableFailed(elementIndex, variable, variableExtractor, "Internal Error [Extractor Type = \"" + AbstractVariableExtractor.extractorTypeToString(variableExtractor.getExtractorType()) + "\"]: " + ex.getMessage());
          }
          break;

        // ======================================================================================================
        // HTTP Response Content - Anchor with Delimiter Chars
        // ======================================================================================================
        case 4:
          AnchorDelimiterCharsVariableExtractor anchorDelimiterCharsVariableExtractor = (AnchorDelimiterCharsVariableExtractor)variableExtractor;
          try
          {
          AnchorDelimiterCharsTokenValueExtractor anchorDelimiterCharsTokenValueExtractor;
          anchorDelimiterCharsTokenValueExtractor = new AnchorDelimiterCharsTokenValueExtractor(responseContentString, anchorDelimiterCharsVariableExtractor.getAnchorPattern(), anchorDelimiterCharsVariableExtractor.getDelimiterChars());
          anchorDelimiterCharsTokenValueExtractor.setSearchReverse(anchorDelimiterCharsVariableExtractor.isSearchReverse());
          anchorDelimiterCharsTokenValueExtractor.setTrimExtractedValues(anchorDelimiterCharsVariableExtractor.isTrimExtractedValues());
          String extractedValues[] = anchorDelimiterCharsTokenValueExtractor.getExtractedValues();
          if(extractedValues == null)
            {
            extractVariableFailed(elementIndex, variable, anchorDelimiterCharsVariableExtractor, "Search Anchor not found");
            continue;
            }
          // Same zero-based index rule as for headers: the stored value comes from the match at
          // this position in extractedValues.
          int extractIndex = anchorDelimiterCharsVariableExtractor.getExtractIndex();
          if((extractIndex >= 0) && (extractIndex < extractedValues.length))
            {
            extractedValue = extractedValues[extractIndex];
            httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
            extractVariableSuccess(elementIndex, variable, anchorDelimiterCharsVariableExtractor);
            }
           else
            {
            extractVariableFailed(elementIndex, variable, anchorDelimiterCharsVariableExtractor, "No Result for Match No. " + (extractIndex + 1));
            }
          }
          catch(Exception ex)
          {
          ex.printStackTrace();
          extractVariableFailed(elementIndex, variable, variableExtractor, "Internal Error [Extractor Type = \"" + AbstractVariableExtractor.extractorTypeToString(variableExtractor.getExtractorType()) + "\"]: " + ex.getMessage());
          }
          break;

    default:
      extractVariableFailed(elementIndex, variable, variableExtractor, "Internal Error: Unsupported Extractor Type for HTTP Response Content");
      break;
      }
     }
   }
}


/**
* Extract Variable Values from Next Line of Input File.
*/
private void extractVarsFromInputFileSessionElement(int sessionIndex, InputFileSessionElement inputFileSessionElement) throws InterruptedException
{
Variable               variable;
AbstractVariableExtractor    variableExtractor;
ArrayList<VariableMapExtractor>                      abstractVariableAssigners;
String                 nextLineTokens[];

// The tokens belong to the line most recently read by the element. This method does not advance
// the file.
nextLineTokens = inputFileSessionElement.getTransientCurrentNextLineTokens();
abstractVariableAssigners = httpSession.getVariablesMap().getAllVariableMapExtractorsOfSessionElement(inputFileSessionElement.getElementId());
for(VariableMapExtractor abstractVariableAssigner: abstractVariableAssigners)
   {
   variable         = abstractVariableAssigner.getVariable();
   variableExtractor = abstractVariableAssigner.getVariableExtractor();
   
   // data source 3 = input file line
   if(variableExtractor.getDataSourceType() == 3)
     {
     try
     {
    switch(variableExtractor.getExtractorType())
        {
        // ======================================================================================================
        // Input File Line - Token No.
        // ======================================================================================================
        case 10:
          InputFileLineTokenVariableExtractor inputFileLineTokenVariableExtractor = (InputFileLineTokenVariableExtractor)variableExtractor;
          int tokenNo = inputFileLineTokenVariableExtractor.getTokenNo();
          // tokenNo is zero-based. With 4 tokens, tokenNo 4 or higher is reported as out of range.
          if(tokenNo < nextLineTokens.length)
            {
            httpSession.getVariablesMap().setVariableCurrentValue(variable, nextLineTokens[tokenNo]);
            extractVariableSuccess(sessionIndex, variable, inputFileLineTokenVariableExtractor);
            continue;
            }
           else
            {
            extractVariableFailed(sessionIndex, variable, variableExtractor, "Token No. out of range");       
            continue;
            }

        default:
          extractVariableFailed(sessionIndex, variable, variableExtractor, "Internal Error: Unsupported Extractor Type for Input File");       
          break;
       }
   }
 catch(Exception ex)
   {
   // The catch also traps an InterruptedException thrown by the queue put inside the success or
   // failure reporters. Rethrowing it lets the caller stop instead of having the interrupt
   // reported as an extraction failure.
   if(ex instanceof InterruptedException)
     {
     // re-throw InterruptedException
     throw new InterruptedException(ex.getMessage());
     }
    else
     {
     // report other exceptions as extract failure
     extractVariableFailed(sessionIndex, variable, variableExtractor, "Internal Error: " + ex);       
     ex.printStackTrace();
     }
   }
   }
  }
}



/**
* Report a successful variable extraction on the JSON output queue.
*/
private void extractVariableSuccess(int sessionIndex, Variable variable, AbstractVariableExtractor variableExtractor) throws InterruptedException
{
JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
jsonApiResponse.addPayload("action", "extractVariableSuccess");
jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
jsonApiResponse.addPayload("elementIndex", sessionIndex);
jsonApiResponse.addPayload("variableName", variable.getName());
jsonApiResponse.addPayload("currentValue", variable.getCurrentValue());
jsonApiResponse.addPayload("variableExtractor", variableExtractor.toJsonObject());
// putFirst inserts at the head of the deque, so a consumer taking from the head gets the newest
// message first. On a bounded deque this call blocks while the deque is full and throws
// InterruptedException if interrupted.
jsonOutputQueue.putFirst(jsonApiResponse.toJson());  
}


/**
* Report a failed variable extraction on the JSON output queue.
*/
private void extractVariableFailed(int sessionIndex, Variable variable, AbstractVariableExtractor variableExtractor, String errorMessage) throws InterruptedException
{
JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
jsonApiResponse.addPayload("action", "extractVariableFailed");
jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
jsonApiResponse.addPayload("elementIndex", sessionIndex);
jsonApiResponse.addPayload("variableName", variable.getName());
jsonApiResponse.addPayload("variableExtractor", variableExtractor.toJsonObject());
jsonApiResponse.addPayload("errorMessage", errorMessage);
// Same head insertion and blocking behaviour as in extractVariableSuccess.
jsonOutputQueue.putFirst(jsonApiResponse.toJson());
}   

/**
* Report a successful variable assignment on the JSON output queue.
*/
private void assignVariableSuccess(int elementIndex, Variable variable, AbstractVariableAssigner variableAssigner) throws InterruptedException
{
JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
jsonApiResponse.addPayload("action", "assignVariableSuccess");
jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
jsonApiResponse.addPayload("elementIndex", elementIndex);
jsonApiResponse.addPayload("variableName", variable.getName());
jsonApiResponse.addPayload("currentValue", variable.getCurrentValue());
jsonApiResponse.addPayload("variableAssigner", variableAssigner.toJsonObject());
jsonOutputQueue.putFirst(jsonApiResponse.toJson());
}
}
