/*
 * Holds the library version as a compile-time string constant.
 */
package io.lansavo;

public class LansavoVersion {
  public static final String VERSION = "0.74.0";
}
