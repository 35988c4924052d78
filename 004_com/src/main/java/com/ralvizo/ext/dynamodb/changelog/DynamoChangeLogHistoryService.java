/*
 * Records which Liquibase change sets have run against a DynamoDB database, keeping one item per
 * change set in the changelog table and answering history queries from a cached list that is
 * loaded on first use. init creates the table once, and only when the existence check says it is
 * missing. getRanChangeSets loads every item, sorts the items by orderExecuted and keeps them
 * until reset clears the cache. Mark, remove and tag writes go straight through the Dynamo
 * executor, except that mark and remove writes are turned into PartiQL text by
 * DynamoChangeLogPartiQL and queued on the connection when atomic tracking is on and the
 * connection is buffering. Sequence numbers start from the last stored orderExecuted and then
 * count up in memory.
 */
package com.ralvizo.ext.dynamodb.changelog;

import com.ralvizo.ext.dynamodb.change.config.AttributeDefinitionConfig;
import com.ralvizo.ext.dynamodb.change.config.AttributeDefinitionsConfig;
import com.ralvizo.ext.dynamodb.change.config.KeySchemaConfig;
import com.ralvizo.ext.dynamodb.change.config.ProvisionedThroughputConfig;
import com.ralvizo.ext.dynamodb.configuration.DynamoConfiguration;
import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.executor.DynamoExecutor;
import com.ralvizo.ext.dynamodb.statement.partiql.DynamoFindStatements;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoCreateTableStatement;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoDeleteItemStatement;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoDeleteTableStatement;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoFindAllItemsStatement;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoHasTableStatement;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoUpdateItemStatement;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoUpdateManyStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import liquibase.Scope;
import liquibase.change.Change;
import liquibase.change.core.TagDatabaseChange;
import liquibase.changelog.AbstractChangeLogHistoryService;
import liquibase.changelog.ChangeSet;
import liquibase.changelog.RanChangeSet;
import liquibase.database.Database;
import liquibase.exception.DatabaseException;
import liquibase.exception.LiquibaseException;
import liquibase.exception.UnexpectedLiquibaseException;
import liquibase.executor.Executor;
import liquibase.executor.ExecutorService;
import liquibase.executor.LoggingExecutor;
import liquibase.logging.Logger;
import liquibase.statement.SqlStatement;
import liquibase.util.LiquibaseUtil;

import lombok.Getter;

import org.apache.commons.collections4.map.SingletonMap;
import org.apache.commons.lang3.StringUtils;

import software.amazon.awssdk.services.dynamodb.model.BillingMode;

public class DynamoChangeLogHistoryService extends AbstractChangeLogHistoryService {

    private final Logger log = Scope.getCurrentScope().getLog(getClass());
    /**
     * Holds the localized message template used when getExecutor rejects a logging executor.
     */
    private static final ResourceBundle dynamoDbBundle = ResourceBundle.getBundle("liquibase/i18n/liquibase-dynamodb");

    /**
     * Null means not yet loaded; once loaded it is a mutable list that setExecType,
     * removeFromHistory and tag patch in place, and the Lombok getter returns it as is, while
     * getRanChangeSets wraps it read-only.
     */
    @Getter
    private List<RanChangeSet> ranChangeSetList;
    private boolean serviceInitialized;
    /**
     * A Boolean rather than a boolean so that null can mean the table has not been checked yet.
     */
    private Boolean hasDatabaseChangeLogTable;
    /**
     * reset does not clear this field, so the sequence keeps counting on the same instance after a
     * reset.
     */
    private Integer lastChangeSetSequenceValue;

    /**
     * Liquibase's history service factory prefers the supporting service with the highest
     * priority, and supports below limits this one to DynamoDatabase.
     */
    public int getPriority() {
        return 10;
    }

    @Override
    public boolean supports(Database database) {
        return (database instanceof DynamoDatabase);
    }

    @Override
    public void reset() {
        // lastChangeSetSequenceValue is left as is, so numbering continues after a reset.
        ranChangeSetList = null;
        serviceInitialized = false;
        hasDatabaseChangeLogTable = null;
    }

    @Override
    public void init() throws DatabaseException {
        // Repeated calls return here once the first call succeeds, so init is idempotent until
        // reset.
        if ( serviceInitialized ) {
            return;
        }
        if (!hasDatabaseChangeLogTable()) {

            log.info(this.getClass().getSimpleName()+ " init started");
            createHistoryTable(getExecutor(), getDatabase().getDatabaseChangeLogTableName());
            log.info(this.getClass().getSimpleName()+ " init ended ");
            // Caches the result so that later hasDatabaseChangeLogTable calls skip the existence
            // query.
            hasDatabaseChangeLogTable = true;
        }
        serviceInitialized = true;
    }

    /**
     * Static so that callers holding their own executor can create the table. It has a single
     * string partition key named partitionKey.
     */
    public static void createHistoryTable(DynamoExecutor executor, String tableName) throws DatabaseException {

        Scope.getCurrentScope().getLog(DynamoChangeLogHistoryService.class).info("Create " + tableName + " Table");

        AttributeDefinitionsConfig attributeDefinitionsConfig = new AttributeDefinitionsConfig();
        // Only the key attribute is declared, because DynamoDB needs attribute definitions only
        // for key attributes.
        attributeDefinitionsConfig.getAttributeDefinitions().add(new AttributeDefinitionConfig("partitionKey", "S"));

        // build create table statement with default values
        DynamoCreateTableStatement statement =
                new DynamoCreateTableStatement(tableName, new KeySchemaConfig("partitionKey", null), attributeDefinitionsConfig);

        // set up the billing mode from the tracking tables configuration
        BillingMode billingMode = BillingMode.fromValue(DynamoConfiguration.TRACKING_TABLES_BILLING_MODE.getCurrentValue());
        statement.setBillingMode(billingMode);

        // if PROVISIONED mode, update the aws statement with configured provisioned throughputs
        if (billingMode == BillingMode.PROVISIONED) {
            statement.setProvisionedThroughput(new ProvisionedThroughputConfig(
                    DynamoConfiguration.TRACKING_TABLES_PROVISIONED_THROUGHPUT_READ_CAPACITY_UNITS.getCurrentValue(),
                    DynamoConfiguration.TRACKING_TABLES_PROVISIONED_THROUGHPUT_WRITE_CAPACITY_UNITS.getCurrentValue()
            ));
        }
        executor.execute(statement);
    }

    public boolean hasDatabaseChangeLogTable() throws DatabaseException {
        if (Objects.isNull(hasDatabaseChangeLogTable)) {
            // The existence statement counts 1 when the table is present, and any other count is
            // treated as missing; the answer stays cached until reset.
            hasDatabaseChangeLogTable = getExecutor().queryForLong(new DynamoHasTableStatement(getDatabase().getDatabaseChangeLogTableName())) == 1;
        }
        return hasDatabaseChangeLogTable;
    }

    @Override
    public List<RanChangeSet> getRanChangeSets() throws DatabaseException {
        if (Objects.isNull(ranChangeSetList)) {
            // Loaded once and then reused; the cache becomes null again only through reset.
            ranChangeSetList = queryRanOrderedChangeSets();
        }
        // A read-only view of the cache, so callers cannot change it, yet they see the in-place
        // updates made later by setExecType and removeFromHistory.
        return Collections.unmodifiableList(ranChangeSetList);
    }

    /**
     * Always reads the table, bypassing the cache: every item is mapped to DBCLBean, sorted
     * ascending by orderExecuted and wrapped as a DynamoRanChangeSet.
     */
    private List<RanChangeSet> queryRanOrderedChangeSets() throws DatabaseException {
        List<DBCLBean> statementsList = getExecutor().queryForList(new DynamoFindAllItemsStatement(getDatabase().getDatabaseChangeLogTableName(),
                DBCLBean.getSchema()), DBCLBean.class);
        return statementsList.stream()
                .sorted(Comparator.comparing(DBCLBean::getOrderExecuted))
                .map(DynamoRanChangeSet::new)
                .collect(Collectors.toList());
    }

    @Override
    public void setExecType(ChangeSet changeSet, ChangeSet.ExecType execType) throws DatabaseException {

        // Built before the path is chosen. It consumes a sequence number, so every call takes the
        // next orderExecuted, even when it re-marks a change set that has already run.
        DynamoRanChangeSet dynamoRanChangeSet = buildDynamoRanChangeSet(changeSet, execType);
        if (shouldBufferTrackingWrite(changeSet)) {
            DynamoConnection connection = (DynamoConnection) getDatabase().getConnection();
            String tableName = getDatabase().getDatabaseChangeLogTableName();
            // Chooses INSERT or UPDATE from the cached history, loading it if needed; for example,
            // a change set re-run with the same id, author and path gets an UPDATE.
            String partiql = isChangeSetAlreadyTracked(changeSet)
                    ? DynamoChangeLogPartiQL.buildUpdate(tableName, dynamoRanChangeSet.getDbclBean())
                    : DynamoChangeLogPartiQL.buildInsert(tableName, dynamoRanChangeSet.getDbclBean());

            // Queued on the connection instead of being executed here, so the tracking write goes
            // out together with the buffered change statements.
            connection.addInternalStatement(partiql);
        } else {
            SqlStatement markChangeSetRanStatement =
                    new DynamoUpdateItemStatement<>(getDatabase().getDatabaseChangeLogTableName(), DBCLBean.getSchema(), dynamoRanChangeSet.getDbclBean(), DBCLBean.class, true);
            getExecutor().update(markChangeSetRanStatement);
        }

        if (ranChangeSetList != null) {
            // Only a loaded cache is patched. Removing before adding moves a re-run change set to
            // the end, which matches its new, higher orderExecuted.
            ranChangeSetList.removeIf(rc -> isSameChangeSet(rc, changeSet));
            ranChangeSetList.add(dynamoRanChangeSet);
        }
    }

    /**
     * Buffers only when all three hold: atomic tracking is configured true, the change set runs in
     * a transaction (a null change set passes this check), and the connection is a
     * DynamoConnection that is currently buffering.
     */
    boolean shouldBufferTrackingWrite(ChangeSet changeSet) {
        if (!Boolean.TRUE.equals(DynamoConfiguration.ATOMIC_DBCL.getCurrentValue())) {
            return false;
        }
        if (changeSet != null && !changeSet.isRunInTransaction()) {
            return false;
        }
        if (getDatabase().getConnection() instanceof DynamoConnection connection) {
            return connection.isBuffering();
        }
        return false;
    }

    /**
     * A linear scan over the cached history, which is loaded first if still null.
     */
    private boolean isChangeSetAlreadyTracked(ChangeSet changeSet) throws DatabaseException {
        for (RanChangeSet ranChangeSet : getRanChangeSets()) {
            if (isSameChangeSet(ranChangeSet, changeSet)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A change set is identified by its id, its author and its changelog file path together, and
     * nulls compare equal to nulls.
     */
    private static boolean isSameChangeSet(RanChangeSet ranChangeSet, ChangeSet changeSet) {
        return Objects.equals(ranChangeSet.getId(), changeSet.getId())
                && Objects.equals(ranChangeSet.getAuthor(), changeSet.getAuthor())
                && Objects.equals(ranChangeSet.getChangeLog(), changeSet.getFilePath());
    }

    private DynamoRanChangeSet buildDynamoRanChangeSet(ChangeSet changeSet, ChangeSet.ExecType execType) throws DatabaseException {
        String tag = extractTag(changeSet);
        return new DynamoRanChangeSet(
                changeSet,
                tag,
                execType,
                Scope.getCurrentScope().getDeploymentId(),
                getNextSequenceValue(),
                LiquibaseUtil.getBuildVersion()
        );
    }

    /**
     * If several tag changes are present, the last one wins; a blank tag becomes null, and a
     * change set with no tag change gives null.
     */
    public String extractTag(ChangeSet changeSet) {
        String tag = null;
        for(Change change : changeSet.getChanges()){
            if(change instanceof TagDatabaseChange){
                TagDatabaseChange tagDatabaseChange = (TagDatabaseChange) change;
                tag = StringUtils.trimToNull(tagDatabaseChange.getTag());
            }
        }
        return tag;
    }

    @Override
    public void removeFromHistory(ChangeSet changeSet) throws DatabaseException {
        // Builds the stored form from the change set only to get its partition key for the delete.
        DynamoRanChangeSet dynamoRanChangeSet = new DynamoRanChangeSet(changeSet);
        DBCLBean dbclBean = dynamoRanChangeSet.getDbclBean();
        if (shouldBufferTrackingWrite(changeSet)) {
            DynamoConnection connection = (DynamoConnection) getDatabase().getConnection();
            connection.addInternalStatement(DynamoChangeLogPartiQL.buildDelete(
                    getDatabase().getDatabaseChangeLogTableName(),
                    dbclBean.getPartitionKey()
            ));
        } else {
            getExecutor().update(new DynamoDeleteItemStatement(getDatabase().getDatabaseChangeLogTableName(), DBCLBean.getSchema(), dbclBean));
        }

        if (ranChangeSetList != null) {
            // Patches the cache only when it is already loaded.
            ranChangeSetList.remove(new RanChangeSet(changeSet));
        }
    }

    @Override
    public int getNextSequenceValue() throws DatabaseException {
        // On the first call the sequence is seeded from the stored history, or from 0 when there
        // is no connection. For example, if the last stored orderExecuted is 7, this call returns
        // 8 and the next returns 9.
        if (Objects.isNull(lastChangeSetSequenceValue)) {
            if (Objects.isNull(getDatabase().getConnection())) {
                lastChangeSetSequenceValue = 0;
            } else {
                lastChangeSetSequenceValue = generateNextSequence();
            }
        }
        lastChangeSetSequenceValue++;
        return lastChangeSetSequenceValue;
    }

    private Integer generateNextSequence() throws DatabaseException {
        List<RanChangeSet> list = queryRanOrderedChangeSets();
        if ((list == null) || list.isEmpty()) {
            return 0;
        }
        // The list is sorted ascending, so the last element holds the largest orderExecuted; a
        // null value counts as 0.
        return Optional.ofNullable(list.get(list.size() - 1).getOrderExecuted()).orElse(0);
    }

    @Override
    public void tag(String tag) throws DatabaseException {
        // Reads fresh from the table instead of the cache, so the row picked as last reflects what
        // is stored.
        List<RanChangeSet> ranChangeSets = queryRanOrderedChangeSets();
        if (ranChangeSets.isEmpty()) {
            // With no history there is no row to carry the tag, so a placeholder change set is
            // made: its id is the current epoch milliseconds, its author is liquibase and its path
            // is liquibase-internal.
            ChangeSet emptyChangeSet = new ChangeSet(
                    String.valueOf(new Date().getTime()),
                    "liquibase",
                    false,
                    false,
                    "liquibase-internal",
                    null,
                    null,
                    getDatabase().getObjectQuotingStrategy(),
                    null
            );

            setExecType(emptyChangeSet, ChangeSet.ExecType.EXECUTED);
            // The list was read before the write above, so a matching entry is appended locally
            // for tagLast to find as the last row.
            DynamoRanChangeSet dynamoRanChangeSet = buildDynamoRanChangeSet(emptyChangeSet, ChangeSet.ExecType.EXECUTED);
            ranChangeSets.add(dynamoRanChangeSet);
        }
        tagLast(tag, ranChangeSets);
        // Update cached object
        if (ranChangeSetList != null) {
            // The cache keeps orderExecuted order, so its last entry is the row just tagged.
            ranChangeSetList.get(ranChangeSetList.size() - 1).setTag(tag);
        }
    }

    /**
     * Sets the tag on the last executed change set
     * (by orderExecuted) and updates its row in the database.
     */
    private void tagLast(String tagString, List<RanChangeSet> ranChangeSets) throws DatabaseException {

        if (ranChangeSets.isEmpty()) {
            throw new DatabaseException("Cannot determine last changeset using orderExecuted");
        }
        RanChangeSet lastChangeSet = ranChangeSets.get(ranChangeSets.size() - 1);

        // This cast holds because the list's elements come from queryRanOrderedChangeSets or
        // buildDynamoRanChangeSet, and both produce DynamoRanChangeSet.
        DBCLBean dbclBean = ((DynamoRanChangeSet) lastChangeSet).getDbclBean();
        dbclBean.setTag(tagString);

        // Rewrites the whole item with the new tag, keyed by its partition key.
        int updated = getExecutor().update(
                new DynamoUpdateItemStatement(getDatabase().getDatabaseChangeLogTableName(), DBCLBean.getSchema(), dbclBean, DBCLBean.class, true)
        );

        if (updated == 1) {
            log.info(String.format("Added tag %s to row with %s %s", tagString, "partitionKey", ((DynamoRanChangeSet) lastChangeSet).getPartitionKey()));
        } else {
            log.warning("Cannot tag last row");
        }
    }

    @Override
    public boolean tagExists(String tag) throws DatabaseException {
        long count = countTags(tag);
        return count > 0;
    }

    private long countTags(String tag) throws DatabaseException {
        // Fetches the items whose tag attribute equals the given value, and the count is the size
        // of that list.
        List statementsList = getExecutor().queryForList(new DynamoFindStatements(getDatabase().getDatabaseChangeLogTableName(), new SingletonMap("tag", tag)), Map.class);

        return statementsList.size();
    }

    /**
     * This clears all the checksums in the DATABASECHANGELOG, item by item.
     */
    @Override
    public void clearAllCheckSums() throws LiquibaseException {
        List<DBCLBean> dbclBeans = new ArrayList<>();

        // Reads fresh from the table. Each row is copied into a new bean with md5sum set to null,
        // and all the beans are sent in one batch update.
        List<RanChangeSet> ranChangeSets = queryRanOrderedChangeSets();
        for (RanChangeSet ranChangeSet : ranChangeSets) {
            DynamoRanChangeSet dynamoRanChangeSet = new DynamoRanChangeSet(ranChangeSet);
            DBCLBean dbclBean = dynamoRanChangeSet.getDbclBean();
            dbclBean.setMd5sum(null);
            dbclBeans.add(dbclBean);
        }
        int updated = getExecutor().update(
                new DynamoUpdateManyStatement(getDatabase().getDatabaseChangeLogTableName(), DBCLBean.getSchema(), dbclBeans, DBCLBean.class, false)
        );

        // Only an update count of exactly 1 is logged as success.
        if (updated == 1) {
            log.info("All checksums are cleared");
        } else {
            log.warning("Cannot clear all checksums");
        }
        return;
    }

    @Override
    public void destroy() {
        try {
            log.info("Dropping Liquibase table: " + getDatabase().getDatabaseChangeLogTableName());
            // Deletes only after the existence check confirms the table; a missing table is logged
            // and not treated as an error.
            if (getExecutor().queryForLong(new DynamoHasTableStatement(getDatabase().getDatabaseChangeLogTableName())) == 1) {
                getExecutor().execute(new DynamoDeleteTableStatement(getDatabase().getDatabaseChangeLogTableName()));
                log.info("Dropped Liquibase Table: " + getDatabase().getDatabaseChangeLogTableName());
            } else {
                log.info("Cannot Drop Table " + getDatabase().getDatabaseChangeLogTableName() + " as it's not found: ");
            }
            getDatabase().commit();
            // Clears the cached flags so that a later init sees the table as missing and creates
            // it again.
            reset();
        } catch (DatabaseException e) {
            // destroy cannot declare DatabaseException, so the failure is rethrown unchecked.
            throw new UnexpectedLiquibaseException(e);
        }
    }

    @Override
    public boolean isDatabaseChecksumsCompatible() {
        return false;
    }

    @Override
    public void replaceChecksum(ChangeSet changeSet) throws DatabaseException {
        // Rewrites the stored item from the current change set, which brings its checksum up to
        // date.
        DynamoRanChangeSet dynamoRanChangeSet = new DynamoRanChangeSet(changeSet);
        DBCLBean dbclBean = dynamoRanChangeSet.getDbclBean();

        DynamoUpdateItemStatement<DBCLBean> updateChangeSetChecksumStatement =
                new DynamoUpdateItemStatement<>(getDatabase().getDatabaseChangeLogTableName(), DBCLBean.getSchema(), dbclBean, DBCLBean.class, true);

        getExecutor().update(updateChangeSetChecksumStatement);

        // Drops the cache so the next read loads the new checksum from the table.
        reset();
    }

    // logging executors (e.g. *sql commands) are not supported
    public DynamoExecutor getExecutor() throws DatabaseException {
        // Liquibase installs a LoggingExecutor under this name when it only prints statements, and
        // this code rejects it because Dynamo writes cannot be rendered as SQL.
        Executor executor = Scope.getCurrentScope().getSingleton(ExecutorService.class).getExecutor("jdbc", getDatabase());
        if (executor instanceof LoggingExecutor) {
            throw new DatabaseException(String.format(
                    dynamoDbBundle.getString("command.unsupported"), "*sql"
            ));
        }
        // Any executor other than a DynamoExecutor fails here with a ClassCastException.
        return (DynamoExecutor) executor;
    }

}
