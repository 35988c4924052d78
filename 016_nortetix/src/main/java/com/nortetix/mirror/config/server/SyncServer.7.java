package com.nortetix.mirror.config.server;
import com.nortetix.aws.ses.EmailSESLogHandler;
import com.nortetix.core.AppSettings;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.infrastructure.LogUtils;
import com.nortetix.io.HttpClientUtils;
import com.nortetix.io.IOUtils;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.mirror.config.server.http.BinaryTransfer;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.FMServerProperties;
import com.nortetix.mirror.model.FMServerPropertiesV6;
import com.nortetix.mirror.model.FileMakerCloudNoRelayException;
import com.nortetix.mirror.model.FileMakerGoPropertiesV6;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.ServerUnavailableException;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.servertoolbox.client.api.SoapApi;
import com.nortetix.servertoolbox.client.api.SoapApiService;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.HsqlJoinStore;
import com.nortetix.thread.MyThreadFactory;
import com.nortetix.util.UrlUtil;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Lock;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import javax.net.ssl.HttpsURLConnection;
import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SyncServer {

    private static final Logger log = Logger.getLogger(SyncServer.class.getName());

    static final EmailSESLogHandler emailLogHandler;

    protected final LicenseChecker licenseChecker;

    public Map<String, Set<ForeignKeyInfo>> autoDetectForeignKeys(MirrorSyncDatabase db, Collection<TableConfig> allTableConfigsInSync, Collection<TableInfo> tableInfos, String configurationName) throws DatabaseException {
        Map<String, Set<ForeignKeyInfo>> foreignKeys = db.autoDetectForeignKeys(tableInfos, allTableConfigsInSync, configurationName);
        // keep only foreign keys whose target table is synced and whose source column is available
        Map<String, TableConfig> tableNameToConfig = allTableConfigsInSync.stream().collect(Collectors.toMap(TableConfig::getTableName, Function.identity()));
        Map<String, TableInfo> tableNameToInfo = tableInfos.stream().collect(Collectors.toMap(TableInfo::getTableName, Function.identity()));
        // Values are replaced in place; every key the database returns stays, possibly with an
        // empty set. Each from-table key must have both a config and an info entry, or the lookup
        // throws NullPointerException.
        for (var entry : foreignKeys.entrySet()) {
            Set<ForeignKeyInfo> filteredKeys = entry.getValue().stream().filter((fk) -> {
                String fromTableName = entry.getKey();
                TableConfig fromConfig = tableNameToConfig.get(fromTableName);
                TableConfig toConfig = tableNameToConfig.get(fk.getToTable());
                if (toConfig == null) {
                    return false;
                } else {
                    // When the config is limited to layout fields, only those columns count as
                    // available.
                    return tableNameToInfo.get(fromTableName).getColumns(fromConfig.isLimitedToFieldsOnLayout())
                            .stream().anyMatch(column -> column.getName().equals(fk.getFromColumn()));
                }
            }).collect(Collectors.toSet());
            entry.setValue(filteredKeys);
        }
        return foreignKeys;
    }

    public static class NewDatabaseInfo {

        public Integer databaseId;
        public long timestamp;
    }

    public record DownloadMetadata(MirrorConfig whichConfig, boolean isClone, boolean initialSyncOnServer) {
    }

    /**
     * The data-dir lock is held for the whole read, and the connection is closed before the lock
     * is released.
     */
    private DownloadMetadata getClientDownloadSettings(MirrorConfig config, String id) throws SQLException {
        File dataFile = dataDirForConfig(config);
        Lock syncDataLock = lockSyncData(dataFile, false, null);
        try {
            Connection connection = HsqlJoinStore.openConnection(dataFile, "mirrorsync", "Check to see if client is clone");
            try (PreparedStatement stmt = connection.prepareStatement("SELECT clone, initialSyncOnServer FROM SyncClient WHERE clientId=?")) {
                stmt.setString(1, id);
                try (ResultSet rs = stmt.executeQuery()) {
                    if (rs.next()) {
                        boolean clone = rs.getBoolean(1);
                        boolean initialSyncOnServer = rs.getBoolean(2);
                        // "clone" forces clone on and "fullCopy" forces it off; any other value
                        // keeps the stored flag. initialSyncOnServer is never overridden.
                        String overrideClientDownloadType = AppSettings.getSharedInstance().getProperty("overrideClientDownloadType", "default");
                        if (Objects.equals(overrideClientDownloadType, "clone")) {
                            clone = true;
                            log.info("Setting client download type to clone, respecting the override setting.");
                        } else if (Objects.equals(overrideClientDownloadType, "fullCopy")) {
                            clone = false;
                            log.info("Setting client download type to full copy, respecting the override setting.");
                        }
                        log.info("Client download settings: clone " + clone + " / initialSyncOnServer: " + initialSyncOnServer);
                        return new DownloadMetadata(config, clone, initialSyncOnServer);
                    }
                    // Reached only when no row matches the id.
                    throw new IllegalArgumentException("There is no client record with database ID "
                                                       +                              id);
                }
            } finally {
                // This path only reads, so it closes without a checkpoint.
                HsqlJoinStore.closeConnection(connection, HsqlJoinStore.ShutdownMode.noCheckpoint,
                                              "Check to see if client is clone", null);
            }
        } finally {
            syncDataLock.unlock();
        }

    }

    /**
     * A null timestamp makes this a no-op, and an unknown clientId updates zero rows without
     * error. This locks on the instance, not on overallDataLock.
     */
    private synchronized void updateSyncClientTable(Connection hsqlConnection, Long newTimestamp, @NotNull Integer databaseId) throws SQLException {
        if (newTimestamp != null) {
            try (Statement stmt = hsqlConnection.createStatement()) {
                String sql = "UPDATE SyncClient SET timestamp=" + newTimestamp + " WHERE clientId=" + databaseId;
                stmt.executeUpdate(sql);
                log.config("Updated sync client table: " + sql);
            }
        }
    }

    public record RelayInfo(URL url, String version, boolean localhost, boolean ignoreSslWarnings) {
    }

    /**
     * Finds a copy of MirrorSync reachable on the database server by testing combinations of protocol, port and
     * web app context, and returns the first one that answers, in order of preference.
     *
     * @param dbProperties           database properties for the dbServer we are syncing from
     * @param mirrorSyncAddress      the address at which MirrorSync is expected to be running
     * @param minVersion             the minimum version of MirrorSync that should be running in order for download testing to complete.
     *                               If null, any version will be accepted.
     * @param preferDirectConnection whether to try the MirrorSync ports before the default ports
     * @return The real accessible MirrorSync address as a {@link RelayInfo}.
     */
    public RelayInfo getRelayHost(DatabaseProperties dbProperties, String mirrorSyncAddress, @Nullable Float minVersion, boolean preferDirectConnection) throws ServerUnavailableException, NoStoredCredentials {

        URL _hostBaseUrl;// we'll use this to know what IP address to try to connect on

        if (dbProperties instanceof FMServerPropertiesV6 downloadProperties
                &&
                // If there are no FMS admin credentials let's not even bother
                (StringUtils.isEmpty(getFmsUsername(downloadProperties))
                        ||
                        StringUtils.isEmpty(getFmsAdminPassword(downloadProperties)))) {
            // Checked on the properties as passed in, before any unwrapping.
            throw new NoStoredCredentials("There is no FMS Admin username or password stored in the configuration. "
                    + "You must edit the configuration in order for this to work.");
        }

        // Everything below works on the server properties, including the ignoreSslWarnings flag
        // read in each probe.
        if (dbProperties instanceof FileMakerGoPropertiesV6 fmGo) {
            dbProperties = fmGo.getServerProperties();
        }

        if (dbProperties instanceof FMServerPropertiesV6 fmDb) {
            // can't do local connection to FileMaker Cloud
            if (fmDb.getHostname().toLowerCase().contains("filemaker-cloud.com")) {
                throw new FileMakerCloudNoRelayException("MirrorSync is compatible with FileMaker Cloud, but since FM Cloud does not have any file download API, you will need to manually download offline copies in the web admin console instead of using MirrorSync download URLs.");
            }

            // This URL may be https, in which case the localhost rewrite below does not apply.
            _hostBaseUrl = fmDb.getHostURL();

        } else if (dbProperties instanceof FMServerProperties fmDb) {
            boolean ssl = fmDb.isSsl();
            String protocol = ssl ? "https://" : "http://";
            try {
                // No port is given, so getPort() is -1 and the protocol default is used.
                _hostBaseUrl = new URL(protocol + fmDb.getDbServerInternalIp());
            } catch (MalformedURLException e) {
                throw new ServerUnavailableException("The host address for this FileMaker Database is invalid: " + fmDb.getDbServerInternalIp());
            }

        } else {
            throw new IllegalStateException("You cannot get the relay host for this type of database properties: " + dbProperties);
        }
        log.info("hostname for relay: " + _hostBaseUrl);

        // LinkedHashSet keeps insertion order as the order of preference and drops duplicates. For
        // example, if the host URL has no explicit port (-1) and port detection failed (-1), the
        // direct list holds only 42424, 8080 and -1.
        Set<Integer> portsToTry = new LinkedHashSet<>();
        // When a cleartext host is the same machine as this server, connect to localhost on the
        // same port and use the direct-port ordering. Localhost is a loopback address, so http is
        // then tried first.
        if (!"https".equals(_hostBaseUrl.getProtocol()) && UrlUtil.isSameHost(_hostBaseUrl.getHost(), mirrorSyncAddress, true)) {
            try {
                _hostBaseUrl = new URL("http", "localhost", _hostBaseUrl.getPort(), "/");
                preferDirectConnection = true;
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
        }

        int myPort;
        try {
            myPort = BinaryTransfer.whatIsMyPort(false);
        } catch (Exception e) {
            // -1 is also what a URL uses for the protocol's default port, so a failed detection
            // merges with the default-port entry rather than adding a candidate.
            myPort = -1;
            log.log(Level.WARNING, "Couldn't detect what port we're running on, will not test that port: " + e);
        }

        int mirrorSyncDefaultTomcatPort = 42424;


        boolean directConnectionCanBeCleartext;
        try {
            InetAddress relayAddress = InetAddress.getByName(_hostBaseUrl.getHost());
            // Only loopback, site-local, link-local and wildcard addresses allow http before
            // https.
            directConnectionCanBeCleartext = relayAddress.isLoopbackAddress()
                    || relayAddress.isSiteLocalAddress()
                    || relayAddress.isLinkLocalAddress()
                    || relayAddress.isAnyLocalAddress();
        } catch (UnknownHostException e) {
            // If it's an unknown host, not sure if we can safely talk to it via clear text or not
            directConnectionCanBeCleartext = false;
            log.log(Level.FINE, "Could not classify relay host " + _hostBaseUrl.getHost() + " as local or remote; will prefer https", e);
        }

        List<String> protocolsToTry = new ArrayList<>(2);
        if (preferDirectConnection) {
            portsToTry.add(mirrorSyncDefaultTomcatPort);
            portsToTry.add(8080);
            portsToTry.add(myPort);
            portsToTry.add(_hostBaseUrl.getPort());
            portsToTry.add(-1);
            if (directConnectionCanBeCleartext) {
                protocolsToTry.add("http");
                protocolsToTry.add("https");
            } else {
                protocolsToTry.add("https");
                protocolsToTry.add("http");
            }
        } else {
            portsToTry.add(-1);

            portsToTry.add(_hostBaseUrl.getPort());
            portsToTry.add(myPort);
            portsToTry.add(mirrorSyncDefaultTomcatPort);
            portsToTry.add(8080);
            protocolsToTry.add("https");
            protocolsToTry.add("http");

        }

        // Test both our own web app context name and the default one
        Set<String> contextsToTry = new LinkedHashSet<>();
        // If the context name is already "MirrorSync", the set holds one entry.
        contextsToTry.add(getContextName());
        contextsToTry.add("MirrorSync");

        List<URL> relaysToTry = new ArrayList<>(portsToTry.size() * contextsToTry.size());

        // Protocol is the outer loop, so every port and context over the first protocol comes
        // before any over the second. With five distinct ports and two contexts this yields 2 x 5
        // x 2 = 20 candidates, tried in that order.
        for (String protocol : protocolsToTry) {
            for (Integer port : portsToTry) {
                for (String context : contextsToTry) {
                    String pathToTest = "/" + context + "/";
                    try {


                        relaysToTry.add(new URL(protocol, _hostBaseUrl.getHost(), port, pathToTest));
                    } catch (MalformedURLException e) {
                        log.log(Level.SEVERE, "Invalid URL for protocol: " + protocol + " / pathToTest: " + pathToTest + " / context: " + context + ": " + e, e);
                    }

                }
            }

        }

        List<Callable<RelayInfo>> relayAttempts = new ArrayList<>();
        for (URL relayUrl : relaysToTry) {
            DatabaseProperties finalDbProperties = dbProperties;
            relayAttempts.add(() -> {
                URL testUrl = new URL(relayUrl, "fmServerAdminREST/version");


                try {
                    boolean ignoreSslWarnings = finalDbProperties instanceof FMServerPropertiesV6 fmsProperties && fmsProperties.isIgnoreSslWarnings();
                    HttpURLConnection connection = (HttpURLConnection) testUrl.openConnection();
                    if (ignoreSslWarnings && connection instanceof HttpsURLConnection) {

                        HttpClientUtils.trustInvalidCertificates(connection, true, true);
                    }
                    connection.setConnectTimeout(10_000);

                    int responseCode = connection.getResponseCode();
                    // Any 2xx response counts as a relay; anything else is reported as an
                    // IOException.
                    if (responseCode >= 200 && responseCode < 300) {
                        String version;
                        try (InputStream stream = connection.getInputStream()) {
                            version = IOUtils.inputStreamAsString(stream);

                            // The version body is parsed only when a minimum is given. A body that
                            // is not a number throws NumberFormatException, which is not caught
                            // here and ends up as the task's failure. For example, minimum 6.5
                            // with body "6.4" is rejected.
                            if (minVersion != null && minVersion > Float.parseFloat(version)) {
                                throw new ServerUnavailableException("MirrorSync version " + version + " running on " + relayUrl + " does not meet minimum requirements: " + minVersion);
                            }

                            log.info("Relay host worked: " + testUrl);
                        }
                        // getRelayHost always reports localhost as false.
                        return new RelayInfo(relayUrl, version, false, ignoreSslWarnings);
                    }
                    throw new IOException("Unexpected response code " + responseCode + " for URL " + connection.getURL());
                } catch (IOException | ServerUnavailableException e) {
                    // shutdownNow interrupts the candidates still running once one succeeds, so
                    // their failures are not logged.
                    if (!Thread.currentThread().isInterrupted()) {
                        log.log(Level.INFO, "Relay host testing failed (this is normal during testing): " + testUrl + " / " + e);
                    }
                    throw e;
                }


            });

        }

        try {
            // A cached pool starts one thread per candidate, so all probes run at once.
            ExecutorService threadPool = Executors.newCachedThreadPool(new MyThreadFactory("Testing FileMaker Server relays"));
            // All tests run in parallel; the first one in order of preference that succeeds is used
            try {
                List<Future<RelayInfo>> futures = relayAttempts.stream().map(threadPool::submit).toList();
                ExecutionException firstException = null;
                // Futures are read in preference order and each get() blocks, so a later candidate
                // that answers sooner still waits until every earlier one has failed. The result
                // is the most preferred working relay, not the fastest one.
                for (Future<RelayInfo> future : futures) {
                    try {
                        RelayInfo result = future.get();
                        threadPool.shutdownNow(); // So that the other tests don't end up throwing errors because we returned immediately

                        log.info("Final relay host to use: " + result.url);
                        return result;
                    } catch (ExecutionException e) {
                        // Keeps the first failure, but any later failure caused by
                        // ServerUnavailableException replaces it. So the last such failure wins,
                        // and the first failure of any kind is kept only when none of that type
                        // occurred.
                        if (firstException == null || e.getCause() instanceof ServerUnavailableException) {
                            // prefer to throw an actual ServerUnavailableException exception, if possible, rather than an error such as "Address already in use".
                            firstException = e;
                        }
                    }
                }

                // Throws the chosen failure into the catch blocks below, which turn it into
                // ServerUnavailableException.
                throw Optional.ofNullable(firstException).orElseGet(() -> new ExecutionException("There are no relays to try", null));
            } finally {
                // On the failure path every future has completed by here; on success, shutdownNow
                // already ran.
                threadPool.shutdown();
            }

        } catch (InterruptedException e) {
            throw new ServerUnavailableException("Looking for a copy of MirrorSync on the server where FileMaker is installed; but this was canceled.", e);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof ServerUnavailableException) {
                throw ExceptionCoreUtils.rethrowTypeSafeException(e, true, true, ServerUnavailableException.class);
            } else {
                throw new ServerUnavailableException("The download function only works when MirrorSync is running on the same computer as the FileMaker Server, or if you also install MirrorSync on your FileMaker Server. You can also download an offline copy of the database as you normally would by using the FileMaker Server Admin Console.\n\nYou can test this by going to " + relaysToTry.get(0) + " in your browser. Error message: " + e, e);
            }

        }


    }

    /**
     * Guards every use of the overall data store made by getOrCreateDeviceId.
     */
    private final Object overallDataLock = new Object();

    public int getOrCreateDeviceId(String deviceName, String deviceType, String ipAddress, @NotNull String clientIdentity) throws SQLException, InvalidLicenseException {
        // Lookup and insert must run under the same lock. Otherwise two calls with the same
        // identity could both miss the lookup and create two devices.
        synchronized (overallDataLock) {

            // Only the insert path switches this to checkpoint; the lookup and update paths close
            // without one.
            HsqlJoinStore.ShutdownMode shutdownMode = HsqlJoinStore.ShutdownMode.noCheckpoint;
            Connection connOverall = HsqlJoinStore.openConnection(dataDirOverall(), "mirrorsync", "(7) get or create device ID");
            try {
                Integer deviceId = null;
                try {
                    try (PreparedStatement stmt = connOverall.prepareStatement("SELECT networkIdentifier, device_id FROM NetworkIdentifier WHERE networkIdentifier=?")) {
                        stmt.setString(1, clientIdentity);
                        try (ResultSet rs = stmt.executeQuery()) {
                            // If several rows match, the last one's device_id is used.
                            while (rs.next()) {
                                deviceId = rs.getInt(2);
                            }
                        }
                    }
                } catch (SQLException e) {
                    // After the schema is created, deviceId is still null, so the create path
                    // below runs against the new empty tables.
                    if (e.getErrorCode() == -5501) {
                        // The NetworkIdentifier table doesn't exist yet, so the schema needs to be created
                        createDeviceSchema(connOverall);
                    } else {
                        throw e;
                    }
                }


                if (deviceId == null) {
                    Statement statement = connOverall.createStatement();
                    ResultSet rs = statement.executeQuery("SELECT COUNT(*) FROM Device");
                    int recordCount;
                    try {
                        rs.next();
                        recordCount = rs.getInt(1);
                    } finally {
                        rs.close();
                        statement.close();
                    }

                    // The limit is checked against the count after adding this device, e.g. 10
                    // existing devices checks 11. A refusal throws before anything is written,
                    // while the close mode is still noCheckpoint.
                    licenseChecker.checkDeviceLimit(recordCount + 1);

                    shutdownMode = HsqlJoinStore.ShutdownMode.checkpoint;


                    String sql = "INSERT INTO Device(lastSyncTimestamp, lastIpAddress, firstSyncTimestamp, name, type) VALUES(?,?,?,?,?)";
                    try (PreparedStatement stmt = connOverall.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {

                        stmt.setLong(1, System.currentTimeMillis());
                        stmt.setString(2, ipAddress);
                        stmt.setLong(3, System.currentTimeMillis());
                        stmt.setString(4, deviceName);
                        stmt.setString(5, deviceType);


                        stmt.executeUpdate();

                        try (ResultSet keys = stmt.getGeneratedKeys()) {
                            keys.next();
                            deviceId = keys.getInt(1);
                            log.info("Created new device ID " + deviceId + " / name '" + deviceName + "' for device type " + deviceType + " / ip address " + ipAddress + " / client identity " + clientIdentity);

                        }
                    }
                    log.info("Adding additional client identifiers to table: " + clientIdentity);
                    try (PreparedStatement stmt = connOverall.prepareStatement("INSERT INTO NetworkIdentifier(networkIdentifier,device_id) VALUES(?,?)", Statement.NO_GENERATED_KEYS)) {
                        stmt.setString(1, clientIdentity);
                        stmt.setInt(2, deviceId);
                        stmt.executeUpdate();
                        shutdownMode = HsqlJoinStore.ShutdownMode.checkpoint;
                    }


                } else {

                    // The name and IP are refreshed; type and firstSyncTimestamp are left as first
                    // recorded.
                    String sql = "UPDATE Device SET lastSyncTimestamp=?, lastIpAddress=?, name=? WHERE id=?";
                    try (PreparedStatement stmt = connOverall.prepareStatement(sql)) {
                        int n = 0;
                        stmt.setLong(++n, System.currentTimeMillis());
                        stmt.setString(++n, ipAddress);
                        stmt.setString(++n, deviceName);
                        stmt.setInt(++n, deviceId);


                        int updatedCount = stmt.executeUpdate();

                        // With no Device row, the ID from NetworkIdentifier is still returned.
                        if (updatedCount == 0) {
                            log.warning("Found deviceId " + deviceId + " in the NetworkIdentifier table, but it did not exist in the Device table. This may have been caused by deleting the device from the list of syncing devices. Client identity: " + clientIdentity);
                        } else {
                            log.info("Found existing device ID " + deviceId + " / name '" + deviceName + "' for device type " + deviceType + " / ip address " + ipAddress + " / client identity " + clientIdentity);

                        }


                    }

                    // Afterwards this device keeps only the current identity in NetworkIdentifier.
                    try (PreparedStatement stmt = connOverall.prepareStatement("DELETE FROM NetworkIdentifier WHERE device_id=? AND networkIdentifier != ?")) {
                        stmt.setInt(1, deviceId);
                        stmt.setString(2, clientIdentity);
                        int updatedRowCount = stmt.executeUpdate();
                        if (updatedRowCount > 0) {
                            log.info("Deleted " + updatedRowCount + " old rows from the Device table that were based on MAC address instead of persistent device ID");
                        }

                    }

                }
                return deviceId;
            } finally {
                HsqlJoinStore.closeConnection(connOverall, shutdownMode, "(7) get or create device ID", null);
            }
        }


    }


    @NotNull
    public SoapApi getFMServerAdminAPI(DatabaseProperties dbProperties, String mirrorSyncAddress) throws ServerUnavailableException, NoStoredCredentials {
        // No minimum version and no direct-connection preference, so https on the host's default
        // port is tried first.
        URL relayHost = getRelayHost(dbProperties, mirrorSyncAddress, null, false).url();
        log.info("relayHost: " + relayHost);

        final URL WSDL_LOCATION;

        SoapApi api;
        try {
            URL endpointAddress = new URL(relayHost, "fmServerAdminSOAP");
            WSDL_LOCATION = new URL(endpointAddress, "fmServerAdminSOAP?wsdl");
            log.info("WSDL address: " + WSDL_LOCATION);
            SoapApiService soapApiService = new SoapApiService(WSDL_LOCATION, new QName("http://api.servertoolbox.nortetix.com/", "SoapApiService"));

            api = soapApiService.getSoapApiPort();

            BindingProvider bp = (BindingProvider) api;

            // Send requests to the relay address that was found rather than the address given in the WSDL
            bp.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, endpointAddress.toExternalForm());

        } catch (MalformedURLException e) {
            throw new RuntimeException(e);

        }


        return api;

    }

    static {
        String from = "server@vendor.example";
        String to = "alerts@vendor.example";
        emailLogHandler = new EmailSESLogHandler(null, from, to, false) {

            @Override
            protected void publish(String subject, StringBuilder sb) {
                SyncServer.log.info("Sending email via with SESLogHandler to " + to);
                try {
                    super.publish(subject, sb);
                } catch (Throwable t) {
                    SyncServer.log.log(Level.SEVERE, "Failed to send notification email", t);
                }

            }
        };
        // The subject always carries the version. If the order ID cannot be read, the failure is
        // logged and the subject is sent without it.
        emailLogHandler.setSubjectFunction(logRecord -> {
            String result = "Urgent log message from MirrorSync " + DeploymentInfo.getApplicationInstance().getVersion();
            try {
                int orderID = SyncServer.getInstance().licenseChecker.getRegistration().getLicense().getOrderID();
                result = result + " / orderID " + orderID;
            } catch (Exception e) {
                log.log(Level.WARNING, "Unable to obtain orderID for urgent email subject line", e);
            }
            return result;

        });


        String msVersion = DeploymentInfo.getApplicationInstance().getVersion();
        // The context text is computed once, when the class loads.
        emailLogHandler.setContextInfo("MirrorSync version: " + msVersion + "\n\n" + LogUtils.getSystemInfo(true, true, true));
        // Only records logged to this named logger reach the email handler.
        Logger.getLogger("360Works Email").addHandler(emailLogHandler);
    }


}
