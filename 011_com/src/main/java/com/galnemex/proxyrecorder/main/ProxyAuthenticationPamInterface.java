package com.galnemex.proxyrecorder.main;

import com.galnemex.proxyrecorder.product.ClientConnection;
import com.galnemex.proxyrecorder.product.HTTPRequestHeader;

/**
 * A hook run on incoming proxy requests to decide whether their authentication is accepted.
 */
public interface ProxyAuthenticationPamInterface {

  //--------------------------------------------------------------------------------------------------
  /**
   * If this is a proxy request, meaning it starts with GET http:// POST http:// ..
   * then this method will return TRUE if the http Authentication details are known and allowed.
   * Else it will throw an exception.
   */
 boolean onProxyHttpRequest(ProxyRecorderContext proxyRecorderContext,
                            ClientConnection clientConnection,
                            HTTPRequestHeader httpRequestHeader) throws Exception;
  //--------------------------------------------------------------------------------------------------
  }
