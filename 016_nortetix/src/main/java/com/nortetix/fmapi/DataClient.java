package com.nortetix.fmapi;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortetix.io.HttpClientUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Optional;
import java.util.function.Function;
import java.util.logging.Logger;

/**
 * A session with the FileMaker Data API ({server}/fmi/data/vLatest) for one database: {@link #login()} fetches the
 * session token, {@link #close()} gives it back. The requests (records, scripts, layouts, product info) are sent
 * through it.
 */
public class DataClient implements AutoCloseable {
	private static final Logger log = Logger.getLogger(DataClient.class.getName());
	static final String API_PATH = "/fmi/data/vLatest";
	static final ObjectMapper objectMapper = new ObjectMapper();

	private final String databaseName;
	private final String username;
	private final String password;
	private final URL server;
	private final String description;
	private boolean sslValidation = true;
	private String token;

	/**
	 * @param server the server's address, e.g. https://fms.example.com/
	 * @param description what the session is for (in logs)
	 */
	public DataClient(String databaseName, String username, String password, String server, String description) {
		this.databaseName = databaseName;
		this.username = username;
		this.password = password;
		try {
			URL url = new URL(server);
			this.server = new URL(url.getProtocol(), url.getHost(), url.getPort(), "");
		} catch (IOException e) {
			throw new IllegalArgumentException("Invalid FileMaker Server address: " + server, e);
		}
		this.description = description;
	}

	public URL getServer() {
		return server;
	}

	public Optional<String> getDatabaseName() {
		return Optional.ofNullable(databaseName);
	}

	public void setSslValidation(boolean sslValidation) {
		this.sslValidation = sslValidation;
	}

	/**
	 * Opens a session on the database.
	 * @throws InvalidCredentialsException if the server refuses the account
	 * @throws DataAPIException for other errors of the server (e.g. 802, no such database)
	 */
	public String login() throws IOException {
		HttpURLConnection connection = open(databasePath() + "/sessions", "POST");
		connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((username + ":" + (password == null ? "" : password)).getBytes(StandardCharsets.UTF_8)));
		DataAPIUtils.write("{}", connection);
		JsonNode json = readReply(connection);
		token = json.at("/response/token").asText();
		log.fine("Data API session started for " + this);
		return token;
	}

	/** Whether the server is FileMaker Cloud (which signs in with Claris ID instead of the Data API account). */
	public boolean isFileMakerCloud() throws IOException {
		HttpURLConnection connection = open(API_PATH + "/productInfo", "GET");
		JsonNode json = readReply(connection);
		return json.at("/response/productInfo/name").asText("").toLowerCase().contains("cloud");
	}

	/** The databases the account can open on the server (GET …/databases with the account's login). */
	public java.util.List<String> listDatabases() throws IOException {
		HttpURLConnection connection = open(API_PATH + "/databases", "GET");
		connection.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString((username + ":" + (password == null ? "" : password)).getBytes(StandardCharsets.UTF_8)));
		java.util.List<String> result = new java.util.ArrayList<>();
		readReply(connection).at("/response/databases").forEach(db -> result.add(db.path("name").asText()));
		return result;
	}

	/** Ends the session on the server. */
	@Override
	public void close() {
		if (token == null) {
			return;
		}
		try {
			HttpURLConnection connection = open(databasePath() + "/sessions/" + token, "DELETE");
			connection.getResponseCode();
			connection.disconnect();
		} catch (IOException e) {
			log.warning("Could not log out of the Data API at " + server + ": " + e);
		}
		token = null;
	}

	String databasePath() {
		return API_PATH + "/databases/" + encode(databaseName);
	}

	static String encode(String s) {
		return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
	}

	/**
	 * Sends a request of this session (logging in first when there is none).
	 * @param route path below the server; body JSON or null
	 */
	<T> ExecuteResult<T> send(String method, String route, String body, String requestDescription, Function<JsonNode, T> parser) throws IOException {
		if (token == null && route.startsWith(databasePath())) {
			login();
		}
		HttpURLConnection connection = open(route, method);
		if (token != null) {
			connection.setRequestProperty("Authorization", "Bearer " + token);
		}
		if (body != null) {
			DataAPIUtils.write(body, connection);
		}
		// the reply is read by parse(), so a long request (a script) can be canceled meanwhile
		return new ExecuteResult<>(connection, null, requestDescription + " on " + this) {
			private T result;

			@Override
			public synchronized T parse() {
				if (result == null) {
					try {
						result = parser.apply(readReply(getConnection()));
					} catch (IOException e) {
						throw new java.io.UncheckedIOException(e);
					}
				}
				return result;
			}
		};
	}

	private HttpURLConnection open(String route, String method) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(server, route).openConnection();
		if (!sslValidation) {
			HttpClientUtils.trustInvalidCertificates(connection, true, true);
		}
		connection.setRequestMethod(method);
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setRequestProperty("Accept", "application/json");
		return connection;
	}

	/**
	 * Reads the reply as JSON; an error reply becomes the matching exception.
	 */
	JsonNode readReply(HttpURLConnection connection) throws IOException {
		int status;
		try {
			status = connection.getResponseCode();
		} catch (SocketTimeoutException e) {
			throw new DataAPITimeoutException("The Data API at " + server + " did not answer in time: " + e.getMessage(), e);
		}
		if (status == 502 || status == 503) {
			throw new APIDownException("The Data API at " + server + " is not available (HTTP " + status + ")");
		}
		InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
		JsonNode json;
		if (in == null) {
			json = objectMapper.createObjectNode();
		} else {
			try (in) {
				byte[] body = in.readAllBytes();
				json = body.length == 0 ? objectMapper.createObjectNode() : objectMapper.readTree(body);
			}
		}
		int code = json.at("/messages/0/code").asInt(status / 100 == 2 ? 0 : -1);
		if (status == 401 || code == 212) {
			throw new InvalidCredentialsException("The Data API at " + server + " refused the account '" + username + "' for " + databaseName);
		}
		if (status / 100 != 2 || code != 0) {
			if (code == 401) {
				// "no records match the request" is an empty result, not an error
				return json;
			}
			throw new DataAPIException(json.at("/messages/0/message").asText("HTTP " + status) + " (" + connection.getRequestMethod() + " " + connection.getURL() + ")",
					status, code, connection.getURL(), status == 500 && code == 952, null);
		}
		return json;
	}

	@Override
	public String toString() {
		return "DataClient{" + server + ", database " + databaseName + ", user " + username + ", " + description + "}";
	}
}
