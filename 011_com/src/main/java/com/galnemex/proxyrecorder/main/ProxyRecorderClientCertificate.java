/*
 * Describes one client certificate, loaded from PKCS#12, that is tied to a server host and port
 * and can be switched active or inactive. The constructor and the host and port setters check
 * their input. The host is stored in lower case, and compareTo orders entries by host and then
 * port. The id, PKCS#12 source, remote id and file name are fixed at construction, while the
 * active flag, description, host and port can change; the state-changing setters are
 * package-private so that the list class controls them.
 */
package com.galnemex.proxyrecorder.main;

import com.galnemex.tools.crypto.LoadPKCS12Certificate;

/**
 * The ordering looks only at host and port; id, activity and the other fields do not affect it.
 */
public class ProxyRecorderClientCertificate implements Comparable<ProxyRecorderClientCertificate> {
  /**
   * Assigned by the creating list from its counter.
   */
  private final int certId;
  private boolean isActive;
  /**
   * The constructor guarantees that this holds a private key; a null argument fails there with a
   * NullPointerException.
   */
  private final LoadPKCS12Certificate loadPKCS12Certificate;
  private final long remoteCertId;
  private final String originalFileName;
  private String description;         // freetext. can be null
  private String applyForHost;        // applicable server host, not null
  private int applyForPort;        // applicable server port, 0..65335

  //--------------------------------------------------------------------------------------------------
  ProxyRecorderClientCertificate(int certId, boolean isActive, LoadPKCS12Certificate loadPKCS12Certificate,
                                 long remoteCertId, String originalFileName,
                                 String description, String applyForHost, int applyForPort)
                                 throws IllegalArgumentException, Exception {
    // check loadPKCS12Certificate
    if(loadPKCS12Certificate.containsPrivateKey()==false) {
      // A certificate without a private key cannot be used for client authentication, so it is
      // rejected.
      throw new IllegalArgumentException("Certificate contains no private key");
      }

    // check originalFileName
    if(originalFileName==null) {
      // An empty string is accepted, so this field is never null.
      throw new IllegalArgumentException("originalFileName is null: pass an empty string in no such information is available");
      }

    // check applyForHost
    if(applyForHost==null || applyForHost.trim().length()==0) {
      // Whitespace-only values are rejected as well, since the check is done after trimming.
      throw new IllegalArgumentException("applyForHost is null or a empty string");
      }

    // check applyForPort
    if(applyForPort<0 || applyForPort>=65336) {
      // Accepts 0 through 65335 inclusive; for example, 65335 passes and 65336 throws.
      throw new IllegalArgumentException("applyForPort is out of valid range (0..65335): "+applyForPort);
      }

    this.certId=certId;
    this.isActive=isActive;
    this.loadPKCS12Certificate=loadPKCS12Certificate;
    this.remoteCertId=remoteCertId;
    this.originalFileName=originalFileName;
    this.description=description;
    // Stored trimmed and lower-cased, so " Example.COM " becomes "example.com".
    this.applyForHost=applyForHost.trim().toLowerCase();
    this.applyForPort=applyForPort;
    }

  //--------------------------------------------------------------------------------------------------
  public int getCertId() {
    return certId;
    }

  //--------------------------------------------------------------------------------------------------
  public boolean isActive() {
    return isActive;
    }

  //--------------------------------------------------------------------------------------------------
  void setActive(boolean active) {
    // Package-private, so outside code changes activity through
    // ProxyRecorderClientCertificateList.setClientCertificateActive.
    this.isActive=active;
    }

  //--------------------------------------------------------------------------------------------------
  public LoadPKCS12Certificate getLoadPKCS12Certificate() {
    return loadPKCS12Certificate;
    }

  //--------------------------------------------------------------------------------------------------
  public long getRemoteCertId() {
    return remoteCertId;
    }

  //--------------------------------------------------------------------------------------------------
  public String getOriginalFileName() {
    return originalFileName;
    }

  //--------------------------------------------------------------------------------------------------
  public String getDescription() {
    return description;
    }

  //--------------------------------------------------------------------------------------------------
  public void setDescription(String description) {
    this.description=description;
    }

  //--------------------------------------------------------------------------------------------------
  public String getApplyForHost() {
    return applyForHost;
    }

  //--------------------------------------------------------------------------------------------------
  void setApplyForHost(String applyForHost) {
    // check applyForHost
    if(applyForHost==null || applyForHost.trim().length()==0) {
      throw new IllegalArgumentException("applyForHost is null or a empty string");
      }

    // Lower-cases the value; surrounding spaces are kept here.
    this.applyForHost=applyForHost.toLowerCase();
    }

  //--------------------------------------------------------------------------------------------------
  public int getApplyForPort() {
    return applyForPort;
    }

  //--------------------------------------------------------------------------------------------------
  void setApplyForPort(int applyForPort) {
    // check applyForPort
    if(applyForPort<0 || applyForPort>=65336) {
      throw new IllegalArgumentException("applyForPort is out of valid range (0..65335): "+applyForPort);
      }

    // Uses the same range check as the constructor.
    this.applyForPort=applyForPort;
    }

  //--------------------------------------------------------------------------------------------------
  @Override
  public int compareTo(ProxyRecorderClientCertificate otherInstance) {
    // first compare by applyForHost (ignore case), then by applyForPort
    int result=this.applyForHost.compareToIgnoreCase(otherInstance.applyForHost);
    // A non-zero host comparison decides the order, so ("a.com", 8080) comes before ("b.com", 80).
    if(result!=0) {
      return result;
      }

    // For equal hosts the lower port comes first, so ("a.com", 443) precedes ("a.com", 8080).
    return Integer.compare(this.applyForPort, otherInstance.applyForPort);
    }

  //--------------------------------------------------------------------------------------------------
  }
