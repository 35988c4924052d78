package com.galnemex.tools.http;

/**
 * Interface for recording the received HTTP bytes.
 */
public interface HTTPClientCountBytesReceivedInterface {

	/**
	 * <p>Is called with the number of received bytes.</p>
	 * @param receivedBytes number of received bytes
	 */
	public void onHTTPClientReceivedBytes(int receivedBytes);
	
}
