/*
 * Decides, per request, whether a resource is shown on the web.
 */
package com.nortetix.webdav;

import javax.servlet.http.HttpServletRequest;

public interface Filter {
  boolean showOnWeb(HttpServletRequest request, Resource resource);
}
