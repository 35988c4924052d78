/*
 * Holds three live gauges, for open HTTP connections, open HTTPS connections and back-end server
 * bridges, that worker threads raise and lower and the statistics thread reads. Atomic integers
 * let many threads update them without locks. Each inc must be matched by a dec, or the gauge
 * drifts.
 */
package com.galnemex.proxyrecorder.product;

import java.util.concurrent.atomic.AtomicInteger;

public class ProxyServerStatistic
{
  private final AtomicInteger numCurrentHTTPConnections = new AtomicInteger();
  private final AtomicInteger numCurrentHTTPSConnections = new AtomicInteger();
  private final AtomicInteger numProxyBackEndServerBridges = new AtomicInteger();


  public void incNumCurrentHTTPConnections()
  {
    this.numCurrentHTTPConnections.incrementAndGet();
  }


  /**
   * There is no floor check, so an unmatched call drives the value below zero.
   */
  public void decNumCurrentHTTPConnections()
  {
    this.numCurrentHTTPConnections.decrementAndGet();
  }


  public int getNumCurrentHTTPConnections()
  {
    return this.numCurrentHTTPConnections.get();
  }


  public void incNumCurrentHTTPSConnections()
  {
    this.numCurrentHTTPSConnections.incrementAndGet();
  }


  public void decNumCurrentHTTPSConnections()
  {
    this.numCurrentHTTPSConnections.decrementAndGet();
  }


  public int getNumCurrentHTTPSConnections()
  {
    return this.numCurrentHTTPSConnections.get();
  }


  public void incNumProxyBackEndServerBridges()
  {
    this.numProxyBackEndServerBridges.incrementAndGet();
  }


  public void decNumProxyBackEndServerBridges()
  {
    this.numProxyBackEndServerBridges.decrementAndGet();
  }


  public int getNumProxyBackEndServerBridges()
  {
    return this.numProxyBackEndServerBridges.get();
  }


}
