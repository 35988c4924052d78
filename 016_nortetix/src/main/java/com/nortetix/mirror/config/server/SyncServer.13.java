package com.nortetix.mirror.config.server;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortetix.core.AppSettings;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.data.Credentials;
import com.nortetix.exception.CanceledException;
import com.nortetix.fmapi.AdminClient;
import com.nortetix.fmapi.AdminClientUtils;
import com.nortetix.io.HttpClientUtils;
import com.nortetix.io.HttpIOException;
import com.nortetix.io.IOUtils;
import com.nortetix.io.InputStreamInfo;
import com.nortetix.mirror.config.server.http.FileMakerServerDatabase;
import com.nortetix.mirror.config.server.http.FileMakerServerDatabaseV6;
import com.nortetix.mirror.config.server.http.MessageToClient;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.FMServerProperties;
import com.nortetix.mirror.model.FMServerPropertiesV6;
import com.nortetix.mirror.model.FileMakerGoPropertiesV6;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.ServerUnavailableException;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.InitialSyncMode;
import com.nortetix.sync.NodeConfiguration;
import com.nortetix.sync.SyncStoreException;
import com.nortetix.thread.MyThreadFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import org.jetbrains.annotations.Nullable;

public class SyncServer {
    private static final Logger log = Logger.getLogger(SyncServer.class.getName());
    private final ObjectMapper objectMapper = new ObjectMapper();

    public record RelayInfo(URL url, String version, boolean localhost, boolean ignoreSslWarnings) {}

    public record DownloadMetadata(MirrorConfig whichConfig, boolean isClone, boolean initialSyncOnServer) {}

    private InputStreamInfo runInitialSyncOnServer(
        final DownloadMetadata downloadMetadata,
        final boolean downloadExternalContainers,
        @Nullable String username,
        final @Nullable String password,
        final String passwordToken,
        final MirrorConfig config,
        final FMServerPropertiesV6 downloadProperties,
        final Collection<String> allDatabaseNames) throws ServerUnavailableException, NoStoredCredentials, IOException, CanceledException, DatabaseException {

        log.info("Triggering initial sync on server");

        if (config.getAdditionalDatabases() != null && !config.getAdditionalDatabases().isEmpty()) {
            throw new DatabaseException("Server-side initial syncs only support single-file solutions. This configuration is for %d different database files. Run a client-side initial sync instead."
                    .formatted(1 + config.getAdditionalDatabases().size()));
        }

        // Duplicate databases to temporary files
        // ------------------------------------------------------
        final String suffix = " " + UUID.randomUUID();

        final DatabaseProperties hubProperties = config.getHubDatabaseProperties();
        final DatabaseProperties spokeProperties = config.getFirstSpokeProperties();

        final DatabaseProperties dbToDupeProperties;
        boolean relayNeeded;
        if (config.isSpokeDuplicate()) {
            dbToDupeProperties = hubProperties;
            relayNeeded = isRelayNeeded(config, dbToDupeProperties);
        } else if (spokeProperties instanceof FileMakerGoPropertiesV6) {
            dbToDupeProperties = ((FileMakerGoPropertiesV6) spokeProperties).getServerProperties();
            relayNeeded = isRelayNeeded(config, dbToDupeProperties);
        } else if (spokeProperties instanceof FMServerProperties) {
            relayNeeded = true;
            dbToDupeProperties = spokeProperties;
            if (hubProperties instanceof FMServerProperties) {
                ((FMServerProperties) dbToDupeProperties).setDbServerInternalIp(((FMServerProperties)hubProperties).getDbServerInternalIp());
            }
        } else {
            throw new ServerUnavailableException("Neither the hub or spoke are FileMaker; you cannot use the download function.");
        }

        
        try (MirrorSyncDatabase database = DatabaseFactory.createConnectedDatabase(dbToDupeProperties, true)) {
            if (database.getProperties() == hubProperties) {
                database.prepForDownload(null);
            } else {
                log.finer( "It's a hosted mobile / spoke file, we don't " +
                        "want to call prepForDownload, because that will change the sync4 field, which will mess up if the " +
                        "spoke database is pre-populated with a manually set sync4 value");
            }

            if (!downloadMetadata.isClone()) {
                database.validateMirrorSyncTable(dbToDupeProperties);
            }
        } catch (final Exception e) {
            log.log(Level.WARNING, "Could not prep hub database for download, but will proceed anyway", e);
        }

        final String adminUsername = getFmsUsername(downloadProperties);
        final String adminPassword = getFmsAdminPassword(downloadProperties);

        URL relayHost;

        try (final AdminClient adminClient = new AdminClient(adminUsername, adminPassword, "https://localhost")) {
            adminClient.setSslValidation(false);
            final AdminClientUtils adminClientUtils = new AdminClientUtils(adminClient);
            final Collection<String> duplicatedFilePaths;

            if (relayNeeded) {
                final RelayInfo hostAndVersion = getRelayHost(dbToDupeProperties, config.getSyncServerInternalAddress(), 6.9f, false);
                relayHost = hostAndVersion.url();

                log.info("Relay is needed; will use relay host " + relayHost);

                final StringBuilder path = new StringBuilder("fmServerAdminREST/duplicate?clone=" + downloadMetadata.isClone());
                for (final String ignore : allDatabaseNames) {
                    path.append("&db=%s");
                }
                final List<String> paramsList = new LinkedList<>(allDatabaseNames);
                path.append("&suffix=%s");
                paramsList.add(suffix);
                final String[] params = paramsList.toArray(new String[0]);
                final URL downloadUrl = new URL(relayHost, IOUtils.urlEncoded(path.toString(), (Object[]) params));
                final HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
                connection.setReadTimeout(0);

                if (dbToDupeProperties instanceof FMServerPropertiesV6 && ((FMServerPropertiesV6)dbToDupeProperties).isIgnoreSslWarnings()) {
                    HttpClientUtils.trustInvalidCertificates(connection, true, true);
                }

                IOUtils.setRequestAuthentication(connection, adminUsername, adminPassword);
                try (final InputStream jsonStream = connection.getInputStream()) {
                    final String[] duplicatedFilesArray = new ObjectMapper().readValue(jsonStream, String[].class);
                    duplicatedFilePaths = Arrays.asList(duplicatedFilesArray);
                } catch (final IOException e) {
                    try {
                        throw IOUtils.rethrowHttpException(e, connection);
                    } catch (final HttpIOException e1) {
                        if (e1.getErrorString() != null && e1.getErrorString().contains("database")) {
                            throw new ServerUnavailableException(e1.getErrorString(), e1);
                        }

                        log.log(Level.WARNING, "Error while downloading: " + e1, e1);
                        throw new ServerUnavailableException("This download function only works when MirrorSync is running on the same computer " +
                                "as the FileMaker Server, or if you also install MirrorSync on your FileMaker Server. " +
                                "You can also download an offline copy of the database as you normally would by using the FileMaker Server Admin Console.");
                    }
                }

                log.info("Server-side duplication complete on relay host; will begin sync");

            } else {
                relayHost = null;
                log.info("No relay; MirrorSync is running on FileMaker Server");

                try {
                    duplicatedFilePaths = adminClientUtils.duplicateDatabases(allDatabaseNames, downloadMetadata.isClone(), suffix).stream()
                            .map(com.nortetix.fmapi.Database::getFile)
                            .map(File::getAbsolutePath)
                            .collect(Collectors.toList());
                } catch (final Exception e) {
                    throw new IOException("Error duplicating databases using FileMaker Server Admin API: " + e.getMessage(), e);
                }

                log.info("Server-side duplication complete on local host; will begin sync");

            }
            boolean didInitialSyncSucceed = false;
            try {
                // ------------------------------------------------------
                // Run sync
                // ------------------------------------------------------

                final String convertedPassword;
                if (config.isUseHubCredentials() && dbToDupeProperties instanceof SqlProperties) {
                    convertedPassword = ((SqlProperties)dbToDupeProperties).getPassword();
                    username = ((SqlProperties)dbToDupeProperties).getUsername();
                } else if (StringUtils.isEmpty(password) && !StringUtils.isEmpty(passwordToken)) {
                    final Credentials storedCredentials = getCredentialsForToken(config, passwordToken);
                    if (storedCredentials == null) {
                        convertedPassword = null;
                    } else {
                        if (storedCredentials.username() != null) {
                            username = storedCredentials.username();
                        }

                        convertedPassword = storedCredentials.password();
                    }
                } else {
                    convertedPassword = password;
                }
                final String finalUsername = username;

                final SqlProperties tempSpokeProperties; // temp db on server used for sync
                try {
                    if (dbToDupeProperties instanceof FMServerProperties) {
                        tempSpokeProperties = (FMServerProperties) dbToDupeProperties.clone();
                        ((FMServerProperties) tempSpokeProperties).setJdbc(true);
                    } else if (dbToDupeProperties instanceof FMServerPropertiesV6) {
                        tempSpokeProperties = (FMServerPropertiesV6) dbToDupeProperties.clone();
                    } else {
                        throw new RuntimeException("Unsupported database type: " + dbToDupeProperties);
                    }
                } catch (CloneNotSupportedException e) {
                    throw new RuntimeException(e);
                }
                tempSpokeProperties.setDatabase(tempSpokeProperties.getDatabase() + suffix);
                tempSpokeProperties.setUsername(finalUsername);
                tempSpokeProperties.setPassword(convertedPassword);
                final MirrorSyncDatabase tempSpokeDb;
                if (tempSpokeProperties instanceof FMServerProperties) {
                    tempSpokeDb = new FileMakerServerDatabase((FMServerProperties) tempSpokeProperties) {
                        @Override
                        public boolean isInitialSyncOnServer() {
                            return true;
                        }

                        @Override
                        public void syncDidFinish(final SyncResult syncResult, final Throwable failure, final NodeConfiguration nodeConfiguration, final String newDatabaseVersion, final SyncStatus syncStatus, final Date syncDataResetTimestamp) throws SQLException, SyncStoreException {
                            super.syncDidFinish(syncResult, failure, nodeConfiguration, newDatabaseVersion, syncStatus, syncDataResetTimestamp);
                            if (!config.isUseHubCredentials() && Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("enableSavingPasswords", "true"))) {
                                final String postSyncDatabaseId = getDatabaseIdentifier();
                                if (postSyncDatabaseId == null) {
                                    SyncServer.log.warning("Could not save password token because there is no database identifier");
                                } else if (convertedPassword == null) {
                                    SyncServer.log.warning("There is no password to store");
                                } else {
                                    try {
                                        final int databaseIdInt = Integer.parseInt(postSyncDatabaseId);
                                        try (final PreparedStatement ps = getWriteConnection().prepareStatement("UPDATE MirrorSync SET sync1=? WHERE Type='Client'")) {
                                            final String newPasswordToken = SyncServer.this.createPasswordToken(config, finalUsername, convertedPassword, databaseIdInt);
                                            ps.setString(1, newPasswordToken);
                                            ps.executeUpdate();
                                        } catch (final Throwable e) {
                                            SyncServer.log.log(Level.SEVERE, "Could not create new password token for the client because an exception occurred", e);
                                        }
                                    } catch (final NumberFormatException e) {
                                        SyncServer.log.log(Level.WARNING, "Could not save password token because the database identifier is not an integer: '" + postSyncDatabaseId, e);
                                    }
                                }
                            }
                        }
                    };
                } else {
                    tempSpokeDb = new FileMakerServerDatabaseV6((FMServerPropertiesV6) tempSpokeProperties) {
                        @Override
                        public boolean isInitialSyncOnServer() {
                            return true;
                        }

                        @Override
                        public void syncDidFinish(final SyncResult syncResult, final Throwable failure, final NodeConfiguration nodeConfiguration, final String newDatabaseVersion, final SyncStatus syncStatus, final Date syncDataResetTimestamp) throws SyncStoreException {
                            super.syncDidFinish(syncResult, failure, nodeConfiguration, newDatabaseVersion, syncStatus, syncDataResetTimestamp);
                            if (getInitialRequest().getScriptVersionNumeric() < 6.0435f && !config.isUseHubCredentials() && Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("enableSavingPasswords", "true"))) {
                                final String postSyncDatabaseId = getDatabaseIdentifier();
                                if (postSyncDatabaseId == null) {
                                    SyncServer.log.warning("Could not save password token because there is no database identifier");
                                } else if (convertedPassword == null) {
                                    SyncServer.log.warning("There is no password to store");
                                } else {
                                    try {
                                        final int databaseIdInt = Integer.parseInt(postSyncDatabaseId);
                                        setPasswordToken(SyncServer.this.createPasswordToken(config, finalUsername, convertedPassword, databaseIdInt));
                                    } catch (final NumberFormatException e) {
                                        SyncServer.log.log(Level.WARNING, "Could not save password token because the database identifier is not an integer: '" + postSyncDatabaseId, e);
                                    } catch (SQLException e) {
                                        SyncServer.log.log(Level.WARNING, "Could not generate a password token", e);
                                    }
                                }
                            }
                        }

                        @Override
                        protected void onMessageCreation(final MessageToClient message) {
                            if ("syncComplete".equals(message.getCommand()) && getInitialRequest().getScriptVersionNumeric() >= 6.0435f) {
                                message.set("$resetClientName", 1, false, false);
                                if (!config.isUseHubCredentials() && Boolean.parseBoolean(AppSettings.getSharedInstance().getProperty("enableSavingPasswords", "true"))) {
                                    final String postSyncDatabaseId = getDatabaseIdentifier();
                                    if (postSyncDatabaseId == null) {
                                        SyncServer.log.warning("Could not save password token because there is no database identifier");
                                    } else if (convertedPassword != null) {
                                        try {
                                            final int databaseIdInt = Integer.parseInt(postSyncDatabaseId);
                                            message.set("$newPasswordToken", SyncServer.this.createPasswordToken(config, finalUsername, convertedPassword, databaseIdInt), false, false);
                                        } catch (final NumberFormatException e) {
                                            SyncServer.log.log(Level.WARNING, "Could not save password token because the database identifier is not an integer: '" + postSyncDatabaseId, e);
                                        } catch (SQLException e) {
                                            SyncServer.log.log(Level.WARNING, "Could not generate a password token", e);
                                        }
                                    }
                                }
                            }
                        }
                    };
                }

                final MirrorSyncDatabase hubDatabase;
                if (!config.isUseHubCredentials() && config.getHubDatabaseProperties() instanceof SqlProperties) {
                    hubDatabase = DatabaseFactory.createDatabase(((SqlProperties)config.getHubDatabaseProperties())
                                    .cloneWith(username, convertedPassword),
                            false);
                } else {
                    hubDatabase = DatabaseFactory.createDatabase(config.getHubDatabaseProperties(), false);
                }
                final UserInfo userInfo = new UserInfo();
                userInfo.syncStartId = UUID.randomUUID().toString();
                userInfo.username = username;
                final ExecutorService syncWorker = Executors.newCachedThreadPool(new MyThreadFactory("Server-side initial SyncWorker " + userInfo.syncStartId, true));
                try {
                    InitialSyncMode initialSyncMode = null;
                    final CompletableFuture<SyncResult> syncResultFuture = triggerSync(config, syncWorker, false, null, null, hubDatabase, tempSpokeDb, null, initialSyncMode, null, null, false, null, userInfo, new SyncStatus(), false, false);
                    syncResultFuture.get();
                } finally {
                    syncWorker.shutdown();
                }
                didInitialSyncSucceed = true;
            } catch (final InterruptedException e) {
                throw new CanceledException("Initial sync on server was canceled", e);
            } catch (final ExecutionException e) {
                ExceptionCoreUtils.rethrowTypeSafeException(e, false, true, CanceledException.class, DatabaseException.class);
            } catch (final Exception e) {
                throw new DatabaseException(e.getMessage(), e);
            } finally {
                // Remove the temporary duplicated files if the sync did not complete
                if (!didInitialSyncSucceed) {
                    if (relayNeeded) {
                        final URL deleteUrl = new URL(relayHost, "fmServerAdminREST/delete");
                        final HttpURLConnection connection = (HttpURLConnection) deleteUrl.openConnection();
                        connection.setDoOutput(true);
                        IOUtils.setRequestAuthentication(connection, adminUsername, adminPassword);
                        final ObjectMapper objectMapper = new ObjectMapper();
                        try (final OutputStream postdata = connection.getOutputStream()) {
                            final Map<String, Object> params = new HashMap<>();
                            params.put("gracePeriodSeconds", 0);
                            params.put("closeMessage", "");
                            params.put("duplicatedFiles", duplicatedFilePaths);

                            if (log.isLoggable(Level.CONFIG)) {
                                log.config("Sending delete message with this JSON payload: " + objectMapper.writeValueAsString(params));
                            }
                            objectMapper.writeValue(postdata, params);
                        }
                        try {
                            connection.getInputStream().close();
                        } catch (final IOException e) {
                            try {
                                throw IOUtils.rethrowHttpException(e, connection);
                            } catch (final IOException e1) {
                                log.log(Level.WARNING, "After failed server-side initial sync, the temporary files could not be deleted, and will be left on the hub server", e1);
                            }
                        }
                    } else {
                        adminClientUtils.closeDeleteDatabases(duplicatedFilePaths, 0, null);
                    }
                }
            }

            if (relayNeeded) {
                final URL downloadUrl = new URL(relayHost, "fmServerAdminREST/closeDownloadDelete");
                final HttpURLConnection connection = (HttpURLConnection) downloadUrl.openConnection();
                connection.setDoOutput(true);
                IOUtils.setRequestAuthentication(connection, adminUsername, adminPassword);
                final ObjectMapper objectMapper = new ObjectMapper();
                try (final OutputStream postdata = connection.getOutputStream()) {
                    final Map<String, Object> params = new HashMap<>();
                    params.put("suffix", suffix);
                    params.put("includeExternalContainers", downloadExternalContainers);
                    params.put("gracePeriodSeconds", 0);
                    params.put("closeMessage", "");
                    params.put("duplicatedFiles", duplicatedFilePaths);

                    if (log.isLoggable(Level.CONFIG)) {
                        log.config("Sending closeDownloadDelete message with this JSON payload: " + objectMapper.writeValueAsString(params));
                    }
                    objectMapper.writeValue(postdata, params);
                }
                try {
                    final InputStream binaryStream = connection.getInputStream();
                    final String disposition = connection.getHeaderField("Content-Disposition");
                    final String filename = disposition.substring(disposition.indexOf("filename=") + "filename=".length());
                    return new InputStreamInfo(new BufferedInputStream(binaryStream, 1024 * 1024), filename, connection.getContentLengthLong(), connection.getContentType(), -1L);
                } catch (final IOException e) {
                    throw IOUtils.rethrowHttpException(e, connection);
                }
            } else {
                try {
                    return adminClientUtils.closeDownloadDeleteDatabases(duplicatedFilePaths, suffix, downloadExternalContainers, 0, null);
                } catch (final Exception e) {
                    throw new DatabaseException("Could not download the duplicated databases after the sync completed: " + duplicatedFilePaths, e);
                }
            }
        }
    }

}
