/*
 * Lists the sync kinds: Google, Exchange, or UNDEFINED.
 */
package com.nortetix.zulu.shared;

public enum ZuluSyncType {
  UNDEFINED,
  GOOGLE,
  EXCHANGE
}
