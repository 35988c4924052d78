/*
 * Runs a sync against a FileMaker Server database through its Data API. Instead of answering
 * requests itself, the class starts the worker script on the server, which calls back into the
 * sync servlet, and this same object then serves as the database for that callback session.
 * establishConnection registers a FileMakerServerModel under a fresh session id. It starts the
 * script on one pool thread and blocks on another until the model's readInitialRequest sets
 * didSendScriptCall under databaseLock, or until the script thread fails the wait. Two Data API
 * clients are kept: dataClient, which ran the script, and a lazily created metadataClient that is
 * reused for catalogs, table details, setup checks and relationship scans.
 */
package com.nortetix.mirror.config.server.http;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Maps;
import com.nortetix.core.AppSettings;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.data.Credentials;
import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.exception.CanceledException;
import com.nortetix.fmapi.APIDownException;
import com.nortetix.fmapi.DataAPIException;
import com.nortetix.fmapi.DataAPITimeoutException;
import com.nortetix.fmapi.DataClient;
import com.nortetix.fmapi.DeleteRecordRequest;
import com.nortetix.fmapi.ExecuteResult;
import com.nortetix.fmapi.ExecuteScriptRequest;
import com.nortetix.fmapi.FindRequest;
import com.nortetix.fmapi.GetLayoutNamesRequest;
import com.nortetix.fmapi.GetRecordsRequest;
import com.nortetix.fmapi.GetRecordsResult;
import com.nortetix.fmapi.InvalidCredentialsException;
import com.nortetix.fmapi.Layout;
import com.nortetix.fmapi.ProductInfo;
import com.nortetix.fmapi.ProductInfoRequest;
import com.nortetix.fmapi.QueryData;
import com.nortetix.fmapi.QueryTerm;
import com.nortetix.fmapi.ScriptCall;
import com.nortetix.fmapi.ScriptResult;
import com.nortetix.function.SupplierThrowable;
import com.nortetix.license.client.LicenseExceededException;
import com.nortetix.mirror.config.NoSuchTableException;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.ServerInfo;
import com.nortetix.mirror.config.server.SyncServer;
import com.nortetix.mirror.config.server.UserInfo;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.FMServerPropertiesV6;
import com.nortetix.mirror.model.FileMakerGoPropertiesV6;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.SetupState;
import com.nortetix.mirror.model.SyncType;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.misc.util.DateUtils;
import com.nortetix.shared.Bool;
import com.nortetix.shared.CollectionUtils;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.Retry;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DatabaseNotRunningException;
import com.nortetix.sync.MissingConfigurationException;
import com.nortetix.sync.NoSuchDatabaseException;
import com.nortetix.sync.OperationsSummary;
import com.nortetix.thread.MyThreadFactory;
import com.nortetix.thread.ThreadUtil;
import com.nortetix.thread.TimeoutTask;
import com.nortetix.util.UrlUtil;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.servlet.http.HttpSession;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a FileMaker Server database that is accessed through the Data API, where the sync is
 * started by running the MirrorSync worker script on the server.
 */
public class FileMakerServerDatabaseV6 extends FileMakerDatabaseV6 {
    private final static Logger log = Logger.getLogger(FileMakerServerDatabaseV6.class.getName());

    /**
     * Monitor for the handshake. It guards didSendScriptCall, and its wait/notifyAll pair links
     * the model's readInitialRequest, the script-starting thread and the waiting task in
     * establishConnection.
     */
    private final Object databaseLock = new Object();

    /**
     * Session model registered with SyncServletHelperV6 under sessionId. Its readInitialRequest
     * releases the handshake wait, and close() closes it.
     */
    private SyncServletModelV6 model;
    /**
     * Random UUID created on each establishConnection. It is sent to the script as $$sessionId and
     * handed to every Data API client created here, so it stays null for an instance that was
     * never connected.
     */
    private String sessionId;
    /**
     * Two-thread pool that exists only during the handshake. The finally block in
     * establishConnection shuts it down and sets it back to null, so a non-null value means a
     * handshake is still running.
     */
    private ExecutorService service;
    /**
     * The worker-script call on the 'MirrorSync' layout, built in establishConnection and run by
     * startServerMirrorSyncScript.
     */
    private ExecuteScriptRequest executeScriptRequest;
    private SyncServer.DatabaseUploadResult uploadVersionResult;
    /**
     * Set when the initial request from the server script has been received; guarded by databaseLock.
     */
    private boolean didSendScriptCall = false;
    /**
     * The running script call, or null when none is running. It is volatile because the thread
     * factory's interrupt hook reads it from another thread to cancel it, and
     * startServerMirrorSyncScript clears it in a finally block.
     */
    private volatile ExecuteResult<ScriptResult> scriptExecution;
    /**
     * The Data API client that runs the sync script. Non-null once its login has succeeded.
     */
    private DataClient dataClient = null;
    /**
     * A data client that is used for all metadata calls, such as parsing table layout information.
     */
    private DataClient metadataClient = null;

    public FileMakerServerDatabaseV6(FMServerPropertiesV6 properties) {
        super(properties);
    }

    /**
     * Starts the server-side sync script and blocks until the script calls back with its initial
     * request; after that, the table catalog is loaded through the superclass. The model is
     * registered before the script runs so that the callback can find it. The waiter re-checks the
     * flag in a loop, so a notify that arrives before wait() or a spurious wakeup is still
     * handled. A second call while the handshake pool still exists fails with
     * IllegalStateException.
     */
    @Override
    protected void establishConnection(MirrorConfig mainConfig, boolean hub, MirrorSyncDatabase hubDatabase, @NotNull UserInfo userInfo, OperationsSummary operationsSummary, boolean forSync) throws DatabaseException {
        useForSync = forSync;
        setHub(hub);
        setMirrorConfig(mainConfig);
        if (service != null)
            throw new IllegalStateException("establishConnection was called more than one times on " + this);

        try (DebugTimer dt = new DebugTimer("Establishing connection to " + this + "; hub: " + hub)) {
            String scriptName;
            // With no script name in userInfo, the name is derived from the configuration. For
            // example, a configuration named 'Orders' yields 'MirrorSync 6 (Orders)', which is
            // sent as $$MIRRORSYNC_SCRIPTNAME.
            if (StringUtils.isEmpty(userInfo.scriptName)) {
                scriptName = "MirrorSync 6 (" + mainConfig.getName() + ")";
            } else {
                scriptName = userInfo.scriptName;
            }

            // A new id for each handshake. The model is stored under it so that requests carrying
            // this id can be matched to this instance's model.
            sessionId = UUID.randomUUID().toString();
            String syncStartId = userInfo.syncStartId;
            // Registered before the script is started, because the script's first request is
            // handled by this model, and its readInitialRequest is what releases the wait below.
            model = new FileMakerServerModel(SyncServer.getInstance(), sessionId, System.currentTimeMillis(), mainConfig);
            SyncServletHelperV6.putModel(sessionId, model);
            StringBuilder sb = new StringBuilder();
            boolean isJesseDev = false;

            // Builds a FileMaker Let() expression that only assigns variables for the worker
            // script and then returns true. Example: Let( [$command="serverSync";
            // $$MIRRORSYNC_URL="..."; ...; $$MIRRORSYNC_HANDSHAKE_ONLY=0]; true ). Each value is
            // placed between double quotes exactly as given, so values containing a double quote
            // would change the expression.
            sb.append("Let( [$command=\"serverSync\"");
            final String internalSyncUrl = getSyncUrlForDatabase(true, true);
            sb.append("; $$MIRRORSYNC_URL=\"" + internalSyncUrl + "\"");

            final String externalSyncUrl = getSyncUrlForDatabase(false, false);
            sb.append("; $$MIRRORSYNC_URL_EXTERNAL=\"" + externalSyncUrl + "\"");

            sb.append("; $$MIRRORSYNC_CONFIG_NAME=\"" + mainConfig.getName() + "\"");
            // Hub connections ask the script to try the internal sync URL first. Every other
            // connection tries the external URL first.
            if (hub && !isJesseDev) {
                sb.append("; $$addressToTryFirst=\"internal\"");
            } else
            {
                sb.append("; $$addressToTryFirst=\"external\"");
            }

            // A null user token is sent as an empty quoted string, not as the text null.
            sb.append("; $$MIRRORSYNC_USERTOKEN=\"" + (userInfo.usertoken == null ? "" : userInfo.usertoken) + "\"");
            sb.append("; $$detailedLogging=1");
            sb.append("; $$isServer=1");
            sb.append("; $$hub=" + (isHub() ? 1 : 0));
            sb.append("; $$MIRRORSYNC_SCRIPTNAME=\"" + scriptName + "\"");
            sb.append("; $$syncStartId=\"" + syncStartId + "\"");
            sb.append("; $$sessionId=\"" + sessionId + "\"");
            // When forSync is false, the script is told to do only the handshake (value 1). A real
            // sync sends 0.
            sb.append("; $$MIRRORSYNC_HANDSHAKE_ONLY=" + (forSync ? "0" : "1"));
            sb.append("]; true )");

            String scriptParam = sb.toString();

            // Only logs a warning, for a sync started on a spoke server database whose database
            // matches the server database of a FileMakerGoPropertiesV6 first spoke in a
            // client-to-server configuration. The RuntimeException only captures the calling stack
            // for the log; nothing is thrown.
            if (forSync && !isHub() && mainConfig.getSyncType() == SyncType.fmClientTofmServer && mainConfig.getFirstSpokeProperties() instanceof FileMakerGoPropertiesV6 && getProperties().getDatabase().equals(((FileMakerGoPropertiesV6) mainConfig.getFirstSpokeProperties()).getServerProperties().getDatabase())) {
                log.log(Level.WARNING, "We are triggering a sync with a spoke FileMaker Server database, even though the configuration is set for a client-to-server sync. This will create a client record on the database, which is probably incorrect.", new RuntimeException("Stack trace only"));
            }

            // The script name and the 'MirrorSync' layout are fixed, so the server file must
            // contain both under these exact names.
            ScriptCall scriptCall = new ScriptCall("MirrorSync 6 worker", scriptParam);
            executeScriptRequest = new ExecuteScriptRequest("MirrorSync", scriptCall);
            boolean daemon = true;
            // Uses two threads because one blocks waiting for the handshake while the other runs
            // the script call, which can stay busy much longer. The factory's interrupt hook is
            // overridden to cancel the current scriptExecution, if there is one.
            this.service = Executors.newFixedThreadPool(2, new MyThreadFactory("FileMaker Server sync thread for " + getProperties().getHostname() + " syncStartId " + syncStartId, daemon) {
                @Override
                protected void interrupt(Thread t) {
                    if (FileMakerServerDatabaseV6.this.scriptExecution != null) {
                        FileMakerServerDatabaseV6.this.scriptExecution.cancel();
                        FileMakerServerDatabaseV6.log.fine("Canceling Script Execution");
                    }
                }
            });

            // Waits until the server script has sent its initial request (see FileMakerServerModel.readInitialRequest)
            dt.markTime("Executing script to initiate sync on FileMaker Server");
            // Waiter task: it returns once the flag is set and clears the flag so the next
            // handshake starts from false. An InterruptedException, for example from shutdownNow,
            // becomes a DatabaseException. If the script thread has already completed this future
            // exceptionally, that later outcome is ignored by the future.
            CompletableFuture<Void> readFromServerTask = CompletableFuture.supplyAsync(
                    new SupplierThrowable<>() {
                        @Override
                        public Void getThrowable() throws DatabaseException {
                            try {
                                dt.markTime("Waiting for initial request..");
                                synchronized (databaseLock) {
                                    while (!didSendScriptCall) {
                                        databaseLock.wait();
                                    }
                                    didSendScriptCall = false;
                                }
                                return null;
                            } catch (InterruptedException e) {
                                throw new DatabaseException("Sync was interrupted while waiting for response from database", e);
                            }
                        }
                    }, service);

            // A blank password is rejected after the waiter has been submitted but before any
            // script is started.
            if (StringUtils.isEmpty(getProperties().getPassword())) {
                throw new DatabaseException("It is not valid to sync with a blank password. Even if the database is configured with " +
                        "a blank password, MirrorSync does not support this. If you do not want to prompt " +
                        "the user for a password, edit the MirrorSync configuration, and in the " +
                        "spoke configuration screen, select the option to use hub credentials");
            }

            // The script task's own return value is discarded. It reports its outcome only through
            // readFromServerTask and the handshake flag.
            CompletableFuture.supplyAsync(() -> {
                startServerMirrorSyncScript(scriptParam, readFromServerTask, internalSyncUrl, externalSyncUrl);
                return null;
            }, service);

            try {
                // Waits interruptibly for the handshake. An interrupt of the calling thread is
                // reported as a user cancel.
                ThreadUtil.getInterruptible(readFromServerTask, DatabaseException.class);
                log.info("Finished reading handshake from server; proceeding");
            } catch (InterruptedException e) {
                throw new DatabaseException("User canceled sync while waiting to initiate connection with FileMaker Server " + this);
            } finally {
                // Runs on both success and failure. shutdownNow interrupts any pool thread still
                // working, either the waiter or the thread inside the script call. Clearing
                // service lets a later close() skip the pool.
                service.shutdownNow();
                service = null;
            }

            dt.markTime("super.establishConnection (getting table catalog)");
            // Loading the table catalog through the superclass happens only after the handshake
            // wait has ended.
            super.establishConnection(mainConfig, hub, hubDatabase, userInfo, operationsSummary, forSync);
        }
    }

    /**
     * Logs in a fresh Data API client, runs the worker script, and turns every outcome into a
     * handshake result. Script errors, login failures, I/O failures and unexpected errors complete
     * readFromServerTask exceptionally. An API-down or timeout error that comes after login is
     * only logged, because the script has already been started on the server. The finally block
     * makes sure the waiter is woken even if the script ends without ever calling back.
     */
    private void startServerMirrorSyncScript(String scriptParam, CompletableFuture<Void> readFromServerTask, String internalSyncUrl, String externalSyncUrl) {
        ScriptResult scriptResult = null;

        // Becomes false only when the script returns with no result text and error code 0. It is
        // used only to decide whether the wake-up in the finally block is logged as unusual.
        boolean exception = true;
        try {
            DataClient potentialDataClient = FileMakerServerInfoV6.createDataClient(getProperties(), sessionId);
            log.info("Starting new sync data sessionId " + sessionId + " on FileMaker Server with scriptParam: " + scriptParam);
            try {
                // If login fails, the client is closed so no Data API session stays open. Only a
                // logged-in client is ever stored in dataClient.
                clientLogin(potentialDataClient, getProperties());
            } catch (Exception e) {
                potentialDataClient.close();
                throw e;
            }

            // dataClient becomes non-null here. The API-down handler below uses this to tell a
            // failed start apart from a script that is simply still running.
            dataClient = potentialDataClient;
            scriptExecution = executeScriptRequest.execute(dataClient);
            try {
                // Any script result text counts as an error, because a successful run returns a
                // blank result. Two known messages are turned into specific explanations; any
                // other text becomes the DatabaseException message unchanged.
                scriptResult = scriptExecution.parse();
                if (scriptResult.getScriptResult().isPresent()) {
                    String scriptError = scriptResult.getScriptResult().get();
                    log.warning("Received an error from server " + getProperties().getHostname() + " with sessionId " + sessionId + "; was expecting a blank result. Error message: " + scriptError);
                    // The explanation lists the internal URL and adds the external URL only when
                    // it differs from the internal one.
                    if (scriptError.contains("move to an area with better wireless coverage")) {
                        String msg = "The FileMaker Server at " + dataClient.getServer() + " could not establish a connection back to the computer where MirrorSync is running. Attempted URL: " + internalSyncUrl;
                        if (!internalSyncUrl.equals(externalSyncUrl))
                            msg += ", " + externalSyncUrl;
                        msg += ". If you enable IPv6 in your firewall, MirrorSync will attempt to use that to connect back. This is often a good solution for reaching the MirrorSync server behind an NAT gateway.";
                        throw new DatabaseException(msg);
                    } else if (scriptError.contains("(error 301)")) {
                        throw new DatabaseException("The MirrorSync record on '" + this + "' is locked by another user. The sync cannot run until the user exits that record (error 301). If you continually encounter this error while MirrorSync is writing to your hub database, it's recommended that you replace the contents of your MirrorSync worker script to the contents of the the worker script in the MirrorSync support.fmp12 included in your latest installation package.");
                    }

                    throw new DatabaseException(scriptError);
                } else if (scriptResult.getScriptError() != 0) {
                    throw new DatabaseException("An error of type " + scriptResult.getScriptError() + " occurred when trying to execute script via Data API on URL: " + scriptExecution.getConnection().getURL());
                }

                log.info("MirrorSync script execution on " + getDescription() + " completed without an exception being thrown.");
                exception = false;
            } finally {
                log.fine("Script execution finished");
                // Cleared whatever the outcome, so the thread factory's interrupt hook has no
                // finished execution to cancel.
                scriptExecution = null;
            }
        } catch (APIDownException | DataAPITimeoutException e) {
            // While dataClient is still null, the failure happened before or during login, so it
            // fails the handshake. completeExceptionally returns false only when the future is
            // already done.
            if (dataClient == null) {
                if (!readFromServerTask.completeExceptionally(e)) {
                    readFromServerTask.cancel(true);
                }
            } else {
                // the script keeps running on the server, so the sync continues
                log.log(Level.INFO, "A Data API error occurred. This is normal if the script runs longer than 5 minutes. This will be ignored and the sync will continue. Error message: " + e);
            }
        } catch (DatabaseException e) {
            if (!readFromServerTask.completeExceptionally(e)) {
                readFromServerTask.cancel(true);
            }
        } catch (InvalidCredentialsException e) {
            log.log(Level.WARNING, "Login failed to " + this, e);
            // The Data API's credential exception is wrapped in the sync model's own
            // InvalidCredentialsException type, which is what the waiting caller receives.
            if (!readFromServerTask.completeExceptionally(new com.nortetix.mirror.model.InvalidCredentialsException(e.getMessage(), e))) {
                readFromServerTask.cancel(true);
            }
        } catch (RuntimeException | Error e) {
            // Runtime exceptions and Errors are logged at SEVERE and still passed into the
            // handshake, so establishConnection does not wait forever.
            log.log(Level.SEVERE, "Unexpected error when starting script for session " + sessionId + ": " + e, e);
            if (!readFromServerTask.completeExceptionally(e)) {
                readFromServerTask.cancel(true);
            }
        } catch (SocketTimeoutException e) {
            // This catch has to come before the IOException catch because SocketTimeoutException
            // is a subclass of IOException. Placing it first gives timeouts their own advice about
            // restarting the Data API.
            if (!readFromServerTask.completeExceptionally(new DatabaseException("The Data API is not responding on FileMaker database: " + getDescription() + ". Try stopping and starting the Data API in the FileMaker Server Admin Console. If that doesn't solve the problem, try rebooting the computer where FileMaker Server is running.", e))) {
                readFromServerTask.cancel(true);
            }
        } catch (IOException e) {
            if (!readFromServerTask.completeExceptionally(new DatabaseException("Error when attempting to execute script on FileMaker database: " + getDescription() + "; Session ID " + sessionId + "; " + e.getLocalizedMessage(), e))) {
                readFromServerTask.cancel(true);
            }
        } finally {
            // Wakes the waiter if neither the callback nor a failure has ended the wait yet. This
            // happens, for example, when the script returns a blank result without calling back,
            // or when a timeout after login was ignored. Because the flag is set, the waiter
            // returns normally and establishConnection continues as if the handshake had arrived.
            synchronized (databaseLock) {
                if (!didSendScriptCall && !readFromServerTask.isDone()) {
                    if (!exception) {
                        String msg = "FileMaker script completed successfully, but did not set didSendScriptCall to true. This is unusual.";
                        if (scriptResult != null)
                            msg += " Raw FileMaker result: " + scriptResult.getRawResult();
                        log.warning(msg);
                    }
                    didSendScriptCall = true;
                    databaseLock.notifyAll();
                }
            }
        }
    }

    /**
     * Return the metadataClient, optionally refreshing it.
     */
    private synchronized DataClient getMetadataClient(boolean refresh) throws IOException, DatabaseException {
        // The method is synchronized on this instance, so concurrent callers share one client.
        // refresh=true always replaces the client and closes the old one first; as the warning
        // notes, an unclosed client leaves an extra connected session on the server.
        if (metadataClient == null || refresh == true) {
            if (metadataClient != null) {
                log.info("Closing metadataClient before opening a new one");
                try {
                    metadataClient.close();
                } catch (Exception e) {
                    log.log(Level.WARNING, "Failed to close old metadataClient. This will lead to multiple connected clients, and eventually cause a Capacity Exceeded error", e);
                }
            }

            log.info("Starting new sync metadata sessionId " + sessionId + " on FileMaker Server for username " + getProperties().getUsername());
            metadataClient = FileMakerServerInfoV6.createDataClient(getProperties(), sessionId);
            clientLogin(metadataClient, getProperties());
            log.info("Data API login successful for username " + getProperties().getUsername());
        }

        return metadataClient;
    }

    @Override
    public FMServerPropertiesV6 getProperties() {
        // The cast relies on the constructor, which only accepts FMServerPropertiesV6.
        return (FMServerPropertiesV6) super.getProperties();
    }

    /**
     * Only logs in a dataClient; it does not start the script. Failures are mapped to specific
     * exceptions: FileMaker error 802 becomes NoSuchDatabaseException, a socket timeout becomes
     * DatabaseNotRunningException, an unknown host gets a DNS hint, and any other I/O error
     * becomes a plain DatabaseException. sessionId is whatever was set earlier, which is null on a
     * fresh instance.
     */
    @Override
    public void establishConnection(ServerInfo serverInfo) throws DatabaseException {
        try {
            DataClient potentialDataClient = FileMakerServerInfoV6.createDataClient(getProperties(), sessionId);
            try {
                clientLogin(potentialDataClient, getProperties());
                log.info("Created dataClient during establishConnection with username '" + getProperties().getUsername() + "'");
            } catch (Exception e) {
                potentialDataClient.close();
                throw e;
            }
            dataClient = potentialDataClient;
        } catch (DataAPIException e) {
            if (e.getFilemakerErrorCode() == 802) {
                throw new NoSuchDatabaseException(getProperties().getHostname(), getProperties().getDatabase());
            } else {
                throw new DatabaseException(e);
            }
        } catch (SocketTimeoutException e) {
            throw new DatabaseNotRunningException("Could not contact the Data API for FileMaker Server at " + getProperties().getHostname() + ". Make sure that the Data API is enabled. This could also be caused by a firewall, or there is no computer running at that address.");
        } catch (UnknownHostException e) {
            throw new DatabaseException("There is no database server running at '" + e.getMessage() + "', or the network connection to the DNS server is down.");
        } catch (IOException e) {
            throw new DatabaseException(e.toString(), e);
        }
    }

    @Override
    @Nullable
    public String invalidDataCheck(List<TableConfig> tableConfigs) {
        // Runs the worker script's validateRecords command once for each table that has both a
        // first primary key and a modification timestamp column. Tables missing either column are
        // skipped silently. The 'errors' arrays returned are concatenated, each group headed by
        // "Hub" or "Spoke" plus the hostname, with \r line ends. The result is an empty string
        // when nothing is reported.
        StringBuilder result = new StringBuilder();
        // Uses its own client rather than dataClient. The finally block closes whichever client is
        // current, including a replacement created after an error.
        DataClient client = FileMakerServerInfoV6.createDataClient(getProperties(), sessionId);
        try {
            // Iterates over a copy of the list, so the caller's list is not read while the scripts
            // run.
            for (TableConfig config : new ArrayList<>(tableConfigs)) {
                if (config.getPrimaryKey1() != null && config.getModTimeColumn() != null) {
                    StringBuilder sb = new StringBuilder();
                    // Example parameter for table 'Invoices' with numeric key 'ID', modstamp
                    // 'ModTime' and data fields 'Amount' and 'Note': Let(
                    // [$command="validateRecords"; $layoutName="Invoices"; $id1="ID";
                    // $id1IsNumeric=1; $modstamp="ModTime"; $dataFieldCount=2; $field[1]="Amount";
                    // $field[2]="Note"]; 1).
                    sb.append("Let( [$command=\"validateRecords\"" +
                            "; $layoutName=\"" + config.getTableName() + "\"" +
                            "; $id1=\"" + config.getPrimaryKey1().getName() + "\"");
                    if (config.getPrimaryKey1().isNumber())
                        sb.append("; $id1IsNumeric=1");
                    if (config.getPrimaryKey2() != null)
                        sb.append("; $id2=\"" + config.getPrimaryKey2().getName() + "\"");
                    sb.append("; $modstamp=\"" + config.getModTimeColumn().getName() + "\"");
                    if (config.getCreationTimestampColumn() != null)
                        sb.append("; $creationstamp=\"" + config.getCreationTimestampColumn().getName() + "\"");
                    sb.append("; $dataFieldCount=" + config.getDataColumnsCount());

                    // Fields are numbered from 1, and the creation timestamp column is skipped.
                    // $dataFieldCount comes from getDataColumnsCount, so when the creation column
                    // is one of the data columns, the count is one higher than the number of
                    // $field entries.
                    int n = 0;
                    for (ColumnInfo column : config.getDataColumns()) {
                        if (column == config.getCreationTimestampColumn())
                            continue;
                        n++;
                        sb.append("; $field[" + n + "]=\"" + column.getName() + "\"");
                    }
                    sb.append("]; 1)");

                    try {
                        ExecuteResult<ScriptResult> scriptResult = new ExecuteScriptRequest(config.getTableName(), new ScriptCall("MirrorSync 6 worker", sb.toString())).execute(client);

                        ObjectMapper mapper = new ObjectMapper();
                        // An absent script result is parsed as the empty object {}, which has no
                        // 'errors' node and adds nothing to the report.
                        JsonNode node = mapper.readTree(scriptResult.parse().getScriptResult().orElse("{}"));
                        JsonNode errorNode = node.get("errors");
                        if (errorNode != null && !errorNode.isEmpty()) {
                            result.append("=== " + (hub ? "Hub " : "Spoke ") + getProperties().getHostname() + " errors: ===\r");
                            errorNode.forEach(msgNode -> {
                                result.append(msgNode.textValue() + "\r");
                            });
                        }
                    } catch (IOException e) {
                        // An I/O error on one table is noted in the report, and the scan continues
                        // with the next table.
                        log.log(Level.WARNING, "Error while scanning " + config.getTableName() + " for invalid data (username " + getProperties().getUsername() + ")", e);
                        result.append("Could not scan table '" + config.getTableName() + "; because of an error: " + e.getMessage());
                        // replace the client after an error before scanning the next table
                        client.close();
                        client = FileMakerServerInfoV6.createDataClient(getProperties(), sessionId);
                    }
                }
            }
        } finally {
            client.close();
        }
        return result.toString();
    }

    /**
     * Logs the client in to FileMaker Server. If the login fails with an I/O error and the version
     * check allows it, the login is attempted once more.
     */
    static void clientLogin(DataClient client, FMServerPropertiesV6 properties) throws IOException, DatabaseException {
        // Login error 802 becomes NoSuchDatabaseException, using '<No database name>' when the
        // client has no database name. Invalid credentials, socket timeouts and unknown hosts are
        // rethrown immediately. Only other I/O failures reach the version check, and an exception
        // from the second login is not caught here.
        try {
            log.info("Attempting login to FileMaker Server " + client);
            try {
                client.login();
            } catch (DataAPIException e) {
                if (e.getFilemakerErrorCode() == 802) {
                    throw new NoSuchDatabaseException(client.getServer().getHost(), client.getDatabaseName().orElse("<No database name>"));
                }
                throw e;
            }
        } catch (InvalidCredentialsException | SocketTimeoutException | UnknownHostException e) {
            throw e;
        } catch (IOException e) {
            // rethrow the original login exception unless the version check says another attempt may succeed
            if (!FileMakerServerInfoV6.checkVersion(client, true, properties)) {
                throw e;
            }

            // This second login happens only when checkVersion(client, true, properties) returns
            // true. In that case the first exception is discarded.
            client.login();
        }
    }

    @Override
    public synchronized void close() {
        // Closes in this order: the handshake pool, dataClient, metadataClient, the model, and
        // finally the superclass. The pool shutdown and each client close are wrapped, so one
        // failure does not stop the rest. An instance that was never connected (sessionId null)
        // goes through the same steps and is only logged differently.
        if (sessionId == null) {
            log.fine("Closing FileMakerServerDatabaseV6: " + this + "; it was never connected so this is probably just to call getSyncStoreIdentifier()");
        } else
            log.config("Closing FileMakerServerDatabaseV6: " + this + " / sessionId " + sessionId);

        try {
            if (service != null) {
                // shutdown stops new tasks from starting, and shutdownNow interrupts threads still
                // waiting on the handshake or running the script call.
                service.shutdown();
                service.shutdownNow();
            }
        } catch (Exception e) {
            log.log(Level.WARNING, "close() failed on " + this, e);
        }

        if (dataClient != null) {
            try {
                dataClient.close();
            } catch (Exception e) {
                log.log(Level.WARNING, "Error calling close() on DataClient " + dataClient, e);
            }
        }

        if (metadataClient != null) {
            try {
                metadataClient.close();
            } catch (Exception e) {
                log.log(Level.WARNING, "Error calling close() on metaDataClient", e);
            }
        }

        if (model != null)
            model.close();
        super.close();
    }

    @Override
    public void invalidateCaches() {
        // Sends the worker script a 'pause' message with $pauseSeconds set to 2, then closes the
        // response. Client versions below 6.1225 only get a warning, as they lack this command.
        // The message carries the sessionId of the initial request, so a handshake must already
        // have happened. Failures are logged, not thrown.
        if (getClientVersionNumeric() >= 6.1225f) {
            try {
                ClientResponseV6 clientResponseV6 = readStreamFromClient(Collections.singletonList(new MessageToClient("pause", getInitialRequest().sessionId, null, null, getClientVersionNumeric()).set("$pauseSeconds", "2", false, false)), 40, null, null, null);
                clientResponseV6.close();
            } catch (DatabaseException | IOException e) {
                log.log(Level.SEVERE, "Could not invalidate cache for " + this, e);
            }
        } else {
            log.warning("This older client version " + getClientVersionNumeric() + " does not support the pause command; cannot invalidaate cache. Update the MirrorSync 6 worker script.");
        }
    }

    /**
     * @param whichTables The layouts to fetch metadata for. If the 'threadedMetadata' setting is
     *                    enabled and the server is newer than FileMaker Server 18, the layouts are
     *                    fetched in parallel; otherwise they are fetched one at a time.
     */
    @Override
    public Collection<TableInfo> getTableDetails(Collection<String> whichTables) throws DatabaseException, NoSuchTableException {
        // The server is queried only while tableData is null; otherwise the superclass answer is
        // used. For each layout, the worker script's tableMetadata command runs as a pre-request
        // to fetching one record from 'MirrorSync'. The JSON in that record's '_gSync2' field is
        // then parsed by parseSingleTableInfo. Both branches return results in the order of
        // whichTables.
        log.info("getTableDetails: " + whichTables);
        if (tableData == null) {
            try (DebugTimer dt = new DebugTimer("getTableDetails for " + whichTables.size() + " tables")) {
                dt.markTime("Log in to database to get table details for " + whichTables.size() + " tables");
                try {
                    // The product info request also shows whether the metadata client works.
                    // Layouts are fetched in parallel only when the 'threadedMetadata' setting is
                    // exactly the text "true" and the major version is above FMS18.
                    ProductInfo productInfo = new ProductInfoRequest().execute(getMetadataClient(false)).parse();
                    boolean threadedMetadata = "true".equals(AppSettings.getSharedInstance().getProperty("threadedMetadata"));
                    if (threadedMetadata && productInfo.getVersionMajor().compareTo(ProductInfo.FmsVersion.FMS18) > 0) {
                        // BEGIN: Threaded edition

                        dt.markTime("Create ExecutorService for tableDetails");
                        // Uses one thread per available processor, and each thread lazily creates
                        // its own Data API client. The number of extra server sessions is
                        // therefore bounded by the pool size.
                        int threads = Runtime.getRuntime().availableProcessors();
                        ExecutorService tableDetailService = Executors.newFixedThreadPool(threads, new MyThreadFactory("getTableDetails"));
                        // HashMap is not thread-safe, so every access to it is synchronized on the
                        // map itself.
                        Map<Thread, DataClient> threadToClientMap = new HashMap<>(threads);
                        try {

                            List<Future<TableInfo>> tasks = new ArrayList<>();

                            for (String tableName : whichTables) {
                                tasks.add(tableDetailService.submit(new Callable<TableInfo>() {
                                    @Override
                                    public TableInfo call() throws NoSuchTableException, DatabaseException {
                                        try {
                                            dt.markTime("Log in during multi-threaded fetch to get table details for " + tableName);
                                            DataClient client;
                                            synchronized (threadToClientMap) {
                                                client = threadToClientMap.computeIfAbsent(Thread.currentThread(), thread -> FileMakerServerInfoV6.createDataClient(getProperties(), sessionId));
                                            }
                                            dt.markTime("Get tableDetails for " + tableName);
                                            // Example pre-request parameter for layout 'Invoices':
                                            // Let( [$command="tableMetadata";
                                            // $layoutName="Invoices"; $commitRecord=1]; 1 ).
                                            GetRecordsRequest getRequest = new GetRecordsRequest("MirrorSync").limit(1).preRequest(new ScriptCall("MirrorSync 6 worker", "Let( [$command=\"tableMetadata\"; $layoutName=\"" + tableName + "\"; $commitRecord=1]; 1 )"));

                                            ExecuteResult<GetRecordsResult> executeResult = getRequest.execute(client);
                                            GetRecordsResult metaResult = executeResult.parse();
                                            // An empty record set is reported with setup advice
                                            // rather than failing on get(0).
                                            if(metaResult.getRecords().isEmpty()) {
                                                throw new DatabaseException("The tableMetadata script call returned" +
                                                        " an empty result for table '" + tableName + "'. This is" +
                                                        " usually caused by a missing MirrorSync table. Try " +
                                                        "deleting the MirrorSync script folder, layout, table, and any" +
                                                        " MirrorSync table occurrences, then repeat the configuration " +
                                                        "process. If this is a multi-file solution, make sure that the fmrest " +
                                                        "extended privilege is enabled in all external databases for the " +
                                                        "account you are using to do the configuration.");
                                            }
                                            QueryData queryData = metaResult.getRecords().get(0);
                                            String tableAndFieldJson = queryData.getFieldData().get("_gSync2");

                                            // An empty or missing '_gSync2' value raises a plain
                                            // Exception. The catch below wraps it in a
                                            // DatabaseException that names the layout.
                                            if (StringUtils.isEmpty(tableAndFieldJson)) {
                                                String msg = "Received an empty string for tableAndFieldJson";
                                                log.warning("Received an empty string for tableAndFieldJson. Raw JSON: " + metaResult.getRawResult());
                                                throw new Exception("Received an empty string for tableAndFieldJson");
                                            }
                                            dt.markTime("Parse tableDetails for " + tableName);
                                            return parseSingleTableInfo(tableName, new StringReader(tableAndFieldJson));
                                        } catch (NoSuchTableException e) {
                                            throw e;
                                        }  catch (Exception e) {
                                            if(e instanceof DataAPIException && ((DataAPIException) e).getFilemakerErrorCode()==106){
                                                throw new DatabaseException("There is a problem with the MirrorSync scripts, layout, table, or table occurrence. Try deleting these and repeating the configuration process.", e);
                                            }
                                            throw new DatabaseException("Error while trying to read metadata for layout '" + tableName + "' from server " + FileMakerServerDatabaseV6.this, e);
                                        }
                                    }
                                }));
                            }

                            List<TableInfo> parallelResult = new ArrayList<>(whichTables.size());
                            dt.markTime("Wait for threads to complete");
                            // Futures are read in submission order, so results follow the order of
                            // whichTables. The first failing task stops the collection.
                            for (Future<TableInfo> task : tasks) {
                                try {
                                    parallelResult.add(task.get());
                                } catch (ExecutionException e) {
                                    // unwrap and rethrow the task's own exception type
                                    ExceptionCoreUtils.rethrowTypeSafeException(e, true, true, NoSuchTableException.class, DatabaseException.class);
                                }
                            }

                            // Per-thread clients are closed after every result has been collected.
                            synchronized (threadToClientMap) {
                                for (DataClient dataClient : threadToClientMap.values()) {
                                    dataClient.close();
                                }
                            }

                            return parallelResult;
                        } finally {
                            dt.markTime("Shut down executor service");
                            // Uses shutdown, not shutdownNow, so tasks that are already running
                            // may finish.
                            tableDetailService.shutdown();
                        }
                        // END: Threaded edition
                    } else {
                        // BEGIN: Single threaded edition
                        List<TableInfo> result = new ArrayList<>(whichTables.size());
                        // refresh=true replaces the shared metadata client with a freshly
                        // logged-in one before the loop starts.
                        DataClient singleClient = getMetadataClient(true);
                        for (String tableName : whichTables) {
                            String msg = "Get tableDetails for " + tableName;
                            dt.markTime(msg);
                            GetRecordsRequest getRequest = new GetRecordsRequest("MirrorSync").limit(1).preRequest(new ScriptCall("MirrorSync 6 worker", "Let( [$command=\"tableMetadata\"; $layoutName=\"" + tableName + "\"; $commitRecord=1]; 1 )"));
                            // Timeout for each table, taken from the 'getTableDetailsTimeout'
                            // setting with a default of 240 seconds. It is passed to TimeoutTask
                            // in milliseconds (240 becomes 240000). A non-numeric setting throws
                            // NumberFormatException, which the outer catch wraps.
                            int timeoutSeconds = Integer.parseInt(AppSettings.getSharedInstance().getProperty("getTableDetailsTimeout", "240"));
                            try {
                                List<QueryData> records = new TimeoutTask().doWithTimeout(() -> {
                                    return new Retry("get metadata for " + tableName) {
                                        @Override
                                        protected void shouldRetry(@NotNull Exception e) throws Exception {
                                            if (e instanceof DataAPIException dapiException) {
                                                if (dapiException.getFilemakerErrorCode() == 812) {
                                                    log.warning("Error 812, host capacity exceeded. Will retry");
                                                    return;
                                                }
                                            }

                                            throw e;
                                        }
                                    }.doTask(8, 1000, DataAPIException.class, (whichAttempt, maxAttempts) -> {
                                        // Attempt 1 uses the shared singleClient. Each later
                                        // attempt creates a new client in try-with-resources, so
                                        // it is closed after its single request.
                                        if (whichAttempt == 1) {
                                            return getRequest.execute(singleClient).parse();
                                        }
                                        log.info("Creating a new data client for attempt #" + whichAttempt);
                                        try (DataClient retryDataClient = FileMakerServerInfoV6.createDataClient(getProperties(), sessionId)) {
                                            return getRequest.execute(retryDataClient).parse();
                                        }
                                    });
                                }, timeoutSeconds * 1000, msg).getRecords();
                                if (records.isEmpty()) {
                                    throw new DatabaseException("No records were returned when trying to get table metadata for layout '" + tableName + "'; please contact support@vendor.example to get help with this.");
                                }
                                QueryData queryData = records.get(0);
                                // A missing '_gSync2' field fails with a NullPointerException that
                                // describes the response. The outer catch wraps it in a
                                // DatabaseException.
                                @NotNull String tableAndFieldJson = Objects.requireNonNull(queryData.getFieldData().get("_gSync2"), "_gSync2 is null for response " + queryData);

                                dt.markTime("Parse tableDetails for " + tableName);
                                result.add(parseSingleTableInfo(tableName, new StringReader(tableAndFieldJson)));
                            } catch (TimeoutException e) {
                                // The message reports the number of seconds actually used, taken
                                // from the setting or the default.
                                throw new DatabaseException("Request to fetch metadata for '" + tableName + "' exceeded the timeout value of " + timeoutSeconds + " seconds. Restart your FileMaker Server's FMSE, and add/increase the 'getTableDetailsTimeout' parameter in MirrorSync.xml if you continue to get this error.", e);
                            }
                        }
                        return result;
                        // END: Single threaded edition
                    }
                } catch (NoSuchTableException | DatabaseException e) {
                    // Exceptions already of the declared types pass through. Everything else,
                    // including runtime exceptions, is wrapped in a DatabaseException.
                    throw e;
                } catch (Exception e) {
                    throw new DatabaseException(e);
                }
            }
        } else {
            return super.getTableDetails(whichTables);
        }
    }

    @Override
    @NotNull
    public Collection<String> getTableNames() throws DatabaseException {
        // Gets the catalog from the worker script's tableCatalog_Server command, which runs after
        // one record is fetched from 'MirrorSync'. The script result JSON holds the layout names
        // in 'layouts', separated by carriage returns; for example,
        // {"layouts":"Contacts\rInvoices"} gives [Contacts, Invoices]. The returned list is
        // fixed-size and backed by the split array.
        if (tableData == null) {
            try {
                ScriptCall scriptCall = new ScriptCall("MirrorSync 6 worker", "Let( [$command=\"tableCatalog_Server\"]; 1)");
                GetRecordsResult scriptResult = new GetRecordsRequest("MirrorSync").afterAction(scriptCall).limit(1).execute(getMetadataClient(true)).parse();
                // An empty script result throws a RuntimeException. It is not caught here and
                // reaches the caller unwrapped.
                JsonNode node = mapper.readTree(new StringReader(scriptResult.getScriptResult().orElseThrow(() -> new RuntimeException("Could not get the table catalog from the server; script result is empty"))));
                String[] layouts = node.get("layouts").asText().split("\r");

                return Arrays.asList(layouts);
            } catch (DataAPIException e) {
                throw new DatabaseException("Could not retrieve list of tables from " + e.getUrl() + ". Error message: " + e.getLocalizedMessage(), e);
            } catch (IOException e) {
                throw new DatabaseException("Could not retrieve list of tables. Error message: " + e.getLocalizedMessage(), e);
            }
        } else {
            return super.getTableNames();
        }
    }

    @Override
    public SetupState getSetupState(SetupState oldState, String configurationName) throws MirrorSyncException {
        // Fills a SetupState, reusing oldState when one is given. It records whether the
        // 'MirrorSync' layout can be read, whether the worker script exists and is new enough, the
        // sync URLs the script reports, and any layout or script warnings. Error code and message
        // are cleared first so stale values from oldState do not remain. Data API errors 105 and
        // 104 become flags; any other failure is thrown as a MirrorSyncException.
        SetupState result = (oldState == null) ? new SetupState() : oldState;
        result.setErrorCode(0);
        result.setErrorMessage(null);
        String syncScriptName;
        JsonNode node;
        try {
            try {
                new GetRecordsRequest("MirrorSync").limit(1).execute(getMetadataClient(true)).parse();
                // if we successfully fetch a record, then the layout associated with the table occurrence exists and is valid
                result.setSyncTableExists(true);
                result.setScriptWarning(null);

                syncScriptName = "MirrorSync 6 (" + configurationName + ")";
                // Example for configuration 'Orders': Let( [$command="setupTest";
                // $$MIRRORSYNC_SCRIPTNAME="MirrorSync 6 (Orders)"]; 1 ).
                String scriptParam = "Let( [$command=\"setupTest\"; $$MIRRORSYNC_SCRIPTNAME=\"" + syncScriptName + "\"]; 1 )";
                // offset=MAX_VALUE so that no record is fetched; only the prerequest script result is used

                ScriptResult metaResult = new GetRecordsRequest("MirrorSync").limit(1).offset(Integer.MAX_VALUE).preRequest(new ScriptCall("MirrorSync 6 worker", scriptParam)).execute(getMetadataClient(false)).parse();

                node = null;

                // With no pre-request result, node stays null, which is counted below as a missing
                // script. Text that cannot be parsed becomes the MirrorSyncException message.
                if (metaResult.getScriptResult_prerequest().isPresent()) {
                    String scriptResult = metaResult.getScriptResult_prerequest().get();
                    try {
                        node = mapper.readTree(scriptResult);
                    } catch (JsonParseException e) {
                        log.log(Level.WARNING, "Unparseable JSON: " + scriptResult);
                        throw new MirrorSyncException(metaResult.getScriptResult_prerequest().get(), e);
                    }
                }

                float msVersion;
                // The script counts as missing when there is no result, the version is 0, or the
                // version is below 5.9; a version of 6.0 goes on to the detailed checks. If
                // 'mirrorSyncVersion' is absent, get returns null, and the resulting
                // NullPointerException is wrapped by the Throwable catch.
                if (node == null || (msVersion = node.get("mirrorSyncVersion").floatValue()) == 0f || msVersion < 5.9) {
                    result.setSyncScriptExists(false);
                    result.setSyncLayoutIsSetup(false);
                } else {
                    // Layout fields arrive as one string split on carriage returns. The layout
                    // counts as set up unless the list is empty or contains 'dialog1'.
                    String fieldsStr = node.get("mirrorSyncFields").asText("");
                    List<String> msLayoutFields = Arrays.asList(fieldsStr.split("\r"));
                    result.setSyncLayoutIsSetup(!msLayoutFields.isEmpty() && !msLayoutFields.contains("dialog1"));
                    // Sync URLs are read only when the script reports scriptExists equal to 1.
                    result.setSyncScriptExists(node.get("scriptExists").intValue() == 1);
                    if (result.isSyncScriptExists()) {
                        result.setSyncUrl(node.get("syncUrl").asText());
                        result.setSyncUrlExternal(node.get("syncUrlExternal").asText());
                    }

                    result.setScriptWarning(null);
                    // Compares against the 'scriptVersionRecommended' deployment property, which
                    // defaults to 5.9047. For example, 5.904 passes the 5.9 minimum above but
                    // still gets this warning, while 6.0 does not.
                    if (msVersion < Float.parseFloat(DeploymentInfo.getApplicationInstance().getProperty("scriptVersionRecommended", "5.9047"))) {
                        result.setScriptWarning("The version of the MirrorSync 6 worker script " +
                                "that you have will work, but a newer version is recommended. " +
                                "Replace the version in your solution with the one in the " +
                                "MirrorSync Support.fmp12 file.");
                    }

                    result.setLayoutDamaged(false);
                    // When setupTestError is present, the layout warning is reset to empty. A
                    // value of 0 means no problem. Code 102 warns about broken field references,
                    // but only if the layout is set up. Every other code marks the layout as
                    // damaged; 106 is the only one of these that is not logged.
                    if (node.has("setupTestError")) {
                        result.setLayoutWarning("");
                        int setupTestError = node.get("setupTestError").asInt();
                        if (setupTestError != 0) {
                            switch (setupTestError) {
                                case 102:
                                    if (result.isSyncLayoutIsSetup()) {
                                        // only trigger this warning if the user has copied the layout elements properly.
                                        result.setScriptWarning("The MirrorSync 6 worker script has broken field references. " +
                                                "Delete it and re-paste it from the MirrorSync support file.");
                                    }
                                    break;
                                default:
                                    if (setupTestError != 106) {
                                        log.warning("Unexpected creationError: " + setupTestError);
                                    }
                                    result.setLayoutWarning("The MirrorSync layout is not associated with a valid base table. Delete it, then make sure there is exactly one table occurrence named 'MirrorSync'. Create a new layout named 'MirrorSync' attached to that table occurrence.");
                                    result.setLayoutDamaged(true);
                            }
                        }
                    }

                    // The out-of-date warning is shown only when no other layout warning is set,
                    // and it is triggered by a field named 'v_3_0'.
                    if (StringUtils.isEmpty(result.getLayoutWarning()) && msLayoutFields.contains("v_3_0")) {
                        result.setLayoutWarning("The MirrorSync layout is out of date. It will probably not break the sync, but status messages may not show up correctly. Re-paste the layout elements from the MirrorSync Support.fmp12 to fix this warning.");
                    }
                }
            } catch (DataAPIException e) {
                // Error 105: all three flags are cleared. If a layout folder named 'MirrorSync'
                // (in any letter case) exists, its own error is thrown instead of returning the
                // state.
                if (e.getFilemakerErrorCode() == 105) {
                    // the layout doesn't exist
                    result.setSyncTableExists(false);
                    result.setSyncScriptExists(false);
                    result.setSyncLayoutIsSetup(false);

                    // Check whether there is a layout folder named MirrorSync
                    if (new GetLayoutNamesRequest().execute(getMetadataClient(false)).parse().stream().filter((Layout layout) -> "MirrorSync".equalsIgnoreCase(layout.getName())).anyMatch(Layout::isFolder)) {
                        throw new MirrorSyncException("There is a layout folder named 'MirrorSync' in your database; it cannot be named this. Any other name, such as 'MirrorSync folder', is OK.");
                    }
                } else if (e.getFilemakerErrorCode() == 104) {
                    result.setSyncScriptExists(false);
                    result.setSyncLayoutIsSetup(false);
                } else {
                    throw new MirrorSyncException(e);
                }
            }

            return result;
        } catch (IOException e) {
            // I/O failures, including those from the layout-folder check, become a
            // MirrorSyncException that names the host.
            throw new MirrorSyncException("Could not communicate with FileMaker Server at " + getProperties().getHostname() + ": " + e.getLocalizedMessage(), e);
        } catch (MirrorSyncException e) {
            throw e;
        } catch (Throwable t) {
            throw new MirrorSyncException(t);
        }
    }

    @Override
    public String name() {
        return getProperties().getHostname();
    }

    @Override
    public String toString() {
        return "FileMaker Server " + name() + "; " + super.toString();
    }

    /**
     * Call the script to prep for download
     */
    @Override
    public void prepForDownload(@Nullable String failureEmailAddress) {
        // Runs the worker script's prepForDownload command as a pre-request on 'MirrorSync'. It
        // reuses dataClient when a connection exists and otherwise uses a temporary client that is
        // closed right after. I/O failures are only logged, so callers continue either way.
        try {
            GetRecordsResult scriptResult;
            if (dataClient != null) {
                scriptResult = new GetRecordsRequest("MirrorSync").limit(1).preRequest(new ScriptCall("MirrorSync 6 worker", "Let( [$command=\"prepForDownload\"]; 1 )")).execute(dataClient).parse();
            } else {
                try (DataClient client = FileMakerServerInfoV6.createDataClient(getProperties(), sessionId)) {
                    scriptResult = new GetRecordsRequest("MirrorSync").limit(1).preRequest(new ScriptCall("MirrorSync 6 worker", "Let( [$command=\"prepForDownload\"]; 1 )")).execute(client).parse();
                }
            }
            log.config("prepForDownload result for " + this + ": " + scriptResult);
        } catch (IOException e) {
            log.log(Level.WARNING, "prepForDownload failed on server " + getProperties() + ": " + e.getMessage(), e);

        }
    }

    @Deprecated
    protected void setPasswordToken(@NotNull String passwordToken) {
        // Sends the token to the worker script through a temporary client. I/O failures are only
        // logged, so the caller cannot tell whether the token was stored.
        try (DataClient client = FileMakerServerInfoV6.createDataClient(getProperties(), sessionId)) {
            new GetRecordsRequest("MirrorSync").limit(1).preRequest(new ScriptCall("MirrorSync 6 worker", "Let( [$command=\"setPasswordToken\"; $passwordToken=\"" + passwordToken + "\"]; 1 )")).execute(client).parse();
            log.config("Password token was set successfully");
        } catch (IOException e) {
            log.log(Level.WARNING, "setPasswordToken failed on server " + getProperties() + ": " + e.getMessage(), e);

        }
    }


    /**
     * Returns a map where the key is the source table, the values are foreign key source table
     * column names, and the foreign key destination table.
     */
    @Override
    public Map<String, Set<ForeignKeyInfo>> autoDetectForeignKeys(Collection<TableInfo> tableInfosToDetect, Collection<TableConfig> allTableConfigsInSync, String configurationName) throws DatabaseException {
        // Works in two phases. First, on the metadata client, the worker script's getBaseTables
        // maps every table occurrence to its base table. Then getRelationInfo is called for each
        // occurrence whose base table belongs to one of tableInfosToDetect. The collected text is
        // then parsed line by line, and each relationship is tested in both directions. Any
        // failure in the first phase becomes a DatabaseException.
        StringBuilder relationshipInfo = new StringBuilder();
        GetRecordsResult metaResult;
        String tableData;
        Map<String, TableInfo> tableInfoByName;
        Map<String, Set<ForeignKeyInfo>> tableNamesToForeignKeys;
        // Null entries are only logged here. They would then fail inside the first phase, in
        // uniqueIndex, and be wrapped in a DatabaseException.
        if (tableInfosToDetect.stream().anyMatch(Objects::isNull)) {
            log.log(Level.SEVERE, "Null references contained in list of tableInfos: " + tableInfosToDetect + " / configurationName: " + configurationName);
        }
        // Table names of every config in the sync. This set is used last, to drop keys whose
        // destination lies outside the configuration.
        final Set<String> allTableNamesInSync = allTableConfigsInSync.stream().map(TableConfig::getTableName).collect(Collectors.toSet());
        Map<String, String> occurenceNameToBaseTable;
        try {
            DataClient metadataClient = getMetadataClient(true);
            //get the base tables first to see which base tables we need to check relations for
            log.config("Get base tables to detect foreign keys");
            metaResult = new GetRecordsRequest("MirrorSync").limit(1).preRequest(new ScriptCall("MirrorSync 6 worker", "Let( [$command=\"getBaseTables\"]; 1 )")).execute(metadataClient).parse();
            QueryData queryData = metaResult.getRecords().get(0);
            tableData = queryData.getFieldData().get("_gSync2");
            // uniqueIndex requires unique table names; a duplicate throws
            // IllegalArgumentException, which the catch below wraps.
            tableInfoByName = Maps.uniqueIndex(tableInfosToDetect, TableInfo::getTableName);
            tableNamesToForeignKeys = new HashMap<>();
            //Build a map of tableOccurrenceName to baseTable
            occurenceNameToBaseTable = new HashMap<>();
            // Rows are separated by '~~row!~~' and columns by '~~col!~~'. The columns are, in
            // order: occurrence, table id, base table, file name and modification count; only the
            // first and third are used. For example,
            // 'Inv~~col!~~12~~col!~~Invoices~~col!~~Main~~col!~~3' maps Inv to Invoices. A later
            // row with the same occurrence name overwrites the earlier one.
            for (String row : tableData.split("~~row!~~")) {
                String[] cols = row.split("~~col!~~");
                String occurrenceName = cols[0];
                String tableId = cols[1];
                String baseTable = cols[2];
                String fileName = cols[3];
                String modCount = cols[4];
                occurenceNameToBaseTable.put(occurrenceName, baseTable);
            }
            // Translates the requested layouts into base tables. An occurrence with no entry adds
            // null to the set.
            Set<String> baseTablesToDetect = tableInfosToDetect.stream().map(info -> occurenceNameToBaseTable.get(info.getTableOccurrenceName())).collect(Collectors.toSet());
            log.info("Base tables to scan for relationships: " + baseTablesToDetect);

            // Relationship info is gathered for every occurrence of a needed base table, not only
            // for the requested occurrences.
            for (Map.Entry<String, String> entry : occurenceNameToBaseTable.entrySet()) {
                String occurrenceName = entry.getKey();
                String baseTable = entry.getValue();
                if (baseTablesToDetect.contains(baseTable)) {
                    log.config("getRelationInfo to detect relationships for '" + occurrenceName + "'");
                    GetRecordsResult relationResult = new GetRecordsRequest("MirrorSync").limit(1).preRequest(new ScriptCall("MirrorSync 6 worker", "Let( [$command=\"getRelationInfo\"; $tableOccurrence=\"" + occurrenceName + "\"]; 1 )")).execute(metadataClient).parse();
                    QueryData relationQueryData = relationResult.getRecords().get(0);
                    String singleTableRelationInfo = relationQueryData.getFieldData().get("_gSync2");
                    if (!StringUtils.isEmpty(singleTableRelationInfo)) {
                        // Carriage returns become newlines, and each block ends with a blank line,
                        // which the parser below treats as the block separator.
                        relationshipInfo.append(singleTableRelationInfo.replace("\r", "\n")).append("\n\n");
                    }
                } else {
                    log.config("Skipping table occurrence '" + occurrenceName + "' because the base table '" + baseTable + "' is not in our sync.");
                }
            }
        } catch (Exception e) {
            throw new DatabaseException("Unable to read foreign key relationship data from Filemaker Server", e);
        }

        // Matches one relationship line of the form 'Occ1::Field1 op Occ2::Field2', with spaces
        // around the operator. For example, 'Invoices::CustomerID = Customers::ID' gives the
        // groups Invoices, CustomerID, =, Customers, ID. The operator class also accepts <, >, ≤,
        // ≥ and combinations of them, but only '=' passes the checks below.
        Pattern keyMatcher = Pattern.compile("^(.*)::(.*) +([=<>\u2264\u2265]+) +(.*)::(.*) *$");
        if(!occurenceNameToBaseTable.isEmpty()){
            // Maps each base table to the sync config that uses it. When two configs share a base
            // table, the later one in allTableConfigsInSync wins.
            Map<String, TableConfig> baseTableToTableConfig = new HashMap<>();
            for (TableConfig eachTableConfig : allTableConfigsInSync) {
                String baseTable = occurenceNameToBaseTable.get(eachTableConfig.getTableOccurrenceName());
                if (baseTable != null) {
                    baseTableToTableConfig.put(baseTable, eachTableConfig);
                } else {
                    log.log(Level.WARNING, "Unable to find base table for " + eachTableConfig.getTableOccurrenceName());
                }
            }

            // An empty buffer gives no lines at all, instead of the single empty string that split
            // would produce.
            String[] lines = relationshipInfo.isEmpty() ? new String[0] : relationshipInfo.toString().split("\n");

            // Each block begins with three header lines: indexes 0, 1 and 2 in the first block.
            // After them, lines are parsed until a blank line. The for-loop's own increment then
            // steps past that blank line, so the next block's three header lines start right after
            // it.
            for (int n = 0; n < lines.length; n++) {
                // skip the occurrence names and profile names
                n++;
                n += 2;
                while (n < lines.length && lines[n] != null && !lines[n].isEmpty()) {
                    String keyFieldRaw = lines[n];
                    Matcher matcher = keyMatcher.matcher(keyFieldRaw);

                    // Lines that do not match the pattern are skipped without an error.
                    if (matcher.find()) {
                        String tableOccurrence1 = matcher.group(1);
                        String col1 = matcher.group(2);
                        String operand = matcher.group(3);

                        String tableOccurrence2 = matcher.group(4);
                        String col2 = matcher.group(5);
                        if (tableOccurrence1 == null || col1 == null || operand == null || tableOccurrence2 == null || col2 == null) {
                            log.info("RelationshipInfo: " + relationshipInfo);
                            throw new IllegalArgumentException("Could not parse keyFieldRaw: " + keyFieldRaw);
                        }

                        // Holds one direction of a relationship: table1/key1 is the candidate
                        // foreign-key side and table2/key2 the candidate primary-key side.
                        class RelationshipPair {
                            final String table1;
                            final String key1;
                            final String table2;
                            final String key2;

                            public RelationshipPair(String table1, String key1, String table2, String key2) {
                                this.table1 = table1;
                                this.key1 = key1;
                                this.table2 = table2;
                                this.key2 = key2;
                            }
                        }

                        // iterate the field names in both directions. For instance. in the key.Key = tx.Key
                        // example, key could be the primary key in tx_Ledger, or in key_Project. We need to
                        // check both directions to see if one of those tables is the primary key.
                        RelationshipPair[] pairsBothDirection = new RelationshipPair[]{
                                new RelationshipPair(tableOccurrence1, col1, tableOccurrence2, col2),
                                new RelationshipPair(tableOccurrence2, col2, tableOccurrence1, col1)
                        };

                        for (RelationshipPair pair : pairsBothDirection) {
                            // we need to look at all of our TableConfigs and check to see which one has a base table
                            // that is assigned to this occurrence

                            String destBaseTable = occurenceNameToBaseTable.get(pair.table2);
                            // The table2 side must map to a base table that has a sync config;
                            // otherwise this direction is dropped.
                            TableConfig destTable = baseTableToTableConfig.get(destBaseTable);
                            if (destTable == null) {
                                continue;
                            }

                            @Nullable String sourceBaseTable = occurenceNameToBaseTable.get(pair.table1);
                            // Every occurrence named in a relationship line is expected to be in
                            // the base-table map. A missing one aborts detection with an
                            // IllegalStateException, which is not wrapped because it is thrown
                            // outside the try block.
                            if(sourceBaseTable==null){
                                throw new IllegalStateException("baseTableByOccurenceName has no entry for occurrence '" + pair.table1 +"'. Entries: " + occurenceNameToBaseTable);
                            }


                            //Ignore if source and destination are exactly the same
                            if (sourceBaseTable.equals(destBaseTable) && pair.key1.equals(pair.key2)) {
                                log.log(Level.FINE, "Source and destination are the same, ignoring relationship " + keyFieldRaw);
                                continue;
                            }

                            // ignore if the relationship compares the values of different operands
                            if (!operand.equals("=")) {
                                log.log(Level.FINE, "Operand is not '=', ignoring relationship " + keyFieldRaw);
                                continue;
                            }

                            // The source side also needs a sync config and a parsed TableInfo.
                            // Only requested tables are in tableInfoByName, so relationships from
                            // other tables are dropped here.
                            TableConfig sourceConfig = baseTableToTableConfig.get(sourceBaseTable);
                            if (sourceConfig == null) {
                                continue;
                            }

                            final TableInfo sourceInfo = tableInfoByName.get(sourceConfig.getTableName());

                            if (sourceInfo == null) {
                                continue;
                            }

                            // Which columns count depends on whether the source config is limited
                            // to the fields on its layout.
                            Set<String> sourceColumnNames = sourceInfo.getColumns(sourceConfig.isLimitedToFieldsOnLayout()).stream().map(ColumnInfo::getName).collect(Collectors.toSet());

                            // The foreign key must an actual column on the source table.
                            if (!sourceColumnNames.contains(pair.key1)) {
                                // this part is possible with other unrelated relationships, don't show the message unless debugging
                                log.log(Level.FINE, "Not using foreign key " + keyFieldRaw + "; it is based on a column that is not included in the sync");
                                continue;
                            }

                            // the foreign key must reference a parent's primary key. A singular parent table for a TableConfig
                            // can have multiple primary keys (parent.key1 and parent.key2), so only one of these parent keys
                            // actually has to match.
                            boolean parentAnyKey = false;
                            // Example: for 'Invoices::CustomerID = Customers::ID', the direction
                            // Invoices→Customers passes here when 'ID' is a primary key of the
                            // Customers config. The reverse direction passes only if 'CustomerID'
                            // is a primary key of the Invoices config.
                            for (ColumnInfo eachKey : destTable.getPrimaryKeys()) {
                                if (eachKey.getName().equals(pair.key2)) {
                                    parentAnyKey = true;
                                    break;
                                }
                            }
                            if (!parentAnyKey) {
                                continue;
                            }

                            @Nullable TableInfo tableInfo = tableInfoByName.get(sourceConfig.getTableName());
                            // Looks the column up again, this time to get its type flags.
                            @Nullable ColumnInfo fkColumn = tableInfo == null ? null : tableInfo.getColumnWithName(pair.key1, false).orElse(null);

                            if (fkColumn == null) {
                                log.log(Level.FINE, "Not mapping relationship " + keyFieldRaw + ", it uses an unknown field (this would happen if the destination key is a global or calculation field)");
                            } else {
                                if (fkColumn.isGlobal() || fkColumn.isBinary() || fkColumn.isSummary()) {
                                    log.log(Level.FINE, "Not mapping relationship " + keyFieldRaw + ", it uses a global/container/summary field as its foreign key");
                                } else {
                                    // A source primary key that is not also a data column is not
                                    // reported as a foreign key.
                                    if (sourceConfig.getPrimaryKeys().contains(fkColumn) && !sourceConfig.isPrimaryKeyAlsoData()) {
                                        log.log(Level.FINE, "The primary key '" + pair.key1 + "' in table '" + sourceConfig + "' is also used as a foreign key to table '" + destTable + "'. This will be ignored for MirrorSync purposes, because the primary key is not a data column.");
                                    } else {
                                        // check afterwards so we get useful log messages
                                        if (!allTableNamesInSync.contains(destTable.getTableName())) {
                                            log.finest("The foreign key destination table '" + destTable.getTableName() + "' is not part of this configuration, so we will not include it in the resulting list of foreign keys");
                                            continue;
                                        } else {
                                            // Foreign keys are collected in a set per source table
                                            // name.
                                            ForeignKeyInfo fk = new ForeignKeyInfo(pair.key1, destTable.getTableName());
                                            CollectionUtils.putInMultiMapSet(tableNamesToForeignKeys, sourceConfig.getTableName(), fk);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    n++;
                }
            }
        }
        // The map is empty when no base tables were found or when no relationship passed every
        // check.
        return tableNamesToForeignKeys;
    }

    @Override
    public boolean needsUpdate(MirrorSyncDatabase hubDatabase) {
        // Only a FileMaker Server hub can make this return true. When the databaseVersion strings
        // of the two initial requests differ, the spoke needs the hub copy if copying is allowed
        // at any time or the current time falls between the configured start and end. Any other
        // hub type, equal versions, or a time outside the window gives false. Both instances must
        // already hold their initial requests.
        if (hubDatabase instanceof FileMakerServerDatabaseV6) {
            String hubVersion = ((FileMakerServerDatabaseV6) hubDatabase).getInitialRequest().databaseVersion;
            String spokeVersion = getInitialRequest().databaseVersion;

            if (!Bool.equalsIgnoreCase(hubVersion, spokeVersion)) {
                // this should only be run during specific times of the day
                LocalTime startWindow = getMirrorConfig().getServerCopyStart();
                LocalTime endWindow = getMirrorConfig().getServerCopyEnd();

                boolean isWithinUpdateWindow;
                if (getMirrorConfig().isServerCopyAnytime()) {
                    isWithinUpdateWindow = true;
                } else {
                    isWithinUpdateWindow = DateUtils.isTimeBetween(startWindow, endWindow, new Date());
                }

                if (isWithinUpdateWindow) {
                    log.info("hubVersion (" + hubVersion + ") does not equal spoke version (" + spokeVersion + "); will write copy of hub database to spoke before starting sync");
                    return true;
                } else {
                    log.info("hubVersion (" + hubVersion + ") does not equal spoke version (" + spokeVersion + "), but we are outside the update window of " + startWindow + " and " + endWindow);
                }
            }
        }
        return false;
    }

    public boolean isFileMakerCloud() throws IOException {
        // Opens a temporary client only to call isFileMakerCloud on it; try-with-resources closes
        // it afterwards.
        try (DataClient potentialFmCloudDataClient = FileMakerServerInfoV6.createDataClient(getProperties(), sessionId)) {
            return potentialFmCloudDataClient.isFileMakerCloud();
        }
    }

    /**
     * Session model that hands back this FileMakerServerDatabaseV6 as the database for the sync,
     * and signals establishConnection when the initial request arrives.
     */
    private class FileMakerServerModel extends SyncServletModelV6 {
        private final MirrorConfig mainConfig;

        public FileMakerServerModel(SyncServer syncServer, String sesssionId, long syncStartTime, MirrorConfig mainConfig) {
            super(syncServer, sesssionId, syncStartTime);
            this.mainConfig = mainConfig;
        }

        @Override
        public void readInitialRequest(InitialRequest initialRequest, long requestReceivedTime, HttpSession httpSession) throws MissingConfigurationException, CanceledException, LicenseExceededException {
            // Sets the configuration name on the request, then sets didSendScriptCall and runs the
            // superclass handling while holding databaseLock. The waiter in establishConnection
            // needs that lock to leave wait(), so it cannot continue until this handling has
            // ended. notifyAll is in the finally block, so the waiter wakes even if the superclass
            // throws, and because the flag was set first it then returns normally.
            initialRequest.configurationName = mainConfig.getName();
            synchronized (databaseLock) {
                try {
                    didSendScriptCall = true;
                    super.readInitialRequest(initialRequest, requestReceivedTime, httpSession);
                } finally {
                    databaseLock.notifyAll();
                }
            }
        }

        @Override
        @NotNull
        protected FileMakerDatabaseV6 createDatabase(MirrorConfig mainConfig, HttpSyncHelperV6.DbDownloadDateInfo dbDownloadDateInfo, InitialRequest initReq, HttpSession httpSession, long requestReceivedTime) throws AbortException {
            // Returns the enclosing instance instead of creating a new database, after giving it
            // the initial request, configuration, session and download date. The servlet session
            // and establishConnection therefore share one object.
            FileMakerServerDatabaseV6 result = FileMakerServerDatabaseV6.this;
            result.setInitialRequest(initReq, mainConfig, httpSession, requestReceivedTime, dbDownloadDateInfo.getDateToUse());
            return result;
        }
    }

    @Override
    public Serializable getMetaData() throws MirrorSyncException {
        return null;
    }

    @Override
    @NotNull
    public Credentials authenticate(boolean promptForUsername) {
        throw new AbstractMethodError("This feature has not been implemented yet.");
    }

    @Override
    public void resetSyncData(MirrorConfig whichConfig, boolean hub) {
        // Only for a hub: finds every 'MirrorSync' record whose type field is 'Hub' and deletes
        // each one. A failed delete is logged and the remaining deletes continue. The logged count
        // is the number of records found, not the number deleted. The superclass reset always runs
        // afterwards, even when the hub cleanup failed.
        if (hub) {
            //On Server, delete MirrorSync records from the hub when resetting.
            try (DataClient client = FileMakerServerInfoV6.createDataClient(getProperties(), sessionId)) {
                GetRecordsResult result = (GetRecordsResult) new FindRequest("MirrorSync", new QueryTerm("type", "Hub")).execute(client).parse();

                log.warning("resetSyncData: deleting MirrorSync record where type='Hub'");
                result.getRecords().forEach(record -> {
                    try {
                        new DeleteRecordRequest("MirrorSync", record.getRecordId()).execute(client).parse();
                    } catch (IOException e) {
                        log.log(Level.SEVERE, "Could not remove MirrorSync records from hub database when resetting sync data", e);
                    }
                });
                log.info("Deleted " + result.getRecords().size() + " records from MirrorSync table when the sync data was reset for " + whichConfig.getName());
            } catch (Exception e) {
                log.log(Level.WARNING, "An error occurred while attempting to delete metadata during a sync reset", e);
            }
        }
        super.resetSyncData(whichConfig, hub);
    }

    @NotNull
    static String getHttpAddress(FMServerPropertiesV6 properties) {
        URL url = UrlUtil.convertToURL(properties.getHostname(), true);
        // feed back into the constructor to remove everything after hostname/port. We don't want paths or querystring variables interfering with this
        boolean explicitProtocol = properties.getHostname().toLowerCase().startsWith("http://") || properties.getHostname().toLowerCase().startsWith("https://");
        try {
            String result = new URL(explicitProtocol ? url.getProtocol() : "https", url.getHost(), url.getPort(), "/").toExternalForm();
            return result;
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getDescription() {
        // For example, host 'db.example.com' and database 'Sales' give 'db.example.com / Sales',
        // the text used in several error messages above.
        return getProperties().getHostname() + " / " + getProperties().getDatabase();
    }
}
