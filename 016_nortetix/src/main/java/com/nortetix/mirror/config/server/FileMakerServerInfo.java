/*
 * Opens connections to FileMaker Server, mainly through the com.nortetix.fmpjdbc driver over the
 * XML Web Publishing Engine (WPE), and switches to FileMakerJdbcInfo when that path fails or is
 * not supported. openConnection chooses a route from the jdbcOnly and jdbc flags on the shared
 * FMServerProperties, and during setup it may set jdbcOnly itself. openHttpConnection works out
 * the web server address through getHostAddressForProperties, which probes and caches a local
 * address when the server is on this machine. Each successful XML connection records the server's
 * FileMaker version in fmVersion.
 */
package com.nortetix.mirror.config.server;

import com.nortetix.fmapi.AdminClient;
import com.nortetix.fmapi.GetXMLRequest;
import com.nortetix.fmapi.InvalidCredentialsException;
import com.nortetix.fmapi.UnsupportedFileMakerVersionException;
import com.nortetix.fmpjdbc.FmConnection;
import com.nortetix.fmpjdbc.WPENotSupportedException;
import com.nortetix.fmpjdbc.WebPublishingDisabledException;
import com.nortetix.mirror.config.server.http.FileMakerServerDatabase;
import com.nortetix.mirror.model.FMServerProperties;
import com.nortetix.mirror.model.MissingDriverException;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.mirror.model.XMLDisabledException;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.DatabaseException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Opens connections to FileMaker Server through the XML Web Publishing Engine, falling back to JDBC where needed.
 *
 */
public class FileMakerServerInfo extends SqlServerInfo {

	private static final Logger log = Logger.getLogger(FileMakerServerInfo.class.getName());

	/**
	 * Set by each successful openHttpConnection and read by getFmVersion and toString; null until
	 * then.
	 */
	private Integer fmVersion;

	/**
	 * Once a local probe succeeds, every later local lookup on this instance returns this value,
	 * whatever properties or tryDirectWPE flag it is given.
	 */
	private String localhostAddressToUse = null; 	// Cache for local host address lookups

	public FileMakerServerInfo(SqlProperties properties) {
		super(properties);
	}

	@Override
	public MirrorSyncDatabase createDatabase() {
		return new FileMakerServerDatabase(getProperties());
	}

	@Override
	public Connection openConnection(boolean setup) throws DatabaseException {
		if (setup) {
			// During setup, use JDBC if it was already chosen; otherwise try the XML connection and fall back to JDBC,
			// remembering that choice in jdbcOnly.
			if (getProperties().isJdbcOnly()) {
				// FileMakerJdbcInfo ignores its setup argument, so passing true here only matches
				// this call.
				return new FileMakerJdbcInfo(getProperties()).openConnection(true);
			} else {
				try {
					return openHttpConnection(true);
				} catch (DatabaseException e) {
					// Setting jdbcOnly changes the shared properties object, so later setup calls
					// and validateProperties go straight to JDBC.
					getProperties().setJdbcOnly(true);
					return new FileMakerJdbcInfo(getProperties()).openConnection(true);
				}
			}
		} else {
			// Use JDBC if the properties ask for it, otherwise the XML connection
			if (getProperties().isJdbc()) {
				return new FileMakerJdbcInfo(getProperties()).openConnection(false);
			} else {
				// Outside setup the XML path has no JDBC fallback; its DatabaseException reaches
				// the caller.
				return openHttpConnection(true);
			}
		}
	}

	@Override
	public Connection openConnectionNoDatabase() throws DatabaseException {
		try {
			// A null database name becomes an empty one, giving a URL ending in "/" so the
			// connection is not tied to one database.
			return openHttpConnection(true, null);
		} catch (WPENotSupportedException e) {
			try {
				return new FileMakerJdbcInfo(getProperties()).openConnectionNoDatabase();
			} catch (DatabaseException e1) {
				// The original WPENotSupportedException is kept as the cause; the JDBC failure e1
				// is dropped.
				throw new DatabaseException("This version of FileMaker Server does not support retrieving a list of database names. Please type in the name of the database.", e);
			}
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	public Connection openHttpConnection(boolean validateCredentials) throws DatabaseException {
		String dbName = getProperties().getDatabase();
		try {
			return openHttpConnection(validateCredentials, dbName);
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	public Connection openHttpConnection(boolean validateCredentials, String dbName) throws DatabaseException, SQLException {
		long t1 = System.currentTimeMillis();
		try {
			Class.forName("com.nortetix.fmpjdbc.Driver");
		} catch (ClassNotFoundException e) {
			log.log(Level.WARNING, "Could not create database: " + e.toString(), e);
			throw new MissingDriverException("JDBC driver not loaded for properties: " + getProperties().getClass(), e);
		}

		if (dbName == null) {
			dbName = "";
		}

		FMServerProperties fmServerProperties = getProperties();
		// Passing true adds the direct port 16020 as the first local address to probe.
		String webServerAddress = getHostAddressForProperties(fmServerProperties, true);
		if (webServerAddress.length() == 0) {
			throw new DatabaseException("You must supply a host address.");
		}

		Properties connectionProperties = new Properties();
		if (getProperties().getUsername() != null) {
			connectionProperties.setProperty("user", getProperties().getUsername());
		}
		if (getProperties().getPassword() != null) {
			connectionProperties.setProperty("password", getProperties().getPassword());
		}
		// testCredentials is set only when it is false; otherwise the driver's default applies.
		if (!validateCredentials) {
			connectionProperties.setProperty("testCredentials", "false");
		}
		connectionProperties.setProperty("ssl", String.valueOf(getProperties().isSsl()));

		String jdbcUrl = "jdbc:fmp360://" + webServerAddress;
		if (getProperties().getPortNumberOverride() != null) {
			jdbcUrl += ":" + getProperties().getPortNumberOverride();
		}
		jdbcUrl += "/" + dbName;

		try {
			Connection result = DriverManager.getConnection(jdbcUrl, connectionProperties);
			// The cast relies on the fmp360 driver returning its own FmConnection.
			fmVersion = ((FmConnection)result).getFmVersion();

			long duration = System.currentTimeMillis() - t1;
			log.info("Opened FileMaker XML connection to " + jdbcUrl + " in " + duration + " milliseconds" +
					"; fmVersion is " + fmVersion +
					"; JDBC driver version " + result.getMetaData().getDriverVersion());
			return result;
		} catch (WebPublishingDisabledException e) {
			// The driver reported that XML Web Publishing is disabled. Ask the Admin API to tell apart the possible causes.
			webServerAddress = webServerAddress.replace(":16020", ":16000");
			// The request is made with fixed credentials. The try-with-resources closes the
			// AdminClient whichever way the request ends.
			try (AdminClient adminClient =new AdminClient("testUsername", "testPassword", "https://" + webServerAddress)) {
				GetXMLRequest initialXmlRequest = new GetXMLRequest();
				initialXmlRequest.execute(adminClient);
			} catch (UnsupportedFileMakerVersionException e1) {
				throw new DatabaseException(e);
			} catch (InvalidCredentialsException e1) {
				// An InvalidCredentialsException means the Admin API answered, which the message
				// takes as FileMaker Server 17 or later with XML turned off.
				throw new XMLDisabledException("This server is running FileMaker Server 17 or later, but the XML Web Publishing Engine is not enabled", e);
			} catch (Exception e1) {
				throw new DatabaseException(e);
			}
			// The Admin API request succeeded, so report the original failure.
			throw new DatabaseException(e);
		} catch (WPENotSupportedException e) {
			throw e;
		}
	}

	/**
	 * The FileMaker version reported by the last XML connection opened, or null if none has been opened.
	 * @return the FileMaker version, or null
	 */
	public Integer getFmVersion() {
		return fmVersion;
	}

	/**
	 * Uses tryDirectWPE = false and rethrows any DatabaseException as an unchecked
	 * RuntimeException.
	 */
	public String getHostAddressForProperties(FMServerProperties fmServerProperties) {
		try {
			return getHostAddressForProperties(fmServerProperties, false);
		} catch (DatabaseException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Returns "" for an empty hostname, which openHttpConnection turns into "You must supply a
	 * host address.". A remote host is returned as given, port included. A local host is probed
	 * over HTTP, and the first address that answers is cached and returned.
	 */
	public String getHostAddressForProperties(FMServerProperties fmServerProperties, boolean tryDirectWPE) throws DatabaseException {
		String wpeAddress = fmServerProperties.getHostname();

		if (StringUtils.isEmpty(wpeAddress)) {
			return "";
		}

		// Split out the port number, if any. wpeAddress will be the host name, sans port. wpePort will be either empty or a port number,
		// without the colon separator.
		int indexOfColon = wpeAddress.indexOf(":");
		String wpePort = "";
		// Only a colon after the first character splits the port, so "fms.example:8080" gives
		// "fms.example" and "8080".
		if (indexOfColon > 0) {
			wpePort = wpeAddress.substring(indexOfColon + 1);
			wpeAddress = wpeAddress.substring(0, indexOfColon);
			log.log(Level.INFO, "Current address is " + wpeAddress + "; Current port is " + wpePort);
		}

		boolean isSameMachine;
		try {
			String fmHostAddress = InetAddress.getByName(wpeAddress).getHostAddress();
			String localhostHostAddress = InetAddress.getLocalHost().getHostAddress();
			isSameMachine = fmHostAddress.equals(localhostHostAddress) || fmHostAddress.equals("127.0.0.1");
		} catch (UnknownHostException e) {
			log.log(Level.WARNING, "Could not determine whether or not this machine is the same as MirrorSync or not; assuming false", e);
			isSameMachine = false;
		}
		boolean localhost;

		// The host counts as local when it is a loopback address, or when it resolves to this machine and SSL is off.
		if (!"localhost".equals(wpeAddress) && !"127.0.0.1".equals(wpeAddress)) {
			if (!fmServerProperties.isSsl() && isSameMachine) {
				localhost = true;

			} else {
				localhost = false;
			}
		} else {
			localhost = true;
		}
		// The port is put back so the last candidate below is the hostname exactly as configured.
		if (!wpePort.isEmpty()) {
			wpeAddress += ":" + wpePort;
		}
		if (localhost) {
			if (localhostAddressToUse == null) {
				String[] addressesToTry;
				if (tryDirectWPE) {
					addressesToTry = new String[] {"127.0.0.1:16020", "127.0.0.1", wpeAddress};
				} else {
					addressesToTry = new String[] {"127.0.0.1", wpeAddress};
				}
				URL testUrl = null;
				for (String address: addressesToTry) {
					try {
						testUrl = new URL("http://" + address + "/fmi/xml/FMPXMLRESULT.xml?-dbnames");
						HttpURLConnection connection = (HttpURLConnection)testUrl.openConnection();
						try {
							InputStream inputStream = connection.getInputStream();
							try {
								int firstChar = inputStream.read();
								// Reading one byte is enough to tell an empty reply from a real
								// one.
								if (firstChar != -1) {
									// A non-empty response indicates that WPE is functional.
									log.info("Will use " + address + " for direct WPE address.");
									localhostAddressToUse = address;
									break;
								}
								log.info("Address " + address + " returned an empty response for dbnames request; will try next address.");
							} finally {
								inputStream.close();
							}
						} catch (IOException e) {
							// 401 indicates that WPE is responding but authentication is needed.
							if (connection.getResponseCode() == 401) {
								log.info("Got a 401 error, indicating that WPE is running but requires authentication. Will use " + address + " for direct WPE address.");
								localhostAddressToUse = address;
								break;
							} else if (connection.getResponseCode() == 503 && localhostAddressToUse == null) {
								// 503 indicates that a web server answers at this address, but not a working WPE.
								log.info("Got a 503 error, indicating that a web server is running at " + address + ", but it may not be the FileMaker Web Publishing Engine, or WPE is not running");
								// A 503 ends the probe with XMLDisabledException instead of moving
								// on to the next address.
								throw new XMLDisabledException("Got a 503 error, indicating that a web server is running at " + address + ", but it may not be the FileMaker Web Publishing Engine, or WPE is not running", e);
							}
							// Any other status is rethrown to the outer catch, which logs it and
							// moves to the next candidate.
							throw e;
						}
					} catch (IOException e) {
						log.info("Localhost address '" + address + "' failed. Will try next address. Error: " + e.toString());
					}
				}
				if (localhostAddressToUse == null) {
					// testUrl holds the last candidate's URL, so the message points at the address
					// tried last.
					throw new DatabaseException("FileMaker XML Web Publishing Engine (WPE) is not running at " + wpeAddress + ". Ensure that the WPE is working correctly, and then try this operation again. To test the WPE, go this address: '" + testUrl + "'");
				}
			}
			return localhostAddressToUse;

		} else {
			return wpeAddress;
		}
	}

	@Override
	public void newDatabase(String adminUsername, String adminPassword) throws DatabaseException, UnsupportedOperationException {
		throw new UnsupportedOperationException("createDatabase is not possible to do with FileMaker Server");
	}

	@Override
	public FMServerProperties getProperties() {
		// Every getProperties call in this class goes through this cast, so properties that are
		// not FMServerProperties fail with ClassCastException.
		return (FMServerProperties)super.getProperties();
	}

	/**
	 * Checks a profile by opening one connection and closing it at once; only whether it opens
	 * matters.
	 */
	public void validateProperties() throws DatabaseException {
		try {
			// Try logging on, just to see that this profile is valid.
			if (getProperties().isJdbcOnly()) {
				openConnection(true).close();
			} else {
				try {
					openHttpConnection(true).close();
				} catch (WPENotSupportedException e) {
					// Fall back to JDBC.
					getProperties().setJdbcOnly(true);
					openConnection(true).close();
				}
			}
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	@Override
	public String toString() {
		return "FileMakerServerInfo{" +
				"fmVersion=" + fmVersion +
				"} " + super.toString();
	}
}
