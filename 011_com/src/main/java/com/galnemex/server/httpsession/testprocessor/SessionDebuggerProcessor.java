package com.galnemex.server.httpsession.testprocessor;

import com.dkfqa.qahttpd.HTTPdLogAdapterInterface;
import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.AbstractVariableExtractor;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.HttpSessionInvalidDataException;
import com.galnemex.server.httpsession.InputFileLineTokenVariableExtractor;
import com.galnemex.server.httpsession.InputFileSessionElement;
import com.galnemex.server.httpsession.OutputFileSessionElement;
import com.galnemex.server.httpsession.PluginSessionElement;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.URLSessionElementPlugin;
import com.galnemex.server.httpsession.VariableMapExtractor;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.httpsession.plugins.PluginClassLoader;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.http.HTTPClient;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.http.HTTPRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.LinkedBlockingDeque;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

/**
 * Step debugger for one HTTP session: reports every step as a JSON message on the output queue and
 * listens to the session's variables map for changes.
 */
public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface {
  private final long                              userId;
  private final File                              userProjectsTopDirectory;
  private int                                     urlTimeout = 30; // secs
  private boolean                                 waitForUrlExecuteSignal = false;
  private boolean                                 logHttpHeaderFields = false;
  private HttpSession                             httpSession = null;
  private int                                     loopCounter = 0;
  private int                                     sessionIndexCounter = -1;
  private boolean                                 endOfSessionReached = false;
  private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue = null;
  private HTTPdLogAdapterInterface serverLog = null;
  private SessionDebuggerLogAdapter               debuggerLog = null;
  private HTTPClientDebugLogAdapter               httpClientLog = null;
  PluginClassLoader pluginClassLoader = null;
  private HTTPClient                              httpClient = null;
  
  /**
   * Holds what is needed to resume a URL request that was suspended while waiting for the execute
   * signal.
   */
  static class ResumeExecuteUrlContext {
    int sessionIndex;
    URLSessionElement urlSessionElement;
    HTTPRequest httpRequest;
    boolean synchronouslyExecuted;
    
    ResumeExecuteUrlContext(int sessionIndex, URLSessionElement urlSessionElement, HTTPRequest httpRequest, boolean synchronouslyExecuted) {
      this.sessionIndex = sessionIndex;
      this.urlSessionElement = urlSessionElement;
      this.httpRequest = httpRequest;
      this.synchronouslyExecuted = synchronouslyExecuted;
    }

    public int getSessionIndex() {
      return sessionIndex;
    }

    public URLSessionElement getUrlSessionElement() {
      return urlSessionElement;
    }

    public HTTPRequest getHttpRequest() {
      return httpRequest;
    }

    public boolean isSynchronouslyExecuted() {
      return synchronouslyExecuted;
    }
  }
  private ResumeExecuteUrlContext                 resumeExecuteUrlContext = null;
   
  /**
   * Constructor of SessionDebuggerProcessor.
   * 
   * @param userId The ID of the user started the debugging.
   * @param serverLog HTTPd server logger interface.
   * @param userProjectsTopDirectory A File object representing the top directory of the user's projects. 
   * @param httpSession The HttpSession handler object. 
   * @param jsonOutputQueue The queue receiving the JSON output messages.
   * @throws InterruptedException If interrupted.
   */
  public SessionDebuggerProcessor(long userId, HTTPdLogAdapterInterface serverLog,
      File userProjectsTopDirectory, HttpSession httpSession,
      LinkedBlockingDeque<JsonObject> jsonOutputQueue)
      throws InterruptedException {
    this.userId = userId;
    this.serverLog = serverLog;
    this.userProjectsTopDirectory = userProjectsTopDirectory;
    this.httpSession = httpSession;
    this.jsonOutputQueue = jsonOutputQueue;
    this.debuggerLog = new SessionDebuggerLogAdapter(jsonOutputQueue);
    this.pluginClassLoader = new PluginClassLoader(serverLog);
    
    // Load plug-in session elements
    ArrayList<AbstractSessionElement> pluginSessionElementList = httpSession.getSessionElementList(13, true);
    for (AbstractSessionElement abstractSessionElement : pluginSessionElementList) {
      PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
      try {
        Class pluginClass = this.pluginClassLoader.loadPluginSessionElement(userProjectsTopDirectory, pluginSessionElement);
        pluginSessionElement.setTransientPluginClass(pluginClass);
      }
      catch (Exception ex) {
        serverLog.message(9, "Failed to load plug-in " + pluginSessionElement.getPluginFileName(), ex);
      }
    }
    
    // Load URL session element plug-ins
    ArrayList<AbstractSessionElement> urlSessionElementList = httpSession.getSessionElementList(10, true);
    for (AbstractSessionElement abstractSessionElement : urlSessionElementList) {
      URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
      ArrayList<URLSessionElementPlugin> urlSessionElementPlugins = urlSessionElement.getUrlSessionElementPluginList();
      for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElementPlugins)
        try {
          Class pluginClass = this.pluginClassLoader.loadURLSessionElementPlugin(userProjectsTopDirectory, urlSessionElementPlugin);
          urlSessionElementPlugin.setTransientPluginClass(pluginClass);          
        }
        catch (Exception ex) {
          serverLog.message(9, "Failed to load plug-in " + urlSessionElementPlugin.getPluginFileName(), ex);
        }
    }

    // Runs after all plug-in classes are loaded and before this object becomes the variables map
    // listener.
    reset();
    
    try {
      // Register this object as the only variables map listener
      httpSession.getVariablesMap().deregisterAllVariablesMapListeners();
      httpSession.getVariablesMap().registerVariablesMapListener(this);
    }
    catch (Exception ex) {
      serverLog.message(9, "Failed to register the variables map listener", ex);
    }
    
    // Reset the content of output files
    ArrayList<AbstractSessionElement> outputFileList = httpSession.getSessionElementList(50, true);
    for (AbstractSessionElement sessionElement : outputFileList) {
      OutputFileSessionElement outputFileSessionElement = (OutputFileSessionElement)sessionElement;
      File testplanDirectory = DebuggerUserDirAndFileLib.getTestplanDirectoryById(userProjectsTopDirectory, outputFileSessionElement.getProjectId(), outputFileSessionElement.getTestplanId());
      if (testplanDirectory.exists() && testplanDirectory.isDirectory()) {
        File outputFile = new File(testplanDirectory.getPath() + File.separator + outputFileSessionElement.getFileName());
        FileOutputStream fout = null;
        try {
          fout = new FileOutputStream(outputFile);
        }
        catch (IOException ie) {
          serverLog.message(9, "Failed to reset content of output files", ie);
        }
        finally{
          try {
            if (fout != null)
              fout.close();
          }
          catch(IOException ie) {
            ie.printStackTrace();
          }
        }
      }
    }

  }
  
  
  /**
   * Calls onDeconstruct of all plug-ins and closes the plug-in class loader.
   * 
   * @throws IOException If closing the plug-in class loader fails.
   * @throws InterruptedException If interrupted.
   */
  public void close()
      throws IOException, InterruptedException {
    try {
      // Call methods onDeconstruct() of plug-in session elements
      ArrayList<AbstractSessionElement> pluginSessionElementList = httpSession.getSessionElementList(13, true);
      for (AbstractSessionElement abstractSessionElement : pluginSessionElementList) {
        PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
        pluginCallOnDeconstruct(pluginSessionElement, true);
      }
      
      // Call methods onDeconstruct() of URL session element plug-ins
      ArrayList<AbstractSessionElement> urlSessionElementList = httpSession.getSessionElementList(10, true);
      for (AbstractSessionElement abstractSessionElement : urlSessionElementList) {
        URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
        ArrayList<URLSessionElementPlugin> urlSessionElementPluginList = urlSessionElement.getUrlSessionElementPluginList();
        for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElementPluginList)
          urlSessionElementPluginCallOnDeconstruct(urlSessionElementPlugin, true);
      }
    }
    finally {
      // The class loader is closed in finally, so it is released even if an onDeconstruct call
      // throws.
      this.pluginClassLoader.close();
    }
  }
  
  

  /**
   * Sets the 'connect' and 'processing' timeout values of the HTTPClient.
   * 
   * @param urlTimeout The URL connection/processing timeout in seconds.
   */
  public void setUrlTimeout(int urlTimeout) {
    this.urlTimeout = urlTimeout;
    // A client that is not yet created keeps only the stored seconds. The client takes
    // milliseconds, so 30 seconds becomes 30000.
    if (httpClient != null) {
      httpClient.setTCPConnectTimeout(urlTimeout * 1000);
      httpClient.setHTTPProcessingTimeout(urlTimeout * 1000);
    }
  }
  
 
  /**
   * @param waitForUrlExecuteSignal When true, URL execution waits for an execute signal.
   */
  public void setWaitForUrlExecuteSignal(boolean waitForUrlExecuteSignal) {
    this.waitForUrlExecuteSignal = waitForUrlExecuteSignal;
  }
  
  
  /**
   * Resumes the suspended URL request when the execute signal is received.
   * 
   * @throws InterruptedException If interrupted.
   */
  public void urlExecuteSignalReceived() 
      throws InterruptedException {
    // Without a saved context there is no suspended request to resume, so only an internal error
    // is reported.
    if (this.resumeExecuteUrlContext == null) {
      sendInternalDebuggerError("resumeExecuteUrlContext is null");
      return;
    }
    
    if (logHttpHeaderFields) {
      JsonApiResponse jsonApiResponse = new JsonApiResponse();
      jsonApiResponse.addPayload("action", "addURLRequestHeaderToLog");
      jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
      jsonApiResponse.addPayload("elementIndex", this.sessionIndexCounter);
      jsonApiResponse.addPayload("elementId", this.resumeExecuteUrlContext.getUrlSessionElement().getElementId());
      jsonApiResponse.addPayload("firstRequestHeaderLine", this.resumeExecuteUrlContext.getHttpRequest().getHttpRequestHeader().getFirstRequestLine());
      ArrayList<String> requestHeaderFields = this.resumeExecuteUrlContext.getHttpRequest().getHttpRequestHeader().getHeaderFields();
      JsonArray requestHeaderFieldsArray = new JsonArray();
      for (String requestHeaderField : requestHeaderFields)
        requestHeaderFieldsArray.add(requestHeaderField);
      jsonApiResponse.addPayload("requestHeaderFieldsArray", requestHeaderFieldsArray);
      // putFirst places this message at the head of the deque, so it is taken ahead of any
      // messages already queued.
      this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
    }
    // The header fields are queued before the suspended request is resumed, so they appear in the
    // log ahead of anything the resumed request produces.
    httpClient.resumeSuspendedHTTPRequest(this.resumeExecuteUrlContext.getHttpRequest().getId());
    
    // Only a synchronously executed request reads its response here; otherwise the end-of-step
    // message below is sent straight after resuming.
    if (this.resumeExecuteUrlContext.isSynchronouslyExecuted()) {
      try {
        JsonApiResponse jsonApiResponse = new JsonApiResponse();
        // The step is reported as not interruptible while the synchronous response is read.
        jsonApiResponse.addPayload("action", "debuggerProcessorCurrentStepInterruptible");
        jsonApiResponse.addPayload("isInterruptible", false);
        this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
  
        executeUrlReceiveSynchronousResponse(this.resumeExecuteUrlContext.getSessionIndex(), this.resumeExecuteUrlContext.getUrlSessionElement(), this.resumeExecuteUrlContext.getHttpRequest());
      }
      catch(HttpSessionInvalidDataException sessionInvalidDataException) {
        // The empty string prefix turns a null exception message into the text "null" rather than
        // passing null on.
        this.executeSessionElementFailed(this.resumeExecuteUrlContext.getSessionIndex(), "" + sessionInvalidDataException.getMessage());
      }
      catch(Throwable tr) {
        tr.printStackTrace();
        this.executeSessionElementFailed(this.resumeExecuteUrlContext.getSessionIndex(), "Internal Error in Session Debugger: " + tr);
      }
    }
    
    // Sent on every path past the null check, whether or not the response was read here.
    JsonApiResponse jsonApiResponse = new JsonApiResponse();
    jsonApiResponse.addPayload("action", "debuggerProcessorNextStepEnd");
    jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
    jsonApiResponse.addPayload("elementIndex", this.sessionIndexCounter);
    jsonApiResponse.addPayload("elementId", this.resumeExecuteUrlContext.getUrlSessionElement().getElementId());
    jsonApiResponse.addPayload("elementType", this.resumeExecuteUrlContext.getUrlSessionElement().getElementType());
    jsonApiResponse.addPayload("message", "[" + this.sessionIndexCounter + "] End Execute " +  AbstractSessionElement.elementTypeToString(this.resumeExecuteUrlContext.getUrlSessionElement().getElementType()));
    this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
  }

  
  /**
   * @param logHttpHeaderFields When true the debugger logs the HTTP request header fields.
   */
  public void setLogHttpHeaderFields(boolean logHttpHeaderFields) {
    this.logHttpHeaderFields = logHttpHeaderFields;
  }
  
  
  /**
   * Sends the context of an input file element.
   * 
   * @param elementId The ID of the element.
   * @param context The context passed back in the response.
   * @throws InterruptedException If interrupted.
   */
  public void getInputFileContext(long elementId, String context)
      throws InterruptedException {
    JsonApiResponse jsonApiResponse = new JsonApiResponse();
    jsonApiResponse.addPayload("action", "getInputFileContext");
    jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
    jsonApiResponse.addPayload("elementId", elementId);
    jsonApiResponse.addPayload("context", context);

    try {
      InputFileSessionElement inputFileSessionElement = (InputFileSessionElement)this.httpSession.getSessionElement(elementId);
      jsonApiResponse.addPayload("inputFileSessionElement", inputFileSessionElement.toJsonObject());

      JsonArray nextLineTokensArray = new JsonArray();
      // The current line tokens stay null until a line has been read, and an empty array is sent
      // then.
      if (inputFileSessionElement.getTransientCurrentNextLineTokens() != null) {
        for (String token : inputFileSessionElement.getTransientCurrentNextLineTokens())
          nextLineTokensArray.add(token);
      }
      jsonApiResponse.addPayload("currentNextLineTokens", nextLineTokensArray);
    }
    catch (Exception ex) {
      jsonApiResponse.setGenericErrorText("Failed to get Input File Context: " + ex.getMessage());
    }

    // Runs after the try block, so the token-to-variable names are added even when reading the
    // element failed.
    addTokenNoVarNamesArrayForInputFileElement(elementId, jsonApiResponse);

    this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
  }

  /**
   * Forces an input file element to read its next line manually.
   * 
   * @param elementId The ID of the element.
   * @throws InterruptedException If interrupted.
   */
  public void forceInputFileGetNextLineManually(long elementId)
      throws InterruptedException {
    JsonApiResponse jsonApiResponse = new JsonApiResponse();
    jsonApiResponse.addPayload("action", "forceInputFileGetNextLineManually");
    jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
    jsonApiResponse.addPayload("elementId", elementId);

    try {
      InputFileSessionElement inputFileSessionElement = (InputFileSessionElement)this.httpSession.getSessionElement(elementId);
      jsonApiResponse.addPayload("inputFileSessionElement", inputFileSessionElement.toJsonObject());

      inputFileSessionElement.getTransientInputFileLineTokenValueExtractor();
      String[] nextLineTokens = inputFileSessionElement.getTransientInputFileLineTokenValueExtractor().getNextLineTokens();
      // A null token array from the extractor means the end of the input file was reached.
      boolean isEndOfFile = (nextLineTokens == null);
      // The tokens are stored even when null, so the element no longer shows the previous line
      // after end of file.
      inputFileSessionElement.setTransientCurrentNextLineTokens(nextLineTokens);

      jsonApiResponse.addPayload("isEndOfFile", isEndOfFile);

      JsonArray nextLineTokensArray = new JsonArray();
      if (inputFileSessionElement.getTransientCurrentNextLineTokens() != null) {
        for (String token : inputFileSessionElement.getTransientCurrentNextLineTokens())
          nextLineTokensArray.add(token);

        // Extract variables from the tokens to the variables map
        extractVarsFromInputFileSessionElement(this.httpSession.getSessionElementIndex(elementId), inputFileSessionElement);
      }
      jsonApiResponse.addPayload("nextLineTokensArray", nextLineTokensArray);

      // Reaching end of file is reported as an error for the user, after the JSON payload has been
      // filled.
      if (isEndOfFile)
        errorEndOfUser("End of Input File: " + inputFileSessionElement.getFileName());
    }
    catch (Exception ex) {
      jsonApiResponse.setGenericErrorText("Failed to force Input File get Next Line: " + ex.getMessage());
      ex.printStackTrace();
    }

    addTokenNoVarNamesArrayForInputFileElement(elementId, jsonApiResponse);

    this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
  }


  /**
   * Sends the context of an output file element.
   * 
   * @param elementId The ID of the element.
   * @param context The context passed back in the response.
   * @throws InterruptedException If interrupted.
   */
  public void getOutputFileContext(long elementId, String context)
      throws InterruptedException {
    JsonApiResponse jsonApiResponse = new JsonApiResponse();
    jsonApiResponse.addPayload("action", "getOutputFileContext");
    jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
    jsonApiResponse.addPayload("elementId", elementId);
    jsonApiResponse.addPayload("context", context);

    try {
      OutputFileSessionElement outputFileSessionElement = (OutputFileSessionElement)this.httpSession.getSessionElement(elementId);
      // A non-null last written line means the element has written at least once, so the line is
      // included in the JSON.
      if (outputFileSessionElement.getTransientLastWrittenLine() != null) {
        jsonApiResponse.addPayload("outputFile", outputFileSessionElement.toJsonObject(true, true));
        jsonApiResponse.addPayload("lineWritten", true);
      }
      else {
        jsonApiResponse.addPayload("outputFile", outputFileSessionElement.toJsonObject(true, false));
        jsonApiResponse.addPayload("lineWritten", false);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      jsonApiResponse.setGenericErrorText("Failed to get Output File Context: " + ex.getMessage());
    }

    this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
  }
  
  /**
   * Forces an output file element to write its next line manually.
   * 
   * @param elementId The ID of the element.
   * @param context The context passed back in the response.
   * @throws InterruptedException If interrupted.
   */
  public void forceOutputFileWriteNextLineManually(long elementId, String context)
      throws InterruptedException {  
    JsonApiResponse jsonApiResponse = new JsonApiResponse();
    jsonApiResponse.addPayload("action", "forceOutputFileWriteNextLineManually");
    jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
    jsonApiResponse.addPayload("elementId", elementId);
    jsonApiResponse.addPayload("context", context);

    try {
      OutputFileSessionElement outputFileSessionElement = (OutputFileSessionElement)this.httpSession.getSessionElement(elementId);

      try {
        // If the write throws, no response is queued for this request; the element is reported as
        // failed instead.
        JsonArray lineVariablesArray = writeOutputFileLine(outputFileSessionElement); 
        jsonApiResponse.addPayload("outputFile", outputFileSessionElement.toJsonObject(true, true));
        // Two messages are queued: first the reply to this request, then an executeOutputFile
        // message with the written line variables, as after a normal step.
        this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());

        jsonApiResponse = new JsonApiResponse();
        jsonApiResponse.addPayload("action", "executeOutputFile");
        jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
        jsonApiResponse.addPayload("context", "forceOutputFileWriteNextLineManually");
        jsonApiResponse.addPayload("elementIndex", this.httpSession.getSessionElementIndex(elementId));
        jsonApiResponse.addPayload("elementId", outputFileSessionElement.getElementId());
        jsonApiResponse.addPayload("outputFile", outputFileSessionElement.toJsonObject());
        jsonApiResponse.addPayload("lineVariablesArray", lineVariablesArray);
        jsonApiResponse.addPayload("lineWritten", true);
        this.jsonOutputQueue.putFirst(jsonApiResponse.toJson()); 
      }
      catch(IOException ie) {
        String errorMessage = "Write to Output File '" + outputFileSessionElement.getFileName() + "' failed";
        executeSessionElementFailed(this.httpSession.getSessionElementIndex(elementId), errorMessage + ": " + ie.getMessage());
        errorEndOfUser(errorMessage);
      }
    }
    catch (Exception ex) {
      ex.printStackTrace();
      executeSessionElementFailed(this.httpSession.getSessionElementIndex(elementId), "Internal Error in Session Debugger: " + ex);
    }
  }

  // Adds the variable names per line token number of an input file element, sorted by token number
  private void addTokenNoVarNamesArrayForInputFileElement(long elementId, JsonApiResponse jsonApiResponse) {
    HashMap<Integer, ArrayList<String>> tokenNoVarNameMap = new HashMap<Integer, ArrayList<String>>();
    
    ArrayList<VariableMapExtractor> inputFileVariableMapExtractorList = this.httpSession.getVariablesMap().getAllVariableMapExtractorsOfSessionElement(elementId);
    for (VariableMapExtractor variableMapExtractor : inputFileVariableMapExtractorList) {
      String variableName = variableMapExtractor.getVariable().getName();
      AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
      if (variableExtractor.getExtractorType() == 10) {
        InputFileLineTokenVariableExtractor inputFileLineTokenVariableExtractor = (InputFileLineTokenVariableExtractor)variableExtractor;
        int tokenNo = inputFileLineTokenVariableExtractor.getTokenNo();
        ArrayList<String> tokenVarNameArrayList = tokenNoVarNameMap.get(tokenNo);
        if (tokenVarNameArrayList == null) {
          tokenVarNameArrayList = new ArrayList<String>();
          tokenVarNameArrayList.add(variableName);
          tokenNoVarNameMap.put(tokenNo, tokenVarNameArrayList);
        }
        else
          tokenVarNameArrayList.add(variableName);
      }
    }
    
    Set<Integer> tokenNoSet = tokenNoVarNameMap.keySet();
    // A HashMap has no key order, so the token numbers are sorted, e.g. keys {3, 1, 2} are sent as
    // 1, 2, 3.
    Integer[] tokenNoArray = tokenNoSet.toArray(new Integer[0]); 
    Arrays.sort(tokenNoArray);
    
    JsonArray tokenNoVarNamesArray = new JsonArray();
    for (int tokenNo : tokenNoArray) {
      JsonObject tokenNoVariablesObject = new JsonObject();
      tokenNoVariablesObject.add("tokenNo", tokenNo);
      ArrayList<String> tokenVarNameArrayList = tokenNoVarNameMap.get(tokenNo);
      // Variable names of one token are sorted ignoring case, so "b" and "B" sort together.
      tokenVarNameArrayList.sort(String.CASE_INSENSITIVE_ORDER);
      JsonArray varNamesArray = new JsonArray();
      for (String varName : tokenVarNameArrayList)
        varNamesArray.add(varName);
      tokenNoVariablesObject.add("varNamesArray", varNamesArray);
      tokenNoVarNamesArray.add(tokenNoVariablesObject);
    }
    jsonApiResponse.addPayload("tokenNoVarNamesArray", tokenNoVarNamesArray);
  }

  /**
   * Sends the URL of the last HTTP request of a URL element.
   * 
   * @param elementId The ID of the element.
   * @param includeVariablesMap When true the variables map is added to the response.
   * @throws InterruptedException If interrupted.
   */
  public void getSentUrl(long elementId, boolean includeVariablesMap)
      throws InterruptedException {
    JsonApiResponse jsonApiResponse = new JsonApiResponse();
    jsonApiResponse.addPayload("action", "getSentUrl");
    jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
    jsonApiResponse.addPayload("elementId", elementId);

    try {
      URLSessionElement urlSessionElement = (URLSessionElement)this.httpSession.getSessionElement(elementId);
      // Throws, and is reported as an error text, if the element is not a URL element or has not
      // sent a request yet.
      HTTPRequest httpRequest = urlSessionElement.getLastHTTPRequest();
      jsonApiResponse.addPayload("url", httpRequest.getUrl());
      if (includeVariablesMap)
        jsonApiResponse.addPayload("variablesMap", this.httpSession.getVariablesMap().getJsonObject(false));
    }
    catch (Exception ex) {
      jsonApiResponse.setGenericErrorText("Failed to get URL. " + ex.getMessage());
    }

    this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
  }
  
  
}
