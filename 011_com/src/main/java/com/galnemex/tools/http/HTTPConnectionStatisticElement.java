package com.galnemex.tools.http;

import com.galnemex.tools.lib.KeyValuePair;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Statistic element for one web server, identified by protocol + host + port.
 */
public class HTTPConnectionStatisticElement implements Comparable<HTTPConnectionStatisticElement> {
	/**
	 * Protocol and host are stored lower-cased, so keys, ordering and merging treat
	 * "HTTPS|Example.com" and "https|example.com" as the same server.
	 */
	private final String protocol;
	private final String host;
	private final int port;
	private final AtomicLong numNewCreatedConnections = new AtomicLong();
	private final AtomicLong numReusedConnections = new AtomicLong();
	private final AtomicLong numSSLPrepareTime = new AtomicLong(); // Only if SSL
	private final AtomicLong sumSSLPrepareTime = new AtomicLong(); // Only if SSL
	/**
	 * Minimum and maximum use -1 as "no sample yet"; every update checks for -1 before comparing,
	 * otherwise the first real value would never replace it as minimum.
	 */
	private volatile long minSSLPrepareTime = -1;
	private volatile long maxSSLPrepareTime = -1;
	private final AtomicLong numTCPConnectTime = new AtomicLong();
	private final AtomicLong sumTCPConnectTime = new AtomicLong();
	private volatile long minTCPConnectTime = -1;
	private volatile long maxTCPConnectTime = -1;
	private final AtomicLong numSSLHandshakeTime = new AtomicLong(); // Only if SSL
	private final AtomicLong sumSSLHandshakeTime = new AtomicLong(); // Only if SSL
	private volatile long minSSLHandshakeTime = -1; // Only if SSL
	private volatile long maxSSLHandshakeTime = -1; // Only if SSL

	/**
	 * Key holds the measured time and value holds the wall-clock timestamp in milliseconds; both
	 * start at -1 meaning no sample. Setters lock on the pair object itself, so readers must lock
	 * the same instance.
	 */
	private KeyValuePair<Long, Long> latestSSLPrepareTimeAndTimestamp;
	private KeyValuePair<Long, Long> latestTCPConnectTimeAndTimestamp;
	private KeyValuePair<Long, Long> latestSSLHandshakeTimeAndTimestamp;

	HTTPConnectionStatisticElement(String protocol, String host, int port) {
		this.latestSSLPrepareTimeAndTimestamp = new KeyValuePair<>(-1L, -1L);
		this.latestTCPConnectTimeAndTimestamp = new KeyValuePair<>(-1L, -1L);
		this.latestSSLHandshakeTimeAndTimestamp = new KeyValuePair<>(-1L, -1L);

		this.protocol = protocol.toLowerCase();
		this.host = host.toLowerCase();
		this.port = port;
	}

	/**
	 * Get protocol name
	 *
	 * @return Protocol name, in small caps
	 */
	public String getProtocol() {
		return protocol;
	}

	/**
	 * Get host name
	 *
	 * @return Host name, in small caps
	 */
	public String getHost() {
		return host;
	}

	/**
	 * Get port number
	 *
	 * @return Port number
	 */
	public int getPort() {
		return port;
	}

	/**
	 * Get key
	 *
	 * @return Key for this HTTPConnectionStatisticElement.
	 */
	public String getKey() {
		return (protocol + "|" + host + "|" + port).toLowerCase();
	}

	/**
	 * Merge this HTTPConnectionStatisticElement with the defined otherElement.
	 *
	 * @param otherElement
	 *            Other HTTPConnectionStatisticElement to merge
	 */
	public void mergeElement(HTTPConnectionStatisticElement otherElement) {
		// Merging is only meaningful for the same protocol, host and port; a different key is
		// rejected before any counter is touched, so a failed merge leaves this element unchanged.
		if (!otherElement.getKey().equalsIgnoreCase(getKey()))
			throw new IllegalArgumentException("Non identical Web server key for protocol + host + port");

		// Counts and sums are added, so averages after a merge are weighted by sample count, e.g.
		// 2 samples summing 100 plus 3 summing 300 give 400/5 = 80, not the mean of 50 and 100.
		numNewCreatedConnections.addAndGet(otherElement.numNewCreatedConnections.get());
		numReusedConnections.addAndGet(otherElement.numReusedConnections.get());

		// SSL prepare time
		numSSLPrepareTime.addAndGet(otherElement.numSSLPrepareTime.get());
		sumSSLPrepareTime.addAndGet(otherElement.sumSSLPrepareTime.get());

		// A -1 on the other side means it never measured this value, so it is skipped rather than
		// becoming a false minimum.
		if (otherElement.minSSLPrepareTime != -1) {
			if (minSSLPrepareTime == -1)
				minSSLPrepareTime = otherElement.minSSLPrepareTime;
			else if (otherElement.minSSLPrepareTime < minSSLPrepareTime)
				minSSLPrepareTime = otherElement.minSSLPrepareTime;
		}

		if (otherElement.maxSSLPrepareTime != -1) {
			if (maxSSLPrepareTime == -1)
				maxSSLPrepareTime = otherElement.maxSSLPrepareTime;
			else if (otherElement.maxSSLPrepareTime > maxSSLPrepareTime)
				maxSSLPrepareTime = otherElement.maxSSLPrepareTime;
		}

		// The pair with the newer timestamp wins. A copy is stored instead of the other element's
		// instance, so the two elements never share one lock object.
		if (otherElement.latestSSLPrepareTimeAndTimestamp.getKey() != -1) {
			if (latestSSLPrepareTimeAndTimestamp.getKey() == -1)
				latestSSLPrepareTimeAndTimestamp = new KeyValuePair<>(otherElement.latestSSLPrepareTimeAndTimestamp);
			else if (otherElement.latestSSLPrepareTimeAndTimestamp
					.getValue() > latestSSLPrepareTimeAndTimestamp.getValue())
				latestSSLPrepareTimeAndTimestamp = new KeyValuePair<>(otherElement.latestSSLPrepareTimeAndTimestamp);
		}

		// TCP connect time
		numTCPConnectTime.addAndGet(otherElement.numTCPConnectTime.get());
		sumTCPConnectTime.addAndGet(otherElement.sumTCPConnectTime.get());

		if (otherElement.minTCPConnectTime != -1) {
			if (minTCPConnectTime == -1)
				minTCPConnectTime = otherElement.minTCPConnectTime;
			else if (otherElement.minTCPConnectTime < minTCPConnectTime)
				minTCPConnectTime = otherElement.minTCPConnectTime;
		}

		if (otherElement.maxTCPConnectTime != -1) {
			if (maxTCPConnectTime == -1)
				maxTCPConnectTime = otherElement.maxTCPConnectTime;
			else if (otherElement.maxTCPConnectTime > maxTCPConnectTime)
				maxTCPConnectTime = otherElement.maxTCPConnectTime;
		}

		if (otherElement.latestTCPConnectTimeAndTimestamp.getKey() != -1) {
			if (latestTCPConnectTimeAndTimestamp.getKey() == -1)
				latestTCPConnectTimeAndTimestamp = new KeyValuePair<>(otherElement.latestTCPConnectTimeAndTimestamp);
			else if (otherElement.latestTCPConnectTimeAndTimestamp
					.getValue() > latestTCPConnectTimeAndTimestamp.getValue())
				latestTCPConnectTimeAndTimestamp = new KeyValuePair<>(otherElement.latestTCPConnectTimeAndTimestamp);
		}

		// SSL handshake time
		numSSLHandshakeTime.addAndGet(otherElement.numSSLHandshakeTime.get());
		sumSSLHandshakeTime.addAndGet(otherElement.sumSSLHandshakeTime.get());

		if (otherElement.minSSLHandshakeTime != -1) {
			if (minSSLHandshakeTime == -1)
				minSSLHandshakeTime = otherElement.minSSLHandshakeTime;
			else if (otherElement.minSSLHandshakeTime < minSSLHandshakeTime)
				minSSLHandshakeTime = otherElement.minSSLHandshakeTime;
		}

		if (otherElement.maxSSLHandshakeTime != -1) {
			if (maxSSLHandshakeTime == -1)
				maxSSLHandshakeTime = otherElement.maxSSLHandshakeTime;
			else if (otherElement.maxSSLHandshakeTime > maxSSLHandshakeTime)
				maxSSLHandshakeTime = otherElement.maxSSLHandshakeTime;
		}

		if (otherElement.latestSSLHandshakeTimeAndTimestamp.getKey() != -1) {
			if (latestSSLHandshakeTimeAndTimestamp.getKey() == -1)
				latestSSLHandshakeTimeAndTimestamp = new KeyValuePair<>(otherElement.latestSSLHandshakeTimeAndTimestamp);
			else if (otherElement.latestSSLHandshakeTimeAndTimestamp
					.getValue() > latestSSLHandshakeTimeAndTimestamp.getValue())
				latestSSLHandshakeTimeAndTimestamp = new KeyValuePair<>(otherElement.latestSSLHandshakeTimeAndTimestamp);
		}
	}

	/**
	 * Increment number of created connections to web server.
	 */
	void incNumNewCreatedConnections() {
		numNewCreatedConnections.incrementAndGet();
	}

	/**
	 * Get number of created connections to web server.
	 *
	 * @return Number
	 */
	public long getNumNewCreatedConnections() {
		return numNewCreatedConnections.get();
	}

	/**
	 * Increment number of reused connections to web server.
	 */
	void incNumReusedConnections() {
		numReusedConnections.incrementAndGet();
	}

	/**
	 * Get number of reused connections to web server.
	 *
	 * @return Number
	 */
	public long getNumReusedConnections() {
		return numReusedConnections.get();
	}

	/**
	 * Store performance data for connection to web server.
	 *
	 * @param httpConnection
	 *            HTTPConnection, must be a new connection (not reused)
	 */
	void addNewConnectionPerformanceData(HTTPConnection httpConnection) {
		// Built the same way as getKey so the equalsIgnoreCase check compares like with like.
		String connectionKey = (httpConnection.getProtocol() + "|" + httpConnection.getServerHost() + "|"
				+ httpConnection.getServerPort()).toLowerCase();
		if (!getKey().equalsIgnoreCase(connectionKey))
			throw new IllegalArgumentException("Non identical Web server key for protocol + host + port");
		// Only first-use connections carry connect and handshake timings; counting reused
		// connections would add their stale timings again.
		if (httpConnection.getReuseCount() != 0)
			throw new IllegalArgumentException("No new connection");

		// TCP connect time is mandatory
		long tcpConnectTime = httpConnection.getTCPConnectTime();
		// Checked before any statistic is updated, so a rejected connection leaves no partial SSL
		// data behind.
		if (tcpConnectTime < 0)
			throw new IllegalArgumentException("No TCP connect time measured");

		// Store SSL prepare time
		long sslPrepareTime = httpConnection.getSSLPrepareTime();
		// -1 marks a connection without SSL; such connections do not touch the SSL counters, so
		// SSL averages only cover SSL connections.
		if (sslPrepareTime != -1) {
			numSSLPrepareTime.incrementAndGet();
			sumSSLPrepareTime.addAndGet(sslPrepareTime);
			// Min and max updates are check-then-write on volatile fields without a lock;
			// concurrent callers can race and lose an extreme value, while count and sum stay
			// exact through the atomics.
			if (minSSLPrepareTime == -1)
				minSSLPrepareTime = sslPrepareTime;
			else if (sslPrepareTime < minSSLPrepareTime)
				minSSLPrepareTime = sslPrepareTime;
			if (maxSSLPrepareTime == -1)
				maxSSLPrepareTime = sslPrepareTime;
			else if (sslPrepareTime > maxSSLPrepareTime)
				maxSSLPrepareTime = sslPrepareTime;
			// Time and timestamp are set together under the pair's lock so a reader never sees a
			// time paired with an older timestamp.
			synchronized (latestSSLPrepareTimeAndTimestamp) {
				latestSSLPrepareTimeAndTimestamp.setKey(sslPrepareTime);
				latestSSLPrepareTimeAndTimestamp.setValue(System.currentTimeMillis());
			}
		}

		// Store TCP connect time
		numTCPConnectTime.incrementAndGet();
		sumTCPConnectTime.addAndGet(tcpConnectTime);
		if (minTCPConnectTime == -1)
			minTCPConnectTime = tcpConnectTime;
		else if (tcpConnectTime < minTCPConnectTime)
			minTCPConnectTime = tcpConnectTime;
		if (maxTCPConnectTime == -1)
			maxTCPConnectTime = tcpConnectTime;
		else if (tcpConnectTime > maxTCPConnectTime)
			maxTCPConnectTime = tcpConnectTime;
		synchronized (latestTCPConnectTimeAndTimestamp) {
			latestTCPConnectTimeAndTimestamp.setKey(tcpConnectTime);
			latestTCPConnectTimeAndTimestamp.setValue(System.currentTimeMillis());
		}

		// Store SSL handshake time
		long sslHandshakeTime = httpConnection.getSSLHandshakeTime();
		if (sslHandshakeTime != -1) {
			numSSLHandshakeTime.incrementAndGet();
			sumSSLHandshakeTime.addAndGet(sslHandshakeTime);
			if (minSSLHandshakeTime == -1)
				minSSLHandshakeTime = sslHandshakeTime;
			else if (sslHandshakeTime < minSSLHandshakeTime)
				minSSLHandshakeTime = sslHandshakeTime;
			if (maxSSLHandshakeTime == -1)
				maxSSLHandshakeTime = sslHandshakeTime;
			else if (sslHandshakeTime > maxSSLHandshakeTime)
				maxSSLHandshakeTime = sslHandshakeTime;
			synchronized (latestSSLHandshakeTimeAndTimestamp) {
				latestSSLHandshakeTimeAndTimestamp.setKey(sslHandshakeTime);
				latestSSLHandshakeTimeAndTimestamp.setValue(System.currentTimeMillis());
			}
		}
	}

	/**
	 * Get average time required to preparing SSL connection for web server.
	 *
	 * @return Time in milliseconds or '-1' if no data is available (e.g. if not SSL)
	 */
	public long getAverageSSLPrepareTime() {
		// Zero samples returns -1 instead of dividing by zero. Rounding is half-up, e.g. sum 7
		// over 2 samples gives 4.
		if (numSSLPrepareTime.get() == 0)
			return -1;
		else
			return Math.round((double) sumSSLPrepareTime.get() / (double) numSSLPrepareTime.get());
	}

	/**
	 * Get minimum time required to prepare SSL connection for web server.
	 *
	 * @return Time in milliseconds or '-1' if no SSL is available
	 */
	public long getMinSSLPrepareTime() {
		return minSSLPrepareTime;
	}

	/**
	 * Get maximum time required to prepare SSL connection for web server.
	 *
	 * @return Time in milliseconds '-1' if no SSL is available
	 */
	public long getMaxSSLPrepareTime() {
		return maxSSLPrepareTime;
	}

	/**
	 * Get latest SSL prepare time.
	 *
	 * @return 'Key' = Time in milliseconds, 'Value' = Timestamp (also in mSec). Both are '-1' if no SSL is available
	 */
	public KeyValuePair<Long, Long> getLatestSSLPrepareTimeAndTimestamp() {
		// Returns a copy made under the lock, so the caller gets a consistent time and timestamp
		// that later updates cannot change.
		synchronized (latestSSLPrepareTimeAndTimestamp) {
			return new KeyValuePair<>(latestSSLPrepareTimeAndTimestamp.getKey(),
					latestSSLPrepareTimeAndTimestamp.getValue());
		}
	}

	/**
	 * Get average time required to establish TCP connection for web server.
	 *
	 * @return Time in milliseconds or '-1' if no data is available
	 */
	public long getAverageTCPConnectTime() {
		if (numTCPConnectTime.get() == 0)
			return -1;
		else
			return Math.round((double) sumTCPConnectTime.get() / (double) numTCPConnectTime.get());
	}

	/**
	 * Get minimum time required to establish TCP connection for web server.
	 *
	 * @return Time in milliseconds or '-1' if no data is available
	 */
	public long getMinTCPConnectTime() {
		return minTCPConnectTime;
	}

	/**
	 * Get maximum time required to establish TCP connection for web server.
	 *
	 * @return Time in milliseconds or '-1' if no data is available
	 */
	public long getMaxTCPConnectTime() {
		return maxTCPConnectTime;
	}

	/**
	 * Get latest TCP connect time.
	 *
	 * @return 'Key' = Time in milliseconds, 'Value' = Timestamp (also in mSec). Both are '-1' if no data is available
	 */
	public KeyValuePair<Long, Long> getLatestTCPConnectTimeAndTimestamp() {
		synchronized (latestTCPConnectTimeAndTimestamp) {
			return new KeyValuePair<>(latestTCPConnectTimeAndTimestamp);
		}
	}

	/**
	 * Get number of connections for measuring.
	 *
	 * @return Number of connections
	 */
	public long getNumTCPConnectTime() {
		return numTCPConnectTime.get();
	}

	/**
	 * Get sum of connect time.
	 *
	 * @return Connect time, in mSec
	 */
	public long getSumTCPConnectTime() {
		return sumTCPConnectTime.get();
	}

	/**
	 * Get average time required to establish SSL connection for web server.
	 *
	 * @return Time in milliseconds or '-1' if not SSL or no data is available
	 */
	public long getAverageSSLHandshakeTime() {
		if (numSSLHandshakeTime.get() == 0)
			return -1;
		else
			return Math.round((double) sumSSLHandshakeTime.get() / (double) numSSLHandshakeTime.get());
	}

	/**
	 * Get minimum time required to establish SSL connection for web server.
	 *
	 * @return Time in milliseconds or '-1' if not SSL or no data is available
	 */
	public long getMinSSLHandshakeTime() {
		return minSSLHandshakeTime;
	}

	/**
	 * Get maximum time required to establish SSL connection for web server.
	 *
	 * @return Time in milliseconds or '-1' if not SSL or no data is available
	 */
	public long getMaxSSLHandshakeTime() {
		return maxSSLHandshakeTime;
	}

	/**
	 * Get latest SSL handshake time.
	 *
	 * @return 'Key' = Time in milliseconds, 'Value' = Timestamp (also in mSec). Both are '-1' if not SSL or no data
	 *         is available
	 */
	public KeyValuePair<Long, Long> getLatestSSLHandshakeTimeAndTimestamp() {
		synchronized (latestSSLHandshakeTimeAndTimestamp) {
			return new KeyValuePair<>(latestSSLHandshakeTimeAndTimestamp);
		}
	}

	/**
	 * Get number of SSL handshakes for measuring.
	 *
	 * @return Number of SSL handshakes
	 */
	public long getNumSSLHandshakeTime() {
		return numSSLHandshakeTime.get();
	}

	/**
	 * Get sum of SSL handshake time.
	 *
	 * @return SSL handshake time, in mSec
	 */
	public long getSumSSLHandshakeTime() {
		return sumSSLHandshakeTime.get();
	}

	@Override
	public int compareTo(HTTPConnectionStatisticElement compareStatisticElement) {
		int result;

		// Orders by protocol, then host, then port, matching the fields of getKey; ports compare
		// numerically, so 80 sorts before 443.
		result = getProtocol().compareTo(compareStatisticElement.getProtocol());
		if (result != 0)
			return result;

		result = getHost().compareTo(compareStatisticElement.getHost());
		if (result != 0)
			return result;

		return Integer.compare(getPort(), compareStatisticElement.getPort());
	}
}
