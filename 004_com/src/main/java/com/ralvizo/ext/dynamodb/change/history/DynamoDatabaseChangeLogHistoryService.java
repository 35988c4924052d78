/*
 * Stores Liquibase changelog history for DynamoDB targets in a DynamoDB table. insertHistoryEntry
 * creates the table the first time it is needed, using the caller's AtomicBoolean to remember that
 * this was done, has the factory-selected history service build the entry, and writes it with an
 * update-item statement. getHistoryEntries reads every item, shortens the verbose columns unless
 * verbose output is requested, and orders the rows by partition key. Every database call goes
 * through getExecutor, which refuses the logging executor.
 */
package com.ralvizo.ext.dynamodb.change.history;

import com.dradedex.liquibase.ext.config.DatabaseChangelogHistoryConfiguration;
import com.dradedex.liquibase.ext.history.DatabaseChangeLogHistoryEntry;
import com.dradedex.liquibase.ext.history.DatabaseChangeLogHistoryService;
import com.dradedex.liquibase.ext.history.DatabaseChangeLogHistoryServiceFactory;
import com.dradedex.liquibase.ext.history.StandardDatabaseChangeLogHistoryService;
import com.dradedex.liquibase.ext.sqlgenerator.DatabaseChangeLogHistoryColumns;
import com.ralvizo.ext.dynamodb.changelog.DynamoChangeLogHistoryService;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.executor.DynamoExecutor;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoFindAllItemsStatement;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoHasTableStatement;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoUpdateItemStatement;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import liquibase.Scope;
import liquibase.changelog.ChangeSet;
import liquibase.command.CommandScope;
import liquibase.database.Database;
import liquibase.exception.DatabaseException;
import liquibase.exception.UnexpectedLiquibaseException;
import liquibase.executor.Executor;
import liquibase.executor.ExecutorService;
import liquibase.executor.LoggingExecutor;
import liquibase.snapshot.SnapshotControl;
import liquibase.statement.SqlStatement;
import liquibase.util.ObjectUtil;
import liquibase.util.StringUtil;

import software.amazon.awssdk.enhanced.dynamodb.TableSchema;

public class DynamoDatabaseChangeLogHistoryService extends StandardDatabaseChangeLogHistoryService {
    private final static ResourceBundle dynamoDbBundle = ResourceBundle.getBundle("liquibase/i18n/liquibase-dynamodb");

    @Override
    public int getPriority(Database database) {
        // Returns priority 5 only for DynamoDatabase and -1 for any other database.
        if (database instanceof DynamoDatabase) {
            return 5;
        }
        return -1;
    }

    @Override
    public void insertHistoryEntry(ChangeSet changeSet, Database database, String outcome, CommandScope commandScope, AtomicBoolean createdTable) throws DatabaseException {
        // The cast at the buildEntry call expects this service to produce
        // DynamoDatabaseChangeLogHistoryEntry objects, as getNewHistoryObject in this class does.
        DatabaseChangeLogHistoryService service = ((DatabaseChangeLogHistoryServiceFactory) Scope.getCurrentScope().getSingleton(DatabaseChangeLogHistoryServiceFactory.class)).getService(database);
        String historyTableName = DatabaseChangelogHistoryConfiguration.getTableName(database);

        // The flag is tested first, so once this run has created the table, later inserts skip the
        // existence query; it is set only after createHistoryTable returns.
        if (!createdTable.get() && !historyTableExists(database)) {
            Scope.getCurrentScope().getLog(getClass()).info(getClass().getSimpleName() + " init started");
            DynamoChangeLogHistoryService.createHistoryTable(getExecutor(database), historyTableName);
            Scope.getCurrentScope().getLog(getClass()).info(getClass().getSimpleName() + " init ended ");
            createdTable.set(true);
            Scope.getCurrentScope().getUI().sendMessage("INFO: A new table '" + historyTableName + "' was created to track database changing Liquibase operations. The Pro property 'liquibase.dbclhistory.enabled=true' was configured on the CLI, or as Environment Variable or defaults file property, etc. To pause collecting history, set to 'false'. Learn more at https://docs.ralvizo.com/DATABASECHANGELOGHISTORY");
        }

        DynamoDatabaseChangeLogHistoryEntry entry = (DynamoDatabaseChangeLogHistoryEntry) service.buildEntry(changeSet, outcome, commandScope, database);

        // The schema comes from the bean annotations, so the item key is getPartitionKey, a fresh
        // timestamp when no key was set.
        SqlStatement insertHistoryStatement = new DynamoUpdateItemStatement<>(historyTableName,
                TableSchema.fromClass(DynamoDatabaseChangeLogHistoryEntry.class), entry,
                DynamoDatabaseChangeLogHistoryEntry.class, true);

        getExecutor(database).update(insertHistoryStatement);
    }

    @Override
    public DatabaseChangeLogHistoryEntry getNewHistoryObject() {
        return new DynamoDatabaseChangeLogHistoryEntry();
    }

    @Override
    public boolean historyTableExists(Database database) throws DatabaseException {
        String tableName = DatabaseChangelogHistoryConfiguration.getTableName(database);
        // The table counts as present only when the has-table statement yields exactly 1.
        return getExecutor(database).queryForLong(new DynamoHasTableStatement(tableName)) == 1;
    }

    @Override
    public List<DatabaseChangeLogHistoryEntry> getHistoryEntries(Database database, boolean verbose) throws DatabaseException {
        String tableName = DatabaseChangelogHistoryConfiguration.getTableName(database);
        List<DynamoDatabaseChangeLogHistoryEntry> statementsList = getExecutor(database).queryForList(new DynamoFindAllItemsStatement(tableName, TableSchema.fromClass(DynamoDatabaseChangeLogHistoryEntry.class)), DynamoDatabaseChangeLogHistoryEntry.class);
        // verbose is a primitive that is autoboxed here, so this branch runs exactly when verbose
        // is false.
        if (Boolean.FALSE.equals(verbose)) {
            // Shorten the verbose columns to 500 characters when not in verbose mode
            for (DynamoDatabaseChangeLogHistoryEntry entry : statementsList) {
                for (DatabaseChangeLogHistoryColumns column : DatabaseChangeLogHistoryColumns.values()) {
                    if (column.isVerboseColumn()) {
                        try {
                            // The verbose fields are declared on the inherited base entry class,
                            // hence the superclass lookup; a column name that is not a field there
                            // aborts the whole read with UnexpectedLiquibaseException.
                            Field declaredField = entry.getClass().getSuperclass().getDeclaredField(column.getPojoFieldName());
                            declaredField.setAccessible(true);
                            // A null value stays null; any other value is turned into a string and
                            // passed through StringUtil.limitSize with a limit of 500.
                            declaredField.set(entry, ObjectUtil.defaultIfNull(declaredField.get(entry), null, o -> StringUtil.limitSize(o.toString(), 500)));
                        } catch (NoSuchFieldException | IllegalAccessException e) {
                            throw new UnexpectedLiquibaseException(e);
                        }
                    }
                }
            }
        }
        // The sort compares the keys as strings; generated keys are epoch-millisecond strings of
        // equal length, so for them this order is chronological.
        return statementsList.stream().sorted(Comparator.comparing(DynamoDatabaseChangeLogHistoryEntry::getPartitionKey)).collect(Collectors.toList());
    }

    @Override
    public SnapshotControl getSnapshotControl(Database database) {
        return null;
    }

    private DynamoExecutor getExecutor(Database database) throws DatabaseException {
        // A LoggingExecutor, as used by the SQL-output commands, cannot run these statements, so
        // those commands fail with the bundle's unsupported-command message.
        Executor executor = Scope.getCurrentScope().getSingleton(ExecutorService.class).getExecutor("jdbc", database);
        if (executor instanceof LoggingExecutor) {
            throw new DatabaseException(String.format(dynamoDbBundle.getString("command.unsupported"), "*sql"));
        }
        // Any other executor must be a DynamoExecutor; any other type fails with
        // ClassCastException.
        return (DynamoExecutor) executor;
    }
}
