/*
 * Abstract JSON-over-HTTP client. Subclasses supply the endpoint and the connect and response
 * timeouts; the executeGet and executePost variants build a request, send it, demand HTTP 200 and
 * optionally parse the body into a Jackson tree. The constructor creates two pooled HttpClient 5
 * clients that differ only in SSL context. Each request picks one of them by comparing its host
 * with the host of the default PORTAL_URL setting. Transport, status and parsing failures surface
 * as TransportClientException.
 */
package com.prinorio.desktop.businesslogic;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.prinorio.desktop.model.SettingsName;
import com.prinorio.desktop.utility.StringUtil;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

import org.apache.hc.client5.http.classic.methods.HttpGet;
import org.apache.hc.client5.http.classic.methods.HttpPost;
import org.apache.hc.client5.http.config.RequestConfig;
import org.apache.hc.client5.http.impl.classic.CloseableHttpClient;
import org.apache.hc.client5.http.impl.classic.CloseableHttpResponse;
import org.apache.hc.client5.http.impl.classic.HttpClients;
import org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManagerBuilder;
import org.apache.hc.client5.http.ssl.SSLConnectionSocketFactory;
import org.apache.hc.core5.http.HttpEntity;
import org.apache.hc.core5.http.HttpHeaders;
import org.apache.hc.core5.http.HttpStatus;
import org.apache.hc.core5.http.io.entity.EntityUtils;
import org.apache.hc.core5.http.io.entity.StringEntity;
import org.apache.hc.core5.net.URIBuilder;
import org.apache.hc.core5.ssl.SSLContexts;
import org.apache.hc.core5.ssl.TrustStrategy;
import org.apache.hc.core5.util.TimeValue;
import org.apache.hc.core5.util.Timeout;

public abstract class CommonRestClient {

    /**
     * Built from SSLContexts.custom() with a null trust strategy; used only for hosts that match
     * the default portal URL's host.
     */
    protected CloseableHttpClient httpClient;
    /**
     * Built with SSLContexts.createDefault(); used for every other host.
     */
    protected CloseableHttpClient httpClientThatTrustsAll;
    /**
     * Single Jackson mapper shared by all requests for parsing response bodies.
     */
    protected ObjectMapper objectMapper;

    public CommonRestClient() {

        try {
            this.httpClient = createHttpClient();
            this.httpClientThatTrustsAll = createHttpClientThatTrustsAll();
        } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException e) {
            // Checked setup exceptions that reach here are rethrown unchecked, so construction
            // fails as a whole rather than leaving a client null.
            throw new TransportClientException("an unexpected error occurs while creating HTTP client", e);
        }

        this.objectMapper = new ObjectMapper();

    }

    /*
     * ---------------------
     * API
     * --------------------
     */

    protected JsonNode executeGet(final boolean loadEntity) {
        // Uses the subclass endpoint; the URL overload lets callers reach another portal with the
        // same timeouts.
        return executeGet(retrieveEndpoint(), loadEntity);
    }

    protected JsonNode executeGet(final String portalUrl, final boolean loadEntity) {

        RestTransportHttpGetClientContext clientContext = createHttpGetClientContext(portalUrl);

        JsonNode rootNode = null;

        // try-with-resources closes the response even when verification or parsing throws.
        try (CloseableHttpResponse response = clientContext.getHttpClient().execute(clientContext.getHttpGet());) {

            verifyResponse(response);

            // When loadEntity is false the body is never read and null is returned.
            if (loadEntity) {
                rootNode = loadEntity(response);
            }

        } catch (IOException e) {
            // TransportClientException is unchecked (the constructor throws it without a throws
            // clause), so the exceptions from verifyResponse and loadEntity pass this catch
            // unchanged; only IOExceptions are wrapped here.
            throw new TransportClientException("An unexpected error occurs while invoking the rest service.", e);
        }

        return rootNode;

    }

    protected JsonNode executePost(final String payload, final boolean loadEntity) {
        return executePost(retrieveEndpoint(), payload, loadEntity);
    }

    /**
     * Same flow as the GET variant; the payload becomes the request body with a JSON content type
     * header, and no Accept header is set.
     */
    protected JsonNode executePost(final String portalUrl, final String payload, final boolean loadEntity) {

        RestTransportHttpPostClientContext clientContext = createHttpPostClientContext(portalUrl, payload);

        JsonNode rootNode = null;

        try (CloseableHttpResponse response = clientContext.getHttpClient().execute(clientContext.getHttpPost());) {

            verifyResponse(response);

            if (loadEntity) {
                rootNode = loadEntity(response);
            }

        } catch (IOException e) {
            throw new TransportClientException("An unexpected error occurs while invoking the rest service.", e);
        }

        return rootNode;

    }

    /*
     * --------------------
     * HOOK
     * --------------------
     */

    protected abstract String retrieveEndpoint();

    /**
     * Timeouts are in milliseconds and are read anew for every request, since each request builds
     * its own RequestConfig.
     */
    protected abstract int retrieveResponseTimeout();

    protected abstract int retrieveConnectionTimeout();

    /*
     * ---------------------------------
     * PRIVATE
     * ---------------------------------
     */

    private void verifyResponse(final CloseableHttpResponse response) {

        if (response == null) {
            throw new TransportClientException("Illegal response: HTTP response is blank.");
        }

        // Only exactly 200 passes; 201, 204 or any other code that reaches here throws, with the
        // actual code in the message.
        if (response.getCode() != HttpStatus.SC_OK) {
            throw new TransportClientException(
                    "Illegal response: HTTP status code is not " + HttpStatus.SC_OK + " but it is " + response.getCode() + ".");
        }
    }

    private JsonNode loadEntity(final CloseableHttpResponse response) {

        final HttpEntity entity = response.getEntity();

        if (entity == null) {
            throw new TransportClientException("Illegal responce: HTTP response entity is blank");
        }

        JsonNode rootNode = null;

        try {
            // The whole body is read into a String before parsing; any failure, including
            // malformed JSON, is wrapped.
            rootNode = objectMapper.readTree(EntityUtils.toString(entity));
        } catch (Exception e) {
            throw new TransportClientException("An unexpected error occurs while reading response body.", e);
        }

        return rootNode;
    }

    /**
     * @param url GALNEMEX server REST API's url
     * @return RestTransportHttpGetClientContext
     */
    private RestTransportHttpGetClientContext createHttpGetClientContext(final String url) {

        // A malformed URL fails here as TransportClientException, before any connection is
        // attempted.
        final HttpGet httpGet = new HttpGet(buildUri(url));

        httpGet.setConfig(RequestConfig.custom()
                .setConnectTimeout(Timeout.ofMilliseconds(retrieveConnectionTimeout()))
                .setResponseTimeout(Timeout.ofMilliseconds(retrieveResponseTimeout()))
                .build());

        // Asks for JSON, matching what loadEntity parses.
        httpGet.addHeader(HttpHeaders.ACCEPT, "application/json");

        return new RestTransportHttpGetClientContext(getFinalHttpClient(url), httpGet);
    }

    /**
     * @param url GALNEMEX server REST API's url
     * @param payload request body data
     * @return RestTransportHttpPostClientContext
     */
    private RestTransportHttpPostClientContext createHttpPostClientContext(final String url, final String payload) {

        final HttpPost httpPost = new HttpPost(buildUri(url));

        httpPost.setConfig(RequestConfig.custom()
                .setConnectTimeout(Timeout.ofMilliseconds(retrieveConnectionTimeout()))
                .setResponseTimeout(Timeout.ofMilliseconds(retrieveResponseTimeout())).build());

        httpPost.addHeader(HttpHeaders.CONTENT_TYPE, "application/json");

        httpPost.setEntity(new StringEntity(payload));

        return new RestTransportHttpPostClientContext(getFinalHttpClient(url), httpPost);

    }

    private CloseableHttpClient createHttpClient() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {

        final SSLContext sslContext;
        try {
            // The two catches rethrow as unchecked IllegalArgumentException and
            // IllegalStateException; a KeyManagementException from build() propagates to the
            // constructor.
            sslContext = SSLContexts.custom().loadTrustMaterial((TrustStrategy) null).build();
        } catch (final KeyStoreException e) {
            throw new IllegalArgumentException("No security provider found for JKS");
        } catch (final NoSuchAlgorithmException e) {
            throw new IllegalStateException("No algorithm to check the JKS file found", e);
        }

        final SSLConnectionSocketFactory connectionFactory = new SSLConnectionSocketFactory(sslContext);

        final PoolingHttpClientConnectionManagerBuilder httpBuilder = PoolingHttpClientConnectionManagerBuilder.create();

        final org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager connectionManager = httpBuilder
                .setSSLSocketFactory(connectionFactory).build();
        connectionManager.setValidateAfterInactivity(TimeValue.ZERO_MILLISECONDS);

        return HttpClients.custom().setConnectionManager(connectionManager).build();

    }

    private CloseableHttpClient createHttpClientThatTrustsAll() throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {

        // Same pooled setup as createHttpClient, differing only in the SSL context used.
        final SSLContext sslContext = SSLContexts.createDefault();

        final SSLConnectionSocketFactory connectionFactory = new SSLConnectionSocketFactory(sslContext);

        final PoolingHttpClientConnectionManagerBuilder httpBuilder = PoolingHttpClientConnectionManagerBuilder.create();

        final org.apache.hc.client5.http.impl.io.PoolingHttpClientConnectionManager connectionManager = httpBuilder
                .setSSLSocketFactory(connectionFactory).build();
        connectionManager.setValidateAfterInactivity(TimeValue.ZERO_MILLISECONDS);

        return HttpClients.custom().setConnectionManager(connectionManager).build();

    }

    private URI buildUri(final String url) {

        URIBuilder builder;
        // Parsing and building are separate steps: a parse failure reports the offending URL, a
        // build failure gives the generic message.
        try {
            builder = new URIBuilder(url);
        } catch (URISyntaxException e) {
            throw new TransportClientException("Invalid URI: " + url, e);
        }

        try {
            return builder.build();
        } catch (URISyntaxException e) {
            throw new TransportClientException("An unexpected error occurs while building a URI.", e);
        }

    }

    /**
     * Example: a URL whose host equals the host of PORTAL_URL's default value, ignoring case, gets
     * httpClient; a URL with any other host gets httpClientThatTrustsAll. Both hosts come from
     * StringUtil.extractHostnameFromRestURL, and the default host is extracted again on every
     * request.
     */
    private CloseableHttpClient getFinalHttpClient(final String url) {

        final String defaultHostname = StringUtil.extractHostnameFromRestURL(SettingsName.PORTAL_URL.getDefaultValue());
        final String hostname = StringUtil.extractHostnameFromRestURL(url);

        if (defaultHostname.equalsIgnoreCase(hostname)) {
            return httpClient;
        } else {
            return httpClientThatTrustsAll;
        }

    }

}
