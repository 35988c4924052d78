/*
 * Runs a loop that takes turns between two JMS queues on one session. In each turn it turns one
 * file record from the source queue into a document on the target queue, then takes one document
 * from the target queue and stores it in Elasticsearch. Each receive waits up to 250 ms, so an
 * idle worker checks for interruption about twice a second. Reading uses the tenant's index
 * connection to Perforce and DetectService. Writing uses ElasticService with an id derived from
 * the depot path, so indexing the same file again replaces its document. An error on one message
 * is logged and the loop goes on; only a JMSException ends the worker.
 */
package com.telsalix.search.indexer.journal.jms;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telsalix.p4java.server.CmdSpec;
import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.elastic.DefaultIndex;
import com.telsalix.search.perforce.connection.CloseableConnection;
import com.telsalix.search.perforce.connection.ConnectionSession;
import com.telsalix.search.service.DetectService;
import com.telsalix.search.service.ElasticService;

import jakarta.jms.JMSException;
import jakarta.jms.Message;
import jakarta.jms.MessageConsumer;
import jakarta.jms.MessageProducer;
import jakarta.jms.Session;
import jakarta.jms.TextMessage;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Index worker. Takes file records ({"depotFile": "//depot/..."}) from the source queue, reads the file from
 * Perforce as the index user, detects its type and extracts its text, and puts the document on the target
 * queue; takes documents from the target queue and writes them to the tenant's index. Background workers
 * run at the lowest thread priority.
 */
public class QueueWorker implements Runnable {

	private static final Logger LOGGER = LoggerFactory.getLogger(QueueWorker.class);

	private static final long RECEIVE_MS = 250;

	private final Session session;
	private final String source;
	private final String target;
	private final boolean foreground;

	public QueueWorker(Session session, String source, String target, boolean foreground) {
		this.session = session;
		this.source = source;
		this.target = target;
		this.foreground = foreground;
	}

	@Override
	public void run() {
		// The priority is set on the thread that runs the worker, so it holds for the whole loop.
		Thread.currentThread().setPriority(foreground ? Thread.NORM_PRIORITY : Thread.MIN_PRIORITY);
		try {
			MessageConsumer files = session.createConsumer(session.createQueue(source));
			// The consumer and the producer share the target queue, so a worker may index
			// documents that it or another worker on that queue produced.
			MessageConsumer documents = session.createConsumer(session.createQueue(target));
			MessageProducer producer = session.createProducer(session.createQueue(target));
			while (!Thread.currentThread().isInterrupted()) {
				// receive returns null on timeout, and the instanceof test skips both that and any
				// message that is not text.
				Message file = files.receive(RECEIVE_MS);
				if (file instanceof TextMessage t) {
					try {
						producer.send(session.createTextMessage(document(t.getText())));
					} catch (Exception e) {
						LOGGER.error("Unable to read " + t.getText() + ": " + e.getLocalizedMessage());
					}
				}
				Message document = documents.receive(RECEIVE_MS);
				if (document instanceof TextMessage t) {
					try {
						index(t.getText());
					} catch (Exception e) {
						LOGGER.error("Unable to index " + t.getText() + ": " + e.getLocalizedMessage());
					}
				}
			}
		} catch (JMSException e) {
			LOGGER.error("Queue worker stopped: " + e.getLocalizedMessage(), e);
		}
	}

	/**
	 * @return the document of the file the record names
	 */
	private String document(String record) throws Exception {
		// The record must be a JSON object with a string depotFile. Anything else throws, and run
		// logs the error.
		String depotFile = JsonParser.parseString(record).getAsJsonObject().get("depotFile").getAsString();
		byte[] content;
		try (CloseableConnection p4 = ConnectionSession.getIndexConnection(SystemConfigurations.getTenant())) {
			// Prints the single file, then decodes the content field of the first result map from
			// Base64 into the file's bytes.
			List<Map<String, Object>> print = p4.execMapCmdList(CmdSpec.PRINT, new String[] { depotFile }, null);
			content = Base64.getDecoder().decode(print.get(0).get("content").toString());
		}
		JsonObject doc = new JsonObject();
		doc.addProperty("depotFile", depotFile);
		doc.addProperty("mimeType", DetectService.detect(content, depotFile));
		doc.addProperty("content", DetectService.extract(content));
		return doc.toString();
	}

	private void index(String document) throws Exception {
		String depotFile = JsonParser.parseString(document).getAsJsonObject().get("depotFile").getAsString();
		// The id is the URL-safe, unpadded Base64 of the UTF-8 depot path, so it fits in one URL
		// path segment. The same path always gives the same id, and a PUT to that id overwrites
		// the earlier document.
		String id = Base64.getUrlEncoder().withoutPadding().encodeToString(depotFile.getBytes(StandardCharsets.UTF_8));
		String index = DefaultIndex.getName(SystemConfigurations.getTenant());
		int status = ElasticService.request("PUT", "/" + index + "/_doc/" + id, document).statusCode();
		// Any status of 300 or above counts as a failure, which run then logs.
		if (status >= 300) {
			throw new Exception("status " + status);
		}
		LOGGER.info("Indexed " + depotFile + " in " + index);
	}
}
