/*
 * A resource that also reports a size and an entity tag.
 */
package com.nortetix.webdav;

public interface PlainResource extends Resource {
  long getSize();
  String getETag();
}
