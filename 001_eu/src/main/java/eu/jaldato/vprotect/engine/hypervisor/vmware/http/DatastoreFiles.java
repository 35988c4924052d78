/*
 * Helpers for HTTP access to the datastore file service. split turns a bracketed datastore path
 * into datastore name and relative path. request builds the URL and attaches the vim25 session
 * cookie, and client gives the HttpClient to send it with; callers choose the method and body.
 */
package eu.jaldato.vprotect.engine.hypervisor.vmware.http;

import eu.jaldato.vprotect.engine.hypervisor.vmware.connection.Connection;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Requests for the host's datastore file service ({@code /folder/<path>?dcPath=&dsName=}) in the
 * session of a vim25 connection. Hosts are trusted as the vim25 connection trusts them.
 */
final class DatastoreFiles {
    private DatastoreFiles() {
    }

    /**
     * Each call builds a new TLS context and client; nothing is shared between calls.
     */
    static HttpClient client() throws Exception {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, new SecureRandom());
        return HttpClient.newBuilder().sslContext(context).build();
    }

    /** "[ds1] vm/vm.vmx" -> {"ds1", "vm/vm.vmx"}. */
    static String[] split(String datastorePath) {
        // A path without ']' makes end -1 and substring throws. The first character is assumed to
        // be '['.
        int end = datastorePath.indexOf(']');
        return new String[]{datastorePath.substring(1, end), datastorePath.substring(end + 1).trim()};
    }

    static HttpRequest.Builder request(Connection connection, String datastoreName, String path, String dataCenterPath) {
        // Only spaces in the path are escaped, as %20. The query values are form-encoded, so "ds
        // 1" becomes "ds+1".
        String url = connection.baseUrl() + "/folder/" + path.replace(" ", "%20")
                + "?dcPath=" + URLEncoder.encode(dataCenterPath, StandardCharsets.UTF_8)
                + "&dsName=" + URLEncoder.encode(datastoreName, StandardCharsets.UTF_8);
        // getSessionCookie logs in first if the connection has no session yet.
        return HttpRequest.newBuilder(URI.create(url)).header("Cookie", connection.getSessionCookie());
    }
}
