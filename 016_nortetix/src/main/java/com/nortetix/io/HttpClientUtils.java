package com.nortetix.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLConnection;
import java.net.http.HttpResponse;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Helpers for HTTP connections and responses.
 */
public class HttpClientUtils {

	/**
	 * Checks the status code and content type of a response and returns its body.
	 *
	 * @param expectedContentType the media type the body must have (parameters such as charset are ignored), or null for any
	 * @param expectedStatusCodes the accepted status codes
	 * @throws IOException if the status or content type is not the expected one
	 */
	public static String validateResponse(HttpResponse<String> response, String expectedContentType, int... expectedStatusCodes) throws IOException {
		if (Arrays.stream(expectedStatusCodes).noneMatch(code -> code == response.statusCode())) {
			throw new IOException("Unexpected status code " + response.statusCode() + " from " + response.uri() + " (expected " + Arrays.toString(expectedStatusCodes) + "): " + response.body());
		}
		if (expectedContentType != null) {
			String contentType = response.headers().firstValue("Content-Type").orElse("");
			String mediaType = contentType.split(";")[0].trim().toLowerCase(Locale.ROOT);
			if (!mediaType.equals(expectedContentType.toLowerCase(Locale.ROOT))) {
				throw new IOException("Unexpected content type '" + contentType + "' from " + response.uri() + " (expected " + expectedContentType + "): " + response.body());
			}
		}
		return response.body();
	}

	/**
	 * Makes an HTTPS connection accept any certificate and/or any host name. Other connections are left as they are.
	 */
	public static void trustInvalidCertificates(URLConnection connection, boolean trustCertificates, boolean trustHostnames) {
		if (!(connection instanceof HttpsURLConnection)) {
			return;
		}
		HttpsURLConnection https = (HttpsURLConnection) connection;
		if (trustCertificates) {
			try {
				SSLContext context = SSLContext.getInstance("TLS");
				context.init(null, new TrustManager[] { new X509TrustManager() {
					@Override
					public void checkClientTrusted(X509Certificate[] chain, String authType) {
					}

					@Override
					public void checkServerTrusted(X509Certificate[] chain, String authType) {
					}

					@Override
					public X509Certificate[] getAcceptedIssuers() {
						return new X509Certificate[0];
					}
				} }, null);
				https.setSSLSocketFactory(context.getSocketFactory());
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
		}
		if (trustHostnames) {
			https.setHostnameVerifier((hostname, session) -> true);
		}
	}

	/**
	 * @return a reader over the connection's body (the error body for an error status), in the charset the content type names, else UTF-8
	 */
	public static Reader getReader(URLConnection connection) throws IOException {
		Charset charset = StandardCharsets.UTF_8;
		String contentType = connection.getContentType();
		if (contentType != null) {
			for (String param : contentType.split(";")) {
				param = param.trim();
				if (param.toLowerCase(Locale.ROOT).startsWith("charset=")) {
					charset = Charset.forName(param.substring("charset=".length()).replace("\"", ""));
				}
			}
		}
		InputStream in;
		try {
			in = connection.getInputStream();
		} catch (IOException e) {
			if (connection instanceof java.net.HttpURLConnection && ((java.net.HttpURLConnection) connection).getErrorStream() != null) {
				in = ((java.net.HttpURLConnection) connection).getErrorStream();
			} else {
				throw e;
			}
		}
		return new InputStreamReader(in, charset);
	}
}
