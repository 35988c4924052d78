package com.galnemex.server.httpsession.testprocessor;
import com.galnemex.server.httpsession.AbstractVariableAssigner;
import com.galnemex.server.httpsession.AbstractVariableExtractor;
import com.galnemex.server.httpsession.HttpHeaderField;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.HttpSessionInvalidDataException;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.URLSessionElementPlugin;
import com.galnemex.server.httpsession.URLSessionElementPluginInputVariableAssigner;
import com.galnemex.server.httpsession.URLSessionElementPluginOutputVariableExtractor;
import com.galnemex.server.httpsession.VariableMapAssigner;
import com.galnemex.server.httpsession.VariableMapExtractor;
import com.galnemex.server.httpsession.VariablesMap;
import com.galnemex.server.httpsession.VariablesMapListenerInterface;
import com.galnemex.server.httpsession.plugins.BoundToUrlSessionElementPlugin;
import com.galnemex.server.userapi.JsonApiResponse;
import com.galnemex.tools.http.HTTPClient;
import com.galnemex.tools.http.HTTPClientDebuggerInterface;
import com.galnemex.tools.http.HTTPRequest;
import com.galnemex.tools.http.HTTPRequestContent;
import com.galnemex.tools.http.HTTPResponse;
import com.galnemex.tools.javatest.AbstractJavaTestPluginContext;
import com.galnemex.tools.javatest.AbstractJavaTestPluginSessionFailedException;
import com.galnemex.tools.javatest.AbstractJavaTestPluginTestFailedException;
import com.galnemex.tools.javatest.AbstractJavaTestPluginUserFailedException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

/**
 * Drives one HTTP session step by step for the debugger and reports progress as JSON objects on
 * jsonOutputQueue, inserted with putFirst so the newest entry sits at the head of the deque.
 */
public class SessionDebuggerProcessor implements HTTPClientDebuggerInterface, VariablesMapListenerInterface
{

	private final File userProjectsTopDirectory;

	private boolean waitForUrlExecuteSignal = false;
	private boolean logHttpHeaderFields = false;

	private HttpSession httpSession = null;
	private int loopCounter = 0;

	private volatile LinkedBlockingDeque<JsonObject> jsonOutputQueue = null;

	private SessionDebuggerLogAdapter debuggerLog = null;
	private HTTPClient httpClient = null;

	private ResumeExecuteUrlContext resumeExecuteUrlContext = null;

	/**
	 * Holds what a step needs to finish a URL that was sent but whose response is not yet
	 * processed, so the work can resume after the main debugger process signals it.
	 */
	static class ResumeExecuteUrlContext
	{
		int sessionIndex;
		URLSessionElement urlSessionElement;
		HTTPRequest httpRequest;
		boolean synchronouslyExecuted;

		ResumeExecuteUrlContext(int sessionIndex, URLSessionElement urlSessionElement, HTTPRequest httpRequest, boolean synchronouslyExecuted)
		{
			this.sessionIndex = sessionIndex;
			this.urlSessionElement = urlSessionElement;
			this.httpRequest = httpRequest;
			this.synchronouslyExecuted = synchronouslyExecuted;
		}

		public int getSessionIndex()
		{
			return sessionIndex;
		}

		public URLSessionElement getUrlSessionElement()
		{
			return urlSessionElement;
		}

		public HTTPRequest getHttpRequest()
		{
			return httpRequest;
		}

		public boolean isSynchronouslyExecuted()
		{
			return synchronouslyExecuted;
		}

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

}
