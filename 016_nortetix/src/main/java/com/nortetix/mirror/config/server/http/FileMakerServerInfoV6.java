/*
 * Represents a FileMaker Server that the version 6 sync reaches through the Data API. Each call
 * that talks to the server opens its own DataClient on the server properties and closes it when
 * done, through try-with-resources. The server properties are the configured properties themselves
 * when they already are server properties; otherwise they come from getServerProperties.
 * createDataClient and checkVersion are static, so code that holds only server properties can use
 * them without an instance. createDatabase chooses between the client-file and the server database
 * class by the type of the properties.
 */
package com.nortetix.mirror.config.server.http;

import com.nortetix.fmapi.DataClient;
import com.nortetix.fmapi.ProductInfo;
import com.nortetix.fmapi.ProductInfoRequest;
import com.nortetix.fmapi.UnsupportedFileMakerVersionException;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.ServerInfo;
import com.nortetix.mirror.model.DatabaseInfo;
import com.nortetix.mirror.model.FMServerPropertiesV6;
import com.nortetix.mirror.model.FileMakerGoPropertiesV6;
import com.nortetix.mirror.model.FileMakerPropertiesV6;
import com.nortetix.sync.DatabaseException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/** A FileMaker Server reached through its Data API (version 6 of the sync protocol). */
public class FileMakerServerInfoV6 extends ServerInfo {
	private static final Logger log = Logger.getLogger(FileMakerServerInfoV6.class.getName());

	private final FileMakerPropertiesV6 properties;

	public FileMakerServerInfoV6(FileMakerPropertiesV6 properties) {
		this.properties = properties;
	}

	@Override
	public FileMakerPropertiesV6 getDatabaseProperties() {
		return properties;
	}

	/** A Data API session (not yet logged in) on the configured database. */
	public static DataClient createDataClient(FMServerPropertiesV6 properties, String sessionId) {
		// The session label is "sync session " followed by the given id, so a listing runs as
		// "sync session database list".
		DataClient client = new DataClient(properties.getDatabase(), properties.getUsername(), properties.getPassword(),
				FileMakerServerDatabaseV6.getHttpAddress(properties), "sync session " + sessionId);
		// Certificates are checked unless the properties ask for SSL warnings to be ignored.
		client.setSslValidation(!properties.isIgnoreSslWarnings());
		return client;
	}

	/**
	 * Checks that the server offers what the sync needs (the Data API of FileMaker Server 18 or later).
	 * @param throwIfUnsupported throw for an old server instead of answering false
	 * @return true if the server answers with a supported version
	 */
	public static boolean checkVersion(DataClient client, boolean throwIfUnsupported, FMServerPropertiesV6 properties) throws IOException {
		ProductInfo productInfo;
		try {
			// Only an UncheckedIOException from the request or its parsing is caught. It is logged
			// at INFO and answered with false, even when throwIfUnsupported is true.
			productInfo = new ProductInfoRequest().execute(client).parse();
		} catch (UncheckedIOException e) {
			log.log(Level.INFO, "Could not read the product info of " + properties.getHostname(), e);
			return false;
		}
		// Any major version that compares below FMS18 is rejected, with a throw or with false
		// depending on the flag.
		if (productInfo.getVersionMajor().compareTo(ProductInfo.FmsVersion.FMS18) < 0) {
			if (throwIfUnsupported) {
				throw new UnsupportedFileMakerVersionException("FileMaker Server " + productInfo.getVersion() + " at " + properties.getHostname() + " is too old; version 18 or later is needed");
			}
			return false;
		}
		return true;
	}

	private FMServerPropertiesV6 serverProperties() {
		// The properties are resolved again on every call, including when an error message needs
		// the host name.
		return properties instanceof FMServerPropertiesV6 ? (FMServerPropertiesV6) properties : properties.getServerProperties();
	}

	@Override
	public List<DatabaseInfo> getDatabaseNames() throws DatabaseException {
		try (DataClient client = createDataClient(serverProperties(), "database list")) {
			List<DatabaseInfo> result = new ArrayList<>();
			for (String name : client.listDatabases()) {
				result.add(new DatabaseInfo(name));
			}
			return result;
		} catch (IOException | RuntimeException e) {
			// A checked IOException and any runtime exception, also one raised while closing the
			// client, become a DatabaseException that names the host.
			throw new DatabaseException("Could not list the databases on " + serverProperties().getHostname() + ": " + e.getMessage(), e);
		}
	}

	@Override
	public List<String> getSchemaNames() {
		return Collections.emptyList();
	}

	@Override
	public MirrorSyncDatabase createDatabase() {
		// Client-file properties keep their own type. Any other properties are turned into server
		// properties for the server database.
		if (properties instanceof FileMakerGoPropertiesV6) {
			return new FileMakerGoDatabaseV6((FileMakerGoPropertiesV6) properties);
		}
		return new FileMakerServerDatabaseV6(serverProperties());
	}

	/** Logs in to the Data API and out again. */
	@Override
	public void checkServer(boolean setup) throws DatabaseException {
		// The check passes when login returns without throwing. The setup flag does not change
		// what is checked.
		try (DataClient client = createDataClient(serverProperties(), "server check")) {
			client.login();
		} catch (IOException | RuntimeException e) {
			throw new DatabaseException("FileMaker Server " + serverProperties().getHostname() + " is not working: " + e.getMessage(), e);
		}
	}
}
