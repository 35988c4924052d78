/*
 * Declares every request an admin client can make of the sync server: browsing databases, schemas
 * and tables, setting up hub and spoke databases, validating, adding and removing configurations,
 * running, pausing, scheduling and rewinding syncs, download links, and licensing. Most calls take
 * the database settings (DatabaseProperties) or a whole MirrorConfig with each request, and others
 * name a configuration only by its ID string. Failures reach the caller as checked exceptions,
 * mainly MirrorSyncException, with narrower types for a missing configuration, database, table,
 * licence or login. Because it extends AutoCloseable, an open server handle can be released with
 * try-with-resources.
 */
package com.nortetix.mirror.model;

import com.nortetix.core.FeedbackException;
import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.io.InputStreamInfo;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.mirror.config.NoSuchTableException;
import com.nortetix.security.LoginFailedException;
import com.nortetix.sync.InitialSyncMode;
import com.nortetix.sync.MissingConfigurationException;
import com.nortetix.sync.NoSuchDatabaseException;
import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The sync server's administration interface: what the admin clients (HTTP JSON API, RMI) can ask
 * of the server. The HTTP API calls every public method of it by name.
 */
public interface MirrorConfigServer extends AutoCloseable
{
    List<DatabaseInfo> getDatabases(DatabaseProperties databaseProperties) throws MirrorSyncException;

    List<String> getSchemas(DatabaseProperties databaseProperties) throws MirrorSyncException;

    @NotNull Collection<String> getTableNames(DatabaseProperties databaseProperties) throws MirrorSyncException, NoSuchDatabaseException;

    void cacheDatabaseForProperties(DatabaseProperties databaseProperties) throws MirrorSyncException, NoSuchDatabaseException;

    TableInfo getTableDetailInfo(DatabaseProperties databaseProperties, String tableName) throws MirrorSyncException, NoSuchTableException;

    /**
     * The whole set of requested tables is answered in one call, and NoSuchTableException is
     * declared for a table name that is not found.
     */
    Collection<TableInfo> getTableDetailInfos(DatabaseProperties databaseProperties, Collection<String> whichTables) throws MirrorSyncException, NoSuchTableException;

    void createDatabase(DatabaseProperties databaseProperties, String adminUsername, String adminPassword) throws MirrorSyncException, UnsupportedOperationException;

    /**
     * Returns the SQL as text and does not run it; executeSql is the separate call that runs
     * statements. The source settings may be null.
     */
    String createTableSQL(DatabaseProperties databaseProperties, @Nullable DatabaseProperties sourceProperties, List<TableConfig> configurations) throws MirrorSyncException;

    void executeSql(DatabaseProperties databaseProperties, String sql) throws UnsupportedOperationException, MirrorSyncException;

    /**
     * The caller hands in the previous SetupState along with the configuration name and database,
     * and gets a new state object back.
     */
    SetupState getSetupState(String configName, DatabaseProperties databaseProperties, SetupState oldState, boolean ignoreSpokeMissingDatabase) throws MirrorSyncException;

    /**
     * Returns a MirrorConfig rather than void, so callers should carry on with the returned
     * object. The parameter set may be null, and the three flags choose which sides are checked
     * and whether a missing spoke database is tolerated.
     */
    MirrorConfig validateSyncConfiguration(MirrorConfig config, @Nullable EnumSet<ValidationParam> validationParameters, int webPort, boolean validateHub, boolean validateSpoke, boolean ignoreSpokeMissingDatabase) throws MirrorSyncException, NoSuchDatabaseException, InvalidLicenseException;

    void createTimestamp(DatabaseProperties databaseProperties, String tableName, String columnName, boolean modification) throws MirrorSyncException, UnsupportedOperationException;

    void createPrimaryKey(DatabaseProperties databaseProperties, String tableName, String pkName, boolean uuid) throws MirrorSyncException;

    ServerStatus getServerStatus();

    /**
     * The flag chooses whether the configuration caches are cleared as part of adding;
     * clearConfigurationCaches is also offered as a call of its own.
     */
    void addConfig(MirrorConfig config, boolean clearConfigurationCaches) throws MirrorSyncException;

    void validateAdditionalSolutionAllowed(MirrorConfig additionalConfig) throws IOException, InvalidLicenseException;

    void removeConfig(String configId) throws MissingConfigurationException;

    void removeSyncData(String configId) throws IOException, MissingConfigurationException;

    void removeAuditLog(String configId) throws MissingConfigurationException;

    void clearConfigurationCaches(MirrorConfig config) throws MirrorSyncException;

    void compactSyncData(String configId) throws MirrorSyncException;

    void repairSyncData(String id) throws MirrorSyncException;

    void previewSync(MirrorConfig config);

    void doSync(@NotNull String configId, InitialSyncMode initialSyncMode, Object initialSyncParam) throws MissingConfigurationException;

    /**
     * The last sync date may be null.
     */
    void rebuildSyncData(MirrorConfig config, @Nullable Date lastSyncDate);

    DeploymentInfo getVersionInfo();

    boolean isDownloadPasswordRequired();

    String generateSetupScriptsXml(Integer fmVersion, Locale locale, String configurationName);

    /**
     * The target date may be null; the rewind is limited to the hub tables named in the
     * collection.
     */
    void rewindSyncTime(MirrorConfig config, @Nullable Date rewindTo, Collection<String> hubTableNames) throws MirrorSyncException;

    boolean isSpokeSchemaNeeded(MirrorConfig mirrorConfig);

    int runExampleQuery(MirrorConfig config, TableConfig whichTable, boolean hub, String username, String usertoken, Date modstamp) throws MirrorSyncException;

    void cancelCurrentSyncs() throws RemoteException;

    void pauseAllSync(boolean interrupt);

    void startAllSync();

    @NotNull Map<String, Integer> getSchedules();

    void setSchedule(String configId, int frequency) throws MissingConfigurationException;

    void removeScheduledSync(String configId);

    HostedDatabaseOrFolder getDbStructure(MirrorConfig config, FMServerPropertiesV6 downloadProperties) throws MirrorSyncException;

    Collection<IDatabaseType> getDatabaseTypes();

    void testConnectionTo(SqlProperties properties) throws MirrorSyncException;

    TableConfig duplicateTableConfiguration(DatabaseProperties spokeDB, MirrorConfig mirrorConfig, TableConfig hubTableConfig);

    List<TableInfo> duplicateTableInfos(@NotNull DatabaseProperties spokeDB, List<TableInfo> tableInfos);

    List<TableConfig> postProcessTableConfiguration(DatabaseProperties properties, MirrorConfig mirrorConfig, List<TableConfig> tableConfigs) throws MirrorSyncException, NoSuchDatabaseException;

    void enableXmlWebPublishing(String hostAddress, String adminUsername, String adminPasswordFieldText) throws MirrorSyncException;

    String invalidDataCheck(String configurationId) throws MissingConfigurationException, MirrorSyncException;

    Map<String, Set<ForeignKeyInfo>> autoDetectForeignKeys(DatabaseProperties databaseProperties, List<TableConfig> allTableConfigsInSync, Collection<TableInfo> tableInfos, String configurationName) throws MirrorSyncException;

    String getContextName();

    InputStreamInfo downloadDatabases(MirrorConfig config) throws IOException, LoginFailedException, ServerUnavailableException, MirrorSyncException;

    /**
     * Narrows AutoCloseable.close, which throws Exception, to RemoteException, so
     * try-with-resources blocks on this type only need to handle RemoteException.
     */
    void close() throws java.rmi.RemoteException;

    DatabaseDownloadInfo createDownloadURL(String configId, boolean clone, boolean syncOnServer) throws MissingConfigurationException, FeedbackException;

    void validateFmsAdminCredentials(@NotNull MirrorConfig mirrorConfig, String adminUsername, String adminPassword, DatabaseProperties propertiesToValidate) throws LoginFailedException, ServerUnavailableException, IOException;

    MirrorConfig revokeDownloadURL(String configId) throws MissingConfigurationException;

    /**
     * Typed only as Serializable, so callers must know the concrete type to read it.
     */
    Serializable getDatabaseMetaData(DatabaseProperties databaseProperties);

    List<MirrorConfig> getConfigurations();

    LicenseInfo setRegistration(String licenseKey, String companyName) throws InvalidLicenseException;

    LicenseInfo getLicenseInfo(boolean immediateRefresh, boolean includeDeviceDetails) throws IOException;

    LicenseInfo removeDevices(List<Integer> deviceIds );
}
