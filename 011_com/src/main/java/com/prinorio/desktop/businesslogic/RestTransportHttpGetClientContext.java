/*
 * Pairs an HttpGet with a CloseableHttpClient stored through the base class; both references are
 * final, set only in the constructor and read through plain getters.
 */
package com.prinorio.desktop.businesslogic;

import org.apache.hc.client5.http.classic.methods.HttpGet;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;

public class RestTransportHttpGetClientContext extends RestTransportClientContext {

	private final HttpGet httpGet;

	public HttpGet getHttpGet() {
		return this.httpGet;
	}

	public RestTransportHttpGetClientContext(CloseableHttpClient httpClient, HttpGet httpGet) {
		super(httpClient);
		this.httpGet = httpGet;
	}
}
