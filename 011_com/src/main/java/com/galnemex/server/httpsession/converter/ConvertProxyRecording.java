package com.galnemex.server.httpsession.converter;

import com.galnemex.proxyrecorder.product.HTTPResponseHeader;
import com.galnemex.proxyrecorder.recording.AbstractRecordedElement;
import com.galnemex.proxyrecorder.recording.RecordedPageBreakElement;
import com.galnemex.proxyrecorder.recording.RecordedSession;
import com.galnemex.proxyrecorder.recording.RecordedUrlElement;
import com.galnemex.server.httpsession.DelayTimeSessionElement;
import com.galnemex.server.httpsession.GeneralRequestHeaderFieldSessionElement;
import com.galnemex.server.httpsession.HttpHeaderField;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.MeasurementGroupSessionElement;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.URLSynchPointSessionElement;
import com.galnemex.server.httpsession.recording.RecordedHTTPRequest;
import com.galnemex.server.httpsession.recording.RecordedHTTPResponse;
import com.galnemex.server.httpsession.recording.RecordedURL;
import com.galnemex.tools.lib.HTTPStatusCodeWildcardFilter;
import com.galnemex.tools.text.TextPhraseWizard;
import com.galnemex.tools.text.TextPhraseWizardElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Converts a RecordedSession into an HttpSession. Configure with the setters, then call execute
 * once; the result is read via getHttpSession. A later execute call replaces the previous session.
 */
public class ConvertProxyRecording
{
	// --- Set Blacklist: Define HTTP request header field that may not be added to converted URLs ---
	public static final HashSet<String> CONVERT_URL_SPECIFIC_HTTP_REQUEST_HEADER_FIELDS_BLACKLIST_SET = new HashSet<String>(Arrays.asList(
			"Accept-Encoding",
			"Cache-Control",
			"Connection",
			"Content-Length",
			"Content-Type",
			"Cookie",
			"Host",
			"If-Modified-Since",
			"If-Unmodified-Since",
			"Pragma",
			"Transfer-Encoding",
			"Upgrade"));


	// --- Set Blacklist: Define HTTP request header field that may not be added to converted URLs, as they will be added as "general" header fields ---
	public static final HashSet<String> GENERAL_HTTP_REQUEST_HEADER_FIELDS_SET = new HashSet<String>(Arrays.asList(
			"Accept-Language",
			"User-Agent"));


	public static final long CONVERTED_URL_RECORDED_HTTP_REQUEST_MAX_STORED_CONTENT_SIZE = 5000000L;  // Max size of uploaded content (HTTP POST or PUT) for which we store the whole content, in bytes
	public static final long CONVERTED_URL_RECORDED_HTTP_RESPONSE_MAX_STORED_CONTENT_SIZE = 10000000L;  // Max size of downloaded content for which we store the whole content, in bytes


    /**
     * The recorded session is only read here. Its elements and headers are passed on into the
     * converted session without being copied.
     */
    private final RecordedSession recordedSession;   // Not cloned

    
    // --- These "setter" members specify the settings / parameters for this conversion ---
    private HashSet<Long> urlElementIdExcludeSet = new HashSet<Long>();  // List with URL Element ID's that shall be excluded / removed from the session (if set, this list has priority over all other options)
    /**
     * If a filter is set, a URL element is kept only when its recorded status code matches. URLs
     * with no response are not tested against it.
     */
    private HTTPStatusCodeWildcardFilter httpStatusCodeWildcardFilter = null;  // Filter for HTTP Status Codes (null = don't filter out)
    private boolean excludeURLsPendingHttpResponses = true;  // If true the URLs / Requests that have not received a HTTP Response (HTTPResponseHeader = null) will not be transfered into the session

    /**
     * When true, the recorded Accept header is never added to URLs. The Accept field is also
     * dropped from the generic header copy in either case.
     */
    private boolean httpRequestHeaderFieldAcceptAlwaysWildcards = false;
    private boolean includeHttpRequestHeaderFieldUserAgent = true;
    private boolean includeHttpRequestHeaderFieldReferer = false;
    private boolean includeHttpRequestHeaderFieldOrigin = true;

    private boolean verifyHttpResponseStatusCode = true;
    private boolean verifyHttpResponseContentType = true;
    private boolean verifyHttpResponseContentByTextPhraseWizard = true;
    private boolean enableParallelHttpRequestsExecution = false;

    
    /**
     * Stays null until execute runs. Helper methods add elements to it, so they must not be called
     * before execute creates it.
     */
    private HttpSession httpSession = null;


    /**
     * This object removes unwanted recorded URLs and elements from a RecordedSession, as well as cleans up specific HTTP request header data.
     * It then converts the RecordedSession into an HttpSession.
     * @param recordedSession
     */
    public ConvertProxyRecording(RecordedSession recordedSession)
    {
        this.recordedSession = recordedSession;
    }


    /**
     * Must not be null, because execute calls contains on it for every element. Exclusion by
     * element ID is checked before any other filter.
     */
    public void setUrlElementIdExcludeSet(HashSet<Long> urlElementIdExcludeSet)
    {
        this.urlElementIdExcludeSet = urlElementIdExcludeSet;
    }
    
    
    public void setHttpStatusCodeWildcardFilter(HTTPStatusCodeWildcardFilter httpStatusCodeWildcardFilter)
    {
        this.httpStatusCodeWildcardFilter = httpStatusCodeWildcardFilter;
    }
    
    
    public void setExcludeURLsPendingHttpResponses(boolean excludeURLsPendingHttpResponses)
    {
        this.excludeURLsPendingHttpResponses = excludeURLsPendingHttpResponses;
    }
    
    
    // --- Set options of which HTTP request header fields will be included into converted URLs or excluded ---
    public void setHttpRequestHeaderFieldAcceptAlwaysWildcards(boolean httpRequestHeaderFieldAcceptAlwaysWildcards)
    {
        this.httpRequestHeaderFieldAcceptAlwaysWildcards = httpRequestHeaderFieldAcceptAlwaysWildcards;
    }

    
    public void setIncludeHttpRequestHeaderFieldUserAgent(boolean includeHttpRequestHeaderFieldUserAgent)
    {
        this.includeHttpRequestHeaderFieldUserAgent = includeHttpRequestHeaderFieldUserAgent;
    }
    
    
    public void setIncludeHttpRequestHeaderFieldReferer(boolean includeHttpRequestHeaderFieldReferer)
    {
        this.includeHttpRequestHeaderFieldReferer = includeHttpRequestHeaderFieldReferer;
    }
    
    
    public void setIncludeHttpRequestHeaderFieldOrigin(boolean includeHttpRequestHeaderFieldOrigin)
    {
        this.includeHttpRequestHeaderFieldOrigin = includeHttpRequestHeaderFieldOrigin;
    }


    // --- Set options of which verifications of HTTP responses will be enabled or disabled when a Recorded URL is added to the Session ---
    public void setVerifyHttpResponseStatusCode(boolean verifyHttpResponseStatusCode)
    {
        this.verifyHttpResponseStatusCode = verifyHttpResponseStatusCode;
    }
    
    
    public void setVerifyHttpResponseContentType(boolean verifyHttpResponseContentType)
    {
        this.verifyHttpResponseContentType = verifyHttpResponseContentType;
    }
    
    
    public void setVerifyHttpResponseContentByTextPhraseWizard(boolean verifyHttpResponseContentByTextPhraseWizard)
    {
        this.verifyHttpResponseContentByTextPhraseWizard = verifyHttpResponseContentByTextPhraseWizard;
    }
	

	public void setEnableParallelHttpRequestsExecution(boolean enableParallelHttpRequestsExecution)
    {
        this.enableParallelHttpRequestsExecution = enableParallelHttpRequestsExecution;
    }


    /**
     * This function converts the whole recorded session.
     * Before conversion the unwanted recorded URLs and elements are removed and specific HTTP request header data cleaned up.
     */
	public void execute(String sessionName, String description) throws ConvertProxyRecordingException
	{
		// --- Create List with the Recording Elements, without the Elements that shall be skipped ---
		
		ArrayList<AbstractRecordedElement> recordedElementList = new ArrayList<AbstractRecordedElement>();
		
		// Pass 1 builds the filtered element list. Every later pass works on this list only, so
		// excluded elements never produce page breaks, defaults or synch points.
		for (AbstractRecordedElement recordedElement : recordedSession.getElementList())
		{
			if (urlElementIdExcludeSet.contains(recordedElement.getElementId()) == true)
				continue;
			
			// Type 1 is a URL element and type 0 is a page break. Page breaks are always kept
			// unless their ID is excluded.
			if (recordedElement.getElementType() == 1)   // URL element
			{
				RecordedUrlElement recordedUrlElement = (RecordedUrlElement)recordedElement;
				
				HTTPResponseHeader httpResponseHeader = recordedUrlElement.getHttpResponseHeader();

				if (httpResponseHeader == null)   // A URL that did not receive a HTTP Response
				{
					if (excludeURLsPendingHttpResponses == true)
						continue;
				}
				else
				{
					if (httpStatusCodeWildcardFilter != null)
					{
						if (httpStatusCodeWildcardFilter.matchFilter(httpResponseHeader.getHttpStatusCode()) == false)
							continue;
					}
				}
			}

			recordedElementList.add(recordedElement);
		}
		
		
		// --- Initialize the converted HTTP Session ---
		
		httpSession = new HttpSession(sessionName, description);

		
		// --- If set, add the General HTTP Request Header Field "User-Agent" and define as Default for all following URLs ---

		String defaultUserAgent = null;
		
		// Only the first kept URL that carries a User-Agent sets the general default. Later URLs
		// send their own User-Agent only when it differs from this default.
		if (includeHttpRequestHeaderFieldUserAgent == true)
		{
			for (AbstractRecordedElement recordedElement : recordedElementList)
			{
				if (recordedElement.getElementType() == 1)
				{
					RecordedUrlElement recordedUrlElement = (RecordedUrlElement)recordedElement;
					
					String userAgent = recordedUrlElement.getHttpRequestHeader().getHeaderField("User-Agent");
					
					if (userAgent != null)
					{
						GeneralRequestHeaderFieldSessionElement generalRequestHeaderFieldSessionElement = new GeneralRequestHeaderFieldSessionElement(
								"User-Agent",
								"*",
								"*",
								1);  // Direct value: the recording already provides the value
						generalRequestHeaderFieldSessionElement.setDirectValue(userAgent);

						httpSession.addSessionElement(generalRequestHeaderFieldSessionElement);

						defaultUserAgent = userAgent;
						break;
					}
				}
			}
		}
		
		
		// --- Add the General HTTP Request Header Field "Accept-Language" and define as Default for all following URLs ---

		String defaultAcceptLanguage = null;

		// Accept-Language is always taken into a general element here, unlike User-Agent, which
		// depends on its include option.
		for (AbstractRecordedElement recordedElement : recordedElementList)
		{
			if (recordedElement.getElementType() != 1)
				continue;
			
			RecordedUrlElement recordedUrlElement = (RecordedUrlElement)recordedElement;
			
			String acceptLanguage = recordedUrlElement.getHttpRequestHeader().getHeaderField("Accept-Language");
			
			if (acceptLanguage == null)
				continue;
			
			GeneralRequestHeaderFieldSessionElement generalRequestHeaderFieldSessionElement = new GeneralRequestHeaderFieldSessionElement(
					"Accept-Language",
					"*",
					"*",
					1);  // Direct value: the recording already provides the value
			generalRequestHeaderFieldSessionElement.setDirectValue(acceptLanguage);

			httpSession.addSessionElement(generalRequestHeaderFieldSessionElement);

			defaultAcceptLanguage = acceptLanguage;
			break;
		}
		
		
		// --- Add "Start" PageBreak / MeasurementGroup ---
		
		int pageNumberCounter = 0;

		// If a URL comes before the first recorded page break, a "Start" page is created, so the
		// first measurement group is "Page 1: Start". If a page break comes first, the loop stops
		// and that break becomes page 1 in the main pass.
		for (AbstractRecordedElement recordedElement : recordedElementList)
		{
			if (recordedElement.getElementType() == 0)   // Page break element
				break;  // The recorded page break will be used
			
			if (recordedElement.getElementType() == 1)
			{
				// --- Auto Create Page Start ---
				
				pageNumberCounter++;
				
				RecordedPageBreakElement recordedPageBreakElement = new RecordedPageBreakElement("Start", 0);

				convertRecordedPageBreakElement(recordedPageBreakElement, pageNumberCounter);
				break;
			}
		}
		
		
		// --- Now add all remaining elements: URLs and PageBreaks ---

		boolean executeParallelURLs = false;
		// numParallelURLs counts URLs marked asynchronous since the last synch point. A synch
		// point is only emitted when it is above zero, so no empty synch points are added.
		int numParallelURLs = 0;

		for (AbstractRecordedElement recordedElement : recordedElementList)
		{
			switch (recordedElement.getElementType())
			{
				case 1: 
				{
			    	RecordedUrlElement recordedUrlElement = (RecordedUrlElement)recordedElement;
			    	
					// --- Check HTTP Method, as if we have a parallel / executeAsync URLSession Element running, we must stop running in parallel mode at every Non GET call or new page load ---
					
					try
					{
						// A URL with no response gets status -1 and a blank content type. Because
						// of this it can never trigger the page-load rule or start parallel mode.
						String httpMethod = recordedUrlElement.getHttpRequestHeader().getHttpMethod();
						String requestContentTpe = nullToBlank(recordedUrlElement.getHttpRequestHeader().getContentTypeMineType());
						
						int httpStatusCode = -1;
						String responseContentType = "";
						
						if (recordedUrlElement.getHttpResponseHeader() != null)
						{
							httpStatusCode = recordedUrlElement.getHttpResponseHeader().getHttpStatusCode();
							responseContentType = nullToBlank(recordedUrlElement.getHttpResponseHeader().getContentTypeMineType());
						}
						
						
						// A non-GET request, or a text/html 200 response, first waits for earlier
						// parallel URLs. This happens before the URL is converted, so the synch
						// point comes before it in the session.
						if ((httpMethod.equalsIgnoreCase("GET") == false) ||   // Non GET methods
							((responseContentType.equalsIgnoreCase("text/html") == true) && (httpStatusCode == 200)))   // "text/html" response content with status 200 indicates a new page load
						{
							// --- Add a URL "Synch Point": Wait for completion of previous URLs that ran in parallel ---
							
							if (numParallelURLs > 0)
							{
								URLSynchPointSessionElement urlSynchPointSessionElement = new URLSynchPointSessionElement("");
								httpSession.addSessionElement(urlSynchPointSessionElement);
								
								// Parallel mode is reset here, but the same URL may switch it on
								// again below if it is a GET or POST text/html 200 response.
								executeParallelURLs = false;
								numParallelURLs = 0;
							}
						}
						
						
						// --- Process the URL ---

						URLSessionElement urlSessionElement = convertRecordedUrlElement(recordedUrlElement, defaultUserAgent, defaultAcceptLanguage);
						
						
						// --- If set: After a GET or POST URL with a text/html response, execute the following GET URLs parallel (asynchronous) ---
						
						if (enableParallelHttpRequestsExecution == true)
						{
							// The URL that starts parallel mode always runs synchronously itself.
							// Only later GET URLs, other than those with a JSON request body, are
							// marked asynchronous.
							if (executeParallelURLs == false)
							{
								if ((httpMethod.equalsIgnoreCase("GET") == true) || (httpMethod.equalsIgnoreCase("POST") == true))
								{
									if ((responseContentType.equalsIgnoreCase("text/html") == true) &&
										(httpStatusCode == 200))
									{
										// --- From now on all following URLs must run parallel ---
										
										executeParallelURLs = true;
									}
								}
							}
							else   // We must run this URL parallel
							{
								if (httpMethod.equalsIgnoreCase("GET") == true)
								{
									// --- Requests with Content-Type "application/json" are not run in parallel ---
									
									if (requestContentTpe.equalsIgnoreCase("application/json") == false)
									{
										urlSessionElement.setExecuteAsynchronous(true);
										
										numParallelURLs++;
									}
								}
							}
						}
					}
					catch (Exception e)
					{
						// Any runtime failure while converting a URL, such as a missing request
						// header, is wrapped here so the caller gets a
						// ConvertProxyRecordingException.
						throw new ConvertProxyRecordingException("Conversion failed", e);
					}
					
					
			    	break;
				}
				
				case 0: 
				{
					// --- Add a URL "Synch Point": Wait for completion of previous URLs that ran in parallel ---
					
					if (numParallelURLs > 0)
					{
						URLSynchPointSessionElement urlSynchPointSessionElement = new URLSynchPointSessionElement("");
						httpSession.addSessionElement(urlSynchPointSessionElement);
						
						numParallelURLs = 0;
					}
					
					// Every page break ends parallel mode, even when no URL ran asynchronously.
					executeParallelURLs = false;
					
					pageNumberCounter++;
					
					RecordedPageBreakElement recordedPageBreakElement = (RecordedPageBreakElement)recordedElement;
					convertRecordedPageBreakElement(recordedPageBreakElement, pageNumberCounter);
			    
					break;
				}
				
				default:
				{
					throw new ConvertProxyRecordingException("Invalid recorded element type: " + recordedElement.getElementType());
				}
			}
		}

		
		// If the session ends while URLs are still running in parallel, a final synch point is
		// needed so they complete.
		if (numParallelURLs > 0)
		{
			// --- Add a URL "Synch Point": End of Session: Wait for completion of previous URLs that ran in parallel ---
			
			URLSynchPointSessionElement urlSynchPointSessionElement = new URLSynchPointSessionElement("");
			httpSession.addSessionElement(urlSynchPointSessionElement);
		}
	}
	
	
	/**
	 * Adds a measurement group titled "Page N", followed by ": description" when the trimmed
	 * description is not empty. For example, page 3 with description " Login " becomes "Page 3:
	 * Login". A delay element is added only when the recorded delay is above zero.
	 */
	private void convertRecordedPageBreakElement(RecordedPageBreakElement recordedPageBreakElement, int pageNumberCounter)
	{
    	String measurementGroupTitle = "Page " + pageNumberCounter;
    	
    	if (recordedPageBreakElement.getDescription().trim().length() > 0)
    	{
    		measurementGroupTitle = measurementGroupTitle + ": " + recordedPageBreakElement.getDescription().trim();
    	}
		
		MeasurementGroupSessionElement measurementGroupSessionElement = new MeasurementGroupSessionElement(measurementGroupTitle);

		httpSession.addSessionElement(measurementGroupSessionElement);

		
		if (recordedPageBreakElement.getUsersDelayMillis() > 0)
		{
			DelayTimeSessionElement delayTimeSessionElement = new DelayTimeSessionElement(
					"",
					recordedPageBreakElement.getUsersDelayMillis(),
					35);
			
			httpSession.addSessionElement(delayTimeSessionElement);
		}
	}


	private URLSessionElement convertRecordedUrlElement(RecordedUrlElement recordedUrlElement, String defaultUserAgent, String defaultAcceptLanguage) throws Exception
	{
		String protocol = recordedUrlElement.getProtocol();
		int port = recordedUrlElement.getTargetPort();
		String httpMethod = recordedUrlElement.getHttpRequestHeader().getHttpMethod();
		
		String absoluteUrl = protocol + "://" + recordedUrlElement.getTargetHost();
		
		if (((protocol.equalsIgnoreCase("http") == true) && (port != 80)) ||
			((protocol.equalsIgnoreCase("https") == true) && (port != 443)))
		{
			// --- Add Port (if not default Port) to Target Host ---
			
			absoluteUrl = absoluteUrl + ":" + port;
		}
	
		absoluteUrl = absoluteUrl + recordedUrlElement.getHttpRequestHeader().getUrl();
		
		ArrayList<String> requestHeaderFieldLines = new ArrayList<String>();
		
		for (String[] headerField : recordedUrlElement.getHttpRequestHeader().getHeaderFieldList())
		{
			requestHeaderFieldLines.add(headerField[0] + ": " + headerField[1]);
		}
		
		RecordedHTTPRequest recordedHTTPRequest = new RecordedHTTPRequest(httpMethod, absoluteUrl, requestHeaderFieldLines);
		
		
		// --- Set HTTP Request Content (e.g. for HTTP POST) ---
		
		if (recordedUrlElement.getHttpRequestContent() != null)
		{
			// A transmit start of -1 means the request content was never sent, so the recorded
			// request content is left unset.
			if (recordedUrlElement.getHttpRequestContent().getTransmitStartTimestamp() != -1L)  // -1 = transmit start not set
			{
				if (recordedUrlElement.getHttpRequestContent().isRecordedContentTooLarge() == true)
				{
					recordedHTTPRequest.setRequestContentDropped(true);
				}
				else
				{
					byte[] decompressedRequestContent = recordedUrlElement.getHttpRequestContent().getContent();
					
					// Content larger than 5,000,000 bytes is marked as dropped instead of being
					// stored. Content of exactly that size is still kept.
					if (decompressedRequestContent.length > CONVERTED_URL_RECORDED_HTTP_REQUEST_MAX_STORED_CONTENT_SIZE)
					{
						recordedHTTPRequest.setRequestContentDropped(true);
					}
					else
					{
						recordedHTTPRequest.setRequestContent(decompressedRequestContent);
					}
				}
			}
		}


		RecordedURL recordedURL = new RecordedURL(recordedHTTPRequest);
		
		String verifyContentText = null;
		
		// --- Set HTTP Response ---
		
		if (recordedUrlElement.getHttpResponseHeader() != null)
		{
			ArrayList<String> responseHeaderFieldLines = new ArrayList<String>();
			
			for (String[] headerField : recordedUrlElement.getHttpResponseHeader().getHeaderFieldList())
			{
				responseHeaderFieldLines.add(headerField[0] + ": " + headerField[1]);
			}
			
			RecordedHTTPResponse recordedHTTPResponse = new RecordedHTTPResponse(recordedUrlElement.getHttpResponseHeader().getFirstHeaderLine(), responseHeaderFieldLines);
			
			if (recordedUrlElement.getHttpResponseContent() != null)
			{
				if (recordedUrlElement.getHttpResponseContent().isRecordedContentTooLarge() == true)
				{
					recordedHTTPResponse.setResponseContentDropped(true);
				}
				else
				{
					byte[] decompressedResponseContent = recordedUrlElement.getHttpResponseContent().getContent();
					
					// Empty response content is neither stored nor marked dropped, and it gets no
					// text-phrase verification.
					if (decompressedResponseContent.length > 0)
					{
						if (decompressedResponseContent.length > CONVERTED_URL_RECORDED_HTTP_RESPONSE_MAX_STORED_CONTENT_SIZE)
						{
							recordedHTTPResponse.setResponseContentDropped(true);
						}
						else
						{
							recordedHTTPResponse.setResponseContent(decompressedResponseContent);
							
							
							if (verifyHttpResponseContentByTextPhraseWizard == true)
							{
								// --- Get a text Phrase for verification, so that the user does not have to do the analysis. This only works on text content of course ---
								
								String responseContentType = recordedUrlElement.getHttpResponseHeader().getContentTypeMineType();
								
								if (responseContentType != null)
								{
									// This MIME match is case-sensitive and exact, so a value such
									// as "Text/html" is not treated as text here.
									HashSet<String> otherValidMimeTypesSet = new HashSet<String>(Arrays.asList(
											"application/xhtml+xml",
											"application/xml",
											"application/json"));

									if ((responseContentType.startsWith("text/") == true) ||
										(otherValidMimeTypesSet.contains(responseContentType) == true))
									{
										// --- We do not return text for CSS Stylesheets ---

										if (responseContentType.equalsIgnoreCase("text/css") == false)
										{
											TextPhraseWizard textPhraseWizard = new TextPhraseWizard(recordedUrlElement.getHttpResponseContent().getContentAsString());
											TextPhraseWizardElement[] wizardElements = textPhraseWizard.execute(1);
											
											if (wizardElements.length != 0)  // Check if a text phrase was found 
											{
												// --- Only accept a Phrase where the Rank is at least 0.85 ---

												if (wizardElements[0].getRanking() >= 0.85f)
												{
													verifyContentText = wizardElements[0].getTextPhrase();
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			
			recordedURL.setRecordedHTTPResponse(recordedHTTPResponse);
		}


		URLSessionElement urlSessionElement = new URLSessionElement(recordedURL);
		
		
		if (verifyContentText != null)
		{
			urlSessionElement.setVerifyContentText1(verifyContentText);
		}
		
		
		// The request content is passed on regardless of the transmit-start and size checks above.
		if (recordedUrlElement.getHttpRequestContent() != null)
		{
			urlSessionElement.setRequestContent(recordedUrlElement.getHttpRequestContent().getContent());
		}
		
		
		urlSessionElement.setRequestContentType(nullToBlank(recordedUrlElement.getHttpRequestHeader().getContentTypeMineType()));
		urlSessionElement.setRequestContentCharset(nullToBlank(recordedUrlElement.getHttpRequestHeader().getContentTypeCharset()));

		
		// If the recording had a Content-Length header, the URL is marked to send it even when the
		// body is empty.
		if (recordedUrlElement.getHttpRequestHeader().getHeaderField("Content-Length") != null)
		{
			// --- Create Request that sends at least the Content Length header field when no Data is Uploaded ---
			
			urlSessionElement.setSendZeroContentLength(true);
		}
		
		
		// --- Evaluate and add the HTTP Request Header Fields ---

		if (httpRequestHeaderFieldAcceptAlwaysWildcards == false)
		{
			String accept = recordedUrlElement.getHttpRequestHeader().getHeaderField("Accept");
			
			if ((accept != null) && (accept.compareTo("*/*") != 0))
			{
				HttpHeaderField httpHeaderField = new HttpHeaderField("Accept", accept);
				urlSessionElement.addAdditionalRequestHeaderField(httpHeaderField);
			}
		}

		if (includeHttpRequestHeaderFieldUserAgent == true)
		{
			String userAgent = recordedUrlElement.getHttpRequestHeader().getHeaderField("User-Agent");
			
			// compareTo would throw on a null default. That does not happen here, because when
			// this option is on, a non-null User-Agent on a kept URL guarantees a default was set
			// in execute.
			if ((userAgent != null) && (userAgent.compareTo(defaultUserAgent) != 0))
			{
				HttpHeaderField httpHeaderField = new HttpHeaderField("User-Agent", userAgent);
				urlSessionElement.addAdditionalRequestHeaderField(httpHeaderField);
			}
		}

		if (includeHttpRequestHeaderFieldReferer == true)
		{
			String referer = recordedUrlElement.getHttpRequestHeader().getHeaderField("Referer");
			
			if (referer != null)
			{
				HttpHeaderField httpHeaderField = new HttpHeaderField("Referer", referer);
				urlSessionElement.addAdditionalRequestHeaderField(httpHeaderField);
			}
		}

		if (includeHttpRequestHeaderFieldOrigin == true)
		{
			String origin = recordedUrlElement.getHttpRequestHeader().getHeaderField("Origin");
			
			if (origin != null)
			{
				HttpHeaderField httpHeaderField = new HttpHeaderField("Origin", origin);
				urlSessionElement.addAdditionalRequestHeaderField(httpHeaderField);
			}
		}
		

		String acceptLanguage = recordedUrlElement.getHttpRequestHeader().getHeaderField("Accept-Language");
		
		// Non-null here implies the default was set, since execute took the first kept
		// Accept-Language as the default.
		if ((acceptLanguage != null) && (acceptLanguage.compareTo(defaultAcceptLanguage) != 0))
		{
			HttpHeaderField httpHeaderField = new HttpHeaderField("Accept-Language", acceptLanguage);
			urlSessionElement.addAdditionalRequestHeaderField(httpHeaderField);
		}
		
		
		
		// Copies every other header unchanged. The blacklisted fields, the general fields, and
		// Accept, Referer and Origin are skipped because they are handled elsewhere or must not be
		// fixed per URL.
		for (String[] requestHeaderField : recordedUrlElement.getHttpRequestHeader().getHeaderFieldList())
		{
			boolean dropHeaderField = false;  // Default
			
			
			// --- Drop Header Field if on Blacklist ---
			
			for (String blacklistField : CONVERT_URL_SPECIFIC_HTTP_REQUEST_HEADER_FIELDS_BLACKLIST_SET)
			{
				if (requestHeaderField[0].equalsIgnoreCase(blacklistField) == true)
				{
					dropHeaderField = true;
					break;
				}
			}
			
			if (dropHeaderField == false)
			{
				// --- Drop Header Field if on General HTTP Request Header Field List ---
				
				for (String generalField : GENERAL_HTTP_REQUEST_HEADER_FIELDS_SET)
				{
					if (requestHeaderField[0].equalsIgnoreCase(generalField) == true)
					{
						dropHeaderField = true;
						break;
					}
				}
				
				if (dropHeaderField == false)
				{
					// --- Drop Header Field "Accept" as it is handled above ---

					if (requestHeaderField[0].equalsIgnoreCase("Accept") == false)
					{
						// --- Drop Header Field "Referer" as it is handled above ---

						if (requestHeaderField[0].equalsIgnoreCase("Referer") == false)
						{
							// --- Drop Header Field "Origin" as it is handled above ---
							
							if (requestHeaderField[0].equalsIgnoreCase("Origin") == false)
							{
								HttpHeaderField httpHeaderField = new HttpHeaderField(requestHeaderField[0], requestHeaderField[1]);
								urlSessionElement.addAdditionalRequestHeaderField(httpHeaderField);
							}
						}
					}
				}
			}
		}
		
		
		// --- Add HTTP Response Status Code verification ---
		
		if (verifyHttpResponseStatusCode == true)
		{
			if (recordedUrlElement.getHttpResponseHeader() != null)  // If there is no HTTP Response Header we must not check for HTTP Status Code
			{
				// Only the exact recorded status code is accepted during replay.
				urlSessionElement.addValidHttpStatusCode(recordedUrlElement.getHttpResponseHeader().getHttpStatusCode());
			}
		}

		
		// --- Add HTTP Response Content Type (MIME Type) verification ---
		
		if (verifyHttpResponseContentType == true)
		{
			if (recordedUrlElement.getHttpResponseHeader() != null)  // If there is no HTTP Response Header we must not check for Content Type
			{
				String responseContentType = recordedUrlElement.getHttpResponseHeader().getContentTypeMineType();
				
				if (responseContentType != null)   // Content-Type HTTP Header field might not be available
				{
					urlSessionElement.addValidResponseContentType(responseContentType);
				}
			}
		}
		
		
		httpSession.addSessionElement(urlSessionElement);

		return urlSessionElement;
	}
	

	public HttpSession getHttpSession()
	{
		return this.httpSession;
	}
	
	
	private static String nullToBlank(String s)
	{
		if (s == null)
			return "";
		else
			return s;
	}
}
