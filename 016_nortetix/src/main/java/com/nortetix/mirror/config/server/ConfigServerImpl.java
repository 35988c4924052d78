/*
 * Serves the setup and admin calls of MirrorConfigServer. It hands configurations, schedules,
 * licenses, status and sync runs to the shared SyncServer, and gets database connections from
 * DatabaseFactory. Connected databases can be held in a cache keyed by DatabaseProperties:
 * getDatabaseForProperties looks there first and otherwise opens a fresh connection, and callers
 * close whatever it returns in try-with-resources. Many methods log a failure and rethrow it as
 * MirrorSyncException, so the client sees one checked type. Syncs run on a thread pool made per
 * call, shut down when the sync's future completes, and getServerStatus long-polls by waiting on
 * the status object.
 */
package com.nortetix.mirror.config.server;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortetix.core.AppSettings;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.core.FeedbackException;
import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.fmapi.AdminClient;
import com.nortetix.fmapi.ConfigureWPERequest;
import com.nortetix.fmapi.ConfigureXMLRequest;
import com.nortetix.fmapi.Database;
import com.nortetix.io.HttpClientUtils;
import com.nortetix.io.IOUtils;
import com.nortetix.io.InputStreamInfo;
import com.nortetix.license.client.InvalidLicenseException;
import com.nortetix.mirror.config.NoSuchTableException;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.CustomJDBCProperties;
import com.nortetix.mirror.model.DatabaseDownloadInfo;
import com.nortetix.mirror.model.DatabaseInfo;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.FMServerPropertiesV6;
import com.nortetix.mirror.model.FileMakerGoPropertiesV6;
import com.nortetix.mirror.model.FileMakerPropertiesV6;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.HostedDatabaseOrFolder;
import com.nortetix.mirror.model.IDatabaseType;
import com.nortetix.mirror.model.LicenseInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorConfigServer;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.NetworkMisconfigurationException;
import com.nortetix.mirror.model.ServerStatus;
import com.nortetix.mirror.model.ServerUnavailableException;
import com.nortetix.mirror.model.SetupState;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.mirror.model.SyncSchedule;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.mirror.model.SyncType;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.mirror.model.ValidationParam;
import com.nortetix.mirror.model.dbtypes.FileMakerGo;
import com.nortetix.mirror.model.dbtypes.FileMakerGoV6;
import com.nortetix.mirror.model.dbtypes.FileMakerServer;
import com.nortetix.mirror.model.dbtypes.FileMakerServerV6;
import com.nortetix.security.LoginFailedException;
import com.nortetix.servertoolbox.client.api.SoapApi;
import com.nortetix.servlet.ServletUtil;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.ConflictResolver;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.InitialSyncMode;
import com.nortetix.sync.MissingConfigurationException;
import com.nortetix.sync.NoSuchDatabaseException;
import com.nortetix.sync.Node;
import com.nortetix.sync.OperationsSummary;
import com.nortetix.sync.SyncObjectStream;
import com.nortetix.thread.MyThreadFactory;
import com.nortetix.util.UrlUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The configuration server processes setup-related commands from the mirror config app, as well as
 * download requests from the browser.
 */

public class ConfigServerImpl implements MirrorConfigServer {
   /**
    * Sync engine that most calls here go to: configurations, schedules, licenses, status and sync
    * runs. Marked transient, so Java serialization leaves it out.
    */
   private final transient SyncServer syncServer;
   /**
    * Future of the latest sync started by doSync. doSync checks it to ignore a new manual request
    * while this one is not done. It starts null, so the first request goes ahead.
    */
   private CompletableFuture<SyncResult> currentSync;
   private static final Logger log = Logger.getLogger(ConfigServerImpl.class.getName());
   /**
    * Maps database properties to cached database instances
    */
   private final Map<DatabaseProperties,MirrorSyncDatabase> cache = new HashMap<>(1);
   /**
    * Status object given to the sync that doSync started most recently. It is replaced on each
    * such start and is not read anywhere else in this class.
    */
   @SuppressWarnings("FieldCanBeLocal")
   private SyncStatus currentSyncStatus;
   /**
    * Whether close() closes the cached databases before clearing the cache. It is true when this
    * object opened them itself through cacheDatabaseForProperties, and false when the caller
    * handed them in through the second constructor.
    */
   private boolean closeDatabases;

   /**
    * Starts with an empty cache and closing turned on, so databases added later by
    * cacheDatabaseForProperties belong to this object and are closed by close().
    */
   public ConfigServerImpl(SyncServer syncServer) {
      this.syncServer = syncServer;
      this.closeDatabases = true;
   }

   /**
    * Fills the cache, keying each database by its own getProperties() value, and then turns
    * closing off so close() only forgets these caller-owned databases. The flag is cleared after
    * this(syncServer) has set it to true, so the order of these statements matters.
    */
   public ConfigServerImpl(SyncServer syncServer, Collection<MirrorSyncDatabase> allDatabases) {
      this(syncServer);
      for (MirrorSyncDatabase database : allDatabases) {
         setDatabaseForProperties(database.getProperties(), database);
      }
      this.closeDatabases = false;
   }

   @Override
   public void close() {
      // A close failure is logged and the loop moves on, so one broken database does not keep the
      // others open. The cache is cleared in both modes, so later lookups open fresh connections.
      if (closeDatabases) {
         for (MirrorSyncDatabase db : cache.values()) {
            try {
               db.close();
            } catch (Exception e) {
               log.log(Level.SEVERE, "Error closing database " + db, e);
            }
         }
      }
      cache.clear();
   }

   @Override
   public List<DatabaseInfo> getDatabases(DatabaseProperties databaseProperties) throws MirrorSyncException {
      // Works at server level through a ServerInfo rather than a connected database, so the cache
      // is not used here. Any failure, checked or unchecked, is logged and rethrown wrapped in
      // MirrorSyncException.
      try {
         return DatabaseFactory.createServerInfo(databaseProperties, true).getDatabaseNames();
      } catch (Throwable e) {
         log.log(Level.SEVERE, "Failed to get database for properties: " + databaseProperties, e);
         throw new MirrorSyncException(e);
      }
   }
   
   @Override
   public List<String> getSchemas(DatabaseProperties databaseProperties) throws MirrorSyncException {
      // Same route as getDatabases: a ServerInfo built from the properties lists the schema names,
      // and any failure is wrapped in MirrorSyncException after a WARNING log.
      try {
         return DatabaseFactory.createServerInfo(databaseProperties, true).getSchemaNames();
      } catch (Throwable e) {
         log.log(Level.WARNING, "Could not get schema names: " + e, e);
         throw new MirrorSyncException(e);
      }
   }

   @Override
   public @NotNull Collection<String> getTableNames(DatabaseProperties databaseProperties) throws MirrorSyncException, NoSuchDatabaseException {
      // try-with-resources closes whatever getDatabaseForProperties returned: a fresh connection
      // itself, or the DatabaseWrapper around a cached one. NoSuchDatabaseException is rethrown
      // unchanged so callers can tell a missing database from other failures, which are wrapped.
      try (MirrorSyncDatabase database = getDatabaseForProperties(databaseProperties)){
         return database.getTableNames();
      } catch (NoSuchDatabaseException e) {
         log.log(Level.WARNING, "Could not get list of table names", e);
         throw e;
      } catch (Throwable e) {
         log.log(Level.WARNING, "Could not get list of table names", e);
         throw new MirrorSyncException(e);
      }
   }

   @Override
   public void cacheDatabaseForProperties(DatabaseProperties databaseProperties) throws MirrorSyncException, NoSuchDatabaseException {
      // Normalizes the key through getConfigProperties, so a FileMakerPropertiesV6 connection is
      // cached under its server properties. A later lookup finds it only with the same key or
      // through the FileMakerGoPropertiesV6 fallback in getDatabaseForProperties. HashMap.put
      // replaces any earlier entry for the key, and that earlier database is not closed here.
      databaseProperties = getConfigProperties(databaseProperties);
      try {
         setDatabaseForProperties(databaseProperties, DatabaseFactory.createConnectedDatabase(databaseProperties, false));
      } catch (NoSuchDatabaseException e) {
         throw e;
      } catch (DatabaseException e) {
         throw new MirrorSyncException(e);
      }
   }

   /**
    * Public so owners can seed the cache directly. HashMap lookups use the properties' equals and
    * hashCode, so two equal property objects share one entry.
    */
   public void setDatabaseForProperties(DatabaseProperties databaseProperties, MirrorSyncDatabase database) {
      cache.put(databaseProperties, database);
   }

   /**
    * Looks up the exact key first. For FileMakerGoPropertiesV6 it then tries the key of its server
    * properties, and failing both it opens a new connection from DatabaseFactory. A cached hit is
    * returned inside a new DatabaseWrapper, so the caller's close goes to the wrapper object and
    * not straight to the cached instance. A fresh connection is returned bare.
    */
   private MirrorSyncDatabase getDatabaseForProperties(DatabaseProperties databaseProperties) throws MirrorSyncException, NoSuchDatabaseException {
      MirrorSyncDatabase result = cache.get(databaseProperties);
      if (result == null && databaseProperties instanceof FileMakerGoPropertiesV6) {
         // naively try to access the cached database through the server
         result = cache.get(((FileMakerGoPropertiesV6) databaseProperties).getServerProperties());
      }
      if (result == null) {
         try {
            log.config("Cached database not found; creating new database connection to " + databaseProperties);
            // A fresh connection is not put in the cache, so repeated calls for uncached
            // properties connect again each time. NoSuchDatabaseException passes through; other
            // DatabaseExceptions become MirrorSyncException.
            result = DatabaseFactory.createConnectedDatabase(databaseProperties, true);
         } catch (NoSuchDatabaseException e) {
            throw e;
         } catch (DatabaseException e) {
            throw new MirrorSyncException(e);
         }
      } else {
         result = new DatabaseWrapper(result);
      }
      return result;
   }

   @Override
   public TableInfo getTableDetailInfo(DatabaseProperties databaseProperties, String tableName) throws MirrorSyncException, NoSuchTableException {
      // Table detail comes from the resolved database. NoSuchTableException is logged and rethrown
      // as is; any other failure is wrapped in MirrorSyncException.
      try (MirrorSyncDatabase database = getDatabaseForProperties(databaseProperties)) {
         return database.getTableDetail(tableName);
      } catch (NoSuchTableException e) {
         log.log(Level.WARNING, "Could not get detailed table information for " + tableName, e);
         throw e;
      } catch (Throwable e) {
         log.log(Level.WARNING, "Could not get detailed table information for " + tableName, e);
         throw new MirrorSyncException(e);
      }
   }

   @Override
   public Collection<TableInfo> getTableDetailInfos(DatabaseProperties databaseProperties, Collection<String> whichTables) throws MirrorSyncException, NoSuchTableException {
      try (MirrorSyncDatabase database = getDatabaseForProperties(databaseProperties)) {
         return database.getTableDetails(whichTables);
      } catch (NoSuchTableException e) {
         log.log(Level.SEVERE, "Could not get detailed table info tables: " + whichTables, e);
         throw e;
      } catch (NoSuchDatabaseException e) {
         log.log(Level.SEVERE, "Could not get detailed table info because the database does not exist. Requested tables: " + whichTables, e);
         // A missing database is reported as NoSuchTableException carrying the same message.
         // isSpokeSchemaNeeded relies on this and treats a missing spoke database like missing
         // tables, answering true.
         throw new NoSuchTableException(e.getMessage());
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Could not get detailed table info tables: " + whichTables, t);
         throw new MirrorSyncException(t);
      }
   }

   @Override
   public void createDatabase(DatabaseProperties databaseProperties, String adminUsername, String adminPassword)
           throws MirrorSyncException, UnsupportedOperationException {
      try {
         // Only a SqlServerInfo can create a database. The IllegalArgumentException and the inner
         // MirrorSyncException are both caught by the outer catch, logged and wrapped again.
         // Callers therefore see MirrorSyncException even though UnsupportedOperationException is
         // declared.
         ServerInfo serverInfo = DatabaseFactory.createServerInfo(databaseProperties, true);
         if (!(serverInfo instanceof SqlServerInfo)) {
            throw new IllegalArgumentException("Don't know how to create database for " + serverInfo.getClass());
         }
         try {
            ((SqlServerInfo) serverInfo).newDatabase(adminUsername, adminPassword);
         } catch (DatabaseException e) {
            throw new MirrorSyncException(e);
         }
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Couldn't create database " + databaseProperties
                 + " with adminUsername " + adminUsername, t);
         throw new MirrorSyncException(t);
      }
   }


   @Override
   public String createTableSQL(DatabaseProperties databaseProperties, @Nullable DatabaseProperties sourceProperties, List<TableConfig> configurations)
           throws MirrorSyncException {
      try (MirrorSyncDatabase database = getDatabaseForProperties(databaseProperties)) {
         // Non-SQL targets are rejected inside the try, so the outer catch turns this
         // UnsupportedOperationException into MirrorSyncException as well.
         if (!(database instanceof MirrorSyncSqlDatabase sqlDatabase)) {
            throw new UnsupportedOperationException("Don't know how to create database for " + database.getClass());
         }
         // Metadata is read from the target database's own read connection. It is passed to
         // createTableSQL in both branches, including the jTDS branch where a different database
         // object builds the SQL.
         DatabaseMetaData dbMetadata = sqlDatabase.getReadConnection().getMetaData();
         // When custom JDBC properties name the jTDS driver class, a database created by
         // MSSQLServerInfo from the same properties produces the DDL. try-with-resources closes
         // that temporary database after use.
         if (databaseProperties instanceof CustomJDBCProperties jdbcProperties &&
                 "net.sourceforge.jtds.jdbc.Driver".equals(jdbcProperties.getDriverClassName())) {
            //jTDS connection info: generate the SQL with an MS SQL Server database instead
            MSSQLServerInfo mssqlServerInfo = new MSSQLServerInfo(jdbcProperties);
            try (MirrorSyncDatabase replacementDatabase = mssqlServerInfo.createDatabase()) {
               return((MirrorSyncSqlDatabase)replacementDatabase).createTableSQL(configurations, sourceProperties, dbMetadata);
            }
         } else {
            return ((MirrorSyncSqlDatabase)database).createTableSQL(configurations, sourceProperties, dbMetadata);
         }
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Create Table SQL failed for " + databaseProperties, t);
         throw new MirrorSyncException(t);
      }
   }

   @Override
   public void executeSql(DatabaseProperties databaseProperties, String sql) throws UnsupportedOperationException, MirrorSyncException {
      try (MirrorSyncDatabase database = getDatabaseForProperties(databaseProperties)) {
         // Same SQL-only guard as createTableSQL; the rejection is wrapped by the outer catch.
         if (!(database instanceof MirrorSyncSqlDatabase)) {
            throw new UnsupportedOperationException("Don't know how to execute SQL for " + database.getClass());
         }
         log.info("Running SQL schema generation command: " + sql);
         try {
            ((MirrorSyncSqlDatabase)database).executeSql(sql);
         } catch (Throwable e) {
            // A failure is logged here with the SQL, and logged again by the outer catch with the
            // database properties, before it is wrapped in MirrorSyncException.
            log.log(Level.SEVERE, "Executing SQL failed: " + sql, e);
            throw e;
         }
      } catch (Throwable t) {
         log.log(Level.SEVERE, "ExecuteSQL failed for database " + databaseProperties + "; SQL command: " + sql, t);
         throw new MirrorSyncException(t);
      }
   }

   @Override
   public SetupState getSetupState(String configName, DatabaseProperties databaseProperties, SetupState oldState, boolean ignoreSpokeMissingDatabase)
           throws MirrorSyncException {
      // Wall-clock timing of the whole call, including any new connection, goes into the
      // CONFIG-level log when it finishes.
      long start = System.currentTimeMillis();
      log.config("getSetupState starting");
      try (MirrorSyncDatabase database = getDatabaseForProperties(databaseProperties)) {
         // oldState and configName go straight to the database, which works out the new setup
         // state. Any failure, including a missing database, comes back as MirrorSyncException.
         SetupState result = database.getSetupState(oldState, configName);
         long duration = System.currentTimeMillis() - start;
         log.config("Completed getSetupState() in " + duration + " milliseconds");
         return result;
      } catch (Throwable t) {
         log.log(Level.WARNING, "Could not get setup state", t);
         throw new MirrorSyncException(t);
      }
   }
   
   @Override
   public MirrorConfig validateSyncConfiguration(MirrorConfig config, @Nullable EnumSet<ValidationParam> validationParameters, int webPort,
                                                 boolean validateHub, boolean validateSpoke, boolean ignoreSpokeMissingDatabase)
           throws MirrorSyncException, NoSuchDatabaseException, InvalidLicenseException {
      try {
         long start = System.currentTimeMillis();
         log.config("validateSyncConfiguration with params: " + validationParameters);
         // A null parameter set means run every check. The set made here is a new mutable EnumSet,
         // which matters because the spoke branch below may remove CHECK_DATABASE from it.
         if (validationParameters == null) {
            validationParameters = EnumSet.allOf(ValidationParam.class);
         }
         if (validateHub) {
            // Validates the hub through its database, passing true as the last argument. The spoke
            // loop below passes false for the same position.
            try (MirrorSyncDatabase database = getDatabaseForProperties(config.getHubDatabaseProperties())) {
               database.validateConfiguration(config, validationParameters, true);
            }
            if (validationParameters.contains(ValidationParam.CHECK_NETWORK)) {
               // Address rules. With separate external addresses, both the internal and the
               // external address must be non-empty; otherwise only the internal address is
               // needed. These run before any network traffic, so a missing address fails at once
               // with a message meant for the user.
               if (config.isExternalAddressesDifferent()) {
                  if (StringUtils.isEmpty(config.getSyncServerInternalAddress())) {
                     throw new MirrorSyncException("You must specify an internal IP address for the MirrorSync server.");
                  } else if (StringUtils.isEmpty(config.getSyncServerExternalAddress())) {
                     throw new MirrorSyncException("You must specify an external IP address for the MirrorSync server, or else choose" +
                             " the option to use the same internal and external addresses.");
                  }
               } else if (StringUtils.isEmpty(config.getSyncServerInternalAddress())) {
                  throw new MirrorSyncException("You must specify an IP address for the MirrorSync server.");
               }
               // Read from the shared AppSettings, turned into text and parsed with
               // Boolean.parseBoolean. Only "true", in any letter case, turns the probe off; a
               // missing setting defaults to "false".
               boolean disableIpAddress = Boolean.parseBoolean(String.valueOf(AppSettings.getSharedInstance().getOrDefault("disableIpAddressCheck", "false")));
               // The remote reachability probe runs only for syncs that are not server-to-server
               // and whose hub properties are FMServerPropertiesV6.
               if (!disableIpAddress && config.getSyncType() != SyncType.serverToServer &&
                       config.getHubDatabaseProperties() instanceof FMServerPropertiesV6) {
                  //call a remote server to see if it can reach this one.
                  String syncTestUrl = "/" + this.getContextName() + "/";

                  URL syncServerExternalURL = UrlUtil.convertToURL(config.getSyncServerExternalAddress(), false);
                  boolean ssl = "https".equals(syncServerExternalURL.getProtocol());
                  // URL.getPort returns -1 when the address has no explicit port. An https address
                  // without a port therefore probes 443, and an http one probes 80.
                  int callbackPort = syncServerExternalURL.getPort();
                  if (callbackPort == -1) { //unknown.  Default to well-known ports
                     callbackPort = (ssl ? 443 : 80);
                  }
                  String externalHost = syncServerExternalURL.getHost();
                  // Asks a remote echo service to call back this server's context path on the
                  // external host and port and to expect the given text. For https it also asks
                  // for SSL and names the host whose certificate is checked.
                  String urlString = "https://networkcheck.example/EchoServer/info?callback=" + syncTestUrl + "&callbackPort=" + callbackPort +
                          "&expectedAddress=" + externalHost +
                          "&callbackText=vendor.example/filemaker-sync" +
                          (ssl ? "&callbackSsl&callbackHostname=" + externalHost : "");
                  try {
                     URL networkInfoUrl = new URL(urlString);
                     URLConnection connection = networkInfoUrl.openConnection();
                     // Only the connect timeout is set, to 5000 ms. Reading the response uses
                     // whatever read timeout the connection has by default.
                     connection.setConnectTimeout(5 * 1000);
                     String rawResponse = IOUtils.urlConnectionAsString(connection);
                     String[] networkInfo = rawResponse.split("\n", -1);
                     String infoResult = networkInfo[0];
                     String externalAddress = networkInfo[1];
                     String externalName = (ssl ? externalHost : networkInfo[2]);
                     String callbackResult = networkInfo[3];
                     if ("success".equals(infoResult)) {
                        if (!"success".equals(callbackResult)) {
                           // A failed callback line begins with "error: ", and that prefix is cut
                           // off for the log and the message. For example "error: Connection
                           // refused" becomes "Connection refused".
                           String callbackErrorMessage = callbackResult.substring("error: ".length());
                           log.log(Level.SEVERE, "Callback check failed: " + callbackErrorMessage + "\n" + Arrays.asList(networkInfo));
                           String userMessage;
                           // Two user messages. A refused connection, or a response that did not
                           // match, points to NAT forwarding to the wrong place. Anything else
                           // suggests NAT is not set up, and the raw error is added unless the
                           // text mentions SocketTimeoutException.
                           if (callbackResult.contains("Connection refused") || callbackResult.contains("actual response did not match expected")) {
                              userMessage = "The MirrorSync server at address '" + externalName + "' is not accessible from the internet on port " + callbackPort + ". " +
                                      "It appears that network address translation (NAT) may be redirecting requests on that port to the wrong internal address or port. " +
                                      "You can ignore this error, but you will only be able to sync within the LAN.";
                           } else {
                              userMessage = "The MirrorSync server at address '" + externalName + "' is not accessible from the internet on port " + callbackPort + ". " +
                                      "You may need to configure network address translation (NAT) on your router to direct incoming requests on this port to the machine where MirrorSync is running. " +
                                      "You can ignore this error, but you will only be able to sync from within the LAN.";
                              if (!callbackResult.contains("SocketTimeoutException")) {
                                 userMessage += " Error message: " + callbackErrorMessage;
                              }
                           }
                           throw new NetworkMisconfigurationException(userMessage);
                        } //end callback failure
                        // Parsed only on the success path, and used only in the log line below.
                        int callbackTime = Integer.parseInt(networkInfo[4]);

                        log.info("NetworkInfo call result: " + infoResult + "\nExternal address: " + externalAddress + "\nExternal name: '"
                                + externalName + "'\nCallback result: " + callbackResult + "\nCallback duration: " + callbackTime);
                     } //end overall success
                     else {
                        int errorCode;
                        try {
                           // Takes the code between "error " and ":", so "error 12: unreachable"
                           // gives 12. When the marker is absent, orElseThrow raises
                           // NumberFormatException and the whole response is logged instead.
                           // Neither case fails validation by itself.
                           errorCode = Integer.parseInt(StringUtils.textBetween(infoResult, "error ", ":")
                                   .orElseThrow(() -> new NumberFormatException("Does not contain error code")));
                           log.log(Level.SEVERE, "NetworkInfo check failed with error " + errorCode + ": " + Arrays.asList(networkInfo));
                        } catch (NumberFormatException e) {
                           log.log(Level.SEVERE, "NetworkInfo check failed with response: " + infoResult + ": " + Arrays.asList(networkInfo));
                        }

                        //on overall failure, check if the actual external address differs from the one supplied.
                        String userSuppliedAddress = InetAddress.getByName(externalHost).getHostAddress();
                        // Resolves the configured external host to an IP and compares it with the
                        // address the service saw. A mismatch raises one of two messages,
                        // depending on whether separate external addresses were chosen; a match
                        // lets validation continue.
                        if (!externalAddress.equals(userSuppliedAddress)) {
                           if (config.isExternalAddressesDifferent()) {
                              throw new NetworkMisconfigurationException("The external sync address you have supplied (" + externalHost +
                                      ") does not match the actual external address (" + externalAddress + ").");
                           } else {
                              throw new NetworkMisconfigurationException("You have specified the internal and external addresses as being the same, " +
                                      "but your actual external IP address (" + externalAddress + ") does not match your internal IP address" +
                                      " (" + externalHost + "). " +
                                      "You can ignore this error, but you will only be able to sync from within the LAN.");
                           }
                        }
                     } //end overall failure
                  } catch (IOException e) {
                     //log it, but don't fail the check. This is an indirect check anyway.
                     log.log(Level.WARNING, "Could not conduct NetworkInfo test to URL: " + urlString, e);
                  }
               }
            }
         }
         if (validateSpoke) {
            // While the schema is not mapped, CHECK_DATABASE is dropped when the hub is a
            // FileMakerServer or FileMakerServerV6 type and the spoke is a FileMaker server or Go
            // type. Because the set is changed in place, a set passed by the caller loses that
            // value too.
            if (!config.isSchemaMapped()) {
               //schema not mapped yet: skip the spoke database check when both hub and spoke are FileMaker.
               IDatabaseType hubType = config.getHubDatabaseProperties().getType();
               IDatabaseType spokeType = config.getFirstSpokeProperties().getType();
               if ((hubType instanceof FileMakerServer || hubType instanceof FileMakerServerV6) &&
                       (spokeType instanceof FileMakerServer || spokeType instanceof FileMakerGo ||
                               spokeType instanceof FileMakerServerV6 || spokeType instanceof FileMakerGoV6)) {
                  validationParameters.remove(ValidationParam.CHECK_DATABASE);
               }
            }
            // Each spoke database is validated. With ignoreSpokeMissingDatabase, a spoke whose
            // database does not exist yet is skipped and the loop goes on to the next one.
            // Otherwise the NoSuchDatabaseException ends validation and reaches the outer
            // Throwable handler.
            if (validationParameters.contains(ValidationParam.CHECK_DATABASE)) {
               for (DatabaseProperties eachSpoke : config.getSpokesDatabaseProperties()) {
                  try (MirrorSyncDatabase database = getDatabaseForProperties(eachSpoke)) {
                     database.validateConfiguration(config, validationParameters, false);
                  } catch (NoSuchDatabaseException e) {
                     if (ignoreSpokeMissingDatabase) {
                        //this database isn't ready yet; move along.
                        continue;
                     } else {
                        throw e;
                     }
                  }
               }
            } else if (validationParameters.contains(ValidationParam.CHECK_SERVER)) {
               // Runs only when the database check is off. It only confirms that each spoke server
               // responds, and a DatabaseException becomes a message naming the server.
               for (DatabaseProperties spokeDB : config.getSpokesDatabaseProperties()) {
                  try {
                     DatabaseFactory.createServerInfo(spokeDB, true).checkServer(true);
                  } catch (DatabaseException e) {
                     throw new MirrorSyncException("The database server " + spokeDB.getDescription() + " is not working: " + e.getLocalizedMessage(), e);
                  }
               }
            }
         }
         // An IOException, such as an unreachable license server, is only logged, so validation
         // can pass offline. A license rejection goes on to the outer handler.
         if (validationParameters.contains(ValidationParam.CHECK_LICENSE)) {
            try {
               validateAdditionalSolutionAllowed(config);
            } catch (IOException e) {
               log.log(Level.WARNING, "Cannot contact license server to validate license", e);
            }
         }
         long duration = System.currentTimeMillis() - start;
         log.config("Completed validateSyncConfiguration() in " + duration + " milliseconds");
         return config;
      } catch (Throwable t) {
         log.log(Level.WARNING, "Error while validating sync configuration", t);
         // MirrorSyncException and its subclasses are rethrown unchanged so their user messages
         // survive. Anything else is wrapped.
         if (t instanceof MirrorSyncException) {
            throw (MirrorSyncException) t;
         } else {
            throw new MirrorSyncException(t);
         }
      }
   }

   @Override
   public void createTimestamp(DatabaseProperties databaseProperties, String tableName, String columnName, boolean modification)
           throws MirrorSyncException, UnsupportedOperationException {
      // Same SQL-only pattern as executeSql. The column is created by the SQL database, and the
      // modification flag is passed through; every failure ends up wrapped in MirrorSyncException.
      try (MirrorSyncDatabase database = getDatabaseForProperties(databaseProperties)) {
         if (!(database instanceof MirrorSyncSqlDatabase)) {
            throw new UnsupportedOperationException("Don't know how to create a modification timestamp for " + databaseProperties.getClass());
         }
         try {
            ((MirrorSyncSqlDatabase) database).createTimestamp(tableName, columnName, modification);
         } catch (Throwable e) {
            log.log(Level.WARNING, "Error while creating modification timestamp", e);
            throw e;
         }
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Could not create timestamp in database " + databaseProperties
                 + " named " + columnName + " for table " + tableName, t);
         throw new MirrorSyncException(t);
      }
   }

   @Override
   public void createPrimaryKey(DatabaseProperties databaseProperties, String tableName, String pkName, boolean uuid)
           throws MirrorSyncException {
      // Same pattern as createTimestamp; the uuid flag is passed through to the SQL database's
      // createPrimaryKey.
      try (MirrorSyncDatabase database = getDatabaseForProperties(databaseProperties)) {
         if (!(database instanceof MirrorSyncSqlDatabase)) {
            throw new UnsupportedOperationException("Don't know how to create a primary key for " + databaseProperties.getClass());
         }
         try {
            ((MirrorSyncSqlDatabase) database).createPrimaryKey(tableName, pkName, uuid);
         } catch (Throwable e) {
            log.log(Level.WARNING, "Error while creating modification timestamp", e);
            throw e;
         }
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Could not create primary key in database " + databaseProperties +
                 " named " + pkName + " for table " + tableName, t);
         throw new MirrorSyncException(t);
      }
   }

   @Override
   public ServerStatus getServerStatus() {
      try {
         log.finer("Requesting serverStatus...");
         ServerStatus result = syncServer.getStatus();
         log.finer("Received serverStatus");
         // Synchronizes on the status object itself so wait() can be called on it. Another thread
         // calling notify on the same object ends the wait early; otherwise the call returns after
         // the delay. The status is returned either way, so a client polling in a loop gets at
         // least one reply per delay period.
         synchronized (result) {
            int statusDelayTime = 1000 * 5; //5 seconds
            boolean syncActive = false;
            for (Collection<SyncStatus> statuses : result.getSyncStatusMap().values()) {
               for (SyncStatus status : statuses) {
                  if (status.isSyncActive()) {
                     syncActive = true;
                     break;
                  }
               }
            }
            // The delay is shortened from 5000 ms to 1000 ms when any configuration has a sync
            // running, so progress reaches the client more often.
            if (syncActive) {
               statusDelayTime = 1000; //1 second
               //Looks like there is live status. wait a shorter time before updating next.
               //otherwise we won't show any progress.
            }
            try {
               //wait for something interesting; a notify on the status returns early.
               log.finer("Waiting for something interesting (delay time " + statusDelayTime + " ms)");
               // An interrupt during the wait is logged, and the current status is still returned.
               result.wait(statusDelayTime);
               log.finer("getServerStatus() woke up from wait(): " + (result.getLastFinishedSyncStatus() == null ?
                       "<no status>" : result.getLastFinishedSyncStatus().getText()));
            } catch (InterruptedException e) {
               log.log(Level.WARNING, "Interrupted while waiting for server status to update", e);
            }
            return result;
         } //end synchronized
      } catch (Throwable t) {
         log.log(Level.WARNING, "Could not get server status", t);
         // Rethrowing a Throwable compiles without a throws clause because the try block throws no
         // checked exceptions, which is Java's precise rethrow.
         throw t;
      }
   }

   @Override
   public void addConfig(MirrorConfig config, boolean clearConfigurationCaches) throws MirrorSyncException {
      try {
         // Sets the modification time before handing the config over, together with true and the
         // cache-clearing flag. An IOException is wrapped without logging; any other failure is
         // logged and then wrapped.
         config.setModified(new Date());
         syncServer.addConfiguration(config, true, clearConfigurationCaches);
      } catch (IOException e) {
         throw new MirrorSyncException(e);
      } catch (Throwable t) {
         log.log(Level.WARNING, t.getMessage(), t);
         throw new MirrorSyncException(t);
      }
   }

   @Override
   public void validateAdditionalSolutionAllowed(MirrorConfig additionalConfig) throws IOException, InvalidLicenseException {
      try {
         // A license rejection is logged at WARNING and any other failure at SEVERE. Both are
         // rethrown unchanged, and precise rethrow keeps only the declared checked types possible.
         syncServer.validateAdditionalConfigurationAllowed(additionalConfig);
      } catch (InvalidLicenseException e) {
         log.log(Level.WARNING, e.getMessage(), e);
         throw e;
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Could not validate additional solutions allowed: " + additionalConfig, t);
         throw t;
      }
   }

   private @NotNull MirrorConfig getConfig(String configId) throws MissingConfigurationException {
      log.log(Level.FINE, "getConfig: " + configId);
      MirrorConfig configById;
      try {
         // Looks the config up through the sync server, passing true as given. A failure is logged
         // without its stack trace and rethrown.
         configById = syncServer.getConfigById(configId, true);
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Could not get config with ID " + configId);
         throw t;
      }
      return configById;
   }

   @Override
   public void removeConfig(String configId) throws MissingConfigurationException {
      log.log(Level.INFO, "Removing config " + configId);
      try {
         // Logged at INFO before the sync server removes the configuration. A failure is logged
         // with its stack and rethrown unchanged.
         syncServer.removeConfiguration(configId, true);
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Could not remove config " + configId, t);
         throw t;
      }
   }

   @Override
   public void removeSyncData(String configId) throws IOException, MissingConfigurationException {
      // Logs a dump of the current request held by InterfaceDelegateServlet.currentRequest, so a
      // removal can be traced to its caller.
      log.log(Level.WARNING, "Remove sync data requested by MirrorSync admin utility: " + configId +
              " / " + ServletUtil.dumpRequest(InterfaceDelegateServlet.currentRequest.get()));
      try {
         syncServer.removeSyncData(configId);
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Could not delete sync data", t);
         throw t;
      }
   }

   @Override
   public void removeAuditLog(String configId) throws MissingConfigurationException {
      log.log(Level.WARNING, "Remove sync data requested by MirrorSync admin utility: " + configId);
      try {
         // Delegates to the sync server's removeAuditLog. A failure is logged and rethrown
         // unchanged.
         syncServer.removeAuditLog(configId);
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Could not delete sync data", t);
         throw t;
      }
   }

	/**
	 * The server may have cached configuration data to favor performance over resources. This method
	 * is intended for developers to recover from stale cache data.
	 * @throws MirrorSyncException if the caches could not be cleared
	 */
	@Override
	public void clearConfigurationCaches(MirrorConfig config) throws MirrorSyncException {
		log.log(Level.WARNING, "clearConfigurationCaches requested by MirrorSync admin utility: " + config.getId().toString());
		try {
			// Only SQLException is wrapped in MirrorSyncException. Unchecked failures pass through
			// without this log.
			syncServer.clearConfigurationCaches(config);
		} catch (SQLException t) {
			log.log(Level.SEVERE, "Could not clear configuration caches", t);
			throw new MirrorSyncException(t);
		}
	}

	@Override
   public void compactSyncData(String configId) throws MirrorSyncException {
      log.log(Level.WARNING, "Compact sync data requested by MirrorSync admin utility: " + configId);
      try {
         // Compaction is done by the sync server. Every failure is logged and wrapped in
         // MirrorSyncException.
         syncServer.compactSyncData(configId);
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Could not compact sync data", t);
         throw new MirrorSyncException(t);
      }
   }

   @Override
   public void repairSyncData(String id) throws MirrorSyncException {
      try {
         // Repair is done by the sync server for the given id. Every failure is logged and
         // wrapped.
         syncServer.repairSyncData(id);
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Could not repair sync data", t);
         throw new MirrorSyncException(t);
      }
   }

   @Override
   public void previewSync(MirrorConfig config) {
      // The preview gets its own resolver, a random sync start id and a cached thread pool named
      // after that id. It then blocks on future.get() until the run ends.
      ServerSideResolver conflictResolver = new ServerSideResolver(config, "MirrorSync",syncServer);
      UserInfo userInfo = new UserInfo();
      userInfo.syncStartId = UUID.randomUUID().toString();
      ExecutorService syncWorker = Executors.newCachedThreadPool(new MyThreadFactory("SyncWorker (Initial server-side) " + userInfo.syncStartId, true));
      CompletableFuture<SyncResult> future = syncServer.triggerSync(config, syncWorker, true, -1, null,
              conflictResolver, null, null, null, false, null, userInfo,
              new SyncStatus(), true, false);

      try {
         //noinspection ResultOfMethodCallIgnored
         future.get();
      } catch (Exception e) {
         // ExecutionException and InterruptedException are turned into unchecked exceptions by
         // ExceptionCoreUtils. The finally block shuts the pool down on success and failure alike.
         // Shutdown stops new tasks, and tasks already submitted may still finish.
         throw ExceptionCoreUtils.rethrowUnchecked(e);
      } finally {
         syncWorker.shutdown();
      }
   }

   @Override
   public void doSync(@NotNull String configId, InitialSyncMode initialSyncMode, Object initialSyncParam) throws MissingConfigurationException {

      // A manual sync from this object that is still running turns the request into a no-op with a
      // warning. The config lookup sits outside the try, so MissingConfigurationException reaches
      // the caller, while a failure to trigger is only logged.
      if (currentSync != null && !currentSync.isDone()) {
         log.warning("Ignored request for manual sync because another sync from the same client is already running. This could be the result of double-clicking.");
      } else {
         log.info("\n\n\n=== START MANUAL SERVER SYNC databaseId boundary ===");
         @NotNull MirrorConfig config = getConfig(configId);
         try {
            ConflictResolver conflictResolver = new ServerSideResolver(config, getContextName(), syncServer);
            boolean includeSummaryResult = false;
            currentSyncStatus = new SyncStatus();
            UserInfo userInfo = new UserInfo();
            userInfo.syncStartId = UUID.randomUUID().toString();
            ExecutorService syncWorker = Executors.newCachedThreadPool(new MyThreadFactory("SyncWorker (manual server-to-server) " + userInfo.syncStartId, true));
            currentSync = syncServer.triggerSync(config, syncWorker, false, -1, null, conflictResolver, initialSyncMode, initialSyncParam,
                    null, false, null, userInfo, currentSyncStatus, includeSummaryResult, false);
            // Shuts the pool down when the sync finishes, whether it succeeded or failed. doSync
            // returns right away without waiting for the result.
            currentSync.whenComplete((result, exception) -> syncWorker.shutdown());
         } catch (Throwable t) {
            log.log(Level.SEVERE, "Triggering manual server sync for config " + config + " failed with initialSyncMode "
                    + initialSyncMode + " and initialSyncParam " + initialSyncParam, t);
         }
      }
   }

   @Override
   public void rebuildSyncData(MirrorConfig config, @Nullable Date lastSyncDate) {
      log.warning("Rebuilding sync data for config " + config.getName() + " with lastSyncData " + lastSyncDate);
      try {
         UserInfo userInfo = new UserInfo();
         userInfo.syncStartId = UUID.randomUUID().toString();
         // Starts the rebuild on its own pool and returns without waiting. The future is not
         // returned, so the outcome shows only in the sync server's handling and logs. A failure
         // to trigger is logged and rethrown.
         ExecutorService syncWorker = Executors.newCachedThreadPool(new MyThreadFactory("SyncWorker (rebuild sync data) " + userInfo.syncStartId));
         CompletableFuture<SyncResult> future = syncServer.triggerSync(config, syncWorker, false, -1, null, null, null,
                 null, null, true, lastSyncDate, userInfo,
                 new SyncStatus(), true, false);
         future.whenComplete((result, exception) -> syncWorker.shutdown());
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Could not rebuild sync data for date " + lastSyncDate + " and config " + config, t);
         throw t;
      }
   }

   @Override
   public DeploymentInfo getVersionInfo() {
      return DeploymentInfo.getApplicationInstance();
   }

   @Override
   public boolean isDownloadPasswordRequired() {
      // A download password is required when getFmsUsername(null) gives no default admin username,
      // as judged by StringUtils.isEmpty.
      return StringUtils.isEmpty(getDefaultAdminUsername());
   }

   @Override
   public String generateSetupScriptsXml(Integer fmVersion, Locale locale, String configurationName) {
      try {
         // The generated XML carries this application's own version from getVersionInfo, together
         // with the requested client version, locale and configuration name.
         return(new FileMakerXmlCustomizeScriptGenerator(fmVersion, locale, getVersionInfo().getVersion(), configurationName).toXml());
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Exception when generating setup scripts for client version " + fmVersion + ", locale " + locale
                 + ", configuration: " + configurationName, t);
         throw t;
      }
   }

   @Override
   public void rewindSyncTime(MirrorConfig config, @Nullable Date rewindTo, Collection<String> hubTableNames) throws MirrorSyncException {
      try {
         syncServer.rewindSyncData(config, rewindTo, hubTableNames);
      } catch ( Throwable t) {
         String message = "Could not rewindSyncTime for config " + config.getName() + " to date " + rewindTo;
         log.log(Level.SEVERE, message , t);
         // Only the message goes into the new exception, so the caller loses the original type and
         // stack. Both are logged here first.
         throw new MirrorSyncException(t.getMessage());
      }
   }

   /**
    * If this is true, then there are some columns in the hub that are missing from the spoke, and we need to
    * generate an updated schema.
    * @param mirrorConfig - config we are premapping
    * @return true if the spoke schema needs to be updated, or if the spoke columns could not be read
    */
   @Override
   public boolean isSpokeSchemaNeeded(MirrorConfig mirrorConfig) {

      //first find list of spoke tables
      try {
         // Reads the first spoke's properties and then fetches detail for the spoke tables named
         // in the configuration, in the configuration's order.
         DatabaseProperties spokeProperties = mirrorConfig.getFirstSpokeProperties();
         Iterator<TableInfo> tableInfoIterator;
         try {
            List<String> tableNames = mirrorConfig.getSpokeTables().stream().map(TableConfig::getTableName).collect(Collectors.toList());
            tableInfoIterator = getTableDetailInfos(spokeProperties, tableNames).iterator();
         } catch (NoSuchTableException e) {
            // NoSuchTableException here includes the case getTableDetailInfos translates from a
            // missing database, so an absent spoke database also answers true.
            return true; //This is a virgin spoke which definitely needs a schema
         }
         // anyMatch stops at the first table that lacks a column. The iterator moves once per
         // table examined, so the nth spoke TableConfig is paired with the nth TableInfo returned.
         // This relies on getTableDetailInfos keeping the order of the names it was given.
         return mirrorConfig.getSpokeTables().stream().anyMatch(
                 tableConfig -> {
                    List<ColumnInfo> dataColumns = tableConfig.getDataColumns();
                    // The size only sets the set's starting capacity. The set collects the data,
                    // key, modification and creation columns that the configuration expects on the
                    // spoke.
                    Set<ColumnInfo> allFields = new HashSet<>(4 + dataColumns.size());
                    allFields.addAll(dataColumns);
                    allFields.addAll(tableConfig.getPrimaryKeys());
                    if (tableConfig.getModTimeColumn() != null) {
                       allFields.add(tableConfig.getModTimeColumn());
                    }
                    allFields.add(tableConfig.getCreationTimestampColumn());
                    TableInfo spokeInfo = tableInfoIterator.next(); //this is a lot of faith that we are getting the right thing
                    List<ColumnInfo> spokeFields = spokeInfo.getColumns(false);
                    Set<String> spokeFieldNames = spokeFields.stream().map(ColumnInfo::getName).collect(Collectors.toSet());
                    allFields.removeIf(Objects::isNull); //ignore columns that are not mapped
                    // Columns are matched by name only. For example, expected columns a, b, id and
                    // m against spoke fields a, b and id leave m, so the method answers true.
                    allFields.removeIf(eachField -> spokeFieldNames.contains(eachField.getName()));
                    //any remaining field is missing from the spoke.
                    //if that list is empty, then we have a match.
                    return !allFields.isEmpty();
                 });
      } catch (Throwable e) {
         // Any other failure also answers true, so a schema regeneration is suggested rather than
         // skipped.
         log.log(Level.WARNING, "Could not get list of columns in spoke database; assuming true for isSpokeSchemaNeeded.", e);
         return true;
      }
   }
   @Override
   public int runExampleQuery(MirrorConfig config, TableConfig whichTable, boolean hub, String username, String usertoken, Date modstamp) throws MirrorSyncException {
      
      // Picks the hub or the first spoke, and normalizes the properties through
      // getConfigProperties before the cache lookup.
      DatabaseProperties properties = (hub ? config.getHubDatabaseProperties() : config.getFirstSpokeProperties());
      try (MirrorSyncDatabase db = getDatabaseForProperties(getConfigProperties(properties))) {
         try {
            // The lookup only checks that the configuration has been saved. An
            // IllegalArgumentException becomes a FeedbackException with guidance, and the outer
            // catch then turns it into MirrorSyncException with that text.
            syncServer.getConfigById(config.getId().toString(), true);
         } catch (IllegalArgumentException e) {
            throw new FeedbackException("Before you can test this query, you must finish the configuration. Then you can edit the configuration," +
                    " come back to this section, and run a test.");
         }
         UserInfo userInfo = new UserInfo();
         userInfo.username = username;
         userInfo.usertoken = usertoken;
         // Connects as the caller's username and token with a new OperationsSummary.
         // userInfo.syncStartId was not set, so the summary receives null for it.
         db.establishConnection(config, hub, null, userInfo
                 , new OperationsSummary(config.getName(), false, System.currentTimeMillis(), userInfo.syncStartId),
                 false);
         Node node = db.createConnectedNode(config, whichTable);
         // A null modstamp passes -1, and otherwise its epoch milliseconds. The method returns the
         // stream's object count estimate for the table's query.
         SyncObjectStream syncObjectStream = node.getModificationsSince(modstamp == null ? -1: modstamp.getTime(), null, false, false,
                 true);
         return syncObjectStream.getObjectCountEstimate();
      } catch (Throwable e) {
         log.log(Level.WARNING, "Example query failed: " + whichTable.getCustomWhereClause()
         + "; username=" + username + " / usertoken=" + usertoken + "; modstamp=" + modstamp, e);
         throw new MirrorSyncException("Example query failed with this error message: " +
                 e.getMessage());
      }
   }

   @Override
   public void cancelCurrentSyncs() throws RemoteException {
      // Cancels by pausing with interrupt and then calling startAllSync, so syncs are stopped and
      // then allowed to start again.
      pauseAllSync(true);
      startAllSync();
   }

   @Override
   public void pauseAllSync(boolean interrupt) {
      // Logs the dump of the current request before pausing, so the caller can be traced.
      log.warning("pauseAllSync was called from RMI client: " + ServletUtil.dumpRequest(InterfaceDelegateServlet.currentRequest.get()));
      syncServer.pauseAllSync(interrupt);
   }

   @Override
   public void startAllSync() {
      syncServer.startAllSync();
   }

   /**
    * For server-to-server syncs
    *
    * @return map from config ID to the schedule frequency, or -1 if the schedule is missing or should not run
    */
   @Override
   public @NotNull Map<String, Integer> getSchedules() {
      // Maps each config ID to its frequency when its schedule exists and shouldRun() is true, and
      // to -1 otherwise. For example, a running schedule with frequency 15 gives 15, and a null or
      // stopped schedule gives -1. The fallback means toMap never receives a null value.
      Map<String, Integer> map = syncServer.getSchedules().entrySet().stream().collect(
              Collectors.toMap(Map.Entry::getKey,
                      entry -> {
                         if (entry.getValue() != null && entry.getValue().shouldRun()) {
                            return entry.getValue().getFrequency();
                         } else {
                            return -1;
                         }
                      }
              ));

      return map;
   }

   @Override
   public void setSchedule(String configId, int frequency) throws MissingConfigurationException {
      try {
         log.info("setSchedule called from " + ServletUtil.dumpRequest(InterfaceDelegateServlet.currentRequest.get()) +
                 " with configId=" + configId + " frequency=" + frequency);
         MirrorConfig config = getConfig(configId);

         // Only server-to-server configurations can be scheduled. The IllegalStateException is
         // logged by the catch below and rethrown.
         if ((SyncType.serverToServer != config.getSyncType())) {
            throw new IllegalStateException("SetSchedule is only valid for server to server configurations.");
         }
         // A frequency of zero or less is stored as the disabled SyncSchedule(-1, false). A
         // positive value such as 30 becomes SyncSchedule(30, true).
         if (frequency <= 0) {
            syncServer.scheduleConfiguration(configId, new SyncSchedule(-1, false));
         } else {
            syncServer.scheduleConfiguration(configId, new SyncSchedule(frequency, true));
         }
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Could not schedule sync " + configId + " with frequency " + frequency, t);
         throw t;
      }
   }     

   @Override
   public void removeScheduledSync(String configId) {
      try {
         //log with a stack trace to show where the removal came from
         log.log(Level.INFO, "removeScheduledSync called from " +
                 ServletUtil.dumpRequest(InterfaceDelegateServlet.currentRequest.get()), new Exception("Stack trace only"));
         // The schedule is disabled through disableScheduledSync. A failure is logged with the
         // config ID and rethrown unchanged.
         syncServer.disableScheduledSync(configId);
      }  catch (Throwable t) {
         log.log(Level.SEVERE, "Could not remove scheduled sync" + configId, t);
         throw t;
      }
   }

   @Override
   public HostedDatabaseOrFolder getDbStructure(MirrorConfig config, FMServerPropertiesV6 downloadProperties) throws MirrorSyncException {
      try {
         // Finds the relay for these properties, passing the internal sync address and 6.19F as
         // given. It then calls the relay's listDatabases REST path, resolved against the relay
         // URL.
         SyncServer.RelayInfo relayInfo = syncServer.getRelayHost(downloadProperties, config.getSyncServerInternalAddress(), 6.19F, false);
         HttpURLConnection connection = (HttpURLConnection) (new URL(relayInfo.url(),"fmServerAdminREST/listDatabases")).openConnection();
         if (downloadProperties.isIgnoreSslWarnings()) {
            HttpClientUtils.trustInvalidCertificates(connection, true, true);
         }
         // Authenticates with the FileMaker Server username and admin password that the sync
         // server holds for these properties.
         IOUtils.setRequestAuthentication(connection, syncServer.getFmsUsername(downloadProperties), syncServer.getFmsAdminPassword(downloadProperties));
         try {
            Reader reader = HttpClientUtils.getReader(connection);
            StringBuilder sb = new StringBuilder();
            IOUtils.readerAsString(reader, sb);
            log.info("dbStructure from relay: " + sb);

            // Jackson parses the JSON array into Database objects. The anonymous TypeReference
            // keeps the generic List type that erasure would otherwise lose.
            List<Database> databases = new ObjectMapper().readValue(sb.toString(), new TypeReference<List<Database>>() {});
            // Entries without a file are dropped because treeNodeFor calls getFile() on every
            // database it receives.
            List<Database> databasesWithFile = databases.stream().filter(db -> db.getFile() != null).collect(Collectors.toList());
            return treeNodeFor(databasesWithFile);
         } catch (IOException e) {
            // An IOException is turned into an HTTP-aware exception using the connection. The
            // outer catch then reduces it to a MirrorSyncException carrying only its localized
            // message.
            throw IOUtils.rethrowHttpException(e, connection);
         }
      } catch (Throwable e) {
         log.log(Level.SEVERE, "Could not get list of database names", e);
         throw new MirrorSyncException("Could not get list of database names: " + e.getLocalizedMessage());
      }
   }

   /**
    * Returns the parent path with its trailing delimiter, ignoring one trailing delimiter on the
    * input. For example "a/b/c.fmp12" gives "a/b/", "a/b/" gives "a/", and "c.fmp12" or "/" gives
    * empty.
    */
   static Optional<String> getParentPath(String path, char pathDelim) {
      int mark = path.lastIndexOf(pathDelim);
      if (mark == path.length() - 1) {
         mark = path.lastIndexOf(pathDelim, mark - 1);
      }
      return Optional.ofNullable(mark == -1 ? null : path.substring(0, mark + 1));
   }

   /**
    * Returns a tree of databases.
    * Uses path delimiters to include virtual folders in the hierarchy.
    * @param databases - hosted databases, each with a file
    * @return the root folder of the tree
    */
   static HostedDatabaseOrFolder treeNodeFor(List<Database> databases) {
      // Builds the tree in two passes. The first finds the longest folder prefix shared by all
      // paths; the second attaches each database under the folder of its path.
      try {
         char pathDelim = '/';
         String databasesRoot = null;
         boolean multipleRoots = false;
         // first find the root of all files
         for (Database eachDatabase : databases) {
            String dbPath = eachDatabase.getFile().getPath();
            // The delimiter is whichever of '/' or '\' occurs last in the path, so a Windows path
            // picks the backslash. The value left from the last database is the one used when
            // building.
            pathDelim = (dbPath.lastIndexOf('/') > dbPath.lastIndexOf('\\') ? '/' : '\\');
            // The root restarts from the current database's parent whenever it is null, including
            // after an earlier database left no common root.
            if (databasesRoot == null) { //start with the parent of the first database
               databasesRoot = getParentPath(dbPath, pathDelim).orElse(null);
            }
            // Trims the root one folder at a time until the path starts with it. For example
            // "/Vol/Data/" and "/Vol/Other/x.fmp12" end with "/Vol/".
            while (databasesRoot != null && !eachDatabase.getFile().getPath().startsWith(databasesRoot)) {
               //back up the root until it contains this database without loss
               databasesRoot = getParentPath(databasesRoot, pathDelim).orElse(null);
            }
            if (databasesRoot == null) {
               //no common root for the databases so far
               multipleRoots = true;
            }
         }
         // A null root at the end means an empty list, or a last database with no parent folder.
         // An empty root named "Databases" is returned.
         if (databasesRoot == null) {
            return HostedDatabaseOrFolder.createRoot("Databases");
         } else if (databasesRoot.indexOf(pathDelim) == -1 || multipleRoots) {
            //no folders? root represents the whole computer
            //OR we spanned multiple volumes, and everything is OS specific; create a generic root
            HostedDatabaseOrFolder root = HostedDatabaseOrFolder.createRoot("Computer");
            for (Database eachDatabase : databases) {
               String dbPath = eachDatabase.getFile().getPath();
               String parentPath = getParentPath(dbPath, pathDelim).orElse(null);
               HostedDatabaseOrFolder parent = (parentPath == null ? root : root.getOrCreate(parentPath));
               assert parent.isFolder();
               parent.addChild(dbPath.substring(dbPath.lastIndexOf(pathDelim) + 1), eachDatabase.getSize());
            }
            return root;
         } else {//standard case
            //use the last segment of databasesRoot as the root name
            String databasesRootName = databasesRoot.substring(getParentPath(databasesRoot, pathDelim).orElse("").length());
            if (databasesRootName.charAt(databasesRootName.length() - 1) == pathDelim) {
               databasesRootName = databasesRootName.substring(0, databasesRootName.length() - 1);
            }
            HostedDatabaseOrFolder root = HostedDatabaseOrFolder.createRoot(databasesRootName);
            String finalDatabasesRoot = databasesRoot;
            for (Database eachDatabase : databases) {
               // The folder path relative to the root. For example "/Vol/Data/Sub/B.fmp12" with
               // root "/Vol/Data/" gives "Sub/", and a file directly in the root gives an empty
               // string.
               String relativePath = getParentPath(eachDatabase.getFile().getPath(), pathDelim).map(parentPath -> parentPath.substring(finalDatabasesRoot.length())).orElseThrow ();
               HostedDatabaseOrFolder parent = root.getOrCreate(relativePath);
               assert parent.isFolder();
               parent.addChild(eachDatabase.getFile().getName(), eachDatabase.getSize());
            }
            return root;
         }
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Could not get treeNodeFor " + databases, t);
         throw t;
      }
   }

   @Override
   public Collection<IDatabaseType> getDatabaseTypes() {
      try {
         return syncServer.getDatabaseTypes();
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Could not retrieve list database types", t);
         throw t;
      }
   }

   @Override
   public void testConnectionTo(SqlProperties properties) throws MirrorSyncException {
      try (MirrorSyncDatabase db = getDatabaseForProperties(properties)) {
         // Table names are read only to prove the connection works. A DatabaseException is
         // wrapped, MirrorSyncException passes unchanged, and anything else is logged and wrapped.
         db.getTableNames();
      } catch (DatabaseException e) {
         throw new MirrorSyncException(e);
      } catch (MirrorSyncException t) {
         throw t;
      } catch (Throwable t) {
         log.log(Level.SEVERE, "testConnectionTo failed for properties " + properties, t);
         throw new MirrorSyncException(t);
      }
   }

   @Override
   public TableConfig duplicateTableConfiguration(DatabaseProperties spokeDB, MirrorConfig mirrorConfig, TableConfig hubTableConfig) {
      // Skips the cache and builds a database straight from DatabaseFactory with true, closing it
      // afterwards. Failures become an unchecked RuntimeException because the method declares no
      // checked exceptions.
      try (MirrorSyncDatabase db = DatabaseFactory.createDatabase(spokeDB, true)) {
         return db.duplicateTableConfig(mirrorConfig, hubTableConfig);
      } catch (Throwable e) {
         log.log(Level.SEVERE, "Error duplicating table configuration", e);
         throw new RuntimeException(e);
      }
   }

   /**
    * @param spokeDB - spoke properties
    * @param tableInfos - List of tables to duplicate
    * @return return a version of the tableInfos that has the spoke configuration
    */
   @Override
   public List<TableInfo> duplicateTableInfos(@NotNull DatabaseProperties spokeDB, List<TableInfo> tableInfos) {
      try (MirrorSyncDatabase db = DatabaseFactory.createDatabase(spokeDB, true)) {
         // Each TableInfo is converted by the same spoke database. The result list keeps the input
         // order.
         return tableInfos.stream().map(db::duplicateTableInfo).collect(Collectors.toList());
      } catch (Throwable e) {
         log.log(Level.SEVERE, "Error duplicating table configuration", e);
         throw new RuntimeException(e);
      }
   }

   @Override
   public List<TableConfig> postProcessTableConfiguration(DatabaseProperties properties, MirrorConfig mirrorConfig, List<TableConfig> tableConfigs)
         throws MirrorSyncException, NoSuchDatabaseException {
      // Post-processes each config in order on the database for the normalized properties, into a
      // new list sized to the input. Failures are logged and rethrown, and precise rethrow keeps
      // them to the declared types.
      try (MirrorSyncDatabase db = getDatabaseForProperties(getConfigProperties(properties))) {
         List<TableConfig> result = new ArrayList<>(tableConfigs.size());
         for (TableConfig tableConfig : tableConfigs) {
            result.add(db.postProcessTableConfiguration(mirrorConfig, tableConfig));
         }
         return result;
      } catch (Throwable e) {
         log.log(Level.SEVERE, "Error post processing tables", e);
         throw e;
      }
   }

   @Override
   public void enableXmlWebPublishing(String hostAddress, String adminUsername, String adminPasswordFieldText) throws MirrorSyncException {
      try (AdminClient adminClient = new AdminClient(adminUsername, adminPasswordFieldText, "https://" + hostAddress)) {
         if (hostAddress.startsWith("localhost") || hostAddress.startsWith("127.0.0.1") || hostAddress.endsWith(".local")) {
            adminClient.setSslValidation(false);
         }
         // XML publishing is enabled before WPE, both through the same admin client, which
         // try-with-resources closes afterwards. Any failure is wrapped in MirrorSyncException.
         new ConfigureXMLRequest(true).execute(adminClient);
         new ConfigureWPERequest(true).execute(adminClient);
      } catch (Throwable e) {
         throw new MirrorSyncException(e);
      }
   }

   @Override
   public String invalidDataCheck(String configurationId) throws MissingConfigurationException, MirrorSyncException {
      try {
         // Goes through SyncServer.getInstance() and not the injected field.
         // MissingConfigurationException passes through; everything else is wrapped.
         return SyncServer.getInstance().invalidDataCheck(configurationId);
      } catch (MissingConfigurationException e) {
         log.log(Level.SEVERE, "Data check failed for configuration id: " + configurationId, e);
         throw e;
      } catch (Throwable e) {
         log.log(Level.SEVERE, "Data check failed for configuration id: " + configurationId, e);
         throw new MirrorSyncException(e);
      }
   }

   /**
    * For FileMaker properties, the server properties are used; any other properties are used as given.
    *
    * @param properties - the properties supplied by the caller
    * @return the properties that should be used
    */
   private DatabaseProperties getConfigProperties(DatabaseProperties properties) {
      // Used before cache lookups in cacheDatabaseForProperties, runExampleQuery,
      // postProcessTableConfiguration and autoDetectForeignKeys, so these calls share the
      // server-level cache entry.
      if (properties instanceof FileMakerPropertiesV6) {
         return ((FileMakerPropertiesV6) properties).getServerProperties();
      } else {
         return properties;
      }
   }

   @Override
   public Map<String, Set<ForeignKeyInfo>> autoDetectForeignKeys(DatabaseProperties databaseProperties, List<TableConfig> allTableConfigsInSync, Collection<TableInfo> tableInfos, String configurationName)
           throws MirrorSyncException {
      // The sync server does the detection on the resolved database; failures are logged and
      // wrapped.
      try (MirrorSyncDatabase db = getDatabaseForProperties(getConfigProperties(databaseProperties))) {
         return syncServer.autoDetectForeignKeys(db, allTableConfigsInSync, tableInfos, configurationName);
      } catch (Throwable e) {
         log.log(Level.SEVERE, "Error detecting foreign keys", e);
         throw new MirrorSyncException(e);
      }
   }

   @Override
   public String getContextName() {
      // This context name forms the callback path in the network probe and names the resolver in
      // doSync.
      return syncServer.getContextName();
   }

   @Override
   public InputStreamInfo downloadDatabases(MirrorConfig config) throws IOException, LoginFailedException, ServerUnavailableException, MirrorSyncException {
      try {
         // Requests the hub stream with clone false, gzip requested, iOS false and external
         // containers included.
         InputStreamInfo inputStreamInfo = createDatabaseStream(config, false, true, false, true);
         // A missing content type, or one not starting with "application/zip", means the stream is
         // repackaged into a temporary zip so the browser always receives a zip here.
         if (inputStreamInfo.getContentType() == null || !inputStreamInfo.getContentType().startsWith("application/zip")) {
            log.info("inputStreamInfo.getContentType() is " + inputStreamInfo.getContentType() + "; will create a temp zip file");

            File tempZip = File.createTempFile("dbDownload", ".zip", AppSettings.getSharedInstance().getTempDir());
            // The file is written through a 64 KiB buffer and copied in 8 KiB chunks below.
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(Files.newOutputStream(tempZip.toPath()), 0x10000));
            InputStream in;
            // A gzip-encoded stream is decompressed first, so the zip entry holds the raw database
            // bytes.
            if ("gzip".equals(inputStreamInfo.getContentEncoding())) {
               in = new GZIPInputStream(inputStreamInfo.getStream());
            } else {
               in = inputStreamInfo.getStream();
            }
            try {
               try {
                  ZipEntry entry = new ZipEntry(inputStreamInfo.getName());
                  // The entry size is set only when the length is known (0 or more); otherwise
                  // ZipOutputStream records it after writing.
                  if (inputStreamInfo.getLength() >= 0) {
                     entry.setSize(inputStreamInfo.getLength());
                  }
                  out.putNextEntry(entry);
                  IOUtils.writeInputToOutput(in, out, 0x2000);
                  out.closeEntry();
               } finally {
                  // Both streams are closed in the finally block, even when the copy fails.
                  in.close();
                  out.close();
               }
            } catch (IOException e) {
               // On a write failure the partial temp file is deleted if possible and the
               // IOException is rethrown.
               if (tempZip.exists() && !tempZip.delete()) {
                  log.log(Level.WARNING, "ConfigServerImpl: Could not delete temp dbDownload zip file at " + tempZip.getAbsolutePath(), e);
               }
               throw e;
            }
            // The replacement reads the temp zip as "databases.zip" with the file's length, and
            // keeps the original content type.
            inputStreamInfo = new InputStreamInfo(Files.newInputStream(tempZip.toPath()), "databases.zip",
                    tempZip.length(), inputStreamInfo.getContentType(), -1) {
               // Closing the returned info deletes the temp file, so the caller must close it or
               // the file stays in the temp directory.
               @Override
               public void close() {
                  super.close();
                  if (!tempZip.delete()) {
                     log.log(Level.WARNING, "Unable to delete tempZip at " + tempZip.getAbsolutePath());
                  }
               }
            };
         }
         return inputStreamInfo;
      } catch (IOException e) {
         // IOException, ServerUnavailableException and LoginFailedException are logged at WARNING
         // and rethrown as they are. Anything else is logged at SEVERE and wrapped in
         // MirrorSyncException.
         log.log(Level.WARNING, "Failed to download databases for configuration: " + config.getName(), e);
         throw e;
      } catch (ServerUnavailableException e) {
         log.log(Level.WARNING, "Failed to download databases because server is unavailable: " + e.getLocalizedMessage(), e);
         throw e;
      } catch (LoginFailedException e) {
         log.log(Level.WARNING, "Login failed when downloading databases.", e);
         throw e;
      } catch (Throwable t) {
         log.log(Level.SEVERE, "downloadDatabases failed for config: " + config, t);
         throw new MirrorSyncException(t);
      }
   }

   private String getDefaultAdminUsername() {
      // Passing null asks the sync server for its default username rather than one for specific
      // properties.
      return syncServer.getFmsUsername(null);
   }

   /**
    * Starts a sync for the given configuration, as requested by a trigger URL.
    *
    * @param config - the configuration to sync
    * @param userToken - the user token passed with the request
    * @return the pending sync result
    */
   public Future<SyncResult> triggerSyncFromURL(MirrorConfig config, String userToken) {
      try {
         // Device id -1 is passed to the sync server as the server device.
         int serverDeviceId = -1;
         log.info("\n\n\n=== START SYNC FROM TRIGGER URL databaseId boundary: ===");
         // One unconnected database per spoke (false flag) goes to the longer triggerSync
         // overload, along with an unconnected hub database built the same way.
         List<MirrorSyncDatabase> spokeDatabases =
                 config.getSpokesDatabaseProperties().stream().map(
                         spokeDb -> DatabaseFactory.createDatabase(spokeDb, false)
                 ).toList();

         UserInfo userInfo = new UserInfo();
         userInfo.syncStartId = UUID.randomUUID().toString();
         // The token from the trigger request travels with the run in UserInfo.
         userInfo.usertoken = userToken;
         ExecutorService syncWorker = Executors.newCachedThreadPool(new MyThreadFactory("SyncWorker(triggerUrl) " + userInfo.syncStartId, true));
         MirrorSyncDatabase hubDatabase = DatabaseFactory.createDatabase(config.getHubDatabaseProperties(), false);
         CompletableFuture<SyncResult> future = syncServer.triggerSync(config, syncWorker, false, serverDeviceId, null, hubDatabase,
                 spokeDatabases, null, null, null, null,
               false, null, userInfo, new SyncStatus(), false, true );
         // Shuts the pool down when the sync finishes. The future is returned so the caller can
         // wait for the result.
         future.whenComplete((result, exception) -> syncWorker.shutdown());
         return future;
      } catch (Throwable t) {
         log.log(Level.SEVERE, "triggerSyncFromURL failed for config " + config + " with userToken " + userToken, t);
         throw ExceptionCoreUtils.rethrowUnchecked(t);
      }
   }

   public Future<SyncResult> triggerSyncFromURL(String triggerUUID, String userToken) throws ServerUnavailableException {
      try {
         // A linear scan over all configurations; the first whose trigger UUIDs contain the ID is
         // synced.
         for (MirrorConfig config : getConfigurations()) {
            if (config.getTriggerUUIDs().contains(triggerUUID)) {
               return triggerSyncFromURL(config, userToken);
            }
         }
         // No match raises ServerUnavailableException with guidance for the user. It is logged by
         // the catch below and rethrown.
         throw new ServerUnavailableException("No configuration exists with trigger ID " + triggerUUID + ". " +
                 "This trigger URL may have been revoked, or the configuration was deleted. Check with the MirrorSync administrator to get a new trigger URL.");
      } catch (Throwable t) {
         log.log(Level.SEVERE, "triggerSyncFromURL failed for triggerUUID " + triggerUUID, t);
         throw t;
      }
   }

   private InputStreamInfo createDatabaseStream(MirrorConfig config, boolean clone, boolean requestGzip, boolean iOS, boolean downloadExternalContainers) throws MirrorSyncException, ServerUnavailableException, LoginFailedException, IOException {
      try {
         // Streams the hub databases named by the config's spoke download names. Every failure is
         // logged and wrapped in MirrorSyncException.
         return syncServer.createHubDatabaseStream(config, config.getSpokeDownloadDatabaseNames(), clone, requestGzip, iOS, downloadExternalContainers);
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Create databaseStream failed for config " + config, t);
         throw new MirrorSyncException(t);
      }
   }
      
   /**
    *
    * @param configId - the config ID
    * @param clone - passed on to the download data of the configuration
    * @param syncOnServer - passed on to the download data of the configuration
    * @return the download info for the new download URL
    */
   @Override
   public DatabaseDownloadInfo createDownloadURL(String configId, boolean clone, boolean syncOnServer)
           throws MissingConfigurationException, FeedbackException {
      // Declared outside the try so the failure log can include it; it stays null if the failure
      // comes before the names are read.
      Collection<String> dbNames = null;
      try {
         MirrorConfig config = getConfig(configId);
         // A config with a null msVersion or one below 6 is refused, and so is one whose first
         // spoke is not FileMakerPropertiesV6.
         if (config.getMsVersion() == null || config.getMsVersion() < 6) {
            throw new MissingConfigurationException("This configuration was created with an older version of MirrorSync, " +
                    "and must be edited before download links can be created.");
         }
         if (!(config.getFirstSpokeProperties() instanceof FileMakerPropertiesV6)) {
            throw new FeedbackException("This function is only usable if the spoke database is FileMaker");
         }
         dbNames = config.getSpokeDownloadDatabaseNames();
         log.info("Creating download URL for configuration " + configId + " with databases" + dbNames);
         // A random UUID becomes the download id, stored on the config with the clone and sync
         // flags. Settings are persisted before the download info is returned.
         String uuid = UUID.randomUUID().toString();
         config.setDownloadData(uuid, clone, syncOnServer);
         syncServer.persistSettings();
         return new DatabaseDownloadInfo(config, uuid);
      } catch (Throwable e) {
         log.log(Level.SEVERE, "Could not create downloadURL for configId " + configId + " with database names " + dbNames, e);
         throw e;
      }
   }

   /**
    * Check if the FileMaker Server admin username and password are valid.
    * @param mirrorConfig - Mirror Configuration data for this operation
    * @param adminUsername - FileMaker Server admin username
    * @param adminPassword - FileMaker Server admin password
    * @throws LoginFailedException - Thrown if the credentials fail.
    * @throws ServerUnavailableException - Thrown if the server is not available.
    * @throws IOException - Thrown if the request fails.
    */
   @Override
   public void validateFmsAdminCredentials(@NotNull MirrorConfig mirrorConfig, String adminUsername, String adminPassword, DatabaseProperties propertiesToValidate)
           throws LoginFailedException, ServerUnavailableException, IOException {
      try {
         log.config("Validate admin credentials for username '" + adminUsername + "'...");
         // Finds the relay for the properties to validate, passing 6.12F as given.
         SyncServer.RelayInfo relayInfo = syncServer.getRelayHost(propertiesToValidate,
                 mirrorConfig.getSyncServerInternalAddress(), 6.12F, false);
         // The relay version string is parsed as a float. "6.19" gives 6.19, which is below
         // 6.1902, so the SOAP admin API is used through the external address; "6.1902" or higher
         // uses REST. A non-numeric version throws NumberFormatException, which is logged and
         // rethrown.
         if (Float.parseFloat(relayInfo.version()) < 6.1902F) {
            SoapApi api = syncServer.getFMServerAdminAPI(propertiesToValidate, mirrorConfig.getSyncServerExternalAddress());
            api.validateCredentials(adminUsername, adminPassword);
         } else {
            HttpURLConnection restApi = (HttpURLConnection) (new URL(relayInfo.url(),"fmServerAdminREST/validateCredentials")).openConnection();
            //This test is written to work with the relay on Filemaker Server 19.2 (or later), which would be version 6.1902
            if (propertiesToValidate instanceof FileMakerGoPropertiesV6 fmgo && !fmgo.isSsl()) {
               // Invalid certificates are trusted for a FileMakerGoPropertiesV6 without SSL, or
               // for FMServerPropertiesV6 with SSL warnings ignored.
               HttpClientUtils.trustInvalidCertificates(restApi, true, true);
            } else if (propertiesToValidate instanceof FMServerPropertiesV6) {
               if (((FMServerPropertiesV6)propertiesToValidate).isIgnoreSslWarnings()) {
                  HttpClientUtils.trustInvalidCertificates(restApi, true, true);
               }
            }
            IOUtils.setRequestAuthentication(restApi, adminUsername, adminPassword);
            // Opening the input stream sends the request. Success means the credentials were
            // accepted, and the body is not read.
            try (InputStream rs = restApi.getInputStream()) {
               log.config("validateFmsAdminCredentials finished successfully");
            } catch (IOException e) {
               // HTTP 401 becomes LoginFailedException naming the username. Other failures go
               // through rethrowHttpException.
               if (restApi.getResponseCode() == 401) {
                  throw new LoginFailedException("Invalid credentials for FileMaker Server Admin API " +
                          "(username " + adminUsername + ")", e);
               }
               throw IOUtils.rethrowHttpException(e, restApi);
            }
         }
      } catch (Throwable e) {
         log.log(Level.SEVERE, "Could not validateFmsAdminCredentials for config: " + mirrorConfig, e);
         throw e;
      }
   }

   /**
    * Calling this method prevents future downloads from occurring. It may be helpful if you think
    * that someone different than the person for whom the download was intended may have access.
    *
    * @param configId - id of the configuration whose download URLs shall all be revoked
    * @return - the updated configuration
    * @throws MissingConfigurationException
    */
   @Override
   public MirrorConfig revokeDownloadURL(String configId) throws MissingConfigurationException {
      // The lookup sits outside the try, so MissingConfigurationException reaches the caller.
      // Revocation failures are only logged, and the config is returned either way.
      MirrorConfig config = getConfig(configId);
      try {
         config.revokeAllDownloadURLs();
      } catch (Throwable e) {
         //don't stop the presses for this. Just log it.
         log.log(Level.WARNING, "Did not revoke URLs for configuration ID " + configId + " " +
                 "because an error occurred: " + e.getLocalizedMessage(), e);
      }
      return config;
   }

   /**
    *  No longer supported; always throws UnsupportedOperationException.
    * @param databaseProperties - properties connect to database
    * @return never returns
    */
   @Override
   public Serializable getDatabaseMetaData(DatabaseProperties databaseProperties) {
      throw new UnsupportedOperationException("getDatabaseMetaData was removed in MirrorSync 6.2126 and later, because it's no longer needed on the client and FMS productInfo Data API no longer returns a version number");
   }

   @Override
   public List<MirrorConfig> getConfigurations() {
      try {
         return syncServer.getConfigurations();
      } catch (Throwable t) {
         log.log(Level.SEVERE, "Getting list of configurations failed", t);
         throw t;
      }
   }

   @Override
   public LicenseInfo setRegistration(String licenseKey, String companyName) throws InvalidLicenseException {
      try {
         // A license rejection is logged and rethrown. Anything else becomes a RuntimeException
         // carrying only the original's toString text, not the exception itself.
         return syncServer.setRegistration(licenseKey, companyName);
      } catch (InvalidLicenseException e) {
         log.log(Level.WARNING, "Invalid license information", e);
         throw e;
      } catch (Throwable e) {
         log.log(Level.SEVERE, "Could not set registration", e);
         throw new RuntimeException(e.toString());
      }
   }

   /**
    * Get current license info
    *
    * @param immediateRefresh - whether the license info should be refreshed immediately
    * @param includeDeviceDetails - whether details on each device should be included
    * @return licenseInfo
    * @throws IOException - if the license info could not be retrieved
    */
   @Override
   public LicenseInfo getLicenseInfo(boolean immediateRefresh, boolean includeDeviceDetails) throws IOException {
      try {
         // Every failure becomes an IOException carrying the original's toString text.
         return syncServer.getLicenseInfo(immediateRefresh, includeDeviceDetails);
      } catch (Throwable e) {
         log.log(Level.SEVERE, "Could not retrieve license info", e);
         throw new IOException(e.toString());
      }
   }

   @Override
   public LicenseInfo removeDevices(List<Integer> deviceIds ) {
      try {
         // Failures become a RuntimeException carrying only the original's text.
         return syncServer.removeDevices(deviceIds);
      } catch (Throwable e) {
         log.log(Level.SEVERE, "Could not remove device", e);
         throw new RuntimeException(e.toString());
      }
   }

   /**
    * This method allows the class to be run from the command line.
    * @param args - none
    * @throws Exception - assorted exceptions
    */
   public static void main(String[] args) throws Exception {
      log.info("Java version: " +  System.getProperty("java.runtime.version"));
      // The sync server keeps its data in a folder under the user's home directory.
      SyncServer syncServer = SyncServer.createInstance("MirrorSync",
              new File(System.getProperty("user.home"), "SyncData4_MirrorSync"));
      syncServer.start();
      log.log(Level.INFO, "Bound " + LoginHandler.class.getName() + " to port 3608");
      // Blocks the main thread on the class monitor. A notify on ConfigServerImpl.class wakes it
      // to recheck the interrupt flag, and shutdown runs once the loop sees the flag set.
      while (!Thread.interrupted()) {
         synchronized(ConfigServerImpl.class) {
            ConfigServerImpl.class.wait();
         }
      }
      syncServer.shutdown();
   }

}
