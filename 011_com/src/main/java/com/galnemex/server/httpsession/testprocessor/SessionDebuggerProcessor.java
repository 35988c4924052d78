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
import com.dkfqa.qahttpd.HTTPdUtils;
import com.galnemex.server.httpsession.AbstractVariableAssigner;
import com.galnemex.server.httpsession.AnchorDelimiterCharsVariableAssigner;
import com.galnemex.server.httpsession.AnchorDelimiterCharsVariableExtractor;
import com.galnemex.server.httpsession.AnchorLeftRightPatternVariableAssigner;
import com.galnemex.server.httpsession.AnchorLeftRightPatternVariableExtractor;
import com.galnemex.server.httpsession.BasicAuthenticationSessionElement;
import com.galnemex.server.httpsession.ClientCertificateSessionElement;
import com.galnemex.server.httpsession.CookieModifierSessionElement;
import com.galnemex.server.httpsession.DelayTimeSessionElement;
import com.galnemex.server.httpsession.GeneralRequestHeaderFieldSessionElement;
import com.galnemex.server.httpsession.HttpHeaderField;
import com.galnemex.server.httpsession.HttpHeaderFieldValueVariableExtractor;
import com.galnemex.server.httpsession.HttpStatusCodeVariableExtractor;
import com.galnemex.server.httpsession.ImplicitVariableAssigner;
import com.galnemex.server.httpsession.MeasurementGroupSessionElement;
import com.galnemex.server.httpsession.OutboundIpAddressSessionElement;
import com.galnemex.server.httpsession.OutputFileValueVariableAssigner;
import com.galnemex.server.httpsession.PluginInputVariableAssigner;
import com.galnemex.server.httpsession.PluginOutputVariableExtractor;
import com.galnemex.server.httpsession.ReplaceHttpHeaderFieldValueVariableAssigner;
import com.galnemex.server.httpsession.ReplaceTextPatternRegexVariableAssigner;
import com.galnemex.server.httpsession.ReplaceTextPatternVariableAssigner;
import com.galnemex.server.httpsession.ReplaceUrlHostVariableAssigner;
import com.galnemex.server.httpsession.ReplaceUrlPathVariableAssigner;
import com.galnemex.server.httpsession.ReplaceUrlPortVariableAssigner;
import com.galnemex.server.httpsession.ReplaceUrlProtocolVariableAssigner;
import com.galnemex.server.httpsession.ReplaceUrlQueryParameterValueVariableAssigner;
import com.galnemex.server.httpsession.ReplaceWWWFormParameterValueVariableAssigner;
import com.galnemex.server.httpsession.SimpleJsonQueryVariableAssigner;
import com.galnemex.server.httpsession.SimpleJsonQueryVariableExtractor;
import com.galnemex.server.httpsession.URLSessionElementPluginInputVariableAssigner;
import com.galnemex.server.httpsession.URLSessionElementPluginOutputVariableExtractor;
import com.galnemex.server.httpsession.URLSynchPointSessionElement;
import com.galnemex.server.httpsession.UserInputFieldSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariableMapAssigner;
import com.galnemex.server.httpsession.VariablesMap;
import com.galnemex.server.httpsession.lib.ReplaceUrlHost;
import com.galnemex.server.httpsession.lib.ReplaceUrlPath;
import com.galnemex.server.httpsession.lib.ReplaceUrlPort;
import com.galnemex.server.httpsession.lib.ReplaceUrlProtocol;
import com.galnemex.server.httpsession.plugins.BoundToUrlSessionElementPlugin;
import com.galnemex.server.httpsession.plugins.NormalSessionElementPlugin;
import com.galnemex.server.product.UserInputField;
import com.galnemex.server.utils.VerifyBasicInput;
import com.galnemex.tools.crypto.LoadPKCS12Certificate;
import com.galnemex.tools.http.HTTPContentType;
import com.galnemex.tools.http.HTTPCookieHandler;
import com.galnemex.tools.http.HTTPHeaderField;
import com.galnemex.tools.http.HTTPRequestContent;
import com.galnemex.tools.http.HTTPRequestHeader;
import com.galnemex.tools.http.HTTPResponse;
import com.galnemex.tools.http.HTTPResponseContent;
import com.galnemex.tools.http.HTTPResponseHeader;
import com.galnemex.tools.javatest.AbstractJavaTestHttpPluginInterface;
import com.galnemex.tools.javatest.AbstractJavaTestPluginContext;
import com.galnemex.tools.javatest.AbstractJavaTestPluginInterface;
import com.galnemex.tools.javatest.AbstractJavaTestPluginSessionFailedException;
import com.galnemex.tools.javatest.AbstractJavaTestPluginTestFailedException;
import com.galnemex.tools.javatest.AbstractJavaTestPluginUserFailedException;
import com.galnemex.tools.json.SimpleJsonValueExtractor;
import com.galnemex.tools.json.SimpleJsonValueModifier;
import com.galnemex.tools.json.eclipsesource.Json;
import com.galnemex.tools.json.eclipsesource.JsonValue;
import com.galnemex.tools.json.eclipsesource.ParseException;
import com.galnemex.tools.lib.ParseURL;
import com.galnemex.tools.lib.ReplaceUrlQueryStringParameterValue;
import com.galnemex.tools.lib.ReplaceWWWFormParameterValue;
import com.galnemex.tools.lib.Utils;
import com.galnemex.tools.text.AnchorDelimiterCharsTokenValueAssigner;
import com.galnemex.tools.text.AnchorDelimiterCharsTokenValueExtractor;
import com.galnemex.tools.text.InputFileLineTokenValueExtractor;
import com.galnemex.tools.text.ReplaceVariableLiteralsInBinaryContent;
import com.galnemex.tools.text.ReplaceVariableLiteralsInContent;
import com.galnemex.tools.text.ReplaceVariableLiteralsSuccessListEntry;
import com.galnemex.tools.text.SearchAndReplaceTextInContent;
import com.galnemex.tools.text.SimplePatternAnchorValueAssigner;
import com.galnemex.tools.text.SimplePatternAnchorValueExtractor;
import com.galnemex.tools.text.SimpleStringTokenizer;
import com.galnemex.tools.text.TextLib;
import java.io.PrintWriter;
import java.net.HttpCookie;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.PatternSyntaxException;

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
	} // Queue for sending JSON Messages
	
	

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


	// ---------------------------------------------------------------------------------------------------------------------------------------------
	// getReceivedHttpResponseHeader - HTTP RESPONSE
	// ---------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Puts the header of the last received HTTP response of a URL session element into the output queue.
	 * @throws InterruptedException 
	 */
	public void getReceivedHttpResponseHeader(long elementId) throws InterruptedException
	{
		JsonApiResponse						jsonApiResponse = null;
		
		
		// No field-error names are needed because this request has no user input to validate.
		jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "getReceivedHttpResponseHeader");
		// Wall-clock milliseconds, so the client can order responses to repeated requests.
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		try
		{
			// Any failure here is caught and reported as the generic error text. This covers an
			// unknown id, an element of another type, or no response received yet.
			URLSessionElement			urlSessionElement = (URLSessionElement) this.httpSession.getSessionElement(elementId);
			HTTPResponse					httpResponse = urlSessionElement.getLastHTTPResponse();
			HTTPRequest						httpRequest = httpResponse.getHttpRequest();

			jsonApiResponse.addPayload("url", httpRequest.getUrl());
			
			HTTPResponseHeader				responseHeader = httpResponse.getHttpResponseHeader();
			// The status line is sent apart from the header fields, which the loop below copies
			// one entry per line.
			jsonApiResponse.addPayload("firstHeaderLine", responseHeader.getFirstResponseLine());
			JsonArray						responseHeaderLinesArray = new JsonArray();
			for (String responseHeaderLine : responseHeader.getHeaderFields())
			{
				responseHeaderLinesArray.add(responseHeaderLine);
			}
			jsonApiResponse.addPayload("responseHeaderLinesArray", responseHeaderLinesArray);
		}
		catch (Exception ex)
		{
			jsonApiResponse.setGenericErrorText("Failed to get HTTP request header. " + ex.getMessage());
		}
		
		// putFirst places the response at the head of the deque, ahead of anything already queued.
		// It waits if the deque is bounded and full, which is why InterruptedException is
		// declared.
		this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------------
	// testHttpResponseHeaderExtractVar
	// ---------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Tests a variable extractor on the last received HTTP response header without defining it.
	 * @throws InterruptedException 
	 */
	public void testHttpResponseHeaderExtractVar(JsonObject inputObject) throws InterruptedException
	{
		long 							elementId = inputObject.getLong("elementId", -1L);
		String 							variableName = inputObject.getString("variableName", "");
		int 							extractorType = inputObject.getInt("extractorType", -1);
		// These names are the only field-error keys setErrorFieldError is called with in this
		// method.
		JsonApiResponse					jsonApiResponse = new JsonApiResponse(
													new String[] {"variableNameError", "searchAnchorError", "leftSideTextError", "rightSideTextError", "delimiterCharsError"});
		
		jsonApiResponse.addPayload("action", "testHttpResponseHeaderExtractVar");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		jsonApiResponse.addPayload("extractorType", extractorType);

		// Check parameters
		Variable						variable = this.httpSession.getVariablesMap().getVariable(variableName);
		// An unknown or missing variable name is rejected first. The variable must exist even
		// though this test never modifies it.
		if (variable == null)
		{
			jsonApiResponse.setErrorFieldError("variableNameError");
			this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}

		// Unlike the other steps, these lookups sit outside any try block. An exception from them
		// leaves the method without a response being queued.
		URLSessionElement				urlSessionElement = (URLSessionElement) this.httpSession.getSessionElement(elementId);
		HTTPResponseHeader				httpResponseHeader = urlSessionElement.getLastHTTPResponse().getHttpResponseHeader();

		switch (extractorType)
		{
			case 1:		// Anchor,Left,Right,Pattern Var Extractor
				{
					String					searchAnchor = inputObject.getString("searchAnchor", "");
					String					leftSideText = inputObject.getString("leftSideText", "");
					String					rightSideText = inputObject.getString("rightSideText", "");
					boolean					searchReverse = inputObject.getBoolean("searchReverse", false);
					boolean					trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
					int						matchNo = inputObject.getInt("matchNo", -1);

					// All empty-field checks run before the single isError test, so the client
					// gets every missing field in one response.
					if (searchAnchor.length() == 0) jsonApiResponse.setErrorFieldError("searchAnchorError");
					if (leftSideText.length() == 0) jsonApiResponse.setErrorFieldError("leftSideTextError");
					if (rightSideText.length() == 0) jsonApiResponse.setErrorFieldError("rightSideTextError");
					if (jsonApiResponse.isError())
					{
						this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
						return;
					}

					// matchNo is 1-based, as sent by the client. Values outside 1..count give
					// matchFound false, but the found values are still listed.
					jsonApiResponse.addPayload("selectedMatchNo", matchNo);
					try
					{
						// Join the header fields into a single string to search in
						ArrayList<String>		headerFields = httpResponseHeader.getHeaderFields();
						StringBuilder sb = new StringBuilder();
						for (String headerField : headerFields)
						{
							sb.append(headerField);
							sb.append("\r\n");
						}
						String					syntheticHeader = sb.toString();
						SimplePatternAnchorValueExtractor		simplePatternAnchorValueExtractor = new SimplePatternAnchorValueExtractor(syntheticHeader, searchAnchor, leftSideText, rightSideText);
						simplePatternAnchorValueExtractor.setSearchReverse(searchReverse);
						simplePatternAnchorValueExtractor.setTrimExtractedValues(trimExtractedValue);

						String[] 				extractedValues = simplePatternAnchorValueExtractor.getExtractedValues();
						// A null result means the search anchor was not found at all. A non-null
						// array means the anchor matched, even if the requested match number does
						// not exist.
						if (extractedValues == null)
						{
							jsonApiResponse.addPayload("searchAnchorFound", false);
							jsonApiResponse.addPayload("matchFound", false);
						}
						else
						{
							jsonApiResponse.addPayload("searchAnchorFound", true);
							// For example, with 3 extracted values, matchNo 3 is found, while 0, 4
							// or the default -1 are not.
							if (matchNo > 0  &&  matchNo <= extractedValues.length)
							{
								jsonApiResponse.addPayload("matchFound", true);
							}
							else
							{
								jsonApiResponse.addPayload("matchFound", false);
							}
							JsonArray			allExtractedValuesArray = new JsonArray();
							for (String extractedValue : extractedValues)
							{
								allExtractedValuesArray.add(extractedValue);
							}
							jsonApiResponse.addPayload("allExtractedValuesArray", allExtractedValuesArray);
						}
					}
					catch (Exception ex)
					{
						// The exception is reported to the client as the generic error and does
						// not abort the handler, so the response is still queued below.
						ex.printStackTrace();
						jsonApiResponse.setGenericErrorText(ex.getMessage());
					}
				}
				break;
			case 4:		// Anchor, Delimiters
				{
					String					searchAnchor = inputObject.getString("searchAnchor", "");
					String					delimiterChars = inputObject.getString("delimiterChars", "");
					boolean					searchReverse = inputObject.getBoolean("searchReverse", false);
					boolean					trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
					int						matchNo = inputObject.getInt("matchNo", -1);

					// Type 4 needs only an anchor and delimiter chars. The left and right text
					// fields are not used.
					if (searchAnchor.length() == 0) jsonApiResponse.setErrorFieldError("searchAnchorError");
					if (delimiterChars.length() == 0) jsonApiResponse.setErrorFieldError("delimiterCharsError");
					if (jsonApiResponse.isError())
					{
						this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
						return;
					}

					jsonApiResponse.addPayload("selectedMatchNo", matchNo);
					try
					{
						// Join the header fields into a single string to search in
						ArrayList<String>		headerFields = httpResponseHeader.getHeaderFields();
						StringBuilder sb = new StringBuilder();
						for (String headerField : headerFields)
						{
							sb.append(headerField);
							sb.append("\r\n");
						}
						String					syntheticHeader = sb.toString();
						AnchorDelimiterCharsTokenValueExtractor anchorDelimiterCharsTokenValueExtractor = new AnchorDelimiterCharsTokenValueExtractor(syntheticHeader, searchAnchor, delimiterChars);
						anchorDelimiterCharsTokenValueExtractor.setSearchReverse(searchReverse);
						anchorDelimiterCharsTokenValueExtractor.setTrimExtractedValues(trimExtractedValue);

						String[] 				extractedValues = anchorDelimiterCharsTokenValueExtractor.getExtractedValues();
						if (extractedValues == null)
						{
							jsonApiResponse.addPayload("searchAnchorFound", false);
							jsonApiResponse.addPayload("matchFound", false);
						}
						else
						{
							jsonApiResponse.addPayload("searchAnchorFound", true);
							if (matchNo > 0  &&  matchNo <= extractedValues.length)
							{
								jsonApiResponse.addPayload("matchFound", true);
							}
							else
							{
								jsonApiResponse.addPayload("matchFound", false);
							}
							JsonArray			allExtractedValuesArray = new JsonArray();
							for (String extractedValue : extractedValues)
							{
								allExtractedValuesArray.add(extractedValue);
							}
							jsonApiResponse.addPayload("allExtractedValuesArray", allExtractedValuesArray);
						}
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						jsonApiResponse.setGenericErrorText(ex.getMessage());
					}
				}
				break;
			case 5:		// HTTP Status Code
				{
					// No parameters to validate. The numeric status code is reported as a string,
					// for example 200 becomes "200".
					String					extractedValue = "" + httpResponseHeader.getHttpStatusCode();
					jsonApiResponse.addPayload("extractedValue", extractedValue);
				}
				break;
			case 6:		// HTTP Header Field Value
				{
					String					httpHeaderFieldName = inputObject.getString("httpHeaderFieldName", "");
					// A null result means the header has no field with that name. This includes an
					// empty name, because no name is required by validation.
					String					extractedValue = httpResponseHeader.getHeaderField(httpHeaderFieldName);
					if (extractedValue == null)
					{
						jsonApiResponse.setGenericErrorText("HTTP Header Field not found");
					}
					else
					{
						jsonApiResponse.addPayload("extractedValue", extractedValue);
					}
				}
				break;
			default:
				jsonApiResponse.setGenericErrorText("Unsupported Extractor Type");
				break;
		}
		
		this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------------------
	// defineHttpResponseHeaderVarExtractor - HTTP RESPONSE
	// ---------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Defines a variable extractor on the last received HTTP response header and sets the variable's current value.
	 * @throws InterruptedException 
	 */
	public void defineHttpResponseHeaderVarExtractor(JsonObject inputObject) throws InterruptedException
	{
		long 							elementId = inputObject.getLong("elementId", -1L);
		String 							variableName = inputObject.getString("variableName", "");
		int 							extractorType = inputObject.getInt("extractorType", -1);
		JsonApiResponse					jsonApiResponse = new JsonApiResponse(
													new String[] {"variableNameError", "searchAnchorError", "leftSideTextError", "rightSideTextError", "delimiterCharsError"});
		
		jsonApiResponse.addPayload("action", "defineHttpResponseHeaderVarExtractor");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		jsonApiResponse.addPayload("extractorType", extractorType);

		// Check parameters
		Variable						variable = this.httpSession.getVariablesMap().getVariable(variableName);
		if (variable == null)
		{
			jsonApiResponse.setErrorFieldError("variableNameError");
			this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}

		URLSessionElement				urlSessionElement = (URLSessionElement) this.httpSession.getSessionElement(elementId);
		HTTPResponseHeader				httpResponseHeader = urlSessionElement.getLastHTTPResponse().getHttpResponseHeader();

		switch (extractorType)
		{
			case 1:		// Anchor,Left,Right,Pattern Var Extractor
				{
					String					searchAnchor = inputObject.getString("searchAnchor", "");
					String					leftSideText = inputObject.getString("leftSideText", "");
					String					rightSideText = inputObject.getString("rightSideText", "");
					boolean					searchReverse = inputObject.getBoolean("searchReverse", false);
					boolean					trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
					int						matchNo = inputObject.getInt("matchNo", -1);

					if (searchAnchor.length() == 0) jsonApiResponse.setErrorFieldError("searchAnchorError");
					if (leftSideText.length() == 0) jsonApiResponse.setErrorFieldError("leftSideTextError");
					if (rightSideText.length() == 0) jsonApiResponse.setErrorFieldError("rightSideTextError");
					if (jsonApiResponse.isError())
					{
						this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
						return;
					}

					jsonApiResponse.addPayload("selectedMatchNo", matchNo);
					try
					{
						// Join the header fields into a single string to search in
						ArrayList<String>		headerFields = httpResponseHeader.getHeaderFields();
						StringBuilder sb = new StringBuilder();
						for (String headerField : headerFields)
						{
							sb.append(headerField);
							sb.append("\r\n");
						}
						String					syntheticHeader = sb.toString();
						SimplePatternAnchorValueExtractor		simplePatternAnchorValueExtractor = new SimplePatternAnchorValueExtractor(syntheticHeader, searchAnchor, leftSideText, rightSideText);
						simplePatternAnchorValueExtractor.setSearchReverse(searchReverse);
						simplePatternAnchorValueExtractor.setTrimExtractedValues(trimExtractedValue);

						String[] 				extractedValues = simplePatternAnchorValueExtractor.getExtractedValues();
						if (extractedValues == null)
						{
							jsonApiResponse.addPayload("searchAnchorFound", false);
							jsonApiResponse.addPayload("matchFound", false);
						}
						else
						{
							jsonApiResponse.addPayload("searchAnchorFound", true);
							if (matchNo > 0  &&  matchNo <= extractedValues.length)
							{
								jsonApiResponse.addPayload("matchFound", true);
								
								// Converts the client's 1-based matchNo to an array index. For
								// example, matchNo 2 reads extractedValues[1].
								String							extractedValue = extractedValues[matchNo - 1];
								
								// The stored extractor keeps the 0-based index (matchNo-1) rather
								// than the client's 1-based number. The constant 1 is passed as
								// shown in every header extractor built here.
								AnchorLeftRightPatternVariableExtractor anchorLeftRightPatternVariableExtractor = new AnchorLeftRightPatternVariableExtractor(
																			elementId, 1,
																			searchAnchor, leftSideText, rightSideText,
																			searchReverse, trimExtractedValue, matchNo-1);
								// The instance returned by addVariableExtractor is the one used
								// from here on. The original value is recorded on that instance,
								// and that instance is reported.
								anchorLeftRightPatternVariableExtractor = (AnchorLeftRightPatternVariableExtractor) variable.addVariableExtractor(anchorLeftRightPatternVariableExtractor);
								// Records the value seen at definition time, alongside the
								// extractor.
								anchorLeftRightPatternVariableExtractor.setOriginalExtractedValue(extractedValue);

								// Update session variable
								this.httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
								this.extractVariableSuccess(this.httpSession.getSessionElementIndex(elementId), variable, anchorLeftRightPatternVariableExtractor);
							}
							else
							{
								jsonApiResponse.addPayload("matchFound", false);
							}
						}
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						jsonApiResponse.setGenericErrorText(ex.getMessage());
					}
				}
				break;
			case 4:		// Anchor, Delimiters
				{
					String					searchAnchor = inputObject.getString("searchAnchor", "");
					String					delimiterChars = inputObject.getString("delimiterChars", "");
					boolean					searchReverse = inputObject.getBoolean("searchReverse", false);
					boolean					trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
					int						matchNo = inputObject.getInt("matchNo", -1);

					if (searchAnchor.length() == 0) jsonApiResponse.setErrorFieldError("searchAnchorError");
					if (delimiterChars.length() == 0) jsonApiResponse.setErrorFieldError("delimiterCharsError");
					if (jsonApiResponse.isError())
					{
						this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
						return;
					}

					jsonApiResponse.addPayload("selectedMatchNo", matchNo);
					try
					{
						// Join the header fields into a single string to search in
						ArrayList<String>		headerFields = httpResponseHeader.getHeaderFields();
						StringBuilder sb = new StringBuilder();
						for (String headerField : headerFields)
						{
							sb.append(headerField);
							sb.append("\r\n");
						}
						String					syntheticHeader = sb.toString();
						AnchorDelimiterCharsTokenValueExtractor anchorDelimiterCharsTokenValueExtractor = new AnchorDelimiterCharsTokenValueExtractor(syntheticHeader, searchAnchor, delimiterChars);
						anchorDelimiterCharsTokenValueExtractor.setSearchReverse(searchReverse);
						anchorDelimiterCharsTokenValueExtractor.setTrimExtractedValues(trimExtractedValue);

						String[] 				extractedValues = anchorDelimiterCharsTokenValueExtractor.getExtractedValues();
						if (extractedValues == null)
						{
							jsonApiResponse.addPayload("searchAnchorFound", false);
							jsonApiResponse.addPayload("matchFound", false);
						}
						else
						{
							jsonApiResponse.addPayload("searchAnchorFound", true);
							if (matchNo > 0  &&  matchNo <= extractedValues.length)
							{
								jsonApiResponse.addPayload("matchFound", true);
								
								// Same 1-based to 0-based conversion as the type 1 branch. The
								// extractor stores matchNo-1.
								String							extractedValue = extractedValues[matchNo - 1];
								
								AnchorDelimiterCharsVariableExtractor anchorDelimiterCharsVariableExtractor = new AnchorDelimiterCharsVariableExtractor(
																			elementId, 1,
																			searchAnchor, delimiterChars,
																			searchReverse, trimExtractedValue, matchNo-1);
								anchorDelimiterCharsVariableExtractor = (AnchorDelimiterCharsVariableExtractor) variable.addVariableExtractor(anchorDelimiterCharsVariableExtractor);
								anchorDelimiterCharsVariableExtractor.setOriginalExtractedValue(extractedValue);

								// Update session variable
								this.httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
								this.extractVariableSuccess(this.httpSession.getSessionElementIndex(elementId), variable, anchorDelimiterCharsVariableExtractor);
							}
							else
							{
								jsonApiResponse.addPayload("matchFound", false);
							}
						}
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
						jsonApiResponse.setGenericErrorText(ex.getMessage());
					}
				}
				break;
			case 5:		// HTTP Status Code
				{
					// The status code always exists, so type 5 always succeeds and defines an
					// extractor without further checks.
					String					extractedValue = "" + httpResponseHeader.getHttpStatusCode();

					jsonApiResponse.addPayload("matchFound", true);
					
					HttpStatusCodeVariableExtractor httpStatusCodeVariableExtractor = new HttpStatusCodeVariableExtractor(
																elementId);

					httpStatusCodeVariableExtractor = (HttpStatusCodeVariableExtractor) variable.addVariableExtractor(httpStatusCodeVariableExtractor);
					httpStatusCodeVariableExtractor.setOriginalExtractedValue(extractedValue);

					// Update session variable
					this.httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
					this.extractVariableSuccess(this.httpSession.getSessionElementIndex(elementId), variable, httpStatusCodeVariableExtractor);
				}
				break;
			case 6:		// HTTP Header Field Value
				{
					String					httpHeaderFieldName = inputObject.getString("httpHeaderFieldName", "");
					// The extractor is only defined when the field is present. Otherwise only the
					// generic error is reported and the variable is left unchanged.
					String					extractedValue = httpResponseHeader.getHeaderField(httpHeaderFieldName);

					if (extractedValue == null)
					{
						jsonApiResponse.setGenericErrorText("HTTP Header Field not found");
					}
					else
					{
						jsonApiResponse.addPayload("matchFound", true);

						HttpHeaderFieldValueVariableExtractor httpHeaderFieldValueVariableExtractor = new HttpHeaderFieldValueVariableExtractor(
																	elementId, httpHeaderFieldName);
						
						httpHeaderFieldValueVariableExtractor = (HttpHeaderFieldValueVariableExtractor) variable.addVariableExtractor(httpHeaderFieldValueVariableExtractor);
						httpHeaderFieldValueVariableExtractor.setOriginalExtractedValue(extractedValue);

						// Update session variable
						this.httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
						this.extractVariableSuccess(this.httpSession.getSessionElementIndex(elementId), variable, httpHeaderFieldValueVariableExtractor);
					}
				}
				break;
			default:
				jsonApiResponse.setGenericErrorText("Unsupported Extractor Type");
				break;
		}
		
		this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	// ---------------------------------------------------------------------------------------------------------------------------------------------
	// getReceivedHttpResponseContentB64 - HTTP RESPONSE
	// ---------------------------------------------------------------------------------------------------------------------------------------------

	/**
	 * Puts the Base64 encoded content of the last received HTTP response of a URL session element into the output queue.
	 * @throws InterruptedException 
	 */
	public void getReceivedHttpResponseContentB64(long elementId) throws InterruptedException
	{
		JsonApiResponse						jsonApiResponse = null;
		
		
		jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "getReceivedHttpResponseContentB64");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		try
		{
			URLSessionElement			urlSessionElement = (URLSessionElement) this.httpSession.getSessionElement(elementId);
			HTTPResponse				httpResponse = urlSessionElement.getLastHTTPResponse();
			jsonApiResponse.addPayload("url", httpResponse.getHttpRequest().getUrl());
			jsonApiResponse.addPayload("httpStatusCode", httpResponse.getHttpStatusCode());
			byte[]						responseContent = httpResponse.getHttpResponseContent().getContent();
			jsonApiResponse.addPayload("receivedHttpResponseContentB64", Base64.getEncoder().encodeToString(responseContent));
			HTTPContentType				httpContentType = httpResponse.getContentType();
			// Mime type and charset are reported as the response header declared them, apart from
			// the encoded bytes.
			jsonApiResponse.addPayload("contentType", httpContentType.getMimeType());
			jsonApiResponse.addPayload("contentTypeCharset", httpContentType.getCharset());
			// Computed on the raw bytes, not on the Base64 text.
			jsonApiResponse.addPayload("isLatinHumanReadable", Utils.is90HumanReadableASCII(responseContent));
		}
		catch (Exception ex)
		{
			jsonApiResponse.setGenericErrorText("Failed to get HTTP response content. " + ex.getMessage());
		}
		
		this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	/**
	 * HTTP response content: test to extract the value of a variable
	 * @param inputObject Input object
	 */
	public void testHttpResponseContentExtractVar(JsonObject inputObject) throws InterruptedException
	{
		long elementId = inputObject.getLong("elementId", -1);
		String variableName = inputObject.getString("variableName", "");
		int extractorType = inputObject.getInt("extractorType", -1);
		
		// create default response
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{ "variableNameError", "searchAnchorError", "leftSideTextError", "rightSideTextError", "delimiterCharsError", "jsonQueryError" });
		jsonApiResponse.addPayload("action", "testHttpResponseContentExtractVar");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		jsonApiResponse.addPayload("extractorType", extractorType);

		// try to get the variable
		Variable variable = httpSession.getVariablesMap().getVariable(variableName);
		if (variable == null)
		{
			jsonApiResponse.setErrorFieldError("variableNameError");
			// putFirst places every response at the head of the output queue, ahead of entries
			// already waiting. It blocks while the queue is full, which is why the methods declare
			// InterruptedException.
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}

		// try to get HTTP response
		URLSessionElement urlSessionElement = (URLSessionElement)httpSession.getSessionElement(elementId);
		// A null response, or a failure to read its content, is caught below and reported as a
		// generic error.
		HTTPResponse httpResponse = urlSessionElement.getLastHTTPResponse();
		String responseContent = null;
		try
		{
			responseContent = httpResponse.getHttpResponseContent().getContentAsString();
		}
		catch (Exception ex)
		{
			jsonApiResponse.setGenericErrorText("Failed to get HTTP response content. " + ex.getMessage());
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}

		
		// do extractor specific test
		switch (extractorType)
		{
			case 1:		// anchor left right pattern
			{
				String searchAnchor = inputObject.getString("searchAnchor", "");
				String leftSideText = inputObject.getString("leftSideText", "");
				String rightSideText = inputObject.getString("rightSideText", "");
				boolean searchReverse = inputObject.getBoolean("searchReverse", false);
				boolean trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
				int matchNo = inputObject.getInt("matchNo", -1);
				
				// All empty-field checks run before the error test, so the response names every
				// missing field at once, not only the first.
				if (searchAnchor.length() == 0)
					jsonApiResponse.setErrorFieldError("searchAnchorError");
				if (leftSideText.length() == 0)
					jsonApiResponse.setErrorFieldError("leftSideTextError");
				if (rightSideText.length() == 0)
					jsonApiResponse.setErrorFieldError("rightSideTextError");

				// On a field error the response is sent at once and the method returns, so no
				// extraction is attempted.
				if (jsonApiResponse.isError())
				{
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}

				// set the matchNo of extracted value that the user has selected - not the index
				jsonApiResponse.addPayload("selectedMatchNo", matchNo);
				
				// try to extract the values
				try
				{
					// create extractor and set the options
					SimplePatternAnchorValueExtractor simplePatternAnchorValueExtractor = new SimplePatternAnchorValueExtractor(responseContent, searchAnchor, leftSideText, rightSideText);
					simplePatternAnchorValueExtractor.setSearchReverse(searchReverse);
					simplePatternAnchorValueExtractor.setTrimExtractedValues(trimExtractedValue);
					
					// try to extract the value(s)
					String[] extractedValues = simplePatternAnchorValueExtractor.getExtractedValues();
	
					// nothing was found?
					if (extractedValues == null)
					{
						jsonApiResponse.addPayload("searchAnchorFound", false);
						jsonApiResponse.addPayload("matchFound", false);
						break;
					}
					
					jsonApiResponse.addPayload("searchAnchorFound", true);
	
					// matchNo in the valid range?
					if (matchNo > 0 && matchNo <= extractedValues.length)
					{
						jsonApiResponse.addPayload("matchFound", true);
						jsonApiResponse.addPayload("extractedValue", extractedValues[matchNo - 1]);
					}
					else
					{
						jsonApiResponse.addPayload("matchFound", false);
					}
					
					// add all matches as JsonArray
					JsonArray allExtractedValuesArray = new JsonArray();
					for (String extractedValue : extractedValues)
						allExtractedValuesArray.add(extractedValue);
					jsonApiResponse.addPayload("allExtractedValuesArray", allExtractedValuesArray);
					break;
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			}
			case 4:		// anchor delimiter chars
			{
				String searchAnchor = inputObject.getString("searchAnchor", "");
				String delimiterChars = inputObject.getString("delimiterChars", "");
				boolean searchReverse = inputObject.getBoolean("searchReverse", false);
				boolean trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
				int matchNo = inputObject.getInt("matchNo", -1);
				
				if (searchAnchor.length() == 0)
					jsonApiResponse.setErrorFieldError("searchAnchorError");
				if (delimiterChars.length() == 0)
					jsonApiResponse.setErrorFieldError("delimiterCharsError");

				if (jsonApiResponse.isError())
				{
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}

				// set the matchNo of extracted value that the user has selected - not the index
				jsonApiResponse.addPayload("selectedMatchNo", matchNo);
				
				// try to extract the values
				try
				{
					// create extractor and set the options
					AnchorDelimiterCharsTokenValueExtractor anchorDelimiterCharsTokenValueExtractor = new AnchorDelimiterCharsTokenValueExtractor(responseContent, searchAnchor, delimiterChars);
					anchorDelimiterCharsTokenValueExtractor.setSearchReverse(searchReverse);
					anchorDelimiterCharsTokenValueExtractor.setTrimExtractedValues(trimExtractedValue);
					String[] extractedValues = anchorDelimiterCharsTokenValueExtractor.getExtractedValues();
	
					// nothing was found?
					if (extractedValues == null)
					{
						jsonApiResponse.addPayload("searchAnchorFound", false);
						jsonApiResponse.addPayload("matchFound", false);
						break;
					}
					
					jsonApiResponse.addPayload("searchAnchorFound", true);
	
					// matchNo in the valid range?
					if (matchNo > 0 && matchNo <= extractedValues.length)
					{
						jsonApiResponse.addPayload("matchFound", true);
						jsonApiResponse.addPayload("extractedValue", extractedValues[matchNo - 1]);
					}
					else
					{
						jsonApiResponse.addPayload("matchFound", false);
					}
					
					// add all matches as JsonArray
					JsonArray allExtractedValuesArray = new JsonArray();
					for (String extractedValue : extractedValues)
						allExtractedValuesArray.add(extractedValue);
					jsonApiResponse.addPayload("allExtractedValuesArray", allExtractedValuesArray);
					break;
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			}
			case 3:		// simple JSON query
			{
				String simpleJsonQuery = inputObject.getString("simpleJsonQuery", "");

				if (simpleJsonQuery.length() == 0)
				{
					jsonApiResponse.setErrorFieldError("jsonQueryError");
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}
				
				// try to extract the values
				try
				{
					try
					{
						// create extractor
						SimpleJsonValueExtractor jsonValueExtractor = new SimpleJsonValueExtractor(responseContent);
						
						// try to extract the value
						try
						{
							boolean selectSuccess = jsonValueExtractor.select(simpleJsonQuery);
							// This flag is set to true before the select result is checked, so it
							// is true even when nothing is selected. If the select throws
							// IllegalArgumentException, the catch below overwrites it with false.
							jsonApiResponse.addPayload("jsonResponseContentValid", true);
							if (selectSuccess)  // extracted string was not null
							{
								JsonValue jsonValue = jsonValueExtractor.getQueryResult();
								jsonApiResponse.addPayload("matchFound", true);
								jsonApiResponse.addPayload("extractedValue", SimpleJsonValueExtractor.JsonValueToString(jsonValue));
								// This break and the one below leave the switch from inside the
								// try blocks, so the response is queued once, by the common
								// putFirst at the end of the method.
								break;
							}
							else  // nothing selected
							{
								jsonApiResponse.addPayload("matchFound", false);
								// An empty selection is reported both as matchFound false and as a
								// field error on the query, which the anchor-based cases do not
								// do.
								jsonApiResponse.setErrorFieldError("jsonQueryError");
								break;
							}
						}
						catch (IllegalArgumentException iae)
						{
							// IllegalArgumentException is taken as content that cannot be queried.
							// It must be caught here, before the outer generic handler, so it
							// becomes payload flags and not a generic error text.
							jsonApiResponse.addPayload("jsonResponseContentValid", false);
							jsonApiResponse.addPayload("matchFound", false);
						}
					}
					catch (ParseException pex)
					{
						jsonApiResponse.addPayload("jsonResponseContentValid", false);
						jsonApiResponse.addPayload("matchFound", false);
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			}
			// Only types 1, 3 and 4 are handled. The -1 default for a missing extractorType ends
			// here as a generic error.
			default:
			{
				jsonApiResponse.setGenericErrorText("Unsupported Extractor Type");
				break;
			}
		}

		// Every path that breaks out of the switch ends here, so each call queues exactly one
		// response.
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
		return;
	}

	/**
	 * HTTP response content: define a variable extractor
	 * @param inputObject Input object
	 */
	public void defineHttpResponseContentVarExtractor(JsonObject inputObject) throws InterruptedException
	{
		long elementId = inputObject.getLong("elementId", -1);
		String variableName = inputObject.getString("variableName", "");
		int extractorType = inputObject.getInt("extractorType", -1);
		
		// create default response
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{ "variableNameError", "searchAnchorError", "leftSideTextError", "rightSideTextError", "delimiterCharsError", "jsonQueryError" });
		jsonApiResponse.addPayload("action", "defineHttpResponseContentVarExtractor");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementId", elementId);
		jsonApiResponse.addPayload("extractorType", extractorType);

		// try to get the variable
		Variable variable = httpSession.getVariablesMap().getVariable(variableName);
		if (variable == null)
		{
			jsonApiResponse.setErrorFieldError("variableNameError");
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}

		// try to get HTTP response
		URLSessionElement urlSessionElement = (URLSessionElement)httpSession.getSessionElement(elementId);
		HTTPResponse httpResponse = urlSessionElement.getLastHTTPResponse();
		String responseContent = null;
		try
		{
			responseContent = httpResponse.getHttpResponseContent().getContentAsString();
		}
		catch (Exception ex)
		{
			jsonApiResponse.setGenericErrorText("Failed to get HTTP response content. " + ex.getMessage());
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}
		
		
		// do extractor specific test and definition
		switch (extractorType)
		{
			case 1:		// anchor left right pattern
			{
				String searchAnchor = inputObject.getString("searchAnchor", "");
				String leftSideText = inputObject.getString("leftSideText", "");
				String rightSideText = inputObject.getString("rightSideText", "");
				boolean searchReverse = inputObject.getBoolean("searchReverse", false);
				boolean trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
				int matchNo = inputObject.getInt("matchNo", -1);
				
				if (searchAnchor.length() == 0)
					jsonApiResponse.setErrorFieldError("searchAnchorError");
				if (leftSideText.length() == 0)
					jsonApiResponse.setErrorFieldError("leftSideTextError");
				if (rightSideText.length() == 0)
					jsonApiResponse.setErrorFieldError("rightSideTextError");

				if (jsonApiResponse.isError())
				{
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}

				// set the matchNo of extracted value that the user has selected - not the index
				jsonApiResponse.addPayload("selectedMatchNo", matchNo);
				
				// try to extract the values
				try
				{
					// create extractor and set the options, then get the extracted values
					SimplePatternAnchorValueExtractor simplePatternAnchorValueExtractor = new SimplePatternAnchorValueExtractor(responseContent, searchAnchor, leftSideText, rightSideText);
					simplePatternAnchorValueExtractor.setSearchReverse(searchReverse);
					simplePatternAnchorValueExtractor.setTrimExtractedValues(trimExtractedValue);
					String[] extractedValues = simplePatternAnchorValueExtractor.getExtractedValues();
					
					// nothing was found?
					if (extractedValues == null)
					{
						jsonApiResponse.addPayload("matchFound", false);
						break;
					}
	
					// matchNo is not set in the valid range?
					if (matchNo <= 0 || matchNo > extractedValues.length)
					{
						jsonApiResponse.addPayload("matchFound", false);
						break;
					}
				
					// matchNo is 1-based as chosen by the user: with three extracted values and
					// matchNo 2 the value at index 1 is taken. The range check above guarantees
					// this index exists.
					String extractedValue = extractedValues[matchNo - 1];
					jsonApiResponse.addPayload("matchFound", true);

					// create the VariableExtractor and add it to the variable
					AnchorLeftRightPatternVariableExtractor anchorLeftRightPatternVariableExtractor = new AnchorLeftRightPatternVariableExtractor(elementId, 2, searchAnchor, leftSideText, rightSideText, searchReverse, trimExtractedValue, matchNo - 1);
					// The result of addVariableExtractor is used from here on, not the object just
					// created, so the original extracted value is set on the instance the variable
					// actually holds.
					anchorLeftRightPatternVariableExtractor = (AnchorLeftRightPatternVariableExtractor)variable.addVariableExtractor(anchorLeftRightPatternVariableExtractor);

					// immediately set the extracted value as current value of the variable
					anchorLeftRightPatternVariableExtractor.setOriginalExtractedValue(extractedValue);
					// The current value is set right after the definition, so later session
					// elements can use the variable before the element runs again.
					httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
					extractVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, anchorLeftRightPatternVariableExtractor);
					break;
				}  // try
				catch (Exception ex)
				{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			}  // anchor left right pattern
			case 4:		// anchor delimiter chars
			{
				String searchAnchor = inputObject.getString("searchAnchor", "");
				String delimiterChars = inputObject.getString("delimiterChars", "");
				boolean searchReverse = inputObject.getBoolean("searchReverse", false);
				boolean trimExtractedValue = inputObject.getBoolean("trimExtractedValue", false);
				int matchNo = inputObject.getInt("matchNo", -1);
				
				if (searchAnchor.length() == 0)
					jsonApiResponse.setErrorFieldError("searchAnchorError");
				if (delimiterChars.length() == 0)
					jsonApiResponse.setErrorFieldError("delimiterCharsError");

				if (jsonApiResponse.isError())
				{
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}

				// set the matchNo of extracted value that the user has selected - not the index
				jsonApiResponse.addPayload("selectedMatchNo", matchNo);
				
				// try to extract the values
				try
				{
					// create extractor and set the options, then get the extracted values
					AnchorDelimiterCharsTokenValueExtractor anchorDelimiterCharsTokenValueExtractor = new AnchorDelimiterCharsTokenValueExtractor(responseContent, searchAnchor, delimiterChars);
					anchorDelimiterCharsTokenValueExtractor.setSearchReverse(searchReverse);
					anchorDelimiterCharsTokenValueExtractor.setTrimExtractedValues(trimExtractedValue);
					String[] extractedValues = anchorDelimiterCharsTokenValueExtractor.getExtractedValues();
					
					// nothing was found?
					if (extractedValues == null)
					{
						jsonApiResponse.addPayload("matchFound", false);
						break;
					}
	
					// matchNo is not set in the valid range?
					if (matchNo <= 0 || matchNo > extractedValues.length)
					{
						jsonApiResponse.addPayload("matchFound", false);
						break;
					}
				
					String extractedValue = extractedValues[matchNo - 1];
					jsonApiResponse.addPayload("matchFound", true);

					// create the VariableExtractor and add it to the variable
					AnchorDelimiterCharsVariableExtractor anchorDelimiterCharsVariableExtractor = new AnchorDelimiterCharsVariableExtractor(elementId, 2, searchAnchor, delimiterChars, searchReverse, trimExtractedValue, matchNo - 1);
					// As in the left/right case, the returned instance is the one used further on.
					anchorDelimiterCharsVariableExtractor = (AnchorDelimiterCharsVariableExtractor)variable.addVariableExtractor(anchorDelimiterCharsVariableExtractor);

					// immediately set the extracted value as current value of the variable
					anchorDelimiterCharsVariableExtractor.setOriginalExtractedValue(extractedValue);
					httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
					extractVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, anchorDelimiterCharsVariableExtractor);
					break;
				}  // try
				catch (Exception ex)
				{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			}  // anchor delimiters
			case 3:		// simple JSON query
			{
				String simpleJsonQuery = inputObject.getString("simpleJsonQuery", "");
				if (simpleJsonQuery.length() == 0)
				{
					jsonApiResponse.setErrorFieldError("jsonQueryError");
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					return;
				}
				
				// try to extract the values
				try
				{
					try
					{
						// create extractor
						SimpleJsonValueExtractor jsonValueExtractor = new SimpleJsonValueExtractor(responseContent);
						
						// try to extract the value
						try
						{
							boolean selectSuccess = jsonValueExtractor.select(simpleJsonQuery);
							if (selectSuccess)  // extracted string was not null
							{
								JsonValue jsonValue = jsonValueExtractor.getQueryResult();
								String extractedValue = SimpleJsonValueExtractor.JsonValueToString(jsonValue);
								jsonApiResponse.addPayload("matchFound", true);

								// create the VariableExtractor and add it to the variable
								SimpleJsonQueryVariableExtractor simpleJsonQueryVariableExtractor = new SimpleJsonQueryVariableExtractor(elementId, 2, simpleJsonQuery);
								simpleJsonQueryVariableExtractor = (SimpleJsonQueryVariableExtractor)variable.addVariableExtractor(simpleJsonQueryVariableExtractor);

								// immediately set the extracted value as current value of the variable
								simpleJsonQueryVariableExtractor.setOriginalExtractedValue(extractedValue);
								httpSession.getVariablesMap().setVariableCurrentValue(variable, extractedValue);
								extractVariableSuccess(httpSession.getSessionElementIndex(elementId), variable, simpleJsonQueryVariableExtractor);
								break;
							}
							else  // nothing selected
							{
								// An empty selection defines no extractor and, unlike the test
								// method, sets no field error.
								jsonApiResponse.addPayload("matchFound", false);
								break;
							}
					
						}
						catch (IllegalArgumentException iae)
						{
							// An unqueryable or unparsable response defines no extractor and sets
							// only matchFound false.
							jsonApiResponse.addPayload("matchFound", false);
						}
					}
					catch (ParseException pex)
					{
						jsonApiResponse.addPayload("matchFound", false);
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
					jsonApiResponse.setGenericErrorText(ex.getMessage());
				}
				break;
			}
			default:
			{
				jsonApiResponse.setGenericErrorText("Unsupported Extractor Type");
				break;
			}
		}

		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
		return;
	}

	/**
	 * Define session variable
	 * @param varScope The scope the variable has
	 * @param varName The name of the session variable
	 * @param defaultValue The default value the variable has
	 * @param context The context of the action which triggers the function call. Simply returned as part of the result. Can be used by the GUI to interpret the result.
	 */
	public void defineVariable(int varScope, String varName, String defaultValue, String context) throws InterruptedException
	{
		// create default response
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{ "varNameError" } );
		jsonApiResponse.addPayload("action", "defineVariable");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		// test validity of variable name
		if (! VerifyBasicInput.verifyVariableName(varName))
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		// variable name already used?
		else if (httpSession.getVariablesMap().getVariable(varName) != null)
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else if (! Variable.VALID_SCOPES_SET.contains(varScope))
		{
			jsonApiResponse.setGenericErrorText("Invalid scope of variable");
		}
		else  // variable name is valid
		{
			// define variable and its default value
			Variable variable = httpSession.getVariablesMap().defineVariable(varName, varScope, defaultValue);

			// set the default value of the variable also as current value
			httpSession.getVariablesMap().setVariableCurrentValue(variable, defaultValue);

			// return the updated variable map of this session that has been changed due to the new variable
			jsonApiResponse.addPayload("variablesMap", httpSession.getVariablesMap().getJsonObject(true));
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
		return;
	}

	/**
	 * Delete session variable
	 * @param varName The name of the session variable
	 * @param context The context of the action which triggers the function call. Simply returned as part of the result. Can be used by the GUI to interpret the result.
	 */
	public void deleteVariable(String varName, String context) throws InterruptedException
	{
		// create default response
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{ "varNameError" } );
		jsonApiResponse.addPayload("action", "deleteVariable");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		// test validity of variable name
		if (! VerifyBasicInput.verifyVariableName(varName))
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else if (! httpSession.getVariablesMap().deleteVariable(varName))
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else  // variable deleted
		{
			// return the updated variable map of this session that has been changed due to the deleted variable
			jsonApiResponse.addPayload("variablesMap", httpSession.getVariablesMap().getJsonObject(true));
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
		return;
	}

	/**
	 * Modify the scope, default value and current value of a variable
	 * @param varName The name of the session variable
	 * @param varScope The new scope of the variable
	 * @param defaultValue The new default value of the variable
	 * @param currentValue The new current value of the variable
	 * @param context The context of the action which triggered the function call. Simply returned as part of the result. Can be used by the GUI to interpret the result.
	 */
	public void modifyVariable(String varName, int varScope, String defaultValue, String currentValue, String context) throws InterruptedException
	{
		// create default response
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{ "varNameError" } );
		jsonApiResponse.addPayload("action", "modifyVariable");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		// test validity of variable name
		if (! VerifyBasicInput.verifyVariableName(varName))
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else
		{
			Variable variable = httpSession.getVariablesMap().getVariable(varName);
			if (variable == null)
			{
				jsonApiResponse.setErrorFieldError("varNameError");
			}
			else if (! Variable.VALID_SCOPES_SET.contains(varScope))
			{
				jsonApiResponse.setGenericErrorText("Invalid scope of variable");
			}
			else  // variable name is valid and variable can be found
			{
				// set variable scope
				httpSession.getVariablesMap().setVariableScope(variable, varScope);

				// set new default value of the variable
				variable.setDefaultValue(defaultValue);

				// set the new current value of the variable
				httpSession.getVariablesMap().setVariableCurrentValue(variable, currentValue);

				// return the updated variable map of this session that has been changed due to the modified variable
				jsonApiResponse.addPayload("variablesMap", httpSession.getVariablesMap().getJsonObject(true));
			}
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
		return;
	}
	
	// ========================
	// === PUBLIC ENDPOINTS ===
	// ========================
	public void deleteAllVariables(int varScope, boolean excludeUserInputFields, String context) throws InterruptedException
	{
		ArrayList<AbstractVariableExtractor> userInputFieldVariableExtractors;
		final ArrayList<Variable> selectedVariablesList, deleteVariablesList;
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "deleteAllVariables");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		// A scope of -1 selects variables of every scope; any other value must be in
		// Variable.VALID_SCOPES_SET or nothing is deleted and only an error is queued.
		if(varScope == -1)
		{
			selectedVariablesList = httpSession.getVariablesMap().getAllVariables();
		}
		else if(Variable.VALID_SCOPES_SET.contains(varScope))
		{
			selectedVariablesList = httpSession.getVariablesMap().getAllVariables(varScope);
		}
		else
		{
			jsonApiResponse.setGenericErrorText("Invalid variable scope");
			// putFirst puts the response at the head of the output queue, ahead of output already
			// waiting. It blocks only if the queue is bounded and full, which is why
			// InterruptedException is declared.
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}
		
		if(excludeUserInputFields)
		{
			deleteVariablesList = new ArrayList<Variable>();
			
			// A variable is kept when at least one of its extractors reads from data source type
			// 4, even if it also has other extractors.
			for(Variable variable : selectedVariablesList)
			{
				// data source type 4: user input field
				userInputFieldVariableExtractors = variable.getVariableExtractorsOfDataSourceType(4);
				
				if(userInputFieldVariableExtractors.size() == 0)
				{
					deleteVariablesList.add(variable);
				}
			}
		}
		else
		{
			// Uses the selected list directly; deletion runs by name through the variables map,
			// not through this list.
			deleteVariablesList = selectedVariablesList;
		}
		
		for(Variable variable : deleteVariablesList)
		{
			httpSession.getVariablesMap().deleteVariable(variable.getName());
		}
		
		// The map is sent after deletion so the client sees what remains, including any protected
		// user input field variables.
		jsonApiResponse.addPayload("variablesMap", httpSession.getVariablesMap().getJsonObject(true));
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	public void getVariableExtractor(String varName, long extractorId, String context) throws InterruptedException
	{
		final Variable variable;
		final AbstractVariableExtractor variableExtractor;
		
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{"varNameError", "extractorIdError"});
		jsonApiResponse.addPayload("action", "getVariableExtractor");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		variable = httpSession.getVariablesMap().getVariable(varName);
		if(variable == null)
		{
			// The error field names used here must be among those passed to the JsonApiResponse
			// constructor.
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else
		{
			variableExtractor = variable.getVariableExtractor(extractorId);
			if(variableExtractor == null)
			{
				jsonApiResponse.setErrorFieldError("extractorIdError");
			}
			else
			{
				jsonApiResponse.addPayload("varName", varName);
				jsonApiResponse.addPayload("variableExtractor", variableExtractor.toJsonObject());				
			}
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	public void getVariableAssigner(String varName, long assignerId, String context) throws InterruptedException
	{
		final Variable variable;
		final AbstractVariableAssigner variableAssigner;
		
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{"varNameError", "assignerIdError"});
		jsonApiResponse.addPayload("action", "getVariableAssigner");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		variable = httpSession.getVariablesMap().getVariable(varName);
		if(variable == null)
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else
		{
			variableAssigner = variable.getVariableAssigner(assignerId);
			if(variableAssigner == null)
			{
				jsonApiResponse.setErrorFieldError("assignerIdError");
			}
			else
			{
				jsonApiResponse.addPayload("varName", varName);
				jsonApiResponse.addPayload("variableAssigner", variableAssigner.toJsonObject());				
			}
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
		
	
	public void deleteVariableExtractor(String varName, long extractorId, String context) throws InterruptedException
	{
		final Variable variable;
		
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{"varNameError", "extractorIdError"});
		jsonApiResponse.addPayload("action", "deleteVariableExtractor");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		variable = httpSession.getVariablesMap().getVariable(varName);
		if(variable == null)
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else
		{
			// Reports extractorIdError when the variable has no extractor with this id. On success
			// the response holds no payload beyond action, context and timestamp.
			if(variable.removeVariableExtractor(extractorId) == false)
			{
				jsonApiResponse.setErrorFieldError("extractorIdError");
			}
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	public void deleteVariableAssigner(String varName, long assignerId, String context) throws InterruptedException
	{
		final Variable variable;
		
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{"varNameError", "assignerIdError"});
		jsonApiResponse.addPayload("action", "deleteVariableAssigner");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		variable = httpSession.getVariablesMap().getVariable(varName);
		if(variable == null)
		{
			jsonApiResponse.setErrorFieldError("varNameError");
		}
		else
		{
			if(variable.removeVariableAssigner(assignerId) == false)
			{
				jsonApiResponse.setErrorFieldError("assignerIdError");
			}
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}

	
	public void getVariablesMap(String context) throws InterruptedException
	{
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "getVariablesMap");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("variablesMap", httpSession.getVariablesMap().getJsonObject(true));
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	public void setUserInputFieldsCurrentValue(JsonObject inputObject) throws InterruptedException
	{
		JsonObject o;
		final JsonArray invalidValueElementIdArray;
		long elementId;
		UserInputFieldSessionElement userInputFieldSessionElement;
		final String context = inputObject.getString("context", "");
		String currentValue;
		final JsonArray userInputFieldsArray;

		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[]{"invalidValueError"});
		jsonApiResponse.addPayload("action", "setUserInputFieldsCurrentValue");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		// Throws if "userInputFieldsArray" is absent or not an array. An empty array passes
		// validation and sends a success response with nothing changed.
		userInputFieldsArray = inputObject.get("userInputFieldsArray").asArray();
		
		// first make sure all values are valid
		invalidValueElementIdArray = new JsonArray();
		for(libs.com.eclipsesource.json.JsonValue jsonValue : userInputFieldsArray)
		{
			o = jsonValue.asObject();

			elementId = o.getLong("elementId", -1L);
			currentValue = o.getString("currentValue", "");
			
			// The cast assumes every id sent here names a user input field element; an id of
			// another element type throws ClassCastException rather than taking the null branch. A
			// missing "elementId" becomes -1 and is looked up like any other id.
			userInputFieldSessionElement = (UserInputFieldSessionElement) httpSession.getSessionElement(elementId);
			if(userInputFieldSessionElement == null)
			{
				jsonApiResponse.setGenericErrorText("Invalid session element id");
				// An unknown id stops validation at once, so invalid value ids after it are not
				// reported. The response is already an error, so nothing is applied.
				break;
			}
			else
			{
				// A value is checked twice, against the generic rules and against its input type,
				// so one element id can appear twice in the invalid id list. Input types other
				// than integer, real and boolean get only the generic check.
				if(VerifyBasicInput.verifyUserInputFieldDefaultValue(currentValue) == false)
				{
					jsonApiResponse.setErrorFieldError("invalidValueError");
					invalidValueElementIdArray.add(elementId);
				}
				
				switch(userInputFieldSessionElement.getInputType())
				{
					case "integer":
						if(UserInputField.verifyIntegerInput(currentValue) == false)
						{
							jsonApiResponse.setErrorFieldError("invalidValueError");
							invalidValueElementIdArray.add(elementId);
						}
						break;
					case "real":
						if(UserInputField.verifyRealInput(currentValue) == false)
						{
							jsonApiResponse.setErrorFieldError("invalidValueError");
							invalidValueElementIdArray.add(elementId);
						}
						break;
					case "boolean":
						if(UserInputField.verifyBooleanInput(currentValue) == false)
						{
							jsonApiResponse.setErrorFieldError("invalidValueError");
							invalidValueElementIdArray.add(elementId);
						}
						break;
				}
			}
		}
		
		if(jsonApiResponse.isError())
		{
			jsonApiResponse.addPayload("invalidValueElementIdArray", invalidValueElementIdArray);
		}
		else
		{
			// now set each value as transient current value and execute it
			for(libs.com.eclipsesource.json.JsonValue jsonValue : userInputFieldsArray)
			{
				o = jsonValue.asObject();

				elementId = o.getLong("elementId", -1L);
				currentValue = o.getString("currentValue", "");
				
				userInputFieldSessionElement = (UserInputFieldSessionElement) httpSession.getSessionElement(elementId);
				userInputFieldSessionElement.setTransientCurrentValue(currentValue);
				
				// Each field is executed right after its transient value is set, in array order,
				// so a later field sees the effects of the earlier ones.
				executeUserInputField(httpSession.getSessionElementIndex(elementId), userInputFieldSessionElement);
			}
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}

	
	public void getCookies(String context) throws InterruptedException
	{
		JsonObject cookieObject;
		final JsonArray cookiesArray;
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "getCookies");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		// Cookies are sorted by domain, path and name so the list comes out in a stable order.
		ArrayList<HttpCookie> allCookiesList = httpClient.getCookieHandler().getAllCookies();
		allCookiesList.sort(HTTPCookieHandler.domainPathNameComparator);
		
		cookiesArray = new JsonArray();
		for(HttpCookie httpCookie : allCookiesList)
		{
			cookieObject = new JsonObject();
			cookieObject.add("domain", httpCookie.getDomain());
			cookieObject.add("path", httpCookie.getPath());
			cookieObject.add("name", httpCookie.getName());
			cookieObject.add("value", httpCookie.getValue());
			cookieObject.add("maxAge", httpCookie.getMaxAge());
			cookieObject.add("secure", httpCookie.getSecure());
			cookieObject.add("httpOnly", httpCookie.isHttpOnly());
			cookiesArray.add(cookieObject);
		}
		jsonApiResponse.addPayload("cookiesArray", cookiesArray);
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	public void deleteCookie(String domain, String path, String name, String context) throws InterruptedException
	{
		boolean deleted;
		
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "deleteCookie");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		ArrayList<HttpCookie> allCookiesList = httpClient.getCookieHandler().getAllCookies();
		
		deleted = false;
		for(HttpCookie cookie : allCookiesList)
		{
			// Domain, path and name must match exactly and case-sensitively. A cookie with a null
			// domain or path throws here.
			if(cookie.getDomain().compareTo(domain) == 0 && cookie.getPath().compareTo(path) == 0 && cookie.getName().compareTo(name) == 0)
			{
				// Only the first match is removed. If the handler reports it was not removed, the
				// response says the cookie does not exist.
				deleted = httpClient.getCookieHandler().removeCookie(cookie);
				break;
			}
		}
		
		if(deleted == false)
		{
			jsonApiResponse.setGenericErrorText("Cookie does not exists");
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}
	
	
	public void modifyCookie(String domain, String path, String name, String value, String context) throws InterruptedException
	{
		JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
		jsonApiResponse.addPayload("action", "modifyCookie");
		jsonApiResponse.addPayload("context", context);
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		
		ArrayList<HttpCookie> allCookiesList = httpClient.getCookieHandler().getAllCookies();
		
		boolean found = false;
		for(HttpCookie cookie : allCookiesList)
		{
			if(cookie.getDomain().compareTo(domain) == 0 && cookie.getPath().compareTo(path) == 0 && cookie.getName().compareTo(name) == 0)
			{
				// The value is changed on the cookie object returned by the handler, with no call
				// back to the handler, so the change holds only if that list holds the handler's
				// own objects.
				cookie.setValue(value);
				found = true;
				break;
			}
		}
		
		if(found == false)
		{
			jsonApiResponse.setGenericErrorText("Cookie does not exists");
		}
		
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());		
	}

	/**
	 * Rebuilds all per-run debugger state so the next step starts from the first session element.
	 * Runs in order: clear elements and variables, load input files, report the reset, deconstruct
	 * plugins, then fetch the first line of each input file. The first-line fetch must come last
	 * because it needs the extractors built earlier.
	 */
	public void reset() throws InterruptedException {
		sessionIndexCounter = -1;
		loopCounter = 0;
		resumeExecuteUrlContext = null;

		// A new log adapter is bound to the current output queue, so a queue replaced since the
		// last reset is picked up here.
		httpClientLog = new HTTPClientDebugLogAdapter(jsonOutputQueue);
		if (httpClient != null) {
			// Close immediately (if still open)
			httpClient.closeAbort();
		}
		httpClient = new HTTPClient(httpClientLog);
		httpClient.setLocalOutboundAddress(null);
		// urlTimeout is held in seconds, so 30 becomes 30000 ms for the TCP connect and the HTTP
		// processing timeouts.
		httpClient.setTCPConnectTimeout(urlTimeout * 1000);
		httpClient.setSSLHandshakeTimeout(5000);   // 5 sec
		httpClient.setHTTPProcessingTimeout(urlTimeout * 1000);
		httpClient.setClientDebugger(this);

		VariablesMap variablesMap = httpSession.getVariablesMap();
		// ###### First reset all session elements and variables
		variablesMap.resetAllVariables();

		// Inactive elements are skipped, so their transient state and files are left untouched.
		for (AbstractSessionElement sessionElement : httpSession.getSessionElementList()) {
			if (sessionElement.isElementInactive()) {
				continue;
			}
			switch (sessionElement.getElementType()) {
				case 2:   // input file
					InputFileSessionElement inputFileSessionElement = (InputFileSessionElement)sessionElement;
					inputFileSessionElement.setTransientInputFileRead(false);
					inputFileSessionElement.setTransientInputFileLineTokenValueExtractor(null);
					inputFileSessionElement.setTransientCurrentNextLineTokens(null);
					break;

				case 7:   // user input field
					UserInputFieldSessionElement userInputFieldSessionElement = (UserInputFieldSessionElement)sessionElement;
					// The default value is restored both on the element and in every variable it
					// feeds, so the first run sees the default until the user changes it.
					userInputFieldSessionElement.setTransientCurrentValue(userInputFieldSessionElement.getDefaultValue());
					userInputFieldSessionElement.setTransientAlreadyExecuted(false);
					// Write value to variable/register (if any)
					ArrayList<VariableMapExtractor> variableMapExtractorList = variablesMap.getAllVariableMapExtractorsOfSessionElement(userInputFieldSessionElement.getElementId(),
							4);
					for (VariableMapExtractor variableMapExtractor : variableMapExtractorList) {
						Variable variable = variableMapExtractor.getVariable();
						variablesMap.setVariableCurrentValue(variable, userInputFieldSessionElement.getDefaultValue());
					}
					break;

				case 10:   // URL
					URLSessionElement urlSessionElement = (URLSessionElement)sessionElement;
					urlSessionElement.setLastHTTPRequest(null);
					urlSessionElement.setLastHTTPResponse(null);
					break;

				case 50:   // output file
					OutputFileSessionElement outputFileSessionElement = (OutputFileSessionElement)sessionElement;
					outputFileSessionElement.setTransientLastWrittenLine(null);
					outputFileSessionElement.setTransientLineVariableNameList(null);
					outputFileSessionElement.setTransientLineValueList(null);

					// Clear all variable names of the output file value assigners
					ArrayList<VariableMapAssigner> mapAssignerList = variablesMap.getAllVariableMapAssignersOfSessionElement(sessionElement.getElementId(), 3);
					for (VariableMapAssigner mapAssigner : mapAssignerList) {
						if (mapAssigner.getVariableAssigner().getAssignerType() == 30) {
							OutputFileValueVariableAssigner outputFileValueVariableAssigner = (OutputFileValueVariableAssigner)mapAssigner.getVariableAssigner();
							outputFileValueVariableAssigner.setTransientVariableName("");
						}
					}
					// Reset output file
					File testplanDirectory = DebuggerUserDirAndFileLib.getTestplanDirectoryById(this.userProjectsTopDirectory, outputFileSessionElement.getProjectId(), outputFileSessionElement.getTestplanId());
					// If the testplan directory is missing, the output file is simply not reset
					// and no error is reported.
					if (testplanDirectory.exists() && testplanDirectory.isDirectory()) {
						FileOutputStream fout = null;
						try {
							File outputFile = getFileInDirectory(testplanDirectory, outputFileSessionElement.getFileName());
							// Opening a FileOutputStream without append truncates an existing file
							// to zero length or creates an empty one. Nothing is written; the
							// stream is only opened and closed. Failures are printed and do not
							// stop the reset.
							fout = new FileOutputStream(outputFile);
						} catch (IOException ie) {
							ie.printStackTrace();
						} finally {
							try {
								if (fout != null) {
									fout.close();
								}
							} catch (IOException ie) {
								ie.printStackTrace();
							}
						}
					}
					break;
			}
		}

		// ###### Next init and reset all InputFiles
		ArrayList<AbstractSessionElement> inputFileList = httpSession.getSessionElementList(2, true);
		for (AbstractSessionElement sessionElement : inputFileList) {
			InputFileSessionElement inputFileSessionElement = (InputFileSessionElement)sessionElement;
			int elementIndex = httpSession.getSessionElementIndex(inputFileSessionElement.getElementId());

			JsonApiResponse jsonApiResponse = new JsonApiResponse();
			jsonApiResponse.addPayload("action", "inputFileInitialize");
			jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
			jsonApiResponse.addPayload("elementIndex", elementIndex);
			jsonApiResponse.addPayload("elementId", inputFileSessionElement.getElementId());
			jsonApiResponse.addPayload("fileName", inputFileSessionElement.getFileName());
			try {
				File testplanDirectory = DebuggerUserDirAndFileLib.getTestplanDirectoryById(this.userProjectsTopDirectory, inputFileSessionElement.getProjectId(), inputFileSessionElement.getTestplanId());
				File inputFile = getFileInDirectory(testplanDirectory, inputFileSessionElement.getFileName());
				// A missing input file stops the whole reset. The error is queued at the front,
				// the user run ends, and the plugins are not deconstructed.
				if (! inputFile.exists()) {
					String errorReason = "Input File '" + inputFileSessionElement.getFileName() + "' no longer exists";
					jsonApiResponse.setGenericErrorText(errorReason);
					// putFirst inserts at the head of the deque. Each later message goes in front
					// of the earlier ones, so a reader taking from the head sees them in reverse
					// order of creation.
					jsonOutputQueue.putFirst(jsonApiResponse.toJson());
					// Stop execution
					errorEndOfUser(errorReason);
					return;
				}
				InputFileLineTokenValueExtractor lineTokenValueExtractor = new InputFileLineTokenValueExtractor(inputFile);
				lineTokenValueExtractor.setTokenDelimiter(inputFileSessionElement.getTokenDelimiter());
				lineTokenValueExtractor.setCommentTag(inputFileSessionElement.getCommentTag());
				lineTokenValueExtractor.setCyclicRead(inputFileSessionElement.isCyclicRead());
				lineTokenValueExtractor.setRandomizeLines(inputFileSessionElement.isRandomizeLines());
				lineTokenValueExtractor.setTrimExtractedValues(inputFileSessionElement.isTrimValues());
				lineTokenValueExtractor.setRemoveDoubleQuotes(inputFileSessionElement.isRemoveDoubleQuotes());
				lineTokenValueExtractor.readFile();

				inputFileSessionElement.setTransientInputFileRead(true);
				inputFileSessionElement.setTransientInputFileLineTokenValueExtractor(lineTokenValueExtractor);
			} catch (Exception ex) {
				jsonApiResponse.setGenericErrorText("Failed to initialize Input File \"" + inputFileSessionElement.getFileName() + "\": " + ex);
			}
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
		}

		// ###### Send back values
		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		jsonApiResponse.addPayload("action", "debuggerProcessorReset");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("urlTimeout", this.urlTimeout);
		jsonApiResponse.addPayload("logHttpHeaderFields", this.logHttpHeaderFields);
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());

		// Call deconstruct on all Plugins
		ArrayList<AbstractSessionElement> pluginSessionElementList = httpSession.getSessionElementList(13, true);
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList) {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			// The false argument is passed the same way to every plugin and URL plugin deconstruct
			// call during a reset.
			this.pluginCallOnDeconstruct(pluginSessionElement, false);
		}

		ArrayList<AbstractSessionElement> urlSessionElementList = httpSession.getSessionElementList(10, true);
		for (AbstractSessionElement abstractSessionElement : urlSessionElementList) {
			URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
			for (URLSessionElementPlugin urlSessionElementPlugin: urlSessionElement.getUrlSessionElementPluginList()) {
				this.urlSessionElementPluginCallOnDeconstruct(urlSessionElementPlugin, false);
			}
		}

		// ###### Get the first execution value set of all InputFiles
		for (AbstractSessionElement sessionElement : inputFileList) {
			InputFileSessionElement inputFileSessionElement = (InputFileSessionElement)sessionElement;
			int elementIndex = httpSession.getSessionElementIndex(inputFileSessionElement.getElementId());

			boolean nextLineGot = false;
			boolean isEndOfFile = false;
			if (inputFileSessionElement.isTransientInputFileRead()) {
				JsonApiResponse jsonApiResponseInputFile = new JsonApiResponse();
				jsonApiResponseInputFile.addPayload("action", "inputFileGetNextLine");
				jsonApiResponseInputFile.addPayload("timestamp", System.currentTimeMillis());
				jsonApiResponseInputFile.addPayload("elementIndex", elementIndex);
				jsonApiResponseInputFile.addPayload("elementId", inputFileSessionElement.getElementId());
				jsonApiResponseInputFile.addPayload("fileName", inputFileSessionElement.getFileName());

				// Only file scopes 1 and 2 fetch a line at reset. For any other scope nextLineGot
				// stays false, so no message is sent and no variables are extracted.
				switch(inputFileSessionElement.getFileScope()) {
					case 1:
					case 2:
						// Get next line
						// Is the last line ?
						String[] nextLineTokens = inputFileSessionElement.getTransientInputFileLineTokenValueExtractor().getNextLineTokens();
						// A null token array means the extractor has no more lines, for example a
						// non-cyclic file with no data lines. An empty token array is sent in that
						// case.
						isEndOfFile = (nextLineTokens == null);
						inputFileSessionElement.setTransientCurrentNextLineTokens(nextLineTokens);
						nextLineGot = true;
						break;
				}

				if (nextLineGot) {
					jsonApiResponseInputFile.addPayload("isEndOfFile", isEndOfFile);
					JsonArray nextLineTokensArray = new JsonArray();
					if (inputFileSessionElement.getTransientCurrentNextLineTokens() != null) {
						for (String token: inputFileSessionElement.getTransientCurrentNextLineTokens()) {
							nextLineTokensArray.add(token);
						}
					}
					jsonApiResponseInputFile.addPayload("nextLineTokensArray", nextLineTokensArray);

					jsonOutputQueue.putFirst(jsonApiResponseInputFile.toJson());
					if (isEndOfFile) {
						// Reaching end of file at reset ends the user run, but the loop goes on
						// with the remaining input files.
						errorEndOfUser("End of Input File: " + inputFileSessionElement.getFileName());
					}
				}
			}
			// Extract the values for the Variables (or Registers)
			if (nextLineGot && ! isEndOfFile) {
				this.extractVarsFromInputFileSessionElement(elementIndex, inputFileSessionElement);
			}
		}
	}

	/**
	 * Resolves fileName inside the directory and rejects any result that escapes it. For example,
	 * "../x.txt" or an absolute path resolves outside the base and throws IOException. An empty
	 * name or "." resolves to the directory itself and is rejected as well.
	 */
	private static File getFileInDirectory(File directory, String fileName) throws IOException {
		// Both paths are canonicalised first, so symbolic links and ".." segments are resolved
		// before the prefix check.
		File baseDirectory = directory.getCanonicalFile();
		File file = new File(baseDirectory, fileName).getCanonicalFile();
		// Path.startsWith compares whole name elements, so a sibling such as "plan1x" is not taken
		// as lying inside "plan1".
		if (file.equals(baseDirectory) || !file.toPath().startsWith(baseDirectory.toPath())) {
			throw new IOException("File '" + fileName + "' is not located within the testplan directory");
		}
		return file;
	}
	
	/**
	 * Phase order is fixed: all scope 1 work first (create, initialize, execute), then scope 2,
	 * then scope 3. Each phase reads variables written by the phases before it, so reordering
	 * changes which values plug-ins see. Any failing onInitialize/onExecute returns at once and
	 * skips every later phase.
	 */
	public void debuggerProcessorResetConfirmed() throws InterruptedException
	{
		// Get session elements lists
        ArrayList<AbstractSessionElement> urlSessionElementList = httpSession.getSessionElementList(
        		10,
        		true);
        ArrayList<AbstractSessionElement> pluginSessionElementList = httpSession.getSessionElementList(
        		13,
        		true);

        // Get variables map
        VariablesMap variablesMap = httpSession.getVariablesMap();
        
        // NORMAL SESSION PLUGINS - CREATE INSTANCES IF NECESSARY (initialize scope = global)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			// Every element in this list is cast without a type check; the list is fetched with
			// element type 13, so anything else put in that list would throw ClassCastException
			// here.
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();
			
			// Scope 1 plug-ins get a fresh instance on every reset, replacing any instance left
			// over from an earlier run.
			if (pluginSessionElement.getInitializeScope() == 1)
        	{
        		try
        		{
        			// The plug-in class needs an accessible no-argument constructor. If it fails,
        			// the error is logged and the old instance, possibly none, stays on the
        			// element. The initialize loop below then calls onInitialize on that stale or
        			// null instance. That call falls inside its try block, so it ends up in the
        			// failure branch.
        			AbstractJavaTestPluginInterface abstractJavaTestPluginInterface = (AbstractJavaTestPluginInterface)pluginSessionElement.getTransientPluginClass().getDeclaredConstructor().newInstance();
        			abstractJavaTestPluginInterface.setLog(debuggerLog);
        			pluginSessionElement.setTransientAbstractJavaTestPluginInstance(abstractJavaTestPluginInterface);
        			debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': New instance created (initialize scope = 'global')");
        	    }
        	    catch (Exception ex)
        	    {
        	    	debuggerLog.message(9, "Failed to create instance of plug-in class " + pluginSessionElement.getTransientPluginClass().getSimpleName(), ex);
	    			ex.printStackTrace();
		        }
        	}
        }
		
		// URL PLUG-INS - CREATE INSTANCES IF NECESSARY (initialize scope = global)
		//
		for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
        {
			// Each URL element may carry several bound plug-ins; each one is instantiated
			// independently according to its own initialize scope.
			URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
        	
			for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElement.getUrlSessionElementPluginList())
            {
				BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();
					
				if (urlSessionElementPlugin.getInitializeScope() == 1)
	        	{
	        		try
	        		{
	        			AbstractJavaTestHttpPluginInterface abstractJavaTestHttpPluginInterface = (AbstractJavaTestHttpPluginInterface)urlSessionElementPlugin.getTransientPluginClass().getDeclaredConstructor().newInstance();
	        			abstractJavaTestHttpPluginInterface.setLog(debuggerLog);
	        			urlSessionElementPlugin.setTransientAbstractJavaTestHttpPluginInstance(abstractJavaTestHttpPluginInterface);
	        			debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': New instance created (initialize scope = 'global')");
	        	    }
	        	    catch (Exception ex)
	        	    {
	        	    	debuggerLog.message(9, "Failed to create instance of URL plug-in class " + urlSessionElementPlugin.getTransientPluginClass().getSimpleName(), ex);
		    			ex.printStackTrace();
			        }
	        	}
            }
        }// for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
		
		// NORMAL SESSION PLUG-INS: INITIALIZE, IF NECESSARY (global)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			
			// The element's position in the session is looked up once and passed to the assigner
			// and extractor success callbacks, so the debugger can report them against the right
			// element.
			int elementIndex = httpSession.getSessionElementIndex(pluginSessionElement.getElementId());

			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();

			if (pluginSessionElement.getInitializeScope() == 1)
        	{
				// Fill onInitialize(...) input values list
				String[] onInitializeInputValuesArray = new String[normalSessionElementPlugin.getInitializeInputValuesList().size()];
				// Assigners are fetched for this element id only; both onInitialize and onExecute
				// assigners come back here, and the method-name filter below picks the right ones.
				ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
						pluginSessionElement.getElementId(),
						4);
        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
	        	{
					AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
        			if (variableAssigner.getAssignerType() == 20)
		        	{
		        		PluginInputVariableAssigner pluginInputVariableAssigner = (PluginInputVariableAssigner)variableAssigner;
		        		if (pluginInputVariableAssigner.getPluginMethod().compareTo("onInitialize") == 0)
		            	{
		        			// If two assigners target the same index, the later one in list order
		        			// wins. Example: assigners for index 0 with values "a" then "b" pass
		        			// ["b"].
		        			onInitializeInputValuesArray[pluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

		        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
		            	}
		        	}
        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
				
				// Execute the plug-in's onInitialize(...) method
				AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(-1, -1);
				
				// Logging
				String inputValuesText = "[";
				for (int x = 0; x < onInitializeInputValuesArray.length; x++)
				{
					if (x > 0)
						inputValuesText += ",";
					inputValuesText += "'" + onInitializeInputValuesArray[x] + "'";
				}// for (int x = 0; x < onInitializeInputValuesArray.length; x++)
				inputValuesText += "]";
				debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onInitialize(" + contextObject.toString() + "," + inputValuesText + ")");
					
        		try
        		{
        			// Execution!
        			List<String> onInitializeOutputValuesList = pluginSessionElement.getTransientAbstractJavaTestPluginInstance().onInitialize(
        					null,
        					contextObject,
        					Arrays.asList(onInitializeInputValuesArray));
        			
        			// Map to variables
        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
	    					pluginSessionElement.getElementId(),
	    					5);
	        		// Output indices refer to positions in the list returned by the plug-in. An
	        		// index past its end, or a null return value, throws inside the try block.
	        		// That counts as a plug-in failure and ends the test.
	        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
		        	{
	        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
	        			if (variableExtractor.getExtractorType() == 7)
			        	{
			        		PluginOutputVariableExtractor pluginOutputVariableExtractor = (PluginOutputVariableExtractor)variableExtractor;
			        		
			        		if (pluginOutputVariableExtractor.getPluginMethod().compareTo("onInitialize") == 0)
			            	{
			        			// Outputs are written to the variables map before the next plug-in
			        			// runs, so later plug-ins and phases see them as current values.
			        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onInitializeOutputValuesList.get(pluginOutputVariableExtractor.getOutputValueIndex()));
		
			        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
			            	}
			        	}
          	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)

        	    }
        	    catch (Exception pluginFailedException)
        	    {
        	    	debuggerLog.message(9, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onInitialize(...) execution failed.", pluginFailedException);
        	    	
        	    	// Mark failed test as error and terminate
	        		errorFinalEnd(pluginFailedException.getMessage());
	        		return;
	        	}
        	}
        }
        
		// URL PLUG-INS: INITIALIZE, IF NECESSARY (global)
		//
		for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
        {
			URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
			
			int elementIndex = httpSession.getSessionElementIndex(urlSessionElement.getElementId());
        	
			for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElement.getUrlSessionElementPluginList())
            {
				BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();
					
				if (urlSessionElementPlugin.getInitializeScope() == 1)
	        	{
					// Fill onInitialize(...) input values list
					String[] onInitializeInputValuesArray = new String[boundToUrlSessionElementPlugin.getInitializeInputValuesList().size()];
					ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
							urlSessionElement.getElementId(),
							5);
	        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
		        	{
						AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
	        			if (variableAssigner.getAssignerType() == 21)
			        	{
	        				URLSessionElementPluginInputVariableAssigner urlSessionElementPluginInputVariableAssigner = (URLSessionElementPluginInputVariableAssigner)variableAssigner;
	        				
			        		// The ids are compared with ==. That matches by value only if getId
			        		// returns a primitive type.
			        		if (urlSessionElementPluginInputVariableAssigner.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId()
			        				&& urlSessionElementPluginInputVariableAssigner.getPluginMethod().compareTo("onInitialize") == 0)
			            	{
			        			onInitializeInputValuesArray[urlSessionElementPluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

			        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
			            	}
			        	}
	        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
					
					// Execute the plug-in's onInitialize(...) method
					AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(-1, -1);
					
					// Logging
					String inputValuesText = "[";
					for (int x = 0; x < onInitializeInputValuesArray.length; x++)
					{
						if (x > 0)
							inputValuesText += ",";
						inputValuesText += "'" + onInitializeInputValuesArray[x] + "'";
					}// for (int x = 0; x < onInitializeInputValuesArray.length; x++)
					inputValuesText += "]";
					debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onInitialize(" + contextObject.toString() + "," + inputValuesText + ")");
					
	        		try
	        		{
	        			// Execution!
	        			List<String> onInitializeOutputValuesList = urlSessionElementPlugin.getTransientAbstractJavaTestHttpPluginInstance().onInitialize(
	        					null,
	        					contextObject,
	        					Arrays.asList(onInitializeInputValuesArray));
	        			
	        			// Map to variables
	        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
		    					urlSessionElement.getElementId(),
		    					6);
		        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
			        	{
		        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
		        			if (variableExtractor.getExtractorType() == 8)
				        	{
		        				URLSessionElementPluginOutputVariableExtractor urlSessionElementPluginOutputVariableExtractor = (URLSessionElementPluginOutputVariableExtractor)variableExtractor;
				        		
		        				// Extractors also have to match this URL plug-in's id. Otherwise
		        				// outputs would land in variables that belong to a sibling plug-in
		        				// on the same URL element.
		        				if (urlSessionElementPluginOutputVariableExtractor.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId()
		        						&& urlSessionElementPluginOutputVariableExtractor.getPluginMethod().compareTo("onInitialize") == 0)
				            	{
				        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onInitializeOutputValuesList.get(urlSessionElementPluginOutputVariableExtractor.getOutputValueIndex()));
			
				        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
				            	}
				        	}
	        	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)

	        	    }
	        	    catch (Exception pluginFailedException)
	        	    {
	        	    	debuggerLog.message(9, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onInitialize(...) execution failed.", pluginFailedException);
	        	    	
	        	    	// Mark failed test as error and terminate
		        		errorFinalEnd(pluginFailedException.getMessage());
		        		return;
		        	}
	        	}
            }
        }// for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
		
		// NORMAL SESSION PLUG-INS: EXECUTE, IF NECESSARY (global)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			
			int elementIndex = httpSession.getSessionElementIndex(pluginSessionElement.getElementId());
			
			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();

			// Only normal session plug-ins get an onExecute call during the reset. URL plug-ins
			// are only instantiated and initialized here.
			if (pluginSessionElement.getExecuteScope() == 1)
        	{
        		// Fill onExecute(...) input values list
				String[] onExecuteInputValuesArray = new String[normalSessionElementPlugin.getExecuteInputValuesList().size()];
				ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
						pluginSessionElement.getElementId(),
						4);
        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
	        	{
					AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
        			if (variableAssigner.getAssignerType() == 20)
		        	{
		        		PluginInputVariableAssigner pluginInputVariableAssigner = (PluginInputVariableAssigner)variableAssigner;
		        		if (pluginInputVariableAssigner.getPluginMethod().compareTo("onExecute") == 0)
		            	{
		        			onExecuteInputValuesArray[pluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

		        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
		            	}
		        	}
        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
        		
        		// Execute the plug-in's onExecute(...) method
				AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(-1, -1);
				
				// Logging
				String inputValuesText = "[";
				for (int x = 0; x < onExecuteInputValuesArray.length; x++)
				{
					if (x > 0)
						inputValuesText += ",";
					inputValuesText += "'" + onExecuteInputValuesArray[x] + "'";
				}// for (int x = 0; x < onExecuteInputValuesArray.length; x++)
				inputValuesText += "]";
				debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onExecute(" + contextObject.toString() + "," + inputValuesText + ")");

        		try
        		{
        			// Execution!
        			List<String> onExecuteOutputValuesList = pluginSessionElement.getTransientAbstractJavaTestPluginInstance().onExecute(
        					contextObject,
        					Arrays.asList(onExecuteInputValuesArray));
        			
        			// Map to variables
        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
	    					pluginSessionElement.getElementId(),
	    					5);
	        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
		        	{
	        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
	        			if (variableExtractor.getExtractorType() == 7)
			        	{
			        		PluginOutputVariableExtractor pluginOutputVariableExtractor = (PluginOutputVariableExtractor)variableExtractor;
			        		
			        		if (pluginOutputVariableExtractor.getPluginMethod().compareTo("onExecute") == 0)
			            	{
			        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onExecuteOutputValuesList.get(pluginOutputVariableExtractor.getOutputValueIndex()));
		
			        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
			            	}
			        	}
          	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
        	    }
        	    catch (Exception pluginFailedException)
        	    {
        	    	debuggerLog.message(9, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onExecute(...) execution failed.", pluginFailedException);
        	    	
        	    	// Mark failed test as error and terminate
	        		errorFinalEnd(pluginFailedException.getMessage());
	        		return;
	        	}
			}// if (pluginSessionElement.getExecuteScope() == ...)
        }
		
		// NORMAL SESSION PLUGINS - CREATE INSTANCES IF NECESSARY (initialize scope = user)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();
			
			// User-scope instances are created only after every global-scope plug-in has executed,
			// so their inputs can use global outputs.
			if (pluginSessionElement.getInitializeScope() == 2)
        	{
        		try
        		{
        			AbstractJavaTestPluginInterface abstractJavaTestPluginInterface = (AbstractJavaTestPluginInterface)pluginSessionElement.getTransientPluginClass().getDeclaredConstructor().newInstance();
        			abstractJavaTestPluginInterface.setLog(debuggerLog);
        			pluginSessionElement.setTransientAbstractJavaTestPluginInstance(abstractJavaTestPluginInterface);
        			debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': New instance created (initialize scope = 'user')");
        	    }
        	    catch (Exception ex)
        	    {
        	    	debuggerLog.message(9, "Failed to create instance of plug-in class " + pluginSessionElement.getTransientPluginClass().getSimpleName(), ex);
	    			ex.printStackTrace();
		        }
        	}
        }
		
		// URL PLUG-INS - CREATE INSTANCES IF NECESSARY (initialize scope = user)
		//
		for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
        {
			URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
        	
			for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElement.getUrlSessionElementPluginList())
            {
				BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();
					
				if (urlSessionElementPlugin.getInitializeScope() == 2)
	        	{
	        		try
	        		{
	        			AbstractJavaTestHttpPluginInterface abstractJavaTestHttpPluginInterface = (AbstractJavaTestHttpPluginInterface)urlSessionElementPlugin.getTransientPluginClass().getDeclaredConstructor().newInstance();
	        			abstractJavaTestHttpPluginInterface.setLog(debuggerLog);
	        			urlSessionElementPlugin.setTransientAbstractJavaTestHttpPluginInstance(abstractJavaTestHttpPluginInterface);
	        			debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': New instance created (initialize scope = 'user')");
	        	    }
	        	    catch (Exception ex)
	        	    {
	        	    	debuggerLog.message(9, "Failed to create instance of URL plug-in class " + urlSessionElementPlugin.getTransientPluginClass().getSimpleName(), ex);
		    			ex.printStackTrace();
			        }
	        	}
            }
        }// for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
		
		// NORMAL SESSION PLUG-INS: INITIALIZE, IF NECESSARY (user)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			
			int elementIndex = httpSession.getSessionElementIndex(pluginSessionElement.getElementId());

			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();

			if (pluginSessionElement.getInitializeScope() == 2)
        	{
				// Fill onInitialize(...) input values list
				String[] onInitializeInputValuesArray = new String[normalSessionElementPlugin.getInitializeInputValuesList().size()];
				ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
						pluginSessionElement.getElementId(),
						4);
        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
	        	{
					AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
        			if (variableAssigner.getAssignerType() == 20)
		        	{
		        		PluginInputVariableAssigner pluginInputVariableAssigner = (PluginInputVariableAssigner)variableAssigner;
		        		if (pluginInputVariableAssigner.getPluginMethod().compareTo("onInitialize") == 0)
		            	{
		        			onInitializeInputValuesArray[pluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

		        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
		            	}
		        	}
        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
				
				// Execute the plug-in's onInitialize(...) method
				AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(1, -1);
				
				// Logging
				String inputValuesText = "[";
				for (int x = 0; x < onInitializeInputValuesArray.length; x++)
				{
					if (x > 0)
						inputValuesText += ",";
					inputValuesText += "'" + onInitializeInputValuesArray[x] + "'";
				}// for (int x = 0; x < onInitializeInputValuesArray.length; x++)
				inputValuesText += "]";
				debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onInitialize(" + contextObject.toString() + "," + inputValuesText + ")");
					
        		try
        		{
        			// Execution!
        			List<String> onInitializeOutputValuesList = pluginSessionElement.getTransientAbstractJavaTestPluginInstance().onInitialize(
        					null,
        					contextObject,
        					Arrays.asList(onInitializeInputValuesArray));
        			
        			// Map to variables
        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
	    					pluginSessionElement.getElementId(),
	    					5);
	        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
		        	{
	        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
	        			if (variableExtractor.getExtractorType() == 7)
			        	{
			        		PluginOutputVariableExtractor pluginOutputVariableExtractor = (PluginOutputVariableExtractor)variableExtractor;
			        		
			        		if (pluginOutputVariableExtractor.getPluginMethod().compareTo("onInitialize") == 0)
			            	{
			        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onInitializeOutputValuesList.get(pluginOutputVariableExtractor.getOutputValueIndex()));
		
			        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
			            	}
			        	}
          	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)

        	    }
        	    catch (Exception pluginFailedException)
        	    {
        	    	debuggerLog.message(9, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onInitialize(...) execution failed.", pluginFailedException);
        	    	
        	    	// Terminate the test or the user, depending on the kind of failure
        	    	if (pluginFailedException instanceof AbstractJavaTestPluginTestFailedException)
        	    	{
        	    		errorFinalEnd(pluginFailedException.getMessage());
        	    		return;
        	    	}
        	    	errorEndOfUser(pluginFailedException.getMessage());
	        		return;
	        	}
        	}
        }
		
		// URL PLUG-INS: INITIALIZE, IF NECESSARY (user)
		for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
        {
			URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
			
			int elementIndex = httpSession.getSessionElementIndex(urlSessionElement.getElementId());
        	
			for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElement.getUrlSessionElementPluginList())
            {
				BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();
					
				if (urlSessionElementPlugin.getInitializeScope() == 2)
	        	{
					// Fill onInitialize(...) input values list
					String[] onInitializeInputValuesArray = new String[boundToUrlSessionElementPlugin.getInitializeInputValuesList().size()];
					ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
							urlSessionElement.getElementId(),
							5);
	        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
		        	{
						AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
	        			if (variableAssigner.getAssignerType() == 21)
			        	{
	        				URLSessionElementPluginInputVariableAssigner urlSessionElementPluginInputVariableAssigner = (URLSessionElementPluginInputVariableAssigner)variableAssigner;
	        				
			        		if (urlSessionElementPluginInputVariableAssigner.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId()
			        				&& urlSessionElementPluginInputVariableAssigner.getPluginMethod().compareTo("onInitialize") == 0)
			            	{
			        			onInitializeInputValuesArray[urlSessionElementPluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

			        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
			            	}
			        	}
	        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
					
					// Execute the plug-in's onInitialize(...) method
					AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(1, -1);
					
					// Logging
					String inputValuesText = "[";
					for (int x = 0; x < onInitializeInputValuesArray.length; x++)
					{
						if (x > 0)
							inputValuesText += ",";
						inputValuesText += "'" + onInitializeInputValuesArray[x] + "'";
					}// for (int x = 0; x < onInitializeInputValuesArray.length; x++)
					inputValuesText += "]";
					debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onInitialize(" + contextObject.toString() + "," + inputValuesText + ")");
					
	        		try
	        		{
	        			// Execution!
	        			List<String> onInitializeOutputValuesList = urlSessionElementPlugin.getTransientAbstractJavaTestHttpPluginInstance().onInitialize(
	        					null,
	        					contextObject,
	        					Arrays.asList(onInitializeInputValuesArray));
	        			
	        			// Map to variables
	        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
		    					urlSessionElement.getElementId(),
		    					6);
		        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
			        	{
		        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
		        			if (variableExtractor.getExtractorType() == 8)
				        	{
		        				URLSessionElementPluginOutputVariableExtractor urlSessionElementPluginOutputVariableExtractor = (URLSessionElementPluginOutputVariableExtractor)variableExtractor;
				        		
		        				if (urlSessionElementPluginOutputVariableExtractor.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId()
		        						&& urlSessionElementPluginOutputVariableExtractor.getPluginMethod().compareTo("onInitialize") == 0)
				            	{
				        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onInitializeOutputValuesList.get(urlSessionElementPluginOutputVariableExtractor.getOutputValueIndex()));
			
				        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
				            	}
				        	}
	        	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)

	        	    }
	        	    catch (Exception pluginFailedException)
	        	    {
	        	    	debuggerLog.message(9, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onInitialize(...) execution failed.", pluginFailedException);
	        	    	
	        	    	// Terminate the user
	        	    	errorEndOfUser(pluginFailedException.getMessage());
		        		return;
		        	}
	        	}
            }
        }// for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
		
		// NORMAL SESSION PLUG-INS: EXECUTE, IF NECESSARY (user)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			
			int elementIndex = httpSession.getSessionElementIndex(pluginSessionElement.getElementId());
			
			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();

			if (pluginSessionElement.getExecuteScope() == 2)
        	{	
        		// Fill onExecute(...) input values list
				String[] onExecuteInputValuesArray = new String[normalSessionElementPlugin.getExecuteInputValuesList().size()];
				ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
						pluginSessionElement.getElementId(),
						4);
        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
	        	{
					AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
        			if (variableAssigner.getAssignerType() == 20)
		        	{
		        		PluginInputVariableAssigner pluginInputVariableAssigner = (PluginInputVariableAssigner)variableAssigner;
		        		if (pluginInputVariableAssigner.getPluginMethod().compareTo("onExecute") == 0)
		            	{
		        			onExecuteInputValuesArray[pluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

		        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
		            	}
		        	}
        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
        		
        		// Execute the plug-in's onExecute(...) method
				AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(1, -1);
				
				// Logging
				String inputValuesText = "[";
				for (int x = 0; x < onExecuteInputValuesArray.length; x++)
				{
					if (x > 0)
						inputValuesText += ",";
					inputValuesText += "'" + onExecuteInputValuesArray[x] + "'";
				}// for (int x = 0; x < onExecuteInputValuesArray.length; x++)
				inputValuesText += "]";
				debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onExecute(" + contextObject.toString() + "," + inputValuesText + ")");

        		try
        		{
        			// Execution!
        			List<String> onExecuteOutputValuesList = pluginSessionElement.getTransientAbstractJavaTestPluginInstance().onExecute(
        					contextObject,
        					Arrays.asList(onExecuteInputValuesArray));
        			
        			// Map to variables
        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
	    					pluginSessionElement.getElementId(),
	    					5);
	        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
		        	{
	        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
	        			if (variableExtractor.getExtractorType() == 7)
			        	{
			        		PluginOutputVariableExtractor pluginOutputVariableExtractor = (PluginOutputVariableExtractor)variableExtractor;
			        		
			        		if (pluginOutputVariableExtractor.getPluginMethod().compareTo("onExecute") == 0)
			            	{
			        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onExecuteOutputValuesList.get(pluginOutputVariableExtractor.getOutputValueIndex()));
		
			        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
			            	}
			        	}
          	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
        	    }
        	    catch (Exception pluginFailedException)
        	    {
        	    	debuggerLog.message(9, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onExecute(...) execution failed.", pluginFailedException);
        	    	
        	    	// Terminate the test or the user, depending on the kind of failure
        	    	if (pluginFailedException instanceof AbstractJavaTestPluginTestFailedException)
        	    	{
        	    		errorFinalEnd(pluginFailedException.getMessage());
        	    		return;
        	    	}
        	    	errorEndOfUser(pluginFailedException.getMessage());
	        		return;
	        	}
			}// if (pluginSessionElement.getExecuteScope() == ...)
        }

		
		// NORMAL SESSION PLUGINS - CREATE INSTANCES IF NECESSARY (initialize scope = user session)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();
			
			// User-session instances come last, after all user-scope plug-ins have run.
			if (pluginSessionElement.getInitializeScope() == 3)
        	{
        		try
        		{
        			AbstractJavaTestPluginInterface abstractJavaTestPluginInterface = (AbstractJavaTestPluginInterface)pluginSessionElement.getTransientPluginClass().getDeclaredConstructor().newInstance();
        			abstractJavaTestPluginInterface.setLog(debuggerLog);
        			pluginSessionElement.setTransientAbstractJavaTestPluginInstance(abstractJavaTestPluginInterface);
        			debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': New instance created (initialize scope = 'user session')");
        	    }
        	    catch (Exception ex)
        	    {
        	    	debuggerLog.message(9, "Failed to create instance of plug-in class " + pluginSessionElement.getTransientPluginClass().getSimpleName(), ex);
	    			ex.printStackTrace();
		        }
        	}
        }
		
		// URL PLUG-INS - CREATE INSTANCES IF NECESSARY (initialize scope = user session)
		//
		for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
        {
			URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
        	
			for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElement.getUrlSessionElementPluginList())
            {
				BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();
					
				if (urlSessionElementPlugin.getInitializeScope() == 3)
	        	{
	        		try
	        		{
	        			AbstractJavaTestHttpPluginInterface abstractJavaTestHttpPluginInterface = (AbstractJavaTestHttpPluginInterface)urlSessionElementPlugin.getTransientPluginClass().getDeclaredConstructor().newInstance();
	        			abstractJavaTestHttpPluginInterface.setLog(debuggerLog);
	        			urlSessionElementPlugin.setTransientAbstractJavaTestHttpPluginInstance(abstractJavaTestHttpPluginInterface);
	        			debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': New instance created (initialize scope = 'user session')");
	        	    }
	        	    catch (Exception ex)
	        	    {
	        	    	debuggerLog.message(9, "Failed to create instance of URL plug-in class " + urlSessionElementPlugin.getTransientPluginClass().getSimpleName(), ex);
		    			ex.printStackTrace();
			        }
	        	}
            }
        }// for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
		
		// NORMAL SESSION PLUG-INS: INITIALIZE, IF NECESSARY (user session)
		//
		for (AbstractSessionElement abstractSessionElement : pluginSessionElementList)
        {
			PluginSessionElement pluginSessionElement = (PluginSessionElement)abstractSessionElement;
			
			int elementIndex = httpSession.getSessionElementIndex(pluginSessionElement.getElementId());
			
			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();

			if (pluginSessionElement.getInitializeScope() == 3)
        	{
        		// Fill onInitialize(...) input values list
				String[] onInitializeInputValuesArray = new String[normalSessionElementPlugin.getInitializeInputValuesList().size()];
				ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
						pluginSessionElement.getElementId(),
						4);
        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
	        	{
					AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
        			if (variableAssigner.getAssignerType() == 20)
		        	{
		        		PluginInputVariableAssigner pluginInputVariableAssigner = (PluginInputVariableAssigner)variableAssigner;
		        		if (pluginInputVariableAssigner.getPluginMethod().compareTo("onInitialize") == 0)
		            	{
		        			onInitializeInputValuesArray[pluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

		        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
		            	}
		        	}
        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
				
				// Execute the plug-in's onInitialize(...) method
				AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(1, 1);
				
				// Logging
				String inputValuesText = "[";
				for (int x = 0; x < onInitializeInputValuesArray.length; x++)
				{
					if (x > 0)
						inputValuesText += ",";
					inputValuesText += "'" + onInitializeInputValuesArray[x] + "'";
				}// for (int x = 0; x < onInitializeInputValuesArray.length; x++)
				inputValuesText += "]";
				debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onInitialize(" + contextObject.toString() + "," + inputValuesText + ")");
				
        		try
        		{
        			// Execution!
        			List<String> onInitializeOutputValuesList = pluginSessionElement.getTransientAbstractJavaTestPluginInstance().onInitialize(
        					null,
        					contextObject,
        					Arrays.asList(onInitializeInputValuesArray));
        			
        			// Map to variables
        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
	    					pluginSessionElement.getElementId(),
	    					5);
	        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
		        	{
	        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
	        			if (variableExtractor.getExtractorType() == 7)
			        	{
			        		PluginOutputVariableExtractor pluginOutputVariableExtractor = (PluginOutputVariableExtractor)variableExtractor;
			        		
			        		if (pluginOutputVariableExtractor.getPluginMethod().compareTo("onInitialize") == 0)
			            	{
			        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onInitializeOutputValuesList.get(pluginOutputVariableExtractor.getOutputValueIndex()));
		
			        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
			            	}
			        	}
          	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
        	    }
        	    catch (Exception pluginFailedException)
        	    {
        	    	debuggerLog.message(9, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onInitialize(...) execution failed.", pluginFailedException);
        	    	
        	    	// Terminate the session, the test or the user, depending on the kind of failure
        	    	if (pluginFailedException instanceof AbstractJavaTestPluginSessionFailedException)
        	    	{
        	    		errorEndOfSession(pluginFailedException.getMessage());
        	    		return;
        	    	}
        	    	if (pluginFailedException instanceof AbstractJavaTestPluginTestFailedException)
        	    	{
        	    		errorFinalEnd(pluginFailedException.getMessage());
        	    		return;
        	    	}
        	    	errorEndOfUser(pluginFailedException.getMessage());
        	    	return;
	        	}
        	}
        }
               
		// URL PLUG-INS: INITIALIZE, IF NECESSARY (user session)
		for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
        {
			URLSessionElement urlSessionElement = (URLSessionElement)abstractSessionElement;
			
			int elementIndex = httpSession.getSessionElementIndex(urlSessionElement.getElementId());
        	
			for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElement.getUrlSessionElementPluginList())
            {
				BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();
					
				if (urlSessionElementPlugin.getInitializeScope() == 3)
	        	{
					// Fill onInitialize(...) input values list
					String[] onInitializeInputValuesArray = new String[boundToUrlSessionElementPlugin.getInitializeInputValuesList().size()];
					ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(
							urlSessionElement.getElementId(),
							5);
	        		for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
		        	{
						AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
	        			if (variableAssigner.getAssignerType() == 21)
			        	{
	        				URLSessionElementPluginInputVariableAssigner urlSessionElementPluginInputVariableAssigner = (URLSessionElementPluginInputVariableAssigner)variableAssigner;
	        				
			        		if (urlSessionElementPluginInputVariableAssigner.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId()
			        				&& urlSessionElementPluginInputVariableAssigner.getPluginMethod().compareTo("onInitialize") == 0)
			            	{
			        			onInitializeInputValuesArray[urlSessionElementPluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

			        			assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
			            	}
			        	}
	        		}// for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
					
					// Execute the plug-in's onInitialize(...) method
					AbstractJavaTestPluginContext contextObject = new AbstractJavaTestPluginContext(1, 1);
					
					// Logging
					String inputValuesText = "[";
					for (int x = 0; x < onInitializeInputValuesArray.length; x++)
					{
						if (x > 0)
							inputValuesText += ",";
						inputValuesText += "'" + onInitializeInputValuesArray[x] + "'";
					}// for (int x = 0; x < onInitializeInputValuesArray.length; x++)
					inputValuesText += "]";
					debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onInitialize(" + contextObject.toString() + "," + inputValuesText + ")");
					
	        		try
	        		{
	        			// Execution!
	        			List<String> onInitializeOutputValuesList = urlSessionElementPlugin.getTransientAbstractJavaTestHttpPluginInstance().onInitialize(
	        					null,
	        					contextObject,
	        					Arrays.asList(onInitializeInputValuesArray));
	        			
	        			// Map to variables
	        			ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(
		    					urlSessionElement.getElementId(),
		    					6);
		        		for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
			        	{
		        			AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
		        			if (variableExtractor.getExtractorType() == 8)
				        	{
		        				URLSessionElementPluginOutputVariableExtractor urlSessionElementPluginOutputVariableExtractor = (URLSessionElementPluginOutputVariableExtractor)variableExtractor;
				        		
		        				if (urlSessionElementPluginOutputVariableExtractor.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId()
		        						&& urlSessionElementPluginOutputVariableExtractor.getPluginMethod().compareTo("onInitialize") == 0)
				            	{
				        			variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onInitializeOutputValuesList.get(urlSessionElementPluginOutputVariableExtractor.getOutputValueIndex()));
			
				        			extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
				            	}
				        	}
	        	        }// for (VariableMapExtractor variableMapExtractor : variableMapExtractors)

	        	    }
	        	    catch (Exception pluginFailedException)
	        	    {
	        	    	debuggerLog.message(9, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onInitialize(...) execution failed.", pluginFailedException);
	        	    	
	        	    	// Terminate the session
	        	    	errorEndOfSession(pluginFailedException.getMessage());
		        		return;
		        	}
	        	}
            }
        }// for (AbstractSessionElement abstractSessionElement : urlSessionElementList)
	}

	/**
	 * Runs the normal plug-in's onDeconstruct once, only while an instance is held. With
	 * atDebuggerClose set, nothing is written to the debugger log, but variables are still
	 * assigned and extracted.
	 */
	public void pluginCallOnDeconstruct(final PluginSessionElement pluginSessionElement, final boolean atDebuggerClose) throws InterruptedException
	{
		if (pluginSessionElement.getTransientAbstractJavaTestPluginInstance() != null) {
			int elementIndex = httpSession.getSessionElementIndex(pluginSessionElement.getElementId());
			NormalSessionElementPlugin normalSessionElementPlugin = pluginSessionElement.getTransientNormalSessionElementPlugin();
			VariablesMap variablesMap = httpSession.getVariablesMap();

			// Assign all session variables to normal plug-in input values with scope onDeconstruct
			String[] onDeconstructInputValuesArray = new String[normalSessionElementPlugin.getDeconstructInputValuesList().size()];
			// Only assigners of type 20 whose plug-in method is onDeconstruct fill input slots;
			// other assigners of this element are skipped.
			ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(pluginSessionElement.getElementId(), 4);
			for (VariableMapAssigner variableMapAssigner : variableMapAssigners) {
				AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
				if (variableAssigner.getAssignerType() == 20) {
					PluginInputVariableAssigner pluginInputVariableAssigner = (PluginInputVariableAssigner)variableAssigner;
					if (pluginInputVariableAssigner.getPluginMethod().compareTo("onDeconstruct") == 0) {
						// Input slots with no matching assigner stay null and are passed and
						// logged as 'null'; an input index at or beyond the deconstruct input list
						// size throws ArrayIndexOutOfBoundsException, which is not caught here.
						onDeconstructInputValuesArray[pluginInputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();
						if (!atDebuggerClose) {
							assignVariableSuccess(elementIndex, variableMapAssigner.getVariable(), variableAssigner);
						}
					}
				}
			}

			// Call normal plug-in onDeconstruct()
			AbstractJavaTestPluginContext pluginContext;
			// Scope 1 passes (-1,-1), scope 2 passes (1,-1), scope 3 passes the loop number as
			// loopCounter + 1, so loopCounter 0 gives (1,1). Any other scope logs an internal
			// error and returns without calling the plug-in.
			switch (pluginSessionElement.getInitializeScope()) {
				case 1:
					pluginContext = new AbstractJavaTestPluginContext(-1, -1);
					break;
				case 2:
					pluginContext = new AbstractJavaTestPluginContext(1, -1);
					break;
				case 3:
					pluginContext = new AbstractJavaTestPluginContext(1, loopCounter + 1);
					break;
				default:
					if (!atDebuggerClose) {
						debuggerLog.message(9, "Internal error in " + this.getClass().getSimpleName() + ": Invalid plug-in initialize scope");
					}
					return;
			}
			String inputValuesText = "[";
			for (int x = 0; x < onDeconstructInputValuesArray.length; x++) {
				if (x > 0) {
					inputValuesText += ",";
				}
				inputValuesText += "'" + onDeconstructInputValuesArray[x] + "'";
			}
			inputValuesText += "]";
			if (!atDebuggerClose) {
				debuggerLog.message(7, "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onDeconstruct(" + pluginContext.toString() + "," + inputValuesText + ")");
			}
			try {
				List<String> onDeconstructOutputValuesList = pluginSessionElement.getTransientAbstractJavaTestPluginInstance().onDeconstruct(pluginContext, Arrays.asList(onDeconstructInputValuesArray));

				// Assign all plug-in onDeconstruct() return values to session variables
				ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(pluginSessionElement.getElementId(), 5);
				for (VariableMapExtractor variableMapExtractor : variableMapExtractors) {
					AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
					if (variableExtractor.getExtractorType() == 7) {
						PluginOutputVariableExtractor pluginOutputVariableExtractor = (PluginOutputVariableExtractor)variableExtractor;
						if (pluginOutputVariableExtractor.getPluginMethod().compareTo("onDeconstruct") == 0) {
							// An output index beyond the returned list, or a null return, throws
							// inside the try and is logged as a failed onDeconstruct; extractors
							// already processed keep their new values.
							variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onDeconstructOutputValuesList.get(pluginOutputVariableExtractor.getOutputValueIndex()));
							if (!atDebuggerClose) {
								extractVariableSuccess(elementIndex, variableMapExtractor.getVariable(), variableExtractor);
							}
						}
					}
				}
			} catch (Exception ex) {
				if (!atDebuggerClose) {
					String errorText = "Plug-In '" + normalSessionElementPlugin.getPluginTitle() + "': onDeconstruct(...) execution failed.";
					debuggerLog.message(9, errorText, ex);
				}
			}
			// The instance is cleared even when the switch returns early? No: an invalid scope
			// returns before this line, so the instance stays set; here it is cleared after both
			// success and a caught failure, so onDeconstruct runs at most once per instance.
			pluginSessionElement.setTransientAbstractJavaTestPluginInstance(null);
		}
	}

	/**
	 * Same scope handling and clearing as for normal plug-ins, but URL plug-ins take no input
	 * values and return no output values.
	 */
	public void urlSessionElementPluginCallOnDeconstruct(final URLSessionElementPlugin urlSessionElementPlugin, final boolean atDebuggerClose)
	{
		if (urlSessionElementPlugin.getTransientAbstractJavaTestHttpPluginInstance() != null) {
			BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();

			// Call URL plug-in onDeconstruct()
			AbstractJavaTestPluginContext pluginContext;
			// Scope 3 reports the loop as loopCounter + 1, so a loopCounter of 2 gives (1,3).
			switch (urlSessionElementPlugin.getInitializeScope()) {
				case 1:
					pluginContext = new AbstractJavaTestPluginContext(-1, -1);
					break;
				case 2:
					pluginContext = new AbstractJavaTestPluginContext(1, -1);
					break;
				case 3:
					pluginContext = new AbstractJavaTestPluginContext(1, loopCounter + 1);
					break;
				default:
					if (!atDebuggerClose) {
						debuggerLog.message(9, "Internal error in " + this.getClass().getSimpleName() + ": Invalid URL plug-in initialize scope");
					}
					return;
			}
			if (!atDebuggerClose) {
				debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onDeconstruct(" + pluginContext.toString() + ")");
			}
			try {
				urlSessionElementPlugin.getTransientAbstractJavaTestHttpPluginInstance().onDeconstruct(pluginContext);
			} catch (Exception ex) {
				if (!atDebuggerClose) {
					String errorText = "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onDeconstruct(...) execution failed.";
					debuggerLog.message(9, errorText, ex);
				}
			}
			urlSessionElementPlugin.setTransientAbstractJavaTestHttpPluginInstance(null);
		}
	}

  
  //======================================================================================================================
  // executeNextStep(...)
  //======================================================================================================================
  public void executeNextStep() throws InterruptedException 

    {
     // test execution context
    AbstractSessionElement sessionElement = null;

    // check if session can be executed
    if (httpSession.getNumberOfActiveSessionElements() == 0)
      { 
      // SEND DEBUGGER MESSAGE
      JsonApiResponse response = new JsonApiResponse();
      // With no active elements the do loop below would never find an element to run, so control
      // returns right after this error message.
      response.addPayload("action", "debuggerProcessorNoActiveElementsError");
      response.addPayload("timestamp", System.currentTimeMillis());
      response.addPayload("loopCounter", loopCounter);
      // putFirst places each message at the head of the deque, so a consumer taking from the head
      // sees the newest message first.
      jsonOutputQueue.putFirst(response.toJson());
      return; // -----> no elements, control over to controlling instance ----->
      }
   
    // next test loop?
    if (endOfSessionReached == true)
      {
      // Runs only once the prior call hit end of session, so the first loop (loopCounter 0) skips
      // all of this re-initialization; the second loop starts at loopCounter 1.
      endOfSessionReached = false;
      loopCounter = loopCounter + 1;

      // reset all user session related context: http connections
      httpClient.clearConnectionPool(); // throw away all existing http connections
      httpClient.removeAllClientAuthKeyManagers(); // remove client certificate
      // reset all user session related context: variables, cookies
      // initialize variables (=reset user session variables)
      httpSession.getVariablesMap().resetAllVariables(3);
      // remove all session cookies in cookie store
      httpClient.getCookieHandler().removeAllSessionCookies();
      // retrieve all output files from session elements of type "output file", and reset the ones that have user session scope
      ArrayList<AbstractSessionElement> sessionElementList = httpSession.getSessionElementList(50, false);
      for (AbstractSessionElement sessionElement2 :sessionElementList)
        {
        // The cast relies on getSessionElementList(50, false) returning only output file elements;
        // any other type here would throw ClassCastException.
        OutputFileSessionElement outputFileSessionElement = (OutputFileSessionElement)sessionElement2;
        // Only scope 3 output files lose their transient line state; files with other scopes keep
        // writing across loops.
        if (outputFileSessionElement.getFileScope() == 3)
          {
          outputFileSessionElement.setTransientLastWrittenLine(null);
          outputFileSessionElement.setTransientLineVariableNameList(null);
          outputFileSessionElement.setTransientLineValueList(null);
          }
        }

      // SEND DEBUGGER MESSAGE
      JsonApiResponse response = new JsonApiResponse();
      response.addPayload("action", "debuggerProcessorStartNextSession");
      response.addPayload("timestamp", System.currentTimeMillis());
      response.addPayload("loopCounter", loopCounter);
      jsonOutputQueue.putFirst(response.toJson());

      // user session scope plug-in: re-create all plug-ins with "initialize scope = user session" and call their onInitialize() methods
      ArrayList<AbstractSessionElement> sessionElementList2 = httpSession.getSessionElementList(13, true);
      for (AbstractSessionElement sessionElement2 :sessionElementList2)
        {
        PluginSessionElement sessionElement3 = (PluginSessionElement)sessionElement2;
        NormalSessionElementPlugin sessionElementPlugin = (NormalSessionElementPlugin)sessionElement3.getTransientNormalSessionElementPlugin();
        
        if (sessionElement3.getInitializeScope() == 3)
          {
          // re-create instance of plug-in
          try
            {
            // Plug-ins with initialize scope 3 get a fresh instance per loop, so state from the
            // previous user session never leaks into the next; if construction fails the old
            // instance stays assigned and is still used by the onInitialize pass below.
            AbstractJavaTestPluginInterface newPluginInstance = (AbstractJavaTestPluginInterface)sessionElement3.getTransientPluginClass().getDeclaredConstructor().newInstance();
            // assign logging-interface
            newPluginInstance.setLog(debuggerLog);
            // keep plug-in instance for later use
            sessionElement3.setTransientAbstractJavaTestPluginInstance(newPluginInstance);
            
            debuggerLog.message(7,"Plug-In '" + sessionElementPlugin.getPluginTitle() + "': New instance created (initialize scope = 'user session')");
            }
          catch (Exception e)
            { 
            debuggerLog.message(9,"Failed to create instance of plug-in class " + sessionElement3.getTransientPluginClass().getSimpleName(),e); // include stack trace
            e.printStackTrace();
            }
          }
        }
        
      // user session scope plug-in: re-create all URL plug-ins with "initialize scope = user session" and call their onInitialize() methods
      ArrayList<AbstractSessionElement> sessionElementList3 = httpSession.getSessionElementList(10, true);
      for (AbstractSessionElement sessionElement2 :sessionElementList3)
        {
        URLSessionElement sessionElement3 = (URLSessionElement)sessionElement2;
        
        // all plug-ins bound to this url element
        for (URLSessionElementPlugin plugin: sessionElement3.getUrlSessionElementPluginList())
          {
          BoundToUrlSessionElementPlugin bounded = (BoundToUrlSessionElementPlugin)plugin.getTransientBoundToUrlSessionElementPlugin();
          
          if (plugin.getInitializeScope() == 3)
            {
            // re-create instance of plug-in
            try
              {
              // Each bound URL plug-in is re-created on its own; a failure here is only logged,
              // and the previous instance keeps running in the onInitialize pass below.
              AbstractJavaTestHttpPluginInterface newPluginInstance = (AbstractJavaTestHttpPluginInterface)plugin.getTransientPluginClass().getDeclaredConstructor().newInstance();
              // assign logging-interface
              newPluginInstance.setLog(debuggerLog);
              // keep plug-in instance for later use
              plugin.setTransientAbstractJavaTestHttpPluginInstance(newPluginInstance);
              
              debuggerLog.message(7,"URL Plug-In '" + bounded.getPluginTitle() + "': New instance created (initialize scope = 'user session')");
              }
            catch (Exception e)
              { 
              debuggerLog.message(9,"Failed to create instance of URL plug-in class " + plugin.getTransientPluginClass().getSimpleName(),e); // include stack trace
              e.printStackTrace();
              }
            }
          }
        }

      // get properties from variablesMap
      VariablesMap variablesMap = httpSession.getVariablesMap();
      
      // all NormalSessionElement Plug-Ins: call onInitialize()
      for (AbstractSessionElement sessionElement2 :sessionElementList2)
        {
        // get access to this objects
        PluginSessionElement sessionElement3 = (PluginSessionElement)sessionElement2;
        int sessionElementIndex = httpSession.getSessionElementIndex(sessionElement3.getElementId());
        NormalSessionElementPlugin sessionElementPlugin = (NormalSessionElementPlugin)sessionElement3.getTransientNormalSessionElementPlugin();
        
        if (sessionElement3.getInitializeScope() == 3)
          {
          // get arrays for onInitialize(...) parameters and result (initialize pass)
          String onInitializeInputValuesArray[] = new String[sessionElementPlugin.getInitializeInputValuesList().size()];
                
          // -- assign onInitialize(...) input values
          // get all assigners which assign variable values to the input values for this plug-ins onInitialize(...) invocation
          ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(sessionElement3.getElementId(), 4);
          for (VariableMapAssigner variableMapAssigner :variableMapAssigners)
            {
            // get object for accessing more details
            AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
            // only plug-in input variable assigners are accepted
            if (variableAssigner.getAssignerType() == 20)
              {
              PluginInputVariableAssigner pluginVariableAssigner = (PluginInputVariableAssigner)variableAssigner;
              if (pluginVariableAssigner.getPluginMethod().compareTo("onInitialize") == 0)
                {
                // put the variable value into the input values array (for later execution of this plug-in)
                onInitializeInputValuesArray[pluginVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();
                // variable assignment success visualizing
                assignVariableSuccess(sessionElementIndex,variableMapAssigner.getVariable(),variableAssigner);
                }
              }
            }
                                  
          // create the Plug-Ins context for this onInitialize(...) invocation 
          AbstractJavaTestPluginContext javaTestPluginContext = new AbstractJavaTestPluginContext(1,loopCounter+1);
          // prepare debugger message
          String paramOnInitializeInputValues = "[";
          // Builds a display string such as ['a','b'] for two inputs; this string is only used for
          // the log line.
          for (int x = 0; x < onInitializeInputValuesArray.length; x++)
            {
            if (x > 0) { paramOnInitializeInputValues = paramOnInitializeInputValues + ","; }
            paramOnInitializeInputValues = paramOnInitializeInputValues + "'" +  onInitializeInputValuesArray[x] + "'"; 
            }
          paramOnInitializeInputValues = paramOnInitializeInputValues + "]";
          // log
          debuggerLog.message(7,"Plug-In '" + sessionElementPlugin.getPluginTitle() + "': onInitialize(" + javaTestPluginContext.toString() + "," + paramOnInitializeInputValues + ")");
            
          // call onInitialize(...)
          try
            {
            // execute onInitialize(...)
            List<String> onInitializeOutputVariableList = sessionElement3.getTransientAbstractJavaTestPluginInstance().onInitialize(null,javaTestPluginContext,Arrays.asList(onInitializeInputValuesArray)); 
            // retrieve output data and assign it to the plug-in-output-extractors 
            // get all extractors which extract variable values from this onInitialize(...)-call
            ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(sessionElement3.getElementId(), 5);
            for (VariableMapExtractor variableMapExtractor :variableMapExtractors)
              {
              // get object for accessing more details
              AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
              // only plug-in output variable extractors are accepted
              if (variableExtractor.getExtractorType() == 7)
                {
                PluginOutputVariableExtractor pluginVariableExtractor = (PluginOutputVariableExtractor)variableExtractor;
                if (pluginVariableExtractor.getPluginMethod().compareTo("onInitialize") == 0)
                  {
                  // set the variable value from the plug-in output values
                  variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onInitializeOutputVariableList.get(pluginVariableExtractor.getOutputValueIndex()));
                  // variable extraction success visualizing
                  extractVariableSuccess(sessionElementIndex,variableMapExtractor.getVariable(),variableExtractor);
                  }
                }
              }
            } 
          catch (Exception e)
            {
            // log
            debuggerLog.message(9,"Plug-In '" + sessionElementPlugin.getPluginTitle() + "': onInitialize(...) execution failed.",e);
            }
          }
        } // for all NormalSessionElement Plug-Ins - call onInitialize()

      // all URL Plug-Ins: call onInitialize()
      for (AbstractSessionElement sessionElement2 :sessionElementList3)
        {
        URLSessionElement sessionElement3 = (URLSessionElement)sessionElement2;
        int sessionElementIndex = httpSession.getSessionElementIndex(sessionElement3.getElementId());
        
        // all plug-ins bound to this url element
        for (URLSessionElementPlugin plugin: sessionElement3.getUrlSessionElementPluginList())
          {
          BoundToUrlSessionElementPlugin bounded = (BoundToUrlSessionElementPlugin)plugin.getTransientBoundToUrlSessionElementPlugin();
          
          if (plugin.getInitializeScope() == 3)
            {
            // get arrays for onInitialize(...) parameters and result (initialize pass)
            String onInitializeInputValuesArray[] = new String[bounded.getInitializeInputValuesList().size()];
            
            // -- assign onInitialize(...) input values
            // get all assigners which assign variable values to the input values for this url element plug-ins onInitialize(...) invocation
            ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(sessionElement3.getElementId(), 5);
            for (VariableMapAssigner variableMapAssigner :variableMapAssigners)
              {
              // get object for accessing more details
              AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
              // only url element plugin variable assigners are accepted
              if (variableAssigner.getAssignerType() == 21)
                {
                URLSessionElementPluginInputVariableAssigner pluginVariableAssigner = (URLSessionElementPluginInputVariableAssigner)variableAssigner;
                // URL element assigners are filtered by plugin id because one URL element can
                // carry several bound plug-ins sharing the same element id.
                if ((pluginVariableAssigner.getUrlSessionElementPluginId() == plugin.getId()) &&
                    (pluginVariableAssigner.getPluginMethod().compareTo("onInitialize") == 0))
                  {
                  // put the variable value into the input values array (for later execution of this plug-in) 
                  onInitializeInputValuesArray[pluginVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();
                  // variable assignment success visualizing
                  assignVariableSuccess(sessionElementIndex,variableMapAssigner.getVariable(),variableAssigner);
                  }
                }
              }
              
            // create the Plug-Ins context for this onInitialize(...) invocation 
            AbstractJavaTestPluginContext javaTestPluginContext = new AbstractJavaTestPluginContext(1,loopCounter+1);
            // prepare debugger output
            String paramOnInitializeInputValues = "[";
            for (int x = 0; x < onInitializeInputValuesArray.length; x++)
              {
              if (x > 0) { paramOnInitializeInputValues = paramOnInitializeInputValues + ","; }
              paramOnInitializeInputValues = paramOnInitializeInputValues + "'" +  onInitializeInputValuesArray[x] + "'"; 
              }
            paramOnInitializeInputValues = paramOnInitializeInputValues + "]";
            // log
            debuggerLog.message(7,"URL Plug-In '" + bounded.getPluginTitle() + "': onInitialize(" + javaTestPluginContext.toString() + "," + paramOnInitializeInputValues + ")");
            
            // call onInitialize(...)
            try
              {
              // execute onInitialize(...)
              List<String> onInitializeOutputValuesList = plugin.getTransientAbstractJavaTestHttpPluginInstance().onInitialize(null,javaTestPluginContext,Arrays.asList(onInitializeInputValuesArray)); 
              // retrieve output data and assign it to the plug-in-output-extractors 
              // get all extractors which extract variable values from this onInitialize(...)-call
              ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(sessionElement3.getElementId(), 6);
              for (VariableMapExtractor variableMapExtractor :variableMapExtractors)
                {
                // get object for accessing more details
                AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
                // only url element plugin extractors are accepted
                if (variableExtractor.getExtractorType() == 8)
                  {
                  URLSessionElementPluginOutputVariableExtractor pluginVariableExtractor = (URLSessionElementPluginOutputVariableExtractor)variableExtractor;
                  // The id check keeps outputs from one bound plug-in from being written into
                  // variables meant for another plug-in on the same URL element.
                  if ((pluginVariableExtractor.getUrlSessionElementPluginId() == plugin.getId()) &&
                      (pluginVariableExtractor.getPluginMethod().compareTo("onInitialize") == 0))
                    {
                    // set the variable value from the plug-in output values
                    variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onInitializeOutputValuesList.get(pluginVariableExtractor.getOutputValueIndex()));
                    // variable extraction success visualizing
                    extractVariableSuccess(sessionElementIndex,variableMapExtractor.getVariable(),variableExtractor);
                    }
                  }
                } // for all extractors
              }
            catch (Exception pluginFailedException)
              {
              // ------------------------------------------------------------------
              // exception on onInitialize(...)! includes any exception in the plug-in code
              // ------------------------------------------------------------------
              // log as ERROR
              debuggerLog.message(9,"URL Plug-In '" + bounded.getPluginTitle() + "': onInitialize(...) execution failed.",pluginFailedException);
              // abort test execution on plugin exception
              errorEndOfSession(pluginFailedException.getMessage());
              // exit access    
              return; // ----------> GET OUT OF TEST EXECUTION !!!
              }
            }
          } // for all url plugins
        } // for all URL Plug-Ins: call onInitialize()

      // end of loopchange-initializations
      }
    
    
    // now do the next step!
    do // loop because sessionElement could be inactive and inactive elements are never executed!
      {
      // sessionIndexCounter starts at -1, so the first increment selects element 0.
      sessionIndexCounter = sessionIndexCounter + 1;

      // end of session?
      if (sessionIndexCounter > (httpSession.getNumberOfSessionElements()-1))
        {
        // Resetting to -1 and setting endOfSessionReached makes the next call run the loop change
        // initialization and then start again at element 0.
        sessionIndexCounter = -1;
        endOfSessionReached = true;
        // SEND DEBUGGER MESSAGE
        JsonApiResponse response = new JsonApiResponse();
        response.addPayload("action", "debuggerProcessorEndOfSession");
        response.addPayload("timestamp", System.currentTimeMillis());
        response.addPayload("loopCounter", loopCounter);
        jsonOutputQueue.putFirst(response.toJson());
        
        // call all onDeconstruct(...) all plug-ins (of scope user session)
        ArrayList<AbstractSessionElement> sessionElementList2 = httpSession.getSessionElementList(13, true);
        for (AbstractSessionElement sessionElement2 :sessionElementList2)
          {
          PluginSessionElement sessionElement3 = (PluginSessionElement)sessionElement2;
          if (sessionElement3.getInitializeScope() == 3)
            {
            // --------------------------------------
            // call onDeconstruct(...) NONE CONTEXT !
            // --------------------------------------
            pluginCallOnDeconstruct(sessionElement3,false);
            } 
          } // end all plug-ins: call onDeconstruct() for scope 'user session'

        // call all onDeconstruct(...) all URL plug-ins (of scope user session)
        ArrayList<AbstractSessionElement> sessionElementList3 = httpSession.getSessionElementList(10, true);
        for (AbstractSessionElement sessionElement2 :sessionElementList3)
          {
          URLSessionElement sessionElement3 = (URLSessionElement)sessionElement2;
          // call onDeconstruct(...) for ALL plug-ins bound
          for (URLSessionElementPlugin plugin: sessionElement3.getUrlSessionElementPluginList())
            {
            if (plugin.getInitializeScope() == 3)
              {
              // --------------------------------------
              // call onDeconstruct(...) NONE CONTEXT !
              // --------------------------------------
              urlSessionElementPluginCallOnDeconstruct(plugin,false);
              } 
            } // end all plug-ins: call onDeconstruct() for scope 'user session' 
          } // end all URL plugins: call onDeconstruct() for scope 'user session'


        // The end of session step executes no element, so no NextStepStart or NextStepEnd message
        // is sent for it.
        return; // ----> we have executed the end of session, return control to  main control loop ------------------------->
        } // if end of session

      // get reference to current session element
      sessionElement = (AbstractSessionElement)httpSession.getSessionElementList().get(sessionIndexCounter);
      }
    while (sessionElement.isElementInactive());

    // SEND DEBUGGER MESSAGE
    JsonApiResponse response = new JsonApiResponse();
    response.addPayload("action", "debuggerProcessorNextStepStart");
    response.addPayload("timestamp", System.currentTimeMillis());
    response.addPayload("elementIndex", sessionIndexCounter);
    response.addPayload("elementId", sessionElement.getElementId());
    // The message text is "[index] Execute type", with a title, label or name added in ≪≫ for the
    // element types handled below; empty titles and names are left out, but a user input field
    // label is always added.
    String responseMessage = "[" + sessionIndexCounter + "] Execute " + AbstractSessionElement.elementTypeToString(sessionElement.getElementType());
    switch (sessionElement.getElementType())
      {
      case 1: // measurement group
        MeasurementGroupSessionElement sessionElement2 = (MeasurementGroupSessionElement)sessionElement;
        if (sessionElement2.getTitle().length() > 0) {
          responseMessage = responseMessage + " ≪" + sessionElement2.getTitle() + "≫";
        }
        break;
      case 5: // delay time
        DelayTimeSessionElement sessionElement3 = (DelayTimeSessionElement)sessionElement;
        if (sessionElement3.getTitle().length() > 0) {
          responseMessage = responseMessage + " ≪" + sessionElement3.getTitle() + "≫";
        }
        break;
      case 7: // user input field
        UserInputFieldSessionElement sessionElement4 = (UserInputFieldSessionElement)sessionElement;
        responseMessage = responseMessage + " ≪" + sessionElement4.getLabel() + "≫";
        break;
      case 11: // URL synch-point update
        URLSynchPointSessionElement sessionElement5 = (URLSynchPointSessionElement)sessionElement;
        if (sessionElement5.getName().length() > 0) {
          responseMessage = responseMessage + " ≪" + sessionElement5.getName() + "≫";
        }
        break;
      }
    // ...and custom title if available 
    response.addPayload("message", responseMessage);
    jsonOutputQueue.putFirst(response.toJson());
    
    // execute session element
    switch (sessionElement.getElementType())
      {
      case 1: // execute measurement group
        executeMeasurementGroup(sessionIndexCounter,(MeasurementGroupSessionElement)sessionElement);
        break;
        
      case 2: // execute input file
        executeInputFile(sessionIndexCounter,loopCounter,(InputFileSessionElement)sessionElement);
        break;

      case 3: // execute basic authentication
        executeBasicAuthentication(sessionIndexCounter,(BasicAuthenticationSessionElement)sessionElement);
        break;
      
      case 4: // execute client certificate
        executeClientCertificate(sessionIndexCounter,(ClientCertificateSessionElement)sessionElement);
        break;

      case 5: // execute delay time
        executeDelayTime(sessionIndexCounter,(DelayTimeSessionElement)sessionElement);
        break;

      case 6: // execute single general request header field
        executeGeneralRequestHeaderField(sessionIndexCounter,(GeneralRequestHeaderFieldSessionElement)sessionElement);
        break;

      case 10: // execute URL
        executeURL(sessionIndexCounter,(URLSessionElement)sessionElement);
        break;

      case 11: // execute URL synch-point update
        executeURLSynchPoint(sessionIndexCounter,(URLSynchPointSessionElement)sessionElement);
        break;
      
      case 12: // execute cookie modifier
        executeCookieModifier(sessionIndexCounter,(CookieModifierSessionElement)sessionElement);
        break;

      case 13: // execute plug-in
        executePlugin(sessionIndexCounter,(PluginSessionElement)sessionElement);
        break;

      case 14: // execute outbound ip address
        executeOutboundIpAddress(sessionIndexCounter,(OutboundIpAddressSessionElement)sessionElement);
        break;

      case 50: // execute output file
        executeOutputFile(sessionIndexCounter,(OutputFileSessionElement)sessionElement);
        break;
      }

    // send the end message, unless a URL element is still waiting to be resumed
    if ((sessionElement.getElementType() != 10) || (resumeExecuteUrlContext == null))
      {
      // SEND DEBUGGER MESSAGE
      response = new JsonApiResponse();
      response.addPayload("action", "debuggerProcessorNextStepEnd");
      response.addPayload("timestamp", System.currentTimeMillis());
      response.addPayload("elementIndex", sessionIndexCounter);
      response.addPayload("elementId", sessionElement.getElementId());
      response.addPayload("elementType", sessionElement.getElementType());
      response.addPayload("message", "[" + sessionIndexCounter + "] End Execute " + AbstractSessionElement.elementTypeToString(sessionElement.getElementType()));
      jsonOutputQueue.putFirst(response.toJson());
      }
    }
	

	private void executeUserInputField(int sessionIndex, UserInputFieldSessionElement userInputFieldSessionElement) throws InterruptedException
	{
		// The user's value is applied to its variables only once per run. The executed flag stops
		// later passes from overwriting values set in between.
		if (!userInputFieldSessionElement.isTransientAlreadyExecuted())
		{
			// All VariableMapExtractors for this session element
			ArrayList<VariableMapExtractor> variableMapExtractorList = httpSession.getVariablesMap().getAllVariableMapExtractorsOfSessionElement(userInputFieldSessionElement.getElementId(), 4);
			for (VariableMapExtractor variableMapExtractor: variableMapExtractorList)
			{
				// Update Variable Map
				Variable variable = variableMapExtractor.getVariable();
				httpSession.getVariablesMap().setVariableCurrentValue(variable, userInputFieldSessionElement.getTransientCurrentValue());
				// Extract report
				extractVariableSuccess(sessionIndex, variable, variableMapExtractor.getVariableExtractor());
			}
			userInputFieldSessionElement.setTransientAlreadyExecuted(true);
		}
	}


	private void executeMeasurementGroup(int sessionIndex, MeasurementGroupSessionElement measurementGroupSessionElement) throws InterruptedException
	{
	}


	private void executeInputFile(int sessionIndex, int loopCounter, InputFileSessionElement inputFileSessionElement) throws InterruptedException
	{
		// Get next line from file
		boolean nextLineGot = false;
		boolean isEndOfFile = false;
		// Tokens are fetched only once the input file has been read. Only file scope 3 advances
		// the line here; other scopes leave nextLineGot false, so nothing is reported or
		// extracted.
		if (inputFileSessionElement.isTransientInputFileRead())
		{
			// -- JSON Response
			JsonApiResponse jsonApiResponse = new JsonApiResponse();
			jsonApiResponse.addPayload("action", "inputFileGetNextLine");
			jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
			jsonApiResponse.addPayload("elementIndex", sessionIndex);
			jsonApiResponse.addPayload("elementId", inputFileSessionElement.getElementId());
			jsonApiResponse.addPayload("fileName", inputFileSessionElement.getFileName());
			//
			switch (inputFileSessionElement.getFileScope())
			{
				case 3:
					String[] nextLineTokens = inputFileSessionElement.getTransientInputFileLineTokenValueExtractor().getNextLineTokens();
					// A null token array from the extractor signals end of file. It is still
					// stored, so elements that later read the tokens find null and report them as
					// unavailable.
					isEndOfFile = nextLineTokens == null;
					inputFileSessionElement.setTransientCurrentNextLineTokens(nextLineTokens);
					nextLineGot = true;
					break;
			}
			// Report next line tokens and send response to output queue
			if (nextLineGot == true)
			{
				jsonApiResponse.addPayload("isEndOfFile", isEndOfFile);
				// JSON Array
				JsonArray nextLineTokensArray = new JsonArray();
				if (inputFileSessionElement.getTransientCurrentNextLineTokens() != null)
				{
			        for (String token: inputFileSessionElement.getTransientCurrentNextLineTokens())
			        {
			            nextLineTokensArray.add(token);
			        }
				}
				jsonApiResponse.addPayload("nextLineTokensArray", nextLineTokensArray);
				// Put into queue
				jsonOutputQueue.putFirst(jsonApiResponse.toJson());
				// End of user
				if (isEndOfFile == true)
				{
					// The end of file response is queued before the user is ended, so the client
					// sees the final empty token array first.
					errorEndOfUser("End of Input File: " + inputFileSessionElement.getFileName());
				}
			}
		}
		// Extract Variables from input file
		if ( (nextLineGot == true) && (isEndOfFile == false) )
		{
			extractVarsFromInputFileSessionElement(sessionIndex, inputFileSessionElement);
		}
	}


	/**
	 * Reports which username Basic Authentication will use, taken either from the element's Base64
	 * "user:password" value (source 1) or from the current input file line (source 2). Any other
	 * source type queues the response without a username.
	 */
	public void executeBasicAuthentication(int sessionIndex, BasicAuthenticationSessionElement basicAuthenticationSessionElement) throws InterruptedException
	{
		// -- JSON Response
		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		jsonApiResponse.addPayload("action", "executeBasicAuthentication");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementIndex", sessionIndex);
		jsonApiResponse.addPayload("elementId", basicAuthenticationSessionElement.getElementId());
		jsonApiResponse.addPayload("basicAuthentication", basicAuthenticationSessionElement.toJsonObject());
		// Username
		switch (basicAuthenticationSessionElement.getSourceType())
		{
			case 1:
				String usernameAndPassword = new String(Base64.getDecoder().decode(basicAuthenticationSessionElement.getDirectAuthB64()), StandardCharsets.UTF_8);
				int colonIndex = usernameAndPassword.indexOf(":");
				// A missing colon, or a colon at index 0, means there is no username. For example,
				// "alice:secret" gives "alice". The password is decoded but only the username goes
				// into the response.
				if ( (colonIndex == -1) || (colonIndex == 0))
				{
					errorEndOfUser("Basic Authentication: Invalid Username");
					return;
				}
				jsonApiResponse.addPayload("username", usernameAndPassword.substring(0, colonIndex) );
				break;
			case 2:
				// The referenced element can have been removed from the session after this element
				// was configured, so null is checked before its tokens are used.
				InputFileSessionElement inputFileSessionElement = (InputFileSessionElement) httpSession.getSessionElement(basicAuthenticationSessionElement.getInputFileSessionElementId());
				if (inputFileSessionElement == null)
				{
					errorEndOfUser("Basic Authentication Input File no longer defined");
					return;
				}
				String[] currentNextLineTokens = inputFileSessionElement.getTransientCurrentNextLineTokens();
				if (currentNextLineTokens == null)
				{
					errorEndOfUser("Basic Authentication Input File '" + inputFileSessionElement.getFileName() + "': line tokens unavailable");
					return;
				}
				//
				if (basicAuthenticationSessionElement.getInputFileUsernameTokenNo() >= currentNextLineTokens.length)
				{
					errorEndOfUser("Basic Authentication Input File '" + inputFileSessionElement.getFileName() + "': Username Token No. " + basicAuthenticationSessionElement.getInputFileUsernameTokenNo() + " out of range");
					return;
				}
				if (basicAuthenticationSessionElement.getInputFilePasswordTokenNo() >= currentNextLineTokens.length)
				{
					errorEndOfUser("Basic Authentication Input File '" + inputFileSessionElement.getFileName() + "': Password Token No. " + basicAuthenticationSessionElement.getInputFilePasswordTokenNo() + " out of range");
					return;
				}
				//
				String authUsername = currentNextLineTokens[basicAuthenticationSessionElement.getInputFileUsernameTokenNo()];
				jsonApiResponse.addPayload("username", authUsername );
				break;
		}
		// Send response to output queue
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}


	/**
	 * Loads a PKCS12 client certificate and attaches its key managers to the HTTP client for the
	 * configured host and port. Source 1 takes the project, testplan, file and password from the
	 * element. Source 2 takes the project and testplan from the input file element and the file
	 * and password from its current line tokens. Any other source leaves the ids at -1 and the
	 * file name empty, and the directory lookup or checks then decide the outcome.
	 */
	public void executeClientCertificate(int sessionIndex, ClientCertificateSessionElement clientCertificateSessionElement) throws InterruptedException
	{
		// -- JSON Response
		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		jsonApiResponse.addPayload("action", "executeClientCertificate");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementIndex", sessionIndex);
		jsonApiResponse.addPayload("elementId", clientCertificateSessionElement.getElementId());
		jsonApiResponse.addPayload("clientCertificate", clientCertificateSessionElement.toJsonObject());

		// Project Id, Testplan Id and Certificate
		long projectId = -1;
		long testplanId = -1;
		String pkcs12FileName = "";
		String pkcs12Password = "";
		switch (clientCertificateSessionElement.getCertSource())
		{
			case 1:
				projectId = clientCertificateSessionElement.getDirectProjectId();
				testplanId = clientCertificateSessionElement.getDirectTestplanId();
				pkcs12FileName = clientCertificateSessionElement.getDirectCertFileName();
				pkcs12Password = clientCertificateSessionElement.getDirectCertPassword();
				break;
			case 2:
				InputFileSessionElement inputFileSessionElement = (InputFileSessionElement) httpSession.getSessionElement(clientCertificateSessionElement.getInputFileSessionElementId());
				if (inputFileSessionElement == null)
				{
					errorEndOfUser("SSL/TLS Client Certificate Input File no longer defined");
					return;
				}
				projectId = inputFileSessionElement.getProjectId();
				testplanId = inputFileSessionElement.getTestplanId();
				// Line Tokens available ?
				String[] currentNextLineTokens = inputFileSessionElement.getTransientCurrentNextLineTokens();
				if (currentNextLineTokens == null)
				{
					errorEndOfUser("SSL/TLS Client Certificate Input File '" + inputFileSessionElement.getFileName() + "': Line Tokens unavailable");
					return;
				}
				// PKCS12 File Name Token No in range ?
				if (clientCertificateSessionElement.getInputFileCertFileNameTokenNo() >= currentNextLineTokens.length)
				{
					errorEndOfUser("SSL/TLS Client Certificate Input File '" + inputFileSessionElement.getFileName() + "': PKCS12 File Token No. " + clientCertificateSessionElement.getInputFileCertFileNameTokenNo() + " out of range");
					return;
				}
				pkcs12FileName = currentNextLineTokens[clientCertificateSessionElement.getInputFileCertFileNameTokenNo()];
				// PKCS12 Certificate Password Token No in range ?
				if (clientCertificateSessionElement.getInputFileCertPasswordTokenNo() >= currentNextLineTokens.length)
				{
					errorEndOfUser("SSL/TLS Client Certificate Input File '" + inputFileSessionElement.getFileName() + "': PKCS12 Certificate Password Token No. " + clientCertificateSessionElement.getInputFileCertPasswordTokenNo() + " out of range");
					return;
				}
				pkcs12Password = currentNextLineTokens[clientCertificateSessionElement.getInputFileCertPasswordTokenNo()];
				break;
		}

		// Nothing in this method sets an error on the response before this point, because failures
		// go through errorEndOfUser and return.
		if (jsonApiResponse.isError() == true)
		{
			jsonOutputQueue.putFirst(jsonApiResponse.toJson());
			return;
		}
		jsonApiResponse.addPayload("pkcs12FileName", pkcs12FileName);

		// Load PKCS12 Certificate
		try
		{
			File testplanDirectory = DebuggerUserDirAndFileLib.getTestplanDirectoryById(userProjectsTopDirectory, projectId, testplanId);
			File pkcs12File = new File(testplanDirectory.getPath() + File.separator + pkcs12FileName);
			// File inside testplan directory ?
			if (!isInsideDirectory(testplanDirectory, pkcs12File))
			{
				String errorReason = "PKCS12 File '" + pkcs12FileName + "' is not located in the testplan directory";
				errorEndOfUser(errorReason);
				return;
			}
			// File exists ?
			if (pkcs12File.exists() == false)
			{
				String errorReason = "PKCS12 File '" + pkcs12FileName + "' no longer exists";
				errorEndOfUser(errorReason);
				return;
			}
			// File contains private key?
			LoadPKCS12Certificate loadPKCS12Certificate = new LoadPKCS12Certificate(pkcs12File.getPath(), pkcs12Password);
			if (loadPKCS12Certificate.containsPrivateKey() == false)
			{
				String errorReason = "PKCS12 File '" + pkcs12FileName + "' contains no private key";
				errorEndOfUser(errorReason);
				return;
			}
			// Add keymanagers to httpClient
			httpClient.addClientAuthKeyManagers(clientCertificateSessionElement.getApplyForHost(), clientCertificateSessionElement.getApplyForPort(), loadPKCS12Certificate.getKeyManagers());
		}
		catch (Exception ex)
		{
			errorEndOfUser("Failed to load PKCS12 File '" + pkcs12FileName + "': " + ex.getMessage());
			return;
		}
		// Send response to output queue
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}


	public void executeGeneralRequestHeaderField(int sessionIndex, GeneralRequestHeaderFieldSessionElement generalRequestHeaderFieldSessionElement) throws InterruptedException
	{
		// -- JSON Response
		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		jsonApiResponse.addPayload("action", "executeGeneralRequestHeaderField");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementIndex", sessionIndex);
		jsonApiResponse.addPayload("elementId", generalRequestHeaderFieldSessionElement.getElementId());
		jsonApiResponse.addPayload("generalRequestHeaderField", generalRequestHeaderFieldSessionElement.toJsonObject());
		//
		switch (generalRequestHeaderFieldSessionElement.getValueSourceType())
		{
			// Source 1 sends the fixed value. Source 2 takes the value from the current input file
			// line. Any other source queues the response without a value.
			case 1:
				jsonApiResponse.addPayload("value", generalRequestHeaderFieldSessionElement.getDirectValue());
				break;
			case 2:
				InputFileSessionElement inputFileSessionElement = (InputFileSessionElement) httpSession.getSessionElement(generalRequestHeaderFieldSessionElement.getInputFileSessionElementId());
				if (inputFileSessionElement == null)
				{
					errorEndOfUser("General Request Header Field: Input File no longer defined");
					return;
				}
				String[] currentNextLineTokens = inputFileSessionElement.getTransientCurrentNextLineTokens();
				if (currentNextLineTokens == null)
				{
					errorEndOfUser("General Request Header Field Input File '" + inputFileSessionElement.getFileName() + "': line tokens unavailable");
					return;
				}
				//
				if (generalRequestHeaderFieldSessionElement.getInputFileValueTokenNo() >= currentNextLineTokens.length)
				{
					errorEndOfUser("General Request Header Field Input File '" + inputFileSessionElement.getFileName() + "': Value Token No. " + generalRequestHeaderFieldSessionElement.getInputFileValueTokenNo() + " out of range");
					return;
				}
				String inputFileValue = currentNextLineTokens[generalRequestHeaderFieldSessionElement.getInputFileValueTokenNo()];
				jsonApiResponse.addPayload("value", inputFileValue );
				break;
		}
		// Send response to output queue
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}


	/**
	 * Returns true only when the file's canonical path lies strictly below the directory's
	 * canonical path. The directory itself does not match. Throws IOException if either path
	 * cannot be canonicalized, and the caller reports that as a load failure.
	 */
	private static boolean isInsideDirectory(File directory, File file) throws IOException
	{
		String directoryPath = directory.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		String directoryPrefix = directoryPath.endsWith(File.separator) ? directoryPath : directoryPath + File.separator;
		// Only a path under the directory passes. The separator is appended so that a sibling like
		// "/plans/12x/a.p12" is not accepted for directory "/plans/12". Canonical paths resolve
		// ".." and symbolic links first, so "../other/a.p12" from an input file token is rejected.
		return filePath.startsWith(directoryPrefix);
	}


	private void executeDelayTime(int sessionIndex, DelayTimeSessionElement delayTimeSessionElement) throws InterruptedException
	{
		// -- JSON Response
		JsonApiResponse jsonApiResponse = new JsonApiResponse();
		jsonApiResponse.addPayload("action", "executeDelayTime");
		jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
		jsonApiResponse.addPayload("elementIndex", sessionIndex);
		jsonApiResponse.addPayload("elementId", delayTimeSessionElement.getElementId());
		jsonApiResponse.addPayload("delayTime", delayTimeSessionElement.toJsonObject());
		// This is the actual delaytime that will be executed
		long executedDelayTimeMillis = delayTimeSessionElement.getTransientRandomizedDelayTime();
		Thread.currentThread().sleep(executedDelayTimeMillis);
		jsonApiResponse.addPayload("executedDelayTimeMillis", executedDelayTimeMillis);
		// Send response to output queue
		jsonOutputQueue.putFirst(jsonApiResponse.toJson());
	}

	/**
	 * Builds and sends the request for one URL element, running the onHttpRequest plug-ins first.
	 * Every failure ends in executeSessionElementFailed and an early return, so the caller sees no
	 * exception except InterruptedException.
	 */
	private void executeURL(int sessionIndex, URLSessionElement urlSessionElement) throws InterruptedException
	{
		try
		{
			String url = urlSessionElement.getUrl();
			if ( urlSessionElement.isEnableImplicitVariableAssigners() )
			{
				// Implicit assigners work on the URL text itself, so they must run before the
				// request object is created from that URL.
				url = applyImplicitVariableAssignersToURL(sessionIndex, url);
			}

			HTTPRequest httpRequest = this.httpClient.newRequest(urlSessionElement.getHttpRequestMethod(), url);

			HTTPRequestContext requestContext = new HTTPRequestContext(urlSessionElement, sessionIndex);
			httpRequest.setContext(requestContext);

			// Set request-specific processing timeout
			if ( urlSessionElement.getSpecificHTTPProcessingTimeoutMillis() > 0 )
			{
				httpRequest.setRequestSpecificProcessingTimeoutMillis(urlSessionElement.getSpecificHTTPProcessingTimeoutMillis());
			}

			// General header fields go in first and additional fields use addOrReplaceHeaderField
			// afterwards, so an element's own header with the same name overrides the general one.
			applyGeneralRequestHeaderFields(sessionIndex, urlSessionElement.getElementId(), httpRequest);
			applyBasicAuthentication(sessionIndex, httpRequest);

			// Add the additional request header fields
			for ( HttpHeaderField httpHeaderField : urlSessionElement.getAllAdditionalRequestHeaderFields() )
			{
				httpRequest.getHttpRequestHeader().addOrReplaceHeaderField(httpHeaderField.getName(), httpHeaderField.getValue());
			}

			byte[] requestContent = null;
			// Source 1 takes the content stored in the element and source 2 reads it from a file
			// under userProjectsTopDirectory; any other value fails only the element and does not
			// end the user.
			switch (urlSessionElement.getRequestContentSource())
			{
			case 1:
				requestContent = urlSessionElement.getRequestContent();
				break;
			case 2:
				// Does the file exist?
				if ( urlSessionElement.isRequestContentFromFileExists(this.userProjectsTopDirectory) )
				{
					// Read the file content
					try
					{
						requestContent = urlSessionElement.getRequestContentFromFile(this.userProjectsTopDirectory);
					}
					catch (IOException ie)
					{
						ie.printStackTrace();
						String errorReason = "Failed to read HTTP Request Content from File: " + urlSessionElement.getRequestContentFileFileName();
						executeSessionElementFailed(sessionIndex, errorReason);
						// A missing or unreadable content file ends the user as well as failing
						// the element, because the request cannot be sent as configured.
						errorEndOfUser(errorReason);
						return;
					}
				}
				else
				{
					String errorReason = "Failed to read HTTP Request Content from File: " + urlSessionElement.getRequestContentFileFileName() + " | File no longer exists";
					executeSessionElementFailed(sessionIndex, errorReason);
					errorEndOfUser(errorReason);
					return;
				}
				break;
			default:
				executeSessionElementFailed(sessionIndex, "Internal Error in Session Debugger: Unsupported request content source");
				return;
			}

			// Is there request content?
			if (requestContent.length > 0)
			// Yes
			{
				// The charset is appended only when it is not empty. For example, type
				// "application/json" with charset "UTF-8" gives "application/json; charset=UTF-8".
				HTTPRequestContent httpRequestContent = new HTTPRequestContent(requestContent);
				String contentType = urlSessionElement.getRequestContentType();
				if (urlSessionElement.getRequestContentCharset().length() > 0)
				{
					contentType += "; charset=" + urlSessionElement.getRequestContentCharset();
				}
				httpRequest.setHttpRequestContent(httpRequestContent, contentType);
			}
			// No > Do we enforce to send zero content-length header field?
			else if (urlSessionElement.isSendZeroContentLength())
			// Yes
			{
				// With no content, Content-Length: 0 is added only on request, and Content-Type
				// only when a type is set.
				httpRequest.getHttpRequestHeader().addOrReplaceHeaderField("Content-Length", "0");
				if (urlSessionElement.getRequestContentType().length() > 0)
				{
					String contentType = urlSessionElement.getRequestContentType();
					if (urlSessionElement.getRequestContentCharset().length() > 0)
					{
						contentType += "; charset=" + urlSessionElement.getRequestContentCharset();
					}
					httpRequest.getHttpRequestHeader().addOrReplaceHeaderField("Content-Type", contentType);
				}
			}

			VariablesMap variablesMap = this.httpSession.getVariablesMap();

			// ---------------------------------------------------------------------------- //
			// Call the onHttpRequest method of the url-session-element-plug-ins (if present)
			// ---------------------------------------------------------------------------- //

			for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElement.getUrlSessionElementPluginList())
			{
				BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();
				// The array is sized by the plug-in's declared input count. An input with no
				// matching assigner stays null, and the log text below shows it as 'null'.
				String[] onHttpRequestInputValuesArray = new String[boundToUrlSessionElementPlugin.getHttpRequestInputValuesList().size()];

				// Collect all Input-Values of all onHttpRequest-Methods of this Plugin
				ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(urlSessionElement.getElementId(), 5);
				for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
				{
					AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
					if (variableAssigner.getAssignerType() == 21)
					{
						URLSessionElementPluginInputVariableAssigner inputVariableAssigner = (URLSessionElementPluginInputVariableAssigner) variableAssigner;
						if (inputVariableAssigner.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId() && inputVariableAssigner.getPluginMethod().compareTo("onHttpRequest") == 0)
						{
							// The assigner's input index must be smaller than the array length; if
							// not, the exception is caught by the outer Throwable handler and only
							// the element fails.
							onHttpRequestInputValuesArray[inputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();
							assignVariableSuccess(sessionIndex, variableMapAssigner.getVariable(), variableAssigner);
						}
					}
				}

				// Execute the Plugin onHttpRequest-Method
				AbstractJavaTestPluginContext pluginContext = new AbstractJavaTestPluginContext(1, this.loopCounter + 1);

				// Builds the log form of the inputs. For example, inputs "a" and "b" give
				// "['a','b']".
				String inputValuesText = "[";
				for (int x = 0; x < onHttpRequestInputValuesArray.length; x++)
				{
					if (x > 0)
					{
						inputValuesText += ",";
					}
					inputValuesText += "'" + onHttpRequestInputValuesArray[x] + "'";
				}
				inputValuesText += "]";

				// Log Call
				this.debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onHttpRequest(" + pluginContext.toString() + "," + inputValuesText + ")");

				try
				{
					List<String> onHttpRequestOutputValuesList = null;
					try
					{
						onHttpRequestOutputValuesList = urlSessionElementPlugin.getTransientAbstractJavaTestHttpPluginInstance().onHttpRequest(pluginContext, Arrays.asList(onHttpRequestInputValuesArray), httpRequest);
					}
					catch (AbstractJavaTestPluginSessionFailedException | AbstractJavaTestPluginUserFailedException | AbstractJavaTestPluginTestFailedException pluginFailedException)
					{
						// Log
						this.debuggerLog.message(9, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onHttpRequest(...) execution failed.", pluginFailedException);

						// The plug-in's exception type decides how far the failure reaches:
						// session failed ends the session, user failed ends the user, and test
						// failed ends the whole test. In every case the request is not sent.
						executeSessionElementFailed(sessionIndex, pluginFailedException.getMessage());
						// Trigger action
						if (pluginFailedException instanceof AbstractJavaTestPluginSessionFailedException)
						{
							errorEndOfSession(pluginFailedException.getMessage());
						}
						else
						if (pluginFailedException instanceof AbstractJavaTestPluginUserFailedException)
						{
							errorEndOfUser(pluginFailedException.getMessage());
						}
						else
						if (pluginFailedException instanceof AbstractJavaTestPluginTestFailedException)
						{
							errorFinalEnd(pluginFailedException.getMessage());
						}
						return;
					}

					// Assign Plugin-Output-Variable-Extractors
					ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(urlSessionElement.getElementId(), 6);
					for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
					{
						AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
						if (variableExtractor.getExtractorType() == 8)
						{
							URLSessionElementPluginOutputVariableExtractor outputVariableExtractor = (URLSessionElementPluginOutputVariableExtractor) variableExtractor;
							if (outputVariableExtractor.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId() && outputVariableExtractor.getPluginMethod().compareTo("onHttpRequest") == 0)
							{
								variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onHttpRequestOutputValuesList.get(outputVariableExtractor.getOutputValueIndex()));
								extractVariableSuccess(sessionIndex, variableMapExtractor.getVariable(), variableExtractor);
							}
						}
					}
				}
				catch (Exception ex)
				{
					// Log
					this.debuggerLog.message(9, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onHttpRequest(...) execution failed.", ex);
				}
			}


			// Process the HTTP Request...
			this.httpClient.sendAsyncRequest(httpRequest);

			// For an asynchronous element the main debugger process receives the response itself.
			// A resume context is stored only when stepping, marked not synchronous.
			if ( urlSessionElement.isExecuteAsynchronous() )
			{
				// Main debugger process receives the responses > Interruptible after sending the request
				if ( this.waitForUrlExecuteSignal == true )
				{
					this.resumeExecuteUrlContext = new ResumeExecuteUrlContext(sessionIndex, urlSessionElement, httpRequest, false);
				}
				else
				{
					this.resumeExecuteUrlContext = null;
				}
				return;
			}
			else
			{
				if ( this.waitForUrlExecuteSignal )
				{
					// When stepping a synchronous element, the wait for its response is left to
					// the resume path. The main process is told that the current step can be
					// interrupted.
					this.resumeExecuteUrlContext = new ResumeExecuteUrlContext(sessionIndex, urlSessionElement, httpRequest, true);
					// Send current-step processor executable interruptable response to main debugger process
					JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
					jsonApiResponse.addPayload("action", "debuggerProcessorCurrentStepInterruptible");
					jsonApiResponse.addPayload("isInterruptible", true);
					this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());
				}
				else
				{
					// Clearing the context before waiting ensures a later resume does not pick up
					// a stale request.
					this.resumeExecuteUrlContext = null;
					// Process the synchronous request response
					executeUrlReceiveSynchronousResponse(sessionIndex, urlSessionElement, httpRequest);
				}
			}
		}
		// ---------------------------------- //
		catch (HttpSessionInvalidDataException sessionInvalidDataException)
		// ---------------------------------- //
		{
			// The "" + prefix turns a null message into the text "null" instead of passing null
			// on.
			executeSessionElementFailed(sessionIndex, "" + sessionInvalidDataException.getMessage());
			return;
		}
		// --------------------- //
		catch (Throwable tr)
		// --------------------- //
		{
			tr.printStackTrace();
			executeSessionElementFailed(sessionIndex, "Internal Error in Session Debugger: " + tr);
			return;
		}
	}

	/**
	 * Blocks until the response to httpRequest arrives, then reports it, verifies it, stores it,
	 * extracts variables and runs the onHttpResponse plug-ins, in that order.
	 */
	private void executeUrlReceiveSynchronousResponse(int sessionIndex, URLSessionElement urlSessionElement, HTTPRequest httpRequest)
	throws InterruptedException
	{
		// Wait for response
		HTTPResponse httpResponse = this.httpClient.waitAndGetResponse(httpRequest.getId());

		// Response received
		// In case of an error...
		if (httpResponse.getHttpRequest().hasErrorException())
		// Failed...
		{
			// On a transport error the element's last response is cleared, so later extraction
			// cannot read the response of an earlier run.
			executeSessionElementFailed(sessionIndex, httpResponse.getHttpRequest().getErrorException().getMessage());

			// Remove the last HTTP-response
			urlSessionElement.setLastHTTPResponse(null);

			String errorReason = "URL [" + sessionIndex + "]: HTTP Request Failed";
			// Error action 5 ends the session, 10 ends the user and 20 ends the whole test; any
			// other value only marks the element as failed.
			switch (urlSessionElement.getErrorAction())
			{
			case 5:
				errorEndOfSession(errorReason);
				break;
			case 10:
				errorEndOfUser(errorReason);
				break;
			case 20:
				errorFinalEnd(errorReason);
				break;
			default:
				break;
			}
		}
		else
		// Get response success
		{
			// Notify about the received response via the Debugger-Output-Queue
			JsonApiResponse jsonApiResponse = new JsonApiResponse(new String[0]);
			jsonApiResponse.addPayload("action", "onUrlSynchResponse");
			jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
			// The request context set in executeURL supplies the element id and index, so this
			// cast relies on every request sent here carrying an HTTPRequestContext.
			jsonApiResponse.addPayload("elementId", ((HTTPRequestContext)httpRequest.getContext()).getUrlSessionElement().getElementId());
			jsonApiResponse.addPayload("elementIndex", ((HTTPRequestContext)httpRequest.getContext()).getElementIndex());
			jsonApiResponse.addPayload("httpStatusCode", httpResponse.getHttpResponseHeader().getHttpStatusCode());
			jsonApiResponse.addPayload("httpStatusText", httpResponse.getHttpResponseHeader().getReceivedHttpStatusText());
			jsonApiResponse.addPayload("contentType", httpResponse.getHttpResponseHeader().getContentMIMEType());
			jsonApiResponse.addPayload("rawReceivedContentLength", httpResponse.getHttpResponseContent().getRawReceivedContentLength());
			String contentEncoding = httpResponse.getHttpResponseHeader().getHeaderField("Content-Encoding");
			if ( contentEncoding == null )
			{
				// An absent Content-Encoding header is sent as an empty string, so the JSON field
				// is always a string.
				contentEncoding = "";
			}
			jsonApiResponse.addPayload("contentEncoding", contentEncoding);

			// Header lines are added to the report only when logHttpHeaderFields is set, which
			// keeps the output small otherwise.
			if ( this.logHttpHeaderFields == true )
			{
				jsonApiResponse.addPayload("firstResponseHeaderLine", httpResponse.getHttpResponseHeader().getFirstResponseLine());
				ArrayList<String> responseHeaderFields = httpResponse.getHttpResponseHeader().getHeaderFields();
				JsonArray responseHeaderFieldsArray = new JsonArray();
				for ( String responseHeaderField : responseHeaderFields )
				{
					responseHeaderFieldsArray.add(responseHeaderField);
				}
				jsonApiResponse.addPayload("responseHeaderFieldsArray", responseHeaderFieldsArray);
			}
			// The response is reported before verification, so the debugger shows it even if a
			// check fails afterwards.
			this.jsonOutputQueue.putFirst(jsonApiResponse.toJson());


			// ---------------------------------------------------------------------------------- //
			// Success -> Verify status code, content-type *, and response-content (if applicable)
			// ---------------------------------------------------------------------------------- //

			if (verifyHttpStatusCode(httpResponse) == true)
			{
				if (verifyReceivedContentType(httpResponse) == true)
				{
					verifyReceivedResponseContent(httpResponse);
				}
			}

			// ------------------------------------------------------------------------------------------ //
			// Success -> Store as last response & extract response variables (if any defined)
			// ------------------------------------------------------------------------------------------ //
			urlSessionElement.setLastHTTPResponse(httpResponse);
			extractVarsFromResponseHeader(urlSessionElement, httpResponse);
			extractVarsFromResponseContent(urlSessionElement, httpResponse);



			// ----------------------------------------------------------------------------- //
			// Call the onHttpResponse method of the url-session-element-plug-ins (if present)
			// ----------------------------------------------------------------------------- //

			VariablesMap variablesMap = this.httpSession.getVariablesMap();
			for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElement.getUrlSessionElementPluginList())
			{
				BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();
				// Inputs and outputs follow the same rules as onHttpRequest, filtered to the
				// "onHttpResponse" method.
				String[] onHttpResponseInputValuesArray = new String[boundToUrlSessionElementPlugin.getHttpResponseInputValuesList().size()];

				// Collect all Input-Values of all onHttpResponse-Methods of this Plugin
				ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(urlSessionElement.getElementId(), 5);
				for (VariableMapAssigner variableMapAssigner : variableMapAssigners)
				{
					AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
					if (variableAssigner.getAssignerType() == 21)
					{
						URLSessionElementPluginInputVariableAssigner inputVariableAssigner = (URLSessionElementPluginInputVariableAssigner) variableAssigner;
						if (inputVariableAssigner.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId() && inputVariableAssigner.getPluginMethod().compareTo("onHttpResponse") == 0)
						{
							onHttpResponseInputValuesArray[inputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();
							assignVariableSuccess(sessionIndex, variableMapAssigner.getVariable(), variableAssigner);
						}
					}
				}


				// Execute the Plugin onHttpResponse-Method
				AbstractJavaTestPluginContext pluginContext = new AbstractJavaTestPluginContext(1, this.loopCounter + 1);

				String inputValuesText = "[";
				for (int x = 0; x < onHttpResponseInputValuesArray.length; x++)
				{
					if (x > 0)
					{
						inputValuesText += ",";
					}
					inputValuesText += "'" + onHttpResponseInputValuesArray[x] + "'";
				}
				inputValuesText += "]";

				// Log call
				this.debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onHttpResponse(" + pluginContext.toString() + "," + inputValuesText + ")");

				try
				{
					List<String> onHttpResponseOutputValuesList = null;
					try
					{
						onHttpResponseOutputValuesList = urlSessionElementPlugin.getTransientAbstractJavaTestHttpPluginInstance().onHttpResponse(pluginContext, Arrays.asList(onHttpResponseInputValuesArray), httpResponse);
					}
					catch (AbstractJavaTestPluginSessionFailedException | AbstractJavaTestPluginUserFailedException | AbstractJavaTestPluginTestFailedException pluginFailedException)
					{
						// Log
						this.debuggerLog.message(9, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onHttpResponse(...) execution failed.", pluginFailedException);

						// A plug-in failure here returns at once, so plug-ins later in the list
						// are not called for this response.
						executeSessionElementFailed(sessionIndex, pluginFailedException.getMessage());
						// Trigger action
						if (pluginFailedException instanceof AbstractJavaTestPluginSessionFailedException)
						{
							errorEndOfSession(pluginFailedException.getMessage());
						}
						else
						if (pluginFailedException instanceof AbstractJavaTestPluginUserFailedException)
						{
							errorEndOfUser(pluginFailedException.getMessage());
						}
						else
						if (pluginFailedException instanceof AbstractJavaTestPluginTestFailedException)
						{
							errorFinalEnd(pluginFailedException.getMessage());
						}
						return;
					}

					// Assign Plugin-Output-Variable-Extractors
					ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(urlSessionElement.getElementId(), 6);
					for (VariableMapExtractor variableMapExtractor : variableMapExtractors)
					{
						AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
						if (variableExtractor.getExtractorType() == 8)
						{
							URLSessionElementPluginOutputVariableExtractor outputVariableExtractor = (URLSessionElementPluginOutputVariableExtractor) variableExtractor;
							if (outputVariableExtractor.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId() && outputVariableExtractor.getPluginMethod().compareTo("onHttpResponse") == 0)
							{
								variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onHttpResponseOutputValuesList.get(outputVariableExtractor.getOutputValueIndex()));
								extractVariableSuccess(sessionIndex, variableMapExtractor.getVariable(), variableExtractor);
							}
						}
					}
				}
				catch (Exception ex)
				{
					// Log
					this.debuggerLog.message(9, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onHttpResponse(...) execution failed.", ex);
				}
			}
		}
	}

    /**
     * Function to execute a URL Synch Point Session Element that
     * waits for all asynchron HTTP responses to arrive.
     *
     * @param sessionIndex               index in session.
     * @param urlSynchPointSessionElement element to execute.
     */
    private void executeURLSynchPoint(int sessionIndex, URLSynchPointSessionElement urlSynchPointSessionElement) throws InterruptedException {
        // Any Throwable thrown in this block is caught below, including an interruption while
        // waiting or while queuing. The rest of the responses are then left unread and only this
        // synch point is marked failed.
        try {
            // Wait for all asynchron HTTP responses.
            httpClient.waitAllResponses();

            // For ALL responses
            int numSynchURLsDone = 0;
            // Drains every collected response until getNextResponse() returns null. Failed and
            // successful responses both count toward numSynchURLsDone.
            HTTPResponse httpResponse = httpClient.getNextResponse();
            while (httpResponse != null) {
                // Count processed responses
                numSynchURLsDone++;

                // Check for response or error
                if (httpResponse.getHttpRequest().hasErrorException()) {
                    // Error
                    HTTPRequestContext httpRequestContext = (HTTPRequestContext) httpResponse.getHttpRequest().getContext();
                    // The request context carries the originating URL element and its index,
                    // because async responses can arrive in any order relative to the session.
                    URLSessionElement urlSessionElement = httpRequestContext.getUrlSessionElement();
                    int elementIndex = httpRequestContext.getElementIndex();

                    // Mark element as failed
                    executeSessionElementFailed(elementIndex, httpResponse.getHttpRequest().getErrorException().getMessage());
                    // -> set no last response
                    urlSessionElement.setLastHTTPResponse(null);

                    // Error action?
                    String errorReason = "URL [" + elementIndex + "]: HTTP Request Failed";
                    // Action 5 ends the session, 10 ends this user and 20 ends all users. Any
                    // other value only marks the element failed. In every case the loop still goes
                    // on to the remaining responses of this synch point.
                    switch (urlSessionElement.getErrorAction()) {
                        case 5:
                            // Don't process more session blocks
                            errorEndOfSession(errorReason);
                            break;

                        case 10:
                            // Don't process more session blocks and
                            // don't process further loops for this user.
                            errorEndOfUser(errorReason);
                            break;

                        case 20:
                            // Don't process more session blocks and
                            // don't process further loops for all users.
                            errorFinalEnd(errorReason);
                            break;

                        default:
                            break;
                    }

                } else {
                    // *** Show HTTP Response in Debugger GUI ***
                    JsonApiResponse jsonApiResponse = new JsonApiResponse();
                    jsonApiResponse.addPayload("action", "onUrlAsynchResponse");
                    jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
                    jsonApiResponse.addPayload("elementId", ((HTTPRequestContext) httpResponse.getHttpRequest().getContext()).getUrlSessionElement().getElementId());
                    jsonApiResponse.addPayload("elementIndex", ((HTTPRequestContext) httpResponse.getHttpRequest().getContext()).getElementIndex());
                    jsonApiResponse.addPayload("httpStatusCode", httpResponse.getHttpResponseHeader().getHttpStatusCode()); // e.g. "200"
                    jsonApiResponse.addPayload("httpStatusText", httpResponse.getHttpResponseHeader().getReceivedHttpStatusText()); // e.g. " OK"
                    jsonApiResponse.addPayload("contentType", httpResponse.getHttpResponseHeader().getContentMIMEType());
                    jsonApiResponse.addPayload("rawReceivedContentLength", httpResponse.getHttpResponseContent().getRawReceivedContentLength()); // length of received content (e.g. content-length: xxx or GZIP chunked content data length)
                    String contentEncoding = httpResponse.getHttpResponseHeader().getHeaderField("Content-Encoding");
                    if (contentEncoding == null) {
                        // Null becomes an empty string so the GUI always receives a
                        // "contentEncoding" field.
                        contentEncoding = "";
                    }
                    jsonApiResponse.addPayload("contentEncoding", contentEncoding);

                    // HTTP log
                    if (logHttpHeaderFields == true) {
                        jsonApiResponse.addPayload("firstResponseHeaderLine", httpResponse.getHttpResponseHeader().getFirstResponseLine());

                        ArrayList<String> responseHeaderFields = httpResponse.getHttpResponseHeader().getHeaderFields();
                        JsonArray responseHeaderFieldsArray = new JsonArray();
                        for (String responseHeaderField : responseHeaderFields) {
                            responseHeaderFieldsArray.add(responseHeaderField);
                        }
                        jsonApiResponse.addPayload("responseHeaderFieldsArray", responseHeaderFieldsArray);
                    }

                    // add response json to queue
                    // Note: use putFirst()
                    //       Important for running Debugger:
                    //       URL SynchPoint A:
                    //         onUrlAsynchResponse (result 1)
                    //         onUrlAsynchResponse (result 2)
                    //         executeURLSynchPointDone
                    jsonOutputQueue.putFirst(jsonApiResponse.toJson());


                    // Verify HTTP status code and content type
                    if (verifyHttpStatusCode(httpResponse) == true) {
                        // Checks are chained: the content type is checked only if the status code
                        // passed, and the content is checked only if both passed.
                        if (verifyReceivedContentType(httpResponse) == true) {
                            verifyReceivedResponseContent(httpResponse);
                        }
                    }

                    // Set last HTTPResponse of the URL session element
                    HTTPRequestContext httpRequestContext = (HTTPRequestContext) httpResponse.getHttpRequest().getContext();
                    // The last response is stored before the extractors run and before any plugin
                    // is called.
                    httpRequestContext.getUrlSessionElement().setLastHTTPResponse(httpResponse);

                    // *** Data Extractors HttpResponse Headers ***
                    extractVarsFromResponseHeader(httpRequestContext.getUrlSessionElement(), httpResponse);

                    // *** Data Extractors HttpResponseContent ***
                    extractVarsFromResponseContent(httpRequestContext.getUrlSessionElement(), httpResponse);

                    // *** Call plugin onHttpResponse functions ***
                    URLSessionElement urlSessionElement = ((HTTPRequestContext) httpResponse.getHttpRequest().getContext()).getUrlSessionElement();
                    // This is the element's position in the session, used for GUI updates. It is
                    // looked up by id, not taken from the request context.
                    int urlSessionElementIndex = httpSession.getSessionElementIndex(urlSessionElement.getElementId());

                    VariablesMap variablesMap = httpSession.getVariablesMap();

                    // For all plugins of the URL
                    for (URLSessionElementPlugin urlSessionElementPlugin : urlSessionElement.getUrlSessionElementPluginList()) {
                        BoundToUrlSessionElementPlugin boundToUrlSessionElementPlugin = urlSessionElementPlugin.getTransientBoundToUrlSessionElementPlugin();

                        // Input values of the plugin
                        String onHttpResponseInputValuesArray[] = new String[boundToUrlSessionElementPlugin.getHttpResponseInputValuesList().size()];

                        // Process all Variable Assigners
                        ArrayList<VariableMapAssigner> variableMapAssigners = variablesMap.getAllVariableMapAssignersOfSessionElement(urlSessionElement.getElementId(), 5);
                        for (VariableMapAssigner variableMapAssigner : variableMapAssigners) {
                            AbstractVariableAssigner variableAssigner = variableMapAssigner.getVariableAssigner();
                            if (variableAssigner.getAssignerType() == 21) {
                                URLSessionElementPluginInputVariableAssigner inputVariableAssigner = (URLSessionElementPluginInputVariableAssigner) variableAssigner;

                                // Process all Variable Assigners of the URL Plugin
                                if (inputVariableAssigner.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId()) {
                                    if (inputVariableAssigner.getPluginMethod().compareTo("onHttpResponse") == 0) {
                                        // Set variable value as parameter value.
                                        onHttpResponseInputValuesArray[inputVariableAssigner.getInputValueIndex()] = variableMapAssigner.getVariable().getCurrentValue();

                                        // Variable-Assigner success:
                                        // -> update GUI
                                        assignVariableSuccess(urlSessionElementIndex, variableMapAssigner.getVariable(), variableAssigner);
                                    }
                                }
                            }
                        }

                        // *** call onHttpResponse(...) ***

                        // create context
                        AbstractJavaTestPluginContext pluginContext = new AbstractJavaTestPluginContext(1, loopCounter + 1);

                        // Builds the log text, for example ['a','b'] for two inputs, or [] when
                        // the plugin declares none.
                        String inputValuesText = "[";
                        for (int x = 0; x < onHttpResponseInputValuesArray.length; x++) {
                            if (x > 0) {
                                inputValuesText += ",";
                            }
                            inputValuesText += "'" + onHttpResponseInputValuesArray[x] + "'";
                        }
                        inputValuesText += "]";

                        debuggerLog.message(7, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onHttpResponse(" + pluginContext.toString() + "," + inputValuesText + ")");

                        try {
                            // This runs once per plugin, in list order, with the same response.
                            // Variables set by an earlier plugin are already visible to assigners
                            // read for a later one.
                            List<String> onHttpResponseOutputValuesList = urlSessionElementPlugin.getTransientAbstractJavaTestHttpPluginInstance().onHttpResponse(pluginContext, Arrays.asList(onHttpResponseInputValuesArray), httpResponse);
                            // Success: set output values for connected variables
                            // Set output value (which refers here to a variable extractor)
                            ArrayList<VariableMapExtractor> variableMapExtractors = variablesMap.getAllVariableMapExtractorsOfSessionElement(urlSessionElement.getElementId(), 6);
                            for (VariableMapExtractor variableMapExtractor : variableMapExtractors) {
                                AbstractVariableExtractor variableExtractor = variableMapExtractor.getVariableExtractor();
                                if (variableExtractor.getExtractorType() == 8) {
                                    URLSessionElementPluginOutputVariableExtractor outputVariableExtractor = (URLSessionElementPluginOutputVariableExtractor) variableExtractor;

                                    // Process all Variable Extractors of plugin
                                    if (outputVariableExtractor.getUrlSessionElementPluginId() == urlSessionElementPlugin.getId()) {
                                        if (outputVariableExtractor.getPluginMethod().compareTo("onHttpResponse") == 0) {
                                            // Set returned output value
                                            variablesMap.setVariableCurrentValue(variableMapExtractor.getVariable(), onHttpResponseOutputValuesList.get(outputVariableExtractor.getOutputValueIndex()));

                                            // -> update GUI
                                            extractVariableSuccess(urlSessionElementIndex, variableMapExtractor.getVariable(), variableExtractor);
                                        }
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            // A plugin failure is only logged. The element is not marked failed,
                            // and the remaining plugins and responses are still processed.
                            debuggerLog.message(9, "URL Plug-In '" + boundToUrlSessionElementPlugin.getPluginTitle() + "': onHttpResponse(...) execution failed.", ex);
                        }
                    }
                }

                // Next
                httpResponse = httpClient.getNextResponse();

            } // end for all responses

            // *** Show sync point processed in Debugger GUI ***
            JsonApiResponse jsonApiResponse = new JsonApiResponse();
            // Sent after all response messages, so it is the last message this synch point adds to
            // the queue.
            jsonApiResponse.addPayload("action", "executeURLSynchPointDone");
            jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
            jsonApiResponse.addPayload("elementIndex", sessionIndex);
            jsonApiResponse.addPayload("elementId", urlSynchPointSessionElement.getElementId());
            jsonApiResponse.addPayload("numSynchURLsDone", numSynchURLsDone);

            // add response Json to queue
            jsonOutputQueue.putFirst(jsonApiResponse.toJson());
        } catch (Throwable tr) {
            // Any error inside the synch point is reported as a failure of the synch point
            // element, not of an individual URL element.
            tr.printStackTrace();
            // Java error
            executeSessionElementFailed(sessionIndex, "Internal Error in Session Debugger: " + tr);
        }
    }

    /**
     * Function to debug execute an Cookie Modifier Session Element.
     *
     * @param sessionIndex index in session.
     * @param cookieModifierSessionElement session element Cookie Modifier to execute.
     */
    private void executeCookieModifier(int sessionIndex, CookieModifierSessionElement cookieModifierSessionElement) throws InterruptedException {
        // *** Show executed Cookie Modifier in GUI ***
        JsonApiResponse jsonApiResponse = new JsonApiResponse();
        jsonApiResponse.addPayload("action", "executeCookieModifier");
        jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
        jsonApiResponse.addPayload("elementIndex", sessionIndex);
        jsonApiResponse.addPayload("elementId", cookieModifierSessionElement.getElementId());
        jsonApiResponse.addPayload("cookieModifier", cookieModifierSessionElement.toJsonObject());

        // For every action except 4, 5 and 6, the named variable is looked up again at run time,
        // because it may have been removed since the session was built.
        VariablesMap variablesMap = httpSession.getVariablesMap();

        // Perform cookie action
        int modifierAction = cookieModifierSessionElement.getModifierAction();
        try {
            // When an action hits a missing variable or cookie, the error text is set on the
            // response but the message is still queued. Only an unknown action skips queuing.
            switch (modifierAction) {
                case 1:
                    // Check if at least one cookie with specified name, domain, path exists and copy current cookie value to the variable
                    // - x variable exists
                    Variable variable = variablesMap.getVariable(cookieModifierSessionElement.getVariableName());
                    if (variable == null) {
                        jsonApiResponse.setGenericErrorText("Variable '" + cookieModifierSessionElement.getVariableName() + "' no longer exists");
                    } else {
                        // - look for cookie
                        boolean cookieFound = false;
                        String cookieName = cookieModifierSessionElement.getCookieName();
                        String cookieDomain = cookieModifierSessionElement.getCookieDomain();
                        String cookiePath = cookieModifierSessionElement.getCookiePath();

                        ArrayList<HttpCookie> allCookieList = httpClient.getCookieHandler().getAllCookies();
                        for (HttpCookie httpCookie : allCookieList) {
                            // The name and path must match exactly, case-sensitive, while the
                            // domain is compared ignoring case. Only the first matching cookie is
                            // used. A cookie whose domain or path is null throws, and the outer
                            // catch marks the element failed.
                            if (httpCookie.getName().compareTo(cookieName) == 0 && httpCookie.getDomain().equalsIgnoreCase(cookieDomain) && httpCookie.getPath().compareTo(cookiePath) == 0) {
                                // Cookie found: Set variable cookie value
                                variablesMap.setVariableCurrentValue(variable, httpCookie.getValue());
                                jsonApiResponse.addPayload("currentValue", httpCookie.getValue());
                                cookieFound = true;
                                break;
                            }
                        }
                        if (cookieFound == false) {
                            jsonApiResponse.setGenericErrorText("Cookie not found: Name = '" + cookieName + "', Domain = '" + cookieDomain + "', Path= '" + cookiePath + "'");
                        }
                    }
                    break;

                case 2:
                    // Check if at least one cookie with specified name, domain, path exists and set current variable value to cookie
                    // - x variable exists
                    Variable variable2 = variablesMap.getVariable(cookieModifierSessionElement.getVariableName());
                    if (variable2 == null) {
                        jsonApiResponse.setGenericErrorText("Variable '" + cookieModifierSessionElement.getVariableName() + "' no longer exists");
                    } else {
                        // - look for cookie
                        String cookieName = cookieModifierSessionElement.getCookieName();
                        String cookieDomain = cookieModifierSessionElement.getCookieDomain();
                        String cookiePath = cookieModifierSessionElement.getCookiePath();

                        boolean cookieFound = false;
                        ArrayList<HttpCookie> allCookieList = httpClient.getCookieHandler().getAllCookies();
                        for (HttpCookie httpCookie : allCookieList) {
                            // Only the value of the matched cookie object is changed. Its domain,
                            // path, expiry and flags are left as they were.
                            if (httpCookie.getName().compareTo(cookieName) == 0 && httpCookie.getDomain().equalsIgnoreCase(cookieDomain) && httpCookie.getPath().compareTo(cookiePath) == 0) {
                                // Cookie found
                                // Set cookie value = variable value
                                httpCookie.setValue(variable2.getCurrentValue());
                                jsonApiResponse.addPayload("currentValue", variable2.getCurrentValue());
                                cookieFound = true;
                                break;
                            }
                        }
                        if (cookieFound == false) {
                            jsonApiResponse.setGenericErrorText("Cookie not found: Name = '" + cookieName + "', Domain = '" + cookieDomain + "', Path= '" + cookiePath + "'");
                        }
                    }
                    break;

                case 3:
                    // - x variable exists
                    Variable variable3 = variablesMap.getVariable(cookieModifierSessionElement.getVariableName());
                    if (variable3 == null) {
                        jsonApiResponse.setGenericErrorText("Variable '" + cookieModifierSessionElement.getVariableName() + "' no longer exists");
                    } else {
                        // Set new cookie
                        HttpCookie httpCookie = new HttpCookie(cookieModifierSessionElement.getCookieName(), variable3.getCurrentValue());
                        httpCookie.setDomain(cookieModifierSessionElement.getCookieDomain());
                        httpCookie.setPath(cookieModifierSessionElement.getCookiePath());
                        if (cookieModifierSessionElement.isSessionCookie() == false) {
                            // 7 * 24 * 60 * 60 = 604800 seconds, which is one week. Session
                            // cookies get no max age, so their lifetime follows the cookie
                            // handler.
                            long maxAge = 7 * 24 * 60 * 60;
                            httpCookie.setMaxAge(maxAge);
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss");
                            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                            // Converts to milliseconds as a long, so 604800 * 1000 cannot
                            // overflow. The formatted GMT date is sent to the GUI only and is not
                            // set on the cookie.
                            String expires = simpleDateFormat.format(new java.util.Date(System.currentTimeMillis() + maxAge * 1000)) + " GMT";
                            jsonApiResponse.addPayload("expires", expires);
                        }
                        httpCookie.setSecure(cookieModifierSessionElement.isSecure());

                        // Set cookie
                        // -> if cookie already exists, overwrite it
                        httpClient.getCookieHandler().addOrReplaceCookie(httpCookie);
                        jsonApiResponse.addPayload("currentValue", variable3.getCurrentValue());
                    }
                    break;

                case 4:
                    // - look for cookie
                    boolean cookieFound = false;
                    String cookieName = cookieModifierSessionElement.getCookieName();
                    String cookieDomain = cookieModifierSessionElement.getCookieDomain();
                    String cookiePath = cookieModifierSessionElement.getCookiePath();

                    ArrayList<HttpCookie> allCookieList = httpClient.getCookieHandler().getAllCookies();
                    for (HttpCookie httpCookie : allCookieList) {
                        if (httpCookie.getName().compareTo(cookieName) == 0 && httpCookie.getDomain().equalsIgnoreCase(cookieDomain) && httpCookie.getPath().compareTo(cookiePath) == 0) {
                            // Cookie found: Remove it
                            httpClient.getCookieHandler().removeCookie(httpCookie);
                            cookieFound = true;
                            break;
                        }
                    }
                    if (cookieFound == false) {
                        jsonApiResponse.setGenericErrorText("Cookie not found: Name = '" + cookieName + "', Domain = '" + cookieDomain + "', Path= '" + cookiePath + "'");
                    }
                    break;

                case 5:
                    // Simulate browser close.
                    // Remove all session cookies
                    httpClient.getCookieHandler().removeAllSessionCookies();
                    break;

                case 6:
                    // Reset user to initial state
                    httpClient.getCookieHandler().removeAllCookies();
                    break;

                default:
                    // No GUI message is queued for an unknown action. The element is only marked
                    // failed.
                    executeSessionElementFailed(sessionIndex, "Unsupported Cookie Modifier Action");

                    // Error: End Execution of session element
                    return;
            }


            // add response Json to queue
            jsonOutputQueue.putFirst(jsonApiResponse.toJson());

        } catch (Throwable tr) {
            // Java error
            tr.printStackTrace();
            // Any Throwable thrown while changing cookies, including an interruption while
            // queuing, ends here as a failure of this element.
            executeSessionElementFailed(sessionIndex, "Internal Error in Session Debugger: " + tr);
        }
    }
  
  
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
    

    /**
     * Reports one failed implicit replacement as an "assignVariableFailed" message. The variable
     * and assigner arguments must be non-null, because their fields are read directly. The call
     * blocks while the queue is full.
     */
    private void assignVariableFailed(int elementIndex, Variable variable, AbstractVariableAssigner variableAssigner, String errorMessage) throws InterruptedException
    {
        // Note: all variable changes are inserted first in queue
        JsonApiResponse jsonApiResponse = new JsonApiResponse();
        jsonApiResponse.addPayload("action", "assignVariableFailed");
        jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
        jsonApiResponse.addPayload("elementIndex", elementIndex);
        jsonApiResponse.addPayload("variableName", variable.getName());
        jsonApiResponse.addPayload("currentValue", variable.getCurrentValue());
        jsonApiResponse.addPayload("variableAssigner", variableAssigner.toJsonObject());
        jsonApiResponse.addPayload("errorMessage", errorMessage);
        // putFirst places this at the head of the queue, ahead of the request message posted later
        // in the same callback.
        jsonOutputQueue.putFirst(jsonApiResponse.toJson());
    }


    // HTTP callback: called just before each HTTP request is sent
    @Override
    public boolean onRequestBeforeSend(HTTPRequest httpRequest) throws Exception
    {
        // Steps run in a fixed order: URL, then implicit assigners on header fields, then header
        // variables, then implicit assigners on content, then content variables. Each step sees
        // the output of the ones before it, so the logged header fields and content length reflect
        // all replacements.
        HTTPRequestContext httpRequestContext = null;
        int elementIndex = 0;
        URLSessionElement urlSessionElement = null;

        // Get URL session element object and extract attributes
        httpRequestContext = (HTTPRequestContext)httpRequest.getContext();
        elementIndex = httpRequestContext.getElementIndex();
        urlSessionElement = httpRequestContext.getUrlSessionElement();

        // [1] Assign variables to current request URL
        boolean hasUrlVariableAssigners = assignVarsToRequestURL(urlSessionElement, httpRequest);
        
        // Update the Origin HTTP request header field, because the URL was changed by variables
        if ( hasUrlVariableAssigners )
            httpRequest.getHttpRequestHeader().updateOriginHeaderField(
                                                            urlSessionElement.getUrl(),
                                                            httpRequest.getUrl());

        // [2] Apply implicit variable assigners
        if ( urlSessionElement.isEnableImplicitVariableAssigners() )
            applyImplicitVariableAssignersToRequestHeaderFields(elementIndex, httpRequest);

        // [3] Assign variables to current request header
        assignVarsToRequestHeader(urlSessionElement, httpRequest);
        
        // Write JSON message to Debugger interface
        JsonApiResponse jsonApiResponse = new JsonApiResponse();
        jsonApiResponse.addPayload("action", "onUrlRequestBeforeSend");
        jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());
        jsonApiResponse.addPayload("elementId", ((HTTPRequestContext)httpRequest.getContext()).getUrlSessionElement().getElementId() );
        jsonApiResponse.addPayload("elementIndex", elementIndex);
        jsonApiResponse.addPayload("httpRequestMethod", httpRequest.getHttpRequestMethod() );
        jsonApiResponse.addPayload("url", httpRequest.getUrl());
        jsonApiResponse.addPayload("hasRequestContent", httpRequest.hasHttpRequestContent());
        jsonApiResponse.addPayload("waitForUrlExecuteSignal", waitForUrlExecuteSignal);
        if ( httpRequest.hasHttpRequestContent() )
        {
            // [4] Apply implicit variable assigners to request content
            if ( urlSessionElement.isEnableImplicitVariableAssigners() )
                applyImplicitVariableAssignersToRequestContent(elementIndex, httpRequest);

            // [5] Assign variables to current request content
            assignVarsToRequestContent(urlSessionElement, httpRequest);
            
            // The content length is read after steps [4] and [5], so it is the size actually sent,
            // not the configured size.
            jsonApiResponse.addPayload("contentLength", httpRequest.getHttpRequestContent().getContentSize());

            // Add Content-Type field (always)
            String contentType = httpRequest.getHttpRequestHeader().getHeaderField("Content-Type");
            // A missing Content-Type or Content-Encoding is sent as an empty string, so the
            // debugger message always carries both keys when content is present.
            if ( contentType == null )
                contentType = "";
            jsonApiResponse.addPayload("contentType", contentType);

            // Add Content-Encoding field (always)
            String contentEncoding = httpRequest.getHttpRequestHeader().getHeaderField("Content-Encoding");
            if ( contentEncoding == null )
                contentEncoding = "";
            jsonApiResponse.addPayload("contentEncoding", contentEncoding);
        }

        // Log HTTP header fields (only if not in waitForUrlExecuteSignal mode)
        if ( logHttpHeaderFields  &&  waitForUrlExecuteSignal == false )
        {
            // Add first HTTP request header line
            jsonApiResponse.addPayload("firstRequestHeaderLine", httpRequest.getHttpRequestHeader().getFirstRequestLine() );

            // Add request header fields
            // Note: by now, the HTTP request header fields already include all changes done using variables
            ArrayList<String> requestHeaderFields = httpRequest.getHttpRequestHeader().getHeaderFields(); 
            JsonArray requestHeaderFieldsArray = new JsonArray();
            for ( String requestHeaderField : requestHeaderFields )
                requestHeaderFieldsArray.add(requestHeaderField);
            jsonApiResponse.addPayload("requestHeaderFieldsArray", requestHeaderFieldsArray);
        }
        
        // Inserted at the head of the deque, like every other message here, so a consumer taking
        // from the head sees the newest message first. Messages posted inside steps [1] to [5]
        // above sit behind this one.
        jsonOutputQueue.putFirst(jsonApiResponse.toJson());

        // Store last HTTP request in URL session element
        httpRequestContext = (HTTPRequestContext)httpRequest.getContext();
        httpRequestContext.getUrlSessionElement().setLastHTTPRequest(httpRequest);
        
        // Return controlled by "wait for Execute" request signalling
        return waitForUrlExecuteSignal;
    }


    // HTTP callback: called when each HTTP response was just received completely
    @Override
    public void onResponseAfterReceive(HTTPResponse httpResponse) throws Exception
    {
        // Not used
    }
    

    // Assign implicit variables identified in URL
    private String applyImplicitVariableAssignersToURL(int elementIndex, String url) throws InterruptedException
    {
        ReplaceVariableLiteralsSuccessListEntry successListEntry = null;
        Variable variable = null;
        AbstractVariableAssigner variableAssigner = null;

        // Get data out of session Variable list
        Map<String,String> varNameValueMap = httpSession.getVariablesMap().getNameCurrentValueMap();

        // Replace implicit variable literals in URL
        ReplaceVariableLiteralsInContent replaceVariableLiteralsInContent
                = new ReplaceVariableLiteralsInContent(url, varNameValueMap);
        replaceVariableLiteralsInContent.execute();
        for ( int i = 0; i < replaceVariableLiteralsInContent.getSuccessfulReplaceList().size(); i++)
        {
            successListEntry = replaceVariableLiteralsInContent.getSuccessfulReplaceList().get(i);
            variable = httpSession.getVariablesMap().getVariable(successListEntry.getVariableName());
            // The second argument marks where the literal was found: 0 for URL, 1 for header
            // field, 2 for request content. The failure paths use the same codes.
            variableAssigner = new ImplicitVariableAssigner(elementIndex, 0,
                    replaceVariableLiteralsInContent.getLeftSidePattern(), replaceVariableLiteralsInContent.getRightSidePattern() );
            assignVariableSuccess(elementIndex, variable, variableAssigner);
        }

        // Write failed replaces to Debugger interface
        for ( int i = 0; i < replaceVariableLiteralsInContent.getFailedReplaceVariablesList().size(); i++ )
        {
            // Set up a fake variable containing the failed replace
            String errorVariableName = replaceVariableLiteralsInContent.getFailedReplaceVariablesList().get(i);
            // Scope 3 and an empty value give a placeholder Variable. A name that matched no
            // session variable can still be reported through the same message format as real
            // variables.
            variable = new Variable(errorVariableName, 3, "");
            String leftSidePattern = replaceVariableLiteralsInContent.getLeftSidePattern();
            String rightSidePattern = replaceVariableLiteralsInContent.getRightSidePattern();
            variableAssigner = new ImplicitVariableAssigner(elementIndex,
                    0, leftSidePattern, rightSidePattern);
            variable.addVariableAssigner(variableAssigner);

            // Log failed replace of non-existing variable in URL
            String errorMessage= "Failed to replace implicit variable " + leftSidePattern + errorVariableName + rightSidePattern
                    + " in URL";
            assignVariableFailed(elementIndex, variable, variableAssigner, errorMessage);
        }

        // Return the URL with replaced implicit variables
        if ( replaceVariableLiteralsInContent.getNumSuccessfulReplaces() > 0 )
            return replaceVariableLiteralsInContent.getResultContent();
        else
            return url;
    }

    
    // Assign implicit variables identified in HTTP request header fields
    private void applyImplicitVariableAssignersToRequestHeaderFields(int elementIndex, HTTPRequest httpRequest) throws InterruptedException
    {
        ReplaceVariableLiteralsSuccessListEntry successListEntry = null;
        Variable variable = null;
        AbstractVariableAssigner variableAssigner = null;
        ReplaceVariableLiteralsInContent replaceVariableLiteralsInContent = null;

        // Get data out of session Variable list
        Map<String,String> varNameValueMap = httpSession.getVariablesMap().getNameCurrentValueMap();

        // Replace implicit variables in each HTTP request header field
        HTTPRequestHeader requestHeader = httpRequest.getHttpRequestHeader();
        ArrayList<String> originalHeaderFields = requestHeader.getHeaderFields();
        ArrayList<String> modifiedHeaderFields = new ArrayList<String>();
        int numSuccessfulReplaces = 0;
        for ( String originalHeaderField : originalHeaderFields )
        {
            replaceVariableLiteralsInContent = new ReplaceVariableLiteralsInContent(originalHeaderField, varNameValueMap);
            replaceVariableLiteralsInContent.execute();
            numSuccessfulReplaces += replaceVariableLiteralsInContent.getNumSuccessfulReplaces(); 
            modifiedHeaderFields.add(replaceVariableLiteralsInContent.getResultContent());
            
            // Write successful replaces to Debugger interface
            for ( int i = 0; i < replaceVariableLiteralsInContent.getSuccessfulReplaceList().size(); i++)
            {
                successListEntry = replaceVariableLiteralsInContent.getSuccessfulReplaceList().get(i);
                variable = httpSession.getVariablesMap().getVariable(successListEntry.getVariableName());
                variableAssigner = new ImplicitVariableAssigner(elementIndex, 1,
                        replaceVariableLiteralsInContent.getLeftSidePattern(), replaceVariableLiteralsInContent.getRightSidePattern() );
                assignVariableSuccess(elementIndex, variable, variableAssigner);
            }

            // Write failed replaces to Debugger interface
            for ( int i = 0; i < replaceVariableLiteralsInContent.getFailedReplaceVariablesList().size(); i++ )
            {
                // Set up a fake variable containing the failed replace
                String errorVariableName = replaceVariableLiteralsInContent.getFailedReplaceVariablesList().get(i);
                variable = new Variable(errorVariableName, 3, "");
                String leftSidePattern = replaceVariableLiteralsInContent.getLeftSidePattern();
                String rightSidePattern = replaceVariableLiteralsInContent.getRightSidePattern();
                variableAssigner = new ImplicitVariableAssigner(elementIndex,
                        1, leftSidePattern, rightSidePattern);
                variable.addVariableAssigner(variableAssigner);

                // Log failed replace of non-existing variable in request header field
                String errorMessage= "Failed to replace implicit variable " + leftSidePattern + errorVariableName + rightSidePattern
                        + " in request header field";
                assignVariableFailed(elementIndex, variable, variableAssigner, errorMessage);
            }
        }

        // Update request header with replaced values
        if ( numSuccessfulReplaces > 0 )
            requestHeader.setHeaderFields(modifiedHeaderFields);
    }


    // Assign implicit variables identified in HTTP request content
    private void applyImplicitVariableAssignersToRequestContent(int elementIndex, HTTPRequest httpRequest) throws InterruptedException
    {
        ReplaceVariableLiteralsSuccessListEntry successListEntry = null;
        Variable variable = null;
        AbstractVariableAssigner variableAssigner = null;

        HTTPRequestContent requestContent = httpRequest.getHttpRequestContent();

        // Replace implicit variable literals in the binary request content
        ReplaceVariableLiteralsInBinaryContent replaceVariableLiteralsInBinaryContent = new ReplaceVariableLiteralsInBinaryContent(
                requestContent.getRawMergedContent(),
                httpSession.getVariablesMap().getNameCurrentValueMap() );
        replaceVariableLiteralsInBinaryContent.execute();

        if ( replaceVariableLiteralsInBinaryContent.getNumSuccessfulReplaces() > 0 )
        {
            byte[] replacedContent = replaceVariableLiteralsInBinaryContent.getResultContent();

            // Replace HTTP request body content by replaced binary content
            requestContent.clearContent();
            requestContent.addContent(replacedContent);

            // Update Content-Length HTTP request header field
            httpRequest.getHttpRequestHeader().addOrReplaceHeaderField(
                    "Content-Length", "" + replacedContent.length );

            // Write successful replaces to Debugger interface
            for ( int i = 0; i < replaceVariableLiteralsInBinaryContent.getSuccessfulReplaceList().size(); i++)
            {
                successListEntry = replaceVariableLiteralsInBinaryContent.getSuccessfulReplaceList().get(i);
                variable = httpSession.getVariablesMap().getVariable(successListEntry.getVariableName());
                // The binary left and right patterns are decoded as UTF-8 only so the assigner can
                // hold them as strings.
                variableAssigner = new ImplicitVariableAssigner(elementIndex, 2,
                        new String(replaceVariableLiteralsInBinaryContent.getLeftSidePattern(), StandardCharsets.UTF_8),
                        new String(replaceVariableLiteralsInBinaryContent.getRightSidePattern(), StandardCharsets.UTF_8) );
                assignVariableSuccess(elementIndex, variable, variableAssigner);
            }
        }
        
        // Write failed replaces to Debugger interface
        for ( int i = 0; i < replaceVariableLiteralsInBinaryContent.getFailedReplaceVariablesList().size(); i++ )
        {
            // Set up a fake variable containing the failed replace
            String errorVariableName = replaceVariableLiteralsInBinaryContent.getFailedReplaceVariablesList().get(i);
            variable = new Variable(errorVariableName, 3, "");
            String leftSidePattern = new String(replaceVariableLiteralsInBinaryContent.getLeftSidePattern(), StandardCharsets.UTF_8);
            String rightSidePattern = new String(replaceVariableLiteralsInBinaryContent.getRightSidePattern(), StandardCharsets.UTF_8);
            variableAssigner = new ImplicitVariableAssigner(elementIndex,
                    2, leftSidePattern, rightSidePattern);
            variable.addVariableAssigner(variableAssigner);

            // Log failed replace of non-existing variable in request content
            String errorMessage= "Failed to replace implicit variable " + leftSidePattern + errorVariableName + rightSidePattern
                    + " in request content";
            assignVariableFailed(elementIndex, variable, variableAssigner, errorMessage);
        }
    }

    
    /**
     * Adds an Authorization: Basic header for every Basic authentication element (type 3) whose
     * host and port wildcards match. If several match, a later one replaces the header set by an
     * earlier one. A missing input file, missing line tokens, or a token number at or above the
     * token count throws HttpSessionInvalidDataException.
     */
    private void applyBasicAuthentication(int elementIndex, HTTPRequest httpRequest) throws HttpSessionInvalidDataException
    {
        // Get list of defined BasicAuthenticationSessionElements
        String urlHost = httpRequest.getParseURL().getHost();
        int urlPort = httpRequest.getParseURL().getPort();
        String protocol = httpRequest.getParseURL().getProtocol();
        ArrayList<AbstractSessionElement> sessionElementList = httpSession.getSessionElementList(
                3, true);
        for ( AbstractSessionElement sessionElement : sessionElementList )
        {
            BasicAuthenticationSessionElement basicAuthenticationSessionElement = (BasicAuthenticationSessionElement)sessionElement;

            // Check URL host and port
            boolean matchHost = HTTPdUtils.matchToWildcardString(urlHost, basicAuthenticationSessionElement.getApplyForHosts());
            boolean matchPort = HTTPdUtils.matchToWildcardString("" + urlPort, basicAuthenticationSessionElement.getApplyForPorts());
            boolean matchProtocol = true;
            // With the HTTPS-only flag set, a plain http URL never gets credentials, whatever the
            // host and port.
            if ( basicAuthenticationSessionElement.isApplyHttpsOnly() && !protocol.equalsIgnoreCase("https") )
                matchProtocol = false;

            // Check match for current URL
            if ( matchHost && matchPort && matchProtocol )
            {
                // Apply current BasicAuthenticationSessionElement for URL
                switch ( basicAuthenticationSessionElement.getSourceType() )
                {
                    // Source type 1 uses the stored value directly. Type 2 reads a token from the
                    // input file's current line. Any other type falls through without changing the
                    // header.
                    case 1:
                        // Take Base64 from directly specified authentication
                        httpRequest.getHttpRequestHeader().addOrReplaceHeaderField(
                                "Authorization",
                                "Basic " + basicAuthenticationSessionElement.getDirectAuthB64());
                        break;

                    case 2:
                        // Retrieve current line tokens from InputFileSessionElement
                        InputFileSessionElement inputFileSessionElement = (InputFileSessionElement)httpSession.getSessionElement(
                                basicAuthenticationSessionElement.getInputFileSessionElementId());
                        if ( inputFileSessionElement == null )
                            throw new HttpSessionInvalidDataException("Basic authentication input file no longer defined");
                        String[] currentNextLineTokens = inputFileSessionElement.getTransientCurrentNextLineTokens();
                        if ( currentNextLineTokens == null )
                            throw new HttpSessionInvalidDataException("Basic authentication input file line tokens unavailable");
                        
                        // Check token numbers for username and password
                        if ( basicAuthenticationSessionElement.getInputFileUsernameTokenNo() >= currentNextLineTokens.length )
                            throw new HttpSessionInvalidDataException("Basic authentication input file username token no. out of range");
                        if ( basicAuthenticationSessionElement.getInputFilePasswordTokenNo() >= currentNextLineTokens.length )
                            throw new HttpSessionInvalidDataException("Basic authentication input file password token no. out of range");

                        // Build Base64 from username/password tokens
                        String authUsername = currentNextLineTokens[basicAuthenticationSessionElement.getInputFileUsernameTokenNo()];
                        String authPassword = currentNextLineTokens[basicAuthenticationSessionElement.getInputFilePasswordTokenNo()];
                        // The value is "user:password" encoded as UTF-8 and then Base64. For
                        // example, "a:b" encodes to "YTpi".
                        String authB64 = Base64.getEncoder().encodeToString((authUsername + ":" + authPassword).getBytes(StandardCharsets.UTF_8));
                        
                        // Apply Base64 to Authorization header field
                        httpRequest.getHttpRequestHeader().addOrReplaceHeaderField(
                                "Authorization", "Basic " + authB64);
                        break;
                }
            }
        }
    }

    
    /**
     * Applies header field elements (type 6) defined before the given element id, filtered by host
     * and port wildcards. Elements are applied in list order, so a later element with the same
     * header name replaces an earlier one. Failure cases are the same as for Basic authentication.
     */
    private void applyGeneralRequestHeaderFields(int elementIndex, long elementId, HTTPRequest httpRequest) throws HttpSessionInvalidDataException
    {
        // Get list of GeneralRequestHeaderFieldSessionElements defined before the element
        String urlHost = httpRequest.getParseURL().getHost();
        int urlPort = httpRequest.getParseURL().getPort();
        ArrayList<AbstractSessionElement> sessionElementList = httpSession.getSessionElementListBefore(
                6, elementId, true);
        for ( AbstractSessionElement sessionElement : sessionElementList )
        {
            GeneralRequestHeaderFieldSessionElement generalRequestHeaderFieldSessionElement = (GeneralRequestHeaderFieldSessionElement)sessionElement;

            // Check URL host and port
            boolean matchHost = HTTPdUtils.matchToWildcardString(urlHost, generalRequestHeaderFieldSessionElement.getApplyForHosts());
            boolean matchPort = HTTPdUtils.matchToWildcardString("" + urlPort, generalRequestHeaderFieldSessionElement.getApplyForPorts());

            // Check match for current URL
            if ( matchHost && matchPort )
            {
                // Apply current GeneralRequestHeaderFieldSessionElements for URL
                switch ( generalRequestHeaderFieldSessionElement.getValueSourceType() )
                {
                    case 1:
                        // Use directly specified header field value
                        httpRequest.getHttpRequestHeader().addOrReplaceHeaderField(
                                generalRequestHeaderFieldSessionElement.getHeaderFieldName(),
                                generalRequestHeaderFieldSessionElement.getDirectValue());
                        break;

                    case 2:
                        // Retrieve current line tokens from InputFileSessionElement
                        InputFileSessionElement inputFileSessionElement = (InputFileSessionElement)httpSession.getSessionElement(
                                generalRequestHeaderFieldSessionElement.getInputFileSessionElementId());
                        if ( inputFileSessionElement == null )
                            throw new HttpSessionInvalidDataException("General request header field input file no longer defined");
                        String[] currentNextLineTokens = inputFileSessionElement.getTransientCurrentNextLineTokens();
                        if ( currentNextLineTokens == null )
                            throw new HttpSessionInvalidDataException("General request header field input file line tokens unavailable");
                        
                        // Check token number for the value
                        if ( generalRequestHeaderFieldSessionElement.getInputFileValueTokenNo() >= currentNextLineTokens.length )
                            throw new HttpSessionInvalidDataException("General request header field input file value token no. out of range");

                        // Set current file token as header field value
                        String value = currentNextLineTokens[generalRequestHeaderFieldSessionElement.getInputFileValueTokenNo()];
                        httpRequest.getHttpRequestHeader().addOrReplaceHeaderField(
                                generalRequestHeaderFieldSessionElement.getHeaderFieldName(), value );
                        break;
                }
            }
        }
    }


    // Send current variable list to Debugger interface
    @Override
    public void onVariablesMapUpdate(ArrayList<Variable> variableList) throws Exception
    {
        JsonApiResponse jsonApiResponse = new JsonApiResponse();
        jsonApiResponse.addPayload("action", "onVariablesMapUpdate");
        jsonApiResponse.addPayload("timestamp", System.currentTimeMillis());

        JsonArray allVariablesArray = new JsonArray();
        for ( Variable variable : variableList )
        {
            JsonObject variableObject = new JsonObject();
            variableObject.add("name", variable.getName());
            variableObject.add("scope", variable.getScope());
            variableObject.add("currentValue", variable.getCurrentValue());
            allVariablesArray.add(variableObject);
        }
        jsonApiResponse.addPayload("allVariablesArray", allVariablesArray);
        jsonOutputQueue.putFirst(jsonApiResponse.toJson());
    }
  
  
}
