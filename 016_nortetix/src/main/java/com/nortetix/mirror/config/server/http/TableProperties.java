/*
 * A Jackson bean: the no-argument constructor and setters let a JSON body fill it, unknown
 * properties are skipped, and a property absent from the JSON leaves its field at null or false.
 * TableCounts.toTableProperties builds one through the package-private constructor instead.
 */
package com.nortetix.mirror.config.server.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** What a client reports about one of its tables: column names in sync order and record counts. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TableProperties {
	private List<String> cols;
	/**
	 * Boxed so that null can stand for a count the client did not report, unlike the primitive
	 * flags below, which default to false.
	 */
	private Long count;
	private Long totalDbCount;
	private boolean filteredByScript;
	private boolean filteredByAccessPrivileges;

	public TableProperties() {
	}

	/**
	 * Called by TableCounts.toTableProperties, which maps allObjectCount to count and
	 * allObjectUnfilteredCount to totalDbCount and passes false for filteredByScript.
	 */
	TableProperties(List<String> cols, Long count, Long totalDbCount, boolean filteredByScript, boolean filteredByAccessPrivileges) {
		this.cols = cols;
		this.count = count;
		this.totalDbCount = totalDbCount;
		this.filteredByScript = filteredByScript;
		this.filteredByAccessPrivileges = filteredByAccessPrivileges;
	}

	public List<String> getCols() { return cols; }
	public void setCols(List<String> cols) { this.cols = cols; }
	/** records the client can see (after filtering) */
	public Long getCount() { return count; }
	public void setCount(Long count) { this.count = count; }
	/** all records in the table */
	public Long getTotalDbCount() { return totalDbCount; }
	public void setTotalDbCount(Long totalDbCount) { this.totalDbCount = totalDbCount; }
	public boolean isFilteredByScript() { return filteredByScript; }
	public void setFilteredByScript(boolean filteredByScript) { this.filteredByScript = filteredByScript; }
	public boolean isFilteredByAccessPrivileges() { return filteredByAccessPrivileges; }
	public void setFilteredByAccessPrivileges(boolean filteredByAccessPrivileges) { this.filteredByAccessPrivileges = filteredByAccessPrivileges; }
}
