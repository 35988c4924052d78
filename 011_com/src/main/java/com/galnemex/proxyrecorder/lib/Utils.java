package com.galnemex.proxyrecorder.lib;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

//--------------------------------------------------------------------------------------------------
public class Utils {
  //--------------------------------------------------------------------------------------------------
  private Utils() {
    }

  //--------------------------------------------------------------------------------------------------
  public static void sleepMillis(long millis) {
    try {
      // sleep is static, so this always pauses the calling thread.
      Thread.currentThread().sleep(millis);
      }
    catch(InterruptedException ie) {
      // do nothing ;)
      }
    }

  //----------------------------------------------------------------------------------------------------------------------------------------------
  /**
   * takes a symbolic dns host name and resolves it to its first IPV4 address which is being returned as a string.
   * <br>Throws UnknownHostException if the dns host name can not be resolved or if it is only resolvable to an ipv6 address.
   */
  public static String getIPV4AddressOfHost(String dnsHost) throws UnknownHostException {
    // Returns the first IPv4 address in resolver order; the list below is never empty, so get(0)
    // cannot fail.
    return getIPV4AddressesOfHost(dnsHost).get(0);
    }

  //----------------------------------------------------------------------------------------------------------------------------------------------
  /**
   * takes a symbolic dns host name and resolves it to a list of its IPV4 addresses which is being returned as a list of strings.
   * <br>Throws UnknownHostException if the dns host name can not be resolved or if it is only resolvable to ipv6 addresses.
   */
  public static List<String> getIPV4AddressesOfHost(String dnsHost) throws UnknownHostException {
    ArrayList<String> resultList=new ArrayList<String>();
    InetAddress[] inetAddresses=InetAddress.getAllByName(dnsHost);
    for(InetAddress inetAddress: inetAddresses) {
      // IPv6 results are left out; a host with only IPv6 addresses ends up with an empty list.
      if(inetAddress instanceof Inet4Address) {
        resultList.add(inetAddress.getHostAddress());
        }
      }

    if(resultList.size()==0) {
      // An empty result is reported as UnknownHostException, the same as a name that does not
      // resolve.
      throw new UnknownHostException("No IPV4 address defined for "+dnsHost);
      }
    return resultList;
    }

  //--------------------------------------------------------------------------------------------------
  }
