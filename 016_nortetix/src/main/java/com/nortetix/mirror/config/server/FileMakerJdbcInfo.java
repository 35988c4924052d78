/*
 * Opens connections to FileMaker Server through the com.filemaker.jdbc driver and turns driver
 * failures into DatabaseException subclasses with readable messages. The main openConnection loads
 * the driver and builds a jdbc:filemaker URL from the server's internal IP and the database name.
 * It then runs DriverManager.getConnection on TimeoutTask with a 20 second limit. The other
 * openConnection overloads fill in credentials from the SqlProperties given to the constructor,
 * and those properties are cast to FMServerProperties.
 */
package com.nortetix.mirror.config.server;

import com.nortetix.mirror.config.server.http.FileMakerServerDatabase;
import com.nortetix.mirror.model.FMServerProperties;
import com.nortetix.mirror.model.FileMakerCloudFirewallException;
import com.nortetix.mirror.model.MissingDriverException;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.NoSuchDatabaseException;
import com.nortetix.thread.TimeoutTask;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.Nullable;

/**
 * Opens connections to FileMaker Server through the FileMaker JDBC driver.
 *
 */
public class FileMakerJdbcInfo extends SqlServerInfo {

	private static final Logger log = Logger.getLogger(FileMakerJdbcInfo.class.getName());

	private ResourceBundle resourceBundle;

	public FileMakerJdbcInfo(SqlProperties properties) {
		super(properties);
		resourceBundle = ResourceBundle.getBundle("com.nortetix.strings");
	}

	/**
	 * A null dbName becomes an empty name, so the URL ends in "/" and no database is selected;
	 * password may also be null. The result is the driver's connection, logged with driver and
	 * server versions.
	 */
	public Connection openConnection(final @Nullable String dbName, final String username, final @Nullable String password) throws DatabaseException, FileMakerCloudFirewallException {
		long t1 = System.currentTimeMillis();
		try {
			// Loading the class by name registers the driver with DriverManager; if it is absent a
			// MissingDriverException is thrown before any network work.
			Class.forName("com.filemaker.jdbc.Driver");
		} catch (ClassNotFoundException e) {
			log.log(Level.WARNING, "Could not create database: " + e.toString(), e);
			throw new MissingDriverException("JDBC driver not loaded for properties: " + getProperties().getClass());
		}
		// These one-element arrays carry the connection, SQLException or Error out of the
		// anonymous Runnable, since its captured locals must be effectively final.
		final Connection[] connection = new Connection[1];
		final String _dbName = dbName != null ? dbName : "";
		String hostname = ((FMServerProperties) getProperties()).getDbServerInternalIp();
		int mark1 = hostname.indexOf(':');
		if (mark1 != -1) {
			hostname = hostname.substring(0,mark1);
		}
		final int secondsTimeout = 20;
		final String host = hostname;

		try {
			final String url = "jdbc:filemaker://" + host + "/" + _dbName;

			final SQLException[] connectionException = new SQLException[1];
			final Error[] connectionError = new Error[1];
			// doWithTimeout waits at most 20 * 1000 = 20000 ms; a slower connect surfaces as the
			// TimeoutException handled at the end of this method.
			new TimeoutTask().doWithTimeout(new Runnable() {
				@Override
				public void run() {
					try {
						connection[0] = DriverManager.getConnection(url, username, password);
					} catch (SQLException e) {
						connectionException[0] = e;
					} catch (Error e) {
						// Errors raised by the driver are kept and rethrown on the calling thread.
						connectionError[0] = e;
					}
				}
			}, secondsTimeout * 1000, "Establish JDBC connection to " + _dbName);

			// The checks run in order and the first match throws, so the damaged-file text wins
			// over the 802, 212 and 27079 checks. Error 802 is matched only for the FMSQLException
			// class.
			if (connectionException[0] != null) {
				SQLException sqle = connectionException[0];
				String message = sqle.getMessage();
				if (message.contains("File is damaged, use recover")) {
					throw new DatabaseException("FileMaker Server is reporting this database as damaged. This can often be fixed by simply stopping and starting xDBC in FileMaker Server.", sqle);
				} else if ("com.filemaker.jdbc.FMSQLException".equals(sqle.getClass().getName()) && message.contains("(802)")) {
					throw new NoSuchDatabaseException("There is no database on " + host + " available named '" + _dbName + "'. " +
							"Connection username: '" + username + "'\n" +
							"Make sure that the file is opened by the server, and that the fmxdbc extended privilege is enabled. " +
							"(JDBC URL: " + url + ")");
				} else if (message.contains("(212)")) { // Error 212 is reported as an invalid username or password
					// Only the password length goes into the message; a null password is reported
					// as 0 characters.
					throw new DatabaseException("This username / password combination is invalid. Please fix that and try again (username '" + username + "', password is " + (password == null ? 0 : password.length()) + " characters, JDBC URL is " + url + ").", sqle);
				} else if (sqle.getErrorCode() == 27079) {
					throw new DatabaseException("The username and password are correct, but the fmxdbc extended privilege is not enabled for this account. Please fix that and try again (username '" + username + "', password is " + (password == null ? 0 : password.length()) + " characters, JDBC URL is " + url + ").", sqle);
				} else if ("com.filemaker.jdbc.FMSQLException".equals(sqle.getClass().getName())) {
					if (sqle.getMessage().toLowerCase().contains("connection refused")) {
						// Could not open a connection because JDBC sharing is not enabled. Throw a friendly message.
						throw new DatabaseException("JDBC connection was refused by FileMaker Server '" + host + "'. Go to the FileMaker Server Admin console and make sure that ODBC/JDBC sharing is turned on. (JDBC URL: " + url + ")", sqle);
					} else if (sqle.getMessage().contains("damaged")) {
						throw new DatabaseException("The data may be damaged. Try turning xDBC off and on in the FileMaker Server Admin console first to see if that helps; " +
								"if not you may need to recover the file or restore from a backup. (JDBC URL: " + url + ")", sqle);
					} if (sqle.getErrorCode() == 27079) {
						throw new DatabaseException("JDBC is enabled on the server, but either these credentials are incorrect, or the fmxdbc extended privilege is not enabled for this account " +
								"(username '" + username + "', password is " + (password == null ? 0 : password.length()) + " characters, JDBC URL is " + url + "). JDBC error message: " + sqle.getMessage(), sqle);
					}
				}
				// Any SQLException not matched above is wrapped as is.
				throw new DatabaseException(sqle);
			}
			// The Error is checked after the SQLException, so if both were recorded the
			// SQLException path is the one thrown.
			if (connectionError[0] != null) {
				throw connectionError[0];
			}

			long duration = System.currentTimeMillis() - t1;
			try {
				// The metadata calls also go to the server; a failure here turns into a
				// DatabaseException even though the connection was opened.
				DatabaseMetaData metaData = connection[0].getMetaData();
				log.info("Opened FileMaker native JDBC connection to " + url + " in " + duration + " milliseconds; JDBC driver version " + metaData.getDriverVersion() + "; FileMaker Server version " + metaData.getDatabaseProductVersion() + "; username '" + metaData.getUserName() + "'");
			} catch (SQLException e) {
				throw new DatabaseException(e);
			}
		} catch (InterruptedException e) {
			throw new DatabaseException(e);
		} catch (TimeoutException e) {
			// A timeout against a host containing "filemaker-cloud.com" is reported as
			// FileMakerCloudFirewallException; other hosts get a timeout message naming the 20
			// seconds.
			if (host.contains("filemaker-cloud.com")) {
				throw new FileMakerCloudFirewallException(e);
			} else {
				throw new DatabaseException("JDBC connection to database '" + _dbName + "' on FileMaker Server at '" + host + "' timed out after " + secondsTimeout + " seconds. Try closing and re-opening the database on FileMaker Server.", e);
			}
		}
		return connection[0];
	}

	@SuppressWarnings("MethodDoesntCallSuperMethod")
	@Override
	public Connection openConnection(boolean setup) throws DatabaseException {
		// The setup flag is not used; the database, username and password from the properties are
		// always passed.
		return openConnection(getProperties().getDatabase(), getProperties().getUsername(), getProperties().getPassword());
	}

	@Override
	public Connection openConnectionNoDatabase() throws DatabaseException {
		return openConnection(null, getProperties().getUsername(), getProperties().getPassword());
	}

	@Override
	public void newDatabase(String adminUsername, String adminPassword) throws DatabaseException, UnsupportedOperationException {
		throw new UnsupportedOperationException("createDatabase is not possible to do with FileMaker Pro");
	}

	@Override
	public MirrorSyncDatabase createDatabase() {
		// Throws ClassCastException if the properties are not FMServerProperties.
		return new FileMakerServerDatabase((FMServerProperties) getProperties());
	}
}
