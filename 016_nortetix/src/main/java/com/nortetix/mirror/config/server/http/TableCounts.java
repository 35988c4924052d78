package com.nortetix.mirror.config.server.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/** Record counts of one table as the worker script reports them for a fetch since a timestamp. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TableCounts {
	private int modifiedCount;
	private Long allObjectCount;
	private Long allObjectUnfilteredCount;
	private boolean recordLevelAccessFiltered;
	private List<String> cols;
	/** the fetch timestamp these counts answer; set by the server, not sent by the client */
	private long forTimestamp = -1;

	public int getModifiedCount() { return modifiedCount; }
	public void setModifiedCount(int modifiedCount) { this.modifiedCount = modifiedCount; }
	public Long getAllObjectCount() { return allObjectCount; }
	public void setAllObjectCount(Long allObjectCount) { this.allObjectCount = allObjectCount; }
	public Long getAllObjectUnfilteredCount() { return allObjectUnfilteredCount; }
	public void setAllObjectUnfilteredCount(Long allObjectUnfilteredCount) { this.allObjectUnfilteredCount = allObjectUnfilteredCount; }
	public boolean isRecordLevelAccessFiltered() { return recordLevelAccessFiltered; }
	public void setRecordLevelAccessFiltered(boolean recordLevelAccessFiltered) { this.recordLevelAccessFiltered = recordLevelAccessFiltered; }
	public List<String> getCols() { return cols; }
	public void setCols(List<String> cols) { this.cols = cols; }
	public long getForTimestamp() { return forTimestamp; }
	public void setForTimestamp(long forTimestamp) { this.forTimestamp = forTimestamp; }

	public TableProperties toTableProperties() {
		return new TableProperties(cols, allObjectCount, allObjectUnfilteredCount, false, recordLevelAccessFiltered);
	}
}
