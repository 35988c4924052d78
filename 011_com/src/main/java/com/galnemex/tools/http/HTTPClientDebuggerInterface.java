package com.galnemex.tools.http;

/**
 * Interface for a client debugger.<br>
 *  
 * <p>The client debugger callbacks are executed in the context of the HTTPClient processing threads by the 
 * HTTPClient processing threads itself!<br>
 * It is an error to suspend the processing of a request for a long time and thus suspending a processing thread
 * for a long time. If done the overall performance of the HTTPClient will be degraded!</p> 
 */
public interface HTTPClientDebuggerInterface {

	/**
	 * <p>WARNING: This method is executed in the context of a HTTPClient processing threads!<br>
	 * It is an error to suspend this thread for a long time! If done the overall performance will be degraded!</p>
	 * 
	 * @param httpRequest
	 * @return true = The processing thread is suspended until it is resumed.<br>
	 *         false = Debugger has not suspended the request. 
	 * @throws Exception. A thrown exception is logged as implementation error.
	 */
    boolean onRequestBeforeSend(HTTPRequest httpRequest) throws Exception;
	
		
	/**
	 * <p>WARNING: This method is executed in the context of a HTTPClient processing threads!<br>
	 * It is an error to suspend this thread for a long time! If done the overall performance will be degraded!</p>
	 * 
	 * @param httpResponse Completed http response.
	 * @throws Exception. A thrown exception is logged as implementation error.
	 */
    void onResponseAfterReceive(HTTPResponse httpResponse) throws Exception;
	
	
}
