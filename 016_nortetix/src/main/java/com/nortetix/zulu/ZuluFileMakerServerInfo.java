/*
 * Opens JDBC connections to a FileMaker Server through the fmp360 driver and chooses the address
 * used to reach it. openHttpConnection asks getHostAddressForProperties for an address, then
 * builds the JDBC URL from credentials, the SSL flag, an optional port override and the database
 * name. It records the server version reported by the connection and turns SSL hostname mismatches
 * into a targeted message. For a server judged to be local, getHostAddressForProperties probes
 * candidate addresses with an XML dbnames request, classifies each answer with readResponseStart
 * and looksLikeFileMakerXml, and caches the chosen address on the instance. The machine's own
 * address is resolved once, when the class loads.
 */
package com.nortetix.zulu;

import com.nortetix.database.JDBCUtils;
import com.nortetix.fmpjdbc.FmConnection;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.SqlServerInfo;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.DatabaseException;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ZuluFileMakerServerInfo extends SqlServerInfo
{
    private static final Logger log = Logger.getLogger(ZuluFileMakerServerInfo.class.getName());

    // read timeout for the local WPE probe requests
    private static final int PROBE_READ_TIMEOUT_MILLISECONDS = 20000;

    // only warn once per process; see getHostAddressForProperties
    private static volatile boolean warnedAboutSslWithLoopbackAddress = false;
    /**
     * Null until the first successful connection; each later successful connection overwrites it.
     */
    private Integer fmVersion; // recorded in openHttpConnection
    /**
     * Cached probe result: once set, it is returned for every later local lookup on this instance,
     * whatever the properties or the tryDirectWPE flag say at that time; nothing in this class
     * resets it.
     */
    private String localhostAddressToUse = null;

    /**
     * Resolved once per class load; if this machine's own name cannot be resolved, the initializer
     * throws and the class cannot be used at all.
     */
    private static final InetAddress localHost;
    static
    {
        try
        {
            localHost = InetAddress.getLocalHost();
        }
        catch (UnknownHostException e)
        {
            log.log(Level.SEVERE, "Could not determine localhost address; exiting", e);
            throw new RuntimeException(e);
        }
    }

    public ZuluFileMakerServerInfo(SqlProperties properties, ZuluDatabase database)
    {
        super(properties);
    }

    public ZuluFileMakerServerInfo(SqlProperties properties)
    {
        super(properties);
    }

    @Override
    public Connection openConnection(boolean setup) throws DatabaseException
    {
        String dbName = getProperties().getDatabase();
        // Always asks the driver to validate credentials, so testCredentials=false is never sent
        // on this path.
        return openHttpConnection(true, dbName);
    }

    @Override
    public Connection openConnectionNoDatabase() throws DatabaseException
    {
        return null;
    }

    @Override
    public void newDatabase(String adminUsername, String adminPassword) throws DatabaseException, UnsupportedOperationException
    {

    }

    /**
     * When fieldName is null, tableConfig must be non-null, because its table name is read.
     */
    public String quoteIdentifier(@NotNull String quoteString, @Nullable TableConfig tableConfig, @Nullable String fieldName, Integer repetition)
    {
        // A field name is quoted on its own; otherwise the table name is quoted.
        if (fieldName != null)
        {
            return JDBCUtils.quoteIdentifier(quoteString, null, null, fieldName);
        }

        return JDBCUtils.quoteIdentifier(quoteString, null, tableConfig.getTableName(), null);
    }

    public void createDatabase(String adminUsername, String adminPassword) throws MirrorSyncException, UnsupportedOperationException
    {

    }

    public void createTimestamp(String columnName, String tableName, boolean modification) throws MirrorSyncException
    {

    }

    public Connection openHttpConnection(boolean validateCredentials, String dbName) throws DatabaseException
    {
        // Start time for the duration written to the log when the connection succeeds.
        long startTime = System.currentTimeMillis();
        try
        {
            // Loading the driver class lets DriverManager find a driver for the jdbc:fmp360 URL
            // built below.
            Class.forName("com.nortetix.fmpjdbc.Driver");
        }
        catch (ClassNotFoundException e)
        {
            log.log(Level.WARNING, "Could not create database: " + e.toString(), e);
            throw new DatabaseException("JDBC driver not loaded for properties: " + getProperties().getClass(), e);
        }

        if (dbName == null)
        {
            // A null name becomes empty, which gives a URL ending in a bare slash.
            dbName = "";
        }

        SqlProperties fmServerProperties = getProperties();

        // This call may probe local addresses over HTTP and may throw when none of them answers;
        // an empty result means no hostname was configured.
        String webServerAddress = getHostAddressForProperties(fmServerProperties, true);
        if (webServerAddress.length() == 0)
        {
            throw new DatabaseException("You must supply a host address.");
        }

        // null values don't play nice with the Properties class
        Properties connectionProperties = new Properties();
        // Each property is set only when its value is present, because Properties.setProperty
        // rejects null values.
        if (getProperties().getUsername() != null)
            connectionProperties.setProperty("user", getProperties().getUsername());
        if (getProperties().getPassword() != null)
            connectionProperties.setProperty("password", getProperties().getPassword());
        // skip the driver's credential test unless the caller asked for validation
        if (!validateCredentials)
            connectionProperties.setProperty("testCredentials", "false");
        connectionProperties.setProperty("ssl", String.valueOf(getProperties().isSsl()));

        String jdbcUrl = "jdbc:fmp360://" + webServerAddress;

        if (getProperties().getPortNumberOverride() != null)
        {
            jdbcUrl += ":" + getProperties().getPortNumberOverride();
        }

        jdbcUrl += "/" + dbName;

        try
        {
            Connection result = DriverManager.getConnection(jdbcUrl, connectionProperties);
            // The cast assumes the driver returns its own FmConnection type; the version is stored
            // on this instance.
            this.fmVersion = ((FmConnection) result).getFmVersion();
            long duration = System.currentTimeMillis() - startTime;
            log.info("Opened FileMaker XML connection to " + jdbcUrl + " in " + duration +
                    " milliseconds; fmVersion is " + this.fmVersion + "; JDBC driver version " +
                    result.getMetaData().getDriverVersion());
            return result;
        }
        catch (SQLException e)
        {
            // Only an SSL hostname mismatch gets a targeted hint; any other
            // failure is surfaced unchanged.
            if (isHostnameMismatch(e))
            {
                throw new DatabaseException(
                        "FileMaker Server's SSL certificate was not issued for '"
                                + webServerAddress + "', so Zulu cannot verify it. Set the FileMaker "
                                + "host to the hostname that the certificate was issued for, or turn "
                                + "off SSL for the connection between Zulu and the Web Publishing "
                                + "Engine. The underlying error was: " + e.getMessage(), e);
            }
            throw new DatabaseException(e);
        }
    }

    // Returns the address to connect to; for a local FileMaker Server, the first
    // local address that answers like the Web Publishing Engine is found and cached.
    public String getHostAddressForProperties(SqlProperties fmServerProperties, boolean tryDirectWPE) throws DatabaseException
    {
        // The configured hostname may carry a port, as in "host:port".
        String wpeAddress = fmServerProperties.getHostname();
        if (StringUtils.isEmpty(wpeAddress))
        {
            return "";
        }

        // Splits off the port: for "fmhost:8080" the address becomes "fmhost" and the port "8080",
        // and the port is put back before returning. A colon at index 0 is not taken as a
        // separator.
        int indexOfColon = wpeAddress.indexOf(":");
        String wpePort = "";
        if (indexOfColon > 0)
        {
            wpePort = wpeAddress.substring(indexOfColon + 1);
            wpeAddress = wpeAddress.substring(0, indexOfColon);
            log.log(Level.INFO, "Current address is " + wpeAddress + "; Current port is " + wpePort);
        }

        boolean isSameMachine;
        try
        {
            String fmHostAddress = InetAddress.getByName(wpeAddress).getHostAddress();
            String localhostHostAddress = localHost.getHostAddress();
            isSameMachine = fmHostAddress.equals(localhostHostAddress) || fmHostAddress.equals("127.0.0.1");
        }
        catch (UnknownHostException e)
        {
            log.log(Level.WARNING, "Could not determine whether or not this machine is the same as MirrorSync or not; assuming false", e);
            // On a resolution failure only a loopback literal can still take the local path.
            isSameMachine = false;
        }

        // An explicitly supplied loopback address always takes the local path.
        boolean loopbackLiteral = "localhost".equals(wpeAddress) || "127.0.0.1".equals(wpeAddress);
        boolean localhost;
        if (loopbackLiteral)
        {
            // A loopback address only matches FileMaker Server's built-in default
            // certificate, so warn once when SSL is on.
            if (fmServerProperties.isSsl() && !warnedAboutSslWithLoopbackAddress)
            {
                warnedAboutSslWithLoopbackAddress = true;
                log.warning("The FileMaker host is set to '" + wpeAddress + "' and SSL is "
                        + "turned on. This only works if FileMaker Server is using its built-in "
                        + "default certificate. If FileMaker Server has its own SSL certificate "
                        + "installed, set the FileMaker host to the hostname that certificate "
                        + "was issued for, or turn SSL off for this connection.");
            }
            localhost = true;
        }
        else if (!fmServerProperties.isSsl() && isSameMachine)
        {
            // With SSL off, hostname verification doesn't apply, so probing
            // local addresses is safe.
            localhost = true;
        }
        else
        {
            // With SSL on and a name that is not a loopback literal, the configured name is
            // returned unchanged so the certificate can be checked against it.
            localhost = false;
        }

        // The split-off port is put back so that the configured address in the probe list and in
        // the remote result keeps it.
        if (!wpePort.isEmpty())
        {
            wpeAddress += ":" + wpePort;
        }

        if (localhost)
        {
            // Probing happens only until an address is cached; after that, every local lookup
            // returns the cached value without any network traffic.
            if (localhostAddressToUse == null)
            {
                String[] addressesToTry;
                if (tryDirectWPE)
                {
                    // Candidates are tried in this order: loopback with an explicit port, bare
                    // loopback on the default HTTP port, then the configured address with any port
                    // it carried.
                    addressesToTry = new String[]{"127.0.0.1:16020", "127.0.0.1", wpeAddress};
                }
                else
                {
                    addressesToTry = new String[]{"127.0.0.1", wpeAddress};
                }

                // Kept for the error message if no address works.
                URL testUrl = null;

                // Set if an address answered but didn't speak FileMaker XML; used
                // as a fallback below if no address matches.
                String addressThatAnsweredWithSomethingElse = null;

                // Set if some address answered with an empty body. Empty responses
                // are never used as the fallback address.
                boolean respondedWithEmptyBody = false;

                for (String eachAddress : addressesToTry)
                {
                    try
                    {
                        // Each candidate gets a dbnames request over plain HTTP. Only a read
                        // timeout is set, so the connect step uses the default behaviour of
                        // HttpURLConnection.
                        testUrl = new URL("http://" + eachAddress + "/fmi/xml/FMPXMLRESULT.xml?-dbnames");
                        HttpURLConnection connection = (HttpURLConnection) testUrl.openConnection();
                        connection.setReadTimeout(PROBE_READ_TIMEOUT_MILLISECONDS);
                        try
                        {
                            int responseCode = connection.getResponseCode();
                            // An HTTP 401 counts as success: the Web Publishing Engine is present
                            // and wants credentials. Returning here skips the fallback and error
                            // handling after the loop.
                            if (responseCode == 401)
                            {
                                log.info("Got a 401 error, indicating that WPE is running but requires authentication. "
                                        + "Will use " + eachAddress + " for direct WPE address.");
                                localhostAddressToUse = eachAddress;
                                return eachAddress;
                            }
                            else if (responseCode >= 400)
                            {
                                // Any other error response is not a successful
                                // probe; keep trying the next candidate instead.
                                log.info("Address " + eachAddress + " returned HTTP " + responseCode + " for the dbnames request; will try next address.");
                                // continue still runs the finally block, so the connection is
                                // disconnected.
                                continue;
                            }

                            String responseText;
                            try
                            {
                                // Reads at most 2048 bytes, so a large or endless body cannot
                                // stall the classification for long.
                                responseText = readResponseStart(connection);
                            }
                            catch (SocketTimeoutException e)
                            {
                                // The connection was accepted, but nothing usable
                                // arrived before the read timeout.
                                if (addressThatAnsweredWithSomethingElse == null)
                                    addressThatAnsweredWithSomethingElse = eachAddress;
                                log.info("Address " + eachAddress + " answered HTTP " + responseCode +
                                        " but stopped sending before the response could be identified; will try next address.");
                                continue;
                            }
                            // A match ends the loop at once; later candidates are not tried.
                            if (looksLikeFileMakerXml(responseText))
                            {
                                log.info("Will use " + eachAddress + " for direct WPE address.");
                                localhostAddressToUse = eachAddress;
                                break;
                            }
                            else if (responseText.isEmpty())
                            {
                                // An empty answer is never accepted as a fallback
                                // address, and is recorded so the failure can be
                                // reported usefully.
                                respondedWithEmptyBody = true;
                                log.info("Address " + eachAddress + " returned an empty response for dbnames " +
                                        "request; will try next address.");
                            }
                            else
                            {
                                if (addressThatAnsweredWithSomethingElse == null)
                                    addressThatAnsweredWithSomethingElse = eachAddress;
                                log.info("Address " + eachAddress + " answered HTTP " + responseCode +
                                        " but not with FileMaker XML; will try next address. The" +
                                        " response began with: " + responseText);
                            }
                        }
                        finally
                        {
                            // Runs on every path out of the inner try, including the early return
                            // and each continue.
                            connection.disconnect();
                        }
                    }
                    catch (IOException e)
                    {
                        // Catches refused connections, timeouts from getResponseCode and malformed
                        // URLs. Nothing is recorded, so an address that fails this way becomes
                        // neither the fallback nor an empty-body case.
                        log.info("Localhost address '" + eachAddress + "' failed. Will try next address. Error: " + e.toString());
                    }
                }

                // No address gave a recognized answer: fall back to one that answered
                // with something, unless some address answered with an empty body.
                if (localhostAddressToUse == null && addressThatAnsweredWithSomethingElse != null && !respondedWithEmptyBody)
                {
                    log.info("No address returned FileMaker XML; falling back to " + addressThatAnsweredWithSomethingElse +
                            " for direct WPE address.");
                    localhostAddressToUse = addressThatAnsweredWithSomethingElse;
                }

                if (localhostAddressToUse == null)
                {
                    // The empty-body error takes priority over the generic one, because it points
                    // at a specific cause.
                    if (respondedWithEmptyBody)
                    {
                        throw new DatabaseException("FileMaker Server at " + wpeAddress + " answered the " +
                                "XML Web Publishing request with an empty response instead of XML data. Zulu reads " +
                                "and writes FileMaker data through XML Custom Web Publishing, so check that XML Web " +
                                "Publishing is enabled in the FileMaker Server admin console, and that FileMaker " +
                                "Server itself is healthy: a FileMaker Server whose disk is full answers this " +
                                "request with an empty body.");
                    }

                    // testUrl holds the last URL built in the loop, normally the probe URL of the
                    // configured address.
                    throw new DatabaseException("FileMaker XML Web Publishing Engine (WPE) is not running at " + wpeAddress + ". " +
                            "Ensure that the WPE is working correctly, and then try this operation again. To " +
                            "test the WPE, go this address: '" + testUrl + "'");
                }
            }
            // Reached after a match found in this call, after the fallback, or directly when an
            // address was cached earlier.
            return localhostAddressToUse;
        }
        // Remote case: the configured name, with its port if one was given.
        return wpeAddress;
    }

    private static boolean isHostnameMismatch(@NotNull Throwable t)
    {
        // Walks the cause chain looking for an SSL hostname verification failure,
        // stopping if a throwable is its own cause.
        for (Throwable each = t; each != null; each = each.getCause())
        {
            String message = each.getMessage();
            if (message != null)
            {
                // Matched by message text, so detection depends on the wording of the SSL layer's
                // hostname errors.
                if (message.contains("HTTPS hostname wrong")
                        || message.contains("Wrong HTTPS hostname")
                        || message.contains("No subject alternative names"))
                {
                    return true;
                }

                if (each.getCause() == each)
                {
                    return false;
                }
            }
        }

        return false;
    }

    /**
     * Reads up to 2048 bytes of the response and returns them, trimmed, as a
     * String. The connection's read timeout applies to each read.
     */
    private static String readResponseStart(HttpURLConnection connection) throws IOException
    {
        // The 2048-byte cap also limits how much response text is copied into the log.
        byte[] buffer = new byte[2048];
        int totalRead = 0;
        try (InputStream inputStream = connection.getInputStream())
        {
            int read;
            // Keeps reading until the buffer is full or the stream ends, because one read may
            // return only part of the body; for a 5000-byte body only the first 2048 bytes are
            // kept.
            for (; totalRead < buffer.length; totalRead += read)
            {
                read = inputStream.read(buffer, totalRead, buffer.length - totalRead);
                if (read == -1)
                {
                    break;
                }
            }
        }
        // Decoded as UTF-8, so a multi-byte character cut at the limit becomes a replacement
        // character. Trimming makes a body of only whitespace count as empty.
        return new String(buffer, 0, totalRead, StandardCharsets.UTF_8).trim();
    }

    private static boolean looksLikeFileMakerXml(@NotNull String responseStart)
    {
        // Case-sensitive substring checks for three FileMaker XML element names, matched anywhere
        // in the first 2048 bytes.
        return responseStart.contains("FMPXMLRESULT") ||
                responseStart.contains("fmresultset") ||
                responseStart.contains("FMPXMLLAYOUT");
    }

    @Override
    public MirrorSyncDatabase createDatabase()
    {
        // Returns a new ZuluDatabase built from this instance's properties on every call.
        return new ZuluDatabase(getProperties());
    }

}
