package com.telsalix.search.indexer;

import com.telsalix.search.configuration.SystemConfigurations;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A queue's journal: &lt;index.journal-path&gt;/&lt;queue name&gt;.jnl, one record a line, replayed into
 * the queue at start-up.
 */
public class DefaultQueue {

	private static final Logger LOGGER = LoggerFactory.getLogger(DefaultQueue.class);

	private final QueueID id;

	DefaultQueue(QueueID id) {
		this.id = id;
	}

	public QueueID getId() {
		return id;
	}

	public File getJnlFile() {
		String path = SystemConfigurations.service().getJnlPath();
		return new File(path == null ? "journal" : path, id.getName() + ".jnl");
	}

	/**
	 * Create the journal folder and file where they are missing.
	 */
	public void startJnl() throws IOException {
		File jnl = getJnlFile();
		FileUtils.touch(jnl);
		LOGGER.info("Journal " + jnl.getAbsolutePath() + " started.");
	}
}
