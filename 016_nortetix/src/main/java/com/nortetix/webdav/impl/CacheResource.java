/*
 * Base for cached resource snapshots. The constructor copies the display name and both dates from
 * the given resource and keeps the supplied href. Dead properties live in a map from property name
 * to a list of JDOM content. A snapshot built from another CacheResource reuses that map, so
 * setProperty or removeProperty on either object is visible through both.
 */
package com.nortetix.webdav.impl;

import com.nortetix.webdav.Resource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.jdom.Content;
import org.jdom.Element;
import org.jetbrains.annotations.Nullable;

abstract class CacheResource implements Resource, Serializable {

	private final String displayName;
	private final String href;
	private final Date lastModified, created;
	private final Map<QName, List<Content>> properties;

	public CacheResource(String href, Resource resource) {
		this.href = href;
		displayName = resource.getDisplayName();
		lastModified = resource.getLastModified();
		created = resource.getCreated();
		if (resource instanceof CacheResource) {
			// copies share the property map of the resource they were made from
			properties = ((CacheResource) resource).properties;
		} else {
			properties = new HashMap<QName, List<Content>>();
		}
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getHref() {
		return href;
	}

	public
	@Nullable
	Date getLastModified() {
		return lastModified;
	}

	public Date getCreated() {
		return created;
	}

	public abstract CacheResource copy();


	public void removeProperty(QName property) {
		// The key is kept with a null value rather than removed, so the map records the property
		// as removed; a later setProperty sees null and starts a fresh list.
		properties.put(property, null);
	}

	public void setProperty(QName property, Element value) {
		List<Content> contents = properties.get(property);
		if (contents == null) {
			// Each call appends, so setting the same property twice leaves two elements in its
			// list.
			contents = new ArrayList<Content>(1);
			properties.put(property, contents);
		}
		contents.add(value);
	}

	public Map<QName, List<Content>> getProperties() {
		return properties;
	}

	public String toString() {
		return "CacheResource{" +
			"href='" + href + '\'' +
			", lastModified=" + lastModified +
			'}';
	}
}
