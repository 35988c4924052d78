/*
 * Parses one X.509 certificate from a caller-supplied stream when the object is constructed, and
 * keeps the certificate and its public key. The stream is left open, so closing it is the caller's
 * job.
 */
package com.galnemex.proxyrecorder.lib;

import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

//------------------------------------------------------------------------------------------------------------------------
public class ReadX509CertificateFromInputStream {
  private final X509Certificate x509Certificate;
  private final PublicKey publicKey;

  //------------------------------------------------------------------------------------------------------------------------
  public ReadX509CertificateFromInputStream(InputStream is) throws Exception {
    // The standard X.509 factory accepts both DER and Base64 PEM input.
    CertificateFactory fact = CertificateFactory.getInstance("X.509");
    // Reads the first certificate in the stream; malformed data causes the constructor to throw a
    // CertificateException.
    x509Certificate=(X509Certificate)fact.generateCertificate(is);
    // The public key is extracted once here, so getPublicKey always matches the stored
    // certificate.
    publicKey=x509Certificate.getPublicKey();
    }

  //------------------------------------------------------------------------------------------------------------------------
  public X509Certificate getX509Certificate() {
    return x509Certificate;
    }

  //------------------------------------------------------------------------------------------------------------------------
  public PublicKey getPublicKey() {
    return publicKey;
    }

  //------------------------------------------------------------------------------------------------------------------------
  }
