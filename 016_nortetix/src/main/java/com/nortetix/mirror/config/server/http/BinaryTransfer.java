package com.nortetix.mirror.config.server.http;

import com.nortetix.core.AppSettings;
import com.nortetix.format.ByteLengthFormat;
import com.nortetix.io.IOUtils;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.misc.net.Subnet;
import com.nortetix.servlet.ServletUtil;
import com.nortetix.shared.StringUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.sql.Blob;
import java.sql.SQLException;
import java.text.Format;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.Server;
import org.apache.catalina.Service;
import org.apache.catalina.connector.Connector;
import org.jetbrains.annotations.Nullable;

/**
 * This class is used for actually transferring the binary data from the Binary Source endpoint to the Spoke that
 * requested it
 */
public class BinaryTransfer extends HttpServlet {
	private static final Logger log = Logger.getLogger(BinaryTransfer.class.getName());


	/**
	 * A simple object that contains the data necessary to proxy an HTTP request; these are stored using a public
	 * UUID, along with a sessionId, so that downloads can be proxied through our Binary Source endpoint servlet,
	 * and every publish or sync is treated separately from the others.
	 */
	public static class ContainerFetchData {
		String username;
		String password;
		URL url;
		String filename;
		Blob blob;

		@Override
		public String toString() {
			return "ContainerFetchData{" +
					"username='" + username + '\'' +
					", url=" + url +
					", filename='" + filename + '\'' +
					", blob=" + blob +
					'}';
		}
	}


	/**
	 * Data is stored by syncSession id, as well as a UUID assigned internally to each publish operation.
	 *
	 * We make sure the UUID matches, and the sessionId matches, otherwise we deny access to the data.
	 */
	private static final Map<String, Map<String, ContainerFetchData>> containersForSession = new ConcurrentHashMap<>();

	/**
	 * A size-limited LinkedHashMap for storing ContainerFetchData that has already been taken out of
	 * 'containersForSession', so that it can still be found if it is requested again.
	 */
	private static final Map<String, ContainerFetchData> containerCache = new LinkedHashMap<String, ContainerFetchData>(100) {
		@Override
		protected boolean removeEldestEntry(Map.Entry<String, ContainerFetchData> eldest) {
			// Eviction runs after each put, so at most 99 entries are kept. The 100th insertion
			// drops the oldest one.
			return size() >= 100;
		}
	};

	@Nullable
	private static final String contextName = AppSettings.getSharedInstance().getProperty("contextName");
	private static final boolean binaryTransferOnPrivatePort = Boolean.parseBoolean
			(AppSettings.getSharedInstance().getProperty("binaryTransferOnPrivatePort"));

	/**
	 * This method stores the container data temporarily (not in the database) so that it can be accessed quickly
	 * by the BinaryTransfer servlet
	 * @param uuid the UUID to be used as the public token
	 * @param syncSessionId the sessionId of the sync to add it to
	 * @param container the data
	 */
	public static void addTempDownloadUrl(String uuid, String syncSessionId, ContainerFetchData container) {
		Map<String, ContainerFetchData> sessionData = containersForSession.computeIfAbsent(syncSessionId, s -> new ConcurrentHashMap<>());
		sessionData.put(uuid, container);

		log.log(Level.FINE, "Storing temp download container with UUID {0} for session {1} with name {2}",
				 new Object[] { uuid, syncSessionId, container.filename });
	}

	/**
	 * Removes the stored data for a sync session once it is no longer needed
	 * @param syncSessionId the session to remove
	 */
	public static void removeSessionData(String syncSessionId) {
		final Map<String, ContainerFetchData> sessionData = containersForSession.remove(syncSessionId);
		if (sessionData != null && !sessionData.isEmpty()) {
			// Leftover keys mean those UUIDs were never downloaded, because doGet removes each
			// entry when it is fetched.
			log.warning("Should have been 0 items in sessionData for syncSesesion %s, but these keys were never removed, which should happen in a successful download: %s".formatted(syncSessionId, sessionData.keySet()));
		}
	}


	@Override
	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws IOException {
		long startTime = System.currentTimeMillis();
		String clientSessionId = req.getParameter("sessionId");
		log.fine("BinaryTransfer received request for " + req.getPathInfo() + " with sessionId " + clientSessionId);
		Objects.requireNonNull(clientSessionId, "No sessionId parameter was supplied");
		ContainerFetchData container = null;

		OutputStream out = resp.getOutputStream();
		try {
			// The path has the form /uuid/filename. Only the first segment is used as the key, so
			// "/abc/report.pdf" yields "abc".
			String uuid = StringUtils.textBefore(req.getPathInfo().substring(1), "/", true);

			Map<String, ContainerFetchData> sessionData = containersForSession.get(clientSessionId);
			if (sessionData != null) {
				// The entry is taken out of the session map on the first fetch and moved into the
				// cache, so a repeated request for the same UUID is served from the cache. This is
				// also why removeSessionData expects the session map to be empty.
				container = sessionData.remove(uuid);
			}
			if (container == null) {
				container = containerCache.get(uuid);
			}
			else {
				containerCache.put(uuid, container);
			}


			if (container == null) {
				resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
				final String message = "No binary data was found for UUID " + uuid +
						"; it was either already fetched or it was never published.";
				log.log(Level.WARNING, message);
				out.write(message.getBytes(StandardCharsets.UTF_8));
				return;
			}

			InputStream in;
			long length;
			if (container.blob != null) {
				Blob blob = container.blob;
				try {
					in = blob.getBinaryStream();
					try {
						length = blob.length();
					}
					catch (Exception e) {
						log.log(Level.WARNING, "Could not determine length of BLOB", e);
						length = -1;
					}
				}
				catch (SQLException e) {
					throw new IOException("Could not get binary data from BLOB. " + e.getMessage(), e);
				}
			}
			else if (container.url != null) {
				URLConnection connection = container.url.openConnection();
				if (container.username != null && !container.username.isEmpty()) {
					IOUtils.setRequestAuthentication(connection, container.username, container.password);
					log.fine("Authenticating to URL " + container.url + " with username " + container.username);
				}
				in = connection.getInputStream();
				resp.setContentType(connection.getContentType());
				length = connection.getContentLengthLong();
				resp.setContentLength(connection.getContentLength());
			}
			else {
				throw new IllegalStateException("Both the container.blob and container.url were null; this is not allowed! " + container);
			}

			// A 1 to 4 byte body is read into memory so it can be logged and still be sent
			// afterwards.
			if (length > 0 && length <= 4) {
				byte[] contents = new byte[(int) length];
				int bytesRead = in.read(contents);
				in = new ByteArrayInputStream(contents, 0, bytesRead);
				log.warning("Length is only " + length + " bytes long for a BLOB; something is probably wrong. Contents: '" +
					    new String(contents, StandardCharsets.UTF_8) + "'");
			}
			resp.setContentLengthLong(length);

			long bytesWritten;
			try {
				bytesWritten = IOUtils.writeInputToOutput(in, out, 128 * 1024);
				if (bytesWritten == 0) {
					log.warning("Received zero bytes for container: " + container);
				}
				if (Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("keepContainerDataAfterDownload"))) {
					log.warning("Keeping container data for " + uuid + " in memory, because keepContainerDataAfterDownload is set to true. This should be turned off except for debugging.");
				}
			}
			finally {
				in.close();
			}

			long duration = System.currentTimeMillis() - startTime;
			// A zero duration is guarded to avoid dividing by zero. For example, 2,000,000 bytes
			// in 500 ms gives 4,000,000 bytes per second.
			float bytesPerSecond = (duration == 0) ? 0 : ((float) bytesWritten * 1000 / duration);
			Format format = new ByteLengthFormat();
			log.config("Sent " + bytesWritten + " bytes for " + container.filename + " in " + duration + " milliseconds" +
					    " (" + format.format(bytesPerSecond) + "/second) to client " + clientSessionId);

		}
		catch (IOException e) {
			log.log(Level.WARNING, "Failed to send binary data for container " + container, e);
			try {
				resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
				String errorMessage = "error_" + e.getMessage();
				// Colons and slashes are swapped for '|' so the message can be carried as the
				// attachment filename.
				resp.setHeader("Content-Disposition", "attachment; filename=" + errorMessage.replace(':', '|').replace('/', '|'));
				out.write(errorMessage.getBytes(StandardCharsets.UTF_8));
			}
			catch (IOException ioException) {
				log.log(Level.WARNING, "Could not send error information to client", ioException);
				log.log(Level.WARNING, "Original error information", e);
			}
		}
		catch (RuntimeException | Error e) {
			log.log(Level.WARNING, "Failed to send binary data due to an unexpected error for container " + container, e);
			throw e;
		}
		finally {
			out.close();
		}
	}

	/**
	 * Register an external container in our ContainerFetchData map, where downloads can be proxied using our Binary
	 * Source servlet
	 * @param fetchData contains the data for the proxied request
	 * @param config the mirror configuration (need some settings)
	 * @param syncSessionId the sync session this container applies to
	 * @param targetIpAddress the IP address of the location that will be downloading the data
	 * @return an array of URLs for the client to try in order, if the download fails.
	 */
	public static URL[] publishContainerData(ContainerFetchData fetchData, MirrorConfig config, String syncSessionId, String targetIpAddress) {

		if (targetIpAddress.contains(":") && targetIpAddress.contains(".")) {
			// drop the port number, if we've received one
			targetIpAddress = targetIpAddress.substring(0, targetIpAddress.indexOf(':'));
		}

		String uuid = UUID.randomUUID().toString();
		// The minimal encoder turns '/' into "%2F", which is then replaced by '_' so the filename
		// stays one path segment. For example, "a/b c.pdf" becomes "a_b%20c.pdf".
		String encodedFilename = urlEncodeMinimal(fetchData.filename).replace("%2F", "_");
		// The filename is appended outside the urlEncoded call because it has already been encoded
		// above.
		String callbackPath = IOUtils.urlEncoded("/" + contextName + "/binaryTransfer/" + uuid + "/") + encodedFilename;
		// The data is stored before any URL is returned, so the token exists by the time the
		// client can request it.
		addTempDownloadUrl(uuid, syncSessionId, fetchData);

		// see if the client IP address is part of our subnet or not; if so prefer an internal address
		boolean preferInternal = false;
		if (targetIpAddress.equals("localhost") || targetIpAddress.equals("127.0.0.1")) {
			preferInternal = true;
		}
		else {
			try {
				preferInternal = Subnet.isSameSubnet(InetAddress.getByName(targetIpAddress));
			}
			catch (Exception e) {
				log.log(Level.WARNING, "Could not determine whether " + targetIpAddress + " is in our subnet or not. Will assume not.", e);
			}
		}

		boolean useSsl = false;
		// SSL is used only when the hub's hostname, or failing that the first spoke's, equals the
		// sync server's internal address. In every other case it stays false.
		if (config.getHubDatabaseProperties() instanceof SqlProperties && ((SqlProperties) config.getHubDatabaseProperties()).getHostname().equals(config.getSyncServerInternalAddress())) {
			useSsl = ((SqlProperties) config.getHubDatabaseProperties()).isSsl();
		}
		else if (config.getFirstSpokeProperties() instanceof SqlProperties && Objects.equals(((SqlProperties) config.getFirstSpokeProperties()).getHostname(), config.getSyncServerInternalAddress())) {
			useSsl = ((SqlProperties) config.getFirstSpokeProperties()).isSsl();
		}


		int directPort = whatIsMyPort(useSsl);

		// determine if the destination resolves to localhost
		boolean targetAddressIsLocalhost = false;
		try {
			targetAddressIsLocalhost = "127.0.0.1".equals(InetAddress.getByName(targetIpAddress).getHostAddress());
		}
		catch (UnknownHostException e) {
			log.log(Level.WARNING, "Error while looking up target host address", e);
		}


		// use the locally running HTTP server if the destination address is 127.0.0.1 or localhost
		String[] addresses;
		// A localhost target gets only the loopback address. External addresses are never offered
		// to it.
		if ("127.0.0.1".equals(targetIpAddress) || "localhost".equals(targetIpAddress) || targetAddressIsLocalhost) {
			addresses = new String[] { "127.0.0.1" };
		}
		else if (!config.isExternalAddressesDifferent()) {
			addresses = new String[] { config.getSyncServerInternalAddress() };
		}
		else if (preferInternal) {
			addresses = new String[] { config.getSyncServerInternalAddress(), config.getSyncServerExternalAddress() };
		}
		else {
			addresses = new String[] { config.getSyncServerExternalAddress(), config.getSyncServerInternalAddress() };
		}

		try {
			// Each address yields one or two URLs. With two addresses and no explicit ports, that
			// makes at most four.
			List<URL> urls = new ArrayList<>(4);
			for (String mirrorSyncAddress : addresses) {
				// An address without a scheme gets https or http, following the SSL flag taken
				// from the matching database settings.
				if (!mirrorSyncAddress.startsWith("http://") && !mirrorSyncAddress.startsWith("https://")) {
					mirrorSyncAddress = (useSsl ? "https" : "http") + "://" + mirrorSyncAddress;
				}
				URL rawUrl = new URL(mirrorSyncAddress);
				if (rawUrl.getPort() == -1) {
					// Without a port in the address, the protocol's default port is tried first,
					// unless binaryTransferOnPrivatePort is set. The Tomcat connector port always
					// follows.
					if (!binaryTransferOnPrivatePort) {
						// try the default port for the protocol first
						urls.add(new URL(rawUrl.getProtocol(), rawUrl.getHost(), -1, callbackPath));
					}
					// then try the Tomcat direct port
					urls.add(new URL(rawUrl.getProtocol(), rawUrl.getHost(), directPort, callbackPath));
				}
				else {
					// if the URL already contains a port number, we'll just use it
					urls.add(new URL(rawUrl.getProtocol(), rawUrl.getHost(), rawUrl.getPort(), callbackPath));
				}
			}

			return urls.toArray(new URL[0]);
		}
		catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Encode a string using the very minimal set of characters that need to be encoded for our binary transfer
	 * URL to work correctly.  Does not use the URLEncoder class, because it encodes almost everything.
	 * @param input the input to encode
	 * @return the encoded String
	 */
	private static String urlEncodeMinimal(String input) {
		char[] inputChars = input.toCharArray();
		// Every encoded character becomes three characters ("%XX"), so three times the input
		// length is the largest possible result.
		StringBuilder result = new StringBuilder(inputChars.length * 3);

		for (char c : inputChars) {
			// Characters at or beyond the table length are appended unchanged, and that includes
			// all non-ASCII characters.
			String encoded = (c >= encodingArray.length) ? null : encodingArray[c];
			if (encoded == null) {
				result.append(c);
			}
			else {
				result.append(encoded);
			}

		}
		return result.toString();
	}

	private static final String[] encodingArray;
	static {
		char[] encode = {
				' ',        /* space */
				';', '/', '?', ':', '@', '=', '?',      /* reserved characters */
				'<', '>', '#', '%',                      /* delimiters */
				'{', '}', '|', '\\', '^', '~', '[', ']', '`' };
		List<String> encodings = new ArrayList<>(127);
		for (char c : encode) {
			// The list is padded with nulls so that set(c) has a slot. For example, the first
			// character, ' ' (32), adds 33 nulls.
			for (int j = c + 1 - encodings.size(); j > 0; j--) {
				encodings.add(null);
			}
			// URLEncoder writes a space as '+', so this changes it to "%20" for use in a path.
			String encodedValue = URLEncoder.encode(String.valueOf(c), StandardCharsets.UTF_8).replace("+", "%20");
			encodings.set(c, encodedValue);
		}

		// control characters
		for (int i = 0; i <= 31; i++) {
			char c = (char) i;
			for (int j = c + 1 - encodings.size(); j > 0; j--) {
				encodings.add(null);
			}
			encodings.set(c, URLEncoder.encode(String.valueOf(c), StandardCharsets.UTF_8));
		}

		// The table length is the highest listed character plus one: '~' (126) gives 127.
		encodingArray = encodings.toArray(new String[0]);
	}

	/**
	 * Cached port numbers, so that we don't have to continually query the server for what port we're running on.
	 */
	private static int sslPort = -1;
	private static int httpPort = -1;

	/**
	 * This method attempts to detect which port the embedded Tomcat instance is listening on.
	 *
	 * It works by consulting the connectors of the first Tomcat service, and returns the first matching HTTP
	 * connector port, or the standard port if that one is among them or none match.
	 * @param ssl true if we're looking for the SSL port, false if we are looking for the HTTP port
	 * @return the Tomcat port that is listening on the specified type
	 */
	public static int whatIsMyPort(boolean ssl) {
		// A value of -1 means the port has not been looked up yet. After the first lookup the
		// result is reused for the life of the process.
		if (ssl && sslPort != -1) {
			return sslPort;
		}
		if (!ssl && httpPort != -1) {
			return httpPort;
		}

		Server server = ServletUtil.getServerFactory();
		// Only the first Tomcat service is consulted.
		Service firstService = server.findServices()[0];
		Set<Integer> ports = new HashSet<>();

		for (Connector connector : firstService.findConnectors()) {
			// The protocol must start with "HTTP", which skips connectors such as AJP even if
			// their scheme matches.
			if ((ssl && "https".equals(connector.getScheme()) && connector.getProtocol().startsWith("HTTP") ||
					    (!ssl && "http".equals(connector.getScheme()) && connector.getProtocol().startsWith("HTTP")))) {
				log.info("Candidate connector: " + connector);
				ports.add(connector.getPort());
			}
		}

		if (ssl) {
			// The standard port wins if it is among the candidates or if nothing matched.
			// Otherwise the result is any one of the candidates, because HashSet order is not
			// defined.
			if (ports.contains(443) || ports.isEmpty()) {
				sslPort = 443;
			}
			else {
				sslPort = ports.iterator().next();
			}
			return sslPort;
		}
		else {
			if (ports.contains(80) || ports.isEmpty()) {
				httpPort = 80;
			}
			else {
				httpPort = ports.iterator().next();
			}
			return httpPort;
		}

	}
}
