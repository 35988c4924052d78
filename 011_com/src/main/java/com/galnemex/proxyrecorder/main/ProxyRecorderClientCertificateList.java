/*
 * Keeps an in-memory collection of client certificate entries, each given a unique id and bound to
 * a host and port. Every read and change locks the backing list, so the methods can be called from
 * several threads. Ids come from a counter that only increases, so an id is never reused after
 * removal. Lookups by id or by host and port are linear scans in insertion order, and
 * getAllClientCertificates returns a sorted snapshot.
 */
package com.galnemex.proxyrecorder.main;

import com.galnemex.tools.crypto.LoadPKCS12Certificate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ProxyRecorderClientCertificateList {
  /**
   * Starts at 0, so the first entry gets id 1; removeAllClientCertificates does not reset it.
   */
  private final AtomicInteger certIdCounter=new AtomicInteger();
  /**
   * Every access is made while holding this list's monitor.
   */
  private final ArrayList<ProxyRecorderClientCertificate> clientCertificateList=new ArrayList<>();

  //------------------------------------------------------------------------------------------------
  public List<ProxyRecorderClientCertificate> getAllClientCertificates() {
    ArrayList<ProxyRecorderClientCertificate> resultList;
    synchronized(clientCertificateList) {
      // Copies the references under the lock, so callers can iterate without holding it; the
      // entries themselves are the same shared objects.
      resultList=new ArrayList<>(clientCertificateList);
      // Sorted by the entries' compareTo, that is by host and then port.
      Collections.sort(resultList);
      }
    return resultList;
    }

  //------------------------------------------------------------------------------------------------
  /**
   * Add a new client certificate to the list.
   */
  public ProxyRecorderClientCertificate addClientCertificate(boolean isActive, LoadPKCS12Certificate loadPKCS12Certificate,
                                                             long remoteCertId, String originalFileName,
                                                             String description, String applyForHost, int applyForPort)
                                                             throws Exception {
    synchronized(clientCertificateList) {
      // the new key is the next certCounterId
      int certId=certIdCounter.incrementAndGet();
      ProxyRecorderClientCertificate clientCertificate=new ProxyRecorderClientCertificate(certId, isActive, loadPKCS12Certificate,
                                                                                    remoteCertId, originalFileName,
                                                                                    description, applyForHost, applyForPort);
      // No check is made for an existing host and port pair, so duplicates can be added; lookups
      // then return the earlier one.
      clientCertificateList.add(clientCertificate);
      return clientCertificate;
      }
    }

  //------------------------------------------------------------------------------------------------
  public boolean setClientCertificateActive(int certId, boolean active) {
    synchronized(clientCertificateList) {
      for(ProxyRecorderClientCertificate clientCertificate: clientCertificateList) {
        // Ids are unique, so the first match is the only match.
        if(clientCertificate.getCertId()==certId) {
          clientCertificate.setActive(active);
          return true;
          }
        }
      // Unknown id: nothing is changed.
      return false;
      }
    }

  //------------------------------------------------------------------------------------------------
  public boolean modifyClientCertificateApplyForHostAndPort(int certId, String applyForHost, int applyForPort) {
    // check applyForHost
    if(applyForHost==null || applyForHost.trim().length()==0) {
      // Input is checked before the lock is taken, so invalid values throw even when the id does
      // not exist.
      throw new IllegalArgumentException("applyForHost is null or a empty string");
      }

    // check applyForPort
    if(applyForPort<0 || applyForPort>=65336) {
      throw new IllegalArgumentException("applyForPort is out of valid range (0..65335): "+applyForPort);
      }

    synchronized(clientCertificateList) {
      for(ProxyRecorderClientCertificate clientCertificate: clientCertificateList) {
        if(clientCertificate.getCertId()==certId) {
          // Host and port are changed together under the list lock, so other methods of this list
          // never see a half-updated pair.
          clientCertificate.setApplyForHost(applyForHost);
          clientCertificate.setApplyForPort(applyForPort);
          return true;
          }
        }
      return false;
      }
    }

  //------------------------------------------------------------------------------------------------
  public boolean removeClientCertificate(int certId) {
    synchronized(clientCertificateList) {
      // Uses an index loop so the match can be removed by position without a
      // ConcurrentModificationException.
      for(int x=0; x<clientCertificateList.size(); x++) {
        ProxyRecorderClientCertificate certificateInList=clientCertificateList.get(x);
        if(certificateInList.getCertId()==certId) {
          clientCertificateList.remove(x);
          return true;
          }
        }
      return false;
      }
    }

  //------------------------------------------------------------------------------------------------
  public void removeAllClientCertificates() {
    synchronized(clientCertificateList) {
      // Only the entries are cleared; new ids continue from the previous counter value.
      clientCertificateList.clear();
      }
    }

  //------------------------------------------------------------------------------------------------
  /**
   * Find and return a certificate entry that matches the host/port pair.
   * @param activeOnly              if TRUE then only an active certificate entry will be returned.
   */
  public ProxyRecorderClientCertificate getClientCertificate(String host, int port, boolean activeOnly) {
    synchronized(clientCertificateList) {
      for(ProxyRecorderClientCertificate clientCertificate: clientCertificateList) {
        // Host matching ignores case. A null host never matches, because equalsIgnoreCase(null)
        // returns false.
        if(clientCertificate.getApplyForHost().equalsIgnoreCase(host)==true &&
           clientCertificate.getApplyForPort()==port) {
          // Without the activeOnly filter, the first entry in insertion order that matches host
          // and port is returned.
          if(activeOnly==false) {
            return clientCertificate;
            }
          else {
            // nur aktive Einträge
            if(clientCertificate.isActive()==true) {
              // An inactive match is skipped and the scan continues, so a later active entry with
              // the same host and port can still be found.
              return clientCertificate;
              }
            }
          }
        }
      }
    // Returned when no entry matches, including when only inactive matches exist and activeOnly is
    // true.
    return null;
    }

  //------------------------------------------------------------------------------------------------
  }
