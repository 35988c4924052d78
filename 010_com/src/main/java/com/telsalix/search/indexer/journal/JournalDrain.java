/*
 * Replays each queue's journal file into the JMS queue of the same name, over one connection and
 * session. Each non-blank line becomes one text message, and the file is then cut to empty. Queues
 * are handled in QueueID declaration order. A JMSException at any point ends the whole drain as an
 * IOException, and the journals not yet reached keep their records.
 */
package com.telsalix.search.indexer.journal;

import com.telsalix.search.indexer.QueueID;

import jakarta.jms.Connection;
import jakarta.jms.ConnectionFactory;
import jakarta.jms.JMSException;
import jakarta.jms.MessageProducer;
import jakarta.jms.Session;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Replays each queue's journal into its JMS queue, then empties the journal.
 */
public class JournalDrain {

	private static final Logger LOGGER = LoggerFactory.getLogger(JournalDrain.class);

	public static void drain(ConnectionFactory factory) throws IOException {
		try (Connection connection = factory.createConnection();
			 Session session = connection.createSession()) {
			for (QueueID q : QueueID.values()) {
				File jnl = q.getQueue().getJnlFile();
				// The journal file must exist, because FileUtils.readLines throws an IOException
				// for a missing file; DefaultQueue.startJnl creates it by touching it.
				List<String> records = FileUtils.readLines(jnl, StandardCharsets.UTF_8);
				MessageProducer producer = session.createProducer(session.createQueue(q.getName()));
				int count = 0;
				for (String record : records) {
					// Blank lines, such as a trailing empty line, are neither sent nor counted.
					// For example, the lines a, blank, b send two messages and log 2.
					if (!record.isBlank()) {
						producer.send(session.createTextMessage(record));
						count++;
					}
				}
				producer.close();
				// The file is emptied only after every record of this queue has been sent, so a
				// failed send leaves this journal unchanged for the next drain.
				FileUtils.write(jnl, "", StandardCharsets.UTF_8);
				LOGGER.info("Drained " + count + " records from " + jnl.getName());
			}
		} catch (JMSException e) {
			throw new IOException("Unable to drain journals: " + e.getLocalizedMessage(), e);
		}
	}
}
