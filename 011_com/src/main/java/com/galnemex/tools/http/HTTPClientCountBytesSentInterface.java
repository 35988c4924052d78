package com.galnemex.tools.http;

/**
 * Interface for recording the sent HTTP bytes.
 */
public interface HTTPClientCountBytesSentInterface {

	/**
	 * <p>Is called with the number of sent bytes.</p>
	 * @param sentBytes number of sent bytes
	 */
	public void onHTTPClientSentBytes(int sentBytes);
	
}
