/*
 * Holds the product's name, version and release-date strings as compile-time constants; the
 * private constructor stops the class from being instantiated.
 */
package com.galnemex.proxyrecorder.main;

public class ProductSettings {
  //--------------------------------------------------------------------------------------------------------
  public static final String PRODUCT_NAME="GALNEMEX_ProxyRecorder";
  public static final String PRODUCT_VERSION="1.2.1";
  public static final String PRODUCT_RELEASE_DATE="3 Nov 2022";   // format: "dd mmm yyyy"

  //--------------------------------------------------------------------------------------------------------
  private ProductSettings() {
    }

  //--------------------------------------------------------------------------------------------------------
}
