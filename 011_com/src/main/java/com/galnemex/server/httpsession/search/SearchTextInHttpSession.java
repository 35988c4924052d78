package com.galnemex.server.httpsession.search;

import com.galnemex.server.httpsession.AbstractSessionElement;
import com.galnemex.server.httpsession.HttpHeaderField;
import com.galnemex.server.httpsession.HttpSession;
import com.galnemex.server.httpsession.URLSessionElement;
import com.galnemex.server.httpsession.recording.RecordedHTTPRequest;
import com.galnemex.server.httpsession.recording.RecordedHTTPResponse;
import com.galnemex.server.utils.Lib;
import com.galnemex.tools.lib.ParseURL;
import com.galnemex.tools.lib.Utils;
import com.galnemex.tools.text.SearchTextInLines;
import com.galnemex.tools.text.SearchTextInLinesResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;

import libs.com.eclipsesource.json.JsonArray;
import libs.com.eclipsesource.json.JsonObject;

// search across the elements of a HTTP session for a text
public class SearchTextInHttpSession
{
	// currently there's only support to search in URL-type session elements (element type 10)
	public static final HashSet<Integer> SUPPORTED_ELEMENT_TYPES_SET = new HashSet<Integer>(
			Arrays.asList(
					10));
	
	public static final int MAX_SEARCH_RESULTS_LIMIT_DEFAULT = 1000;
	public static final int MAX_SEARCH_TIME_LIMIT_DEFAULT = 30;  // in seconds
	
	
	private final HttpSession httpSession;
	
	private final String searchText;   // text to search for
	private final HashSet<Integer> selectElementTypeSet;
	private final boolean excludeInactiveElements;
	private final boolean searchIgnoreCase;     // ignore case in search text (currently not supported with searchEncodeDecodeText + searchBase64Text)
	private final boolean searchEncodeDecodeText;   // search also for searchText in URL-escaped form and URL-unescaped form
	private final boolean searchBase64Text;      // search also for searchText in Base64 encoded form

	private final boolean excludeSearchInBinaryData;   // if content is detected to be binary (for example video, image, PDF, ...) ignore it (the detection is not 100% for sure)
	
	// default limits
	private int maxSearchResultsLimit = MAX_SEARCH_RESULTS_LIMIT_DEFAULT;    // search results limit
	private int maxSearchTimeLimit = MAX_SEARCH_TIME_LIMIT_DEFAULT;   // in seconds
	
	
	private int searchFromElementIndex = 0;
	URLSessionElementSearchOptions urlSessionElementSearchOptions = null;
	
	/**
	 * This must stay equal to maxSearchResultsLimit until the search starts;
	 * setMaxSearchResultsLimit keeps the two in step.
	 */
	private int remainingSearchResultsLimit = MAX_SEARCH_RESULTS_LIMIT_DEFAULT;

	private long startSearchTimeStamp = -1;
	
	
	/**
	 * The counter starts at -1 and is incremented before use, so the first result gets ID 0.
	 */
	private int searchResultIdCounter = -1;   // incrementing result ID number (beginning from 0)
	private ArrayList<AbstractSearchResult> searchResults = new ArrayList<AbstractSearchResult>();

	private boolean maxSearchResultsLimitReached = false;
	private boolean maxSearchTimeLimitReached = false;
	
	
	public SearchTextInHttpSession(
			HttpSession httpSession,
            String searchText,
            HashSet<Integer> selectElementTypeSet,
            boolean excludeInactiveElements,
			boolean searchIgnoreCase,
			boolean searchEncodeDecodeText,  
			boolean searchBase64Text,
            boolean excludeSearchInBinaryData
			)
	throws SearchTextInHttpSessionException
	{
		// check parameters
		if(searchText.length() == 0)
			throw new SearchTextInHttpSessionException("Empty search text");
		
		// An empty selection would make executeSearch skip every element and quietly return no
		// results, so it is rejected here instead.
		if(selectElementTypeSet.size() == 0)
			throw new SearchTextInHttpSessionException("No session element types selected");
		
		// Every selected type must be both a known element type and one this class can search.
		// Otherwise executeSearch would hit the default branch and throw partway through a search.
		for(int selectElementType : selectElementTypeSet)
		{
			if(AbstractSessionElement.VALID_ELEMENT_TYPES_SET.contains(selectElementType) == false)
				throw new SearchTextInHttpSessionException("Invalid session element type selected: " + selectElementType);
			
			if(SUPPORTED_ELEMENT_TYPES_SET.contains(selectElementType) == false)
				throw new SearchTextInHttpSessionException("Unsupported session element type selected: " + AbstractSessionElement.elementTypeToString(selectElementType));
		}
		
		// The escaped, unescaped and Base64 passes always call performSearch with ignore-case
		// false. Allowing searchIgnoreCase together with them would make the variants use
		// different case rules, so the combination is refused up front.
		if((searchIgnoreCase == true) && ((searchEncodeDecodeText == true) || (searchBase64Text == true)))
			throw new SearchTextInHttpSessionException("Unsupported search options: (searchIgnoreCase && (searchEncodeDecodeText || searchBase64Text))");
		
		// OK
		this.searchText = searchText;
		this.httpSession = httpSession;
		this.selectElementTypeSet = selectElementTypeSet;
		this.excludeInactiveElements = excludeInactiveElements;

		this.searchIgnoreCase = searchIgnoreCase;
		this.searchEncodeDecodeText = searchEncodeDecodeText;
		this.searchBase64Text = searchBase64Text;
		
		this.excludeSearchInBinaryData = excludeSearchInBinaryData;
	}
	
	/**
	 * This also resets the remaining count. Calling it after executeSearch would restore the full
	 * budget while the earlier results remain in searchResults.
	 */
	public void setMaxSearchResultsLimit(int maxSearchResultsLimit)
	{
		this.maxSearchResultsLimit = maxSearchResultsLimit;
		this.remainingSearchResultsLimit = maxSearchResultsLimit;
	}
	
	public void setMaxSearchTimeLimit(int maxSearchTimeLimit)
	{
		this.maxSearchTimeLimit = maxSearchTimeLimit;
	}
	
	
	/**
	 * Elements before this zero-based index are skipped, but results still carry their full-list
	 * index. Inactive and unselected elements are skipped on top of this.
	 */
	public void setSearchFromElementIndex(int searchFromElementIndex)
	{
		this.searchFromElementIndex = searchFromElementIndex;
	}
	
	
	/**
	 * This must be set before executeSearch whenever type 10 is selected; otherwise executeSearch
	 * throws.
	 */
	public void setUrlSessionElementSearchOptions(URLSessionElementSearchOptions urlSessionElementSearchOptions)
	{
		this.urlSessionElementSearchOptions = urlSessionElementSearchOptions;
	}
	
	
	public void executeSearch()
	throws SearchTextInHttpSessionException
	{
		
		String encodedSearchText = null;
		String decodedSearchText = null;
		String base64TextSearchText = null;

		if(searchEncodeDecodeText == true)
		{
			// searchText is a plain text
			encodedSearchText = ParseURL.plainTextToEscapedText(searchText);
			decodedSearchText = ParseURL.escapedTextToPlainText(searchText);

			// compare with initial searchText and reset to 'null' if equal
			if(encodedSearchText.equalsIgnoreCase(searchText) == true)
				encodedSearchText = null;
			
			// escapedTextToPlainText may return null for text it cannot unescape. In that case the
			// unescaped variant is not searched.
			if(decodedSearchText != null)
			{
				// The same rule applies as for the escaped form: an unescaped text that equals the
				// search text, ignoring case, would only duplicate plain-text hits.
				if(decodedSearchText.equalsIgnoreCase(searchText) == true)
					decodedSearchText = null;
			}
		}
		
		if(searchBase64Text == true)
			base64TextSearchText = Base64.getEncoder().encodeToString(searchText.getBytes(StandardCharsets.UTF_8));
		
		// The time limit is measured from here, so the time spent preparing the variants above is
		// not counted. checkStartSearch and checkContinueSearch both depend on this being set
		// before any element is searched.
		startSearchTimeStamp = System.currentTimeMillis();
		
		
		// search in session elements
		int sessionElementIndex = -1;
		// Elements keep their position in the session list as sessionElementIndex. Skipped
		// elements still advance the index, so the index stored in each result always refers to
		// the full list.
		for(AbstractSessionElement sessionElement : httpSession.getSessionElementList())
		{
			sessionElementIndex++;
			
			// handle skipping of elements
			if(sessionElementIndex < searchFromElementIndex)
				continue;
			
			if(excludeInactiveElements == true)
				if(sessionElement.isElementInactive() == true)
					continue;
		
			// skip elements which should be excluded from search
			if(selectElementTypeSet.contains(sessionElement.getElementType()) == false)
				continue;

			// search in single element
			switch(sessionElement.getElementType())
			{
			case 10:   // URL session element
				
				// This check is lazy: a missing options object only fails once a URL element is
				// actually reached. If every element is skipped, no exception is thrown.
				if(urlSessionElementSearchOptions == null)
					throw new SearchTextInHttpSessionException("No search options for URL session elements set");
				
				URLSessionElement urlSessionElement = (URLSessionElement)sessionElement;
				
				executeSearchInURLSessionElement(sessionElementIndex, urlSessionElement, encodedSearchText, decodedSearchText, base64TextSearchText);
				
				break;
			
			default:
				// This branch can only be reached if selectElementTypeSet contains a type that the
				// constructor check did not reject.
				throw new SearchTextInHttpSessionException("Unsupported session element type: " + AbstractSessionElement.elementTypeToString(sessionElement.getElementType()));
			}
		}
	}
	
	
	// search in all searchable areas of the session element
	// encodedSearchText: searchText but in escaped form. If null, it is not searched.
	// decodedSearchText: searchText but in unescaped form. If null, it is not searched.
	// base64SearchText: searchText but in Base64 encoded form. If null, it is not searched.
	// search variant types: 1 = plain text, 2 = escaped, 3 = unescaped, 4 = Base64
	// search location types: 1 = absolute URL, 11 = recorded request header fields, 15 = request content,
	//                        21 = recorded response header, 26 = recorded response content
	private void executeSearchInURLSessionElement(int sessionElementIndex, URLSessionElement urlSessionElement, String encodedSearchText, String decodedSearchText, String base64SearchText)
	throws SearchTextInHttpSessionException
	{
		// check that maximum search results / search time is ok to start a new search
		// if not, method call returns false
		if(checkStartSearch() == false)
			return;
		
		// absolute URL
		if(urlSessionElementSearchOptions.isSearchInAbsoluteURL() == true)
		{
			// plain search text
			SearchTextInLines searchTextInLines = new SearchTextInLines(urlSessionElement.getUrl());
			// The limit passed here is the one still remaining across the whole search, not per
			// element, so SearchTextInLines never returns more results than checkContinueSearch
			// would accept anyway.
			searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
			List<SearchTextInLinesResult> resultList = searchTextInLines.performSearch(searchText, searchIgnoreCase);
			
			// check that maximum search results / search time is ok to continue the search
			// if not, method call returns false
			for(SearchTextInLinesResult searchTextInLinesResult:resultList)
			{
				// This check must run before searchResultIdCounter++ and searchResults.add. That
				// keeps result IDs dense (0, 1, 2, ...) and keeps searchResults.size() equal to
				// the number of accepted results.
				if(checkContinueSearch() == false)
					return;

				// search was ok, proceed
				searchResultIdCounter++;
				
				URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
						searchResultIdCounter, sessionElementIndex, urlSessionElement,
						1,
						1,
						searchTextInLinesResult);
				
				searchResults.add(urlSessionElementSearchResult);				
			}
			
			// search in encoded search text
			if(checkStartSearch() == false)   // check again before executing further searches
				return;
			
			if(encodedSearchText != null)
			{
				searchTextInLines = new SearchTextInLines(urlSessionElement.getUrl());
				searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
				resultList = searchTextInLines.performSearch(encodedSearchText, false);
				
				for(SearchTextInLinesResult searchTextInLinesResult : resultList)
				{
					if(checkContinueSearch() == false)
						return;

					// search was ok, proceed
					searchResultIdCounter++;
					
					URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
							searchResultIdCounter, sessionElementIndex, urlSessionElement,
							2,
							1,
							searchTextInLinesResult);
										
					searchResults.add(urlSessionElementSearchResult);				
				}
			}
			
			// search in decoded search text
			if(checkStartSearch() == false)   // check again before executing further searches
				return;
			
			if(decodedSearchText != null)
			{
				searchTextInLines = new SearchTextInLines(urlSessionElement.getUrl());
				searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
				resultList = searchTextInLines.performSearch(decodedSearchText, false);
				
				for(SearchTextInLinesResult searchTextInLinesResult : resultList)
				{
					if(checkContinueSearch() == false)
						return;

					// search was ok, proceed
					searchResultIdCounter++;
					
					URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
							searchResultIdCounter, sessionElementIndex, urlSessionElement,
							3,
							1,
							searchTextInLinesResult);
										
					searchResults.add(urlSessionElementSearchResult);				
				}
			}
			
			// search in base64 search text
			if(checkStartSearch() == false)   // check again before executing further searches
				return;

			if(base64SearchText != null)
			{
				searchTextInLines = new SearchTextInLines(urlSessionElement.getUrl());
				searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
				resultList = searchTextInLines.performSearch(base64SearchText, false);
				
				for(SearchTextInLinesResult searchTextInLinesResult : resultList)
				{
					if(checkContinueSearch() == false)
						return;

					// search was ok, proceed
					searchResultIdCounter++;
					
					URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
							searchResultIdCounter, sessionElementIndex, urlSessionElement,
							4,
							1,
							searchTextInLinesResult);
										
					searchResults.add(urlSessionElementSearchResult);				
				}
			}
		}
		
		
		// recorded HTTP request header fields
		if(checkStartSearch() == false)   // check again before executing further searches
			return;
	
		if(urlSessionElementSearchOptions.isSearchInRecordedHttpRequestHeaderFields() == true)
		{
			// if not recorded, doesn't need to be searched
			if(urlSessionElement.getRecordedURL() != null)
			{
				RecordedHTTPRequest recordedHTTPRequest = urlSessionElement.getRecordedURL().getRecordedHTTPRequest();
				
				StringBuilder sb = new StringBuilder();
				for(HttpHeaderField headerField : recordedHTTPRequest.getRequestHeaderFieldList())
				{
					// Header fields are joined as "Name: value" lines separated by CRLF, so each
					// field is searched as its own line. For example, two fields become "Host:
					// x\r\nAccept: y\r\n".
					sb.append(headerField.getName() + ": " + headerField.getValue() + "\r\n");
				}
				
				// A request with no header fields gives an empty string here, and that is still
				// searched.
				String recordedHttpRequestHeaderFields = sb.toString();   // recorded HTTP request header fields
				
				
				// plain search text
				SearchTextInLines searchTextInLines = new SearchTextInLines(recordedHttpRequestHeaderFields);
				searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
				List<SearchTextInLinesResult> resultList = searchTextInLines.performSearch(searchText, searchIgnoreCase);
				
				// check that maximum search results / search time is ok to continue the search
				// if not, method call returns false
				for(SearchTextInLinesResult searchTextInLinesResult:resultList)
				{
					if(checkContinueSearch() == false)
						return;

					// search was ok, proceed
					searchResultIdCounter++;
					
					URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
							searchResultIdCounter, sessionElementIndex, urlSessionElement,
							1,
							11,
							searchTextInLinesResult);
					
					searchResults.add(urlSessionElementSearchResult);				
				}
				
				// search in encoded search text
				if(checkStartSearch() == false)   // check again before executing further searches
					return;
				
				if(encodedSearchText != null)
				{
					searchTextInLines = new SearchTextInLines(recordedHttpRequestHeaderFields);
					searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
					resultList = searchTextInLines.performSearch(encodedSearchText, false);
					
					for(SearchTextInLinesResult searchTextInLinesResult : resultList)
					{
						if(checkContinueSearch() == false)
							return;

						// search was ok, proceed
						searchResultIdCounter++;
						
						URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
								searchResultIdCounter, sessionElementIndex, urlSessionElement,
								2,
								11,
								searchTextInLinesResult);
											
						searchResults.add(urlSessionElementSearchResult);				
					}
				}
				
				// search in decoded search text
				if(checkStartSearch() == false)   // check again before executing further searches
					return;
				
				if(decodedSearchText != null)
				{
					searchTextInLines = new SearchTextInLines(recordedHttpRequestHeaderFields);
					searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
					resultList = searchTextInLines.performSearch(decodedSearchText, false);
					
					for(SearchTextInLinesResult searchTextInLinesResult : resultList)
					{
						if(checkContinueSearch() == false)
							return;
	
						// search was ok, proceed
						searchResultIdCounter++;
						
						URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
								searchResultIdCounter, sessionElementIndex, urlSessionElement,
								3,
								11,
								searchTextInLinesResult);
											
						searchResults.add(urlSessionElementSearchResult);				
					}
				}
				
				// search in base64 search text
				if(checkStartSearch() == false)   // check again before executing further searches
					return;
	
				if(base64SearchText != null)
				{
					searchTextInLines = new SearchTextInLines(recordedHttpRequestHeaderFields);
					searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
					resultList = searchTextInLines.performSearch(base64SearchText, false);
					
					for(SearchTextInLinesResult searchTextInLinesResult : resultList)
					{
						if(checkContinueSearch() == false)
							return;
	
						// search was ok, proceed
						searchResultIdCounter++;
						
						URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
								searchResultIdCounter, sessionElementIndex, urlSessionElement,
								4,
								11,
								searchTextInLinesResult);
											
						searchResults.add(urlSessionElementSearchResult);				
					}
				}
			}
		}
		
		
		// HTTP request content
		if(checkStartSearch() == false)   // check again before executing further searches
			return;

		if(urlSessionElementSearchOptions.isSearchInHttpRequestContent() == true)
		{
			// Empty request content is skipped entirely, so no binary detection or search runs on
			// it.
			if(urlSessionElement.getRequestContent().length > 0)
			{
				byte[] content = urlSessionElement.getRequestContent();
		
				boolean isBinaryData = true;   // will be true if it's video, image, PDF, ...
				
				// at this time its not 100% accurate, only if check if content is UTF-8 or 90% printable
				// any other binary data like Word or Excel documents that aren't even handled yet
				boolean isHumanReadableASCIIContent = false;   // will be true if the content is detected to be "90% human readable ASCII only"
				boolean isUTF8Content = false;   // will be true if the content is detected to be UTF-8
				
				// The MIME type is lower-cased so that a type such as "Image/PNG" still matches
				// the "image/" prefix.
				String mimeType = urlSessionElement.getRequestContentType().toLowerCase();

				// check if video or image before checking their content
				if((mimeType.startsWith("image/") == true) || (mimeType.startsWith("video/") == true))
				{
					// video or image, do not check their content
				}
				else
				{
					isHumanReadableASCIIContent = Utils.is90HumanReadableASCII(content);
					
					// Content shorter than 12 bytes is never tested as UTF-8. It can only count as
					// text through the 90% ASCII check.
					if(content.length >= 12)
					{
						// don't check content length more than 1024 bytes, especially UTF-8 checks can be quite slow on large data blocks
						if(content.length > 1024)
						{
							// UTF-8 check only on the first fragment of content
							byte[] contentFragment = new byte[1024];
							System.arraycopy(content, 0, contentFragment, 0, 1024);   // just check the first 1024 bytes
							// The true flag allows the 1024-byte fragment to end inside a
							// multi-byte UTF-8 sequence, because the cut can split a character.
							isUTF8Content = Lib.isUTF8(contentFragment, true);            // last fragment check is accepted
						}
						else
						{
							// data block length is within accepted range
							isUTF8Content = Lib.isUTF8(content, false);
						}
					}
				}
				
				// Image and video content skips both checks above, so it always stays binary here
				// and is searched only when excludeSearchInBinaryData is false.
				if((isHumanReadableASCIIContent == true) || (isUTF8Content == true))
					isBinaryData = false;
				
				// search only if:
				//  - content is not detected as binary data 
				//  - or
				//  - content detected as binary data but detected binary content should be searched too
				if((isBinaryData == false) || (excludeSearchInBinaryData == false))
				{
					// Content is always decoded as UTF-8 whatever it really is; invalid byte
					// sequences become replacement characters instead of failing.
					String requestContentStr = new String(content, StandardCharsets.UTF_8);   // content as text
					
					// plain search text
					SearchTextInLines searchTextInLines = new SearchTextInLines(requestContentStr);
					searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
					List<SearchTextInLinesResult> resultList = searchTextInLines.performSearch(searchText, searchIgnoreCase);
					
					// check that maximum search results / search time is ok to continue the search
					// if not, method call returns false
					for(SearchTextInLinesResult searchTextInLinesResult:resultList)
					{
						if(checkContinueSearch() == false)
							return;
		
						// search was ok, proceed
						searchResultIdCounter++;
						
						URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
								searchResultIdCounter, sessionElementIndex, urlSessionElement,
								1,
								15,
								searchTextInLinesResult);
						
						searchResults.add(urlSessionElementSearchResult);				
					}
					
					// search in encoded search text
					if(checkStartSearch() == false)   // check again before executing further searches
						return;
					
					if(encodedSearchText != null)
					{
						searchTextInLines = new SearchTextInLines(requestContentStr);
						searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
						resultList = searchTextInLines.performSearch(encodedSearchText, false);
						
						for(SearchTextInLinesResult searchTextInLinesResult : resultList)
						{
							if(checkContinueSearch() == false)
								return;
		
							// search was ok, proceed
							searchResultIdCounter++;
							
							URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
									searchResultIdCounter, sessionElementIndex, urlSessionElement,
									2,
									15,
									searchTextInLinesResult);
												
							searchResults.add(urlSessionElementSearchResult);				
						}
					}
					
					// search in decoded search text
					if(checkStartSearch() == false)   // check again before executing further searches
						return;
					
					if(decodedSearchText != null)
					{
						searchTextInLines = new SearchTextInLines(requestContentStr);
						searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
						resultList = searchTextInLines.performSearch(decodedSearchText, false);
						
						for(SearchTextInLinesResult searchTextInLinesResult : resultList)
						{
							if(checkContinueSearch() == false)
								return;
		
							// search was ok, proceed
							searchResultIdCounter++;
							
							URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
									searchResultIdCounter, sessionElementIndex, urlSessionElement,
									3,
									15,
									searchTextInLinesResult);
												
							searchResults.add(urlSessionElementSearchResult);				
						}
					}
					
					// search in base64 search text
					if(checkStartSearch() == false)   // check again before executing further searches
						return;
		
					if(base64SearchText != null)
					{
						searchTextInLines = new SearchTextInLines(requestContentStr);
						searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
						resultList = searchTextInLines.performSearch(base64SearchText, false);
						
						for(SearchTextInLinesResult searchTextInLinesResult : resultList)
						{
							if(checkContinueSearch() == false)
								return;
		
							// search was ok, proceed
							searchResultIdCounter++;
							
							URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
									searchResultIdCounter, sessionElementIndex, urlSessionElement,
									4,
									15,
									searchTextInLinesResult);
												
							searchResults.add(urlSessionElementSearchResult);				
						}
					}		
				}
			}
		}
	
		
		// recorded HTTP response header
		if(checkStartSearch() == false)   // check again before executing further searches
			return;
	
		if(urlSessionElementSearchOptions.isSearchInRecordedHttpResponseHeader() == true)
		{
			// if not recorded, doesn't need to be searched
			if(urlSessionElement.getRecordedURL() != null)
			{
				if(urlSessionElement.getRecordedURL().hasRecordedHTTPResponse() == true)
				{
					RecordedHTTPResponse recordedHTTPResponse = urlSessionElement.getRecordedURL().getRecordedHTTPResponse();
					
					// construct a text of what is included in a HTTP response header:  1st response header line + all header fields as string
					StringBuilder sb = new StringBuilder();
					
					// first response header line
					sb.append(recordedHTTPResponse.getFirstHeaderLine() + "\r\n");
					
					// all response header fields as name: value
					for(HttpHeaderField headerField : recordedHTTPResponse.getResponseHeaderFieldList())
					{
						sb.append(headerField.getName() + ": " + headerField.getValue() + "\r\n");
					}
					
					String recordedHttpResponseHeader = sb.toString();   // recorded HTTP response header
					
					
					// plain search text
					SearchTextInLines searchTextInLines = new SearchTextInLines(recordedHttpResponseHeader);
					searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
					List<SearchTextInLinesResult> resultList = searchTextInLines.performSearch(searchText, searchIgnoreCase);
					
					// check that maximum search results / search time is ok to continue the search
					// if not, method call returns false
					for(SearchTextInLinesResult searchTextInLinesResult:resultList)
					{
						if(checkContinueSearch() == false)
							return;

						// search was ok, proceed
						searchResultIdCounter++;
						
						URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
								searchResultIdCounter, sessionElementIndex, urlSessionElement,
								1,
								21,
								searchTextInLinesResult);
						
						searchResults.add(urlSessionElementSearchResult);				
					}
					
					// search in encoded search text
					if(checkStartSearch() == false)   // check again before executing further searches
						return;
					
					if(encodedSearchText != null)
					{
						searchTextInLines = new SearchTextInLines(recordedHttpResponseHeader);
						searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
						resultList = searchTextInLines.performSearch(encodedSearchText, false);
						
						for(SearchTextInLinesResult searchTextInLinesResult : resultList)
						{
							if(checkContinueSearch() == false)
								return;

							// search was ok, proceed
							searchResultIdCounter++;
							
							URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
									searchResultIdCounter, sessionElementIndex, urlSessionElement,
									2,
									21,
									searchTextInLinesResult);
											
							searchResults.add(urlSessionElementSearchResult);				
						}
					}
					
					// search in decoded search text
					if(checkStartSearch() == false)   // check again before executing further searches
						return;
					
					if(decodedSearchText != null)
					{
						searchTextInLines = new SearchTextInLines(recordedHttpResponseHeader);
						searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
						resultList = searchTextInLines.performSearch(decodedSearchText, false);
						
						for(SearchTextInLinesResult searchTextInLinesResult : resultList)
						{
							if(checkContinueSearch() == false)
								return;

							// search was ok, proceed
							searchResultIdCounter++;
							
							URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
									searchResultIdCounter, sessionElementIndex, urlSessionElement,
									3,
									21,
									searchTextInLinesResult);
						
						searchResults.add(urlSessionElementSearchResult);				
						}
					}
						
					// search in base64 search text
					if(checkStartSearch() == false)   // check again before executing further searches
						return;

					if(base64SearchText != null)
					{
						searchTextInLines = new SearchTextInLines(recordedHttpResponseHeader);
						searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
						resultList = searchTextInLines.performSearch(base64SearchText, false);
						
						for(SearchTextInLinesResult searchTextInLinesResult : resultList)
						{
							if(checkContinueSearch() == false)
								return;

							// search was ok, proceed
							searchResultIdCounter++;
							
							URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
									searchResultIdCounter, sessionElementIndex, urlSessionElement,
									4,
									21,
									searchTextInLinesResult);
						
						searchResults.add(urlSessionElementSearchResult);				
						}
					}
				}   // if(urlSessionElement.getRecordedURL().hasRecordedHTTPResponse() == true)
			}  // if(urlSessionElement.getRecordedURL() != null)
		}
		
		
		// recorded HTTP response content
		if(checkStartSearch() == false)   // check again before executing further searches
			return;
		
		if(urlSessionElementSearchOptions.isSearchInRecordedHttpResponseContent() == true)
		{
			// if not recorded, doesn't need to be searched
			if(urlSessionElement.getRecordedURL() != null)
			{
				if(urlSessionElement.getRecordedURL().hasRecordedHTTPResponse() == true)
				{
					RecordedHTTPResponse recordedHTTPResponse = urlSessionElement.getRecordedURL().getRecordedHTTPResponse();
					
					if(recordedHTTPResponse.hasResponseContent() == true)
					{
						// Both an empty content array and a missing content flag mean there is
						// nothing to search.
						if(recordedHTTPResponse.getResponseContent().length > 0)
						{
							byte[] content = recordedHTTPResponse.getResponseContent();
					
							boolean isBinaryData = true;   // will be true if it's video, image, PDF, ...
							
							// at this time its not 100% accurate, only if check if content is UTF-8 or 90% printable
							// any other binary data like Word or Excel documents that aren't even handled yet
							boolean isHumanReadableASCIIContent = false;   // will be true if the content is detected to be "90% human readable ASCII only"
							boolean isUTF8Content = false;   // will be true if the content is detected to be UTF-8
							
							// Unlike the request content type, this value is not lower-cased here,
							// and fonts are also treated as binary without inspecting the bytes.
							String mimeType = recordedHTTPResponse.getResponseContentMimeType();

							// check if video, image or font before checking their content
							if((mimeType.startsWith("image/") == true) || (mimeType.startsWith("video/") == true) || (mimeType.startsWith("font/") == true))
							{
								// video, image or font, do not check their content
							}
							else
							{
								isHumanReadableASCIIContent = Utils.is90HumanReadableASCII(content);
								
								if(content.length >= 12)
								{
									// don't check content length more than 1024 bytes, especially UTF-8 checks can be quite slow on large data blocks
									if(content.length > 1024)
									{
										// UTF-8 check only on the first fragment of content
										byte[] contentFragment = new byte[1024];
										// Only the first 1024 bytes decide the UTF-8 result. A
										// large response whose later bytes are not UTF-8 can still
										// count as text.
										System.arraycopy(content, 0, contentFragment, 0, 1024);   // just check the first 1024 bytes
										isUTF8Content = Lib.isUTF8(contentFragment, true);            // last fragment check is accepted
									}
									else
									{
										// data block length is within accepted range
										isUTF8Content = Lib.isUTF8(content, false);
									}
								}
							}
							
							if((isHumanReadableASCIIContent == true) || (isUTF8Content == true))
								isBinaryData = false;
							
							// search only if:
							//  - content is not detected as binary data 
							//  - or
							//  - content detected as binary data but detected binary content should be searched too
							if((isBinaryData == false) || (excludeSearchInBinaryData == false))
							{
								// This uses the same UTF-8 decoding rule as the request content; a
								// non-UTF-8 charset is not taken into account.
								String responseContentStr = new String(content, StandardCharsets.UTF_8);   // content as text
								
								// plain search text
								SearchTextInLines searchTextInLines = new SearchTextInLines(responseContentStr);
								searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
								List<SearchTextInLinesResult> resultList = searchTextInLines.performSearch(searchText, searchIgnoreCase);
								
								// check that maximum search results / search time is ok to continue the search
								// if not, method call returns false
								for(SearchTextInLinesResult searchTextInLinesResult:resultList)
								{
									if(checkContinueSearch() == false)
										return;

									// search was ok, proceed
									searchResultIdCounter++;
									
									URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
											searchResultIdCounter, sessionElementIndex, urlSessionElement,
											1,
											26,
											searchTextInLinesResult);
									
									searchResults.add(urlSessionElementSearchResult);				
								}
								
								// search in encoded search text
								if(checkStartSearch() == false)   // check again before executing further searches
									return;
								
								if(encodedSearchText != null)
								{
									searchTextInLines = new SearchTextInLines(responseContentStr);
									searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
									resultList = searchTextInLines.performSearch(encodedSearchText, false);
									
									for(SearchTextInLinesResult searchTextInLinesResult : resultList)
									{
										if(checkContinueSearch() == false)
											return;

										// search was ok, proceed
										searchResultIdCounter++;
										
										URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
												searchResultIdCounter, sessionElementIndex, urlSessionElement,
												2,
												26,
												searchTextInLinesResult);
															
										searchResults.add(urlSessionElementSearchResult);				
									}
								}
								
								// search in decoded search text
								if(checkStartSearch() == false)   // check again before executing further searches
									return;
								
								if(decodedSearchText != null)
								{
									searchTextInLines = new SearchTextInLines(responseContentStr);
									searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
									resultList = searchTextInLines.performSearch(decodedSearchText, false);
									
									for(SearchTextInLinesResult searchTextInLinesResult : resultList)
									{
										if(checkContinueSearch() == false)
											return;

										// search was ok, proceed
										searchResultIdCounter++;
										
										URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
												searchResultIdCounter, sessionElementIndex, urlSessionElement,
												3,
												26,
												searchTextInLinesResult);
															
										searchResults.add(urlSessionElementSearchResult);				
									}
								}
								
								// search in base64 search text
								if(checkStartSearch() == false)   // check again before executing further searches
									return;

								if(base64SearchText != null)
								{
									searchTextInLines = new SearchTextInLines(responseContentStr);
									searchTextInLines.setLimitMaxResults(remainingSearchResultsLimit);   // apply remaining limit to search in this session element
									resultList = searchTextInLines.performSearch(base64SearchText, false);
									
									for(SearchTextInLinesResult searchTextInLinesResult : resultList)
									{
										if(checkContinueSearch() == false)
											return;

										// search was ok, proceed
										searchResultIdCounter++;
										
										URLSessionElementSearchResult urlSessionElementSearchResult = new URLSessionElementSearchResult(
												searchResultIdCounter, sessionElementIndex, urlSessionElement,
												4,
												26,
												searchTextInLinesResult);
															
										searchResults.add(urlSessionElementSearchResult);				
									}
								}
							}
						}   // if(recordedHTTPResponse.getResponseContent().length > 0)
					}   // if(recordedHTTPResponse.hasResponseContent() == true)
				}   // if(urlSessionElement.getRecordedURL().hasRecordedHTTPResponse() == true)
			}  // if(urlSessionElement.getRecordedURL() != null)
		}
	}
	
	
	// check that the search can start (limit for search results/search time reached yet ?)
	// if limit is reached, method call returns false
	private boolean checkStartSearch()
	{
		// check for result limit reached
		if(remainingSearchResultsLimit <= 0)
		{
			maxSearchResultsLimitReached = true;
			return false;
		}
		
		// check for max search time reached
		if(((System.currentTimeMillis() - startSearchTimeStamp) / 1000) > maxSearchTimeLimit)
		{
			maxSearchTimeLimitReached = true;
			return false;
		}
		
		// OK
		return true;
	}
	
	
	// check that the search can continue (limit for search results/search time reached yet ?)
	// always call this method if ONE search result is detected
	// if limit is reached, method call returns false
	// if no limit is reached, the remaining search results count is decremented and true is returned
	private boolean checkContinueSearch()
	{
		// check for result limit reached
		if(remainingSearchResultsLimit <= 0)   // always check if the current limit is reached
		{
			maxSearchResultsLimitReached = true;
			return false;
		}
		
		// one result more detected
		remainingSearchResultsLimit--;
		
		// check for max search time reached
		if(((System.currentTimeMillis() - startSearchTimeStamp) / 1000) > maxSearchTimeLimit)
		{
			maxSearchTimeLimitReached = true;
			return false;
		}

		// OK
		return true;
	}
	
	
	public int getMaxSearchResultsLimit()
	{
		return maxSearchResultsLimit;
	}
	
	public boolean isMaxSearchResultsLimitReached()
	{
		return maxSearchResultsLimitReached;
	}
	
	
	public int getMaxSearchTimeLimit()
	{
		return maxSearchTimeLimit;
	}
	
	public boolean isMaxSearchTimeLimitReached()
	{
		return maxSearchTimeLimitReached;
	}

	
	/**
	 * This returns the live internal list, so changes made by the caller show up in later
	 * toJsonObject output.
	 */
	public List<AbstractSearchResult> getSearchResultsList()
	{
		return searchResults;
	}
	
	
	/**
	 * numSearchResults comes from the list size, so it can be lower than maxSearchResultsLimit
	 * minus the remaining count when the time limit tripped after a decrement.
	 */
	public JsonObject toJsonObject()
	{
		JsonObject o = new JsonObject();
		o.add("numSearchResults", searchResults.size());
		o.add("maxSearchResultsLimit", maxSearchResultsLimit);
		o.add("maxSearchResultsLimitReached", maxSearchResultsLimitReached);
		o.add("maxSearchTimeLimit", maxSearchTimeLimit);
		o.add("maxSearchTimeLimitReached", maxSearchTimeLimitReached);
		
		JsonArray searchResultsArray = new JsonArray();
		for(AbstractSearchResult searchResult : searchResults)
		{
			searchResultsArray.add(searchResult.toJsonObject());
		}
		o.add("searchResultsArray", searchResultsArray);
		
		return o;
	}
}
