package com.galnemex.proxyrecorder.lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocketFactory;

//------------------------------------------------------------------------------------------------------------------------
/**
 * Key and key store helpers of the proxy recorder: PKCS#8 PEM private keys and SSL server socket
 * factories from JKS key stores.
 */
public class CryptoLib {
  //------------------------------------------------------------------------------------------------------------------------
  private CryptoLib() {
    }

  //------------------------------------------------------------------------------------------------------------------------
  public static RSAPrivateKey readPrivateKeyFromPKCS8PemFile(File f) throws Exception {
    try(FileInputStream fis=new FileInputStream(f)) {
      return readPrivateKeyFromInputStream(fis);
      }
    }

  //------------------------------------------------------------------------------------------------------------------------
  /**
   * reads an unencrypted RSA private key in PKCS#8 PEM form ("-----BEGIN PRIVATE KEY-----").
   */
  public static RSAPrivateKey readPrivateKeyFromInputStream(InputStream in) throws Exception {
    String pem=new String(in.readAllBytes(), StandardCharsets.US_ASCII);
    String b64=pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    PKCS8EncodedKeySpec keySpec=new PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64));
    return (RSAPrivateKey)KeyFactory.getInstance("RSA").generatePrivate(keySpec);
    }

  //------------------------------------------------------------------------------------------------------------------------
  /**
   * the file name of the cached key store of a target server.
   */
  public static String getKeystoreFileName(String serverName, String ipAddress) {
    return serverName.replaceAll("[^A-Za-z0-9._-]", "_")+"_"+ipAddress.replaceAll("[^A-Za-z0-9._-]", "_")+".jks";
    }

  //------------------------------------------------------------------------------------------------------------------------
  public static SSLServerSocketFactory getSSLServerSocketFactory(File keyStoreFile, String password) throws Exception {
    KeyStore keyStore=KeyStore.getInstance("JKS");
    try(FileInputStream fis=new FileInputStream(keyStoreFile)) {
      keyStore.load(fis, password.toCharArray());
      }
    return getSSLServerSocketFactory(keyStore, password);
    }

  //------------------------------------------------------------------------------------------------------------------------
  public static SSLServerSocketFactory getSSLServerSocketFactory(KeyStore keyStore, String password) throws Exception {
    KeyManagerFactory kmf=KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keyStore, password.toCharArray());
    SSLContext sslContext=SSLContext.getInstance("TLS");
    sslContext.init(kmf.getKeyManagers(), null, null);
    return sslContext.getServerSocketFactory();
    }

  //------------------------------------------------------------------------------------------------------------------------
  }
