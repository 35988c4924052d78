/*
 * Adapts Salesforce to the sync database interface through the SOAP partner API. The constructor
 * logs in once, attaches the session id as an outbound SOAP header and points later calls at the
 * server URL that login returns. A login failure is stored rather than thrown, and the connection,
 * node-creation and validation paths rethrow it. Table metadata comes from describeGlobal, which
 * rebuilds the two label/API-name maps, and from describeSObjects, which builds TableInfo objects
 * and derives foreign keys from each parent's child relationships.
 */
package com.nortetix.sforce;

import com.nortetix.data.MultiMap;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.ServerInfo;
import com.nortetix.mirror.config.server.UserInfo;
import com.nortetix.mirror.model.AutoEnter;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.mirror.model.ValidationParam;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.Node;
import com.nortetix.sync.OperationsSummary;
import com.sforce.soap.partner.ChildRelationship;
import com.sforce.soap.partner.DescribeGlobalResult;
import com.sforce.soap.partner.DescribeGlobalSObjectResult;
import com.sforce.soap.partner.DescribeSObjectResult;
import com.sforce.soap.partner.Field;
import com.sforce.soap.partner.FieldType;
import com.sforce.soap.partner.InvalidSObjectFault;
import com.sforce.soap.partner.LoginResult;
import com.sforce.soap.partner.SessionHeader;
import com.sforce.soap.partner.SforceService;
import com.sforce.soap.partner.Soap;
import com.sforce.soap.partner.UnexpectedErrorFault;
import com.sun.xml.ws.api.message.Header;
import com.sun.xml.ws.api.message.Headers;
import com.sun.xml.ws.developer.WSBindingProvider;

import java.net.URL;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.MessageContext;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A {@link MirrorSyncDatabase} implemented with Salesforce as the back end.
 */
public class SalesforceDatabase extends MirrorSyncDatabase {
    private static final Logger log = Logger.getLogger(SalesforceDatabase.class.getName());
    /**
     * Label to API name, rebuilt on every getTableNames call; if two sobjects share a label, the
     * one seen last wins.
     */
    private final Map<String, String> userTableNameToSystemTableName = new HashMap<String, String>();
    /**
     * API name to label, used to turn a child relationship's sobject name back into the child
     * table's label.
     */
    private final Map<String, String> systemTableNameToUserTableName = new HashMap<String, String>();
    /**
     * Built once per class load and shared by all instances to marshal the session header into a
     * SOAP header.
     */
    private static final JAXBContext jaxbContext;
    private final Soap sforce;
    /**
     * Held only in memory; null until setLastSyncSuccess is called.
     */
    private Long lastSyncSuccess = null;

    static {
        try {
            // A failure here aborts class initialisation with IllegalStateException, so no
            // instance can ever be created.
            jaxbContext = JAXBContext.newInstance("com.sforce.soap.partner");
        } catch (JAXBException e) {
            throw new IllegalStateException("Could not get the JAXB context for the stub package", e);
        }
    }

    /**
     * Non-null means the constructor's login failed; every later connection attempt rethrows this
     * same exception and login is never retried.
     */
    private SQLException loginException = null;

    public SalesforceDatabase(SalesforceProperties properties) {
        super(properties);
        // The service is built from a WSDL bundled next to this class.
        URL wsdlUrl = getClass().getResource("partner.wsdl.xml");
        sforce = new SforceService(wsdlUrl).getSoap();
        try {
            WSBindingProvider wsBindingProvider = (WSBindingProvider) sforce;
            // Sandbox logins must reach the test host, so the WSDL's default login endpoint is
            // rewritten before login is called.
            if (properties.isSandbox()) {
                String regularAddress = wsBindingProvider.getPortInfo().getEndpointAddress().toString();
                String sandboxAddress = regularAddress.replace("login.salesforce.com", "test.salesforce.com");
                wsBindingProvider.setAddress(sandboxAddress);
            }
            // The password and API key are sent concatenated as one password string.
            LoginResult loginResult = sforce.login(properties.getUsername(), properties.getPassword() + properties.getApiPassword());
            SessionHeader sessionHeader = new SessionHeader();
            sessionHeader.setSessionId(loginResult.getSessionId());
            List<Header> headers = new ArrayList<Header>();
            // Setting the header on the binding makes every later request carry the session id.
            headers.add(Headers.create(jaxbContext, sessionHeader));
            wsBindingProvider.setOutboundHeaders(headers);
            Map<String, Object> reqContext = wsBindingProvider.getRequestContext();
            Map<String, List<String>> httpHeaders = new HashMap<String, List<String>>();
            // Requests are gzip-compressed and gzip responses are accepted.
            httpHeaders.put("Content-Encoding", Collections.singletonList("gzip"));
            httpHeaders.put("Accept-Encoding", Collections.singletonList("gzip"));
            reqContext.put(MessageContext.HTTP_REQUEST_HEADERS, httpHeaders);
            // After login, calls go to the instance URL from the login result instead of the login
            // endpoint.
            reqContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, loginResult.getServerUrl());
        } catch (Exception e) {
            loginException = new SQLException("Could not login to Salesforce with username '" + properties.getUsername() +
                    "'; password is " + properties.getPassword().length() + " characters; API key is " +
                    properties.getApiPassword().length() + " characters. Error message: "+e.getMessage(), e);
        }
    }

    /**
     * Makes no network call; it only reports the outcome of the constructor's login.
     */
    void checkLogin() throws SQLException {
        if (loginException != null) throw loginException;
    }

    @NotNull
    @Override
    public Collection<String> getTableNames() throws DatabaseException {
        DescribeGlobalResult describeGlobalResult;
        try {
            describeGlobalResult = sforce.describeGlobal();
        } catch (UnexpectedErrorFault unexpectedErrorFault) {
            throw new DatabaseException("Could not get table names from Salesforce: "+unexpectedErrorFault.getMessage(), unexpectedErrorFault);
        }
        List<DescribeGlobalSObjectResult> sobjects = describeGlobalResult.getSobjects();
        userTableNameToSystemTableName.clear();
        systemTableNameToUserTableName.clear();
        for (DescribeGlobalSObjectResult sobject : sobjects) {
            if (!sobject.isQueryable()) continue;
            if (!sobject.isReplicateable()) {
                log.info("Not replicateable: "+sobject.getName());
            }
            String userFriendlyName = sobject.getLabel();
            String systemName = sobject.getName();
            userTableNameToSystemTableName.put(userFriendlyName, systemName);
            systemTableNameToUserTableName.put(systemName, userFriendlyName);
        }
        return new ArrayList<String>(userTableNameToSystemTableName.keySet());
    }

    @Override
    public List<TableInfo> getTableDetails(Collection<String> whichTables) throws DatabaseException {
        List<String> systemNames = new ArrayList<String>(whichTables.size());
        for (String whichTable : whichTables) {
            String systemName = userTableNameToSystemTableName.get(whichTable);
            if (systemName == null) {
                // Refresh cache and try again
                getTableNames();
                systemName = userTableNameToSystemTableName.get(whichTable);
            }
            systemNames.add(systemName);
        }
        return getTableDetailsForTableOccurrenceNames(systemNames);
    }

    @Override
    public Map<String, Set<ForeignKeyInfo>> autoDetectForeignKeys(Collection<TableInfo> tableInfosToDetect, Collection<TableConfig> allTableConfigsInSync, String configurationName) throws DatabaseException {
        getTableNames(); // Ensure that the cache gets populated
        List<String> whichTables = new ArrayList<String>(tableInfosToDetect.size());
        for (TableInfo tableInfo : tableInfosToDetect) {
            whichTables.add(tableInfo.getTableOccurrenceName());
        }
        List<TableInfo> requestedTables = getTableDetailsForTableOccurrenceNames(whichTables);
        return super.autoDetectForeignKeys(requestedTables, allTableConfigsInSync, configurationName);
    }

    /**
     * Works in two passes. The first builds each table's columns and collects child relationships
     * into a multimap keyed by child label. The second assigns those keys once every table in the
     * batch exists, so a child gets its keys whatever order the tables came back in.
     */
    private List<TableInfo> getTableDetailsForTableOccurrenceNames(Collection<String> whichTables)
            throws DatabaseException {
        List<TableInfo> result = new ArrayList<TableInfo>(whichTables.size());
        List<DescribeSObjectResult> tableMetas;
        try {
            tableMetas = sforce.describeSObjects(new ArrayList<String>(whichTables));
        } catch (UnexpectedErrorFault | InvalidSObjectFault unexpectedErrorFault) {
            throw new DatabaseException("Could not get table detail info from Salesforce for tables "+whichTables+": "+unexpectedErrorFault.getMessage(), unexpectedErrorFault);
        }
        Map<String, TableInfo> resultsByName = new HashMap<String, TableInfo>(tableMetas.size());
        MultiMap<String, ForeignKeyInfo> relationshipsToParent = new MultiMap<String, ForeignKeyInfo>();

        for (DescribeSObjectResult tableMeta : tableMetas) {
            List<Field> fieldList = tableMeta.getFields();
            List<ColumnInfo> columns = new ArrayList<ColumnInfo>(fieldList.size());
            // Every table uses the same primary key name.
            String pkName = "Id";
            for (Field field : fieldList) {
                int dataType = convertToSqlType(field);
                boolean isIndexed = field.isFilterable();
                boolean isAutoIncrement = field.isAutoNumber();
                AutoEnter autoEnter;
                // An auto-number field counts as Sequential even if it is also defaulted on
                // create.
                if (field.isAutoNumber()) {
                    autoEnter = AutoEnter.Sequential;
                } else if (field.isDefaultedOnCreate()) {
                    autoEnter = AutoEnter.Other;
                } else
                    autoEnter = AutoEnter.None;
                boolean writeable = field.isUpdateable() || field.isCreateable();
                // Only writeable, non-nillable fields are required, so a non-nillable field that
                // is neither createable nor updateable is passed as nullable (the !required
                // argument).
                boolean required = !field.isNillable() && writeable;
                ColumnInfo columnInfo = new ColumnInfo(
                        field.getName(),
                        dataType,
                        field.getLength(),
                        field.getPrecision(),
                        writeable,
                        isIndexed,
                        isAutoIncrement,
                        !required,
                        field.isCaseSensitive(),
                        autoEnter,
                        field.getType().toString());
                columns.add(columnInfo);
            }
            List<ChildRelationship> childRelationships = tableMeta.getChildRelationships();
            for (ChildRelationship eachRel : childRelationships) {
                // Relationships marked deprecated and hidden are skipped.
                if (eachRel.isDeprecatedAndHidden()) continue;
                String parentTable = tableMeta.getLabel();
                // Null when the child sobject was absent from the last describeGlobal result, for
                // example because it is not queryable.
                String childTable = systemTableNameToUserTableName.get(eachRel.getChildSObject());
                String childForeignKey = eachRel.getField();
                // The key records the child's referencing field and names the parent by label, not
                // by API name.
                ForeignKeyInfo fkInfo = new ForeignKeyInfo(childForeignKey, parentTable);
                relationshipsToParent.addValue(childTable, fkInfo);
            }
            // Starts empty and is replaced in the second pass only if this table appears as a
            // child in the batch.
            List<ForeignKeyInfo> foreignKeys = Collections.emptyList();
            // SystemModstamp and CreatedDate serve as the modification and creation timestamp
            // columns for every table.
            TableInfo table = new TableInfo(tableMeta.getLabel(), tableMeta.getName(), pkName, null, "SystemModstamp", "CreatedDate", columns, foreignKeys, null, null, false);
            // A table counts as writable only when it is both createable and updateable.
            table.setReadOnly(!tableMeta.isCreateable() || !tableMeta.isUpdateable());
            result.add(table);
            resultsByName.put(table.getTableName(), table);
        }
        // Relationships whose child table was not described in this call find no match and are
        // dropped.
        for (Map.Entry<String, Collection<ForeignKeyInfo>> entry : relationshipsToParent.entrySet()) {
            TableInfo childTable = resultsByName.get(entry.getKey());
            if (childTable != null)
                childTable.setForeignKeys(new ArrayList<ForeignKeyInfo>(entry.getValue()));
        }
        return result;
    }

    /**
     * Several Salesforce types share one SQL type. CURRENCY and PERCENT both become DECIMAL, and
     * any type not listed, such as text, picklist, id or reference, falls through to VARCHAR.
     */
    private int convertToSqlType(Field field) {
        FieldType type = field.getType();
        switch (type) {
            case BASE_64: return Types.BINARY;
            case BOOLEAN: return Types.BOOLEAN;
            case CURRENCY:
            case PERCENT: return Types.DECIMAL;
            case INT: return Types.INTEGER;
            case DOUBLE: return Types.DOUBLE;
            case DATE: return Types.DATE;
            case DATETIME: return Types.TIMESTAMP;
            case TIME: return Types.TIME;
            default: return Types.VARCHAR;
        }
    }

    @Override
    public void establishConnection(ServerInfo serverInfo) throws DatabaseException {
        try {
            checkLogin();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    @Nullable
    @Override
    public String getDatabaseInitialSyncToken() {
        // Always null; no initial sync token is defined for Salesforce.
        return null;
    }

    @Override
    protected void establishConnection(MirrorConfig mainConfig, boolean hub, @Nullable MirrorSyncDatabase hubDatabase, @NotNull UserInfo userInfo, @Nullable OperationsSummary operationsSummary, boolean forSync) throws DatabaseException {
        try {
            checkLogin();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
        super.establishConnection(mainConfig, hub, hubDatabase, userInfo, operationsSummary, forSync);
    }

    @Override
    public void validateConfiguration(MirrorConfig config, @Nullable EnumSet<ValidationParam> validationParam, boolean hub)
            throws MirrorSyncException {
        SalesforceDatabase salesforceDatabase = new SalesforceDatabase((SalesforceProperties) (hub ? config.getHubDatabaseProperties() : config.getFirstSpokeProperties()));
        try {
            salesforceDatabase.checkLogin();
        } catch (SQLException e) {
            log.log(Level.SEVERE, "Validating configuration failed for config: "+config, e);
            throw new MirrorSyncException(e.getMessage());
        }
    }

    @Override
    public boolean isTimeZoneAware() {
        return true;
    }

    @Override
    protected Node _createConnectedNode(@NotNull MirrorConfig mainConfig, @NotNull TableConfig tableConfig) throws
            SQLException {
        // The same check as checkLogin, inlined. The node receives this instance, whose SOAP port
        // already holds the session header and endpoint.
        if (loginException != null) throw loginException;
        return new SalesforceNode(mainConfig, tableConfig, this);
    }

    /**
     * Package-private access to the logged-in port for nodes in this package.
     */
    Soap getSforce() {
        return sforce;
    }

    @Override
    public String getDatabaseIdentifier() {
        return "Salesforce";
    }

    /**
     * Always null; completion time is not tracked.
     */
    @Override
    @Nullable
    public Long getLastSyncCompletion() {
        return null;
    }

    @Override
    @Nullable
    public Long getLastSyncWriteTime() {
        return null;
    }

    @Override
    @Nullable
    public Long getLastSyncSuccess() {
        return lastSyncSuccess;
    }

    @Override
    public void setLastSyncSuccess(Long lastSyncSuccess) {
        this.lastSyncSuccess = lastSyncSuccess;
    }
}
