package com.galnemex.server.httpsession.testprocessor;

import com.galnemex.server.httpsession.AbstractVariableAssigner;
import com.galnemex.server.httpsession.AbstractVariableExtractor;
import com.galnemex.server.httpsession.CookieModifierSessionElement;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.URLSessionElementPlugin;
import com.galnemex.server.httpsession.URLSessionElementPluginInputVariableAssigner;
import com.galnemex.server.httpsession.URLSessionElementPluginOutputVariableExtractor;
import com.galnemex.server.httpsession.URLSynchPointSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariableMapAssigner;
import com.galnemex.server.httpsession.VariableMapExtractor;
import com.galnemex.server.httpsession.VariablesMap;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.httpsession.plugins.BoundToUrlSessionElementPlugin;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.http.HTTPClient;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.http.HTTPResponse;
import com.galnemex.tools.javatest.AbstractJavaTestPluginContext;
import java.net.HttpCookie;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingDeque;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

/**
 * Session debugger processor.
 *
 */
public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface {
    private boolean logHttpHeaderFields = false;

    private HttpSession httpSession = null;

    private int loopCounter = 0;

    /**
     * The queue is filled only through putFirst, so the message added last sits at the head. Each
     * synch point adds its per-response messages first and its "executeURLSynchPointDone" message
     * last.
     */
    private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue = null;

    private SessionDebuggerLogAdapter debuggerLog = null;

    private HTTPClient httpClient = null;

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

}
