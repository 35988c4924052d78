/*
 * Starts the search service: it loads configuration, refuses to run without a usable index token,
 * logs runtime and Tika details, starts a Javalin server with a role and nonce check on every
 * matched route, then waits on the backing services one after another. After that it starts each
 * queue's journal, drains journals through the shared JMS connection factory, logs the banner and
 * marks the service ready. Finally it launches foreground and background QueueWorker threads and
 * blocks on them. The ready flag and the connection factory are static state that other callers
 * reach through the public accessors.
 */
package com.telsalix.search;

import com.telsalix.p4java.Metadata;
import com.telsalix.search.configuration.P4SearchConfiguration;
import com.telsalix.search.configuration.SystemConfigurations;
import com.telsalix.search.configuration.TesseractStatus;
import com.telsalix.search.controller.InstallController;
import com.telsalix.search.exception.HSException;
import com.telsalix.search.exception.HSForbidden;
import com.telsalix.search.exception.HSUnauthorized;
import com.telsalix.search.indexer.DefaultQueue;
import com.telsalix.search.indexer.QueueID;
import com.telsalix.search.indexer.journal.JournalDrain;
import com.telsalix.search.indexer.journal.jms.JournalConnectionFactory;
import com.telsalix.search.indexer.journal.jms.QueueWorker;
import com.telsalix.search.security.Authorisation;
import com.telsalix.search.security.NonceMiddleware;
import com.telsalix.search.security.Role;
import com.telsalix.search.service.AutoCompleteService;
import com.telsalix.search.service.DetectService;
import com.telsalix.search.service.ElasticService;
import com.telsalix.search.service.PerforceAuthService;
import com.telsalix.search.service.PerforceService;

import io.javalin.Javalin;

import jakarta.jms.Connection;
import jakarta.jms.ConnectionFactory;
import jakarta.jms.JMSException;
import jakarta.jms.Session;

import java.io.IOException;
import java.util.List;
import java.util.Set;

import org.apache.tika.Tika;
import org.apache.tika.config.TikaConfig;
import org.apache.tika.exception.TikaConfigException;
import org.apache.tika.mime.MediaType;
import org.apache.tika.mime.MediaTypeRegistry;
import org.apache.tika.parser.CompositeParser;
import org.apache.tika.parser.ParseContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Main {
	private final static Logger LOGGER = LoggerFactory.getLogger(Main.class);
	private final static String MAGIC = "fUzbDcBACPp3CgdowkImdv8pKuD9NUcMPhAiBz0gu7T8gfeYDk6FhGresf5jN0Zt/rMj/d5lq6nztf9QVihdkUyEYjSdFAfujOBVkCxrLT1tUbsDIu/4AA==";

	/**
	 * Created lazily by getConnectionFactory, then replaced in main just before the drain, so the
	 * drain and all workers share that one instance.
	 */
	private static ConnectionFactory connectionFactory;
	/**
	 * Stays false until journals are drained and the banner is logged; it is read and written only
	 * through the synchronized accessors below.
	 */
	private static boolean ready = false;

	/**
	 * 
	 * @return the shared ConnectionFactory
	 */
	public static ConnectionFactory getConnectionFactory() {
		// The factory is built on the first call here; later calls return the same object until
		// main assigns a new one.
		if (connectionFactory == null) {
			connectionFactory = new JournalConnectionFactory();
		}
		return connectionFactory;
	}

	/**
	 * Synchronized so a reader on another thread sees the value main sets once startup completes.
	 */
	public synchronized static boolean isReady() {
		return ready;
	}

	private synchronized static void setReady(boolean _ready) {
		ready = _ready;
	}

	/**
	 * Treat an unset or default index token as unusable.
	 */
	public static boolean isIndexTokenUsable(String token) {
		// Delegates to the configuration rule: a null token, a blank token or the
		// DEFAULT_INDEX_TOKEN placeholder all count as unusable.
		return P4SearchConfiguration.isTokenUsable(token);
	}

	/**
	 * Main thread.
	 * 
	 * @param args not used
	 */
	public static void main(String[] args) throws InterruptedException, HSException, IOException {
		// Start logger
		try {
			// Logging is pointed at the bundled log4j2.xml first so that errors raised while
			// SystemConfigurations loads can be logged; any failure here ends the process with
			// status -1.
			P4SearchConfiguration.defaultLog4J();
			SystemConfigurations.getInstance();
		} catch (Exception e) {
			LOGGER.error("Configuration error", e);
			LOGGER.warn("Terminating");
			System.exit(-1);
		}

		// Never start with a blank or default index token.
		if (!isIndexTokenUsable(SystemConfigurations.service().getIndexToken())) {
			// getIndexToken returns an empty string when the key is unset, so a missing token
			// fails here just like a blank one or the placeholder.
			LOGGER.error("Refusing to start: "
					+ "com.telsalix.p4search.service.token is blank or still the shipped default.");
			LOGGER.warn("Terminating");
			System.exit(-1);
		}

		// Wait to construct P4
		PerforceAuthService.waitFor();
        // LogTail starts only after the Perforce auth wait returns.
        LogTail.start();

		// Log Info
		LOGGER.info("P4Search build version: " + SystemConfigurations.getBuildVersion());
		LOGGER.info("P4Java build version: " + Metadata.getP4JVersionString());
		LOGGER.info("JDK version: " + System.getProperty("java.version"));

        // Module names go out one per line at debug level; only their count is logged at info.
        var jdkModules = ModuleLayer.boot().modules().stream()
            .map(Module::getName).toList();
        LOGGER.info("JDK modules: " + jdkModules.size());
        for (String m : jdkModules) {
            LOGGER.debug("... module: " + m);
        }
        TikaConfig config = TikaConfig.getDefaultConfig();
        String version = new Tika(config).toString();
        LOGGER.info("Tika version: " + version);

        MediaTypeRegistry registry = config.getMediaTypeRegistry();
        LOGGER.info("Tika media types: " + registry.getTypes().size());
        for (MediaType type : registry.getTypes()) {
            String t = type.toString();
            LOGGER.debug("... media: " + t);
        }

        // The cast expects Tika's default parser to be a CompositeParser; its supported types are
        // read with an empty ParseContext.
        CompositeParser parser = (CompositeParser)config.getParser();
        Set<MediaType> parsers = parser.getSupportedTypes(new ParseContext());
        LOGGER.info("Tika CompositeParser types: " + parsers.size());
        for (MediaType type : parsers) {
            String t = type.toString();
            LOGGER.debug("... parser: " + t);
        }

        // A TikaConfigException while probing for Tesseract or ImageMagick is only logged, and
        // startup continues.
        try {
            LOGGER.info("Tesseract installed: " + TesseractStatus.hasTesseract());
            LOGGER.info("ImageMagick installed: " + TesseractStatus.hasImageMagick());
        } catch (TikaConfigException e) {
            LOGGER.error(e.getLocalizedMessage(), e);
        }

        // Start Javalin
		LOGGER.info("Starting Javalin...");
		LOGGER.info("... Global rate limit: " + SystemConfigurations.service().getGlobalRateLimit());
		LOGGER.info("... Login rate limit: " + SystemConfigurations.service().getLoginRateLimit());

		String host = SystemConfigurations.service().getHost();
		int port = SystemConfigurations.service().getP4searchPort();
		try {
			// Filters are registered inside the create callback. The beforeMatched handler skips
			// routes that declare no roles. Otherwise a caller whose role is not listed gets
			// HSUnauthorized when anonymous and HSForbidden when signed in, and the nonce check
			// runs only after the role check passes.
			var j = Javalin.create(cfg -> {
				JavalinSetup.config(cfg);
				JavalinFilters.responses(cfg);

				// Swagger Filter
				JavalinFilters.swagger(cfg);

				// Exception Filter
				JavalinFilters.exceptions(cfg);

				// Role Filter
				cfg.routes.beforeMatched(ctx -> {
					// No Roles Specified
					if (ctx.routeRoles().isEmpty())
						return;

					// Get User's Role
					Role r = Authorisation.getUserRole(ctx);

					// User does not have necessary Role
					if (!ctx.routeRoles().contains(r)) {
						// User is Anonymous (Empty Auth)
						if (Role.ANONYMOUS == r)
							throw new HSUnauthorized("Unauthorized"); // Unauthorized
						// User is Authenticated (Not Enough Privileges)
						else
							throw new HSForbidden("Forbidden"); // Forbidden
					}

					// Check Nonce Token if exists
					NonceMiddleware.nonceHandler(ctx, r);
				});
			});

			// If creating the server or binding to host and port throws, the process exits with
			// status 1 before any service wait or journal start.
			j.start(host, port);
		} catch (Exception e) {
			LOGGER.error("Javalin failed to start!");
			LOGGER.error(e.getLocalizedMessage(), e);
			System.exit(1);
		}

		// Perforce
		PerforceService.waitFor();

		// Elastic
		ElasticService.waitFor();

		// Auto-Complete
		AutoCompleteService.waitFor();

		// Install
		InstallController.waitFor();

		// File type detection
		DetectService.waitFor();

		// Initialize the journals
		for (QueueID q : QueueID.values()) {
			// Reached only after the Perforce, Elastic, auto-complete, install and detection waits
			// have returned in that order; every queue's journal is started before the drain
			// receives the factory.
			DefaultQueue queue = q.getQueue();
			queue.startJnl();
		}

		// Start Drains
		connectionFactory = new JournalConnectionFactory();

		// Drain
		ConnectionFactory f = getConnectionFactory();
		// The drain and every worker started below use this same factory f.
		JournalDrain.drain(f);

		// success
		String proto = SystemConfigurations.service().getProtocol();
		String host_port = proto + "://" + host + ":" + port;
		String banner = Banner.decode(MAGIC) + SystemConfigurations.getBuildVersion() + "\n\n       " + host_port;
		LOGGER.info(banner);

		// P4Search is good to go
		setReady(true);

		// Start QueueWorker pool, partitioned into foreground & background workers
		int threadCount = SystemConfigurations.service().getIndexThreadPool();
		// With an index thread pool size of 1, this starts two threads: p4s-worker-fg-0 reading
		// FILE_INDEX_QUEUE into INDEX_QUEUE, and p4s-worker-bg-0 reading BG_FILE_INDEX_QUEUE into
		// BG_INDEX_QUEUE. A size of 0 or less starts none.
		List<Thread> workers = new java.util.ArrayList<>();
		for (int i = 0; i < threadCount; i++) {
			startWorker(f, QueueID.FILE_INDEX_QUEUE.getName(), QueueID.INDEX_QUEUE.getName(), true, i, workers);
			startWorker(f, QueueID.BG_FILE_INDEX_QUEUE.getName(), QueueID.BG_INDEX_QUEUE.getName(), false, i, workers);
		}

		// Block until every worker exits, keeping main alive.
		for (Thread t : workers) {
			// Workers are daemon threads, so they would not keep the JVM running by themselves;
			// joining makes main wait for each in turn.
			t.join();
		}
	}

	/**
	 * Each worker gets its own Connection and Session from the shared factory, so no session is
	 * shared across threads. A JMSException at any step exits the whole process with status 1,
	 * even if earlier workers are already running.
	 */
	private static void startWorker(ConnectionFactory f, String source, String target, boolean foreground, int index, List<Thread> workers) {
		try {
			Connection c = f.createConnection();
			// Consumers receive only on a started connection.
			c.start();
			Session s = c.createSession();
			QueueWorker QW = new QueueWorker(s, source, target, foreground);
			// The thread name combines the lane and the loop index, so the fg and bg workers
			// created in the same iteration share an index.
			String prefix = foreground ? "fg" : "bg";
			Thread thread = new Thread(QW, "p4s-worker-" + prefix + "-" + index);
			thread.setDaemon(true);
			thread.start();
			workers.add(thread);
		} catch (JMSException e) {
			LOGGER.error("Failed to start QueueWorker", e);
			System.exit(1);
		}
	}
}
