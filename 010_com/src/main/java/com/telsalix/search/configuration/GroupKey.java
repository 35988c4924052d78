package com.telsalix.search.configuration;

import com.telsalix.search.model.SearchProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A group of configuration properties (com.telsalix.p4search.[group]) with its localized description.
 */
public class GroupKey implements Comparable<GroupKey> {

	private final String id;
	private final String description;
	private final List<SearchProperty> properties = new ArrayList<>();

	public GroupKey(String id, String description) {
		this.id = id;
		this.description = description;
	}

	/**
	 * @return a key equal to the group with this id
	 */
	public static GroupKey getById(String id) {
		return new GroupKey(id, null);
	}

	public void addProperty(SearchProperty property) {
		properties.add(property);
	}

	@Override
	public int compareTo(GroupKey other) {
		return id.compareTo(other.id);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof GroupKey g && id.equals(g.id);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
}
