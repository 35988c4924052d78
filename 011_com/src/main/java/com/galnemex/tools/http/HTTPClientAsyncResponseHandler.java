package com.galnemex.tools.http;

/**
 * Callback for completed requests; once set, the polling response methods of HTTPClient refuse to
 * run.
 */
public interface HTTPClientAsyncResponseHandler
{
	/**
	 * Invoked with the response of a request when this handler
	 * is set on the HTTPClient instance.
	 * 
	 * @param httpResponse
	 */
	public void onAsyncResponse(HTTPResponse httpResponse) throws Exception;
}
