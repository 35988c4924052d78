package com.nortetix.mirror.config.server;
import com.nortetix.core.AppSettings;
import com.nortetix.fmapi.AdminClient;
import com.nortetix.fmapi.AdminClientUtils;
import com.nortetix.io.HttpClientUtils;
import com.nortetix.io.HttpIOException;
import com.nortetix.io.IOUtils;
import com.nortetix.io.InputStreamInfo;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.FMServerProperties;
import com.nortetix.mirror.model.FMServerPropertiesV6;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.ServerUnavailableException;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.DatabaseException;
import com.nortetix.util.UrlUtil;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SyncServer {
	private static final Logger log = Logger.getLogger(SyncServer.class.getName());

	InputStreamInfo createHubDatabaseStream(MirrorConfig config, Collection<String> dbNames, boolean clone, boolean requestGzip, boolean iOS, boolean downloadExternalContainers) throws DatabaseException, IOException, ServerUnavailableException {
		log.info("Downloading databases " + dbNames);
		FMServerPropertiesV6 dbProperties = (FMServerPropertiesV6) config.getDatabaseDownloadProperties().orElseThrow();
		boolean relayNeeded = isRelayNeeded(config, dbProperties);

		try (MirrorSyncDatabase database = DatabaseFactory.createConnectedDatabase(dbProperties, true)) {
			if (dbProperties.isHub()) {
				database.prepForDownload(null);
			}
			//validate the sync client table when making a full copy of the database
			if (!clone) {
				database.validateMirrorSyncTable(dbProperties);
			}
		}

		if (downloadExternalContainers) {
			if (iOS) {
				log.config("External container files will not be downloaded because iOS does not support them.");
				downloadExternalContainers = false;
			} else if (!"true".equalsIgnoreCase(AppSettings.getSharedInstance().getProperty("includeContainerDataOnDownload"))) {
				log.config("External container files will not be downloaded because AppSettings is configured to skip them.");
				downloadExternalContainers = false;
			}
		}

		try {
			if (!relayNeeded) {
				try (AdminClient adminClient = new AdminClient(getFmsUsername(dbProperties), getFmsAdminPassword(dbProperties), "https://localhost")) {
					adminClient.setSslValidation(false);
					AdminClientUtils utils = new AdminClientUtils(adminClient);

					InputStreamInfo streamInfo = utils.downloadDatabasesStreaming(dbNames, null, clone, downloadExternalContainers);
					
					return streamInfo;
				}
			}

			boolean preferDirectConnection = true;
			RelayInfo relayInfo = getRelayHost(dbProperties, config.getSyncServerInternalAddress(), null, preferDirectConnection);
			String path = "fmServerAdminREST/download?clone=" + clone;
			for (int n=0; n < dbNames.size(); n++) {
				path += "&db=%s";
			}
			String[] dbArray = dbNames.toArray(new String[] {});
			path = IOUtils.urlEncoded(path, (Object[])dbArray);
			
			path += "&includeExternalContainers=" + (downloadExternalContainers ? "1" : "0");
			URL downloadUrl = new URL(relayInfo.url(), path);
			
			log.info("Sending download request to relay host at " + downloadUrl);
			HttpURLConnection connection = (HttpURLConnection)downloadUrl.openConnection();
			if (dbProperties.isIgnoreSslWarnings()) {
				HttpClientUtils.trustInvalidCertificates(connection, true, true);
			}
			try {
				IOUtils.setRequestAuthentication(connection, getFmsUsername(dbProperties), getFmsAdminPassword(dbProperties));
				if (requestGzip) {
					//tell the Relay that we can receive compressed data
					connection.setRequestProperty("Accept-Encoding", "gzip");
				}
				connection.setUseCaches(false);
				String mimeType = connection.getContentType();
				InputStream inputStream = connection.getInputStream();

				String disposition = connection.getHeaderField("Content-Disposition");
				//Content-Disposition: attachment; filename="mirror test.fmp12";filename*=UTF-8''mirror%20test.fmp12
				int utf8marker = disposition.indexOf("filename*=UTF-8''");
				String name;
				if (utf8marker == -1) {
					name = disposition.substring(disposition.indexOf(("filename=")) + "filename=".length());
				} else {
					name = disposition.substring(utf8marker + "filename*=UTF-8''".length());
					name = URLDecoder.decode(name, StandardCharsets.UTF_8);
				}
				InputStreamInfo result = new InputStreamInfo(inputStream, name, connection.getContentLength(), mimeType, -1L);
				result.setContentEncoding(connection.getHeaderField("Content-Encoding"));
				String relayUncompressed = connection.getHeaderField("X-Uncompressed-Length");
				if (relayUncompressed != null) {
					try {
						result.setUncompressedLength(Long.parseLong(relayUncompressed.trim()));
					} catch (NumberFormatException nfe) {}
				}

				return result;
			} catch (IOException ioe) {
				try {
					throw IOUtils.rethrowHttpException(ioe, connection);
				} catch (HttpIOException e) {
					IOException e2 = e;
					if (e.getErrorString() != null && e.getErrorString().contains("database")) {
						throw new ServerUnavailableException(e.getErrorString(), e);
					}
					String msg;
					if (e.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
						msg = "This download function only works when MirrorSync is running on the same computer as the FileMaker Server, or if you also install MirrorSync on your FileMaker Server. You can also download an offline copy of the database as you normally would by using the FileMaker Server Admin Console.";
					} else {
						msg = e.getMessage();
					}

					log.log(Level.WARNING, "Error while downloading: " + e2, e2);
					throw new ServerUnavailableException(msg);
				}
			}
		} catch (IOException | InterruptedException | NoStoredCredentials e) {
			throw new IOException("Error duplicating databases using FileMaker Server Admin API: " + e.getMessage(), e);
		} catch (RuntimeException r) {
			log.log(Level.SEVERE, "Could not download databases", r);
			throw r;
		} finally {
			log.info("Download exited for databases " + dbNames);
		}
	}
	
	public boolean isDownloadColocated(MirrorConfig config) {
		try {
			DatabaseProperties dbProperties = config.getDatabaseDownloadProperties().orElse(null);
			if (dbProperties == null) {
				return false;
			}
			return !isRelayNeeded(config, dbProperties);
		} catch (Throwable t) {
			//any failure is treated as not co-located
			log.log(Level.WARNING, "Could not determine whether download is co-located for " + (config == null ? "null" : config.getName()) + "; assuming split (will not retain a copy)", t);
			return false;
		}
	}

	private boolean isRelayNeeded(MirrorConfig config, DatabaseProperties dbProperties) {
		if (config == null) return false;
		String syncServerHostname = UrlUtil.convertToURL(config.getSyncServerInternalAddress(), false).getHost();
		if (dbProperties instanceof FMServerProperties fmDb) {
			//a relay is needed when the web server is separate and the database host differs from the sync server host
			return fmDb.isWebServerSeparate() && !fmDb.getDbServerInternalIp().equals(syncServerHostname);
		} 
		if (dbProperties instanceof FMServerPropertiesV6 fmDb) {
			//version 6 has a single host property. if it's local, no relay needed
			boolean isLoopback;
			try {
				isLoopback = InetAddress.getByName(fmDb.getHostname()).isLoopbackAddress();
			} catch (UnknownHostException e) {
				isLoopback = false;
			}
			if (isLoopback) {
				return false;
			}
			//no relay needed if the hostnames match
			if (fmDb.getHostname().equals(syncServerHostname)) {
				return false;
			}
			//compare the resolved IP addresses of the two servers
			try {
				String dbHostAddress = InetAddress.getByName(fmDb.getHostname()).getHostAddress();
				if (dbHostAddress.startsWith("http")) {
					//strip any URL scheme
					dbHostAddress = StringUtils.textAfter(dbHostAddress, "://").orElse(dbHostAddress);
				}
				String syncServerAddress = InetAddress.getByName(syncServerHostname).getHostAddress();
				if (syncServerAddress.startsWith("http")) {
					//strip any URL scheme
					syncServerAddress = StringUtils.textAfter(syncServerAddress, "://").orElse(syncServerAddress);
				}
				
				return !dbHostAddress.equals(syncServerAddress);
			} catch (UnknownHostException e) {
				log.log(Level.WARNING, "Could not convert hostnames (" + fmDb.getHostname() + ", " + syncServerHostname + ") to IP addresses, will assume relay is needed", e);
				return true;
			}
		}
		return false;
	}
	
	public static void main(String[] args) throws Exception {
		try (Reader r = new FileReader("/home/user1/Downloads/config-test.txt")) {
			MirrorConfig config = MirrorConfig.fromJSON(r);
			
			RelayInfo relayHost = createTestInstance().getRelayHost(config.getFirstSpokeProperties(), "https://sync-test.example", null, true);
			log.info("Final relay host: " +relayHost);
		}
	}

	public record RelayInfo(URL url, String version, boolean localhost, boolean ignoreSslWarnings) {}
}
