package com.galnemex.tools.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * class to store aggregated performance data (= durations for specific steps) of connections
 * used by HTTPClient object(s).
 * The data is aggregated per 'protocol|host|port' in an internal HashMap.
 */
public class HTTPConnectionStatistic {
  /**
   * Map with aggregated performance data over all connections with equal values for 'protocol|host|port'
   */
  private HashMap<String,HTTPConnectionStatisticElement> connectionStatisticMap;
  
  
  /**
   * Constructor of this class is only for internal uses.
   */
  HTTPConnectionStatistic() {
    this.connectionStatisticMap = new HashMap<String,HTTPConnectionStatisticElement>();
  }
  
  
  /**
   * Add performance data of one connection to the connection statistic.
   * 
   * @param httpConnection the HTTPConnection object to aggregate the performance data of.
   */
  void addConnectionPerformanceData(HTTPConnection httpConnection) {
    // The key is lower-cased, so "HTTPS|Example.com|443" and "https|example.com|443" add to the
    // same element; the element keeps the case of the first connection seen.
    String key = (httpConnection.getProtocol()+"|"+httpConnection.getServerHost()+"|"+httpConnection.getServerPort()).toLowerCase();
    synchronized(this.connectionStatisticMap) {
      HTTPConnectionStatisticElement statisticElement = this.connectionStatisticMap.get(key);
      if (statisticElement == null) {
        statisticElement = new HTTPConnectionStatisticElement(httpConnection.getProtocol(), httpConnection.getServerHost(), httpConnection.getServerPort());
        this.connectionStatisticMap.put(key, statisticElement);
      } 
      // Timing data is added only for connections with a reuse count of 0, since a reused
      // connection made no new connect or handshake.
      if (httpConnection.getReuseCount() == 0) {
        // its a new created connection
        statisticElement.incNumNewCreatedConnections();
        statisticElement.addNewConnectionPerformanceData(httpConnection);
      } else {
        // its a reused connection
        statisticElement.incNumReusedConnections();                
      }
    }
  }
  
  
  /**
   * Returns a single HTTPConnectionStatisticElement element object for the passed protocol, host and port.
   * <p>
   * A return value of null means no element found in connection statistic for the protocol, host and port.
   * <p>
   * Hint: The method performs case-insensitive matching.
   * 
   * @param protocol The protocol used.
   * @param host The host used.
   * @param port The port used.
   * @return HTTPConnectionStatistElement object or null
   */
  public HTTPConnectionStatisticElement getStatisticElement(String protocol, String host, int port) {
    // This key must be built exactly as in addConnectionPerformanceData, or lookups will miss.
    String key = (protocol+"|"+host+"|"+port).toLowerCase();
    synchronized(this.connectionStatisticMap) {
      return this.connectionStatisticMap.get(key);
    }
  }  

  
  /**
   * Returns a ArrayList with all HTTPConnectionStatisticElement objects where one element stands for
   * a statistic of all connections with the same protocol, host and port.
   * <p>
   * An empty ArrayList means no elemnets found in the connection statistic.
   * 
   * @param sortByProtocolHostPort true for sorting the element by protocol, host and port, false for result without sorting.
   * @return ArrayList with all HTTPConnectionStatisticElement objects (0 to n entries)
   */
  public ArrayList<HTTPConnectionStatisticElement> getAllStatisticElements(boolean sortByProtocolHostPort) {
    ArrayList<HTTPConnectionStatisticElement> resultList;
    synchronized(this.connectionStatisticMap) {
      // The values are copied under the lock so that sorting and the caller's iteration run
      // without holding it.
      resultList = new ArrayList<HTTPConnectionStatisticElement>(this.connectionStatisticMap.values());
    }
    if (sortByProtocolHostPort) {
      // This relies on HTTPConnectionStatisticElement implementing Comparable.
      Collections.sort(resultList);
    }
    return resultList;
  }  

  
  /**
   * Returns statistic data with the total average TCP connection establishment time.
   * 
   * @return TCP connection establishment time in ms or '-1' if no TCP connection establishment time data was evailable.
   */
  public long getAverageTCPConnectTime() {
    long numTCPConnectTime;
    long sumTCPConnectTime;
    
    numTCPConnectTime = 0;
    sumTCPConnectTime = 0;
    synchronized(this.connectionStatisticMap) {
      for (HTTPConnectionStatisticElement statisticElement : this.connectionStatisticMap.values()) {
        numTCPConnectTime += statisticElement.getNumTCPConnectTime();
        sumTCPConnectTime += statisticElement.getSumTCPConnectTime();
      }
    }
    if (numTCPConnectTime == 0) {
      return -1;
    } else {
      // The result is weighted by sample count over all elements, not an average of the
      // per-element averages; for example, sums 30 and 10 over counts 2 and 3 give round(40/5) =
      // 8.
      return Math.round((double)sumTCPConnectTime / numTCPConnectTime);
    }
  }
  
  
  /**
   * Returns statistic data with the total average HTTP keep alive efficiency in percent.
   * 
   * @return HTTP keep alive efficiency or '-1' if no HTTP keep alive efficiency data at all evailable.
   */
  public long getAverageHTTPKeepAliveEfficiency() {
    long numNewCreatedConnections = 0;
    long numReusedConnections = 0;
    
    synchronized(this.connectionStatisticMap) {
      for (HTTPConnectionStatisticElement statisticElement : this.connectionStatisticMap.values()) {
        numNewCreatedConnections += statisticElement.getNumNewCreatedConnections();
        numReusedConnections += statisticElement.getNumReusedConnections();
      }
    }
    long totalConnections = numNewCreatedConnections + numReusedConnections;
    if (totalConnections == 0) {
      return -1;
    } else {
      // The result is the reused share of all counted uses in percent; for example, 1 new and 3
      // reused give round(300/4) = 75.
      return Math.round(((double)numReusedConnections * 100) / totalConnections);
    }
  }


  /**
   * Returns statistic data with the total number of connections which had to be newly created.
   * 
   * @return number of newly created connections or '0' if there are no such connections at all.
   */
  public long getNumNewCreatedConnections() {
    long numNewCreatedConnections = 0;
    synchronized(this.connectionStatisticMap) {
      for (HTTPConnectionStatisticElement statisticElement : this.connectionStatisticMap.values()) {
        numNewCreatedConnections += statisticElement.getNumNewCreatedConnections();
      }
    }
    return numNewCreatedConnections;
  }

  
  /**
   * Returns statistic data with the total number of connections which were reused.
   * 
   * @return number of reused connections or '0' if there are no such connections at all.
   */
  public long getNumReusedConnections() {
    long numReusedConnections = 0;
    synchronized(this.connectionStatisticMap) {
      for (HTTPConnectionStatisticElement statisticElement : this.connectionStatisticMap.values()) {
        numReusedConnections += statisticElement.getNumReusedConnections();
      }
    }
    return numReusedConnections;
  }
  
  
  /**
   * Returns statistic data with the total average time for SSL handshake.
   * 
   * @return average SSL handshake time in ms or '-1' if no SSL handshake time data was evailable.
   */
  public long getAverageSSLHandshakeTime() {
    long numSSLHandshakeTime;
    long sumSSLHandshakeTime;
    
    numSSLHandshakeTime = 0;
    sumSSLHandshakeTime = 0;
    synchronized(this.connectionStatisticMap) {
      for (HTTPConnectionStatisticElement statisticElement : this.connectionStatisticMap.values()) {
        numSSLHandshakeTime += statisticElement.getNumSSLHandshakeTime();
        sumSSLHandshakeTime += statisticElement.getSumSSLHandshakeTime();
      }
    }
    if (numSSLHandshakeTime == 0) {
      return -1;
    } else {
      // This weighting works the same way as in getAverageTCPConnectTime.
      return Math.round((double)sumSSLHandshakeTime / numSSLHandshakeTime);
    }
  }
    
  
  
  /**
   * Dumps the connection statistic to sysout, one line per element between a header and a footer line.
   */
  public void dumpToStdout() {
    ArrayList<HTTPConnectionStatisticElement> statisticElements = getAllStatisticElements(true);
    System.out.println("--- vvv --- "+this.getClass().getSimpleName()+" --- vvv ---");
    for (HTTPConnectionStatisticElement e : statisticElements) {
      StringBuilder sb = new StringBuilder(256);
      sb.append(e.getProtocol()+"://"+e.getHost()+":"+e.getPort());
      sb.append(" | ");
      sb.append("Network Connections: total created = "+e.getNumNewCreatedConnections()+", total reused = "+e.getNumReusedConnections());
      sb.append(" | ");
      sb.append("SSL Prepare Time: average = "+getValueStringMs(e.getAverageSSLPrepareTime())+", min = "+getValueStringMs(e.getMinSSLPrepareTime())+", max = "+getValueStringMs(e.getMaxSSLPrepareTime())+", latest = "+getValueStringMs(e.getLatestSSLPrepareTimeAndTimestamp().getKey()));
      sb.append(" | ");
      sb.append("TCP Connect Time: average = "+getValueStringMs(e.getAverageTCPConnectTime())+", min = "+getValueStringMs(e.getMinTCPConnectTime())+", max = "+getValueStringMs(e.getMaxTCPConnectTime())+", latest = "+getValueStringMs(e.getLatestTCPConnectTimeAndTimestamp().getKey()));
      sb.append(" | ");
      sb.append("SSL Handshake Time: average = "+getValueStringMs(e.getAverageSSLHandshakeTime())+", min = "+getValueStringMs(e.getMinSSLHandshakeTime())+", max = "+getValueStringMs(e.getMaxSSLHandshakeTime())+", latest = "+getValueStringMs(e.getLatestSSLHandshakeTimeAndTimestamp().getKey()));
      System.out.println(sb.toString());
    }
    System.out.println("--- ^^^ --- "+this.getClass().getSimpleName()+" --- ^^^ ---");
  }

  // convenience method
  private static String getValueStringMs(long value) {
    // -1 is the "no data" value returned by the average getters here and is printed as "--- ms".
    if (value == -1) {
      return "--- ms";
    } else {
      return ""+value+" ms";
    }
  }
}
