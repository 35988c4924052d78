/*
 * Connects to the host on the vim25 port for each call and hashes the leaf certificate it
 * presents. Nothing is cached, so every call costs a TLS handshake. The result is uppercase hex
 * pairs joined by colons.
 */
package eu.jaldato.vprotect.engine.hypervisor.vmware.certificate;

import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.hypervisor.vmware.connection.Connection;

import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * The SHA-1 thumbprint ("AB:CD:...") of the certificate a VMware host presents; VixDiskLib checks
 * the host against it. A host reached over plain HTTP (setting vprotect.vmware.scheme=http) has
 * no certificate and an empty thumbprint.
 */
public final class VmwareVddkThumbprintProvider {
    private VmwareVddkThumbprintProvider() {
    }

    public static String getSha1Thumbprint(Hypervisor hypervisor, Task task) {
        // The comparison is case-sensitive, so "HTTPS" also takes the empty-thumbprint path
        // without connecting.
        if (!"https".equals(Connection.scheme())) {
            return "";
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{new X509TrustManager() {
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            }}, null);
            // The same port as the vim25 connection is used; the socket is closed when the block
            // ends.
            try (SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket(hypervisor.getHost(), Connection.port())) {
                socket.startHandshake();
                // Index 0 of the peer chain is the host's own certificate, as TLS sends it first.
                Certificate certificate = socket.getSession().getPeerCertificates()[0];
                // The hash covers the certificate's DER encoding.
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(certificate.getEncoded());
                StringBuilder thumbprint = new StringBuilder();
                for (byte b : digest) {
                    // A colon goes before every byte except the first, so the 20 SHA-1 bytes give
                    // 59 characters.
                    thumbprint.append(thumbprint.length() == 0 ? "" : ":").append(String.format("%02X", b));
                }
                return thumbprint.toString();
            }
        } catch (Exception e) {
            // Any failure, whether DNS, connect, handshake or digest, is wrapped with the host and
            // the task guid.
            throw new ExternalAPIException(e, "Cannot read the certificate thumbprint of " + hypervisor.getHost() + " for task " + task.getGuid());
        }
    }
}
