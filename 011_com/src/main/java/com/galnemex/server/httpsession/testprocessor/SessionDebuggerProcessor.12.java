package com.galnemex.server.httpsession.testprocessor;
import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.AbstractVariableAssigner;
import com.galnemex.server.httpsession.AbstractVariableExtractor;
import com.galnemex.server.httpsession.BasicAuthenticationSessionElement;
import com.galnemex.server.httpsession.ClientCertificateSessionElement;
import com.galnemex.server.httpsession.CookieModifierSessionElement;
import com.galnemex.server.httpsession.DelayTimeSessionElement;
import com.galnemex.server.httpsession.GeneralRequestHeaderFieldSessionElement;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.InputFileSessionElement;
import com.galnemex.server.httpsession.MeasurementGroupSessionElement;
import com.galnemex.server.httpsession.OutboundIpAddressSessionElement;
import com.galnemex.server.httpsession.OutputFileSessionElement;
import com.galnemex.server.httpsession.PluginInputVariableAssigner;
import com.galnemex.server.httpsession.PluginOutputVariableExtractor;
import com.galnemex.server.httpsession.PluginSessionElement;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.URLSessionElementPlugin;
import com.galnemex.server.httpsession.URLSessionElementPluginInputVariableAssigner;
import com.galnemex.server.httpsession.URLSessionElementPluginOutputVariableExtractor;
import com.galnemex.server.httpsession.URLSynchPointSessionElement;
import com.galnemex.server.httpsession.UserInputFieldSessionElement;
import com.galnemex.server.httpsession.VariableMapAssigner;
import com.galnemex.server.httpsession.VariableMapExtractor;
import com.galnemex.server.httpsession.VariablesMap;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.httpsession.plugins.BoundToUrlSessionElementPlugin;
import com.galnemex.server.httpsession.plugins.NormalSessionElementPlugin;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.http.HTTPClient;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.javatest.AbstractJavaTestHttpPluginInterface;
import com.galnemex.tools.javatest.AbstractJavaTestPluginContext;
import com.galnemex.tools.javatest.AbstractJavaTestPluginInterface;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import libs.com.eclipsesource.json.JsonObject;

public class SessionDebuggerProcessor  implements HTTPClientDebuggerInterface, VariablesMapListenerInterface {
  
  //======================================================================================================================
  // private context data
  //======================================================================================================================
  // constructor given context
  private HttpSession httpSession = null;

  // derived context
  private int loopCounter = 0; // first = zero!
  private int sessionIndexCounter = -1; // -1 = session not started yet
  private boolean endOfSessionReached = false;
  private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue = null;
  private SessionDebuggerLogAdapter debuggerLog = null;
  private HTTPClient httpClient = null;
  private ResumeExecuteUrlContext resumeExecuteUrlContext = null;

  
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

  }
