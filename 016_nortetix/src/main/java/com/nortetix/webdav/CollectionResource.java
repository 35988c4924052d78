/*
 * A resource that lists its children for a request as a map from strings to resources;
 * propertyNames may be null.
 */
package com.nortetix.webdav;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.jetbrains.annotations.Nullable;

public interface CollectionResource extends Resource {
  Map<String, Resource> getChildren(HttpServletRequest request, @Nullable Collection<QName> propertyNames) throws IOException;
}
