package com.telsalix.search.indexer;

/**
 * The indexing queues: files to index and documents to write, each in the foreground and background.
 */
public enum QueueID {
	FILE_INDEX_QUEUE("p4search.file-index"),
	INDEX_QUEUE("p4search.index"),
	BG_FILE_INDEX_QUEUE("p4search.bg.file-index"),
	BG_INDEX_QUEUE("p4search.bg.index");

	private final String name;
	private DefaultQueue queue;

	QueueID(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public synchronized DefaultQueue getQueue() {
		if (queue == null) {
			queue = new DefaultQueue(this);
		}
		return queue;
	}
}
