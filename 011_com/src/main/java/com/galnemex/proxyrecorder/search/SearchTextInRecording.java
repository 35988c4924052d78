/*
 * Searches the text of a recorded session for a string in the request and response headers and
 * bodies of URL elements and in the text frames of their WebSocket connections. After construction
 * the caller adjusts options through the setters and then calls performSearch. performSearch runs
 * executeSearch once on the plain text and, when enabled, again on its escaped and unescaped
 * forms, tagging the hits with conversion 1, 2 or 3. Each hit carries the element id, the
 * element's index in the session list, a location code (1 request header, 2 request content, 3
 * response header, 4 response content, 5 sent frame, 6 received frame) and the line hit from
 * SearchTextInLines. The merged list is then sorted and cut to limitMaxResults, where -1 means no
 * cap.
 */
package com.galnemex.proxyrecorder.search;

import com.galnemex.proxyrecorder.product.HTTPRequestContent;
import com.galnemex.proxyrecorder.product.HTTPRequestHeader;
import com.galnemex.proxyrecorder.product.HTTPResponseContent;
import com.galnemex.proxyrecorder.product.HTTPResponseHeader;
import com.galnemex.proxyrecorder.product.WebSocketFrame;
import com.galnemex.proxyrecorder.recording.AbstractRecordedElement;
import com.galnemex.proxyrecorder.recording.RecordedSession;
import com.galnemex.proxyrecorder.recording.RecordedUrlElement;
import com.galnemex.proxyrecorder.recording.RecordedWebSocketFrame;
import com.galnemex.tools.lib.ParseURL;
import com.galnemex.tools.lib.Utils;
import com.galnemex.tools.text.SearchTextInLines;
import com.galnemex.tools.text.SearchTextInLinesResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class SearchTextInRecording {

    /**
     * Cap used unless setLimitMaxResults changes it.
     */
    public static final int LIMIT_MAX_RESULTS_DEFAULT = 1000;

    /**
     * Content types whose bodies are searched whatever their bytes; the blank entry lets bodies
     * with no content type qualify, because missing types are turned into "".
     */
    private HashSet<String> searchRequestResponseContentTypesSet;

    private final RecordedSession recordedSession;
	private final String searchText;
	private boolean ignoreCase;
	/**
	 * Element ids to skip; checked against getElementId before anything else for each element.
	 */
	private HashSet<Long> excludeRecordedElementIdSet;
	private boolean searchEncodeDecodeText;
	private boolean searchInHttpRequestHeader;
	private boolean searchInHttpRequestContent;
	private boolean searchInHttpResponseHeader;
	private boolean searchInHttpResponseContent;
	private boolean searchInWebSocketFrames;
	/**
	 * -1 disables the cap everywhere it is checked.
	 */
	private int limitMaxResults;
	

	/**
	 * All locations and both text conversions are on by default, and matching ignores case.
	 */
	public SearchTextInRecording(RecordedSession recordedSession, String searchText)  {
        this.searchRequestResponseContentTypesSet = new HashSet<String>(
                Arrays.asList("", 
                              "text/html", "text/plain", "text/css", "text/javascript", "text/xml", "text/csv",
                              "application/javascript", "application/json", "application/xml", "application/x-www-form-urlencoded"));
        this.ignoreCase = true;
        this.excludeRecordedElementIdSet = new HashSet<Long>();
	    this.searchEncodeDecodeText = true;
	    this.searchInHttpRequestHeader = true;
	    this.searchInHttpRequestContent = true;
	    this.searchInHttpResponseHeader = true;
	    this.searchInHttpResponseContent = true;
        this.searchInWebSocketFrames = true;
        this.limitMaxResults = LIMIT_MAX_RESULTS_DEFAULT;
	    
		// Empty search text is rejected; a null text fails here as well, because length() is
		// called on it.
		if (searchText.length() == 0) {
			throw new IllegalArgumentException("No search text");
		}
		
		this.recordedSession = recordedSession;
 		this.searchText = searchText;
	}
	

	public HashSet<String> getSearchRequestResponseContentTypesSet() {
		return this.searchRequestResponseContentTypesSet;
	}

	
	/**
	 * The given set replaces the default one as it is, so it needs its own "" entry if bodies
	 * without a content type should still qualify by type.
	 */
	public void setSearchRequestResponseContentTypesSet(HashSet<String> searchRequestResponseContentTypesSet) {
		this.searchRequestResponseContentTypesSet = searchRequestResponseContentTypesSet;
	}

	
	public void setIgnoreCase(boolean ignoreCase) {
		this.ignoreCase = ignoreCase;
	}

	
	public void setExcludeRecordedElementIdSet(HashSet<Long> excludeRecordedElementIdSet) {
		this.excludeRecordedElementIdSet = excludeRecordedElementIdSet;
	}
	

	public void setSearchEncodeDecodeText(boolean searchEncodeDecodeText) {
		this.searchEncodeDecodeText = searchEncodeDecodeText;
	}

	
	public void setSearchInHttpRequestHeader(boolean searchInHttpRequestHeader) {
		this.searchInHttpRequestHeader = searchInHttpRequestHeader;
	}

	
	public void setSearchInHttpRequestContent(boolean searchInHttpRequestContent) {
		this.searchInHttpRequestContent = searchInHttpRequestContent;
	}

	
	public void setSearchInHttpResponseHeader(boolean searchInHttpResponseHeader) {
		this.searchInHttpResponseHeader = searchInHttpResponseHeader;
	}
	
	
	public void setSearchInHttpResponseContent(boolean searchInHttpResponseContent) {
		this.searchInHttpResponseContent = searchInHttpResponseContent;
	}


    public void setSearchInWebSocketFrames(boolean searchInWebSocketFrames) {
        this.searchInWebSocketFrames = searchInWebSocketFrames;
    }
	

	public int getLimitMaxResults() {
		return this.limitMaxResults;
	}
	
	
	/**
	 * -1 means unlimited; 0 makes every search return an empty list, because the size check of 0
	 * >= 0 stops before the first element.
	 */
	public void setLimitMaxResults(int limitMaxResults) {
		this.limitMaxResults = limitMaxResults;
	}
	

	public List<SearchTextInRecordingResult> performSearch() throws Exception {
		// Pass 1 searches the text exactly as entered.
		List<SearchTextInRecordingResult> resultList = executeSearch(this.searchText, 1);

		if (this.searchEncodeDecodeText == true) {
			String encodedSearchText = ParseURL.plainTextToEscapedText(this.searchText);
			// The escaped pass runs only when escaping changes the text, since an identical text
			// would only repeat the pass-1 hits.
			if (encodedSearchText.compareTo(this.searchText) != 0) {
				resultList.addAll(executeSearch(encodedSearchText, 2));
			}
			
			String decodedSearchText = ParseURL.escapedTextToPlainText(this.searchText);
			// A null result from unescaping is taken to mean there is no decoded form, and pass 3
			// is skipped.
			if (decodedSearchText != null) {
				if (decodedSearchText.compareTo(this.searchText) != 0) {
					resultList.addAll(executeSearch(decodedSearchText, 3));
				}
			}
		}
		
		// Sorts by the results' own natural ordering, so hits from the three passes end up
		// interleaved rather than grouped by pass.
		Collections.sort(resultList);

		// Each pass caps only itself, so the merged list can hold up to three times the cap; with
		// a cap of 1000 and three full passes, 3000 hits are sorted and the first 1000 kept.
		if ((this.limitMaxResults != -1) && (resultList.size() > this.limitMaxResults)) {
			resultList = resultList.subList(0, this.limitMaxResults);
		}
		
		return resultList;
	}
	
	
	/**
	 * Walks every element of the session once for one form of the search text and collects hits
	 * tagged with textConversion. Within an element, the sections run in the fixed order request
	 * header, request content, response header, response content, frames.
	 */
	private List<SearchTextInRecordingResult> executeSearch(String searchText, int textConversion) throws Exception {
		ArrayList<SearchTextInRecordingResult> resultList = new ArrayList<SearchTextInRecordingResult>();

		// Counts every element position, excluded and non-URL ones included, so each result's
		// index equals the element's position in getElementList.
		int elementIndex = 0;
		List<AbstractRecordedElement> elementList = this.recordedSession.getElementList();
		for (AbstractRecordedElement recordedElement : elementList) {
			if (this.excludeRecordedElementIdSet.contains(recordedElement.getElementId())) {
				elementIndex++;
				continue;
			}
			// The cap stops the walk only between elements; inside an element the loops use
			// continue, so extra hits are dropped but the loops still run to their end.
			if (this.limitMaxResults != -1) {
				if (resultList.size() >= this.limitMaxResults) {
					break;
				}
			}
			
			// only element type URL
			if (recordedElement.getElementType() != 1) {
				// Elements whose type is not 1 are skipped, but they still advance the index; only
				// type 1 is handled as RecordedUrlElement below.
				elementIndex++;
				continue;
			}

			RecordedUrlElement urlElement = (RecordedUrlElement)recordedElement;
			HTTPRequestHeader requestHeader = urlElement.getHttpRequestHeader();
			// Normalised to "" so that a request without a content type can match the blank entry
			// of the type set.
			String requestContentType = nullToBlank(requestHeader.getContentTypeMineType());

			// search HTTP request header
			if (this.searchInHttpRequestHeader == true) {
				// Rebuilds the header as CRLF-separated lines, the first line and then "Name:
				// value" per field, so line positions in the hits refer to this rebuilt text.
				StringBuilder sb = new StringBuilder();
				sb.append(requestHeader.getFirstHeaderLine());
				sb.append("\r\n");

				// Locks the field list itself while reading it, so other code that locks the same
				// list while changing it cannot interleave with this loop.
				synchronized(requestHeader.getHeaderFieldList()) {
					for (String[] headerField : requestHeader.getHeaderFieldList()) {
						sb.append(headerField[0]);
						sb.append(": ");
						sb.append(headerField[1]);
						sb.append("\r\n");
					}
				}

				SearchTextInLines searchTextInLines = new SearchTextInLines(sb.toString());
				// Passes the cap down so a single section cannot return more hits than the whole
				// search may keep.
				searchTextInLines.setLimitMaxResults(this.limitMaxResults);
				List<SearchTextInLinesResult> searchTextInLinesResultList = searchTextInLines.performSearch(searchText, this.ignoreCase);
				for (SearchTextInLinesResult searchTextInLinesResult : searchTextInLinesResultList) {
					if (this.limitMaxResults != -1) {
						if (resultList.size() >= this.limitMaxResults) {
							continue;
						}
					}
					SearchTextInRecordingResult searchTextInRecordingResult = new SearchTextInRecordingResult(urlElement.getElementId(),
																											  elementIndex,
																											  1,
																											  textConversion,
																											  searchTextInLinesResult);
					resultList.add(searchTextInRecordingResult);
				}
			}

			// search HTTP request content
			if (this.searchInHttpRequestContent == true) {
				HTTPRequestContent requestContent = urlElement.getHttpRequestContent();
				if (requestContent != null) {
					// A body is searched only when its transfer has finished, it was not too large
					// to record, it has at least one byte, and either its type is in the set or
					// Utils.is90HumanReadableASCII accepts its raw bytes.
					if (requestContent.isTransmitInProgress() == false) {
						if (requestContent.isRecordedContentTooLarge() == false) {
							if (requestContent.getNumTransmittedBytes() > 0) {
								if (this.searchRequestResponseContentTypesSet.contains(requestContentType) == true || Utils.is90HumanReadableASCII(requestContent.getContent()) == true) {
									SearchTextInLines searchTextInLines = new SearchTextInLines(requestContent.getContentAsString());
									searchTextInLines.setLimitMaxResults(this.limitMaxResults);
									List<SearchTextInLinesResult> searchTextInLinesResultList = searchTextInLines.performSearch(searchText, this.ignoreCase);
									for (SearchTextInLinesResult searchTextInLinesResult : searchTextInLinesResultList) {
										if (this.limitMaxResults != -1) {
											if (resultList.size() >= this.limitMaxResults) {
												continue;
											}
										}
										SearchTextInRecordingResult searchTextInRecordingResult = new SearchTextInRecordingResult(urlElement.getElementId(),
																												  elementIndex,
																												  2,
																												  textConversion,
																												  searchTextInLinesResult);
										resultList.add(searchTextInRecordingResult);
									}
								}
							}
						}
					}
				}
			}

			// search HTTP response header
			HTTPResponseHeader responseHeader = urlElement.getHttpResponseHeader();
			// Skipped when the element has no response header.
			if (responseHeader != null && this.searchInHttpResponseHeader == true) {
				StringBuilder sb = new StringBuilder();
				sb.append(responseHeader.getFirstHeaderLine());
				sb.append("\r\n");

				synchronized(responseHeader.getHeaderFieldList()) {
					for (String[] headerField : responseHeader.getHeaderFieldList()) {
						sb.append(headerField[0]);
						sb.append(": ");
						sb.append(headerField[1]);
						sb.append("\r\n");
					}
				}
				
				SearchTextInLines searchTextInLines = new SearchTextInLines(sb.toString());
				searchTextInLines.setLimitMaxResults(this.limitMaxResults);
				List<SearchTextInLinesResult> searchTextInLinesResultList = searchTextInLines.performSearch(searchText, this.ignoreCase);
				for (SearchTextInLinesResult searchTextInLinesResult : searchTextInLinesResultList) {
					if (this.limitMaxResults != -1) {
						if (resultList.size() >= this.limitMaxResults) {
							continue;
						}
					}
					SearchTextInRecordingResult searchTextInRecordingResult = new SearchTextInRecordingResult(urlElement.getElementId(),
																											  elementIndex,
																											  3,
																											  textConversion,
																											  searchTextInLinesResult);
					resultList.add(searchTextInRecordingResult);
				}
			}
			
			// search HTTP response content
			if (this.searchInHttpResponseContent == true && responseHeader != null) {
				HTTPResponseContent responseContent = urlElement.getHttpResponseContent();
				if (responseContent != null) {
					if (responseContent.isTransmitInProgress() == false) {
						if (responseContent.isRecordedContentTooLarge() == false) {
							if (responseContent.getNumTransmittedBytes() > 0) {
								String responseContentType = nullToBlank(responseHeader.getContentTypeMineType());
								if (this.searchRequestResponseContentTypesSet.contains(responseContentType) == true || Utils.is90HumanReadableASCII(responseContent.getContent()) == true) {
									SearchTextInLines searchTextInLines = new SearchTextInLines(responseContent.getContentAsString());
									searchTextInLines.setLimitMaxResults(this.limitMaxResults);
									List<SearchTextInLinesResult> searchTextInLinesResultList = searchTextInLines.performSearch(searchText, this.ignoreCase);
									for (SearchTextInLinesResult searchTextInLinesResult : searchTextInLinesResultList) {
										if (this.limitMaxResults != -1) {
											if (resultList.size() >= this.limitMaxResults) {
												continue;
											}
										}
										SearchTextInRecordingResult searchTextInRecordingResult = new SearchTextInRecordingResult(urlElement.getElementId(),
																												  elementIndex,
																												  4,
																												  textConversion,
																												  searchTextInLinesResult);
										resultList.add(searchTextInRecordingResult);
									}
								}
							}
						}
					}
				}
			}
			
			// search WebSocket frames
			if (this.searchInWebSocketFrames == true && urlElement.getRecordedWebSocketClientContext() != null) {
				List<RecordedWebSocketFrame> recordedWebSocketFrameList = urlElement.getRecordedWebSocketFrameList();
				// Starts at 1 and counts every frame, not only searched ones, so the number
				// matches the frame's position in the list: the third frame is number 3 even when
				// the first two are binary.
				int frameNumber = 0;
				for (RecordedWebSocketFrame recordedWebSocketFrame : recordedWebSocketFrameList) {
					frameNumber++;
					WebSocketFrame webSocketFrame = recordedWebSocketFrame.getWebSocketFrame();
					// only text frames
					if (webSocketFrame.getOpcode() == 1) {
						if (webSocketFrame.getPayload().length > 0) {
							// Payload bytes are decoded as UTF-8, and the String constructor
							// replaces invalid sequences with the replacement character instead of
							// failing.
							String payload = new String(webSocketFrame.getPayload(), StandardCharsets.UTF_8);
							
							SearchTextInLines searchTextInLines = new SearchTextInLines(payload);
							searchTextInLines.setLimitMaxResults(this.limitMaxResults);
							List<SearchTextInLinesResult> searchTextInLinesResultList = searchTextInLines.performSearch(searchText, this.ignoreCase);
							for (SearchTextInLinesResult searchTextInLinesResult : searchTextInLinesResultList) {
								if (this.limitMaxResults != -1) {
									if (resultList.size() >= this.limitMaxResults) {
										continue;
									}
								}
								
								// 5 = sent frame, 6 = received frame
								int location = 6;
								if (recordedWebSocketFrame.isSend() == true) {
									location = 5;
								}
								
								SearchTextInRecordingResult searchTextInRecordingResult = new SearchTextInRecordingResult(urlElement.getElementId(),
										                                                                                  elementIndex,
										                                                                                  location,
										                                                                                  textConversion,
										                                                                                  searchTextInLinesResult);
								// Only frame hits carry a frame number, which locates the frame
								// inside the element.
								searchTextInRecordingResult.setWebSocketFrameNumber(frameNumber);
								resultList.add(searchTextInRecordingResult);
							}
						}
					}
				}
			}

			// Advances once per URL element, after all of its sections are done.
			elementIndex++;
		}

		return resultList;
	}
	
	
	// avoid null for null Strings
	private static String nullToBlank(String text) {
		// Lets a missing content type be looked up in the type set as "".
		if (text == null) {
			return "";
		}
		return text;
	}
	
}
