/*
 * Holds the product name, version and release date as constants.
 */
package com.galnemex.tools;

public class ProductSettings
{
   public final static String PRODUCT_NAME = "DKFQStools";
   public final static String PRODUCT_VERSION = "2.3.0";
   public final static String PRODUCT_RELEASE_DATE = "17 Aug 2022";
}
