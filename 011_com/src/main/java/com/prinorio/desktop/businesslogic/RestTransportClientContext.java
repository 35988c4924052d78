/*
 * Base class that stores a CloseableHttpClient in a final field for subclasses that pair it with a
 * specific request.
 */
package com.prinorio.desktop.businesslogic;

import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;

public abstract class RestTransportClientContext {
	
	protected final CloseableHttpClient httpClient;

	public CloseableHttpClient getHttpClient() {
		return this.httpClient;
	}

	public RestTransportClientContext(CloseableHttpClient httpClient) {
		this.httpClient = httpClient;
	}
}
