package com.telsalix.search.configuration;

/**
 * A Perforce server the service indexes, named by its id.
 */
public class Tenant {

	private final String id;

	public Tenant(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	@Override
	public String toString() {
		return id;
	}
}
