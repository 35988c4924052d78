package com.galnemex.server.httpsession.testprocessor;

import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.AbstractVariableAssigner;
import com.galnemex.server.httpsession.AbstractVariableExtractor;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.OutboundIpAddressSessionElement;
import com.galnemex.server.httpsession.OutputFileSessionElement;
import com.galnemex.server.httpsession.OutputFileValueVariableAssigner;
import com.galnemex.server.httpsession.PluginInputVariableAssigner;
import com.galnemex.server.httpsession.PluginOutputVariableExtractor;
import com.galnemex.server.httpsession.PluginSessionElement;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariableMapAssigner;
import com.galnemex.server.httpsession.VariableMapExtractor;
import com.galnemex.server.httpsession.VariablesMap;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.httpsession.plugins.NormalSessionElementPlugin;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.http.HTTPClient;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.http.HTTPResponse;
import com.galnemex.tools.http.HTTPResponseContent;
import com.galnemex.tools.javatest.AbstractJavaTestPluginContext;
import com.galnemex.tools.javatest.AbstractJavaTestPluginSessionFailedException;
import com.galnemex.tools.javatest.AbstractJavaTestPluginTestFailedException;
import com.galnemex.tools.javatest.AbstractJavaTestPluginUserFailedException;
import com.galnemex.tools.lib.Utils;
import com.galnemex.tools.text.SearchAndReplaceTextInContent;
import com.galnemex.tools.text.TextLib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface
{
  private final File userProjectsTopDirectory;

  private HttpSession httpSession = null;

  private int loopCounter = 0;

  private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue = null;
  
  private SessionDebuggerLogAdapter debuggerLog = null;

  private HTTPClient httpClient = null;
  
  
  /**
   * Execute plug-in.
   * 
   * @param sessionIndex
   * @param pluginSessionElement
   * @throws InterruptedException 
   */
  public void executePlugin(int sessionIndex, PluginSessionElement pluginSessionElement) throws InterruptedException
  {
    // Only execute scope 3 runs the plug-in. Other scopes do nothing here.
    if (pluginSessionElement.getExecuteScope()==3)
    {
      NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();
      
      // Array of the input values for the onExecute method, sized by the plug-in's input values list.
      VariablesMap variablesMap = httpSession.getVariablesMap();
      String[] onExecuteInputValuesArray = new String[normalSessionElementPlugin.getExecuteInputValuesList().size()];

      // Process all input values to get up the input variables values for the plug-in.
      ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(pluginSessionElement.getElementId(), 4);
      for (VariableMapAssigner variableMapAssigner:variableMapAssigners)
      {
        // We just process plug-in variables for the [onExecute] method here.
        AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
        if (variableAssigner.getAssignerType()==20)
        {
          PluginInputVariableAssigner pluginInputVariableAssigner = (PluginInputVariableAssigner)variableAssigner;
          if (pluginInputVariableAssigner.getPluginMethod().compareTo("onExecute")==0)
          {
            // Set the input value at its index.
            onExecuteInputValuesArray[pluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();
            assignVariableSuccess(sessionIndex, variableMapAssigner.getVariable(), variableAssigner);
          }
        }
      }

      // Context passed to plug-in:
      AbstractJavaTestPluginContext pluginContext = new AbstractJavaTestPluginContext(1,loopCounter+1);
      
      // For logging generate a readable value of the input:
      String inputValuesText = "[";
      // Readable input list for the log. Example: two values x and y give ['x','y'].
      for (int x=0; x<onExecuteInputValuesArray.length; x++)
      {
        if (x>0)
          inputValuesText += ",";
        inputValuesText += "'"+onExecuteInputValuesArray[x]+"'";
      }
      inputValuesText += "]";
      debuggerLog.message(7, "Plug-In '"+normalSessionElementPlugin.getPluginTitle()+"': onExecute("+pluginContext.toString()+","+inputValuesText+")");
      
      // Execute plug-in onExecute method. Watch for errors here as the plug-in is external code.
      try
      {
        // => Execute Plug-in onExecute(...) method.
        List<String> onExecuteOutputValuesList = pluginSessionElement.getTransientAbstractJavaTestPluginInstance().onExecute(pluginContext, Arrays.asList(onExecuteInputValuesArray));
        
        // Process all output values and set up the output variables for the plug-in.
        ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(pluginSessionElement.getElementId(), 5);
        for (VariableMapExtractor variableMapExtractor:variableMapExtractors)
        {
          // We just process plug-in variables for the [onExecute] method here.
          AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
          if (variableExtractor.getExtractorType()==7)
          {
            PluginOutputVariableExtractor pluginOutputVariableExtractor = (PluginOutputVariableExtractor)variableExtractor;
            if (pluginOutputVariableExtractor.getPluginMethod().compareTo("onExecute")==0)
            {
              // Set the output value of its index:
              variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onExecuteOutputValuesList.get(pluginOutputVariableExtractor.getOutputValueIndex()));

              extractVariableSuccess(sessionIndex, variableMapExtractor.getVariable(), variableExtractor);
              
            }
          }
        }
      }
      catch (Exception pluginFailedException)
      {
        debuggerLog.message(9, "Plug-In '"+normalSessionElementPlugin.getPluginTitle()+"': onExecute(...) execution failed.", pluginFailedException);
        
        // The exception thrown by the plug-in code says how to handle the session now:
        if (pluginFailedException instanceof AbstractJavaTestPluginTestFailedException)
          errorFinalEnd(pluginFailedException.getMessage());
        else if (pluginFailedException instanceof AbstractJavaTestPluginUserFailedException)
          errorEndOfUser(pluginFailedException.getMessage());
        else if (pluginFailedException instanceof AbstractJavaTestPluginSessionFailedException)
          errorEndOfSession(pluginFailedException.getMessage());
        else
          errorEndOfUser(pluginFailedException.getMessage());
        return;
      }
    } // if scope correct for execute)
  }

  
  /**
   * Execute Outbound IP Address Setting
   * 
   * @param sessionIndex
   * @param outboundIpAddressSessionElement
   * @throws InterruptedException 
   */
  private void executeOutboundIpAddress(int sessionIndex, OutboundIpAddressSessionElement outboundIpAddressSessionElement) throws InterruptedException
  {
    // Do we have an IP address to set?
    long elementId = outboundIpAddressSessionElement.getElementId();
    ArrayList<VariableMapAssigner> variableMapAssignerList = httpSession.getVariablesMap().getAllVariableMapAssignersOfSessionElement(elementId, 6);
    // Only the first assigner's variable is used as the address.
    if (variableMapAssignerList.size()>0)
    {
      // Set the IP address in the HTTP client.
      String outboundIpAddress = variableMapAssignerList.get(0).getVariable().getCurrentValue().trim();
      // An empty or whitespace-only value clears the local outbound address in the HTTP client.
      if (outboundIpAddress.length()==0)
      {
        httpClient.setLocalOutboundAddress(null);

        // Report the assigned variable:
        assignVariableSuccess(sessionIndex, variableMapAssignerList.get(0).getVariable(), variableMapAssignerList.get(0).getVariableAssigner());
      }
      else
      {
        try
        {
          // getByName accepts an IP literal or a host name. A resolve failure lands in the catch
          // block below.
          httpClient.setLocalOutboundAddress(InetAddress.getByName(outboundIpAddress));

          // Report the assigned variable:
          assignVariableSuccess(sessionIndex, variableMapAssignerList.get(0).getVariable(), variableMapAssignerList.get(0).getVariableAssigner());
        }
        catch(Exception ex)
        {
          // Error Handling:
          String errorMessage = AbstractSessionElement.elementTypeToString(outboundIpAddressSessionElement.getElementType()) + ": execution failed";
          debuggerLog.message(9, errorMessage, ex);

          executeSessionElementFailed(sessionIndex,errorMessage+": "+ex.getMessage());
          
          // Execution of this element failed: end the user.
          errorEndOfUser(ex.getMessage());
        }
      }
    }
    else
    {
      // Outbound IP address should be executed but there is no variable assigner as input data:
      String errorMessage = AbstractSessionElement.elementTypeToString(outboundIpAddressSessionElement.getElementType()) + ": no variable assigner for IP address";
      debuggerLog.message(9, errorMessage);

      executeSessionElementFailed(sessionIndex,errorMessage);
      
      // Execution of this element failed: end the user.
      errorEndOfUser(errorMessage);
    }
  }


  /**
   * Execute Output File Session Element.
   * 
   * @param sessionIndex
   * @param outputFileSessionElement
   * @throws InterruptedException 
   */
  private void executeOutputFile(int sessionIndex, OutputFileSessionElement outputFileSessionElement) throws InterruptedException
  {
    // Report of the executed element for the JSON output queue:
    JsonApiResponse jsonApiResponse = new JsonApiResponse();
    jsonApiResponse.addPayload("action", "executeOutputFile");
    jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
    jsonApiResponse.addPayload("context", "sessionDebuggerProcessor");
    jsonApiResponse.addPayload("elementIndex", sessionIndex); 
    jsonApiResponse.addPayload("elementId", outputFileSessionElement.getElementId());
    jsonApiResponse.addPayload("outputFile", outputFileSessionElement.toJsonObject());
    try
    {
      // The line is written only if the file scope is 3.
      boolean lineWritten = false;
      // Only file scope 3 writes a line. Otherwise the report is still queued with lineWritten
      // false.
      if (outputFileSessionElement.getFileScope()==3)
      {
        JsonArray lineVariablesArray = writeOutputFileLine(outputFileSessionElement);

        jsonApiResponse.addPayload("lineVariablesArray", lineVariablesArray); 

        lineWritten = true;
      }
      jsonApiResponse.addPayload("lineWritten", lineWritten); 
      
      // putFirst puts this report at the head of the deque, ahead of entries already queued.
      jsonOutputQueue.putFirst(jsonApiResponse.toJson());
    }
    catch (IOException ie)
    {
      String errorMessage = "Write to Output File '"+outputFileSessionElement.getFileName()+"' failed";
      executeSessionElementFailed(sessionIndex,errorMessage+": "+ie.getMessage());
      
      // Execution of this element failed: end the user.
      errorEndOfUser(errorMessage);
    }
    catch (Throwable tr)
    {
      // Prevent unwatched errors in this code from stopping the complete Session Debugging:
      tr.printStackTrace();
      executeSessionElementFailed(sessionIndex, "Internal Error in Session Debugger: "+tr);
    }
  }
  
  
  private JsonArray writeOutputFileLine(OutputFileSessionElement outputFileSessionElement) throws IOException
  {
    // Walk through Output File Value Variable Assignments and prepare values for write (i.e. set transient fields).
    ArrayList<OutputFileValueVariableAssigner> outputFileValueVariableAssignerList = new ArrayList<OutputFileValueVariableAssigner>();
    // All assigners of the element are fetched here, and only type 30 ones are kept as line
    // values.
    ArrayList<VariableMapAssigner> mapAssignerList = httpSession.getVariablesMap().getAllVariableMapAssignersOfSessionElement(outputFileSessionElement.getElementId());
    for (VariableMapAssigner mapAssigner:mapAssignerList)
    {
      AbstractVariableAssigner variableAssigner = mapAssigner.getVariableAssigner();
      if (variableAssigner.getAssignerType()==30)
      {
        // Add to list of values. Keep variable name for further processing below.
        OutputFileValueVariableAssigner outputFileValueVariableAssigner = (OutputFileValueVariableAssigner) variableAssigner;
        // The transient name is read back below to look up the variable's current value at write
        // time.
        outputFileValueVariableAssigner.setTransientVariableName(mapAssigner.getVariable().getName());
        outputFileValueVariableAssignerList.add(outputFileValueVariableAssigner);
      }
    }
    
    // Sort the value variable assigners.
    Collections.sort(outputFileValueVariableAssignerList);
    
    // The list of the values to process.
    ArrayList<String> lineValuesList = new ArrayList<String>();
    
    // The names of all variables used by this line.
    ArrayList<String> lineVariableNameList = new ArrayList<String>();
    
    // The list of all variables used by this line in JSON.
    JsonArray lineVariablesArray = new JsonArray();
    
    // Walk through the output file value variable assigners and get the values.
    for (OutputFileValueVariableAssigner outputFileValueVariableAssigner:outputFileValueVariableAssignerList)
    {
      // Get the variable of the variable assigner.
      Variable variable = httpSession.getVariablesMap().getVariable(outputFileValueVariableAssigner.getTransientVariableName());

      // Add to list of values.
      lineValuesList.add(variable.getCurrentValue());
      
      // Add to variable names list.
      lineVariableNameList.add(variable.getName());
      
      // Add to JSON variables list:
      lineVariablesArray.add(variable.getJsonObject(true));
    }

    // Is there someting to do in processing the enclose option? (1 = double quote, 2 = single quote)
    if (outputFileSessionElement.getEncloseValuesOption()==1 ||
        outputFileSessionElement.getEncloseValuesOption()==2)
    {
      // Enclose in quotes, with masking before.
      String encloseChar = "\"";
      if (outputFileSessionElement.getEncloseValuesOption()==2)
        encloseChar = "'";
      
      ArrayList<String> tempLineValuesList = new ArrayList<String>(lineValuesList.size());
      for (String currentValue:lineValuesList)
      {
        // Mask backslashes (i.e. replace "\" -> "\\").
        SearchAndReplaceTextInContent searchAndReplaceTextInContent = new SearchAndReplaceTextInContent(currentValue, "\\", "\\\\", -1);
        currentValue = searchAndReplaceTextInContent.getResultContent();

        // Mask the enclose character (i.e. replace '"' -> '\"').
        searchAndReplaceTextInContent = new SearchAndReplaceTextInContent(currentValue, encloseChar, "\\"+encloseChar, -1);
        currentValue = searchAndReplaceTextInContent.getResultContent();
        
        currentValue = encloseChar+currentValue+encloseChar;
        
        tempLineValuesList.add(currentValue);
      }
      
      lineValuesList = tempLineValuesList;
    }

    // Is there something to do in processing the enclose option? (3 = CSV)
    if (outputFileSessionElement.getEncloseValuesOption()==3)
    {
      // Format the values as CSV values.
      ArrayList<String> tempLineValuesList = new ArrayList<String>(lineValuesList.size());
      for (String currentValue:lineValuesList)
      {
        // Values are converted to CSV form using the element's own separator, so the conversion
        // matches the separator used when the line is joined below.
        tempLineValuesList.add(TextLib.convertToCSVValue(currentValue,outputFileSessionElement.getValueSeparator()));
      }
      
      lineValuesList = tempLineValuesList;
    }
    
    
    // OK, now write values to the output file.

    // Write in the test plan directory.
    File testplanDirectory = DebuggerUserDirAndFileLib.getTestplanDirectoryById(userProjectsTopDirectory, outputFileSessionElement.getProjectId(), outputFileSessionElement.getTestplanId());
    // If the test plan directory is gone, an IOException is thrown, and the caller reports it as a
    // failed write.
    if (testplanDirectory.exists()==true && testplanDirectory.isDirectory()==true)
    {
      // OK, we can write the output file:
      PrintWriter pw = null;
      try
      {
        // Open the file in append mode, write in UTF-8 character set.
        File outputFile = new File(testplanDirectory.getPath()+File.separator+outputFileSessionElement.getFileName());
        // The canonical path check keeps the output file inside the test plan directory. A file
        // name such as "../x.txt" resolves outside it and is rejected with an IOException, which
        // executeOutputFile reports before ending the user.
        if (!outputFile.getCanonicalFile().toPath().startsWith(testplanDirectory.getCanonicalFile().toPath()))
          throw new IOException("Invalid output file name");
        // The second argument 'true' opens the file in append mode, so each call adds one line.
        // The PrintWriter autoflushes and writes UTF-8 whatever the platform default charset is.
        pw = new PrintWriter(new FileOutputStream(outputFile,true),true,StandardCharsets.UTF_8);

        // Write the values line:
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        // Values are joined with the separator. Example: the values a and b with ";" give "a;b".
        // An empty list writes an empty line.
        for (String currentValue:lineValuesList)
        {
          pos++;
          if (pos>1)
            sb.append(outputFileSessionElement.getValueSeparator());
          sb.append(currentValue);
        }
        String line = sb.toString();
        // Lines always end with CRLF, whatever the platform line separator is.
        pw.print(line + "\r\n");
        
        // Set the last written line in the element.
        outputFileSessionElement.setTransientLastWrittenLine(line);
        outputFileSessionElement.setTransientLineVariableNameList(lineVariableNameList);
        outputFileSessionElement.setTransientLineValueList(lineValuesList);
        
        return lineVariablesArray;
      }
      finally
      {
        // The writer is closed in every case, including after the path check throws.
        if (pw!=null)
          pw.close();
      }
    }
    else
      throw new IOException("Resource Set no longer exists");
  }


  /**
   * Verify HTTP Status Code.
   * 
   * @param httpResponse
   * @return 
   * @throws InterruptedException 
   */
  private boolean verifyHttpStatusCode(HTTPResponse httpResponse) throws InterruptedException
  {
    // Status code that was returned:
    int receivedHttpStatusCode = httpResponse.getHttpResponseHeader().getHttpStatusCode();
    
    // The session element info:
    HTTPRequestContext httpRequestContext = (HTTPRequestContext)httpResponse.getHttpRequest().getContext(); 
    URLSessionElement urlSessionElement = httpRequestContext.getUrlSessionElement();
    int elementIndex = httpRequestContext.getElementIndex();
    
    // Is the HTTP status code verification active?
    if (urlSessionElement.getValidHttpStatusCodes().length==0)
    {
      // The HTTP status code verification is not active.
      return true;
    }
        
    // Check if any status code is correct.
    Integer[] validHttpStatusCodes = urlSessionElement.getValidHttpStatusCodes();
    // The received code only has to match one of the listed codes.
    for (int validStatusCode:validHttpStatusCodes)
    {
      // Is the status code returned?
      if (receivedHttpStatusCode==validStatusCode)
      {
        // The status code that was returned was a valid code, we can return from here.
        return true;
      }
    }
    
    // Wrong HTTP status code received. Standard error handling. For usability output the status code expected.
    StringBuilder sb = new StringBuilder(128);
    sb.append("Wrong HTTP status code received: "+receivedHttpStatusCode);
    sb.append(" | Expected status code");
    // Expected codes in the message. Example: one code gives " = 200", several give "s = 200 or
    // 302".
    if (urlSessionElement.getValidHttpStatusCodes().length==1)
      sb.append(" = "+urlSessionElement.getValidHttpStatusCodes()[0]);
    else
    {
      sb.append("s = ");
      for (int x=0; x<urlSessionElement.getValidHttpStatusCodes().length; x++)
      {
        if (x>0)
          sb.append(" or ");
        sb.append(urlSessionElement.getValidHttpStatusCodes()[x]);
      }
    }
    executeSessionElementFailed(elementIndex,sb.toString());
    
    // Now setup error behaviour:
    String errorReason = "URL ["+elementIndex+"]: Wrong HTTP status code received";
    // Error actions other than 5, 10 and 20 only report the failure and take no end action. The
    // method still returns false.
    switch (urlSessionElement.getErrorAction())
    {
      case 5: // end of session
        errorEndOfSession(errorReason);
        break;
      case 10: // end of user
        errorEndOfUser(errorReason);
        break;
      case 20: // end of test
        errorFinalEnd(errorReason);
        break;
    }
    
    // The status code that was returned was not a valid
    // code and we have executed the error handling, so we
    // return now.
    return false;
  }
  

  /**
   * Verify HTTP Content Type.
   * 
   * @param httpResponse
   * @return 
   * @throws InterruptedException 
   */
  private boolean verifyReceivedContentType(HTTPResponse httpResponse) throws InterruptedException
  {
    // HTTP content MIME type that was returned. The charset is also left out of the expected values below.
    String receivedContentMIMEType = httpResponse.getHttpResponseHeader().getContentMIMEType(); 
            
    // The session element info:
    HTTPRequestContext httpRequestContext = (HTTPRequestContext)httpResponse.getHttpRequest().getContext(); 
    URLSessionElement urlSessionElement = httpRequestContext.getUrlSessionElement();
    int elementIndex = httpRequestContext.getElementIndex();

    // Is the HTTP content type verification active?
    if (urlSessionElement.getValidResponseContentTypes().length==0)
    {
      // The HTTP content type verification is not active.
      return true;
    }
        
    // Check if content type is correct
    for (String validContentType:urlSessionElement.getValidResponseContentTypes())
    {
      // Here we allow also for the user to have set the charset in the expected value.
      String validContentMIMEType = validContentType;
      // An expected value that carries parameters is compared by its MIME type alone. Example:
      // "text/html; charset=utf-8" is compared as "text/html".
      int semicolonIndex = validContentType.indexOf(";");
      if (semicolonIndex!=-1)
        validContentMIMEType = validContentType.substring(0,semicolonIndex).trim();
      
      // Is the content type returned?
      if (receivedContentMIMEType.equalsIgnoreCase(validContentMIMEType)==true)
      {
        // The content type that was returned was a valid type, we can return from here.
        return true;
      }
    }
    
    // Wrong content type received. Standard error handling. For usability output the content type expected.
    StringBuilder sb = new StringBuilder(128);
    sb.append("Wrong content type received: "+receivedContentMIMEType);
    sb.append(" | Expected content type");
    if (urlSessionElement.getValidResponseContentTypes().length==1)
      sb.append(" = "+urlSessionElement.getValidResponseContentTypes()[0]);
    else
    {
      sb.append("s = ");
      for (int x=0; x<urlSessionElement.getValidResponseContentTypes().length; x++)
      {
        if (x>0)
          sb.append(" or ");
        sb.append(urlSessionElement.getValidResponseContentTypes()[x]);
      }
    }
    executeSessionElementFailed(elementIndex, sb.toString());
    
    // Now setup error behaviour:
    String errorReason = "URL ["+elementIndex+"]: Wrong HTTP content type received";
    // This is the same error-action mapping as for status codes. Other values take no end action.
    switch (urlSessionElement.getErrorAction())
    {
      case 5: // end of session
        errorEndOfSession(errorReason);
        break;
      case 10: // end of user
        errorEndOfUser(errorReason);
        break;
      case 20: // end of test
        errorFinalEnd(errorReason);
        break;
    }

    // The content type that was returned was not a valid
    // type and we have executed the error handling, so we
    // return now.
    return false;
  }


  /**
   * Verify HTTP Content.
   * 
   * @param httpResponse
   * @return 
   * @throws InterruptedException 
   */
  private boolean verifyReceivedResponseContent(HTTPResponse httpResponse) throws InterruptedException
  {
    // The session element info:
    HTTPRequestContext httpRequestContext = (HTTPRequestContext)httpResponse.getHttpRequest().getContext(); 
    URLSessionElement urlSessionElement = httpRequestContext.getUrlSessionElement();
    int elementIndex = httpRequestContext.getElementIndex();
    
    // Get the response content which was returned from the HTTP server.
    HTTPResponseContent responseContent = httpResponse.getHttpResponseContent();

    // The code suceeds by default, and fails only in case a set content verification text could not be found.    
    if (urlSessionElement.getVerifyContentText1().length()>0 || urlSessionElement.getVerifyContentText2().length()>0)
    {
      // We have set text to verify in the response content. Check if the text(s) where returned.

      class executeErrorHandling
      {
        /**
         * Failure handling of verify response failure.
         * @throws InterruptedException 
         */
        executeErrorHandling() throws InterruptedException
        {
          // Do test session error handling...
          String errorReason = "URL ["+elementIndex+"]: Verify Text in HTTP Response Content failed";
          switch (urlSessionElement.getErrorAction())
          {
            case 5: // end of session
              errorEndOfSession(errorReason);
              break;
            case 10: // end of user
              errorEndOfUser(errorReason);
              break;
            case 20: // end of test
              errorFinalEnd(errorReason);
              break;
          }
        }
      }

      // Before we process the expected text we have to check if we have any returned content from the server.
      // Else e.g. for the case that the response is 304 - Not Modified it is possible that no
      // content is returned.
      if (responseContent.hasContent()==false)
      {
        // We should look for text but no content was returned. Standard error handling:
        executeSessionElementFailed(elementIndex,"Verify Text in HTTP Response Content failed: No Response Content received");

        // Now setup error behaviour:
        new executeErrorHandling();
        return false;        
      }

      // Look for the text(s) in the received bytes.
      try
      {
        String text1 = urlSessionElement.getVerifyContentText1(); 
        String text2 = urlSessionElement.getVerifyContentText2();
        
        // Search the texts as UTF-8 bytes in the binary content.
        boolean text1Match = true;
        boolean text2Match = true;
        // The texts are searched as UTF-8 bytes in the raw content, so the body is never decoded
        // with its own charset.
        byte[] binaryContent = responseContent.getContent();
        if (urlSessionElement.getVerifyContentText1().length()>0)
          text1Match = Utils.binaryIndex(binaryContent,text1.getBytes(StandardCharsets.UTF_8))!=-1;
        if (urlSessionElement.getVerifyContentText2().length()>0)
          text2Match = Utils.binaryIndex(binaryContent,text2.getBytes(StandardCharsets.UTF_8))!=-1;
 
        // When both texts are set, the condition decides how the results combine. When only one is
        // set, that text alone decides.
        if (text1.length()>0 && text2.length()>0)
        {
          // Both texts set: combine the results by the condition.
          switch (urlSessionElement.getVerifyContentTextCondition())
          {
            case "or":
              if (text1Match==false && text2Match==false)
              {
                // Execution of the element failed. Standard error handling...
                executeSessionElementFailed(elementIndex,"Verify Text in HTTP Response Content failed: Text '"+text1+"' OR '"+text2+"' not found"); 
                new executeErrorHandling();
                return false;
              }
              break;
            case "and":
              if (text1Match==false || text2Match==false)
              {
                // Execution of the element failed. Standard error handling...
                executeSessionElementFailed(elementIndex,"Verify Text in HTTP Response Content failed: Text '"+text1+"' AND '"+text2+"' not found"); 
                new executeErrorHandling();
                return false;
              }
              break;
            // Condition values other than "or" and "and" throw a RuntimeException, which the
            // IOException catch below does not handle.
            default:
              throw new RuntimeException("Internal Error in Debugger Processor: Invalid condition");
          }
        }
        else if (urlSessionElement.getVerifyContentText1().length()>0)
        {
          if (text1Match==false)
          {
            // The received content did not contain the verification text.
            // Execution of the element failed. Standard error handling...
            executeSessionElementFailed(elementIndex,"Verify Text in HTTP Response Content failed: Text '"+text1+"' not found"); 
            new executeErrorHandling();
            return false;
          }
        }
        else if (urlSessionElement.getVerifyContentText2().length()>0)
        {
          if (text2Match==false)
          {
            // The received content did not contain the verification text.
            // Execution of the element failed. Standard error handling...
            executeSessionElementFailed(elementIndex,"Verify Text in HTTP Response Content failed: Text '"+text2+"' not found"); 
            new executeErrorHandling();
            return false;
          }
        }
      }
      catch(IOException ie)
      {
        // Execution of this element failed. Standard error handling:
        ie.printStackTrace();
        executeSessionElementFailed(elementIndex,"Verify Text in HTTP Response Content failed: "+ie);

        // Now setup error behaviour:
        new executeErrorHandling();
        return false;
      }
    }
    
    // Verification was ok (or not active).
    return true;
  }

  
}
