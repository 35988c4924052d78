/*
 * Holds a cached snapshot of a collection resource with an optional map of its children keyed by
 * href. The children map stays null until setChildren is called, and the request-based getChildren
 * returns whatever map is stored.
 */
package com.nortetix.webdav.impl;

import com.nortetix.webdav.CollectionResource;
import com.nortetix.webdav.Resource;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

class CacheCollectionResource extends CacheResource implements CollectionResource {

	private Map<String, Resource> children = null;

	public CacheCollectionResource(String href, CollectionResource resource) {
		super(href, resource);
	}

	public Map<String, Resource> getChildren() {
		return children;
	}

	public void setChildren(Map<String, Resource> children) {
		this.children = children;
	}

	public CacheResource copy() {
		CacheCollectionResource result = new CacheCollectionResource(getHref(),
																	 this);
		// Only the map is duplicated, keeping insertion order; the child Resource objects are
		// shared with the original.
		if (children != null) result.children = new LinkedHashMap<String, Resource>(children);
		return result;
	}

	@Override
	public Map<String, Resource> getChildren(HttpServletRequest request,
			Collection<QName> properties) {
		return getChildren();
	}
}
