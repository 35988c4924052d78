package com.nortetix.mirror.config.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortetix.data.tuple.Pair;
import com.nortetix.exception.CanceledException;
import com.nortetix.format.ByteLengthFormat;
import com.nortetix.io.HttpClientUtils;
import com.nortetix.io.IOUtils;
import com.nortetix.io.InputStreamInfo;
import com.nortetix.io.InputStreamRangeModel;
import com.nortetix.io.ProgressLogInputStream;
import com.nortetix.mirror.model.FMServerPropertiesV6;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.ObsoleteVersionException;
import com.nortetix.mirror.model.ServerUnavailableException;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.security.LoginFailedException;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.Database;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeConfiguration;
import com.nortetix.sync.OperationsSummary;
import com.nortetix.sync.SyncDirection;
import com.nortetix.thread.ThreadUtil;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Formatter;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SyncServer {
	private static final Logger log = Logger.getLogger(SyncServer.class.getName());
	public record RelayInfo(URL url, String version, boolean localhost, boolean ignoreSslWarnings){};

	private void adjustDeletionScanningBasedOnSyncDirection(NodeConfiguration result, Node node, SyncDirection syncDirection) {
		if (syncDirection == SyncDirection.writeOnlyRelaxed) {
			log.info("Skipping deletion scan on " + node + " because its sync direction is write-only relaxed, which means we ignore deletions.");
			result.ignoreDeletions(node);
		} else if (syncDirection == SyncDirection.noSync) {
			log.info("Skipping deletion scan on " + node + " because its sync direction is noSync");
			result.ignoreDeletions(node);
		}
	}

	/**
	 * Creates a single copy of the hub databases and streams it to all spokes at once, each over its own
	 * PUT connection to the spoke's FileMaker Server admin REST API.
	 *
	 * @return one {@link DatabaseUploadResult} per spoke, as reported by that spoke
	 */
	public Collection<DatabaseUploadResult> pushHubFilesToSpokes(MirrorConfig config, Collection<MirrorSyncDatabase> spokeDatabases, @Nullable SyncStatus syncStatus, boolean includeExternalContainers)
			throws ServerUnavailableException, IOException, CanceledException, LoginFailedException, DatabaseException, ObsoleteVersionException {
		if (spokeDatabases.isEmpty()) {
			return Collections.emptyList();
		}

		String msg = "Creating database copy for spoke...";
		log.info(msg);
		if (syncStatus != null) {
			syncStatus.setText(msg, false);
		}

		InputStreamInfo databaseStream = createHubDatabaseStream(config, config.getSpokeDownloadDatabaseNames(), false, true, false, includeExternalContainers);
		long length = databaseStream.getLength();

		try {
			if (spokeDatabases.size() == 1) {
				msg = "Preparing to move database over network from hub to spoke: " + spokeDatabases.iterator().next().getProperties().getDescription();
			} else {
				msg = "Preparing to move database over network from hub to spokes: " + spokeDatabases.stream().map((db) -> db.getProperties().getDescription()).collect(Collectors.joining(","));
			}

			log.info(msg);

			// Prefer a direct connection to the spoke when the size is unknown or larger than an int can hold.
			boolean preferDirectConnection = length == -1 || length > Integer.MAX_VALUE;

			if (syncStatus != null) {
				syncStatus.setText(msg, false);
			}

			List<Pair<MirrorSyncDatabase, HttpURLConnection>> spokeConnections = new ArrayList<>(spokeDatabases.size());
			for (MirrorSyncDatabase spokeDatabase : spokeDatabases) {
				final FMServerPropertiesV6 spokeProperties = (FMServerPropertiesV6) spokeDatabase.getProperties();

				final RelayInfo spokeMirrorSync = getRelayHost(spokeProperties, config.getSyncServerInternalAddress(), null, preferDirectConnection);

				URL spokeRestApiUrl = new URL(spokeMirrorSync.url(), "fmServerAdminREST/");
				String spokeDatabaseName = spokeProperties.getDatabase();
				if (databaseStream.getName().endsWith(".fmp12") && !spokeDatabaseName.endsWith(".fmp12")) {
					spokeDatabaseName += ".fmp12";
				}
				URL spokeRestApiDatabaseUrl = new URL(spokeRestApiUrl, IOUtils.urlEncoded("%s", spokeDatabaseName));
				// check if version >= minimum
				validateRestAPI(spokeRestApiUrl, spokeProperties.isIgnoreSslWarnings(), 5.9f);

				int relayPort = spokeMirrorSync.url().getPort();
				boolean relayViaWebServer = "https".equals(spokeMirrorSync.url().getProtocol())
						|| (relayPort == -1) || (relayPort == 80) || (relayPort == 443);

				log.info("Pushing seed to spoke '" + spokeProperties.getDescription() + "' via relay " + spokeMirrorSync.url()
						+ " [transfer=" + (length == -1 ? "chunked/4194304 bytes" : "fixed-length/" + length + " bytes")
						+ ", path=" + (relayViaWebServer ? "FRONT-END WEB SERVER" : "DIRECT MirrorSync/Tomcat port " + relayPort) + "]");
				if (relayViaWebServer && length == -1) {
					// Streamed uploads through a front-end web server are prone to failure, so warn about it.
					log.warning("Seed for spoke '" + spokeProperties.getDescription() + "' is being relayed through "
							+ "the front-end web server (" + spokeMirrorSync.url() + ") because the direct MirrorSync port "
							+ "(42424 or 8080) was not reachable from the hub. Large streamed uploads commonly fail here "
							+ "due to web-server request-size limits, request buffering, or idle timeouts. If this push "
							+ "fails, either open the direct MirrorSync port between hub and spoke, or on the spoke's web "
							+ "server raise the max request body size, disable request buffering, and increase the "
							+ "proxy/read timeouts.");
				}

				HttpURLConnection connection = (HttpURLConnection) spokeRestApiDatabaseUrl.openConnection();

				int connectionTimeoutMillis = 30000;
				connection.setConnectTimeout(connectionTimeoutMillis);
				if (spokeProperties.isIgnoreSslWarnings()) {
					HttpClientUtils.trustInvalidCertificates(connection, true, true);
				}

				{
					String fmsAdminPassword = getFmsAdminPassword(spokeProperties);
					IOUtils.setRequestAuthentication(connection, getFmsUsername(spokeProperties), fmsAdminPassword);
				}

				connection.setRequestProperty("Content-Type", databaseStream.getContentType());
				if (!StringUtils.isEmpty(databaseStream.getContentEncoding())) {
					connection.setRequestProperty("Content-Encoding", databaseStream.getContentEncoding());
				}
				connection.setRequestMethod("PUT");
				connection.setDoOutput(true);

				if (length == -1) {
					connection.setChunkedStreamingMode(4194304);
				} else {
					connection.setFixedLengthStreamingMode(length);
				}

				spokeConnections.add(new Pair<>(spokeDatabase, connection));
			}
			List<OutputStream> spokeOutputStreams = new ArrayList<>(spokeDatabases.size());
			for (Pair<MirrorSyncDatabase, HttpURLConnection> connection : spokeConnections) {
				spokeOutputStreams.add(connection.b.getOutputStream());
			}
			try {
				if (length == -1) {
					try {
						float percentComplete = 0;
						var percentFormat = NumberFormat.getPercentInstance();
						String progressMessage = "Moving database files over network from hub to " + spokeDatabases.size() + " spoke(s)...";
						if (syncStatus != null) {
							syncStatus.setText(new Formatter().format(progressMessage, percentFormat.format(percentComplete)).toString(), true);
						}
						try (ProgressLogInputStream progressLogInputStream = new ProgressLogInputStream(databaseStream.getStream(), 1024 * 1024 * 10)) {
							long bytesWritten = IOUtils.writeInputToOutputs(progressLogInputStream, spokeOutputStreams, 1048576, 300000L);
							log.fine("Wrote " + bytesWritten + " to remote spoke");
						}
					} catch (IOException e) {
						// Add whatever the spokes responded, if anything, to the error
						String spokeDiagnostics = describeSpokeHttpResponses(spokeConnections);
						log.log(Level.SEVERE, "Streamed seed push (size indeterminate) to spoke(s) failed: "
								+ e.getMessage() + spokeDiagnostics, e);
						throw new IOException("A network error occurred while moving databases (size indeterminate)" +
								" from the hub server to the spoke server, please try the sync again. If the problem " +
								"persists after trying several times, submit a problem report from the MirrorSync " +
								"launch page. Error message: " + e.getMessage() + spokeDiagnostics, e);
					}
				} else {
					try (InputStreamRangeModel in = new InputStreamRangeModel(databaseStream.getStream(), length)) {
						if (syncStatus != null) {
							var percentFormat = NumberFormat.getPercentInstance();
							String percentMessage = "Moving database files over network from hub to " + spokeDatabases.size() + " spoke(s) (%s of " + new ByteLengthFormat().format(length) + ")...";
							syncStatus.setText(new Formatter().format(percentMessage, percentFormat.format(0)).toString(), true);
							in.addChangeListener(evt -> {
								float percentComplete = (float) in.getValue() / in.getMaximum();
								syncStatus.setText(new Formatter().format(percentMessage, percentFormat.format(percentComplete)).toString(), true);
							});
						}

						long bytesWritten = IOUtils.writeInputToOutputs(in, spokeOutputStreams, 1048576, 300000L);
						log.fine("Wrote " + bytesWritten + " to remote spoke");
					} catch (IOException e) {
						// Add whatever the spokes responded, if anything, to the error
						String spokeDiagnostics = describeSpokeHttpResponses(spokeConnections);
						log.log(Level.SEVERE, "Fixed-length seed push (size " + new ByteLengthFormat().format(length) + ") to spoke(s) failed: "
								+ e.getMessage() + spokeDiagnostics, e);
						throw new IOException("A network error occurred while moving databases (size " + new ByteLengthFormat().format(length)
								+ ") from the hub server to the spoke server, please try the sync again. If the problem " +
								"persists after trying several times, submit a problem report from the MirrorSync " +
								"launch page. Error message: " + e.getMessage() + spokeDiagnostics, e);
					}
				}
			} finally {
				for (OutputStream stream: spokeOutputStreams) {
					try {
						stream.close();
					} catch (IOException e) {
						// We are about to try connection.getInputStream() next but that is likely to fail if this one failed
						log.log(Level.SEVERE, "Error closing output stream after pushing files from hub to spoke", e);
					}
				}
			}

			if (syncStatus != null) {
				syncStatus.setText("Processing uploaded databases...", true);
			}

			try {
				return ThreadUtil.doTasks(spokeConnections, (db) -> this.readDatabaseUploadResult(db.a, db.b));
			} catch (InterruptedException e) {
				throw new CanceledException("Sync was canceled while waiting for databases to be uploaded to spoke", e);
			} catch (ExecutionException e) {
				throw new RuntimeException(e);
			}
		} finally {
			databaseStream.getStream().close();
		}
	}

	/**
	 * Describes, for each spoke connection, the HTTP status, status message and (truncated) error body the spoke
	 * responded with, or that no response headers were received at all.
	 */
	private String describeSpokeHttpResponses(List<Pair<MirrorSyncDatabase, HttpURLConnection>> spokeConnections) {
		StringBuilder sb = new StringBuilder();
		for (Pair<MirrorSyncDatabase, HttpURLConnection> p: spokeConnections) {
			HttpURLConnection conn = p.b;
			String desc = p.a.getProperties().getDescription();
			try {
				int code = conn.getResponseCode();
				String responseMsg = conn.getResponseMessage();
				String body = null;
				InputStream err = conn.getErrorStream();
				if (err != null) {
					try {
						body = IOUtils.inputStreamAsString(err);
					} catch (IOException e) {
						body = "<could not read error body: " + String.valueOf(e) + ">";
					} finally {
						IOUtils.closeQuietly(err);
					}
				}
				sb.append("\n  Spoke '").append(desc).append("' [").append(conn.getURL()).append("]")
						.append(" responded HTTP ").append(code);
				if (responseMsg != null) sb.append(' ').append(responseMsg);
				if (body != null && !body.isEmpty()) {
					sb.append(" - server body: ").append(body.length() > 1000 ? body.substring(0, 1000) + "<truncated>" : body);
				}
			} catch (IOException e) {
				// The spoke never sent response headers
				sb.append("\n  Spoke '").append(desc).append("' [").append(conn.getURL()).append("]")
						.append(" sent no HTTP response - the connection was dropped before any response ")
						.append("headers were received (").append(String.valueOf(e)).append("). ")
						.append("This points at the network path between hub and spoke rather than the ")
						.append("spoke's web server configuration.");
			}
		}
		return sb.toString();
	}

	private void validateRestAPI(URL apiUrl, boolean ignoreSslWarnings, float minimumVersion) throws ObsoleteVersionException, ServerUnavailableException {
		URL versionCheck;
		try {
			versionCheck = new URL(apiUrl, "version");
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}

		log.config("validateRestAPI " + apiUrl);
		String versionString;
		try {
			HttpURLConnection connection = (HttpURLConnection) versionCheck.openConnection();
			connection.setInstanceFollowRedirects(true);

			if (ignoreSslWarnings) {
				HttpClientUtils.trustInvalidCertificates(connection, true, true);
			}

			versionString = IOUtils.urlConnectionAsString(connection);
		} catch (IOException e) {
			log.log(Level.WARNING, "Error checking version on server " + versionCheck, e);
			throw new ServerUnavailableException("MirrorSync does not seem to be installed on " + versionCheck.getHost() +
					", or there was a network problem contacting it. Failing URL: " + versionCheck, e);
		}
		float serverVersion = Float.parseFloat(versionString);
		if (serverVersion < minimumVersion) {
			throw new ObsoleteVersionException("Server version is " + versionString + ", but the minimum version is " + minimumVersion);
		}
	}

	/**
	 * Read the HTTP result of a database upload to a spoke.
	 *
	 * @return a description of what happened
	 */
	@NotNull
	private DatabaseUploadResult readDatabaseUploadResult(MirrorSyncDatabase database, HttpURLConnection connection) {
		try (InputStream in = connection.getInputStream()) {
			ObjectMapper mapper = new ObjectMapper();
			String resultRaw = IOUtils.inputStreamAsString(in);
			String sessionId = connection.getHeaderField("Set-Cookie");
			// remove ;Path=/;HttpOnly etc and any attributes after ";"
			int semicolonIndex;
			if (sessionId != null && (semicolonIndex = sessionId.indexOf(';')) != -1 ) {
				sessionId = sessionId.substring(0, semicolonIndex);
			}
			// e.g. {"result":"uploaded"}
			JsonNode resultJson = mapper.readTree(new StringReader(resultRaw));
			String resultCode = resultJson.at("/result").asText();
			if ("uploaded".equals(resultCode)) {
				return new DatabaseUploadResult(database,false, sessionId);
			} else if ("hosted".equals(resultCode)) {
				return new DatabaseUploadResult(database,true, sessionId);
			} else {
				log.warning("Unexpected result: " + resultCode);
				return new DatabaseUploadResult(database,false, sessionId);
			}
		} catch (IOException e) {
			// Java only shows us an exception code but FileMaker spoke servers seem to include a custom
			// message that is easier to read, so override with that if possible.
			DatabaseUploadResult result = new DatabaseUploadResult(database, false, null);
			try {
				throw IOUtils.rethrowHttpException(e, connection);
			} catch (IOException ioe) {
				result.exception = ioe;
			}
			return result;
		}
	}

	private void hostFilesOnSpoke(MirrorConfig config, String hubVersion, List<DatabaseUploadResult> uploads, SyncStatus syncStatus, String statusMessage, OperationsSummary summary) {
		try {
			ThreadUtil.doTasks(uploads, upload -> {
				MirrorSyncDatabase spokeDatabase = upload.database;
				try {
					String sessionId = upload.sessionId;
					FMServerPropertiesV6 spokeProperties = (FMServerPropertiesV6) spokeDatabase.getProperties();
					log.info("Hosting database on " + spokeProperties);
					RelayInfo spokeMirrorSync = getRelayHost(spokeProperties, config.getSyncServerInternalAddress(), null, false);
					URL spokeMirrorSyncRestAPI = new URL(spokeMirrorSync.url(), "fmServerAdminREST/host");
					HttpURLConnection connection = (HttpURLConnection) spokeMirrorSyncRestAPI.openConnection();
					if (spokeProperties.isIgnoreSslWarnings()) {
						HttpClientUtils.trustInvalidCertificates(connection, true, true);
					}
					IOUtils.setRequestAuthentication(connection, getFmsUsername(spokeProperties), getFmsAdminPassword(spokeProperties));
					connection.setRequestMethod("POST");
					// Send back the session cookie from the upload
					connection.setRequestProperty("Cookie", sessionId);
					connection.setDoOutput(true);
					connection.setFixedLengthStreamingMode(0);
					if (syncStatus != null) {
						syncStatus.setText(statusMessage, true);
					}
					DatabaseUploadResult databaseUploadResult = readDatabaseUploadResult(spokeDatabase, connection);
					log.info("Result of database hosting command: " + databaseUploadResult);
					if (databaseUploadResult.hosted && databaseUploadResult.exception == null) {
						summary.addWarning("Spoke database version was updated to version " + hubVersion + " on " + spokeProperties.getDescription());
					}
				} catch (ServerUnavailableException | IOException e) {
					log.log(Level.WARNING, "Could not update version of database on spoke " + spokeDatabase.getDescription());
				}
				return null;
			}, RuntimeException.class);
		} catch (InterruptedException e) {
			log.log(Level.WARNING, "Could not update versions of database on spoke, because the process was interrupted while waiting for the remote server to host the database", e);
		}
	}

	/**
	 * Result of uploading a database to a spoke.
	 */
	public static class DatabaseUploadResult {
		/**
		 * Indicates the spoke reported the database as hosted.
		 */
		public final boolean hosted;
		public final String sessionId;
		/** Version after the database has been hosted/modified on the spoke */
		private String newVersion;
		private Exception exception;
		private final MirrorSyncDatabase database;

		private DatabaseUploadResult(MirrorSyncDatabase database, boolean hosted, String sessionId) {
			this.database = database;
			this.hosted = hosted;
			this.sessionId = sessionId;
		}

		public String getNewVersion() {
			return newVersion;
		}

		public void setNewVersion(String newVersion) {
			this.newVersion = newVersion;
		}

		@Override
		public String toString() {
			return "DatabaseUploadResult{" +
					"hosted=" + hosted +
					", sessionId='" + sessionId + '\'' +
					", newVersion='" + newVersion + '\'' +
					", exception=" + exception +
					", database=" + database +
					'}';
		}
	}

	private void writeConfigToCache(MirrorConfig config, List<TableConfig> hubTableConfigs, List<TableConfig> spokeTableConfigs, Connection configurationConnection, Database spokeDatabase, boolean insert) throws IOException, SQLException {
		// Serialize both table config lists and store them as binary streams.
		try (ByteArrayOutputStream hubOutputBytes = new ByteArrayOutputStream();
			 ByteArrayOutputStream spokeOutputBytes = new ByteArrayOutputStream()) {
			try (ObjectOutputStream hubStream = new ObjectOutputStream(hubOutputBytes);
				 ObjectOutputStream spokeStream = new ObjectOutputStream(spokeOutputBytes)) {
				hubStream.writeObject(hubTableConfigs);
				spokeStream.writeObject(spokeTableConfigs);
			}
			// The serialized bytes are passed to the database as InputStreams
			try (
					InputStream hubInputBytes = new ByteArrayInputStream(hubOutputBytes.toByteArray());
					InputStream spokeInputBytes = new ByteArrayInputStream(spokeOutputBytes.toByteArray());
			) {
				String sql = insert
						? "INSERT INTO ConfigCache2( CachedHubTableConfigs, CachedSpokeTableConfigs, configurationUUID, databaseId ) VALUES (?,?,?,?)"
						: "UPDATE ConfigCache2 SET CachedHubTableConfigs=?, CachedSpokeTableConfigs=? WHERE configurationUUID = ? AND databaseId = ?";

				try (PreparedStatement ps = configurationConnection.prepareStatement(sql))
				{
					int n = 0;
					n++; ps.setBinaryStream(n, hubInputBytes);
					n++; ps.setBinaryStream(n, spokeInputBytes);
					n++; ps.setString(n, config.getId().toString());
					n++; ps.setString(n, spokeDatabase.getDatabaseIdentifier());

					int rowCount = ps.executeUpdate();
					String message = (insert ? "Inserted" : "Updated") + " " + rowCount + " configuration in ConfigCache2 for databaseId " + spokeDatabase.getDatabaseIdentifier() + " / configurationId " + config.getId().toString();
					log.info(message);
				}
			}
		}
	}
}
