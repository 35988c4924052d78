package com.nortetix.mirror.config.server;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortetix.aws.Signer;
import com.nortetix.aws.cloudwatch.MetricDatum;
import com.nortetix.aws.cloudwatch.PutMetricDataRequest;
import com.nortetix.aws.cloudwatch.Unit;
import com.nortetix.core.AppSettings;
import com.nortetix.data.Credentials;
import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.license.client.License;
import com.nortetix.mirror.config.server.http.FileMakerDatabaseV6;
import com.nortetix.mirror.config.server.http.HttpSyncHelperV6;
import com.nortetix.mirror.config.server.http.InitialRequest;
import com.nortetix.mirror.model.FMServerPropertiesV6;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.Database;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.HsqlJoinStore;
import com.nortetix.sync.NodeReference;
import com.nortetix.sync.OperationsSummary;
import com.nortetix.sync.UnresolvedConflictsException;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.locks.Lock;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.spec.SecretKeySpec;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SyncServer {
    private static final Logger log = Logger.getLogger(SyncServer.class.getName());
    private final ObjectMapper objectMapper = new ObjectMapper();
    protected final LicenseChecker licenseChecker;
    private final boolean reportStats;

    public static class NewDatabaseInfo {
        public Integer databaseId;
        public long timestamp;
    }

    private void reportMetrics(OperationsSummary summary, Throwable finalSyncError, MirrorConfig config, long sizeOnDisk) throws IOException {
        SyncMetrics syncMetrics = createSyncMetrics(summary, finalSyncError, sizeOnDisk);

        //Report cloudwatch data
        Set<String> cloudWatchMetrics = config.getCloudWatchMetrics();
        if (config.isCloudWatchNotifications() && cloudWatchMetrics != null) {
            String configName = config.getName();
            Signer signer = new Signer(config.getAwsAccessKey(), config.getAwsSecretKey(), com.nortetix.aws.Region.valueOf(config.getAwsRegionName()));
            Collection<MetricDatum> data = new ArrayList(cloudWatchMetrics.size());

            if (cloudWatchMetrics.contains("affectedNodeCount")) {
                data.add(new MetricDatum("affectedNodeCount", Unit.Count, syncMetrics.affectedNodesCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("conflictCount")) {
                data.add(new MetricDatum("conflictCount", Unit.Count, summary.getConflictCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("activeSyncCount")) {
                data.add(new MetricDatum("activeSyncCount", Unit.Count, summary.getActiveSyncCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("syncDataSize")) {
                data.add(new MetricDatum("syncDataSize", Unit.Bytes, syncMetrics.syncDataSizeOnDisk()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("failureCount")) {
                data.add(new MetricDatum("failureCount", Unit.Count, finalSyncError == null ? 0 : 1).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("warningCount")) {
                data.add(new MetricDatum("warningCount", Unit.Count, syncMetrics.warningCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("hubInsertCount")) {
                data.add(new MetricDatum("hubInsertCount", Unit.Count, syncMetrics.hubDatabase().insertCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("hubUpdateCount")) {
                data.add(new MetricDatum("hubUpdateCount", Unit.Count, syncMetrics.hubDatabase().updateCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("hubDeleteCount")) {
                data.add(new MetricDatum("hubDeleteCount", Unit.Count, syncMetrics.hubDatabase().deleteCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("spokeInsertCount")) {
                data.add(new MetricDatum("spokeInsertCount", Unit.Count, syncMetrics.spokeDatabase().insertCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("spokeUpdateCount")) {
                data.add(new MetricDatum("spokeUpdateCount", Unit.Count, syncMetrics.spokeDatabase().updateCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("spokeDeleteCount")) {
                data.add(new MetricDatum("spokeDeleteCount", Unit.Count, syncMetrics.spokeDatabase().deleteCount()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("duration")) {
                data.add(new MetricDatum("duration", Unit.Milliseconds, syncMetrics.durationMilliseconds()).withDimension("configuration", configName));
            }

            if (cloudWatchMetrics.contains("recoveryModeCount")) {
                data.add(new MetricDatum("recoveryModeCount", Unit.Count, summary.isRecoveryMode() ? 1 : 0).withDimension("configuration", configName));
            }

            PutMetricDataRequest cloudWatchCall = new PutMetricDataRequest(signer, "com.nortetix.mirrorsync", data.toArray(new MetricDatum[0]));
            cloudWatchCall.call();
            log.config("Successfully reported sync metrics to CloudWatch: " + data);
        } else {
            log.config("CloudWatch metrics are disabled");
        }

        if (reportStats) {
            //Try to report to EventBridge
            try {
                eb.putEvents(b -> b
                        .entries(b1 -> b1.eventBusName("custom-events")
                                .source("com.nortetix.mirrorsync")
                                .detailType("SyncFinished")
                                .detail(objectMapper.valueToTree(syncMetrics).toPrettyString())
                        )
                );
            } catch (Exception e) {
                log.log(Level.WARNING, "Unable to send metric data using EventBridge: " + e.getMessage(), e);
            }
        }
    }

    public SyncMetrics createSyncMetrics(OperationsSummary summary, Throwable finalSyncError, @Nullable Long syncDataSizeOnDisk) {
        int tableCount = (int) summary.getAllNodes().stream().filter(NodeReference::isHub).count();
        List<NodeReference> affectedNodes = summary.getAffectedNodes();
        long startTime = summary.getStartTime();
        long endTime = System.currentTimeMillis();
        String hubDbType = null;
        String spokeDbType = null;
        SyncMetrics.Database hubDatabase = null;
        SyncMetrics.Database spokeDatabase = null;
        Integer orderID = null;
        Date maxReleaseDate = null;

        try {
            License license = licenseChecker.getRegistration().getLicense();
            orderID = license.getOrderID();
            maxReleaseDate = new Date(license.getMaxReleaseDate());
        } catch (InvalidLicenseException e) {
            log.log(Level.WARNING, "Couldn't get orderID", e);
        }


        Database firstSpokeDb = summary.getSpokeDatabases().iterator().next();
        Database[] hubAndSpoke = new Database[]{summary.getHubDatabase(), firstSpokeDb};

        for (int n = 0; n < hubAndSpoke.length; n++) {
            Database eachDb = hubAndSpoke[n];
            SyncMetrics.Database syncMetricsDb = null;

            if (eachDb instanceof MirrorSyncDatabase msDb) {
                SyncMetrics.Database.FileMakerInfo fileMakerInfo = null;

                if (msDb instanceof FileMakerDatabaseV6) {
                    FileMakerDatabaseV6 fmDb = (FileMakerDatabaseV6) msDb;
                    @Nullable InitialRequest initialRequest = fmDb.getInitialRequest();
                    if (initialRequest == null) {
                        fileMakerInfo = new SyncMetrics.Database.FileMakerInfo(
                                fmDb.getDatabaseIdentifier(),
                                null, null, null, null,
                                null, null, null,
                                null,
                                null, fmDb.getRequestBytes(), fmDb.getResponseBytes(), fmDb.getRequestCount(),
                                fmDb.getRetryCount(),
                                firstSpokeDb.getTimeOffset());
                    } else {
                        fileMakerInfo = new SyncMetrics.Database.FileMakerInfo(
                                fmDb.getDatabaseIdentifier(),
                                initialRequest.clientName,
                                initialRequest.accountname,
                                initialRequest.version,
                                HttpSyncHelperV6.readDbDownloadDate(initialRequest, false).getDbDownloadDate(),
                                initialRequest.msRecordCreationDate,
                                initialRequest.fmVersion,
                                initialRequest.pingTime,
                                initialRequest.platform,
                                initialRequest.deviceId,
                                fmDb.getRequestBytes(),
                                fmDb.getResponseBytes(),
                                fmDb.getRequestCount(),
                                fmDb.getRetryCount(),
                                firstSpokeDb.getTimeOffset());
                    }

                }

                int insertCount = 0;
                int updateCount = 0;
                int deleteCount = 0;

                for (NodeReference affectedNode : affectedNodes) {
                    int[] counts = summary.getCountsForNode(affectedNode);
                    if ((affectedNode.isHub() && n == 0) || (!affectedNode.isHub() && n == 1)) {
                        insertCount += counts[0];
                        updateCount += counts[1];
                        deleteCount += counts[2];
                    }
                }

                var databaseProperties = msDb.getProperties();
                syncMetricsDb = new SyncMetrics.Database(databaseProperties == null ? null : databaseProperties.getType().getName(), insertCount, updateCount, deleteCount, fileMakerInfo);
            }

            if (n == 0) {
                hubDatabase = syncMetricsDb;
            } else {
                spokeDatabase = syncMetricsDb;
            }
        }

        SyncMetrics.Problem problem = null;
        SyncMetrics.ShortResult syncResult;
        if (finalSyncError != null) {
            problem = new SyncMetrics.Problem(finalSyncError.getMessage(), finalSyncError.getClass().getName());
            if (finalSyncError instanceof UnresolvedConflictsException) {
                syncResult = SyncMetrics.ShortResult.conflict;
            } else if (finalSyncError instanceof AbortException && ((AbortException) finalSyncError).isClientInitiated()) {
                syncResult = SyncMetrics.ShortResult.userAborted;
            } else {
                syncResult = SyncMetrics.ShortResult.error;
            }
        } else if (summary.getWarningCount() > 0) {
            problem = new SyncMetrics.Problem(summary.getWarningSummary(), summary.getFirstWarning().getClass().getName());
            syncResult = SyncMetrics.ShortResult.warning;
        } else {
            syncResult = SyncMetrics.ShortResult.success;
        }

        float serverVersion;
        try {
            serverVersion = Float.parseFloat(DeploymentInfo.getApplicationInstance().getVersion());
        } catch (IllegalStateException | NumberFormatException e) {
            log.log(Level.WARNING, "Couldn't parse serverVersion as a float: " + DeploymentInfo.getApplicationInstance().getVersion(), e);
            serverVersion = 0;
        }


        DateFormat df = new SimpleDateFormat("M/d/yyyy hh:mm:ss a");

        return new SyncMetrics(
                summary.getSyncStartId(),
                startTime,
                df.format(new Date(startTime)),
                df.format(new Date(endTime)),
                endTime - startTime,
                summary.getConfigurationName(),
                System.getProperty("java.version"),
                System.getProperty("os.name"),
                licenseChecker.getRegistration().getCompanyName(),
                orderID,
                maxReleaseDate == null ? null : df.format(maxReleaseDate),
                serverVersion,
                tableCount,
                affectedNodes.size(),
                summary.isInitialSync(),
                summary.getDeletionScanCount(),
                summary.getScannedCount(),
                summary.getActualCount(),
                summary.getWastedScanCount(),
                summary.getWastedActualCount(),
                summary.getFullDeletionCount(),
                summary.getDeletionMismatch(),
                summary.getHubObjectCount(),
                summary.getSpokeObjectCount(),
                summary.getConflictCount(),
                summary.getActiveSyncCount(),
                syncDataSizeOnDisk,
                summary.isRecoveryMode(),
                summary.getNodeTime(NodeReference.TimeType.Reading, true),
                summary.getNodeTime(NodeReference.TimeType.Deleting, true),
                summary.getNodeTime(NodeReference.TimeType.Inserting, true),
                summary.getNodeTime(NodeReference.TimeType.Updating, true),
                summary.getNodeTime(NodeReference.TimeType.ScanNode, true),
                summary.getNodeTime(NodeReference.TimeType.Reading, false),
                summary.getNodeTime(NodeReference.TimeType.Deleting, false),
                summary.getNodeTime(NodeReference.TimeType.Inserting, false),
                summary.getNodeTime(NodeReference.TimeType.Updating, false),
                summary.getNodeTime(NodeReference.TimeType.ScanNode, false),
                summary.getWarningCount(),
                Runtime.getRuntime().availableProcessors(),
                Runtime.getRuntime().freeMemory(),
                Runtime.getRuntime().maxMemory(),
                Runtime.getRuntime().totalMemory(),
                hubDatabase,
                spokeDatabase,
                problem,
                syncResult,
                summary.getSummary()
        );
    }

    /**
     * Records a database id for a client in the SyncClient table. A new id is generated unless assignedDatabaseId is
     * given, in which case that id is inserted or its existing row is updated.
     *
     * @return the database id and the timestamp that was stored with it
     */
    public synchronized NewDatabaseInfo createNewDatabaseId(MirrorConfig config, String description, @Nullable Integer deviceId, boolean clone, boolean initialSyncOnServer, @Nullable Integer assignedDatabaseId, @Nullable String initialSyncToken) throws DatabaseException {
        log.info("Create new databaseId for config " + config.getName() + " / description: " + description + " / device " + deviceId + " / clone: " + clone + " / initialSyncOnServer: " + initialSyncOnServer + " / assignedDatabaseId : " + assignedDatabaseId);

        File dataFile = dataDirForConfig(config);
        Lock syncDataLock = lockSyncData(dataFile, false, null);
        try {
            Connection connection = HsqlJoinStore.openConnection(dataFile, "mirrorsync", "(6) create new database id");
            try {
                if (deviceId == null) {
                    deviceId = -1;
                }
                String sql;
                if (assignedDatabaseId == null) {
                    sql = "INSERT INTO SyncClient(timestamp, description, device_id, clone, initialSyncOnServer, initialSyncToken) VALUES (?,?,?,?,?,?)";
                } else {
                    try (Statement stmt = connection.createStatement();) {
                        try (ResultSet rs = stmt.executeQuery("SELECT clientId FROM SyncClient WHERE clientId=" + assignedDatabaseId)) {
                            if (rs.next()) {
                                //This clientId already exists
                                sql = "UPDATE SyncClient SET timestamp=?, description=?, device_id=?, clone=?, initialSyncOnServer=?, initialSyncToken=? WHERE clientId=" + assignedDatabaseId;
                            } else {
                                sql = "INSERT INTO SyncClient(timestamp, description, device_id, clone, initialSyncOnServer, initialSyncToken, clientId) VALUES (?,?,?,?,?,?," + assignedDatabaseId + ")";
                            }
                        }
                    }
                }
                PreparedStatement stmt = connection.prepareStatement(sql, PreparedStatement.RETURN_GENERATED_KEYS);
                NewDatabaseInfo result = new NewDatabaseInfo();
                try {
                    if (description == null) {
                        description = "<No description>";
                    }
                    int n = 0;
                    stmt.setLong(++n, result.timestamp = System.currentTimeMillis());
                    String cookedDescription = description.substring(0, Math.min(description.length(), 255)); //Truncate the description to 255 characters
                    stmt.setString(++n, cookedDescription);
                    stmt.setInt(++n, deviceId);
                    stmt.setBoolean(++n, clone);
                    stmt.setBoolean(++n, initialSyncOnServer);
                    stmt.setString(++n, initialSyncToken);
                    stmt.executeUpdate();
                    if (assignedDatabaseId == null) {
                        ResultSet rs = stmt.getGeneratedKeys();
                        rs.next();
                        result.databaseId = rs.getInt(1);
                    } else {
                        result.databaseId = assignedDatabaseId;
                    }

                } finally {
                    stmt.close();
                }
                log.info("Created new databaseId " + result.databaseId + " for device id " + deviceId);

                return result;
            } finally {
                HsqlJoinStore.closeConnection(connection, HsqlJoinStore.ShutdownMode.checkpoint, "(6) create new client token", null);
            }
        } catch (SQLException e) {
            throw new DatabaseException(e);
        } finally {
            syncDataLock.unlock();
        }
    }

    @Nullable
    public Credentials getCredentialsForToken(MirrorConfig config, String token) {
        File dataFile = dataDirForConfig(config);
        Connection connection = HsqlJoinStore.openConnection(dataFile, "mirrorsync", "Retrieve password for token");
        try {
            try (PreparedStatement stmt = connection.prepareStatement("SELECT encryptedPassword from SyncPassword WHERE token=?")) {
                stmt.setString(1, token);
                try (ResultSet rs = stmt.executeQuery()) {
                    if (rs.next()) {

                        SqlProperties.DesSupport des = new SqlProperties.DesSupport(new SecretKeySpec(new String(new char[]{'c', 'h', 'a', 'n', 'g', 'e', 'm', 'e'}).getBytes(), "DES"));
                        String rawText = des.decrypt(rs.getString(1));
                        String[] split = rawText.split("~~!~~", -1);
                        String username;
                        String password;
                        if (split.length == 1) {
                            username = null;
                            password = split[0];
                        } else {
                            username = split[0];
                            password = split[1];
                        }
                        return new Credentials(
                                username,
                                password);
                    }
                    log.warning("There is no password existing for token " + token + " in configuration: " + config);
                    return null;
                }
            }

        } catch (SQLException e) {
            log.log(Level.SEVERE, "Could not read password from database because of a database error. Configuration: " + config, e);
            return null;
        } finally {
            HsqlJoinStore.closeConnection(connection, HsqlJoinStore.ShutdownMode.noCheckpoint, "Retrieve password for token", null);
        }
    }

    private void removeAllPasswords(File dataFile) throws SQLException {
        Connection connection = HsqlJoinStore.openConnection(dataFile, "mirrorsync", "Wipe all stored passwords");
        try {
            try (PreparedStatement stmt = connection.prepareStatement("DELETE FROM SyncPassword")) {
                int rowsDeleted = stmt.executeUpdate();
                if (rowsDeleted > 0) {
                    log.info(rowsDeleted + " passwords were wiped from the password database");
                }
            }
        } finally {
            HsqlJoinStore.closeConnection(connection, HsqlJoinStore.ShutdownMode.noCheckpoint, "Wipe all stored passwords", null);
        }
    }

    public String createPasswordToken(MirrorConfig config, @Nullable String username, @NotNull String password, int databaseId) throws SQLException {
        SqlProperties.DesSupport des = new SqlProperties.DesSupport(new SecretKeySpec(new String(new char[]{'c', 'h', 'a', 'n', 'g', 'e', 'm', 'e'}).getBytes(), "DES"));

        File dataFile = dataDirForConfig(config);
        Connection connection = HsqlJoinStore.openConnection(dataFile, "mirrorsync", "Store password and create token");
        try {
            //Delete old entries for this databaseId
            try (PreparedStatement stmt = connection.prepareStatement("DELETE FROM SyncPassword WHERE databaseId=?")) {
                stmt.setInt(1, databaseId);
                int rowsDeleted = stmt.executeUpdate();
                if (rowsDeleted > 0) {
                    log.info("Replaced " + rowsDeleted + " passwords with a new value for databaseId " + databaseId);
                }
            }

            String encodedAuth;
            if (username == null) {
                encodedAuth = password;
            } else {
                encodedAuth = username + "~~!~~" + password;
            }

            try (PreparedStatement stmt = connection.prepareStatement("INSERT INTO SyncPassword(token, encryptedPassword, databaseId ) VALUES(?,?,?)")) {
                String newToken = UUID.randomUUID().toString();
                stmt.setString(1, newToken);
                stmt.setString(2, des.encrypt(encodedAuth));
                stmt.setInt(3, databaseId);
                stmt.executeUpdate();
                return newToken;
            }
        } finally {
            HsqlJoinStore.closeConnection(connection, HsqlJoinStore.ShutdownMode.noCheckpoint, "Store password and create token", null);
        }
    }

    @Nullable
    public String getFmsUsername(@Nullable FMServerPropertiesV6 properties){
        String result = null;

        if (properties != null) {
            result = properties.getAdminUsername();
        }

        if (result == null) {
            result = AppSettings.getSharedInstance().getProperty("fmsAdminUsername");
        }

        return result;
    }

    @Nullable
    public String getFmsAdminPassword(@Nullable FMServerPropertiesV6 properties) {
        String result = null;

        if (properties != null) {
            result = properties.getAdminPassword();
        }

        if (result == null) {
            result = AppSettings.getSharedInstance().getProperty("fmsAdminPassword");
        }

        return result;
    }

}
