/*
 * Opens a file, parses one X.509 certificate from it and keeps the certificate and its public key.
 * The file is closed before the constructor returns, whether parsing succeeds or throws.
 */
package com.galnemex.proxyrecorder.lib;

import java.io.File;
import java.io.FileInputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

//------------------------------------------------------------------------------------------------------------------------
public class ReadX509CertificateFromPemFile {
  private final X509Certificate x509Certificate;
  private final PublicKey publicKey;

  //------------------------------------------------------------------------------------------------------------------------
  public ReadX509CertificateFromPemFile(File f) throws Exception {
    // try-with-resources closes the stream even when parsing throws; a missing file throws
    // FileNotFoundException from here.
    try(FileInputStream fis=new FileInputStream(f)) {
      CertificateFactory fact = CertificateFactory.getInstance("X.509");
      // Despite the PEM in the class name, the X.509 factory also accepts DER-encoded files.
      x509Certificate=(X509Certificate)fact.generateCertificate(fis);
      publicKey=x509Certificate.getPublicKey();
      }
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
