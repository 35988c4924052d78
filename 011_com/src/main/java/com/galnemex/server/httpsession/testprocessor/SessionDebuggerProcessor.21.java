package com.galnemex.server.httpsession.testprocessor;
import com.dkfqa.qahttpd.HTTPdUtils;
import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.AbstractVariableAssigner;
import com.galnemex.server.httpsession.BasicAuthenticationSessionElement;
import com.galnemex.server.httpsession.GeneralRequestHeaderFieldSessionElement;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.HttpSessionInvalidDataException;
import com.galnemex.server.httpsession.ImplicitVariableAssigner;
import com.galnemex.server.httpsession.InputFileSessionElement;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.Variable;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.http.HTTPRequest;
import com.galnemex.tools.http.HTTPRequestContent;
import com.galnemex.tools.http.HTTPRequestHeader;
import com.galnemex.tools.http.HTTPResponse;
import com.galnemex.tools.text.ReplaceVariableLiteralsInBinaryContent;
import com.galnemex.tools.text.ReplaceVariableLiteralsInContent;
import com.galnemex.tools.text.ReplaceVariableLiteralsSuccessListEntry;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface,
        VariablesMapListenerInterface
{
    private boolean waitForUrlExecuteSignal = false;
    private boolean logHttpHeaderFields = false;    // [true] = log HTTP header fields

    private HttpSession httpSession = null;

    // Debugger output queue
    private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue = null;
    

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
