/*
 * Forwards every ConnectionFactory method to an Artemis client factory bound to an in-VM broker.
 * The first constructor call starts that broker in this process, and later instances reuse it
 * through the static field. The broker keeps nothing on disk and runs with security and JMX
 * management off. Connection, session and context behaviour is therefore plain Artemis behaviour
 * over the in-VM URL.
 */
package com.telsalix.search.indexer.journal.jms;

import jakarta.jms.Connection;
import jakarta.jms.ConnectionFactory;
import jakarta.jms.JMSContext;
import jakarta.jms.JMSException;
import jakarta.jms.JMSRuntimeException;

import org.apache.activemq.artemis.core.config.impl.ConfigurationImpl;
import org.apache.activemq.artemis.core.server.embedded.EmbeddedActiveMQ;
import org.apache.activemq.artemis.jms.client.ActiveMQConnectionFactory;

/**
 * Connections to the indexing queues: an embedded Artemis broker in this process (in-VM, not persistent:
 * the journals hold what must outlast a restart), started on first use.
 */
public class JournalConnectionFactory implements ConnectionFactory {

	private static final String URL = "vm://0";

	/**
	 * Shared by all instances and guarded by the class lock in startBroker; it stays null until a
	 * start succeeds.
	 */
	private static EmbeddedActiveMQ broker;

	private final ConnectionFactory delegate;

	public JournalConnectionFactory() {
		// The broker is started before the client factory is built, so the in-VM URL has an
		// acceptor to connect to.
		startBroker();
		delegate = new ActiveMQConnectionFactory(URL);
	}

	private static synchronized void startBroker() {
		if (broker != null) {
			return;
		}
		try {
			var config = new ConfigurationImpl()
					.setPersistenceEnabled(false)
					.setSecurityEnabled(false)
					.setJMXManagementEnabled(false)
					.addAcceptorConfiguration("in-vm", URL);
			broker = new EmbeddedActiveMQ().setConfiguration(config);
			broker.start();
		} catch (Exception e) {
			// Setting the field back to null after a failed start lets a later constructor call
			// try the start again.
			broker = null;
			throw new JMSRuntimeException("Unable to start the queue broker: " + e.getLocalizedMessage());
		}
	}

	@Override
	public Connection createConnection() throws JMSException {
		return delegate.createConnection();
	}

	@Override
	public Connection createConnection(String userName, String password) throws JMSException {
		return delegate.createConnection(userName, password);
	}

	@Override
	public JMSContext createContext() {
		return delegate.createContext();
	}

	@Override
	public JMSContext createContext(String userName, String password) {
		return delegate.createContext(userName, password);
	}

	@Override
	public JMSContext createContext(String userName, String password, int sessionMode) {
		return delegate.createContext(userName, password, sessionMode);
	}

	@Override
	public JMSContext createContext(int sessionMode) {
		return delegate.createContext(sessionMode);
	}
}
