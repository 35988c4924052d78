package com.amazon.athena.jdbc.authentication.http;

import org.apache.http.impl.client.CloseableHttpClient;

/** Makes the HTTP clients that talk to identity providers; each caller closes its client. */
public interface HttpClientFactory {
    CloseableHttpClient createClient();
}
