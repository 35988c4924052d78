/*
 * Keeps sync metadata in an HSQL database and sends the SQL for each store instance through one
 * single-thread executor, so its connection is used only by that worker thread. The constructor
 * opens the connection on the worker, which creates or upgrades the schema and prepares the
 * SyncJoin lookup; getSyncJoinFor then loads or creates HsqlSyncJoin objects and caches them in
 * activeJoins under a hub~spoke key. Static helpers open connections and apply database-wide
 * settings once per URL, close connections by shutdown mode, and rebuild a damaged database from
 * its log files in a repair directory that replaces the original. Schema upgrades take a write
 * lock shared by every store on the same data directory, and close() commits active work, queues
 * the connection close, then stops the worker.
 */
package com.nortetix.sync;

import com.mchange.v2.c3p0.DataSources;
import com.nortetix.core.AppSettings;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.database.JDBCHelper;
import com.nortetix.database.JDBCUtils;
import com.nortetix.format.ByteLengthFormat;
import com.nortetix.infrastructure.ClassUtils;
import com.nortetix.io.IOUtils;
import com.nortetix.io.ProcessUtils;
import com.nortetix.io.RecursiveDirectoryScanner;
import com.nortetix.shared.DebugTimer;
import com.nortetix.thread.MyThreadFactory;
import com.nortetix.thread.ThreadUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.Format;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.GZIPInputStream;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.hsqldb.HsqlException;
import org.hsqldb.jdbc.JDBCPool;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Stores sync metadata in an HSQL database in its own data directory, separate from the data being sync'ed, so that
 * sync data can be reset on its own without impacting the hub or spoke database.
 */
public class HsqlJoinStore implements AutoCloseable {
  
  private static final Logger log = Logger.getLogger(HsqlJoinStore.class.getName());
  
  /**
   * Pools destroyed and emptied by shutdown().
   */
  private static final Map<String,JDBCPool> dataSources = new HashMap<>(3);
  /**
   * Incremented in _openConnection only after a connection is fully set up, and decremented in
   * closeConnection's task whether or not the close succeeds. It feeds log messages only.
   */
  private static final AtomicInteger connectionCount = new AtomicInteger();

  /**
   * createSchema stamps new databases with this value, and updateSchema runs each upgrade step
   * numbered above the stored version up to it. A new schema step needs a new upgrade block,
   * matching DDL in createSchema and a bump here.
   */
  private static final int CURRENT_SCHEMA_VERSION = 6;

  /**
   * Reassigned by every _openConnection from DriverManager for the URL being opened, so it holds
   * the driver of the most recent open.
   */
  public static Driver hsqlDriver;
  /**
   * URLs whose database-wide settings _openConnection has already applied while this class is
   * loaded, so later connections to the same URL skip that block.
   */
  private static final Set<String> configuredDatabases = new HashSet<>();

  /**
   * The store's only connection. It is opened on the worker thread and used by tasks sent to that
   * thread.
   */
  private final Connection conn;

  /**
   * Null after a successful constructor; validateWritability throws it when set.
   */
  private final SyncStoreException connectionError;

  /**
   * Active joins keyed by "hubIdentifier~spokeIdentifier" in insertion order. Every access
   * synchronizes on the map itself.
   */
  private final Map<String,HsqlSyncJoin> activeJoins = new LinkedHashMap<>();

  /**
   * Statements closed by close() before the connection is shut. It holds the SyncJoin lookup
   * statement.
   */
  private final Collection<PreparedStatement> cleanupList = new LinkedList<>();
  
  /**
   * Prepared lazily by createGetSyncJoinStatement. Creating it is also what triggers schema
   * creation and upgrade, so the constructor calls that method before anything else.
   */
  private PreparedStatement getSyncJoinStatement;
  
  /**
   * Width of the nodeId VARCHAR columns that createSchema creates. It matters only when a new
   * schema is created, because updateSchema never changes those columns.
   */
  private final int pkNodeLength;
  
  protected final File dataDir;

  protected final String dbName;

  /**
   * Single-thread executor, so tasks submitted by any caller run one at a time, in submission
   * order, on hsqlWorkerThread.
   */
  protected final ExecutorService executorService;
  /**
   * Created on the worker thread in the constructor task. getTableIdFor uses it, and it caches its
   * statements in preparedStatementCache, which close() closes and clears.
   */
  private JDBCHelper jdbc;
  private HashMap<String,PreparedStatement> preparedStatementCache;
  /**
   * The executor's thread, captured inside the constructor task. isWorkerThread compares against
   * it so that runSqlTask can run tasks inline instead of waiting on itself.
   */
  protected final Thread hsqlWorkerThread;

  /**
   * Read and written only through the synchronized accessors below, which lock on this store.
   */
  private Throwable syncJoinException = null;
  
  private static final boolean USE_CONNECTION_POOLING = false;

  /**
   * Stays at the epoch (0 ms) until getExistingSchemaVersion reads the stored creation date. It
   * also stays there when the settings row has no such column.
   */
  @NotNull
  private Date schemaCreationDate = new Date(0);

  /**
   * One lock per absolute data-directory path, shared by every store opened on that directory in
   * this process. updateSchema holds the write lock while it upgrades.
   */
  private static final ConcurrentMap<String,ReentrantReadWriteLock> syncJoinLocks = new ConcurrentHashMap<>();
  private final ReentrantReadWriteLock rwLock;

  /**
   * Locks for table data, keyed on the data directory path plus the table id.
   */
  Map<String,ReentrantLock> tableDataToLock = new HashMap<>();

  /**
   * Cached mappings of nodeIds to syncIds, keyed on the data directory path plus the table id.
   */
  Map<String,Map<String,Long>> tableDataToSyncIdMap = new HashMap<>();

  /**
   * Makes sure the data directory exists and the HSQL driver class is loadable, then opens the
   * connection through _openConnection. A directory that is missing and cannot be created raises
   * SyncStoreException before any driver work starts.
   */
  public static Connection openConnection(@NotNull File dataDirectory, String dbName, @Nullable String description)
    throws SyncStoreException {
    // A null directory throws IllegalArgumentException that names dataDirectory and
    // openConnection.
    if (dataDirectory == null) $$$reportNull$$$0(0);
    // mkdirs is attempted only when the directory is missing, and its false result is treated as
    // failure.
    if (!dataDirectory.exists() && !dataDirectory.mkdirs()) {
      throw new SyncStoreException("Could not create HsqlSyncJoin data directory at " + dataDirectory);
    }
  
    // Set before the driver loads so that HSQLDB leaves the process's java.util.logging
    // configuration alone.
    System.setProperty("hsqldb.reconfig_logging", "false");
  
    try {
      // Loading the class registers the HSQL driver with DriverManager, which
      // DriverManager.getDriver in _openConnection relies on.
      Class.forName("org.hsqldb.jdbc.JDBCDriver");
    }
    catch (ClassNotFoundException e) {
      throw new SyncStoreException("hsql jar is not loaded in the classpath", e);
    }
  
    return _openConnection(dataDirectory, dbName, description);
  }
  
  /**
   * Builds the URL and connection properties from AppSettings, connects, applies one-time database
   * settings, commits, and counts the connection. A first connect failure triggers rewriteDatabase
   * and exactly one retry. SQL, HSQL and IO failures are all wrapped in SyncStoreException.
   */
  static Connection _openConnection(File dataDirectory, String dbName, String description) throws SyncStoreException {
    try (DebugTimer ignored = new DebugTimer("Opening HSQL connection to " + dbName + " in " + dataDirectory + " (" + description + ")", true)) {
      AppSettings appSettings = AppSettings.getSharedInstance();
  
      File dataFile = new File(dataDirectory, dbName);
  
      log.config("Opening HSQL connection on thread " + Thread.currentThread().getName() + " to file at " + dataFile.getAbsolutePath());
  
      final String url;

      // externalHsqlServer picks a server URL on localhost instead of an in-process file database.
      // closeConnection strips these same two prefixes, so a change to either format must be made
      // there too.
      if (Boolean.parseBoolean(appSettings.getProperty("externalHsqlServer"))) {
        url = "jdbc:hsqldb:hsql://localhost;file:" + dataFile.getAbsolutePath();
      }
      else {
        url = "jdbc:hsqldb:file:" + dataFile.getAbsolutePath();
      }

      // Kept as a string because it is later compared as text with the value stored in the
      // database.
      String desiredCacheSize = AppSettings.getSharedInstance().getProperty("internalDatabaseCache", "15000");

      // maxSyncDatabaseSize is read in gigabytes and halved into the file scale below. For
      // example, 256 gives 128, and 255 gives 127 by integer division. preSyncValidate turns the
      // stored scale back into a limit of scale × 2 GB.
      int maxSizeInGigabytes = Integer.parseInt(AppSettings.getSharedInstance().getProperty("maxSyncDatabaseSize", "256")); // Stated in giga-bytes.
      int cacheRows = 4000000;

      final Properties props = new Properties();
      props.setProperty("hsqldb.cache_size", desiredCacheSize);
      props.setProperty("hsqldb.cache_rows", String.valueOf(cacheRows));
      props.setProperty("hsqldb.nio_data_file", "false");
      props.setProperty("hsqldb.files_space", "true"); // lets createSchema give tables NEW SPACE
      int fileScale = maxSizeInGigabytes / 2;
      props.setProperty("hsqldb.cache_file_scale", String.valueOf(fileScale));

      // keep the log files. they are used for recovery
      props.setProperty("hx.keep_log", "1");
      
      props.setProperty("check_props", "true");
      props.setProperty("hsqldb.lock_file", "false"); // do not use a lock file since we'll be controlling access ourselves

      log.info("HSQL connection properties: " +  props);
      hsqlDriver = DriverManager.getDriver(url);

      // Credentials are empty, matching the empty user and password passed to rewriteDatabase
      // below.
      props.setProperty("user", "");
      props.setProperty("password", "");

      Connection result;
      // Any SQLException on the first connect goes to rewriteDatabase. If the retry also fails,
      // the exception reaches the outer catch and becomes a SyncStoreException.
      try {
        result = hsqlDriver.connect(url, props);
      }
      catch (SQLException e) {
        rewriteDatabase(e, dataDirectory, dbName, "", ""); // user and password should always be empty
        result = hsqlDriver.connect(url, props);
      }

      // These settings apply to the whole database file, not just this session, so they run only
      // for the first connection to each URL. The commit in finally runs even when a setting
      // fails.
      try (Statement statement = result.createStatement()) {
        // Each database URL is only configured once per process
        if (!configuredDatabases.contains(url)) {
          // The transaction mode is queried first so that LOCKS is set only when the database
          // reports a different mode.
          ResultSet rs = statement.executeQuery("CALL TRANSACTION_CONTROL()");
          rs.next();
          if (!"LOCKS".equals(rs.getString(1))) {
            String cmd = "SET DATABASE TRANSACTION CONTROL LOCKS;";
            log.info(cmd);
            statement.execute(cmd);
          }
          rs.close();

          // The nio_data_file connection property does not change an existing file, so the stored
          // value is read back and turned off with SET FILES when it is true.
          rs = statement.executeQuery("SELECT PROPERTY_VALUE FROM INFORMATION_SCHEMA.SYSTEM_PROPERTIES WHERE PROPERTY_NAME='hsqldb.nio_data_file'");
          rs.next();
          boolean useNio = Boolean.parseBoolean(rs.getString(1));
          // need to set for the existing file
          if (useNio) {
            final String cmd = "SET FILES NIO FALSE";
            log.info(cmd);
            statement.execute(cmd);
          }
          rs.close();

          rs = statement.executeQuery("SELECT PROPERTY_VALUE FROM INFORMATION_SCHEMA.SYSTEM_PROPERTIES WHERE PROPERTY_NAME='hsqldb.cache_size'");
          rs.next();
          String cacheSize = rs.getString(1);
          // Compared as strings, so "15000" stored and "15000" configured skip the update, while
          // any other text, even one naming the same number, reissues SET FILES CACHE SIZE.
          if (cacheSize.equals(desiredCacheSize)) {
            log.info("Cache size is already set to " + cacheSize + "; will not change.");
          }
          else {
            // need to set for the existing file
            String cmd = "SET FILES CACHE SIZE " + desiredCacheSize;
            log.info(cmd);
            statement.execute(cmd);
          }
          rs.close();

          String cmd = "SET DATABASE EVENT LOG LEVEL 3";
          log.info(cmd);
          statement.execute(cmd);

          // Added only after every setting succeeded. If one throws, the URL stays unrecorded and
          // the next connection tries the whole block again.
          configuredDatabases.add(url);
          log.info("Did set up HSQL database " + url);
        }
      }
      finally {
        result.commit();
      }

      int openCount = connectionCount.incrementAndGet();
      log.log(Level.CONFIG,
        "[CONNECTION] " + dataFile + ": Opened a new HSQL connection, bringing total count to " + openCount + ". Description: " + description
          + ". Connection properties: " + props);
      return result;
    }
    catch (SQLException | HsqlException | IOException e) {
      throw new SyncStoreException(e);
    }
  }
  
  /**
   * When the error message reports a wrong database file version, it first copies a jar bundled on
   * the classpath to a temp file and runs its REWRITE command in a separate JVM with the same
   * credentials. If that succeeds it returns at once. Any other error, or a failed rewrite, falls
   * through to rebuilding the database from its log files with no backup directory.
   */
  public static void rewriteDatabase(
    Exception e,
    File dataDirectory,
    String dbName,
    String username,
    String password
  ) throws SQLException, IOException {
    if (e.getMessage().contains("wrong database file version")) {
      log.log(Level.SEVERE, "The HSQL database at " + dataDirectory + " named " + dbName + " was written with a different version of HSQLDB. " +
        "Re-writing binary database using the SCRIPT command, then trying again.");
      // A missing jar resource becomes a RuntimeException caught by the outer handler, which logs
      // it and moves on to the log-based rebuild.
      try (InputStream jarStream = (InputStream) ClassUtils.getResourceAsStream(HsqlJoinStore.class, "/NortetixSyncUtils.jar")
                                                           .orElseThrow(() -> new RuntimeException("Cannot find NortetixSyncUtils.jar using classloader"))) {
        try {
          File tempJar = File.createTempFile("NortetixSyncUtils", ".jar");
          try (OutputStream tempStream = Files.newOutputStream(tempJar.toPath())) {
            IOUtils.writeInputToOutput(jarStream, tempStream, 8192);
          }

          // Runs the copied jar with the current Java executable. A failure of the command lands
          // in the inner catch and also leads to the rebuild.
          ProcessUtils.doShellCommand(new String[]{
              ProcessUtils.getJavaPath(), "-jar", tempJar.getAbsolutePath(), "REWRITE",
              "-u", username, "-p", password,
              dataDirectory.getAbsolutePath(), dbName
            }, null, null);
          log.info("Database re-write was successful");
          return; // don't go the more desperate route
        }
        // Revert to a more desperate remedy.
        catch (Exception ex) {
          log.log(Level.SEVERE, "Could not rewrite database", ex);
        }
      } catch (Exception e1) {
        log.log(Level.SEVERE, "Re-writing using SCRIPT failed; will try another strategy", e1);
      }
    }
    // Reached for every error that is not a version mismatch and for every failed rewrite. The
    // rebuild replaces the data directory in place.
    log.log(Level.WARNING, "Rewriting database due to exception: " + e, e);
    try (DebugTimer dt = new DebugTimer("Rebuild HSQL database from logs")) {
      rebuildHsqlDatabaseFromLogs(dataDirectory, null, dbName, dt);
    }
  }

  /**
   * Opens the database at dbPath with the recovery property set, logs each table found in the
   * PUBLIC schema, then issues SHUTDOWN. The shutdown closes the database so its files are
   * complete and released before the caller moves the directory.
   */
  public static void repairHsqldb(String dbPath) throws SQLException {
    log.info("Opening HSQL connection for database repair on thread " + Thread.currentThread().getName() + " to file at " + dbPath);
    final String url = "jdbc:hsqldb:file:" + dbPath;
    final Properties props = new Properties();
    props.setProperty("hx.recover", "true");
    props.setProperty("hx.keep_log", "1");
    props.setProperty("user", "");
    props.setProperty("password", "");

    try (Connection conn = DriverManager.getConnection(url, props);
         Statement statement = conn.createStatement();
         ResultSet tables = conn.getMetaData().getTables(null, "PUBLIC", null, null)) {

      while (tables.next()) {
        log.info("Recovered table: " + tables.getString(3));
      }

      statement.executeQuery("SHUTDOWN");
    }
    log.info("Successfully repaired database at " + dbPath);
  }

  /**
   * Rebuilds a database in a fresh sibling repair directory from the old directory's .log and
   * .properties files and a new script made from a template. It optionally adds files from a
   * backup archive, opens the result with recovery, then moves the old directory aside (or deletes
   * it) and renames the repair directory into its place. If recovery fails, the repair directory
   * is deleted and the original stays untouched.
   */
  public static void rebuildHsqlDatabaseFromLogs(File existingDir, @Nullable File backupDir, String dbName, DebugTimer dt)
    throws IOException, SQLException {
    final String msg = "Create HSQL script starting file and copy over log files from " + existingDir.getAbsolutePath()
      + " into repair directory, using backupDir " + backupDir;
    dt.markTime(msg);
    log.info(msg);

    // A unique name next to the existing directory, so the rename at the end stays on the same
    // parent directory.
    final File repairDir = IOUtils.ensureUniqueFilename(new File(existingDir.getParentFile(), "RepairTempDirectory"), false);
    if (!repairDir.exists() && !repairDir.mkdir()) {
      throw new IOException("Could not create a temporary repair directory at " + repairDir
        + "; check permissions (running as user '" + System.getProperty("user.name") + "'");
    }

    // Copy over the existing log files
    File[] logFiles = existingDir.listFiles((dir, name) -> (name.endsWith(".log") || name.endsWith(".properties")));
    if (logFiles == null) {
      throw new IllegalStateException("Could not read from directory at " + existingDir);
    }
    else {
      log.info("Copying " + logFiles.length + " log files from existing directory '" + existingDir + "' to repair directory '" + repairDir + "'");
    }
    // Only log and properties files are copied. The old data and script files stay behind, so
    // recovery starts from the template script and replays the copied logs.
    for (File logFile : logFiles) {
      IOUtils.copyFile(logFile, new File(repairDir, logFile.getName()));
    }

    // Load the script template
    final String template;
    try (InputStream stream = (InputStream) ClassUtils.getResourceAsStream(HsqlJoinStore.class, "hsql_template.txt")
                                                      .orElseThrow(() -> new RuntimeException("Missing hsql_template.txt in classloader"))) {
      template = IOUtils.inputStreamAsString(stream);
    }
  
    // Generate a unique database name starting with HSQLDB
    String uniqueDatabaseName = Long.toHexString(System.currentTimeMillis());
    uniqueDatabaseName = "0000000000000000" + uniqueDatabaseName;
    uniqueDatabaseName = uniqueDatabaseName.substring(uniqueDatabaseName.length() - 16);
    uniqueDatabaseName = "HSQLDB" + uniqueDatabaseName.substring("HSQLDB".length()).toUpperCase(Locale.ENGLISH);
    String content = template.replace("{0}", uniqueDatabaseName);
  
    // Write the finished database script file
    File scriptFile = new File(repairDir, dbName + ".script");
    try (FileOutputStream out = new FileOutputStream(scriptFile)) {
      IOUtils.writeInputToOutput(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), out, 8192);
    }

    dt.markTime("Copy over most recent backup");

    // And finally, grab the most recent backup
    if (backupDir != null) {
      // Only .tar.gz files are considered, and the last entry in the listing is extracted.
      File[] backupFiles = backupDir.listFiles((dir, name) -> name.endsWith(".tar.gz"));
      if (backupFiles != null && backupFiles.length > 0) {
        File mostRecentBackup = backupFiles[backupFiles.length - 1];

        try (TarArchiveInputStream tarStream = new TarArchiveInputStream(new GZIPInputStream(Files.newInputStream(mostRecentBackup.toPath())))) {
          TarArchiveEntry entry;
          // Each file entry is written directly into the repair directory under its entry name,
          // and its modification time is copied over. Directory entries are skipped.
          while ((entry = tarStream.getNextTarEntry()) != null) {
            if (entry.isDirectory()) {
              continue;
            }
            File outputFile = new File(repairDir, entry.getName());
            try (FileOutputStream out = new FileOutputStream(outputFile)) {
              IOUtils.writeInputToOutput(tarStream, out, 8192);
            }

            outputFile.setLastModified(entry.getLastModifiedDate().getTime());
          }
        }
      }
    }

    // Get the files size in the repair directory.
    final long[] totalSize = {0};
    // The filter is used only to add up file lengths; the one-element array lets the lambda change
    // the total. Only files directly in the repair directory are counted.
    repairDir.listFiles(pathname -> {
      totalSize[0] += pathname.length();
      return true;
    });
    log.info("Total size of all files is " + new ByteLengthFormat().format(totalSize[0]));

    // Open a connection to try and recover it.
    final String dbPath = new File(repairDir, dbName).getAbsolutePath();
    // If recovery throws, the repair directory is removed and the SQLException is rethrown,
    // leaving the original directory as it was.
    try {
      repairHsqldb(dbPath);
    }
    catch (SQLException e) {
      try {
        IOUtils.deleteRecursive(repairDir);
      }
      catch (Throwable t) {
        log.log(Level.SEVERE, "Exception occurred deleting temporary repair directory", t);
      }
      throw e;
    }

    dt.markTime("Wait a few seconds before archiving");
    try {
      Thread.sleep(2000L);
    }
    catch (InterruptedException e) {
      throw new RuntimeException(e);
    }

    dt.markTime("Archive old sync data and replace it");

    // Move the existing data directory aside
    File moveAside = IOUtils.ensureUniqueFilename(new File(existingDir.getParentFile(), existingDir.getName() + "_damaged"), false);

    // Renaming keeps the damaged data under a unique "_damaged" name. If the rename fails the old
    // directory is deleted, and if deletion also fails the error message gives the path of the
    // repaired copy left behind.
    if (existingDir.renameTo(moveAside)) {
      log.info("Moved database from " + existingDir + " to " + moveAside);
    }
    else {
      // If it can't be moved, try to delete it instead
      log.warning("Could not move " + existingDir + " to " + moveAside + "; will delete instead.");
      try {
        IOUtils.deleteRecursive(existingDir);
      }
      catch (IOException e) {
        throw new IOException("The old sync data folder at '" + existingDir + "' could not be moved or deleted. "
          + "The new, repaired sync data folder was left at '" + repairDir.getAbsolutePath() + "'. Manually move the old "
          + "sync data out of the way and replace it with the repaired sync data.", e);
      }
    }

    dt.markTime("Wait a few seconds after archiving");
    try {
      Thread.sleep(2000L);
    }
    catch (InterruptedException e) {
      throw new RuntimeException(e);
    }

    // now move the repaired data into the original location
    if (repairDir.renameTo(existingDir)) {
      log.info("The repaired sync data has been moved to " + existingDir);
    }
    else {
      throw new IOException("The sync data was successfully repaired, but it could not be moved to the correct location "
        + "and was left at " + repairDir.getAbsolutePath());
    }
  }

  /**
   * Runs on the worker. It selects the joins whose hubName ends with one of hubNames (all joins
   * when hubNames is null). Without rewindTo it deletes those SyncJoin rows. With rewindTo it
   * keeps only joins whose SyncTimes are later than rewindTo, sets those timestamps to rewindTo,
   * and marks SyncState rows changed since then with 'resync' etags.
   */
  public void rewindLastSyncTimetamp(@Nullable Date rewindTo, @Nullable Collection<String> hubNames) throws SyncStoreException {
    final Callable<?> task = () -> {
      log.warning("Rewinding last sync timestamp to " + rewindTo + " for tables: " + hubNames);

      try (Statement stmt = conn.createStatement()) {

        {
          final StringBuilder sql = new StringBuilder();
          // For example, hubNames [a, b] with a rewindTo date give "... INNER JOIN SyncTimes t2 ON
          // t1.joinId=t2.joinId WHERE (t1.hubName LIKE ? OR t1.hubName LIKE ?) AND
          // t2.lastSyncTimestamp > <millis>".
          sql.append("SELECT joinId, initialSyncMode FROM SyncJoin t1");
          if (rewindTo != null) {
            sql.append(" INNER JOIN SyncTimes t2 ON t1.joinId=t2.joinId");
          }
          if (hubNames != null || rewindTo != null) {
            sql.append(" WHERE ");
            String delim = "";
            if (hubNames != null) {
              sql.append('(');
              String delim2 = "t1.hubName LIKE ";
              for (String hubName : hubNames) {
                sql.append(delim2).append('?');
                delim2 = " OR t1.hubName LIKE ";
              }
              sql.append(')');
              delim = " AND ";
            }
            if (rewindTo != null) {
              sql.append(delim).append("t2.lastSyncTimestamp > " + rewindTo.getTime());
            }
          }
          log.info("Rewind SQL statement: " + sql);
          try (PreparedStatement selectStmt = conn.prepareStatement(sql.toString())) {
            if (hubNames != null) {
              int paramIndex = 1;
              for (String hubName : hubNames) {
                // Parameters are bound in the same order the placeholders were appended. The
                // leading % turns each LIKE into an ends-with match.
                selectStmt.setString(paramIndex++, "%" + hubName);
              }
            }
            try (ResultSet rs = selectStmt.executeQuery()) {
              while (rs.next()) {
                int joinId = rs.getInt(1);
                if (rewindTo == null) {
                  // The updates use the separate stmt, so the select's open result set on
                  // selectStmt is left alone while rows are changed.
                  int deletedRows = stmt.executeUpdate("DELETE FROM SyncJoin WHERE joinId=" + joinId);
                  log.info("Deleted " + deletedRows + " rows from SyncJoin table with joinId " + joinId);
                }
                else {
                  log.info("Setting SyncTimes for joinId " + joinId + " to " + rewindTo);
                  stmt.executeUpdate("UPDATE SyncTimes SET lastSyncTimestamp =" + rewindTo.getTime() + " WHERE joinId=" + joinId);
                  stmt.executeUpdate("UPDATE SyncState SET spokeEtag='resync', hubEtag='resync' WHERE joinId=" + joinId +
                    " AND modstamp >= " + rewindTo.getTime());
                }
              }
            }
          }
          log.info("Finished rewinding");
        }
        return null;
      }
      catch (SQLException e1) {
        throw new SyncStoreException(e1);
      }
    };
    try {
      // The caller waits without being interruptible. A failure inside the task comes back as a
      // SyncStoreException.
      ThreadUtil.getUninterruptible(executorService.submit(task));
    }
    catch (ExecutionException e) {
      throw ExceptionCoreUtils.rethrowTypeSafeException(e, false, true, SyncStoreException.class);
    }
  }

  /**
   * Runs on the calling thread. It reads the stored cache_file_scale, takes scale × 2 GB as the
   * largest allowed data file, and aborts the sync when the dbName.data file is bigger than one
   * gigabyte below that. For example, a scale of 128 gives a 256 GB limit, so sync stops above 255
   * GB.
   */
  public void preSyncValidate() throws AbortException {
    log.finer("preSyncValidate on thread " + Thread.currentThread().getName());

    try {
      Statement statement = conn.createStatement();
      ResultSet rs = statement.executeQuery("select property_value from information_schema.system_properties where property_name='hsqldb.cache_file_scale'");
      rs.next();

      int fileScale = rs.getInt(1);
      long oneGig = (long) 1024 * 1024 * 1024;
      long maxFileSize = oneGig * fileScale * 2;

      // Leave some headroom below the maximum file size.
      long validationThreshold = maxFileSize - oneGig;

      File dataFile = new File(dataDir, dbName + ".data");
      if (dataFile.length() > validationThreshold) {
        final Format f = new ByteLengthFormat();
        throw new AbortException("The sync data file at " + dataFile.getAbsolutePath() + " is " + f.format(dataFile.length())
          + ", which is too large for the sync to proceed. To solve this problem, "
          + "right-click on the configuration name and either reset or compact the sync data.", false);
      }
    } catch (SQLException e) {
      throw new SyncStoreException("Could not read the HSQL Sync database because of an error: " + e, e);
    }
  }

  /**
   * With log files, adds the length of every file found recursively under dataDir. Without them,
   * returns only the length of the "mirrorsync.data" file in dataDir, which is 0 when that file
   * does not exist.
   */
  public long getSizeOnDisk(boolean includeLogFiles) {
    long result;

    if (includeLogFiles) {
      result = 0;

      RecursiveDirectoryScanner scanner = new RecursiveDirectoryScanner(dataDir, null);
      while (scanner.hasNext()) {
        result += scanner.next().length();
      }
    }
    else {
      result = new File(dataDir, "mirrorsync" + ".data").length();
    }
    return result;
  }

  /**
   * noCheckpoint only closes the connection. checkpoint and checkpointDefrag run CHECKPOINT or
   * CHECKPOINT DEFRAG unless some session has an open transaction. shutdown runs CHECKPOINT and
   * then SHUTDOWN, which closes every connection to the database.
   */
  public enum ShutdownMode {
    noCheckpoint,
    checkpoint,
    checkpointDefrag,
    shutdown
  }
  
  /**
   * Commits, then closes the connection according to shutdownMode. The work runs on
   * executorService when one is given, otherwise right away on the calling thread. Errors are
   * logged and never thrown, and the open-connection count is decremented in every case.
   */
  public static void closeConnection(
    Connection connection,
    ShutdownMode shutdownMode,
    @Nullable String description,
    @Nullable ExecutorService executorService
  ) {
    log.log(Level.INFO, "Queueing command to close HSQL connection on thread " + Thread.currentThread().getName() + ": " + description);

    final ShutdownMode finalShutdownMode = shutdownMode;

    final Runnable runnable = () -> {
      log.log(Level.INFO, "Closing HSQL Connection on thread " + Thread.currentThread().getName() + ", shutdown mode: " + finalShutdownMode);
      String dbUrl = "<unknown>";
      try {
        try {
          // A failed commit is only logged, so the close still goes ahead.
          connection.commit();
        }
        catch (SQLException e) {
          log.log(Level.WARNING, "Commit failed when closing HSQL connection", e);
        }
        
        // The URL is reduced to its file path for logging by stripping either prefix that
        // _openConnection builds.
        dbUrl = connection.getMetaData().getURL();  
        String localPrefix = "jdbc:hsqldb:file:";
        String externalPrefix = "jdbc:hsqldb:hsql://localhost;file:";
        if (dbUrl.startsWith(localPrefix)) {
          dbUrl = dbUrl.substring(localPrefix.length());
        }
        else if (dbUrl.startsWith(externalPrefix)) {
          dbUrl = dbUrl.substring(externalPrefix.length());
        }
  
        if (finalShutdownMode == ShutdownMode.noCheckpoint) {
          connection.close();
        }
        else if (finalShutdownMode == ShutdownMode.shutdown) {
          log.info("closeConnection called with shutdownMode set; this will close ALL connections to this database");
          // The alias in try-with-resources closes the connection after the statements have run.
          try (Connection connection2 = connection) {
            try (Statement statement = connection.createStatement()) {
              statement.execute("CHECKPOINT");
              statement.execute("SHUTDOWN");
              log.info("SHUTDOWN completed successfully; all connections should now be closed.");
            }
          }
        }
        else {
          DebugTimer dt = new DebugTimer("Closing connection and performing checkpoint");
          try (Connection connection2 = connection) {
            try (Statement statement = connection.createStatement()) {
              // Skip the CHECKPOINT while any other transaction is still active.
              boolean isTransactionActive = checkActiveTransactions(statement);

              if (isTransactionActive) {
                log.warning("At least one active transaction is in progress; will skip CHECKPOINT");
              }
              else {
                boolean defrag = finalShutdownMode == ShutdownMode.checkpointDefrag;
                if (defrag) {
                  log.info("defrag set to true in closeConnection");
                }
                statement.execute(defrag ? "CHECKPOINT DEFRAG" : "CHECKPOINT");
              }
            }
            finally {
              dt.stop(100);
            }
          }
        }
      }
      catch (Throwable t) {
        log.log(Level.SEVERE, "Error when closing connection", t);
      }
      
      int remainingCount = connectionCount.decrementAndGet();
      log.log(Level.INFO, "[CONNECTION] " + dbUrl + ": After closing the HSQL connection, there are " + remainingCount + " connections still open. "
        + "(Description: " + description + ")");
    };

    // Without an executor the close runs right away on the caller's thread, so that thread must be
    // allowed to use the connection.
    if (executorService == null) {
      runnable.run();
    }
    else {
      executorService.submit(runnable);
    }
  }

  /**
   * Runs the task on the same single thread as every other SQL task for this store, after tasks
   * already queued.
   */
  public Future<?> runOnWorkerThread(Runnable runnable) {
    return executorService.submit(runnable);
  }

  /**
   * Like runOnWorkerThread, but the Future returns the callable's result.
   */
  public <T> Future<T> callOnWorkerThread(Callable<T> callable) {
    return executorService.submit(callable);
  }

  /**
   * Returns true when INFORMATION_SCHEMA.SYSTEM_SESSIONS lists any session in a transaction,
   * logging each such session's details. SQL errors become SyncStoreException.
   */
  private static boolean checkActiveTransactions(Statement statement) throws SyncStoreException {
    try {
      ResultSet rs = statement.executeQuery("SELECT SESSION_ID, CONNECTED, AUTOCOMMIT, TRANSACTION_SIZE, WAITING_FOR_THIS, " +
        "THIS_WAITING_FOR, CURRENT_STATEMENT, LATCH_COUNT FROM INFORMATION_SCHEMA.SYSTEM_SESSIONS WHERE transaction IS TRUE");

      boolean isTransactionActive = false;
      while (rs.next()) {
        isTransactionActive = true;
        log.config("Active transactions in progress. SESSION_ID:" + rs.getObject(1) + ", CONNECTED: " + rs.getObject(2) + ", AUTOCOMMIT: " +
          rs.getObject(3) + ", TRANSACTION_SIZE: " + rs.getObject(4) + ", WAITING_FOR_THIS: " + rs.getObject(5) + ", THIS_WAITING_FOR: " +
          rs.getObject(6) + ", CURRENT_STATEMENT: " + rs.getObject(7) + ", LATCH_COUNT: " + rs.getObject(8));
      }
      return isTransactionActive;
    }
    catch (SQLException e) {
      throw new SyncStoreException(e);
    }
  }

  /**
   * Clears only HsqlSyncJoin.recordCounts, synchronizing on that shared map.
   */
  public static void resetConnectionCache() {
    log.info("Resetting connection cache");
    synchronized (HsqlSyncJoin.recordCounts) {
      HsqlSyncJoin.recordCounts.clear();
    }
  }
  
  /**
   * Uses 255 as the nodeId column width.
   */
  public HsqlJoinStore(File dataDir, String dbName) throws SyncStoreException {
    this(dataDir, dbName, 255);
  }

  /**
   * Starts the worker thread, picks up the lock shared by its data directory, then opens the
   * connection on the worker. That task also creates the JDBC helper and statement cache and,
   * through createGetSyncJoinStatement, creates or upgrades the schema. If the task fails, the
   * executor is shut down at once and the error is stored in connectionError and thrown.
   */
  public HsqlJoinStore(File dataDir, String dbName, int pkNodeLength) throws SyncStoreException {
    try {
      this.dataDir = dataDir;
      this.dbName = dbName;
      this.pkNodeLength = pkNodeLength;
      this.executorService = Executors.newSingleThreadExecutor(new MyThreadFactory("Hsql worker thread"));
      rwLock = syncJoinLocks.computeIfAbsent(dataDir.getAbsolutePath(), key -> new ReentrantReadWriteLock());

      // The connection and its first statements are created inside the task, so the worker thread
      // that will run every later query also opens the connection.
      Future<Object[]> future = executorService.submit(() -> {
        Connection connection = openConnection(dataDir, dbName, "(1) Create new HsqlJoinStore");
        try {
          log.info("Using HXSQL " + connection.getMetaData().getDatabaseProductVersion());
        }
        catch (SQLException e1) {
          throw new RuntimeException(e1);
        }

        preparedStatementCache = new HashMap<>();
        jdbc = new JDBCHelper(connection).withPreparedStatementCache(preparedStatementCache);

        createGetSyncJoinStatement(connection);
        Thread workerThread = Thread.currentThread();
        // The connection and the worker thread go back together in one array because the final
        // fields can only be assigned here in the constructor.
        return new Object[]{connection, workerThread};
      });

      Object[] taskResult;
      try {
        taskResult = ThreadUtil.getUninterruptible(future);
      }
      catch (ExecutionException e) {
        executorService.shutdownNow();
        throw ExceptionCoreUtils.rethrowUnchecked(e);
      }

      this.conn = (Connection) taskResult[0];
      this.hsqlWorkerThread = (Thread) taskResult[1];
    }
    catch (Exception e) {
      connectionError = new SyncStoreException("Could not open connection to HSQL: " + e, e);
      throw connectionError;
    }
    connectionError = null;
  }
  
  /**
   * Creates every table, the syncId sequence, the indexes and the settings row with one statement,
   * then commits. On an SQL error it rolls back and rethrows, wrapped as SyncStoreException.
   */
  private void createSchema(Connection connection) throws SyncStoreException {
    try {
      log.info("SyncJoin tables do not exist; creating.");
      try (Statement stmt = connection.createStatement()) {
        // SyncTimes keeps the last sync timestamp and tokens for each joinId, and per configId
        // too, judging by its index.
        stmt.execute("CREATE CACHED TABLE SyncTimes("
          + " id INTEGER GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,"
          + " lastSyncTimestamp BIGINT NOT NULL,"
          + " lastHubSyncToken VARCHAR(255),"
          + " lastSpokeSyncToken VARCHAR(255),"
          + " joinId INTEGER NOT NULL,"
          + " configId CHAR(36)"
          + ")");
  
        // SyncJoin has one row per hub/spoke pair. getSyncJoinStatement reads these columns by
        // position, so a change to either must be made to both.
        stmt.execute("CREATE CACHED TABLE SyncJoin("
          + " joinId INTEGER GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,"
          + " firstSyncTimestamp BIGINT NOT NULL,"
          + " syncCount INT,"
          + " hubName VARCHAR(256),"
          + " spokeName VARCHAR(256),"
          + " active BOOLEAN NOT NULL,"
          + " deviceId VARCHAR(64),"
          + " isHubInsertOrderTracked BOOLEAN NOT NULL,"
          + " isSpokeInsertOrderTracked BOOLEAN NOT NULL,"
          + " dbDownloadDate BIGINT,"
          + " initialSync BOOLEAN DEFAULT TRUE NOT NULL," // Used to know whether the initial sync has completed.
          + " initialSyncMode TINYINT DEFAULT " + InitialSyncMode.spokeIsDuplicate.ordinal() + " NOT NULL"
          + " )");
  
        // SyncState holds each record's sync state within a join. nodeId is as wide as
        // pkNodeLength, and rewindLastSyncTimetamp writes its etags.
        stmt.execute(
          "CREATE CACHED TABLE SyncState("
            + " joinId INTEGER NOT NULL,"
            + " nodeId VARCHAR(" + pkNodeLength + ") DEFAULT NULL,"
            + " syncId BIGINT NOT NULL,"
            + " spokeEtag VARCHAR(256) DEFAULT NULL,"
            + " hubEtag VARCHAR(256) DEFAULT NULL,"
            + " hubModCount BIGINT DEFAULT 0,"
            + " modcount BIGINT DEFAULT 0,"
            + " modstamp BIGINT,"
            + " spokeInsertOrder BIGINT,"
            + " existsOnHub BOOLEAN NOT NULL,"
            + " existsOnSpoke BOOLEAN NOT NULL"
            + " )");
  
        // HubData maps a hub nodeId in a table to a unique syncId, numbered by the syncId sequence
        // created next.
        stmt.execute(
          "CREATE CACHED TABLE HubData("
            + " nodeId VARCHAR(" + pkNodeLength + ") NOT NULL,"
            + " syncId BIGINT PRIMARY KEY NOT NULL,"
            + " creationstamp BIGINT NOT NULL,"
            + " insertOrder BIGINT,"
            + " tableId INT NOT NULL)"); // Refer to TableNames for the tablename itself.
  
        stmt.executeUpdate("CREATE SEQUENCE syncId AS BIGINT START WITH 1");
  
        stmt.execute(
          "CREATE CACHED TABLE HubDeleteLog("
            + " nodeId VARCHAR(" + pkNodeLength + ") NOT NULL,"
            + " syncId BIGINT NOT NULL,"
            + " deletionStamp BIGINT NOT NULL,"
            + " joinIdDeletedIn INTEGER NOT NULL,"
            + " tableId INTEGER NOT NULL )");
  
        stmt.execute(
          "CREATE CACHED TABLE TableNames("
            + " tableId INTEGER GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY,"
            + " tableName VARCHAR(256) NOT NULL )");
  
        // Schema version keeps track of what version the schema is at, so that it can be upgraded later.
        stmt.execute("CREATE CACHED TABLE SyncJoinSettings( " +
          "schemaVersion INT, " +
          "KEEP_LOG_FILES INT, " +
          "schemaCreationDate BIGINT" +
          " )");
  
        // These create new space when data is inserted rather than filling in empty space where it's deleted
        stmt.execute("SET TABLE SyncState NEW SPACE");
        stmt.execute("SET TABLE HubData NEW SPACE");
        stmt.execute("SET TABLE HubDeleteLog NEW SPACE");

        // Record the schema version and creation date
        stmt.executeUpdate("INSERT INTO SyncJoinSettings(schemaVersion, schemaCreationDate) VALUES( " + CURRENT_SCHEMA_VERSION + ", " + System.currentTimeMillis() + ")");

        stmt.execute("CREATE INDEX getSyncTimestamp ON SyncTimes(joinId, configId)");
        stmt.execute("CREATE INDEX getDeleteLogs_deletionStamp ON HubDeleteLog(deletionStamp)");
        stmt.execute("CREATE INDEX getDeleteLogs_syncId ON HubDeleteLog(syncId)");
        stmt.execute("CREATE INDEX getDeleteLogs_tableId ON HubDeleteLog(tableId,joinIdDeletedIn)");

        stmt.execute("CREATE INDEX syncStateForSyncId_hub on SyncState(syncId,joinId)");
        stmt.execute("CREATE INDEX sizeSpokeQuery on SyncState(joinId,existsOnSpoke)");

        stmt.execute("CREATE INDEX lookupSyncState on SyncState(nodeId,joinId)");
  
        stmt.execute("CREATE INDEX getHubIds on SyncState(joinId,existsOnHub)");
        stmt.execute("CREATE INDEX copyStateFromHub on HubData(creationstamp)");
        // At most one HubData row per nodeId and tableId. assertSyncDataIsCorrect checks the same
        // rule.
        stmt.execute("ALTER TABLE HubData ADD CONSTRAINT syncStateForNodeId_hub UNIQUE( nodeId, tableId )");
        
        stmt.execute("CREATE INDEX getSyncJoin on SyncJoin(hubName, spokeName, active)");
        stmt.execute("CREATE INDEX getTableIdFor on TableNames(tableName)");
        
        connection.commit();
      }
      catch (SQLException e) {
        connection.rollback();
        throw e;
      }
      connection.commit();
    }
    catch (SQLException e) {
      throw new SyncStoreException(e);
    }
  }

  /**
   * Returns the epoch when no creation date has been read.
   */
  @NotNull
  public Date getSchemaCreationDate() {
    Date schemaCreationDate = this.schemaCreationDate;
    if (schemaCreationDate == null) $$$reportNull$$$0(1);
    return schemaCreationDate;
  }
  
  /**
   * Reads the stored version without a lock and, only when it is older than the current one, takes
   * the directory's write lock and reads it again. It then runs every upgrade step above that
   * version in order, each one recording its new version, and commits once. For example, a
   * database at version 3 runs steps 4, 5 and 6. An SQL error rolls everything back. The lock is
   * released in finally.
   */
  private void updateSchema(Connection connection) throws SyncStoreException, InterruptedException {
    try {
      int existingSchemaVersion = getExistingSchemaVersion(connection);
      if (existingSchemaVersion < CURRENT_SCHEMA_VERSION) {
        String lockDescription = "HsqlJoinStore schema lock " + this.dataDir.getAbsolutePath();
        ThreadUtil.obtainLock(rwLock.writeLock(), lockDescription);
  
        // Another thread may have updated the schema while we were waiting for the lock.
        existingSchemaVersion = getExistingSchemaVersion(connection);
        
        try (Statement stmt = connection.createStatement()) {
          if (existingSchemaVersion < 2) {
            log.info("Upgrading HSQL schema to version 2");
            // Restart the syncId sequence above the highest existing syncId
            long x = 1;
            ResultSet rs = stmt.executeQuery("SELECT TOP 1 syncId FROM HubData ORDER BY syncId DESC");
            if (rs.next()) {
              x = rs.getLong(1) + 1000;
            }
            rs.close();
  
            stmt.executeUpdate("DROP SEQUENCE syncId IF EXISTS");
            stmt.executeUpdate("CREATE SEQUENCE syncId AS BIGINT START WITH " + x);
  
            // HubData rows with a null nodeId are fixed by:
            // 1. Finding the HubData record for the same table with the same insertOrder and a non-null nodeId.
            // 2. Pointing the SyncState syncId at that record.
            // 3. Deleting the HubData rows with null node ids.
            // 4. Altering the table to not allow nulls.
            try (Statement syncStateStmt = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_UPDATABLE)) {
              // The outer loop uses its own statement because the lookups below run on stmt, and
              // running a new query on a statement would close that statement's previous result
              // set.
              try (ResultSet syncStateRs = syncStateStmt.executeQuery("select t0.syncId, t1.insertOrder, t1.tableId, t0.joinId from syncstate t0 join hubdata t1 on "
                + "t0.syncid=t1.syncid where t1.nodeId is null")) {
                while (syncStateRs.next()) {
                  long hubInsertOrder = syncStateRs.getLong(2);
                  int tableId = syncStateRs.getInt(3);
                  // Only rows with a non-negative insertOrder are looked up. The other SyncState
                  // rows keep their old syncId even though the HubData rows with null nodeIds are
                  // deleted below.
                  if (hubInsertOrder >= 0) {
                    ResultSet hubDataRs = stmt.executeQuery("SELECT syncId FROM HubData WHERE nodeId IS NOT NULL AND tableId=" + tableId + " AND insertOrder=" + hubInsertOrder);
                    if (hubDataRs.next()) {
                      long oldSyncId = syncStateRs.getLong(1);
                      long replacementSyncId = hubDataRs.getLong(1);
                      int oldJoinId = syncStateRs.getInt(4);
                      syncStateStmt.executeUpdate("UPDATE SyncState SET syncId=" + replacementSyncId + " WHERE syncId=" + oldSyncId + " AND joinId=" + oldJoinId);

                    }
                    hubDataRs.close();
                  }
                }
              }
            }

            stmt.executeUpdate("DELETE FROM HubData WHERE nodeId IS NULL");
            stmt.executeUpdate("ALTER TABLE HubData ALTER COLUMN nodeId SET NOT NULL");
            stmt.executeUpdate("UPDATE SyncJoinSettings SET schemaVersion=2");
            log.info("Finished HSQL schema update to version 2");
          }
          if (existingSchemaVersion < 3) {
            log.info("Upgrading HSQL schema to version 3...");
            // SQL errors in steps 3 and 4 are logged and the upgrade goes on, so the stored
            // version can stay at 2 while later steps still run.
            try {
              stmt.executeUpdate("ALTER TABLE SyncJoin ADD COLUMN initialSync BOOLEAN DEFAULT TRUE NOT NULL"); // Used to know whether the initial sync has completed.
              // Treats a join as still in its initial sync exactly when its syncCount is 0.
              stmt.executeUpdate("UPDATE SyncJoin SET initialSync = (syncCount = 0)");
              stmt.executeUpdate("UPDATE SyncJoinSettings SET schemaVersion=3");
              log.info("Finished HSQL schema update to version 3");
            }
            catch (SQLException e) {
              log.log(Level.WARNING, "Failed to update schema. This could happen if you updated to 2.507, then downgraded to 2.505, then upgraded again.", e);
            }
          }

          if (existingSchemaVersion < 4) {
            log.info("Upgrading HSQL schema to version 4...");
            try {
              int defaultInitialMode = InitialSyncMode.spokeIsDuplicate.ordinal();
              stmt.executeUpdate("ALTER TABLE SyncJoin ADD COLUMN initialSyncMode TINYINT DEFAULT " + defaultInitialMode + " NOT NULL");
              stmt.executeUpdate("UPDATE SyncJoin SET initialSyncMode = " + defaultInitialMode);
              stmt.executeUpdate("UPDATE SyncJoin SET initialSync = (syncCount = 0)");
              stmt.executeUpdate("UPDATE SyncJoinSettings SET schemaVersion=4");
              log.info("Finished HSQL schema update to version 4");
            }
            catch (SQLException e) {
              log.log(Level.WARNING, "Failed to update schema. This could happen if you updated to 2.507, then downgraded to 2.505, then upgraded again.", e);
            }
          }

          // Unlike steps 3 and 4, an error in steps 5 or 6 aborts the whole upgrade and rolls it
          // back.
          if (existingSchemaVersion < 5) {
            log.info("Upgrading HSQL schema to version 5...");
            stmt.executeUpdate("ALTER TABLE SyncTimes ADD lastHubSyncToken VARCHAR(255)");
            stmt.executeUpdate("ALTER TABLE SyncTimes ADD lastSpokeSyncToken VARCHAR(255)");
            stmt.executeUpdate("UPDATE SyncJoinSettings SET schemaVersion=5");
            log.info("Finished HSQL schema update to version 5");
          }

          if (existingSchemaVersion < 6) {
            log.info("Upgrading HSQL schema to version 6...");
            stmt.executeUpdate("ALTER TABLE SyncState ALTER COLUMN modCount BIGINT");
            stmt.executeUpdate("ALTER TABLE SyncState ADD COLUMN hubModCount BIGINT DEFAULT 0");
            stmt.executeUpdate("UPDATE SyncJoinSettings SET schemaVersion=6");
            log.info("Finished HSQL schema update to version 6");
          }

          connection.commit();
        }
        catch (SQLException e) {
          connection.rollback();
          throw e;
        }
        finally {
          ThreadUtil.releaseLock(rwLock.writeLock(), lockDescription);
        }
      }
      
      connection.commit();
    }
    catch (SQLException e) {
      throw new SyncStoreException(e);
    }
  }

  /**
   * Returns the stored schemaVersion, or 0 when it cannot be read, for example when the table does
   * not exist or has no row. As a side effect it loads schemaCreationDate when that column can be
   * read.
   */
  private int getExistingSchemaVersion(Connection connection) throws SQLException {
    int existingSchemaVersion = 0;
    Statement stmt = connection.createStatement();

    try {
      ResultSet schemaRs = stmt.executeQuery("SELECT schemaVersion FROM SyncJoinSettings");
      schemaRs.next();
      existingSchemaVersion = schemaRs.getInt(1);
      log.info("HSQL SyncJoin schema version is " + existingSchemaVersion);
      schemaRs.close();

      // A failure here only skips the creation date. The version already read is still returned.
      try {
        schemaRs = stmt.executeQuery("SELECT schemaCreationDate FROM SyncJoinSettings");
        schemaRs.next();
        this.schemaCreationDate = new Date(schemaRs.getLong(1));
        log.info("Schema creation date: " + this.schemaCreationDate + " for connection " + connection.getMetaData().getURL());
        schemaRs.close();
      }
      catch (SQLException e) {
        log.info("No Schema creation date column exists; sync data must have been created prior to version 3.1226");
      }
    }
    // This happens if the table does not yet exist
    catch (SQLException e) {
      log.log(Level.WARNING, "Could not get HSQL schema version; assuming " + existingSchemaVersion + "; " + e);
    }
    
    return existingSchemaVersion;
  }

  void validateWritability() throws SyncStoreException {
    if (connectionError != null) {
      throw connectionError;
    }
  }

  public synchronized Throwable getSyncJoinException() {
    return syncJoinException;
  }

  synchronized void setSyncJoinException(Throwable syncJoinException) {
    this.syncJoinException = syncJoinException;
  }

  /**
   * Returns the live values view of activeJoins, not a copy.
   */
  public Collection<HsqlSyncJoin> getAllActiveJoins() {
    synchronized (activeJoins) {
      return activeJoins.values();
    }
  }
  
  /**
   * Returns the cached join for this hub and spoke if there is one, and insists it was built for
   * the same Node instances. Otherwise it looks the join up on the worker thread and, if none is
   * stored, creates one there. Either result is cached. Keys look like "db1_7~db2_3", made by
   * identifierFor. SQL failures become SyncStoreException.
   */
  public HsqlSyncJoin getSyncJoinFor(
    Node hubNode,
    Node spokeNode,
    @NotNull final NodeConfiguration nodeConfiguration
  ) throws InitialSyncModeUnspecifiedException
  {
    if (nodeConfiguration == null) $$$reportNull$$$0(2);
    final String hubName = identifierFor(hubNode);
    final String spokeName = identifierFor(spokeNode);
    final String lookupKey = hubName + "~" + spokeName;

    synchronized (activeJoins) {
      HsqlSyncJoin result = activeJoins.get(lookupKey);
      if (result != null) {
        // Compares by identity, so a different Node object with the same identifiers is rejected.
        if (hubNode != result.getHubNodeRef().getNode()) {
          throw new IllegalStateException("SyncJoin " + result + " has a hub node " + result.getHubNodeRef().getNode() +
            " which does not match the requested hub " + "node: " + hubName);
        }
        if (spokeNode != result.getSpokeNodeRef().getNode()) {
          throw new IllegalStateException("SyncJoin " + result + " has a spoke node " + result.getSpokeNodeRef().getNode() +
            " which does not match the requested spoke node: " + spokeNode);
        }
        return result;
      }
    }

    final NodeGroup nodeGroup = nodeConfiguration.getNodeGroupForNode(hubNode);

    // Table data is identified by the sync data path plus the table id
    final String tableDataId = dataDir.getAbsolutePath() + "~" + nodeGroup.getTableId();
    final ReentrantLock tableLock = tableDataToLock.computeIfAbsent(tableDataId, s -> new ReentrantLock(false));
    final Map<String,Long> syncIdMap = tableDataToSyncIdMap.computeIfAbsent(tableDataId, s -> new LinkedHashMap<String,Long>() {
      @Override
      protected boolean removeEldestEntry(Map.Entry<String,Long> eldest) {
        // The map keeps insertion order, so inserting the 100,001st entry evicts the first one
        // inserted.
        final boolean result = this.size() > 100000;
        if (result) {
          log.finest("Evicting oldest item from newHubSyncIds because we've exceeded 100,000 items");
        }
        return result;
      }
    });
    
    final Callable<Optional<HsqlSyncJoin>> getExistingSyncJoin = new Callable<Optional<HsqlSyncJoin>>() {
      @Override
      public Optional<HsqlSyncJoin> call() throws SQLException, InterruptedException {
        log.finer("getSyncJoinFor on thread " + Thread.currentThread().getName());

        // Returns the statement prepared once for this store. A first call would also create or
        // upgrade the schema.
        final PreparedStatement getSyncJoin = createGetSyncJoinStatement(conn);
        getSyncJoin.setString(1, hubName);
        getSyncJoin.setString(2, spokeName);

        try (ResultSet rs = getSyncJoin.executeQuery()) {
          if (rs.next()) {
            return Optional.of(new HsqlSyncJoin(HsqlJoinStore.this, nodeConfiguration.getConfigurationId(), rs, nodeGroup, hubNode, spokeNode, dataDir,
              dbName, lookupKey, executorService, conn, tableLock, syncIdMap, hsqlWorkerThread));
          }
          else {
            return Optional.empty();
          }
        }
        finally {
          // Commits even after a read, so the lookup's transaction ends before the next task runs.
          conn.commit();
        }
      }
    };

    try {
      try {
        final Optional<HsqlSyncJoin> syncJoinOpt = ThreadUtil.getUninterruptible(executorService.submit(getExistingSyncJoin));

        final HsqlSyncJoin result;
        if (syncJoinOpt.isPresent()) {
          result = syncJoinOpt.get();
        }
        else {
          // Read on the calling thread before the creation task is submitted.
          final boolean nodeEmpty = spokeNode.isEmpty();
          try {
            result = ThreadUtil.getUninterruptible(executorService.submit(new Callable<HsqlSyncJoin>() {
              @Override
              public HsqlSyncJoin call() throws InitialSyncModeUnspecifiedException {
                InitialSyncMode initialSyncMode = nodeConfiguration.getInitialSyncMode();

                // A null mode is allowed only for an empty spoke, which then uses
                // combineAllRecords. A non-empty spoke raises InitialSyncModeUnspecifiedException,
                // giving the two nodes and, when the spoke database stores metadata, its last
                // successful sync.
                if (initialSyncMode == null) {
                  if (!nodeEmpty) {
                    log.info("No initialSyncMode was provided and no existing SyncJoin could be found for lookup key " +
                      lookupKey + ", hubNode: " + hubName + ", spokeName: " + spokeName);
                    throw new InitialSyncModeUnspecifiedException(null,
                      Arrays.asList(hubNode.toString(), spokeNode.toString()), spokeNode.getDatabase().isMetadataStored() ?
                      spokeNode.getDatabase().getLastSyncSuccess() : null, hubNode.isUUID());
                  }
                  log.info("Spoke node '" + spokeNode.getName() + "' is empty; using combineAllRecords for initial sync mode");
                  initialSyncMode = InitialSyncMode.combineAllRecords;
                }

                String message = "No HsqlSyncJoin exists with nodeName " + lookupKey + "; creating a new one";
                log.info(message);
                HsqlSyncJoin newJoin = createSyncJoin(nodeGroup, tableLock, syncIdMap, initialSyncMode, hubNode, spokeNode, nodeConfiguration, lookupKey);
                return newJoin;
              }
            }));
          }
          catch (ExecutionException e) {
            throw ExceptionCoreUtils.rethrowTypeSafeException(e, false, true, InitialSyncModeUnspecifiedException.class);
          }
        }

        // Cached only after the load or creation succeeded, so a failure leaves nothing under the
        // key.
        synchronized (activeJoins) {
          activeJoins.put(lookupKey, result);
        }
        return result;
      }
      catch (Exception e) {
        throw ExceptionCoreUtils.rethrowTypeSafeException(e, false, true, SQLException.class, InitialSyncModeUnspecifiedException.class);
      }
    }
    catch (SQLException e) {
      throw new SyncStoreException("Could not get sync join for hub node " + hubNode, e);
    }
  }

  /**
   * Builds a new HsqlSyncJoin that uses the current time as its first sync timestamp and shares
   * this store's connection, executor, worker thread, table lock and syncId map.
   */
  @NotNull
  protected HsqlSyncJoin createSyncJoin(
    NodeGroup nodeGroup,
    ReentrantLock tableLock,
    Map<String,Long> syncIdMap,
    InitialSyncMode initialSyncMode,
    Node hubNode,
    Node spokeNode,
    @NotNull NodeConfiguration nodeConfiguration,
    String lookupKey
  )
  {
    if (nodeConfiguration == null) $$$reportNull$$$0(3);
    return new HsqlSyncJoin(this, nodeGroup, hubNode, spokeNode, dataDir, dbName, null, nodeConfiguration.getConfigurationId(), System.currentTimeMillis(),
      0, null, true, true, true, initialSyncMode, lookupKey, executorService, conn, tableLock, syncIdMap, hsqlWorkerThread);
  }

  /**
   * Prepares the SyncJoin lookup once per store. Before that it probes the SyncJoin table, creates
   * the schema when the table is missing, and then runs updateSchema, which does nothing on a
   * freshly created schema. Synchronized on the store so that two callers cannot prepare it twice.
   */
  private synchronized PreparedStatement createGetSyncJoinStatement(Connection connection) throws SyncStoreException, InterruptedException {
    if (getSyncJoinStatement == null) {
      try {
        try (Statement stmt = connection.createStatement()) {
          stmt.executeQuery("SELECT joinId FROM SyncJoin");
        }
        catch (SQLException e) {
          // Error -5501 means the table does not exist yet, so the schema has to be created.
          if (e.getErrorCode() != -5501) {
            throw e;
          }
          createSchema(connection);
        }

        updateSchema(connection);

        // The statement is added to cleanupList so that close() closes it.
        this.cleanupList.add(
          getSyncJoinStatement = connection.prepareStatement(
            "SELECT joinId, firstSyncTimestamp, syncCount, deviceId, isHubInsertOrderTracked, isSpokeInsertOrderTracked, " +
              "initialSync, initialSyncMode " +
              "FROM SyncJoin WHERE hubName=? AND spokeName=? AND active IS TRUE"
          )
        );
      }
      catch (SQLException e) {
        throw new SyncStoreException(e);
      }
    }

    return getSyncJoinStatement;
  }

  /**
   * For example, a database identifier "db1" and node identifier "7" give "db1_7".
   */
  static String identifierFor(Node node) {
    return node.getDatabase().getDatabaseIdentifier() + "_" + node.getNodeIdentifier();
  }
  
  /**
   * Saves every active join on the worker thread (inline when already there) and, when
   * clearActiveJoins is set, closes each one and empties the cache. A single commit follows all
   * the saves.
   */
  public void save(final boolean clearActiveJoins) throws SyncStoreException {
    runSqlTask(new Callable<Object>() {
      @Override
      public Void call() throws SQLException {
        log.info("Saving HsqlJoinStore " + this + " on thread " + Thread.currentThread().getName());
        synchronized (activeJoins) {
          for (HsqlSyncJoin syncJoin : activeJoins.values()) {
            syncJoin.save();
            if (clearActiveJoins) {
              syncJoin.close();
            }
          }
          if (clearActiveJoins) {
            activeJoins.clear();
          }
        }
        conn.commit();
        return null;
      }
    });
  }
  
  /**
   * Static, so every store in the process shares one daily checkpoint schedule. The starting value
   * -1 makes the first close checkpoint.
   */
  private static final Object checkPointLock = new Object();
  private static long nextCheckpoint = -1;
  
  /**
   * On the worker thread, closes the cached and listed statements, picks a checkpoint or plain
   * close, and queues closeConnection on the same executor. The finally block then shuts the
   * executor down, which still runs the queued close, and waits up to 60 seconds for it to finish.
   */
  @Override
  public void close() {
    try {
      runSqlTask(new Callable<Void>() {
        @Override
        public Void call() throws Exception {
          log.info("Closing HsqlJoinStore " + this + " on thread " + Thread.currentThread().getName());

          try {
            for (PreparedStatement statement : cleanupList) {
              statement.close();
            }
            for (PreparedStatement statement : preparedStatementCache.values()) {
              statement.close();
            }
            preparedStatementCache.clear();
            final ShutdownMode shutdownMode;
            synchronized (checkPointLock) {
              // Checkpoint the database at most once per day
              if (System.currentTimeMillis() > nextCheckpoint) {
                shutdownMode = ShutdownMode.checkpoint;
                GregorianCalendar cal = new GregorianCalendar();
                cal.add(GregorianCalendar.DATE, 1);
                cal.set(GregorianCalendar.HOUR, 0);
                cal.set(GregorianCalendar.MINUTE, 0);
                cal.set(GregorianCalendar.SECOND, 0);
                nextCheckpoint = cal.getTimeInMillis();
              }
              else {
                shutdownMode = ShutdownMode.noCheckpoint;
              }
            }
            // Queued behind the current task, so the connection is closed after this task returns.
            closeConnection(conn, shutdownMode, "(1) Close HsqlJoinStore", executorService);
            return null;
          }
          catch (SQLException e) {
            throw new IOException(e.toString(), e);
          }
        }
      });
    }
    finally {
      executorService.shutdown();
      try {
        executorService.awaitTermination(60, TimeUnit.SECONDS);
      }
      catch (InterruptedException e) {
        log.log(Level.WARNING, "Interrupted while waiting for executor service to shut down", e);
      }
    }
  }
  
  /**
   * Returns the id of hubTableName from TableNames and inserts a row for it when none exists,
   * using the generated key. Lookup and insert run in one worker task, so calls through this store
   * cannot interleave between them. The commit in finally runs on success and on failure.
   */
  int getTableIdFor(final String hubTableName) throws SyncStoreException {
    final Callable<Integer> task = () -> {
      log.finer("getTableIdFor on thread " + Thread.currentThread().getName());

      try {
        Integer result = jdbc.executeQuerySingleIntNullable("SELECT tableId, tableName FROM TableNames WHERE tableName=?", hubTableName);
        if (result == null) {
          result = jdbc.executeUpdateWithGeneratedKeys((currentRow) -> currentRow.getInt(1),
            "INSERT INTO TableNames(tableName) VALUES(?)", hubTableName);
        }
        return result;
      }
      finally {
        conn.commit();
      }
    };
    return runSqlTask(task);
  }
  
  /**
   * Destroys all pooled HSQL data sources.
   */
  public static void shutdown() {
    // Destroys each pooled data source with c3p0 and empties the map. An SQLException stops the
    // loop, is logged, and leaves the map uncleared.
    try {
      for (JDBCPool dataSource : dataSources.values()) {
        DataSources.destroy(dataSource);
      }
      dataSources.clear();
    }
    catch (SQLException e) {
      log.log(Level.WARNING, "Could not deregister HSQLDB driver", e);
    }
  }
  
  /**
   * Drops the cached joins without saving or closing them, so the next getSyncJoinFor reloads them
   * from the database.
   */
  void resetCache() {
    synchronized (activeJoins) {
      activeJoins.clear();
    }
  }
  
  /**
   * On the worker thread, fails with an AssertionError that includes a dump of all sync data when
   * SyncState has rows with a null nodeId that exist on the spoke, or when HubData repeats a
   * nodeId within a table. It returns true when both checks pass.
   */
  boolean assertSyncDataIsCorrect() {
    final Callable<Void> call = () -> {
      log.finer("assertSyncDataIsCorrect on thread " + Thread.currentThread().getName());
  
      Statement statement = conn.createStatement();
      ResultSet rs = statement.executeQuery("SELECT * FROM SyncState WHERE nodeId IS NULL AND existsOnSpoke IS TRUE");
      if (rs.next()) {
        final String dump = dumpAllSyncData(conn);
        throw new AssertionError("Found null nodeIds in SyncState\n" + dump);
      }
      rs.close();
  
      // dupeCount counts the duplicated nodeId/tableId groups, and the message reports only the
      // first group. For example, groups (a, 1, 3) and (b, 1, 2) give "2 duplicate records" with
      // 'a' having 3 occurrences.
      rs = statement.executeQuery("SELECT nodeId, tableId, COUNT(*) FROM HubData WHERE nodeId IS NOT NULL GROUP BY nodeId, tableId HAVING COUNT(*) > 1");
      if (rs.next()) {
        String firstDuplicate = rs.getString(1);
        int firstTableId = rs.getInt(2);
        int firstDuplicateCount = rs.getInt(3);
        int dupeCount = 1;
        while (rs.next()) {
          dupeCount++;
        }
        final String dump = dumpAllSyncData(conn);
        String msg = "There are " + dupeCount + " duplicate records in HubData for tableId " + firstTableId + ". First duplicate '" + firstDuplicate + "' had " + firstDuplicateCount + " occurrences";
        log.severe(msg + ". Sync data dump:\n\n" + dump);
        throw new AssertionError(msg);
      }
      conn.commit();
      rs.close();
      statement.close();
      return null;
    };

    runSqlTask(call);

    return true;
  }
  
  /**
   * Queries the connection directly on the calling thread, not through the worker.
   */
  void dumpAllSyncData(boolean print) {
    String result = dumpAllSyncData(conn);
    if (print) {
      System.out.println(result);
    }
  }

  /**
   * Concatenates the contents of the five sync tables under headings. Each dumpQuery commits its
   * own read.
   */
  public static String dumpAllSyncData(Connection connection) {

    log.finer("dumpAllSyncData on thread " + Thread.currentThread().getName());
    return "TablesNames:\n"
      + dumpQuery(connection, "SELECT * FROM TABLENAMES") + "\n\nSyncJoin table:\n"
      + dumpQuery(connection, "SELECT * FROM SYNCJOIN") + "\n\nHubData table:\n"
      + dumpQuery(connection, "SELECT * FROM HUBDATA") + "\n\nSyncState table:\n"
      + dumpQuery(connection, "SELECT * FROM SYNCSTATE") + "\n\nDeleteLog table:\n"
      + dumpQuery(connection, "SELECT * FROM HUBDELETELOG")
      ;
  }

  /**
   * Runs any SQL and appends its result set, if it produces one, through JDBCUtils.dumpResultSet.
   * It commits on success and rolls back on failure, and the SQLException comes out wrapped in a
   * RuntimeException.
   */
  public static String dumpQuery(Connection conn, String sqlQuery) {
    StringBuilder sb = new StringBuilder();
    try {
      Statement stmt = conn.createStatement();
      try {
        boolean hasResultSet = stmt.execute(sqlQuery);
        if (hasResultSet) {
          ResultSet rs = stmt.getResultSet();
          JDBCUtils.dumpResultSet(rs, sb, false);
          rs.close();
        }
        stmt.close();
        conn.commit();
      } catch (SQLException e) {
        conn.rollback();
        throw e;
      }
    }
    catch (SQLException e) {
      throw new RuntimeException(e);
    }

    return sb.toString();
  }

  /**
   * Builds a separate store with the same directory, name and nodeId width. This instance is not
   * closed.
   */
  HsqlJoinStore reopen() throws SyncStoreException {
    log.info("Re-opening HsqlJoinStore by creating a new instance");
    return new HsqlJoinStore(dataDir, dbName, pkNodeLength);
  }

  int getPkNodeLength() {
    return pkNodeLength;
  }

  /**
   * Runs the task inline when already on the worker thread, because submitting to the
   * single-thread executor from its own thread and waiting would block forever. Otherwise it
   * submits the task and waits uninterruptibly. SQL failures come out as SyncStoreException.
   */
  private <T> T runSqlTask(Callable<T> task) throws SyncStoreException {
    try {
      if (isWorkerThread()) {
        return task.call();
      }
      return ThreadUtil.getUninterruptible(executorService.submit(task));
    }
    catch (Exception e) {
      try {
        throw ExceptionCoreUtils.rethrowTypeSafeException(e, true, true, SQLException.class);
      }
      catch (SQLException ex) {
        throw new SyncStoreException(e);
      }
    }
  }
  
  private boolean isWorkerThread() {
    return Thread.currentThread() == hsqlWorkerThread;
  }

  /**
   * The same connection that the worker thread uses for every task of this store.
   */
  public Connection getConnection() {
    return conn;
  }

  private static void $$$reportNull$$$0(int index) {
    String template;
    switch (index) {
      case 1:
        template = "@NotNull method %s.%s must not return null";
        break;
      default:
        template = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
    }

    Object[] args;
    switch (index) {
      case 1:
        args = new Object[2];
        break;
      default:
        args = new Object[3];
    }

    switch (index) {
      case 1:
        args[0] = "com/nortetix/sync/HsqlJoinStore";
        break;
      case 2:
      case 3:
        args[0] = "nodeConfiguration";
        break;
      default:
        args[0] = "dataDirectory";
    }

    switch (index) {
      case 1:
        args[1] = "getSchemaCreationDate";
        break;
      default:
        args[1] = "com/nortetix/sync/HsqlJoinStore";
    }

    switch (index) {
      case 1:
        break;
      case 2:
        args[2] = "getSyncJoinFor";
        break;
      case 3:
        args[2] = "createSyncJoin";
        break;
      default:
        args[2] = "openConnection";
    }

    String message = String.format(template, args);
    RuntimeException exception;
    switch (index) {
      case 1:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
    }

    throw exception;
  }
}
