/*
 * Caches a plain resource together with its size, which is read once at construction; copy passes
 * this instance, so the size carries over.
 */
package com.nortetix.webdav.impl;

import com.nortetix.webdav.PlainResource;

class CacheFileResource extends CacheResource implements PlainResource {

	private final long size;
	public CacheFileResource(String href, PlainResource resource) {
		super(href, resource);
		this.size = resource.getSize();
	}

	public long getSize() {
		return size;
	}

	public CacheResource copy() {
		return new CacheFileResource(getHref(), this);
	}

	public String toString() {
		return "CacheFileResource{" +
			"size=" + size +
			"} " + super.toString();
	}

	@Override
	public String getETag() {
		// No entity tag is reported for cached files.
		return null;
	}
}
