/*
 * Pairs an HttpPost with a CloseableHttpClient stored through the base class; both references are
 * final, set only in the constructor and exposed by plain getters.
 */
package com.prinorio.desktop.businesslogic;

import org.apache.hc.client5.http.classic.methods.HttpPost;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;

public class RestTransportHttpPostClientContext extends RestTransportClientContext {

	private final HttpPost httpPost;

	public HttpPost getHttpPost() {
		return this.httpPost;
	}

	public RestTransportHttpPostClientContext(CloseableHttpClient httpClient, HttpPost httpPost) {
		super(httpClient);
		this.httpPost = httpPost;
	}
}
